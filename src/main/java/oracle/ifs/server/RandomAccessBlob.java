package oracle.ifs.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.jdbc.driver.OracleCallableStatement;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleStatement;
import oracle.sql.BLOB;

/**
 * Buffered random access over a database BLOB. One byte buffer serves either as a read window or
 * as a pending write run starting at m_LobStart.
 */
public class RandomAccessBlob implements RandomAccessContentInterface {

  // sql statements string names
  private static final String DBMSLOB_UPDATE_CONTENT_SIZE_SUFFIX         = "RANDOMACCESSBLOB_UPD1";
  private static final String DBMSLOB_TRIM_STATEMENT_SUFFIX              = "RANDOMACCESSBLOB_TRIM1";
  private static final String DBMSLOB_GET_REFERENCING_CONTENTOBJECTS_SUFFIX = "RANDOMACCESSBLOB_SEL1";

  private boolean m_CanWrite;
  private boolean m_HasWritten;
  private LibraryConnection m_Lconn;
  private Long m_Id;          // identifies the current blob
  private S_MediaBlob m_Media;
  private S_ContentQuota m_ContentQuota;
  private S_LibrarySession m_Session;
  private boolean m_IsContextMedia;

  private OracleCallableStatement m_TrimStatement;

  private BLOB m_Blob;

  private int  m_BuffPos;    // relative position in buffer window
  /**
   * m_LobStart through m_LobEnd is an inclusive range. The empty window (MAX_VALUE, -1) makes
   * every offset fail the range test in read.
   */
  private long m_LobStart;   // absolute start position of buffer window
  private long m_LobEnd;     // absolute end position of buffer window

  private long m_Pos;        // absolute position of LOB's pointer

  private byte[] m_Buff;

  private long m_ActualLength;    // actual length of BLOB as reported by database
  /**
   * Never below m_ActualLength. Any extension beyond the actual length is written to the database
   * in commit.
   */
  private long m_VirtualLength;   // length including any virtual extension made by truncate

  protected RandomAccessBlob(S_Media media, Long id, boolean canWrite, S_ContentQuota quota) throws IfsException {

    m_Media = (S_MediaBlob)media;
    m_IsContextMedia = m_Media.isContextMedia();
    m_Session = media.getSession();
    m_ContentQuota = quota;
    m_CanWrite = canWrite;
    m_HasWritten = false;
    m_Id = id;

    // The window is empty and the position is 0 before the first read or write.
    resetBufferWindow();
    m_BuffPos = 0;
    m_Pos = 0;

    try {
      initBlob();
      m_Buff = m_Media.aquireByteBuffer();
    }
    catch (IfsException e) {
      try {
        if (m_Buff != null) {
          m_Media.releaseByteBuffer(m_Buff);
        }
      }
      catch (IfsException e1) {}
      throw e;
    }

  }

  private final void resetBufferWindow() {
    m_LobStart = Long.MAX_VALUE;
    m_LobEnd = -1;
  }

  private final void initBlob() throws IfsException {

    if (m_CanWrite) {

      // Write mode holds its own auxiliary connection until dispose, and commits run on it. If
      // setup fails, the connection is released here before rethrowing.
      Connection conn = m_Session.acquireAuxiliaryConnection();

      try {
        m_Lconn = (LibraryConnection)m_Session.m_AuxiliaryConnections.get(conn);

        m_TrimStatement = (OracleCallableStatement)getTrimStatement();

        try {
          ((OracleStatement)m_TrimStatement).defineColumnType(1, java.sql.Types.BLOB);
          m_TrimStatement.registerOutParameter(1, java.sql.Types.BLOB);
        }
        catch (SQLException e) {
          throw new IfsException(32235, e);
        }

        fetchBlob();
      }
      catch (IfsException e) {
        try {
          if (conn != null) {
            m_Session.releaseAuxiliaryConnection(conn);
          }
        }
        catch (IfsException e1) {}
        throw e;
      }
    }
    else {
      m_Lconn = m_Session.getLibraryConnection();
      fetchBlob();
    }
  }

  public boolean canWrite() {
    return m_CanWrite;
  }

  public long getLength() {
    return m_VirtualLength;
  }

  public synchronized int read(long fOffset, byte[] buff, int bOffset, int length) throws IfsException {

    int amount = 0;
    int buffstart;

    // Between the actual and the virtual length, the amount is reported but no bytes are copied
    // into buff. Example: actual 100, virtual 150, offset 120, length 50 gives 30.
    if (fOffset >= m_ActualLength) {
      if (fOffset >= m_VirtualLength) {
        // reached end of file
        throw new IfsException(32244);
      }
      // position is beyond actual length, only the amount up to the virtual length is reported
      amount = min(length, (int)(m_VirtualLength - fOffset));
    }
    else {
      if (fOffset < m_LobStart || fOffset > m_LobEnd) {
        // we have to reload buffer window
        long optimalReadPos = getOptimalReadPos(fOffset, length);
        // fillBuffer flushes any pending write first, so the reload sees written data.
        fillBuffer(optimalReadPos);
      }

      buffstart = (int)(fOffset - m_LobStart);
      // A read never crosses the window end and may return less than length. Example: window
      // 0..8191, offset 8000, length 500 gives 192.
      amount = min((int)(m_LobEnd - fOffset + 1), length);

      try {
        System.arraycopy(m_Buff, buffstart, buff, bOffset, amount);
      }
      catch (Exception e) {
        throw new IfsException(32247, e);
      }
    }

    return amount;

  }

  // returns the optimal new starting position for our window
  // which is straddling the absolute file pos
  private long getOptimalReadPos(long pos, int length) {
    // The new window always starts exactly at the requested offset.
    return pos;
  }

  private void fillBuffer(long pos) throws IfsException {

    // commit the write window before reading
    flushBuffer();

    int amount_read = 0;

    try {
      // JDBC LOB positions are 1-based, hence pos + 1; the same holds for every putBytes call.
      amount_read = (int)m_Blob.getBytes(pos + 1, m_Buff.length, m_Buff);  
    }
    catch (SQLException e) {
      throw new IfsException(32235, e);
    }

    // Example: pos 4096 with 1000 bytes read gives window 4096..5095. Zero bytes read is treated
    // as an error.
    if (amount_read > 0) {
      m_LobStart = pos;
      m_LobEnd = (pos + amount_read) - 1;
      m_Pos = pos;
    }
    else {
      throw new IfsException(32235);
    }
  }

  public synchronized void write(long fOffset, byte[] buff, int bOffset, int length) throws IfsException {

    if (!m_CanWrite) {
      throw new IfsException(32236);
    }

    m_HasWritten = true;

    int written = 0;
    while (written < length) {
      // Chunks are at most one buffer long, so writeToBuffer handles at most one buffer fill per
      // call.
      int len = min(length - written, m_Buff.length);
      written += writeToBuffer(fOffset + written, buff, bOffset + written, len);
    }

  }

  private final int writeToBuffer(long fOffset, byte[] buff, int bOffset, int length) throws IfsException {

    int written = 0;

    try {

      // The buffer holds only one contiguous run, so a write at any other offset first flushes
      // what is pending.
      if (fOffset != m_Pos) {        
        // we have changed file position, thus commit buffer       
        flushBuffer();
        m_Pos = fOffset;
      }

      // if buffer is at beginning
      if (m_BuffPos == 0) {
        // An empty buffer starts a new window at fOffset, with the end set one before it.
        m_LobStart = fOffset;
        m_LobEnd = m_LobStart - 1;
      }

      int avail = m_Buff.length - m_BuffPos;

      // Strict less-than: a chunk that exactly fills the buffer takes the branch that writes it
      // out, so the buffer is never left full.
      if (length < avail) {
        System.arraycopy(buff, bOffset, m_Buff, m_BuffPos, length);
        m_BuffPos += length;
        written = length;
      }
      else {
        // buffer is full, write it out to the blob
        System.arraycopy(buff, bOffset, m_Buff, m_BuffPos, avail);
        m_Blob.putBytes(m_LobStart + 1, m_Buff);

        written = avail;
        m_BuffPos = 0;

      }

      m_Pos += written;

      m_LobEnd += written;
      // updating lengths: we need to update them now since otherwise our
      // actual position may exceed the actual length
      updateLengths(fOffset, written);

    }
    catch (Exception e) {
      throw new IfsException(32240, e);
    }

    return written;

  }

  public synchronized void truncate(long length) throws IfsException {

    if (!m_CanWrite) {
      throw new IfsException(32236);
    }

    m_HasWritten = true;

    try {
      // Growing only raises the virtual length. Shrinking flushes first so pending bytes are cut
      // by the trim, and it empties the window because cached bytes may lie past the new end.
      if (length > m_ActualLength) {
        //  we extend the length only virtually => no flush, no length syncing
        m_VirtualLength = length;
      }
      else {
        if (length != m_ActualLength) {
          // flush buffer before trimming
          flushBuffer();
          resetBufferWindow();

          ((OraclePreparedStatement)m_TrimStatement).setBLOB(1, m_Blob);
          ((OraclePreparedStatement)m_TrimStatement).setLong(2, length);
          ((OraclePreparedStatement)m_TrimStatement).execute();
          // after trimming, fetch the modified lob
          m_Blob = (BLOB)m_TrimStatement.getBLOB(1);
        }

        // This also drops any virtual extension.
        syncLengths(length);
      }
    }
    catch (SQLException e) {
      throw new IfsException(32246, e);
    }

  }

  public synchronized void flush() throws IfsException {
    if (m_CanWrite) {
      // flush all data from buffer to blob object
      flushBuffer();

      // commit data to media
      commit();

      // re-fetch the blob and its length after the commit
      fetchBlob();
    }
  }

  // writes all data from the buffer to the underlying blob
  private final void flushBuffer() throws IfsException {

    if (m_BuffPos > 0) {
      try {
        byte[] tmpbuff = new byte[m_BuffPos];
        System.arraycopy(m_Buff, 0, tmpbuff, 0, m_BuffPos);
        m_Blob.putBytes(m_LobStart + 1, tmpbuff);
        m_BuffPos = 0;
      }
      catch (Exception e) {
        throw new IfsException(32240, e);
      }
    }

  }

  private final void commit() throws IfsException {

    try {
      // fill up the blob to its virtual length
      if ((m_CanWrite) && (m_HasWritten)) {
        if (m_VirtualLength > m_ActualLength) {
          // Writing one byte at the last position of the virtual length makes the database extend
          // the LOB up to the virtual length.
          m_Blob.putBytes(m_VirtualLength, new byte[]{0});
          syncLengths(m_VirtualLength);
        }

        // updates size within contentobject
        updateContentSize(m_VirtualLength);

        // checks if a reindex is required
        if (m_IsContextMedia) {
          m_Media.triggerContextReindex(m_Id, m_Lconn);
        }

        // The size update and reindex trigger go out in this same transaction. Events are sent
        // only after the commit.
        m_Lconn.commit();

        // send events to all content objects referencing the blob
        sendContentObjectUpdateEvents();
        postEventToContentQuota(m_VirtualLength);

        m_HasWritten = false;

      }
    }
    catch (SQLException e) {
      throw new IfsException(32241, e);
    }

  }

  public synchronized void close() throws IfsException {
    // write out the buffer and commit
    flushBuffer();
    // Order matters: buffered bytes must reach the blob before commit, and dispose releases the
    // buffer and connection.
    commit();
    // release the buffer and the connection used in a read/write transaction
    dispose();
  }

  public synchronized void dispose() throws IfsException {

    // In write mode this also returns the auxiliary connection and turns writing off.
    m_Media.releaseByteBuffer(m_Buff);
    m_Buff = null;
    m_Blob = null;
    m_TrimStatement = null;

    if (m_CanWrite) {
      Connection conn = m_Lconn.getConnection();
      m_Session.releaseAuxiliaryConnection(conn);
      m_CanWrite = false;
    }

    resetBufferWindow();

  }

  private final void fetchBlob() throws IfsException {

    m_Blob = (BLOB)m_Media.getObjectFromMedia(m_Id, m_CanWrite, m_Lconn);

    // The media buffer size is set once, from the first blob fetched.
    if (!m_Media.isBufferSizeSet()) {
      try {
        m_Media.setDesiredBufferSize(m_Blob);
      }
      catch (SQLException e) {
        throw new IfsException(32241, e);
      }
    }

    // get the length of the blob from within the DBMS
    try {
      long length = m_Blob.length();
      syncLengths(length);
    }
    catch (SQLException e) {
      throw new IfsException(32219, new Object[]{m_Id},e);
    }
  }

  private final void syncLengths(long length) {
    m_ActualLength = length;
    m_VirtualLength = m_ActualLength;
  }

  private final void updateLengths(long offset, int length) {
    if (offset + length > m_ActualLength) {
      m_ActualLength = offset + length;
      if (m_ActualLength > m_VirtualLength) {
        m_VirtualLength = m_ActualLength;
      }
    }
  }

  private final CallableStatement getTrimStatement() throws IfsException {

    String stmtname = DBMSLOB_TRIM_STATEMENT_SUFFIX;
    // Prepared statements are cached per connection by name and created on first use.
    CallableStatement stmt = (CallableStatement)m_Lconn.findPreparedStatement(stmtname);

    if (stmt == null) {
      String stmtString = getTrimStatementString();
      try {
        Connection conn = m_Lconn.getConnection();
        stmt = conn.prepareCall(stmtString);
      }
      catch (Exception e) {
        throw new IfsException(32242, new Object[]{stmtString}, e);
      }
      m_Lconn.addPreparedStatement(stmtname, stmt);
    }

    return stmt;
  }

  private final String getTrimStatementString() {

    String stmtString = "{call DBMS_LOB.TRIM(?,?)}";
    return stmtString;

  }

  private final void updateContentSize(long length) throws IfsException {

    PreparedStatement pstmt = getContentSizeUpdateStatement();

    try {
      pstmt.setLong(1, length);
      pstmt.setLong(2, m_Id.longValue());
      pstmt.executeUpdate();
    }
    catch (SQLException e) {
      throw new IfsException(32254, new Object[]{m_Id}, e);
    }

  }

  private final PreparedStatement getContentSizeUpdateStatement() throws IfsException {

    PreparedStatement pstmt = m_Lconn.findPreparedStatement(DBMSLOB_UPDATE_CONTENT_SIZE_SUFFIX);

    if (pstmt == null) {
      String stmtString = "UPDATE odm_contentobject SET contentsize = ? WHERE CONTENT = ?";
      try {
        Connection conn = m_Lconn.getConnection();
        pstmt = conn.prepareCall(stmtString);
      }
      catch (Exception e) {
        throw new IfsException(32255, new Object[]{stmtString}, e);
      }
      m_Lconn.addPreparedStatement(DBMSLOB_UPDATE_CONTENT_SIZE_SUFFIX, pstmt);
    }

    return pstmt;
  }

  private final void sendContentObjectUpdateEvents() throws IfsException {

    ResultSet rset = getReferencingContentObjects();

    // A failed query or a failure while iterating results sends no events and raises no error; the
    // commit has already happened.
    if (rset == null) {
      // the query failed, no events can be sent
      return;
    }

    try {
      while (rset.next()) {

        Long id = new Long(rset.getLong(1));
        Long classId = new Long(rset.getLong(2));

        IfsEvent dme = new IfsEvent(id, classId,
                                   m_Session.getSessionId(), m_Session.getServiceId(),
                                   IfsEvent.EVENTTYPE_SETATTRIBUTES,
                                   0,
                                   IfsEvent.EVENTSTATUS_COMMITTED,
                                   0L);
        S_LibraryService service = m_Session.getService();
        service.postEvent(dme);

      }
    }
    catch (SQLException e) {
      // we don't care if this fails from the calling side, we can safely ignore it
    }
    finally {
      if (rset != null) {
        try {
          rset.close();
        }
        catch (SQLException e)  {}
      }
    }
  }

  /**
   * A SQLException leaves null, which sendContentObjectUpdateEvents treats as nothing to notify.
   */
  private final ResultSet getReferencingContentObjects() throws IfsException {

    ResultSet rset = null;

    PreparedStatement pstmt = getReferencingContentObjectsStatement();
    try {
      pstmt.setLong(1, m_Id.longValue());
      rset = pstmt.executeQuery();
    }
    catch (SQLException e) {
      // we don't care if this fails from the calling side, we can safely ignore it
    }

    return rset;

  }

  private final PreparedStatement getReferencingContentObjectsStatement() throws IfsException {

    String stmtname = DBMSLOB_GET_REFERENCING_CONTENTOBJECTS_SUFFIX;
    PreparedStatement pstmt = m_Lconn.findPreparedStatement(stmtname);

    if (pstmt == null) {
      String stmtString = "SELECT id, classid FROM odmv_contentobject WHERE content = ?";
      try {
        Connection conn = m_Lconn.getConnection();
        pstmt = conn.prepareCall(stmtString);
      }
      catch (Exception e) {
        throw new IfsException(32255, new Object[]{stmtString}, e);
      }
      m_Lconn.addPreparedStatement(stmtname, pstmt);
    }

    return pstmt;

  }

  private final int min(int first, int second) {
    return (first < second? first: second);
  }

  protected void postEventToContentQuota(long contentSize) throws IfsException {

    // notify the content quota of the new content size
    if (m_ContentQuota != null) {
      Long id = m_ContentQuota.getId();
      Long classId = m_ContentQuota.getClassId();
      IfsEvent event = new IfsEvent(id, classId,
                                    m_Session.getSessionId(), m_Session.getServiceId(),
                                    IfsEvent.EVENTTYPE_SPECIAL,
                                    IfsEvent.EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE,
                                    IfsEvent.EVENTSTATUS_COMMITTED,
                                    contentSize);

      S_LibraryService service = m_Session.getService();
      service.postEvent(event);     
    }
  }

}
