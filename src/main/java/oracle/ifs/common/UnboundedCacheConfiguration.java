package oracle.ifs.common;

/**
 * The configuration of an UnboundedCache: the number of items expected, which sizes its table
 * but does not limit it.
 */
public class UnboundedCacheConfiguration extends CacheConfiguration
{
  private static final long serialVersionUID = 990900000000L;

  /**
   * The expected number of items.
   */
  protected int m_EstimatedItemCount;

  /**
   * Returns the expected number of items.
   *
   * @return the expected number of items.
   */
  public int getEstimatedItemCount()
  {
    return m_EstimatedItemCount;
  }

  /**
   * Sets the expected number of items.
   *
   * @param count the expected number of items.
   */
  public void setEstimatedItemCount(int count)
  {
    m_EstimatedItemCount = count;
  }
}
