/*
 * Polls one LibrarySession for events on a thread of its own. start creates and starts that thread
 * at most once, and run loops forever, sleeping the poll period and then calling
 * processEventsInBackground on the session. stop ends the thread with Thread.stop and clears the
 * reference, so isActive simply reports whether a thread exists. An IfsException carrying code
 * 21000 makes the loop disconnect the session, dispose the poller and return. Any other failure is
 * traced and polling goes on.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
Polls a LibrarySession for events using a dedicated daemon thread per session.

@see oracle.ifs.beans.LibrarySessionEventPoller
@see oracle.ifs.beans.LibrarySession
@see java.lang.Thread
*/

final class LibrarySessionEventPollerThreadPerSession implements LibrarySessionEventPoller, Runnable
{
  protected LibrarySession m_Session = null;
  protected Thread m_Thread = null;
  protected long m_PollPeriod = 0;
  /**
   * Held in a field so a priority set before start is applied when the thread is created.
   */
  protected int m_Priority = Thread.NORM_PRIORITY;

  protected LibrarySessionEventPollerThreadPerSession()
  {
  }

  public final void init(LibrarySession session, long pollPeriod)
    throws IfsException
  {
    m_Session = session;
    m_PollPeriod = pollPeriod;
  }

  public final void start()
    throws IfsException
  {
    try
    {
      // A second start while a thread exists does nothing, so one poller never runs two threads.
      if (m_Thread == null)
      {
        m_Thread = new Thread(this);
        m_Thread.setPriority(m_Priority);
        m_Thread.setDaemon(true);
        m_Thread.start();
      }
    }
    catch (Exception e)
    {
      throw new IfsException(11031, e, m_Session);
    }
  }

  public final void stop()
    throws IfsException
  {
    try
    {
      if (m_Thread != null)
      {
        m_Thread.stop();
        m_Thread = null;
      }
    }
    catch (Exception e)
    {
      throw new IfsException(11032, e, m_Session);
    }
  }

  public final void dispose()
  {
    try
    {
      this.stop();
    }
    catch (Exception e)
    {
      // don't care
    }
    m_Session = null;
    m_Thread = null;
  }

  public final boolean isActive()
    throws IfsException
  {
    return (m_Thread != null);
  }

  public final long getPollPeriod()
    throws IfsException
  {
    return m_PollPeriod;
  }

  public final void setPollPeriod(long pollPeriod)
    throws IfsException
  {
    // run reads this field on each pass, so a new period takes effect at the next sleep without
    // restarting the thread.
    m_PollPeriod = pollPeriod;
  }

  public final int getPriority()
    throws IfsException
  {
    return m_Priority;
  }

  public final void setPriority(int priority)
    throws IfsException
  {
    try
    {
      if (priority < 1 || priority > 10)
      {
        throw new IfsException(11040, m_Session);
      }
      // Stored even when no thread exists yet, and pushed to the live thread only if there is one.
      m_Priority = priority;
      if (m_Thread != null)
      {
        m_Thread.setPriority(m_Priority);
      }
    }
    catch (Exception e)
    {
      throw new IfsException(11037, e, m_Session);
    }
  }

  public final void run()
  {
    while (true)
    {
      try
      {
        // The sleep comes before the poll, so the first events are processed only after a full
        // period has passed.
        Thread.sleep(m_PollPeriod);
        m_Session.processEventsInBackground();
      }
      catch (IfsException e)
      {
		  trace(m_Session, 6, 2,
			 "IfsException while processing events in LibrarySessionEventPollerThreadPerSession",
			  e);
        // session no longer connected: disconnect and stop polling
        if (e.containsErrorCode(21000))
		  {
          try
		    {
            m_Session.disconnect();
		    }
		    catch (Throwable t)
		    {
		      trace(m_Session, 6, 2,
			     "Exception while disconnecting session in LibrarySessionEventPollerThreadPerSession",
			     t);
		    }
          try
		    {
		      this.dispose();
		    }
		    catch (Throwable t)
		    {
		      trace(m_Session, 6, 2,
			     "Exception while disposing poller in LibrarySessionEventPollerThreadPerSession",
			     t);
		    }
          // Returning ends run, and with it the thread, after a 21000 error.
          return;
		  }
      }
      catch (ThreadDeath td)
      {
        // ThreadDeath is rethrown so that Thread.stop from stop can end the loop instead of being
        // swallowed by the Throwable catch below.
        throw td;
      }
      catch (Throwable t)
      {
        // any other failure is traced and polling continues
		  trace(m_Session, 6, 2,
			 "Exception while processing events in LibrarySessionEventPollerThreadPerSession",
			  t);
      }             
    }
  }

  private final void trace(LibrarySession session, int channel, int level, String payload, Throwable t)
  {
    // After dispose the session is null, so later trace calls do nothing.
    if (session != null)
	 {
      try
		{
        session.trace(channel, level, payload);
        if (t != null)
		  {
		    // The throwable's toString is traced as a separate second line after the message.
		    String s = t.toString();
          session.trace(channel, level, s);
		  }
	     }
	     catch (Throwable ex)
		  {
	     }
	 }
  }

}
