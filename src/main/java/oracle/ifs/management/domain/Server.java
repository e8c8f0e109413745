package oracle.ifs.management.domain;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * The base of every server that a node runs. A server runs on a thread of its
 * own: <code>preRun</code>, then <code>run</code> until a stop is requested,
 * then <code>postRun</code>. Control requests (stop, restart, suspend, resume,
 * property changes and timer expiries) are queued by other threads and handled
 * on the server thread by <code>handleRequests</code>; events are queued by
 * <code>queueEvent</code> and handled by <code>processEvents</code>.
 * <p>
 * The status codes are those of the IFS.SERVER.STATUS resources.
 */
public abstract class Server
{
  public static final int STATUS_UNKNOWN   = 0;
  public static final int STATUS_STOPPED   = 1;
  public static final int STATUS_RUNNING   = 2;
  public static final int STATUS_STOPPING  = 3;
  public static final int STATUS_STARTING  = 4;
  public static final int STATUS_SUSPENDED = 5;
  public static final int STATUS_DISPOSED  = 6;

  private static final String TIMER_ACTIVATION_PERIOD  = "IFS.SERVER.TIMER.ActivationPeriod";
  private static final String TIMER_INITIAL_TIME_OF_DAY = "IFS.SERVER.TIMER.InitialTimeOfDay";
  private static final String TIMER_INITIAL_DELAY      = "IFS.SERVER.TIMER.InitialDelay";

  private static final Integer REQUEST_STOP    = new Integer(1);
  private static final Integer REQUEST_RESTART = new Integer(2);
  private static final Integer REQUEST_SUSPEND = new Integer(3);
  private static final Integer REQUEST_RESUME  = new Integer(4);
  private static final Integer REQUEST_TIMER   = new Integer(5);

  private String         m_Name;
  private ParameterTable m_Parameters;
  private Logger         m_Logger;
  private int            m_LogLevel;
  private int            m_Status;
  private int            m_Priority;
  private Thread         m_Thread;
  private boolean        m_StopRequested;
  private boolean        m_RestartRequested;
  private Vector         m_Requests;
  private Vector         m_Events;
  private Hashtable      m_Properties;
  private Vector         m_PropertyNames;
  private Timer          m_Timer;

  public Server() throws IfsException
  {
    m_Status = STATUS_UNKNOWN;
    m_Priority = Thread.NORM_PRIORITY;
    m_Requests = new Vector();
    m_Events = new Vector();
    m_Properties = new Hashtable();
    m_PropertyNames = new Vector();
  }

  /**
   * Initializes the server and calls <code>initialize()</code>, after which
   * the server is stopped and can be started.
   *
   * @param name        the name of the server.
   * @param parameters  the configuration parameters.
   * @param logger      where the log goes; null for the standard output.
   * @param logLevel    the highest level logged.
   */
  protected void initialize(String name, ParameterTable parameters, Logger logger, int logLevel)
    throws IfsException
  {
    try
    {
      m_Name = name;
      m_Parameters = (parameters == null) ? new ParameterTable() : parameters;
      m_Logger = (logger == null) ? new Logger(System.out, logLevel) : logger;
      m_LogLevel = logLevel;
      initialize();
      m_Status = STATUS_STOPPED;
    }
    catch (Exception e)
    {
      throw new IfsException(45201, new Object[] { name }, e);
    }
  }

  /**
   * Override to initialize the server, e.g. to publish its properties.
   */
  public void initialize() throws Exception
  {
  }

  public String getName()
  {
    return m_Name;
  }

  public ParameterTable getParameterTable()
  {
    return m_Parameters;
  }

  /**
   * The type of the server: its class name.
   */
  public String getServerType() throws IfsException
  {
    return getClass().getName();
  }

  public boolean isAgent() throws IfsException
  {
    return false;
  }

  public boolean supportsSuspendResume() throws IfsException
  {
    return false;
  }

  public boolean supportsPriority() throws IfsException
  {
    return true;
  }

  /**
   * Override to name the properties that may be changed; by default none may.
   */
  public boolean isPropertyReadonly(String name) throws IfsException
  {
    return true;
  }

  public synchronized int getStatus() throws IfsException
  {
    return m_Status;
  }

  protected void verifyNotDisposed() throws IfsException
  {
    if (m_Status == STATUS_DISPOSED)
      throw new IfsException(45203, new Object[] { m_Name });
  }

  /////////////////////////////////////////////////////////////////////////////
  // Lifecycle
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Starts the server on a thread of its own. Only a stopped server starts.
   */
  public synchronized void start() throws IfsException
  {
    verifyNotDisposed();
    if (m_Status != STATUS_STOPPED)
      throw new IfsException(45340);
    m_Status = STATUS_STARTING;
    m_Thread = new Thread(m_Name)
    {
      public void run()
      {
        runServer();
      }
    };
    m_Thread.setPriority(m_Priority);
    m_Thread.start();
  }

  /**
   * Asks a starting, running or suspended server to stop.
   */
  public synchronized void stop() throws IfsException
  {
    if (m_Status != STATUS_STARTING && m_Status != STATUS_RUNNING
      && m_Status != STATUS_SUSPENDED)
      throw new IfsException(45341);
    m_Status = STATUS_STOPPING;
    queueRequest(REQUEST_STOP);
  }

  /**
   * Starts a stopped server, or stops an active one and runs it again.
   */
  public synchronized void restart() throws IfsException
  {
    if (m_Status == STATUS_STOPPED)
    {
      start();
    }
    else
    {
      stop();
      queueRequest(REQUEST_RESTART);
    }
  }

  public synchronized void suspend() throws IfsException
  {
    if (!supportsSuspendResume())
      throw new IfsException(45344);
    if (m_Status != STATUS_STARTING && m_Status != STATUS_RUNNING
      && m_Status != STATUS_SUSPENDED)
      throw new IfsException(45342);
    queueRequest(REQUEST_SUSPEND);
  }

  public synchronized void resume() throws IfsException
  {
    if (!supportsSuspendResume())
      throw new IfsException(45344);
    if (m_Status != STATUS_SUSPENDED)
      throw new IfsException(45343);
    queueRequest(REQUEST_RESUME);
  }

  /**
   * Disposes a stopped server; it cannot be started again.
   */
  public synchronized void dispose() throws IfsException
  {
    verifyNotDisposed();
    if (m_Status != STATUS_STOPPED)
      throw new IfsException(45350);
    stopTimer();
    m_Status = STATUS_DISPOSED;
  }

  public synchronized int getPriority() throws IfsException
  {
    if (!supportsPriority())
      throw new IfsException(45345);
    return m_Priority;
  }

  public synchronized void setPriority(int priority) throws IfsException
  {
    if (!supportsPriority())
      throw new IfsException(45345);
    if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY)
      throw new IfsException(45346, new Object[] { "" + priority });
    if (m_Status == STATUS_STOPPING)
      throw new IfsException(45352);
    m_Priority = priority;
    if (m_Thread != null)
      m_Thread.setPriority(priority);
  }

  /**
   * The body of the server thread. A restart request runs the server again on
   * the same thread.
   */
  private void runServer()
  {
    boolean again;
    do
    {
      synchronized (this)
      {
        m_StopRequested = false;
        m_RestartRequested = false;
        m_Status = STATUS_STARTING;
      }
      try
      {
        preRun();
        synchronized (this)
        {
          if (m_Status == STATUS_STARTING)
            m_Status = STATUS_RUNNING;
        }
        run();
      }
      catch (Throwable t)
      {
        log(2, t);
      }
      finally
      {
        postRun();
      }
      synchronized (this)
      {
        again = m_RestartRequested;
        if (!again)
        {
          m_Status = STATUS_STOPPED;
          m_Thread = null;
          m_Requests.removeAllElements();
        }
      }
    }
    while (again);
  }

  /**
   * Called on the server thread before <code>run</code>.
   */
  protected void preRun() throws Exception
  {
  }

  /**
   * The work of the server; returns once a stop has been requested.
   */
  protected abstract void run();

  /**
   * Called on the server thread after <code>run</code>, also when
   * <code>preRun</code> or <code>run</code> failed.
   */
  protected void postRun()
  {
  }

  /////////////////////////////////////////////////////////////////////////////
  // Requests and events
  /////////////////////////////////////////////////////////////////////////////

  private synchronized void queueRequest(Object request)
  {
    m_Requests.addElement(request);
    notifyAll();
  }

  /**
   * Handles the queued requests, in order, on the server thread.
   */
  protected void handleRequests() throws IfsException
  {
    Object request;
    try
    {
      while ((request = nextElement(m_Requests)) != null)
      {
        if (request == REQUEST_STOP)
        {
          handleStopRequest();
        }
        else if (request == REQUEST_RESTART)
        {
          m_RestartRequested = true;
        }
        else if (request == REQUEST_SUSPEND)
        {
          handleSuspendRequest();
          setStatusIfActive(STATUS_SUSPENDED);
        }
        else if (request == REQUEST_RESUME)
        {
          handleResumeRequest();
          setStatusIfActive(STATUS_RUNNING);
        }
        else if (request == REQUEST_TIMER)
        {
          if (m_Status == STATUS_RUNNING)
            handleTimerExpired();
        }
        else
        {
          handlePropertyChangeRequest((AttributeValue) request);
        }
      }
    }
    catch (Exception e)
    {
      throw new IfsException(45370, e);
    }
  }

  private synchronized Object nextElement(Vector queue)
  {
    if (queue.isEmpty())
      return null;
    Object element = queue.elementAt(0);
    queue.removeElementAt(0);
    return element;
  }

  private synchronized void setStatusIfActive(int status)
  {
    if (m_Status == STATUS_RUNNING || m_Status == STATUS_SUSPENDED
      || m_Status == STATUS_STARTING)
      m_Status = status;
  }

  /**
   * Marks the server as asked to stop and wakes it.
   */
  protected void handleStopRequest() throws Exception
  {
    synchronized (this)
    {
      m_StopRequested = true;
      notifyAll();
    }
  }

  protected void handleSuspendRequest() throws Exception
  {
  }

  protected void handleResumeRequest() throws Exception
  {
  }

  /**
   * Called on the server thread at each timer activation.
   */
  protected void handleTimerExpired() throws Exception
  {
  }

  public synchronized boolean stopRequested()
  {
    return m_StopRequested;
  }

  /**
   * Waits until a request or an event is queued or a stop is requested.
   */
  protected synchronized void waitServer() throws IfsException
  {
    try
    {
      while (m_Requests.isEmpty() && m_Events.isEmpty() && !m_StopRequested)
        wait();
    }
    catch (InterruptedException e)
    {
      throw new IfsException(45372, e);
    }
  }

  /**
   * Queues an event for <code>processEvents</code>; may be called from any thread.
   */
  protected synchronized void queueEvent(IfsEvent event) throws IfsException
  {
    m_Events.addElement(event);
    notifyAll();
  }

  /**
   * Handles the queued events, in order, on the server thread.
   */
  protected void processEvents() throws IfsException
  {
    Object event;
    try
    {
      while ((event = nextElement(m_Events)) != null)
        processEvent((IfsEvent) event);
    }
    catch (Exception e)
    {
      throw new IfsException(45371, e);
    }
  }

  protected void processEvent(IfsEvent event) throws Exception
  {
  }

  /////////////////////////////////////////////////////////////////////////////
  // Properties
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Records a property under its name. Overrides apply the value to the server.
   */
  protected void handlePropertyChangeRequest(AttributeValue av) throws Exception
  {
    synchronized (m_Properties)
    {
      String name = av.getName();
      if (!m_Properties.containsKey(name))
        m_PropertyNames.addElement(name);
      m_Properties.put(name, av);
    }
  }

  /**
   * Returns the named property, or null if it was never published.
   */
  public AttributeValue getProperty(String name) throws IfsException
  {
    return (AttributeValue) m_Properties.get(name);
  }

  public AttributeValue[] getProperties() throws IfsException
  {
    synchronized (m_Properties)
    {
      AttributeValue[] properties = new AttributeValue[m_PropertyNames.size()];
      for (int i = 0; i < properties.length; i++)
        properties[i] = (AttributeValue) m_Properties.get(m_PropertyNames.elementAt(i));
      return properties;
    }
  }

  /**
   * Changes a property that is not read-only. While the server thread runs,
   * the change is handled there.
   */
  public void setProperty(AttributeValue property) throws IfsException
  {
    String name = property.getName();
    if (isPropertyReadonly(name))
      throw new IfsException(45351, new Object[] { name });
    synchronized (this)
    {
      if (m_Status == STATUS_STOPPING)
        throw new IfsException(45353);
      if (m_Thread != null)
      {
        queueRequest(property);
        return;
      }
    }
    try
    {
      handlePropertyChangeRequest(property);
    }
    catch (Exception e)
    {
      throw new IfsException(45174, new Object[] { m_Name }, e);
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Timer
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Starts the timer from the IFS.SERVER.TIMER settings (the published
   * property, else the parameter): ActivationPeriod, and for the first
   * activation InitialTimeOfDay (HH:mm[:ss]) or else InitialDelay. Periods are
   * a number with the suffix h, m or s, or milliseconds without one.
   */
  protected void startTimer() throws IfsException
  {
    stopTimer();
    try
    {
      String period = getTimerSetting(TIMER_ACTIVATION_PERIOD);
      if (period == null)
        throw new IfsException(45347);
      long periodMillis = toMillis(period);
      if (periodMillis <= 0)
        throw new IfsException(45348, new Object[] { period });
      long delay = periodMillis;
      String timeOfDay = getTimerSetting(TIMER_INITIAL_TIME_OF_DAY);
      String initialDelay = getTimerSetting(TIMER_INITIAL_DELAY);
      if (timeOfDay != null)
        delay = delayUntil(timeOfDay);
      else if (initialDelay != null)
        delay = toMillis(initialDelay);
      if (delay < 0)
        throw new IfsException(45348, new Object[] { initialDelay });
      synchronized (this)
      {
        m_Timer = new Timer(m_Name + " timer", true);
        m_Timer.schedule(new TimerTask()
        {
          public void run()
          {
            synchronized (Server.this)
            {
              if (!m_Requests.contains(REQUEST_TIMER))
                queueRequest(REQUEST_TIMER);
            }
          }
        }, delay, periodMillis);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(45364, e);
    }
  }

  protected synchronized void stopTimer() throws IfsException
  {
    if (m_Timer != null)
    {
      m_Timer.cancel();
      m_Timer = null;
    }
  }

  private String getTimerSetting(String name) throws IfsException
  {
    AttributeValue av = getProperty(name);
    return (av != null) ? av.getString(null) : m_Parameters.getString(name);
  }

  private static long toMillis(String value) throws IfsException
  {
    try
    {
      String s = value.trim().toLowerCase();
      long unit = 1;
      if (s.endsWith("h"))
        unit = 60 * 60 * 1000;
      else if (s.endsWith("m"))
        unit = 60 * 1000;
      else if (s.endsWith("s"))
        unit = 1000;
      if (unit != 1)
        s = s.substring(0, s.length() - 1).trim();
      return Long.parseLong(s) * unit;
    }
    catch (NumberFormatException e)
    {
      throw new IfsException(45348, new Object[] { value }, e);
    }
  }

  /**
   * The milliseconds from now until the next time the clock shows HH:mm[:ss].
   */
  private static long delayUntil(String timeOfDay) throws IfsException
  {
    try
    {
      String[] parts = timeOfDay.trim().split(":");
      if (parts.length < 2 || parts.length > 3)
        throw new NumberFormatException(timeOfDay);
      Calendar now = Calendar.getInstance();
      Calendar next = (Calendar) now.clone();
      next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
      next.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
      next.set(Calendar.SECOND, (parts.length == 3) ? Integer.parseInt(parts[2]) : 0);
      next.set(Calendar.MILLISECOND, 0);
      if (next.before(now))
        next.add(Calendar.DAY_OF_MONTH, 1);
      return next.getTimeInMillis() - now.getTimeInMillis();
    }
    catch (NumberFormatException e)
    {
      throw new IfsException(45349, new Object[] { timeOfDay }, e);
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Logging
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Logs a message of the given level (0 and 2 errors, 4 information, 6 detail).
   */
  public void log(int level, String message)
  {
    if (level <= m_LogLevel && m_Logger != null)
      m_Logger.log(level, m_Name, message);
  }

  public void log(int level, Throwable t)
  {
    if (level <= m_LogLevel && m_Logger != null)
      m_Logger.log(level, m_Name, t);
  }

  public void log(int level, String message, Throwable t)
  {
    log(level, message);
    log(level, t);
  }
}
