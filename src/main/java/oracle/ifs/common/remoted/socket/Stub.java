/*
 * Holds the remote endpoint of a client proxy, which is a host, a port and an object id, and
 * forwards numbered operations with their argument arrays to a SocketRemoter. A subclass calls
 * initialize to set the endpoint and then setRemoter. After that, invoke passes each call on with
 * that endpoint. The derived hash key names the endpoint for subclasses and in toString.
 */
package oracle.ifs.common.remoted.socket;

import java.io.Serializable;
import java.net.InetAddress;

import oracle.ifs.common.IfsException;

/**
 * Socket remoter client class.
 *
 * <p>All machine generated socket remoter client objects extend this class
 * so that some core services can be shared for all remoter objects.
 */
public abstract class Stub implements Serializable
{
    
    // SERIAL VERSION UID ///////////////////////////////////////////////////////////////////////////////////////////////////

    public static final long serialVersionUID = 990900000000L;


    // INSTANCE DATA ////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    private InetAddress m_Host = null;
    private int m_Port = 0;
    private Long m_ObjectId = null;
    private String m_HashKey = null;    
    /**
     * Transient, so it is not serialized and is null in a deserialized stub until setRemoter is
     * called again.
     */
    private transient SocketRemoter m_Remoter = null;
    
    
    // PROTECTED METHODS ////////////////////////////////////////////////////////////////////////////////////////////////////

    protected Stub() throws IfsException
    {
        // Do nothing
    }
    
    protected void initialize(
        InetAddress host,
        int port,
        Long objectId
        ) throws IfsException
    {
        m_Host = host;
        m_Port = port;
        m_ObjectId = objectId;    
        // The key has the form "<host address>:<port>:<objectId>". For example, port 5000 and id 7
        // give "<host address>:5000:7". host must be non-null because getHostAddress is called on
        // it.
        m_HashKey = new StringBuffer().append(m_Host.getHostAddress()).append(":").append(m_Port).append(":").append(m_ObjectId).toString();    
        // The remoter is cleared here, so setRemoter must come after initialize, not before.
        m_Remoter = null;
    }
    
    protected void setRemoter(SocketRemoter remoter) throws IfsException
    {
        m_Remoter = remoter; // This is very transient so it could change!
    }
    
    protected InetAddress getHost() throws IfsException
    {
        return m_Host;
    }
    
    protected int getPort() throws IfsException
    {
        return m_Port;
    }
    
    protected Long getObjectId()  throws IfsException
    {
        return m_ObjectId;
    }
    
    protected String getHashKey()  throws IfsException
    {
        return m_HashKey;
    }    
    
    protected Object invoke(
        short operation, 
        Object[] args
        ) throws Exception
    {
        // m_Remoter is dereferenced without a check. A NullPointerException follows if setRemoter
        // was not called after initialize or after deserialization.
        return m_Remoter.invokeRemotely(m_Host, m_Port, m_ObjectId, operation, args);
    }
    
    public String toString()
    {
        String s = null;
        
        try
        {
            s = getClass().getName();
            // This strips the package. "a.b.Foo_st" becomes "Foo_st@" plus the hash key. With no
            // dot, lastIndexOf gives -1 and substring(0) keeps the whole name.
            int i = s.lastIndexOf(".");
            s = new StringBuffer().append(s.substring(i + 1)).append("@").append(m_HashKey).toString();
        }
        catch (Exception e)
        {
            // Any failure while building the name falls back to Object's default text.
            s = super.toString();
        }
        
        return s;
    }
    
}

// EOF
