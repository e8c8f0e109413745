package oracle.ifs.beans.parsers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.gss.util.NLSLocale;
import oracle.ifs.beans.AccessControlEntryDefinition;
import oracle.ifs.beans.AccessControlListDefinition;
import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.AttributeDefinition;
import oracle.ifs.beans.CategoryDefinition;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.ClassObjectDefinition;
import oracle.ifs.beans.ContentObject;
import oracle.ifs.beans.ContentObjectDefinition;
import oracle.ifs.beans.DirectoryGroup;
import oracle.ifs.beans.DirectoryObject;
import oracle.ifs.beans.DirectoryObjectDefinition;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.beans.PermissionBundle;
import oracle.ifs.beans.PermissionBundleDefinition;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.PropertyDefinition;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.SchemaObject;
import oracle.ifs.beans.SchemaObjectDefinition;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.SystemObject;
import oracle.ifs.beans.SystemObjectDefinition;
import oracle.ifs.beans.Template;
import oracle.ifs.beans.TemplateDefinition;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.ValueDefaultDefinition;
import oracle.ifs.beans.ValueDefaultPropertyBundle;
import oracle.ifs.beans.ValueDefaultPropertyBundleDefinition;
import oracle.ifs.beans.ValueDomainDefinition;
import oracle.ifs.beans.ValueDomainPropertyBundle;
import oracle.ifs.beans.ValueDomainPropertyBundleDefinition;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.Transaction;
import oracle.ifs.utils.common.IfsObjectResolver;
import oracle.ifs.utils.common.PublicObjectUtilities;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * Per-parse state: session, callback, options, folder resolver and a counter. The tag-handler and
 * datatype tables are static and shared by every instance, and the handlers receive this instance
 * as an argument instead of holding state of their own.
 */
public class SimpleXmlParserImpl
{
  /**
   * Owning parser. Its m_Parser field supplies the roundtrip switch, its m_InputStream or m_Reader
   * is rewound for roundtrip content, and its m_CharacterEncoding picks the character set of
   * inline Content.
   */
  private IfsSimpleXmlParser  m_Parser;
  /**
   * Optional callback. When it is null, preOperation and postOperation are skipped and
   * signalException rethrows instead of reporting.
   */
  private ParserCallback  m_Callback;
  /**
   * Counts every non-null result of createObject(DefinitionHolder, ...), including updates, new
   * versions and nested objects built for attribute values.
   */
  private int         m_ObjectsCreated;
  /**
   * Separators for the session locale, so a number read with an explicit format attribute follows
   * the session's decimal and grouping characters.
   */
  private DecimalFormatSymbols    m_DFSymbols;
  private Localizer       m_Localizer;

  /**
   * Resolves Path references and supplies the current directory that top-level documents and
   * folders are filed into. Its relative base comes from the Current_Path option.
   */
  private FolderPathResolver    m_FolderPathResolver;
  protected LibrarySession    m_Session;
  /**
   * May be null. The keys read here are Current_Path, Current_Name, Ignore_Unsettable, Language
   * and the ACE_HACK_OPTION value.
   */
  protected Hashtable       m_Options;



  /**
   * Maps lowercase type names such as "string_array" to Long datatype codes. It is filled in the
   * static block at the end of the class.
   */
  private static Hashtable m_DataTypeLookup;
  /**
   * Cached LibrarySession class. The conditional expression below loads it on first use while the
   * static fields are initialised.
   */
  static Class librarySessionClass;
  /**
   * One-element parameter-type list used by getDefinitionInstance to find each definition class's
   * constructor that takes a LibrarySession.
   */
  private static final Class[]    m_constrParamArray =
                      { (librarySessionClass == null) ?
                        (librarySessionClass = loadClass("oracle.ifs.beans.LibrarySession"))
                        : librarySessionClass
                      };

  /**
   * Keys are lowercase tag names, or for the ACCESSLEVEL, GRANTEE and PERMISSIONBUNDLES tags the
   * lowercase class name joined to the tag, so the same tag can be handled differently per class.
   */
  private static Hashtable    m_TagHandlers;
  /**
   * Option key. When its value is Boolean.TRUE, ACEsTagHandler gives each access control entry
   * that has no grantee the session's own directory user.
   */
  private static final String   ACE_HACK_OPTION = "REGRESS_ACE_HACK";

  /**
   * The session must be non-null, because its localizer is read at once. The options table may be
   * null, and then no relative path is set.
   */
  SimpleXmlParserImpl(LibrarySession session, ParserCallback callback,
                       Hashtable options, IfsSimpleXmlParser sxp) 
    throws IfsException
  {
    m_Session = session;
    m_Parser = sxp;
    m_Callback = callback;
    m_Options = options;
    m_ObjectsCreated = 0;
	m_Localizer  = m_Session.getLocalizer();
    m_DFSymbols = new  DecimalFormatSymbols(m_Localizer.getLocale());
    m_FolderPathResolver = new FolderPathResolver(m_Session);
    // Current_Path sets the folder that relative Path references resolve against, and it also
    // turns on filing of new top-level documents and folders in createObject.
    String path = (options != null) ? (String)options.get("Current_Path") : null;
    if (path != null)
    {
      m_FolderPathResolver.setRelativePath(path);
    }
  }

  /**
   * Number of objects created or updated so far by this instance, nested ones included.
   */
  public final int getObjectsCreatedCount()
  {
    return m_ObjectsCreated;
  }

  /**
   * Exposes the options table to the static handler classes, which get this instance as a
   * parameter. The result may be null.
   */
  protected final Hashtable getOptions()
  {
    return m_Options;
  }
  
  /**
   * Entry for an element whose tag is the class name. Returns null when the element has no child
   * elements, because createDefinition then hands back a holder without a definition.
   */
  protected final LibraryObject createObject(Element parent,
                                       DefinitionHolder parentDh,
                                       AttributeDescription attribute)
    throws IfsException
  {
    LibraryObject lo;
    DefinitionHolder dh = createDefinition(parent, parentDh, attribute, true);
    // An empty element means "no object": nothing is created and the caller gets null instead of
    // an error.
    if (dh.lod == null)
    {
      lo = null;
    }
    else
    {
      lo = createObject(dh, parentDh);
    }
    return lo;
  }

  /**
   * Chooses the class and the definition type for an element and fills the definition from the
   * element's children. With useTagName false, the class comes from the ClassName attribute and,
   * failing that, from the attribute's class domain.
   */
  DefinitionHolder createDefinition(Element parent,
                                           DefinitionHolder parentDh,
                                           AttributeDescription attribute,
                                           boolean useTagName)
    throws IfsException
  {
    DefinitionHolder dh;
    
    // A missing or empty element yields a holder without a definition.
    if( parent == null || getFirstElementChild(parent) == null)
    {
      dh = new DefinitionHolder();
      dh.lod = null;
      return dh;
    }
    else {
      
      String className;
      //Do some pre-calculation
      if (useTagName)
      {
        className = parent.getTagName();
      }
      else
      {
        // Attribute lookup ignores case, and an empty value counts as absent, so ClassName=""
        // falls through to the class domain.
        className = getCaseInsensitiveAttribute(parent, "ClassName");
        // If no ClassName attribute is given, fall back to the
        // class domain of the attribute description.
        if(className == null && attribute != null) {
        
          className = attribute.getClassDomain();
        }
      }

      // if className is null, throw "insufficient information" exception
      if(className == null) {
        // Neither the tag, nor ClassName, nor a class domain named a class, so there is nothing to
        // build.
        throw new IfsException(
         12647, new 
            Object[] {parent.getTagName()});
      }

      // The class name must match an entry in the session's class object collection, otherwise
      // findClassObject throws.
      ClassObject co = findClassObject(className);
      // A DefinitionClass attribute overrides the definition class that the class object names
      // through its inherited property.
      String definitionName = getCaseInsensitiveAttribute(parent,
                "DefinitionClass");
      if (definitionName == null)
      {
        definitionName = lookupDefinitionName(co);
      }
      dh = processDefinition(definitionName, co, parentDh, attribute, parent);
    }

    return dh;
  }

  /**
   * Returns a holder whose definition has been filled from every child element in document order.
   * The result is null only when the element has neither a template attribute nor child elements.
   */
  protected DefinitionHolder processDefinition(String definitionName, 
    ClassObject co, DefinitionHolder parentDh,
    AttributeDescription attribute, Element parent)
    throws IfsException
  {
    DefinitionHolder dh = new DefinitionHolder();
    boolean existing = false;
    String existingValue;
    boolean objectIsNull = true;

    // A template attribute takes precedence over definitionName: the definition is the one stored
    // in the named Template, and it counts as non-empty even without children.
    String templateName = getCaseInsensitiveAttribute(parent, "template");
    if (templateName != null)
    {
      dh.lod = getTemplateDefinition(templateName);
      objectIsNull = false;
    }
    else
    {
      dh.lod = getDefinitionInstance(definitionName);
    }
    // The element's class is set on whichever definition was obtained, so a template's stored
    // definition is retargeted to this element's class.
    dh.lod.setClassObject(co);
    
    existingValue = getCaseInsensitiveAttribute(parent, "Existing");
    // Only the case-insensitive value "true" turns this on. Any other value, or no attribute at
    // all, means a new object.
    existing = (existingValue != null) && 
                    existingValue.equalsIgnoreCase("true");
    // Existing="true" makes this nested element update the object that the parent's update target
    // already holds in this attribute. It therefore needs the parent holder, its updateLo and the
    // attribute description.
    if (existing)
    {
      AttributeValue av;
      if ((parentDh == null) || (parentDh.updateLo == null) ||
          (attribute == null))
      {
        throw new IfsException(12645);
      }
      // The parent's update target must already be known at this point, so an Update tag in the
      // parent has to come before this child element.
      av = parentDh.updateLo.getAttribute(attribute.getName());
      if (av == null)
      {
        throw new IfsException(12637,
         new Object[] { parentDh.updateLo.getClassObject().getName(), 
                        parentDh.lod.getClassObject().getName()});
      }
      dh.updateLo = (LibraryObject)av.getObject(m_Session);
    }

    // Children are handled in document order. A later child for the same attribute overwrites the
    // value an earlier one set on the definition.
    Element currentChild = getFirstElementChild(parent);
    while (currentChild != null)
    {
      objectIsNull = false;
      processChildTag(dh, co, currentChild);
      currentChild = getNextElementSibling(currentChild);
    }
    if (objectIsNull)
    {
      dh = null;
    }

    return dh;
  }

  /**
   * Looks up a class object by name in the session's collection and throws 12648 with the name
   * when it is not found, so callers never receive null.
   */
  private ClassObject findClassObject(String name)
    throws IfsException
  {
    Collection coc = m_Session.getClassObjectCollection();
    ClassObject co = (ClassObject)coc.getItems(name);
    if (co == null)
      throw new IfsException(12648,
         new Object[] { name });
    return co;
  }

  /**
   * The definition class name is an inherited property of the class object, so subclasses without
   * their own value use their superclass's definition class.
   */
  protected String lookupDefinitionName(ClassObject co)
    throws IfsException
  {
    return co.getInheritedPropertyValue(
            "IFS.REPOS.LibraryObjectDefinitionClassName").getString(m_Session);
  }

  /**
   * Finds the template by exact name. Exactly one match returns its templated definition, several
   * matches throw 12644 and no match throws 12605.
   */
  protected LibraryObjectDefinition getTemplateDefinition(String templateName)
    throws IfsException
  {
    Selector selector = new Selector(m_Session);
    if (selector != null)
    {
      selector.setSearchClassname("TEMPLATE");
      // escapeQuotes doubles embedded quotes so a name such as O'Neil stays one quoted literal in
      // the search condition.
      selector.setSearchSelection("Name = '" + escapeQuotes(templateName) + "'");
    }
    Template template = null;
    LibraryObjectDefinition definition = null;
    if (selector.getItemCount() == 1)
    {
      template = (Template)selector.getItems(0);
      definition = template.getTemplatedDefinition();
    }
    else if (selector.getItemCount() > 1)
    {
      // Error more than one object matched
      throw new IfsException(12644,
         new Object[] { templateName, "TEMPLATE" });
    }
    else
    {
      // Handle search failure..
      throw new IfsException(12605,
         new Object[] { templateName });
    }
    return definition;
  }

  /**
   * Loads the named class without initialising it, through this class's loader, checks that it is
   * a LibraryObjectDefinition and calls its (LibrarySession) constructor. Every reflective failure
   * is wrapped as IfsException 12622 with the name and the cause.
   */
  protected LibraryObjectDefinition getDefinitionInstance(String name)
    throws IfsException
  {
    Class definitionClass;
    Constructor constructor;
    LibraryObjectDefinition lod;
    try
    {
      definitionClass = Class.forName(name, false,
                          SimpleXmlParserImpl.class.getClassLoader());
      // A class that exists but is not a definition type is rejected before any constructor is
      // looked up, so it cannot be instantiated by name.
      if (!LibraryObjectDefinition.class.isAssignableFrom(definitionClass))
      {
        throw new IfsException(12622, 
                  new Object[] { name });
      }
      constructor = definitionClass.getConstructor(m_constrParamArray);
      lod = (LibraryObjectDefinition)constructor.newInstance(m_Session);
    } 
    catch (ClassNotFoundException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
    catch (InstantiationException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
    catch (IllegalAccessException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
    catch (IllegalArgumentException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
    catch (InvocationTargetException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
    catch (NoSuchMethodException e)
    {
      throw new IfsException(12622, 
                new Object[] { name }, e);
    }
  
    return lod;
  }

  /**
   * Turns a filled holder into a repository object. The steps run in this order: versioned update,
   * plain update or create, folder filing, roundtrip content, counting and callback, then group
   * members, property values and password. The later steps need the object to exist.
   */
  protected LibraryObject createObject(DefinitionHolder dh,
    DefinitionHolder parentDh)
    throws IfsException
  {
    LibraryObject lo = dh.updateLo;
    LibraryObject createdObject = null;
    boolean isUpdate = false;

    createdObject = createVersionedObject(dh);
    // If we weren't able to create or modify a version object
    // then try a normal update
    if (createdObject == null)
    {
      PublicObjectDefinition podef;
      LibraryObjectDefinition lodef;

      if (dh.lod != null)
      {
        // The callback may replace the definition. If it returns null, the null check below is
        // skipped and nothing is created or updated.
        if (m_Callback != null)
        {
          dh.lod = m_Callback.preOperation(lo, dh.lod);
        }
        // An update target from an Update or Existing tag means update in place. isUpdate later
        // stops roundtrip content and switches the password step to a password change.
        if (lo != null)
        {
          lodef = dh.lod;
          if ((lodef instanceof PublicObjectDefinition) &&
              (lo instanceof PublicObject))
          {
            podef = (PublicObjectDefinition)lodef;
            PublicObject po = (PublicObject)lo;
            // Removes an empty content definition before a document without content is updated.
            ensureLegalPublicObjectDefinition(podef, m_Session, po);
          } 
          lo.update(lodef);
          createdObject = lo;
          isUpdate = true;
        }
        else
        {
          // Creation is chosen by definition kind: public, then schema, and anything else is cast
          // to a system object definition.
          if (dh.lod instanceof PublicObjectDefinition)
          {
            podef = (PublicObjectDefinition)dh.lod;
            ensureLegalPublicObjectDefinition(podef, m_Session, null);
            createdObject = m_Session.createPublicObject(podef);
          }
          else if (dh.lod instanceof SchemaObjectDefinition)
          {
            SchemaObjectDefinition kodef = (SchemaObjectDefinition)dh.lod;
            createdObject = m_Session.createSchemaObject(kodef);
          }
          else
          {
            SystemObjectDefinition sodef = (SystemObjectDefinition)dh.lod;
            createdObject = m_Session.createSystemObject(sodef);
          }
        }
      }
    }
    if (createdObject != null)
    {
      // If we have a parent folder (from a <FolderPath> tag) then add the
      // object to it. A new top-level Document or Folder is added to the
      // current directory, and gets the name of the input file if it has
      // none. If an object of that name already exists there, it is
      // updated with versioning instead.
      if ((dh.parentFolder != null) ||
          ((createdObject instanceof Document || createdObject instanceof Folder) && 
           (parentDh == null) &&
           (m_Options != null) && (m_Options.get("Current_Path") != null) &&
           (dh.updateLo == null)))
      {
        // A nameless object takes the Current_Name option. For example, a new Document parsed from
        // "report.txt" with no NAME child is renamed "report.txt", and if it has no format, the
        // format is looked up from that file name.
        String name = createdObject.getName();
        if (name == null) 
        {
          name = (String)m_Options.get("Current_Name");
          if (createdObject instanceof Document)
          {
            Document doc = (Document)createdObject;
            DocumentDefinition def = new DocumentDefinition(m_Session);
            def.setName(name);
            Format f = doc.getFormat();
            if (f == null)
            {
              IfsObjectResolver lookup = new IfsObjectResolver(m_Session);
              Format ff = lookup.getFormatByFilename(name);
              def.setFormat(ff);
            }
            ensureLegalPublicObjectDefinition(def, m_Session, (Document)createdObject);
            ((Document)createdObject).update(def);
          }
          else
            createdObject.setName(name);
        }

        // The parent is the folder from a FolderPath tag when one was given, otherwise the
        // resolver's current directory.
        if (name != null)
        {
          Folder parent;
          if (dh.parentFolder != null)
          {
            parent = dh.parentFolder;
          }
          else
          {
            parent = m_FolderPathResolver.getCurrentDirectory();
          }

          // When the folder already holds an object under this name, the existing and the new
          // object go to updateFolderedPublicObjectWithVersioning instead of adding a second item
          // with the same name.
          if (parent.checkExistenceOfPublicObjectByPath (name)) {
            PublicObjectUtilities poUtils = new PublicObjectUtilities(m_Session);
            PublicObject existingObject = parent.findPublicObjectByPath(name);
            poUtils.updateFolderedPublicObjectWithVersioning(parent,
                                                             existingObject,
							     (PublicObject)createdObject);
          }
          else {
	    parent.addItem((PublicObject)createdObject);
	  }
        }
      }

      // Roundtrip applies only to newly created documents that got no content from the XML. Their
      // content becomes the XML source itself.
      if(m_Parser.m_Parser.isRoundtripEnabled() && 
        (createdObject instanceof Document) && !isUpdate)
      {
        Document doc = (Document) createdObject;
        if(doc.getContentObject() == null)
        {
          setDocContentForRoundtrip(doc);
        }
      }

      // The count and the postOperation call happen once per non-null result, whether it was
      // created, updated or versioned.
      m_ObjectsCreated++;
      if (m_Callback != null)
      {
        m_Callback.postOperation(createdObject);
      }
    }

    // Members collected by MembersTagHandler can only be applied after the group exists. All
    // additions go in one addMembers call, then removals are made one at a time.
    if (createdObject instanceof DirectoryGroup)
    {
      DirectoryObject[] memberArray;
      DirectoryGroup dg = (DirectoryGroup)createdObject;
      memberArray = new DirectoryObject[dh.addedMembers.size()];
      dh.addedMembers.copyInto(memberArray);
      dg.addMembers(memberArray);
      for (int ii=0; ii<dh.removedMembers.size(); ++ii)
      {
        dg.removeMember((DirectoryObject)dh.removedMembers.elementAt(ii));
      }
    }
    // Property values from Properties or Policies tags are written after the bundle exists, keyed
    // by each property definition's NAME, which getNameFromDefinition requires.
    if (createdObject instanceof PropertyBundle)
    {
      PropertyBundle pb = (PropertyBundle)createdObject;
      for (int ii=0; ii<dh.addedProperties.size(); ++ii)
      {
        PropertyDefinition property =
          (PropertyDefinition)dh.addedProperties.elementAt(ii);
        pb.putPropertyValue(getNameFromDefinition(property),
                                             property.getValue());
      }
      for (int ii=0; ii<dh.removedProperties.size(); ++ii)
      {
        PropertyDefinition property = (PropertyDefinition)dh.removedProperties.elementAt(ii);
        pb.removePropertyValue(getNameFromDefinition(property));
      }
    }
    // A password from a Password tag goes through the credential manager. The object is cast to
    // DirectoryUser, so the tag belongs on directory users.
    if (dh.password != null)
    {
      String s = createDSUser((DirectoryUser)createdObject, dh.password,
                   isUpdate);
      // Only creation returns a distinguished name, and it is stored in the DISTINGUISHEDNAME
      // attribute. A password change leaves that attribute alone.
      if (!isUpdate)
      {
        createdObject.setAttribute("DISTINGUISHEDNAME",
          AttributeValue.newAttributeValue(s));
      }
    }

    return createdObject;
  }
  /**
   * Rewinds whichever source the parser read, the byte stream when present and otherwise the
   * reader, and sets it as the document's content. The source must be a ParserInputStream or a
   * ParserReader, because resetStream(true) is called on it.
   */
  private void setDocContentForRoundtrip(Document doc)
    throws IfsException
  {
    DocumentDefinition def = new DocumentDefinition(m_Session);
    if(m_Parser.m_InputStream != null)
    {
      ParserInputStream pis = (ParserInputStream) m_Parser.m_InputStream;
      pis.resetStream(true);
      def.setContentStream( m_Parser.m_InputStream );
    }
    else
    {
      ParserReader pir = (ParserReader) m_Parser.m_Reader;
      pir.resetStream(true);
      def.setContentReader( m_Parser.m_Reader );
    }
    doc.update(def);
  }

  /**
   * Calls a server method with four arguments in this order: credential manager, user name,
   * password, and a trailing null. An update calls the set-password method and returns null. A
   * create calls the create-user method and returns its distinguished name.
   */
  private String createDSUser(DirectoryUser du, String password,
                              boolean isUpdate)
    throws IfsException
  {
    String distinguishedName = null;
    Vector v = new Vector();
    v.addElement(du.getCredentialManager());
    java.lang.Object obj = du.getName();
    v.addElement(obj);
    v.addElement(password);
    v.addElement(null);
    if (isUpdate)
    {
      m_Session.invokeServerMethod(
        "DYNCredentialManagerSetPassword", v);
    }
    else
    {
      distinguishedName =
        (String)m_Session.invokeServerMethod(
          "DYNCredentialManagerCreateUser", v);
    }
    return distinguishedName;
  }

  /**
   * Returns the definition's NAME attribute and throws 12646 when it is absent or its string value
   * is null, so a property without a name is never written.
   */
  private String getNameFromDefinition(LibraryObjectDefinition lod)
    throws IfsException
  {
    String name;
    AttributeValue nameAV = lod.getAttribute("NAME");
    if (nameAV != null && (name = nameAV.getString(m_Session)) != null)
    {
      return name;
    }
    else
    {
      throw new IfsException(12646);
    }
  }

  /**
   * Handles updates whose target is a PublicObject. It returns null when the target is not a
   * Family, so createObject falls back to a plain update. A versioned object itself cannot be the
   * target (12642). For a Family it checks in a new version or updates the pending object,
   * depending on who holds the reservation.
   */
  private PublicObject createVersionedObject(DefinitionHolder dh)
    throws IfsException
  {
    LibraryObject lo = dh.updateLo;
    PublicObject createdObject = null;
    if ((lo != null) && (lo instanceof PublicObject))
    {
      PublicObject po = (PublicObject)lo;
      if (po.isVersioned())
      {
        throw new IfsException(12642, 
                new Object[] { po.getName() });
      }
      else if (po instanceof Family)
      {
        PublicObject ppo;
        Family family = (Family)po;
        VersionSeries vs = family.getPrimaryVersionSeries();
        DirectoryUser reservor = vs.getReservor();
        PublicObject resolvedPO = family.getResolvedPublicObject();

        PublicObjectDefinition pod;
        // Only a public object definition can become a version. When no securing object was given,
        // the family secures the new version.
        if (dh.lod instanceof PublicObjectDefinition)
        {
          pod = (PublicObjectDefinition)dh.lod;
          if (pod.getSecuringPublicObject() == null)
          {
            pod.setSecuringPublicObject(family);
          }
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "PublicObject", dh.lod.getClassObject().getName() });
        }

        // No reservation: this parser reserves the next version itself and creates it in one
        // transaction.
        if (reservor == null)
        {
          VersionDescriptionDefinition vdd = 
            new VersionDescriptionDefinition(m_Session);
          vdd.setSecuringPublicObject(family);

          vs.reserveNext(null, 
            "IfsSimpleXmlParser reserve comment!!!!");
          // put in a comment so comment is always non-null
          vdd.setAttribute("REVISIONCOMMENT", 
                           AttributeValue.newAttributeValue(
                             "IfsSimpleXmlParser Checkin comment!!"));

          if (m_Callback != null)
          {
            // The callback sees the family's resolved object and may cancel by returning null.
            // Then no version is created and createObject finds a null definition and does nothing
            // more.
            dh.lod = m_Callback.preOperation(resolvedPO, dh.lod);
          }
          if (dh.lod != null)
          {
            vdd.setPublicObjectDefinition(pod);
            Transaction t = null;
            // An IfsException aborts the transaction with its cause and is rethrown. Any other
            // exception leaves t set, so the finally block aborts it, and it completes the
            // transaction only if the abort itself fails.
            try
            {
              t = m_Session.beginTransaction();
              VersionDescription vd = vs.newVersion(vdd);
              createdObject = vd.getPublicObject();
              m_Session.completeTransaction(t);
              t = null;
            }
            catch (IfsException e)
            {
              m_Session.abortTransaction(t, e);
              t = null;
              throw e;
            }
            finally
            {
              if (t != null)
              {
                try
                {
                  m_Session.abortTransaction(t);
                  t = null;
                }
                catch (java.lang.Exception e)
                {
                  m_Session.completeTransaction(t);
                  t = null;
                }
              }
            }
          }
        }
        else if (reservor.equals(m_Session.getDirectoryUser()))
        {
          ppo = vs.getPendingPublicObject();
          if (ppo != null)
          {
            ensureLegalPublicObjectDefinition(pod, m_Session, ppo);
            ppo.update(pod);
          }
          else
          {
            Transaction t = null;
            try
            {
              t = m_Session.beginTransaction();
              ensureLegalPublicObjectDefinition(pod, m_Session, null);
              ppo = m_Session.createPublicObject(pod);
              vs.setPendingPublicObject(ppo);
              m_Session.completeTransaction(t);
              t = null;
            }
            catch (IfsException e)
            {
              m_Session.abortTransaction(t, e);
              t = null;
              throw e;
            }
            finally
            {
              try
              {
                m_Session.abortTransaction(t);
                t = null;
              }
              catch (java.lang.Exception e)
              {
                m_Session.completeTransaction(t);
                t = null;
              }
            }
          }
          // The pending object is returned as the result, so folder filing, counting and the
          // callback act on it.
          createdObject = ppo;
        }
        else
        {
          // Reserved by another user: the error names the resolved object and the reservor, and
          // nothing is changed.
          throw new IfsException(
            12643,
              new Object[] { resolvedPO.getName(),
                             reservor.getName() });
        }
      }
    }
    return createdObject;
  }

  /**
   * Routes one child element. For example, tag GRANTEE under class ACCESSCONTROLENTRY is looked up
   * as "accesscontrolentrygrantee", while other tags use only their lowercase name. When no
   * handler matches, or handleTag returns false, the child is read as a plain attribute.
   */
  protected void processChildTag(DefinitionHolder dh, ClassObject co, 
                                Element currentChild)
    throws IfsException
  {
    String tag = currentChild.getTagName();
    String key = tag;
    if (tag.equalsIgnoreCase("ACCESSLEVEL") ||
        tag.equalsIgnoreCase("GRANTEE") ||
        tag.equalsIgnoreCase("PERMISSIONBUNDLES"))
    {
      key = new StringBuffer().append(co.getName()).append(tag).toString();
    }
    SpecialCaseTagHandler tagHandler =
      (SpecialCaseTagHandler)m_TagHandlers.get(key.toLowerCase());

    if (tagHandler == null || !tagHandler.handleTag(this, dh, 
                                            tag, co, currentChild))
    {
      handleAttribute(dh, co, currentChild, tag); 
    }
  }

  /**
   * Finds the attribute whose label equals the tag, searching the class and then each superclass,
   * so inherited attributes can be set by tag.
   */
  private void handleAttribute(DefinitionHolder dh, ClassObject co,
                             Element currentChild, String tag) 
                             throws IfsException
  {
    Attribute attr = null;
    ClassObject current = co;
    while (current != null && attr == null)
    {
      attr = current.getAttributeFromLabel(tag);
      current = current.getSuperclass();
    }
    if (attr == null)
    {
      try
      {
        // Unknown tags go to the parser, which may return a changed definition. Its errors go
        // through signalException, so a callback can report them and let parsing go on.
        dh.lod = m_Parser.handleUnknownTag(currentChild, dh.lod);
      }
      catch (IfsException e)
      {
        signalException(e);
      }
    }
    else
    {
      Object value;
      // A null value, such as an empty element, leaves the attribute unset instead of setting it
      // to null.
      value = readValue(dh, currentChild, new AttributeDescription(attr));
      if (value != null)
      {
        setAttribute(attr, dh, tag, value);
      }
    }
  }

  /**
   * Dispatches on the datatype code from m_DataTypeLookup: 1 date; 3, 4 and 8 double, integer and
   * long; 5 boolean; 7, 9, 10 and 11 object references; 15 to 25 arrays. Every other code,
   * including 2 (string) and -1 (no type given), is read as trimmed text.
   */
  protected Object readValue(DefinitionHolder dh, Element currentChild,
                             AttributeDescription attribute)
                             throws IfsException
  {
    Object value;
    switch (attribute.getDataType())
    {
      case 1:
        value = readDate(currentChild);
        break;
      case 3:
      case 4:
      case 8:
        value = readNumber(currentChild, attribute.getDataType());
        break;
      case 5:
        value = readBoolean(currentChild);
        break;
      case 7:
      case 9:
      case 10:
      case 11:
        value = readLibraryObject(dh, currentChild, attribute);
        break;
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
        value = processArray(dh, currentChild, attribute);
        break;
      default:
        value = readString(currentChild);
        break;
    }
    return value;
  }

  /**
   * Sets the value only when the attribute is settable. Unsettable ones are skipped quietly unless
   * Ignore_Unsettable is Boolean.FALSE, and then they are reported through signalException.
   */
  private void setAttribute(Attribute attr, DefinitionHolder dh,
                            String name, Object value)
    throws IfsException
  {
    AttributeValue av = AttributeValue.newAttributeValue(value);
    if (attr.isSettable())
    {
      dh.lod.setAttribute(name, av);
      // For DocumentDefinition the Format must be set if the Name is set
      if (name.equalsIgnoreCase("NAME"))
      {
        ClassObject co = dh.lod.getClassObject();
        ClassObject doc = findClassObject("DOCUMENT");
        if (co != null && (co.equals(doc) || co.isSubclassOf(doc)))
        {
          IfsObjectResolver lookup = new IfsObjectResolver(m_Session);
          Format ff = lookup.getFormatByFilename((String)value);
          ((DocumentDefinition)dh.lod).setFormat(ff);
        }
      }
    }
    else if (!ignoreUnsettable())
    {
      signalException(new IfsException(12626,
        new Object[] { name }));
    }
  }

  /**
   * Reads each child element as one array item of the element type. Null items are dropped, so
   * Integer_Array children 1, an empty element and 3 give Integer[]{1, 3}.
   */
  private Object[] processArray(DefinitionHolder dh,
                                Element arrayParent, 
                                AttributeDescription attribute)
    throws IfsException
  {
    Element arrayElement;
    Object returnArray[];
    Vector values = new Vector(16);
    arrayElement = getFirstElementChild(arrayParent);
    while (arrayElement != null)
    {
      Object value;
      switch (attribute.getDataType())
      {
        case 15:
          value = readDate(arrayElement);
          break;
        case 16:
          value = readString(arrayElement);
          break;
        case 17:
        case 18:
        case 22:
          value = readNumber(arrayElement, attribute.getDataType());
          break;
        case 19:
          value = readBoolean(arrayElement);
          break;
        case 21:
        case 23:
        case 24:
        case 25:
          value = readLibraryObject(dh, arrayElement, attribute);
          break;
        default:
          throw new IfsException(9999,
            new Object[] { "IFS-9999-0-19" });
      }
      if (value != null)
      {
        values.addElement(value);
      }
      arrayElement = getNextElementSibling(arrayElement);
    }
    // The array is created with the runtime element type for the code, so copyInto stores the
    // values into a correctly typed array such as Long[] for 22.
    switch (attribute.getDataType())
    {
      case 15:
        returnArray = new java.util.Date[values.size()];
        break;
      case 16:
        returnArray = new String[values.size()];
        break;
      case 17:
        returnArray = new Double[values.size()];
        break;
      case 18:
        returnArray = new Integer[values.size()];
        break;
      case 22:
        returnArray = new Long[values.size()];
        break;
      case 19:
        returnArray = new Boolean[values.size()];
        break;
      case 21:
        returnArray = new DirectoryObject[values.size()];
        break;
      case 23:
        returnArray = new SchemaObject[values.size()];
        break;
      case 24:
        returnArray = new SystemObject[values.size()];
        break;
      case 25:
        returnArray = new PublicObject[values.size()];
        break;
      default:
        // Codes such as 20, or any scalar code, have no array type here and fail with 9999.
        throw new IfsException(9999,
          new Object[] { "IFS-9999-0-19" });
    }

    values.copyInto(returnArray);
    return returnArray;
  }

  /**
   * Unsettable attributes are ignored by default, including when options is null or the key is
   * missing. Only an explicit Boolean.FALSE turns this off.
   */
  protected boolean ignoreUnsettable()
  {
    if (m_Options == null)
    {
      return true;
    }
    else
    {
      Boolean value = (Boolean)m_Options.get("Ignore_Unsettable");
      return !Boolean.FALSE.equals(value);
    }
  }

  /**
   * Reports through the callback when there is one, which lets the caller decide whether parsing
   * goes on. Without a callback the exception is thrown.
   */
  protected void signalException(IfsException e)
    throws IfsException
  {
    if (m_Callback != null)
    {
      m_Callback.signalException(e);
    }
    else
    {
      throw e;
    }
  }

  /**
   * Accepts "true" or "false" in any case, around trimmed text. An empty element gives null, and
   * any other text throws 12635.
   */
  private Boolean readBoolean(Element currentChild)
    throws IfsException
  {
    String text = readString(currentChild);
    Boolean value;
    if (text == null)
    {
      return null;
    }
    text = text.trim();
    if (text.equalsIgnoreCase("true"))
    {
      value = Boolean.TRUE;
    }
    else if (text.equalsIgnoreCase("false"))
    {
      value = Boolean.FALSE;
    }
    else
    {
      throw new IfsException(12635,
        new Object[] { text, "Boolean" });
    }
    return value;
  }

  /**
   * With a non-empty format attribute, the text is parsed by DecimalFormat with the session's
   * symbols, and the result is whatever Number DecimalFormat returns, Long or Double, not the
   * requested type. Without a format, the datatype picks Double (3, 17), Integer (4, 18) or Long
   * (8, 22).
   */
  private Number readNumber(Element currentChild, int datatype)
    throws IfsException
  {
    String text = readString(currentChild);
    Number value;
    String format = getCaseInsensitiveAttribute(currentChild, "format");
    // Empty elements are checked before any parsing, so they give null even if a format attribute
    // is present.
    if (text == null)
    {
      return null;
    }
    text = text.trim();
    if (format != null && !format.equals(""))
    {
      try 
      {
        DecimalFormat decimalFormat = new DecimalFormat(format, m_DFSymbols);
        value = decimalFormat.parse(text);
      } 
      catch (ParseException e)
      {
        throw new IfsException(12635,
          new Object[] { text, 
                         getNumericTypeName(datatype),
                         e});
      }
    }
    else
    {
      try 
      {
        switch (datatype)
        {
          case 3:
          case 17:
            value = new Double(text);
            break;
          case 4:
          case 18:
            value = new Integer(text);
            break;
          case 8:
          case 22:
            value = new Long(text);
            break;
          default:
            throw new IfsException(9999,
              new Object[] { "IFS-9999-0-19" });
        }
      }
      catch (NumberFormatException e)
      {
        // Text such as "12a" for Integer ends here, with the text and the type name in the
        // message.
        throw new IfsException(12635,
          new Object[] { text, getNumericTypeName(datatype)}, e);
      }
    }
    return value;
  }
  /**
   * Type name for number errors. It covers the scalar and array codes 3/17, 4/18 and 8/22 and
   * returns null for any other code.
   */
  private String getNumericTypeName(int datatype)
  {
    String typeName = null;

    switch (datatype)
    {
      case 3:
      case 17:
        typeName = "Double";
        break;
      case 4:
      case 18:
        typeName = "Integer";
        break;
      case 8:
      case 22:
        typeName = "Long";
        break;
    }
    return typeName;
  }

  /**
   * Without a format attribute, the localizer's date formatter is used. Otherwise the format is a
   * SimpleDateFormat pattern in the session locale, so format="yyyy-MM-dd" reads "2020-01-31".
   * Empty elements give null.
   */
  private java.util.Date readDate(Element currentChild)
    throws IfsException
  {
    java.util.Date value;
    String text = readString(currentChild);
    String format = getCaseInsensitiveAttribute(currentChild, "format");
    DateFormat dateFormat;
    if (text == null)
    {
      return null;
    }
    if (format == null)
    {
      dateFormat = m_Localizer.getDateFormatter();
    }
    else
    {
      dateFormat = new SimpleDateFormat(format,
        m_Localizer.getLocale());
    }
    try 
    {
      value = dateFormat.parse(text);
    } 
    catch (ParseException e)
    {
      throw new IfsException(12635,
        new Object[] { text, "Date" }, e);
    }
    return value;
  }

  /**
   * Reads only the element's first child, which must be text or CDATA, and trims it. An empty
   * element gives null, whitespace-only text gives "", and a first child that is another element
   * throws 12636.
   */
  private String readString(Element currentChild)
    throws IfsException
  {
    String text;
    Node valueNode;
    valueNode = currentChild.getFirstChild();
    if (valueNode == null)
    {
      text = null;
    }
    else if (!(valueNode instanceof CharacterData))
    {
      throw new IfsException(12636,
        new Object[] { currentChild.getTagName(), valueNode.getClass().getName(),
                       "CharacterData" });
    }
    else
    {
      text = ((CharacterData)valueNode).getData();
    }
    return text == null ? null : text.trim();
  }

  /**
   * A ClassName attribute narrows the class domain but keeps the attribute's name, datatype and
   * default reference type. With RefType the object is looked up, and without it a nested object
   * is built from the element.
   */
  protected LibraryObject readLibraryObject(DefinitionHolder dh,
                                            Element element, 
                                            AttributeDescription attribute)
    throws IfsException
  {
    String refType = getCaseInsensitiveAttribute(element, "RefType");
    String className = getCaseInsensitiveAttribute(element, "ClassName");
    LibraryObject lo;
    lo = null;
    if (className != null)
    {
      attribute = new AttributeDescription(attribute.getName(),
                                           attribute.getDataType(),
                                           className,
                                           attribute.getDefaultRefType());
    }

    if (refType != null)
    {
      lo = handleRefType(dh, element, refType, attribute);
    }
    else
    {
      lo = createObjectWithClass(dh, element, attribute);
    }
    return lo;  
  }

  /**
   * The class comes from ClassName or the class domain rather than the tag, because the tag here
   * is the attribute label. A null holder gives null.
   */
  protected LibraryObject createObjectWithClass(DefinitionHolder parentDh,
                                                Element element, 
                                     AttributeDescription attribute)
    throws IfsException
  {
    DefinitionHolder dh = createDefinition(element, parentDh, attribute, false);
    if (dh != null)
    {
      return createObject(dh, parentDh);
    }
    else
    {
      return null;
    }
  }

  /**
   * Tries to resolve a reference, using RefType or the default reference type. When neither
   * applies, the element is treated as a nested object whose tag is its class.
   */
  private LibraryObject readLibraryObjectFromRoot(DefinitionHolder dh,
                                                  Element objectRootElement,
                                            AttributeDescription attribute)
    throws IfsException
  {
    LibraryObject lo;

    lo = handleRef(dh, objectRootElement, attribute);
    if (lo == null)
    {
      // Create angle bracketed object
      lo = createObject(objectRootElement, dh, attribute);
    }
    return lo;
  }

  /**
   * An explicit RefType wins. Otherwise the attribute's default reference type is used. With
   * neither, the result is null, which callers take as "build a new object".
   */
  protected LibraryObject handleRef(DefinitionHolder dh, Element element, 
                                    AttributeDescription attribute)
    throws IfsException
  {
    LibraryObject lo = null;

    String refType = getCaseInsensitiveAttribute(element, "RefType");
    if (refType != null)
    {
      lo = handleRefType(dh, element, refType, attribute);
    }

    // if refType not supplied, fall back to the default refType
    if ((refType == null) && (attribute.getDefaultRefType() != null))
    {
      refType = attribute.getDefaultRefType();
      lo = handleRefType(dh, element, refType, attribute);
    }
    return lo;
  }

  /**
   * Matches Id, Path, Existing and ValueDefault in any case. Any other value is the attribute name
   * to search on, so RefType="Name" with text Report searches for Name = 'Report' in the class
   * domain.
   */
  protected LibraryObject handleRefType(DefinitionHolder dh, 
                                        Element element, String refType, 
                                        AttributeDescription attribute)
    throws IfsException
  {
    LibraryObject lo;
    if ("Id".equalsIgnoreCase(refType))
    {
      lo = handleIdRef(element, attribute.getDataType());
    }
    else if ("Path".equalsIgnoreCase(refType))
    {
      lo = handlePathRef(element, attribute);
    }
    else if ("Existing".equalsIgnoreCase(refType))
    {
      lo = handleExistingRef(dh, attribute);
    }
    else if ("ValueDefault".equalsIgnoreCase(refType))
    {
      lo = handleValueDefaultRef(element, attribute);
    }
    else
    {
      lo = handleSearchRef(element, attribute, refType);
    }

    return lo;
  }

  /**
   * Returns the value this attribute already has on the holder's update target, so an Update tag
   * must come before this element. It throws 12645 without a target and 12641 when the value is
   * null.
   */
  protected LibraryObject handleExistingRef(DefinitionHolder dh,
                                            AttributeDescription attribute)
    throws IfsException
  {
    LibraryObject existingObject;
    AttributeValue av;
    if (dh.updateLo == null)
    {
      throw new IfsException(12645, 
        new Object[] { attribute.getName() });
    }
    av = dh.updateLo.getAttribute(attribute.getName());
    existingObject = (LibraryObject)av.getObject(m_Session);
    if (existingObject == null)
    {
      throw new IfsException(12641,
        new Object[] { attribute.getName() });
    }
    return existingObject;
  }

  /**
   * The text names a value default in the session's collection. Its property value must be a
   * library object, or 12637 names the expected class domain and the actual class. An empty
   * element gives null.
   */
  protected LibraryObject handleValueDefaultRef(Element element,
                                            AttributeDescription attribute)
    throws IfsException
  {
    String vdName = readString(element);
    LibraryObject lo = null;

    if (vdName != null)
    {
      ValueDefault vd = (ValueDefault) 
                          m_Session.getValueDefaultCollection().
                          getItems(vdName);
      if (null == vd)
        throw new IfsException(12605,
          new Object[] { vdName });
          
      Object refObject = vd.getPropertyValue().getObject(m_Session);
      if (!(refObject instanceof LibraryObject))
      {
        throw new IfsException(12637, 
          new Object[] 
          { attribute.getClassDomain(), refObject.getClass().getName() });
      }
      lo = (LibraryObject)refObject;
    }
    return lo;
  }

  /**
   * "." means the current directory. Any other text is resolved by path against the Current_Path
   * base, and an empty element gives null.
   */
  protected PublicObject handlePathRef(Element element, 
                                       AttributeDescription attribute)
    throws IfsException
  {
    PublicObject po;
    String value = readString(element);
    if (value == null)
    {
      po = null;
    } 
    else if (value.equals("."))
    {
      // "." refers to the current directory
      po = m_FolderPathResolver.getCurrentDirectory();
    } 
    else
    {
      po = m_FolderPathResolver.findPublicObjectByPath(value);
    }
    return po;
  }

  /**
   * Finds exactly one object whose given attribute equals the element text. Class objects are
   * looked up by uppercase name in the session collection, and other classes through a Selector on
   * the class domain. Several matches throw 12644 and none throws 12605.
   */
  protected LibraryObject handleSearchRef(Element element,
                                       AttributeDescription attribute,
                                       String searchAttributeName)
    throws IfsException
  {
    LibraryObject lo = null;
    String value = readString(element);
    // Without a class domain there is no class to search, so the attribute name is reported
    // instead.
    if (attribute.getClassDomain() == null)
      throw new IfsException(12638,
        new Object[] { "IFS-12638-0-02", attribute.getName() });
      // blow up, we don't know how to resolve
    if (attribute.getClassDomain().equalsIgnoreCase("CLASSOBJECT"))
    {
      Collection coc = m_Session.getClassObjectCollection();
      lo = (LibraryObject)coc.getItems(value.toUpperCase().trim());
    }
    else
    {
      Selector selector = new Selector(m_Session);
      if (selector != null)
      {
        selector.setSearchClassname(attribute.getClassDomain().toUpperCase());
        selector.setSearchSelection(searchAttributeName.toUpperCase() + 
                                    " = '" + escapeQuotes(value) + "'");
      }
      if (selector.getItemCount() == 1)
      {
        lo = selector.getItems(0);
      }
      else if (selector.getItemCount() > 1)
      {
        // Error more than one object matched
        throw new IfsException(12644,
           new Object[] { value, attribute.getClassDomain() });
      }
    }

    if (lo == null)
    {
      // Handle search failure..
      throw new IfsException(12605,
        new Object[] { value });
    }
    return lo;
  }

  // Doubles single quotes so a value cannot end the quoted search literal.
  private static String escapeQuotes(String value)
  {
    // For example, O'Brien becomes O''Brien, which the search reads back as the original name.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * The element text is always read as a Long id (code 8). The datatype only chooses the session
   * lookup: directory, schema, system or public object, for both the scalar and the array codes.
   */
  protected LibraryObject handleIdRef(Element element,
                                      int datatype)
    throws IfsException
  {
    Long value = (Long)readNumber(element, 8);
    LibraryObject lo;
    lo = null;
    switch (datatype)
    {
      case 7:
      case 21:
        lo = m_Session.getDirectoryObject(value);
        break;
      case 9:
      case 23:
        lo = m_Session.getSchemaObject(value);
        break;
      case 10:
      case 24:
        lo = m_Session.getSystemObject(value);
        break;
      case 11:
      case 25:
        lo = m_Session.getPublicObject(value);
        break;
      default:
        throw new IfsException(9999,
          new Object[] { "IFS-9999-0-19" });
    }
    return lo;
  }

  /**
   * Returns the first child that is not a comment, processing instruction, entity, document type
   * or entity reference, and it must be an element. Text in that place, for example, throws 12631.
   * A childless node gives null.
   */
  protected static Element getFirstElementChild(Node element)
    throws IfsException
  {
    Node node;
    node = getFirstNodeChild(element);
    if (node != null && !(node instanceof Element))
    {
      throw new IfsException(12631,
        new Object[] { element.getNodeName() });
    }
    return (Element)node;
  }

  /**
   * Skips declarations and comments but not text, so callers can tell an element's text content
   * from its element children.
   */
  protected static Node getFirstNodeChild(Node element)
  {
    Node objectRootNode = element.getFirstChild();
    while (objectRootNode != null && 
          (objectRootNode instanceof Comment ||
           objectRootNode instanceof ProcessingInstruction ||
           objectRootNode instanceof Entity ||
           objectRootNode instanceof DocumentType ||
           objectRootNode instanceof EntityReference))
    {
      objectRootNode = objectRootNode.getNextSibling();
    }
    return objectRootNode;
  }

  /**
   * Skips only comments and processing instructions, a narrower set than getFirstNodeChild. Any
   * text or other node between element siblings throws 12631.
   */
  protected static Element getNextElementSibling(Node element)
    throws IfsException
  {
    Node nextNode = element.getNextSibling();
    while (nextNode != null && 
          (nextNode instanceof Comment || 
           nextNode instanceof ProcessingInstruction))
    {
      nextNode = nextNode.getNextSibling();
    }
    if (nextNode == null)
    {
      return null;
    }
    if (nextNode instanceof Element)
    {
      return (Element)nextNode;
    }
    else
    {
      throw new IfsException(12631,
        new Object[] { element.getNodeName() });
    }
  }

  /**
   * Allows at most one child element. The result may be null when there are none, and a second
   * element throws 12632.
   */
  private static Element checkOnlyChild(Node element)
    throws IfsException
  {
    Element child;
    child = getFirstElementChild(element);
    if (child != null && getNextElementSibling(child) != null)
    {
      throw new IfsException(12632,
        new Object[] { "1", element });
    }
    return child;
  }

  /**
   * Returns the first attribute whose name matches ignoring case, so Existing and EXISTING are the
   * same. An empty value is returned as null, which makes attr="" act like a missing attribute.
   */
  protected static String getCaseInsensitiveAttribute(Element element,
    String attributeName)
  {
    NamedNodeMap nnm = element.getAttributes();
    String value = null;
    if (nnm != null)
    {
      for (int ii=0; ii<nnm.getLength() && value == null; ++ii)
      {
        Attr attribute = (Attr)nnm.item(ii);
        if (attributeName.equalsIgnoreCase(attribute.getName()))
        {
          value = attribute.getValue();
        }
      }
    }
    if (value != null && value.equals(""))
    {
      value = null;
    }
    return value;
  }
  /**
   * No Action attribute means Add. Add and Remove are matched ignoring case, and any other value
   * throws 12620.
   */
  protected static boolean checkAction(Element element)
    throws IfsException
  {
    boolean addProperty = true;
    String value = getCaseInsensitiveAttribute(element, "Action");
    if (value != null)
    {
      if (value.equalsIgnoreCase("Remove"))
      {
        addProperty = false;
      }
      else if (!value.equalsIgnoreCase("Add"))
      {
        throw new IfsException(12620,
          new Object[] { value });
      }
    }
    return addProperty;
  }

  /**
   * When the target has no content, whether it is a new object (null) or a document without
   * content, a content definition with no content, path, reader or stream is dropped. Documents
   * that already have content keep the definition as given.
   */
  protected void ensureLegalPublicObjectDefinition(PublicObjectDefinition pod, 
    LibrarySession session, PublicObject objectForUpdate)
    throws IfsException
  {
    ContentObject contentObj = null;
    // Determine if document has content
    if (objectForUpdate != null 
        && objectForUpdate instanceof Document)
    {
      Document doc = (Document)objectForUpdate;
      contentObj = doc.getContentObject();
    }
    // Examine the DocumentDefinition provided
    if (pod != null && pod instanceof DocumentDefinition)
    {
      DocumentDefinition docdef = (DocumentDefinition)pod;
      ContentObjectDefinition codef = docdef.getContentObjectDefinition();
      // If the document has no content then and the DocumentDefinition
      // has an empty ContentObjectDefinition then modify the definition
      // to remove this empty ContentObjectdefinitionbefore updating the
      // document
      if (contentObj == null && codef != null &&
          (codef.getContent() == null && codef.getContentPath() == null &&
           codef.getContentReader() == null && codef.getContentStream() == null))
      {
        docdef.setContentObjectDefinition(null);
      }
    }
  }

  /**
   * Trims and lowercases the name before the lookup, so " String_Array" gives 16. Null or empty
   * gives -1, which readValue reads as text, and an unknown name throws 12635.
   */
  protected static int getDatatypeFromName(String type)
    throws IfsException
  {
    int datatype;
    if (type == null || type.equals(""))
      datatype = -1;
    else
    {
      type = type.toLowerCase().trim();
      Number typeNumber = (Number)m_DataTypeLookup.get(type);
      if (typeNumber == null)
        throw new IfsException(12635,
          new Object[] { type, "Datatype"});
      datatype = typeNumber.intValue();
    }
    return datatype;
  }


  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  
  /**
   * Handles a TemplateDefinition tag. Its one child element is parsed as a definition, with the
   * tag as class, and stored as the template's definition instead of being created.
   */
  static final class TemplateTagHandler extends SpecialCaseTagHandler
  {
    static Class templateDefinitionClass;

    public TemplateTagHandler() {
      super((templateDefinitionClass == null) ?
            (templateDefinitionClass = loadClass("oracle.ifs.beans.TemplateDefinition")) :
            templateDefinitionClass, "TemplateDefinition");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      TemplateDefinition td = (TemplateDefinition)dh.lod;
      Element templateRoot = SimpleXmlParserImpl.checkOnlyChild(element);
      AttributeDescription attribute = 
        new AttributeDescription("TemplateDefinition",
                                 11,
                                 "PublicObject");
      // The template's own holder is passed as parent and the attribute's class domain is
      // PublicObject, so Existing checks and nested references behave as for a public object
      // attribute.
      DefinitionHolder templateDh =
        sxpi.createDefinition(templateRoot, dh, attribute, true);
      if (templateDh != null)
      {
        // A property bundle template never becomes an object that could take putPropertyValue, so
        // properties collected from its Properties tag are folded into the definition itself.
        if (templateDh.lod instanceof PropertyBundleDefinition)
        {
          PropertyBundleDefinition pbd = (PropertyBundleDefinition)
            templateDh.lod;
          for (int ii = 0; ii < templateDh.addedProperties.size(); ii++)
          {
            pbd.addPropertyDefinition((PropertyDefinition)templateDh.
              addedProperties.elementAt(ii));
          }
        }
        td.setDefinition(templateDh.lod);
      }
    }

    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

  }
/**
 * This class handles the <Password> tag for ds users.
 */
static final class PasswordTagHandler extends SpecialCaseTagHandler
{
    /**
     * Cached class used to register this handler for directory user definitions. The other
     * handlers use the same lazy pattern.
     */
    static Class directoryUserDefinitionClass;

    public PasswordTagHandler() {
        super((directoryUserDefinitionClass == null) ?
                (directoryUserDefinitionClass = loadClass("oracle.ifs.beans.DirectoryUserDefinition")) :
                directoryUserDefinitionClass, "Password");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
            ClassObject co, Element element)
        throws IfsException
    {
        // Only stored here. createObject passes the password to the credential manager after the
        // user object exists.
        dh.password = sxpi.readString(element);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
  
  /**
   * Handles FolderPath for public objects. The text is a path by default, since the default
   * reference type is Path, and the folder found is remembered for createObject to file the object
   * into.
   */
  static final class FolderPathTagHandler extends SpecialCaseTagHandler
  {
    static Class publicObjectDefinitionClass;

    public FolderPathTagHandler() {
      super((publicObjectDefinitionClass == null) ?
            (publicObjectDefinitionClass = loadClass("oracle.ifs.beans.PublicObjectDefinition")) :
            publicObjectDefinitionClass, "FolderPath");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      PublicObjectDefinition pod = (PublicObjectDefinition)dh.lod;
      LibraryObject folder = sxpi.handleRef(dh, element,
              new AttributeDescription("FolderPath",
              11, "FOLDER", "Path"));
      // An empty FolderPath is allowed and changes nothing. A non-empty path that resolves to
      // nothing throws 12640.
      if (folder == null)
      {
        String path = sxpi.readString(element);
        if (path != null && !"".equals(path))
        {
          throw new IfsException(
            12640,
            new Object[] { path });
        }
      }
      else if (folder instanceof Folder)
      {
        dh.parentFolder = (Folder)folder;
      }
      else
      {
        throw new IfsException(12637, 
            new Object[] { "FOLDER", folder.getClassObject().getName() });
      } 
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Update: the element refers to the object to update, by Id unless RefType says
   * otherwise. It must come before children that use Existing, because they read the update target
   * while the children are processed.
   */
  static final class UpdateTagHandler extends SpecialCaseTagHandler
  {
    static Class libraryObjectDefinitionClass;

    public UpdateTagHandler() {
      super((libraryObjectDefinitionClass == null) ?
            (libraryObjectDefinitionClass = loadClass("oracle.ifs.beans.LibraryObjectDefinition")) :
            libraryObjectDefinitionClass, "Update");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      LibraryObject lo;
      int datatype;
      AttributeDescription ad;
      LibraryObjectDefinition lod = dh.lod;
      // The reference datatype follows the definition kind: directory 7, public 11, schema 9,
      // system 10, and 11 when none of these match. It picks the session lookup for an Id
      // reference.
      if (lod instanceof DirectoryObjectDefinition)
      {
        datatype = 7;
      }
      else if (lod instanceof PublicObjectDefinition)
      {
        datatype = 11;
      }
      else if (lod instanceof SchemaObjectDefinition)
      {
        datatype = 9;
      }
      else if (lod instanceof SystemObjectDefinition)
      {
        datatype = 10;
      }
      else
      {
        datatype = 11;
      }
      ad = new AttributeDescription("Update", datatype, 
             lod.getClassObject().getName(), "Id");
      lo = sxpi.handleRef(dh, element, ad);
      if (lo == null)
      {
        throw new IfsException(12641, 
          new Object[]  { sxpi.readString(element) });
      }
      dh.updateLo = lo;
    }

    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

  }

  /**
   * Handles Format on document definitions. It uses reference datatype 10 with class domain FORMAT
   * and no default reference type, so without RefType a nested format object would be built from
   * the element.
   */
  static class FormatTagHandler extends SpecialCaseTagHandler
  {
    static Class documentDefinitionClass;

    public FormatTagHandler() {
      super((documentDefinitionClass == null) ?
            (documentDefinitionClass = loadClass("oracle.ifs.beans.DocumentDefinition")) :
            documentDefinitionClass, "Format");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      DocumentDefinition dod = (DocumentDefinition)dh.lod;
      LibraryObject format = sxpi.readLibraryObject(dh, element, 
                                new AttributeDescription("FORMAT", 
                                10, "FORMAT"));
      // A reference that does not resolve to a Format is rejected with 12637 and the actual class
      // name.
      if (format instanceof Format)
      {
        dod.setFormat((Format)format);
      }
      else
      {
        throw new IfsException(
          12637,
          new Object[] { "Format", format.getClassObject().getName() });
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Media on document definitions in the same way as Format: a system-object reference in
   * the MEDIA class domain that must resolve to a Media.
   */
  static class MediaTagHandler extends SpecialCaseTagHandler
  {
    static Class documentDefinitionClass;

    public MediaTagHandler() {
      super((documentDefinitionClass == null) ?
            (documentDefinitionClass = loadClass("oracle.ifs.beans.DocumentDefinition")) :
            documentDefinitionClass, "Media");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      DocumentDefinition dod = (DocumentDefinition)dh.lod;
      LibraryObject media = sxpi.readLibraryObject(dh, element,
                              new AttributeDescription("MEDIA", 
                              10, "MEDIA"));
      if (media instanceof Media)
      {
        dod.setMedia((Media)media);
      }
      else
      {
        throw new IfsException(
          12637,
          new Object[] { "Media", media.getClassObject().getName() });
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Content. An explicit RefType makes the document share the content of another document.
   * Otherwise the element's own text becomes the content.
   */
  static class ContentTagHandler extends SpecialCaseTagHandler
  {
    static Class documentDefinitionClass;

    public ContentTagHandler() {
      super((documentDefinitionClass == null) ?
            (documentDefinitionClass = loadClass("oracle.ifs.beans.DocumentDefinition")) :
            documentDefinitionClass, "Content");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      DocumentDefinition dod = (DocumentDefinition)dh.lod;
      LibraryObject lo;
      AttributeDescription ad =
        new AttributeDescription("CONTENT", 
          11, "DOCUMENT");
      // No default reference type is given, so handleRef returns null unless RefType is present,
      // and plain text falls through to inline content.
      lo = sxpi.handleRef(dh, element, ad);
      if (lo != null)
      {
        if (lo instanceof Document)
        {
          dod.setSharedContentObject(((Document)lo).getContentObject(), lo);
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "Document", lo.getClassObject().getName() });
        }
      }
      else
      {
        // If we can't resolve an existing document assume that the contents
        // are inline.
        Node node;
        // Only the first non-declaration child is used, and it must be text or CDATA. An empty
        // Content element sets nothing.
        node = SimpleXmlParserImpl.getFirstNodeChild(element);
        if (node != null)
        {
          if (!(node instanceof CharacterData))
          {
            throw new IfsException(12636,
              new Object[] { element.getTagName(), node.getClass().getName(),
                             "CharacterData" });
          }
          dod.setContent(((CharacterData)node).getData());

          Hashtable options = sxpi.getOptions();
          // The Language option, when present, is applied to every inline content document of this
          // parse.
          String language  = (options != null) ? (String) options.get("Language") : null;
          if (language != null)
          {
            dod.setLanguage (language);
          }
  
          // The parser's declared encoding is an IANA name and is converted to a Java charset
          // name. If the conversion finds nothing, no character set is set, and with no encoding
          // at all "UTF8" is used.
          String ianaCharset = sxpi.m_Parser.m_CharacterEncoding;
  
          if (ianaCharset != null)
          {
            // convert the IANA Charset name to a Java Charset name
            NLSLocale nlsLocale = NLSLocale.getInstance ();
  
            String javaCharset = nlsLocale.getJavaCharset(NLSLocale.IANA, 
                                                          ianaCharset);
  
            // establish the Java charSet of this DocumentDefinintion
            if (javaCharset != null)
               dod.setCharacterSet (javaCharset);
          }
          else
          {
            dod.setCharacterSet("UTF8");
          }
        }
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Datatype on attribute definitions: the type name is converted to its code and stored
   * as DATATYPE. An empty element leaves the datatype unset.
   */
  static class DataTypeTagHandler extends SpecialCaseTagHandler
  {
    static Class attributeDefinitionClass;

    public DataTypeTagHandler() {
      super((attributeDefinitionClass == null) ?
            (attributeDefinitionClass = loadClass("oracle.ifs.beans.AttributeDefinition")) :
            attributeDefinitionClass, "Datatype");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      AttributeDefinition ad = (AttributeDefinition)dh.lod;
      String typeName = sxpi.readString(element);
      int datatype = SimpleXmlParserImpl.getDatatypeFromName(typeName);
      if (datatype == -1)
      {
        // No datatype given; leave it unset.
        return;
      }
      ad.setAttribute("DATATYPE", AttributeValue.newAttributeValue(datatype));
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles ACCESSLEVEL on permission bundles. The permission name table is shared by all
   * instances of this class and built on first use.
   */
  static class PermissionBundleHandler extends SpecialCaseTagHandler
  {
    private String  m_Tag;
    private static Hashtable  m_PermissionsLookup = null;
    static Class permissionBundleDefinitionClass;

    /**
     * Maps each standard permission name, lowercased and in the default localizer's language, to
     * its bit value. The names and values arrays are read pairwise by index.
     */
    private static void initialize(SimpleXmlParserImpl sxpi)
      throws IfsException
    {
      String[] permissionNames = 
        AccessLevel.getAllDefinedStandardPermissionNames(Localizer.getDefault());
      long[] permissions = AccessLevel.getAllDefinedStandardPermissions();
      Hashtable lookup = new Hashtable(permissions.length * 2);
      for (int ii=0; ii<permissions.length; ++ii)
      {
        lookup.put(permissionNames[ii].toLowerCase(),
                                new Long(permissions[ii]));
      }
      m_PermissionsLookup = lookup;
    }

    public PermissionBundleHandler(String tag) 
    { 
      super((permissionBundleDefinitionClass == null) ?
            (permissionBundleDefinitionClass = loadClass("oracle.ifs.beans.PermissionBundleDefinition")) :
            permissionBundleDefinitionClass, tag); 
      m_Tag = tag;
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      PermissionBundleDefinition pbd = (PermissionBundleDefinition)dh.lod;
      if (m_Tag == "ACCESSLEVEL")
      {
        handleAccessLevelTag(sxpi, pbd, element);
      }
    }

    /**
     * Each child tag names a permission, in any case, and its boolean enables it. False, an empty
     * element or anything not true disables it. Unknown names throw 12639. Permissions not listed
     * keep the state of a new AccessLevel.
     */
    private void handleAccessLevelTag(SimpleXmlParserImpl sxpi,
                                     PermissionBundleDefinition pbd,
                                     Element element)
      throws IfsException
    {
      AccessLevel accessLevel;
    
      accessLevel = new AccessLevel();
      if (m_PermissionsLookup == null)
      {
        initialize(sxpi);
      }

      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        String permissionName = arrayElement.getTagName();
        Boolean value = sxpi.readBoolean(arrayElement);
        Long permission = (Long)m_PermissionsLookup.get(permissionName.toLowerCase());
        if (permission == null)
        {
          throw new IfsException(12639,
            new Object[] { permissionName});
        }
        else if (value != null && value.booleanValue())
        {
          accessLevel.enableStandardPermission(permission.longValue());
        }
        else
        {
          accessLevel.disableStandardPermission(permission.longValue());
        }
      }
      pbd.setAccessLevel(accessLevel);
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles ACEs on access control lists. Each child element is parsed as a definition named by
   * its tag, must be an access control entry definition, and is added to the list in document
   * order.
   */
  static class ACESTagHandler extends SpecialCaseTagHandler
  {
    static Class accessControlListDefinitionClass;

    public ACESTagHandler() {
      super((accessControlListDefinitionClass == null) ?
            (accessControlListDefinitionClass = loadClass("oracle.ifs.beans.AccessControlListDefinition")) :
            accessControlListDefinitionClass, "ACEs");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      AccessControlListDefinition acld = (AccessControlListDefinition)dh.lod;
      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        AccessControlEntryDefinition childAced;
        // An empty child gives a holder without a definition, so the check below sees null and the
        // class lookup in the error branch cannot succeed.
        LibraryObjectDefinition childLod =
          sxpi.createDefinition(arrayElement, dh, null, true).lod;
        Hashtable options = sxpi.getOptions();
        if (childLod instanceof AccessControlEntryDefinition)
        {
           childAced = (AccessControlEntryDefinition)childLod;
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "ACCESSCONTROLENTRY", 
                           childLod.getClassObject().getName() });
        }
        // With the option set to Boolean.TRUE, an entry without a grantee is given the session's
        // own directory user.
        if (options != null && 
            Boolean.TRUE.equals(options.get(SimpleXmlParserImpl.ACE_HACK_OPTION)) &&
            childAced.getGrantee() == null)
        {
          childAced.setGrantee(co.getSession().getDirectoryUser());
        }
        acld.addAceDefinition(childAced);
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles ACCESSLEVEL, GRANTEE and PERMISSIONBUNDLES inside an access control entry. One
   * instance is registered per tag, and m_Tag holds the literal it was registered with.
   */
  static class AccessControlEntryHandler extends SpecialCaseTagHandler
  {
    private String  m_Tag;
    private static Hashtable  m_PermissionsLookup = null;

    static Class accessControlEntryDefinitionClass;

    /**
     * Builds the same lowercase permission-name table as the permission bundle handler, but it is
     * kept in this class's own static field.
     */
    private static void initialize(SimpleXmlParserImpl sxpi)
      throws IfsException
    {
      String[] permissionNames = 
        AccessLevel.getAllDefinedStandardPermissionNames(Localizer.getDefault());
      long[] permissions = AccessLevel.getAllDefinedStandardPermissions();
      Hashtable lookup = new Hashtable(permissions.length * 2);
      for (int ii=0; ii<permissions.length; ++ii)
      {
        lookup.put(permissionNames[ii].toLowerCase(),
                                new Long(permissions[ii]));
      }
      m_PermissionsLookup = lookup;
    }

    public AccessControlEntryHandler(String tag) 
    { 
      super((accessControlEntryDefinitionClass == null) ?
            (accessControlEntryDefinitionClass = loadClass("oracle.ifs.beans.AccessControlEntryDefinition")) :
            accessControlEntryDefinitionClass, tag);
      m_Tag = tag;
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      AccessControlEntryDefinition aced = (AccessControlEntryDefinition)dh.lod;

      if (m_Tag == "ACCESSLEVEL")
      {
        handleAccessLevelTag(sxpi, aced, element);
      }
      else if (m_Tag == "GRANTEE")
      {
        handleGranteeTag(sxpi, dh, aced, co, element);
      }
      else if (m_Tag == "PERMISSIONBUNDLES")
      {
        handlePermissionBundlesTag(sxpi, dh, aced, element);
      }
    }

    /**
     * The grantee is read with the class's effective GRANTEE attribute description, so its class
     * domain and default reference type decide how the text is resolved or what nested object is
     * built.
     */
    private void handleGranteeTag(SimpleXmlParserImpl sxpi,
                                  DefinitionHolder dh,
                                  AccessControlEntryDefinition aced,
                                  ClassObject co,
                                  Element element)
      throws IfsException
    {
      AttributeDescription ad;
      DirectoryObject dobj;
      
      ad =  new AttributeDescription(
                  co.getEffectiveClassAttributes("GRANTEE") );

      dobj = (DirectoryObject)sxpi.readLibraryObject(dh, element, ad);
      aced.setGrantee(dobj);
    }

    /**
     * Same permission reading as for permission bundles. The result is set as the entry's distinct
     * access level.
     */
    private void handleAccessLevelTag(SimpleXmlParserImpl sxpi,
                                     AccessControlEntryDefinition aced,
                                     Element element)
      throws IfsException
    {
      AccessLevel accessLevel;
    
      accessLevel = new AccessLevel();
      if (m_PermissionsLookup == null)
      {
        initialize(sxpi);
      }

      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        String permissionName = arrayElement.getTagName();
        Boolean value = sxpi.readBoolean(arrayElement);
        Long permission = (Long)m_PermissionsLookup.get(permissionName.toLowerCase());
        if (permission == null)
        {
          throw new IfsException(12639,
            new Object[] { permissionName});
        }
        else if (value != null && value.booleanValue())
        {
          accessLevel.enableStandardPermission(permission.longValue());
        }
        else
        {
          accessLevel.disableStandardPermission(permission.longValue());
        }
      }
      aced.setDistinctAccessLevel(accessLevel);
    }

    /**
     * Each child element is a permission bundle reference. Its default is a NAME search, so an
     * element with text Read finds the bundle whose NAME is 'Read'.
     */
    private void handlePermissionBundlesTag(SimpleXmlParserImpl sxpi,
                                            DefinitionHolder dh,
                                            AccessControlEntryDefinition aced,
                                            Element element)
      throws IfsException
    {
      AttributeDescription ad;
 
      ad = new AttributeDescription("PB",
                                    11,
                                    "PERMISSIONBUNDLE", "NAME");

      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        aced.addPermissionBundle( (PermissionBundle)sxpi.handleRef(dh, arrayElement, ad) );
      }

    }

    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Options. Each child element holds a name element and a value element and becomes one
   * setOption call on the definition.
   */
  static class OptionsTagHandler extends SpecialCaseTagHandler
  {

    static Class libraryObjectDefinitionClass;

    public OptionsTagHandler() {
      super((libraryObjectDefinitionClass == null) ?
            (libraryObjectDefinitionClass = loadClass("oracle.ifs.beans.LibraryObjectDefinition")) :
            libraryObjectDefinitionClass, "Options");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        readOption(sxpi, dh, arrayElement);
      }
    }

    private void readOption(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
                            Element element)
      throws IfsException
    {
      String name;
      Element nameChild;
      Element valueChild;
      int datatype;
      Object value;

      // A NAME tag first means name then value. Otherwise the first element is taken as the value
      // and the next as the name, whatever its tag. Missing either throws 12632.
      nameChild = getFirstElementChild(element);
      LibraryObjectDefinition lod = dh.lod;
      if (nameChild == null)
      {
        throw new IfsException(12632, 
          new Object[] { "2", element });
      }
      if ("NAME".equalsIgnoreCase(nameChild.getTagName()))
      {
        valueChild = getNextElementSibling(nameChild);
      }
      else
      {
        valueChild = nameChild;
        nameChild = getNextElementSibling(valueChild);
      }
      if (valueChild == null || nameChild == null)
      {
        throw new IfsException(12632, 
          new Object[] { "2", element });
      }
      name = sxpi.readString(nameChild);
      // The datatype is an attribute of the value element,
      // i.e. <VALUE Datatype="String">
      datatype = SimpleXmlParserImpl.getDatatypeFromName(
                   SimpleXmlParserImpl.getCaseInsensitiveAttribute(valueChild, "Datatype"));
      value = sxpi.readValue(dh, valueChild,
                             new AttributeDescription("VALUE", datatype));
      lod.setOption(name, value);
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Attributes on class definitions. Each child is parsed as an attribute definition and
   * added in document order, and any other kind throws 12637.
   */
  static class AttributesTagHandler extends SpecialCaseTagHandler
  {
    static Class classObjectDefinitionClass;

    public AttributesTagHandler() {
      super((classObjectDefinitionClass == null) ?
            (classObjectDefinitionClass = loadClass("oracle.ifs.beans.ClassObjectDefinition")) :
            classObjectDefinitionClass, "Attributes");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      ClassObjectDefinition cod = (ClassObjectDefinition)dh.lod;

      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        AttributeDefinition childAd;
        LibraryObjectDefinition childLod =
                sxpi.createDefinition(arrayElement, dh, null, true).lod;
        if (childLod instanceof AttributeDefinition)
        {
          // An attribute definition that was given a VALUEDOMAIN is also marked as value-domain
          // validated.
          if (childLod.getAttribute("VALUEDOMAIN") != null)
          {
            childLod.setAttribute("VALUEDOMAINVALIDATED",
              AttributeValue.newAttributeValue(true));
          }
          childAd = (AttributeDefinition)childLod;
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "ATTRIBUTE", childLod.getClassObject().getName() });
        }
        cod.addAttributeDefinition(childAd);
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles VDomainValue on value domain definitions. The value is read with its Datatype and
   * stored through a ValueDomainPropertyBundle public object that is created right away, while
   * parsing.
   */
  static class ValueDomainValueTagHandler extends SpecialCaseTagHandler
  {
    private static Hashtable  m_DomainTypeLookup = new Hashtable(10);
 
    static Class valueDomainDefinitionClass;

    public ValueDomainValueTagHandler() {
      super((valueDomainDefinitionClass == null) ?
            (valueDomainDefinitionClass = loadClass("oracle.ifs.beans.ValueDomainDefinition")) :
            valueDomainDefinitionClass, "VDomainValue");
    }

    /**
     * Domain type names and their codes, matched in lowercase by getDomaintypeFromName and used by
     * the switch in parseElement.
     */
    static
    {
      m_DomainTypeLookup.put("enumerated",           new Long(0));
      m_DomainTypeLookup.put("exclusive_maximum",    new Long(6));
      m_DomainTypeLookup.put("exclusive_minimum",    new Long(5));
      m_DomainTypeLookup.put("exclusive_range",      new Long(4));
      m_DomainTypeLookup.put("maximum",              new Long(3));
      m_DomainTypeLookup.put("minimum",              new Long(2));
      m_DomainTypeLookup.put("range",                new Long(1));
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      ValueDomainDefinition vdd = (ValueDomainDefinition)dh.lod;
      int datatype, domaintype;
      String type = SimpleXmlParserImpl.getCaseInsensitiveAttribute(element, "Datatype");
      datatype = SimpleXmlParserImpl.getDatatypeFromName(type);
      String domain = SimpleXmlParserImpl.getCaseInsensitiveAttribute(element, "Domaintype");
      domaintype = getDomaintypeFromName(domain);
      Object value = sxpi.readValue(dh, element,
                             new AttributeDescription("VDOMAINVALUE", datatype));
      // Both Datatype and Domaintype must be present and the value non-empty. Otherwise nothing is
      // created and the definition is left unchanged.
      if ((value != null) && (domain != null) && (type != null))
      {
        ValueDomainPropertyBundleDefinition vdpbd =
          new ValueDomainPropertyBundleDefinition();
        switch(domaintype)
        {
          case 0: // enumerated
            setEnumeratedValues(datatype, vdpbd, value);
            break;
          case 1: // range
            setValueRange(datatype, vdpbd, value);
            break;
          case 2: // minimum
            setMinValue(datatype, vdpbd, value);
            break;
          case 3: //maximum
            setMaxValue(datatype, vdpbd, value);
            break;
          case 4: // exclusive_range
            setExclusiveValueRange(datatype, vdpbd, value);
            break;
          case 5: // exclusive_minimum
            setExclusiveMinValue(datatype, vdpbd, value);
            break;
          case 6: // exclusive_maximum
            setExclusiveMaxValue(datatype, vdpbd, value);
            break;
        }
        // The bundle is created at once, so it is stored even if the enclosing object later fails
        // to be created.
        ValueDomainPropertyBundle vdpb = (ValueDomainPropertyBundle)
          co.getSession().createPublicObject(vdpbd);
        vdd.setAttribute("VALUEDOMAINPROPERTYBUNDLE",
          AttributeValue.newAttributeValue(vdpb));
      }
    }

    /**
     * Only scalar date (1), double (3), integer (4) and long (8) values set a maximum. Other
     * datatypes leave it unset without error.
     */
    private void setMaxValue(int datatype, ValueDomainPropertyBundleDefinition vdpbd,
                             Object value)
                             throws IfsException
    {
      switch(datatype)
      {
        case 1:
          vdpbd.setMaximumValue((java.util.Date)value);
          break;
        case 3:
          vdpbd.setMaximumValue(((Double)value).doubleValue());
          break;
        case 4:
          vdpbd.setMaximumValue(((Integer)value).intValue());
          break;
        case 8:
          vdpbd.setMaximumValue(((Long)value).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Same scalar codes as setMaxValue, setting the minimum. Other types are left unset.
     */
    private void setMinValue(int datatype, ValueDomainPropertyBundleDefinition vdpbd,
                             Object value)
                             throws IfsException
    {
      switch(datatype)
      {
        case 1:
          vdpbd.setMinimumValue((java.util.Date)value);
          break;
        case 3:
          vdpbd.setMinimumValue(((Double)value).doubleValue());
          break;
        case 4:
          vdpbd.setMinimumValue(((Integer)value).intValue());
          break;
        case 8:
          vdpbd.setMinimumValue(((Long)value).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Exclusive maximum for scalar date, double, integer and long. Other types are ignored.
     */
    private void setExclusiveMaxValue(int datatype,
                                      ValueDomainPropertyBundleDefinition vdpbd,
                                      Object value)
                                      throws IfsException
    {
      switch(datatype)
      {
        case 1:
          vdpbd.setExclusiveMaximumValue((java.util.Date)value);
          break;
        case 3:
          vdpbd.setExclusiveMaximumValue(
                           ((Double)value).doubleValue());
          break;
        case 4:
          vdpbd.setExclusiveMaximumValue(((Integer)value).intValue());
          break;
        case 8:
          vdpbd.setExclusiveMaximumValue(((Long)value).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Exclusive minimum for scalar date, double, integer and long. Other types are ignored.
     */
    private void setExclusiveMinValue(int datatype,
                                      ValueDomainPropertyBundleDefinition vdpbd,
                                      Object value)
                                      throws IfsException
    {
      switch(datatype)
      {
        case 1:
          vdpbd.setExclusiveMinimumValue((java.util.Date)value);
          break;
        case 3:
          vdpbd.setExclusiveMinimumValue(
                           ((Double)value).doubleValue());
          break;
        case 4:
          vdpbd.setExclusiveMinimumValue(((Integer)value).intValue());
          break;
        case 8:
          vdpbd.setExclusiveMinimumValue(((Long)value).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Enumerations take array values: date, string, integer, long and the four object array codes.
     * Double (17) and boolean (19) arrays are not matched and set nothing.
     */
    private void setEnumeratedValues(int datatype,
                                     ValueDomainPropertyBundleDefinition vdpbd,
                                     Object value)
                                     throws IfsException
    {
      switch (datatype)
      {
        case 15:
          vdpbd.setEnumeratedValues((java.util.Date[])value);
          break;
        case 16:
          vdpbd.setEnumeratedValues((String[])value);
          break;
        case 18:
          vdpbd.setEnumeratedValues((Integer[])value);
          break;
        case 21:
          vdpbd.setEnumeratedValues((DirectoryObject[])value);
          break;
        case 22:
          vdpbd.setEnumeratedValues((Long[])value);
          break;
        case 23:
          vdpbd.setEnumeratedValues((SchemaObject[])value);
          break;
        case 24:
          vdpbd.setEnumeratedValues((SystemObject[])value);
          break;
        case 25:
          vdpbd.setEnumeratedValues((PublicObject[])value);
          break;
        default:
          break;
      }
    }

    /**
     * Only the first two array items are used, as the lower and upper bounds. For example,
     * Datatype="Integer_Array" with children 1 and 10 gives the range 1 to 10. Extra items are
     * ignored. Only the array types 15, 17, 18 and 22 set anything here. Scalar types leave the
     * range unset.
     */
    private void setValueRange(int datatype,
                               ValueDomainPropertyBundleDefinition vdpbd,
                               Object value)
                               throws IfsException
    {
      // For scalar values range stays null, but those datatypes reach the default branch, so the
      // array is never indexed.
      Object[] range = (value instanceof Object[]) ? (Object[])value : null;
      switch (datatype)
      {
        case 15:
        vdpbd.setValueRange((java.util.Date)range[0], (java.util.Date)range[1]);
          break;
        case 17:
          vdpbd.setValueRange(((Double)range[0]).doubleValue(),
                              ((Double)range[1]).doubleValue());
          break;
        case 18:
          vdpbd.setValueRange(((Integer)range[0]).intValue(),
                              ((Integer)range[1]).intValue());
          break;
        case 22:
          vdpbd.setValueRange(((Long)range[0]).longValue(),
                              ((Long)range[1]).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Same as setValueRange but with exclusive bounds: the first two items of a date, double,
     * integer or long array.
     */
    private void setExclusiveValueRange(int datatype,
                                        ValueDomainPropertyBundleDefinition vdpbd,
                                        Object value)
                                        throws IfsException
    {
      Object[] range = (value instanceof Object[]) ? (Object[])value : null;
      switch(datatype)
      {
        case 15:
          vdpbd.setExclusiveValueRange((java.util.Date)range[0],
                                              (java.util.Date)range[1]);
          break;
        case 17:
          vdpbd.setExclusiveValueRange(
                           ((Double)range[0]).doubleValue(),
                           ((Double)range[1]).doubleValue());
          break;
        case 18:
          vdpbd.setExclusiveValueRange(((Integer)range[0]).intValue(),
                           ((Integer)range[1]).intValue());
          break;
        case 22:
          vdpbd.setExclusiveValueRange(((Long)range[0]).longValue(),
                           ((Long)range[1]).longValue());
          break;
        default:
          break;
      }
    }

    /**
     * Trims and lowercases the name, so " Range" gives 1. Null or empty gives -1, and an unknown
     * name throws 12635.
     */
    protected static int getDomaintypeFromName(String type)
      throws IfsException
    {
      int domaintype;
      if (type == null || type.equals(""))
      {
        domaintype = -1;
      }
      else
      {
        type = type.toLowerCase().trim();
        Number typeNumber = (Number)m_DomainTypeLookup.get(type);
        if (typeNumber == null)
        {
          throw new IfsException(12635,
            new Object[] { type, "Domaintype"});
        }
        domaintype = typeNumber.intValue();
      }
      return domaintype;
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles VDValue on value default definitions. The value is read with its Datatype, put into a
   * ValueDefaultPropertyBundle public object created right away, and linked to the definition.
   */
  static class ValueDefaultValueTagHandler extends SpecialCaseTagHandler
  {
    static Class valueDefaultDefinitionClass;

    public ValueDefaultValueTagHandler() {
      super((valueDefaultDefinitionClass == null) ?
            (valueDefaultDefinitionClass = loadClass("oracle.ifs.beans.ValueDefaultDefinition")) :
            valueDefaultDefinitionClass, "VDValue");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh, ClassObject co, Element element) throws IfsException
    {
      ValueDefaultDefinition vdd = (ValueDefaultDefinition)dh.lod;
      int datatype;
      String type = SimpleXmlParserImpl.getCaseInsensitiveAttribute(element, "Datatype");
      datatype = SimpleXmlParserImpl.getDatatypeFromName(type);
      Object value = sxpi.readValue(dh, element,
                             new AttributeDescription("VDVALUE", datatype));
      if (value != null)
      {
        ValueDefaultPropertyBundleDefinition vdpbd =
          new ValueDefaultPropertyBundleDefinition();
        // Scalars are passed unboxed and arrays with their typed array class. Codes not listed,
        // such as -1, leave the bundle without a value.
        switch(datatype)
        {
          case 2:
            vdpbd.setValue((String)value);
            break;
          case 5:
            vdpbd.setValue(((Boolean)value).booleanValue());
            break;
          case 1:
            vdpbd.setValue((java.util.Date)value);
            break;
          case 3:
            vdpbd.setValue(((Double)value).doubleValue());
            break;
          case 4:
            vdpbd.setValue(((Integer)value).intValue());
            break;
          case 8:
            vdpbd.setValue(((Long)value).longValue());
            break;
          case 7:
            vdpbd.setValue((DirectoryObject)value);
            break;
          case 9:
            vdpbd.setValue((SchemaObject)value);
            break;
          case 10:
            vdpbd.setValue((SystemObject)value);
            break;
          case 11:
            vdpbd.setValue((PublicObject)value);
            break;
          case 16:
            vdpbd.setValue((String[])value);
            break;
          case 19:
            vdpbd.setValue((Boolean[])value);
            break;
          case 15:
            vdpbd.setValue((java.util.Date[])value);
            break;
          case 17:
            vdpbd.setValue((Double[])value);
            break;
          case 18:
            vdpbd.setValue((Integer[])value);
            break;
          case 22:
            vdpbd.setValue ((Long[])value);
            break;
          case 21:
            vdpbd.setValue((DirectoryObject[])value);
            break;
          case 23:
            vdpbd.setValue((SchemaObject[])value);
            break;
          case 24:
            vdpbd.setValue((SystemObject[])value);
            break;
          case 25:
            vdpbd.setValue((PublicObject[])value);
            break;
          default:
            break;
        }
        ValueDefaultPropertyBundle vdpb = (ValueDefaultPropertyBundle)
          co.getSession().createPublicObject(vdpbd);
        vdd.setAttribute("VALUEDEFAULTPROPERTYBUNDLE",
          AttributeValue.newAttributeValue(vdpb));
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Value on property definitions. The value is read with its Datatype attribute, and an
   * empty element stores a null value of that datatype instead of leaving it unset.
   */
  static class PropertyValueTagHandler extends SpecialCaseTagHandler 
  {
    static Class propertyDefinitionClass;

    public PropertyValueTagHandler() 
    { 
      super((propertyDefinitionClass == null) ?
            (propertyDefinitionClass = loadClass("oracle.ifs.beans.PropertyDefinition")) :
            propertyDefinitionClass, "Value"); 
    }

    public void parseElement(SimpleXmlParserImpl sxpi,
      DefinitionHolder dh,
      ClassObject co,
      Element element)
      throws IfsException
    {
      PropertyDefinition pd = (PropertyDefinition)dh.lod;
      int datatype;
      String type = SimpleXmlParserImpl.getCaseInsensitiveAttribute(element, "Datatype");
      datatype = SimpleXmlParserImpl.getDatatypeFromName(type);
      Object value = sxpi.readValue(dh, element,
                             new AttributeDescription("VALUE", datatype));
      if (value != null)
      {
        pd.setValue(AttributeValue.newAttributeValue(value));
      }
      else
      {
        pd.setValue(AttributeValue.newNullAttributeValue(datatype));
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Members on directory groups. Each child is a reference or a nested directory object,
   * and its Action attribute sorts it into the added or removed list that createObject applies
   * after the group exists.
   */
  static class MembersTagHandler extends SpecialCaseTagHandler
  {
    static Class directoryGroupDefinitionClass;

    public MembersTagHandler() {
      super((directoryGroupDefinitionClass == null) ?
            (directoryGroupDefinitionClass = loadClass("oracle.ifs.beans.DirectoryGroupDefinition")) :
            directoryGroupDefinitionClass, "Members");
    }

    public void parseElement(SimpleXmlParserImpl sxpi,
      DefinitionHolder dh,
      ClassObject co,
      Element element)
        throws IfsException
    {
      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        LibraryObject lo;
        // The reference uses datatype 7 and class domain DIRECTORYOBJECT without a default
        // reference type, so a child without RefType is built as a new object named by its tag.
        lo = sxpi.readLibraryObjectFromRoot(dh, arrayElement,
          new AttributeDescription("MEMBER", 
              7, "DIRECTORYOBJECT"));
        boolean addMember = checkAction(arrayElement);
        if (lo instanceof DirectoryObject)
        {
          if (addMember)
          {
            dh.addedMembers.addElement(lo);
          }
          else
          {
            dh.removedMembers.addElement(lo);
          }
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] 
            { "DIRECTORYOBJECT", lo.getClassObject().getName() });
        }
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles both Properties and Policies. Each child is parsed as a property definition and, by
   * its Action, queued for createObject to put or remove once the bundle exists.
   */
  static class PropertiesTagHandler extends SpecialCaseTagHandler
  {
    static Class propertyBundleDefinitionClass;

    public PropertiesTagHandler(String tagName)
    { 
      super((propertyBundleDefinitionClass == null) ?
            (propertyBundleDefinitionClass = loadClass("oracle.ifs.beans.PropertyBundleDefinition")) :
            propertyBundleDefinitionClass, tagName); 
    }

    public void parseElement(SimpleXmlParserImpl sxpi,
      DefinitionHolder dh,
      ClassObject co,
      Element element)
      throws IfsException
    {
      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        LibraryObjectDefinition childLod =
         sxpi.createDefinition(arrayElement, dh, null, true).lod;
        boolean addProperty = checkAction(arrayElement);
        if (childLod instanceof PropertyDefinition)
        {
          if (addProperty)
          {
            dh.addedProperties.addElement(childLod);
          }
          else
          {
            dh.removedProperties.addElement(childLod);
          }
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "PROPERTY", childLod.getClassObject().getName() });
        }
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Handles Categories on public object definitions. Each child must parse to a category
   * definition, which is added to the object's definition in document order.
   */
  static class CategoriesTagHandler extends SpecialCaseTagHandler
  {
    static Class publicObjectDefinitionClass;

    public CategoriesTagHandler() {
      super((publicObjectDefinitionClass == null) ?
            (publicObjectDefinitionClass = loadClass("oracle.ifs.beans.PublicObjectDefinition")) :
            publicObjectDefinitionClass, "Categories");
    }

    public void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
      ClassObject co, Element element) throws IfsException
    {
      PublicObjectDefinition pod = (PublicObjectDefinition)dh.lod;
      for (Element arrayElement = getFirstElementChild(element); 
           arrayElement != null;
           arrayElement = getNextElementSibling(arrayElement))
      {
        LibraryObjectDefinition childLod =
          sxpi.createDefinition(arrayElement, dh, null, true).lod;
          CategoryDefinition cad;
        if (childLod instanceof CategoryDefinition)
        {
          cad = (CategoryDefinition)childLod;
        }
        else
        {
          throw new IfsException(12637, 
            new Object[] { "CATEGORY",
                           childLod.getClassObject().getName() });
        }
        pod.addCategoryDefinition(cad);
      }
    }
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  }

  /**
   * Registers the handlers under lowercase keys. The access control entry and permission bundle
   * tags are registered under class name plus tag, matching how processChildTag builds its key.
   */
  static
  {
    m_TagHandlers = new Hashtable(22);
    m_TagHandlers.put("Properties".toLowerCase(), new PropertiesTagHandler("Properties"));
    m_TagHandlers.put("Members".toLowerCase(), new MembersTagHandler());
    m_TagHandlers.put("Policies".toLowerCase(), new PropertiesTagHandler("Policies"));
    m_TagHandlers.put("Value".toLowerCase(), new PropertyValueTagHandler());
    m_TagHandlers.put("VDValue".toLowerCase(), new ValueDefaultValueTagHandler());
    m_TagHandlers.put("VDomainValue".toLowerCase(), new ValueDomainValueTagHandler());
    m_TagHandlers.put("Categories".toLowerCase(), new CategoriesTagHandler());
    m_TagHandlers.put("Attributes".toLowerCase(), new AttributesTagHandler());
    m_TagHandlers.put("Content".toLowerCase(), new ContentTagHandler());
    m_TagHandlers.put("Media".toLowerCase(), new MediaTagHandler());
    m_TagHandlers.put("Format".toLowerCase(), new FormatTagHandler());
    m_TagHandlers.put("Datatype".toLowerCase(), new DataTypeTagHandler());
    m_TagHandlers.put("ACEs".toLowerCase(), new ACESTagHandler());
    m_TagHandlers.put(new StringBuffer().append("ACCESSCONTROLENTRY").
        append("ACCESSLEVEL").toString().toLowerCase(), 
          new AccessControlEntryHandler("ACCESSLEVEL"));
    m_TagHandlers.put(new StringBuffer().append("ACCESSCONTROLENTRY").
        append("GRANTEE").toString().toLowerCase(),
          new AccessControlEntryHandler("GRANTEE"));
    m_TagHandlers.put(new StringBuffer().append("ACCESSCONTROLENTRY").
        append("PERMISSIONBUNDLES").toString().toLowerCase(),
          new AccessControlEntryHandler("PERMISSIONBUNDLES"));
    m_TagHandlers.put(new StringBuffer().append("PERMISSIONBUNDLE").
        append("ACCESSLEVEL").toString().toLowerCase(),
          new PermissionBundleHandler("ACCESSLEVEL"));
    m_TagHandlers.put("Options".toLowerCase(), new OptionsTagHandler());
    m_TagHandlers.put("FolderPath".toLowerCase(), new FolderPathTagHandler());
    m_TagHandlers.put("Update".toLowerCase(), new UpdateTagHandler());
    // Directory user handling
    m_TagHandlers.put("Password".toLowerCase(), new PasswordTagHandler());
    m_TagHandlers.put("TemplateDefinition".toLowerCase(), new TemplateTagHandler());

    // Type names accepted in Datatype attributes and Datatype tags. Codes 6, 12, 13, 14 and 20
    // have no name here, so they cannot be requested from XML.
    m_DataTypeLookup = new Hashtable(30);
    m_DataTypeLookup.put("date",      new Long(1L));
    m_DataTypeLookup.put("string",    new Long(2L));
    m_DataTypeLookup.put("double",    new Long(3L));
    m_DataTypeLookup.put("integer",   new Long(4L));
    m_DataTypeLookup.put("boolean",   new Long(5L));
    m_DataTypeLookup.put("directoryobject", 
      new Long(7L));
    m_DataTypeLookup.put("long",      new Long(8L));
    m_DataTypeLookup.put("schemaobject", 
      new Long(9L));
    m_DataTypeLookup.put("systemobject", 
      new Long(10L));
    m_DataTypeLookup.put("publicobject", 
      new Long(11L));
    m_DataTypeLookup.put("date_array", 
      new Long(15L));
    m_DataTypeLookup.put("string_array", 
      new Long(16L));
    m_DataTypeLookup.put("double_array", 
      new Long(17L));
    m_DataTypeLookup.put("integer_array", 
      new Long(18L));
    m_DataTypeLookup.put("boolean_array", 
      new Long(19L));
    m_DataTypeLookup.put("directoryobject_array", 
      new Long(21L));
    m_DataTypeLookup.put("long_array", 
      new Long(22L));
    m_DataTypeLookup.put("schemaobject_array", 
      new Long(23L));
    m_DataTypeLookup.put("systemobject_array", 
      new Long(24L));
    m_DataTypeLookup.put("publicobject_array", 
      new Long(25L));
  }
}
