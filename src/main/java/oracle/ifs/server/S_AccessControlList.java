package oracle.ifs.server;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
 * Access control list whose ACEs live as separate objects pointing back to it; every change to
 * those ACEs or to COMPONENTACLS is followed by a refresh of the acl discoverer entries.
 */
public class S_AccessControlList extends S_TiePublicObject
{
    private static final String ACLD_TABLENAME = "odmz_acl_discoverer";
    private static final String ACLD_INSERT_STATEMENT = "ODMZ_ACLD_IN1";

    /** Constructs an instance
  */
    protected S_AccessControlList(S_LibrarySession session, S_LibraryObjectData data) throws IfsException
    {
        super(session, data);
    }

    /** Constructs an instance
  */
    protected S_AccessControlList(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }

    /** Answers whether the receiving object is shared
  */
    public boolean isShared() throws IfsException
    {
        AttributeValue value = getAttributeByUpperCaseName("SHARED");
        return value.getBoolean(m_Session);
    }

    /** Answers the component acls
  */
    public S_AccessControlList[] getComponentAcls() throws IfsException
    {
        // Stays null when COMPONENTACLS is absent or null, so callers must tell "not composite"
        // (null) from "composite with no components" (empty array).
        S_AccessControlList[] acls = null;
        AttributeValue av = getAttributeByUpperCaseName("COMPONENTACLS");
        if (av != null && !av.isNullValue())
        {
            S_PublicObject[] pos = (S_PublicObject[])av.getPublicObjectArray(m_Session);

            // copy to the right kind
            int length = (pos == null) ? 0 : pos.length;
            acls = new S_AccessControlList[length];
            // System.arraycopy checks each element at runtime, so every component must really be
            // an S_AccessControlList or an ArrayStoreException is thrown.
            System.arraycopy(pos, 0, acls, 0, length);
        }
        return acls;
    }

    /** Answers if the receiving acl is composite
  */
    public boolean isComposite() throws IfsException
    {
        AttributeValue av = getAttributeByUpperCaseName("COMPONENTACLS");
        // True whenever the attribute holds any non-null value, even an empty array.
        return (av != null && !av.isNullValue());
    }

    /** Answers a list of the composite acls that refer the receiving object
  */
    public S_AccessControlList[] getCompositeAcls(SortSpecification sort) throws IfsException
    {
        // Fills in the default class on the caller's own SortSpecification, so the caller sees
        // this change afterwards.
        if (sort != null && sort.getDefaultClass() == null)
        {
            sort.setDefaultClass("ACCESSCONTROLLIST");
        }

        m_Session.getComponentAclsAttributeId();

        // get the selector
        S_AccessControlListSelector sel = (S_AccessControlListSelector)m_Session.findSelectorInCache("ACCESSCONTROLLIST");

        // wrap the receiving acl as an attribute value
        AttributeValue av = AttributeValue.newAttributeValue(this);

        // select all the composite acls
        S_AccessControlList[] compositeAcls = sel.selectAllCompositeAcls(av, sort);

        // return the array
        return compositeAcls;
    }

    /** Derives the definition of the receiving object, including its ACE definitions
  */
    protected void deriveDefinition(S_LibraryObjectDefinition def) throws IfsException
    {
        // The returned definition is for copying or export, so values the server derives itself
        // are taken out below.
        super.deriveDefinition(def);

        // SHARED is not part of the derived definition
        //
        def.removeAttribute("SHARED");

        // OWNERUNIQUENAME
        //
        S_DirectoryUser user = getOwner();
        String ownerName = (user == null) ? null : user.getName();
        AttributeValue av = AttributeValue.newAttributeValue(ownerName);
        def.setAttribute("OWNERUNIQUENAME", av);

        // and remove the attribute
        //
        def.removeAttribute("OWNERUNIQUENAME");

        // add in ace definitions and reference each ace by its id
        //
        Vector aces = getAces();
        if (aces != null)
        {
            // copy over and create definitions
            Vector v = new Vector();
            Enumeration it = aces.elements();
            while (it.hasMoreElements())
            {
                S_LibraryObjectData data = (S_LibraryObjectData)it.nextElement();
                S_LibraryObject slo = m_Session.getLibraryObject(data);
                S_LibraryObjectDefinition sdef = slo.getDefinition();
                v.addElement(sdef);

                Long id = data.getId();
                // Each ACE id is also recorded so the referenced ACE objects are known alongside
                // this acl.
                def.addReferencedSystemObject(id);
            }

            def.setSystemOption("Aces", v);
        }
    }

    /** Answers an equivalent library object using the export/import operations as a guide
  */
    protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef) throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_AccessControlList.getEquivalentLibraryObject");

        // Answers null when either name is missing, the owner cannot be found, or no acl has the
        // derived name.
        S_AccessControlList acl = null;

        AttributeValue avname = edef.getAttribute("NAME");
        // The match uses the same owner-derived unique name that enforceNameUniquenessByOwner
        // stores, so only name and owner decide equivalence.
        String aclname = (avname == null) ? null : avname.getString(m_Session);

        AttributeValue avownername = edef.getAttribute("OWNERUNIQUENAME");
        String ownername = (avownername == null) ? null : avownername.getString(m_Session);

        // must have both names
        //
        if (aclname != null && ownername != null)
        {
            // resolve owner
            AttributeValue avowner = null;
            Collection coll = m_Session.getDirectoryUserCollection();
            try
            {
                S_DirectoryUser owner = (S_DirectoryUser)coll.getItems(ownername);
                avowner = AttributeValue.newAttributeValue(owner);
            }
            catch (IfsException e)
            {
                // not available
            }

            // must be able to resolve the owner
            //
            if (avowner != null)
            {
                // derive unique name
                String derivedname = deriveOwnerUniqueName(avname, avowner);

                // get selector; search by owner unique name
                S_AccessControlListSelector sel = (S_AccessControlListSelector)m_Session.findSelectorInCache("ACCESSCONTROLLIST");

                acl = sel.selectByOnwerUniqueName(derivedname);
            }
        }

        return acl;
    }

    /** PreImport operations
   *
   *  clears OWNERUNIQUENAME in the exported definition
   */
    protected void preImport(S_ExportedLibraryObjectDefinition edef) throws IfsException
    {
        // Drops the exported OWNERUNIQUENAME so the value from the source is not carried into the
        // imported acl.
        edef.setAttribute("OWNERUNIQUENAME", null);
    }

    /**  postimport operations
   */
    protected void postImport() throws IfsException
    {
        super.postImport();

        // update acl discoverer table
        //
        updateAclDiscovererTable();

        // reset the name; ignore error 30010
        //
        try
        {
            // Sets the current name again unchanged; error 30010 from this is tolerated and any
            // other error is rethrown.
            String name = getName();
            setAttribute("NAME", AttributeValue.newAttributeValue(name));
        }
        catch (IfsException e)
        {
            if (!e.containsErrorCode(30010))
            {
                throw e;
            }
        }
    }

    /** Extended post-free operations; frees the ACEs and cleans up the acl discoverer entries
  */
    protected void extendedPostFree(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPostFree(opState, def);

        // if the acl is being referenced then we can't free the acl
        try
        {
            // The state pushed here is popped in the finally block, even when the reference check
            // throws 33420 or freeing an ACE fails.
            m_Session.pushSessionState(true, false);
            S_LibraryObjectSelector sel = m_Session.findSelectorInCache("PUBLICOBJECT");
            // Any public object whose ACL attribute points at this acl blocks the free.
            boolean anyExist = sel.selectObjectsExistByMasterId(getId(), "ACL");
            if (anyExist)
            {
                throw new IfsException(33420, this);
            }
            // now free all the ACEs
            //
            Vector acesVector = getAces();
            S_LibraryObject[] aces = m_Session.getLibraryObjects(acesVector);
            int length = (aces == null) ? 0 : aces.length;
            for (int i = 0; i < length; i++)
            {
                S_AccessControlEntry ace = (S_AccessControlEntry)aces[i];
                ace.free(opState);
            }
        }
        finally
        {
            m_Session.popSessionState();
        }

        // now tell directoryService to clean up for this acl
        //
        DirectoryService dsserv = m_Session.getDirectoryService();
        dsserv.setAcldForFreedAcl(m_Session, m_Id);

        // post event to invalidate cached acl
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_ACL_FREED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);

        // invalidate all composite acls
        invalidateCompositeAcls();
    }

    /** extended preinsert operations
  */
    protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPreInsert(opState, def);

        // by default, acls are shared acls
        AttributeValue av = def.getAttribute("SHARED");
        if (av == null)
        {
            AttributeValue isShared = AttributeValue.newAttributeValue(true);
            def.setAttribute("SHARED", isShared);
        }

        // check name uniqueness policy
        //
        enforceNameUniquenessPolicy(def);
    }

    /** extended insert operations; check for ACEs and add them if they are provided
   *  @param      opState the wrapping asynch op
  */
    protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPostInsert(opState, def);

        Object ov = def.getSystemOption("Aces");
        if (ov != null && ov instanceof Vector)
        {
            Vector v = (Vector)ov;
            Enumeration it = v.elements();
            while (it.hasMoreElements())
            {
                S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)it.nextElement();
                // Passes false so the discoverer table is refreshed once after the loop, not once
                // per ACE.
                addACE(sdef, false);
            }

            // update the discoverer table once after all ACEs were added
            //
            updateAclDiscovererTable();
        }
        else
        {
            // no ACEs provided; create empty discoverer entries
            //
            initializeAclDiscovererTable();
        }
    }

    /** extended pre-update operations; enforces name uniqueness and adds any provided ACEs
  */
    protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPreUpdate(opState, def);

        // check name uniqueness policy
        //
        enforceNameUniquenessPolicy(def);

        Object ov = def.getSystemOption("Aces");
        if (ov != null && ov instanceof Vector)
        {
            Vector v = (Vector)ov;
            Enumeration it = v.elements();
            while (it.hasMoreElements())
            {
                S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)it.nextElement();
                addACE(sdef, false);
            }

            // try to update discoverer table
            //
            updateAclDiscovererTable();
        }

        // if COMPONENTACLS have been set make sure a privilege is permitted
        //
        AttributeValue av = def.getAttribute("COMPONENTACLS");
        if (av != null)
        {
            // this is the add case - can add aces
            //
            verifyCanAddAces();
        }
    }

    /** extended post-update operations; used for performing operations that depend on the update having
   *  been performed right to the database.
  */
    protected void extendedPostUpdate(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
    {
        super.extendedPostUpdate(opState, def);

        AttributeValue av = def.getAttribute("COMPONENTACLS");
        if (av != null)
        {
            // disallow indirect cycles
            // - this check applies to all components
            //
            S_AccessControlList[] compAcls = getComponentAcls();
            int length = (compAcls == null) ? 0 : compAcls.length;
            for (int i = 0; i < length; i++)
            {
                S_AccessControlList comp = compAcls[i];
                if (comp != null && comp.isComposite())
                {
                    throw new IfsException(10205, new Object[]
                                           { "{IFS-10205-0-01}"
                            }, this);
                }
            }

            // a composite ACL may not become a component
            //
            if (length > 0)
            {
                S_AccessControlList[] compositeAcls = getCompositeAcls(null);
                int compositeLength = (compositeAcls == null) ? 0 : compositeAcls.length;
                if (compositeLength > 0)
                {
                    throw new IfsException(10205, new Object[]
                                           { "{IFS-10205-0-03}"
                            }, this);
                }
            }

            // try to update discoverer table
            //
            updateAclDiscovererTable();
        }
    }

    /** enforces name uniqueness policy if necessary
  */
    private void enforceNameUniquenessPolicy(S_LibraryObjectDefinition def) throws IfsException
    {
        // the bypass system option marks a request to bypass the policy
        Boolean bobj = (def == null) ? null : (Boolean)def.getSystemOption(S_LibraryObjectDefinition.SYSTEMOPTION_BYPASS_OWNER_UNIQUENESS_CHECK);
        if (bobj != null && bobj.booleanValue())
        {
            // must be in admin mode to bypass the policy
            //
            m_Session.verifyAdministrationMode();
            return;
        }

        // answer the name uniqueness policy
        S_Policy policy = determinePolicy("EnforceNameUniqueness", def);

        // answer policy implementation method;
        //
        if (policy != null)
        {
            Object[] args = new Object[1];
            String[] argClassPaths = new String[1];
            // The policy method is invoked by name with this definition as its only argument,
            // matching the signature of enforceNameUniquenessByOwner.
            args[0] = def;
            argClassPaths[0] = "oracle.ifs.server.S_LibraryObjectDefinition";

            // now obtain the implementation name
            AttributeValue av = policy.getAttributeByUpperCaseName("IMPLEMENTATIONNAME");
            String methodName = av.getString(m_Session);

            // invoke policy method
            invokePolicyMethod(methodName, args, argClassPaths);
        }
    }

    /** enforces name uniqueness by owner - this method is used as a policy method
  */
    public void enforceNameUniquenessByOwner(S_LibraryObjectDefinition def) throws IfsException
    {
        // look for the various required attributes; name, owner and shared; if none of the three is set
        // then the definition does not affect the derived name
        AttributeValue avName = (def == null) ? null : def.getAttribute("NAME");
        AttributeValue avOwner = (def == null) ? null : def.getAttribute("OWNER");
        AttributeValue avShared = (def == null) ? null : def.getAttribute("SHARED");
        if (avName == null && avOwner == null && avShared == null)
        {
            return;
        }

        String derivedName = null;

        // get the shared attribute to determine if a derived name is needed
        avShared = getEventualAttributeByUpperCaseName("SHARED", def);

        // only acls that are shared (or unspecified) get a derived name
        if ((avShared == null) || avShared.isNullValue() || avShared.getBoolean(m_Session))
        {
            avName = getEventualAttributeByUpperCaseName("NAME", def);
            avOwner = getEventualAttributeByUpperCaseName("OWNER", def);
            derivedName = deriveOwnerUniqueName(avName, avOwner);
        }

        // update definition
        AttributeValue avDerived = AttributeValue.newAttributeValue(derivedName);
        def.setSystemSetAttribute("OWNERUNIQUENAME", avDerived);
    }

    /**
   * Updates the acl's owner without verifying name uniqueness.
   * @param payload Long ownerId
  */
    public Serializable DYNUpdateOwnerBypassUniquenessCheck(Serializable payload) throws IfsException
    {
        // Administration mode is required; the payload must be a Long owner id or the cast throws.
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_AccessControlList.DYNUpdateOwnerBypassUniquenessCheck");
        m_Session.verifyAdministrationMode();

        // get owner
        Long ownerId = (Long)payload;
        S_DirectoryUser owner = (S_DirectoryUser)m_Session.getDirectoryObject(ownerId);

        // create minimal definition
        S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
        def.setId(getId());
        def.setClassId(getClassId());

        // set owner
        AttributeValue av = AttributeValue.newAttributeValue(owner);
        def.setSystemSetAttribute("OWNER", av);

        // reset name uniqueness attribute
        String deriveName = null;
        AttributeValue avDerived = AttributeValue.newAttributeValue(deriveName);
        def.setSystemSetAttribute("OWNERUNIQUENAME", avDerived);

        // - indicate this call bypasses the name uniqueness policy
        def.setSystemOption(S_LibraryObjectDefinition.SYSTEMOPTION_BYPASS_OWNER_UNIQUENESS_CHECK, new Boolean(true));

        // now update
        this.update(null, def);

        // answer null
        return null;
    }

    /**
* Answer all of the ACEs of this ACL
*/
    public S_AccessControlEntry[] getAccessControlEntrys() throws IfsException
    {
        Vector aceVector = getAces();
        // No ACEs gives an empty array, never null.
        int size = (aceVector == null) ? 0 : aceVector.size();
        S_AccessControlEntry[] aces = new S_AccessControlEntry[size];
        S_LibraryObject.copyVectorToLibraryObjectArray(m_Session, aceVector, aces);

        return aces;
    }

    /**
* Answer the collection of ACEs that are owned by this acl.
*/
    protected Vector getAces() throws IfsException
    {
        // find aclr in session cache, or construct it as necessary
        //
        AccessControlListResolver aclr = m_Session.findOrConstructAclResolver(m_Id);
        Vector aces = aclr.getAces(m_Session);

        return aces;
    }

    /**
 * Internal method used to determine add ACE privileges.
*/
    protected void verifyCanAddAces() throws IfsException
    {
        // Adding and removing ACEs check the same permission but report different error codes.
        verifyCanModifyAces(AccessLevel.ACCESSLEVEL_GRANT, 30065);
    }

    /**
 * Internal method used to determine remove ACE privileges.
*/
    protected void verifyCanRemoveAces() throws IfsException
    {
        verifyCanModifyAces(AccessLevel.ACCESSLEVEL_GRANT, 30068);
    }

    /**
 * Internal method used to determine modify ACE privileges.
*/
    protected void verifyCanModifyAces(long accessLevel, int errorCode) throws IfsException
    {
        // fall back to the public object permission check if the acl itself
        // does not grant the permission
        AccessLevel al = getAccessLevel();
        if (!al.isStandardPermissionEnabled(accessLevel))
        {
            verifyPublicObjectPermission(accessLevel, errorCode);
        }
    }

    /**
* Adds an ACE and updates the acl discoverer table. Accepts the
* definition object of the new ACE.
* @param sdef definition object of the new ACE
* @return S_LibraryObjectData of the new ACE
*/
    public S_LibraryObjectData addACE(S_LibraryObjectDefinition sdef) throws IfsException
    {
        return addACE(sdef, true);
    }

    /**
    * Method used to facilitate the addition of ACEs. Accepts the
    * definition object of the new ACE.
    *
    * @param sdef definition object of the new ACE
    * @param updateAclDiscTable if true after addition the acl discoverer table will be updated.
    * @return S_LibraryObjectData of the new ACE
    * @see #updateACE(S_AccessControlEntry, S_LibraryObjectDefinition)
  */
    protected S_LibraryObjectData addACE(S_LibraryObjectDefinition sdef, boolean updateAclDiscTable)
            throws IfsException
    {
        // Has AddAcePrivileges?
        verifyCanAddAces();

        S_LibraryObjectData aceData = null;

        Long id = getId();
        // Writes this acl's id into the ACL attribute of the caller's definition, so the
        // definition object is changed by this call.
        AttributeValue av = AttributeValue.newAttributeValue(id, 11);
        sdef.setSystemSetAttribute("ACL", av);

        // create and get data
        S_SystemObject obj = m_Session.newSystemObject(sdef);
        aceData = obj.getData();

        // update discoverer table
        //
        if (updateAclDiscTable)
        {
            updateAclDiscovererTable();
        }

        return aceData;
    }

    /** method that facilitates the update of an ACE. It accepts an existing
    * ACE object and the definition object to set.
    * @param ace ACE object to update
    * @param sdef definition object
  */
    public void updateACE(S_AccessControlEntry ace, S_LibraryObjectDefinition sdef) throws IfsException
    {
        // Updating an ACE needs the add-ACE privilege; there is no separate update check.
        verifyCanAddAces();

        ace.update(null, sdef);

        // try to update discoverer table for acl
        //
        updateAclDiscovererTable();
    }

    /** method facilitating the removal of an ACE from its ACL
  */
    public void removeACE(S_AccessControlEntry ace) throws IfsException
    {
        // get owning ACLS
        AttributeValue av = ace.getAttributeByUpperCaseName("ACL");
        // An ACE with no ACL value gives null here and fails the membership test below.
        S_PublicObject acesAcl = (av == null) ? null : (S_PublicObject)av.getPublicObject(m_Session);

        // make sure we were provided an ace that's a member of this acl
        if (!equals(acesAcl))
        {
            throw new IfsException(33413, this);
        }

        // check for privilege
        verifyCanRemoveAces();

        // declare operationstate
        OperationState opState = new OperationState(m_Session, this);

        // free the ace
        ace.free(opState);

        // execute
        opState.executeAtomicOperations();

        // update acl discoverer
        //
        updateAclDiscovererTable();
    }

    /**  method used to facilitate the removal of all ACEs in the ACL
    */
    public void removeAllACE() throws IfsException
    {
        // check for privilege
        verifyCanRemoveAces();

        // get ACEs and free
        Vector v = getAces();

        // one opstate for entire free
        OperationState opState = new OperationState(m_Session, this);

        Enumeration it = v.elements();
        while (it.hasMoreElements())
        {
            S_LibraryObjectData data = (S_LibraryObjectData)it.nextElement();
            S_LibraryObject obj = m_Session.getLibraryObject(data);
            obj.free(opState);
        }

        // execute all frees together
        opState.executeAtomicOperations();

        // update acl discoverer
        //
        updateAclDiscovererTable();
    }

    /**
    * Answer the access level available to the current user.
  */
    public AccessLevel getGrantedAccessLevel() throws IfsException
    {
        // backend determines the Access
        AccessLevel al = getAccessLevel();

        // return it
        return al;
    }

    /** Answers an access level that corresponds to the access available
    * to the specified user
  */
    public AccessLevel getGrantedAccessLevel(S_DirectoryUser user) throws IfsException
    {
        // resolve user id
        Long userid = (user == null) ? m_Session.getUserId() : user.getId();
        AccessLevel access = getAccessLevel(userid);

        // answer user privilege
        return access;
    }

    /**
* Protected method used to determine the effective access level for the acl
* for the current user.
*/
    protected AccessLevel getAccessLevel() throws IfsException
    {
        // Access is worked out for the session user, not for this acl's owner.
        Long userid = m_Session.getUserId();
        return getAccessLevel(userid);
    }

    /** protected method used to return Access for the specified user
  */
    protected AccessLevel getAccessLevel(Long userId) throws IfsException
    {
        // find aclr in session cache, or construct it as necessary
        //
        AccessControlListResolver aclr = m_Session.findOrConstructAclResolver(m_Id);
        AccessLevel access = aclr.getAccessLevel(m_Session, userId);

        return access;
    }

    /** tests if a *standard* permission is enabled
   * @param permission permission constant
  */
    protected boolean isStandardPermissionEnabled(long permission) throws IfsException
    {
        AccessLevel al = getAccessLevel();
        boolean yes = al.isStandardPermissionEnabled(permission);

        return yes;
    }

    /**
* Throws if the standard permission is not enabled.
*/
    protected void verifyStandardPermissionEnabled(long permission) throws IfsException
    {
        boolean yes = isStandardPermissionEnabled(permission);
        if (!yes)
            throw new IfsException(30030, this);
    }

    /** Answers whether a specified access level is enabled
  */
    public boolean isAccessLevelEnabled(AccessLevel level) throws IfsException
    {
        AccessLevel al = getAccessLevel();
        return al.isSufficientlyEnabled(level, m_Session);
    }

    /** verifies whether the receiving object has a specific access level
  */
    public void verifyAccessLevelEnabled(AccessLevel level) throws IfsException
    {
        boolean allowed = isAccessLevelEnabled(level);
        if (!allowed)
            throw new IfsException(30030, this);
    }

    /** protected method used to determine if the specified user has DISCOVER
  * access in the target acl
  * @param userId id to test if it has discover privilege
  */
    protected boolean hasDiscoverAccess(Long userId) throws IfsException
    {
        AccessControlListResolver aclr = m_Session.findOrConstructAclResolver(m_Id);
        boolean canDiscover = aclr.hasDiscoverAccess(m_Session, userId);

        return canDiscover;
    }

    /** Protected method used to update the acl discoverer table.
  */
    protected void updateAclDiscovererTable() throws IfsException
    {
        // tell others the acl has been updated
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);

        AccessControlListResolver aclr = m_Session.findOrConstructAclResolver(m_Id);
        aclr.updateAclDiscovererTable(m_Session);

        // invalidate dirty composites
        invalidateCompositeAcls();
    }

    /**
* Invalidates the composite acls, ie get each composite acl and tell
* it to update its acl discoverer
*/
    private void invalidateCompositeAcls() throws IfsException
    {
        S_AccessControlList[] compositeAcls = getCompositeAcls(null);
        int length = (compositeAcls == null) ? 0 : compositeAcls.length;
        if (length > 0)
        {
            for (int i = 0; i < length; i++)
            {
                // Null entries in the answered array are skipped.
                if (compositeAcls[i] != null)
                {
                    compositeAcls[i].updateAclDiscovererTable();
                }
            }
        }
    }

    /**
  * Method used to create empty ACL discoverer table entries for the new acl.
  */
    protected void initializeAclDiscovererTable() throws IfsException
    {
        // post event to tell others about the acl
        postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_ACL_INVALIDATED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);
        // tell directory service to update
        DirectoryService dsserv = m_Session.getDirectoryService();
        dsserv.setAcldForNewEmptyAcl(m_Session, m_Id);
    }
}
