package oracle.ifs.server;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.server.sql.IfsConnection;

/**
 * This class implements the server-side methods of
 * the <code>oracle.ifs.common.LibrarySessionInterface</code>
 * and <code>oracle.ifs.server.S_LibrarySessionInterface</code>.
 *
 * @see S_LibraryObject
 */
public class S_LibrarySession

  implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
  /**
   * A handle to the service instance for this session
   */
  protected S_LibraryService m_Service;

  /**
   * Cache of committed library object data
   */
  protected Cache m_LibraryObjectCache;

  /**
   * A table of all auxiliary connections established by this session.
   */
  protected Hashtable m_AuxiliaryConnections;

  /**
   * A component that takes care of server transactions
   * and maintains the internal server transaction stack.
   */
  protected S_LibrarySessionTransactionManager m_TransactionManager;

  /**
   * Cache of uncommitted library object data
   */
  protected UncommittedLibraryObjectDataCache m_UncommittedLibraryObjectDataCache;

  /**
   * Cache of uncommitted resolved acls
   */
  protected UncommittedResolvedAclCache m_UncommittedResolvedAclCache;

  /**
   * Cache of folder paths
   */
  protected FolderPathCache m_FolderPathCache;

  /**
   * the audit log writer
   */
  protected AuditLogWriter m_Auditlogwriter;

  /**
   * the administration indicator
   */
  protected boolean m_DiscoverAdministrationMode;

  /**
   * Handles the exchange of events between server and client
   */
  protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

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
    trace(1, 7, "S_LibrarySession.DMBeginTransaction");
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
    trace(1, 7, "S_LibrarySession.DMCompleteTransaction");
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
    trace(1, 7, "S_LibrarySession.DMAbortTransaction");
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
    trace(1, 7, "S_LibrarySession.DMCommit");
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
    trace(1, 7, "S_LibrarySession.DMRollback");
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

  // --------------------------------------------------------------------------
  // Fields
  // --------------------------------------------------------------------------

  /**
   * The event handlers registered per library object id.
   */
  protected Hashtable m_RegisteredEventHandlers;

  /**
   * The event handlers registered per class object id.
   */
  protected Hashtable m_RegisteredClassEventHandlers;

  /**
   * The number of cursors which have been created
   */
  protected long m_CursorSequence = 0;

  /**
   * The cursors associated with this session
   */
  protected Hashtable m_Cursors;
}
