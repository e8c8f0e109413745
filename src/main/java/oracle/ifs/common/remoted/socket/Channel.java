package oracle.ifs.common.remoted.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import oracle.ifs.common.IfsException;

/**
 * A <code>Channel</code> represents a network connection.
 */

abstract class Channel
{

  private SocketRemoter m_Remoter;
  private boolean       m_Connected;
  private Socket        m_Socket;
  private ChannelInputStream  m_InputStream;
  private ChannelOutputStream m_OutputStream;
  private int           m_ObjectOutputStreamCounter;
  private long          m_TimeLastUsed;

  /**
   * Constructor.
   *
   * @param remoter    the remoter that owns this channel.
   */

  protected Channel(SocketRemoter remoter)
    throws IfsException
  {
    m_Remoter = remoter;
    m_Connected = false;
    m_Socket = null;
    m_InputStream = null;
    m_OutputStream = null;
    m_ObjectOutputStreamCounter = 0x0;
    m_TimeLastUsed = 0x0;
  }

  /**
   * Connects to this channel.
   *
   * @param socket    the socket to associate with the channel.
   */

  protected void connect(Socket socket)
    throws IfsException
  {
    if (m_Socket != null)
    {
      try { disconnect(); } catch (Exception e) { }
    }
    m_Socket = socket;
    m_InputStream = null;
    m_OutputStream = null;
    m_TimeLastUsed = System.currentTimeMillis();
    m_Connected = true;
    m_Remoter.log(4, 
      "Connected channel "+this);
  }

  /**
   * Disconnects from the channel.
   */

  protected void disconnect() throws IfsException
  {
    m_Connected = false;
    m_InputStream = null;
    m_OutputStream = null;
    m_TimeLastUsed = 0x0;
    if (m_Socket != null)
    {
      try { m_Socket.close(); } catch (Exception e) { };
    }
    m_Socket = null;
    m_Remoter.log(4,
      "Disconnected channel "+this);
  }

  /**
   * Determines if the channel is connected.
   */

  protected boolean isConnected() throws IfsException
  {
    return m_Connected;
  }

  /**
   * Returns the last time the channel was used (in milliseconds).
   */

  protected long getTimeLastUsed() throws IfsException
  {
    return m_TimeLastUsed;
  }

  /**
   * Sends a message down the open socket.
   * if an exception is raised while sending then the channel is still
   * disconnected in order to migitage the problem.
   */

  protected void send(Message message) throws IfsException
  {
    try
    {
      ChannelOutputStream cos = getOutputStream();
      cos.writeObject(message);
      cos.flush();
      m_TimeLastUsed = System.currentTimeMillis();
    }
    catch (Exception e)
    {
      try { disconnect(); } catch (Exception e1) {}
      if (e instanceof MarshalException)
      {
	Throwable throwable = ((MarshalException)e).detail;
	if (throwable!=null && throwable instanceof Exception)
	  e = (Exception) throwable;
      }
      throw new IfsException(40013, e);
    }
  }

  /**
   * Receives a message down the open socket.
   * if an exception is raised while receiving then the channel is still
   * disconnected in order to migitage the problem.
   */

  protected Message receive() throws IfsException
  {
    try
    {
      ChannelInputStream cis = getInputStream();
      Message message = (Message) cis.readObject();
      m_TimeLastUsed = System.currentTimeMillis();
      return message;
    }
    catch (Exception e)
    {
      try { disconnect(); } catch (Exception e1) {}
      if (e instanceof UnmarshalException)
      {
	Throwable throwable = ((UnmarshalException)e).detail;
	if (throwable!=null && throwable instanceof Exception)
	  e = (Exception) throwable;
      }
      throw new IfsException(40014, e);
    }
  }

  /**
   * Returns the input stream associated with the socket.
   */

  private ChannelInputStream getInputStream() throws IfsException
  {
    try
    {
      if (!isConnected())
        throw new IfsException(40064);
      if (m_InputStream == null)
        m_InputStream = new ChannelInputStream(this);
    }
    catch (Exception e)
    {
      throw new IfsException(40015, e);
    }
    return m_InputStream;
  }

  /**
   * Returns the output stream associated with the socket.
   */

  private ChannelOutputStream getOutputStream() throws IfsException
  {
    try
    {
      if (!isConnected())
        throw new IfsException(40064);
      if (m_OutputStream == null)
        m_OutputStream = new ChannelOutputStream(this);
      m_ObjectOutputStreamCounter++;
      if (m_ObjectOutputStreamCounter == 100)
      {
	/* Reset periodically so the stream drops its references to	   */
	/* previously written objects.					   */
	m_ObjectOutputStreamCounter = 0;
	m_OutputStream.reset();
      }
    }
    catch (Exception e)
    {
      throw new IfsException(40016, e);
    }
    return m_OutputStream;
  }

  /**
   * <code>ChannelInputStream</code> is a <code>ObjectInputStream</code>
   * that resolves remote object references to remote objects. It reads only
   * the classes that the messages carry: the messages, stubs and values of
   * the repository, the JDK values of the remoted interfaces and the
   * exceptions of the calls; any other class is refused before it is read.
   */

  private static class ChannelInputStream extends ObjectInputStream
  {
    private static final ObjectInputFilter s_MessageClasses = ObjectInputFilter.Config.createFilter(
      "oracle.ifs.**;java.lang.*;java.util.*;java.io.*;java.sql.*;java.net.InetAddress;"
      + "java.net.Inet4Address;java.net.Inet6Address;sun.util.calendar.ZoneInfo;!*");

    private final Channel channel;

    private ChannelInputStream(Channel channel) throws IOException
	{
	  super(new BufferedInputStream(channel.m_Socket.getInputStream()));
	  this.channel = channel;
      enableResolveObject(true);
      setObjectInputFilter(s_MessageClasses);
	}

    protected Object resolveObject(Object object) throws IOException
    {
      Object result = null;
      try
      {
	 result = channel.m_Remoter.unmarshal(object);
      }
      catch (Exception e)
	  {
		throw new UnmarshalException(e.getMessage(), e);
	  }
      return result;
    }
  }

  /**
   * <code>ChannelOutputStream</code> is a <code>ObjectOutputStream</code>
   * that replaces remote objects with their corresponding remote
   * object references.
   */

  private static class ChannelOutputStream extends ObjectOutputStream
  {
    private final Channel channel;

    private ChannelOutputStream(Channel channel) throws IOException
	{
	  super(new BufferedOutputStream(channel.m_Socket.getOutputStream()));
	  this.channel = channel;
	  enableReplaceObject(true);
	}

    protected Object replaceObject(Object object) throws IOException
    {
      Object result = null;
      try
      {
      result = channel.m_Remoter.marshal(object);
      }
      catch (Exception e)
      {
        throw new MarshalException(e.getMessage(), e);
      }
      return result;
    }
  }
}
