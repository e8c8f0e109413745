package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_MediaBlob.
 */
public class S_TieMediaBlob extends S_MediaBlob
{  
  protected S_TieMediaBlob( S_LibrarySession session,
                            S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieMediaBlob( S_LibrarySession session,
                            Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieMediaBlob
