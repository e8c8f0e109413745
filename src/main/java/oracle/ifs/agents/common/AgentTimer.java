package oracle.ifs.agents.common;

import java.util.Date;

/**
 *  Provides a simple timer thread tailored for use with an IfsAgent.  Essentially
 *  post a periodic request to the agent for the entity that started the AgentTimer
 *  thread to process.  This class does not require use of one directly; it will be
 *  created by an IfsAgent if the necessary AgentTimer parameters are set.
 */
public final class AgentTimer implements Runnable
{
    /**
     * Null until run() begins on the timer thread.
     */
    private volatile Thread m_Thread;
    private volatile boolean m_StopRequested;
    private IfsAgent m_Agent;
    
    private long m_Delay;
    private long m_InitialDelay;
    
    private Date m_LastActivation;
    private Date m_NextActivation;
    
    
    
    /**
     * The first activation comes one full period after the timer starts.
     */
    public AgentTimer( IfsAgent agent, int delay )
    {
        this(agent, delay, delay);
    }
    
    
    public AgentTimer( IfsAgent agent, int delay, int initialDelay )
    {
        m_Agent = agent;
        m_Delay = delay;
        
        m_InitialDelay = initialDelay;
        calculateNextActivation(m_InitialDelay, true);
    }
    
    
    /**
     * initialTime is an absolute time in epoch milliseconds. A time already passed clamps to zero,
     * so the first activation is immediate. Example: 5,000 ms ahead gives an initial delay of
     * 5000.
     */
    public AgentTimer( IfsAgent agent, int delay, long initialTime )
    {
        m_Agent = agent;
        m_Delay = delay;
        
        m_InitialDelay = initialTime - System.currentTimeMillis();
        if (m_InitialDelay < 0)
        {
            m_InitialDelay = 0;
        }
        
        calculateNextActivation(m_InitialDelay, true);
    }
    
    
    
    //  Class Methods.
    
    public void run()
    {
        m_Thread = Thread.currentThread();
        
        try
        {
            // Recomputed because the thread may start well after construction, which would leave
            // the constructor's value stale.
            calculateNextActivation(m_InitialDelay, true);
            Thread.sleep( m_InitialDelay );
            
            // The stop flag is checked only between sleeps; an interrupt from stopTimer() breaks
            // out of a sleep through the catch below.
            while (!m_StopRequested)
            {
                // Stamps this activation as "last" and the time one period ahead as "next" before
                // posting, so published details already show the coming activation.
                calculateNextActivation(m_Delay, false);
                
                m_Agent.postTimerExpired();
                m_Agent.notifyAgent();
                // The period is slept after posting, so each cycle also includes the posting time.
                Thread.sleep( m_Delay );
            }
        }
        catch ( InterruptedException e ) {}
        catch ( Exception e )            {}
    }
    
    
    private void calculateNextActivation(long delay, boolean isInitialization)
    {
        Date now = new Date();
        
        if (!isInitialization)
        {
            m_LastActivation = now;
        }
        
        long val = now.getTime() + delay;
        m_NextActivation = new Date(val);
    }
    
    
    public Date getNextActivation()
    {
        return m_NextActivation;
    }
    
    
    public Date getLastActivation()
    {
        return m_LastActivation;
    }
    
    
    /**
     * If called before run() has set m_Thread, the interrupt fails and is ignored. The flag is
     * still set, so run() exits after its initial sleep without firing.
     */
    public void stopTimer()
    {
        try
        {
            m_StopRequested = true;
            m_Thread.interrupt();
        }
        catch ( Exception ignoredException ) {}
        
    }
    
}
