package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * ValueDomainDefinition is used to create a ValueDomain; its VALUEDOMAINPROPERTYBUNDLE holds the domain.
 */
public class ValueDomainDefinition extends SchemaObjectDefinition
{
  /**
   * Constructs a ValueDomainDefinition that is not associated with a LibrarySession.
   */
  public ValueDomainDefinition() throws IfsException
  {
    super();
    setClassname("VALUEDOMAIN");
  }

  /**
   * Constructs a ValueDomainDefinition for the given session.
   */
  public ValueDomainDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }
}
