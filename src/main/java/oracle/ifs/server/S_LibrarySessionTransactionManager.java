package oracle.ifs.server;

import java.sql.SQLException;

import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.sql.IfsConnection;

/**
 * for internal use only.
 */
final class S_LibrarySessionTransactionManager
{
  // Protected reference to the parent library session
  protected S_LibrarySession m_Session;

  // Protected reference to the parent library service
  protected S_LibraryService m_Service;

  // Protected reference to the bounded library cache
  protected BoundedCache m_BoundedLibraryCache;

  // Protected reference to the array of transactions
  protected S_Transaction[] m_Transactions;

  // Protected reference to the size of the transaction stack
  protected int m_StackSize;

  // Protected reference to the library connection
  protected LibraryConnection m_LibraryConnection;

  // Protected reference to the adapter connection
  protected IfsConnection m_IfsConnection;

  // Protected reference to the library connection writeable flag
  protected boolean m_LibraryConnectionWriteable;

  // Protected reference to the last savepoint identifier
  protected int m_LastSavepoint;

  // Protected reference to the last transaction identifier
  protected int m_LastTransactionId;

  /**
   * Constructs an S_LibrarySessionTransactionManager object.
   */
  protected S_LibrarySessionTransactionManager(S_LibrarySession session, int maxInProgressTransactions) throws IfsException
  {
    // Any failure during setup, including a null session, is reported as IfsException 10650.
    try
    {
      // Establish the references
      m_Session = session;
      m_Service = m_Session.getService();

      // Establish the initial transaction stack size
      m_StackSize = 0;

      // Establish the transaction array size
      if(maxInProgressTransactions < 5)
      {
        // Requests below 5, including zero or negative values, are raised to 5. All slots are
        // allocated once here and reused by beginTransaction.
        maxInProgressTransactions = 5;
      }

      // Instantiate the transaction array
      m_Transactions = new S_Transaction[maxInProgressTransactions];

      // Instantiate the individual transactions
      for(int i = 0; i < maxInProgressTransactions; i++)
      {
        // Instantiate the transaction
        m_Transactions[i] = new S_Transaction();
      }

      // Establish the initial values for the library conneciton, the
      // adapter connection, the library connection writeable flag, and
      // the last savepoint
      m_LibraryConnection = null;
      m_IfsConnection = null;
      m_LibraryConnectionWriteable = false;
      m_LastSavepoint = 0;

      // Establish the initial value for the last transaction identifier
      m_LastTransactionId = 0;
    }
    catch (Exception e)
    {
      throw new IfsException(10650, e, m_Session);
    }
  }

  /**
   * Begins a new in-progress transaction.
   * @param writeable <code>true</code> if the transaction is to be writeable and <code>false</code> if the transaction is to be readonly
   * @exception IfsException either an error on the transaction has occurred or the transaction is not valid
   */
  protected final Transaction beginTransaction(boolean writeable) throws IfsException
  {
    S_Transaction transaction = null;

    // The stack size grows only after the savepoint and connection work succeeds, so a failure
    // leaves the stack as it was. The transaction and savepoint counters are not wound back, so a
    // failed begin skips an identifier rather than reusing it.
    try
    {
      // Ensure that the maximum stack size has not been reached
      if(m_StackSize == m_Transactions.length)
      {
        // A full stack fails before any counter changes; with 5 slots, the sixth nested begin
        // fails here.
        throw new IfsException(10664, new Object[] {new Integer(m_Transactions.length)}, m_Session);
      }

      // Select the next respective transaction from the stack
      transaction = m_Transactions[m_StackSize];

      // Increment the last transaction identifier
      m_LastTransactionId++;

      // Initialize the transaction
      transaction.initialize(m_LastTransactionId, writeable);

      // The first writeable begin in a stack returns any readonly connection to its pool and sets
      // the writeable flag. The flag then holds until the bottommost transaction ends, so readonly
      // transactions nested inside keep using the writeable connection.
      if(writeable)
      {
        // Writeable transaction...

        // Perform normal purges of content caches to prevent them
        // from exceeding their allowable depths

        // Committed caches
        m_Service.m_CommittedLibraryObjectDataCache.performNormalPurgeIfNeeded();
        m_Service.m_CommittedResolvedAclCache.performNormalPurgeIfNeeded();

        // Object cache
        if(hasBoundedLibraryCache())
        {
          m_BoundedLibraryCache.performNormalPurgeIfNeeded();
        }

        // Savepoint 0 means a full rollback of the connection. It is used while no connection has
        // been acquired yet, since there is nothing to mark. With a connection, a named savepoint
        // lets an abort undo only this transaction's work. For example, after two earlier named
        // savepoints this sets DMSavepoint3.
        if(m_LibraryConnectionWriteable)
        {
          // Writeable library connection is available...

          if(m_LibraryConnection == null)
          {
            // Our library connection is not available...

            // Establish a savepoint of zero
            transaction.setSavepoint(0);
          }
          else
          {
            // Our library connection is available...

            // Increment the last savepoint
            m_LastSavepoint++;

            // Establish the respective savepoint
            transaction.setSavepoint(m_LastSavepoint);

            // Establish the respective savepoint on the connection
            m_LibraryConnection.setSavepoint("DMSavepoint" + m_LastSavepoint);
          }
        }
        else
        {
          // Writeable library connection is not available...

          // Is a readonly library conneciton available?
          if(m_LibraryConnection != null)
          {
            // Readonly library connection is available...

            // Get the readonly connection pool
            ConnectionPool readonlyConnectionPool = m_Service.getReadonlyConnectionPool();

            // Release the readonly library connection to the pool
            readonlyConnectionPool.releaseLibraryConnection(m_LibraryConnection);

            // Ensure that the library connection is no longer accessible
            m_LibraryConnection = null;
          }

          // Establish a savepoint of zero
          transaction.setSavepoint(0);

          // Indicate that a writeable library connection is now in effect
          m_LibraryConnectionWriteable = true;

          // Now that we're using a writeable library connection, we need
          // to notify the session to enable its uncommitted data cache
          m_Session.notifyUncommittedDataCacheEnabled();
        }
      }
      else
      {
        // Readonly transaction...

        // Perform urgent purges (if necessary) of content caches to
        // prevent them from exceeding their allowable high-limit sizes

        // Committed caches
        m_Service.m_CommittedLibraryObjectDataCache.performUrgentPurgeIfNeeded();
        m_Service.m_CommittedResolvedAclCache.performUrgentPurgeIfNeeded();

        // Object cache
        if(hasBoundedLibraryCache())
        {
          m_BoundedLibraryCache.performUrgentPurgeIfNeeded();
        }
      }

      // Increment the stack size
      m_StackSize++;

      // Indicate that a transaction is now in-progress
      m_Session.m_UncommittedLibraryObjectDataCache.beginTransaction(transaction);
      m_Session.m_UncommittedResolvedAclCache.beginTransaction(transaction);

      // Return the transaction
      return transaction;
    }
    catch (Exception e)
    {
      throw new IfsException(10651, e, m_Session);
    }
  }

  /**
   * Completes an in-progress transaction.
   * @param transaction transaction to complete
   * @exception IfsException an error on the transaction has occurred, the transaction is not valid, or the transaction cannot be completed
   */
  protected final void completeTransaction(Transaction transaction) throws IfsException
  {
    // Only the bottommost transaction touches the database: it commits a writeable connection,
    // returns the connection to its pool and disposes the user connection. An inner transaction
    // only hands its savepoint to a parent that has none. So a readonly outer transaction whose
    // writeable inner transaction switched connections inherits savepoint 0, and aborting the
    // outer one then rolls back everything.
    try
    {
      // Ensure that a stack exists
      if(m_StackSize == 0)
      {
        throw new IfsException(10660, m_Session);
      }

      // Ensure that the given transaction is current
      if(m_Transactions[m_StackSize - 1].equals(transaction) == false)
      {
        // Transactions end strictly in reverse order of beginning: only the top of the stack can
        // be completed or aborted.
        throw new IfsException(10661, m_Session);
      }

      // Ensure that the given transaction is completeable
      if(transaction.isCompleteable() == false)
      {
        throw new IfsException(10662, m_Session);
      }

      // Determine if the transaction being completed is the bottommost
      // transaction in the stack
      if(m_StackSize == 1)
      {
        // We are completing the bottommost transaction in the stack...

        if(m_LibraryConnection != null)
        {
          // A library connection is available...

          if(m_LibraryConnectionWriteable)
          {
            // Writeable library connection is in effect...

            // Perform the commit
            m_LibraryConnection.commit();

            // Get the writeable connection pool
            ConnectionPool writeableConnectionPool = m_Service.getWriteableConnectionPool();

            // Release the writeable library connection to the pool
            writeableConnectionPool.releaseLibraryConnection(m_LibraryConnection);
          }
          else
          {
            // Readonly library connection is in effect...

            // Get the readonly connection pool
            ConnectionPool readonlyConnectionPool = m_Service.getReadonlyConnectionPool();

            // Release the readonly library connection to the pool
            readonlyConnectionPool.releaseLibraryConnection(m_LibraryConnection);
          }

          // Ensure that the library connection is no longer accessible
          m_LibraryConnection = null;

          // Dispose the user-specific connection
          disposeUserConnection();
        }

        // Is a writeable library connecttion in effect?
        if(m_LibraryConnectionWriteable)
        {
          // Indicate that the writeable library connection
          // is no longer in effect
          m_LibraryConnectionWriteable = false;

          // Now that we're not using a writeable library connection,
          // we need to notify the session to disable its uncommitted
          // data cache
          m_Session.notifyUncommittedDataCacheDisabled(true);
        }
      }
      else
      {
        // We are an inner transaction within the stack...

        // If the inner transaction has a savepoint and the parent transaction
        // has none, the parent transaction inherits that savepoint
        if((m_Transactions[m_StackSize - 1].hasSavepoint() == true) && (m_Transactions[m_StackSize - 2].hasSavepoint() == false))
        {
          // Get the inner transaction's savepoint
          int savepoint = m_Transactions[m_StackSize - 1].getSavepoint();

          // Have the inner transaction's savepoint inherited by
          // its parent transaction
          m_Transactions[m_StackSize - 2].setSavepoint(savepoint);
        }
      }

      // Decrement the stack size
      m_StackSize--;

      // Indicate the transaction is no longer in-progress
      m_Session.m_UncommittedLibraryObjectDataCache.completeTransaction(transaction);
      m_Session.m_UncommittedResolvedAclCache.completeTransaction(transaction);
    }
    catch (Exception e)
    {
      throw new IfsException(10652, e, m_Session);
    }
  }

  /**
   * Aborts an in-progress transaction.
   * @param transaction transaction to abort
   * @exception IfsException an error on the transaction has occurred, the transaction is not valid, or the transaction cannot be aborted
   */
  protected final void abortTransaction(Transaction transaction) throws IfsException
  {
    // The rollback happens before any pool release. Savepoint 0 discards all work on the
    // connection, and a non-zero savepoint rolls back only to DMSavepoint<n>. With no savepoint,
    // nothing is rolled back. Only the bottommost abort releases the connection and the user
    // connection.
    try
    {
      // Ensure that a stack exists
      if(m_StackSize == 0)
      {
        throw new IfsException(10660, m_Session);
      }

      // Ensure that the given transaction is current
      if(m_Transactions[m_StackSize - 1].equals(transaction) == false)
      {
        throw new IfsException(10661, m_Session);
      }

      // Ensure that the given transaction is abortable
      if(transaction.isAbortable() == false)
      {
        throw new IfsException(10663, m_Session);
      }

      // Perform the rollback

      // Is a library connection available?
      if(m_LibraryConnection != null)
      {
        // A library connection is available...

        // Check the respective transaction's savepoint value
        if(m_Transactions[m_StackSize - 1].hasSavepoint() == true)
        {
          // The respective transaction has a savepoint...

          // Get the savepoint
          int savepoint = m_Transactions[m_StackSize - 1].getSavepoint();

          // Determine the form of the rollback to perform
          if(savepoint == 0)
          {
            // Savepoint of zero (i.e., full-transaction rollback desired)...

            m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN, "S_LSTM: LibraryConnection.rollbackOrDispose()");

            // Rollback the library connection
            m_LibraryConnection.rollbackOrDispose();
          }
          else
          {
            // Non-zero savepoint...

            m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN, "S_LSTM: LibraryConnection.rollbackOrDispose(savepoint)");

            // Partially rollback the library connection
            m_LibraryConnection.rollbackOrDispose("DMSavepoint" + savepoint);
          }
        }
        else if(m_LibraryConnection.isValid() == false)
        {
          // Reached only when the top transaction has no savepoint; its database work is left in
          // place, and only a connection that is no longer valid is dropped.
          m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN, "S_LSTM: LibraryConnection.dispose()");
          m_LibraryConnection.dispose();
        }
      }

      // Determine if the transaction being aborted is the bottommost
      // transaction in the stack
      if(m_StackSize == 1)
      {
        // We are aborting the bottommost transaction in the stack...

        // Library connection logic...
        if(m_LibraryConnection != null)
        {
          // A library connection is available...

          // Is the writeable library conneciton in effect?
          if(m_LibraryConnectionWriteable == true)
          {
            // Writeable library connection is in effect...

            // Get the writeable connection pool
            ConnectionPool writeableConnectionPool = m_Service.getWriteableConnectionPool();

            // Release the writeable library connection to the pool
            writeableConnectionPool.releaseLibraryConnection(m_LibraryConnection);
          }
          else
          {
            // Readonly library connection is in effect...

            // Get the readonly connection pool
            ConnectionPool readonlyConnectionPool = m_Service.getReadonlyConnectionPool();

            // Release the readonly library connection to the pool
            readonlyConnectionPool.releaseLibraryConnection(m_LibraryConnection);
          }

          // Ensure that the library connection is no longer accessible
          m_LibraryConnection = null;

          // Dispose the user-specific connection
          disposeUserConnection();
        }

        // Is a writeable library connecttion in effect?
        if(m_LibraryConnectionWriteable)
        {
          // Indicate that the writeable library connection
          // is no longer in effect
          m_LibraryConnectionWriteable = false;

          // Now that we're not using a writeable library connection,
          // we need to notify the session to disable its uncommitted
          // data cache
          m_Session.notifyUncommittedDataCacheDisabled(false);
        }
      }

      // Decrement the stack size
      m_StackSize--;

      // Indicate the transaction is no longer in-progress
      m_Session.m_UncommittedLibraryObjectDataCache.abortTransaction(transaction);
      m_Session.m_UncommittedResolvedAclCache.abortTransaction(transaction);
    }
    catch(Exception e)
    {
      throw new IfsException(10653, e, m_Session);
    }
  }

  /**
   * Commits all completeable in-progress transactions, which marks them unabortable, and then has those transactions inherit a new completeable state.
   * @exception IfsException an error on the transaction has occurred or a transaction cannot be committed because it is not completeable or abortable
   */
  protected final void commit() throws IfsException
  {
    // The database commit covers every level at once, so all levels must be completeable first; a
    // failing check leaves nothing committed. Only a writeable connection is committed. The
    // connection stays held and the stack depth is unchanged.
    try
    {
      // Ensure that a stack exists
      if(m_StackSize == 0)
      {
        throw new IfsException(10660, m_Session);
      }

      // Ensure that all of the transactions are completeable
      for(int i = 0; i < m_StackSize;i++)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Ensure that the transaction is completeable
        if(transaction.isCompleteable() == false)
        {
          // Found a transaction that is not completeable...
          throw new IfsException(10662, m_Session);
        }
      }

      // Perform the commit

      // Did the transaction use a writeable library connection?
      if(m_LibraryConnection != null)
      {
        // A library connection is available...
        if(m_LibraryConnectionWriteable)
        {
          // A writeable library connection is available...
          m_LibraryConnection.commit();
        }
      }

      // Work our way from the top of the transaction stack down to
      // the bottom of the stack
      for(int i = m_StackSize - 1; i >= 0; i--)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Mark the transaction unabortable
        transaction.markUnabortable();

        // Work our way from the top of the uncommitted cache stack
        // to the bottom of the stack and mark each in-progress cache
        // entry committed
        m_Session.m_UncommittedLibraryObjectDataCache.completeTransaction(transaction);
        // Each level becomes unabortable because its work is now committed. The caches are unwound
        // from the top down here and rebuilt below from the bottom up, the same order in which
        // beginTransaction pushes them.
        m_Session.m_UncommittedResolvedAclCache.completeTransaction(transaction);
      }

      // Now that all transactions have been committed, we need to inform
      // the uncommited data cache that all transactions in the stack are
      // once again in progress
      for(int i = 0; i < m_StackSize;i++)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Indicate the transaction is again in-progress
        m_Session.m_UncommittedLibraryObjectDataCache.beginTransaction(transaction);
        m_Session.m_UncommittedResolvedAclCache.beginTransaction(transaction);
      }
    }
    catch(Exception e)
    {
      throw new IfsException(10654, e, m_Session);
    }
  }

  /**
   * Rolls back all abortable in-progress transactions, which marks them uncompletable, and then has those transactions inherit a new abortable state.
   * @exception IfsException an error on the transaction has occurred or a transaction cannot be rolled back because it is not abortable
   */
  protected final void rollback() throws IfsException
  {
    // This mirrors commit(): every level must be abortable before a writeable connection is rolled
    // back as a whole, and each level then becomes uncompleteable.
    try
    {
      // Ensure that a stack exists
      if(m_StackSize == 0)
      {
        throw new IfsException(10660, m_Session);
      }

      // Ensure that all of the transactions are abortable
      for(int i = 0; i < m_StackSize;i++)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Ensure that the transaction is abortable
        if(transaction.isAbortable() == false)
        {
          // Found a transaction that is not abortable...
          throw new IfsException(10663, m_Session);
        }
      }

      // Perform the rollback

      // Did the transaction use a writeable library connection?
      if(m_LibraryConnection != null)
      {
        // A library connection is available...
        if(m_LibraryConnectionWriteable)
        {
          // A writeable library connection is available...
          m_LibraryConnection.rollback();
        }
      }

      // Work our way from the top of the transaction stack down to
      // the bottom of the stack
      for(int i = m_StackSize - 1; i >= 0; i--)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Mark the transaction uncompletable
        transaction.markUncompleteable();

        // Work our way from the top of the uncommitted cache stack
        // to the bottom of the stack and discard each in-progress cache
        // entry
        m_Session.m_UncommittedLibraryObjectDataCache.abortTransaction(transaction);
        m_Session.m_UncommittedResolvedAclCache.abortTransaction(transaction);
      }

      // Now that all transactions have been rolled-back, we need to inform
      // the uncommited data cache that all transactions in the stack are
      // once again in progress
      for(int i = 0; i < m_StackSize;i++)
      {
        // Get the respective transaction
        S_Transaction transaction = m_Transactions[i];

        // Indicate the transaction is again in-progress
        m_Session.m_UncommittedLibraryObjectDataCache.beginTransaction(transaction);
        m_Session.m_UncommittedResolvedAclCache.beginTransaction(transaction);
      }
    }
    catch(Exception e)
    {
      throw new IfsException(10655, e, m_Session);
    }
  }

  /**
   * Determines if this transaction manager has a library object cache and if that cache is bounded.
   * @return <code>true</code> if a bounded library object cache exists for this transaction manager and <code>false</code> if a bounded library object cache does not exist for this transaction manager
   */
  private boolean hasBoundedLibraryCache() throws IfsException
  {
    // The cast cache is looked up lazily and kept once found. A session without a bounded cache is
    // asked again on every call.
    boolean isBounded = true;

    if(m_BoundedLibraryCache == null)
    {
      if(m_Session.hasBoundedLibraryCache())
      {
        // We've got a bounded library object cahce...

        // Cast the library object cache to a bounded cache object and assign it
        // to our cache reference
        m_BoundedLibraryCache = (BoundedCache)m_Session.m_LibraryObjectCache;
      }
      else
      {
        // This session's library object cache is either non-existant or is not a
        // bounded cache
        isBounded = false;
      }
    }

    return isBounded;
  }

  /**
   * Obtains a library database connection for this session, acquiring one from the respective pool if needed.
   * @return library connection object
   * @exception IfsException error obtaining library connection
   */
  protected final LibraryConnection getLibraryConnection() throws IfsException
  {
    // An in-progress transaction is required. The connection is acquired lazily, on first use,
    // from the pool that matches the writeable flag. It is held until the bottommost transaction
    // ends, so nested transactions share it.
    try
    {
      // Ensure that a stack exists
      if(m_StackSize == 0)
      {
        throw new IfsException(10660, m_Session);
      }

      // Check if we need to acquire a new connection from the connection pool
      if(m_LibraryConnection == null)
      {
        // Do we need to acquire a writeable connection from the connection pool?
        if(m_LibraryConnectionWriteable)
        {
          // Get the writeable connection pool
          ConnectionPool writeableConnectionPool = m_Service.getWriteableConnectionPool();

          // Acquire a writeable library connection
          m_LibraryConnection = writeableConnectionPool.acquireLibraryConnection();
        }
        else
        {
          // Get the readonly connection pool
          ConnectionPool readonlyConnectionPool = m_Service.getReadonlyConnectionPool();

          // Acquire a readonly library connection
          m_LibraryConnection = readonlyConnectionPool.acquireLibraryConnection();
        }
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10656, e, m_Session);
    }

    return m_LibraryConnection;
  }

  /**
   * Obtains an adaptor connection for this session to use for user-specific queries. Adaptor connections are not to be managed in any way by the program using them. References to <code>IfsConnection</code>s are to be discarded when they are no longer needed.
   * @return adaptor connection object
   * @exception IfsException error obtaining adaptor connection
   */
  protected final IfsConnection getIfsConnection() throws IfsException
  {
    // Does an adaptor connection exist?
    if(m_IfsConnection == null)
    {
      // Determine if an in-progress writeable transaction is available
      if(isWriteableTransactionInProgress() == false)
      {
        // No writeable in-progress transaction
        throw new IfsException(10665, m_Session);
      }

      // No adaptor connection exists. Instantiate a new one
      m_IfsConnection = new IfsConnection(m_Session);
    }

    // Created only when the top transaction is writeable. Once created, it is returned unchanged
    // even to a nested readonly transaction, until the bottommost transaction ends and disposes
    // it.
    return m_IfsConnection;
  }

  /**
   * Determines if an in-progress writeable transaction is available.
   * @return <code>true</code> if an in-progress writeable transaction is available and <code>false</code> if an in-progress writeable transaction is not available
   * @exception IfsException error testing for a writeable in-progress transaction
   */
  protected final boolean isWriteableTransactionInProgress() throws IfsException
  {
    boolean b = false;

    if(m_StackSize != 0)
    {
      // Only the top of the stack counts, so a readonly transaction nested in a writeable one
      // makes this false. With an empty stack, both this and isReadonlyTransactionInProgress
      // return false.
      b = m_Transactions[m_StackSize - 1].isWriteable();
    }

    return b;
  }

  /**
   * Determines if an in-progress readonly transaction is available.
   * @return <code>true</code> if an in-progress readonly transaction is available and <code>false</code> if an in-progress readonly transaction is not available
   * @exception IfsException error testing for a readonly in-progress transaction
   */
  protected final boolean isReadonlyTransactionInProgress() throws IfsException
  {
    boolean b = false;

    if(m_StackSize != 0)
    {
      b = (m_Transactions[m_StackSize - 1].isWriteable() == false);
    }

    return b;
  }

  /**
   * Frees the resources allocated for this instance of the transactio manager.
   */
  protected final void dispose()
  {
    Transaction transaction;

    // Each abortTransaction call pops one level, so the loop ends at zero. An exception ends it
    // early, and the finally block still releases any connection left. After a full unwind, the
    // bottommost abort has already released the connection.
    try
    {
      // Abort all in-progress transactions
      while(m_StackSize != 0)
      {
        // Get the stack transaction
        transaction = m_Transactions[m_StackSize - 1];

        // Abort the transaction
        abortTransaction(transaction);
      }
    }
    catch(IfsException e)
    {
    }
    finally
    {
      // Release the connection...

      try
      {
        // Is a library connection available?
        if(m_LibraryConnection != null)
        {
          // Determine if we had been using a writeable connection
          if(m_LibraryConnectionWriteable)
          {
            // Writeable work is rolled back before the connection goes back to the pool.
            m_LibraryConnection.rollbackOrDispose();

            // Get the writeable connection pool
            ConnectionPool writeableConnectionPool = m_Service.getWriteableConnectionPool();

            // Release the writeable library connection to the pool
            writeableConnectionPool.releaseLibraryConnection(m_LibraryConnection);

            // Now that we're not using the writeable library connection,
            // we need to notify the session to disable its uncommitted
            // data cache
            m_Session.notifyUncommittedDataCacheDisabled(false);
          }
          else
          {
            // Get the readonly connection pool
            ConnectionPool readonlyConnectionPool = m_Service.getReadonlyConnectionPool();

            // Release the readonly library connection to the pool
            readonlyConnectionPool.releaseLibraryConnection(m_LibraryConnection);
          }

        }
      }
      catch(IfsException e1)
      {
      }


      // Errors in each release step are swallowed so that the remaining steps and the field reset
      // still run.
      try
      {
        disposeUserConnection();
      }
      catch(IfsException e1)
      {
      }

      // Null out the references

      m_Session = null;
      m_Service = null;
      // No transaction can be begun after this, because the transaction array is cleared.
      m_Transactions = null;
      m_StackSize = 0;
      m_LibraryConnection = null;
      m_LibraryConnectionWriteable = false;
      m_LastSavepoint = 0;
      m_BoundedLibraryCache = null;
    }
  }

  /**
   * Disposes the userspecific connection object, if it exists.
   *
   * @exception IfsException exception during disposal
   */
  private void disposeUserConnection() throws IfsException
  {
    if(m_IfsConnection != null)
    {
      try
      {
        // SQL errors are ignored and the reference is cleared regardless, so the next
        // getIfsConnection creates a new connection.
        m_IfsConnection.dispose();
      }
      catch(SQLException e)
      {
      }
      finally
      {
        m_IfsConnection = null;
      }
    }
  }
}
