package oracle.ifs.beans.parsers;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;

import oracle.ifs.common.IfsException;

/**
 * A reader that, in buffering mode, records what is read so that it can be
 * rewound (resetStream) and read again; the character counterpart of
 * ParserInputStream.
 */
public class ParserReader extends Reader
{
  private Reader m_Reader;
  private boolean m_Buffering = false;
  private CharArrayWriter m_Recorded;
  private char[] m_Replay;
  private int m_Position;

  public ParserReader(Reader reader)
  {
    m_Reader = reader;
  }

  /**
   * Turns recording of what is read on or off.
   */
  public void setBufferingMode(boolean buffering)
  {
    m_Buffering = buffering;
    if (buffering && m_Recorded == null)
      m_Recorded = new CharArrayWriter();
  }

  /**
   * Rewinds to the start of the input.
   *
   * @param stopBuffering true if this is the last rewind: recording stops
   * @exception IfsException 12609 if the reader is not in buffering mode
   */
  public void resetStream(boolean stopBuffering) throws IfsException
  {
    if (!m_Buffering)
      throw new IfsException(12609);
    m_Replay = m_Recorded.toCharArray();
    m_Position = 0;
    if (stopBuffering)
    {
      m_Buffering = false;
      m_Recorded = null;
    }
  }

  public int read(char[] cbuf, int off, int len) throws IOException
  {
    if (len == 0)
      return 0;
    if (m_Replay != null && m_Position < m_Replay.length)
    {
      int n = Math.min(len, m_Replay.length - m_Position);
      System.arraycopy(m_Replay, m_Position, cbuf, off, n);
      m_Position += n;
      return n;
    }
    int n = m_Reader.read(cbuf, off, len);
    if (n > 0 && m_Buffering)
      m_Recorded.write(cbuf, off, n);
    return n;
  }

  public void close() throws IOException
  {
    if (!m_Buffering)
      m_Reader.close();
  }
}
