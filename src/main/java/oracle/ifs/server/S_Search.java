package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.search.SearchClassSpecification;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.search.ViewSpecification;

/**
 * This class represents a search. That is, the user may elect to
 * perform a search using a particular {@link oracle.ifs.search.SearchSpecification SearchSpecification}.
 * Using this S_Search class, the user may first request to sequentially open
 * the result set using the {@link #open open} method, then issue as
 * many {@link #next next} as is needed to retrieve the results in sequence.
 * The results are returned as {@link oracle.ifs.server.S_SearchResultObjectData S_SearchResultObjectData}
 * containers. The {@link #close close} method should be used to close
 * the search when done.
 *
 * @see oracle.ifs.search.SearchSpecification
 * @see oracle.ifs.search.ViewSpecification
 * @see oracle.ifs.server.S_SearchResultObjectData
 */
public class S_Search
{
  /** Protected security parameters, used in DB-level security restrictions. */
  protected static int NUM_OF_SECURE_PARAMETERS = 4;

  /**
   * The session property to get the search functionality.
   * The range is 0 to 2:
   * <ul>
   * <li>0 : do not set any alternate language, always use the owner schema's NLS language.</li>
   * <li>1 : set the alternate language specified in the search spec.</li>
   * <li>2 : set the alternate language specified then reset it after the search is completed.</li>
   * </ul>
   */
  private static final String SEARCH_LANGUAGE_POLICY = "IMLanguageLevel";

  /** Never set an alternate language, use owner's schema NLS language. */
  private static final int SEARCH_LANGUAGE_LEVEL_NEVER = 0;

  /** Set only, do not reset. (Default) */
  private static final int SEARCH_LANGUAGE_LEVEL_SET_ONLY = 1;

  /** Set then reset. */
  private static final int SEARCH_LANGUAGE_LEVEL_SET_AND_RESET = 2;


  /** The search specification. */
  protected SearchSpecification m_SearchSpecification;

  /** The session. */
  protected S_LibrarySession m_Session;

  /** The statement from the server. */
  protected PreparedStatement m_PreparedStatement;

  /** The ResultSet. */
  protected ResultSet m_ResultSet;

  /** Check if needed to check upon GET_CONTENT or not. */
  protected boolean m_CheckGetContentAccess;

  /** The result classes that must have GET_CONTENT privilege checked. */
  protected String[] m_ContentClasses;

  /** The score from the search context clauses. */
  protected Hashtable m_ScoreMapping;


  /**
   * Creates a view with the given view specification.
   *
   * @see oracle.ifs.search.ViewSpecification
   * @param sess the session
   * @param vsp the view specification
   * @exception IfsException
   */
  protected static void createView(S_LibrarySession sess,
                                   ViewSpecification vsp) throws IfsException
  {
    // This method is static and uses the search specification held by the view specification, not
    // one held by an S_Search.
    vsp.getSearchSpecification().createView(sess, vsp);
  }


  /**
   * Create an S_Search object. The search specification will not be
   * initialized in this constructor.
   *
   * @param sess the session
   */
  protected S_Search(S_LibrarySession sess)
  {
    m_Session = sess;
    m_SearchSpecification = null;
  }


  /**
   * Create an S_Search object. The search specification will also be
   * set in this constructor.
   *
   * @param sess the session
   * @param sp the search specification
   */
  protected S_Search(S_LibrarySession sess, SearchSpecification sp)
  {
    m_Session = sess;
    m_SearchSpecification = sp;
  }


  /**
   * Sets the search specification. Use only if the search specification
   * was not set in the constructor.
   *
   * @param sp the search specification
   * @see #S_Search(S_LibrarySession, SearchSpecification)
   * @exception IfsException
   */
  protected void setSearchSpecification(SearchSpecification sp)
    throws IfsException
  {
    m_SearchSpecification = sp;
  }


  /**
   * Gets the search specification.
   *
   * @return the search specification
   * @exception IfsException
   */
  protected SearchSpecification getSearchSpecification() throws IfsException
  {
    return m_SearchSpecification;
  }


  /**
   * Convenience method to retrieve the SQL string. It is purely for
   * debugging purposes. It is not recommended to execute the SQL string.
   *
   * @return the generated SQL statement.
   * @exception IfsException
   */
  protected String getSQLString() throws IfsException
  {
    // Only generates the SQL text; nothing is bound, executed or kept open.
    String sqlStr = m_SearchSpecification.getSQLString(null, m_Session, false);
    return sqlStr;
  }


  /**
   * Opens the search. Any previous query is closed first. Every statement except the last is run
   * and closed, and the last one stays open for next(). A null language leaves the session
   * language as it is. A negative timeout means the configured default.
   */
  protected void open(Vector bindValues, String language, int timeout)
    throws IfsException
  {
    m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_Search.open");
    // If the property is missing, level 1 applies: the language is set and never reset.
    int imLanguageLevel = m_Session.getServerProperty(SEARCH_LANGUAGE_POLICY, SEARCH_LANGUAGE_LEVEL_SET_ONLY);

    String oldLanguage = null;
    LibraryConnection lc = null;

    close();
    validateSearchSpecification();

    Enumeration stmts = m_SearchSpecification.getSQL(this, m_Session, bindValues, false);

    // At least one statement is required, because the last one is the query that gets kept.
    if (!stmts.hasMoreElements()) {
      throw new IfsException(9999, new Object[] { "{IFS-9999-0-22}" });

    }
    PreparedStatement ps = (PreparedStatement) stmts.nextElement();
    try {
      // The language is switched before any statement runs, so every statement in the sequence
      // sees it.
      if (imLanguageLevel >= SEARCH_LANGUAGE_LEVEL_SET_ONLY) {
        lc = m_Session.getLibraryConnection();
        if (language != null) {
          oldLanguage = lc.setSessionLanguage(language);
        }
      }
      while (stmts.hasMoreElements()) {
        setTimeout(ps, timeout);
        m_Session.execute(ps);
        ps.close();
        ps = (PreparedStatement) stmts.nextElement();
      }
      // Stored before execution, so the next close() still releases it if executeQuery fails.
      m_PreparedStatement = ps;
      setTimeout(ps, timeout);
      m_ResultSet = m_Session.executeQuery(ps);
      m_ScoreMapping = m_SearchSpecification.getContextScoreMap();
    }
    catch (SQLException e) {
      throw new IfsException(22012, e);
    }
    finally {
      if (m_PreparedStatement != ps) {
        S_LibraryService.closeStatement(ps);
        while (stmts.hasMoreElements()) {
          S_LibraryService.closeStatement((PreparedStatement) stmts.nextElement());
        }
      }
      // The language is restored only at level 2, and only if one was actually set. At level 1 the
      // new language stays on the connection.
      if (imLanguageLevel >= SEARCH_LANGUAGE_LEVEL_SET_AND_RESET && lc != null && oldLanguage != null) {
        lc.setSessionLanguage(oldLanguage);
      }
    }
  }


  /**
   * A negative timeout is replaced by the service default, which is 0 when unset. In JDBC a
   * timeout of 0 means no limit.
   */
  protected void setTimeout(Statement stmt, int timeout)
   throws  IfsException, SQLException {
    if(stmt != null) {
      if ( timeout < 0) {
        timeout = m_Session.getServiceConfigurationProperty("IFS.SERVICE.SESSION.DefaultSearchTimeoutPeriod", 0);
      }
      stmt.setQueryTimeout(timeout);

    }


 }

  /**
   * Runs the count form of the search SQL. It does not touch the statement or result set kept by
   * open, so an open search stays usable.
   */
  protected int getItemCount(Vector bindValues, String language, int timeout)
    throws IfsException
  {
    m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_Search.getItemCount");

    int returnValue = -1;

    int imLanguageLevel = m_Session.getServerProperty(SEARCH_LANGUAGE_POLICY, SEARCH_LANGUAGE_LEVEL_SET_ONLY);

    String oldLanguage = null;
    LibraryConnection lc = null;
    ResultSet itemCount = null;

    validateSearchSpecification();
    Enumeration stmts = m_SearchSpecification.getSQL(this, m_Session, bindValues, true);

    if (!stmts.hasMoreElements()) {
      throw new IfsException(9999, new Object[] { "{IFS-9999-0-22}" });
    }

    PreparedStatement ps = (PreparedStatement) stmts.nextElement();
    try {
      if (imLanguageLevel >= SEARCH_LANGUAGE_LEVEL_SET_ONLY) {
        lc = m_Session.getLibraryConnection();
        if (language != null) {
          oldLanguage = lc.setSessionLanguage(language);
        }
      }

      while (stmts.hasMoreElements()) {
        setTimeout(ps, timeout);
        m_Session.execute(ps);
        ps.close();
        ps = (PreparedStatement) stmts.nextElement();
      }

      setTimeout(ps, timeout);
       itemCount = m_Session.executeQuery(ps);
      // If the count query returns no row, getInt fails and the failure surfaces as 22012.
      itemCount.next();

      returnValue = itemCount.getInt(1);

    }
    catch (SQLException e)
    {
      throw new IfsException(22012, e);
    }
    finally
    {
      if (imLanguageLevel >= SEARCH_LANGUAGE_LEVEL_SET_AND_RESET && lc != null && oldLanguage != null) {
       lc.setSessionLanguage(oldLanguage);
      }
      // Unlike open, both the final statement and its result set are closed here.
      S_LibraryService.closeStatement(ps);
      S_LibraryService.closeResultSet(itemCount);
      while (stmts.hasMoreElements()) {
        S_LibraryService.closeStatement((PreparedStatement) stmts.nextElement());
      }
    }

    return returnValue;
  }


  /**
   * Gets one result from the opened query.
   *
   * @return the result
   * @exception IfsException
   */
  protected S_SearchResultObjectData next() throws IfsException
  {
    // The end of the results is reported as IfsException 22000, never as null.
    Vector v = next( 1 );
    return ( S_SearchResultObjectData )v.elementAt( 0 );
  }


  /**
   * Gets a number of results from the open query.
   *
   * @param batchCount the maximum number of results to get
   * @return the result
   * @exception IfsException
   */
  protected Vector next( int batchCount ) throws IfsException
  {
    m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_Search.next");

    try {
      if( m_PreparedStatement == null )
      {
        throw new IfsException(22200,
                               new Object[] { "{IFS-22200-0-02}" });
      }

      // The result set is advanced before the first row is read. If it is already exhausted, 22000
      // is thrown.
      boolean next = m_ResultSet.next();

      if ( !next )
      {
        throw new IfsException(22000);
      }

      // A negative batch count becomes 50. A count of 0 means no limit: i becomes -1, never equals
      // 0, and reading goes on to the end. Any other value stops after that many accepted rows.
      batchCount = batchCount < 0 ? 50 : batchCount;
      Vector v = new Vector( batchCount > 0 ? batchCount : 50 );
      int i = 0;
      do
      {
        S_SearchResultObjectData sData = constructSearchResult();
        // Rows refused by the GET_CONTENT check come back null; they are skipped and do not count
        // toward the batch.
        if( sData != null )
        {
          v.addElement( sData );
          i = batchCount == 0 ? -1 : i + 1;
          if ( i == batchCount )
          {
            // The current row has been consumed, so the next call moves past it before reading.
            break;
          }
        }
      } while ( m_ResultSet.next() );

      // If every remaining row was filtered out, that is also reported as the end of results.
      if ( v.size() == 0 )
      {
        throw new IfsException(22000);
      }
      return v;
    }
    catch (SQLException e) {
      throw new IfsException(9999,
                             new Object[] { "{IFS-9999-0-03}" }, e);
    }
  }


  /**
   * Explains the execution plan.
   *
   * @param planDetails the plan details
   * @exception IfsException
   */
  protected String explainPlan( Hashtable planDetails ) throws IfsException
  {
    SearchSpecification bndSpec = null;
    try {
      // A null map, a missing SEARCH_SPEC entry, or a value that is not a SearchSpecification all
      // give 22010.
      bndSpec = planDetails == null ? null : ( SearchSpecification )planDetails.get( "SEARCH_SPEC" );
    }
    catch( Exception e ) {
      throw new IfsException( 22010, e, m_Session );
    }

    if( bndSpec == null ) {
      throw new IfsException( 22010, m_Session );
    }

    return bndSpec.explainPlan( this, m_Session, planDetails );
  }


  /**
   * Construct the search result object data.
   *
   * @return the search result
   * @exception IfsException
   * @exception SQLException
   * @see oracle.ifs.server.S_SearchResultObjectData
   * @see oracle.ifs.search.SearchResultObjectData
   */
  private S_SearchResultObjectData constructSearchResult()
    throws IfsException, SQLException
  {
    SearchClassSpecification scp =
      m_SearchSpecification.getSearchClassSpecification();
    String[] resultClasses = scp.getResultClassenames();
    S_LibraryObjectData data[] = new S_LibraryObjectData[resultClasses.length];

    // Result classes occupy consecutive column blocks starting at column 1. Each block is the
    // class's effective attributes plus two more columns, and the score columns follow. With 10
    // and 6 attributes, the blocks start at 1 and 13, and the scores start at 21.
    int index = 1;
    for (int i = 0; i < resultClasses.length; i++) {
      S_ClassObjectData classData =
        m_Session.findClassData(scp.getClass(resultClasses[i]));

      long classId = classData.getId();
      S_LibraryObjectData[] selectAttributeData =
        classData.getEffectiveClassAttributeData(m_Session);
      data[i] =
        m_Session.getDataInstance(classId, classData, selectAttributeData,
                                  m_ResultSet, index);

      index += selectAttributeData.length + 2;
    }

    S_SearchResultObjectData srod =
      new S_SearchResultObjectData(resultClasses, data, m_ResultSet, index, m_ScoreMapping);

    // Returns null when the row fails the content access check.
    return checkGetContentAccess(srod);
  }


  /**
   * This method should always be called for a successful open to release
   * the query from the server.
   *
   * @see #open
   * @exception IfsException
   */
  protected void close() throws IfsException
  {
    m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_Search.close");

    try {
      // Does nothing when no statement is open, so repeated calls are harmless. Closing the
      // statement also closes its result set under JDBC.
      if(m_PreparedStatement != null)
      {
        m_PreparedStatement.close();
        m_PreparedStatement = null;
        m_ResultSet = null;
      }
    }
    catch (SQLException e) {
      throw new IfsException(9999,
                             new Object[] { "{IFS-9999-0-03}" }, e);
    }
  }


  /**
   * Generate an SQL statement.
   *
   * @param sqlStmt the SQL statement
   * @return the SQL statement
   * @exception IfsException
   */
  public PreparedStatement generateSQLStatement(String sqlStmt)
    throws IfsException
  {
    m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "S_Search.generateSQLStatement");

    PreparedStatement pstmt = null;

    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();

    try {
      // The statement is prepared on the session's current connection and is not tracked by this
      // object.
      pstmt = conn.prepareStatement(sqlStmt);
    }
    catch (SQLException e) {
      throw new IfsException(9999,
                             new Object[] { "{IFS-9999-0-03}" }, e);
    }
    catch (Exception e) {
      S_LibraryService.
        throwUnexpectedException("S_SearchObject.generateSQLStatement", e);
    }

    return pstmt;
  }


  /**
   * Gets the S_ClassObjectData for an id.
   *
   * @param id get the S_ClassObjectData for this class id
   * @return the class data
   * @exception IfsException
   */
  public S_ClassObjectData getLibraryClassData(Long id) throws IfsException
  {
    S_LibraryObject obj = m_Session.getLibraryObject(id, "CLASSOBJECT");
    S_LibraryObjectData data = obj.getData();
    // Any data that is not class data is treated as missing and reported as 22704.
    data = !( data instanceof S_ClassObjectData ) ? null : data;
    if( data == null )
    {
      throw new IfsException(22704, new Object[] { id });
    }
    return (S_ClassObjectData) data;
  }


  /**
   * Prepared statement set the security parameters.
   *
   * @param stmt the statement
   * @param offset the offset
   * @return the offset after adding the security parameters
   * @exception IfsException
   */
  public int setSecurityParameters(PreparedStatement stmt, int offset)
    throws IfsException
  {
    Long user = m_Session.getUserId();
    long userid = user.longValue();

    try {
      // The user id is bound to NUM_OF_SECURE_PARAMETERS consecutive positions. With offset 3 and
      // four parameters, indexes 3 to 6 are filled and 7 is returned.
      for (int j = 0; j < NUM_OF_SECURE_PARAMETERS; j++) {
        stmt.setLong(offset++, userid);
      }
    }
    catch (SQLException e) {
      throw new IfsException(9999,
                             new Object[] { "{IFS-9999-0-26}" }, e);
    }
    return offset;
  }


  /**
   * Check to see if a value is a valid value according to the type of
   * the same attribute.
   *
   * @param attrdata the attribute data
   * @param av the attribute value
   * @return true if yes, false otherwise
   * @exception IfsException
   */
  private boolean isValidValue(S_AttributeData attrdata, AttributeValue av)
    throws IfsException
  {
    boolean b = false;
    // A null attribute or null value is invalid. Otherwise the datatypes must match exactly.
    if (attrdata != null && av != null) {
      int attrDatatype = attrdata.getDatatype(m_Session);
      b = (attrDatatype == av.getDataType());
    }
    return b;
  }


  /**
   * Determines whether an attribute value for the given class and attribute
   * name have the same type. If not of the same type, exception is thrown.
   *
   * @param clss the searchable class
   * @param attribute the attribute of the searchable class
   * @param av the attribute value
   * @exception IfsException
   */
  public void validateValue(String clss, String attribute, AttributeValue av)
    throws IfsException
  {
    // The string form is used only in the error message. An unknown class gives the same 22105 as
    // a type mismatch.
    String value = av == null ? null : av.getString(m_Session);
    S_ClassObjectData clsData;
    try {
      clsData = m_Session.findClassData(clss);
    }
    catch (IfsException e) {
      throw new IfsException(22105,
                             new Object[] { value, clss + '.' + attribute });
    }
    if (!isValidValue
        (clsData.getEffectiveClassAttributeData(attribute, m_Session), av)) {
      throw new IfsException(22105,
                             new Object[] { value, clss + '.' + attribute });
    }
  }


  /**
   * Find out the result classes which must verify if the user has
   * GET_CONTENT privilege.
   */
  private void setupGetContentCheck() throws IfsException
  {
    m_ContentClasses = m_SearchSpecification.contentClasses();
    // The check is skipped in administration discover mode and when no content classes are listed.
    m_CheckGetContentAccess = !m_Session.isAdministrationDiscoverMode()
                              && m_ContentClasses != null;
    if( m_CheckGetContentAccess )
    {
      SearchClassSpecification scp = m_SearchSpecification.getSearchClassSpecification();
      for( int i = 0; i < m_ContentClasses.length; i++ )
      {
        // Content classes are added as result classes, so their data is present in each row for
        // checkGetContentAccess.
        scp.addResultClass( m_ContentClasses[i] );
      }
    }
  }


  /**
   * Check if got permission on GET_CONTENT of result classes
   *
   * @param srd The search result.
   * @return the search result, or <code>null</code> if cannot do
   *         GET_CONTENT on any result class.
   */
  private S_SearchResultObjectData checkGetContentAccess( S_SearchResultObjectData srd )
    throws IfsException
  {
    if( !m_CheckGetContentAccess )
    {
      return srd;
    }
    Hashtable ht = srd.getLibraryObjectDatas();
    for( int i = 0; i < m_ContentClasses.length; i++ )
    {
      S_LibraryObjectData lod = (S_LibraryObjectData)ht.get( m_ContentClasses[i] );
      // Each content class entry in the row is treated as a document.
      S_Document doc = (S_Document)m_Session.getLibraryObject( lod );
      try
      {
        doc.verifyCanGetContent();
      }
      catch( IfsException e )
      {
        // A denied GET_CONTENT (30036) drops the row. Any other error aborts the fetch.
        if( e.getErrorCode() == 30036 )
        {
          return null;
        }
        throw e;
      }
    }
    return srd;
  }


  /**
   * Validate the search specification.
   *
   * @exception IfsException if no searchSpecification
   */
  private void validateSearchSpecification()
    throws IfsException
  {
    if( m_SearchSpecification == null )
    {
      throw new IfsException( 22200,
                              new Object[] { "{IFS-22200-0-01}" } );
    }
  }
}
