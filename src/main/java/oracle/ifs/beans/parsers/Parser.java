package oracle.ifs.beans.parsers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * A Parser reads a document and creates or updates the LibraryObjects it describes.
 *
 * @see IfsXmlParser
 */
public interface Parser
{
  /**
   * Parses the document read from the stream.
   *
   * @param inputStream the document
   * @param callback called before and after each object, and on errors; may be null
   * @param options parse options
   * @return the object the document describes
   */
  public LibraryObject parse(InputStream inputStream, ParserCallback callback, Hashtable options)
    throws IfsException;

  /**
   * Parses the document read from the reader.
   */
  public LibraryObject parse(Reader reader, ParserCallback callback, Hashtable options)
    throws IfsException;
}
