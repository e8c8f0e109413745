package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Represents the OLE Object called oracle.ifs.server.S_AccessControlEntry
 *
 * Abstract Object Definition:
 *
 * The Access Control Entry (ACE) object includes references to an
 * individual object in the UID namespace and an access level to be
 * applied to him or her.  It is understood that each filter will
 * implement access levels in their own different way.  No coordinated
 * set of rights exists now or will exist int he future.  Also, it is
 * understood that coordinated rights either run into synchronization
 * issues or are simple showstoppers in the development process.  This
 * set of access levels is a minimal subset of all aspects of access
 * understood by different filters through current experience.  The use
 * of this object's access level is a simple way to indicate to these
 * filters what their permissions are intended to be.
 *
 */
public class S_AccessControlEntry extends S_TieSystemObject
{
    /** constructor **/
    protected S_AccessControlEntry(
        S_LibrarySession session,
        S_LibraryObjectData data)
    throws IfsException
    {
        super(session, data);
    }

    /** constructor by class id **/
    protected S_AccessControlEntry(
        S_LibrarySession session,
        Long classId)
    throws IfsException
    {
        super(session, classId);
    }

    /** method to get the user rights associated to the object **/
    public AccessLevel getAccessLevel()
    throws IfsException
    {
        // Compose access level
        AttributeValue value = getAttributeByUpperCaseName(
            "ACCESSLEVEL");
        long level = value.getLong(m_Session);
        AccessLevel al = new AccessLevel(level);
        value = getAttributeByUpperCaseName(
            "EXTENDEDPERMISSIONS");
        al.enableExtendedPermission(value, m_Session);
        return al;
    }

    /**
     * Method to get the parent ACL that contains this object.
     */
    public S_AccessControlList getAcl()
    throws IfsException
    {
        S_AccessControlList acl = null;

        // AttributeValue acl valued to dereference
        AttributeValue av = getAttributeByUpperCaseName(
            "ACL");

        // Derefence the acl and cast to a public object
        acl =
            av == null ? null : (S_AccessControlList) av.getPublicObject(
                m_Session);

        return acl;
    }

    /**
     * Derives this object's library object definition
     */
    protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
    {
        super.deriveDefinition(def);

        def.removeAttribute("ACL");
        def.removeAttribute("SORTSEQUENCE");
        def.removeAttribute("PERMISSIONBUNDLES");

        // Set the permissions bundle value if a value is present
        AttributeValue av = getAttributeByUpperCaseName(
            "PERMISSIONBUNDLES");
        if (av != null && !av.isNullValue()) {
            def.setSystemOption("PermissionBundle", av);
        }
    }

    /**
     * Handles pre insertion of the object
     */
    protected void extendedPreInsert(
        OperationState opState,
        S_LibraryObjectDefinition def)
    throws IfsException
    {
        super.extendedPreInsert(opState, def);

        // Set the sequence on the new value
        SequenceGenerator seqgen = new SequenceGenerator(m_Session);
        long newSeq = seqgen.setSequence(def,
            "ACCESSCONTROLENTRY",
            "SORTSEQUENCE");

        // If insertion caused a rollover reset all values
        if (newSeq == 0) {

            // Retrieve all entries for this ACL
            AttributeValue acl = def.getAttribute("ACL");
            Long aclId = acl.getLongObject(m_Session);
            S_AccessControlEntrySelector sel =
                (S_AccessControlEntrySelector)
                m_Session.findSelectorInCache(
                    "ACCESSCONTROLENTRY");
            Vector vData = sel.selectAllACE(aclId);

            // Reset all sequences
            S_LibraryObject[] objs = m_Session.getLibraryObjects(vData);
            newSeq = seqgen.reSequence(def,
                "ACCESSCONTROLENTRY",
                "SORTSEQUENCE",
                objs);
            vData = sel.selectAllACE(aclId);
        }

        // Set the permissions bundle value
        AttributeValue av =
            (AttributeValue)
            def.getSystemOption("PermissionBundle");
        def.setSystemSetAttribute("PERMISSIONBUNDLES", av);
    }

    /**
     * Handles pre update of the object
     */
    protected void extendedPreUpdate(
        OperationState opState,
        S_LibraryObjectDefinition def)
    throws IfsException
    {
        super.extendedPreUpdate(opState, def);

        // Set the permissions bundle value
        AttributeValue av =
            (AttributeValue)
            def.getSystemOption("PermissionBundle");
        def.setSystemSetAttribute("PERMISSIONBUNDLES", av);
    }
}
