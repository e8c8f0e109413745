/*
 * Lets a client session use the server session's bounded library-object cache through the generic
 * Cache interface. The constructor takes the shared BoundedLibraryObjectCache from the
 * S_LibrarySession. find, remove, put, getElements and getCachePerformance each take the client
 * session's server-side lock object and then delegate to that cache. Configuration changes and
 * performance resets are accepted but do nothing, so the client cannot alter the server cache's
 * settings or counters.
 */
package oracle.ifs.server.cache;

import java.util.Enumeration;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibrarySession;

public final class ConnectedLibraryObjectCache extends Cache
{
    protected BoundedLibraryObjectCache m_ServerCache; //cache reference on the server
    protected LibrarySession            m_Session;     //client session

    public ConnectedLibraryObjectCache(CacheConfiguration config, S_LibrarySession ssession, LibrarySession session)
    {
        super(config);
        m_Session=session;
        // The cast requires the server session's cache to be a BoundedLibraryObjectCache; any
        // other type fails here with a ClassCastException.
        m_ServerCache=(BoundedLibraryObjectCache)(ssession.getLibraryObjectCache());
    }

    public final void setCacheConfiguration(CacheConfiguration config) throws IfsException
    {
        //don't allow to change cache parameters on the server from the client
    }
    
    public final Object find(Long id) throws IfsException
    {
        Object retObj=null;

        // Locking on the session's server-side lock object, not on this wrapper, makes client
        // calls wait for any other code holding that same lock around the shared cache.
        Object lockObj=m_Session.getServerSideLockObject();
        synchronized(lockObj)
        {
            retObj=m_ServerCache.findLibraryObject(id);
        }

        return retObj;
    }
    public final void remove(Long id) throws IfsException
    {
        Object lockObj=m_Session.getServerSideLockObject();
        synchronized(lockObj)
        {
            m_ServerCache.removeLibraryObject(id);
        }
    }
    public final void put(Long id, Object lo) throws IfsException
    {
        Object lockObj=m_Session.getServerSideLockObject();
        synchronized(lockObj)
        {
                //we can be sure that we are always dealing with beans (and not their server-side counterparts)
            m_ServerCache.putLibraryObject(id,(LibraryObject)lo);
        }
    }


    public Enumeration getElements() throws IfsException
    {
        Enumeration res=null;
        Object lockObj=m_Session.getServerSideLockObject();
        synchronized(lockObj)
        {
            // Only creating the enumeration happens under the lock; the caller walks it after the
            // lock has been released.
            res=m_ServerCache.getLibraryObjectEnumeration();
        }
        return res;
    }


    public final CachePerformance getCachePerformance()
    {
        CachePerformance res;

        Object lockObj=m_Session.getServerSideLockObject();
        synchronized(lockObj)
        {
            res=m_ServerCache.getCachePerformance();
        }

        return res;
    }

    public final void resetCachePerformance()
    {
        //the server cache performance is not reset from the client
    }

    /**
     * Synchronizes on this wrapper rather than the server lock, and only drops the reference,
     * leaving the shared server cache and its entries as they were.
     */
    public synchronized void dispose()
    {
        m_ServerCache=null;
    }
}
