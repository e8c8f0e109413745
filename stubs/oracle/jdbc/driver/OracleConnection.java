/*
 * Stand-in for the database vendor's JDBC connection type. The stand-in driver
 * (OracleDriver) hands out connections of this type: they wrap an H2 connection
 * and run the vendor's SQL dialect through DriverDelegate.translate.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A connection of the stand-in driver.
 */
public interface OracleConnection extends Connection
{
  /**
   * Returns the number of rows fetched at a time by statements of this
   * connection; 0 leaves the choice to the database.
   */
  int getDefaultRowPrefetch();

  /**
   * Sets the number of rows fetched at a time by the statements this
   * connection creates from now on.
   *
   * @param rows the number of rows, greater than 0
   * @exception SQLException if rows is not positive
   */
  void setDefaultRowPrefetch(int rows) throws SQLException;
}
