/*
 * Library object type whose free and update checks are overridden with empty bodies, so those
 * operations skip the inherited verification, while creation still goes through the parent's
 * check. Every insert sets ACTIVE to true after the parent's pre-insert processing.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SystemObjectInterface;

public class S_SystemObject extends S_TieLibraryObject
  implements SystemObjectInterface
{
   protected S_SystemObject(S_LibrarySession session,
                            S_LibraryObjectData tablerow)
       throws IfsException
   {
      super(session, tablerow);
   }


   protected S_SystemObject(S_LibrarySession session, Long classId)
      throws IfsException
   {
      super(session,classId);
   }


    protected void verifyCanCreate(S_LibraryObjectDefinition def)
        throws IfsException
    {
        // Passes the call straight to the parent, so creation keeps the inherited verification,
        // unlike free and update.
        super.verifyCanCreate(def);
    }

    // no verification
    protected void verifyCanFree()
            throws IfsException
    {
    }

    // no verification
    protected void verifyCanUpdate()
            throws IfsException
    {
    }//verifycanUpdate


    // Set the active attribute to TRUE
    protected void extendedPreInsert(OperationState opState,
                                    S_LibraryObjectDefinition sdef)
        throws IfsException
    {
        super.extendedPreInsert(opState, sdef);
        // ACTIVE is set after the parent hook, so the parent's pre-insert processing runs before
        // this attribute is written.
        AttributeValue av = AttributeValue.newAttributeValue(true);
        sdef.setAttribute("ACTIVE",av);
    }
}
