package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * S_PrimaryUserProfileSelector selects existing user profiles from IFS.
 */
public class S_PrimaryUserProfileSelector extends S_UserProfileSelector {
  /**
   * Constructor.
   *
   * @param session The session for which this selector is being constructed.
   */
  protected S_PrimaryUserProfileSelector(S_LibrarySession session) {
    super(session);
  }

  protected S_PrimaryUserProfileSelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

  /**
   * Obtain a user profile by a user ID
   *
   * @param dsid The id of the directory user.
   * @return The profile data, or null if none was found.
   */
  protected S_LibraryObjectData selectPrimaryUserProfileByUserID(long dsid)
    throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    lconn.getConnection();
    S_LibraryObjectData data  = null;
    Long              masterId = new Long(dsid);

    // Profiles reference their user through DIRECTORYUSER. The first match is returned.
    Vector v = selectObjectsByMasterId(masterId, "DIRECTORYUSER", null);
    try
    {
      // If the result is null or empty, the exception is swallowed and null is returned.
      data = (S_LibraryObjectData)v.firstElement();
    }
    catch (Exception e)
    {
    }
    return data;
  }
}
