package oracle.ifs.beans;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.gss.util.NLSLocale;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SessionCallback;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.UnboundedCache;
import oracle.ifs.common.UnboundedCacheConfiguration;
import oracle.ifs.common.UncachedSelectorCollection;
import oracle.ifs.release.Versions;
import oracle.ifs.search.SearchValidator;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibrarySessionInterface;

// This bean represents a connection to the server
public final class LibrarySession
  implements LibrarySessionInterface, CollectionResolver, IfsEventHandler,
             Traceable, SessionCallbackInterface, LibraryConstants {

  
  
  /**
   * Used in initialize() as the user id for the ExtendedUserProfile selection when
   * getDirectoryUser returns null.
   */
  protected static final long ACLD_DISCOVERER_ADMIN = 0x60L;
  
  protected DirectoryUser               m_User;                              // The DirectoryUser that authenticated this session
  protected DirectoryUser               m_FeignedUser;                       // The DirectoryUser this session is feigning to be
  protected PrimaryUserProfile          m_PrimaryUserProfile;                // PrimaryUserProfile of this session's user

  protected boolean                     m_Connected;                         // Have I talked to the server side?
  protected Long                        m_Id;                                // Cached handle to this session
  protected long                        m_AttributesRsn;                     // The attributes resource bundle version
  protected Long                        m_ServiceId;
  protected String                      m_AuthenticatedUserName;
  protected String                      m_ServerName;                        // The Library service name
  protected String                      m_dnSuffix;

  private S_LibrarySessionInterface     m_SessionContext;

  protected Hashtable                   m_ServiceConfigurationProperties;    // Client-side service configuration overrides

  protected boolean                     m_AdministratorMode;                 // Is m_User acting as the Administrator?
  protected boolean                     m_InstallationMode;                  // Is m_User in Installation mode?
  protected AdministrationGroup         m_GroupAdministrationMode;           // The AdministrationGroup we are currently in
  protected boolean                     m_FilterDeletedObjectsEnabled;       // Are deleted objects filtered out?
  protected String                      m_DefaultFolderRelationshipClassname;// Default Relationship class used to add children to Folders
  protected SortSpecification           m_DefaultFolderSortSpecification;    // Default sort applied to all Folder children collections
  protected int                         m_SessionLocked;                     // Is our session locked?

  protected long                        m_QueueEventsForProcessingTime;      // Time that session was locked to queue events for processing.
  protected boolean                     m_EventProcessingEnabled;            // Can I process events?
  protected Vector                      m_EventsQueuedForProcessing;         // Events I have been told about but not yet processed.
  /**
   * Each session gets its own monitor objects, because `new` always allocates a fresh Long. They
   * are never shared with other sessions or interned values.
   */
  protected Object                      m_ProcessQueuedEventsLock = new Long(1);
  protected Object                      m_InvokeServerSideLock = new Long(1);
  protected boolean                     m_ProcessingQueuedEvents;            // Am I processing queued events?
  protected LibrarySessionEventPoller   m_EventPoller;                       // The object that polls the server for events
  protected Hashtable                   m_RegisteredEventHandlers;           // Events I care about
  protected Hashtable                   m_RegisteredClassEventHandlers;      // Class events I care about

  protected Cache                       m_LibraryObjectCache;                // Cache (either local or connected) that contains Beans
  protected BoundedCache                m_BeanLibraryObjectDataCache;        // Cache contains raw library object data

  // collection public objects
  protected CachedSelectorCollection    m_ClassObjectCollection;             // The collection of ClassObjects
  protected CachedSelectorCollection    m_ClassDomainCollection;             // The collection of ClassDomains
  protected CachedSelectorCollection    m_ValueDefaultCollection;            // The collection of ValueDefaults
  protected CachedSelectorCollection    m_ValueDomainCollection;             // The collection of ValueDomains
  protected CachedSelectorCollection    m_ExtendedUserProfileCollection;     // The collection of ExtendedUserProfiles
  protected CachedResolverCollection    m_FormatCollection;                  // The collection of Formats
  protected CachedResolverCollection    m_FormatExtensionCollection;         // The collection of FormatExtensions
  protected CachedSelectorCollection    m_MediaCollection;                   // The collection of Media
  protected UncachedSelectorCollection  m_SharedAccessControlListCollection; // The collection of *shared* AccessControlLists
  protected CachedSelectorCollection    m_SystemAccessControlListCollection; // The collection of SystemAccessControlLists
  protected CachedSelectorCollection    m_ClassAccessControlListCollection;  // The collection of ClassAccessControlLists
  protected CachedSelectorCollection    m_AdminGroupCollection;              // The collection of AdministrationGroups
  protected CachedSelectorCollection    m_ExtendedPermissionCollection;      // The collection of ExtendedPermissions
  protected CachedSelectorCollection    m_PermissionBundleCollection;        // The collection of PermissionBundles
  protected CachedSelectorCollection    m_PolicyCollection;                  // The collection of Policys
  protected CachedSelectorCollection    m_AuditRuleCollection;               // The collection of AuditRules
  protected UncachedSelectorCollection  m_DirectoryUserCollection;           // The collection of DirectoryUsers

  protected Hashtable                   m_CollectionsByClassId;              // Map: ClassId(long) --> Collection

  protected Localizer                   m_Localizer;
  protected LibrarySessionTraceLogger   m_TraceLogger;
  protected String                      m_FolderPathDelimiter;               // Used during path parsing/formatting
  protected ContentQuota                m_DefaultContentQuota;               // Default content quota
  

  protected LibrarySession(S_LibrarySessionInterface ssess, Credential credential, ConnectOptions options)
      throws IfsException {
    String username = credential.getName();

    String server = options.getServiceName();
    // Initialize Locale in light of ConnectOptions.
    Locale locale = options.getLocale();

    options.getRemoteDataCacheConfiguration();
    String eventPollerClassname = options.getEventPollerClassname();

    // The session context is stored before any server property or DM call below.
    m_SessionContext = ssess;
    m_AuthenticatedUserName = username;
    m_ServerName = server;

    m_SessionLocked = 0;
    m_ServiceConfigurationProperties = null;
    m_Connected = false;
    m_AdministratorMode = false;
    m_InstallationMode = false;
    m_FilterDeletedObjectsEnabled = true;
    m_User = null;
    m_FeignedUser = null;
    m_FolderPathDelimiter = "/";

    m_EventProcessingEnabled = false;
    m_QueueEventsForProcessingTime=0;
    m_EventsQueuedForProcessing = new Vector();
    m_ProcessingQueuedEvents = false;


    // Pick up the current attributes resource bundle version
    m_AttributesRsn = DMGetAttributesRsn();

    // Construct the appropriate event poller
    if (eventPollerClassname == null) {
      eventPollerClassname = this.getServerProperty("IFS.SERVICE.SESSION.EventPoller",
                                               "oracle.ifs.beans.LibrarySessionEventPollerThreadPerSession");
    }
    // The class needs a public no-argument constructor. Each reflective failure becomes error
    // 11041, with a distinct detail code for missing, non-instantiable or inaccessible classes.
    try {
      Class eventPollerClass = Class.forName(eventPollerClassname);
      m_EventPoller = (LibrarySessionEventPoller) eventPollerClass.newInstance();
    }
    catch(java.lang.ClassNotFoundException e) {
      // poller class could not be found
      throw new IfsException(11041,
                         new Object[] {eventPollerClassname, "{IFS-21001-0-01}"},
                         this);
    }
    catch(java.lang.InstantiationException e) {
      // class should be instantiable with new
      throw new IfsException(11041,
                         new Object[] {eventPollerClassname, "{IFS-21001-0-04}"},
                         this);
    }
    catch(java.lang.IllegalAccessException e) {
      // requires public constructor
      throw new IfsException(11041,
                         new Object[] {eventPollerClassname, "{IFS-21001-0-05}"},
                         this);
    }

    // The period defaults to 2500 when the service does not configure it. The poller is only
    // initialised here and started in initialize().
    int eventPollerPeriod = this.getServerProperty("IFS.SERVICE.SESSION.EventPollerPeriod", 2500);
    m_EventPoller.init(this, eventPollerPeriod);

    // Register the callback object with the server
    DMSetCallbackObject(new SessionCallback(this));

    m_Localizer = new Localizer(locale, this);

    // Use the configured default character set, falling back to the database character set.
    String ianacharset = this.getServerProperty("IFS.SERVICE.DefaultCharacterSet", null);
    NLSLocale nlsLocale = NLSLocale.getInstance();
    String javacharset = nlsLocale.getJavaCharset(2,ianacharset);
    if ( javacharset == null ) {
      javacharset = this.getDatabaseCharacterSet();
    }
    m_Localizer.setCharEncoding(javacharset);

    // If the user provided a "default" language then use that value
    String language = this.getServerProperty("IFS.SERVICE.DefaultLanguage", null);
    m_Localizer.setLanguage(language);


    // Use the connected cache when possible, otherwise a local cache.
    if (canUseConnectedLibraryCache()) {
      CacheConfiguration    configuration2 = new CacheConfiguration();
      configuration2.setName("Connected LibraryObject cache");
      m_LibraryObjectCache = constructConnectedLibraryObjectCache(configuration2);
    }
    else {
      // For the local cache the size is only an estimated item count, because UnboundedCache is
      // not bounded by it.
      int     libraryObjectCacheSize = this.getServerProperty("IFS.SERVICE.SESSION.BEANSOBJECTCACHE.Size", 750);
      UnboundedCacheConfiguration objectCacheConfiguration = new UnboundedCacheConfiguration();
      objectCacheConfiguration.setName("LibraryObject cache");
      objectCacheConfiguration.setEstimatedItemCount(libraryObjectCacheSize);
      m_LibraryObjectCache = new UnboundedCache(objectCacheConfiguration);
    }

    // The constructor never builds this cache, so getBeanLibraryObjectDataCachePerformance returns
    // null unless it is assigned elsewhere.
    m_BeanLibraryObjectDataCache = null;

    // Buffer trace output until the session id is known, then move it to a per-session log file.
    m_TraceLogger = new LibrarySessionTraceLogger(this);
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    m_TraceLogger.setLocalStream(pw);

    m_Id = DMGetSessionId();
    m_ServiceId = DMGetServiceId();
    try {
      m_TraceLogger.flush();
      String s = sw.toString();
      if (s != null && s.length() > 0) {
        // The trace output was buffered in memory until the session id existed. If anything was
        // buffered, it is copied into "session<id>.log" in the working directory (id 42 gives
        // session42.log), and tracing continues there. If nothing was buffered, the logger is
        // handed the File instead.
        pw = new PrintWriter(new BufferedWriter(new FileWriter("session"+m_Id+".log")));
        pw.print(s);
        m_TraceLogger.setLocalStream(pw);
      }
      else {
        File file = new File("session"+m_Id+".log");
        m_TraceLogger.setLocalStream(file);
      }
    }
    catch(Exception ex2) {
    }

  }

  /**
   * Initialize caches and other session attributes.
   */
  protected void initialize()
              throws IfsException {

    trace(1, 8, "LibrarySession.initialize");

    // The session is marked connected before the server calls that follow.
    m_Connected = true;

    DMSendClientVersionInformation(Versions.getBeansVersionNumber(),
                                   Versions.getBeansVersionString());

    Selector selector = new Selector(this);
    selector.setSearchClassname("CLASSOBJECT");
    // ClassObjects are ordered by ascending ID. Every other collection below is ordered by
    // ascending NAME.
    SortSpecification sortSpecification = new SortSpecification(new String[]{"ID"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ClassObjectCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ClassObject");

    selector = new Selector(this);
    selector.setSearchClassname("DIRECTORYUSER");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    // Directory users are not cached. The collection is keyed by UNIQUENAME.
    m_DirectoryUserCollection = new UncachedSelectorCollection(selector, "UNIQUENAME", "oracle.ifs.beans.DirectoryUser", 20);

    selector = new Selector(this);
    selector.setSearchClassname("CLASSDOMAIN");
    // Only rows with ACTIVE = 1 are selected, so inactive class domains never appear in this
    // collection.
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ClassDomainCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ClassDomain");

    selector = new Selector(this);
    selector.setSearchClassname("VALUEDEFAULT");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ValueDefaultCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ValueDefault");

    selector = new Selector(this);
    selector.setSearchClassname("VALUEDOMAIN");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ValueDomainCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ValueDomain");

    selector = new Selector(this);
    selector.setSearchClassname("EXTENDEDPERMISSION");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ExtendedPermissionCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ExtendedPermission");

    selector = new Selector(this);
    selector.setSearchClassname("PERMISSIONBUNDLE");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_PermissionBundleCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.PermissionBundle");

    selector = new Selector(this);
    selector.setSearchClassname("AUDITRULE");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_AuditRuleCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.AuditRule");

    selector = new Selector(this);
    selector.setSearchClassname("POLICY");
    selector.setSearchSelection("ACTIVE = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_PolicyCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.Policy");

    // Current user; falls back to a fixed id when there is none
    DirectoryUser     user = this.getDirectoryUser();
    m_User = user;
    // With no DirectoryUser, the profile selection uses the fixed id 0x60, giving "DIRECTORYUSER =
    // 96". Otherwise it uses the user's id, e.g. "DIRECTORYUSER = 1234".
    Long      userid = (user == null) ? new Long(ACLD_DISCOVERER_ADMIN) : m_User.getId();

    selector = new Selector(this);
    selector.setSearchClassname("EXTENDEDUSERPROFILE");
    selector.setSearchSelection(new StringBuffer().append("DIRECTORYUSER = ").append(userid).toString());
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ExtendedUserProfileCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ExtendedUserProfile");

    m_FormatCollection = new CachedResolverCollection(this, "oracle.ifs.beans.Format");
    m_FormatExtensionCollection = new CachedResolverCollection(this, "oracle.ifs.beans.Format");

    selector = new Selector(this);
    selector.setSearchClassname("MEDIA");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_MediaCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.Media");

    selector = new Selector(this);
    selector.setSearchClassname("ACCESSCONTROLLIST");
    // Only shared ACLs are included. The collection is uncached and keyed case-insensitively
    // through UPPER(NAME).
    selector.setSearchSelection("SHARED = 1");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_SharedAccessControlListCollection = new UncachedSelectorCollection(selector, "UPPER(NAME)", "oracle.ifs.beans.AccessControlList", 20);

    selector = new Selector(this);
    selector.setSearchClassname("SYSTEMACCESSCONTROLLIST");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_SystemAccessControlListCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.SystemAccessControlList");

    selector = new Selector(this);
    selector.setSearchClassname("CLASSACCESSCONTROLLIST");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_ClassAccessControlListCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.ClassAccessControlList");

    selector = new Selector(this);
    selector.setSearchClassname("ADMINISTRATIONGROUP");
    sortSpecification = new SortSpecification(new String[]{"NAME"}, new boolean[]{true});
    selector.setSortSpecification(sortSpecification);
    m_AdminGroupCollection = new CachedSelectorCollection(selector, "oracle.ifs.beans.AdministrationGroup");

    // Collections are registered before event processing is switched on.
    registerCollections();

    // Last step: we are now ready for event processing.
    m_EventProcessingEnabled = true;
    m_EventPoller.start();
    
    // Folder children are sorted by NAME ascending by default, with PUBLICOBJECT as the default
    // class for the sort.
    SortSpecification         sort = new SortSpecification();
    sort.addSortQualifier("NAME", true);
    sort.setDefaultClass("PUBLICOBJECT");
    setDefaultFolderSortSpecification(sort);

  }


  
  /**
   * Get the name of the server.
   *
   * @return the name of the server
   */
  public String  getServerName()
              throws IfsException {
    return m_ServerName;
  }


  /**
   * Return the attributes resource bundle version at the server.
   *
   * @return attribute resource bundle version number.
   */
  public long  getAttributesRsn() {
    return m_AttributesRsn;
  }


  /**
   * Return the Localizer of this session (character set, language, etc.).
   *
   * @return  the session's Localizer
   */
  public final Localizer  getLocalizer()
                   throws IfsException {
    return m_Localizer;
  }


  /**
   * Return the session id given to this session by the Library.
   * @return session id
   */
  public Long  getId()
         throws IfsException {
    return m_Id;
  }


  /**
   * Return the service id.
   * @return service id
   */
  public Long  getServiceId()
         throws IfsException {
    return m_ServiceId;
  }


  /**
   * Returns this session's trace logger
   * @see TraceLogger
   */
  public final TraceLogger getTraceLogger()
         throws IfsException {
    return m_TraceLogger;
  }

  /**
   * Set this session's trace logger levels.  This is a debug call that allows them to be set at run
   * time on the server.
   *
   * @param  levels  the levels
   * @exception  IfsException  occurs when there is a problem at the server.
   */
  public final void  setSessionTraceLoggerLevels(int[] levels)
         throws IfsException {
    DMSetSessionTraceLoggerLevels(levels);  // Set for this session
  }


  /**
   * Get this sessions trace logger levels.  This is a debug call that lists the levels specifically for
   * this session.
   *
   * @return  the levels for this session
   * @exception  IfsException  occurs when there is a problem at the server.
   */
  public final int[]  getSessionTraceLoggerLevels()
         throws IfsException {
    return DMGetSessionTraceLoggerLevels();
  }


  /**
   * Set this services trace logger levels.  This is a debug call that allows them to be set at run
   * time on the server.
   *
   * @param  levels  the levels
   * @exception  IfsException  occurs when there is a problem at the server.
   */
  public final void  setServiceTraceLoggerLevels(int[] levels)
         throws IfsException {
    // Changing levels for the whole service requires administration mode. Reading them, or setting
    // session-only levels, does not check it.
    verifyAdministrationMode();
    DMSetServiceTraceLoggerLevels(levels);  // Set for the whole service
    return;
  }


  /**
   * Get this service's trace logger levels.  This is a debug call that lists the levels specifically for
   * this service.
   *
   * @return  the levels for this service
   * @exception  IfsException  occurs when there is a problem at the server.
   */
  public final int[]  getServiceTraceLoggerLevels()
         throws IfsException {
    return DMGetServiceTraceLoggerLevels();
  }




  /**
   * Return the library object cache performance obtained by the client.
   */
  public final CachePerformance  getLibraryObjectCachePerformance() {
    return m_LibraryObjectCache.getCachePerformance();
  }


  /**
   * Return the library object data cache performance, or <code>null</code> if there is no such cache.
   */
  public final CachePerformance  getBeanLibraryObjectDataCachePerformance() {
    // Returns null when no bean data cache exists.
    CachePerformance      cp = null;
    if (m_BeanLibraryObjectDataCache != null) {
      cp = m_BeanLibraryObjectDataCache.getCachePerformance();
    }
    return cp;
  }


  /**
   * Log out of the library.
   */
  public boolean  disconnect()
         throws IfsException {

    // This is a no-op when the session is not connected, so repeated calls are harmless and still
    // return true.
    if (m_Connected) {

      // First, stop processing events.
      m_EventProcessingEnabled = false;
      m_EventPoller.dispose();

      // Disconnect us from the server. No need to verify connection since it
      // must be true at this point
      try {
        DMDisconnect();
      }
      catch(IfsException ex) {
        // Error 21000 is ignored, since we are going away anyway
        if (!ex.containsErrorCode(21000)) {
          throw ex;
        }
      }

      // Tear down the session.
      m_Connected = false;

      m_SessionContext = null;

      m_User = null;
      m_FeignedUser = null;
      m_PrimaryUserProfile = null;
      m_Id = null;
      m_ServiceId = null;
      m_AuthenticatedUserName = null;
      m_ServerName = null;
      m_dnSuffix = null;
      m_AdministratorMode = false;
      m_InstallationMode = false;
      m_FilterDeletedObjectsEnabled = true;

      m_EventsQueuedForProcessing.removeAllElements();
      m_EventPoller  = null;
      m_RegisteredEventHandlers  = null;
      m_RegisteredClassEventHandlers  = null;
      // The bean cache is disposed here, while the data cache is disposed only if it exists.
      m_LibraryObjectCache.dispose();

      if (m_BeanLibraryObjectDataCache != null) {
        m_BeanLibraryObjectDataCache.dispose();
      }

      m_CollectionsByClassId.clear();

      // collection public objects
      m_ClassObjectCollection = null;
      m_ClassDomainCollection = null;
      m_ValueDefaultCollection = null;
      m_ValueDomainCollection  = null;
      m_ExtendedUserProfileCollection  = null;
      m_FormatCollection  = null;
      m_FormatExtensionCollection  = null;
      m_MediaCollection  = null;
      m_SharedAccessControlListCollection  = null;
      m_SystemAccessControlListCollection  = null;
      m_ClassAccessControlListCollection   = null;
      m_AdminGroupCollection  = null;
      m_ExtendedPermissionCollection   = null;
      m_PermissionBundleCollection  = null;
      m_PolicyCollection   = null;
      m_AuditRuleCollection  = null;
      m_DirectoryUserCollection  = null;
      
      m_Localizer  = null;
      m_TraceLogger  = null;
      SearchValidator.disposeValidator(this);
    }

    return true;
  }


  /**
   * Get the DirectoryUser corresponding to the current session.
   * Same as LibrarySession.getDirectoryUser().
   */
  public DirectoryUser  getUser()
         throws IfsException {
    return getDirectoryUser();
  }


  /**
   * Get the DirectoryUser corresponding to the current session.
   * @return the current user
   */
  public DirectoryUser  getDirectoryUser()
         throws IfsException {

    // The user is looked up once and kept in m_FeignedUser. A null result or error 12200 leaves
    // the field null, so the next call asks the server again.
    if (m_FeignedUser == null) {
      try {
        S_LibraryObjectData     u_data;
        Collection      c = getClassObjectCollection();
        ClassObject     co = (ClassObject) c.getItemByUpperCaseName("DIRECTORYUSER");

        verifyConnected();
        u_data = DMGetDirectoryUserData();
        if (u_data != null) {
          m_FeignedUser = DirectoryUser.constructDirectoryUser(this, u_data);
        }
      }
      catch(IfsException e) {
        // Error 12200 makes this method return null instead of throwing.
        if (!e.containsErrorCode(12200)) {
          throw e;
        }
      }
    }

    return m_FeignedUser;
  }


  /**
   * Get the PrimaryUserProfile corresponding to the current session.
   *
   * @return the PrimaryUserProfile
   */
  public PrimaryUserProfile  getPrimaryUserProfile()

         throws IfsException {

    // The profile is fetched once per session and reused until disconnect clears it.
    if (m_PrimaryUserProfile == null) {
      DirectoryUser   user = getDirectoryUser();
      m_PrimaryUserProfile = getPrimaryUserProfile(user);
    }

    return m_PrimaryUserProfile;

  }


  /**
   * Get the PrimaryUserProfile corresponding to the given DirectoryUser.
   *
   * @param  user the user whose Profile is being retrieved.
   *
   * @return the PrimaryUserProfile
   */
  public PrimaryUserProfile  getPrimaryUserProfile(DirectoryUser user)
         throws IfsException {
    // user must be non-null, since its id is read directly. A new PrimaryUserProfile bean is built
    // on every call, with no caching.
    S_LibraryObjectData     u_data = null;
    Long            userid;

    verifyConnected();
     
    userid = user.getId();

    u_data = DMGetPrimaryUserProfile(userid);

    // When the server returns no data for the user, error 34800 is raised.
    if (u_data == null) {
      // Should never happen
      new StringBuffer().append("PrimaryUserProfile for ").append(userid.toString()).toString();
      throw new IfsException(34800, this);
    }
    
    return PrimaryUserProfile.constructPrimaryUserProfile(this, u_data);
  }
  
  
  /**
   * Get the version string for the client side of the library
   * @return the version string
   */
  public final String  getVersionString()
         throws IfsException {
    // Client-side version comes from LibraryService and needs no connection, unlike the server and
    // schema version calls below.
    return LibraryService.getVersionString();
  }

  /**
   * Get the version number for the the client side of the library.
   * @return the version number
   */
  public final long  getVersionNumber()
         throws IfsException {
    return LibraryService.getVersionNumber();
  }


  /**
   * The server version number.
   * @return  version number.
   */
  public long  getServerVersionNumber()
         throws IfsException {
    // The server and schema version calls first check that the session is connected.
    verifyConnected();
    return DMVersionNumber();
  }


  /**
   * The server version string.
   * @return  version string.
   */
  public String  getServerVersionString()
         throws IfsException {
    verifyConnected();
    return DMVersionString();
  }


  /**
   * The server version string characterising the Library's schema version.
   * @return  version string.
   */
  public String  getSchemaVersionString()
         throws IfsException {
    verifyConnected();
    return DMSchemaVersionString();
  }


  /**
   * The server version number characterising the Library's schema version.
   * @return  version number.
   */
  public long  getSchemaVersionNumber()
         throws IfsException {
    verifyConnected();
    return DMSchemaVersionNumber();
  }


  /**
   * Get the Java name of the database character set.
   * @return  character set
   */
  public String  getDatabaseCharacterSet()
         throws IfsException {
    // The database reports its own character set name through NLS_CHARACTERSET. NLSLocale maps
    // that name to its Java equivalent.
    String    oracleCharset = DMGetNLSDatabaseParameterValue("NLS_CHARACTERSET");
    NLSLocale       nlsLocale = NLSLocale.getInstance();
    String    javaCharset = nlsLocale.getJavaCharset(0,oracleCharset);
    
    return javaCharset;
  }

  /**
   * Empty the wastebasket for the current user
   */
  public void  emptyWastebasket()
         throws IfsException {
    // Requires a connected session. The wastebasket emptied is the current user's, as chosen by
    // the server.
    verifyConnected();
    DMEmptyWastebasket();
  }
}
