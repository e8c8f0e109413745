/*
 * Declares the remote calls for managing one service. It covers the service's session settings and
 * two connection pools, one read-only and one writeable, and its committed data cache. For each it
 * can read and change the configuration, read performance figures and reset them, and it can also
 * list and disconnect sessions. Like the server interface it extends Remoteable, and every call
 * reports failure as an IfsException.
 */
package oracle.ifs.management.domain;

import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;
import oracle.ifs.server.ConnectionPoolConfiguration;
import oracle.ifs.server.ConnectionPoolPerformance;

/**
 * The remote control of one running service: its sessions, connection pools
 * and committed-data cache. Clients reach it through S_LibraryService_st.
 */
public interface ServiceManagerInterface
  extends Remoteable
{
  boolean isAcceptingNewSessions() throws IfsException;

  boolean isDisposedOnLastDisconnect() throws IfsException;

  int getMaximumConcurrentSessions() throws IfsException;

  String getName() throws IfsException;

  BoundedCacheConfiguration getCommittedLibraryObjectDataCacheConfiguration() throws IfsException;

  CachePerformance getCommittedLibraryObjectDataCachePerformance() throws IfsException;

  /**
   * Returns one SessionManagerInterface per session, which a caller can use to choose an id for
   * disconnectSession.
   */
  SessionManagerInterface[] getSessionManagers() throws IfsException;

  ConnectionPoolConfiguration getReadonlyConnectionPoolConfiguration() throws IfsException;

  ConnectionPoolConfiguration getWriteableConnectionPoolConfiguration() throws IfsException;

  ConnectionPoolPerformance getReadonlyConnectionPoolPerformance() throws IfsException;

  ConnectionPoolPerformance getWriteableConnectionPoolPerformance() throws IfsException;

  /**
   * Takes the session id as a Long object rather than a primitive long.
   */
  void disconnectSession(Long sessionId) throws IfsException;

  void dispose() throws IfsException;

  /**
   * The three reset calls take no argument and return nothing; the figures they act on are read
   * through the matching get...Performance calls.
   */
  void resetCommittedLibraryObjectDataCachePerformance() throws IfsException;

  void resetReadonlyConnectionPoolStatistics() throws IfsException;

  void resetWriteableConnectionPoolStatistics() throws IfsException;

  /**
   * Each setter from here on has a getter of the same setting above, so a tool can change a
   * setting and read it back.
   */
  void setAcceptingNewSessions(boolean acceptingNewSessions) throws IfsException;

  void setCommittedLibraryObjectDataCacheConfiguration(BoundedCacheConfiguration configuration)
    throws IfsException;

  void setDisposedOnLastDisconnect(boolean disposedOnLastDisconnect) throws IfsException;

  void setMaximumConcurrentSessions(int maximumConcurrentSessions) throws IfsException;

  void setReadonlyConnectionPoolConfiguration(ConnectionPoolConfiguration configuration)
    throws IfsException;

  void setWriteableConnectionPoolConfiguration(ConnectionPoolConfiguration configuration)
    throws IfsException;
}
