/*
 * Stand-in for the database vendor's JDBC result set type, handed out by the
 * stand-in driver (OracleDriver) around an H2 result set. getObject gives a
 * oracle.sql.BLOB for a BLOB column and a oracle.sql.CLOB for a CLOB column.
 */
package oracle.jdbc.driver;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;

/**
 * A result set of the stand-in driver.
 */
public interface OracleResultSet extends ResultSet
{
  /**
   * Returns the CLOB of a column of the current row, or null.
   *
   * @param index the 1-based column index
   */
  CLOB getCLOB(int index) throws SQLException;
}
