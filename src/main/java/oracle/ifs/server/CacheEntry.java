package oracle.ifs.server;

/**
 * Pairs an object id and its possibly null value with the sequence number recorded when the entry
 * was added.
 */
public final class CacheEntry
{ 
  /** 
   * Creates a new cache entry instance
   * @param id <code>Long</code> the object id.
   * @param value <code>Object</code> can be null.
   * @param sequence <code>long</code> sequence number that this entry was added.
   */
  public CacheEntry(Long id, Object value, long sequence)
  {
    m_Id = id;
    m_Object = value;
    m_Sequence = sequence; 
  }

  public Long m_Id;
  public Object m_Object;
  public long m_Sequence;
}
