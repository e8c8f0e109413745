/*
 * Selector for audit rules, fetched from the session cache by S_AuditRule when resequencing;
 * constructors only delegate.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_AuditRuleSelector
  extends S_SystemObjectSelector
{
  protected S_AuditRuleSelector(S_LibrarySession session)
  {
    super(session);
  }



  protected S_AuditRuleSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }
}
