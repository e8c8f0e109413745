package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The AuditRule.
 * 
 */
public class AuditRule extends TieSystemObject {
  // constants
  /** The audit rule type name "AUDITRULE". */
  public static final String   CLASS_NAME = "AUDITRULE";

  /** The attribute name for audit rule name, mapped to NAME column
      "NAME". */
  public static final String    NAME_ATTRIBUTE = "NAME";  

  /** The attribute name for type of audits, mapped to AUDITTYPES column
      "AUDITTYPES". */
  public static final String    AUDITTYPES_ATTRIBUTE = "AUDITTYPES";  

  /** The attribute name for enabled status, mapped to ENABLED column
      "ENABLED". */
  public static final String    ENABLED_ATTRIBUTE = "ENABLED";  

  /** The attribute name for classes to be audited, mapped to
      CLASSES column "CLASSES". */
  public static final String    CLASSES_ATTRIBUTE = "CLASSES";  

  /** The attribute name for subclasses audited status, mapped to
      SUBCLASSESAUDITED column "SUBCLASSESAUDITED". */
  public static final String    SUBCLASSESAUDITED_ATTRIBUTE = "SUBCLASSESAUDITED";  

  /** The attribute name for audited status, mapped to
      AUDITED column "AUDITED". */
  public static final String    AUDITED_ATTRIBUTE = "AUDITED";  

  /** The attribute name for sort sequence, mapped to SORTSEQUENCE
      "SORTSEQUENCE". */
  public static final String    SORTSEQUENCE_ATTRIBUTE = "SORTSEQUENCE";  
 
  // audit filter flags
  /** The new LibraryObject audit filter rule. */
  public static final long AUDIT_NEW_LO          = 1L;
  /** The new PublicObject audit filter rule. */
  public static final long AUDIT_NEW_PO          = 2L;
  /** The new SchemaObject audit filter rule. */
  public static final long AUDIT_NEW_SCO         = 3L;
  /** The new SystemObject audit filter rule. */
  public static final long AUDIT_NEW_SYO         = 4L;
  /** The new Revision audit filter rule .*/
  public static final long AUDIT_NEW_REVISION    = 5L;
  /** The ACE added audit filter rule. */
  public static final long AUDIT_ADD_ACE         = 6L;
  /** The member added to directory group audit filter rule. */
  public static final long AUDIT_ADD_MEMBER_TO_DIRGRP = 7L;
  /** The relationship added audit filter rule. */
  public static final long AUDIT_ADD_RELATIONSHIP = 8L;
  /** The private access control list changed audit filter rule. */
  public static final long AUDIT_CHNG_TO_PVTACL  = 9L;
  /** The copy audit filter rule. */
  public static final long AUDIT_COPY            = 10L;
  /** The delete audit filter rule. */
  public static final long AUDIT_DELETE          = 11L;
  /** The free audit filter rule. */
  public static final long AUDIT_FREE            = 12L;
  /** The get content stream audit filter rule. */
  public static final long AUDIT_GET_CONTENT_STREAM
    = 13L;
  /** The grant administrative privilege audit filter rule. */
  public static final long AUDIT_GRANT_ADMIN      = 14L;
  /** The invoke server method audit filter rule. */
  public static final long AUDIT_INVOKE_SRVR_MTHD = 15L;
  /** The remove ACE audit filter rule. */
  public static final long AUDIT_REMOVE_ACE       = 16L;
  /** The remove all ACEs audit filter rule. */
  public static final long AUDIT_REMOVE_ALL_ACE   = 17L;
  /** The remove from folder audit filter rule. */
  public static final long AUDIT_REMOVE_FROM_FOLDER = 18L;
  /** The remove member from directory group audit filter rule. */
  public static final long AUDIT_REMOVE_MEMBER_DIRGRP 
    = 19L;
  /** The remove relationship audit filter rule. */
  public static final long AUDIT_REMOVE_RELATIONSHIP 
    = 20L;
  /** The reserve next audit filter rule.  */
  public static final long AUDIT_RESERVE_NEXT    = 21L;
  /** The set attribute audit filter rule. */
  public static final long AUDIT_SET_ATTR        = 22L;
  /** The content read audit filter rule. */
  public static final long AUDIT_CONTENT_READ    = 23L;
  /** The undelete audit filter rule.  */
  public static final long AUDIT_UNDELETE        = 24L;
  /** The unreserve audit filter rule. */
  public static final long AUDIT_UNRESERVE       = 25L;
  /** The add to folder audit filter rule. */
  public static final long AUDIT_ADD_TO_FOLDER   = 26L;
  /** The empty wastebasket audit filter rule. */
  public static final long AUDIT_EMPTY_WASTEBASKET = 27L;
  /** The content indexing audit filter rule. */
  public static final long AUDIT_CONTENT_INDEXING = 28L;

  /**
  * Protected constructor for AuditRules.
  *
  * @param session LibrarySession for this LibraryObject.
  * @param id Unique identity of this AuditRule.
  * @param dataClassId Identifies the specific class of which this
  *    AuditRule is an instance of.
  * @param dataRef Reference to the data for this AuditRule in the
  *    bottom tier.
  *
  *
  * @exception IfsException thrown by subclasses.
  *
  */
  protected AuditRule (LibrarySession session, Long id, Long 
		       dataClassId, S_LibraryObjectData dataRef) throws
    IfsException {
    // Call superclass constructor.
    super(session, id, dataClassId, dataRef);
  }

  /**
   * Writes the ENABLED flag; isEnabled reads the same attribute back.
   */
  public void setEnabled (boolean enable) throws IfsException {
    AttributeValue av = AttributeValue.newAttributeValue(enable);
    setAttribute(ENABLED_ATTRIBUTE, av);
  }

  /**
   * Writes the AUDITED flag; isAudited reads the same attribute back.
   */
  public void setAudited (boolean enable) throws IfsException {
    AttributeValue av = AttributeValue.newAttributeValue(enable);
    setAttribute(AUDITED_ATTRIBUTE, av);
  }

  public void setSubclassesAudited (boolean auditSubClasses)
     throws IfsException {
    AttributeValue av = AttributeValue.newAttributeValue(auditSubClasses);
    setAttribute(SUBCLASSESAUDITED_ATTRIBUTE, av);
  }

  /**
   * Replaces the whole CLASSES list with the given class objects.
   */
  public void setClasses (ClassObject [] cos)
     throws IfsException {
    AttributeValue av = AttributeValue.newAttributeValue(cos);
    setAttribute(CLASSES_ATTRIBUTE, av);
  }

  public void setAllClasses ()
    throws IfsException {
    // The cast picks the single-object overload of newAttributeValue over the array one;
    // getClasses treats an empty CLASSES value as all classes.
    AttributeValue av = AttributeValue.newAttributeValue((ClassObject) null);
    setAttribute(CLASSES_ATTRIBUTE, av);
  }

 /**
   * Gets audited events, returns an array of longs.
   * @return Returns an array of long - 
   *                 some examples of audited events are: audit delete, audit add member to directory group,
   *                 audit add relationship.  
   *                 
   * @see oracle.ifs.beans.AuditRule#AUDIT_NEW_LO
   * @see oracle.ifs.beans.ClassObject#getClassFlags
   *
   */

   public long [] getAuditTypes () throws IfsException {
    // The array holds AuditRule AUDIT_* codes (1 to 28) as stored on the rule.
    AttributeValue av = getAttributeByUpperCaseName(AUDITTYPES_ATTRIBUTE);
    long [] audittype = av.getLongArray(m_Session);
    return audittype;
  }

   /**
    * Returns true if the audit rule is enabled, otherwise false.
    *
    * @return <true> if the audit rule is enabled.
    * 
    * @exception IfsException thrown by server.
    */
  public boolean isEnabled () throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName(ENABLED_ATTRIBUTE);
    boolean b = av.getBoolean(m_Session);
    return b;
  }

   /**
    * Returns true if the audit rule is audited, otherwise false.
    *
    * @return <true> if the audit rule is audited.
    *
    * @exception IfsException thrown by server.
    */
   public boolean isAudited () throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName(AUDITED_ATTRIBUTE);
    boolean b = av.getBoolean(m_Session);
    return b;
  }

   /**
    * Returns true if about to be added subclasses are audited, otherwise false.
    *
    * @return <true> if about to be added subclasses are audited.
    * 
    * @exception IfsException thrown by server.
    */
   public boolean isSubclassesAudited () throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName(SUBCLASSESAUDITED_ATTRIBUTE);
    boolean b = av.getBoolean(m_Session);
    return b;
  } 

  // With no classes set, all class objects are returned.
  public ClassObject [] getClasses () throws IfsException {
    ClassObject [] cos = null;
    AttributeValue av = getAttributeByUpperCaseName(CLASSES_ATTRIBUTE);
    // A null array and a zero-length array are treated the same.
    SchemaObject [] objs = av.getSchemaObjectArray(m_Session);
    int lengthcos = (objs == null) ? 0 : objs.length;
    if (lengthcos == 0) {
      // The cast requires getItems to return an array whose runtime type is ClassObject[],
      // otherwise it throws ClassCastException.
      Collection coc = m_Session.getClassObjectCollection();
      cos = (ClassObject []) coc.getItems();
    }
    else {
      SchemaObject [] sos = av.getSchemaObjectArray(m_Session);
      cos = new ClassObject [sos.length];
      // System.arraycopy checks each element, so a schema object that is not a ClassObject makes
      // it throw ArrayStoreException.
      System.arraycopy((Object [])sos, 0, (Object [])cos, 0, sos.length);
    }
    return cos;
  }

  /**
   * Returned as a primitive long.
   */
  public long getSortSequence () throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName(SORTSEQUENCE_ATTRIBUTE);
    long sortseq = av.getLong(m_Session);
    return sortseq;
  }  
}
