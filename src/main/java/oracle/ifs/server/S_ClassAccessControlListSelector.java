package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Selector for class access control lists. Both constructors only pass their arguments on to the
 * access control list selector.
 */
public class S_ClassAccessControlListSelector extends S_AccessControlListSelector
{
  // Selector constructor.
  /**
   * Constructs a new <code>S_ClassAccessControlListSelector</code> instance.
   * @param session (S_LibrarySession) Session that this object is in.
   */
  protected S_ClassAccessControlListSelector(S_LibrarySession session)
  { super(session); }

  // Selector constructor.
  /**
   * Constructs a new <code>S_ClassAccessControlListSelector</code> instance.
   * @param session (S_LibrarySession) Session that this object is in.
   * @param classId (Long) Class id of the selected objects.
   */
  protected S_ClassAccessControlListSelector(
   S_LibrarySession session, Long classId)
      throws IfsException
  { super(session, classId); }
}
