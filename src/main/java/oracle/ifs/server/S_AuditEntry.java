/*
 * Audit entry that, just before insert and after the superclass pre-insert work, stamps its
 * creator and creation date as system-set attributes.
 */
package oracle.ifs.server;

import java.util.Date;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_AuditEntry
  extends S_TieSystemObject
{
  protected S_AuditEntry(S_LibrarySession session,
                         S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }



  protected S_AuditEntry(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }



  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_AuditEntry.extendedPreInsert");

    super.extendedPreInsert(opState, def);

    // The creator is the session's authenticated user id, wrapped with type code 7.
    Long userId = m_Session.getAuthenticatedUserId();
    AttributeValue av = AttributeValue.newAttributeValue(userId,
                                                         7);
    def.setSystemSetAttribute("CREATOR", av);

    // The date comes from the server clock at insert time, not from the caller's definition.
    Date now = new Date();
    av = AttributeValue.newAttributeValue(now);
    def.setSystemSetAttribute("CREATEDATE", av);
  }
}
