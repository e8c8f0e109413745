package oracle.ifs.management.servers;

import java.util.Enumeration;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.IfsServer;
import oracle.ifs.utils.common.ServerWarmup;

/**
 * ServiceWarmupAgent starts up and initiates warming of caches
 * 
 */

public class ServiceWarmupAgent extends IfsServer {

	private static final String PARAMETER_NAMESPACE_PREFIX = "";

	public static final String IFS_SERVER_AGENT_SERVICEWARMUP_WarmupAclsStatus = PARAMETER_NAMESPACE_PREFIX + "WarmupAclsStatus";

	public static final String IFS_SERVER_AGENT_SERVICEWARMUP_WarmupFormatsStatus = PARAMETER_NAMESPACE_PREFIX + "WarmupFormatsStatus";

	public static final String IFS_SERVER_AGENT_SERVICEWARMUP_WarmupMediasStatus = PARAMETER_NAMESPACE_PREFIX + "WarmupMediasStatus";

	public static final String IFS_SERVER_AGENT_SERVICEWARMUP_WarmupUsersStatus = PARAMETER_NAMESPACE_PREFIX + "WarmupUsersStatus";

	/** Thread to run the warmup process */
	protected Thread m_ServiceWarmupThread = null;

	///////////
	// MAIN
	///////////
	/**
	 * Runs this class within a JVM. The parameter file name and, optionally,
	 * any of its parameter names and/or values may be specified on the command
	 * line.
	 */
	public static void main(String[] args) throws Exception {
		IfsException.setVerboseMessage(true);
		ParameterTable pt = new ParameterTable(args, "parameterfile");
		String serverName = pt.getString("IFS.SERVER.Service");
		String password = pt.getString("IFS.SERVER.SchemaPassword");
		LibraryService.startService(serverName, password);
		ServiceWarmupAgent agent = new ServiceWarmupAgent();
		agent.initialize("ServiceWarmupAgent", serverName, password, pt,
				null, 6);
		agent.start();
	}

	////////////////////
	// CONSTRUCTORS
	////////////////////
	public ServiceWarmupAgent() throws IfsException {
	}

	////////////////////
	// PUBLIC METHODS
	////////////////////
	public boolean isAgent() throws IfsException {
		return true;
	}

	/**
	 * Starts this object running on its own thread.
	 */
	@Override
	public void run() {
		try {
			log(4, "Starting");
			// Only a stop request seen after handling requests ends this loop; any exception in a
			// pass is logged at level 2 and the loop goes on.
			while (true) {
				try {
					// Handle the pending request(s):
					try {
						handleRequests();
					} catch (Throwable t) {
						log(2, t);
					}
					if (stopRequested()) {
						log(6, "Exiting handle loop");
						break;
					}
					waitServer();
				} catch (IfsException e) {
					log(2, e);
				} catch (Throwable t) {
					log(2, t);
				}
			}
		} catch (Throwable e) {
			log(2, e);
		}
	}

	/**
	 * Publishes the initial cache status and starts the warmup on its own
	 * thread.
	 */
	protected void preRun() throws Exception {
		// Every status is published as false before the warmup thread starts, so a status reads
		// true only once its cache step has finished in this run.
		publishInitialCacheStatus();
		ServiceWarmupRunner serviceWarmupRunner = new ServiceWarmupRunner(this);
		// The warmup runs on its own thread, named after the agent, so run() can keep handling
		// requests and notice a stop request while caches load.
		m_ServiceWarmupThread = new Thread(serviceWarmupRunner, getName());
		m_ServiceWarmupThread.start();
	}

	/**
	 * PostRun override
	 */
	public void postRun() {
		log(4, "postRun");
		// The session is disconnected only after the warmup thread has been joined or stopped,
		// since that thread works on the same session.
		super.postRun();
		stopWarmupThread();
		try {
			disconnectSession();
		} catch (Throwable e) {
			log(2, e);
		}
	}

	/**
	 * publishInitialCacheStatus - When the service is started, we publish the
	 * status of the cache warmups
	 * 
	 * @throws Exception
	 */
	private void publishInitialCacheStatus() throws Exception {
		publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupUsersStatus, false);
		publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupAclsStatus, false);
		publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupFormatsStatus,
				false);
		publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupMediasStatus,
				false);
	}

	/**
	 * publishServiceCacheStatus - this when the service is running and the
	 * caches are initialized, we update the status of the ones that are marked
	 * for initialization.
	 * 
	 * @throws Exception
	 */
	private void publishServiceCacheStatus(ParameterTable params)
			throws Exception {
		// A null table publishes nothing.
		if (params == null)
			return;

		Enumeration e = params.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			boolean value = params.getBoolean(key, false);
			if (value) {
				// Only the four status keys whose value is true are republished; other keys and
				// false or missing values are ignored. The single | evaluates all four equals
				// calls but gives the same result as ||.
				if (key.equals(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupAclsStatus)
						| key
								.equals(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupFormatsStatus)
						| key
								.equals(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupMediasStatus)
						| key
								.equals(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupUsersStatus))
					publishProperty(key, true);
			}
		}
	}

	/**
	 * Initializes this object to run inside a JVM with callbacks for property
	 * change requests.
	 * 
	 * @exception Exception
	 *                Thrown if an error occurs
	 */
	public void initialize() throws Exception {
		/* Need to publish starting status of Warmups */
		publishInitialCacheStatus();
	}

	/**
	 * The passed AttributeValue is renamed in place before it is sent as a property change
	 * request.
	 */
	protected void publishProperty(String name, AttributeValue av)
			throws Exception {
		av.setName(name);
		handlePropertyChangeRequest(av);
	}

	protected void publishProperty(String name, boolean status)
			throws Exception {
		publishProperty(name, AttributeValue.newAttributeValue(status));
	}

	/**
	 * serviceWarmup - runs the actual warmup of the caches.
	 * 
	 * @throws Exception
	 */
	protected void serviceWarmup() throws Exception {
		log(4, "Service warmup starting");

		ParameterTable params;

		// The session is connected on the warmup thread before any step, and every step uses it
		// through getSession().
		connectSession();

		params = this.getParameterTable();

		/* Set administrative mode */
		if (isStopRequested())
			return;

		// A stop request is checked before each step, so stopping skips the remaining steps but
		// never interrupts one in progress. Administration mode, when enabled, is set before any
		// cache is loaded.
		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupSetAdmin", false)) {
			log(4, "set administration mode");
			getSession().setAdministrationMode(true);
		}

		/* Warmup users cache */
		if (isStopRequested())
			return;

		if (params
				.getBoolean(
						"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupUsers", false)) {
			log(4, "warming up user cache");
			// The status turns true only after the warmup call returns. If the call throws,
			// serviceWarmup ends, later steps do not run and their statuses stay false.
			ServerWarmup.warmupUserCache(getSession());
			publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupUsersStatus,
					true);
		}
		/* Warmup Acls */
		if (isStopRequested())
			return;

		if (params
				.getBoolean(
						"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupAcls", false)) {
			log(4, "warming up Acl cache");
			ServerWarmup.warmupAclCache(getSession());
			publishProperty(IFS_SERVER_AGENT_SERVICEWARMUP_WarmupAclsStatus,
					true);
		}

		/* Warmup Formats */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupFormats", false)) {
			log(4, "warming up Format cache");
			ServerWarmup.warmupFormatCache(getSession());
			publishProperty(
					IFS_SERVER_AGENT_SERVICEWARMUP_WarmupFormatsStatus, true);
		}

		/* Warmup Medias */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupMedias", false)) {
			log(4, "warming up Media cache");
			ServerWarmup.warmupMediaCache(getSession());
			publishProperty(
					IFS_SERVER_AGENT_SERVICEWARMUP_WarmupMediasStatus, true);
		}

		/* Warmup All VersioningObjects */
		if (isStopRequested())
			return;

		// The versioning object, folder, document and subfolder steps publish no status.
		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupAllVersioningObjects", false)) {
			log(4, "warming up All Versioning Objects cache");
			ServerWarmup.warmupAllVersioningObjectsCache(getSession());
		}

		/* Warmup VersioningObjects */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupVersioningObjects", false)) {
			log(4, "warming up Versioning Objects cache");
			ServerWarmup.warmupVersioningObjectsCache(getSession());
		}

		/* Warmup SystemFolders */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupFolders", false)) {
			log(4, "warming up Folder cache");
			ServerWarmup.warmupFolderCache(getSession());
		}

		/* Warmup SystemDocuments */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupDocuments", false)) {
			log(4, "warming up Document cache");
			ServerWarmup.warmupDocumentCache(getSession());
		}

		/* Warmup Document subclasses */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupDocumentSubclasses", false)) {
			log(4, "warming up Document Subclasses cache");
			ServerWarmup.warmupDocumentSubclassesCache(getSession());
		}

		/* Warmup Document subclasses */
		if (isStopRequested())
			return;

		if (params.getBoolean(
				"IFS.SERVER.AGENT.SERVICEWARMUP.WarmupDocumentSubclasses", false)) {
			log(4, "warming up Document Subclasses cache");
			ServerWarmup.warmupDocumentSubclassesCache(getSession());
		}

		// Warmup Sub Folder indication
		if (isStopRequested())
			return;

		if (params.getBoolean("IFS.SERVER.AGENT.SERVICEWARMUP.WarmupSubfolderIndication", false)) {
			log(4, "warming up Document Subfolder indication");
			ServerWarmup.warmupSubfolderIndication(getSession());
		}

		log(4, "Service warmup complete");

		// stop the agent after we are completed the warmup.
		this.log(4, " Stopping Service Warmup Agent");

		// The agent stops itself after the last step. An early return on a stop request skips this
		// call.
		stop();
	}

	private boolean isStopRequested() {
		// Behaves like stopRequested() but logs when it is true, so every early return of
		// serviceWarmup is recorded.
		boolean b = stopRequested();
		if (b)
			log(4, "service warmup stopped");
		return b;
	}

	private void stopWarmupThread() {
		try {
			try {
				// Waits at most 5000 ms for the warmup to end, then stops the thread forcibly if
				// it is still alive. Every Throwable is swallowed, including the one raised when
				// preRun never created the thread.
				m_ServiceWarmupThread.join(5000);
			} catch (Throwable t) {
			}
			;
			if (m_ServiceWarmupThread.isAlive()) {
				log(4, "Forcing warmup thread to stop");
				try {
					m_ServiceWarmupThread.stop();
				} catch (Throwable t) {
				}
				;
			}
		} catch (Throwable t) {
		}
		;
	}
}
