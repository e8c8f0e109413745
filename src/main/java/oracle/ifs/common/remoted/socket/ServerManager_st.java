/*
 * Client-side proxy for server management: each public method sends a short operation code and an
 * Object argument array through the inherited invoke and casts the reply to its declared type,
 * boxing and unboxing primitives at the boundary. ServerManager_sk switches on these same
 * constants, calls the matching ServerManager method and returns the result, so a code added or
 * renumbered here must change there as well. Failures reach callers only as IfsException, either
 * passed through or wrapped with code 40030.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.ServerManagerInterface;

public class ServerManager_st extends Stub implements ServerManagerInterface
{
    /**
     * A fixed serialization version, the same value as S_LibraryService_st, so serialized
     * instances do not depend on a computed identifier.
     */
    private static final long serialVersionUID = 990900000000L;

    // ServerManager operations
    protected static final short OPERATION_ISAGENT = 0;
    /**
     * Codes run from 0 to 18 without gaps, and ServerManager_sk switches on these exact fields; a
     * value without a case there comes back as IfsException 40031.
     */
    protected static final short OPERATION_ISPROPERTYREADONLY = 1;
    protected static final short OPERATION_SUPPORTSPRIORITY = 2;
    protected static final short OPERATION_SUPPORTSSUSPENDRESUME = 3;
    protected static final short OPERATION_GETPRIORITY = 4;
    protected static final short OPERATION_GETSTATUS = 5;
    protected static final short OPERATION_GETNAME = 6;
    protected static final short OPERATION_GETSERVERTYPE = 7;
    protected static final short OPERATION_GETSERVICENAME = 8;
    protected static final short OPERATION_GETPROPERTY = 9;
    protected static final short OPERATION_GETPROPERTIES = 10;
    protected static final short OPERATION_DISPOSE = 11;
    protected static final short OPERATION_RESTART = 12;
    protected static final short OPERATION_RESUME = 13;
    protected static final short OPERATION_SETPRIORITY = 14;
    protected static final short OPERATION_SETPROPERTY = 15;
    protected static final short OPERATION_START = 16;
    protected static final short OPERATION_STOP = 17;
    protected static final short OPERATION_SUSPEND = 18;

    /**
     * Create an instance of the stub.
     *
     * @throws  IfsException  if an error occurs during initialization
     */
    protected ServerManager_st () throws IfsException
    {
        super();
    }

    public boolean isAgent () throws IfsException
    {
        try
        {
            // The reply is unboxed inside the try, so a null or non-Boolean value turns into the
            // 40030 wrapper; the skeleton returns new Boolean(server.isAgent()) for this code.
            return ((Boolean)invoke(OPERATION_ISAGENT, new Object[ ] {})).booleanValue();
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

    public boolean isPropertyReadonly (String propertyName) throws IfsException
    {
        try
        {
            // The property name is the single argument, which the skeleton reads back as
            // parameters[0]; a null name is forwarded without checking.
            return ((Boolean)invoke(OPERATION_ISPROPERTYREADONLY, new Object[ ] { propertyName })).booleanValue();
        }
        catch (IfsException ifse)
        {
            // Rethrown unchanged so an IfsException from invoke, such as 40031 for an unknown
            // code, keeps its own code rather than becoming 40030.
            throw ifse;
        }
        catch (Exception e)
        {
            // Any other exception, including a failed cast or unboxing of the reply, is wrapped
            // with code 40030 and kept as the cause.
            throw new IfsException(40030, e);
        }
    }

    public boolean supportsPriority () throws IfsException
    {
        try
        {
            return ((Boolean)invoke(OPERATION_SUPPORTSPRIORITY, new Object[ ] {})).booleanValue();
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

    public boolean supportsSuspendResume () throws IfsException
    {
        try
        {
            return ((Boolean)invoke(OPERATION_SUPPORTSSUSPENDRESUME, new Object[ ] {})).booleanValue();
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

    public int getPriority () throws IfsException
    {
        try
        {
            // getPriority and getStatus both rely on the skeleton boxing the int into an Integer;
            // a reply of any other type fails here and is wrapped as 40030.
            return ((Integer)invoke(OPERATION_GETPRIORITY, new Object[ ] {})).intValue();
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

    public int getStatus () throws IfsException
    {
        try
        {
            return ((Integer)invoke(OPERATION_GETSTATUS, new Object[ ] {})).intValue();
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
            // String replies are cast without unboxing, so a null name returns null to the caller
            // instead of failing.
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

    public String getServerType () throws IfsException
    {
        try
        {
            return (String)invoke(OPERATION_GETSERVERTYPE, new Object[ ] {});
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

    public String getServiceName () throws IfsException
    {
        try
        {
            return (String)invoke(OPERATION_GETSERVICENAME, new Object[ ] {});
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

    public AttributeValue getProperty (String propertyName) throws IfsException
    {
        try
        {
            // The skeleton returns the AttributeValue from server.getProperty unchanged, so this
            // cast matches exactly what the other side produces.
            return (AttributeValue)invoke(OPERATION_GETPROPERTY, new Object[ ] { propertyName });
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

    public AttributeValue [ ] getProperties () throws IfsException
    {
        try
        {
            // Needs an AttributeValue array, which is what server.getProperties returns; the reply
            // is cast, not converted, so a differently typed array would fail the cast.
            return (AttributeValue [ ])invoke(OPERATION_GETPROPERTIES, new Object[ ] {});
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
            // The skeleton leaves its return value null for dispose and the other void operations,
            // and these methods discard the reply; only the absence of an exception signals
            // success.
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

    public void restart () throws IfsException
    {
        try
        {
            invoke(OPERATION_RESTART, new Object[ ] {});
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

    public void resume () throws IfsException
    {
        try
        {
            invoke(OPERATION_RESUME, new Object[ ] {});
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

    public void setPriority (int priority) throws IfsException
    {
        try
        {
            // The int is boxed here and unboxed by the skeleton with
            // ((Integer)parameters[0]).intValue(); any other wrapper type would fail there.
            invoke(OPERATION_SETPRIORITY, new Object[ ] { new Integer(priority) });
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

    public void setProperty (AttributeValue property) throws IfsException
    {
        try
        {
            // The AttributeValue is sent as the only argument, as is; the skeleton casts
            // parameters[0] back to AttributeValue before calling setProperty.
            invoke(OPERATION_SETPROPERTY, new Object[ ] { property });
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

    public void start () throws IfsException
    {
        try
        {
            // start, stop, restart, suspend and resume each map to a no-argument call on the
            // server; this stub imposes no order among them.
            invoke(OPERATION_START, new Object[ ] {});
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

    public void stop () throws IfsException
    {
        try
        {
            invoke(OPERATION_STOP, new Object[ ] {});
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

    public void suspend () throws IfsException
    {
        try
        {
            invoke(OPERATION_SUSPEND, new Object[ ] {});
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
