/*
 * Stand-in for the database vendor's JDBC prepared statement type, handed out
 * by the stand-in driver (OracleDriver) around an H2 prepared statement.
 */
package oracle.jdbc.driver;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.BLOB;

/**
 * A prepared statement of the stand-in driver.
 */
public interface OraclePreparedStatement extends PreparedStatement, OracleStatement
{
  /**
   * Binds a BLOB locator, or its content where the statement reads a value.
   *
   * @param index the 1-based parameter index
   * @param blob the locator
   */
  void setBLOB(int index, BLOB blob) throws SQLException;
}
