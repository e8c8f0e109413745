package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ExtendedPermissionInterface;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/** S_ExtendedPermission is the library directory extension of the extendedPermission
    class.
*/
public class S_ExtendedPermission extends S_TieSystemObject
  implements ExtendedPermissionInterface
{
  /** Protected constructor when creating an S_ExtendedPermission instance via selection.

      @param session     The session handle to use for this instance.
      @param data        The object data to be used for this instance.
      @exception IfsException if the construction fails.
  */
  protected S_ExtendedPermission(S_LibrarySession session,
                                 S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  /** Construct an S_ExtendedPermission using the data from the model.

      @param session The IFS session handle to use for this object.
      @param classId An object id referring to the class model of this object.
      @exception IfsException if an unexpected error occurs.
  */
  protected S_ExtendedPermission(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * An existing permission is matched by NAME alone. If the definition has no name, or the lookup
   * throws, null is returned, meaning no equivalent exists.
   */
  protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ExtendedPermission.getEquivalentLibraryObject");
    S_ExtendedPermission lo = null;

    // get the name attribute value
    AttributeValue av = edef.getAttribute("NAME");
    String name = (av == null) ? null : av.getString(m_Session);

    if (name != null)
    {
      // see if it exists
      Collection coll = m_Session.getExtendedPermissionCollection();
      try
      {
        lo = (S_ExtendedPermission) coll.getItems(name);
      }
      catch (IfsException e)
      { }
    }
    return (S_LibraryObject) lo;
  }
}
