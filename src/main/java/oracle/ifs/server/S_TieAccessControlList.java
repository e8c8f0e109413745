package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_AccessControlList.
 */
public class S_TieAccessControlList extends S_AccessControlList
{  
  protected S_TieAccessControlList( S_LibrarySession session,
                                    S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieAccessControlList( S_LibrarySession session,
                                    Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieAccessControlList
