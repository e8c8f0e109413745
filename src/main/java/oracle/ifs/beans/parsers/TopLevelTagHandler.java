package oracle.ifs.beans.parsers;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

import org.w3c.dom.Element;

/**
 * A TopLevelTagHandler handles a document whose root element is its tag
 * (e.g. "SimpleUser") instead of a class name or ObjectList.
 */
public interface TopLevelTagHandler
{
  /**
   * Returns the root tag this handler handles.
   */
  public String tagName();

  /**
   * Handles the document and returns the object it created.
   */
  public LibraryObject handleTag(Element root, SimpleXmlParserImpl sxpi) throws IfsException;
}
