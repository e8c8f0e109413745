/*
 * Runs one client connection on its own thread. The constructor records the control socket in a
 * socket table and builds a SocketFactory from its two endpoints. run then opens the control
 * streams and has a subclass-supplied parser read each command. The command key and arguments go
 * to the server's CommandInvoker together with this channel. Command code can add more sockets to
 * the shared table through setSocket, and closeConnection closes every entry. disconnect may be
 * called from another thread and coordinates with the loop through m_ShouldContinue and m_CanKill
 * under the object lock.
 */
package oracle.ifs.protocols.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.Server;

// Strictly an abstract class
// Uses a command stream parser in order to
// get the command key and arguments so that
// it can call the command invoker to process
// the command.
public abstract class IfsServerChannel extends Thread {

	/**
	 * Key under which the control socket is stored in m_Sockets; closeConnection removes and
	 * closes it along with any other sockets.
	 */
	public static final String CONTROL_SOCKET = "ControlSocket";

	private IfsProtocolServer m_ProtocolServer;

	private IfsProtocolSession m_ProtocolSession;
	
	private ProtocolStreamParser m_ProtocolStreamParser;
	
	/**
	 * Identifier of this channel in the server; passed to removeChannel on exit and used as the
	 * prefix of every log line.
	 */
	private int m_Key;

	/**
	 * Cleared by disconnect; the loop tests it under the lock both before reading and before
	 * invoking a command.
	 */
	private boolean m_ShouldContinue;

	/**
	 * True only while the thread may be blocked in readCommand; tells disconnect whether the
	 * streams must be closed to end that read.
	 */
	private boolean m_CanKill;
		
	protected SocketFactory m_SocketFactory;

	protected Hashtable m_Sockets;

	protected int m_ControlSocketTimeout;

	protected InputStream m_ControlIn;

	protected OutputStream m_ControlOut;


	public IfsServerChannel(IfsProtocolServer server, Socket controlSocket, int key, String threadName) throws Exception {
		
		super(threadName);

		// Captures the timeout already set on the socket, so getControlSocketTimeout is correct
		// before any call to setControlSocketTimeout.
		m_ControlSocketTimeout = controlSocket.getSoTimeout();

		m_Sockets = new Hashtable();
		m_Sockets.put(CONTROL_SOCKET, controlSocket);

		// Runs from the constructor, so an override of createSocketFactory runs before the
		// subclass's own fields are initialized.
		m_SocketFactory = this.createSocketFactory(controlSocket.getLocalAddress(), controlSocket.getLocalPort(),
					controlSocket.getInetAddress(), controlSocket.getPort());

		m_ProtocolServer = server;
		m_Key = key;
		// Command code attaches a session later with setProtocolSession; until then log prints a
		// null username.
		m_ProtocolSession = null;
	}

	/**
	 * A setup failure closes the connection and is rethrown to the outer catch, so the command loop
	 * is skipped. The finally block still detaches the channel and session.
	 */
	public void run() {
		try {
			try {

				try {
					this.setupIO();
				} catch (Throwable e) {
					this.log(6, "ERROR Command stream setup failed\n" + e);
					this.log(6, e);
					this.closeConnection();
					throw e;
				}


				try {

					this.preCommandLoop();

					m_ShouldContinue = true;
					while (m_ShouldContinue) {

						// Pairs with disconnect: either disconnect sees m_CanKill true and closes
						// the streams, which makes readCommand fail, or the loop sees the cleared
						// flag here and exits.
						synchronized (this) {
							if (!m_ShouldContinue) break;
							m_CanKill = true;
						}
						CommandInvocationObject nextCommand =
								m_ProtocolStreamParser.readCommand();

						Object cmdKey = nextCommand.getCommandKey();
						Object args = nextCommand.getArgs();

						CommandInvoker cmdInvoker = m_ProtocolServer.getCommandInvoker();
						
						// After the read, disconnect no longer closes streams mid-command; if it
						// was called during the read, the command just read is dropped and the
						// loop exits.
						synchronized (this) {
							m_CanKill = false;
							if (!m_ShouldContinue) break;
						}
						// The arguments of PASS and AUTH are kept out of the log; "PASS x" is
						// logged as "COMMAND: PASS".
						if (cmdKey != null && (cmdKey.equals("PASS") || cmdKey.equals("AUTH"))) {
							this.log(6, "COMMAND: " + cmdKey);
						} else {
							this.log(6, "COMMAND: " + cmdKey + " " + args);
						}
						// A failing command goes to the two hooks and the loop goes on; only
						// failures from readCommand or thrown by a hook end the loop.
						try {
							cmdInvoker.invoke(this, args, cmdKey);
						} catch(IfsException e) {
							this.log(6, "Command Invocation IfsException occured while running command: " + cmdKey);
							this.log(6, e);
							this.handleCommandInvocationIfsException(e, cmdKey);
						} catch(Throwable e) {
							this.log(6, "Command Invocation Throwable occured while running command: " + cmdKey);
							this.log(6, e);
							this.handleCommandInvocationThrowable(e, cmdKey);
						}
					}

					this.postCommandLoop();
				} catch (InterruptedIOException e) {
					this.handleInterruptedIOException(e);
				} catch (IOException e) {
					this.handleIOException(e);
				} catch (Throwable e) {
					this.log(6,"Unexpected exception!! ");
					this.log(6, e);
					this.handleThrowable(e);
				}
				// Closing again after a setup or loop failure is harmless, since closeConnection
				// nulls the streams and empties the socket table.
				this.closeConnection();

			} catch (Throwable t) {
				this.log(6, "exiting run() with Exception ");
				this.log(6, t);
			}
		} finally {
			IfsProtocolServer pserver = this.getProtocolServer();
			IfsProtocolSession psession = this.getProtocolSession();
			
			// With no server, the session is disposed directly; otherwise it is handed to
			// removeProtocolSession.
			if (pserver != null) {
			    pserver.removeChannel(m_Key);
			    pserver.removeProtocolSession(psession);
			} else if (psession != null) {
			    psession.dispose();
			}
		}
	}

	public void setControlSocketTimeout(int timeout) throws SocketException {
		m_ControlSocketTimeout = timeout;
		Socket s = this.getSocket(CONTROL_SOCKET);
		s.setSoTimeout(m_ControlSocketTimeout);
	}

	public int getControlSocketTimeout() {
		return m_ControlSocketTimeout;
	}

	/**
	 * Returns the socket previously stored under key, or null; Hashtable throws
	 * NullPointerException for a null key or socket.
	 */
	public Socket setSocket(Object key, Socket socket) {
		return (Socket)m_Sockets.put(key, socket);
	}

	public Socket getSocket(Object key) {
		return (Socket)m_Sockets.get(key);
	}

	public Socket removeSocket(Object key) {
		return (Socket)m_Sockets.remove(key);
	}

	public Enumeration socketKeys() {
		return m_Sockets.keys();
	}

	public Enumeration sockets() {
		return m_Sockets.elements();
	}

	public SocketFactory getSocketFactory() {
		return m_SocketFactory;
	}

	/**
	 * Each port is the control port minus one; local control port 2100 and client port 5001 give a
	 * factory built with 2099 and 5000.
	 */
	protected SocketFactory createSocketFactory(InetAddress localhost, int localControlPort, InetAddress clientHost, int clientContorlPort)
									throws IfsException {
		return new SocketFactory(localhost, localControlPort -1, clientHost, clientContorlPort -1);
	}

	/**
	 * Synchronized so disconnect from another thread and the channel thread cannot close
	 * concurrently; close errors are ignored so every step still runs.
	 */
	protected synchronized void closeConnection() {

		if (m_ControlOut != null) {
			try {
				m_ControlOut.close();
			} catch (Exception e) {}

			m_ControlOut = null;
		}
		if (m_ControlIn != null) {
			try {
				m_ControlIn.close();
			} catch (Exception e) {}

			m_ControlIn = null;
		}

		// Every socket in the table, the control socket included, is removed and closed, leaving
		// the table empty.
		for (Enumeration enumeration = this.socketKeys(); enumeration.hasMoreElements(); ) {

			Socket s = this.removeSocket(enumeration.nextElement());
			if (s != null) {
				try {
					s.close();
				} catch (Exception e) {}
				s = null;
			}
		}
	}

	protected void preCommandLoop() throws IfsException { } 		// override these for special behavior
	protected void postCommandLoop() throws IfsException { } 	//


	// override these in Subclass for special behavior
	protected void handleInterruptedIOException(InterruptedIOException e) throws IfsException { } 
	protected void handleIOException(IOException e) throws IfsException { } 
	protected void handleThrowable(Throwable e) throws IfsException { } 

	// override these in Subclass for special behavior
	protected void handleCommandInvocationThrowable(Throwable e, Object cmdkey) throws IfsException { } 
	/**
	 * Called once per failed command; an exception thrown from either of them ends the command
	 * loop.
	 */
	protected void handleCommandInvocationIfsException(IfsException e, Object cmdkey) throws IfsException { } 


	/**
	 * Must precede the command loop: readCommand relies on the parser created and bound to the
	 * control input here.
	 */
	protected void setupIO() throws Exception {
		
		// setup the input/output to the control socket

		Socket s = this.getSocket(CONTROL_SOCKET);

		m_ControlIn = s.getInputStream();
		m_ControlOut = s.getOutputStream();

		m_ProtocolStreamParser = this.createProtocolStreamParser();
		m_ProtocolStreamParser.initializeParsingStream(m_ControlIn);
	}
	
	/**
	 * create the stream parser "protocol" specific to this channel
	 * <i>Abstract</i>
	 * 
	 * @exception IfsException if protocol initialization has problems.
	 * */
	protected abstract ProtocolStreamParser createProtocolStreamParser() throws IfsException;



	public IfsProtocolServer getProtocolServer() {
		return m_ProtocolServer;
	}
	
	public IfsProtocolSession getProtocolSession() {
	    return m_ProtocolSession;
	}
	
	public void setProtocolSession(IfsProtocolSession protocolSession) {
	    m_ProtocolSession = protocolSession;
	}

	/**
	 * Always clears the loop flag; closes the connection only when the thread is in a read,
	 * otherwise the loop stops at its next check.
	 */
	public synchronized void disconnect() {
		m_ShouldContinue = false;

		if (m_CanKill) {
			try {
				this.closeConnection();
			} catch(Exception e) {}
		}
	}

	public int getChannelKey() {
		return m_Key;
	}

	/**
	 * Prefixes the message with channel key and username; channel 7 without a session logs
	 * "7/null: " followed by the message.
	 */
	public void log(int level, String s) {
		String username = null;
		if(m_ProtocolSession != null) {
		    try {
		        username = m_ProtocolSession.getUsername();
		    } catch(IfsException ife) {}
		}
		
        ((Server)m_ProtocolServer).log(level, this.getChannelKey() + "/" + username + ": " + s);
    }
    
	/**
	 * The empty message first writes a line carrying the channel and user prefix, just ahead of
	 * the throwable's own entry.
	 */
	public void log(int level, Throwable e) {
		this.log(level, "");
		((Server)m_ProtocolServer).log(level, e);
	}
}
