package oracle.ifs.common;

import java.util.Locale;

/**
 * Library connection options used in opening a library session.
 */
public class ConnectOptions
{
  /**
   * The service name assigned to the message.
   */
  protected String              m_ServiceName              = null;

  /**
   * The password associated with the service name assigned to the
   * message.
   */
  protected String              m_ServicePassword          = null;

  /**
   * The application name assigned to the message.
   */
  protected String              m_ApplicationName          = null;

  /**
   * The locale used to communicate information to the user.
   */
  protected Locale              m_Locale                   = null;

  /**
   * The cache configuration behavior for remote data.
   */
  protected BoundedCacheConfiguration m_RemoteDataCacheConfiguration = null;

  /**
   * The name of the Class created to poll for remote invalidation events.
   */
  protected String              m_EventPollerClassname     = null;

  /**
   * Whether this session is starting in "schema upgrade" mode.
   */
  protected boolean             m_ForSchemaUpgrade         = false;

  /**
   * Constructs a <code>ConnectOptions</code> instance.
   */
  public ConnectOptions()
    throws IfsException
  {
  }

  /**
   * Sets the service name of the ConnectOptions. An empty name is
   * stored as <code>null</code>.
   *
   * @param serviceName the service name of the ConnectOptions.
   * @exception IfsException thrown by the library.
   */
  public void setServiceName(String serviceName)
    throws IfsException
  {
    // Only the exact empty string becomes null. Whitespace-only names are kept as given, and null
    // passes through unchanged. So after this call the field is either null or a non-empty string.
    if (serviceName != null && serviceName.equals(""))
    {
      serviceName = null;
    }
    m_ServiceName = serviceName;
  }

  /**
   * Gets the service name of the ConnectOptions.
   *
   * @return the service name of the ConnectOptions.
   * @exception IfsException thrown by the library.
   */
  public String getServiceName()
    throws IfsException
  {
    return m_ServiceName;
  }

  /**
   * Sets the service password of the ConnectOptions. An empty password is
   * stored as <code>null</code>.
   *
   * @param servicePassword the service password of the ConnectOptions.
   * @exception IfsException thrown by the library.
   */
  public void setServicePassword(String servicePassword)
    throws IfsException
  {
    // Same rule as the service name: callers test for "no password" with one null check, since ""
    // never reaches the field through this setter.
    if (servicePassword != null && servicePassword.equals(""))
    {
      servicePassword = null;
    }
    m_ServicePassword = servicePassword;
  }

  /**
   * Gets the service password of the ConnectOptions.
   *
   * @return the service password of the ConnectOptions.
   * @exception IfsException thrown by the library.
   */
  public String getServicePassword()
    throws IfsException
  {
    return m_ServicePassword;
  }

  /**
   * Sets the application name assigned to the message.
   *
   * @param name the application name assigned to the message.
   * @exception IfsException thrown by the library.
   */
  public void setApplicationName(String name)
    throws IfsException
  {
    // Unlike the service name, password and poller class, the application name is stored as given,
    // so "" and null stay distinct here.
    m_ApplicationName = name;
  }

  /**
   * Gets the application name assigned to the message.
   *
   * @return the application name assigned to the message.
   * @exception IfsException thrown by the library.
   */
  public String getApplicationName()
    throws IfsException
  {
    return m_ApplicationName;
  }

  /**
   * Sets the locale used to communicate information to the user.
   *
   * @param locale the locale used to communicate information to the user.
   * @exception IfsException thrown by the library.
   */
  public void setLocale(Locale locale)
    throws IfsException
  {
    m_Locale = locale;
  }

  /**
   * Gets the locale used to communicate information to the user.
   *
   * @return the locale used to communicate information to the user.
   * @exception IfsException thrown by the library.
   */
  public Locale getLocale()
    throws IfsException
  {
    return m_Locale;
  }

  /**
   * Sets the cache configuration behavior for remote data.
   *
   * @param cacheConfiguration the cache configuration behavior for remote data.
   * @exception IfsException thrown by the library.
   */
  public void setRemoteDataCacheConfiguration(BoundedCacheConfiguration cacheConfiguration)
    throws IfsException
  {
    // Only the reference is stored. Later changes made to the same configuration object by the
    // caller are seen through the getter.
    m_RemoteDataCacheConfiguration = cacheConfiguration;
  }

  /**
   * Gets the cache configuration behavior for remote data.
   *
   * @return the cache configuration behavior for remote data.
   * @exception IfsException thrown by the library.
   */
  public BoundedCacheConfiguration getRemoteDataCacheConfiguration()
    throws IfsException
  {
    return m_RemoteDataCacheConfiguration;
  }

  /**
   * Sets the name of the class to use as an event poller. An empty name is
   * stored as <code>null</code>.
   *
   * @param classname the name of the class to use as an event poller.
   * @exception IfsException thrown by the library.
   */
  public void setEventPollerClassname(String classname)
    throws IfsException
  {
    // A caller reading the poller class name never gets "" from a value set here, so null is the
    // single "no poller class given" value.
    if (classname != null && classname.equals(""))
    {
      classname = null;
    }
    m_EventPollerClassname = classname;
  }

  /**
   * Gets the name of the class to use as an event poller.
   *
   * @return the name of the class to use as an event poller.
   * @exception IfsException thrown by the library.
   */
  public String getEventPollerClassname()
    throws IfsException
  {
    return m_EventPollerClassname;
  }

  /**
   * Sets "schema upgrade" mode on the library session.
   *
   * @param forSchemaUpgrade the boolean indicating if this library session
   *          has been established for schema upgrade purpose.
   * @exception IfsException thrown in an error situation.
   */
  public void setForSchemaUpgrade(boolean forSchemaUpgrade)
    throws IfsException
  {
    // Stays false unless set, so sessions open in normal mode by default.
    m_ForSchemaUpgrade = forSchemaUpgrade;
  }

  /**
   * Gets the "schema upgrade" mode on the library session.
   *
   * @return the boolean indicating if this library session has been
   *         established for schema upgrade purpose.
   * @exception IfsException thrown in an error situation.
   */
  public boolean isForSchemaUpgrade()
    throws IfsException
  {
    return m_ForSchemaUpgrade;
  }
}
