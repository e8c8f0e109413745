/*
 * Thin subclass of S_ApplicationObjectSelector; both constructors pass the session, and optionally
 * a class id, to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ServerSelector extends S_ApplicationObjectSelector
{
    protected S_ServerSelector(S_LibrarySession session)
    {
        super(session);
    }


   protected S_ServerSelector(S_LibrarySession session, Long classId)
      throws IfsException
   {
      super(session,classId);
   }
}
