package oracle.ifs.common;

import java.io.Serializable;

/**
 * The base class of the values of reference attributes, which a definition holds by name beside
 * its attribute values.
 */
public abstract class ReferenceAttributeValue implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  /**
   * The name of the reference attribute.
   */
  protected String m_Name;

  /**
   * Constructs the value of a reference attribute.
   *
   * @param name the name of the reference attribute.
   */
  protected ReferenceAttributeValue(String name)
  {
    m_Name = name;
  }

  /**
   * Returns the name of the reference attribute.
   */
  public String getName()
  {
    return m_Name;
  }

  /**
   * Sets the name of the reference attribute.
   */
  public void setName(String name)
  {
    m_Name = name;
  }
}
