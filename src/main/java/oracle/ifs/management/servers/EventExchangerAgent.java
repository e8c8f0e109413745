/*
 * Runs as a standalone agent that purges events through the server method DYNPurgeEvents and keeps
 * counts of what was purged. main starts the library service, builds the agent, initializes it and
 * starts it. initialize publishes two purge counters at zero, and copies the event lifespan and
 * timer settings from the parameter table into properties. Each activate reads the lifespan
 * property back, passes it to the purge call, and records the returned count. initOnRun zeroes
 * both counters at the start of a run, and isPropertyReadonly keeps them read-only.
 */
package oracle.ifs.management.servers;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.IfsServer;
import oracle.ifs.management.domain.Server;

/** 
 *  @see IfsServer
 *  @see Server
 *  @see BaseAgent
 *
 */

public class EventExchangerAgent extends BaseAgent
{
    // Property Names

    public static final String PURGE_COUNT_LAST_ACTIVATION = "PurgeCntLastActivation";
    /**
     * Key of the running total of purged events; activate adds to it, and initOnRun resets it.
     */
    public static final String PURGE_COUNT_CUMLATIVE = "PurgeCountCumulative"; 

    /**
     * activate reads this value from the published property rather than the parameter table, so
     * the property value is what each purge uses.
     */
    public static final String IFS_SERVER_EventLifespan = "IFS.SERVER.EventLifespan"; 
    
    /**
     * The three timer settings are published as plain strings; this class never parses them.
     */
    public static final String IFS_SERVER_TIMER_ActivationPeriod = "IFS.SERVER.TIMER.ActivationPeriod"; 
    public static final String IFS_SERVER_TIMER_InitialTimeOfDay = "IFS.SERVER.TIMER.InitialTimeOfDay"; 
    public static final String IFS_SERVER_TIMER_InitialDelay = "IFS.SERVER.TIMER.InitialDelay";

    /** Bootstrap the service. */
    public static void main(String []argv) throws Exception {
        IfsException.setVerboseMessage(true);
        ParameterTable pt = new ParameterTable(argv, "parameterfile");
        String serviceName = pt.getString("IFS.SERVER.Service");
        String password = pt.getString("IFS.SERVER.SchemaPassword");
        // The service is started with the same name and password that initialize receives.
        LibraryService.startService(serviceName, password);

        EventExchangerAgent server = new EventExchangerAgent();
        // start runs only after initialize has completed.
        server.initialize("EventExchangerAgent", serviceName, password, pt,
                          null, 6);
        server.start();
    }
    
    public EventExchangerAgent() throws IfsException
    {
        super();
    }

    /**
     * override the initialize()
     * in this method, we publish a list of properties.
     *
     */
    public void initialize() throws Exception
    {
        // The base initialization runs first, and the parameter table is fetched only after it.
        super.initialize();
        ParameterTable params = getParameterTable();

        // Both counters start at zero until the first activation reports a count.
        publishProperty(PURGE_COUNT_LAST_ACTIVATION,
                        AttributeValue.newAttributeValue(0));
        
        publishProperty(PURGE_COUNT_CUMLATIVE,
                        AttributeValue.newAttributeValue(0));

        // The lifespan is stored as a long so that activate can read it back with getLong.
        publishProperty(IFS_SERVER_EventLifespan,
                        AttributeValue.newAttributeValue(
                            params.getLong(IFS_SERVER_EventLifespan)));

        publishProperty(IFS_SERVER_TIMER_ActivationPeriod,
                        AttributeValue.newAttributeValue(
                            params.getString(IFS_SERVER_TIMER_ActivationPeriod)));

        publishProperty(IFS_SERVER_TIMER_InitialTimeOfDay,
                        AttributeValue.newAttributeValue(
                            params.getString(IFS_SERVER_TIMER_InitialTimeOfDay)));

        publishProperty(IFS_SERVER_TIMER_InitialDelay,
                        AttributeValue.newAttributeValue(
                            params.getString(IFS_SERVER_TIMER_InitialDelay)));

    }
    

    public boolean isPropertyReadonly(String name) throws IfsException
    {
        // The base answer stands unless the name is one of the two purge counters, which are
        // always read-only.
        boolean isReadOnly =super.isPropertyReadonly(name);
        if(name.equals(PURGE_COUNT_LAST_ACTIVATION) ||
           name.equals(PURGE_COUNT_CUMLATIVE))
            isReadOnly = true;
        return isReadOnly;
    }


    /** 
     *  Method to activate the EventExchangerAgent component. 
     *  Properly throws exception in case of error.
     *
     *  @throws IfsException can be thrown by any IFS system call
     */
    protected void activate()throws IfsException
    {
        LibrarySession session = null;
        ParameterTable params = getParameterTable();

        // "standard" stuff
        try {
            // The per-activation error count is reset first; if that fails, the failure is logged
            // and the purge still goes ahead.
            publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(0)); 
        }
        catch(Throwable e1) {
            log(4, "Exception in activate():");
            log(2, e1);
        }

        // Perform the purge operation
        try {
            session = connectSession();
            // The lifespan is boxed as a Long because it is passed as the single argument object
            // of the server call.
            Long lifeSpan = new Long(getProperty(IFS_SERVER_EventLifespan).getLong(getSession()));
            Integer purgeCount = (Integer) session.invokeServerMethod("DYNPurgeEvents",
                                                                      lifeSpan);
            // A null result counts as zero purged events, so the last-activation count is
            // published as 0 and the total is unchanged.
            int i = (purgeCount == null ? 0 : purgeCount.intValue());
            publishProperty(PURGE_COUNT_LAST_ACTIVATION, AttributeValue.newAttributeValue(i));
            // For example, a total of 5 and a purge of 3 leave the cumulative count at 8.
            addToProperty(PURGE_COUNT_CUMLATIVE, i);
        } 
        catch(Throwable e) {
            // Failures while bumping the error counters are swallowed, so the original error is
            // the one logged and rethrown.
            try {
                incrementProperty("ErrorCountLastActivation"); 
                incrementProperty("ErrorCountCumulative"); 
            }
            catch(Throwable e1) {
            }
            log(4, "Exception in activate():");
            log(2, e);
            // Checked and runtime exceptions are wrapped as the cause of IfsException 46003; any
            // other Throwable gets the same code without a cause.
            if(e instanceof Exception)
                throw new IfsException(46003, (Exception)e);
            throw new IfsException(46003);
        }
        finally
        {
            // The session is disconnected whether the purge succeeds or fails.
            disconnectSession();
        }
    }

    /**
     * Override the initOnRun().
     * In this method, the counts specific to this Agent component are reset.
     *
     * @throws Exception can be thrown by any IFS system call
     */
    protected void initOnRun() throws Exception
    {
        // The counters are zeroed after the base run setup, so each run starts counting from zero.
        super.initOnRun();
        publishProperty(PURGE_COUNT_LAST_ACTIVATION,
                        AttributeValue.newAttributeValue(0));
        
        publishProperty(PURGE_COUNT_CUMLATIVE,
                        AttributeValue.newAttributeValue(0));
    
    }

    public void postRun() {
        super.postRun();
        standardPostRun();
    }


  
} // EventExchangerAgent
