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
import java.util.Enumeration;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.LocalContentStream;
import oracle.ifs.server.S_ExportedLibraryObjectDefinition;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.SystemObjectInterface;
import oracle.ifs.common.Transaction;
import oracle.ifs.server.S_ClassObjectData;
import oracle.ifs.server.S_LibrarySession;
import java.io.Serializable;
import oracle.ifs.common.AttributeValueArray;
import oracle.ifs.search.ViewSpecification;
import oracle.ifs.server.S_LibraryObjectDefinition;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.common.ContextTheme;
import java.util.concurrent.atomic.AtomicInteger;

// This bean represents a connection to the server
public final class LibrarySession
  implements LibrarySessionInterface, CollectionResolver, IfsEventHandler,
             Traceable, SessionCallbackInterface, LibraryConstants {

  
  
  /**
   * Used in initialize() as the user id for the ExtendedUserProfile selection when
   * getDirectoryUser returns null.
   */
  protected static final long ACLD_DISCOVERER_ADMIN = 0x60L;
  
  /**
   * The original DirectoryUser of the session.
   */
  protected DirectoryUser               m_User;                              // The DirectoryUser that authenticated this session
  /**
   * The DirectoryUser set by <tt>impersonateUser()</tt>.
   */
  protected DirectoryUser               m_FeignedUser;                       // The DirectoryUser this session is feigning to be
  /**
   * The cached PrimaryUserProfile of the effective user.
   */
  protected PrimaryUserProfile          m_PrimaryUserProfile;                // PrimaryUserProfile of this session's user

  /**
   * This is true if the LibrarySession is connected.
   */
  protected boolean                     m_Connected;                         // Have I talked to the server side?
  /**
   * The internal identifier of this LibrarySession
   */
  protected Long                        m_Id;                                // Cached handle to this session
  /**
   * The Id of the most recent AttributeValue update transaction.
   */
  protected long                        m_AttributesRsn;                     // The attributes resource bundle version
  /**
   * The Id of the current connection to the DMServer.
   */
  protected Long                        m_ServiceId;
  /**
   * The name of the authenticated user.
   */
  protected String                      m_AuthenticatedUserName;
  /**
   * The name of the DMServer.
   */
  protected String                      m_ServerName;                        // The Library service name
  protected String                      m_dnSuffix;

  /**
   * The server-side session context this session communicates with.
   */
  private S_LibrarySessionInterface     m_SessionContext;

  protected Hashtable                   m_ServiceConfigurationProperties;    // Client-side service configuration overrides

  protected boolean                     m_AdministratorMode;                 // Is m_User acting as the Administrator?
  protected boolean                     m_InstallationMode;                  // Is m_User in Installation mode?
  protected AdministrationGroup         m_GroupAdministrationMode;           // The AdministrationGroup we are currently in
  /**
   * Controls whether deleted objects are filtered out of selectors.
   */
  protected boolean                     m_FilterDeletedObjectsEnabled;       // Are deleted objects filtered out?
  /**
   * The classname of the default relationship class for folders.
   */
  protected String                      m_DefaultFolderRelationshipClassname;// Default Relationship class used to add children to Folders
  /**
   * The default sort specification used by Folder objects.
   */
  protected SortSpecification           m_DefaultFolderSortSpecification;    // Default sort applied to all Folder children collections
  /**
   * Nonzero while the session is fetching events from the server;
   * background event processing is skipped while it is nonzero.
   */
  protected int                         m_SessionLocked;                     // Is our session locked?

  /**
   * Number of cancel calls in progress; kept apart from m_SessionLocked, which is
   * only changed under m_InvokeServerSideLock.
   */
  private final AtomicInteger           m_CancelsInProgress = new AtomicInteger();

  /**
   * Time last added events to the queue of pending events, in milliseconds.
   */
  protected long                        m_QueueEventsForProcessingTime;      // Time that session was locked to queue events for processing.
  /**
   * This is true if event processing is enabled.
   */
  protected boolean                     m_EventProcessingEnabled;            // Can I process events?
  /**
   * A queue of events to be processed.
   * The elements are IfsEvent objects.
   * Events are added to the queue as returned by the server. Events are removed
   * from the queue after they have been processed.
   */
  protected Vector                      m_EventsQueuedForProcessing;         // Events I have been told about but not yet processed.
  /**
   * Each session gets its own monitor objects, because `new` always allocates a fresh Long. They
   * are never shared with other sessions or interned values.
   */
  protected Object                      m_ProcessQueuedEventsLock = new Long(1);
  /**
   * Lock object to wrap access to server-side session context.
   */
  protected Object                      m_InvokeServerSideLock = new Long(1);
  protected boolean                     m_ProcessingQueuedEvents;            // Am I processing queued events?
  /**
   * The LibrarySessionEventPoller of this session.
   */
  protected LibrarySessionEventPoller   m_EventPoller;                       // The object that polls the server for events
  /**
   * Contains a collection of registered event handlers indexed by object id.
   */
  protected Hashtable                   m_RegisteredEventHandlers;           // Events I care about
  /**
   * Contains a collection of all registered event handlers indexed by ClassId
   */
  protected Hashtable                   m_RegisteredClassEventHandlers;      // Class events I care about

  /**
   * A collection of LibraryObject objects indexed by ObjectId.
   */
  protected Cache                       m_LibraryObjectCache;                // Cache (either local or connected) that contains Beans
  /**
   * A collection of LibraryObjectData objects indexed by ObjectId.
   */
  protected BoundedCache                m_BeanLibraryObjectDataCache;        // Cache contains raw library object data

  // collection public objects
  /**
   * A selector collection of ClassObject objects that you can access through
   * the classname.
   */
  protected CachedSelectorCollection    m_ClassObjectCollection;             // The collection of ClassObjects
  /**
   * A selector collection of ClassDomain objects.
   */
  protected CachedSelectorCollection    m_ClassDomainCollection;             // The collection of ClassDomains
  /**
   * A selector collection of ValueDefault objects that you can access through
   * the valuename.
   */
  protected CachedSelectorCollection    m_ValueDefaultCollection;            // The collection of ValueDefaults
  /**
   * A selector collection of ValueDomain objects.
   */
  protected CachedSelectorCollection    m_ValueDomainCollection;             // The collection of ValueDomains
  /**
   * A selector collection of ExtendedUserProfile objects.
   */
  protected CachedSelectorCollection    m_ExtendedUserProfileCollection;     // The collection of ExtendedUserProfiles
  /**
   * A resolver collection of Format objects.
   */
  protected CachedResolverCollection    m_FormatCollection;                  // The collection of Formats
  /**
   * A resolver collection of FormatExtension objects.
   */
  protected CachedResolverCollection    m_FormatExtensionCollection;         // The collection of FormatExtensions
  /**
   * A selector collection of Media objects.
   */
  protected CachedSelectorCollection    m_MediaCollection;                   // The collection of Media
  /**
   * A selector collection of shared AccessControlList objects.
   */
  protected UncachedSelectorCollection  m_SharedAccessControlListCollection; // The collection of *shared* AccessControlLists
  /**
   * A selector collection of system AccessControlList objects.
   */
  protected CachedSelectorCollection    m_SystemAccessControlListCollection; // The collection of SystemAccessControlLists
  /**
   * A selector collection of class AccessControlList objects.
   */
  protected CachedSelectorCollection    m_ClassAccessControlListCollection;  // The collection of ClassAccessControlLists
  /**
   * A selector collection of AdministrationGroup objects.
   */
  protected CachedSelectorCollection    m_AdminGroupCollection;              // The collection of AdministrationGroups
  /**
   * A selector collection of ExtendedPermission objects.
   */
  protected CachedSelectorCollection    m_ExtendedPermissionCollection;      // The collection of ExtendedPermissions
  /**
   * A selector collection of PermissionBundle objects.
   */
  protected CachedSelectorCollection    m_PermissionBundleCollection;        // The collection of PermissionBundles
  /**
  * A selector collection of Policy objects.
  */
  protected CachedSelectorCollection    m_PolicyCollection;                  // The collection of Policys
  /**
   * A selector collection of AuditRule objects.
   */
  protected CachedSelectorCollection    m_AuditRuleCollection;               // The collection of AuditRules
  /**
   * A selector collection of DirectoryUser objects.
   */
  protected UncachedSelectorCollection  m_DirectoryUserCollection;           // The collection of DirectoryUsers

  protected Hashtable                   m_CollectionsByClassId;              // Map: ClassId(long) --> Collection

  /**
   * A Localizer instance for the LibrarySession.
   */
  protected Localizer                   m_Localizer;
  protected LibrarySessionTraceLogger   m_TraceLogger;
  /** The delimiter of the path of the folder.
   */
  protected String                      m_FolderPathDelimiter;               // Used during path parsing/formatting
  /** The default content quota for new objects.
   */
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
      CacheConfiguration    connectedCacheConfiguration = new CacheConfiguration();
      connectedCacheConfiguration.setName("Connected LibraryObject cache");
      m_LibraryObjectCache = constructConnectedLibraryObjectCache(connectedCacheConfiguration);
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

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "LibrarySession.initialize");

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

/**
 * A session connected to the repository server. It caches library objects,
 * exposes the satellite collections and dispatches events received from the
 * server to the session, to cached objects and to registered event handlers.
 */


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
        trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "LibrarySession.handleEvent exception: " + e.toString());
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
          trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "LibraryObject.handleEvent exception: " + e.toString());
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
            trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "IfsEventHandler.handleEvent exception: " + ex.toString());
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
              trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "IfsEventHandler.handleEvent exception: " + ex.toString());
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









/**
 * The LibrarySession represents a session context with the IFS Server.
 * A primary function of a LibrarySession object is to create and resolve
 * LibraryObject instances.
 */


  /**
   * Registers an event-handler to listen for events associated with
   * a LibraryObject within this LibrarySession.
   *
   * @param lo the LibraryObject to register the event handler against
   * @param handler the IfsEventHandler instance that will receive events
   *
   * @throws IfsException if a value is invalid
   */
  public final synchronized void registerEventHandler(LibraryObject lo, IfsEventHandler handler) throws IfsException
  {
    // The null-argument checks throw inside the try, so callers see them wrapped as 11000 with the
    // 19001 error as cause.
    try
    {
      if (handler == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-18}"},this);
      if (lo == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-17}"},this);

      if (m_RegisteredEventHandlers == null)
        m_RegisteredEventHandlers = new Hashtable();

      Long id = lo.getId();
      Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);

      if (h == null)
      {
        // The server is told only once per object, on the first handler for its id. The call comes
        // before the table is stored, so if it throws, nothing is recorded and the next
        // registration tries again.
        DMRegisterEventHandler(id);
        h = new Hashtable();
        m_RegisteredEventHandlers.put(id, h);
      }

      // Handlers are keyed by themselves, so registering the same handler twice for one object
      // keeps a single entry.
      h.put(handler, handler);
    }
    catch(IfsException e)
    {
      throw new IfsException(11000,e,this);
    }
  }

  /**
   * Deregisters an event-handler from the listeners of a LibraryObject.
   * If a null LibraryObject is specified the given IfsEventHandler instance
   * is removed from all LibraryObjects. If a null IfsEventHandler is
   * specified then all IfsEventHandler instances associated with the
   * specified LibraryObject are removed. If both are null, then all
   * registered event handlers are removed.
   *
   * @param lo the LibraryObject to deregister the event-handler from
   * @param handler the IfsEventHandler instance to deregister
   *
   * @throws IfsException - if an error occures during event deregistration
   */
  public final synchronized void deregisterEventHandler(LibraryObject lo, IfsEventHandler handler) throws IfsException
  {
    // Creating the table here lets every branch and the final emptiness check run without null
    // tests. An empty table is dropped again at the end.
    if (m_RegisteredEventHandlers == null)
      m_RegisteredEventHandlers = new Hashtable();

    try
    {
      if (handler == null && lo == null)
      {
        m_RegisteredEventHandlers.clear();
        // The null id is used only for the case where both arguments are null.
        DMDeregisterEventHandler(null);
      }
      else if (handler == null)
      {
        Long id = lo.getId();
        m_RegisteredEventHandlers.remove(id);
        // The server is told even if no handler was registered for this id.
        DMDeregisterEventHandler(id);
      }
      else if (lo == null)
      {
        Enumeration e = m_RegisteredEventHandlers.elements();
        Hashtable h;

        while(e.hasMoreElements())
        {
          h = (Hashtable) e.nextElement();
          h.remove(handler);
        }
      }
      else
      {
        Long id = lo.getId();;
        Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);

        if (h != null)
        {
          h.remove(handler);

          // The server registration ends only when the object's last handler is removed, which
          // mirrors registerEventHandler.
          if (h.isEmpty())
          {
            m_RegisteredEventHandlers.remove(id);
            DMDeregisterEventHandler(id);
          }
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11001,e,this);
    }

    // If an operation removes the last entry from the m_RegisteredEventHandlers
    // Collection, then the Collection is discarded. This optimizes memory utilization
    // for LibrarySession instances with no registered event handlers.

    if (m_RegisteredEventHandlers.isEmpty())
      m_RegisteredEventHandlers = null;
  }


  /**
   * Registers an event-handler to listen for class events associated with a
   * ClassObject, and optionally with its subclasses.
   *
   * @param co the ClassObject to register the event handler against
   * @param includeSubclasses set to true if the handler should also be
   *                          registered for all subclasses of the
   *                          ClassObject specified.
   * @param handler the IfsEventHandler instance that will receive class
   *                events
   *
   * @throws IfsException if a value is invalid
   */
  public final synchronized void registerClassEventHandler(ClassObject co, boolean includeSubclasses, IfsEventHandler handler) throws IfsException
  {
    try
    {
      if (handler == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-18}"},this);
      if (co == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-19}"},this);

      if (m_RegisteredClassEventHandlers == null)
        m_RegisteredClassEventHandlers = new Hashtable();

      Long id = co.getId();

      // The class and each subclass get their own entry and their own server registration.
      // Deregistering without includeSubclasses therefore leaves the subclass entries in place.
      registerClassEventHandler(id, handler);

      if (includeSubclasses)
      {
        ClassObject[] cos = co.getSubclasses();
        // A null subclass array counts as no subclasses.
        int size = cos == null ? 0 : cos.length;

        for(int i = 0;i < size;i++)
        {
          id = cos[i].getId();
          registerClassEventHandler(id, handler);
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11000,e,this);
    }
  }

  /**
   * Registers an event-handler to listen for class events associated with a
   * class object id.
   *
   * @param classId the id for which the event handler needs to be registered
   * @param handler the IfsEventHandler instance that will receive class
   *                events
   *
   * @throws IfsException if a value is invalid
   */
  private synchronized void registerClassEventHandler(Long classId, IfsEventHandler handler) throws IfsException
  {
    // Relies on the caller having created m_RegisteredClassEventHandlers. The server is told only
    // when the first handler for this class id arrives.
    Hashtable h = (Hashtable) m_RegisteredClassEventHandlers.get(classId);

    if (h == null)
    {
      h = new Hashtable();
      m_RegisteredClassEventHandlers.put(classId, h);

      DMRegisterClassEventHandler(classId);
    }

    h.put(handler, handler);
  }

  /**
   * Deregisters an event-handler from the class-listeners of a ClassObject.
   * If a null ClassObject is specified the given IfsEventHandler instance
   * is removed from all ClassObjects. If a null IfsEventHandler is specified
   * then all handlers of the ClassObject are removed. If both are null,
   * then all registered class event handlers are removed.
   *
   * @param co the ClassObject to deregister the event-handler from
   * @param includeSubclasses set to true if the handler should be deregistered
   *                          for all the subclasses of this ClassObject
   * @param handler the IfsEventHandler instance to deregister
   *
   * @throws IfsException - if an error occures during event deregistration
   */
  public final synchronized void deregisterClassEventHandler(ClassObject co, boolean includeSubclasses, IfsEventHandler handler) throws IfsException
  {
    if (m_RegisteredClassEventHandlers == null)
      m_RegisteredClassEventHandlers = new Hashtable();

    try
    {
      if (handler == null && co == null)
      {
        m_RegisteredClassEventHandlers.clear();
        DMDeregisterClassEventHandler(null);
      }
      else if (handler == null)
      {
        // Subclasses are read at deregistration time. Each one's whole handler table is dropped
        // and the server is told, whether or not anything was registered for it.
        Long id = co.getId();
        m_RegisteredClassEventHandlers.remove(id);
        DMDeregisterClassEventHandler(id);

        if (includeSubclasses)
        {
          ClassObject[] cos = co.getSubclasses();
          int size = cos == null ? 0 : cos.length;

          for(int i = 0;i < size;i++)
          {
            id = cos[i].getId();
            m_RegisteredClassEventHandlers.remove(id);
            DMDeregisterClassEventHandler(id);
          }
        }
      }
      else if (co == null)
      {
        Enumeration e = m_RegisteredClassEventHandlers.elements();
        Hashtable h;

        while(e.hasMoreElements())
        {
          h = (Hashtable) e.nextElement();
          h.remove(handler);
        }
      }
      else
      {
        // deregister first for the ClassObject
        Long id = co.getId();;
        Hashtable h = (Hashtable) m_RegisteredClassEventHandlers.get(id);

        if (h != null)
        {
          h.remove(handler);

          if (h.isEmpty())
          {
            m_RegisteredClassEventHandlers.remove(id);
            DMDeregisterClassEventHandler(id);
          }
        }

        // Each subclass follows the same rule as the class: its server registration ends only when
        // its last handler is removed.
        if (includeSubclasses)
        {
          ClassObject[] cos = co.getSubclasses();
          int size = cos == null ? 0 : cos.length;

          for(int i = 0;i < size;i++)
          {
            // then for each subclass
            id = cos[i].getId();

            h = (Hashtable) m_RegisteredClassEventHandlers.get(id);

            if (h != null)
            {
              h.remove(handler);

              if (h.isEmpty())
              {
                m_RegisteredClassEventHandlers.remove(id);
                DMDeregisterClassEventHandler(id);
              }
            }
          }
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11001,e,this);
    }

    // If an operation removes the last entry from the m_RegisteredClassEventHandlers
    // Collection, then the Collection is discarded. This optimizes memory utilization
    // for LibrarySession instances with no registered class event handlers.

    if (m_RegisteredClassEventHandlers.isEmpty())
      m_RegisteredClassEventHandlers = null;
  }

  /**
   * Determines whether or not the session is connected to the server.
   *
   * @return true if the session is connected
   */
  public boolean isConnected()
  {
    return m_Connected;
  }

  /**
   * Reports whether or not the session is busy processing in an operation.
   *
   * @return true if the session is busy processing requests
   *
   * @exception IfsException - if a server exception occurs
   */
  public final boolean isBusy() throws IfsException
  {
    // Any positive count means busy.
    return m_SessionLocked > 0 || m_CancelsInProgress.get() > 0;
  }

  /**
   * Cancels the currently executing server operation, if the session
   * is busy. Otherwise nothing is done.
   *
   * @exception IfsException - if a server exception occurs
   *
   * @see #isBusy
   */
  public final void cancel() throws IfsException
  {
    if (isBusy())
    {
      // The cancel counter is raised for the length of the cancel call, so isBusy stays true while
      // it runs. The finally restores the count even if the server call fails.
      m_CancelsInProgress.incrementAndGet();

      try
      {
        m_SessionContext.DMCancelOperation();
      }
      finally
      {
        m_CancelsInProgress.decrementAndGet();
      }
    }
  }


  /**
   * Obtain a localized resource string for this LibrarySession.
   *
   * @param key the message key identifier
   *
   * @return the string
   */
  public String getResourceString(String key) throws IfsException
  {
    return m_Localizer.getResourceString(key);
  }

  /**
   * Obtain a localized resource string for this LibrarySession,
   * with the given replacement values.
   *
   * @param key the message key identifier
   * @param params replacement values for message.
   *
   * @return the string
   */
  public String getResourceString(String key, Object[] params) throws IfsException
  {
    return m_Localizer.getResourceString(key, params);
  }


  /**
   * Reports whether or not the session context is a server-side
   * session that has a bounded library cache.
   *
   * @exception IfsException - if a server exception occurs
   *
   * @return true if the connected cache can be used
   */
  protected final boolean canUseConnectedLibraryCache() throws IfsException
  {
    // Only an S_LibrarySession context can report a bounded library cache; any other context gives
    // false.
    boolean canUseConnected = false;

    if (m_SessionContext instanceof S_LibrarySession)
    {
      S_LibrarySession sls = (S_LibrarySession) m_SessionContext;
      canUseConnected = sls.hasBoundedLibraryCache();
    }

    return canUseConnected;
  }

  /**
   * Creates a ConnectedLibraryObjectCache instance by reflection, passing
   * it the configuration, the server-side session and this session.
   *
   * @param config the Cache's configuration parameters required
   *               for its construction
   *
   * @return the newly constructed Cache instance for the session
   *
   * @exception IfsException - if the cache class cannot be loaded or constructed
   */
  private Cache constructConnectedLibraryObjectCache(CacheConfiguration config) throws IfsException
  {
    // The cache class is loaded by name, so this class has no compile-time reference to it. Every
    // failure becomes 10811 with a different message key per cause, and the underlying exception
    // is not attached.
    Cache cache = null;

    String cacheClassname = "oracle.ifs.server.cache.ConnectedLibraryObjectCache";

    Class cacheClass;
    Class[] argTypes = new Class[3];

    try
    {
      cacheClass = Class.forName(cacheClassname);
      argTypes[0] = Class.forName("oracle.ifs.common.CacheConfiguration");
      argTypes[1] = Class.forName("oracle.ifs.server.S_LibrarySession");
      argTypes[2] = Class.forName("oracle.ifs.beans.LibrarySession");
    }
    catch(ClassNotFoundException e)
    {
      throw new IfsException(10811,new Object[] {cacheClassname,"{IFS-10811-0-01}"},this);
    }

    Object[] initArgs = new Object[3];
    initArgs[0] = config;
    initArgs[1] = m_SessionContext;
    initArgs[2] = this;

    try
    {
      // The constructor must take exactly (CacheConfiguration, S_LibrarySession, LibrarySession).
      // m_SessionContext goes in as the second argument, so it must be an S_LibrarySession;
      // otherwise newInstance throws IllegalArgumentException, which is not caught here. A true
      // result from canUseConnectedLibraryCache guarantees that type.
      Constructor constructorId = cacheClass.getDeclaredConstructor(argTypes);
      cache = (Cache) constructorId.newInstance(initArgs);
    }
    catch (InvocationTargetException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-02}"},this);
    }
    catch (NoSuchMethodException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-03}"},this);
    }
    catch (InstantiationException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-04}"},this);
    }
    catch (IllegalAccessException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-05}"},this);
    }

    return cache;
  }


  /**
   * Obtain the ClassObject with the specified name.
   *
   * @param classname the class name e.g. "Site"
   *
   * @return the ClassObject
   *
   * @exception IfsException - if a server error occurs
   */
  public final ClassObject getClassObjectByName(String classname) throws IfsException
  {
    Collection c = getClassObjectCollection();
    return (ClassObject) c.getItems(classname);
  }

  /**
   * Returns the database object name of the given attribute of the given class.
   */
  public String getAttributeSortName(String classname, String attributename) throws IfsException 
  {
    String s = null;
    try {
      // Catching Exception means any failure in the lookup chain, unchecked exceptions included,
      // surfaces as 10417 carrying the class and attribute names.
      Collection coll = getClassObjectCollection();
      ClassObject cobj = (ClassObject)coll.getItems(classname);
      Attribute aobj = cobj.getEffectiveClassAttributes(attributename);
      AttributeValue av = aobj.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
      s = av.getString(this);
      av = aobj.getAttributeByUpperCaseName("DATATYPE");
      av.getInteger(this);
    } catch (Exception e) {
      throw new IfsException(10417, new Object[] {classname, attributename}, e, this);
    }
    return(s);
  }


  /**
   * Returns the DirectoryObject with the indicated identifier.
   *
   * @param id the object id
   *
   * @return the DirectoryObject instance
   *
   * @exception IfsException - if a server error occurs, or the object
   *            is not a DirectoryObject
   */
  public DirectoryObject getDirectoryObject(Long id) throws IfsException
  {
    PublicObject po = getPublicObject(id);

    // A PublicObject that is not a DirectoryObject is rejected with 30003 only after it has been
    // loaded and cached.
    if (!(po instanceof DirectoryObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-04}"},this);
    }

    return (DirectoryObject) po;
  }

  /**
   * Returns the SchemaObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the SchemaObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a SchemaObject
   */
  public SchemaObject getSchemaObject(Long id) throws IfsException
  {
    // Lookup order is the object cache, then the data cache if there is one, then the server. Data
    // fetched from the server is put into the data cache before the bean is built, and the bean
    // enters the object cache during construction.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetSchemaObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof SchemaObject))
    {
      // The type check runs after construction, so an id of another kind still leaves its bean in
      // the object cache when 30003 is thrown.
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-03}"},this);
    }

    return (SchemaObject) obj;
  }

  /**
   * Returns the SystemObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the SystemObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a SystemObject
   */
  public SystemObject getSystemObject(Long id) throws IfsException
  {
    // Uses the same lookup order and the same late type check as getSchemaObject.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetSystemObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof SystemObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-02}"},this);
    }

    return (SystemObject) obj;
  }

  /**
   * Returns the PublicObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the PublicObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a PublicObject
   */
  public PublicObject getPublicObject(Long id) throws IfsException
  {
    // Uses the same lookup order and the same late type check as getSchemaObject.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetPublicObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof PublicObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-01}"},this);
    }

    return (PublicObject) obj;
  }


  /**
   * Returns a DirectoryObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getPublicObject(java.lang.Long)
   * @see #getDirectoryObject(java.lang.Long)
   */
  public DirectoryObjectInterface getDirectoryObjectInterface(Long id) throws IfsException
  {
    return (DirectoryObjectInterface) getPublicObject(id);
  }

  /**
   * Returns a set of DirectoryObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public DirectoryObjectInterface[] getDirectoryObjectInterfaces(Long[] ids) throws IfsException
  {
    DirectoryObjectInterface[] dos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is DirectoryObject[], so callers may cast it to that type.
      // Storing any other implementation would throw ArrayStoreException.
      dos = new DirectoryObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            dos[i] = null;
          else
            dos[i] = getDirectoryObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          // Only "not found" (10201) is tolerated: the entry stays null and the loop goes on,
          // while any other error aborts the whole call. For example, ids {5, null, 7} with 7
          // unknown give {object 5, null, null}.
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return dos;
    }
    return dos;
  }

  /**
   * Returns a PublicObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getPublicObject(java.lang.Long)
   */
  public PublicObjectInterface getPublicObjectInterface(Long id) throws IfsException
  {
    return getPublicObject(id);
  }

  /**
   * Returns a set of PublicObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public PublicObjectInterface[] getPublicObjectInterfaces(Long[] ids) throws IfsException
  {
    PublicObjectInterface[] pos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is PublicObject[], so only PublicObject instances can be stored
      // and callers may cast it down.
      pos = new PublicObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            pos[i] = null;
          else
            pos[i] = getPublicObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return pos;
    }
    return pos;
  }


  /**
   * Returns a SchemaObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getSchemaObject(java.lang.Long)
   */
  public SchemaObjectInterface getSchemaObjectInterface(Long id) throws IfsException
  {
    return getSchemaObject(id);
  }

  /**
   * Returns a set of SchemaObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public SchemaObjectInterface[] getSchemaObjectInterfaces(Long[] ids) throws IfsException
  {
    SchemaObjectInterface[] kos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is SchemaObject[], so only SchemaObject instances can be stored
      // and callers may cast it down.
      kos = new SchemaObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            kos[i] = null;
          else
            kos[i] = getSchemaObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return kos;
    }
    return kos;
  }


  /**
   * Returns a SystemObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getSystemObject(java.lang.Long)
   */
  public SystemObjectInterface getSystemObjectInterface(Long id) throws IfsException
  {
    return getSystemObject(id);
  }

  /**
   * Returns a set of SystemObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public SystemObjectInterface[] getSystemObjectInterfaces(Long[] ids) throws IfsException
  {
    SystemObjectInterface[] sos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is SystemObject[], so only SystemObject instances can be stored
      // and callers may cast it down.
      sos = new SystemObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            sos[i] = null;
          else
            sos[i] = getSystemObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return sos;
    }
    return sos;
  }


  /**
   * The given data always replaces any older data-cache entry for the id, even when a bean already
   * exists. An existing cached bean is returned as it is and is not rebuilt from this data.
   */
  protected LibraryObject getLibraryObject(S_LibraryObjectData data) throws IfsException
  {
    Long id = data.getId();

    if (m_BeanLibraryObjectDataCache != null)
    {
      m_BeanLibraryObjectDataCache.put(id, data);
    }

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }

    return obj;
  }

  /**
   * Builds the bean for a data object through the constructor that its ClassObject data supplies,
   * called as (session, id, class id, data). A bean class whose constructor takes other parameters
   * fails with 21010. The new bean goes into the object cache before it is returned.
   */
  protected LibraryObject constructInstanceFromData(S_LibraryObjectData data) throws IfsException
  {
    LibraryObject obj = null;

    Long id = data.getId();
    Long class_id = data.getClassId();

    // Full selection is requested, so a partially selected cached entry for the class is not
    // reused here.
    S_ClassObjectData classData = (S_ClassObjectData) getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, true);

    Object[] initArgs = new Object[4];
    initArgs[0] = this;
    initArgs[1] = id;
    initArgs[2] = class_id;
    initArgs[3] = data;

    try
    {
      Constructor constructorId = classData.getBeanConstructor(this);
      obj = (LibraryObject) constructorId.newInstance(initArgs);
    }
    catch (InvocationTargetException e)
    {
      // The error reports the class's BEANCLASSPATH so the failing bean class can be identified,
      // and the constructor failure is kept as the cause.
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-02}"},e,this);
    }
    catch (InstantiationException e)
    {
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-02}"},e,this);
    }
    catch (IllegalAccessException e)
    {
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-05}"},e,this);
    }

    try
    {
      // The put can fail when another caller has already stored an object for this id. The
      // instance built here is then dropped and the cached one is returned, so all callers share
      // one bean per id. If that entry is gone again by the time of the lookup, the original cache
      // error propagates.
      m_LibraryObjectCache.put(id, obj);
    }
    catch (IfsException e)
    {
      boolean handled = false;

      // If the cache already holds an object for this id, use the cached one.

      if (e.containsErrorCode(10831))
      {
        obj = (LibraryObject) m_LibraryObjectCache.find(id);

        if (obj != null)
        {
          handled = true;
        }
      }

      if (!handled)
      {
        throw e;
      }
    }

    return obj;
  }

  /**
   * Reads an object's data, preferring the data cache. Whatever the server returns replaces the
   * cache entry, so a partial entry gets upgraded. For example, a cached partial entry with
   * selectFully true leads to one server call and leaves a fully selected entry in the cache.
   */
  public S_LibraryObjectData getLibraryObjectData(Long id, Long classId, String attributeName, boolean selectFully) throws IfsException 
  {
    verifyConnected();

    S_LibraryObjectData data = null;

    if (m_BeanLibraryObjectDataCache != null)
    {
      data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);

      // The cached data is discarded if full selection was requested and the
      // data is not fully selected, or if the requested attribute is not
      // contained within the data.

      if (data != null)
      {
        if (selectFully && !data.isFullySelected())
        {
          data = null;
        }
        else if (attributeName != null)
        {
          // A null from getAttribute means the attribute is not held in this data, which forces a
          // server read.
          if (data.getAttribute(attributeName,this) == null)
          {
            data = null;
          }
        }
      }
    }

    if (data == null)
    {
      data = DMgetLibraryObjectData(id, classId, attributeName, selectFully);

      if (m_BeanLibraryObjectDataCache != null)
      {
        m_BeanLibraryObjectDataCache.put(id, data);
      }
    }

    return data;
  }

  /**
   * Returns the lock object used to coordinate access to the
   * server-side session context.
   *
   * @return the lock object
   */
  public Object getServerSideLockObject()
  {
    // The lock is a distinct Long made with new, not a shared boxed value, so code that
    // synchronizes on it contends only with other users of this session's lock.
    return m_InvokeServerSideLock;
  }

  /**
   * Obtains the resolved ClassObject data for the specified ClassObject id
   * and stores it in the data cache, if there is one.
   *
   * @param id the id of the ClassObject
   * @return the ClassObject data for the id
   * @exception IfsException if a server error occurs
   */
  public S_ClassObjectData getResolvedClassObjectData(Long id) throws IfsException
  {
    // Always goes to the server without consulting the data cache, then refreshes the cache entry
    // for the id.
    S_ClassObjectData data = DMGetResolvedClassObjectData(id);

    if (m_BeanLibraryObjectDataCache != null)
    {
      m_BeanLibraryObjectDataCache.put(id, data);
    }

    return data;
  }


  /**
   * Deletes all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to delete
   *
   * @see #undelete(PublicObject[])
   * @see PublicObject
   */
  public void delete(PublicObject[] items) throws IfsException
  {
    if (items != null)
    {
      // A null array does nothing, while an empty one begins and completes a transaction with no
      // work. Items are processed in array order.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].delete();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        // Only an IfsException triggers the abort. The original exception is rethrown afterwards,
        // so the caller sees the first failure.
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }

  /**
   * Undeletes all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to undelete
   *
   * @see #delete(PublicObject[])
   * @see PublicObject
   */
  public void undelete(PublicObject[] items) throws IfsException
  {
    if (items != null)
    {
      // Follows the same transaction rules as delete.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].undelete();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }

   /**
   * Frees all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to free
   *
   * @see oracle.ifs.beans.LibraryObject
   */
  public void free(LibraryObject[] items) throws IfsException
  {
    if (items != null)
    {
      // Follows the same transaction rules as delete.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].free();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }

  public PublicObject[] getObjectsLockedForSession()
    throws IfsException
    {
    // The server returns raw object data, and it is wrapped into PublicObject beans for this
    // session.
    Vector vlodata = DMGetLockedForSessionObjects();
    Vector vpo = PublicObject.constructPublicObjectVector(this, vlodata);
    PublicObject[] objs = PublicObject.vectorToPublicObjectArray(vpo);
    return objs;
    }

  public void unlockForSession(PublicObject[] items)
    throws IfsException
    {
    // All unlocks share one transaction, so either the whole array is committed together or the
    // transaction is aborted.
    Transaction transaction = beginTransaction();
    try
      {
      // A null array is treated as empty. The transaction is then begun and completed with no
      // unlocks.
      int length = items == null ? 0 : items.length;
      for (int i = 0; i < length; i++) { items[i].unlock(); }
      completeTransaction(transaction);
      }
    catch(IfsException e) { abortTransaction(transaction, e); throw e; }
    }

  // get the directory group that represents the world group
  public DirectoryGroup getWorldDirectoryGroup()
    throws IfsException
    {
    return DirectoryGroup.getWorldDirectoryGroup(this);
    }

  public AttributeValue getArrayTypeAttributeValue(AttributeValueArray av, long objectId,
                                                   long attributeId, int count)
    throws IfsException
    {
    AttributeValue avCopy = DMGetArrayTypeAttributeValue(objectId, attributeId, count);
    return(avCopy);
    }

  /**
   * Grants administration privileges to a <code>DirectoryUser</code>.
   * @param user the user to grant administration privileges to.
   * @exception IfsException if the user does not have sufficient
   * privileges, or if there is a problem performing the operation.
   */
  public void grantAdministration(DirectoryUser user) throws IfsException
    {
    // The connection is checked before the mode check, so a disconnected session reports 21000
    // rather than 21005.
    verifyConnected();
    verifyAdministrationMode();
    // Only the user's id is sent to the server, and a null user fails before any server call.
    DMGrantAdmin(user.getId());
    }

  public void resolveCollection(CachedResolverCollection collection)
    throws IfsException
    {
    // Only the two format collections are resolved here. Any other collection passed in is left
    // untouched.
    if (collection == m_FormatCollection ||
        collection == m_FormatExtensionCollection)
      {
      // One sorted query fills both collections, so name i and extension i always refer to the
      // same Format at index i.
      SortSpecification sortSpecification
        = new SortSpecification(new String[] { "NAME" }, new boolean[] { true });
      Selector selector = new Selector(this);
      selector.setSearchClassname("FORMAT");
      selector.setSearchSelection("ACTIVE = 1");
      selector.setSortSpecification(sortSpecification);
      LibraryObject[] formats = selector.getItems();
      // A null result becomes an empty array. Both collections are then set to empty, not left
      // with stale items.
      if (formats == null) { formats = new Format[0]; }
      int size = formats.length;
      String[] formatNames = new String[size];
      String[] formatExtensions = new String[size];
      for (int i = 0; i < size; i++)
        {
        // Every item returned for class FORMAT is cast to Format. Anything else would throw
        // ClassCastException.
        Format format = (Format)formats[i];
        formatNames[i] = format.getName();
        formatExtensions[i] = format.getExtension();
        }
      // Both collections get the same formats array, keyed once by name and once by extension.
      m_FormatCollection.setItems(formatNames, formats);
      m_FormatExtensionCollection.setItems(formatExtensions, formats);
      }
    }

  /**
   * Registers the collections used by the library.
   * @exception IfsException if there is a problem registering the collections
   */
  private void registerCollections() throws IfsException
    {
    // This replaces the per-class table, so any entries from an earlier registration are
    // discarded.
    m_CollectionsByClassId = new Hashtable();

    // Register Collections
    registerCollection(m_ClassObjectCollection, "CLASSOBJECT");
    // Each call looks up the class name through m_ClassObjectCollection, so that collection must
    // exist before registration starts.
    registerCollection(m_DirectoryUserCollection, "DIRECTORYUSER");
    registerCollection(m_ClassDomainCollection, "CLASSDOMAIN");
    registerCollection(m_ExtendedPermissionCollection, "EXTENDEDPERMISSION");
    registerCollection(m_PermissionBundleCollection, "PERMISSIONBUNDLE");
    registerCollection(m_AuditRuleCollection, "AUDITRULE");
    registerCollection(m_PolicyCollection, "POLICY");
    registerCollection(m_ValueDefaultCollection, "VALUEDEFAULT");
    registerCollection(m_ValueDomainCollection, "VALUEDOMAIN");
    registerCollection(m_ExtendedUserProfileCollection, "EXTENDEDUSERPROFILE");
    registerCollection(m_FormatCollection, "FORMAT");
    // FORMAT is registered twice on purpose. Both the name and the extension collection must react
    // to add and remove events for Format objects.
    registerCollection(m_FormatExtensionCollection, "FORMAT");
    registerCollection(m_MediaCollection, "MEDIA");
    registerCollection(m_SharedAccessControlListCollection, "ACCESSCONTROLLIST");
    registerCollection(m_SystemAccessControlListCollection, "SYSTEMACCESSCONTROLLIST");
    registerCollection(m_ClassAccessControlListCollection, "CLASSACCESSCONTROLLIST");
    registerCollection(m_AdminGroupCollection, "ADMINISTRATIONGROUP");
    }

  /**
   * Registers a collection to listen to add and remove events of a particular class.
   * This method would be useful for an application that had extended a core library
   * object with its own collection.
   * @param collection The collection to register for add and removes.
   * @param classname The name of the class to respond to.
   * @exception IfsException if an error occurs when attemting to register the
   *   collection with the library.
   */
  public void registerCollection(Collection collection, String classname)
    throws IfsException
    {
    // Only error 12200 from the lookup or the registration is swallowed. Every other IfsException
    // reaches the caller.
    try
      {
      // Lookup class
      ClassObject co = (ClassObject) m_ClassObjectCollection.getItems(classname);
      // Register class event handler
      registerClassEventHandler(co, true, collection);
      }
    catch(IfsException e)
      {
      // a class that does not exist is skipped
      if (!e.containsErrorCode(12200)) { throw e; }
      }
    }

  private PublicObject NewPublicObject(PublicObjectDefinition def)
    throws IfsException
    {
    // The connection check comes before the definition is converted, so a disconnected session
    // fails with 21000 before the definition is touched.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewPublicObject(sdef);
    PublicObject po = PublicObject.constructPublicObject(this, new_data);
    return po;
    }

  private SystemObject NewSystemObject(SystemObjectDefinition def)
    throws IfsException
    {
    // Same order as NewPublicObject: connection check first, then server definition, then the
    // server call.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewSystemObject(sdef);
    SystemObject so = SystemObject.constructSystemObject(this, new_data);
    return so;
    }

  private SchemaObject NewSchemaObject(SchemaObjectDefinition def)
    throws IfsException
    {
    // Same order as NewPublicObject: connection check first, then server definition, then the
    // server call.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewSchemaObject(sdef);
    SchemaObject ko = SchemaObject.constructSchemaObject(this, new_data);
    return ko;
    }

  public void verifyAdministrationMode()
    throws IfsException
    {
    // Installation mode is also accepted here. Error 21005 is raised only when neither mode is
    // set.
    boolean admin_mode = isAdministrationMode();
    boolean install_mode = isInstallationMode();
    if (!admin_mode && !install_mode)
      {
        throw new IfsException(21005, this);
      }
    }

  protected void verifyInstallationMode()
    throws IfsException
    {
    // Stricter than verifyAdministrationMode: administration mode alone does not pass, and error
    // 21006 is raised.
    boolean install_mode = isInstallationMode();
    if (!install_mode)
      {
        throw new IfsException(21006, this);
      }
    }

  private void verifyConnected()
    throws IfsException
    {
    if (!m_Connected)
      {
        throw new IfsException(21000, this);
      }
    }

  /**
   * Begins a transaction.
   */
  public final Transaction beginTransaction()
    throws IfsException
    {
    // Begin, complete and both abort variants check the connection first. Once the session is
    // disconnected, even an abort fails with 21000.
    verifyConnected();
    Transaction transaction = DMBeginTransaction(true);
    return transaction;
    }

  /**
   * Completes a transaction.
   * @param transaction The transaction returned from the begin.
   */
  public final void completeTransaction(Transaction transaction)
    throws IfsException
    {
    verifyConnected();
    DMCompleteTransaction(transaction);
    }

  /**
   * Aborts a transaction
   * @param transaction The transaction to abort.
   */
  public final void abortTransaction(Transaction transaction)
    throws IfsException
    {
    verifyConnected();
    DMAbortTransaction(transaction);
    }

  /**
   * Use this variant inside a catch block. Callers rethrow their own exception afterwards, as
   * unlockForSession does.
   */
  public final void abortTransaction(Transaction transaction, IfsException originalException)
    throws IfsException
    {
    try
      {
      abortTransaction(transaction);
      }
    catch(IfsException e)
      {
      // The exception from the failed abort is dropped. The new 10653 error wraps the caller's
      // original exception, so the first failure is kept.
      throw new IfsException(10653, originalException, this);
      }
    }

  /**
   * Commits work done within the session.
   */
  public final void commit()
    throws IfsException
    {
    verifyConnected();
    DMCommit();
    }

  /**
   * Rolls back work done within the session  which has not yet been committed.
   */
  public final void rollback()
    throws IfsException
    {
    verifyConnected();
    DMRollback();
    }

  /**
   * Use this method to invoke an arbitrary method on a connected session.
   * In order to use this method, the method invoked must
   * have the signature
   * <pre>
   * public Serializable &lt;methodName>(Serializable).
   * </pre>
   * The return <code>Serializable</code> should be garaunteed to be
   * <code>null</code> when the method returns void.
   * @param methodName The name of the method to invoke.
   * @param payload The <code>Serializable</code> object to pass to the
   * invoked method.
   * @exception IfsException if there is an error during the serverside invocation.
   */
  public Serializable invokeServerMethod(String methodName, Serializable payload)
    throws IfsException
    {
    // The trace is written before the connection check, so a call on a disconnected session is
    // still traced.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "LibrarySession.invokeServerMethod");

    Serializable result = null;
    verifyConnected();
    Long id = null;
    Long classId = null;
    // The id and class id are passed as null, so the call is not tied to any object or class.
    result = DMInvokeServerMethod(id, classId, methodName, payload);

    return result;
    }

  //
  // Begin views
  //

  /**
   * Creates a new view.
   *
   * @param vsp - view specification details
   */
  public void createView(ViewSpecification vsp)
    throws IfsException
    {
    // View creation is handed to Search with this session, and Search does not check the
    // connection here.
    Search.createView (this, vsp);
    }

  //*****************************************************************************
  // Server side methods
  //*****************************************************************************

  protected void DMSetCallbackObject(SessionCallback session)
    throws IfsException
    {
    // The bean-side data cache gets a purge check before each server call. It is skipped while the
    // cache is still null.
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Every server call runs while holding m_InvokeServerSideLock, so calls from one session reach
    // m_SessionContext one at a time. m_SessionLocked is raised inside the lock and lowered in a
    // finally block, so it returns to its prior value even when the server call throws.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetCallbackObject(session); } finally { m_SessionLocked--; } }
    }
    finally
    {
    // Queued events are processed in a finally block after the lock is released, so they are
    // handled even when the server call throws.
    processQueuedEvents();
    }
    }

  protected Long DMGetSessionId()
    throws IfsException
    {
    Long returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Same wrapper pattern as DMSetCallbackObject. The result is assigned inside the lock and
    // returned only after queued events are processed.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetSessionId(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected Long DMGetServiceId()
    throws IfsException
    {
    Long returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceId(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected Hashtable DMGetServiceConfigurationProperties()
    throws IfsException
    {
    Hashtable returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceConfigurationProperties(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMGetRepositoryParameter(String name)
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetRepositoryParameter(name); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  /**
   * These wrappers are public, so code outside the package also goes through the shared lock and
   * the event processing.
   */
  public final void DMUpdateSessionDefaults(Hashtable properties)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMUpdateSessionDefaults(properties); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public final void DMUpdateLocalizer(Hashtable properties)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMUpdateLocalizer(properties); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMRegisterEventHandler(Long id)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMRegisterEventHandler(id); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMDeregisterEventHandler(Long id)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDeregisterEventHandler(id); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMRegisterClassEventHandler(Long classId)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMRegisterClassEventHandler(classId); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMDeregisterClassEventHandler(Long classId)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDeregisterClassEventHandler(classId); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected void DMTrace(int channel, int level, Long serviceId, Long sessionId, Long id,
                            String classname, String payload)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Trace output goes through the server lock too, so tracing from several threads is serialized
    // with the other server calls.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMTrace(channel, level, serviceId, sessionId, id, classname, payload); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected void DMSetSessionTraceLoggerLevels(int[] levels)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetSessionTraceLoggerLevels(levels); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected int[] DMGetSessionTraceLoggerLevels()
    throws IfsException
    {
    int[] returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetSessionTraceLoggerLevels(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected void DMSetServiceTraceLoggerLevels(int[] levels)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetServiceTraceLoggerLevels(levels); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected int[] DMGetServiceTraceLoggerLevels()
    throws IfsException
    {
    int[] returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceTraceLoggerLevels(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected void DMPostEvent(IfsEvent event)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Events raised by this post may already be queued when the finally block below runs, so they
    // can be handled before this method returns.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMPostEvent(event); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  // queued events are not processed here
  protected Vector DMGetEventsQueuedForTransport()
    throws IfsException
    {
    Vector returnValue = null;
    // The cache purge still happens here, even though queued events are left alone.
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // As in the other wrappers, the counter is restored by the finally block before the result is
    // returned.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetEventsQueuedForTransport(); } finally { m_SessionLocked--; } }
    return returnValue;
    }
    catch(Throwable t)
    {
    throw t;
    }
    }

  protected void DMDisconnect()
    throws IfsException
    {
    try
      {
      // Unlike the other wrappers, this does no cache purge and no queued-event processing. It
      // only takes the lock and maintains the counter.
      synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDisconnect(); } finally { m_SessionLocked--; } }
      }
    catch(Throwable t)
      {
      throw t;
      }
    }

  protected long DMVersionNumber()
    throws IfsException
    {
    // The 0 default is returned only if the server call completes without setting a value. A
    // throwing call skips the return.
    long returnValue = 0;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMVersionNumber(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMVersionString()
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMVersionString(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected long DMSchemaVersionNumber()
    throws IfsException
    {
    long returnValue = 0;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMSchemaVersionNumber(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMSchemaVersionString()
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMSchemaVersionString(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  
/**
 * Every DM method in this part of the class follows the same sequence, and any new one should keep
 * it. First it purges the bean-side S_LibraryObjectData cache, if one is set. It then takes
 * m_InvokeServerSideLock, raises m_SessionLocked, forwards to m_SessionContext and lowers
 * m_SessionLocked in a finally. Last, it releases the lock and calls processQueuedEvents in an
 * outer finally. All server calls share one lock object, so calls from different threads on one
 * session reach the server one at a time. Java monitors are reentrant, so a nested call on a
 * thread that already holds the lock takes it again and pushes m_SessionLocked above 1. The lock
 * is made with new Long(1) so that it is an instance of its own. Long.valueOf(1) or an autoboxed
 * literal would return a shared cached Long that unrelated code could also synchronize on.
 */


  /**
   * Lists wastebasket items that match the search class and definition, in the order given by
   * sort. The Vector is the server's result, passed back without changes.
   */
  protected Vector DMListWastebasketSelectorItems(
    String searchClass,
    String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    // The null start value is never returned. If the server call throws, the exception leaves the
    // method before the return below.
    Vector returnValue = null;
    // The cache field may be null; then no purge happens and the server call still goes ahead. The
    // purge runs before this method takes the server lock, so one thread's purge does not wait on
    // another thread's server call.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    // processQueuedEvents sits in an outer finally, outside the synchronized block. It runs after
    // the lock is released, so event handling does not hold up other threads' server calls. It
    // runs whether the server call returns or throws. It does not run if the purge above throws,
    // because the purge lies outside this try; in that case the server call is skipped as well.
    try{
      // The lock is held across the whole remote call. One slow server request therefore blocks
      // every other thread's DM call on this session until it returns.
      synchronized(m_InvokeServerSideLock){
        // In the code shown, m_SessionLocked changes only inside this lock, and the finally below
        // undoes the increment on every exit. After the call it is back to its earlier value, even
        // when the server throws or m_SessionContext is null and the call fails with a
        // NullPointerException.
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMListWastebasketSelectorItems(
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    // Reached only when the server call returned normally, so returnValue holds exactly what the
    // server gave back, which may itself be null.
    return returnValue;
  }


  /**
   * Takes the same search arguments as DMListWastebasketSelectorItems except the sort, which has
   * no effect on a count.
   */
  protected long DMGetWastebasketSelectorItemCount(
    String searchClass,
    String searchDefinition, 
    boolean recursive
    )
    throws oracle.ifs.common.IfsException
  {
    // A failed call throws rather than returning this 0. A returned 0 is therefore a count the
    // server reported, not a sign of failure.
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetWastebasketSelectorItemCount(
                              searchClass,
                              searchDefinition,
                              recursive                  
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * The returned long comes straight from the server and is not interpreted here. The 0 start
   * value is never returned, because a failure throws instead.
   */
  protected long DMOpenWastebasketSelector(
    String searchClass,
    String searchDefinition, 
    boolean recursive, 
    oracle.ifs.common.SortSpecification specification
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMOpenWastebasketSelector(
                              searchClass,
                              searchDefinition,
                              recursive,
                              specification
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Lists the audit entries associated with the object identified.
   *
   * @param id               id of the object whose audit entries will be listed
   * @param object_class_type  class id of the object
   * @param searchClass      the search class for the audit list
   * @param searchDefinition the search definition for the audit list
   * @param recursive        whether the search is recursive
   * @param sort             ordering of the result set
   * @return Vector of objects resulting from the query
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected Vector DMListAuditEntrySelectorItems(
    Long id,
    Long object_class_type,
    String searchClass,
    String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    // The audit list is keyed by both id and object_class_type. The two values are passed through
    // unchecked, so null handling is left to the server call.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMListAuditEntrySelectorItems(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Count counterpart of DMListAuditEntrySelectorItems, taking the same arguments without the
   * sort.
   */
  protected long DMGetAuditEntrySelectorItemCount(
    Long id,
    Long object_class_type,
    java.lang.String searchClass,
    java.lang.String searchDefinition,
    boolean recursive
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAuditEntrySelectorItemCount(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * As with the wastebasket selector, the long result is handed back uninterpreted, and a failure
   * throws rather than yielding 0.
   */
  protected long DMOpenAuditEntrySelector(
    Long id,
    Long object_class_type,
    java.lang.String searchClass,
    java.lang.String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMOpenAuditEntrySelector(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Returns nothing. A server failure shows only as the IfsException, and by the time it escapes,
   * m_SessionLocked has been restored and queued events have been processed.
   */
  protected void DMEmptyWastebasket()
    throws oracle.ifs.common.IfsException
  {
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMEmptyWastebasket();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Sets whether objects marked as deleted are filtered out of the query results.
   *
   * @param flag if TRUE, filters the query results. If FALSE, does not filter the query results
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMFilterDeletedObjects(boolean flag)
    throws oracle.ifs.common.IfsException
  {
    // The flag is forwarded to the server unchanged. This method keeps no local copy of the
    // setting.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMFilterDeletedObjects(flag);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session's administration mode on or off.
   *
   * @param mode if TRUE, administration mode is turned on; if FALSE, it is turned off
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMAdministrationMode(boolean mode)
    throws oracle.ifs.common.IfsException
  {
    // Mode switches go through the same lock as every other call. A switch cannot interleave with
    // another thread's in-flight server request on this session.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAdministrationMode(mode);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session's installation mode on or off.
   *
   * @param mode if TRUE, installation mode is turned on; if FALSE, it is turned off
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMInstallationMode(boolean mode)
    throws oracle.ifs.common.IfsException
  {
    // Same forwarding as DMAdministrationMode: the boolean is passed as given, and any failure
    // reaches the caller as an IfsException.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMInstallationMode(mode);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Sends the client's version information to the server.
   *
   * @param versionNumber the client's version number
   * @param versionString the client's version string
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMSendClientVersionInformation(long versionNumber, String versionString)
    throws oracle.ifs.common.IfsException
  {
    // Both version values are passed through without checks here. A null versionString is left to
    // the server side to handle.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMSendClientVersionInformation(versionNumber, versionString);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Impersonate as a different user in order to perform some operation on behalf of that user.
   *
   * @param id id of the user to feign as
   * @param object_class_type class id of the user to feign as
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMFeignUser(Long id, Long object_class_type)
    throws oracle.ifs.common.IfsException
  {
    // The id and class id reach the server unchanged. This method checks neither for null.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMFeignUser(id, object_class_type);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session into group administration mode for the specified object.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMGroupAdministrationMode(Long id, Long object_class_type)
    throws oracle.ifs.common.IfsException
  {
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMGroupAdministrationMode(id, object_class_type);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Persists the given token credential.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  public void DMPersistTokenCredential(oracle.ifs.common.TokenCredential params)
    throws oracle.ifs.common.IfsException
  {
    // Unlike the other DM methods in this section, this one is public, so callers outside the
    // package can reach it. It still goes through the same purge, lock, counter and event steps.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMPersistTokenCredential(params);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Reauthenticate using a different credentials type (username/password or external token)
   */
  protected boolean DMReauthenticate(
    oracle.ifs.common.Credential connect_params, 
    oracle.ifs.common.ConnectOptions connect_options
    )
    throws oracle.ifs.common.IfsException
  {
    // The false start value is never returned. The boolean always comes from the server, since a
    // failure throws before the return.
    boolean returnValue = false;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMReauthenticate(connect_params, connect_options);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Grants admin privileges for the specified user.
   *
   * @param sid id of the user
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMGrantAdmin(Long sid)
    throws oracle.ifs.common.IfsException
  {
    // sid is forwarded as given. This method does not check it for null.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMGrantAdmin(sid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieve the S_LibraryObjectData pertaining to the primary user profile of the specified id.
   *
   * @param id id of the user/group to be resolved
   * @return an S_LibraryObjectData representing the primary user profile
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected S_LibraryObjectData DMGetPrimaryUserProfile(Long id)
    throws oracle.ifs.common.IfsException
  {
    // The id is passed through unchecked. Whatever S_LibraryObjectData the server returns,
    // including null, is handed back unchanged.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetPrimaryUserProfile(id);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  protected S_LibraryObjectData DMGetDirectoryUserData()
    throws oracle.ifs.common.IfsException
  {
    // Takes no arguments; the result depends only on the state of the server session behind
    // m_SessionContext.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectoryUserData();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  protected S_LibraryObjectData DMGetOurPrimaryUserProfile()
    throws oracle.ifs.common.IfsException
  {
    // Like DMGetDirectoryUserData, this takes no arguments and returns the server's
    // S_LibraryObjectData without changes.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetOurPrimaryUserProfile();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Instructs the library server to calculate the storage consumed for the object specified.
   */
  protected void DMCalculateConsumedStorage(
    Long id,
    Long object_class_type
    )
    throws oracle.ifs.common.IfsException
  {
    // Returns nothing. Only an IfsException tells the caller that the server could not carry out
    // the request.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMCalculateConsumedStorage(
                              id,
                              object_class_type
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieves the value of the specified array attribute of the specified object,
   * limited by the given count.
   */
  protected AttributeValue DMGetArrayTypeAttributeValue(
    long objectId,
    long attributeId,
    int count
    )
    throws oracle.ifs.common.IfsException
  {
    // count is passed to the server unchanged. No range check is applied here, so zero or negative
    // values get whatever handling the server gives them.
    AttributeValue returnValue = null;
    // This call and DMGetArrayReferencingObjects ask the cache for the urgent purge, while every
    // other DM method here uses the normal purge. Keep that difference if the pattern is copied or
    // the call is reshaped.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetArrayTypeAttributeValue(
                              objectId,
                              attributeId,
                              count
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }
    

  /**
   * Retrieve the set of objects whose array attribute references a given value
   * according to a given SortSpecification.
   *
   * @param attributeId the id of the attribute.
   * @param referencedValue the referenced value.
   * @param sort    A SortSpecification according to which the results will be ordered.
   * @return a vector with the objects matching the query
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected java.util.Vector DMGetArrayReferencingObjects(
    java.lang.Long attributeId,
    oracle.ifs.common.AttributeValue referencedValue,
    oracle.ifs.common.SortSpecification sort
    ) throws oracle.ifs.common.IfsException
  {
    // Named vector rather than returnValue, but it plays the same part. It is returned only after
    // the server call completed normally.
    Vector vector = null;
    // Urgent purge, matching DMGetArrayTypeAttributeValue rather than the normal purge used
    // elsewhere in this section.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{vector = m_SessionContext.DMGetArrayReferencingObjects(attributeId, referencedValue, sort);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return vector;
  }


  /**
   * Retrieves the resolved class object data for the specified id.
   * 
   * @param id the id of the class object.
   * @return an S_ClassObjectData for the specified id.
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected S_ClassObjectData DMGetResolvedClassObjectData(Long id)
    throws oracle.ifs.common.IfsException
  {
    S_ClassObjectData returnValue = null;
    // Uses the normal purge even though it fetches class data. Only the two array-attribute calls
    // here use the urgent purge.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetResolvedClassObjectData(id);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Gets the attributes RSN from the server.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected long DMGetAttributesRsn()
    throws oracle.ifs.common.IfsException
  {
    // The returned long always comes from the server, because a failure throws before the return.
    // 0 is only the start value.
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAttributesRsn();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Add a document or user or group to a group.
   */
  protected void DMAddMemberToDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long right_obj_id,
    Long right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The group and the member are each identified by an id and class id pair. All four values are
    // forwarded as given.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAddMemberToDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Removes a document or user or group from a group.
   */
  protected void DMRemoveMemberFromDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long right_obj_id,
    Long right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Mirror of DMAddMemberToDirectoryGroup, with the same four arguments in the same order.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMRemoveMemberFromDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Add several documents/users/groups to a group. 
   */
  protected void DMAddMembersToDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long[] right_obj_id,
    Long[] right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // right_obj_id and right_obj_classid reach the server as given. This method checks neither
    // array for null nor their lengths against each other.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAddMembersToDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Removes several documents/users/groups from a group.
   */
  protected void DMRemoveMembersFromDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long[] right_obj_id,
    Long[] right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Mirror of DMAddMembersToDirectoryGroup. The two arrays are passed through in the same
    // unchecked way.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMRemoveMembersFromDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieves all the members of the specified group.
   */
  protected Vector DMGetAllMembersOfDirectoryGroup(
    Long group_id,
    Long group_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Differs from DMGetDirectMembersOfDirectoryGroup only in the server method it calls. The
    // arguments and the calling sequence are the same.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAllMembersOfDirectoryGroup(group_id, group_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves only the direct members of the specified group.
   */
  protected Vector DMGetDirectMembersOfDirectoryGroup(
    Long group_id,
    Long group_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The Vector is the server's result, returned unchanged.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectMembersOfDirectoryGroup(group_id, group_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves all the direct- and indirect groups the specified subject is member of.
   */
  protected Vector DMGetAllAncestorsOfDirectoryObject(
    Long subject_id,
    Long subject_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Differs from DMGetDirectAncestorsOfDirectoryObject only in the server method it calls. Both
    // take a subject id and class id.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAllAncestorsOfDirectoryObject(subject_id, subject_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves only the direct groups the specified subject is member of.
   */
  protected Vector DMGetDirectAncestorsOfDirectoryObject(
    Long subject_id,
    Long subject_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The subject id and class id are forwarded unchecked, and the Vector is returned as the
    // server built it.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectAncestorsOfDirectoryObject(subject_id, subject_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Return all items locked by the session.
   */
  protected Vector DMGetLockedForSessionObjects()
    throws IfsException
  {
    // Takes no arguments. The result reflects the server session's own view of which objects it
    // has locked.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetLockedForSessionObjects();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Copy the object as specified by id and class using the given definition.
   */
  protected S_LibraryObjectData DMCopyLibraryObject(
    Long idToCopy,
    Long classIdToCopy,
    oracle.ifs.server.S_LibraryObjectDefinition sdef
    )
    throws IfsException
  {
    // The definition object is passed to the server as given, and the S_LibraryObjectData it
    // returns is handed back unchanged.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMCopyLibraryObject(idToCopy, classIdToCopy, sdef);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }

  

/*
 * Bean-side wrappers that forward DM calls to the server session, guarding each
 * call with cache purging, a session-lock counter and a synchronized block, and
 * then processing queued events.
 */



  /**
   * Reads one object-reference attribute on the server and pairs the raw value with the attribute
   * name. The purge, lock, counter and event steps below are the same in every wrapper of this
   * class, and their order matters.
   */
  protected ObjectReferenceAttributeValue
    DMGetObjectReferenceAttribute(Long id, Long classId, String attrName) throws IfsException
  {
    // This stays null only if the server returns null. When the call throws, the method never
    // reaches its return.
    Serializable returnValue = null;
    // With no cache set, the purge is skipped and the server call still goes ahead.
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      // The lock serializes every server call of this session. The cache purge above runs before
      // the lock is taken, so a purge never holds it. Java monitors are reentrant, so a DM call
      // nested on the same thread enters again instead of blocking.
      synchronized (m_InvokeServerSideLock)
      {
        // The counter changes only while the lock is held. It rises above one only when a DM call
        // is nested inside another on the same thread. Once the block exits, by return or by
        // exception, it is back to its prior value.
        ++m_SessionLocked;
        try
        {
          returnValue =
            m_SessionContext.DMGetObjectReferenceAttribute(id, classId, attrName);
        }
        finally
        {
          // This decrement sits in a finally so that an IfsException from the server cannot leave
          // the counter raised for later calls.
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      // Queued events are handled after the lock is released and the counter is decremented, so
      // event handling never runs under the lock. This happens even when the server call threw. An
      // exception raised here replaces any exception from the server call.
      processQueuedEvents();
    }
    // A wrapper is built even when the server yields null, so this method never returns null
    // itself. Nothing is built when the call throws.
    return new ObjectReferenceAttributeValue(attrName,returnValue);
  }

  /**
   * Forwards the ACL conversion and returns the server's data unchanged.
   */
  protected S_LibraryObjectData 
    DMConvertToPrivateACL
  ( Long id, 
    Long classId, 
    S_LibraryObjectDefinition sdef) 
  throws IfsException
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMConvertToPrivateACL(id, classId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }


  /**
   * The public, system and schema creation wrappers differ only in which server method they call.
   */
  protected S_LibraryObjectData DMNewPublicObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewPublicObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected S_LibraryObjectData DMNewSystemObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewSystemObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected S_LibraryObjectData DMNewSchemaObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewSchemaObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }



  /**
   * Sends new attribute values and returns the definition the server hands back. This is one of
   * three wrappers that ask for the urgent purge instead of the normal one.
   */
  protected S_LibraryObjectDefinition DMSetAttributes(Long id, Long classId, S_LibraryObjectDefinition def)
    throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // The other two wrappers with the urgent purge are DMFetchProperties and DMNextFolderItem.
      // Every other wrapper here uses performNormalPurgeIfNeeded.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          sdef = m_SessionContext.DMSetAttributes(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return sdef;
  }

  /**
   * Calls a named server method with an arbitrary payload. Both the payload and the result pass
   * through untouched.
   */
  protected Serializable DMInvokeServerMethod( Long id,
                                               Long classId,
                                               String methodName,
                                               Serializable payload)
    throws IfsException
  {
    Serializable returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue =
            m_SessionContext.DMInvokeServerMethod(id, classId, methodName, payload);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * DMDelete, DMUndelete and DMFree return nothing. A server failure reaches the caller as
   * IfsException, after events are processed.
   */
  protected void DMDelete(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMDelete(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  protected void DMUndelete(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMUndelete(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  protected void DMFree(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMFree(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  /**
   * Public, unlike most wrappers here. It returns the attribute id the server assigns.
   */
  public Long DMAddAttributeToClassObject(Long id, S_LibraryObjectDefinition def)
    throws IfsException
  {
    Long attributeId = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          attributeId = m_SessionContext.DMAddAttributeToClassObject(id, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

    return attributeId;
  }
    

  /**
   * Public, like DMAddAttributeToClassObject.
   */
  public void DMRemoveAttributeFromClassObject(Long id) throws IfsException
  {

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveAttributeFromClassObject(id);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  /**
   * Returns the entries as the server sends them. This method adds no copy or filtering.
   */
  protected Vector DMfetchACEs(Long id, Long classId) throws IfsException 
  {
    Vector returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMfetchACEs(id, classId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * Returns the server's data after the entry is added.
   */
  protected S_LibraryObjectData DMaddAccessControlEntry( Long id, 
                                                         Long classId, 
                                                         S_LibraryObjectDefinition sdef)
    throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMaddAccessControlEntry(id, classId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void 
    DMRemoveAccessControlEntry( Long id, 
                                Long classId, 
                                Long aceId, 
                                Long aceClassId) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveAccessControlEntry(id, classId, 
                                                      aceId, aceClassId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  protected void DMupdateAccessControlEntry( Long id, 
                                             Long classId, 
                                             Long aceId, 
                                             Long aceTypeId, 
                                             S_LibraryObjectDefinition sdef)
    throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMupdateAccessControlEntry( id, classId, 
                                                       aceId, aceTypeId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  protected void DMremoveAllAccessControlEntries( Long id, 
                                                  Long classId)
    throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMremoveAllAccessControlEntries( id, classId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * The access level is computed by the server for the given principal. Null comes back only if
   * the server returns null.
   */
  protected AccessLevel DMGetAccessLevel( Long id, 
                                          Long classId,
                                          Long securityPrincipalId)
    throws IfsException
  {
    AccessLevel returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetAccessLevel( id, 
                                                           classId, 
                                                           securityPrincipalId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * Returns the server's property list for the given bundle, using the urgent purge.
   */
  protected Vector DMFetchProperties( Long propertyBundleId, Long propertyBundleClassId) 
    throws IfsException
  {
    Vector returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // This uses the urgent purge, as DMSetAttributes and DMNextFolderItem do.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = 
            m_SessionContext.DMFetchProperties(propertyBundleId, propertyBundleClassId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * The sort specification is passed to the server unchanged, and the ordering comes from there.
   */
  protected Vector DMListReferencingFolders(Long publicObject_id, Long classid, SortSpecification sort) 
    throws IfsException
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListReferencingFolders(publicObject_id, classid, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * The folder relationship class name and the sort are passed through unchanged.
   */
  protected Vector DMListItems(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException 
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListItems(folder_id, classid, 
                                                     folderRelClassname, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void DMAddToFolder(Long folder_id, Long classid, Long rightObj, Long rightObjClassid) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMAddToFolder(folder_id, classid, rightObj, rightObjClassid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * Nothing from the server call is returned to the caller.
   */
  protected void DMAddFolderRelationship(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMAddFolderRelationship(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  protected void DMRemoveFromFolder(Long folder_id, Long classid, Long rightObj, Long rightObjClassid, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveFromFolder(folder_id, classid, rightObj, rightObjClassid, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  /**
   * Null is returned only when the server returns null. A failed lookup that throws never reaches
   * the return.
   */
  protected S_LibraryObjectData DMFindPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMFindPublicObjectByPath(folder_id, classid, path);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * False is returned only when the server reports it. A failed call throws instead.
   */
  protected boolean DMCheckExistenceOfPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException 
  {
    boolean exists = false;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          exists = m_SessionContext.DMCheckExistenceOfPublicObjectByPath(folder_id, classid, path);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return exists;
  }

  protected long DMGetFolderItemCount(Long folder_id, Long classId, String folderRelClassname) throws IfsException 
  {
    // The zero is always overwritten before the return is reached. A failed call throws rather
    // than returning it.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetFolderItemCount(folder_id, classId, folderRelClassname);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected long DMGetSubfolderCount(Long folder_id, Long classId, String folderRelClassname) throws IfsException 
  {
    // The zero is never returned unless the server reports zero subfolders.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetSubfolderCount(folder_id, classId, folderRelClassname);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * DMOpenFolder, DMNextFolderItem and DMCloseFolder each take their own lock. Holding the lock
   * across the three calls is not done here, so other calls of this session may run between them.
   */
  protected void DMOpenFolder(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) 
    throws IfsException
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMOpenFolder(folder_id, classid, folderRelClassname, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * Returns the next item from the server for the given folder, using the urgent purge, unlike
   * DMOpenFolder and DMCloseFolder.
   */
  protected S_LibraryObjectData DMNextFolderItem(Long folder_id, Long classid) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // This uses the urgent purge, while the open and close wrappers beside it use the normal
      // one.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNextFolderItem(folder_id, classid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void DMCloseFolder(Long folder_id, Long classid) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMCloseFolder(folder_id, classid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }



  /**
   * The search class, definition, recursion flag and sort all pass through to the server
   * unchanged.
   */
  protected Vector DMListSelectorItems(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) 
    throws IfsException
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListSelectorItems(searchClass, searchDefinition, recursive, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected long DMGetSelectorItemCount(String searchClass, String searchDefinition, boolean recursive) 
    throws IfsException
  {
    // As with the folder counts, this zero is returned only when the server reports it.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetSelectorItemCount(searchClass, searchDefinition, recursive);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }


/**
 This class implements the LibrarySession object.
 */

  /**
   Opens a selector
   
   @param searchClass      - the search class
   @param searchDefinition - the search string
   @param recursive        - if the search should recurse folders
   @param sort             - the SortSpecification to sort the data with before
                             returning to the client
   @return the value of an internal server object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected long DMOpenSelector(
    String searchClass,
    String searchDefinition,
    boolean recursive,
    SortSpecification sort)
  throws IfsException {
    // Every DM method in this class keeps the same order: purge the bean cache if one is set, call
    // m_SessionContext under m_InvokeServerSideLock with m_SessionLocked raised, then process
    // queued events. Reordering these steps changes which of them still run when one throws. The
    // initial 0 is never returned, because the method either returns the server's value or ends
    // with an exception.
    long returnValue = 0;

    // performNormalPurgeIfNeeded will be called for DMOpenSelector.
    if (m_BeanLibraryObjectDataCache != null) {
      // The purge runs before the lock is taken and outside both try blocks. If it throws, the
      // server is not called, m_SessionLocked is not touched and queued events are not processed.
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      // The monitor is this session's own m_InvokeServerSideLock object. Only one thread of the
      // session reaches m_SessionContext at a time, and other sessions are not blocked. The lock
      // was created with new Long(1), which always yields a distinct instance. An autoboxed or
      // Long.valueOf(1) value would come from the shared Long cache and make every session contend
      // for the same monitor.
      synchronized (m_InvokeServerSideLock) {
        // The counter is raised only while the monitor is held, so a non-zero value means a thread
        // is inside a server call. Java monitors are reentrant, so a nested call on the same
        // thread raises it to 2 or more instead of blocking.
        m_SessionLocked++;
        try {
          returnValue = m_SessionContext.DMOpenSelector(
                          searchClass, searchDefinition, recursive, sort);
        } finally {
          // Decrementing in finally keeps the counter balanced when the server call throws.
          // Without it the session would stay marked as in use after any failed call.
          m_SessionLocked--;
        }
      }
    } finally {
      // This outer finally runs after the monitor has been released, whether or not the server
      // call succeeded. Queued events are therefore always handled, and other threads are not kept
      // waiting on the lock while that happens.
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets the next item in a selector.
   
   @param cursorId The value of the object returned from OpenSelector
   @return the next object in the selector
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNextSelectorItem(long cursorId)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performUrgentPurgeIfNeeded will be called for DMNextSelectorItem.
    // NOTE: The passed in cursorId is not checked for validity against
    //       a previously called DMOpenSelector result.
    //       The assumption is that the caller is only
    //       going to use what was previously returned.
    if (m_BeanLibraryObjectDataCache != null) {
      // This is the urgent purge rather than the normal one. DMNextSelectorBatch,
      // DMNextSearchItems, DMIsContentReadByUser, DMIsContextIndexEnabled, DMIsVersionable and
      // DMIsInstanceOfClassVersionable do the same. Every other DM method uses the normal purge.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          returnValue = m_SessionContext.DMNextSelectorItem(cursorId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    // A null reaches the caller only if the server returns null; a failed call throws instead.
    return returnValue;
  }

  /**
   Gets the next batch of items in a selector.
   
   @param cursorId The value of the object returned from DMOpenSelector
   @param batchSize The number of items desired in the vector returned
   @return a Vector holding the next batch of items
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMNextSelectorBatch(long cursorId, int batchSize)
  throws IfsException {
    Vector returnValue = null;
    
    // performUrgentPurgeIfNeeded will be called for DMNextSelectorBatch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // batchSize goes to the server as given. No range check is made here, so zero or
          // negative values are passed on.
          returnValue = m_SessionContext.DMNextSelectorBatch(cursorId, batchSize);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Closes the specified selector.
   
   @param cursorId the long value of the selector as returned by
                   DMOpenSelector
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCloseSelector(long cursorId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMCloseSelector.
    if (m_BeanLibraryObjectDataCache != null) {
      // Closing uses the normal purge, while fetching items from the same selector uses the urgent
      // one.
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // cursorId is not checked here either. The same assumption as in DMNextSelectorItem
          // applies: it must be a value returned by DMOpenSelector.
          m_SessionContext.DMCloseSelector(cursorId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a new search
   
   @return the ID of the new search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Long DMNewSearch()
  throws IfsException {
    Long returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The search ID is a Long object returned as received, so a null from the server reaches
          // the caller unchanged.
          returnValue = m_SessionContext.DMNewSearch();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }

    return returnValue;
  }

  /**
   Creates a new search from a stored search object
   
   @param srchObjId - the OID of the search object to load
   @return the ID of the new search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Long DMNewSearchFromObject(Long srchObjId)
  throws IfsException {
    Long returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSearchFromObject.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // srchObjId is passed on as given, including null; no check is made on it here.
          returnValue = m_SessionContext.DMNewSearchFromObject(srchObjId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }

    return returnValue;
  }

  /**
   Returns the search definition currently in use.
   
   @param srchId the search ID
   @return the search definition currently in use
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected SearchSpecification DMGetSearchSpecification(Long srchId) 
  throws IfsException {
    SearchSpecification returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetSearchSpecification.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The SearchSpecification comes straight from the server and is handed to the caller
          // without any change.
          returnValue = m_SessionContext.DMGetSearchSpecification(srchId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Sets the search definition to use.
   
   @param srchId - the search ID
   @param sp     - the search specification to use
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMSetSearchSpecification(Long srchId, SearchSpecification sp)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMSetSearchSpecification.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Neither srchId nor sp is checked here before the server call.
          m_SessionContext.DMSetSearchSpecification(srchId, sp);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Opens the specified search
   
   @param id         - the search ID
   @param bindValues - a vector of values to use in place of bind variables in
                       the search query string
   @param language   - the language of the locale to use
   @param timeout    - the search timeout
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMOpenSearch(Long id, Vector bindValues, String language, int timeout)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMOpenSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // bindValues, language and timeout are passed through unchanged. This method returns
          // nothing; items of the opened search are read with DMNextSearchItems using the same id.
          m_SessionContext.DMOpenSearch(id, bindValues, language, timeout);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Returns the count of how many items are in the search
   
   @param id         - the search ID
   @param bindValues - a vector of values to use in place of bind variables in
                       the search query string
   @param language   - the language of the locale to use
   @param timeout    - the search timeout
   @return the count of how many items are in the search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected int DMgetSearchItemCount(Long id, Vector bindValues, String language, int timeout)
  throws IfsException {
    // The -1 is overwritten on every normal return. A server failure surfaces as IfsException and
    // never as -1, so a caller cannot use -1 to detect an error here.
    int returnValue = -1;

    // performNormalPurgeIfNeeded will be called for DMgetSearchItemCount.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Takes the same bind values, language and timeout as DMOpenSearch, so both calls can be
          // made with the same arguments.
          returnValue = m_SessionContext.DMgetSearchItemCount(id, bindValues, language, timeout);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Returns the SQL String used in the search query
   
   @param id - the search ID
   @return the SQL String
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected String DMgetSearchSQLString(Long id)
  throws IfsException {
    String returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMgetSearchSQLString.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The SQL text is returned exactly as the server supplies it.
          returnValue = m_SessionContext.DMgetSearchSQLString(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Returns the next items of an opened search

   @param id         - the search ID
   @param batchCount - the number of items desired
   @return a Vector holding the next items
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMNextSearchItems(Long id, int batchCount)
  throws IfsException {
    Vector returnValue = null;
    
    // performUrgentPurgeIfNeeded will be called for DMNextSearchItems.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // batchCount is not range-checked here. Like the other paging calls, this one runs after
          // the urgent purge.
          returnValue = m_SessionContext.DMNextSearchItems(id, batchCount);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Closes the specified search
   
   @param id - the search ID
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCloseSearch(Long id)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMCloseSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // DMCloseSearch and DMDisposeSearch are separate server calls on the same id. Nothing in
          // this class records which of them has already run for a search.
          m_SessionContext.DMCloseSearch(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Disposes of the specified search
   
   @param id - the search ID
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMDisposeSearch(Long id)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMDisposeSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Dispose takes only the id, so the caller must keep the id from DMNewSearch or
          // DMNewSearchFromObject until this point.
          m_SessionContext.DMDisposeSearch(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates the view described by the given ViewSpecification object.
   
   @param vsp - the ViewSpecification object to be processed
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCreateView(ViewSpecification vsp)
  throws IfsException {  
    // performNormalPurgeIfNeeded will be called for DMCreateView.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // vsp is passed as given; no check is made on it here.
          m_SessionContext.DMCreateView(vsp);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Gets the chunksize to be used for the content of the given object.
   
   @param  classId  The ID of the class
   @param  id       The ID of the object
   @return The chunksize to be used to retrieve bytes of data into
           or out-of the ContentStreamSerializer
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Integer DMGetChunkSize(Long classId, Long id)
  throws IfsException {
    Integer chunksize = null;

    // performNormalPurgeIfNeeded will be called for DMGetChunkSize.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The Integer is returned as received. If the server gives null, a caller that unboxes
          // it to int gets a NullPointerException, so callers must check it first.
          chunksize = m_SessionContext.DMGetChunkSize(classId, id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return chunksize;
  }

  /**
   Gets the serialized stream
   
   @param id             id of the object
   @param classId        classId of the object
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMGetContentStream(
    Long id,
    Long classId,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetContentStream.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // refObjId and refObjClassId go along with the object's own id and classId. None of the
          // four values is checked here.
          returnValue = m_SessionContext.DMGetContentStream(id, classId, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets a reader for the content
   
   @param id             id of the object
   @param classId        classId of the object
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMGetContentReader(
    Long id,
    Long classId,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetContentReader.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMGetContentStream; only the server call differs.
          returnValue = m_SessionContext.DMGetContentReader(id, classId, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets random access to the content
   
   @param id             id of the object
   @param classId        classId of the object
   @param writable       is writable
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the random access content
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected RandomAccessContentInterface DMGetRandomAccessContent(
    Long id,
    Long classId,
    boolean writable,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    RandomAccessContentInterface returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetRandomAccessContent.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The writable flag is passed unchanged, and whether writing is allowed is decided by
          // the server call.
          returnValue = m_SessionContext.DMGetRandomAccessContent(
                          id, classId, writable, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Creates a new ContentStreamSerializer
   
   @return the new serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMNewContentStreamSerializer()
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewContentStreamSerializer.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // This call takes no arguments and always goes through the same purge, lock and event
          // steps as the others.
          returnValue = m_SessionContext.DMNewContentStreamSerializer();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Tells whether the content has been read by this user
   
   @param id             id of the object
   @param classId        classId of the object
   @return true if the content has been read by this user
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsContentReadByUser(Long id, Long classId)
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsContentReadByUser.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // This is a yes/no query, so it uses the urgent purge. The matching setter,
          // DMSetContentReadByUser, uses the normal one.
          returnValue = m_SessionContext.DMIsContentReadByUser(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Tells whether or not ORACLE Context indexing is turned on (TRUE means yes)
   
   @return TRUE if ORACLE Context indexing is turned on
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsContextIndexEnabled()
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsContextIndexEnabled.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The result is asked of the server on every call; nothing in this class caches it.
          returnValue = m_SessionContext.DMIsContextIndexEnabled();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Sets whether the content has been read or not
   
   @param id             id of the object
   @param classId        classId of the object
   @param readByUser     set to true if content has been read by user
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMSetContentReadByUser(
    Long id,
    Long classId,
    boolean readByUser,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMSetContentReadByUser.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Unlike DMIsContentReadByUser, this call also takes refObjId and refObjClassId.
          m_SessionContext.DMSetContentReadByUser(id, classId, readByUser, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Renders the specified content
   
   @param id           id of the object
   @param classId      classId of the object
   @param rendererType the objectAlias of the renderer
   @param rendererName the name of the renderer
   @param options      the options to pass to the renderer
   @param reader       if true, the results are returned as a reader
   @return the serialized stream that contains the render results
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMRender(
    Long id,
    Long classId,
    String rendererType,
    String rendererName,
    Hashtable options,
    boolean reader)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMRender.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // options and reader are passed through unchanged. Here the boolean comes last, after
          // options.
          returnValue = m_SessionContext.DMRender(id, classId, rendererType, rendererName, options, reader);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Renders the specified content
   
   @param id           id of the object
   @param classId      classId of the object
   @param rendererType the objectAlias of the renderer
   @param rendererName the name of the renderer
   @param writeable    if true is writable as well as readable
   @param options      the options to pass to the renderer
   @return the random access content that contains the render results
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected RandomAccessContentInterface DMRenderAsRandomAccessContent(
    Long id,
    Long classId,
    String rendererType,
    String rendererName,
    boolean writeable,
    Hashtable options)
  throws IfsException {
    RandomAccessContentInterface returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMRenderAsRandomAccessContent.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The argument order differs from DMRender: here the boolean comes before options.
          // Swapping the two calls without reordering their arguments will not compile.
          returnValue = m_SessionContext.DMRenderAsRandomAccessContent(
                          id, classId, rendererType, rendererName, writeable, options);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Checks versionability
   
   @param id           id of the object
   @param classId      classId of the object
   @return true if versionable
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected  boolean DMIsVersionable(Long id, Long classId)
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsVersionable.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Takes an object id, while DMIsInstanceOfClassVersionable takes only a classId.
          returnValue = m_SessionContext.DMIsVersionable(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Determines whether or not the given class is versionable
   
   @param classId   the class Id of the object being tested
   @return true if versionable
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsInstanceOfClassVersionable(Long classId) 
  throws IfsException {    
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsInstanceOfClassVersionable.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Needs only the classId, so it can be asked before any object of the class exists.
          returnValue = m_SessionContext.DMIsInstanceOfClassVersionable(classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Cancels the reservation of the object
   
   @param id             id of the object
   @param classId        classId of the object
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMUnReserve(Long id, Long classId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMUnReserve.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // id and classId are passed as given; this method returns nothing and has no result to
          // check.
          m_SessionContext.DMUnReserve(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a new revision of the object.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @return S_LibraryObjectData
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewRevision(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewRevision.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // def is passed as given, and the new revision's data comes back from the server.
          returnValue = m_SessionContext.DMNewRevision(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Reserves the next version of the object for update.
   
   @param id             id of the object
   @param classId        classId of the object
   @param contentPath    path to the content for updating
   @param comment        version comment
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMReserveNext(
    Long id,
    Long classId,
    String contentPath,
    String comment)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMReserveNext.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // contentPath and comment are passed unchanged, including null values.
          m_SessionContext.DMReserveNext(id, classId, contentPath, comment);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a secondary version series containing a new version of the object
   supplied as an argument.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewSecondaryVersionSeries(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSecondaryVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMNewRevision and DMNewBranchedVersionSeries; only the server call
          // differs.
          returnValue = m_SessionContext.DMNewSecondaryVersionSeries(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Creates a branched version series containing a new version of the object
   supplied as an argument.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewBranchedVersionSeries(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewBranchedVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMNewSecondaryVersionSeries; only the server call differs.
          returnValue = m_SessionContext.DMNewBranchedVersionSeries(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Integrates the version history of one object into the version history of
   another.
   
   @param sid             id of the source object 
   @param sclassId        classId of the source object
   @param tid             id of the target object
   @param tclassId        classId of the target object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMIntegrateIntoVersionSeries(
    Long sid,
    Long sclassId,
    Long tid,
    Long tclassId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMIntegrateIntoVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The source pair comes first and the target pair second, matching the parameter names.
          // Passing them the other way round makes the other object the source.
          m_SessionContext.DMIntegrateIntoVersionSeries(sid, sclassId, tid, tclassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Fetches all revisions of the object.
   
   @param id             id of the object
   @param classId        classId of the object
   @return a vector of revisions objects
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMfetchRevisions(Long id, Long classId)
  throws IfsException {
    Vector returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMfetchRevisions.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The Vector from the server is returned as received, including null.
          returnValue = m_SessionContext.DMfetchRevisions(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }


/**
 * Client-side library session. Each DM method wraps exactly one call on the server session with
 * the same purge, lock, counter and event steps. A new DM method should keep that order, so the
 * counter stays balanced and events are never left in the queue after a failure.
 */


	/*
	 * Utility function to retrieve a Version Series for a Version Series Reference
	 */
	protected Vector DMfetchVersionSerieses(Long objectReferenceId,Long objectReferenceClassId) throws IfsException
	{
		// Every DM method below follows the same order. First an optional cache purge outside the
		// lock. Then the server call under m_InvokeServerSideLock, with m_SessionLocked raised
		// around it. Last, queued events are processed in the outer finally. That finally runs
		// after the monitor is released, so other threads are not held up while handlers run, and
		// events are still handled when the server call throws, before the exception reaches the
		// caller.
		Vector returnValue = null;

		// The purge runs before the monitor is taken, so it never runs while this thread holds the
		// server-call lock. A null cache means no purge at all.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call
		try
		{
			// All server calls on this session serialize on this one monitor, so at most one
			// thread uses m_SessionContext at a time.
			synchronized(m_InvokeServerSideLock)
			{
					m_SessionLocked++;
					try {
						returnValue = m_SessionContext.DMfetchVersionSerieses(objectReferenceId,objectReferenceClassId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	// Tell the server to add the relationship defined by the given
	// Library Object Definition and return the corresponding
	// marshalled relationship data.
	protected S_LibraryObjectData DMAddRelationship(Long pid,Long pclsid,S_LibraryObjectDefinition odef)
		throws IfsException
	{
		// The returned data comes straight from the server. A null here can only be the server's
		// own answer, since a failure throws instead.
		S_LibraryObjectData returnValue=null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
					returnValue=m_SessionContext.DMAddRelationship(pid,pclsid,odef);
				} finally {
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Returns nothing, so a failed removal shows up only as an IfsException, thrown after the
	 * queued events have been processed.
	 */
	protected void DMRemoveRelationship(Long pid,Long pclsid,Long cid,Long cclsid)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
					m_SessionContext.DMRemoveRelationship(pid,pclsid,cid,cclsid);
				} finally {
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetRightwardRelationshipObjects(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue = m_SessionContext.DMGetRightwardRelationshipObjects(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}

		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetLeftwardRelationshipObjects(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue= m_SessionContext.DMGetLeftwardRelationshipObjects(objectId,objectClassId,relationshipNameId,sort);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetRightwardRelationships(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetRightwardRelationships(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific left end point.
	 */
	protected Vector DMGetLeftwardRelationships(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetLeftwardRelationships(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to count relationship objects pointing towards a
	 * specific left end point.
	 */
	protected long DMGetLeftwardRelationshipsCount(
		Long rightLibraryObjectId,
		Long rightLibraryObjectClassId,
		Long relationshipNameId)
		throws IfsException
	{
		// The 0 starting value is never returned on failure, because an IfsException propagates
		// past the return. A caller sees 0 only when the server reports it.
		long returnValue = 0L;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetLeftwardRelationshipsCount(rightLibraryObjectId,rightLibraryObjectClassId,relationshipNameId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected long DMGetContentSize(Long objId,Long clsId)
		throws IfsException
	{
		long returnValue = 0L;

		// This call asks for an urgent purge instead of the normal one used by most calls here, so
		// more of the cache may be dropped before the server is reached.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetContentSize(objId,clsId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * The returned Transaction is the handle type that DMCompleteTransaction and
	 * DMAbortTransaction accept. The writeable flag is passed to the server as is.
	 */
	protected Transaction DMBeginTransaction(boolean writeable)
		throws IfsException
	{
		Transaction returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMBeginTransaction(writeable);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Ends the given transaction
	 *
	 * @param tran the transaction to end
	 * @exception IfsException
	 */
	protected void DMCompleteTransaction(Transaction tran)
		throws IfsException
	{
		// Purges before ending the transaction, just as for any other call. The purge is not tied
		// to the transaction outcome.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMCompleteTransaction(tran);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}


	/**
	 * Aborts the given transaction
	 *
	 * @param tran the transaction to end
	 * @exception IfsException
	 */
	protected void DMAbortTransaction(Transaction tran)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMAbortTransaction(tran);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Commits the current transaction
	 *
	 * @exception IfsException
	 */
	protected void DMCommit()
		throws IfsException
	{
		// Commit and rollback take no handle; they act on whatever the server session treats as
		// current.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMCommit();
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Rolls back the 'current' transaction
	 *
	 * @exception IfsException
	 */
	protected void DMRollback()
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMRollback();
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}


	/**
	 * Utility function to retrieve a Library Object
	 */
	protected S_LibraryObjectData DMgetLibraryObjectData(
		Long objectId,
		Long objectClassId,
		String attributeName,
		boolean selectFully)
		throws IfsException
	{
		// No cache purge happens before this fetch, nor in the public, system and schema object
		// fetches below. Only the locked server call and the event processing remain.
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
	  	try
	  	{
		  	synchronized(m_InvokeServerSideLock)
	    	{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetLibraryObjectData(objectId,objectClassId,attributeName,selectFully);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Fetches public object data given an id
	 *
	 * @param id the id of the object
	 * @returns the public object data
	 */
	protected S_LibraryObjectData DMgetPublicObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetPublicObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Fetches system object data given an id
	 *
	 * @param id the id of the object
	 * @returns the system object data
	 */
	protected S_LibraryObjectData DMgetSystemObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetSystemObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}


	/**
	 * Fetches schema object data given an id
	 *
	 * @param id the id of the object
	 * @returns the schema object data
	 */
	protected S_LibraryObjectData DMgetSchemaObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetSchemaObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}



	/**
	 * Returns nothing; the only outcome seen here is success or an IfsException.
	 */
	protected void DMGenerateThemes(Long contentId,Long contentClassId,boolean detailedThemes,Long themesToId,Long themesToClassId) throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMGenerateThemes(contentId,contentClassId,detailedThemes,themesToId,themesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContextTheme[] DMGetThemes(Long contentId,Long contentClassId,Long themesToId,Long themesToClassId) throws IfsException
	{
		ContextTheme[] returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetThemes(contentId,contentClassId,themesToId,themesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * percent and paraCount are passed to the server unchecked; no range is enforced on this side.
	 */
	protected void DMGenerateSummary(Long contentId,Long contentClassId,String operator,long percent,long paraCount,String targetDocType,Long summariesToId,Long summariesToClassId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMGenerateSummary(contentId,contentClassId,operator,percent,paraCount,targetDocType,summariesToId,summariesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContentStreamSerializer DMGetSummary(Long contentId, Long contentClassId, String operator, Long summariesToId,Long summariesToClassId)
		throws IfsException
	{
		ContentStreamSerializer returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetSummary(contentId,contentClassId,operator,summariesToId,summariesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * The plaintext flag and the target ids are passed to the server unchanged.
	 */
	protected void DMFilterContent(Long contentId, Long contentClassId,boolean plaintext,Long filterToId,Long filterToClassId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMFilterContent(contentId,contentClassId,plaintext,filterToId,filterToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected S_LibraryObjectDefinition DMGetSLibraryObjectDefinition(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		S_LibraryObjectDefinition returnValue=null;
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetSLibraryObjectDefinition(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected S_ExportedLibraryObjectDefinition DMGetExportedLibraryObjectDefinition(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		S_ExportedLibraryObjectDefinition returnValue=null;
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetExportedLibraryObjectDefinition(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected S_LibraryObjectData DMGetEquivalentLibraryObject(S_ExportedLibraryObjectDefinition slodef)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetEquivalentLibraryObject(slodef);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * numIds is passed on unchanged. Nothing here checks for a zero or negative count, so any
	 * range rule is left to the server.
	 */
	protected Long[] DMGetIdsForNewObjects(int numIds)
		throws IfsException
	{
		Long[] ids = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 ids = m_SessionContext.DMGetIdsForNewObjects(numIds);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return ids;
	}

	/**
	 * Public, while the other DM calls are protected. Because the class is final, protected means
	 * package access here, so this is the only DM call reachable from outside oracle.ifs.beans.
	 */
	public S_LibraryObjectData DMImportLibraryObject(S_ExportedLibraryObjectDefinition edef)
		throws IfsException
	{
		S_LibraryObjectData data = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 data = m_SessionContext.DMImportLibraryObject(edef);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return data;
	}

	protected void DMPostImportLibraryObject(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMPostImportLibraryObject(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContentStreamSerializer DMGetFilteredContent(Long contentId,Long contentClassId,Long filterToId,Long filterToClassId)
		throws IfsException
	{
		ContentStreamSerializer returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetFilteredContent(contentId,contentClassId,filterToId,filterToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected String DMGetNLSDatabaseParameterValue(String param) throws IfsException
	{
		String returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetNLSDatabaseParameterValue(param);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected boolean DMIsAttributeValueInValueDomain(Long id,Long clsId,AttributeValue av)
		throws IfsException
	{
		boolean returnValue = false;

		// Like DMGetContentSize, this requests an urgent purge rather than a normal one.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 	// The counter is raised inside the monitor, never before it, so waiting
				 	// threads do not count as calls in progress.
				 	m_SessionLocked++;
					try{
						 returnValue = m_SessionContext.DMIsAttributeValueInValueDomain(id,clsId,av);
					 } finally {
						 m_SessionLocked--;
					 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Get value of a service configuration property
	 */
	public final String getServerProperty(String sysprop,String dflt)
		throws IfsException
	{
		// The three overloads differ only in the type of dflt, which picks the matching
		// getServiceConfigurationProperty overload. Its result is returned unchanged.
		return getServiceConfigurationProperty(sysprop,dflt);
	}

	/**
	 * Get value of a service configuration property
	 */
	public final boolean getServerProperty(String sysprop,boolean dflt)
		throws IfsException
	{
		return getServiceConfigurationProperty(sysprop,dflt);
	}

	/**
	 * Get value of a service configuration property
	 */
	public final int getServerProperty(String sysprop,int dflt)
		throws IfsException
	{
		return getServiceConfigurationProperty(sysprop,dflt);
	}
}
