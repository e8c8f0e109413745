/*
 * Client-side proxy for the library service management interface: each public method turns its
 * call into a short operation code plus an Object array of arguments, hands both to the inherited
 * invoke, and casts the returned Object back to the declared type. Primitive arguments are boxed
 * before sending, and primitive results are unboxed after return. The methods keep no state of
 * their own beyond the constant codes, and nothing here imposes an order of calls. Failures reach
 * callers only as IfsException: one already of that type passes through unchanged, and anything
 * else is wrapped with code 40030 and the original as cause.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.CachePerformance;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.ServiceManagerInterface;
import oracle.ifs.management.domain.SessionManagerInterface;
import oracle.ifs.server.ConnectionPoolConfiguration;
import oracle.ifs.server.ConnectionPoolPerformance;

/**
 * Only subclasses or same-package code can create it, since the constructor is protected; every
 * interface method delegates to invoke rather than holding a local implementation.
 */
public class S_LibraryService_st extends Stub implements ServiceManagerInterface
{
    /**
     * A fixed serialization version, so a serialized stub does not depend on a computed identifier
     * that would change whenever members change.
     */
    private static final long serialVersionUID = 990900000000L;

    // S_LibraryService operations
    protected static final short OPERATION_ISACCEPTINGNEWSESSIONS = 0;
    /**
     * The codes run consecutively from 0 to 21, one per interface method; invoke tells operations
     * apart only by this number, so two methods sharing a value could not be told apart.
     */
    protected static final short OPERATION_ISDISPOSEDONLASTDISCONNECT = 1;
    protected static final short OPERATION_GETMAXIMUMCONCURRENTSESSIONS = 2;
    protected static final short OPERATION_GETNAME = 3;
    protected static final short OPERATION_GETCOMMITTEDLIBRARYOBJECTDATACACHECONFIGURATION = 4;
    protected static final short OPERATION_GETCOMMITTEDLIBRARYOBJECTDATACACHEPERFORMANCE = 5;
    protected static final short OPERATION_GETSESSIONMANAGERS = 6;
    protected static final short OPERATION_GETREADONLYCONNECTIONPOOLCONFIGURATION = 7;
    protected static final short OPERATION_GETWRITEABLECONNECTIONPOOLCONFIGURATION = 8;
    protected static final short OPERATION_GETREADONLYCONNECTIONPOOLPERFORMANCE = 9;
    protected static final short OPERATION_GETWRITEABLECONNECTIONPOOLPERFORMANCE = 10;
    protected static final short OPERATION_DISCONNECTSESSION = 11;
    protected static final short OPERATION_DISPOSE = 12;
    protected static final short OPERATION_RESETCOMMITTEDLIBRARYOBJECTDATACACHEPERFORMANCE = 13;
    protected static final short OPERATION_RESETREADONLYCONNECTIONPOOLSTATISTICS = 14;
    protected static final short OPERATION_RESETWRITEABLECONNECTIONPOOLSTATISTICS = 15;
    protected static final short OPERATION_SETACCEPTINGNEWSESSIONS = 16;
    protected static final short OPERATION_SETCOMMITTEDLIBRARYOBJECTDATACACHECONFIGURATION = 17;
    protected static final short OPERATION_SETDISPOSEDONLASTDISCONNECT = 18;
    protected static final short OPERATION_SETMAXIMUMCONCURRENTSESSIONS = 19;
    protected static final short OPERATION_SETREADONLYCONNECTIONPOOLCONFIGURATION = 20;
    protected static final short OPERATION_SETWRITEABLECONNECTIONPOOLCONFIGURATION = 21;

    /**
     * Create an instance of the stub.
     *
     * @throws  IfsException  if an error occurs during initialization
     */
    protected S_LibraryService_st () throws IfsException
    {
        super();
    }

    /**
     * The result is cast to Boolean and unboxed inside the try block, so a null or non-Boolean
     * reply raises NullPointerException or ClassCastException there and reaches the caller as an
     * IfsException with code 40030.
     */
    public boolean isAcceptingNewSessions () throws IfsException
    {
        try
        {
            return ((Boolean)invoke(OPERATION_ISACCEPTINGNEWSESSIONS, new Object[ ] {})).booleanValue();
        }
        catch (IfsException ifse)
        {
            // Rethrown unchanged so an IfsException from invoke keeps its own code rather than
            // being re-wrapped as 40030 by the broader catch below.
            throw ifse;
        }
        catch (Exception e)
        {
            // Any other failure, including a checked exception from invoke or a bad cast of the
            // reply, becomes an IfsException carrying code 40030 and the original exception.
            throw new IfsException(40030, e);
        }
    }

    public boolean isDisposedOnLastDisconnect () throws IfsException
    {
        try
        {
            return ((Boolean)invoke(OPERATION_ISDISPOSEDONLASTDISCONNECT, new Object[ ] {})).booleanValue();
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public int getMaximumConcurrentSessions () throws IfsException
    {
        try
        {
            // Same unboxing pattern as the boolean getters: the reply must be an Integer, and a
            // missing one turns into the 40030 wrapper rather than a zero.
            return ((Integer)invoke(OPERATION_GETMAXIMUMCONCURRENTSESSIONS, new Object[ ] {})).intValue();
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public String getName () throws IfsException
    {
        try
        {
            // Unlike the primitive getters, a null reply passes straight through here, because
            // casting null to String succeeds; only a reply of another type fails.
            return (String)invoke(OPERATION_GETNAME, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public BoundedCacheConfiguration getCommittedLibraryObjectDataCacheConfiguration () throws IfsException
    {
        try
        {
            return (BoundedCacheConfiguration)invoke(OPERATION_GETCOMMITTEDLIBRARYOBJECTDATACACHECONFIGURATION, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public CachePerformance getCommittedLibraryObjectDataCachePerformance () throws IfsException
    {
        try
        {
            return (CachePerformance)invoke(OPERATION_GETCOMMITTEDLIBRARYOBJECTDATACACHEPERFORMANCE, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public SessionManagerInterface [ ] getSessionManagers () throws IfsException
    {
        try
        {
            // The cast needs the reply to be an actual SessionManagerInterface array or null; a
            // plain Object array holding such elements would still fail the cast and be wrapped as
            // 40030.
            return (SessionManagerInterface [ ])invoke(OPERATION_GETSESSIONMANAGERS, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public ConnectionPoolConfiguration getReadonlyConnectionPoolConfiguration () throws IfsException
    {
        try
        {
            return (ConnectionPoolConfiguration)invoke(OPERATION_GETREADONLYCONNECTIONPOOLCONFIGURATION, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public ConnectionPoolConfiguration getWriteableConnectionPoolConfiguration () throws IfsException
    {
        try
        {
            return (ConnectionPoolConfiguration)invoke(OPERATION_GETWRITEABLECONNECTIONPOOLCONFIGURATION, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public ConnectionPoolPerformance getReadonlyConnectionPoolPerformance () throws IfsException
    {
        try
        {
            return (ConnectionPoolPerformance)invoke(OPERATION_GETREADONLYCONNECTIONPOOLPERFORMANCE, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public ConnectionPoolPerformance getWriteableConnectionPoolPerformance () throws IfsException
    {
        try
        {
            return (ConnectionPoolPerformance)invoke(OPERATION_GETWRITEABLECONNECTIONPOOLPERFORMANCE, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void disconnectSession (Long sessionId) throws IfsException
    {
        try
        {
            // The boxed session id is passed as given, so a null id is sent as a null element
            // rather than being rejected here; any reply from invoke is ignored.
            invoke(OPERATION_DISCONNECTSESSION, new Object[ ] { sessionId });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void dispose () throws IfsException
    {
        try
        {
            // Void operations send an empty argument array and discard whatever invoke returns;
            // only a thrown exception tells the caller the operation failed.
            invoke(OPERATION_DISPOSE, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void resetCommittedLibraryObjectDataCachePerformance () throws IfsException
    {
        try
        {
            invoke(OPERATION_RESETCOMMITTEDLIBRARYOBJECTDATACACHEPERFORMANCE, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void resetReadonlyConnectionPoolStatistics () throws IfsException
    {
        try
        {
            invoke(OPERATION_RESETREADONLYCONNECTIONPOOLSTATISTICS, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void resetWriteableConnectionPoolStatistics () throws IfsException
    {
        try
        {
            invoke(OPERATION_RESETWRITEABLECONNECTIONPOOLSTATISTICS, new Object[ ] {});
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setAcceptingNewSessions (boolean acceptingNewSessions) throws IfsException
    {
        try
        {
            // The boolean is boxed because the argument array only holds objects; new Boolean
            // allocates a fresh wrapper on each call.
            invoke(OPERATION_SETACCEPTINGNEWSESSIONS, new Object[ ] { new Boolean(acceptingNewSessions) });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setCommittedLibraryObjectDataCacheConfiguration (BoundedCacheConfiguration configuration) throws IfsException
    {
        try
        {
            // The configuration object is placed in the array as is, with no check or copy in this
            // method; null is forwarded like any other value.
            invoke(OPERATION_SETCOMMITTEDLIBRARYOBJECTDATACACHECONFIGURATION, new Object[ ] { configuration });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setDisposedOnLastDisconnect (boolean disposedOnLastDisconnect) throws IfsException
    {
        try
        {
            invoke(OPERATION_SETDISPOSEDONLASTDISCONNECT, new Object[ ] { new Boolean(disposedOnLastDisconnect) });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setMaximumConcurrentSessions (int maximumConcurrentSessions) throws IfsException
    {
        try
        {
            // The int limit is boxed into an Integer for the argument array; no range check
            // happens here, so zero or negative values are forwarded unchanged.
            invoke(OPERATION_SETMAXIMUMCONCURRENTSESSIONS, new Object[ ] { new Integer(maximumConcurrentSessions) });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setReadonlyConnectionPoolConfiguration (ConnectionPoolConfiguration configuration) throws IfsException
    {
        try
        {
            invoke(OPERATION_SETREADONLYCONNECTIONPOOLCONFIGURATION, new Object[ ] { configuration });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

    public void setWriteableConnectionPoolConfiguration (ConnectionPoolConfiguration configuration) throws IfsException
    {
        try
        {
            // Writeable pool settings use their own operation code, 21, distinct from the
            // read-only setter's 20, though both send the same argument type.
            invoke(OPERATION_SETWRITEABLECONNECTIONPOOLCONFIGURATION, new Object[ ] { configuration });
        }
        catch (IfsException ifse)
        {
            throw ifse;
        }
        catch (Exception e)
        {
            throw new IfsException(40030, e);
        }
    }

}
