package oracle.ifs.server;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.SystemObjectInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

/**
 * Server side of a library session. It fetches library objects by id and class, checks their kind,
 * and creates, imports, updates and frees them. Each DM method runs in its own transaction and
 * always flushes queued events in its finally block.
 */
public class S_LibrarySession implements
		LibrarySessionInterface,
			S_LibrarySessionInterface,
				CollectionResolver,
			IfsEventHandler,
		Traceable,
	LibraryConstants
{

//////////////////////////////////////////////////////////////////////////
//
//				F I E L D S
//
//////////////////////////////////////////////////////////////////////////

/** cache for library objects, keyed by object id */
protected Cache m_LibraryObjectCache;
/** service event exchange manager */
protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
/** public object class id */
protected Long m_PublicObjectClassId;
/** schema object class id */
protected Long m_SchemaObjectClassId;
/** system object class id */
protected Long m_SystemObjectClassId;
/** directory object class id */
protected Long m_DirectoryObjectClassId;
/** while set, constructed library objects are not put in the cache */
protected boolean m_DiscoverAdministrationMode;
/** cached selector for the class object collection */
protected CachedSelectorCollection m_ClassObjectCollection;


public S_PublicObject getPublicObject(Long id) throws IfsException
{
	// Resolved once per session from the class object collection by upper-case name. Later calls
	// reuse the cached id.
	if (m_PublicObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("PUBLICOBJECT");
		m_PublicObjectClassId = co.getId();
	}

	// The lookup may return any library object. Passing it to verifyPublicObject turns a wrong
	// type into error 30003.
	S_LibraryObject obj  = getLibraryObject(id, m_PublicObjectClassId);

	return verifyPublicObject(obj);
}

/**
 * Returns a S_SystemObject for the given unique ID.
 *
 * @return S_SystemObject for the given unique ID.
 *
 * @exception IfsException thrown if S_LibraryObject exists but is not a
 * S_SystemObject or if S_LibraryObject does not exist in the library.
 */
public S_SystemObject getSystemObject(Long id, Long classId) throws IfsException
{
	// With an explicit class id there is no lazy lookup. The object still has to be an
	// S_SystemObject or the call fails with 30003.
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifySystemObject(obj);
}

public S_SystemObject getSystemObject(Long id) throws IfsException
{
	// Same lazy, per-session resolution of the class id as in getPublicObject.
	if (m_SystemObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("SYSTEMOBJECT");
		m_SystemObjectClassId = co.getId();
	}

	S_LibraryObject obj  = getLibraryObject(id, m_SystemObjectClassId);

	return verifySystemObject(obj);
}


public S_SchemaObject getSchemaObject(Long id, Long classId) throws IfsException
{
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifySchemaObject(obj);
}

public S_SchemaObject getSchemaObject(Long id) throws IfsException
{
	if (m_SchemaObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("SCHEMAOBJECT");
		m_SchemaObjectClassId = co.getId();
	}
	
	S_LibraryObject obj = getLibraryObject(id, m_SchemaObjectClassId);

	return verifySchemaObject(obj);
}

public S_DirectoryObject getDirectoryObject(Long id, Long classId) throws IfsException
{
	S_LibraryObject obj = getLibraryObject(id, classId);

	return verifyDirectoryObject(obj);
}

public S_DirectoryObject getDirectoryObject(Long id) throws IfsException
{
	if (m_DirectoryObjectClassId == null)
	{
		S_ClassObject co = (S_ClassObject)m_ClassObjectCollection.getItemByUpperCaseName("DIRECTORYOBJECT");
		m_DirectoryObjectClassId = co.getId();
	}
	
	S_LibraryObject obj = getLibraryObject(id, m_DirectoryObjectClassId);
	
	return verifyDirectoryObject(obj);
}


/**
 * Returns the PublicObjectInterface object for the given ID.
 *
 * @param id the unique ID for a S_PublicObject.
 * @return the S_PublicObject for the given ID.
 * @exception IfsException thrown if S_PublicObject is not in the library.
 */
public PublicObjectInterface getPublicObjectInterface(Long id)
		throws IfsException
{
	return getPublicObject(id);
}

/**
 * Returns an array of PublicObjectInterface objects for the given
 * ids.  Entries for null or unknown IDs are left null.
 *
 * @param ids an array of unique ID for a S_PublicObject.
 * @return the S_PublicObject instances for the given IDs.
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public PublicObjectInterface [] getPublicObjectInterfaces (Long [] ids)
		throws IfsException
{
	PublicObjectInterface[] pos = null;

	if (ids != null)
	{
		int l = ids.length;
		// The runtime type is S_PublicObject[], so only S_PublicObject instances can be stored
		// here. A null ids array returns null, and an empty one returns an empty array.
		pos = new S_PublicObject [l];

		for (int i = 0; i < l; i++)
		{
			// Only error 10201 is swallowed, and any other IfsException ends the whole call. For
			// example, ids {5, null, 9} with 9 unknown gives {object 5, null, null}.
			try
			{
				Long id = ids [i];
				if (id == null)
					pos [i] = null;
				else
					pos [i] = getPublicObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return pos;
}


/**
 * Returns a SystemObjectInterface instance for the given unique ID.
 *
 * @param id the unique identifier of the S_SystemObject.
 *
 * @return SystemObjectInterface instance for the given unique ID.
 *
 * @exception IfsException thrown if S_SystemObject is not in the library.
 */
public SystemObjectInterface getSystemObjectInterface(Long id)
	throws IfsException
{
	return getSystemObject(id);
}

/**
 * Returns an array of S_SystemObject objects for the given
 * ids.  Entries for null or unknown IDs are left null.
 *
 * @param ids the unique IDs for S_SystemObjects.
 *
 * @return the S_SystemObject instances for the given IDs.
 *
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public SystemObjectInterface [] getSystemObjectInterfaces (Long [] ids)
	throws IfsException
{
	SystemObjectInterface[] sos = null;

	if (ids != null)
	{
		int l = ids.length;
		sos = new S_SystemObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					sos [i] = null;
				else
					sos [i] = getSystemObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return sos;
}


/**
 * Returns a SchemaObjectInterface instance for the given unique ID.
 *
 * @param id the unique identifier of the S_SchemaObject.
 *
 * @return S_SchemaObject for the given unique ID.
 *
 * @exception IfsException thrown if S_SchemaObject is not in the library.
 */
public SchemaObjectInterface getSchemaObjectInterface(Long id)
	throws IfsException
{
	return getSchemaObject(id);
}

/**
 * Returns an array of SchemaObjectInterface objects for the given ids.
 * Entries for null or unknown IDs are left null.
 *
 * @param ids the unique ID for a S_SchemaObject or null.
 *
 * @return an array of SchemaObjectInterface instances.
 *
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public SchemaObjectInterface [] getSchemaObjectInterfaces (Long [] ids)
	throws IfsException
{
	SchemaObjectInterface[] kos = null;

	if (ids != null)
	{
		int l = ids.length;
		kos = new S_SchemaObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					kos [i] = null;
				else
					kos [i] = getSchemaObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return kos;
}


//////////////////////////////////////////////////////////////////////////////////////////////
//
//				D I R E C T O R Y  O B J E C T  I N T E R F A C E  M E T H O D S
//
//////////////////////////////////////////////////////////////////////////////////////////////


/**
 * Returns the directory object with the given ID.
 *
 * @param id the unique ID for a S_DirectoryObject.
 * @return the S_DirectoryObject for the given ID.
 * @exception IfsException thrown if S_DirectoryObject is not in the library.
 */
public DirectoryObjectInterface getDirectoryObjectInterface(Long id)
		throws IfsException
{
	// The lookup goes through the public-object class id and verifyPublicObject, then casts the
	// result to DirectoryObjectInterface.
	return (DirectoryObjectInterface) getPublicObject(id);
}

/**
 * Returns an array of DirectoryObject instances for the given ids.
 * Entries for null or unknown IDs are left null.
 *
 * @param ids an array of IDs or null.
 * @return the S_DirectoryObject instances for the given IDs.
 * @exception IfsException thrown if looking up an object fails for another reason.
 */
public DirectoryObjectInterface [] getDirectoryObjectInterfaces (Long [] ids)
		throws IfsException
{
	DirectoryObjectInterface[] dos = null;

	if (ids != null)
	{
		int l = ids.length;
		// The array's runtime type is S_DirectoryObject[]. Storing any DirectoryObjectInterface
		// that is not an S_DirectoryObject would throw ArrayStoreException.
		dos = new S_DirectoryObject [l];

		for (int i = 0; i < l; i++)
		{
			try
			{
				Long id = ids [i];
				if (id == null)
					dos [i] = null;
				else
					dos [i] = getDirectoryObjectInterface (id);
			}
			catch (IfsException e)
			{
//			  ignore IFS-10201 (unknown object id), leaving the entry null
				if (e.getErrorCode() != 10201)
					throw e;
			}
		}
	}

	return dos;
}
////////////////////////////////////////////////////////////////////////



protected S_PublicObject verifyPublicObject(S_LibraryObject obj) throws IfsException
{
	// instanceof is false for null, so a null object is also rejected with 30003.
	if (!(obj instanceof S_PublicObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-01}" },
			this) ;

	return (S_PublicObject)obj;
}

protected S_SystemObject verifySystemObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_SystemObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-02}" },
			this) ;

	return (S_SystemObject)obj;
}


protected S_SchemaObject verifySchemaObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_SchemaObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-03}" },
			this) ;

	return (S_SchemaObject)obj;
}

protected S_DirectoryObject verifyDirectoryObject(S_LibraryObject obj) throws IfsException
{
	if (!(obj instanceof S_DirectoryObject))
		throw new IfsException(30003,
			new Object []
			{ "{IFS-30003-0-04}" },
			this) ;

	return (S_DirectoryObject)obj;
}



///////////////////////////////////////////////////////////////////////////////
//
//  C R E A T E   M E T H O D S
//
///////////////////////////////////////////////////////////////////////////////

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */
 public S_LibraryObjectData DMNewPublicObject(S_LibraryObjectDefinition def) throws IfsException
{
	// The interrupt is cleared and the connection verified before a transaction is begun, so a
	// disconnected session never opens one.
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMNewPublicObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_PublicObject obj = newPublicObject(def);

		data = obj.getData();

		// The audit entry is added before completeTransaction, so it commits or aborts together
		// with the new object.
		obj.addAuditEntry(2L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewPublicObject");
	}
    finally
    {
		// Runs on success and on failure alike: tick the service event exchanger, process queued
		// events, release them to the client, then stamp the operation time.
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */

 public S_LibraryObjectData DMNewSystemObject(S_LibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMNewSystemObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
		// The mode check sits inside the try, so a refusal aborts the transaction already begun
		// rather than leaving it open.
		verifyAdministrationMode();

S_SystemObject obj = newSystemObject(def);

		data = obj.getData();

		obj.addAuditEntry(4L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewSystemObject");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

/**
 * Returns object id and class id for new library object.
 *
 * @param def S_LibraryObjectDefinition for the new object.
 * @exception IfsException thrown if failure occurs creating library object
 * @return S_LibraryObjectData the data for the new object.
 */

 public S_LibraryObjectData DMNewSchemaObject(S_LibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMNewSchemaObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_SchemaObject obj = newSchemaObject(def);

		data = obj.getData();

		obj.addAuditEntry(3L,
			new Object[] {obj.getClassName(), obj.getName()});

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		// Unlike the other DM methods, abort is called without the exception. If the abort fails,
		// the transaction is completed instead so it does not stay open. Failures of both are
		// swallowed so that the original exception e is the one rethrown.
		try
		{
			abortTransaction(transaction);
		}
		catch (Exception e2)
		{
			try
			{
				completeTransaction(transaction);
			}
			catch (Exception e3)
			{
			}
		}
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNewSchemaObject");
	}
	finally
	{
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
	}

	return data;
}

 public S_LibraryObjectData DMImportLibraryObject(S_ExportedLibraryObjectDefinition def) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMImportLibraryObject");

S_LibraryObjectData data = null;

	Transaction transaction = beginTransaction();

	try
	{
S_LibraryObject obj = importLibraryObject(def);

		data = obj.getData();

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMImportLibraryObject");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	return data;
}

 public void DMPostImportLibraryObject(Long id, Long classId) throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMPostImportLibraryObject");

	Transaction transaction = beginTransaction();

	try
	{
		// Post-import processing requires administration mode. The plain import in
		// DMImportLibraryObject does not check it and writes no audit entry.
		verifyAdministrationMode();

S_LibraryObject obj = getLibraryObject(id, classId);

		// The object is loaded with the caller's class id. Any IfsException from postImport aborts
		// the transaction.
		obj.postImport();

		completeTransaction(transaction);
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMPostImportLibraryObject");
	}
	finally
	{
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
	}
}



/**
 * Returns a new S_LibraryObject imported from the given definition.
 *
 * @param edef S_ExportedLibraryObjectDefinition for the object.
 * @exception IfsException thrown if failure occurs creating library object
 */
protected S_LibraryObject importLibraryObject(S_ExportedLibraryObjectDefinition edef)
		throws IfsException
{
	S_LibraryObject obj = null;

	// Every failure, including an IfsException from the constructor or importInstance, is
	// rewrapped as 30002 with the original as cause.
	try
	{
		Long classId = edef.getClassId();
		obj = constructLibraryObject(classId);
		obj.importInstance(edef);
		return obj;
	}
	catch (Exception e)
	{
		throw new IfsException(30002, e, this);
	}
}

protected S_LibraryObject newLibraryObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newLibraryObject(null, def);
}

protected S_LibraryObject newLibraryObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = null;

	// As with import, any exception, an IfsException included, surfaces as 30002 with the original
	// as cause.
	try
	{
		Long classId = def.getClassId();
		obj = constructLibraryObject(classId);
		obj.createInstance(opState, def);
		return obj;
	}
	catch (Exception e)
	{
		throw new IfsException(30002, e, this);
	}
}

/**
 * Returns the S_PublicObject for the given definition.
 *
 * @param def S_LibraryObjectDefinition for the public object.
 * @exception IfsException thrown if failure occurs creating public object
 */
public S_PublicObject newPublicObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newPublicObject(null,def);
}

/**
 * Returns the S_PublicObject for the given definition.
 *
 * @param def S_LibraryObjectDefinition for the public object.
 * @exception IfsException thrown if failure occurs creating public object
 */
public S_PublicObject newPublicObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	// The type check runs after createInstance. A definition of the wrong class is therefore
	// created first and only then rejected with 30003, leaving the enclosing transaction to undo
	// it.
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifyPublicObject(obj);
}

public S_SystemObject newSystemObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newSystemObject(null,def);
}

public S_SystemObject newSystemObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifySystemObject(obj);
}


public S_SchemaObject newSchemaObject(S_LibraryObjectDefinition def) throws IfsException
{
	return newSchemaObject(null,def);
}

public S_SchemaObject newSchemaObject(OperationState opState, S_LibraryObjectDefinition def) throws IfsException
{
	S_LibraryObject obj = newLibraryObject(opState,def);
	return verifySchemaObject(obj);
}

public AttributeValue createPublicObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
{
Long classId = sdef.getClassId();

// Here the type is checked before createInstance, so a wrong class is rejected before anything is
// created. The returned value is built from the definition's id, not from obj.
S_LibraryObject obj = constructLibraryObject(classId);

	verifyPublicObject(obj);

	obj.createInstance(opState, sdef);

// The value is built from the definition's id, not from obj, and the same pattern holds for the
// system and schema variants.
AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 11);

	return av;
}

protected AttributeValue createVersionedPublicObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifyPublicObject(obj);

	// Determine if the object is versionable
	if (!((S_PublicObject)obj).isVersionable())
	{

		// If not versionable, throw an error naming the class
		S_SchemaObject classObj = getSchemaObject(classId);
		String className = classObj == null ? null : classObj.getName();
		throw new IfsException(30612, new Object [] { className });

}
		
		
	obj.createInstance(opState, sdef);

AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 11);

	return av;
}



public AttributeValue createSystemObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef)
		throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifySystemObject(obj);

	obj.createInstance(opState, sdef);

AttributeValue av =
	AttributeValue.newAttributeValue(sdef.getId(), 10);

	return av;
}

public AttributeValue createSchemaObjectInstance(OperationState opState, S_LibraryObjectDefinition sdef)
		throws IfsException
{
Long classId = sdef.getClassId();

S_LibraryObject obj = constructLibraryObject(classId);

	verifySchemaObject(obj);

	obj.createInstance(opState, sdef);

AttributeValue av = AttributeValue.newAttributeValue(sdef.getId(), 9);

	return av;
}



/**
 * Constructs and returns an S_LibraryObject of the class specified in S_LibraryObjectData.
 *
 * @param data S_LibraryObjectData that has been selected from the database for a library object. 
 * @return an S_LibraryObject constructed based on the S_LibraryObjectData.
 *
 */
protected S_LibraryObject constructLibraryObject(S_LibraryObjectData data)
	throws IfsException
{
// A null data yields null, without a class lookup and without touching the cache.
S_LibraryObject obj = null;

    if (data == null) 
    {
       return obj;
    }

Long class_id = data.getClassId();

	S_ClassObjectData clssdata = (S_ClassObjectData)
	getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, false);

// The class path is read before the constructor call so that every failure below can name it in
// the 21002 error.
String server_path = clssdata.getServerClassPath(this);

Object [] initArgs = new Object[2];

	initArgs[0] = this;
	initArgs[1] = data;

	try
	{
 
	Constructor constructorId =
			clssdata.getServerConstructor(this);
		obj = (S_LibraryObject)constructorId.newInstance(initArgs);
	}
	catch (InvocationTargetException e)
	{
		// The constructor's own exception is not kept as the cause. Only the server class path and
		// a detail key reach the 21002 error.
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-02}"}, this);
		}
	catch (InstantiationException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-04}"}, this);
	}
	catch (IllegalAccessException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-05}"}, this);
	}

		// Only objects built from stored data are cached, keyed by the object id from data. The
		// put happens after construction succeeds, so a failed constructor leaves no entry. In
		// discover administration mode nothing is cached.
		if (!m_DiscoverAdministrationMode)
	m_LibraryObjectCache.put(data.getId(), obj);

	return obj;
}

/**
 * Builds an empty instance for creation with the (session, class id) constructor. Unlike the data
 * overload, the result is not put in the library object cache.
 */
protected S_LibraryObject constructLibraryObject(Long class_id)
throws IfsException
{
S_LibraryObject obj = null;

	S_ClassObjectData clssdata = (S_ClassObjectData)
		getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, true);

String server_path = clssdata.getServerClassPath(this);


Object [] initArgs = new Object[2];

	initArgs[0] = this;
	initArgs[1] = class_id;

	try
	{
		Constructor constructorId =
			clssdata.getServerConstructorForCreate(this);
		obj = (S_LibraryObject)constructorId.newInstance(initArgs);
		return obj;
	}
	catch (InvocationTargetException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-02}"}, this);
	}
	catch (InstantiationException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-04}"}, this);
	}
	catch (IllegalAccessException e)
	{
		throw new IfsException(21002,
			new Object [] { server_path, "{IFS-21001-0-05}"}, this);
	}
}



/////////////////////////////////////////////////////////////////////////////////
//                                                                             //
//            U P D A T E   M E T H O D S                                      //
//                                                                             //
/////////////////////////////////////////////////////////////////////////////////

/**
 * Update the library object with the specified attribute values.
 *
 * @param id the unique identifier for the LibraryObject to be updated.
 * @param classId the class id for the LibraryObject to be updated.
 * @param def S_LibraryObjectDefinition, a collection of attribute values which
 * indicate the changes to be made.
 *
 * @exception IfsException thrown if updates fail.
 */
public S_LibraryObjectDefinition DMSetAttributes(Long id, Long classId, S_LibraryObjectDefinition def)
	throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMSetAttributes");

	Transaction transaction = beginTransaction();

	try
	{
S_LibraryObject obj = getLibraryObject(id,classId);

		// Objects that are not public objects may only be changed in administration mode. The
		// refusal is rewrapped as 30039 for schema objects and 30040 for all others, keeping the
		// mode error as cause.
		if (!(obj instanceof S_PublicObject))
		{
			try
			{
				verifyAdministrationMode();
			}
		catch (IfsException e)
		{
		int errcode = (obj instanceof S_SchemaObject) ? 30039 : 30040;

			throw new IfsException(errcode, e, this);
		}
		}

		obj.setAttributes(def);

		AttributeValue[] av = def.getAttributes();

		// One audit entry is written per attribute in the definition, after setAttributes has
		// succeeded. If setAttributes throws, no entries are written.
		for (int i = 0; i < av.length; i++)
		{
			obj.addAuditEntry(22L,
				new Object[] {av[i].getName(), obj.getName(), obj.getId()});
		}

		completeTransaction(transaction);
		return def;
	}
	catch (IfsException e)
	{
		abortTransaction(transaction, e);
		throw e;
	}
	catch (Exception e)
	{
		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMSetAttributes");
	}
    finally
    {
		m_ServiceEventExchanger.tick();

		processQueuedEvents();
		releaseQueuedEventsToClient();

		setLastOperationTime();
    }

	// Reached only when the generic Exception branch returns without throwing, since the success
	// path returns at 1001 and the IfsException branch rethrows. The same definition object passed
	// in is handed back.
	return def;
}

////////////////////////////////////////////////////////////////////////////
//                                                                        //
//            F R E E   M E T H O D S                                     //
//                                                                        //
////////////////////////////////////////////////////////////////////////////

/**
 * Free the library object with the given ID.
 *
 * @param id the unique identifier of the library object to be freed.
 * @param classId the class id of the library object to be freed.
 * @param def S_LibraryObjectDefinition passed on to the free operation.
 *
 * @exception IfsException if there was a failure to free sent library object.
 */
public void DMFree(Long id, Long classId, S_LibraryObjectDefinition def)
throws IfsException
{
	clearInterrupt();
	verifyConnected();

trace(1, 7, "S_LibrarySession.DMFree");

Transaction transaction = beginTransaction();

	try
{
	S_LibraryObject obj = getLibraryObject(id,classId);

	// As in DMSetAttributes, non-public objects need administration mode. The refusal becomes
	// 30031 for schema objects and 30032 for others.
	if (!(obj instanceof S_PublicObject))
	{
		try
		{
			verifyAdministrationMode();
		}
		catch (IfsException e)
		{
			int errcode =
				(obj instanceof S_SchemaObject) ?
				30031 :
				30032;

			throw new IfsException(errcode, e, this);
		}
	}

	// The audit entry is taken from the object before free runs. It is part of the same
	// transaction, so an abort discards it as well.
	obj.addAuditEntry(12L,
		new Object[] {obj.getClassName(), obj.getName(), obj.getId()});

	obj.free(null,def);

	completeTransaction(transaction);
}
catch (IfsException e)
{
	abortTransaction(transaction, e);
	throw e;
}
catch (Exception e)
{
	rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFree");
}
finally
{
	m_ServiceEventExchanger.tick();

			processQueuedEvents();
    		releaseQueuedEventsToClient();

	setLastOperationTime();
}
}

}
