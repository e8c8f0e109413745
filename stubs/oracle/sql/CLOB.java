/*
 * Stand-in for the database vendor's CLOB locator, made by the stand-in JDBC
 * driver (oracle.jdbc.driver.OracleDriver) over an H2 CLOB value. It is read
 * only, as the code only reads CLOBs.
 */
package oracle.sql;

import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * A CLOB locator of the stand-in driver.
 */
public class CLOB
{
  /**
   * The value read from the row.
   */
  private final Clob m_Value;

  /**
   * Creates a locator of a value read from a row.
   */
  public CLOB(Clob value)
  {
    m_Value = value;
  }

  /**
   * Returns a reader of the characters.
   */
  public Reader getCharacterStream() throws SQLException
  {
    return m_Value.getCharacterStream();
  }
}
