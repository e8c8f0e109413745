/*
 * Supplies German text for the server manager console under the same keys as the base
 * ServerManagerResources bundle. ResourceBundle.getBundle picks it for German locales through the
 * _de suffix on the shared base name. getContents hands its static key/value table to
 * ListResourceBundle, which builds its lookup from it on first use. A key missing here resolves
 * through the parent chain to the base bundle. Table headers and rulers stay in English, so their
 * column widths match the English output.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * The class must keep the base name plus _de, public visibility and the implicit public
 * no-argument constructor, or the bundle loader cannot find and create it. Its link to the English
 * text is the parent bundle that getBundle assigns, not class inheritance, since it extends
 * ListResourceBundle directly.
 */
public class ServerManagerResources_de extends ListResourceBundle
{
    /**
     * Returns the static table itself rather than a copy; the rows are read into the bundle's own
     * map, and a null key or value there fails with NullPointerException. Each key must match the
     * base bundle's spelling exactly, including IFS.SERVER.MANAGER.CannotDetermine, or lookups for
     * that key never reach the German text.
     */
    public Object[][] getContents()
    {
        // The same array object is returned on every call. Its literals contain ü, ä, ö and ß, so
        // the compiler must read this source in the encoding it was saved in, or those characters
        // come out garbled.
        return s_Contents;
    }

    /**
     * Rows are {key, value}. ColHeader, ColLine61, ColLine77, ServerIDHeader and ServerNameHeader
     * are identical to the English strings, so the 61- and 77-character rulers still sit under
     * their headings. Translated labels have their own lengths: Use, "Verwenden Sie:    ", is 18
     * characters and OrUse, "Oder verwenden Sie: ", is 20, where the English pair are both 8. Most
     * describe labels, such as "Server-ID:", carry no trailing spaces, while "Knotenname:   "
     * keeps three. In both languages InvalidServerWithNameAndManager places argument {0} before
     * {1}.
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
         ,"Ungültiger Befehl: {0}"},
        {"IFS.SERVERMANAGER.CommandCaret"
         ,"> "},
        {"IFS.SERVERMANAGER.GenericError"
         ,"Server Manager-Fehler beim Ausführen des Befehls:"},   
        {"IFS.SERVERMANAGER.InvalidCmdSyntax"
         ,"Ungültige Befehlssyntax."},
        {"IFS.SERVERMANAGER.Cmdlist"
         ,"  Liste der Befehlsschlüsselwörter"},
        {"IFS.SERVERMANAGER.Use"
         ,"Verwenden Sie:    "},
        {"IFS.SERVERMANAGER.OrUse"
         ,"Oder verwenden Sie: "},
        {"IFS.SERVERMANAGER.HELP.ListAgents"
         ,"Listet alle lokalen Agenten auf."},
        {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr"
         ,"Listet alle Agenten für <Manager> auf."},
        {"IFS.SERVERMANAGER.HELP.ListServers"
         ,"Listet alle Server auf."},
        {"IFS.SERVERMANAGER.HELP.ListServerswithID"
         ,"Listet alle Server auf und zeigt die Server-IDs an."},
        {"IFS.SERVERMANAGER.HELP.DescribeAgent"
         ,"Beschreibt lokalen <Agent>."},
        {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr"
         ,"Beschreibt <Agent> für <Manager>."},
        {"IFS.SERVERMANAGER.HELP.DescribeLocalServer"
         ,"Beschreibt den lokalen Server Manager."},
        {"IFS.SERVERMANAGER.HELP.DescribeServer"
         ,"Beschreibt <Server>"},
        {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr"
         ,"Beschreibt <Server>, der von <Manager> verwaltet wird."},
        {"IFS.SERVERMANAGER.HELP.StartAgent"
         ,"Startet lokalen <Agent>."},
        {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr"
         ,"Startet <Agent> für <Manager>."},
        {"IFS.SERVERMANAGER.HELP.ReStartAgent"
         ,"Startet lokalen <Agent> neu."},
        {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr"
         ,"Startet <Agent> für <Manager> neu."},
        {"IFS.SERVERMANAGER.HELP.SuspendAgent"
         ,"Unterbricht lokalen <Agent>."},
        {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr"
         ,"Unterbricht <Agent> für <Manager>."},
        {"IFS.SERVERMANAGER.HELP.ResumeAgent"
         ,"Reaktiviert lokalen <Agent>."},
        {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr"
         ,"Reaktiviert <Agent> für <Manager>."},
        {"IFS.SERVERMANAGER.HELP.ModifyAgent"
         ,"Lokalen <Agent> ändern."},
        {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr"
         ,"<Agent> für <Manager> ändern."},
        {"IFS.SERVERMANAGER.HELP.StopAgent"
         ,"Anhalten des lokalen <Agent>."},
        {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr"
         ,"Hält <Agent> für <Manager> an."},
        {"IFS.SERVERMANAGER.HELP.StopAllAgents"
         ,"Hält alle lokalen Agenten an."},
        {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr"
         ,"Hält alle Agenten für <Manager> an."},
        {"IFS.SERVERMANAGER.HELP.StopServer"
         ,"Hällt <Server> an."},
        {"IFS.SERVERMANAGER.HELP.StopServerOnMgr"
         ,"Hält <Server> an, der von <Manager> verwaltet wird."},
        {"IFS.SERVERMANAGER.HELP.StopAllServers"
         ,"Hält alle Server an (außer diesem Manager)."},
        {"IFS.SERVERMANAGER.HELP.HelpSummary"
         ,"Zeigt eine Übersicht der Hilfe-Informationen an."},
        {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords"
         ,"Zeigt eine Liste mit Befehlsschlüsselwörtern an."},
        {"IFS.SERVERMANAGER.HELP.HelpOnCmd"
         ,"Zeigt die Hilfe für den Befehl <Befehl> an."},
        {"IFS.SERVERMANAGER.HELP.Exit"
         ,"Fährt diesen Verwaltungsserver herunter."},   
        {"IFS.SERVERMANAGER.ListHeader"
         ,"Agenten für Server Manager {0}:"},
        {"IFS.SERVERMANAGER.ListAgentsError"
         ,"Agenten können nicht aufgelistet werden."},
        {"IFS.SERVERMANAGER.ListMgrServersError"
         ,"Manager-Server können nicht aufgelistet werden."},
        {"IFS.SERVERMANAGER.ListManagedServersError"
         ,"Verwaltete Server können nicht aufgelistet werden."},
        {"IFS.SERVERMANAGER.ListUnManagedServersError"
         ,"Nicht verwaltete Server können nicht aufgelistet werden."},
        {"IFS.SERVERMANAGER.ListAServerError"
         ,"Es kann kein Server aufgelistet werden."},
        {"IFS.SERVERMANAGER.IdServerNameDelimiter"
         ,"-"},
        {"IFS.SERVERMANAGER.DescribeServerError" 
         ,"Server kann nicht beschrieben werden."},
        {"IFS.SERVERMANAGER.Name" 
         ,"Server:"},
        {"IFS.SERVERMANAGER.ID"
         ,"Server-ID:"},
        {"IFS.SERVERMANAGER.Type"
         ,"Servertyp:"},
        {"IFS.SERVERMANAGER.ManagedBy"
         ,"Verwaltet von:"},
        {"IFS.SERVERMANAGER.NodeName"
         ,"Knotenname:   "},
        {"IFS.SERVERMANAGER.StartedOn"
         ,"Gestartet am:"},
        {"IFS.SERVERMANAGER.ReadOnly"
         ,"Schreibgeschützt"},
        {"IFS.SERVERMANAGER.PropertyDelimiter"
         ,": "},
        {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure"
         ," ("},
        {"IFS.SERVERMANAGER.DetailTypeRightEnclosure"
         ,") "},      
        {"IFS.SERVERMANAGER.NosuchAgent"
         ,"Kein derartiger Agent"},
        {"IFS.SERVERMANAGER.AgentName"
         ,"\tName:"},
        {"IFS.SERVERMANAGER.DescribeAgentError"
         ,"Agent kann nicht beschrieben werden."},
        {"IFS.SERVERMANAGER.StartAgentError"
         ,"Agent kann nicht gestartet werden."},
        {"IFS.SERVERMANAGER.ReStartAgentError"
         ,"Agent kann nicht neu gestartet werden."},
        {"IFS.SERVERMANAGER.StopAgentError"
         ,"Agent kann nicht angehalten werden."},
        {"IFS.SERVERMANAGER.SuspendAgentError"
         ,"Agent kann nicht unterbrochen werden."},
        {"IFS.SERVERMANAGER.ResumeAgentError"
         ,"Agent kann nicht reaktiviert werden."},
        {"IFS.SERVERMANAGER.ModifyAgentError"
         ,"Agent kann nicht geändert werden."},
        {"IFS.SERVERMANAGER.StopServerError"
         ,"Server kann nicht angehalten werden."},
        {"IFS.SERVERMANAGER.FreeServerError"
         ,"Server kann nicht freigegeben werden."},
        {"IFS.SERVERMANAGER.InvalidServer"
         ,"Ungültiger Server: "},
        {"IFS.SERVERMANAGER.InvalidServerWithName"
         , "Ungültiger Server: {0}"},
        {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager"
         ,"Ungültiger Server: {0} verwaltet von {1}"},    
        {"IFS.SERVERMANAGER.ServerNotMgr"
         ,"Server {0} ist kein Manager."},
        {"IFS.SERVER.MANAGER.CannotDetermine"
         , "Es kann nicht festgestellt werden, ob der Server ein Manager ist."}
    };
}
