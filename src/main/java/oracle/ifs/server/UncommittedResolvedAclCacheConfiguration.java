package oracle.ifs.server;

import oracle.ifs.common.CacheConfiguration;

/**
 * The configuration of an UncommittedResolvedAclCache: its name and the session
 * whose uncommitted resolved ACL cache it is.
 */
public class UncommittedResolvedAclCacheConfiguration
  extends CacheConfiguration
{
  private static final long serialVersionUID = 990900000000L;

  // The session owning the cache
  protected transient S_LibrarySession m_Session;

  public S_LibrarySession getSession()
  {
    return m_Session;
  }

  public void setSession(S_LibrarySession session)
  {
    m_Session = session;
  }
}
