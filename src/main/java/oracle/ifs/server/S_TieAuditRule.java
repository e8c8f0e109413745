/*
 * Concrete subclass of S_AuditRule that adds no behaviour; both constructors pass a fetched row or
 * a class id to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TieAuditRule extends S_AuditRule
{
  protected S_TieAuditRule(S_LibrarySession session,
                            S_LibraryObjectData data)
        throws IfsException
  {
    super(session, data);
  }


  protected S_TieAuditRule(S_LibrarySession session, Long classId)
        throws IfsException
  {
     super(session,classId);
  }

}
