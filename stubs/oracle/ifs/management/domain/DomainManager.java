package oracle.ifs.management.domain;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Plain stand-in for the domain manager, which reaches the node managers of
 * other machines. It knows no nodes and no configurations. It is reached
 * through DomainManager_sk.
 */
public class DomainManager
  implements DomainManagerInterface
{
  public DomainManager()
  {
  }

  public String[] getExtendedResourceBundles() throws IfsException
  {
    return null;
  }

  public String[] getNodeLocators() throws IfsException
  {
    return null;
  }

  public String[] getServerConfigurationNames() throws IfsException
  {
    return null;
  }

  public String[] getServiceConfigurationNames() throws IfsException
  {
    return null;
  }

  public AttributeValue[] getDefaultServiceConfiguration() throws IfsException
  {
    return null;
  }

  public AttributeValue[] getServiceConfiguration(String host) throws IfsException
  {
    return null;
  }

  public ParameterTable getServerConfiguration(String host) throws IfsException
  {
    return null;
  }

  /**
   * No node is known to this stand-in, so every host is refused with 45121.
   */
  public NodeManagerInterface getNodeManager(String host) throws IfsException
  {
    throw new IfsException(45121, new Object[] { host });
  }
}
