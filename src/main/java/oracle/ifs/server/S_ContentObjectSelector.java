/*
 * Builds content-object selectors; both constructors pass the session, and optionally a key,
 * straight to the system object selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Selector for content objects.
 */
public class S_ContentObjectSelector extends S_SystemObjectSelector
{
  protected S_ContentObjectSelector(S_LibrarySession session)
  {
    super(session);
  }

  protected S_ContentObjectSelector(S_LibrarySession session, Long key)
    throws IfsException
  {
    super(session, key);
  }
}
