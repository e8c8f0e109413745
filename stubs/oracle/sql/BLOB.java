/*
 * Stand-in for the database vendor's BLOB locator, made by the stand-in JDBC
 * driver (oracle.jdbc.driver.OracleDriver) over H2. H2's LOB values can't be
 * changed in place, so a locator of a row selected for update keeps the row's
 * table, column and row id, and each write stores the new content into that
 * row with an UPDATE on the connection that locked it. A locator of a row
 * read without a lock can only be read.
 */
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A BLOB locator of the stand-in driver.
 */
public class BLOB
{
  /**
   * The bytes a read or write of this stand-in moves at best at a time.
   */
  public static final int CHUNK_SIZE = 8192;

  /**
   * The connection that locked the row, or null for a read-only locator.
   */
  private final Connection m_Connection;

  /**
   * The quoted, schema-qualified table and the quoted column of the row.
   */
  private final String m_Table;
  private final String m_Column;

  /**
   * The H2 row id of the row.
   */
  private final long m_RowId;

  /**
   * The value as read from the row, until the first write.
   */
  private Blob m_Value;

  /**
   * The content since the first write, or null.
   */
  private byte[] m_Content;

  /**
   * Creates a locator.
   *
   * @param conn the H2 connection that holds the row's lock, or null for a
   *             locator that can only be read
   * @param table the quoted, schema-qualified table of the row
   * @param column the quoted column
   * @param rowId the H2 row id of the row
   * @param value the value read from the row
   */
  public BLOB(Connection conn, String table, String column, long rowId, Blob value)
  {
    m_Connection = conn;
    m_Table = table;
    m_Column = column;
    m_RowId = rowId;
    m_Value = value;
  }

  /**
   * Returns the length of the content in bytes.
   */
  public long length() throws SQLException
  {
    return (m_Content != null) ? m_Content.length : m_Value.length();
  }

  /**
   * Returns the chunk size of the LOB: the reads and writes of a multiple of
   * it go best.
   */
  public int getChunkSize() throws SQLException
  {
    return CHUNK_SIZE;
  }

  /**
   * Returns a stream that reads the content.
   */
  public InputStream getBinaryStream() throws SQLException
  {
    return (m_Content != null) ? new ByteArrayInputStream(m_Content) : m_Value.getBinaryStream();
  }

  /**
   * Reads up to length bytes from position pos (1-based) into buffer.
   *
   * @return the number of bytes read, 0 at or past the end
   */
  public int getBytes(long pos, int length, byte[] buffer) throws SQLException
  {
    long total = length();
    if (pos < 1)
    {
      throw new SQLException("Invalid LOB offset: " + pos, "22000");
    }
    int count = (int)Math.max(0, Math.min(length, total - (pos - 1)));
    if (count > 0)
    {
      byte[] bytes = (m_Content != null) ? m_Content : m_Value.getBytes(pos, count);
      System.arraycopy(bytes, (m_Content != null) ? (int)(pos - 1) : 0, buffer, 0, count);
    }
    return count;
  }

  /**
   * Writes bytes at position pos (1-based); a gap past the end is filled with
   * zero bytes.
   *
   * @return the number of bytes written
   */
  public int putBytes(long pos, byte[] bytes) throws SQLException
  {
    if (pos < 1)
    {
      throw new SQLException("Invalid LOB offset: " + pos, "22000");
    }
    byte[] content = content();
    long end = pos - 1 + bytes.length;
    if (end > content.length)
    {
      byte[] longer = new byte[(int)end];
      System.arraycopy(content, 0, longer, 0, content.length);
      content = longer;
    }
    System.arraycopy(bytes, 0, content, (int)(pos - 1), bytes.length);
    store(content);
    return bytes.length;
  }

  /**
   * Cuts the content to the given length.
   */
  public void trim(long newLength) throws SQLException
  {
    byte[] content = content();
    if (newLength < 0 || newLength > content.length)
    {
      throw new SQLException("Invalid LOB length: " + newLength, "22000");
    }
    byte[] shorter = new byte[(int)newLength];
    System.arraycopy(content, 0, shorter, 0, shorter.length);
    store(shorter);
  }

  /**
   * Returns a stream that writes the content from its start; what it holds
   * goes to the row on flush and close.
   */
  public OutputStream getBinaryOutputStream() throws SQLException
  {
    checkWritable();
    return new ByteArrayOutputStream()
    {
      private long m_NextPos = 1;

      public void flush() throws IOException
      {
        if (size() > 0)
        {
          try
          {
            putBytes(m_NextPos, toByteArray());
          }
          catch (SQLException e)
          {
            throw new IOException(e.getMessage(), e);
          }
          m_NextPos += size();
          reset();
        }
      }

      public void close() throws IOException
      {
        flush();
      }
    };
  }

  private byte[] content() throws SQLException
  {
    checkWritable();
    if (m_Content == null)
    {
      m_Content = m_Value.getBytes(1, (int)m_Value.length());
    }
    return m_Content;
  }

  private void checkWritable() throws SQLException
  {
    if (m_Connection == null)
    {
      throw new SQLException("row containing the LOB value is not locked", "22000", 22920);
    }
  }

  /**
   * Stores the content into the row.
   */
  private void store(byte[] content) throws SQLException
  {
    try (PreparedStatement stmt = m_Connection.prepareStatement(
           "UPDATE " + m_Table + " SET " + m_Column + " = ? WHERE _ROWID_ = ?"))
    {
      stmt.setBytes(1, content);
      stmt.setLong(2, m_RowId);
      if (stmt.executeUpdate() != 1)
      {
        throw new SQLException("The row of the LOB no longer exists", "22000");
      }
    }
    m_Content = content;
  }
}
