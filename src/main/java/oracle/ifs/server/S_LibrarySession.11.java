package oracle.ifs.server;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
  protected S_LibraryService m_Service;

  protected Boolean m_IsContextEnabled;

  protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

  protected Statement m_StatementInProgress;

  protected boolean m_StatementInProgressCancelled;

  protected boolean m_Interrupted;

  public ContextTheme[] DMGetThemes(Long id, Long classId, Long refObjId, Long refObjClassId) throws IfsException 
  {
    // A leftover interrupt from an earlier call is cleared so it cannot abort this call.
    clearInterrupt();
    verifyConnected();
    trace(1, 7, "S_LibrarySession.DMGetThemes");

    Transaction transaction = beginReadonlyTransaction();
    ContextTheme[] themes = null;
    S_ContentObject co = null;
    S_LibraryObject lo = null;

    try 
    {
      co = (S_ContentObject)getLibraryObject(id, classId);
      lo = getLibraryObject(refObjId, refObjClassId);
      themes = co.getThemes(lo);
      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetThemes");
    }
    finally 
    {
      // These steps run in the finally block on success and failure alike. Queued events are
      // processed and released to the client, and the operation time is updated, even when the
      // lookup throws.
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return themes;
  }

  /**
  * Gets the context Enabled state of the library.
  */
  protected void getContextEnabledState() throws IfsException
  {
    // The flag defaults to FALSE before the query, so it is never left null. It stays FALSE if the
    // query throws.
    m_IsContextEnabled = Boolean.FALSE;
    ConnectionPool pool = m_Service.getReadonlyConnectionPool();
    LibraryConnection lconn = pool.acquireLibraryConnection();
    try
    {
      java.sql.Connection conn = lconn.getConnection();
      if(S_Media.getContextEnabledState(conn))
        m_IsContextEnabled = Boolean.TRUE;
    }
    finally
    {
      // The read-only connection goes back to the pool even when the state query fails.
      pool.releaseLibraryConnection(lconn);
    }
  }

  public boolean DMIsAttributeValueInValueDomain(Long id, Long classId, AttributeValue av) throws IfsException 
  {
    verifyConnected();
    trace(1, 7, "S_LibrarySession.DMIsAttributeValueInValueDomain");

    boolean b = false;

    Transaction transaction = beginReadonlyTransaction();
    S_ValueDomain vd = null;
    try 
    {
      vd = (S_ValueDomain)getLibraryObject(id, classId);
      b = vd.isAttributeValueInValueDomain(av);
      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      IfsException e2 = new IfsException(35003, e, this);
      abortTransaction(transaction, e2);
      throw e2;
    }
    finally 
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return b;
  }

  public S_LibraryObjectData DMGetPrimaryUserProfile(Long id) throws IfsException 
  {
    clearInterrupt();
    verifyConnected();
    trace(1, 7, "S_LibrarySession.DMGetPrimaryUserProfile");

    S_LibraryObjectData u_data = null;
    S_DirectoryUser du = null;
    S_PrimaryUserProfile up = null;
    Transaction transaction = beginReadonlyTransaction();

    try 
    {
      du = (S_DirectoryUser)getPublicObject(id);
      up = du.getPrimaryUserProfile();
      // A user with no primary profile gives a null result, not an error.
      if (up != null) 
      {
        u_data = up.getData();
      }

      completeTransaction(transaction);
    }
    catch (IfsException e) 
    {
      abortTransaction(transaction, e);
      throw e;
    }
    catch (Exception e) 
    {
      rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetPrimaryUserProfile");
    }
    finally 
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }

    return u_data;
  }

  public void DMGrantAdmin(Long userid) throws IfsException 
  {
    clearInterrupt();
    verifyConnected();
    trace(1, 7, "S_LibrarySession.DMGrantAdmin");
    verifyAdministrationMode();
    // A null user id does nothing. No transaction is opened and no events are processed.
    if (userid != null) 
    {
      Transaction transaction = beginTransaction();

      try 
      {
        S_PublicObject po = getPublicObject(userid);
        AttributeValue av = AttributeValue.newAttributeValue(true);
        po.setAttribute("ADMINENABLED", av);
        // The audit entry is written in the same transaction as the attribute change, so it is
        // aborted along with it.
        po.addAuditEntry(14L, new Object[] { po.getName() });
        completeTransaction(transaction);
      }
      catch (Exception e) 
      {
        IfsException d = new IfsException(21007, e);
        abortTransaction(transaction, d);
        throw d;
      }
      finally 
      {
        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
      }
    }
  }

  public Serializable DYNCreateAdminDirectoryObjects(Serializable payload) throws IfsException 
  {
    trace(1, 8, "S_LibrarySession.DYNCreateAdminDirectoryObjects");
    verifyInstallationMode();
    String adminUserName, adminUserDistinguishedName, adminCredentialManagerName, worldGroupName;

    try 
    {
      // The payload must be a Vector of at least four Strings, in this order: admin user name,
      // distinguished name, credential manager name, world group name. A wrong type or a short
      // Vector is reported as 21011 naming this method and the runtime class.
      Vector objNames = (Vector)payload;

      adminUserName = (String)objNames.elementAt(0);
      adminUserDistinguishedName = (String)objNames.elementAt(1);
      adminCredentialManagerName = (String)objNames.elementAt(2);
      worldGroupName = (String)objNames.elementAt(3);
    }
    catch (Exception e) 
    {
      Class objClass = getClass();
      String objClassName = objClass.getName();
      throw new IfsException(21011,
        new Object[] { "DYNCreateAdminDirectoryObjects", objClassName, "{IFS-21011-0-04}" }, this);
    }

    S_ClassObject userClass = getClassObjectByName("DIRECTORYUSER");
    Long userClassId = userClass.getId();
    S_LibraryObjectDefinition def = new S_LibraryObjectDefinition(userClassId);
    // The admin user is created with a fixed id instead of one from the id sequence.
    def.setId(new Long(96L));

    AttributeValue av = AttributeValue.newAttributeValue(adminUserName);
    def.setUserSetAttribute("NAME", av);

    av = AttributeValue.newAttributeValue(adminUserDistinguishedName);
    def.setUserSetAttribute("DISTINGUISHEDNAME", av);

    av = AttributeValue.newAttributeValue(true);
    def.setUserSetAttribute("ADMINENABLED", av);

    av = AttributeValue.newAttributeValue(true);
    def.setUserSetAttribute("SYSTEMADMINENABLED", av);

    av = AttributeValue.newAttributeValue(adminCredentialManagerName);
    def.setUserSetAttribute("CREDENTIALMANAGER", av);

    // ACL is set to a typed null through setAttribute, not setUserSetAttribute.
    av = AttributeValue.newNullAttributeValue(11);
    def.setAttribute("ACL", av);

    newPublicObject(def);

    S_ClassObject groupClass = getClassObjectByName("DIRECTORYGROUP");
    Long groupClassId = groupClass.getId();
    def = new S_LibraryObjectDefinition(groupClassId);
    // The world group also gets a fixed id. It is created after the admin user.
    def.setId(new Long(1));

    av = AttributeValue.newAttributeValue(worldGroupName);
    def.setUserSetAttribute("NAME", av);

    av = AttributeValue.newNullAttributeValue(11);
    def.setAttribute("ACL", av);

    newPublicObject(def);

    return null;
  }

  protected Long getIdForNewObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    LibraryConnection lconn = getLibraryConnection();
    java.sql.Connection conn = lconn.getConnection();
    Long new_id = null;

    try 
    {
      // The sequence statement is cached on the connection. If no row comes back, the id stays
      // null and that null is also set on def.
      PreparedStatement stmt = getNextSequenceQueryStatement(lconn, conn);
      ResultSet rset = executeQuery((java.sql.PreparedStatement)stmt);

      if (rset.next()) 
      {
        long id = rset.getLong(1);
        new_id = new Long(id);
      }

      rset.close();
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, e);
    }

    if (def != null) 
    {
      def.setId(new_id);
    }
    return new_id;
  }

  protected static PreparedStatement getNextSequenceQueryStatement(LibraryConnection lconn, java.sql.Connection conn) throws SQLException 
  {
    // The statement is prepared once per connection and then reused under the key "SO_SEQ1".
    PreparedStatement stmt = lconn.findPreparedStatement("SO_SEQ1");

    if (stmt == null) 
    {
      stmt = conn.prepareStatement("select odm_id_seq.nextval from dual");
      lconn.addPreparedStatement("SO_SEQ1", (java.sql.PreparedStatement)stmt);
    }
    return stmt;
  }

  public void setValueInStatement(PreparedStatement stmt, AttributeValue av, int position, int datatype) throws IfsException 
  {
    try 
    {
      switch (datatype) 
      {
        // Dates are stored as epoch milliseconds in a BIGINT column. A date 1000 ms after the
        // epoch is stored as 1000.
        case 1:
          if(av.isNullValue())
            stmt.setNull(position, java.sql.Types.BIGINT);
          else
          {
            long lval = av.getDate(this).getTime();
            stmt.setLong(position, lval);
          }
          break;
        case 2:
          String val = av.getString(this);
          if(val == null)
            stmt.setNull(position, java.sql.Types.VARCHAR);
          else
            stmt.setString(position, val);
          break;
        case 3:
          Double dval = av.getDoubleObject(this);
          if(dval == null)
            stmt.setNull(position, java.sql.Types.DOUBLE);
          else
            stmt.setDouble(position, dval);
          break;
        case 4:
          Integer ival = av.getIntegerObject(this);
          if(ival == null)
            stmt.setNull(position, java.sql.Types.INTEGER);
          else
            stmt.setInt(position, ival);
          break;
        case 5:
          Boolean bval = av.getBooleanObject(this);
          if(bval == null)
            stmt.setNull(position, java.sql.Types.INTEGER);
          else
          {
            // Booleans are stored as 1 or 0 in an integer column. When reading back, any nonzero
            // value is true.
            int bint = bval.booleanValue() ? 1 : 0;
            stmt.setInt(position, bint);
          }
          break;
        case 7:
        case 9:
        case 10:
        case 11:
          // these columns store 0 instead of null
          Long lval = av.getLongObject(this);
          long lval1 = (lval == null) ? 0 : lval.longValue();
          stmt.setLong(position, lval1);
          break;
        case 8:
        case 12:
        case 13:
          Long lv = av.getLongObject(this);
          if(lv == null)
            stmt.setNull(position, java.sql.Types.BIGINT);
          else
            stmt.setLong(position, lv);
          break;
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          // array-valued attributes store their element count
          int arrayLength = av.getElementCount();
          stmt.setInt(position, arrayLength);
          break;
        case 111:
          Timestamp tval = (Timestamp)av.getDate(this);
          if(tval == null)
            stmt.setNull(position, java.sql.Types.TIMESTAMP);
          else
            stmt.setTimestamp(position, tval);
          break;
        // An unknown datatype is rejected here. Driver errors are wrapped as 9999.
        default:
          throw new IfsException(9999, new Object[] {
            "{IFS-9999-0-27}"
          }, this);
      }
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, new Object[] {
        "{IFS-9999-0-28}"
      }, e, this);
    }
  }

  protected void clearValueInStatement(PreparedStatement stmt, int position, int datatype) throws SQLException 
  {
    // Each case binds the same empty form setValueInStatement uses for a null value: SQL NULL, or
    // 0 for the columns that store 0 and for array element counts. An unlisted datatype leaves the
    // parameter as it was.
    switch (datatype) 
    {
      case 2:
        stmt.setNull(position, java.sql.Types.VARCHAR);
        break;
      case 3:
        stmt.setNull(position, java.sql.Types.DOUBLE);
        break;
      case 4:
      case 5:
        stmt.setNull(position, java.sql.Types.INTEGER);
        break;
      case 1:
      case 8:
      case 12:
      case 13:
        stmt.setNull(position, java.sql.Types.BIGINT);
        break;
      case 7:
      case 9:
      case 10:
      case 11:
        stmt.setLong(position, 0);
        break;
      case 111:
        stmt.setNull(position, java.sql.Types.TIMESTAMP);
        break;
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
        stmt.setInt(position, 0);
        break;
    }
  }

  protected String generateInsertStatement(String tableName, S_ClassObjectData clssdef) throws IfsException 
  {
    String stmt = "insert into " + tableName + "(id";
    String valueStr = "(?";

    // The classid column is included only for a class with no superclass or a partitioned class.
    // For table T, a root class with attributes A and B gives "insert into T(id, classid, A, B)
    // values (?, ?, ?, ?)".
    if ((clssdef.getSuperclassData(this)) == null || (clssdef.isPartitioned(this))) 
    {
      stmt = stmt + ", classid";
      valueStr = valueStr + ", ?";
    }

    S_AttributeData[] datas = clssdef.getExtendedClassAttributeData(this);
    int length = datas == null ? 0 : datas.length;

    for (int i = 0; i != length; i++) 
    {
      stmt = stmt + ", " + datas[i].getDatabaseObjectName(this);
      valueStr = valueStr + ", ?";
    }

    stmt = stmt + ") values " + valueStr + ")";

    return stmt;
  }

  protected void clearPreparedInsertStatement(PreparedStatement stmt, S_ClassObjectData clssdef) throws IfsException, SQLException 
  {
    S_AttributeData data;
    S_AttributeData[] datas = clssdef.getExtendedClassAttributeData(this);
    int size = datas == null ? 0 : datas.length;

    // Attribute parameters start after id, and after classid when there is no superclass. For a
    // root class with two attributes, they bind at positions 3 and 4.
    int offset = (clssdef.getSuperclassData(this)) == null ? 3 : 2;

    int hiddenColumnPos = size + offset;

    for (int i = 0; i < size; i++) 
    {
      data = datas[i];
      int position = i + offset;
      int datatype = data.getDatatype(this);
      clearValueInStatement(stmt, position, datatype);
    }
  }

  protected void setSpecifiedInsertColumns(AttributeValue[] avs, S_ClassObjectData classData, int position_offset, PreparedStatement stmt) throws IfsException 
  {
    classData.getId();
    S_AttributeData[] datas = classData.getExtendedClassAttributeData(this);
    int attrLength = datas == null ? 0 : datas.length;

    int size = avs == null ? 0 : avs.length;
    int hiddenColumnPosition = position_offset + attrLength;

    for (int i = 0; i < size; i++) 
    {
      if (avs[i] != null) 
      {
        String s = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(s, this);
        if (data != null) 
        {
          // The position comes from the attribute's index in the extended class, so
          // position_offset must match the leading id and classid columns of the insert.
          int position = classData.getExtendedClassAttributeIndex(s, this) + position_offset;
          int datatype = data.getDatatype(this);
          setValueInStatement(stmt, avs[i], position, datatype);
          // Consumed entries are nulled in the caller's array. Entries left non-null are names
          // this class does not own.
          avs[i] = null;
        }
      }
    }
  }

  protected PreparedStatement generateUpdateStatement(String tableName, S_ClassObjectData classData, AttributeValue[] avs, LibraryConnection lconn, java.sql.Connection conn, long id) throws SQLException, IfsException 
  {
    PreparedStatement stmt = null;
    int avs_size = avs == null ? 0 : avs.length;
    String stmt_string = null;

    // This pass and the binding pass below must skip the same entries in the same order, or
    // placeholders and values would not line up.
    for (int i = 0; i < avs_size; i++) 
    {
      if (avs[i] != null) 
      {
        String name = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(name, this);
        if (data != null) 
        {
          String dbobjname = data.getDatabaseObjectName(this);
          if (stmt_string == null) 
          {
            stmt_string = "update " + tableName + " set " + dbobjname + " = ?";
          }
          else 
          {
            stmt_string = stmt_string + ", " + dbobjname + " = ?";
          }
        }
      }
    }

    // If none of the values belongs to this class, null is returned and no statement is prepared.
    if (stmt_string == null)
    {
      return stmt;
    }

    stmt_string = stmt_string + " where id = ?";
    stmt = conn.prepareStatement(stmt_string);

    // For example, avs [A, X, B] where X is not in the class gives "update T set a = ?, b = ?
    // where id = ?". A binds at 1, B at 2, and the id at 3.
    int position = 1;
    for (int i = 0; i < avs_size; i++) 
    {
      if (avs[i] != null) {
        String name = avs[i].getName();
        S_AttributeData data = classData.getExtendedClassAttributeData(name, this);
        if (data != null) {
          int datatype = data.getDatatype(this);
          setValueInStatement(stmt, avs[i], position, datatype);
          position++;
          avs[i] = null;
        }
      }
    }

    // The id is always the last placeholder.
    stmt.setLong(position, id);
    return stmt;
  }

  public static AttributeValue getValueFromResultSet(ResultSet rset, int position, int datatype, Long attributeId) throws IfsException 
  {
    AttributeValue av = null;
    try 
    {
      switch (datatype) 
      {
        case 1:
        case 8:
        case 12:
        case 13:
          long val = rset.getLong(position);
          // wasNull() is checked after each read so that SQL NULL is told apart from a stored 0.
          boolean b = rset.wasNull();
          Long lval = b ? null : new Long(val);
          av = AttributeValue.newAttributeValue(lval, datatype);
          break;
        case 2:
          String val1 = rset.getString(position);
          b = rset.wasNull();
          if(b)
            val1 = null;
          av = AttributeValue.newAttributeValue(val1);
          break;
        case 3:
          double val2 = rset.getDouble(position);
          b = rset.wasNull();
          Double dval = b ? null : new Double(val2);
          av = AttributeValue.newAttributeValue(dval);
          break;
        case 4:
          int val3 = rset.getInt(position);
          b = rset.wasNull();
          Integer ival = b ? null : new Integer(val3);
          av = AttributeValue.newAttributeValue(ival);
          break;
        case 5:
          Boolean bval;
          int bint = rset.getInt(position);
          b = rset.wasNull();
          boolean bval1 = bint != 0;
          bval = b ? null : new Boolean(bval1);
          av = AttributeValue.newAttributeValue(bval);
          break;
        case 7:
        case 9:
        case 10:
        case 11:
          // There is no null check here, because these columns store 0 instead of null.
          long val6 = rset.getLong(position);
          av = AttributeValue.newAttributeValue(val6, datatype);
          break;
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
          // the object id is read from the first column
          Long id = new Long(rset.getLong(1));
          // The column holds only the element count. The value is built from the object id, the
          // attribute id and that count.
          int count = rset.getInt(position);
          av = AttributeValue.newAttributeValue(datatype, id, attributeId, count);
          break;
        default:
          throw new IfsException(9999, new Object[] {
            "{IFS-9999-0-27}"
          });
      }

      return av;
    }
    catch (SQLException e) 
    {
      throw new IfsException(9999, new Object[] {
        "{IFS-9999-0-28}"
      }, e);
    }
  }

  protected final Statement getStatementInProgress()
  {
    return m_StatementInProgress;
  }

  protected final boolean isStatementInProgressCancelled()
  {
    return m_StatementInProgressCancelled;
  }

  /**
   * Each new registration, including clearing it with null, resets the cancelled flag. A cancel
   * therefore only counts for the statement it was aimed at.
   */
  private final void setStatementInProgress(Statement stmt)
  {
    m_StatementInProgress = stmt;
    m_StatementInProgressCancelled = false;
  }

  protected final boolean isInterrupted()
  {
    return m_Interrupted;
  }

  protected final void verifyNotInterrupted() throws IfsException 
  {
    if (m_Interrupted) 
      throw new IfsException(21028, this);
  }

  private final void clearInterrupt()
  {
    m_Interrupted = false;
  }

  protected final void interrupt()
  {
    m_Interrupted = true;

    // The flag is set before the cancel attempt, so verifyNotInterrupted() reports the interrupt
    // even when no statement is running or cancel() fails. m_StatementInProgressCancelled becomes
    // true only if cancel() returned normally.
    Statement stmt = getStatementInProgress();
    if(stmt != null)
      try
      {
        stmt.cancel();
        m_StatementInProgressCancelled = true;
      }
      catch(SQLException e)
      {
        trace(1, 4, 
          "S_LibrarySession.interrupt() exception:" + e.toString());
      }
  }

  public final boolean execute(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    boolean resultType;

    setStatementInProgress(stmt);
    try 
    {
      resultType = stmt.execute(sql);
    }
    catch (SQLException e) 
    {
      // ORA-01013 means the statement was cancelled by interrupt()
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return resultType;
  }

  public final ResultSet executeQuery(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    ResultSet rs;

    setStatementInProgress(stmt);
    try 
    {
      rs = stmt.executeQuery(sql);
    }
    catch (SQLException e) 
    {
      // This is the same cancel mapping as in execute(Statement, String). Other SQL errors are
      // rethrown unchanged.
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return rs;
  }

  public final int executeUpdate(java.sql.Statement stmt, String sql) throws IfsException, SQLException 
  {
    int count;

    setStatementInProgress(stmt);
    try
    {
      count = stmt.executeUpdate(sql);
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return count;
  }

  public final boolean execute(PreparedStatement stmt) throws IfsException, SQLException 
  {
    boolean resultType;

    setStatementInProgress(stmt);
    try 
    {
      resultType = stmt.execute();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return resultType;
  }

  public final ResultSet executeQuery(PreparedStatement stmt) throws IfsException, SQLException 
  {
    ResultSet rs;

    setStatementInProgress(stmt);
    try 
    {
      rs = stmt.executeQuery();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return rs;
  }

  public final int executeUpdate(PreparedStatement stmt) throws IfsException, SQLException 
  {
    int count;

    setStatementInProgress(stmt);
    try 
    {
      count = stmt.executeUpdate();
    }
    catch (SQLException e) 
    {
      if( e.getMessage().indexOf("ORA-01013") != -1)
        throw new IfsException(21030, e);
      else
        throw e;
    }
    finally
    {
      setStatementInProgress(null);
    }

    return count;
  }
}
