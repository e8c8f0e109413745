/*
 * Adds no members to S_Template. Both constructors forward the session, plus either loaded object
 * data or a class id, unchanged to the matching superclass constructor.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TieTemplate extends S_Template
{  
  protected S_TieTemplate( S_LibrarySession session,
                           S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieTemplate( S_LibrarySession session,
                           Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieTemplate
