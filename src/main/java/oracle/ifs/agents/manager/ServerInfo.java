/*
 * Pairs a server's name and boxed id with the name and boxed id of its managing server, as four
 * public mutable fields.
 */
package oracle.ifs.agents.manager;

final class ServerInfo
{
    public String    m_ServerName;
    public Long      m_ServerId;
    public String    m_ManagerName;
    public Long      m_ManagerId;

    public ServerInfo(String serverName, Long serverId, String mgrName, Long mgrId )
    {
        m_ServerName  = serverName;
        m_ServerId    = serverId;
        m_ManagerName = mgrName;
        m_ManagerId   = mgrId;
    }

}
