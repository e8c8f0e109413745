package oracle.ifs.management.domain;

import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Plain stand-in for the domain controller, which commands the nodes of a
 * domain on other machines. It keeps its own name and started state and
 * holds no domain configuration, so every configuration lookup finds nothing.
 * It is reached through DomainController_sk.
 */
public class DomainController
  implements DomainControllerInterface
{
  private String  m_Name;
  private boolean m_Started;

  public DomainController(String name)
  {
    m_Name = name;
    m_Started = false;
  }

  public boolean isStarted() throws IfsException
  {
    return m_Started;
  }

  public String getName() throws IfsException
  {
    return m_Name;
  }

  public String[] getExtendedResourceBundles(String locale) throws IfsException
  {
    return null;
  }

  public String[] getServerConfigurationNames(String instance) throws IfsException
  {
    return null;
  }

  public String[] getServiceConfigurationNames(String instance) throws IfsException
  {
    return null;
  }

  public Hashtable getNodeConfiguration(String instance, String host) throws IfsException
  {
    return null;
  }

  public AttributeValue[] getDefaultServiceConfiguration(String instance) throws IfsException
  {
    return null;
  }

  public AttributeValue[] getServiceConfiguration(String instance, String configurationName)
    throws IfsException
  {
    return null;
  }

  public Credential getCredential(String instance, String configurationName) throws IfsException
  {
    return null;
  }

  public ParameterTable getServerConfiguration(String instance, String configurationName)
    throws IfsException
  {
    return null;
  }

  /**
   * Connects to the domain; refused with 45022 while the controller is not started.
   */
  public DomainManagerInterface connect(Credential credential) throws IfsException
  {
    if (!m_Started)
      throw new IfsException(45022);
    return new DomainManager();
  }

  public void start(String configurationName) throws IfsException
  {
    m_Started = true;
  }

  public void stop(String configurationName, boolean immediate) throws IfsException
  {
    m_Started = false;
  }

  public void stop(String configurationName, String name) throws IfsException
  {
    m_Started = false;
  }
}
