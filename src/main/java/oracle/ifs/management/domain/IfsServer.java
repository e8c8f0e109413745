package oracle.ifs.management.domain;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.TokenCredential;

/**
 * A server that works on a repository service: the base of the agents and
 * of the protocol servers. It keeps one default session, connected as the
 * administrator with the schema password and in administration mode.
 *
 * @see Server
 */
public abstract class IfsServer
  extends Server
{
  private String         m_ServiceName;
  private String         m_SchemaPassword;
  private LibrarySession m_Session;
  private LibrarySession m_CredentialSession;

  public IfsServer() throws IfsException
  {
    super();
  }

  /**
   * Initializes the server and calls <code>initialize()</code>, after which
   * the server is stopped and can be started.
   *
   * @param name            the name of the server.
   * @param serviceName     the name of the started service to work on.
   * @param schemaPassword  the schema password of that service.
   * @param parameters      the configuration parameters.
   * @param logger          where the log goes; null for the standard output.
   * @param logLevel        the highest level logged.
   */
  public void initialize(String name, String serviceName, String schemaPassword,
                         ParameterTable parameters, Logger logger, int logLevel)
    throws IfsException
  {
    m_ServiceName = serviceName;
    m_SchemaPassword = schemaPassword;
    initialize(name, parameters, logger, logLevel);
  }

  public String getServiceName() throws IfsException
  {
    return m_ServiceName;
  }

  public LibraryService getService() throws IfsException
  {
    try
    {
      return LibraryService.findService(m_ServiceName);
    }
    catch (Exception e)
    {
      throw new IfsException(45373, e);
    }
  }

  /**
   * Returns the default session, connecting it first if it is not connected.
   */
  protected synchronized LibrarySession connectSession() throws IfsException
  {
    try
    {
      if (m_Session == null || !m_Session.isConnected())
      {
        ConnectOptions options = new ConnectOptions();
        options.setApplicationName(getName());
        // No user name: the schema password connects as the administrator
        LibrarySession session = getService().connect(
          new CleartextCredential(null, m_SchemaPassword), options);
        session.setAdministrationMode(true);
        m_Session = session;
      }
      return m_Session;
    }
    catch (Exception e)
    {
      throw new IfsException(45360, e);
    }
  }

  /**
   * Returns the default session, connecting it first if it is not connected.
   */
  protected LibrarySession getSession() throws IfsException
  {
    return connectSession();
  }

  /**
   * Returns the default session if it is connected and still answers, else
   * drops it and returns null.
   */
  protected synchronized LibrarySession checkSession() throws IfsException
  {
    try
    {
      if (m_Session != null && m_Session.isConnected())
      {
        try
        {
          m_Session.getDirectoryUser();
          return m_Session;
        }
        catch (IfsException e)
        {
          log(4, "Default session no longer answers; dropping it");
          disconnectSession();
        }
      }
      m_Session = null;
      return null;
    }
    catch (Exception e)
    {
      throw new IfsException(45363, e);
    }
  }

  protected synchronized void disconnectSession() throws IfsException
  {
    LibrarySession session = m_Session;
    m_Session = null;
    disconnect(session);
  }

  private static void disconnect(LibrarySession session) throws IfsException
  {
    try
    {
      if (session != null && session.isConnected())
        session.disconnect();
    }
    catch (Exception e)
    {
      throw new IfsException(45361, e);
    }
  }

  /**
   * Returns a one-use credential for the named user, made on that user's
   * behalf by an administration session kept apart from the default session.
   */
  protected synchronized Credential getCredential(String userName) throws IfsException
  {
    try
    {
      LibrarySession session = m_CredentialSession;
      if (session == null || !session.isConnected())
      {
        ConnectOptions options = new ConnectOptions();
        options.setApplicationName(getName());
        session = getService().connect(
          new CleartextCredential(null, m_SchemaPassword), options);
        session.setAdministrationMode(true);
        m_CredentialSession = session;
      }
      DirectoryUser user =
        (DirectoryUser) session.getDirectoryUserCollection().getItems(userName);
      session.impersonateUser(user);
      try
      {
        TokenCredential credential = new TokenCredential(session);
        credential.getToken();
        return credential;
      }
      finally
      {
        session.impersonateUser(null);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(45206, e);
    }
  }

  /**
   * The installation home: the ORACLE_HOME environment variable, else the home of
   * this installation (the netgest.home system property).
   */
  protected String getOracleHome() throws IfsException
  {
    String home = System.getenv("ORACLE_HOME");
    if (home == null)
      home = System.getProperty("netgest.home");
    if (home == null)
      throw new IfsException(45208);
    return home;
  }

  /**
   * Disposes the stopped server and disconnects its default session.
   */
  public void dispose() throws IfsException
  {
    super.dispose();
    disconnectSession();
    synchronized (this)
    {
      LibrarySession session = m_CredentialSession;
      m_CredentialSession = null;
      disconnect(session);
    }
  }
}
