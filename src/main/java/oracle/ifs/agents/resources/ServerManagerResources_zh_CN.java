/*
 * Supplies Simplified Chinese text for a server manager's command console: a help line per
 * command, error messages, field labels, and the column headers and dash rules of the agent and
 * server listings. java.util.ResourceBundle picks this class by its _zh_CN suffix when asked for
 * base name oracle.ifs.agents.resources.ServerManagerResources in that locale. It then calls
 * getContents once to fill its key table and answers getString lookups from that table. A key not
 * found here goes to the parent bundle, if the lookup chain has one.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves all lookup work to the base class, so this subclass only
 * hands over key/value pairs; getBundle creates it through the public no-argument constructor Java
 * supplies.
 */
public class ServerManagerResources_zh_CN extends ListResourceBundle
{
  /**
   * Returns the one static array itself, not a copy, so every instance shares it.
   * ListResourceBundle copies the pairs into a hash map on the first lookup, and a null key or
   * value raises NullPointerException at that point.
   */
  public Object[][] getContents() { return s_Contents;}

  /**
   * Each row is {key, value}. The bundle never fills {0} or {1}; the caller must, and
   * InvalidServerWithNameAndManager takes the server as {0} and its manager as {1}. The header
   * rows stay in English and are spaced to line up with the dash rule under them. In ColHeader,
   * "Name" plus padding takes 42 characters and "Status" plus padding 11, which matches
   * ColLine61's 40 dashes plus two spaces and 9 dashes plus two spaces; 40+2+9+2+8 gives the 61 in
   * its key. Trailing spaces in labels such as Name, Use and ID are part of the value.
   */
  protected static final Object[][] s_Contents = new Object[][] {
    { "IFS.SERVERMANAGER.ColHeader", "Name                                      Status     Priority" },
    { "IFS.SERVERMANAGER.ColLine61", "----------------------------------------  ---------  --------" },
    { "IFS.SERVERMANAGER.ServerIDHeader", "ID-Server Name                    Managing Server Hostname         ServerType" },
    { "IFS.SERVERMANAGER.ColLine77", "--------------------------------- --------------- ---------------- ----------" },
    { "IFS.SERVERMANAGER.ServerNameHeader", "Server Name              Managing Server          Hostname         ServerType" },
    { "IFS.SERVERMANAGER.InvalidCommand", "无效命令: {0}" },
    { "IFS.SERVERMANAGER.CommandCaret", "> " },
    { "IFS.SERVERMANAGER.GenericError", "执行命令时出现服务器管理器错误: " },
    { "IFS.SERVERMANAGER.InvalidCmdSyntax", "无效的命令语法。  "  },
    { "IFS.SERVERMANAGER.Cmdlist", "命令关键字列表:" },
    { "IFS.SERVERMANAGER.Use", "使用:    "  },
    { "IFS.SERVERMANAGER.OrUse", "或使用: " },
    { "IFS.SERVERMANAGER.HELP.ListAgents", "列出所有本地代理"  },
    { "IFS.SERVERMANAGER.HELP.ListAgentsOnMgr", "列出 <manager> 上的所有代理" },
    { "IFS.SERVERMANAGER.HELP.ListServers", "列出所有服务器" },
    { "IFS.SERVERMANAGER.HELP.ListServerswithID", "列出所有服务器, 显示服务器 ID"  },
    { "IFS.SERVERMANAGER.HELP.DescribeAgent", "说明本地 <agent>" },
    { "IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr", "说明 <manager> 上的 <agent>"  },
    { "IFS.SERVERMANAGER.HELP.DescribeLocalServer", "说明本地服务器管理器" },
    { "IFS.SERVERMANAGER.HELP.DescribeServer", "说明 <server>" },
    { "IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr", "说明由 <manager> 管理的 <server>" },
    { "IFS.SERVERMANAGER.HELP.StartAgent", "启动本地 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StartAgentOnMgr", "启动 <manager> 上的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ReStartAgent", "重新启动本地 <agent>"  },
    { "IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr", "重新启动 <manager> 上的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.SuspendAgent", "挂起本地 <agent>"  },
    { "IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr", "挂起 <manager> 上的 <agent>"  },
    { "IFS.SERVERMANAGER.HELP.ResumeAgent", "恢复本地 <agent>"  },
    { "IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr", "恢复 <manager> 上的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ModifyAgent", "修改本地 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr", "修改 <manager> 上的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StopAgent", "停止本地 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StopAgentOnMgr", "停止 <manager> 上的 <agent>"   },
    { "IFS.SERVERMANAGER.HELP.StopAllAgents", "停止所有本地代理" },
    { "IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr", "停止 <manager> 上的所有代理"   },
    { "IFS.SERVERMANAGER.HELP.StopServer", "停止 <server>" },
    { "IFS.SERVERMANAGER.HELP.StopServerOnMgr", "停止由 <manager> 管理的 <server>" },
    { "IFS.SERVERMANAGER.HELP.StopAllServers", "停止所有服务器 (此管理器除外)" },
    { "IFS.SERVERMANAGER.HELP.HelpSummary", "显示概要帮助信息" },
    { "IFS.SERVERMANAGER.HELP.HelpCmdKeywords", "显示命令关键字的列表"  },
    { "IFS.SERVERMANAGER.HELP.HelpOnCmd", "显示有关命令 <command> 的帮助" },
    { "IFS.SERVERMANAGER.HELP.Exit", "关闭此管理服务器" },
    { "IFS.SERVERMANAGER.ListHeader", "Server Manager {0} 的代理:" },
    { "IFS.SERVERMANAGER.ListAgentsError", "无法列出代理"  },
    { "IFS.SERVERMANAGER.ListMgrServersError", "无法列出管理器服务器"  },
    { "IFS.SERVERMANAGER.ListManagedServersError", "无法列出管理的服务器"  },
    { "IFS.SERVERMANAGER.ListUnManagedServersError", "无法列出不管理的服务器" },
    { "IFS.SERVERMANAGER.ListAServerError", "无法列出服务器" },
    { "IFS.SERVERMANAGER.IdServerNameDelimiter", "-" },
    { "IFS.SERVERMANAGER.DescribeServerError", "无法说明服务器"  },
    { "IFS.SERVERMANAGER.Name", "服务器:      " },
    { "IFS.SERVERMANAGER.ID", "服务器 ID:   " },
    { "IFS.SERVERMANAGER.Type", "服务器类型: "  },
    { "IFS.SERVERMANAGER.ManagedBy", "管理方:  "  },
    { "IFS.SERVERMANAGER.NodeName", "节点名:   "  },
    { "IFS.SERVERMANAGER.StartedOn", "启动时间:  "  },
    { "IFS.SERVERMANAGER.ReadOnly", "只读"  },
    { "IFS.SERVERMANAGER.PropertyDelimiter", ": "  },
    { "IFS.SERVERMANAGER.DetailTypeLeftEnclosure", " (" },
    { "IFS.SERVERMANAGER.DetailTypeRightEnclosure", ") "  },
    { "IFS.SERVERMANAGER.NosuchAgent", "没有类似代理"  },
    { "IFS.SERVERMANAGER.AgentName", "\t名称: "  },
    { "IFS.SERVERMANAGER.DescribeAgentError", "无法说明代理"  },
    { "IFS.SERVERMANAGER.StartAgentError", "无法启动代理"  },
    { "IFS.SERVERMANAGER.ReStartAgentError", "无法重新启动代理"  },
    { "IFS.SERVERMANAGER.StopAgentError", "无法停止代理"   },
    { "IFS.SERVERMANAGER.SuspendAgentError", "无法挂起代理"  },
    { "IFS.SERVERMANAGER.ResumeAgentError", "无法恢复代理"   },
    { "IFS.SERVERMANAGER.ModifyAgentError", "无法修改代理"   },
    { "IFS.SERVERMANAGER.StopServerError", "无法停止服务器" },
    { "IFS.SERVERMANAGER.FreeServerError", "无法释放服务器" },
    { "IFS.SERVERMANAGER.InvalidServer", "无效服务器: " },
    { "IFS.SERVERMANAGER.InvalidServerWithName", "无效服务器: {0}" },
    { "IFS.SERVERMANAGER.InvalidServerWithNameAndManager", "无效服务器: {0} 由 {1} 管理"},
    { "IFS.SERVERMANAGER.ServerNotMgr", "服务器 {0} 不是管理器"},
    { "IFS.SERVER.MANAGER.CannotDetermine", "无法确定服务器是否为管理器"}
  };
}
