package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A ValueDomain restricts the values of an attribute through its
 * ValueDomainPropertyBundle: an enumeration (domain type 0), an inclusive
 * range, minimum or maximum (1, 2, 3) or an exclusive one (4, 5, 6).
 */
public class ValueDomain extends TieSchemaObject
{
  public static final String CLASS_NAME = "VALUEDOMAIN";
  public static final String VALUEDOMAINPROPERTYBUNDLE_ATTRIBUTE = "VALUEDOMAINPROPERTYBUNDLE";

  protected ValueDomain(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  /**
   * Returns the resource key of the label of a value domain type.
   */
  public static String valueDomainTypeResourceBundleKey(int domainType)
  {
    return "IFS.REPOS.VALUEDOMAINTYPE." + domainType;
  }
}
