/*
 * Audit rule that gives each newly inserted rule a SORTSEQUENCE value, resequencing all audit
 * rules when no value can be placed. After every import, insert, update or free it posts an
 * uncommitted special event of the audit-rule-invalidated subtype. During import it treats an
 * existing rule with the same name as the equivalent object.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

public class S_AuditRule
  extends S_TieSystemObject
{
  protected S_AuditRule(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
  {
    super(session, data);
  }



  protected S_AuditRule(S_LibrarySession session, Long classId)
      throws IfsException
  {
    super(session, classId);
  }



  protected void deriveDefinition(S_LibraryObjectDefinition def) throws IfsException
  {
    // The superclass fills def first, so the removal must come after it to take effect.
    super.deriveDefinition(def);

    // don't copy sortsequence
    def.removeAttribute("SORTSEQUENCE");
  }



  protected void postImport()
    throws IfsException
  {
    super.postImport();

    invalidateAuditLogWriter();
  }



  protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
  {
    super.extendedPreInsert(opState, def);

    // set SORTSEQUENCE on insert
    SequenceGenerator seqgen = new SequenceGenerator(m_Session);
    // Only a return of 0 triggers the resequencing branch below.
    long newSeq = seqgen.setSequence(def, "AUDITRULE", "SORTSEQUENCE");

    if(newSeq==0)
    {
      // no room to expand, do resequence
      S_AuditRuleSelector sel = (S_AuditRuleSelector)m_Session.findSelectorInCache("AUDITRULE");
      // Existing rules are fetched ordered by SORTSEQUENCE, so reSequence receives them in their
      // current order together with def for the new rule.
      SortSpecification sort = new SortSpecification();
      sort.addSortQualifier("SORTSEQUENCE", true);
      sort.setDefaultClass(sel.getClassName());
      Vector vData = sel.selectObjects(null /* target */, sort);
      S_LibraryObject[] objs = m_Session.getLibraryObjects(vData);
      newSeq = seqgen.reSequence(def, "AUDITRULE", "SORTSEQUENCE", objs);

      // select again after resequencing
      vData = sel.selectObjects(null /* target */, sort);
    }
  }



  protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
  {
    super.extendedPostInsert(opState, sdef);

    // notify writer that audit log was changed
    invalidateAuditLogWriter();
  }



  protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
  {
    super.extendedPostUpdate(opState, def);

    // notify writer that audit log was changed
    invalidateAuditLogWriter();
  }



  protected void extendedPostFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
  {
    super.extendedPostFree(opState, def);

    // notify writer that audit log was changed
    invalidateAuditLogWriter();
  }



  private void invalidateAuditLogWriter()
    throws IfsException
  {
    // Shared by postImport and the three post-change hooks, so each path posts the same event with
    // status uncommitted and a zero argument.
    postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_AUDITRULE_INVALIDATED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);
  }



  /**
   * Looks up the NAME from the exported definition in the session's audit rule collection. Returns
   * null if there is no name or if the lookup throws any IfsException.
   */
  protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_AuditRule.getEquivalentLibraryObject");

    S_AuditRule auditRule = null;

    AttributeValue av = edef.getAttribute("NAME");
    String auditRuleName = (av==null ? null : av.getString(m_Session));
    if(auditRuleName != null)
    {
      Collection coll = m_Session.getAuditRuleCollection();
      try
      {
        auditRule = (S_AuditRule)coll.getItems(auditRuleName);
      }
      catch(IfsException e)
      {
        // Item will be null by default
      }
    }

    return auditRule;
  }
}
