/*
 * Supplies the default English text for the server manager console as a Java ListResourceBundle.
 * The text covers column headers and dash rulers for agent and server tables, the prompt, help
 * lines, describe labels and error messages, each found by a string key. Locale variants in this
 * package, such as the German one, share this base name plus a suffix. When a variant lacks a key,
 * the lookup falls back to this bundle through the ResourceBundle parent chain.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle locates this class by its fully qualified name, so moving or renaming
 * it breaks every lookup under that base name. The bundle loader can only create it while the
 * class stays public with its implicit public no-argument constructor.
 */
public class ServerManagerResources extends ListResourceBundle
{
    /**
     * Returns the shared static table itself, not a copy; ListResourceBundle reads the pairs into
     * its own lookup map on first use, where a null key or value fails with NullPointerException.
     * Callers must spell keys exactly as listed, including the one under IFS.SERVER.MANAGER.
     * rather than IFS.SERVERMANAGER.
     */
    public Object[][] getContents()
    {
        // Every call yields the same array object, so all instances of this bundle share its rows.
        return s_Contents;
    }

    /**
     * Rows are {key, value}, and table text aligns by exact space counts. ColLine61 is 40+2+9+2+8
     * = 61 characters, and ColHeader starts Status at column 42 and Priority at 53, over its dash
     * runs. ColLine77 is 33+1+15+1+16+1+10 = 77, with ServerIDHeader columns at 34, 50 and 67.
     * Each describe label from Name through StartedOn is 13 characters wide; "Server:      " is 7
     * plus 6 spaces, so text appended after any of them starts in one column. Use and OrUse are
     * both 8 characters wide. {0} and {1} mark positional arguments.
     */
    static protected final Object[][] s_Contents = {
        {"IFS.SERVERMANAGER.ColHeader"
         ,"Name                                      Status     Priority"},
        {"IFS.SERVERMANAGER.ColLine61"
         ,"----------------------------------------  ---------  --------"},
        {"IFS.SERVERMANAGER.ServerIDHeader"
         ,"ID-Server Name                    Managing Server Hostname         ServerType"},
        {"IFS.SERVERMANAGER.ColLine77"
         ,"--------------------------------- --------------- ---------------- ----------"},
        {"IFS.SERVERMANAGER.ServerNameHeader"
         ,"Server Name              Managing Server          Hostname         ServerType"},
        {"IFS.SERVERMANAGER.InvalidCommand"
         ,"Invalid Command: {0}"},
        {"IFS.SERVERMANAGER.CommandCaret"
         ,"> "},
        {"IFS.SERVERMANAGER.GenericError"
         ,"Server Manager error performing command: "},
        
        {"IFS.SERVERMANAGER.InvalidCmdSyntax"
         ,"Invalid Command Syntax.  "},
        {"IFS.SERVERMANAGER.Cmdlist"
         ,"  Command keyword list:"},
        {"IFS.SERVERMANAGER.Use"
         ,"Use:    "},
        {"IFS.SERVERMANAGER.OrUse"
         ,"Or Use: "},
        {"IFS.SERVERMANAGER.HELP.ListAgents"
         ,"Lists all local agents"},
        {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr"
         ,"Lists all agents on <manager>"},
        {"IFS.SERVERMANAGER.HELP.ListServers"
         ,"Lists all servers"},
        {"IFS.SERVERMANAGER.HELP.ListServerswithID"
         ,"Lists all servers, showing Server Ids"},
        {"IFS.SERVERMANAGER.HELP.DescribeAgent"
         ,"Describes local <agent>"},
        {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr"
         ,"Describes <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.DescribeLocalServer"
         ,"Describes local server manager"},
        {"IFS.SERVERMANAGER.HELP.DescribeServer"
         ,"Describes <server>"},
        {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr"
         ,"Describes <server> managed by <manager>"},
        {"IFS.SERVERMANAGER.HELP.StartAgent"
         ,"Starts local <agent>"},
        {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr"
         ,"Starts <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.ReStartAgent"
         ,"Restarts local <agent>"},
        {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr"
         ,"Restarts <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.SuspendAgent"
         ,"Suspends local <agent>"},
        {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr"
         ,"Suspends <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.ResumeAgent"
         ,"Resumes local <agent>"},
        {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr"
         ,"Resumes <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.ModifyAgent"
         ,"Modify local <agent>"},
        {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr"
         ,"Modify <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.StopAgent"
         ,"Stops local <agent>"},
        {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr"
         ,"Stops <agent> on <manager>"},
        {"IFS.SERVERMANAGER.HELP.StopAllAgents"
         ,"Stops all local agents"},
        {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr"
         ,"Stops all agents on <manager>"},
        {"IFS.SERVERMANAGER.HELP.StopServer"
         ,"Stops <server>"},
        {"IFS.SERVERMANAGER.HELP.StopServerOnMgr"
         ,"Stops <server> managed by <manager>"},
        {"IFS.SERVERMANAGER.HELP.StopAllServers"
         ,"Stops all servers (except this manager)"},
        {"IFS.SERVERMANAGER.HELP.HelpSummary"
         ,"Displays summary help information"},
        {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords"
         ,"Displays list of command keywords"},
        {"IFS.SERVERMANAGER.HELP.HelpOnCmd"
         ,"Displays help on command <command>"},
        {"IFS.SERVERMANAGER.HELP.Exit"
         ,"Shuts down this managing server"},
        {"IFS.SERVERMANAGER.ListHeader"
         ,"Agents for Server Manager {0} :"},
        {"IFS.SERVERMANAGER.ListAgentsError"
         ,"Unable to list Agents"},
        {"IFS.SERVERMANAGER.ListMgrServersError"
         ,"Unable to list manager servers"},
        {"IFS.SERVERMANAGER.ListManagedServersError"
         ,"Unable to list managed servers"},
        {"IFS.SERVERMANAGER.ListUnManagedServersError"
         ,"Unable to list unmanaged servers"},
        {"IFS.SERVERMANAGER.ListAServerError"
         ,"Unable to list a server"},
        {"IFS.SERVERMANAGER.IdServerNameDelimiter"
         ,"-"},
        {"IFS.SERVERMANAGER.DescribeServerError"
         ,"Unable to describe server"},
        {"IFS.SERVERMANAGER.Name"
         ,"Server:      "},
        {"IFS.SERVERMANAGER.ID"
         ,"Server ID:   "},
        {"IFS.SERVERMANAGER.Type"
         ,"Server type: "},
        {"IFS.SERVERMANAGER.ManagedBy"
         ,"Managed by:  "},
        {"IFS.SERVERMANAGER.NodeName"
         ,"Node name:   "},
        {"IFS.SERVERMANAGER.StartedOn"
         ,"Started on:  "},
        {"IFS.SERVERMANAGER.ReadOnly"
         ,"Read Only"},
        {"IFS.SERVERMANAGER.PropertyDelimiter"
         ,": "},
        {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure"
         ," ("},
        {"IFS.SERVERMANAGER.DetailTypeRightEnclosure"
         ,") "},     
        {"IFS.SERVERMANAGER.NosuchAgent"
         ,"No such agent "},
        {"IFS.SERVERMANAGER.AgentName"
         ,"\tName: "},
        {"IFS.SERVERMANAGER.DescribeAgentError"
         ,"Unable to describe agent"},
        {"IFS.SERVERMANAGER.StartAgentError"
         ,"Unable to start agent"},
        {"IFS.SERVERMANAGER.ReStartAgentError"
         ,"Unable to restart agent"},
        {"IFS.SERVERMANAGER.StopAgentError"
         ,"Unable to stop agent"},
        {"IFS.SERVERMANAGER.SuspendAgentError"
         ,"Unable to suspend agent"},
        {"IFS.SERVERMANAGER.ResumeAgentError"
         ,"Unable to resume agent"},
        {"IFS.SERVERMANAGER.ModifyAgentError"
         ,"Unable to modify agent"},      
        {"IFS.SERVERMANAGER.StopServerError"
         ,"Unable to stop server"},
        {"IFS.SERVERMANAGER.FreeServerError"
         ,"Unable to free server"},
        {"IFS.SERVERMANAGER.InvalidServer"
         , "Invalid server: "},
        {"IFS.SERVERMANAGER.InvalidServerWithName"
         , "Invalid server: {0}"},
        {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager"
         , "Invalid server: {0} managed by {1}"},
        {"IFS.SERVERMANAGER.ServerNotMgr"
         , "Server {0} is not a Manager"},
        {"IFS.SERVER.MANAGER.CannotDetermine"
         , "Cannot determine if server is a Manager"}
    };
}
