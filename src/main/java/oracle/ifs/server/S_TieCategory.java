package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_Category.
 */
public class S_TieCategory extends S_Category
{  
  protected S_TieCategory( S_LibrarySession session,
                           S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieCategory( S_LibrarySession session,
                           Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieCategory
