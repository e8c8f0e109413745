/*
 * Stand-in for the XML toolkit's default document handler: the SAX parser
 * stand-in (SAXParser) reports the document type and each element start to
 * it; this default ignores them and subclasses override what they need.
 */
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;

/**
 * A handler of the events of SAXParser that ignores them.
 */
public class DefaultXMLDocumentHandler
{
  /**
   * Called with the document type before the root element, when the
   * document declares one.
   */
  public void setDoctype(DTD dtd) throws SAXException
  {
  }

  /**
   * Called at the start of each element.
   *
   * @param name the element's name
   * @param atts its attributes
   */
  public void startElement(NSName name, SAXAttrList atts) throws SAXException
  {
  }
}
