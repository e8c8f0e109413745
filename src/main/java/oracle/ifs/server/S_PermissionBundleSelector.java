package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * S_PermissionBundleSelector selects and manipluate existing Permission Bundles.
 */
public class S_PermissionBundleSelector extends S_SystemObjectSelector
{
  /**
   * Constructor.
   *
   * @param session The session for which this selector is being constructed.
   */
  protected S_PermissionBundleSelector(S_LibrarySession session)
  {
    super(session);
  }

  /**
   * Builds for a given class id and only forwards to the superclass.
   */
  protected S_PermissionBundleSelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }
}
