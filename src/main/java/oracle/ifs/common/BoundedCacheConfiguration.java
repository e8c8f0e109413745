package oracle.ifs.common;

/**
 * The configuration of a BoundedCache: its capacity, the entry counts past which a normal, an
 * urgent and an emergency purge are triggered, and the entry count a purge reduces the cache to.
 */
public class BoundedCacheConfiguration extends CacheConfiguration
{
  private static final long serialVersionUID = 990900000000L;

  protected int m_Capacity;
  protected int m_NormalCapacityTrigger;
  protected int m_UrgentCapacityTrigger;
  protected int m_EmergencyCapacityTrigger;
  protected int m_PurgeTarget;

  public int getCapacity()
  {
    return m_Capacity;
  }

  public void setCapacity(int capacity)
  {
    m_Capacity = capacity;
  }

  public int getNormalCapacityTrigger()
  {
    return m_NormalCapacityTrigger;
  }

  public void setNormalCapacityTrigger(int trigger)
  {
    m_NormalCapacityTrigger = trigger;
  }

  public int getUrgentCapacityTrigger()
  {
    return m_UrgentCapacityTrigger;
  }

  public void setUrgentCapacityTrigger(int trigger)
  {
    m_UrgentCapacityTrigger = trigger;
  }

  public int getEmergencyCapacityTrigger()
  {
    return m_EmergencyCapacityTrigger;
  }

  public void setEmergencyCapacityTrigger(int trigger)
  {
    m_EmergencyCapacityTrigger = trigger;
  }

  public int getPurgeTarget()
  {
    return m_PurgeTarget;
  }

  public void setPurgeTarget(int purgeTarget)
  {
    m_PurgeTarget = purgeTarget;
  }
}
