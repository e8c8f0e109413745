/*
 * Part of the stand-in for the database vendor's JDBC driver (see OracleDriver).
 * Rewrites the vendor's query forms that H2 has no counterpart for and that need
 * more than a pattern: hierarchical queries (START WITH ... CONNECT BY) and
 * updates of a class view. DriverDelegate.translate calls it; TextRetrieval
 * shares its scanning helpers.
 */
package oracle.jdbc.driver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The statement rewrites that work on the structure of a statement.
 */
class QueryRewriter
{
  private static final Pattern CONNECT_BY = Pattern.compile("(?i)\\bconnect\\s+by\\b");

  private static final Pattern START_WITH = Pattern.compile("(?i)\\bstart\\s+with\\b");

  private static final Pattern SELECT = Pattern.compile("(?i)\\bselect\\b");

  private static final Pattern FROM = Pattern.compile("(?i)\\bfrom\\b");

  private static final Pattern WHERE = Pattern.compile("(?i)\\bwhere\\b");

  private static final Pattern ORDER_BY = Pattern.compile("(?i)\\border\\s+by\\b");

  /**
   * One table, with or without an alias.
   */
  private static final Pattern SINGLE_TABLE =
    Pattern.compile("(?is)\\s*([\\w.$#]+)(?:\\s+(?!where\\b)([\\w$#]+))?\\s*");

  private static final Pattern LEVEL_LIMIT =
    Pattern.compile("(?is)(.*?)\\s+and\\s+level\\s*(<=|<)\\s*(\\d+)\\s*");

  private static final Pattern PRIOR_LEFT = Pattern.compile("(?is)\\s*prior\\s+(.+?)\\s*=\\s*(.+?)\\s*");

  private static final Pattern PRIOR_RIGHT = Pattern.compile("(?is)\\s*(.+?)\\s*=\\s*prior\\s+(.+?)\\s*");

  /**
   * An update of a class view (odmv_ followed by the class's database name).
   */
  private static final Pattern VIEW_UPDATE =
    Pattern.compile("(?is)(\\s*update\\s+)odmv_([\\w$#]+)((?:\\s+(?!set\\b)[\\w$#]+)?\\s+set\\s+)(.*)");

  private static final Pattern BARE_PARAMETER = Pattern.compile("\\?(?!\\d)");

  private QueryRewriter()
  {
  }

  //--------------------------------------------------------------------------
  // Scanning helpers: positions found in the masked text are positions in the
  // statement.
  //--------------------------------------------------------------------------

  /**
   * Returns the statement with the inside of each quoted literal or quoted
   * name replaced by blanks, so that searches see only the SQL around them.
   */
  static String mask(String sql)
  {
    StringBuilder masked = new StringBuilder(sql);
    int i = 0;
    while (i < sql.length())
    {
      char quote = sql.charAt(i);
      if (quote != '\'' && quote != '"')
      {
        i++;
        continue;
      }
      int close = sql.indexOf(quote, i + 1);
      // a doubled quote inside a literal continues it
      while (close >= 0 && close + 1 < sql.length() && sql.charAt(close + 1) == quote)
      {
        close = sql.indexOf(quote, close + 2);
      }
      int end = (close < 0) ? sql.length() : close;
      for (int j = i + 1; j < end; j++)
      {
        masked.setCharAt(j, ' ');
      }
      i = end + 1;
    }
    return masked.toString();
  }

  /**
   * Returns the index of the parenthesis that closes the one at open, or the
   * length of the text if none does.
   */
  static int closingParenthesis(String masked, int open)
  {
    int depth = 0;
    for (int i = open; i < masked.length(); i++)
    {
      char c = masked.charAt(i);
      depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
      if (depth == 0)
      {
        return i;
      }
    }
    return masked.length();
  }

  /**
   * Numbers the plain ? parameters in their order (?1, ?2, ...), so that a
   * rewrite may repeat or reorder the expressions that hold them.
   */
  static String numberParameters(String sql)
  {
    String masked = mask(sql);
    StringBuilder result = new StringBuilder(sql.length() + 8);
    Matcher m = BARE_PARAMETER.matcher(masked);
    int last = 0;
    int number = 0;
    while (m.find())
    {
      result.append(sql, last, m.start()).append('?').append(++number);
      last = m.end();
    }
    return result.append(sql.substring(last)).toString();
  }

  /**
   * Returns the first match of pattern in masked[from, to) that lies outside
   * every parenthesis opened in that range, or -1.
   */
  private static int findOutsideParentheses(Pattern pattern, String masked, int from, int to)
  {
    Matcher m = pattern.matcher(masked).region(from, to);
    while (m.find())
    {
      int depth = 0;
      for (int i = from; i < m.start(); i++)
      {
        char c = masked.charAt(i);
        depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
      }
      if (depth == 0)
      {
        return m.start();
      }
    }
    return -1;
  }

  //--------------------------------------------------------------------------
  // Hierarchical queries.
  //--------------------------------------------------------------------------

  /**
   * Rewrites each hierarchical query of one table
   * <pre>
   *   select L from T a [where W] start with S connect by prior P = C [and level &lt;= n]
   * </pre>
   * (also with "C = prior P" and the two clauses in the other order), where
   * it stands alone or as a subquery, into a query of the same rows: the rows
   * that satisfy S (level 1), and the rows whose C is the P of a row of the
   * level above, found by a recursive query; W filters them all. A path of P
   * values ends where it would reach a value it already holds, so a cycle in
   * the data ends the walk.
   *
   * @param sql the statement
   * @return the statement without CONNECT BY clauses, or sql where it has none
   */
  static String rewriteConnectBy(String sql)
  {
    if (!CONNECT_BY.matcher(mask(sql)).find())
    {
      return sql;
    }
    sql = numberParameters(sql);
    int counter = 0;
    Matcher m;
    String masked;
    while ((m = CONNECT_BY.matcher(masked = mask(sql))).find())
    {
      // the query that holds the clause: the innermost parentheses around it
      int start = 0;
      int depth = 0;
      for (int i = m.start() - 1; i >= 0 && start == 0; i--)
      {
        char c = masked.charAt(i);
        depth += (c == ')') ? 1 : (c == '(') ? -1 : 0;
        if (depth < 0)
        {
          start = i + 1;
        }
      }
      int end = (start == 0) ? sql.length() : closingParenthesis(masked, start - 1);
      String query = rewriteHierarchicalQuery(sql.substring(start, end), masked.substring(start, end), ++counter);
      if (query == null)
      {
        // a form this stand-in does not know: H2 reports the clause
        return sql;
      }
      sql = sql.substring(0, start) + query + sql.substring(end);
    }
    return sql;
  }

  private static String rewriteHierarchicalQuery(String query, String masked, int counter)
  {
    int select = findOutsideParentheses(SELECT, masked, 0, masked.length());
    int from = findOutsideParentheses(FROM, masked, 0, masked.length());
    int startWith = findOutsideParentheses(START_WITH, masked, 0, masked.length());
    int connectBy = findOutsideParentheses(CONNECT_BY, masked, 0, masked.length());
    if (select < 0 || from < select || startWith < from || connectBy < from)
    {
      return null;
    }
    int clauses = Math.min(startWith, connectBy);
    int end = findOutsideParentheses(ORDER_BY, masked, clauses, masked.length());
    end = (end < 0) ? query.length() : end;
    int where = findOutsideParentheses(WHERE, masked, from, clauses);
    Matcher table = SINGLE_TABLE.matcher(query.substring(from + 4, (where < 0) ? clauses : where));
    if (!table.matches())
    {
      return null;
    }
    String startCondition = (startWith < connectBy) ? query.substring(startWith, connectBy) : query.substring(startWith, end);
    startCondition = START_WITH.matcher(startCondition).replaceFirst("").trim();
    String connectCondition = (connectBy < startWith) ? query.substring(connectBy, startWith) : query.substring(connectBy, end);
    connectCondition = CONNECT_BY.matcher(connectCondition).replaceFirst("").trim();

    String levelLimit = null;
    Matcher lm = LEVEL_LIMIT.matcher(connectCondition);
    if (lm.matches())
    {
      connectCondition = lm.group(1);
      // "level < n" is "level <= n - 1"
      levelLimit = String.valueOf(Integer.parseInt(lm.group(3)) - (lm.group(2).equals("<") ? 1 : 0));
    }
    String prior;
    String child;
    Matcher pm = PRIOR_LEFT.matcher(connectCondition);
    if (pm.matches())
    {
      prior = pm.group(1);
      child = pm.group(2);
    }
    else if ((pm = PRIOR_RIGHT.matcher(connectCondition)).matches())
    {
      prior = pm.group(2);
      child = pm.group(1);
    }
    else
    {
      return null;
    }

    String tableRef = table.group(1) + ((table.group(2) == null) ? "" : " " + table.group(2));
    String cte = "CONNECT_BY_" + counter;
    StringBuilder sb = new StringBuilder();
    sb.append(query, select, from).append("FROM ").append(tableRef)
      .append(" WHERE ((").append(startCondition).append(") OR ").append(child)
      .append(" IN (WITH RECURSIVE ").append(cte).append("(PRIOR_VALUE, PRIOR_LEVEL, PRIOR_PATH) AS (SELECT ")
      .append(prior).append(", 1, CAST(',' || ").append(prior).append(" || ',' AS VARCHAR) FROM ").append(tableRef)
      .append(" WHERE ").append(startCondition)
      .append(" UNION ALL SELECT ").append(prior).append(", ").append(cte).append(".PRIOR_LEVEL + 1, ")
      .append(cte).append(".PRIOR_PATH || ").append(prior).append(" || ',' FROM ").append(tableRef).append(", ").append(cte)
      .append(" WHERE ").append(child).append(" = ").append(cte).append(".PRIOR_VALUE AND ")
      .append(cte).append(".PRIOR_PATH NOT LIKE '%,' || ").append(prior).append(" || ',%'");
    if (levelLimit != null)
    {
      sb.append(" AND ").append(cte).append(".PRIOR_LEVEL + 1 < ").append(levelLimit);
    }
    sb.append(") SELECT PRIOR_VALUE FROM ").append(cte);
    if (levelLimit != null)
    {
      sb.append(" WHERE PRIOR_LEVEL < ").append(levelLimit);
    }
    sb.append("))");
    if (where >= 0)
    {
      sb.append(" AND (").append(query.substring(where + 5, clauses).trim()).append(")");
    }
    return sb.append(' ').append(query.substring(end)).toString();
  }

  //--------------------------------------------------------------------------
  // Updates of a class view.
  //--------------------------------------------------------------------------

  /**
   * Rewrites an update of a class view, which H2 can't update because the
   * view joins the class's table to its superclass's view, into an update of
   * the class's own table (odm_ and the class's database name), which holds
   * the class's columns, for the ids of the view rows the condition selects:
   * <pre>
   *   update odmv_X [a] set ... [where W]
   *   -&gt; update odm_X [a] set ... [where id in (select id from odmv_X [a] where W)]
   * </pre>
   *
   * @param sql the statement
   * @return the rewritten statement, or sql where it updates no class view
   */
  static String rewriteViewUpdate(String sql)
  {
    Matcher m = VIEW_UPDATE.matcher(sql);
    if (!m.matches())
    {
      return sql;
    }
    String masked = mask(sql);
    int where = findOutsideParentheses(WHERE, masked, m.start(4), sql.length());
    String update = m.group(1) + "odm_" + m.group(2) + m.group(3);
    if (where < 0)
    {
      return update + m.group(4);
    }
    String alias = m.group(3).trim().split("\\s+")[0];
    alias = alias.equalsIgnoreCase("set") ? "" : " " + alias;
    return update + sql.substring(m.start(4), where) + "WHERE id IN (SELECT id FROM odmv_" + m.group(2) + alias
      + " " + sql.substring(where) + ")";
  }
}
