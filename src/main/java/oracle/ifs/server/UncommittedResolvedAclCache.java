package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * The cache of schedulable uncommitted AccessControlListResolver objects.
 * This is the default implementation.
 */

public final class UncommittedResolvedAclCache extends Cache {

  // global vars

  protected S_LibrarySession m_Session;
  protected BoundedCache m_CommittedResolvedAclCache;
  /**
   * Stack of frames, one per open transaction, innermost last; assigned only in reset() and nulled
   * in dispose().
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

  public UncommittedResolvedAclCache(UncommittedResolvedAclCacheConfiguration configuration) throws IfsException {
    super(configuration);
    m_Session = configuration.getSession();
    S_LibraryService service = m_Session.getService();
	m_CommittedResolvedAclCache = service.m_CommittedResolvedAclCache;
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
    // Only ids already in a frame are replaced there, in the innermost frame holding them; others
    // go to the committed cache, and a null value only counts as a removal.
    if (value != null) {
      // search for object frames beginning with the top frame
      boolean b = false;
      // search for transactions in descending order
      int size = m_Frames.size();
      for (int i = size - 1; i >= 0; i--) {
	UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedResolvedAcls;
	if (h != null) {
	  Object oldAclr = h.get(id);
	  if (oldAclr != null) {  // repopulate the object in the frame
	    // replace things
	    h.put(id, value);
	    b = true;
	    break;
	  }
	}
      } // for all the frames
      if (!b) {  // not in any frame, put into the base cache
	m_CommittedResolvedAclCache.put(id, value);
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
      // search for transactions in descending order
      int size = m_Frames.size();
      // The innermost frame holding the id wins, and then the committed cache is not consulted.
      for (int i = size - 1; i >= 0; i--) {
	UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedResolvedAcls;
	if (h != null) {
	  value = h.get(id);
	  if (value != null) {
	    break;
	  }
	}
      } // for all the frames
      if (value == null) { // not in any frame
	value = m_CommittedResolvedAclCache.find(id);
	found = (value != null);
      }
    }
    if (!found) {  // only committed cache hits are counted as hits
      m_MissCount++;
    } else {
      m_HitCount++;
    }
    return value;
  }

  /**
   * Find an aclr Id and construct the lazy-loaded ACL if not found.
   * @param id the id of the object to be found in the cache
   * @return AccessControlListResolver the found object
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.BoundedCache#find
   */
  public final AccessControlListResolver findOrConstruct(Long id) throws IfsException {
    // Unlike find, never returns null for a non-null id; a null id returns null and counts as a
    // miss.
    boolean found = false;
    Object value = null;
    if (id != null) {
      // search for transactions in descending order
      int size = m_Frames.size();
      for (int i = size - 1; i >= 0; i--) {
	UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedResolvedAcls;
	if (h != null) {
	  value = h.get(id);
	  if (value != null) {
	    break;
	  }
	}
      } // for all the frames
      if (value == null) { // not in any frame
	value = m_CommittedResolvedAclCache.find(id);
	found = (value != null);
	// An id found nowhere gets a new resolver with a null third argument, stored in the committed
	// cache rather than a frame, and counted as a miss.
	if (!found) {
	  S_LibraryService service = m_Session.getService();
	  value = new AccessControlListResolver(service, id, null);
	  m_CommittedResolvedAclCache.put(id, value);
	}
      }
    }
    if (!found) {  // only committed cache hits are counted as hits
      m_MissCount++;
    } else {
      m_HitCount++;
    }
    return (AccessControlListResolver)value;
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
   * Marks an AccessControlListResolver as changed during the current transaction
   * by putting a newly constructed aclr for it into the current frame.
   *
   * @param id the id of the aclr to associate
   * with the current transaction
   * @exception IfsException an error occurred processing the request
   */
  protected final void markDirty( Long id )
    throws IfsException {
    // get frame and put data in the frame instead
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-10}" }, m_Session);
    }
    UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(size - 1);
    if (frame.m_UncommittedResolvedAcls == null) {
      frame.m_UncommittedResolvedAcls = new Hashtable();
    }
    Hashtable h = frame.m_UncommittedResolvedAcls;
    S_LibraryService service = m_Session.getService();
    // Always a fresh resolver, replacing any this frame held; outer frames keep theirs until this
    // frame completes and overwrites them.
    AccessControlListResolver aclr = new AccessControlListResolver(service, id, null);
    h.put(id, aclr); // key by aclid
  }

  /**
   * Force all uncommitted frames that hold the aclr to reload it.
   * @param id the id of the aclr to associate
   * @exception IfsException an error occurred processing the request
   */
  public final void invalidateAllUncommittedFrames( Long id ) throws IfsException {
    // A null id does nothing.
    if (id != null) {
      // search for transactions in descending order
      int size = m_Frames.size();
      // Every frame holding the id gets its own fresh resolver; frames without it and the
      // committed cache are left alone.
      for (int i = size - 1; i >= 0; i--) {
	UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(i);
	Hashtable h = frame.m_UncommittedResolvedAcls;
	if (h != null) {
	  // replace things
	  AccessControlListResolver value = (AccessControlListResolver) h.get(id);
	  if (value != null) {
	    S_LibraryService service = m_Session.getService();
	    value = new AccessControlListResolver(service, id, null);
	    h.put(id, value);
	  }
	}
      }
    }
  }

  /**
   * Begin a transaction.  All schedulable AccessControlListResolver objects added to the
   * cache after this call are schedulable until the transaction is either
   * completed or aborted.
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#beginTransaction
   */

  protected final void beginTransaction(Transaction transaction) throws IfsException {
    UncommittedResolvedAclFrame frame = new UncommittedResolvedAclFrame();
    frame.m_Transaction = transaction;
    // Frames must be closed in reverse order; abort and complete accept only the transaction of
    // the top frame.
    m_Frames.addElement(frame);
  }

  /**
   * Abort a transaction.  All schedulable AccessControlListResolver objects added to the
   * cache for this transaction are removed (dirty).
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#abortTransaction
   */

  protected final void abortTransaction(Transaction transaction) throws IfsException {
    // the transaction's frame must be the top frame
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(size - 1);
    // Only the top frame may be aborted; popping it discards its resolvers, so lookups fall back
    // to outer frames or the committed cache.
    if (!frame.m_Transaction.equals(transaction)) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    // no-op for committed object cache
    m_Frames.removeElementAt(size - 1);
  }

  /**
   * Complete a transaction.  The AccessControlListResolver objects of a
   * nested transaction are moved to the enclosing transaction's frame.
   *
   * @param transaction the transaction under which this operation is occurring
   * @exception IfsException an error occurred processing the request
   * @see oracle.ifs.common.Cache#completeTransaction
   */

  protected final void completeTransaction(Transaction transaction) throws IfsException {
    // the transaction's frame must be the top frame
    int size = m_Frames.size();
    if (size == 0) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    UncommittedResolvedAclFrame frame = (UncommittedResolvedAclFrame)m_Frames.elementAt(size - 1);
    if (!frame.m_Transaction.equals(transaction)) {
      throw new IfsException(9999,
          new Object[] { "{IFS-9999-0-09}" }, m_Session);
    }
    // no-op for committed object cache
    m_Frames.removeElementAt(size - 1);
    // After the pop, size-1 indexes the new top frame, the enclosing transaction.
    size--;
    // For the outermost frame nothing is transferred, so its resolvers are discarded with it and
    // the committed cache is not updated.
    if (size > 0) {
      // transfer stuff to the next frame up
      Hashtable sourceHashtable = frame.m_UncommittedResolvedAcls;
      if (sourceHashtable != null) {
	// no-op for committed object cache
	UncommittedResolvedAclFrame targetFrame = (UncommittedResolvedAclFrame)m_Frames.elementAt(size - 1);
	if (targetFrame.m_UncommittedResolvedAcls != null) {
	  Hashtable targetHashtable = targetFrame.m_UncommittedResolvedAcls;
	  // Child resolvers overwrite the parent's, keyed by each resolver's own id.
	  for (Enumeration e = sourceHashtable.elements() ;
	    e.hasMoreElements() ;) {
	    AccessControlListResolver aclr = (AccessControlListResolver)e.nextElement();
	    Long id = aclr.getId();
	    targetHashtable.put(id, aclr);
	  }
	} else {  // just swap the targets
	  // The parent takes over the child's table itself, which nothing else refers to once the
	  // frame is popped.
	  targetFrame.m_UncommittedResolvedAcls = sourceHashtable;
	}
      }
    }
  }

  // class to hold per-transaction data in the cache

  final class UncommittedResolvedAclFrame {
    Hashtable m_UncommittedResolvedAcls = null;
    Transaction m_Transaction = null;
  }
}
