/*
 * Policy property bundle whose free and update steps first call verifyCanSetPolicy, so a failing
 * check throws before any inherited pre-free or pre-update work runs.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_PolicyPropertyBundle extends S_TiePropertyBundle {
  /** Constructor. */
  protected S_PolicyPropertyBundle(S_LibrarySession ssession, S_LibraryObjectData data) throws IfsException {
    super(ssession, data);
  }

  protected S_PolicyPropertyBundle(S_LibrarySession ssession, Long classid)
    throws IfsException
  {
    super(ssession, classid);
  }

  protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    verifyCanSetPolicy();
    super.extendedPreFree(opState, def);
  }

  protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    verifyCanSetPolicy();
    super.extendedPreUpdate(opState, def);
  }

}
