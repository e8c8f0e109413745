package oracle.ifs.beans;

import java.lang.reflect.Array;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * ValueDomainPropertyBundleDefinition is used to create the
 * ValueDomainPropertyBundle of a ValueDomain: each setter stores the domain
 * type in DOMAINTYPE and the bounds or values, as an array, in the VALUEDOMAIN
 * property. Bounds are Date, Double, Integer or Long values.
 */
public class ValueDomainPropertyBundleDefinition extends PropertyBundleDefinition
{
  public static final String DOMAINTYPE_ATTRIBUTE = "DOMAINTYPE";
  public static final String VALUEDOMAIN_PROPERTY = "VALUEDOMAIN";

  /**
   * Constructs a ValueDomainPropertyBundleDefinition that is not associated with a LibrarySession.
   */
  public ValueDomainPropertyBundleDefinition() throws IfsException
  {
    super();
    setClassname("VALUEDOMAINPROPERTYBUNDLE");
  }

  /**
   * Constructs a ValueDomainPropertyBundleDefinition for the given session.
   */
  public ValueDomainPropertyBundleDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }

  /** Domain of the listed values (type 0). */
  public void setEnumeratedValues(Object[] values) throws IfsException
  {
    setDomain(0, values);
  }

  /** Domain min <= x <= max (type 1). */
  public void setValueRange(Object min, Object max) throws IfsException
  {
    setDomain(1, toArray(min, max));
  }

  /** Domain x >= min (type 2). */
  public void setMinimumValue(Object min) throws IfsException
  {
    setDomain(2, toArray(min, null));
  }

  /** Domain x <= max (type 3). */
  public void setMaximumValue(Object max) throws IfsException
  {
    setDomain(3, toArray(max, null));
  }

  /** Domain min < x < max (type 4). */
  public void setExclusiveValueRange(Object min, Object max) throws IfsException
  {
    setDomain(4, toArray(min, max));
  }

  /** Domain x > min (type 5). */
  public void setExclusiveMinimumValue(Object min) throws IfsException
  {
    setDomain(5, toArray(min, null));
  }

  /** Domain x < max (type 6). */
  public void setExclusiveMaximumValue(Object max) throws IfsException
  {
    setDomain(6, toArray(max, null));
  }

  private void setDomain(int domainType, Object[] values) throws IfsException
  {
    setAttribute(DOMAINTYPE_ATTRIBUTE, AttributeValue.newAttributeValue(domainType));
    addPropertyValue(VALUEDOMAIN_PROPERTY, AttributeValue.newAttributeValue(values));
  }

  /**
   * One or two bounds as an array of their own type, e.g. Integer[] for int bounds.
   * Numeric bounds of different types are widened to Long, or to Double if either is a Double.
   */
  private static Object[] toArray(Object first, Object second)
  {
    if (second != null && first.getClass() != second.getClass()
        && first instanceof Number && second instanceof Number)
    {
      boolean asDouble = (first instanceof Double) || (second instanceof Double);
      first = asDouble ? (Object) new Double(((Number) first).doubleValue())
                       : (Object) new Long(((Number) first).longValue());
      second = asDouble ? (Object) new Double(((Number) second).doubleValue())
                        : (Object) new Long(((Number) second).longValue());
    }
    Object[] values = (Object[]) Array.newInstance(first.getClass(), (second == null) ? 1 : 2);
    values[0] = first;
    if (second != null)
      values[1] = second;
    return values;
  }
}
