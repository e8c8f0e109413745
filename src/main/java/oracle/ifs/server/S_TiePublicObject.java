/*
 * Adds nothing to S_PublicObject. Both constructors pass the session, plus either loaded object
 * data or a class id, straight to the superclass, and S_UserProfile builds on it.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TiePublicObject extends S_PublicObject
{  
  protected S_TiePublicObject( S_LibrarySession session,
                               S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TiePublicObject( S_LibrarySession session,
                               Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TiePublicObject
