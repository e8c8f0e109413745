/*
 * Stand-in for the XML toolkit's parser-side element name, made by the SAX
 * parser stand-in (SAXParser) from what the JDK's parser reports.
 */
package oracle.xml.parser.v2;

/**
 * The name of an element as the parser reports it.
 */
public class NSName implements oracle.xml.util.NSName
{
  private final String m_Namespace;
  private final String m_LocalName;
  private final String m_QualifiedName;

  /**
   * @param namespace the namespace URI, null or empty for none
   * @param localName the name without prefix
   * @param qualifiedName the name as written, with its prefix
   */
  public NSName(String namespace, String localName, String qualifiedName)
  {
    m_Namespace = (namespace == null || namespace.length() == 0) ? null : namespace;
    m_LocalName = localName;
    m_QualifiedName = qualifiedName;
  }

  public String getLocalName()
  {
    return m_LocalName;
  }

  public String getExpandedName()
  {
    return (m_Namespace == null) ? m_LocalName : m_Namespace + ":" + m_LocalName;
  }

  public String getNamespace()
  {
    return m_Namespace;
  }

  /**
   * Returns the name as written in the document.
   */
  public String toString()
  {
    return m_QualifiedName;
  }
}
