/*
 * Property bundle type on S_TiePropertyBundle that adds no behaviour; both constructors pass a
 * fetched row or a class id to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_ServerRequest extends S_TiePropertyBundle
{

   protected S_ServerRequest(S_LibrarySession ssession,
                             S_LibraryObjectData tablerow)
      throws IfsException
   {
      super (ssession, tablerow);
   }

   protected S_ServerRequest(S_LibrarySession ssession, Long classId)
      throws IfsException
   {
      super(ssession,classId);
   }
}
