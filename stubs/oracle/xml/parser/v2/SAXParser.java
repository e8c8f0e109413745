/*
 * Stand-in for the XML toolkit's SAX parser, on the JDK's SAX parser: it
 * reports the document type and each element start, with its namespace, to
 * a DefaultXMLDocumentHandler.
 */
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/**
 * A parser that reports the document as events.
 */
public class SAXParser extends XMLParser
{
  private DefaultXMLDocumentHandler m_DocumentHandler;
  private DefaultXMLDocumentHandler m_DTDHandler;

  /**
   * Sets the handler of the element starts.
   */
  public void setDocumentHandler(DefaultXMLDocumentHandler handler)
  {
    m_DocumentHandler = handler;
  }

  /**
   * Sets the handler of the document type.
   */
  public void setDTDHandler(DefaultXMLDocumentHandler handler)
  {
    m_DTDHandler = handler;
  }

  protected void parse(InputSource source, ErrorHandler errors) throws SAXException, IOException
  {
    XMLReader reader;
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setValidating(m_Validate);
      reader = factory.newSAXParser().getXMLReader();
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    DefaultHandler2 events = new DefaultHandler2()
    {
      public void startDTD(String name, String publicId, String systemId) throws SAXException
      {
        if (m_DTDHandler != null)
        {
          m_DTDHandler.setDoctype(new DTD(name));
        }
      }

      public void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException
      {
        if (m_DocumentHandler != null)
        {
          m_DocumentHandler.startElement(new NSName(uri, localName, qName), new SAXAttrList(atts));
        }
      }
    };
    reader.setContentHandler(events);
    reader.setProperty("http://xml.org/sax/properties/lexical-handler", events);
    reader.setErrorHandler(errors);
    if (m_EntityResolver != null)
    {
      reader.setEntityResolver(m_EntityResolver);
    }
    if (m_Locale != null)
    {
      try
      {
        reader.setProperty(LOCALE_PROPERTY, m_Locale);
      }
      catch (SAXNotRecognizedException e)
      {
        // this JDK's parser has its messages in one language only
      }
    }
    reader.parse(source);
  }
}
