/*
 * Final subclass of S_AuditEntry that adds no behaviour; both constructors pass a fetched row or a
 * class id to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public final class S_TieAuditEntry extends S_AuditEntry
{
  protected S_TieAuditEntry(S_LibrarySession session,
                            S_LibraryObjectData data)
      throws IfsException
  {
    super(session, data);
  }


  protected S_TieAuditEntry(S_LibrarySession session, Long classId)
      throws IfsException
  {
     super(session,classId);
  }
}
