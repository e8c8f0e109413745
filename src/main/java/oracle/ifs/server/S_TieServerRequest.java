/*
 * Adds no members to S_ServerRequest. Both constructors pass the session, plus either existing
 * object data or a class id, directly to the matching superclass constructor.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TieServerRequest extends S_ServerRequest
{  
  protected S_TieServerRequest( S_LibrarySession session,
                                S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieServerRequest( S_LibrarySession session,
                                Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieServerRequest
