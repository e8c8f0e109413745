package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * A part of a library service that the service registers by name and
 * disposes when the service itself is disposed.
 *
 * @see S_LibraryService#registerSubService
 */
public interface SubService
{
  /**
   * Releases the resources held by this sub-service.
   *
   * @exception IfsException if the sub-service cannot be disposed.
   */
  public void dispose()
    throws IfsException;
}
