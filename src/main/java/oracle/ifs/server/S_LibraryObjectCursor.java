package oracle.ifs.server;

import java.sql.ResultSet;

import oracle.ifs.common.IfsException;

/**
 * An open selection of library object data. It keeps the statement and the
 * result set of a selector's query open, and its selector reads one row per
 * nextItem. A cursor is registered with its session until it is closed.
 *
 * @see S_LibrarySession#createLibraryObjectCursor
 */
public class S_LibraryObjectCursor
{
  // The id under which the session registers this cursor
  protected Long m_Id;
  protected S_LibrarySession m_Session;
  protected LibraryQueryStatement m_QueryStatement;
  protected ResultSet m_ResultSet;
  protected S_LibraryObjectSelector m_Selector;

  protected S_LibraryObjectCursor(Long id, S_LibrarySession session, LibraryQueryStatement lstmt,
                                  ResultSet resultSet, S_LibraryObjectSelector selector)
  {
    m_Id = id;
    m_Session = session;
    m_QueryStatement = lstmt;
    m_ResultSet = resultSet;
    m_Selector = selector;
  }

  public Long getId()
  {
    return m_Id;
  }

  protected ResultSet getResultSet()
  {
    return m_ResultSet;
  }

  /**
   * Returns the data of the next row.
   *
   * @exception IfsException 22000 at the end of the data.
   */
  public S_LibraryObjectData nextItem()
    throws IfsException
  {
    return m_Selector.nextItem(this);
  }

  /**
   * Closes the result set, hands the statement back to its connection and
   * removes the cursor from its session. A second close does nothing.
   */
  public void close()
    throws IfsException
  {
    if (m_ResultSet != null)
    {
      m_Selector.closeResultSet(m_ResultSet);
      m_ResultSet = null;
      m_QueryStatement.getLibraryConnection().releaseLibraryQueryStatement(m_QueryStatement);
      m_Session.removeLibraryObjectCursor(this);
    }
  }
}
