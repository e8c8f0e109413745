package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
 * The LibraryQueryStatement is the base class for any type of object query. This class is intended
 * for use in processing simple ql2, and general library query statements.
 *
 */
public class LibraryQueryStatement {
    
    /**
     * Number of ? placeholders in one security term outside group administration.
     * getSecurityClause, getParamOffset and setInherentParameters all depend on this count, so it
     * must change together with that SQL text.
     */
    protected static final int INHERENT_PARAMS_PER_PUBLIC_CLASS = 4;
    /**
     * Placeholders per public class in group administration mode: the four of the plain term plus
     * the owner, attribute id and group value placeholders and the user id placeholder of the
     * exists subquery.
     */
    protected
        static final int INHERENT_PARAMS_PER_PUBLIC_CLASS_IN_GROUPADMIN_MODE
        = 8;
    
    //
    // Connection and JDBC Prepared Statement
    //
    protected LibraryConnection m_LibraryConnection;
    protected PreparedStatement m_Statement;
    
    //
    // Query Parameters
    //
    
    protected String[] m_Aliases;
    protected Long[] m_ClassIds;
    protected boolean[] m_IsPublic;
    protected String m_WhereClause;
    protected SortSpecification m_SortClause;
    
    protected boolean m_CountOnly;
    protected boolean m_Distinct;
    protected int m_MaxCopiesPerConnection;
    protected String m_Key;
    private static final String WHERE_PREFIX = " where ";
    private static final String AND_PREFIX = " and ";
    private static final String EMPTY_PREFIX = "";
    
    //
    // Constructor
    //
    
    public LibraryQueryStatement(
        String key,
        LibraryConnection lconn,
        String [] aliases,
        S_ClassObjectData [] classes,
        boolean [] isPublic,
        String whereClause,
        SortSpecification sort,
        boolean countOnly,
        int maxCopiesPerConnection)
        throws IfsException {
        this(key, lconn, aliases, classes, isPublic, whereClause, sort,
             countOnly, false, maxCopiesPerConnection);
    }

    public LibraryQueryStatement(
        String key,
        LibraryConnection lconn,
        String [] aliases,
        S_ClassObjectData [] classes,
        boolean [] isPublic,
        String whereClause,
        SortSpecification sort,
        boolean countOnly,
        boolean distinct,
        int maxCopiesPerConnection)
        throws IfsException {
        
        m_Key = key;
        m_LibraryConnection = lconn;
        m_Aliases = aliases;
        
        m_ClassIds = null;
        if (classes != null) {
            int size = classes.length;
            m_ClassIds = new Long[size];
            
            for (int i = 0; i < size; i++) {
                m_ClassIds[i] = classes[i].getId();
            }
        }
        
        m_IsPublic = isPublic;
        if (whereClause != null) {
            m_WhereClause = whereClause.trim();
            // Whitespace-only where text becomes null, so no dangling " where " or " and " is
            // appended later.
            if (m_WhereClause.equals("")) { // normalize
                m_WhereClause = null;
            }
        }
        m_SortClause = sort;
        m_CountOnly = countOnly;
        m_MaxCopiesPerConnection = maxCopiesPerConnection;
        m_Distinct = distinct;
    }
    
    //
    // Getters
    //
    
    protected final String getKey() { return m_Key; } 
    
    protected final LibraryConnection getLibraryConnection() {
        return m_LibraryConnection;
    }
    
    protected final int getMaxCopiesPerConnection() {
        return m_MaxCopiesPerConnection;
    }
    
    //
    // Public Methods
    //
    
    /**
     * Gets the Database PreparedStatement instance for this select statement.
     *
     * This get method first checks to see if the JDBC statement has been prepared yet.
     * If not, this method prepares it now.
     *
     */
    public PreparedStatement getStatement(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PUBLIC,
            "LibraryQueryStatement.getStatement");
        
        // Prepared lazily on first use; after close() the next call prepares a new statement.
        if (m_Statement == null) {
            prepareStatement(sess);
        }
        
        return m_Statement;
    }
    
    /**
     * Closes and releases resources associated with this instance.
     *
     */
    public void close() {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PUBLIC,
            "LibraryQueryStatement.close");
        
        if (m_Statement != null) {
            // Errors from close are ignored, and the field is cleared either way so a later
            // getStatement prepares again.
            try {m_Statement.close();}
            catch (Throwable e) {}
            m_Statement = null;
        }
    }
    
    //
    // Protected Methods
    //

    /**
     * Prepares this object's database PreparedStatement instance.
     *
     * This method should not be called by users of this class, since
     * preparation is deferred until the statement is first requested.
     * 
     */
    private void prepareStatement(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PRIVATE,
            "LibraryQueryStatement.prepareStatement");
        
        String selectStmt = getSqlString(sess);
        
        Connection connection = m_LibraryConnection.getConnection();
        
        try {
            m_Statement = connection.prepareStatement(selectStmt);
        }
        catch (SQLException e) {
            throw new IfsException(20008,
                                   e);
        }
    }
    
    /**
     * Gets the SQL select statement associated with this query.
     *
     * Return the string for the complete SQL select statement, which is the union of the select,
     * from, and where clauses of this query statement. This string is then used to initialize the
     * JDBC PreparedStatement object when it is finally prepared.
     *
     * @return String containing full SQL select statement string
     *
     */
    protected String getSqlString(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getSqlString");
        
        int clength = (m_ClassIds == null ? 0 : m_ClassIds.length);
        int alength = (m_Aliases == null ? 0 : m_Aliases.length);
        
        // Verify the length of our key arrays. The class and its alias should have
        // the same number of entries
        if ((clength != alength) || (alength == 0)) {
            // Also reached when the constructor received null classes, since m_ClassIds then stays
            // null and clength is 0.
            throw new IfsException(9999,
                new Object[] {"{IFS-9999-0-02}"});
        }
        
        // Assemble the from clause
        
        // get view name for class
        S_ClassObjectData mainClass = (S_ClassObjectData)
            sess.getLibraryObjectData(
                m_ClassIds[0],
                S_ClassObjectData.CLASSOBJECT_CLASSID,
                null,false, true);
        String mainAlias = m_Aliases[0];
        // isPublic must hold an entry for every class; entry i chooses the view for class i.
        String mainViewName = getViewName(sess,
            m_IsPublic[0],
            mainClass);
        String mainFrom = mainViewName + " " + mainAlias;
        
        // assemble select clause if getting objects (instead of counts)
        String stmt; // string to contain sql select statement
        if (!m_CountOnly) {
            S_AttributeData[] datas = 
                mainClass.getEffectiveClassAttributeData(sess);
            int count = datas.length;
            if (m_Distinct) {
                stmt = "select distinct(" + mainAlias + ".id), " +
                    mainAlias + ".classid";
            } else {
                stmt = "select " + mainAlias + ".id, " +
                    mainAlias + ".classid";
            }

            // Result columns: id at 1, classid at 2, then one column per effective attribute from
            // position 3 on, in the order returned. Readers of the result set depend on this
            // order.
            for (int i = 0; i != count; i++) {
                S_AttributeData data = datas[i];
                data.getDatatype(sess);
                
                // All the non-complex types are stored in the view in the same
                // column name as the attribute.
                String columnname = data.getDatabaseObjectName(sess);
                stmt += (", " + mainAlias + "." + columnname);
            }
        }
        else {
            // if not fetching objects, select all counts
            stmt = "select count(*)";
        }
        
        stmt += (" from " + mainFrom);
        
        // Add the remaining classes to the from clause
        for (int i = 1; i < clength; i++) {
            // get view name for class and its alias
            S_ClassObjectData data = (S_ClassObjectData)
                sess.getLibraryObjectData(
                    m_ClassIds[i],
                    S_ClassObjectData.CLASSOBJECT_CLASSID,
                    null,false, true);
            String viewName =
                getViewName(sess, m_IsPublic[i], data);
            stmt += (", " + viewName + " " + m_Aliases[i]);
        }
        
        // Append where clause
        String whereClause = getWhereClauseString(sess);
        
        // Append sort string
        String sortClause = getSortString(sess);
        
        // The where clause must come before the sort clause; the sort specification supplies its
        // own order by text or "" when absent.
        stmt += (whereClause + sortClause);
        
        return stmt;
    }
    
    /**
     * Get the set-up of the where clause
     *
     * @return the WHERE clause string
     */
    protected String getWhereClauseString(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getWhereClauseString");
        
        // The security clause comes first, followed by the query's own where clause in
        // parentheses, so an or inside it keeps its grouping.
        String total_clause = EMPTY_PREFIX;
        
        // Switches to AND_PREFIX once a term is added. With neither a security clause nor a where
        // clause the result is the empty string, and no " where " is emitted.
        String prefix = WHERE_PREFIX;
        
        // Append the constraints for public data
        String securityClause = getSecurityClause(sess);
        
        if (securityClause != null) {
            total_clause += (prefix + securityClause);
            prefix = AND_PREFIX;
        }
        
        // Append the query's where clause.
        if (m_WhereClause != null) {
            total_clause += (prefix + "(" + m_WhereClause + ")");
        }
        
        return total_clause;
    }
    
    protected String getSecurityClause(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getSecurityClause");
        
        // the security clause we're building
        String securityClause = null;
        
        // return our results immediately and exit; security disabled
        if (sess.isAdministrationDiscoverMode()) {
            return securityClause;
        }
        
        String prefix = EMPTY_PREFIX;
        int length = (m_IsPublic == null ? 0 : m_IsPublic.length);
        
        // construct the security clause
        boolean groupAdminEnabled
            = (sess.getGroupAdministrationMode() != null);
        
        // m_Aliases[i] is read for every public entry, so m_Aliases must be at least as long as
        // m_IsPublic.
        for (int i = 0; i < length; i++) {
            if (m_IsPublic[i]) {
                String alias = m_Aliases[i];
                
                // Stays null when no entry of m_IsPublic is true, and getWhereClauseString then
                // adds no security terms.
                if (securityClause == null) {
                    securityClause = EMPTY_PREFIX;
                }
                
                // more complex security clause used for group administration
                if (groupAdminEnabled) {
                    securityClause += (
                        prefix + "((" + alias + ".owner = ? and " + 
                            alias + ".odmz_userid = 0)" + // object is owned by current user
                            " or (" + // sid is a web/administration surrogate
                            alias + ".owner != ? and " +
                            alias + ".odmz_userid = 1)" +
                            " or (" + // sid is the current user
                            alias + ".owner != ? and " +
                            alias + ".odmz_userid = ?)" + // usid matches the specified user
                            " or (" + // or in group administration mode ...
                            alias + ".owner != ? and " +
                            alias + ".odmz_userid = 0 and " +
                            "exists (" +
                            "select * from odm_avdirectoryobjectarray odmzdo, " +
                            "odmv_administrationgroup odmzag " +
                            "where odmzdo.objectid = odmzag.id and " +
                            alias + ".administrationgroup = odmzag.id " +
                            "and odmzdo.attributeid = ? and odmzdo.value = ? " +
                            "and not exists " +
                            "(select * from odmz_acl_discoverer odmza where " +
                            "odmza.aclid = " + alias + ".acl and "+
                            "(odmza.userid = ? or odmza.userid = 1) )" + // no permissions
                            ")))"); // stop exists
                } else {
                    securityClause += (
                        prefix + "((" + alias + ".owner = ? and " + 
                            alias + ".odmz_userid = 0)" + // object is owned by current user
                            " or (" + // sid is a web/administration surrogate
                            alias + ".owner != ? and " +
                            alias + ".odmz_userid = 1)" +
                            " or (" + // sid is the current user
                            alias + ".owner != ? and " +
                            alias + ".odmz_userid = ?))"); // usid matches the specified user
                }
                
                // update prefix
                prefix = AND_PREFIX;
            }
        }
        
        return securityClause;
    }
    
    protected String getSortString(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getSortString");
        
        return (m_SortClause == null ? "" : m_SortClause.getOrderByClause(sess));
    }
    
    /**
     * Gets the offset for accessing the query parameters
     *
     * This method is needed because it is the place where we dynamically change where the
     * parameters are bound depending on what mode the session is in.
     *
     */
    protected int getParamOffset(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getParamOffset");
        
        // Query-specific parameters start after this many positions, because the security clause
        // comes before the caller's where clause. Example: three classes, two of them public,
        // outside group administration give 8, so the first parameter of the query itself is at
        // position 9.
        int offset = 0;
        
        // no permissions in discover mode
        if (sess.isAdministrationDiscoverMode()) {
            return offset;
        }
        
        // Used to bind the inherent parameters when the query statement is
        // executed.
        int inherentParamsPerClass = (sess.getGroupAdministrationMode() == null ? 
            INHERENT_PARAMS_PER_PUBLIC_CLASS :
            INHERENT_PARAMS_PER_PUBLIC_CLASS_IN_GROUPADMIN_MODE);
        
        int length = (m_IsPublic == null ? 0 : m_IsPublic.length);
        for (int i = 0; i < length; i++) {
            if (m_IsPublic[i]) {
                offset += inherentParamsPerClass;
            }
        }
        
        return offset;
    }
        
    /**
     * Binds the inherent parameters in the prepared statement
     *
     */
    protected void setInherentParameters(S_LibrarySession sess)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
            TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.setInherentParameters");
        
        // return immediately if in discover mode
        if (sess.isAdministrationDiscoverMode()) {
            return;
        }
        
        // set valid values for our inherent parameters
        PreparedStatement stmt = getStatement(sess);
        
        // offset of parameter being set
        int offset = 0;
        
        long userid = sess.getUserId().longValue();
        S_AdministrationGroup adminGroup = sess.getGroupAdministrationMode();
        
        try {
            int length = (m_IsPublic == null ? 0 : m_IsPublic.length);
            for (int i = 0; i < length; i++) {
                if (m_IsPublic[i]) {
                    // The first four bindings fill, in order, the owner, the two owner inequality
                    // and the odmz_userid placeholders of this alias's security term. Group
                    // administration adds four more right after them. Positions are 1-based, so
                    // two public classes in group administration mode use positions 1 to 16.
                    int j = offset + INHERENT_PARAMS_PER_PUBLIC_CLASS;
                    while (offset < j) stmt.setLong(++offset, userid);
                    
                    // set group admin parameters if enabled
                    if (adminGroup != null) {
                        long adminGroupValue = adminGroup.getId();
                        long attributeId = sess.getDirectoryGroupAllMembersAttribute().getId();

                        stmt.setLong(++offset, userid); // owner
                        stmt.setLong(++offset, attributeId); // mem attribute
                        stmt.setLong(++offset, adminGroupValue); // admin group
                        stmt.setLong(++offset, userid); // the group must not disclude them
                   }
                }
            }
        }
        catch (SQLException e) {
            throw new IfsException(20009,
                                   e);
        }
    }
    
    /**
     * Get the view name
     *
     * @param isPublic
     * @param classData
     * @returns view name
     */
    protected String getViewName(S_LibrarySession sess,
        boolean isPublic,
        S_ClassObjectData classData)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED,
            "LibraryQueryStatement.getViewName");
        
        String viewname = null;
        // Non-public classes always use the plain view. Public ones use the secure view except in
        // discover mode, where the base view is used, and the undeleted variant of either when
        // deleted-object filtering is on.
        if (isPublic) {
            if (sess.isAdministrationDiscoverMode()) {
                if (sess.isFilterDeletedObjectsEnabled()) {
                    viewname = classData.getDatabaseUndeletedViewName(sess);
                } else {
                    viewname = classData.getDatabaseBaseViewName(sess);                    
                }
            } else {
                if (sess.isFilterDeletedObjectsEnabled()) {
                    viewname = classData.getDatabaseUndeletedSecureViewName(sess);
                } else {
                    viewname = classData.getDatabaseSecureViewName(sess);
                }
            }
        } else {
            viewname = classData.getDatabaseViewName(sess);
        }
        
        return viewname;
    }
    
    //// Static Utility Methods ////
    
    /**
     * Concatenates the second where clause to the first where clause,
     * taking into consideration null or empty clause strings.
     * In other words, simply concatenating the strings together is
     * not sufficient.
     *
     * A null or empty string is regarded as a 'true' clause which
     * is why this concatenation is necessary.
     *
     */
    protected static String concatWhereClause(String first, String second) {
        String nfirst = convertEmptyToNull(first);
        String nsecond = convertEmptyToNull(second);
        String clause;
        if (nfirst == null) {
            clause = nsecond;
        }
        else if (nsecond == null) {
            clause = nfirst;
        }
        else {
            // The original strings, not trimmed copies, are wrapped, each in parentheses so an or
            // inside either keeps its grouping. Example: "a=1 or b=2" and "c=3" give "( a=1 or b=2
            // ) and (c=3 )".
            clause = "( " + first + " ) and (" + second + " )";
        }
        return convertNullToEmpty(clause);
    }
    
    
    protected static void obtainRowLockByIdWithNowait(
        S_LibrarySession session,
        String tablename,
        String columnname,
        Long id)
        throws IfsException {
        
        // FOR UPDATE NOWAIT makes the database fail at once instead of waiting when another
        // session holds the row lock, and that failure surfaces as IfsException 20011. Table and
        // column names are inserted as text, so they must be plain identifiers.
        String stmt = 
            "select " + columnname +
            " from " + tablename +
            " where " + columnname + " = ? FOR UPDATE NOWAIT";
        
        LibraryConnection lconn = session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            pstmt = conn.prepareStatement(stmt);
            
            // A null id is bound as 0.
            long idval = (id == null ? 0 : id.longValue());
            pstmt.setLong(1, idval);
            rset = session.executeQuery(pstmt);
            // A missing row raises no error. A lock taken here lasts until the transaction on this
            // connection ends.
            if (rset.next()) {
                rset.getLong(1);
            }
        } catch (java.sql.SQLException e) {
            throw new IfsException(20011, e, session);
        } finally {
            session.getService();
            S_LibraryService.closeResultSet(rset);
            S_LibraryService.closeStatement(pstmt);
        }
    }
    
    /**
     * Catches and ignores exceptions thrown by S_LibraryService.trace
     */
    public final void trace(int channel, int level, String payload) {
        // Tracing must not fail the caller, so IfsException from the service is discarded.
        try {
            S_LibraryService service = m_LibraryConnection.getService();
            service.trace(channel, level, payload);
        } catch (IfsException e) {
            // ignore exceptions thrown by service.trace
        }
    }
    
    //
    // Protected Static Utility Methods
    //
    
    protected static String convertEmptyToNull(String str) {
        // Strings holding only whitespace also count as empty.
        if ((str != null) && (str.trim().equals(""))) str = null;
        return str;
    }
    
    protected static String convertNullToEmpty(String str) {
        return (str == null ? "" : str);
    }
}
