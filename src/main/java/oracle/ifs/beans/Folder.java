package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**  Wrapper class for objects in the FOLDER subclass. Folder exposes
 *   methods to navigate, add to, remove from, and move items to/from
 *   various folders.
 * 
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession  */
public class Folder extends TiePublicObject
{
 	/**
	 *	FOLDER class name constant.
	 */
	static public final String CLASS_NAME = "FOLDER";


	/**
	 *	Folder depth system option value: none. <p>
	 *	@see FolderDefinition#getFolderDepthOption
	 */
	static public final int SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE = 0;

	/**
	 *	Folder depth system option value: deepest. <p>
	 *	@see FolderDefinition#getFolderDepthOption
	 */
	static public final int SYSTEMOPTIONVALUE_FOLDER_DEPTH_DEEPEST = 1;


	/**
	 *	Folder depth system option value: must be empty. <p>
	 *	@see FolderDefinition#getFolderDepthOption
	 */
	static public final int SYSTEMOPTIONVALUE_FOLDER_DEPTH_MUST_BE_EMPTY = 2;


	/**
	 * Cached item IDs from getItems. Null means not fetched; resetItems clears it.
	 */
	private Long [] 	m_Items = null;
	/**
	 * Items fetched so far through the cursor, in fetch order. Element i is the item at cursor
	 * position i.
	 */
	private Vector		m_CursorItems;
	/**
	 * -1 means unknown. The same holds for m_SubfolderCount.
	 */
	private int		m_ItemCount;
	private int		m_SubfolderCount;
	/**
	 * Null means unknown. This can be set by getSubfolderCount or by
	 * initializeSubfolderIndication.
	 */
	private Boolean		m_SubfoldersExist;
	private boolean		m_OpenCursor = false;
	/**
	 * Index of the last item fetched through the cursor; -1 before the first fetch.
	 */
	private int		m_CursorPos;
	/**
	 * True once the cursor reached the end of the folder, so m_CursorItems holds every item and no
	 * cursor is open.
	 */
	private boolean		m_CursorCacheFull;
	private SortSpecification m_SortSpecification;




	/**
	 *	Constructor that takes a session, object ID, class ID, and raw library folder data.
 	 *
   	 *	@param 	session		session of origin, required, cannot be null
   	 *	@param 	objid		object ID, required, cannot be null
   	 *	@param 	objclid		object class ID, not required, can be null
   	 *	@param 	data 		raw library object data, not required, can be null
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 */
	protected Folder(LibrarySession session, Long objid, Long objclid, S_LibraryObjectData data)
	throws IfsException
	{
		super(session, objid, objclid, data);
		m_CursorItems = null;
		// This initialises every cache. closeItems makes no server call here because m_OpenCursor
		// starts false.
		resetItems();
		m_SortSpecification = null;
	}




   
	/**
	 *	Resets the processing for the item list 
 	 *	of this folder,
	 *	such that the next reference to an object
	 *	in this item list will fetch a new instance
	 *	of an item list and possibly the items therein from the server. 
	 *
   	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void resetItems()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Folder.resetItems");

		m_Items = null;
		m_CursorItems = null;
		m_CursorCacheFull = false;
		m_ItemCount = -1;
		m_SubfolderCount = -1;
		m_SubfoldersExist = null;
		// Closing comes last so any open server cursor is released and the position returns to -1.
		closeItems();
	}




	/**
	 *	Closes this item cursor (if any) associated with this folder. 
	 *	Used to terminate an item fetching operation on large/unknown size folders.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
  	 */
	public void closeItems()
	throws IfsException
	{
		try
		{
			if (m_OpenCursor)
			{
				LibrarySession session = verifyConnected();
				session.DMCloseFolder(getId(), getClassId());
			}
		}
		finally
		{
			// Runs even if the server close or verifyConnected throws, so local cursor state is
			// always cleared.
			m_OpenCursor = false;
			m_CursorPos = -1;
		}
	}




	/**
	 *	Returns the specification for sorting the items listed in this folder.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #setSortSpecification
	 */
	public SortSpecification getSortSpecification()
	throws IfsException
	{
		return m_SortSpecification;
	}




	/**
	 *	Sets the specification for sorting the items listed in this folder.
	 *	The system default sort specification will be used if this
	 *	is set to null.
	 *	
	 *	@param spec  the sort specification for enumerating items in this folder.
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #getSortSpecification
	 *	@see LibrarySession#getDefaultFolderSortSpecification
	 */
	public void setSortSpecification(SortSpecification spec)
	throws IfsException
	{
		m_SortSpecification = spec;
		if (m_SortSpecification != null)
		{
			// The given spec is changed in place, so the caller's object also gets PUBLICOBJECT as
			// its default class.
			m_SortSpecification.setDefaultClass("PUBLICOBJECT");
		}
		// Cached items and any cursor opened under the old order are dropped.
		resetItems();
	}




	/**
	 *	Fills in defaults to resolve any unspecified facets of the 
	 *	sort specification associated with this folder.
	 *
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	protected SortSpecification resolveSortSpecification(LibrarySession session)
	throws IfsException
	{
		SortSpecification sort = m_SortSpecification;
		if (sort == null)
		{
			// The folder's own spec takes precedence. The session default is used only when it is
			// null, and may itself be null.
			sort = session.getDefaultFolderSortSpecification();
		}

		if (sort != null)
		{
			// The returned clause is discarded; the call is made for what it fills in on sort.
			sort.getOrderByClause(session);
		}

		return sort;		
	}




	/**
	 *	Finds the public object with the given path relative to this folder.
	 *	@return the found object.
	 *	@param  path	path name of the public object inside this folder
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public PublicObject findPublicObjectByPath(String path)
	throws IfsException
	{
		LibrarySession session = verifyConnected();

		verifyTargetObject();

		S_LibraryObjectData data = session.DMFindPublicObjectByPath(getId(), getClassId(), path);
		return PublicObject.constructPublicObject(session, data);
	}




	/**
	 *	Checks whether some object with the given path exists in the 
	 *	context of this folder.
	 *
	 *	@param   path	path name of the public object
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public boolean checkExistenceOfPublicObjectByPath(String path)
	throws IfsException
	{
		LibrarySession session = verifyConnected();
		boolean b = session.DMCheckExistenceOfPublicObjectByPath(getId(), getClassId(), path);
		return b;
	}




	/**
	 *	Returns the number of items contained in this folder.
	 *	This value is cached locally until <code>resetItems</code>
	 *	is called.
	 *
	 *	@return	the number of items contained in this folder.
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 *	@see #hasSubfolders
	 *	@see #getSubfolderCount
	 */
	public int getItemCount()
	throws IfsException
	{
		// When item IDs are cached, their count is used and no server call is made.
		if (m_ItemCount < 0)
		{
			Long [] items = m_Items;
			if (items != null) 
			{
				m_ItemCount = items.length; 
			}
			else
			{
				LibrarySession session = verifyConnected();
				String folderRelName = session.getDefaultFolderRelationshipClassname();
				// The server count is narrowed from long to int.
				m_ItemCount = (int) session.DMGetFolderItemCount(getId(), getClassId(), folderRelName);
			} // else
		}

		return m_ItemCount;
	}




	/**
	 *	Returns the number of subfolders contained in this folder.
	 *	This value is cached locally until <code>resetItems</code>
	 *	is called.
	 *
	 *	@return	the number of subfolders contained in this folder.
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 *	@see #getItemCount
	 *	@see #hasSubfolders
	 */
	public int getSubfolderCount()
	throws IfsException
	{
		if (m_SubfolderCount < 0)
		{
			LibrarySession session = verifyConnected();

			String folderRelName = session.getDefaultFolderRelationshipClassname();

			m_SubfolderCount = (int) session.DMGetSubfolderCount(getId(), getClassId(), folderRelName);
			// Also fills the subfolder flag, so hasSubfolders can later answer from the cache.
			m_SubfoldersExist = new Boolean(m_SubfolderCount > 0);
		}

		return m_SubfolderCount;
	}




	/**
	 *	Returns whether this folder has any subfolders.
	 *	If cache has information about subfolders then use that
	 *	information.  Otherwise, retrieve info from server (by
	 *	calling <code>getSubfolderCount</code>) and repeat this step.
	 *	
  	 *	@return <code>true</code> if this folder has subfolders,
 	 *		  <code>false</code> otherwise.			
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #getItemCount
	 *	@see #getSubfolderCount
	 */
	public boolean hasSubfolders()
	throws IfsException
	{
		Boolean b = m_SubfoldersExist;
		if (b == null)
		{
			// cache missed, will set the m_SubfoldersExist field!
			getSubfolderCount();

			// retreive results from the just completed invocation.
			b = m_SubfoldersExist;
		}

		return b.booleanValue(); 
	}




	/**
	 *	Returns all the items contained in this folder.
	 *
	 *	@return a list of all public objects in this folder.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 *	@see #getItems(int)
	 */
	public PublicObject[] getItems()
	throws IfsException
	{
		PublicObject [] objs = null;
		LibrarySession session = verifyConnected();

        	Long [] m_folderitems = m_Items;
        
	    	if (m_folderitems == null)
		{
			// The sort order applies only on a cache miss. Cached IDs keep the order they had when
			// fetched.
			SortSpecification sort = resolveSortSpecification(session);

		    	String folderRelName = session.getDefaultFolderRelationshipClassname();
			verifyTargetObject();
		    	Vector items = session.DMListItems(getId(), getClassId(), folderRelName, sort);
		    	Vector povector = PublicObject.constructPublicObjectVector(session, items);
		    
		    	objs = PublicObject.vectorToPublicObjectArray(povector);
		    
			// cache the item ids for later calls
		    	m_folderitems = LibraryObject.constructIdArray(objs);
			// Only IDs are stored; later calls rebuild the objects from them.
			m_Items = m_folderitems;
		}
		else
		{
			objs = PublicObject.constructPublicObjectArray(session, m_folderitems); 
		}

		return objs;
	}




	/**
	 *	Returns a particular element in the list of items
	 *	for this folder. This method allows the user to traverse
	 *	the folder one element at a time through a cursor, versus the
	 *	<code>getItems</code> method which returns the entire list.
	 *	
	 *	@param  	index	index of folder element to return.
	 *	@return 	the element of the folder list at the specified index.
	 *	@exception 	java.lang.IndexOutOfBoundsException    if the index is out of
	 * 			range (<tt>index &lt; 0 || index &gt;= size()</tt>).
   	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #getItems
	 */

    	public PublicObject getItems(int index)
	throws IfsException, IndexOutOfBoundsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Folder.getItems");
		PublicObject obj = null;
    
		// no folder cursor open, and haven't read all nodes, open a new cursor
		//    -- this causes initial processing to be set up.
		if ((m_OpenCursor == false) && (m_CursorCacheFull == false))
		{
			openItems();
		}
    
		// we can assume, if cursor cache info is full we're not open!
		if ((index <= m_CursorPos) || (m_CursorCacheFull == true))
		{
			Vector v = m_CursorItems;
			try
			{
				obj = (PublicObject) v.elementAt(index);
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				throw new IndexOutOfBoundsException();
			}
		}
		else
		{
			int i = m_CursorPos;
			while (i < index)
			{
				try
				{
					obj = nextItem();
					i++;
				}
				catch (IfsException e)
				{
					// Error 22000 is handled as the end of the folder. The cursor closes and the
					// cache is marked full, so later calls read only m_CursorItems.
					if (e.getErrorCode() == 22000)
					{
						// end of folder reached: all items are now cached
						closeItems();
						m_CursorCacheFull = true;
						throw new IndexOutOfBoundsException();
					}
					// Any other error propagates with the cursor still open.
					throw e;
				}
			}
		} // else (need to fetch the next item!).

    		return obj;
	}




	/**
	 *	Opens this folder, allowing
	 *	clients to read in each item in its item collection.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #nextItem
	 */
	public void openItems()
	throws IfsException
	{
		LibrarySession session = verifyConnected();
		SortSpecification sort = resolveSortSpecification(session);
		String folderRelName = session.getDefaultFolderRelationshipClassname();
		session.DMOpenFolder(getId(), getClassId(), folderRelName, sort);
		// The fetch position stays as closeItems left it (-1), so the first nextItem fills index
		// 0.
		m_CursorItems = new Vector(0,25);
		m_OpenCursor = true;
	}




	/**
	 *	Returns the <b>next</b> item in this folder's
	 *	item collection.  Initial call returns first
	 *	item.
	 *
	 *	@return 	the next item of the folder
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #openItems
	 */
	public PublicObject nextItem()
	throws IfsException
	{
		// Calling this without an open cursor raises IfsException 33800.
		if (m_OpenCursor)
		{
			LibrarySession session = verifyConnected();
			S_LibraryObjectData obj = null;

			obj = session.DMNextFolderItem(getId(), getClassId());
			PublicObject po = PublicObject.constructPublicObject(session, obj);

			// The position is incremented before the append, so m_CursorPos always equals the
			// index of the last element added.
			m_CursorPos++;
			m_CursorItems.addElement(po);

			return po;
		}
		else
		{
			throw new IfsException(33800, this);
		}
	}




	/**
	 *	Inserts the input item at the end of the current list of nodes
	 *     of this folder.  
	 *
	 *	@param	item  	item to be added to this folder.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void addItem(PublicObject item)
	throws IfsException
	{
		LibrarySession session = verifyConnected();
		verifyTargetObject();
		// Cached items and counts are not reset here. They stay until resetItems runs, for example
		// from handleEvent.
		session.DMAddToFolder(getId(), getClassId(), item.getId(), item.getClassId());
	}




	/**
	 *	Inserts the input item at the end of the current list of nodes
	 *	of this folder.  The folder relationship definition may be
	 *	used to set additional relationship properties.  If desired,
	 *	the relationship class name may be set to specify a particular
	 *	relationship type other than the default type.
	 *
	 *	@param	item  	item to be added to this folder.
	 *	@param	def	folder relationship definition.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void addItem(PublicObject item, FolderRelationshipDefinition def)
	throws IfsException
	{
		LibrarySession session = verifyConnected();
		// The item is recorded as RIGHTOBJECT before resolving so that it reaches the server
		// definition.
		def.setAttributeByUpperCaseName("RIGHTOBJECT", AttributeValue.newAttributeValue(item));
		def.resolve(session);
		S_LibraryObjectDefinition sdef = def.getServerDefinition();
		session.DMAddFolderRelationship(getId(), getClassId(), sdef);
	}




	/**
	 *	Removes the input item from this folder.
	 *
	 *	@param	item  	item to be removed from this folder.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void removeItem(PublicObject item)
	throws IfsException
	{
		removeItem(item, null);
	}




	/**
	 *	Removes the input item from this folder, passing an optional
	 *	definition to the server along with the removal.
	 *	
	 *	@param	item  	item to be removed from this folder.
 	 *	@param	def	optional definition, may be null.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void removeItem(PublicObject item, PublicObjectDefinition def)
	throws IfsException
	{
		LibrarySession session = verifyConnected();
		S_LibraryObjectDefinition sdef = null;
		if (def != null)
		{
			// The definition takes this folder's class object before it is resolved.
			ClassObject classobj = getClassObject();
			def.setClassObject(classobj);
			def.resolve(session);
			sdef = def.getServerDefinition();
		}

		// sdef is null when no definition was given.
		session.DMRemoveFromFolder(getId(), getClassId(), item.getId(), item.getClassId(), sdef);
	}




	/**
     	 *	Empties any items contained by this folder by freeing
	 *	each of them (except for user profiles).
	 * 
   	 *	@exception	oracle.ifs.common.IfsException   server failure
	 */
	public void emptyFolder()
	throws IfsException
	{
		// The list comes from getItems, so it reflects the cached IDs when present.
		PublicObject [] items = getItems();

		if (items != null)
		{
			for (int i = 0; i != items.length; i++)
			{
				// guard against deletion of user profiles.
				if ((items[i] instanceof UserProfile) == false)
				{
					items[i].free();
				}
			} // for
		} // if
	}




	/**
	 *	Item array variant of addItem.
	 *
	 *	@param	objs  		array of items to be added
	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 *	@see #addItem
	 */
	public void addItems(PublicObject[] objs)
	throws IfsException
	{
		if (objs != null)
		{
			LibrarySession session = verifyConnected();	

			// Start batch of addToFolder operations.
			Transaction transaction = session.beginTransaction();
			// All additions share one transaction. On the first IfsException the transaction is
			// aborted with that exception, which is then rethrown. A null array does nothing.
			try
			{
				int count = objs.length;
				for (int i = 0; i < count; i++)
				{
					addItem(objs[i]);
				}
	
				// End batch of operations
				session.completeTransaction(transaction);
			}
			catch (IfsException e)
			{
				// abort the transaction and rethrow.
				session.abortTransaction(transaction,e);
				throw e;
			}
		}
	}




	/**
	 *	Item array variant of removeItem.
	 *
	 *	@param	objs  		item array to be removed from this folder
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 *	@see #removeItem
	 */
	public void removeItems(PublicObject[] objs)
	throws IfsException
	{
		if (objs != null)
		{
			LibrarySession session = verifyConnected();	

			// Start batch of removeFromFolder operations.
			Transaction transaction = session.beginTransaction();
			// Same transaction handling as addItems.
			try
			{
				int count = objs.length;
				for (int i = 0; i < count; i++)
				{
					removeItem(objs[i]);
				}
	
				// End batch.
				session.completeTransaction(transaction);
			}
			catch (IfsException e)
			{
				// abort the transaction and rethrow.
				session.abortTransaction(transaction,e);
				throw e;
			}
		}
	}




	/**
	 *	Removes all items from this folder.
	 *
   	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 *	@see #removeItem
	 */
	public void removeAllItems()
	throws IfsException
	{
		PublicObject [] items = getItems();
		// getItems may return null; removeItems treats that as nothing to do.
		removeItems(items);
	}




	/**
	 *	Moves the array of public objects from this folder to
	 *	the folder specified by the input parameter 'addToFolder'.
	 *
	 *	@param  objs	array of items to be moved from this folder.
	 *	@param  addToFolder    folder to which the items should be added.
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public void moveItems(PublicObject[] objs, Folder addToFolder)
	throws IfsException
	{
		if (objs != null)
		{
			LibrarySession session = verifyConnected();	

			// Start batch of move operations.
			Transaction transaction = session.beginTransaction();
			try
			{
				int count = objs.length;
				for (int i = 0; i < count; i++)
				{
					PublicObject obj = objs[i];
					// Each object is removed from here before it is added to addToFolder, all
					// inside one transaction.
					removeItem(obj);
					addToFolder.addItem(obj);
				}
	
				// Shut down batch
				session.completeTransaction(transaction);
			}
			catch (IfsException e)
			{
				// abort the transaction and rethrow.
				session.abortTransaction(transaction,e);
				throw e;
			}
		}
	}




	/**   
	 *	Handle IFS client events.
	 *
	 *	@param	event	the IFS event
 	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public void handleEvent(IfsEvent event)
	throws IfsException
	{
		super.handleEvent(event);
		// Any event clears the item caches after the inherited handling.
		resetItems();
	}




	/**   
	 *	Handle the event corresponding to a change in the default folder policy attribute.
	 *
 	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */   
	protected void handleDefaultFolderOptionChange()
	throws IfsException
	{
		resetItems();
	}




	/**   
	 *	Handle administration mode flag change event currently in effect.
	 *
 	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */   
	protected void handleAdminModeChange()
	throws IfsException
	{
		resetItems();
		// The caches are reset before the inherited handling runs.
		super.handleAdminModeChange();
	}



	
	/**
	 *	Initializes the subfolder indication of folders: all folders
	 *	found by a selector are first marked as having no subfolders,
	 *	then the folders reported by the server as having subfolders
	 *	are marked as having subfolders.
	 *
	 *	@param	session	session of origin, required
    	 * 	@exception	oracle.ifs.common.IfsException  server failure
	 */
	static public void initializeSubfolderIndication(LibrarySession session)
	throws IfsException
	{
		// Every folder is first marked as having no subfolders, then the server's list marks the
		// rest true. Reversing this order would wipe out the true marks.
		Selector sel = new Selector(session);
		sel.setSearchClassname(Folder.CLASS_NAME);
		LibraryObject objs[] = sel.getItems();
		// A null result counts as zero folders. The same applies below.
		int length = (objs == null) ? 0 : objs.length;
		Boolean b = new Boolean(false);
		for (int i = 0; i < length; i++)
		{
			Folder f = (Folder) objs[i];	
			f.m_SubfoldersExist = b;
		}	

		// Marks are written onto the Folder objects returned here and by the selector above.
		Vector items = (Vector)session.invokeServerMethod("DYNListAllFoldersWithSubfolders", null);
		Vector vfoldersWithSubs = constructFolderVector(session, items);
		Folder[] foldersWithSubs = vectorToFolderArray(vfoldersWithSubs);

		length = (foldersWithSubs == null) ? 0 : foldersWithSubs.length;
		b = new Boolean(true);

		for (int i = 0; i < length; i++)
		{
			foldersWithSubs[i].m_SubfoldersExist = b;
		}	
	}




	// ------------------------------------------------------------------------
	// Static Methods to Support Construction of Folder Objects or Subclasses
	// ------------------------------------------------------------------------
	
	/**
	 *	This method is used to create an vector of Folder objects 
	 *	represented in the given vector.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 */
	static protected Vector constructFolderVector(LibrarySession sess, Vector vector)
	throws IfsException
	{
        	Vector new_vector = null;
        	// A null or empty input yields null, not an empty Vector.
        	int size = (vector == null) ? 0 : vector.size();
	
	        if (size > 0)
	        {
			new_vector = new Vector(size);
			Enumeration e = vector.elements();
			Folder fldr = null;
			S_LibraryObjectData data = null;
		
			while (e.hasMoreElements())
			{
				data = (S_LibraryObjectData) e.nextElement();
				fldr = constructFolder(sess, data);
				new_vector.addElement((Object) fldr);
			}
			return new_vector;
	        }
	
		return new_vector;
	}
    
    
	/**
	 *	This method is used to create a Folder object 
	 *	represented in the given data.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 */
	static protected Folder constructFolder(LibrarySession sess, S_LibraryObjectData data)
	throws IfsException
	{
			return (Folder) sess.getLibraryObject(data);
	}




	/**
	 *	This method is used to create an array of folder objects 
	 *	represented in the given ids.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException 	server failure
	 */
	static protected Folder [] constructFolderArray(LibrarySession sess, Long[] ids)
	throws IfsException
	{
        	int length = (ids == null) ? 0 : ids.length;
            
		Folder[] objs = null;
		// Null or empty ids yield null, not an empty array.
		if (length > 0) { objs = new Folder[length]; } else { return objs; }

		for (int i = 0; i < length; i++)
		{
			// Each ID is looked up through the session and cast to Folder.
			objs[i] = (Folder) sess.getPublicObject(ids[i]);
		}
		
		return objs;
	}




	/**
	 *	Helper method converts a vector of Folder objects into an array of
	 *	Folder objects.  Returns null if vector is empty.
	 *	
	 *	@param  vector	vector of Folder objects.
	 *	@exception	java.lang.ArrayStoreException	the component type of the array specified is not
	 *			a supertype of the runtime type of every element in this vector
	 */
	static protected Folder[] vectorToFolderArray(Vector vector)
	{
		Folder [] objs = null;
		int size = (vector == null) ? 0 : vector.size();
		// An empty or null vector yields null.
		if (size > 0) { objs = new Folder[size]; } else { return objs; }	
		vector.copyInto(objs);
		return objs;
	}




	/**
	 *	Helper method returns the requested element from a vector
	 *	of Folder objects.
	 *	
	 *	@param  vector	a non-null vector of objects which should be of type Folder 
	 *	@param  index	index of desired element in vector.
	 *	@exception java.lang.IndexOutOfBoundsException	if the vector is null, or the
	 * 	  	specified index is negative or not less than the current size of this vector.
	 */
	static protected Folder vectorFolderElement(Vector vector, int index)
	{
		Folder obj = null;

		if (vector != null)
		{
			try
			{
				obj = (Folder) vector.elementAt(index);
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				throw new IndexOutOfBoundsException();
			}
		}
		else
		{
			// A null vector is reported as IndexOutOfBoundsException rather than
			// NullPointerException.
			throw new IndexOutOfBoundsException();
		}
		return obj;
	}
}
