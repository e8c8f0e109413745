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

	protected S_LibraryService m_Service;

	protected long		m_SessionCreationTime;

	protected String	m_ApplicationName;

	protected S_LibrarySessionTraceLogger m_TraceLogger;

	protected Hashtable	m_AuxiliaryConnections;

	protected Hashtable	m_LockedForSessionObjects;

	protected long		m_LastOperationTime;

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

	protected Boolean	m_IsContextEnabled;

	protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
        
	protected AuditLogWriter m_Auditlogwriter;

	protected S_Attribute m_DirectoryGroupAllMembersAttribute;

	protected Long		m_PublicObjectClassId;

	protected Long		m_SchemaObjectClassId;

	protected Long		m_SystemObjectClassId;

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

	protected boolean	m_DiscoverAdministrationMode;

	protected S_AdministrationGroup m_GroupAdministrationMode;

	protected Localizer	m_Localizer;

	protected String	m_DefaultFolderRelationshipClassname;

	protected String	m_FolderPathDelimiter;

	protected S_ContentQuota m_DefaultContentQuota;

	protected boolean	m_EventProcessingEnabled;

	protected Vector	m_EventsQueuedForProcessing;

	protected Vector	m_EventsQueuedForClient;

	protected Hashtable	m_RegisteredEventHandlers;

	protected Hashtable	m_RegisteredClassEventHandlers;

	protected Statement m_StatementInProgress;

	protected boolean	m_StatementInProgressCancelled;

	protected boolean	m_Interrupted;

	protected Hashtable	m_SelectorTable;

	protected Hashtable	m_SSelectors;

	protected long		m_SSelectorSequence;

	protected Hashtable	m_Cursors;

	protected Hashtable	m_SearchCursors;

	protected long		m_CursorSequence = 0;

	protected CachedSelectorCollection m_ClassObjectCollection;

	protected CachedSelectorCollection m_ClassDomainCollection;

	protected CachedSelectorCollection m_ValueDefaultCollection;

	protected CachedSelectorCollection m_ValueDomainCollection;

	protected CachedSelectorCollection m_ExtendedUserProfileCollection;

	protected CachedResolverCollection m_FormatCollection;

	protected CachedResolverCollection m_FormatExtensionCollection;

	protected CachedSelectorCollection m_MediaCollection;

	protected UncachedSelectorCollection m_SharedAccessControlListCollection;

	protected CachedSelectorCollection m_SystemAccessControlListCollection;

	protected CachedSelectorCollection m_ClassAccessControlListCollection;

	protected UncachedSelectorCollection m_DirectoryUserCollection;

	protected CachedSelectorCollection m_PolicyCollection;

	protected CachedSelectorCollection m_PermissionBundleCollection;

	protected CachedSelectorCollection m_ExtendedPermissionCollection;

	protected CachedSelectorCollection m_AdminGroupCollection;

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
		trace(1, 7, "S_LibrarySession.DMTerminate");
		disconnect();
	} // end DMDisconnect()

} // end S_LibrarySession
