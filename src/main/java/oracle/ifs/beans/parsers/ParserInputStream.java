package oracle.ifs.beans.parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.ifs.common.IfsException;

/**
 * An input stream that, in buffering mode, records what is read so that it
 * can be rewound (resetStream) and read again, e.g. once to choose a parser
 * and once to parse. While buffering, close leaves the source open, since a
 * later rewind still needs it.
 */
public class ParserInputStream extends InputStream
{
  private InputStream m_InputStream;
  private boolean m_Buffering = false;
  private ByteArrayOutputStream m_Recorded;
  private byte[] m_Replay;
  private int m_Position;

  public ParserInputStream(InputStream inputStream)
  {
    m_InputStream = inputStream;
  }

  /**
   * Turns recording of what is read on or off.
   */
  public void setBufferingMode(boolean buffering)
  {
    m_Buffering = buffering;
    if (buffering && m_Recorded == null)
      m_Recorded = new ByteArrayOutputStream();
  }

  /**
   * Rewinds to the start of the input.
   *
   * @param stopBuffering true if this is the last rewind: recording stops
   * @exception IfsException 12609 if the stream is not in buffering mode
   */
  public void resetStream(boolean stopBuffering) throws IfsException
  {
    if (!m_Buffering)
      throw new IfsException(12609);
    m_Replay = m_Recorded.toByteArray();
    m_Position = 0;
    if (stopBuffering)
    {
      m_Buffering = false;
      m_Recorded = null;
    }
  }

  public int read() throws IOException
  {
    if (m_Replay != null && m_Position < m_Replay.length)
      return m_Replay[m_Position++] & 0xff;
    int b = m_InputStream.read();
    if (b >= 0 && m_Buffering)
      m_Recorded.write(b);
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    if (len == 0)
      return 0;
    if (m_Replay != null && m_Position < m_Replay.length)
    {
      int n = Math.min(len, m_Replay.length - m_Position);
      System.arraycopy(m_Replay, m_Position, b, off, n);
      m_Position += n;
      return n;
    }
    int n = m_InputStream.read(b, off, len);
    if (n > 0 && m_Buffering)
      m_Recorded.write(b, off, n);
    return n;
  }

  public void close() throws IOException
  {
    if (!m_Buffering)
      m_InputStream.close();
  }
}
