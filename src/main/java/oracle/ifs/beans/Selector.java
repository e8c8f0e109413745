package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

////////////////////////////////////////////////////////////////////////
// Selector Server Bean
////////////////////////////////////////////////////////////////////////
public class Selector
{
	////////////////////////////////////////////////////////////////////////
	// CONSTANTS
	////////////////////////////////////////////////////////////////////////
	private static final int BATCH_SIZE = 50;


	////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	////////////////////////////////////////////////////////////////////////
	/**
	* The <code>LibrarySession</code> instance associated with this selector.
	* all server access to this selector must go through this instance.
	*/
	protected LibrarySession
			m_Session;
	/**
	* The <code>SortSpecification</code> instance associated with this selector.
	* This instance will be used to apply sorting criteria to the selection.
	*/
	protected SortSpecification
			m_SortSpecification;
	/**
	* The name of the class to select objects from.
	*/
	protected String
			m_SearchClass;
	/**
	* The selection clause string passed with the search request.
	*/
	protected String
			m_SearchSelection;
	/**
	* Controls whether or not to recurse into classes that are
	* descendants of the named search class.
	*/
	protected boolean
			m_RecursiveSearch;
	/**
	* The cached collection of resolved objects.
	*/
	protected Vector
			m_ResolvedItems;
	/**
	* The cached collection of objects returned from a Selector cursor.
	*/
	protected Vector
			m_CursorItems;
	/**
	* The current position in <code>m_CursorItems</code>.
	*/
	protected int
			m_CursorPos;
	/**
	* The current position in <code>m_ResolvedItems</code>.
	*/
	protected int
			m_ResolvedCursorPos;
	/**
	* The server-side cursor identifier associated with this selector.
	*/
	protected long
			m_CursorId;


	////////////////////////////////////////////////////////////////////////
	// INITIALIZER
	////////////////////////////////////////////////////////////////////////
	/**
	* Constructs a new <code>Selector</code> bean instance for the specified
	* session instance.
	*/
	public
	Selector (LibrarySession session)
	throws IfsException
	{
		// A cursor id of 0 means no open cursor, and positions of -1 mean before the first item.
		m_Session = session;
		m_SearchClass = null;
		m_SearchSelection = null;
		m_RecursiveSearch = true;
		m_ResolvedItems = null;
		m_CursorItems = null;
		m_CursorId = 0;
		m_CursorPos = -1;
		m_ResolvedCursorPos = -1;
	}


	////////////////////////////////////////////////////////////////////////
	// ACCESSORS
	////////////////////////////////////////////////////////////////////////
	/**
	* Returns the name of the class to select from as set by a previous
	* call to <code>setSearchClassname()</code>.
	*/
	public
	String getSearchClassname ()
	throws IfsException
	{
		return m_SearchClass;
	}

	/**
	* Sets the name of the class to select from.
	* @param searchClass The name of the class to select from.
	*/
	public
	void setSearchClassname (String searchClass)
	throws IfsException
	{
		// Cached items are dropped before the class changes, and the sort specification follows
		// the new class.
		resetItems();
		m_SearchClass = searchClass;
		if (m_SortSpecification != null)
		{
			m_SortSpecification.setDefaultClass(m_SearchClass);
		}
	}

	/**
	* Returns the previously set by a previous call to
	* <code>setSearchSelection()</code>
	* to use in the WHERE clause when selecting rows.
	*/
	public
	String getSearchSelection ()
	throws IfsException
	{
		return m_SearchSelection;
	}

	/**
	* Sets the search (WHERE clause) string to use when selecting rows.
	* @param searchSelection The search (WHERE clause) string to use when
	* selecting rows.
	*/
	public
	void setSearchSelection (String searchSelection)
	throws IfsException
	{
		resetItems();
		m_SearchSelection = searchSelection;
	}

	/**
	* Controls whether to return rows from classes that are subclasses of the
	* specified search class.  Default is <code>true</code>.
	*/
	public
	boolean isRecursiveSearch ()
	throws IfsException
	{
		return m_RecursiveSearch;
	}

	/**
	* Controls whether to return rows from classes that are subclasses of the
	* specified search class.  Default is <code>true</code>.
	* @param recursive A boolean flag indicating whether the search
	* will be recursive.
	*/
	public
	void setRecursiveSearch (boolean recursive)
	throws IfsException
	{
		resetItems();
		m_RecursiveSearch = recursive;
	}

	/**
	* Returns the <code>SortSpecification</code> instance that was previously
	* set by a call to <code>setSortSpecification()</code>.
	*/
	public
	SortSpecification getSortSpecification ()
	throws IfsException
	{
		return m_SortSpecification;
	}

	/**
	* Sets the <code>SortSpecification</code> bean instance to use in
	* determining how to apply the sort and which columns to sort.
	* @throws IfsException Indicates a session error.
	*/
	public
	void setSortSpecification (SortSpecification spec)
	throws IfsException
	{
		m_SortSpecification = spec;
		if (m_SortSpecification != null)
		{
			m_SortSpecification.setDefaultClass(m_SearchClass);
		}
		// Reset after the new specification is stored.
		resetItems();
	}


	////////////////////////////////////////////////////////////////////////
	// OPERATIONS
	////////////////////////////////////////////////////////////////////////

	/**
	* Returns the fully resolved objects in this selector.
	* @return An array of <code>LibraryObject</code> instances for the
	* collection of objects.
	*/
	public
	LibraryObject[] getItems ()
	throws IfsException
	{
		// This path lists every item in one server call rather than through the cursor. It then
		// closes the cursor opened by openItems, and a cursor id of 0 lets getItemCount trust the
		// cached size.
		if (m_ResolvedItems == null)
		{
			// open the selection over the entire range and fetch and
			// resolve all objects on the client.
			openItems();
			m_ResolvedItems = listSelectorItems();
			m_ResolvedCursorPos = -1;
			if (m_CursorId != 0)
			{
				LibrarySession sess = verifyConnected();
				sess.DMCloseSelector(m_CursorId);
				m_CursorId = 0;
			}
			LibraryObject[] objs = LibraryObject.vectorToLibraryObjectArray(m_ResolvedItems);
			return objs;
		}
		else
		{
			// some items were fetched using getItems(int), but the caller
			// now wants all the objects so we'll fetch the rest and cache
			// them.
			Vector remainingItems = fetchNextBatch(0);
			if (remainingItems != null)
			{
				for (Enumeration e = remainingItems.elements(); e.hasMoreElements();)
				{
					Object obj = e.nextElement();
					m_ResolvedItems.addElement(obj);
				}
			}
			LibraryObject[] objs = (LibraryObject.vectorToLibraryObjectArray(m_ResolvedItems));
			return objs;
		}
	}

	/**
	* Returns the specified item from the selection.
	* @param index The index in the current collection whose fully resolved
	* <code>LibraryObject</code> instance is to be returned (0 based).
	* @return The <code>LibraryObject</code> instance for the collection item.
	*/
	public
	LibraryObject getItems (int index)
	throws IfsException, IndexOutOfBoundsException
	{
		LibraryObject obj = null;
		try
		{
			if (m_ResolvedItems == null)
			{
				// open the selection and fetch a batch of objects large
				// enough to encompass the requested item.
				openItems();
				// Fetches enough to reach the index in one call: index 120 asks for 121, index 10
				// for the batch size of 50.
				int fetchSize = (index >= BATCH_SIZE) ? index + 1: BATCH_SIZE;
				m_ResolvedItems = fetchNextBatch(fetchSize);
				if (m_ResolvedItems == null)
				{
					// we didn't find the item requested
					throw new IfsException(22000);
				}
			}
			else if (index >= m_ResolvedItems.size())
			{
				// we need more items
				int diff = index + 1 - m_ResolvedItems.size();
				int fetchSize = (diff > BATCH_SIZE) ? diff : BATCH_SIZE;
				Vector nextSet = fetchNextBatch(fetchSize);
				if (nextSet != null)
				{
					for (Enumeration e = nextSet.elements(); e.hasMoreElements();)
					{
						Object object = e.nextElement();
						m_ResolvedItems.addElement(object);
					}
				}
			}
			// The position is set before the lookup, so it moves even when the index is past the
			// end.
			m_ResolvedCursorPos = index;
			obj = (LibraryObject)m_ResolvedItems.elementAt(index);
			return obj;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// we didn't find the item requested
			throw new IndexOutOfBoundsException();
		}
		catch (IfsException e)
		{
			if (e.getErrorCode() == 22000)
			{
				throw new IndexOutOfBoundsException();
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	* Returns the number of items in this selector.
	*/
	public
	int getItemCount ()
	throws IfsException
	{
		int itemCount;
		// The cached size is used only once the cursor is closed, when all items are loaded.
		// Otherwise the server count is used, which takes no sort specification.
		if (m_ResolvedItems != null && m_CursorId == 0)
		{
			// we still have a completely resolved set of items available
			itemCount = m_ResolvedItems.size();
		}
		else
		{
			itemCount = getSelectorItemCount();
		}
		return itemCount;
	}

	/**
	* Opens a cursor against the server-side selector, closing any
	* previously opened one.  Subsequent fetches use
	* <code>nextItem()</code> or <code>getItems(int)</code>.
	* @exception IfsException Exceptions usually indicate session
	* validity errors or data validation errors.
	*/
	public
	void openItems ()
	throws IfsException
	{
		if (m_CursorItems != null || m_ResolvedItems != null)
		{
			closeItems();
		}
		openSelector();
		// Left empty so the first nextItem fetches a batch.
		m_CursorItems = new Vector(BATCH_SIZE);
	}

	protected
	void openSelector ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		// The sort specification is resolved before the server uses it.
		resolveSortSpecification(sess);
		m_CursorId = sess.DMOpenSelector(m_SearchClass, m_SearchSelection, m_RecursiveSearch, m_SortSpecification );
	}

	/**
	* Returns the next item from the collection in the current cursor
	* context.
	*/
	public
	LibraryObject nextItem ()
	throws IfsException
	{
		LibraryObject obj = null;
		try
		{
			// After getItems has been used, iteration walks the resolved list through
			// getItems(int), and its end shows as IndexOutOfBoundsException. Cursor mode ends with
			// IfsException 22000.
			if (m_ResolvedItems != null)
			{
				m_ResolvedCursorPos++;
				obj = getItems(m_ResolvedCursorPos);
			}
			else
			{
				if (m_CursorItems == null)
				{
					openItems();
				}
				// Starts from -1, so the first call reads index 0. The empty vector from openItems
				// forces a fetch on that call.
				m_CursorPos++;
				if (m_CursorPos >= m_CursorItems.size())
				{
					// fetch the next batch
					m_CursorItems = fetchNextBatch(BATCH_SIZE);
					if (m_CursorItems == null)
					{
						m_CursorPos = -1;
						throw new IfsException(22000, m_Session);
					}
					else
					{
						m_CursorPos = 0;
					}
				}
				obj = (LibraryObject)m_CursorItems.elementAt(m_CursorPos);
			}
			return obj;
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw new IfsException(22000, m_Session);
		}
	}

	/**
	* Returns the next batch of selected objects from the collection in the
	* current cursor context.
	*/
	private
	Vector fetchNextBatch (int batchSize)
	throws IfsException
	{
		// once a fetch returns fewer objects than requested, or all remaining
		// objects were requested (batch size 0), the cursor is treated as
		// exhausted and later fetches return null.
		if (m_CursorId == 0)
		{
			return null;
		}
		LibrarySession sess = verifyConnected();
		Vector dataObjects = sess.DMNextSelectorBatch(m_CursorId, batchSize);
		Vector objects = null;
		// A request for 50 that returns 37 marks the cursor exhausted but still returns the 37.
		if (dataObjects == null || batchSize > dataObjects.size() || batchSize == 0)
		{
			m_CursorId = 0;
		}
		if (dataObjects != null)
		{
			objects = LibraryObject.constructLibraryObjectVector(m_Session, dataObjects);
		}
		return objects;
	}

	/**
	* Terminates the active cursor for this selection.  This method can
	* also be called to reset this selection.
	*/
	public
	void closeItems ()
	throws IfsException
	{
		// The session is checked only when a cursor is open, so closing with no cursor works while
		// disconnected.
		if (m_CursorId != 0)
		{
			LibrarySession sess = verifyConnected();
			sess.DMCloseSelector(m_CursorId);
			m_CursorId = 0;
		}
		m_CursorPos = -1;
		m_ResolvedCursorPos = -1;
		m_CursorItems = null;
		m_ResolvedItems = null;
	}

	/**
	* Clears any cached items and resets the current cursor context
	* to the beginning.
	* <br>
	* This method will free any items retrieved from the server and call
	* the <code>closeItems()</code> method.
	* @exception IfsException
	*/
	public
	void resetItems ()
	throws IfsException
	{
		// The vectors are emptied in place before the references are dropped, and closeItems then
		// closes the cursor.
		if (m_ResolvedItems != null)
		{
			m_ResolvedItems.removeAllElements();
			m_ResolvedItems = null;
		}
		if (m_CursorItems != null)
		{
			m_CursorItems.removeAllElements();
			m_CursorItems = null;
		}
		closeItems();
	}


	////////////////////////////////////////////////////////////////////////
	// INTERNAL
	////////////////////////////////////////////////////////////////////////
	/**
	* Returns a collection of <code>LibraryObject</code> for all items.
	*/
	protected
	Vector listSelectorItems ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		Vector items = null;
		resolveSortSpecification(sess);
		items = sess.DMListSelectorItems(m_SearchClass, m_SearchSelection, m_RecursiveSearch, m_SortSpecification);
		Vector objs = null;
		// m_SearchClass must be set; CLASSOBJECT rows are built as ClassObject instances.
		if (m_SearchClass.equals("CLASSOBJECT"))
		{
			objs = ClassObject.constructClassObjectVector(sess, items);
		}
		else
		{
			objs = LibraryObject.constructLibraryObjectVector(sess, items);
		}
		return objs;
	}

	/**
	* Returns a count of items that would be returned by this selector.
	*/
	protected
	int getSelectorItemCount ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		long count = sess.DMGetSelectorItemCount(m_SearchClass, m_SearchSelection, m_RecursiveSearch );
		// The long count is narrowed to int, so counts above Integer.MAX_VALUE wrap.
		return (int) count;
	}


	public
	LibrarySession verifyConnected ()
	throws IfsException
	{
		if (m_Session == null || !m_Session.isConnected())
		{
			throw new IfsException(21000, m_Session);
		}
		else
		{
			return m_Session;
		}
	}

	protected
	void resolveSortSpecification (LibrarySession sess)
	throws IfsException
	{
		// this method is here because we need to make sure the sort spec is
		// resolved
		if (m_SortSpecification != null)
		{
			m_SortSpecification.getOrderByClause(sess);
		}
	}

} // end Selector
