/*
 * Stand-in for the XML toolkit's parser base class, on the JDK's XML
 * parsers: the settings shared by DOMParser and SAXParser, and the errors of
 * a parse gathered into one XMLParseException.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A parser of XML documents.
 */
public abstract class XMLParser
{
  /**
   * The JDK parser's property for the language of its messages.
   */
  protected static final String LOCALE_PROPERTY = "http://apache.org/xml/properties/locale";

  protected Locale m_Locale;
  protected boolean m_Validate;
  protected EntityResolver m_EntityResolver;

  /**
   * Sets the language of the error messages.
   */
  public void setLocale(Locale locale)
  {
    m_Locale = locale;
  }

  /**
   * Sets whether the document is validated against its DTD.
   */
  public void setValidationMode(boolean validate)
  {
    m_Validate = validate;
  }

  /**
   * Sets the resolver of the document's external entities.
   */
  public void setEntityResolver(EntityResolver resolver)
  {
    m_EntityResolver = resolver;
  }

  /**
   * Parses a document from a byte stream.
   *
   * @exception XMLParseException if the document is not well-formed, or not
   *            valid when validating
   */
  public void parse(InputStream in) throws SAXException, IOException
  {
    parse(new InputSource(in));
  }

  /**
   * Parses a document from a character stream.
   *
   * @exception XMLParseException if the document is not well-formed, or not
   *            valid when validating
   */
  public void parse(Reader in) throws SAXException, IOException
  {
    parse(new InputSource(in));
  }

  private void parse(InputSource source) throws SAXException, IOException
  {
    List<SAXParseException> errors = new ArrayList<SAXParseException>();
    try
    {
      parse(source, new ErrorCollector(errors));
    }
    catch (SAXParseException e)
    {
      if (!errors.contains(e))
      {
        errors.add(e);
      }
    }
    if (!errors.isEmpty())
    {
      throw new XMLParseException(errors);
    }
  }

  /**
   * Runs the JDK's parser on the document with this parser's settings.
   *
   * @param errors the handler of the errors the JDK's parser reports
   */
  protected abstract void parse(InputSource source, ErrorHandler errors) throws SAXException, IOException;

  /**
   * Gathers the errors of a parse; a fatal error ends it.
   */
  private static class ErrorCollector implements ErrorHandler
  {
    private final List<SAXParseException> m_Errors;

    ErrorCollector(List<SAXParseException> errors)
    {
      m_Errors = errors;
    }

    public void warning(SAXParseException e)
    {
    }

    public void error(SAXParseException e)
    {
      m_Errors.add(e);
    }

    public void fatalError(SAXParseException e) throws SAXException
    {
      m_Errors.add(e);
      throw e;
    }
  }
}
