package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * A S_RelationshipSelector is a selector on Relationships.  You can retrieve
 * objects and Relationships related to a S_LibraryObject.
 * <p>
 * This class is mostly implemented as protected methods.
 */
public class S_RelationshipSelector extends S_SystemObjectSelector
{
  // Suffixes to use for QueryStatements.
  private static final String RELCOUNT_STATEMENT_SUFFIX = "RLC1";
  /**
   * The two suffixes keep the select statement and the count statement of the same class under
   * different cache names.
   */
  private static final String REL_STATEMENT_SUFFIX = "REL1";


  /**
   * Protected constructor
   *
   * @param session the library session
   */
  protected S_RelationshipSelector(S_LibrarySession session)
  {
    super(session);
  }


  /**
   * Protected constructor
   *
   * @param session the library session
   * @param classId the class id
   */
  protected S_RelationshipSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * Select right objects by left object id.
   *
   * @param leftId the left object id
   * @param sort the sort specification
   */
   protected Vector selectRightObjects(Long leftId, SortSpecification sort)
    throws IfsException
  {
    // The given id is matched against LEFTOBJECT. The column names the side the id sits on, not
    // the side that is returned.
    return selectObjectsByMasterId(leftId, "LEFTOBJECT", sort);
  }


  /**
   * Cursor form of selectRightObjects. This method does not close the returned cursor.
   */
  protected S_LibraryObjectCursor selectRightObjectsCursor(Long leftId, SortSpecification sort)
    throws IfsException
  {
    return selectObjectsCursorByMasterId(leftId, "LEFTOBJECT", sort);
  }


  /**
   * Counts relationships whose LEFTOBJECT equals leftId. A count has no order, so no sort is
   * taken.
   */
  protected long selectRightObjectsCount(Long leftId)
    throws IfsException
  {
    return selectObjectsCountByMasterId(leftId, "LEFTOBJECT");
  }


  /**
   * Select left objects by right object id.
   *
   * @param rightId the right object id
   * @param sort the sort specification
   */
   protected Vector selectLeftObjects(Long rightId, SortSpecification sort)
    throws IfsException
  {
    // Mirror of selectRightObjects: the right id is matched against RIGHTOBJECT to reach the left
    // objects.
    return selectObjectsByMasterId(rightId, "RIGHTOBJECT", sort);
  }


  protected S_LibraryObjectCursor selectLeftObjectsCursor(Long rightId, SortSpecification sort)
    throws IfsException
  {
    return selectObjectsCursorByMasterId(rightId, "RIGHTOBJECT", sort);
  }


  protected long selectLeftObjectsCount(Long rightId)
    throws IfsException
  {
    return selectObjectsCountByMasterId(rightId, "RIGHTOBJECT");
  }


  /**
   * Select relationships by left object id and right object id.
   *
   * @param leftId the left object id
   * @param rightId the right object id
   * @param sort the sort specification
   *
   * @return a vector of S_LibraryObjectData objects
   */
  protected Vector selectRelationships(Long leftId, Long rightId, SortSpecification sort)
    throws IfsException
  {
    // Every matching relationship is read into memory. The loop has no normal exit; it ends only
    // when the cursor throws.
    S_LibraryObjectCursor cursor = selectRelationshipCursor(leftId, rightId, sort);
    Vector v = new Vector(50);
    try {
      while (true) {
        // Error 22000 ends the loop normally. Any other error is rethrown, after the finally block
        // has closed the cursor.
        S_LibraryObjectData data = cursor.nextItem();
        v.addElement(data);
      }
    }
    catch (IfsException e) {
      // 22000 signals the end of the cursor
      if (e.getErrorCode() != 22000) {
        throw e;
      }
    }
    finally {
      closeCursor(cursor);
    }
    return v;
  }


  /**
   * Select a relationship cursor by left and right object ids.
   * @param leftId the left object id
   * @param rightId the right object id
   * @param sort the sort specification
   * @return an S_LibraryObjectCursor of the relationships
   */
  protected S_LibraryObjectCursor selectRelationshipCursor(Long leftId, Long rightId,
                                                           SortSpecification sort)
    throws IfsException
  {
    // Get a connection
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    LibraryQueryStatement lstmt = null;

    // Use PreparedStatements.
    try {
      lstmt = getRelationshipSelectStatement(lconn, conn, sort);
    }
    catch (IfsException e) {
      throw e;
    }
    PreparedStatement stmt = lstmt.getStatement(m_Session);
    ResultSet rset = null;
    try {
      // Set the inherent where clause parameters in this statement.
      lstmt.setInherentParameters(m_Session);

      // Set all needed parameters.
      int offset = lstmt.getParamOffset(m_Session);
      // The inherent parameters take the first offset positions, and the two ids follow in
      // where-clause order, left first. With offset 2, leftId binds to index 3 and rightId to
      // index 4. A null id fails in longValue.
      stmt.setLong(offset + 1, leftId.longValue());
      stmt.setLong(offset + 2, rightId.longValue());
      rset = m_Session.executeQuery(stmt);
    }
    catch (SQLException e) {
      lconn.releaseLibraryQueryStatement(lstmt);
      throw new IfsException(30624, e, m_Session);
    }

    // Create an S_LibraryObjectCursor to represent this.
    S_LibraryObjectCursor cursor = m_Session.
      createLibraryObjectCursor(lstmt, rset, this);
    // The cursor takes over the statement and the result set; this method releases neither.
    return cursor;
  }

  /**
   * Get the relationship select statement.
   *
   * @param lconn the LibraryConnection
   * @param conn the Connection
   * @param sort the sort specification
   *
   * @return the LibraryQueryStatement
   */
  protected LibraryQueryStatement getRelationshipSelectStatement(LibraryConnection lconn,
                                                                 Connection conn,
                                                                 SortSpecification sort
                                                                 ) throws IfsException
  {
    // See if we can use a cached LibraryQueryStatement.
    String classname = getClassName();
    // The cache name combines the class name, the sort and REL1, so each class and sort pair gets
    // its own cached statement.
    String stmtname = generateStatementName(classname, sort, REL_STATEMENT_SUFFIX);
    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null) {
      // Didn't work, so create and register a new LibraryQueryStatement.
      String whereClause = "LEFTOBJECT = ? AND RIGHTOBJECT = ?";

      // The order of the placeholders must match the binding order in selectRelationshipCursor and
      // selectRelationshipCount.
      lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause,
                                      sort, 5);
    }
    return (lstmt);
  }


  /**
   * Counts relationships that join exactly this left id and this right id. Null ids fail in
   * longValue.
   */
  protected long selectRelationshipCount(Long leftId, Long rightId)
    throws IfsException
  {
    // Get a connection and transaction.
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    ResultSet rset = null;
    LibraryQueryStatement lstmt = null;
    PreparedStatement stmt = null;
    long count = 0;

    // Use PreparedStatements.
    try {
      // See if we can use a cached LibraryQueryStatement.
      lstmt = getRelationshipSelectCountStatement(lconn, conn);
      stmt = lstmt.getStatement(m_Session);

      // Set the inherent where clause parameters in this statement.
      lstmt.setInherentParameters(m_Session);

      // Set the parameters in the query.
      int offset = lstmt.getParamOffset(m_Session);
      stmt.setLong(offset + 1, leftId.longValue());
      stmt.setLong(offset + 2, rightId.longValue());

      rset = m_Session.executeQuery(stmt);

      count = getCountFromResultSet(rset);
    }
    catch (SQLException e) {
      throw new IfsException(35211, e, m_Session);
    }
    finally {
      // Cleanup LibraryConnection.
      if (lconn != null)  {
        if (lstmt != null) {
          // The acquired statement goes back to the connection cache whether the query succeeded
          // or failed.
          lconn.releaseLibraryQueryStatement(lstmt);
        }
      }
    }
    return (count);
  }


  /**
   * Get the relationship counting statement.
   *
   * @param lconn the LibraryConnection
   * @param conn the Connection
   *
   * @return the LibraryQueryStatement
   */
  protected LibraryQueryStatement getRelationshipSelectCountStatement(
                                LibraryConnection lconn, Connection conn)
    throws IfsException
  {
    // See if we can use a cached LibraryQueryStatement for the count query.
    String classname = getClassName();
    // No sort is part of this name, because a count does not depend on order.
    String stmtname = generateStatementName(classname, RELCOUNT_STATEMENT_SUFFIX);
    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null) {
      // Didn't work, so create and register a new LibraryQueryStatement.
      String whereClause = "LEFTOBJECT = ? AND RIGHTOBJECT = ?";
      lstmt = getSimpleCountQueryStatement(stmtname, lconn, whereClause,
                                      5);
    }
    return (lstmt);
  }
}
