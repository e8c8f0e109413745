package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A MountPoint is the Category that marks a folder as the mount point of a
 * file system or protocol server.
 */
public class MountPoint extends TieCategory
{
  public static final String CLASS_NAME = "MOUNTPOINT";

  protected MountPoint(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }
}
