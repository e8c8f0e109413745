package oracle.ifs.server;

import java.io.PrintStream;
import java.io.Serializable;

/**
 * The configuration of a ConnectionPool: how its connections are opened, and
 * its sizes and timeouts. A pool keeps at least the minimum size of
 * connections open. Up to the target size, a connection is created whenever
 * none is free; beyond it, a request first waits the target size timeout for
 * a release, and at the maximum size it waits the maximum size timeout
 * before it fails. Timeouts are in milliseconds.
 */
public class ConnectionPoolConfiguration
  implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected String m_Name;
  protected String m_JdbcDriverClassname;
  protected String m_DatabaseUrl;
  protected String m_SchemaName;
  protected String m_SchemaPassword;
  // A log stream does not travel to a remote caller
  protected transient PrintStream m_JdbcLogStream;
  protected int m_DefaultRowPrefetch;
  protected int m_MinimumSize;
  protected int m_TargetSize;
  protected int m_MaximumSize;
  protected long m_TargetSizeTimeout;
  protected long m_MaximumSizeTimeout;

  public String getName() { return m_Name; }
  public void setName(String name) { m_Name = name; }

  public String getJdbcDriverClassname() { return m_JdbcDriverClassname; }
  public void setJdbcDriverClassname(String classname) { m_JdbcDriverClassname = classname; }

  public String getDatabaseUrl() { return m_DatabaseUrl; }
  public void setDatabaseUrl(String url) { m_DatabaseUrl = url; }

  public String getSchemaName() { return m_SchemaName; }
  public void setSchemaName(String name) { m_SchemaName = name; }

  public String getSchemaPassword() { return m_SchemaPassword; }
  public void setSchemaPassword(String password) { m_SchemaPassword = password; }

  public PrintStream getJdbcLogStream() { return m_JdbcLogStream; }
  public void setJdbcLogStream(PrintStream stream) { m_JdbcLogStream = stream; }

  public int getDefaultRowPrefetch() { return m_DefaultRowPrefetch; }
  public void setDefaultRowPrefetch(int rows) { m_DefaultRowPrefetch = rows; }

  public int getMinimumSize() { return m_MinimumSize; }
  public void setMinimumSize(int size) { m_MinimumSize = size; }

  public int getTargetSize() { return m_TargetSize; }
  public void setTargetSize(int size) { m_TargetSize = size; }

  public int getMaximumSize() { return m_MaximumSize; }
  public void setMaximumSize(int size) { m_MaximumSize = size; }

  public long getTargetSizeTimeout() { return m_TargetSizeTimeout; }
  public void setTargetSizeTimeout(long timeout) { m_TargetSizeTimeout = timeout; }

  public long getMaximumSizeTimeout() { return m_MaximumSizeTimeout; }
  public void setMaximumSizeTimeout(long timeout) { m_MaximumSizeTimeout = timeout; }
}
