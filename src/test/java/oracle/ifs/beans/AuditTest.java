/*
 * Checks audit rules. createRule registers an AuditRule for one class through an administrative
 * session. The tests then create or change documents and folders, and AuditEntrySelector reads
 * back the entries written against each target. Rules are freed in finally blocks, before the
 * sessions disconnect.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TreeSet;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import org.junit.jupiter.api.Test;

/**
 * Job 16: an enabled AuditRule writes AuditEntries, read with AuditEntrySelector.
 */
class AuditTest
{
  /**
   * Switches the session into administration mode and leaves it there. A null types array leaves
   * AUDITTYPES unset. SUBCLASSESAUDITED is always false, so only the named class is covered. A
   * non-null before inserts the new rule ahead of that rule.
   */
  private static AuditRule createRule(LibrarySession session, String name, Long[] types, boolean enabled,
                                      boolean audited, String className, AuditRule before)
    throws IfsException
  {
    session.setAdministrationMode(true);
    AuditRuleDefinition def = new AuditRuleDefinition(session);
    def.setAttribute(AuditRule.NAME_ATTRIBUTE, AttributeValue.newAttributeValue(name));
    if (types != null)
      def.setAttribute(AuditRule.AUDITTYPES_ATTRIBUTE, AttributeValue.newAttributeValue(types));
    def.setAttribute(AuditRule.ENABLED_ATTRIBUTE, AttributeValue.newAttributeValue(enabled));
    def.setAttribute(AuditRule.AUDITED_ATTRIBUTE, AttributeValue.newAttributeValue(audited));
    def.setAttribute(AuditRule.SUBCLASSESAUDITED_ATTRIBUTE, AttributeValue.newAttributeValue(false));
    // The class is looked up by name in the session's class collection and stored as a one-element
    // array.
    def.setAttribute(AuditRule.CLASSES_ATTRIBUTE, AttributeValue.newAttributeValue(
      new ClassObject[] { (ClassObject) session.getClassObjectCollection().getItems(className) }));
    def.setInsertBeforeAuditRule(before);
    return (AuditRule) session.createSystemObject(def);
  }

  @Test
  void enabledRuleAuditsAnotherSessionsChangeReadBySelector() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    // A second session of the same schema user makes the change, so the entry's session id shows
    // which session wrote it.
    LibrarySession other = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    AuditRule rule = createRule(system, "AuditTest enabled", new Long[] { AuditRule.AUDIT_SET_ATTR }, true, true,
      Document.CLASS_NAME, null);
    try
    {
      DocumentDefinition def = new DocumentDefinition(other);
      def.setName("AuditTest.txt");
      def.setContent("audited");
      Document doc = (Document) other.createPublicObject(def);
      doc.setDescription("changed by the other session");

      // The payload pattern keeps only the DESCRIPTION change, so exactly one entry is expected.
      LibraryObject[] entries = new AuditEntrySelector(system, doc, "PAYLOAD LIKE 'Set attribute DESCRIPTION %'").getItems();
      assertEquals(1, entries.length);
      assertEquals(AuditRule.AUDIT_SET_ATTR, entries[0].getAttribute(AuditEntry.AUDITTYPE_ATTRIBUTE).getLong(system));
      assertEquals(other.getId().longValue(), entries[0].getAttribute(AuditEntry.SESSIONID_ATTRIBUTE).getLong(system));
    }
    finally
    {
      rule.free();
      other.disconnect();
      system.disconnect();
    }
  }

  /**
   * The rules take effect in the order overridden, allTypes, no set, disabled. NEW_PO is audited
   * because allTypes comes later than overridden. SET_ATTR is dropped by the later no set rule.
   * The disabled rule is skipped, so ADD_TO_FOLDER stays audited. The expected types are therefore
   * NEW_PO and ADD_TO_FOLDER.
   */
  @Test
  void laterRulesOverrideEarlierOnesDisabledRulesAreSkippedAndSelectorNeedsTarget() throws Exception
  {
    LibrarySession system = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    AuditRule allTypes = createRule(system, "AuditTest all types", null, true, true, Folder.CLASS_NAME, null);
    AuditRule[] rules = new AuditRule[] { allTypes,
      createRule(system, "AuditTest no set", new Long[] { AuditRule.AUDIT_SET_ATTR }, true, false, Folder.CLASS_NAME, null),
      createRule(system, "AuditTest disabled", new Long[] { AuditRule.AUDIT_ADD_TO_FOLDER }, false, false,
        Folder.CLASS_NAME, null),
      createRule(system, "AuditTest overridden", new Long[] { AuditRule.AUDIT_NEW_PO }, true, false,
        Folder.CLASS_NAME, allTypes) };
    try
    {
      FolderDefinition def = new FolderDefinition(system);
      def.setName("AuditTest rules");
      Folder folder = (Folder) system.createPublicObject(def);
      folder.setDescription("not audited");
      DocumentDefinition ddef = new DocumentDefinition(system);
      ddef.setName("AuditTest item.txt");
      folder.addItem(system.createPublicObject(ddef));

      // TreeSet sorts and removes duplicates, so the string comparison does not depend on entry
      // order or count. The expected text lists NEW_PO first, following the numeric order of the
      // two constants.
      TreeSet<Long> types = new TreeSet<>();
      for (LibraryObject entry : new AuditEntrySelector(system, folder, null).getItems())
        types.add(entry.getAttribute(AuditEntry.AUDITTYPE_ATTRIBUTE).getLong(system));
      assertEquals("[" + AuditRule.AUDIT_NEW_PO + ", " + AuditRule.AUDIT_ADD_TO_FOLDER + "]", types.toString());

      // A selector without a target object is refused with 35230.
      IfsException e = assertThrows(IfsException.class, () -> new AuditEntrySelector(system, null, null).getItems());
      assertTrue(e.containsErrorCode(35230), e.toString());
    }
    finally
    {
      for (AuditRule rule : rules)
        rule.free();
      system.disconnect();
    }
  }
}
