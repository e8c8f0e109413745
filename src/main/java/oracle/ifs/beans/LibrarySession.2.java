package oracle.ifs.beans;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.LocalContentStream;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.UncachedSelectorCollection;
import oracle.ifs.server.S_ExportedLibraryObjectDefinition;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A session connected to the repository server. It caches library objects,
 * exposes the satellite collections and dispatches events received from the
 * server to the session, to cached objects and to registered event handlers.
 */
public final class LibrarySession implements LibrarySessionInterface, CollectionResolver,
    IfsEventHandler, Traceable, SessionCallbackInterface, LibraryConstants
{
  /**
   * The original DirectoryUser of the session.
   */
  protected DirectoryUser m_User;

  /**
   * The DirectoryUser set by <tt>impersonateUser()</tt>.
   */
  protected DirectoryUser m_FeignedUser;

  /**
   * The cached PrimaryUserProfile of the effective user.
   */
  protected PrimaryUserProfile m_PrimaryUserProfile;

  /**
   * This is true if the LibrarySession is connected.
   */
  protected boolean m_Connected;

  /**
   * The internal identifier of this LibrarySession
   */
  protected Long m_Id;       // SessionId

  /**
   * The Id of the most recent AttributeValue update transaction.
   */
  protected long m_AttributesRsn;

  /**
   * The Id of the current connection to the DMServer.
   */
  protected Long m_ServiceId;

  /**
   * The name of the authenticated user.
   */
  protected String m_AuthenticatedUserName;

  /**
   * The name of the DMServer.
   */
  protected String m_ServerName;

  /*
   * Default property settings retrieved through DMGetServiceConfigurationProperties().
   */
  protected Hashtable m_ServiceConfigurationProperties;

  /*
   * True if the effective user has administration mode enabled
   */
  protected boolean m_AdministratorMode;

  /*
   * True if the effective user has installation mode enabled
   */
  protected boolean m_InstallationMode;

  /*
   * The administration group used for group administration mode.
   * Null if group administration mode is disabled.
   */
  protected AdministrationGroup m_GroupAdministrationMode;

  /**
   * Controls whether deleted objects are filtered out of selectors.
   */
  protected boolean m_FilterDeletedObjectsEnabled;

  /**
   * The classname of the default relationship class for folders.
   */
  protected String m_DefaultFolderRelationshipClassname;

  /**
   * The default sort specification used by Folder objects.
   */
  protected SortSpecification m_DefaultFolderSortSpecification;

  /**
   * Nonzero while the session is fetching events from the server;
   * background event processing is skipped while it is nonzero.
   */
  protected int m_SessionLocked;

  /**
   * Time last added events to the queue of pending events, in milliseconds.
   */
  protected long m_QueueEventsForProcessingTime;

  /**
   * This is true if event processing is enabled.
   */
  protected boolean m_EventProcessingEnabled;

  /**
   * A queue of events to be processed.
   * The elements are IfsEvent objects.
   * Events are added to the queue as returned by the server. Events are removed
   * from the queue after they have been processed.
   */
  protected Vector m_EventsQueuedForProcessing;

  // synchronizes access to m_EventsQueuedForProcessing & m_ProcessingQueuedEvents
  // the latter to ensure that at most one thread is processing the events.
  protected Object m_ProcessQueuedEventsLock = new Long(1);

  // Object used to synchronize calls to DMGetEventsQueuedForTransport().
  protected Object m_InvokeServerSideLock = new Long(1);

  // ensures that queued events are not processed reentrantly
  protected boolean m_ProcessingQueuedEvents;

  /**
   * The LibrarySessionEventPoller of this session.
   */
  protected LibrarySessionEventPoller m_EventPoller;

  /**
   * Contains a collection of registered event handlers indexed by object id.
   */
  protected Hashtable m_RegisteredEventHandlers;

  /**
   * Contains a collection of all registered event handlers indexed by ClassId
   */
  protected Hashtable m_RegisteredClassEventHandlers;

  /**
   * A collection of LibraryObject objects indexed by ObjectId.
   */
  protected Cache m_LibraryObjectCache;

  /**
   * A collection of LibraryObjectData objects indexed by ObjectId.
   */
  protected BoundedCache m_BeanLibraryObjectDataCache;

  /**
   * A selector collection of ClassObject objects that you can access through
   * the classname.
   */
  protected CachedSelectorCollection m_ClassObjectCollection;

  /**
   * A selector collection of ClassDomain objects.
   */
  protected CachedSelectorCollection m_ClassDomainCollection;

  /**
   * A selector collection of ValueDefault objects that you can access through
   * the valuename.
   */
  protected CachedSelectorCollection m_ValueDefaultCollection;

  /**
   * A selector collection of ValueDomain objects.
   */
  protected CachedSelectorCollection m_ValueDomainCollection;
  
  /**
   * A selector collection of ExtendedUserProfile objects.
   */
  protected CachedSelectorCollection m_ExtendedUserProfileCollection;

  /**
   * A resolver collection of Format objects.
   */
  protected CachedResolverCollection m_FormatCollection;

  /**
   * A resolver collection of FormatExtension objects.
   */
  protected CachedResolverCollection m_FormatExtensionCollection;

  /**
   * A selector collection of Media objects.
   */
  protected CachedSelectorCollection m_MediaCollection;

  /**
   * A selector collection of shared AccessControlList objects.
   */
  protected UncachedSelectorCollection m_SharedAccessControlListCollection;

  /**
   * A selector collection of system AccessControlList objects.
   */
  protected CachedSelectorCollection m_SystemAccessControlListCollection;

  /**
   * A selector collection of class AccessControlList objects.
   */
  protected CachedSelectorCollection m_ClassAccessControlListCollection;

  /**
   * A selector collection of AdministrationGroup objects.
   */
  protected CachedSelectorCollection m_AdminGroupCollection;

  /**
   * A selector collection of ExtendedPermission objects.
   */
  protected CachedSelectorCollection m_ExtendedPermissionCollection;

  /**
   * A selector collection of PermissionBundle objects.
   */
  protected CachedSelectorCollection m_PermissionBundleCollection;

  /**
  * A selector collection of Policy objects.
  */
  protected CachedSelectorCollection m_PolicyCollection;
  
  /**
   * A selector collection of AuditRule objects.
   */
  protected CachedSelectorCollection m_AuditRuleCollection;

  /**
   * A selector collection of DirectoryUser objects.
   */
  protected UncachedSelectorCollection m_DirectoryUserCollection;

  /*
   * The mechanism for implementing trace in the beans package.
   */
  protected LibrarySessionTraceLogger m_TraceLogger;


  /** The delimiter of the path of the folder.
   */
  protected String m_FolderPathDelimiter;


  /** The default content quota for new objects.
   */
  protected ContentQuota m_DefaultContentQuota;


/****************************************************************
 * Getters/Setters
 ****************************************************************
 */




  /**
   * Returns true if deleted objects are filtered out of selectors.
   *
   * @return  true if <i>deleted</i> objects are filtered out of selectors.
   * @see #setFilterDeletedObjectsEnabled
   */
  public boolean isFilterDeletedObjectsEnabled()
  {
    return m_FilterDeletedObjectsEnabled;
  }

  /**
   * Enables or disables the filtering of <i>deleted</i> objects from selectors.
   *
   * @param mode  If true, deleted objects are filtered out of selectors.
   * @exception IfsException Runtime error.
   * @see #isFilterDeletedObjectsEnabled
   */
   public void setFilterDeletedObjectsEnabled(boolean mode) throws IfsException
   {
     // No server call is made when the mode is already the requested one.
     if (mode != m_FilterDeletedObjectsEnabled)
     {
       try
       {
         // The server is called first, and the field changes only if that call succeeds. Any
         // failure is rethrown as 21011 with the cause attached.
         DMFilterDeletedObjects(mode);
         m_FilterDeletedObjectsEnabled = mode;
       }
       catch (Exception e)
       {
         throw new IfsException(21011, e, this);
       }
     }
   }



  /**
   * Returns the name of the default folder relationship class.
   * @return The classname of the default relationship class, or null if none was set.
   *
   * @exception IfsException  The server has raised a runtime error.
   * @see #setDefaultFolderRelationshipClassName
   * @see #getDefaultFolderSortSpecification()
   * @see #setDefaultFolderSortSpecification
   */
  public String getDefaultFolderRelationshipClassname() throws IfsException
  {
    return m_DefaultFolderRelationshipClassname;
  }


  /**
   * Sets the default folder relationship class. The class must be FOLDERRELATIONSHIP
   * or a subclass of it; null restores the default.
   * @param classname The name of the relationship class, or null.
   * @exception IfsException  The class is not a subclass of FOLDERRELATIONSHIP, or a
   * runtime error has occured on the server.
   * @see #getDefaultFolderRelationshipClassname()
   * @see #getDefaultFolderSortSpecification()
   * @see #setDefaultFolderSortSpecification
   */

  public void  setDefaultFolderRelationshipClassName(String classname) throws IfsException
  {
    // A null classname skips the subclass check.
    if (classname != null)
    {
      // make sure the classname is a subclass of FolderRelationship
      ClassObject defaultClass = (ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("FOLDERRELATIONSHIP");
      ClassObject co = (ClassObject)m_ClassObjectCollection.getItems(classname);
      if (! co.isSubclassOf(defaultClass))
        throw new IfsException(19007, new Object[] { classname, "FOLDERRELATIONSHIP" }, this);
    }
    m_DefaultFolderRelationshipClassname = classname; // may be null
    Hashtable ht = new Hashtable();
    // The field keeps null while the server is sent "FOLDERRELATIONSHIP", so the getter returns
    // null whenever the default is in effect.
    if (classname == null) classname = "FOLDERRELATIONSHIP";
    ht.put("DefaultFolderRelClassname", classname);
    DMUpdateSessionDefaults(ht);
    // Cached Folders are notified only after the server defaults have been updated.
    postDefaultFolderOptionChange();
  }

  /**
   * Returns the default sort specification for folder contents.
   * @return The default sort specification.
   *
   * @see #setDefaultFolderSortSpecification
   */
  public SortSpecification getDefaultFolderSortSpecification() throws IfsException
  {
    return m_DefaultFolderSortSpecification;
  }

  /**
   * Sets the default sort specification for folder contents and notifies
   * the cached folders of the change.
   * @param sort The default sort specification.
   *
   * @see #getDefaultFolderSortSpecification()
   */
  public void setDefaultFolderSortSpecification(SortSpecification sort) throws IfsException
  {
    // Only the local value changes. Unlike the relationship class, nothing is sent to the server,
    // but cached Folders are still notified.
    m_DefaultFolderSortSpecification = sort;
    postDefaultFolderOptionChange();
  }

  /*
   * Sets the folder path delimiter of this session after checking that it is legal.
   */
  public void setFolderPathDelimiter(String delim) throws IfsException
  {
    // The delimiter is checked before anything is stored in the field or sent to the server.
    FolderPathResolver.assertLegalDelimiter(delim);
    m_FolderPathDelimiter = delim;
    Hashtable ht = new Hashtable();
    ht.put("FolderPathDelimiter", m_FolderPathDelimiter);
    DMUpdateSessionDefaults(ht);
  }

  /*
   * Returns the folder path delimiter of this session.
   */
  public String getFolderPathDelimiter() throws IfsException
  {
    return m_FolderPathDelimiter;
  }
  
  
  /** Sets the default quota that is to be applied to new objects created in this library sessions.

    @param quota Specifies the default content quota to be applied to new objects created in this session, or
    <em>null</em> for none.
  */
  public void setDefaultContentQuota(ContentQuota quota) throws IfsException
  {
    m_DefaultContentQuota = quota;
    Hashtable ht = new Hashtable();
    // The server always receives a two-element array of id and class id. A null quota sends an
    // array whose two elements are both null.
    Long[] quotaIds = new Long[2];
    if (quota != null)
    {
      quotaIds[0] = quota.getId();
      quotaIds[1] = quota.getClassId();
    }
    ht.put("DefaultContentQuota", quotaIds);
    DMUpdateSessionDefaults(ht);
  }



  /** Retrieves the default quota that is to be applied to new objects created in this library sessions.
    
    @return Default content quota or <em>null</em>.
    @see #setDefaultContentQuota
  */
  public ContentQuota getDefaultContentQuota() throws IfsException
  {
    return m_DefaultContentQuota;
  }






  /** Indicates whether administration mode is enabled. 
    * @return true if the effective user has administration mode enabled.
    */
  public boolean isAdministrationMode()
  {
    return  m_AdministratorMode;
  }

  /** Indicates the administration group used for group administration mode.
    * @return administration group used for group administration mode.
    * If administration group is null then group adminsitration mode is disabled.
    */
  public AdministrationGroup getGroupAdministrationMode() throws IfsException
  {
    return  m_GroupAdministrationMode;
  }

  /** Indicates whether installation mode is enabled.
   * @return true if the effective user has installation mode enabled.
   */
  public boolean isInstallationMode()
  {
    return  m_InstallationMode;
  }

  /**
   * Enables or disables administration mode and notifies the cached objects of the change.
   *
   * @param mode  If true administration mode is enabled. If false then administration mode is disabled.
   * @exception IfsException  The mode could not be changed.
   * @see #isAdministrationMode
   */
  public void setAdministrationMode(boolean mode) throws IfsException
  {
    if (mode != m_AdministratorMode)
    {
      try
      {
        // The field changes only after the server accepts the new mode. Any exception, including
        // one raised while notifying cached objects, is rethrown as 21003.
        DMAdministrationMode(mode);
        m_AdministratorMode = mode;
        postAdminModeChange();
      }
      catch (Exception e)
      {
        throw new IfsException(21003, e, this);
      }
    }
  }

  /**
   * Enables or disables installation mode and notifies the cached objects of the change.
   *
   * @param mode  Enable or disable the mode.
   * @exception IfsException  The mode could not be changed.
   * @see #isInstallationMode
   */
  public void setInstallationMode(boolean mode) throws IfsException
  {
    if (mode != m_InstallationMode)
    {
      try
      {
        // The field changes only after the server accepts the new mode. Any exception, including
        // one raised while notifying cached objects, is rethrown as 21004.
        DMInstallationMode(mode);
        m_InstallationMode = mode;
        postAdminModeChange();
      }
      catch (Exception e)
      {
        throw new IfsException(21004, e, this);
      }
    }
  }



  /** Sets the administration group used for group administration mode.
    * <p> Group administration mode is disabled by passing null to this method.
    * @param group Administration group that will be used in conjuction with administration mode, or null.
    */
  public void  setGroupAdministrationMode(AdministrationGroup group) throws IfsException
  {
    // A null group is mapped to id 0 on both sides, so the comparison needs no null checks. Going
    // from null to null compares 0 with 0 and makes no server call.
    Long groupid = (group == null) ? new Long(0L) : group.getId();
    Long currgroupid = (m_GroupAdministrationMode == null) ? new Long(0L) : m_GroupAdministrationMode.getId();
    if (! groupid.equals(currgroupid))
    {
      // If group == null then groupClassid is 0.
      Long groupClassid = (group == null) ? groupid : group.getClassId();
      // When group is null, the class id sent is the same 0 held in groupid.
      DMGroupAdministrationMode(groupid, groupClassid);
      m_GroupAdministrationMode = group;  // ok to set before the post
      postAdminModeChange();
    }
  }


  /**
  * Authenticates the user again.
  * @param credential The credential of the user.
  * @param options The connect options.
  * @return true if authenticated otherwise false
  */
  public boolean reauthenticate(Credential credential, ConnectOptions options) throws IfsException
  {
    return DMReauthenticate(credential,options);
  }

  /**
   * Simulates the identity of another DirectoryUser.
   *
   * @param user The new user to be impersonated. To restore the original DirectoryUser, pass null.
   *
   * @exception IfsException  The server refused the change.
   */
  public void impersonateUser(DirectoryUser user) throws IfsException
  {
    if (user == null)     // restore original user so the active user isn't left empty
      user = m_User;
    DirectoryUser currUser = getDirectoryUser();
    // No server call is made when the target is already the current user or when either user is
    // null.
    if (currUser != null && user != null && !currUser.equals(user))
    {
      Long id = user.getId();
      Long classid = user.getClassId();
      DMFeignUser(id, classid);
      m_FeignedUser = user;
      // The profile, the administration group and the default quota belong to the effective user.
      // They are cleared so that they are not carried over to the impersonated user.
      m_PrimaryUserProfile = null;
      m_GroupAdministrationMode = null;
      m_DefaultContentQuota = null;
      postAdminModeChange();
    }
  }




  /**
   * Returns the name of this session.
   * The format is <em>user@server</em>, or <em>notConnected</em> if the session is not connected.
   *
   * @return Name
   * @exception IfsException  Unable to return the name.
   */
  public String getName() throws IfsException
  {
    String s;
    // Null parts become empty strings. A null user name with server "srv" gives "@srv".
    if (!m_Connected)
      s = "notConnected";
    else
      s = (m_AuthenticatedUserName==null? "":m_AuthenticatedUserName)+"@"
        + (m_ServerName==null? "":m_ServerName);
    return s;
  }


  /**
   * Retrieves the root Folder of the library.
   *
   * @return The root of the library.
   */
  public Folder getRootFolder() throws IfsException

  {
    Folder folder = null;
    verifyConnected();
    try
    {
      // Any failure, including a missing RootFolder value default or a value of the wrong type, is
      // wrapped as 21020.
      Collection c = getValueDefaultCollection();
      ValueDefault vd = (ValueDefault)c.getItems("RootFolder");
      AttributeValue av = vd.getPropertyValue();
      folder = (Folder)av.getPublicObject(this);
      return folder;
    }
    catch (Exception e)
    {
      throw new IfsException(21020, e, this);
    }
  }


  /**
   * Retrieves the default Media used to store content.
   * It is the value associated with the Valuename <em>DefaultContentMedia</em>.
   *
   * @return Media used to store content.
   */
  public Media getDefaultContentMedia() throws IfsException
  {
    return getValueDefaultMedia("DefaultContentMedia");
  }



/**
   * Retrieves the Media associated with the specified ValueDefault.
   * @param  valueDefault The name of the ValueDefault.
   * @return Media associated with the specified ValueDefault.
   */
  private Media getValueDefaultMedia(String valueDefault) throws IfsException
  {
    Media media = null;
    verifyConnected();
    try
    {
      Collection c = getValueDefaultCollection();
      ValueDefault vd = (ValueDefault)c.getItems(valueDefault);
      AttributeValue av = vd.getPropertyValue();
      // The value is read as a system object rather than a public object, and any failure is
      // wrapped as 32207.
      media = (Media)av.getSystemObject(this);
      return media;
    }
    catch (Exception e)
    {
      throw new IfsException(32207, e, this);
    }
  }

  /**
   * Looks up the localized inverse instance label for the given class name and label.
   *
   * @param  classname A ClassObject name.
   * @param label The label to look up.
   * @return The localized label, or null if either argument is null or no resource is found.
   */
  public String lookupInverseInstanceLabel(String classname, String label) throws IfsException
  {
    String name = null;
    if (classname!=null && label!=null)
    {
      // Only the class name is upper-cased; the label is used as given. Class "folder" with label
      // "x" gives the key "InverseInstanceLabel.FOLDER.x".
      classname = classname.toUpperCase();
      String key = "InverseInstanceLabel." + classname + "." + label;
      Localizer l = getLocalizer();
      try
      {
        // If the lookup fails, null is returned instead of an exception.
        name = l.getResourceString(key);
      }
      catch (Exception e)
      {
        // might not have been found because not a valid key
      }
    }
    return name;
  }








  /**
   * Creates a new local ContentStreamSerializer.
   *
   * @return  A new ContentStreamSerializer object
   * @exception IfsException  A runtime error has occurred.
   * @see  ContentStreamSerializer
   */

  public ContentStreamSerializer newContentStreamSerializer() throws IfsException
  {
    return new LocalContentStream();
  }




/*************************************************************************
 * Getters for satellite collections
 *************************************************************************
 */
  /**
   * Gets a selector collection of the ClassObject objects that you can access through the classname.
   *
   * @return  A pointer to an Collection of ClassObjects. This collection is not a copy and
   *   do not dispose it.
   * @exception IfsException  A runtime error has occurred.
   */
  public final Collection getClassObjectCollection() throws IfsException
  {
    return m_ClassObjectCollection;
  }



  /** Returns the collection of ClassDomain objects.
    */
  public final Collection getClassDomainCollection() throws IfsException
  {
    return m_ClassDomainCollection;
  }



  /** Returns the collection of ValueDefault objects.
    */
  public final Collection getValueDefaultCollection() throws IfsException
  {
    return m_ValueDefaultCollection;
  }



  /** Returns the collection of ValueDomain objects.
    */
  public final Collection getValueDomainCollection() throws IfsException
  {
    return m_ValueDomainCollection;
  }






  /** Returns the collection of ExtendedUserProfile objects.
    */
  public final Collection getExtendedUserProfileCollection() throws IfsException
  {
    return m_ExtendedUserProfileCollection;
  }





  /** Returns the collection of Format objects.
    */
  public final Collection getFormatCollection() throws IfsException
  {
    return m_FormatCollection;
  }




  /** Returns the collection of FormatExtension objects.
    */
  public final Collection getFormatExtensionCollection() throws IfsException
  {
    return m_FormatExtensionCollection;
  }






  /** Returns the collection of Media objects.
    */
  public final Collection getMediaCollection() throws IfsException
  {
    return m_MediaCollection;
  }




  /** Returns the collection of shared AccessControlList objects.
    */
  public final Collection getSharedAccessControlListCollection() throws IfsException
  {
    return m_SharedAccessControlListCollection;
  }




  /** Returns the collection of system AccessControlList objects.
    */
  public final Collection getSystemAccessControlListCollection() throws IfsException
  {
    return m_SystemAccessControlListCollection;
  }





  /** Returns the collection of class AccessControlList objects.
    */
  public final Collection getClassAccessControlListCollection() throws IfsException
  {
    return m_ClassAccessControlListCollection;
  }









  /** Returns the collection of AdministrationGroup objects.
    */
  public final Collection getAdministrationGroupCollection() throws IfsException
  {
    return m_AdminGroupCollection;
  }











  /** Returns the collection of DirectoryUser objects.
    */
  public final Collection getDirectoryUserCollection() throws IfsException
  {
    return m_DirectoryUserCollection;
  }




  /** Returns the collection of ExtendedPermission objects.
    */
  public final Collection getExtendedPermissionCollection() throws IfsException
  {
    return m_ExtendedPermissionCollection;
  }



  /** Returns the collection of PermissionBundle objects.
    */
  public final Collection getPermissionBundleCollection() throws IfsException
  {
    return m_PermissionBundleCollection;
  }



  /** Returns the collection of AuditRule objects.
    */
  public final Collection getAuditRuleCollection() throws IfsException
  {
    return m_AuditRuleCollection;
  }
    
  
  /** Returns the collection of Policy objects.
   */
  public final Collection getPolicyCollection() throws IfsException
  {
    return m_PolicyCollection;
  }



/*************************************************************************
 * end getters for satellite collections
 *************************************************************************
 */


  /**
   * Creates a new PublicObject from the given definition.
   *
   * @param def PublicObjectDefinition used to construct the object.
   * @return The newly created PublicObject.
   */
  public PublicObject createPublicObject(PublicObjectDefinition def) throws IfsException
  {
    // resolve the definition against this session before creating the object
    def.resolve(this);
    PublicObject po = NewPublicObject(def);
    return po;
  }

  /**
   * Creates a new SchemaObject from the given definition.
   *
   * @param def SchemaObjectDefinition used to construct the object.
   * @return The newly created SchemaObject.
   */
  public SchemaObject createSchemaObject(SchemaObjectDefinition def) throws IfsException
  {
    // resolve the definition against this session before creating the object
    def.resolve(this);
    SchemaObject ko = NewSchemaObject(def);
    return ko;
  }



  /*
   * Creates a new SystemObject from the given definition.
   *
   * @param def SystemObjectDefinition used to construct the object.
   * @return The newly created SystemObject.
   */
  public SystemObject createSystemObject(SystemObjectDefinition def) throws IfsException
  {
    // resolve the definition against this session before creating the object
    def.resolve(this);
    SystemObject so = NewSystemObject(def);
    return so;
  }



  /* Gets the LibraryObject on the server that is equivalent to the exported definition.
   *
   * @param edef The exported definition of the object.
   * @return  The equivalent LibraryObject, or null if there is none.
   * @exception IfsException  The server has raised a runtime error.
   */
  public LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef) throws IfsException
  {
    LibraryObject obj = null;
    S_LibraryObjectData data = DMGetEquivalentLibraryObject(edef);
    // Returns null when the server finds no equivalent object.
    if (data != null) obj = constructInstanceFromData(data);
    return obj;
  }




  /*
   * Retrieves a range of ids to use for new objects.
   *
   * @param length The number of requested ids.
   * @return  An array of ids.
   * @exception IfsException  The server has raised a runtime error.
   */
  public Long[] getIdsForNewObjects(int length) throws IfsException
  {
    return DMGetIdsForNewObjects(length);
  }




  /* Imports an object into the library.
   *
   * @param edef The exported definition of the object.
   * @return  The imported LibraryObject.
   * @exception IfsException  The import failed.
   */



  public LibraryObject importLibraryObject(S_ExportedLibraryObjectDefinition edef) throws IfsException
  {
    // The connection is checked before any request is sent to the server.
    verifyConnected();
    S_LibraryObjectData data = DMImportLibraryObject(edef);
    LibraryObject lo = getLibraryObject(data);
    return lo;
  }



  /**
   * Reports whether the session is traced at the specified <em>channel</em> and
   * <em>level</em>.
   *
   * @return  True if this session is traced at the passed channel and level; false if there is no trace logger.
   * @param  channel Channel.
   * @param  level Trace level.
   * @exception IfsException Runtime error.
   * @see #trace
   */
  public final boolean isTraced(int channel, int level) throws IfsException
  {
    return  (m_TraceLogger==null)? false : m_TraceLogger.isTraced(channel, level);
  }




  /**
   * Writes <em>payload</em> to the trace logger along with fields identifying the
   * calling session. Does nothing if there is no trace logger; errors while tracing are ignored.
   *
   * @param  channel  The trace channel.
   * @param  level    The trace level.
   * @param payload The trace message.
   * @see #isTraced
   */
  public final void trace(int channel, int level, String payload)
  {
    if (m_TraceLogger!=null)
    {
      try
      {
        String classname = getClass().getName();
        m_TraceLogger.trace(channel, level, m_ServiceId, m_Id, new Long(0L), classname, payload);
      }
      catch (Exception e)
      {
        // ignore exception generated by attempting to trace
      }
    }
  }


  /**
   * Gets the attribute from the serverside Service's list of default property settings
   * retrieved through DMGetServiceConfigurationProperties();
   * @param name non-null name of the value
   * @return  AttributeValue of the specified name.
   */
  public AttributeValue getServiceConfigurationProperty(String name) throws IfsException
  {
    try
    {
      // This is thrown inside the try block, so the caller sees 20004 wrapping 19001.
      if (name==null) throw new IfsException(19001, new Object[]{"{IFS-19001-0-07}"});
      // The properties are fetched once and kept for the life of the session, so later changes on
      // the server are not seen.
      if (m_ServiceConfigurationProperties==null)
      {
        m_ServiceConfigurationProperties = DMGetServiceConfigurationProperties();
      }
      // An unknown name returns null.
      AttributeValue av = (AttributeValue)m_ServiceConfigurationProperties.get(name);
      return av;
    }
    catch (Exception e)
    {
      throw new IfsException(20004, new Object[]{name}, e);
    }
  }


  /**
   * Gets the server-side property that has the specified name. Returns the defaultValue if it is not found.
   *
   * @param name
   * @param defaultValue Return value if name is not found.
   * @return  The string value of the property, or defaultValue.
   */
  public String getServiceConfigurationProperty(String name, String defaultValue) throws IfsException
  {
    String s = defaultValue;
    try
    {
      AttributeValue av = getServiceConfigurationProperty(name);
      // A null value, or one of the wrong type, yields defaultValue. A failure to fetch the
      // properties still throws 20004.
      if (av != null && !av.isNullValue())
      {
        try
        {
          s = av.getString(this);
        }
        catch (Exception e)
        {
          /* value was not a string type. */
        }
      }
      return s;
    }
    catch (Exception e)
    {
      throw new IfsException(20004, new Object[]{name}, e);
    }
  }


  /**
   * Gets the server-side property that has the specified name. Returns the defaultValue if it is not found.
   *
   * @param name
   * @param defaultValue Return value if name is not found.
   * @return  The boolean value of the property, or defaultValue.
   * @exception IfsException runtime exception.
   */
  public boolean getServiceConfigurationProperty(String name, boolean defaultValue) throws IfsException
  {
    boolean b = defaultValue;
    try
    {
      AttributeValue av = getServiceConfigurationProperty(name);
      // A null value, or one of the wrong type, yields defaultValue. A failure to fetch the
      // properties still throws 20004.
      if (av != null && !av.isNullValue())
      {
        try
        {
          b = av.getBoolean(this);
        }
        catch (Exception e)
        {
          /* value was not a boolean type. */
        }
      }
      return b;
    }
    catch (Exception e)
    {
      throw new IfsException(20004, new Object[]{name}, e);
    }
  }


  /**
   * Gets the server-side property that has the specified name. Returns the defaultValue if it is not found.
   *
   * @param name
   * @param defaultValue Return value if name is not found.
   * @return  The integer value of the property, or defaultValue.
   * @exception IfsException runtime exception.
   */
  public int getServiceConfigurationProperty(String name, int defaultValue) throws IfsException
  {
    int i = defaultValue;
    try
    {
      AttributeValue av = getServiceConfigurationProperty(name);
      // A null value, or one of the wrong type, yields defaultValue. A failure to fetch the
      // properties still throws 20004.
      if (av != null && !av.isNullValue())
      {
        try
        {
          i = av.getInteger(this);
        }
        catch (Exception e)
        {
          /* value was not an int type. */
        }
      }
      return i;
    }
    catch (Exception e)
    {
      throw new IfsException(20004, new Object[]{name}, e);
    }
  }




  /**
   * Get a repository parameter value from the server.
   *
   * @param name  The name of the parameter to get.
   * @return      The value of the parameter, as a string.
   *
   * @exception   IfsException runtime exception.
   */
  public String getRepositoryParameter( String name ) throws IfsException
  {
     return DMGetRepositoryParameter(name);
  }




  /*
   * Notifies every cached LibraryObject that the administration mode has changed.
   */
  protected final void postAdminModeChange() throws IfsException
  {
    // Only IfsException is caught for each object. Any other exception ends the loop and
    // propagates to the caller.
    Enumeration e = m_LibraryObjectCache.getElements();
    while (e.hasMoreElements())
    {
      LibraryObject lo = (LibraryObject) e.nextElement();
      try
      {
        lo.handleAdminModeChange();
      }
      catch (IfsException dme)
      {
        // exceptions from individual objects are ignored
      }
    }
  }



  /*
   * Notifies every cached Folder that the default folder options have changed.
   */
  protected final void postDefaultFolderOptionChange() throws IfsException
  {
    Enumeration e = m_LibraryObjectCache.getElements();
    while (e.hasMoreElements())
    {
      LibraryObject lo = (LibraryObject) e.nextElement();
      // Only Folder instances in the cache are notified; other cached objects are skipped.
      if (lo instanceof Folder)
      {
        Folder f = (Folder) lo;
        try
        {
          f.handleDefaultFolderOptionChange();
        }
        catch (IfsException dme)
        {
          // exceptions from individual folders are ignored
        }
      }
    }
  }



  /*
   * Posts the event to the server.
   */
  protected final void postEvent(IfsEvent event) throws IfsException
  {
    DMPostEvent(event);
  }




/**********************************************************************
 *  Event handling logic
 **********************************************************************
 */



  /**
   * Gets the event poller associated with this session.
   */
  public final LibrarySessionEventPoller getEventPoller() throws IfsException
  {
    return m_EventPoller;
  }



  /**
   * Retrieves the events queued on the server for this session and processes them.
   */
  public final void processEvents() throws IfsException
  {
    synchronized(m_InvokeServerSideLock) // serializes retrieval of events from the server
    {
      // The counter is raised while holding the server-side lock, so processEventsInBackground
      // skips its own fetch while a foreground fetch is running. It is lowered in finally so that
      // a failed fetch does not leave the session locked.
      m_SessionLocked++;
      try
      {
        Vector events = DMGetEventsQueuedForTransport();
        queueEventsForProcessing(events);
      }
      finally
      {
        m_SessionLocked--;
      }
    }
    // Queued events are processed after the server-side lock is released, so handlers running here
    // do not hold up another thread's fetch.
    processQueuedEvents();
  }


  /**
   * Retrieves and processes events if the poll period has elapsed since events were
   * last queued and the session is not locked.
   */
  protected final void processEventsInBackground() throws IfsException
  {
    // Elapsed time counts from the last queueing by either path, so a foreground processEvents
    // also pushes back the next background fetch. For example, with a poll period of 5000 ms,
    // events last queued at 10000 and the clock at 13000, elapsed is 3000 and nothing is fetched.
    long elapsedTime = System.currentTimeMillis() - m_QueueEventsForProcessingTime;
    if((elapsedTime >= m_EventPoller.getPollPeriod()) && (m_SessionLocked==0))
    {
      synchronized(m_InvokeServerSideLock) // serializes retrieval of events from the server
      {
        Vector events = DMGetEventsQueuedForTransport();
        queueEventsForProcessing(events);
      }
      processQueuedEvents();
    }
  }


  /**
   * Processes the events that have been queued for processing.
   */
  private final void processQueuedEvents() throws IfsException
  {
    synchronized(m_ProcessQueuedEventsLock)
    {
      if (!m_ProcessingQueuedEvents)
      {
        // Java monitors are reentrant. A handler that calls processEvents on this same thread
        // therefore gets past the synchronized block, and this flag makes that nested call return
        // at once. The events it queued are still processed, because the outer loop runs until the
        // queue is empty.
        m_ProcessingQueuedEvents = true;
        try
        {
          while (!m_EventsQueuedForProcessing.isEmpty())
          {
            // The event is read at the head and removed only after processEvent returns. Events
            // queued in the meantime are appended behind it, so index 0 still names this event
            // when it is removed. If processEvent throws, the event stays first and is handed out
            // again on the next call.
            IfsEvent event = (IfsEvent) m_EventsQueuedForProcessing.elementAt(0);
            processEvent(event);
            m_EventsQueuedForProcessing.removeElementAt(0);
          }
        }
        finally
        {
          // The flag is reset in finally so that an exception does not leave it set and silently
          // block all later processing.
          m_ProcessingQueuedEvents = false;
        }
      }
    }
  }


  /**
   * Appends the given events to the queue of events to be processed and records the time.
   * @param events a collection of IfsEvent objects; may be null
   */
  public final void queueEventsForProcessing(Vector events) throws IfsException
  {
    // The time is recorded even when events is null or empty, so an empty fetch still restarts the
    // poll period.
    m_QueueEventsForProcessingTime = System.currentTimeMillis();

    // A null vector is treated the same as an empty one.
    int count = (events==null)? 0 : events.size();
    for (int i = 0; i < count; i++)
    {
      m_EventsQueuedForProcessing.addElement(events.elementAt(i));
    }

  }


  /**
   * Passes a single event, in order, to this session, to the cached LibraryObject with the
   * event's id, to the handlers registered for that id and to the handlers registered for
   * the event's class. Does nothing unless event processing is enabled.
   */
  private final void processEvent(IfsEvent event) throws IfsException
  {
    // When event processing is disabled, the event is dropped rather than deferred, because
    // processQueuedEvents still removes it from the queue.
    if (m_EventProcessingEnabled)
    {
      Long id = event.getId();
      Long classId = event.getClassId();
      // The cached object is looked up before the session handles the event, because handleEvent
      // can dispose of it and remove it from the cache. The object found here still receives the
      // event afterwards.
      LibraryObject lo = (LibraryObject) m_LibraryObjectCache.find(id);

      // Tell the session
      try
      {
        // Each receiver runs in its own try block. Failures are traced on channel 6 at level 2 and
        // swallowed, so one failing receiver stops neither the other receivers nor the rest of the
        // queue.
        handleEvent(event);
      }
      catch (Exception e)
      {
        trace(6, 2, "LibrarySession.handleEvent exception: " + e.toString());
      }

      // Tell the Library Object
      if (lo != null)
      {
        try
        {
          lo.handleEvent(event);
        }
        catch (Exception e)
        {
          trace(6, 2, "LibraryObject.handleEvent exception: " + e.toString());
        }
      }


      // Tell any registered observer
      Hashtable hObject = m_RegisteredEventHandlers == null ? null
                          : (Hashtable) m_RegisteredEventHandlers.get(id);
      if (hObject != null)
      {
        Enumeration e = hObject.elements();
        while (e.hasMoreElements())
        {
          IfsEventHandler handler = (IfsEventHandler) e.nextElement();
          try
          {
            handler.handleEvent(event);
          }
          catch (Exception ex)
          {
            trace(6, 2, "IfsEventHandler.handleEvent exception: " + ex.toString());
          }
        }
      }

      // Tell any registered class observer
      Hashtable hClass = m_RegisteredClassEventHandlers == null ? null
                         : (Hashtable) m_RegisteredClassEventHandlers.get(classId);
      if (hClass != null)
      {
        Enumeration e = hClass.elements();
        while (e.hasMoreElements())
        {
          // The per-id handler tables are keyed by the handler itself. That is what lets
          // containsKey below detect a handler registered both for this object and for its class,
          // so such a handler gets the event only once.
          IfsEventHandler handler = (IfsEventHandler) e.nextElement();

          // tell the handler if it hasn't been told already (because it's registered
          // for both individual objects and classes). If hObject is not null,
          // then the specific-object registration (for the local object) has previously
          // told the handler.

          if (hObject == null || !hObject.containsKey(handler))
          {

            try
            {
              handler.handleEvent(event);
            }
            catch (Exception ex)
            {
              trace(6, 2, "IfsEventHandler.handleEvent exception: " + ex.toString());
            }

          }
        }
      }
    }
  }




  /**
   * Updates the session's own state and caches for an event.
   * To handle the event for the object itself,
   * use {@link oracle.ifs.beans.LibraryObject#handleEvent(IfsEvent) LibraryObject::handleEvent}<p>
   */
  public void handleEvent(IfsEvent event) throws IfsException
  {
    Long id = event.getId();
    event.getClassId();
    Long sessionId = event.getSessionId();
    // The event must carry a session id; a null one throws NullPointerException here. The flag
    // separates changes made by this session from changes made by others.
    boolean isThisSession = sessionId.equals(m_Id);

    int evType = event.getEventType();
    int evSubtype = event.getEventSubtype();
    int evStatus = event.getEventStatus();

    if (evType == 4 && evSubtype == 15)
    {
       // Only events of type 4 with subtype 15 refresh the rsn, and each one costs a server call.
       // This runs whether or not the data cache exists.
       m_AttributesRsn = DMGetAttributesRsn();
    }

    // The data cache may be null; in that case only the object cache below is updated.
    if (m_BeanLibraryObjectDataCache != null)
    {
          //
          // Drop the cached LibraryObjectData for the object, except for
          // status 2 events caused by this session and for events of type 4.
          //
          if ( (evStatus == 0 ||
                evStatus == 1 ||
              (evStatus == 2 && !isThisSession))
                  && evType != 4)
          {
                // Statuses other than 0, 1 and 2 never drop the cached data, whatever the event
                // type.
                m_BeanLibraryObjectDataCache.remove(id);
          }
    }

    // for events of type 3 with status 2, dispose of the cached object and remove it from the cache
    if (evStatus == 2 && evType == 3)
    {
      // The lookup comes before the removal so that the instance disposed is the one that was
      // cached. The removal happens even when nothing was found.
      LibraryObject lo = (LibraryObject)m_LibraryObjectCache.find(id);
      if (lo!=null) lo.dispose();
      m_LibraryObjectCache.remove(id);
    }


  }








}
