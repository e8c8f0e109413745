/*
 * Runs a background loop that takes events from a shared queue in arrival order and hands each one
 * to the registrar's processEvent, then blocks until queueEvent or shutdown wakes it. Other
 * threads add events with queueEvent while this thread removes them, so the Vector is the only
 * state the two sides share. Setting the stop flag through shutdown ends the loop once the current
 * pass is done.
 */
package oracle.ifs.protocols.common;

import java.util.Vector;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;

/**
 * EventProcessingThread is a helper class for ServerRegistrar that handles
 * automatic event processing.
 */
final class EventProcessingThread implements Runnable
{
	private ServerRegistrar m_Registrar;
	private Thread m_Thread;
	private Vector m_Events;
	private boolean m_StopRequested;

    public EventProcessingThread(ServerRegistrar registrar)
    {
		m_Registrar = registrar;
		m_Events = new Vector(10);
    }

	public void shutdown()
	{
    	m_StopRequested = true;
		notifyForEvents();
	}

    /**
     * An exception from one pass is logged and the loop goes on, so a single failing event does
     * not stop later events from being processed.
     */
    public void run()
    {
		m_Thread = Thread.currentThread();
		try
		{
	    	while (!m_StopRequested)
	    	{
				try
				{
		    		// first loop until all events processed
		    		processEvents();
		    		// then wait for more
		    		waitForEvents();
				}
				catch (Exception e)
				{
		    		log("Exception in handle loop; continuing:");
		    		log(e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
	    	log("Exception in EventProcessingThread run loop");
	    	log(e.getMessage());
		}
    }

	/**
	 * The element is added before the notify, so a waiter that wakes up always finds it queued.
	 */
	public void queueEvent(IfsEvent event)
	{
		m_Events.addElement(event);
		notifyForEvents();
	}

    /**
     * Removes and returns the oldest event, or null when the queue is empty, which ends the drain
     * loop in processEvents.
     */
    protected IfsEvent getNextEvent()
    {
		IfsEvent event = null;
		synchronized (m_Events)
		{
        	if (!m_Events.isEmpty())
        	{
	    		event = (IfsEvent)m_Events.elementAt(0);
	    		m_Events.removeElementAt(0);
	    	}
		}
		return event;
    }

	private boolean isEventQueueEmpty()
	{
		return m_Events.isEmpty();
	}

    public void processEvents() throws IfsException
    {
		IfsEvent nextEvent;
		while( (nextEvent = getNextEvent()) != null )
		{
	    	m_Registrar.processEvent(nextEvent);
		}
    }

    private void notifyForEvents()
    {
        synchronized (this)
        {
            notify();
        }
    }

    /**
     * Stop flag and queue emptiness are checked again while holding the monitor that
     * notifyForEvents needs. A notify sent after the check therefore cannot slip in before wait
     * releases that monitor. An interrupt is only logged, and control returns to the run loop.
     */
    protected void waitForEvents() throws IfsException
    {
        if (!m_StopRequested)
        {
	    	synchronized (this)
	    	{
            	if (!m_StopRequested && isEventQueueEmpty())
		    	{
			        try
		        	{
		            	wait();
			        }
		        	catch (InterruptedException e)
		        	{
		            	log("InterruptedException in waitAgent:");
		            	log(e.getMessage());
		        	}
		    	}
	    	}
		}
    }

	private void log(String msg)
	{
		m_Registrar.log(msg);
	}
}
