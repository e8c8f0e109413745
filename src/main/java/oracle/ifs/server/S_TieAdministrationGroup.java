/*
 * Concrete subclass of S_AdministrationGroup that adds no behaviour; its constructors pass a
 * fetched row or a class id to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_TieAdministrationGroup extends S_AdministrationGroup
{
  protected S_TieAdministrationGroup(S_LibrarySession session,
                                     S_LibraryObjectData data)
      throws IfsException
  {
    super(session, data);
  }

  protected S_TieAdministrationGroup(S_LibrarySession session, Long classId)
      throws IfsException
  {
     super(session,classId);
  }


}
