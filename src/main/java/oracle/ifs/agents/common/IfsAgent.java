package oracle.ifs.agents.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import oracle.ifs.agents.manager.ServerManager;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Base class for agents run on their own thread. Other threads post integer requests and wake the
 * agent; the agent's run() drains them with handleRequests(). Status is kept in m_Status:
 * isAlive() is false for 2 and 5, and isSuspended() is true for 3.
 */
public abstract class IfsAgent extends BaseApp implements Agent
{
        public static final int REQUEST_STATUS_UNKNOWN  = -1;
        public static final int REQUEST_STATUS_STOP     =  1;
        public static final int REQUEST_STATUS_SUSPEND  =  2;
        public static final int REQUEST_STATUS_RESUME   =  3;
        public static final int REQUEST_STATUS_TIMER    =  4;
        public static final int REQUEST_PRIORITY_CHANGE =  5;
        
    protected LibrarySession m_Session;
    protected ServerManagerRegistrar m_Registrar;
    protected String m_Name;
    protected AgentLogger m_AgentLogger;
    protected int m_Priority;
    protected int m_Status;
    protected boolean    m_RestartRequested;
    protected AgentTimer m_Timer;
    protected boolean    m_PublishTimerDetails;
    protected int m_ErrorCountLastActivation;
    protected int m_ErrorCountCumulative;
    protected Vector m_Requests;
    protected ServerManager m_ServerManager;
    protected Long m_ServerDetailId;
    
    protected Vector m_Events;
    
    
    
    
    /**
     * Constructs a new IfsAgent with the specified parameters.
     * It is not necessary for you to directly invoke IfsAgent()
     * as the AgentFactory will be used to create any necessary
     * agents.
     *
     * @param name the agent's name
     * @param args command line arguments
     * @param parameterTableSection the section of the parameter
     * table to be used as the default parameterTable section.
     * @param manager the manager overseeing this agent
     * @throws IfsException thrown on any error.
     */
    public IfsAgent( String name, String[] args, String parameterTableSection, ServerManager manager ) throws IfsException
    {
        super(args);
        m_Name = name;
        m_ServerManager = manager;
        // Starts in status 2, so isAlive() is false and start() will launch a thread.
        m_Status    = Server.SERVERSTATUS_STOPPED;
        m_Priority  = Thread.NORM_PRIORITY;
        m_Requests   = new Vector();
        m_Events = new Vector();
        
        // Promoting the section makes its entries the defaults for later lookups.
        ParameterTable pt = getParameterTable();
        if (pt != null)
        {
            pt.promoteSection(parameterTableSection);
        }
    }
    
    
    /**
     * Returns the agent's name.
     *
     * @return the agent's name.
     */
    public String getName()
    {
        return m_Name;
    }
    
    
    /**
     * Returns the agent's LibrarySession instance.
     * 
     * @return the agent's LibrarySession instance
     */
    public LibrarySession getSession()
    {
        return m_Session;
    }
    
    
    /**
     *  Checks the session out for validity.  If the session is disconnected, a
     *  null value will be returned.
     * 
     *  @return LibrarySession the LibrarySession if alive and connected, null otherwise
     */
    public LibrarySession checkSession() throws IfsException
    {
        try
        {
            if (m_Session != null)
            {
                m_Session.getServerVersionNumber();
            }
        }
        catch (IfsException e)
        {
            if ( e.containsErrorCode(21000) )
            {
                log("Encountered disconnected session");
                
                // session has been disconnected; discard it
                disconnectSession();
            }
            else
            {
                // something's up...
                log("IfsException in checkSession(); continuing:");
                log( e.toLocalizedString(m_Session) );
            }
        }
        catch (Throwable t)
        {
            // something's up...
            log("Exception in checkSession(); continuing:");
            log( t.getMessage() );
        }
        
        return m_Session;
    } // end method checkSession()
    
    /**
     * Returns the ServerDetail ID for this agent.
     * 
     * @return the ServerDetail ID, or null if the agent is not registered
     */
    public Long getServerDetailId()
    {
        return m_ServerDetailId;
    }
    
    
    /**
     * Sets the LibrarySession used by this agent.
     * 
     * @param session the LibrarySession used to communicate with the agent
     */
    public void setSession( LibrarySession session )
    {
        // The registrar is bound to this session and is replaced along with it.
        m_Session = session;
        m_Registrar = new ServerManagerRegistrar(session);
    }
    
    
    /**
     * Performs agent registration, publishing necessary startup details and
     * registering itself as a part of its manager instance.
     */
    public void register() throws IfsException
    {
        // Registers only once; later calls do nothing until unregister() or terminate() clears the
        // id.
        if (m_ServerDetailId == null)
        {
            boolean wasConnNeeded = connectSessionIfNeeded();
            
            getSession();
            
            // create the agent, using the manager's ID
            
                String agentName = getName();
                // Requires a non-null ServerManager; the new detail is created under the manager's
                // id.
                ServerManager manager = getServerManager();
                Long managerId = manager.getServerId();
                int priority = getPriority();
            
            ServerDetail sd = m_Registrar.createAgentServerDetail(agentName, managerId, priority);

            // save the detail id
            m_ServerDetailId = sd.getId();
            
            // now start doing detail updates
            registerDetails();
            
            // Closes the session only if this method opened it.
            if (wasConnNeeded) disconnectSession();
        }
    }
    
    
    public void registerDetails() throws IfsException
    {
        // agent-class
                String className = getClass().getName();
            publishDetail("Class", className);
        
        // priority
            publishPriorityDetail();
            
        // status
            publishStatusDetail();
    }
    
    
    public void publishPriorityDetail() throws IfsException
    {   
        try
        {
            publishDetail("Priority", new Integer(m_Priority));
        }
        catch (IfsException e)
        {
            log("IfsException publishing priority detail:");
            log(e.toLocalizedString(m_Session));
        }
        catch (Exception e)
        {
            log("Exception publishing priority detail:");
            log(e.getLocalizedMessage());
        }
    }
    
    
    public void publishStatusDetail()
    {
        try
        {
            // publish the status
            boolean wasConnNeeded = connectSessionIfNeeded();
            getSession();
            
            // The label is published alongside the raw number so both forms can be queried.
            String statusLabel = m_Registrar.getStatusLabel( m_Status );
            publishDetail("Status", statusLabel);
            publishDetail("NumericStatus", new Integer(m_Status));
            
            if (wasConnNeeded) disconnectSession();
        }
        catch (IfsException e)
        {
            log("IfsException publishing status detail:");
            log(e.toLocalizedString(m_Session));
        }
        catch (Exception e)
        {
            log("Exception publishing status detail:");
            log(e.getLocalizedMessage());
        }
        
    } // end publishStatusDetail()
    
    
    public void publishTimerDetails()
    {
        if (m_PublishTimerDetails)
        {
            try
            {
                Date lastDate = getLastTimerActivation();
                Date nextDate = getNextTimerActivation();
                
                if (lastDate != null)
                {
                    AttributeValue lastAv = AttributeValue.newAttributeValue(lastDate);
                    publishDetail("LastTimerActivation",  lastAv);
                }
                AttributeValue nextAv = AttributeValue.newAttributeValue(nextDate);
                publishDetail("NextTimerActivation",  nextAv);
            }
            catch (IfsException e)
            {
                log("IfsException publishing timer details:");
                log(e.toLocalizedString(m_Session));
            }
            catch (Exception e)
            {
                log("Exception publishing timer details:");
                log(e.getLocalizedMessage());
            }
        }
    }
    
    
    
    /**
     * Does nothing if the agent is unregistered or the name or value is null. It opens a session
     * only for this update and closes it again when it was not already open.
     */
    public void publishDetail( String propertyName, Object value ) throws IfsException
    {
        if (m_ServerDetailId != null && propertyName != null && value != null)
        {
            boolean wasConnNeeded = connectSessionIfNeeded();
            
            getSession();
            // Both m_Registrar and m_Session are set by connectSessionIfNeeded(), so the registrar
            // matches the current session here.
            m_Registrar.updateServerDetail(m_ServerDetailId, propertyName, value);
            
            if (wasConnNeeded) disconnectSession();
        }
    } // end method publishDetail( propertyName, value )
    
    
    /**
     * Does not connect. Returns null when unregistered or without a session.
     */
    public ServerDetail getAgentServerDetail() throws IfsException
    {
        ServerDetail detail = null;
        LibrarySession sess = getSession();
        if (m_ServerDetailId != null && sess != null)
        {
            detail = (ServerDetail) sess.getPublicObject( m_ServerDetailId );
        }
        return detail;
    }
    
    
    
    public void unregister() throws IfsException
    {
        if (m_ServerDetailId != null)
        {
            boolean wasConnNeeded = connectSessionIfNeeded();
            
            // get the agent's session
            getSession();
            
            try
            {
                // delete the associated ServerDetail entry
                m_Registrar.freeServerDetail(m_ServerDetailId);
                // Cleared only after a successful free, so a failed unregister can be retried.
                m_ServerDetailId = null;
            }
            catch (IfsException e)
            {
                log("IfsException unregistering:");
                log(e.toLocalizedString(m_Session));
            }
            catch (Exception e)
            {
                log("Exception unregistering:");
                log(e.getLocalizedMessage());
            }
            
            if (wasConnNeeded) disconnectSession();
        }
    } // end method unregister()
    
    
    
    /**
     * Reuses a live session. Otherwise opens a new one, installs it with a matching registrar, and
     * puts it into administration mode.
     */
    public LibrarySession connectSession() throws IfsException
    {
        LibrarySession sess = checkSession();
        if (sess == null)
        {
            sess = connect();
            setSession(sess);
            sess.setAdministrationMode(true);
        }
        
        return sess;
    }
    
    
    
    /**
     * Session and registrar are always cleared, even when disconnect fails, so the next connect
     * opens a fresh session.
     */
    public void disconnectSession()
    {
        try
        {
            if (m_Session != null)
            {
                m_Session.disconnect();
            }
        }
        catch (Exception e)
        {
            log("error disconnecting");
            log(e.getLocalizedMessage());
            return;
        }
        finally
        {
            m_Session = null;
            m_Registrar = null;
        }
        
    } // end disconnectSession()
    
    
    
    /**
     * Returns true only when this call opened the session. Callers use it to disconnect just what
     * they opened and leave a caller's session open.
     */
    private boolean connectSessionIfNeeded() throws IfsException
    {
        boolean wasConnNeeded = false;
        LibrarySession sess = getSession();
        
        if (sess == null)
        {
            connectSession();
            wasConnNeeded = true;
        }
        
        return wasConnNeeded;
    }
    
    
    /**
     * Returns the agent's ServerManager instance.
     *
     * @return the agent's ServerManager instance
     * @throws IfsException thrown on any error
     */
    public ServerManager getServerManager() throws IfsException
    {
        return m_ServerManager;
    }
    
    
    /**
     * Returns the AgentLogger instance used by this agent to handle logging
     * output.  These can be used with the {@link #log(String)} set of methods.
     *
     * @return the AgentLogger instance used by this agent
     */
    public AgentLogger getAgentLogger()
    {
        return m_AgentLogger;
    }
    
    
    /**
     * Sets the AgentLogger used by this agent for logging output.
     *
     * @param logger the logger to use
     * @throws IfsException thrown on any error
     */
    public void setAgentLogger( AgentLogger logger ) throws IfsException
    {
        m_AgentLogger = logger;
    }
    
    
    // ***********************************************************************
    //      Priority and Thread control methods
    // ***********************************************************************
    
    /**
     * Retrieves the agent's ParameterTable instance.
     * 
     * @return the ParameterTable instance associated with this agent
     */
    public ParameterTable getParameterTable()
    {
        return m_parametertable;
    }
    
    /**
     * Returns the current priority of this agent.
     *
     * @return the current priority of this agent
     * @throws IfsException thrown on any error
     */
    public int getPriority() throws IfsException
    {
        return m_Priority;
    }
    
    /**
     * Sets this agent's priority.  If the agent is currently running, the
     * Thread's priority will be changed at the soonest available opportunity.
     *
     * @param priority the priority of this agent
     * @throws IfsException thrown on any error
     */
    public void setPriority( int priority ) throws IfsException
    {
        // A priority outside Thread.MIN_PRIORITY..MAX_PRIORITY (1..10) is wrapped like every other
        // failure. Callers see 46014, with 46019 as its cause.
        try
        {
            if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY)
            {
                throw new IfsException(46019);
            }
            
            m_Priority = priority;
            // The thread priority itself is changed later by the agent's own thread in
            // handlePriorityChangeRequest().
            postPriorityChangeRequest();
            notifyAgent();
        }
        catch (Exception e)
        {
            throw new IfsException(46014, e);
        }
    }   // end setPriority()
    
    /**
     * Sends a notification signal to the agent to wake it up.  If the agent's
     * Thread is already active, no other action is taken.
     */
    protected void notifyAgent()
    {
        synchronized (this)
        {
            // Wakes the agent thread if it is parked in waitAgent().
            notify();
        }
    }
    
    /**
     * May be called from an IfsAgent's run() method in lieu of Thread.sleep or Object.wait
     * to pend execution of the Agent until it is signaled again.
     * @throws IfsException thrown on any error
     */
    protected void waitAgent() throws IfsException
    {
        // Returns at once when the agent is not alive or when requests or events are already
        // queued, so posted work is not slept through.
        if (isAlive())
        {
            synchronized(this)
            {
                if ( isRequestQueueEmpty() && isEventQueueEmpty() )
                {
                    try
                    {
                        this.wait();
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt only ends the wait; the caller's loop carries on.
                        log("InterruptedException in waitAgent:");
                        log( e.getMessage() );
                    }
                }
            } // end synchronized block
        } // end if
    } // end waitAgent( void )
    
    
    protected void clearRequests() throws IfsException
    {
        // Discards pending requests, so a stop left over from a previous run cannot end the next
        // run at once.
        m_Requests.removeAllElements();
    }
    
    
    /**
     * Drains the queue in FIFO order. Requests posted while handling are processed in the same
     * call.
     */
    protected void handleRequests() throws IfsException
    {
        Integer nextRequest;
        
        while ((nextRequest = getNextRequest()) != null)
        {
            handleRequest(nextRequest);
        }
    } // end method handleRequests()
    
    
    protected void handleRequest( Integer request ) throws IfsException
    {
        int requestVal = request.intValue();
        
        switch (requestVal)
        {
            case REQUEST_STATUS_STOP:
                handleStopRequest();
                break;
                
            case REQUEST_STATUS_SUSPEND:
                handleSuspendRequest();
                break;
                
            case REQUEST_STATUS_RESUME:
                handleResumeRequest();
                break;
                
            case REQUEST_STATUS_TIMER:
                handleTimerExpired();
                break;
            
            case REQUEST_PRIORITY_CHANGE:
                handlePriorityChangeRequest();
                break;
                
            default:
                log("unknown request: " + requestVal + "; ignoring");
                break;
        }
    } // end method handleRequest( request )
    
    
    /**
     * Status 5 makes isAlive() false, which a run() loop can use to exit.
     */
    protected void handleStopRequest() throws IfsException
    {
        // stopping status; isAlive() reports false from now on
        m_Status = Server.SERVERSTATUS_STOP_IN_PROGRESS;
        
        publishStatusDetail();
    }
    
    
    protected void handleSuspendRequest() throws IfsException
    {
        m_Status = Server.SERVERSTATUS_SUSPENDED;
        
        publishStatusDetail();
    }
    
    
    protected void handleResumeRequest() throws IfsException
    {
        m_Status = Server.SERVERSTATUS_STARTED;
        
        publishStatusDetail();
    }
    
    
    protected void handleTimerExpired() throws IfsException
    {
        publishTimerDetails();
    }
    
    
    /**
     * Must run on the agent's own thread, since it sets the priority of the current thread.
     */
    protected void handlePriorityChangeRequest() throws IfsException
    {
        Thread t = Thread.currentThread();
        final int currentPri = t.getPriority();
        
        if (currentPri != m_Priority)
        {
            t.setPriority(m_Priority);
        }
        
        publishPriorityDetail();
    }
    
    
    protected void postStopRequest()
    {
        postRequest(REQUEST_STATUS_STOP);
    }
    
    
    protected void postSuspendRequest()
    {
        postRequest(REQUEST_STATUS_SUSPEND);
    }
    
    
    protected void postResumeRequest()
    {
        postRequest(REQUEST_STATUS_RESUME);
    }
    
    
    protected void postTimerExpired()
    {
        postRequest(REQUEST_STATUS_TIMER);
    }
    
    protected void postPriorityChangeRequest()
    {
        postRequest(REQUEST_PRIORITY_CHANGE);
    }
    
    
    /**
     * Does not wake the agent; callers follow it with notifyAgent().
     */
    protected void postRequest( int request )
    {
        m_Requests.addElement( new Integer(request) );
    }
    
    protected Integer getNextRequest()
    {
        Integer request = null;
        
        // Peek and remove are done under the Vector's lock so two takers cannot receive the same
        // request.
        synchronized (m_Requests)
        {
            if ( !isRequestQueueEmpty() )
            {
                request = (Integer) m_Requests.elementAt(0);
                m_Requests.removeElementAt(0);
            }
        }
        
        return request;
    }
    
    
    private boolean isRequestQueueEmpty()
    {
        return m_Requests.isEmpty();
    }
    
    
    protected void queueEvent( IfsEvent event )
    {
        m_Events.addElement( event );
    }
    
    
    protected IfsEvent getNextEvent()
    {
        IfsEvent event = null;
        
        // Same atomic take as getNextRequest(), for events.
        synchronized (m_Events)
        {
            if ( !m_Events.isEmpty() )
            {
                event = (IfsEvent) m_Events.elementAt(0);
                m_Events.removeElementAt(0);
            }
        }
        
        return event;
    }
    
    
    private boolean isEventQueueEmpty()
    {
        return m_Events.isEmpty();
    }

    
    /**
     * Drains the event queue FIFO through processEvent(), which does nothing unless overridden.
     */
    public void processEvents() throws IfsException
    {
        IfsEvent nextEvent;
        
        while ( (nextEvent = getNextEvent()) != null )
        {
            processEvent(nextEvent);
        }
    }
    
    
    public void processEvent( IfsEvent event ) throws IfsException
    {
        /*
            base class does nothing; subclasses may override to provide custom
            event handling capabilities.
         */
    }
    
    
    /**
     * Starts this agent.  A process flow initiated by a new Thread will
     * be started to perform agent activation by invocation of the run()
     * method.
     */
    public synchronized void start() throws IfsException
    {
        // A call while the agent is alive does nothing.
        try
        {
            if ( !isAlive() )
            {
                AgentHelper agentHelper = new AgentHelper(this);
                
                Thread t = new Thread(agentHelper);
                // The thread is created with the stored priority. The posted priority-change
                // request below makes the new run publish that priority.
                t.setPriority(m_Priority);
                // Status becomes alive before the thread starts, so a second start() or restart()
                // arriving now sees the agent as running.
                m_Status = Server.SERVERSTATUS_STARTED;
                // Stale requests from the previous run are dropped.
                clearRequests();
                // Cleared so the completion of this run does not trigger another restart.
                setRestartRequested(false);
                postPriorityChangeRequest();
                t.start();
            }
        }
        catch (Exception e)
        {
            throw new IfsException(46020, e);
        }
    }
    
    
    /**
     * Restarts this agent.  Any call to restart() will result in the setting of the
     * IfsAgent's RestartRequested flag.  If the agent is alive it is stopped and
     * started again once its run() method has completed; otherwise it is started
     * directly.
     */
    public synchronized void restart() throws IfsException
    {
        try
        {
            log("Restart requested");
            // The flag is read by AgentHelper after postRun(). If the agent is alive, stop() ends
            // the run and AgentHelper starts it again; if starting fails, the flag is cleared
            // rather than retried.
            setRestartRequested(true);
            if ( isAlive() )
            {
                stop();
            }
            else
            {
                start();
            }
        }
        catch (Exception e)
        {
            throw new IfsException(46024, e);
        }
    }
    
    /**
     * Stops this agent by sending a stop request to the Agent.  The Agent will
     * return control by exiting out of the run() method the next time it wakes
     * up.
     */
    public void stop() throws IfsException
    {
        try
        {
            postStopRequest();
            notifyAgent();
        }
        catch (Exception e)
        {
            throw new IfsException(46021, e);
        }
    }
    
    
    /**
     * Removes this agent from action.  Equivalent to a call to {@link #stop}, but
     * works independently of the default agent registration handler by not updating
     * the agent's status, thus keeping it out of publicly available status queries.
     */
    public void terminate() throws IfsException
    {
        // With the id gone, status publishes during stop and postRun() do nothing, and
        // unregister() has nothing to free.
        m_ServerDetailId = null;
        stop();
    }
    
    
    /**
     * Performs the same function as {@link #stop}, setting the status to SUSPENDED.
     */
    public void suspend() throws IfsException
    {
        try
        {
            postSuspendRequest();
            notifyAgent();
        }
        catch (Exception e)
        {
            throw new IfsException(46022, e);
        }  
    }   // end suspend()
    
    
    /**
     * Wakes the Agent up by sending a resume request.
     */
    public void resume() throws IfsException
    {
        try
        {
            postResumeRequest();
            notifyAgent();
        }
        catch (Exception e)
        {
            throw new IfsException(46023, e);
        }
    }
    
    
    
    /**
     * Checks whether or not the Agent's active TASK instance is currently
     * running.
     *
     * @return  <code>true</code> if the Agent's TASK instance is running,
     *          <code>false</code> otherwise.
     *
     */
    public boolean isAlive() throws IfsException
    {
        // Suspended (status 3) still counts as alive.
        return ( (m_Status != Server.SERVERSTATUS_STOPPED) &&
                 (m_Status != Server.SERVERSTATUS_STOP_IN_PROGRESS)
               );
    }
    
    
    /**
     * Checks whether or not the IfsAgent instance is currently suspended.
     *
     * @return <code>true</code> if the Agent is suspended, <code>false</code> otherwise.
     */
    public boolean isSuspended() throws IfsException
    {
        return m_Status == Server.SERVERSTATUS_SUSPENDED;
    }
    
    
    /**
     * Retrieves the last timer activation date, or null if the timer is not running.
     * 
     * @return Date the last timer activation date, or null if the timer is not running
     */
    public Date getLastTimerActivation()
    {
        Date d = (m_Timer == null) ? null : m_Timer.getLastActivation();
        return d;
    }
    
    
    /**
     * Retrieves the next scheduled timer activation date, or null if the timer is not running.
     * 
     * @return Date the next scheduled timer activation date, or null if the timer is not running
     */
    public Date getNextTimerActivation()
    {
        Date d = (m_Timer == null) ? null : m_Timer.getNextActivation();
        return d;
    }
    
    
    /**
     * Executes the task logic for this IfsAgent.  It is not necessary
     * to call run() directly; invoking {@link #start} will automatically
     * invoke run() via a thread start/notify method.
     */
    public void run()
    {
        
    }
    
    
    /**
     * Performs cleanup upon completion of a TASK execution.
     */
    public void postRun()
    {
        // Status 2 makes isAlive() false, so start() can launch a new thread; AgentHelper calls
        // this before any restart.
        m_Status = Server.SERVERSTATUS_STOPPED;
        publishStatusDetail();
    }
    
    
    /**
     * Outputs a new line character to the log.
     */
    public void log()
    {
        if (m_AgentLogger != null)
        {
            m_AgentLogger.log();
        }
    }
    
    
    /**
     * Outputs a String to the log.
     *
     * @param message the message to append to the log.
     */
    public void log( String message )
    {
        if (m_AgentLogger != null)
        {
            // Each line is prefixed with the agent name; nothing is written without a logger.
            m_AgentLogger.log( getName() + ": " + message );
        }
    }
    
    
    /**
     * Prints the stack frames of a Throwable to the log.
     */
    public void printStackTrace( Throwable e )
    {
        if (m_AgentLogger != null)
        {
            m_AgentLogger.printStackTrace(e);
        }
    }
    
    
    protected void startTimer()
    {
        // Stops any existing timer first, so at most one timer thread runs per agent.
        stopTimer();
        m_Timer = createTimer();
        // Null when ActivationPeriod is missing or does not parse.
        if (m_Timer != null)
        {
            log("starting timer");
            Thread t = new Thread( m_Timer );
            
            // A daemon thread, so the timer never keeps the JVM alive on its own.
            t.setDaemon(true);
            t.start();
            
            publishTimerDetails();
        }
    } // end startTimer()
    
    
    protected void stopTimer()
    {
        if ( m_Timer != null )
        {
            log("stopping timer");
            m_Timer.stopTimer();
            m_Timer = null;
            
            // Published after m_Timer is cleared, so both timer dates come back null.
            publishTimerDetails();
        }
    }
    
    
    protected boolean isTimerActive()
    {
        return m_Timer != null;
    }

    
    protected boolean isRestartRequested()
    {
        return m_RestartRequested;
    }
    
    protected void setRestartRequested( boolean restart )
    {
        m_RestartRequested = restart;
    }
    
    
    /**
     * Requires a parameter table; unlike the constructor, there is no null check here. If neither
     * initial setting is usable, the first activation comes one period after start.
     */
    private AgentTimer createTimer()
    {
        AgentTimer timer = null;
        
        ParameterTable params = getParameterTable();
            m_PublishTimerDetails = params.getBoolean( "PublishTimerDetails", true );
            
            // timer tunables - standard intervals		
            String hourSuffix   = params.getString( "HourSuffix",   "H" ).toUpperCase();
            String minuteSuffix = params.getString( "MinuteSuffix", "M" ).toUpperCase();
            String secondSuffix = params.getString( "SecondSuffix", "S" ).toUpperCase();
            
        String delayString = params.getString( "ActivationPeriod" );
            Integer delay = convertTimerInterval( delayString, hourSuffix, minuteSuffix, secondSuffix );
            
            
            Integer initialDelay = null;
            
            // the initial "time of day" based delay takes precedence over the initial delay value if specified
            String initialTime = params.getString( "InitialTimeOfDay" );
            if (initialTime != null)
            {
                String timeFormat = params.getString( "TimeFormat", "HH:mm:ss" );
                DateFormat df = new SimpleDateFormat(timeFormat);
                // A time that fails to parse yields null and falls through to InitialDelay.
                initialDelay = convertInitialTimeOfDay(initialTime, df);
            }
            
            // do we still need to worry about the initial delay?
            if (initialDelay == null)
            {
                String initialDelayString = params.getString( "InitialDelay" );
                initialDelay = convertTimerInterval( initialDelayString, hourSuffix, minuteSuffix, secondSuffix );
            }
            
            
            if (delay != null)
            {
                // use initial delay if specified, else use plain constructor
                if (initialDelay != null)
                {
                    // Both values are int, so this selects the relative-delay constructor, not the
                    // absolute-time one.
                    timer = new AgentTimer(this, delay.intValue(), initialDelay.intValue());
                }
                else
                {
                   timer = new AgentTimer(this, delay.intValue()); 
                }
            }
            
            return timer;
    } // end method createTimer()
    
    /**
     * Converts "<n><suffix>" to milliseconds. Suffix matching ignores case. Examples: "2H" gives
     * 7,200,000; "90M" gives 5,400,000; "30S" gives 30,000; "500" with no suffix gives 500 ms.
     * Null or unparsable input gives null.
     */
    private Integer convertTimerInterval( String value, String hourSuffix, String minuteSuffix, String secondSuffix )
    {
        Integer interval = null;
        
        try
        {
            if (value != null)
            {
                value = value.toUpperCase();
                
                // Checked in hour, minute, second order; the first suffix that matches wins.
                if ( value.endsWith(hourSuffix) )
                {
                    int index = value.lastIndexOf(hourSuffix);
                    String s = value.substring(0, index);
                    int val = Integer.parseInt(s);
                    interval = new Integer(val * 1000 * 60 * 60);
                }
                else if ( value.endsWith(minuteSuffix) )
                {
                    int index = value.lastIndexOf(minuteSuffix);
                    String s = value.substring(0, index);
                    int val = Integer.parseInt(s);
                    interval = new Integer(val * 1000 * 60);
                }
                else if ( value.endsWith(secondSuffix) )
                {
                    int index = value.lastIndexOf(secondSuffix);
                    String s = value.substring(0, index);
                    int val = Integer.parseInt(s);
                    interval = new Integer(val * 1000);
                }
                else
                {
                    int val = Integer.parseInt(value);
                    interval = new Integer(val);
                }
            }
        }
        catch (java.lang.NumberFormatException e)
        {
            // bad value, stick to defaults
        }
        catch (Exception e)
        {
            // general exceptions, stick to defaults
        }
        
        return interval;
        
    } // end method convertTimerInterval( value, hourSuffix, minuteSuffix, secondSuffix )
    
    
    /**
     * Converts a time of day into milliseconds until its next occurrence. Example: at 14:00,
     * "09:30:00" has passed, so the target is 09:30 tomorrow, which is 70,200,000 ms. Returns null
     * on a parse failure.
     */
    private Integer convertInitialTimeOfDay( String value, DateFormat df )
    {
        Integer interval = null;
        
        try
        {
            if (value != null)
            {
                Date time = df.parse(value);
                Date now = new Date();
                
                Calendar calendar = Calendar.getInstance();
                
                // need to reconcile dates to today's date
                calendar.clear();
                calendar.setTime(now);
                int era   = calendar.get(Calendar.ERA);
                int year  = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day   = calendar.get(Calendar.DAY_OF_MONTH);
                
                calendar.clear();
                // The parsed value carries only time-of-day fields, so today's era, year, month
                // and day are copied onto it.
                calendar.setTime(time);
                calendar.set(Calendar.ERA, era);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                
                Date date = calendar.getTime();
                
                if (date.before(now))
                {
                    // time has already passed; move date ahead one day
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    date = calendar.getTime();
                }
                
                // date is now the next occurrence of the appointed time of day
                long nowMs   = now.getTime();
                long thenMs  = date.getTime();
                
                // The gap is at most one day (about 86,400,000 ms), which fits in an int.
                int intrvl = (int)(thenMs - nowMs);
                
                interval = new Integer(intrvl);
                
                log("computed initial delay (in ms) is: " + intrvl);
            }
        }
        catch (Exception general)
        {
            // general exception, just return null
        }

        return interval;
        
    } // end method convertInitialTimeOfDay( value, df )

}  // end class IfsAgent
