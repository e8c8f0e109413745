package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * The AuditRule Definition.
 * 
 */
public class AuditRuleDefinition extends SystemObjectDefinition {
  /**
   * Both stay null unless set; a null rule adds no placement option in resolve.
   */
  protected AuditRule   m_BeforeAuditRule;
  protected AuditRule   m_AfterAuditRule;

  /**
   * The class name is set so this definition creates an AUDITRULE.
   */
  public AuditRuleDefinition ()
    throws IfsException
  {
    setClassname(AuditRule.CLASS_NAME);
  }

   /**
    * Creates new AuditRuleDefinition.
    *
    * @param session a LibrarySession.
    * @exception IfsException thrown by server.
    */
  public AuditRuleDefinition (LibrarySession session)
    throws IfsException
  {
    // this() runs first, so the class name is already set when the session is stored.
    this();
    m_Session = session;
  }

  public void setAllClasses ()
    throws IfsException
  {
    // Stores the same single null class value as AuditRule.setAllClasses; the name passed must
    // already be upper case, which CLASSES_ATTRIBUTE is.
    AttributeValue av = AttributeValue.newAttributeValue((oracle.ifs.beans.ClassObject)null);
    // Call protected call.
    setAttributeByUpperCaseName(AuditRule.CLASSES_ATTRIBUTE, av);
  }

 /**
   * Set audit rule to be inserted after a given rule.
   * 
   * @param auditrule <code>AuditRule</code> this audit is to follow.
   *
   * @see oracle.ifs.beans.AuditRule
   */
  public void setInsertAfterAuditRule (AuditRule auditrule) {
	  // Only stored here; it is sent as the SequenceAfter option in resolve.
	  m_AfterAuditRule = auditrule;
  }

 /**
   * Get audit rule this inserted audit will follow.
   * @return returns <code>AuditRule</code> that this newly inserted audit will follow.
   *
   * @see oracle.ifs.beans.AuditRule
   */

  public AuditRule getInsertAfterAuditRule () {
    return m_AfterAuditRule;
  }

  /**
    * Set audit rule to be inserted before a given rule.
    *
    * @param auditrule <code>AuditRule</code> this audit is to be before.
    *
    * @see oracle.ifs.beans.AuditRule
    */
  public void setInsertBeforeAuditRule (AuditRule auditrule) {
           m_BeforeAuditRule = auditrule;
    }

 /**
   * Get audit rule this inserted audit will be before.
   * @return returns <code>AuditRule</code> that the newly inserted audit will be before.
   *
   * @see oracle.ifs.beans.AuditRule
   */

  public AuditRule getInsertBeforeAuditRule () {
    return m_BeforeAuditRule;
  }  

  protected void resolve (LibrarySession sess)
    throws IfsException
  {
    // The superclass resolves first; the placement options are added afterwards.
    super.resolve(sess);
    // pass the two rule pointers as system options
    if (m_AfterAuditRule != null) {
      AttributeValue av = AttributeValue.newAttributeValue(m_AfterAuditRule);
      // The keys "SequenceAfter" and "SequenceBefore" must match the ones read back in unresolve.
      setSystemOption("SequenceAfter", av);
    }
    if (m_BeforeAuditRule != null) {
      AttributeValue av = AttributeValue.newAttributeValue(m_BeforeAuditRule);
      setSystemOption("SequenceBefore", av);
    }
  }

  protected void unresolve (LibrarySession sess)
    throws IfsException
  {
    super.unresolve(sess);
    // restore the two rule pointers from the system options
    AttributeValue av = (AttributeValue)getSystemOption("SequenceAfter"); 
    // A missing option leaves the field unchanged, so a rule set locally is kept.
    if (av != null) {
      SystemObject so = av.getSystemObject(sess);
      // Any system object that is not an AuditRule leaves the field as it was.
      if (so != null && so instanceof AuditRule) {
	m_AfterAuditRule = (AuditRule)so;
      }
    }
    av = (AttributeValue)getSystemOption("SequenceBefore");
    if (av != null) {
      SystemObject so = av.getSystemObject(sess);
      if (so != null && so instanceof AuditRule) {
	m_BeforeAuditRule = (AuditRule)so;
      }
    }
  }  
}
