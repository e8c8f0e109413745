package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
    This bean represents a library access control list object.
	<p>
    A library access control list defines the access for each ACE (Access Control Entry)
    that it contains.  An AccessControlList is similar to a directory group in that it
    is a collection of ACEs.  A composite access control list is made up of
    component access control lists.
	<p>
    The {@link AccessControlEntry} bean describes how to assign
    access to an individual user and the {@link AccessLevel} bean describes
    the available access permissions.
	
	<p>
    See also {@link oracle.ifs.beans.AccessControlEntry}
	*/

public class AccessControlList extends TiePublicObject
{
	/** The server's class name for the object */
	public final static String CLASS_NAME = "ACCESSCONTROLLIST";

	/** Name of attribute having information if ACL is private or shared */    
    public final static String SHARED_ATTRIBUTE = "SHARED";
	/** Name of attribute having (unique) user name of the owner (if private ACL) */    
    public final static String OWNERUNIQUENAME_ATTRIBUTE = "OWNERUNIQUENAME";
	/** Name of attribute having component ACLs if the ACL is composite */    
    public final static String COMPONENTACLS_ATTRIBUTE = "COMPONENTACLS";


	/**
	 * Cached ids of this list's ACEs; null means they must be fetched from the server again.
	 * Adding or removing ACEs, handleEvent and resetAccessControlEntrys clear it.
	 */
	protected Long[]		m_ACEs;


	/**
	Construct an access control list.
	@param session
    {@link LibrarySession} handle to use.
	@param id
    Access control list object id.
	@param classId
    Access control list class id.
    @param data
    Other access control list details.
	@exception IfsException
	If access rights or access restrictions are encountered
	while trying to load this object.
	*/

	protected AccessControlList(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
		throws IfsException
	{
		super(session, id, classId, data);
	}


	public boolean isShared() throws IfsException
	{
		// The SHARED attribute is read as a boolean through the session.
		AttributeValue value = getAttributeByUpperCaseName(SHARED_ATTRIBUTE);
		return(value.getBoolean(m_Session));	
	}


    public AccessControlList[] getComponentAcls() throws IfsException
    {
		// Stays null when the attribute is absent or null, so callers must tell "not composite"
		// (null) from "composite with no components" (empty array).
		AccessControlList[] acls = null;
		AttributeValue		av = getAttributeByUpperCaseName(COMPONENTACLS_ATTRIBUTE);
		
        if (av != null && !av.isNullValue())
        {
			// A null array from the attribute gives an empty result, not null.
			PublicObject[]		pos = av.getPublicObjectArray(m_Session);
			int					length = (pos == null ? 0 : pos.length);
			acls = new AccessControlList[length];
			// Every element must be an AccessControlList, or arraycopy throws ArrayStoreException.
			System.arraycopy( pos, 0, acls, 0, length );
		}
		return(acls);
    }


    public boolean isComposite() throws IfsException
    {
		// Same test as getComponentAcls, so this is true exactly when that method returns
		// non-null.
		AttributeValue		av = getAttributeByUpperCaseName(COMPONENTACLS_ATTRIBUTE);
		boolean				rc = (av != null && !av.isNullValue());
		return(rc);
	}


	/**
	Get the access control lists that have this access control list
	among their component ACLs.
	@param sort
	Sort order of the result, or null.
	@return
	Referencing access control lists, or null if there are none.
	@exception IfsException
	If this object is not connected.
	*/

    public AccessControlList[] getCompositeAcls(SortSpecification sort) throws IfsException
    {
    	LibrarySession		session = verifyConnected();
		ClassObject			aclClass = session.getClassObjectByName(CLASS_NAME);
		/* get the Attribute */
		Attribute			attr = aclClass.getEffectiveClassAttributes(COMPONENTACLS_ATTRIBUTE);
		AttributeValue		referencedValue = AttributeValue.newAttributeValue( this );
		
		// Only fills in a missing default class, and it changes the caller's SortSpecification
		// object.
		if ( sort != null && sort.getDefaultClass() == null )
		{
			sort.setDefaultClass(CLASS_NAME);
		}
		
    	// Finds every ACL whose COMPONENTACLS array holds this list. No matches gives a null
    	// vector, which the two steps below turn into a null array.
    	Vector v = session.DMGetArrayReferencingObjects( attr.getId(), referencedValue, sort );
    	
    	// Make AccessControlList objects from vector(DataStructures)
    	
    	Vector aclvector = AccessControlList.constructAccessControlListVector(session, v);
    	
    	// Make AccessControlList array
    	
    	AccessControlList[] acls = vectorToAclArray(aclvector);
		return(acls);
    }


    public void setComponentAcls(AccessControlList[] acls) throws IfsException
    {
		setAttribute( COMPONENTACLS_ATTRIBUTE, AttributeValue.newAttributeValue(acls) );
	}
    
    
	/**
	Get the access level granted by this access control list
	to the session's directory user.
	@return 
	Access Level.
	@exception IfsException
	If this object is not connected.
	*/

	public AccessLevel getGrantedAccessLevel() throws IfsException
	{
 		DirectoryObject		obj = m_Session.getDirectoryUser();
		return getGrantedAccessLevel(obj);
	}


	/**
	Get the access level granted by this access control list
	to a directory object.
	<p>
	This method verifies that this object is connected to the server.
	If the directory object is null, the id 1 is used instead.
	@param obj
	{@link DirectoryObject} to get access level for.
	@return 
	Access Level.
	@exception IfsException
	If this object is not connected, or caller is not qualified.
	*/

	public AccessLevel getGrantedAccessLevel(DirectoryObject	obj) throws IfsException
	{
    	LibrarySession		session = verifyConnected();
		// A null directory object is looked up as id 1.
		Long				dirobjid = (obj==null?new Long(1):obj.getId());
		AccessLevel			access = session.DMGetAccessLevel(getId(), getClassId(), dirobjid);
		return(access);
    }

	
	public boolean checkGrantedAccess(AccessLevel level) throws IfsException
	{
 		// Uses the session's current directory user.
 		DirectoryObject		obj = m_Session.getDirectoryUser();
		return(checkGrantedAccess(obj, level));
	}
	
	
	public boolean checkGrantedAccess(DirectoryObject	obj, AccessLevel	requestedLevel) throws IfsException
	{
		AccessLevel			level = getGrantedAccessLevel(obj);
		// The check passes when the granted level covers requestedLevel. A denied check returns
		// false and does not throw.
		boolean				rc = level.isSufficientlyEnabled(requestedLevel,m_Session);
		return(rc);
    }
	

	/**
	Get access level for a particular user.
	<p>
	This overrides the inherited version by also enabling
	ACCESSLEVEL_GRANT if it is granted to the user in this ACL.
	@return 
	{@link AccessLevel} of the user on this access control list.
	@exception IfsException
	If access is denied or if the caller cannot be resolved.
	*/

	public AccessLevel getEffectiveAccessLevel(DirectoryObject	obj) throws IfsException
	{
		// Starts from the inherited effective level and only ever adds ACCESSLEVEL_GRANT to
		// it.
		AccessLevel			al = super.getEffectiveAccessLevel(obj);
		AccessLevel			checkgrant = new AccessLevel();
		checkgrant.enableStandardPermission(AccessLevel.ACCESSLEVEL_GRANT);
		
		// Granted here means granted by this ACL's own entries, not through the inherited check.
		if ( checkGrantedAccess(obj, checkgrant) )
		{
			al.enableStandardPermission(AccessLevel.ACCESSLEVEL_GRANT);
		}
		
		return(al);
	}
	
	
	/**
	Override that leaves ACCESSLEVEL_GRANT out of the inherited check
	when it is granted to the user directly in this ACL.
	*/
	public boolean checkEffectiveAccess(DirectoryObject	obj, AccessLevel	level) throws IfsException
	{
		// A null level is passed to the inherited check unchanged.
		AccessLevel			checkeff = level;
		if ( level != null )
		{
			AccessLevel			checkgrant = new AccessLevel();
			checkgrant.enableStandardPermission(AccessLevel.ACCESSLEVEL_GRANT);
			if (checkGrantedAccess(obj, checkgrant))
			{
				// Works on a new AccessLevel, so the caller's level keeps ACCESSLEVEL_GRANT.
				checkeff = new AccessLevel(level);
				checkeff.disableStandardPermission(AccessLevel.ACCESSLEVEL_GRANT);
			}
		}
		boolean				rc = super.checkEffectiveAccess(obj, checkeff);
		return rc;
	}

    
	/**
	Get an array of ACEs that have been added to this access list.
	<p>
	This method verifies that this object is connected to the server.
	The ACE ids are cached until {@link #resetAccessControlEntrys} is called.
	@return Array of access control entries.
	@exception IfsException If this object is not connected.
	*/

	public AccessControlEntry[] getAccessControlEntrys() throws IfsException
	{
		AccessControlEntry[]	aces = null;
    	LibrarySession		session = verifyConnected();
		// The field is read once into a local, so a reset during this call does not affect the
		// branch.
		Long[]				aceids = m_ACEs;

        if (aceids == null)
        {
			// First call, or first call after a reset: fetch from the server and cache the ids.
			Vector			v = session.DMfetchACEs(getId(), getClassId());				
			Vector			acevector = AccessControlEntry.constructAccessControlEntryVector(session, v);
            aces = AccessControlEntry.vectorToAccessControlEntryArray(acevector);
            m_ACEs = LibraryObject.constructIdArray(aces);
		}
        else
        {
			// Later calls rebuild the beans from the cached ids without fetching the ACE list
			// again.
			aces = AccessControlEntry.constructAccessControlEntryArray(session, aceids);
		}
		return(aces);
    }
    
    /**
	Get an access control entry from the access control list.
	<p>
	This method verifies that this object is connected to the server.
	@param index
    The index of the ACE to retrieve.
	@return 
    ACE at the specified index.
	@exception IfsException
	If this object is not connected,
	or an error occurred accessing the server.
	@exception IndexOutOfBoundsException
	If the ACL does not contain the specified ACE.
	*/

	public AccessControlEntry getAccessControlEntrys(int index) throws IfsException
	{
		AccessControlEntry	ace = null;
		AccessControlEntry[]	aces = getAccessControlEntrys();

		try
		{
			// Any out-of-range index, negative ones included, is rethrown as a plain
			// IndexOutOfBoundsException.
			ace = aces[ index ];
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			throw new IndexOutOfBoundsException();
		}

		return(ace);
	}
    
    
	/**
	Reset ACE list.
	<p>
	Clears the cached ACE ids so that they are fetched again.
	*/

	public void resetAccessControlEntrys()
	{
    	m_ACEs = null;
	}
    
    
	/**
	Grant a user access to this access list.
	Adds a grant ACE to this list.
	@param aceDef
		ACE to grant.
	@return
		Added ACE.
	@exception IfsException
		If ACE cannot be applied.
	*/
	
	public AccessControlEntry grantAccess(AccessControlEntryDefinition aceDef)
		throws IfsException
	{
		// Mutates the caller's definition; it stays marked as granted after the call.
		aceDef.setGranted(true);
		return(addAccessControlEntry(aceDef));
	}	


	/**
	Revoke a user access to this access list.
	Adds a revoke ACE to this list.
	@param aceDef
		ACE to revoke.
	@return
		Added ACE.
	@exception IfsException
		If ACE cannot be applied.
	*/
	
	public AccessControlEntry revokeAccess(AccessControlEntryDefinition aceDef)
		throws IfsException
	{
		// Mutates the caller's definition; it stays marked as revoked after the call.
		aceDef.setGranted(false);
		return(addAccessControlEntry(aceDef));
	}


	/**
	Revoke all access created in this access list.
	This method removes any grant and revoke ACEs from this list.
	@exception IfsException
		If ACEs cannot be removed.
	*/
	
	public void revokeAllAccess()
		throws IfsException
	{
		removeAllAccessControlEntries();
	}	
	

	/**
	Handle bean notifications.
	<p>
	Passes the event on and resets the cached ACE list.
	@param v
	The event.
	@exception IfsException
	If the event cannot be handled.
	*/

	public void handleEvent(IfsEvent v) throws IfsException
	{
		// The event is handled by the superclass first, then the ACE cache is dropped so the next
		// read refetches.
		super.handleEvent(v);
		resetAccessControlEntrys();
	}


    protected AccessControlEntry addAccessControlEntry(AccessControlEntryDefinition aceDef)
        throws IfsException
    {
		LibrarySession		session = verifyConnected();

		// Must run before getServerDefinition so the server definition holds resolved values.
		aceDef.resolve(session);
		S_LibraryObjectDefinition 	sdef = aceDef.getServerDefinition();
        S_LibraryObjectData data = session.DMaddAccessControlEntry(getId(), getClassId(), sdef);
        AccessControlEntry ace = AccessControlEntry.constructAccessControlEntry(session, data);
        // The cache is dropped after the server call, so the new ACE shows up in the next
        // getAccessControlEntrys.
        resetAccessControlEntrys();
		return(ace);
    }


   /**
    * Removes the specified ACE from this ACL.
    *
    * @param ace  The ace to remove.
    *
    * @exception IfsException
    *    If an error occurs while removing the ACE.
    */
    public void removeAccessControlEntry(AccessControlEntry ace)
        throws IfsException
    {
        LibrarySession session = verifyConnected();
        // The cache is dropped after the server call, so the removed ACE is gone from the next read.
        session.DMRemoveAccessControlEntry(getId(), getClassId(), ace.getId(),
                                           ace.getClassId());
        resetAccessControlEntrys();
    }


   /**
    * Update the specified ACE using the specified properties from an ACEDefinition.
    *
    * @param ace  The ace to update.
    * @param aceDef Definitions of properties to set on the ACE.
    *
    * @exception IfsException
    *    If an error occurs while updating the ACE.
    */
    public void updateAccessControlEntry(AccessControlEntry ace, AccessControlEntryDefinition aceDef)
        throws IfsException
    {
        LibrarySession          session = verifyConnected();
        aceDef.resolve(session);
		S_LibraryObjectDefinition 	sdef = aceDef.getServerDefinition();
        // Leaves m_ACEs as it is.
        session.DMupdateAccessControlEntry(getId(), getClassId(), ace.getId(), ace.getClassId(), sdef);
    }
    
    
	/**
	Remove all access control entries.
	<p>
	This method verifies that this object is connected to the server.
	@exception IfsException
	If this object is not connected.
	*/
	
	protected void removeAllAccessControlEntries()
		throws IfsException
	{
		LibrarySession		session = verifyConnected();
		session.DMremoveAllAccessControlEntries(getId(), getClassId());
        // The cache is cleared only after the server call; if that call throws, the cache stays.
        resetAccessControlEntrys();
	}	
	

	/*-------------------------------------------------------
	|
	|							Utilities
	|
	--------------------------------------------------------*/


	/**
	Construct a vector of AccessControlList objects from their
	S_LibraryObjectData representation.
	@param sess
	Session handle to use.
	@param vector
	Vector of data to be converted.
	@return
	Vector of access control list objects, or null if there is no data.
	@exception IfsException
	If access rights, class inconsistency, or access restrictions
	or other error encountered while trying to load the objects.
	*/

	protected static Vector constructAccessControlListVector(LibrarySession sess, Vector vector)
		throws IfsException
	{
		Vector		new_vector = null;
		// A null or empty input returns null, not an empty vector.
		int 		size = (vector==null?0:vector.size());

		if (size > 0)
		{
			new_vector = new Vector(size);
			Enumeration e = vector.elements();

			while (e.hasMoreElements())
			{
			    // Each element must be S_LibraryObjectData, or the cast throws ClassCastException.
			    S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
				AccessControlList	ac = constructAccessControlList(sess, data);
				new_vector.addElement(ac);
			}
		}

		return(new_vector);
	}


	/**
    Construct an AccessControlList from its server data.
	*/

	protected static AccessControlList constructAccessControlList(LibrarySession sess, S_LibraryObjectData data)
		throws IfsException
	{
		// The session builds the object from the data; it must be an AccessControlList or the cast
		// throws ClassCastException.
		return (AccessControlList)sess.getLibraryObject(data);
	}


	/**
	Utility to convert a Vector of AccessControlList objects to an array of
	AccessControlList objects.
	@param vector
	Vector of access control list objects to be converted.
	@return
	Access control list object array, or null if the vector is empty.
	*/

	protected static AccessControlList[] vectorToAclArray(Vector vector)
	{
		// Null and empty input both give null, never a zero-length array.
		int 		size = (vector==null?0:vector.size());
		AccessControlList[] objs = null;

		if (size > 0)
		{
			objs = new AccessControlList[size];
			// Every element must be an AccessControlList, or copyInto throws ArrayStoreException.
			vector.copyInto(objs);
		}

		return objs;
	}


	/**
	Utility to get an AccessControlList objects from a
	given position in a vector (of AccessControlList objects)
	generating a suitable exception if the vector or index is bad.
	@param vector
	Vector of access control list objects.
	@param index
	Index of element to extract.
	@return
	Access control list object.
	@exception IndexOutOfBoundsException
	If vector is null or if index not in vector.
	*/

	protected static AccessControlList vectorAclElement(Vector vector, int index) throws IndexOutOfBoundsException
	{
		AccessControlList	obj = null;
		
		if ( vector != null )
		{
			try
			{
				// elementAt throws ArrayIndexOutOfBoundsException for a bad index, negative ones
				// included; it is rethrown as the more general type.
				obj = (AccessControlList) vector.elementAt(index);
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				throw new IndexOutOfBoundsException();
			}
		}
		else
		{
			// A null vector gives the same exception as a bad index.
			throw new IndexOutOfBoundsException();
		}
		
		return obj;
	}

}
