/*
 * Runnable that IfsAgent.start() hands to each new agent thread. It calls the agent's run(), then
 * on every exit path calls postRun() and, if the restart flag is set, start() again, so a restart
 * waits for the current run to finish. IfsAgent.postRun() marks the agent stopped, so that start()
 * finds it not alive and launches a fresh thread.
 */
package oracle.ifs.agents.common;

final class AgentHelper implements Runnable
{
    protected IfsAgent m_Agent;


    protected AgentHelper( IfsAgent agent )
    {
        m_Agent = agent;
    }


    public final void run()
    {
        try
        {
            m_Agent.run();
        }
        catch ( Exception ex )
        {
            // Failures from postRun are swallowed so that a cleanup error never skips the restart
            // check below.
            try
            {
                m_Agent.postRun();
            }
            catch ( Throwable invocationSuppressed )
            {
            }

            if ( m_Agent.isRestartRequested() )
            {
                try
                {
                    m_Agent.start();
                }
                catch ( Exception e )
                {
                    // don't keep retrying
                    m_Agent.setRestartRequested( false );
                }
            }

            // exceptions from run() are not propagated
            return;
        }
        catch ( Throwable t )
        {
            try
            {
                m_Agent.postRun();
            }
            catch ( Throwable invocationSuppressed )
            {
            }

            if ( m_Agent.isRestartRequested() )
            {
                try
                {
                    m_Agent.start();
                }
                catch ( Exception e )
                {
                    // don't keep retrying
                    m_Agent.setRestartRequested( false );
                }
            }
                
            // Errors that are not Exceptions are rethrown after cleanup and restart and end this
            // thread; Exceptions from run() are dropped.
            throw t;
        }

        try
        {
            m_Agent.postRun();
        }
        catch ( Throwable invocationSuppressed )
        {
        }

        if ( m_Agent.isRestartRequested() )
        {
            try
            {
                m_Agent.start();
            }
            catch ( Exception e )
            {
                // don't keep retrying
                m_Agent.setRestartRequested( false );
            }
        }
    } // end method run()
    
} // end class AgentHelper
