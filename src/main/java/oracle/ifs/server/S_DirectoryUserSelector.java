/*
 * Looks up one directory user row by name, either exactly against NAME or case-insensitively
 * against UNIQUENAME with the name upper-cased. selectObjectByName gets a prepared statement from
 * getObjectByNameSelectStatement, binds the name after the inherent parameters, turns the first
 * row into an S_LibraryObjectData and releases the statement back to the connection in its
 * finally. The two matching modes use separately cached statements.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.ifs.common.IfsException;

public class S_DirectoryUserSelector
   extends S_PublicObjectSelector
{
    /**
     * Statement-name suffix; case-insensitive lookups append U, giving DN1U, so each mode has its
     * own cached statement.
     */
    private final static String DN_STATEMENT_SUFFIX = "DN1";

    protected S_DirectoryUserSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_DirectoryUserSelector(S_LibrarySession session,
                                      Long classId)
        throws IfsException
    {
        super(session, classId);
    }

    // A special method to select an S_LibraryObjectData by its user name
    protected S_LibraryObjectData selectObjectByName(String name,
                                                     boolean caseSensitive)
        throws IfsException
    {
        S_ClassObjectData classData = getClassData();
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        S_LibraryObjectData data = null;

        LibraryQueryStatement lstmt = null;

        // A null name skips the query and returns null.
        if (name != null)
        {
           try
           {
              try
              {
                 lstmt = getObjectByNameSelectStatement(lconn, conn, caseSensitive);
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

                 int offset = lstmt.getParamOffset(m_Session);

                 // Set the WHERE clause parameters

                 if (!caseSensitive)
                 {
                    // Have to upper case the name

                    name = name.toUpperCase();
                 }

                 // In the case-insensitive mode the upper-cased name is compared with UNIQUENAME,
                 // so "abc" is bound as "ABC".
                 stmt.setString(offset+1, name);

                 rset = m_Session.executeQuery(stmt);


                 // Since there is no cursor, ensure there is at least a single
                 // row and that we process it...

                 S_LibraryObjectData[] selectAttributeDatas = classData.getEffectiveClassAttributeData(m_Session);

                 // Only the first row is read; further matches are ignored, and no rows leaves the
                 // result null.
                 if (rset.next())
                 {
                    data = m_Session.getDataInstance(m_ClassId_long, classData, selectAttributeDatas, rset);
                 }
              }
              catch (SQLException e)
              {
                 // SQL failures become IfsException 35205, and the result set is closed in the
                 // finally either way.
                 throw new IfsException(35205, e, m_Session);
              }
              finally
              {
                 closeResultSet(rset);
              }
           }
           finally
           {
              // The statement is handed back to the connection even on failure, provided one was
              // acquired.
              if (lconn != null && lstmt != null)
                 lconn.releaseLibraryQueryStatement(lstmt);
           }
        }

        return data;
    }

    protected LibraryQueryStatement getObjectByNameSelectStatement(LibraryConnection lconn,
                                                                   Connection conn,
                                                                   boolean caseSensitive)
        throws IfsException
    {
        String classname = getClassName();

        S_ClassObjectData classData = getClassData();

        String stmtname = generateStatementName(classname,
              caseSensitive ? DN_STATEMENT_SUFFIX : DN_STATEMENT_SUFFIX + "U");
        LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);

        if (lstmt == null)
        {
           // One alias, rdu, over this class, flagged public, with no sort.
           String[] aliases = new String[1];
           aliases[0] = "rdu";

           S_ClassObjectData[] classes = new S_ClassObjectData[1];
           classes[0] = classData;

           boolean[] isPublic = new boolean[1];
           isPublic[0] = true;

           // Construct the WHERE clause predicate to select a
           // DirectoryUser based on name case sensitivity

           String whereClause;

           // Case-sensitive lookups match NAME as given; otherwise UNIQUENAME is compared, which
           // depends on the caller binding an upper-cased name.
           if (caseSensitive)
              whereClause = "NAME = ?";
           else
              whereClause = "UNIQUENAME = ?";

           lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes, isPublic, whereClause, null, false, 5);
           lstmt.getStatement(m_Session); // need to get the statement to release it into the library
        }

        return lstmt;
    }
}
