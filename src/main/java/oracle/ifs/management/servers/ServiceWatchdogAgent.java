package oracle.ifs.management.servers;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * ServiceWatchdog watches the list of services and asks the server to clean
 * up the ones that have died, using the configured ServiceTimeoutPeriod.
 * 
 */

public class ServiceWatchdogAgent extends BaseAgent {

	// Defines
	public final static String SERVICETIMEOUTPERIOD = "IFS.SERVER.AGENTS.SERVICEWATCHDOGAGENT.ServiceTimeoutPeriod";

	// Timeout period passed to the server
	protected Long m_ServiceTimeoutPeriod;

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
		ServiceWatchdogAgent agent = new ServiceWatchdogAgent();
		agent.initialize(
				"ServiceWatchdogAgent",
				serverName,
				password,
				pt,
				null,
				6);
		agent.start();
	}

	////////////////////
	// CONSTRUCTORS
	////////////////////
	public ServiceWatchdogAgent() throws IfsException {
	}

	////////////////////
	// PUBLIC METHODS
	////////////////////
	public void initialize() throws Exception {
		super.initialize();
		ParameterTable params = this.getParameterTable();
		// The timeout is read from the parameters and published as a property. preRun later reads
		// it back from that property.
		m_ServiceTimeoutPeriod = params.getLong(SERVICETIMEOUTPERIOD);
		publishProperty(SERVICETIMEOUTPERIOD, AttributeValue.newAttributeValue(m_ServiceTimeoutPeriod));
	}

	/**
	 * PreRun override gets property values for server configuration
	 */
	public void preRun() throws Exception {
		AttributeValue av = getProperty(SERVICETIMEOUTPERIOD);
		// Replaces the value set in initialize with the current property value; this is the value
		// checkForDeadServices passes to the server.
		m_ServiceTimeoutPeriod = av.getLongObject(null);
	}

	/**
	 * Starts this object running on its own thread.
	 */
	@Override
	public void run() {
		LibrarySession sess = null;
		try {
			log(4, "Start request");
			sess = connectSession();
			//
			// Setup Timer
			//
			startTimer();
			//
			// Go into handle loop
			//
			while (true) {
				// Exceptions in one pass are logged at level 4 and the loop continues; only a stop
				// request ends it.
				try {
					// Handle the pending request(s):
					try {
						handleRequests();
					} catch (Throwable t) {
						log(4, "Exception in handle loop; continuing:");
						log(4, t);
					}
					if (stopRequested()) {
						log(4, "Exiting handle loop");
						break;
					}
					waitServer();
				} catch (Throwable e) {
					log(4, "Exception in handle loop; continuing:");
					log(4, e);
				}
			}
		} catch (Throwable e) {
			log(4, "Exception in run(): ");
			log(4, e);
		}
	}

	/**
	 * Activate logic is invoked by the timer. This routine:
	 * <p>
	 * 1. checks to see if a session is connected (restarts if not)
	 * <p>
	 * 2. checks for died services.
	 */
	protected void activate() throws IfsException {
		// With no session, the agent restarts and skips dead-service cleanup for this activation.
		LibrarySession session = checkSession();
		if (session == null) {
			restart();
			return;
		}
		checkForDeadServices();
	}

	/**
	 * PostRun override
	 */
	public void postRun() {
		super.postRun();
		standardPostRun();
	}

	//
	// Housekeeping
	//
	/**
	 * Invokes the DYNCleanupDeadServices method
	 * 
	 */
	private void checkForDeadServices() throws IfsException {
		LibrarySession sess = null;
		try {
			// Get a session
			sess = connectSession();
			// Invoke the method
			sess.invokeServerMethod(
					"DYNCleanupDeadServices",
					m_ServiceTimeoutPeriod);
			return;
		} catch (Throwable e) {
			log(4, "Exception in checkForDeadServices():");
			log(4, e);
			if (e instanceof Exception) {
				// Every failure is rethrown as IfsException 46003. The cause is wrapped only when
				// it is an Exception, so an Error's cause is lost.
				throw new IfsException(46003, (Exception)e);
			} else {
				throw new IfsException(46003);
			}
		}
	}
}
