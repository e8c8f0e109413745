/*
 * Part of the stand-in for the database vendor's JDBC driver (see OracleDriver).
 * The connections, statements and result sets the stand-in hands out are
 * proxies of the Oracle* types over H2's; this class does their work: every
 * statement text passes through translate, which rewrites the vendor's SQL
 * that H2 can't run, BLOB and CLOB columns come back as oracle.sql.BLOB and
 * CLOB, and H2's error codes become the vendor's where the code tests them.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Handler of the proxies of one connection, statement or result set.
 */
class DriverDelegate implements InvocationHandler
{
  /**
   * H2's error code for a unique index or primary key violation.
   */
  private static final int H2_DUPLICATE_KEY = 23505;

  /**
   * H2's error code for a row or table lock that could not be had in time.
   */
  private static final int H2_LOCK_TIMEOUT = 50200;

  /**
   * The vendor's code for a unique constraint violation.
   */
  private static final int VENDOR_UNIQUE_CONSTRAINT = 1;

  /**
   * The vendor's code for a resource busy with NOWAIT.
   */
  private static final int VENDOR_RESOURCE_BUSY = 54;

  /**
   * The pseudo column a locking single-table select gets, so that the BLOBs it
   * returns know their row.
   */
  private static final String ROWID_COLUMN = "_ROWID_";

  /**
   * The LOB trim call; it runs here, on the locator bound to it.
   */
  private static final Pattern LOB_TRIM =
    Pattern.compile("(?is)\\s*\\{\\s*call\\s+DBMS_LOB\\.TRIM\\s*\\(\\s*\\?\\s*,\\s*\\?\\s*\\)\\s*\\}\\s*");

  /**
   * The anonymous blocks that copy one or two LOB columns of one media row
   * into another, bound as :1 (source id) and :2 (target id).
   */
  private static final Pattern LOB_COPY_BLOCK = Pattern.compile(
    "(?is)\\s*DECLARE\\b.*?\\bBEGIN\\s+select\\s+(.+?)\\s+into\\s+.+?\\s+from\\s+(\\S+)\\s+where\\s+id\\s*=\\s*:1"
    + "(?:\\s+for\\s+update)?\\s*;\\s*select\\s+(.+?)\\s+into\\s+.+?\\s+from\\s+(\\S+)\\s+where\\s+id\\s*=\\s*:2"
    + "(?:\\s+for\\s+update)?\\s*;.*\\bdbms_lob\\.copy\\b.*\\bEND\\s*;\\s*");

  /**
   * A block that only assigns a function result to the out parameter.
   */
  private static final Pattern FUNCTION_BLOCK =
    Pattern.compile("(?is)\\s*begin\\s+\\?\\s*:=\\s*(.+?)\\s*;\\s*end\\s*;?\\s*");

  private static final Pattern ALTER_SESSION =
    Pattern.compile("(?is)\\s*ALTER\\s+SESSION\\s+SET\\s+(\\w+)\\s*=\\s*(.+?)\\s*");

  private static final Pattern ALTER_USER_PASSWORD =
    Pattern.compile("(?is)\\s*ALTER\\s+USER\\s+(\\S+)\\s+IDENTIFIED\\s+BY\\s+(\\w+)\\s*");

  /**
   * A select of one column of one table that locks its row.
   */
  private static final Pattern LOCKING_SELECT = Pattern.compile(
    "(?is)(\\s*select\\s+[\\w.$#]+)(\\s+from\\s+[\\w.$#]+(?:\\s+\\w+)?\\s+where\\s+.*\\s+for\\s+update(?:\\s+nowait)?\\s*)");

  private static final Pattern PARTITION_CLAUSE =
    Pattern.compile("(?is)^(\\s*CREATE\\s+TABLE\\b.*\\))\\s*partition\\s+by\\s+range\\s*\\(.*$");

  private static final Pattern CACHE_CLAUSE =
    Pattern.compile("(?is)^(\\s*CREATE\\s+TABLE\\b.*\\))\\s*CACHE\\s*$");

  private static final Pattern READ_ONLY_CLAUSE =
    Pattern.compile("(?is)^(\\s*CREATE\\s+(?:OR\\s+REPLACE\\s+)?VIEW\\b.*?)\\s+with\\s+read\\s+only\\s*$");

  private static final Pattern DROP_COLUMN_OPTIONS =
    Pattern.compile("(?is)^(\\s*ALTER\\s+TABLE\\s+\\S+\\s+DROP\\s+COLUMN\\s+\\S+)(?:\\s+INVALIDATE)?(?:\\s+CASCADE\\s+CONSTRAINTS)?\\s*$");

  private static final Pattern LOB_STORAGE_CLAUSE =
    Pattern.compile("(?is)\\bLOB\\s*\\(\\s*[\\w$#]+\\s*\\)\\s*STORE\\s+AS\\s*\\(");

  private static final Pattern BIND_MARKER = Pattern.compile(":(\\d+)");

  private static final Pattern EMPTY_BLOB = Pattern.compile("(?i)\\bempty_blob\\s*\\(\\s*\\)");

  /**
   * A time span in seconds added to SYSDATE; H2 would divide the integers.
   */
  private static final Pattern SYSDATE_PLUS_SECONDS =
    Pattern.compile("(?i)\\bSYSDATE\\s*\\+\\s*\\?\\s*/\\s*60\\s*/\\s*60\\s*/\\s*24");

  private static final Pattern ROWID = Pattern.compile("(?i)(?<![\\w$#])rowid(?![\\w$#])");

  /**
   * The H2 object behind the proxy.
   */
  private final Object m_Target;

  /**
   * The connection proxy this object belongs to (itself for a connection).
   */
  private OracleConnection m_Connection;

  /**
   * The H2 connection behind m_Connection.
   */
  private final Connection m_H2Connection;

  /**
   * For a result set, the statement proxy that made it; else null.
   */
  private final Statement m_Statement;

  /**
   * For a connection, the rows a statement fetches at a time; 0 for the
   * database's default.
   */
  private int m_DefaultRowPrefetch;

  /**
   * For a LOB trim call, the locator and length bound to it; such a statement
   * has no H2 counterpart that runs.
   */
  private final boolean m_IsLobTrim;
  private BLOB m_TrimBlob;
  private long m_TrimLength;

  private DriverDelegate(Object target, OracleConnection connection, Connection h2Connection,
                         Statement statement, boolean isLobTrim)
  {
    m_Target = target;
    m_Connection = connection;
    m_H2Connection = h2Connection;
    m_Statement = statement;
    m_IsLobTrim = isLobTrim;
  }

  /**
   * Wraps an H2 connection in an OracleConnection.
   */
  static OracleConnection wrapConnection(Connection h2Connection)
  {
    DriverDelegate handler = new DriverDelegate(h2Connection, null, h2Connection, null, false);
    OracleConnection proxy = (OracleConnection)newProxy(OracleConnection.class, handler);
    handler.m_Connection = proxy;
    return proxy;
  }

  private static Object newProxy(Class type, DriverDelegate handler)
  {
    return Proxy.newProxyInstance(DriverDelegate.class.getClassLoader(), new Class[] { type }, handler);
  }

  //--------------------------------------------------------------------------
  // The vendor's SQL that H2 can't run, rewritten in one place.
  //--------------------------------------------------------------------------

  /**
   * Rewrites a statement of the vendor's dialect into one H2 runs with the
   * same effect. Handled here:
   * <ul>
   * <li>the LOB copy blocks (dbms_lob.copy) become one UPDATE of the target row;
   * <li>"begin ? := f(...); end;" becomes a call of the function f;
   * <li>ALTER SESSION SET p = v sets the session variable @p;
   * <li>ALTER USER u IDENTIFIED BY p sets the user's password;
   * <li>a locking select of one column of one table also selects the row id,
   *     so that its BLOBs can be written through;
   * <li>partition, CACHE, "with read only", LOB storage and DROP COLUMN
   *     options, which have no counterpart in H2, are left out;
   * <li>outside string literals: :N bind markers become ?N, empty_blob() an
   *     empty BLOB, SYSDATE + ?/60/60/24 adds ? seconds, rowid is H2's row id.
   * <li>the text-retrieval calls and conditions (TextRetrieval.translate);
   * <li>hierarchical queries (CONNECT BY) and updates of a class view
   *     (QueryRewriter);
   * </ul>
   * The dictionary views the code reads are views that OracleDriver creates
   * in the database.
   *
   * @param sql the statement as the code sends it
   * @return the statement for H2
   */
  static String translate(String sql)
  {
    if (sql == null)
    {
      return null;
    }
    sql = TextRetrieval.translate(sql);
    sql = QueryRewriter.rewriteConnectBy(sql);
    sql = QueryRewriter.rewriteViewUpdate(sql);
    Matcher m = LOB_COPY_BLOCK.matcher(sql);
    if (m.matches())
    {
      sql = "UPDATE " + m.group(4) + " SET (" + m.group(3) + ") = (SELECT " + m.group(1)
        + " FROM " + m.group(2) + " WHERE id = :1) WHERE id = :2";
    }
    m = FUNCTION_BLOCK.matcher(sql);
    if (m.matches())
    {
      sql = "{? = call " + m.group(1) + "}";
    }
    m = ALTER_SESSION.matcher(sql);
    if (m.matches())
    {
      sql = "SET @" + m.group(1).toUpperCase() + " = " + m.group(2);
    }
    m = ALTER_USER_PASSWORD.matcher(sql);
    if (m.matches())
    {
      sql = "ALTER USER " + m.group(1) + " SET PASSWORD '" + m.group(2) + "'";
    }
    m = LOCKING_SELECT.matcher(sql);
    if (m.matches())
    {
      sql = m.group(1) + ", " + ROWID_COLUMN + m.group(2);
    }
    sql = replaceAll(PARTITION_CLAUSE, sql, "$1");
    sql = replaceAll(CACHE_CLAUSE, sql, "$1");
    sql = replaceAll(READ_ONLY_CLAUSE, sql, "$1");
    sql = replaceAll(DROP_COLUMN_OPTIONS, sql, "$1");
    sql = removeLobStorageClauses(sql);
    return translateOutsideLiterals(sql);
  }

  private static String replaceAll(Pattern pattern, String sql, String replacement)
  {
    return pattern.matcher(sql).replaceAll(replacement);
  }

  /**
   * Leaves out each "LOB (column) STORE AS (...)" clause with its nested
   * parentheses.
   */
  private static String removeLobStorageClauses(String sql)
  {
    Matcher m = LOB_STORAGE_CLAUSE.matcher(sql);
    while (m.find())
    {
      int depth = 1;
      int end = m.end();
      while (end < sql.length() && depth > 0)
      {
        char c = sql.charAt(end++);
        depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
      }
      sql = sql.substring(0, m.start()) + sql.substring(end);
      m = LOB_STORAGE_CLAUSE.matcher(sql);
    }
    return sql;
  }

  /**
   * Applies the token rewrites to the parts of the statement that are not
   * quoted literals or quoted names.
   */
  private static String translateOutsideLiterals(String sql)
  {
    StringBuilder result = new StringBuilder(sql.length());
    int start = 0;
    while (start < sql.length())
    {
      int quote = indexOfQuote(sql, start);
      result.append(translateTokens(sql.substring(start, quote)));
      if (quote == sql.length())
      {
        break;
      }
      int close = sql.indexOf(sql.charAt(quote), quote + 1);
      // a doubled quote inside a literal continues it
      while (close >= 0 && close + 1 < sql.length() && sql.charAt(close + 1) == sql.charAt(quote))
      {
        close = sql.indexOf(sql.charAt(quote), close + 2);
      }
      int end = (close < 0) ? sql.length() : close + 1;
      result.append(sql, quote, end);
      start = end;
    }
    return result.toString();
  }

  private static int indexOfQuote(String sql, int from)
  {
    for (int i = from; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c == '\'' || c == '"')
      {
        return i;
      }
    }
    return sql.length();
  }

  private static String translateTokens(String code)
  {
    code = BIND_MARKER.matcher(code).replaceAll("?$1");
    code = EMPTY_BLOB.matcher(code).replaceAll("CAST(X'' AS BLOB)");
    code = SYSDATE_PLUS_SECONDS.matcher(code).replaceAll("DATEADD(SECOND, ?, SYSDATE)");
    return ROWID.matcher(code).replaceAll(ROWID_COLUMN);
  }

  //--------------------------------------------------------------------------
  // The proxies' calls.
  //--------------------------------------------------------------------------

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    // a proxy is a key of the code's tables: it equals only itself
    if (method.getName().equals("equals") && method.getParameterCount() == 1)
    {
      return proxy == args[0];
    }
    if (method.getName().equals("hashCode") && method.getParameterCount() == 0)
    {
      return System.identityHashCode(proxy);
    }
    try
    {
      if (m_Target instanceof Connection)
      {
        return invokeConnection(method, args);
      }
      if (m_Target instanceof Statement)
      {
        return invokeStatement(proxy, method, args);
      }
      return invokeResultSet(method, args);
    }
    catch (InvocationTargetException e)
    {
      Throwable cause = e.getTargetException();
      throw (cause instanceof SQLException) ? vendorException((SQLException)cause) : cause;
    }
  }

  /**
   * Gives an H2 error the vendor's code where the code tests it.
   */
  private static SQLException vendorException(SQLException e)
  {
    int code;
    switch (e.getErrorCode())
    {
      case H2_DUPLICATE_KEY:
        code = VENDOR_UNIQUE_CONSTRAINT;
        break;
      case H2_LOCK_TIMEOUT:
        code = VENDOR_RESOURCE_BUSY;
        break;
      default:
        return e;
    }
    return new SQLException(e.getMessage(), e.getSQLState(), code, e);
  }

  private Object invokeConnection(Method method, Object[] args) throws Exception
  {
    String name = method.getName();
    if (name.equals("getDefaultRowPrefetch"))
    {
      return m_DefaultRowPrefetch;
    }
    if (name.equals("setDefaultRowPrefetch"))
    {
      int rows = (Integer)args[0];
      if (rows <= 0)
      {
        throw new SQLException("Invalid row prefetch value: " + rows, "22023");
      }
      m_DefaultRowPrefetch = rows;
      return null;
    }
    boolean isLobTrim = name.equals("prepareCall") && LOB_TRIM.matcher((String)args[0]).matches();
    if (isLobTrim)
    {
      // the trim runs on the bound locator; H2 gets a statement without effect
      args = args.clone();
      args[0] = "CALL 0";
    }
    else if (name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL"))
    {
      args = args.clone();
      args[0] = translate((String)args[0]);
    }
    Object result = method.invoke(m_Target, args);
    if (result instanceof Statement)
    {
      Statement stmt = (Statement)result;
      if (m_DefaultRowPrefetch > 0)
      {
        stmt.setFetchSize(m_DefaultRowPrefetch);
      }
      Class type = (stmt instanceof CallableStatement) ? OracleCallableStatement.class
        : (stmt instanceof PreparedStatement) ? OraclePreparedStatement.class : OracleStatement.class;
      return newProxy(type, new DriverDelegate(stmt, m_Connection, m_H2Connection, null, isLobTrim));
    }
    return result;
  }

  private Object invokeStatement(Object proxy, Method method, Object[] args) throws Exception
  {
    String name = method.getName();
    if (m_IsLobTrim && isLobTrimCall(name))
    {
      return invokeLobTrim(name, args);
    }
    if (name.equals("defineColumnType"))
    {
      // H2 fetches each column in its own type, which is what the code asks for
      return null;
    }
    if (name.equals("setBLOB"))
    {
      BLOB blob = (BLOB)args[1];
      if (blob == null)
      {
        ((PreparedStatement)m_Target).setNull((Integer)args[0], java.sql.Types.BLOB);
      }
      else
      {
        ((PreparedStatement)m_Target).setBinaryStream((Integer)args[0], blob.getBinaryStream(), blob.length());
      }
      return null;
    }
    if (name.equals("getBLOB"))
    {
      Blob value = ((CallableStatement)m_Target).getBlob((Integer)args[0]);
      return (value == null) ? null : new BLOB(null, null, null, 0, value);
    }
    if (name.equals("getConnection"))
    {
      return m_Connection;
    }
    if (args != null && args.length > 0 && args[0] instanceof String && (name.startsWith("execute") || name.equals("addBatch")))
    {
      args = args.clone();
      args[0] = translate((String)args[0]);
    }
    Object result = method.invoke(m_Target, args);
    if (result instanceof ResultSet)
    {
      return newProxy(OracleResultSet.class,
                      new DriverDelegate(result, m_Connection, m_H2Connection, (Statement)proxy, false));
    }
    return result;
  }

  private static boolean isLobTrimCall(String name)
  {
    return name.equals("setBLOB") || name.equals("setLong") || name.equals("registerOutParameter")
      || name.equals("execute") || name.equals("executeUpdate") || name.equals("getBLOB");
  }

  /**
   * Runs DBMS_LOB.TRIM(locator, length): the locator bound as parameter 1 is
   * cut to the length bound as parameter 2 and comes back as out parameter 1.
   */
  private Object invokeLobTrim(String name, Object[] args) throws SQLException
  {
    if (name.equals("setBLOB"))
    {
      m_TrimBlob = (BLOB)args[1];
    }
    else if (name.equals("setLong"))
    {
      m_TrimLength = (Long)args[1];
    }
    else if (name.equals("getBLOB"))
    {
      return m_TrimBlob;
    }
    else if (name.startsWith("execute"))
    {
      if (m_TrimBlob == null)
      {
        throw new SQLException("invalid LOB locator specified", "22000");
      }
      m_TrimBlob.trim(m_TrimLength);
      return name.equals("execute") ? Boolean.FALSE : (Object)Integer.valueOf(0);
    }
    return null;
  }

  private Object invokeResultSet(Method method, Object[] args) throws Exception
  {
    String name = method.getName();
    if (name.equals("getStatement"))
    {
      return m_Statement;
    }
    if (name.equals("getCLOB"))
    {
      Clob value = ((ResultSet)m_Target).getClob((Integer)args[0]);
      return (value == null) ? null : new CLOB(value);
    }
    Object result = method.invoke(m_Target, args);
    if (name.equals("getObject") && result instanceof Blob)
    {
      return lobLocator((Blob)result, args[0]);
    }
    if (name.equals("getObject") && result instanceof Clob)
    {
      return new CLOB((Clob)result);
    }
    return result;
  }

  /**
   * Returns the BLOB of a column of the current row. When the row was selected
   * with its row id (a locking select), the BLOB writes through to the row.
   */
  private BLOB lobLocator(Blob value, Object column) throws SQLException
  {
    ResultSet rs = (ResultSet)m_Target;
    ResultSetMetaData md = rs.getMetaData();
    int index = (column instanceof Integer) ? (Integer)column : rs.findColumn((String)column);
    int rowIdIndex = 0;
    for (int i = md.getColumnCount(); i > 0 && rowIdIndex == 0; i--)
    {
      if (ROWID_COLUMN.equalsIgnoreCase(md.getColumnLabel(i)))
      {
        rowIdIndex = i;
      }
    }
    String table = md.getTableName(index);
    if (rowIdIndex == 0 || table == null || table.length() == 0)
    {
      return new BLOB(null, null, null, 0, value);
    }
    String qualifiedTable = quote(md.getSchemaName(index)) + "." + quote(table);
    return new BLOB(m_H2Connection, qualifiedTable, quote(md.getColumnName(index)), rs.getLong(rowIdIndex), value);
  }

  private static String quote(String name)
  {
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }
}
