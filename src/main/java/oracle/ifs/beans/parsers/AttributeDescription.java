package oracle.ifs.beans.parsers;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassDomain;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.common.IfsException;

/**
 * Describes how SimpleXmlParserImpl reads the value of an element: the name
 * it is stored under, its data type, the class that referenced objects are
 * looked up in or created as (the class domain), and the RefType used when the
 * element names none.
 */
public class AttributeDescription
{
  private String m_Name;
  private int m_DataType;
  private String m_ClassDomain;
  private String m_DefaultRefType;

  /**
   * Describes an attribute of a class; the class domain is the first class of
   * the attribute's ClassDomain, if it has one.
   */
  public AttributeDescription(Attribute attribute) throws IfsException
  {
    this(attribute.getName(), attribute.getDataType(), attribute.getClassDomain());
  }

  public AttributeDescription(String name, int dataType)
  {
    this(name, dataType, (String) null, null);
  }

  public AttributeDescription(String name, int dataType, String classDomain)
  {
    this(name, dataType, classDomain, null);
  }

  public AttributeDescription(String name, int dataType, ClassDomain classDomain) throws IfsException
  {
    this(name, dataType, firstClassName(classDomain), null);
  }

  public AttributeDescription(String name, int dataType, String classDomain, String defaultRefType)
  {
    m_Name = name;
    m_DataType = dataType;
    m_ClassDomain = classDomain;
    m_DefaultRefType = defaultRefType;
  }

  public String getName()
  {
    return m_Name;
  }

  public int getDataType()
  {
    return m_DataType;
  }

  /** Returns the class name of referenced objects, or null. */
  public String getClassDomain()
  {
    return m_ClassDomain;
  }

  /** Returns the RefType used when an element gives none, or null. */
  public String getDefaultRefType()
  {
    return m_DefaultRefType;
  }

  private static String firstClassName(ClassDomain classDomain) throws IfsException
  {
    ClassObject[] classes = (classDomain == null) ? null : classDomain.getClasses();
    return (classes == null || classes.length == 0) ? null : classes[0].getName();
  }
}
