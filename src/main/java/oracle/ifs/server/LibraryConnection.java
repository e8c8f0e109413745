package oracle.ifs.server;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OracleDriver;

/**
 * Wraps one JDBC connection for the library service, together with its cached PreparedStatements
 * and pooled LibraryQueryStatements. It is disposed once m_Service is null.
 */
public final class LibraryConnection {
    // The library connection's internal id.
    protected long m_Id;

    // The underlying JDBC connection.
    protected Connection m_Connection;

    // The language the session is set to use.
    protected String m_SessionLanguage;

    // the service that will service this connection
    protected S_LibraryService m_Service;

    // the name of the connection pool this connection belongs to.
    protected String m_ConnectionPoolName;

    // cache of PreparedStatements
    protected Hashtable m_PreparedStatements;
    /**
     * Maps a statement key to a Stack of idle LibraryQueryStatement copies for that key.
     */
    protected Hashtable m_LibraryQueryStatements;

	/**
	 * Key under which the session-language query is cached in m_PreparedStatements.
	 */
	private static final String GET_SESSION_LANGUAGE_SUFFIX = "LIBRARYCONNECTION_GET01";

    //---------------------------------------------------------------------------
    // A simple constructor.
    //---------------------------------------------------------------------------
    protected LibraryConnection(
	long id,
	S_LibraryService service,
	String cpName,
	String jdbcDriverClass,
	String jdbcUrl,
	String jdbcOwner,
	String jdbcPassword,
			PrintStream jdbcLogStream,
	int defaultRowPrefetch)
	throws IfsException {
	// Every failure below, including the driver-class error, is rethrown as error 10600.
	try {
	    // Initialize the m_Connection and m_Service attributes of this object.
	    m_Id = id;
	    // Set first so the trace and the error wrapping below have a service to report through.
	    m_Service = service;
	    m_SessionLanguage = null;
	    m_ConnectionPoolName = cpName;
	    m_PreparedStatements = new Hashtable();
	    m_LibraryQueryStatements = new Hashtable();

	    // Connect with the supplied datasource. Log a message indicating what
	    // we've done.
	    m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
		"LibraryConnection.constructor");
	    if (m_Service.isAuroraService() == true) {
		// Running inside the Database - use default connection
		OracleDriver jd = new OracleDriver();
		// Inside the database the default connection is used; dispose() never closes it.
		m_Connection = jd.defaultConnection();
	    } else {
		// Running outside the Database - load driver at runtime
		try {
		    // Loading the class lets the driver register itself with DriverManager before
		    // getConnection.
		    Class.forName(jdbcDriverClass);
		} catch (ClassNotFoundException cnfEx) {
			// Thrown inside the outer try, so the outer catch wraps it again in 10600 with this as
			// the cause.
			throw new IfsException(10610
					       , new Object[] { jdbcDriverClass }
					       , cnfEx
					       , m_Service);
		}
		// ... connect to database
		m_Connection =
		    DriverManager.getConnection(jdbcUrl, jdbcOwner, jdbcPassword);
	    }

	    // no autocommit
	    m_Connection.setAutoCommit(false);

			// enable JDBC tracing if stream is non-null
			if (jdbcLogStream != null)
			{
				// DriverManager's log stream is global, so this redirects JDBC logging for the
				// whole JVM, not just this connection.
				DriverManager.setLogStream(jdbcLogStream);
			}

	    // set default row prefetch in the connection if pool attribs asked for it
	   if ((m_Connection instanceof OracleConnection)
			&& (defaultRowPrefetch > 0)) {
		// Only Oracle connections with a positive value are changed; otherwise the driver default
		// prefetch stays.
		OracleConnection oraConn = ((OracleConnection)m_Connection);
		oraConn.getDefaultRowPrefetch(); // result unused
		oraConn.setDefaultRowPrefetch(defaultRowPrefetch);
	   }
	} catch (Exception ex) {
	    // Autocommit is off from here on, so work persists only through commit().
	    throw new IfsException(
		10600,
		ex,
		m_Service);
	}
    }

    //---------------------------------------------------------------------------
    // Get the connection's unique ID.
    //---------------------------------------------------------------------------
    protected final long getId() throws IfsException {
	return m_Id;
    }

    //---------------------------------------------------------------------------
    // @memo
    // Return the underlying JDBC connection. This can be handy if the user
    // wants to use the standard JDBC API to manipulate the database, ie.
    // the BLOBs and CLOBs.
    //
    // @return The underlying JDBC connection.
    //---------------------------------------------------------------------------
    public final Connection getConnection() throws IfsException {
	Connection conn = null;
	try {
	    // After dispose this fails with 10611, and the failure is rethrown wrapped as 10602.
	    verifyNotDisposed();
	    conn = m_Connection;
	} catch (Exception ex) {
	    throw new IfsException(
		10602,
		ex,
		m_Service);
	}
	return conn;
    }

    //---------------------------------------------------------------------------
    // Get the service that should be used for logging and tracing.
    //---------------------------------------------------------------------------
    protected final S_LibraryService getService() throws IfsException {
	return m_Service;
    }

    //---------------------------------------------------------------------------
    // Get the name of the connection pool this connection belongs to.
    //---------------------------------------------------------------------------
    public final String getConnectionPoolName() throws IfsException {
	return m_ConnectionPoolName;
    }

    //---------------------------------------------------------------------------
    // Get the session's language.
    //
    // @return The session's language.
    //---------------------------------------------------------------------------
    public final String getSessionLanguage() throws IfsException {
	// Queried from the database once, then served from this field until setSessionLanguage changes
	// it.
	if (m_SessionLanguage == null) {
	    m_SessionLanguage = fetchSessionLanguage();
	}
	return m_SessionLanguage;
    }

    //---------------------------------------------------------------------------
    // Set the session's language.
    //
    // @param newLang [String] The new language for the connection.
    // @return The old language.
    //---------------------------------------------------------------------------
    public final String setSessionLanguage(String newLang)
	throws IfsException {
	// Null is rejected before any database call.
	if (newLang == null) {
	    throw new IfsException(
		10607,
		m_Service);
	}
	String oldSessionLang = getSessionLanguage();
	// Upper-cased before comparing, so "french" and "FRENCH" do not trigger a second ALTER
	// SESSION.
	newLang = newLang.toUpperCase();
	if (!(oldSessionLang.equals(newLang))) {
	    alterSessionLanguage(newLang);
	    // Cached only after the ALTER succeeded; on failure the old value stays.
	    m_SessionLanguage = newLang;
	}
	return oldSessionLang;
    }

    //---------------------------------------------------------------------------
    // Add a fully prepared PreparedStatement to this connection's list of
    // cached PreparedStatements.
    // @param sqlID       [String] The ID for the SQL.
    // @param preparedSQL [PreparedStatement] The fully prepared SQL statement.
    //---------------------------------------------------------------------------
    public final void addPreparedStatement(
	String sqlID,
	PreparedStatement preparedSQL) {
	m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_PUBLIC,
	    "LibraryConnection.addPreparedStatement");
	// Null ids or statements are ignored. An existing id is replaced without closing the old
	// statement.
	if ((sqlID != null) && (preparedSQL != null)) {
	    m_PreparedStatements.put(sqlID, preparedSQL);
	}
    }

    //---------------------------------------------------------------------------
    // Find a PreparedStatement with the given ID in this connection's list of
    // cached PreparedStatements.
    // @param sqlID  [String] The ID for the SQL.
    //---------------------------------------------------------------------------
    public final PreparedStatement findPreparedStatement(String sqlID) {
	PreparedStatement result = null;
	m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_PUBLIC,
	    "LibraryConnection.findPreparedStatement");
	// The table is null after dispose, so lookups then return null instead of failing.
	if ((sqlID != null) && (m_PreparedStatements != null)) {
	    result = (PreparedStatement)m_PreparedStatements.get(sqlID);
	}
	return result;
    }

    //---------------------------------------------------------------------------
    // Find a LibraryQueryStatement with the given key.
    // @param keyString  [String] The key for the LibraryQueryStatement.
    //---------------------------------------------------------------------------
    public final LibraryQueryStatement acquireLibraryQueryStatement(String keyString) {
	LibraryQueryStatement result = null;
	m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_PUBLIC,
	    "LibraryConnection.acquireLibraryQueryStatement");
	if ((keyString != null) && (m_LibraryQueryStatements != null)) {
	    Stack stack = (Stack)m_LibraryQueryStatements.get(keyString);
	    if (stack != null) {
		if (!stack.empty()) {
		    // The copy leaves the pool until it is released, so two callers never share one copy.
		    // Null means the caller must prepare a new one.
		    result = (LibraryQueryStatement)stack.pop();
		}
	    }
	}
	return result;
    }

    //---------------------------------------------------------------------------
    // Return a LibraryQueryStatement back to the list of LibraryQueryStatements.
    // If the maximum number of cached LibraryQueryStatements are already cached,
    // simply close the LibraryQueryStatement. It will need to be re-prepared later.
    // LibraryQueryStatements that are returned with a maxNumCached of 0 are
    // closed since they shouldn't be cached.
    // @param lqs  [LibraryQueryStatement] The LibraryQueryStatement to return.
    //---------------------------------------------------------------------------
    public final void releaseLibraryQueryStatement(LibraryQueryStatement lqs) {
	m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_PUBLIC,
	    "LibraryConnection.releaseLibraryQueryStatement");
	if ((lqs != null) && (m_LibraryQueryStatements != null)) {
	    String keyString = lqs.getKey();
	    int maxCopies = lqs.getMaxCopiesPerConnection();
	    // Statements with no key or a limit of 0 are never pooled.
	    if ((keyString == null) || (maxCopies == 0)) {
		lqs.close();
		return;
	    }
	    // Set stack to the stack of for this key.
	    Stack stack = (Stack)m_LibraryQueryStatements.get(keyString);
	    if (stack == null) {
		stack = new Stack();
		m_LibraryQueryStatements.put(keyString, stack);
	    }
	    // Decide what to do with this LibraryQueryStatement copy.
	    int numInCopies = stack.size();
	    // Example: with a limit of 2 and two idle copies, a third returned copy is closed rather
	    // than pushed.
	    if (numInCopies < maxCopies) {
		stack.push(lqs);
	    } else {
		lqs.close();
	    }
	}
    }

    //---------------------------------------------------------------------------
    // Get the session's language.
    // @return The session's language.
    //---------------------------------------------------------------------------
    protected final String fetchSessionLanguage() throws IfsException {
	// Checked before the cache lookup so a disposed connection fails with 10611 rather than
	// reusing a statement.
	verifyNotDisposed();
	String sessionLang = null;
	PreparedStatement sessionLangStmt =
	    findPreparedStatement(GET_SESSION_LANGUAGE_SUFFIX);
	try {
	    // Prepared once per connection and kept in the statement cache, which dispose() closes.
	    if (sessionLangStmt == null) {
		Connection conn = getConnection();
		sessionLangStmt =
		    conn.prepareStatement(
			"SELECT value FROM NLS_SESSION_PARAMETERS "
			+ "WHERE PARAMETER = 'NLS_LANGUAGE'");
		addPreparedStatement(
		    GET_SESSION_LANGUAGE_SUFFIX,
		    sessionLangStmt);
	    }
	    // Only the first row is read; the statement is left open for reuse.
	    ResultSet rs = sessionLangStmt.executeQuery();
	    rs.next();
	    sessionLang = rs.getString(1);
	    rs.close();
	} catch (SQLException sqlEx) {
	    throw new IfsException(
		10608,
		sqlEx,
		m_Service);
	}
	return sessionLang;
    }

    //---------------------------------------------------------------------------
    // Alter the language for the connection.
    // @param newLang [String] The new language for the connection.
    //---------------------------------------------------------------------------
    protected final void alterSessionLanguage(String newLang)
	throws IfsException {
	verifyNotDisposed();
	Statement alterStmt = null;
	try {
	    Connection conn = getConnection();
	    alterStmt = conn.createStatement();
	    // quotes in the language are doubled so it stays one SQL literal
	    String quotedLang =
		(newLang == null) ? null : newLang.replace("'", "''");
	    alterStmt.execute(
		"ALTER SESSION SET NLS_LANGUAGE = "
		+ "'"
		+ quotedLang
		+ "'");
	} catch (SQLException sqlEx) {
	    throw new IfsException(
		10609,
		sqlEx,
		m_Service);
	} finally {
	    // The statement is closed whether the ALTER succeeds or fails.
	    S_LibraryService.closeStatement(alterStmt);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Issue a SQL SAVEPOINT statement for name parameter.
    //
    // @param name [String] The name of the SAVEPOINT.
    //---------------------------------------------------------------------------
    protected final void setSavepoint(String name) throws IfsException {
	// Outside the try, so a disposed connection fails with 10611 directly, not wrapped in 10603.
	verifyNotDisposed();
	try {
	    m_Service.trace(
		TraceLogger.CHANNEL_CONNECTION_POOL,
		TraceLogger.LEVEL_PUBLIC,
		"LibraryConnection.setSavepoint");
	    Statement sql = m_Connection.createStatement();
	    try {
		// The name becomes a quoted identifier, which is case-sensitive, so rollback(String) must
		// get exactly the same name.
		sql.executeUpdate("SAVEPOINT \"" + name + "\"");
	    } finally {
		sql.close();
	    }
	} catch (Exception ex) {
	    throw new IfsException(
		10603,
		ex,
		m_Service);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Commit the changes made so far.
    //---------------------------------------------------------------------------
    protected final void commit() throws IfsException {
	// As in setSavepoint, disposal is reported as 10611, not 10604.
	verifyNotDisposed();
	try {
	    m_Service.trace(
		TraceLogger.CHANNEL_CONNECTION_POOL,
		TraceLogger.LEVEL_PUBLIC,
		"LibraryConnection.commit");
	    m_Connection.commit();
	} catch (Exception ex) {
	    throw new IfsException(
		10604,
		ex,
		m_Service);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Rollback the changes made so far.
    //---------------------------------------------------------------------------
    protected final void rollback() throws IfsException {
	verifyNotDisposed();
	try {
	    m_Service.trace(
		TraceLogger.CHANNEL_CONNECTION_POOL,
		TraceLogger.LEVEL_PUBLIC,
		"LibraryConnection.rollback");
	    m_Connection.rollback();
	} catch (Exception ex) {
	    throw new IfsException(
		10605,
		ex,
		m_Service);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Rollback the changes made so far up to the named savepoint, if any.
    //
    // @param savepointName [String] The savepoint to rollback to.
    //---------------------------------------------------------------------------
    protected final void rollback(String savepointName) throws IfsException {
	verifyNotDisposed();
	try {
	    m_Service.trace(
		TraceLogger.CHANNEL_CONNECTION_POOL,
		TraceLogger.LEVEL_PUBLIC,
		"LibraryConnection.rollback(String)");
	    Statement sql = m_Connection.createStatement();
	    try {
		// Quoted the same way as in setSavepoint, so names match only exactly.
		sql.executeUpdate("ROLLBACK TO SAVEPOINT \"" + savepointName + "\"");
	    } finally {
			S_LibraryService.closeStatement(sql);
	    }
	} catch (Exception ex) {
	    throw new IfsException(
		10606,
		ex,
		m_Service);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Rollback the changes made so far.  If the database is down, dispose the
    // LibraryConnection instead of throwing the rollback exception.
    //---------------------------------------------------------------------------
    protected final void rollbackOrDispose() throws IfsException {
	try {
	    rollback();
	} catch (IfsException rollbackExcpt) {
	    // If the Database is down, assume disposing this LibraryConnection
	    // is part of database invalidation.
	    if (!(isValid())) {
		// The rollback error is dropped and the method returns normally, so callers must check
		// isDisposed() to tell this case apart.
		dispose();
	    } else {
		throw rollbackExcpt;
	    }
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Rollback the changes made so far up to the named savepoint, if any.
    // If the database is down, dispose the LibraryConnection instead of
    // throwing the rollback exception.
    //
    // @param savepointName [String] The savepoint to rollback to.
    //---------------------------------------------------------------------------
    protected final void rollbackOrDispose(String savepointName) throws IfsException {
	try {
	    rollback(savepointName);
	} catch (IfsException rollbackEx) {
	    // If the Database is down, assume disposing this LibraryConnection
	    // is part of database invalidation.
	    if (!(isValid())) {
		dispose();
	    } else {
		throw rollbackEx;
	    }
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Indicates whether the underlying database connection supporting this
    // LibraryConnection is alive and active.
    //
    // @return [boolean] True if the underlying database connection is valid,
    //          false otherwise.
    //---------------------------------------------------------------------------
    protected final boolean isValid() throws IfsException {
	// A disposed connection is reported invalid without a database round trip.
	boolean isValid = !isDisposed();
	if (isValid) {
	    try {
		verifyConnectionValidity();
	    } catch (Exception ex) {
		// Any failure of the probe query counts as invalid.
		isValid = false;
	    }
	}
	return isValid;
    }

    //--------------------------------------------------------------------------
    // Test the connection by trying to get a result from the database.
    //--------------------------------------------------------------------------
    private void verifyConnectionValidity() throws SQLException, IfsException {
	Connection conn = getConnection();
	Statement stmt = null;
	ResultSet results = null;
	try {
	    stmt = conn.createStatement();
	    // A trivial round trip; it fails if the session or the network is gone.
	    results = stmt.executeQuery("select 1 from dual");
	    try {
		results.next();
		results.getInt(1);
	    } finally {
		// The result set is closed before its statement.
		S_LibraryService.closeResultSet(results);
	    }
	} finally {
	    // stmt will be null if createStatement failed.
	    S_LibraryService.closeStatement(stmt);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Has this connection been disposed?
    //
    // @return [boolean] True if the LibraryConnection has been disposed.
    //---------------------------------------------------------------------------
    protected final boolean isDisposed() {
	// m_Service being null is the only disposed marker.
	return m_Service == null;
    }

    //---------------------------------------------------------------------------
    // @memo
    // Make sure that the connection is not disposed.
    //---------------------------------------------------------------------------
    private void verifyNotDisposed() throws IfsException {
	if (m_Service == null) {
	    throw new IfsException(10611);
	}
    }

    //---------------------------------------------------------------------------
    // @memo
    // Close the cached statements and, unless running inside the database,
    // the underlying JDBC connection. After you call dispose()
    // the connection is no longer usable.
    //---------------------------------------------------------------------------

    protected final void dispose() throws IfsException {
	try {
	    // A second dispose() skips all of this because m_Service is already null, so repeated
	    // calls, including from finalize, are harmless.
	    if (m_Service != null) {
		m_Service.trace(
		    TraceLogger.CHANNEL_CONNECTION_POOL,
		    TraceLogger.LEVEL_GREEN,
		    "LibraryConnection ("
		    + m_ConnectionPoolName
		    + " "
		    + m_Id
		    + "): dispose()");

		// close each of the cached PreparedStatements.
		for (Enumeration enumeration =
			 m_PreparedStatements.elements();
		     enumeration.hasMoreElements();) {
		    PreparedStatement pStmt =
			(PreparedStatement) enumeration.nextElement();
		    S_LibraryService.closeStatement(pStmt);
		}

		// close each of the cached LibraryQueryStatements.
		for (Enumeration enumeration =
			 m_LibraryQueryStatements.elements();
		     enumeration.hasMoreElements();) {
		    // A close failure abandons the rest of that key's stack but not the other keys.
		    try {
			Stack stack = (Stack) enumeration.nextElement();
			// Iterate over this stack.
			while (stack.empty() == false) {
			    // Pop the next LibraryQueryStatement and close it.
			    LibraryQueryStatement lqs =
				(LibraryQueryStatement) stack.pop();
			    lqs.close();
			}
		    } catch (Exception ignore) {
		    }
		}

		// finally, if running locally, close the connection.
		m_PreparedStatements.clear();
		m_LibraryQueryStatements.clear();
		try {
		    // The in-database default connection is left open.
		    if (m_Service.isAuroraService() != true) {
			m_Connection.close();
		    }
		} catch (Exception ignore) {
		    // ignore errors while closing the connection.
		}
	    }
	} catch (Exception ex) {
	    throw new IfsException(
		10601,
		ex,
		m_Service);
	} finally {
	    // Runs even when closing failed, so the connection counts as disposed either way. The
	    // catch above still sees m_Service, because this finally runs after it.
	    m_Service = null;
	    m_Connection = null;
	    m_PreparedStatements = null;
	    m_LibraryQueryStatements = null;
	}
    }

    //---------------------------------------------------------------------------
    // Finalize is called defensively during GC. We'll call dispose() which
    // will then close all the cached statements.
    //---------------------------------------------------------------------------
    protected void finalize() throws Throwable {
	// A no-op when dispose() already ran.
	dispose();
    }
}
