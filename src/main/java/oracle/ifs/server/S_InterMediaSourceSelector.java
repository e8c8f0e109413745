/*
 * Selector for InterMedia sources; both constructors pass straight through to the category
 * selector without adding anything.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_InterMediaSourceSelector extends S_CategorySelector
{  
   protected S_InterMediaSourceSelector(S_LibrarySession session)
   {
      super(session);
   }
   
   protected S_InterMediaSourceSelector(S_LibrarySession session, Long classId)
               throws IfsException
   {
      super(session, classId);
   }
}
