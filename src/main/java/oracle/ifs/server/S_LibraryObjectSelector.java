/*
 * Runs database queries for one library class and turns the result rows into S_LibraryObjectData
 * instances through the session. A selector is built reflectively from a class path and bound to a
 * class id. getClassData and getClassName resolve that id through the session, and every query is
 * a LibraryQueryStatement over that single class with alias x. Keyed lookups (by id, by a master
 * column, by an array attribute value, and detail counts) first try to acquire a named statement
 * from the LibraryConnection and build one only when none is returned; generateStatementName
 * composes the names from the class name, column, sort clause, suffix and the session's
 * administration mode. Cursor methods hand the statement and result set to a session-created
 * cursor, which reads rows back through nextItem until it raises error 22000; the Vector wrappers
 * drain such a cursor and treat 22000 as the normal end.
 */
package oracle.ifs.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.MissingResourceException;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Base selector whose protected methods build and run the queries; the isPublic flag passed to
 * every statement it builds is true only when the instance is an S_PublicObjectSelector.
 */
public class S_LibraryObjectSelector {
    
    /* statement name suffixes */

    protected static final String SINGLETON_STATEMENT_SUFFIX  = "SL1";
    /**
     * Each suffix follows the class name, and any column or sort clause, in a generated statement
     * name, so pooled statements of different kinds for one class get different keys.
     */
    protected static final String DETAIL_STATEMENT_SUFFIX  = "DT1";
    protected static final String DETAILCOUNT_STATEMENT_SUFFIX  = "DC1";
    protected static final String ARRAY_REFERENCING_OBJECTS_STATEMENT_SUFFIX  = "AR1";

    /* internal data */

    protected S_LibrarySession m_Session;
    protected Long m_ClassId;
    /**
     * Primitive copy of m_ClassId, set to 0 when the id is null, and passed to getDataInstance for
     * each row read.
     */
    protected long m_ClassId_long;
    
    /**
     * Leaves m_ClassId null and m_ClassId_long 0.
     */
    protected S_LibraryObjectSelector(S_LibrarySession session) {
	m_Session = session;
    }
    
    protected S_LibraryObjectSelector (S_LibrarySession session, Long classId) throws IfsException {
        m_Session = session;
	m_ClassId = classId;
	m_ClassId_long = (m_ClassId == null)? 0 : m_ClassId.longValue();
    }
    
    /**
       Static method that creates an instance of a specialized selector.
       
       @exception IfsException error message
    */

    protected static S_LibraryObjectSelector constructLibraryObjectSelector(S_LibrarySession session,
									    String selectorpath,
									    Long classId) throws IfsException {
	// Used only in error messages, so a null path still yields readable text; the class lookup
	// itself uses selectorpath.
	String classPath = (selectorpath == null)? "<null string>" : selectorpath;

	Class defclass;
	// getDeclaredConstructor matches parameter types exactly, so these two entries must be
	// S_LibrarySession and the runtime class of classId.
	Class[] argTypes = new Class[2]; 
        
	try {
	    defclass = Class.forName(selectorpath);
	    Class session_class = Class.forName("oracle.ifs.server.S_LibrarySession");
	    argTypes[0] = session_class;
	}
	catch(ClassNotFoundException e) {
	    // Each failure point passes its own marker as the second message argument, so the report
	    // shows which reflective step failed.
	    throw new IfsException(21001, new Object[] { classPath, "{IFS-21001-0-01}"}, session);
	}
	
	Object[] initArgs = new Object[2];
	initArgs[0] = session;
	initArgs[1] = classId;
	// classId must not be null, because its runtime class (Long) supplies the second parameter
	// type; the target class therefore needs a (S_LibrarySession, Long) constructor.
	argTypes[1] = classId.getClass();
	try {
	    Constructor  constructorId = defclass.getDeclaredConstructor(argTypes);
	    S_LibraryObjectSelector theSelector
		= (S_LibraryObjectSelector) constructorId.newInstance(initArgs);
	    return theSelector;
	} catch(InvocationTargetException e) {
	    // An exception thrown inside the selector's constructor arrives wrapped in
	    // InvocationTargetException and is reported as error 21001 with its own marker.
	    throw new IfsException(21001, new Object[] { classPath, "{IFS-21001-0-02}"}, session);
	} catch(NoSuchMethodException e) {
	    throw new IfsException(21001, new Object[] { classPath, "{IFS-21001-0-03}"}, session);
	} catch(InstantiationException e) {
	    throw new IfsException(21001, new Object[] { classPath, "{IFS-21001-0-04}"}, session);
	} catch(IllegalAccessException e) {
	    throw new IfsException(21001, new Object[] { classPath, "{IFS-21001-0-05}"}, session);
	}
    }

    protected S_ClassObjectData getClassData() throws IfsException {
	// Looks the class object up through the session on every call; the selector keeps no copy of
	// its own.
	S_ClassObjectData classData = (S_ClassObjectData)
	    (m_Session.getLibraryObjectData(m_ClassId, S_ClassObjectData.CLASSOBJECT_CLASSID, null, false, true));
	return classData;
    }

    protected String getClassName() throws IfsException {
	S_ClassObjectData classData = getClassData();
	return classData.getName(m_Session);
    }

    protected S_LibraryService getService() throws IfsException {
        return m_Session.getService();
    }

    protected String getResourceString(String key) throws MissingResourceException, IfsException { 
        return m_Session.getResourceString(key);
    }

    protected Vector selectAllObjects() throws IfsException {
	// One sort key, name, with order flag true, qualified by this class's name through
	// setDefaultClass; the null where clause adds no caller condition.
	String []attrs = {"name"};
	boolean []orders = {true};
	SortSpecification sort = new SortSpecification(attrs, orders);
	sort.setDefaultClass(getClassName());
	return selectObjects(null, sort);
    }

    protected Vector selectObjects(String whereClause, SortSpecification sort) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();
	S_ClassObjectData classData = getClassData();
	getClassName();

	// Initial capacity only; the Vector grows as rows are added.
	Vector v = new Vector(50);
	
	ResultSet rset = null;
	PreparedStatement stmt = null;
	try {
	    // A null key and 0 copies give an unnamed statement built afresh on each call rather than
	    // acquired from the connection, which is why the finally block closes it directly instead
	    // of releasing it.
	    LibraryQueryStatement lstmt = getSimpleQueryStatement(null, lconn, whereClause, sort, 0); 
	    stmt = lstmt.getStatement(m_Session);
	    // Binds the statement's own parameters; this query has no caller placeholders, so nothing
	    // follows.
	    lstmt.setInherentParameters(m_Session);

	    rset = m_Session.executeQuery(stmt);

	    // Fetched once and reused for every row, since all rows belong to the same class.
	    S_LibraryObjectData []selectAttributeDatas = classData.getEffectiveClassAttributeData(m_Session);

	    int count = 0;
            while(rset.next()) {
	        S_LibraryObjectData data = m_Session.getDataInstance
		    (m_ClassId_long, classData, selectAttributeDatas, rset);
		v.addElement(data); 

		count++;

		// Runs after rows 100, 200 and so on, so a long load checks the session's interruption
		// state without paying that cost on every row.
		if ((count % 100) == 0) {
		    // check for interruption periodically
		    m_Session.verifyNotInterrupted();
		}
         }
	} catch(SQLException e) {
	    throw new IfsException(35202, e, m_Session);
	} finally {
	    // The result set is closed before the statement that produced it, on success and on
	    // SQLException alike.
	    closeResultSet(rset);
	    closeStatement(stmt);
	}
	return v;
    }

    /**
     * Produces the same list as selectObjects but reads it through a cursor; the loop only ends
     * when nextItem throws. Error 22000 is the end-of-rows signal and is swallowed, other errors
     * propagate, and the finally block closes the cursor in both cases.
     */
    protected Vector selectObjectsNewStyle(String whereClause, SortSpecification sort) throws IfsException {
	S_LibraryObjectCursor cursor = selectObjectsCursor(whereClause, sort);
	Vector v = new Vector(50);
	try {
	    while (true) {
		S_LibraryObjectData data = cursor.nextItem();
		v.addElement(data); 
	    }
	} catch (IfsException e) {
	    if (e.getErrorCode() != 22000) {
		throw e;
	    }
	} finally {
	    closeCursor(cursor);
	}

	return v;
    }
    
    /**
     * After a successful call the returned cursor holds the statement and result set, so the
     * caller closes them by closing the cursor, as closeCursor does.
     */
    protected S_LibraryObjectCursor selectObjectsCursor(String whereClause, SortSpecification sort) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();
	S_LibraryObjectCursor cursor = null;

	ResultSet rset = null;
	PreparedStatement stmt = null;
	LibraryQueryStatement lstmt = null;
	try {
	    lstmt = getSimpleQueryStatement(null, lconn, whereClause, sort, 0); 
	    stmt = lstmt.getStatement(m_Session);
	    lstmt.setInherentParameters(m_Session);
	    rset = m_Session.executeQuery(stmt);
	} catch(SQLException e) {
	    // No cursor exists yet on this path, so the statement is closed here before the error is
	    // raised.
	    closeStatement(stmt);
	    throw new IfsException(35203, e, m_Session);
	}

	cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this); 
	return cursor;
    }

    /**
     * Counts the matching rows with a count-flagged statement. getCountFromResultSet closes the
     * result set, and this method closes the statement.
     */
    protected long selectCount(String whereClause) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();

	ResultSet rset = null;
	PreparedStatement stmt = null;
	long count = 0;
	try {
	    LibraryQueryStatement lstmt = getSimpleCountQueryStatement(null, lconn, whereClause, 0);
	    stmt = lstmt.getStatement(m_Session);
	    lstmt.setInherentParameters(m_Session);
	    rset = m_Session.executeQuery(stmt);
	    count = getCountFromResultSet(rset);
	} catch(SQLException e) {
	    throw new IfsException(35204, e, m_Session);
	} finally {
	  
	    closeStatement(stmt);
	}
	return count;
    }

    /**
       Utility method to return a general purpose query statement
       that can be used for a variety of where clauses.

       @return resulting query statement
       @exception IfsException if construction fails
    */

    protected LibraryQueryStatement getSimpleQueryStatement(String key, LibraryConnection lconn,
							    String whereClause, SortSpecification sort,
							    int maxCopiesPerConnection) throws IfsException {
	// One alias and one class describe a single-table query; isPublic mirrors whether this
	// selector is an S_PublicObjectSelector.
	String []aliases = { "x" };
	S_ClassObjectData []classes = { getClassData() };
	boolean isPub = (this instanceof S_PublicObjectSelector);
	boolean[] isPublic = { isPub };
        // The false argument marks a row query; getSimpleCountQueryStatement passes true and no
        // sort.
        LibraryQueryStatement lstmt
            = new LibraryQueryStatement(key, lconn, aliases, classes, isPublic,
                                        whereClause, sort, false, maxCopiesPerConnection);
        // Prepares the statement before returning, so preparation errors surface here; callers
        // fetch it again through getStatement.
        lstmt.getStatement(m_Session);
	return lstmt;
    }

    /**
       Utility method to return a count query statement.

       @return resulting query statement
       @exception IfsException if construction fails
    */

    protected LibraryQueryStatement getSimpleCountQueryStatement(String key, LibraryConnection lconn,
							         String whereClause, int maxCopiesPerConnection) throws IfsException {
	String []aliases = { "x" };
	S_ClassObjectData []classes = { getClassData() };
	boolean isPub = (this instanceof S_PublicObjectSelector);
	boolean[] isPublic = { isPub };
        // Same construction as getSimpleQueryStatement, but without a sort and with the count flag
        // set.
        LibraryQueryStatement lstmt
            = new LibraryQueryStatement(key, lconn, aliases, classes, isPublic,
                                        whereClause, null, true, maxCopiesPerConnection);
        // Prepares the statement here so that failures appear at construction time.
        lstmt.getStatement(m_Session);
	return lstmt;
    }


    /**
     * Fetches one object by id through the pooled singleton statement. When no visible row is
     * found it retries with administrative discovery turned on, to tell a missing object (10201)
     * from one that exists but is filtered out (10200). The outer finally releases the statement
     * back to the connection on every exit path.
     */
    protected S_LibraryObjectData selectObjectById(Long id) throws IfsException {
	S_ClassObjectData classData = getClassData();
	LibraryConnection lconn = m_Session.getLibraryConnection();
	Connection conn = lconn.getConnection();
	S_LibraryObjectData data = null;
	LibraryQueryStatement lstmt = null;
	
	ResultSet rset = null;
	PreparedStatement stmt = null;
	try {
    // Acquired from the connection pool or newly built under its pool name; it is released later,
    // never closed.
    lstmt = getSingletonSelectStatement(lconn, conn);
	    stmt = lstmt.getStatement(m_Session);
	    try {
		lstmt.setInherentParameters(m_Session);
		int offset = lstmt.getParamOffset(m_Session);
		// The id placeholder follows the statement's inherent parameters; with an offset of 2 it
		// is bound at index 3.
		stmt.setLong(1+offset, id);
	        rset = m_Session.executeQuery(stmt);
		S_LibraryObjectData []selectAttributeDatas = classData.getEffectiveClassAttributeData(m_Session);

	        // Only the first row is read; an id query is expected to match at most one row.
	        if(rset.next()) {
		    data = m_Session.getDataInstance(m_ClassId_long, classData, selectAttributeDatas, rset);
		}
	    } catch(SQLException e) {
		throw new IfsException(35205, e, m_Session);
	    } finally {
		// Only the result set is closed here; the statement stays with the pool until the outer
		// finally.
		closeResultSet(rset);
	    }

	    if (data == null) {
		/* determine if the problem is that either the object doesn't exist
		   or that there is no qualifying data by the standard selection clauses */
		S_LibraryObjectData invisibleData = null;
		// The retry is made only outside discovery mode, which also stops the recursion: the inner
		// call runs in discovery mode and never retries again.
		if (m_Session.isAdministrationDiscoverMode() == false)
		{
		    try {
			// The pushed state must be popped even if the retry throws, so the caller's session
			// mode is restored.
			m_Session.pushSessionState(true, false);

			// retry with administrative discovery enabled

			invisibleData = selectObjectById(id);
		    }
		    finally
		    {
			m_Session.popSessionState();
		    }
		}
		
		// invisibleData is null here only when the session was already in discovery mode;
		// otherwise the inner call either threw 10201 or returned data, which leads to 10200.
		if (invisibleData == null) {
		    // no object at all
		    throw new IfsException(10201, m_Session);
		} else
		{
		    // the object is there but we just can't see it
		    throw new IfsException(10200, m_Session);
		}
	    }
	} finally {
	    // Returns the pooled statement for reuse whether the lookup succeeded or threw.
	    if(lconn != null && lstmt != null) {
		lconn.releaseLibraryQueryStatement(lstmt);
	    }
	}
	return data;
    }

    protected Vector selectObjectsByMasterId(Long masterId, String masterAttrName,
					  SortSpecification sort) throws IfsException {
	// Drains the cursor into a Vector, treating error 22000 from nextItem as the end of the rows;
	// other errors propagate and the cursor is always closed.
	S_LibraryObjectCursor cursor = selectObjectsCursorByMasterId(masterId, masterAttrName, sort);
	Vector v = new Vector(50);
	try {
	    while (true) {
		S_LibraryObjectData data = cursor.nextItem();
		v.addElement(data); 
	    }
	} catch (IfsException e) {
	    if (e.getErrorCode() != 22000) {
		throw e;
	    }
	} finally {
	    closeCursor(cursor);
	}

	return v;
    }

    /**
     * return subclass objects which reference the referenced value in one of their
     * simple array value attributes.
     * @param referencedValue the value to find
     * @param attributeId the id of the array attribute
     * @param sort optional ordering
     */
    protected Vector selectArrayReferencingObjects(AttributeValue referencedValue,
                                                   Long attributeId,
                                                   SortSpecification sort) throws IfsException {
        // Same draining pattern: error 22000 ends the loop, any other IfsException propagates, and
        // the cursor is closed in all cases.
        S_LibraryObjectCursor cursor = selectArrayReferencingObjectsCursor(referencedValue, attributeId, sort);
        Vector v = new Vector(50);
        try {
            while (true) {
                S_LibraryObjectData data = cursor.nextItem();
                v.addElement(data);
            }
        } catch (IfsException e) {
            if (e.getErrorCode() != 22000) {
                throw e;
            }
        } finally {
            closeCursor(cursor);
        }

        return v;
    }

    /**
       Returns a vector with all objects that have <code>attrValue</code>
       stored in the column <code>masterAttrName</code>.  Throws an exception
       if the operation fails.
    */
    
    protected Vector selectObjectsByStringAttribute(String attrValue, String masterAttrName,
					  SortSpecification sort) throws IfsException {
	// Same draining pattern, over the string-valued detail cursor.
	S_LibraryObjectCursor cursor = selectObjectsCursorByStringAttribute(attrValue, masterAttrName, sort);
	Vector v = new Vector(50);
	try {
	    while (true) {
		S_LibraryObjectData data = cursor.nextItem();
		v.addElement(data); 
	    }
	} catch (IfsException e) {
	    if (e.getErrorCode() != 22000) {
		throw e;
	    }
	} finally {
	    closeCursor(cursor);
	}

	return v;
    }


    /**
     * masterId must not be null, since it is unboxed for binding; getCountFromResultSet closes the
     * result set and the finally block releases the pooled statement.
     */
    protected long selectObjectsCountByMasterId(Long masterId, String masterAttrName) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();
	Connection conn = lconn.getConnection();

	ResultSet rset = null;
	LibraryQueryStatement lstmt = null;
	PreparedStatement stmt = null;
	long count = 0;
	try {
	    lstmt = getDetailSelectCountStatement(lconn, conn, masterAttrName);
	    stmt = lstmt.getStatement(m_Session);
	    lstmt.setInherentParameters(m_Session);
	    int offset = lstmt.getParamOffset(m_Session);
	    // The master id placeholder comes after the inherent parameters, at index 1 plus the
	    // offset.
	    stmt.setLong(1+offset, masterId.longValue());

	    rset = m_Session.executeQuery(stmt);
	    count = getCountFromResultSet(rset);
	} catch(SQLException e) {
	    throw new IfsException(35210, e, m_Session);
	} finally {
	    if(lconn != null && lstmt != null) {
		lconn.releaseLibraryQueryStatement(lstmt);
	    }
	}
	return count;
    }

    /**
       Returns true if any items exist in the class represented by this selector
       where the column <code>masterAttrName</code> has value <code>masterId</code>.
       Returns false if no such items are found.  Throws exception if the operation
       fails.
    */

    protected boolean selectObjectsExistByMasterId(Long masterId, String masterAttrName) 
	throws IfsException {

	// Decides existence from a full count, so every match is counted even though only count > 0
	// matters.
	long count = selectObjectsCountByMasterId(masterId, masterAttrName);
	return (count > 0);
    }

    protected S_LibraryObjectCursor selectObjectsCursorByMasterId(Long masterId, String masterAttrName,
							          SortSpecification sort) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();
	Connection conn = lconn.getConnection();
	LibraryQueryStatement lstmt;
	try {
	    lstmt = getDetailSelectStatement(lconn, conn, masterAttrName, sort);
	}
	catch(IfsException e)
	{
	    throw e;
	}

	ResultSet rset = null;
	// Obtained outside the try, so a failure here throws without releasing lstmt.
	PreparedStatement stmt = lstmt.getStatement(m_Session);
	try {
	    lstmt.setInherentParameters(m_Session);
	    int offset = lstmt.getParamOffset(m_Session);
	    stmt.setLong(1+offset, masterId.longValue());
	    rset = m_Session.executeQuery(stmt);
	} catch(SQLException e) {
	    // No cursor will own the statement on this path, so it is returned to the pool before the
	    // error is raised.
	    lconn.releaseLibraryQueryStatement(lstmt);
	    throw new IfsException(35206, e, m_Session);
	}
	// The cursor takes over both the pooled statement and the open result set.
	S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this); 
	return cursor;
    }

    protected S_LibraryObjectCursor selectArrayReferencingObjectsCursor(AttributeValue referencedValue,
                                                                        Long attributeId,
                                                                        SortSpecification sort) throws IfsException {
        LibraryConnection lconn = m_Session.getLibraryConnection();
        Connection conn = lconn.getConnection();
        LibraryQueryStatement lstmt;
        try {
            lstmt = getArrayReferencingObjectsStatement(lconn, conn, referencedValue, sort);
        }
        catch(IfsException e)
        {
            throw e;
        }

        ResultSet rset = null;
        PreparedStatement stmt = lstmt.getStatement(m_Session);
        try {
            // Read inside the try so that an IfsException from getLong also releases the statement
            // through the second catch.
            long referencedId = referencedValue.getLong(m_Session);
            lstmt.setInherentParameters(m_Session);
            int offset = lstmt.getParamOffset(m_Session);
            // Binding order matches the subquery: the attribute id fills the first placeholder and
            // the referenced id the second.
            stmt.setLong(1+offset, attributeId);
            stmt.setLong(2+offset, referencedId);

            rset = m_Session.executeQuery(stmt);
        } catch(SQLException e) {
            lconn.releaseLibraryQueryStatement(lstmt);
            throw new IfsException(35213, e, m_Session);
        } catch(IfsException e) {
            lconn.releaseLibraryQueryStatement(lstmt);
            throw e;
        }
        // The cursor now holds the statement and result set.
        S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this);
        return cursor;
    }

    protected S_LibraryObjectCursor selectObjectsCursorByStringAttribute(String attrValue, String masterAttrName,
							            SortSpecification sort) throws IfsException {
	LibraryConnection lconn = m_Session.getLibraryConnection();
	Connection conn = lconn.getConnection();
	LibraryQueryStatement lstmt;
	try {
	    // Uses the same statement name as selectObjectsCursorByMasterId for the same column and
	    // sort, because the where clause "column = ?" is identical; only the type bound to the
	    // placeholder differs.
	    lstmt = getDetailSelectStatement(lconn, conn, masterAttrName, sort);
	}
	catch(IfsException e)
	{
	    throw e;
	}

	ResultSet rset = null;
	PreparedStatement stmt = lstmt.getStatement(m_Session);
	try {
	    lstmt.setInherentParameters(m_Session);
	    int offset = lstmt.getParamOffset(m_Session);
	    // The string fills the single column placeholder, right after the inherent parameters.
	    stmt.setString(1+offset, attrValue);
	    rset = m_Session.executeQuery(stmt);
	} catch(SQLException e) {
	    lconn.releaseLibraryQueryStatement(lstmt);
	    throw new IfsException(35212, e, m_Session);
	}
	S_LibraryObjectCursor cursor = m_Session.createLibraryObjectCursor(lstmt, rset, this); 
	return cursor;
    }


    /* Internal support functions */

    protected LibraryQueryStatement getSingletonSelectStatement(LibraryConnection lconn, Connection conn) throws IfsException {
	// Example: for class name "Doc" in neither administration mode, the name is "Doc|SL1|SD".
	String classname = getClassName();
	String stmtname = generateStatementName(classname, SINGLETON_STATEMENT_SUFFIX);

	LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
	if (lstmt == null) {
    
        String whereClause = "id = ?";
        // Built under its pool name with a limit of 5 copies per connection, unlike the unnamed
        // ad-hoc statements built with 0.
        lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause, null, 5);
	}

	return lstmt;
    }

    protected LibraryQueryStatement getDetailSelectStatement(LibraryConnection lconn, Connection conn, String masterColumnName, SortSpecification sort) throws IfsException {
	String classname = getClassName();
	// Example: class "Doc" and column "OWNER" with no sort give "Doc|OWNER|DT1|SD"; with a sort,
	// the order-by clause is inserted before DT1.
	String stmtname = generateStatementName(classname, masterColumnName, sort, DETAIL_STATEMENT_SUFFIX);
	
	LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
	if (lstmt == null) {
      
          // The column name is pasted into the SQL text; only its value is bound.
          String whereClause = (new StringBuffer()).append(masterColumnName).append(" = ?").toString();
          lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause, sort, 5);
	}

	return lstmt;
    }

    /**
     * Returns the statement that selects objects whose object array attribute
     * contains the referenced value.
     *
     * @param referencedValue an attribute value which acts as a value of a sub-type of DirectoryObjectArray,
     * SchemaObjectArray, PublicObjectArray or SystemObjectArray
     */
    protected LibraryQueryStatement getArrayReferencingObjectsStatement(LibraryConnection lconn, Connection conn, AttributeValue referencedValue, SortSpecification sort) throws IfsException {
        String arrayTableName = "ODM_";
        int dataType = referencedValue.getDataType();
        // Chooses the value table from the data type: 10, 7, 11 and 9 select the four table names
        // below, and any other type raises error 9999 before a statement is looked up.
        switch (dataType)
        {
            case 10:
                arrayTableName += "AVSYSTEMOBJECTARRAY";
                break;
            case 7:
                arrayTableName += "AVDIRECTORYOBJECTARRAY";
                break;
            case 11:
                arrayTableName += "AVPUBLICOBJECTARRAY";
                break;
            case 9:
                arrayTableName += "AVSCHEMAOBJECTARRAY";
                break;
            default:
                throw new IfsException(9999, new Object[] { "{IFS-9999-0-27}" } );
        }

        String classname = getClassName();
        // The attribute id is bound rather than placed in the name, so for class "Doc" with no
        // sort a single statement "Doc|AR1-11|SD" serves every attribute whose data type is 11.
        String key = "AR1-" + dataType; // same key for each object array attribute type
        String stmtname = generateStatementName(classname, sort, key);

        LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
        if (lstmt == null) {
          // Matches objects whose id appears as objectid in a value row with the given attribute
          // id and value; the two placeholders are bound in that order by the caller.
          String whereClause = (new StringBuffer()).append("id in (select objectid from ")
                  .append(arrayTableName)
                  .append(" av where av.attributeid = ?")
                  .append(" and av.value = ?)").toString();

          lstmt = getSimpleQueryStatement(stmtname, lconn, whereClause, sort, 5);
        }

        return lstmt;
    }

    protected LibraryQueryStatement getDetailSelectCountStatement(LibraryConnection lconn, Connection conn, String masterColumnName) throws IfsException {
	String classname = getClassName();
	// Example: class "Doc" and column "OWNER" give "Doc|OWNER|DC1|SD"; no sort is involved because
	// the statement only counts.
	String stmtname = generateStatementName(classname, masterColumnName, DETAILCOUNT_STATEMENT_SUFFIX);
	
	LibraryQueryStatement lstmt = lconn.acquireLibraryQueryStatement(stmtname);
	if (lstmt == null) {
    
      String whereClause = (new StringBuffer()).append(masterColumnName).append(" = ?").toString();
      // Count statement built under its pool name with 5 copies per connection.
      lstmt = getSimpleCountQueryStatement(stmtname, lconn, whereClause, 5);
               
	}

	return lstmt;
    }


    /**
       Reads the next row of the cursor's result set into a
       LibraryObjectData, using the effective class attribute data
       of this selector's class.  Internally like selectObjectById.
    */
    
     protected S_LibraryObjectData nextItem(S_LibraryObjectCursor cursor) throws IfsException {
	 // Called for each row a cursor reads; class data and attribute data are looked up again on
	 // every call.
	 S_ClassObjectData classData = getClassData();
	 ResultSet rset = cursor.getResultSet();
	 S_LibraryObjectData data = null;

	 S_LibraryObjectData []selectAttributeDatas = classData.getEffectiveClassAttributeData(m_Session);

	 try {
	     if (rset.next()) {
		 data = m_Session.getDataInstance(m_ClassId_long, classData, selectAttributeDatas, rset);
	     } else {
		 // The end of the rows is signalled by this error and not by a null return; every draining
		 // loop in this class depends on code 22000.
		 throw new IfsException(22000, m_Session);	// indicates end of iteration
	     }
	 } catch(SQLException e) {
	     throw new IfsException(35204, e, m_Session);
	 }
	 return data;
    }
    
    /**
     * Keeps the first column of the last row read, so no rows give 0. The result set is closed in
     * finally, so callers must not use it afterwards.
     */
    protected long getCountFromResultSet(ResultSet rset) throws IfsException {
	long itemCount = 0;
	try {
	    while (rset.next()) {
		itemCount = rset.getLong(1);	// only 1 column selected
	    }
	}
	catch(SQLException e) {
	    throw new IfsException(35207, e, m_Session);
	}
	finally {
	  closeResultSet(rset);
	}
	return itemCount;
    }
    
    /**
     * A failed close is ignored, so cleanup in finally blocks cannot replace an exception that is
     * already propagating.
     */
    protected void closeResultSet(ResultSet rset) {
	if (rset != null) {
	    try {
		rset.close();
	    } catch(SQLException e) {
	    }
	}
    }
    
    /**
     * Same rule as closeResultSet: close failures are ignored.
     */
    protected void closeStatement(Statement stmt) {
	if (stmt != null) {
	    try {
	    	stmt.close();
	    } catch(SQLException e) {
	    }
	}
    }
    
    /**
     * Catches any Exception, since the cursor's close may throw more than SQLException.
     */
    protected void closeCursor(S_LibraryObjectCursor cursor) {
	if (cursor != null) {
	    try {
		cursor.close();
	    } catch(Exception e) {
	    }
	}
    }

    /**
     *   Returns the statement suffix for the administration mode of the current session.
     *   @return statement suffix defined by the current session state
     */
    protected String getStatementSuffix() throws IfsException
    {
	String adminSuffix;

	// Discovery mode takes precedence over group administration mode. Because the suffix ends
	// every statement name, a statement built in one mode is never acquired in another.
	if (m_Session.isAdministrationDiscoverMode() == true)
	{
	    adminSuffix = "|AD";
	}
	else if (m_Session.getGroupAdministrationMode() != null) {
	    adminSuffix = "|AG";
	}
	else
	{
	    adminSuffix = "|SD";	// default to simple disabledness
	}
	return adminSuffix;
    }

    
    /**
       Generates the statement name given a classname and a statement
       query suffix.
    */
    protected final String generateStatementName(String classname, String stmt_suffix) throws IfsException 
     {
        // The casts select the four-argument overload, which accepts null for the optional parts.
        return generateStatementName(classname, (String)null, (SortSpecification)null, stmt_suffix);
      }
    
    /**
       Generates the statement name given a classname, relationship
       name and a statement query suffix.
    */
    protected final String generateStatementName(String classname,
        String relname, String stmt_suffix) throws IfsException 
    {
        // The null sort cast picks the four-argument overload.
        return generateStatementName(classname, relname, (SortSpecification)null, stmt_suffix);
    }

    /**
       Generates the statement name given a classname, a statement
       query suffix, and sort specification.
     */
    protected final String generateStatementName(String classname,
       SortSpecification sort, String stmt_suffix)  throws IfsException
    {
        // The null relname cast picks the four-argument overload.
        return generateStatementName(classname, (String)null, sort, stmt_suffix);
    }
      
    /**
       Generates the statement name given a classname, (optional) relationship
       name, a statement query suffix, and (optional) sort specification.
    */
    protected final String generateStatementName(String classname, String relname,
        SortSpecification sort, String stmt_suffix) throws IfsException
    {
        // Optional parts are skipped when null, and every part is separated by "|". Example:
        // "Doc", "OWNER", sort clause S, suffix DT1 in group administration mode give
        // "Doc|OWNER|S|DT1|AG".
        StringBuffer stmtnamebuff = new StringBuffer();
        
        if(classname == null) {
            // A null class name is rejected, since the name is the leading part of every pool key.
            throw new IfsException(19001, new Object[] { "{IFS-19001-0-04}" }, m_Session);
        }
    
        stmtnamebuff.append(classname);
    
        if (relname != null) {
            stmtnamebuff.append("|");
            stmtnamebuff.append(relname);
        }
        
        if(sort != null) {
            stmtnamebuff.append("|");
            // The order-by text becomes part of the key, so differently sorted queries on the same
            // column get separate statements.
            stmtnamebuff.append((sort.getOrderByClause(m_Session)));
        }
        stmtnamebuff.append("|");
        stmtnamebuff.append(stmt_suffix);
        stmtnamebuff.append(getStatementSuffix());
        
        return stmtnamebuff.toString();
      }
 
}
