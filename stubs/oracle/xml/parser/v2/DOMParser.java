/*
 * Stand-in for the XML toolkit's DOM parser, on the JDK's DOM parser.
 */
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A parser that builds the document tree.
 */
public class DOMParser extends XMLParser
{
  private XMLDocument m_Document;

  /**
   * Returns the tree of the last document parsed, or null.
   */
  public XMLDocument getDocument()
  {
    return m_Document;
  }

  protected void parse(InputSource source, ErrorHandler errors) throws SAXException, IOException
  {
    m_Document = null;
    DocumentBuilder builder;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setValidating(m_Validate);
      if (m_Locale != null)
      {
        try
        {
          factory.setAttribute(LOCALE_PROPERTY, m_Locale);
        }
        catch (IllegalArgumentException e)
        {
          // this JDK's parser has its messages in one language only
        }
      }
      builder = factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    builder.setErrorHandler(errors);
    if (m_EntityResolver != null)
    {
      builder.setEntityResolver(m_EntityResolver);
    }
    org.w3c.dom.Document document = builder.parse(source);
    dropWhitespaceBetweenNodes(document);
    m_Document = new XMLDocument(document);
  }

  /**
   * Drops the whitespace-only text that stands beside other nodes, such as the indentation
   * between elements: the tree holds only the text that carries data.
   */
  private static void dropWhitespaceBetweenNodes(Node node)
  {
    Node child = node.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child instanceof Text && child.getNodeValue().trim().isEmpty()
          && (next != null || child.getPreviousSibling() != null))
        node.removeChild(child);
      else
        dropWhitespaceBetweenNodes(child);
      child = next;
    }
  }
}
