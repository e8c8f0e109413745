/*
 * Stand-in for the XML toolkit's parse error: the XML parser stand-ins
 * (XMLParser) throw it with every error the JDK's parser reported for the
 * document, located at the first of them.
 */
package oracle.xml.parser.v2;

import java.util.List;

import org.xml.sax.SAXParseException;

/**
 * The errors of one parse.
 */
public class XMLParseException extends SAXParseException
{
  private final List<SAXParseException> m_Errors;

  /**
   * @param errors the errors in the order reported, at least one
   */
  public XMLParseException(List<SAXParseException> errors)
  {
    super(errors.get(0).getMessage(), errors.get(0).getPublicId(), errors.get(0).getSystemId(),
          errors.get(0).getLineNumber(), errors.get(0).getColumnNumber());
    m_Errors = errors;
  }

  /**
   * Returns the number of errors.
   */
  public int getNumMessages()
  {
    return m_Errors.size();
  }

  /**
   * Returns the message of an error, with its line and column.
   *
   * @param index the 0-based index of the error
   */
  public String getMessage(int index)
  {
    SAXParseException e = m_Errors.get(index);
    return "line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage();
  }
}
