package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * ValueDefaultDefinition is used to create a ValueDefault; its VALUEDEFAULTPROPERTYBUNDLE holds the value.
 */
public class ValueDefaultDefinition extends SchemaObjectDefinition
{
  /**
   * Constructs a ValueDefaultDefinition that is not associated with a LibrarySession.
   */
  public ValueDefaultDefinition() throws IfsException
  {
    super();
    setClassname("VALUEDEFAULT");
  }

  /**
   * Constructs a ValueDefaultDefinition for the given session.
   */
  public ValueDefaultDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }
}
