/*
 * Looks up the one relationship whose left object id and right object name both match, and returns
 * that relationship's object data or throws when none is found. selectObjectByPath upper-cases the
 * name and then calls selectObjectByUppercasePath, which binds both values into a query. The query
 * comes from getSelectObjectByPathStatement, which reuses a statement the connection already holds
 * under a class-specific name or builds one when it has none. The statement is always released
 * back to the connection after the lookup, whether it succeeds or fails.
 */
package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.ifs.common.IfsException;

public class S_FolderPathRelationshipSelector extends S_FolderRelationshipSelector
{
    /**
     * Appended to the class name to form the statement name, so each concrete selector class looks
     * up its own path query.
     */
    protected static final String SELECT_BY_PATH_STATEMENT_SUFFIX = "SLPATH1";

    protected S_FolderPathRelationshipSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_FolderPathRelationshipSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    protected S_LibraryObjectData selectObjectByPath(Long leftId, String rightName) throws IfsException
    {
        // Lets callers pass any case; for example "Docs" becomes "DOCS", while a null name is
        // passed on as null.
        String name = (rightName == null)? null: rightName.toUpperCase();
        return selectObjectByUppercasePath(leftId, name);
    }

    protected S_LibraryObjectData selectObjectByUppercasePath(Long leftId, String rightName)
        throws IfsException
    {
        S_ClassObjectData classData = getClassData();

        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        S_LibraryObjectData data = null;

        LibraryQueryStatement lstmt = null;
        try
        {
           try {
               // A failure here is wrapped as 35205, and the outer catch then wraps that again as
               // 10201.
               lstmt = getSelectObjectByPathStatement(lconn, conn);
           } catch (IfsException e) {
               throw new IfsException(35205, e, m_Session);
           }
    
           PreparedStatement stmt = lstmt.getStatement(m_Session);
    
           ResultSet rset = null;
           try
           {
              // Binding order follows the where clause: left object id first, then the name. A
              // null leftId throws here, and that ends up wrapped as 35209 and then 10201.
              stmt.setLong(1, leftId.longValue());
              stmt.setString(2, rightName);
              rset = m_Session.executeQuery(stmt);
    
              S_LibraryObjectData[] selectAttributeDatas = classData.getEffectiveClassAttributeData(m_Session);
              // Only the first row is read; any further matches are ignored.
              if (rset.next())
              {
                data = m_Session.getDataInstance(m_ClassId_long, classData, selectAttributeDatas, rset);
              }
           }
           catch (Exception e)
           {
               throw new IfsException(35209, e, m_Session);
           }
           finally
           {
                // The result set is closed here, before the outer finally releases the statement.
                closeResultSet(rset);
           }
        }
        catch (Exception e)
        {
            throw new IfsException(10201, e, m_Session);
        }
        finally
        {
            // lstmt is still null if acquiring it failed, and then there is nothing to release.
            if ((lconn != null) && (lstmt != null))
                lconn.releaseLibraryQueryStatement(lstmt);
        }

        // No matching row is reported as an error, so this method never returns null.
        if (data == null) throw new IfsException(10201, m_Session);

        return data;
    }

    protected LibraryQueryStatement getSelectObjectByPathStatement(LibraryConnection lconn, Connection conn) throws IfsException
    {
        String classname = getClassName();
        String stmtname = generateStatementName(classname, SELECT_BY_PATH_STATEMENT_SUFFIX);
        LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
        if (lstmt == null)
        {
            // Names compare exactly against the bound value, so any case folding must happen
            // before binding.
            String whereClause = "leftobjectcopy = ? and rightobjectname = ?";
     
            lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause, null, 5);
        }
        return lstmt;
    }
}
