package oracle.ifs.protocols.common;

import java.net.InetAddress;

import oracle.ifs.common.IfsException;

/**
 * Holds the end points of the data connections of one protocol channel: the
 * server's address and data port, and the client's address and data port.
 */
public class SocketFactory {

	protected InetAddress m_LocalHost;

	protected int m_LocalDataPort;

	protected InetAddress m_ClientHost;

	protected int m_ClientDataPort;

	public SocketFactory(InetAddress localHost, int localDataPort, InetAddress clientHost, int clientDataPort)
			throws IfsException {
		m_LocalHost = localHost;
		m_LocalDataPort = localDataPort;
		m_ClientHost = clientHost;
		m_ClientDataPort = clientDataPort;
	}
}
