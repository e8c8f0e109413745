/*
 * Stand-in for the database vendor's JDBC statement type, handed out by the
 * stand-in driver (OracleDriver) around an H2 statement.
 */
package oracle.jdbc.driver;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * A statement of the stand-in driver.
 */
public interface OracleStatement extends Statement
{
  /**
   * Names the SQL type in which a column is to be fetched. H2 fetches every
   * column in its own type already, so this is a hint the stand-in accepts.
   *
   * @param column the 1-based column index
   * @param type the java.sql.Types code
   */
  void defineColumnType(int column, int type) throws SQLException;
}
