package oracle.ifs.management.servers;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.ContentQuota;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Agent that follows ContentQuota objects through class events and counts quotas that may have
 * been exceeded. On each timer tick it recalculates consumed storage for quotas that had events,
 * then publishes the counts as server properties.
 */
public class  QuotaAgent  extends BaseAgent
       implements IfsEventHandler {  


  static public final String IFS_SERVER_TIMER_ActivationPeriod = 
      "IFS.SERVER.TIMER.ActivationPeriod";
  static public final String IFS_SERVER_TIMER_InitialTimeOfDay = 
      "IFS.SERVER.TIMER.InitialTimeOfDay";
  static public final String IFS_SERVER_TIMER_InitialDelay = 
      "IFS.SERVER.TIMER.InitialDelay";

  //
  // QuotaAgent properties
  //
  public static final String LAST_QUOTA_EXCEEDED_COUNT = "LastQuotaExceededCount";
  public static final String TOTAL_QUOTA_EXCEEDED_COUNT = "TotalQuotaExceededCount";

  public static final String LAST_QUOTA_ACTIVE_COUNT = "LastQuotaActiveCount";
  public static final String TOTAL_QUOTA_ACTIVE_COUNT = "TotalQuotaActiveCount";

  /**
   * The Last counts cover one timer interval and are reset after each tick. The Total counts are
   * running sums of the Last values.
   */
  protected int m_LastQuotaExceededCount;
  protected int m_TotalQuotaExceededCount;
  protected int m_LastQuotaActiveCount;
  protected int m_TotalQuotaActiveCount;
  /**
   * Keyed by quota id (Long). It is null outside a run, so every table access needs
   * initializeTracking to have run first.
   */
  protected Hashtable  m_QuotaTrackerTable;


  /** Main program entry point
   */
  public static void main(String[] args) throws Exception {
    IfsException.setVerboseMessage(true);

    ParameterTable pt = new ParameterTable(args, "parameterfile");
    String       servicename     = pt.getString("IFS.SERVER.Service");
    String       schemapassword  = pt.getString("IFS.SERVER.SchemaPassword");

    LibraryService.startService(servicename, schemapassword);

    QuotaAgent myServer  = new QuotaAgent();
    myServer.initialize("QuotaAgent", servicename, schemapassword, pt, null, 6);
    myServer.start();
  }

 
  /**
   * Constructor
   */
  public QuotaAgent() throws IfsException  {
   
  }

  /**
   * Publishes the timer parameters and the initial quota counts.
   */
  public void initialize() throws Exception {
    super.initialize();

    // get parameter table for interested parms
    ParameterTable params = getParameterTable(); 

    // Server properties
    publishProperty(IFS_SERVER_TIMER_ActivationPeriod, 
        AttributeValue.newAttributeValue(
                params.getString(IFS_SERVER_TIMER_ActivationPeriod))); 
    publishProperty(IFS_SERVER_TIMER_InitialTimeOfDay, 
        AttributeValue.newAttributeValue(
                params.getString(IFS_SERVER_TIMER_InitialTimeOfDay))); 
    publishProperty(IFS_SERVER_TIMER_InitialDelay, 
        AttributeValue.newAttributeValue(
                params.getString(IFS_SERVER_TIMER_InitialDelay))); 

    // Zeros are published here so the count properties exist before the first tick.
    publishProperty(LAST_QUOTA_EXCEEDED_COUNT, AttributeValue.newAttributeValue(0));
    publishProperty(TOTAL_QUOTA_EXCEEDED_COUNT, AttributeValue.newAttributeValue(0));
    publishProperty(LAST_QUOTA_ACTIVE_COUNT, AttributeValue.newAttributeValue(0));
    publishProperty(TOTAL_QUOTA_ACTIVE_COUNT, AttributeValue.newAttributeValue(0));

  } 

    /* (non-Javadoc)
   * @see oracle.ifs.management.servers.BaseAgent#initOnRun()
   */
  protected void initOnRun() throws Exception {
    super.initOnRun();
    clearTracking();
  }

  /**
   * Last is always published, so an idle interval shows zero. Total is republished only when this
   * interval added to it.
   */
  private void publishQuotaExceededDetails(int newCount) throws Exception {
   publishProperty(LAST_QUOTA_EXCEEDED_COUNT, AttributeValue.newAttributeValue(m_LastQuotaExceededCount));
    if (newCount > 0)
      publishProperty(TOTAL_QUOTA_EXCEEDED_COUNT, AttributeValue.newAttributeValue(m_TotalQuotaExceededCount));
  }

  private void publishQuotaActiveDetails(int newCount) throws Exception {
   publishProperty(LAST_QUOTA_ACTIVE_COUNT, AttributeValue.newAttributeValue(m_LastQuotaActiveCount));
    if (newCount > 0)
      publishProperty(TOTAL_QUOTA_ACTIVE_COUNT, AttributeValue.newAttributeValue(m_TotalQuotaActiveCount));
  }

  private void clearTracking() {
    m_LastQuotaExceededCount = 0;
    m_TotalQuotaExceededCount = 0;
    m_LastQuotaActiveCount = 0;
    m_TotalQuotaActiveCount = 0;
    m_QuotaTrackerTable = null;
  }

  private void initializeTracking() {
    clearTracking();
    m_QuotaTrackerTable = new Hashtable();
  }

  /**
   * Main processing loop: connects the session, enables event listening,
   * starts the timer and then handles requests and queued events until
   * a stop is requested.
   */
  public void run() {
    LibrarySession sess = null;

    try {
      log(4, "Start request");
      // The table must exist before listening starts, because events are processed against it.
      initializeTracking();
      publishProperties();

      sess = connectSession();

      enableEventListening();
    
      startTimer();

      // Requests and queued events are handled before the stop check, so work already queued is
      // done on the final pass.
      while (true) {
        try {

          // handle thread control request
          try {
            handleRequests();
          } catch (Throwable t) {
            log(2, t);
          }

          // process queued events
          processEvents();

          // check if we are shutting down
          if (stopRequested()) {
            log(6, "Exiting handle loop");
            break;
          }

          waitServer(); 
        } catch (Throwable e) {
          // can't throw out of this server
          log(2, e);
        }
      }

    } catch (Throwable e) {
        // can't throw out of this server
        log(2, e);
    } 
  }


  /**
   * handleSuspendRequest(). Disable event listening and then the timer.
   */
  protected void handleSuspendRequest() throws Exception {
    super.handleSuspendRequest();
    log(4, "Suspend request");
    disableEventListening();
    stopTimer();
  }

  /**
   * handleResumeRequest(). Enable event listening and then the timer.
   */
  protected void handleResumeRequest() throws Exception {
    super.handleResumeRequest();
    log(4, "Resume request");

    enableEventListening();
    startTimer();
  }

  /**
   * Called upon an iFS Timer event. Timer is started on the "run" method
   * and in other states (e.g. suspended) it is not.
   *
   */
  protected void handleTimerExpired() throws Exception {
    super.handleTimerExpired();
    LibrarySession session =checkSession();

    // Without a session the server restarts. The Last counts are not reset and carry into the next
    // tick.
    if (session == null) {
      restart(); 
      return;
    } 

    updateActiveUserQuotas();

    // now write out a summary message
    m_TotalQuotaExceededCount += m_LastQuotaExceededCount;
    m_TotalQuotaActiveCount += m_LastQuotaActiveCount;
    publishQuotaActiveDetails(m_LastQuotaActiveCount);
    publishQuotaExceededDetails(m_LastQuotaExceededCount);
    log(4, "Timer event: " + m_LastQuotaActiveCount + " active; " +
                m_LastQuotaExceededCount + " exceeded");

    m_LastQuotaActiveCount = 0;
    m_LastQuotaExceededCount = 0;
  }

  public void postRun() {  //  cleanup
    super.postRun();
    log(4, "postRun");
    try {
      clearTracking();
      disableEventListening();
      disconnectSession();
    } catch (Throwable e) {
      log(2, e);
    } finally { 
      // and a finally here to ensure it is called
      try { 
        // Runs in finally so the timer stops even if disconnecting fails; errors here are dropped.
        stopTimer();
      } catch (Throwable e) {
      } 
    } 
  }

  // Supporting methods below this point. 

  /*
   * Registers for ContentQuota class events; restarts if there is no session.
   */
  public void enableEventListening() throws IfsException {
    LibrarySession session =checkSession();

    if (session == null) {
      restart(); 
      return;
    } 

    try {
      // register for ContentQuota class events
      ClassObject cqco = 
        session.getClassObjectByName("CONTENTQUOTA");

      session.registerClassEventHandler(cqco, true, this);

    } catch (Throwable e) {
      log(2, e);
      // Every failure becomes IfsException 46002. The cause is kept only when it is an Exception.
      if (e instanceof Exception)
        throw new IfsException(46002, (Exception) e);
      throw new IfsException(46002);
    }
  }


  public void disableEventListening() throws IfsException {
    LibrarySession session =checkSession();

    if (session == null) { 
      if (getStatus() != STATUS_STOPPING)
        restart(); 
      return;
    } 

    try {
      // deregister for ContentQuota class events
      ClassObject cqco =
        session.getClassObjectByName("CONTENTQUOTA");
      session.deregisterClassEventHandler(cqco, true, this);
  
    } catch (Throwable e) {
      log(2, e);
    }
  }


  /**
   * Handle an event. Events with status 2 are queued for processEvent.
   */
  public void handleEvent(IfsEvent event) throws IfsException {
    // Events are only queued here; the work happens in processEvent on the server loop.
    if (event.getEventStatus() == IfsEvent.EVENTSTATUS_COMMITTED) {
      queueEvent(event);
    }
  }

  /**
   * Process an event.
   */
  public void processEvent(IfsEvent event) throws IfsException {
    LibrarySession session =checkSession();

    if (session == null) {
      restart(); 
      return;
    } 

    Long id = event.getId();
    int eventType = event.getEventType();
    int eventSubtype = event.getEventSubtype();
    long payload = event.getLongPayload();

    try {

      if (eventType == IfsEvent.EVENTTYPE_FREE) {
        removeContentQuotaTracker(id);
      } else if (eventType == IfsEvent.EVENTTYPE_CREATEINSTANCE) {
        log(4, "New ContentQuota encountered " + id);
        // bring the object into cache.
        ContentQuota quota = (ContentQuota) session.getPublicObject(id);
      } else if (eventType == IfsEvent.EVENTTYPE_SPECIAL
                 && eventSubtype == IfsEvent.EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE) {
        // Only this branch creates a tracker. The eventType 2 branch only looks one up, so a quota
        // without a tracker gets no allocation check.
        ContentQuotaTracker cqt = getContentQuotaTracker(id);
        if (cqt != null) {
          boolean updated = cqt.handleSpecialEvent(payload);
          if (updated) m_LastQuotaExceededCount++;
        }
      } else if (eventType == IfsEvent.EVENTTYPE_SETATTRIBUTES) {
        ContentQuotaTracker cqt = findContentQuotaTracker(id);
        if (cqt != null) {
          boolean updated = cqt.checkForAllocationChange();
          if (updated) m_LastQuotaExceededCount++;
        }
      }
    } catch (IfsException e) {
      // Code 10201 is not logged. All errors are swallowed so one bad event does not stop event
      // processing.
      if (!(e.containsErrorCode(10201)))
      {
        log(2, e);
      }
    } catch (Throwable e) {
      // can't throw out of this server
      log(2, e);
    }
  }

  // Just step through the hash table elements and run refresh on each.
  // increment counters as appropriate.
  private void updateActiveUserQuotas() throws IfsException {
    // Valid only while a run is active, because the table is null otherwise.
    Enumeration e = m_QuotaTrackerTable.elements();    
    while (e.hasMoreElements()) {
      ContentQuotaTracker cqt = (ContentQuotaTracker) e.nextElement();
      boolean updated = cqt.updateIfActive();
      if (updated) m_LastQuotaActiveCount++;
    }
  }

  // Fetch an entry for the id or create a new one and return it.
  // requires a session to create a new entry
  private ContentQuotaTracker getContentQuotaTracker(Long id)
    throws IfsException {
    ContentQuotaTracker cqt = findContentQuotaTracker(id);
    if (cqt == null) {
      LibrarySession sess = getSession();
      cqt = new ContentQuotaTracker(sess, id, this);
      m_QuotaTrackerTable.put(id, cqt);
    }
    return cqt;
  }

  // Finds and returns the content quota tracker for the specified id.
  // Otherwise it returns null;
  private ContentQuotaTracker findContentQuotaTracker(Long id)
    throws IfsException {
    ContentQuotaTracker cqt = (ContentQuotaTracker) m_QuotaTrackerTable.get(id);
    return cqt;
  }

  // simply remove the tracker if it is found in the table
  private void removeContentQuotaTracker(Long id)
    throws IfsException {
    m_QuotaTrackerTable.remove(id);
  }


  // write out the quota count properties.
  protected void publishProperties() throws IfsException
  {
    try {
      publishQuotaActiveDetails(1);
      publishQuotaExceededDetails(1);
    } catch (Throwable e) {
      log(2, e);
      if (e instanceof Exception)
        throw new IfsException(46003, (Exception) e);
      throw new IfsException(46003);
    }
  }




  /**
   * Per-quota cache of allocated and predicted consumed storage. Event payloads adjust the
   * prediction so that a full recalculation happens only when the prediction reaches the
   * allocation, or at a tick after activity.
   */
  final class ContentQuotaTracker
  {
    private ContentQuota m_ContentQuota;

    private long m_Allocated;
    private long m_PredictedConsumedStorage;
    private int m_EventCount;

    private QuotaAgent m_Main;

    public ContentQuotaTracker(LibrarySession sess, Long id, QuotaAgent main)
      throws IfsException
    {
      m_Main = main;
      m_EventCount = 0;
      m_ContentQuota = (ContentQuota) sess.getPublicObject(id);
      refreshQuotaValues();
    }

    // update the quota tracking if the number of events since last
    // activity is > 0. If updated, then the return value is true, otherwise
    // it is false.
    public boolean updateIfActive() throws IfsException
    {
      // Only quotas with events since the last tick are recalculated, and the counter is reset
      // afterwards.
      boolean shouldUpdate = (m_EventCount > 0);
      if (shouldUpdate) {
        recalculateConsumedStorage();
        m_EventCount = 0;
      }
      return shouldUpdate;
    }

    // check if the allocation value has changed out from under us.
    // if so, call handleSpecialEvent since, if allocations were reduced
    // it's possible to exceed them.
    // return true if we had to update quotas
    public boolean checkForAllocationChange() throws IfsException
    {
      boolean shouldUpdate = false;
      // An IfsException while reading the allocation is ignored and reported as no update.
      try {
        long allocated = m_ContentQuota.getAllocatedStorage();
        if (allocated != m_Allocated) {
          m_Main.log(4, "Allocation change detected");
          m_Allocated = allocated;
          // Payload 1 forces the threshold check against the new allocation. For example,
          // allocation lowered from 100 to 50 with prediction 60 gives 61 >= 50 and triggers a
          // recalculation.
          shouldUpdate = handleSpecialEvent(1L);
        }
      } catch (IfsException ex) {
        // ignore
      }
      return shouldUpdate;
    }

    // the event count is automatically incremented as each event is
    // handled. 
    // check if m_PredictedConsumedStorage is greater than (or equal to) the allocated amount
    // if so, then do a full recalculation. Return true if we have done the recalc.
    public boolean handleSpecialEvent(long payload) throws IfsException
    {
      // Every call counts as activity, so the next tick recalculates even when no recalculation
      // happens here.
      m_EventCount += 1;
      boolean shouldUpdate = false;
      m_PredictedConsumedStorage += payload;
      // Only a positive payload can trigger; a zero or negative payload just adjusts the
      // prediction. For example, allocation 1000 with prediction 950 and payload 60 gives 1010 and
      // triggers. Reaching the allocation exactly also triggers.
      if (payload > 0L && m_PredictedConsumedStorage >= m_Allocated) {
        m_Main.log(4, "Possible Quota exceeded:\t alloc/consumed= " + m_Allocated + "/" + m_PredictedConsumedStorage);
        recalculateConsumedStorage();  // refreshes internal state to reflect current values
        shouldUpdate = true;
        m_Main.log(4, "After quota recalculation: alloc/consumed= " + m_Allocated + "/" + m_PredictedConsumedStorage);
      }
      return shouldUpdate;
    }

    // Reads the allocated and consumed storage values from the content
    // quota and saves them locally.
    private void refreshQuotaValues() throws IfsException
    {
      // With no quota object, the previous values are kept.
      if (m_ContentQuota != null) {
        m_Allocated = m_ContentQuota.getAllocatedStorage();
        m_PredictedConsumedStorage = m_ContentQuota.getConsumedStorage();
      }
    }

    // assumes hold of a content quota instance
    // forces a recalculation of the consumed storage and then
    // reads and stores the new values locally.
    private void recalculateConsumedStorage() throws IfsException
    {
      if (m_ContentQuota != null) {
        m_ContentQuota.calculateConsumedStorage();
        // Rereading after the calculation restarts the prediction from the server's actual
        // consumed value.
        refreshQuotaValues();
      }
    }
  }


}   // end of QuotaAgent
