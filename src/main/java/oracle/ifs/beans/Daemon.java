package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;

/**
 * Drives all per-process event pollers from one thread. It sleeps a quarter of the shortest
 * registered poll period, then polls each poller whose own period has elapsed. The sleep never
 * exceeds 10000 ms.
 */
final class Daemon
implements Runnable
{

   protected Hashtable m_EventPollers = new Hashtable();
   protected long m_SleepPeriod;


// ==================================================
// C O N S T R U C T O R
// ==================================================

   /**
    * Creates the daemon and computes its initial sleep period
    */
   protected Daemon()
   throws IfsException
   {
      super();
      // No poller is registered yet, so the sleep starts at 40000 / 4 = 10000 ms.
      recomputeSleepPeriod();
   }


// ==================================================
// R E G I S T E R / D E R E G I S T E R
// ==================================================

   /**
    * Invoked when an event-poller is registered
    */
   protected final void register(LibrarySessionEventPollerThreadPerProcess eventPoller)
   throws IfsException
   {
      // The poller is both key and value, so registering the same poller twice keeps a single
      // entry.
      m_EventPollers.put(eventPoller, eventPoller);
      recomputeSleepPeriod();
   }

   /**
    * Invoked when an event-poller is deregistered
    */
   protected final void deregister(LibrarySessionEventPollerThreadPerProcess eventPoller)
   throws IfsException
   {
      m_EventPollers.remove(eventPoller);
      recomputeSleepPeriod();
   }


// ==================================================
// R U N
// ==================================================

   /**
    * Entry point for the background daemon thread -- periodically lets each registered
    * poller's session process its events, restarting the loop after any unexpected failure.
    */
   public final void run()
   {
      // The outer loop restarts polling after anything escapes the inner loop, including an
      // InterruptedException from sleep. The thread never leaves run on its own.
      while (true)
      {
         try
         {
            while (true)
            {
               // The field is re-read on every pass, so a register or deregister takes effect from
               // the next sleep.
               Thread.sleep(m_SleepPeriod);
               Enumeration e = m_EventPollers.elements();
               while (e.hasMoreElements())
               {
                  LibrarySessionEventPollerThreadPerProcess eventPoller = (LibrarySessionEventPollerThreadPerProcess)e.nextElement();
                  LibrarySession session = null;
                  try
                  {
                     long pollPeriod = eventPoller.getPollPeriod();
                     long lastPollTime = eventPoller.getLastPollTime();
                     long currentTime = System.currentTimeMillis();
                     // A poller is due once its own period has passed since its last poll. For
                     // example, with one 20000 ms poller the daemon wakes every 5000 ms, and that
                     // poller runs at most once per 20000 ms.
                     if ((currentTime - lastPollTime) >= pollPeriod)
                     {
                        session = eventPoller.getSession();
                        session.processEventsInBackground();
                        // The poll time is recorded only after processing succeeds, so a failing
                        // poller is tried again on the next pass.
                        eventPoller.setLastPollTime(currentTime);
                     }
                  }
                  catch (IfsException x)
                  {
                     trace(session, 6, 2,
                           "IfsException while processing events in LibrarySessionEventPollerThreadPerProcess", x);
                     // Only this error code disconnects the session and disposes the poller. Other
                     // IfsExceptions are traced, and the poller is retried.
                     if (x.containsErrorCode(21000))
                     {
                        // Each cleanup step has its own catch, so a failed disconnect still lets
                        // the poller be disposed.
                        try { session.disconnect(); } catch (Throwable x2) {
                           trace(session, 6, 2,
                                 "Exception while disconnecting session in LibrarySessionEventPollerThreadPerProcess", x2); }
                        try { eventPoller.dispose(); } catch (Throwable x2) {
                           trace(session, 6, 2,
                                 "Exception while disposing poller in LibrarySessionEventPollerThreadPerProcess", x2); }
                     }
                  }
                  catch (Throwable x)
                  {
                     trace(session, 6, 2,
                           "Exception while processing events in LibrarySessionEventPollerThreadPerProcess", x);
                  }
               }
            }
         }
         catch (Throwable x)
         {
         }
      }
   }


// ==================================================
// H E L P E R   M E T H O D S
// ==================================================

   /**
    * Invoked whenever the registered-polling set changes
    */
   protected final void recomputeSleepPeriod()
   throws IfsException
   {
      long minimumPollPeriod = 40000L;
      Enumeration e = m_EventPollers.elements();
      while (e.hasMoreElements())
      {
         LibrarySessionEventPollerThreadPerProcess eventPoller = (LibrarySessionEventPollerThreadPerProcess)e.nextElement();
         long pollPeriod = eventPoller.getPollPeriod();
         if (pollPeriod < minimumPollPeriod)
         {
            minimumPollPeriod = pollPeriod;
         }
      }
      // For example, a 2000 ms poller gives a 500 ms sleep. With no pollers, or only slower ones,
      // the sleep is 10000 ms. Periods under 4 ms give a sleep of 0.
      m_SleepPeriod = minimumPollPeriod / 4L;
   }

   /**
    * Invoked to issue a trace-statement (wrapped to avoid "exceptions during exception processing")
    */
   private final void trace(LibrarySession session, int channel, int level, String payload, Throwable t)
   {
      // Traces go only through a session, so nothing is written when the session is null. Any
      // failure while tracing is swallowed so it cannot escape the caller's error handling.
      if (session != null)
      {
         try
         {
            session.trace(channel, level, payload);
            if (t != null)
            {
               String s = t.toString();
               session.trace(channel, level, s);
            }
         }
         catch (Throwable e)
         {
         }
      }
   }

}
