package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_Media.
 */
public abstract class S_TieMedia extends S_Media
{  
  protected S_TieMedia( S_LibrarySession session,
                        S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieMedia( S_LibrarySession session,
                        Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieMedia
