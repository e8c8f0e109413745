package oracle.ifs.server;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SessionCallback;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.UncachedSelectorCollection;
import oracle.ifs.search.SQLGenerator;

/**
 *  Session implementation
 */
public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver,
        IfsEventHandler, Traceable, LibraryConstants
{
  // Session Id
  protected Long m_Id;

  // Session Context
  protected SessionCallback m_SessionContext;

  // Client version information
  protected String m_ClientVersionString;
  protected long   m_ClientVersionNumber;

  // Owning service
  protected S_LibraryService m_Service;
  
  // Session creation time
  protected long m_SessionCreationTime;
  
  // Name of the session's application
  protected String m_ApplicationName;

  // Trace Log Writer
  protected S_LibrarySessionTraceLogger m_TraceLogger;

  // Auxiliary connections
  protected Hashtable m_AuxiliaryConnections;

  // Locked for session objects
  protected Hashtable m_LockedForSessionObjects;

  // Transaction manager
  protected S_LibrarySessionTransactionManager m_TransactionManager;

  // Uncommitted library object datas of the session
  protected UncommittedLibraryObjectDataCache m_UncommittedLibraryObjectDataCache;

  // Uncommitted cache for resolved ACLs
  protected UncommittedResolvedAclCache m_UncommittedResolvedAclCache;

  // Object cache
  protected Cache m_LibraryObjectCache;
  // Whether the library object cache is really bounded (caching on)
  protected boolean m_HasBoundedLibraryObjectCache;

  // Folder path cache
  protected FolderPathCache m_FolderPathCache;

  // Service event exchanger
  protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

  // XML Audit log writer
  protected AuditLogWriter m_Auditlogwriter;

  // Cached "ALL_MEMBERS" attribute of directory groups
  protected S_Attribute m_DirectoryGroupAllMembersAttribute;

  // Looked up user
  protected S_DirectoryUser m_User;
  protected String m_UserName;

  // Feigned user
  protected S_DirectoryUser m_FeignedUser;
  protected String m_FeignedUserName;

  // Primary Profile
  protected S_PrimaryUserProfile m_PrimaryUserProfile;

  // User state
  protected S_UserState m_UserState;

  // Installation mode
  protected boolean m_InstallationMode;

  // Administration mode
  protected boolean m_AdministrationMode;

  // If this is set to false, then deleted items can be found via search
  protected boolean m_FilterDeletedObjectsEnabled;

  // Filter deleted objects shadowing stack
  protected Stack m_SessionStateStack;

  // Session state variables
  protected boolean m_FilterDeletedObjectsEnabledCurrently;
  protected boolean m_DiscoverAdministrationMode;

  // Client locale and associated formatters
  protected Localizer m_Localizer;

  // Session Defaults
  protected String            m_DefaultFolderRelationshipClassname;
  protected String            m_FolderPathDelimiter;
  protected S_ContentQuota  m_DefaultContentQuota;

  // Session-local event processing fields

  // Event processing enabled flag
  protected boolean m_EventProcessingEnabled;

  // Queued events list
  protected Vector m_EventsQueuedForClient;

  // Registered event handlers list
  protected Hashtable m_RegisteredEventHandlers;
  protected Hashtable m_RegisteredClassEventHandlers;

  /////////////////////////////////////////////////////////////////////////////
  // Class fields
  /////////////////////////////////////////////////////////////////////////////
  protected Hashtable m_SelectorTable;
  protected Hashtable m_SSelectors;
  protected Hashtable m_Cursors;
  protected Hashtable m_SearchCursors;
  protected CachedSelectorCollection   m_ClassObjectCollection;
  protected CachedSelectorCollection   m_ClassDomainCollection;
  protected CachedSelectorCollection   m_ValueDefaultCollection;
  protected CachedSelectorCollection   m_ValueDomainCollection;
  protected CachedSelectorCollection   m_ExtendedUserProfileCollection;
  protected CachedResolverCollection  m_FormatCollection;
  protected CachedResolverCollection  m_FormatExtensionCollection;
  protected CachedSelectorCollection   m_MediaCollection;
  protected UncachedSelectorCollection m_SharedAccessControlListCollection;
  protected CachedSelectorCollection   m_SystemAccessControlListCollection;
  protected CachedSelectorCollection   m_ClassAccessControlListCollection;
  protected UncachedSelectorCollection m_DirectoryUserCollection;
  protected CachedSelectorCollection   m_PolicyCollection;
  protected CachedSelectorCollection   m_PermissionBundleCollection;
  protected CachedSelectorCollection   m_ExtendedPermissionCollection;
  protected CachedSelectorCollection   m_AdminGroupCollection;
  protected CachedSelectorCollection   m_AuditRuleCollection;
  
  protected Hashtable m_CollectionsByClassId;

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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

    trace(1, 7,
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

}
