package oracle.ifs.beans;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * Subclass of TieLibraryObject which is used as a superclass for all
 * PublicObject classes.
 */
public class PublicObject extends TieLibraryObject
  implements PublicObjectInterface
{
  //===========================================================================
  // Constants
  //===========================================================================

  public static final String CLASS_NAME = "PUBLICOBJECT";
  public static final String NAME_ATTRIBUTE = "NAME";
  public static final String DESCRIPTION_ATTRIBUTE = "DESCRIPTION";
  public static final String OWNER_ATTRIBUTE = "OWNER";
  public static final String ACL_ATTRIBUTE = "ACL";
  public static final String FAMILY_ATTRIBUTE = "FAMILY";
  public static final String RESOLVEDPUBLICOBJECT_ATTRIBUTE = "RESOLVEDPUBLICOBJECT";
  public static final String CREATEDATE_ATTRIBUTE = "CREATEDATE";
  public static final String CREATOR_ATTRIBUTE = "CREATOR";
  public static final String LASTMODIFYDATE_ATTRIBUTE = "LASTMODIFYDATE";
  public static final String LASTMODIFIER_ATTRIBUTE = "LASTMODIFIER";
  public static final String DELETOR_ATTRIBUTE = "DELETOR";
  public static final String POLICYBUNDLE_ATTRIBUTE = "POLICYBUNDLE";
  public static final String PROPERTYBUNDLE_ATTRIBUTE = "PROPERTYBUNDLE";
  public static final String ADMINISTRATIONGROUP_ATTRIBUTE = "ADMINISTRATIONGROUP";
  public static final String SECURINGPUBLICOBJECT_ATTRIBUTE = "SECURINGPUBLICOBJECT";
  public static final String EXPIRATIONDATE_ATTRIBUTE = "EXPIRATIONDATE";
  public static final String LOCKSTATE_ATTRIBUTE = "LOCKSTATE";
  public static final String FLAGS_ATTRIBUTE = "FLAGS";
  public static final String LOCKEDFORSESSION_ATTRIBUTE = "LOCKEDFORSESSION";

  /**
   * Values stored in LOCKSTATE. Only LOCKSTATE_UNLOCK means unlocked to isLocked().
   */
  public static final int LOCKSTATE_UNLOCK = 0;
  public static final int LOCKSTATE_HARDLOCK = 1;
  public static final int LOCKSTATE_SOFTLOCK = 2;
  public static final int LOCKSTATE_USERLOCK = 3;
  public static final int LOCKSTATE_SESSIONLOCK = 4;

  //===========================================================================
  // Private data
  //===========================================================================

  private SortSpecification m_FolderReferencesSortSpecification;
  /**
   * Ids of the folders that reference this object, in the order they were first fetched. A null
   * value means they are not loaded yet.
   */
  private Long[] m_ReferencingFolders = null;

  //===========================================================================
  // Constructor
  //===========================================================================

  /**
   * Base PublicObject constructor.  Used only by classes which derive from
   * PublicObject.
   */
  protected PublicObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
								throws IfsException
  {
    // call the superclass constructor
    //
    super(session, id, classId, data);
  }

  //===========================================================================
  // Protected methods
  //===========================================================================

  // has name attribute

  protected boolean hasNameAttribute() throws IfsException
  {
    // Every public object reports a NAME attribute.
    return true;
  }

  //===========================================================================
  // Public Methods (for built-in public object attributes)
  //===========================================================================

  /**
   * Gets the create date.
   */
  public Date getCreateDate() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(CREATEDATE_ATTRIBUTE);
    return value.getDate(m_Session);
  }

  /**
   * Gets the creator.
   */
  public DirectoryUser getCreator() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(CREATOR_ATTRIBUTE);
    return (DirectoryUser)value.getDirectoryObject(m_Session);
  }

  /**
   * Gets the deletor.
   */
  public DirectoryUser getDeletor() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(DELETOR_ATTRIBUTE);
    return (DirectoryUser)value.getDirectoryObject(m_Session);
  }

  /**
   * Gets the last modifier.
   */
  public DirectoryUser getLastModifier() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(LASTMODIFIER_ATTRIBUTE);
    return (DirectoryUser)value.getDirectoryObject(m_Session);
  }

  /**
   * Gets the description.
   */
  public String getDescription() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(DESCRIPTION_ATTRIBUTE);
    return value.getString(m_Session);
  }

  /**
   * Sets the description.
   */
  public void setDescription(String description) throws IfsException
  {
    setAttribute(DESCRIPTION_ATTRIBUTE,
	AttributeValue.newAttributeValue(description));
  }

  /**
   * Gets the last modify date.
   */
  public Date getLastModifyDate() throws IfsException
  {
    AttributeValue value
      = getAttributeByUpperCaseName(LASTMODIFYDATE_ATTRIBUTE);
    return value.getDate(m_Session);
  }

  /**
   * Gets the owner.
   */
  public DirectoryUser getOwner() throws IfsException
  {
    DirectoryUser owner = null;
    AttributeValue value = getAttributeByUpperCaseName(OWNER_ATTRIBUTE);
    DirectoryObject obj
	  = value.getDirectoryObject(m_Session);
    // Any owner value that is not a DirectoryUser gives null.
    if (obj instanceof DirectoryUser)
      owner = (DirectoryUser)obj;
    return owner;
  }

  /**
   * Allows the current user to set the new owner.
   */
  public void setOwner(DirectoryUser owner) throws IfsException
  {
    setAttribute(OWNER_ATTRIBUTE, AttributeValue.newAttributeValue(owner));
  }

  /**
   * Allows the current user to set the new owner.
   */
  public void setOwnerByName(String ownerName) throws IfsException
  {
    verifyConnected();
    Collection c = m_Session.getDirectoryUserCollection();
    // The name is resolved through the session's directory user collection, and the result is
    // passed to setOwner().
    DirectoryUser user = (DirectoryUser)c.getItems(ownerName);
    setOwner(user);
  }

  /**
   * Sets the ACL.
   */
  public void setAcl(AccessControlList acl) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.setAcl");
    AttributeValue av = AttributeValue.newAttributeValue(acl);
    setAttribute(ACL_ATTRIBUTE,av);
  }

  /**
   * Gets the ACL.
   */
  public AccessControlList getAcl() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getAcl");
    AccessControlList acl = null;
    AttributeValue av = getAttributeByUpperCaseName(ACL_ATTRIBUTE);
    // A missing attribute, or a value that is not an ACL, gives null.
    PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
    if (obj!=null && obj instanceof AccessControlList)
      acl = (AccessControlList)obj;
    return acl;
  }

  /**
   * Gets the securing public object.
   */
  public PublicObject getSecuringPublicObject() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getSecuringPublicObject");
    AttributeValue av = getAttributeByUpperCaseName(SECURINGPUBLICOBJECT_ATTRIBUTE);
    PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
    return obj;
  }

  /**
   * Sets the public object that secures this object.
   */
  public void setSecuringPublicObject(PublicObject pubobj) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.setSecuringPublicObject");
    // The securing object goes through a definition and update(), not through setAttribute().
    PublicObjectDefinition def = new PublicObjectDefinition(m_Session);
    def.setSecuringPublicObject(pubobj);
    update(def);
  }

  /**
   * Add a category to this PublicObject.
   */
  public Category addCategory(CategoryDefinition catdef) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.addCategory");
    Category cat = null;
    if (catdef != null)
    {
      PublicObjectDefinition def
        = new PublicObjectDefinition(m_Session);
      def.addCategoryDefinition(catdef);
      // The class is taken from this object before resolve(), so the definition is resolved
      // against this object's class.
      def.setClassFromLibraryObject(this);
      def.resolve(m_Session);
      S_LibraryObjectDefinition sdef = def.getServerDefinition();
      sdef = update(sdef);
      // The created category is read back from the server definition returned by update(), under
      // the "UpdateCoordCreatedCategories" system option. Only the first element is used.
      Vector createdCategories = (Vector)sdef.getSystemOption("UpdateCoordCreatedCategories");
      if (createdCategories!=null && createdCategories.size()>0)
      {
        Object o = createdCategories.elementAt(0);
        if (o instanceof AttributeValue)
        {
          AttributeValue av = (AttributeValue)o;
          PublicObject po = av.getPublicObject(m_Session);
          if (po instanceof Category)
            cat = (Category)po;
	}
      }
    }
    // Null when catdef is null, when nothing was reported as created, or when the first element is
    // not a Category.
    return cat;
  }

  /**
   * Sets the administration group.
   */
  public void setAdmininstrationGroup(AdministrationGroup group) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.setAdmininstrationGroup");
    AttributeValue av = AttributeValue.newAttributeValue(group);
    setAttribute(ADMINISTRATIONGROUP_ATTRIBUTE,av);
  }

  /**
   * Gets the administration group.
   */
  public AdministrationGroup getAdministrationGroup() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getAdministrationGroup");
    AdministrationGroup group = null;
    AttributeValue av = getAttributeByUpperCaseName(ADMINISTRATIONGROUP_ATTRIBUTE);
    PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
    if (obj!=null && obj instanceof AdministrationGroup)
      group = (AdministrationGroup)obj;
    return group;
  }

  /**
   * Gets the categories.
   */
  public Category[] getCategories() throws IfsException
  {
    return getCategories(null,null);
  }

  /**
   * Gets the categories.
   */
  public Category[] getCategories(SortSpecification sort) throws IfsException
  {
    return getCategories(null,sort);
  }

  /**
   * Gets the categories.
   */
  public Category[] getCategories(ClassObject classobj, SortSpecification sort) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getCategories");
    // A null class searches the CATEGORY class.
    String className = (classobj==null) ? "CATEGORY" : classobj.getName();
    // Categories are found by query rather than by attribute. An id of 1234 gives
    // "ASSOCIATEDPUBLICOBJECT = 1234".
    String whereClause = "ASSOCIATEDPUBLICOBJECT = " + getId();
    Selector sel = new Selector(m_Session);
    sel.setSearchClassname(className);
    sel.setSearchSelection(whereClause);
    sel.setSortSpecification(sort);
    LibraryObject[] objs = sel.getItems();
    int length = (objs==null) ? 0 : objs.length;
    Category[] cats = null;
    if (length>0)
    {
      cats = new Category[length];
      System.arraycopy(objs,0,cats,0,length);
    }
    // No matches give null, not an empty array.
    return cats;
  }

  /**
   * Gets the expiration date.
   */
  public Date getExpirationDate() throws IfsException
  {
    AttributeValue value
      = getAttributeByUpperCaseName(EXPIRATIONDATE_ATTRIBUTE);
    return value.getDate(m_Session);
  }

  /**
   * Sets the expiration date.
   */
  public void setExpirationDate(Date date) throws IfsException
  {
    setAttribute(EXPIRATIONDATE_ATTRIBUTE,AttributeValue.newAttributeValue(date));
  }

  /**
   * Gets the public object flags.
   */
  public int getFlags() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(FLAGS_ATTRIBUTE);
    // A null value reads as 0.
    return value.isNullValue() ? 0 : value.getInteger(m_Session);
  }

  /**
   * Sets the public object flags.
   */
  public void setFlags(int flags) throws IfsException
  {
    AttributeValue av = AttributeValue.newAttributeValue(flags);
    setAttribute(FLAGS_ATTRIBUTE,av);
  }

  /**
   * Gets the lock state.
   */
  public int getLockState() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    int lockValue = value.getInteger(m_Session);
    return lockValue;
  }

  /**
   * Gets the lock state label.
   */
  public String getLockStateLabel() throws IfsException
  {
    int lockState = getLockState();
    LibrarySession sess = getSession();
    return toLockStateLabel(lockState,sess);
  }

  /**
   * Converts a lock state to a label for the current locale.
   * If there is no corresponding label, the resource key will be
   * returned.
   */
  public static String toLockStateLabel(int lockState) throws IfsException
  {
    Localizer localizer = Localizer.getDefault();
    return toLockStateLabel(lockState,localizer);
  }
  
  /**
   * Converts a lock state to a label for the current locale.
   * If there is no corresponding label, the resource key will be
   * returned.
   */
  public static String toLockStateLabel(int lockState, LibrarySession session) throws IfsException
  {
    Localizer localizer = (session==null) ? null : session.getLocalizer();
    return toLockStateLabel(lockState,localizer);
  }

  /**
   * Converts a lock state to a label for the current locale.
   * If there is no corresponding label, the resource key will be
   * returned.
   */
  public static String toLockStateLabel(int lockState, Localizer localizer) throws IfsException
  {
    // State 2 gives the key "IFS.REPOS.LOCKSTATE.2". A failed or null lookup returns the key
    // itself, so the result is never null.
    String key = "IFS.REPOS.LOCKSTATE." + lockState;
    // Without a localizer a new one is built, and if that fails the default one is used.
    if (localizer==null)
    {
      try
      {
        localizer = new Localizer();
      }
      catch (Exception e)
      {
        localizer = Localizer.getDefault();
      }
    }
    String label = null;
    try
    {
      label = localizer.getResourceString(key);
    }
    catch (Exception e)
    {
      // not found
    }
    if (label == null)
    {
      label = key;
    }
    return label;
  }

  /**
   * Is locked?
   */
  public boolean isLocked() throws IfsException
  {
    // Any value other than LOCKSTATE_UNLOCK counts as locked, including values outside the defined
    // constants.
    AttributeValue value = getAttributeByUpperCaseName(LOCKSTATE_ATTRIBUTE);
    int lockValue = value.getInteger(m_Session);
    return lockValue != LOCKSTATE_UNLOCK;
  }

  /**
   * Gets the id of the session this object is lockedForSession to.
   */
  public long getLockedForSession() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(LOCKEDFORSESSION_ATTRIBUTE);
    // A null value reads as 0L, and isLockedForSession() and isLockedForSessionByCurrentSession()
    // treat 0L as "no session".
    return value.isNullValue() ? 0L : value.getLong(m_Session);
  }

  /**
   * Is locked for session?
   */
  public boolean isLockedForSession() throws IfsException
  {
    // Both conditions must hold: a non-zero lock state and a non-zero session id.
    boolean b = isLocked();
    if (b)
    {
      long sessid = getLockedForSession();
      b = (sessid!=0L);
    }
    return b;
  }

  /**
   * Is locked for the current session?
   */
  public boolean isLockedForSessionByCurrentSession() throws IfsException
  {
    boolean b = false;
    // Only the session id is compared. The lock state is not checked here.
    long lockid = getLockedForSession();
    if (lockid!=0L)
    {
      LibrarySession sess = getSession();
      long sessid = sess.getId();
      b = (lockid==sessid);
    }
    return b;
  }

  /**
   * Locks the object.
   */
  public void lock() throws IfsException
  {
    setAttribute(LOCKSTATE_ATTRIBUTE,
	AttributeValue.newAttributeValue(LOCKSTATE_HARDLOCK));
  }

  /**
   * Locks the object with a specific lock value.
   * @param lockValue The lock state to set.
   */
  public void lock(int lockValue) throws IfsException
  {
    setAttribute(LOCKSTATE_ATTRIBUTE,
	AttributeValue.newAttributeValue(lockValue));
  }

  /**
   * Unlocks the object.
   */
  public void unlock() throws IfsException
  {
    setAttribute(LOCKSTATE_ATTRIBUTE,
	AttributeValue.newAttributeValue(LOCKSTATE_UNLOCK));
  }

  /**
   * Locks the object for the current session.
   */
  public void lockForSession() throws IfsException
  {
    // Sets the lock state only. LOCKEDFORSESSION is not written by this method.
    lock(LOCKSTATE_SESSIONLOCK);
  }

  /**
   * Sets the property bundle.
   */
  public void setPropertyBundle(PropertyBundle bundle) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.setProperties");
    AttributeValue av = AttributeValue.newAttributeValue(bundle);
    setAttribute(PROPERTYBUNDLE_ATTRIBUTE,av);
  }

  /**
   * Gets the property bundle.
   */
  public PropertyBundle getPropertyBundle() throws IfsException
  {
    PropertyBundle props = null;
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getPropertyBundle");
    AttributeValue av = getAttributeByUpperCaseName(PROPERTYBUNDLE_ATTRIBUTE);
    PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
    if (obj!=null && obj instanceof PropertyBundle)
      props = (PropertyBundle)obj;
    return props;
  }

  /**
   * Adds an attribute to a property bundle.
   */
  public void putProperty(AttributeValue av) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.putProperty");
    PropertyBundle pb = getPropertyBundle();
    // The bundle is created lazily on first write and attached before the value is stored.
    // removeProperty() and removeAllProperties() do nothing while no bundle exists.
    if (pb==null)
    {
      pb = createDedicatedPropertyBundle();
      setPropertyBundle(pb);
    }
    pb.putPropertyValue(av);
  }

  /**
   * Add an attribute to a property bundle using
   * a specific local name for the attribute
   */
  public void putProperty(String name, AttributeValue av) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.putProperty");
    PropertyBundle pb = getPropertyBundle();
    // Same lazy creation as putProperty(AttributeValue). The value is stored under the given local
    // name.
    if (pb==null)
    {
      pb = createDedicatedPropertyBundle();
      setPropertyBundle(pb);
    }
    pb.putPropertyValue(name,av);
  }

  /**
   * Removes an attribute from a property bundle.
   */
  public void removeProperty(String name) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.removeProperty");
    PropertyBundle pb = getPropertyBundle();
    if (pb!=null)
      pb.removePropertyValue(name);
  }

  /**
   * Removes all properties from a property bundle.
   */
  public void removeAllProperties() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.removeAllProperties");
    PropertyBundle pb = getPropertyBundle();
    if (pb!=null)
      pb.removeAllPropertyValues();
  }

  /**
   * Adds a security policy to a property bundle.
   */
  public void putPolicy(Policy policy) throws IfsException
  {
    // A null policy is ignored. Policies are keyed by their operation name, so two policies for
    // the same operation use the same key.
    if (policy != null)
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.putPolicy");
      PolicyPropertyBundle pb = getPolicyBundle();
      if (pb==null)
      {
        pb = createDedicatedPolicyPropertyBundle();
        setPolicyBundle(pb);
      }
      String opname = policy.getOperation();
      pb.putPropertyValue(opname,AttributeValue.newAttributeValue(policy));
    }
  }

  /**
   * Removes a security policy from a property bundle by operation name.
   */
  public void removePolicy(String opname) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.removePolicy");
    PolicyPropertyBundle pb = getPolicyBundle();
    if (pb!=null)
      pb.removePropertyValue(opname);
  }

  /**
   * Removes a security policy from a property bundle.
   */
  public void removePolicy(Policy policy) throws IfsException
  {
    if (policy != null)
    {
      String opname = policy.getOperation();
      removePolicy(opname);
    }
  }

  /**
   * Removes all security policies from a property bundle.
   */
  public void removeAllPolicies() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.removeAllPolicies");
    PolicyPropertyBundle pb = getPolicyBundle();
    if (pb!=null)
      pb.removeAllPropertyValues();
  }

  /**
   * Sets the policy property bundle.
   */
  public void setPolicyBundle(PolicyPropertyBundle bundle) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.setPolicyBundle");
    AttributeValue av = AttributeValue.newAttributeValue(bundle);
    setAttribute(POLICYBUNDLE_ATTRIBUTE,av);
  }

  /**
   * Gets the policy property bundle.
   */
  public PolicyPropertyBundle getPolicyBundle() throws IfsException
  {
    PolicyPropertyBundle policies = null;
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getPolicyBundle");
    AttributeValue av = getAttributeByUpperCaseName(POLICYBUNDLE_ATTRIBUTE);
    PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
    if (obj!=null && obj instanceof PolicyPropertyBundle)
      policies = (PolicyPropertyBundle)obj;
    return policies;
  }

  /**
   * Gets any folder path.
   * @return path A path string to one of the folders which references this
   *		  PublicObject.
   */
  public String getAnyFolderPath() throws IfsException
  {
    Folder root = getSession().getRootFolder();
    return getAnyFolderPath(root);
  }

  /**
   * Gets any folder path relative to a reference folder.
   * @return path A path string to one of the folders which references this
   *		  PublicObject.
   */
  public String getAnyFolderPath(Folder reference) throws IfsException
  {
    Folder root = getSession().getRootFolder();
    if (reference==null)
      reference = root;
    boolean isRootFolder = root.equals(reference);
    String s = getAnyFolderPath(reference,isRootFolder);
    return s;
  }

  /**
   * Gets any folder path relative to a reference folder.
   * @return path A path string to one of the folders which references this
   *		  PublicObject.
   */
  protected String getAnyFolderPath(Folder reference, boolean isRootFolder)
    throws IfsException
  {
    // Recursive walk up the folder references until the reference folder is reached. With a
    // delimiter of "/", a document d filed in folder A, and A filed in root, root as reference
    // gives "/A" at A and then "/A/d". With A's parent R as the reference instead, it gives "A"
    // and then "A/d". Returns null when no chain of parents reaches the reference.
    String s = null;
    // Reached only when this object is the reference itself. Root yields the bare delimiter. A
    // non-root reference yields null, because its children prefix their own name directly in the
    // parents loop below.
    if (equals(reference)) // base case
      return ( isRootFolder ? getSession().getFolderPathDelimiter() : null );
    String delim = getSession().getFolderPathDelimiter();
    Folder[] parents = getFolderReferences();
    int length = (parents==null)?0:parents.length;
    // Parents are tried in folder-reference order, and the first one that yields a path wins.
    // Which path comes back therefore depends on the folder sort specification.
    for (int i=0;i<length;i++)
    {
      if (parents[i].equals(reference))
      {
        if (isRootFolder)
        {
          s = delim + getName();
        }
        else
        {
          s = getName();
        }
      }
      else
      {
        s = parents[i].getAnyFolderPath(reference, isRootFolder);
        if (s != null)
        {
          s += (delim + getName());
        }
      }
      if (s != null)
      {
        break;
      }
    }
    return s;
  }

  /**
   * Gets all the folder paths.
   * @return paths An array of path strings to all the folders which reference
   *		  this PublicObject.
   */
  public String[] getAllFolderPaths() throws IfsException
  {
    Folder root = getSession().getRootFolder();
    return getAllFolderPaths(root);
  }

  /**
   * Gets all the folder paths relative to a reference folder.
   * @return paths An array of path strings to all the folders which reference
   *		  this PublicObject.
   */
  public String[] getAllFolderPaths(Folder reference) throws IfsException
  {
    String[] paths =  null;
    Folder root = getSession().getRootFolder();
    if (reference==null)
      reference = root;
    boolean isRootFolder = root.equals(reference);
    Vector v = getAllFolderPaths(reference,isRootFolder);
    int size = (v==null) ? 0 : v.size();
    // No path at all gives null, not an empty array.
    if (size>0)
    {
      paths = new String[size];
      v.copyInto(paths);
    }
    return paths;
  }

  /**
   * Gets all the folder paths relative to a reference folder.
   * @return paths A vector of path strings to all the folders which reference
   *		  this PublicObject.
   */
  protected Vector getAllFolderPaths(Folder reference, boolean isRootFolder)
    throws IfsException
  {
    // Collects one path per distinct chain of parents up to the reference. An object filed in two
    // folders, each under root, yields two entries, such as "/A/d" and "/B/d".
    Vector v = new Vector();
    // For a non-root reference this returns an empty vector. Parents equal to the reference are
    // handled in the loop before recursion, so they never rely on this case.
    if (equals(reference)) // base case
    {
      if (isRootFolder)
        v.addElement(getSession().getFolderPathDelimiter());
      return v;
    }
    String delim = getSession().getFolderPathDelimiter();
    Folder[] parents = getFolderReferences();
    String ourname = getName();    
    int length = (parents==null)?0:parents.length;    
    for (int i=0;i<length;i++)
    {
      if (parents[i].equals(reference))
      {
        String path;
        if (isRootFolder)
        {
          path = delim + ourname;
        }
        else
        {
          path = ourname;
        }
        v.addElement(path);
      }
      else
      {
        Vector paths = parents[i].getAllFolderPaths(reference,isRootFolder);
        Enumeration e = paths.elements();
        while (e.hasMoreElements())
	{
	  String path = (String)e.nextElement();
          path += (delim + ourname);
          v.addElement(path);
        }
      }
    }
    return v;
  }

  /**
   * Gets the folder references sort specification.
   */
  public SortSpecification getFolderReferencesSortSpecification()
	throws IfsException
  {
    return m_FolderReferencesSortSpecification;
  }

  /**
   * Sets the folder references sort specification.
   */
  public void setFolderReferencesSortSpecification(SortSpecification spec)
	throws IfsException
  {
    // The caller's specification object is modified, because its default class is set to FOLDER.
    m_FolderReferencesSortSpecification = spec;
    if (m_FolderReferencesSortSpecification!=null)
      m_FolderReferencesSortSpecification.setDefaultClass("FOLDER");
  }

  /**
   * Gets all folders which reference this PublicObject.  The implementation
   * is delegated to listReferencingFolders() and cached for efficiency.
   */
  public Folder[] getFolderReferences() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getFolderReferences()");
    return listReferencingFolders();
  }

  /**
   * Gets the folder specified by the 0-based index.
   * @param index The 0-based index to retrieve the folder reference.
   * @exception IndexOutOfBoundsException The specified index was invalid.
   */
  public Folder getFolderReferences(int index) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getFolderReferences(int)");
    Folder[] folders = listReferencingFolders();
    Folder f = null;
    try
    {
      // An out-of-range index from the array is rethrown as the declared
      // IndexOutOfBoundsException.
      f = folders[index];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw new IndexOutOfBoundsException();
    }
    return f;
  }

  /**
   * Clears the cached folder references.
   */
  public void resetFolderReferences() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.resetFolderReferences");
    m_ReferencingFolders = null;
  }

  /**
   * Copies this PublicObject.
   * @return obj The copied public object.
   */
  public PublicObject copy(LibraryObjectDefinition def) throws IfsException
  {
    LibrarySession session = verifyConnected();
    S_LibraryObjectDefinition sdef = null;
    // The definition is optional. Null sends no server definition with the copy request.
    if (def != null)
    {
      def.resolve(session);
      sdef = def.getServerDefinition();
    }
    S_LibraryObjectData data
      = session.DMCopyLibraryObject(getId(),getClassId(),sdef);
    PublicObject po = constructPublicObject(session, data);
    return po;
  }

  /**
   * Adds a new relationship to the public object.
   * @return rel The new relationship.
   */
  public Relationship addRelationship(RelationshipDefinition reldef) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.addRelationship");
    LibrarySession session = verifyConnected();
    reldef.resolve(session);
    S_LibraryObjectDefinition def = reldef.getServerDefinition();
    S_LibraryObjectData data
      = session.DMAddRelationship(getId(),getClassId(),def);
    Relationship rel = Relationship.constructRelationship(session, data);
    return rel;
  }

  /**
   * Removes the relationship between this public object and the original 
   * public object associated with a relationship.
   */
  public void removeRelationship(Relationship rel) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"publicObject.removeRelationship");
    LibrarySession session = verifyConnected();
    // The connection is verified before the null check. A null relationship is a no-op only on a
    // connected session.
    if (rel==null)
      return;
    session.DMRemoveRelationship(getId(),getClassId(),
				 rel.getId(),rel.getClassId());
  }

  /**
   * Gets rightward relationship objects from this public object.
   */
  public PublicObject[] getRightwardRelationshipObjects(String relClassName)
    throws IfsException
  {
    Collection classes = m_Session.getClassObjectCollection();
    // The class is looked up by name in the session's class collection before the ClassObject
    // overload is called.
    ClassObject relClass = (ClassObject)classes.getItems(relClassName);   
    return getRightwardRelationshipObjects(relClass);
  }
  
  /**
   * Gets rightward relationship objects from this public object.
   */
  public PublicObject[] getRightwardRelationshipObjects(ClassObject relClass)
	throws IfsException
  {
    LibrarySession session = verifyConnected();
    Vector items = null;

    // A null class sends a null class id to the server.
    Long relClassId = (relClass==null) ? null : relClass.getId();
    items = session.DMGetRightwardRelationshipObjects(getId(), getClassId(),
							relClassId, null);
    Vector loItems = constructPublicObjectVector(session, items);      
    return vectorToPublicObjectArray(loItems);
  }

  /**
   * Gets leftward relationship objects from this public object.
   */
  public PublicObject[] getLeftwardRelationshipObjects(String relClassName)
    throws IfsException
  {
    Collection classes = m_Session.getClassObjectCollection();
    ClassObject relClass = (ClassObject)classes.getItems(relClassName);   
    return getLeftwardRelationshipObjects(relClass);
  }
  
  /**
   * Gets leftward relationship objects from this public object.
   */
  public PublicObject[] getLeftwardRelationshipObjects(ClassObject relClass)
	throws IfsException
  {
    LibrarySession session = verifyConnected();
    Vector items = null;

    Long relClassId = (relClass==null) ? null : relClass.getId();
    items = session.DMGetLeftwardRelationshipObjects(getId(), getClassId(),
							relClassId, null);	
    Vector loItems = constructPublicObjectVector(session, items);      
    return vectorToPublicObjectArray(loItems);
  }

  /*
   * Gets rightward relationships from this public object
   * @return Relationship[] An array of relationships.
   */
  public Relationship[] getRightwardRelationships(String relClassName) throws IfsException
  {
    Collection classes = m_Session.getClassObjectCollection();
    ClassObject relClass = (ClassObject)classes.getItems(relClassName);
    return getRightwardRelationships(relClass);
  }
  
  /*
   * Gets rightward relationships from this public object
   * @return Relationship[] An array of relationships.
   */
  public Relationship[] getRightwardRelationships(ClassObject relClass)
    throws IfsException
  {
    Vector items = null;
    items = listRightwardRelationships(relClass,null);
    return Relationship.vectorToRelationshipArray(items);
  }

  /*
   * Gets leftward relationships from this public object
   * @return Relationship[] An array of relationships.
   */
  public Relationship[] getLeftwardRelationships(String relClassName) throws IfsException
  {
    Collection classes = m_Session.getClassObjectCollection();
    ClassObject relClass = (ClassObject)classes.getItems(relClassName);
    return getLeftwardRelationships(relClass);
  }
  
  /*
   * Gets leftward relationships from this public object
   * @return Relationship[] An array of relationships.
   */
  public Relationship[] getLeftwardRelationships(ClassObject relClass)
    throws IfsException
  {
    Vector items = null;
    items = listLeftwardRelationships(relClass,null);
    return Relationship.vectorToRelationshipArray(items);
  }

  /**
   * Gets a count of the number of leftward relationships of 
   * a given type for this public object.
   */
  public long getLeftwardRelationshipsCount(ClassObject relClass)
	throws IfsException
  {
    LibrarySession session = verifyConnected();
    Long relClassId = relClass==null ? null : relClass.getId();
    long count = session.DMGetLeftwardRelationshipsCount(getId(), getClassId(), relClassId);
    return count;
  }

  public long getLeftwardRelationshipsCount(String relClassName)
	throws IfsException
  {
    Collection classes = m_Session.getClassObjectCollection();
    ClassObject relClass = (ClassObject)classes.getItems(relClassName);
    return getLeftwardRelationshipsCount(relClass);
  }
  
  /*
   * Reserves the next version.  This is a convenience method which simply
   * gets the version series for this public object and calls the reserveNext
   * method on the version series.
   */
  public void reserveNext(String contentPath, String comment)throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.reserveNext");
    VersionSeries vs = verifyVersionSeries();
    vs.reserveNext(contentPath, comment);
  }

  /*
   * Attempts to cancel a reservation for the next version on this public object.
   */
  public void unReserve() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.unReserve");
    VersionSeries vs = verifyVersionSeries();
    vs.unReserve();
  }

  /*
   * Generates the new version.  This is a convenience method which
   * gets the version series and calls the newVersion method on it.
   */
  public VersionDescription newVersion(VersionDescriptionDefinition vddef) throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.newVersion");
    VersionSeries vs = verifyVersionSeries();
    VersionDescription vd = vs.newVersion(vddef);
    return vd;
  }

  /*
   * Determines if this particular version is reserved.
   */
  public boolean isReserved() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.isReserved");
    VersionSeries vs = verifyVersionSeries();
    return vs.isReserved();
  }

  /*
   * Determines if this particular version is reserved by the current user.
   */
  public boolean isReservedByCurrentUser() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.isReservedByCurrentUser");
    VersionSeries vs = verifyVersionSeries();
    return vs.isReservedByCurrentUser();
  }

  /*
   * Returns the reserver of this particular version.
   */
  public DirectoryUser getReservor() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getReservor");
    VersionSeries vs = verifyVersionSeries();
    return vs.getReservor();
  }

  /*
   * Returns the date of the reservation for this particular version.
   */
  public Date getReservationDate() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getReservationDate");
    VersionSeries vs = verifyVersionSeries();
    return vs.getReservationDate();
  }

  /*
   * Returns the reservation comment for this particular version.
   */
  public String getReservationComment() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getReservationComment");
    VersionSeries vs = verifyVersionSeries();
    return vs.getReservationComment();
  }

  /*
   * Is this PublicObject a version of another PublicObject?
   * @return boolean True if a version, false otherwise.
   */
  public boolean isVersioned() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.isVersioned");
    AttributeValue av = getAttribute(PublicObject.FAMILY_ATTRIBUTE);
    // Versioned means FAMILY is set. It does not check whether a primary version series exists.
    return !av.isNullValue();
  }

  /**
   * Is this PublicObject the latest version of another PublicObject?
   * @return boolean True if this is the latest version, false otherwise.
   */
  public boolean isLatestVersion() throws IfsException
  {
    // Throws 30611 through getLastVersion() when this object has no version series. It does not
    // return false in that case.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.isLatestVersion");
    PublicObject po = getLastVersion();
    return equals(po);
  }
  
  /**
   * Gets all versions of another PublicObject?
   * @return obj[] Objects that are part of the version series.
   */
  public PublicObject[] getVersions() throws IfsException
  {
    // Never returns null. With no series the result is an empty array, and entries may be null
    // where a description is null.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"VersionSeries.getVersionDescriptions");
    VersionSeries vs = getVersionSeries();
    VersionDescription[] vds = (vs==null) ? null : vs.getVersionDescriptions();
    int length = (vds==null) ? 0 : vds.length;
    PublicObject[] pos = new PublicObject[length];
    for (int i=0;i<length;i++)
    {
      VersionDescription vd = vds[i];
      pos[i] = (vd==null) ? null : vd.getPublicObject();
    }
    return pos;
  }

  /*
   * Gets the first version available of this object.
   * @return obj The first version of the family.
   */
  public PublicObject getFirstVersion() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getFirstVersion");
    VersionSeries vs = verifyVersionSeries();
    VersionDescription vd = vs.getFirstVersionDescription();
    return (vd==null) ? null : vd.getPublicObject();
  }

  /*
   * Gets the last version of this object.
   * @return obj The last version of the family.
   */
  public PublicObject getLastVersion() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getLastVersion");
    VersionSeries vs = verifyVersionSeries();
    VersionDescription vd = vs.getLastVersionDescription();
    return (vd==null) ? null : vd.getPublicObject();
  }

  /*
   * Gets the next version of this object.
   * @return obj The next version.
   */
  public PublicObject getNextVersion() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getNextVersion");
    checkVersioned();
    VersionDescription thisvd = getSingletonVersionDescription();
    // Null when this object has no single description in the series, or it is the last one.
    VersionDescription othervd = (thisvd==null) ? null
					    : thisvd.getNextVersionDescription();
    return (othervd==null) ? null : othervd.getPublicObject();
  }

  /*
   * Gets the previous version of this object.
   * @return obj The previous version.
   */
  public PublicObject getPreviousVersion() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getPreviousVersion");
    checkVersioned();
    VersionDescription thisvd = getSingletonVersionDescription();
    // Null when this object has no single description in the series, or it is the first one.
    VersionDescription othervd = (thisvd==null) ? null
					    : thisvd.getPreviousVersionDescription();
    return (othervd==null) ? null : othervd.getPublicObject();
  }

  /*
   * Gets the family of this object.
   * @return family The family.
   */
  public Family getFamily() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getFamily");
    AttributeValue value = getAttributeByUpperCaseName(FAMILY_ATTRIBUTE);
    return (Family)value.getPublicObject(m_Session);
  }

  /*
   * Gets the resolved public object for this object.
   * @return obj The resolved public object.
   */
  public PublicObject getResolvedPublicObject() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getResolvedPublicObject");
    AttributeValue value = getAttributeByUpperCaseName(RESOLVEDPUBLICOBJECT_ATTRIBUTE);
    return value.getPublicObject(m_Session);
  }

  /*
   * Gets the version series for this public object.
   * @return vs The version series associated with this object.
   */
  public VersionSeries getVersionSeries() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getVersionSeries");
    VersionSeries vs = null;
    Family f = getFamily();
    if (f!=null)
      vs = f.getPrimaryVersionSeries();
    return vs;
  }

  /*
   * Gets the version description object for this public object
   * from its version series; fails if more than one matches.
   */
  protected VersionDescription getSingletonVersionDescription()
    throws IfsException
  {
    // Resolves this object to exactly one version description in its primary series. None gives
    // null, one gives that description, and more than one raises 30613. An object outside any
    // series raises 30611 through verifyVersionSeries().
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PROTECTED,"PublicObject.getSingletonVersionDescription");
    VersionSeries vs = verifyVersionSeries();
    VersionDescription[] vds = vs.getVersionDescriptions(this);
    if (vds==null || vds.length==0)
    {
      return null;
    }
    else if (vds.length==1)
    {
      return vds[0];
    }
    else
    {
      throw new IfsException(30613,this);
    }
  }

  /**
   * Raises 30611 when there is no family or the family has no primary version series. Every
   * reservation and first/last version call goes through this check.
   */
  protected VersionSeries verifyVersionSeries() throws IfsException
  {
    VersionSeries vs = getVersionSeries();
    if (vs==null)
      throw new IfsException(30611,this);
    return vs;
  }

  /**
   * Checks only that FAMILY is set. It raises the same 30611 as verifyVersionSeries, but the
   * primary series is not consulted.
   */
  protected void checkVersioned() throws IfsException
  {
    if (!isVersioned())
    {
      throw new IfsException(30611,this);
    }
  }

  /**
   * Determines if instances of this object can be lifecycled using
   * version descriptions and version series.  Refer to getVersionSeries()
   * to see if this particular instance is under lifecycle control.
   * This method defaults to returning false.
   */
  public boolean isVersionable() throws IfsException
  {
    // Defaults to false, and subclasses return true to allow versioning. This is separate from
    // whether this instance has a version series.
    return false;
  }

  //===========================================================================
  // Event handling
  //===========================================================================

  public void handleEvent(IfsEvent event) throws IfsException
  {
    super.handleEvent(event);
    // Every event clears the cached folder ids after the superclass has handled it. The next
    // folder lookup therefore goes back to the server.
    resetFolderReferences();
  }

  //===========================================================================
  // Protected methods
  //===========================================================================

  protected Vector listLeftwardRelationships(ClassObject relClass, SortSpecification sortSpec)
							throws IfsException
  {
    LibrarySession session = verifyConnected();
    Vector items = null;

    Long relClassId = (relClass==null) ? null : relClass.getId();
    items = session.DMGetLeftwardRelationships(getId(),getClassId(),relClassId,null);
    Vector loItems = Relationship.constructRelationshipVector(m_Session,items);
    return loItems;
  }

  protected Vector listRightwardRelationships(ClassObject relClass, SortSpecification sortSpec) 
							throws IfsException
  {
    LibrarySession session = verifyConnected();
    Vector items = null;

    Long relClassId = (relClass==null) ? null : relClass.getId();
    items = session.DMGetRightwardRelationships(getId(),getClassId(),relClassId,null);
    Vector loItems = Relationship.constructRelationshipVector(m_Session,items);
    return loItems;
  }

  /**
   * Caches only the ids of the referencing folders, never the Folder objects. The first call asks
   * the server for the list, sorted by the resolved sort specification, and stores the ids. Later
   * calls rebuild Folder objects from the stored ids, so they keep the order of the first fetch. A
   * changed sort specification takes effect only after resetFolderReferences() or an event clears
   * the ids.
   */
  private Folder[] listReferencingFolders() throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PRIVATE,"PublicObject.listReferencingFolders");
    Folder[] folders = null;
    LibrarySession session = verifyConnected();
    // A null value means the ids have not been loaded, or were cleared by resetFolderReferences()
    // or handleEvent().
    Long[] folderids = m_ReferencingFolders;
    if (folderids==null)
    {
      SortSpecification sort = resolveFolderReferenceSortSpecification(session);
      Vector v = session.DMListReferencingFolders(getId(),getClassId(),sort);
      Vector fvector = Folder.constructFolderVector(session,v);
      folders = Folder.vectorToFolderArray(fvector);
      // The ids are taken from the constructed folders, so the cache matches what this call
      // returned.
      m_ReferencingFolders = LibraryObject.constructIdArray(folders);
    }
    else
    {
      folders = Folder.constructFolderArray(session,folderids);
    }
    return folders;
  }

  /**
   * Creates a dedicated property bundle.
   */
  protected PropertyBundle createDedicatedPropertyBundle() throws IfsException
  {
    PropertyBundleDefinition pbdef
      = new PropertyBundleDefinition(m_Session);
    DirectoryUser user = getOwner();
    pbdef.setAttributeByUpperCaseName(OWNER_ATTRIBUTE,
	AttributeValue.newAttributeValue(user));
    pbdef.setSecuringPublicObject(this); // same security paradigm
    PropertyBundle pb
      = (PropertyBundle)m_Session.createPublicObject(pbdef);
    return pb;
  }

  /**
   * Creates a dedicated policy property bundle.
   */
  protected PolicyPropertyBundle createDedicatedPolicyPropertyBundle() throws IfsException
  {
    PolicyPropertyBundleDefinition pbdef
      = new PolicyPropertyBundleDefinition(m_Session);
    DirectoryUser user = getOwner();
    pbdef.setAttributeByUpperCaseName(OWNER_ATTRIBUTE,
	AttributeValue.newAttributeValue(user));
    pbdef.setSecuringPublicObject(this); // same security paradigm
    PolicyPropertyBundle pb
      = (PolicyPropertyBundle)m_Session.createPublicObject(pbdef);
    return pb;
  }

  protected SortSpecification resolveFolderReferenceSortSpecification(LibrarySession session)
    throws IfsException
  {
    // An explicit specification wins. Otherwise the session default is used, which may be null.
    SortSpecification sort
      = (m_FolderReferencesSortSpecification==null)
	?session.getDefaultFolderSortSpecification()
	:m_FolderReferencesSortSpecification;
    // The returned clause is not used here. The call is made before the specification is passed to
    // the server.
    if (sort != null)
      sort.getOrderByClause(session);
    return sort;
  }

  protected static Vector constructPublicObjectVector(LibrarySession sess, Vector vector)
    throws IfsException
  {
    // Empty or null input gives null, not an empty vector.
    Vector new_vector = null;
    int size = vector==null?0:vector.size();
    if (size > 0)
    {
      new_vector = new Vector(size);
      Enumeration e = vector.elements();
      while(e.hasMoreElements())
      {
        S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
        PublicObject po = constructPublicObject(sess,data);
        new_vector.addElement(po);
      }
    }
    return new_vector;
  }

  protected static PublicObject constructPublicObject(LibrarySession sess, S_LibraryObjectData data)
    throws IfsException
  {
    return (PublicObject)sess.getLibraryObject(data);
  }

  protected static PublicObject[] constructPublicObjectArray(LibrarySession sess, Long[] ids)
    throws IfsException
  {
    // Empty or null ids give null. Each id is looked up separately through the session.
    int length = (ids==null)?0:ids.length;
    PublicObject[] objs = null;
    if (length>0)
    {
      objs = new PublicObject[length];
      for (int i=0;i<length;i++)
      {
        objs[i] = sess.getPublicObject(ids[i]);
      }
    }
    return objs;
  }

  protected static PublicObject[] vectorToPublicObjectArray(Vector vector)
  {
    // Empty or null input gives null. The relationship-object getters can therefore return null.
    int size = vector==null?0:vector.size();
    PublicObject[] objs = null;
    if (size>0)
    {
      objs = new PublicObject[size];
      vector.copyInto(objs);
    }
    return objs;
  }

  /**
   * A null vector and an out-of-range index, negative or too large, both raise
   * IndexOutOfBoundsException.
   */
  protected static PublicObject vectorPublicObjectElement(Vector vector, int index)
						throws IndexOutOfBoundsException
  {
    PublicObject obj = null;
    if (vector!=null)
      try
      {
        obj = (PublicObject)vector.elementAt(index);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        throw new IndexOutOfBoundsException();
      }
    else
      throw new IndexOutOfBoundsException();
    return obj;
  }

  //===========================================================================
  // Public methods (used internally)
  // Convenience methods for LibraryObject management operations
  //===========================================================================
  public void delete() throws IfsException
  {
    delete(null);
  }

  /**
   * The definition is resolved before the connection and target checks. Resolution errors
   * therefore surface first.
   */
  public void delete(LibraryObjectDefinition def) throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
    if (def != null)
    {
      def.resolve(m_Session);
      sdef = def.getServerDefinition();
    }
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    session.DMDelete(m_Id,m_ClassId,sdef);
  }

  public void undelete() throws IfsException
  {
    undelete(null);
  }

  public void undelete(LibraryObjectDefinition def) throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
    if (def != null)
    {
      def.resolve(m_Session);
      sdef = def.getServerDefinition();
    }
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    session.DMUndelete(m_Id,m_ClassId,sdef);
  }

  /**
   * Deleted means the DELETOR attribute holds a value.
   */
  public boolean isDeleted() throws IfsException
  {
    boolean b = false;
    AttributeValue av = getAttributeByUpperCaseName(DELETOR_ATTRIBUTE);
    if (av!=null && !av.isNullValue())
      b = true;
    return b;
  }

  /**
   * The default level is what the world directory group receives under the rules of
   * getEffectiveAccessLevel(DirectoryObject).
   */
  public AccessLevel getDefaultAccessLevel() throws IfsException
  {
    DirectoryGroup group = m_Session.getWorldDirectoryGroup();
    return getEffectiveAccessLevel(group);
  }

  /**
   * In administration mode the level computed for the session user is widened to all standard
   * permissions before it is returned.
   */
  public AccessLevel getEffectiveAccessLevel() throws IfsException
  {
    DirectoryObject obj = m_Session.getDirectoryUser();
    AccessLevel al = getEffectiveAccessLevel(obj);
    if (m_Session.isAdministrationMode())
      al.enableAllStandardPermissions();
    return al;
  }

  /**
   * Order of rules: with no ACL, or with no level from the ACL, the result is a fresh level with
   * all standard permissions. When an ACL exists, the owner gets all standard permissions on top
   * of what the ACL grants.
   */
  public AccessLevel getEffectiveAccessLevel(DirectoryObject obj) throws IfsException
  {
    AccessLevel al = null;
    AccessControlList acl = getAcl();
    if (acl!=null)
    {
      al = acl.getGrantedAccessLevel(obj);
      DirectoryObject owner = getOwner();
      if (al!=null && obj!=null && obj.equals(owner))
	al.enableAllStandardPermissions();
    }
    if (al==null)
    {
      al = new AccessLevel();
      al.enableAllStandardPermissions();
    }
    return al;
  }

  /**
   * Administration mode passes every check without consulting the ACL.
   */
  public boolean checkEffectiveAccess(AccessLevel level) throws IfsException
  {
    boolean b = m_Session.isAdministrationMode();
    if (!b)
    {
      DirectoryObject obj = m_Session.getDirectoryUser();
      b = checkEffectiveAccess(obj,level);
    }
    return b;
  }

  /**
   * Access is granted when there is no ACL at all, and it is always granted to the owner whatever
   * level is asked for. Only other principals are checked against the ACL.
   */
  public boolean checkEffectiveAccess(DirectoryObject obj,AccessLevel level)
				throws IfsException
  {
    boolean b = true;
    AccessControlList acl = getAcl();
    if (acl != null)
    {
      DirectoryObject owner = getOwner();
      if (obj!=null && obj.equals(owner))
      {
        b = true;
      }
      else
      {
        b = acl.checkGrantedAccess(obj,level);
      }
    }
    return b;
  }

  public AccessControlEntry grantAccess(AccessControlEntryDefinition def)
    throws IfsException
  {
    // Overwrites the granted flag on the caller's definition. The same definition object then
    // carries true after this call.
    def.setGranted(true);
    return addAccess(def);
  }

  public AccessControlEntry revokeAccess(AccessControlEntryDefinition def)
    throws IfsException
  {
    // Overwrites the granted flag on the caller's definition with false, so the entry is recorded
    // as a revocation.
    def.setGranted(false);
    return addAccess(def);
  }

  /**
   * Adds an entry to this object's own ACL. Objects secured by another public object are rejected
   * with 33400 before the ACL is touched. A shared ACL is never edited in place. The server first
   * converts this object to a private copy, and the entry goes onto that copy. With a null def, a
   * shared ACL is still converted and null is returned.
   */
  protected AccessControlEntry addAccess(AccessControlEntryDefinition def)
    throws IfsException
  {
    AccessControlEntry ace = null;
    verifyNoSecuringPublicObject();
    AccessControlList acl = getAcl();
    if (acl == null)
      throw new IfsException(19001, new Object[]{"{IFS-19001-0-16}"});
    boolean isShared = acl.isShared();
    // Editing the shared ACL directly would change every object that uses it. Hence the private
    // copy.
    if (isShared) // make session-based, private ACL copy
    {
      LibrarySession session = verifyConnected();
      // The conversion and the new entry commit or abort together. On an IfsException the
      // transaction is aborted and the exception is rethrown, so the object keeps its shared ACL.
      Transaction transaction = session.beginTransaction();
      try
      {
        AccessControlListDefinition acldef = new AccessControlListDefinition();
        acldef.setShared(false);
        acldef.setName(null);
        acldef.setClassname("ACCESSCONTROLLIST");
        acldef.resolve(session);
        S_LibraryObjectDefinition sdef = acldef.getServerDefinition();
        S_LibraryObjectData data
		  = session.DMConvertToPrivateACL(getId(),getClassId(),sdef);
        acl = AccessControlList.constructAccessControlList(session,data);
        if (def!=null)
	  ace = acl.addAccessControlEntry(def);
        session.completeTransaction(transaction);
      }
      catch (IfsException e)
      {
        session.abortTransaction(transaction, e);
        throw e;
      }
    }
    else if (def!=null)
      ace = acl.addAccessControlEntry(def);
    return ace;
  }

  /**
   * Returns the version number.
   */
  public long getVersionNumber()throws IfsException
  {
    // Returns 0 when the series has no description for this object. It still throws 30611 when
    // there is no series at all.
    long i =0;
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PublicObject.getVersionNumber");
    VersionDescription vd = getSingletonVersionDescription();
    if (vd==null)
      return 0;
    i = vd.getVersionNumber();
    return i;
  }

  /**
   * Same conversion rule as addAccess. A shared ACL is first replaced by a private copy for this
   * object only, and that copy is then emptied. The shared ACL itself stays untouched.
   */
  public void revokeAllAccess() throws IfsException
  {
    verifyNoSecuringPublicObject();
    AccessControlList acl = getAcl();
    if (acl == null)
      throw new IfsException(19001, new Object[]{"{IFS-19001-0-16}"});
    boolean isShared = acl.isShared();
    if (isShared) // make session-based, private ACL copy
    {
      LibrarySession session = verifyConnected();
      Transaction transaction = session.beginTransaction();
      try
      {
        AccessControlListDefinition acldef = new AccessControlListDefinition();
        acldef.setShared(false);
        acldef.setName(null);
        acldef.setClassname("ACCESSCONTROLLIST");
        acldef.resolve(session);
        S_LibraryObjectDefinition sdef = acldef.getServerDefinition();
        S_LibraryObjectData data
		  = session.DMConvertToPrivateACL(getId(),getClassId(),sdef);
        AccessControlList newAcl = AccessControlList.constructAccessControlList(session,data);
        newAcl.revokeAllAccess();
        session.completeTransaction(transaction);
      }
      catch (IfsException e)
      {
        session.abortTransaction(transaction, e);
        throw e;
      }
    }
    else
      acl.revokeAllAccess();
  }

  private void verifyNoSecuringPublicObject() throws IfsException
  {
    PublicObject po = getSecuringPublicObject();
    if (po != null)
      throw new IfsException(33400,this);
  }
}
