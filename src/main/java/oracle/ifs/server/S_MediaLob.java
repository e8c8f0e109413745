/*
 * Base for media whose content lives in a database LOB column. It builds the column's LOB storage
 * clause from the LobParameters system option. It reads the column's chunk size once from
 * user_lobs and uses it as the preferred buffer size. It caches a DBMS_LOB.TRIM call on each
 * library connection. A static helper follows a media's column through user_lobs and user_segments
 * to the tablespace holding its LOB segment.
 */
package oracle.ifs.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;

public abstract class S_MediaLob extends S_TieMedia
{
    /**
     * Appended to the class, table and column names to build the key under which the trim call is
     * cached on a connection.
     */
    private static final String DBMSLOB_TRIM_STATEMENT_SUFFIX = "DBMSLOB4";
    private static final String DBMSLOB_DELETE_STATEMENT_SUFFIX = "DBMSLOB5";
    
    /**
     * Null until getChunkSize first queries the data dictionary; the value is kept for the life of
     * this object.
     */
    protected Integer m_ChunkSize = null;

    protected S_MediaLob(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    protected S_MediaLob(S_LibrarySession session, Long classID) throws IfsException
    {
        super(session, classID);
    }

    protected String getAddColumnModifier(S_LibraryObjectDefinition mdef)
        throws IfsException
    {
        String modifyClause = generateModifyClause(mdef);
        String columnModifier;
        // With no LOB parameters the modifier is empty. Otherwise, for a content column C, it
        // reads "LOB (C)  STORE AS (...) ".
        if (modifyClause == null) {
            columnModifier = "";
        } else {
            columnModifier = new StringBuffer().append("LOB (").append(getContentColumnName()).append(") ")
                .append(modifyClause).toString();
        }
        return columnModifier;
    }

    public int getChunkSize() throws IfsException
    {
        // The first call queries user_lobs on the session's library connection. Both a missing row
        // and an SQL error give 32205. The statement and result set are closed in finally.
        if (m_ChunkSize == null) {
            LibraryConnection lconn = m_Session.getLibraryConnection();
            Connection conn = lconn.getConnection();
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = conn.createStatement();
                String stmtString = getChunkSizeSelectStatement();
                rset = stmt.executeQuery(stmtString);
                if (!rset.next()) {
                    throw new IfsException(32205,
                                           new Object[] { getName() }, this);
                }
                int chunkSize = rset.getInt(1);
                m_ChunkSize = new Integer(chunkSize);
            } catch (SQLException e) {
                throw new IfsException(32205,
                                       new Object[] { getName() }, e, this);
            } finally {
                S_Media.closeResultSet(rset);
                S_Media.closeStatement(stmt);
            }
        }
        return m_ChunkSize.intValue();
    }

    protected String getChunkSizeSelectStatement()
        throws IfsException
    {
        // The column name is upper-cased because the dictionary stores unquoted identifiers in
        // upper case; the resolved table name is used as it is.
        String stmtString = new StringBuffer().append("select chunk from user_lobs where table_name='")
            .append(getResolvedTableName()).append("' and column_name='").append(getColumnName().toUpperCase())
            .append("'").toString();
        return stmtString;
    }

    /**
     * This method generates the modify clause for the new medialob type.
     */
    protected String generateModifyClause(S_LibraryObjectDefinition def)
        throws IfsException
    {
        // Without LobParameters, the method returns null, and getAddColumnModifier then adds no
        // clause.
        Hashtable ht = (Hashtable)def.getSystemOption("LobParameters");

        String modifyClause = null;
        String lobStorage = "";
        String storageClause = "";

        Enumeration lobParams = (ht == null) ? null : ht.keys();

        // A "storage" entry is wrapped in STORAGE(...), "inline" and "cache" contribute only their
        // values, and any other key is written as name then value. Null values are skipped. For
        // example {chunk=8192, storage=INITIAL 1M} gives " STORE AS (chunk 8192  STORAGE (INITIAL
        // 1M)) ". The order of the other entries follows Hashtable enumeration.
        while(lobParams != null && lobParams.hasMoreElements()) {
            String name = (String)lobParams.nextElement();
            String value = (String)ht.get(name);
            if(value != null && name.equals("storage")) {
                storageClause = new StringBuffer().append(" STORAGE (").append(value).append(")").toString();
            }
            else if(value != null && (name.equals("inline") || name.equals("cache"))) {
                lobStorage = new StringBuffer().append(lobStorage).append(value).append(" ").toString();
            }
            else if(value != null) {
                lobStorage = new StringBuffer().append(lobStorage).append(name).append(" ").append(value).append(" ").toString();
            }
        }

        if(ht != null && !ht.isEmpty())
            modifyClause = new StringBuffer().append(" STORE AS (").append(lobStorage).append(storageClause).append(") ").toString();

        return modifyClause;
    }

    public int getDesiredBufferSize() throws IfsException
    {
        // use the chunk size as a desired buffer size
        return getChunkSize();
    }

    protected CallableStatement getTrimStatement(LibraryConnection lconn) throws IfsException
    {
        // An example key is "Cls|TABLE|COL|DBMSLOB4". The call is prepared only on a cache miss
        // and then stored on that connection, and the session's connection is used when lconn is
        // null.
        String stmtname = new StringBuffer().append(getClassName()).append("|").append(getTableName()).append("|")
            .append(getColumnName()).append("|").append(DBMSLOB_TRIM_STATEMENT_SUFFIX).toString();
        if (lconn == null) {
            lconn = m_Session.getLibraryConnection();
        }
        CallableStatement stmt = (CallableStatement)lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String stmtString = getTrimStatementString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareCall(stmtString);
            } catch (Exception e) {
                // A failure to prepare the call is reported as 32242 with the SQL text.
                throw new IfsException(32242,
                                       new Object[] { stmtString }, e, this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }

    protected String getTrimStatementString()
    {
        return "{call DBMS_LOB.TRIM(?,?)}";
    }
    /**
     * Returns the tablespace for a media Lob
     */
    public static final String getMediaTablespaceName(Connection conn, String mediaName)
        throws IfsException
    {
        // Three lookups are chained: odmv_medialob maps the media name to its column, user_lobs
        // maps the upper-cased column to a LOB segment, and user_segments maps the segment to its
        // tablespace. A null name, or no row at any step, yields null. Errors become 32260.
        String tablespacename = null;
        if(mediaName == null)
            return null;

        try {
            Statement stmt = null;
            ResultSet rset = null;

            try {
                stmt = conn.createStatement();
                // quotes in the name are doubled to keep it inside the SQL literal
                String sqlStr = new StringBuffer().append(
                                "SELECT columnname FROM ")
                                .append("odmv_medialob")
                                .append(" WHERE name = '")
                                .append(mediaName.replace("'", "''"))
                                .append("'").toString();

                rset = stmt.executeQuery(sqlStr);
                if(rset.next())
                {
                    String columnname = rset.getString(1);
                    columnname = columnname.toUpperCase();
                    rset.close();
                    sqlStr = new StringBuffer().append(
                                "SELECT segment_name FROM user_lobs where column_name = '")
                                .append(columnname)
                                .append("'").toString();
                    rset = stmt.executeQuery(sqlStr);
                    // Only the first user_lobs row with this column name is used.
                    if(rset.next()) {
                        String segment_name = rset.getString(1);
                        rset.close();
                        sqlStr = new StringBuffer().append(
                                "SELECT tablespace_name from user_segments where segment_name = '")
                                .append(segment_name)
                                .append("'").toString();
                        rset = stmt.executeQuery(sqlStr);
                        if(rset.next())
                            tablespacename = rset.getString(1);
                    }
                }
            } finally {
                S_Media.closeResultSet(rset);
                S_Media.closeStatement(stmt);
            }
            return tablespacename;
        } catch (Exception e) {
            throw new IfsException(32260,
                                   new Object[] { mediaName }, e);
        }
    }
}
