package oracle.ifs.common;

import java.io.Serializable;

/**
 * The performance statistics of a cache at one moment: named values such as HitCount, under the
 * name of the cache.
 */
public class CachePerformance implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected String   m_Name;
  protected String[] m_Keys;
  protected Object[] m_Values;

  /**
   * Constructs the statistics of a cache.
   *
   * @param name   the name of the cache.
   * @param keys   the names of the statistics.
   * @param values the values of the statistics, in the order of the keys.
   */
  public CachePerformance(String name, String[] keys, Object[] values)
  {
    m_Name = name;
    m_Keys = keys;
    m_Values = values;
  }

  /**
   * Returns the name of the cache and one "key = value" line per statistic.
   */
  public String toString()
  {
    String newline = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer(String.valueOf(m_Name));
    for (int i = 0; m_Keys != null && i < m_Keys.length; i++)
    {
      sb.append(newline).append("  ").append(m_Keys[i]).append(" = ").append(m_Values[i]);
    }
    return sb.toString();
  }
}
