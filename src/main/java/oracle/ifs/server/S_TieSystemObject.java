package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_SystemObject.
 */
public class S_TieSystemObject extends S_SystemObject
{  
  protected S_TieSystemObject( S_LibrarySession session,
                               S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieSystemObject( S_LibrarySession session,
                               Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieSystemObject
