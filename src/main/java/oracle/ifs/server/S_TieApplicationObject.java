package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_ApplicationObject.
 */
public class S_TieApplicationObject extends S_ApplicationObject
{  
  protected S_TieApplicationObject( S_LibrarySession session,
                                    S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieApplicationObject( S_LibrarySession session,
                                    Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieApplicationObject
