package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_PropertyBundle.
 */
public class S_TiePropertyBundle extends S_PropertyBundle
{  
  protected S_TiePropertyBundle( S_LibrarySession session,
                                 S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TiePropertyBundle( S_LibrarySession session,
                                 Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TiePropertyBundle
