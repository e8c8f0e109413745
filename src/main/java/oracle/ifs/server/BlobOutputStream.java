package oracle.ifs.server;

import java.io.IOException;
import java.io.OutputStream;

import oracle.ifs.common.IfsException;
import oracle.sql.BLOB;

/**
 * The <code>BlobOutputStream</code> class creates a BLOB
 * OutputStream.
 * <br><br>
 * Provides output stream that can be used to stream media data into
 * a database BLOB object.
 */
final class BlobOutputStream extends OutputStream
{
  /**
   * Creates an BLOB OutputStream object that writes into a
   * database-BLOB.
   * @param media  S_Media  the media supplying the write buffer.
   * @param blob  BLOB  BLOB the stream will be written into.
   * @exception IfsException  thrown if an error occurs during access to the database.
   */
  protected BlobOutputStream(S_Media media, BLOB blob) throws IfsException
  {
    m_Media = media;
    m_Buff = media.aquireByteBuffer();
    m_Blob = blob;
    m_BuffPos = 0;
    m_NextPutPos = 1;
    m_Pos = 0;
  }

  protected BLOB getBLOB()
  {
    return m_Blob;
  }

  public void write( int i ) throws IOException
  {
    // Single bytes go through the array path so that all buffering stays in one place.
    byte[] b = new byte[1];
    b[0] = (byte) i;
    write( b, 0, 1 );
  }

  public void write( byte[] b ) throws IOException
  {
    write( b, 0, b.length );
  }

  public void write( byte[] b, int off, int len ) throws IOException
  {
    try
    {
      while ( len > 0 )
      {
        int	avail = m_Buff.length - m_BuffPos;
        // Strictly less: a write that exactly fills the buffer flushes it at once, so the buffer
        // is never left full.
        if ( len < avail )
        {
          System.arraycopy( b, off, m_Buff, m_BuffPos, len );
          m_BuffPos += len;
          len = 0;
        }
        else
        {
          System.arraycopy( b, off, m_Buff, m_BuffPos, avail );
          // The whole buffer is written, so the next position moves by the buffer length.
          m_Blob.putBytes( m_NextPutPos, m_Buff );
          m_NextPutPos += m_Buff.length;
          len -= avail;
          off += avail;
          m_BuffPos = 0;
        }
      }
    }
    catch (Exception e)
    {
      throw new IOException(e.getLocalizedMessage());
    }
  }

  public void flush() throws IOException
  {
    if (m_BuffPos > 0)
    {
      try
      {
        // Only the filled part is copied, so stale bytes after m_BuffPos never reach the BLOB.
        byte[] tmpbuff = new byte[m_BuffPos];
        System.arraycopy(m_Buff, 0, tmpbuff, 0, m_BuffPos);
        m_Blob.putBytes(m_NextPutPos, tmpbuff);
        m_NextPutPos += m_BuffPos;
        m_BuffPos = 0;
      }
      catch (Exception e)
      {
        throw new IOException(e.getLocalizedMessage());
      }
    }
  }

  protected void dispose() throws IfsException
  {
    m_Blob = null;
    m_Media.releaseByteBuffer(m_Buff);
    m_Buff = null;
  }

  public void close() throws IOException
  {
    // Must run before dispose, which hands the buffer back to the media. Later writes fail with
    // IOException.
    try
    {
      flush();
    }
    finally
    {
      try
      {
        dispose();
      }
      catch (Exception e)
      {
        throw new IOException(e.getLocalizedMessage());
      }
    }
  }

  long	m_Pos;
  BLOB	m_Blob;
  byte[] m_Buff;
  int m_BuffPos;
  long m_NextPutPos;
  S_Media m_Media;
}
