package oracle.ifs.search;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.SQLGeneration_Helper;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_Search;

/**
  * Class SearchSpecification encapsulates the data required to process
  * a search including a descriptionn of the target search index,
  * the content classess and associated content indexes (stop sets)
  * that should be taken into account, as well as any target search
  * restriction qualifications.
  */
public abstract class SearchSpecification implements Serializable, Cloneable
{
   private static final long serialVersionUID = 990900000000L;
 /**
  * The ExplainPlan API parameter specifying the name of the table 
  * in which to store the results of the ExplainPlan execution.
  * @see S_Search
  */
  public final static String PLAN_TABLE_PARAMETER = "PLAN_TABLE";

 /**
  * The ExplainPlan API optional parameter allowing operation profiles to be 
  * distinguished in the Plan Table
  * @see S_Search
  */
  public final static String PLAN_NAME_PARAMETER = "PLAN_NAME";

 /**
  * The ExplainPlan API optional parameter flag that indicates whether the Plan 
  * Table should be cleared before inserting attributes of the new explain plan.
  * The default is <code>false</code> (no clear)
  * @see S_Search
  */
  public final static String CLEAR_PLAN_TABLE_PARAMETER = "CLEAR_PLAN_TABLE";

 /**
  * The getViewStatement API required parameter specifying the searchId
  * value associated with the search director sequence for the search instance
  * being recorded.
  * @see S_Search
  */
  public final static String SEARCH_ID_PARAMETER = "SEARCH_ID";
  
 /**
  * The getSQLString API required parameter specifying the search specification
  * instance being prepared for recording.
  * @see S_Search
  */
  public final static String SEARCH_SPEC_PARAMETER = "SEARCH_SPEC";


  protected boolean        m_SecurityBindingInPlace = false ;

  // an unquoted or double-quoted SQL identifier
  private static final String SQL_NAME_PART = "(?:[A-Za-z][A-Za-z0-9_$#]*|\"[^\"\\u0000]+\")";

  // [schema.]table[@dblink]
  private static final Pattern PLAN_TABLE_NAME =
     Pattern.compile( SQL_NAME_PART + "(?:\\." + SQL_NAME_PART + ")?"
                    + "(?:@" + SQL_NAME_PART + "(?:\\." + SQL_NAME_PART + ")*)?" );


   // Puts logic to process this search specification
   // into place in the library persistent storage engine.
   // This must be done before the SQL can be retrieved.

   public abstract void validate(LibrarySession sess)
      throws IfsException;



  /**
   * Generates the SQL statements (instances of java.sql.PreparedStatement)
   * that will execute the full search that is specified by this search specification
   * instance. There may be more than one generated PreparedStatement if the search
   * is a transient search instance that requires the definition and execution of 
   * temporary views that will provide intermediary search result information.
   * <p>
   * This method requires that the first generated PreparedStatement be used to 
   * retrieve the total number of search hits (<code>getTotalResultsSize</code>)
   * and the remaining PreparedStatements will be used, in sequence, to retrieve 
   * the search result data rows.
   *
   * @return an Enumeration of PreparedStatements (in execution order -- the first
   *         PreparedStatement always is to be used to retrieve the total search
   *         hits value for this search
   */
  public Enumeration getSQL(S_Search srchObj, S_LibrarySession s)
     throws IfsException
  {
    return getSQL( srchObj, s, null, false ) ;
  }


  /**
   * Generates the SQL statements (instances of java.sql.PreparedStatement)
   * that will execute the full search that is specified by this search specification
   * instance. There may be more than one generated PreparedStatement if the search
   * is a transient search instance that requires the definition and execution of 
   * temporary views that will provide intermediary search result information.
   *
   * @return an Enumeration of PreparedStatements (in execution order) required to 
   *         execute the search described by this <code>SearchSpecification</code>
   */
  public Enumeration getSQL(S_Search srchObj, S_LibrarySession s, Vector avs, boolean searchCountOnly)
     throws IfsException
  {
    return getSQL( null, srchObj, s, avs, searchCountOnly ) ;
  }


  /**
   * Generates the SQL statements (instances of java.sql.PreparedStatement)
   * that will execute the full search that is specified by this search specification
   * instance. There may be more than one generated PreparedStatement if the search
   * is a transient search instance that requires the definition and execution of 
   * temporary views that will provide intermediary search result information.
   *
   * @return an Enumeration of PreparedStatements (in execution order) required to 
   *         execute the search described by this <code>SearchSpecification</code>
   */
  protected abstract Enumeration getSQL( String stmtPrefix
                                       , S_Search srchObj
                                       , S_LibrarySession s
                                       , Vector avs
                                       , boolean searchCountOnly
                                       ) throws IfsException ;

 /**
  * Returns a String representing the SQL statement that is to generated for this <code>Search</code>
  * in a call to <code>getSQL</code>.
  * @return a SQL String
  * @see #getSQL(java.lang.String, oracle.ifs.server.S_Search, oracle.ifs.server.S_LibrarySession, java.util.Vector, boolean)
  */
  public abstract String getSQLString( String stmtPrefix, S_LibrarySession s, boolean searchCountOnly ) throws IfsException ;
  
 /**
  * Explain the execution plan that will be used by the data server to resolve the query represented by 
  * this <code>SearchSpecification</code> instance. The <code>planDetails</code> <code>Hashtable</code> allows
  * the client to specify information regarding where and how to insert the details of the plan into the 
  * server's Plan Table. The keys used in the map are defined by the constant String objects used below:
  * <ul><li> <code>PLAN_TABLE_PARAMETER</code>: value is the name of the table in which the query plan representation 
  *         is to be inserted
  *     <li> <code>PLAN_NAME_PARAMETER</code>: value is the name to use to identify the details of the plan
  *         that are to be inserted in the plan table. Note that by specifying the same name a second time an
  *         application can effectively replace the rows for the old plan with the new plan details.
  *     <li> <code>CLEAR_PLAN_TABLE_PARAMETER</code>: value is a Boolean.TRUE or Boolean.FALSE object that indicates 
  *         whether or not the plan table should be cleared before the insertion of this plan's details.  If false,
  *         then references to plans with the same name will only be effectively replaced if each of those rows is
  *         manually deleted, or, until an application deletes the plan table explicitly or the underlying database
  *         instance if flushed and/or bounced, the table will become clogged with many rows referring to different 
  *         Explain Plan operations and it tough to know which plan is which. Also, the application will be required
  *         to delete each saved plan by plan name so Oracle will free any resources associated with the named plan i.e.
  *         <code>delete from PLAN_TABLE where STATEMENT_ID = 'plan_name'</code>. This is always <code>false</code>
  *         when <code>PLAN_NAME_PARAMETER</code> is not specified.
  * 
  * </ul><p>
  *
  * @return a formatted <code>String</code> representing the execution plan.
  */
  public String explainPlan( S_Search s, S_LibrarySession sess, Hashtable planDetails )
    throws IfsException
  {
    String       pTab = planDetails == null ? null : (String)planDetails.get(PLAN_TABLE_PARAMETER),
                 pName = planDetails == null ? null : (String)planDetails.get(PLAN_NAME_PARAMETER);
    Boolean      clearPlanRows = planDetails == null || pName == null ? new Boolean(false) : (Boolean)planDetails.get(CLEAR_PLAN_TABLE_PARAMETER);
    StringBuffer planPrefix = new StringBuffer();
    Enumeration  e;

    planPrefix.append("explain plan ");
    if ( pName!=null)
      // quotes inside the literal are doubled so the name stays a single SQL string
      planPrefix.append("set statement_id = '").append(pName.replace("'", "''")).append("' ");
    if ( pTab!=null)
    {
      if ( !PLAN_TABLE_NAME.matcher(pTab.trim()).matches() )
        throw new IfsException(22001);
      planPrefix.append("into ").append(pTab.trim());
    }
    planPrefix.append(" for ");
    e = getSQL( planPrefix.toString(), s, sess, null, false );

    if ( !e.hasMoreElements() )
      throw new IfsException(22008,sess);

    SQLGeneration_Helper sqlHelper = SQLGeneration_Helper.constructHelper(sess);
    return sqlHelper.explainPlan( (PreparedStatement)e.nextElement(), pTab, pName, clearPlanRows);
  }

  // For search recording
  //
  protected abstract String getViewStatement(ViewSpecification vsp,S_LibrarySession sess)
     throws IfsException;

  public void createView(S_LibrarySession sess, ViewSpecification vsp)
     throws IfsException
  {
     SQLGeneration_Helper sqlHelper = SQLGeneration_Helper.constructHelper(sess);
     sqlHelper.createView(vsp.getViewName(), getViewStatement(vsp,sess), vsp.isViewReplaceable());
  }

 /**
  * Returns the list of class names for which all associated attributes/properties may be 
  * included in search results associated with this <code>SearchSpecification</code>
  *
  * @return sequential array of class names
  * @see #getSearchClassSpecification
  */
  public abstract String[] getResultClasses() throws IfsException ;


 /**
  * Returns the <code>SearchClassSpecification</code> associated with this
  * search specification -- the list of class names and attribute names which
  * define the data that will be available for sorting and other retrieval
  * in the result set for this search
  * <p>
  * @return the <code>SearchClassSpecification</code> associated with this search
  * @see #getResultClasses
  */
  public abstract SearchClassSpecification getSearchClassSpecification() throws IfsException ;

 /**
  * Returns the Java <code>Hashtable</code> object that describes how the scores for each context field 
  * should be added to the total result score.  Use of <code>getSearchClassSpecification</code> to 
  * list out the supported scores and their weights may help in understanding the scoring criteria 
  * and constructing the instructions for context scoring.
  * <p>
  * The map structure is a series of name-value pairs where the name portion of each pair is a string 
  * representing the name used to refer to the context field within the entire result context, and 
  * the value portion of each pair is a real (double) value no greater than one that scales the 
  * importance of the named context value within the search results associated with this search 
  * specification.  For instance, if your search:<p>
  * <code> contains(d.dDocTitle, 'XDB')>0
  *        and contains(y.dot, 'XDB ORACLE')>0
  *        and contains(f.content, 'GREAT BOOK') > 0
  * </code><p>
  * and you have context information associated with each term named according to the attribute/property 
  * being searched, then you could provide the following <code>Hashtable</code> mapping:<p>
  * <code>
  *   Hashtable contextScoreMap = new Hashtable();<br>
  *   contextScoreMap.put("DDOCTITLE", new Double(.6));<br>
  *   contextScoreMap.put("DOT", new Double(.2));<br>
  *   contextScoreMap.put("CONTENT", new Double(1.0));
  * </code><br>
  * <p>
  *  
  * This would mean that each of the contexts provided by searches on the DDocTitle, DOT and content 
  * attributes, should be assigned (and normalized) scores between 0 and 1, and that those individual 
  * scores should be withheld from the total score for each result based on the values provided.  So, 
  * the contribution of a DDocTitle search context of 0.5 would be (as names between the pipe lines 
  * indicate field reference by value):  |60| *  | 0.5 | *  1/10 = .3.  Likewise, a DOT context of .1 
  * will appear in the total score result as:  |20| * | .1 | * 1/10 = .02 and a content context of .2 will 
  * appear in total result score as: |100| * | .2 | * 1/10 = .2.  So, the sum of the score weights 
  * (or perhaps 10 times the sum if three of three context processors are indicated -- rather than a 
  * more natural sum of one) is the normalizing denominator used in the example above.
  * <p>  
  * The returned <code>Hashtable</code> must contain mappings for all the context providing classes 
  * included in the search, but it is acceptable that not every context field be included in the provided
  * map.  So, in the above example, if an <code>Hashtable</code> with three name-value instances was provided
  * but the <code>DDocTitle</code> was not included in the map, then it will inherit the value associated 
  * with its class, in this case <code>DOT</code>.  Further, if no contextScoreMap provided mapping
  * for a particular class of context values, for example that the <code>Hashtable</code> above did not 
  * provide <i>any</i> mapping for the <code>DDocTitle</code> contexts, then each of the <code>DDocTitle</code> 
  * columns would be assigned a value of 1, that is -- every context variable associated with DocTitle 
  * would be added into the score at full value.
  * <p>
  * If <code>null</code> is provided to the appropriate export function, then all contributing 
  * contexts associated with that search will be added into the intermedia score at full value. <br> 
  * If an <i>empty</i> <code>Hashtable</code> is provided (as returned by this base <code>SearchSpecification</code> 
  * class has no class level implementation for this function), no information about how to adjust
  * context scores will be added to the PL/SQL contextScoreMap, and the registered PL/SQL handler will assume 
  * the <code>contextScoreMap</code> is empty and act as though it was <code>null</code>.
  *
  * @return <code>Hashtable</code> with name-value pairs indicating the importance (a number between 0 and 1)
  *         of each context field to the final score
  */
   public Hashtable getContextScoreMap() throws IfsException
   {
      return new Hashtable();
   }


  /**
   * Function to return the set of classes used by this SearchSpecification 
   * which implement the "OCMClass" interface, i.e. support Oracle Content 
   * as a back-end content server. Returns a <code>null</code> array if no
   * content classes are used
   */
  public String[] contentClasses() throws IfsException
  {
     return null;
  }


  /**
   * Returns a <code>SearchSpecification</code> instance that is bound to the specific instance
   * values provided and associated with the specified user's session.
   *
   * @see AttributeValue
   * @return the <code>SearchSpecification</code> for class searches policy on the basis of which the search SQL will be appropriately customized to meet class security requirements
   */
  public SearchSpecification getBoundSpecification( LibrarySession sess, AttributeValue[] bindValues )
    throws IfsException
  {
    SearchSpecification           bndSpec = (SearchSpecification)clone() ;
    BindValuesInSpecVisitor vis = new BindValuesInSpecVisitor( sess, bindValues ) ;

    bndSpec.bindValuesInPlace( vis ) ;
    bndSpec.validate( sess ) ;

    bndSpec.m_SecurityBindingInPlace = true ;

    return bndSpec ;
  }


  protected abstract void bindValuesInPlace( BindValuesInSpecVisitor vis ) throws IfsException ;


  /**
   *  Returns a copy of this <code>SearchSpecification</code>.
   */
  public Object clone()
  {
    Object o ;

    try { o = super.clone() ; }
    catch (CloneNotSupportedException e) { o = null ; }

    return o ;
  }
}
