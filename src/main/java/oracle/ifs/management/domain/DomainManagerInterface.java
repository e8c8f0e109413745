/*
 * Declares what a connected domain offers remote callers: its configuration names and values, its
 * node locators and its node managers by host. Unlike DomainControllerInterface, no method here
 * takes an instance name.
 */
package oracle.ifs.management.domain;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.remoted.Remoteable;

/**
 * The remote view of a domain, reached through DomainManager_st.
 */
public interface DomainManagerInterface
  extends Remoteable
{
  String[] getExtendedResourceBundles() throws IfsException;

  String[] getNodeLocators() throws IfsException;

  String[] getServerConfigurationNames() throws IfsException;

  String[] getServiceConfigurationNames() throws IfsException;

  AttributeValue[] getDefaultServiceConfiguration() throws IfsException;

  AttributeValue[] getServiceConfiguration(String host) throws IfsException;

  ParameterTable getServerConfiguration(String host) throws IfsException;

  /**
   * The node manager returned is Remoteable too, so it crosses SocketRemoter as a stub.
   */
  NodeManagerInterface getNodeManager(String host) throws IfsException;
}
