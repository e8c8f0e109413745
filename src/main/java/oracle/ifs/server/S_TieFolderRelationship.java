package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_FolderRelationship.
 */
public class S_TieFolderRelationship extends S_FolderRelationship
{  
  protected S_TieFolderRelationship( S_LibrarySession session,
                                     S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieFolderRelationship( S_LibrarySession session,
                                     Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieFolderRelationship
