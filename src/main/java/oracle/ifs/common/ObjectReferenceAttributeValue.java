package oracle.ifs.common;

import java.io.Serializable;

/**
 * The value of an object reference attribute: a serializable object, such as a search
 * specification or a definition, stored with the library object.
 */
public class ObjectReferenceAttributeValue extends ReferenceAttributeValue
{
  private static final long serialVersionUID = 990900000000L;

  /**
   * The referenced object.
   */
  protected Serializable m_Value;

  /**
   * Constructs the value of an object reference attribute.
   *
   * @param name  the name of the reference attribute.
   * @param value the referenced object, may be null.
   */
  public ObjectReferenceAttributeValue(String name, Serializable value)
  {
    super(name);
    m_Value = value;
  }

  /**
   * Returns the referenced object.
   */
  public Serializable getValue()
  {
    return m_Value;
  }
}
