package oracle.ifs.beans;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The audit entry object type.
 * 
 */
public class AuditEntry extends TieSystemObject {

  // constants
  /** The audit entry class name  "AUDITENTRY". */
  public static final String CLASS_NAME = "AUDITENTRY";

  /** The attribute name for creator, mapped to the CREATOR column
      "CREATOR". */  
  public static final String    CREATOR_ATTRIBUTE = "CREATOR";  

  /** The attribute name for class, mapped to the CLASS column "CLASS". */  
  public static final String    CLASS_ATTRIBUTE = "CLASS";

  /** The attribute name for datatype, mapped to the DATATYPE column
      "DATATYPE". */
  public static final String    DATATYPE_ATTRIBUTE = "DATATYPE";

  /** The attribute name for schemaobjectvalue, mapped to the
      SCHEMAOBJECTVALUE column "SCHEMAOBJECTVALUE". */  
  public static final String    SCHEMAOBJECTVALUE_ATTRIBUTE = "SCHEMAOBJECTVALUE";

  /** The attribute name for systemobjectvalue, mapped to the
      SYSTEMOBJECTVALUE column "SYSTEMOBJECTVALUE". */  
  public static final String    SYSTEMOBJECTVALUE_ATTRIBUTE = "SYSTEMOBJECTVALUE";  

  /** The attribute name for publicobjectvalue, mapped to the
      PUBLICOBJECTVALUE column "PUBLICOBJECTVALUE". */  
  public static final String    PUBLICOBJECTVALUE_ATTRIBUTE = "PUBLICOBJECTVALUE";  

  /** The attribute name for directoryobjectvalue, mapped to the
      DIRECTORYOBJECTVALUE column "DIRECTORYOBJECTVALUE". */  
  public static final String    DIRECTORYOBJECTVALUE_ATTRIBUTE = "DIRECTORYOBJECTVALUE";  

  /** The attribute name for createdate, mapped to the CREATEDATE column
      "CREATEDATE". */  
  public static final String    CREATEDATE_ATTRIBUTE = "CREATEDATE";  

  /** The attribute name for audittype, mapped to the AUDITTYPE column
      "AUDITTYPE". */  
  public static final String    AUDITTYPE_ATTRIBUTE = "AUDITTYPE";  

  /** The attribute name for sessionid, mapped to the SESSIONID column
      "SESSIONID".*/  
  public static final String    SESSIONID_ATTRIBUTE = "SESSIONID";  

  /** The attribute name for payload, mapped to the PAYLOAD column
      "PAYLOAD". */  
  public static final String    PAYLOAD_ATTRIBUTE = "PAYLOAD";  

  /** Protected constructor for AuditEntry.
    *
    * @param session LibrarySession for this LibraryObject.
    * @param id Unique identity of this AuditEntry.
    * @param dataClassId Identifies the specific class of which this
    *    AuditEntry is an instance of.
    * @param dataRef Reference to the data for this AuditEntry in the
    *    bottom tier.
    *
    * @exception IfsException thrown by subclasses.
    *
    */
  protected AuditEntry
    (
     LibrarySession   session,
     Long             id,
     Long             dataClassId,
     S_LibraryObjectData dataRef
     )
    throws IfsException
  {
    // Call superclass constructor.
    super(session, id, dataClassId, dataRef);
  }
 
  /**
   * Gets datatype (event).
   * 
   * @return The int data type of the audit entry.
   *
   * @exception IfsException thrown by server.
   * 
   * @see oracle.ifs.beans.DataType
   */
   final public int getDataType ()
     throws IfsException
   {
     // Retrieve attribute.
     AttributeValue av = getAttributeByUpperCaseName(DATATYPE_ATTRIBUTE);
     
     // Return attribute.
     return av.getInteger(m_Session);
   }

  /**
   * Gets creator.
   *
   * @return The DirectoryUser that created the audit entry.
   *
   * @exception IfsException thrown by server.
   */
  public DirectoryUser getCreator ()
    throws IfsException
  {
    // Retrieve attribute.
    AttributeValue av = getAttributeByUpperCaseName(CREATOR_ATTRIBUTE);

    // Return attribute.
    return (DirectoryUser)av.getDirectoryObject(m_Session);
  }

  /**
   * Gets create date.
   * 
   * @return Date create date.
   *
   * @exception IfsException thrown by server.
   */
  public Date getCreateDate ()
    throws IfsException
  {
    // Retrieve attribute.
    AttributeValue av = getAttributeByUpperCaseName(CREATEDATE_ATTRIBUTE);

    // Return attribute.
    return av.getDate(m_Session);
  }

  /**
   * Gets the class of the audited actions.
   * 
   * @return The class on which the audit entry is done on. 
   *
   * @exception IfsException thrown by server.
   */
  public String getAuditedClass () throws IfsException {
    // Returns the class attribute through toString rather than getString, so a value that is not a
    // plain string still comes back as text.
    AttributeValue av = getAttributeByUpperCaseName(CLASS_ATTRIBUTE);
    return av.toString(m_Session);
  }

  /**
   * Gets the type of audit event.
   * 
   * @return The value of the audit entry event type. For example,
   *         AUDIT_DELETE indicates the deletion of an object.
   *
   * @see oracle.ifs.beans.AuditRule#AUDIT_NEW_LO
   * 
   * @exception IfsException thrown by server.
   */
  public long getAuditType () throws IfsException {
	  // The value is compared against the AuditRule AUDIT_* codes, which run from 1 to 28; it
	  // comes back as a primitive long.
	  AttributeValue av = getAttributeByUpperCaseName(AUDITTYPE_ATTRIBUTE);
	  return av.getLong(m_Session);
  }
  
  /**
   * Gets identity of the BML session.
   * 
   * @return Long The identity of the BML session generating the audit entry.
   *
   * @exception IfsException thrown by server.
   */
  public Long getSessionId () throws IfsException {
	  // Unlike getAuditType, this returns a boxed Long from getLongObject instead of a primitive.
	  AttributeValue av = getAttributeByUpperCaseName(SESSIONID_ATTRIBUTE);
	  return av.getLongObject(m_Session);
  }

  /**
   * Gets reference to target library object.
   * 
   * @return The LibraryObject wherein an audited event took place.
   *
   * @exception IfsException thrown by server.
   */
  public LibraryObject getTargetObject() throws IfsException {
    // Stays null when the data type is not one of the four codes handled below, so callers must
    // allow for a null target.
    LibraryObject obj = null;
    
    // The data type is read first because it decides which of the four value columns holds the
    // target; only that one column is read.
    int datatype = getDataType(); 
    AttributeValue av;

    // Data type codes: 7 directory, 9 schema, 10 system, 11 public object.
    switch (datatype) {
      case 7:
        av = getAttributeByUpperCaseName(DIRECTORYOBJECTVALUE_ATTRIBUTE);
        obj = av.getDirectoryObject(m_Session);
        break;
      case 9:
        av = getAttributeByUpperCaseName(SCHEMAOBJECTVALUE_ATTRIBUTE);
        obj = av.getSchemaObject(m_Session);
        break;
      case 10:
        av = getAttributeByUpperCaseName(SYSTEMOBJECTVALUE_ATTRIBUTE);
        obj = av.getSystemObject(m_Session);
        break;
      case 11:
        av = getAttributeByUpperCaseName(PUBLICOBJECTVALUE_ATTRIBUTE);
        obj = av.getPublicObject(m_Session);
        break;
      // An unknown code does not throw; the method returns null.
      default:
        // Should not occur.
        break;
    }
    
    return obj;   
  }

  /**
   * Gets payload.
   * 
   * @return The "payload" associated with an audited event.
   *
   * @exception IfsException thrown by server.
   */
  public String getPayload () throws IfsException {
    AttributeValue av = getAttributeByUpperCaseName(PAYLOAD_ATTRIBUTE);
    return av.getString(m_Session);
  }
  
  // Construct AuditEntry Vector from s-l data vector.
  protected static Vector constructAuditEntryVector
    (
     LibrarySession   sess,
     Vector           vector
    )
    throws IfsException
  {
    // Null or empty input gives null back, not an empty Vector.
    Vector new_vector = null;
    int size = (vector == null) ? 0 : vector.size();
    if (size > 0) {
      // Sized to the input count; the output keeps the input order.
      new_vector = new Vector(size);
      Enumeration e = vector.elements();
      while (e.hasMoreElements()) {
        // An element that is not an S_LibraryObjectData makes this cast throw ClassCastException.
        S_LibraryObjectData data =
          (S_LibraryObjectData) e.nextElement();
        AuditEntry appobj = AuditEntry.constructAuditEntry(sess, data);
        new_vector.addElement(appobj);
      }
    }
    return new_vector;
  }
  

  // Construct AuditEntry directly from s-l data.
  protected static AuditEntry constructAuditEntry
    ( LibrarySession   sess, 
      S_LibraryObjectData data
    ) throws IfsException  {
    // Throws ClassCastException if the session resolves the data to something other than an
    // AuditEntry.
    return (AuditEntry)sess.getLibraryObject(data);
  }

}
