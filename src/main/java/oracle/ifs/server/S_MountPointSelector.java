package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * S_MountPointSelector encapsulates the implementation for services performed
 * on Mount Point Ties.
 */
public class S_MountPointSelector extends S_CategorySelector
{

  /**
   * S_MountPoint selector protected constructor.
   *
   * @param session The server session for which this object is being
   *  constructed.
   */
  protected S_MountPointSelector(S_LibrarySession session)
  {
    super(session);
  }

  protected S_MountPointSelector(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }

  /**
   * Return the mountpoints assoicated with the given public object.
   *
   * @param poid The public object for which to select all associated
   *  mountpoints.
   * @return An array of all the mountpoints that were associated with the
   *  public oject, or null if no mountpoints exist.
   */
  protected S_MountPoint[] selectAllMountPoints(Long poid)
    throws IfsException
  {
    // Obtain all the mountpoint data for the given public object
    Vector v = selectAllMountPointData(poid);

    // A null or empty result both give a null array, never an empty one, so callers must check for
    // null.
    int size = (v == null) ? 0 : v.size();
    S_MountPoint mpts[] = null;

    if (size > 0)
    {
      mpts = new S_MountPoint[size];

      // Fill the array from the mountpoint data.
      S_LibraryObject.copyVectorToLibraryObjectArray(m_Session, v, mpts);
    }

    // Return the result; null if no mountpoints existed.
    return mpts;
  }

  /**
   * Obtain the data for all mountpoints associated with a public object.
   *
   * @param poid The public object for which to select all associated
   *  mountpoints.
   * @return A vector containing the mountpoint data for the mountpoints that
   *  depend on this public object.
   */
  protected Vector selectAllMountPointData(Long poid)
    throws IfsException
  {
    Vector v = null;

    // Obtain the mountpoints that point to this public object.
    v = selectObjectsByMasterId(poid, "ASSOCIATEDPUBLICOBJECT", null);

    // Return the resulting vector.
    return v;
  } // selectAllMountPointData()

  protected S_MountPoint selectByUniqueName(String uniqueName)
    throws IfsException
  {
    S_MountPoint mp = null;

    // The name is compared as given, so callers must pass it in stored UNIQUENAME form. When
    // several rows match, only the first is returned; when none match, null is returned.
    Vector v = selectObjectsByStringAttribute(uniqueName, "UNIQUENAME", null);

    int size = (v == null) ? 0 : v.size();

    if (size > 0)
    {
      S_LibraryObjectData slod = (S_LibraryObjectData)v.firstElement();

      mp = (S_MountPoint)m_Session.getLibraryObject(slod);
    }

    return mp;
  } // selectByUniqueName()
}
