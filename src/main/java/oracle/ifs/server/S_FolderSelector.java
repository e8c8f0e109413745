package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Selects folders that hold at least one sub-item of this selector's class.
 */
public class S_FolderSelector extends S_PublicObjectSelector
{
    private static final String WITHSUBFOLDERS_STATEMENT_SUFFIX = "WSF1";
    
    protected S_FolderSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_FolderSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
    /**
     * selectFoldersWithSubFolders returns a vector of folders where each folder
     * contains at least one sub-folder.
     */
    protected Vector selectFoldersWithSubFolders(String relClassName, SortSpecification sort)
    throws IfsException
    {
        // The cursor ends only by throwing. Code 22000 stops the loop and returns what was
        // gathered, and any other code is rethrown. The cursor is closed on every path.
        S_LibraryObjectCursor cursor = selectFoldersWithSubFoldersCursor(relClassName, sort);
        // 50 is only the initial capacity; the vector grows as needed.
        Vector v = new Vector(50);
        try
        {
            for(;;)
            {
                S_LibraryObjectData data = cursor.nextItem();
                v.addElement(data);
            }
        }
        catch(IfsException e)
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
    
    /**
     * selectFoldersWithSubFoldersCursor returns a cursor over folders where each folder
     * contains at least one sub-folder.
     */
    protected S_LibraryObjectCursor selectFoldersWithSubFoldersCursor(String relClassName, SortSpecification sort)
    throws IfsException
    {
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();

        LibraryQueryStatement lstmt = null;
        try {
            lstmt = getFoldersWithSubFoldersSelectStatement(lconn, conn, relClassName, sort);
        } catch (IfsException e) {
            throw e;
        }

    PreparedStatement stmt = lstmt.getStatement(m_Session);
    ResultSet rset = null;
    try {
        // Inherent parameters must be bound before execution. An SQLException here becomes 30624.
        // The result set stays open inside the returned cursor, and the caller closes it, as
        // selectFoldersWithSubFolders does.
        lstmt.setInherentParameters(m_Session);
        rset = m_Session.executeQuery(stmt);
    } catch (SQLException e) {
        throw new IfsException(30624, e, m_Session);
    }
        S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);
        return cursor;
    }
    
    /**
     * This method returns a sql statement to select folders that have
     * sub-folders.
     *     select fld.* from folder fld, relclassname rel, subfolder sub
     *        where
     *            rel.leftobject = fld.id
     *            rel.rightobject = sub.id
     *            rel.leftobject != rel.rightobject
     *
     * @param lconn the library connection
     * @param conn the connection object previously returned from LibraryConnection.getConnection
     * @param relClassName the name of the relationship class
     * @param sort the sort specification
     * @return the query statement
     **/
    protected LibraryQueryStatement getFoldersWithSubFoldersSelectStatement(LibraryConnection lconn,
    Connection conn, String relClassName, SortSpecification sort)
    throws IfsException
    {
        S_ClassObjectData relClass = m_Session.findClassData(relClassName);

        String classname = getClassName();
        S_ClassObjectData classData = getClassData();
        String relname = relClass.getName(m_Session);
        // The cache key combines the class, the relationship name and the sort, so each distinct
        // relClassName or sort gets its own statement.
        String stmtname = generateStatementName(classname, relname, sort, WITHSUBFOLDERS_STATEMENT_SUFFIX);
        LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
        if (lstmt == null) {
            String[]            aliases = {"fld", "rel", "sub"};
            // Parent and sub-item are both read from this selector's class, so a relationship
            // counts only when both of its ends belong to that class.
            S_ClassObjectData[] classes = {classData, relClass, classData};
            boolean[]           isPublic = {true, false, true};
            // Excluding leftobject = rightobject keeps a folder linked to itself from counting as
            // its own sub-folder.
            String whereClause = "rel.leftobject=fld.id and rel.rightobject = sub.id "
                                 + " and rel.leftobject != rel.rightobject"; 
            lstmt = new LibraryQueryStatement(stmtname, lconn, aliases, classes,
                    isPublic, whereClause, sort, false, true, 5);
            lstmt.getStatement(m_Session);
        }

        return lstmt;
    }
}
