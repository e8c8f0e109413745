package oracle.ifs.common.remoted.socket;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.remoted.Remoteable;
import oracle.ifs.common.remoted.Remoter;
import oracle.ifs.management.domain.Logger;

/**
 * A <code>Remoter</code> over SSL sockets.
 * <p>
 * A remoter constructed with an address and a port listens there. Each
 * connection is served on a thread of its own: a FIND message returns the
 * object bound under the name it carries, an INVOKE message is handed to the
 * skeleton of its object id, a PING is answered. An exported object travels as
 * a stub, an instance of <i>Class</i>_st, served by <i>Class</i>_sk (the
 * classes Java2SocketRemoter generates, for the object's class or a
 * superclass). A remoter without an address only makes calls.
 * <p>
 * A client finds an object with a locator <code>host:port/name</code>, e.g.
 * <code>new SocketRemoter().find("localhost:4190/NodeManager")</code>, and
 * calls it through the stub it gets back. The listening side takes its key
 * from the standard JSSE key store settings (javax.net.ssl.keyStore).
 */
public class SocketRemoter
  implements Remoter
{
  private InetAddress     m_Host;
  private int             m_Port;
  private Logger          m_Logger;
  private SSLServerSocket m_ServerSocket;
  private boolean         m_Disposed;
  private long            m_LastObjectId;
  private Hashtable       m_BoundObjects;
  private Hashtable       m_Skeletons;
  private IdentityHashMap m_ObjectIds;
  private Hashtable       m_IdleChannels;
  private Vector          m_IncomingChannels;

  /**
   * Constructs a remoter that only makes calls.
   */
  public SocketRemoter() throws IfsException
  {
    this(null, 0);
  }

  /**
   * Constructs a remoter that listens on the given address and port (0 for
   * any free port) once initialized.
   */
  public SocketRemoter(InetAddress host, int port) throws IfsException
  {
    m_Host = host;
    m_Port = port;
    m_BoundObjects = new Hashtable();
    m_Skeletons = new Hashtable();
    m_ObjectIds = new IdentityHashMap();
    m_IdleChannels = new Hashtable();
    m_IncomingChannels = new Vector();
  }

  public void initialize() throws IfsException
  {
    if (m_Host == null)
      return;
    try
    {
      SSLServerSocketFactory factory = (SSLServerSocketFactory) SSLServerSocketFactory.getDefault();
      m_ServerSocket = (SSLServerSocket) factory.createServerSocket(m_Port, 50, m_Host);
      m_ServerSocket.setEnabledCipherSuites(getCiphers(m_ServerSocket.getSupportedCipherSuites()));
      m_ServerSocket.setNeedClientAuth(false);
      m_Port = m_ServerSocket.getLocalPort();
      Thread acceptLoop = new Thread("SocketRemoter " + m_Host.getHostAddress() + ":" + m_Port)
      {
        public void run()
        {
          acceptLoop();
        }
      };
      acceptLoop.start();
      log(4, "Listening on " + m_Host.getHostAddress() + ":" + m_Port);
    }
    catch (Exception e)
    {
      throw new IfsException(40001, e);
    }
  }

  public void dispose() throws IfsException
  {
    try
    {
      m_Disposed = true;
      if (m_ServerSocket != null)
        m_ServerSocket.close();
      Vector channels = new Vector(m_IncomingChannels);
      for (Enumeration e = m_IdleChannels.elements(); e.hasMoreElements(); )
        channels.addAll((Vector) e.nextElement());
      for (int i = 0; i < channels.size(); i++)
        ((Channel) channels.elementAt(i)).disconnect();
      m_IdleChannels.clear();
    }
    catch (Exception e)
    {
      throw new IfsException(40002, e);
    }
  }

  public void bind(String name, Remoteable object) throws IfsException
  {
    if (object instanceof Stub)
      throw new IfsException(40003, new Object[] { name }, new IfsException(40050));
    m_BoundObjects.put(name, object);
  }

  public void unbind(String name) throws IfsException
  {
    if (m_BoundObjects.remove(name) == null)
      throw new IfsException(40004, new Object[] { name });
  }

  /**
   * Finds a bound object: a plain name is looked up in this remoter, a
   * locator <code>host:port/name</code> in the remoter listening there, which
   * returns a stub.
   */
  public Remoteable find(String name) throws IfsException
  {
    try
    {
      int slash = name.indexOf('/');
      if (slash < 0)
      {
        Remoteable object = (Remoteable) m_BoundObjects.get(name);
        if (object == null)
          throw new IfsException(40005, new Object[] { name });
        return object;
      }
      int colon = name.lastIndexOf(':', slash);
      if (colon < 0)
        throw new IfsException(40065, new Object[] { name });
      InetAddress host = InetAddress.getByName(name.substring(0, colon));
      int port = Integer.parseInt(name.substring(colon + 1, slash));
      Message message = new Message();
      message.type = Message.TYPE_FIND;
      message.payload = name.substring(slash + 1);
      return (Remoteable) request(host, port, message);
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40005, new Object[] { name }, e);
    }
  }

  /**
   * Stops serving an exported object; its stubs then get "Unknown skeleton".
   */
  public synchronized void release(Remoteable object) throws IfsException
  {
    Long objectId = (Long) m_ObjectIds.remove(object);
    if (objectId == null)
      throw new IfsException(40006);
    m_Skeletons.remove(objectId);
  }

  public void setLogger(Logger logger) throws IfsException
  {
    m_Logger = logger;
  }

  /**
   * Logs a message of the given level, if a logger is set.
   */
  protected void log(int level, String message)
  {
    if (m_Logger != null)
      m_Logger.log(level, "SocketRemoter", message);
  }

  /**
   * Selects the cipher suites a channel enables: those of the supported ones
   * that this Java runtime enables by default, so both ends agree on suites
   * the runtime permits.
   */
  protected static String[] getCiphers(String[] supported) throws Exception
  {
    List enabled = Arrays.asList(SSLContext.getDefault().getDefaultSSLParameters().getCipherSuites());
    Vector ciphers = new Vector();
    for (int i = 0; i < supported.length; i++)
    {
      if (enabled.contains(supported[i]))
        ciphers.addElement(supported[i]);
    }
    return (String[]) ciphers.toArray(new String[ciphers.size()]);
  }

  /////////////////////////////////////////////////////////////////////////////
  // Calling side
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Invokes an operation on a remote object: the call of every stub.
   */
  protected Object invokeRemotely(InetAddress host, int port, Long objectId,
                                  short operation, Object[] args)
    throws Exception
  {
    Message message = new Message();
    message.type = Message.TYPE_INVOKE;
    message.operation = operation;
    message.objectId = objectId;
    message.payload = args;
    return request(host, port, message);
  }

  /**
   * Sends a message over an idle or new channel to host:port and returns the
   * payload of the response, or throws the exception that came back.
   */
  private Object request(InetAddress host, int port, Message message) throws Exception
  {
    String key = host.getHostAddress() + ":" + port;
    OutgoingChannel channel = null;
    synchronized (m_IdleChannels)
    {
      Vector idle = (Vector) m_IdleChannels.get(key);
      while (channel == null && idle != null && !idle.isEmpty())
      {
        channel = (OutgoingChannel) idle.remove(idle.size() - 1);
        if (!channel.isConnected())
          channel = null;
      }
    }
    if (channel == null)
    {
      channel = new OutgoingChannel(this, host, port);
      channel.connect();
    }
    channel.send(message);
    Message reply = channel.receive();
    synchronized (m_IdleChannels)
    {
      Vector idle = (Vector) m_IdleChannels.get(key);
      if (idle == null)
        m_IdleChannels.put(key, idle = new Vector());
      idle.addElement(channel);
    }
    if (reply.type == Message.TYPE_EXCEPTION)
      throw (Exception) reply.payload;
    if (reply.type != Message.TYPE_RESPONSE)
      throw new IfsException(40051, new Object[] { "" + reply.type });
    return reply.payload;
  }

  /////////////////////////////////////////////////////////////////////////////
  // Serving side
  /////////////////////////////////////////////////////////////////////////////

  private void acceptLoop()
  {
    while (!m_Disposed)
    {
      try
      {
        Socket socket = m_ServerSocket.accept();
        final IncomingChannel channel = new IncomingChannel(this, socket);
        channel.connect();
        Thread thread = new Thread("SocketRemoter " + channel)
        {
          public void run()
          {
            serve(channel);
          }
        };
        thread.setDaemon(true);
        thread.start();
      }
      catch (Exception e)
      {
        if (!m_Disposed)
          log(2, "Exception in accept loop; continuing: " + e);
      }
    }
  }

  /**
   * Answers the requests of one connection until it closes.
   */
  private void serve(IncomingChannel channel)
  {
    m_IncomingChannels.addElement(channel);
    try
    {
      while (channel.isConnected())
        channel.send(dispatch(channel.receive()));
    }
    catch (IfsException e)
    {
      log(4, "Channel " + channel + " closed: " + e.getMessage());
    }
    finally
    {
      m_IncomingChannels.removeElement(channel);
    }
  }

  private Message dispatch(Message request)
  {
    Message reply = new Message();
    reply.type = Message.TYPE_RESPONSE;
    reply.operation = request.operation;
    reply.objectId = request.objectId;
    try
    {
      switch (request.type)
      {
        case Message.TYPE_FIND:
          reply.payload = m_BoundObjects.get(request.payload);
          if (reply.payload == null)
            throw new IfsException(40005, new Object[] { request.payload });
          break;
        case Message.TYPE_INVOKE:
          Skeleton skeleton = (Skeleton) m_Skeletons.get(request.objectId);
          if (skeleton == null)
            throw new IfsException(40063);
          reply.payload = skeleton.invoke(request.operation, (Object[]) request.payload);
          break;
        case Message.TYPE_PING:
          break;
        default:
          throw new IfsException(40051, new Object[] { "" + request.type });
      }
    }
    catch (Exception e)
    {
      reply.type = Message.TYPE_EXCEPTION;
      reply.payload = e;
    }
    return reply;
  }

  /////////////////////////////////////////////////////////////////////////////
  // Marshalling
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Replaces an exported object written to a channel by its stub.
   */
  protected Object marshal(Object object) throws Exception
  {
    if (object instanceof Stub || !(object instanceof Remoteable))
      return object;
    if (m_ServerSocket == null)
      throw new IfsException(40055);
    try
    {
      Long objectId = export((Remoteable) object);
      Stub stub = (Stub) newInstance(object.getClass(), "_st", 40060);
      stub.initialize(m_Host, m_Port, objectId);
      return stub;
    }
    catch (Exception e)
    {
      throw new IfsException(40056, e);
    }
  }

  /**
   * Lets a stub read from a channel make its calls through this remoter.
   */
  protected Object unmarshal(Object object) throws Exception
  {
    if (object instanceof Stub)
      ((Stub) object).setRemoter(this);
    return object;
  }

  /**
   * Returns the object id of an exported object, creating its skeleton the
   * first time.
   */
  private synchronized Long export(Remoteable object) throws Exception
  {
    Long objectId = (Long) m_ObjectIds.get(object);
    if (objectId == null)
    {
      objectId = new Long(++m_LastObjectId);
      Skeleton skeleton;
      try
      {
        skeleton = (Skeleton) newInstance(object.getClass(), "_sk", 40062);
      }
      catch (Exception e)
      {
        throw new IfsException(40057, e);
      }
      skeleton.initialize(m_Host, m_Port, objectId, object);
      m_Skeletons.put(objectId, skeleton);
      m_ObjectIds.put(object, objectId);
    }
    return objectId;
  }

  /**
   * Instantiates the generated class of this package named after the class,
   * or after its nearest superclass that has one, with the suffix.
   */
  private static Object newInstance(Class c, String suffix, int errorCode) throws Exception
  {
    for (; c != null; c = c.getSuperclass())
    {
      try
      {
        Class generated = Class.forName(
          SocketRemoter.class.getPackage().getName() + "." + c.getSimpleName() + suffix);
        return generated.getDeclaredConstructor().newInstance();
      }
      catch (ClassNotFoundException e)
      {
      }
    }
    throw new IfsException(errorCode);
  }
}
