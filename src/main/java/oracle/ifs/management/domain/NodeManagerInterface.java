/*
 * Declares the remote operations of a node: reporting its process's threads, memory, clock,
 * locale, time zone, system properties, host address and version numbers, and loading servers and
 * starting services there, each able to fail with IfsException.
 */
package oracle.ifs.management.domain;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.common.remoted.Remoteable;

/**
 * The remote view of one node: the process that runs servers and services.
 * Clients reach it through NodeManager_st.
 */
public interface NodeManagerInterface
  extends Remoteable
{
  int getThreadCount() throws IfsException;

  String getBeansVersionString() throws IfsException;

  String getName() throws IfsException;

  String getServerVersionString() throws IfsException;

  InetAddress getLocalInetAddress() throws IfsException;

  Locale getDefaultLocale() throws IfsException;

  Properties getSystemProperties() throws IfsException;

  TimeZone getDefaultTimeZone() throws IfsException;

  long getBeansVersionNumber() throws IfsException;

  long getCurrentTimeMillis() throws IfsException;

  long getFreeMemory() throws IfsException;

  long getServerVersionNumber() throws IfsException;

  long getTotalMemory() throws IfsException;

  /**
   * NodeManager matches the exact name against each loaded server and throws IfsException when
   * none matches, never returning null.
   */
  ServerManagerInterface getServerManager(String serverName) throws IfsException;

  /**
   * NodeManager rejects a name already loaded on the node and returns the server initialized but
   * not started.
   */
  ServerManagerInterface loadServer(String serverName, String path, ParameterTable parameters)
    throws IfsException;

  ServerManagerInterface[] getServerManagers() throws IfsException;

  ServiceManagerInterface getServiceManager(String serviceName) throws IfsException;

  ServiceManagerInterface startService(String serviceName, AttributeValue[] attributes)
    throws IfsException;

  ServiceManagerInterface[] getServiceManagers() throws IfsException;
}
