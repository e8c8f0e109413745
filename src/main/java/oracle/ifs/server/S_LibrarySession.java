package oracle.ifs.server;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SessionCallback;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.UnboundedCache;
import oracle.ifs.common.UnboundedCacheConfiguration;
import oracle.ifs.common.UncachedSelectorCollection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.search.SQLGenerator;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EmptyStackException;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Collection;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.search.ViewSpecification;
import oracle.ifs.common.AttributeValueArray;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.SystemObjectInterface;
import java.io.InputStream;
import java.io.Reader;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.AccessLevel;
import java.sql.Timestamp;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.server.sql.IfsConnection;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsEvent;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import oracle.ifs.common.TokenCredential;
import oracle.ifs.common.TraceLogger;

/**
 * Server-side library session: per-session caches, collections, event queues, user identity and
 * transaction state. It registers itself with its owning service during construction.
 */
public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
	private final static String SESSIONTABLE_TABLENAME            = "odmz_session";
	private final static String NEXT_SEQUENCE_STATEMENT           = "SO_SEQ1";
    private final static String SESSIONTABLE_INSERT_STATEMENT     = "SESS_INS1";
    private final static String SESSIONTABLE_DELETE_STATEMENT     = "SESS_DEL1";
    private final static String GETOIDCREDENTIALMANAGEREVENTS_STATEMENT = "GETOIDCREDENTIALMANAGEREVENTS";
    private final static String DELETEOIDCREDENTIALMANAGEREVENTS_STATEMENT = "DELETEOIDCREDENTIALMANAGEREVENTS";

	protected Long		m_Id;

	protected SessionCallback m_SessionContext;

	protected String	m_ClientVersionString;

	protected long		m_ClientVersionNumber;

	/**
   * A handle to the service instance for this session
   */
	protected S_LibraryService m_Service;

	protected long		m_SessionCreationTime;

	protected String	m_ApplicationName;

	protected S_LibrarySessionTraceLogger m_TraceLogger;

	/**
   * A table of all auxiliary connections established by this session.
   */
	protected Hashtable	m_AuxiliaryConnections;

	/**
	 * The values are read back as Long object ids in DMGetLockedForSessionObjects, and entries are
	 * removed by object id.
	 */
	protected Hashtable	m_LockedForSessionObjects;

	protected long		m_LastOperationTime;

	/**
   * A component that takes care of server transactions
   * and maintains the internal server transaction stack.
   */
	protected S_LibrarySessionTransactionManager m_TransactionManager;

	/**
	 * This cache is used to store uncommitted S_LibraryObjectDatas.
	 * 
	 * @see UncommittedLibraryObjectDataCache
	 **/
	protected UncommittedLibraryObjectDataCache m_UncommittedLibraryObjectDataCache;
	
	/**
	 * Analogous to UncommittedLibraryObjectDataCache, this cache supports the
	 * storage of uncommitted resolved ACLs.
	 * 
	 * @see UncommittedResolvedAclCache
	 **/
	protected UncommittedResolvedAclCache m_UncommittedResolvedAclCache;

	/**
	 * This cache is used to store references to <CODE>S_LibraryObject</CODE>
	 * instances.  It is bounded or unbounded depending on whether the
	 * session can use a bounded library cache.
	 **/
	protected Cache		m_LibraryObjectCache;

	/**
	 * Tracks whether the S_LibraryObject cache is a bounded cache.
	 **/
	protected boolean	m_HasBoundedLibraryObjectCache;

	/**
	 * This cache is used to store <CODE>folderpath</CODE> strings.
	 * It is configurable by way of the following properties:
	 * 
	 * <LI>IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled	(defaults to true;
	 *		this can be used to turn on or off this cache)
	 * <LI>IFS.SERVICE.SESSION.FOLDERPATHCACHE.Size
	 * <LI>IFS.SERVICE.SESSION.FOLDERPATHCACHE.NormalTrigger
	 * <LI>IFS.SERVICE.SESSION.FOLDERPATHCACHE.UrgentTrigger
	 * <LI>IFS.SERVICE.SESSION.FOLDERPATHCACHE.PurgeTarget
	 * 
	 * If the property IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled is set to
	 * true, then the folder path cache will be used, and its size
	 * set according to the above properties; otherwise it is null.
	 **/
	protected FolderPathCache m_FolderPathCache;

	/**
   * Null means the context index state has not been looked up yet for this session.
   */
	protected Boolean	m_IsContextEnabled;

	/**
     * The S_LibraryServiceEventExchanger associated with this session.
     */
	protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
        
	/**
   * the audit log writer
   */
	protected AuditLogWriter m_Auditlogwriter;

	protected S_Attribute m_DirectoryGroupAllMembersAttribute;

	/** public object class id */
	protected Long		m_PublicObjectClassId;

	/** schema object class id */
	protected Long		m_SchemaObjectClassId;

	/** system object class id */
	protected Long		m_SystemObjectClassId;

	/** directory object class id */
	protected Long		m_DirectoryObjectClassId;

	protected S_DirectoryUser m_User;

	protected String	m_UserName;

	protected S_DirectoryUser m_FeignedUser;

	protected String	m_FeignedUserName;

	protected S_PrimaryUserProfile m_PrimaryUserProfile;

	protected S_UserState m_UserState;

	protected boolean	m_InstallationMode;

	protected boolean	m_AdministrationMode;

	protected boolean	m_FilterDeletedObjectsEnabled;

	protected Stack		m_SessionStateStack;

	protected boolean	m_FilterDeletedObjectsEnabledCurrently;

	/** while set, constructed library objects are not put in the cache */
	protected boolean	m_DiscoverAdministrationMode;

	protected S_AdministrationGroup m_GroupAdministrationMode;

	protected Localizer	m_Localizer;

	protected String	m_DefaultFolderRelationshipClassname;

	protected String	m_FolderPathDelimiter;

	protected S_ContentQuota m_DefaultContentQuota;

	protected boolean	m_EventProcessingEnabled;

	protected Vector	m_EventsQueuedForProcessing;

	protected Vector	m_EventsQueuedForClient;

	/**
   * The event handlers registered per library object id.
   */
	protected Hashtable	m_RegisteredEventHandlers;

	/**
   * The event handlers registered per class object id.
   */
	protected Hashtable	m_RegisteredClassEventHandlers;

	protected Statement m_StatementInProgress;

	protected boolean	m_StatementInProgressCancelled;

	protected boolean	m_Interrupted;

	/**
     * The m_SelectorTable attribute maps class ids to S_LibraryObjectSelectors
     */
	protected Hashtable	m_SelectorTable;

	/**
     * The m_SSelectors attribute maps selector id's to S_Selectors
     */
	protected Hashtable	m_SSelectors;

	/**
     * The sequence used for the selector id's.
     */
	protected long		m_SSelectorSequence;

	/**
   * The cursors associated with this session
   */
	protected Hashtable	m_Cursors;

	/**
     * The m_SearchCursors attribute maps search IDs to S_Search objects
     */
	protected Hashtable	m_SearchCursors;

	/**
     * The sequence used for cursor search ID's
     */
	protected long		m_CursorSequence = 0;

	/**
     * A collection of class object resources.
     */
	protected CachedSelectorCollection m_ClassObjectCollection;

	/**
     * A collection of class domain resources.
     */
	protected CachedSelectorCollection m_ClassDomainCollection;

	/**
     * A collection of value default resources.
     */
	protected CachedSelectorCollection m_ValueDefaultCollection;

	/**
     * A collection of value domain resources.
     */
	protected CachedSelectorCollection m_ValueDomainCollection;

	/**
     * A collection of extended user profile resources.
     */
	protected CachedSelectorCollection m_ExtendedUserProfileCollection;

	/**
     * A collection of format resources.
     */
	protected CachedResolverCollection m_FormatCollection;

	/**
     * A collection of format extension resources.
     */
	protected CachedResolverCollection m_FormatExtensionCollection;

	/**
     * A collection of media resources.
     */
	protected CachedSelectorCollection m_MediaCollection;

	/**
     * A collection of shared access control lists.
     */
	protected UncachedSelectorCollection m_SharedAccessControlListCollection;

	/**
     * A collection of system access control lists.
     */
	protected CachedSelectorCollection m_SystemAccessControlListCollection;

	/**
     * A collection of class access control lists.
     */
	protected CachedSelectorCollection m_ClassAccessControlListCollection;

	/**
     * A collection of directory user resources.
     */
	protected UncachedSelectorCollection m_DirectoryUserCollection;

	/**
     * A collection of policy resources.
     */
	protected CachedSelectorCollection m_PolicyCollection;

	/**
     * A collection of permission bundle resources.
     */
	protected CachedSelectorCollection m_PermissionBundleCollection;

	/**
     * A collection of extended permission resources.
     */
	protected CachedSelectorCollection m_ExtendedPermissionCollection;

	/**
     * A collection of administration group resources.
     */
	protected CachedSelectorCollection m_AdminGroupCollection;

	/**
     * A collection of audit rule resources.
     */
	protected CachedSelectorCollection m_AuditRuleCollection;

	protected Hashtable	m_CollectionsByClassId;

	protected Long		m_ComponentAclsAttributeId;

	/**
	 * Builds the caches, the trace logger, a session ID and the class-object collection. The
	 * user-dependent collections wait for setDirectoryUser. The ID comes from its own transaction;
	 * if that fails, the transaction is aborted and the IfsException propagates, so no session
	 * object is returned.
	 */
	protected S_LibrarySession(S_LibraryService service)
		throws IfsException
	{
		// build the underpinnings of the session, i.e. any construction-side
		// initializations that must be applied regardless of session type
		// (e.g. the transaction manager and the trace logger)
		m_SessionCreationTime = System.currentTimeMillis();
		m_ApplicationName = null; // default for "not provided"
		m_Service = service;
		m_ServiceEventExchanger = m_Service.getEventExchanger();
		m_Localizer = new Localizer();
		m_DefaultFolderRelationshipClassname = "FOLDERPATHRELATIONSHIP";
		/* preserve original defaults */
		m_AdministrationMode = false;
		m_GroupAdministrationMode = null;
		m_SelectorTable = new Hashtable();
		m_Cursors = new Hashtable();
		m_SSelectors = new Hashtable();
		m_LockedForSessionObjects = new Hashtable();
		m_IsContextEnabled = null;
		m_Auditlogwriter = null;
		m_SearchCursors = new Hashtable();
		m_AuxiliaryConnections = new Hashtable();
		/* end preserve original defaults */
		m_SessionStateStack = new Stack();
		m_FilterDeletedObjectsEnabled = true;
		m_DiscoverAdministrationMode = false;
		/* construct the forced original session state entry */
		forceOriginalSessionState();
		// create the transaction manager
		int transactionStackSize = getServerProperty("IFS.SERVICE.SESSION.TransactionStackSize", 100);
		m_TransactionManager = new S_LibrarySessionTransactionManager(this, transactionStackSize);
		// create the inter-operation timer
		m_LastOperationTime = System.currentTimeMillis();
		// create the event-related collections
		m_EventsQueuedForProcessing = new Vector();
		m_EventsQueuedForClient = new Vector();
		// Set to true only by setDirectoryUser, and only when it receives a non-null user.
		m_EventProcessingEnabled = false; // disabled until the user is set up
		// create the uncommitted data cache
		UncommittedLibraryObjectDataCacheConfiguration configuration =
			new UncommittedLibraryObjectDataCacheConfiguration();
		configuration.setName("uncommitted S_LibraryObjectData cache");
		configuration.setSession(this);
		m_UncommittedLibraryObjectDataCache = new UncommittedLibraryObjectDataCache(
				configuration);
		// create the uncommitted ACL cache
		UncommittedResolvedAclCacheConfiguration aclConfig =
			new UncommittedResolvedAclCacheConfiguration();
		aclConfig.setName("uncommitted Resolved ACL cache");
		aclConfig.setSession(this);
		m_UncommittedResolvedAclCache = new UncommittedResolvedAclCache(aclConfig);
		// create the committed-state data cache
		if (canUseBoundedLibraryCache())
		{
			// first, find out just how large the cache should be
			int loCapacity = getServiceConfigurationProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.Size", 750);
			int loNormalTrigger = getServiceConfigurationProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.NormalTrigger", 500);
			int loUrgentTrigger = getServiceConfigurationProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.UrgentTrigger", 550);
			int loEmergencyTrigger = getServiceConfigurationProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.EmergencyTrigger", 600);
			int loPurgeTarget = getServiceConfigurationProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.PurgeTarget", 400);
			
			BoundedCacheConfiguration configuration2 =
				new BoundedCacheConfiguration();
			configuration2.setName("Bounded LibraryObject cache");
			configuration2.setCapacity(loCapacity);
			configuration2.setNormalCapacityTrigger(loNormalTrigger);
			configuration2.setUrgentCapacityTrigger(loUrgentTrigger);
			configuration2.setEmergencyCapacityTrigger(loEmergencyTrigger);
			configuration2.setPurgeTarget(loPurgeTarget);
			
			m_LibraryObjectCache = constructBoundedLibraryObjectCache(configuration2);
			// Records which kind of cache was built, since the field's type alone is just Cache.
			m_HasBoundedLibraryObjectCache = true;
		}
		else
		{
			// In the unbounded case the size is only an estimated item count, not a limit.
			int libraryObjectCacheSize = getServerProperty("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.Size", 750);
			UnboundedCacheConfiguration configuration2 = new UnboundedCacheConfiguration();
			configuration2.setName("S_LibraryObject cache");
			configuration2.setEstimatedItemCount(libraryObjectCacheSize);
			m_LibraryObjectCache = new UnboundedCache(configuration2);
			m_HasBoundedLibraryObjectCache = false;
		}
		// create the folderpath cache
		boolean fpEnabled = getServerProperty("IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled", true);
		if (fpEnabled)
		{
			// the cache is enabled, so find out how large it should be
			int fpCapacity = getServerProperty("IFS.SERVICE.SESSION.FOLDERPATHCACHE.Size", 150);
			int fpNormalTrigger = getServerProperty("IFS.SERVICE.SESSION.FOLDERPATHCACHE.NormalTrigger", 100);
			int fpUrgentTrigger = getServerProperty("IFS.SERVICE.SESSION.FOLDERPATHCACHE.UrgentTrigger", 110);
			int fpPurgeTarget = getServerProperty("IFS.SERVICE.SESSION.FOLDERPATHCACHE.PurgeTarget", 80);
			
			BoundedCacheConfiguration bconfiguration = new BoundedCacheConfiguration();
			bconfiguration.setName("FolderPath cache");
			bconfiguration.setCapacity(fpCapacity);
			bconfiguration.setNormalCapacityTrigger(fpNormalTrigger);
			bconfiguration.setUrgentCapacityTrigger(fpUrgentTrigger);
			bconfiguration.setPurgeTarget(fpPurgeTarget);
			
			m_FolderPathCache = new FolderPathCache(bconfiguration);
		}
		else
		{
			m_FolderPathCache = null;
		}
		
		// prepare the trace logger
		m_TraceLogger = new S_LibrarySessionTraceLogger(this);
		// Trace output goes to this buffer until the session ID is known and a log file can be
		// named.
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		m_TraceLogger.setLocalStream(pw);
		// register the new session with the owning service
		service.addSession(this);
		// need to obtain a new session ID
		Transaction transaction = beginTransaction();
		abortTransaction(transaction);
		transaction = beginTransaction();
		try
		{
			m_Id = getIdForNewObject(null);
			completeTransaction(transaction);
		}
		catch (IfsException e)
		{
			// The transaction is aborted with the cause before rethrowing, so a failed ID lookup
			// leaves no open transaction.
			abortTransaction(transaction, e);
			throw e;
		}
		// Trace output produced before the ID was known sits in the in-memory StringWriter. Now
		// that the ID exists it can be moved to a per-session file named "ssession" + ID + ".log",
		// for example ssession1234.log. Any exception here is ignored, so logging problems never
		// stop session creation.
		try
		{
			// redirect the trace output to the session's log file
			m_TraceLogger.flush();
			String s = sw.toString();
			// If something was buffered, the file is opened now and the buffered text is written
			// first, so earlier trace lines come before later ones. Otherwise the logger is only
			// handed the File.
			if ((s != null) && (s.length() > 0))
			{
				pw = new PrintWriter(new BufferedWriter(new FileWriter("ssession" + m_Id + ".log")));
				pw.print(s);
				m_TraceLogger.setLocalStream(pw);
			}
			else
			{
				File file = new File("ssession" + m_Id + ".log");
				m_TraceLogger.setLocalStream(file);
			}
		}
		catch (Exception e)
		{
		}

		m_FolderPathDelimiter = "/";
		S_Selector selector = new S_Selector(this);
		selector.setSearchClassname("CLASSOBJECT");
		SortSpecification sortClause = new SortSpecification();
		// Class objects are ordered by ascending ID. The collections built in setDirectoryUser are
		// ordered by NAME instead.
		sortClause.addSortQualifier("ID", true);
		selector.setSortSpecification(sortClause);
		m_ClassObjectCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ClassObject");
		// The table must exist before registerCollection is called. Only CLASSOBJECT is registered
		// here; the rest are registered in setDirectoryUser.
		m_CollectionsByClassId = new Hashtable();
		registerCollection(m_ClassObjectCollection, "CLASSOBJECT");
	} // end S_LibrarySession()

	/**
	 * Sets the session user and rebuilds every user-dependent collection. Each call replaces all
	 * of them, including the one filtered by the user's ID, and finishes by calling
	 * registerCollections, which sees the newly built collections. The collections are built even
	 * when user is null.
	 */
	protected void setDirectoryUser(S_DirectoryUser user)
		throws IfsException
	{
		/* preserve the current user */
		m_User = user;
		/* initially, the feigned user is the user */
		m_FeignedUser = m_User;
		/* construct and cache the user's name */
		m_UserName = null;
		// Names are cached only for a user whose class ID is non-null and non-zero. Otherwise both
		// names stay null even though m_User is set.
		m_FeignedUserName = null;
		if (m_User != null && m_User.getClassId() != null && m_User.getClassId().longValue() != 0)
		{
			m_UserName = m_User.getName();
			m_FeignedUserName = m_FeignedUser.getName();
		}
		/* set up the user's state after successfully logging in */
		if (m_User != null)
		{
			// State reset and event processing happen only for a non-null user. A null user leaves
			// event processing in its previous setting.
			resetUserState();
			m_EventProcessingEnabled = true; // now logged in, so enable event processing
		}
		/* construct the class-domain collection */
		S_Selector selector = new S_Selector(this);
		// Only rows with ACTIVE = 1 are selected, here and in the value-default, value-domain,
		// policy, permission-bundle, extended-permission, media and audit-rule collections. The
		// system ACL, class ACL, administration-group and directory-user collections have no
		// selection and include every row.
		selector.setSearchClassname("CLASSDOMAIN");
		selector.setSearchSelection("ACTIVE = 1");
		SortSpecification sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ClassDomainCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ClassDomain");
		/* construct the value-default collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("VALUEDEFAULT");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ValueDefaultCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ValueDefault");
		/* construct the value-domain collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("VALUEDOMAIN");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ValueDomainCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ValueDomain");
		/* construct the policy collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("POLICY");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_PolicyCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_Policy");
		/* construct the permission bundle collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("PERMISSIONBUNDLE");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_PermissionBundleCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_PermissionBundle");
		/* construct the extended permission collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("EXTENDEDPERMISSION");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ExtendedPermissionCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ExtendedPermission");
		/* construct the extended user profile collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("EXTENDEDUSERPROFILE");
		// The user ID is concatenated into the selection text, so this collection is tied to the
		// user current at this call.
		Long id = getUserId();
		selector.setSearchSelection("DIRECTORYUSER = " + id); // built into the
																// selection
																// string
																// manually
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ExtendedUserProfileCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ExtendedUserProfile");
		/* construct the directory user collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("DIRECTORYUSER");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		// Directory users are looked up through the UNIQUENAME column rather than being cached in
		// full.
		m_DirectoryUserCollection = new UncachedSelectorCollection(
				selector,
				"UNIQUENAME",
				"oracle.ifs.server.S_DirectoryUser",
				20);
		/* construct the format collection */
		m_FormatCollection = new CachedResolverCollection(
				this,
				"oracle.ifs.server.S_Format");
		/* construct the format extension collection */
		m_FormatExtensionCollection = new CachedResolverCollection(
				this,
				"oracle.ifs.server.S_Format");
		/* construct the media collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("MEDIA");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_MediaCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_Media");
		/* construct the shared access control list collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("ACCESSCONTROLLIST");
		selector.setSearchSelection("SHARED = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		// Only shared ACLs (SHARED = 1) are included. Lookup goes through UPPER(NAME), so names
		// are matched in upper case.
		m_SharedAccessControlListCollection = new UncachedSelectorCollection(
				selector,
				"UPPER(NAME)",
				"oracle.ifs.server.S_AccessControlList",
				20);
		/* construct the system access control list collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("SYSTEMACCESSCONTROLLIST");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_SystemAccessControlListCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_SystemAccessControlList");
		/* construct the class access control list collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("CLASSACCESSCONTROLLIST");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_ClassAccessControlListCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_ClassAccessControlList");
		/* construct the administration group collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("ADMINISTRATIONGROUP");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_AdminGroupCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_AdministrationGroup");
		/* construct the audit rule collection */
		selector = new S_Selector(this);
		selector.setSearchClassname("AUDITRULE");
		selector.setSearchSelection("ACTIVE = 1");
		sortClause = new SortSpecification();
		sortClause.addSortQualifier("NAME", true);
		selector.setSortSpecification(sortClause);
		m_AuditRuleCollection = new CachedSelectorCollection(
				selector,
				"oracle.ifs.server.S_AuditRule");

		/*
		 * Register the collection resolvers.
		 */

		registerCollections();
	} // end setDirectoryUser()

	/**
	 * Disconnects this session after verifying that it is connected.
	 */
	public void DMDisconnect()
		throws IfsException
	{
		// The interrupt flag is cleared before the connection check, so an earlier interrupt
		// cannot affect this disconnect.
		clearInterrupt();
		verifyConnected();
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMTerminate");
		disconnect();
	} // end DMDisconnect()


/**
 *  Session implementation
 */

  /**
   * Best-effort teardown: each step swallows its own exceptions so the later steps still run.
   * Afterwards m_Id is null, so verifyConnected rejects every further DM call.
   */
  protected final void disconnect()
  {
    Enumeration e;
    
    // Unlock all the locked for session objects
    Transaction transaction = null;
    try {
      // If no transaction can be started, the locked-for-session objects are not unlocked and the
      // session row is not deleted. Only the in-memory cleanup below still runs.
      transaction = beginTransaction();
    }
    catch (Exception ex) {

    }
    if (transaction != null) {
      // Release all locked for session items
      e = m_LockedForSessionObjects.elements();
      // The unlocks, the session-row delete and the commit all run in this one transaction. A
      // failed unlock skips only that object.
      while (e.hasMoreElements()) {
        Long id = (Long)e.nextElement();
        try {
          S_PublicObject po = getPublicObject(id);
          po.unlockForSession();
        }
        catch (Exception ex) {

        }
      }
      // Cleared even when some unlocks failed, so the session no longer tracks those objects.
      m_LockedForSessionObjects.clear();

      // Remove record from session table
      try {
        // Runs while m_Id is still set, because the delete is keyed on it.
        deleteFromSessionTable();
      }
      catch (Exception ex) {

      }

      // Commit
      try {
        completeTransaction(transaction);
      }
      catch (Exception ex) {

      }
    }

    // Disable event processing
    m_EventProcessingEnabled = false;

    // Remove session from service
    try {
      // Event processing is already disabled at this point, so nothing is queued for a client that
      // is going away.
      m_Service.removeSession(this);
    }
    catch (Exception ex) {

    }

    // Dispose alternate connections
    try {
      // If the pool cannot be obtained, none of the auxiliary connections are released. The table
      // is still cleared below.
      ConnectionPool pool = m_Service.getWriteableConnectionPool();
      e = m_AuxiliaryConnections.elements();
      while (e.hasMoreElements()) {
        LibraryConnection lconn = (LibraryConnection)e.nextElement();
        try {
          pool.releaseLibraryConnection(lconn);
        }
        catch (Exception ex) {

        }
      }
    }
    catch (Exception ex) {

    }
    // Cleared whether or not each release succeeded.
    m_AuxiliaryConnections.clear();

    // Erase selectors
    e = m_SSelectors.elements();
    while (e.hasMoreElements()) {
      S_Selector ss = (S_Selector)e.nextElement();
      try {
        ss.closeItems();
      }
      catch (Exception ex) {

      }
    }
    m_SSelectors.clear();

    // Erase cursors
    e = m_Cursors.elements();
    while (e.hasMoreElements()) {
      S_LibraryObjectCursor loc = (S_LibraryObjectCursor)e.nextElement();
      try {
        loc.close();
      }
      catch (Exception ex) {

      }
    }
    m_Cursors.clear();

    // Erase searches
    e = m_SearchCursors.elements();
    while (e.hasMoreElements()) {
      S_Search search = (S_Search)e.nextElement();
      try {
        search.close();
      }
      catch (Exception ex) {

      }
    }
    m_SearchCursors.clear();
    // Remove transactions
    m_TransactionManager.dispose();

    // Nulify fields *except* the constant ones
    m_Id = null;
    m_ClientVersionString = null;
    m_Service = null;
    m_ApplicationName = null;

    m_ServiceEventExchanger = null;

    m_SessionContext = null;

    m_Localizer = null;

    m_UserState = null;
    m_User = null;
    m_UserName = null;
    m_FeignedUser = null;
    m_FeignedUserName = null;
    m_PrimaryUserProfile = null;

    m_DirectoryGroupAllMembersAttribute = null;

    // Enable object filtering so that record flagged as deleted in the database are not passed back
    // to the client.
    m_FilterDeletedObjectsEnabled = true;
    // Restores the defaults, so a reused instance starts by filtering out records flagged as
    // deleted.
    m_FilterDeletedObjectsEnabledCurrently = true;
    m_AdministrationMode = false;
    m_DiscoverAdministrationMode = false;

    // Drop any queued events
    m_EventsQueuedForClient.removeAllElements();
    m_RegisteredEventHandlers = null;
    m_RegisteredClassEventHandlers = null;

    // Erase any extended internal state discriminations.
    m_SessionStateStack.removeAllElements();

    m_InstallationMode = false;

    // Erase trace log writer
    m_TraceLogger = null;

    // Drop collections
    m_SelectorTable.clear();
    m_CollectionsByClassId.clear();
    m_ClassObjectCollection = null;
    m_ClassDomainCollection = null;
    m_ValueDefaultCollection = null;
    m_ValueDomainCollection = null;
    m_ExtendedUserProfileCollection = null;
    m_FormatCollection = null;
    m_FormatExtensionCollection = null;
    m_MediaCollection = null;
    m_SharedAccessControlListCollection = null;
    m_SystemAccessControlListCollection = null;
    m_ClassAccessControlListCollection = null;
    m_DirectoryUserCollection = null;
    m_PolicyCollection = null;
    m_PermissionBundleCollection = null;
    m_ExtendedPermissionCollection = null;
    m_AdminGroupCollection = null;
    m_AuditRuleCollection = null;

    // Cache
    m_UncommittedLibraryObjectDataCache.dispose();
    m_UncommittedLibraryObjectDataCache = null;
    m_UncommittedResolvedAclCache.dispose();
    m_UncommittedResolvedAclCache = null;
    m_LibraryObjectCache.dispose();
    m_LibraryObjectCache = null;
    m_HasBoundedLibraryObjectCache = false;
    if (m_FolderPathCache != null) {
      m_FolderPathCache.dispose();
      m_FolderPathCache = null;
    }

    m_TransactionManager = null;
	//dispose audit log writer
	m_Auditlogwriter = null;
	// Both are passed this session, after all per-session state above has been dropped.
	SQLGenerator.disposeGenerator(this);
	SQLGeneration_Helper.disposeHelper(this);
   }

  /**
   * Writes this session's row. m_Id must be set and user must be non-null. Any failure is wrapped
   * in IfsException 10056.
   */
  protected void insertIntoSessionTable(Long user)
      throws IfsException
  {
    try {
      long id = m_Id.longValue();
      long userid = user.longValue();
      Long serviceidObj = getServiceId();
      // A session without a service is recorded with service id 0.
      long serviceid = serviceidObj == null ? 0 : serviceidObj.longValue();

      LibraryConnection lconn = getLibraryConnection();
      Connection conn = lconn.getConnection();
      PreparedStatement stmt = getInsertIntoSessionTableStatement(lconn, conn);

      // The parameter indexes follow the column order in the insert: sessionid, userid, serviceid.
      stmt.setLong(1, id);
      stmt.setLong(2, userid);
      stmt.setLong(3, serviceid);

      execute(stmt);
    }
    catch (Exception e) {
      throw new IfsException(10056, new Object[] {
          "{IFS-10056-0-01}"}, e, m_Service);
    }
  }

  private PreparedStatement getInsertIntoSessionTableStatement(LibraryConnection lconn,
      Connection conn)
      throws SQLException
  {
    // The statement is prepared once per library connection and cached on it under "SESS_INS1". It
    // is reused on later calls and not closed here.
    PreparedStatement stmt = lconn.findPreparedStatement("SESS_INS1");
    if (stmt == null) {
      stmt = conn.prepareStatement("insert into odmz_session (sessionid, userid, serviceid) values (?, ?, ?)");
      lconn.addPreparedStatement("SESS_INS1", stmt);
    }
    return stmt;
  }

  /**
   * The counterpart of insertIntoSessionTable, keyed only on m_Id. Failures are wrapped in
   * IfsException 10056 like the insert, with a different argument.
   */
  private void deleteFromSessionTable()
      throws IfsException
  {
    try {
      long id = m_Id.longValue();

      LibraryConnection lconn = getLibraryConnection();
      Connection conn = lconn.getConnection();
      PreparedStatement stmt = getDeleteFromSessionTableStatement(lconn, conn);

      stmt.setLong(1, id);

      execute(stmt);
    }
    catch (Exception e) {
      throw new IfsException(10056, new Object[] {
          "{IFS-10056-0-02}"}, e, m_Service);
    }
  }

  private PreparedStatement getDeleteFromSessionTableStatement(LibraryConnection lconn,
      Connection conn)
      throws SQLException
  {
    // Cached per connection under "SESS_DEL1", the same way as the insert statement.
    PreparedStatement stmt = lconn.findPreparedStatement("SESS_DEL1");
    if (stmt == null) {
      stmt = conn.prepareStatement("delete from odmz_session where sessionid = ?");
      lconn.addPreparedStatement("SESS_DEL1", stmt);
    }
    return stmt;
  }

  public final void verifyConnected()
      throws IfsException
  {
    // m_Id is null both before connection and after disconnect.
    if (m_Id == null) {
      throw new IfsException(21000);
    }
  }

  public Long DMGetSessionId()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    Long sessid = null;
    // An IfsException aborts the transaction and is rethrown unchanged. Any other exception rolls
    // back and is rethrown with the method name attached. The finally block pumps events and
    // stamps the operation time on success and failure alike.
    Transaction transaction = beginReadonlyTransaction();
    try {

      sessid = getSessionId();

      completeTransaction(transaction);
    }
    catch (IfsException e) {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) {
      rollbackAndThrowUnexpectedException(transaction, e,
          "S_LibrarySession.DMGetSessionId");
    }
    finally {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return sessid;
  }

  public Long getId()
      throws IfsException
  {
    return m_Id;
  }

  // Session id without the "DM" prefix; same as getId()
  public Long getSessionId()
      throws IfsException
  {
    return getId();
  }

  public S_LibraryService getService()
      throws IfsException
  {
    return m_Service;
  }

  public Long DMGetServiceId()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    Long servid = null;
    Transaction transaction = beginReadonlyTransaction();
    try {

      servid = getServiceId();

      completeTransaction(transaction);
    }
    catch (IfsException e) {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) {
      rollbackAndThrowUnexpectedException(transaction, e,
          "S_LibrarySession.DMGetServiceId");
    }
    finally {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return servid;
  }

  public Long getServiceId()
      throws IfsException
  {
    Long lo = null;
    // Null once disconnect has cleared m_Service.
    lo = (m_Service == null) ? null : m_Service.getId();
    return lo;
  }

  protected long getSessionCreationTime()
      throws IfsException
  {
    return m_SessionCreationTime;
  }

  protected String getApplicationName()
      throws IfsException
  {
    return m_ApplicationName;
  }

  protected void setApplicationName(String name)
      throws IfsException
  {
    m_ApplicationName = name;
  }

  /**
   * Return the attributes RSN of the library service.
   */
  public long DMGetAttributesRsn()
      throws IfsException
  {
    // Has no verifyConnected guard, so it must only be called while connected. After disconnect
    // m_Service is null.
    return m_Service.getAttributesRsn();
  }

  public String DMVersionString()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMVersionString");
    // A static service value, so no transaction is opened. Events are still pumped as in the other
    // DM calls.
    String versionString = S_LibraryService.getVersionString();

    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return versionString;
  }

  public long DMVersionNumber()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMVersionNumber");
    long versionNumber = S_LibraryService.getVersionNumber();

    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return versionNumber;
  }

  public String DMSchemaVersionString()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMSchemaVersionString");
    String versionString = m_Service.getSchemaVersionString();

    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return versionString;
  }

  public long DMSchemaVersionNumber()
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMSchemaVersionNumber");
    long versionNumber = m_Service.getSchemaVersionNumber();

    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return versionNumber;
  }

  public String DMGetNLSDatabaseParameterValue(String parameter)
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMGetNLSDatabaseParameterValue");
    String value = null;

    Transaction transaction = beginReadonlyTransaction();
    try {

      value = getNLSDatabaseParameterValue(parameter);

      completeTransaction(transaction);
    }
    catch (IfsException e) {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) {
      rollbackAndThrowUnexpectedException(transaction, e,
          "S_LibrarySession.DMGetNLSDatabaseParameterValue");
    }
    finally {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return value;
  }

  protected final String getNLSDatabaseParameterValue(String parameter)
      throws IfsException
  {
    String value = null;
    try {
      // Uses its own connection from the read-only pool, not the session's connection. The
      // connection is always returned in the finally block.
      ConnectionPool pool = m_Service.getReadonlyConnectionPool();

      LibraryConnection lconn = pool.acquireLibraryConnection();
      Connection conn = null;
      PreparedStatement stmt = null;
      try {
        conn = lconn.getConnection();
        // Prepared fresh on each call and closed in the finally block, unlike the cached
        // session-table statements.
        stmt = conn.prepareStatement("SELECT value from NLS_DATABASE_PARAMETERS where parameter = ?");
        stmt.setString(1, parameter);

        ResultSet rset = executeQuery(stmt);
        // An unknown parameter yields no row, so null is returned.
        if (rset.next()) {
          value = rset.getString(1);
        }
      }
      finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        }
        catch (Exception e) {}
        pool.releaseLibraryConnection(lconn);
      }

      return value;
    }
    catch (Exception e) {
      // Any failure, including from the pool, is reported as 21023 with the parameter name.
      throw new IfsException(21023, new Object[] {
          parameter}, e);
    }
  }

  public void DMSendClientVersionInformation(long versionNumber,
      String versionString)
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMSendClientVersionInformation");

    // Stored as given, with no validation. getBeansVersionNumber and getBeansVersionString return
    // these values.
    m_ClientVersionNumber = versionNumber;
    m_ClientVersionString = versionString;
  }

  protected String getBeansVersionString()
      throws IfsException
  {
    return m_ClientVersionString;
  }

  protected long getBeansVersionNumber()
      throws IfsException
  {
    return m_ClientVersionNumber;
  }

  public void DMSetCallbackObject(SessionCallback session)
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMSetCallbackObject");

    m_SessionContext = session;

    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();
  }

  public final Localizer getLocalizer()
      throws IfsException
  {
    return m_Localizer;
  }

  public final String getFolderPathDelimiter()
      throws IfsException
  {
    return m_FolderPathDelimiter;
  }

  public final S_ContentQuota getDefaultContentQuota()
      throws IfsException
  {
    // Resolved lazily on first use. If the lookup yields null, it is retried on every call.
    if (m_DefaultContentQuota == null) {
      m_DefaultContentQuota = S_ContentQuota.getUserContentQuota(this);
    }
    return m_DefaultContentQuota;
  }

  /**
   * Applies only the keys present in the map. A value of the wrong type fails with a
   * ClassCastException. Unlike the DM calls, this one does no connection check or event pumping.
   */
  public final void DMUpdateLocalizer(Hashtable properties)
      throws IfsException
  {
    // Common
    Locale locale = (Locale)properties.get("LOCALE");
    Locale oldLocale = m_Localizer.getLocale();
    // Setting the locale again to the same value is skipped.
    if (locale != null && !locale.equals(oldLocale)) {
      m_Localizer.setLocale(locale);
    }
    AttributeValue av = (AttributeValue)properties.get("CHARENCODING");
    if (av != null) {
      m_Localizer.setCharEncoding(av.getString(this));
    }
    av = (AttributeValue)properties.get("LANGUAGE");
    if (av != null) {
      m_Localizer.setLanguage(av.getString(this));
    }

    // Server-side
    NumberFormat numberFormatter = (NumberFormat)properties.get(
        "NUMBERFORMATTER");
    if (numberFormatter != null) {
      m_Localizer.setNumberFormatter(numberFormatter);
    }
    DateFormat dateFormatter = (DateFormat)properties.get("DATEFORMATTER");
    if (dateFormatter != null) {
      m_Localizer.setDateFormatter(dateFormatter);
    }
    DateFormat timeFormatter = (DateFormat)properties.get("TIMEFORMATTER");
    if (timeFormatter != null) {
      m_Localizer.setTimeFormatter(timeFormatter);
    }
    TimeZone timeZone = (TimeZone)properties.get("TIMEZONE");
    if (timeZone != null) {
      m_Localizer.setTimeZone(timeZone);
    }
    String[] erbNames = (String[])properties.get(
        "EXTENDEDRESOURCEBUNDLENAMES");
    // The order matters: set, then remove-all, then remove-one, then add. If a map holds both
    // EXTENDEDRESOURCEBUNDLENAMES and REMOVEALL..., the bundles just set are wiped at once. If it
    // holds REMOVEALL... and ADDED..., only the added bundle remains.
    if (erbNames != null) {
      m_Localizer.setExtendedResourceBundles(erbNames);
    }
    Object removeAll = properties.get(
        "REMOVEALLEXTENDEDRESOURCEBUNDLENAMES");
    // Only presence counts; any non-null value removes all extended bundles.
    if (removeAll != null) {
      m_Localizer.removeAllExtendedResourceBundles();
    }
    String erbName = (String)properties.get(
        "REMOVEDEXTENDEDRESOURCEBUNDLENAME");
    if (erbName != null) {
      m_Localizer.removeExtendedResourceBundle(erbName);
    }
    erbName = (String)properties.get("ADDEDEXTENDEDRESOURCEBUNDLENAME");
    if (erbName != null) {
      m_Localizer.addExtendedResourceBundle(erbName);
    }
  }

  public String getDefaultFolderRelationshipClassname()
      throws IfsException
  {
    return m_DefaultFolderRelationshipClassname;
  }

  public final void DMUpdateSessionDefaults(Hashtable properties)
      throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
        "S_LibrarySession.DMUpdateSessionDefaults");
    S_LibraryObjectData data = null;

    Transaction transaction = beginReadonlyTransaction();
    try {

      // Default folder relationship class name
      String defFolderRelName = (String)properties.get(
          "DefaultFolderRelClassname");
      // Field changes here are plain assignments. If a later step fails, the transaction is
      // aborted but these fields keep their new values.
      if (defFolderRelName != null) {
        m_DefaultFolderRelationshipClassname = defFolderRelName;
      }
      // Folder path delimiter
      String folderPathDelim = (String)properties.get("FolderPathDelimiter");
      if (folderPathDelim != null) {
        m_FolderPathDelimiter = folderPathDelim;
      }
      // Default content quota
      Long[] quotaIds = (Long[])properties.get("DefaultContentQuota");
      if (quotaIds != null) {
        // Expects {id, classid}. An array with fewer than two entries fails as an unexpected
        // exception. If either element is null, the default quota is cleared to null.
        Long id = quotaIds[0];
        Long classid = quotaIds[1];
        S_ContentQuota quota = null;
        if (id != null && classid != null) {
          quota = (S_ContentQuota)getLibraryObject(id, classid);
        }
        if (quota != null) {
          // Runs before the assignment, so a rejected quota leaves the previous default in place.
          quota.verifyCanUseContentQuota();
        }
        m_DefaultContentQuota = quota;
      }

      completeTransaction(transaction);
    }
    catch (IfsException e) {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) {
      rollbackAndThrowUnexpectedException(transaction, e,
          "S_LibrarySession.DMUpdateSessionDefaults");
    }
    finally {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public String getResourceString(String key)
      throws IfsException
  {
    return m_Localizer.getResourceString(key);
  }

  public String getResourceString(String key, Object[] params)
      throws IfsException
  {
    return m_Localizer.getResourceString(key, params);
  }


   /**
     * S_SessionState
     */
   final class S_SessionState
   {
      boolean m_AdminMode;
      boolean m_FilterDeletedMode;

      S_SessionState(boolean adminMode, boolean filterDeletedMode)
      {
         m_AdminMode = adminMode;
         m_FilterDeletedMode = filterDeletedMode;
      }

      boolean getAdminMode()
      {
         return(m_AdminMode);
      }

      boolean getFilterDeletedMode()
      {
         return(m_FilterDeletedMode);
      }
   }

   protected final boolean canUseBoundedLibraryCache() throws IfsException
   {
      boolean     canUseBounded = !(getServiceConfigurationProperty(
         "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.IsUnbounded", false));

      if (canUseBounded)
      {
         // A bounded cache needs SoftReference and ReferenceQueue, so
         // check that both classes are present.

         try 
         {
            Class       cacheClass = 
               Class.forName("java.lang.ref.SoftReference");

            cacheClass = Class.forName("java.lang.ref.ReferenceQueue");
         }
         catch (ClassNotFoundException e)
         {
            canUseBounded = false;
         }

      }

      return( canUseBounded );
   }


   public Cache getLibraryObjectCache()
   {
      return( m_LibraryObjectCache );
   }

   /**
    * Indicates whether the session has a bounded server object cache.
    * @return true if the session has a bounded server object cache otherwise false.
    */
   public final boolean hasBoundedLibraryCache()
   throws IfsException
   {
      return( m_HasBoundedLibraryObjectCache );
   }


   private BoundedCache constructBoundedLibraryObjectCache(
      BoundedCacheConfiguration   config)
   throws IfsException
   {
      BoundedCache cache = null;

      String       cacheClassname = 
         "oracle.ifs.server.cache.BoundedLibraryObjectCache";

      Class        cacheClass;

      Class[]      argTypes = new Class[2];


      try 
      {
         cacheClass = Class.forName(cacheClassname);

         argTypes[0] = Class.forName("oracle.ifs.common.BoundedCacheConfiguration");
         argTypes[1] = Class.forName("oracle.ifs.server.S_LibrarySession");
      }
      catch (ClassNotFoundException e)
      {
         throw new IfsException(10811,
            new Object[] { cacheClassname, 
               "{IFS-10811-0-01}"},
            this);
      }

      Object[]    initArgs = new Object[2];

      initArgs[0] = config;
      initArgs[1] = this;

      try 
      {
         // Searches for the constructor with the given argument types.
         Constructor constructorId = cacheClass.getDeclaredConstructor(argTypes);

         // Instantiate a new object by passing the initializer arguments
         // to the constructor.
         cache = (BoundedCache)(constructorId.newInstance(initArgs));
      } 
      catch( InvocationTargetException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-02}"},
            this);
      }
      catch( NoSuchMethodException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-03}"},
            this);
      }
      catch( InstantiationException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-04}"},
            this);
      }
      catch( IllegalAccessException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-05}"},
            this);
      }

      return(cache);
   }


   /**
    * Returns a service configuration property.
    * @return AttributeValue
    */
   public AttributeValue getServiceConfigurationProperty(String name)
   throws IfsException
   {
      try
      {
         AttributeValue av = 
            m_Service.getServiceConfigurationProperty(name);
         return( av );
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
   }

   /**
    * Returns a service configuration property as a String.
    * @return String
    */
   public String getServiceConfigurationProperty(String name, String defaultValue) throws IfsException
   {
      String s = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null) 
            if (!av.isNullValue()) try { s = av.getString(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return s;
   }


   /**
    * Returns a service configuration property as a boolean.
    * @return boolean
    */
   public boolean getServiceConfigurationProperty(String name, boolean defaultValue) throws IfsException
   {
      boolean b = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null)
            if (!av.isNullValue()) try { b = av.getBoolean(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return b;
   }

   /**
    * Returns a service configuration property as an int.
    * @return int
    */
   public int getServiceConfigurationProperty(String name, int defaultValue) throws IfsException
   {
      int i = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null)
            if (!av.isNullValue()) try { i = av.getInteger(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return i;
   }

   /**
    * Returns the service configuration properties of the service.
    * @return Hashtable
    */
   public final Hashtable DMGetServiceConfigurationProperties()
   {
      return( m_Service.m_ServiceConfigurationProperties );
   }

   /**
    * Retrieve the repository parameters.
    * @param name The name of the parameter.
    * @return the parameter value
    * @exception IfsException
    */
   public String DMGetRepositoryParameter( String name )
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMGetRepositoryParameter");
      String      s = null;

      try 
      {
         // verify administration enabled
         verifyAdministrationMode();

         // get repository parameters
         s = m_Service.getRepositoryParameter(name);
      }
      catch ( IfsException e )
      {
         throw e;
      }
      catch ( Exception e )
      {
         throw new IfsException(20000,
                                new Object[] { name },
                                e);
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( s );
   }



   /**
    * Executes a server method of a library object, returning the result.
    * The passed-in payload and the return result need not be the actual
    * payload, but may be any data object the method requires.
    *
    * @param id id of the library object, or null or zero for the session
    * @param classId class id of the library object
    * @param methodName method name to load and run
    * @param payload payload to pass to method
    * @return payload payload result from method
    * @throws IfsException
    */
   public Serializable DMInvokeServerMethod( 
      Long          id, 
      Long          classId, 
      String        methodName, 
      Serializable  payload 
   ) 
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMInvokeServerMethod");

      Serializable  result = null;      

      // open a transaction on the thread
      Transaction   transaction = beginTransaction();

      // get the object to invoke against
      // note if id is zero or null, then use the session
      try 
      {
         Object obj;
         if ( id == null || id.longValue()==0 )
             obj = this;
         else
             obj = getLibraryObject(id, classId);

         // invoke the method with the passed parameter
         result = invokeServerMethod( obj, methodName, payload );
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
         abortTransaction(transaction, e);
         throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMInvokeServerMethod");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( result );
   } 

   /**
    * Invokes a server method, with a single serializable arg.
    * The rule is that the method must accept a Serializable.
    *
    * @param obj object to invoke method on
    * @param methodName method name to load and run
    * @param payload payload to pass to method
    * @return payload result returned from the method
    * @exception IfsException
    */
   protected Serializable invokeServerMethod( 
      Object        obj, 
      String        methodName, 
      Serializable  payload 
   )
   throws IfsException
   {
      Serializable  result = null;

      Class         objClass = obj.getClass();

      //
      // Get the method object. The parameter types must be Serializable
      // (or a subclass)
      //
      Class         serializableClass = null;
      String        serializablePath = "java.io.Serializable";

      try 
      {
         serializableClass = 
             Class.forName(serializablePath);
      } 
      catch( ClassNotFoundException e ) 
      {
         String objClassName = objClass.getName();
         
         throw new IfsException(21011,
             new Object[] { methodName, objClassName, 
             "{IFS-21011-0-01}"},
             this);
      }
      
      Class[]       argTypes = new Class[1];
      Object[]      args     = new Object[1];

      argTypes[0]            = serializableClass;
      args[0]                = payload;

      Method        method;

      try 
      {
         method = objClass.getMethod(methodName, argTypes);
         
         // Now invoke the method.
         result = (Serializable)(method.invoke(obj, args));
      } 
      catch( SecurityException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-02}"},
            this);
      }
      catch( NoSuchMethodException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-03}"},
            this);
      }
      catch( IllegalArgumentException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-04}"},
            this);
      }
      catch( IllegalAccessException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-05}"},
            this);
      }
      catch( InvocationTargetException e ) 
      {
         Throwable  t = e.getTargetException();
         if (t instanceof IfsException) {
            IfsException dme = (IfsException) t;
            throw dme;
         }        

         
         if( t instanceof Exception ) 
         {
            Exception ex = (Exception)t;

            String          objClassName = objClass.getName();
         
            throw new IfsException(21011,
               new Object[] { methodName, objClassName, 
                  "{IFS-21011-0-06}"},
               ex, this);
         }
         else 
         {
            String        s = t.toString();
            Exception     ex = new Exception(s);

            String        objClassName = objClass.getName();
         
            throw new IfsException(21011,
               new Object[] { methodName, objClassName, 
                  "{IFS-21011-0-06}"},
               ex, this);
         }
      }

      return(result);
   }

   /**
    * Sets the time that the session's most recent operation was executed.
    */
   protected final void setLastOperationTime()
   {
       m_LastOperationTime = System.currentTimeMillis();
       m_Service.disconnectIdleSessions( m_LastOperationTime );

       /*
        * Send the service keep-alive event after every call.
        */
       m_Service.sendServiceKeepAliveEvent( m_LastOperationTime );
   }

   /**
    * Gets the time that the session's most recent operation was executed.
    */
   protected final long getLastOperationTime()
   {
       return( m_LastOperationTime );
   }

   /**
    * Get object reference for authenticated directory user for the session. 
    * @return <code>S_DirectoryUser</code> object, or <code>IfsException</code>
    */
   public S_DirectoryUser getAuthenticatedUser() throws IfsException
   {
      return(m_User);
   }

   /**
    * @return the id of the authenticated user.
    * @exception IfsException
    */
   protected Long getAuthenticatedUserId()
   throws IfsException
   {
      if (m_User == null)
         return(new Long(0));
      else
         return(m_User.getId());
   }

   /**
    * Get name of the authenticated user for the session.
    * @return String authenticated user name.
    * @exception IfsException
    */
   protected String getAuthenticatedUserName()
   throws IfsException
   {
      return(m_UserName);
   }

   /**
    * Get object reference for feigned directory user for the session. 
    * Note that this may be the same user who has authenticated
    * or a different user.
    * @return <code>S_DirectoryUser</code> object, or <code>IfsException</code>
    */
   public S_DirectoryUser getUser() throws IfsException
   {
      return(m_FeignedUser);
   }

   /**
    * Get id of the user for the session.
    * @return Long user id.
    * @exception IfsException
    */
   protected Long getUserId()
   throws IfsException
   {
      if (m_FeignedUser == null)
         return(new Long(0));
      else
         return(m_FeignedUser.getId());
   }

   /**
    * Get name of the user for the session.
    * @return String user name.
    * @exception IfsException
    */
   protected String getUserName()
   throws IfsException
   {
      return(m_FeignedUserName);
   }

   /**
    * Get distinguished name of the user for the session.
    * @return String user name.
    * @exception IfsException
    */
   protected String getDistinguishedUserName()
   throws IfsException
   {
      String dn = null;

      if (m_FeignedUser != null)
      {
         dn = m_FeignedUser.getDistinguishedName();
      }

      return(dn);
   }

   /**
    * Get the state variables current allocated to the user session.
    * @return <code>S_UserState</code> object, or <code>IfsException</code>
    */
   protected S_UserState getUserState() throws IfsException
   {
      return(m_UserState);
   }

   /**
    * Reset the state variables for the user.
    * @exception IfsException
    */
   protected void resetUserState() throws IfsException
   {
      // create based on the feigned user.
      m_UserState = new S_UserState(this, m_FeignedUser);
   }


   /**
    * Get data for the feigned directory user for the session.
    * @return <code>S_LibraryObjectData</code> data object, or 
    * <code>IfsException</code>
    * @see S_DirectoryUser
    */
   public S_LibraryObjectData DMGetDirectoryUserData() throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMGetDirectoryUserData");
      S_LibraryObjectData data = null;

      // open a READ-ONLY transaction on the thread
      Transaction   transaction = beginReadonlyTransaction();
      try
      {
         data = m_FeignedUser.getData();
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
        abortTransaction(transaction, e);
        throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectoryUserData");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( data );
   }

   /**
    * Get data for the cached primary user profile. 
    * @return <code>S_LibraryObjectData</code> data object, or
    * <code>IfsException</code>
    */
   public S_LibraryObjectData DMGetOurPrimaryUserProfile() throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMGetOurPrimaryUserProfile");
      S_LibraryObjectData u_data = null;

      // open a READ-ONLY transaction on the thread
      Transaction   transaction = beginReadonlyTransaction();
      try
      {
         S_PrimaryUserProfile up = getPrimaryUserProfile();
         if (up != null)
            u_data = up.getData();
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
        abortTransaction(transaction, e);
        throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetOurPrimaryUserProfile");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( u_data );
   }


   protected S_PrimaryUserProfile getPrimaryUserProfile()
   throws IfsException
   {
      if (m_PrimaryUserProfile == null)
         m_PrimaryUserProfile = m_FeignedUser.getPrimaryUserProfile();
      return(m_PrimaryUserProfile);
   }

   /**
    * Feigns a directory user for the library session. Works like a 'su' 
    * command. This call may only be invoked if the authentic user has 
    * library-administration permission.
    * @param id id of the user to feign, or null or zero for the authenticated user
    * @param classid class id of the user to feign
    * @exception IfsException
    */
   public void DMFeignUser(Long id, Long classid) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMFeignUser");

      // open a transaction on the thread
      Transaction transaction = beginTransaction();
      try
      {
        // verify admin mode *after* the transaction starts.
        verifyAdminEnabled();

        S_DirectoryUser  newuser;

        if (id == null || id.longValue() == 0)
          newuser = m_User;
        else
          newuser = (S_DirectoryUser)getLibraryObject(id, classid);

        // set the feigned user
        m_FeignedUser = newuser;
        m_FeignedUserName = m_FeignedUser.getName();

        // Set state variables in the user state to null. All session 
        // operations carried out by the feigned user will re-set 
        // appropriate state variables. 
        m_GroupAdministrationMode = null;
        m_PrimaryUserProfile = null;
        m_DefaultContentQuota = null; 
        resetUserState();

        completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21012, e);
         abortTransaction(transaction, e2);
         throw e2;
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }

   }

   /**
    * Set installation mode.
    *
    * Only the system user (or a session without an authenticated user)
    * may turn on Installation Mode.
    * @param mode true to enable the installation mode, false to disable it
    * @exception IfsException
    */
   public void DMInstallationMode(boolean mode) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMInstallationMode");
     
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if ( mode )
         {
            verifyInstallEnabled();
            m_InstallationMode = true;
         }
         else
         {
            m_InstallationMode = false;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21004, e, this);
         abortTransaction(transaction, e2);
         throw e2;
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
   }

   /**
    * Returns true if the session is in installation mode.
    * @return <code>true</code> if the session is in installation mode,
    * <code>false</code> otherwise
    */
   protected boolean isInstallationMode() throws IfsException
   {
      return( m_InstallationMode );
   }

   /**
    * Throws an IfsException if the session is not in installation mode.
    * @exception IfsException
    */
   protected void verifyInstallationMode() throws IfsException
   {
      if ( !m_InstallationMode )
         throw new IfsException(21006, this);
   }

   /**
    * Verifies that the authenticated user is allowed to turn on Installation 
    * Mode. 
    *
    * @exception IfsException
    */
   protected void verifyInstallEnabled()
   throws IfsException
   {
      // 96 is the id of the system user
      if ( m_User != null &&
           m_User.getId().longValue() != 96L )
      {
         throw new IfsException(21004,this);
      }
   }


   /**
    * Set administration mode. The session assumes administrative priveleges
    * with respect to some security operations. This can only be turned on
    * if the authentic user is administrative enabled, or if the user is SYSTEM.
    * @param mode true to enable the administration mode, false to disable
    * @exception IfsException
    */
   public void DMAdministrationMode(boolean mode) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMAdministrationMode");
     
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if ( mode )
         {
            verifyAdminEnabled();
            m_AdministrationMode = true;
         }
         else
         {
            m_AdministrationMode = false;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21003, e, this);
         abortTransaction(transaction, e2);
         throw e2;
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
   }

   /**
    * Returns true if the session is currently in administration mode, or
    * if it is in installation mode.
    * @return <code>true</code> if the session is in administration mode, or
    * is in installation mode, <code>false</code> otherwise
    */
   public boolean isAdministrationMode() throws IfsException
   {
      return( m_AdministrationMode || m_InstallationMode );
   }


   /**
    * Throws an IfsException if the session is not in either administration mode, 
    * or installation mode.
    */
   public void verifyAdministrationMode() throws IfsException
   {
      if ( !m_InstallationMode && !m_AdministrationMode )
         throw new IfsException(21005, this);
   }

   /**
    * Verifies that the authentic user is allowed to turn on Administration
    * Mode. This can only happen if the user is in "Administration Enabled"
    * mode. 
    *
    * @exception IfsException
    */
   protected void verifyAdminEnabled()
   throws IfsException
   {
      if ( m_User !=null &&
           m_User.getId().longValue() != 96L )
      {
         boolean admin_mode = m_User.getAdminEnabled();
         if (!admin_mode)
            throw new IfsException(21003, this);
      }
   }

   /**
    * Verifies that the authentic user is system-administrator-enabled.
    *
    * @exception IfsException
    */
   public void verifySystemAdminEnabled()
   throws IfsException
   {
      if ( m_User !=null &&
           m_User.getId().longValue() != 96L )
      {
         boolean systemAdminMode = m_User.getSystemAdminEnabled();
         if ( ! systemAdminMode)
            throw new IfsException(21026, this);
      }
   }


   /**
    * Sets the group administration mode. If the group id is null or zero,
    * the group-administration is turned off, otherwise, the group administration 
    * is turned on, using the passed group as the domain of administration. 
    * In order to turn on group administration mode, the session user must be 
    * a member of the administration group.
    * @param id id of the administrative group object
    * @param classid class id of the administrative group object
    * @exception IfsException
    */
   public void DMGroupAdministrationMode(Long id, Long classid) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMGroupAdministrationMode");
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if (id != null && id.longValue() != 0)
         {
            S_AdministrationGroup group = (S_AdministrationGroup) getLibraryObject(id, classid);
            boolean b = group.isMember(getUserId());
            if (!b)
               throw new IfsException(21013, this);
            m_GroupAdministrationMode = group;
         } 
         else
         {
            m_GroupAdministrationMode = null;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21012, e);
         abortTransaction(transaction, e2);
         throw e2;
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
   }


   /**
    * @return the administration group for the session.
    */
   public S_AdministrationGroup getGroupAdministrationMode() throws IfsException
   {
      return( m_GroupAdministrationMode );
   }


   protected synchronized void pushSessionState(boolean adminDiscoverMode, boolean filterDeletedMode)
   {
      S_SessionState sessState = new S_SessionState(
         m_DiscoverAdministrationMode, m_FilterDeletedObjectsEnabledCurrently);
      m_SessionStateStack.push(sessState);
      m_DiscoverAdministrationMode = adminDiscoverMode;
      m_FilterDeletedObjectsEnabledCurrently = filterDeletedMode;
   }


   /**
    * Returns true if the session's administration discover flag is set.
    * @return <code>true</code> if the session is in administration finding mode,
    * <code>false</code> otherwise. Note that this method only reflects the
    * <I>state</I>, it does not imply that permissions are bypassed.
    */
   protected boolean isAdministrationDiscoverStateEnabled()
   throws IfsException
   {
      return( m_DiscoverAdministrationMode );
   }

   /**
    * Determines the actual permission-context of an administrative finder.
    * @return true if we want to ignore permissions during queries, false if we
    * do not.
    */
   protected boolean isAdministrationDiscoverMode()
   throws IfsException
   {
      // Returns true if the session is in here with admin enabled
      //         OR if the find is flagged for admin discovery 
      return( m_DiscoverAdministrationMode ||
              m_AdministrationMode ||
              m_InstallationMode );
   }


   /**
    * Returns true if the session is flagged for deleted objects to be
    * filtered from search results.
    * Note that this may return 'false' even if the session is, in fact,
    * filtering deleted objects from search results. This is because
    * deleted-filter-mode may have been temporarily disabled. 
    * @return true if the session runs with the deleted-objects-filtered
    * flag set.
    */
   protected boolean isFilterDeletedObjectsEnabled()
   throws IfsException
   {
      return( m_FilterDeletedObjectsEnabledCurrently );
   }


   /**
    * Pushes the boolean state of an administrative-discovery flag, and
    * sets the value of the administrative-discovery flag in-context.
    * The previous value may be regained by later popping this value or
    * by forcing the original session state.
    * @param adminDiscoverMode true if the session is to run 
    * administrative-discovery for the duration of a search query.
    */
   protected synchronized void pushDiscoverAdministrationMode(boolean adminDiscoverMode)
   throws IfsException
   {
      pushSessionState(adminDiscoverMode,
         m_FilterDeletedObjectsEnabledCurrently);
   }

   /**
    * Pushes the boolean state of whether deleted objects in search
    * results should be filtered from the results, and sets the value
    * of the deleted-object-filter flag in-context. 
    * This call is only valid for the duration of its context nesting.
    * @param filterDeletedMode true if the session is to run filtering
    * of deleted objects from a search query.
    */
   protected synchronized void pushFilterDeletedObjectsMode(boolean filterDeletedMode)
   throws IfsException
   {
      pushSessionState(m_DiscoverAdministrationMode,
                       filterDeletedMode);
   }

   /**
    * Remote-allowed deleted-object-filter permission flag cannot
    * be pushed and popped; it is effective only for the duration
    * of the client session.
    * @param mode true if all session objects are allowed to be
    * filtered during searches
    */
   public void DMFilterDeletedObjects(boolean mode)
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();

      trace( TraceLogger.CHANNEL_METHOD_INVOCATION, 
             TraceLogger.LEVEL_PUBLIC, 
             "S_LibrarySession.DMFilterDeletedObjects");

      m_FilterDeletedObjectsEnabled = mode;
      m_FilterDeletedObjectsEnabledCurrently = mode;

      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
   }


   protected synchronized void popSessionState()
   {
      try
      {
         S_SessionState sessState = (S_SessionState)m_SessionStateStack.pop();
         // Reset admin mode and filter-deleted mode to
         // the outer-context state.
         m_DiscoverAdministrationMode = sessState.getAdminMode(); 
         m_FilterDeletedObjectsEnabledCurrently = sessState.getFilterDeletedMode();
      }
      catch(EmptyStackException e)
      {
         // An empty stack falls back to the original session state.
         forceOriginalSessionState();
      }
   }

   protected synchronized void forceOriginalSessionState()
   {
      // Just make sure the session is truly *not* in query-admin mode.

      m_SessionStateStack.removeAllElements();

      m_DiscoverAdministrationMode = false;
      m_FilterDeletedObjectsEnabledCurrently 
         = m_FilterDeletedObjectsEnabled;
   }

   /**
    * Create a new selector for the given class and add it to our selector table.
    * Walks up the superclass chain until a selector can be constructed;
    * returns null if none can be.
    */
   protected S_LibraryObjectSelector addSelectorToHashtable(Long classId)
   throws IfsException
   {
      Long        trialClassId = classId;
      S_LibraryObjectSelector sel = null;

      for ( ; sel == null && trialClassId != null && trialClassId.longValue() != 0; )
      {
         S_ClassObjectData clssdata = (S_ClassObjectData) getLibraryObjectData(
            trialClassId, 
            S_ClassObjectData.CLASSOBJECT_CLASSID,
            null, 
            false, 
            true);
         if (clssdata != null)
         {
            Object[] initArgs = new Object[2];
            initArgs[0] = this;
            initArgs[1] = classId;

            try
            {
               // Get the constructor.
               Constructor constructorId = clssdata.getSelectorConstructor(this);
               // Create the selector using the constructor.
               sel = (S_LibraryObjectSelector)constructorId.newInstance(initArgs);
            }
            catch( Exception e )
            {
               sel = null;
            }
         }

         if ( sel == null )
         {
            AttributeValue av = clssdata.getAttribute("SUPERCLASS", this);
            trialClassId = av.getLongObject(this);
         }
      }

      if ( sel != null )
         m_SelectorTable.put(classId, sel);

      return(sel);
   }



/**
 *
 * The S_LibrarySession class implements the oracle.ifs.common.LibrarySessionInterface.
 *
 * @see oracle.ifs.common.LibrarySessionInterface
 */


    /**
     * Find the S_LibraryObjectSelector associated with the specified class id.
     * If the selector does not exist, a newly created selector is added
     * to the hashtable.
     * @param classId the specified class id.
     * @return the associated S_LibraryObjectSelector.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected S_LibraryObjectSelector findSelectorInCache(Long classId)
            throws IfsException {
        // A missing entry is created and stored, so later calls with the same id get the same
        // selector.
        S_LibraryObjectSelector sel = (S_LibraryObjectSelector) m_SelectorTable.get(classId);
        if (sel == null)
            sel = addSelectorToHashtable(classId);
        return sel;
    }


    /**
     * Find the S_LibraryObjectSelector associated with the specified class name. If the selector
     * does not exist, a newly created selector is added to the hashtable.
     * @param className the specified class name.
     * @return the associated S_LibraryObjectSelector.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected S_LibraryObjectSelector findSelectorInCache(String className)
            throws IfsException {
        Long classId;
        // CLASSOBJECT resolves to its constant id without a getClassObjectByName lookup. Any other
        // name goes through that lookup, which may throw if the class is unknown.
        if (className.equals("CLASSOBJECT"))
            classId = S_ClassObjectData.CLASSOBJECT_CLASSID;
        else {
            S_ClassObject co = getClassObjectByName(className);
            classId = co.getId();
        }
        return findSelectorInCache(classId);
    }


    /**
     * Creates a S_Selector and returns all the selected objects as a Vector of data
     * objects.  This operation enables the Class domain to be searched and the result
     * returned to the client in a single function.
     *
     *
     * @param searchClass
     *
     * @return the selected data objects.
     *
     * @exception IfsException thrown if a Library error occurs.
     *
     * @see oracle.ifs.common.LibraryObjectData
     */
    public Vector DMListSelectorItems(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMListSelectorItems");

        Vector v = null;

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        // Access and syntax are checked before any S_Selector is built, so a rejected request does
        // no query work. The conversion to data objects happens inside the same read-only
        // transaction.
        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);
            S_LibraryObject[] objs = sel.getItems();
            v = getLibraryObjectDataVector(objs);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListSelectorItems");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return v;
    } // DMListSelectorItems

    /**
     * Get the number of items for a Search Selector Count
     *
     *
     * @param searchClass
     *
     * @return the number of selected items.
     *
     * @exception IfsException thrown if a Library error occurs.
     */
    public long DMGetSelectorItemCount(String searchClass, String searchDefinition, boolean recursive) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMGetSelectorItemCount");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        // The count is computed without a sort specification, since ordering does not change the
        // number of items.
        long count = 0;

        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            count = sel.getItemCount();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetSelectorItemCount");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return count;
    } //DMGetSelectorItemCount

    /**
     * Open a selector cursor using the select selector structure. The DMOpenSelector() API performs the
     * corresponding selector operation, openItems()
     *
     * @param searchClass the name of the selector's point of embedding.
     * @param searchDefinition The selector's search definition.
     * @param recursive indicate if the select is recursive.
     * @param sort the sort specification.
     *
     * @return the selector Id
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public long DMOpenSelector(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMOpenSelector");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        long selId = 0L;

        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);
            sel.openItems();
            // The selector is registered and given its id only after openItems succeeds, so a
            // failed open leaves nothing in m_SSelectors. The open cursor outlives this
            // transaction and stays until DMCloseSelector runs or a batch hits code 22000.
            addSSelector(sel);
            selId = sel.getId();


            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSelector");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return selId;
    } // DMOpenSelector

    /**
     * Get the next item from a selector
     * The S_Selector to retrieve the next item is identified by the selId parameter.
     *
     * @param selId The selId identifies the Selector to retrieve the next item.
     *
     * @return the next data object from the selector.
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public S_LibraryObjectData DMNextSelectorItem(long selId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMNextSelectorItem");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        S_LibraryObjectData data = null;

        try {
            // When the selector has no more items, the resulting exception aborts the transaction,
            // but unlike DMNextSelectorBatch the selector is neither closed nor removed here.
            S_Selector sel = findSSelector(selId);
            S_LibraryObject obj = sel.nextItem();
            data = obj.getData();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSelectorItem");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
        return data;

    } // DMNextSelectorItem

    /**
     * Get the vector of items from a selector.
     * The selId parameter of the S_Selector that identifies the selector to
     * get the next item.
     *
     * @param selId The selId identifies the Selector to retrieve the next item.
     * @param batchSize The size of the batch of Items to be retrieved
     *
     * @return the next data objects from the selector.
     *
     * @exception IfsException thrown if a Library error occurs.
     */
    public Vector DMNextSelectorBatch(long selId, int batchSize) throws IfsException {
        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMNextSelectorBatch");

        Vector v;
        // A batchSize of 0 is turned into -1 so the loop below, which tests i != batchSize, never
        // meets its bound and ends only when the selector throws. A negative batchSize makes the
        // Vector constructor throw IllegalArgumentException before any transaction begins.
        if (batchSize == 0) {
            v = new Vector(50, 50);
            batchSize = -1;
        } else
            v = new Vector(batchSize, 50);

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        S_LibraryObjectData data = null;
        S_Selector sel = null;
        try {
            sel = findSSelector(selId);

            // Each pass pulls one item. A positive batchSize ends the loop after that many items;
            // otherwise the loop runs until nextItem throws.
            for (int i = 0; i != batchSize; i++) {
                S_LibraryObject obj = sel.nextItem();
                data = obj.getData();
                v.addElement(data);
            }

            completeTransaction(transaction);
        } catch (IfsException e) {
            // An IfsException with code 22000 is not treated as a failure. The selector is closed
            // and dropped from m_SSelectors, the transaction is completed rather than aborted, and
            // the items gathered so far are returned, possibly none. Every other IfsException
            // aborts and propagates, and the selector stays registered.
            if (e.getErrorCode() == 22000) {
                // Errors while closing or removing are swallowed, so the caller still gets the
                // partial batch. The finally block below still runs after this return.
                try {
                    sel.closeItems();
                    removeSSelector(selId);
                } catch (Exception e2) {
                }

                completeTransaction(transaction);
                return v;
            } else {
                abortTransaction(transaction, e);
                throw e;
            }
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSelectorBatch");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return v;
    } // DMNextSelectorBatch

    /**
     * Close the Selector
     *
     * @param selId The selId identifies the Selector to close.
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMCloseSelector(long selId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMCloseSelector");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {
            // If closeItems throws, removeSSelector is skipped and the selector stays registered.
            S_Selector sel = findSSelector(selId);
            sel.closeItems();
            removeSSelector(selId);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseSelector");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

    } // DMCloseSelector

    /**
     * Verify that the user determined by this session object has the right to view
     * the Library objects that are contained by the class object underneath the specified name.
     *
     * @param classname the name of the associated class object.
     *
     * @exception IfsException thrown if the class does not exist or the current user
     * lacks the right to view the underlying Library objects.
     */
    protected void verifyHasSelectorAccess(String classname) throws
            IfsException {
        S_ClassObject classobj = null;
        try {
            // The class name is resolved before the administration-mode check, so an unknown class
            // fails with 35201 even in administration mode.
            classobj = getClassObjectByName(classname);
        } catch (IfsException e) {
            throw new IfsException(35201, e, this);
        }
        if (isAdministrationMode())
            return;

        try {
            // A null inherited class ACL means no permission check is made. Only a failed
            // permission check, or an error in finding the ACL, becomes 30038.
            S_ClassAccessControlList acl = classobj.determineInheritedClassAcl();
            if (acl != null)
                acl.verifyStandardPermissionEnabled(AccessLevel.ACCESSLEVEL_SELECTORACCESS);
        } catch (IfsException e) {
            throw new IfsException(30038, e, this);
        }
    }


    /**
     * Add a selector to the Selector table
     * @param sel the selector to add
     */
    protected synchronized void addSSelector(S_Selector sel) {
        // This is a pre-increment, so the first selector gets id 1. The method is synchronized so
        // that concurrent opens on this session never share an id.
        Long id = new Long(m_SSelectorSequence += 1);
        sel.setId(id);
        m_SSelectors.put(id, sel);
    }


    /**
     * Find the the S_Selector associated with the specified id.
     * @param selId the selector id
     * @return the corresponding S_Selector
     * @exception IfsException thrown if the selector does not exist.
     */
    protected S_Selector findSSelector(long selId) throws IfsException {
        // The id is boxed so the Hashtable lookup matches on the Long value. An unknown id is
        // reported as 35220.
        S_Selector sel = (S_Selector) m_SSelectors.get(new Long(selId));
        if (sel == null)
            throw new IfsException(35220);
        return sel;
    }


    /**
     * Remove the selector associated with the specified Selector id.
     * @param selId the id associated with the selector to remove.
     */
    protected void removeSSelector(long selId) {
        m_SSelectors.remove(new Long(selId));
    }


    /**
     * Remove the specified selector.
     * @param sel the specified selector
     */
    protected void removeSSelector(S_Selector sel) {
        // This relies on the id set by addSSelector. The key is the same boxed Long that was
        // stored.
        m_SSelectors.remove(sel.getId());
    }


    /**
     * Determine the search definition used for this selector, based on
     * whether or not the search is recursive.
     * @param searchClass the name of the associated library object class.
     * @param searchDefinition the search definition specified by the client.
     * @param recursive true if the search is recursive.
     * @return the customized search definition.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected String resolveSelectorWhereclause(String searchClass,
            String searchDefinition,
            boolean recursive) throws
            IfsException {
        // A non-recursive search is limited to objects whose class id equals the named class. For
        // a class id of 42, "classid = 42" is joined onto the client's definition. A recursive
        // search returns the definition unchanged.
        if (!recursive) {
            String nonRecClause;
            S_ClassObject co = getClassObjectByName(searchClass);
            nonRecClause = "classid = " + co.getId();
            searchDefinition = LibraryQueryStatement.concatWhereClause(searchDefinition, nonRecClause);
        }
        return searchDefinition;
    }


    /**
     * Creates a S_Search and returns the Search ID
     * @return the Search Id
     * @exception IfsException thrown if a Library error occurs
     */
    public Long DMNewSearch() throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMNewSearch");

        // No transaction is opened here. The S_Search is built outside the lock, and only the
        // counter bump and the table insert are synchronized.
        Long id;
        S_Search srch = new S_Search(this);
        synchronized (this) {
            // The sequence is pre-incremented under the same monitor as addSSelector, so the first
            // search id is 1 and ids are never reused within a session.
            id = new Long(m_CursorSequence += 1);
            m_SearchCursors.put(id, srch);
        }

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();

        return id;
    }


    /**
     * Creates a S_Search based on a Saved Search object and returns the Search ID
     * @param searchObjectId
     * @return the Search Id
     * @exception IfsException thrown if a Library error occurs
     */
    public Long DMNewSearchFromObject(Long searchObjectId)
            throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMNewSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        Long id = null;

        try {

            // The object must be of class SEARCHOBJECT. The search it yields is registered under a
            // fresh cursor id like any new search.
            S_SearchObject srchObj = (S_SearchObject) getLibraryObject(searchObjectId, "SEARCHOBJECT");
            S_Search srch = null;
            srch = srchObj.getSearch();
            synchronized (this) {
                id = new Long(m_CursorSequence += 1);
                m_SearchCursors.put(id, srch);
            }


            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSearchObject");
        } finally {
            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }

        return id;
    }

    /**
     * Gets the search specification
     * @param srchId Search Id
     * @return the SearchSpecification
     * @exception IfsException thrown if a Library error occurs.
     */
    public SearchSpecification DMGetSearchSpecification(Long srchId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMGetSearchSpecification");

        // findSearch runs before any transaction. An unknown id therefore throws here, and the
        // event handling below is skipped.
        SearchSpecification ss = findSearch(srchId).getSearchSpecification();

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();

        return ss;
    }


    /**
     * Sets the search specification
     * @param srchId Search Id
     * @param sp the SearchSpecification
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMSetSearchSpecification(Long srchId,
            SearchSpecification sp) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMSetSearchSpecification");

        // As with the getter, an unknown id throws before the event handling below runs.
        findSearch(srchId).setSearchSpecification(sp);

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
    }


    /**
     * Opens a SQL search
     * @param srchId SearchId
     * @param bindValues Binding Values
     * @param language Sort language
     * @exception IfsException thrown if a Library error occurs.
     */
    public void DMOpenSearch(Long srchId, Vector bindValues,
            String language, int timeout)
            throws IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMOpenSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Search srch = findSearch(srchId);
            // The bind values, language and timeout are passed to S_Search as given. Opening does
            // not remove the search from m_SearchCursors.
            srch.open(bindValues, language, timeout);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSearchObject");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

    /**
     * get the Item Count
     * @param srchId SearchId
     * @param bindValues Binding Values
     * @param language Sort language
     * @return the Number of Items in Result Set
     * @exception IfsException thrown if a Library error occurs.
     */
    public int DMgetSearchItemCount(Long srchId,
            Vector bindValues,
            String language, int timeout)
            throws IfsException {

        // -1 is the starting value. It is replaced by the count whenever getItemCount returns.
        int returnValue = -1;

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMgetSearchItemCount");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            returnValue = srch.getItemCount(bindValues, language, timeout);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMgetSearchItemCount");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return returnValue;
    }

    /**
     * get the SQL String of the search
     * @param srchId SearchId
     * @return the constructed SQL String
     * @exception IfsException thrown if a Library error occurs.
     */
    public String DMgetSearchSQLString(Long srchId)
            throws IfsException {

        String returnValue = null;

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMgetSearchSQLString");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            returnValue = srch.getSQLString();

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMgetSearchSQLString");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return returnValue;
    }


    /**
     * Gets the next batch of items in a search result
     * @param srchId SearchId
     * @return the Library object data
     * @exception IfsException thrown if a Library error occurs.
     */
    public Vector DMNextSearchItems(Long srchId, int batchCount)
            throws IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMNextSearchItems");

        // The search is looked up before the transaction begins. An unknown id throws without a
        // transaction and without the event handling in the finally block.
        S_Search srch = findSearch(srchId);
        Vector v = null;

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            v = srch.next(batchCount);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSearchObjecItem");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return  v;
    }


    /**
     * Close a result from the search
     * @param srchId SearchId
     * @exception IfsException thrown if a Library error occurs.
     */


    public void DMCloseSearch(Long srchId) throws
            IfsException {



        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMCloseSearch");


        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            // Closing leaves the search registered, so its id stays valid until DMDisposeSearch
            // removes it.
            srch.close();

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseSearchObject");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
    }


    /**
     * Dispose of the Search object
     * @param srchId SearchId
     * @exception IfsException thrown if a Library error occurs.
     */
    public void DMDisposeSearch(Long srchId) throws IfsException {


        // Like the other server entry points, this clears any pending interrupt before checking
        // the connection.
        clearInterrupt();
        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMDisposeSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        // Disposing does not fail when the id is unknown. A lookup error is swallowed and the
        // search is closed only if it was found.
        try {
            // Just in case this hasn't been closed yet... find the search.

            S_Search search = null;

            try {
                search = findSearch(srchId);
            } catch (Exception e) {
                // the search may no longer be registered.
            }

            if (search != null)
                search.close();

            // The entry is removed after closing, so a close failure leaves it registered.
            m_SearchCursors.remove(srchId);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMDisposeSearch");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
    }


    /**
     * Find the the Search identified by the srchId parameter
     * @param srchId the search id
     * @return the S_Search object
     * @exception IfsException thrown if the search does not exist.
     */
    private S_Search findSearch(Long srchId)
            throws IfsException {
        // A null srchId is rejected here with the same 22003 error as an unknown id, because
        // Hashtable.get would throw NullPointerException on a null key.
        S_Search srch = srchId == null ? null : (S_Search) m_SearchCursors.get(srchId);
        if (srch == null)
            throw new IfsException(22003);
        return srch;
    }

    /**
     * Create a view from the specified view specification.
     *
     * @param vsp the view specification
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMCreateView(ViewSpecification vsp) throws
            IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();


        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PUBLIC,
                "S_LibrarySession.DMCreateView");


        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginTransaction();

        try {

            // This is the only method here that opens a writable transaction, because creating a
            // view changes stored state.
            S_Search.createView(this, vsp);
            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCreateView");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }

    }

    /**
     * Generate Explain Plan Details
     *
     * @param payload Hashtable holding the plan details, keyed by SEARCH_ID
     * @return the Explain Plan
     * @exception IfsException thrown if a Library error occurs.
     */
    public Serializable DYNExplainPlan(Serializable payload)
            throws IfsException {

        // Unlike the DM methods, this one does not clear the interrupt, check the connection, open
        // a transaction or pump queued events.
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                TraceLogger.LEVEL_PROTECTED,
                "S_LibrarySession.DYNExplainPlan");
        Long srchId = null;
        Hashtable planDetails;

        try {
            planDetails = (Hashtable) payload;
            // A null payload leads to a null srchId, which findSearch turns into error 22003. A
            // payload that is not a Hashtable, or a SEARCH_ID that is not a Long, fails the cast
            // and is reported as 21011.
            srchId = planDetails == null ? null : (Long) planDetails.get("SEARCH_ID");
        } catch (Exception e) {
            Class objClass = this.getClass();
            String objClassName = objClass.getName();
            throw new IfsException(21011,
                    new Object [] {"DYNExplainPlan", objClassName, "{IFS-21011-0-04}"},
                    this);
        }

        // A Hashtable without a SEARCH_ID entry also ends here as error 22003.
        S_Search srch = findSearch(srchId);
        return srch.explainPlan(planDetails);
    }


    /**
     * Register all collections.
     * @exception IfsException thrown if a Library error occurs.
     */
    private void registerCollections()
            throws IfsException {
        // Every registerCollection call looks its class object up through m_ClassObjectCollection,
        // so that field must be set before this runs.
        registerCollection(m_ClassObjectCollection, "CLASSOBJECT");
        registerCollection(m_ClassDomainCollection, "CLASSDOMAIN");
        registerCollection(m_ValueDefaultCollection, "VALUEDEFAULT");
        registerCollection(m_ValueDomainCollection, "VALUEDOMAIN");
        registerCollection(m_PolicyCollection, "POLICY");
        registerCollection(m_PermissionBundleCollection, "PERMISSIONBUNDLE");
        registerCollection(m_ExtendedPermissionCollection, "EXTENDEDPERMISSION");
        registerCollection(m_ExtendedUserProfileCollection, "EXTENDEDUSERPROFILE");
        registerCollection(m_FormatCollection, "FORMAT");
        // FORMAT is registered twice, once for the format collection and once for the format
        // extension collection. Both then receive events for the same class object.
        registerCollection(m_FormatExtensionCollection, "FORMAT");
        registerCollection(m_MediaCollection, "MEDIA");
        registerCollection(m_SharedAccessControlListCollection, "ACCESSCONTROLLIST");
        registerCollection(m_SystemAccessControlListCollection, "SYSTEMACCESSCONTROLLIST");
        registerCollection(m_ClassAccessControlListCollection, "CLASSACCESSCONTROLLIST");
        registerCollection(m_DirectoryUserCollection, "DIRECTORYUSER");
        registerCollection(m_AdminGroupCollection, "ADMINISTRATIONGROUP");
        registerCollection(m_AuditRuleCollection, "AUDIT");
    }

    /**
     * Register a collection.
     * @param collection the collection to register
     * @param classname the name of the collection
     * @exception IfsException thrown if a Library error occurs.
     */
    public void registerCollection(Collection collection, String classname) throws
            IfsException {
        try {
            S_ClassObject sco = (S_ClassObject) m_ClassObjectCollection.getItems(classname);
            registerClassEventHandler(sco, true, collection);
        } catch (IfsException e) {
            // Only an IfsException carrying code 12200 is ignored; that collection is then simply
            // left unregistered. Any other error stops registration of the remaining collections.
            if (!e.containsErrorCode(12200))
                throw e;
        }
    }



/**
 * Server session class.
 */



	//-------------------------------------------------------------------------
	// METHODS
	//-------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	// Collection support
	//-------------------------------------------------------------------------

	/**
	 * Keep the query resolver up to date.
	 *
	 * @param collection the CachedResolverCollection needing to be updated
	 * @throw IfsException up!
	 */
	public void resolveCollection(CachedResolverCollection collection)
		throws IfsException
	{
		// Start a transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			// A request for either format collection rebuilds both from the same selection, so
			// formatNames[i] and formatExtensions[i] both key formats[i]. Any other collection is
			// left unchanged, but the transaction is still committed.
			if ( collection == m_FormatCollection ||
				 collection == m_FormatExtensionCollection )
			{
				SortSpecification sortClause = new SortSpecification();
				sortClause.addSortQualifier("NAME", true);

				S_Selector selector = new S_Selector(this);
				selector.setSearchClassname("FORMAT");
				// Only active formats are listed, sorted on NAME.
				selector.setSearchSelection("ACTIVE = 1");
				selector.setSortSpecification(sortClause);

				S_LibraryObject[] formats = selector.getItems();

				// No result becomes an empty array, so both collections are set to no items rather
				// than keeping old ones.
				if ( formats == null )
				{
					formats = new S_Format[0];
				}

				// set the items of the collection.
				int size = formats.length;

				String[] formatNames = new String[size];
				String[] formatExtensions = new String[size];

				for ( int i=0; i<size; i++ )
				{
					S_Format format = (S_Format)formats[i];
					formatNames[i] = format.getName();

					// The EXTENSION value is the key under which this format is found in the
					// extension collection.
					AttributeValue av = format.getAttributeByUpperCaseName("EXTENSION");
					formatExtensions[i] = av.getString(this);
				}

				m_FormatCollection.setItems(formatNames, formats);
				m_FormatExtensionCollection.setItems(formatExtensions, formats);
			}

			// Commit the transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			abortTransaction(transaction);
			throw e;
		}
	}
	/**
	 * Gets the ClassObject Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassObjectCollection() throws IfsException
	{
		return m_ClassObjectCollection;
	}

	/**
	 * Get the ClassObject by name.
	 *
	 * @param classname the name of the ClassObject to be found.
	 * @return the ClassObject with the given name.
	 * @throw IfsException up!
	 */
	public final S_ClassObject getClassObjectByName(String classname) throws IfsException
	{
		Collection c = getClassObjectCollection();
		return (S_ClassObject)c.getItems(classname);
	}

	/**
	 * Looks up a ClassObject by name from the ClassObject collection.
	 *
	 * @param className is the name of the class.
	 * @return A S_ClassObjectData if found in collection, otherwise null.
	 * @throw IfsException up!
	 */
	public final S_ClassObjectData findClassData(String className) throws IfsException
	{
		// Get the ClassObjectData whose name matches the DBObjectName.
		S_ClassObjectData classData = null;
		try
		{
			// Any failure, an unknown name included, yields null.
			classData = (S_ClassObjectData)getClassObjectByName(className).getData();
		}
		catch ( Exception e )
		{
			// not found: return null
		}
		return classData; //-- may be null
	}

	/**
	 * Gets the ClassDomain Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassDomainCollection() throws IfsException
	{
		return m_ClassDomainCollection;
	}

	/**
	 * Gets the ValueDefault Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getValueDefaultCollection() throws IfsException
	{
		return m_ValueDefaultCollection;
	}

	/**
	 * Gets the ValueDomain Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getValueDomainCollection() throws IfsException
	{
		return m_ValueDomainCollection;
	}

	/**
	 * Gets the Audit Rule Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getAuditRuleCollection() throws IfsException
	{
		return m_AuditRuleCollection;
	}

	/**
	 * Gets the Policy Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getPolicyCollection() throws IfsException
	{
		return m_PolicyCollection;
	}

	/**
	 * Gets the PermissionBundle Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getPermissionBundleCollection() throws IfsException
	{
		return m_PermissionBundleCollection;
	}

	/**
	 * Gets the ExtendedPermission Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getExtendedPermissionCollection() throws IfsException
	{
		return m_ExtendedPermissionCollection;
	}

	/**
	 * Gets the ExtendedUserProfile Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getExtendedUserProfileCollection() throws IfsException
	{
		return m_ExtendedUserProfileCollection;
	}

	/**
	 * Gets the Format Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getFormatCollection() throws IfsException
	{
		return m_FormatCollection;
	}

	/**
	 * Gets the Format Extension Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getFormatExtensionCollection() throws IfsException
	{
		return m_FormatExtensionCollection;
	}

	/**
	 * Gets the Media Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getMediaCollection() throws IfsException
	{
		return m_MediaCollection;
	}

	/**
	 * Gets the SharedAccessControlList Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getSharedAccessControlListCollection() throws IfsException
	{
		return m_SharedAccessControlListCollection;
	}

	/**
	 * Gets the SystemAccessControlList Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getSystemAccessControlListCollection() throws IfsException
	{
		return m_SystemAccessControlListCollection;
	}

	/**
	 * Gets the Class ACL Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassAccessControlListCollection() throws IfsException
	{
		return m_ClassAccessControlListCollection;
	}

	/**
	 * Gets the Administration Group Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getAdministrationGroupCollection() throws IfsException
	{
		return m_AdminGroupCollection;
	}

	/**
	 * Gets the DirectoryUser Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getDirectoryUserCollection() throws IfsException
	{
		return m_DirectoryUserCollection;
	}
	//-------------------------------------------------------------------------
	// Array type support
	//-------------------------------------------------------------------------

	/**
	 * Gets all of an array type attribute's values.
	 *
	 * @throw IfsException up!
	 */
	public AttributeValue DMGetArrayTypeAttributeValue(
		long objectId, long attributeId, int count)
			throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace ( 1, 7, "S_LibrarySession.DMGetArrayTypeAttributeValue" );

		AttributeValue av = null;

		// Start a transaction.
		Transaction transaction = beginReadonlyTransaction();

		// The finally work runs on success and failure alike. If releasing events throws, that
		// exception replaces any exception already in flight.
		try
		{
			// The attribute's datatype decides which AttributeValue is built, and count bounds how
			// many elements are fetched. The value is then rebuilt from the fetched array, so the
			// result is made from the values, not from the two ids.
			Long objectIdLong = new Long(objectId);
			Long attributeIdLong = new Long(attributeId);

			// Get the attribute's data to find its datatype.
			S_AttributeData attributeData = (S_AttributeData )
				getLibraryObjectData(attributeIdLong, S_AttributeData.ATTRIBUTE_CLASSID, null, false, true);

			// Get the Datatype.
			int dataType = attributeData.getDatatype(this);

			// Adding the integer count value in the constructor
			// to support getting certain number of array type attributes

			av = AttributeValue.newAttributeValue(
				dataType, objectIdLong, attributeIdLong, count);

			// Get the array as an object.
			Object[] os = (Object[])av.getObject(this);

			// Construct the Attribute Value from the Array number objects.
			av = AttributeValue.newAttributeValue(os);

			// Commit
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// abort the transaction and throw
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMGetArrayTypeAttributeValue");
			return av; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return av;
	}

	/**
	 * Gets the values of an array type attribute within a read-only
	 * transaction.
	 */
	public AttributeValue getArrayTypeAttributeValue(
		AttributeValueArray av, long objectId, long attributeId, int count)
			throws IfsException
	{
		AttributeValue avCopy = null;

		Transaction transaction = null;
		try
		{
			// Start a transaction.
			transaction = beginReadonlyTransaction();

			LibraryConnection lconn = getLibraryConnection();
			Connection conn = lconn.getConnection();
			// Passing lconn lets the statement be cached on it rather than closed after use.
			avCopy = S_LibrarySession.getArrayTypeAttributeValue(
				av, objectId, attributeId, this, lconn, conn);

			// commit
			completeTransaction(transaction);

			return avCopy;
		}
		catch( Exception e )
		{
			// The static overload already wraps failures as 10411, so its failures arrive here
			// wrapped twice.
			IfsException e2 = new IfsException(10411, new Object[] {"{IFS-10411-0-02}"}, e);
			abortTransaction(transaction, e2);
			throw e2;
		}
	}

	/**
	 * Selects the values of an array type attribute, ordered by sequence,
	 * and processes them into a new AttributeValue.
	 */
	public static AttributeValue getArrayTypeAttributeValue(
		AttributeValueArray av, long objectId, long attributeId,
		S_LibrarySession session, LibraryConnection lconn, Connection conn)
			throws IfsException
	{
		AttributeValue avCopy = null;

		try
		{
			// The name gives both the table, ODM_ plus the name, and the statement cache key, the
			// name plus _SELECT. For a name X that is table ODM_X and key X_SELECT.
			String s = av.getDatabaseObjectName();

			// look up prepared statement
			PreparedStatement stmt = (lconn == null ? null : lconn.findPreparedStatement(
				s + "_SELECT"));
			if (stmt == null)
			{
				// Rows are matched on object and attribute id and ordered by sequence, so elements
				// come back in their stored array order.
				stmt = conn.prepareStatement(
					"SELECT       value     "	+
					"FROM     ODM_" + s	+
					"    WHERE    objectid = ? AND " +
					"        \t  attributeid = ? " +
					"    ORDER BY sequence");

				// Caching on lconn means later calls reuse this statement with new parameters.
				if (lconn != null)
				{
					lconn.addPreparedStatement(s + "_SELECT", stmt);
				}
			}

			// A statement cached on lconn stays open for reuse. Only one prepared without lconn is
			// closed after the query.
			try
			{
				// With no session the statement runs directly on the connection.
				stmt.setLong(1, objectId);
				stmt.setLong(2, attributeId);

				// Execute query, processing result to create new
				// AttributeValueArray
				ResultSet rset = (session == null ? stmt.executeQuery() :
					session.executeQuery(stmt));
				try
				{
					avCopy = av.processResultSet(rset);
				}
				finally
				{
					// Always close ResultSet.
					S_LibraryService.closeResultSet(rset);
				}
			}
			finally
			{
				// Close the statement if it was not cached.
				if (lconn == null)
				{
					S_LibraryService.closeStatement(stmt);
				}
			}

			return avCopy;
		}
		catch( Exception e )
		{
			// Every failure, an IfsException included, is wrapped as error 10411.
			throw new IfsException(10411, new Object[] {"{IFS-10411-0-02}"}, e);
		}
	}

	/**
	 * Get the value of an object reference attribute i.e. The ObjectID
	 * of the object referenced.
	 *
	 * @return ObjectID of referenced object
	 */
	public Serializable DMGetObjectReferenceAttribute(Long id, Long classId, String attrName) throws
	IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
			   "S_LibrarySession.DMGetObjectReferenceAttribute" );

		Serializable serial = null;

		// start transaction
		Transaction transaction = beginReadonlyTransaction();
		// As in the other DM methods, the finally bookkeeping runs even when the lookup fails.
		try
		{
			S_LibraryObject obj = getLibraryObject(id, classId);

			ObjectReferenceAttributeValue orav = obj.getObjectReferenceAttribute(attrName);
			// A missing reference attribute gives null, not an error.
			serial = (orav == null ? null : orav.getValue());

			completeTransaction(transaction);
		}
		catch( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch( Exception e )
		{
			// IfsException is rethrown unchanged. Anything else becomes error 34001.
			IfsException e2 = new IfsException(34001, e, this);
			abortTransaction(transaction, e2);
			throw e2;
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return serial;
	}

	/**
	 * Get referencing objects.<br>
	 *  <br>
	 * <b>Arguments:</b><br>
	 * <ul>
	 * <li>Long attributeId, the ID of the array type attribute.
	 * <li>AttributeValue referencedValue.
	 * <li>SortSpecification sort.
	 * </ul>
	 * <br>
	 * <b>Throws:</b><br>
	 * IfsException<br>
	 * <br>
	 *
	 * Used to find all objects of a given class, that reference a target
	 *  object.
	 *
	 * @throw IfsException up!
	 */
	public Vector DMGetArrayReferencingObjects(Long attributeId, AttributeValue referencedValue, SortSpecification sort) 
		throws IfsException
	{
		clearInterrupt();
		verifyConnected();

		trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
			   "S_LibrarySession.DMGetArrayReferencingObjects" );

		// return object
		Vector vector = null;
		// Invoke the Reference Query method within a transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_Attribute attr = (S_Attribute)getSchemaObject(attributeId);

			// select from the attribute's defining class
			S_ClassObject co = attr.getDefiningClass();
			// Selection goes through the selector of the class that defines the attribute.
			S_LibraryObjectSelector sel = findSelectorInCache(co.getId());
			vector = sel.selectArrayReferencingObjects(referencedValue, attr.getId(), sort);

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			IfsException e2 = new IfsException(34001, e, this);
			abortTransaction(transaction, e2);
			throw e2;
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return vector;
	}

	//-------------------------------------------------------------------------
	//  Library Object Data
	//-------------------------------------------------------------------------
	/**
	 * Gets a library object's data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetLibraryObjectData(Long id, Long classId, String attrName,
			boolean selectFully) throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMgetLibraryObjectData");

		// return object
		S_LibraryObjectData data = null;

		// getLibraryObjectData starts its own transaction when needed.
		try
		{
			// Data found in the transaction cache, or faked, needs no transaction at all.
			data = getLibraryObjectData(id, classId, attrName, selectFully, false);
		}
		catch (IfsException e)
		{
			throw e;
		}
		catch ( Exception e )
		{
			S_LibraryService.throwUnexpectedException("S_LibrarySession.DMgetCompleteLibraryObjectData", e);
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a library object's data.
	 *
	 * @throw IfsException up!
	 */
	protected S_LibraryObjectData getLibraryObjectData(Long id, Long classId, String attrName,
			boolean selectFully, boolean inTransaction) throws IfsException
	{
		boolean selected = false;
		boolean faked    = false;

		S_LibraryObject lo = null;
		S_LibraryObjectData data = null;
		boolean isAdminDisc = isAdministrationDiscoverMode();

		Transaction transaction = null;
		S_LibraryObjectSelector sel = null;
		try
		{
			// look in the transaction cache first
			data = (S_LibraryObjectData)m_UncommittedLibraryObjectDataCache.find(id);

			// Order matters: uncommitted data wins over faked data, and both win over a database
			// select. classId must not be null.
			if (data == null
				&& (classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID)
					|| classId.equals(S_AttributeData.ATTRIBUTE_CLASSID)))
			{
				// Special case, deal with faked ClassObjectData.
				data = constructFakeLibraryObjectData(id, classId);
				// Faked data goes into the transaction cache, so the next lookup of this id finds
				// it there instead of building it again.
				if (data != null)
				{
					faked = true;
					// put into the transaction cache
					m_UncommittedLibraryObjectDataCache.put(id, data);
				}
			}

			if (data == null)
			{
				if (!inTransaction)
				{
					transaction = beginReadonlyTransaction();
				}
				sel = findSelectorInCache(classId);
				data = constructLibraryObjectData(sel, id);
				selected = true;
			}

			// reselect if the data is incomplete or lacks the requested attribute
			if (!faked
				&& ((selectFully && !data.isFullySelected()) ||
					(attrName != null && data.getAttribute(attrName, this) == null)))
			{
				// Reselects when a full select is asked for but the data is partial, or when the
				// named attribute is absent. Faked data is never reselected. A transaction opens
				// only if none was opened above and the caller holds none.
				if (!inTransaction && transaction == null)
				{
					transaction = beginReadonlyTransaction();
				}
				if (sel == null)
				{
					sel = findSelectorInCache(classId);
				}
				// Deleted objects are included. constructLibraryObjectData pushes the same mode
				// again, and each push has its own pop.
				pushFilterDeletedObjectsMode(false); // need to select deleted objects
				try
				{
					data = constructLibraryObjectData(sel, id);
				}
				finally
				{
					popSessionState();
				}
			}

			// Object accessiblity only matters if not discover_admin mode
			// and selected not coming from the cache.
			if (!faked && !selected &&
				!classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID) &&
				!classId.equals(S_AttributeData.ATTRIBUTE_CLASSID))
			{
				boolean accessible = true;

				if (!isAdminDisc)
				{
					// First look in cache.
					lo = (S_LibraryObject)m_LibraryObjectCache.find(id);
					if (lo == null)
					{
						// Object does not exist in the cache.
						// Get its class selector, if PublicObjectSelector
						// then check ACL.
						sel = findSelectorInCache(classId);
						if ( sel instanceof S_PublicObjectSelector )
						{
							// No object in cache. If the object is owned by
							// me access is allowed.
							AttributeValue av = data.getAttribute("OWNER", this);
							Long ownerId = av == null ? null : av.getLongObject(this);
							// The owner is allowed without further checks. A missing or null OWNER
							// counts as not owned.
							if (ownerId == null || !ownerId.equals(getUserId()))
							{
								if (!inTransaction)
								{
									transaction = beginReadonlyTransaction();
								}

								// Next, check Admin Group. If the current 
								// administration group is enabled then
								// see if the object is a member.
								boolean isAccessibleViaAdminGroup = false;
								S_AdministrationGroup groupEnabled = getGroupAdministrationMode();
								// Membership of the enabled administration group allows access
								// before the ACL is read. With no group mode, or a null
								// ADMINISTRATIONGROUP, the ACL decides.
								if (groupEnabled != null)
								{
									// Check the object's administration group property.
									av = data.getAttribute("ADMINISTRATIONGROUP", this);
									if (av != null && !av.isNullValue())
									{
										S_AdministrationGroup groupSetting =
											(S_AdministrationGroup)av.getDirectoryObject(this);
										isAccessibleViaAdminGroup =
											groupSetting.isMember(groupEnabled);
									}
								}
								if (!isAccessibleViaAdminGroup)
								{
									// Now do the standard ACL access check
									// for public objects. 
									pushSessionState(true, false);
									try
									{
										av = data.getAttribute("ACL", this);
										if (av != null)
										{
											S_AccessControlList acl =
												(S_AccessControlList)av.getPublicObject(this);
											Long userId = getUserId();
											// A null ACL object denies discovery.
											accessible = acl != null && acl.hasDiscoverAccess(userId);
										}
									}
									finally
									{
										popSessionState();
									}
								}
							}
						}
					}
				}
				// throw error if not accessible.
				if (!accessible)
				{
					// Thrown inside the try, so the finally aborts any transaction this method
					// opened.
					throw new IfsException(10200, this);
				}
			}

			// Makes sure a library object exists for the data, except for the ClassObject class id
			// itself and in discover-administration mode.
			if (lo == null
				&& !id.equals(S_ClassObjectData.CLASSOBJECT_CLASSID)
				&& !m_DiscoverAdministrationMode)
			{
				lo = getLibraryObject(data);
			}

			// Cleared after commit so the finally does not abort a completed transaction. When
			// inTransaction is true nothing is opened here and the caller's transaction is left
			// alone.
			if (transaction != null)
			{
				completeTransaction(transaction);
				transaction = null;
			}
		}
		finally
		{
			if (transaction != null)
			{
				abortTransaction(transaction);
			}
		}

		return data;
	}

	/**
	 * Gets a Fake Library Object's Data i.e. the schema descriptor of a
	 * ClassObject (eg, ID 92).
	 *
	 * @throw IfsException up!
	 */
	private S_LibraryObjectData constructFakeLibraryObjectData ( Long id,
																 Long classId ) throws IfsException
	{
		S_LibraryObjectData data = null;
		// Only ids 90 and 92 and the inclusive range 100 to 130 (31 ids) are faked. Any other id
		// returns null, so the caller selects from the database. id must not be null, since it is
		// unboxed.
		if ( id.longValue() == 90 ) // fake class ClassObject
		{
			data = new S_ClassObjectData(id, classId, new AttributeValue[0], false, this);
		}
		else if ( id.longValue() == 92 ) // fake class Attribute
		{
			data = new S_ClassObjectData(id, classId, new AttributeValue[0], false, this);
		}
		else if ( id >= 100 && id <= 130 ) // fake attributes
		{
			data = new S_AttributeData(id, classId, new AttributeValue[0], false, this);
		}
		return data;
	}

	/**
	 * Selects a library object's data by id, including deleted objects.
	 *
	 * @throw IfsException up!
	 */
	protected S_LibraryObjectData constructLibraryObjectData ( S_LibraryObjectSelector sel,
															   Long id ) throws IfsException
	{
		S_LibraryObjectData lod = null;

		// we need to get deleted objects back
		pushFilterDeletedObjectsMode(false);
		// The deleted-objects filter is off for this select, and the finally pops it even when the
		// select fails.
		try
		{
			lod = sel.selectObjectById(id);
		}
		finally
		{
			popSessionState();
		}
		return lod;
	}

	/**
	 * Gets a Public Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetPublicObjectData(Long id) throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMgetPublicObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getPublicObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetPublicObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a System Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetSystemObjectData(Long id)
		throws IfsException
	{

		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMgetSystemObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getSystemObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetSystemObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a Schema Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetSchemaObjectData(Long id)
		throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMgetSchemaObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getSchemaObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetSchemaObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	//-------------------------------------------------------------------------
	//  Utility methods
	//-------------------------------------------------------------------------
	/**
	 * Gets an objects data for a set of objects.
	 *
	 * @throw IfsException up!
	 */
	public Vector getLibraryObjectDataVector(S_LibraryObject[] objects)
		throws IfsException
	{
		// A null array gives an empty vector. Elements must not be null.
		int length = objects == null ? 0 : objects.length;
		Vector v = new Vector(length);
		for ( int i = 0; i < length; i++ )
		{
			S_LibraryObjectData data = objects[i].getData();
			v.addElement(data);
		}

		return v;
	}

	/**
	 * Get the object from the cache, or force the data to be retrieved.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(Long id, Long classId)
		throws IfsException
	{
		// search the cache
		S_LibraryObject obj = (S_LibraryObject)m_LibraryObjectCache.find(id);

		// if it was not in the cache, go to the DB
		if (obj == null)
		{
			// Runs in the caller's transaction. inTransaction true stops the helper from opening
			// one.
			S_LibraryObjectData data = getLibraryObjectData(id, classId, null, false, true);
			
			// fetching the data may already have cached the object
			obj = (S_LibraryObject)m_LibraryObjectCache.find(id);
			if (obj == null)
			{
				// construct a new LibraryObject using the data
				obj = constructLibraryObject(data);
			}
		}
		return obj;
	}
	
	/**
	 * Get the object from the cache, or force the data to be retrieved.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(Long id, String className)
		throws IfsException
	{
		S_ClassObject co = getClassObjectByName(className);
		Long classId = co.getId();
		return getLibraryObject(id, classId);
	}

	/**
	 * Get the object from the cache, or construct a new one if required.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(S_LibraryObjectData data)
		throws IfsException
	{
		// The cache is keyed by id, so an object already cached is returned and the passed data is
		// not used.
		Long id = data.getId();

		// search the cache
		S_LibraryObject obj = (S_LibraryObject)m_LibraryObjectCache.find(id);

		// if it was not in the cache
		if (obj == null)
		{
			// construct a new LibraryObject using the data
			obj = constructLibraryObject(data);
		}
		return obj;
	}


	/**
	 * Construct a set of library objects for a given set of data.
	 *
	 * @return an array of S_LibraryObject objects.
	 * @throw IfsException up!
	 */
	public S_LibraryObject[] getLibraryObjects(Vector vData) throws IfsException
	{
		S_LibraryObject[] objs = null;

		int length = vData == null ? 0 : vData.size();
		// Null or empty input returns null, not an empty array, so callers must check for null.
		if ( length > 0 )
		{
			objs = new S_LibraryObject[length];
			int i = 0;
			// i advances with the enumeration, so objs keeps the vector's order.
			for ( Enumeration e = vData.elements(); e.hasMoreElements(); i++ )
			{
				S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
				objs[i] = getLibraryObject(data);
			}
		}

		return objs;
	}

	/**
	 * Get a public object for a particular id from the cache.
	 *
	 * @return the public object with the given id.
	 * @throw IfsException up!
	 */
	public S_PublicObject getPublicObject(Long id, Long classId)
		throws IfsException
	{
		// Get the base object.
		S_LibraryObject obj = getLibraryObject(id, classId);
		return verifyPublicObject(obj);
	}


/**
 * Server side of a library session. It fetches library objects by id and class, checks their kind,
 * and creates, imports, updates and frees them. Each DM method runs in its own transaction and
 * always flushes queued events in its finally block.
 */


public S_PublicObject getPublicObject(Long id) throws IfsException
{
	// Resolved once per session from the class object collection by upper-case name. Later calls
	// reuse the cached id.
	if (m_PublicObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("PUBLICOBJECT");
		m_PublicObjectClassId = co.getId();
	}

	// The lookup may return any library object. Passing it to verifyPublicObject turns a wrong
	// type into error 30003.
	S_LibraryObject obj  = getLibraryObject(id, m_PublicObjectClassId);

	return verifyPublicObject(obj);
}

/**
 * Returns a S_SystemObject for the given unique ID.
 *
 * @return S_SystemObject for the given unique ID.
 *
 * @exception IfsException thrown if S_LibraryObject exists but is not a
 * S_SystemObject or if S_LibraryObject does not exist in the library.
 */
public S_SystemObject getSystemObject(Long id, Long classId) throws IfsException
{
	// With an explicit class id there is no lazy lookup. The object still has to be an
	// S_SystemObject or the call fails with 30003.
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifySystemObject(obj);
}

public S_SystemObject getSystemObject(Long id) throws IfsException
{
	// Same lazy, per-session resolution of the class id as in getPublicObject.
	if (m_SystemObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("SYSTEMOBJECT");
		m_SystemObjectClassId = co.getId();
	}

	S_LibraryObject obj  = getLibraryObject(id, m_SystemObjectClassId);

	return verifySystemObject(obj);
}


public S_SchemaObject getSchemaObject(Long id, Long classId) throws IfsException
{
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifySchemaObject(obj);
}

public S_SchemaObject getSchemaObject(Long id) throws IfsException
{
	if (m_SchemaObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("SCHEMAOBJECT");
		m_SchemaObjectClassId = co.getId();
	}
	
	S_LibraryObject obj = getLibraryObject(id, m_SchemaObjectClassId);

	return verifySchemaObject(obj);
}

public S_DirectoryObject getDirectoryObject(Long id, Long classId) throws IfsException
{
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifyDirectoryObject(obj);
}

public S_DirectoryObject getDirectoryObject(Long id) throws IfsException
{
	if (m_DirectoryObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("DIRECTORYOBJECT");
		m_DirectoryObjectClassId = co.getId();
	}
	
	S_LibraryObject obj = getLibraryObject(id, m_DirectoryObjectClassId);
	
	return verifyDirectoryObject(obj);
}


/**
 * Returns the PublicObjectInterface object for the given ID.
 *
 * @param id the unique ID for a S_PublicObject.
 * @return the S_PublicObject for the given ID.
 * @exception IfsException thrown if S_PublicObject is not in the library.
 */
public PublicObjectInterface getPublicObjectInterface(Long id)
		throws IfsException
{
	return getPublicObject(id);
}

/**
 * Returns an array of PublicObjectInterface objects for the given
 * ids.  Entries for null or unknown IDs are left null.
 *
 * @param ids an array of unique ID for a S_PublicObject.
 * @return the S_PublicObject instances for the given IDs.
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public PublicObjectInterface [] getPublicObjectInterfaces (Long [] ids)
		throws IfsException
{
	PublicObjectInterface[] pos = null;

	if (ids != null)
	{
		int l = ids.length;
		// The runtime type is S_PublicObject[], so only S_PublicObject instances can be stored
		// here. A null ids array returns null, and an empty one returns an empty array.
		pos = new S_PublicObject [l];

		for (int i = 0; i < l; i++)
		{
			// Only error 10201 is swallowed, and any other IfsException ends the whole call. For
			// example, ids {5, null, 9} with 9 unknown gives {object 5, null, null}.
			try
			{
				Long id = ids [i];
				if (id == null)
					pos [i] = null;
				else
					pos [i] = getPublicObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return pos;
}


/**
 * Returns a SystemObjectInterface instance for the given unique ID.
 *
 * @param id the unique identifier of the S_SystemObject.
 *
 * @return SystemObjectInterface instance for the given unique ID.
 *
 * @exception IfsException thrown if S_SystemObject is not in the library.
 */
public SystemObjectInterface getSystemObjectInterface(Long id)
	throws IfsException
{
	return getSystemObject(id);
}

/**
 * Returns an array of S_SystemObject objects for the given
 * ids.  Entries for null or unknown IDs are left null.
 *
 * @param ids the unique IDs for S_SystemObjects.
 *
 * @return the S_SystemObject instances for the given IDs.
 *
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public SystemObjectInterface [] getSystemObjectInterfaces (Long [] ids)
	throws IfsException
{
	SystemObjectInterface[] sos = null;

	if (ids != null)
	{
		int l = ids.length;
		sos = new S_SystemObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					sos [i] = null;
				else
					sos [i] = getSystemObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return sos;
}


/**
 * Returns a SchemaObjectInterface instance for the given unique ID.
 *
 * @param id the unique identifier of the S_SchemaObject.
 *
 * @return S_SchemaObject for the given unique ID.
 *
 * @exception IfsException thrown if S_SchemaObject is not in the library.
 */
public SchemaObjectInterface getSchemaObjectInterface(Long id)
	throws IfsException
{
	return getSchemaObject(id);
}

/**
 * Returns an array of SchemaObjectInterface objects for the given ids.
 * Entries for null or unknown IDs are left null.
 *
 * @param ids the unique ID for a S_SchemaObject or null.
 *
 * @return an array of SchemaObjectInterface instances.
 *
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public SchemaObjectInterface [] getSchemaObjectInterfaces (Long [] ids)
	throws IfsException
{
	SchemaObjectInterface[] kos = null;

	if (ids != null)
	{
		int l = ids.length;
		kos = new S_SchemaObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					kos [i] = null;
				else
					kos [i] = getSchemaObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return kos;
}


//////////////////////////////////////////////////////////////////////////////////////////////
//
//				D I R E C T O R Y  O B J E C T  I N T E R F A C E  M E T H O D S
//
//////////////////////////////////////////////////////////////////////////////////////////////


/**
 * Returns the directory object with the given ID.
 *
 * @param id the unique ID for a S_DirectoryObject.
 * @return the S_DirectoryObject for the given ID.
 * @exception IfsException thrown if S_DirectoryObject is not in the library.
 */
public DirectoryObjectInterface getDirectoryObjectInterface(Long id)
		throws IfsException
{
	// The lookup goes through the public-object class id and verifyPublicObject, then casts the
	// result to DirectoryObjectInterface.
	return (DirectoryObjectInterface) getPublicObject(id);
}

/**
 * Returns an array of DirectoryObject instances for the given ids.
 * Entries for null or unknown IDs are left null.
 *
 * @param ids an array of IDs or null.
 * @return the S_DirectoryObject instances for the given IDs.
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public DirectoryObjectInterface [] getDirectoryObjectInterfaces (Long [] ids)
		throws IfsException
{
	DirectoryObjectInterface[] dos = null;

	if (ids != null)
	{
		int l = ids.length;
		// The array's runtime type is S_DirectoryObject[]. Storing any DirectoryObjectInterface
		// that is not an S_DirectoryObject would throw ArrayStoreException.
		dos = new S_DirectoryObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					dos [i] = null;
				else
					dos [i] = getDirectoryObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return dos;
}
////////////////////////////////////////////////////////////////////////



protected S_PublicObject verifyPublicObject(S_LibraryObject obj) throws IfsException
{
	// instanceof is false for null, so a null object is also rejected with 30003.
	if (!(obj instanceof S_PublicObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-01}" },
			this) ;

	return (S_PublicObject)obj;
}

protected S_SystemObject verifySystemObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_SystemObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-02}" },
			this) ;

	return (S_SystemObject)obj;
}


protected S_SchemaObject verifySchemaObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_SchemaObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-03}" },
			this) ;

	return (S_SchemaObject)obj;
}

protected S_DirectoryObject verifyDirectoryObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_DirectoryObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-04}" },
			this) ;

	return (S_DirectoryObject)obj;
}



///////////////////////////////////////////////////////////////////////////////
//
//  C R E A T E   M E T H O D S
//
///////////////////////////////////////////////////////////////////////////////

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */
 public S_LibraryObjectData DMNewPublicObject(S_LibraryObjectDefinition def) throws IfsException
{
	// The interrupt is cleared and the connection verified before a transaction is begun, so a
	// disconnected session never opens one.
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewPublicObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_PublicObject obj = newPublicObject(def);

		data = obj.getData();

		// The audit entry is added before completeTransaction, so it commits or aborts together
		// with the new object.
		obj.addAuditEntry(2L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewPublicObject");
	}
    finally
    {
		// Runs on success and on failure alike: tick the service event exchanger, process queued
		// events, release them to the client, then stamp the operation time.
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */

 public S_LibraryObjectData DMNewSystemObject(S_LibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewSystemObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
		// The mode check sits inside the try, so a refusal aborts the transaction already begun
		// rather than leaving it open.
		verifyAdministrationMode();

S_SystemObject obj = newSystemObject(def);

		data = obj.getData();

		obj.addAuditEntry(4L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewSystemObject");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */

 public S_LibraryObjectData DMNewSchemaObject(S_LibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewSchemaObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_SchemaObject obj = newSchemaObject(def);

		data = obj.getData();

		obj.addAuditEntry(3L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		// Unlike the other DM methods, abort is called without the exception. If the abort fails,
		// the transaction is completed instead so it does not stay open. Failures of both are
		// swallowed so that the original exception e is the one rethrown.
		try
		{
			abortTransaction(transaction);
		}
		catch (Exception e2)
		{
			try
			{
				completeTransaction(transaction);
			}
			catch (Exception e3)
			{
			}
		}
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewSchemaObject");
	}
	finally
	{
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
	}

	return data;
}

 public S_LibraryObjectData DMImportLibraryObject(S_ExportedLibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMImportLibraryObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_LibraryObject obj = importLibraryObject(def);

		data = obj.getData();

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMImportLibraryObject");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

 public void DMPostImportLibraryObject(Long id, Long classId) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMPostImportLibraryObject");

	Transaction transaction = beginTransaction();

	try
	{
		// Post-import processing requires administration mode. The plain import in
		// DMImportLibraryObject does not check it and writes no audit entry.
		verifyAdministrationMode();

S_LibraryObject obj = getLibraryObject(id, classId);

		// The object is loaded with the caller's class id. Any IfsException from postImport aborts
		// the transaction.
		obj.postImport();

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMPostImportLibraryObject");
	}
	finally
	{
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
	}
}



/**
 * Returns a new S_LibraryObject imported from the given definition.
 *
 * @param edef S_ExportedLibraryObjectDefinition for the object.
 * @exception IfsException thrown if failure occurs creating library object
 */
protected S_LibraryObject importLibraryObject(S_ExportedLibraryObjectDefinition edef)
		throws IfsException
{
	S_LibraryObject obj = null;

	// Every failure, including an IfsException from the constructor or importInstance, is
	// rewrapped as 30002 with the original as cause.
	try
	{
		Long classId = edef.getClassId();
		obj = constructLibraryObject(classId);
		obj.importInstance(edef);
		return obj;
	}
	catch (Exception e)
	{
		throw new IfsException(30002, e, this);
	}
}

protected S_LibraryObject newLibraryObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newLibraryObject(null, def);
}

protected S_LibraryObject newLibraryObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = null;

	// As with import, any exception, an IfsException included, surfaces as 30002 with the original
	// as cause.
	try
	{
		Long classId = def.getClassId();
		obj = constructLibraryObject(classId);
		obj.createInstance(opState, def);
		return obj;
	}
	catch (Exception e)
	{
		throw new IfsException(30002, e, this);
	}
}

/**
 * Returns the S_PublicObject for the given definition.
 *
 * @param def S_LibraryObjectDefinition for the public object.
 * @exception IfsException thrown if failure occurs creating public object
 */
public S_PublicObject newPublicObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newPublicObject(null,def);
}

/**
 * Returns the S_PublicObject for the given definition.
 *
 * @param def S_LibraryObjectDefinition for the public object.
 * @exception IfsException thrown if failure occurs creating public object
 */
public S_PublicObject newPublicObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	// The type check runs after createInstance. A definition of the wrong class is therefore
	// created first and only then rejected with 30003, leaving the enclosing transaction to undo
	// it.
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifyPublicObject(obj);
}

public S_SystemObject newSystemObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newSystemObject(null,def);
}

public S_SystemObject newSystemObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifySystemObject(obj);
}


public S_SchemaObject newSchemaObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newSchemaObject(null,def);
}

public S_SchemaObject newSchemaObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifySchemaObject(obj);
}

public AttributeValue createPublicObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
{
Long classId = sdef.getClassId();

// Here the type is checked before createInstance, so a wrong class is rejected before anything is
// created. The returned value is built from the definition's id, not from obj.
S_LibraryObject obj = constructLibraryObject(classId);

	verifyPublicObject(obj);

	obj.createInstance(opState, sdef);

// The value is built from the definition's id, not from obj, and the same pattern holds for the
// system and schema variants.
AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 11);

	return av;
}

protected AttributeValue createVersionedPublicObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifyPublicObject(obj);

	// Determine if the object is versionable
	if (!((S_PublicObject)obj).isVersionable())
	{

		// If not versionable, throw an error naming the class
		S_SchemaObject classObj = getSchemaObject(classId);
		String className = classObj == null ? null : classObj.getName();
		throw new IfsException(30612, new Object [] { className });

}
		
		
	obj.createInstance(opState, sdef);

AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 11);

	return av;
}



public AttributeValue createSystemObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef)
		throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifySystemObject(obj);

	obj.createInstance(opState, sdef);

AttributeValue av =
	AttributeValue.newAttributeValue(sdef.getId(), 10);

	return av;
}

public AttributeValue createSchemaObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef)
		throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifySchemaObject(obj);

	obj.createInstance(opState, sdef);

AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 9);

	return av;
}



/**
 * Constructs and returns an S_LibraryObject of the class specified in S_LibraryObjectData.
 *
 * @param data S_LibraryObjectData that has been selected from the database for a library object. 
 * @return an S_LibraryObject constructed based on the S_LibraryObjectData.
 *
 */
protected S_LibraryObject constructLibraryObject(S_LibraryObjectData data)
	throws IfsException
{
// A null data yields null, without a class lookup and without touching the cache.
S_LibraryObject obj = null;

    if (data == null) 
    {
       return obj;
    }

Long class_id = data.getClassId();

	S_ClassObjectData clssdata = (S_ClassObjectData)
	getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, false);

// The class path is read before the constructor call so that every failure below can name it in
// the 21002 error.
String server_path = clssdata.getServerClassPath(this);

Object [] initArgs = new Object[2];

	initArgs[0] = this;
	initArgs[1] = data;

	try
	{
 
	Constructor constructorId =
			clssdata.getServerConstructor(this);
		obj = (S_LibraryObject)constructorId.newInstance(initArgs);
	}
	catch (InvocationTargetException e)
	{
		// The constructor's own exception is not kept as the cause. Only the server class path and
		// a detail key reach the 21002 error.
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-02}"}, this);
		}
	catch (InstantiationException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-04}"}, this);
	}
	catch (IllegalAccessException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-05}"}, this);
	}

		// Only objects built from stored data are cached, keyed by the object id from data. The
		// put happens after construction succeeds, so a failed constructor leaves no entry. In
		// discover administration mode nothing is cached.
		if (!m_DiscoverAdministrationMode)
	m_LibraryObjectCache.put(data.getId(), obj);

	return obj;
}

/**
 * Builds an empty instance for creation with the (session, class id) constructor. Unlike the data
 * overload, the result is not put in the library object cache.
 */
protected S_LibraryObject constructLibraryObject(Long class_id)
throws IfsException
{
S_LibraryObject obj = null;

	S_ClassObjectData clssdata = (S_ClassObjectData)
		getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, true);

String server_path = clssdata.getServerClassPath(this);


Object [] initArgs = new Object[2];

	initArgs[0] = this;
	initArgs[1] = class_id;

	try
	{
		Constructor constructorId =
			clssdata.getServerConstructorForCreate(this);
		obj = (S_LibraryObject)constructorId.newInstance(initArgs);
		return obj;
	}
	catch (InvocationTargetException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-02}"}, this);
	}
	catch (InstantiationException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-04}"}, this);
	}
	catch (IllegalAccessException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-05}"}, this);
	}
}



/////////////////////////////////////////////////////////////////////////////////
//                                                                             //
//            U P D A T E   M E T H O D S                                      //
//                                                                             //
/////////////////////////////////////////////////////////////////////////////////

/**
 * Update the library object with the specified attribute values.
 *
 * @param id the unique identifier for the LibraryObject to be updated.
 * @param classId the class id for the LibraryObject to be updated.
 * @param def S_LibraryObjectDefinition, a collection of attribute values which
 * indicate the changes to be made.
 *
 * @exception IfsException thrown if updates fail.
 */
public S_LibraryObjectDefinition DMSetAttributes(Long id, Long classId, S_LibraryObjectDefinition def)
	throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMSetAttributes");

	Transaction transaction = beginTransaction();

	try
	{
S_LibraryObject obj = getLibraryObject(id,classId);

		// Objects that are not public objects may only be changed in administration mode. The
		// refusal is rewrapped as 30039 for schema objects and 30040 for all others, keeping the
		// mode error as cause.
		if (!(obj instanceof S_PublicObject))
		{
			try
			{
				verifyAdministrationMode();
			}
		catch (IfsException e)
		{
		int errcode = (obj instanceof S_SchemaObject) ? 30039 : 30040;

			throw new IfsException(errcode, e, this);
		}
		}

		obj.setAttributes(def);

		AttributeValue[] av = def.getAttributes();

		// One audit entry is written per attribute in the definition, after setAttributes has
		// succeeded. If setAttributes throws, no entries are written.
		for (int i = 0; i < av.length; i++)
		{
			obj.addAuditEntry(22L,
				new Object[] {av[i].getName(), obj.getName(), obj.getId()});
		}

		completeTransaction(transaction);
		return def;
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMSetAttributes");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	// Reached only when the generic Exception branch returns without throwing, since the success
	// path returns at 1001 and the IfsException branch rethrows. The same definition object passed
	// in is handed back.
	return def;
}

////////////////////////////////////////////////////////////////////////////
//                                                                        //
//            F R E E   M E T H O D S                                     //
//                                                                        //
////////////////////////////////////////////////////////////////////////////

/**
 * Free the library object with the given ID.
 *
 * @param id the unique identifier of the library object to be freed.
 * @param classId the class id of the library object to be freed.
 * @param def S_LibraryObjectDefinition passed on to the free operation.
 *
 * @exception IfsException if there was a failure to free sent library object.
 */
public void DMFree(Long id, Long classId, S_LibraryObjectDefinition def)
throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMFree");

Transaction transaction = beginTransaction();

	try
{
	S_LibraryObject obj = getLibraryObject(id,classId);

	// As in DMSetAttributes, non-public objects need administration mode. The refusal becomes
	// 30031 for schema objects and 30032 for others.
	if (!(obj instanceof S_PublicObject))
	{
		try
		{
			verifyAdministrationMode();
		}
		catch (IfsException e)
		{
			int errcode =
				(obj instanceof S_SchemaObject) ?
				30031 :
				30032;

			throw new IfsException(errcode, e, this);
		}
	}

	// The audit entry is taken from the object before free runs. It is part of the same
	// transaction, so an abort discards it as well.
	obj.addAuditEntry(12L,
		new Object[] {obj.getClassName(), obj.getName(), obj.getId()});

	obj.free(null,def);

	completeTransaction(transaction);
}
catch (IfsException e)
{
	abortTransaction(transaction, e);
	throw e;
}
catch (Exception e)
{
	rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFree");
}
finally
{
	m_ServiceEventExchanger.tick();

			processQueuedEvents();
    		releaseQueuedEventsToClient();

	setLastOperationTime();
}
}

     /**
     * Renders a library object into a ContentStreamSerializer, either as a reader
     * or as a stream.
     *
     * @param objectId   Object to be rendered.
     * @param classId    Class id of object.
     * @param argType    Renderer type.
     * @param argName    Renderer name.
     * @param renderArgs Renderer options.
     * @param isReader   true: the object is rendered as a Reader, false: as an InputStream.
     */

    public ContentStreamSerializer DMRender(
            Long objectId,
            Long classId,
            String argType,
            String argName,
            Hashtable renderArgs,
            boolean isReader)
            throws IfsException {

        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRender");

        ContentStreamSerializer ic = null;

        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);

            ic = DMNewContentStreamSerializer();

            if (isReader) {
                Reader theReader = object.renderAsReader(argType, argName, renderArgs);
                ic.setContentReader(theReader);
            }
            else {
                InputStream theInputStream = object.renderAsStream(argType, argName, renderArgs);
                ic.setContentStream(theInputStream);
            }
            completeTransaction(trans);
        }
        catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        }
        catch (Exception e) {
            IfsException e2 = new IfsException(30110, e, this);
            abortTransaction(trans, e2);
            throw e2;
		}
        finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return ic;
    }

    /**
     * Renders a library object as RandomAccessContentInterface.
     *
     * @param objectId   Object to be rendered.
     * @param classId    Class id of object.
     * @param argType    Renderer type.
     * @param argName    Renderer name.
     * @param isEditable Whether the content is writeable.
     * @param renderArgs Renderer options.
     */

    public RandomAccessContentInterface DMRenderAsRandomAccessContent(
            Long objectId,
            Long classId,
            String argType,
            String argName,
            boolean isEditable,
            Hashtable renderArgs)
            throws IfsException {

        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRender");

        RandomAccessContentInterface rc = null;

        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);
            rc = object.renderAsRandomAccessContent(argType, argName, isEditable, renderArgs);

            completeTransaction(trans);
        }
        catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        }
        catch (Exception e) {
            IfsException e2 = new IfsException(30110, e, this);
            abortTransaction(trans, e2);
            throw e2;
	}
        finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return rc;
    }

  /**
   * Copies the given library object and returns an S_LibraryObjectData for the copy.
   *
   * @param objectId Library object id.
   * @param classId Class id of the object.
   * @param objectDef Definition used for the copy.
   */
    public S_LibraryObjectData DMCopyLibraryObject(Long objectId, Long classId, S_LibraryObjectDefinition objectDef) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCopyLibraryObject");

        S_LibraryObjectData data = null;
        Transaction trans = beginTransaction();
        try {
            S_LibraryObject object = getLibraryObject(objectId, classId);
            S_LibraryObject copiedObject = object.copy(null, objectDef);

            // return object data for copied object.
            data = copiedObject.getData();

            // add audit entry
            object.addAuditEntry(10L,
                        new Object[] {copiedObject.getName(), object.getId(), copiedObject.getId()});

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMCopyLibraryObject");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return data;
    }

    /**
     * Creates an S_LibraryObjectDefinition from the library object found for the specified id and class.
     *
     * @param objectId Library object id.
     */
    public S_LibraryObjectDefinition DMGetSLibraryObjectDefinition(Long objectId, Long classId) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetSLibraryObjectDefinition");

        Transaction trans = beginReadonlyTransaction();
        S_LibraryObjectDefinition odef = null;
        try {
            // Get library object
            S_LibraryObject object = getLibraryObject(objectId, classId);

            // Get the object definition.
            odef = object.getDefinition();

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetSLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return odef;
    }

    /**
     * Creates an S_ExportedLibraryObjectDefinition from the library object found for the specified id and class.
     *
     * @param objectId Library object id.
     */
    public S_ExportedLibraryObjectDefinition DMGetExportedLibraryObjectDefinition(Long objectId, Long classId) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");

        Transaction trans = beginReadonlyTransaction();
        S_ExportedLibraryObjectDefinition odef = null;
        try {
            // Get library object
            S_LibraryObject object = getLibraryObject(objectId, classId);

            // Get the exported object definition.
            odef = object.getExportedDefinition();

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return odef;
    }


  /**
   * Gets an equivalent library object.
   *
   * @param def S_ExportedLibraryObjectDefinition
   */
    public S_LibraryObjectData DMGetEquivalentLibraryObject(S_ExportedLibraryObjectDefinition def) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetEquivalentLibraryObject");

        Transaction trans = beginReadonlyTransaction();
        S_LibraryObjectData equivalentData = null;
        try {

            Long classId = def.getClassId();
            S_LibraryObject object = constructLibraryObject(classId);
            S_LibraryObject equivalentObject = object.getEquivalentLibraryObject(def);

            equivalentData = (equivalentObject == null) ? null : equivalentObject.getData();
            completeTransaction(trans);

        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetExportedLibraryObjectDefinition");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return equivalentData;
    }




   /**
     * Returns a number of new object Ids.
     *
     * @param numberOfIds The number of new Ids to get.
     */
    public Long[] DMGetIdsForNewObjects (int numberOfIds) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetIdsForNewObjects");

        Transaction trans = beginReadonlyTransaction();
        Long ids[] = null;
        try {
            if (numberOfIds >= 0) {
                ids = new Long[numberOfIds];
                for (int i = 0; i < numberOfIds; i++)
                    ids[i] = getIdForNewObject(null);
            }
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetIdsForNewObjects");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return ids;
    }

    /*
     * Return the class object with the given id.
     */

    protected final S_ClassObject getClassObject(Long classid) throws IfsException {
        S_ClassObject co =
                (S_ClassObject) getSchemaObject(classid, S_ClassObjectData.CLASSOBJECT_CLASSID);
        return co;
    }

    /*
     * Return the name of the class with the given id, or null if non existent.
     */

    protected final String getClassName(Long classid) throws IfsException {
        S_ClassObject co = getClassObject(classid);
        return (co == null) ? null : co.getName();
    }

    /**
    * Returns whether instances of a class should be treated as versionable objects.
    * @param classId the class of which you want to know if its instances are versionable
    */
    public boolean DMIsInstanceOfClassVersionable(Long classId) throws IfsException {
        clearInterrupt();
         verifyConnected();
         trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIsInstanceOfClassVersionable");

         boolean isVersionable = false;
         try {
            isVersionable = isInstanceOfClassVersionable(classId);
         } catch (IfsException e) {
             throw e;
         } catch(Exception e){
             S_LibraryService.throwUnexpectedException("S_LibrarySession.DMIsVersionable", e);
         } finally {
             m_ServiceEventExchanger.tick();
             processQueuedEvents();
             releaseQueuedEventsToClient();
             setLastOperationTime();
         }
         return isVersionable;
     }

     protected boolean isInstanceOfClassVersionable(Long classId) throws IfsException {
        boolean isVersionable = false;

        S_LibraryObject object = constructLibraryObject(classId);
        if(object instanceof S_PublicObject) {
            isVersionable = ((S_PublicObject)object).isVersionable();
        }

        return isVersionable;
     }

   /**
    * Adds an attribute to the specified ClassObject
    *
    * @param classId The class to which the attribute will be added.
    * @param attributeDef The definition of the attribute, containing the attribute name and the type.
    */
    public Long DMAddAttributeToClassObject (Long classId, S_LibraryObjectDefinition attributeDef) throws IfsException{
        //clear interrupt
        Long attributeId = null;
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddAttributeToClassObject");
        Transaction trans = beginTransaction();

        try {
            //get the SClassObject
            S_ClassObject clazz = (S_ClassObject)getSchemaObject(classId);
            S_Attribute attribute = clazz.addAttribute(attributeDef);
            attributeId = attribute.getId();
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch (Exception e) {
            IfsException e2 = new IfsException(30820, e);
            abortTransaction(trans, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return attributeId;
    }

   /**
    * Removes a specified Attribute from its ClassObject
    *
    * @param attributeId The attribute that will be removed.
    */
    public void DMRemoveAttributeFromClassObject (Long attributeId) throws IfsException {
        //clear interrupt
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveAttributeFromClassObject");
        Transaction trans = beginTransaction();

        try {
            //get the attribute and its SClassObject
            S_Attribute attribute = (S_Attribute)getSchemaObject(attributeId);
            AttributeValue av = attribute.getAttribute("CLASS");
            S_ClassObject clazz = (S_ClassObject) av.getSchemaObject(this);
            clazz.removeAttribute(attribute);
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch (Exception e) {
            IfsException e2 = new IfsException(30821, e);
            abortTransaction(trans, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

  /**
   * Gets the attribute "sortname" for an Attribute.
   *
   * @param classname Class containing the attribute.
   * @param attributename Name of the attribute.
   */
    public String getAttributeSortName(String classname, String attributename) throws IfsException {
        String s = null;
        try {
            Collection coll = getClassObjectCollection();
            // Find the correct class object
            S_ClassObject cobj = (S_ClassObject) coll.getItems(classname);
            //then the attribute
            S_Attribute aobj = cobj.getEffectiveClassAttributes(attributename);
	     if (aobj == null)
	         throw new IfsException(10407, new Object[] { attributename }, this);
            //then the attributedata
            S_AttributeData data = (S_AttributeData) aobj.getData();
            //then the database object name
            s = data.getDatabaseObjectName(this);
        } catch (Exception e) {
            throw new IfsException(10417, new Object[]{classname, attributename}, e, this);
        }
        return s;
    }

    protected S_Attribute getDirectoryGroupAllMembersAttribute() throws IfsException {
         if (m_DirectoryGroupAllMembersAttribute == null) {
             S_ClassObject clss = getClassObjectByName("DIRECTORYGROUP");
             m_DirectoryGroupAllMembersAttribute = clss.getExtendedClassAttributes("ALLMEMBERS");
        }
        return m_DirectoryGroupAllMembersAttribute;
    }

   /**
    * Retrieves detailed information about an SClassObject's attributes.
    *
    * @param classId Id of the class object we want to retrieve.
    */
    public S_ClassObjectData DMGetResolvedClassObjectData (Long classId) throws IfsException {
        //clear interrupt
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetResolvedClassObjectData");

        S_ClassObjectData classData = null;
        Transaction trans = beginTransaction();
        try {
            // Get the raw data
            classData = (S_ClassObjectData)getLibraryObjectData(
                                                  classId,
                                                 //classId
                                                 S_ClassObjectData.CLASSOBJECT_CLASSID,
                                                 //attributeName
                                                 null,
                                                 //selectFully
                                                 true,
                                                 //inTransaction
                                                 true);
            //enrich the S_ClassObjectData with the Database Object Names
            classData.getEffectiveClassAttributeData(this);

            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetResolvedClassObjectData");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return classData;
    }

    /**
    * Returns whether an object is versionable, i.e. whether the object participates in versioning
    * or not.
    * @param objectId id of the public object
    * @param classId class id of the object
    */
    public boolean DMIsVersionable(Long objectId, Long classId) throws IfsException {
         clearInterrupt();
         verifyConnected();
         trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIsVersionable");

         boolean isVersionable = false;
         try {
             S_PublicObject object = (S_PublicObject) getLibraryObject(objectId,classId);
             isVersionable = object.isVersionable();
         } catch (IfsException e) {
             throw e;
         } catch(Exception e){
             S_LibraryService.throwUnexpectedException("S_LibrarySession.DMIsVersionable", e);
         } finally {
             m_ServiceEventExchanger.tick();
             processQueuedEvents();
             releaseQueuedEventsToClient();
             setLastOperationTime();
         }
         return isVersionable;
     }

  /**
   * Deletes a public object.
   *
   * @param objectId Object id of object to be deleted.
   * @param filter Definition passed to the delete.
   */
    public void DMDelete(Long objectId, Long classId, S_LibraryObjectDefinition filter) throws IfsException {
    	clearInterrupt();    
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMVersionNumber");
        Transaction trans = beginTransaction();
        try
        {
            S_PublicObject pobj = (S_PublicObject) getLibraryObject(objectId, classId);
            pobj.addAuditEntry(11L, new Object[] {pobj.getName(), pobj.getId()});
            pobj.delete(null,filter);
            completeTransaction(trans);
        }
        catch (IfsException ife)
        {
            IfsException ie = new IfsException(30615, ife);
            abortTransaction(trans, ie);
            throw ie;
        }
        catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMDelete");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

  /**
   * Undeletes a public object.
   *
   * @param objectId Object id of object to be undeleted.
   * @param filter Definition passed to the undelete.
   */
  public void DMUndelete(Long objectId, Long classId, S_LibraryObjectDefinition filter) throws IfsException {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMUndelete");

    Transaction trans = beginTransaction();

    try {
    	pushFilterDeletedObjectsMode(false);
        try {
            S_PublicObject pobj = (S_PublicObject) getLibraryObject(objectId, classId);
            pobj.undelete(null, filter);
            pobj.addAuditEntry(24L, new Object[] { pobj.getName(), pobj.getId() });
        } finally{
        	popSessionState();
        }

        completeTransaction(trans);

    } catch (IfsException e) {
        abortTransaction(trans,e);
        throw e;
    } catch(Exception e){
        rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMUndelete");
    } finally {
        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
    }
  }

    /**
     * creates a new S_Selector to select objects
     * of the specified classtype and filter options
     */
      protected S_Selector getWastebasketSelector(String classname, String filter, boolean recursive) throws IfsException {
        //add the delete clause of the user.
        Long userId = getUserId();
        String deleteClause = new String(" deletor = " + userId);
        //get the proper filter
        filter = LibraryQueryStatement.concatWhereClause(filter, deleteClause);
        //and create the selector
        S_Selector sel = new S_Selector(this, classname, filter);
        //set the mode.
        sel.setRecursiveSearch(recursive);
        //and return the selector
        return sel;
    }

    /**
     * Open a selector on the user's deleted objects. Return the data vector.
     */
     public Vector DMListWastebasketSelectorItems(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        //Make sure, that the session is fully initialized!
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMListWastebasketSelectorItems");
        Vector v = null;
        Transaction trans = beginReadonlyTransaction();
        try {
            v = listWastebasketSelectorItems(objectTypes, filter, recursive, ss);
            completeTransaction(trans);
            return v;
        } catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        }
    }

      //counterpart to above method in case we need to allow a selection
      //to function within an existing transaction.

      protected Vector listWastebasketSelectorItems(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        //Make sure, that the session is fully initialized!
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.listWastebasketSelectorItems");
        Vector v = null;
        try {
        	S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            //set the sort specification
            sel.setSortSpecification(ss);

            pushFilterDeletedObjectsMode(false);
            try {
                S_LibraryObject[] objs = sel.getItems();
                v = getLibraryObjectDataVector(objs);
            } finally{
            	popSessionState();
            }

        } catch (Exception e) {
            throw new IfsException(21021, e, this);
        }
        return v;
    }

  /**
   * Gets the count of wastebasket selector items.
   *
   * @param objectTypes Object type to be selected.
   * @param filter Filter by attribute list.
   * @param recursive If the search will be recursive.
   */
    public long DMGetWastebasketSelectorItemCount(String objectTypes, String filter, boolean recursive) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetWastebasketSelectorItemCount");

        long count = 0L;
        Transaction trans = beginReadonlyTransaction();
        try {
            S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            sel.setRecursiveSearch(recursive);
            pushFilterDeletedObjectsMode(false);
            try {
                count = sel.getItemCount();
            } finally{
            	popSessionState();
            }
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans,e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMGetWastebasketSelectorItemCount");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return count;
    }

  /**
   * Opens a wastebasket selector.
   *
   * @param objectTypes Object type to be selected.
   * @param filter Filter by attribute list.
   * @param recursive If the search will be recursive.
   * @param ss Sort specification.
   */
    public long DMOpenWastebasketSelector(String objectTypes, String filter, boolean recursive, SortSpecification ss) throws IfsException {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMOpenWastebasketSelector");
        long id = 0L;
        Transaction trans = beginReadonlyTransaction();
        try {
            S_Selector sel = getWastebasketSelector(objectTypes, filter, recursive);
            //set the sort specification
            sel.setSortSpecification(ss);
            pushFilterDeletedObjectsMode(false);
            try {
                sel.openItems();
            } finally{
            	popSessionState();
            }
            addSSelector(sel);
            id = sel.getId();
            completeTransaction(trans);
        } catch (IfsException e) {
            abortTransaction(trans, e);
            throw e;
        } catch(Exception e){
            rollbackAndThrowUnexpectedException(trans, e, "S_LibrarySession.DMOpenWastebasketSelector");
        } finally {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return id;
    }

  /**
   * Empty the wastebasket.
   */
    public void DMEmptyWastebasket() throws IfsException {
        clearInterrupt();
        verifyConnected();
         trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMEmptyWastebasket");
         Transaction trans = beginTransaction();

        try {
          S_DirectoryObject user = getUser();

          emptyWastebasket(user);
          user.addAuditEntry(27L, null);
          completeTransaction(trans);
        } catch (IfsException e) {
                abortTransaction(trans, e);                
            throw e;
        } finally{
        	m_ServiceEventExchanger.tick();
        	processQueuedEvents();
        	releaseQueuedEventsToClient();
        	setLastOperationTime();
        }
    }

    /**
     * empty the wastebasket. Task is performed on a set of LibraryObjects.
     */
  protected void emptyWastebasket(S_DirectoryObject user) throws IfsException {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.emptyWastebasket");
    try {
    	
    	if (user == null){
    		user = getUser();
    	}
    	

        Vector v = listWastebasketSelectorItems("PUBLICOBJECT", null, true, null);
        OperationState opState = new OperationState(this, user);

        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            S_LibraryObjectData lod = (S_LibraryObjectData) e.nextElement();
            S_LibraryObject lo = getLibraryObject(lod);
            lo.free(opState);
        }
        opState.executeAtomicOperations();

    } catch (Exception e) {
      throw new IfsException(21022, e, this);
    }
  }






  protected void addLockedForSessionObject(S_PublicObject object) throws IfsException
      {
		if(object != null) {
            Long objectId = object.getId();
            addLockedForSessionObject(objectId);
        }
    }

    protected void addLockedForSessionObject(Long objectId) throws IfsException
    {
         m_LockedForSessionObjects.put(objectId,objectId);
    }


/**
 * S_LibrarySession
 * ----------------
 * Server side library session through which a client accesses
 * the rest of the system.
 */

	/*
	 * Removes the given object from the objects locked for this session.
	 */
    protected void removeLockedForSessionObject(S_PublicObject obj) throws IfsException
	{
		// A null object is ignored rather than passed on as a null id.
		if ( obj != null) {
			Long objid = obj.getId();
			removeLockedForSessionObject(objid);
		}
	}

	/**
	 * Removes the given object id from the objects locked for this session.
	 */
    protected void removeLockedForSessionObject(Long objid)
	{
    	// Removing an id that is not present changes nothing. A null id makes the Hashtable throw
    	// a NullPointerException.
    	m_LockedForSessionObjects.remove(objid);
	}

	/**
	 * DMGetlockedforsessionobjects.
	 * The server keeps a hashtable of locks for session only.  So just
	 * snapshot that information out for the client.
	 */
	@Override
    public Vector DMGetLockedForSessionObjects() throws IfsException 
	{
		// The interrupt is cleared and the connection checked before any transaction is opened. A
		// failure here leaves nothing to abort or roll back.
		clearInterrupt();
		verifyConnected();

 		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetLockedForSessionObjects");

		Vector v = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// An empty table yields an empty Vector, not null. The size only sets the initial
			// capacity.
			int len = m_LockedForSessionObjects.size();
			v = new Vector(len);
			Enumeration e = m_LockedForSessionObjects.elements();

			while ( e.hasMoreElements() ) {
				Long id = (Long) e.nextElement();
				// Each locked id is resolved again inside the read-only transaction. One failing
				// lookup aborts the whole call, so the client gets either every entry or an
				// exception.
				S_PublicObject po = getPublicObject(id);
				S_LibraryObjectData data = po.getData();
				v.addElement(data);
			}
			completeTransaction(transaction);
			return v;
 		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLockedForSessionObjects");
		} finally {
			// This runs on every exit, including after an exception is rethrown. Queued events are
			// processed before they are released, so the client receives them in the same call.
			// The operation time is updated even when the call fails.
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		// This is reached only when the unexpected-exception path returns instead of throwing. v
		// then holds whatever had been built before the failure.
		return v;
	}




	/**
	 * Converts the ACL of an object to a private copy of it and
	 * sets that copy as the object's ACL.
	 */
	@Override
    public S_LibraryObjectData DMConvertToPrivateACL
		(Long id, Long classId, S_LibraryObjectDefinition sdef)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMConvertToPrivateACL");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			// The object's class must match classId. The ACL attribute is read by its upper-case
			// name.
			S_LibraryObject obj = 
				getLibraryObject(id, classId);
			AttributeValue av =
				obj.getAttributeByUpperCaseName("ACL");
			// This is the object's current ACL, which the copy below is taken from.
			S_PublicObject acl = (S_PublicObject) av.getPublicObject(this);

			// Clone the ACL; the clone is first created as shared.
			sdef.setSystemSetAttribute
				("SHARED", AttributeValue.newAttributeValue(true) );

			// The caller's sdef now carries SHARED=true, so the copy starts out shared. The object
			// is pointed at the copy before the copy is switched to unshared below. The definition
			// object the caller passed in keeps the SHARED value set here.
			S_PublicObject clonedACL = (S_PublicObject) acl.copy(null, sdef);
			data = clonedACL.getData();
			av = AttributeValue.newAttributeValue(clonedACL);
			obj.setAttribute("ACL", av);

			// Mark the cloned ACL as not shared
			S_LibraryObjectDefinition noshareDef =
				new S_LibraryObjectDefinition();
			// A fresh definition holding only SHARED=false, so this update touches nothing else on
			// the cloned ACL.
			noshareDef.setSystemSetAttribute
				("SHARED", AttributeValue.newAttributeValue(false) );
			clonedACL.update(null, noshareDef);
			// The audit entry names the original ACL, not the clone, together with the object
			// whose ACL was replaced.
			obj.addAuditEntry(9L, new Object [] {acl.getName(), obj.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMConvertToPrivateACL");

		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;

	}


	/**
	 * Get all aces of the given ACL.
	 */
	@Override
    public Vector DMfetchACEs(Long id, Long classId) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMfetchACEs");

		Vector v = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// The id must name an access control list. A mismatched class is reported through the
			// unexpected-exception path.
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			v = acl.getAces();
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchACEs");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return v;
	}


	/**
	 * Get the access level of the given principal with the given
	 * object.
	 */
	@Override
    public AccessLevel DMGetAccessLevel(Long id, Long classId, Long userId) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetAccessLevel");

		AccessLevel access = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// The id must name an access control list. Any other class fails the cast and takes
			// the unexpected-exception path.
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			access = acl.getAccessLevel(userId);
			// When the ACL yields no level for this principal, a default AccessLevel is returned.
			// A successful call therefore never returns null.
			if ( access == null ) {
				access = new AccessLevel();
			}
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAccessLevel");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return access;
	}


	/**
	 * Add an Access Control Entry to an ACL.
	 */
	@Override
    public S_LibraryObjectData DMaddAccessControlEntry
		(Long id, Long classId, S_LibraryObjectDefinition sdef) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMaddAccessControlEntry");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			data = acl.addACE(sdef);
			// The audit entry is written only after addACE has returned without throwing.
			acl.addAuditEntry(6L, new Object [] { acl.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMaddAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;
	}


	/**
	 * Update an access control entry.
	 */
	@Override
    public void DMupdateAccessControlEntry
		(Long id, Long classId, Long aceId, Long aceClassId,
		 S_LibraryObjectDefinition sdef) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMupdateAccessControlEntry");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			S_AccessControlEntry ace =
				(S_AccessControlEntry) getLibraryObject(aceId, aceClassId);
			acl.updateACE(ace, sdef);
			// Updating an entry is audited with the same code as adding one, so the audit trail
			// does not tell the two apart.
			acl.addAuditEntry(6L, new Object [] { acl.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMupdateAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Remove an Access Control Entry from an ACL.
	 */
	@Override
    public void DMRemoveAccessControlEntry
		(Long id, Long classId, Long aceId, Long aceClassId) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveAccessControlEntry");

		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			S_AccessControlEntry ace =
				(S_AccessControlEntry) getLibraryObject(aceId, aceClassId);
			// The audit entry is written before the entry is removed, while the ACE can still be
			// read. It records the ACE id, not a name.
			acl.addAuditEntry(16L, new Object [] { ace.getId()} );
			acl.removeACE(ace);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Remove ALL Access Control Entries from an ACL.
	 */
	@Override
    public void DMremoveAllAccessControlEntries
		(Long id, Long classId)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMremoveAllAccessControlEntries");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			// The audit entry is written before the entries are cleared. It records the ACL name
			// only, not the removed entries.
			acl.addAuditEntry(17L, new Object [] {acl.getName()} );
			acl.removeAllACE();
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMremoveAllAccessControlEntries");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}

	/**
	 * Finds the resolver who matches this objectId or constructs a new
	 * one.
	 */
	protected AccessControlListResolver findOrConstructAclResolver(Long key)
		throws IfsException
	{
       // The same key yields the resolver already held in the uncommitted cache. A new one is
       // built only when none exists.
       AccessControlListResolver aclr = m_UncommittedResolvedAclCache.findOrConstruct(key);
            /* Return the AccessControlListResolver uniquely identified by this key. */
		return aclr;
	}

	/**
	 * Returns the id of the COMPONENTACLS attribute of ACCESSCONTROLLIST,
	 * or 0 if it cannot be found.
	 */
	protected Long getComponentAclsAttributeId() throws IfsException
	{
		// The first time we're called try to find the ComponentACLs attribute id for ACLs
		if(m_ComponentAclsAttributeId == null) {
			// The lookup runs once per session and its result is cached, including failure. Once 0
			// is stored, later calls return 0 without retrying, even if the attribute becomes
			// resolvable later.
			try {
				S_ClassObject cobj = getClassObjectByName("ACCESSCONTROLLIST");
				S_Attribute aobj = 
					cobj.getEffectiveClassAttributes("COMPONENTACLS");
				m_ComponentAclsAttributeId = aobj.getId();
			} catch (Exception e) {
				// Any failure, including a missing class or attribute, is folded into 0. Callers
				// must treat 0 as "no such attribute" rather than as a real id.
				m_ComponentAclsAttributeId = new Long(0L) ; // => an invalid attribute ID
			}
		}

			return m_ComponentAclsAttributeId;
	}


	
	public S_LibraryObjectData DMAddRelationship    
			(Long id, Long classId, S_LibraryObjectDefinition rdef) 
			throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddRelationship");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_PublicObject po = 
				(S_PublicObject) getLibraryObject(id, classId);
			data = po.addRelationship(rdef);
			// The audit entry records the object's name and the relationship definition's name
			// after the relationship has been added.
			po.addAuditEntry(8L, new Object[] {po.getName(), rdef.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;
	}


	/**
	 * Remove a relationship from an object.
	 */
    public void DMRemoveRelationship
		(Long id, Long classId, 
			Long relId, Long relClassId) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveRelationship");

		Transaction transaction = beginTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// The relationship is audited by id and class before it is removed, since only the ids
			// are at hand here.
			po.addAuditEntry(20L, new Object[] { po.getName(), relId, relClassId });
			po.removeRelationship(relId, relClassId);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Return a vector of the rightward relationships of the given class.
	 */
	@Override
    public Vector DMGetRightwardRelationships(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetRightwardRelationships");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// relClassId is resolved as a schema object and must be a class object. The
			// relationships returned are restricted to that class.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getRightwardRelationshipDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetRightwardRelationships");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * Return a vector of the right objects of the rightward relationships
	 * of the given class.
	 */
	@Override
    public Vector DMGetRightwardRelationshipObjects(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetRightwardRelationshipObjects");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// The right objects are returned as data, not the relationship rows themselves.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getRightwardRelationshipObjectDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
		throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetRightwardRelationshipObjects");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * This looks for all *left* relationships.  If you think of
	 * a graph, any arrows pointing to this object fall under this function.
	 */
	@Override
    public Vector DMGetLeftwardRelationships(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetLeftwardRelationships");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// Leftward means relationships whose right side is this object.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getLeftwardRelationshipDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationships");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * This is left lookup of relevant actual relationship objects.
	 * This means that you provide some object and then you see
	 * the objects of the relationships pointing to it.
	 */
	@Override
    public Vector DMGetLeftwardRelationshipObjects(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetLeftwardRelationshipObjects");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			// These are the objects on the left of relationships that point at this object.
			items = po.getLeftwardRelationshipObjectDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationshipObjects");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}





	/**
	 * Get a count of the leftward relationships of the given class.
	 */
	@Override
    public long DMGetLeftwardRelationshipsCount
		(Long id, Long classId, Long relClassId)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// The count stays 0 only if the lookup never completes.
		long count = 0;

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetLeftwardRelationshipsCount");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			// Only relationships of relClass are counted.
			count = po.getLeftwardRelationshipsCount(relClass);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationshipsCount");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return count;
	}


	/**
	 * Add the given object to the specified folder.  (Make the existing
	 * object a right object within the folder).
	 */
	public void DMAddToFolder    
			(Long folder_id, Long classid, Long rightObj, Long rightObjClassid) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddToFolder");

		Transaction transaction = beginTransaction();
		try {
			S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
			S_PublicObject ro = (S_PublicObject) getLibraryObject(rightObj, rightObjClassid);
			// The object is added with no definition of its own, unlike DMAddFolderRelationship.
			folder.addReference(ro);
			// Both folder add paths share this audit code and its arguments: object name, object
			// id and folder name.
			folder.addAuditEntry(26L, new Object [] { ro.getName(), ro.getId(), folder.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddToFolder");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Add the RIGHTOBJECT of the given definition to the specified folder,
	 * using the definition for the folder relationship.
	 */
	public void DMAddFolderRelationship    
			(Long id, Long classid, S_LibraryObjectDefinition rdef) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddFolderRelationship");

		Transaction transaction = beginTransaction();
		try {
			// The right object comes from the definition's RIGHTOBJECT attribute, not from an id
			// parameter. It is resolved before the folder is fetched.
			AttributeValue av = rdef.getAttribute("RIGHTOBJECT");
			S_PublicObject ro = (S_PublicObject) av.getPublicObject(this);
			S_Folder folder = (S_Folder) getLibraryObject(id, classid);
			// Unlike DMAddToFolder, the caller's definition is used for the folder relationship
			// itself.
			folder.addReference(ro, rdef);
			folder.addAuditEntry(26L, new Object [] { ro.getName(), ro.getId(), folder.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddFolderRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}



	/**
	 * Remove the given object from the specified folder.  
	 */
    public void DMRemoveFromFolder    
				(Long folder_id, Long classid, Long rightObj, Long rightObjClassid, S_LibraryObjectDefinition def)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveFromFolder");

		Transaction transaction = beginTransaction();
		try {
			S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
			S_PublicObject ro = (S_PublicObject) getLibraryObject(rightObj, rightObjClassid);
			// The removal is audited first, while the object's name and id are still available for
			// the entry.
			folder.addAuditEntry(18L, new Object [] { ro.getName(), ro.getId(), folder.getName() } );
			// The caller's definition is passed to the folder along with the object being removed.
			folder.removeReference(ro, def);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveFromFolder");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


/**
 * Server side of the library session. Every DM method uses the same frame: clear the interrupt,
 * check the connection, trace, open a transaction, do the work, and complete it. On an
 * IfsException the transaction is aborted and the exception rethrown; any other exception goes to
 * rollbackAndThrowUnexpectedException. The finally block then drains events and stamps the
 * operation time.
 */

    public long DMGetFolderItemCount(Long id, Long classId, String folderRelClassname) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetFolderItemCount");
        // Initialised because the compiler cannot tell that the catch blocks always leave the
        // method, so the return below needs a definitely assigned value.
        long itemCount = 0;
        // Begun outside the try, so if opening the transaction throws there is nothing to abort
        // and the finally block does not run.
        Transaction transaction = beginReadonlyTransaction();

        try {
            // An id whose object is not an S_Folder fails this cast with ClassCastException, which
            // takes the unexpected-exception path, not the IfsException one.
            S_Folder folder = (S_Folder) getLibraryObject(id, classId);

            itemCount = folder.getItemCount(folderRelClassname);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetFolderItemCount");
        } finally {
            // Runs on success and on failure alike, so events raised before an error still reach
            // the client. The order matters: tick first, then process the queue, then release, so
            // events from this tick go out in the same call.
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return itemCount;
    }
    

    /**
     * Same frame as DMGetFolderItemCount, but counts only subfolders under the given relationship
     * class.
     */
    public long DMGetSubfolderCount(Long id, Long classId, String folderRelClassname) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetSubfolderCount");
        long subfolderCount = 0;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(id, classId);
            subfolderCount = folder.getSubfolderCount(folderRelClassname);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetFolderItemCount");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return subfolderCount;
    }
    


    /**
     * Returns every item in one Vector. Use DMOpenFolder with DMNextFolderItem when items should
     * be fetched one per call.
     */
    public Vector DMListItems(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMListItems");
        Vector                        items       = null;
        Transaction                   transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            items = folder.selectItems(folderRelClassname, sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListItems");
        } finally {
            m_ServiceEventExchanger.tick(); // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return items;
    }
/**
 * Opens the folder's items for iteration; they are then read one at a time with
 * DMNextFolderItem and released with DMCloseFolder.
 */
    public void DMOpenFolder(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMOpenFolder");
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            // The open iteration must outlive this read-only transaction, because each
            // DMNextFolderItem call runs in a transaction of its own.
            folder.openItems(folderRelClassname, sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    /**
     * Returns the next item from the iteration started by DMOpenFolder on the same folder id.
     */
    public S_LibraryObjectData DMNextFolderItem(Long folder_id, Long classid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNextFolderItem");
        S_LibraryObjectData obj = null;
        Transaction         transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            // The position advanced here persists between calls, and each call is committed
            // separately.
            obj = folder.nextItem();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextFolderItem");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client

            setLastOperationTime();
        }

        return obj;
    }


    /**
     * Ends the iteration begun by DMOpenFolder. A read-only transaction is enough because no
     * stored data changes.
     */
    public void DMCloseFolder(Long folder_id, Long classid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCloseFolder");
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            folder.closeItems();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }
    

    public S_LibraryObjectData DMFindPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMFindPublicObjectByPath");
        S_LibraryObjectData data = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
            // The path is resolved starting from this folder.
            S_PublicObject po = folder.findPublicObjectByPath(path);
            // If the lookup yields null, this dereference raises NullPointerException, which goes
            // down the unexpected-exception path rather than the IfsException one.
            data = po.getData();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFindPublicObjectByPath");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return data;
    }


    /**
     * Reports whether the path resolves, as a boolean, instead of returning the object's data.
     */
    public boolean DMCheckExistenceOfPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException
    {
    	boolean b = false;
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCheckExistenceOfPublicObjectByPath");
        S_LibraryObjectData data = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
            b = folder.checkExistenceOfPublicObjectByPath(path);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCheckExistenceOfPublicObjectByPath");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return b;
    }


    /**
     * Lists the folders that reference the given public object, ordered by the sort specification.
     */
    public Vector DMListReferencingFolders(Long PublicObject_id, Long classid, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMListReferencingFolders");
        Vector items = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_PublicObject po = (S_PublicObject) getLibraryObject(PublicObject_id, classid);

            // The cast above requires the id to name an S_PublicObject, so folders and documents
            // are both accepted only if they are of that type.
            items = po.getReferencingFolderDatas(sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListReferencingFolders");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return items;
    }

    /**
     * Unlike the DM methods, this runs without clearInterrupt, verifyConnected or a transaction,
     * and it does not tick or release events.
     */
    public Serializable DYNListAllFoldersWithSubfolders(Serializable payload) throws IfsException
    {
    	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNListAllFoldersWithSubfolders");
        S_ClassObject co = getClassObjectByName("FOLDER");
    	// The selector is looked up in the cache by the FOLDER class id and cast to
    	// S_FolderSelector.
    	S_FolderSelector sel = (S_FolderSelector) findSelectorInCache(co.getId());
    	// The relationship class is fixed to FOLDERRELATIONSHIP and no sort is passed. The Vector
    	// is returned as the Serializable result.
    	Vector v = sel.selectFoldersWithSubFolders("FOLDERRELATIONSHIP", null);
    	return v;
    }

    /**
     * Membership changes use a read-write transaction; every lookup method here uses a read-only
     * one.
     */
    public void DMAddMemberToDirectoryGroup(Long group_id, Long classid, Long member_id, Long memberClassid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddMemberToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            S_DirectoryObject member = (S_DirectoryObject) getLibraryObject(member_id, memberClassid);
            group.addMember(member);
            // audit trail
            group.addAuditEntry(7L, new Object[] {member.getName(), group.getName() });
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddToDirectoryGroup");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    public void DMRemoveMemberFromDirectoryGroup(Long group_id, Long classid, Long member_id, Long memberClassid) 
        throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveMemberFromDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            S_DirectoryObject member = (S_DirectoryObject) getLibraryObject(member_id, memberClassid);

            group.removeMember(member);
            // audit trail
            group.addAuditEntry(19L, new Object[] {member.getName(), group.getName() });
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveFromFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    /**
     * Adds several members in one transaction. The two arrays are parallel: entry i of each
     * describes the same member.
     */
    public void DMAddMembersToDirectoryGroup(Long group_id, Long classid, Long[] rightObjIds, Long[] rightObjClassids) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAddMembersToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            // A null array counts as length 0, so null and empty inputs are both rejected by the
            // check below.
            int Idlength = rightObjIds==null?0: rightObjIds.length;
            int ClassIdlength = rightObjClassids==null?0: rightObjClassids.length;
            // The arrays must be the same length and hold at least one entry. For example, 3 ids
            // with 2 class ids, or 0 ids, fails this check.
            if (Idlength != ClassIdlength || Idlength == 0) {
                // Thrown inside the try, so the catch below wraps it. Callers see 10017 with this
                // 10020 as its cause.
                throw new IfsException(10020, this);
            } else {
              S_DirectoryObject members[] = new S_DirectoryObject[Idlength];
              // Every member is resolved before the group changes, so a bad id or a failed cast
              // aborts before addMembers runs.
              for (int i = 0; i < Idlength; i++)
              {
                  members[i] = (S_DirectoryObject) getLibraryObject(rightObjIds[i], rightObjClassids[i]);
              }
              group.addMembers(members);
              // audit trail
              for (int i = 0; i < Idlength; i++)
              {
                  group.addAuditEntry(7L, new Object[] {members[i].getName(), group.getName() });
              }
              completeTransaction(transaction);
            }
        
        } catch (Exception e) {
            IfsException e2 = new IfsException(10017, e, this);
            abortTransaction(transaction, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }

    public void DMRemoveMembersFromDirectoryGroup(Long group_id, Long classid, Long[] rightObjIds, Long[] rightObjClassids) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRemoveMembersToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            int Idlength = rightObjIds==null?0:rightObjIds.length;
            int ClassIdlength = rightObjClassids==null?0:rightObjClassids.length;
            // Same rule as the batch add: the arrays must be equal in length and non-empty, and
            // null counts as empty.
            if (Idlength != ClassIdlength || Idlength == 0) {
                throw new IfsException(10020, this);
            } else {
                S_DirectoryObject members[] = new S_DirectoryObject[Idlength];
                for (int i = 0; i < Idlength; i++)
                {
                    members[i] = (S_DirectoryObject) getLibraryObject(rightObjIds[i], rightObjClassids[i]);
                }
                // Reached only after all members resolve, so a lookup failure leaves the group
                // untouched.
                group.removeMembers(members);
                // audit trail
                for (int i = 0; i < Idlength; i++)
                {
                    group.addAuditEntry(19L, new Object[] {members[i].getName(), group.getName() });
                }
                completeTransaction(transaction);
            }
        
        } catch (Exception e) {
            // Wraps every failure, including the 10020 length check, as 10018.
            IfsException e2 = new IfsException(10018, e, this);
            abortTransaction(transaction, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    public Vector DMGetDirectMembersOfDirectoryGroup(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetDirectMembersOfDirectoryGroup");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(id, classid);
            v = group.getDirectMemberDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectMembersOfDirectoryGroup");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
	}


    /**
     * Returns every member reachable through the group, not just its direct members.
     */
    public Vector DMGetAllMembersOfDirectoryGroup(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetAllMembersOfDirectoryGroup");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup)getLibraryObject(id, classid);
            S_DirectoryObject[] members = group.getAllMembers();
            // The member array is converted into data objects before it is returned.
            v = getLibraryObjectDataVector(members);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectMembersOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
    }


    public Vector DMGetDirectAncestorsOfDirectoryObject(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetDirectAncestorsOfDirectoryObject");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryObject obj = (S_DirectoryObject)getLibraryObject(id, classid);
            v = obj.getDirectAncestorDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectAncestorsOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
	}


    public Vector DMGetAllAncestorsOfDirectoryObject(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetAllAncestorsOfDirectoryObject");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryObject obj = (S_DirectoryObject)getLibraryObject(id, classid);
            v = obj.getAllAncestorDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAllAncestorsOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
    }
    
    public Vector DMFetchProperties(Long propBundleId, Long propClassId) throws IfsException{
    	
    	clearInterrupt();
    	verifyConnected();
    	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMFetchProperties");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		S_PropertyBundle pb = (S_PropertyBundle)getLibraryObject(propBundleId, propClassId);
    		// Properties are ordered by NAME, with PROPERTY as the default class for resolving
    		// that attribute.
    		SortSpecification sort = new SortSpecification();
    		sort.addSortQualifier("NAME", true);
    		sort.setDefaultClass("PROPERTY");
    		v = pb.getPropertiesVector(sort);
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e){
    		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFetchProperties");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	}
    	return v;	
    }
    
    public Vector DMfetchVersionSerieses(Long id, Long classid) throws IfsException{
    	clearInterrupt();
    	verifyConnected();
    	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMfetchVersionSerieses");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		// The id must name an S_Family; any other type fails the cast and takes the
    		// unexpected-exception path.
    		S_Family family = (S_Family)getLibraryObject(id, classid);
    		v = family.getAllVersionSeriesDatas();
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e) {
    		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchVersionSerieses");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	
    	}
    	return v;
    }
    
    public Vector DMfetchRevisions(Long id, Long classid) throws IfsException{
    	clearInterrupt();
    	verifyConnected();
    	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMfetchRevisions");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		S_VersionSeries vs = (S_VersionSeries)getLibraryObject(id, classid);
    		v = vs.getVersionDescriptionDatas()	;
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchRevisions");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	
    	}
    	return v;
    
    }
    

/**
 * Server-side library session. Each DM method below handles one client request: clear the
 * interrupt flag, check the connection, trace, do the work in a transaction, then run the
 * end-of-request event steps in a finally block so they run on success and on failure alike.
 */

  /**
   * Reserves the next version of the series. The audit entry is added only after reserveNext
   * returns without throwing, and before completeTransaction, so it belongs to the same unit of
   * work as the reservation.
   */
  public void DMReserveNext(Long versionSeriesId, Long classId, String contentPath, String comment) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMReserveNext");

    Transaction t = beginTransaction();
    try
    {
      // A wrong class id makes this cast throw ClassCastException, which is not an IfsException
      // and so goes to the generic catch below.
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(versionSeriesId, classId);
      vds.reserveNext(contentPath, comment);

      vds.addAuditEntry(21L, new Object[] {vds.getName(), versionSeriesId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMReserveNext");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Reverses DMReserveNext for the series; it writes its own audit code after unReserve succeeds.
   */
  public void DMUnReserve(Long versionSeriesId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMUnReserve");

    Transaction t = beginTransaction();
    try
    {
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(versionSeriesId, classId);
      vds.unReserve();

      vds.addAuditEntry(25L, new Object[] {vds.getName(), versionSeriesId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMUnReserve");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public S_LibraryObjectData DMNewRevision(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewRevision");

    // Starts as null so it is definitely assigned at the return: the generic catch path ends in an
    // ordinary method call, which the compiler does not treat as leaving the method.
    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(sourceId, classId);
      S_VersionDescription vd = vds.newRevision(definition);
      new_def = vd.getData();

      // The audit entry goes on the series, not on the new revision, and records the source id.
      vds.addAuditEntry(5L, new Object[] {vds.getName(), sourceId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewRevision");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

    /**
     * The source must be a family. Unlike reserve, unreserve and new revision, this call writes no
     * audit entry.
     */
    public S_LibraryObjectData DMNewSecondaryVersionSeries(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewSecondaryVersionSeries");

    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_Family family = (S_Family)getLibraryObject(sourceId, classId);
      S_VersionDescription vd = family.newSecondaryVersionSeries(definition);
      new_def = vd.getData();

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewSecondaryVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

    /**
     * The source must be a version description; this call writes no audit entry.
     */
    public S_LibraryObjectData DMNewBranchedVersionSeries(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMNewBranchedVersionSeries");

    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_VersionDescription vd = (S_VersionDescription)getLibraryObject(sourceId, classId);
      // vd is reassigned, so the returned data describes the new branch, not the source it was
      // branched from.
      vd = vd.newBranchedVersionSeries(definition);
      new_def = vd.getData();

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewBranchedVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

  /**
   * The source must be a version description and the target a version series. Both objects are
   * looked up and cast before integrateIntoVersionSeries runs, so a bad id or class fails before
   * anything changes.
   */
  public void DMIntegrateIntoVersionSeries(Long sourceId, Long sourceClassId, Long targetId, Long targetClassId)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIntegrateIntoVersionSeries");

    Transaction t = beginTransaction();

    try
    {
      S_VersionDescription svd = (S_VersionDescription)getLibraryObject(sourceId, sourceClassId);
      S_VersionSeries tvs = (S_VersionSeries)getLibraryObject(targetId, targetClassId);
      svd.integrateIntoVersionSeries(tvs);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewBranchedVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Gets the chunk size of a MediaLob
   *
   * @return The chunk size
   * @throws IfsException on errors
   */
  public Integer DMGetChunkSize(Long id, Long classid) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.getChunkSize");

    Integer chunksize = null;
    // A read-only transaction is enough here because the chunk size is only read.
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_MediaLob obj = (S_MediaLob)getLibraryObject(id, classid);
      int i = obj.getChunkSize();
      chunksize = new Integer(i);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.getChunkSize");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return chunksize;
  }

  /**
   * Returns the content of co, read in the context of the referencing object lo. The audit entry
   * is written on lo and records co's id.
   */
  public ContentStreamSerializer DMGetContentStream(Long contentId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetContentStream");

    InputStream iss = null;
    ContentStreamSerializer css = null;

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      iss = co.getContentStream(lo);
      lo.addAuditEntry(13L, new Object [] { lo.getName(), co.getId() });

      // DMNewContentStreamSerializer repeats the interrupt and connection checks and also runs the
      // event steps. As a result those steps run once here, while the transaction is still open,
      // and again in finally.
      css = DMNewContentStreamSerializer();
      css.setContentStream(iss);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentStream");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

  /**
   * This method has no transaction and no try/finally. If newContentStreamSerializer throws, the
   * event steps and setLastOperationTime are skipped.
   */
  public ContentStreamSerializer DMNewContentStreamSerializer() throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetContentStreamSerializer");

    ContentStreamSerializer css = newContentStreamSerializer();

    // fire queued events at end of request
    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return css;
  }

  /**
   * Delegates straight to the service factory, with no connection check and no event steps.
   */
  public ContentStreamSerializer newContentStreamSerializer() throws IfsException
  {
    return S_LibraryService.newContentStreamSerializer();
  }

  /**
   * Same as DMGetContentStream, but hands a character Reader rather than a byte stream to the
   * serializer.
   */
  public ContentStreamSerializer DMGetContentReader(Long contentId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetContentReader");

    Reader reader = null;
    ContentStreamSerializer css = null;

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      reader = co.getContentReader(lo);
      lo.addAuditEntry(13L, new Object [] { lo.getName(), co.getId() });

      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentReader");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

    /**
     * Returns the random-access object itself instead of wrapping it in a serializer. It writes
     * the same audit code as the stream and reader calls, whether canWrite is true or false.
     */
    public RandomAccessContentInterface DMGetRandomAccessContent(Long contentId, Long classId, boolean canWrite, Long refObjId, Long refObjClassId) throws IfsException
    {
        clearInterrupt();
        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetContentReader");

        RandomAccessContentInterface raci = null;

        Transaction t = beginTransaction();
        try
        {
            S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
            S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
            raci = co.getRandomAccessContent(canWrite, lo);
            lo.addAuditEntry(13L, new Object[] {lo.getName(), co.getId()});
            completeTransaction(t);
        }
        catch (IfsException ie)
        {
            abortTransaction(t, ie);
            throw ie;
        }
        catch (Exception e)
        {
            rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentReader");
        }
        finally
        {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return raci;
    }

  public long DMGetContentSize(Long contentId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetContentSize");

    // If the generic catch path does not throw, 0 is returned, and a caller cannot tell it apart
    // from empty content.
    long contentSize = 0;
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      contentSize = co.getContentSize();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentSize");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return contentSize;
  }

  public void DMCalculateConsumedStorage(Long quotaId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCalculateConsumedStorage");

    Transaction t = beginTransaction();

    try
    {
      S_ContentQuota quota = (S_ContentQuota)this.getLibraryObject(quotaId, classId);
      quota.calculateConsumedStorage();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMCalculateConsumedStorage");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Marks co as read or unread in the context of lo. Unlike the content getters, the audit entry
   * goes on co and carries no arguments.
   */
  public void DMSetContentReadByUser(Long contentId, Long classId, boolean state, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMSetContentReadByUser");

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      co.setReadByUser(state, lo);

      co.addAuditEntry(23L, null);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      // Non-IfsException failures are wrapped here instead of going to
      // rollbackAndThrowUnexpectedException. Setting read gives 35001, clearing it gives 35002.
      int errorcode = (state) ? 35001 : 35002;
      IfsException ie = new IfsException(errorcode, e, this);
      abortTransaction(t, ie);
      throw ie;
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Takes no referencing object, unlike the setter. Non-IfsException failures are wrapped with
   * code 35003.
   */
  public boolean DMIsContentReadByUser(Long contentId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIsContentReadByUser");

    boolean b = false;
    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
      b = co.isReadByUser();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      IfsException ie = new IfsException(35003, e, this);
      abortTransaction(t, ie);
      throw ie;
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return b;
  }

  public boolean DMIsContextIndexEnabled() throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIsContextIndexEnabled");

    boolean b = false;
    Transaction t = beginReadonlyTransaction();

    try
    {
      // The state is cached on the session. It is looked up only while the field is null, and
      // later calls reuse the cached value.
      if (m_IsContextEnabled == null)
        getContextEnabledState();

      completeTransaction(t);
      // The cached value is read after completeTransaction, so unboxing here would fail if
      // getContextEnabledState left the field null.
      b = m_IsContextEnabled.booleanValue();
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMIsContextIndexEnabled");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return b;
  }

  /**
   * Performs content filtering operation on the specified ContentObject.
   */
  public void DMFilterContent(Long contentObjectId, Long classId, boolean plaintext, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMFilterContent");

    // Runs under a read-only transaction, as the summary and theme calls do, and writes no audit
    // entry.
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);

      co.filterContent(plaintext, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMFilterContent");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Returns co's filtered text as a Reader in a serializer. Within a read-only transaction it goes
   * through the same nested serializer call as DMGetContentReader.
   */
  public ContentStreamSerializer DMGetFilteredContent(Long contentObjectId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetFilteredContent");

    Transaction t = beginReadonlyTransaction();
    Reader reader = null;
    ContentStreamSerializer css = null;

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      reader = co.getFilteredContent(lo);
      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetFilteredContent");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }


  // Summary API
  public void DMGenerateSummary(Long contentObjectId, Long classId, String pointOfView, long sizePercent, long sizeNumParas,
                                String summaryLevel, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGenerateSummary");

    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // sizePercent and sizeNumParas are passed through without any range check in this method.
      co.generateSummary(pointOfView, sizePercent, sizeNumParas, summaryLevel, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGenerateSummary");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public ContentStreamSerializer DMGetSummary(Long contentObjectId, Long classId, String pointOfView, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetSummary");

    Transaction t = beginReadonlyTransaction();
    Reader reader = null;
    ContentStreamSerializer css = null;

    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // Reads back the summary for the given pointOfView, as produced by DMGenerateSummary.
      reader = co.getSummary(pointOfView, lo);
      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetSummary");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

  // Theme API
  public void DMGenerateThemes(Long contentObjectId, Long classId, boolean fullThemes, Long refObjId, Long refObjClassId)
                        throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGenerateThemes");

    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // fullThemes is passed through unchanged; the result is not returned to the caller here.
      co.generateThemes(fullThemes, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGenerateThemes");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public ContextTheme[] DMGetThemes(Long id, Long classId, Long refObjId, Long refObjClassId) throws IfsException 
  {
    // A leftover interrupt from an earlier call is cleared so it cannot abort this call.
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetThemes");

    Transaction transaction = beginReadonlyTransaction();
    ContextTheme[] themes = null;
    S_ContentObject co = null;
    S_LibraryObject lo = null;

    try 
    {
      co = (S_ContentObject)getLibraryObject(id, classId);
      lo = getLibraryObject(refObjId, refObjClassId);
      themes = co.getThemes(lo);
      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetThemes");
    }
    finally 
    {
      // These steps run in the finally block on success and failure alike. Queued events are
      // processed and released to the client, and the operation time is updated, even when the
      // lookup throws.
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return themes;
  }

  /**
  * Gets the context Enabled state of the library.
  */
  protected void getContextEnabledState() throws IfsException
  {
    // The flag defaults to FALSE before the query, so it is never left null. It stays FALSE if the
    // query throws.
    m_IsContextEnabled = Boolean.FALSE;
    ConnectionPool pool = m_Service.getReadonlyConnectionPool();
    LibraryConnection lconn = pool.acquireLibraryConnection();
    try
    {
      java.sql.Connection conn = lconn.getConnection();
      if(S_Media.getContextEnabledState(conn))
        m_IsContextEnabled = Boolean.TRUE;
    }
    finally
    {
      // The read-only connection goes back to the pool even when the state query fails.
      pool.releaseLibraryConnection(lconn);
    }
  }

  public boolean DMIsAttributeValueInValueDomain(Long id, Long classId, AttributeValue av) throws IfsException 
  {
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMIsAttributeValueInValueDomain");

    boolean b = false;

    Transaction transaction = beginReadonlyTransaction();
    S_ValueDomain vd = null;
    try 
    {
      vd = (S_ValueDomain)getLibraryObject(id, classId);
      b = vd.isAttributeValueInValueDomain(av);
      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      IfsException e2 = new IfsException(35003, e, this);
      abortTransaction(transaction, e2);
      throw e2;
    }
    finally 
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return b;
  }

  public S_LibraryObjectData DMGetPrimaryUserProfile(Long id) throws IfsException 
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetPrimaryUserProfile");

    S_LibraryObjectData u_data = null;
    S_DirectoryUser du = null;
    S_PrimaryUserProfile up = null;
    Transaction transaction = beginReadonlyTransaction();

    try 
    {
      du = (S_DirectoryUser)getPublicObject(id);
      up = du.getPrimaryUserProfile();
      // A user with no primary profile gives a null result, not an error.
      if (up != null) 
      {
        u_data = up.getData();
      }

      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetPrimaryUserProfile");
    }
    finally 
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return u_data;
  }

  public void DMGrantAdmin(Long userid) throws IfsException 
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGrantAdmin");
    verifyAdministrationMode();
    // A null user id does nothing. No transaction is opened and no events are processed.
    if (userid != null) 
    {
      Transaction transaction = beginTransaction();

      try 
      {
        S_PublicObject po = getPublicObject(userid);
        AttributeValue av = AttributeValue.newAttributeValue(true);
        po.setAttribute("ADMINENABLED", av);
        // The audit entry is written in the same transaction as the attribute change, so it is
        // aborted along with it.
        po.addAuditEntry(14L, new Object[] { po.getName() });
        completeTransaction(transaction);
      }
      catch (Exception e) 
      {
        IfsException d = new IfsException(21007, e);
        abortTransaction(transaction, d);
        throw d;
      }
      finally 
      {
        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
      }
    }
  }

  public Serializable DYNCreateAdminDirectoryObjects(Serializable payload) throws IfsException 
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCreateAdminDirectoryObjects");
    verifyInstallationMode();
    String adminUserName, adminUserDistinguishedName, adminCredentialManagerName, worldGroupName;

    try 
    {
      // The payload must be a Vector of at least four Strings, in this order: admin user name,
      // distinguished name, credential manager name, world group name. A wrong type or a short
      // Vector is reported as 21011 naming this method and the runtime class.
      Vector objNames = (Vector)payload;

      adminUserName = (String)objNames.elementAt(0);
      adminUserDistinguishedName = (String)objNames.elementAt(1);
      adminCredentialManagerName = (String)objNames.elementAt(2);
      worldGroupName = (String)objNames.elementAt(3);
    }
    catch (Exception e) 
    {
      Class objClass = getClass();
      String objClassName = objClass.getName();
      throw new IfsException(21011,
        new Object[] { "DYNCreateAdminDirectoryObjects", objClassName, "{IFS-21011-0-04}" }, this);
    }

    S_ClassObject userClass = getClassObjectByName("DIRECTORYUSER");
    Long userClassId = userClass.getId();
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition(userClassId);
    // The admin user is created with a fixed id instead of one from the id sequence.
    def.setId(new Long(96L));

    AttributeValue av = AttributeValue.newAttributeValue(adminUserName);
    def.setUserSetAttribute("NAME", av);

    av = AttributeValue.newAttributeValue(adminUserDistinguishedName);
    def.setUserSetAttribute("DISTINGUISHEDNAME", av);

    av = AttributeValue.newAttributeValue(true);
    def.setUserSetAttribute("ADMINENABLED", av);

    av = AttributeValue.newAttributeValue(true);
    def.setUserSetAttribute("SYSTEMADMINENABLED", av);

    av = AttributeValue.newAttributeValue(adminCredentialManagerName);
    def.setUserSetAttribute("CREDENTIALMANAGER", av);

    // ACL is set to a typed null through setAttribute, not setUserSetAttribute.
    av = AttributeValue.newNullAttributeValue(11);
    def.setAttribute("ACL", av);

    newPublicObject(def);

    S_ClassObject groupClass = getClassObjectByName("DIRECTORYGROUP");
    Long groupClassId = groupClass.getId();
    def = new S_LibraryObjectDefinition(groupClassId);
    // The world group also gets a fixed id. It is created after the admin user.
    def.setId(new Long(1));

    av = AttributeValue.newAttributeValue(worldGroupName);
    def.setUserSetAttribute("NAME", av);

    av = AttributeValue.newNullAttributeValue(11);
    def.setAttribute("ACL", av);

    newPublicObject(def);

    return null;
  }

  protected Long getIdForNewObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    LibraryConnection lconn = getLibraryConnection();
    java.sql.Connection conn = lconn.getConnection();
    Long new_id = null;

    try 
    {
      // The sequence statement is cached on the connection. If no row comes back, the id stays
      // null and that null is also set on def.
      PreparedStatement stmt = getNextSequenceQueryStatement(lconn, conn);
      ResultSet rset = executeQuery(stmt);

      if (rset.next()) 
      {
        long id = rset.getLong(1);
        new_id = new Long(id);
      }

      rset.close();
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, e);
    }

    if (def != null) 
    {
      def.setId(new_id);
    }
    return new_id;
  }

  protected static PreparedStatement getNextSequenceQueryStatement(LibraryConnection lconn, java.sql.Connection conn) throws SQLException 
  {
    // The statement is prepared once per connection and then reused under the key "SO_SEQ1".
    PreparedStatement stmt = lconn.findPreparedStatement("SO_SEQ1");

    if (stmt == null) 
    {
      stmt = conn.prepareStatement("select odm_id_seq.nextval from dual");
      lconn.addPreparedStatement("SO_SEQ1", stmt);
    }
    return stmt;
  }

  public void setValueInStatement(PreparedStatement stmt, AttributeValue av, int position, int datatype) throws IfsException 
  {
    try 
    {
      switch (datatype) 
      {
        // Dates are stored as epoch milliseconds in a BIGINT column. A date 1000 ms after the
        // epoch is stored as 1000.
        case 1:
          if(av.isNullValue())
            stmt.setNull(position, java.sql.Types.BIGINT);
          else
          {
            long lval = av.getDate(this).getTime();
            stmt.setLong(position, lval);
          }
          break;
        case 2:
          String val = av.getString(this);
          if(val == null)
            stmt.setNull(position, java.sql.Types.VARCHAR);
          else
            stmt.setString(position, val);
          break;
        case 3:
          Double dval = av.getDoubleObject(this);
          if(dval == null)
            stmt.setNull(position, java.sql.Types.DOUBLE);
          else
            stmt.setDouble(position, dval);
          break;
        case 4:
          Integer ival = av.getIntegerObject(this);
          if(ival == null)
            stmt.setNull(position, java.sql.Types.INTEGER);
          else
            stmt.setInt(position, ival);
          break;
        case 5:
          Boolean bval = av.getBooleanObject(this);
          if(bval == null)
            stmt.setNull(position, java.sql.Types.INTEGER);
          else
          {
            // Booleans are stored as 1 or 0 in an integer column. When reading back, any nonzero
            // value is true.
            int bint = bval.booleanValue() ? 1 : 0;
            stmt.setInt(position, bint);
          }
          break;
        case 7:
        case 9:
        case 10:
        case 11:
          // these columns store 0 instead of null
          Long lval = av.getLongObject(this);
          long lval1 = (lval == null) ? 0 : lval.longValue();
          stmt.setLong(position, lval1);
          break;
        case 8:
        case 12:
        case 13:
          Long lv = av.getLongObject(this);
          if(lv == null)
            stmt.setNull(position, java.sql.Types.BIGINT);
          else
            stmt.setLong(position, lv);
          break;
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          // array-valued attributes store their element count
          int arrayLength = av.getElementCount();
          stmt.setInt(position, arrayLength);
          break;
        case 111:
          Timestamp tval = (Timestamp)av.getDate(this);
          if(tval == null)
            stmt.setNull(position, java.sql.Types.TIMESTAMP);
          else
            stmt.setTimestamp(position, tval);
          break;
        // An unknown datatype is rejected here. Driver errors are wrapped as 9999.
        default:
          throw new IfsException(9999, new Object[] {
            "{IFS-9999-0-27}"
          }, this);
      }
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, new Object[] {
        "{IFS-9999-0-28}"
      }, e, this);
    }
  }

  protected void clearValueInStatement(PreparedStatement stmt, int position, int datatype) throws SQLException 
  {
    // Each case binds the same empty form setValueInStatement uses for a null value: SQL NULL, or
    // 0 for the columns that store 0 and for array element counts. An unlisted datatype leaves the
    // parameter as it was.
    switch (datatype) 
    {
      case 2:
        stmt.setNull(position, java.sql.Types.VARCHAR);
        break;
      case 3:
        stmt.setNull(position, java.sql.Types.DOUBLE);
        break;
      case 4:
      case 5:
        stmt.setNull(position, java.sql.Types.INTEGER);
        break;
      case 1:
      case 8:
      case 12:
      case 13:
        stmt.setNull(position, java.sql.Types.BIGINT);
        break;
      case 7:
      case 9:
      case 10:
      case 11:
        stmt.setLong(position, 0);
        break;
      case 111:
        stmt.setNull(position, java.sql.Types.TIMESTAMP);
        break;
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
        stmt.setInt(position, 0);
        break;
    }
  }

  protected String generateInsertStatement(String tableName, S_ClassObjectData clssdef) throws IfsException 
  {
    String stmt = "insert into " + tableName + "(id";
    String valueStr = "(?";

    // The classid column is included only for a class with no superclass or a partitioned class.
    // For table T, a root class with attributes A and B gives "insert into T(id, classid, A, B)
    // values (?, ?, ?, ?)".
    if ((clssdef.getSuperclassData(this)) == null || (clssdef.isPartitioned(this))) 
    {
      stmt = stmt + ", classid";
      valueStr = valueStr + ", ?";
    }

    S_AttributeData[] datas = clssdef.getExtendedClassAttributeData(this);
    int length = datas == null ? 0 : datas.length;

    for (int i = 0; i != length; i++) 
    {
      stmt = stmt + ", " + datas[i].getDatabaseObjectName(this);
      valueStr = valueStr + ", ?";
    }

    stmt = stmt + ") values " + valueStr + ")";

    return stmt;
  }

  protected void clearPreparedInsertStatement(PreparedStatement stmt, S_ClassObjectData clssdef) throws IfsException, SQLException 
  {
    S_AttributeData data;
    S_AttributeData[] datas = clssdef.getExtendedClassAttributeData(this);
    int size = datas == null ? 0 : datas.length;

    // Attribute parameters start after id, and after classid when there is no superclass. For a
    // root class with two attributes, they bind at positions 3 and 4.
    int offset = (clssdef.getSuperclassData(this)) == null ? 3 : 2;

    int hiddenColumnPos = size + offset;

    for (int i = 0; i < size; i++) 
    {
      data = datas[i];
      int position = i + offset;
      int datatype = data.getDatatype(this);
      clearValueInStatement(stmt, position, datatype);
    }
  }

  protected void setSpecifiedInsertColumns(AttributeValue[] avs, S_ClassObjectData classData, int position_offset, PreparedStatement stmt) throws IfsException 
  {
    classData.getId();
    S_AttributeData[] datas = classData.getExtendedClassAttributeData(this);
    int attrLength = datas == null ? 0 : datas.length;

    int size = avs == null ? 0 : avs.length;
    int hiddenColumnPosition = position_offset + attrLength;

    for (int i = 0; i < size; i++) 
    {
      if (avs[i] != null) 
      {
        String s = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(s, this);
        if (data != null) 
        {
          // The position comes from the attribute's index in the extended class, so
          // position_offset must match the leading id and classid columns of the insert.
          int position = classData.getExtendedClassAttributeIndex(s, this) + position_offset;
          int datatype = data.getDatatype(this);
          setValueInStatement(stmt, avs[i], position, datatype);
          // Consumed entries are nulled in the caller's array. Entries left non-null are names
          // this class does not own.
          avs[i] = null;
        }
      }
    }
  }

  protected PreparedStatement generateUpdateStatement(String tableName, S_ClassObjectData classData, AttributeValue[] avs, LibraryConnection lconn, java.sql.Connection conn, long id) throws SQLException, IfsException 
  {
    PreparedStatement stmt = null;
    int avs_size = avs == null ? 0 : avs.length;
    String stmt_string = null;

    // This pass and the binding pass below must skip the same entries in the same order, or
    // placeholders and values would not line up.
    for (int i = 0; i < avs_size; i++) 
    {
      if (avs[i] != null) 
      {
        String name = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(name, this);
        if (data != null) 
        {
          String dbobjname = data.getDatabaseObjectName(this);
          if (stmt_string == null) 
          {
            stmt_string = "update " + tableName + " set " + dbobjname + " = ?";
          }
          else 
          {
            stmt_string = stmt_string + ", " + dbobjname + " = ?";
          }
        }
      }
    }

    // If none of the values belongs to this class, null is returned and no statement is prepared.
    if (stmt_string == null)
    {
      return stmt;
    }

    stmt_string = stmt_string + " where id = ?";
    stmt = conn.prepareStatement(stmt_string);

    // For example, avs [A, X, B] where X is not in the class gives "update T set a = ?, b = ?
    // where id = ?". A binds at 1, B at 2, and the id at 3.
    int position = 1;
    for (int i = 0; i < avs_size; i++) 
    {
      if (avs[i] != null) {
        String name = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(name, this);
        if (data != null) {
          int datatype = data.getDatatype(this);
          setValueInStatement(stmt, avs[i], position, datatype);
          position++;
          avs[i] = null;
        }
      }
    }

    // The id is always the last placeholder.
    stmt.setLong(position, id);
    return stmt;
  }

  public static AttributeValue getValueFromResultSet(ResultSet rset, int position, int datatype, Long attributeId) throws IfsException 
  {
    AttributeValue av = null;
    try 
    {
      switch (datatype) 
      {
        case 1:
        case 8:
        case 12:
        case 13:
          long val = rset.getLong(position);
          // wasNull() is checked after each read so that SQL NULL is told apart from a stored 0.
          boolean b = rset.wasNull();
          Long lval = b ? null : new Long(val);
          av = AttributeValue.newAttributeValue(lval, datatype);
          break;
        case 2:
          String val1 = rset.getString(position);
          b = rset.wasNull();
          if(b)
            val1 = null;
          av = AttributeValue.newAttributeValue(val1);
          break;
        case 3:
          double val2 = rset.getDouble(position);
          b = rset.wasNull();
          Double dval = b ? null : new Double(val2);
          av = AttributeValue.newAttributeValue(dval);
          break;
        case 4:
          int val3 = rset.getInt(position);
          b = rset.wasNull();
          Integer ival = b ? null : new Integer(val3);
          av = AttributeValue.newAttributeValue(ival);
          break;
        case 5:
          Boolean bval;
          int bint = rset.getInt(position);
          b = rset.wasNull();
          boolean bval1 = bint != 0;
          bval = b ? null : new Boolean(bval1);
          av = AttributeValue.newAttributeValue(bval);
          break;
        case 7:
        case 9:
        case 10:
        case 11:
          // There is no null check here, because these columns store 0 instead of null.
          long val6 = rset.getLong(position);
          av = AttributeValue.newAttributeValue(val6, datatype);
          break;
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          // the object id is read from the first column
          Long id = new Long(rset.getLong(1));
          // The column holds only the element count. The value is built from the object id, the
          // attribute id and that count.
          int count = rset.getInt(position);
          av = AttributeValue.newAttributeValue(datatype, id, attributeId, count);
          break;
        default:
          throw new IfsException(9999, new Object[] {
            "{IFS-9999-0-27}"
          });
      }

      return av;
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, new Object[] {
        "{IFS-9999-0-28}"
      }, e);
    }
  }

  protected final Statement getStatementInProgress()
  {
    return m_StatementInProgress;
  }

  protected final boolean isStatementInProgressCancelled()
  {
    return m_StatementInProgressCancelled;
  }

  /**
   * Each new registration, including clearing it with null, resets the cancelled flag. A cancel
   * therefore only counts for the statement it was aimed at.
   */
  private final void setStatementInProgress(Statement stmt)
  {
    m_StatementInProgress = stmt;
    m_StatementInProgressCancelled = false;
  }

  protected final boolean isInterrupted()
  {
    return m_Interrupted;
  }

  protected final void verifyNotInterrupted() throws IfsException 
  {
    if (m_Interrupted) 
      throw new IfsException(21028, this);
  }

  private final void clearInterrupt()
  {
    m_Interrupted = false;
  }

  protected final void interrupt()
  {
    m_Interrupted = true;

    // The flag is set before the cancel attempt, so verifyNotInterrupted() reports the interrupt
    // even when no statement is running or cancel() fails. m_StatementInProgressCancelled becomes
    // true only if cancel() returned normally.
    Statement stmt = getStatementInProgress();
    if(stmt != null)
      try
      {
        stmt.cancel();
        m_StatementInProgressCancelled = true;
      }
      catch(SQLException e)
      {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_YELLOW, 
          "S_LibrarySession.interrupt() exception:" + e.toString());
      }
  }

  public final boolean execute(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    boolean resultType;

    setStatementInProgress(stmt);
    try 
    {
      resultType = stmt.execute(sql);
    }
    catch (SQLException e) 
    {
      // ORA-01013 means the statement was cancelled by interrupt()
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return resultType;
  }

  public final ResultSet executeQuery(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    ResultSet rs;

    setStatementInProgress(stmt);
    try 
    {
      rs = stmt.executeQuery(sql);
    }
    catch (SQLException e) 
    {
      // This is the same cancel mapping as in execute(Statement, String). Other SQL errors are
      // rethrown unchanged.
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return rs;
  }

  public final int executeUpdate(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    int count;

    setStatementInProgress(stmt);
    try
    {
      count = stmt.executeUpdate(sql);
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return count;
  }

  public final boolean execute(PreparedStatement stmt) throws IfsException, SQLException 
  {
    boolean resultType;

    setStatementInProgress(stmt);
    try 
    {
      resultType = stmt.execute();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return resultType;
  }

  public final ResultSet executeQuery(PreparedStatement stmt) throws IfsException, SQLException 
  {
    ResultSet rs;

    setStatementInProgress(stmt);
    try 
    {
      rs = stmt.executeQuery();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return rs;
  }

  public final int executeUpdate(PreparedStatement stmt) throws IfsException, SQLException 
  {
    int count;

    setStatementInProgress(stmt);
    try 
    {
      count = stmt.executeUpdate();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return count;
  }

/**
 * This class implements the server-side methods of
 * the <code>oracle.ifs.common.LibrarySessionInterface</code>
 * and <code>oracle.ifs.server.S_LibrarySessionInterface</code>.
 *
 * @see S_LibraryObject
 */

  /**
   * Interrupts the current operation of this session.
   */
  public void DMCancelOperation()
    throws IfsException
  {
    interrupt();
  }

  /**
   * Returns a library object data instance, populated from a result set
   * starting at the first column.
   *
   * @param  selectClassId        the id of the select class
   * @param  classData            the non-null class object data for the resultset
   * @param  selectAttributeDatas the non-null array of attribute datas for the resultset
   * @param  rset                 the resultset from which to obtain the data
   * @exception SQLException if a database access error occurs
   */
  protected S_LibraryObjectData getDataInstance(long selectClassId, S_ClassObjectData classData, S_LibraryObjectData[] selectAttributeDatas, ResultSet rset)
    throws IfsException, SQLException
  {
    // JDBC columns are 1-based, so the object id is expected in the first column.
    return getDataInstance(selectClassId, classData, selectAttributeDatas, rset, 1);
  }

  /**
   * Returns a library object data instance, populated from a result set.
   *
   * @param  selectClassId        the id of the select class
   * @param  classData            the non-null class object data for the resultset
   * @param  selectAttributeDatas the non-null array of attribute datas for the resultset
   * @param  rset                 the resultset from which to obtain the data
   * @param  rsetStartIndex       the index of the first column-data to process
   * @exception SQLException if a database access error occurs
   */
  protected S_LibraryObjectData getDataInstance(long selectClassId, S_ClassObjectData classData, S_LibraryObjectData[] selectAttributeDatas, ResultSet rset, int rsetStartIndex)
    throws IfsException, SQLException
  {
    // Column rsetStartIndex holds the object id and the next column its class id; attribute values
    // follow from rsetStartIndex + 2. A copy already in the uncommitted cache takes precedence
    // over the row, so changes made in the current transaction are not overwritten by a re-select.
    long id = rset.getLong(rsetStartIndex);
    Long resultsetId = new Long(id);
    S_LibraryObjectData data = (S_LibraryObjectData) m_UncommittedLibraryObjectDataCache.find(resultsetId);
    Long resultsetClassId;
    boolean isFull;
    if (data == null)
    {
      id = rset.getLong(rsetStartIndex + 1);
      resultsetClassId = new Long(id);
      isFull = (id == selectClassId);
      data = createDataInstance(resultsetId, resultsetClassId, classData, selectAttributeDatas, rset, rsetStartIndex, isFull);
    }
    else
    {
      // A cached partial copy is replaced only when this row is full, i.e. the row's class id
      // equals selectClassId. A second partial row leaves the cached copy as it is, and a cached
      // full copy is never replaced here.
      if (!data.isFullySelected())
      {
        // See if the new copy is full fat
        id = rset.getLong(rsetStartIndex + 1);
        resultsetClassId = new Long(id);
        isFull = (id == selectClassId);
        if (isFull)
          data = createDataInstance(resultsetId, resultsetClassId, classData, selectAttributeDatas, rset, rsetStartIndex, isFull);
      }
    }
    // Make sure the library object for this data is available
    if (!resultsetId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID) && !m_DiscoverAdministrationMode)
    {
      getLibraryObject(data);
    }
    return data;
  }

  private S_LibraryObjectData createDataInstance(Long id, Long classId, S_ClassObjectData classData, S_LibraryObjectData[] effectiveAttributeDatas, ResultSet rset, int rsetStartIndex, boolean isFullySelected)
    throws IfsException, SQLException
  {
    S_AttributeData attrdata = null;
    int count = effectiveAttributeDatas.length;
    int position;
    String attrname;
    int datatype;
    AttributeValue[] attributes = new AttributeValue[count];
    // advance to the first regular attribute
    position = rsetStartIndex + 2;
    // Attribute i is read from column rsetStartIndex + 2 + i, so the array order must match the
    // select list. For example, with rsetStartIndex 1 and three attributes, the values come from
    // columns 3, 4 and 5. Every entry must be an S_AttributeData or the cast fails.
    for (int i = 0; i < count; i += 1)
    {
      attrdata = (S_AttributeData) effectiveAttributeDatas[i];
      attrname = attrdata.getName(this);
      datatype = attrdata.getDatatype(this);
      Long aId = attrdata.getId();
      AttributeValue av = getValueFromResultSet(rset, position, datatype, aId);
      position += 1;
      av.setName(attrname);
      attributes[i] = av;
    }
    // --- create the library object data according to its class
    S_LibraryObjectData data = null;
    // Class objects and attributes are stored with lock(), other objects with put(). In the
    // administration discover state nothing is cached, so each row yields a fresh instance that
    // later lookups will not find.
    if (classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID))
    {
      data = new S_ClassObjectData(id, classId, attributes, isFullySelected, this);
      if(!isAdministrationDiscoverStateEnabled()) m_UncommittedLibraryObjectDataCache.lock(id, data);
    }
    else
    {
      if (classId.equals(S_AttributeData.ATTRIBUTE_CLASSID))
      {
        data = new S_AttributeData(id, classId, attributes, isFullySelected, this);
        if(!isAdministrationDiscoverStateEnabled()) m_UncommittedLibraryObjectDataCache.lock(id, data);
      }
      else
      {
        data = new S_LibraryObjectData(id, classId, attributes, isFullySelected, this);
        if(!isAdministrationDiscoverStateEnabled()) m_UncommittedLibraryObjectDataCache.put(id, data);
      }
    }
    return data;
  }

  /**
   * Creates a library object cursor with a new unique id and registers it
   * with this session.
   */
  protected synchronized S_LibraryObjectCursor createLibraryObjectCursor(LibraryQueryStatement lstmt, ResultSet resultSet, S_LibraryObjectSelector selector)
  {
    // Pre-increment makes the first cursor id 1. The method is synchronized so that concurrent
    // calls cannot draw the same id. m_Cursors must be non-null here.
    Long id = new Long(++m_CursorSequence);
    S_LibraryObjectCursor cursor = new S_LibraryObjectCursor(id, this, lstmt, resultSet, selector);
    m_Cursors.put(id, cursor);
    return cursor;
  }

  /**
   * Returns the library object cursor with the specified id, or null if it cannot
   * be found.
   */
  protected S_LibraryObjectCursor findLibraryObjectCursor(long cursorId)
  {
    // Returns null for an unknown id. A new Long works as the key because Long compares by value.
    return (S_LibraryObjectCursor) m_Cursors.get(new Long(cursorId));
  }

  /**
   * Removes the library object cursor with the specified id, if it exists.
   */
  protected void removeLibraryObjectCursor(long cursorId)
  {
    m_Cursors.remove(new Long(cursorId));
  }

  /**
   * Removes the specified library object cursor.
   */
  protected void removeLibraryObjectCursor(S_LibraryObjectCursor cursor)
  {
    // The key is the cursor's own id, the same Long it was stored under.
    m_Cursors.remove(cursor.getId());
  }

  /**
   * Returns true if <code>whereclause</code> uses "secure" SQL syntax, i.e. refers
   * to one of the library's table or view name prefixes.
   */
  protected boolean usesSecureSqlSyntax(String whereclause)
  {
    boolean b = false;
    if (whereclause != null)
    {
      // Only the lowercased clause is searched, so a prefix containing uppercase letters would
      // never match. A match anywhere counts, including inside string literals. A null clause
      // gives false.
      String s = whereclause.toLowerCase();
      b = b || (s.indexOf(S_LibraryService.DBMS_TABLENAME_PREFIX) >= 0);
      b = b || (s.indexOf(S_LibraryService.DBMS_VIEWNAME_PREFIX) >= 0);
      b = b || (s.indexOf(S_LibraryService.DBMS_UNDELETED_VIEWNAME_PREFIX) >= 0);
      b = b || (s.indexOf(S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX) >= 0);
      b = b || (s.indexOf(S_LibraryService.DBMS_SECUREVIEWNAME_PREFIX) >= 0);
      b = b || (s.indexOf(S_LibraryService.DBMS_UNDELETED_SECUREVIEWNAME_PREFIX) >= 0);
    }
    return b;
  }

  /**
   * Throws an exception if searchDefinition does not satisfy the following criteria:
   * -- It does not use "secure" SQL syntax
   * However, the exception will not be thrown if administration mode is enabled.
   * The caller of this method should make sure that <code>searchDefinition</code>
   * adheres to "normal" SQL syntax by calling this method.
   */
  protected void verifyHasLegalSyntax(String searchDefinition)
    throws IfsException
  {
    // In administration mode no syntax check is made at all.
    if (isAdministrationMode())
      return;
    if (usesSecureSqlSyntax(searchDefinition))
      throw new IfsException(30061, this);
  }

  public Transaction DMBeginTransaction(boolean writeable)
    throws IfsException
  {
    // Every DM entry point follows the same pattern. IfsExceptions are rethrown as they are, so
    // they are not wrapped twice, while any other exception is wrapped with an operation-specific
    // code. The finally block runs even on failure: tick, process queued events, release them to
    // the client, then record the operation time.
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMBeginTransaction");
    Transaction transaction = null;
    try
    {
      transaction = beginTransaction(writeable);
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(10651, e, this);
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return transaction;
  }

  public final Transaction beginTransaction(boolean writeable)
    throws IfsException
  {
    Transaction transaction = m_TransactionManager.beginTransaction(writeable);
    return transaction;
  }

  public final Transaction beginTransaction()
    throws IfsException
  {
    // The no-argument form always begins a writeable transaction.
    Transaction transaction = m_TransactionManager.beginTransaction(true); 
    return transaction;
  }

  public final Transaction beginReadonlyTransaction()
    throws IfsException
  {
    Transaction transaction = m_TransactionManager.beginTransaction(false); 
    return transaction;
  }

  public void DMCompleteTransaction(Transaction transaction)
    throws IfsException
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCompleteTransaction");
    try
    {
      completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(10652, e, this);
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public final void completeTransaction(Transaction transaction)
    throws IfsException
  {
    m_TransactionManager.completeTransaction(transaction);
  }

  /**
   * This is the actual DM-ABORT-TRANSACTION implementation logic.
   *
   * Throws back all SQL-Exceptions as IfsException.
   * Refer to <code>abortTransaction(transaction, originalException)</code> for more
   * details.
   *
   * @throws  IfsException   if any error occurred
   */
  public void DMAbortTransaction(Transaction transaction)
    throws IfsException
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMAbortTransaction");
    try
    {
      abortTransaction(transaction);
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(10653, e, this);
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public final void abortTransaction(Transaction transaction)
    throws IfsException
  {
    m_TransactionManager.abortTransaction(transaction);
  }

  /**
   * This is variant of <code>abortTransaction(transaction)</code> and is used to deal with
   * sql-exceptions that occurred during the execution of a transaction and failure to roll-back
   * such a transaction.
   *
   * This variant tries to roll-back <code>transaction</code>. If an exception
   * occurs during this rollback, then <code>originalException</code> value is
   * used to create an IfsException which is thrown. Any exception that occurs during the
   * rollback is cosumed.
   *
   */
  public final void abortTransaction(Transaction transaction, IfsException originalException)
    throws IfsException
  {
    // Any exception from the rollback is discarded and originalException is wrapped as 10653
    // instead. If the rollback succeeds, this method returns normally and the caller must still
    // throw.
    try
    {
      abortTransaction(transaction);
    }
    catch(IfsException e)
    {
      throw new IfsException(10653, originalException);
    }
  }

  public void DMCommit()
    throws IfsException
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMCommit");
    try
    {
      commit();
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(10654, e, this);
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public final void commit()
    throws IfsException
  {
    m_TransactionManager.commit();
  }

  public void DMRollback()
    throws IfsException
  {
    clearInterrupt();
    verifyConnected();
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMRollback");
    try
    {
      rollback();
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(10655, e, this);
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public final void rollback()
    throws IfsException
  {
    m_TransactionManager.rollback();
  }

  /**
   * Convenience method that tries to abort <code>transaction</code>
   * and throws an IfsException that wraps <code>unexpectedException</code> and <code>message</code>.
   *
   */
  protected void rollbackAndThrowUnexpectedException(Transaction transaction, Exception unexpectedException, String message)
    throws IfsException
  {
    // The exception is built before the abort so that a failed abort can wrap it. If the abort
    // succeeds, it is thrown unchanged.
    IfsException e = new IfsException(9997, new Object[] { message }, unexpectedException);
    abortTransaction(transaction, e);
    throw e;
  }

  /**
   * Returns true if there currently is a writeable transaction in progress; false otherwise.
   */
  protected final boolean isWriteableTransactionInProgress()
    throws IfsException
  {
    return m_TransactionManager.isWriteableTransactionInProgress();
  }

  /**
   * Notify this session that the uncommitted data cache was just enabled.
   */
  protected final void notifyUncommittedDataCacheEnabled()
    throws IfsException
  {
    // do nothing currently
  }

  /**
   * Notify this session that the uncommitted data cache was just disabled.
   */
  protected final void notifyUncommittedDataCacheDisabled(boolean committed)
    throws IfsException
  {
    // clean up audit log writer object
    m_Auditlogwriter = null;
  }

  /**
   * This function allows the removal of a library object instance from the library
   * object cache outside of the 'dispose' method call.
   *
   * @param   id   the library object ID
   *
   * @exception IfsException
   */
  public void removeLibraryObject(Long id)
    throws IfsException
  {
    m_LibraryObjectCache.remove(id);
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetCommittedLibraryObjectDataCachePerformanceString(Serializable payload)
  throws IfsException
  {
   // The payload is ignored. The figures come from the service's committed cache, not from this
   // session.
   return m_Service.getCommittedLibraryObjectDataCachePerformance().toString();
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetCommittedResolvedAclCachePerformanceString(Serializable payload)
  throws IfsException
  {
   return m_Service.getCommittedResolvedAclCachePerformance().toString();
  }

  public final CachePerformance getUncommittedLibraryObjectDataCachePerformance()
  {
    return m_UncommittedLibraryObjectDataCache.getCachePerformance();
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetUncommittedLibraryObjectDataCachePerformanceString(Serializable payload)
  throws IfsException
  {
    return getUncommittedLibraryObjectDataCachePerformance().toString();
  }

  public final CachePerformance getUncommittedResolvedAclCachePerformance()
  {
    return m_UncommittedResolvedAclCache.getCachePerformance();
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetUncommittedResolvedAclCachePerformanceString(Serializable payload)
  throws IfsException
  {
    return getUncommittedResolvedAclCachePerformance().toString();
  }

  public final CachePerformance getLibraryObjectCachePerformance()
  {
    return m_LibraryObjectCache.getCachePerformance();
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetLibraryObjectCachePerformanceString(Serializable payload)
  throws IfsException
  {
    return getLibraryObjectCachePerformance().toString();
  }

  protected final FolderPathCache getFolderPathCache()
  {
    return m_FolderPathCache;
  }

  /**
   * Returns the folder path cache performance, or null if there is no folder path cache.
   */
  public final CachePerformance getFolderPathCachePerformance()
  {
    // Callers must handle null here when there is no folder path cache.
    return (m_FolderPathCache == null) ? null : m_FolderPathCache.getCachePerformance();
  }

  /**
   * For dynamic properties.
   */
  public Serializable DYNGetFolderPathCachePerformanceString(Serializable payload)
  throws IfsException
  {
  	CachePerformance perf = getFolderPathCachePerformance();
    // With no folder path cache, an empty string is returned rather than null.
    return (perf == null) ? "" : perf.toString();
  }

  /**
   * Gets the IfsConnection associated with this session.
   *
   * @exception IfsException
   */
  public final IfsConnection getIfsConnection()
    throws IfsException
  {
    IfsConnection iconn = m_TransactionManager.getIfsConnection();
    return iconn;
  }

  /**
   * Gets the LibraryConnection associated with this session.
   *
   * @exception IfsException
   */
  public final LibraryConnection getLibraryConnection()
    throws IfsException
  {
    LibraryConnection libraryConnection = m_TransactionManager.getLibraryConnection();
    return libraryConnection;
  }

  /**
   * Acquires and returns an auxiliary connection associated with this session.
   * An auxiliary connection is used outside the scope of transactions.
   */
  public final Connection acquireAuxiliaryConnection()
    throws IfsException
  {
    Connection conn = null;
    try
    {
      // Auxiliary connections always come from the writeable pool. They are keyed by the raw
      // Connection, so release must be given the very object returned here.
      ConnectionPool pool = m_Service.getWriteableConnectionPool();
      LibraryConnection lconn = pool.acquireLibraryConnection();
      conn = lconn.getConnection();
      m_AuxiliaryConnections.put(conn, lconn);
      return conn;
    }
    catch (Exception e)
    {
      // This catch also wraps IfsExceptions from the pool as 10640.
      throw new IfsException(10640, e, this);
    }
  }

  /**
   * Releases an auxiliary connection associated with this session.  Any outstanding
   * changes made to the connection <code>conn</code> (e.g. uncommitted database writes)
   * are rolled back before releasing the connection.
   */
  public final void releaseAuxiliaryConnection(Connection conn)
    throws IfsException
  {
    try
    {
      // A null connection, or one not acquired through this session, raises an IfsException. The
      // catch below rewraps it as 10641.
      if (conn == null)
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-22}" }, this);
      LibraryConnection lconn = (LibraryConnection) m_AuxiliaryConnections.remove(conn);
      if (lconn == null)
        throw new IfsException(10642, this);
      // Pending work is rolled back before the connection goes back to the pool, so the next user
      // of the connection does not inherit uncommitted writes.
      lconn.rollback();
      ConnectionPool pool = m_Service.getWriteableConnectionPool();
      pool.releaseLibraryConnection(lconn);
    }
    catch (Exception e)
    {
      throw new IfsException(10641, e, this);
    }
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetReadonlyConnectionPoolPerformanceString(Serializable payload)
  throws IfsException
  {
    ConnectionPool pool = m_Service.getReadonlyConnectionPool();
    ConnectionPoolPerformance performance = pool.getConnectionPoolPerformance();
    String s = performance.toString();
    return s;
  }

  /**
   * For dynamic properties
   */
  public Serializable DYNGetWriteableConnectionPoolPerformanceString(Serializable payload)
  throws IfsException
  {
    ConnectionPool pool = m_Service.getWriteableConnectionPool();
    ConnectionPoolPerformance performance = pool.getConnectionPoolPerformance();
    String s = performance.toString();
    return s;
  }

  /**
   * The remote Beanside registration of an event handler object
   * with a library object.
   *
   * @param  id    the id of the library object
   * @exception IfsException
   */
  public void DMRegisterEventHandler(Long id)
    throws IfsException
  {
    clearInterrupt();
    // The session registers itself on the client's behalf. The private overload is used, which
    // does not reject the session as handler.
    IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
    registerEventHandler(id, beanHandler);
  }

  /**
   * The remote Beanside deregistration of an event handler object
   * with a library object.
   *
   * @param  id    the id of the library object
   * @exception IfsException
   */
  public void DMDeregisterEventHandler(Long id)
    throws IfsException
  {
    clearInterrupt();
    IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
    deregisterEventHandler(id, beanHandler);
  }

  /**
   * The remote Beanside registration of an event handler object
   * with a class object.
   *
   * @param  classId    the id of the class object
   * @exception IfsException
   */
  public void DMRegisterClassEventHandler(Long classId)
    throws IfsException
  {
    clearInterrupt();
    IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
    registerClassEventHandler(classId, beanHandler);
  }

  /**
   * The remote Beanside deregistration of an event handler object
   * with a class object.
   *
   * @param  classId    the id of the class object
   * @exception IfsException
   */
  public void DMDeregisterClassEventHandler(Long classId)
    throws IfsException
  {
    clearInterrupt();
    IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
    deregisterClassEventHandler(classId, beanHandler);
  }

  /**
   * Returns the pseudo event handler representing the client's event handler.
   *
   * @return  the pseudo event handler
   */
  private IfsEventHandler getPseudoBeansideEventHandler()
  {
    return this;
  }

  /**
   * Registers an event handler object with a library object.
   *
   * @param  lo       the library object
   * @param  handler  the event handler object
   * @exception  IfsException    if handler is null
   */
  public final void registerEventHandler(S_LibraryObject lo, IfsEventHandler handler)
    throws IfsException
  {
    // The session object itself stands for the client's handler in the DM methods, so passing it
    // here is refused. Client registrations then come only through DMRegisterEventHandler and its
    // counterparts.
    if (handler == getPseudoBeansideEventHandler())
      throw new IfsException(11000, this);
    Long id = (lo == null) ? null : lo.getId();
    registerEventHandler(id, handler);
  }

  /**
   * Registers an event handler object with a library object.
   *
   * @param  id  the id of the library object
   * @param  handler  the event handler object
   * @exception  IfsException    if handler is null
   */
  private final void registerEventHandler(Long id, IfsEventHandler handler)
    throws IfsException
  {
    try
    {
      // Both null checks raise code 19001, which the catch below rewraps as 11000.
      if (handler == null)
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-18}" }, this);
      if (id == null)
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-17}" }, this);
      if (m_RegisteredEventHandlers == null)
        m_RegisteredEventHandlers = new Hashtable();
      Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);
      if (h == null)
      {
        h = new Hashtable();
        m_RegisteredEventHandlers.put(id, h);
      }
      // The handler is keyed to itself, so registering it twice keeps a single entry.
      h.put(handler, handler);
    }
    catch (IfsException e)
    {
      throw new IfsException(11000, e, this);
    }
  }

  /**
   * Deregisters an event handler object with a library object.
   *
   * @param  lo       the library object
   * @param  handler  the event handler object
   * @exception  IfsException    if the deregistration fails
   */
  public final void deregisterEventHandler(S_LibraryObject lo, IfsEventHandler handler)
    throws IfsException
  {
    if (handler == getPseudoBeansideEventHandler())
      throw new IfsException(11001, this);
    Long id = (lo == null) ? null : lo.getId();
    deregisterEventHandler(id, handler);
  }

  /**
   * Deregisters an event handler object with a library object.
   *
   * @param  id       the id of the library object
   * @param  handler  the event handler object
   * @exception  IfsException    if the deregistration fails
   */
  private final void deregisterEventHandler(Long id, IfsEventHandler handler)
    throws IfsException
  {
    // The table is created up front so every branch below can assume it is non-null. It is set
    // back to null at the end if it ends up empty.
    if (m_RegisteredEventHandlers == null)
      m_RegisteredEventHandlers = new Hashtable();
    try
    {
      if ((handler == null) && (id == null))
      {
        // --- null library object, null handler: clear all handlers for all objects
        m_RegisteredEventHandlers.clear();
      }
      else if (handler == null)
      {
        // --- null handler: clear all handlers for this object, but keep the
        // handler set by the client BeanSide event handler
        IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
        Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);
        if (h != null)
        {
          Object o = h.get(beanHandler);
          if (o == null)
            m_RegisteredEventHandlers.remove(id);
          else
          {
            h.clear();
            h.put(o, o);
          }
        }
      }
      else if (id == null)
      {
        // --- null library object: remove handler from all objects
        Enumeration e = m_RegisteredEventHandlers.elements();
        while (e.hasMoreElements())
        {
          Hashtable h = (Hashtable) e.nextElement();
          h.remove(handler);
        }

      }
      else
      {
        // --- remove just that handler on that object
        Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);
        if (h != null)
        {
          h.remove(handler);
          if (h.isEmpty())
            m_RegisteredEventHandlers.remove(id);
        }
      }
    }
    catch (Exception e)
    {
      throw new IfsException(11001, e, this);
    }
    // An empty table is discarded, which is why the register methods create it lazily.
    if (m_RegisteredEventHandlers.isEmpty())
      m_RegisteredEventHandlers = null;
  }

// --------------------------------------------------------------------------
// Registering classObject events
// --------------------------------------------------------------------------

  /**
   * Registers an event handler object with a class object.
   *
   * @param  co                 the class object
   * @param  includeSubclasses  if set to true then the event handler is also
   *                            registered with the subclasses of the class object
   * @param  handler            the event handler object
   * @exception  IfsException    if handler is null
   */
  public final void registerClassEventHandler(S_ClassObject co, boolean includeSubclasses, IfsEventHandler handler)
    throws IfsException
  {
    if (handler == getPseudoBeansideEventHandler())
      throw new IfsException(11000, this);
    // A null class object gives a null id, which fails in the overload below before any subclass
    // is touched.
    Long id = (co == null) ? null : co.getId();
    registerClassEventHandler(id, handler);
    if ((co != null) && includeSubclasses)
    {
      // A null subclass array is treated as empty. Each subclass is registered under its own id.
      S_ClassObject[] cos = co.getSubclasses();
      int size = (cos == null) ? 0 : cos.length;
      for (int i = 0; i < size; i += 1)
      {
        id = cos[i].getId();
        registerClassEventHandler(id, handler);
      }
    }
  }

  /**
   * Registers an event handler object with a ClassObject.
   *
   * @param  classId  the id of the class object
   * @param  handler  the event handler object
   * @exception  IfsException    if handler is null
   */
  private void registerClassEventHandler(Long classId, IfsEventHandler handler)
    throws IfsException
  {
    try
    {
      if (handler == null)
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-18}" }, this);
      if (classId == null)
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-19}" }, this);
      if (m_RegisteredClassEventHandlers == null)
        m_RegisteredClassEventHandlers = new Hashtable();
      // --- get or create the handler table for the class object id
      Hashtable h = (Hashtable) m_RegisteredClassEventHandlers.get(classId);
      if (h == null)
      {
        h = new Hashtable();
        m_RegisteredClassEventHandlers.put(classId, h);
      }
      // --- put the handler in the table (preventing double registration)
      h.put(handler, handler);
    }
    catch (IfsException e)
    {
      throw new IfsException(11000, e, this);
    }
  }

  /**
   * Deregisters an event handler object with a class object.
   *
   * @param  co                 the class object
   * @param  includeSubclasses  if set to true then the event handler is also
   *                            deregistered with the subclasses of the class object
   * @param  handler  the event handler object
   * @exception  IfsException    if the deregistration fails
   */
  public final void deregisterClassEventHandler(S_ClassObject co, boolean includeSubclasses, IfsEventHandler handler)
    throws IfsException
  {
    if (handler == getPseudoBeansideEventHandler())
      throw new IfsException(11001, this);
    Long classId = (co == null) ? null : co.getId();
    deregisterClassEventHandler(classId, handler);
    // Subclasses are deregistered only when a class object was given. A null class object is
    // passed to the overload as a null id.
    if ((co != null) && includeSubclasses)
    {
      S_ClassObject[] cos = co.getSubclasses();
      int size = (cos == null) ? 0 : cos.length;
      for (int i = 0; i < size; i += 1)
      {
        classId = cos[i].getId();
        deregisterClassEventHandler(classId, handler);
      }
    }
  }

/**
 * Server side implementation of LibrarySession.
 *
 * @see oracle.ifs.server.S_LibrarySessionInterface
 * @see oracle.ifs.common.SessionCallback
 */

   private final void deregisterClassEventHandler(Long classId,
                                                  IfsEventHandler handler)
      throws IfsException
   {
      if (m_RegisteredClassEventHandlers == null)
         m_RegisteredClassEventHandlers = new Hashtable();

      try
      {
         // A null handler with a null class id removes every class registration. A null handler
         // alone keeps only the beanside handler for that class. A null class id alone removes the
         // handler from every class.
         if (handler == null && classId == null)
            m_RegisteredClassEventHandlers.clear();
         else if (handler == null)
         {
            // keep only the beanside handler for this class, if registered
            IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
            Hashtable h = (Hashtable)m_RegisteredClassEventHandlers.get(classId);
            if (h != null)
            {
               // Handlers are stored with the handler as both key and value, so this returns the
               // beanside handler itself, or null.
               Object o = h.get(beanHandler);
               if (o == null)
                  m_RegisteredClassEventHandlers.remove(classId);
               else
               {
                  // The inner table is emptied and only the beanside handler is put back, so the
                  // class keeps its registration with the client.
                  h.clear();
                  h.put(o, o);
               }
            }
         }
         else if (classId == null)
         {
            for (Enumeration e = m_RegisteredClassEventHandlers.elements(); e.hasMoreElements(); )
            {
               Hashtable h = (Hashtable)e.nextElement();
               h.remove(handler);
            }
         }
         else
         {
            Hashtable h = (Hashtable)m_RegisteredClassEventHandlers.get(classId);
            if (h != null)
            {
               h.remove(handler);
               if (h.isEmpty())
                  m_RegisteredClassEventHandlers.remove(classId);
            }
         }
      }
      catch (Exception e)
      {
         // Any runtime failure, such as a value that is not a Hashtable, is reported as error
         // 11001.
         throw new IfsException(11001, e, this);
      }

      // The table is set to null once empty, so processEvent can skip class lookups by testing for
      // null. The method creates the table again on its next call.
      if (m_RegisteredClassEventHandlers.isEmpty())
         m_RegisteredClassEventHandlers = null;
   }

   public final void DMPostEvent(IfsEvent event)
      throws IfsException
   {
      // The interrupt flag is cleared and the connection verified before a transaction begins, so
      // a disconnected session fails without opening one.
      clearInterrupt();
      verifyConnected();
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
                      TraceLogger.LEVEL_PUBLIC,
                      "S_LibrarySession.DMPostEvent");

      Transaction transaction = beginTransaction();
      try
      {
         postEvent(event);
         completeTransaction(transaction);
      }
      catch (IfsException e)
      {
         abortTransaction(transaction, e);
         throw e;
      }
      catch (Exception e)
      {
         // Exceptions other than IfsException roll back the transaction and are converted to an
         // IfsException for this method.
         rollbackAndThrowUnexpectedException(transaction,
                                             e,
                                             "S_LibrarySession.DMPostEvent");
      }
      finally
      {
         // Check for new events and release them to the client, even if the
         // transaction did not complete.
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
   }

   protected final void postEvent(IfsEvent event)
      throws IfsException
   {
      int eventStatus = event.getEventStatus();

      // Status 2 events go to the service and are not queued here. Any other status is queued and
      // processed right away with the rest of the queue.
      if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED)
         // status 2 events are posted through the service
         m_Service.postEvent(event);
      else
         // other events are queued for local processing
         queueEventForProcessing(event);

      processQueuedEvents();
   }

   protected final void queueEventForProcessing(IfsEvent event)
      throws IfsException
   {
      m_EventsQueuedForProcessing.addElement(event);
   }

   private final void processQueuedEvents()
      throws IfsException
   {
      // Emptiness is checked again on every pass, so events queued by handlers while an event is
      // being processed are handled in this same drain, oldest first.
      while (!m_EventsQueuedForProcessing.isEmpty())
      {
         IfsEvent event = (IfsEvent)m_EventsQueuedForProcessing.elementAt(0);
         // The event is removed before it is processed. A handler may post further events, and
         // postEvent drains this same queue again; removing first means that nested drain never
         // reruns this event.
         m_EventsQueuedForProcessing.removeElementAt(0);
         processEvent(event);
      }
   }

   private final void processEvent(IfsEvent event)
      throws IfsException
   {
      // While event processing is disabled, events taken off the queue are discarded, not kept for
      // later.
      if (m_EventProcessingEnabled)
      {
         Long id = event.getId();
         Long classId = event.getClassId();
         int eventType = event.getEventType();
         int eventSubtype = event.getEventSubtype();

         // The cached object is looked up before handleEvent runs, because a status 2, type 3
         // event makes handleEvent clear its ids and drop it from the cache. Keeping this
         // reference means the object still gets its own handleEvent and the event still goes to
         // the client.
         S_LibraryObject slo = (S_LibraryObject)m_LibraryObjectCache.find(id);

         // Session level processing

         try
         {
            handleEvent(event);
         }
         catch (Exception e)
         {
            // Exceptions from each handler are traced at level 6 and swallowed. One failing
            // handler never stops the others or the forwarding to the client.
            trace(TraceLogger.CHANNEL_EVENT,
                            TraceLogger.LEVEL_RED,
                            new StringBuffer("S_LibrarySession.handleEvent exception: ").append(e.toString()).toString());
         }

         // LibraryObject Level processing
         if (slo != null)
         {
            try
            {
               slo.handleEvent(event);
            }
            catch (Exception e)
            {
               trace(TraceLogger.CHANNEL_EVENT,
                               TraceLogger.LEVEL_RED,
                               new StringBuffer("S_LibraryObject.handleEvent exception: ").append(e.toString()).toString());
            }
         }

         // Pass event onto client side if this library object is cached (or for event
         // type 4, subtype 15) or a beanside event handler is registered. Note: a handler
         // registered for the specific LibraryObject takes precedence over a class handler
         boolean sendBeanside = (slo != null) ||
                                ((eventType == IfsEvent.EVENTTYPE_SPECIAL) &&
                                 (eventSubtype == IfsEvent.EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED));

         // Hashtable rejects null keys, so once handlers are registered the event id and class id
         // must be non-null.
         Hashtable hObject = (m_RegisteredEventHandlers == null) ? null : (Hashtable)m_RegisteredEventHandlers.get(id);
         IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
         
         if (hObject != null)
         {
            for (Enumeration e = hObject.elements(); e.hasMoreElements(); )
            {
               IfsEventHandler handler = (IfsEventHandler)e.nextElement();
               // The pseudo beanside handler is only a marker and is never called. If it is
               // registered for the object or its class, the event is forwarded to the client.
               if (handler == beanHandler)
               {
                  sendBeanside = true;
               }
               else
               {
                  try
                  {
                     handler.handleEvent(event);
                  }
                  catch (Exception ex)
                  {
                     trace(TraceLogger.CHANNEL_EVENT,
                                     TraceLogger.LEVEL_RED,
                                     new StringBuffer("IfsEventHandler.handleEvent exception: ").append(ex.toString()).toString());
                  }
               }
            }
         }

         Hashtable hClass = (m_RegisteredClassEventHandlers == null) ? null : (Hashtable)m_RegisteredClassEventHandlers.get(classId);
         if (hClass != null)
         {
            for (Enumeration e = hClass.elements(); e.hasMoreElements(); )
            {
               IfsEventHandler handler = (IfsEventHandler)e.nextElement();
               if (handler == beanHandler)
               {
                  sendBeanside = true;
               }
               else
               // Don't send handler twice. If registered both at class and object level
               if (hObject != null && hObject.containsKey(handler))
                  continue;
               else
               {
                  try
                  {
                     handler.handleEvent(event);
                  }
                  catch (Exception ex)
                  {
                      trace(TraceLogger.CHANNEL_EVENT,
                                        TraceLogger.LEVEL_RED,
                                        new StringBuffer("IfsEventHandler.handleEvent exception: ").append(ex.toString()).toString());
                  }
               }
            }
         }

         if (sendBeanside)
            queueEventForClient(event);
      }
   }

   private final void queueEventForClient(IfsEvent event)
      throws IfsException
   {
      // The client queue is guarded by its own monitor, which the release and transport methods
      // also hold while reading or swapping it.
      synchronized (m_EventsQueuedForClient)
      {
         m_EventsQueuedForClient.addElement(event);
      }
   }

   private final void releaseQueuedEventsToClient()
      throws IfsException
   {
      synchronized (m_EventsQueuedForClient)
      {
         // Effectively the call back only needs to be done if there are valid elements to be queued
         if (m_EventsQueuedForClient.size() != 0)
         {
            if (m_SessionContext != null)
            {
               // The callback gets the live vector, which is emptied as soon as it returns. It
               // must take what it needs before returning. When there is no session context,
               // events stay queued until DMGetEventsQueuedForTransport collects them.
               m_SessionContext.queueEventsForProcessing(m_EventsQueuedForClient);
               // reset for next round
               m_EventsQueuedForClient.removeAllElements();
            }
         }
      }
   }

   /**
    * Dynamic Method.
    */
   public Vector DMGetEventsQueuedForTransport()
      throws IfsException
   {
      clearInterrupt();
      verifyConnected();

      Vector v = null;
      synchronized (m_EventsQueuedForClient)
      {
         // Check for new events.

         m_ServiceEventExchanger.tick();
         processQueuedEvents();

         // Ok, now return events queued. remove events from cached queue

         if (m_EventsQueuedForClient.size() != 0)
         {
            // The filled vector goes to the caller and a fresh one takes its place, so later
            // releases never empty the returned vector. If nothing is queued, the caller gets null
            // rather than an empty vector.
            v = m_EventsQueuedForClient;
            m_EventsQueuedForClient = new Vector();
         }
      }

      setLastOperationTime();

      return v;
   }

   /**
    * Handles LibrarySession internal event processing.
    *
    * @exception IfsException
    */
   public void handleEvent(IfsEvent event)
      throws IfsException
   {
      Long id = event.getId();
      Long classId = event.getClassId();
      Long sessionId = event.getSessionId();
      // The event must carry a session id; a null one throws NullPointerException here. Several
      // branches below act only on events from this session, or only on events from other
      // sessions.
      boolean isThisSession = sessionId.equals(m_Id);
      int eventType = event.getEventType();
      int eventSubtype = event.getEventSubtype();
      int eventStatus = event.getEventStatus();

      if (eventStatus == IfsEvent.EVENTSTATUS_UNCOMMITTED)
      {
         // Every status 0 event is scheduled with the uncommitted data cache. Marking an entry
         // dirty below is limited to events whose type is not 4.
         m_UncommittedLibraryObjectDataCache.scheduleEvent(event);
      }

      // Attribute changes advance the service's attribute RSN
      if ((eventStatus == IfsEvent.EVENTSTATUS_UNCOMMITTED || 
           eventStatus == IfsEvent.EVENTSTATUS_ROLLEDBACK) && 
          eventType == IfsEvent.EVENTTYPE_SPECIAL && 
           eventSubtype == IfsEvent.EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED)
      {
         m_Service.m_AttributesRsn = m_Service.nextRsn();
      }

      // Handle uncommitted changes
      if (eventStatus == IfsEvent.EVENTSTATUS_UNCOMMITTED && eventType != IfsEvent.EVENTTYPE_SPECIAL)
      {
         m_UncommittedLibraryObjectDataCache.markDirty(id, classId, eventType, eventSubtype);
      }

      // The ids are cleared before the object leaves the cache. Any code still holding the
      // reference then sees an object with no id instead of stale data.
      if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED &&
          eventType == IfsEvent.EVENTTYPE_FREE)
      {
         // clear LibraryObject. Effectively invalidates the object in the cache.
         S_LibraryObject lo = (S_LibraryObject)m_LibraryObjectCache.find(id);
         if (lo != null)
         {
            lo.m_Id = null;
            lo.m_ClassId = null;
         }

         // remove from cache
         m_LibraryObjectCache.remove(id);
      }

      // ACL changes made in this session, at status 0 or 1, mark the uncommitted ACL entry dirty.
      // At status 2 they do nothing here; only other sessions' status 2 changes invalidate
      // uncommitted frames.
      if ((eventStatus == IfsEvent.EVENTSTATUS_UNCOMMITTED ||
           eventStatus == IfsEvent.EVENTSTATUS_ROLLEDBACK) &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          (eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED ||
           eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_FREED))
      {
         m_UncommittedResolvedAclCache.markDirty(id);
      }
      // Distribute cache dirty notifications from other sessions
      else if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          (eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED ||
           eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_FREED) &&
          !isThisSession)
      {
         // affects uncommitted cache *only*.
         m_UncommittedResolvedAclCache.invalidateAllUncommittedFrames(id);
      }

      if ((eventStatus == IfsEvent.EVENTSTATUS_UNCOMMITTED ||
           eventStatus == IfsEvent.EVENTSTATUS_ROLLEDBACK) &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          eventSubtype == IfsEvent.EVENTSUBTYPE_AUDITRULE_INVALIDATED)
      {
         constructOrInvalidateAuditLogWriter();
      }

      // For another session's status 2 change, the audit log writer is rebuilt only if this
      // session already has one. Local status 0 or 1 changes always rebuild it.
      if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          eventSubtype == IfsEvent.EVENTSUBTYPE_AUDITRULE_INVALIDATED &&
          !isThisSession)
      {
         if (m_Auditlogwriter != null)
         {
            constructOrInvalidateAuditLogWriter();
         }
      }

      // Objects locked for a session are tracked only from this session's own status 2 events.
      // Subtype 6 adds the object; subtypes 7 and 14 remove it.
      if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          eventSubtype == IfsEvent.EVENTSUBTYPE_SESSION_LOCK_OBTAINED &&
          isThisSession)
      {
         addLockedForSessionObject(id);
      }

      if (eventStatus == IfsEvent.EVENTSTATUS_COMMITTED &&
          eventType == IfsEvent.EVENTTYPE_SPECIAL &&
          isThisSession &&
          (eventSubtype == IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED ||
           eventSubtype == IfsEvent.EVENTSUBTYPE_SESSION_LOCK_FREED))
      {
         removeLockedForSessionObject(id);
      }
   }

   public DirectoryService getDirectoryService()
      throws IfsException
   {
      return m_Service.getDirectoryService();
   }

    /**
     * Attempts to authenticate a user against the CredentialManager 
     * specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] distinguished name of user being authenticated</li>
     *   <li>[2] Credential containing user's password</li>
     *   <li>[3] ConnectOptions containing options to customize method's behavior</li>
     * </ul>
     * @return a Boolean indicating whether the authentication succeeded
     */
   public Serializable DYNCredentialManagerAuthenticate(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerAuthenticate");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      Credential credential;
      ConnectOptions options;

      try
      {
         // A null or short payload, or elements of the wrong type, cause an exception here. It is
         // reported as error 21011 naming this method. Administration mode is checked before this.
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         credential = (Credential)v.elementAt(2);
         options = (ConnectOptions)v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerAuthenticate", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      boolean ok;
      DirectoryService directoryService = getDirectoryService();
      try
      {
         directoryService.authenticate(credentialManagerName,
                                       distinguishedName,
                                       credential,
                                       options);
         ok = true;
      }
      catch (IfsException e)
      {
         // User failed to authenticate
         ok = false;
         // If exception didn't indicate user failed to authenticate,
         // assume some worse problem and rethrow
         if (!e.containsErrorCode(10170))
            throw e;
      }

      // Return Boolean object wrapping success/failure
      return new Boolean(ok);
   }

    /**
     * Determines whether a user exists in the CredentialManager 
     * specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] distinguished name of user</li>
     * </ul>
     * @return a Boolean indicating whether the user exists
     */
   public Serializable DYNCredentialManagerUserExists(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerUserExists");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerUserExists", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean exists = directoryService.exists(credentialManagerName,
                                               distinguishedName);

      // Return Boolean object wrapping exists
      return new Boolean(exists);
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports creating a user.
     *
     * @param payload is the name of the CredentialManager representing the user
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         create user
     */
   public Serializable DYNCredentialManagerSupportsCreateUser(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerSupportsCreateUser");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         // A null payload casts without error, so null reaches the directory service as the name.
         // Only a non-String payload produces error 21011.
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsCreateUser", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsCreateUser(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Creates a user in the CredentialManager specified by 
     * name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] name of user</li>
     *   <li>[2] user's password</li>
     *   <li>[3] (optional) additional options</li>
     * </ul>
     * @return a String containing the DistinguishedName of the new 
     *         User
     */
   public Serializable DYNCredentialManagerCreateUser(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerCreateUser");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String name;
      String password;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         name = (String)v.elementAt(1);
         password = (String)v.elementAt(2);
         // Options are optional; a Vector of exactly three elements passes null options.
         if (v.size() > 3)
            options = (AttributeValue[]) v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerCreateUser", objClassName, "{IFS-21011-0-04}"},
                                 this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      String distinguishedName = directoryService.createUser(credentialManagerName,
                                                             name,
                                                             password,
                                                             options);

      // Return String object which is distinguishedName of new S_DirectoryUser
      return distinguishedName;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports deleting a user.
     *
     * @param payload is the name of the CredentialManager representing the user
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         delete user
     */
   public Serializable DYNCredentialManagerSupportsDeleteUser(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerSupportsDeleteUser");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsDeleteUser", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsDeleteUser(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Deletes a user from the CredentialManager specified by 
     * name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] DistinguishedName of user</li>
     *   <li>[2] (optional) additional options</li>
     * </ul>
     * @return nothing
     */
   public Serializable DYNCredentialManagerDeleteUser(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerDeleteUser");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         // Options are optional; a two-element Vector passes null options.
         if (v.size() > 2)
            options = (AttributeValue[]) v.elementAt(2);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerDeleteUser", objClassName, "{IFS-21011-0-04}"},
                                 this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      directoryService.deleteUser(credentialManagerName,
                                  distinguishedName,
                                  options);

      // Return nothing
      return null;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports setting the password of a user.
     *
     * @param payload is the name of the CredentialManager
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         setting the password of a user
     */
   public Serializable DYNCredentialManagerSupportsSetPassword(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerSupportsSetPassword");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsSetPassword", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsSetPassword(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Sets the password of the user specified by DistinguishedName 
     * in the CredentialManager specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager which user belongs to</li>
     *   <li>[1] DistinguishedName within the CredentialManager</li>
     *   <li>[2] password to set</li>
     *   <li>[3] (optional) additional options</li>
     * </ul>
     * @return nothing
     */
   public Serializable DYNCredentialManagerSetPassword(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerSetPassword");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      String password;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         password = (String)v.elementAt(2);
         if (v.size() > 3)
            options = (AttributeValue[]) v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSetPassword", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Unless the current user sets its own password and owns itself,
      // administration mode is required.
      S_DirectoryUser user = getUser();
      AttributeValue av = user.getAttributeByUpperCaseName("DISTINGUISHEDNAME");
      String myDistinguishedName = av.getString(this);

      if (!myDistinguishedName.equals(distinguishedName) || !user.equals(user.getOwner()))
      {
         verifyAdministrationMode();
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      directoryService.setPassword(credentialManagerName,
                                   distinguishedName,
                                   password,
                                   options);

      // Return nothing
      return null;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports listing users.
     *
     * @param payload is the name of the CredentialManager
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         list users
     */
   public Serializable DYNCredentialManagerSupportsListUsers(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerSupportsListUsers");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsListUsers", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsListUsers(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Gets a Vector of Strings representing the 
     * DistinguishedNames of User objects in the specified 
     * CredentialManager.
     *
     * @param payload is either the name of the CredentialManager, or a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager representing domain in which to 
     *       perform search</li>
     *   <li>[1] additional options</li>
     * </ul>
     * @return a Vector of Strings containing the DistinguishedNames 
     *         of the matching User objects
     */
   public Serializable DYNCredentialManagerListUsers(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerListUsers");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      AttributeValue[] options = null;

      try
      {
         // A plain String payload means no options. A Vector payload must hold two elements,
         // because element 1 is read unconditionally.
         if (payload instanceof String)
            credentialManagerName = (String)payload;
         else
         {
            Vector v = (Vector)payload;
            credentialManagerName = (String)v.elementAt(0);
            options = (AttributeValue[]) v.elementAt(1);
         }
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerListUsers", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      Vector distinguishedNames = directoryService.listUsers(credentialManagerName, options);

      // Return Vector of Strings which are DistinguishedNames of matching User objects
      return distinguishedNames;
   }

    /**
     * Gets the value a CredentialManager property.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager</li>
     *   <li>[1] name of property to query</li>
     * </ul>
     * @return the value of the property
     */
   public Serializable DYNCredentialManagerGetProperty(Serializable payload)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNCredentialManagerGetProperty");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String propertyName;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         propertyName = (String)v.elementAt(1);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerGetProperty", objClassName, "{IFS-21011-0-04}"},
                               this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      AttributeValue av = directoryService.getProperty(credentialManagerName,
                                                               propertyName);

      return av;
   }
   
   /**
     * Returns a Vector containing String arrays, each containing the event id and the
     * guid of an OidCredentialManagerEvent. The events read are deleted.
     *
     * @param payload is not used
     * @return a Vector of String arrays {eventid, guid}, or null if there are no events
     */
   public Serializable DYNCredentialManagerGetOidCredentialManagerEvents(Serializable payload)
      throws IfsException
   {
      Vector v = null;

      try
      {
         // This check is inside the try, so a failure here is also reported as error 12880, like a
         // database error.
         verifyAdministrationMode();

         v = new Vector();

         LibraryConnection lconn = getLibraryConnection();
         Connection conn = lconn.getConnection();
         PreparedStatement stmt;
         // The statement is prepared once per library connection and kept under this key. It is
         // reused later and not closed here.
         stmt = lconn.findPreparedStatement("GETOIDCREDENTIALMANAGEREVENTS");
         if (stmt == null)
         {
            stmt = conn.prepareStatement(
              "SELECT eventid, guid" +
              "     FROM odmz_oidcredentialmanagerevent" +
              "     ORDER BY eventid");
            lconn.addPreparedStatement("GETOIDCREDENTIALMANAGEREVENTS",
                                       stmt);
         }

         String eventid = null;
         ResultSet rset = stmt.executeQuery();
         try
         {
            while (rset.next())
            {
               // columnIndex's start at 1
               eventid = rset.getString(1);
               String guid = rset.getString(2);
               String[] ss = {eventid, guid};
               v.addElement(ss);
            }
         }
         finally
         {
            S_LibraryService.closeResultSet(rset);
         }

         // delete rows up to the last event id read back
         if (eventid == null)
            v = null;
         else
         {
            stmt = lconn.findPreparedStatement("DELETEOIDCREDENTIALMANAGEREVENTS");
            if (stmt == null)
            {
               stmt = conn.prepareStatement(
                 "DELETE FROM odmz_oidcredentialmanagerevent" +
                 "     WHERE eventid <= ?");
               lconn.addPreparedStatement("DELETEOIDCREDENTIALMANAGEREVENTS",
                                          stmt);
            }
            stmt.setString(1, eventid);
            stmt.executeUpdate();
         }

         return v;
      }
      catch (Exception e)
      {
         throw new IfsException(12880, e);
      }
   }


    /*..................................................................*/

    public void DMPersistTokenCredential(TokenCredential credential) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMPersistTokenCredential");

        Transaction transaction = beginTransaction();

        try {

            persistTokenCredential(credential);

            completeTransaction(transaction);

        }
        catch (Exception e) {

            IfsException e2 = new IfsException(10191, e, this);

            abortTransaction(transaction, e2);

            throw e2;
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

    }

    private void persistTokenCredential(TokenCredential credential)
        throws IfsException
    {
      try
      {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);

        oos.writeObject(credential);

        oos.close();

        byte[] bs = baos.toByteArray();

        LibraryConnection lconn = getLibraryConnection();
        Connection conn = lconn.getConnection();

        // Columns: token, name, remaining authentication count, timeout, serialized credential
        PreparedStatement stmt =
          conn.prepareStatement
          (
            "INSERT INTO odmz_tokencredential  (                                     token,                            name,                             remainingauthenticationcount,     timeout,                          tokencredential               ) VALUES (                            ?,                                ?,                                ?,                                SYSDATE + ? / 60 / 60 / 24,       ?                             )                                 "
          );

        try
        {
          stmt.setString (1, credential.getToken                     ());
          stmt.setString (2, credential.getName                      ());
          stmt.setInt    (3, credential.getAllowedAuthenticationCount());
          stmt.setInt    (4, credential.getTimeoutPeriod             ());
          stmt.setBytes  (5, bs                                  );

          executeUpdate(stmt);
        }
        finally
        {
          try
          {
            stmt.close();
          }
          catch (Exception ignore)
          {}
        }
      }
      catch (Exception e)
      {
        throw new IfsException(10191, e);
      }

    }


    /*..................................................................*/

    public boolean DMReauthenticate(Credential credential, ConnectOptions options) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        boolean b = false;

        Transaction transaction = beginReadonlyTransaction();

        try {

            b = reauthenticate(credential, options);

            completeTransaction(transaction);

        }
        catch (IfsException e) {

            abortTransaction(transaction, e);

            throw e;
        }
        catch (Exception e) {

            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMReauthenticate");

        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        return b;

    }

    public boolean reauthenticate(Credential credential, ConnectOptions options)
      throws IfsException
    {
      boolean b = false;

      try
      {
        // Null credential
        if (credential == null)
        {
          throw new IfsException(19001, new Object[]{"{IFS-19001-0-27}"});
        }

        // Get authenticated user
        S_DirectoryUser authenticatedUser = getAuthenticatedUser();

        // Get authenticated user name
        String authenticatedUserName = authenticatedUser.getName();

        // Get credential user name
        String credentialUserName = credential.getName();

        // Get case-sensitive authentication
        boolean caseSensitive =
          getServerProperty("IFS.SERVICE.CaseSensitiveAuthentication", true);

        // Set whether credential username correct
        boolean credentialUserNameCorrect =
          caseSensitive
          ? authenticatedUserName.equals(credentialUserName)
          : authenticatedUserName.equalsIgnoreCase(credentialUserName);

        // Not credential username correct
        if (!credentialUserNameCorrect)
        {
          throw new IfsException(10178, new Object[]{credentialUserName, authenticatedUserName});
        }

        // Get distinguished name
        AttributeValue av = authenticatedUser.getAttributeByUpperCaseName ("DISTINGUISHEDNAME");
        String         dn = av.getString                                  (this                );

        // Get credential manager
        av                = authenticatedUser.getAttributeByUpperCaseName ("CREDENTIALMANAGER");
        String         cm = av.getString                                  (this             );

        // Get directory service
        DirectoryService ds = getDirectoryService();

        try
        {
          // Authenticate credential
          ds.authenticate(cm, dn, credential, options);

          // Success
          b = true;
        }
        // Error 10170 means the credential was not accepted; anything else is rethrown
        catch (IfsException e)
        {
          if (!e.containsErrorCode(10170)) throw e;
        }
      }
      catch (Exception e)
      {
        throw new IfsException(10162, e);
      }

      return b;
    }

    protected AuditLogWriter getAuditLogWriter() throws IfsException {
        return m_Auditlogwriter == null ? m_Service.getAuditLogWriter() : m_Auditlogwriter;
    }

    protected void constructOrInvalidateAuditLogWriter() throws IfsException {

        if (m_Auditlogwriter != null) {
            m_Auditlogwriter.invalidate();
        }
        else if (m_Service.getAuditLogWriter() != null) {
            m_Auditlogwriter = new AuditLogWriter();
        }

    }

    /*..................................................................*/
    /*..................................................................*/
    /*..................................................................*/

    /**
     * IAS Audit
     */

    /**
     * DMListAuditEntrySelectorItems
     */
    public Vector DMListAuditEntrySelectorItems(Long            id,
                                                Long            clsid,
                                                String          searchClass,
                                                String          searchDefinition,
                                                boolean         recursive,
                                                SortSpecification sort) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMListAuditEntrySelectorItems");

        // Uninitialized return vector
        Vector v = null;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set search properties
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);

            // Get selector items
            S_LibraryObject[] objs = sel.getItems();

            // Set return vector
            v = getLibraryObjectDataVector(objs);

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListAuditEntrySelectorItems");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return object or null
        return v;
    }

    /**
     * DMGetAuditEntrySelectorItemCount
     */
    public long DMGetAuditEntrySelectorItemCount(Long       id,
                                                 Long       clsid,
                                                 String     searchClass,
                                                 String     searchDefinition,
                                                 boolean    recursive) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetAuditEntrySelectorItemCount");

        // Return value
        long count = 0;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set recursive search
            sel.setRecursiveSearch(recursive);

            // Get selector item count
            count = sel.getItemCount();

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAuditEntrySelectorItemCount");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return item count
        return count;
    }

    /**
     * DMOpenAuditEntrySelector
     */
    public long DMOpenAuditEntrySelector(Long               id,
                                         Long               clsid,
                                         String             searchClass,
                                         String             searchDefinition,
                                         boolean            recursive,
                                         SortSpecification  sort) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMOpenAuditEntrySelector");

        // Return value
        long selId = 0;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set search properties
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);

            // Open selector items
            sel.openItems();

            // Register selector with this session
            addSSelector(sel);

            // Get selector id
            selId = sel.getId();

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenAuditEntrySelector");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return selector id
        return selId;
    }

    /**
     * Determine Audit Selector Clause
     */
    private String determineAuditSelectorClause(S_LibraryObject target, String userSelClause) throws IfsException {

        String targetClause = null;

        String targetId = target.getId().toString();

        if (target instanceof S_DirectoryObject) {

            // Set select class audit target to directory entry reference
            targetClause =  "DIRECTORYOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_PublicObject) {

            // Set select class audit target to public entry reference
            targetClause =  "PUBLICOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_SystemObject) {

            // Set select class audit target to system entry reference
            targetClause =  "SYSTEMOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_SchemaObject) {

            // Set select class audit target to schema entry reference
            targetClause =  "SCHEMAOBJECTVALUE = "+targetId;
        }
        else {

            // Set no target select class
            targetClause = "";
        }

        // Has user selection qualification
        if (userSelClause != null) {
            // Add user qualification to target audit where clause
            targetClause += " AND ("+userSelClause+")";
        }

        // Return audit select class
        return targetClause;
    }

    /**
     * Get types of audit performed on a given object class.
     *
     * @param   payload
     *          class id
     * @return  a vector of the audited types, or a vector holding only
     *          false if there is no audit log writer.
     */
    public Serializable DYNGetAuditTypesForClass(Serializable payload) throws IfsException {

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNGetAuditTypesForClass");

        Long classId;
        try {
          // Get the class id
          classId = (Long) payload;
        }
        catch (Exception e) {

          Class objClass = this.getClass();
          String objClassName = objClass.getName();
          throw new IfsException(21011, new Object[] { "DYNGetAuditTypesForClass", objClassName, "{IFS-21011-0-04}"}, this);

        }

        AuditLogWriter audit = getAuditLogWriter();

        Vector v;
        if (audit == null) {
            v = new Vector(1);
            v.addElement(new Boolean(false));
            return v;
         }

        v = audit.getTypesAudited(this, classId);

        return v;
    }

    /**
     * Get ids of docs that have contentobjects on the given media, but the doc itself
     * has no category. The payload is the id of the media volume.
     */
    public Serializable DYNGetRichMediaDocsWithoutRichMediaCategories(Serializable payload)
    throws IfsException {

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_LibrarySession.DYNGetRichMediaDocsWithoutRichMediaCategories");
        Vector docsv = null;
        Class objClass = this.getClass();
        String objClassName = objClass.getName();

        // Try to get the passed-in arg (a media id):
        Long mediaId;
        S_Media media = null;
        try {
          mediaId = (Long) payload;
        }
        catch (Exception e) {
          throw new IfsException(21011,
            new Object[] { "DYNGetRichMediaDocsWithoutRichMediaCategories",
            objClassName, "{IFS-21011-0-04}"}, this);
        }
        // Look up the media volume:
        try {
          S_SystemObject so = getSystemObject(mediaId);
          if (so instanceof S_Media) media = (S_Media) so;
        }
        catch (Exception e) {
          throw new IfsException(21011,
            new Object[] { "DYNGetRichMediaDocsWithoutRichMediaCategories",
            objClassName, "{IFS-21011-0-04}"}, this);
        }

        // Get a lib connection from the conn pool and use it to run a
        // query to get the ids of docs with no category but with contentobjects on the media:
        try {
          // Get pool:
          ConnectionPool pool = m_Service.getReadonlyConnectionPool();
          // Acquire lib conn:
          LibraryConnection lconn = pool.acquireLibraryConnection();
          Connection conn = null;
          PreparedStatement stmt = null;
          ResultSet rset = null;
          try {
            // Unpack the lib conn to get the underlying JDBC connection:
            conn = lconn.getConnection();
            // Prepare the statement:
            stmt = conn.prepareStatement
              ("select distinct o.id from odm_document d, odm_contentObject o " +
               " where d.contentobject = o.id " +
               " and o.media = ? " +
               " and not exists " +
               " (select c.id from odm_category c " +
               " where associatedpublicobject = d.id) " );
            // Supply the media id argument and execute the query:
            stmt.setLong(1, mediaId.longValue());
            rset = executeQuery(stmt);
            // Process the results (the col is the doc ids):
            docsv = new Vector();
            while (rset.next()) {
              long value = rset.getLong(1);
              docsv.addElement(new Long(value));
            }
            rset.close();
          }
          finally {
            // Close the statement:
            try { if(stmt != null) stmt.close(); } catch (Exception e) {}
            // Release the lib conn:
            pool.releaseLibraryConnection(lconn);
          }
        }
        // Otherwise, throw a new IfsException with the current exception as cause:
        catch (Exception e) {
          throw new IfsException
          (21027, new Object [] {"S_LibrarySession.DYNGetRichMediaDocsWithoutRichMediaCategories"},
            e, this);
        }
        return docsv;

    }

    public final TraceLogger getTraceLogger() throws IfsException {
        return m_TraceLogger;
    }

    public final boolean isTraced(int channel, int level) throws IfsException {
        return m_TraceLogger == null ? false : m_TraceLogger.isTraced(channel, level);
    }

    public final void DMTrace(int channel, int level, Long serviceId, Long sessionId, Long id, String className, String payload) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Write trace
        m_TraceLogger.trace(channel, level, serviceId, sessionId, id, className, payload);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();
    }

    public final void trace(int channel, int level, String payload) {

        if (m_TraceLogger != null) {
            try {
                if (m_TraceLogger.isTraced(channel, level) == true) {
                    // Get the service ID; the object id passed is 0
                    Long serviceId = m_Service.getId();
                    String classname = getClass().getName();
                    m_TraceLogger.trace(channel, level, serviceId, m_Id, new Long(0), classname, payload);
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    public final void DMSetSessionTraceLoggerLevels(int[] levels) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMSetSessionTraceLoggerLevels");

        // Set trace logger levels
        m_TraceLogger.setLevels(levels);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

    }

    public final int[] DMGetSessionTraceLoggerLevels() throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetSessionTraceLoggerLevels");

        // Return trace logger levels
        int[] levels = m_TraceLogger.getLevels();

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

        // Return levels
        return levels;
    }

    public final void DMSetServiceTraceLoggerLevels(int[] levels) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMSetServiceTraceLoggerLevels");

        // Set service trace levels
        m_Service.getTraceLogger().setLevels(levels);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

    }

    public final int[] DMGetServiceTraceLoggerLevels() throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibrarySession.DMGetServiceTraceLoggerLevels");

        // Return trace logger levels
        int[] levels = m_Service.getTraceLogger().getLevels();

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

        // Return levels
        return levels;
    }

    /**
     * Dynamic methods
     */

    /**
     * DYNPerformContentObjectReferenceGarbageCollection
     *   Runs the object reference clean-up of S_Media.
     */
    public Serializable DYNPerformContentObjectReferenceGarbageCollection(Serializable payload)
    throws IfsException {
        verifyAdministrationMode();
        S_Media.doObjectReferenceCleanUp(this);
        return null;
    }

    /**
     * DYNDeleteOldFilteredContent
     *   Delete old filtered content:
     */
    public Serializable DYNDeleteOldFilteredContent(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        // The payload arg. is the age of the filtered content that should be deleted:
        Long l = (Long) payload;
        long age = (l == null) ? 3600 : l.longValue();
        // Invoke the S_Media.deleteOldFilteredContent method, which returns the number
        // of rows deleted:
        int rows = oracle.ifs.server.S_Media.deleteOldFilteredContent(this, age);
        // return as an Integer:
        return new Integer(rows);
    }

    /**
     * DYNCleanUpDanglingObjectReferences
     *   On behalf of the S_Attribute.doDanglingObjectReferencesCleanUp method:
     */
    public Serializable DYNCleanUpDanglingObjectReferences(Serializable payload)
    throws IfsException {
        Vector params = (Vector) payload;
        verifyAdministrationMode();
        int cnt = S_Attribute.doDanglingObjectReferencesCleanUp(this, params);
        return new Integer(cnt);
    }

    /**
     * DYNCleanUpDanglingArrayReferences
     *   On behalf of the S_Attribute.doDanglingArrayReferencesCleanUp method:
     */
    public Serializable DYNCleanUpDanglingArrayReferences(Serializable payload)
    throws IfsException {
        Vector params = (Vector) payload;
        verifyAdministrationMode();
        int cnt = S_Attribute.doDanglingArrayReferencesCleanUp(this, params);
        return new Integer(cnt);
    }

    /**
     * DYNPurgeEvents
     *   On behalf of the S_LibraryServiceEventExchanger.purgeEvents method:
     */
    public Serializable DYNPurgeEvents(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        S_LibraryServiceEventExchanger eventExchanger = m_Service.getEventExchanger();
        Long thresholdAge = (Long) payload;
        return eventExchanger.purgeEvents(thresholdAge);
    }

    /**
     * DYNCleanupDeadServices
     *   On behalf of the S_LibraryService.cleanupDeadServices method:
     */
    public Serializable DYNCleanupDeadServices(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        long serviceTimeoutPeriod = ((Long) payload).longValue();
        m_Service.cleanupDeadServices(this, serviceTimeoutPeriod);
        return null;
    }

    /**
     * DYNIsFolderIndexEnabled
     */
    public Serializable DYNIsFolderIndexEnabled(Serializable payload) throws IfsException {

        // Get the FolderIndexService
        FolderIndexService fis = m_Service.getFolderIndexService();
        boolean isEnabled = (fis != null);

        // return
        return new Boolean(isEnabled);
    }

    /**
     * DYNCreateFolderIndexTables
     */
    public Serializable DYNCreateFolderIndexTables(Serializable payload)
    throws IfsException {
        // Verify in installation mode:
        verifyInstallationMode();

        // If a FIS already exists, throw an exception:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis != null) throw new IfsException(32678, this);

        // Create a new FIS and call its createTables() passing in the
        // int payload:
        fis = new FolderIndexService(m_Service);
        Integer obj = (Integer) payload;
        int maxLevel = (obj == null) ? 2 : obj.intValue();
        fis.createTables(this, maxLevel);

        // Establish the folder index service and then return:
        m_Service.establishFolderIndexService();

        return null;
    }

    /**
     * DYNDropFolderIndexTables
     */
    public Serializable DYNDropFolderIndexTables(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS:
        FolderIndexService fis = m_Service.getFolderIndexService();
        // If it's already disabled, return null quickly:
        if (fis == null) return null;
        // Otherwise, call dropTables():
        fis.dropTables(this);

        // Dispose of the folder index service and then return:
        m_Service.disposeFolderIndexService();
        return null;
    }

    /**
     * DYNCreateInitialSelfRows
     */
    public Serializable DYNCreateInitialSelfRows(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS; if not enabled, throw an exc.:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Otherwise, call the init. self rows method:
        fis.createInitialSelfRows(this);

        // Return:
        return null;
    }

    /**
     * DYNResetFolderIndex
     */
    public Serializable DYNResetFolderIndex(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Local vars:
        Integer countObj = null;

        // Get the FIS; if not enabled, throw an exc.:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Call reset method and pass back an int count:
        int count = fis.resetFolderIndex(this);
        countObj = new Integer(count);

        // Return:
        return countObj;
    }

    /**
     * DYNGetFoldersNeedingPromotion
     */
    public Serializable DYNGetFoldersNeedingPromotion(Serializable payload)
    throws IfsException {

        // Local vars.:
        Long[] folders = null;

        // Get the FIS; if null, return null quickly:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) return null;

        // Cast the payload and pull out the params to the method call:
        Vector payloadVector = (Vector) payload;
        Integer maxParentsThreshold = (Integer) payloadVector.elementAt(0);
        Integer maxChildrenThreshold = (Integer) payloadVector.elementAt(1);
        Integer level = (Integer) payloadVector.elementAt(2);

        folders = fis.getFoldersNeedingPromotion(this, level,
            maxParentsThreshold, maxChildrenThreshold);

        return folders;
    }

    /**
     * DYNGetFolderIndexMaxLevel
     *
     * Returns the maximum possible level for the current folder index.
     */
    public Serializable DYNGetFolderIndexMaxLevel(Serializable payload)
    throws IfsException {

        // Local vars.:
        Integer maxLevel = null; // -1 will indicate that the folder
                                        // index support is disabled.
        // Get the FIS:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) maxLevel = new Integer(-1);
        else {
          // Get a jdbc conn:
          LibraryConnection lc = getLibraryConnection();
          Connection conn = lc.getConnection();

          // Get max level and return as a wrapped int:
          int ml = fis.getMaxLevel(lc, conn);
          maxLevel = new Integer(ml);
        }

        // Return:
        return maxLevel;
    }

    /**
     * DYNCompleteIndexCreation
     */
    public Serializable DYNCompleteIndexCreation(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS; if null, throw an exc. as the FIS should exist already:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Otherwise, call completeIndexCreation():
        fis.completeIndexCreation(this);

        // Return null:
        return null;
    }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final String getServerProperty(String key, String defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final boolean getServerProperty(String key, boolean defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final int getServerProperty(String key, int defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

} // end S_LibrarySession
