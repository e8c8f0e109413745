package oracle.ifs.server;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * S_PermissionBundle represents a Permission Bundle within the server.
 */
public class S_PermissionBundle extends S_TieSystemObject
{
  /**
   * Constructor.
   *
   * @param session The library session this instance is associated with.
   * @param data The object data for this permission bundle.
   */
  protected S_PermissionBundle(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  protected S_PermissionBundle(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

  /**
   * Retrieve a LibraryObject in our session(server) that is the equivalent
   * of this LibraryObject from another session(server).
   *
   * @param edef The exported LibraryObjectDefinition that represents some
   * LibraryObject in another session.
   * @return The equivalent LibraryObject in our sesssion, or null.
   */
  protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_PermissionBundle.getEquivalentLibraryObject");

    S_PermissionBundle pb = null;

    // Obtain the name from the class definition.
    AttributeValue av = edef.getAttribute("NAME");
    String pbname = (av == null) ? null : av.getString(m_Session);

    // The match is by NAME within the session's permission bundle collection. A missing name or a
    // failed lookup yields null instead of an error.
    if (pbname != null)
    {
      Collection coll = m_Session.getPermissionBundleCollection();

      try
      {
        pb = (S_PermissionBundle)coll.getItems(pbname);
      }
      catch (IfsException e)
      {
        // Ignore the exception and fall through to return null.
      }
    }

    return pb;
  } // getEquivalentLibraryObject

  /**
   * Retrieve the Ifs access level of this Permission Bundle.
   *
   * @return The access level.
   */
  public AccessLevel getAccessLevel()
    throws IfsException
  {
    // Obtain the access level.
    AttributeValue value = getAttribute("ACCESSLEVEL");

    Long levelObj = value.getLongObject(m_Session);

    // A null ACCESSLEVEL is treated as level 0.
    long level = (levelObj == null) ? 0 : levelObj.longValue();

    // Build the access level.
    AccessLevel al = new AccessLevel(level);

    // Obtain the extended permissions.
    value = getAttribute("EXTENDEDPERMISSIONS");

    // Add extended permissions.
    if (value != null && !value.isNullValue())
      al.enableExtendedPermission(value, m_Session);

    // Return the result.
    return al;
  }
}
