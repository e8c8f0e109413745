package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/** S_ExtendedPermissionSelector is the selector for the library extendedPermission object.
*/
public class S_ExtendedPermissionSelector extends S_SystemObjectSelector
{
  /** Constructor for an S_ExtendedPermissionSelector object instance.
      @param session The IFS session handle for this selector instance.
  */
  protected S_ExtendedPermissionSelector(S_LibrarySession session)
  {
    // This selector adds nothing to the system object selector; both constructors only pass their
    // session and class on.
    super(session);
  }

  /** Constructor for an S_ExtendedPermissionSelector object instance.
      @param session The IFS session handle for this selector instance.
      @param classId The class id for this selector instance.
      @exception IfsException if an unexpected error occurs accessing the
                              IFS object model information for the class.
  */
  protected S_ExtendedPermissionSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }
}
