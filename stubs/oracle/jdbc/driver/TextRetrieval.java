/*
 * Stand-in for the database vendor's text-retrieval engine, part of the
 * stand-in JDBC driver (see OracleDriver). It is a plain stand-in that lets the
 * repository's text features run on H2, not a text engine: a context index is a
 * registered column whose rows are read when asked, contains() is a word match
 * of the query's words in order, a theme is a frequent word weighted by its
 * count, a gist is the leading sentences (or paragraphs) of the text, and the
 * filter gives the text itself, without markup for plain text.
 *
 * The engine's catalog lives in schema CTXSYS of the database the driver opens
 * (indexes, content procedures, preferences, index errors); the views
 * ctx_user_indexes and ctx_user_index_errors show the current user's part. The
 * vendor's calls are rewritten by translate into statements on that catalog
 * and calls of this class's functions, which H2 runs as CTXSYS aliases.
 */
package oracle.jdbc.driver;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text-retrieval stand-in: statement rewrites and the functions they call.
 */
public class TextRetrieval
{
  /**
   * The schema of the engine's catalog and functions.
   */
  private static final String ENGINE_SCHEMA = "CTXSYS";

  /**
   * The most themes kept for one document, as many as S_Media reads (MAX_THEMES).
   */
  private static final int MAX_THEMES = 50;

  /**
   * The shortest word that is a theme; shorter words are mostly function words.
   */
  private static final int MIN_THEME_LENGTH = 4;

  /**
   * The highest score a match gets, the top of the vendor's scale.
   */
  private static final int MAX_SCORE = 100;

  /**
   * The share of the text a gist keeps, in percent, when the call names no size.
   */
  private static final int DEFAULT_GIST_PERCENT = 10;

  /**
   * The point of view of a gist of the whole document.
   */
  private static final String GENERIC_POINT_OF_VIEW = "GENERIC";

  /**
   * The named parameters of each CTX_DOC procedure, in the order of the
   * function that runs it.
   */
  private static final Map DOC_PARAMETERS = new HashMap();
  static
  {
    DOC_PARAMETERS.put("THEMES", new String[] { "index_name", "textkey", "restab", "query_id", "full_themes" });
    DOC_PARAMETERS.put("GIST", new String[] { "index_name", "textkey", "restab", "query_id", "glevel", "pov",
                                              "numparagraphs", "maxpercent" });
    DOC_PARAMETERS.put("FILTER", new String[] { "index_name", "textkey", "restab", "query_id", "plaintext" });
  }

  private static final Pattern DOC_BLOCK =
    Pattern.compile("(?is)\\s*begin\\s+ctx_doc\\.(\\w+)\\s*\\((.*)\\)\\s*;\\s*end\\s*;?\\s*");

  private static final Pattern NAMED_ARGUMENT = Pattern.compile("(?is)\\s*(\\w+)\\s*=>\\s*(.+?)\\s*");

  private static final Pattern DDL_BLOCK = Pattern.compile("(?is)\\s*begin\\s+(ctx_ddl\\..*;)\\s*end\\s*;?\\s*");

  private static final Pattern DDL_CALL = Pattern.compile("(?is)\\s*ctx_ddl\\.(\\w+)\\s*\\((.*)\\)\\s*");

  private static final Pattern CREATE_INDEX = Pattern.compile(
    "(?is)\\s*create\\s+index\\s+([\\w$#]+)\\s+on\\s+([\\w$#]+)\\s*\\(\\s*([\\w$#]+)\\s*\\)\\s*"
    + "indextype\\s+is\\s+ctxsys\\.context\\b.*");

  private static final Pattern REBUILD_INDEX =
    Pattern.compile("(?is)\\s*alter\\s+index\\s+[\\w$#]+\\s+rebuild\\s+parameters\\s*\\(.*\\)\\s*");

  /**
   * The content procedure S_Media creates: it selects one column of the row
   * whose id is its first parameter.
   */
  private static final Pattern CREATE_PROCEDURE = Pattern.compile(
    "(?is)\\s*create\\s+or\\s+replace\\s+procedure\\s+([\\w$#]+)\\s*\\(.*?\\)\\s*(?:is|as)\\s+begin\\s+"
    + "select\\s+([\\w$#]+)\\s+into\\s+\\w+\\s+from\\s+([\\w$#]+)\\s+where\\s+.*?;\\s*end\\s*;?\\s*");

  private static final Pattern DROP_PROCEDURE = Pattern.compile("(?is)\\s*drop\\s+procedure\\s+([\\w$#]+)\\s*");

  private static final Pattern CONTAINS = Pattern.compile("(?i)(?<![\\w$#.])contains\\s*\\(");

  private static final Pattern SCORE = Pattern.compile("(?i)(?<![\\w$#.])(?:ctxsys\\s*\\.\\s*)?score\\s*\\(\\s*(\\d+)\\s*\\)");

  private static final Pattern IDENTIFIER = Pattern.compile("[\\w$#]+(?:\\.[\\w$#]+)?");

  private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

  private static final Pattern SENTENCE_END = Pattern.compile("(?<=[.!?])\\s+");

  private static final Pattern PARAGRAPH_END = Pattern.compile("\\n\\s*\\n");

  private static final Pattern MARKUP = Pattern.compile("<[^>]*>");

  /**
   * Ends each rewritten DDL statement: the vendor commits the transaction
   * with every DDL statement, the engine's catalog changes among them.
   */
  private static final String DDL_COMMIT = "; COMMIT";

  private TextRetrieval()
  {
  }

  //--------------------------------------------------------------------------
  // The catalog.
  //--------------------------------------------------------------------------

  /**
   * Creates the engine's catalog, its functions and the user views over them
   * in a new database.
   *
   * @param stmt a statement of the new database
   * @param viewSchema the schema every connection searches for the views
   */
  static void createCatalog(Statement stmt, String viewSchema) throws SQLException
  {
    String s = ENGINE_SCHEMA + ".";
    stmt.execute("CREATE SCHEMA " + ENGINE_SCHEMA);
    stmt.execute("CREATE TABLE " + s + "CTX_INDEXES (OWNER VARCHAR(128), INDEX_NAME VARCHAR(128),"
                 + " TABLE_NAME VARCHAR(128), COLUMN_NAME VARCHAR(128), PRIMARY KEY (OWNER, INDEX_NAME))");
    stmt.execute("CREATE TABLE " + s + "CTX_PROCEDURES (OWNER VARCHAR(128), PROCEDURE_NAME VARCHAR(128),"
                 + " TABLE_NAME VARCHAR(128), COLUMN_NAME VARCHAR(128), PRIMARY KEY (OWNER, PROCEDURE_NAME))");
    stmt.execute("CREATE TABLE " + s + "CTX_PREFERENCES (OWNER VARCHAR(128), PREFERENCE_NAME VARCHAR(128),"
                 + " OBJECT_NAME VARCHAR(128), PRIMARY KEY (OWNER, PREFERENCE_NAME))");
    stmt.execute("CREATE TABLE " + s + "CTX_PREFERENCE_VALUES (OWNER VARCHAR(128), PREFERENCE_NAME VARCHAR(128),"
                 + " ATTRIBUTE_NAME VARCHAR(128), ATTRIBUTE_VALUE VARCHAR(4000),"
                 + " PRIMARY KEY (OWNER, PREFERENCE_NAME, ATTRIBUTE_NAME),"
                 + " FOREIGN KEY (OWNER, PREFERENCE_NAME) REFERENCES " + s + "CTX_PREFERENCES ON DELETE CASCADE)");
    // documents the engine could not read; this stand-in reads each one when asked, so none are
    // recorded, but the code reads and clears the table
    stmt.execute("CREATE TABLE " + s + "CTX_INDEX_ERRORS (ERR_INDEX_OWNER VARCHAR(128), ERR_INDEX_NAME VARCHAR(128),"
                 + " ERR_TIMESTAMP TIMESTAMP, ERR_TEXTKEY VARCHAR(128), ERR_TEXT VARCHAR(4000))");
    stmt.execute("CREATE VIEW " + viewSchema + ".CTX_USER_INDEXES AS SELECT INDEX_NAME, TABLE_NAME, COLUMN_NAME"
                 + " FROM " + s + "CTX_INDEXES WHERE OWNER = CURRENT_SCHEMA");
    stmt.execute("CREATE VIEW " + viewSchema + ".CTX_USER_INDEX_ERRORS AS SELECT ERR_INDEX_NAME, ERR_TIMESTAMP,"
                 + " ERR_TEXTKEY, ERR_TEXT FROM " + s + "CTX_INDEX_ERRORS WHERE ERR_INDEX_OWNER = CURRENT_SCHEMA");
    String[][] functions = { { "TEXT_SCORE", "textScore" }, { "DOC_THEMES", "themes" },
                             { "DOC_GIST", "gist" }, { "DOC_FILTER", "filter" } };
    for (int i = 0; i < functions.length; i++)
    {
      stmt.execute("CREATE ALIAS " + s + functions[i][0] + " FOR \"" + TextRetrieval.class.getName() + "."
                   + functions[i][1] + "\"");
    }
  }

  //--------------------------------------------------------------------------
  // The vendor's text-retrieval SQL, rewritten.
  //--------------------------------------------------------------------------

  /**
   * Rewrites a text-retrieval statement into one H2 runs:
   * <ul>
   * <li>begin CTX_DOC.themes|gist|filter(name =&gt; value, ...); end; becomes
   *     CALL CTXSYS.DOC_THEMES|DOC_GIST|DOC_FILTER(...), the values in the
   *     function's order;
   * <li>begin ctx_ddl.create_preference(...); ctx_ddl.set_attribute(...); end;
   *     becomes inserts into the preference catalog;
   * <li>the rewrites of DDL (ctx_ddl, index, procedure) commit, as the
   *     vendor's DDL does;
   * <li>CREATE INDEX n ON t (c) INDEXTYPE IS ctxsys.context ... registers the
   *     index; ALTER INDEX n REBUILD PARAMETERS (...) has nothing to do (the
   *     stand-in reads the rows when asked);
   * <li>the content procedure (create or replace procedure p (...) is begin
   *     select c into ... from t where ...; end;) registers column c of table
   *     t under p; drop procedure p removes it;
   * <li>contains(t.c, q[, n]) becomes CTXSYS.TEXT_SCORE(t.c, t.id, q), and
   *     CTXSYS.SCORE(n) the same call as the contains labelled n.
   * </ul>
   *
   * @param sql the statement
   * @return the rewritten statement, or sql where it has none of these
   */
  static String translate(String sql)
  {
    Matcher m = DOC_BLOCK.matcher(sql);
    if (m.matches())
    {
      return translateDocCall(m.group(1), QueryRewriter.numberParameters(m.group(2)), sql);
    }
    m = DDL_BLOCK.matcher(sql);
    if (m.matches())
    {
      return translateDdlBlock(m.group(1), sql);
    }
    m = CREATE_INDEX.matcher(sql);
    if (m.matches())
    {
      return "INSERT INTO " + ENGINE_SCHEMA + ".CTX_INDEXES (OWNER, INDEX_NAME, TABLE_NAME, COLUMN_NAME) VALUES"
        + " (CURRENT_SCHEMA, " + nameLiteral(m.group(1)) + ", " + nameLiteral(m.group(2)) + ", "
        + nameLiteral(m.group(3)) + ")" + DDL_COMMIT;
    }
    if (REBUILD_INDEX.matcher(sql).matches())
    {
      return "CALL 0";
    }
    m = CREATE_PROCEDURE.matcher(sql);
    if (m.matches())
    {
      return "MERGE INTO " + ENGINE_SCHEMA + ".CTX_PROCEDURES (OWNER, PROCEDURE_NAME, TABLE_NAME, COLUMN_NAME)"
        + " KEY (OWNER, PROCEDURE_NAME) VALUES (CURRENT_SCHEMA, " + nameLiteral(m.group(1)) + ", "
        + nameLiteral(m.group(3)) + ", " + nameLiteral(m.group(2)) + ")" + DDL_COMMIT;
    }
    m = DROP_PROCEDURE.matcher(sql);
    if (m.matches())
    {
      return "DELETE FROM " + ENGINE_SCHEMA + ".CTX_PROCEDURES WHERE OWNER = CURRENT_SCHEMA AND PROCEDURE_NAME = "
        + nameLiteral(m.group(1)) + DDL_COMMIT;
    }
    return translateContains(sql);
  }

  /**
   * A name as the vendor keeps an unquoted one: in upper case.
   */
  private static String nameLiteral(String name)
  {
    return "'" + name.toUpperCase(Locale.ROOT) + "'";
  }

  /**
   * Splits a list of call arguments at its top-level commas.
   */
  private static List splitArguments(String arguments)
  {
    String masked = QueryRewriter.mask(arguments);
    List result = new ArrayList();
    int depth = 0;
    int start = 0;
    for (int i = 0; i < masked.length(); i++)
    {
      char c = masked.charAt(i);
      depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
      if (c == ',' && depth == 0)
      {
        result.add(arguments.substring(start, i).trim());
        start = i + 1;
      }
    }
    result.add(arguments.substring(start).trim());
    return result;
  }

  private static String translateDocCall(String procedure, String arguments, String sql)
  {
    String[] names = (String[])DOC_PARAMETERS.get(procedure.toUpperCase(Locale.ROOT));
    if (names == null)
    {
      return sql;
    }
    Map values = new HashMap();
    List args = splitArguments(arguments);
    for (int i = 0; i < args.size(); i++)
    {
      Matcher m = NAMED_ARGUMENT.matcher((String)args.get(i));
      if (!m.matches())
      {
        return sql;
      }
      values.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2));
    }
    StringBuilder call = new StringBuilder("CALL ").append(ENGINE_SCHEMA).append(".DOC_")
      .append(procedure.toUpperCase(Locale.ROOT)).append('(');
    for (int i = 0; i < names.length; i++)
    {
      String value = (String)values.remove(names[i]);
      call.append((i == 0) ? "" : ", ").append((value == null) ? "NULL" : value);
    }
    // an argument the procedure does not have: H2 reports the call
    return values.isEmpty() ? call.append(')').toString() : sql;
  }

  private static String translateDdlBlock(String calls, String sql)
  {
    String s = ENGINE_SCHEMA + ".";
    StringBuilder result = new StringBuilder();
    String masked = QueryRewriter.mask(calls);
    int start = 0;
    for (int end = masked.indexOf(';'); end >= 0; start = end + 1, end = masked.indexOf(';', start))
    {
      Matcher m = DDL_CALL.matcher(calls.substring(start, end));
      List args = m.matches() ? splitArguments(m.group(2)) : null;
      String procedure = (args == null) ? "" : m.group(1).toLowerCase(Locale.ROOT);
      result.append((result.length() == 0) ? "" : "; ");
      if (procedure.equals("create_preference") && args.size() == 2)
      {
        result.append("INSERT INTO ").append(s).append("CTX_PREFERENCES (OWNER, PREFERENCE_NAME, OBJECT_NAME)")
          .append(" VALUES (CURRENT_SCHEMA, UPPER(").append(args.get(0)).append("), UPPER(").append(args.get(1))
          .append("))");
      }
      else if (procedure.equals("set_attribute") && args.size() == 3)
      {
        result.append("MERGE INTO ").append(s).append("CTX_PREFERENCE_VALUES")
          .append(" (OWNER, PREFERENCE_NAME, ATTRIBUTE_NAME, ATTRIBUTE_VALUE)")
          .append(" KEY (OWNER, PREFERENCE_NAME, ATTRIBUTE_NAME) VALUES (CURRENT_SCHEMA, UPPER(")
          .append(args.get(0)).append("), UPPER(").append(args.get(1)).append("), ").append(args.get(2)).append(")");
      }
      else
      {
        // a call this stand-in does not know: H2 reports the block
        return sql;
      }
    }
    return result.append(DDL_COMMIT).toString();
  }

  /**
   * Rewrites the contains() conditions and the scores of a query.
   */
  private static String translateContains(String sql)
  {
    if (!CONTAINS.matcher(QueryRewriter.mask(sql)).find())
    {
      return sql;
    }
    // a score repeats its contains, and with it the contains's parameters
    sql = QueryRewriter.numberParameters(sql);
    Map scores = new HashMap();
    Matcher m;
    String masked;
    while ((m = CONTAINS.matcher(masked = QueryRewriter.mask(sql))).find())
    {
      int close = QueryRewriter.closingParenthesis(masked, m.end() - 1);
      List args = splitArguments(sql.substring(m.end(), close));
      String column = (String)args.get(0);
      if (args.size() < 2 || args.size() > 3 || !IDENTIFIER.matcher(column).matches())
      {
        return sql;
      }
      int dot = column.lastIndexOf('.');
      String key = column.substring(0, dot + 1) + "ID";
      String score = ENGINE_SCHEMA + ".TEXT_SCORE(" + column + ", " + key + ", " + args.get(1) + ")";
      if (args.size() == 3)
      {
        scores.put(Integer.valueOf((String)args.get(2)), score);
      }
      sql = sql.substring(0, m.start()) + score + sql.substring(close + 1);
    }
    StringBuilder result = new StringBuilder();
    m = SCORE.matcher(QueryRewriter.mask(sql));
    int last = 0;
    while (m.find())
    {
      String score = (String)scores.get(Integer.valueOf(m.group(1)));
      if (score != null)
      {
        result.append(sql, last, m.start()).append(score);
        last = m.end();
      }
    }
    return result.append(sql.substring(last)).toString();
  }

  //--------------------------------------------------------------------------
  // The functions, called by H2 on the connection of the statement.
  //--------------------------------------------------------------------------

  /**
   * The score of a contains() condition: how often the query's words occur,
   * one after the other, in the text of the row, up to 100; 0 where they
   * don't, or the row has no text.
   *
   * @param conn the connection of the query
   * @param value the indexed column's value: the name of a content procedure,
   *        or else the text itself
   * @param key the row's id
   * @param query the text query
   */
  public static Integer textScore(Connection conn, String value, Long key, String query) throws SQLException
  {
    String text = documentText(conn, value, key);
    return (text == null || query == null) ? 0 : Math.min(MAX_SCORE, countPhrase(words(text), words(query)));
  }

  /**
   * CTX_DOC.THEMES: writes the words of at least four letters of the
   * document, the most frequent first, with their counts as weights, into
   * restab (query_id, theme, weight), in place of the query id's earlier rows.
   */
  public static Integer themes(Connection conn, String indexName, String textKey, String resultTable,
                               Long queryId, Boolean fullThemes) throws SQLException
  {
    String text = indexedText(conn, indexName, textKey);
    Map counts = new HashMap();
    List words = words(text);
    for (int i = 0; i < words.size(); i++)
    {
      String word = (String)words.get(i);
      if (word.length() >= MIN_THEME_LENGTH)
      {
        Integer count = (Integer)counts.get(word);
        counts.put(word, (count == null) ? 1 : count + 1);
      }
    }
    List themes = new ArrayList(counts.entrySet());
    themes.sort((a, b) -> {
      int c = ((Integer)((Map.Entry)b).getValue()).compareTo((Integer)((Map.Entry)a).getValue());
      return (c != 0) ? c : ((String)((Map.Entry)a).getKey()).compareTo((String)((Map.Entry)b).getKey());
    });
    String table = resultTableName(resultTable);
    deleteResults(conn, table, queryId, null);
    try (PreparedStatement insert = conn.prepareStatement(
           "INSERT INTO " + table + " (query_id, theme, weight) VALUES (?, ?, ?)"))
    {
      for (int i = 0; i < themes.size() && i < MAX_THEMES; i++)
      {
        Map.Entry theme = (Map.Entry)themes.get(i);
        insert.setObject(1, queryId);
        insert.setString(2, (String)theme.getKey());
        insert.setInt(3, (Integer)theme.getValue());
        insert.executeUpdate();
      }
    }
    return Math.min(themes.size(), MAX_THEMES);
  }

  /**
   * CTX_DOC.GIST: writes the leading sentences of the document (paragraphs
   * for level P) into restab (query_id, pov, gist), in place of the earlier
   * row of the query id and point of view. A point of view other than GENERIC
   * keeps only the sentences that hold its words. The size is numParagraphs
   * sentences or paragraphs, else maxPercent of them, else a tenth, at least
   * one.
   */
  public static Integer gist(Connection conn, String indexName, String textKey, String resultTable, Long queryId,
                             String level, String pointOfView, Long numParagraphs, Long maxPercent)
    throws SQLException
  {
    String text = indexedText(conn, indexName, textKey);
    String[] units = ("P".equalsIgnoreCase(level) ? PARAGRAPH_END : SENTENCE_END).split(text.trim());
    List povWords = (pointOfView == null || pointOfView.equalsIgnoreCase(GENERIC_POINT_OF_VIEW))
      ? null : words(pointOfView);
    long size = (numParagraphs != null) ? numParagraphs.longValue()
      : Math.max(1, (units.length * ((maxPercent != null) ? maxPercent.longValue() : DEFAULT_GIST_PERCENT) + 99) / 100);
    StringBuilder gist = new StringBuilder();
    for (int i = 0; i < units.length && size > 0; i++)
    {
      if (units[i].length() > 0 && (povWords == null || countPhrase(words(units[i]), povWords) > 0))
      {
        gist.append((gist.length() == 0) ? "" : "P".equalsIgnoreCase(level) ? "\n\n" : " ").append(units[i]);
        size--;
      }
    }
    String table = resultTableName(resultTable);
    deleteResults(conn, table, queryId, pointOfView);
    try (PreparedStatement insert = conn.prepareStatement(
           "INSERT INTO " + table + " (query_id, pov, gist) VALUES (?, ?, ?)"))
    {
      insert.setObject(1, queryId);
      insert.setString(2, pointOfView);
      insert.setString(3, gist.toString());
      return insert.executeUpdate();
    }
  }

  /**
   * CTX_DOC.FILTER: writes the document's text, without markup for plain
   * text, into restab (query_id, document), in place of the query id's
   * earlier row.
   */
  public static Integer filter(Connection conn, String indexName, String textKey, String resultTable,
                               Long queryId, Boolean plainText) throws SQLException
  {
    String text = indexedText(conn, indexName, textKey);
    if (Boolean.TRUE.equals(plainText))
    {
      text = MARKUP.matcher(text).replaceAll("");
    }
    String table = resultTableName(resultTable);
    deleteResults(conn, table, queryId, null);
    try (PreparedStatement insert = conn.prepareStatement(
           "INSERT INTO " + table + " (query_id, document) VALUES (?, ?)"))
    {
      insert.setObject(1, queryId);
      insert.setString(2, text);
      return insert.executeUpdate();
    }
  }

  //--------------------------------------------------------------------------
  // Reading the text.
  //--------------------------------------------------------------------------

  /**
   * Returns the text of the row of the index's table whose id is textKey.
   *
   * @exception SQLException if the current user has no such index or the
   *            table no such row
   */
  private static String indexedText(Connection conn, String indexName, String textKey) throws SQLException
  {
    String table;
    String column;
    try (PreparedStatement stmt = conn.prepareStatement("SELECT TABLE_NAME, COLUMN_NAME FROM " + ENGINE_SCHEMA
           + ".CTX_INDEXES WHERE OWNER = CURRENT_SCHEMA AND INDEX_NAME = UPPER(?)"))
    {
      stmt.setString(1, indexName);
      try (ResultSet rs = stmt.executeQuery())
      {
        if (!rs.next())
        {
          throw new SQLException("text index " + indexName + " does not exist", "42000");
        }
        table = rs.getString(1);
        column = rs.getString(2);
      }
    }
    Object value = selectById(conn, table, column, Long.valueOf(textKey));
    String text = (value instanceof String) ? documentText(conn, (String)value, Long.valueOf(textKey)) : null;
    if (text == null)
    {
      throw new SQLException("no document for text key " + textKey + " in index " + indexName, "02000");
    }
    return text;
  }

  /**
   * Returns the text of a row: where value names a content procedure, the
   * text of the column it selects for the id key; else value itself. Null
   * where the procedure finds no row.
   */
  private static String documentText(Connection conn, String value, Long key) throws SQLException
  {
    if (value == null || key == null)
    {
      return value;
    }
    String table = null;
    String column = null;
    try (PreparedStatement stmt = conn.prepareStatement("SELECT TABLE_NAME, COLUMN_NAME FROM " + ENGINE_SCHEMA
           + ".CTX_PROCEDURES WHERE OWNER = CURRENT_SCHEMA AND PROCEDURE_NAME = UPPER(?)"))
    {
      stmt.setString(1, value);
      try (ResultSet rs = stmt.executeQuery())
      {
        if (!rs.next())
        {
          return value;
        }
        table = rs.getString(1);
        column = rs.getString(2);
      }
    }
    Object content = selectById(conn, table, column, key);
    if (content instanceof Blob)
    {
      Blob blob = (Blob)content;
      return decode(blob.getBytes(1, (int)blob.length()));
    }
    if (content instanceof Clob)
    {
      Clob clob = (Clob)content;
      return clob.getSubString(1, (int)clob.length());
    }
    if (content instanceof byte[])
    {
      return decode((byte[])content);
    }
    return (content == null) ? null : fileText(conn, column, content.toString());
  }

  /**
   * Returns the text of a file named in a column, in the directory of the
   * column's file datastore preference (DM_column_PATH, as S_MediaFile
   * creates it); where there is no such file, the name is the text.
   */
  private static String fileText(Connection conn, String column, String name) throws SQLException
  {
    try (PreparedStatement stmt = conn.prepareStatement("SELECT ATTRIBUTE_VALUE FROM " + ENGINE_SCHEMA
           + ".CTX_PREFERENCE_VALUES WHERE OWNER = CURRENT_SCHEMA AND PREFERENCE_NAME = ? AND ATTRIBUTE_NAME = 'PATH'"))
    {
      stmt.setString(1, "DM_" + column.toUpperCase(Locale.ROOT) + "_PATH");
      try (ResultSet rs = stmt.executeQuery())
      {
        File file = rs.next() ? new File(rs.getString(1), name) : null;
        return (file != null && file.isFile()) ? decode(Files.readAllBytes(file.toPath())) : name;
      }
    }
    catch (java.io.IOException e)
    {
      throw new SQLException("cannot read " + name + ": " + e.getMessage(), "58030", e);
    }
  }

  private static Object selectById(Connection conn, String table, String column, Long id) throws SQLException
  {
    try (PreparedStatement stmt = conn.prepareStatement("SELECT " + column + " FROM " + table + " WHERE id = ?"))
    {
      stmt.setLong(1, id.longValue());
      try (ResultSet rs = stmt.executeQuery())
      {
        return rs.next() ? rs.getObject(1) : null;
      }
    }
  }

  /**
   * Decodes stored bytes as UTF-8, or as ISO-8859-1 where they are not UTF-8.
   */
  private static String decode(byte[] bytes)
  {
    try
    {
      return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
    }
    catch (CharacterCodingException e)
    {
      return new String(bytes, StandardCharsets.ISO_8859_1);
    }
  }

  private static List words(String text)
  {
    List words = new ArrayList();
    Matcher m = WORD.matcher(text);
    while (m.find())
    {
      words.add(m.group().toLowerCase(Locale.ROOT));
    }
    return words;
  }

  /**
   * Counts where the words of phrase stand one after the other in words.
   */
  private static int countPhrase(List words, List phrase)
  {
    if (phrase.isEmpty())
    {
      return 0;
    }
    int count = 0;
    for (int i = 0; i + phrase.size() <= words.size(); i++)
    {
      if (words.subList(i, i + phrase.size()).equals(phrase))
      {
        count++;
      }
    }
    return count;
  }

  private static String resultTableName(String name) throws SQLException
  {
    if (name == null || !IDENTIFIER.matcher(name).matches())
    {
      throw new SQLException("invalid result table name: " + name, "42000");
    }
    return name;
  }

  private static void deleteResults(Connection conn, String table, Long queryId, String pointOfView)
    throws SQLException
  {
    try (PreparedStatement delete = conn.prepareStatement("DELETE FROM " + table + " WHERE query_id = ?"
           + ((pointOfView == null) ? "" : " AND pov = ?")))
    {
      delete.setObject(1, queryId);
      if (pointOfView != null)
      {
        delete.setString(2, pointOfView);
      }
      delete.executeUpdate();
    }
  }
}
