package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_MediaLob.
 */
public abstract class S_TieMediaLob extends S_MediaLob
{  
  protected S_TieMediaLob( S_LibrarySession session,
                           S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieMediaLob( S_LibrarySession session,
                           Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieMediaLob
