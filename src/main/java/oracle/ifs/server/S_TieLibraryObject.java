package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_LibraryObject.
 */
public abstract class S_TieLibraryObject extends S_LibraryObject
{  
  protected S_TieLibraryObject( S_LibrarySession session,
                                S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieLibraryObject( S_LibrarySession session,
                                Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieLibraryObject
