package oracle.ifs.beans.parsers;

import java.util.Hashtable;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * An XmlParserInterface is a parser that IfsXmlParser chooses through the
 * XmlParserLookup property bundle and builds with its (LibrarySession)
 * constructor. IfsXmlParser hands it the buffered input, which it may rewind.
 *
 * @see IfsSimpleXmlParser
 */
public interface XmlParserInterface
{
  /**
   * Parses the document read from the stream.
   */
  public LibraryObject parse(IfsXmlParser parser, ParserInputStream inputStream,
    ParserCallback callback, Hashtable options) throws IfsException;

  /**
   * Parses the document read from the reader.
   */
  public LibraryObject parse(IfsXmlParser parser, ParserReader reader,
    ParserCallback callback, Hashtable options) throws IfsException;
}
