package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
 * Title:        S_LibraryServiceRdbmsEventExchanger
 * Description:  RDBMS event exchanger implementation for
 *               posting and processing of events to and from other services
 *               in a service group configuration.
 */

final class S_LibraryServiceRdbmsEventExchanger implements S_LibraryServiceEventExchanger
{
  /**
   * The service.
   */
  protected S_LibraryService m_Service = null;

  /**
   * The service id.
   */
  protected long m_ServiceId;

  /**
   * Flag denoting that the exchanger is started.
   */
  protected boolean m_Started = false;

  /**
   * The period at which event release requests are processed.
   */
  protected long m_ReleaseEventsQueuedForTransportPeriod = 0;

  /**
   * The time of the last event release.
   */
  protected long m_LastReleaseEventsQueuedForTransportTime = 0;

  /**
   * The period at which event processing requests are processed.
   */
  protected long m_ProcessEventsFromOtherServicesPeriod = 0;

  /**
   * The time of the last event processing.
   */
  protected long m_LastProcessEventsFromOtherServicesTime = 0;

  /**
   * LibraryConnection object.
   */
  protected LibraryConnection m_LibraryConnection = null;

  /**
   * Connection object.
   */
  protected Connection m_Connection = null;

  /**
   * Statement for enqueueing events.
   */
  protected PreparedStatement m_EnqueueStatement = null;

  /**
   * Statement for dequeueing events.
   */
  protected PreparedStatement m_DequeueStatement = null;

  /**
   * Most recent event processed by this server.
   */
  protected long m_MaxReceivedEventId = 0;

  /**
   * Events missing during processing.
   */
  protected Hashtable m_MissingEvents = new Hashtable();

  /**
   * Events pending transport to other services.
   */
  protected Vector m_EventsQueuedForTransport = new Vector();  // Queue

  /**
   * List of recent event dates for purging.
   */
  protected Vector m_EventDates = new Vector();

  /**
   * Current owner of the ExchangeThread.
   */
  protected Thread m_EventExchangerThread = null;

  /**
   * Object constructor, for internal use by the service only.
   */
  protected S_LibraryServiceRdbmsEventExchanger()
  {
  }

  /**
   * Intialize the exchanger, using the specified poll times, for the service.
   *
   * A release time of 0 indicates that events are posted immediately.
   * A poll time of 0 indicates that events from other services are not processed.
   *
   * @param service the service by which this exchanger is owned.
   * @param postPeriod the time in milliseconds between the posting of events.
   * @param pollPeriod the time in milliseconds between polling for events to be inserted from other nodes.
   * @exception IfsException thrown if this exchanger is not ready for processing.
   */

  public final void init(S_LibraryService service, long postPeriod, long pollPeriod) throws IfsException
  {
    // Both "last" times start at now, so the first poll and the first release each wait one full
    // period. Any failure here, including a missing connection, reaches the caller as error 11010
    // wrapping the cause.
    try
    {
      long currentTime = System.currentTimeMillis();

      m_Service = service;
      Long id = m_Service.getId();
      m_ServiceId = id.longValue();

      m_ReleaseEventsQueuedForTransportPeriod = postPeriod;
      m_LastReleaseEventsQueuedForTransportTime = currentTime;
      m_ProcessEventsFromOtherServicesPeriod = pollPeriod;
      m_LastProcessEventsFromOtherServicesTime = currentTime;

      // Acquiring the connection here also prepares the enqueue and dequeue statements that later
      // calls rely on.
      Connection conn = getConnection();

      if (conn == null)
        throw new IfsException(10621, m_Service);
    }
    catch (Exception e)
    {
      throw new IfsException(11010, e, m_Service);
    }
  }


  /**
   * Start the exchanger to begin processing.
   *
   * @exception IfsException thrown if this exchanger cannot be started.
   */

  public final void start() throws IfsException
  {
    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_GREEN, "EventExchanger.start()");

    try
    {
      Connection conn = getConnection();

      if (conn == null)
        throw new IfsException(10621, m_Service);

      Statement stmt = conn.createStatement();
      ResultSet rset = null;

      try
      {
        // On an empty table MAX returns SQL NULL and getLong yields 0. Rows already present are
        // never processed, since polling starts after this id.
        rset = stmt.executeQuery("SELECT MAX(eventid) FROM odmz_event");
        rset.next();
        m_MaxReceivedEventId = rset.getLong(1);
      }
      finally
      {
        S_LibraryService.closeResultSet(rset);
        S_LibraryService.closeStatement(stmt);
      }

      m_Started = true;
    }
    catch (Exception e)
    {
      throw new IfsException(11013, e, m_Service);
    }
  }

  /**
   * Stop event processing for the service.
   *
   * @exception IfsException thrown if this exchanger cannot be stopped.
   */

  public final void stop() throws IfsException
  {
    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_GREEN, "EventExchanger.stop()");

    try
    {
      // With a zero release period every event was already sent from postEvent, so only periodic
      // mode can hold pending events.
      if (m_ReleaseEventsQueuedForTransportPeriod != 0L)
      {
        m_LastReleaseEventsQueuedForTransportTime = System.currentTimeMillis();
        releaseEventsQueuedForTransport();
      }

      m_Started = false;
    }
    catch (Exception e)
    {
      throw new IfsException(11014, e, m_Service);
    }
  }

  /**
   * Dispose of the exchanger.
   */

  public final void dispose()
  {
    // dispose() clears m_Service in its finally block, so a repeated call returns here.
    if (m_Service == null)
      return;

    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_GREEN, "EventExchanger.dispose()");

    try
    {
      // Stopping first flushes pending events while the enqueue statement is still open.
      try
      {
        stop();
      }
      catch (Exception e)
      {
        m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_GREEN, "EventExchanger: exception in dispose()");
      }

      S_LibraryService.closeStatement(m_EnqueueStatement);
      S_LibraryService.closeStatement(m_DequeueStatement);

      if (m_LibraryConnection != null)
      {
        ConnectionPool pool = m_Service.getWriteableConnectionPool();

        pool.releaseLibraryConnection(m_LibraryConnection);
      }
    }
    catch (Exception e)
    {
      m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_GREEN, "EventExchanger: exception in dispose()");
    }
    finally
    {
      m_EnqueueStatement = null;
      m_DequeueStatement = null;
      m_LibraryConnection = null;
      m_Connection = null;
      m_Service = null;
      m_ServiceId = 0;
      m_ReleaseEventsQueuedForTransportPeriod = 0;
      m_LastReleaseEventsQueuedForTransportTime = 0;
      m_ProcessEventsFromOtherServicesPeriod = 0;
      m_LastProcessEventsFromOtherServicesTime = 0;
      m_MaxReceivedEventId = 0;
      m_MissingEvents = null;
      m_EventsQueuedForTransport = null;
      m_EventDates = null;
    }
  }

  /**
   * Post an event to other services.
   *
   * There is no assurance that the event will have been processed immediately
   * thereafter by other services in the group.
   *
   * @param event the event to be posted; must be non-null.
   * @exception IfsException thrown if the event cannot be posted.
   */

  public final void postEvent(IfsEvent event) throws IfsException
  {
    // Events are dropped, not queued, while stopped or when a zero poll period turns off the group
    // exchange.
    if (!m_Started)
      return;

    if (m_ProcessEventsFromOtherServicesPeriod == 0L)
      return;

    m_EventsQueuedForTransport.addElement(event);

    if (m_ReleaseEventsQueuedForTransportPeriod == 0L)
    {
      m_LastReleaseEventsQueuedForTransportTime = System.currentTimeMillis();
      releaseEventsQueuedForTransport();
    }
  }

  /**
   * Release events queued for transport to other services.
   *
   * @exception IfsException thrown if the enqueueing operation fails.
   */

  private final void releaseEventsQueuedForTransport() throws IfsException
  {
    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PUBLIC, "EventExchanger.releaseEventsQueuedForTransport()");

    // If another thread holds the lock, queued events stay in place for a later release.
    if (!requestLock())
      return;

    try
    {
      Connection conn = getConnection();

      // Returning before the snapshot keeps the queued events for the next attempt.
      if (conn == null)
      {
        m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
                        "EventExchanger: no connection available in releaseEventsQueuedForTransport(); returning");
        return;
      }

      // Deadline for an intermediate commit. With a 5000 ms period, rows 0, 10, 20... are checked,
      // and the first check after 5000 ms commits and moves the deadline 5000 ms on.
      long time = System.currentTimeMillis() + m_ReleaseEventsQueuedForTransportPeriod;
      int count;
      IfsEvent[] events;

      // The snapshot and clear happen under the vector's monitor, so events posted meanwhile go to
      // the next batch.
      synchronized (m_EventsQueuedForTransport)
      {
        count = m_EventsQueuedForTransport.size();
        events = new IfsEvent[count];
        m_EventsQueuedForTransport.copyInto(events);
        m_EventsQueuedForTransport.removeAllElements();
      }

      for (int i = 0; i < count; i++)
      {
        IfsEvent event = events[i];
        Long boxed;
        long id = (boxed = event.getId()).longValue();
        long classId = (boxed = event.getClassId()).longValue();
        long sessionId = (boxed = event.getSessionId()).longValue();
        long serviceId = (boxed = event.getServiceId()).longValue();
        int eventType = event.getEventType();
        int eventSubtype = event.getEventSubtype();
        int eventStatus = event.getEventStatus();
        long longPayload = event.getLongPayload();

        m_EnqueueStatement.setLong(1, id);
        m_EnqueueStatement.setLong(2, classId);
        m_EnqueueStatement.setLong(3, sessionId);
        m_EnqueueStatement.setLong(4, serviceId);
        m_EnqueueStatement.setInt(5, eventType);
        m_EnqueueStatement.setInt(6, eventSubtype);
        m_EnqueueStatement.setInt(7, eventStatus);
        m_EnqueueStatement.setLong(8, longPayload);
        m_EnqueueStatement.executeUpdate();

        // Commit periodically during long batches
        if ((i % 10) == 0)
        {
          long now = System.currentTimeMillis();

          if (now > time)
          {
            conn.commit();
            time = now + m_ReleaseEventsQueuedForTransportPeriod;
          }
        }
      }

      conn.commit();
    }
    catch (Exception e)
    {
      m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED,
                      "EventExchanger: exception in releaseEventsQueuedForTransport(); checking LibraryConnection");
      checkLibraryConnection();
      throw new IfsException(11011, e, m_Service);
    }
    finally
    {
      releaseLock();
    }
  }

  /**
   * Process events posted by other services.
   *
   * @exception IfsException thrown if the dequeueing operation fails.
   */

  private final void processEventsFromOtherServices() throws IfsException
  {
    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PUBLIC, "EventExchanger.processEventsFromOtherServices()");

    IfsEvent event = null;

    if (!requestLock())
      return;

    try
    {
      Connection conn = getConnection();

      if (conn == null)
      {
        m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
                        "EventExchanger: no connection available in processEventsFromOtherServices(); returning");
        return;
      }

      long now = System.currentTimeMillis();
      // The scan starts just after the newest id seen, or at the lowest unexpired missing id if
      // that is lower.
      long minMissingEventId = m_MaxReceivedEventId + 1;

      if (!m_MissingEvents.isEmpty())
      {
        Enumeration enumeration = m_MissingEvents.elements();

        while (enumeration.hasMoreElements())
        {
          MissingEvent missingEvent = (MissingEvent) enumeration.nextElement();

          // Expired gaps are given up on and no longer widen the scan.
          if (missingEvent.expirationTime < now)
            m_MissingEvents.remove(new Long(missingEvent.eventId));
          else if (missingEvent.eventId < minMissingEventId)
            minMissingEventId = missingEvent.eventId;
        }
      }

      m_DequeueStatement.setLong(1, minMissingEventId);

      ResultSet rset = m_DequeueStatement.executeQuery();

      while (rset.next())
      {
        long value = rset.getLong(1);
        boolean process = true;

        // An old id is handled only if it was recorded as missing, so each event id is processed
        // at most once.
        if (value <= m_MaxReceivedEventId)
        {
          Long eventId = new Long(value);

          if (m_MissingEvents.remove(eventId) == null)
            process = false;
          else
            process = true;
        }
        else
        {
          // Sequence ids can commit out of order, so skipped ids are remembered for later scans.
          // For example, with max 100 and a new row 104, ids 101 to 103 are tracked. No gaps are
          // tracked while max is 0, as it is after an empty start.
          if (m_MaxReceivedEventId != 0)
            for (long i = m_MaxReceivedEventId + 1; i < value; i++)
            {
              MissingEvent missingEvent = new MissingEvent();
              missingEvent.eventId = i;
              // Gaps stay open for ten release periods. With a zero release period they lapse on
              // the next pass.
              missingEvent.expirationTime = now + (10 * m_ReleaseEventsQueuedForTransportPeriod);
              m_MissingEvents.put(new Long(i), missingEvent);
            }

          m_MaxReceivedEventId = value;
          process = true;
        }

        if (!process)
          continue;

        // Column numbers follow the dequeue SELECT: 1 eventid, 2 id, 3 classid, 4 sessionid, 5
        // serviceid, 6 to 8 type, subtype and status, 9 longPayload.
        value = rset.getLong(5);  // serviceid

        // This service's own events are skipped only after the id bookkeeping, so they still
        // advance the maximum.
        if (value == m_ServiceId)
          continue;

        Long serviceId = new Long(value);
        value = rset.getLong(2);  // id
        Long id = new Long(value);
        value = rset.getLong(3);  // classid
        Long classId = new Long(value);
        value = rset.getLong(4);  // sessionid
        Long sessionId = new Long(value);
        int eventType = rset.getInt(6);
        int eventSubtype = rset.getInt(7);
        int eventStatus = rset.getInt(8);
        long longPayload = rset.getLong(9);

        event = new IfsEvent(id, classId, sessionId, serviceId, eventType, eventSubtype, eventStatus, longPayload);

        m_Service.processEvent(event);
      }
    }
    catch (Exception e)
    {
      m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED,
                      "EventExchanger: exception in processEventsFromOtherServices(); checking LibraryConnection");
      checkLibraryConnection();
      throw new IfsException(11012, e, m_Service);
    }
    finally
    {
      releaseLock();
    }
  }

  /**
   * Tick the event exchanger; instructs the exchanger to process other-service events and
   * post events to other services, if their periods have expired.
   *
   * @exception IfsException thrown if a service error occurs.
   */

  public final void tick() throws IfsException
  {
    if (!m_Started)
      return;

    // A zero poll period disables both directions.
    if (m_ProcessEventsFromOtherServicesPeriod == 0L)
      return;

    long currentTime = System.currentTimeMillis();

    if (currentTime > (m_LastProcessEventsFromOtherServicesTime + m_ProcessEventsFromOtherServicesPeriod))
    {
      // The timestamp is updated before the call, so a failing poll is not retried on every tick.
      m_LastProcessEventsFromOtherServicesTime = currentTime;
      processEventsFromOtherServices();
    }

    // With a zero release period, postEvent releases immediately and tick has nothing to do.
    if (m_ReleaseEventsQueuedForTransportPeriod != 0L)
    {
      if (currentTime > (m_LastReleaseEventsQueuedForTransportTime + m_ReleaseEventsQueuedForTransportPeriod))
      {
        m_LastReleaseEventsQueuedForTransportTime = currentTime;
        releaseEventsQueuedForTransport();
      }
    }
  }

  /**
   * Flush the event queue.
   */

  public void flush() throws IfsException
  {
    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PUBLIC, "EventExchanger.flush()");

    if (!m_Started)
      return;

    if (m_ProcessEventsFromOtherServicesPeriod == 0L)
      return;

    long currentTime = System.currentTimeMillis();

    // Flush ignores both periods. Incoming events are processed before pending ones are released.
    m_LastProcessEventsFromOtherServicesTime = currentTime;
    processEventsFromOtherServices();
    m_LastReleaseEventsQueuedForTransportTime = currentTime;
    releaseEventsQueuedForTransport();
  }

  /**
   * Purge events older than a specified age.
   *
   * @param thresholdAge the age of events to be purged, in seconds.
   * @exception IfsException thrown if the purge operation fails.
   * @return the number of events purged.
   */

  public final Integer purgeEvents(Long thresholdAge) throws IfsException
  {
    Integer purgeCount = null;
    Statement stmt = null;

    m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PUBLIC, "EventExchanger.purgeEvents()");

    // A busy lock or a missing connection yields 0. A null threshold, or no sample old enough,
    // yields null.
    if (!requestLock())
      return new Integer(0);

    try
    {
      Connection conn = getConnection();

      if (conn == null)
      {
        m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_RED,
                        "EventExchanger: no connection available in purgeEvents(); returning");
        return new Integer(0);
      }

      if (thresholdAge != null)
      {
        stmt = conn.createStatement();

        Date date = new Date();
        // Each call records the current sequence value with the time it was read. Ids at or below
        // a sample were all allocated before that time.
        ResultSet rset = stmt.executeQuery("SELECT odmz_event_seq.NEXTVAL FROM dual");
        rset.next();
        long eventId = rset.getLong(1);
        S_LibraryService.closeResultSet(rset);
        EventDate eventDate = new EventDate();
        eventDate.m_Id = eventId;
        eventDate.m_Date = date;
        m_EventDates.addElement(eventDate);

        // A cutoff is derived from the threshold. For example, with a threshold of 3600 s and a
        // sample of id 500 taken 65 minutes ago, rows with eventid <= 500 are deleted.
        date = new Date(date.getTime() - (thresholdAge.longValue() * 1000));
        eventId = -1;

        // The work is done on a copy, so used samples are discarded only when the purge succeeds.
        Vector eventDates = (Vector) m_EventDates.clone();
        int size = eventDates.size();

        for (int i = size - 1; i >= 0; i--)
        {
          eventDate = (EventDate) eventDates.elementAt(i);

          if (eventDate.m_Date.before(date))
          {
            if (eventDate.m_Id > eventId)
              eventId = eventDate.m_Id;

            eventDates.removeElementAt(i);
          }
        }

        if (eventId != -1)
        {
          int i = stmt.executeUpdate("DELETE FROM odmz_event WHERE eventid <= " + eventId);
          conn.commit();
          purgeCount = new Integer(i);
        }

        m_EventDates = eventDates;
      }
    }
    catch (Exception e)
    {
      m_Service.trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_RED,
                      "EventExchanger: exception in purgeEvents(); checking LibraryConnection");
      checkLibraryConnection();
      throw new IfsException(11015, e);
    }
    finally
    {
      S_LibraryService.closeStatement(stmt);
      releaseLock();
    }

    return purgeCount;
  }

  /**
   * Request lock on this instance.
   */

  private boolean requestLock()
  {
    // This is a non-blocking per-thread lock. Callers that get false skip their work instead of
    // waiting.
    synchronized (this)
    {
      if (m_EventExchangerThread == null)
        m_EventExchangerThread = Thread.currentThread();
    }

    // Ownership has no count: the owner may request again, and its first releaseLock frees it.
    return (m_EventExchangerThread == Thread.currentThread());
  }

  /**
   * Release lock on this instance.
   */

  private void releaseLock()
  {
    synchronized (this)
    {
      // Only the owning thread can clear the lock.
      if (m_EventExchangerThread == Thread.currentThread())
        m_EventExchangerThread = null;
    }
  }

  /**
   * Get a connection to the server.
   *
   * @return the connection to the server.
   * @exception IfsException thrown if the connection cannot be obtained.
   */

  private Connection getConnection() throws IfsException
  {
    // The connection is acquired lazily. Old statements are closed because they belong to the
    // previous connection.
    if (m_Connection == null)
    {
      m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN, "EventExchanger.getConnection(): no connection in place");

      try
      {
        S_LibraryService.closeStatement(m_EnqueueStatement);
        S_LibraryService.closeStatement(m_DequeueStatement);

        m_EnqueueStatement = null;
        m_DequeueStatement = null;

        ConnectionPool pool = m_Service.getWriteableConnectionPool();
        LibraryConnection lc = null;

        try
        {
          lc = pool.acquireLibraryConnection();
        }
        catch (IfsException e)
        {
          lc = null;
        }

        // A failed or invalid acquisition returns null after asking the pools to revalidate, so
        // the next attempt may succeed.
        if (lc == null)
        {
          validateConnectionPools();
          return null;
        }
        else if (!lc.isValid())
        {
          // An invalid connection is disposed before it goes back to the pool.
          m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
                          "EventExchanger.getConnection(): LibraryConnection acquired is not valid; dispose & release back to pool");
          lc.dispose();
          pool.releaseLibraryConnection(lc);
          validateConnectionPools();
          return null;
        }

        m_LibraryConnection = lc;
        m_Connection = lc.getConnection();

        m_EnqueueStatement = m_Connection.prepareStatement(
          "INSERT INTO odmz_event (      eventid,                   id,                        classid,                   sessionid,                 serviceid,                 eventtype,                 eventsubtype,              eventstatus,               longPayload             ) VALUES (                    odmz_event_seq.NEXTVAL,    ?,                         ?,                         ?,                         ?,                         ?,                         ?,                         ?,                         ?                       )                          "
          );

        m_DequeueStatement = m_Connection.prepareStatement(
          "SELECT                        eventid,                   id,                        classid,                   sessionid,                 serviceid,                 eventtype,                 eventsubtype,              eventstatus,               longPayload             FROM odmz_event            WHERE eventid >= ?         ORDER BY eventid           "
          );
      }
      catch (Exception e)
      {
        m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
                        "EventExchanger: exception in getConnection() while trying to establish a connection");
        throw new IfsException(11010, e, m_Service);
      }
    }

    return m_Connection;
  }

  /**
   * Check the LibraryConnection on which the connection is based. If it is
   * invalid, dispose of it.
   */

  private void checkLibraryConnection()
  {
    try
    {
      // A valid connection is kept. Dropping an invalid one makes the next getConnection acquire
      // and prepare afresh.
      if ((m_LibraryConnection != null) && !m_LibraryConnection.isValid())
      {
        m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN,
                        "EventExchanger.checkLibraryConnection() detects invalid connection; disposing");
        m_LibraryConnection.dispose();
        ConnectionPool pool = m_Service.getWriteableConnectionPool();
        pool.releaseLibraryConnection(m_LibraryConnection);
        m_LibraryConnection = null;
        m_Connection = null;
        S_LibraryService.closeStatement(m_EnqueueStatement);
        S_LibraryService.closeStatement(m_DequeueStatement);
        m_EnqueueStatement = null;
        m_DequeueStatement = null;
      }
    }
    catch (IfsException e)
    {
      m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_GREEN, "EventExchanger: exception in checkLibraryConnection()");
    }
  }

  /**
   * Attempt to validate all unallocated connections in the connection pools.
   */

  private void validateConnectionPools()
  {
    // Each pool is validated separately, so a failure in one still lets the other be checked.
    try
    {
      ConnectionPool wpool = m_Service.getWriteableConnectionPool();
      wpool.validateUnallocatedConnections();
    }
    catch (IfsException e)
    {
      m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_RED, "EventExchanger: exception validating Writeable connection pool");
    }

    try
    {
      ConnectionPool rpool = m_Service.getReadonlyConnectionPool();
      rpool.validateUnallocatedConnections();
    }
    catch (IfsException e)
    {
      m_Service.trace(TraceLogger.CHANNEL_CONNECTION_POOL, TraceLogger.LEVEL_RED, "EventExchanger: exception validating Readonly connection pool");
    }
  }

  /**
   * Class to hold event processing information.
   */

  protected class MissingEvent
  {
    /**
     * This is an event id skipped by the sequence, and the time after which it is no longer
     * awaited.
     */
    protected long eventId;
    protected long expirationTime;
  }

  /**
   * Class to hold event age information.
   */

  protected class EventDate
  {
    /**
     * This is a sampled event sequence value and the time at which it was read.
     */
    protected long m_Id;
    protected Date m_Date;
  }

}
