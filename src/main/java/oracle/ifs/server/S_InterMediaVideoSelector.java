/*
 * Selector for InterMedia video; both constructors pass straight through to the InterMedia source
 * selector without adding anything.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_InterMediaVideoSelector extends S_InterMediaSourceSelector
{
   protected S_InterMediaVideoSelector(S_LibrarySession session)
   {
      super(session);
   }
   
   protected S_InterMediaVideoSelector(S_LibrarySession session, Long classId)
               throws IfsException
   {
      super(session, classId);
   }
}
