/*
 * Supplies the Korean text for the server manager's console output: column headers and separator
 * rules for agent and server lists, prompts, help lines for each command, and error messages. Each
 * row of the table pairs a fixed key with the localized string. ResourceBundle.getBundle chooses
 * this class by its name suffix when the Korean locale is requested. ListResourceBundle then reads
 * the table once, through getContents, and serves later getString lookups by exact key match.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * A key that is missing here is looked up next in the parent bundle of the standard chain, so a
 * key added to one locale's table but not to this one resolves to the fallback text instead of
 * failing at once. Keys are case-sensitive and must match character for character; for example,
 * the last entry uses the prefix "IFS.SERVER.MANAGER." rather than "IFS.SERVERMANAGER.".
 */
public class ServerManagerResources_ko extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this to build its key-to-value map, normally once per loaded bundle.
    * No instance state is involved, so every instance reports the same table.
    */
   public Object[][] getContents()
   {
      // The shared static array itself is returned, not a copy. Every row must be a two-element
      // {String key, Object value} pair, because ListResourceBundle rejects a null key or value
      // when it builds its map.
      return s_Contents;
   }

   /**
    * Spacing inside the values is significant. Header strings are padded so that their columns
    * line up with the dash rules. ColLine61 is 40+2+9+2+8 = 61 characters, and ColLine77 is
    * 33+1+15+1+16+1+10 = 77 characters, matching the digits in their key names. Values such as
    * "사용:    " or "서버 ID:   " keep trailing blanks, so text appended after them starts at a fixed
    * offset. Values containing {0} or {1} are patterns that need arguments substituted into them.
    * The others are used as literal text.
    */
   protected static final Object[][] s_Contents =
   {
      // Strings for list headers
      {"IFS.SERVERMANAGER.ColHeader",        "이름                                      상태     우선순위"},
      {"IFS.SERVERMANAGER.ColLine61",        "----------------------------------------  ---------  --------"},
      {"IFS.SERVERMANAGER.ServerIDHeader",   "ID-서버 이름                    서버 호스트 이름 관리         서버 유형"},
      {"IFS.SERVERMANAGER.ColLine77",        "--------------------------------- --------------- ---------------- ----------"},
      {"IFS.SERVERMANAGER.ServerNameHeader", "서버 이름              서버 관리          호스트 이름         서버 유형"},

      // Command and error strings
      {"IFS.SERVERMANAGER.InvalidCommand",   "부적합한 명령: {0}"},
      {"IFS.SERVERMANAGER.CommandCaret",     "> "},
      {"IFS.SERVERMANAGER.GenericError",     "다음 명령 수행 중 Server Manager 오류: "},
      {"IFS.SERVERMANAGER.InvalidCmdSyntax", "부적합한 명령어 구문입니다.  "},
      {"IFS.SERVERMANAGER.Cmdlist",          "  명령어 키워드 목록:"},
      {"IFS.SERVERMANAGER.Use",              "사용:    "},
      {"IFS.SERVERMANAGER.OrUse",            "또는 사용: "},
      // Help message strings
      {"IFS.SERVERMANAGER.HELP.ListAgents",            "모든 로컬 에이전트 나열"},
      {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr",       "<manager> 상의 모든 에이전트 나열"},
      {"IFS.SERVERMANAGER.HELP.ListServers",           "모든 서버 나열"},
      {"IFS.SERVERMANAGER.HELP.ListServerswithID",     "모든 서버를 나열하여 서버 Id 표시"},
      {"IFS.SERVERMANAGER.HELP.DescribeAgent",         "로컬 <agent> 설명"},
      {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr",    "<manager> 상의 <agent> 설명"},
      {"IFS.SERVERMANAGER.HELP.DescribeLocalServer",   "로컬 Server Manager 설명"},
      {"IFS.SERVERMANAGER.HELP.DescribeServer",        "<server> 설명"},
      {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr","<manager>이(가) 관리하는 <server> 설명"},
      {"IFS.SERVERMANAGER.HELP.StartAgent",            "로컬 <agent> 시작"},
      {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr",       "<manager> 상의 <agent> 시작"},
      {"IFS.SERVERMANAGER.HELP.ReStartAgent",          "로컬 <agent> 재시작"},
      {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr",     "<manager> 상의 <agent> 재시작"},
      {"IFS.SERVERMANAGER.HELP.SuspendAgent",          "로컬 <agent> 일시 중지"},
      {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr",     "<manager> 상의 <agent> 일시 중지"},
      {"IFS.SERVERMANAGER.HELP.ResumeAgent",           "로컬 <agent> 재개"},
      {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr",      "<manager> 상의 <agent> 재개"},
      {"IFS.SERVERMANAGER.HELP.ModifyAgent",           "로컬 <agent> 수정"},
      {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr",      "<manager> 상의 <agent> 수정"},
      {"IFS.SERVERMANAGER.HELP.StopAgent",             "로컬 <agent> 정지"},
      {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr",        "<manager> 상의 <agent> 정지"},
      {"IFS.SERVERMANAGER.HELP.StopAllAgents",         "모든 로컬 에이전트 정지"},
      {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr",    "<manager> 상의 모든 에이전트 정지"},
      {"IFS.SERVERMANAGER.HELP.StopServer",            "<server> 정지"},
      {"IFS.SERVERMANAGER.HELP.StopServerOnMgr",       "<manager>이(가) 관리하는 <server> 정지"},
      {"IFS.SERVERMANAGER.HELP.StopAllServers",        "모든 서버 정지(해당 관리자 제외)"},
      {"IFS.SERVERMANAGER.HELP.HelpSummary",           "요약 도움말 정보 표시"},
      {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords",       "명령어 키워드 목록 표시"},
      {"IFS.SERVERMANAGER.HELP.HelpOnCmd",             "<command> 명령의 도움말 표시"},
      {"IFS.SERVERMANAGER.HELP.Exit",                  "이 관리 서버 종료"},

      {"IFS.SERVERMANAGER.ListHeader",             "Server Manager {0}의 에이전트:"},
      {"IFS.SERVERMANAGER.ListAgentsError",        "에이전트를 나열할 수 없습니다."},
      {"IFS.SERVERMANAGER.ListMgrServersError",    "관리자 서버를 나열할 수 없습니다."},
      {"IFS.SERVERMANAGER.ListManagedServersError","관리된 서버를 나열할 수 없습니다."},
      {"IFS.SERVERMANAGER.ListUnManagedServersError","관리되지 않은 서버를 나열할 수 없습니다."},
      {"IFS.SERVERMANAGER.ListAServerError",       "서버를 나열할 수 없습니다."},
      {"IFS.SERVERMANAGER.IdServerNameDelimiter",  "-"},
      {"IFS.SERVERMANAGER.DescribeServerError",    "서버를 설명할 수 없습니다."},
      {"IFS.SERVERMANAGER.Name",                   "서버:      "},
      {"IFS.SERVERMANAGER.ID",                     "서버 ID:   "},
      {"IFS.SERVERMANAGER.Type",                   "서버 유형: "},
      {"IFS.SERVERMANAGER.ManagedBy",              "관리자:  "},
      {"IFS.SERVERMANAGER.NodeName",               "노드 이름:   "},
      {"IFS.SERVERMANAGER.StartedOn",              "시작일:  "},
      {"IFS.SERVERMANAGER.ReadOnly",               "읽기 전용"},
      {"IFS.SERVERMANAGER.PropertyDelimiter",      ": "},
      {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure", " ("},
      {"IFS.SERVERMANAGER.DetailTypeRightEnclosure", ") "},
      {"IFS.SERVERMANAGER.NosuchAgent",          "해당 에이전트 없음 "},
      {"IFS.SERVERMANAGER.AgentName",            "\t이름: "},
      {"IFS.SERVERMANAGER.DescribeAgentError",   "에이전트를 설명할 수 없습니다."},
      {"IFS.SERVERMANAGER.StartAgentError",      "에이전트를 시작할 수 없습니다."},
      {"IFS.SERVERMANAGER.ReStartAgentError",    "에이전트를 재시작할 수 없습니다."},
      {"IFS.SERVERMANAGER.StopAgentError",       "에이전트를 정지할 수 없습니다."},
      {"IFS.SERVERMANAGER.SuspendAgentError",    "에이전트를 일시 중지할 수 없습니다."},
      {"IFS.SERVERMANAGER.ResumeAgentError",     "에이전트를 재개할 수 없습니다."},
      {"IFS.SERVERMANAGER.ModifyAgentError",     "에이전트를 수정할 수 없습니다."},
      {"IFS.SERVERMANAGER.StopServerError",      "서버를 정지할 수 없습니다."},
      {"IFS.SERVERMANAGER.FreeServerError",      "서버를 해제할 수 없습니다."},
      {"IFS.SERVERMANAGER.InvalidServer",        "부적합한 서버: "},
      {"IFS.SERVERMANAGER.InvalidServerWithName","부적합한 서버: {0}"},
      {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager","부적합한 서버: {0}, 관리자: {1}"},
      {"IFS.SERVERMANAGER.ServerNotMgr",         "서버 {0}은(는) 관리자가 아닙니다."},
      {"IFS.SERVER.MANAGER.CannotDetermine",     "서버가 관리자인지 여부를 결정할 수 없습니다."},
   };
}
