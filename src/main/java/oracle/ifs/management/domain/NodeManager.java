package oracle.ifs.management.domain;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.remoted.socket.SocketRemoter;
import oracle.ifs.server.S_LibraryService;

/**
 * A node: one process that runs the IfsServers of its configuration and the
 * services they work on. Started with a parameter file:
 * <pre>
 *   IFS.NODE.Name          = the node's name (default NodeManager)
 *   IFS.NODE.LogLevel      = the highest level logged (default 4)
 *   IFS.NODE.Localhost     = the address the node listens on (default loopback)
 *   IFS.NODE.Port          = the port the node listens on; none: not reachable
 *   IFS.SERVER.Service     = the service the servers work on, started here
 *   IFS.SERVER.SchemaPassword = its schema password
 *   IFS.NODE.Servers      += a section name, once per server
 *   [section]
 *   Class = the IfsServer class;  Name = its name (default the section name)
 *   Start = false to load the server without starting it
 *   and the parameters of that server, which override the ones above
 * </pre>
 * While it listens, the node is bound in its SocketRemoter under its name and
 * reached through NodeManager_st; its servers through ServerManager_st.
 */
public class NodeManager
  implements NodeManagerInterface
{
  public static final String NAME         = "IFS.NODE.Name";
  public static final String LOG_LEVEL    = "IFS.NODE.LogLevel";
  public static final String LOCALHOST    = "IFS.NODE.Localhost";
  public static final String PORT         = "IFS.NODE.Port";
  public static final String SERVERS      = "IFS.NODE.Servers";
  public static final String SERVICE      = "IFS.SERVER.Service";
  public static final String SCHEMA_PASSWORD = "IFS.SERVER.SchemaPassword";

  private String        m_Name;
  private String        m_ServiceName;
  private String        m_SchemaPassword;
  private Logger        m_Logger;
  private int           m_LogLevel;
  private Vector        m_ServerManagers;
  private SocketRemoter m_Remoter;

  /**
   * Starts a node from a parameter file (parameterfile=...) and arguments.
   */
  public static void main(String[] args) throws Exception
  {
    IfsException.setVerboseMessage(true);
    NodeManager node = new NodeManager(new ParameterTable(args, "parameterfile"));
    node.loadServers(args);
  }

  /**
   * Constructs the node, starts its service unless this process runs it already and, if a
   * port is set, makes it reachable.
   */
  public NodeManager(ParameterTable parameters) throws IfsException
  {
    m_Name = parameters.getString(NAME, "NodeManager");
    m_ServiceName = parameters.getString(SERVICE);
    m_SchemaPassword = parameters.getString(SCHEMA_PASSWORD);
    m_LogLevel = parameters.getInteger(LOG_LEVEL, 4);
    m_Logger = new Logger(System.out, m_LogLevel);
    m_ServerManagers = new Vector();
    if (m_ServiceName != null && !LibraryService.isServiceStarted(m_ServiceName))
      startService(m_ServiceName, null);
    int port = parameters.getInteger(PORT, 0);
    if (port > 0)
    {
      try
      {
        String localhost = parameters.getString(LOCALHOST);
        InetAddress address = (localhost == null)
          ? InetAddress.getLoopbackAddress() : InetAddress.getByName(localhost);
        m_Remoter = new SocketRemoter(address, port);
        m_Remoter.setLogger(m_Logger);
        m_Remoter.initialize();
        m_Remoter.bind(m_Name, this);
      }
      catch (Exception e)
      {
        throw new IfsException(40001, e);
      }
    }
  }

  /**
   * Loads the servers named by IFS.NODE.Servers and starts those not marked
   * Start=false. A server that fails is logged and the others still load.
   */
  private void loadServers(String[] args) throws IfsException
  {
    String[] sections = new ParameterTable(args, "parameterfile").getStrings(SERVERS);
    for (int i = 0; sections != null && i < sections.length; i++)
    {
      ParameterTable parameters = new ParameterTable(args, "parameterfile");
      parameters.promoteSection(sections[i]);
      String name = parameters.getString("Name", sections[i]);
      try
      {
        ServerManagerInterface server =
          loadServer(name, parameters.getString("Class"), parameters);
        if (parameters.getBoolean("Start", true))
          server.start();
      }
      catch (IfsException e)
      {
        m_Logger.log(2, m_Name, e);
      }
    }
  }

  public int getThreadCount() throws IfsException
  {
    return Thread.activeCount();
  }

  public String getBeansVersionString() throws IfsException
  {
    return LibraryService.getVersionString();
  }

  public String getName() throws IfsException
  {
    return m_Name;
  }

  public String getServerVersionString() throws IfsException
  {
    return S_LibraryService.getVersionString();
  }

  public InetAddress getLocalInetAddress() throws IfsException
  {
    try
    {
      return InetAddress.getLocalHost();
    }
    catch (Exception e)
    {
      throw new IfsException(45080, e);
    }
  }

  public Locale getDefaultLocale() throws IfsException
  {
    return Locale.getDefault();
  }

  public Properties getSystemProperties() throws IfsException
  {
    return System.getProperties();
  }

  public TimeZone getDefaultTimeZone() throws IfsException
  {
    return TimeZone.getDefault();
  }

  public long getBeansVersionNumber() throws IfsException
  {
    return LibraryService.getVersionNumber();
  }

  public long getCurrentTimeMillis() throws IfsException
  {
    return System.currentTimeMillis();
  }

  public long getFreeMemory() throws IfsException
  {
    return Runtime.getRuntime().freeMemory();
  }

  public long getServerVersionNumber() throws IfsException
  {
    return S_LibraryService.getVersionNumber();
  }

  public long getTotalMemory() throws IfsException
  {
    return Runtime.getRuntime().totalMemory();
  }

  public ServerManagerInterface getServerManager(String serverName) throws IfsException
  {
    ServerManagerInterface[] servers = getServerManagers();
    for (int i = 0; i < servers.length; i++)
    {
      if (servers[i].getName().equals(serverName))
        return servers[i];
    }
    throw new IfsException(45102, new Object[] { serverName });
  }

  /**
   * Constructs and initializes a server of the class <code>path</code>.
   *
   * @param serverName  the name of the server, unique on this node.
   * @param path        the fully qualified name of the IfsServer class.
   * @param parameters  its parameters; IFS.SERVER.Service and
   *                    IFS.SERVER.SchemaPassword default to the node's.
   * @return the manager of the loaded, stopped server.
   */
  public synchronized ServerManagerInterface loadServer(String serverName, String path,
                                                        ParameterTable parameters)
    throws IfsException
  {
    try
    {
      for (int i = 0; i < m_ServerManagers.size(); i++)
      {
        if (((ServerManager) m_ServerManagers.elementAt(i)).getName().equals(serverName))
          throw new IfsException(45103, new Object[] { serverName, m_Name });
      }
      IfsServer server;
      try
      {
        server = (IfsServer) Class.forName(path).getDeclaredConstructor().newInstance();
      }
      catch (Exception e)
      {
        throw new IfsException(45261, new Object[] { serverName, path }, e);
      }
      server.initialize(serverName,
        parameters.getString(SERVICE, m_ServiceName),
        parameters.getString(SCHEMA_PASSWORD, m_SchemaPassword),
        parameters, m_Logger, m_LogLevel);
      ServerManager manager = new ServerManager(server);
      m_ServerManagers.addElement(manager);
      return manager;
    }
    catch (Exception e)
    {
      throw new IfsException(45086, new Object[] { serverName }, e);
    }
  }

  public synchronized ServerManagerInterface[] getServerManagers() throws IfsException
  {
    ServerManagerInterface[] servers = new ServerManagerInterface[m_ServerManagers.size()];
    m_ServerManagers.copyInto(servers);
    return servers;
  }

  public ServiceManagerInterface getServiceManager(String serviceName) throws IfsException
  {
    try
    {
      return S_LibraryService.findService(serviceName);
    }
    catch (Exception e)
    {
      throw new IfsException(45082, new Object[] { serviceName }, e);
    }
  }

  /**
   * Starts a service with the node's schema password, from the given
   * configuration or, if none, from its properties file.
   */
  public ServiceManagerInterface startService(String serviceName, AttributeValue[] attributes)
    throws IfsException
  {
    try
    {
      if (attributes == null)
        LibraryService.startService(serviceName, m_SchemaPassword);
      else
        LibraryService.startService(serviceName, m_SchemaPassword, attributes);
      return S_LibraryService.findService(serviceName);
    }
    catch (Exception e)
    {
      throw new IfsException(45083, new Object[] { serviceName }, e);
    }
  }

  public ServiceManagerInterface[] getServiceManagers() throws IfsException
  {
    try
    {
      S_LibraryService[] services = S_LibraryService.getServices();
      int count = (services == null) ? 0 : services.length;
      ServiceManagerInterface[] managers = new ServiceManagerInterface[count];
      for (int i = 0; i < count; i++)
        managers[i] = services[i];
      return managers;
    }
    catch (Exception e)
    {
      throw new IfsException(45081, e);
    }
  }
}
