package oracle.ifs.server.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

/**
 * The repository's own database functions, run by the database on the connection of the calling
 * session. The schema script registers each one in schema ODM, so that "odm.createsCycle(a, b)"
 * reaches createsCycle.
 */
public final class DatabaseFunctions
{
  /**
   * The parents of an object: the left objects of the folder and group member relationships
   * whose right object it is. Folder ids and group ids never meet, so one walk serves both.
   */
  private static final String PARENTS_QUERY =
    "SELECT leftobject FROM odmv_folderrelationship WHERE rightobject = ?" +
    " UNION SELECT leftobject FROM odmv_groupmemberrelationship WHERE rightobject = ?";

  private DatabaseFunctions()
  {
  }

  /**
   * Determines whether relating the left object to the right object (a folder to a subfolder, a
   * group to a member) would form a cycle: the two are the same object, or the right object
   * already is an ancestor of the left one. Uncommitted relationships of the calling session
   * count.
   *
   * @param conn    the connection of the calling session.
   * @param leftId  the id of the folder or group.
   * @param rightId the id of the subfolder or member.
   * @return 1 if a cycle would be formed, otherwise 0.
   * @exception SQLException thrown if the relationships can't be read.
   */
  public static int createsCycle(Connection conn, long leftId, long rightId)
    throws SQLException
  {
    if (leftId == rightId)
    {
      return 1;
    }

    //*** Walk upward from the left object; reaching the right object closes a cycle
    PreparedStatement stmt = conn.prepareStatement(PARENTS_QUERY);
    try
    {
      HashSet visited = new HashSet();
      Vector pending = new Vector();
      pending.addElement(new Long(leftId));
      visited.add(new Long(leftId));
      while (!pending.isEmpty())
      {
        Long id = (Long) pending.remove(pending.size() - 1);
        stmt.setLong(1, id.longValue());
        stmt.setLong(2, id.longValue());
        ResultSet rset = stmt.executeQuery();
        try
        {
          while (rset.next())
          {
            long parentId = rset.getLong(1);
            if (parentId == rightId)
            {
              return 1;
            }
            Long parent = new Long(parentId);
            if (visited.add(parent))
            {
              pending.addElement(parent);
            }
          }
        }
        finally
        {
          rset.close();
        }
      }
      return 0;
    }
    finally
    {
      stmt.close();
    }
  }
}
