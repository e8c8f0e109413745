/*
 * Adds no members to S_Server. Both constructors forward the session, plus either loaded object
 * data or a class id, unchanged to the superclass.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TieServer extends S_Server
{  
  protected S_TieServer( S_LibrarySession session,
                         S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieServer( S_LibrarySession session,
                         Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieServer
