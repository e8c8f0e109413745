package oracle.ifs.server.cache;

import java.lang.ref.ReferenceQueue;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Transaction;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;

/**
  * A bounded library object cache.
  */
public final class BoundedLibraryObjectCache extends BoundedCache
{
  /**
   * Worst case on maximum number of elements before wrapping.
   * We protect by a quick check of m_AccessSequence against MAX_SEQUENCE.
   */
  protected static int MAX_SEQUENCE = Integer.MAX_VALUE;

  /**
   * If m_AccessSequence reaches MAX_SEQUENCE, we normalize by dividing all
   * sequences by this factor.
   */
  protected static int SEQUENCE_NORMALIZATION_FACTOR = 8;

  protected S_LibrarySession m_Session;
  protected Hashtable m_Items;
  protected ReferenceQueue m_ReferenceQueue;
  /**
   * Sequences grow by one per put, and locked entries keep 0. m_HardReferenceCount is compared
   * with the triggers and with m_PurgeTarget.
   */
  protected int m_Capacity, m_NormalCapacityTrigger, m_UrgentCapacityTrigger, m_EmergencyCapacityTrigger, m_PurgeTarget,
                m_AccessSequence, m_HardReferenceCount, m_SequenceAtPreviousPurge, m_PurgeCycleCount;
  protected long m_PurgeCycleTime;
  protected boolean m_PurgeInProgress, m_NormalPurgeRequested,
                    m_UrgentPurgeRequested, m_EmergencyPurgeRequested;

  /**
   * Statistics.
   */
  protected int m_HitCount, m_MissCount, m_PutCount, m_LockCount, m_RemoveCount,
                m_PurgeCount, m_DemoteCount, m_PromoteCount;


  /**
   * Constructor; sets the configuration and the session.
   */
  public BoundedLibraryObjectCache(BoundedCacheConfiguration cacheConfiguration,
                                   S_LibrarySession session)
  {
    super(cacheConfiguration);
    m_Session = session;
  }


  /**
   * Reset the cache. This can be used to use an already allocated instance over again.
   */
  public void reset()
  {
    super.reset();
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.reset()");
    // Starts at 1 so no unlocked entry gets sequence 0, which purge treats as locked.
    m_AccessSequence = 1;
    m_SequenceAtPreviousPurge = 0;
    m_HardReferenceCount = 0;
    m_PurgeInProgress = false;
    m_NormalPurgeRequested = false;
    m_UrgentPurgeRequested = false;
    m_EmergencyPurgeRequested = false;
    BoundedCacheConfiguration config = (BoundedCacheConfiguration)getCacheConfiguration();
    m_Capacity = config.getCapacity();
    m_NormalCapacityTrigger = config.getNormalCapacityTrigger();
    m_UrgentCapacityTrigger = config.getUrgentCapacityTrigger();
    m_EmergencyCapacityTrigger = config.getEmergencyCapacityTrigger();
    m_PurgeTarget = config.getPurgeTarget();
    // Sized for the configured capacity. The table can still grow past it, since only hard
    // references are weighed against the triggers.
    m_Items = new Hashtable(m_Capacity);
    m_ReferenceQueue = new ReferenceQueue();
  }


  /**
   * Set the cache configuration for the cache.
   * For a bounded cache, a BoundedCacheConfiguration is expected.
   *
   * @exception IfsException
   */
  public final void setCacheConfiguration(CacheConfiguration configuration)
                                                             throws IfsException
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.setCacheConfiguration()");
    try
    {
      // Both checks throw inside the try, so the caller sees them wrapped in IfsException 10810
      // like any other failure.
      if (configuration == null)
        throw new IfsException(19001, new Object[]{ "{IFS-19001-0-37}" });
      if (!(configuration instanceof BoundedCacheConfiguration))
        throw new IfsException(19007, new Object[]{configuration.getClass().getName(), "oracle.ifs.common.BoundedCacheConfiguration"});
      BoundedCacheConfiguration boundedConfiguration = (BoundedCacheConfiguration)configuration;
      m_Capacity = boundedConfiguration.getCapacity();
      m_NormalCapacityTrigger = boundedConfiguration.getNormalCapacityTrigger();
      m_UrgentCapacityTrigger = boundedConfiguration.getUrgentCapacityTrigger();
      m_EmergencyCapacityTrigger = boundedConfiguration.getEmergencyCapacityTrigger();
      m_PurgeTarget = boundedConfiguration.getPurgeTarget();
      // The caller's object is not kept; its values are written into the configuration this cache
      // already holds.
      boundedConfiguration = (BoundedCacheConfiguration)m_Configuration;
      boundedConfiguration.setCapacity(m_Capacity);
      boundedConfiguration.setNormalCapacityTrigger(m_NormalCapacityTrigger);
      boundedConfiguration.setUrgentCapacityTrigger(m_UrgentCapacityTrigger);
      boundedConfiguration.setEmergencyCapacityTrigger(m_EmergencyCapacityTrigger);
      boundedConfiguration.setPurgeTarget(m_PurgeTarget);
    }
    catch (Exception e)
    {
      throw new IfsException(10810, e);
    }
  }


  /**
   * Utility method to find a library object by id. If the object cannot be found
   * then null is returned.
   *
   *
   * @param Long indicating which object to find.
   * @return object Object corresponding to the specified id, or null if no
   *         such object is in the cache.
   * @exception IfsException
   */
  public final Object find(Long id)
                    throws IfsException
  {
    return findSLibraryObject(id);
  }


  /**
   * Utility method to remove a library object by id.
   *
   *
   * @param Long indicating which object to remove.
   * @exception IfsException
   */
  public final void remove(Long id)
                    throws IfsException
  {
    removeSLibraryObject(id);
  }


  /**
   * Utility method to put an object in the cache by id.
   *
   *
   * @param Long indicating which object to put.
   * @param Object corresponding to the object to put.
   * @exception IfsException
   */
  public final void put(Long id, Object value)
                 throws IfsException
  {
    putSLibraryObject(id, (S_LibraryObject)value);
  }


  /**
   * Utility method to lock a library object in the cache by id.
   *
   *
   * @param Long indicating which object to lock.
   * @param Object corresponding to the object to put.
   * @exception IfsException
   */
  public final void lock(Long id, Object value)
                 throws IfsException
  {
    lockSLibraryObject(id, (S_LibraryObject)value);
  }


  /**
   * Return the object for the given id if present in the cache.
   *
   * @param Long indicating which object to find.
   * @return object Object corresponding to the specified id, or null if no
   *         such object is in the cache.
   * @exception IfsException
   */
  public final S_LibraryObject findSLibraryObject(Long id)
                                       throws IfsException
  {
    S_LibraryObject value = null;
    // A null id and an entry whose object is gone both count as misses.
    if (id != null)
    {
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)m_Items.get(id);
      if (entry != null)
        value = entry.getSLibraryObject(this);
    }
    if (value == null)
      m_MissCount++;
    else
      m_HitCount++;
    if (isTraced(TraceLogger.CHANNEL_CACHING, 10))
    {
      String s = "BoundedLibraryObjectCache.findSLibraryObject(" + id + ") ";
      String objname = value == null ? "not found" : "found (Class " +
                            value.getClassId() + ")";
      trace(TraceLogger.CHANNEL_CACHING, 10, s + objname);
    }
    return value;
  }


  /**
   * Remove an object from the cache.
   *
   * @param Long indicating which object to remove.
   * @exception IfsException
   */
  public final void removeSLibraryObject(Long id)
                                  throws IfsException
  {
    // Removes and disposes both the LibraryObject and the entry. A null id makes Hashtable throw
    // NullPointerException.
    LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)m_Items.remove(id);
    if (entry != null)
    {
      LibraryObject lo = entry.getLibraryObject(this);
      if (lo != null)
        lo.dispose();
      entry.dispose(this);
      m_RemoveCount++;
    }
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC))
    {
      String s = "BoundedLibraryObjectCache.removeSLibraryObject(" + id + ") ";
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, s);
    }
  }


  /**
   * Purge the entry for the given id.
   *
   * @param Long indicating which entry to purge.
   */
  protected final void purgeEntry(Long id)
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PROTECTED))
    {
      String s = "BoundedLibraryObjectCache.purgeEntry(" + id + ") ";
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PROTECTED, s);
    }
    // Unlike removeSLibraryObject, nothing is disposed. Purges of ids that are not present are not
    // counted.
    Object o = (LibraryObjectCacheEntry)m_Items.remove(id);
    if (o != null)
      m_PurgeCount++;
  }


  /**
   * Put a value in the cache for the given id.
   * If the object value is null, the entry is removed.
   *
   * @param Long indicating which object to put.
   * @param Object corresponding to the object to put.
   * @exception IfsException
   */
  public final void putSLibraryObject(Long id, S_LibraryObject value)
                           throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC))
    {
      String s = "BoundedLibraryObjectCache.putSLibraryObject(" + id + ") ";
      String objname = value == null ? "specified as null" : "Class " +
                            value.getClassId();
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, s + objname);
    }
    if (value == null)
      removeSLibraryObject(id);
    else
    addEntry(id, value, getNextSequence());
  }


  /**
   * Lock a value in the cache for the given id. Locked objects are not subject
   * for purging. Once locked, they must be explicitly removed from the cache.
   * If the object value is null, the entry is removed.
   *
   * @param Long indicating which object to put.
   * @param Object corresponding to the object to put.
   * @exception IfsException
   */
  public final void lockSLibraryObject(Long id, S_LibraryObject value)
                            throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC))
    {
      String s = "BoundedLibraryObjectCache.lockSLibraryObject(" + id + ") ";
      String objname = value == null ? "specified as null" : "Class " +
                            value.getClassId();
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, s + objname);
    }
    if (value == null)
      removeSLibraryObject(id);
    else
      addLockedEntry(id, value);
  }


  private final void addEntry(Long id, S_LibraryObject value, int seq)
                                                        throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PRIVATE))
    {
      String s = "BoundedLibraryObjectCache.addEntry(" + id + ") ";
      String objname = value == null ? "entry value is null" : "Class " +
                            value.getClassId();
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PRIVATE, s + objname);
    }
    LibraryObjectCacheEntry entry = new LibraryObjectCacheEntry(id, value, seq);
    Object o = m_Items.put(id, entry);

    // There cannot be an existing entry for the same id, so trap that.
    if (o != null)
    {
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_RED, "BoundedLibraryObjectCache.addEntry() encountered an existing entry for the same id");
      // Hashtable.put has already replaced the old entry, so it is put back before failing. The
      // counters stay unchanged.
      m_Items.put(id, o);
      throw new IfsException(10830, m_Session);
    }

    // Collect statistics, and keep track of how many hard references are available.
    m_PutCount++;
    // Every added entry, locked ones included, counts as a hard reference until entryDemoted is
    // called for it.
    m_HardReferenceCount++;

    // Emergency purges run inline on the adding thread. Normal and urgent ones are only flagged
    // here and run when performNormalPurgeIfNeeded or performUrgentPurgeIfNeeded is called.
    checkIfPurgeNeeded();
    if (m_EmergencyPurgeRequested)
    {
      if (shouldPerformEmergencyPurge())
      {
        drainReferenceQueue();
        purge();
      }
    }
  }


  private final void addLockedEntry(Long id, S_LibraryObject value)
                                                      throws IfsException
  {
    // Sequence 0 keeps the entry out of every purge; it stays until removed explicitly.
    addEntry(id, value, 0);
    m_LockCount++;
  }


  /**
   * Utility method to find a library object by id. If the object cannot be found
   * then null is returned.
   *
   * @param Long indicating which object to find.
   * @return object LibraryObject corresponding to the specified id, or null if no
   *         such object is in the cache.
   * @exception IfsException
   */
  public final LibraryObject findLibraryObject(Long id)
                                    throws IfsException
  {
    LibraryObject value = null;
    if (id != null)
    {
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)m_Items.get(id);
      if (entry != null)
        value = entry.getLibraryObject(this);
    }
    if (value == null)
      m_MissCount++;
    else
      m_HitCount++;
    if (isTraced(TraceLogger.CHANNEL_CACHING, 10))
    {
      String s = "BoundedLibraryObjectCache.findLibraryObject(" + id + ") ";
      String objname = value == null ? "not found" : "found (Class " +
                            value.getClassId() + ")";
      trace(TraceLogger.CHANNEL_CACHING, 10, s + objname);
    }
    return value;
  }


  /**
   * Remove an object from the cache.
   *
   * @param Long indicating which object to remove.
   * @exception IfsException
   */
  public final void removeLibraryObject(Long id)
                                 throws IfsException
  {
    // Only the LibraryObject part goes; the entry and its S_LibraryObject stay cached.
    LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)m_Items.get(id);
    if (entry != null)
      entry.removeLibraryObject(this);
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC))
    {
      String s = "BoundedLibraryObjectCache.removeLibraryObject(" + id + ") ";
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, s);
    }
  }


  /**
   * Put a value in the cache for the given id.
   * If the object value is null, the entry is removed (dispose is not called).
   *
   * @param Long indicating which object to put.
   * @param LibraryObject corresponding to the object to put.
   * @exception IfsException
   */
  public final void putLibraryObject(Long id, LibraryObject value)
                              throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC))
    {
      String s = "BoundedLibraryObjectCache.putLibraryObject(" + id + ") ";
      String objname = value == null ? "specified as null" : "Class " +
                            value.getClassId();
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, s + objname);
    }
    if (value == null)
      removeLibraryObject(id);
    else
    {
      // If the entry is present with an actual LibraryObject, simply
      // put the LibraryObject.
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)m_Items.get(id);
      // Also null when the entry exists but its S_LibraryObject is gone.
      S_LibraryObject slo = entry == null ? null :
                                            entry.getSLibraryObject(this);
      if (slo != null)
        entry.putLibraryObject(value, this);
      else
      {
        // Otherwise, we are either dealing with an entirely new entry, or
        // with a case where the LibraryObject was purged but we were left
        // with an LibraryObjectCacheEntry. To cover all cases, we'll allow
        // in-place construction of the SLibraryObject, which will also construct
        // the LibraryObjectCacheEntry if it's not there already. Then,
        // we need to go get the LibraryObjectCacheEntry again, and
        // put the LibraryObject into it.
        Long classId = value.getClassId();
        // Loading through the session is expected to add the entry to this cache. If it is still
        // absent afterwards, the put fails with 10832.
        slo = forceSLibraryObjectConstruction(id, classId);
        entry = (LibraryObjectCacheEntry)m_Items.get(id);
        if (entry == null)
          throw new IfsException(10832, m_Session);
        entry.putLibraryObject(value, this);
      }
    }
  }


  /**
   * Perform an in-place SLibraryObject construction and return the new
   * SLibraryObject instance created.
   *
   * @param Long indicating which object to put.
   * @param Long indicating the class id of the object.
   * @return S_LibraryObject the S_LibraryObject instance created.
   * @exception IfsException
   */
  private S_LibraryObject forceSLibraryObjectConstruction(Long id,
                                                          Long classId)
                                               throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_YELLOW))
    {
      String s = "BoundedLibraryObjectCache.forceSLibraryObjectConstruction(" + id + "," + classId + ") ";
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_YELLOW, s);
    }
    S_LibraryObject slo = null;
    // If loading fails, the read-only transaction is aborted with the cause and the exception is
    // rethrown.
    Transaction transaction = m_Session.beginReadonlyTransaction();
    try
    {
      slo = m_Session.getLibraryObject(id, classId);
      m_Session.completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      m_Session.abortTransaction(transaction, e);
      throw e;
    }
    return slo;
  }


  /**
   * Keeps m_HardReferenceCount in step as an entry moves back to a hard reference. Purge compares
   * that count with the purge target.
   */
  protected void entryPromoted()
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PROTECTED, "BoundedLibraryObjectCache.entryPromoted()");
    m_PromoteCount++;
    m_HardReferenceCount++;
  }


  /**
   * Keeps m_HardReferenceCount in step as an entry moves to a soft reference.
   */
  protected void entryDemoted()
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PROTECTED, "BoundedLibraryObjectCache.entryDemoted()");
    m_DemoteCount++;
    m_HardReferenceCount--;
  }


  public final void performNormalPurgeIfNeeded()
  {
    // Expired soft references are handed to their entries on every call, even when no purge is
    // pending.
    drainReferenceQueue();
    // The unsynchronized flag test is only a cheap filter; shouldPerformNormalPurge decides under
    // the lock.
    if (m_NormalPurgeRequested)
      if (shouldPerformNormalPurge())
        purge();
  }


  public final void performUrgentPurgeIfNeeded()
  {
    drainReferenceQueue();
    if (m_UrgentPurgeRequested)
      if (shouldPerformUrgentPurge())
        purge();
  }


  /**
   * Test and set of m_PurgeInProgress under the cache lock, so only one caller gets true and runs
   * purge until purge clears the flag. The request flag is checked again here because another
   * thread's purge may already have cleared it.
   */
  private synchronized boolean shouldPerformNormalPurge()
  {
    boolean b = !m_PurgeInProgress && m_NormalPurgeRequested;
    if (b)
      m_PurgeInProgress = true;
    return b;
  }


  private synchronized boolean shouldPerformUrgentPurge()
  {
    boolean b = !m_PurgeInProgress && m_UrgentPurgeRequested;
    if (b)
      m_PurgeInProgress = true;
    return b;
  }


  private synchronized boolean shouldPerformEmergencyPurge()
  {
    boolean b = !m_PurgeInProgress && m_EmergencyPurgeRequested;
    if (b)
      m_PurgeInProgress = true;
    return b;
  }

  /**
   * Demotes the least recently used hard-referenced entries down to the
   * purge target and clears the pending purge requests.
   */
  private synchronized void purge()
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_GREEN, "BoundedLibraryObjectCache.purge() in progress");

    long startTime = System.currentTimeMillis();

    // determine how many items we want to demote
    int sizeest = m_HardReferenceCount - m_PurgeTarget;

    if (sizeest > 0)
    {
      // expensive! determine the min seq that should be kept in cache.
      // we care only about the count of items we will be demoting.
      int currentSeq = m_AccessSequence;
      // Assumes the puts since the previous purge are spread evenly over the hard-referenced
      // entries, so the oldest share sizeest / m_HardReferenceCount of that span is cut off.
      // Example: previous 1000, current 2000, sizeest 100, hard count 400 gives 1000 + 1000 * 100
      // / 400 = 1250. Entries older than the previous purge also fall below this target.
      int seqTarget = m_SequenceAtPreviousPurge + (m_AccessSequence - m_SequenceAtPreviousPurge) * sizeest / m_HardReferenceCount;
      Vector v = new Vector(sizeest);
      int count = 0;
      Enumeration e = m_Items.elements();
      while (e.hasMoreElements())
      {
        LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)e.nextElement();
        // Soft-referenced entries are already demoted and are not part of the hard reference
        // total.
        if (entry.isSoftReference())
          continue;

        // locked items will have sequences <= 0
        int seq = entry.m_Sequence;
        // Locked entries are added with sequence 0 and are never demoted here.
        if (seq <= 0)
          continue;

        // only include items below the threshold; items at or above it are kept
        if (seq < seqTarget)
        {
          v.addElement(entry);
          count++;
        }
      }

      if (isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_GREEN))
      {
        String s = "BoundedLibraryObjectCache.purge() PreviousPurgeSeq/CurrentSeq/TargetSeqThreshhold/DesiredRemovalCount/MeetsThreshholdCount = " +
                   m_SequenceAtPreviousPurge + "/" + currentSeq + "/" + seqTarget + "/" + sizeest + "/" + count;
        trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_GREEN, s);
      }

      // demote down to desired size
      Enumeration e1 = v.elements();
      // Demotes at most sizeest candidates, in Hashtable order rather than oldest first. With 150
      // candidates and sizeest 100, only 100 are demoted and the other 50 stay hard.
      while (e1.hasMoreElements() && --sizeest >= 0)
      {
        LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)e1.nextElement();
        entry.demote(this, m_ReferenceQueue);
      }

      // set threshhold for this current cycle...
      m_SequenceAtPreviousPurge = currentSeq;
    }
    // All three requests are cleared together, even when nothing was demoted. m_PurgeInProgress is
    // then released for the next shouldPerform caller.
    m_UrgentPurgeRequested = false;
    m_NormalPurgeRequested = false;
    m_EmergencyPurgeRequested = false;
    m_PurgeInProgress = false;

    // update purge-related statistics
    m_PurgeCycleCount++;
    long elapsed = System.currentTimeMillis() - startTime;
    m_PurgeCycleTime += elapsed;
  }


  /**
   * Sets only the flag of the highest trigger exceeded, and flags stay set until purge clears them
   * all. Expects normal <= urgent <= emergency. With triggers 100/200/300, a count of 250 requests
   * an urgent purge and 301 an emergency one.
   */
  private void checkIfPurgeNeeded()
  {
    if (m_HardReferenceCount > m_NormalCapacityTrigger)
    {
      if (m_HardReferenceCount > m_EmergencyCapacityTrigger)
        m_EmergencyPurgeRequested = true;
      else
        if (m_HardReferenceCount > m_UrgentCapacityTrigger)
          m_UrgentPurgeRequested = true;
        else
          m_NormalPurgeRequested = true;
    }
  }


  private final void drainReferenceQueue()
  {
    CacheEntrySoftReference sr = (CacheEntrySoftReference)m_ReferenceQueue.poll();
    int count = 0;
    // poll does not block, so the loop ends as soon as the queue is empty.
    while (sr != null)
    {
      Long id = sr.getId();
      // A disposed reference has its id cleared and is skipped.
      if (id != null)
      {
        // The entry may have been removed or purged since the reference was queued; then there is
        // nothing to expire.
        LibraryObjectCacheEntry entry =
                           (LibraryObjectCacheEntry)m_Items.get(id);
        if (entry != null)
          entry.expireReference(this, sr, m_ReferenceQueue);
      }
      sr = (CacheEntrySoftReference)m_ReferenceQueue.poll();
      count++;
    }
    if (count > 0 && isTraced(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_GREEN))
    {
      String s = "BoundedLibraryObjectCache.drainReferenceQueue() processed " + count + " expired SoftReferences";
      trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_GREEN, s);
    }
  }


  /**
   * Returns a copy of all SLibraryObjects in the cache (into an enumeration),
   * as returned by getSLibraryObjectEnumeration.
   *
   * @return Enumeration containing all SLibraryObjects in the cache.
   * @exception IfsException
   */
  public Enumeration getElements()
                  throws IfsException
  {
    return getSLibraryObjectEnumeration();
  }


  /**
   * Returns a copy of all SLibraryObjects in the cache (into an enumeration).
   * LibraryObjects are retrieved in their SLibraryObject subset only, so as to
   * limit the retrieval to SLibraryObjects which are alive.
   *
   * @return Enumeration containing all SLibraryObjects in the cache.
   * @exception IfsException
   */
  public Enumeration getSLibraryObjectEnumeration()
                  throws IfsException
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.getSLibraryObjectEnumeration()");
    // A snapshot, so later changes to the cache do not affect the caller's iteration. Entries
    // whose object is gone are left out.
    Vector v = new Vector(m_Items.size());
    Enumeration e = m_Items.elements();
    while (e.hasMoreElements())
    {
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)e.nextElement();
      S_LibraryObject slo = entry.getSLibraryObjectForEnumeration();
      if (slo != null)
        v.addElement(slo);
    }
    return v.elements();
  }


  /**
   * Returns a copy of all LibraryObjects in the cache (into an enumeration).
   * They are only retrieved for members which are still alive.
   *
   * @return Enumeration containing all LibraryObjects in the cache.
   * @exception IfsException
   */
  public Enumeration getLibraryObjectEnumeration()
                  throws IfsException
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.getLibraryObjectEnumeration()");
    Vector v = new Vector(m_Items.size());
    Enumeration e = m_Items.elements();
    while (e.hasMoreElements())
    {
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)e.nextElement();
      LibraryObject lo = entry.getLibraryObjectForEnumeration();
      if (lo != null)
        v.addElement(lo);
    }
    return v.elements();
  }


  protected final int getNextSequence()
  {
    // Dividing every sequence by the same factor keeps their order, apart from ties made by
    // rounding, and frees room to count on. Example: at 2147483647 the counter drops to 268435455,
    // and the next put gets that value.
    if (m_AccessSequence == MAX_SEQUENCE)
      normalizeAccessSequences();
    return m_AccessSequence++;
  }


  private final void normalizeAccessSequences()
  {
    Enumeration e = m_Items.elements();
    while (e.hasMoreElements())
    {
      LibraryObjectCacheEntry entry = (LibraryObjectCacheEntry)e.nextElement();
      entry.m_Sequence /= SEQUENCE_NORMALIZATION_FACTOR;
    }
    m_AccessSequence /= SEQUENCE_NORMALIZATION_FACTOR;
    // Scaled too, so the purge target stays between the previous-purge mark and the current
    // counter.
    m_SequenceAtPreviousPurge /= SEQUENCE_NORMALIZATION_FACTOR;
  }


  /**
   * Get cache performance metrics. A new CachePerformance instance is built
   * from the internally maintained statistics.
   *
   * @return CachePerformance containing all performance metrics.
   */
  public final CachePerformance getCachePerformance()
  {
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.getCachePerformance()");
    CacheConfiguration configuration = getCacheConfiguration();
    String[] keys = new String[16];
    Object[] values = new Object[16];
    keys[0] = "CacheSize";
    values[0] = new Integer(m_Items.size());
    keys[1] = "HardReferenceCount";
    values[1] = new Integer(m_HardReferenceCount);
    keys[2] = "AccessSequence";
    values[2] = new Integer(m_AccessSequence);
    keys[3] = "SequenceAtLastPurge";
    values[3] = new Integer(m_SequenceAtPreviousPurge);
    keys[4] = "PurgeCycleCount";
    values[4] = new Integer(m_PurgeCycleCount);
    keys[5] = "AveragePurgeCycleTime (ms)";
    // Zero purge cycles reports 0 instead of dividing by zero.
    values[5] = m_PurgeCycleCount == 0 ? new Double(0.0) :
                new Double((1.0 * m_PurgeCycleTime) / m_PurgeCycleCount);
    keys[6] = "PutCount";
    values[6] = new Integer(m_PutCount);
    keys[7] = "RemoveCount";
    values[7] = new Integer(m_RemoveCount);
    keys[8] = "PurgeCount";
    values[8] = new Integer(m_PurgeCount);
    keys[9] = "DemoteCount";
    values[9] = new Integer(m_DemoteCount);
    keys[10] = "PromoteCount";
    values[10] = new Integer(m_PromoteCount);
    keys[11] = "FindCount";
    values[11] = new Integer(m_HitCount + m_MissCount);
    keys[12] = "HitCount";
    values[12] = new Integer(m_HitCount);
    keys[13] = "MissCount";
    values[13] = new Integer(m_MissCount);
    int totalCount = m_HitCount + m_MissCount;
    keys[14] = "HitRatio";
    // With no finds yet, the hit ratio is reported as 1.0 and the miss ratio as 0.0.
    values[14] = totalCount == 0 ? new Double(1.0) :
                 new Double((1.0 * m_HitCount) / totalCount);
    keys[15] = "MissRatio";
    values[15] = totalCount == 0 ? new Double(0.0) :
                 new Double((1.0 * m_MissCount) / totalCount);
    String name = configuration.getName();
    CachePerformance performance = new CachePerformance(name, keys, values);
    return performance;
  }


  /**
   * Resets the gathering of performance statistics.
   */
  public final void resetCachePerformance()
  {
    // Only statistics are reset; the hard reference count, sequences and purge flags keep their
    // values.
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.resetCachePerformance()");
    m_HitCount = 0;
    m_MissCount = 0;
    m_PutCount = 0;
    m_LockCount = 0;
    m_RemoveCount = 0;
    m_PurgeCount = 0;
    m_DemoteCount = 0;
    m_PromoteCount = 0;
    m_PurgeCycleCount = 0;
    m_PurgeCycleTime = 0;
  }


  /**
   * Dispose the cache.
   */
  public synchronized void dispose()
  {
    super.dispose();
    trace(TraceLogger.CHANNEL_CACHING, TraceLogger.LEVEL_PUBLIC, "BoundedLibraryObjectCache.dispose()");
    // After this, m_Items is null, so any further cache call throws NullPointerException.
    m_Items.clear();
    m_Items = null;
    m_ReferenceQueue = null;
  }


  /**
   * Query whether the given trace message would be issued based on its
   * channel/level.
   */
  public final boolean isTraced(int channel, int level)
  {
    // Any failure while asking the session means not traced, so tracing never breaks a cache
    // operation.
    boolean b = false;
    try
    {
      b = m_Session.isTraced(channel, level);
    }
    catch (Exception e)
    {
    }
    return b;
  }


  /**
   * Trace function.
   */
  public final void trace(int channel, int level, String payload)
  {
    // Trace failures are swallowed so they cannot abort the cache operation being traced.
    try
    {
      m_Session.trace(channel, level, payload);
    }
    catch (Exception e)
    {
    }
  }

}
