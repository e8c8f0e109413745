/*
 * Supplies the Italian text for the server manager console under the same keys as the other locale
 * bundles in this package. This covers listing headers and dash rules, the prompt, usage and help
 * lines for each command, server detail labels, and failure messages. ResourceBundle.getBundle
 * selects this class for an Italian locale through the _it suffix. Callers then read strings by
 * key, and any key absent here falls back to the parent bundle chain. Strings with {0} or {1}
 * carry MessageFormat-style placeholders.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no fields of its own. The only hook ListResourceBundle needs is getContents, and it turns
 * the returned pairs into the map that key lookups use.
 */
public  class ServerManagerResources_it extends ListResourceBundle
{
  /**
   * Called lazily by ListResourceBundle on the first lookup. Each row must be a two-element array
   * whose first element is a non-null String key, and a repeated key would keep only the later
   * value.
   */
  public Object[][] getContents()
  {
    // Hands back the one static array, so all instances of this bundle share the same table.
    return s_Contents;
  }

  protected static final Object[][] s_Contents = new Object[][]
  {
    {"IFS.SERVERMANAGER.ColHeader",
"Nome                                      Stato     Priorit\u00e0"},
    {"IFS.SERVERMANAGER.ColLine61",
"----------------------------------------  ---------  --------"},
    {"IFS.SERVERMANAGER.ServerIDHeader",
"ID-Nome server                    Nome host server di gestione         Tipo server"},
    {"IFS.SERVERMANAGER.ColLine77",
"--------------------------------- --------------- ---------------- ----------"},
    {"IFS.SERVERMANAGER.ServerNameHeader",
"Nome server              Server di gestione          Nome host         Tipo server"},
    {"IFS.SERVERMANAGER.InvalidCommand","Comando non valido: {0}"},
    {"IFS.SERVERMANAGER.CommandCaret","> "},
    {"IFS.SERVERMANAGER.GenericError","Errore di Server Manager nell'esecuzione del comando: "},
    {"IFS.SERVERMANAGER.InvalidCmdSyntax","Sintassi di comando non valida.  "},
    {"IFS.SERVERMANAGER.Cmdlist","  Lista delle parole chiave dei comandi:"},
    {"IFS.SERVERMANAGER.Use","Uso:    "},
    {"IFS.SERVERMANAGER.OrUse","O uso: "},
    {"IFS.SERVERMANAGER.HELP.ListAgents","Elenca tutti gli agenti locali"},
    {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr","Elenca tutti gli agenti su <manager>"},
    {"IFS.SERVERMANAGER.HELP.ListServers","Elenca tutti i server"},
    {"IFS.SERVERMANAGER.HELP.ListServerswithID","Elenca tutti i server, mostrando i relativi ID"},
    {"IFS.SERVERMANAGER.HELP.DescribeAgent","Descrive <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr","Descrive <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.DescribeLocalServer","Descrive il Server Manager locale"},
    {"IFS.SERVERMANAGER.HELP.DescribeServer","Descrive <server>"},
    {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr","Descrive <server> gestito da <manager>"},
    {"IFS.SERVERMANAGER.HELP.StartAgent","Avvia <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr","Avvia <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.ReStartAgent","Riavvia <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr","Riavvia <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.SuspendAgent","Sospende <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr","Sospende <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.ResumeAgent","Riprende <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr","Riprende <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.ModifyAgent","Modifica <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr","Modifica <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.StopAgent","Interrompe <agent> locale"},
    {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr","Interrompe <agent> su <manager>"},
    {"IFS.SERVERMANAGER.HELP.StopAllAgents","Interrompe tutti gli agenti locali"},
    {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr","Interrompe tutti gli agenti su <manager>"},
    {"IFS.SERVERMANAGER.HELP.StopServer","Arresta <server>"},
    {"IFS.SERVERMANAGER.HELP.StopServerOnMgr","Arresta <server> gestito da <manager>"},
    {"IFS.SERVERMANAGER.HELP.StopAllServers","Arresta tutti i server (tranne questo manager)"},
    {"IFS.SERVERMANAGER.HELP.HelpSummary","Visualizza informazioni di riepilogo della Guida"},
    {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords","Visualizza la lista delle parole chiave dei comandi"},
    {"IFS.SERVERMANAGER.HELP.HelpOnCmd","Visualizza la Guida relativa al comando <command>"},
    {"IFS.SERVERMANAGER.HELP.Exit","Chiude il server di gestione"},

    {"IFS.SERVERMANAGER.ListHeader","Agenti per Server Manager {0} :"},
    {"IFS.SERVERMANAGER.ListAgentsError","Impossibile elencare gli agenti"},
    {"IFS.SERVERMANAGER.ListMgrServersError","Impossibile elencare i server di gestione"},
    {"IFS.SERVERMANAGER.ListManagedServersError","Impossibile elencare i server gestiti"},
    {"IFS.SERVERMANAGER.ListUnManagedServersError","Impossibile elencare i server non gestiti"},
    {"IFS.SERVERMANAGER.ListAServerError","Impossibile elencare un server"},
    {"IFS.SERVERMANAGER.IdServerNameDelimiter","-"},

    {"IFS.SERVERMANAGER.DescribeServerError","Impossibile descrivere il server"},
    {"IFS.SERVERMANAGER.Name","Server:      "},
    {"IFS.SERVERMANAGER.ID","ID server:   "},
    {"IFS.SERVERMANAGER.Type","Tipo di server: "},
    {"IFS.SERVERMANAGER.ManagedBy","Gestito da:  "},
    {"IFS.SERVERMANAGER.NodeName","Nome del nodo:   "},
    {"IFS.SERVERMANAGER.StartedOn","Avviato su:  "},
    {"IFS.SERVERMANAGER.ReadOnly","Sola lettura"},
    {"IFS.SERVERMANAGER.PropertyDelimiter",": "},
    {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure"," ("},
    {"IFS.SERVERMANAGER.DetailTypeRightEnclosure",") "},
    {"IFS.SERVERMANAGER.NosuchAgent","Agente inesistente"},
    {"IFS.SERVERMANAGER.AgentName","\tNome: "},
    {"IFS.SERVERMANAGER.DescribeAgentError","Impossibile descrivere l'agente"},
    {"IFS.SERVERMANAGER.StartAgentError","Impossibile avviare l'agente"},
    {"IFS.SERVERMANAGER.ReStartAgentError","Impossibile riavviare l'agente"},
    {"IFS.SERVERMANAGER.StopAgentError","Impossibile interrompere l'agente"},
    {"IFS.SERVERMANAGER.SuspendAgentError","Impossibile sospendere l'agente"},
    {"IFS.SERVERMANAGER.ResumeAgentError","Impossibile riprendere l'agente"},
    {"IFS.SERVERMANAGER.ModifyAgentError","Impossibile modificare l'agente"},
    {"IFS.SERVERMANAGER.StopServerError","Impossibile arrestare il server"},
    {"IFS.SERVERMANAGER.FreeServerError","Impossibile liberare il server"},
    {"IFS.SERVERMANAGER.InvalidServer","Server non valido:"},
    {"IFS.SERVERMANAGER.InvalidServerWithName","Server non valido: {0}"},
    {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager","Server non valido: {0} gestito da {1}"},
    {"IFS.SERVERMANAGER.ServerNotMgr","Il server {0} non \u00e8 un manager"},
    {"IFS.SERVER.MANAGER.CannotDetermine","Impossibile determinare se il server \u00e8 un manager"},
  };
}
