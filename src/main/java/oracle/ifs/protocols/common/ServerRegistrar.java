/*
 * Registers the running process as a Server object through ServerManagerRegistrar and then reacts
 * to requests posted against it. register connects a library session in administration mode and
 * creates the Server and its initial status detail. It then starts an EventProcessingThread and
 * subscribes to ServerRequest class events and to the Server object itself. handleEvent puts each
 * incoming event on that thread's queue. processEvent filters events down to objects tied to this
 * server and turns new ServerRequests into calls on the ServerListener. publishDetail writes
 * property values to details, and unregister stops listening and releases the server and session.
 */
package oracle.ifs.protocols.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import oracle.ifs.agents.common.ServerManagerRegistrar;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.beans.ServerDetailDefinition;
import oracle.ifs.beans.ServerRequest;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;

/**
 *	Encapsulates registration and management of a Server within iFS
 */

public final class ServerRegistrar implements IfsEventHandler  {

	private LibrarySession 			m_Session;
	private ServerManagerRegistrar 	m_ServerManagerRegistrar;
	private ServerListener        	m_ServerListener;
	
	private Server				    m_Server;
	/**
	 * Status detail created at registration; publishDetail(String, Object) writes to it, and it is
	 * null before register.
	 */
	private ServerDetail			m_StatusDetail;

	protected EventProcessingThread	m_EventThread;

    /**
     * Set only by the BaseApp form of register; processEvent logs events through it only when it
     * is present.
     */
    private BaseApp                 m_BaseApp;

	public ServerRegistrar(ServerListener listener) throws IfsException {
		m_ServerListener = listener;
	}

	private LibrarySession getSession() throws IfsException {
		return m_Session;
	}

	public Server getServer() throws IfsException {
		return m_Server;
	}

	public ServerDetail getStatusServerDetail() throws IfsException {
		return m_StatusDetail;
	}

	public void register(BaseApp baseapp, Long managerId, String serverName, String nodeName, int serverType) throws IfsException {
	    m_BaseApp = baseapp;
	    m_Session = baseapp.connect();
	    m_Session.setAdministrationMode(true);
	    register(managerId, serverName, nodeName, serverType);
	}

	public void register(CleartextCredential cred, ConnectOptions connopts, Long managerId, String serverName, String nodeName, int serverType) throws IfsException {
		LibraryService lsv = new LibraryService();
		// The two public register forms differ only in how the session is opened; the private
		// register needs m_Session connected first.
		m_Session = lsv.connect(cred, connopts);
		m_Session.setAdministrationMode(true);
		register(managerId, serverName, nodeName, serverType);
    }
	
	private void register(Long managerId, String serverName, String nodeName, int serverType) throws IfsException {
        m_ServerManagerRegistrar = new ServerManagerRegistrar(m_Session);
		// The status detail is created after the Server it belongs to, and listening starts last,
		// once m_Server exists for handler registration and relevance checks.
		m_Server = m_ServerManagerRegistrar.createServer(managerId, serverName, nodeName, serverType);

		m_StatusDetail = m_ServerManagerRegistrar.createInitialStatusServerDetail(m_Server);
		this.enableEventListening();
	}

	public void publishDetail(String propertyName, Object value) throws IfsException {
		this.publishDetail(m_StatusDetail, propertyName, value);
	}

	public void publishDetail(ServerDetail detail, String propertyName, Object value) throws IfsException {
		// Silently does nothing when any argument is null; publishDetail("X", v) before register
		// does nothing because m_StatusDetail is still null.
		if (detail == null || propertyName == null || value == null) {
			return;
		}
		m_ServerManagerRegistrar.updateServerDetail(detail, propertyName, value);
	}


	public ServerDetail createServerDetail(String name, int detailType, boolean readonly) throws IfsException {
		return m_ServerManagerRegistrar.createServerDetail(m_Server, name, detailType, readonly);
	}

    public ServerDetail createServerDetail(ServerDetailDefinition def) throws IfsException {
		return m_ServerManagerRegistrar.createServerDetail(m_Server, def);
    }
	
	private void enableEventListening() throws IfsException {
		try {
			// The queue thread is started before any handler is registered, so handleEvent has a
			// thread to pass events to from the first event.
			this.startEventProcessingThread();

			// We want to listen for requests placed on our server
			Collection c = m_Session.getClassObjectCollection();
			ClassObject poco = (ClassObject)c.getItemByUpperCaseName("SERVERREQUEST");
			m_Session.registerClassEventHandler(poco, true, this);

			//	We also want to be notified of any status changes to our server object itself
			m_Session.registerEventHandler(m_Server, this);
		} catch(IfsException e) {
			throw e;
		}
	}

	private void disableEventListening() {
		try {
			// Stop listening for requests placed on our server
			Collection c = m_Session.getClassObjectCollection();
			ClassObject poco = (ClassObject)c.getItemByUpperCaseName("SERVERREQUEST");
			m_Session.deregisterClassEventHandler(poco, true, this);

			//	Stop being notified of status changes to our server object itself
			m_Session.deregisterEventHandler(m_Server, this);
		} catch (Exception e) {
			this.log("Exception while disabling event listening");
			this.log(e.getMessage());
		} finally {
			// In finally so the event thread is shut down even when deregistration fails.
			if (m_EventThread != null) {
				m_EventThread.shutdown();
				m_EventThread = null;
			}
		}
	}

	private void startEventProcessingThread() {
		m_EventThread = new EventProcessingThread(this);
		Thread t = new Thread(m_EventThread);
		// Daemon, so this thread does not keep the JVM running once all non-daemon threads end.
		t.setDaemon(true);
		t.start();
	}

	public void unregister() {
		// Events are stopped before the Server is freed and the session disconnected. Failures in
		// free and disconnect are ignored and each field is nulled regardless, so a second
		// unregister skips those two steps.
		this.disableEventListening();
		if (m_Server != null) {
			try {
				m_Server.free();
			} catch (IfsException e) {
			} finally {
				m_Server = null;
			}
		}

		if (m_Session != null) {
			try {
				m_Session.disconnect();
			} catch (IfsException e) {
			} finally {
				m_Session = null;
			}
		}
	}

	public void discardServerRequest(ServerRequest request) {
		m_ServerManagerRegistrar.discardServerRequest(request);
	}

	/**
	 * Only queues the event; nothing about it is examined on this call.
	 */
	public void handleEvent(IfsEvent event) throws IfsException {
		// queue the event to be processed later
		// by the event processing thread.
		m_EventThread.queueEvent(event);
	}

	public void processEvent(IfsEvent event) {

		try {

			Long id = event.getId();
			int eventType = event.getEventType();
			int eventSubtype = event.getEventSubtype();
			int eventStatus = event.getEventStatus();

            if (m_BaseApp != null) {
        		m_BaseApp.log("SR Event: " + event.toString());
            }
            
            PublicObject obj = null;
            try {
                obj = m_Session.getPublicObject(id);
            } catch (IfsException ife) {
				// possible attempt to retrieve a public object
				// we no longer have access to or deleted in which they case we get exception
				return;
            }

            if (!this.isRelevantEventObject(obj)) {
				return;
            }

            // Acts only on newly created ServerRequests whose detail is writable. A STATUS detail
            // means shutdown, and the request is discarded after the listener's shutdown returns.
            // Any other detail type passes the request id to handleRequest.
            if (obj instanceof ServerRequest && eventType == IfsEvent.EVENTTYPE_CREATEINSTANCE) {

                ServerRequest request = (ServerRequest)obj;
                ServerDetail detail = request.getServerDetail();
                if (detail != null) {
                    Server server = detail.getServer();
                    int detailType = detail.getServerDetailType();
                    boolean readonly = detail.isReadOnly();
                    if (!readonly) {
                        switch (detailType) {
                            case ServerDetail.SERVERDETAILTYPE_STATUS:
                                m_ServerListener.shutdown();
                                this.discardServerRequest(request);
                                break;
                            default:
                                m_ServerListener.handleRequest(request.getId());
                                break;
                        }
                    }
                }
                
            } else if (m_Server.equals(obj)) {
                // our server status changed
            }
		} catch (IfsException e) {
			this.log("IfsException while processing event");
			this.log(e.toLocalizedString(m_Session));
		} catch (Exception e) {
			this.log("Exception while processing event");
			this.log(e.getMessage());
		}
	}
	
	/**
	 * Relevant when the object is m_Server itself, or a detail or request whose owning server
	 * equals m_Server; null and any other class are not.
	 */
	private boolean isRelevantEventObject(PublicObject obj) throws IfsException {
		
		boolean isRelevant = false;
		
		if(obj == null) {
		    isRelevant = false;
		} else if(obj instanceof Server) {
		    isRelevant = obj.equals(m_Server);
		} else if(obj instanceof ServerDetail) {
		    ServerDetail detail = (ServerDetail)obj;
		    Server server = detail.getServer();
		    isRelevant = server != null && server.equals(m_Server);
		} else if(obj instanceof ServerRequest) {
		    ServerRequest request = (ServerRequest)obj;
		    ServerDetail detail = request.getServerDetail();
		    Server server = detail == null ? null : detail.getServer();
		    isRelevant = server != null && server.equals(m_Server);
		}
		
		return isRelevant;
	}

	public static void pingServerSocket(ServerSocket socket) throws IfsException {
		SocketUtilities.pingServerSocket(socket);
	} 

	public static void pingServerSocket(int port) throws IfsException {
		try {
			// A failure to resolve the local host is wrapped in an IfsException with code 46115.
			InetAddress host = InetAddress.getLocalHost();
			ServerRegistrar.pingServerSocket(host, port);								
		} catch(IOException ioe) {
			throw new IfsException(46115, ioe);
		}
	} 

	public static void pingServerSocket(String hostname, int port) throws IfsException {
		SocketUtilities.pingServerSocket(hostname, port);
	} 

	public static void pingServerSocket(InetAddress addr, int port) throws IfsException {
		SocketUtilities.pingServerSocket(addr, port);
	} 
	
	public void log(String msg) {
	}
}
