/*
 * Holds pool statistics that are passed in once through the constructor and turns them into one
 * line of text with toString; no method shown changes the fields after construction.
 */
package oracle.ifs.server;

import java.io.Serializable;

/**
 * A snapshot of the statistics of a ConnectionPool, counted since the pool
 * was created or its statistics were last reset.
 */
public class ConnectionPoolPerformance
  implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected String m_Name;
  protected int m_CurrentSize;
  protected int m_AllocatedSize;
  protected int m_PeakSize;
  protected long m_Acquisitions;
  protected long m_Creations;
  protected long m_Waits;
  protected long m_Timeouts;

  /**
   * Protected, so only this package or a subclass can make a snapshot; each argument is stored as
   * given, with no check on how the sizes and counts relate.
   */
  protected ConnectionPoolPerformance(String name, int currentSize, int allocatedSize,
                                      int peakSize, long acquisitions, long creations,
                                      long waits, long timeouts)
  {
    m_Name = name;
    m_CurrentSize = currentSize;
    m_AllocatedSize = allocatedSize;
    m_PeakSize = peakSize;
    m_Acquisitions = acquisitions;
    m_Creations = creations;
    m_Waits = waits;
    m_Timeouts = timeouts;
  }

  public String toString()
  {
    // Builds one line in constructor order, e.g. pool P, size 5, allocated 3 gives "Connection
    // pool P: size 5, allocated 3, peak size …".
    return "Connection pool " + m_Name
      + ": size " + m_CurrentSize
      + ", allocated " + m_AllocatedSize
      + ", peak size " + m_PeakSize
      + ", acquisitions " + m_Acquisitions
      + ", connections created " + m_Creations
      + ", waits " + m_Waits
      + ", timeouts " + m_Timeouts;
  }
}
