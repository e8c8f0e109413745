package oracle.ifs.server;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.AttributeValueArray;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.UncachedSelectorCollection;

/**
 * Server session class.
 */
public class S_LibrarySession 
	implements LibrarySessionInterface, S_LibrarySessionInterface, 
	CollectionResolver, IfsEventHandler, Traceable, LibraryConstants 
{

	//
	// member data
	//

	// Queue cache with all new/updated objects of the active transaction.
	protected UncommittedLibraryObjectDataCache m_UncommittedLibraryObjectDataCache; 

	// Cache holding all active library objects (e.g. documents).
	protected Cache m_LibraryObjectCache;

	// Service event exchanger, ticked after each operation.
	protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

	//
	// Session properties
	//

	// When true, ACL settings are ignored when discovering items.
	protected boolean					m_DiscoverAdministrationMode;

	/**
	 * Lookup collections handed out by the getters below. The two format collections are filled by
	 * resolveCollection. The shared ACL and directory user collections are not cached.
	 */
	protected CachedSelectorCollection  m_ClassObjectCollection;
	protected CachedSelectorCollection  m_ClassDomainCollection;
	protected CachedSelectorCollection  m_ValueDefaultCollection;
	protected CachedSelectorCollection  m_ValueDomainCollection;
	protected CachedSelectorCollection  m_ExtendedUserProfileCollection;
	protected CachedResolverCollection  m_FormatCollection;
	protected CachedResolverCollection  m_FormatExtensionCollection;
	protected CachedSelectorCollection  m_MediaCollection;
	protected UncachedSelectorCollection  m_SharedAccessControlListCollection;
	protected CachedSelectorCollection  m_SystemAccessControlListCollection;
	protected CachedSelectorCollection  m_ClassAccessControlListCollection;
	protected UncachedSelectorCollection  m_DirectoryUserCollection;
	protected CachedSelectorCollection  m_PolicyCollection;
	protected CachedSelectorCollection  m_PermissionBundleCollection;
	protected CachedSelectorCollection  m_ExtendedPermissionCollection;
	protected CachedSelectorCollection  m_AdminGroupCollection;

	// Cache of audit rules.
	protected CachedSelectorCollection m_AuditRuleCollection;



	//-------------------------------------------------------------------------
	// METHODS
	//-------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	// Collection support
	//-------------------------------------------------------------------------

	/**
	 * Keep the query resolver up to date.
	 *
	 * @param collection the CachedResolverCollection needing to be updated
	 * @throw IfsException up!
	 */
	public void resolveCollection(CachedResolverCollection collection)
		throws IfsException
	{
		// Start a transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			// A request for either format collection rebuilds both from the same selection, so
			// formatNames[i] and formatExtensions[i] both key formats[i]. Any other collection is
			// left unchanged, but the transaction is still committed.
			if ( collection == m_FormatCollection ||
				 collection == m_FormatExtensionCollection )
			{
				SortSpecification sortClause = new SortSpecification();
				sortClause.addSortQualifier("NAME", true);

				S_Selector selector = new S_Selector(this);
				selector.setSearchClassname("FORMAT");
				// Only active formats are listed, sorted on NAME.
				selector.setSearchSelection("ACTIVE = 1");
				selector.setSortSpecification(sortClause);

				S_LibraryObject[] formats = selector.getItems();

				// No result becomes an empty array, so both collections are set to no items rather
				// than keeping old ones.
				if ( formats == null )
				{
					formats = new S_Format[0];
				}

				// set the items of the collection.
				int size = formats.length;

				String[] formatNames = new String[size];
				String[] formatExtensions = new String[size];

				for ( int i=0; i<size; i++ )
				{
					S_Format format = (S_Format)formats[i];
					formatNames[i] = format.getName();

					// The EXTENSION value is the key under which this format is found in the
					// extension collection.
					AttributeValue av = format.getAttributeByUpperCaseName("EXTENSION");
					formatExtensions[i] = av.getString(this);
				}

				m_FormatCollection.setItems(formatNames, formats);
				m_FormatExtensionCollection.setItems(formatExtensions, formats);
			}

			// Commit the transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			abortTransaction(transaction);
			throw e;
		}
	}
	/**
	 * Gets the ClassObject Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassObjectCollection() throws IfsException
	{
		return m_ClassObjectCollection;
	}

	/**
	 * Get the ClassObject by name.
	 *
	 * @param classname the name of the ClassObject to be found.
	 * @return the ClassObject with the given name.
	 * @throw IfsException up!
	 */
	public final S_ClassObject getClassObjectByName(String classname) throws IfsException
	{
		Collection c = getClassObjectCollection();
		return (S_ClassObject)c.getItems(classname);
	}

	/**
	 * Looks up a ClassObject by name from the ClassObject collection.
	 *
	 * @param className is the name of the class.
	 * @return A S_ClassObjectData if found in collection, otherwise null.
	 * @throw IfsException up!
	 */
	public final S_ClassObjectData findClassData(String className) throws IfsException
	{
		// Get the ClassObjectData whose name matches the DBObjectName.
		S_ClassObjectData classData = null;
		try
		{
			// Any failure, an unknown name included, yields null.
			classData = (S_ClassObjectData)getClassObjectByName(className).getData();
		}
		catch ( Exception e )
		{
			// not found: return null
		}
		return classData; //-- may be null
	}

	/**
	 * Gets the ClassDomain Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassDomainCollection() throws IfsException
	{
		return m_ClassDomainCollection;
	}

	/**
	 * Gets the ValueDefault Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getValueDefaultCollection() throws IfsException
	{
		return m_ValueDefaultCollection;
	}

	/**
	 * Gets the ValueDomain Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getValueDomainCollection() throws IfsException
	{
		return m_ValueDomainCollection;
	}

	/**
	 * Gets the Audit Rule Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getAuditRuleCollection() throws IfsException
	{
		return m_AuditRuleCollection;
	}

	/**
	 * Gets the Policy Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getPolicyCollection() throws IfsException
	{
		return m_PolicyCollection;
	}

	/**
	 * Gets the PermissionBundle Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getPermissionBundleCollection() throws IfsException
	{
		return m_PermissionBundleCollection;
	}

	/**
	 * Gets the ExtendedPermission Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getExtendedPermissionCollection() throws IfsException
	{
		return m_ExtendedPermissionCollection;
	}

	/**
	 * Gets the ExtendedUserProfile Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getExtendedUserProfileCollection() throws IfsException
	{
		return m_ExtendedUserProfileCollection;
	}

	/**
	 * Gets the Format Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getFormatCollection() throws IfsException
	{
		return m_FormatCollection;
	}

	/**
	 * Gets the Format Extension Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getFormatExtensionCollection() throws IfsException
	{
		return m_FormatExtensionCollection;
	}

	/**
	 * Gets the Media Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getMediaCollection() throws IfsException
	{
		return m_MediaCollection;
	}

	/**
	 * Gets the SharedAccessControlList Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getSharedAccessControlListCollection() throws IfsException
	{
		return m_SharedAccessControlListCollection;
	}

	/**
	 * Gets the SystemAccessControlList Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getSystemAccessControlListCollection() throws IfsException
	{
		return m_SystemAccessControlListCollection;
	}

	/**
	 * Gets the Class ACL Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getClassAccessControlListCollection() throws IfsException
	{
		return m_ClassAccessControlListCollection;
	}

	/**
	 * Gets the Administration Group Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getAdministrationGroupCollection() throws IfsException
	{
		return m_AdminGroupCollection;
	}

	/**
	 * Gets the DirectoryUser Collection.
	 *
	 * @throw IfsException up!
	 */
	public final Collection getDirectoryUserCollection() throws IfsException
	{
		return m_DirectoryUserCollection;
	}
	//-------------------------------------------------------------------------
	// Array type support
	//-------------------------------------------------------------------------

	/**
	 * Gets all of an array type attribute's values.
	 *
	 * @throw IfsException up!
	 */
	public AttributeValue DMGetArrayTypeAttributeValue(
		long objectId, long attributeId, int count)
			throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace ( 1, 7, "S_LibrarySession.DMGetArrayTypeAttributeValue" );

		AttributeValue av = null;

		// Start a transaction.
		Transaction transaction = beginReadonlyTransaction();

		// The finally work runs on success and failure alike. If releasing events throws, that
		// exception replaces any exception already in flight.
		try
		{
			// The attribute's datatype decides which AttributeValue is built, and count bounds how
			// many elements are fetched. The value is then rebuilt from the fetched array, so the
			// result is made from the values, not from the two ids.
			Long objectIdLong = new Long(objectId);
			Long attributeIdLong = new Long(attributeId);

			// Get the attribute's data to find its datatype.
			S_AttributeData attributeData = (S_AttributeData )
				getLibraryObjectData(attributeIdLong, S_AttributeData.ATTRIBUTE_CLASSID, null, false, true);

			// Get the Datatype.
			int dataType = attributeData.getDatatype(this);

			// Adding the integer count value in the constructor
			// to support getting certain number of array type attributes

			av = AttributeValue.newAttributeValue(
				dataType, objectIdLong, attributeIdLong, count);

			// Get the array as an object.
			Object[] os = (Object[])av.getObject(this);

			// Construct the Attribute Value from the Array number objects.
			av = AttributeValue.newAttributeValue(os);

			// Commit
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// abort the transaction and throw
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMGetArrayTypeAttributeValue");
			return av; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return av;
	}

	/**
	 * Gets the values of an array type attribute within a read-only
	 * transaction.
	 */
	public AttributeValue getArrayTypeAttributeValue(
		AttributeValueArray av, long objectId, long attributeId, int count)
			throws IfsException
	{
		AttributeValue avCopy = null;

		Transaction transaction = null;
		try
		{
			// Start a transaction.
			transaction = beginReadonlyTransaction();

			LibraryConnection lconn = getLibraryConnection();
			Connection conn = lconn.getConnection();
			// Passing lconn lets the statement be cached on it rather than closed after use.
			avCopy = S_LibrarySession.getArrayTypeAttributeValue(
				av, objectId, attributeId, this, lconn, conn);

			// commit
			completeTransaction(transaction);

			return avCopy;
		}
		catch( Exception e )
		{
			// The static overload already wraps failures as 10411, so its failures arrive here
			// wrapped twice.
			IfsException e2 = new IfsException(10411, new Object[] {"{IFS-10411-0-02}"}, e);
			abortTransaction(transaction, e2);
			throw e2;
		}
	}

	/**
	 * Selects the values of an array type attribute, ordered by sequence,
	 * and processes them into a new AttributeValue.
	 */
	public static AttributeValue getArrayTypeAttributeValue(
		AttributeValueArray av, long objectId, long attributeId,
		S_LibrarySession session, LibraryConnection lconn, Connection conn)
			throws IfsException
	{
		AttributeValue avCopy = null;

		try
		{
			// The name gives both the table, ODM_ plus the name, and the statement cache key, the
			// name plus _SELECT. For a name X that is table ODM_X and key X_SELECT.
			String s = av.getDatabaseObjectName();

			// look up prepared statement
			PreparedStatement stmt = (lconn == null ? null : lconn.findPreparedStatement(
				s + "_SELECT"));
			if (stmt == null)
			{
				// Rows are matched on object and attribute id and ordered by sequence, so elements
				// come back in their stored array order.
				stmt = conn.prepareStatement(
					"SELECT       value     "	+
					"FROM     ODM_" + s	+
					"    WHERE    objectid = ? AND " +
					"        \t  attributeid = ? " +
					"    ORDER BY sequence");

				// Caching on lconn means later calls reuse this statement with new parameters.
				if (lconn != null)
				{
					lconn.addPreparedStatement(s + "_SELECT", stmt);
				}
			}

			// A statement cached on lconn stays open for reuse. Only one prepared without lconn is
			// closed after the query.
			try
			{
				// With no session the statement runs directly on the connection.
				stmt.setLong(1, objectId);
				stmt.setLong(2, attributeId);

				// Execute query, processing result to create new
				// AttributeValueArray
				ResultSet rset = (session == null ? stmt.executeQuery() :
					session.executeQuery(stmt));
				try
				{
					avCopy = av.processResultSet(rset);
				}
				finally
				{
					// Always close ResultSet.
					S_LibraryService.closeResultSet(rset);
				}
			}
			finally
			{
				// Close the statement if it was not cached.
				if (lconn == null)
				{
					S_LibraryService.closeStatement(stmt);
				}
			}

			return avCopy;
		}
		catch( Exception e )
		{
			// Every failure, an IfsException included, is wrapped as error 10411.
			throw new IfsException(10411, new Object[] {"{IFS-10411-0-02}"}, e);
		}
	}

	/**
	 * Get the value of an object reference attribute i.e. The ObjectID
	 * of the object referenced.
	 *
	 * @return ObjectID of referenced object
	 */
	public Serializable DMGetObjectReferenceAttribute(Long id, Long classId, String attrName) throws
	IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace( 1, 7,
			   "S_LibrarySession.DMGetObjectReferenceAttribute" );

		Serializable serial = null;

		// start transaction
		Transaction transaction = beginReadonlyTransaction();
		// As in the other DM methods, the finally bookkeeping runs even when the lookup fails.
		try
		{
			S_LibraryObject obj = getLibraryObject(id, classId);

			ObjectReferenceAttributeValue orav = obj.getObjectReferenceAttribute(attrName);
			// A missing reference attribute gives null, not an error.
			serial = (orav == null ? null : orav.getValue());

			completeTransaction(transaction);
		}
		catch( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch( Exception e )
		{
			// IfsException is rethrown unchanged. Anything else becomes error 34001.
			IfsException e2 = new IfsException(34001, e, this);
			abortTransaction(transaction, e2);
			throw e2;
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return serial;
	}

	/**
	 * Get referencing objects.<br>
	 *  <br>
	 * <b>Arguments:</b><br>
	 * <ul>
	 * <li>Long attributeId, the ID of the array type attribute.
	 * <li>AttributeValue referencedValue.
	 * <li>SortSpecification sort.
	 * </ul>
	 * <br>
	 * <b>Throws:</b><br>
	 * IfsException<br>
	 * <br>
	 *
	 * Used to find all objects of a given class, that reference a target
	 *  object.
	 *
	 * @throw IfsException up!
	 */
	public Vector DMGetArrayReferencingObjects(Long attributeId, AttributeValue referencedValue, SortSpecification sort) 
		throws IfsException
	{
		clearInterrupt();
		verifyConnected();

		trace( 1, 7,
			   "S_LibrarySession.DMGetArrayReferencingObjects" );

		// return object
		Vector vector = null;
		// Invoke the Reference Query method within a transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_Attribute attr = (S_Attribute)getSchemaObject(attributeId);

			// select from the attribute's defining class
			S_ClassObject co = attr.getDefiningClass();
			// Selection goes through the selector of the class that defines the attribute.
			S_LibraryObjectSelector sel = findSelectorInCache(co.getId());
			vector = sel.selectArrayReferencingObjects(referencedValue, attr.getId(), sort);

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			IfsException e2 = new IfsException(34001, e, this);
			abortTransaction(transaction, e2);
			throw e2;
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return vector;
	}

	//-------------------------------------------------------------------------
	//  Library Object Data
	//-------------------------------------------------------------------------
	/**
	 * Gets a library object's data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetLibraryObjectData(Long id, Long classId, String attrName,
			boolean selectFully) throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(1, 7, "S_LibrarySession.DMgetLibraryObjectData");

		// return object
		S_LibraryObjectData data = null;

		// getLibraryObjectData starts its own transaction when needed.
		try
		{
			// Data found in the transaction cache, or faked, needs no transaction at all.
			data = getLibraryObjectData(id, classId, attrName, selectFully, false);
		}
		catch (IfsException e)
		{
			throw e;
		}
		catch ( Exception e )
		{
			S_LibraryService.throwUnexpectedException("S_LibrarySession.DMgetCompleteLibraryObjectData", e);
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a library object's data.
	 *
	 * @throw IfsException up!
	 */
	protected S_LibraryObjectData getLibraryObjectData(Long id, Long classId, String attrName,
			boolean selectFully, boolean inTransaction) throws IfsException
	{
		boolean selected = false;
		boolean faked    = false;

		S_LibraryObject lo = null;
		S_LibraryObjectData data = null;
		boolean isAdminDisc = isAdministrationDiscoverMode();

		Transaction transaction = null;
		S_LibraryObjectSelector sel = null;
		try
		{
			// look in the transaction cache first
			data = (S_LibraryObjectData)m_UncommittedLibraryObjectDataCache.find(id);

			// Order matters: uncommitted data wins over faked data, and both win over a database
			// select. classId must not be null.
			if (data == null
				&& (classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID)
					|| classId.equals(S_AttributeData.ATTRIBUTE_CLASSID)))
			{
				// Special case, deal with faked ClassObjectData.
				data = constructFakeLibraryObjectData(id, classId);
				// Faked data goes into the transaction cache, so the next lookup of this id finds
				// it there instead of building it again.
				if (data != null)
				{
					faked = true;
					// put into the transaction cache
					m_UncommittedLibraryObjectDataCache.put(id, data);
				}
			}

			if (data == null)
			{
				if (!inTransaction)
				{
					transaction = beginReadonlyTransaction();
				}
				sel = findSelectorInCache(classId);
				data = constructLibraryObjectData(sel, id);
				selected = true;
			}

			// reselect if the data is incomplete or lacks the requested attribute
			if (!faked
				&& ((selectFully && !data.isFullySelected()) ||
					(attrName != null && data.getAttribute(attrName, this) == null)))
			{
				// Reselects when a full select is asked for but the data is partial, or when the
				// named attribute is absent. Faked data is never reselected. A transaction opens
				// only if none was opened above and the caller holds none.
				if (!inTransaction && transaction == null)
				{
					transaction = beginReadonlyTransaction();
				}
				if (sel == null)
				{
					sel = findSelectorInCache(classId);
				}
				// Deleted objects are included. constructLibraryObjectData pushes the same mode
				// again, and each push has its own pop.
				pushFilterDeletedObjectsMode(false); // need to select deleted objects
				try
				{
					data = constructLibraryObjectData(sel, id);
				}
				finally
				{
					popSessionState();
				}
			}

			// Object accessiblity only matters if not discover_admin mode
			// and selected not coming from the cache.
			if (!faked && !selected &&
				!classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID) &&
				!classId.equals(S_AttributeData.ATTRIBUTE_CLASSID))
			{
				boolean accessible = true;

				if (!isAdminDisc)
				{
					// First look in cache.
					lo = (S_LibraryObject)m_LibraryObjectCache.find(id);
					if (lo == null)
					{
						// Object does not exist in the cache.
						// Get its class selector, if PublicObjectSelector
						// then check ACL.
						sel = findSelectorInCache(classId);
						if ( sel instanceof S_PublicObjectSelector )
						{
							// No object in cache. If the object is owned by
							// me access is allowed.
							AttributeValue av = data.getAttribute("OWNER", this);
							Long ownerId = av == null ? null : av.getLongObject(this);
							// The owner is allowed without further checks. A missing or null OWNER
							// counts as not owned.
							if (ownerId == null || !ownerId.equals(getUserId()))
							{
								if (!inTransaction)
								{
									transaction = beginReadonlyTransaction();
								}

								// Next, check Admin Group. If the current 
								// administration group is enabled then
								// see if the object is a member.
								boolean isAccessibleViaAdminGroup = false;
								S_AdministrationGroup groupEnabled = getGroupAdministrationMode();
								// Membership of the enabled administration group allows access
								// before the ACL is read. With no group mode, or a null
								// ADMINISTRATIONGROUP, the ACL decides.
								if (groupEnabled != null)
								{
									// Check the object's administration group property.
									av = data.getAttribute("ADMINISTRATIONGROUP", this);
									if (av != null && !av.isNullValue())
									{
										S_AdministrationGroup groupSetting =
											(S_AdministrationGroup)av.getDirectoryObject(this);
										isAccessibleViaAdminGroup =
											groupSetting.isMember(groupEnabled);
									}
								}
								if (!isAccessibleViaAdminGroup)
								{
									// Now do the standard ACL access check
									// for public objects. 
									pushSessionState(true, false);
									try
									{
										av = data.getAttribute("ACL", this);
										if (av != null)
										{
											S_AccessControlList acl =
												(S_AccessControlList)av.getPublicObject(this);
											Long userId = getUserId();
											// A null ACL object denies discovery.
											accessible = acl != null && acl.hasDiscoverAccess(userId);
										}
									}
									finally
									{
										popSessionState();
									}
								}
							}
						}
					}
				}
				// throw error if not accessible.
				if (!accessible)
				{
					// Thrown inside the try, so the finally aborts any transaction this method
					// opened.
					throw new IfsException(10200, this);
				}
			}

			// Makes sure a library object exists for the data, except for the ClassObject class id
			// itself and in discover-administration mode.
			if (lo == null
				&& !id.equals(S_ClassObjectData.CLASSOBJECT_CLASSID)
				&& !m_DiscoverAdministrationMode)
			{
				lo = getLibraryObject(data);
			}

			// Cleared after commit so the finally does not abort a completed transaction. When
			// inTransaction is true nothing is opened here and the caller's transaction is left
			// alone.
			if (transaction != null)
			{
				completeTransaction(transaction);
				transaction = null;
			}
		}
		finally
		{
			if (transaction != null)
			{
				abortTransaction(transaction);
			}
		}

		return data;
	}

	/**
	 * Gets a Fake Library Object's Data i.e. the schema descriptor of a
	 * ClassObject (eg, ID 92).
	 *
	 * @throw IfsException up!
	 */
	private S_LibraryObjectData constructFakeLibraryObjectData ( Long id,
																 Long classId ) throws IfsException
	{
		S_LibraryObjectData data = null;
		// Only ids 90 and 92 and the inclusive range 100 to 130 (31 ids) are faked. Any other id
		// returns null, so the caller selects from the database. id must not be null, since it is
		// unboxed.
		if ( id.longValue() == 90 ) // fake class ClassObject
		{
			data = new S_ClassObjectData(id, classId, new AttributeValue[0], false, this);
		}
		else if ( id.longValue() == 92 ) // fake class Attribute
		{
			data = new S_ClassObjectData(id, classId, new AttributeValue[0], false, this);
		}
		else if ( id >= 100 && id <= 130 ) // fake attributes
		{
			data = new S_AttributeData(id, classId, new AttributeValue[0], false, this);
		}
		return data;
	}

	/**
	 * Selects a library object's data by id, including deleted objects.
	 *
	 * @throw IfsException up!
	 */
	protected S_LibraryObjectData constructLibraryObjectData ( S_LibraryObjectSelector sel,
															   Long id ) throws IfsException
	{
		S_LibraryObjectData lod = null;

		// we need to get deleted objects back
		pushFilterDeletedObjectsMode(false);
		// The deleted-objects filter is off for this select, and the finally pops it even when the
		// select fails.
		try
		{
			lod = sel.selectObjectById(id);
		}
		finally
		{
			popSessionState();
		}
		return lod;
	}

	/**
	 * Gets a Public Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetPublicObjectData(Long id) throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(1, 7, "S_LibrarySession.DMgetPublicObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getPublicObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetPublicObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a System Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetSystemObjectData(Long id)
		throws IfsException
	{

		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(1, 7, "S_LibrarySession.DMgetSystemObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getSystemObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetSystemObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	/**
	 * Gets a Schema Object's Data.
	 *
	 * @throw IfsException up!
	 */
	public S_LibraryObjectData DMgetSchemaObjectData(Long id)
		throws IfsException
	{
		// Throw if the thread has been interrupted
		clearInterrupt();
		verifyConnected();

		trace(1, 7, "S_LibrarySession.DMgetSchemaObjectData");

		// return object
		S_LibraryObjectData data = null;

		// Start a transaction and do everything inside the transaction.
		Transaction transaction = beginReadonlyTransaction();

		try
		{
			S_LibraryObject obj = getSchemaObject(id);

			// Get the data of the object.
			data = obj.getData();

			// commit the active transaction.
			completeTransaction(transaction);
		}
		catch ( IfsException e )
		{
			// cleanup transaction and rethrow
			abortTransaction(transaction, e);
			throw e;
		}
		catch ( Exception e )
		{
			// cleanup transaction and rethrow
			rollbackAndThrowUnexpectedException(transaction, e,
				"S_LibrarySession.DMgetSchemaObjectData");
			return data; // never
		}
		finally
		{
			// Increase service's event counter.
			m_ServiceEventExchanger.tick();

			// Process queued events.
			processQueuedEvents();

			// Release queued events to the client - may cause exception.
			releaseQueuedEventsToClient();

			// Set user's last op time
			setLastOperationTime();
		}

		return data;
	}

	//-------------------------------------------------------------------------
	//  Utility methods
	//-------------------------------------------------------------------------
	/**
	 * Gets an objects data for a set of objects.
	 *
	 * @throw IfsException up!
	 */
	public Vector getLibraryObjectDataVector(S_LibraryObject[] objects)
		throws IfsException
	{
		// A null array gives an empty vector. Elements must not be null.
		int length = objects == null ? 0 : objects.length;
		Vector v = new Vector(length);
		for ( int i = 0; i < length; i++ )
		{
			S_LibraryObjectData data = objects[i].getData();
			v.addElement(data);
		}

		return v;
	}

	/**
	 * Get the object from the cache, or force the data to be retrieved.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(Long id, Long classId)
		throws IfsException
	{
		// search the cache
		S_LibraryObject obj = (S_LibraryObject)m_LibraryObjectCache.find(id);

		// if it was not in the cache, go to the DB
		if (obj == null)
		{
			// Runs in the caller's transaction. inTransaction true stops the helper from opening
			// one.
			S_LibraryObjectData data = getLibraryObjectData(id, classId, null, false, true);
			
			// fetching the data may already have cached the object
			obj = (S_LibraryObject)m_LibraryObjectCache.find(id);
			if (obj == null)
			{
				// construct a new LibraryObject using the data
				obj = constructLibraryObject(data);
			}
		}
		return obj;
	}
	
	/**
	 * Get the object from the cache, or force the data to be retrieved.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(Long id, String className)
		throws IfsException
	{
		S_ClassObject co = getClassObjectByName(className);
		Long classId = co.getId();
		return getLibraryObject(id, classId);
	}

	/**
	 * Get the object from the cache, or construct a new one if required.
	 *
	 * @return S_LibraryObject
	 * @throw IfsException up!
	 */
	public S_LibraryObject getLibraryObject(S_LibraryObjectData data)
		throws IfsException
	{
		// The cache is keyed by id, so an object already cached is returned and the passed data is
		// not used.
		Long id = data.getId();

		// search the cache
		S_LibraryObject obj = (S_LibraryObject)m_LibraryObjectCache.find(id);

		// if it was not in the cache
		if (obj == null)
		{
			// construct a new LibraryObject using the data
			obj = constructLibraryObject(data);
		}
		return obj;
	}


	/**
	 * Construct a set of library objects for a given set of data.
	 *
	 * @return an array of S_LibraryObject objects.
	 * @throw IfsException up!
	 */
	public S_LibraryObject[] getLibraryObjects(Vector vData) throws IfsException
	{
		S_LibraryObject[] objs = null;

		int length = vData == null ? 0 : vData.size();
		// Null or empty input returns null, not an empty array, so callers must check for null.
		if ( length > 0 )
		{
			objs = new S_LibraryObject[length];
			int i = 0;
			// i advances with the enumeration, so objs keeps the vector's order.
			for ( Enumeration e = vData.elements(); e.hasMoreElements(); i++ )
			{
				S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
				objs[i] = getLibraryObject(data);
			}
		}

		return objs;
	}

	/**
	 * Get a public object for a particular id from the cache.
	 *
	 * @return the public object with the given id.
	 * @throw IfsException up!
	 */
	public S_PublicObject getPublicObject(Long id, Long classId)
		throws IfsException
	{
		// Get the base object.
		S_LibraryObject obj = getLibraryObject(id, classId);
		return verifyPublicObject(obj);
	}

}
