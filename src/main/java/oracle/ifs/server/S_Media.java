package oracle.ifs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.gss.util.NLSLocale;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Transaction;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;
import oracle.sql.CLOB;

/**
 * Base class for content media. Content rows live in a per-media table keyed by id, each media
 * owning one column. Context media also keep a row in ODMZ_CONTENT_ROUTER that names a
 * subprocedure for fetching the content. Subclasses supply the column type, sizes, buffer size,
 * output streams and stream conversion.
 */
public abstract class S_Media extends S_TieSystemObject {

    // --------------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------------

    // Media specific string ids representing database queries/statements.
    private static final String MEDIA_INSERT_STATEMENT_SUFFIX = "MEDIA_IN1";
    private static final String MEDIA_DELETE_STATEMENT_SUFFIX = "MEDIA_DEL1";
    private static final String CTX_TIMESTAMP_STATEMENT_SUFFIX = "CTX_TIMESTAMP1";
    public final static String MEDIA_CONTEXT_ROUTER_INSERT_SUFFIX = "MEDIA_CTX_IN1";
    public final static String MEDIA_CONTEXT_ROUTER_DELETE_SUFFIX = "MEDIA_CTX_DEL1";
    public final static String MEDIA_CONTEXT_ROUTER_UPDATE_SUFFIX = "MEDIA_CTX_UPD1";

    // Media specific database names
    public final static String CTX_INDEX_NAME = "IFS_TEXT";
    public final static String CTX_ROUTING_TABLE = "ODMZ_CONTEXT_ROUTER";
    public final static String CTX_PROCEDURE_NAME_COLUMN = "CONTENTPROCEDURE";
    public final static String CTX_CHARSET_COLUMN = "CHARACTERSET";
    public final static String CTX_LANGUAGE_COLUMN = "LANGUAGE";
    public final static String CTX_FORMAT_COLUMN = "FORMAT";

    protected final static String TABLE_ALIAS = "ODMM";
    protected final static String SUBPROCEDURE_SUFFIX = "_P";
    protected final static String INDEX_SUFFIX = "_I";

    // Constants of theme related tables
    private final static String THEMES_TABLE = "ODM_DOCUMENTTHEMES";
    private final static String THEMES_COLUMN = "THEME";
    private final static String WEIGHTS_COLUMN = "WEIGHT";
    private final static int MAX_THEMES = 50;

    // Constants of summary related tables
    private final static String SUMMARIES_TABLE = "ODM_DOCUMENTSUMMARIES";
    private final static String SUMMARIES_COLUMN = "GIST";
    private final static String SUMMARIES_COLUMN_TYPE = "CLOB";
    private final static String POINTOFVIEW_COLUMN = "POV";
    private final static String SUMMARY_LEVEL_PARAGRAPH = "P";
    private final static String SUMMARY_LEVEL_SENTENCE = "S";

    // Constants of filter related tables
    private final static String FILTER_TABLE = "ODM_DOCUMENTFILTER";
    private final static String DOCUMENT_COLUMN = "DOCUMENT";
    private final static String DOCUMENT_COLUMN_TYPE = "CLOB";
    private final static String QUERYID_COLUMN = "QUERY_ID";

    // Constants of properties
    protected final static String CTXPREF_FILTER = "filter";
    protected final static String CTXPREF_DATASTORE = "datastore";
    protected final static String CTXPREF_PATH_ATTR = "PATH";

    protected final static String CTX_FILE_DATASTORE = "FILE_DATASTORE";
    protected final static String CTX_LOB_DATASTORE = "CTXSYS.DEFAULT_DATASTORE";

    // Name of the Default Content Table
    protected final static String MEDIA_TABLE = "CONTENTSTORE";

    // Defaults
    protected String m_TableName = null;
    protected String m_ColumnName = null;

    protected String m_ContentSelectStmtKey;

    // NLS locale, created on first use
    protected NLSLocale m_NLSLocale = null;

    // various objects for optimizing read / write operations
    protected int m_DesiredBufferSize = 0;
    protected char[] m_CharBuffer = null;
    /**
     * Shared pool of transfer buffers. In this class it is only changed while holding this
     * object's lock.
     */
    protected Stack m_ByteBufferPool = new Stack();

    protected Boolean m_LinguisticsEnabled = null;
    protected long m_PingPeriod;

    // Initializes mapping of Oracle character set values (String1) to
    // Oracle language representations (String2).
    private static final Hashtable charsetToLanguage = new Hashtable(20);
    static {
        charsetToLanguage.put("AR8ISO8859P6", "ARABIC");
        charsetToLanguage.put("AR8MSWIN1256", "ARABIC");
        charsetToLanguage.put("ZHS16CGB231280", "SIMPLIFIED CHINESE");
        charsetToLanguage.put("ZHS16GBK", "SIMPLIFIED CHINESE");
        charsetToLanguage.put("ISO2022-CN", "SIMPLIFIED CHINESE");
        charsetToLanguage.put("ZHT16BIG5", "TRADITIONAL CHINESE");
        charsetToLanguage.put("ZHT32EUC", "TRADITIONAL CHINESE");
        charsetToLanguage.put("RU8PC866", "RUSSIAN");
        charsetToLanguage.put("IW8ISO8859P8", "HEBREW");
        charsetToLanguage.put("IW8MSWIN1255", "HEBREW");
        charsetToLanguage.put("JA16EUC", "JAPANESE");
        charsetToLanguage.put("JA16SJIS", "JAPANESE");
        charsetToLanguage.put("ISO2022-JP", "JAPANESE");
        charsetToLanguage.put("KO16KSC5601", "KOREAN");
        charsetToLanguage.put("ISO2022-KO", "KOREAN");
        charsetToLanguage.put("TH8TISASCII", "THAI");
        charsetToLanguage.put("TR8MSWIN1254", "TURKISH");
        charsetToLanguage.put("VN8MSWIN1258", "VIETNAMESE");
    }
    // --------------------------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------------------------

    /**
     * Constructor from Library Object Data
     */
    protected
    S_Media(S_LibrarySession session, S_LibraryObjectData data)
        throws IfsException
    {
        super(session, data);
        // With the default of 60 this gives 30000. transferContent adds it to
        // System.currentTimeMillis values, so it acts as milliseconds between refreshes of the
        // session's last operation time.
        m_PingPeriod = session.getServiceConfigurationProperty("IFS.SERVICE.CheckForOrphanSessionsPeriod", 60) * 500;
    }

    /**
     * Constructor from a class id.
     */
    protected
    S_Media(S_LibrarySession session, Long classId)
        throws IfsException
    {
        super(session, classId);
        // Same computation as the other constructor; keep the two in step.
        m_PingPeriod = session.getServiceConfigurationProperty("IFS.SERVICE.CheckForOrphanSessionsPeriod", 60) * 500;
    }

    // --------------------------------------------------------------------
    // CLASS METHODS
    // --------------------------------------------------------------------


    /**
     * Get default content media object for a session.
     *
     * @param sess the session being used.
     * @return the default media object.
     */
    protected static S_Media
    getDefaultContentMedia(S_LibrarySession sess)
        throws IfsException
    {
        S_Media media = null;

        try {
            // Any failure, including a missing value default or a wrong cast, is reported as 32207
            // with the cause attached.
            Collection c = sess.getValueDefaultCollection ();
            S_ValueDefault vd =
                (S_ValueDefault)c.getItems ("DefaultContentMedia");
            AttributeValue av = vd.getPropertyValue ();
            media = (S_Media)(av.getSystemObject(sess));
        } catch (Exception e) {
            throw new IfsException(
                                  32207,
                                  e,
                                  sess);
        }

        return media;
    }

    /**
     * Get the default 'System Media' object for a session.
     * Note: this is used for storing serialized system objects.
     *
     * @param sess the session being used.
     * @return the system media object.
     */
    protected static S_Media
    getSystemMedia(S_LibrarySession sess)
        throws IfsException
    {
        S_Media media = null;

        try {
            // Any failure, including a missing value default or a wrong cast, is reported as 32208
            // with the cause attached.
            Collection c = sess.getValueDefaultCollection ();
            S_ValueDefault vd =
                (S_ValueDefault)c.getItems ("SystemMedia");
            AttributeValue av = vd.getPropertyValue ();
            media = (S_Media)(av.getSystemObject(sess));
        } catch (Exception e) {
            throw new IfsException(
                                  32208,
                                  e,
                                  sess);
        }

        return media;
    }


    /**
     * Use this to serialize a system object for storage in a media or blob.
     *
     * @param session the session being used.
     * @param obj the object being serialized.
     * @return id of the newly created blob content.
     */
    protected static Long
    storeSerializedObject(S_LibrarySession session, Serializable obj)
        throws IfsException
    {
        // get System Media object
        S_Media media = S_Media.getSystemMedia(session);
        if (media==null)
            throw new IfsException(
                     9996, new Object[] {"{IFS-9996-0-03}"}, session);

        // write object to a ByteArrayOutputStream, and then create an Input
        // stream from its byte buffer.
        InputStream   iss;
        try {
            ByteArrayOutputStream baOStr = new ByteArrayOutputStream();
            // ObjectOutputStream buffers its output, so it is flushed before the byte array is
            // taken. Without the flush the array could miss the tail of the object.
            ObjectOutputStream    objStr = new ObjectOutputStream (baOStr);
            objStr.writeObject (obj);
            objStr.flush ();
            baOStr.close ();
            iss = new ByteArrayInputStream (baOStr.toByteArray());
        } catch (IOException e) {
            throw new IfsException(
                                  32209,
                                  e,
                                  session);
        }

        // add object to content media -- returns contentRef of new content
        Long contentRef = media.setContentStream (iss);
        return contentRef;
    }


    /**
     * Use this to unserialize a system object for storage in a media or blob.
     *
     * @param session the session being used.
     * @param contentRef id of the object to un-serialize.
     * @return an instance of the un-serialized object.
     */
    protected static Serializable
    retrieveSerializedObject(S_LibrarySession session, Long contentRef)
        throws IfsException
    {
        Serializable obj = null;

        // confirm we are given an object to fetch
        if (contentRef==null)
            throw new IfsException(
                                  32210, session);

        // fetch serialized data from the system media object
        InputStream cis = null;
        ObjectInputStream objStr = null;
        try {
            S_Media media = S_Media.getSystemMedia(session);
            if (media==null)
                throw new IfsException(
                     9996, new Object[] {"{IFS-9996-0-03}"}, session);

            cis = media.getContentStream (contentRef);
            objStr = new ObjectInputStream (cis);
            obj = (Serializable) objStr.readObject ();
        } catch (Exception e) {
            throw new IfsException(
                                  32210, e, session);
        } finally {
            try {
                if (objStr != null) objStr.close();
                else if (cis != null) cis.close();
            } catch (IOException ce) {}
        }

        return obj;
    }

    // --------------------------------------------------------------------
    // INTERNAL FUNCTIONS FOR CONTENT OBJECT INSTANCES
    // --------------------------------------------------------------------

    /**
     * Creates the database objects (table, column and, for indexed media,
     * the Context subprocedure) used by a media object instance.
     */
    protected void
    createDatabaseObjects(S_LibraryObjectDefinition mdef)
        throws IfsException
    {
        // The order matters. The table must exist before the column is added, and the column
        // before the subprocedure that selects it. The routing table is checked before the
        // procedure is created, so a missing router fails before any procedure exists. The
        // auxiliary connection is released even when a step throws.
        String tablename = getResolvedTableName();

        Connection conn = null;
        try {
            conn = m_Session.acquireAuxiliaryConnection();

            verifyMediaTable(conn, tablename);
            addContentColumnToTable(conn, tablename, mdef);

            if (isContextMedia()) {
                verifyContextTable(conn);
                createContextSubProcedure(conn);
            }
        } finally {
            if (conn != null) {
                m_Session.releaseAuxiliaryConnection(conn);
            }
        }
    }

    /**
     * Verifies that the specified media table exists.
     * A new table will be created, if it does not exist.
     * @param conn The database connection.
     * @param tablename The name of the database table.
     */
    protected void
    verifyMediaTable(Connection conn, String tablename)
        throws IfsException
    {
        // A new table gets only the id key. Each media adds its own content column afterwards,
        // which lets several media, such as all those defaulting to CONTENTSTORE, share one table.
        if (!checkTableExists(conn, tablename)) {
            String sqlStr =
                "create table " + tablename + "(id NUMBER(20) PRIMARY KEY)";
            executeSQL(conn, sqlStr);
        }
    }

    /**
     * Verifies context routing table is available.
     * @param conn The database connection.
     */
    protected void
    verifyContextTable(Connection conn)
        throws IfsException
    {
        if (!checkTableExists(conn, CTX_ROUTING_TABLE)) {
            throw new IfsException(22516,
                                   new Object[] {CTX_ROUTING_TABLE},
                                   this);
        }
    }

    /**
     * Creates the Subprocedure for a text-indexed media object.
     * @param conn The database connection.
     */
    protected void
    createContextSubProcedure(Connection conn)
        throws IfsException
    {
        String sqlStr = getCreateContextSubProcedureString();
        executeSQL(conn, sqlStr);
    }

    /**
     * Constructs the string for create context subprocedure.
     * @return The string for creating context subprocedue.
     */
    protected String
    getCreateContextSubProcedureString()
        throws IfsException
    {
        // The generated procedure takes a content id and returns that row's indexed column as a
        // BLOB through tlob. It is named "<media name>_P". The parameter is called cid, not id, so
        // that "cid = id" compares it with the table column. The indexed column must be selectable
        // into a BLOB, and an id with no row makes the SELECT INTO raise NO_DATA_FOUND.
        String sqlStr =
            "create or replace procedure " + getContextSubProcedureName() +
            " (cid number, tlob in out nocopy blob) is " +
            " begin " +
            "     select "      + getIndexedColumnName() +
            "     into tlob from " + getResolvedTableName() +
            "     where cid = id;" +
            " end;";
        return sqlStr;
    }

    /**
     * Checks whether the specified table object exists.
     * @return The status of the table object.
     */
    protected boolean
    checkTableExists(Connection conn, String tablename)
        throws IfsException
    {
        boolean tableExists = false;
        // user_tables holds unquoted names in upper case, so the name is upper-cased to match.
        // Only the connecting schema's tables are seen.
        String sqlStr =
            "select table_name from user_tables" +
            " where table_name ='" + tablename.toUpperCase() + "'";
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            rs = m_Session.executeQuery(stmt, sqlStr);
            if (rs.next()) {
                tableExists = true;
            }
            // Resources are closed and nulled on the success path so the finally block doesn't
            // close them a second time. The finally block covers the exception path.
            closeResultSet(rs);
            closeStatement(stmt);
            rs = null;
            stmt = null;
        }
        catch (SQLException e) {
            throw new IfsException(32201, e, this);
        }
        finally {
            closeResultSet(rs);
            closeStatement(stmt);
        }

        return tableExists;
    }

    /**
     * Execute the specified SQL.
     */
    protected void
    executeSQL(Connection conn, String sqlStr)
        throws IfsException
    {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate(sqlStr);
        }
        catch (SQLException e) {
            throw new IfsException(32201, e, this);
        }
        finally {
            closeResultSet(rs);
            closeStatement(stmt);
        }
    }

    /**
     * Adds the content column to the database table.
     *
     * @param conn The database connection to be used.
     * @param tablename The database table name.
     * @param mdef The media object definition.
     * @throws IfsException When any error occurs.
     */
    protected void
    addContentColumnToTable(Connection conn,
                             String tablename,
                             S_LibraryObjectDefinition mdef)
        throws IfsException
    {
        // For example, column CONTENT, a type of "BLOB" and the default empty modifier give "ALTER
        // TABLE <table> ADD ( CONTENT BLOB ) ". Any SQL failure reports the full statement text as
        // 32257.
        String columnClause = getAddColumnClause(mdef);
        String columnModifier = getAddColumnModifier(mdef);
        String stmtString = new StringBuffer()
            .append("ALTER TABLE ").append(tablename)
            .append(" ADD ( ")
            .append(columnClause)
            .append(" ) ")
            .append(columnModifier)
            .toString();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();

            m_Session.execute(stmt, stmtString);
        }
        catch (SQLException e) {
            throw new IfsException(32257, new Object[] {stmtString}, e, this);
        }
        finally {
            closeStatement(stmt);
        }
    }

    /**
     * Returns the clause that is used to add a new column for storing content.
     *
     * @param def The media object definition to be processed.
     * @return The string to be used.
     * @throws IfsException When any error occurs.
     */
    protected String
    getAddColumnClause(S_LibraryObjectDefinition def)
        throws IfsException
    {
        return new StringBuffer()
            .append(extractColumnName(def))
            .append(" ")
            .append(getColumnType(def))
            .toString();
    }


    /**
     * Returns content column type for the "alter table add column" statement.
     *
     * @param def The media object definition to be processed.
     * @return The string representation for the column type.
     * @throws IfsException - various errors related to resources on which the
     * action depends
     */
    protected abstract String
    getColumnType(S_LibraryObjectDefinition def) throws IfsException;


    /**
     * Returns any additional modifier required for alter table statement
     * that adds a new column to the media table. The modifier can be also
     * used for obtaining additional effects, such as LOB store parameters,
     * and so on.
     *
     * @param mdef The media object definition to be processed.
     * @return The string to be used.
     * @throws IfsException - various errors related to resources on which the
     * action depends
     */
    protected String
    getAddColumnModifier(S_LibraryObjectDefinition mdef)
        throws IfsException
    {
        // The default implementation does not support any addition modifiers.
        return "";
    }


    /**
     * Obtains column name from the object definition.
     * @param def The media object definition to be processed.
     * @return String which represents the name.
     * @throws IfsException When obtaining name fails.
     */
    protected String
    extractColumnName(S_LibraryObjectDefinition def)
        throws IfsException
    {
        String columnName = null;
        // A null definition and a missing COLUMNNAME both raise 19001.
        if (def != null) {
            columnName = def.getStringAttribute("COLUMNNAME");
        }
        if (columnName == null) {
            throw new IfsException(19001,
                                   new Object[] {"{IFS-19001-0-47}"},
                                   this);
        }
        return columnName;
    }


    /**
     * Determines whether this media object is indexed or not.
     *
     * @return <CODE>true</CODE>,   if the media object is indexed;
     *         <CODE>false</CODE>,  otherwise.
     * @throws IfsException When obtaining indexing status fails.
     */
    protected final boolean
    isContextMedia()
        throws IfsException
    {
        // Read from the INDEXED attribute on every call, not cached.
        AttributeValue av = getAttribute("INDEXED");
        return av.getBoolean(getSession());
    }

    /**
     * Makes sure the table name is set before a media object is inserted.
     */
    protected void
    extendedPreInsert(OperationState opState,
                      S_LibraryObjectDefinition def)
        throws IfsException
    {
        super.extendedPreInsert(opState,def);
        // Must run before the object is inserted, so that TABLENAME always has a value; it
        // defaults to CONTENTSTORE.
        resolveTableName(def);
    }

    /**
     * Performs post insert actions required by a media object.
     *
     * @see S_LibraryObject#extendedPostInsert(OperationState, S_LibraryObjectDefinition)
     */
    protected void
    extendedPostInsert(OperationState opState,
                       S_LibraryObjectDefinition def)
        throws IfsException
    {
        super.extendedPostInsert(opState, def);
        createDatabaseObjects(def);
        // The DDL and the new media row are committed together once creation succeeds.
        m_Session.commit();
    }

    /**
     * Performs the operations to be carried out before an instance of a media
     * object is freed. Base implementation records properties of the object.
     *
     * @see S_LibraryObject#extendedPreFree(OperationState, S_LibraryObjectDefinition)
     * @throws IfsException When freeing base implementation for this object fails.
     */
    protected void
    extendedPreFree(OperationState opState,
                    S_LibraryObjectDefinition def)
        throws IfsException
    {
        super.extendedPreFree(opState, def);
        // Freeing a media requires the session to be in administration mode; otherwise this throws
        // before any names are recorded.
        m_Session.verifyAdministrationMode();
        String resolvedTableName = getResolvedTableName();
        String columnName = getColumnName();
        String subProcedureName = null;
        if (isContextMedia()) {
            subProcedureName = getContextSubProcedureName();
        }
        def.setSystemOption("FreeCoord1", resolvedTableName);
        def.setSystemOption("FreeCoord2", columnName);
        def.setSystemOption("FreeCoord3", subProcedureName);
    }

    /**
     * Performs the operations to be carried out after an instance of a media
     * object is freed.
     *
     * @see S_LibraryObject#extendedPostFree(OperationState, S_LibraryObjectDefinition)
     * @throws IfsException When freeing base implementation for this object
     * fails.
     */
    protected void
    extendedPostFree(OperationState opState, S_LibraryObjectDefinition def)
        throws IfsException
    {
        super.extendedPostFree(opState, def);

        Connection conn = null;
        try {
            conn = m_Session.acquireAuxiliaryConnection();
            performPostFreeDDL(conn, opState, def);
        } finally {
            if (conn != null) {
                m_Session.releaseAuxiliaryConnection(conn);
            }
        }

        // we're done. Commit this last operation
        m_Session.commit();
    }


    /**
     * Drops the media column and the subprocedure in the database.
     *
     * @param conn Used connection.
     * @param opState Used operation state.
     * @param def Used library object definition.
     * @throws IfsException When freeing an instance of media fails.
     */
    protected void
    performPostFreeDDL(Connection conn,
                       OperationState opState,
                       S_LibraryObjectDefinition def)
        throws IfsException
    {
        // The values come from extendedPreFree through the definition's system options; they must
        // be set there before this runs. The column is dropped before the procedure that reads it.
        // The table itself is kept, since other media can share it.
        String resolvedTableName = (String)def.getSystemOption("FreeCoord1");
        String columnName = (String)def.getSystemOption("FreeCoord2");
        String subProcedureName = (String)def.getSystemOption("FreeCoord3");
        dropMediaColumn(conn, resolvedTableName, columnName);
        dropSubProcedure(conn, subProcedureName);
    }


    /**
     * Drop media column in the database table.
     *
     * @param conn Used database connection.
     * @param resolvedTableName The table name used for this media.
     * @param columnName The column name used for this media.
     * @throws IfsException When freeing an instance of media fails.
     */
    protected void
    dropMediaColumn(Connection conn, String resolvedTableName, String columnName)
        throws IfsException
    {
        String stmtString = generateDropColumnStatement(resolvedTableName, columnName);
        // Execute SQL.
        executeSQL(conn, stmtString);

    }


    /**
     * Generates an appropriate SQL statement to drop a column in a media table.
     *
     * @param resolvedTableName The table name used for this media.
     * @param columnName The column name used for this media.
     * @return The SQL statement required.
     */
    protected String
    generateDropColumnStatement(String resolvedTableName, String columnName) {
        return new StringBuffer()
            .append("ALTER TABLE ").append(resolvedTableName)
            .append(" DROP COLUMN ").append(columnName)
            .toString();
    }


    /**
     * Drop subprocedure in the content store of the database.
     *
     * @param conn Database connection to be used.
     * @param subProcName The name of the procedure to be freed.
     * @throws IfsException When freeing an instance of media fails.
     */
    protected void
    dropSubProcedure(Connection conn, String subProcName)
        throws IfsException
    {
        // Null means the media had no Context subprocedure, so nothing is dropped.
        if (subProcName != null) {
            // construct SQL statement
            String sqlstr = "drop procedure " + subProcName;
            // Execute SQL.
            executeSQL(conn, sqlstr);
        }
    }

    /**
     * Makes sure the definition has the TABLENAME attribute set.
     */
    protected void
    resolveTableName(S_LibraryObjectDefinition def)
        throws IfsException
    {
        AttributeValue table_av=def.getAttribute("TABLENAME");
        // An explicitly set TABLENAME is kept as given, even when its value is null.
        if (table_av==null) {
            table_av = AttributeValue.newAttributeValue(MEDIA_TABLE);
            def.setAttribute("TABLENAME", table_av);
        }
    }

    /**
     * Returns the name of the database table.
     * @return The name of the table specified by media object.
     */
    protected String
    getTableName()
        throws IfsException
    {
        // Cached after the first read and kept in its stored case. Statement keys therefore use
        // the unresolved name, while SQL uses getResolvedTableName.
        if (m_TableName==null) {
            AttributeValue av = getAttributeByUpperCaseName("TABLENAME");
            m_TableName = av.getString(m_Session);
            // table name is not forced to upper case here.
        }
        return m_TableName;
    }

    protected String
    getContentSelectStmtKey(boolean lockit, String columnName)
        throws IfsException
    {
        // The key includes class, table and column so media with the same column name in different
        // tables or classes get separate cached statements. Example:
        // "<class>|CONTENTSTORE|CONTENT|CONTENTSELECT|true".
        return getClassName() + "|" + getTableName() + "|" +
            columnName + "|" + "CONTENTSELECT" + "|" + lockit;
    }

    /**
     * Returns the resolved table name (with the prefix) where this media
     * is stored.
     *
     * @return The resolved table name.
     */
    public String
    getResolvedTableName()
        throws IfsException
    {
        // The prefix is added first and the whole name is then upper-cased, matching how Oracle
        // stores unquoted names and how checkTableExists compares them.
        String resTableName = S_LibraryService.DBMS_MEDIANAME_PREFIX + getTableName();
        return resTableName.toUpperCase();
    }


    /**
     * Returns the alias used for the table declaration in Media related
     * queries.
     * @return The alias to be used in all queries for this media.
     */
    protected String
    getTableAlias()
        throws IfsException
    {
        return TABLE_ALIAS;
    }


    /**
     * Returns the name of the column used for the stored content.
     *
     * @return The name of the column used for the content inside the specified table.
     */
    protected String
    getColumnName()
        throws IfsException
    {
        // Cached after the first read and upper-cased. A null COLUMNNAME value is not handled
        // here.
        if (m_ColumnName==null) {
            AttributeValue av = getAttributeByUpperCaseName("COLUMNNAME");
            m_ColumnName = av.getString(m_Session);
            m_ColumnName = m_ColumnName.toUpperCase();
        }
        return m_ColumnName;

    }

    /**
     * Returns the name of the column used for the actual content, regardless
     * of whether content is indexed or not.
     *
     * @return The name of the column used for the content.
     */
    public String
    getContentColumnName()
        throws IfsException
    {
        return this.getColumnName();
    }

    /**
     * Returns the name of the column used for indexing by the text engine.
     * The implementation in <CODE>S_Media</CODE> returns the column that
     * is indexed by Context.
     *
     * @return The name of the column used for text indexing.
     */
    public String
    getIndexedColumnName()
        throws IfsException
    {
        return this.getColumnName();
    }


    /**
     * Returns the name of the subprocedure.
     *
     * @return The name of sub-procedure.
     */
    protected String
    getContextSubProcedureName()
        throws IfsException
    {
        // For example, a media named "MYMEDIA" gives procedure "MYMEDIA_P". The name is used
        // unquoted, so it must be a valid Oracle identifier.
        return getName() + SUBPROCEDURE_SUFFIX;
    }

    /**
     * Returns the size of the object content.
     *
     * @param contentId The content ID used for perticular media instance.
     * @return The size of the object content.
     * @throws IfsException When obtaining content property fails.
     */
    public abstract long
    getContentSize(Long contentId)
        throws IfsException;



    /**
     * Get the content into a stream and return the stream.
     * Obtains the object from media and converts it to a stream.
     *
     * @param id
     *      Identifier in the media to be retrieved.
     *
     * @return
     *      An input stream for the specified objects.
     *
     */
    protected final InputStream
    getContentStream(Long id)
        throws IfsException
    {
        Object obj = getObjectFromMedia(id);
        InputStream iss = getStreamFromObject(obj);
        return iss;
    }



    /**
     * Converts the object specified into an input stream.
     *
     * @param obj The object obtained through media.
     * @return The stream assigned to the specified object.
     */
    protected abstract InputStream
    getStreamFromObject(Object obj)
        throws IfsException;



    /**
     * Get the content into a Reader and return the Reader.
     *
     * @param id The id of the content to be retrieved.
     * @param javaEncoding Java encoding to be used for reading content.
     * @return An instance of <CODE>Reader</CODE> for the specified objects.
     * @throws IfsException When opening a reader fails.
     */
    protected final Reader
    getContentReader(Long id,  String javaEncoding)
        throws IfsException
    {
        Object obj = getObjectFromMedia(id);
        Reader reader = getReaderFromObject(obj, javaEncoding);
        return reader;
    }


    /**
     * Creates a Reader for the object specified, obtained previously via
     * direct media call. Default implementation obtains an input
     * stream and opens a proper inputstream reader on it.
     *
     * @param obj The obtained object.
     * @param javaEncoding Java encoding to be used for reading content.
     * @return The reader instance for the specified object.
     * @throws IfsException When opening a reader fails.
     */
    protected Reader
    getReaderFromObject(Object obj,  String javaEncoding)
        throws IfsException
    {
        Reader reader = null;
        InputStream iss = getStreamFromObject(obj);
        reader = convertInputStreamToReader(iss,  javaEncoding);
        return reader;
    }


    /**
     * Returns the object which represents a row of content from the data
     * base table. The row is locked, so that the object cannot be
     * updated by the other users of the system.
     *
     * @param id The content ID specified.
     * @return the content obtained from media store as an object
     * @throws IfsException When obtaining the object fails.
     */
    protected final Object
    getObjectFromMediaForUpdate(Long id)
        throws IfsException
    {
        return getObjectFromMedia(id, true, null);
    }


    /**
     * Returns the object which represents a row of content from the data
     * base table. The row is locked, so that the object cannot be
     * updated by the other users of the system.
     *
     * @param id The content ID specified.
     * @param columnName The column name from which content has to be fetched.
     * @return the content obtained from media store as an object
     * @throws IfsException When obtaining the object fails.
     */
    protected final Object
    getObjectFromMediaForUpdate(Long id, String columnName)
        throws IfsException
    {
        return getObjectFromMedia(id, columnName, true, null);
    }

    /**
     * Returns the object which represents the row of the content from
     * the database table. The row is locked, so that the object cannot
     * be updated by the other users of the system.
     *  @param id The content ID specified.
     *  @param lconn The LibraryConnection in a session.
     *  @return the content obtained from media store as an object
     * @throws IfsException When obtaining the object fails.
     */
    protected final Object
    getObjectFromMediaForUpdate(Long id, LibraryConnection lconn)
        throws IfsException
    {
        return getObjectFromMedia(id, true, lconn);
    }


    /**
     * Returns the object which represents a row of content from the
     * database table, without locking the row.
     *
     * @param id The content ID specified.
     * @return the content obtained from media store as an object
     */
    protected final Object
    getObjectFromMedia(Long id)
        throws IfsException
    {
        return getObjectFromMedia(id, false, null);
    }

    /**
     * Returns an object which represents a row of content from
     * the database table, without locking the row.
     *
     * @param id The content ID.
     * @param lconn The LibraryConnection in a session.
     * @return the content obtained from media store as an object
     */
    protected final Object
    getObjectFromMedia(Long id, LibraryConnection lconn)
        throws IfsException
    {
        return getObjectFromMedia(id, false, lconn);
    }

    /**
     * Returns the object which represents a row of content from
     * the database table.
     *  @param id The content ID specified.
     *  @param lockit <CODE>true</CODE> if a row should be locked;
     *  @param lconn The LibraryConnection in a session.
     *  @return the content obtained from media store as an object
     */
    protected final Object
    getObjectFromMedia(Long id,
                       boolean lockit, LibraryConnection lconn)
        throws IfsException
    {
    return getObjectFromMedia(id, getColumnName(), lockit, lconn);
    }


    /**
     * Returns the object which represents a row of content from
     * the database table.
     *
     * @param id The content ID specified.
     * @param columnName The column name from which content has to be fetched.
     * @param lockit <CODE>true</CODE> if a row should be locked;
     * @param lconn The LibraryConnection in a session.
     * @return the content obtained from media store as an object
     */
    protected final Object
    getObjectFromMedia(Long id, String columnName,
                       boolean lockit, LibraryConnection lconn)
        throws IfsException
    {
        // The statement comes from the connection's cache and is not closed here; only the result
        // set is. A missing row yields null rather than an exception, and a null id fails with
        // NullPointerException before any query.
        PreparedStatement  stmt = getContentSelectStatement(
            lockit, columnName, lconn);
        Object  obj = null;
        OracleResultSet rset = null;
        try {
            stmt.setLong(1, id.longValue());   // select content by ID.
            rset = (OracleResultSet)
                m_Session.executeQuery(stmt);
            if (rset.next ()) {
                obj = rset.getObject (1);
            }
        }
        catch (SQLException e) {
            //ORA-0054
            if (e.getErrorCode() == 54)
                throw new IfsException(32250,e,this);
            else
                throw new IfsException(
                                      32203,
                                      new Object[] {id},
                                      e,
                                      this);
        }
        finally {
            closeResultSet(rset);
        }
        return obj;
    }

    /**
     * Returns the prepared statement which selects the requested content
     * by id and, if asked, locks the row. The statement is cached in the
     * library connection.
     *
     * @param lockit <CODE>true</CODE> if a row should be locked;
     * <CODE>false</CODE> if a row should not be locked.
     * @param columnName The column name from which content has to be fetched.
     * @param lconn The LibraryConnection in a session.
     * @return A reference to the supporting object.
     */
    protected PreparedStatement
    getContentSelectStatement(boolean lockit, String columnName,
                              LibraryConnection lconn)
        throws IfsException
    {
        // Locking and non-locking variants differ only by "FOR UPDATE NOWAIT", so lockit is part
        // of the key. The statement is cached on the given connection, so a statement prepared on
        // one connection is never looked up on another.
        String stmtKey =
            getContentSelectStmtKey(lockit, columnName);
        if (lconn == null)
            lconn = m_Session.getLibraryConnection();
        PreparedStatement pstmt =
            lconn.findPreparedStatement(stmtKey);
        if (pstmt == null) {             // not cached yet
            Connection conn = lconn.getConnection();
            String stmtString = null;
            try {
                // For example: "select ODMM.CONTENT from <resolved table> ODMM where id = ? FOR
                // UPDATE NOWAIT". The lock lasts until the connection's transaction ends.
                stmtString =
                    new StringBuffer()
                    .append("select ")
                    .append(getTableAlias())
                    .append(".")
                    .append(columnName)
                    .append(" from ")
                    .append(getResolvedTableName())
                    .append(" ")
                    .append(getTableAlias())
                    .append(" where id = ?")
                    .toString();
                if (lockit) {
                    stmtString =
                        new StringBuffer()
                        .append(stmtString)
                        .append(" FOR UPDATE NOWAIT").toString();
                }
                pstmt = conn.prepareStatement(stmtString);
                lconn.addPreparedStatement(stmtKey, pstmt);
            }
            catch (SQLException e) {
                throw new IfsException(
                                      32204,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
        }
    return pstmt;
    }


    /**
     * Get the content of the object into a <CODE>RandomAccessContentInterface</CODE>
     * instance. Default implementation is not supported and always throws.
     *
     * @param id The content ID for specified content.
     * @param writeable <CODE>true</CODE> if instance should be writeable.
     * @param contentObj The content object that equates to
     * the RandomAccessContentInterface being created.
     * @param refObj The library object which is the reader/writer.
     * @return A newly created <CODE>RandomAccessContentInterface</CODE> instance.
     * @throws IfsException When creating <CODE>RandomAccessContentInterface</CODE> fails.
     */
    protected RandomAccessContentInterface
    getRandomAccessContent(Long id,
                           boolean writeable,
                           S_ContentObject contentObj, S_LibraryObject refObj)
        throws IfsException
    {
        throw new IfsException(
                              32234,
                              new Object[] {getName()},
                              this);
    }


    /**
     * Returns the preferred size of the transfer buffer.
     *
     * @return The desired transfere buffer size of media.
     */
    public abstract int
    getDesiredBufferSize()
        throws IfsException;


    /**
     * Sets the content of the object. Note :- this method is used for new
     * objects not updates.
     *
     * @throws IfsException When setting content fails.
     */
    protected void
    setContent(S_LibraryObjectDefinition def)
        throws IfsException
    {
        Long contentId = null;

        //create content for new object, if one doesn't exist yet
        S_ContentObject copyObject = (S_ContentObject)def.getSystemOption("ContentCopy");
        if (null != copyObject) {
            contentId = copyContent(copyObject);
        }
        else {
            // create instance of new contentstore
            ContentStreamSerializer css = (ContentStreamSerializer)
                def.getSystemOption("ContentStream");
            if (css != null) {
                if (css.isBinaryContent()) {
                    contentId = setContentStream(css.getContentStream());
                }
                else {
                    // resolveJavaEncoding may store CHARACTERSET in the definition, and
                    // postSetContent later reads that same attribute. A CHARACTERSET present with
                    // a null value returns null here, and getWriter then fails with 32213.
                    String javaEncoding = resolveJavaEncoding(def);
                    contentId = setContentReader(css.getContentReader(),
                                                 javaEncoding);
                }
            }
            else {
                // no content given; obtain empty content from the media
                contentId = newEmptyContent();
            }
        }

        // set the content field in the contentinfo object
        AttributeValue contentAttr = AttributeValue.newAttributeValue(contentId);
        def.setSystemSetAttribute("CONTENT", contentAttr);


        // set the content size
        long contentSize = this.getContentSize(contentId);
        AttributeValue contentSizeAttr = AttributeValue.newAttributeValue(contentSize);
        def.setSystemSetAttribute("CONTENTSIZE", contentSizeAttr);

        // extra actions
        postSetContent(contentId, def);
    }

    /**
     * Copies the content specified. In the default <CODE>S_Media</CODE>
     * implementation, content copy is obtained as stream and set as
     * stream to new content.
     *
     * @param contentObject The content object to be copied.
     * @return The id of stored copy.
     */
    protected Long
    copyContent(S_ContentObject contentObject)
        throws IfsException
    {
        // get input stream
        S_Media srcMedia = contentObject.getMediaObject();
        Long id = contentObject.getContentId();
        InputStream is = srcMedia.getContentStream(id);

        // store input stream
        return setContentStream(is);
    }

    /**
     * Always allocates a fresh id, so this is for new content only. Empty input still yields an id
     * with zero-length content.
     */
    protected final Long
    setContentStream(InputStream content)
        throws IfsException
    {
        Long id = getNewContentID();
        OutputStream outstream = getOutputStream(id);
        transferContent(content, outstream);
        return id;
    }


    /**
     * Sets content to new object, where content is given as a reader.
     * The implementation obtains new content ID, acquires a Writer
     * from media and transfers the content to it.
     *
     * @param content The content to be copied.
     * @param javaEncoding Assigned java encoding.
     * @return The id of stored copy.
     */
    protected final Long
    setContentReader(Reader content,  String javaEncoding)
        throws IfsException
    {
        Long id = getNewContentID();
        // A null encoding makes getWriter throw 32213 before anything is transferred.
        Writer writer = getWriter(id,  javaEncoding);
        transferContent(content,  writer);
        return id;
    }


    /**
     * Obtains an empty content.
     * Default implementation is not supported.
     *
     * @return The id of stored empty content.
     */
    protected Long
    newEmptyContent()
        throws IfsException
    {
        throw new IfsException(
                              32232,
                              new Object[] {getName()},
                              this);
    }

    /**
     * Returns an output stream.
     *
     * @param id The key which specifies the content in the data base.
     * @return The output stream where content has to be written.
     */
    protected  abstract OutputStream
    getOutputStream(Long id)
        throws IfsException;


    /**
     * Returns a writer.
     *
     * @param id The key which specifies the content in the data base
     * @param javaEncoding Java encoding to be used for writing content.
     * @return The writer where content has be written.
     * @throws IfsException When getting a writer from the media fails.
     */
    protected Writer
    getWriter(Long id, String javaEncoding)
        throws IfsException {
        Writer writer = null;
        // A null encoding raises 32213 here; convertOutputStreamToWriter itself does not check for
        // null.
        if (javaEncoding != null) {
            OutputStream oss = getOutputStream(id);
            writer = convertOutputStreamToWriter(oss,  javaEncoding);
        }
        else
            throw new IfsException(32213, this);
        return writer;
    }

    /**
     * Sets the transfer buffer size. Pooled byte buffers of the old
     * size are discarded.
     *
     * @param ssize The new size as an <CODE>Integer</CODE>.
     * @return The transfer buffer size in use.
     */
    public Serializable
    DYNSetTransferBufferSize(Serializable ssize)
    {
        Integer sizeValue = (Integer) ssize;
        int size = sizeValue.intValue();
        // Pooled buffers of the old size are removed when the size changes. m_CharBuffer keeps
        // whatever size it already has. A payload that is not an Integer fails with
        // ClassCastException.
        if (m_DesiredBufferSize != size) {
            synchronized (this) {
                m_DesiredBufferSize = size;
                m_ByteBufferPool.removeAllElements();
            }
        }
        return new Integer(m_DesiredBufferSize);
    }

    /**
     * Returns the character buffer, creating it on first use.
     *
     * @return The character buffer.
     */
    protected char[]
    getCharBuffer()
        throws IfsException
    {
        if (m_CharBuffer == null) {
            m_CharBuffer = new char[getDesiredBufferSize()];
        }
        return m_CharBuffer;
    }

    /**
     * Takes a byte buffer from the pool, or creates a new one if the
     * pool is empty.
     *
     * @return A byte buffer of the desired size.
     */
    protected byte[]
    aquireByteBuffer()
        throws IfsException
    {
        byte[] buffer = null;
        synchronized (this) {
            // The empty check and the pop happen under the same lock as the other pool changes in
            // this class.
            if (m_ByteBufferPool.empty()) {
                buffer = new byte[getDesiredBufferSize()];
            }
            else {
                try {
                    buffer = (byte[]) m_ByteBufferPool.pop();
                }
                catch (EmptyStackException e) {
                    throw new IfsException(32248, e);
                }
            }
        }
        return buffer;
    }

    /**
     * Returns a byte buffer to the pool, if it still has the desired
     * size and the pool is not full.
     *
     * @param buff The buffer to be released.
     */
    protected void
    releaseByteBuffer(byte[] buff)
        throws IfsException
    {
        synchronized (this) {
            // Only buffers of the current desired size are kept, and at most 15 of them. A buffer
            // acquired before a size change, or a null, is just dropped.
            if (buff != null && buff.length == getDesiredBufferSize()
                && m_ByteBufferPool.size() < 15) {
                m_ByteBufferPool.push(buff);
            }
        }
    }

    /**
     * Copies all characters from the reader to the writer and closes both.
     * The session operation time is refreshed periodically during the copy.
     */
    protected void
    transferContent(Reader reader, Writer writer)
        throws IfsException
    {
        // The char buffer is one array per media instance, created on first use. Unlike the byte
        // buffers it is neither pooled nor synchronized.
        getDesiredBufferSize();
        char[] buff = getCharBuffer();
        try {
            // The session's last operation time is refreshed at most once per m_PingPeriod. With
            // the default 30000 that is at most once every 30 seconds of copying, so a long
            // transfer still registers as activity.
            long nextPingTime = System.currentTimeMillis() + m_PingPeriod;
            int read;
            while ((read = reader.read(buff)) >= 0) {
                writer.write(buff, 0, read);
                long currTime = System.currentTimeMillis();
                if (currTime > nextPingTime) {
                    m_Session.setLastOperationTime();
                    nextPingTime = currTime + m_PingPeriod;
                }
            }
            reader.close();
            writer.close();
        }
        catch (IOException e) {
            try { reader.close(); } catch (IOException ce) {}
            try { writer.close(); } catch (IOException ce) {}
            throw new IfsException(32211, e, this);
        }
    }

    /**
     * Copies all bytes from the input stream to the output stream and
     * closes both. The session operation time is refreshed periodically
     * during the copy.
     */
    protected void
    transferContent(InputStream iss, OutputStream os)
        throws IfsException
    {
        byte[] buff = aquireByteBuffer();
        try {
            long nextPingTime = System.currentTimeMillis() + m_PingPeriod;
            int read;
            // read returns -1 only at end of stream, so a zero-length read just loops again. Both
            // streams are closed after a complete copy. The pooled buffer goes back in finally
            // even when the copy fails.
            while ((read = iss.read(buff)) >= 0) {
                os.write(buff, 0, read);
                long currTime = System.currentTimeMillis();
                if (currTime > nextPingTime) {
                    m_Session.setLastOperationTime();
                    nextPingTime = currTime + m_PingPeriod;
                }
            }
            iss.close();
            os.close();
        }
        catch (IOException e) {
            try { iss.close(); } catch (IOException ce) {}
            try { os.close(); } catch (IOException ce) {}
            throw new IfsException(32211, e, this);
        }
        finally {
            releaseByteBuffer(buff);
        }
    }

    /**
     * Wraps an input stream into a reader with the given encoding.
     */
    protected Reader
    convertInputStreamToReader(InputStream iss, String encoding)
        throws IfsException
    {
        Reader reader = null;
        // A null encoding raises 32245, and an unknown one raises 32220.
        if (encoding == null) {
            throw new IfsException(32245, this);
        }
        try {
            reader = new InputStreamReader(iss, encoding);
        }
        catch (UnsupportedEncodingException e) {
            throw new IfsException(32220, e, this);
        }
        return reader;
    }

    /**
     * Wraps an output stream into a writer with the given encoding.
     */
    protected Writer
    convertOutputStreamToWriter(OutputStream oss, String encoding)
        throws IfsException
    {
        Writer writer = null;
        try {
            // A null encoding makes the OutputStreamWriter constructor throw NullPointerException,
            // so callers must check first.
            writer = new OutputStreamWriter(oss, encoding);
        }
        catch (UnsupportedEncodingException e) {
            throw new IfsException(32221, e, this);
        }
        return writer;
    }

    /**
     * Returns the Java character encoding of this media.
     */
    protected String
    getJavaCharEncoding()
        throws IfsException
    {
        AttributeValue av = getAttribute("JAVACHARENCODING");
        return av.getString(m_Session);
    }

    /**
     * Returns whether this media has a Java character encoding set.
     */
    protected boolean
    javaCharEncodingSupported()
        throws IfsException
    {
        AttributeValue av = getAttribute("JAVACHARENCODING");
        return !av.isNullValue();
    }

    /**
     * Returns the new id. Default implementation calls
     * the method from session.
     *
     * @return The new generated ID.
     */
    protected Long
    getNewContentID()
        throws IfsException
    {
        return m_Session.getIdForNewObject(null);
    }

    /**
     * Returns the prepared statement (cached in the library connection)
     * used to insert content into the media.
     * First parameter in the statement is a content ID, the second one
     * is the content.
     *
     * @return a reference to the object that supports the interface
     *
     * @throws IfsException When preparing the statement fails.
     */
    protected PreparedStatement
    getInsertStatement()
        throws IfsException
    {
        // Key parts match those of the other cached media statements; only the suffix changes, so
        // each statement kind has its own slot per connection.
        String stmtname = getClassName() + "|" +
            getTableName() + "|" + getContentColumnName() + "|" +
            MEDIA_INSERT_STATEMENT_SUFFIX;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String  stmtString = getInsertStatementString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareStatement(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32227,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }

    /**
     * Constructs the SQL string for inserting content, using the
     * name of the table and the name of the content column.
     *
     * @return The statement string.
     * @throws IfsException When any error occurs.
     */
    protected String
    getInsertStatementString ()
        throws IfsException
    {
        // For example: "insert into <resolved table>(id, CONTENT) values (?, ?)". Binds are 1 =
        // content id and 2 = content.
        String stmtString =
            new StringBuffer()
            .append("insert into ")
            .append(getResolvedTableName())
            .append("(id, ")
            .append(getContentColumnName())
            .append(") values (?, ?)")
            .toString();
        return stmtString;
    }

    /**
     * Purges the orphaned content for this media. Default implementation
     * does nothing.
     */
    protected int
    purgeOrphanedContent()
        throws IfsException
    {
        return 0;
    }

    /**
     * deletes this media content identified by its id.
     *
     * @param contentId Provides the content ID to be destroyed.
     * @throws IfsException When destroying content fails.
     */
    protected void
    destroyContent(Long contentId)
        throws IfsException
    {
        long idVal = contentId.longValue();
        try {
            acquireContentTableLock(contentId);
            PreparedStatement pstmt = getDeleteStatement();
            pstmt.setLong(1, idVal);
            m_Session.execute(pstmt);
            // The router row is locked and deleted only for Context media, and only after the
            // content row delete has run.
            if (this.isContextMedia()) {
                acquireContextRouterLock(contentId);
                deleteFromContextRouter(contentId);
            }
        }
        catch (Exception e) {
            throw new IfsException(32233, e, this);
        }
    }

    /**
     * Returns the prepared statement for the deletion.
     *
     * @return The prepared statement to be cached.
     * @throws IfsException When creating the prepared statement fails.
     */
    protected PreparedStatement
    getDeleteStatement()
        throws IfsException
    {
        String stmtname = getClassName() + "|" + getTableName() + "|" +
            getColumnName() + "|" + MEDIA_DELETE_STATEMENT_SUFFIX;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String  stmtString = getDeleteStatementString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareStatement(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32231,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }


    /**
     * Returns the string for the deletion statement.
     * @return The string for deletion statement.
     */
    protected String
    getDeleteStatementString()
        throws IfsException
    {
        String deleteString =
            new StringBuffer()
            .append("DELETE FROM ")
            .append(getResolvedTableName())
            .append(" WHERE ID = ?")
            .toString();
        return deleteString;
    }

    /**
     * Attempts obtain lock on content table in preperation for removal.
     * @param contentId The database content ID to be locked.
     * @throws IfsException When locking content fails.
     */
    protected void
    acquireContentTableLock(Long contentId)
        throws IfsException
    {
        try {
            String tablename = getResolvedTableName();
            String columnname = "id";
            LibraryQueryStatement.obtainRowLockByIdWithNowait(
                m_Session, tablename, columnname, contentId);
        }
        catch (IfsException e) {
            throw new IfsException(32258,
                                   e,
                                   this);
        }
    }


    /**
     * Attempts obtain lock on context router table in preperation for removal.
     *
     * @param contentId The database content ID to be locked.
     * @throws IfsException When locking content fails.
     */

    protected void
    acquireContextRouterLock(Long contentId)
        throws IfsException
    {
        try {
             String tablename = CTX_ROUTING_TABLE;
             String columnname = "id";
             LibraryQueryStatement.obtainRowLockByIdWithNowait(
                 m_Session, tablename, columnname, contentId);
        }
        catch (IfsException e) {
            throw new IfsException(32259,
                                   e,
                                   this);
        }
    }

    /**
     * Resolves Java encoding definition for a media object.
     * @param def The media object definition to be used.
     * @return The resolved Java encoding.
     */
    protected String
    resolveJavaEncoding(S_LibraryObjectDefinition def)
        throws IfsException
    {
        String  javaCharSet = null;
        // An absent CHARACTERSET falls back to the media's encoding, then to the session
        // localizer. The result is written back so later steps read the same value. A present but
        // null attribute is returned as null and is not replaced.
        AttributeValue av = def.getAttribute("CHARACTERSET");
        if (av == null) {
            javaCharSet = getJavaCharEncoding();
            if (javaCharSet == null) {
                Localizer l = m_Session.getLocalizer ();
                javaCharSet = l.getCharEncoding();
            }
            def.setAttribute("CHARACTERSET",
                             AttributeValue.newAttributeValue(javaCharSet));
        }
        else {
            javaCharSet = (av.isNullValue())? null
                : av.getString(m_Session);
        }
        return javaCharSet;
    }


    /**
     * Returns whether Context (or any other engine) is enabled for a user.
     *
     * @param conn The database connection to be used.
     * @return <CODE>true</CODE> if Context is enabled for a user;
     * <CODE>false</CODE> if Context is not enabled for
     * a user, or if <CODE>conn</CODE> is <CODE>null</CODE>.
     * @throws IfsException Error occured while checking Context.
     */
    public static final boolean
    getContextEnabledState(Connection conn)
        throws IfsException
    {
        boolean isContextEnabled = false;

        // Make sure conn not null
        if (conn == null)
            return false;

        try {
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = conn.createStatement();
                // The count covers only indexes owned by the connecting user, so one such index is
                // enough to return true. A null connection returns false without querying. Any
                // failure becomes 21027.
                rset = stmt.executeQuery(
                    "select count(*) from ctx_user_indexes ");
                rset.next();
                int count = rset.getInt(1);
                if (count > 0)
                    isContextEnabled = true;
            }
            finally {
                closeResultSet(rset);
                closeStatement(stmt);
            }
        }
        catch (Exception e) {
            throw new IfsException(21027,
                                   new Object[] {"S_Media.getContextEnabledState"},
                                   e);
        }

        return isContextEnabled;
    }


    /**
     * Resolves Oracle character set definition for a media object.
     * @param def The media object definition to be used.
     * @return The resolved Oracle character set.
     */
    protected String
    getOracleCharacterSet(S_LibraryObjectDefinition def)
    throws IfsException {
        String javaCharSet = def.getStringAttribute("CHARACTERSET");
        return getOracleCharacterSet(javaCharSet);
    }


    /**
     * Resolves Oracle character set defintion for the Java encoding specified.
     * @param javaCharSet The Java encoding to be used.
     * @return The resolved Oracle character set.
     */
    protected String
    getOracleCharacterSet(String javaCharSet)
        throws IfsException
    {
        // Obtain NLS character set from the JAVA character set
        NLSLocale nlsLocale = (javaCharSet == null)? null : getNLSLocale();
        String oraCharSet = (nlsLocale == null)? null
            : nlsLocale.getNLSCharset(javaCharSet);
        return oraCharSet;
    }


    /**
     * Resolves Oracle language definition for a media object.
     * @param def The media object definition to be used.
     * @param oraCharSet The Oracle character set to be used.
     * @return The resolved Oracle language.
     */
    protected String
    getOracleLanguage(S_LibraryObjectDefinition def, String oraCharSet)
        throws IfsException {
        String language = null;
        AttributeValue av = def.getAttribute("LANGUAGE");
        // An absent LANGUAGE is guessed from the Oracle character set, then taken from the
        // localizer, and written back. For example, "JA16SJIS" gives "JAPANESE", while a character
        // set not in the map falls through to the localizer.
        if (av == null) {
            language = guessLanguageFromCharset(oraCharSet);
            if (language == null) {
                Localizer loc = m_Session.getLocalizer ();
                language = loc.getLanguage ();
            }
            AttributeValue langauageAV = AttributeValue.newAttributeValue(language);
            def.setAttribute("LANGUAGE", langauageAV);
        }
        else {
            language = (av.isNullValue())? null
                : av.getString(m_Session);
        }
        return language;
    }


    /**
     * Obtains the string value stored in the property bundle.
     */
    private String
    getStringValueFromPropertyBundle(String key,  String propertyBundleName)
        throws IfsException
    {
        String  value = null;
        if (key != null) {
            Collection coll = m_Session.getValueDefaultCollection();
            S_ValueDefault vd =
                (S_ValueDefault)coll.getItems(propertyBundleName);
            AttributeValue avPbundle = vd.getPropertyValue();
            S_PropertyBundle pb = (S_PropertyBundle)
                (avPbundle.getPublicObject(m_Session));
            AttributeValue av = pb.getPropertyValue(key);
            if ((av != null) && (!av.isNullValue())) {
                value = av.getString(m_Session);
            }
        }
        return value;
    }


    /**
     * Guess oracle language based on character set specified.
     * @return oracle language corresponding to the character set,
     *             null if no corresponding pair defined in the charsetToLanguage map.
     */
    public static String
    guessLanguageFromCharset(String charset)
    {
        // Keys in charsetToLanguage are upper case and the lookup upper-cases its input, so
        // "ja16euc" also gives "JAPANESE". A null or unmapped character set returns null.
        String  language = (charset == null)? null
            : (String) charsetToLanguage.get(charset.toUpperCase());
        return language;
    }


    /**
     * Determines if the content format is text or not.
     * @param def The media objects definition from which format
     * is to be checked.
     * @return <CODE>true</CODE>,   if <CODE>def</CODE> has a format
     * attribute whose format is not binary;
     * <CODE>false</CODE>,  otherwise.
     * @exception IfsException The error occured during retrieval
     * of the format object.
     */
    protected boolean
    isText(S_LibraryObjectDefinition def)
        throws IfsException {
        boolean  istext = false;
        AttributeValue fav = def.getAttribute("FORMAT");
        // A definition without FORMAT counts as binary, so no Oracle character set is resolved for
        // it.
        S_Format format = (fav == null)? null : (S_Format)
            fav.getSystemObject(m_Session);
        if (format != null) {
            istext = (!format.isBinaryFormat());
        }
        return istext;
    }


    /**
     * Returns NLSLocale instance.
     * @return Instance of the NLSLocale.
     */
    protected NLSLocale
    getNLSLocale()
    {
        if (m_NLSLocale == null) {
            m_NLSLocale = NLSLocale.getInstance();
        }
        return m_NLSLocale;
    }


    /**
     * Context (or other engine) preprocessing after setting media content.
     *
     * @param contentId The Id of the new content.
     * @param def The associated media object definition.
     */
    protected void
    postSetContent(Long contentId,
                   S_LibraryObjectDefinition def)
        throws IfsException
    {
        // Context stuff
        boolean  istext = isText(def);
        // This resolution runs for every media. It still writes LANGUAGE into the definition even
        // when insertIntoContextRouter does nothing for non-Context media. Binary content has no
        // character set, so its language falls back to the localizer.
        String oraCharSet = istext? getOracleCharacterSet(def) : null;
        String oraLanguage = getOracleLanguage(def, oraCharSet);
        insertIntoContextRouter(contentId, oraCharSet, oraLanguage, istext);
    }


    /**
     * Context internal helper function to automate insertion into
     * context routing table.
     *
     * @param id
     *      The id of the row into which data is inserted.
     * @param oraCharSet
     *      Character set used for data.
     * @param oraLanguage
     *      Language used for data.
     * @param istext
     *      Whether the data is text or binary.
     *
     * @exception IfsException
     *      An exception occurred during the insertion into a context
     *      router table.
     *
     */
    protected void
    insertIntoContextRouter(Long id, String oraCharSet,
                            String oraLanguage, boolean istext)
        throws IfsException {
        if (isContextMedia()) {
            long idVal = id.longValue();
            Transaction transaction = m_Session.beginTransaction ();
            try {
                // Bind order must match the column list in getContextRouterInsertStatementString:
                // id, procedure, charset, language, format. The format is stored as "TEXT" or
                // "BINARY".
                PreparedStatement pstmt = getContextRouterInsertStatement();
                pstmt.setLong(1, idVal);
                pstmt.setString(2, getContextSubProcedureName());
                pstmt.setString(3, oraCharSet);
                pstmt.setString(4, oraLanguage);
                pstmt.setString(5, istext ? "TEXT" : "BINARY");
                m_Session.execute(pstmt);
                m_Session.completeTransaction (transaction);
            }
            catch (SQLException e) {
                IfsException dme =
                    new IfsException(
                        32251,
                        new Object[] {CTX_ROUTING_TABLE},
                        e,
                        this);
                // The failed transaction is aborted with the same exception that is then thrown,
                // so callers see one error for both.
                m_Session.abortTransaction (transaction, dme);
                throw dme;
            }
        }
    }


    /**
     * Shareable Context routing table-insert statement.
     *
     * @return the generated insert statement;
     * @exception IfsException An error occured.
     */
    protected PreparedStatement
    getContextRouterInsertStatement()
        throws IfsException {
        String stmtname = getClassName() + "|" + getTableName() + "|" +
            getColumnName() + "|" + MEDIA_CONTEXT_ROUTER_INSERT_SUFFIX;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String  stmtString = getContextRouterInsertStatementString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareStatement(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32227,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }


    /**
     * Generates a string to be used for inserts into a context table.
     * @return insert statement for the Context router
     */
    protected String
    getContextRouterInsertStatementString()
        throws IfsException
    {
        String stmtString = "insert into " +
            CTX_ROUTING_TABLE + "(id, " + CTX_PROCEDURE_NAME_COLUMN + ", " +
            CTX_CHARSET_COLUMN + ", " + CTX_LANGUAGE_COLUMN + ", " +
            CTX_FORMAT_COLUMN + ") " + "values (?, ?, ?, ?, ?)";
        return stmtString;
    }

    /**
     * Triggers reindexing of the specified content by updating its
     * row in the context routing table without changing any value.
     *
     * @param contentId The Id of the content.
     * @param lconn The LibraryConnection.
     * @throws IfsException critical errors occur
     */
    protected void
    triggerContextReindex(Long contentId, LibraryConnection lconn)
        throws IfsException {
        if (lconn == null)
            lconn = m_Session.getLibraryConnection();
        PreparedStatement pstmt = getContextRouterUpdateStatement(lconn);
        try {
            // The update writes contentprocedure back to itself, so row values never change. An id
            // with no router row updates nothing and raises no error. There is no isContextMedia
            // check here.
            pstmt.setLong(1, contentId.longValue());
            pstmt.executeUpdate();
        }
        catch (SQLException e) {
            throw new IfsException(
                                  32253,
                                  new Object[] {m_Id},
                                  e);
        }
    }


    private final PreparedStatement
    getContextRouterUpdateStatement(LibraryConnection lconn)
        throws IfsException
    {
        // The key is only the suffix, shared by every media on the connection. That works because
        // this SQL contains nothing media-specific.
        String stmtname = MEDIA_CONTEXT_ROUTER_UPDATE_SUFFIX;
        PreparedStatement  stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String stmtString;
            stmtString =  "update " +
                CTX_ROUTING_TABLE
                + " set contentprocedure = contentprocedure where id = ?";
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareCall(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32255,
                                      new Object[] {stmtString},
                                      e);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }


    /**
     * Context internal helper function to automate deletion from
     * context routing table after content store delete.
     *
     * @param id The id of the row to be deleted.
     *
     * @exception IfsException An exception occurred during the deletion.
     */
    protected void
    deleteFromContextRouter(Long id)
        throws IfsException {
        if (isContextMedia()) {
            long idVal = id.longValue();
            Transaction transaction = m_Session.beginTransaction ();
            try {

                PreparedStatement pstmt = getContextRouterDeleteStatement();
                pstmt.setLong(1, idVal);
                m_Session.execute(pstmt);
                m_Session.completeTransaction (transaction);
            }
            catch (SQLException e) {
                IfsException dme =
                    new IfsException(32252,
                                     new Object[] {CTX_ROUTING_TABLE},
                                     e,
                                     this);
                m_Session.abortTransaction (transaction, dme);
                throw dme;
            }
        }
    }


    /**
     * Shareable Context routing table-delete statement.
     * @return the generated delete statement;
     * @exception IfsException An error occured.
     */
    protected PreparedStatement
    getContextRouterDeleteStatement()
        throws IfsException {
        String stmtname = getClassName() + "|" + getTableName() + "|" +
            getColumnName() + "|" + MEDIA_CONTEXT_ROUTER_DELETE_SUFFIX;
        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {
            String  stmtString = getContextRouterDeleteStatementString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareStatement(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32227,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }


    /**
     * Generates a delete statement for the Context router table.
     *
     * @return delete statement for the Context router table.
     */
    protected String
    getContextRouterDeleteStatementString()
        throws IfsException
    {
        String stmtString =
            "delete from " + CTX_ROUTING_TABLE + " where id = ?";
        return stmtString;
    }


    /**
     * Returns the name of the Context index.
     *
     * @return the name of the Context media index.
     */
    protected String
    getIndexName()
        throws IfsException
    {
        // Non-Context media report 22512, naming this method.
        if (!isContextMedia())
            throw new IfsException(22512,
                                   new Object[]{ "getIndexName"});
        // Every Context media returns the same index name.
        return CTX_INDEX_NAME;
    }


    /**
     * Performs the <CODE>CTX_DOC.THEMES</CODE> PL/SQL call, which populates
     * <CODE>THEMES_TABLE</CODE> for the content identified in the call.
     *
     * @param co The <CODE>S_ContentObject</CODE> for the object.
     * @param fullThemes Not used by this implementation.
     * @throws IfsException Error occured while generating themes.
     */
    protected void
    genThemes(S_ContentObject co, boolean fullThemes)
        throws IfsException {
        if (!isContextMedia())
            throw new IfsException(
                                  22515,
                                  this);

        // Make a string for the-theme-generating procedure call.
        S_LibrarySession sess = co.m_Session;
        LibraryConnection lconn = sess.getLibraryConnection();
        Connection conn = lconn.getConnection();
        Long contentId = co.getContentId();
        Long coId = co.getId();
        String idxName = getIndexName();
        OracleCallableStatement cstmt = null;
        String stmtString = new StringBuffer()
            .append("begin CTX_DOC.themes(index_name  => '")
            .append(idxName)
            .append("', ").append("textkey\t => '")
            .append(contentId.toString())
            .append("', ").append("restab\t\t => '")
            .append(THEMES_TABLE)
            .append("', ").append("query_id\t => ? ")
            .append(");")
            .append("end;")
            .toString();
        Transaction transaction = m_Session.beginTransaction ();
        try {

            // Create the callable statement object and execute the procedure.
            cstmt =
                (OracleCallableStatement) conn.prepareCall(stmtString);
            ((OraclePreparedStatement)cstmt).setLong(1, coId.longValue());
            m_Session.execute(cstmt);

            // Regenerate timestamp.
            timestampContextTableEntry(coId.longValue(), THEMES_TABLE);
            m_Session.completeTransaction(transaction);
        } catch (SQLException e) {
            // On SQL failure the transaction is aborted, which covers both the CTX_DOC call and
            // the timestamp update. The callable statement is built per call and closed in
            // finally, never cached.
            m_Session.abortTransaction (transaction);
            throw new IfsException(
                                   22502,
                                   new Object[] {co.getId()},
                                   e);
        }
        finally {
            closeStatement(cstmt);
        }
    }

    /**
     * Selects and returns the themes and weights associated with the
     * content specified.
     *
     * @param co The content object.
     * @return The themes, or <CODE>null</CODE> if there are none.
     * @throws IfsException If fetching the themes fails.
     * @see #genThemes(S_ContentObject, boolean)
     */
    protected ContextTheme[]
    getThemes(S_ContentObject co)
        throws IfsException {
        if (!isContextMedia()) {
            throw new IfsException(22515,
                                   this);
        }

        // Make a string of columns to select and prepare the query.
        String column = THEMES_COLUMN + ", " + WEIGHTS_COLUMN;
        String option = " order by "  + WEIGHTS_COLUMN + " desc, " +
                THEMES_COLUMN + " asc";
        PreparedStatement pstmt = getContentSelectStatement(
            THEMES_TABLE, column, option);
        Long coId = co.getId();

        // Allocate and initialise the return objects.
        Vector vThemes = new Vector(MAX_THEMES);
        Vector vWeights = new Vector(MAX_THEMES);

        String theme = null;
        String[] themes = null;
        Integer weight = null;
        Integer[] weights = null;
        ContextTheme[] contextThemes = null;
        ResultSet rset = null;
        try {

            // Execute the query and extract themes and weights.
            pstmt.setLong(1, coId.longValue());
            rset = m_Session.executeQuery(pstmt);
            while (rset.next ()) {
                theme = rset.getString(1);
                vThemes.addElement(theme);
                weight = new Integer(rset.getInt(2));
                vWeights.addElement(weight);
            }

            // The vectors are never null here, so size is simply the row count. No rows leaves
            // contextThemes null rather than an empty array.
            int size = (vThemes != null) && (vWeights != null)?
                vThemes.size() : 0;
            if (size > 0) {
                contextThemes = new ContextTheme[size];
                themes = new String[size];
                vThemes.copyInto(themes);
                weights = new Integer[size];
                vWeights.copyInto(weights);
                for (int i=0; i<size; i++) {
                    contextThemes[i] = new ContextTheme(themes[i],
                                                        weights[i]);
                }
            }
        }
        catch (SQLException e) {
            throw new IfsException(
                                  22504,
                                  new Object[] {co.getId()},
                                  e);
        }
        finally {
            closeResultSet(rset);
        }
        return contextThemes;
    }


    /**
     * Performs the <CODE>CTX_DOC.GIST</CODE> PL/SQL call, which populates
     * <CODE>SUMMARIES_TABLE</CODE> for the content identified in the call.
     *
     * @param co The associated <CODE>S_ContentObject</CODE>.
     * @param pointOfView The key phrase for summary resolution.
     * @param sizeAsPercent The size of gist in percent.
     * @param sizeAsNumParagraphs The size of gist in number of paragraphs.
     * @param summaryLevel The level of summary resolution (paragraph or sentence).
     * @throws IfsException Error occured while generating summaries.
     */
    protected void
    genSummary(S_ContentObject  co,
               String           pointOfView,
               long             sizeAsPercent,
               long             sizeAsNumParagraphs,
               String           summaryLevel)
         throws IfsException {
        if (!isContextMedia())
            throw new IfsException(
                22515, this);

        // Make a string of the summary generation PL/SQL procedure call.
        S_LibrarySession sess = co.m_Session;
        LibraryConnection lconn = sess.getLibraryConnection();
        Connection conn = lconn.getConnection();
        Long contentId = co.getContentId();
        Long coId = co.getId();
        String idxName = getIndexName();
        // A zero size means "leave the parameter out of the call", so a size of 0 can't be passed
        // through explicitly.
        boolean isMaxPercent = (sizeAsPercent != 0);
        boolean isNumParagraphs = (sizeAsNumParagraphs != 0);
        boolean isGistLevel = (summaryLevel != null);
        // The level match ignores case. Any value other than PARAGRAPH or SENTENCE drops the
        // glevel argument rather than raising an error.
        if (isGistLevel) {
            if (summaryLevel.toUpperCase().
                compareTo("PARAGRAPH") == 0) {
                summaryLevel = SUMMARY_LEVEL_PARAGRAPH;
            }
            else if (summaryLevel.toUpperCase()
                     .compareTo("SENTENCE") == 0) {
                summaryLevel = SUMMARY_LEVEL_SENTENCE;
            }
            else {
                isGistLevel = false;
            }
        }

        OracleCallableStatement cstmt = null;
        // Bind positions follow the order in which placeholders are appended: 1 query_id, 2 pov,
        // then numParagraphs if non-zero, then maxPercent if non-zero. glevel is inlined as a
        // literal, so it takes no bind slot. For example, a percent of 10, paragraphs 0 and level
        // "sentence" give "..., pov => ?, glevel => 'S', maxPercent => ? );end;" bound as (coId,
        // pov, 10).
        String stmtString = new StringBuffer()
            .append("begin CTX_DOC.gist(index_name  => '")
            .append(idxName)
            .append("', ").append("textkey\t => '")
            .append(contentId.toString())
            .append("', ").append("restab\t\t => '")
            .append(SUMMARIES_TABLE)
            .append("', ").append("query_id\t => ?, ")
            .append("pov\t\t => ?")
            .toString();

        //add glevel to the stmtString
        if (isGistLevel) {
            stmtString = stmtString +
                ", glevel => '" + summaryLevel + "'";
        }
        //add numParagraphs param if needed
        if (isNumParagraphs) {
            stmtString = stmtString +
                ", numParagraphs => ? ";
        }
        //add maxPercent param if needed
        if (isMaxPercent) {
            stmtString = stmtString +
                ", maxPercent => ? ";
        }
        stmtString = stmtString + ");end;";

        Transaction transaction = m_Session.beginTransaction ();
        try {
            // Create the callable statement object and execute the procedure.
            int     inParameter = 1;
            cstmt =
                (OracleCallableStatement) conn.prepareCall(stmtString);
            ((OraclePreparedStatement)cstmt).
                setLong(inParameter++, coId.longValue());
            ((OraclePreparedStatement)cstmt).
                setString(inParameter++, String.valueOf(pointOfView));
            if (isNumParagraphs) {
                ((OraclePreparedStatement)cstmt).
                    setLong(inParameter++, sizeAsNumParagraphs);
            }
            if (isMaxPercent) {
                ((OraclePreparedStatement)cstmt).
                    setLong(inParameter++, sizeAsPercent);
            }
            m_Session.execute(cstmt);

            // Regenerate timestamp.
            timestampContextTableEntry(coId.longValue(), SUMMARIES_TABLE);
            m_Session.completeTransaction(transaction);
        } catch (SQLException e) {
            m_Session.abortTransaction (transaction);
            throw new IfsException(
                                   22503,
                                   new Object[] {co.getId()},
                                   e);
        }
        finally {
            closeStatement(cstmt);
        }
    }

    /**
     * Selects and returns the summary of the specified content
     * for the point of view given.
     *
     * @param co The <CODE>S_ContentObject</CODE> of the document.
     * @param pointOfView The key phrase for summary resolution.
     * @return The summary.
     * @throws IfsException Error occured while getting summaries.
     * @see #genSummary(S_ContentObject, String, long, long, String)
     */
    protected Reader
    getSummary(S_ContentObject co, String  pointOfView)
        throws IfsException {
        if (!isContextMedia())
            throw new IfsException(
                22515, this);

        // Make a string of columns to select and prepare the query.
        String option = new StringBuffer()
            .append(" AND ")
            .append(POINTOFVIEW_COLUMN)
            .append(" = ?")
            .toString();
        PreparedStatement pstmt = getContentSelectStatement(
            SUMMARIES_TABLE, SUMMARIES_COLUMN, option);
        Long coId = co.getId();
        Reader reader = null;
        OracleResultSet rset = null;
        try {

            // Execute the query and obtain summaries.
            pstmt.setLong(1, coId.longValue());
            pstmt.setString(2, String.valueOf(pointOfView));
            rset = (OracleResultSet)m_Session.executeQuery(pstmt);
             rset.next();
            CLOB summary = rset.getCLOB(1);
            reader = summary.getCharacterStream();
        } catch (SQLException e) {
            throw new IfsException(
                                   22505,
                                   new Object[] {co.getId()},
                                   e);
        }
        finally {
            closeResultSet(rset);
        }

        return reader;
    }

    /**
     * Internal function to perform the <CODE>CTX_DOC.FILTER</CODE> PL/SQL
     * call.
     *
     * @param co The <CODE>S_ContentObject</CODE> from which the content
     * is to be filtered.
     * @param plaintext If <CODE>true</CODE>, filter to plain text
     * (in the <CODE>DOCUMENT</CODE> column of the
     * <CODE>FILTER_TABLE</CODE>).
     * @throws IfsException Error occured while filtering.
     */
    protected void
    filter(S_ContentObject co, boolean plaintext)
        throws IfsException {
        if (!isContextMedia()) {
            throw new IfsException(
                22512,
                new Object[]{ "filter"});
        }

        // Make a string for the filtering procedure call.
        S_LibrarySession sess = co.m_Session;
        LibraryConnection lconn = sess.getLibraryConnection();
        Connection conn = lconn.getConnection();
        Long contentId = co.getContentId();
        Long coId = co.getId();
        String idxName = getIndexName();
        OracleCallableStatement cstmt = null;
        String stmtString =
            new StringBuffer()
            .append("begin CTX_DOC.filter(index_name  => '")
            .append(idxName).append("', ")
            .append("textkey\t => '")
            .append(contentId.toString())
            .append("', ").append("restab\t\t => '")
            .append(FILTER_TABLE)
            .append("', ").append("query_id    => ? , ")
            .append("plaintext   => ")
            .append(plaintext ? "true" : "false")
            .append(");")
            .append("end;")
            .toString();
        Transaction transaction = m_Session.beginTransaction ();
        try {

            // Create the callable statement object and execute the procedure.
            cstmt = (OracleCallableStatement) conn.prepareCall(stmtString);
            ((OraclePreparedStatement)cstmt).setLong(1, coId.longValue());
            m_Session.execute(cstmt);

            // Regenerate timestamp.
            timestampContextTableEntry(coId.longValue(), FILTER_TABLE);
            m_Session.completeTransaction(transaction);
        } catch (SQLException e) {
            m_Session.abortTransaction (transaction);
            throw new IfsException(
                                   22510,
                                   new Object[] {coId},
                                   e);
        }
        finally {
            closeStatement(cstmt);
        }
    }


    /**
     * Selects and returns a filtered document of the specified
     * content .
     *
     * @param co The <CODE>S_ContentObject</CODE> of the document.
     * @return The filtered content.
     * @throws IfsException Error occured while getting filtered content.
     * @see #filter(S_ContentObject, boolean)
     */
    protected Reader
    getFilteredContent(S_ContentObject co)
        throws IfsException {
        if (!isContextMedia()) {
            throw new IfsException(
                22512,
                new Object[]{ "getFilteredContent"});
        }

        // The null check comes after the Context check, so a non-Context media reports 22512 even
        // for a null argument.
        if (co == null) {
            throw new IfsException(19001,
                                   new Object[] {"{IFS-19001-0-43}"},
                                   this);
        }

        // Make a string of columns to select and prepare the query.
        PreparedStatement pstmt = getContentSelectStatement(
            FILTER_TABLE, DOCUMENT_COLUMN, " ");
        Long coId = co.getId();
        Reader reader = null;
        OracleResultSet rset = null;
        try {

            // Execute the query and obtain the filtered document.
            pstmt.setLong(1, coId.longValue());
            rset = (OracleResultSet)m_Session.executeQuery(pstmt);
             rset.next();
            CLOB filteredContent = rset.getCLOB(1);
            reader = filteredContent.getCharacterStream();
        } catch (SQLException e) {
            throw new IfsException(
                                   22511,
                                   new Object[] {coId},
                                   e);
        }
        finally {
            closeResultSet(rset);
        }

        return reader;
    }

    /**
     * Updates the <CODE>gendate</CODE> column for the context table
     * specified.
     *
     * @param queryid The ID used inside the context table.
     * @param tablename The name of the content table which has to be
     * used for update.
     *
     * @exception IfsException  An error occured.
     */
    protected void
    timestampContextTableEntry(long queryid,  String tablename)
        throws IfsException {
        try {
            PreparedStatement pstmt = getTimestampUpdateStatement(tablename);
            pstmt.setLong(1, queryid);
            pstmt.executeUpdate();
        }
        catch (SQLException e) {
            throw new IfsException(
                                  22517,
                                  new Object[] {tablename},
                                  e);
        }
    }


    /**
     * Returns the prepared statement used for
     * updating the <CODE>gendate</CODE> column for the specified table.
     *
     * @param tablename The name of the table which has to be passed into
     * update statement.
     * @return statement the updatable prepared statement.
     * @exception IfsException an error occured
     */
    protected PreparedStatement
    getTimestampUpdateStatement(String tablename)
        throws IfsException {
        // The target table is part of the key because one media stamps three different Context
        // result tables.
        String stmtname =
            new StringBuffer()
            .append(getClassName())
            .append("|").append(getTableName())
            .append("|").append(getColumnName())
            .append("|").append(tablename)
            .append("|").append(CTX_TIMESTAMP_STATEMENT_SUFFIX)
            .toString();
        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
        if (stmt == null) {

            // Stamps every row of the query id with the current database time.
            // deleteOldFilteredContent later compares that time against the allowed age.
            String stmtString = new StringBuffer()
                .append(" UPDATE ")
                .append(tablename)
                .append(" SET gendate = SYSDATE ")
                .append(" WHERE query_id = ?")
                .toString();
            try {
                Connection conn = lconn.getConnection();
                stmt = conn.prepareStatement(stmtString);
            }
            catch (Exception e) {
                throw new IfsException(
                                      32227,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtname, stmt);
        }
        return stmt;
    }


    /**
     * Synchronizes the Context index of this media.
     *
     * @param payload Not used.
     * @return The return value is always <CODE>null</CODE>.
     */
    public Serializable
    DYNSyncIndex(Serializable payload)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
              TraceLogger.LEVEL_PROTECTED,
              "S_Media.DYNSyncIndex");

        syncIndex();

        // The payload is ignored and the result is always null.
        return null;
    }

    /**
     * Rebuilds the view of all content references and deletes content
     * rows of LOB media tables that are no longer referenced.
     */
    public static void
    doObjectReferenceCleanUp(S_LibrarySession session)
        throws IfsException
    {
        Statement stmt = null;
        Statement stmt1 = null;
        ResultSet rset = null;

        try {
            LibraryConnection lconn = session.getLibraryConnection();
            Connection conn = lconn.getConnection();

            // Each row gives an attribute column name and the upper-cased class table suffix.
            // Together they are the sources that the reference view unions together.
            String sqlstmt1 = "Select   a.DATABASEOBJECTNAME,  "
                + "upper(c.DATABASEOBJECTNAME)  "
                + "from ODM_CLASSOBJECT c, ODM_ATTRIBUTE a  "
                + "where c.ID = a.CLASS and a.DATATYPE =12";

            stmt = conn.createStatement();

            rset = session.executeQuery(stmt, sqlstmt1);

            // Each attribute row adds " union select <attribute column> from ODM_<CLASS>" in front
            // of what was built so far, so the pieces come out in reverse row order. For example,
            // rows (A1, FOO) then (A2, BAR) give " union select A2 from ODM_BAR union select A1
            // from ODM_FOO". With no rows the string stays empty and the view selects only
            // ODM_CONTENTOBJECT.CONTENT.
            String sql = "";
            while (rset.next()) {
                sql = new StringBuffer().append(" union select ").
                    append(rset.getString(1) )
                    .append(" from ODM_").append(rset.getString(2))
                    .append(sql).toString();
            }

            closeResultSet(rset);
            closeStatement(stmt);
            stmt = null;
            rset = null;

            String viewStr =
                "Create or replace view  ODMZ_CONTENTREFS as  "
                + "select CONTENT contentid from ODM_CONTENTOBJECT";

            viewStr = new StringBuffer().append(viewStr)
                .append(sql).toString();

            stmt = conn.createStatement();
            session.execute(stmt, viewStr);

            closeStatement(stmt);
            stmt = null;

            // The view must be recreated before this loop, because each delete asks
            // ODMZ_CONTENTREFS whether a row is still referenced. Reordering these steps would
            // test rows against stale references.
            String sqlstmt2 = "select distinct(tablename) " +
                " from ODM_MEDIALOB ml, ODM_MEDIA m " +
                " where ml.id = m.id ";

            stmt = conn.createStatement();

            rset = session.executeQuery(stmt, sqlstmt2);
            while (rset.next()) {
                // Only rows whose id is below the current session id are deleted. Unreferenced
                // rows with a higher id stay. The table name is taken from ODM_MEDIALOB/ODM_MEDIA
                // as stored and appended unquoted after "ODMM_".
                String sqlstmt3 = new StringBuffer()
                    .append("delete from ODMM_")
                    .append(rset.getString(1))
                    .append(" o where o.id < ")
                    .append(session.getSessionId())
                    .append(" and not exists ")
                    .append(" (select * from ODMZ_CONTENTREFS ")
                    .append(" where contentid = o.id ) ").toString();

                stmt1 = conn.createStatement();
                session.execute(stmt1, sqlstmt3);

                closeStatement(stmt1);
                stmt1 = null;
            }
        }
        catch (Exception e) {
            throw new IfsException(
                                  46200, e, session);
        }
        finally {
            closeStatement(stmt1);
            closeResultSet(rset);
            closeStatement(stmt);
        }

    }

    /**
     * Deletes the filtered contents, themes and summaries from
     * odm_documentfilter, odm_documentthemes and odm_documentsummaries
     * that are older than the specified amount of time.
     *
     * @param session Current library session.
     * @param age Age in seconds.
     * @return The number of deleted rows.
     */
    public static int
    deleteOldFilteredContent(S_LibrarySession session, long age)
        throws IfsException
    {
        // Check if context enabled.
        LibraryConnection lconn = session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        // When the user owns no Context index, nothing is deleted and 0 is returned.
        if (!getContextEnabledState(conn))
            return 0;

        // Convert the age from seconds to days.
        Double d = new Double(1.0*age / 86400.0);
        double ageInDays = d.doubleValue();

        // Clear expired entries.
        int rowcount =0;
        // The return value is the total of rows deleted from the three tables.
        rowcount += deleteOldFilteredContentFromTable(
            session, conn, "odm_documentfilter",
            "gendate",  ageInDays);
        rowcount += deleteOldFilteredContentFromTable(
            session, conn, "odm_documentthemes",
            "gendate",  ageInDays);
        rowcount += deleteOldFilteredContentFromTable(
            session, conn, "odm_documentsummaries",
            "gendate",  ageInDays);
        return rowcount;
    }


    /**
      * Deletes older filtered content from the specified table
      * @param session Current library session.
      * @param conn Connection to be used.
      * @param tableName Specifies the name of the particular table.
      * @param dateColName Specified date column name. Should be a date
      *      object.
      * @param ageInDays Time in days.
      * @return The number of entries deleted.
      * @throws IfsException When error occured.
      */
    private static int
    deleteOldFilteredContentFromTable(
        S_LibrarySession session, Connection conn,
        String tableName, String dateColName, double ageInDays)
        throws IfsException
    {
         PreparedStatement pstmt = null;
        int rowcount = 0;
        try {
            // For example: "delete from odm_documentthemes where sysdate - gendate > ?". Rows with
            // a null gendate never satisfy the comparison, so they are not deleted.
            String  stmtString =
                new StringBuffer()
                .append("delete from ").append(tableName)
                .append(" where")
                .append(" sysdate - ").append(dateColName)
                .append(" > ?")
                .toString();
            pstmt = conn.prepareStatement(stmtString);
            pstmt.setDouble(1, ageInDays);
            rowcount = pstmt.executeUpdate();
        }
        catch (Exception e) {
            throw new IfsException(
                22518,
                new Object[] {tableName}, e, session);
        }
        finally {
            closeStatement(pstmt);
        }

        return rowcount;
    }


    /**
     * Synchronizes the Context index for this media.
     */
    protected void
    syncIndex()
        throws IfsException
    {
        if (!isContextMedia())
            throw new IfsException(22512,
                                   new Object[] { "syncIndex" });

        // All Context media share the index IFS_TEXT, so this sync covers content pending from
        // every such media, not just this one.
        String sqlStr =
            "alter index " + getIndexName() + " rebuild parameters('sync')";

        Statement stmt = null;

        try {
            LibraryConnection lconn = getLibraryConnection();
            Connection conn = lconn.getConnection();
            stmt = conn.createStatement();
            m_Session.executeUpdate(stmt,sqlStr);
        }
        catch (SQLException e) {
            throw new IfsException(9999, new Object[] {"{IFS-9999-0-03}"}, e);
        }
        finally {
            closeStatement(stmt);
        }
    }

    /**
     * Queries the specified table to find context errors.  For each error found,
     * appends an audit entry to the associated object
     *
     * @param payload class name of class objects to audit
     *
     * @return The return value is always <CODE>null</CODE>.
     */
    public Serializable
    DYNAuditErrors(Serializable payload) throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,
              TraceLogger.LEVEL_PROTECTED,
              "S_Media.DYNAuditErrors");

        String clsObjName;
        try {
            // A payload that is not a String fails the cast and is reported as 21011.
            clsObjName = (String) payload;
        }
        catch (Exception e) {
            Class objClass = getClass();
            String objClassName = objClass.getName();

            throw new IfsException(21011,
                               new Object[] { "DYNAuditErrors",
                                              objClassName,
                                              "{IFS-21011-0-04}" },
                               e,
                               m_Session);
        }

        Collection coll = m_Session.getClassObjectCollection();

        S_ClassObject clsObj = (S_ClassObject) coll.getItems(clsObjName);
        auditErrors(clsObj);

        return null;
    }

    /**
     * Populates audit log of the documents that failed index attempt
     *
     * @param clsObj An instance of S_ClassObject for the documents that
     *               need to be audited
     */
    protected void
    auditErrors(S_ClassObject clsObj) throws IfsException
    {
        if (!isContextMedia())
            throw new IfsException(22512,
                                   new Object[] { "auditErrors" });

        String indexName = getIndexName();

        Long dClassid = clsObj.getId();
        String dmView = clsObj.getClassData().getDatabaseViewName(m_Session);
        // Context records errors against the rowid of the indexed row. The join maps each error
        // back to a document of the given class through the media table's id.
        String sqlStr =
            "select d.id, e.err_text from " + dmView + " d, " +
            getResolvedTableName() + " c, ctx_user_index_errors e " +
            "where d.content = c.id and c.rowid = e.err_textkey " +
            " and e.err_index_name = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        LibraryConnection lconn = getLibraryConnection();
        Connection conn = lconn.getConnection();

        try {
            // Execute the query and obtain the index errors.
            stmt = conn.prepareStatement(sqlStr);
            stmt.setString(1, indexName);
            rs = m_Session.executeQuery(stmt);

            while (rs.next()) {
                // report each error
                Long did = new Long(rs.getLong(1));
                String errText = rs.getString(2);
                S_LibraryObject lObj = m_Session.getLibraryObject(did,dClassid);
                // A document that can't be loaded is traced rather than thrown, so one missing
                // object doesn't stop auditing of the rest.
                if (lObj != null) {
                    lObj.addAuditEntry(28L,
                                       new Object[]{did, dClassid, errText});
                }
                else {
                    trace(TraceLogger.CHANNEL_GENERAL, TraceLogger.LEVEL_RED,
                          "Failed to find Object("+did+","+dClassid+")");
                }
            }
        }
        catch (SQLException e) {
            throw new IfsException(9999, new Object[] {"{IFS-9999-0-03}"}, e);
        }
        finally {
            closeResultSet(rs);
            closeStatement(stmt);
        }

        // clear out the audited errors
        stmt = null;
        // The error rows are cleared only if the audit loop above finished without a SQLException.
        // The delete uses the same index name and class/media join as the audit query.
        try {

            stmt = conn.prepareStatement("delete from ctxsys.ctx_index_errors"
                                         + " where err_index_name = ?"
                                         + " and err_textkey in (select c.rowid from "
                                         + dmView + " d, "
                                         + getResolvedTableName() + " c"
                                         + " where d.content = c.id)");
            stmt.setString(1,indexName);
            int rowCount = m_Session.executeUpdate(stmt);
            trace(TraceLogger.CHANNEL_GENERAL,
                  TraceLogger.LEVEL_GREEN,
                  "Cleared "+rowCount+" rows from Ctx_Index_Errors table"
                  + " for index "+indexName);
        }
        catch (SQLException e) {
            throw new IfsException(9999, new Object[] {"{IFS-9999-0-03}"}, e);
        }
        finally {
            closeStatement(stmt);
        }
    }


    /**
     * Returns the prepared statement for content select statement.
     *
     * If an overridden method casts the object return by the method
     * to XXX, all objects for PreparedStatement received from the
     * instance of LibraryConnection must be also XXX.
     *
     * @param tableName The name of the table.
     * @param columnName The name of the columns to select.
     * @param option An option to match the conditions for a column.
     * @return The prepared statement for selecting.
     */
    protected PreparedStatement
    getContentSelectStatement(String tableName, String columnName, String option)
        throws IfsException
    {
        // The cache key leaves out the option, so a given table/column pair must always be used
        // with the same option. Otherwise the first prepared WHERE clause would be reused for the
        // other. The Context callers keep this rule: themes, summaries and the filter each have
        // their own table.
        String stmtKey =
            "CONTEXT|" + tableName + "|" + columnName + "|" + "CONTENTSELECT";

        LibraryConnection lconn = m_Session.getLibraryConnection();
        PreparedStatement  pstmt = lconn.findPreparedStatement(stmtKey);
        if (pstmt == null) {   // Prepare and cache the PreparedStatement.
            // For example, the themes query becomes "select THEME, WEIGHT from ODM_DOCUMENTTHEMES
            // where QUERY_ID = ? order by WEIGHT desc, THEME asc". The option is appended as
            // given, so it must start with a space or an operator.
            String stmtString =
                new StringBuffer().append("select ").append(columnName)
                .append(" from ").append(tableName).append(" where ")
                .append(QUERYID_COLUMN).append(" = ?")
                .append(option)
                .toString();
            Connection conn = lconn.getConnection();
            try {
                pstmt = conn.prepareStatement(stmtString);
            } catch (SQLException e) {
                throw new IfsException(
                                      32212,
                                      new Object[] {stmtString},
                                      e,
                                      this);
            }
            lconn.addPreparedStatement(stmtKey, pstmt);
        }
        return pstmt;
    }


    /**
     * Returns the routing tuple relevant to all media objects currently in system.
     */
    public static ContextTable[]
    getContextTables(S_LibrarySession sess)
        throws IfsException
    {
        String[] cols = { CTX_PROCEDURE_NAME_COLUMN };
        // There is a single routing table, and its procedure column is the only one reported.
        ContextTable[] ctxTabs = {  new ContextTable(CTX_ROUTING_TABLE)  };
        ctxTabs[0].addColumns(cols);

        return ctxTabs;
    }

    /**
     * Invalidate some cached information.  For media, this is
     * the linguistics information.
     *
     * @param event a <CODE>IfsEvent</CODE> indicating what
     *        the current event is.
     * @see oracle.ifs.server.S_LibraryObject#handleEvent
     */
    public void
    handleEvent(IfsEvent event)
        throws IfsException
    {
        super.handleEvent(event);
        // Reset to null so the linguistics state is looked up again after any event.
        m_LinguisticsEnabled = null;
    }


    /**
     * Closes the specified <CODE>ResultSet</CODE>. If a
     * <CODE>ResultSet</CODE> instance is <CODE>null</CODE>, does nothing.
     *
     * @param rset The instance of <CODE>ResultSet</CODE>
     * to be closed.
     */
    protected static void
    closeResultSet(ResultSet rset)
    {
        if (rset != null) {
            try {
                // Any Throwable from close is discarded, so cleanup in a finally block doesn't
                // replace the exception already propagating.
                rset.close();
            }
            catch (Throwable e) {}
        }
    }


    /**
     * Closes the specified <CODE>Statement</CODE>. If a
     * <CODE>Statement</CODE> instance is <CODE>null</CODE>, does nothing.
     *
     * @param stmt The instance of <CODE>Statement</CODE>
     * to be closed.
     */
    protected static void
    closeStatement(Statement stmt)
    {
        if (stmt != null) {
            try {
                // Any Throwable from close is discarded, so cleanup in a finally block doesn't
                // replace the exception already propagating.
                stmt.close();
            }
            catch (Throwable e) {}
        }
    }


    /**
     * Return an instance of S_LibraryObject represented the specified exported
     * definition. Default implementation returns default media if specified
     * media cannot be found.
     *
     * @param edef The instance of exported definition.
     * @return The instance of library object which corresponds to the
     * exported definition.
     * @throws IfsException When any error occurs.
     */
    protected S_LibraryObject
    getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED,
              "S_Media.getEquivalentLibraryObject");
        String mediaName;
        S_Media media = null;
        AttributeValue av = edef.getAttribute("NAME");
        mediaName = (av == null)? null : av.getString(m_Session);
        // A missing NAME returns null, with no fallback. A name that is given but can't be found,
        // or whose lookup throws, falls back to the default content media.
        if (mediaName != null) {
            Collection coll = m_Session.getMediaCollection();
            try {
                media = (S_Media)(coll.getItems(mediaName));
            }
            catch (IfsException e) {}
            if (media == null) {                    // fall back to the default media
                media = getDefaultContentMedia(m_Session);
            }
        }
        return media;
    }
}
