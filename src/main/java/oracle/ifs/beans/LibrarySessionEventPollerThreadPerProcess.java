/*
 * Lets many sessions share one background daemon thread for event polling. start registers this
 * poller with a process-wide Daemon and stop deregisters it, and both first call
 * ensureDaemonConstructed, which lazily creates that Daemon and its thread under the class lock.
 * Poll period, last poll time and the active flag are kept per poller, while priority belongs to
 * the single shared thread.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
Polls a LibrarySession for events using a single daemon thread which is
created on first use and shared by all pollers in the process.

@see oracle.ifs.beans.LibrarySessionEventPoller
@see oracle.ifs.beans.LibrarySession
@see java.lang.Thread
*/

final class LibrarySessionEventPollerThreadPerProcess implements LibrarySessionEventPoller
{
  /**
   * Static, so every poller in the process registers with the same Daemon and reads or changes the
   * same Thread.
   */
  protected static Daemon s_Daemon = null;
  protected static Thread s_Thread = null;

  protected LibrarySession m_Session = null;
  protected long m_PollPeriod = 0;
  /**
   * Starts at construction time and is read and updated only through getLastPollTime and
   * setLastPollTime.
   */
  protected long m_LastPollTime = System.currentTimeMillis();
  protected boolean m_Active = false;

  protected LibrarySessionEventPollerThreadPerProcess()
  {
  }

  public final void init(LibrarySession session, long pollPeriod)
    throws IfsException
  {
    try
	 {
      m_Session = session;
      m_PollPeriod = pollPeriod;
	 }
	 catch (Exception e)
	 {
      throw new IfsException(11030, e, m_Session);
	 }
  }
	 
  public final void start()
    throws IfsException
  {
    try
	 {
      ensureDaemonConstructed();
      s_Daemon.register(this);
      m_Active = true;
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
      ensureDaemonConstructed();
      // stop also builds the Daemon if none exists yet, so stopping a poller that was never
      // started still creates the shared thread.
      s_Daemon.deregister(this);
      m_Active = false;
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
  }

  public final boolean isActive()
    throws IfsException
  {
    return m_Active;
  }

  public final long getPollPeriod()
    throws IfsException
  {
    return m_PollPeriod;
  }

  public final void setPollPeriod(long pollPeriod)
    throws IfsException
  {
    try
	 {
      ensureDaemonConstructed();
      m_PollPeriod = pollPeriod;
      // The Daemon is told to recompute after the field changes, so it sees the new period.
      s_Daemon.recomputeSleepPeriod();
	 }
	 catch (Exception e)
	 {
      throw new IfsException(11035, e, m_Session);
	 }
  }

  public final int getPriority()
    throws IfsException
  {
    int priority = 0;
	 try
	 {
      ensureDaemonConstructed();
      priority = s_Thread.getPriority();
    }
	 catch (Exception e)
	 {
      throw new IfsException(11036, e, m_Session);
	 }
	 return priority;
  }

  public final void setPriority(int priority)
    throws IfsException
  {
    try
	 {
      if (priority < 1 || priority > 10)
	   {
        // This exception is caught by the catch below and rethrown wrapped under code 11037.
        throw new IfsException(11040, m_Session);
	   }
      ensureDaemonConstructed();
      // This changes the one shared thread, so the new priority applies to every poller in the
      // process, not just this one.
      s_Thread.setPriority(priority);
    }
	 catch (Exception e)
	 {
      throw new IfsException(11037, e, m_Session);
	 }
  }

  protected final LibrarySession getSession()
    throws IfsException
  {
    return m_Session;
  }

  protected final long getLastPollTime()
    throws IfsException
  {
    return m_LastPollTime;
  }

  protected final void setLastPollTime(long time)
    throws IfsException
  {
    m_LastPollTime = time;
  }

  private final static synchronized void ensureDaemonConstructed()
    throws IfsException
  {
    // The method is static synchronized, so concurrent first calls still create only one Daemon
    // and one thread.
    if (s_Daemon == null)
    {
      s_Daemon = new Daemon();
      s_Thread = new Thread(s_Daemon);
      // Marked daemon so the shared polling thread never keeps the JVM running on its own.
      s_Thread.setDaemon(true);
      s_Thread.start();
    }
  }
}
