package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * S_Policy represents a particular policy entry of IFS.
 */

public class S_Policy extends S_TieSystemObject {
  /**
   * S_Policy constructor.
   *
   * @param session The session for which this policy is being constructed.
   * @param data The object data for this policy.
   */
  protected S_Policy(S_LibrarySession session, S_LibraryObjectData data) throws IfsException {
    super(session, data);
  }

  protected S_Policy(S_LibrarySession session, Long classid)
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
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Policy.getEquivalentLibraryObject");

    S_Policy lo = null;

    // Obtain the name from the class definition.
    AttributeValue av = edef.getAttribute("NAME");
    String name = (av == null) ? null : av.getString(m_Session);

    // The match is by NAME within the session's policy collection. A missing name or a failed
    // lookup yields null instead of an error.
    if (name != null)
    {
      Collection coll = m_Session.getPolicyCollection();

      try
      {
        lo = (S_Policy)coll.getItems(name);
      }
      catch (IfsException e)
      {
        // Ignore the exception and fall through to return null.
      }
    }

    return lo;
  } // getEquivalentLibraryObject
}
