package oracle.ifs.utilities.commandline;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

import oracle.ifs.common.BaseMain;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.protocols.cup.client.ClientReplyListener;
import oracle.ifs.protocols.cup.client.CommandlineUtilityClient;

/**
     *****
     *****STARTOFPUBLICSDKMETHODS
     *****

    * This class implements the CUP command line utility client.
    * <p>
    * Without the -c or -i option, commands are read interactively from standard input
    * until EXIT, QUIT or the end of input; the login cookie is then kept in memory.
    * With -c or -i, the given commands are executed in sequence and the login cookie
    * is kept in a file in the cookie directory, which must be given with -D and must exist.
    * EXIT and QUIT issue a LOGOUT before the utility ends. Positional arguments are ignored.
    * <p>
    * <b>OPTIONS:</b>
    * <ul>
    * <li>-c <i>commands</i>: all remaining arguments form the commands to execute.</li>
    * <li>-C <i>cookie</i>: sets the cookie parameter.</li>
    * <li>-D <i>directory</i>: the directory where cookie files are stored.</li>
    * <li>-E: sets the echo parameter to false.</li>
    * <li>-i <i>paramfile</i>: a parameter file whose entries are used as the commands.</li>
    * <li>-l: logs in anew instead of validating a saved cookie.</li>
    * <li>-o <i>logfile</i>: the file that all output is written to.</li>
    * <li>-p <i>port</i>: the port of the CUP protocol handler, 4180 by default.</li>
    * <li>-s <i>server</i>: the server to connect to, "localhost" by default.</li>
    * <li>-v: server replies are written to the output.</li>
    * </ul>
    * <p>
    * Cookie files are named IfsCookie_<i>server</i>_<i>port</i>.
    */

public final class CommandlineUtility extends BaseMain implements ClientReplyListener {


    /**
     * This is written before the timestamp when appending to an existing log, to mark where this
     * run begins.
     */
    private static final String APPEND_LOG_SEPARATOR = "--------------------------------------------------------------------";



    protected String m_Server;
    protected int m_Port;
    protected String m_CookieDirectory;
    protected BufferedReader m_InputReader;
    protected String[] m_TaskList;
    protected int m_TaskLength;
    protected int m_TaskPointer;
    protected boolean m_VerboseMode;
    private String m_Cookie;
    protected CommandlineUtilityClient m_clientProto;
    protected OutputStream m_Logfile;


    public static final void main ( String[] args ) {

        // Any Throwable, including one from argument parsing, prints a stack trace to standard
        // output and ends the process with exit status -1. parseCmdline turns the flags into
        // name=value strings for the BaseMain constructor.
        try {

            // Parse the command line parameters into a format understood by BaseMain.
            String[] parsedArgs = parseCmdline( args );

            // Run the Cup Commandline Utility
            CommandlineUtility cu = new CommandlineUtility( parsedArgs );
            cu.performOperation();

        } catch (Throwable e) {
            System.out.println();
            System.out.println( "CommandlineUtility fatal error." );
            System.out.println();
            e.printStackTrace();
            System.exit(-1);
        }

    }

    private CommandlineUtility(String[] args) {
        super(args);
    }

    /**
     * All work happens in performOperation, which main calls.
     */
    public void run() { }

    public void performOperation() {

        ParameterTable params = m_parametertable;
        // The defaults are no verbose output, echo on, server localhost, port 4180, and reuse of a
        // saved cookie.
        m_VerboseMode = params.getBoolean("verbose", false);
        boolean echomode = params.getBoolean("echo", true);
        m_Server = params.getString("server", "localhost");
        m_CookieDirectory = params.getString("CookieDirectory");
        m_Port = params.getInteger("port", 4180);
        boolean newlogin = params.getBoolean("login", false);

        m_clientProto = new CommandlineUtilityClient();

        // Server replies reach replyEvent only in verbose mode.
        if (m_VerboseMode) {
            m_clientProto.setClientReplyListener(this);
        }

        m_TaskList = params.getStrings("Commands");
        m_TaskLength = ((m_TaskList == null) ? 0 : m_TaskList.length);

        m_TaskPointer = 0;

        // Without a command list, commands come from standard input and the cookie stays in
        // memory, so no cookie directory is needed. A command list keeps the cookie in a file and
        // requires an existing cookie directory. Without one, the utility reports this and returns
        // before connecting.
        if (m_TaskLength == 0) {
            InputStreamReader isr = new InputStreamReader(System.in);
            m_InputReader = new BufferedReader(isr);
        }
        else if (m_CookieDirectory == null) {
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.CookieVarNotSet"));
            return;
        }
        else {
            // The separator is appended so getCookieFilename can concatenate directly, turning
            // "/tmp" into "/tmp/".
            String fileDirectoryDelimiter = System.getProperty("file.separator", "/");
            if (!m_CookieDirectory.endsWith(fileDirectoryDelimiter)) {
                m_CookieDirectory = m_CookieDirectory + fileDirectoryDelimiter;
            }
            File cookieDir = new File(m_CookieDirectory);
            if (!cookieDir.exists() || !cookieDir.isDirectory()) {
                output(m_clientProto.getResourceString("IFS.CUP.CLIENT.CookieVarNotSet"));
                return;
            }
        }

        // NoRouteToHostException and ConnectException are subclasses of SocketException, so their
        // catches must stay ahead of it.
        try {
            m_clientProto.connect(m_Server, m_Port);

            // --- Validate the cookie.

            boolean validated = false;
            // With -l, no saved cookie is read or validated.
            if (newlogin == false) {
                String cookie = getCookie();
                if (cookie != null) {
                    validated = m_clientProto.validateCookie(cookie);
                }
            }

            // --- Process the commands.

            CommandlineUtilityHelper cmdlineHelper = new CommandlineUtilityHelper(this, m_clientProto);
            cmdlineHelper.setEcho( echomode );

            while (true) {
                String s = getCommand();
                if (s == null)
                    break;

                // Echo is read from the helper on each pass rather than from echomode. It happens
                // before the empty check, so blank commands are echoed too.
                if (cmdlineHelper.getEcho()) {
                    output(s);
                }

                // Interactive lines are already trimmed, so blank ones are skipped. Entries from a
                // command list are not trimmed.
                if (s.equalsIgnoreCase("") == true) {
                    continue;
                }

                // The check is case-insensitive. A failing LOGOUT is ignored so the loop still
                // ends.
                if (s.equalsIgnoreCase("EXIT") || s.equalsIgnoreCase("QUIT")) {
                    // Attempt to make an exit less painful if they are still logged in.
                    try {
                        cmdlineHelper.performOperation("LOGOUT");
                    } catch (Exception e) {
                    }
                    break;
                }

                // Errors from one command are reported and the next command is read. A
                // ConnectException resets the client and reports that the user is not logged in.
                try {
                    cmdlineHelper.performOperation(s);
                } catch (InvalidCommandException e) {
                    output(e.getMessage());
                } catch (ConnectException e) {
                    output(m_clientProto.getResourceString("IFS.CUP.CLIENT.NotLoggedIn"));
                    m_clientProto.reset();
                } catch (Exception e) {
                    String exstring = e.toString();
                    output(m_clientProto.getResourceString("IFS.CUP.CLIENT.Exception", new Object[]{exstring}));
                }
            }
            // This is not reached when connect or cookie validation throws.
            m_clientProto.disconnect();

        } catch (NoRouteToHostException e) {
            output();
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.UnknownServerHost", new Object[]{m_Server}));
            output();
        } catch (UnknownHostException e) {
            output();
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.UnknownServerHost", new Object[]{m_Server}));
            output();
        } catch (ConnectException e) {
            output();
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.CupDown", new Object[]{m_Server}));
            output();
        } catch (SocketException e) {
            output();
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.CupDown", new Object[]{m_Server}));
            output();
        } catch (Exception e) {
            output();
            output(m_clientProto.getResourceString("IFS.CUP.CLIENT.CmdError"));
            output();
            e.printStackTrace();
        }
    }

    /**
     * Null ends the command loop. It is returned when the list is exhausted, at end of input, or
     * when reading fails. The prompt goes straight to standard output, not to the log.
     */
    private final String getCommand() {
        String s = null;
        if (m_TaskLength > 0) {
            if (m_TaskPointer < m_TaskLength) {
                s = m_TaskList[m_TaskPointer++];
            }
        } else {
            try {
                System.out.println();
                System.out.print(m_clientProto.getResourceString("IFS.CUP.CLIENT.Prompt") );
                s = m_InputReader.readLine();
                if (s != null) {
                    s = s.trim();
                }
            } catch (Exception e) {
            }
        }
        return(s);
    }


    protected void output(String results) {
        log(results);
    }


    protected void output() {
        log();
    }

    /**
     * The second parameter is passed as the offset and the third as the length, in the order of
     * OutputStream.write(byte[], int, int). m_Logfile is standard output when no log file was
     * opened.
     */
    protected void output(byte[] b, int len, int off) throws IOException {
        m_Logfile.write(b, len, off);
    }


    protected void InitTrace() {

        // The first of canonfile, outputfile, tracefile and errorfile that is set is used, and the
        // rest are ignored. With nologging, or when the file cannot be opened, output goes to
        // standard output through m_defaultWriter.
        boolean noLogging = m_parametertable.getBoolean("nologging", false);
        boolean appendLog = m_parametertable.getBoolean("AppendLog", false);
        String filename;

        if (noLogging == false) {
            if ((filename=m_parametertable.getString("canonfile")) != null) {
                try {
                    m_Logfile = new FileOutputStream(filename, appendLog);
                } catch (IOException e) {
                    m_defaultWriter.println("Error creating logfile : "+filename);
                    m_Logfile = null;
                }
            }
            else if ((filename=m_parametertable.getString("outputfile")) != null) {
                try {
                    m_Logfile = new FileOutputStream(filename, appendLog);
                } catch (IOException e) {
                    m_defaultWriter.println("Error creating outputfile : "+filename);
                    m_Logfile = null;
                }
            }
            else if ((filename=m_parametertable.getString("tracefile")) != null) {
                try {
                    m_Logfile = new FileOutputStream(filename, appendLog);
                } catch (IOException e) {
                    m_defaultWriter.println("Error creating outputfile : "+filename);
                    m_Logfile = null;
                }
            }
            else if ((filename=m_parametertable.getString("errorfile")) != null) {
                try {
                    m_Logfile = new FileOutputStream(filename, appendLog);
                } catch (IOException e) {
                    m_defaultWriter.println("Error creating outputfile : "+filename);
                    m_Logfile = null;
                }
            }
        }
        if (m_Logfile != null) {
            // Auto-flush is on, so each println reaches the file at once.
            m_logWriter = new PrintWriter(m_Logfile, true);
            if (appendLog) {
                log(APPEND_LOG_SEPARATOR);
                logCurrentTimestamp();
            }
        }
        else {
            m_Logfile = System.out;
            m_logWriter = m_defaultWriter;
        }
    }


    /**
     * flags and withargs are parallel arrays, so an entry added to one needs a matching entry at
     * the same index in the other. Flags are case sensitive, so -c and -C differ.
     */
    public static String[] parseCmdline(String[] args) {

        Vector argVector = new Vector();

        //  Gets the cmdline arguments into a conventient format.
        String[] flags = {
            "c",
            "C",
            "D",
            "E",
            "i",
            "l",
            "o",
            "p",
            "s",
            "v"
        };

        // -c takes the rest of the args; -E, -l and -v take none.

        int[] withargs = {
            CommandlineArguments.FLAG_TYPE_RESTOFARGS,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_NOARGS,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_NOARGS,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_SINGLEARG,
            CommandlineArguments.FLAG_TYPE_NOARGS
        };
        CommandlineArguments cmdargs = new CommandlineArguments(flags,withargs,args);
        Argument[] posargs = cmdargs.getPositionalArguments();
        int length = (posargs == null? 0 : posargs.length);
        for (int i=0 ; i<length ; i++) {

            String argvalue = posargs[i].getArgValue();

            // No positional argument is accepted, and each one is reported and dropped. Args
            // following -E, -l, -v or an undefined flag end up here.
            switch (i) {
            default:
                System.out.println("Invalid positional argument ignored: "+argvalue+i);
                break;
            }
        }

        Argument[] flagargs = cmdargs.getFlaggedArguments();
        length = (flagargs == null? 0 : flagargs.length);
        String newarg;
        for (int i=0 ; i<length ; i++) {

            String argkey = flagargs[i].getFlag();
            String argvalue = flagargs[i].getArgValue();
            // A flag given without its value still produces an entry with an empty value, such as
            // "server=" for a trailing -s.
            if (argvalue == null)
                argvalue = "";

            if (argkey.equals("c")) {
                newarg = "Commands+=" + argvalue;
                argVector.addElement(newarg);
            } else     if (argkey.equals("C")) {
                newarg = "cookie=" + argvalue;
                argVector.addElement(newarg);

            } else     if (argkey.equals("D")) {
                newarg = "CookieDirectory=" + argvalue;
                argVector.addElement(newarg);

            } else     if (argkey.equals("E")) {
                newarg = "echo=false";
                argVector.addElement(newarg);

            } else     if (argkey.equals("i")) {
                // The second entry makes the parameter file's entries fill Commands. That gives -i
                // its command list, and with it the file-based cookie.
                newarg = "parameterfile=" + argvalue;
                argVector.addElement(newarg);
                newarg = "ArrayToHoldLiteralFileEntries=Commands";
                argVector.addElement(newarg);

            } else     if (argkey.equals("l")) {
                newarg = "login=true";
                argVector.addElement(newarg);

            } else     if (argkey.equals("o")) {
                newarg = "outputfile=" + argvalue;
                argVector.addElement(newarg);

            } else     if (argkey.equals("p")) {
                newarg = "port=" + argvalue;
                argVector.addElement(newarg);

            } else     if (argkey.equals("s")) {
                newarg = "server=" + argvalue;
                argVector.addElement(newarg);
            } else     if (argkey.equals("v")) {
                newarg = "verbose=true";
                argVector.addElement(newarg);

            } else {
                System.out.println("Invalid flag ignored: "+argkey);
            }
        }
        String[] newargs = new String[argVector.size()];
        argVector.copyInto(newargs);

        return(newargs);
    }





    /**
     * This method handles the display of output from server replies.
     *
     * @param reply String representing a server reply
     */
    public void replyEvent(String reply) {
        output(reply);
    }

    /**
     * Without a command list, the cookie is kept in memory. Otherwise the cookie is the first line
     * of the cookie file, trimmed. A missing, unreadable or blank file gives null.
     */
    public String getCookie() {
        if (m_TaskLength == 0) {
            return(m_Cookie);
        }

        // When running a command list, the cookie is read from the cookie file.
        String cookie = null;
        FileReader file = null;
        BufferedReader buf = null;
        try {
            String filename = getCookieFilename();
            file = new FileReader(filename);
            buf = new BufferedReader(file);
            cookie = buf.readLine();
            if (cookie != null) {
                cookie = cookie.trim();
                if (cookie.length() <= 0) {
                    cookie = null;
                }
            }
        } catch (IOException e) {
        }
        try {
            if (buf != null) {
                buf.close();
            }
            if (file != null) {
                file.close();
            }
        } catch (Exception e) {
        }
        return(cookie);
    }

    public void setCookieValue(String cookie) {
        if (m_TaskLength == 0) {
            m_Cookie = cookie;
            return;
        }

        // The cookie file is overwritten on each call, and write failures are not reported.
        try {
            String filename = getCookieFilename();
            FileOutputStream cookiefile = new FileOutputStream(filename);
            PrintWriter cs = new PrintWriter(cookiefile);
            cs.println(cookie);
            cs.close();
        } catch (IOException e) {
        }
    }


    public void clearCookieValue() {
        if (m_TaskLength == 0) {
            m_Cookie = null;
            return;
        }
        // Deleting the file leaves later runs with no cookie to read. A failed delete is not
        // reported.
        try {
            String filename = getCookieFilename();
            File file = new File(filename);
            file.delete();
        } catch (Exception e) {
        }
    }

    /* Each cookie file is named after the server name and the port number. */
    private String getCookieFilename() {
        // With directory "/tmp/", server localhost and port 4180, this gives
        // "/tmp/IfsCookie_localhost_4180", so each server and port pair has its own cookie.
        String filename = m_CookieDirectory +
                          "IfsCookie_" +
                          m_Server +
                          "_" +
                          m_Port;
        return (filename);
    }
}
/**
     *****
     *****ENDOFPUBLICSDKMETHODS
     *****
     */
