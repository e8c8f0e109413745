package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A ValueDefaultPropertyBundle holds the value of a ValueDefault in its
 * VALUEDEFAULT property.
 */
public class ValueDefaultPropertyBundle extends TiePropertyBundle
{
  public static final String CLASS_NAME = "VALUEDEFAULTPROPERTYBUNDLE";
  public static final String VALUEDEFAULT_PROPERTY = "VALUEDEFAULT";

  protected ValueDefaultPropertyBundle(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  /**
   * Returns the default value, or null if none is set.
   */
  public final AttributeValue getPropertyValue() throws IfsException
  {
    return getPropertyValue(VALUEDEFAULT_PROPERTY);
  }
}
