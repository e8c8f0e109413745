/*
 * Declares the operations a domain controller offers to remote callers, most of them configuration
 * lookups that take an instance name. Because it extends Remoteable, an implementation exported
 * through SocketRemoter reaches a caller as a stub, so every call crosses the connection and every
 * method declares IfsException.
 */
package oracle.ifs.management.domain;

import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.remoted.Remoteable;

/**
 * The remote view of a domain controller, reached through DomainController_st.
 */
public interface DomainControllerInterface
  extends Remoteable
{
  boolean isStarted() throws IfsException;

  String getName() throws IfsException;

  String[] getExtendedResourceBundles(String locale) throws IfsException;

  String[] getServerConfigurationNames(String instance) throws IfsException;

  String[] getServiceConfigurationNames(String instance) throws IfsException;

  Hashtable getNodeConfiguration(String instance, String host) throws IfsException;

  AttributeValue[] getDefaultServiceConfiguration(String instance) throws IfsException;

  AttributeValue[] getServiceConfiguration(String instance, String configurationName)
    throws IfsException;

  Credential getCredential(String instance, String configurationName) throws IfsException;

  ParameterTable getServerConfiguration(String instance, String configurationName)
    throws IfsException;

  /**
   * The returned manager is Remoteable as well, so when it is sent back through SocketRemoter it
   * is marshalled as a stub of its own.
   */
  DomainManagerInterface connect(Credential credential) throws IfsException;

  void start(String configurationName) throws IfsException;

  void stop(String configurationName, boolean immediate) throws IfsException;

  void stop(String configurationName, String name) throws IfsException;
}
