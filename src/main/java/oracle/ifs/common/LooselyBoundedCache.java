package oracle.ifs.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.server.CacheEntry;

/**
 * An implementation of BoundedCache that purges the 'older' entries of
 * the cache, down to the purge target, once the number of cache entries
 * exceeds a specified upper bound, known as the normal capacity trigger.
 *
 * Exceeding the normal or urgent capacity trigger only requests a purge;
 * the purge is performed by a later call to performNormalPurgeIfNeeded()
 * or performUrgentPurgeIfNeeded().
 *
 * If there are so many entries added to the cache that a third trigger
 * (the emergency capacity trigger) is exceeded, then the puts are also
 * required to perform purging, provided no other purge is in progress.
 *
 * This cache is biased toward performance over strict adherence to the
 * limit set by the number of entries in the cache; in particular, if normal
 * capacity trigger is set at 150 and emergency capacity trigger set at
 * 500, then the cache may have as many as 500 items.
 */
public final class LooselyBoundedCache extends BoundedCache
{

  protected Hashtable    m_Items;

  protected int          m_Capacity;
  protected int          m_NormalCapacityTrigger;
  protected int          m_UrgentCapacityTrigger;
  protected int          m_EmergencyCapacityTrigger;
  protected int          m_PurgeTarget;

  protected long         m_AccessSequence;
  protected int          m_CacheCountEstimate;
  protected long         m_SequenceAtPreviousPurge;
  protected int          m_PurgeCycleCount;
  protected long         m_PurgeCycleTime;

  // flags are needed to stop multiple threads from performing purging
  // at the same time. Only one may operate at any one time, although
  // multiple threads can make this decision.

  protected boolean      m_PurgeInProgress;
  protected boolean      m_NormalPurgeRequested;
  protected boolean      m_UrgentPurgeRequested; 
  protected boolean      m_EmergencyPurgeRequested; 
  
  // define a set of statistics that can be used to measure and
  // control cache performance.. the hit and miss counts are 'long's
  // because they can exceed an Integer.MAX_VALUE after sufficient cache
  // uses.
  
  protected long         m_HitCount;
  protected long         m_MissCount;
  protected long         m_PutCount;
  protected long         m_LockCount;
  protected long         m_RemoveCount;
  protected long         m_PurgeCount;

  /**
   * Constructor
   *
   * @param configuration the parameters used by this concurrent cache
   * impl
   */
  public LooselyBoundedCache(BoundedCacheConfiguration configuration) throws IfsException
  {
    super(configuration);
    validateCacheConfiguration(configuration);
  }


  /**
   * Sets the configuration properties used by this concurrent cache
   * implementation.
   *
   * @param configuration the cache configuration to set
   * @throws IfsException if there is a problem applying the
   * configuration
   * @see oracle.ifs.common.BoundedCacheConfiguration
   */
  public final void setCacheConfiguration(CacheConfiguration configuration) throws IfsException
  {
    try
    {
      // Validation comes first so that a rejected configuration leaves every field unchanged.
      validateCacheConfiguration(configuration);
      BoundedCacheConfiguration boundedConfiguration = (BoundedCacheConfiguration)configuration;
      m_Capacity = boundedConfiguration.getCapacity();
      m_NormalCapacityTrigger = boundedConfiguration.getNormalCapacityTrigger();
      m_UrgentCapacityTrigger = boundedConfiguration.getUrgentCapacityTrigger();
      m_EmergencyCapacityTrigger = boundedConfiguration.getEmergencyCapacityTrigger();
      m_PurgeTarget = boundedConfiguration.getPurgeTarget();
      
      // copy the values into the configuration held internally as well.
      boundedConfiguration = (BoundedCacheConfiguration)m_Configuration;
      
      // This keeps the held configuration in step with the fields, so reset() reloads the same
      // values.
      boundedConfiguration.setCapacity(m_Capacity);
      boundedConfiguration.setNormalCapacityTrigger(m_NormalCapacityTrigger);
      boundedConfiguration.setUrgentCapacityTrigger(m_UrgentCapacityTrigger);
      boundedConfiguration.setEmergencyCapacityTrigger(m_EmergencyCapacityTrigger);
      boundedConfiguration.setPurgeTarget(m_PurgeTarget);          
    }
    catch (Exception e)
    {
      // Any failure, including the IfsException from validation, is rethrown wrapped in error
      // 10810.
      throw new IfsException(10810, e);
    }
  }

  /**
   * Standard cache access method.
   *
   * @param id the name to associate with the entry
   * @param value the value to be stored
   * @throws IfsException if there is a problem storing the entry
   */
  public final void put(Long id, Object value) throws IfsException
  {
    // A null id reaches Hashtable, which throws NullPointerException for null keys.
    if (value == null)
      // issuing a null 'put' is the same as a 'remove'
      remove(id);
    else
      addEntry(id, value, m_AccessSequence++);
  }


  /**
   * Pins an item within a cache for the remainder of its lifetime, thereby
   * ensuring it can NOT become eligible for purging.
   *
   * @param id the name to associate with the entry
   * @param value the value to be stored
   * @throws IfsException if there is a problem locking the entry
   */
  public final void lock(Long id, Object value) throws IfsException
  {
    if (value == null)
      // issuing a null 'lock' is the same as a 'remove'
      remove(id);
    else
      addLockedEntry(id, value);
  }


  /**
   * Removes an entry from this cache.
   *
   * @param id the name to associate with the entry
   * @throws IfsException if there is a problem removing the entry
   */
  public final void remove(Long id) throws IfsException
  {
    // Removing an id that is absent leaves the counters and estimate unchanged.
    Object o = m_Items.remove(id);
    if (o != null)
    {
      m_RemoveCount++;
      m_CacheCountEstimate--;
    }
  }


  /**
   * Use this private method to remove an entry when purging the entries.
   * It avoids recording the purge operation as a 'remove' operation - which
   * would skew the performance statistics of the cache.
   *
   * @param id the name to associate with the entry
   */
  private final void purgeEntry(Long id)
  {
    // The estimate is decremented even if the id was already gone. purge() resets it from the real
    // size afterwards.
    m_Items.remove(id);
    m_PurgeCount++;
    m_CacheCountEstimate--;    
  }


  /**
   * Find an item in the cache. This does not do any IO in the case of a missing
   * value but does increment the cache miss count.
   *
   * @param id the name of the item to find
   * @return the associated item or null if not found
   * @throws IfsException if there is a problem finding the entry
   */
  public final Object find(Long id) throws IfsException
  {
    Object value = null;

    if (id != null)
    {
      CacheEntry entry = (CacheEntry)m_Items.get(id);
      if (entry != null)
      {
        value = entry.m_Object;
        if (entry.m_Sequence > 0)
          // locked items have a sequence of 0 - which never changes.
          entry.m_Sequence = m_AccessSequence++;
      }
    }

    if (value == null)
    {
      m_MissCount++;
    }
    else
    {
      m_HitCount++;
    }

    return value;
  }


  /**
   * Performs a purge if a normal purge was requested by addEntry() when
   * it noticed the normal capacity trigger had been exceeded.
   */
  public final void performNormalPurgeIfNeeded()
  {
    // This unlocked read of the flag is only a cheap precheck; shouldPerformNormalPurge() decides
    // under the lock.
    if (m_NormalPurgeRequested && shouldPerformNormalPurge())
      purge();
  }


  /**
   * Performs a purge if an urgent purge was requested by addEntry() when
   * it noticed the urgent capacity trigger had been exceeded.
   */
  public final void performUrgentPurgeIfNeeded()
  {
    if (m_UrgentPurgeRequested && shouldPerformUrgentPurge())
      purge();
  }


  /**
   * Check that an 'normal' purge should be performed.. i.e. this thread
   * should perform the purge now.
   *
   * @return true if the caller should perform the 'normal' purge.
   */
  private synchronized boolean shouldPerformNormalPurge()
  {
    // The test and the set happen under one lock so only one thread claims the purge. The
    // requested flag is checked again because another thread's purge may have cleared it after the
    // caller's unlocked check.
    boolean b = (!m_PurgeInProgress && m_NormalPurgeRequested);
    if (b)
      m_PurgeInProgress = true;
    return b;
  }


  /**
   * Check that an 'urgent' purge should be performed.. i.e. this thread
   * should perform the purge now.
   *
   * @return true if the caller should perform the 'urgent' purge.
   */
  private synchronized boolean shouldPerformUrgentPurge()
  {
    boolean b = (!m_PurgeInProgress && m_UrgentPurgeRequested);
    if (b)
      m_PurgeInProgress = true;
    return b;
  }


  /**
   * Check that an 'emergency' purge should be performed.. i.e. this thread
   * should perform the purge now.
   *
   * @return true if the caller should perform the 'emergency' purge.
   */
  private synchronized boolean shouldPerformEmergencyPurge()
  {
    boolean b = (!m_PurgeInProgress && m_EmergencyPurgeRequested);
    if (b)
      m_PurgeInProgress = true;
    return b;
  }


  /**
   * Purges the entries in the cache.
   * See the class description for an explanation of the bounded cache
   * algorithm.
   */
  private synchronized void purge()
  {
    long startTime = System.currentTimeMillis();
        
    // reset the count incase of inaccuracies (this is a loosely bounded cache, remember?)
    m_CacheCountEstimate = m_Items.size();
    
    int sizeest = (m_CacheCountEstimate - m_PurgeTarget);
    if (sizeest > 0)
    {
      // Worked example: previous purge at 1000, access sequence now 2000, 200 entries and a purge
      // target of 150 give sizeest 50 and seqTarget 1000 + 1000 * 50 / 200 = 1250. Entries last
      // used before 1250 are candidates, including any left over from before the previous purge.
      // The division is by a count above the purge target, which validation keeps above zero.
      long currentSeq = m_AccessSequence;
      // entries accessed before this sequence number are candidates for purging
      long seqTarget = m_SequenceAtPreviousPurge + ((m_AccessSequence - m_SequenceAtPreviousPurge) 
          * sizeest / m_CacheCountEstimate);

      // build a vector of ids of the entries to purge
      Vector v = new Vector(sizeest);

      // always count this so we don't have to call size() on the vector.
      int count = 0;
      Enumeration e = m_Items.elements();
      while (e.hasMoreElements())
      {
        CacheEntry entry = (CacheEntry)e.nextElement();

        // entries with a sequence of 0 cannot be purged. We also look for sequence
        // numbers that are lower than the target.
        long seq = entry.m_Sequence;
        if ((seq > 0) && (seq < seqTarget))
        {
          v.addElement(entry.m_Id);
          // Collection stops once more than sizeest ids are gathered, so at most sizeest + 1
          // entries are purged, and fewer if too few entries fall below seqTarget.
          if (++count > sizeest)
            break;
        }
      }

      // Ids are gathered first and removed afterwards so the table is not changed while its
      // elements are being enumerated.
      e = v.elements();
      while (e.hasMoreElements())
      {
        Long id = (Long)e.nextElement();
        purgeEntry(id); // avoid the 'remove()'
      }
      
      // reset
      m_CacheCountEstimate = m_Items.size();
      // currentSeq was taken before the scan because find() is not synchronized and can advance
      // m_AccessSequence while the scan runs.
      m_SequenceAtPreviousPurge = currentSeq;
    }
    
    // We always reset the 'purge' flags.. no matter whether we
    // hit the cache capacity limit in the first place....
    m_UrgentPurgeRequested = false;
    m_NormalPurgeRequested = false;
    m_EmergencyPurgeRequested = false;
    // This releases the claim taken by shouldPerform*Purge(); if it stayed set, no later purge of
    // any kind could start.
    m_PurgeInProgress = false;

    m_PurgeCycleCount++;    
    long elapsed = System.currentTimeMillis() - startTime;
    m_PurgeCycleTime += elapsed;
  }
  
  
  /**
   * Helper method for keeping track of the access sequence numbers of the
   * added elements.
   *
   * @param id the id to index
   * @param value the value to be put.
   * @param seq the access sequence number to set
   */
  private final void addEntry(Long id, Object value, long seq)
  {
    CacheEntry entry = new CacheEntry(id, value, seq);
    // Putting an id that is already present replaces the entry but still raises the estimate, so
    // two puts of one id give an estimate of 2 and a size of 1. purge() resets the estimate from
    // the real size.
    m_Items.put(id, entry);
    m_PutCount++;
     
    m_CacheCountEstimate++;
    checkIfPurgeNeeded();
    
    // An emergency purge runs on the putting thread. If another purge already holds the claim, the
    // put returns without purging.
    if (m_EmergencyPurgeRequested && shouldPerformEmergencyPurge())
      purge();
  }

  
  /**
   * As per addEntry, but the access sequence is guaranteed to be 0 so
   * that this object will never become eligible for purging.
   *
   * @param id the id to index
   * @param value the value to be put.
   */
  private final void addLockedEntry(Long id, Object value)
  {
    // Locked entries still count toward the estimate and can trigger purges, although a purge
    // never removes them.
    addEntry(id, value, 0);
    m_LockCount++;
  }


  /**
   * Checks if a purge is needed, based on the currently estimated
   * size of the cache, and target limits.
   */
  private void checkIfPurgeNeeded()
  {
    // check if we need purging, and how urgently.
    if (m_CacheCountEstimate > m_NormalCapacityTrigger)
    {             
      // Only the highest level exceeded is flagged on each call. With triggers of 150, 300 and
      // 500, a count of 151 to 300 requests a normal purge, 301 to 500 an urgent one, and 501 or
      // more an emergency one. Flags set earlier stay set until purge() clears them all.
      if (m_CacheCountEstimate > m_EmergencyCapacityTrigger)
        m_EmergencyPurgeRequested = true;
      else if (m_CacheCountEstimate > m_UrgentCapacityTrigger)
        m_UrgentPurgeRequested = true;
      else 
        m_NormalPurgeRequested = true;
    }    
  }
   

  /**
   * Gets performance statistics for this concurrent cache
   * implementation.  This method should be used to get meaningful
   * statistics. The values stored are as follows:-
   *
   * <ul>
   *  <li><b>CacheSize</b> the number of entries in this cache.
   *  <li><b>CacheSizeEstimate</b> An estimate of the size of the cache.
   *  <li><b>AccessSequence</b> a sequence number used for tracking
   *     the most recently used items.
   *  <li><b>SequenceAtLastPurge</b> The access sequence number at the time of
   *     the most recent purge that removed entries.
   *  <li><b>PurgeCycleCount</b> The number of purge cycles performed.
   *  <li><b>AveragePurgeCycleTime (ms)</b> The average duration of a purge cycle.
   *  <li><b>PutCount</b>  A count of the number of items put to this cache.
   *  <li><b>RemoveCount</b> A count of the number of items removed
   *     from this cache.
   *  <li><b>PurgeCount</b> A count of the number of items purged from this cache.
   *  <li><b>FindCount</b> A count of the number of items trying to be found.
   *  <li><b>HitCount</b>  A count of the number of successful lookups in this cache.
   *  <li><b>MissCount</b> A count of the missed lookups in this cache.
   *  <li><b>HitRatio</b> A ratio of the hits compared to total number of requests
   *  <li><b>MissRatio</b> A ratio of the misses compared to total number of requests
   * </ul>
   *
   * @return cache performance statistics
   */
  public final CachePerformance getCachePerformance()
  {
    CacheConfiguration configuration = getCacheConfiguration();

    // create a temporary list of performance statistics
    // and pass these into the constructor of the CachePerformance object
    String keys[] = new String[14];
    Object values[] = new Object[14];

    keys[0] = "CacheSize";
    values[0] = new Integer(m_Items.size());
    keys[1] = "CacheSizeEstimate";
    values[1] = new Long(m_CacheCountEstimate);
    keys[2] = "AccessSequence";
    values[2] = new Long(m_AccessSequence);
    keys[3] = "SequenceAtLastPurge";
    values[3] = new Long(m_SequenceAtPreviousPurge);
    keys[4] = "PurgeCycleCount";
    values[4] = new Integer(m_PurgeCycleCount);
    keys[5] = "AveragePurgeCycleTime (ms)";
    // A zero cycle count reports 0 rather than dividing by zero.
    values[5] = ((m_PurgeCycleCount == 0) ? new Double(0) : new Double(1.0D * m_PurgeCycleTime/m_PurgeCycleCount));

    keys[6] = "PutCount";
    values[6] = new Long(m_PutCount);
    keys[7] = "RemoveCount";
    values[7] = new Long(m_RemoveCount);
    keys[8] = "PurgeCount";
    values[8] = new Long(m_PurgeCount);
    keys[9] = "FindCount";
    values[9] = new Long(m_HitCount + m_MissCount);
    keys[10] = "HitCount";
    values[10] = new Long(m_HitCount);
    keys[11] = "MissCount";
    values[11] = new Long(m_MissCount);

    long totalCount = m_HitCount + m_MissCount;

    keys[12] = "HitRatio";
    // With no lookups, both ratios report 1.
    values[12] = ((totalCount == 0) ? new Double(1) : new Double(1.0D * m_HitCount/totalCount));
    keys[13] = "MissRatio";
    values[13] = ((totalCount == 0) ? new Double(1) : new Double(1.0D * m_MissCount/totalCount));

    String name = configuration.getName();

    CachePerformance performance = new CachePerformance(name, keys, values);

    return performance;
  }


  /**
   * Resets the performance statistics for this cache.
   */
  public final void resetCachePerformance()
  {
    m_HitCount = 0;
    m_MissCount = 0;
    m_PutCount = 0;
    m_LockCount = 0;
    m_RemoveCount = 0;
    m_PurgeCount = 0;
    m_PurgeCycleCount = 0;
    m_PurgeCycleTime = 0;
  }


  /**
   * Empties this cache and refreshes its settings from the current
   * cache configuration.
   */
  public void reset()
  {
    super.reset();
    
    // Ordinary entries take their sequence from here and start at 1, so 0 stays reserved for
    // locked entries.
    m_AccessSequence = 1;
    m_SequenceAtPreviousPurge = 0;
    m_CacheCountEstimate = 0;
    m_PurgeInProgress = false;
    m_NormalPurgeRequested = false;
    m_UrgentPurgeRequested = false;

    // refresh the config values.
    BoundedCacheConfiguration config = (BoundedCacheConfiguration)getCacheConfiguration();
    m_Capacity = config.getCapacity();
    m_NormalCapacityTrigger = config.getNormalCapacityTrigger();
    m_UrgentCapacityTrigger = config.getUrgentCapacityTrigger();
    m_EmergencyCapacityTrigger = config.getEmergencyCapacityTrigger();
    m_PurgeTarget = config.getPurgeTarget();

    // The capacity sets only the initial table size; the Hashtable grows past it.
    m_Items = new Hashtable(m_Capacity);
  }


  /**
   * Releases all resources held by this object.
   *
   * A cache cannot be used after its dispose method has been called.
   * This method clears the cache entries hash table and sets it to null.
   */
  public synchronized void dispose()
  {
    super.dispose();
    
    m_Items.clear();
    // After this, any method that uses m_Items throws NullPointerException.
    m_Items = null;
  }

  /**
   * Method that validates the properties of this cache.
   */
  private void validateCacheConfiguration(CacheConfiguration configuration ) throws IfsException
  {
    if (configuration == null)
      throw new IfsException(19001, new Object[] { "{IFS-19001-0-37}"});
    else if( !(configuration instanceof BoundedCacheConfiguration) )
      throw new IfsException(19007, new Object[] { configuration.getClass().getName(),
                                                   BoundedCacheConfiguration.class.getName() });

    BoundedCacheConfiguration boundedConfiguration = (BoundedCacheConfiguration)configuration;

    int purgeTarget = boundedConfiguration.getPurgeTarget();
    int normalCapacityTrigger = boundedConfiguration.getNormalCapacityTrigger();
    int urgentCapacityTrigger = boundedConfiguration.getUrgentCapacityTrigger();
    int emergencyCapacityTrigger = boundedConfiguration.getEmergencyCapacityTrigger();
    int capacity = boundedConfiguration.getCapacity();

    // Together these checks require 0 < purgeTarget < normal <= urgent <= emergency <= capacity.
    if (purgeTarget <= 0)
      throw new IfsException(10800, new Object[] { new Integer(purgeTarget) });
    if (purgeTarget >= normalCapacityTrigger )
      throw new IfsException(10801, new Object[] { new Integer(purgeTarget), new Integer(normalCapacityTrigger) });
    if (normalCapacityTrigger > urgentCapacityTrigger )
      throw new IfsException(10802, new Object[] { new Integer(normalCapacityTrigger), new Integer(urgentCapacityTrigger) });
    if (urgentCapacityTrigger > emergencyCapacityTrigger )
      throw new IfsException(10803, new Object[] { new Integer(urgentCapacityTrigger), new Integer(emergencyCapacityTrigger) });
    if (emergencyCapacityTrigger > capacity )
      throw new IfsException(10804, new Object[] { new Integer(emergencyCapacityTrigger), new Integer(capacity) });
  }
}
