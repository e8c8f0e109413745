package oracle.ifs.common;

import java.io.Serializable;

/**
 * The configuration of a cache: its name, under which its performance is reported.
 */
public class CacheConfiguration implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  /**
   * The name of the cache.
   */
  protected String m_Name;

  /**
   * Returns the name of the cache.
   *
   * @return the name of the cache.
   */
  public String getName()
  {
    return m_Name;
  }

  /**
   * Sets the name of the cache.
   *
   * @param name the name of the cache.
   */
  public void setName(String name)
  {
    m_Name = name;
  }
}
