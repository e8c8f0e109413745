/*
 * Pairs a user id with that user's access level; a null level means no access, and grants and
 * revokes update the level through the resolver's add and subtract helpers.
 */
package oracle.ifs.server;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.IfsException;

final class AccessEntry
{
  public Long m_Id;
  public AccessLevel m_Level;

  public AccessEntry(Long id, AccessLevel level) throws IfsException
  {
    m_Id=id;
    if (level != null)
    {
      // Copying keeps later in-place changes from altering the level passed in, such as the world
      // level.
      m_Level=new AccessLevel(level);
    }
  }

  public void grantAccess(AccessLevel grantedLevel, S_LibrarySession sess)
    throws IfsException
  {
    if (grantedLevel!=null)
    {
      m_Level=AccessControlListResolver.
        addLevels(m_Level, grantedLevel, sess);
    }
  }

  public void revokeAccess(AccessLevel grantedLevel, S_LibrarySession sess)
    throws IfsException
  {
    if (grantedLevel!=null)
    {
      m_Level=AccessControlListResolver.
        subtractLevels(m_Level, grantedLevel, sess);
    }
  }

  public boolean noAccess()
  {
    return(m_Level==null);
  }
}
