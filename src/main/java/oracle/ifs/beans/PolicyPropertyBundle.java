package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A PolicyPropertyBundle holds the policies of an object, keyed by the
 * operation each policy serves.
 *
 * @see SchemaObject#putPolicy
 */
public class PolicyPropertyBundle extends TiePropertyBundle
{
  public static final String CLASS_NAME = "POLICYPROPERTYBUNDLE";

  protected PolicyPropertyBundle(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }
}
