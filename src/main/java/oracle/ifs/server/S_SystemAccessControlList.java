/*
 * Access control list variant whose changes require administration mode and which is always stored
 * as shared. Each create, free, update, lock, ACE add and ACE remove check first calls the
 * session's verifyAdministrationMode, then the inherited check. Inserts force SHARED to true, and
 * inserts and updates both derive UNIQUENAME from NAME, while deriveDefinition drops UNIQUENAME
 * from the definition it builds. For export definitions, an equivalent existing list is looked up
 * by NAME in the session's system ACL collection.
 */
package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_SystemAccessControlList extends S_TieAccessControlList
{

    protected S_SystemAccessControlList(S_LibrarySession session,
                                        S_LibraryObjectData data)
        throws IfsException
    {
        super(session, data);
    }


    protected S_SystemAccessControlList(S_LibrarySession session,Long classId)
        throws IfsException
    {
        super(session,classId);
    }


    protected void deriveDefinition(S_LibraryObjectDefinition def)
        throws IfsException
    {
      super.deriveDefinition(def);
      // This removal runs after the parent's derivation, so the UNIQUENAME the parent may have set
      // is dropped; the pre-insert and pre-update hooks derive it separately.
      def.removeAttribute("UNIQUENAME");
    }



// derive an acl of this name, if its in the system collection somewhere
    protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
        throws IfsException
    {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PROTECTED,"S_SystemAccessControlList.getEquivalentLibraryObject");

      // search the session's system ACL collection for this name
      S_AccessControlList acl = null;
      AttributeValue av = edef.getAttribute("NAME");
      // A missing NAME attribute leaves aclname null, and the method then returns null without
      // touching the collection.
      String aclname = (av == null) ? null : av.getString(m_Session);

      if(aclname != null)
      {
         Collection coll = m_Session.getSystemAccessControlListCollection();

         try
         {
            // Looks up the name in the system collection; an IfsException, such as for a name that
            // isn't there, is swallowed and acl stays null.
            acl = (S_AccessControlList)(coll.getItems(aclname));

         }
         catch(IfsException e)
         {
            // failed to find the object
         }
      }

      // Null means no equivalent list: either NAME was absent or the collection lookup failed.
      return acl;
    }


    // Set the shared attributes to TRUE
    protected void extendedPreInsert(OperationState opState,
                                     S_LibraryObjectDefinition def)
        throws IfsException
    {
        // SHARED is set before the parent hook runs, so the inherited pre-insert processing
        // already sees the list as shared.
        AttributeValue isShared = AttributeValue.newAttributeValue(true);
        def.setAttribute("SHARED",isShared);

        // Set any inherited stuff
        super.extendedPreInsert(opState,def);

        // derive some attributes
        deriveUppercasedAttribute(def,"NAME","UNIQUENAME");
    }//extendedPreInsert



   // derive some attributes
   protected void extendedPreUpdate(OperationState opState,
                                    S_LibraryObjectDefinition def)
        throws IfsException
    {
        // Set any inherited stuff
        super.extendedPreUpdate(opState,def);

        // derive some attributes
        deriveUppercasedAttribute(def,"NAME","UNIQUENAME");

    }//extendedPreUpdate



    // override the following operations to add in some external checking for admin rights
    protected void verifyCanAddAces()
        throws IfsException
    {
        // Administration mode is checked ahead of the inherited check, and each verify override
        // below repeats this pairing, so a session not in that mode fails before the parent's
        // checks run.
        m_Session.verifyAdministrationMode();
        super.verifyCanAddAces();
    }


    protected void verifyCanRemoveAces()
        throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanRemoveAces();
    }


    protected void verifyCanCreate(S_LibraryObjectDefinition def)
        throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanCreate(def);
    }


    protected void verifyCanFree()
        throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanFree();
    }


    protected void verifyCanUpdate()
        throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanUpdate();
    }

    protected void verifyCanLock()
        throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanLock();
    }

}
