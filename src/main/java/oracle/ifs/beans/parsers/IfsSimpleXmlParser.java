package oracle.ifs.beans.parsers;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * The default parser of IFS XML documents, chosen by IfsXmlParser for
 * documents whose root element is ObjectList, a top-level tag such as
 * SimpleUser, or a class name. It builds the DOM tree and hands each object
 * element to a SimpleXmlParserImpl, which creates or updates the object.
 *
 * Options: "Validate" (Boolean) validates against the document's DTD; the
 * others are read by SimpleXmlParserImpl.
 */
public class IfsSimpleXmlParser implements XmlParserInterface
{
  /** Handlers of top-level tags, keyed by lower-case tag. */
  private static Hashtable s_TopLevelTagHandlers = new Hashtable();

  static
  {
    TopLevelTagHandler handler = new SimpleUserTagHandler();
    s_TopLevelTagHandlers.put(handler.tagName().toLowerCase(), handler);
  }

  protected LibrarySession m_Session;
  /** The parser that chose this one; it builds the DOM tree. */
  IfsXmlParser m_Parser;
  /** The input being parsed: one of the two is set. */
  InputStream m_InputStream;
  Reader m_Reader;
  /** The encoding the document declares, or null. */
  String m_CharacterEncoding;

  public IfsSimpleXmlParser(LibrarySession session)
  {
    m_Session = session;
  }

  public LibraryObject parse(IfsXmlParser parser, ParserInputStream inputStream,
    ParserCallback callback, Hashtable options) throws IfsException
  {
    m_Parser = parser;
    m_InputStream = inputStream;
    m_Reader = null;
    XMLDocument doc = parser.createDOM(inputStream, isValidating(options));
    return parseDocument(doc, callback, options);
  }

  public LibraryObject parse(IfsXmlParser parser, ParserReader reader,
    ParserCallback callback, Hashtable options) throws IfsException
  {
    m_Parser = parser;
    m_InputStream = null;
    m_Reader = reader;
    XMLDocument doc = parser.createDOM(reader, isValidating(options));
    return parseDocument(doc, callback, options);
  }

  /**
   * Handles a child tag that is neither a special tag nor an attribute of the
   * class. Subclasses may read it into the definition; this parser refuses it
   * with 12630.
   *
   * @return the definition to go on with
   */
  protected LibraryObjectDefinition handleUnknownTag(Element element, LibraryObjectDefinition lod)
    throws IfsException
  {
    throw new IfsException(12630, new Object[] { element.getTagName() });
  }

  /**
   * Creates the objects of the document; returns the last one created.
   */
  private LibraryObject parseDocument(XMLDocument doc, ParserCallback callback, Hashtable options)
    throws IfsException
  {
    m_CharacterEncoding = doc.getXmlEncoding();
    SimpleXmlParserImpl sxpi = new SimpleXmlParserImpl(m_Session, callback, options, this);
    Element root = doc.getDocumentElement();
    String tag = root.getTagName();
    TopLevelTagHandler handler = (TopLevelTagHandler) s_TopLevelTagHandlers.get(tag.toLowerCase());
    LibraryObject lo = null;
    if (tag.equalsIgnoreCase(IfsXmlParser.OBJECT_LIST_TAG))
    {
      Element child = SimpleXmlParserImpl.getFirstElementChild(root);
      while (child != null)
      {
        lo = sxpi.createObject(child, null, null);
        child = SimpleXmlParserImpl.getNextElementSibling(child);
      }
    }
    else if (handler != null)
    {
      lo = handler.handleTag(root, sxpi);
    }
    else
    {
      lo = sxpi.createObject(root, null, null);
    }
    return lo;
  }

  private static boolean isValidating(Hashtable options)
  {
    Object validate = (options == null) ? null : options.get("Validate");
    return Boolean.TRUE.equals(validate);
  }
}
