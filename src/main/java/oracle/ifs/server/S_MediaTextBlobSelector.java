/*
 * Selector for text-BLOB media; it adds nothing of its own, and both constructors pass the session
 * and optional class id to the BLOB media selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_MediaTextBlobSelector extends S_MediaBlobSelector
{
  //============================================================
  // constructors
  //============================================================

  protected S_MediaTextBlobSelector(S_LibrarySession session)
  {
    super(session);
  }

  protected S_MediaTextBlobSelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }
}
