package oracle.ifs.server;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

/**
 * S_LibrarySession
 * ----------------
 * Server side library session through which a client accesses
 * the rest of the system.
 */

public class S_LibrarySession
	implements 
		LibrarySessionInterface,	// Provides common client access 
		S_LibrarySessionInterface,	// Provides DM server side versions of those methods
		CollectionResolver, 		// for the fetching of vectors over remote boundaries
		IfsEventHandler,
        	Traceable,			// Supports the ability to log messages to the client
		LibraryConstants  
{


	/**
	 * The values are read back as Long object ids in DMGetLockedForSessionObjects, and entries are
	 * removed by object id.
	 */
	protected Hashtable m_LockedForSessionObjects;
	protected UncommittedResolvedAclCache m_UncommittedResolvedAclCache;
	protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
	protected Long m_ComponentAclsAttributeId;

	/*
	 * Removes the given object from the objects locked for this session.
	 */
    protected void removeLockedForSessionObject(S_PublicObject obj) throws IfsException
	{
		// A null object is ignored rather than passed on as a null id.
		if ( obj != null) {
			Long objid = obj.getId();
			removeLockedForSessionObject(objid);
		}
	}

	/**
	 * Removes the given object id from the objects locked for this session.
	 */
    protected void removeLockedForSessionObject(Long objid)
	{
    	// Removing an id that is not present changes nothing. A null id makes the Hashtable throw
    	// a NullPointerException.
    	m_LockedForSessionObjects.remove(objid);
	}

	/**
	 * DMGetlockedforsessionobjects.
	 * The server keeps a hashtable of locks for session only.  So just
	 * snapshot that information out for the client.
	 */
	@Override
    public Vector DMGetLockedForSessionObjects() throws IfsException 
	{
		// The interrupt is cleared and the connection checked before any transaction is opened. A
		// failure here leaves nothing to abort or roll back.
		clearInterrupt();
		verifyConnected();

 		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetLockedForSessionObjects");

		Vector v = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// An empty table yields an empty Vector, not null. The size only sets the initial
			// capacity.
			int len = m_LockedForSessionObjects.size();
			v = new Vector(len);
			Enumeration e = m_LockedForSessionObjects.elements();

			while ( e.hasMoreElements() ) {
				Long id = (Long) e.nextElement();
				// Each locked id is resolved again inside the read-only transaction. One failing
				// lookup aborts the whole call, so the client gets either every entry or an
				// exception.
				S_PublicObject po = getPublicObject(id);
				S_LibraryObjectData data = po.getData();
				v.addElement(data);
			}
			completeTransaction(transaction);
			return v;
 		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLockedForSessionObjects");
		} finally {
			// This runs on every exit, including after an exception is rethrown. Queued events are
			// processed before they are released, so the client receives them in the same call.
			// The operation time is updated even when the call fails.
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		// This is reached only when the unexpected-exception path returns instead of throwing. v
		// then holds whatever had been built before the failure.
		return v;
	}




	/**
	 * Converts the ACL of an object to a private copy of it and
	 * sets that copy as the object's ACL.
	 */
	@Override
    public S_LibraryObjectData DMConvertToPrivateACL
		(Long id, Long classId, S_LibraryObjectDefinition sdef)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMConvertToPrivateACL");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			// The object's class must match classId. The ACL attribute is read by its upper-case
			// name.
			S_LibraryObject obj = 
				getLibraryObject(id, classId);
			AttributeValue av =
				obj.getAttributeByUpperCaseName("ACL");
			// This is the object's current ACL, which the copy below is taken from.
			S_PublicObject acl = (S_PublicObject) av.getPublicObject(this);

			// Clone the ACL; the clone is first created as shared.
			sdef.setSystemSetAttribute
				("SHARED", AttributeValue.newAttributeValue(true) );

			// The caller's sdef now carries SHARED=true, so the copy starts out shared. The object
			// is pointed at the copy before the copy is switched to unshared below. The definition
			// object the caller passed in keeps the SHARED value set here.
			S_PublicObject clonedACL = (S_PublicObject) acl.copy(null, sdef);
			data = clonedACL.getData();
			av = AttributeValue.newAttributeValue(clonedACL);
			obj.setAttribute("ACL", av);

			// Mark the cloned ACL as not shared
			S_LibraryObjectDefinition noshareDef =
				new S_LibraryObjectDefinition();
			// A fresh definition holding only SHARED=false, so this update touches nothing else on
			// the cloned ACL.
			noshareDef.setSystemSetAttribute
				("SHARED", AttributeValue.newAttributeValue(false) );
			clonedACL.update(null, noshareDef);
			// The audit entry names the original ACL, not the clone, together with the object
			// whose ACL was replaced.
			obj.addAuditEntry(9L, new Object [] {acl.getName(), obj.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMConvertToPrivateACL");

		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;

	}


	/**
	 * Get all aces of the given ACL.
	 */
	@Override
    public Vector DMfetchACEs(Long id, Long classId) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMfetchACEs");

		Vector v = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// The id must name an access control list. A mismatched class is reported through the
			// unexpected-exception path.
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			v = acl.getAces();
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchACEs");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return v;
	}


	/**
	 * Get the access level of the given principal with the given
	 * object.
	 */
	@Override
    public AccessLevel DMGetAccessLevel(Long id, Long classId, Long userId) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetAccessLevel");

		AccessLevel access = null;
		Transaction transaction = beginReadonlyTransaction();
		try {
			// The id must name an access control list. Any other class fails the cast and takes
			// the unexpected-exception path.
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			access = acl.getAccessLevel(userId);
			// When the ACL yields no level for this principal, a default AccessLevel is returned.
			// A successful call therefore never returns null.
			if ( access == null ) {
				access = new AccessLevel();
			}
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAccessLevel");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return access;
	}


	/**
	 * Add an Access Control Entry to an ACL.
	 */
	@Override
    public S_LibraryObjectData DMaddAccessControlEntry
		(Long id, Long classId, S_LibraryObjectDefinition sdef) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMaddAccessControlEntry");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			data = acl.addACE(sdef);
			// The audit entry is written only after addACE has returned without throwing.
			acl.addAuditEntry(6L, new Object [] { acl.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMaddAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;
	}


	/**
	 * Update an access control entry.
	 */
	@Override
    public void DMupdateAccessControlEntry
		(Long id, Long classId, Long aceId, Long aceClassId,
		 S_LibraryObjectDefinition sdef) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMupdateAccessControlEntry");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			S_AccessControlEntry ace =
				(S_AccessControlEntry) getLibraryObject(aceId, aceClassId);
			acl.updateACE(ace, sdef);
			// Updating an entry is audited with the same code as adding one, so the audit trail
			// does not tell the two apart.
			acl.addAuditEntry(6L, new Object [] { acl.getName()} );
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMupdateAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Remove an Access Control Entry from an ACL.
	 */
	@Override
    public void DMRemoveAccessControlEntry
		(Long id, Long classId, Long aceId, Long aceClassId) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMRemoveAccessControlEntry");

		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			S_AccessControlEntry ace =
				(S_AccessControlEntry) getLibraryObject(aceId, aceClassId);
			// The audit entry is written before the entry is removed, while the ACE can still be
			// read. It records the ACE id, not a name.
			acl.addAuditEntry(16L, new Object [] { ace.getId()} );
			acl.removeACE(ace);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveAccessControlEntry");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Remove ALL Access Control Entries from an ACL.
	 */
	@Override
    public void DMremoveAllAccessControlEntries
		(Long id, Long classId)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMremoveAllAccessControlEntries");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_AccessControlList acl =
				(S_AccessControlList) getLibraryObject(id, classId);
			// The audit entry is written before the entries are cleared. It records the ACL name
			// only, not the removed entries.
			acl.addAuditEntry(17L, new Object [] {acl.getName()} );
			acl.removeAllACE();
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMremoveAllAccessControlEntries");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}

	/**
	 * Finds the resolver who matches this objectId or constructs a new
	 * one.
	 */
	protected AccessControlListResolver findOrConstructAclResolver(Long key)
		throws IfsException
	{
       // The same key yields the resolver already held in the uncommitted cache. A new one is
       // built only when none exists.
       AccessControlListResolver aclr = m_UncommittedResolvedAclCache.findOrConstruct(key);
            /* Return the AccessControlListResolver uniquely identified by this key. */
		return aclr;
	}

	/**
	 * Returns the id of the COMPONENTACLS attribute of ACCESSCONTROLLIST,
	 * or 0 if it cannot be found.
	 */
	protected Long getComponentAclsAttributeId() throws IfsException
	{
		// The first time we're called try to find the ComponentACLs attribute id for ACLs
		if(m_ComponentAclsAttributeId == null) {
			// The lookup runs once per session and its result is cached, including failure. Once 0
			// is stored, later calls return 0 without retrying, even if the attribute becomes
			// resolvable later.
			try {
				S_ClassObject cobj = getClassObjectByName("ACCESSCONTROLLIST");
				S_Attribute aobj = 
					cobj.getEffectiveClassAttributes("COMPONENTACLS");
				m_ComponentAclsAttributeId = aobj.getId();
			} catch (Exception e) {
				// Any failure, including a missing class or attribute, is folded into 0. Callers
				// must treat 0 as "no such attribute" rather than as a real id.
				m_ComponentAclsAttributeId = new Long(0L) ; // => an invalid attribute ID
			}
		}

			return m_ComponentAclsAttributeId;
	}


	
	public S_LibraryObjectData DMAddRelationship    
			(Long id, Long classId, S_LibraryObjectDefinition rdef) 
			throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMAddRelationship");

		S_LibraryObjectData data = null;
		Transaction transaction = beginTransaction();
		try {
			S_PublicObject po = 
				(S_PublicObject) getLibraryObject(id, classId);
			data = po.addRelationship(rdef);
			// The audit entry records the object's name and the relationship definition's name
			// after the relationship has been added.
			po.addAuditEntry(8L, new Object[] {po.getName(), rdef.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return data;
	}


	/**
	 * Remove a relationship from an object.
	 */
    public void DMRemoveRelationship
		(Long id, Long classId, 
			Long relId, Long relClassId) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMRemoveRelationship");

		Transaction transaction = beginTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// The relationship is audited by id and class before it is removed, since only the ids
			// are at hand here.
			po.addAuditEntry(20L, new Object[] { po.getName(), relId, relClassId });
			po.removeRelationship(relId, relClassId);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Return a vector of the rightward relationships of the given class.
	 */
	@Override
    public Vector DMGetRightwardRelationships(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetRightwardRelationships");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// relClassId is resolved as a schema object and must be a class object. The
			// relationships returned are restricted to that class.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getRightwardRelationshipDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetRightwardRelationships");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * Return a vector of the right objects of the rightward relationships
	 * of the given class.
	 */
	@Override
    public Vector DMGetRightwardRelationshipObjects(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetRightwardRelationshipObjects");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// The right objects are returned as data, not the relationship rows themselves.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getRightwardRelationshipObjectDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
		throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetRightwardRelationshipObjects");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * This looks for all *left* relationships.  If you think of
	 * a graph, any arrows pointing to this object fall under this function.
	 */
	@Override
    public Vector DMGetLeftwardRelationships(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetLeftwardRelationships");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			// Leftward means relationships whose right side is this object.
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			items = po.getLeftwardRelationshipDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationships");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}


	/**
	 * This is left lookup of relevant actual relationship objects.
	 * This means that you provide some object and then you see
	 * the objects of the relationships pointing to it.
	 */
	@Override
    public Vector DMGetLeftwardRelationshipObjects(Long id, Long classId, Long relClassId, 
			SortSpecification sort) throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		Vector items = null;

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetLeftwardRelationshipObjects");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			// These are the objects on the left of relationships that point at this object.
			items = po.getLeftwardRelationshipObjectDatas(relClass, sort);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationshipObjects");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return items;
	}





	/**
	 * Get a count of the leftward relationships of the given class.
	 */
	@Override
    public long DMGetLeftwardRelationshipsCount
		(Long id, Long classId, Long relClassId)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// The count stays 0 only if the lookup never completes.
		long count = 0;

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMGetLeftwardRelationshipsCount");

		Transaction transaction = beginReadonlyTransaction();
		try {
			S_PublicObject po = (S_PublicObject) getLibraryObject(id, classId);
			S_ClassObject relClass = (S_ClassObject) getSchemaObject(relClassId);
			// Only relationships of relClass are counted.
			count = po.getLeftwardRelationshipsCount(relClass);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetLeftwardRelationshipsCount");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}

		return count;
	}


	/**
	 * Add the given object to the specified folder.  (Make the existing
	 * object a right object within the folder).
	 */
	public void DMAddToFolder    
			(Long folder_id, Long classid, Long rightObj, Long rightObjClassid) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMAddToFolder");

		Transaction transaction = beginTransaction();
		try {
			S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
			S_PublicObject ro = (S_PublicObject) getLibraryObject(rightObj, rightObjClassid);
			// The object is added with no definition of its own, unlike DMAddFolderRelationship.
			folder.addReference(ro);
			// Both folder add paths share this audit code and its arguments: object name, object
			// id and folder name.
			folder.addAuditEntry(26L, new Object [] { ro.getName(), ro.getId(), folder.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddToFolder");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}


	/**
	 * Add the RIGHTOBJECT of the given definition to the specified folder,
	 * using the definition for the folder relationship.
	 */
	public void DMAddFolderRelationship    
			(Long id, Long classid, S_LibraryObjectDefinition rdef) 
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMAddFolderRelationship");

		Transaction transaction = beginTransaction();
		try {
			// The right object comes from the definition's RIGHTOBJECT attribute, not from an id
			// parameter. It is resolved before the folder is fetched.
			AttributeValue av = rdef.getAttribute("RIGHTOBJECT");
			S_PublicObject ro = (S_PublicObject) av.getPublicObject(this);
			S_Folder folder = (S_Folder) getLibraryObject(id, classid);
			// Unlike DMAddToFolder, the caller's definition is used for the folder relationship
			// itself.
			folder.addReference(ro, rdef);
			folder.addAuditEntry(26L, new Object [] { ro.getName(), ro.getId(), folder.getName()});
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddFolderRelationship");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}



	/**
	 * Remove the given object from the specified folder.  
	 */
    public void DMRemoveFromFolder    
				(Long folder_id, Long classid, Long rightObj, Long rightObjClassid, S_LibraryObjectDefinition def)
		throws IfsException 
	{
		clearInterrupt();
		verifyConnected();

		// Trace that we will be calling this method
		trace(1, 7, "S_LibrarySession.DMRemoveFromFolder");

		Transaction transaction = beginTransaction();
		try {
			S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
			S_PublicObject ro = (S_PublicObject) getLibraryObject(rightObj, rightObjClassid);
			// The removal is audited first, while the object's name and id are still available for
			// the entry.
			folder.addAuditEntry(18L, new Object [] { ro.getName(), ro.getId(), folder.getName() } );
			// The caller's definition is passed to the folder along with the object being removed.
			folder.removeReference(ro, def);
			completeTransaction(transaction);
		} catch (IfsException e) {
			abortTransaction(transaction, e);
			throw e;
		} catch (Exception e) {
			rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveFromFolder");
		} finally {
			m_ServiceEventExchanger.tick();
			processQueuedEvents();
			releaseQueuedEventsToClient();
			setLastOperationTime();
		}
	}

}
