/*
 * Stand-in for the database vendor's JDBC callable statement type, handed out
 * by the stand-in driver (OracleDriver) around an H2 callable statement.
 */
package oracle.jdbc.driver;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.BLOB;

/**
 * A callable statement of the stand-in driver.
 */
public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  /**
   * Returns the BLOB locator of an out parameter.
   *
   * @param index the 1-based parameter index
   */
  BLOB getBLOB(int index) throws SQLException;
}
