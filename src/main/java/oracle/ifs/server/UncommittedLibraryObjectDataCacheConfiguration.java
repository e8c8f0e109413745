package oracle.ifs.server;

import oracle.ifs.common.CacheConfiguration;

/**
 * The configuration of an UncommittedLibraryObjectDataCache: its name and the session
 * whose uncommitted S_LibraryObjectData cache it is.
 */
public class UncommittedLibraryObjectDataCacheConfiguration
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
