/*
 * Supplies the Japanese-locale text for a server manager console as a key-to-string table that the
 * standard ResourceBundle lookup selects by the "_ja" suffix when the Japanese locale is
 * requested. It covers table headers and dash rulers, the command prompt, help text for each
 * command, and error messages. Values holding {0} or {1} are patterns meant for MessageFormat, so
 * a caller must format them with arguments rather than print them as they are. The fixed-width
 * headers and rulers are English column layouts padded with spaces, so their column widths must
 * stay in step with each other.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Title:        Server Manager Resources
 */

public class ServerManagerResources_ja extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this lazily on the first key lookup and builds its lookup map from
	 * the returned pairs, so each row must be a two-element {String key, Object value} pair with a
	 * non-null key and value. Rulers are sized to the headers they underline. For example,
	 * ColLine61 is 40 + 2 + 9 + 2 + 8 = 61 characters, matching the Name, Status and Priority
	 * columns. ColLine77 is 33 + 1 + 15 + 1 + 16 + 1 + 10 = 77 characters, matching the server
	 * header columns.
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself rather than building it per call, so every
		// instance of this bundle and any subclass (the field is protected) reads the same rows. A
		// key missing here falls back to the parent bundle chain that ResourceBundle.getBundle
		// sets up. If no bundle in the chain has the key, getString throws
		// MissingResourceException.
		return s_Contents;
	}

	/**
	 *  static content table. Maps each message key to its localized string.
	 */
	protected static final Object[][] s_Contents = {
		{"IFS.SERVERMANAGER.ColHeader", "Name                                      Status     Priority"},
		{"IFS.SERVERMANAGER.ColLine61", "----------------------------------------  ---------  --------"},
		{"IFS.SERVERMANAGER.ServerIDHeader", "ID-Server Name                    Managing Server Hostname         ServerType"},
		{"IFS.SERVERMANAGER.ColLine77", "--------------------------------- --------------- ---------------- ----------"},
		{"IFS.SERVERMANAGER.ServerNameHeader", "Server Name              Managing Server          Hostname         ServerType"},
		{"IFS.SERVERMANAGER.InvalidCommand", "無効なコマンド: {0}"},
		{"IFS.SERVERMANAGER.CommandCaret", "> "},
		{"IFS.SERVERMANAGER.GenericError", "コマンド実行時のサーバー・マネージャ・エラー: "},
		{"IFS.SERVERMANAGER.InvalidCmdSyntax", "コマンド構文が無効です。"},
		{"IFS.SERVERMANAGER.Cmdlist", "  コマンド・キーワード・リスト:"},
		{"IFS.SERVERMANAGER.Use", "使用方法:"},
		{"IFS.SERVERMANAGER.OrUse", "その他:  "},
		{"IFS.SERVERMANAGER.HELP.ListAgents", "全ローカル・エージェントをリスト"},
		{"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr", "<manager>の全エージェントをリスト"},
		{"IFS.SERVERMANAGER.HELP.ListServers", "全サーバーをリスト"},
		{"IFS.SERVERMANAGER.HELP.ListServerswithID", "全サーバーをリスト、サーバーIDを表示"},
		{"IFS.SERVERMANAGER.HELP.DescribeAgent", "ローカル<agent>を表示"},
		{"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr", "<manager>の<agent>を表示"},
		{"IFS.SERVERMANAGER.HELP.DescribeLocalServer", "ローカルのサーバー・マネージャを表示"},
		{"IFS.SERVERMANAGER.HELP.DescribeServer", "<server>を表示"},
		{"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr", "<manager>が管理する<server>を表示"},
		{"IFS.SERVERMANAGER.HELP.StartAgent", "ローカル<agent>を起動"},
		{"IFS.SERVERMANAGER.HELP.StartAgentOnMgr", "<manager>の<agent>を起動"},
		{"IFS.SERVERMANAGER.HELP.ReStartAgent", "ローカル<agent>を再起動"},
		{"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr", "<manager>の<agent>を再起動"},
		{"IFS.SERVERMANAGER.HELP.SuspendAgent", "ローカル<agent>を一時停止"},
		{"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr", "<manager>の<agent>を一時停止"},
		{"IFS.SERVERMANAGER.HELP.ResumeAgent", "ローカル<agent>を再開"},
		{"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr", "<manager>の<agent>を再開"},
		{"IFS.SERVERMANAGER.HELP.ModifyAgent", "ローカル<agent>を修正"},
		{"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr", "<manager>の<agent>を修正"},
		{"IFS.SERVERMANAGER.HELP.StopAgent", "ローカル<agent>を停止"},
		{"IFS.SERVERMANAGER.HELP.StopAgentOnMgr", "<manager>の<agent>を停止"},
		{"IFS.SERVERMANAGER.HELP.StopAllAgents", "全ローカル・エージェントを停止"},
		{"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr", "<manager>の全エージェントを停止"},
		{"IFS.SERVERMANAGER.HELP.StopServer", "<server>を停止"},
		{"IFS.SERVERMANAGER.HELP.StopServerOnMgr", "<manager>が管理する<server>を停止"},
		{"IFS.SERVERMANAGER.HELP.StopAllServers", "全サーバーを停止(このマネージャは除く)"},
		{"IFS.SERVERMANAGER.HELP.HelpSummary", "サマリー・ヘルプ情報を表示"},
		{"IFS.SERVERMANAGER.HELP.HelpCmdKeywords", "コマンド・キーワードのリストを表示"},
		{"IFS.SERVERMANAGER.HELP.HelpOnCmd", "コマンド<command>のヘルプを表示"},
		{"IFS.SERVERMANAGER.HELP.Exit", "この管理サーバーを停止"},
		{"IFS.SERVERMANAGER.ListHeader", "サーバー・マネージャ{0}のエージェント:"},
		{"IFS.SERVERMANAGER.ListAgentsError", "エージェントをリストできません。"},
		{"IFS.SERVERMANAGER.ListMgrServersError", "マネージャ・サーバーをリストできません。"},
		{"IFS.SERVERMANAGER.ListManagedServersError", "管理下サーバーをリストできません。"},
		{"IFS.SERVERMANAGER.ListUnManagedServersError", "非管理下サーバーをリストできません。"},
		{"IFS.SERVERMANAGER.ListAServerError", "サーバーをリストできません。"},
		{"IFS.SERVERMANAGER.IdServerNameDelimiter", "-"},
		{"IFS.SERVERMANAGER.DescribeServerError", "サーバーを表示できません。"},
		{"IFS.SERVERMANAGER.Name", "サーバー:      "},
		{"IFS.SERVERMANAGER.ID", "サーバーID:   "},
		{"IFS.SERVERMANAGER.Type", "サーバー・タイプ: "},
		{"IFS.SERVERMANAGER.ManagedBy", "管理元:  "},
		{"IFS.SERVERMANAGER.NodeName", "ノード名:   "},
		{"IFS.SERVERMANAGER.StartedOn", "起動:  "},
		{"IFS.SERVERMANAGER.ReadOnly", "読取り専用"},
		{"IFS.SERVERMANAGER.PropertyDelimiter", ": "},
		{"IFS.SERVERMANAGER.DetailTypeLeftEnclosure", " ("},
		{"IFS.SERVERMANAGER.DetailTypeRightEnclosure", ") "},
		{"IFS.SERVERMANAGER.NosuchAgent", "該当するエージェントはありません 。"},
		{"IFS.SERVERMANAGER.AgentName", "\t名前: "},
		{"IFS.SERVERMANAGER.DescribeAgentError", "エージェントを表示できません。"},
		{"IFS.SERVERMANAGER.StartAgentError", "エージェントを起動できません。"},
		{"IFS.SERVERMANAGER.ReStartAgentError", "エージェントを再起動できません。"},
		{"IFS.SERVERMANAGER.StopAgentError", "エージェントを停止できません。"},
		{"IFS.SERVERMANAGER.SuspendAgentError", "エージェントを一時停止できません。"},
		{"IFS.SERVERMANAGER.ResumeAgentError", "エージェントを再開できません。"},
		{"IFS.SERVERMANAGER.ModifyAgentError", "エージェントを修正できません。"},
		{"IFS.SERVERMANAGER.StopServerError", "サーバーを停止できません。"},
		{"IFS.SERVERMANAGER.FreeServerError", "サーバーを解放できません。"},
		{"IFS.SERVERMANAGER.InvalidServer", "無効なサーバー: "},
		{"IFS.SERVERMANAGER.InvalidServerWithName", "無効なサーバー: {0}"},
		{"IFS.SERVERMANAGER.InvalidServerWithNameAndManager", "無効なサーバー: {1}が管理する{0}"},
		{"IFS.SERVERMANAGER.ServerNotMgr", "サーバー{0}はマネージャではありません。"},
		{"IFS.SERVER.MANAGER.CannotDetermine", "サーバーがマネージャかどうか判断できません。"}
	};
}
