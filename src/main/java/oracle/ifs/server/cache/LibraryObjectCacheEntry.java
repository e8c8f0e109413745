package oracle.ifs.server.cache;

import java.lang.ref.ReferenceQueue;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObject;

/**
 * Holds a server object and, optionally, its bean. Each is held either strongly (promoted) or
 * through a soft reference registered on the cache's queue under m_Id. Demotion softens the bean
 * first and the server object only once no strong bean remains.
 */
final class LibraryObjectCacheEntry
{

    public Long                  m_Id;                  //need this for factory and removal on server

    public S_LibraryObject       m_SLibraryObject;      //this is the strong reference
    public LibraryObject         m_LibraryObject;       //this is the strong reference
    public CacheEntrySoftReference m_SLibraryObjectRef; //this is the soft reference for server objects
    public CacheEntrySoftReference m_LibraryObjectRef;  //this is the soft reference for bean objects
    /**
     * On access, only a positive sequence is replaced by cache.getNextSequence(). A zero or
     * negative value stays as set.
     */
    public int                   m_Sequence;            //this is the sequence number for LRU tracking. Also for thread reservation

    //----------------------------------------------------------------------------
    //construct an inactive with this key
    //-----------------------------------------------------------------------------
    public LibraryObjectCacheEntry(Long key, S_LibraryObject slo,int seqno)
    {
        this.m_Id=key;
        this.m_SLibraryObject=slo;
        this.m_Sequence=seqno;
        //when we have a strong reference, we don't want to have a reference in the queue
        //trust the caller to have done the appropriates additional placements

        m_LibraryObject=null;
    }


    //-------------------------------------------------------------------------------------------
    //do we have a soft reference? for the case where we
    //just demoted ourselves, there's a chance that there are threads coming to 'promote'
    //the references, but invalidate ourselve on the way, so check whether we have
    //one, then release the lock and ask again. It saves doing a full check against
    //the cache's referencequeue
    //----------------------------------------------------------------------------------------
    public boolean isSoftReference() { return (m_LibraryObjectRef!=null || m_SLibraryObjectRef!=null); }


    //-----------------------------------------------------------------------------------------
    //retrieve a server-side library object bound to this entry
    //sequence is incremented so we can use this info to determine what we have to demote
    //returns null if not found
    //---------------------------------------------------------------------------------------==
    public final S_LibraryObject getSLibraryObject(BoundedLibraryObjectCache cache)
    {
        // A live soft reference is turned back into a strong one and counted as a promotion. A
        // cleared one purges the entry by id. Either way the soft reference is disposed and
        // dropped.
        S_LibraryObject slo=this.m_SLibraryObject;
        if (slo==null)
        {
            if (this.m_SLibraryObjectRef!=null)
            {
                slo=(S_LibraryObject)this.m_SLibraryObjectRef.get();
                if (slo!=null)
                {
                    this.m_SLibraryObject=slo;
                    cache.entryPromoted();
                }
                else
                {
                    //remove the entry from the map, since we found out that the object
                    //was garbage collected
                    cache.purgeEntry(this.m_Id);
                }

                //in any case, either let the reference point to the newly created strong reference,
                //or let it point to null. The cache entry purged at the point can be recreated quickly
                this.m_SLibraryObjectRef.dispose();
                this.m_SLibraryObjectRef=null;
            }
        }

        //if the lo was not null, and the sequence number is positive, update
        //the sequence so we can use this info for promotion and demotion purposes
        if (slo!=null && this.m_Sequence>0) this.m_Sequence=cache.getNextSequence();
        return slo;
    }


    //----------------------------------------------------------------------------------
    //retrieve the server-side library object as registered within the entry
    //for enumeration purposes. Don't touch any state/fields. Not even a strong reference
    //for the object that was created via promotion and would require additional
    //management. Unfortunately, we do not have a persistent reference taken
    //on the object during the enumeration
    //-----------------------------------------------------------------------------------
    public S_LibraryObject getSLibraryObjectForEnumeration()
    {
        //see if we have a strong reference
        S_LibraryObject slo=this.m_SLibraryObject;
        if (slo==null)
        {
            //no strong reference, see if we can get a soft reference
            if (this.m_SLibraryObjectRef!=null)
            {
                slo=(S_LibraryObject)this.m_SLibraryObjectRef.get();
            }
        }
        return slo;
    }


    //-----------------------------------------------------------------------------------------
    //retrieve a bean-side library object bound to this entry
    //incrementing it's sequence number .Returns null if not found
    //--------------------------------------------------------------------------------------==
    public final LibraryObject getLibraryObject(BoundedLibraryObjectCache cache)
    {
        // Unlike the server side, a cleared bean reference does not purge the entry, because the
        // server object may still be alive.
        LibraryObject lo=this.m_LibraryObject;
        if (lo==null)
        {
            if (this.m_LibraryObjectRef!=null)
            {
                lo=(LibraryObject)this.m_LibraryObjectRef.get();
                if (lo!=null)
                {
                    this.m_LibraryObject=lo;
                    cache.entryPromoted();
                }

                //in any case, either let the reference point to the newly created strong reference,
                //or let it point to null
                this.m_LibraryObjectRef.dispose();
                this.m_LibraryObjectRef=null;
            }
        }

        // Same rule as the server side: only a positive sequence is refreshed.
        if (lo!=null && this.m_Sequence>0) this.m_Sequence=cache.getNextSequence();

        return lo;
    }


    //----------------------------------------------------------------------------------
    //retrieve the bean-side library object as registered within the entry
    //for enumeration purposes. Don't touch any state/fields. Not even a strong reference
    //for the object that was created via promotion and would require additional
    //management. Unfortunately, we do not have a persistent reference taken
    //on the object during the enumeration
    //-----------------------------------------------------------------------------------
    public LibraryObject getLibraryObjectForEnumeration()
    {
        //see if we have a strong reference
        LibraryObject lo=this.m_LibraryObject;
        if (lo==null)
        {
            //no strong reference, see if we can get a soft reference
            if (this.m_LibraryObjectRef!=null)
            {
                lo=(LibraryObject)this.m_LibraryObjectRef.get();
            }
        }
        return lo;
    }


    //-----------------------------------------------------------------------------------------
    //bind a library object to this entry
    //--------------------------------------------------------------------------------------==
    public final void putLibraryObject(LibraryObject lo, BoundedLibraryObjectCache cache) throws IfsException
    {
        // A bean may be bound only when none is held, strong or soft. A soft reference that is
        // still set counts as occupied even if it has been cleared. Otherwise the call traces and
        // throws IfsException 10831.
        if (this.m_LibraryObject==null && this.m_LibraryObjectRef==null)
        {
            this.m_LibraryObject=lo;

            //if we happened to have a server object, replace it by a strong reference
            if (this.m_SLibraryObjectRef!=null)
            {
                // A strongly held bean is paired with a strongly held server object, so the server
                // soft reference is turned back into a strong one.
                this.m_SLibraryObject=(S_LibraryObject)this.m_SLibraryObjectRef.get();
                cache.entryPromoted();
                this.m_SLibraryObjectRef.dispose();
                this.m_SLibraryObjectRef=null;
            }

            //we've just touched are sequence. It makes sense to get a new sequence
            if (this.m_Sequence>0) this.m_Sequence=cache.getNextSequence();
        }
        else
        {
            cache.trace(TraceLogger.CHANNEL_CACHING,TraceLogger.LEVEL_RED,"LibraryObjectCacheEntry.putLibraryObject() encountered an existing entry!");
            throw new IfsException(10831);
        }
    }


    //-----------------------------------------------------------------------------------------
    //unbind a library object bound to this entry
    //--------------------------------------------------------------------------------------==
    public final void removeLibraryObject(BoundedLibraryObjectCache cache)
    { 
        //if there's a soft reference, remove it from there
        if (m_LibraryObjectRef!=null)
        {
            m_LibraryObjectRef.dispose();
            m_LibraryObjectRef=null;
        }

        // Only the bean side is cleared. The server object, its reference state and the sequence
        // stay as they are.
        m_LibraryObject=null;
    }


    //-----------------------------------------------------------------------------------------
    //demote functionality on entry level
    //--------------------------------------------------------------------------------------==
    public void demote(BoundedLibraryObjectCache cache, ReferenceQueue referenceQueue)
    {
        // Each call demotes one level: the bean if it is held strongly, otherwise the server
        // object.
        if (this.m_LibraryObject!=null)
        {
            this.m_LibraryObjectRef=new CacheEntrySoftReference(this.m_LibraryObject,referenceQueue,this.m_Id);
            this.m_LibraryObject=null;
            cache.entryDemoted();
        }
        else if (this.m_SLibraryObject!=null)
        {
             // Reached only when no strong bean is held, so the server object never goes soft
             // beneath a strong bean here.
             this.m_SLibraryObjectRef=new CacheEntrySoftReference(this.m_SLibraryObject,referenceQueue,this.m_Id);
             this.m_SLibraryObject=null;
             cache.entryDemoted();
        }
    }

    //-----------------------------------------------------------------------------------------
    //see if this reference maches the given object. If so, expire it
    //-----------------------------------------------------------------------------------------
    public void expireReference(BoundedLibraryObjectCache cache, CacheEntrySoftReference serverSoftRef, ReferenceQueue referenceQueue)
    {
        // The references are compared by identity. Only the reference this entry currently holds
        // matches, and a queued reference that was already replaced or disposed matches neither
        // branch.
        if (this.m_LibraryObjectRef==serverSoftRef)
        {
            //if a bean objet went away, bring the entry down to server level, so we can
            //see whether the entry with the underlying server object is still inplace
            this.m_LibraryObjectRef.dispose();
            this.m_LibraryObjectRef=null;
            // Losing the bean also softens the server object. Its own reference can then expire
            // later and purge the entry.
            if (this.m_SLibraryObject!=null)
            {
                this.m_SLibraryObjectRef=new CacheEntrySoftReference(this.m_SLibraryObject,referenceQueue,this.m_Id);
                this.m_SLibraryObject=null;
            }
        }
        else if (this.m_SLibraryObjectRef==serverSoftRef)
        {
            //if the server object went away, the entire entry is no longer usable, so kill it
            //with the same token
            this.m_SLibraryObjectRef.dispose();
            this.m_SLibraryObjectRef=null;
            // Without the server object the entry cannot be used, so it is purged from the cache
            // by id.
            cache.purgeEntry(this.m_Id);
        }
    }
    
    //-----------------------------------------------------------------------------------------
    //reset the entry
    //-----------------------------------------------------------------------------------------
    public void dispose(BoundedLibraryObjectCache cache)
    {
        // This must be read before the references are disposed. An entry without soft references
        // is counted as demoted here; one that is already soft was counted when it was demoted.
        boolean softReference=this.isSoftReference();
        if (m_LibraryObjectRef!=null)
        {
            m_LibraryObjectRef.dispose();
            m_LibraryObjectRef=null;
        }
        if (this.m_SLibraryObjectRef!=null)
        {
            m_SLibraryObjectRef.dispose();
            m_SLibraryObjectRef=null;
        }
        if (!softReference) cache.entryDemoted();
    }

}
