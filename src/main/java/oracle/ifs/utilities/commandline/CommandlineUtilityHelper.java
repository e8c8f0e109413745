/*
 * Turns typed command lines into numeric command codes and a dispatch category, then either
 * handles them here or hands them to the protocol client. performOperation takes the first token,
 * uppercases it and looks it up in m_Commands; the code's entry in m_CommandTypeLookup then
 * decides the path. Special commands are parsed and run by the private handlers here (login,
 * logout, put, get, cat, bin/ascii, echo, help). Control-only lines go whole to
 * invokeControlOnlyCommand, and multi-line ones to invokeMultiLineTextResultCommand with this
 * helper as the callback that receives streamed output. Client replies are decoded by
 * showControlReply, and all printing ends in m_Main.output.
 */
package oracle.ifs.utilities.commandline;

import java.io.IOException;
import java.util.Hashtable;

import oracle.ifs.protocols.cup.client.CommandlineUtilityClient;

public class CommandlineUtilityHelper
        implements CommandlineUtilityWriterCallback
{

        /**
         * Dispatch categories, stored per command code: SPECIAL runs a local handler, CONTROLONLY
         * sends the whole line and expects one reply, MULTILINE_TEXT_RESULT also passes this
         * helper as the callback for streamed lines.
         */
        protected static final int COMMAND_TYPE_SPECIAL = 1;
        protected static final int COMMAND_TYPE_CONTROLONLY = 2;
        protected static final int COMMAND_TYPE_MULTILINE_TEXT_RESULT = 3;

        protected static final int COMMAND_UNKNOWN = -1;
        /**
         * Command codes. Several names can share one code, and the type table is keyed by code, so
         * every alias of a code shares a single category.
         */
        protected static final int COMMAND_LOGIN = 0;
        protected static final int COMMAND_CD = 1;
        protected static final int COMMAND_PWD = 2;
        protected static final int COMMAND_MKDIR = 3;
        protected static final int COMMAND_GET = 4;
        protected static final int COMMAND_PUT = 5;
        protected static final int COMMAND_LS = 6;
        protected static final int COMMAND_LOGOUT = 7;
        protected static final int COMMAND_RENAME = 8;
        protected static final int COMMAND_RM = 9;
        protected static final int COMMAND_RMDIR = 10;
        protected static final int COMMAND_SU = 11;
        protected static final int COMMAND_HELP = 14;
        protected static final int COMMAND_BIN = 16;
        protected static final int COMMAND_ASCII = 17;
        protected static final int COMMAND_DELIM = 18;
        protected static final int COMMAND_SETATTRIBUTE = 21;
        protected static final int COMMAND_WHOAMI = 22;
        protected static final int COMMAND_SETCONTENT = 23;
        protected static final int COMMAND_CAT = 24;
        protected static final int COMMAND_CHECKOUT = 25;
        protected static final int COMMAND_REVERT = 26;
        protected static final int COMMAND_CHECKIN = 27;
        protected static final int COMMAND_SHOWHISTORY = 28;
        protected static final int COMMAND_GETPROPERTY = 29;
        protected static final int COMMAND_VERSION = 30;
        protected static final int COMMAND_ECHO = 31;
        protected static final int COMMAND_NOECHO = 32;

        protected static final int COMMAND_FOLDER_DELETE_MODE = 34;
        protected static final int COMMAND_SHOW_ANY_PATH = 35;
        protected static final int COMMAND_SHOW_ALL_PATHS = 36;
        protected static final int COMMAND_LINK = 37;
        protected static final int COMMAND_UNLINK = 38;
        protected static final int COMMAND_CHECK_EXISTS = 39;
        protected static final int COMMAND_LINK_COUNT = 40;
        protected static final int COMMAND_ADDPROPERTY = 41;
        protected static final int COMMAND_VERBOSE = 42;
        protected static final int COMMAND_NOVERBOSE = 43;
        protected static final int COMMAND_CP = 44;
        /**
         * MV reuses CP's code, so MV, CP, COPY and RENAME all resolve to code 44 and to the same
         * type entry.
         */
        protected static final int COMMAND_MV = COMMAND_CP;
        protected static final int COMMAND_GETATTRIBUTE = 45;
        protected static final int COMMAND_ADDREFERENCE = 46;
        protected static final int COMMAND_RMREFERENCE = 47;
        protected static final int COMMAND_SHOWALLPATHS = 48;
        protected static final int COMMAND_MODE = 49;
        protected static final int COMMAND_SETDEFAULT = 50;
        protected static final int COMMAND_FIND = 51;
        protected static final int COMMAND_SETCHAR = 52;
        protected static final int COMMAND_SHOWCHAR = 53;
        protected static final int COMMAND_SETLANG = 54;
        protected static final int COMMAND_SHOWLANG = 55;

        /**
         * Output sink for every printed line and byte range, and holder of the session cookie that
         * login sets and logout clears.
         */
        protected CommandlineUtility m_Main;
        /**
         * Client that sends commands to the server, returns reply strings and resolves the
         * resource message keys used throughout.
         */
        protected CommandlineUtilityClient m_Proto;
        /**
         * Uppercase command name to Integer code; performOperation uppercases the typed token
         * first, so every key must be registered in uppercase.
         */
        protected Hashtable m_Commands;
        /**
         * Integer code to Integer category; keyed by code rather than name, so aliases never carry
         * separate categories.
         */
        protected Hashtable m_CommandTypeLookup;
        protected boolean m_Verbose;
        protected int m_FolderDeleteMode;
        /**
         * Echo flag, true from construction; ECHO and NOECHO set it and getEcho exposes it to
         * callers.
         */
        protected boolean m_Echo;

    /**
     * Builds both lookup tables; a name only becomes a valid command once it is registered here in
     * uppercase.
     */
    public CommandlineUtilityHelper(CommandlineUtility main, CommandlineUtilityClient clientProto)
    {
            m_Main = main;
            m_Proto = clientProto;
            m_Verbose = false;
            m_Echo = true;
            m_Commands = new Hashtable();
            m_CommandTypeLookup = new Hashtable();

            registerCommand("LOGIN", COMMAND_LOGIN, COMMAND_TYPE_SPECIAL);
            registerCommand("LOGON", COMMAND_LOGIN, COMMAND_TYPE_SPECIAL);
            registerCommand("LOGOUT", COMMAND_LOGOUT, COMMAND_TYPE_SPECIAL);
            registerCommand("LOGOFF", COMMAND_LOGOUT, COMMAND_TYPE_SPECIAL);

            registerCommand("HELP", COMMAND_HELP, COMMAND_TYPE_SPECIAL);
            // "?" is unchanged by uppercasing, so it matches as typed.
            registerCommand("?", COMMAND_HELP, COMMAND_TYPE_SPECIAL);

            registerCommand("CD", COMMAND_CD, COMMAND_TYPE_CONTROLONLY);
            registerCommand("PWD", COMMAND_PWD, COMMAND_TYPE_CONTROLONLY);
            registerCommand("MKDIR", COMMAND_MKDIR, COMMAND_TYPE_CONTROLONLY);
            // GET and PUT are special because their arguments are split into local and remote file
            // names here before the client is called.
            registerCommand("GET", COMMAND_GET, COMMAND_TYPE_SPECIAL);
            registerCommand("PUT", COMMAND_PUT, COMMAND_TYPE_SPECIAL);
            registerCommand("LS", COMMAND_LS, COMMAND_TYPE_MULTILINE_TEXT_RESULT);
            registerCommand("ADDPROPERTY", COMMAND_ADDPROPERTY, COMMAND_TYPE_CONTROLONLY);
            // RENAME is registered with the COMMAND_CP code, so it shares CP's table entry.
            registerCommand("RENAME", COMMAND_CP, COMMAND_TYPE_CONTROLONLY);
            registerCommand("RM", COMMAND_RM, COMMAND_TYPE_CONTROLONLY);
            registerCommand("RMDIR", COMMAND_RMDIR, COMMAND_TYPE_CONTROLONLY);
            registerCommand("SU", COMMAND_SU, COMMAND_TYPE_CONTROLONLY);
            // VERBOSE and NOVERBOSE are accepted, but their case in performOperation does nothing.
            registerCommand("VERBOSE", COMMAND_VERBOSE, COMMAND_TYPE_SPECIAL);
            registerCommand("NOVERBOSE", COMMAND_NOVERBOSE, COMMAND_TYPE_SPECIAL);
            registerCommand("BIN", COMMAND_BIN, COMMAND_TYPE_SPECIAL);
            registerCommand("ASCII", COMMAND_ASCII, COMMAND_TYPE_SPECIAL);
            registerCommand("DELIM", COMMAND_DELIM, COMMAND_TYPE_CONTROLONLY);
            registerCommand("SETATTR", COMMAND_SETATTRIBUTE, COMMAND_TYPE_CONTROLONLY);
            registerCommand("WHOAMI", COMMAND_WHOAMI, COMMAND_TYPE_CONTROLONLY);
            registerCommand("SETCONTENT", COMMAND_SETCONTENT, COMMAND_TYPE_SPECIAL);
            registerCommand("CAT", COMMAND_CAT, COMMAND_TYPE_SPECIAL);
            registerCommand("CHECKOUT", COMMAND_CHECKOUT, COMMAND_TYPE_CONTROLONLY);
            registerCommand("REVERT", COMMAND_REVERT, COMMAND_TYPE_CONTROLONLY);
            registerCommand("CHECKIN", COMMAND_CHECKIN, COMMAND_TYPE_CONTROLONLY);
            registerCommand("SHOWHISTORY", COMMAND_SHOWHISTORY, COMMAND_TYPE_MULTILINE_TEXT_RESULT);
            registerCommand("GETPROPERTY", COMMAND_GETPROPERTY, COMMAND_TYPE_MULTILINE_TEXT_RESULT);
            registerCommand("VERSION", COMMAND_VERSION, COMMAND_TYPE_CONTROLONLY);
            registerCommand("ECHO", COMMAND_ECHO, COMMAND_TYPE_SPECIAL);
            registerCommand("NOECHO", COMMAND_NOECHO, COMMAND_TYPE_SPECIAL);

            registerCommand("FOLDER_DELETE_MODE", COMMAND_FOLDER_DELETE_MODE, COMMAND_TYPE_CONTROLONLY);
            registerCommand("SHOW_ANY_PATH", COMMAND_SHOW_ANY_PATH, COMMAND_TYPE_MULTILINE_TEXT_RESULT);
            registerCommand("SHOW_ALL_PATHS", COMMAND_SHOW_ALL_PATHS, COMMAND_TYPE_MULTILINE_TEXT_RESULT);
            registerCommand("LINK", COMMAND_LINK, COMMAND_TYPE_CONTROLONLY);
            registerCommand("UNLINK", COMMAND_UNLINK, COMMAND_TYPE_CONTROLONLY);
            registerCommand("CHECK_EXISTS", COMMAND_CHECK_EXISTS, COMMAND_TYPE_CONTROLONLY);
            registerCommand("LINK_COUNT", COMMAND_LINK_COUNT, COMMAND_TYPE_CONTROLONLY);

            registerCommand("CP"             , COMMAND_CP             , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("MV"             , COMMAND_MV             , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("GETATTR"        , COMMAND_GETATTRIBUTE   , COMMAND_TYPE_MULTILINE_TEXT_RESULT   );
            registerCommand("ADDREF"         , COMMAND_ADDREFERENCE   , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("RMREF"          , COMMAND_RMREFERENCE    , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("SHOWALLPATHS"   , COMMAND_SHOWALLPATHS   , COMMAND_TYPE_MULTILINE_TEXT_RESULT   );
            registerCommand("MODE"           , COMMAND_MODE           , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("SETDEFAULT"     , COMMAND_SETDEFAULT     , COMMAND_TYPE_CONTROLONLY             );
            // TYPE is an alias for the CAT code and is served by catFile.
            registerCommand("TYPE"           , COMMAND_CAT            , COMMAND_TYPE_SPECIAL                 );
            registerCommand("COPY"           , COMMAND_CP             , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("FIND"           , COMMAND_FIND           , COMMAND_TYPE_MULTILINE_TEXT_RESULT   );
            registerCommand("SETCHAR"        , COMMAND_SETCHAR        , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("SHOWCHAR"       , COMMAND_SHOWCHAR       , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("SETLANG"        , COMMAND_SETLANG        , COMMAND_TYPE_CONTROLONLY             );
            registerCommand("SHOWLANG"       , COMMAND_SHOWLANG       , COMMAND_TYPE_CONTROLONLY             );
    }

    /**
     * Writes both tables. A later call for the same code overwrites that code's category, so
     * RENAME, CP, MV and COPY all registering code 44 as CONTROLONLY keeps them consistent; one
     * alias with a different type would change it for all of them.
     */
    private void registerCommand(String commandName, int commandEnum, int commandType)
    {
            // Hashtable compares keys with equals, so a fresh Integer of the same value still
            // finds the entry.
            Integer integer = new Integer(commandEnum);

            m_Commands.put(commandName, integer);
            m_CommandTypeLookup.put(integer, new Integer(commandType));
    }

    public void setEcho(boolean flag)
    {
            m_Echo = flag;
    }

    public boolean getEcho()
    {
            return m_Echo;
    }

    /**
     * Dispatches one typed line. A line with no command token returns silently, and an
     * unregistered name throws InvalidCommandException. Example: "ls /home" gives token "ls", then
     * "LS", code 6 and category 3, so the unchanged line goes to invokeMultiLineTextResultCommand
     * with this callback, and the final reply is printed.
     */
    public void performOperation(String cmdline)
            throws Exception
    {
            String commandString = CommandlineArguments.getSimpleCommandToken(cmdline);
            if(commandString == null)
                    return;
            // Uppercasing makes "cd", "Cd" and "CD" equivalent.
            Integer i = (Integer)m_Commands.get(commandString.toUpperCase());
            if(i == null)
                    throw new InvalidCommandException(m_Proto.getResourceString("IFS.CUP.CLIENT.InvalidCmd", new Object[] {
                                    commandString
                    }));
            String reply;
            Integer type = (Integer)m_CommandTypeLookup.get(i);

            int command = i.intValue();
            // registerCommand always writes both tables together, so a missing category only falls
            // back to SPECIAL.
            int commandType = type == null ? COMMAND_TYPE_SPECIAL : type.intValue();
            switch(commandType)
            {
            case COMMAND_TYPE_SPECIAL:
                    // Text after the command token; the local handlers parse it themselves.
                    String arg = CommandlineArguments.getSimpleCommandArgument(cmdline);
                    switch(command)
                    {
                    // These codes fall through to default and throw a plain Exception. They are
                    // all registered as CONTROLONLY or MULTILINE, so this is reached only if one
                    // of them were typed SPECIAL without a local handler.
                    case COMMAND_PWD:
                    case COMMAND_MKDIR:
                    case COMMAND_LS:
                    case COMMAND_RENAME:
                    case COMMAND_RM:
                    case COMMAND_RMDIR:
                    case COMMAND_SU:
                    case COMMAND_CHECKOUT:
                    case COMMAND_REVERT:
                    case COMMAND_CHECKIN:
                    case COMMAND_VERSION:
                    default:
                            throw new Exception(m_Proto.getResourceString("IFS.CUP.CLIENT.InvalidCmd", new Object[] {
                                            commandString
                            }));

                    case COMMAND_LOGIN:
                            login(arg);
                            break;

                    case COMMAND_LOGOUT:
                            logout();
                            break;

                    case COMMAND_PUT:
                            createDocument(arg);
                            break;

                    // SETCONTENT is accepted and does nothing on this path.
                    case COMMAND_SETCONTENT:
                            break;

                    case COMMAND_GET:
                            getContent(arg);
                            break;

                    case COMMAND_CAT:
                            // The whole line goes to the client with this helper as callback;
                            // content arrives through println or write before the final reply is
                            // shown.
                            reply = m_Proto.catFile(cmdline, this);
                            showControlReply(reply);
                            break;

                    case COMMAND_BIN:
                            setBinaryContentMode(true);
                            break;

                    case COMMAND_ASCII:
                            setBinaryContentMode(false);
                            break;

                    case COMMAND_VERBOSE:
                    case COMMAND_NOVERBOSE:
                            break;

                    case COMMAND_ECHO:
                            setEcho(true);
                            break;

                    case COMMAND_NOECHO:
                            setEcho(false);
                            break;

                    case COMMAND_HELP:
                            help(arg);
                            break;
                    }
                    break;

            // The original line, including the command word as typed, is sent unchanged; the
            // server does its own parsing.
            case COMMAND_TYPE_CONTROLONLY:
                    reply = m_Proto.invokeControlOnlyCommand(cmdline);
                    showControlReply(reply);
                    break;

            case COMMAND_TYPE_MULTILINE_TEXT_RESULT:
                    reply = m_Proto.invokeMultiLineTextResultCommand(cmdline, this);
                    showControlReply(reply);
                    break;

            // Reached only for a category value other than the three registered ones.
            default:
                    throw new Exception(m_Proto.getResourceString("IFS.CUP.CLIENT.InvalidCmd", new Object[] {
                                    commandString
                    }));
            }
    }

    /**
     * Splits a reply into status and argument and prints it. SUCCESS prints the argument only when
     * it is non-null, so a silent success prints nothing. NOOP, INCOMPLETE and any other status
     * wrap the argument in a localized message. createDocument and getContent also pass localized
     * error text here, which is decoded with the same reply format.
     */
    private void showControlReply(String reply)
    {
            String arg = m_Proto.getReplyArgument(reply);
            int status = m_Proto.getReplyStatus(reply);
            switch(status)
            {
            case CommandlineUtilityClient.REPLY_STATUS_SUCCESS:
                    if(arg != null)
                            println(arg);
                    break;

            case CommandlineUtilityClient.REPLY_STATUS_NOOP:
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.Noop", new Object[] {
                                    arg
                    }));
                    break;

            case CommandlineUtilityClient.REPLY_STATUS_INCOMPLETE:
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.IncompleteReply", new Object[] {
                                    arg
                    }));
                    break;

            default:
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.Error", new Object[] {
                                    arg
                    }));
                    break;
            }
    }

    /**
     * A non-null cookie means success and is stored in m_Main; a null cookie prints an error and
     * leaves any stored cookie as it was.
     */
    private void login(String credentials)
            throws Exception
    {
            String cookie = m_Proto.login(credentials);
            if(cookie != null)
            {
                    m_Main.setCookieValue(cookie);
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.LoginSuccess"));
            } else
            {
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.LoginError"));
            }
    }

    private void logout()
            throws Exception
    {
            int status = m_Proto.logout();
            // The local cookie is dropped whatever the server answered, so the client never keeps
            // a session the server may already have ended.
            m_Main.clearCookieValue();
            // Only SUCCESS reports a logout; every other status is reported as not logged in.
            if(status == CommandlineUtilityClient.REPLY_STATUS_SUCCESS)
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.LogoutSuccess"));
            else
                    println(m_Proto.getResourceString("IFS.CUP.CLIENT.LogoutNotLoggedIn"));
    }

    /**
     * Handles "PUT local [remote]". Any flagged argument rejects the command. Otherwise the first
     * positional value is the local file and the second the remote name. Example: "PUT a.txt
     * /docs/a.txt" sends local a.txt to /docs/a.txt, while "PUT a.txt" passes a null remote name
     * to putFile.
     */
    private void createDocument(String arg)
            throws Exception
    {
            String localFilename = null;
            String remoteFilename = null;
            CommandlineArguments cmdargs = new CommandlineArguments(arg);
            Argument args[] = cmdargs.getFlaggedArguments();
            int length = args == null ? 0 : args.length;
            // i stays 0, so only the first flag is reported, however many were given.
            int i = 0;
            if(i < length)
            {
                    String flag = args[i].getFlag();
                    String reply = m_Proto.getResourceString("IFS.CUP.CLIENT.PutError1", new Object[] {
                            flag
                    });
                    showControlReply(reply);
            } else
            {
                    args = cmdargs.getPositionalArguments();
                    length = args == null ? 0 : args.length;
                    // Positions past 1 match no case and are ignored.
                    for(int j = 0; j < length; j++)
                    {
                            String value = args[j].getArgValue();
                            switch(j)
                            {
                            case 0:
                                    localFilename = value;
                                    break;

                            case 1:
                                    remoteFilename = value;
                                    break;
                            }
                    }
                    // Without a local name nothing is sent; the missing-argument message is shown
                    // instead.
                    if(localFilename == null)
                    {
                            String reply = m_Proto.getResourceString("IFS.CUP.CLIENT.PutError2");
                            showControlReply(reply);
                    } else
                    {
                            String reply = m_Proto.putFile(localFilename, remoteFilename);
                            showControlReply(reply);
                    }
            }
    }

    /**
     * true selects binary transfers and false ASCII; the client is switched first and the
     * confirmation printed afterwards.
     */
    private void setBinaryContentMode(boolean mode)
            throws Exception
    {
            m_Proto.setType(mode);
            String modeString = mode ? m_Proto.getResourceString("IFS.CUP.CLIENT.ContentModeBin") : m_Proto.getResourceString("IFS.CUP.CLIENT.ContentModeAscii");
            println(modeString);
    }

    /**
     * Handles "GET remote [local]", the reverse order of PUT. Only positional arguments are read,
     * so flags are not checked here. A missing remote name prints the error message instead of
     * calling getFile.
     */
    private void getContent(String arg)
            throws Exception
    {
            String remoteFilename = null;
            String localFilename = null;
            CommandlineArguments cmdargs = new CommandlineArguments(arg);
            Argument args[] = cmdargs.getPositionalArguments();
            int length = args == null ? 0 : args.length;
            for(int i = 0; i < length; i++)
            {
                    String value = args[i].getArgValue();
                    switch(i)
                    {
                    case 0:
                            remoteFilename = value;
                            break;

                    case 1:
                            localFilename = value;
                            break;
                    }
            }

            if(remoteFilename == null)
            {
                    String reply = m_Proto.getResourceString("IFS.CUP.CLIENT.GetError2");
                    showControlReply(reply);
            } else
            {
                    String reply = m_Proto.getFile(remoteFilename, localFilename);
                    showControlReply(reply);
            }
    }

    /**
     * Builds a server HELP request and runs it through the multi-line path. A null argument
     * becomes "", giving a bare "HELP " request. A leading quote plus "ifs", in any case, is cut
     * down to just the quote: "\"IFScd\"" becomes HELP "cd".
     */
    private void help(String arg)
            throws IOException, Exception
    {
            arg = arg == null ? "" : arg;
            String cmdline;
            if(arg.length() >= "\"ifs".length() && arg.substring(0, "\"ifs".length()).equalsIgnoreCase("\"ifs"))
                    cmdline = "HELP \"" + arg.substring("\"ifs".length());
            else
                    cmdline = "HELP " + arg;
            String reply = m_Proto.invokeMultiLineTextResultCommand(cmdline, this);
            showControlReply(reply);
    }

    private void output(String results)
    {
            m_Main.output(results);
    }

    /**
     * Callback for each text line streamed by the client, and also the printer for local messages;
     * each one goes to m_Main.
     */
    public void println(String result)
    {
            m_Main.output(result);
    }

    public void println()
    {
            // A blank line is sent as an empty string.
            m_Main.output("");
    }

    /**
     * Raw byte range from the client, forwarded to m_Main without decoding.
     */
    public void write(byte b[], int off, int len)
            throws IOException
    {
            m_Main.output(b, off, len);
    }

}
