/*
 * Supplies the Brazilian Portuguese text for the same server manager console output: list column
 * headers and dash rules, the prompt caret, one help line for each command form, and the error
 * messages for failed list, describe, start, stop, suspend, resume, modify and free operations.
 * ResourceBundle.getBundle selects this class when the pt_BR locale is requested, from the
 * "_pt_BR" suffix on its name. The rows are handed to ListResourceBundle through getContents.
 * Callers then fetch each string by key, so these keys must stay identical to the ones in the
 * other locale tables.
 */
package oracle.ifs.agents.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies all of the lookup behaviour, so this subclass only has to provide
 * the table. For a key not found here, the lookup continues in the parent bundle. For pt_BR that
 * chain passes through a pt bundle, if one exists, on its way to the base bundle.
 */
public class ServerManagerResources_pt_BR extends ListResourceBundle
{
   /**
    * This is the single hook that ListResourceBundle needs. It turns the returned rows into its
    * internal map the first time a key is requested, and does not call it again for that bundle
    * instance.
    */
   public Object[][] getContents()
   {
      // Returns the same static array on every call, without making a copy.
      return s_Contents;
   }

   /**
    * Each row is {key, value}. If a key appeared twice, ListResourceBundle would keep the later
    * row's value when it builds its map. The list column headers here are the same English text as
    * the dash rules they sit above. ColLine61 measures 40+2+9+2+8 = 61 characters and ColLine77
    * measures 33+1+15+1+16+1+10 = 77, so a header edit must keep its column widths. Trailing
    * spaces, as in "Usar:    " and "ID do Servidor:   ", set where the appended value begins.
    * Entries holding {0} or {1} are patterns for argument substitution, as in
    * InvalidServerWithNameAndManager, which takes the server name as {0} and the manager as {1}.
    */
   protected static final Object[][] s_Contents =
   {
      // Strings for list headers
      {"IFS.SERVERMANAGER.ColHeader",        "Name                                      Status     Priority"},
      {"IFS.SERVERMANAGER.ColLine61",        "----------------------------------------  ---------  --------"},
      {"IFS.SERVERMANAGER.ServerIDHeader",   "ID-Server Name                    Managing Server Hostname         ServerType"},
      {"IFS.SERVERMANAGER.ColLine77",        "--------------------------------- --------------- ---------------- ----------"},
      {"IFS.SERVERMANAGER.ServerNameHeader", "Server Name              Managing Server          Hostname         ServerType"},

      // Command and error strings
      {"IFS.SERVERMANAGER.InvalidCommand",   "Comando Inválido: {0}"},
      {"IFS.SERVERMANAGER.CommandCaret",     "> "},
      {"IFS.SERVERMANAGER.GenericError",     "Erro no Server Manager ao executar o comando: "},
      {"IFS.SERVERMANAGER.InvalidCmdSyntax", "Sintaxe de Comando Inválida.  "},
      {"IFS.SERVERMANAGER.Cmdlist",          "  Lista de palavras-chaves do comando :"},
      {"IFS.SERVERMANAGER.Use",              "Usar:    "},
      {"IFS.SERVERMANAGER.OrUse",            "Ou Usar:"},

      // Help message strings
      {"IFS.SERVERMANAGER.HELP.ListAgents",            "Lista todos os agentes locais"},
      {"IFS.SERVERMANAGER.HELP.ListAgentsOnMgr",       "Lista todos os agentes de <manager>"},
      {"IFS.SERVERMANAGER.HELP.ListServers",           "Lista todos os servidores"},
      {"IFS.SERVERMANAGER.HELP.ListServerswithID",     "Lista todos os servidores, mostrando Ids de Servidor"},
      {"IFS.SERVERMANAGER.HELP.DescribeAgent",         "Descreve <agent> local"},
      {"IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr",    "Descreve <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.DescribeLocalServer",   "Descreve o gerenciador de servidores local"},
      {"IFS.SERVERMANAGER.HELP.DescribeServer",        "Descreve <server>"},
      {"IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr", "Descreve <server> gerenciado por <manager>"},
      {"IFS.SERVERMANAGER.HELP.StartAgent",            "Inicia <agent> local"},
      {"IFS.SERVERMANAGER.HELP.StartAgentOnMgr",       "Inicia <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.ReStartAgent",          "Reinicia <agent> local"},
      {"IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr",     "Reinicia <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.SuspendAgent",          "Suspende <agent> local"},
      {"IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr",     "Suspende <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.ResumeAgent",           "Retoma <agent> local"},
      {"IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr",      "Retoma <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.ModifyAgent",           "Modificar <agent> local"},
      {"IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr",      "Modificar <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.StopAgent",             "Interrompe <agent> local"},
      {"IFS.SERVERMANAGER.HELP.StopAgentOnMgr",        "Interrompe <agent> de <manager>"},
      {"IFS.SERVERMANAGER.HELP.StopAllAgents",         "Interrompe todos os agentes locais."},
      {"IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr",    "Interrompe todos os agentes de <manager>"},
      {"IFS.SERVERMANAGER.HELP.StopServer",            "Interrompe <server>"},
      {"IFS.SERVERMANAGER.HELP.StopServerOnMgr",       "Interrompe <server> gerenciado por <manager>"},
      {"IFS.SERVERMANAGER.HELP.StopAllServers",        "Interrompe todos os servidores (exceto este gerenciador)"},
      {"IFS.SERVERMANAGER.HELP.HelpSummary",           "Exibe informações da ajuda resumida"},
      {"IFS.SERVERMANAGER.HELP.HelpCmdKeywords",       "Exibe a lista de palavras-chave do comando"},
      {"IFS.SERVERMANAGER.HELP.HelpOnCmd",             "Exibe a ajuda do comando <command>"},
      {"IFS.SERVERMANAGER.HELP.Exit",                  "Desativa este servidor de gerenciamento"},

      {"IFS.SERVERMANAGER.ListHeader",             "Agentes do Server Manager {0} :"},
      {"IFS.SERVERMANAGER.ListAgentsError",        "Não é possível listar Agentes"},
      {"IFS.SERVERMANAGER.ListMgrServersError",    "Não é possível listar servidores do gerenciador"},
      {"IFS.SERVERMANAGER.ListManagedServersError","Não é possível listar servidores gerenciados"},
      {"IFS.SERVERMANAGER.ListUnManagedServersError","Não é possível listar servidores não-gerenciados"},
      {"IFS.SERVERMANAGER.ListAServerError",       "Não é possível listar um servidor"},
      {"IFS.SERVERMANAGER.IdServerNameDelimiter",  "-"},
      {"IFS.SERVERMANAGER.DescribeServerError",    "Não é possível descrever o servidor"},
      {"IFS.SERVERMANAGER.Name",                   "Servidor:      "},
      {"IFS.SERVERMANAGER.ID",                     "ID do Servidor:   "},
      {"IFS.SERVERMANAGER.Type",                   "Tipo de servidor: "},
      {"IFS.SERVERMANAGER.ManagedBy",              "Gerenciado por:  "},
      {"IFS.SERVERMANAGER.NodeName",               "Nome do nó:"},
      {"IFS.SERVERMANAGER.StartedOn",              "Iniciado em:"},
      {"IFS.SERVERMANAGER.ReadOnly",               "Somente para Leitura"},
      {"IFS.SERVERMANAGER.PropertyDelimiter",      ": "},
      {"IFS.SERVERMANAGER.DetailTypeLeftEnclosure", " ("},
      {"IFS.SERVERMANAGER.DetailTypeRightEnclosure", ") "},
      {"IFS.SERVERMANAGER.NosuchAgent",            "Não há agente"},
      {"IFS.SERVERMANAGER.AgentName",              "\tNome: "},
      {"IFS.SERVERMANAGER.DescribeAgentError",     "Não é possível descrever o agente"},
      {"IFS.SERVERMANAGER.StartAgentError",        "Não é possível iniciar o agente"},
      {"IFS.SERVERMANAGER.ReStartAgentError",      "Não é possível reiniciar o agente"},
      {"IFS.SERVERMANAGER.StopAgentError",         "Não é possível interromper o agente"},
      {"IFS.SERVERMANAGER.SuspendAgentError",      "Não é possível suspender o agente"},
      {"IFS.SERVERMANAGER.ResumeAgentError",       "Não é possível retomar o agente"},
      {"IFS.SERVERMANAGER.ModifyAgentError",       "Não é possível modificar o agente"},
      {"IFS.SERVERMANAGER.StopServerError",        "Não é possível interromper o servidor"},
      {"IFS.SERVERMANAGER.FreeServerError",        "Não é possível liberar o servidor"},
      {"IFS.SERVERMANAGER.InvalidServer",          "Servidor inválido:"},
      {"IFS.SERVERMANAGER.InvalidServerWithName",  "Servidor inválido: {0}"},
      {"IFS.SERVERMANAGER.InvalidServerWithNameAndManager", "Servidor inválido: {0} gerenciado por {1}"},
      {"IFS.SERVERMANAGER.ServerNotMgr",           "O Servidor {0} não é um Gerenciador"},
      {"IFS.SERVER.MANAGER.CannotDetermine",       "Não é possível determinar se o servidor é um Gerenciador"}
   };
}
