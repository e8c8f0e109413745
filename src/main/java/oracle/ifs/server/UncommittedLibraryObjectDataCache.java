package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * The cache of schedulable uncommitted S_LibraryObjectData objects.
 * Keeps one frame per nested transaction; objects not found in any frame
 * are looked up in the committed cache, and scheduled events are posted
 * when the outermost transaction completes.
 */

public final class UncommittedLibraryObjectDataCache extends Cache {

  // global vars

  protected S_LibrarySession m_Session;
  protected BoundedCache m_CommittedLibraryObjectDataCache;
  /**
   * Stack of frames, one per open transaction, innermost last. It is assigned only in reset() and
   * nulled in dispose(), so every method using it assumes reset() has run.
   */
  protected Vector m_Frames;

  // performance measurement vars

  protected long m_HitCount;
  protected long m_MissCount;
  protected long m_PutCount;
  protected long m_RemoveCount;

  /**
   * The only class constructor.
   *
   * @param configuration the cache configuration for this instance
   * @exception IfsException an error occurred processing the request
   */

  public UncommittedLibraryObjectDataCache(UncommittedLibraryObjectDataCacheConfiguration configuration) throws IfsException {
    super(configuration);
    m_Session = configuration.getSession();
    S_LibraryService service = m_Session.getService();
	m_CommittedLibraryObjectDataCache = service.m_CommittedLibraryObjectDataCache;
  }

  /**
   * Change the cache configuration.  The configuration
   * of this cache is fixed.
   * @see oracle.ifs.common.Resource#setCacheConfiguration
   */

  public final void setCacheConfiguration(CacheConfiguration configuration)
      throws IfsException {
  }

  /**
   * Add an object to the cache.
   * @param id the id of the object to be cached
   * @param value the object to be cached
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.BoundedCache#put
   */

  public final void put(Long id, Object value)
      throws IfsException {
    put(id, value, false);
  }

  /**
   * Lock an object in the cache.
   * @param id the id of the object to be locked
   * @param value the object to be locked in the cache
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#lock
   */

  public final void lock(Long id, Object value)
      throws IfsException {
    put(id, value, true);
  }

  /**
   * Add an object to the cache and optionally lock.
   * @param id the id of the object to be cached
   * @param value the object to be cached
   * @param lock true to have the cached object locked, false otherwise
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.BoundedCache#put
   */

  private final void put(Long id, Object value, boolean lock)
      throws IfsException {
    // A null value counts as a removal, and m_PutCount still grows.
    if (value != null) {
      // search for object frames beginning with the top frame
      boolean b = false;
      int size = m_Frames.size();
      // Only ids already marked dirty in a frame are replaced, in the innermost frame holding
      // them. put never adds a new id to a frame, so anything else goes to the shared committed
      // cache, locked if asked.
      for (int i = size - 1; i >= 0; i--) {
	// first try for frame in the transaction
	UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedLibraryObjectDatas;
	if (h != null) {
	  S_LibraryObjectData data = (S_LibraryObjectData)h.get(id);
	  if (data != null) {  // repopulate the object in the frame
	    h.put(id, value);
	    b = true;
	    break;
	  }
	}
      }
      if (!b) {  // nothing in any frame
        if (lock) {
	  m_CommittedLibraryObjectDataCache.lock(id, value);
        } else {
          m_CommittedLibraryObjectDataCache.put(id, value);
        }
      }
    } else {
      remove(id);
    }
    m_PutCount++;
  }

  /**
   * Remove an object from the cache.  Nothing is removed; only the
   * remove count is kept.
   * @param id the id of the object to be removed from the cache
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.BoundedCache#remove
   */

  public final void remove(Long id) throws IfsException {
    // Frame entries leave only when their frame is popped; committed entries are never removed
    // here.
    m_RemoveCount++;
  }

  /**
   * Find an object in the cache.
   * @param id the id of the object to be found in the cache
   * @return Object the found object or null if not found
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.BoundedCache#find
   */

  public final Object find(Long id) throws IfsException {
    // search for object frames beginning with the top frame
    boolean found = false;
    Object value = null;
    if (id != null) {
      int size = m_Frames.size();
      for (int i = size - 1; i >= 0; i--) {
	// first try for frame in the transaction
	UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedLibraryObjectDatas;
	if (h != null) {
	  value = (S_LibraryObjectData)h.get(id);
	  if (value != null) {  // otherwise try the next frame
	    found = true;
	    // a null class id marks an object deleted in this transaction
	    try {
	      // Such an entry still counts as found, so the committed cache is not consulted and the
	      // caller gets null.
	      if (((S_LibraryObjectData)value).getClassId() == null) {
		value = null;
	      }
	      break;
	    } catch (IfsException e) {
	      // If the class id cannot be read, the frame entry is passed over and the committed cache
	      // answers instead.
	      found = false;
	      break;
	    }
	  }
	}
      } // for all frames
      if (!found) {  // nothing in any frame
	value = m_CommittedLibraryObjectDataCache.find(id);
        // A committed-cache answer counts as a hit as well.
        found = (value != null);
      }
    } // id != null
    // do not add the committed cache lookup into this cache
    if (!found) {  // nothing in any frame
      m_MissCount++;
    } else {
      m_HitCount++;
    }
    return value;
  }


  /**
   * Get the cumulative performance of this cache.
   *
   * @return CachePerformance the performance of this cache
   * @see oracle.ifs.common.BoundedCache#getCachePerformance
   */

  public final CachePerformance getCachePerformance() {
    CacheConfiguration configuration = getCacheConfiguration();
    String[] keys = new String[7];
    Object[] values = new Object[7];
    keys[0] = "PutCount";
    values[0] = new  Long(m_PutCount);
    keys[1] = "RemoveCount";
    values[1] = new Long(m_RemoveCount);
    keys[2] = "FindCount";
    values[2] = new Long(m_HitCount+m_MissCount);
    keys[3] = "HitCount";
    values[3] = new Long(m_HitCount);
    keys[4] = "MissCount";
    values[4] = new Long(m_MissCount);
    keys[5] = "HitRatio";
    // With no finds yet the ratios report 1 and 0 instead of dividing by zero.
    if ((m_HitCount+m_MissCount) == 0) {
      values[5] = new Double(1);   // 100%
    } else {
      values[5] = new Double(1.0*m_HitCount/(m_HitCount+m_MissCount));
    }
    keys[6] = "MissRatio";
    if ((m_HitCount+m_MissCount) == 0) {
      values[6] = new Double(0);
    } else {
      values[6] = new Double(1.0*m_MissCount/(m_HitCount+m_MissCount));
    }
    String name = configuration.getName();
    CachePerformance performance = new CachePerformance(name, keys, values);
    return performance;
  }

  /**
   * Reset the performance of this cache.
   * Also reset all other instrumentation vars
   *
   * @see oracle.ifs.common.BoundedCache#resetCachePerformance
   */

  public final void resetCachePerformance() {
    m_HitCount = 0;
    m_MissCount = 0;
    m_PutCount = 0;
    m_RemoveCount = 0;
  }

  /**
   * Reset all the cache frames/transaction levels.
   * @see oracle.ifs.common.Cache#reset
   */

  public void reset() {
    super.reset();
    m_Frames = new Vector();
  }

  /**
   * Dispose this cache
   * @see oracle.ifs.common.Resource#dispose
   */
  public void dispose() {
    super.dispose();
    m_Frames.removeAllElements();
    m_Frames = null;
  }

  /**
   * Schedule an event for post on completion of the transaction.
   *
   * @param event the event to schedule; a deferred copy of it is kept
   *	in the current frame
   * @exception IfsException an error occurred processing the request
   */
  protected final void scheduleEvent(IfsEvent event)
    throws IfsException {
    // The copy keeps every field but passes 2 where abortTransaction later passes 1; only the copy
    // is kept, not the caller's event.
    IfsEvent scheduledEvent = new IfsEvent( event.getId(),  event.getClassId(),
                        event.getSessionId(), event.getServiceId(),
                        event.getEventType(), event.getEventSubtype(),
                        IfsEvent.EVENTSTATUS_COMMITTED, event.getLongPayload());
    int size = m_Frames.size();
    // Scheduling needs an open transaction; with no frame this fails with error 9999.
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-10}" }, m_Session);
    }
    UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(size - 1);
    if (frame.m_UncommittedEvents == null) {
      frame.m_UncommittedEvents = new Vector();
    }
    frame.m_UncommittedEvents.addElement(scheduledEvent);
  }

  /**
   * Marks a S_LibraryObject as changed during the current transaction
   * by putting an empty data object for it into the current frame.
   *
   * Class objects and attributes get their own data subclasses; all other
   * objects get the default S_LibraryObjectData.  For delete events the
   * class id is not kept, which marks the object as deleted.
   *
   * @param id the id of the object to associate
   * @param classId the classid of the object involved in the operation
   * @param eventType the event type of the operation
   * @param eventSubtype the event subtype of the operation
   * @exception IfsException an error occurred processing the request
   */
  protected final void markDirty( Long id, Long classId, int eventType, int eventSubtype )
    throws IfsException {
    // Algorithm:
    // if object not in frame, put into current frame, then keep

    m_Session.getService();
    // The data carries no attribute values and only records that the object changed; find treats
    // it as present, or as deleted when its class id is null. classId must not be null, since
    // equals is called on it.
    S_LibraryObjectData data = null;
    Long copyClassId = classId;
    if (eventType == 3) // delete
     copyClassId = null;
    AttributeValue avs[] = new AttributeValue[0];

    if (classId.equals(S_ClassObjectData.CLASSOBJECT_CLASSID)) {
      data = new S_ClassObjectData(id,
                              copyClassId,
                              avs, false, m_Session);
    } else if (classId.equals(S_AttributeData.ATTRIBUTE_CLASSID)) {
      data = new S_AttributeData(id,
                              copyClassId,
                              avs, false, m_Session);
    } else { // the only other choice is S_LibraryObject default
      data = new S_LibraryObjectData(id,
                              copyClassId,
                              avs, false, m_Session);
    }

    // get frame and put data in the frame instead
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-10}" }, m_Session);
    }
    UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(size - 1);
    if (frame.m_UncommittedLibraryObjectDatas == null) {
      frame.m_UncommittedLibraryObjectDatas = new Hashtable();
    }
    Hashtable h = frame.m_UncommittedLibraryObjectDatas;
    // A second mark for the same id in the same frame replaces the first; a mark in an outer frame
    // stays there until this frame completes and overwrites it.
    h.put(id, data); // key the data by the id
  }

  /**
   * Begin a transaction.  All schedulable S_LibraryObjectData objects added to the
   * cache after this call are schedulable until the transaction is either
   * completed or aborted.
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#beginTransaction
   */

  protected final void beginTransaction(Transaction transaction) throws IfsException {
    UncommittedLibraryObjectDataFrame newFrame = new UncommittedLibraryObjectDataFrame();
    newFrame.m_Transaction = transaction;
    // Frames must be closed in reverse order; abort and complete accept only the transaction of
    // the top frame.
    m_Frames.addElement(newFrame);
  }

  /**
   * Abort a transaction.  All schedulable S_LibraryObjectData objects added to the
   * cache for this transaction are removed.
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#abortTransaction
   */

  protected final void abortTransaction(Transaction transaction) throws IfsException {
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(size - 1);
    if (!frame.m_Transaction.equals(transaction)) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    // no op for committed object cache
    m_Frames.removeElementAt(size - 1);
    // The frame is already popped, so its dirty marks are gone and finds fall back to outer frames
    // or the committed cache; its scheduled events are not dropped but posted at once.
    Vector v = frame.m_UncommittedEvents;
    if (v != null) {
      // post each scheduled event again as an immediate event
      int vectorSize = v.size();
      for (int i = 0; i < vectorSize; i++) {
	IfsEvent event = (IfsEvent)v.elementAt(i);
	Long id = event.getId();
	Long classId = event.getClassId();
	Long sessionId = event.getSessionId();
	Long serviceId = event.getServiceId();
	int eventType = event.getEventType();
	int eventSubtype = event.getEventSubtype();
	long longPayload = event.getLongPayload();
	// Rebuilds the event with 1 in place of the 2 set by scheduleEvent.
	event = new IfsEvent(id,classId,sessionId,serviceId,
	       eventType, eventSubtype, IfsEvent.EVENTSTATUS_ROLLEDBACK,
	       longPayload );
	m_Session.postEvent(event);
      }
    } // if schedulable objects
  }

  /**
   * Complete a transaction.  All schedulable S_LibraryObjectData objects added to the
   * cache for this transaction are scheduled against.
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#completeTransaction
   */

  protected final void completeTransaction(Transaction transaction) throws IfsException {
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    UncommittedLibraryObjectDataFrame frame = (UncommittedLibraryObjectDataFrame)m_Frames.elementAt(size - 1);
    if (!frame.m_Transaction.equals(transaction)) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }

    m_Frames.removeElementAt(size - 1);
    // Only when the outermost frame completes are its events posted; its dirty marks are
    // discarded, since nothing is copied into the committed cache.
    if (m_Frames.size() == 0) {
      Vector v = frame.m_UncommittedEvents;
      if (v != null) {
	// outermost transaction: post the scheduled events
	int vectorSize = v.size();
	for (int i = 0; i < vectorSize; i++) {
	  IfsEvent event = (IfsEvent)v.elementAt(i);
	  m_Session.postEvent(event);
	}
      }
    } else {  // transfer stuff to the next frame up
      Hashtable sourceHashtable = frame.m_UncommittedLibraryObjectDatas;
      if (sourceHashtable != null) {
	// no op for committed object cache
	UncommittedLibraryObjectDataFrame targetFrame = (UncommittedLibraryObjectDataFrame)m_Frames.lastElement();
	if (targetFrame.m_UncommittedLibraryObjectDatas != null) {
	  Hashtable targetHashtable = targetFrame.m_UncommittedLibraryObjectDatas;
	  // The child's entries overwrite the parent's for the same id, keyed by each data object's
	  // own id.
	  for (Enumeration e = sourceHashtable.elements() ;
	    e.hasMoreElements() ;) {
	    S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
	    Long id = data.getId();
	    targetHashtable.put(id, data);
	  }
	} else {  // just swap the targets
	  // The parent takes over the child's table itself, which nothing else refers to once the
	  // frame is popped.
	  targetFrame.m_UncommittedLibraryObjectDatas = sourceHashtable;
	}
      }
      Vector sourceVector = frame.m_UncommittedEvents;
      if (sourceVector != null) {
	// no op for committed object cache
	UncommittedLibraryObjectDataFrame targetFrame = (UncommittedLibraryObjectDataFrame)m_Frames.lastElement();
	if (targetFrame.m_UncommittedEvents != null) {
	  Vector targetVector = targetFrame.m_UncommittedEvents;
	  int sourceVectorSize = sourceVector.size();
	  for (int i = 0; i < sourceVectorSize; i++) {
	    // Child events go after the parent's, keeping posting order across nesting.
	    targetVector.addElement(sourceVector.elementAt(i));
	  }
	} else { // just swap the targets
	  targetFrame.m_UncommittedEvents = sourceVector;
	}
      }
    }
  }

  // class to hold per-transaction data in the cache

  final class UncommittedLibraryObjectDataFrame {
    Hashtable m_UncommittedLibraryObjectDatas = null;
    Vector m_UncommittedEvents = null;
    Transaction m_Transaction = null;
  }
}
