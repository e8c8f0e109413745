/*
 * Stand-in for the database vendor's JDBC driver. It registers itself with
 * java.sql.DriverManager when loaded and opens an H2 file database in Oracle
 * mode for URLs of the form
 *
 *   jdbc:oracle:thin:@<path of the H2 database>
 *
 * (for example jdbc:oracle:thin:@./target/ifs/repository). Several programs
 * can share the database (AUTO_SERVER), and reconnect when the program
 * serving it ends (AUTO_RECONNECT). The user's schema, named as the user,
 * is made the connection's current schema, as the vendor's database does.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The stand-in JDBC driver.
 */
public class OracleDriver implements Driver
{
  /**
   * The URL prefix this driver accepts; the H2 database path follows it.
   */
  private static final String URL_PREFIX = "jdbc:oracle:thin:@";

  /**
   * The H2 settings that give the vendor's dialect where H2 has it.
   */
  private static final String H2_SETTINGS = ";MODE=Oracle;NON_KEYWORDS=VALUE,KEY;AUTO_SERVER=TRUE;AUTO_RECONNECT=TRUE";

  /**
   * The schema of the dictionary views.
   */
  private static final String DICTIONARY_SCHEMA = "SYS";

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Opens a connection; returns null for a URL of another driver, as
   * DriverManager expects.
   */
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
    {
      return null;
    }
    String path = url.substring(URL_PREFIX.length());
    if (path.length() == 0)
    {
      throw new SQLException("No database path in URL " + url, "08001");
    }
    String user = (info == null) ? null : info.getProperty("user");
    String password = (info == null) ? null : info.getProperty("password");
    if (user == null || user.length() == 0)
    {
      throw new SQLException("No user name given", "28000");
    }
    Connection conn = new org.h2.Driver().connect("jdbc:h2:" + path + H2_SETTINGS, h2Properties(user, password));
    try
    {
      createDictionaryViews(conn);
      useOwnSchema(conn, user.toUpperCase());
    }
    catch (SQLException e)
    {
      conn.close();
      throw e;
    }
    return DriverDelegate.wrapConnection(conn);
  }

  /**
   * Only the user and password reach H2; the vendor's other connection
   * properties (such as internal_logon) mean nothing to it.
   */
  private static Properties h2Properties(String user, String password)
  {
    Properties props = new Properties();
    props.setProperty("user", user);
    props.setProperty("password", (password == null) ? "" : password);
    return props;
  }

  /**
   * Makes the schema named as the user the current schema, creating it for
   * the user on first use.
   */
  private static void useOwnSchema(Connection conn, String schema) throws SQLException
  {
    boolean exists;
    try (PreparedStatement stmt = conn.prepareStatement(
           "SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?"))
    {
      stmt.setString(1, schema);
      try (ResultSet rs = stmt.executeQuery())
      {
        exists = rs.next();
      }
    }
    try (Statement stmt = conn.createStatement())
    {
      String quoted = "\"" + schema.replace("\"", "\"\"") + "\"";
      if (!exists)
      {
        stmt.execute("CREATE SCHEMA " + quoted + " AUTHORIZATION " + quoted);
      }
      stmt.execute("SET SCHEMA " + quoted);
      stmt.execute("SET SCHEMA_SEARCH_PATH " + quoted + ", " + DICTIONARY_SCHEMA);
    }
  }

  /**
   * Creates, in a new database, the dictionary views the code reads, in a
   * schema that every connection searches after its own. Each view shows
   * the objects of the schema current when it is read.
   */
  private static void createDictionaryViews(Connection conn) throws SQLException
  {
    try (Statement stmt = conn.createStatement())
    {
      try (ResultSet rs = stmt.executeQuery(
             "SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = '" + DICTIONARY_SCHEMA + "'"))
      {
        if (rs.next())
        {
          return;
        }
      }
      stmt.execute("CREATE SCHEMA " + DICTIONARY_SCHEMA);
      // ALTER SESSION SET sets the session variables (see DriverDelegate.translate)
      stmt.execute("CREATE VIEW " + DICTIONARY_SCHEMA + ".NLS_SESSION_PARAMETERS (PARAMETER, VALUE) AS"
                   + " SELECT 'NLS_LANGUAGE', COALESCE(@NLS_LANGUAGE, 'AMERICAN') FROM DUAL"
                   + " UNION ALL SELECT 'NLS_TERRITORY', COALESCE(@NLS_TERRITORY, 'AMERICA') FROM DUAL");
      // H2 keeps its text in Unicode
      stmt.execute("CREATE VIEW " + DICTIONARY_SCHEMA + ".NLS_DATABASE_PARAMETERS (PARAMETER, VALUE) AS"
                   + " SELECT 'NLS_CHARACTERSET', 'AL32UTF8' FROM DUAL"
                   + " UNION ALL SELECT 'NLS_LANGUAGE', 'AMERICAN' FROM DUAL"
                   + " UNION ALL SELECT 'NLS_TERRITORY', 'AMERICA' FROM DUAL");
      stmt.execute("CREATE VIEW " + DICTIONARY_SCHEMA + ".USER_TABLES (TABLE_NAME) AS"
                   + " SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES"
                   + " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND TABLE_TYPE = 'BASE TABLE'");
      stmt.execute("CREATE VIEW " + DICTIONARY_SCHEMA + ".USER_LOBS (TABLE_NAME, COLUMN_NAME, SEGMENT_NAME, CHUNK) AS"
                   + " SELECT TABLE_NAME, COLUMN_NAME, 'SYS_LOB_' || TABLE_NAME || '_' || COLUMN_NAME, "
                   + oracle.sql.BLOB.CHUNK_SIZE + " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = CURRENT_SCHEMA"
                   + " AND DATA_TYPE IN ('BINARY LARGE OBJECT', 'CHARACTER LARGE OBJECT')");
      // the database's one storage is its only tablespace
      stmt.execute("CREATE VIEW " + DICTIONARY_SCHEMA + ".USER_SEGMENTS (SEGMENT_NAME, SEGMENT_TYPE, TABLESPACE_NAME) AS"
                   + " SELECT TABLE_NAME, 'TABLE', DATABASE() FROM " + DICTIONARY_SCHEMA + ".USER_TABLES"
                   + " UNION ALL SELECT SEGMENT_NAME, 'LOBSEGMENT', DATABASE() FROM " + DICTIONARY_SCHEMA + ".USER_LOBS");
      TextRetrieval.createCatalog(stmt, DICTIONARY_SCHEMA);
    }
  }

  /**
   * Returns the connection of the server session the caller runs in. Code
   * runs inside the database server only there; this stand-in runs outside
   * it, so there is no such connection.
   */
  public Connection defaultConnection() throws SQLException
  {
    throw new SQLException("No default connection: not running inside the database server", "08003");
  }

  public boolean acceptsURL(String url)
  {
    return (url != null) && url.startsWith(URL_PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 1;
  }

  public int getMinorVersion()
  {
    return 0;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
