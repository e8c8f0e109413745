/*
 * Finds every member of a group at any depth by walking the relationship table hierarchically down
 * from the group. selectAllMembers drains the cursor from selectAllMembersCursor into a Vector.
 * The cursor method binds the group id and runs the statement from getAllMembersSelectStatement,
 * which builds the SQL only when no statement with the generated name is cached on the connection.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class S_DirectoryObjectSelector
   extends S_PublicObjectSelector
{
    /**
     * Suffix that keeps the all-members query's cached statement name apart from others for the
     * same class.
     */
    private final static String ALLMEM_STATEMENT_SUFFIX = "ALLMEM1";

    protected S_DirectoryObjectSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_DirectoryObjectSelector(S_LibrarySession session,
                                        Long classId)
        throws IfsException
    {
        super(session, classId);
    }

   protected Vector selectAllMembers(Long groupId,
                                     S_ClassObjectData relClass,
                                     SortSpecification sort)
      throws IfsException
   {
      // This function will retrieve all the data for all members

      S_LibraryObjectCursor cursor = selectAllMembersCursor(groupId, relClass, sort);

      Vector v = new Vector(50);

      try
      {
         // No exit test: the loop ends when nextItem throws. Code 22000 marks the normal end of
         // rows and is swallowed; any other code is rethrown, and the cursor is closed either way.
         while (true)
         {
            S_LibraryObjectData data = cursor.nextItem();
            v.addElement(data);
         }
      }
      catch (IfsException e)
      {
         if (e.getErrorCode() != 22000)
            throw e;
      }
      finally
      {
         closeCursor(cursor);
      }

      return v;
   }

   protected S_LibraryObjectCursor selectAllMembersCursor(Long groupId,
                                        S_ClassObjectData relClass,
                                        SortSpecification sort)
      throws IfsException
   {
      LibraryConnection lconn = m_Session.getLibraryConnection();
      Connection conn = lconn.getConnection();

      LibraryQueryStatement lstmt = null;

      try
      {
         lstmt = getAllMembersSelectStatement(lconn, conn, groupId, relClass, sort);
      }
      catch (IfsException e)
      {
         throw e;
      }

      // Grab the PreparedStatement...
      PreparedStatement stmt = lstmt.getStatement(m_Session);

      // Execute the statement and process the results
      ResultSet rset = null;

      try
      {
         lstmt.setInherentParameters(m_Session);

         // The group id fills the single placeholder that follows the statement's inherent
         // parameters.
         int offset = lstmt.getParamOffset(m_Session);

         // Parameters for the where-clause predicate
         stmt.setLong(offset + 1, groupId.longValue());

         rset = m_Session.executeQuery(stmt);
      }
      catch (SQLException e)
      {
         // SQL failures during bind or execute surface as IfsException 35208 with the cause
         // attached.
         throw new IfsException(35208, e);
      }

      S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);

      return cursor;
   }

   protected LibraryQueryStatement getAllMembersSelectStatement(LibraryConnection lconn,
                                                Connection conn,
                                                Long groupId,
                                                S_ClassObjectData relClass,
                                                SortSpecification sort)
      throws IfsException
   {
      String classname = getClassName();

      String relname = relClass.getName(m_Session);
      // The cache key combines this class's name with the relationship class name.
      String stmtname = generateStatementName(classname, relname, ALLMEM_STATEMENT_SUFFIX);
      LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);

      if (lstmt == null)
      {
         // One table alias, rpo, over this selector's class and flagged public; the where clause
         // refers to rpo.id.
         String[] aliases = new String[1];
         aliases[0] = "rpo";

         S_ClassObjectData[] classes = new S_ClassObjectData[1];
         classes[0] = getClassData();

         boolean[] isPublic = new boolean[1];
         isPublic[0] = true;

         // Construct the where-clause predicate

         String whereClause;

         // The connect by walk starts at relationships whose left object is the group and keeps
         // following each right object as the next left object, so nested members are included.
         // Example: with rows 10→20 and 20→30, starting at group 10 the subquery returns 20 and
         // 30, and rows of this class with those ids are selected.
         whereClause = "rpo.id in ( " +
            "select rightobject from odm_relationship " +
            "start with leftobject = ? " +
            "connect by prior rightobject = leftobject " +
            ")";

         lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, sort, false, 5);

         lstmt.getStatement(m_Session); // need to get the statement to release it into the library
      }

      return lstmt;
   }
}
