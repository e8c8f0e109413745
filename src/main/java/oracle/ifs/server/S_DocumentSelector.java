package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/** S_DocumentSelector is the selector for the library document object.
*/
public class S_DocumentSelector extends S_PublicObjectSelector
{
  /** Constructor for an S_DocumentSelector object instance.
      @param session The IFS session handle for this selector instance.
  */
  protected S_DocumentSelector(S_LibrarySession session)
  {
    // This selector adds nothing to the public object selector; both constructors only pass their
    // arguments on.
    super(session);
  }

  /** Constructor for an S_DocumentSelector object instance.
      @param session The IFS session handle for this selector instance.
      @param classId The class id for this selector instance.
      @exception IfsException if an unexpected error occurs accessing the
                              IFS object model information for the class.
  */
  protected S_DocumentSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }
}
