package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Access control list that applies to classes. Every change, lock or free first requires the
 * session to be in administration mode. On insert it is always stored as shared, and its
 * UNIQUENAME is derived from NAME.
 */
public class S_ClassAccessControlList extends S_TieAccessControlList {
    /**
     * Constructs an <code>S_ClassAccessControlList</code> from
     * an <code>S_LibrarySession</code>
     * and an <code>S_LibraryObjectData</code>.
     *
     * @param     session  The library session.
     * @param     data  The source data for the access control list.
     * @exception oracle.ifs.common.IfsException
     */
    protected S_ClassAccessControlList(S_LibrarySession session,
                                       S_LibraryObjectData data)
        throws IfsException {
        super(session, data);
    }

    /**
     * Constructs an <code>S_ClassAccessControlList</code> from
     * an <code>S_LibrarySession</code> and a class id.
     *
     * @param     session          The library session.
     * @param     classId          The class id from which
     *                             to construct this object.
     * @exception oracle.ifs.common.IfsException
     */
    protected S_ClassAccessControlList(S_LibrarySession session,
                                       Long classId)
        throws IfsException {
        super(session, classId);
    }
    
    /////////////////////////////////////////////////////////////////
    // Overriding hooks
    /////////////////////////////////////////////////////////////////
    
    /**
     * Removes the derived unique name from the definition.
     *
     */
    protected void deriveDefinition(S_LibraryObjectDefinition def)
        throws IfsException {
        // Call protected method of superclass.
        super.deriveDefinition(def);

        // UNIQUENAME is recomputed from NAME on every insert and update, so it is left out of the
        // derived definition.
        def.removeAttribute("UNIQUENAME");
    }      
    
    /**
     * Finds the equivalent <code>S_ClassAccessControlList</code>
     * object based on matching the name.  If there
     * is no equivalent object, then this method returns null.
     *
     * @param     edef  Definition of the exported form of the
     *                  <code>S_ClassAccessControlList</code>.
     * @exception oracle.ifs.common.IfsException
     */
    protected S_LibraryObject getEquivalentLibraryObject(
        S_ExportedLibraryObjectDefinition edef)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ClassAccessControlList.getEquivalentLibraryObject");
        
        S_AccessControlList acl = null;
        
        // Find an equivalent class access control list by name.
        AttributeValue av = edef.getAttribute("NAME");
        // A missing NAME attribute skips the lookup and the method returns null.
        String aclname = ((av == null) ? null : av.getString(m_Session));
        if (aclname != null) {
            Collection coll = m_Session.getClassAccessControlListCollection();
            try {
                // A failed lookup is swallowed, so "no match" and "lookup error" both give null to
                // the caller.
                acl = (S_AccessControlList) coll.getItems(aclname);
            }
            catch (IfsException e) {
                // ignore ...
            }
        }
        
        return acl;
    }

    /**
     * Sets SHARED to TRUE and the derived unique name.
     *
     */
    protected void extendedPreInsert(OperationState opState,
                                     S_LibraryObjectDefinition def)
        throws IfsException {

        // Turn on shared to TRUE.
        AttributeValue isShared = AttributeValue.newAttributeValue(true);
        // This runs before the superclass hook, so the superclass already sees SHARED as true. Any
        // SHARED value the caller supplied is overwritten.
        def.setAttribute("SHARED", isShared);

        super.extendedPreInsert(opState, def);

        // This runs after the superclass hook, so UNIQUENAME comes from NAME as that hook left it.
        // For example, a NAME of "Docs" gives "DOCS".
        deriveUppercasedAttribute(def, "NAME",
                                  "UNIQUENAME");
    }

    /**
     * Derives the unique name.
     *
     */
    protected void extendedPreUpdate(OperationState opState,
                                     S_LibraryObjectDefinition def)
        throws IfsException {
        super.extendedPreUpdate(opState, def);
        
        deriveUppercasedAttribute(def, "NAME",
                                  "UNIQUENAME");
    }

    /**
     * Each verifyCan hook checks administration mode before the superclass checks. A session
     * outside administration mode fails here even if the superclass would allow the operation.
     */
    protected void verifyCanAddAces()
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanAddAces();
    }

    protected void verifyCanRemoveAces()
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanRemoveAces();
    }

    protected void verifyCanCreate(S_LibraryObjectDefinition def)
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanCreate(def);
    }

    protected void verifyCanFree()
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanFree();
    }
    
    protected void verifyCanUpdate()
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanUpdate();
    }
    
    protected void verifyCanLock()
        throws IfsException {
        m_Session.verifyAdministrationMode();
        super.verifyCanLock();
    }
}
