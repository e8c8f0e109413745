package oracle.ifs.agents.manager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.ifs.agents.common.Agent;
import oracle.ifs.agents.common.AgentLogger;
import oracle.ifs.agents.common.ServerManagerCallback;
import oracle.ifs.agents.common.ServerManagerRegistrar;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Property;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.beans.ServerRequest;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.ParameterTable;

/**
 * This is the ServerManager class for managing a set of Agents.
 * <p>
 */

public final class ServerManager extends BaseApp implements AgentLogger, IfsEventHandler
{
  // Constants for Agent requests the Manager receives

  public static final int MANAGER_REQUEST_UNKNOWN         = -1;
  /**
   * These request codes belong to the internal queue and differ from the ServerRequest Status
   * values. postAgentStatusChanges maps one to the other; for example Status 3 becomes
   * MANAGER_REQUEST_SUSPEND_AGENT (4).
   */
  public static final int MANAGER_REQUEST_SHUTDOWN_MANAGER     = 1;
  public static final int MANAGER_REQUEST_START_AGENT     = 2;
  public static final int MANAGER_REQUEST_STOP_AGENT      = 3;
  public static final int MANAGER_REQUEST_SUSPEND_AGENT   = 4;
  public static final int MANAGER_REQUEST_RESUME_AGENT    = 5;
  public static final int MANAGER_REQUEST_CHANGE_AGENT_PRIORITY  = 6;
  public static final int MANAGER_REQUEST_RESTART_AGENT   = 7;

 
  // Fields

  protected String                 m_Name;
  
  /**
   * Keyed by the uppercase agent name; see getAgent().
   */
  protected Hashtable              m_Agents         = new Hashtable();

  /**
   * Requests queued by the event and dialog threads and consumed only by the run loop.
   */
  protected Vector                 m_Requests       = new Vector(10);

  protected String[]               m_Args;
  
  protected boolean                m_Interactive;
  
  protected boolean                m_Verbose;
  
  protected ServerManagerDialog    m_Dialog;
  
  protected ServerManagerRegistrar m_ServerRegistrar;
  
  protected boolean                m_StopRequested;
  
  protected AgentLogger            m_AgentLogger;
  
  protected LibrarySession         m_Session;
  
  protected Server                 m_Server;
  
  private Vector                   m_RegisteredCallbacks = new Vector(2);

  /**
   * Keyed by ServerRequest id; an entry is removed when its delete event is handled.
   */
  private Hashtable                m_RegisteredServerRequests = new Hashtable();
  /**
   * Keyed by Server id; filled at startup and on create events, and removed on delete events.
   */
  private Hashtable                m_RegisteredServerInfo     = new Hashtable();


  /**
   * The main entry point when the ServerManager class is run as an application.
   * @param args the array of command-line arguments.
   */
  public static final void main(String[] args)
  {
    // The manager runs on its own thread, so main() returns at once.
    new Thread(new ServerManager(args)).start();
  }


  /**
   * Construct the ServerManager object with the specified arguments.
   * @param args the array of command-line arguments.
   */
  private ServerManager(String[] args)
  {
    // Invoke the BaseApp constructor

    super(args);

    // Set the agent logger to be ourselves

    m_AgentLogger = this;

    // Save the command-line arguments

    m_Args = args;

    // Disable BaseApp logging in the arguments passed on to the agents

    appendArgument("nologging=true");

    // Log the command-line arguments
    
    logInitialArgs();

  } // end of ServerManager(String[])


  /**
   * Log the configuration parameters, omitting the passwords.
   */
  private void logInitialArgs()
  {
    // These keys are left out of the logged entries so passwords do not reach the log. Section
    // entries below are logged without this filter.
    String[] omittedKeys = { "password", "serverpassword" };
    
    ParameterTable params = this.getParameterTable();
    
    log("Configuration parameters:");
  
    String[] entries = params.getEntries(omittedKeys);
    int      length  = (entries == null) ? 0 : entries.length;
    
    for (int i=0; i < length; i++)
      log(entries[i]);
    
    entries = params.getSectionEntries();
    length  = (entries == null) ? 0 : entries.length;
    
    for (int i=0; i < length; i++)
      log(entries[i]); 
  
    log("End of Configuration parameters");

  } // end of logInitialArgs()


  /**
   * Appends an argument to the list of arguments saved from the command-line.
   * @param arg the argument to append
   */
  private void appendArgument(String arg)
  {
    // A null argument array is treated as empty. For example, 2 arguments give a new array of
    // length 3 with the new argument at index 2.
    int      argLength      = (m_Args == null) ? 0 : m_Args.length;
    String[] copiedArgs     = new String[argLength + 1];
    
    if (argLength > 0)
      System.arraycopy(m_Args, 0, copiedArgs, 0, argLength);
    
    copiedArgs[argLength] = arg;

    m_Args = copiedArgs;
    
  } // end of appendArgument(String)


  /**
   * Called when the thread is about to start running.
   * Loads and registers the agents specified in the config file along with the Server.
   * If the agents are configured to be started then they will be automatically started.
   * After loading the agents we will then enter the agent event loop and will continue
   * processing until we are told to stop.
   */
  public void run()
  {
    // Local parameters that control our run time behaviour

    ParameterTable params             = m_parametertable;
    // Credentials are read before connect() is called, so typed-in values are already in the
    // parameter table and in m_Args when the connection and the agents use them.
    boolean        interactiveCred    = false;
    String[]       commands;
    Localizer      localizer;

    // Initialise instance fields

    m_Name                 = params.getString("ManagerName", "DefaultManager");
    // The dialog starts when Interactive is true (the default) or when Commands are configured.
    m_Interactive          = params.getBoolean("Interactive", true);
    interactiveCred        = params.getBoolean("InteractiveCredentials", false);
    commands               = params.getStrings("Commands");
    m_Verbose              = params.getBoolean("VerboseLogging", false);
    m_StopRequested        = false;

    // If we're configured to get credentials from the input stream then do it now

    if (interactiveCred)
      getCredentialsFromInputStream();

    // Any failure before the loop falls through to the cleanup after this block, which always
    // runs.
    try
    {
      // Log all exceptions

      IfsException.setVerboseMessage(true);

      // Connect to the server by calling the connect method of BaseApp.

      m_Session = connect();

      // Put the session in administration mode

      m_Session.setAdministrationMode(true);

      // Set the default locale for the Localizer object.

      localizer = m_Session.getLocalizer();
      localizer.setLocale(Locale.getDefault());

      // Initialise ServerManagerRegistrar

      m_ServerRegistrar = new ServerManagerRegistrar(m_Session);

      // Register ourselves as an event handler for SERVER and SERVERREQUEST objects

      enableEventListening();
      
      // Register the Manager with the server
      
      register();
      
      // Load the agents we are configured to run
      
      loadAgents();

      // Are we running interactive?
      
      if (m_Interactive || (commands != null))
      {
        // Obtain a separate connection and start the dialog thread

        LibrarySession sess = connect();
        
        // The dialog gets its own session with the same administration mode and default locale as
        // the main session.
        sess.setAdministrationMode(true);
        
        localizer = sess.getLocalizer();

        localizer.setLocale(Locale.getDefault());

        m_Dialog = new ServerManagerDialog(this, sess, commands);

        Thread t = new Thread(m_Dialog);
        
        // Minimum priority keeps the dialog thread from competing with the agents.
        t.setPriority(Thread.MIN_PRIORITY);
        
        t.start();
      }

      // The agent thread loop

      while (true)
      {
        // Check if we've been requested to stop
        
        if (m_StopRequested)
        {
          log("Exiting handle loop");
          break;
        }

        // Handle any and all requests we've received since we last looped

        try
        {
          // The pending requests are drained and wait() is entered while holding this object's
          // monitor. Every post adds to the queue first and then calls notifyManager(), which
          // needs the same monitor. So a post made while handleRequests() runs can only deliver
          // its notify once wait() has released the lock, and no wake-up is lost. Keep notify
          // under the same monitor and keep it after the enqueue.
          synchronized (this)
          {
            // Handle any pending requests
            handleRequests();

            // Sleep until the next event notification

            if (!m_StopRequested)
              wait();
          }
        }
        catch (IfsException e)
        {
          // Exceptions while handling requests, including an interrupted wait(), are logged and
          // the loop keeps running. Only the stop flag ends it.
          log("IfsException in run loop; continuing");
          log(e.toLocalizedString(m_Session));
          printStackTrace(e);
        }
        catch (Throwable e)
        {
          log("Throwable in run loop; continuing");
          log(e.toString());
          printStackTrace(e);
        }

      } // end of while(true)
    }
    catch (IfsException e)
    {
      log("IfsException in starting ServerManager; FATAL");
      log(e.toLocalizedString(m_Session));

      System.err.println();
      System.err.println("Unable to start iFS ServerManager");
      
      // The error codes are checked in this order and the first match picks the message. Otherwise
      // the localized message of the exception is printed.
      if (e.containsErrorCode(10170))
      {
        System.err.println("Invalid iFS credentials specified");
      }
      else if (e.containsErrorCode(20010))
      {
        System.err.println("Invalid iFS service name specified");
      }
      else if ((e.containsErrorCode(10600)) && 
               (e.getNestedIfsException(10600).getNestedException() instanceof SQLException) &&
               (((SQLException)(e.getNestedIfsException(10600).getNestedException())).getErrorCode() == 1017))
      {
        System.err.println("Invalid iFS schema password specified");
      }
      else
      {
        System.err.println(e.getLocalizedMessage(m_Session));
      }
      
    }
    catch (Throwable e)
    {
      log("Throwable in starting ServerManager; FATAL");
      log(e.toString());

      System.err.println();
      System.err.println("Unable to start iFS ServerManager");
      System.err.println(e.toString());
    }
    
    // De-register the ServerManager and its agents
    
    disableEventListening();
    // Listening stops first so no new events queue requests during teardown. Agents are then
    // terminated before the manager's Server object is removed. All three calls also run after a
    // failed startup, so each one tolerates null session or server fields.
    terminateAllAgents();
    unregister();

    // Log exit

    log("Server Manager exiting.");

    // Disconnect from the server.
    // Disconnect exceptions are only logged; there is no point continuing, anyway.

    if (m_Session != null)
    {
      try
      {
        if (m_Verbose)
        {
          // Statistics are printed before disconnect() because they read from the session.
          showCachePerformance(m_Session);

          showConnectionPoolPerformance(m_Session);
        }

        m_Session.disconnect();
        
        log("Disconnected from the server");
      }
      catch (IfsException e)
      {
        log("IfsException disconnecting from the server");
        log(e.toLocalizedString(m_Session));
      }
      catch (Throwable e)
      {
        log("Exception disconnecting from the server");
        log(e.toString());
      }

    } // end of if

    // Free dialog resources

    if (m_Dialog != null)
    {
      // The dialog is interrupted only after the main session has been disconnected.
      m_Dialog.interruptDialog();
      m_Dialog = null;
    }

  }// end of run()


  /**
   * Gets credentials interactively from the input stream.
   */
  private void getCredentialsFromInputStream()
  {
    try
    {
      InputStreamReader isr = new InputStreamReader(System.in);
      BufferedReader    br  = new BufferedReader(isr);
      
      System.out.println();
      
      applyInput(br, "Enter iFS user name        > ", "username");
      applyInput(br, "Enter iFS user password    > ", "password");
      applyInput(br, "Enter iFS service name     > ", "server");
      applyInput(br, "Enter iFS schema password  > ", "serverpassword");
    }
    catch(Throwable e)
    {
      log("Exception in getCredentialsFromInputStream(): ");
      log(e.toString());
      printStackTrace(e);
    }
    
  } // end of getCredentialsFromInputStream()


  /**
   * Asks the user for a value and applies it to the set of arguments.
   * @param br the BufferedReader to read the value from
   * @param prompt the prompt to display
   * @param paramKey the name of the parameter to apply the value to
   */
  private void applyInput(BufferedReader br, String prompt, String paramKey)
  {
    ParameterTable params = m_parametertable;
    String         value  = null;
    
    try
    {
      System.out.print(prompt);
      
      // readLine() returns null at end of input. A null, blank or failed read leaves the parameter
      // and m_Args unchanged, so any value from the command line or config stays in effect.
      value = br.readLine();
      
      if (value != null)
        value = value.trim();
    }
    catch (Throwable e)
    {
      value = null;
    }
    
    if ((value != null) && (!value.equals("")))
    {
      params.addValue(paramKey, value, false, false, true);
      appendArgument(paramKey + "=" + value);
    }
  }


  /**
   * Loads all the agents we are configured to run.
   */
  private final void loadAgents()
  {
    ParameterTable parameterTable = m_parametertable;
    
    String[]       sectionNames   = parameterTable.getStrings("Agents");
    
    int            count          = (sectionNames == null) ? 0 : sectionNames.length;

    // Instantiate, register, and possibly start each Agent

    for (int i=0; i<count; i++)
    {
      Agent   agent      = null;
      String  sectionName = sectionNames[i];
      
      // Name, Class and Start are read from this agent's own config section. The section is reset
      // to null after the loop so later lookups use the top level again.
      parameterTable.setSection(sectionName);

      // Name defaults to the section name. The uppercase form of the name is the key in m_Agents,
      // so getAgent() lookups ignore case. A later agent with the same name replaces the earlier
      // entry.
      String  name  = parameterTable.getString("Name", sectionName);

      log("Attempting to load agent " + name);

      String  classname = parameterTable.getString("Class");
      
      if (classname == null)
      {
        log("no classname specified for agent " + name);
      }
      else
      {
        try
        {
          // Load the Agent class via reflection and instantiate it through its
          // (String, String[], String, ServerManager) constructor. ClassCastException
          // is caught in case the configured class is not an Agent.

          Class       c    = Class.forName(classname);
          // getConstructor needs an exact match. Because this class is final, the agent must
          // declare a public constructor of exactly (String, String[], String, ServerManager).
          Constructor cons = c.getConstructor(name.getClass(), m_Args.getClass(), sectionName.getClass(), this.getClass());

          // m_Args already holds "nologging=true" and any credentials typed in at startup, because
          // both are appended before loadAgents() runs. Each agent receives that array.
          agent = (Agent)cons.newInstance(name, m_Args, sectionName, this);
          
          log("Agent " + name + " loaded");
          
        }
        catch (ClassNotFoundException e)
        {
          log("Failed to load agent " + name + ", class not found (" + classname + ")");
        }
        catch (NoSuchMethodException e)
        {
          log("Failed to load agent " + name + ", constructor not found (" + classname + ")");
        }
        catch (SecurityException e)
        {
          log("Failed to load agent " + name + ", no access to constructor (" + classname + ")");
        }
        catch (IllegalAccessException e)
        {
          log("Failed to load agent " + name + ", constructor is inaccessible (" + classname + ")");
        }
        catch (IllegalArgumentException e)
        {
          log("Failed to load agent " + name + ", invalid constructor parameters (" + classname + ")");
        }
        catch (InstantiationException e)
        {
          log("Failed to load agent " + name + ", class is abstract (" + classname + ")");
        }
        catch (InvocationTargetException e)
        {
          log("Failed to load agent " + name + ", constructor threw exception (" + classname + ")");
        }
        catch (ClassCastException e)
        {
          log("Failed to load agent " + name + ", class is not an agent (" + classname + ")");
        }
        
        //  Register the Agent
        
        try
        {
          // agent is still null if any loading step failed. An agent that fails to register is
          // dropped and never added to m_Agents, so it is never started or terminated.
          if (agent != null)
            agent.register();
        }
        catch (IfsException e)
        {
          log("Failed to register agent " + name + ": ");
          log(e.toLocalizedString(m_Session));
          printStackTrace(e);

          agent = null;
        }
        catch (Throwable e)
        {
          log("Failed to register agent " + name + ": ");
          log(e.toString());
          printStackTrace(e);

          agent = null;
        }

        // Add the Agent to our agents hashtable
        
        if (agent != null)
        {
          // Make the agent's name key uppercase
          
          String uppername = name.toUpperCase();
               
          // Add the Agent to our list
          
          m_Agents.put(uppername, agent);
          
          // Set the logger for the agent
          
          try
          {
            // A failure to set the logger is only logged; the agent stays registered and may still
            // be started.
            agent.setAgentLogger(this);
          }
          catch (IfsException e)
          {
            log("Failed to set logger for agent " + name + ": ");
            log(e.toLocalizedString(m_Session));
          }
          catch (Throwable e)
          {
            log("Failed to set logger for agent " + name + ": ");
            log(e.toString());
          }

          //  Start the Agent, if necessary
          
          if (parameterTable.getBoolean("Start", false))
          {
            // Start defaults to false. A start failure leaves the agent in m_Agents, so later
            // requests can still reach it and shutdown still terminates it.
            try
            {
              log("Attempting to start agent " + name);
              agent.start();
              log("Agent " + name + " started");
            } 
            catch (IfsException e)
            {
              log("Failed to start agent " + name + ": ");
              log(e.toLocalizedString(m_Session));
              printStackTrace(e);
            }  
            catch (Throwable e)
            {
              log("Failed to start agent " + name + ": ");
              log(e.toString());
              printStackTrace(e);
            }  
          }  
        } 
      }  
    }  

    // Set our config section back to nothing
    
    parameterTable.setSection(null);
    
  } // end of loadAgents()
  

  /**
   * Returns the server representing this ServerManager object.
   * @return the server
   * @throws IfsException if any iFS error occurs
   */
  public Server getServer() throws IfsException
  {
    return m_Server;
    
  } // end of getServer()


  /**
   * Returns the ID of the Server object representing this ServerManager.
   * @return the server ID, or null if the ServerManager is not registered.
   * @throws IfsException if any iFS error occurs
   */
  public Long getServerId() throws IfsException
  {
    // Returns null before register() succeeds and after unregister().
    return (m_Server == null) ? null :  m_Server.getId();
    
  } // end of getServerId()


  /**
   * Returns the name representing this ServerManager object.
   * @return the name
   * @throws IfsException if any iFS error occurs
   */
  public String getName() throws IfsException
  {
    return m_Name;
    
  } // end of getName()


  /**
   * Terminates all the Agents we are managing.
   */
  private final void terminateAllAgents()
  {
    Enumeration e = m_Agents.elements();
    
    while (e.hasMoreElements())
    {
      String name = null;
      
      try
      {
        Agent agent = (Agent)e.nextElement();
        
        name = agent.getName();
        
        log("Attempting to terminate agent " + name);
        
        agent.terminate();

        log("Agent " + name + " terminated");
      }
      catch (IfsException x)
      {
        // Nothing is logged when the failure happened before the agent's name was read. The loop
        // continues with the next agent in either case.
        if (name != null)
        {
          log("Failed to terminate agent " + name);
          log(x.toLocalizedString(m_Session));
        }  
      }
      catch (Throwable x)
      {
        if (name != null)
        {
          log("Failed to terminate agent " + name);
          log(x.toString());
        }  
      }  
    }  
  }

 
  /**
   * Enable event listening to the SERVER and SERVERREQUEST objects for the manager.
   */
  private void enableEventListening() throws IfsException
  {
    try
    {
      Collection   c          = m_Session.getClassObjectCollection();
      ClassObject  serverClass   = (ClassObject)(c.getItems("SERVER"));
      ClassObject  reqClass  = (ClassObject)(c.getItems("SERVERREQUEST"));

      // Register ourselves for notifications on all Server and
      // ServerRequest objects, including their subclasses.

      m_Session.registerClassEventHandler(serverClass, true, this);
      // The handler is registered before existing servers are read, so a server created in between
      // is not missed. If such a server is seen twice, registerServerInfo replaces the entry under
      // the same id.
      m_Session.registerClassEventHandler(reqClass, true, this);          

      // Read all of the existing Server objects

      Selector    selector   = new Selector(m_Session);

      // A null selection returns every SERVER object.
      selector.setSearchClassname("SERVER");
      selector.setSearchSelection(null);
      
      LibraryObject[] objs = selector.getItems();
      int             length  = (objs == null) ? 0 : objs.length;

      for (int i=0; i < length; i++)
      {
        // Register the Server with us

        Server    server      = (Server)objs[i];
        registerServerInfo(server);
      }  
    }
    catch (IfsException e)
    {
      printStackTrace(e);

      throw e;
    }
    
  } // end of enableEventListening()
  
  
  /**
   * Disable event listening to the ServerRequest and Server objects for the manager.
   */
  public void disableEventListening()
  {
    if (m_Session != null)
    {
      try
      {
        Collection   c          = m_Session.getClassObjectCollection();
        ClassObject  serverClass   = (ClassObject)(c.getItems("SERVER"));
        ClassObject  reqClass  = (ClassObject)(c.getItems("SERVERREQUEST"));
    
        // Failures are ignored here because this only runs during shutdown.
        m_Session.deregisterClassEventHandler(serverClass, true, this);
        m_Session.deregisterClassEventHandler(reqClass, true, this);
      }
      catch (Throwable e)
      {
      }
    }  
  }


  /**
   * Called when a event is ready for the manager.
   * @param event the event to handle.
   */
  public void handleEvent(IfsEvent event) throws IfsException
  {
    Long         id        = event.getId();
    int          eventType = event.getEventType();
    event.getEventSubtype();
    event.getEventStatus();
    
    // Only post events (status 2) are handled
    
    if (event.getEventStatus() != IfsEvent.EVENTSTATUS_COMMITTED)
    {
      return;
    }

    // Retrieve the public object instance from the server
    // Careful: It may be deleted, but we may still get an event
    // for it. So catch exceptions.

    PublicObject obj = null;
    
    try
    {
      // obj stays null when the object is already gone. Delete events (type 3) do not need obj;
      // they are resolved from the id through the cached maps.
      obj = m_Session.getPublicObject(id);
    }
    catch (IfsException e)
    {
      
    }
    
    // Event types: 1 is create, 3 is delete, anything else is an update
    
    if ((obj != null) && (obj instanceof ServerRequest) && (eventType == IfsEvent.EVENTTYPE_CREATEINSTANCE))
    {
      // A new ServerRequest object has been created!

      ServerRequest       request    = (ServerRequest)obj;

      handleNewServerRequest(request);
    }
    else if ((obj != null) && (obj instanceof ServerRequest) && (eventType != IfsEvent.EVENTTYPE_CREATEINSTANCE) && (eventType != IfsEvent.EVENTTYPE_FREE))
    {
      // An existing ServerRequest has been changed!

      ServerManagerCallback cb = getRegisteredServerRequest(id);
      
      if (cb != null)
        cb.serverRequestNotification(id, event);
    }
    else if (eventType == IfsEvent.EVENTTYPE_FREE)
    {
      // Always check to see this is for a ServerRequest object first
      // and then for a Server object second
      
      ServerManagerCallback cb = getRegisteredServerRequest(id);
      
      if (cb != null)
      {
        cb.serverRequestNotification(id, event);
        removeRegisteredServerRequest(id);
      }
      
      ServerInfo sinfo = getRegisteredServerInfo(id);
      
      if (sinfo != null)
      {
        notifyCallbacksOfServerEvent(sinfo, event);
        removeRegisteredServerInfo(id);
      }  
    }
    else if ((obj != null) && (obj instanceof Server) && (eventType == IfsEvent.EVENTTYPE_CREATEINSTANCE))
    {
      // Create and register a new ServerInfo object to contain server info

      Server     server      = (Server)obj;
      // Caching the server's name and manager at create time lets a later delete event be reported
      // after the object can no longer be fetched.
      ServerInfo sinfo       = registerServerInfo(server);

      // Notify callbacks
      
      notifyCallbacksOfServerEvent(sinfo, event);
    }
    else if ((obj != null) && (obj instanceof Server) && (eventType != IfsEvent.EVENTTYPE_CREATEINSTANCE) && (eventType != IfsEvent.EVENTTYPE_FREE))
    {
      Server  server  = (Server)obj;

      // Nothing special is done when this is our own server object
      
      if (server.equals(m_Server))
      {
      }
      
      // Obtain the ServerInfo object holding the cached server info for this server.
      
      ServerInfo sinfo = getRegisteredServerInfo(id);
      
      // Update events are only passed on for servers already cached at startup or by a create
      // event.
      if (sinfo != null)
        notifyCallbacksOfServerEvent(sinfo, event);
      else
        log("Received Update event prior to receiving CREATE event");
    }
    
  } // end of handleEvent(IfsEvent)


  /**
   * Register the ServerManager with the server.
   * @throws IfsException if any iFS error occurs
   */
  private void register() throws IfsException
  {
    String  hostname           = null;

    try
    {
      // Look up the host's hostname

      InetAddress localHost = InetAddress.getLocalHost();
      // If the host name cannot be determined, "localhost" is registered instead.
      hostname = localHost.getHostName();
    }
    catch (Throwable e)
    {
      hostname = "localhost";
    } // end of intercept

    try
    {
      // Create the Server object for the ServerManager

      Long     mgrId  = new Long(0);
      
      m_Server = m_ServerRegistrar.createServer(mgrId, m_Name, hostname, 1);
      
      // Create the initial status child detail for the Server object
      
      m_ServerRegistrar.createInitialStatusServerDetail(m_Server);
    }
    catch (IfsException e)
    {
      printStackTrace(e);

      throw e;
    }
    
  } // end of register()


  /**
   * Unregister the ServerManager with the server. 
   */
  private void unregister()
  {
    if (m_Server != null)
    {
      try
      {
        // Remove all the ServerDetail objects for this Server.

        m_Server.removeAllServerDetails();
      }
      catch (IfsException e)
      {
        log("IfsException removing all ServerDetails");
        log(e.toLocalizedString(m_Session));
        printStackTrace(e);
      }
      catch (Throwable e)
      {
        log("Exception removing all ServerDetails");
        log(e.toString());
        printStackTrace(e);
      }

      try
      {
        // Free the Server object
        
        m_Server.free();
      }
      catch (IfsException e)
      {
        log("IfsException freeing Server object");
        log(e.toLocalizedString(m_Session));
        printStackTrace(e);
      }
      catch (Throwable e)
      {
        log("Exception freeing Server object");
        log(e.toString());
        printStackTrace(e);
      }
      finally
      {
        // Clearing the field makes getServerId() return null and keeps a second unregister() from
        // touching the freed object.
        m_Server = null;
      }
    }  
    
  } // end of unregister() 


  /**
   * Captures Server info for a Server object and registers it with the manager.
   * @param server the Server to get info for
   * @return the ServerInfo object representing the server
   */
  private ServerInfo registerServerInfo(Server server) throws IfsException
  {
    // Collect the info to cache for this server
    
    Long       serverId   = server.getId();
    String     serverName = server.getName();
    Server     manager    = server.getManager();
    Long       mgrId      = (manager == null) ? null : manager.getId();
    String     mgrName    = (manager == null) ? null : manager.getName();
    
    // Create the ServerInfo object
    
    ServerInfo sinfo      = new ServerInfo(serverName, serverId, mgrName, mgrId);

    // Register the ServerInfo under the Server ID
    
    registerServerInfo(serverId, sinfo);
    
    return sinfo;
    
  } // end of registerServerInfo(Server)


  /**
   * Handles a new ServerRequest PublicObject created event.
   * @param request the ServerRequest object
   * @throws IfsException if any iFS error occurs
   */
  private void handleNewServerRequest(ServerRequest request) throws IfsException
  {
    ServerDetail detail = request.getServerDetail();
    
    if (detail != null)
    {
      Server       server  = detail.getServer();
      
      // Ignore details not managed by us
      
      if (server != null)
      {
        // Requests for details that belong to another server, or to no server, are ignored and
        // left in place rather than discarded.
        if (!server.equals(m_Server))
          return;
      }
      else
      {
        return;
      }
      
      // Readonly ServerDetails are only logged
      
      boolean  readonly     = detail.isReadOnly();
      
      // Readonly detail requests are logged and then left in place; they are not discarded.
      if (readonly)
      {
        log("Event received for readonly detail");
        logRequest(request);
        return;
      }

      // Examine the server detail and determine what the request is (1: status, 2: agent)
      
      int serverDetailType = detail.getServerDetailType();

      switch (serverDetailType)
      {
        case ServerDetail.SERVERDETAILTYPE_STATUS:
        {
          // A status request to the ServerManager shuts it down
          
          log("ServerManager Status request");
          logRequest(request);
          // Any status-type request shuts the manager down. postManagerShutdown() already wakes
          // the run loop.
          postManagerShutdown();
           
          // Erase this ServerRequest
          
          m_ServerRegistrar.discardServerRequest(request);
          break;
        }  
        
        case ServerDetail.SERVERDETAILTYPE_AGENT:
        {
          // An agent is receiving a request
          
          log("Agent request");
          logRequest(request);
          String agentName = detail.getName();
          // getAgent() returns null for an unknown name. The requests are still queued, and
          // handleRequests() logs the failure.
          Agent  agent     = getAgent(agentName);
          
          postAgentStatusChanges(agent, request);
          
          // Erase this ServerRequest
          
          m_ServerRegistrar.discardServerRequest(request);
          notifyManager();
          break;
        }  
        
        default:
        {
          log("unknown ServerRequest");
          logRequest(request);
          
          // Erase this ServerRequest
          
          m_ServerRegistrar.discardServerRequest(request);
          break;
        }  
      }  
    }  
  }


  /**
   * Notifies all callbacks of a Server CREATE, DELETE or UPDATE event.
   * @param sinfo the cached info for this server
   * @param event the IfsEvent holding information about what occurred
   */
  private void notifyCallbacksOfServerEvent(ServerInfo sinfo, IfsEvent event) throws IfsException
  {
    String   serverName = sinfo.m_ServerName;
    Long     serverId   = sinfo.m_ServerId;
    String   mgrName    = sinfo.m_ManagerName;
    Long     mgrId      = sinfo.m_ManagerId;

    // Convert the event to a string
    
    String   msg        = m_ServerRegistrar.serverNotificationToString(serverName, serverId, mgrName, mgrId, event);
    
    // A null message is simply not logged; callbacks are still notified.
    if (msg != null)
      log(msg);
    
    // Notify any callbacks
    
    int  size = m_RegisteredCallbacks.size();
    
    if (size > 0)
    {
      Enumeration e = m_RegisteredCallbacks.elements();
      
      while (e.hasMoreElements())
      {
        ServerManagerCallback cb = (ServerManagerCallback)e.nextElement();
        
        // An exception from a callback propagates out of handleEvent, and the remaining callbacks
        // are not called.
        cb.serverNotification(serverName, serverId, mgrName, mgrId, event);
      }  
      
      return;
    }  
  }


  /**
   * Registers a callback with us for Server notifications
   * @param callback the callback to register
   */
  public void registerServerManagerCallback(ServerManagerCallback callback)
  {
    // Null callbacks are ignored. Registering the same callback twice makes it receive every
    // notification twice.
    if (callback != null)
      m_RegisteredCallbacks.addElement(callback);
    
  } // end of registerServerManagerCallback(ServerManagerCallback)


  /**
   * Registers a ServerManagerCallback for a specific ServerRequest ID
   * @param id the ServerRequest ID to register
   * @param callback the callback to register
   */
  public void registerServerRequest(Long id, ServerManagerCallback callback)
  {
    // A later registration for the same request id replaces the earlier callback.
    if ((id != null) && (callback != null))
      m_RegisteredServerRequests.put(id, callback);
    
  } // end of registerServerRequest(Long, ServerManagerCallback)


  /**
   * Returns the callback associated with a registered ServerRequest
   * @param id the ServerRequest ID to retrieve
   * @return the callback associated with the ServerRequest
   */
  private ServerManagerCallback getRegisteredServerRequest(Long id)
  {
    ServerManagerCallback cb = null;
    
    if (id != null)
      cb = (ServerManagerCallback)m_RegisteredServerRequests.get(id);
    
    return cb;
    
  } // end of getRegisteredServerRequest(Long)


  /**
   * Removes a registered ServerRequest
   * @param id the ServerRequest ID to remove
   */
  private void removeRegisteredServerRequest(Long id)
  {
    if (id != null)
      m_RegisteredServerRequests.remove(id);
    
  } // end of removeRegisteredServerRequest(Long)


  /**
   * Registers a ServerInfo with us
   *
   * @param id the Server ID to register
   * @param sinfo the ServerInfo to register
   */
  public void registerServerInfo(Long id, ServerInfo sinfo)
  {
    if ((id != null) && (sinfo != null))
      m_RegisteredServerInfo.put(id, sinfo);
    
  } // end of registerServerInfo(Long, ServerInfo)


  /**
   * Returns a registered ServerInfo
   * @param id the Server ID to retrieve
   * @return the ServerInfo associated
   */
  private ServerInfo getRegisteredServerInfo(Long id)
  {
    ServerInfo sinfo = null;
    
    if (id != null)
      sinfo = (ServerInfo)m_RegisteredServerInfo.get(id);
    
    return sinfo;
    
  } // end of getRegisteredServerInfo(Long)


  /**
   * Removes a registered ServerInfo
   * @param id the Server ID to remove
   */
  private void removeRegisteredServerInfo(Long id)
  {
    if (id != null)
      m_RegisteredServerInfo.remove(id);
    
  } // end of removeRegisteredServerInfo(Long)


  /**
   * Post any ServerManager-related agent requests based on state changes detected 
   * in the request Properties of the supplied ServerRequest.
   */
  private void postAgentStatusChanges(Agent agent, ServerRequest request) throws IfsException
  {
    LibrarySession sess   = request.getSession();
    AttributeValue av     = request.getPropertyValue("Status");
    // A missing Status property means no state change is requested.
    Integer        io     = (av == null) ? null : av.getIntegerObject(sess);
    
    if (io != null)
    {
      // Only Status values 1, 2, 3, 4, 5 and 7 post a request. Any other value is logged and
      // nothing is queued.
      int val = io.intValue();
      
      switch (val)
      {
        case Server.SERVERSTATUS_STARTED:
        {
          postStartAgent(agent);
          break;
        }  
        
        case 5:          // Terminate is handled as a stop
        case Server.SERVERSTATUS_STOPPED:
        {
          postStopAgent(agent);
          break;
        }
        
        case Server.SERVERSTATUS_SUSPENDED:
        {
          postSuspendAgent(agent);
          break;
        }  
        
        case Server.SERVERSTATUS_RESUMED:
        {
          postResumeAgent(agent);
          break;
        }  
        
        case Server.SERVERSTATUS_RESTARTED:
        {
          postRestartAgent(agent);
          break;
        }  
        
        default:
        {
          log("Invalid Status in ServerRequest: " + val);
          break;
        }
      }
    }  
    
    // Priority is read whether or not a Status was present, so one ServerRequest can queue both a
    // state change and a priority change, in that order.
    av = request.getPropertyValue("Priority");  
    io = (av == null) ? null : av.getIntegerObject(sess);
    
    if (io != null)
    {
      int  val = io.intValue();
      
      postSetAgentPriority(agent, val);
    }
    
  } // end of postAgentStatusChanges()


  /**
   * Logs the details of a ServerRequest object.
   * @param request the ServerRequest to log
   */
  private void logRequest(ServerRequest request)
  {
    LibrarySession sess = null;

    try
    {
      sess = request.getSession();
      
      ServerDetail sd    = request.getServerDetail();
      
      String       type  = sd.getServerDetailTypeLabel();
      String       name  = sd.getName();

      Property[]   props = request.getProperties();
      int          length   = (props == null) ? 0 : props.length;
      
      log("\tName: " + name + ", Type: " + type + ", Number of properties: " + length);
      
      for (int i=0; i < length; i++)
      {
        AttributeValue av = props[i].getValue();
        
        log("\t\tName: " + props[i].getName() + ", Value: " + av.getString(sess));
      }  
    }
    catch (IfsException e)
    {
      log("IfsException in logRequest: ");
      log(e.toLocalizedString(sess));
    }
    catch (Throwable e)
    {
      log("Exception in logRequest: ");
      log(e.toString());
    }  
    
  } // end of logRequest(ServerRequest)


  /**
   * Notifies the manager by causing the manager's thread loop to wake up.  This
   * causes the thread loop to wake up REGARDLESS of whether there is actually
   * a reason it needs to (like a request), so it should only be called when
   * needed.
   */
  protected void notifyManager()
  {
    synchronized (this)
    {
      // notify() must be called while holding the monitor that run() waits on. Without it the call
      // throws IllegalMonitorStateException.
      notify();
    }
    
  } // end of notifyManager()


  /**
   * Posts a request to handle later.
   * @param request the ManagerRequest object to post.
   */
  private void postRequest(ManagerRequest request)
  {
    // Vector.addElement is synchronized, so callers on any thread may post. The caller must still
    // call notifyManager() afterwards.
    m_Requests.addElement(request);

  } // end of postRequest(ManagerRequest)


  /**
   * Clears all pending requests from the queue.
   * @throws IfsException if any iFS error occurs
   */
  protected void clearRequests() throws IfsException
  {
    // Pending requests are dropped without being run.
    m_Requests.removeAllElements();
    
  } // end of clearRequests()


  /**
   * Handles all outstanding requests.
   * @throws IfsException if any iFS error occurs
   */
  protected void handleRequests() throws IfsException
  {
    ManagerRequest nextRequest;

    // Loop repeatedly until there are no more requests to handle

    while ((nextRequest = getNextRequest()) != null)
    {
      // Get the agent's name from the ManagerRequest object

      Agent   agent       = nextRequest.m_Agent;
      String  agentName   = (agent == null) ? "<no agent>" : agent.getName();
      int     requestType = nextRequest.m_RequestType;
      
      try
      {
        // Switch on the request type

        switch (requestType)
        {
          // Agent requests can carry a null agent when getAgent() found no match. Any exception
          // thrown here, including from a null agent, is caught below and logged with "<no
          // agent>", and the loop moves on to the next request.
          case ServerManager.MANAGER_REQUEST_UNKNOWN:
          {
            // If this is an unknown request we simply drop it on the floor
            
            break;
          }  
          
          case ServerManager.MANAGER_REQUEST_SHUTDOWN_MANAGER:
          {
            // Tell the ServerManager to quit
            
            m_StopRequested = true;
            break;
          }  
          
          case ServerManager.MANAGER_REQUEST_START_AGENT:
          {
            // Start the agent
            
            agent.start();
            break;
          }  
        
          case ServerManager.MANAGER_REQUEST_STOP_AGENT:
          {
            // Stop the agent
            
            agent.stop();
            break;
          }  

          case ServerManager.MANAGER_REQUEST_SUSPEND_AGENT:
          {
            // Suspend the agent
            
            agent.suspend();
            break;
          }  

          case ServerManager.MANAGER_REQUEST_RESUME_AGENT:
          {
            // Resume the agent
            
            agent.resume();
            break;
          }  
          
          case ServerManager.MANAGER_REQUEST_CHANGE_AGENT_PRIORITY:
          {
            // Change the priority of the agent
            
            Integer iobj     = (Integer)nextRequest.m_Object;
            // postSetAgentPriority always boxes the value, so the default only applies to a
            // request built elsewhere with a null object.
            int     priority = (iobj == null) ? Thread.NORM_PRIORITY : iobj.intValue();
            
            agent.setPriority(priority);
            break;
          }  
        
          case ServerManager.MANAGER_REQUEST_RESTART_AGENT:
          {
            // Restart the agent
            
            agent.restart();
            break;
          }  
        
        }  // end of switch
      }
      catch (Throwable e)
      {
        // Log that the agent request failed and continue
        
        String s = e.toString();
        
        log("Exception during request " + requestType + " on Agent " + agentName);
        log(s);
      }  
        
    }  // end of while
    
  } // end of handleRequests()


  /**
   * Removes and returns the next pending request from the queue, or null if
   * the queue is empty.
   */
  protected ManagerRequest getNextRequest()
  {
    ManagerRequest request = null;

    // Vector methods are synchronized one at a time. The outer lock makes reading element 0 and
    // removing it a single step, so two callers never take the same request.
    synchronized (m_Requests)
    {
      if (!m_Requests.isEmpty())
      {
        // Requests leave in the order they were posted. For example, stop then start for the same
        // agent runs the stop first.
        request = (ManagerRequest)m_Requests.elementAt(0);
        m_Requests.removeElementAt(0);
      }
    }

    return request;

  } // end of getNextRequest()


  /**
   * Posts a request to the ServerManager to shutdown
   * @throws IfsException if any iFS error occurs
   */
  protected final void postManagerShutdown() throws IfsException
  {
    ManagerRequest request = new ManagerRequest(null, MANAGER_REQUEST_SHUTDOWN_MANAGER, null);

    postRequest(request);
    notifyManager();
    
  } // end of postManagerShutdown()


  /**
   * Posts a request to the Agent to start.
   * @param agent the agent to start
   * @throws IfsException if any iFS error occurs
   */
  protected final void postStartAgent(Agent agent) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_START_AGENT, null);

    postRequest(request);
    notifyManager();
    
  } // end of postStartAgent(Agent)

  
  /**
   * Posts a request to the Agent to restart.
   * @param agent the agent to restart
   * @throws IfsException if any iFS error occurs
   */
  protected final void postRestartAgent(Agent agent) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_RESTART_AGENT, null);

    postRequest(request);
    notifyManager();
    
  } // end of postRestartAgent(Agent)

  
  /**
   * Posts a request to the Agent to stop.
   * @param agent the agent to stop
   * @throws IfsException if any iFS error occurs
   */
  protected final void postStopAgent(Agent agent) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_STOP_AGENT, null);
    
    postRequest(request);
    notifyManager();
    
  } // end of postStopAgent(Agent)

  
  /**
   * Posts a request to the Agent to suspend.
   * @param agent the agent to suspend
   * @throws IfsException if any iFS error occurs
   */
  protected final void postSuspendAgent(Agent agent) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_SUSPEND_AGENT, null);
    
    postRequest(request);
    notifyManager();
    
  } // end of postSuspendAgent(Agent)

  
  /**
   * Posts a request to the Agent to resume.
   * @param agent the agent to resume
   * @throws IfsException if any iFS error occurs
   */
  protected final void postResumeAgent(Agent agent) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_RESUME_AGENT, null);
    
    postRequest(request);
    notifyManager();
    
  } // end of postResumeAgent(Agent)

  
  /**
   * Posts a request to the Agent to change its priority
   * @param agent the agent to change the priority for
   * @param priority the new priority
   * @throws IfsException if any iFS error occurs
   */
  protected final void postSetAgentPriority(Agent agent, int priority) throws IfsException
  {
    ManagerRequest request = new ManagerRequest(agent, MANAGER_REQUEST_CHANGE_AGENT_PRIORITY, new Integer(priority));
    
    postRequest(request);
    notifyManager();
    
  } // end of postSetAgentPriority(Agent, int)


  /**
   * Returns the agent with the specified name.
   * @param name the agent's name
   * @return the Agent object with that name
   */
  protected final Agent getAgent(String name)
  {
    Agent agent = null;
    
    if (name != null)
      agent = (Agent)m_Agents.get(name.toUpperCase());

    return agent;
    
  } // end of getAgent(String)


  /**
   * Returns all the agents we are managing.
   * @return the Agent objects
   */
  protected final Agent[] getAgents()
  {
    // The order follows Hashtable enumeration order, which is unspecified.
    Agent[]     agents = new Agent[m_Agents.size()];
    int         i      = 0;
    Enumeration e      = m_Agents.elements();
    
    while (e.hasMoreElements())
    {
      agents[i] = (Agent)e.nextElement();
      i++;
    } 
    
    return agents;
    
  } // end of getAgents()


} // end of ServerManager class
