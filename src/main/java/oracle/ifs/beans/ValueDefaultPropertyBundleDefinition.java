package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * ValueDefaultPropertyBundleDefinition is used to create the ValueDefaultPropertyBundle of a ValueDefault: setValue stores the default value in the VALUEDEFAULT property.
 */
public class ValueDefaultPropertyBundleDefinition extends PropertyBundleDefinition
{
  /**
   * Constructs a ValueDefaultPropertyBundleDefinition that is not associated with a LibrarySession.
   */
  public ValueDefaultPropertyBundleDefinition() throws IfsException
  {
    super();
    setClassname("VALUEDEFAULTPROPERTYBUNDLE");
  }

  /**
   * Constructs a ValueDefaultPropertyBundleDefinition for the given session.
   */
  public ValueDefaultPropertyBundleDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }

  /**
   * Sets the default value: a String, Boolean, Date, Double, Integer, Long,
   * library object, or an array of one of these.
   */
  public void setValue(Object value) throws IfsException
  {
    addPropertyValue(ValueDefaultPropertyBundle.VALUEDEFAULT_PROPERTY, AttributeValue.newAttributeValue(value));
  }
}
