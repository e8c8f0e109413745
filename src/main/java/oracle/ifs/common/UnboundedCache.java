package oracle.ifs.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A cache whose entries stay until they are removed: a table of the objects by id.
 */
public class UnboundedCache extends Cache
{
  protected Hashtable m_Items;

  protected long m_HitCount;
  protected long m_MissCount;
  protected long m_PutCount;
  protected long m_RemoveCount;

  /**
   * Constructs the cache.
   *
   * @param configuration the configuration; its estimated item count sizes the table.
   */
  public UnboundedCache(UnboundedCacheConfiguration configuration)
  {
    super(configuration);
  }

  /**
   * Sets the configuration; it takes effect at the next reset.
   */
  public void setCacheConfiguration(CacheConfiguration configuration)
    throws IfsException
  {
    m_Configuration = configuration;
  }

  public void put(Long id, Object value)
    throws IfsException
  {
    if (value == null)
      remove(id);
    else
    {
      m_Items.put(id, value);
      m_PutCount++;
    }
  }

  public void remove(Long id)
    throws IfsException
  {
    if (m_Items.remove(id) != null)
      m_RemoveCount++;
  }

  public Object find(Long id)
    throws IfsException
  {
    Object value = (id == null) ? null : m_Items.get(id);
    if (value == null)
      m_MissCount++;
    else
      m_HitCount++;
    return value;
  }

  public Enumeration getElements()
    throws IfsException
  {
    return m_Items.elements();
  }

  /**
   * Returns CacheSize, PutCount, RemoveCount, FindCount, HitCount and MissCount.
   */
  public CachePerformance getCachePerformance()
  {
    String[] keys = { "CacheSize", "PutCount", "RemoveCount", "FindCount", "HitCount", "MissCount" };
    Object[] values = { new Integer(m_Items.size()), new Long(m_PutCount), new Long(m_RemoveCount),
      new Long(m_HitCount + m_MissCount), new Long(m_HitCount), new Long(m_MissCount) };
    return new CachePerformance(getCacheConfiguration().getName(), keys, values);
  }

  public void resetCachePerformance()
  {
    m_HitCount = 0;
    m_MissCount = 0;
    m_PutCount = 0;
    m_RemoveCount = 0;
  }

  public void reset()
  {
    super.reset();
    int size = ((UnboundedCacheConfiguration)getCacheConfiguration()).getEstimatedItemCount();
    m_Items = new Hashtable(Math.max(size, 1));
  }

  public void dispose()
  {
    super.dispose();
    m_Items.clear();
  }
}
