/*
 * Supplies the French text for the server manager console. This covers column headers and dash
 * rules for agent and server listings, the command prompt, usage and help lines for each command,
 * labels for server details, and error messages. ResourceBundle.getBundle picks this class for a
 * French locale because of its _fr suffix. Callers then fetch each string by key, and a key
 * missing here is looked up in the parent bundle chain. Entries containing {0} or {1} use
 * MessageFormat-style placeholders, and the other entries are plain text or prefixes that callers
 * join with other output.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state. ListResourceBundle requires only getContents, and getString or
 * getObject read from the lookup table that it builds from the returned pairs.
 */
public  class ServerManagerResources_fr extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this the first time it needs a value and copies each {key, value}
   * pair into a map. Every key must therefore be a non-null String, and if a key appeared twice,
   * only the later value would remain.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself, so every instance of this bundle reads the same
    // pairs.
    return s_Contents;
  }

  protected static final Object[][] s_Contents = new Object[][]
  {
    {"IFS.SERVERMANAGER.ColHeader",
"Name                                      Status     Priority"},
    {"IFS.SERVERMANAGER.ColLine61",
"----------------------------------------  ---------  --------"},
    {"IFS.SERVERMANAGER.ServerIDHeader",
"ID-Server Name                    Managing Server Hostname         ServerType"},
    {"IFS.SERVERMANAGER.ColLine77",
"--------------------------------- --------------- ---------------- ----------"},
    {"IFS.SERVERMANAGER.ServerNameHeader",
"Server Name              Managing Server          Hostname         ServerType"},
    {"IFS.SERVERMANAGER.InvalidCommand","Commande non valide : {0}"},
    {"IFS.SERVERMANAGER.CommandCaret","> "},
    {"IFS.SERVERMANAGER.GenericError","Erreur du gestionnaire Server Manager pendant l'ex\u00e9cution de la commande : "},
    {"IFS.SERVERMANAGER.InvalidCmdSyntax","Syntaxe de commande non valide.  "},
    {"IFS.SERVERMANAGER.Cmdlist","  Liste des mots-cl\u00e9s de commande :"},
    {"IFS.SERVERMANAGER.Use","Utiliser :    "},
    {"IFS.SERVERMANAGER.OrUse","Ou utiliser : "},
    {"IFS.SERVERMANAGER.HELP.ListAgents","R\u00e9pertorie tous les agents locaux."},
    {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr","R\u00e9pertorie tous les agents de <manager>."},
    {"IFS.SERVERMANAGER.HELP.ListServers","R\u00e9pertorie tous les serveurs."},
    {"IFS.SERVERMANAGER.HELP.ListServerswithID","R\u00e9pertorie tous les serveurs en indiquant leur ID."},
    {"IFS.SERVERMANAGER.HELP.DescribeAgent","D\u00e9crit l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr","D\u00e9crit <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.DescribeLocalServer","D\u00e9crit le gestionnaire Server Manager local."},
    {"IFS.SERVERMANAGER.HELP.DescribeServer","D\u00e9crit <server>."},
    {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr","D\u00e9crit <server> g\u00e9r\u00e9 par <manager>."},
    {"IFS.SERVERMANAGER.HELP.StartAgent","D\u00e9marre l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr","D\u00e9marre <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.ReStartAgent","Red\u00e9marre l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr","Red\u00e9marre <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.SuspendAgent","Interrompt l'ex\u00e9cution de l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr","Interrompt l'ex\u00e9cution de <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.ResumeAgent","Reprend l'ex\u00e9cution de l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr","Reprend l'ex\u00e9cution de <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.ModifyAgent","Modifie l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr","Modifie <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.StopAgent","Arr\u00eate l'instance locale de <agent>."},
    {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr","Arr\u00eate <agent> sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.StopAllAgents","Arr\u00eate tous les agents locaux."},
    {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr","Arr\u00eate tous les agents sur <manager>."},
    {"IFS.SERVERMANAGER.HELP.StopServer","Arr\u00eate <server>."},
    {"IFS.SERVERMANAGER.HELP.StopServerOnMgr","Arr\u00eate <server> g\u00e9r\u00e9 par <manager>."},
    {"IFS.SERVERMANAGER.HELP.StopAllServers","Arr\u00eate tous les serveurs (sauf ce gestionnaire)."},
    {"IFS.SERVERMANAGER.HELP.HelpSummary","Affiche des informations d'aide r\u00e9capitulatives."},
    {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords","Affiche la liste des mots-cl\u00e9s de commande."},
    {"IFS.SERVERMANAGER.HELP.HelpOnCmd","Affiche l'aide sur la commande <command>."},
    {"IFS.SERVERMANAGER.HELP.Exit","Arr\u00eate ce serveur de gestion."},
    {"IFS.SERVERMANAGER.ListHeader","Agents du gestionnaire Server Manager {0} :"},
    {"IFS.SERVERMANAGER.ListAgentsError","Impossible de r\u00e9pertorier les agents."},
    {"IFS.SERVERMANAGER.ListMgrServersError","Impossible de r\u00e9pertorier les serveurs de gestion."},
    {"IFS.SERVERMANAGER.ListManagedServersError","Impossible de r\u00e9pertorier les serveurs g\u00e9r\u00e9s."},
    {"IFS.SERVERMANAGER.ListUnManagedServersError","Impossible de r\u00e9pertorier les serveurs non g\u00e9r\u00e9s."},
    {"IFS.SERVERMANAGER.ListAServerError","Impossible d'ajouter le serveur \u00e0 la liste."},
    {"IFS.SERVERMANAGER.IdServerNameDelimiter","-"},
    {"IFS.SERVERMANAGER.DescribeServerError","Impossible de d\u00e9crire le serveur."},
    {"IFS.SERVERMANAGER.Name","Serveur :      "},
    {"IFS.SERVERMANAGER.ID","ID du serveur :   "},
    {"IFS.SERVERMANAGER.Type","Type de serveur : "},
    {"IFS.SERVERMANAGER.ManagedBy","G\u00e9r\u00e9 par :  "},
    {"IFS.SERVERMANAGER.NodeName","Nom du noeud :   "},
    {"IFS.SERVERMANAGER.StartedOn","D\u00e9marr\u00e9 le :  "},
    {"IFS.SERVERMANAGER.ReadOnly","En lecture seule"},
    {"IFS.SERVERMANAGER.PropertyDelimiter",": "},
    {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure"," ("},
    {"IFS.SERVERMANAGER.DetailTypeRightEnclosure",") "},
    {"IFS.SERVERMANAGER.NosuchAgent","Cet agent n'existe pas. "},
    {"IFS.SERVERMANAGER.AgentName","\tNom : "},
    {"IFS.SERVERMANAGER.DescribeAgentError","Impossible de d\u00e9crire l'agent."},
    {"IFS.SERVERMANAGER.StartAgentError","Impossible de d\u00e9marrer l'agent."},
    {"IFS.SERVERMANAGER.ReStartAgentError","Impossible de red\u00e9marrer l'agent."},
    {"IFS.SERVERMANAGER.StopAgentError","Impossible d'arr\u00eater l'agent."},
    {"IFS.SERVERMANAGER.SuspendAgentError","Impossible de suspendre l'ex\u00e9cution de l'agent."},
    {"IFS.SERVERMANAGER.ResumeAgentError","Impossible de reprendre l'ex\u00e9cution de l'agent."},
    {"IFS.SERVERMANAGER.ModifyAgentError","Impossible de modifier l'agent."},
    {"IFS.SERVERMANAGER.StopServerError","Impossible d'arr\u00eater le serveur."},
    {"IFS.SERVERMANAGER.FreeServerError","Impossible de lib\u00e9rer le serveur."},
    {"IFS.SERVERMANAGER.InvalidServer","Serveur non valide : "},
    {"IFS.SERVERMANAGER.InvalidServerWithName","Serveur non valide : {0}"},
    {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager","Serveur non valide {0} g\u00e9r\u00e9 par {1}"},
    {"IFS.SERVERMANAGER.ServerNotMgr","Le serveur {0} n''est pas un gestionnaire."},
    {"IFS.SERVER.MANAGER.CannotDetermine","Impossible de d\u00e9terminer si le serveur est un gestionnaire."},
  };
}
