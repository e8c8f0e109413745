package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Class to give the type ADMINISTRATIONGROUP the API to manipulate data.
 */
public class S_AdministrationGroup extends S_TieDirectoryGroup
{
    /**
  * Initializes the object innards.
  */
    protected S_AdministrationGroup(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    /** Initialize object innards.
*/
    protected S_AdministrationGroup(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    /**
    * Derive definition
    *
  */
    protected void deriveDefinition(S_LibraryObjectDefinition def) throws IfsException
    {
        super.deriveDefinition(def);

        // virtually remove "UNIQUENAME" from the definition
        //
        def.removeAttribute("UNIQUENAME");
    }

    /**
  * Extended pre-insert operation; automatically sets up the Uniquename attribute
  */
    protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPreInsert(opState, def);

        // Keeps UNIQUENAME an uppercased copy of NAME; this must run on both insert and update or
        // the two could drift apart.
        deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
    }

    /** extended pre-update operations; automatically sets up the Uniquename attribute
    */
    protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPreUpdate(opState, def);

        // automatically set uniquename value
        deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
    }

    /** Determines whether the receiving object may be created
    * @param def either a definition object, or the real attributes, of the proposed object
  */
    protected void verifyCanCreate(S_LibraryObjectDefinition def) throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanCreate(def);
    }

    /** Determines whether the receiving object may be freed
  */
    protected void verifyCanFree() throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanFree();
    }

    /** Determines whether the receiving object may be updated
  */
    protected void verifyCanUpdate() throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanUpdate();
    }

    /** Determines whether the receiving object may be locked
  */
    protected void verifyCanLock() throws IfsException
    {
        m_Session.verifyAdministrationMode();
        super.verifyCanLock();
    }

    /** Adds the specified member into the receiving group
  */
    public void addMember(S_DirectoryObject member) throws IfsException
    {
        // must be in administration mode
        m_Session.verifyAdministrationMode();

        // do internal business
        super.addMember(member);
    }

    /** Removes the specified member from the receiving group
  */
    public void removeMember(S_DirectoryObject member) throws IfsException
    {
        // must be in administration mode
        m_Session.verifyAdministrationMode();

        // do internal business
        super.removeMember(member);
    }
}
