/*
 * Stores media content in one BLOB column paired with a second BLOB column, whose name is the
 * column name plus "_T", that holds the text to be indexed. Rows are inserted with both columns
 * empty, copies between text-BLOB media move both columns, and the add-column and LOB storage
 * clauses always cover the pair. setIndexedContent writes the indexed column inside a session
 * transaction and then re-registers the id with the context router, naming a character set and
 * language. getFilteredContent reads that column back as UTF8, which is why filter does nothing.
 * On free, the indexed column name is saved in the definition before the row goes, and the
 * post-free DDL drops that column.
 */
package oracle.ifs.server;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.sql.BLOB;

public class S_MediaTextBlob extends S_TieMediaBlob
{
  private static final String    MEDIA_INDEX_INSERT_STATEMENT_SUFFIX = "MEDIA_TEXT_BLOB_IN1";
  /**
   * Suffix shared by getAddColumnClause and getIndexedColumnName; a column named X is paired with
   * X_T, so both must use this same constant.
   */
  private static final String    TEXT_BLOB_COLUMN_SUFFIX             = "_T";
  /**
   * The Reader variant of setIndexedContent writes with this encoding and records it in the
   * router, and getFilteredContent decodes with it.
   */
  private static final String    TEXT_BLOB_ENCODING                  = "UTF8";

  //============================================================
  // constructors
  //============================================================

  public S_MediaTextBlob(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  public S_MediaTextBlob(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  //============================================================
  // utility methods
  //============================================================

  protected String getAddColumnClause(S_LibraryObjectDefinition def)
    throws IfsException
  {
    String columnName    = extractColumnName(def);
    String columnType    = getColumnType(def);

    // For column X of type Y the clause reads "X Y, X_T Y", so the indexed column always gets the
    // same type as the content column.
    String contentColumnClause =
      new StringBuffer()
        .append(columnName)               .append(" ")
        .append(columnType)               .append(", ")
        .append(columnName)               .append(TEXT_BLOB_COLUMN_SUFFIX)
                                          .append(" ")
        .append(columnType)
        .toString();

    return (contentColumnClause);
  }

  protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // The superclass pre-free runs first, then the indexed column name is kept in option
    // "FreeCoord4", because performPostFreeDDL receives only the definition and reads the name
    // from there.
    super.extendedPreFree(opState, def);

    String indexedColumnName = getIndexedColumnName();
    def.setSystemOption("FreeCoord4", indexedColumnName);
  }

  protected void performPostFreeDDL(Connection conn, OperationState opState,
                S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.performPostFreeDDL(conn, opState, def);

    // The table name comes from option "FreeCoord1", which this class never sets; the column name
    // is the one extendedPreFree stored.
    String resolvedTableName = (String)def.getSystemOption("FreeCoord1");
    String indexedColumnName = (String)def.getSystemOption("FreeCoord4");

    dropMediaColumn(conn, resolvedTableName, indexedColumnName);
  }

  public void setIndexedContent
  (Long    id,
   Reader  reader,
   String  language)
  throws IfsException
  {
    // Any IfsException from the steps below is wrapped as error 32256 with the id, passed to
    // abortTransaction and rethrown, so the write and the router change either both complete or
    // are both abandoned.
    Transaction transaction = m_Session.beginTransaction();

    try
    {
      OutputStream os =
        getIndexedOutputStream(id);
      // Characters are encoded as UTF8 on their way into the BLOB, matching the decoding in
      // getFilteredContent.
      Writer writer =
        convertOutputStreamToWriter(os, TEXT_BLOB_ENCODING);

      transferContent(reader, writer);

      // The earlier router entry for the id is removed before the new one is added, with the UTF8
      // character set, the caller's language and the flag true.
      deleteFromContextRouter(id);

      insertIntoContextRouter
        (id, TEXT_BLOB_ENCODING, language, true);

      m_Session.completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      IfsException dme =
        new IfsException
        (32256, new Object[] { id }, e, this);
      m_Session.abortTransaction(transaction, dme);
      throw dme;
    }
  }

  /**
   * Bytes are copied unchanged, so the caller's encoding is only translated to a character set
   * name for the router entry; the transaction and error handling match the Reader variant.
   */
  public void setIndexedContent
  (Long        id,
   InputStream iss,
   String      encoding,
   String      language)
  throws IfsException
  {
    Transaction transaction = m_Session.beginTransaction();

    try
    {
      OutputStream os = getIndexedOutputStream(id);

      transferContent(iss, os);

      String oraCharset = getOracleCharacterSet(encoding);

      deleteFromContextRouter(id);
      insertIntoContextRouter
        (id, oraCharset, language, true);

      m_Session.completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      IfsException dme =
        new IfsException
        (32256, new Object[] { id }, e, this);
      m_Session.abortTransaction(transaction, dme);
      throw dme;
    }
  }

  protected OutputStream getIndexedOutputStream(Long id)
    throws IfsException
  {
    // A null id is rejected with error 19001 before any database access.
    if (id == null)
      throw new IfsException(19001, new Object[] { "{IFS-19001-0-42}" }, this);

    OutputStream os   = null;
    BLOB         blob = null;

    try
    {
      // The indexed column's value is fetched through the for-update lookup and cast to a BLOB; a
      // SQLException while opening its output stream is wrapped as error 32256 carrying the id.
      Object obj = getObjectFromMediaForUpdate(id, getIndexedColumnName());
      blob = (BLOB)obj;
      os = blob.getBinaryOutputStream();
    }
    catch (SQLException e)
    {
      IfsException dme =
        new IfsException
        (32256, new Object[] { id }, e, this);
      throw dme;
    }

    return (os);
  }
  
  //============================================================
  // media implementation abstract methods
  //============================================================

  // Both the content and the indexed column start out as empty BLOBs.
  protected String getInsertStatementString()
    throws IfsException
  {
    String stmtString =
      new StringBuffer()
        .append("insert into ").append(getResolvedTableName())
        .append("(id, ").append(getContentColumnName())
        .append(", ").append(getIndexedColumnName())
        .append(") values (?, empty_blob(), empty_blob())")
        .toString();

    return (stmtString);
  }

  //============================================================
  // Method which instantiates copy statement.  Returns a string, which is
  // a block.
  //============================================================
  protected String getCopyStatementString(S_Media srcMedia)
    throws IfsException
  {
    String copyStmt = null;

    // Only a source of this same type has an indexed column to copy; any other source falls back
    // to the superclass statement, which knows nothing of the second column.
    if (srcMedia instanceof S_MediaTextBlob)
    {
      // The block binds :1 to the source id and :2 to the destination id, locks both rows, and
      // copies each column only when the source LOB length is above zero, leaving the destination
      // column as it was otherwise.
      copyStmt =
        new StringBuffer()
        .append("DECLARE \n")
        .append("src BLOB;\n dest BLOB;\n isrc BLOB;\n idest BLOB;\n")
        .append("BEGIN\n")
        .append("select ").append(srcMedia.getContentColumnName())
        .append(", ").append(srcMedia.getIndexedColumnName())
        .append(" into src, isrc from ")
        .append(srcMedia.getResolvedTableName())
        .append(" where id = :1 for update;\n")
        .append("select ").append(getContentColumnName())
        .append(", ").append(getIndexedColumnName())
        .append(" into dest, idest from ")
        .append(getResolvedTableName()) // destination media
        .append(" where id = :2 for update;\n")
        .append("if (dbms_lob.GetLength(src)>0)\n")
        .append("then\n")
        .append("    dbms_lob.copy(dest, src, dbms_lob.getlength(src));\n")
        .append("end if;\n")
        .append("if (dbms_lob.GetLength(isrc)>0)\n")
        .append("then\n")
        .append("    dbms_lob.copy(idest, isrc, dbms_lob.getlength(isrc));\n")
        .append("end if;\n")
        .append("END;\n")
        .toString();
    }
    else
    {
      copyStmt = super.getCopyStatementString(srcMedia);
    }
    return(copyStmt);
  }


  protected String getAddColumnModifier(S_LibraryObjectDefinition mdef)
    throws IfsException
  {
    String modifyClause = generateModifyClause(mdef);

    // A null modify clause gives an empty string; otherwise the same clause M is applied to both
    // columns as "LOB (C) M LOB (I) M".
    String columnModifier =
      modifyClause == null ? "" :
      new StringBuffer()
        .append("LOB (")         .append(getContentColumnName())
        .append(") ")            .append(modifyClause)
        .append(" ")
        .append("LOB (")         .append(getIndexedColumnName())
        .append(") ")            .append(modifyClause)
        .toString();

    return(columnModifier);
  }

  public String getIndexedColumnName()
    throws IfsException
  {
    // Builds the name from getColumnName plus "_T", matching the second column that
    // getAddColumnClause adds.
    String name =
      new StringBuffer()
        .append(getColumnName()).append(TEXT_BLOB_COLUMN_SUFFIX)
        .toString();
    return (name);
  }

  //============================================================
  // media content implementation abstract methods
  //============================================================
  protected void postSetContent
  (Long contentId, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // check for MediaTextPostSetContent policy
    S_Policy policy = determinePolicy("MediaTextPostSetContent", def);

    // With no "MediaTextPostSetContent" policy nothing happens after content is set.
    if (policy != null)
    {
      Object[] args = new Object[2];
      String[] argClassPaths = new String[2];

      args[0]          = contentId;
      args[1]          = def;
      argClassPaths[0] = "java.lang.Long";
      argClassPaths[1] = "oracle.ifs.server.S_LibraryObjectDefinition";

      // get the implementation name.
      AttributeValue av = policy.getAttributeByUpperCaseName("IMPLEMENTATIONNAME");
      // The policy's IMPLEMENTATIONNAME value names the method to invoke, with the content id and
      // definition as arguments and their class names describing the parameter types.
      String methodName = av.getString(m_Session);

      invokePolicyMethod(methodName, args, argClassPaths);
    }
  }

  /**
   * Conditionally posts a notification that should result in requesting the
   * re-indexing of the BLOB. The re-indexing will be requested only if
   * the specified library object definition includes a CONTENTSIZE and the
   * size is > 0.
   *
   * @param contentId The content Id of the BLOB for which indexing should
   *  be requested.
   * @param def The definition of library object containing the CONTENTSIZE
   *  attr value.
   * @exception IfsException
   */
  public void postEventOnSelfIfNonZeroLength
  (Long                     contentId,
   S_LibraryObjectDefinition def)
    throws IfsException
  {

    // A missing or null CONTENTSIZE posts no event, exactly like a size of zero.
    AttributeValue av = def.getAttribute("CONTENTSIZE");

    if (av != null
        && !av.isNullValue())
    {
      long size = av.getLong(m_Session);
      if (size > 0) // don't bother reindexing zero-length content.
        postEventOnSelf(contentId);
    }
  }

  protected void postEventOnSelf(Long coId) throws IfsException {
      // int operation, int objectType, int elementType, long eventCoordinate)
      postEvent(4, 0, 2, coId.longValue());
  }
  
  /**
   * The reindex request runs first, so the event is posted only after it returns without an
   * exception.
   */
  protected void triggerContextReindex
  (Long contentId, LibraryConnection lconn)
    throws IfsException
  {
      // first do the reindex
      super.triggerContextReindex(contentId, lconn);
      // then post an event on this content
      postEventOnSelf(contentId);
  }
    
  // linguistics are not enabled for this kind of media
  public boolean isLinguisticsEnabled()
    throws IfsException
  {
    // Returns false for every object, whatever its content.
    return (false);
  }

  protected void filter(S_ContentObject co, boolean plaintext)
    throws IfsException
  {
    // no-op: when indexing this format, we always use the content explicitly
    // returned by non-qualified getIndexed/FilteredContent method calls.
  }

  protected Reader getFilteredContent(S_ContentObject co)
    throws IfsException
  {
    // A null content object is rejected with error 19001.
    if (co == null)
      throw new IfsException(19001, new Object[] { "{IFS-19001-0-43}" }, this);

    AttributeValue coav = co.getAttribute("CONTENT");
    // The CONTENT attribute holds the id of the media row to read.
    Long id = coav.getLongObject(m_Session);

    // use this media object to access itself:
    Object obj  = getObjectFromMedia(id, getIndexedColumnName(), false, null);
    InputStream iss = getStreamFromObject(obj);

    return (convertInputStreamToReader(iss, TEXT_BLOB_ENCODING));
  }

}
