package oracle.ifs.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * A pool of LibraryConnections of one library service, sized and timed as
 * its ConnectionPoolConfiguration says. A service keeps a writeable and a
 * readonly pool and registers both as sub-services.
 */
public class ConnectionPool
  implements SubService
{
  // The service whose connections these are
  protected S_LibraryService m_Service;

  // The current configuration
  protected ConnectionPoolConfiguration m_Configuration;

  // The unallocated connections
  protected Vector m_FreeConnections;

  // The allocated connections
  protected Vector m_AllocatedConnections;

  // The id of the next connection created
  protected long m_NextConnectionId;

  // True once the pool is disposed
  protected boolean m_Disposed;

  // Statistics, see ConnectionPoolPerformance
  protected int m_PeakSize;
  protected long m_Acquisitions;
  protected long m_Creations;
  protected long m_Waits;
  protected long m_Timeouts;

  /**
   * Constructs a pool and opens its minimum size of connections.
   *
   * @exception IfsException 10620 if the configuration is invalid or a
   *            connection cannot be opened.
   */
  public ConnectionPool(S_LibraryService service, ConnectionPoolConfiguration configuration)
    throws IfsException
  {
    try
    {
      m_Service = service;
      m_FreeConnections = new Vector();
      m_AllocatedConnections = new Vector();
      m_NextConnectionId = 1;
      m_Disposed = false;
      setConnectionPoolConfiguration(configuration);
    }
    catch (Exception e)
    {
      while (m_FreeConnections != null && !m_FreeConnections.isEmpty())
      {
        try { ((LibraryConnection)m_FreeConnections.remove(0)).dispose(); } catch (IfsException ex) { }
      }
      throw new IfsException(10620, e, m_Service);
    }
  }

  /**
   * Hands out an unallocated connection, creating one up to the target size.
   * Past it, the request waits the target size timeout for a release before
   * it creates one up to the maximum size; at the maximum it waits the
   * maximum size timeout and then fails with 10630.
   */
  public synchronized LibraryConnection acquireLibraryConnection()
    throws IfsException
  {
    try
    {
      verifyNotDisposed();
      m_Acquisitions++;
      if (m_FreeConnections.isEmpty() && getCurrentSize() >= m_Configuration.getTargetSize())
      {
        m_Waits++;
        waitForRelease(m_Configuration.getTargetSizeTimeout());
        if (m_FreeConnections.isEmpty() && getCurrentSize() >= m_Configuration.getMaximumSize())
        {
          waitForRelease(m_Configuration.getMaximumSizeTimeout());
          if (m_FreeConnections.isEmpty())
          {
            m_Timeouts++;
            throw new IfsException(10630, m_Service);
          }
        }
      }
      LibraryConnection lconn;
      if (m_FreeConnections.isEmpty())
      {
        lconn = createLibraryConnection();
      }
      else
      {
        lconn = (LibraryConnection)m_FreeConnections.remove(m_FreeConnections.size() - 1);
      }
      m_AllocatedConnections.addElement(lconn);
      return lconn;
    }
    catch (IfsException e)
    {
      throw (e.getErrorCode() == 10630) ? e : new IfsException(10621, e, m_Service);
    }
  }

  /**
   * Takes back an allocated connection. Connections of a disposed pool, and
   * connections beyond the target size, are disposed instead of kept.
   */
  public synchronized void releaseLibraryConnection(LibraryConnection lconn)
    throws IfsException
  {
    if (!m_AllocatedConnections.removeElement(lconn))
    {
      throw new IfsException(10631, m_Service);
    }
    try
    {
      // The released connection no longer counts in the current size
      if (m_Disposed || getCurrentSize() >= m_Configuration.getTargetSize() && !hasWaiters())
      {
        lconn.dispose();
      }
      else
      {
        m_FreeConnections.addElement(lconn);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10622, e, m_Service);
    }
    finally
    {
      notifyAll();
    }
  }

  /**
   * Checks the credentials by opening, and closing again, a JDBC connection
   * for them to the pool's database.
   *
   * @exception IfsException 10627 if the database refuses them.
   */
  public void authenticate(String name, String password)
    throws IfsException
  {
    try
    {
      Class.forName(m_Configuration.getJdbcDriverClassname());
      Connection conn = DriverManager.getConnection(m_Configuration.getDatabaseUrl(), name, password);
      conn.close();
    }
    catch (Exception e)
    {
      throw new IfsException(10627, e, m_Service);
    }
  }

  /**
   * Disposes the unallocated connections that no longer answer, and opens
   * new ones up to the minimum size.
   */
  public synchronized void validateUnallocatedConnections()
    throws IfsException
  {
    verifyNotDisposed();
    for (int i = m_FreeConnections.size() - 1; i >= 0; i--)
    {
      LibraryConnection lconn = (LibraryConnection)m_FreeConnections.elementAt(i);
      if (!lconn.isValid())
      {
        m_FreeConnections.removeElementAt(i);
        try { lconn.dispose(); } catch (IfsException e) { }
      }
    }
    fillToMinimumSize();
  }

  public synchronized ConnectionPoolConfiguration getConnectionPoolConfiguration()
  {
    return m_Configuration;
  }

  /**
   * Replaces the configuration, after checking its sizes and timeouts, and
   * opens connections up to its minimum size.
   */
  public synchronized void setConnectionPoolConfiguration(ConnectionPoolConfiguration configuration)
    throws IfsException
  {
    try
    {
      int min = configuration.getMinimumSize();
      int target = configuration.getTargetSize();
      int max = configuration.getMaximumSize();
      if (min <= 0)
        throw new IfsException(10684, new Object[] { new Integer(min) }, m_Service);
      if (min > target)
        throw new IfsException(10685, new Object[] { new Integer(min), new Integer(target) }, m_Service);
      if (target > max)
        throw new IfsException(10686, new Object[] { new Integer(target), new Integer(max) }, m_Service);
      if (configuration.getTargetSizeTimeout() <= 0)
        throw new IfsException(10638, new Object[] { new Long(configuration.getTargetSizeTimeout()) }, m_Service);
      if (configuration.getMaximumSizeTimeout() <= 0)
        throw new IfsException(10639, new Object[] { new Long(configuration.getMaximumSizeTimeout()) }, m_Service);
      m_Configuration = configuration;
      fillToMinimumSize();
    }
    catch (IfsException e)
    {
      throw new IfsException(10629, e, m_Service);
    }
  }

  public synchronized ConnectionPoolPerformance getConnectionPoolPerformance()
  {
    return new ConnectionPoolPerformance(m_Configuration.getName(), getCurrentSize(),
      m_AllocatedConnections.size(), m_PeakSize, m_Acquisitions, m_Creations, m_Waits, m_Timeouts);
  }

  public synchronized void resetStatistics()
  {
    m_PeakSize = getCurrentSize();
    m_Acquisitions = 0;
    m_Creations = 0;
    m_Waits = 0;
    m_Timeouts = 0;
  }

  /**
   * Disposes the pool and waits for its allocated connections to come back.
   */
  public void dispose()
    throws IfsException
  {
    dispose(true);
  }

  /**
   * Disposes the unallocated connections. Allocated connections are disposed
   * as they are released; with wait, this waits up to the maximum size
   * timeout for them.
   */
  public synchronized void dispose(boolean wait)
    throws IfsException
  {
    try
    {
      m_Disposed = true;
      while (!m_FreeConnections.isEmpty())
      {
        ((LibraryConnection)m_FreeConnections.remove(0)).dispose();
      }
      long end = System.currentTimeMillis() + m_Configuration.getMaximumSizeTimeout();
      while (wait && !m_AllocatedConnections.isEmpty() && System.currentTimeMillis() < end)
      {
        wait(Math.max(1, end - System.currentTimeMillis()));
      }
    }
    catch (Exception e)
    {
      throw new IfsException(10626, e, m_Service);
    }
  }

  private int getCurrentSize()
  {
    return m_FreeConnections.size() + m_AllocatedConnections.size();
  }

  // Number of acquisitions waiting for a release
  private int m_Waiters;

  private boolean hasWaiters()
  {
    return m_Waiters > 0;
  }

  private void waitForRelease(long timeout)
    throws IfsException
  {
    long end = System.currentTimeMillis() + timeout;
    m_Waiters++;
    try
    {
      while (m_FreeConnections.isEmpty() && !m_Disposed && System.currentTimeMillis() < end)
      {
        wait(Math.max(1, end - System.currentTimeMillis()));
      }
    }
    catch (InterruptedException e)
    {
      throw new IfsException(10621, e, m_Service);
    }
    finally
    {
      m_Waiters--;
    }
    verifyNotDisposed();
  }

  private void fillToMinimumSize()
    throws IfsException
  {
    while (!m_Disposed && getCurrentSize() < m_Configuration.getMinimumSize())
    {
      m_FreeConnections.addElement(createLibraryConnection());
    }
  }

  private LibraryConnection createLibraryConnection()
    throws IfsException
  {
    try
    {
      LibraryConnection lconn = new LibraryConnection(m_NextConnectionId++, m_Service,
        m_Configuration.getName(), m_Configuration.getJdbcDriverClassname(),
        m_Configuration.getDatabaseUrl(), m_Configuration.getSchemaName(),
        m_Configuration.getSchemaPassword(), m_Configuration.getJdbcLogStream(),
        m_Configuration.getDefaultRowPrefetch());
      m_Creations++;
      m_PeakSize = Math.max(m_PeakSize, getCurrentSize() + 1);
      return lconn;
    }
    catch (IfsException e)
    {
      throw new IfsException(10633, e, m_Service);
    }
  }

  private void verifyNotDisposed()
    throws IfsException
  {
    if (m_Disposed)
    {
      throw new IfsException(10611, m_Service);
    }
  }
}
