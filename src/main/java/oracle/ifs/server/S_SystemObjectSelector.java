/*
 * Thin subclass of S_LibraryObjectSelector; both constructors pass the session, and optionally a
 * class id, to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_SystemObjectSelector extends S_LibraryObjectSelector
{
   protected S_SystemObjectSelector(S_LibrarySession session)
   {
      super(session);
   }


    protected S_SystemObjectSelector(S_LibrarySession session, Long classId)
        throws IfsException
    {
       super(session,classId);
    }

}
