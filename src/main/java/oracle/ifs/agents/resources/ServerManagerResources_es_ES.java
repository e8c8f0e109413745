/*
 * Supplies the Spanish text for the Spain locale, as key/value pairs that Java's ResourceBundle
 * machinery loads. For a locale with language "es" and country "ES", getBundle tries this "_es_ES"
 * class before the "_es" class, which becomes its parent. Any key missing here would then be
 * looked up in that parent. Every key in this table holds the same text as its "_es" counterpart,
 * so lookups end here. The {0} and {1} slots in messages such as InvalidServerWithNameAndManager
 * are positional placeholders that the caller must fill in; printed as they stand, the braces show
 * up literally.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * Externalized Resources for ServerManagerResources_es_ES
 */
public class ServerManagerResources_es_ES extends ListResourceBundle
{
	/**
	 * Returns resources segregated into name/pair objects
	 * @return Resources segregated into name/pair objects
	 */
	public Object[][] getContents() {   
		// Returns the static table as it is, with no copy made. ListResourceBundle builds its key
		// map from it on the first lookup and answers later lookups from that map. Each row must
		// pair a non-null String key with a non-null value, or loading throws
		// NullPointerException, and a repeated key would keep only the later row. The header
		// strings and the dashed rows under them are meant to be printed as a pair. Each run of
		// dashes sits under one column, with single or double spaces between runs, so changing a
		// header's spacing means changing its dashed line to match.
		return s_Contents;
	}
	
	/**
	 * Externalized resources
	 */
 	protected static final Object[][] s_Contents = { 
	        {"IFS.SERVERMANAGER.ColHeader", "Name                                      Status     Priority"},
      		{"IFS.SERVERMANAGER.ColLine61", "----------------------------------------  ---------  --------"},

      		{"IFS.SERVERMANAGER.ServerIDHeader", "ID-Server Name                    Managing Server Hostname         ServerType"},
      		{"IFS.SERVERMANAGER.ColLine77","--------------------------------- --------------- ---------------- ----------"},

      		{"IFS.SERVERMANAGER.ServerNameHeader", "Server Name              Managing Server          Hostname         ServerType"},

		    {"IFS.SERVERMANAGER.InvalidCommand",  "Comando no V\u00E1lido: {0}"},
		    {"IFS.SERVERMANAGER.CommandCaret",  "> "},
	   	    {"IFS.SERVERMANAGER.GenericError", "Error de Server Manager al ejecutar el comando: "},
		    {"IFS.SERVERMANAGER.InvalidCmdSyntax",  "Sintaxis de Comandos no V\u00E1lida.  "},
		    {"IFS.SERVERMANAGER.Cmdlist",  "  Lista de palabras clave:"},
		    {"IFS.SERVERMANAGER.Use",  "Utilice:    "},
		    {"IFS.SERVERMANAGER.OrUse",  "O Utilice: "},
		    {"IFS.SERVERMANAGER.HELP.ListAgents",  "Muestra todos los agentes locales"},
		    {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr",  "Muestra todos los agentes de <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.ListServers",  "Muestra todos los servidores"},
		    {"IFS.SERVERMANAGER.HELP.ListServerswithID",  "Muestra todos los servidores, con los identificadores de servidor"},
		    {"IFS.SERVERMANAGER.HELP.DescribeAgent",  "Describe el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr",  "Describe el <agente> de <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.DescribeLocalServer",  "Describe el Server Manager local"},
		    {"IFS.SERVERMANAGER.HELP.DescribeServer",  "Describe el <servidor>"},
		    {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr",  "Describe el <servidor> gestionado por <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.StartAgent",  "Inicia el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr",  "Inicia el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.ReStartAgent",  "Reinicia el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr",  "Reinicia el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.SuspendAgent",  "Suspende el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr",  "Suspende el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.ResumeAgent",  "Reanuda el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr",  "Reanuda el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.ModifyAgent",  "Modifica el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr",  "Modifica el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.StopAgent",  "Para el <agente> local"},
		    {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr",  "Para el <agente> en <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.StopAllAgents",  "Para todos los agentes locales"},
		    {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr",  "Para todos los agentes de <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.StopServer",  "Para <servidor>"},
		    {"IFS.SERVERMANAGER.HELP.StopServerOnMgr",  "Para el <servidor> destinado por <gestor>"},
		    {"IFS.SERVERMANAGER.HELP.StopAllServers",  "Para todos los servidores (excepto este gestor)"},
		    {"IFS.SERVERMANAGER.HELP.HelpSummary",  "Muestra informaci\u00F3n de ayuda resumida"},
		    {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords",  "Muestra la lista de palabras clave"},
		    {"IFS.SERVERMANAGER.HELP.HelpOnCmd",  "Muestra ayuda sobre el comando <comando>"},
		    {"IFS.SERVERMANAGER.HELP.Exit",  "Cierra este servidor de gesti\u00F3n"},
		    {"IFS.SERVERMANAGER.ListHeader",  "Agentes para Server Manager {0} :"},
		    {"IFS.SERVERMANAGER.ListAgentsError",  "No se pueden mostrar los agentes"},
		    {"IFS.SERVERMANAGER.ListMgrServersError",  "No se han podido mostrar los servidores de gesti\u00F3n"},
		    {"IFS.SERVERMANAGER.ListManagedServersError",  "No se han podido mostrar los servidores gestionados"},
		    {"IFS.SERVERMANAGER.ListUnManagedServersError",  "No se han podido mostrar los servidores no gestionados"},
		    {"IFS.SERVERMANAGER.ListAServerError",  "No se ha podido mostrar un servidor"},
		    {"IFS.SERVERMANAGER.IdServerNameDelimiter",  "-"},
		    {"IFS.SERVERMANAGER.DescribeServerError",  "No se ha podido describir un servidor"},
		    {"IFS.SERVERMANAGER.Name",  "Servidor:      "},
		    {"IFS.SERVERMANAGER.ID",  "Identificador de Servidor:   "},
		    {"IFS.SERVERMANAGER.Type",  "Tipo de Servidor: "},
		    {"IFS.SERVERMANAGER.ManagedBy",  "Gestionado por:  "},
		    {"IFS.SERVERMANAGER.NodeName",  "Nombre del Nodo:   "},
		    {"IFS.SERVERMANAGER.StartedOn",  "Iniciado el:  "},
		    {"IFS.SERVERMANAGER.ReadOnly",  "S\u00F3lo Lectura"},
		    {"IFS.SERVERMANAGER.PropertyDelimiter",  ": "},
		    {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure",  " ("},
		    {"IFS.SERVERMANAGER.DetailTypeRightEnclosure",  ") "},
		    {"IFS.SERVERMANAGER.NosuchAgent",  "No existe ese agente "},
		    {"IFS.SERVERMANAGER.AgentName",  "\tNombre: "},
		    {"IFS.SERVERMANAGER.DescribeAgentError",  "No se ha podido describir el agente"},
		    {"IFS.SERVERMANAGER.StartAgentError",  "No se ha podido iniciar el agente"},
		    {"IFS.SERVERMANAGER.ReStartAgentError",  "No se ha podido reiniciar el agente"},
		    {"IFS.SERVERMANAGER.StopAgentError",  "No se ha podido parar el agente"},
		    {"IFS.SERVERMANAGER.SuspendAgentError",  "No se ha podido suspender el agente"},
		    {"IFS.SERVERMANAGER.ResumeAgentError",  "No se ha podido reanudar el agente"},
		    {"IFS.SERVERMANAGER.ModifyAgentError",  "No se ha podido modificar el agente"},
		    {"IFS.SERVERMANAGER.StopServerError",  "No se ha podido parar el servidor"},
		    {"IFS.SERVERMANAGER.FreeServerError",  "No se ha podido liberar el servidor"},
		    {"IFS.SERVERMANAGER.InvalidServer",  "Servidor no v\u00E1lido: "},
		    {"IFS.SERVERMANAGER.InvalidServerWithName",  "Servidor no v\u00E1lido: {0}"},
		    {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager",  "Servidor no v\u00E1lido: {0} gestionado por {1}"},
		    {"IFS.SERVERMANAGER.ServerNotMgr",  "El servidor {0} no es un gestor"},
		    {"IFS.SERVER.MANAGER.CannotDetermine",  "No se puede determinar si el servidor es un gestor"}		
  	};
}
