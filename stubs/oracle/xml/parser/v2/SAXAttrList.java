/*
 * Stand-in for the XML toolkit's attribute list of an element, handed to
 * DefaultXMLDocumentHandler.startElement by the SAX parser stand-in.
 */
package oracle.xml.parser.v2;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The attributes of an element.
 */
public class SAXAttrList extends AttributesImpl
{
  /**
   * Copies the attributes the JDK's parser reports.
   */
  public SAXAttrList(Attributes atts)
  {
    super(atts);
  }
}
