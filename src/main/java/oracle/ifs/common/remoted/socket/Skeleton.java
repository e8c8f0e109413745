/*
 * Base for server-side dispatchers: initialize records where a remoted object lives and the
 * implementation behind it, and subclasses such as ServerManager_sk implement invoke by pulling
 * that implementation through getImplementation. Until initialize runs, every getter returns its
 * null or zero default.
 */
package oracle.ifs.common.remoted.socket;

import java.net.InetAddress;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;

abstract class Skeleton
{
    // Declared instance variables
    private InetAddress m_Host = null;
    private int m_Port = 0;
    private Long m_ObjectId = null;
    private String m_HashKey = null;
    private Remoteable m_Implementation = null;

    /**
     * Create an instance of a skeleton.
     *
     * @throws  IfsException  if an error occurs during initialization
     */
    protected Skeleton () throws IfsException
    {
        super();
    }

    protected void initialize (InetAddress host, int port, Long objectId, Remoteable implementation) throws IfsException
    {
        // Instance variable values
        m_Host = host;
        m_Port = port;

        m_ObjectId = objectId;

        // The key joins host address, port and object id with colons, so address a, port 5000 and
        // id 42 give "a:5000:42"; a null host throws NullPointerException, while a null id appends
        // "null".
        m_HashKey = (new StringBuffer()).append(m_Host.getHostAddress()).append(":").append(m_Port).append(":").append(m_ObjectId).toString();

        m_Implementation = implementation;
    }

    protected InetAddress getHost () throws IfsException
    {
        return m_Host;
    }

    protected int getPort () throws IfsException
    {
        return m_Port;
    }

    protected Long getObjectId () throws IfsException
    {
        return m_ObjectId;
    }

    protected String getHashKey () throws IfsException
    {
        return m_HashKey;
    }

    protected Remoteable getImplementation () throws IfsException
    {
        return m_Implementation;
    }

    protected abstract Object invoke (short operationId, Object [ ] parameters) throws Exception;

    public String toString ()
    {
        String s;
        int i;

        try
        {
            s = getClass().getName();
            i = s.lastIndexOf(".");
            // The package prefix is stripped, so a ServerManager_sk with key a:5000:42 prints as
            // ServerManager_sk@a:5000:42; before initialize the key part reads null.
            s = (new StringBuffer()).append(s.substring(i + 1)).append("@").append(m_HashKey).toString();
        }
        catch (Exception e)
        {
            s = super.toString();
        }

        return s;
    }

}
