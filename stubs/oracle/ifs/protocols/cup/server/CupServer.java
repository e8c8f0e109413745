/*
 * Stand-in for the command utility protocol (CUP) server that
 * oracle.ifs.utilities.commandline.CommandlineUtility talks to: a concrete
 * IfsProtocolServer that answers the client's commands from the repository
 * through the bean API. It also shows how a protocol server is built on the
 * framework: the server registers its commands with the CommandInvoker, and
 * each accepted connection gets a CupServerChannel that reads the commands.
 *
 * Started by NodeManager with the parameter file config/CupServer.def.
 */
package oracle.ifs.protocols.cup.server;

import java.net.Socket;
import java.util.Arrays;
import java.util.TreeSet;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolServer;
import oracle.ifs.protocols.common.IfsServerChannel;

/**
 * The command utility protocol server.
 *
 * @see CupServerChannel
 * @see CupCommand
 */
public class CupServer extends IfsProtocolServer
{
   /** The port the command utility client connects to by default */
   public static final int DEFAULT_PORT = 4180;

   /** The commands whose argument is taken as it was sent (RMDIR parses its own flag) */
   private static final String[] s_PlainCommands = { "USER", "PASS", "COOKIE",
      "RMDIR" };

   /** The commands whose arguments are parsed into positional values */
   private static final String[] s_ParsedCommands = { "LOGOUT", "DONE", "PASV", "BIN", "ASCII",
      "PWD", "CD", "MKDIR", "RM", "LS", "GET", "CAT", "TYPE", "PUT",
      "HELP", "WHOAMI", "VERSION", "CP", "COPY", "MV", "RENAME", "FOLDER_DELETE_MODE", "LINK",
      "UNLINK", "LINK_COUNT", "CHECK_EXISTS", "SHOW_ANY_PATH", "SHOW_ALL_PATHS", "SHOWALLPATHS",
      "CHECKOUT", "CHECKIN", "REVERT", "SHOWHISTORY", "SETATTR", "GETATTR", "ADDPROPERTY",
      "GETPROPERTY", "ADDREF", "RMREF", "FIND", "SU", "DELIM", "MODE", "SETDEFAULT", "SETCHAR",
      "SHOWCHAR", "SETLANG", "SHOWLANG" };

   public CupServer() throws Exception
   {
      super();
   }

   public String getDescriptiveName() throws IfsException
   {
      return "CUP Server";
   }

   public int getDefaultPort() throws IfsException
   {
      return DEFAULT_PORT;
   }

   /**
    * Registers every command; each answers with the reply line its result
    * holds, written by the CupReplyTranslator.
    */
   protected void registerCommands(LibrarySession session) throws IfsException
   {
      CupReplyTranslator replies = new CupReplyTranslator();
      for (int i = 0; i < s_PlainCommands.length; i++)
         registerCommand(s_PlainCommands[i], new CupCommand(s_PlainCommands[i]), null, replies);
      CupArgumentTranslator arguments = new CupArgumentTranslator();
      for (int i = 0; i < s_ParsedCommands.length; i++)
         registerCommand(s_ParsedCommands[i], new CupCommand(s_ParsedCommands[i]), arguments, replies);
   }

   /**
    * The commands this server answers: the keys registerCommands registers.
    *
    * @return the keys, sorted
    */
   public static String[] getCommandKeys()
   {
      TreeSet<String> keys = new TreeSet<String>(Arrays.asList(s_PlainCommands));
      keys.addAll(Arrays.asList(s_ParsedCommands));
      return keys.toArray(new String[keys.size()]);
   }

   protected IfsServerChannel constructChannel(Socket commandSocket, int channelSequence,
                                               String threadName)
      throws Exception
   {
      return new CupServerChannel(this, commandSocket, channelSequence, threadName);
   }

   /**
    * Connects a session for the user, with the server's locale.
    *
    * @param user the user name
    * @param password the user's password
    * @return the connected session
    * @throws IfsException if the service refuses the credential
    */
   public LibrarySession connect(String user, String password) throws IfsException
   {
      ConnectOptions copts = new ConnectOptions();
      copts.setLocale(m_Locale);
      copts.setApplicationName(getName());
      return getService().connect(new CleartextCredential(user, password), copts);
   }
}
