/*
 * Declares the remote operations of a node guardian: whether it has started, its name, node
 * managers held by name, and its start and stop, each able to fail with IfsException.
 */
package oracle.ifs.management.domain;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;

/**
 * The remote view of a node guardian, reached through NodeGuardian_st.
 */
public interface NodeGuardianInterface
  extends Remoteable
{
  boolean isStarted() throws IfsException;

  String getName() throws IfsException;

  NodeManagerInterface getNodeManager(String name) throws IfsException;

  void setNodeManager(NodeManagerInterface value, String name) throws IfsException;

  void start(String stopFilename, String stopUserName, String stopUserPassword)
    throws IfsException;

  void stop(String noReason) throws IfsException;
}
