/*
 * Runs a timer-driven agent on top of IfsServer: run() resets the error counters through
 * initOnRun, starts the timer and then loops handling requests and waiting until a stop is
 * requested. Each timer expiry reaches activate(), the hook that subclasses override for their
 * periodic work, while suspend and resume stop and restart that timer. Status values are exposed
 * as named properties, which publishProperty routes through handlePropertyChangeRequest.
 * Subclasses call standardPostRun from postRun to drop the session and stop the timer.
 */
package oracle.ifs.management.servers;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.IfsServer;

public abstract class BaseAgent
  extends IfsServer
{
    /**
     * Property names of the two integer error counters, published as zero by both initialize and
     * initOnRun.
     */
    public final static String ERROR_COUNT_LAST_ACTIVATION = "ErrorCountLastActivation";
    public final static String ERROR_COUNT_CUMULATIVE = "ErrorCountCumulative";
    
    public BaseAgent()
           throws IfsException
    {
		super();
    }
    
    public boolean isAgent()
           throws IfsException
    {
    	return true;
    }
    
    public void initialize()
         throws Exception
    {
    	// Publishing zeros here means getProperty finds both counters before any increment;
    	// subclasses call super.initialize() first and then add their own properties.
    	publishProperty(ERROR_COUNT_LAST_ACTIVATION, AttributeValue.newAttributeValue(0));
    	publishProperty(ERROR_COUNT_CUMULATIVE, AttributeValue.newAttributeValue(0));
    }
	
    protected void initOnRun()
        throws Exception
    {
    	// Runs at the start of run(), so the counters go back to zero each time the agent is run
    	// again.
    	publishProperty(ERROR_COUNT_LAST_ACTIVATION, AttributeValue.newAttributeValue(0));
    	publishProperty(ERROR_COUNT_CUMULATIVE, AttributeValue.newAttributeValue(0));
    }
    
    /**
     * Main routine for the BaseAgent
     */
    public void run()
    {
        // The outermost catch only keeps failures of initOnRun or startTimer from escaping the
        // thread; once inside, the loop ends only when stopRequested() returns true.
        try
        {
            log(4,"Starting");
            
            initOnRun();

            startTimer();
            
            for( ; ; )
            {
                try
                {
                    // Failures from handleRequests are logged here so the stop check below still
                    // runs in the same pass.
                    try
                    {
                        handleRequests();
                    }
                    catch( Throwable t )
                    {
                        log(2,t);
                    }
                    
                    if( stopRequested() )
                    {
                        log(6,"Exiting handle loop");
                        break; //==>
                    }
                    
                    // Errors from the stop check or waitServer reach the catch below, and the loop
                    // keeps going.
                    waitServer();
                }
                catch( Throwable t )
                {
                    log(2,t);                    
                }
            }
        }
        catch( Throwable t )
        {
            log(2,t);
        }
    }
    

    /**
     * Override to perform additional processing
     */
    protected void handleStopRequest() throws Exception
    {
        super.handleStopRequest();

        log(4,"Stop request");
    }
    
    /**
     * Override to perform additional processing
     */
    protected void handleSuspendRequest()
              throws IfsException, Exception
    {
        super.handleSuspendRequest();

        log(4,"Suspend request");
        // With the timer stopped, no expiry and so no activate fires while suspended;
        // handleResumeRequest starts it again.
        stopTimer();
    }
    
    /**
     * Override to perform additional processing
     */
    protected void handleResumeRequest() 
              throws IfsException, Exception
    {
        super.handleResumeRequest();

        log(4,"Resume request");
        startTimer();
    }
    
    /**
     * Override to perform additional processing
     */
    protected void handleTimerExpired()
              throws IfsException, Exception
    {
        super.handleTimerExpired();

        // Any exception thrown by activate propagates to the caller of this handler.
        activate();
    }

    /**
     * Override to implement handleTimerExpired functionality
     */
    protected void activate() throws IfsException
    {
        log(6,"Base Agent activated");
    }

	
    /**
     * Override to perform additional processing
     */
    public void postRun()
    {
        super.postRun();
    }    

	/**
	 * Meant to be called from a subclass postRun: a failed disconnect is logged, and the timer is
	 * still stopped in finally, with any error there ignored.
	 */
	protected void standardPostRun()
	{
        log(4,"postRun");
        
        try
        {
            disconnectSession();
        }
        catch( Throwable t )
        {
            log(2,t);
        }
        finally
        {
            try
            {
                stopTimer();
            }
            catch( Throwable e )
            {
            }
        }        
	}

    protected void publishProperty(String name, AttributeValue av)
              throws Exception
    {
        // The name is set on the value itself, so callers pass an unnamed AttributeValue.
        av.setName(name);
        handlePropertyChangeRequest(av);
    }  
		
    protected void incrementProperty(String name)
              throws Exception
    {
        addToProperty(name,1);
    }
    
    protected void addToProperty(String name, int number)
              throws Exception
    {
		// Read, add, republish: the current value is read as an integer through the session and a
		// new value is published, for example 3 with number 1 publishes 4.
		AttributeValue av = getProperty(name);
        int avInt = av.getInteger(getSession());
        avInt += number;
        av = AttributeValue.newAttributeValue(avInt);
        publishProperty(name,av);
    }

    public boolean supportsSuspendResume()
           throws IfsException
    {
        // Returns true while the agent is not disposed; a failed check becomes IfsException 45162
        // with the agent name, keeping the cause only when it is an Exception.
        try
        {
            verifyNotDisposed();
        }
        catch (Exception esod) 
        {
          throw new IfsException(45162, new Object[] { getName() }, esod);
        }
        catch (Throwable t)
        {
          throw new IfsException(45162, new Object[] { getName() });
        }

        return true;
    }
    
    public boolean isPropertyReadonly(String name)
           throws IfsException
    {
        // Every property is read-only unless the status is STATUS_STOPPED. Then all but the two error
        // counters may be changed.
        boolean readonly = true; //Including all the standard ones that we don't want to change
        
        int status = getStatus();
        if( status == STATUS_STOPPED )
        {
            // Even when stopped, the two error counters cannot be set by hand.
            if( name.equals(ERROR_COUNT_LAST_ACTIVATION)||
                name.equals(ERROR_COUNT_CUMULATIVE) )
            {
                readonly = true;
            }
            else
            {
                readonly = false;
            }
        }
        
        return readonly;
    }
}
