package oracle.ifs.common;

import java.io.Serializable;

/**
 * A remote event received through the pub/sub mechanism.
 */
public final class IfsEvent implements Serializable
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 990900000000L;

  /**
   * Event type (unknown).
   */
  public static final int EVENTTYPE_UNKNOWN                    = 0;

  /**
   * Event type (create instance).
   */
  public static final int EVENTTYPE_CREATEINSTANCE             = 1;

  /**
   * Event type (set attributes).
   */
  public static final int EVENTTYPE_SETATTRIBUTES              = 2;

  /**
   * Event type (free).
   */
  public static final int EVENTTYPE_FREE                       = 3;

  /**
   * Event type (special).
   */
  public static final int EVENTTYPE_SPECIAL                    = 4;

  /**
   * Event subtype (unknown).
   */
  public static final int EVENTSUBTYPE_UNKNOWN                 = 0;

  /**
   * Event subtype (ACL invalidated).
   */
  public static final int EVENTSUBTYPE_ACL_INVALIDATED         = 1;

  /**
   * Event subtype (ACL freed).
   */
  public static final int EVENTSUBTYPE_ACL_FREED               = 2;

  /**
   * Event subtype (relationship left changed).
   */
  public static final int EVENTSUBTYPE_RELATIONSHIPS_CHANGED   = 3;

  /**
   * Event subtype (classobject attribute added/removed).
   */
  public static final int EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED = 4;

  /**
   * Event subtype (auditrule invalidated).
   */
  public static final int EVENTSUBTYPE_AUDITRULE_INVALIDATED   = 5;

  /**
   * Event subtype (session lock obtained).
   */
  public static final int EVENTSUBTYPE_SESSION_LOCK_OBTAINED   = 6;

  /**
   * Event subtype (session lock released).
   */
  public static final int EVENTSUBTYPE_SESSION_LOCK_RELEASED   = 7;

  /**
   * Event subtype (service keep alive).
   */
  public static final int EVENTSUBTYPE_SERVICE_KEEP_ALIVE      = 8;

  /**
   * Event subtype (contentquota consumption change).
   */
  public static final int EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE = 9;

  /**
   * Event subtype (relationship right created).
   */
  public static final int EVENTSUBTYPE_RELATIONSHIP_ADDED      = 10;

  /**
   * Event subtype (relationship right removed).
   */
  public static final int EVENTSUBTYPE_RELATIONSHIP_REMOVED    = 11;

  /**
   * Event subtype (relationship right renamed).
   */
  public static final int EVENTSUBTYPE_RELATIONSHIP_RENAMED    = 12;
  
  /**
   * Event subtype (object details changed).
   */
  public static final int EVENTSUBTYPE_DETAILS_CHANGED         = 13;
  
  /**
   * Event subtype (session lock freed).
   */
  public static final int EVENTSUBTYPE_SESSION_LOCK_FREED      = 14;
  
  /**
   * Event subtype (attributes RSN changed).
   */
  public static final int EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED  = 15;

  /**
   * Event status (uncommitted).
   */
  public static final int EVENTSTATUS_UNCOMMITTED              = 0;

  /**
   * Event status (rollback).
   */
  public static final int EVENTSTATUS_ROLLEDBACK               = 1;

  /**
   * Event status (committed)
   */
  public static final int EVENTSTATUS_COMMITTED                = 2;

  /**
   * Event id.
   */
  protected Long m_Id;

  /**
   * The classid of the object that was created/updated/freed.
   */
  protected Long m_ClassId;

  /**
   * The ID of the session responsible for creating/updating/freeing
   * the object.
   */
  protected Long m_SessionId;

  /**
   * The ID of the service responsible for generating this event.
   */
  protected Long m_ServiceId;

  /**
   * The type of the event that is represented.  See the EVENTTYPE
   * constants defined in the IfsEvent class file.
   */
  protected int m_EventType;

  /**
   * The subType of the event.  See the EVENTSUBTYPE constants
   * defined in the IfsEvent class file.
   */
  protected int m_EventSubtype;

  /**
   * The status of the event.  See the EVENTSTATUS constants
   * defined in the IfsEvent class file.
   */
  protected int m_EventStatus;

  /**
   * The numerical payload associated with this event. What is
   * stored in the long payload field depends on the subtype of
   * the event.
   * @see IfsEvent#EVENTSUBTYPE_ACL_INVALIDATED
   * @see IfsEvent#EVENTSUBTYPE_AUDITRULE_INVALIDATED
   * @see IfsEvent#EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED
   * @see IfsEvent#EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE
   * @see IfsEvent#EVENTSUBTYPE_DETAILS_CHANGED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_ADDED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_REMOVED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_RENAMED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIPS_CHANGED
   * @see IfsEvent#EVENTSUBTYPE_SERVICE_KEEP_ALIVE
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_FREED
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_OBTAINED
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_RELEASED
   * @see IfsEvent#EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED
   */
  protected long m_LongPayload;

  /**
   * Constructs a remote event.
   *
   * @param id the id of the remote event.
   * @param classId the class id of the remote event.
   * @param sessionId the session id of the remote event.
   * @param serviceId the service id of the remote event.
   * @param eventType the event type of the remote event.
   * @param eventSubtype the event subtype of the remote event.
   * @param eventStatus the event status of the remote event.
   * @param longPayload the numeric payload for this event. 
   *    What this value contains depends on the subtype of the event.
   * @see IfsEvent#EVENTSUBTYPE_ACL_INVALIDATED
   * @see IfsEvent#EVENTSUBTYPE_AUDITRULE_INVALIDATED
   * @see IfsEvent#EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED
   * @see IfsEvent#EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIPS_CHANGED
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_OBTAINED
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_RELEASED
   * @see IfsEvent#EVENTSUBTYPE_SERVICE_KEEP_ALIVE
   * @see IfsEvent#EVENTSUBTYPE_DETAILS_CHANGED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_ADDED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_REMOVED
   * @see IfsEvent#EVENTSUBTYPE_RELATIONSHIP_RENAMED
   * @see IfsEvent#EVENTSUBTYPE_SESSION_LOCK_FREED
   * 
   */
  public IfsEvent(
      Long id,
      Long classId,
      Long sessionId,
      Long serviceId,
      int eventType,
      int eventSubtype,
      int eventStatus,
      long longPayload)

  {
    // Values are stored without checks: ids may be null and type, subtype and status may be any
    // int. toString prints codes it has no label for as numbers.
    m_Id = id;
    m_ClassId = classId;
    m_SessionId = sessionId;
    m_ServiceId = serviceId;
    m_EventType = eventType;
    m_EventSubtype = eventSubtype;
    m_EventStatus = eventStatus;
    m_LongPayload = longPayload;
  }

  /**
   * Gets the event id of the remote event.
   *
   * @return the event id of the remote event.
   */
  public final Long getId()
  {
    return m_Id;
  }

  /**
   * Gets the class id of the remote event.
   *
   * @return the class id of the remote event.
   */
  public final Long getClassId()
  {
    return m_ClassId;
  }
  
  
  /**
   * Returns the id of the session that generated this event.
   * @return the session id.
   * @see #getServiceId() 
   */
  public final Long getSessionId()
  {
    return m_SessionId;
  }
  
  /**
   * Returns the id of the service that generated this event.
   * @see #getSessionId()
   * @return the id of the service.
   */
  public final Long getServiceId()
  {
    return m_ServiceId;
  }
  

  /**
   * Gets the event type of the remote event.
   *
   * @return the event type of the remote event.
   */
  public final int getEventType()
  {
    return m_EventType;
  }

  /**
   * Gets the event subtype of the remote event.
   *
   * @return the event subtype of the remote event.
   */
  public final int getEventSubtype()
  {
    return m_EventSubtype;
  }

  /**
   * Gets the event status of the remote event.
   *
   * @return the event status of the remote event.
   */
  public final int getEventStatus()
  {
    return m_EventStatus;
  }

  /**
   * Gets the event long payload of the remote event.
   *
   * @return the event long payload of the remote event.
   */
  public final long getLongPayload()
  {
    return m_LongPayload;
  }

  /**
   * Returns a string representation of Remote Event object.
   *
   * @return a string representation of Remote Event object
   */
  public String toString()
  {
    // Passing null makes the description start with "ID:" and the event id.
    return toString(null);
  }

  /**
   * Returns a string representation of Remote Event object.
   *
   * @param targetName the name of the target to put at the start of the string;
   *          if <code>null</code>, the event id is used instead
   * @return a string representation of Remote Event object
   */
  public String toString(String targetName)
  {
    // Builds one line from five parts separated by single spaces: target, status label, type
    // label, subtype label and payload.
    String statusString;
    String typeString;
    String subtypeString;
    Long eventId = getId();
    int eventStatus = getEventStatus();
    int eventType = getEventType();
    int eventSubtype = getEventSubtype();
    long eventLongPayload = getLongPayload();
    // A null event id gives the text "ID:null" rather than an exception, because
    // StringBuffer.append(Object) writes "null".
    if (targetName == null)
    {
      // Fall back to the event id when no target name is given
      targetName = new StringBuffer().append("ID:").append(eventId).toString();
    }
    // The three status codes get fixed labels. Any other value is shown by number, e.g. status 5
    // gives "STATUS:5".
    switch (eventStatus)
    {
      case IfsEvent.EVENTSTATUS_UNCOMMITTED:
        statusString = "PENDING";
        break;
      case IfsEvent.EVENTSTATUS_ROLLEDBACK:
        statusString = "ROLLBACK";
        break;
      case IfsEvent.EVENTSTATUS_COMMITTED:
        statusString = "COMMIT";
        break;
      default:
        statusString = new StringBuffer().append("STATUS:").append(eventStatus).toString();
        break;
    }
    // EVENTTYPE_UNKNOWN (0) has no case here, so it reaches the default branch and prints as
    // "TYPE:0".
    switch (eventType)
    {
      case IfsEvent.EVENTTYPE_CREATEINSTANCE:
        typeString = "CREATE";
        break;
      case IfsEvent.EVENTTYPE_SETATTRIBUTES:
        typeString = "UPDATE";
        break;
      case IfsEvent.EVENTTYPE_FREE:
        typeString = "FREE";
        break;
      case IfsEvent.EVENTTYPE_SPECIAL:
        typeString = "SPECIAL";
        break;
      default:
        typeString = new StringBuffer().append("TYPE:").append(eventType).toString();
        break;
    }
    // Any subtype without a case below prints by number, e.g. 99 gives "SUBTYPE:99".
    switch (eventSubtype)
    {
      // An empty label still keeps both surrounding separators, so the result has two spaces
      // before the payload.
      case IfsEvent.EVENTSUBTYPE_UNKNOWN:
        subtypeString = "";
        break;
      case IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED:
        subtypeString = "ACL invalidated";
        break;
      case IfsEvent.EVENTSUBTYPE_ACL_FREED:
        subtypeString = "ACL freed";
        break;
      case IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED:
        subtypeString = "Left Relationship change";
        break;
      case IfsEvent.EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED:
        subtypeString = "ClassObject change";
        break;
      case IfsEvent.EVENTSUBTYPE_AUDITRULE_INVALIDATED:
        subtypeString = "AuditRule invalidated";
        break;
      case IfsEvent.EVENTSUBTYPE_SESSION_LOCK_OBTAINED:
        subtypeString = "Session lock";
        break;
      case IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED:
        subtypeString = "Session unlock";
        break;
      case IfsEvent.EVENTSUBTYPE_SERVICE_KEEP_ALIVE:
        subtypeString = "Service check";
        break;
      case IfsEvent.EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE:
        subtypeString = "Quota check";
        break;
      case IfsEvent.EVENTSUBTYPE_RELATIONSHIP_ADDED:
        subtypeString = "Right Relationship added";
        break;
      case IfsEvent.EVENTSUBTYPE_RELATIONSHIP_REMOVED:
        subtypeString = "Right Relationship removed";
        break;
      case IfsEvent.EVENTSUBTYPE_RELATIONSHIP_RENAMED:
        subtypeString = "Right Relationship renamed";
        break;
      case IfsEvent.EVENTSUBTYPE_ATTRIBUTES_RSN_CHANGED:
        subtypeString = "Attributes RSN changed";
        break;
      default:
        subtypeString = new StringBuffer().append("SUBTYPE:").append(eventSubtype).toString();
        break;
    }
    // Example: id 42, committed, create, ACL invalidated, payload 7 gives "ID:42 COMMIT CREATE ACL
    // invalidated 7L". With subtype unknown it gives "ID:42 COMMIT CREATE  7L".
    return new StringBuffer()
      .append(targetName)
      .append(" ").append(statusString)
      .append(" ").append(typeString)
      .append(" ").append(subtypeString)
      .append(" ").append(eventLongPayload).append("L").toString(); // Append an 'L' to the long payload
  }
}
