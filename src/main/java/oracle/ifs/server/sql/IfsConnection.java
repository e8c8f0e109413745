package oracle.ifs.server.sql;

import java.sql.SQLException;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibrarySession;

/**
 * The adaptor connection of a session, for user-specific queries, made while
 * the session's writeable transaction is in progress. The session's
 * transaction manager owns it and disposes it when the bottommost
 * transaction ends; a program using it does not manage it.
 */
public class IfsConnection
{
  public IfsConnection(S_LibrarySession session)
    throws IfsException
  {
  }

  /**
   * Ends the use of the connection. The connection itself stays open; it
   * belongs to the session's connection pool.
   */
  public void dispose()
    throws SQLException
  {
  }
}
