package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_UserProfile.
 */
public class S_TieUserProfile extends S_UserProfile
{  
  protected S_TieUserProfile( S_LibrarySession session,
                              S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieUserProfile( S_LibrarySession session,
                              Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieUserProfile
