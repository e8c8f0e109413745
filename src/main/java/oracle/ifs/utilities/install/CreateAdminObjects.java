package oracle.ifs.utilities.install;

import oracle.ifs.beans.AccessControlEntryDefinition;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryGroup;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FormatDefinition;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.MediaBlobDefinition;
import oracle.ifs.beans.MediaTextBlobDefinition;
import oracle.ifs.beans.PolicyDefinition;
import oracle.ifs.beans.PolicyPropertyBundleDefinition;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.SystemAccessControlListDefinition;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.ValueDefaultDefinition;
import oracle.ifs.beans.ValueDefaultPropertyBundle;
import oracle.ifs.beans.ValueDefaultPropertyBundleDefinition;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Creates the administration objects of a new repository that the service and the install
 * tools look up by name: the system access control lists (Private, Published, Protected,
 * Public), the root folder with its home folder, the default content media, the standard
 * formats, and the value defaults RootFolder, DefaultContentMedia, SystemMedia,
 * DefaultInterMediaMedia, MediaLookupByFormat, CredentialManager, AnonymousCredentials,
 * XmlParserLookup and ContentObjectReadOnly, and each
 * class's property IFS.REPOS.LibraryObjectDefinitionClassName.
 * CreateClasses runs it after the admin directory objects when createAdminObjects is true;
 * the session is in installation and administration mode.
 */
public class CreateAdminObjects
{
  /**
   * The standard formats: name, mime type, extension, binary.
   */
  private static final String[][] FORMATS = {
    { "Text", "text/plain", "txt", "false" },
    { "HTML", "text/html", "html", "false" },
    { "XML", "text/xml", "xml", "false" },
    { "GIF Image", "image/gif", "gif", "true" },
    { "JPEG Image", "image/jpeg", "jpg", "true" },
    { "PNG Image", "image/png", "png", "true" },
    { "WAV Audio", "audio/x-wav", "wav", "true" },
    { "Binary", "application/octet-stream", "bin", "true" },
  };

  private LibrarySession m_Session;
  private ParameterTable m_Params;
  private DirectoryUser m_System;

  /**
   * Creates the administration objects through the session, with the parameters of the
   * CreateClasses parameter file (adminUserName, adminCredentialManager).
   */
  public static void create(LibrarySession session, ParameterTable params)
    throws IfsException
  {
    new CreateAdminObjects(session, params).create();
  }

  private CreateAdminObjects(LibrarySession session, ParameterTable params)
  {
    m_Session = session;
    m_Params = params;
  }

  private void create()
    throws IfsException
  {
    m_System = (DirectoryUser) m_Session.getDirectoryUserCollection().getItems(
      m_Params.getString("adminUserName", "system"));

    // The system ACLs: Private leaves access to the owner, the others grant the world group
    AccessControlList aclPrivate = createSystemAcl("Private", AccessLevel.ACCESSLEVEL_NONE);
    AccessControlList aclPublished = createSystemAcl("Published",
      AccessLevel.ACCESSLEVEL_DISCOVER | AccessLevel.ACCESSLEVEL_GET_CONTENT);
    createSystemAcl("Protected", AccessLevel.ACCESSLEVEL_DISCOVER | AccessLevel.ACCESSLEVEL_GET_CONTENT
      | AccessLevel.ACCESSLEVEL_SET_ATTR | AccessLevel.ACCESSLEVEL_SET_CONTENT
      | AccessLevel.ACCESSLEVEL_LOCK | AccessLevel.ACCESSLEVEL_ADDITEM).setAcl(aclPublished);
    createSystemAcl("Public", AccessLevel.ACCESSLEVEL_ALL).setAcl(aclPublished);
    // The system ACLs, the admin user and the world group, created without an ACL, are published
    // as the other users are, so that every session discovers them
    aclPrivate.setAcl(aclPublished);
    aclPublished.setAcl(aclPublished);
    m_System.setAcl(aclPublished);
    ((DirectoryGroup) m_Session.getDirectoryObject(new Long(1))).setAcl(aclPublished);

    // The root folder and its home folder
    FolderDefinition fdef = new FolderDefinition(m_Session);
    fdef.setAttribute("NAME", AttributeValue.newAttributeValue("/"));
    fdef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPublished));
    Folder root = (Folder) m_Session.createPublicObject(fdef);
    fdef = new FolderDefinition(m_Session);
    fdef.setAttribute("NAME", AttributeValue.newAttributeValue("home"));
    fdef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPublished));
    fdef.setAddToFolderOption(root);
    m_Session.createPublicObject(fdef);

    // The default content media, which also keeps serialized system objects
    MediaBlobDefinition mdef = new MediaBlobDefinition(m_Session);
    mdef.setAttribute("NAME", AttributeValue.newAttributeValue("ContentBlob"));
    mdef.setAttribute("COLUMNNAME", AttributeValue.newAttributeValue("CONTENTBLOB"));
    mdef.setAttribute("INDEXED", AttributeValue.newAttributeValue(false));
    LibraryObject media = m_Session.createSystemObject(mdef);

    for (int i = 0; i < FORMATS.length; i++)
    {
      FormatDefinition def = new FormatDefinition(m_Session);
      def.setAttribute("NAME", AttributeValue.newAttributeValue(FORMATS[i][0]));
      def.setAttribute("MIMETYPE", AttributeValue.newAttributeValue(FORMATS[i][1]));
      def.setAttribute("EXTENSION", AttributeValue.newAttributeValue(FORMATS[i][2]));
      def.setAttribute("BINARY", AttributeValue.newAttributeValue(Boolean.valueOf(FORMATS[i][3]).booleanValue()));
      m_Session.createSystemObject(def);
    }

    createValueDefault("RootFolder", root, aclPublished);
    createValueDefault("DefaultContentMedia", media, aclPublished);
    createValueDefault("SystemMedia", media, aclPublished);
    // The media of the documents that InterMediaAnnotatorAgent annotates: a text blob, whose
    // second column keeps the annotation text for the text index. Its MediaTextPostSetContent
    // policy posts the media event that the agent listens for when a document's content is stored.
    MediaTextBlobDefinition tdef = new MediaTextBlobDefinition(m_Session);
    tdef.setAttribute("NAME", AttributeValue.newAttributeValue("InterMediaBlob"));
    tdef.setAttribute("COLUMNNAME", AttributeValue.newAttributeValue("INTERMEDIABLOB"));
    tdef.setAttribute("INDEXED", AttributeValue.newAttributeValue(true));
    PolicyDefinition poldef = new PolicyDefinition(m_Session);
    poldef.setAttribute("NAME", AttributeValue.newAttributeValue("MediaTextPostSetContent"));
    poldef.setAttribute("OPERATION", AttributeValue.newAttributeValue("MediaTextPostSetContent"));
    poldef.setAttribute("IMPLEMENTATIONNAME", AttributeValue.newAttributeValue("postEventOnSelfIfNonZeroLength"));
    PolicyPropertyBundleDefinition pbdef = new PolicyPropertyBundleDefinition(m_Session);
    pbdef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPublished));
    pbdef.addPropertyValue("MediaTextPostSetContent", AttributeValue.newAttributeValue(m_Session.createSystemObject(poldef)));
    tdef.setAttribute("POLICYBUNDLE", AttributeValue.newAttributeValue(m_Session.createPublicObject(pbdef)));
    createValueDefault("DefaultInterMediaMedia", m_Session.createSystemObject(tdef), aclPublished);
    createValueDefault("MediaLookupByFormat", createBundle("MediaLookupByFormat", new String[0], aclPublished),
      aclPublished);
    createValueDefault("CredentialManager", m_Params.getString("adminCredentialManager"), aclPublished);
    createValueDefault("AnonymousCredentials", createBundle("AnonymousCredentials",
      new String[] { "AnonymousUsername", "guest", "AnonymousPassword", m_Params.getString("anonymousPassword", "guest") },
      aclPrivate), aclPublished);
    createValueDefault("XmlParserLookup", createBundle("XmlParserLookup",
      new String[] { "IfsDefaultNamespace", "IfsSimpleXmlParser",
                     "IfsSimpleXmlParser", "oracle.ifs.beans.parsers.IfsSimpleXmlParser",
                     "LiteralDocumentParser", "oracle.ifs.beans.parsers.LiteralDocumentParser" },
      aclPublished), aclPublished);
    // Content objects start writable: READONLY takes its first value from this value default
    ((ClassObject) m_Session.getClassObjectCollection().getItems("CONTENTOBJECT")).getEffectiveClassAttributes("READONLY")
      .setAttribute("VALUEDEFAULT", AttributeValue.newAttributeValue(createValueDefault("ContentObjectReadOnly", Boolean.FALSE, aclPublished)));

    // Each class whose bean has a definition class names it; subclasses inherit the property
    Object[] classes = m_Session.getClassObjectCollection().getItems();
    for (int i = 0; i < classes.length; i++)
    {
      ClassObject co = (ClassObject) classes[i];
      String definition = co.getBeanClasspath() + "Definition";
      try
      {
        Class.forName(definition);
      }
      catch (ClassNotFoundException e)
      {
        continue;
      }
      co.setPropertyBundle(createBundle(co.getName() + "Properties",
        new String[] { "IFS.REPOS.LibraryObjectDefinitionClassName", definition }, aclPublished));
    }
  }

  /**
   * Creates a system ACL whose one entry grants the world group the given access; no entry
   * when the access is none.
   */
  private AccessControlList createSystemAcl(String name, long access)
    throws IfsException
  {
    SystemAccessControlListDefinition def = new SystemAccessControlListDefinition(m_Session);
    def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    if (access != AccessLevel.ACCESSLEVEL_NONE)
    {
      AccessControlEntryDefinition ace = new AccessControlEntryDefinition(m_Session);
      ace.setGrantee((DirectoryGroup) m_Session.getDirectoryObject(new Long(1)));
      ace.setDistinctAccessLevel(new AccessLevel(access));
      def.addAceDefinition(ace);
    }
    return (AccessControlList) m_Session.createPublicObject(def);
  }

  /**
   * Creates a property bundle with the given name and string properties (name, value pairs).
   */
  private PropertyBundle createBundle(String name, String[] properties, AccessControlList acl)
    throws IfsException
  {
    PropertyBundleDefinition def = new PropertyBundleDefinition(m_Session);
    def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
    for (int i = 0; i + 1 < properties.length; i += 2)
      def.addPropertyValue(properties[i], AttributeValue.newAttributeValue(properties[i + 1]));
    return (PropertyBundle) m_Session.createPublicObject(def);
  }

  /**
   * Creates a value default whose value is held by its value-default property bundle.
   */
  private ValueDefault createValueDefault(String name, Object value, AccessControlList acl)
    throws IfsException
  {
    ValueDefaultPropertyBundleDefinition pdef = new ValueDefaultPropertyBundleDefinition(m_Session);
    pdef.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    pdef.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
    pdef.setValue(value);
    ValueDefaultPropertyBundle bundle = (ValueDefaultPropertyBundle) m_Session.createPublicObject(pdef);
    ValueDefaultDefinition def = new ValueDefaultDefinition(m_Session);
    def.setAttribute("NAME", AttributeValue.newAttributeValue(name));
    def.setAttribute("VALUEDEFAULTPROPERTYBUNDLE", AttributeValue.newAttributeValue(bundle));
    return (ValueDefault) m_Session.createSchemaObject(def);
  }
}
