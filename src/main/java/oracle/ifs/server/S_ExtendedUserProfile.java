package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * The server class of EXTENDEDUSERPROFILE: a user profile that an
 * application keeps for a directory user, beside the user's primary profile.
 * It adds no behaviour of its own to S_UserProfile.
 *
 * @see S_ExtendedUserProfileSelector
 */
public class S_ExtendedUserProfile extends S_TieUserProfile
{
  /**
   * Constructor.
   *
   * @param session The session this object is being constructed for.
   * @param data The object data for the user profile.
   */
  protected S_ExtendedUserProfile(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  protected S_ExtendedUserProfile(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }
}
