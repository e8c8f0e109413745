/*
 * Selector for user profiles. It forwards the session, and optionally a class id, to
 * S_PublicObjectSelector and defines nothing else.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_UserProfileSelector extends S_PublicObjectSelector
{
  protected S_UserProfileSelector( S_LibrarySession session )
  {
    super( session );
  }

  protected S_UserProfileSelector( S_LibrarySession session,
                                   Long classId ) throws IfsException
  {
    super( session, classId );
  }

} // S_UserProfileSelector
