package oracle.ifs.common;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

/**
 * The content stream serialization interface.
 */
public interface ContentStreamSerializer extends Serializable
{
  /**
   * Returns the content input stream.
   *
   * @return InputStream the content input stream.
   */
  public InputStream getContentStream();

  /**
   * Sets the content input stream.
   *
   * @param contentStream the content input stream.
   */
  public void setContentStream(InputStream contentStream);

  /**
   * Returns the content reader.
   *
   * @return Reader the content reader.
   */
  public Reader getContentReader();

  /**
   * Sets the content reader.
   *
   * @param contentReader the content reader.
   */
  public void setContentReader(Reader contentReader);

  /**
   * Returns true if the content is binary.
   *
   * @return boolean returns true if the content is binary.
   */
  public boolean isBinaryContent();
}
