package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_DirectoryGroup.
 */
public class S_TieDirectoryGroup extends S_DirectoryGroup
{  
  protected S_TieDirectoryGroup( S_LibrarySession session,
                                 S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieDirectoryGroup( S_LibrarySession session,
                                 Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieDirectoryGroup
