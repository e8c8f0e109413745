/*
 * Stand-in for the vendor's SSL socket factory: it hands on to the JDK's
 * JSSE default SSL socket factory, whose keys and trusted certificates come
 * from the standard settings (javax.net.ssl.keyStore, javax.net.ssl.trustStore).
 */
package oracle.security.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * A factory of client SSL sockets.
 */
public class OracleSSLSocketFactoryImpl extends SocketFactory
{
  private final SocketFactory m_Factory = SSLSocketFactory.getDefault();

  public Socket createSocket(String host, int port) throws IOException
  {
    return m_Factory.createSocket(host, port);
  }

  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
  {
    return m_Factory.createSocket(host, port, localHost, localPort);
  }

  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return m_Factory.createSocket(host, port);
  }

  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
  {
    return m_Factory.createSocket(address, port, localAddress, localPort);
  }
}
