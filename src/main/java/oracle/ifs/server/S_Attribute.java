package oracle.ifs.server;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * <P>Implements an Attribute schema object: one attribute of the class named
 * by its CLASS attribute, stored in the column DATABASEOBJECTNAME of that
 * class's table. Its definition data is cached in its S_AttributeData.
 */
public class S_Attribute extends S_TieSchemaObject
{
  protected S_Attribute(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  protected S_Attribute(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * Returns the class that declares this attribute.
   */
  public S_ClassObject getDefiningClass()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName("CLASS");
    return (S_ClassObject)av.getSchemaObject(m_Session);
  }

  public int getDatatype()
    throws IfsException
  {
    return ((S_AttributeData)getData()).getDatatype(m_Session);
  }

  public String getDatabaseObjectName()
    throws IfsException
  {
    return ((S_AttributeData)getData()).getDatabaseObjectName(m_Session);
  }

  /**
   * Names are upper case. A DATABASEOBJECTNAME not given defaults to the
   * name, and is lower case, as for a class. Flags not given default as in
   * CreateClass: SETTABLE and UPDATEABLE true, the others false, and the
   * REFERENTIALINTEGRITYRULE (clear) and DATASCALE 0.
   */
  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def) throws IfsException {
    super.extendedPreInsert(opState, def);

    String[] flags = { "SETTABLE", "UPDATEABLE", "UNIQUE", "REQUIRED", "INDEXED", "VALUEDOMAINVALIDATED" };
    for (int i = 0; i < flags.length; i++) {
      if (def.getAttribute(flags[i]) == null) {
        def.setAttribute(flags[i], AttributeValue.newAttributeValue(i < 2));
      }
    }
    String[] numbers = { "REFERENTIALINTEGRITYRULE", "DATASCALE" };
    for (int i = 0; i < numbers.length; i++) {
      if (def.getAttribute(numbers[i]) == null) {
        def.setAttribute(numbers[i], AttributeValue.newAttributeValue(0));
      }
    }

    String s = def.getName();
    if (s != null) {
      s = s.toUpperCase();
      def.setName(s);
    }

    AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
    if (av != null) {
      s = av.getString(m_Session);
    }
    if (s != null) {
      def.setAttribute("DATABASEOBJECTNAME", AttributeValue.newAttributeValue(s.toLowerCase()));
    }
  }

  /**
   * Sets to 0 the object references in an attribute column that point to no
   * row of the referenced table.
   *
   * @param params class table, attribute column, referenced table, class id
   * @return the number of values cleared
   * @exception IfsException 46311 if the cleanup fails.
   */
  public static int doDanglingObjectReferencesCleanUp(S_LibrarySession session, Vector params)
    throws IfsException
  {
    String table = (String)params.elementAt(0);
    String column = (String)params.elementAt(1);
    String referencedTable = (String)params.elementAt(2);
    String sql = "UPDATE " + table + " SET " + column + " = 0 WHERE " + column + " <> 0"
      + " AND NOT EXISTS (SELECT id FROM " + referencedTable + " r WHERE r.id = " + table + "." + column + ")";
    return executeCleanUp(session, sql, 46311);
  }

  /**
   * Removes the elements of an array value table that point to no row of the
   * referenced table.
   *
   * @param params array value table, referenced table
   * @return the number of elements removed
   * @exception IfsException 46312 if the cleanup fails.
   */
  public static int doDanglingArrayReferencesCleanUp(S_LibrarySession session, Vector params)
    throws IfsException
  {
    String arrayTable = (String)params.elementAt(0);
    String referencedTable = (String)params.elementAt(1);
    String sql = "DELETE FROM " + arrayTable + " WHERE value <> 0"
      + " AND NOT EXISTS (SELECT id FROM " + referencedTable + " r WHERE r.id = " + arrayTable + ".value)";
    return executeCleanUp(session, sql, 46312);
  }

  private static int executeCleanUp(S_LibrarySession session, String sql, int errorCode)
    throws IfsException
  {
    Transaction transaction = session.beginTransaction();
    Statement stmt = null;
    try {
      Connection conn = session.getLibraryConnection().getConnection();
      stmt = conn.createStatement();
      int count = session.executeUpdate(stmt, sql);
      stmt.close();
      stmt = null;
      session.completeTransaction(transaction);
      transaction = null;
      return count;
    } catch (Exception e) {
      throw new IfsException(errorCode, e, session);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if (transaction != null) {
        session.abortTransaction(transaction);
      }
    }
  }
}
