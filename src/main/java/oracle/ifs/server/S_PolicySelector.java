package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * S_PolicySelector selects and manipluate existing policy groups that exist within IFS.
 */
public class S_PolicySelector extends S_SystemObjectSelector
{
  /**
   * Constructor.
   *
   * @param session The session for which this selector is being constructed.
   */
  protected S_PolicySelector(S_LibrarySession session)
  {
    super(session);
  }

  /**
   * Builds for a given class id and only forwards to the superclass.
   */
  protected S_PolicySelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }
}
