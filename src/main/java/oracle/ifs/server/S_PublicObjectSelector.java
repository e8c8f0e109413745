/*
 * Finds PublicObjects of this selector's class that are paired with a given object through a named
 * relationship class, in either direction. Right-side methods return objects whose id is a
 * relationship's rightobject where its leftobject is the given id; left-side methods do the
 * reverse. Both directions skip relationships whose left and right objects are the same. Each
 * cursor or count method gets a cached or newly built LibraryQueryStatement, binds the id after
 * the statement's inherent parameters and executes it. The Vector methods drain such a cursor into
 * a list, and the count methods read one count from the result.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * PublicObjectSelector 
 * <p>
 * The following operations are provided for the selection of right-paired
 * and left-paired PublicObjects based on associations with the owning class.
 * The relationship defined for the left-paired or right-paired
 * PublicObject is specified using the relationship class' object name.
 */

public class S_PublicObjectSelector extends S_LibraryObjectSelector
{
  /**
   * Separate suffixes keep the cache names of right and left, row and count statements apart, so a
   * right-object select and a right-object count for the same pair of classes never share a cached
   * statement.
   */
  private static final String RIGHTOBJ_STATEMENT_SUFFIX = "RO1";
  private static final String LEFTOBJ_STATEMENT_SUFFIX = "LO1";
  private static final String RIGHTOBJ_COUNT_SUFFIX = "ROC1";
  private static final String LEFTOBJ_COUNT_SUFFIX = "LOC1";
  
  protected S_PublicObjectSelector (S_LibrarySession session)
  {
    super (session);
  }

  protected S_PublicObjectSelector (S_LibrarySession session, Long classId)
    throws IfsException
  {
    super (session, classId);
  }
  
  /**
   * The cursor reports its end by throwing IfsException 22000 rather than returning a marker, so
   * the endless loop leaves only through the catch. Any other error code is rethrown, and the
   * finally block closes the cursor on both paths.
   */
  protected Vector selectRightObjects(Long leftId, String relClassName, SortSpecification sort)
    throws IfsException
  {
    S_LibraryObjectCursor cursor = selectRightObjectsCursor(leftId, relClassName, sort);
    Vector v = new Vector ( 50 ); //arbitrary number to initialize the vector
    try
    {
      while(true)
      {
        S_LibraryObjectData data = cursor.nextItem();
        v.addElement(data);
      }  
    }
    catch (IfsException e)
    {
      // 22000 signals the end of the cursor's data
      if (e.getErrorCode() != 22000) throw e;
    }
    finally
    {
      closeCursor(cursor);
    }
    return v; 
  }
  
  /**
   * The statement passes into the returned cursor and is released here only if binding or
   * executing fails. On success the cursor holds it, and the caller closes the cursor, as
   * selectRightObjects does.
   */
  protected S_LibraryObjectCursor selectRightObjectsCursor(Long leftId, String relClassName, SortSpecification sort)
  throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    
    LibraryQueryStatement lstmt = null;
    
    try
    {
      lstmt = getRightObjectsSelectStatement(lconn, conn, leftId, relClassName, sort);            
    }
    catch (IfsException e)
    {
      // Return exception
      throw e;
    }  

    PreparedStatement stmt = lstmt.getStatement(m_Session);

    ResultSet rset = null;
    try
    {
      // The statement's own parameters take the first positions, and getParamOffset reports how
      // many there are. The left id therefore binds at offset + 1; with an offset of 2 it lands at
      // position 3, the ? of the generated where clause.
      lstmt.setInherentParameters(m_Session);
      int offset = lstmt.getParamOffset(m_Session);
      stmt.setLong(offset + 1, leftId.longValue());
      rset = m_Session.executeQuery(stmt);
    }
    catch (SQLException e)
    {
      lconn.releaseLibraryQueryStatement(lstmt);
      // SQL failures on the right side are wrapped as IfsException 30624; the left side uses
      // 30625.
      throw new IfsException(30624, e, m_Session);
    }
    // Create and return cursor
    S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);
    return cursor;
  }
   
  /**
   * No cursor keeps this statement, so the finally block always releases it once acquired. The
   * null checks cover a failure before the connection or the statement was obtained.
   */
  protected long selectRightObjectsCount(Long leftId, String relClassName)
  throws IfsException
  {
    long itemCount = 0;
    LibraryConnection lconn = null;    
    LibraryQueryStatement lstmt = null;
    try
    {
      lconn = m_Session.getLibraryConnection();
      Connection conn = lconn.getConnection();
      
      try
      {
        lstmt = getRightObjectsCountSelectStatement(lconn, conn, leftId, relClassName);
      }
      catch (IfsException e)
      {
        // Return exception
        throw e;
      }

      PreparedStatement stmt = lstmt.getStatement(m_Session);

      ResultSet rset = null;
      try
      {
        lstmt.setInherentParameters(m_Session);
        int offset = lstmt.getParamOffset(m_Session);
        stmt.setLong(offset + 1, leftId.longValue());
        rset = m_Session.executeQuery(stmt);        
      }
      catch (SQLException e)
      {
        throw new IfsException(30624, e, m_Session);
      }      
      // The count statement is built with the count flag set, and getCountFromResultSet reads its
      // single result.
      itemCount = getCountFromResultSet(rset);
    }
    finally
    {
      if ((lconn != null) && (lstmt != null))
        lconn.releaseLibraryQueryStatement(lstmt);
    }
    return itemCount;
  }

  /**
   * Mirrors selectRightObjects for the left side, with the same 22000 end-of-data signal and the
   * same close in finally.
   */
  protected Vector selectLeftObjects(Long rightId, String relClassName, SortSpecification sort)
    throws IfsException
  {
    S_LibraryObjectCursor cursor = selectLeftObjectsCursor(rightId, relClassName, sort);
    Vector v = new Vector ( 50 ); //arbitrary number to initialize the vector
    try
    {
      while(true)
      {
        S_LibraryObjectData data = cursor.nextItem();
        v.addElement(data);
      }  
    }
    catch (IfsException e)
    {
      // 22000 signals the end of the cursor's data
      if (e.getErrorCode() != 22000) throw e;
    }
    finally
    {
      closeCursor(cursor);
    }
    return v; 
  }

  /**
   * Same flow as selectRightObjectsCursor, but it binds the right id. SQL failures become
   * IfsException 30625, and the statement is released before that exception is thrown.
   */
  protected S_LibraryObjectCursor selectLeftObjectsCursor(Long rightId, String relClassName, SortSpecification sort)
  throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    
    LibraryQueryStatement lstmt = null;
    
    try
    {
      lstmt = getLeftObjectsSelectStatement(lconn, conn, rightId, relClassName, sort);            
    }
    catch (IfsException e)
    {
      // Return exception
      throw e;
    }  
    
    PreparedStatement stmt = lstmt.getStatement(m_Session);

    ResultSet rset = null;
    try
    {
      lstmt.setInherentParameters(m_Session);
      int offset = lstmt.getParamOffset(m_Session);
      stmt.setLong(offset + 1, rightId.longValue());        
      rset = m_Session.executeQuery(stmt);
    }
    catch (SQLException e)
    {
      lconn.releaseLibraryQueryStatement(lstmt);
      throw new IfsException(30625, e, m_Session);
    }
    // Create and return cursor
    S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);
    return cursor;
  }  
  
  /**
   * Left-side twin of selectRightObjectsCount; the statement is released in finally and SQL
   * failures map to 30625.
   */
  protected long selectLeftObjectsCount(Long rightId, String relClassName)
  throws IfsException
  {
    long itemCount = 0;
    LibraryConnection lconn = null;    
    LibraryQueryStatement lstmt = null;
    try
    {
      lconn = m_Session.getLibraryConnection();
      Connection conn = lconn.getConnection();
      
      try
      {
        lstmt = getLeftObjectsCountSelectStatement(lconn, conn, rightId, relClassName);
      }
      catch (IfsException e)
      {
        // Return exception
        throw e;
      }
    
      PreparedStatement stmt = lstmt.getStatement(m_Session);

      ResultSet rset = null;
      try
      {
        lstmt.setInherentParameters(m_Session);
        int offset = lstmt.getParamOffset(m_Session);
        stmt.setLong(offset + 1, rightId.longValue());        
        rset = m_Session.executeQuery(stmt);
      }
      catch (SQLException e)
      {
        throw new IfsException(30625, e, m_Session);
      }      
      itemCount = getCountFromResultSet(rset);
    }
    finally
    {
      if ((lconn != null) && (lstmt != null))
        lconn.releaseLibraryQueryStatement(lstmt);
    }
    return itemCount;
  }

  /**
   * Builds a cache name from this class's name, the relationship class name, the sort and the
   * suffix, then asks the connection for a cached statement. A new statement is built only on a
   * miss, so each distinct sort gets its own cached entry.
   */
  protected LibraryQueryStatement getRightObjectsSelectStatement(LibraryConnection lconn, Connection conn, Long leftId, String relClassName, SortSpecification sort)
  throws IfsException
  {
    S_ClassObjectData relClass = m_Session.findClassData(relClassName);
    // Get cached Statement if possible, generate only if necessary
    String classname = getClassName();
    S_ClassObjectData classData = getClassData();
    // The cache name uses the name held in the found class data, not relClassName as the caller
    // passed it.
    String relname = relClass.getName(m_Session);
    String stmtname = generateStatementName(classname, relname, sort, RIGHTOBJ_STATEMENT_SUFFIX);

    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null)
    {
      // Statement was not found in cache
      // Generate statement
      String[] aliases             = {"rpo", "rel"};
      S_ClassObjectData[]  classes = {classData, relClass};
      boolean[]    isPublic        = {true, false};
      // Joins this class (alias rpo) to the relationship class (alias rel). For example, with
      // relationships A→B and A→A and leftobject bound to A, only B is returned, because the last
      // condition drops the self-pairing.
      String whereClause = "rel.rightobject=rpo.id and rel.leftobject = ?  and rel.leftobject != rel.rightobject";

      lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, sort, false, 5);

      PreparedStatement stmt = lstmt.getStatement(m_Session);
    }
    return lstmt;
  }

  /**
   * Same lookup as the right select, but the cache name has no sort. The statement gets a null
   * sort and true where the select passes sort and false, which yields the count that
   * getCountFromResultSet reads.
   */
  protected LibraryQueryStatement getRightObjectsCountSelectStatement(LibraryConnection lconn, Connection conn, Long leftId, String relClassName)
  throws IfsException
  {
    S_ClassObjectData relClass = m_Session.findClassData(relClassName);    
    // Get cached Statement if possible, generate only if necessary
    String classname = getClassName();
    S_ClassObjectData classData = getClassData();
    String relname = relClass.getName(m_Session);
    String stmtname = generateStatementName(classname, relname, RIGHTOBJ_COUNT_SUFFIX);

    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null)
    {
      // Statement was not found in cache
      // Generate statement
      String[] aliases             = {"rpo", "rel"};
      S_ClassObjectData[]  classes = {classData, relClass};
      boolean[]    isPublic        = {true, false};
      String whereClause = "rel.rightobject=rpo.id and rel.leftobject = ? and rel.leftobject != rel.rightobject";

      lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, null, true, 5);

      PreparedStatement stmt = lstmt.getStatement(m_Session);
    }
    return lstmt;
  }
  
  /**
   * Left-side lookup: the same caching as the right side, with the join reversed so that
   * rel.leftobject names the returned object (alias lpo) and rel.rightobject is bound.
   */
  protected LibraryQueryStatement getLeftObjectsSelectStatement(LibraryConnection lconn, Connection conn, Long rightId, String relClassName, SortSpecification sort)
  throws IfsException
  {
    S_ClassObjectData relClass = m_Session.findClassData(relClassName);
    // Get cached Statement if possible, generate only if necessary
    String classname = getClassName();
    S_ClassObjectData classData = getClassData();
    String relname = relClass.getName(m_Session);
    String stmtname = generateStatementName(classname, relname, sort, LEFTOBJ_STATEMENT_SUFFIX);
    
    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null)
    {
      // Statement was not found in cache
      // Generate statement
      String[] aliases             = {"lpo", "rel"};
      S_ClassObjectData[]  classes = {classData, relClass};
      boolean[]    isPublic        = {true, false};
      // With relationships B→A and A→A and rightobject bound to A, only B is returned.
      String whereClause = "rel.leftobject=lpo.id and rel.rightobject = ?  and rel.leftobject != rel.rightobject";      
      
      lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, sort, false, 5);

      PreparedStatement stmt = lstmt.getStatement(m_Session);
    }
    return lstmt;
  }  

  /**
   * Count counterpart of getLeftObjectsSelectStatement, with no sort in the name or the statement.
   */
  protected LibraryQueryStatement getLeftObjectsCountSelectStatement(LibraryConnection lconn, Connection conn, Long rightId, String relClassName)
  throws IfsException
  {
    S_ClassObjectData relClass = m_Session.findClassData(relClassName);
    // Get cached Statement if possible, generate only if necessary
    String classname = getClassName();
    S_ClassObjectData classData = getClassData();
    String relname = relClass.getName(m_Session);
    String stmtname = generateStatementName(classname, relname, LEFTOBJ_COUNT_SUFFIX);

    LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
    if (lstmt == null)
    {
      // Statement was not found in cache
      // Generate statement
      String[] aliases             = {"lpo", "rel"};
      S_ClassObjectData[]  classes = {classData, relClass};
      boolean[]    isPublic        = {true, false};
      String whereClause = "rel.leftobject=lpo.id and rel.rightobject = ? and rel.leftobject != rel.rightobject";            

      lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, null, true, 5);

      PreparedStatement stmt = lstmt.getStatement(m_Session);      
    }
    return lstmt;
  }
  
  /**
    * Returns the current Statement suffix for this Selector
    * @return the current Statement suffix for this Selector
    * @throws IfsException if a parse error occurs
    */    
  protected final String getStatementSuffix()
  throws IfsException
  {
    final String adminSuffix = super.getStatementSuffix();
    // The deleted-object filter setting of the session is appended to the inherited suffix. For
    // example, an inherited suffix S becomes S|DF with filtering on and S|NF with it off, so the
    // two settings never yield the same suffix. The method is final, so subclasses cannot drop the
    // flag.
    final String deleteSuffix = (m_Session.isFilterDeletedObjectsEnabled()) ?
                                "|DF" : "|NF";
    return adminSuffix + deleteSuffix;
  }
}
