package oracle.ifs.server;

import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.SessionManagerInterface;

/**
 * Describes one session of a library service to a service manager. It is
 * handed out by value, so it holds the session's id rather than the session.
 *
 * @see S_LibraryService#getSessionManagers
 */
public class SessionManager
  implements SessionManagerInterface
{
  private static final long serialVersionUID = 990900000000L;

  // The id of the session described
  protected Long m_SessionId;

  protected SessionManager(S_LibrarySession session)
    throws IfsException
  {
    m_SessionId = session.getId();
  }
}
