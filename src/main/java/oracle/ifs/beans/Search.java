package oracle.ifs.beans;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.search.ViewSpecification;
import oracle.ifs.server.S_SearchResultObjectData;

//////////////////////////////////////////////////////////////////////////
// Search Server Bean
//////////////////////////////////////////////////////////////////////////
public final class Search
{
	////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	////////////////////////////////////////////////////////////////////////
	/**
	* The number of objects to fetch at a time from the server.
	*/
	private static final int BATCH_SIZE = 50;

	/**
	 * Passed as the timeout by every open and getItemCount overload that takes none.
	 */
	private static final int NO_TIMEOUT_OVERRIDE = -1;

	/**
	* The specification that represents the constraints in a WHERE clause,
	* and incorporates any CONTEXT clauses.
	*/
	protected SearchSpecification
			m_SearchSpecification;
	/**
	* The active session associated with this Search bean instance.
	* It is used to facilitate error reporting.
	*/
	protected LibrarySession
			m_Session;
	/**
	* The server object identifier that is associated with a search.
	*/
	protected Long
			m_Id;
	/**
	* The vector used to cache results.
	*/
	private Vector
			m_Cache;
	/**
	* The position of the last retrieved row in the cache.
	*/
	private int
			m_CurCachePos;

	/**
	* The vector of resolved objects.
	*/
	private Vector
			m_ResolvedCache;

	////////////////////////////////////////////////////////////////////////
	// INITIALIZER
	////////////////////////////////////////////////////////////////////////

	/**
	* Creates a public view object on the server.
	*/
	protected static void createView (LibrarySession sess, ViewSpecification vsp)
		throws IfsException
	{
		// Validation runs before the server call, so an invalid specification never creates a
		// view.
		vsp.validate(sess);
		sess.DMCreateView(vsp);
	}

	/**
	* Constructs a new Search bean instance for the specified search
	* specification.
	* @param sp Search Specification defining the search to be set up
	* @param sess LibrarySession instance to be used with the search
	* @throws IfsException Indicates a session error.
	*/
	public
	Search (LibrarySession sess, SearchSpecification sp)
	throws IfsException
	{
		// The session is assigned first because verifyConnected reads m_Session.
		m_Session = sess;
		verifyConnected();
		// The specification is validated and held locally; it only reaches the server through
		// setSearchSpecOnServer on open, getItemCount or getSQL. An invalid one throws before any
		// server search is created.
		setSearchSpecification(sp);
		m_Id = sess.DMNewSearch();
	}

	/**
	* Constructs a new Search bean instance that is associated with an
	* existing search object.
	* @exception IfsException
	*/
	protected
	Search (LibrarySession sess, Long searchObjectId)
	throws IfsException
	{
		m_Session = sess;
		verifyConnected();
		m_Id = sess.DMNewSearchFromObject(searchObjectId);
		// m_SearchSpecification is still null here, so this reads the specification stored with
		// the server object; null means that object holds none.
		SearchSpecification sp = getSearchSpecification();
		if (sp == null)
		{
			throw new IfsException(19001, new Object [] { "{IFS-19001-0-08}" }, m_Session);
		}
		sp.validate(m_Session);
	}

	private
	void copySearchSpecification (SearchSpecification sp)
	throws IfsException
	{
		// Keeps the clone, not the caller's reference.
		m_SearchSpecification = (SearchSpecification) sp.clone();
	}

	private
	void getSearchSpecFromServer ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		m_SearchSpecification =
				sess.DMGetSearchSpecification(m_Id);
	}

	private
	void setSearchSpecOnServer ()
	throws IfsException
	{
		// A search with no specification loaded locally leaves the server copy unchanged.
		if (m_SearchSpecification != null)
		{
			LibrarySession sess = verifyConnected();
			sess.DMSetSearchSpecification(m_Id, m_SearchSpecification);
		}
	}

	public
	void setSearchSpecification (SearchSpecification sp)
	throws IfsException
	{
		if (sp == null)
		{
			throw new IfsException(19001, new Object[] { "{IFS-19001-0-08}" }, m_Session);
		}
		sp.validate(verifyConnected());
		copySearchSpecification(sp);

		// Cached rows belong to the previous specification.
		clearCache();

	}

	public
	SearchSpecification getSearchSpecification ()
	throws IfsException
	{
		// Fetched once; after that the local copy is returned and is not refreshed from the
		// server.
		if (m_SearchSpecification == null)
		{
			getSearchSpecFromServer();
		}
		return m_SearchSpecification;
	}

	private
	void nextBatch (int batchSize)
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		Vector data = null;
		int i = 0;
		S_SearchResultObjectData d = null;
		SearchResultObject sr = null;

		clearCache();

		// Clearing first means m_Cache is always null below, so every call starts a fresh vector
		// at position 0. A batch size of 0 is used by getItems() to fetch all remaining rows.
		data = sess.DMNextSearchItems(m_Id, batchSize);

		if (m_Cache == null)
		{
			m_Cache = new Vector(data.size());
			m_CurCachePos = 0;
		}
		for (i = 0; i < data.size(); i++)
		{
			d = (S_SearchResultObjectData) data.elementAt(i);
			sr = new SearchResultObject(m_Session, d);
			m_Cache.addElement(sr);
		}

	}

	private
	void clearCache ()
	{
		m_Cache = null;
		m_CurCachePos = -1;
		clearResolvedCache();
	}

	private
	boolean isCacheConsumed ()
	{
		// A null cache counts as consumed so the first next() fetches; after a full batch the
		// position equals the size.
		return m_Cache == null ? true : m_CurCachePos == m_Cache.size();
	}

	public
	String explainPlan (String planTable, String planName, boolean clearRows, AttributeValue [] bindValues)
	throws IfsException
	{

		LibrarySession sess = verifyConnected();

		// Any exception, including an IfsException from binding, is reported as 22009 and the
		// original is dropped.
		try
		{
			SearchSpecification bndSpec =
				getSearchSpecification().getBoundSpecification(m_Session, bindValues);
			// Capacity 5 matches the at most five keys put below; the keys are the names
			// DYNExplainPlan reads.
			Hashtable ht = new Hashtable(5);
			if (planTable != null)
			{
				ht.put("PLAN_TABLE", planTable);
			}
			if (planName != null)
			{
				ht.put("PLAN_NAME", planName);
			}
			ht.put("CLEAR_PLAN_TABLE", new Boolean(clearRows));
			ht.put("SEARCH_ID", m_Id);
			ht.put("SEARCH_SPEC", bndSpec);
			return (String) sess.DMInvokeServerMethod(null, null, "DYNExplainPlan", ht);
		}
		catch (Exception e)
		{
			throw new IfsException(22009, sess);
		}

	}

	////////////////////////////////////////////////////////////////////////
	// OPERATIONS
	////////////////////////////////////////////////////////////////////////

	public
	void open ()
	throws IfsException
	{
		String language = null;
		AttributeValue [] empty = null;
		// Both arguments are typed locals because open(null, null) would match both the
		// (AttributeValue[], String) and (String, AttributeValue[]) overloads.
		open(empty, language);
	}

	/**
	* Opens the search with the specified language.
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	*/
	public
	void open (String language)
		throws IfsException
	{
		open(null, language);
	}

	/**
	* Opens the search with the specified variable bind values
	* @param bindValues The values for the variable bindings of the search
	*/
	public
	void open (AttributeValue [] bindValues)
		throws IfsException
	{
		open(
			bindValues,
			null); // defaults to language of session

	}

	/**
	* Opens the search with the specified variable bind values
	* @param bindValues The values for the variable bindings of the search
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	*/
	public
	void open (AttributeValue [] bindValues, String language)
		throws IfsException
	{
		open(bindValues, language, NO_TIMEOUT_OVERRIDE);
	}

	/**
	* Opens the search with the specified variable bind values
	* @param bindValues The values for the variable bindings of the search
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	* @param timeout The timeout to use.
	*/
	public
	void open (AttributeValue [] bindValues, String language, int timeout)
	throws IfsException
	{
		LibrarySession sess = verifyConnected();

		// A null language falls back to the session's localizer language.
		if (language == null)
		{
			language = sess.getLocalizer().getLanguage();
		}

		// Pushes the current specification before opening so the cursor reflects local changes.
		setSearchSpecOnServer();

		Vector bindVector = null;

		if (bindValues != null)
		{
			bindVector = new Vector(bindValues.length);
			for (int i = 0; i < bindValues.length; i++)
			{
				// Each bind value is copied through newAttributeValue before it is sent.
				AttributeValue av = AttributeValue.newAttributeValue(bindValues[i]);
				bindVector.addElement(av);
			}
		}

		sess.DMOpenSearch(m_Id, bindVector, language, timeout);

		// Cleared after the open so the next call to next() fetches from the new cursor; if the
		// open throws, the old cache stays.
		clearCache();

	}

	/**
	* Opens the search with the specified SQL hint and variable bind values.
	* The SQL hint is ignored.
	* @param bindValues The values for the variable bindings of the search
	*/
	public
	void open (String sqlHint, AttributeValue [] bindValues)
		throws IfsException
	{
		open(bindValues);
	}

	/**
	* Returns the number of items in this search
	* @return The number of items in the search
	*/
	public
	int getItemCount ()
		throws IfsException
	{
		return getItemCount(null, null );
	}

	/**
	* Returns the number of items in this search
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	* @return The number of items in the search
	*/
	public
	int getItemCount (String language)
		throws IfsException
	{
		return getItemCount(null, language );
	}

	/**
	* Returns the number of items in this search
	* @param bindValues The values for the variable bindings of the search
	* @return The number of items in the search
	*/
	public
	int getItemCount (AttributeValue [] bindValues)
		throws IfsException
	{
		return getItemCount(bindValues, null);
	}

	/**
	* Returns the number of items in this search
	* @param bindValues The values for the variable bindings of the search
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	* @return The number of items in the search
	*/
	public
	int getItemCount (AttributeValue [] bindValues, String language )
		throws IfsException
	{
		return getItemCount(bindValues, language, NO_TIMEOUT_OVERRIDE);
	}

	/**
	* Returns the number of items in this search
	* @param bindValues The values for the variable bindings of the search
	* @param language The language in which error and warning messages
	* are returned by queries made using this search.
	* @param timeout The timeout to use.
	* @return The number of items in the search
	*/
	public
	int getItemCount (AttributeValue [] bindValues, String language, int timeout )
		throws IfsException
	{

		LibrarySession sess = verifyConnected();

		if (language == null)
		{
			language = sess.getLocalizer().getLanguage();
		}

		setSearchSpecOnServer();

		Vector bindVector = null;

		if (bindValues != null)
		{
			bindVector = new Vector(bindValues.length);
			for (int i = 0; i < bindValues.length; i++)
			{
				AttributeValue av = AttributeValue.newAttributeValue(bindValues[i]);
				bindVector.addElement(av);
			}
		}

		int returnValue = sess.DMgetSearchItemCount(m_Id, bindVector, language, timeout);

		return returnValue;

	}

	/**
	* Returns the generated SQL statement that is used to fetch items
	* from this search
	* @return The SQL statement
	*/
	public
	String getSQL ()
		throws IfsException
	{

		LibrarySession sess = verifyConnected();

		// Pushes the specification first so the returned SQL matches the local one.
		setSearchSpecOnServer();

		String returnValue = sess.DMgetSearchSQLString(m_Id);

		return returnValue;
	}

	/**
	* Fetches and returns the next search object.
	* @return The next search object.
	*/
	public
	SearchResultObject next ()
	throws IfsException
	{
		if (isCacheConsumed())
		{
			nextBatch(BATCH_SIZE);
		}
		// Callers see rows in server order; the cache holds only the current batch, so
		// m_CurCachePos indexes within that batch only.
		return (SearchResultObject) m_Cache.elementAt(m_CurCachePos++);
	}

	/**
	* Gets all the search result objects in this collection.
	* @return All search result objects for this collection.
	*/
	public
	SearchResultObject [] getItems ()
	throws IfsException
	{
		try
		{
			// Code 22000 is taken as "no rows" rather than a failure; any other error propagates.
			// nextBatch clears the cache before the server call, so after a swallowed error
			// m_Cache is null.
			nextBatch(0);
		}
		catch (IfsException e)
		{
			if (e.getErrorCode() != 22000)
			{
				throw e;
			}
		}
		int size = m_Cache == null ? 0 :  m_Cache.size();
		SearchResultObject [] objs = null;
		// Returns null, not an empty array, when there are no rows.
		if (size > 0)
		{
			objs = new SearchResultObject[size];
			m_Cache.copyInto(objs);
		}
		// Moves the position to the end so the next call to next() fetches a fresh batch; -1 when
		// nothing was fetched.
		m_CurCachePos = m_Cache != null ? m_Cache.size() : -1;
		return objs;
	}

	/**
	* Gets the specified search result object in this collection
	* @param index The index of the search result object to fetch
	* @return The specified search result object in this collection
	*/
	public
	SearchResultObject getItems (int index)
	throws IfsException
	{
		// The index is checked against the current batch only. If it lies past that batch, all
		// remaining rows are fetched, and those replace the batch.
		int size = m_Cache == null ? 0 :  m_Cache.size();
		if (index >= size)
		{
			getItems();
			size = m_Cache == null ? 0 :  m_Cache.size();
			if (index >= size)
			{
				throw new IndexOutOfBoundsException();
			}
		}
		return (SearchResultObject) m_Cache.elementAt(index);
	}

	/**
	* Closes the search
	*/
	public
	void close ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		sess.DMCloseSearch(m_Id);
		clearCache();
	}

	/**
	* Disposes the search
	*/
	public
	void dispose ()
	throws IfsException
	{
		LibrarySession sess = verifyConnected();
		// Closes the cursor before the server object is disposed; m_Id is kept afterwards.
		close();
		sess.DMDisposeSearch(m_Id);
	}

	public static
	String convertAttributeName (ClassObject cls, String attrName)
	{
		// Null class or name returns the name as given, including null.
		if (cls == null || attrName == null)
		{
			return attrName;
		}
		else
		{
			try
			{
				String beans_path = cls.getBeanClasspath();
				// Looks up the bean class by name; convertAttrName must be a static method taking
				// one String and declared on that class itself, since getDeclaredMethod ignores
				// inherited methods.
				Class defClass = Class.forName(beans_path);
				Class [] argTypes = new Class[1];
				Object [] argValues = new Object[1];
				argTypes[0] = attrName.getClass();
				argValues[0] = attrName;
				Method convertMethod = defClass.getDeclaredMethod("convertAttrName", argTypes);
				return (String) convertMethod.invoke(null, argValues);
			}
			catch (Exception e)
			{
				// A missing class or method, or any failure while invoking it, returns the name
				// unchanged.
				return attrName;
			}
		}
	}

	protected
	LibrarySession verifyConnected ()
	throws IfsException
	{
		// Thrown with code 21000 whether the session is null or disconnected.
		if (m_Session == null || !m_Session.isConnected())
		{
			throw new IfsException(21000, m_Session);
		}
		return m_Session;
	}

	////////////////////////////////////////////////////////////////////////
	// RESOLVED
	////////////////////////////////////////////////////////////////////////

	private
	void clearResolvedCache ()
	{
		m_ResolvedCache = null;
	}

	private
	void addToResolvedCache (LibraryObject lobj)
	throws IfsException
	{
		if (m_ResolvedCache == null)
		{
			m_ResolvedCache = new Vector(m_Cache.size());
		}
		if (lobj instanceof PublicObject)
		{
			m_ResolvedCache.addElement(((PublicObject) lobj).getResolvedPublicObject());
		}
		else
		{
			m_ResolvedCache.addElement(lobj);
		}
	}

	/**
	* Gets all the resolved objects referenced in the search result.
	* @return All resolved objects for the search result.
	*/
	public
	LibraryObject [] getResolvedItems ()
	throws IfsException
	{
		getItems();
		// getItems replaced the cache and dropped the resolved objects, so they are built again
		// from the fetched rows.
		for (int i = 0; m_Cache != null && i < m_Cache.size(); i++)
		{
			addToResolvedCache(((SearchResultObject) m_Cache.elementAt(i)).getLibraryObject());
		}
		int size = m_ResolvedCache == null ? 0 : m_ResolvedCache.size();
		// Returns null, not an empty array, when the resolved cache is empty.
		LibraryObject [] objs = null;
		if (size > 0)
		{
			objs = new LibraryObject[size];
			m_ResolvedCache.copyInto(objs);
		}
		return objs;
	}

	/**
	* Gets the specified resolved object in the search result.
	* @param index The index of the search result object to fetch
	* @return The resolved object in the search result.
	*/
	public
	LibraryObject getResolvedItems (int index)
	throws IfsException
	{
		getItems(index);
		// Built once for the cached rows; clearCache drops them with the rows.
		if (m_ResolvedCache == null)
		{
			for (int i = 0; i < m_Cache.size(); i++)
			{
				addToResolvedCache(((SearchResultObject) m_Cache.elementAt(i)).getLibraryObject());
			}
		}
		return (LibraryObject) m_ResolvedCache.elementAt(index);
	}

} // end Search
