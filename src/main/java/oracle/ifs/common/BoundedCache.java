package oracle.ifs.common;

/**
 * The base class of the caches whose size is bounded by a BoundedCacheConfiguration: when the
 * entry count passes a trigger, a purge is requested and performed later, or at once for an
 * emergency. Locked entries are never purged.
 */
public abstract class BoundedCache extends Cache
{
  /**
   * Constructs the cache and resets it.
   *
   * @param configuration the configuration of this cache.
   */
  public BoundedCache(BoundedCacheConfiguration configuration)
  {
    super(configuration);
  }

  /**
   * Adds an object that is never purged; a null value removes the id.
   */
  public abstract void lock(Long id, Object value)
    throws IfsException;

  /**
   * Purges the cache if a normal purge was requested.
   */
  public abstract void performNormalPurgeIfNeeded();

  /**
   * Purges the cache if an urgent purge was requested.
   */
  public abstract void performUrgentPurgeIfNeeded();
}
