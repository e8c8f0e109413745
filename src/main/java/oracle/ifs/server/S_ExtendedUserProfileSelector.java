package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/** S_ExtendedUserProfileSelector is the selector for the library extendedUserProfile object.
*/
public class S_ExtendedUserProfileSelector extends S_UserProfileSelector
{
  /** Constructor for an S_ExtendedUserProfileSelector object instance.
      @param session The IFS session handle for this selector instance.
  */
  protected S_ExtendedUserProfileSelector(S_LibrarySession session)
  {
    super(session);
  }

  /** Constructor for an S_ExtendedUserProfileSelector object instance.
      @param session The IFS session handle for this selector instance.
      @param classId The class id for this selector instance.
      @exception IfsException if an unexpected error occurs accessing the
                              IFS object model information for the class.
  */
  protected S_ExtendedUserProfileSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /** select extendedUserProfiles based on directoryUser.

      @param userid The object id of the directoryUser.
      @throws IfsException
   */
  protected Vector selectExtendedUserProfilesByUser(Long userid)
    throws IfsException
  {
    // Profiles are matched on the DIRECTORYUSER attribute holding the given user id. The result is
    // whatever vector selectObjectsByMasterId returns, passed back unchanged.
    Vector v = selectObjectsByMasterId(userid, "DIRECTORYUSER", null);
    return v;
  }
}
