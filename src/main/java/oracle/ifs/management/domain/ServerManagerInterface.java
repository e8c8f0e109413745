/*
 * Declares what a client may ask of or tell one server: what kind of server it is, its status,
 * priority and properties, and lifecycle commands. Extending Remoteable marks it for remote use.
 * Every method declares IfsException, which ServerManager uses to report any failure of the
 * server.
 */
package oracle.ifs.management.domain;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;

/**
 * The remote control of one server: its status, lifecycle, priority and
 * dynamic properties. Clients reach it through ServerManager_st.
 */
public interface ServerManagerInterface
  extends Remoteable
{
  boolean isAgent() throws IfsException;

  boolean isPropertyReadonly(String propertyName) throws IfsException;

  boolean supportsPriority() throws IfsException;

  boolean supportsSuspendResume() throws IfsException;

  int getPriority() throws IfsException;

  int getStatus() throws IfsException;

  String getName() throws IfsException;

  String getServerType() throws IfsException;

  String getServiceName() throws IfsException;

  AttributeValue getProperty(String propertyName) throws IfsException;

  AttributeValue[] getProperties() throws IfsException;

  void dispose() throws IfsException;

  void restart() throws IfsException;

  void resume() throws IfsException;

  void setPriority(int priority) throws IfsException;

  void setProperty(AttributeValue property) throws IfsException;

  void start() throws IfsException;

  void stop() throws IfsException;

  void suspend() throws IfsException;
}
