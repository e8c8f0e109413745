/*
 * Wraps the one IfsServer given at construction and passes each ServerManagerInterface call
 * straight to it, keeping no other state and enforcing no order of calls. Every method except
 * getName catches any Exception from the server and rethrows it as an IfsException. Each method
 * has its own message code and keeps the original exception as the cause. Most of them also pass
 * the server name as the message argument, so a caller can tell which call failed on which server.
 */
package oracle.ifs.management.domain;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * The remote control of one IfsServer that a node runs. Each call is handed
 * on to the server; a failure is reported with the server's name. Clients
 * reach it through ServerManager_st.
 */
public class ServerManager
  implements ServerManagerInterface
{
  /**
   * Set once by the constructor and never reassigned, so every call of this manager reaches the
   * same server.
   */
  private IfsServer m_Server;

  /**
   * Constructor.
   *
   * @param server    the initialized server to control.
   */
  public ServerManager(IfsServer server)
  {
    m_Server = server;
  }

  public boolean isAgent() throws IfsException
  {
    try
    {
      return m_Server.isAgent();
    }
    catch (Exception e)
    {
      // Unlike most calls here, this error carries no message argument, only the cause.
      throw new IfsException(45178, e);
    }
  }

  public boolean isPropertyReadonly(String propertyName) throws IfsException
  {
    try
    {
      return m_Server.isPropertyReadonly(propertyName);
    }
    catch (Exception e)
    {
      // The message argument here is the property name asked about, not the server name.
      throw new IfsException(45176, new Object[] { propertyName }, e);
    }
  }

  public boolean supportsPriority() throws IfsException
  {
    try
    {
      return m_Server.supportsPriority();
    }
    catch (Exception e)
    {
      // getName is called inside the catch block so that the message can name the server; the same
      // pattern repeats in the methods below.
      throw new IfsException(45163, new Object[] { getName() }, e);
    }
  }

  public boolean supportsSuspendResume() throws IfsException
  {
    try
    {
      return m_Server.supportsSuspendResume();
    }
    catch (Exception e)
    {
      throw new IfsException(45162, new Object[] { getName() }, e);
    }
  }

  public int getPriority() throws IfsException
  {
    try
    {
      return m_Server.getPriority();
    }
    catch (Exception e)
    {
      throw new IfsException(45170, new Object[] { getName() }, e);
    }
  }

  public int getStatus() throws IfsException
  {
    try
    {
      return m_Server.getStatus();
    }
    catch (Exception e)
    {
      throw new IfsException(45161, new Object[] { getName() }, e);
    }
  }

  public String getName() throws IfsException
  {
    // The only call not wrapped: whatever the server throws here reaches the caller unchanged, and
    // the catch blocks of the other methods use this value as their message argument.
    return m_Server.getName();
  }

  public String getServerType() throws IfsException
  {
    try
    {
      return m_Server.getServerType();
    }
    catch (Exception e)
    {
      // Like isAgent, this error carries no server name.
      throw new IfsException(45177, e);
    }
  }

  public String getServiceName() throws IfsException
  {
    try
    {
      return m_Server.getServiceName();
    }
    catch (Exception e)
    {
      throw new IfsException(45175, new Object[] { getName() }, e);
    }
  }

  public AttributeValue getProperty(String propertyName) throws IfsException
  {
    try
    {
      return m_Server.getProperty(propertyName);
    }
    catch (Exception e)
    {
      // The message argument is the server name, not the property that was asked for.
      throw new IfsException(45172, new Object[] { getName() }, e);
    }
  }

  public AttributeValue[] getProperties() throws IfsException
  {
    try
    {
      return m_Server.getProperties();
    }
    catch (Exception e)
    {
      throw new IfsException(45173, new Object[] { getName() }, e);
    }
  }

  public void dispose() throws IfsException
  {
    try
    {
      m_Server.dispose();
    }
    catch (Exception e)
    {
      // Each lifecycle call below has its own message code, so a failed dispose, restart, resume,
      // start, stop or suspend can be told apart by code alone.
      throw new IfsException(45169, new Object[] { getName() }, e);
    }
  }

  public void restart() throws IfsException
  {
    try
    {
      m_Server.restart();
    }
    catch (Exception e)
    {
      throw new IfsException(45166, new Object[] { getName() }, e);
    }
  }

  public void resume() throws IfsException
  {
    try
    {
      m_Server.resume();
    }
    catch (Exception e)
    {
      throw new IfsException(45168, new Object[] { getName() }, e);
    }
  }

  public void setPriority(int priority) throws IfsException
  {
    try
    {
      // The priority is handed on unchecked; any range rule is left to the server.
      m_Server.setPriority(priority);
    }
    catch (Exception e)
    {
      throw new IfsException(45171, new Object[] { getName() }, e);
    }
  }

  public void setProperty(AttributeValue property) throws IfsException
  {
    try
    {
      m_Server.setProperty(property);
    }
    catch (Exception e)
    {
      throw new IfsException(45174, new Object[] { getName() }, e);
    }
  }

  public void start() throws IfsException
  {
    try
    {
      m_Server.start();
    }
    catch (Exception e)
    {
      throw new IfsException(45164, new Object[] { getName() }, e);
    }
  }

  public void stop() throws IfsException
  {
    try
    {
      m_Server.stop();
    }
    catch (Exception e)
    {
      throw new IfsException(45165, new Object[] { getName() }, e);
    }
  }

  public void suspend() throws IfsException
  {
    try
    {
      m_Server.suspend();
    }
    catch (Exception e)
    {
      throw new IfsException(45167, new Object[] { getName() }, e);
    }
  }
}
