/*
 * Opens the client end of an SSL socket to a fixed host and port and hands the connected socket to
 * the inherited connect(sock). The constructor only stores the address and logs, so no socket
 * exists until connect() runs.
 */
package oracle.ifs.common.remoted.socket;

import java.net.InetAddress;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

import oracle.ifs.common.IfsException;
import oracle.security.ssl.OracleSSLSocketFactoryImpl;

/**
 *
 * OutgoingChannel creates a communications channel to a remote host, over which
 * two parties will communicate.  A OutgoingChannel is the caller side of the
 * communications channel created to a listening host.
 *
 **/
class OutgoingChannel
      extends Channel
{
   private InetAddress m_RemoteHost;
   private int m_RemotePort;

   protected OutgoingChannel(SocketRemoter remoter,
                             InetAddress remoteHost,
                             int remotePort)
      throws IfsException
   {
      super(remoter);

      // These are set before the log call so that the toString used in the message already shows
      // host and port.
      m_RemoteHost = remoteHost;
      m_RemotePort = remotePort;

      remoter.log(4,
         "Constructed channel " + this);
   }

   protected void connect()
      throws IfsException
   {
      SocketFactory fact;
      SSLSocket sock;

      try
      {
         fact = (SocketFactory) new OracleSSLSocketFactoryImpl();
         sock = (SSLSocket)fact.createSocket(m_RemoteHost, m_RemotePort);

         try
         {
            // Only ciphers the socket supports are offered to SocketRemoter.getCiphers, and its
            // result becomes the enabled set for the handshake.
            String[] cipher_suites = sock.getSupportedCipherSuites();
            cipher_suites = SocketRemoter.getCiphers(cipher_suites);
            sock.setEnabledCipherSuites(cipher_suites);
            sock.setUseClientMode(true);
            sock.setNeedClientAuth(false);
            sock.startHandshake();
         }
         catch (Exception ex)
         {
            try
            {
               // Close failures are ignored so that the handshake error, not the close error,
               // reaches the outer catch as code 40011.
               sock.close();
            }
            catch (Exception ex_closure)
            {
            }
            throw ex;
         }

         connect(sock);
      }
      catch (Exception ex)
      {
         throw new IfsException(40011, ex);
      }
   }

   public String toString()
   {
      String outString = null;

      try
      {
         outString = getClass().getName();
         int dot = outString.lastIndexOf(".");
         // For a.b.OutgoingChannel, lastIndexOf gives 3 and substring(4) keeps OutgoingChannel;
         // with no dot, -1 + 1 keeps the whole name.
         outString = outString.substring(dot + 1);
         if (m_RemoteHost != null)
         {
            outString += "@" + m_RemoteHost.getHostAddress() + ":" + m_RemotePort;
         }
      }
      catch (Exception ex)
      {
         outString = super.toString();
      }

      return outString;
   }
}
