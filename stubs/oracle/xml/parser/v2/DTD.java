/*
 * Stand-in for the XML toolkit's document type declaration, handed to
 * DefaultXMLDocumentHandler.setDoctype by the SAX parser stand-in.
 */
package oracle.xml.parser.v2;

/**
 * The document type of a parsed document.
 */
public class DTD
{
  private final String m_Name;

  /**
   * @param name the name the DOCTYPE declares for the root element
   */
  public DTD(String name)
  {
    m_Name = name;
  }

  /**
   * Returns the root element name the DOCTYPE declares.
   */
  public String getName()
  {
    return m_Name;
  }
}
