/*
 * Soft reference registered on a queue that keeps its cache id, so a dequeued reference can find
 * its entry.
 */
package oracle.ifs.server.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

final class CacheEntrySoftReference extends SoftReference
{
  protected Long m_Id;


  public CacheEntrySoftReference(Object obj, ReferenceQueue rq, Long id)
  {
    super(obj, rq);
    m_Id = id;
  }


  public Long getId()
  {
    return m_Id;
  }


  /**
   * Clears only the id, not the referent; getId then returns null.
   */
  public void dispose()
  {
    m_Id = null;
  }

}
