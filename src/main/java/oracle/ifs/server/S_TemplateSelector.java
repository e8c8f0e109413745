package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Thin subclass of S_PublicObjectSelector; both constructors pass the session, and optionally a
 * class id, to the parent.
 */
public class S_TemplateSelector extends S_PublicObjectSelector
{
   protected S_TemplateSelector(S_LibrarySession session)
   {
      super(session);
   }


   protected S_TemplateSelector(S_LibrarySession session, Long classId)
      throws IfsException
   {
      super(session,classId);
   }

}
