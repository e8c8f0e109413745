package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Transaction;

/**
 * This represents the state of a given user in the library.
 * The user state manages the user properties of content reference
 * objects, for example, the reference property "read indication"
 * is maintained by this class. General additions to the "user
 * properties" may be added here as well.
 */
public class S_UserState
{
  protected static final String READ_INDICATION_TABLENAME = "odmz_read_indication";

  /**
   * Keys under which prepared statements are cached on the LibraryConnection; each must be
   * distinct, or one lookup would return another's statement.
   */
  private static final String READ_INDICATION_QUERY_STATEMENT = "RIN_Q1";
  
  private static final String READ_INDICATION_INSERT_STATEMENT = "RIN_I1";
  
  private static final String READ_INDICATION_DELETE_STATEMENT = "RIN_D1";
  
  protected static final String READ_INDICATION_DELETEALL_STATEMENT = "RIN_DALL";
  
  /**
   * The long value of the user id for my user
   */
  protected long m_UserIdValue;
  
  /**
   * My user object
   */
  protected S_DirectoryUser m_User;

  /**
   * My library session
   */
  protected S_LibrarySession m_Session;

  /**
   * The resolve flag is used to tell the readIndication resolution method
   * that it has been resolved once.  This merely prevents unnecessary repeated
   * initialization.
   */
  protected boolean m_Resolved;

  /**
   * The read indication hashtable - this inverts the concept of read
   * indication, the hashtable represents the content versions that I "have
   * read" as opposed to representing the ones that I "have not read".
   */
  protected Hashtable m_ReadIndication;

  /**
   * The read indication enabled flag - this is cached from the user object
   * that owns this state object.
   */
  protected boolean m_ReadIndicationEnabled;

  /**
   * C'tor
   */
  protected S_UserState( S_LibrarySession session,
                         S_DirectoryUser user ) throws IfsException
  {
    m_Session = session;
    m_User = user;
    m_Resolved = false;
    Long userid = ( user == null ) ? null : user.getId();
    // A null user or a null id both give 0, which turns read indication off in resolveNow.
    m_UserIdValue = ( userid == null ) ? 0 : userid.longValue();
  }

  /**
   * This just calls resolveNow if we haven't yet resolved before.  It 
   * prevents unnecessary repeated resolution.
   */
  private final void resolve() throws IfsException 
  {
    // The flag is set only after resolveNow returns, so if loading throws, the next call tries
    // again.
    if( !m_Resolved ) {
      resolveNow();
      m_Resolved = true;
    }
  }

  /**
   * Determines whether read indication is enabled for this user and, if so,
   * loads the read indications.
   */
  private void resolveNow() 
      throws IfsException 
  {
    // The id test comes first, so m_User is never dereferenced when the user was null.
    m_ReadIndicationEnabled = false;
    if ( (m_UserIdValue != 0)                          &&
         (m_UserIdValue != 96) &&
         (m_User.isReadIndicationEnabled()) )
    {
      m_ReadIndicationEnabled = true;
      initializeHashtable();
    }
  }
    
  protected void setHasRead( Long contentId )
      throws IfsException 
  {
    resolve();

    if( m_ReadIndicationEnabled )
    {
      m_Session.trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_UserState.setHasRead" );
  
      // Checking first keeps a second row from being inserted for content already marked as read.
      boolean hasRead = isRead(contentId);
    
      if( !hasRead )
      {
        // A null or zero content id is ignored without error.
        long contentid = ( contentId == null ) ? 0 : contentId.longValue();
        if ( contentid != 0 )
        {
          // The row is written before the cache is updated, so a failed insert leaves the cache
          // unchanged.
          insertRow( m_UserIdValue, contentid );
          m_ReadIndication.put( contentId, contentId );    
        }
      }
    }
  }

  protected void clearHasRead( Long contentId )
      throws IfsException 
  {
    resolve();

    if( m_ReadIndicationEnabled )
    {
      m_Session.trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_UserState.clearHasRead" );
  
      // Only content currently marked as read reaches the delete, so no delete runs for rows that
      // are not cached.
      boolean hasRead = isRead( contentId );
    
      if ( hasRead )
      {     
        long contentid = ( contentId == null ) ? 0 : contentId.longValue();
        if ( contentid != 0 )
        {
          // The row is deleted before the cache entry is removed, so a failed delete keeps the
          // cache entry.
          deleteRow( m_UserIdValue, contentid );
          m_ReadIndication.remove( contentId );
        }
      }
    }
  }

  protected boolean isRead( Long contentId )
      throws IfsException 
  {
    resolve();

    // When disabled, the hashtable is never touched, since it is only created when read indication
    // is on.
    Object o = ( !m_ReadIndicationEnabled || contentId == null ) ? 
      null : m_ReadIndication.get( contentId );
    return ( o != null );
  }

  /**
   * Loads all read indications of this user into memory.
   */
  private void initializeHashtable() throws IfsException
  {
    m_Session.trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PRIVATE, "S_UserState.initializeHashtable" );
    // Each load starts from an empty table.
    m_ReadIndication = new Hashtable();
    if ( m_UserIdValue != 0 )
    {
      // The load runs in a read-only transaction that is completed on success and aborted on any
      // failure; non-IfsException errors are wrapped as 35000 before rethrowing.
      Transaction transaction = m_Session.beginReadonlyTransaction();
      try 
      {
        populateHashTable();
        m_Session.completeTransaction(transaction);
      }
      catch (IfsException e)
      {
        m_Session.abortTransaction(transaction, e);
        throw e;
      }
      catch (Exception e)
      {
        IfsException e2 = new IfsException(35000, e, m_Session);
        m_Session.abortTransaction(transaction, e2);
        throw e2;
      }
    }
  }

  private void populateHashTable() throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    long new_id = 0;
    ResultSet rset = null;
    try 
    {
      PreparedStatement stmt = getReadIndicationQueryStatement(lconn, conn);
      // The statement is cached, so its parameter must be bound again on every use.
      stmt.setLong(1, m_UserIdValue);                 
      rset = m_Session.executeQuery(stmt);

      while ( rset.next() )
      {
        // Key and value are the same Long, so the table works as a set of read content ids.
        long contentId = rset.getLong(1);
        Long l = new Long( contentId );
        m_ReadIndication.put( l, l );
      }
    } 
    catch (SQLException e) 
    {
      throw new IfsException(35000, e, m_Session);
    }
    finally
    {
      // Only the result set is closed; the statement stays open for reuse from the connection
      // cache.
      if ( rset != null )
      {
        // A close failure is swallowed so it cannot hide the exception already in flight.
        try { rset.close(); } catch ( Exception e ){}
      }
    }
  }

  /**
   * SQL failures surface as IfsException 35001 here and 35002 in deleteRow.
   */
  private void insertRow( long userid, long contentid ) throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    try 
    {
      PreparedStatement stmt = getReadIndicationInsertStatement(lconn, conn);
      stmt.setLong( 1, userid );
      stmt.setLong( 2, contentid );
      m_Session.execute(stmt);
    } 
    catch (SQLException e) 
    {
      throw new IfsException(35001, e, m_Session);
    }
  }

  private void deleteRow( long userid, long contentid ) throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    try 
    {
      PreparedStatement stmt = getReadIndicationDeleteStatement(lconn, conn);
      stmt.setLong( 1, userid );
      stmt.setLong( 2, contentid );
      m_Session.execute(stmt);
    } 
    catch (SQLException e) 
    {
      throw new IfsException(35002, e, m_Session);
    }
  }

  private PreparedStatement getReadIndicationQueryStatement( 
      LibraryConnection lconn, Connection conn )
      throws java.sql.SQLException
  {
    // Prepared once per LibraryConnection and cached under its key; later calls get the same
    // statement back.
    PreparedStatement stmt = lconn.findPreparedStatement( 
                                     READ_INDICATION_QUERY_STATEMENT );
    if ( stmt == null )
    {
      stmt = conn.prepareStatement( 
        "select contentid from " + READ_INDICATION_TABLENAME + 
        " where userid = ?" );
      lconn.addPreparedStatement( READ_INDICATION_QUERY_STATEMENT, stmt );
    }
    return stmt;
  }

  private PreparedStatement getReadIndicationInsertStatement( 
      LibraryConnection lconn, Connection conn )
      throws java.sql.SQLException
  {
    PreparedStatement stmt = lconn.findPreparedStatement( 
                                     READ_INDICATION_INSERT_STATEMENT );
    if ( stmt == null )
    {
      stmt = conn.prepareStatement( 
        "insert into " + READ_INDICATION_TABLENAME +
        " (userid, contentid) values (?, ?)" );
      lconn.addPreparedStatement( READ_INDICATION_INSERT_STATEMENT, stmt );
    }
    return stmt;
  }

  private PreparedStatement getReadIndicationDeleteStatement( 
      LibraryConnection lconn, Connection conn )
      throws java.sql.SQLException
  {
    PreparedStatement stmt = lconn.findPreparedStatement( 
                                     READ_INDICATION_DELETE_STATEMENT );
    if ( stmt == null )
    {
      stmt = conn.prepareStatement( 
        "delete " + READ_INDICATION_TABLENAME + 
        " where userid = ? and contentid = ?" );
      lconn.addPreparedStatement( READ_INDICATION_DELETE_STATEMENT, stmt );
    }
    return stmt;
  }
  
}
