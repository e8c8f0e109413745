package oracle.ifs.management.domain;

import java.util.Hashtable;

import oracle.ifs.common.IfsException;

/**
 * Plain stand-in for the node guardian, which watches and restarts node
 * managers on other machines. It keeps the node managers it is handed, by
 * name, and its own started state. It is reached through NodeGuardian_sk.
 */
public class NodeGuardian
  implements NodeGuardianInterface
{
  private String    m_Name;
  private boolean   m_Started;
  private Hashtable m_NodeManagers;

  public NodeGuardian(String name)
  {
    m_Name = name;
    m_Started = false;
    m_NodeManagers = new Hashtable();
  }

  public boolean isStarted() throws IfsException
  {
    return m_Started;
  }

  public String getName() throws IfsException
  {
    return m_Name;
  }

  /**
   * Returns the node manager handed on under the name; unknown names give 45045.
   */
  public NodeManagerInterface getNodeManager(String name) throws IfsException
  {
    NodeManagerInterface nodeManager = (NodeManagerInterface) m_NodeManagers.get(name);
    if (nodeManager == null)
      throw new IfsException(45045, new Object[] { name });
    return nodeManager;
  }

  public void setNodeManager(NodeManagerInterface value, String name) throws IfsException
  {
    m_NodeManagers.put(name, value);
  }

  public void start(String stopFilename, String stopUserName, String stopUserPassword)
    throws IfsException
  {
    m_Started = true;
  }

  public void stop(String noReason) throws IfsException
  {
    m_Started = false;
  }
}
