/*
 * Selector for audit entries; both constructors pass the session, and optionally a class id, to
 * the system object selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_AuditEntrySelector
  extends S_SystemObjectSelector
{
  protected S_AuditEntrySelector(S_LibrarySession session)
  {
    super(session);
  }



  protected S_AuditEntrySelector(S_LibrarySession session,
                                 Long classId)
    throws IfsException
  {
    super(session, classId);
  }
}
