package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_DirectoryObject.
 */
public class S_TieDirectoryObject extends S_DirectoryObject
{  
  protected S_TieDirectoryObject( S_LibrarySession session,
                                  S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieDirectoryObject( S_LibrarySession session,
                                  Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieDirectoryObject
