/*
 * Stand-in for the channel of the command utility protocol (CUP) server: one
 * client connection of the stand-in CupServer. It reads the client's command
 * lines, writes the reply lines, and keeps the passive data connection on which
 * listings and content travel.
 */
package oracle.ifs.protocols.cup.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.CommandlineStreamParser;
import oracle.ifs.protocols.common.IfsProtocolServer;
import oracle.ifs.protocols.common.IfsServerChannel;
import oracle.ifs.protocols.common.ProtocolStreamParser;

/**
 * A connection of the CUP server. Each reply is one line that begins with a
 * three-digit code: 1xx preliminary, 2xx success, 5xx error.
 */
public class CupServerChannel extends IfsServerChannel
{
   /** The key of the data socket in the channel's socket table */
   public static final String DATA_SOCKET = "DataSocket";

   /** How long an unknown command waits for a data connection to discard (ms) */
   private static final int DISCARD_TIMEOUT = 200;

   /** The user named by USER, until PASS logs in */
   String m_UserName;

   /** The passive data listener, opened by PASV */
   protected ServerSocket m_PassiveSocket;

   public CupServerChannel(IfsProtocolServer server, Socket controlSocket, int key,
                           String threadName)
      throws Exception
   {
      super(server, controlSocket, key, threadName);
   }

   /**
    * Command lines: the command, then its argument.
    */
   protected ProtocolStreamParser createProtocolStreamParser() throws IfsException
   {
      return new CommandlineStreamParser()
         {
            protected BufferedReader createBufferedReader(InputStream in)
            {
               return new BufferedReader(new InputStreamReader(in));
            }
         };
   }

   /**
    * Greets the client.
    */
   protected void preCommandLoop() throws IfsException
   {
      reply("220 " + getProtocolServer().getDescriptiveName() + " ready");
   }

   /**
    * Answers a failed command with its message; a command that no one
    * registered gets 500, any other failure 550.
    */
   protected void handleCommandInvocationIfsException(IfsException e, Object cmdkey)
      throws IfsException
   {
      int code = e.getErrorCode();
      if (code == 68026 || code == 68027)
      {
         // The client opens the data connection before it sends a command that
         // answers on it; a connection left pending would be taken by the next one.
         discardDataConnection();
         reply("500 " + e.getMessage());
      }
      else
      {
         reply("550 " + e.getMessage());
      }
   }

   protected void handleCommandInvocationThrowable(Throwable e, Object cmdkey)
      throws IfsException
   {
      reply("550 " + e);
   }

   /**
    * Writes one reply line to the client.
    *
    * @param line the reply: its code, a space and its argument
    * @throws IfsException if the control connection is broken (48000)
    */
   public synchronized void reply(String line) throws IfsException
   {
      try
      {
         m_ControlOut.write((line + "\r\n").getBytes());
         m_ControlOut.flush();
      }
      catch (IOException e)
      {
         throw new IfsException(48000, e);
      }
   }

   /**
    * Opens the passive data listener if it is not open yet, on the address
    * the client reached this channel at.
    *
    * @return the listener's address and port as h1,h2,h3,h4,p1,p2
    * @throws IfsException if the listener can't be opened (44028)
    */
   public String openPassiveSocket() throws IfsException
   {
      try
      {
         InetAddress address = getSocket(CONTROL_SOCKET).getLocalAddress();
         if (m_PassiveSocket == null)
            m_PassiveSocket = new ServerSocket(0, 1, address);
         int port = m_PassiveSocket.getLocalPort();
         return address.getHostAddress().replace('.', ',') + "," + (port >> 8) + "," + (port & 0xff);
      }
      catch (IOException e)
      {
         throw new IfsException(44028, e);
      }
   }

   /**
    * Accepts the data connection the client opened for the current command.
    *
    * @return the data socket, kept in the socket table until it is closed
    * @throws IfsException if there is no passive listener or no connection came (44024)
    */
   public Socket acceptDataConnection() throws IfsException
   {
      if (m_PassiveSocket == null)
         throw new IfsException(44024);
      try
      {
         m_PassiveSocket.setSoTimeout(getControlSocketTimeout());
         Socket socket = m_PassiveSocket.accept();
         setSocket(DATA_SOCKET, socket);
         return socket;
      }
      catch (IOException e)
      {
         throw new IfsException(44024, e);
      }
   }

   /**
    * Closes the data connection of the current command, if there is one.
    */
   public void closeDataConnection()
   {
      Socket socket = removeSocket(DATA_SOCKET);
      try
      {
         if (socket != null)
            socket.close();
      }
      catch (IOException ignore)
      {
      }
   }

   /*
    * Takes and closes a data connection that is already waiting, if any.
    */
   private void discardDataConnection()
   {
      if (m_PassiveSocket != null)
      {
         try
         {
            m_PassiveSocket.setSoTimeout(DISCARD_TIMEOUT);
            m_PassiveSocket.accept().close();
         }
         catch (SocketTimeoutException nonePending)
         {
         }
         catch (IOException ignore)
         {
         }
      }
   }

   /**
    * Also closes the passive data listener.
    */
   protected synchronized void closeConnection()
   {
      super.closeConnection();
      if (m_PassiveSocket != null)
      {
         try
         {
            m_PassiveSocket.close();
         }
         catch (IOException ignore)
         {
         }
         m_PassiveSocket = null;
      }
   }
}
