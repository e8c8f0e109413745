/*
 * Stores and reads rows in the odmz_aclproxy table that pair a securing object id with the ids of
 * the objects it secures. Each of the four SQL statements is prepared once per LibraryConnection,
 * cached there under a fixed name and reused by later calls on that connection.
 * getSecuredPublicObjects reads ids through selectAllSecuredPublicObjects and turns each into a
 * public object; the insert and delete methods bind ids and run through the session's execute.
 * Failures are wrapped in IfsException with a separate code per operation. The only instance state
 * is the service handle given to the constructor, which the insert and delete methods pass into
 * the exceptions they build.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;

public class AccessControlListProxyService
  implements SubService
{
  ///////////////////////////////////////////////////////////////////////////
  //                 Public & Protected Constants                          //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * definition of the metadata table for the AccessControlListProxyService
   */
  public static final String ACLPROXY_TABLENAME = "odmz_aclproxy";

  ///////////////////////////////////////////////////////////////////////////
  //                       PreparedStatement Names                         //
  ///////////////////////////////////////////////////////////////////////////

  private static final String SELECT_ALL_STATEMENT    = "ACLPS_SELA";
  /**
   * These names key the prepared-statement cache of a LibraryConnection, so each must differ from
   * every other name cached on the same connection, or one lookup would return another statement.
   */
  private static final String INSERT_STATEMENT        = "ACLPS_INS1";
  private static final String DELETE_STATEMENT        = "ACLPS_DEL1";
  private static final String DELETE_ALL_STATEMENT    = "ACLPS_DELA";

  ///////////////////////////////////////////////////////////////////////////
  //                          Member Variables                             //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Service handle
   */
  protected S_LibraryService m_Service;

  ///////////////////////////////////////////////////////////////////////////
  //                          Constructors                                 //
  ///////////////////////////////////////////////////////////////////////////

  protected AccessControlListProxyService(S_LibraryService service)
    throws IfsException
  {
    m_Service=service;
  }

  /**
   * Releases nothing, because the prepared statements live in each LibraryConnection's cache
   * rather than in this object.
   */
  public void dispose()
    throws IfsException
  {
  }

  ///////////////////////////////////////////////////////////////////////////
  //                          Protected Methods                            //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Discover the set of secured object id's secured by the security object
   * by the specified id
   *
   * @param sess          library session
   * @param id            securing object id
   * @return the secured public objects; an entry is null if its object
   *         no longer exists
   * @exception IfsException thrown on error
   */
  protected S_PublicObject[] getSecuredPublicObjects(S_LibrarySession sess,
                                                     Long id)
    throws IfsException
  {
    S_PublicObject[] objs=null;

    Vector v=selectAllSecuredPublicObjects(sess, id);

    // The select never returns null, since it either fills a Vector or throws, so size is the row
    // count and can be zero, giving an empty array.
    int size=(v==null ? 0 : v.size());

    objs=new S_PublicObject[size];

    int pos=0;
    // Array slots follow the row order of the query, one slot per secured id.
    for (Enumeration e=v.elements(); e.hasMoreElements(); )
    {
      Long poid=(Long)e.nextElement();
      try
      {
        objs[pos]=
          sess.getPublicObject(poid);
        // Calling getData inside the try means an IfsException it raises is handled the same way
        // as one from getPublicObject.
        objs[pos].getData();
      }
      catch (IfsException dme)
      {
        // Only code 10201 is absorbed, leaving that slot null; any other code propagates. Example:
        // rows 5, 7, 9 where 7 raises 10201 give {obj5, null, obj9}.
        if (dme.getErrorCode()==10201)
          objs[pos]=null;
        else
          throw dme;
      }
      // Advanced even when the slot was nulled, so the array length always equals the row count.
      ++pos;
    }

    return objs;
  }

  ///////////////////////////////////////////////////////////////////////////
  //                      Private Methods                                  //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Return the proxy entries for the secured public objects associated
   * with a certain security PublicObject.
   *
   * @param  sess        library session
   * @param  id          id of the PublicObject to select
   * @return Vector of Long's
   */
  private Vector selectAllSecuredPublicObjects(S_LibrarySession sess,
                                                       Long id)
    throws IfsException
  {
    LibraryConnection lconn=sess.getLibraryConnection();
    Connection conn=lconn.getConnection();
    Vector v=null;

    ResultSet rset=null;
    try
    {
      // A null id binds 0 instead of failing on unboxing.
      long idval=(id==null ? 0 : id.longValue());

      PreparedStatement stmt=
        getAllSecuredPublicObjectsStatement(lconn, conn);

      stmt.setLong(1, idval);

      rset=sess.executeQuery(stmt);

      // A query with no rows yields an empty Vector, not null.
      v=new Vector(10);
      while (rset.next())
      {
        Long val=new Long(rset.getLong(1));
        v.addElement(val);
      }

    }
    catch (java.sql.SQLException e)
    {
      throw new IfsException(10052,e);
    }
    finally
    {
      // Only the result set is closed; the statement stays open because it is cached on the
      // connection for reuse.
      closeResultSet(rset);
    }

    return(v);
  }

  protected void insertSecuredPublicObject(S_LibrarySession sess,
                                           Long securing,
                                           Long secured)
    throws IfsException
  {
    try
    {
      // A null id throws NullPointerException here, which the catch below wraps as IfsException
      // 10053 like any other failure.
      long securingid=securing.longValue();
      long securedid=secured.longValue();

      LibraryConnection lconn=sess.getLibraryConnection();
      Connection conn=lconn.getConnection();

      PreparedStatement stmt=
        getInsertSecuredPublicObjectStatement(lconn, conn);

      // Parameter order matches the column list (securingpo, securedpo) in the cached insert.
      stmt.setLong(1,securingid);
      stmt.setLong(2,securedid);

      sess.execute(stmt);
    }
    catch(Exception e)
    {
      throw new IfsException(10053,e,m_Service);
    }
  }

  protected void deleteSecuredPublicObject(S_LibrarySession sess,
                                           Long securing,
                                           Long secured)
    throws IfsException
  {
    try
    {
      long securingid=securing.longValue();
      long securedid=secured.longValue();

      LibraryConnection lconn=sess.getLibraryConnection();
      Connection conn=lconn.getConnection();

      PreparedStatement stmt=
        getDeleteSecuredPublicObjectStatement(lconn, conn);

      // The delete removes every row that matches both ids, so it does nothing if no such pair is
      // stored.
      stmt.setLong(1,securingid);
      stmt.setLong(2,securedid);

      sess.execute(stmt);
    }
    catch(Exception e)
    {
      throw new IfsException
        (10054,e,m_Service);
    }      
  }

  protected void deleteAllSecuredPublicObject(S_LibrarySession sess,
                                              Long securing)
    throws IfsException
  {
    try
    {
      // Removes every row for this securing id, whatever objects they point to.
      long securingid=securing.longValue();

      LibraryConnection lconn=sess.getLibraryConnection();
      Connection conn=lconn.getConnection();

      PreparedStatement stmt=
        getDeleteAllSecuredPublicObjectsStatement(lconn, conn);

      stmt.setLong(1,securingid);

      sess.execute(stmt);
    }
    catch(Exception e)
    {
      throw new IfsException
        (10055,e,m_Service);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  //                        Private Methods                                //
  ///////////////////////////////////////////////////////////////////////////

  private PreparedStatement getAllSecuredPublicObjectsStatement(LibraryConnection lconn,
                                                                Connection conn)
    throws java.sql.SQLException, IfsException
  {
    // Lookup-then-prepare: the first call on a connection prepares the SQL, later calls get the
    // same statement back.
    PreparedStatement stmt=
      lconn.findPreparedStatement(SELECT_ALL_STATEMENT);

    if (stmt==null)
    {
      stmt=conn.prepareStatement("select securedpo from " +
                                 ACLPROXY_TABLENAME +
                                 " where securingpo = ?");

      // Registering under the fixed name is what lets the next call on this connection skip
      // preparing.
      lconn.addPreparedStatement(SELECT_ALL_STATEMENT, stmt);
    }

    return stmt;
  }

  private PreparedStatement getInsertSecuredPublicObjectStatement(LibraryConnection lconn,
                                                                  Connection conn)
    throws java.sql.SQLException
  {
    PreparedStatement stmt=
      lconn.findPreparedStatement(INSERT_STATEMENT);

    if (stmt==null)
    {
      stmt=conn.prepareStatement("insert into " +
                                 ACLPROXY_TABLENAME +
                                 " (securingpo, securedpo)"+
                                 " values (?, ?)");

      lconn.addPreparedStatement(INSERT_STATEMENT,stmt);
    }

    return stmt;
  }

  private PreparedStatement getDeleteSecuredPublicObjectStatement(LibraryConnection lconn,
                                                                  Connection conn)
    throws java.sql.SQLException
  {
    PreparedStatement stmt=
      lconn.findPreparedStatement(DELETE_STATEMENT);

    if (stmt==null)
    {
      stmt=conn.prepareStatement("delete from " +
                                 ACLPROXY_TABLENAME +
                                 " where securingpo = ? and securedpo = ?");

      lconn.addPreparedStatement(DELETE_STATEMENT,stmt);
    }

    return stmt;
  }

  private PreparedStatement getDeleteAllSecuredPublicObjectsStatement(LibraryConnection lconn,
                                                                      Connection conn)
    throws java.sql.SQLException
  {
    PreparedStatement stmt=
      lconn.findPreparedStatement(DELETE_ALL_STATEMENT);

    if (stmt==null)
    {
      stmt=conn.prepareStatement("delete from " +
                                 ACLPROXY_TABLENAME +
                                 " where securingpo = ?");

      lconn.addPreparedStatement(DELETE_ALL_STATEMENT,stmt);
    }

    return stmt;
  }

  /**
   * Close a result set.
   */
  protected void closeResultSet(ResultSet rset)
  {
    // Close failures are swallowed so that this call in a finally block cannot replace an
    // exception already leaving the query.
    if(rset!=null)
    {
      try
      {
        rset.close();
      }
      catch (SQLException sqle)
      {
      }
    }
  }
}
