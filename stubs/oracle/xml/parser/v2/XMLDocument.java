/*
 * Stand-in for the XML toolkit's document tree: a DOM document of the JDK
 * that prints itself as XML text.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An XML document tree.
 */
public class XMLDocument
{
  private final Document m_Document;

  /**
   * @param document the JDK's DOM document
   */
  public XMLDocument(Document document)
  {
    m_Document = document;
  }

  /**
   * Returns the root element.
   */
  public Element getDocumentElement()
  {
    return m_Document.getDocumentElement();
  }

  /**
   * Returns the encoding the XML declaration names, or null if it names none.
   */
  public String getXmlEncoding()
  {
    return m_Document.getXmlEncoding();
  }

  /**
   * Writes the document as indented XML text in UTF-8.
   */
  public void print(OutputStream out) throws IOException
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(new DOMSource(m_Document), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      throw new IOException(e.getMessage(), e);
    }
    out.flush();
  }
}
