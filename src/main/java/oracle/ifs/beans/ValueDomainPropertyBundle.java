package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A ValueDomainPropertyBundle holds the domain type (DOMAINTYPE) and the
 * values (VALUEDOMAIN property) of a ValueDomain.
 */
public class ValueDomainPropertyBundle extends TiePropertyBundle
{
  public static final String CLASS_NAME = "VALUEDOMAINPROPERTYBUNDLE";

  protected ValueDomainPropertyBundle(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }
}
