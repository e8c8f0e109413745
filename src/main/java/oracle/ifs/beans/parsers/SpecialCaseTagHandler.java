package oracle.ifs.beans.parsers;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.common.IfsException;

import org.w3c.dom.Element;

/**
 * A SpecialCaseTagHandler reads a child tag that is not a plain attribute
 * (e.g. Content, Members, ACEs). It applies only inside definitions of its
 * definition class; elsewhere the tag is read as an attribute.
 */
public abstract class SpecialCaseTagHandler
{
  protected Class m_DefinitionClass;
  protected String m_TagName;

  /**
   * @param definitionClass the LibraryObjectDefinition class the tag belongs to
   * @param tagName the tag
   */
  protected SpecialCaseTagHandler(Class definitionClass, String tagName)
  {
    m_DefinitionClass = definitionClass;
    m_TagName = tagName;
  }

  /**
   * Reads the element if the holder's definition is of the handler's
   * definition class.
   *
   * @return true if the element was read, false if it is to be read as an attribute
   */
  public boolean handleTag(SimpleXmlParserImpl sxpi, DefinitionHolder dh, String tag,
    ClassObject co, Element element) throws IfsException
  {
    if (dh.lod == null || !m_DefinitionClass.isInstance(dh.lod))
      return false;
    parseElement(sxpi, dh, co, element);
    return true;
  }

  /**
   * Reads the element into the holder.
   */
  public abstract void parseElement(SimpleXmlParserImpl sxpi, DefinitionHolder dh,
    ClassObject co, Element element) throws IfsException;
}
