/*
 * Supplies Traditional Chinese text for the same console under the same keys, chosen by getBundle
 * for locale zh_TW. The rows for the column headers, the rules, the caret and the delimiters
 * repeat the zh_CN text exactly. The translated labels use full-width colons and mostly drop the
 * trailing padding the zh_CN labels carry. Because lookups go by key, the rows may appear in any
 * order, but every key a caller asks for must be spelled exactly as here.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Works the same way as the zh_CN class: ListResourceBundle does the lookups, and this subclass
 * supplies only the table. Java's implicit public constructor lets getBundle create it.
 */
public class ServerManagerResources_zh_TW extends ListResourceBundle
{
  /**
   * Hands back the shared static table itself, not a copy. The base class reads it once, on the
   * first getString or getObject call, and serves later lookups from its own map.
   */
  public Object[][] getContents() { return s_Contents;}

  /**
   * Rows are {key, value}, and the key strings match the zh_CN table.
   * InvalidServerWithNameAndManager puts {1} before {0} because the sentence reads "managed by
   * {1}, {0}"; the index, not the position, picks the argument, so callers pass the server name
   * then the manager as before. ColLine77 is built from rules of 33, 15, 16 and 10 dashes with
   * single spaces between them, 33+1+15+1+16+1+10 = 77 characters. It sits under ServerIDHeader
   * and ServerNameHeader, whose English titles must keep their spacing to stay aligned. The
   * leading tab in AgentName indents agent names in the listing output.
   */
  protected static final Object[][] s_Contents = new Object[][] {
    { "IFS.SERVERMANAGER.ColHeader", "Name                                      Status     Priority" },
    { "IFS.SERVERMANAGER.ColLine61", "----------------------------------------  ---------  --------" },
    { "IFS.SERVERMANAGER.ServerIDHeader", "ID-Server Name                    Managing Server Hostname         ServerType" },
    { "IFS.SERVERMANAGER.ColLine77", "--------------------------------- --------------- ---------------- ----------" },
    { "IFS.SERVERMANAGER.ServerNameHeader", "Server Name              Managing Server          Hostname         ServerType" },
    { "IFS.SERVERMANAGER.InvalidCommand", "命令無效：{0}" },
    { "IFS.SERVERMANAGER.CommandCaret", "> " },
    { "IFS.SERVERMANAGER.GenericError", "執行命令時發生伺服器管理員錯誤：" },
    { "IFS.SERVERMANAGER.InvalidCmdSyntax", "命令語法無效。" },
    { "IFS.SERVERMANAGER.Cmdlist", "  命令關鍵字清單：" },
    { "IFS.SERVERMANAGER.Use", "使用：" },
    { "IFS.SERVERMANAGER.OrUse", "或使用：" },
    { "IFS.SERVERMANAGER.HELP.ListAgents", "列出所有區域代理程式" },
    { "IFS.SERVERMANAGER.HELP.ListAgentsOnMgr", "列出所有 <manager> 的代理程式" },
    { "IFS.SERVERMANAGER.HELP.ListServers", "列出所有伺服器" },
    { "IFS.SERVERMANAGER.HELP.ListServerswithID", "列出所有伺服器，顯示伺服器 Id" },
    { "IFS.SERVERMANAGER.HELP.DescribeAgent", "描述區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr", "描述 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.DescribeLocalServer", "描述區域伺服器管理員" },
    { "IFS.SERVERMANAGER.HELP.DescribeServer", "描述 <server>" },
    { "IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr", "描述由 <manager> 管理的 <server>" },
    { "IFS.SERVERMANAGER.HELP.StartAgent", "啟動區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StartAgentOnMgr", "啟動 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ReStartAgent", "重新啟動區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr", "重新啟動 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.SuspendAgent", "暫停區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr", "暫停 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ResumeAgent", "繼續區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr", "繼續 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ModifyAgent", "修改區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr", "修改 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StopAgent", "停止區域 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StopAgentOnMgr", "停止 <manager> 的 <agent>" },
    { "IFS.SERVERMANAGER.HELP.StopAllAgents", "停止所有區域代理程式" },
    { "IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr", "停止所有 <manager> 的代理程式" },
    { "IFS.SERVERMANAGER.HELP.StopServer", "停止 <server>" },
    { "IFS.SERVERMANAGER.HELP.StopServerOnMgr", "停止由 <manager> 管理的 <server>" },
    { "IFS.SERVERMANAGER.HELP.StopAllServers", "停止所有伺服器 (除此伺服器外)" },
    { "IFS.SERVERMANAGER.HELP.HelpSummary", "顯示摘要說明資訊" },
    { "IFS.SERVERMANAGER.HELP.HelpCmdKeywords", "顯示命令關鍵字清單" },
    { "IFS.SERVERMANAGER.HELP.HelpOnCmd", "顯示命令 <command> 的說明" },
    { "IFS.SERVERMANAGER.HELP.Exit", "關閉此管理伺服器" },
    { "IFS.SERVERMANAGER.ListHeader", "伺服器管理員 {0} 代理程式：" },
    { "IFS.SERVERMANAGER.ListAgentsError", "無法列出代理程式" },
    { "IFS.SERVERMANAGER.ListMgrServersError", "無法列出管理員伺服器" },
    { "IFS.SERVERMANAGER.ListManagedServersError", "無法列出管理的伺服器" },
    { "IFS.SERVERMANAGER.ListUnManagedServersError", "無法列出未經管理的伺服器" },
    { "IFS.SERVERMANAGER.ListAServerError", "無法列出伺服器" },
    { "IFS.SERVERMANAGER.IdServerNameDelimiter", "-" },
    { "IFS.SERVERMANAGER.DescribeServerError", "無法描述伺服器" },
    { "IFS.SERVERMANAGER.Name", "伺服器：" },
    { "IFS.SERVERMANAGER.ID", "伺服器 ID：   " },
    { "IFS.SERVERMANAGER.Type", "伺服器類型：" },
    { "IFS.SERVERMANAGER.ManagedBy", "管理員：" },
    { "IFS.SERVERMANAGER.NodeName", "節點名稱：" },
    { "IFS.SERVERMANAGER.StartedOn", "開始日期：" },
    { "IFS.SERVERMANAGER.ReadOnly", "唯讀" },
    { "IFS.SERVERMANAGER.PropertyDelimiter", ": " },
    { "IFS.SERVERMANAGER.DetailTypeLeftEnclosure", " (" },
    { "IFS.SERVERMANAGER.DetailTypeRightEnclosure", ") " },
    { "IFS.SERVERMANAGER.NosuchAgent", "無此代理程式" },
    { "IFS.SERVERMANAGER.AgentName", "\t名稱： " },
    { "IFS.SERVERMANAGER.DescribeAgentError", "無法描述代理程式" },
    { "IFS.SERVERMANAGER.StartAgentError", "無法啟動代理程式" },
    { "IFS.SERVERMANAGER.ReStartAgentError", "無法重新啟動代理程式" },
    { "IFS.SERVERMANAGER.StopAgentError", "無法停止代理程式" },
    { "IFS.SERVERMANAGER.SuspendAgentError", "無法暫停代理程式" },
    { "IFS.SERVERMANAGER.ResumeAgentError", "無法再繼續代理程式" },
    { "IFS.SERVERMANAGER.ModifyAgentError", "無法修改代理程式" },
    { "IFS.SERVERMANAGER.StopServerError", "無法停止伺服器" },
    { "IFS.SERVERMANAGER.FreeServerError", "無法釋出伺服器" },
    { "IFS.SERVERMANAGER.InvalidServer", "伺服器無效：" },
    { "IFS.SERVERMANAGER.InvalidServerWithName", "伺服器無效：{0}" },
    { "IFS.SERVERMANAGER.InvalidServerWithNameAndManager", "伺服器無效：由 {1} 管理的 {0}"},
    { "IFS.SERVERMANAGER.ServerNotMgr", "伺服器 {0} 不是「管理員」"},
    { "IFS.SERVER.MANAGER.CannotDetermine", "無法決定伺服器是否為「管理員」"}
  };
}
