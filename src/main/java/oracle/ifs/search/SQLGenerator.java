package oracle.ifs.search;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.ContextTable;
import oracle.ifs.server.SQLGeneration_Helper;
import oracle.ifs.server.S_Attribute;
import oracle.ifs.server.S_LibrarySession;

/**
  * package internal class to generate SQL statements for
  * performing database searches.
  * For each connection (S_LibrarySession), a generator is created for
  * generating SQL.
  */
public class SQLGenerator
{
   /**
    * static list of Generators - one per session
    */
   private static Hashtable m_Generators = new Hashtable(5);

   /**
    * the session associated with this generator.
    */
   protected S_LibrarySession m_Session;

   /**
    * An SQL Generation helper to assist with table access
    */
   protected SQLGeneration_Helper m_SQLHelper;

   /**
    * static method for retrieving an SQL generator
    * for a given session
    *
    * @param sess the library session
    * @return a new or existing SQL generator
    */
   static protected SQLGenerator constructGenerator(S_LibrarySession sess)
   {
      // A null session yields null rather than a generator. Otherwise the same generator is
      // returned for a session on every call until disposeGenerator removes it from the shared
      // table.
      if (sess == null)
         return null;
      SQLGenerator sGenerator = (SQLGenerator) m_Generators.get(sess);
      if (sGenerator == null)
      {
        sGenerator = new SQLGenerator(sess);
        m_Generators.put(sess, sGenerator);
      }
      return sGenerator;
   }

   /**
    * dispose this Generator by removing from the list
    */
   static public void disposeGenerator(S_LibrarySession session)
   {
      // After removal, the next constructGenerator call for this session builds a fresh generator
      // and helper.
      m_Generators.remove(session);
   }

   /**
    * Creates a new SQL Generator 
    */
   private SQLGenerator(S_LibrarySession sess)
   {
      m_Session = sess;
      m_SQLHelper = SQLGeneration_Helper.constructHelper(sess);
   }

   /**
    * This method is the main entry point of the class,
    * returning a string containing SQL for performing a query
    * using the specified query and search/sort specifications.
    * Add an optional prefix string.
    * @param prefix a string to prepend to query (usually as a hint to cbo)
    * @param asp the search specification
    * @param searchCountOnly whether to select only the count of matches
    * @returns a String containing SQL.
    */
   protected String getSQLStatement(String prefix, 
                                    AttributeSearchSpecification asp,
                                    boolean searchCountOnly)
                throws IfsException
   {
      // String concatenation would turn a null prefix into the text "null" at the start of the
      // statement, so it becomes empty instead.
      prefix = (prefix == null) ? "" : prefix;
      // Generate the Select, From and Where clause
      return prefix + getSQLStatement((ViewSpecification)null, asp, searchCountOnly);
   }

   /**
    * This method is the main entry point of the class,
    * returning a string containing SQL for performing a query
    * using the specified query and search/sort specifications.
    * Add an optional prefix string.
    * @param prefix a string to prepend to query (usually as a hint to cbo)
    * @param csp the search specification
    * @param ctxTabs the context tables to join with
    * @param searchCountOnly whether to select only the count of matches
    * @returns a String containing SQL.
    */
   protected String getSQLStatement(String prefix, 
                                    ContextSearchSpecification csp,
                                    ContextTable[] ctxTabs, 
                                    boolean searchCountOnly)
                throws IfsException
   {
      // Same null handling as the attribute form.
      prefix = (prefix == null) ? "" : prefix;
      // Generate the Select, From and Where clause
      return prefix + getSQLStatement((ViewSpecification)null, csp, ctxTabs, searchCountOnly);
   }


  /**
   * Generates the SELECT portion of the SQL statement which returns the select
   * list (i.e. what to select). 
   */
   protected String generateSelectList(AttributeSearchSpecification asp, 
                                       boolean searchCountOnly)
                     throws IfsException
   {
      // Select list must contain 1st class specified by class specification
      String[] rClasses = asp.m_ClassSpecification.getResultClassnames();
      String selectList = "select ";
      if (asp instanceof ContextSearchSpecification)
      {
         // Oracle only reads an optimizer hint placed directly after the select keyword, so the
         // hint goes in before any column.
         String hint = "/*+ INDEX(ODMZ_CONTEXT_ROUTER IFS_TEXT) */ ";
         selectList += hint;
      }
      int len = rClasses.length;
      // Counting ignores the result classes and selects only count(*). Otherwise the column lists
      // of the result classes are joined by commas.
      if (!searchCountOnly) {
      	for (int i=0; i<len; i++)
      	{
         	selectList += m_SQLHelper.getSelectList(asp.m_ClassSpecification.getClass(rClasses[i]), asp.m_ClassSpecification.getAlias(rClasses[i]), true);
         	if (i < len-1)
            	selectList += ", ";
      	}
      	return selectList;
      } 
      selectList += "count(*) ";
      return  selectList;
   }

   /**
    * Generates the FROM portion of the SQL statement which returns the classes 
    * which need to be checked to resolve the specified search (i.e. where to select from). 
    * The list of classes is specified by the SearchClassSpecification of the 
    * SearchSpecification.
    */
   protected String generateFromClause(AttributeSearchSpecification asp) throws IfsException
   {
      // Class names and aliases are matched by index, so both arrays must list the same classes in
      // the same order.
      String fromClause = "\nfrom ";
      String[] srchClasses = asp.getSearchClassSpecification().getSearchClassnames();
      String[] srchAliases = asp.m_ClassSpecification.getSearchClassAliases();
      for (int i=0; i<srchClasses.length; i++)
      {
         // Access is checked for every search class before its view is named.
         m_SQLHelper.verifyHasSearchAccess(srchClasses[i]);
         fromClause += m_SQLHelper.getViewName(srchClasses[i]) + " " +srchAliases[i];
         if (i < srchClasses.length-1)
            fromClause += ", "; // add a comma if not the last class
      }
      return fromClause;
   }

   /**
    * Generates the WHERE portion of the SQL statement for the  specified search 
    * specification. 
    */
   protected String generateWhereClause(AttributeSearchSpecification asp, String ownerValue)
      throws IfsException
   {
      // Each generated clause list is either empty or ends with " and ". That lets the
      // qualification be appended straight after them. The order is security, then delete state,
      // then subclass, then the qualification in parentheses.
      String whereClause = generateSecurityClause(asp, ownerValue);
      whereClause += generateDeleteStateClause(asp);
      whereClause += generateSubClassClause(asp);
      SearchQualification qual = asp.m_Qual; 
      if (qual != null)
      {
         toSQLVisitor vis = new toSQLVisitor(m_SQLHelper, asp.m_ClassSpecification);
         qual.accept(vis);
         whereClause += "(" + vis.getSQLString() + ")";
      }
      // we need to get rid of the trailing 'and' in the case when there is no 'real'
      // where clause to add
      else if (whereClause.endsWith("and "))
      {
         // Drops the four characters "and " left by the last generated clause. For example "a.x =
         // 1 and " becomes "a.x = 1 ".
         whereClause = whereClause.substring(0, whereClause.length()-4);
      }

      // With no clauses at all the result stays empty, so no bare where keyword is emitted.
      if (!whereClause.equals("")) // add where keyword iff one or more clauses exist
      {
         whereClause = "\nwhere " + whereClause;
      }
      return whereClause;
   }

   /**
    * Generates the security clause to be added to the WHERE portion of the SQL statement 
    * for the  specified search specification. This needs to be added for public 
    * classes/subclasses in the search
    */
   protected String generateSecurityClause(AttributeSearchSpecification asp, String ownerValue)
                                    throws IfsException
   {
      String sCls = "";

      String[] srchClasses = asp.getSearchClassSpecification().getSearchClassnames();
      String[] srchAliases = asp.m_ClassSpecification.getSearchClassAliases();

      // When security is off no class gets a security clause, public or not.
      if (!m_SQLHelper.applySecurity()) // the table(s) are not to be secured
        return sCls;

      for (int i=0; i<srchClasses.length; i++)
      {
        // Only public classes get a clause. Each clause ends with " and " so that
        // generateWhereClause can join or trim it.
        if (m_SQLHelper.isPublicClass(srchClasses[i]))
          sCls += m_SQLHelper.getSecurityClause(srchAliases[i], srchClasses[i], ownerValue) + " and ";
      }
      return sCls;
   }

   /**
    * Generates the delete state clause to be added to the WHERE portion of the 
    * SQL statement for the  specified search specification. This clause needs to
    * be added for classes in the search.
    * @param asp the search specification
    * @exception oracle.ifs.common.IfsException in case of error (includes case where 
    * search class is not registered in database)
    */
   protected String generateDeleteStateClause(AttributeSearchSpecification asp)
      throws IfsException
   {
      String sCls = "";

      String[] srchClasses = asp.getSearchClassSpecification().getSearchClassnames();
      String[] srchAliases = asp.m_ClassSpecification.getSearchClassAliases();
      boolean[] delBeh = asp.m_ClassSpecification.getDeleteBehavior();

      for (int i=0; i<srchClasses.length; i++)
      {
        if (m_SQLHelper.isPublicClass(srchClasses[i]))
        {
          // Delete behaviors are indexed like the class and alias arrays. An empty string from the
          // helper adds nothing, so no dangling and is left.
          String s = m_SQLHelper.getDeleteStateClause(srchAliases[i],srchClasses[i], delBeh[i]);
          if (!s.equals(""))
            sCls += s+ " and ";
        }
      }
      return sCls;
   }

   /**
    * Generates the recursive clause to be added to the WHERE portion of the 
    * SQL statement for the  specified search specification. This clause needs to
    * be added for classes in the search.
    * @param asp the search specification
    * @exception oracle.ifs.common.IfsException in case of error (includes case where 
    * search class is not registered in database)
    */
   protected String generateSubClassClause(AttributeSearchSpecification asp)
      throws IfsException
   {
      String sCls = "";

      String[] srchClasses = asp.getSearchClassSpecification().getSearchClassnames();
      String[] srchAliases = asp.m_ClassSpecification.getSearchClassAliases();
      boolean[] subClssBeh = asp.m_ClassSpecification.getRecursiveBehavior();

      for (int i=0; i<srchClasses.length; i++)
      {
        if (m_SQLHelper.isPublicClass(srchClasses[i]))
        {
          // Recursive behaviors are indexed like the class and alias arrays. An empty string adds
          // nothing.
          String s = m_SQLHelper.getRecursiveClause(srchAliases[i],srchClasses[i], subClssBeh[i]);
          if (!s.equals(""))
            sCls += s+ " and ";
        }
      }
      return sCls;
   }

   /**
    * get names of the attributes to sort on, handle context as well.
    */
   protected String[] getOrderAttributes(SearchSpecification sp, String clss, String name,
                                         ContextScoreVisitor vis)
              throws IfsException
   {
      // ask the visitor for the clause number for each context attribute used in
      // search qualification
      int[] clauseNums = (vis == null) ? null : vis.getClauseNumbers(name); // if context, method returns value, else null
      String cName = null; // the class of this attribute
      if (clss == null)
      {
         String[] classes = sp.getResultClasses();
         cName = (classes == null) ? null : classes[0];
      }
      else
         cName = clss;
   
      if (clauseNums == null) // if the attribute is not a context attribute
      {
         return new String[] { clss + "." + name }; // a one-element array is returned
      }
   
      // A context attribute can appear in several clauses of the qualification, so one score is
      // returned per clause. For example clause numbers {1, 3} give CTXSYS.SCORE(1) and
      // CTXSYS.SCORE(3).
      String[] scores = new String[clauseNums.length];
      for (int i=0; i<clauseNums.length; i++)
      {
         scores[i] = "CTXSYS.SCORE(" + clauseNums[i] + ")";
      }
      return scores;
   }

   /**
    * generate the ORDER BY part of the search statement
    */
   protected String generateOrderByClause(AttributeSearchSpecification asp, ContextScoreVisitor vis)
               throws IfsException
   {
      String orderByClause = "";
      // Sort classes and sort orders are read at the same index as the sort attributes. Both
      // arrays must therefore be at least as long as the attribute array.
      SearchSortSpecification sortSpec = asp.getSearchSortSpecification();
      SearchClassSpecification sclsSpec = asp.getSearchClassSpecification();
      String[] resultClasses = asp.getResultClasses();
      String defClass = (resultClasses == null) ? null : resultClasses[0];
      String[] sortClasses = sortSpec.getClassnames();
      String[] sortAttrs   = sortSpec.getAttributeNames();
      boolean[] sortOrders = sortSpec.getOrders();
      // get the list of sort attributes and sort orders.  Construct an order by
      // clause.
      if (sortAttrs != null)
      {
         for (int i=0; i<sortAttrs.length; i++)
         {
            // ask the visitor for the clause number for each context attribute used
            // in the search qualification
            int[] clauseNums = (vis == null) ? null : vis.getClauseNumbers(sortAttrs[i]); // if context, method returns value, else null
            // A sort entry without a class sorts on the first result class.
            String sortClass = (sortClasses[i] == null) ? defClass : sortClasses[i];
            String sortDbObjName = null; 
            // Ordinary attributes are translated to their database column. Context attributes keep
            // their attribute name, because getOrderAttributes looks the clause numbers up again
            // by that name.
            if (clauseNums == null)
            {
               String className = sclsSpec.getClass(sortClass);
               sortDbObjName = m_SQLHelper.getDatabaseObjectName(className, sortAttrs[i]);
            }
            else
            {  
               sortDbObjName = sortAttrs[i];
            }
            // get the list of column names.  These can be either
            // basic attributes (e.g. name_internal) or context scores.
            // In the latter case an array is returned for disjuncts.
            String[] sortCols = getOrderAttributes(asp, asp.m_ClassSpecification.getAlias(sortClass),
                                                   sortDbObjName, vis);                                  
            // construct order by clause.
            orderByClause += (i == 0) ? "" : ", ";
            // Several scores for one attribute are summed into a single sort key, for example
            // CTXSYS.SCORE(1) + CTXSYS.SCORE(3).
            for (int j=0; j<sortCols.length; j++)
            {
               orderByClause += sortCols[j];
               orderByClause += (j == sortCols.length-1) ? "" : " + ";
            }
            // An order flag of false sorts descending. True leaves the database default, which is
            // ascending.
            if (!sortOrders[i])
               orderByClause += " DESC";
         }
      }
   
      if (!orderByClause.equals("")) // add order by keyword iff one or more clauses exist
         orderByClause = "\norder by " + orderByClause;
   
      return orderByClause;
   }

   /* this method simply constructs a standard where clause and then appends
      to it a join with the context table
   */
   private String generateWhereClause(
      ContextSearchSpecification csp,
      ContextTable ctab,
      String joinClassName,
      String ownerValue) throws IfsException
   {
      if (csp.m_Qual != null)
      {
         // This must run before generateWhereClause below, so whatever it sets on the
         // qualification is in place when the qualification is rendered to SQL.
         SetMediaVisitor vis = new SetMediaVisitor(ctab, 1);
         csp.m_Qual.accept(vis);
      }
      String whereClause = generateWhereClause(csp, ownerValue);
      // The join to the context table is added only when a where keyword is already present. It
      // links the context table's id to the content column of the join class alias.
      if (!whereClause.equals("")) 
         whereClause += " and ("+ctab.getContextTableName()+".id = " + joinClassName + ".content)";
      return whereClause;
   }


   /**
    * Given a view spec and an AttributeSearchSpecification, generates SQL to
    * return the select list
    */
   protected String getViewStatement(ViewSpecification vsp, AttributeSearchSpecification asp)
              throws IfsException
   {
      String s = getSQLStatement(vsp, asp, false);
      return s;
   }


   /**
    * Given a view spec and a ContextSearchSpecification, generates SQL to
    * return the select list
    */
   protected String getViewStatement(ViewSpecification vsp, ContextSearchSpecification csp, ContextTable[] ctxTabs)
              throws IfsException
   {
      return getSQLStatement(vsp, csp, ctxTabs, false);
   }
    
   /**
    * Given a view spec and a AttributeSearchSpecification, generates select
    * list for the query
    */
   protected String generateViewSelectList(AttributeSearchSpecification asp, 
                                           ViewSpecification vsp)
             throws IfsException
   {
      StringBuffer selectList = new StringBuffer("select ");
      Hashtable ht = vsp.getSelectList();

      // Without a per-class select list the view uses the normal search select list.
      Enumeration classes = (ht == null) ? null : ht.keys();
      if (classes == null)
         return generateSelectList(asp, false);

      // Hashtable key order is unspecified, so the order of classes in the select list is not
      // fixed.
      while (classes.hasMoreElements())
      {
        String cName = (String) classes.nextElement();
        String vName = asp.m_ClassSpecification.getAlias(cName);
        AttributeValue[] avs = (AttributeValue[]) ht.get(cName);
        int len = (avs == null) ? 0 : avs.length;
        for (int i=0; i<len; i++)
        {
          // get attribute name
          String colname = null;
          int datatype = -1;
          // For data type 2 the value's string is used as the column expression itself. Otherwise
          // the column name and type come from the attribute's schema object.
          if (avs[i].getDataType() == 2)
          {
            colname = avs[i].getString(m_Session);
            datatype = 8;
          }
          else
          {
            S_Attribute attr = (S_Attribute) avs[i].getSchemaObject(m_Session);
            colname = attr.getDatabaseObjectName();
            datatype = attr.getDatatype();
          }
          // get alias name
          String aliasName = avs[i].getName();
          // append to select list
          selectList.append(vName +"."+ colname +" "+ aliasName +", ");
              
          // date columns also get a GMT-converted column
          if (datatype == 1)
          {    
            String s = generateGmtDateSelectColumn(vName, colname, aliasName);
            selectList.append(s).append(", ");
          }
        }
      }

      String s = selectList.toString();
      // Every appended column ends with ", ", so the last two characters are cut off.
      return s.substring(0,s.length()-2);
   }


   /**
    * The column holds milliseconds since 1 January 1970. Dividing by 86400000, the milliseconds in
    * a day, gives the number of days to add to that date. For example 86400000 becomes
    * 02-JAN-1970. The extra column is named after the alias plus _GMT.
    */
   private String generateGmtDateSelectColumn(String tablename, String columnname, String alias)
   {
      String aliasGMT = alias + "_GMT";
      return "to_date('01-JAN-1970', 'DD-MON-YYYY') + ("+tablename+"."+columnname+"/86400000) "+ aliasGMT;
   }


   /**
    * Internal method to create the SQL statement for the context search and view case.
    * NOTE - The ORDER BY clause is only appended in the search case
    *        when not counting; one statement per context table is joined by UNION
    */
   private String getSQLStatement(ViewSpecification vsp, 
                                   ContextSearchSpecification csp,
                                   ContextTable[] ctxTabs,
                                   boolean searchCountOnly)
                throws IfsException
   {
      // Each context table gets its own select, and the selects are joined by UNION. The order by,
      // when present, follows only the last select, where SQL applies it to the whole union.
      String joinClassName = csp.m_ClassSpecification.getAlias(csp.m_ContextClassName);
      String sltSt = (vsp == null) ? generateSelectList(csp, searchCountOnly) : generateViewSelectList(csp, vsp);    
      String frmSt = generateFromClause(csp);    
      String retStr = "";
      // In the search case "?" leaves the owner as a bind placeholder. A view uses the string form
      // of its directory object.
      String ownerValue = (vsp == null) ? "?" :vsp.getDirectoryObject().toString();
      for (int i=0; i<ctxTabs.length; i++)
      {
         String unStr = "\nunion";
         String scoreSt = "";
         // append join from the context routing table to where clause
         String whereCl = generateWhereClause(csp, ctxTabs[i], joinClassName, ownerValue);
         // Generate context score select lists
         ContextScoreVisitor vis = new ContextScoreVisitor();
         if (csp.m_Qual != null)
         csp.m_Qual.accept(vis);
         int[] selectScores = vis.getSelectClauseNumbers();
         int scoreLen = (selectScores == null) ? 0 : selectScores.length;
         if (!searchCountOnly) {
         	for (int j=0; j<scoreLen; j++)
         	{
            	scoreSt += ", CTXSYS.SCORE("+selectScores[j]+")";
         	}
         }
         // end context score select list generation

         if (i == ctxTabs.length-1) // for last element
         {
            if ((vsp == null) && (!searchCountOnly)) // only in search case and if search count is false
               unStr = generateOrderByClause(csp, vis);
            else
               unStr = "";
         }

         // The context table name is appended to the from list after a comma. whereCl, when not
         // empty, begins with the where keyword.
         retStr += sltSt+scoreSt+frmSt + "," + ctxTabs[i].getContextTableName() + whereCl + unStr;
      }
      
      if (vsp == null)
        m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_GREEN,"SQL for Search is:: " + retStr);
      else
        m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_GREEN,"SQL for View is:: " + retStr);

      return retStr;
   }

   /**
    * Internal method to create the SQL statement for the attribute search and view case
    * NOTE - The ORDER BY clause is only appended in the search case when not counting
    */
   private String getSQLStatement(ViewSpecification vsp, 
                                   AttributeSearchSpecification asp,
                                   boolean searchCountOnly)
                    throws IfsException
   {
      String selectList = (vsp == null) ? generateSelectList(asp, searchCountOnly) : 
                                        generateViewSelectList(asp, vsp);

      //Take the owner value from the view spec / search spec for security test.
      //In the search case, ? is used unless the security binding is in place.
      String ownerValue = null;
      if (vsp == null)
      {
        // Without the security binding the owner stays a "?" placeholder to be bound later. With
        // it, the current user's string form is written into the statement.
        if (!(asp.m_SecurityBindingInPlace))
          ownerValue = "?";
        else
          ownerValue = m_SQLHelper.getCurrentUser().toString();
      }
      else
      {
        ownerValue = vsp.getDirectoryObject().toString();
      }

      String s = selectList + generateFromClause(asp) + generateWhereClause(asp, ownerValue);

      // Views and counts get no order by.
      if ( (vsp == null) && (!searchCountOnly) ) // add order clause iff search case and if search count is false
         s+= generateOrderByClause(asp, (ContextScoreVisitor)null);
      else
         s+= "";

      if (vsp == null)
      m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_GREEN,"SQL for Search is:: " + s);
      else
        m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_GREEN,"SQL for View is:: " + s);

      return s;
   }
}
