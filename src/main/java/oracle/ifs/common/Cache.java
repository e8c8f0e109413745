package oracle.ifs.common;

import java.util.Enumeration;

/**
 * The base class of the caches of objects by id. A cache is built from its configuration and
 * then reset, which allocates what the concrete cache needs.
 */
public abstract class Cache
{
  /**
   * The configuration of this cache.
   */
  protected CacheConfiguration m_Configuration;

  /**
   * Constructs the cache and resets it.
   *
   * @param configuration the configuration of this cache.
   */
  public Cache(CacheConfiguration configuration)
  {
    m_Configuration = configuration;
    reset();
  }

  /**
   * Returns the configuration of this cache.
   *
   * @return the configuration.
   */
  public CacheConfiguration getCacheConfiguration()
  {
    return m_Configuration;
  }

  /**
   * Changes the configuration of this cache.
   *
   * @param configuration the configuration.
   * @exception IfsException if the configuration cannot be applied.
   */
  public abstract void setCacheConfiguration(CacheConfiguration configuration)
    throws IfsException;

  /**
   * Adds an object to the cache; a null value removes the id.
   */
  public abstract void put(Long id, Object value)
    throws IfsException;

  /**
   * Removes an object from the cache.
   */
  public abstract void remove(Long id)
    throws IfsException;

  /**
   * Finds an object in the cache.
   *
   * @return the object, or null if it is not cached.
   */
  public abstract Object find(Long id)
    throws IfsException;

  /**
   * Returns the performance statistics of this cache.
   */
  public abstract CachePerformance getCachePerformance();

  /**
   * Resets the performance statistics of this cache.
   */
  public abstract void resetCachePerformance();

  /**
   * Enumerates the cached objects. The caches whose objects are enumerated (the library object
   * caches of a session) have their own; the others do not support it.
   *
   * @return the cached objects.
   * @exception IfsException 19008 if this cache does not enumerate its objects.
   */
  public Enumeration getElements()
    throws IfsException
  {
    throw new IfsException(19008, new Object[] { "getElements", getClass().getName() });
  }

  /**
   * Empties the cache and reallocates it from its configuration. The concrete caches do this
   * work; this class holds no entries.
   */
  public void reset()
  {
  }

  /**
   * Releases the resources of this cache. The concrete caches release their entries; this class
   * holds none.
   */
  public void dispose()
  {
  }
}
