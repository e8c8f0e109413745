/*
 * Runs a console dialog that reads commands, checks their syntax with CommandlineArguments, and
 * drives a ServerManagerRegistrar to list, describe, start, stop, restart, suspend, resume,
 * reprioritize or free agents and servers. run loops on getCommand. getCommand hands out each
 * entry of the command array in turn and then a synthetic EXIT, or reads System.in when no array
 * was given. Each keyword goes to a parse method that validates positionals and flags, then to a
 * processing method that looks up the target Server and acts on it. Some requests are registered
 * with the ServerManager and noted in m_RegisteredServerRequests, and serverRequestNotification
 * prints and drops them when a FREE event arrives. The constructor must run first: it registers
 * this object as the manager's callback and prepares the Localizer that every message lookup goes
 * through.
 */
package oracle.ifs.agents.manager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

import oracle.ifs.agents.common.ServerManagerCallback;
import oracle.ifs.agents.common.ServerManagerRegistrar;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Property;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.beans.ServerRequest;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.utilities.commandline.Argument;
import oracle.ifs.utilities.commandline.CommandlineArguments;

/**
 * Runnable lets run host the dialog loop on a thread. ServerManagerCallback supplies the two
 * notification methods at the end, which print server events and finished requests. The
 * constructor registers this instance with the manager for them.
 */
public final class ServerManagerDialog
    implements Runnable, ServerManagerCallback
{
    /**
     * Printed as the last line of the startup banner in run.
     */
    public static final String COPYRIGHT = 
            "Copyright (c) 2000, 2002 Oracle Corporation.  All rights reserved.";

    /**
     * Owning manager. run, getCommand, getOurServerId and registerServerRequest each tolerate null
     * here. With null, the loop only ends on EXIT/QUIT, no request is registered, and the prompt
     * uses a fixed label.
     */
    protected ServerManager m_ServerManager;
    protected LibrarySession m_Session;
    /**
     * Does every lookup and status change for the dialog. It is built from the session in the
     * constructor.
     */
    protected ServerManagerRegistrar m_ServerRegistrar;
    /**
     * Created only when no command array was given. getCommand reads from it only in that
     * interactive case.
     */
    protected BufferedReader m_InputReader;
    /**
     * m_TaskList holds scripted commands, m_TaskLength its length (0 for a null array), and
     * m_TaskPointer the index of the next command. getCommand advances the pointer.
     */
    protected String[] m_TaskList;
    protected int m_TaskLength;
    protected int m_TaskPointer;
    /**
     * Thread running the dialog loop. run sets it on entry and clears it on EXIT/QUIT, after which
     * interruptDialog does nothing.
     */
    protected Thread m_Thread;
    /**
     * Maps a request id (Long) to the text printed when that request's FREE notification arrives.
     * registerServerRequest writes it, and serverRequestNotification reads and removes entries.
     */
    protected Hashtable m_RegisteredServerRequests;
    /**
     * Taken from the session and extended with the manager's resource bundle. All
     * IFS.SERVERMANAGER.* text is resolved through it by the two getResourceString helpers.
     */
    protected Localizer m_Localizer;

    /**
     * The manager callback is registered before the resource bundle is added. Any Throwable during
     * setup is printed and swallowed rather than thrown, so the caller always gets an instance
     * back. With no commands, console input is prepared and verbose IfsException messages are
     * switched on.
     */
    public ServerManagerDialog(ServerManager manager, LibrarySession sess, String[] commands)
    {
        try
        {
            m_ServerManager = manager;
            m_Session = sess;
            m_ServerRegistrar = new ServerManagerRegistrar(sess);
            m_RegisteredServerRequests = new Hashtable();
            m_ServerManager.registerServerManagerCallback(this);
            m_Localizer = sess.getLocalizer();

            // Register agent resources bundle
            String[] bundles = new String[1];
            bundles[0] = "oracle.ifs.agents.resources.ServerManagerResources";
            // Adds the agent resource bundle so the IFS.SERVERMANAGER.* keys used throughout this
            // class can be found.
            m_Localizer.setExtendedResourceBundles(bundles);

            // If no commands were passed in on the commandline, then
            // initialize an input stream so that the user can enter commands.
            m_TaskList = commands;
            // A null array and an empty array both select interactive mode, because both give a
            // task length of 0.
            m_TaskLength = (m_TaskList == null) ? 0 : m_TaskList.length;
            m_TaskPointer = 0;
            if (m_TaskLength == 0)
            {
                InputStreamReader isr = new InputStreamReader(System.in);
                m_InputReader = new BufferedReader(isr);
                IfsException.setVerboseMessage(true);
            }

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Prints a banner, then loops: each pass reads one command line, splits off the keyword and
     * dispatches on it without regard to case. The loop ends on EXIT/QUIT, including the synthetic
     * EXIT that follows the last scripted command or the end of console input. It also ends when
     * the manager reports no server id. An exception from a command is reported along with the
     * failing line, and the loop continues.
     */
    public void run()
    {
        // Recorded so that interruptDialog can interrupt this thread while it waits for input.
        m_Thread = Thread.currentThread();

        // Display initial banner information
        // ----------------------------------
        try
        {
            System.out.println();
            System.out.println("Internet File System " +
                                LibraryService.getVersionString());
            System.out.println("Server Manager " +
                                LibraryService.getVersionString());
            System.out.println(COPYRIGHT);
            System.out.println();
        }
        catch(Exception e) { }

        // Loop until a command causes the dialog to exit, or the
        // manager no longer has a server id.
        // -------------
        while (true)
        {
            String cmdline = null;
            try
            {
                // Checked before each prompt. Once the manager has no server id, the dialog
                // returns silently without posting manager shutdown.
                if ((m_ServerManager != null) &&
                    (m_ServerManager.getServerId() == null))
                {
                    return;
                }

                cmdline = getCommand();
                // command picks the handler below, and arg is passed to that handler, which builds
                // its own CommandlineArguments from it.
                String command = CommandlineArguments.getSimpleCommandToken(cmdline);
                String arg  = CommandlineArguments.getSimpleCommandArgument(cmdline);

                // A blank line just shows the prompt again.
                if ((command == null) || command.equals(""))
                {
                    continue;
                }
                else if (command.equalsIgnoreCase("HELP") ||
                         command.equalsIgnoreCase("?"))
                {
                    showHelp(arg);
                }
                else if (command.equalsIgnoreCase("EXIT") ||
                         command.equalsIgnoreCase("QUIT"))
                {
                    // Cleared before shutdown is posted, so a later interruptDialog cannot
                    // interrupt this thread.
                    m_Thread = null;
                    if (m_ServerManager != null)
                    {
                        // Only EXIT/QUIT posts manager shutdown; the server-id check at the top of
                        // the loop does not.
                        m_ServerManager.postManagerShutdown();
                    }
                    break;
                }
                else if (command.equalsIgnoreCase("LIST")  ||
                         command.equalsIgnoreCase("SHOW"))
                {
                    listObjects(arg);
                }
                else if (command.equalsIgnoreCase("DESCRIBE") ||
                         command.equalsIgnoreCase("DESC"))
                {
                    describeObjects(arg);
                }
                else if (command.equalsIgnoreCase("START"))
                {
                    startAgents(arg);
                }
                else if (command.equalsIgnoreCase("STOP"))
                {
                    stopObjects(arg);
                }
                else if (command.equalsIgnoreCase("RESTART"))
                {
                    restartAgents(arg);
                }
                else if (command.equalsIgnoreCase("SUSPEND"))
                {
                    suspendAgents(arg);
                }
                else if (command.equalsIgnoreCase("RESUME"))
                {
                    resumeAgents(arg);
                }
                else if (command.equalsIgnoreCase("MODIFY"))
                {
                    modifyAgents(arg);
                }
                else if (command.equalsIgnoreCase("FREE"))
                {
                    freeServers(arg);
                }
                else if (command.equalsIgnoreCase("XYZZY"))
                {
                    System.out.println();
                    System.out.println("Nothing happens.");
                }
                else
                {
                    System.out.println();
                    // An unknown keyword is named in the error and followed by the list of valid
                    // keywords.
                    System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCommand",
                                         new Object[] {command}));
                    showHelpCommandKeywords();
                }
            }
            catch(Exception  e)
            {
                // Reports the failing line, using the session-localized text for an IfsException
                // and the plain localized message otherwise. It then prints the stack trace and
                // goes back to the prompt.
                System.out.println();
                System.out.println(getResourceString("IFS.SERVERMANAGER.GenericError"));
                System.out.println(cmdline);
                if (e instanceof IfsException)
                {
                    IfsException ie = (IfsException)e;
                    System.out.println(ie.toLocalizedString(m_Session));
                }
                else
                {
                    System.out.println(e.getLocalizedMessage());
                }
                e.printStackTrace();
                System.out.println();
            }
        }
    }

    /**
     * Interrupts the dialog thread if one is recorded; any exception from interrupt is ignored.
     * Being protected, it can be called by other classes in this package.
     */
    protected void interruptDialog()
    {
        if (m_Thread != null)
        {
            try
            {
                m_Thread.interrupt();
            }
            catch(Exception  e) { }
        }
    }


    // Util methods for getting commands from System.in
    // or from an input array.
    // ----------------

    private final String getCommand()
    {
        // Returns the next command. In scripted mode it takes the next array entry and echoes it
        // after the prompt; in interactive mode it reads and trims a console line. Any exception
        // is swallowed, and whatever s holds at that point is returned, which may be null.
        String s = null;

        // Gets the next command, either from the task list
        // or from the user, and returns it for parsing.
        // ------------
        try
        {
            // The prompt is the manager's name followed by the localized caret, or a fixed label
            // when there is no manager.
            String mgrName = (m_ServerManager == null) ? "Server Manager" :
                                                      m_ServerManager.getName();
            String caret = getResourceString("IFS.SERVERMANAGER.CommandCaret");

            // Commands come from the command list
            if (m_TaskLength > 0)
            {
                if (m_TaskPointer < m_TaskLength)
                {
                    s = m_TaskList[m_TaskPointer++];
                }
                else
                {
                    // Every call after the last scripted command returns EXIT. With three
                    // commands, for example, the fourth call ends run.
                    s = "EXIT";
                }
                System.out.println();
                // Echoes the scripted command after the prompt so the output reads like an
                // interactive transcript.
                System.out.print(mgrName + caret + s);
            }
            else
            {
                System.out.println();
                System.out.print(mgrName + caret);
                s = m_InputReader.readLine();
                // readLine returns null at end of input, which ends the dialog as EXIT does.
                s = (s == null) ? "EXIT" : s.trim();
            }
        }
        catch(Exception  e) { }

        return s;
    }


    // Dialog methods - display help and parse user
    // entered commands
    // ---------------

    private final void showHelp(String arg)
        throws IfsException
    {
        // A flagged argument or more than one positional makes the request invalid; the single
        // optional positional names the command to explain.
        CommandlineArguments cmdargs = new CommandlineArguments(arg);
        int flagCount       = cmdargs.getFlaggedArgumentsCount();
        int posCount        = cmdargs.getPositionalArgumentsCount();
        String command      = cmdargs.getPositionalArgumentValue(0);

        if ((flagCount > 0) || (posCount > 1))
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "HELP ");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "HELP KEYWORDS");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "HELP <command>");
            return;
        }

        // With no command named, the help sections are printed one after another in a fixed order.
        if (command == null)
        {
            showHelpForList();
            showHelpForDescribe();
            showHelpForStart();
            showHelpForStop();
            showHelpForRestart();
            showHelpForSuspend();
            showHelpForResume();
            showHelpForModify();
            showHelpForHelp();
            showHelpForExit();
        }
        else if (command.equalsIgnoreCase("LIST") || command.equalsIgnoreCase("SHOW"))
        {
            showHelpForList();
        }
        else if (command.equalsIgnoreCase("DESCRIBE") || command.equalsIgnoreCase("DESC"))
        {
            showHelpForDescribe();
        }
        else if (command.equalsIgnoreCase("START"))
        {
            showHelpForStart();
        }
        else if (command.equalsIgnoreCase("STOP"))
        {
            showHelpForStop();
        }
        else if (command.equalsIgnoreCase("RESTART"))
        {
            showHelpForRestart();
        }
        else if (command.equalsIgnoreCase("SUSPEND"))
        {
            showHelpForSuspend();
        }
        else if (command.equalsIgnoreCase("RESUME"))
        {
            showHelpForResume();
        }
        else if (command.equalsIgnoreCase("MODIFY"))
        {
            showHelpForModify();
        }
        else if (command.equalsIgnoreCase("HELP") || command.equalsIgnoreCase("?"))
        {
            showHelpForHelp();
        }
        else if (command.equalsIgnoreCase("EXIT") || command.equalsIgnoreCase("QUIT"))
        {
            showHelpForExit();
        }
        else if (command.equalsIgnoreCase("KEYWORDS"))
        {
            // KEYWORDS is accepted only here, as a help topic; it is not a command in run.
            showHelpCommandKeywords();
        }
        else
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCommand",
                                 new Object[] {command}));
            showHelpCommandKeywords();
        }
    }

    /**
     * Each showHelpFor* method prints a blank line, then rows made of a fixed-width syntax column
     * and a localized description. Keep the literal columns the same width so the descriptions
     * stay aligned.
     */
    private void showHelpForList()
        throws IfsException
    {
        System.out.println();
        System.out.println("  LIST/SHOW AGENTS                            "
                + getResourceString("IFS.SERVERMANAGER.HELP.ListAgents"));
        System.out.println("  LIST/SHOW AGENTS -m <manager>               "
                + getResourceString("IFS.SERVERMANAGER.HELP.ListAgentsOnMgr"));
        System.out.println("  LIST/SHOW SERVERS                           "
                + getResourceString("IFS.SERVERMANAGER.HELP.ListServers"));
        System.out.println("  LIST/SHOW SERVERS -i                        "
                + getResourceString("IFS.SERVERMANAGER.HELP.ListServerswithID"));
    }

    private void showHelpForDescribe()
        throws IfsException
    {
        System.out.println();
        System.out.println("  DESCRIBE/DESC AGENT  <agent>                "
                + getResourceString("IFS.SERVERMANAGER.HELP.DescribeAgent"));
        System.out.println("  DESCRIBE/DESC AGENT  <agent> -m <manager>   "
                + getResourceString("IFS.SERVERMANAGER.HELP.DescribeAgentOnMgr"));
        System.out.println("  DESCRIBE/DESC SERVER                        "
                + getResourceString("IFS.SERVERMANAGER.HELP.DescribeLocalServer"));
        System.out.println("  DESCRIBE/DESC SERVER <server>               "
                + getResourceString("IFS.SERVERMANAGER.HELP.DescribeServer"));
        System.out.println("  DESCRIBE/DESC SERVER <server> -m <manager>  "
                + getResourceString("IFS.SERVERMANAGER.HELP.DescribeServerManagedByMgr"));
    }

    private void showHelpForStart()
        throws IfsException
    {
        System.out.println();
        System.out.println("  START AGENT <agent>                         "
                + getResourceString("IFS.SERVERMANAGER.HELP.StartAgent"));
        System.out.println("  START AGENT <agent> -m <manager>            "
                + getResourceString("IFS.SERVERMANAGER.HELP.StartAgentOnMgr"));
    }

    private void showHelpForRestart()
        throws IfsException
    {
        System.out.println();
        System.out.println("  RESTART AGENT <agent>                       "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ReStartAgent"));
        System.out.println("  RESTART AGENT <agent> -m <manager>          "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ReStartAgentOnMgr"));
    }

    private void showHelpForSuspend()
        throws IfsException
    {
        System.out.println();
        System.out.println("  SUSPEND AGENT <agent>                       "
                    + getResourceString("IFS.SERVERMANAGER.HELP.SuspendAgent"));
        System.out.println("  SUSPEND AGENT <agent> -m <manager>          "
                    + getResourceString("IFS.SERVERMANAGER.HELP.SuspendAgentOnMgr"));
    }

    private void showHelpForResume()
        throws IfsException
    {
        System.out.println();
        System.out.println("  RESUME AGENT <agent>                        "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ResumeAgent"));
        System.out.println("  RESUME AGENT <agent> -m <manager>           "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ResumeAgentOnMgr"));
    }

    private void showHelpForModify()
        throws IfsException
    {
        System.out.println();
        System.out.println("  MODIFY AGENT <agent> -p <priority>          "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ModifyAgent"));
        System.out.println("  MODIFY AGENT <agent> -p <priority>          "
                    + getResourceString("IFS.SERVERMANAGER.HELP.ModifyAgentOnMgr"));
        // Continuation row that prints the -m part of the second MODIFY form under the syntax
        // column.
        System.out.println("                       -m <manager>                                     ");
    }

    private void showHelpForStop()
        throws IfsException
    {
        System.out.println();
        System.out.println("  STOP AGENT <agent>                          "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopAgent"));
        System.out.println("  STOP AGENT <agent> -m <manager>             "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopAgentOnMgr"));
        System.out.println("  STOP AGENTS                                 "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopAllAgents"));
        System.out.println("  STOP AGENTS -m <manager>                    "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopAllAgentsOnMgr"));
        System.out.println();
        System.out.println("  STOP SERVER <server>                        "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopServer"));
        System.out.println("  STOP SERVER <server> -m <manager>           "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopServerOnMgr"));
        System.out.println("  STOP SERVERS                                "
                    + getResourceString("IFS.SERVERMANAGER.HELP.StopAllServers"));
    }

    private void showHelpForHelp()
        throws IfsException
    {
        System.out.println();
        System.out.println("  HELP/?                                      "
                    + getResourceString("IFS.SERVERMANAGER.HELP.HelpSummary"));
        System.out.println("  HELP/? KEYWORDS                             "
                    + getResourceString("IFS.SERVERMANAGER.HELP.HelpCmdKeywords"));
        System.out.println("  HELP/? <command>                            "
                    + getResourceString("IFS.SERVERMANAGER.HELP.HelpOnCmd"));
    }

    private void showHelpForExit()
        throws IfsException
    {
        System.out.println();
        System.out.println("  EXIT/QUIT                                   "
                    + getResourceString("IFS.SERVERMANAGER.HELP.Exit"));
    }

    /**
     * The keyword list is literal text, so it has to be edited by hand when a command is added to
     * or removed from run.
     */
    private void showHelpCommandKeywords()
        throws IfsException
    {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.Cmdlist"));
            System.out.println("      START, STOP, RESTART, SUSPEND, RESUME, MODIFY,");
            System.out.println("      LIST/SHOW, DESCRIBE/DESC, HELP/?, EXIT/QUIT");
    }

    /**
     * Valid forms are 'AGENTS [-m mgr]' and 'SERVERS [-i]'. The withargs entries line up with
     * flags: manager and m take a value, i takes none. AGENTS with -i, SERVERS with -m, a missing
     * type or a second positional all end in the usage text. For example, 'LIST SERVERS -i'
     * reaches listAllServers(true).
     */
    private final void listObjects(String arg)
        throws IfsException
    {
        String type     = null;
        String mgrName  = null;
        boolean invalidSyntax = false;
        boolean showIds = false;

        String[] flags        =  { "manager", "m", "i" };
        int[] withargs        =  { 1, 1, 0 };
        CommandlineArguments cmdargs =  new CommandlineArguments(flags, withargs, arg);

        type = cmdargs.getPositionalArgumentValue(0);
        invalidSyntax |= (cmdargs.getPositionalArgumentsCount() > 1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else if (argkey.equals("i"))
            {
                showIds = true;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        // type is checked only after all flags are read, so every error reaches the same usage
        // block below.
        invalidSyntax |= (type == null);
        if (!invalidSyntax)
        {
            // equalsIgnoreCase is called only once type is known to be non-null, which the
            // invalidSyntax check above guarantees.
            if (type.equalsIgnoreCase("AGENTS") && !showIds)
            {
                listAgents(mgrName);
            }
            else if (type.equalsIgnoreCase("SERVERS") && (mgrName == null))
            {
                listAllServers(showIds);
            }
            else
            {
                invalidSyntax = true;
            }
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "LIST AGENTS");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "LIST AGENTS -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "LIST SERVERS");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "LIST SERVERS -i");
        }
    }

    /**
     * AGENT needs a name. A name is optional for SERVER; without one, describeServer shows this
     * manager's own server. Only manager/m are accepted as flags, and at most two positionals.
     */
    private final void describeObjects(String arg)
        throws IfsException
    {
        String type     = null;
        String entity   = null;
        String mgrName  = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1, 1, 1 };
        CommandlineArguments cmdargs =  new CommandlineArguments(flags, withargs, arg);

        type    = cmdargs.getPositionalArgumentValue(0);
        entity  = cmdargs.getPositionalArgumentValue(1);
        invalidSyntax |= (cmdargs.getPositionalArgumentsCount() > 2);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= (type == null);
        if (!invalidSyntax)
        {
            // 'DESC AGENT' with no name is invalid, while 'DESC SERVER' alone is valid.
            if (type.equalsIgnoreCase("AGENT") && (entity != null))
            {
                describeAgent(entity, mgrName);
            }
            else if (type.equalsIgnoreCase("SERVER"))
            {
                describeServer(entity, mgrName);
            }
            else
            {
                invalidSyntax = true;
            }
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "DESCRIBE AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "DESCRIBE AGENT <agent> -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "DESCRIBE SERVER");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "DESCRIBE SERVER <server>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "DESCRIBE SERVER <server> -m <manager>");
        }
    }

    /**
     * Accepts 'AGENT <name>' with an optional -m. Unlike LIST, DESCRIBE and MODIFY, the number of
     * positionals is not checked here.
     */
    private final void startAgents(String arg)
        throws IfsException
    {
        String type       = null;
        String agentName  = null;
        String mgrName    = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type      = cmdargs.getPositionalArgumentValue(0);
        agentName = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        // The null test comes first so equalsIgnoreCase is never called on a null type.
        invalidSyntax |= ((type == null) || !type.equalsIgnoreCase("AGENT") || (agentName == null));
        if (!invalidSyntax)
        {
            startAgent(agentName, mgrName);
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "START AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "START AGENT <agent> -m <manager>");
        }
    }

    /**
     * AGENT and AGENTS take an optional -m. SERVERS takes neither a name nor -m. SERVER needs a
     * name and may take -m. Any other combination prints the usage list.
     */
    private final void stopObjects(String arg)
        throws IfsException
    {
        String type         = null;
        String entity   = null;
        String managerName  = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type    = cmdargs.getPositionalArgumentValue(0);
        entity  = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                managerName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= (type == null);
        if (!invalidSyntax)
        {
            if (type.equalsIgnoreCase("AGENT"))
            {
                stopAgent(entity, managerName);
            }
            else if (type.equalsIgnoreCase("AGENTS"))
            {
                stopAllAgents(managerName);
            }
            else if (type.equalsIgnoreCase("SERVERS") && (entity == null) && (managerName == null))
            {
                stopAllServers();
            }
            else if (type.equalsIgnoreCase("SERVER") && (entity != null))
            {
                stopServer(entity, managerName);
            }
            else
            {
                invalidSyntax = true;
            }
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "STOP AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP AGENT <agent> -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP AGENTS");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP AGENTS -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP SERVER <server>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP SERVER <server> -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "STOP SERVERS");
        }
    }

    /**
     * Parsed the same way as startAgents; only the final call differs.
     */
    private final void restartAgents(String arg)
        throws IfsException
    {
        String type       = null;
        String agentName  = null;
        String mgrName   = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type      = cmdargs.getPositionalArgumentValue(0);
        agentName = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= ((type == null) || !type.equalsIgnoreCase("AGENT") || (agentName == null));
        if (!invalidSyntax)
        {
            restartAgent(agentName, mgrName);
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "RESTART AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "RESTART AGENT <agent> -m <manager>");
        }
    }

    /**
     * Flags are listed as m then manager, but both set managerName, so their order does not
     * matter. 'SERVERS' with no name frees every other server; 'SERVER <name>' frees one,
     * optionally under a manager.
     */
    private final void freeServers(String arg)
        throws IfsException
    {
        String type         = null;
        String entity   = null;
        String managerName  = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "m", "manager" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type    = cmdargs.getPositionalArgumentValue(0);
        entity  = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                managerName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= (type == null);
        if (!invalidSyntax)
        {
            if (type.equalsIgnoreCase("SERVERS") && (entity == null))
            {
                freeAllServers();
            }
            else if (type.equalsIgnoreCase("SERVER") && (entity != null))
            {
                freeServer(entity, managerName);
            }
            else
            {
                invalidSyntax = true;
            }
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "FREE SERVER <server>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "FREE SERVER <server> -m <manager>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "FREE SERVERS");
        }
    }

    /**
     * Parsed the same way as startAgents, ending in suspendAgent.
     */
    private final void suspendAgents(String arg)
        throws IfsException
    {
        String type       = null;
        String agentName  = null;
        String mgrName    = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type      = cmdargs.getPositionalArgumentValue(0);
        agentName = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= ((type == null) || !type.equalsIgnoreCase("AGENT") || (agentName == null));
        if (!invalidSyntax)
        {
            suspendAgent(agentName, mgrName);
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "SUSPEND AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "SUSPEND AGENT <agent> -m <manager>");
        }
    }

    /**
     * Parsed the same way as startAgents, ending in resumeAgent.
     */
    private final void resumeAgents(String arg)
        throws IfsException
    {
        String type       = null;
        String agentName  = null;
        String mgrName    = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m" };
        int[] withargs        =  { 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type      = cmdargs.getPositionalArgumentValue(0);
        agentName = cmdargs.getPositionalArgumentValue(1);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        invalidSyntax |= ((type == null) || !type.equalsIgnoreCase("AGENT") || (agentName == null));
        if (!invalidSyntax)
        {
            resumeAgent(agentName, mgrName);
        }

        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "RESUME AGENT <agent>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "RESUME AGENT <agent> -m <manager>");
        }
    }

    /**
     * Requires 'AGENT <name> -p <priority>', with -m optional and at most two positionals. The
     * priority must pass validatePriority, so a missing -p is invalid too. For example, '-p 11'
     * prints the usage, while '-p 5' calls modifyAgentPriority with 5.
     */
    private final void modifyAgents(String arg)
        throws IfsException
    {
        String type       = null;
        String agentName  = null;
        String mgrName    = null;
        String priorityString = null;
        boolean invalidSyntax = false;

        String[] flags        =  { "manager", "m", "priority", "p" };
        int[] withargs        =  { 1, 1, 1, 1 };
        CommandlineArguments cmdargs = new CommandlineArguments(flags, withargs, arg);

        type                    = cmdargs.getPositionalArgumentValue(0);
        agentName               = cmdargs.getPositionalArgumentValue(1);
        invalidSyntax |= (cmdargs.getPositionalArgumentsCount() > 2);

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        int length = (flagargs == null) ? 0 : flagargs.length;
        for (int i = 0; i < length; i++)
        {
            String argkey   = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            if (argkey.equals("manager") || argkey.equals("m"))
            {
                mgrName = argvalue;
            }
            else if (argkey.equals("priority") || argkey.equals("p"))
            {
                priorityString = argvalue;
            }
            else
            {
                invalidSyntax = true;
            }
        }

        // A null result stands for a missing, non-numeric or out-of-range priority, and is folded
        // into invalidSyntax on the next line.
        Integer priority = validatePriority(priorityString);
        invalidSyntax |= ((priority == null) || (type == null) || !type.equalsIgnoreCase("AGENT") || (agentName == null));
        if (invalidSyntax)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidCmdSyntax"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.Use") + "MODIFY AGENT <agent> -p <priority>");
            System.out.println(getResourceString("IFS.SERVERMANAGER.OrUse") + "MODIFY AGENT <agent> -p <priority> -m <manager>");
            System.out.println();
        }
        else
        {
            // Reached only when priority is non-null, so the unboxing is guarded.
            int priorityValue = priority.intValue();
            modifyAgentPriority(agentName, mgrName, priorityValue);
        }
    }


    // Command processing methods
    // ---------------

    private void listAgents(String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        // lookupManager has already printed the reason when it returns null, so nothing more is
        // printed here.
        if (server != null)
        {
            ServerDetail[] agentDetails = m_ServerRegistrar.getAgentServerDetails(server);
            listAgents(server, agentDetails);
        }
    }

    /**
     * Prints one row per agent: the name padded or cut to 42 characters, the status to 11, then
     * three spaces and the priority. Padding works by appending spaces and taking a fixed-length
     * prefix, so a 5-character name is followed by 37 spaces and a longer name is cut at 42. Any
     * exception while building the rows prints one error line and stops the listing.
     */
    private void listAgents(Server mgr, ServerDetail[] agentDetails)
        throws IfsException
    {
        String pad = "                                          ";
        try
        {
            int length = (agentDetails == null) ? 0 : agentDetails.length;

            String mgrName = mgr.getName();
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListHeader",
                                    new Object[] {mgrName}));
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.ColHeader"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.ColLine61"));
            for (int i = 0; i < length; i++)
            {
                ServerDetail agentDetail = agentDetails[i];
                String name = agentDetail.getName() + pad;
                name = name.substring(0,42);
                AttributeValue av = agentDetail.getPropertyValue("Status");
                String status = av.getString(m_Session) + pad;
                status = status.substring(0, 11);
                av = agentDetail.getPropertyValue("Priority");
                // Priority is the last column, so it is not padded.
                String priority = "   " + av.getString(m_Session);
                System.out.println(name + status +  priority);
            }
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListAgentsError"));
        }
    }

    /**
     * Prints one header, with or without the id column, then three groups in order: managers,
     * managed servers and unmanaged servers. Each group has its own try, so a failure in one
     * prints its error line and the next group is still listed.
     */
    private void listAllServers(boolean showIds)
        throws IfsException
    {
        if (showIds)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.ServerIDHeader"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.ColLine77"));
        }
        else
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.ServerNameHeader"));
            System.out.println(getResourceString("IFS.SERVERMANAGER.ColLine77"));
        }

        Server[] servers;
        try
        {
            servers = m_ServerRegistrar.getServerManagers();
            listServers(servers, showIds);
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListMgrServersError"));
        }

        try
        {
            servers = m_ServerRegistrar.getManagedServers();
            listServers(servers, showIds);
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListManagedServersError"));
        }

        try
        {
            servers = m_ServerRegistrar.getUnmanagedServers();
            listServers(servers, showIds);
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListUnManagedServersError"));
        }
    }

    private void listServers(Server[] servers, boolean showIds)
        throws IfsException
    {
        // A null array lists nothing.
        int length = (servers == null) ? 0 : servers.length;
        for (int i = 0; i < length; i++)
        {
            Server server = servers[i];
            listServer(server, showIds);
        }
    }

    /**
     * Row columns are the server name, the manager, the host (16 wide) and the type (11 wide),
     * separated by single spaces. With ids the name is 'id<delim>name' in 33 characters and the
     * manager id takes 15; without ids each takes 24. Both layouts total 48 for the first two
     * columns (33+15 and 24+24), so later columns line up under the same rule line. A failure
     * prints one error line for that server only.
     */
    private void listServer(Server server, boolean showIds)
        throws IfsException
    {
        try
        {
            String pad = "                                          ";
            final String idDelim = getResourceString("IFS.SERVERMANAGER.IdServerNameDelimiter");
            String mgrName;
            String serverName = server.getName();
            if (showIds)
            {
                serverName = server.getId() + idDelim + serverName;
            }
            String hostname = server.getNodeName();
            String servertype = server.getServerTypeLabel();
            Server mgr = server.getManager();
            // A server with no manager, or one that is its own manager, gets an empty manager
            // column.
            if ((mgr != null) && !mgr.equals(server))
            {
                if (showIds)
                {
                    mgrName = mgr.getId().toString();
                }
                else
                {
                    mgrName = mgr.getName();
                }
            }
            else
            {
                mgrName = "";
            }

            final int serverNameLength;
            final int  mgrNameLength;
            if (showIds)
            {
                serverNameLength = 33;
                 mgrNameLength   = 15;
            }
            else
            {
                serverNameLength = 24;
                 mgrNameLength   = 24;
            }

            serverName = serverName + pad;
            serverName = serverName.substring(0, serverNameLength);
            mgrName = mgrName + pad;
            mgrName    = mgrName.substring(0, mgrNameLength);
            hostname = hostname + pad;
            hostname = hostname.substring(0, 16);
            servertype = servertype + pad;
            servertype = servertype.substring(0, 11);
            System.out.println(serverName + " " + mgrName + " " +
                                hostname + " " + servertype);
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.ListAServerError"));
        }
    }

    /**
     * With no name, lookupServer(String) resolves this manager's own server. With a name, the
     * lookup is narrowed by the optional manager name. A null server was already reported by the
     * lookup.
     */
    private final void describeServer(String name, String managerName)
        throws IfsException
    {
        Server server;

        if (name == null)
        {
            server = lookupServer(name);
        }
        else
        {
            server = lookupServer(name, managerName);
        }
        if (server != null)
        {
            describeServer(server);
        }
    }

    /**
     * Prints the header fields, then each ServerDetail as 'name<left>TYPE<right>' with an optional
     * read-only marker, followed by its properties indented by four spaces. Any exception prints
     * one describe-server error line.
     */
    private final void describeServer(Server server)
        throws IfsException
    {
        try
        {
            String indent = "    ";

            String   serverName = server.getName();
            Long     serverId   = server.getId();
            String   serverType = server.getServerTypeLabel();
            String   nodeName   = server.getNodeName();

            Server mgr = server.getManager();
            // A server with no manager shows an empty ManagedBy value.
            String mgrName = (mgr == null) ? "" : mgr.getName();

            // The server's creation date is shown as its start time.
            // -----------------------
            AttributeValue av = server.getAttributeByUpperCaseName("CREATEDATE");
            String startTime = av.getString(m_Session);

            // Output the server's name, id, type, manager, node and start time
            // ----------------------------------------------------
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.Name") + serverName);
            System.out.println(getResourceString("IFS.SERVERMANAGER.ID") + serverId);
            System.out.println(getResourceString("IFS.SERVERMANAGER.Type") + serverType);
            System.out.println(getResourceString("IFS.SERVERMANAGER.ManagedBy") + mgrName);
            System.out.println(getResourceString("IFS.SERVERMANAGER.NodeName") + nodeName);
            System.out.println(getResourceString("IFS.SERVERMANAGER.StartedOn") + startTime);

            // Get the server details, and display them
            ServerDetail[] details = server.getServerDetails();
            int length = (details == null) ? 0 : details.length;
            String propertyDelim = getResourceString("IFS.SERVERMANAGER.PropertyDelimiter");

            for (int i = 0; i < length; i++)
            {
                ServerDetail detail = details[i];
                String detailName = detail.getName();
                String detailType = detail.getServerDetailTypeLabel();
                // A detail with no type label shows an empty type rather than failing.
                detailType = (detailType == null) ? "" : detailType.toUpperCase();
                String s;
                s = detail.isReadOnly() ?
                            getResourceString("IFS.SERVERMANAGER.ReadOnly") : "";
                String leftParen = getResourceString("IFS.SERVERMANAGER.DetailTypeLeftEnclosure");
                String rightParen = getResourceString("IFS.SERVERMANAGER.DetailTypeRightEnclosure");
                System.out.println();
                System.out.println(detailName + leftParen + detailType
                            + rightParen + s);
                System.out.println();
                Property[] props = detail.getProperties();
                int proplength = (props == null) ? 0 : props.length;
                for (int j = 0; j < proplength; j++)
                {
                    // The continuation string starts each extra line of a multi-line value with a
                    // tab plus the indent, so it stays under its property.
                    String value = ServerManagerRegistrar.formatServerDetailProperty(props[j],
                                                         propertyDelim, "\n\t" + indent);
                    System.out.println(indent + value);
                }
            }
        }
        catch(Exception e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.DescribeServerError"));
        }
    }

    private final void describeAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        // lookupManager returns null after printing its own reason, so nothing happens here in
        // that case.
        if (server != null)
        {
            try
            {
                // A null detail means the manager has no agent by that name, and the name is
                // echoed in parentheses.
                ServerDetail detail = m_ServerRegistrar.getAgentServerDetail(server, agentName);
                if (detail != null)
                {
                    // Get the agent information, and display details
                    String name = detail.getName();
                    System.out.println(getResourceString("IFS.SERVERMANAGER.AgentName") + name);
                    Property[] props = detail.getProperties();
                    int length = (props == null) ? 0 : props.length;
                    String propertyDelim = getResourceString("IFS.SERVERMANAGER.PropertyDelimiter");
                    for (int i = 0; i < length; i++)
                    {
                        String value = ServerManagerRegistrar.formatServerDetailProperty(props[i],
                                                                    propertyDelim, "\n\t\t");
                        System.out.println("\t" + value);
                    }
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.NosuchAgent") +
                                        "(" + agentName + ")");
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.DescribeAgentError"));
            }
        }
    }

    /**
     * Looks up the manager (this manager's own server when serverName is null), asks the registrar
     * to move the agent to STARTED, and registers the returned request. An IfsException carrying
     * error code 46004 prints its own localized message; every other failure prints the generic
     * start error. stopAgent, restartAgent, suspendAgent and resumeAgent follow the same shape
     * with a different target status and action word.
     */
    private final void startAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentStatus(server, agentName, Server.SERVERSTATUS_STARTED);
                registerAgentRequest(request, agentName, server, "start");
            }
            catch(IfsException  e)
            {
                if (e.containsErrorCode(46004))
                {
                    System.out.println(e.getLocalizedMessage(m_Session));
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.StartAgentError"));
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.StartAgentError"));
            }
        }
    }

    private final void stopAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentStatus(server, agentName, Server.SERVERSTATUS_STOPPED);
                registerAgentRequest(request, agentName, server, "stop");
            }
            catch(IfsException  e)
            {
                if (e.containsErrorCode(46004))
                {
                    System.out.println(e.getLocalizedMessage(m_Session));
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.StopAgentError"));
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.StopAgentError"));
            }
        }
    }

    /**
     * Stops agents one by one through their ServerDetail rather than by name. Each agent has its
     * own try, so a failure on one prints an error and the rest are still stopped. A failure in
     * getAgentServerDetails is not caught here and goes up to run.
     */
    private final void stopAllAgents(String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            ServerDetail[] details = m_ServerRegistrar.getAgentServerDetails(server);
            int length = (details == null) ? 0 : details.length;
            for (int i = 0; i < length; i++)
            {
                ServerDetail detail = details[i];
                try
                {
                    ServerRequest request = m_ServerRegistrar.changeAgentStatus(detail, Server.SERVERSTATUS_STOPPED);
                    String agentName = detail.getName();
                    registerAgentRequest(request, agentName, server, "stop");
                }
                catch(IfsException  e)
                {
                    if (e.containsErrorCode(46004))
                    {
                        System.out.println(e.getLocalizedMessage(m_Session));
                    }
                    else
                    {
                        System.out.println(getResourceString("IFS.SERVERMANAGER.StopAgentError"));
                    }
                }
                catch(Exception e)
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.StopAgentError"));
                }
            }
        }
    }

    /**
     * Stops the other managers first, then the servers that are not managers, skipping this
     * manager's own server in both passes.
     */
    private final void stopAllServers()
        throws IfsException
    {
        Server mgrServer = getManagerServer();
        Server[] mgrs= m_ServerRegistrar.getServerManagers();
        int length = (mgrs == null) ? 0 : mgrs.length;
        for (int i = 0; i < length; i++)
        {
             if (!mgrs[i].equals(mgrServer))
             {
                 stopServer(mgrs[i]);
             }
        }
        Server[] servers = m_ServerRegistrar.getNonServerManagers();
        length = (servers == null) ? 0 : servers.length;
        for (int i = 0; i < length; i++)
        {
             if (!servers[i].equals(mgrServer))
             {
                 stopServer(servers[i]);
             }
        }
    }

    private final void stopServer(String name, String managerName)
        throws IfsException
    {
        Server server = lookupServer(name, managerName);
        if (server != null)
        {
            stopServer(server);
        }
    }

    /**
     * Sends the stop request and always registers it, with text such as 'stop server S1(42)'. This
     * differs from registerAgentRequest, which skips requests for this manager's own server. Only
     * IfsException is caught and reported here.
     */
    private final void stopServer(Server server)
        throws IfsException
    {
        try
        {
            String  serverName   = server.getName();
            Long    serverId     = server.getId();
            ServerRequest request = m_ServerRegistrar.stopServer(server);
            Long requestId = request.getId();
            // Need to keep track of this request
            registerServerRequest(requestId, "stop server " + serverName +
                                    "(" + serverId + ")");
        }
        catch(IfsException  e)
        {
            System.out.println(getResourceString("IFS.SERVERMANAGER.StopServerError"));
        }
    }

    private final void restartAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentStatus(server, agentName, Server.SERVERSTATUS_RESTARTED);
                registerAgentRequest(request, agentName, server, "restart");
            }
            catch(IfsException  e)
            {
                if (e.containsErrorCode(46004))
                {
                    System.out.println(e.getLocalizedMessage(m_Session));
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.RestartAgentError"));
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.RestartAgentError"));
            }
        }
    }

    /**
     * Frees every server the registrar returns except this manager's own. Each free has its own
     * try, so one failure prints an error and the loop continues.
     */
    private final void freeAllServers()
        throws IfsException
    {
        Server mgrServer = getManagerServer();
        Server[] servers = m_ServerRegistrar.getAllServers();
        int length = (servers == null) ? 0 : servers.length;
        for (int i = 0; i < length; i++)
        {
             if (!servers[i].equals(mgrServer))
             {
                 try
                 {
                     freeServer(servers[i]);
                 }
                 catch(Exception e)
                 {
                     System.out.println(getResourceString("IFS.SERVERMANAGER.FreeServerError"));
                 }
             }
        }
    }

    private final void freeServer(String name, String managerName)
        throws IfsException
    {
        Server server = lookupServer(name, managerName);
        if (server != null)
        {
            freeServer(server);
        }
    }

    /**
     * No request is registered for a free, so no notification text is recorded for it. Exceptions
     * go to the caller.
     */
    private final void freeServer(Server server)
        throws IfsException
    {
        m_ServerRegistrar.freeServer(server);
    }

    private final void suspendAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentStatus(server, agentName, Server.SERVERSTATUS_SUSPENDED);
                registerAgentRequest(request, agentName, server, "suspend");
            }
            catch(IfsException  e)
            {
                if (e.containsErrorCode(46004))
                {
                    System.out.println(e.getLocalizedMessage(m_Session));
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.SuspendAgentError"));
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.SuspendAgentError"));
            }
        }
    }

    private final void resumeAgent(String agentName, String serverName)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentStatus(server, agentName, Server.SERVERSTATUS_RESUMED);
                registerAgentRequest(request, agentName, server, "resume");
            }
            catch(IfsException  e)
            {
                if (e.containsErrorCode(46004))
                {
                    System.out.println(e.getLocalizedMessage(m_Session));
                }
                else
                {
                    System.out.println(getResourceString("IFS.SERVERMANAGER.ResumeAgentError"));
                }
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.ResumeAgentError"));
            }
        }
    }

    /**
     * Unlike the status changes, every failure here, IfsException included, prints the generic
     * modify error; error code 46004 gets no special handling. The action text gives descriptions
     * such as 'change priority of agent A on server M(7)'.
     */
    private final void modifyAgentPriority(String agentName, String serverName, int priorityValue)
        throws IfsException
    {
        // Need to find the manager object
        Server server = lookupManager(serverName);
        if (server != null)
        {
            try
            {
                ServerRequest request = m_ServerRegistrar.changeAgentPriority(server, agentName,
                                                                                  priorityValue);
                registerAgentRequest(request, agentName, server, "change priority of");
            }
            catch(Exception e)
            {
                System.out.println(getResourceString("IFS.SERVERMANAGER.ModifyAgentError"));
            }
        }
    }


    // Agent, server and manager lookup methods
    // ---------------

    private Server getManagerServer()
        throws IfsException
    {
        // Resolves this manager's own Server from its id, or returns null when there is no manager
        // or no id. It is used to skip this server in bulk stop and free, and as the default
        // target when no server name is given.
        Server server = null;

        Long serverid = getOurServerId();
        if (serverid != null)
        {
            server = m_ServerRegistrar.findServer(serverid);
        }

        return server;
    }

    /**
     * Null when the dialog has no manager; otherwise whatever id the manager currently reports.
     */
    private Long getOurServerId()
        throws IfsException
    {
        Long serverid = (m_ServerManager == null) ? null : m_ServerManager.getServerId();

        return serverid;
    }

    /**
     * Returns null, after printing a reason, when the server cannot be found or is not a manager.
     * Callers only need to test for null.
     */
    private final Server lookupManager(String serverName)
    {
        // Need to find the server object, and make sure that it is a manager.
        Server server = lookupServer(serverName);
        if ((server != null) && !verifyIsManager(server))
        {
            server = null;
        }
        return server;
    }

    /**
     * A null name means this manager's own server. On failure it prints an invalid-server line
     * followed, for an IfsException, by that exception's localized message, then returns null.
     */
    private final Server lookupServer(String serverName)
    {
        Server server = null;
        String msg = null;
        try
        {
            if (serverName != null)
            {
                server = m_ServerRegistrar.findServer(serverName);
            }
            else
            {
                server = getManagerServer();
            }
        }
        catch(IfsException  e)
        {
            msg = e.getLocalizedMessage(m_Session);
            server = null;
        }
        catch(Exception e)
        {
            server = null;
        }
        if (server == null)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.InvalidServer")
                                    + serverName);
            if (msg != null)
            {
                System.out.println(msg);
            }
        }
        return server;
    }

    /**
     * A null name is not looked up at all and is reported as not found. The error text has one
     * insert when only a server name was given, and two inserts when a manager name was also
     * given.
     */
    private final Server lookupServer(String serverName, String managerName)
    {
        Server server = null;
        String msg = null;
        try
        {
            if (serverName != null)
            {
                server = m_ServerRegistrar.findServer(serverName, managerName);
            }
        }
        catch(IfsException  e)
        {
            msg = e.getLocalizedMessage(m_Session);
            server = null;
        }
        catch(Exception e)
        {
            server = null;
        }
        if (server == null)
        {
            String baseMsg = ((managerName == null) ?
                                 getResourceString("IFS.SERVERMANAGER.InvalidServerWithName",
                                           new Object[] {serverName}) :
                                 getResourceString("IFS.SERVERMANAGER.InvalidServerWithNameAndManager",
                                           new Object[] {serverName, managerName}));
            System.out.println();
            System.out.println(baseMsg);
            if (msg != null)
            {
                System.out.println(msg);
            }
        }
        return server;
    }

    /**
     * Returns true only when isManager says so. Otherwise it prints why, and an IfsException from
     * the check is also treated as not a manager.
     */
    private boolean verifyIsManager(Server server)
    {
        boolean b = false;
        try
        {
            if (server != null)
            {
                b = server.isManager();
                if (!b)
                {
                    String name = server.getName();
                    System.out.println();
                    System.out.println(getResourceString("IFS.SERVERMANAGER.ServerNotMgr",
                                                        new Object[] {name}));
                }
            }
        }
        catch(IfsException  e)
        {
            System.out.println();
            System.out.println(getResourceString("IFS.SERVERMANAGER.CannotDetermine"));
            b = false;
        }
        return b;
    }

    /**
     * Returns the parsed Integer only for values 1 through 10, otherwise null. For example '5'
     * gives 5, while '0', '11', 'abc' and null all give null, because parse failures are
     * swallowed.
     */
    private final Integer validatePriority(String name)
        throws IfsException
    {
        Integer i = null;

        if (name != null)
        {
            try
            {
                i = Integer.valueOf(name);
            }
            catch(Exception e) { }
        }
        if (i != null)
        {
            int priority = i.intValue();
            if ((priority < 1) || (priority > 10))
            {
                i = null;
            }
        }
        return i;
    }


    /**
     * Requests aimed at this manager's own server are not registered, so no completion line is
     * printed for them. Others are recorded with text such as 'start agent A on server M(7)'. The
     * ids are compared with equals, so when ourServer is null the request is always registered.
     */
    private void registerAgentRequest(ServerRequest request, String agentName,
                                        Server server, String actionString)
        throws IfsException
    {
        String  serverName   = server.getName();
        Long    serverId     = server.getId();
        Long    ourServer    = getOurServerId();
        if (!serverId.equals(ourServer))
        {
            Long requestId = request.getId();
            registerServerRequest(requestId, actionString + " agent " + agentName +
                                            " on server " + serverName +
                                            "(" + serverId + ")");
        }
    }

    /**
     * Registers this dialog with the manager as the callback for the id, and stores the text only
     * when msg is non-null. Nothing happens without a manager or an id, which also keeps null keys
     * and values out of the Hashtable.
     */
    private void registerServerRequest(Long id, String msg)
    {
        if ((m_ServerManager != null) && (id != null))
        {
            m_ServerManager.registerServerRequest(id, this);
            if (msg != null)
            {
                m_RegisteredServerRequests.put(id, msg);
            }
        }
    }

    private String getRegisteredServerRequest(Long id)
    {
        // A null id returns null without touching the table, which does not accept null keys.
        String s = null;
        if (id != null)
        {
            s = (String)m_RegisteredServerRequests.get(id);
        }
        return s;
    }

    private void removeRegisteredServerRequest(Long id)
    {
        // A null id is skipped for the same reason as in getRegisteredServerRequest.
        if (id != null)
        {
            m_RegisteredServerRequests.remove(id);
        }
    }

    /**
     * Returns null after printing the trace when the lookup throws IfsException. Callers
     * concatenate the result, so a failed key shows up as the text 'null' in the output.
     */
    private String getResourceString(String key)
    {
        try
        {
            return m_Localizer.getResourceString(key);
        }
        catch(IfsException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the single-argument form, but fills the key's placeholders from inserts, such as the
     * command name or the server and manager names.
     */
    private String getResourceString(String key, Object[] inserts)
    {
        try
        {
            return m_Localizer.getResourceString(key, inserts);
        }
        catch(IfsException e)
        {
            e.printStackTrace();
            return null;
        }
    }



    // Implementation of ServerManagerCallback notifications
    // ---------------

    public void serverNotification(String serverName, Long serverId, String mgrName, Long mgrId, IfsEvent  event)
        throws IfsException
    {
        // The registrar builds the text; a null result means the event is not printed.
        String msg = m_ServerRegistrar.serverNotificationToString(serverName, serverId, mgrName, mgrId, event);
        if (msg != null)
        {
            System.out.println();
            System.out.println(msg);
        }
    }

    /**
     * Only FREE events print anything, and only for request ids this dialog recorded, for example
     * 'Server NOTIFIED: stop server S1(42)'. The entry is then removed so each request is reported
     * once. Other event types and unknown ids are ignored, and their entries stay in the table.
     */
    public void serverRequestNotification(Long requestId, IfsEvent  event)
        throws IfsException
    {
        String status = null;
        int type = event.getEventType();
        if (type == IfsEvent.EVENTTYPE_FREE)
        {
            status = "Server NOTIFIED: ";
        }
        String requestString = getRegisteredServerRequest(requestId);
        if ((status != null) && (requestString != null))
        {
            System.out.println();
            System.out.println(status + requestString);
            removeRegisteredServerRequest(requestId);
        }
    }
}
