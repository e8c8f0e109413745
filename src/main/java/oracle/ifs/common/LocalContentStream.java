package oracle.ifs.common;

import java.io.InputStream;
import java.io.Reader;

/**
 * A local content holder for either a binary input stream or a character reader.
 */
final public class LocalContentStream
  implements ContentStreamSerializer
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 990900000000L;

  InputStream m_ContentStream = null;

  Reader m_ContentReader = null;

  /**
   * Defaults to false, so a new instance reports character content and both getters return null.
   */
  boolean m_IsBinaryContent;

  /**
   * Returns true if the content is binary.
   *
   * @return boolean returns true if the content is binary.
   */
  public boolean isBinaryContent()
  {
    return m_IsBinaryContent;
  }

  /**
   * Returns the content input stream.
   *
   * @return InputStream the content input stream.
   */
  public InputStream getContentStream()
  {
    InputStream stream = null;
    // The stream is returned only while the content is binary. After setContentReader this returns
    // null.
    if (isBinaryContent() == true)
    {
      stream = m_ContentStream;
    }
    return stream;
  }

  /**
   * Returns the content reader.
   *
   * @return Reader the content reader.
   */
  public Reader getContentReader()
  {
    Reader reader = null;
    if (isBinaryContent() == false)
    {
      reader = m_ContentReader;
    }
    return reader;
  }

  /**
   * Sets the content input stream.
   *
   * @param contentStream the content input stream.
   */
  public void setContentStream(InputStream contentStream)
  {
    // Setting one kind of content clears the other, so at most one of stream and reader is held at
    // a time.
    m_IsBinaryContent = true;
    m_ContentStream = contentStream;
    m_ContentReader = null;
  }

  /**
   * Sets the content reader.
   *
   * @param contentReader the content reader.
   */
  public void setContentReader(Reader contentReader)
  {
    m_IsBinaryContent = false;
    m_ContentStream = null;
    m_ContentReader = contentReader;
  }
}
