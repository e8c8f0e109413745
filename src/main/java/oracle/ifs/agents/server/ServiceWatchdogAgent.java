package oracle.ifs.agents.server;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.agents.common.IfsAgent;
import oracle.ifs.agents.common.ServerManagerCallback;
import oracle.ifs.agents.manager.ServerManager;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.Server;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
  An Agent that frees servers which stay unlocked for too long.

  Parameters:
  - UnlockedServerTimeoutPeriod: how long (in seconds) the agent waits after seeing a server unlocked before it frees it.
    Default: 20
    Data Type: Long

  - UnlockedServerCheckFrequency: how many timer ticks pass between checks for unlocked servers.
    An unlocked server is only freed at a check, so it may stay unlocked longer than UnlockedServerTimeoutPeriod.
    Default: 1
    Data Type: Integer

  @see oracle.ifs.agents.common.IfsAgent
  */
public class ServiceWatchdogAgent extends IfsAgent implements ServerManagerCallback
{

  // Protected members
  // Maps a server id to itself while the server is locked, or to the Date it was seen unlocked.
  protected Hashtable m_ServerWatchTable;

  /**
   * How long, in milliseconds, a server may stay unlocked before it is freed.
   */
   protected long     m_UnlockedServerTimeoutPeriodMillis;

   /**
    * How many timer ticks pass between checks for unlocked servers.
    */
   protected int      m_UnlockedServerCheckFrequency;

   /**
    * The current number of ticks before we go check for unlocked servers.
    * When this reaches 0 or below, we check and reset it to m_UnlockedServerCheckFrequency.
    */
   protected int      m_UnlockedServerCheckTimeoutCount;

  /**
    * Creates a ServiceWatchdogAgent and registers it for server manager callbacks.
    * @param serverName The name of the agent
    * @param args The agent arguments
    * @param parameterTableSection The section in the parameter file from which agent parameters will be read
    * @param manager The ServerManager to register with
    * @exception IfsException An error occurred while creating the agent
    */
  public ServiceWatchdogAgent(String name, String[] args, String parameterTableSection, ServerManager manager) throws IfsException
  {
    super(name, args, parameterTableSection, manager);

    // Registration happens before the agent loop runs, but serverNotification drops any call that
    // arrives while the agent is not alive.
    manager.registerServerManagerCallback(this);

    m_ServerWatchTable = new Hashtable();
  }

  /**
    * Called to register any details that you wish to publish such that they may be seen using the Admin Tool.
    * @exception IfsException An error occurred while registering the details
    */
  public void registerDetails() throws IfsException
  {
    super.registerDetails();

    // Now for our own local details...
    ParameterTable pt = getParameterTable();
    long unlockedServerTimeout = pt.getLong("UnlockedServerTimeoutPeriod", 20L); // Default: 20 seconds.
    // The parameter is in seconds and the check compares milliseconds, so the default of 20
    // becomes 20000.
    m_UnlockedServerTimeoutPeriodMillis = unlockedServerTimeout * 1000L;
    m_UnlockedServerCheckFrequency = pt.getInteger("UnlockedServerCheckFrequency", 1);
    // Check for unlocked servers on the first timer tick.
    m_UnlockedServerCheckTimeoutCount = 0;

    // The seconds value is published, not the millisecond value used for the checks.
    publishDetail("UnlockedServerTimeoutPeriod", new Long(unlockedServerTimeout));
    publishDetail("UnlockedServerCheckFrequency", new Integer(m_UnlockedServerCheckFrequency));
  }

  /**
    * Runs the ServiceWatchdogAgent: connects, records the existing servers, starts the timer
    * and then handles requests and events until the agent is no longer alive.
    */
  public void run()
  {
    LibrarySession sess = null;

    try
    {
      log("Start request");

      // A failure connecting or loading the table ends run() through the outer catch, and the loop
      // is never entered.
      sess = connectSession();

      // Record the servers that exist now.
      initializeServerWatchdogTable();

      // The timer starts only after the table is filled, so the first check sees every server that
      // existed at startup.
      startTimer();

      publishStatusDetail();

      // The main loop. Handle requests and events.
      while (isAlive())
      {
        // Errors are caught per pass so that one bad request or event does not stop the agent.
        try
        {
          handleRequests();
          processEvents();
          waitAgent();
        }
        catch (IfsException ifsExc)
        {
          log("IfsException in handle loop; continuing:");
          log(ifsExc.toLocalizedString(sess));
        }
        catch (Exception exc)
        {
          log("Exception in handle loop; continuing:");
          log(exc.getMessage());
        }
      }
      log("Exiting handle loop");
    }
    catch (IfsException ifsExc)
    {
      log("IfsException in run(): ");
      log(ifsExc.toLocalizedString(sess));
      printStackTrace(ifsExc);
    }
    catch (Exception exc)
    {
      log("Exception in run(): ");
      log(exc.getMessage());
      printStackTrace(exc);
    }
  }

  protected void handleStopRequest() throws IfsException
  {
    super.handleStopRequest();
    log("Stop request");
  }

  protected void handleSuspendRequest() throws IfsException
  {
    super.handleSuspendRequest();
    log("Suspend request");
    // With the timer stopped there are no ticks, so no unlocked-server checks and no session
    // restarts happen until resume.
    stopTimer();
  }

  protected void handleResumeRequest() throws IfsException
  {
    super.handleResumeRequest();
    log("Resume request");
    startTimer();
  }

  /**
   * Restarts the agent if its session is gone; otherwise checks for unlocked
   * servers every m_UnlockedServerCheckFrequency ticks.
   */
  protected void handleTimerExpired() throws IfsException
  {
    super.handleTimerExpired();

    // Check for a broken session.
    LibrarySession sess = checkSession();

    // On a lost session the tick only restarts the agent, and the check counter is left unchanged.
    if (sess == null)
    {
      // Went away for some reason.
      restart();
      return;
    }

    // If it is time to go clean out the unlocked servers, then lets do it.
    --m_UnlockedServerCheckTimeoutCount;
    // With a frequency of 3, the count goes 0 to -1 on the first tick, so the agent checks and
    // resets to 3. After that, checks fall on ticks 1, 4, 7 and so on. A frequency of 0 or less
    // means a check on every tick.
    if (m_UnlockedServerCheckTimeoutCount <= 0)
    {
      // The counter is reset before the check, so if the check throws, the next attempt still
      // waits the full number of ticks.
      m_UnlockedServerCheckTimeoutCount = m_UnlockedServerCheckFrequency;
      checkForUnlockedServers();
    }
  }

  /**
   * Process the events posted on the queue.
   * Here we look for more servers that we did not previously see
   * or servers that we have previously seen that appear to have become
   * unlocked. Put the unlocked ones into the server watchdog table with an
   * activation time of now. Later, if they are still unlocked, we will free them.
   */
  public void processEvent(IfsEvent event) throws IfsException
  {
    Long objId = event.getId();
    int eventType = event.getEventType();
    int eventSubtype = event.getEventSubtype();

    switch (eventType)
    {
      case IfsEvent.EVENTTYPE_CREATEINSTANCE: // New Server Process
        log("New Server being watchdogged");
        // A server id mapped to itself marks a server last seen locked; the next check looks it up
        // again.
        m_ServerWatchTable.put(objId, objId);
        break;

      case IfsEvent.EVENTTYPE_FREE: // Freed Server Process
        log("Freed Server removed from watchdog list");
        m_ServerWatchTable.remove(objId);
        break;

      case IfsEvent.EVENTTYPE_SPECIAL: // Should be unlocked server.
        if (event.getEventSubtype() == IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED)
        {
          log("Unlocked Server being investigated");
          Date now = new Date();
          // A repeated unlock event overwrites the Date, so the timeout counts from the latest
          // event.
          m_ServerWatchTable.put(objId, now);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Clears out the ServerWatchTable, disconnects the session and stops the timer.
   */
  public void postRun()
  {
    super.postRun();

    log("postRun called");

    try
    {
      m_ServerWatchTable.clear();
      disconnectSession();
    }
    catch (Exception exc)
    {
      log("Exception in postRun:");
      log(exc.getMessage());
    }
    finally
    {
      stopTimer();
    }
  }

  /**
   * Gets the list of current servers and enters them in the server watch table,
   * the unlocked ones with the current time.
   */
  private void initializeServerWatchdogTable() throws IfsException
  {
    Selector selector = new Selector(m_Session);

    selector.setSearchClassname("SERVER");
    selector.setSearchSelection(null); // Assume we want 'em all.
    LibraryObject[] servers = selector.getItems();
    // A null result from getItems is treated as no servers.
    int length = (servers == null) ? 0 : servers.length;

    log(new StringBuffer().append("Initializing ServerWatchdogTable with ").append(length).append(" entries").toString());

    for (int i = 0; i < length; ++i)
    {
      Server srv = (Server) servers[i];
      Long objId = srv.getId();

      // See if the server is locked or not.
      boolean locked = srv.isLocked();

      if (locked)
      {
        m_ServerWatchTable.put(objId, objId);
      }
      else
      {
        // Servers already unlocked at startup get the full timeout counted from now, not from when
        // they were unlocked.
        Date now = new Date();
        m_ServerWatchTable.put(objId, now);
      }
    }
  }

  /**
   * Walks the ServerWatchTable. Servers that have been unlocked for longer than
   * the timeout period are freed; servers recorded as locked are checked again.
   */
  private void checkForUnlockedServers() throws IfsException
  {
    // The key enumeration of a Hashtable does not throw when the table changes, so killServer and
    // checkServer may remove or replace entries during this walk.
    for (Enumeration keys = m_ServerWatchTable.keys(); keys.hasMoreElements();)
    {
      // Any exception ends the walk and propagates to handleTimerExpired. The remaining entries
      // wait for the next check.
      try
      {
        Long serverId = (Long) keys.nextElement();
        Object o = m_ServerWatchTable.get(serverId);
        if (o instanceof Date)
        {
          Date timerLaunchDateTime = (Date) o;
          long timerLaunchTime = timerLaunchDateTime.getTime(); // Milliseconds.
          long timeNow = System.currentTimeMillis(); // Milliseconds.

          // The comparison is strict, so a server unlocked for exactly the timeout period survives
          // this check.
          if ((timeNow - timerLaunchTime) > m_UnlockedServerTimeoutPeriodMillis)
          {
            // Shoot it
            killServer(serverId);
          }
        }
        else if (o instanceof Long)
        {
          // Server was locked when last seen; see whether it still is.
          checkServer(serverId);
        }
      }
      catch (IfsException ifsExc)
      {
        log("IfsException in checkForUnlockedServers():");
        log(ifsExc.toLocalizedString(m_Session));
        throw ifsExc;
      }
      catch (Exception exc)
      {
        log("Exception in checkForUnlockedServers():");
        log(exc.getMessage());
        // Other exceptions are wrapped so callers only ever see IfsException.
        throw new IfsException(46003, exc);
      }
    }
  }

  private void killServer(Long serverId) throws IfsException
  {
    log(new StringBuffer().append("Freeing unlocked server ").append(serverId).toString());

    try
    {
      // A server that no longer exists is reported here as an IfsException, not as a null result.
      Server srv = (Server) m_Session.getPublicObject(serverId);
      srv.free();
    }
    catch (IfsException ifsExc)
    {
      // 10201: the server no longer exists, so there is nothing to report.
      if (!ifsExc.containsErrorCode(10201))
      {
        log(new StringBuffer().append("IfsException trying to free server ").append(serverId).toString());
        log(ifsExc.toLocalizedString(m_Session));
      }
    }
    finally
    {
      // We remove our entry as soon as we try, whether or not the free succeeded.
      m_ServerWatchTable.remove(serverId);
    }
  }

  // Try and find the server. If it is unlocked, mark it with the current time in the table, otherwise leave it alone.

  private void checkServer(Long serverId) throws IfsException
  {
    try
    {
      // Try and find a server. Not found raises an exception.
      Server srv = (Server) m_Session.getPublicObject(serverId);
      // See if the server is locked.
      boolean locked = srv.isLocked();
      // Recording the current time only starts the timeout, so this server can be freed at a later
      // check but never at this one.
      if (!locked)
      {
        log("Unlocked Server Detected in checkServer");
        // If it is unlocked, store it in the table.
        Date now = new Date();
        m_ServerWatchTable.put(serverId, now);
      }
    }
    catch (IfsException ifsExc)
    {
      // On any other error the entry keeps its locked marker, and the server is looked up again at
      // the next check.
      if (!ifsExc.containsErrorCode(10201))
      {
        log(new StringBuffer().append("IfsException trying to free server ").append(serverId).toString());
        log(ifsExc.toLocalizedString(m_Session));
      }
      else
      {
        log("Freed Server removed from watchdog list AFTER CHECKING");
        m_ServerWatchTable.remove(serverId);
      }
    }
  }

  // ************** Server Manager callback events

  /**
   * Called to receive a notification about a server event; the event is queued for the agent.
   * @param serverName The name of the server
   * @param serverId The id of the server
   * @param mgrName The name of the server manager
   * @param mgrId The id of the server manager
   * @param event The event
   */
  public void serverNotification(String serverName, Long serverId, String mgrName, Long mgrId, IfsEvent event) throws IfsException
  {
    if (!isAlive()) // If the agent is shutting down this will not be
    {
      return;
    } // a valid callback.

    // The callback only queues the event; the table is changed by processEvent on the agent's own
    // loop.
    queueEvent(event);
    notifyAgent();
  }

  /**
   * Called to receive a notification about a server request. Ignored by this agent.
   * @param requestId The id of the request
   * @param event The event
   */
  public void serverRequestNotification(Long requestId, IfsEvent event) throws IfsException
  {
    // No action required by the agent.
  }
}
