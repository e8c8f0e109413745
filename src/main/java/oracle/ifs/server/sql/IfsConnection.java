package oracle.ifs.server.sql;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibrarySession;

/**
 * The adaptor connection of a session: the JDBC connection of the session's
 * writeable transaction, for user-specific queries. The session's
 * transaction manager owns it and disposes it when the bottommost
 * transaction ends; a program using it does not manage it.
 */
public class IfsConnection
{
  // The JDBC connection adapted; null once disposed
  protected Connection m_Connection;

  public IfsConnection(S_LibrarySession session)
    throws IfsException
  {
    m_Connection = session.getLibraryConnection().getConnection();
  }

  /**
   * Ends the use of the connection. The connection itself stays open; it
   * belongs to the session's connection pool.
   */
  public void dispose()
    throws SQLException
  {
    m_Connection = null;
  }
}
