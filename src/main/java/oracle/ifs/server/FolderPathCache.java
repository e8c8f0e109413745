package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;

/**
 * Bounded cache keyed by folder id. Each entry records the access sequence of its last put or
 * find, and purges evict entries whose sequence is older than a computed cutoff.
 */
public final class FolderPathCache extends BoundedCache {
    // All known items in the cache.
    protected Hashtable m_Items;

    // The capacity of the cache.
    protected int m_Capacity;

    // The # of items above which a normal purge is run.
    protected int m_NormalCapacityTrigger;

    // The # of items above which an urgent purge is run.
    protected int m_UrgentCapacityTrigger;

    // The target # of items for purge to achieve.
    protected int m_PurgeTarget;

    // The "time in the life of the cache" counter.
    protected long m_AccessSequence;

    // The estimated count of items in the cache.
    protected int m_CacheCountEstimate;

    // The "time in the life of the cache" counter, captured after
    // the previous purge.
    protected long m_SequenceAtPreviousPurge;

    // Whether or not a request to purge the cache is in progress.
    protected boolean m_PurgeInProgress;

    // Counts of how many times findChild() found or missed a child.
    protected long m_HitCount;
    protected long m_MissCount;

    // A count of how many entries have been added.
    protected long m_PutCount;
    /**
     * Counts only remove() calls that found an entry; entries evicted by a purge go to
     * m_PurgeCount instead.
     */
    protected long m_RemoveCount;

    // A count of how many entries have been removed by a purge.
    protected long m_PurgeCount;

    //---------------------------------------------------------------------------
    // A constructor.
    //---------------------------------------------------------------------------
    public FolderPathCache(BoundedCacheConfiguration config) {
				// The item table and purge thresholds are set in reset(), not here, so reset()
				// must run before put or find.
				super(config);
    }

    //---------------------------------------------------------------------------
    // Do nothing as this cache does not hold configuration.
    // This cache keeps the configuration the cache was originally
    // created with.
    //---------------------------------------------------------------------------
    public final void setCacheConfiguration(CacheConfiguration config)
						throws IfsException {
    }

    //---------------------------------------------------------------------------
    // add a folder to the cache.
    //---------------------------------------------------------------------------
    public final void put(Long id, Object value) throws IfsException {
	if (value == null) {
	    // A null value is never stored, so a null result from find always means "not cached".
	    remove(id);
	} else {
	    // Each put takes the next access sequence, so a fresh entry counts as the most recently
	    // used.
	    addEntry(id, value, m_AccessSequence++);
	}
    }

    //---------------------------------------------------------------------------
    // Lock a folder in the cache.
    //---------------------------------------------------------------------------
    public final void lock(Long id, Object value) throws IfsException {
			// Stored exactly like put(); nothing marks the entry, so purges can still evict it.
			put(id, value);
    }

    //---------------------------------------------------------------------------
    // Add a Folder to the cache.
    //---------------------------------------------------------------------------
    private final void addEntry(Long id, Object value, long newSeq) {
	CacheEntry newEntry = new CacheEntry(id, value, newSeq);
	m_Items.put(id, newEntry);
	m_PutCount++;
	// Not synchronized, so this count can drift; each purge resets it from m_Items.size().
	m_CacheCountEstimate++;
	performNormalPurgeIfNeeded();
    }

    //---------------------------------------------------------------------------
    // Add a S_PublicObject (usually File) to a folder cache.
    //---------------------------------------------------------------------------
    public final void addChild(
					S_LibrarySession sess,
					Long folderID,
					String name,
					S_PublicObject po) {
	try {
	    // The cached value for a folder id is a Hashtable mapping child name to child id. A miss
	    // creates an empty table and caches it before the child is added.
	    Hashtable t = (Hashtable)find(folderID);
	    if (t == null) {
		t = new Hashtable(10);
		put(folderID, t);
	    }
	    // Any exception, including a cached value that is not a Hashtable or a null po, is
	    // swallowed, and the child simply stays uncached.
	    t.put(name, po.getId());
	} catch (Exception e) {
	    // ignore exceptions - not critical.
	}
    }

    //---------------------------------------------------------------------------
    // Remove an item from the cache.
    //---------------------------------------------------------------------------
    public final void remove(Long id) throws IfsException {
	Object o = m_Items.remove(id);
	// Only decrement when an entry was really removed; removing an absent id leaves the counts
	// unchanged.
	if (o != null) {
	    m_RemoveCount++;
	    m_CacheCountEstimate--;
	}
    }

    //---------------------------------------------------------------------------
    // Purge an item from the cache.
    //---------------------------------------------------------------------------
    private final void purgeEntry(Long id) {
	m_Items.remove(id);
	m_PurgeCount++;
	m_CacheCountEstimate--;
    }

    //---------------------------------------------------------------------------
    // Return an object in the cache, if any.
    //---------------------------------------------------------------------------
    public final Object find(Long id) throws IfsException {
	Object value = null;
	if (id != null) {
	    CacheEntry e = (CacheEntry)m_Items.get(id);
	    if (e != null) {
		value = e.m_Object;
				// Refreshing the sequence on every hit keeps frequently read folders above the
				// purge cutoff.
				e.m_Sequence = m_AccessSequence++;
	    }
	}
	return value;
    }

    //---------------------------------------------------------------------------
    // Find a S_PublicObject (usually File) in a folder cache.
    //---------------------------------------------------------------------------
    public final S_PublicObject findChild(
	S_LibrarySession sess,
	Long folderID,
	String name) {
	S_PublicObject po = null;
	try {
	    Hashtable t = (Hashtable)find(folderID);
	    if (t != null) {
		// The cache only holds the child's id; the object itself is fetched fresh from the
		// session.
		Long childID = (Long)t.get(name);
		if (childID != null) {
		    po = sess.getPublicObject(childID);
		}
	    }
	} catch (Exception e) {
	    // ignore exceptions - not critical.
	}
	// Any failure, a missing folder table or an unknown name all count as a miss.
	if (po == null) {
	    m_MissCount++;
	} else {
	    m_HitCount++;
	}
	return po;
    }

    //---------------------------------------------------------------------------
    // Purge if the item count is above the normal trigger.
    //---------------------------------------------------------------------------
    public final void performNormalPurgeIfNeeded() {
	if (m_CacheCountEstimate > m_NormalCapacityTrigger) {
	    // Only one purge runs at a time. A caller that loses the race returns without waiting, and
	    // the thread holding the lock does the purge.
	    if (getPurgeLock()) {
				purge();
	    }
	}
    }

    //---------------------------------------------------------------------------
    // Purge if the item count is above the urgent trigger.
    //---------------------------------------------------------------------------
    public final void performUrgentPurgeIfNeeded() {
	// Same as the normal check, but with the higher urgent threshold.
	if (m_CacheCountEstimate > m_UrgentCapacityTrigger) {
	    if (getPurgeLock()) {
		purge();
	   }
	}
    }

    //---------------------------------------------------------------------------
    // Acquire a lock for only one purger to purge at a time.
    //---------------------------------------------------------------------------
    private synchronized boolean getPurgeLock() {
	// Synchronized test-and-set; the flag is cleared only at the end of purge().
	boolean gotLock = !m_PurgeInProgress;
	if (gotLock) {
	    m_PurgeInProgress = true;
	}
	return gotLock;
    }

    //---------------------------------------------------------------------------
    // Purge cache items down to the purge-target
    // using the actual item count (m_Items.size()) as the basis for purge.
    // The "expected number of accesses between cache gets and puts" should be
    // equal to the insert/delete rate so expections for purge should be met.
    // If the expectations aren't met, multiple purges may occur and entries
    // will be flushed out rapidly.
    //---------------------------------------------------------------------------
    private synchronized void purge() {
				// capture current item count and sequence
				m_CacheCountEstimate = m_Items.size();
				// Captured before the scan and stored as the next baseline, so accesses made
				// during this purge count as newer than it.
				long currentSequence = m_AccessSequence;
			
				// Calculate the "time in the life of the cache" that indicates a
				// minimum "last access time" for an entry to be purged.
				int toPurge = m_CacheCountEstimate - m_PurgeTarget;
				// When the count is already at or below the target, nothing is evicted and the
				// baseline stays where it was.
				if (toPurge > 0) {
					// Assumes accesses are spread evenly since the last purge and evicts the
					// oldest fraction. Example: baseline 1000, sequence now 3000, 200 items,
					// target 150: toPurge = 50 and cutoff = 1000 + 2000*50/200 = 1500.
					long sequenceCutoff = m_SequenceAtPreviousPurge
						+ ((m_AccessSequence - m_SequenceAtPreviousPurge) * toPurge)
							/ m_CacheCountEstimate;
				
					// Purge those cache items that were used long ago.
					Vector purgeList = new Vector(toPurge);
					int purgeCount = 0;
					// Ids are collected first and removed in a second pass, so the table is not
					// changed while its enumeration is live.
					for (Enumeration items = m_Items.elements();
					items.hasMoreElements(); /* */) {
					CacheEntry item = (CacheEntry)items.nextElement();
					if (item.m_Sequence < sequenceCutoff) {
						purgeList.addElement(item.m_Id);
						// Collection stops once the count passes toPurge, so at most toPurge + 1
						// entries leave per purge.
						if (++purgeCount > toPurge) {
						break;
					}
					}
				}
				for (Enumeration purges = purgeList.elements();
					purges.hasMoreElements(); /* */) {
						Long purge = (Long)purges.nextElement();
						purgeEntry(purge);
				}
			
				// capture count and sequence at end of purge
				m_CacheCountEstimate = m_Items.size();
				// The baseline moves only when a purge was due, so the next cutoff is measured
				// from here.
				m_SequenceAtPreviousPurge = currentSequence;
				}
				
				// indicate purge done.
				m_PurgeInProgress = false;
    }

    //---------------------------------------------------------------------------
    // Return the cache's performance data.
    //---------------------------------------------------------------------------
    public final CachePerformance getCachePerformance() {
	CachePerformance cp = null;
	CacheConfiguration cc = getCacheConfiguration();
	String[] performanceKeys = new String[12];
	Object[] performanceValues = new Object[12];
	performanceKeys[0] = "CacheSize";
	// The actual table size; the estimate in the next entry can differ from it between purges.
	performanceValues[0] = new Integer(m_Items.size());
	performanceKeys[1] = "CacheSizeEstimate";
	performanceValues[1] = new Long(m_CacheCountEstimate);
	performanceKeys[2] = "AccessSequence";
	performanceValues[2] = new Long(m_AccessSequence);
	performanceKeys[3] = "SequenceAtLastPurge";
	performanceValues[3] = new Long(m_SequenceAtPreviousPurge);
	performanceKeys[4] = "PutCount";
	performanceValues[4] = new Long(m_PutCount);
	performanceKeys[5] = "RemoveCount";
	performanceValues[5] = new Long(m_RemoveCount);
	performanceKeys[6] = "PurgeCount";
	performanceValues[6] = new Long(m_PurgeCount);
	performanceKeys[7] = "FindCount";
	performanceValues[7] = new Long(m_HitCount + m_MissCount);
	performanceKeys[8] = "HitCount";
	performanceValues[8] = new Long(m_HitCount);
	performanceKeys[9] = "MissCount";
	performanceValues[9] = new Long(m_MissCount);
	performanceKeys[10] = "HitRatio";
	// With no finds yet, report a perfect hit ratio rather than divide by zero.
	if ((m_HitCount + m_MissCount) == 0) {
	    performanceValues[10] = new Double(1.0);
	} else {
	    performanceValues[10] =
		new Double((1.0 * m_HitCount) / (m_HitCount + m_MissCount));
	}
	performanceKeys[11] = "MissRatio";
	if ((m_HitCount + m_MissCount) == 0) {
	    performanceValues[11] = new Double(0.0);
	} else {
	    performanceValues[11] =
		new Double((1.0 * m_MissCount) / (m_HitCount + m_MissCount));
	}
	String cacheName = cc.getName();
	cp = new CachePerformance(cacheName, performanceKeys, performanceValues);
	return cp;
    }

    //---------------------------------------------------------------------------
    // Reset the cache's performance data so new statistics will be gathered.
    //---------------------------------------------------------------------------
    public final void resetCachePerformance() {
	// Sequence and count estimate are left alone because purging depends on them.
	m_HitCount = 0;
	m_MissCount = 0;
	m_PutCount = 0;
	m_RemoveCount = 0;
	m_PurgeCount = 0;
    }

    //---------------------------------------------------------------------------
    // Clear and allocate anything needed for the cache operation.
    //---------------------------------------------------------------------------
    public void reset() {
	super.reset();
				// Starting the sequence at 1 with the baseline at 0 keeps the first cutoff
				// computation well defined.
				m_AccessSequence = 1;
				m_SequenceAtPreviousPurge = 0;
	m_CacheCountEstimate = 0;
	m_PurgeInProgress = false;
	BoundedCacheConfiguration config = 
	    (BoundedCacheConfiguration)getCacheConfiguration();
	m_Capacity = config.getCapacity();
	m_NormalCapacityTrigger = config.getNormalCapacityTrigger();
	m_UrgentCapacityTrigger = config.getUrgentCapacityTrigger();
	m_PurgeTarget = config.getPurgeTarget();
				// A new, empty table sized to the configured capacity. Entries from before the
				// reset are dropped.
				m_Items = new Hashtable(m_Capacity);
    }

    //---------------------------------------------------------------------------
    // Close and deallocate anything allocated to support the cache.
    //---------------------------------------------------------------------------
    public synchronized void dispose() {
	super.dispose();
	// m_Items is null afterwards, so no cache method may be called until reset() runs again.
	m_Items.clear();
	m_Items = null;
    }
}
