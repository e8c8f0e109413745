package oracle.ifs.server;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.Credential;
import oracle.ifs.common.CredentialNameTokenizer;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LocalContentStream;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.LooselyBoundedCache;
import oracle.ifs.common.TokenCredential;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.management.domain.ServiceManagerInterface;
import oracle.ifs.management.domain.SessionManagerInterface;
import oracle.ifs.release.Versions;

/**
 * One instance exists per service name in this JVM. It is registered in s_Services under the
 * upper-cased name and owns that service's sub-services, connection pools, committed-data caches
 * and session list until dispose() clears them. m_Id stays non-null for exactly that span, and the
 * dispose methods use it as their "still live" test.
 */
public final class S_LibraryService
    implements IfsEventHandler, Traceable, ServiceManagerInterface, LibraryConstants
{
    /**
      * Prefixes of database object names
      */
    protected static String DBMS_TABLENAME_PREFIX                                   = "odm_";
    protected static String DBMS_VIEWNAME_PREFIX                                    = "odmv_";
    protected static String DBMS_BASEVIEWNAME_PREFIX                                = "odbv_";
    protected static String DBMS_UNDELETED_VIEWNAME_PREFIX                          = "oduv_";
    protected static String DBMS_BASESECUREVIEWNAME_PREFIX                          = "odmbs_";
    protected static String DBMS_SECUREVIEWNAME_PREFIX                              = "odms_";
    protected static String DBMS_UNDELETED_SECUREVIEWNAME_PREFIX                    = "odus_";
    protected static String DBMS_INDEXNAME_PREFIX                                   = "odmi_";
    protected static String DBMS_MEDIANAME_PREFIX                                   = "odmm_";

    /**
      * Registered Names of SubServices
      */
    protected static String SERVICE_REGISTRY_DIRECTORY_SERVICE                      = "DirectoryService";
    protected static String SERVICE_REGISTRY_TRACE                                  = "TraceLogger";
    protected static String SERVICE_REGISTRY_WRITEABLE_CONNECTION_POOL              = "WriteableConnectionPool";
    protected static String SERVICE_REGISTRY_READONLY_CONNECTION_POOL               = "ReadonlyConnectionPool";
    protected static String SERVICE_REGISTRY_EVENT_EXCHANGER                        = "EventExchanger";
    protected static String SERVICE_REGISTRY_ACL_PROXY_SERVICE                      = "AclProxyService";
    protected static String SERVICE_REGISTRY_FOLDER_INDEX_SERVICE             = "FolderIndexService";

    protected String                                m_Name;
    protected long                                  m_Rsn;                             // for uniqueness in sync
    protected Boolean                               m_RsnSyncObject;                   // synchronization
    protected long                                  m_AttributesRsn;
    protected Hashtable                             m_ServiceConfigurationProperties;  // Hashtable<String, AttributeValue>
    private   String                                m_DatabaseUrl;
    private   String                                m_SchemaName;
    protected String                                m_SchemaPassword;
    protected boolean                               m_AcceptingNewSessions;
    protected boolean                               m_DisposedOnLastDisconnect;
    protected int                                   m_MaximumConcurrentSessions;
    protected Localizer                             m_Localizer;                       // Localizer
    protected AuditLogWriter                        m_AuditLogWriter;                  // Audit Log Writer
    protected Hashtable                             m_SubServices;                     // Hashtable<String, SubService>
    protected DirectoryService                      m_DirectoryService;                // DirectoryService
    protected S_LibraryServiceTraceLogger           m_TraceLogger;                     // TraceLogger
    protected ConnectionPool                        m_WriteableConnectionPool;         // writeable ConnectionPool
    protected ConnectionPool                        m_ReadonlyConnectionPool;          // readonly ConnectionPool
    protected S_LibraryServiceEventExchanger        m_EventExchanger;                  // EventExchanger
    protected AccessControlListProxyService         m_AclProxyService;                 // AclProxyService
    protected FolderIndexService                    m_FolderIndexService;                    // FolderIndexService

    protected Long                                  m_Id;                              // service id
    protected String                                m_SessionClasspath;
    protected Constructor                           m_SessionConstructor;
    protected S_LibrarySession[]                    m_Sessions;
    protected Boolean                               m_SessionsSyncObject;
    protected long                                  m_LastCheckForIdleSessionsTime;
    protected long                                  m_CheckForIdleSessionsPeriod;      // for Orphan Session Cleanup
    protected long                                  m_SessionOperationTimeoutPeriod;
    protected long                                  m_SessionTimeoutPeriod;
    protected Boolean                               m_IdleSessionsSyncObject;
    protected Thread                                m_IdleSessionsSyncObjectThread;    // Thread holding idle sessions sync object
    protected long                                  m_LastServiceKeepAliveEvent;
    protected long                                  m_ServiceKeepAliveEventPeriod;     // for Service Keep-Alive Event Generation
    protected Hashtable                             m_ServiceKeepAliveTimestamps;      // for Dead Services Cleanup, Hashtable<Long, Long>

    protected BoundedCache                          m_CommittedLibraryObjectDataCache;  // committed LibraryObjectData Cache
    protected BoundedCache                          m_CommittedResolvedAclCache;        // committed ResolvedAccessControlList Cache

    protected static Hashtable                      s_Services = null;                  // Hashtable<String, S_LibraryService>

    /**
     * PRIVATE Constructor
     */     
    private S_LibraryService(String name, String schemaPassword, AttributeValue[] serviceConfiguration)
        throws IfsException
    {
        try {
            m_Name               = name;
            m_SchemaName         = null;
            m_DatabaseUrl        = null;
            m_Rsn                = 0;
            // Each sync object is a freshly constructed Boolean rather than Boolean.TRUE, so every
            // lock is private to this instance and is never shared with other code that
            // synchronizes on the canonical constant.
            m_RsnSyncObject      = new Boolean(true);
            m_AttributesRsn      = -1;
            m_Localizer          = new Localizer();
            m_SubServices        = new Hashtable();
            m_ServiceConfigurationProperties = new Hashtable();
            
            // A null configuration array is treated as empty. Null entries and entries with null
            // names are skipped. A repeated name keeps the last value, because Hashtable.put
            // replaces the earlier one.
            int count = (serviceConfiguration == null)? 0 : serviceConfiguration.length;
            for (int i = 0; i < count; i++) {
                AttributeValue av = serviceConfiguration[i];
                if (av != null) {
                    String s = av.getName();
                    if (s != null) {
                        // The database URL and schema are pulled out into fields and are not put
                        // into m_ServiceConfigurationProperties. Looking up either key through
                        // getServiceConfigurationProperty therefore returns null, or the caller's
                        // default.
                        if (s.equals("IFS.SERVICE.JDBC.DatabaseUrl")) {
                            m_DatabaseUrl = av.getString(null);
                        } else
                        if (s.equals("IFS.SERVICE.JDBC.Schema")) {
                            m_SchemaName = av.getString(null);
                        } else {
                            m_ServiceConfigurationProperties.put(s, av);
                        }
                    }
                }
            }
            
            if (schemaPassword == null) {
                schemaPassword = m_SchemaName;
            }
            m_SchemaPassword = schemaPassword;

            // register TraceLogger
            m_TraceLogger = new S_LibraryServiceTraceLogger(this);
            // The trace logger is registered first so that every later constructor step, including
            // the FolderIndexService failure path, can call trace().
            registerSubService(SERVICE_REGISTRY_TRACE, m_TraceLogger);

            // buffer trace output in memory until the service id is known
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // The log file is named after m_Id, which is only read from the database further down.
            // Until then, trace output collects in this in-memory writer.
            m_TraceLogger.setLocalStream(pw);

            // set service properties
            setAcceptingNewSessions(true);				
            setDisposedOnLastDisconnect(false);				
            setMaximumConcurrentSessions(getServiceConfigurationProperty("IFS.SERVICE.MaximumConcurrentSessions", 0));
            
            // The cache triggers are read independently, and nothing here checks their order. With
            // the defaults the chain is purge target 4000 < normal 5000 < urgent 5500 < emergency
            // 6000 < capacity 7500, and the ACL cache is the same chain divided by ten.
            int lodataCapacity = getServiceConfigurationProperty("IFS.SERVICE.DATACACHE.Size", 7500);
            int lodataNormalTrigger = getServiceConfigurationProperty("IFS.SERVICE.DATACACHE.NormalTrigger", 5000);
            int lodataUrgentTrigger = getServiceConfigurationProperty("IFS.SERVICE.DATACACHE.UrgentTrigger", 5500);
            int lodataEmergencyTrigger = getServiceConfigurationProperty("IFS.SERVICE.DATACACHE.EmergencyTrigger", 6000);
            int lodataPurgeTarget = getServiceConfigurationProperty("IFS.SERVICE.DATACACHE.PurgeTarget", 4000);
            
            BoundedCacheConfiguration configuration = new BoundedCacheConfiguration();
            configuration.setName("committed S_LibraryObjectData cache");
            configuration.setCapacity(lodataCapacity);
            configuration.setNormalCapacityTrigger(lodataNormalTrigger);
            configuration.setUrgentCapacityTrigger(lodataUrgentTrigger);
            configuration.setEmergencyCapacityTrigger(lodataEmergencyTrigger);
            configuration.setPurgeTarget(lodataPurgeTarget);
            
            m_CommittedLibraryObjectDataCache = new LooselyBoundedCache(configuration);
          
            int aclrCapacity = getServiceConfigurationProperty("IFS.SERVICE.ACLCACHE.Size", 750);
            int aclrNormalTrigger = getServiceConfigurationProperty("IFS.SERVICE.ACLCACHE.NormalTrigger", 500);
            int aclrUrgentTrigger = getServiceConfigurationProperty("IFS.SERVICE.ACLCACHE.UrgentTrigger", 550);
            int aclrEmergencyTrigger = getServiceConfigurationProperty("IFS.SERVICE.ACLCACHE.EmergencyTrigger", 600);
            int aclrPurgeTarget = getServiceConfigurationProperty("IFS.SERVICE.ACLCACHE.PurgeTarget", 400);
            
            configuration = new BoundedCacheConfiguration();
            configuration.setName("committed Resolved Acl cache");
            configuration.setCapacity(aclrCapacity);
            configuration.setNormalCapacityTrigger(aclrNormalTrigger);
            configuration.setUrgentCapacityTrigger(aclrUrgentTrigger);
            configuration.setEmergencyCapacityTrigger(aclrEmergencyTrigger);
            configuration.setPurgeTarget(aclrPurgeTarget);
                        
            m_CommittedResolvedAclCache = new LooselyBoundedCache(configuration);
			// create audit log writer
			m_AuditLogWriter = null;
			// Auditing is decided once, at construction. connect() can later set m_AuditLogWriter
			// to null, and nothing in this class recreates it.
			boolean auditingEnabled = getServiceConfigurationProperty("IFS.SERVICE.AuditingEnabled", false);
			if( auditingEnabled ){
                m_AuditLogWriter = new AuditLogWriter();
			}
   
            // create but don't initialize connection pools
            m_WriteableConnectionPool = null;
            m_ReadonlyConnectionPool = null;
            // The pools must exist before the service id query below, which borrows a readonly
            // connection. Passing true forces both pool minimum sizes to 1 for this first build
            // only.
            resetConnectionPools(true);

            // create and initialize EventExchanger
            String eventExchangerClassname = getServiceConfigurationProperty("IFS.SERVICE.EventExchanger", "oracle.ifs.server.S_LibraryServiceRdbmsEventExchanger");
            // The property is in seconds and is turned into milliseconds here. The default 2
            // becomes 2000 ms.
            long pollForEventsFromOtherServicesPeriod =
                1000 * getServiceConfigurationProperty("IFS.SERVICE.PollForEventsFromOtherServicesPeriod", 2);
            long transportEventsToOtherServicesPeriod =
                1000 * getServiceConfigurationProperty("IFS.SERVICE.TransportEventsToOtherServicesPeriod", 2);

            try {
                // The configured class must be a subclass of S_LibraryServiceEventExchanger with
                // an accessible no-argument constructor. A wrong type fails on the cast and
                // reaches the outer catch as IfsException 20122.
                Class eventExchangerClass = Class.forName(eventExchangerClassname);
                m_EventExchanger = (S_LibraryServiceEventExchanger)eventExchangerClass.newInstance();
                registerSubService(SERVICE_REGISTRY_EVENT_EXCHANGER, m_EventExchanger);
            }
            catch (ClassNotFoundException e) {
                throw new IfsException(11020, new Object[] {eventExchangerClassname, "{IFS-21001-0-01}"}, this);
            }
            catch (InstantiationException e) {
                throw new IfsException(11020, new Object[] {eventExchangerClassname, "{IFS-21001-0-04}"}, this);
            }
            catch (IllegalAccessException e) {
                throw new IfsException(11020, new Object[] {eventExchangerClassname, "{IFS-21001-0-05}"}, this);
            }

            // create DirectoryService
            m_DirectoryService = new DirectoryService(this);
            registerSubService(SERVICE_REGISTRY_DIRECTORY_SERVICE, m_DirectoryService);
                                        
            // create and initialize AclProxyService
            m_AclProxyService = new AccessControlListProxyService(this);
            registerSubService(SERVICE_REGISTRY_ACL_PROXY_SERVICE,m_AclProxyService);
            
			// create and initialize FolderIndexService
            try{

				// A FolderIndexService that fails to initialize does not stop the service from
				// starting. The failure is traced, the field is left null and nothing is
				// registered. establishFolderIndexService can create one later.
				m_FolderIndexService = new FolderIndexService(this);
				m_FolderIndexService.init();	
            } catch(IfsException ie ){
            	trace(TraceLogger.CHANNEL_FOLDER_INDEXING, TraceLogger.LEVEL_RED, "Unable to start FolderIndexService");
            	m_FolderIndexService = null;
            }
				
            if (m_FolderIndexService != null)
              registerSubService(SERVICE_REGISTRY_FOLDER_INDEX_SERVICE, m_FolderIndexService);
				

												
      // set up session-related objects
            m_SessionClasspath = getServiceConfigurationProperty("IFS.SERVICE.SESSION.ServerSession", "oracle.ifs.server.S_LibrarySession");
            m_SessionConstructor = null;
            m_Sessions = new S_LibrarySession[0];
            m_SessionsSyncObject = new Boolean(true);
            m_LastCheckForIdleSessionsTime = System.currentTimeMillis();
            // Each period property is in seconds and is multiplied by 1000 in int arithmetic
            // before it is widened to long. Configured values must therefore stay at or below
            // 2147483 seconds. The default 60 becomes 60000 ms. A value of 0 turns the matching
            // check off.
            m_CheckForIdleSessionsPeriod = getServiceConfigurationProperty("IFS.SERVICE.CheckForOrphanSessionsPeriod", 60) * 1000;
            m_SessionTimeoutPeriod =  getServiceConfigurationProperty("IFS.SERVICE.OrphanSessionTimeoutPeriod",    600) * 1000;
            m_SessionOperationTimeoutPeriod = getServiceConfigurationProperty("IFS.SERVICE.SessionOperationTimeoutPeriod", 300) * 1000;
            m_IdleSessionsSyncObject = new Boolean(true);
            m_LastServiceKeepAliveEvent = System.currentTimeMillis();
            m_ServiceKeepAliveEventPeriod = getServiceConfigurationProperty("IFS.SERVICE.ServiceKeepAliveEventPeriod", 60) * 1000;
            m_ServiceKeepAliveTimestamps = null;

            // get S_LibraryService ID
            LibraryConnection lconn = m_ReadonlyConnectionPool.acquireLibraryConnection();
            try {
                Connection conn = lconn.getConnection();
                PreparedStatement stmt = S_LibrarySession.getNextSequenceQueryStatement(lconn, conn);
                ResultSet rset = stmt.executeQuery();
                rset.next();
                m_Id = new Long(rset.getLong(1));
                rset.close();
            }
            catch (Exception e) {
                throw new IfsException(20123, e);
            }
            finally {
                // The connection goes back to the pool even when the query fails. The failure
                // itself surfaces as 20123 wrapped in 20122.
                m_ReadonlyConnectionPool.releaseLibraryConnection(lconn);
            }

            // initialize EventExchanger
            m_EventExchanger.init(this, transportEventsToOtherServicesPeriod, pollForEventsFromOtherServicesPeriod);

            // switch TraceLogger to use its file stream
            try {
                // Buffered lines are copied into the new file before the logger switches streams,
                // so nothing traced during startup is lost. With id 1234 the file is
                // service1234.log in the working directory.
                m_TraceLogger.flush();
                String s = sw.toString();
                if ((s != null) && (s.length() > 0)) {
                    pw = new PrintWriter(new BufferedWriter(new FileWriter("service" + m_Id + ".log")));
                    pw.print(s);
                    m_TraceLogger.setLocalStream(pw);
                } else {
                    // If nothing was buffered, the logger is given the File itself rather than an
                    // open writer.
                    File file = new File("service" + m_Id + ".log");
                    m_TraceLogger.setLocalStream(file);
                }
            }
            catch (Exception e) {
                throw new IfsException(20124, e);
            }
        }
        catch (Exception e) {
            if (m_SubServices != null) {
                Enumeration subs = m_SubServices.elements();
                while (subs.hasMoreElements()) {
                    disposeSubServiceIgnoreError((SubService)subs.nextElement());
                }
            }
            // Every failure, including IfsExceptions raised above, is wrapped once more as 20122.
            // Callers of startService see it inside 20102.
            throw new IfsException(20122, e);
        }
    }

    /**
	  * Gets an array containing all of the library services started by this
	  * Java Virtual Machine (JVM). If no services have been started, a
	  * <code>null</code> value is returned.
	  *
	  * @exception IfsException
	  * @return An array containing all of the library services started by this
	  * JVM, or <code>null</code> if no services have been started.
	  */
    public static S_LibraryService[] getServices()
        throws IfsException
    {
        // This never returns an empty array. It returns null both before any service has started
        // and after every started service has been disposed. The array is a snapshot in Hashtable
        // enumeration order.
        S_LibraryService[] services = null;
        if (s_Services != null) {
            Vector v = new Vector();
            Enumeration e = s_Services.elements();
            while (e.hasMoreElements()) {
                v.addElement(e.nextElement());
            }
            if (v.size() > 0) {
                services = new S_LibraryService[v.size()];
                v.copyInto(services);
            }
            return services;
        }
        return services;
    }

    /**
	  * Finds a started service.
	  *
	  * @param serviceName The service name of the service to find; non-NULL.
	  * @exception IfsException
	  * @return The S_LibraryService object associated with the specified
	  * service name; non-NULL.
      */
    public static S_LibraryService findService(String serviceName)
        throws IfsException
    {
        S_LibraryService service = null;
        try {
            if (serviceName == null) {
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-36}"});
            }
            // Names are upper-cased for lookup, so "lib" and "LIB" refer to the same service.
            // Every failure, including a null name or an unknown name, reaches the caller as
            // 20100.
            String s = serviceName.toUpperCase();
            if (s_Services != null) {
                service = (S_LibraryService)s_Services.get(s);
            }
            if (service == null) {
                throw new IfsException(20120, new Object[] {serviceName});
            }
            return service;
        }
        catch (Exception e) {
            throw new IfsException(20100, new Object[] {serviceName}, e);
        }
    }

    /**
	  * Determines whether a service has been started.
	  *
	  * @param serviceName The service name of the service to find; non-NULL.
	  * @exception IfsException
	  * @return A Boolean value indicating whether the specified service has
	  * been started.
      */
    public static boolean isServiceStarted(String serviceName)
        throws IfsException
    {
        try {
            if (serviceName == null) {
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-36}"});
            }
            String s = serviceName.toUpperCase();
            boolean b = (s_Services != null && s_Services.containsKey(s));
            return b;
        }
        catch (Exception e) {
            throw new IfsException(20101, new Object[] {serviceName}, e);
        }
    }

    /**
	  * Starts a service.
	  *
	  * @param serviceName The service name of the service to find; non-NULL.
	  * @param schemaPassword The password for the service. If
	  * <code>null</code> is supplied, the password is set to be the same
	  * as the service schema.
	  * @param serviceConfiguration An array of AttributeValue objects
	  * containing service configuration properties to be overridden. If this
	  * value is <code>null</code>, the system-default values will be used.
	  * @exception IfsException
	  * @return An S_LibraryService object representing the new service.
	  */
    public static S_LibraryService startService(String serviceName, String schemaPassword, AttributeValue[] serviceConfiguration)
        throws IfsException
    {
        S_LibraryService service = null;
        try {
            // The class object is the lock shared with dispose(). Holding it makes the started
            // check and the insertion one step, so two concurrent starts of the same name cannot
            // both build a service. The whole constructor, database work included, runs while this
            // lock is held.
            synchronized ((s_LibraryServiceClass==null)?(s_LibraryServiceClass=loadClass("oracle.ifs.server.S_LibraryService")):s_LibraryServiceClass) {
                if (s_Services == null) {
                    s_Services = new Hashtable();
                }
                // A name whose service was disposed has already been removed from s_Services, so
                // it can be started again.
                if (isServiceStarted(serviceName)) {
                    throw new IfsException(20121, new Object[] {serviceName});
                }
                service = new S_LibraryService(serviceName, schemaPassword, serviceConfiguration);
                String s = serviceName.toUpperCase();
                s_Services.put(s, service);
            }
        }
        catch (Exception e) {
            throw new IfsException(20102, new Object[] {serviceName}, e);
        }
        return service;
    }

    /**
	  * Shuts down the service. This operation terminates all active sessions
	  * and disposes all sub-services, including the connection pools.
	  *
	  * @param schemaPassword Schema password; compared case-insensitively
	  * with the password of the service.
	  * @exception IfsException
	  */
    public void dispose(String schemaPassword)
        throws IfsException
    {
        try {
            // An already disposed service (m_Id null) returns quietly without checking the
            // password.
            if (m_Id != null) {
                // OPTIMIZE verify credentials vs. Id or Db AND check administration mode, -AND-
                // OPTIMIZE if the user is INSTALL then don't require auth
                // OPTIMIZE instead of using null schemaPassword for updating user, FIND and set user
                if (!m_SchemaPassword.equalsIgnoreCase(schemaPassword)) {
                    throw new IfsException(20128);
                }
                // The password check above compares without regard to case. On a match, all
                // teardown goes through the no-argument dispose.
                dispose();
            }
        }
        catch (Exception e) {
            throw new IfsException(20105, new Object[] {m_Name}, e);
        }
    }

    /**
      * Shut down the service as though newly constructed; no exception is
      * thrown on failure.
      */
    public void dispose()
    {
        // This takes the same class-wide lock as startService. When it is reached from
        // setDisposedOnLastDisconnect or removeSession, the session-list lock is already held, so
        // the order is sessions lock, then class lock.
        synchronized ((s_LibraryServiceClass==null)?(s_LibraryServiceClass=loadClass("oracle.ifs.server.S_LibraryService")):s_LibraryServiceClass) {
            // Only the first call does any work, because m_Id is set to null last. Every later
            // call finds it null and returns.
            if (m_Id != null) {
                // kill sessions
                S_LibrarySession[] sessions = m_Sessions;
                // The loop works on a local copy of the array reference, because adding or
                // removing a session replaces m_Sessions with a new array.
                int length = sessions.length;
                for (int i = 0; i < length; i++) {
                    sessions[i].disconnect();
                }
                // unregister and dispose the known sub-services, the exchanger before the pools
                // that it releases its connection to
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_DIRECTORY_SERVICE));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_TRACE));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_EVENT_EXCHANGER));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_WRITEABLE_CONNECTION_POOL));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_READONLY_CONNECTION_POOL));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_ACL_PROXY_SERVICE));
                disposeSubServiceIgnoreError(unregisterSubService(SERVICE_REGISTRY_FOLDER_INDEX_SERVICE));
                
                // Sub-services registered under the names above have already been removed from the
                // table before this loop. Failures while disposing the rest are ignored, so one
                // failing sub-service does not stop the shutdown.
                Enumeration e = m_SubServices.elements();
                while (e.hasMoreElements()) {
                    SubService subService = (SubService)e.nextElement();
                    disposeSubServiceIgnoreError(subService);
                }
                // delete cache elements
                m_SubServices.clear();
                m_CommittedLibraryObjectDataCache.dispose();
                m_CommittedResolvedAclCache.dispose();
                m_ServiceConfigurationProperties.clear();
                if (m_ServiceKeepAliveTimestamps != null) {
                    m_ServiceKeepAliveTimestamps.clear();
                }
                // remove this service from service table and zero ID
                s_Services.remove(m_Name.toUpperCase());
                // The registry entry was removed under the upper-cased name, matching the key
                // startService used. The name is cleared only after that removal, because the key
                // is derived from it.
                m_Name = null;
                m_ServiceConfigurationProperties = null;
                m_Localizer = null;
                m_AuditLogWriter = null;
                m_SubServices = null;
                m_DirectoryService = null;
                m_TraceLogger = null;
                m_WriteableConnectionPool = null;
                m_ReadonlyConnectionPool = null;
                m_EventExchanger = null;
                m_AclProxyService = null;
                m_FolderIndexService = null;
                m_CommittedLibraryObjectDataCache = null;
                m_CommittedResolvedAclCache = null;
                m_SessionClasspath = null;
                m_SessionConstructor = null;
                m_Sessions = null;
                m_ServiceKeepAliveTimestamps = null;
                // Clearing the id last marks the service as disposed. getSessionManagers and
                // disconnectSession then find m_Sessions null, and isTraced returns false because
                // the logger is gone.
                m_Id = null;
            }
        }
    }

    /**
	  * Gets a service's service id.
	  *
	  * @return a service's service id.
      */
    public Long getId()
        throws IfsException
    {
        return m_Id;
    }

    /**
      * Gets the name of the service.
      *
      * @return The name of the library service.
      */
    public String getName()
        throws IfsException
    {
        return m_Name;
    }

    /**
	  * Determines whether the service is accepting new sessions. If not,
      * the service is in a paused state, in which active sessions are
      * allowed to operate normally but no new sessions are allowed.
      *
      * @return A Boolean value indicating whether the service is accepting
      * new sessions.
      */
    public boolean isAcceptingNewSessions()
        throws IfsException
    {
        return m_AcceptingNewSessions;
    }

    /**
	  * Sets the service's "accepting new sessions" state.
	  *
	  * @param accepting A Boolean value indicating whether the service is
	  * accepting new sessions.
	  * @exception IfsException
	  */
    public void setAcceptingNewSessions(boolean accepting)
        throws IfsException
    {
        m_AcceptingNewSessions = accepting;
    }

    /**
	  * Determines whether the service is disposed on last disconnect. If this
	  * value is true, the service is to be shut down automatically as soon as
	  * the last active session disconnects.
	  *
	  * @exception IfsException
	  * @return A Boolean value indicating whether the service is disposed on
	  * last disconnect.
      */
    public boolean isDisposedOnLastDisconnect()
        throws IfsException
    {
        return m_DisposedOnLastDisconnect;
    }

    /**
	  * Sets the service's "disposed on last disconnect" state.
	  *
	  * @param dispose A Boolean value indicating whether the service is
	  * disposed on last disconnect.
	  * @exception IfsException
	  */
    public void setDisposedOnLastDisconnect(boolean dispose)
        throws IfsException
    {
        m_DisposedOnLastDisconnect = dispose;
        // Turning the flag on while no session is attached disposes the service at once, inside
        // the session lock. The constructor sets it false, so a new service is never disposed
        // here.
        if (m_DisposedOnLastDisconnect) {
            synchronized (m_SessionsSyncObject) {
                if (m_Sessions == null || m_Sessions.length == 0) {
                    dispose();
                }
            }
        }
    }

    /**
      * Gets the maximum number of concurrently active sessions. A value of 0
      * is returned if there is no maximum.
      *
      * @return A maximum number of concurrently active sessions; 0 if no
      * maximum exists
      */
    public int getMaximumConcurrentSessions()
        throws IfsException
    {
        return m_MaximumConcurrentSessions;
    }

    /**
      * Sets the maximum number of concurrently active sessions.
      *
      * @param count A maximum number of concurrently active sessions. A
      * value of 0 indicates that there is no maximum.
      * @exception IfsException
      */
    public void setMaximumConcurrentSessions(int count)
        throws IfsException
    {
        // Negative limits are clamped to 0, which means no limit. For example, -5 is stored as 0.
        if (count < 0) {
            count = 0;
        }
        m_MaximumConcurrentSessions = count;
    }

    /**
	  * Increments and returns the server Rsn value. The server's RSN value is
	  * used to guarantee uniqueness of various cached object ids within a
	  * connection.
	  *
      * @exception IfsException
      * @return The next unique RSN.
	  */
    public long nextRsn()
        throws IfsException
    {
        long rsn;
        // The increment and the read happen under one lock, so concurrent callers always get
        // distinct values. The first call on a new service returns 1.
        synchronized (m_RsnSyncObject) {
            m_Rsn += 1;
            rsn = m_Rsn;
        }
        return rsn;
    }

    /**
	  * Gets the server Rsn value. The server's RSN value is used to guarantee
	  * uniqueness of various cached object ids within a connection.
	  *
      * @exception IfsException
      * @return The server's RSN value.
	  */
    public long getRsn()
        throws IfsException
    {
        return m_Rsn;
    }

    /**
      * Gets the Rsn value associated with the objects' cached attribute
      * definitions.
      *
      * @return The attributes Rsn value.
      */
    public long getAttributesRsn()
        throws IfsException
    {
        return m_AttributesRsn;
    }

    /**
	  * Determines whether this service is configured as an Aurora service.
	  */
    public boolean isAuroraService()
        throws IfsException
    {
        return getServiceConfigurationProperty("IFS.SERVICE.AuroraService", false);
    }

    /**
	  * Gets version information for the server binaries.
	  * Note that this version information is for the version of the server binaries
	  * which may be different than the versions of the schema with
	  * which the server is operating, if any.
	  *
	  * @return The string representation of the server version.
	  */
    public static final String getVersionString()
        throws IfsException
    {
        return Versions.getServerVersionString();
    }

    /**
	  * Gets long version information for the server binaries.
	  * Note that this version information is for the version of the server binaries
	  * which may be different than the versions of the schema with
	  * which the server is operating, if any.
	  *
	  * @return The long representation of the server version.
	  */
    public static final long getVersionNumber()
        throws IfsException
    {
        return Versions.getServerVersionNumber();
    }        

    /**
	  * The schema version of this service, as determined by the contents of
	  * the schema version token.
	  */
    public final String getSchemaVersionString()
        throws IfsException
    {
        try {
            String version = getRepositoryParameter("SCHEMAVERSION");
            return version;
        }
        catch (Exception e) {
            throw new IfsException(20001, e);
        }
    }

    /**
	  * The schema version of this service, as determined by the contents of
	  * the schema version token.
	  */
    public final long getSchemaVersionNumber()
        throws IfsException
    {
        try {
            String s = getSchemaVersionString();
            long version = Versions.versionStringToLong(s);
            return version;
        }
        catch (Exception e) {
            throw new IfsException(20001, e);
        }
    }

    /**
	  * Gets the audit log writer for this library service, if auditing is
	  * enabled.
	  */
    protected AuditLogWriter getAuditLogWriter()
        throws IfsException
    {
        return m_AuditLogWriter;
    }

    /**
      * Gets server localizer.
      *
      * @return server localizer.
      */
    public final Localizer getLocalizer()
        throws IfsException
    {
        return m_Localizer;
    }

    /**
      * Gets string for server localizer.
	  *
      * @param key Unique key associated with string resource; non-NULL.
      * @return String resource.
      * @exception IfsException
      */
    public String getResourceString(String key)
        throws IfsException
    {
        Localizer localizer = getLocalizer();
        return localizer.getResourceString(key);
    }

    /**
	  * Gets string for server localizer.
	  * 
      * @param key Unique key associated with string resource; non-NULL.
      * @param params Parameters used to format string; non-NULL.
      * @return String resource.
      * @exception IfsException
      */
    public String getResourceString(String key, Object[] params)
        throws IfsException
    {
        Localizer localizer = getLocalizer();
        return localizer.getResourceString(key, params);
    }

    /**
      * Returns a read-only service configuration property AttributeValue, if 
	  * it exists.
	  *
      * @param name Name of the service configuration property.
      * @return An AttributeValue representing the serviceconfiguration
      * property; return NULL if the property does not exist.
      * @exception IfsException
      */
    public AttributeValue getServiceConfigurationProperty(String name)
        throws IfsException
    {
        try {
            // A null name is rejected and wrapped as 20004. An unknown name is not an error and
            // returns null.
            if (name == null) {
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-07}"});
            }
            AttributeValue av = (AttributeValue)m_ServiceConfigurationProperties.get(name);
            return av;
        }
        catch (Exception e) {
            throw new IfsException(20004, new Object[] {name}, e);
        }
    }

    /**
      * Gets String value for named service configuration property.
      *
      * @param name Name of the service configuration property.
      * @param defaultValue A default value to be used if the property does
      * not exist.
      * @return A String value for the named service configuration property;
      * return the default value if the property does not exist.
      * @exception IfsException
      */
    public String getServiceConfigurationProperty(String name, String defaultValue)
        throws IfsException
    {
        // The default is returned when the property is absent, when it holds a null value, or when
        // the stored value cannot be converted to this type. Conversion failures are swallowed, so
        // a badly typed setting silently falls back to the default.
        String s = defaultValue;
        try {
            AttributeValue av = getServiceConfigurationProperty(name);
            if (av != null && !av.isNullValue()) {
                try {
                    s = av.getString(null);
                }
                catch (Exception e) {
                    ;
                }
            }
            return s;
        }
        catch (Exception e) {
            throw new IfsException(20004, new Object[] {name}, e);
        }
    }
    
    /**
      * Gets boolean value for named service configuration property
      *
      * @param name Name of the service configuration property.
      * @param defaultValue A default value to be used if the property does
      * not exist.
      * @return A boolean value for the named service configuration property;
      * return the default value if the property does not exist.
      * @exception IfsException
      */
    public boolean getServiceConfigurationProperty(String name, boolean defaultValue)
        throws IfsException
    {
        boolean b = defaultValue;
        try {
            AttributeValue av = getServiceConfigurationProperty(name);
            if (av != null && !av.isNullValue()) {
                try {
                    b = av.getBoolean(null);
                }
                catch (Exception e) {
                    ;
                }
            }
            return b;
        }
        catch (Exception e) {
            throw new IfsException(20004, new Object[] {name}, e);
        }
    }

    /**
      * Gets int  value for named service configuration property.
      *
      * @param name Name of the service configuration property.
      * @param defaultValue A default value to be used if the property does
      * not exist.
      * @return A int value for the named service configuration property;
      * return the default value if the property does not exist.
      */
    public int getServiceConfigurationProperty(String name, int defaultValue)
        throws IfsException
    {
        // The same fallback rules as the String overload apply. For example, a value that
        // getInteger cannot convert yields defaultValue, not an exception.
        int i = defaultValue;
        try {
            AttributeValue av = getServiceConfigurationProperty(name);
            if (av != null && !av.isNullValue()) {
                try {
                    i = av.getInteger(null);
                }
                catch (Exception e) {
                    ;
                }
            }
            return i;
        }
        catch (Exception e) {
            throw new IfsException(20004, new Object[] {name}, e);
        }
    }

    /**
	  * Gets a repository parameter value from the database.
	  *
	  * @param name Name of the repository parameter, e.g. SCHEMAVERSION.
	  * @exception IfsException
	  * @return The value for the repository parameter, if present; NULL
	  * otherwise
      */
    protected final String getRepositoryParameter(String name)
        throws IfsException
    {
        String value = null;
        try {
            // A pooled readonly connection is used. It is always released in the finally block,
            // whether the query succeeds or fails.
            ConnectionPool pool = getReadonlyConnectionPool();
            LibraryConnection lconn = pool.acquireLibraryConnection();
            Connection conn = null;
            try {
                conn = lconn.getConnection();
                value = getRepositoryParameter(conn, name);
            }
            finally {
                pool.releaseLibraryConnection(lconn);
            }
        }
        catch (Exception e) {
            throw new IfsException(20000, new Object[] {name}, e);
        }
        return value;
    }

    /**
	  * Gets a repository parameter value from the database.
	  *
	  * @param conn Connection to the database; non-NULL.
	  * @param name Name of the repository parameter, e.g. SCHEMAVERSION.
	  * @exception IfsException
	  * @return The value for the repository parameter, if present; NULL
	  * otherwise.
      */
    public static final String getRepositoryParameter(Connection conn, String name)
        throws IfsException
    {
        String value = null;
        try {
            PreparedStatement stmt = null;
            try {
                // Only the first matching row is read. A missing name returns null rather than
                // throwing. Closing the statement in finally also closes its result set, under the
                // JDBC contract.
                stmt = conn.prepareStatement(
                    "SELECT value FROM odmz_repositoryparameter " +
                    "WHERE name = ?");
                stmt.setString(1, name);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    value = rset.getString(1);
                }
            }
            finally {
                closeStatement(stmt);
            }
        }
        catch (Exception e) {
            throw new IfsException(20000, new Object[] {name}, e);
        }
        return value;
    }

    /**
	  * Puts a repository parameter value into the database.
	  *
	  * @param conn Connection to the database; non-NULL.
	  * @param name Name of the repository parameter, e.g. SCHEMAVERSION.
	  * @param value Value to be written to the repository parameter.
	  * @exception IfsException
      */
    public static final void setRepositoryParameter(Connection conn, String name, String value)
        throws IfsException
    {
        try {
            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement(
                    "UPDATE odmz_repositoryparameter " +
                    "SET value = ? " +
                    "WHERE name = ?");
                stmt.setString(1, value);
                stmt.setString(2, name);
                // An update followed by an insert when no row matched acts as an upsert. Nothing
                // is committed here; the caller's connection owns the transaction.
                if (stmt.executeUpdate() == 0) {
                    // The update statement is closed before the variable is reused, so the finally
                    // block closes only the insert statement.
                    closeStatement(stmt);
                    stmt = conn.prepareStatement(
                        "INSERT INTO odmz_repositoryparameter (name, value) " +
                        "VALUES (?, ?)");
                    stmt.setString(1, name);
                    stmt.setString(2, value);
                    stmt.executeUpdate();
                }
            }
            finally {
                closeStatement(stmt);
            }
        }
        catch (Exception e) {
            throw new IfsException(20003, new Object[] {name}, e);
        }
    }

    /**
	  * Verifies current schema version against minimum/maximum capability.
	  *
	  * @exception IfsException
	  */
    private void verifySchemaVersion()
        throws IfsException
    {
        String currentVersionString = getSchemaVersionString();
        long currentVersionNumber = getSchemaVersionNumber();
        String minimumVersionString = Versions.getMinimumSchemaVersionString();
        long minimumVersionNumber = Versions.getMinimumSchemaVersionNumber();
        String maximumVersionString = Versions.getMaximumSchemaVersionString();
        long maximumVersionNumber = Versions.getMaximumSchemaVersionNumber();
        // Both limits are inclusive. A schema equal to the minimum or the maximum is accepted.
        if ((currentVersionNumber < minimumVersionNumber) || (currentVersionNumber > maximumVersionNumber)) {
            throw new IfsException(20002, new Object[] {currentVersionString, minimumVersionString, maximumVersionString});
        }
    }

    /**
      * Constructs a content stream serializer; used by S_LibrarySession to
      * instantiate an appropriate content stream serializer.
	  *
      * @return A content stream serializer; non-NULL.
      * @exception IfsException
      */
    protected static ContentStreamSerializer newContentStreamSerializer()
        throws IfsException
    {
        return new LocalContentStream();
    }

    /**
      * Registers a sub-service with the server, and associates that sub-service
      * with an identifying string.
      *
      * @param name Name of the service being registered with the server.
      * @param sub A sub-service to be registered in the server, as an SubService
      * object.
      * @exception IfsException
      */
    protected void registerSubService(String name, SubService sub)
        throws IfsException
    {
        // Registering an existing name replaces the previous entry without disposing it.
        m_SubServices.put(name, sub);
    }

    /**
      * Unregisters a sub-service with the server, and removes it from the
      * service registry.
      *
      * @param name Name of the service to be unregistered from the service
      * registry.
      * @return The sub-service being unregistered, as an SubService object.
      */
    protected SubService unregisterSubService(String name)
    {
        // A lookup failure is treated as "not registered". The entry is removed either way, and
        // null is returned when nothing was there.
        SubService sub;
        try {
            sub = findSubService(name);
        }
        catch (IfsException e) {
            sub = null;
        }
        m_SubServices.remove(name);
        return sub;
    }

    /**
      * Finds a registered sub-service with the server and returns a handle to it.
      *
      * @param name name of the sub-service to be found in the service registry.
      * @return The desired sub-service, as an SubService object.
      * @exception IfsException
      */
    protected SubService findSubService(String name)
        throws IfsException
    {
        return (SubService)m_SubServices.get(name);
    }

    /**
      * A method similar to dispose(), except that it disposes a sub-service
      * but does not throw an exception if an error occurs.
      *
      * @param sub Sub-service to be disposed.
      */
    private void disposeSubServiceIgnoreError(SubService sub)
    {
        // Only IfsException is swallowed. A runtime exception from dispose() still propagates to
        // the caller.
        if (sub != null) {
            try {
                sub.dispose();
            }
            catch (IfsException e) {
            }
        }
    }

    /**
	* Connects a new session using the supplied credential.
	**/
    public S_LibrarySessionInterface connect(Credential credential, ConnectOptions options)
        throws IfsException
    {
        S_LibrarySession session = null;
        try {
            // if not accepting new sessions, do not continue
            trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_LibraryService.connect");
            // A paused service refuses new connections but leaves existing sessions running.
            if (!m_AcceptingNewSessions) {
                throw new IfsException(20126);
            }
            // construct new user session
            session = constructSession();
            // Everything up to completeTransaction runs in one transaction. Any exception leaves
            // transaction non-null, so the finally block aborts it, and the outer catch then
            // disconnects the half-built session.
            Transaction transaction = session.beginTransaction();
            try {
                // OPTIMIZE get rid of this
                // examine schema to see whether it is initialized
                if (session.findClassData("PUBLICOBJECT") == null) {
					// disable auditing
					m_AuditLogWriter = null;
                    // ensure we're using cleartext credential
                    if (!(credential instanceof CleartextCredential)) {
                        // In the uninitialized-schema branch only a CleartextCredential is
                        // accepted. Its name and password are checked directly against the
                        // database by the writeable pool.
                        String credentialClassname = credential.getClass().getName();
                        throw new IfsException(10171, new Object[] {credentialClassname,"connectForInstall()"});
                    }
                    CleartextCredential cleartextCredential = (CleartextCredential)credential;
                    String userName = cleartextCredential.getName();
                    String password = cleartextCredential.getPassword();
                    // make sure credentials are okay                
                    try {
                        // Any authentication failure, whatever its cause, is reported as 10170.
                        m_WriteableConnectionPool.authenticate(userName, password);
                    }
                    catch (Exception e) {
                        throw new IfsException(10170);
                    }
                    // set "INSTALLUSER" directory user
                    S_DirectoryUser du = new S_DirectoryUser(session, new Long(0));
                    // The install path gives the session directory user id 96, the same id the
                    // schema-password path below selects. It skips the session table insert and
                    // does not set the application name.
                    du.m_Id = new Long(96);
                    session.setDirectoryUser(du);
                    
                    
                } else {
                    // select DirectoryUser from schema
                    String userName = credential.getName();
                    S_DirectoryUserSelector selector = (S_DirectoryUserSelector)session.findSelectorInCache("DIRECTORYUSER");
                    S_LibraryObjectData duData = null;
                    
                    // The options object is only read in this branch. The install path above never
                    // dereferences it.
                    boolean forSchemaUpgrade = options.isForSchemaUpgrade();
                    // A CleartextCredential with a null or empty name means "log in with the
                    // schema password". Any other credential is looked up by user name.
                    boolean authenticateBySchemaPassword = (credential instanceof CleartextCredential) && 
                        (userName == null || userName.length() == 0);
                                    
                    if (authenticateBySchemaPassword) {
                        Long duId = new Long(96); // OPTIMIZE
                        duData = selector.selectObjectById(duId);
                    } else {
                        // OPTIMIZE handle case sensitivity properly
                        boolean caseSensitive = getServiceConfigurationProperty("IFS.SERVICE.CaseSensitiveAuthentication", true);
                        // Name lookup is case-sensitive unless
                        // IFS.SERVICE.CaseSensitiveAuthentication is set to false.
                        duData = selector.selectObjectByName(userName, caseSensitive);
                    }
                    // An unknown user fails with the same 10170 as a wrong password.
                    if (duData == null) {
                        throw new IfsException(10170);
                    }                            
                    // OPTIMIZE make sure this works for other installs
                    Long duId = duData.getId();
                    // The schema version check is skipped only for a schema-upgrade connect by
                    // directory user 96. Every other connect must match the supported version
                    // range.
                    if (!forSchemaUpgrade || duId == null || duId.longValue() != 96) {
                        verifySchemaVersion();
                    }                    
                    // authenticate against the schema password, or via the DirectoryService
                    if (authenticateBySchemaPassword) {
                        String password = ((CleartextCredential)credential).getPassword();
                        try {
                            // The password is checked against the schema account named in the
                            // configuration, not against any directory user.
                            m_WriteableConnectionPool.authenticate(m_SchemaName, password);
                        }
                        catch (Exception e) {
                            throw new IfsException(10170);
                        }
                    } else {
                        // retrieve the directory user information
                        AttributeValue av = duData.getAttribute("DISTINGUISHEDNAME", session);
                        // The directory user's DISTINGUISHEDNAME and CREDENTIALMANAGER attributes
                        // are passed to the DirectoryService, which performs the actual credential
                        // check.
                        String dn = av.getString(session);
                        av = duData.getAttribute("CREDENTIALMANAGER", session);
                        String cm = av.getString(session);
                        // make DS aware of the authentication request
                        m_DirectoryService.authenticate(cm, dn, credential, options);
                    }
                    
                    // set the application name
                    session.setApplicationName(options.getApplicationName());
                    // add row to session table
                    session.insertIntoSessionTable(duId); 
                    // store directory user in associated session object
                    S_DirectoryUser du = (S_DirectoryUser)session.getLibraryObject(duData);            
                    // The session table row is inserted before the directory user is attached.
                    // Both stay part of the transaction, so a failure here rolls back the row.
                    session.setDirectoryUser(du);
                }
                session.completeTransaction(transaction);
                // Nulling the transaction after it completes tells the finally block not to abort
                // it.
                transaction = null;
            }
            finally {
                if (transaction != null) {
                    try {
                        session.abortTransaction(transaction);
                    }
                    catch (Exception e) {
                    }
                }
            }
            return session;
        }
        catch (Exception e) {
            // remove session from service
            try {
                // The session may already have been added to the service list while it was being
                // built. Disconnecting it here keeps a failed connect from leaving it attached.
                // Errors during this cleanup are dropped in favour of the original cause, which is
                // wrapped as 21008.
                if (session != null) {
                    session.disconnect();
                }
            }
            catch (Exception e2) {
            }
            throw new IfsException(21008, e);
        }
    }
    
    /**
      * Constructs a new session.       
      */
    protected S_LibrarySession constructSession()
        throws IfsException
    {
        // The session class is constructed reflectively through its single-argument
        // (S_LibraryService) constructor, so it can be replaced through
        // IFS.SERVICE.SESSION.ServerSession.
        Object[] initArgs = new Object[1];
        initArgs[0] = this;
        try {
            Constructor constructorId = getSessionConstructor();
            S_LibrarySession ssess = (S_LibrarySession)constructorId.newInstance(initArgs);
            return ssess;
        }
        catch (InvocationTargetException e) {
            // An IfsException thrown by the session constructor is rethrown unchanged. Other
            // exceptions are wrapped as 21002.
            Throwable t = e.getTargetException ();
            if (t instanceof IfsException) {
                IfsException dme = (IfsException)t;
                throw dme;
            }
            else if (t instanceof Exception) {
                Exception ex = (Exception)t;
                throw new IfsException(21002, new Object[] {m_SessionClasspath,"{IFS-21011-0-06}"}, ex, this);
            }
            else {
                // A non-Exception Throwable, such as an Error, is reduced to an Exception that
                // carries its toString, so it fits the IfsException cause.
                String s = t.toString();
                Exception ex = new Exception(s);
                throw new IfsException(21002, new Object[] {m_SessionClasspath,"{IFS-21011-0-06}"}, ex, this);
            }
        }
        catch (InstantiationException e) {
            throw new IfsException(21002, new Object[] {m_SessionClasspath, "{IFS-21001-0-04}"}, this);
        }
        catch (IllegalAccessException e) {
            throw new IfsException(21002, new Object[] {m_SessionClasspath, "{IFS-21001-0-05}"}, this);
        }
    }

    /**
      * Gets the constructor for a new session.       
      */
    public Constructor getSessionConstructor()
        throws IfsException
    {
        // The constructor is resolved once and cached. If two threads make the first call at the
        // same time, each may resolve it, and both store an equal Constructor.
        if (m_SessionConstructor == null) {
            Class[] argTypes = new Class[1];
            Class defClass;
            try {
                defClass = Class.forName(m_SessionClasspath);
                argTypes[0] = Class.forName("oracle.ifs.server.S_LibraryService");
            }
            catch (ClassNotFoundException e) {
                throw new IfsException(21002, new Object[] {m_SessionClasspath, "{IFS-21001-0-01}"});
            }
            try {
                // getDeclaredConstructor also finds non-public constructors. Invoking one without
                // access still fails later in constructSession as IllegalAccessException, reported
                // as 21002.
                m_SessionConstructor = defClass.getDeclaredConstructor(argTypes);
            }
            catch (NoSuchMethodException e) {
                throw new IfsException(21002, new Object[] {m_SessionClasspath, "{IFS-21001-0-03}"});
            }
        }
        return m_SessionConstructor;
    }

    /**
	  * Adds a session to the list of associated sessions. Throws an exception
	  * if the session list is full.
	  *
	  * @param session The session to add
	  * @exception IfsException
      */
    protected void addSession(S_LibrarySession session)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_GENERAL, TraceLogger.LEVEL_PUBLIC, "Session added to service session list");
        synchronized (m_SessionsSyncObject) {
            // OPTIMIZE this is wrong. I don't think we can allow acquisitions based on service state at all here!
            // OPTIMIZE service state checking should occur in bindToDatabaseConnection!
            // check if we don't have too many sessions
            if (m_MaximumConcurrentSessions != 0 && m_Sessions.length >= m_MaximumConcurrentSessions) {
                // With a maximum of 3 and three sessions already attached, the fourth is refused.
                // A maximum of 0 never refuses.
                throw new IfsException(20127);
            }
            // reset caches and connection pools if this is the first session
            if (m_Sessions.length == 0) {
                // The first session after an empty period starts from cleared committed caches and
                // freshly built pools. The event exchanger, which removeSession stops when the
                // last session leaves, is started again only after that.
                m_CommittedLibraryObjectDataCache.reset();
                m_CommittedResolvedAclCache.reset();
                if (m_AuditLogWriter != null){
                	m_AuditLogWriter.invalidate();
                }
                // OPTIMIZE this may be unnecessary
                resetConnectionPools();
                // start the EventExchanger after releasing all connections
                m_EventExchanger.start();
            }
            // The list is copy-on-write: a new array replaces the old one under the lock.
            // processEvent and disconnectIdleSessions can therefore iterate a snapshot without
            // locking.
            int length = m_Sessions.length;
            S_LibrarySession[] newSessions = new S_LibrarySession[length + 1];
            System.arraycopy(m_Sessions, 0, newSessions, 0, length);
            newSessions[length] = session;
            m_Sessions = newSessions;
        }
    }

    /**
      * Removes a session from the list of associated sessions. This method is
      * safe to call even if the session is not presently in the list.
      *
      * @param session The session to remove.
      * @exception IfsException
      */
    protected void removeSession(S_LibrarySession session)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_GENERAL, TraceLogger.LEVEL_PUBLIC, "Session removed from service session list");
        synchronized (m_SessionsSyncObject) {
            // only copy in sessions which are different from the specified session
            int length = m_Sessions.length;        
            int j = 0;
            // The new array is one slot shorter, since at most one match is expected. For example,
            // with three sessions and the target at index 1, j ends at 2 and both remaining
            // sessions fill the new array.
            S_LibrarySession[] newSessions = new S_LibrarySession[Math.max(length - 1, 0)];
            for (int i = 0; i < length; i++) {
                if (m_Sessions[i] != session) {
                    // This guard stops the write past the end when the session is absent. In that
                    // case j reaches length and the partly filled array is discarded.
                    if (j < length - 1) {
                        newSessions[j] = m_Sessions[i];
                    }
                    j++;
                }
            }
            // if desired session was found, assign new session list
            if (j < length) {
                // The list is replaced only when the session was found. Removing an unknown
                // session leaves m_Sessions unchanged.
                m_Sessions = newSessions;
            }            
            // transport queued events before possibly stopping the EventExchanger
            m_EventExchanger.flush();
            // The flush above runs on every removal, even when the session was not listed. The
            // exchanger is stopped only once the list is empty, before any dispose on last
            // disconnect.
            if (m_Sessions.length == 0) {
                m_EventExchanger.stop();
                // if set up to dispose after last session call dispose
                if (m_DisposedOnLastDisconnect) {
                    dispose();
                }                
            }
        }
    }

    /**
      * Gets the DirectoryService associated with this server.
	  *
      * @return The DirectoryService associated with this server.
      * @exception IfsException
      */
    public DirectoryService getDirectoryService()
        throws IfsException
    {
        return m_DirectoryService;
    }

    /**
      * Gets the object used to parse credential names for this service.
	  *
      * @return The object used to parse the credential names for this
      * service.
      * @exception IfsException
      */
    public CredentialNameTokenizer getCredentialNameTokenizer()
        throws IfsException
    {
        return (m_DirectoryService == null) ? null : m_DirectoryService.getCredentialNameTokenizer();
    }

    /**
      * Gets the stored token credential for the given token, optionally
      * consuming one of its remaining authentications.
      */
    public TokenCredential getTokenCredential(String token, Hashtable parameters, boolean consume)
        throws IfsException
    {
        TokenCredential credential = null;
        try {
            // ensure token is non-NULL
            if (token == null) {
                // A null token is rejected. Because of the outer catch, the caller sees it wrapped
                // as 10192.
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-32}"}); // OPTIMIZE
            }
            // ensure parameters is non-NULL
            if (parameters == null) {
                // A null parameter table is treated as empty. A token that has any required
                // parameter then fails the match below with 10194.
                parameters = new Hashtable(); // OPTIMIZE use static hashtable
            }
            // declare resources to close on exit
            ConnectionPool pool = getWriteableConnectionPool();
            // This uses a writeable connection because the call deletes and updates token rows.
            // The connection is released in finally on every path.
            LibraryConnection lconn = pool.acquireLibraryConnection();
            Connection conn = null;
            PreparedStatement stmtExpire1 = null;
            PreparedStatement stmtExpire2 = null;
            PreparedStatement stmtConsume = null;
            PreparedStatement stmtFetch = null;
            // process request and commit/rollback
            try {
                // initialize resources which require exceptions to be deferred
                conn = lconn.getConnection();
                // expire all tokens whose counts have reached zero
                stmtExpire1 = conn.prepareStatement(
                    "DELETE                                    FROM  odmz_tokencredential              WHERE remainingauthenticationcount < 1");
                // expire all tokens which are past their expiration time
                stmtExpire2 = conn.prepareStatement(
                    "DELETE                        FROM  odmz_tokencredential  WHERE timeout < SYSDATE   ");
                // run expiration statements
                stmtExpire1.executeUpdate();
                stmtExpire2.executeUpdate();
                // Expired and used-up tokens are deleted and committed before the lookup. These
                // deletions stay in place even if the rest of the call is rolled back.
                lconn.commit();
                // consume the token, if desired
                if (consume) {
                    stmtConsume = conn.prepareStatement(
                        "UPDATE  odmz_tokencredential                   SET   remainingauthenticationcount =                 DECODE(                                        remainingauthenticationcount,                ?, ?,                                        remainingauthenticationcount - 1)  WHERE token = ?                            ");
                    // A count equal to Integer.MAX_VALUE is written back unchanged, so such a
                    // token is never used up. Any other count is reduced by one.
                    stmtConsume.setInt(1, Integer.MAX_VALUE);
                    stmtConsume.setInt(2, Integer.MAX_VALUE);
                    stmtConsume.setString(3, token);
                    stmtConsume.executeUpdate();
                }
                // retrieve the named token; this will fail if already consumed
                stmtFetch = conn.prepareStatement(
                    "SELECT  tokencredential                     FROM  odmz_tokencredential                WHERE token = ? AND                             remainingauthenticationcount >= 0 ");
                // With consumption, a token stored with count 1 drops to 0 and is still returned
                // this time, because the query accepts counts of 0 or more. The next call's expiry
                // step then deletes it. A count of N therefore allows N consuming calls.
                stmtFetch.setString(1, token);
                ResultSet rset = stmtFetch.executeQuery();
                if (!rset.next()) {
                    // if no such token exists, the credential is invalid
                    throw new IfsException(10193);
                }
                // OPTIMIZE could use blob for performance if needed
                byte[] bs = rset.getBytes(1);
                // The stored column holds a Java-serialized TokenCredential, which is rebuilt here
                // with standard object serialization.
                ByteArrayInputStream bais = new ByteArrayInputStream(bs);
                ObjectInputStream ois = new ObjectInputStream(bais);
                credential = (TokenCredential)ois.readObject();
                ois.close();
                // enforce all token requirements
                Hashtable requiredParameters = credential.getParameters(true);
                // Every required key must be present in the caller's table with an equal value.
                // Extra keys supplied by the caller are ignored.
                for (Enumeration e = requiredParameters.keys(); e.hasMoreElements();) {
                    String key = (String)e.nextElement();
                    Object value = requiredParameters.get(key);
                    if (!value.equals(parameters.get(key))) {
                        // if a key/value in token does not match hidden key/value, key/value is invalid
                        throw new IfsException(10194);
                    }
                }
                // The decrement is committed only after the parameter check passes. A mismatch
                // rolls it back, so a rejected attempt does not use up the token.
                lconn.commit();
            }
            catch (Exception e) {
                try {
                    // The rollback undoes only uncommitted work, namely the decrement. Rollback
                    // errors are dropped so the original exception is the one rethrown.
                    lconn.rollback();
                }
                catch (Exception e2) {
                }
                throw e;
            }
            finally {
                // closeStatement ignores nulls, so statements that were never prepared are
                // harmless here.
                closeStatement(stmtExpire1);
                closeStatement(stmtExpire2);
                closeStatement(stmtConsume);
                closeStatement(stmtFetch);
                pool.releaseLibraryConnection(lconn);
            }
        }
        catch (Exception e) {
            throw new IfsException(10192, e);
        }
        return credential;
    }

    /**
      * Deletes the stored token credential for the given token after
      * verifying its required parameters.
      */
    public void invalidateTokenCredential(String token, Hashtable parameters)
        throws IfsException
    {
        // Deletion only proceeds if the token exists and its required parameters match. The check
        // runs on its own connection and does not consume the token.
        try {
            // verify the required parameters
            getTokenCredential(token, parameters, false);
            // declare resources to close on exit
            ConnectionPool pool = getWriteableConnectionPool();
            LibraryConnection lconn = pool.acquireLibraryConnection();
            Connection conn = null;
            PreparedStatement stmt = null;
            // process request and commit/rollback
            try {
                // initialize resources which require exceptions to be deferred
                conn = lconn.getConnection();
                // delete all tokens whose names match
                stmt = conn.prepareStatement(
                    "DELETE                         FROM  odmz_tokencredential   WHERE token = ?            ");
                // Every row with this token is deleted, not just one.
                stmt.setString(1, token);
                stmt.executeUpdate();
                lconn.commit();
            }
            catch (Exception e) {
                try {
                    lconn.rollback();
                }
                catch (Exception e2) {
                }
                throw e;
            }
            finally {
                closeStatement(stmt);
                pool.releaseLibraryConnection(lconn);
            }
        }
        catch (Exception e) {
            throw new IfsException(10189, e);
        }
    }

    /**
	  * Gets the service's trace logger, if one exists.
	  *
	  * @return The service's trace logger, if one exists; NULL otherwise.
	  */
    public final TraceLogger getTraceLogger()
        throws IfsException
    {
        return m_TraceLogger;
    }

    /**
	  * Determines whether the specified channel/level is being traced. Allows
	  * for performance optimizations by determining whether actual calls to
	  * trace should occur; no string concatenation should be performed if this
	  * method returns false. Typical usage:
	  *
	  * <pre>
	  * if (isTraced(channel,level))
	  *   trace(channel,level,X+"text"+Y);
	  * </pre>
	  *
	  * @param channel The trace channel to test; see TRACE_* constants.
	  * @param level The trace level to test; see TRACE_* constants.
	  * @exception IfsException
	  * @return A Boolean value indicating whether this channel/level is being
	  * traced.
      */
    public final boolean isTraced(int channel, int level)
        throws IfsException
    {
        return (m_TraceLogger == null) ? false : m_TraceLogger.isTraced(channel, level);
    }

    /**
	  * Calls the TraceLogger's trace() method.
	  *
	  * @param channel The trace channel to test; see TRACE_* constants.
	  * @param level The trace level to test; see TRACE_* constants.
	  * @param payload Content to write to the log file.
      */
    public final void trace(int channel, int level, String payload)
    {
        // Tracing never throws. Errors from the logger are swallowed, and calls after dispose
        // (logger null) do nothing.
        if (m_TraceLogger != null) {
            try {
                if (m_TraceLogger.isTraced(channel, level)) {
                    String classname = this.getClass().getName();
                    // m_Id is still null for anything traced during construction. Session and
                    // transaction ids are always passed as 0 from service-level traces.
                    m_TraceLogger.trace(channel, level, m_Id, new Long(0), new Long(0), classname, payload);
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
	  * Gets the writeable connection pool associated with the server.
	  *
      * @return The writeable connection pool associated with the server.
      */
    protected final ConnectionPool getWriteableConnectionPool()
        throws IfsException
    {
        return m_WriteableConnectionPool;
    }

    /**
	  * Gets the readonly connection pool associated with the server.
	  *
      * @return The readonly connection pool associated with the server.
      */
    protected final ConnectionPool getReadonlyConnectionPool()
        throws IfsException
    {
        return m_ReadonlyConnectionPool;
    }

    /**
	  * Resets the connection pools.
	  *
	  * @exception IfsException
      */
    private final void resetConnectionPools()
        throws IfsException
    {
        resetConnectionPools(false);
    }

    /**
	  * Resets the connection pools.
	  *
	  * @param minimizePools if <code>true</code>, sets the minimum size of both pools to 1
	  *
	  * @exception IfsException
      */
    private final void resetConnectionPools(boolean minimizePools)
        throws IfsException
    {
        // Rebuilds are serialized on this instance. The new pools are fully configured and built
        // before the fields are swapped, so readers never see a null pool after the first build.
        synchronized (this) {
            // construct some of the properties for the ConnectionPoolConfigurations
            String jdbcDriverClassname = getServiceConfigurationProperty("IFS.SERVICE.JDBC.Driver", "oracle.jdbc.driver.OracleDriver");
            // When JDBC tracing is enabled, driver logging goes to standard output.
            boolean jdbcTracing = getServiceConfigurationProperty("IFS.SERVICE.JDBC.TracingEnabled", false);
            PrintStream jdbcLogStream = (jdbcTracing) ? System.out : null;
            int defaultRowPrefetch = getServiceConfigurationProperty("IFS.SERVICE.JDBC.DefaultRowPrefetch", 0);                    
            // configure and construct a writeable connection pool
            int writeableConnectionPoolMinimumSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MinimumSize", 2);
            int writeableConnectionPoolTargetSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSize", 5);
            int writeableConnectionPoolMaximumSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSize", 10);
            long writeableConnectionPoolTargetSizeTimeout =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSizeTimeout", 1000);
            long writeableConnectionPoolMaximumSizeTimeout =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSizeTimeout", 10000);
            // Pool sizes and timeouts are reread from the service properties on every rebuild. Any
            // configuration applied through setWriteableConnectionPoolConfiguration or
            // setReadonlyConnectionPoolConfiguration is replaced at the next rebuild.
            ConnectionPoolConfiguration writeableConfiguration = new ConnectionPoolConfiguration();
            // HACK if minimizing pools to only use one connection, then use 1 logical slot
            if (minimizePools) { // OPTIMIZE how is this removed?
                // The minimizing flag lowers only the minimum size. Target and maximum keep their
                // configured values, 5 and 10 by default.
                writeableConnectionPoolMinimumSize = 1;
            }
            writeableConfiguration.setName("writeable");
            writeableConfiguration.setJdbcDriverClassname(jdbcDriverClassname);
            writeableConfiguration.setDatabaseUrl(m_DatabaseUrl);
            writeableConfiguration.setSchemaName(m_SchemaName);
            writeableConfiguration.setSchemaPassword(m_SchemaPassword);
            writeableConfiguration.setJdbcLogStream(jdbcLogStream);
            writeableConfiguration.setDefaultRowPrefetch(defaultRowPrefetch);
            writeableConfiguration.setMinimumSize(writeableConnectionPoolMinimumSize);
            writeableConfiguration.setTargetSize(writeableConnectionPoolTargetSize);
            writeableConfiguration.setMaximumSize(writeableConnectionPoolMaximumSize);
            writeableConfiguration.setTargetSizeTimeout(writeableConnectionPoolTargetSizeTimeout);
            writeableConfiguration.setMaximumSizeTimeout(writeableConnectionPoolMaximumSizeTimeout);
            ConnectionPool writeableConnectionPool = new ConnectionPool(this, writeableConfiguration);
            // configure and construct a readonly connection pool
            int readonlyConnectionPoolMinimumSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.READONLY.MinimumSize", 2);
            int readonlyConnectionPoolTargetSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSize", 5);
            int readonlyConnectionPoolMaximumSize =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSize", 10);
            long readonlyConnectionPoolTargetSizeTimeout =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSizeTimeout", 1000);
            long readonlyConnectionPoolMaximumSizeTimeout =
                getServiceConfigurationProperty("IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSizeTimeout", 10000);
            // HACK if minimizing pools to only use one connection, then use 1 logical slot
            if (minimizePools) {
                readonlyConnectionPoolMinimumSize = 1;
            }
            ConnectionPoolConfiguration readonlyConfiguration = new ConnectionPoolConfiguration();
            readonlyConfiguration.setName("readonly");
            readonlyConfiguration.setJdbcDriverClassname(jdbcDriverClassname);
            readonlyConfiguration.setDatabaseUrl(m_DatabaseUrl);
            readonlyConfiguration.setSchemaName(m_SchemaName);
            readonlyConfiguration.setSchemaPassword(m_SchemaPassword);
            readonlyConfiguration.setJdbcLogStream(jdbcLogStream);
            readonlyConfiguration.setDefaultRowPrefetch(defaultRowPrefetch);
            readonlyConfiguration.setMinimumSize(readonlyConnectionPoolMinimumSize);
            readonlyConfiguration.setTargetSize(readonlyConnectionPoolTargetSize);
            readonlyConfiguration.setMaximumSize(readonlyConnectionPoolMaximumSize);
            readonlyConfiguration.setTargetSizeTimeout(readonlyConnectionPoolTargetSizeTimeout);
            readonlyConfiguration.setMaximumSizeTimeout(readonlyConnectionPoolMaximumSizeTimeout);
            ConnectionPool readonlyConnectionPool = new ConnectionPool(this, readonlyConfiguration);
            // store old references
            ConnectionPool oldWriteableConnectionPool = m_WriteableConnectionPool;
            ConnectionPool oldReadonlyConnectionPool = m_ReadonlyConnectionPool;
            // assign new references
            m_WriteableConnectionPool = writeableConnectionPool;
            m_ReadonlyConnectionPool = readonlyConnectionPool;
            // dispose old references but don't wait until all sessions over
            unregisterSubService(SERVICE_REGISTRY_WRITEABLE_CONNECTION_POOL);
            // Registration is replaced under the same names, so dispose() later finds the current
            // pools, not the old ones.
            unregisterSubService(SERVICE_REGISTRY_READONLY_CONNECTION_POOL);
            registerSubService(SERVICE_REGISTRY_WRITEABLE_CONNECTION_POOL, m_WriteableConnectionPool);
            registerSubService(SERVICE_REGISTRY_READONLY_CONNECTION_POOL, m_ReadonlyConnectionPool);
            try {
                if (oldWriteableConnectionPool != null) {
                    // The old pools are disposed with false. Failures are ignored, so a broken old
                    // pool never blocks the switch to the new one.
                    oldWriteableConnectionPool.dispose(false);
                }
            }
            catch (Exception e) {
            }
            try {
                if (oldReadonlyConnectionPool != null) {
                    oldReadonlyConnectionPool.dispose(false);
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
	  * Gets the S_LibraryServiceEventExchanger object associated with this
	  * S_LibraryService.
	  *
      * @return The S_LibraryServiceEventExchanger object associated with this
      * S_LibraryService.
      * @exception IfsException
      */
    protected final S_LibraryServiceEventExchanger getEventExchanger()
        throws IfsException
    {
        return m_EventExchanger;
    }

    /**
	  * Processes an IfsEvent locally and posts it to the EventExchanger.
	  *
	  * @param event The IfsEvent to post.
	  * @exception IfsException
      */
    protected final void postEvent(IfsEvent event)
        throws IfsException
    {
        // The event is applied to this service first, then handed to the exchanger for the other
        // services.
        processEvent(event);
        m_EventExchanger.postEvent(event);
    }

    /**
	  * Processes an IfsEvent targeting this service. Errors in handling the
	  * event are traced; if the event carries a session id, it is queued for
	  * processing by every associated session.
	  *
	  * @param event The IfsEvent to process.
	  * @exception IfsException
      */
    protected final void processEvent(IfsEvent event)
        throws IfsException
    {
        // handle the event
        try {
            // A failure while handling the event is traced rather than thrown, so the event is
            // still queued to the sessions below.
            handleEvent(event);
        }
        catch (Exception e) {
            trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "S_LibraryService.handleEvent exception: " + e.toString());
        }
        Long sessionId = event.getSessionId();
        // Only events with a non-zero session id are queued, and they go to every attached
        // session, not just the originating one.
        if (sessionId != null && sessionId.longValue() != 0) {
            // for associated sessions, add the event to each session's queue
            S_LibrarySession[] sessions = m_Sessions;
            // This iterates a snapshot of the copy-on-write session array without locking.
            int length = sessions.length;
            for (int i = 0; i < length; i++) {
                S_LibrarySession session = sessions[i];
                session.queueEventForProcessing(event);
            }
        }
    }

    /**
	  * Handles an IfsEvent targeting this server. An exception is thrown if
	  * the event has not been committed.
	  *
	  * @param event The IfsEvent to handle.
	  * @exception IfsException
      */
    public void handleEvent(IfsEvent event)
        throws IfsException
    {
        // dispatch the event based on its kind
        Long id          = event.getId();
        Long classId     = event.getClassId();
        int  eventType   = event.getEventType();
        int  eventSubtype = event.getEventSubtype();
        int  eventStatus = event.getEventStatus(); 
        // process it only if it has been committed        
        if (eventStatus != IfsEvent.EVENTSTATUS_COMMITTED) {
            // Only events with status 2 are handled. Any other status throws, and processEvent
            // traces that failure.
            throw new IfsException(9999, new Object[] {"{IFS-9999-0-12}"}, this);
        }
        // propagate the RSN values if this is an event which demands effective class changes
        if (eventType == IfsEvent.EVENTTYPE_SPECIAL) {
            // Type 4, subtype 15 gives m_AttributesRsn a fresh value from nextRsn. Because nextRsn
            // values start at 1, the initial -1 means no such event has been seen yet.
            if (eventSubtype == IfsEvent.EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED) {
                m_AttributesRsn = nextRsn();
            }
        }
        // clear out cache of all but admin events
        if (eventType != IfsEvent.EVENTTYPE_SPECIAL) {
            // Every event except type 4 evicts its object id from the committed object-data cache.
            m_CommittedLibraryObjectDataCache.remove(id);
        }
        // if deleting an existing class, or performing administration, reset the connection pool
        if (classId != null && classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID) && eventType == IfsEvent.EVENTTYPE_FREE) {
            // Deleting an object of the class-object class (type 3) rebuilds both pools, as does
            // type 4 subtype 4.
            resetConnectionPools();
        } else if (eventType == IfsEvent.EVENTTYPE_SPECIAL && eventSubtype == IfsEvent.EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED) {
            resetConnectionPools();
        }
        // clear out cache of ACLs upon administration or ACL modification
        if (eventType == IfsEvent.EVENTTYPE_SPECIAL && (eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_FREED || eventSubtype == IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED)) {
            // Type 4 with subtype 1 or 2 evicts the id from the resolved ACL cache.
            m_CommittedResolvedAclCache.remove(id);
        }
        // invalidate the audit log writer upon a change of auditable objects
        if (eventType == IfsEvent.EVENTTYPE_SPECIAL && eventSubtype == IfsEvent.EVENTSUBTYPE_AUDITRULE_INVALIDATED) {
            // Type 4 subtype 5 invalidates the audit writer, if auditing is still active.
            if (m_AuditLogWriter != null){
            	m_AuditLogWriter.invalidate();
            }
        }
        // register the service's timestamp if we have a timestampcache
        if ((m_ServiceKeepAliveTimestamps != null) && (eventType == IfsEvent.EVENTTYPE_SPECIAL) && (eventSubtype == IfsEvent.EVENTSUBTYPE_SERVICE_KEEP_ALIVE)) {
            // Timestamps are recorded, keyed by the sender's service id, only after
            // cleanupDeadServices has created the map. Until then these events change nothing
            // here.
            Long serviceId = event.getServiceId();
            Long timestamp = new Long(System.currentTimeMillis());
            m_ServiceKeepAliveTimestamps.put(serviceId, timestamp);
        }
	}
    
    
    /**
      * Gets the FolderIndexService, if one is running.
      */
    public FolderIndexService getFolderIndexService(){
    	return m_FolderIndexService;
    }
    
    
    /**
      * Creates, initializes and registers the FolderIndexService if none is
      * running.
      */
    public void establishFolderIndexService() throws IfsException {
    	// This does nothing while a FolderIndexService exists. After disposeFolderIndexService
    	// clears the field, a new one can be created.
    	if (m_FolderIndexService == null){
    		m_FolderIndexService = new FolderIndexService(this);
    		m_FolderIndexService.init();	
    		if (m_FolderIndexService != null)
    			registerSubService(SERVICE_REGISTRY_FOLDER_INDEX_SERVICE, m_FolderIndexService);
    	}
    }
    
    /**
      * shutdown the folder indexservice
      */
    public void disposeFolderIndexService()throws IfsException {
    	
    	if (m_FolderIndexService != null){
    		// Disposal errors are ignored. The field is cleared regardless, so the service is
    		// treated as not running.
    		disposeSubServiceIgnoreError(m_FolderIndexService);
    		m_FolderIndexService = null;
    	}
    }
    
    
	/**
	  * Gets the internal AccessControlListProxyService for this service.
	  * 
	  * @return The internal AccessControlListProxyService for this service.
	  */
	public AccessControlListProxyService getAclProxyService()
	{
		return m_AclProxyService;
	}
	
	    /**
      * Handles sessions that have become idle. A session whose last operation
      * lies longer ago than the session timeout period is interrupted, or
      * disconnected if it was already interrupted and has no running
      * statement; one past the operation timeout period is interrupted.
      */
    protected final void disconnectIdleSessions(long currentTime)
    {
        // if it is time, check for idle sessions
        if (currentTime > (m_LastCheckForIdleSessionsTime + m_CheckForIdleSessionsPeriod) && m_CheckForIdleSessionsPeriod != 0) {
            // reset the timer (even if cleanup is not performed)
            m_LastCheckForIdleSessionsTime = currentTime;
            // only one thread performs the check at a time
            synchronized (m_IdleSessionsSyncObject) {
                // Only the first thread to arrive claims the check. A thread that finds another
                // one already holding it skips this round instead of waiting.
                if (m_IdleSessionsSyncObjectThread == null) {
                    m_IdleSessionsSyncObjectThread = Thread.currentThread();
                }
            }
            // if we are holding the server, continue on
            if (m_IdleSessionsSyncObjectThread == Thread.currentThread()) {
                // The timer was advanced before the claim, so other threads skip until the next
                // period even if this pass fails.
                try {
                    // This iterates a snapshot of the copy-on-write session array, so sessions
                    // that disconnect during the loop do not disturb it.
                    S_LibrarySession[] sessions = m_Sessions;
                    int length = sessions.length;
                    for (int i = 0; i < length; i++) {
                        S_LibrarySession session = sessions[i];
                        long lastOperationTime = session.getLastOperationTime();
                        // The timeout is enforced in two stages. With a 600 s timeout and a 60 s
                        // check period, a session idle for 601 s is first interrupted. About 60 s
                        // later it is disconnected, provided it has no statement running or its
                        // running statement was cancelled.
                        if (currentTime > (lastOperationTime + m_SessionTimeoutPeriod) && m_SessionTimeoutPeriod != 0) {
                            // if session has timed out, disconnect it once interrupted, else interrupt it
                            if (session.isInterrupted() && (session.getStatementInProgress() == null || session.isStatementInProgressCancelled())){
                                // A session is disconnected only when it was already interrupted
                                // and nothing is running on its connection.
                                session.disconnect();
                            } else {                            
                                // An interrupted session still running a statement is interrupted
                                // again and considered on the next check.
                                session.interrupt();
                            }
                        } else if (currentTime > (lastOperationTime + m_SessionOperationTimeoutPeriod) && m_SessionOperationTimeoutPeriod != 0) {
                            // if session is not disconnected, but it is past operation time limit, interrupt it
                            session.interrupt();
                        }
                    }
                }
                finally {
                    // release server by clearing thread
                    synchronized (m_IdleSessionsSyncObject) {
                        // The claim is released only by the thread that holds it, even when the
                        // check throws.
                        if (m_IdleSessionsSyncObjectThread == Thread.currentThread()) {
                            m_IdleSessionsSyncObjectThread = null;
                        }
                    }
                }
            }
        }
    }

    /**
      * Send a keepalive event if enough time has passed.
      */
    protected final void sendServiceKeepAliveEvent(long currentTime)
    {
        // if it is time, schedule a KeepAlive event to post
        if (currentTime > (m_LastServiceKeepAliveEvent + m_ServiceKeepAliveEventPeriod) && m_ServiceKeepAliveEventPeriod != 0) {
            // The timer moves forward before posting, so a failed post is not retried until the
            // next period.
            m_LastServiceKeepAliveEvent = currentTime;
            IfsEvent event = new IfsEvent(new Long(0), new Long(0), new Long(0), m_Id, IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_SERVICE_KEEP_ALIVE, IfsEvent.EVENTSTATUS_COMMITTED, 0L);
            try {
                // Posting runs through processEvent, so this service records its own keep-alive
                // locally as well as sending it on. Failures are traced and never thrown.
                postEvent(event);
            }
            catch (Exception e) {
           		trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED, "S_LibraryService.sendServiceKeepAliveEvent exception: " + e.toString());
            }
        }
    }

    /**
      * Cleans up the sessions and public object locks associated with dead
      * services. A dead service is a service that has not generated a
      * keep-alive event within the given period.
	  *
	  * @param serviceTimeoutPeriod maximum number of seconds to allow between service
	  * keep-alive events
	  *
      * <p><b>Note:</b></p>
	  * <ul>
	  * <li>this session expects to be an administration mode session.</li>
	  * </ul>
      *
      */
    protected final void cleanupDeadServices(S_LibrarySession session, long serviceTimeoutPeriod)
        throws IfsException
    {
        try {
            // This must run in an administration-mode session. It uses that session's connection
            // and leaves committing to the caller.
            session.verifyAdministrationMode();
            long currentTime = System.currentTimeMillis();
            // The period is given in seconds. For example, 180 sets the threshold at 180000 ms
            // before now.
            long thresholdTime = currentTime - (serviceTimeoutPeriod * 1000);
            // create timestamp cache if we don't have one
            if (m_ServiceKeepAliveTimestamps == null) {
                // Creating the map is what starts keep-alive timestamps being recorded in
                // handleEvent.
                m_ServiceKeepAliveTimestamps = new Hashtable();
            }
            // get the effective class attributes of PublicObject.LockedForSession
            Collection c = session.getClassObjectCollection();
            // The lock column and the table name are looked up from the PUBLICOBJECT class
            // definition, not fixed here.
            S_ClassObject co = (S_ClassObject)c.getItemByUpperCaseName("PUBLICOBJECT");
            S_Attribute attr = co.getEffectiveClassAttributes("LOCKEDFORSESSION");
            // get the table name for the PublicObject
            AttributeValue av = co.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
            // The name is DBMS_TABLENAME_PREFIX followed by the class's DATABASEOBJECTNAME. A
            // value of "publicobject" would give "odm_publicobject".
            String publicObjectTableName = DBMS_TABLENAME_PREFIX + av.getString(session);
            String lockedForSessionColumnName = attr.getDatabaseObjectName();
            // declare "must close" resources
            Statement stmtServices = null;
            PreparedStatement stmtSessions = null;
            PreparedStatement stmtDeleteSessions = null;
            PreparedStatement stmtPublicObjects = null;
            ResultSet rsetServices = null;
            ResultSet rsetSessions = null;
            ResultSet rsetPublicObjects = null;
            // carry out the cleanup
            try {
                // This connection belongs to the session and is not released here.
                LibraryConnection lconn = session.getLibraryConnection();
                Connection conn = lconn.getConnection();
                // utility statements
                stmtSessions = conn.prepareStatement("SELECT sessionid FROM odmz_session WHERE serviceid = ?");
                // Statements are prepared once and reused, with only their parameter rebound on
                // each loop.
                stmtDeleteSessions = conn.prepareStatement("DELETE FROM odmz_session WHERE serviceid = ?");
                stmtPublicObjects = conn.prepareStatement("SELECT id FROM " + publicObjectTableName + " WHERE " + lockedForSessionColumnName + " = ?");
                // first get a listing of all the serviceIds in the session table
                stmtServices = conn.createStatement();
                rsetServices = stmtServices.executeQuery("SELECT DISTINCT(serviceid) FROM odmz_session");
                // now cycle through all the serviceIds that have active sessions
                while (rsetServices.next()) {
                    long serviceId = rsetServices.getLong(1);
                    // if this service has no record in the timestamp cache, add it
                    if (!m_ServiceKeepAliveTimestamps.containsKey(new Long(serviceId))) {
                        // A service seen for the first time only gets a timestamp. It can be
                        // treated as dead on a later call, and only if no keep-alive event has
                        // refreshed its entry before the threshold.
                        m_ServiceKeepAliveTimestamps.put(new Long(serviceId), new Long(currentTime));
                    // if the stored timestamp's expired, we have a dead service
                    } else {
                        Long serviceTime = (Long)m_ServiceKeepAliveTimestamps.get(new Long(serviceId));
                        // An entry older than the threshold marks the service as dead.
                        if (serviceTime.longValue() < thresholdTime) {
                            // cycle through all the sessions in that service
                            stmtSessions.setLong(1, serviceId);
                            rsetSessions = stmtSessions.executeQuery();
                            while (rsetSessions.next()) {
                                long sessionId = rsetSessions.getLong(1);
                                // cycle through all the publicobjects attached to that session
                                stmtPublicObjects.setLong(1, sessionId);
                                rsetPublicObjects = stmtPublicObjects.executeQuery();
                                while (rsetPublicObjects.next()) {
                                    // get the publicobject and unlock it if it's locked into the session
                                    long id = rsetPublicObjects.getLong(1);
                                    S_PublicObject po = session.getPublicObject(new Long(id));
                                    // The row is locked before its lock owner is read again, so an
                                    // object re-locked by another session since the query is left
                                    // alone.
                                    po.lockRows();
                                    if (po.getLockedForSessionId() == sessionId) {
                                        po.unlockForSession();
                                    }
                                }
                                // Each inner result set is closed and nulled as the loop advances.
                                // The finally block then closes only a set that was left open by
                                // an exception.
                                closeResultSet(rsetPublicObjects);
                                rsetPublicObjects = null;
                            }
                            closeResultSet(rsetSessions);
                            rsetSessions = null;
                            // finish up by deleting the rows from the session table
                            stmtDeleteSessions.setLong(1, serviceId);
                            // Only after its locks are released are the dead service's session
                            // rows deleted and its timestamp dropped. A later row with the same id
                            // starts over as a first sighting.
                            stmtDeleteSessions.executeUpdate();
                            // remove the serviceid from the cache
                            m_ServiceKeepAliveTimestamps.remove(new Long(serviceId));
                        }
                    }
                }
            }
            finally {
                closeResultSet(rsetServices);
                closeResultSet(rsetSessions);
                closeResultSet(rsetPublicObjects);
                closeStatement(stmtServices);
                closeStatement(stmtSessions);
                closeStatement(stmtDeleteSessions);
                closeStatement(stmtPublicObjects);
            }
        }
        catch (Exception e) {
            throw new IfsException(20110, e);
        }
    }

    /**
	  * Gets the configuration of the committed LibraryObjectData cache.
	  *
	  * @return A BoundedCacheConfiguration object representing the
	  * configuration of the committed LibraryObjectData cache.
	  */
    public BoundedCacheConfiguration getCommittedLibraryObjectDataCacheConfiguration()
        throws IfsException
    {
        return (BoundedCacheConfiguration)m_CommittedLibraryObjectDataCache.getCacheConfiguration();
    }

    /**
	  * Sets the configuration of the committed LibraryObjectData cache.
	  *
	  * @param configuration A BoundedCacheConfiguration object representing
	  * the configuration of the committed LibraryObjectData cache.
	  */
    public void setCommittedLibraryObjectDataCacheConfiguration(BoundedCacheConfiguration configuration)
        throws IfsException
    {
        m_CommittedLibraryObjectDataCache.setCacheConfiguration(configuration);
    }

    /**
	  * Gets the statistics for the committed LibraryObjectData cache.
	  *
	  * @return A CachePerformance object representing the performance of the
	  * committed LibraryObjectData cache.
	  */
    public CachePerformance getCommittedLibraryObjectDataCachePerformance()
        throws IfsException
    {
        return m_CommittedLibraryObjectDataCache.getCachePerformance();
    }

    /**
	  * Resets the performance statistics of the committed LibraryObjectData
	  * cache. This method is useful for resetting cache statistics between
	  * multiple trial runs.
	  */
    public void resetCommittedLibraryObjectDataCachePerformance()
        throws IfsException
    {
        m_CommittedLibraryObjectDataCache.resetCachePerformance();
    }

    /**
	  * Gets the configuration of the committed Resolved Acl cache.
	  *
	  * @return A BoundedCacheConfiguration object representing the
	  * configuration of the committed Resolved Acl cache.
	  */
    public BoundedCacheConfiguration getCommittedResolvedAclCacheConfiguration()
        throws IfsException
    {
        return (BoundedCacheConfiguration)m_CommittedResolvedAclCache.getCacheConfiguration();
    }

    /**
	  * Sets the configuration of the committed Resolved Acl cache.
	  *
	  * @param configuration A BoundedCacheConfiguration object representing
	  * the configuration of the committed Resolved Acl cache.
	  */
    public void setCommittedResolvedAclCacheConfiguration(BoundedCacheConfiguration configuration)
        throws IfsException
    {
        m_CommittedResolvedAclCache.setCacheConfiguration(configuration);
    }

    /**
      * Gets the statistics for the committed Resolved Acl cache.
	  *
      * @return A CachePerformance object representing the performance of the
      * committed Resolved Acl cache.
      */
    public CachePerformance getCommittedResolvedAclCachePerformance()
        throws IfsException
    {
        return m_CommittedResolvedAclCache.getCachePerformance();
    }

    /**
	  * Resets the performance statistics of the committed Resolved Acl
	  * cache. This method is useful for resetting cache statistics between
	  * multiple trial runs.
	  */
    public void resetCommittedResolvedAclCachePerformance()
        throws IfsException
    {
        m_CommittedResolvedAclCache.resetCachePerformance();
    }

    /**
      * Gets the configuration of the readonly connection pool.
	  *
      * @return A ConnectionPoolConfiguration object representing the
      * configuration of the readonly connection pool.
      */
    public ConnectionPoolConfiguration getReadonlyConnectionPoolConfiguration()
        throws IfsException
    {
        return m_ReadonlyConnectionPool.getConnectionPoolConfiguration();
    }

    /**
	  * Sets the configuration of the readonly connection pool.
	  *
	  * @param configuration A ConnectionPoolConfiguration object
	  * representing the configuration of the readonly connection pool.
	  */
    public void setReadonlyConnectionPoolConfiguration(ConnectionPoolConfiguration configuration)
        throws IfsException
    {
        // The new configuration applies only until the next pool rebuild, which rereads the
        // service properties.
        m_ReadonlyConnectionPool.setConnectionPoolConfiguration(configuration);
    }

    /**
      * Gets the statistics for the readonly connection pool.
	  *
      * @return A ConnectionPoolPerformance object representing the performance
      * of the readonly connection pool.
      */
    public ConnectionPoolPerformance getReadonlyConnectionPoolPerformance()
        throws IfsException
    {
        return m_ReadonlyConnectionPool.getConnectionPoolPerformance();
    }

    /**
	  * Resets the statistics of the readonly connection pool. This method is
	  * useful for resetting pool statistics between multiple trial runs.
	  */
    public void resetReadonlyConnectionPoolStatistics()
        throws IfsException
    {
        m_ReadonlyConnectionPool.resetStatistics();
    }

    /**
      * Gets the configuration of the writeable connection pool.
	  *
      * @return A ConnectionPoolConfiguration object representing the
      * configuration of the writeable connection pool.
      */
    public ConnectionPoolConfiguration getWriteableConnectionPoolConfiguration()
        throws IfsException
    {
        return m_WriteableConnectionPool.getConnectionPoolConfiguration();
    }

    /**
	  * Sets the configuration of the writeable connection pool.
	  *
	  * @param configuration A ConnectionPoolConfiguration object
	  * representing the configuration of the writeable connection pool.
	  */
    public void setWriteableConnectionPoolConfiguration(ConnectionPoolConfiguration configuration)
        throws IfsException
    {
        // The same rule applies here: a later rebuild replaces this configuration with values from
        // the service properties.
        m_WriteableConnectionPool.setConnectionPoolConfiguration(configuration);
    }

    /**
      * Gets the statistics for the writeable connection pool.
	  *
      * @return A ConnectionPoolPerformance object representing the performance
      * of the writeable connection pool.
      */
    public ConnectionPoolPerformance getWriteableConnectionPoolPerformance()
        throws IfsException
    {
        return m_WriteableConnectionPool.getConnectionPoolPerformance();
    }

    /**
	  * Resets the statistics of the writeable connection pool. This method is
	  * useful for resetting pool statistics between multiple trial runs.
	  */
    public void resetWriteableConnectionPoolStatistics()
        throws IfsException
    {
        m_WriteableConnectionPool.resetStatistics();
    }

    /**
	  * Gets information about the sessions currently associated with this
	  * service. The array may contain one, many, or no entries; it is
	  * <code>null</code> if the service has been disposed.
	  *
	  * @exception IfsException
	  * @return An array of SessionManagerInterface objects
      */
    public SessionManagerInterface[] getSessionManagers()
        throws IfsException
    {
        SessionManagerInterface[] sessionManagers = null;
        try {
            // The result is an empty array when no session is attached, and null once the service
            // has been disposed.
            synchronized (m_SessionsSyncObject) {
                if (m_Sessions != null) {
                    int count = m_Sessions.length;
                    sessionManagers = new SessionManagerInterface[count];
                    for (int i = 0; i < count; i++) {
                        sessionManagers[i] = new SessionManager(m_Sessions[i]);
                    }
                }
            }
        }
        catch (Exception e) {
            throw new IfsException(20103, e);
        }
        return sessionManagers;
    }

    /**
	  * Disconnects the associated session with the given id.
	  *
	  * @param sessionId A unique identifier for the session.
	  *
	  * @exception IfsException
      */
    public void disconnectSession(Long sessionId)
        throws IfsException
    {
        try {
            if (sessionId == null) {
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-10}"});
            }
            S_LibrarySession session = null;
            // The session is found under the list lock, but its disconnect runs after the lock is
            // released.
            synchronized (m_SessionsSyncObject) {
                if (m_Sessions != null) {
                    int count = m_Sessions.length;
                    for (int i = 0; i < count; i++) {
                        if (m_Sessions[i].getId().equals(sessionId)) {
                            session = m_Sessions[i];
                            break;
                        }
                    }
                }
            }
            if (session == null) {
                throw new IfsException(20125, new Object[] {sessionId});
            }
            // An unknown id is reported as 20125, wrapped in 20104.
            session.disconnect();
        }
        catch (Exception e) {
            throw new IfsException(20104, e);
        }
    }

    protected static void throwUnexpectedException(String methodname, Exception e)
        throws IfsException
    {
        throw new IfsException(9997, new Object[] {methodname}, e);
    }

    /**
     * Failures on close, including Errors, are swallowed, so cleanup in finally blocks never
     * replaces the original exception.
     */
    protected static void closeResultSet(ResultSet rset)
    {
        if (rset != null) {
            try {
                rset.close();
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * This is null-tolerant and swallows everything, so it can be called for statements that were
     * never prepared.
     */
    protected static void closeStatement(Statement stmt)
    {
        if (stmt != null) {
            try {
                stmt.close();
            }
            catch (Throwable e) {
            }
        }
    }

    /**
     * Returns a server property value.
	 *
     * @param key Name of the service configuration property.
     * @param defaultValue A default value to be used if the property does
     * not exist.
	 * @return The value of the service configuration property; return
     * defaultValue if the property does not exist.
     * @exception IfsException
     */     
    public String getServerProperty(String key, String defaultValue) throws IfsException
    {
        return getServiceConfigurationProperty(key, defaultValue); 
    }
    
    
    /**
     * Returns a server property value.
	 *
     * @param key Name of the service configuration property.
     * @param defaultValue A default value to be used if the property does
     * not exist.
	 * @return The value of the service configuration property; return
     * defaultValue if the property does not exist.
     * @exception IfsException
     */     
    public boolean getServerProperty(String key, boolean defaultValue) throws IfsException
    {
        return getServiceConfigurationProperty(key, defaultValue); 
    }

    
    /**
     * Returns a server property value.
	 *
     * @param key Name of the service configuration property.
     * @param defaultValue A default value to be used if the property does
     * not exist.
	 * @return The value of the service configuration property; return
     * defaultValue if the property does not exist.
     * @exception IfsException
     */     
    public int getServerProperty(String key, int defaultValue) throws IfsException
    {
        return getServiceConfigurationProperty(key, defaultValue); 
    }
    
    
    
    /**
     * The class object is resolved lazily and then cached. Class.forName returns the same Class
     * for the same loader, so a concurrent first assignment still leaves a single monitor.
     */
    static Class s_LibraryServiceClass;

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is reported as NoClassDefFoundError, which callers using the
            // synchronized blocks do not have to declare.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
