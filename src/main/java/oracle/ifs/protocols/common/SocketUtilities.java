package oracle.ifs.protocols.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.ifs.common.IfsException;

/**
 * Socket helpers shared by the protocol servers.
 */
public final class SocketUtilities {

	/**
	 * Connects to the server socket and closes the connection at once, so that a
	 * thread blocked in its <code>accept()</code> wakes up.
	 */
	public static void pingServerSocket(ServerSocket socket) throws IfsException {
		pingServerSocket(socket.getInetAddress(), socket.getLocalPort());
	}

	public static void pingServerSocket(String hostname, int port) throws IfsException {
		try {
			pingServerSocket(InetAddress.getByName(hostname), port);
		} catch (IOException ioe) {
			throw new IfsException(46115, ioe);
		}
	}

	public static void pingServerSocket(InetAddress addr, int port) throws IfsException {
		try {
			Socket s = new Socket(addr, port);
			s.close();
		} catch (IOException ioe) {
			throw new IfsException(46115, ioe);
		}
	}
}
