package oracle.ifs.common.remoted.socket;

import java.net.Socket;

import oracle.ifs.common.IfsException;

/**
 * A new network server channel is constructed around an already established
 * connection.
 */

class IncomingChannel extends Channel
{

  private Socket m_Socket;

  /**
   * Constructor.
   */

  protected IncomingChannel(SocketRemoter remoter, Socket socket)
    throws IfsException
  {
    super(remoter);
    m_Socket = socket;
    remoter.log(4, "Constructed channel "+this);
  }

  /**
   * Connects to this channel using the socket given at construction.
   */

  protected void connect() throws IfsException
  {
    try
    {
      connect(m_Socket);
    }
    catch (Exception e)
    {
      throw new IfsException(40011, e);
    }
  }

  /**
   * String representation of an Incoming channel.
   */

  public String toString()
  {
    String result = null;
    try
    {
      result = getClass().getName();
      int n = result.lastIndexOf(".");
      result = result.substring(n+1);
      if (m_Socket != null)
      {
        result += "@"+
                  m_Socket.getInetAddress().getHostAddress()+
                  ":"+
                  m_Socket.getPort();
      }
    }
    catch (Exception e)
    {
	result = super.toString();
    }
    return result;
  }
}
