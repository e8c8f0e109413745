package oracle.ifs.server;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.Transaction;
import oracle.sql.BLOB;

/**
 * for internal use only.
 *
 */

public class S_MediaBlob extends S_TieMediaLob
{
  /* constant declarations */

  // default buffer size used until the BLOB chunk size is known
  private static final int BLOB_BUFF_SIZE = 65056;

  /* instance variables */

  protected boolean m_IsBufferSizeSet;

  /**
   * Constructs an S_MediaBlob.
   */
  protected S_MediaBlob(S_LibrarySession session, S_LibraryObjectData objectData) throws IfsException
  {
    // constructor for S_MediaBlob object
    // the object must contain the object data for this object
    super(session, objectData);
  } // end of S_MediaBlob(session,objectData)

  /**
   * Constructs an S_MediaBlob.
   */
  protected S_MediaBlob(S_LibrarySession session, Long classId) throws IfsException
  {
    // constructor for S_MediaBlob object
    super(session, classId);
  } // end S_MediaBlob(session,classId)

  /*************************************
   * getColumnType
   */
  protected String getColumnType(S_LibraryObjectDefinition def) throws IfsException
  {
    return "BLOB";
  }


  /*************************************
   * get a stream from the BLOB object
   */
  protected InputStream getStreamFromObject(Object obj) throws IfsException
  {
    BLOB iss = (oracle.sql.BLOB)obj;
    InputStream bis = null;

    try
    {
      // need to set buffer size before fetching stream
      if(!isBufferSizeSet())
      {
        // The size is fixed from the first BLOB this instance handles; later BLOBs reuse it.
        setDesiredBufferSize(iss);
      }

      bis = iss.getBinaryStream();
    }
    catch(SQLException e)
    {
      throw new IfsException(32217, e, this);
    }

    return bis;

  } // end getStreamFromObject(obj)


  /*********************************
   * get the OutputStream into this Media object
   */

  protected OutputStream getOutputStream(Long id) throws IfsException
  {
    return getOutputStream(id, getContentColumnName());
  }

  protected OutputStream getOutputStream(Long id, String contentColumn) throws IfsException
  {
    // Each call inserts a new row for id holding an empty BLOB, and writes through its locator
    // selected for update. This happens within a transaction that createBlobReference begins and
    // completes.
    BLOB iss = createBlobReference(id, contentColumn);
    // need to set buffer size before fetching stream
    if(!isBufferSizeSet())
    {
      try
      {
        setDesiredBufferSize(iss);
      }
      catch(SQLException sql)
      {
        throw new IfsException(32225, new Object[] {id, getName()}, sql, this);
      }
    }

    OutputStream bis = null;

    bis = new BlobOutputStream(this, iss);
    return bis;

  } // end of getOutputStream(id)


  /**************************
   * get a random access wrapper for this object
   */
  protected RandomAccessContentInterface getRandomAccessContent(Long id, boolean writeable, S_ContentObject contentObj, S_LibraryObject refObj) throws IfsException
  {
    RandomAccessContentInterface raci = null;

    // The session state is pushed before the quota lookup and popped in finally, so it is restored
    // even if the lookup or the RandomAccessBlob constructor throws.
    try
    {
      /* Expose the session's transaction manager. */
      m_Session.pushSessionState(true, false);

      S_ContentQuota quota;
      quota = (contentObj == null ? null : contentObj.getContentQuota(refObj));
      if(quota != null && quota.isEnabled() == false)
      {
        // A disabled quota is passed on as null, the same as having no content object.
        quota = null;
      }

      raci = new RandomAccessBlob(this, id, writeable, quota);
    }
    finally
    {
      /* Restore the session's transaction manager. */
      m_Session.popSessionState();
    }

    return raci;
  }


  /* newEmptyContent method */
  // inserts a row with an empty blob in it
  protected Long newEmptyContent() throws IfsException
  {
    // create new ID number
    Long id = getNewContentID();
    long idVal = id.longValue();
    Transaction myTx = m_Session.beginTransaction();
    try
    {
      // create new empty BLOB object
      // get insert statement
      PreparedStatement pstmt = getInsertStatement();
      // set id number
      pstmt.setLong(1, idVal);
      // insert row with empty BLOB
      m_Session.execute(pstmt);
      m_Session.completeTransaction(myTx);
      return id;
    }
    catch(SQLException sql)
    {
      IfsException dme = new IfsException(32225, new Object[] {id, getName()}, sql, this);
      // The transaction is aborted with the error attached before the error is rethrown.
      m_Session.abortTransaction(myTx, dme);
      throw dme;
    }

  } // end of newEmptyContent


  // on creating new content, try to efficiently copy existing
  // content to new version using SQL
  protected Long copyContent(S_ContentObject cx) throws IfsException
  {
    Long id;
    S_Media m1 = cx.getMediaObject();
    // if existing content comes from an S_MediaBlob,
    // do the copy at the SQL level
    if(m1 instanceof S_MediaBlob)
    {
      // create an empty object
      id = newEmptyContent();
      // An empty source needs no copy, because the new row already holds an empty BLOB.
      if(cx.getContentSize() > 0)
      {
        // Begun before getCopyStatement, which obtains the library connection from the session.
        Transaction myTx = m_Session.beginTransaction();
        // then copy the old object into it
        // get copy statement into new table
        PreparedStatement pstmt;
        try
        {
          pstmt = getCopyStatement(m1);
        }
        catch(IfsException e)
        {
          m_Session.abortTransaction(myTx, e);
          throw e;
        }

        try
        {
          // set first index with old content id
          pstmt.setLong(1, cx.getContentId());
          // set second index with new content id
          pstmt.setLong(2, id);
          // perform copy
          m_Session.execute(pstmt);
          m_Session.completeTransaction(myTx);
        }
        catch(SQLException sql)
        {
          IfsException dme = new IfsException(32225, new Object[] {id, getName()}, sql, this);
          m_Session.abortTransaction(myTx, dme);
          throw dme;
        }
        finally
        {
          try
          {
            pstmt.close();
          }
          catch(SQLException e)
          {
            // the statement is no longer needed
          }
        }
      }
    }
    else
    {
      // otherwise, we read in the ContentObject and write it
      // into new content in this object
      id = super.copyContent(cx);
    }
    return id;
  } // end of copyContent


  // inserts a row with an empty blob in it and returns
  // that blob selected for update
  protected BLOB createBlobReference(Long id, String contentColumn) throws IfsException
  {

    long idVal = id.longValue();
    Transaction myTx = m_Session.beginTransaction();
    BLOB iss = null;
    try
    {

      // create new empty BLOB object
      // get insert statement
      PreparedStatement pstmt = getInsertStatement();
      // set id number
      pstmt.setLong(1, idVal);
      // insert row with empty BLOB
      m_Session.execute(pstmt);
      // get this inserted object for update
      Object obj = getObjectFromMediaForUpdate(id, contentColumn);
      iss = (BLOB)obj;
      m_Session.completeTransaction(myTx);
    }
    catch(SQLException sql)
    {

      IfsException dme = new IfsException(32225, new Object[] {id, getName()}, sql, this);
      m_Session.abortTransaction(myTx, dme);
      throw dme;
    }
    return iss;
  }

  /******************************
   * S_MediaBlob-specific version of INSERT string
   */
  protected String getInsertStatementString() throws IfsException
  {
    // empty_blob() stores an empty, non-null locator, so the row can later be selected for update
    // and written through.
    String stmt = "insert into " + getResolvedTableName() + "(id, " + getContentColumnName() + ") values (?, empty_blob())";
    return stmt;
  } // end getInsertStatementString


  /********************************
   * return the size of the ContentObject with the given ID number
   */
  public long getContentSize(Long id) throws IfsException
  {
    long length = 0L;
    Object obj = getObjectFromMedia(id);
    BLOB iss = (BLOB)obj;
    try
    {
      // Returns the stored length in bytes; SQL errors become 32219, carrying the id.
      length = iss.length();
    }
    catch(SQLException e)
    {
      throw new IfsException(32219, new Object[] {id}, e, this);
    }
    return length;
  } // end getContentSize

  protected boolean isBufferSizeSet()
  {
    return m_IsBufferSizeSet;
  }

  /*
   * sets the desired buffer size from the chunk size of the given BLOB
   */
  protected void setDesiredBufferSize(BLOB iss) throws SQLException, IfsException
  {
    // The buffer size is rounded down to a whole number of chunks. For example, a chunk size of
    // 24576 gives 65536 / 24576 * 24576 = 49152. A chunk size above 65536 gives 0, which
    // getDesiredBufferSize then ignores.
    int chunkSize = iss.getChunkSize();
    // round 65536 down to a whole number of chunks
    m_DesiredBufferSize = 65536 / chunkSize * chunkSize;
    // flush existing buffers to reflect new size
    m_ByteBufferPool.removeAllElements();
    m_IsBufferSizeSet = true;
  }

  /*
   * //////////// for -MediaLob ////////////////////////
   * (exposes methods and variables needed for calling classes) */

  public int getDesiredBufferSize() throws IfsException
  {
    // Falls back to BLOB_BUFF_SIZE until a BLOB has set the size, or when rounding produced 0.
    if(isBufferSizeSet() && m_DesiredBufferSize != 0)
    {
      return m_DesiredBufferSize;
    }
    else
    {
      return BLOB_BUFF_SIZE;
    }
  }

  /*
   * //////////// end of for -MediaLob ///////////
   */

  private static final String MEDIABLOB_COPY_STATEMENT_SUFFIX = "MEDIABLOB_COPY";

  protected String getCopyStatementString(S_Media sourceObj) throws IfsException
  {
    // :1 is the source content id and :2 the new one. The target row is locked with FOR UPDATE and
    // the full source length is copied, so source and target may sit in different tables or
    // columns.
    String stmt = "DECLARE \nsrc BLOB;\n dest BLOB;\nBEGIN\nselect " + sourceObj.getContentColumnName() + " into src from " + sourceObj.getResolvedTableName() + " where id = :1;\n" + "select " + getContentColumnName() + " into dest from " + getResolvedTableName() + " where id = :2 for update;\n" + "dbms_lob.copy(dest, src, dbms_lob.getlength(src));\n" + "END;\n";
    return stmt;
  } // end of getCopyStatementString(sourceObj)

  /*******************************
   * get a PreparedStatement for the copy operation
   */
  private PreparedStatement getCopyStatement(S_Media sourceObj) throws IfsException
  {
    /* obtain a library connection */
    LibraryConnection lconn = m_Session.getLibraryConnection();
    String stmtString = getCopyStatementString(sourceObj);
    PreparedStatement stmt = null;
    try
    {
      Connection conn = lconn.getConnection();
      stmt = conn.prepareStatement(stmtString);
    }
    catch(Exception e)
    {
      throw new IfsException(32227, new Object[] {stmtString}, e, this);
    }
    return stmt;
  } // end of getCopyStatement()

} // end of S_MediaBlob
