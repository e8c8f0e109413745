package oracle.ifs.management.servers;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * The Standard Server Object for Wastebasket Emptying
 * 
 */
public class WastebasketAgent extends BaseAgent {
	// Our parameters
	public static final String IFS_SERVER_TIMER_ActivationPeriod = "IFS.SERVER.TIMER.ActivationPeriod";
	public static final String IFS_SERVER_TIMER_InitialTimeOfDay = "IFS.SERVER.TIMER.InitialTimeOfDay";
	public static final String IFS_SERVER_TIMER_InitialDelay = "IFS.SERVER.TIMER.InitialDelay";

	////////////////////
	// CONSTRUCTORS
	////////////////////
	public WastebasketAgent() throws IfsException {
	}

	////////////////////
	// PUBLIC METHODS
	////////////////////
	/**
	 * Initializes this object to run inside a JVM with callbacks for property
	 * change requests.
	 * <p>
	 * @exception java.lang.Exception
	 *                Thrown if an error occurs
	 */
	public void initialize() throws Exception {
		// call base class
		super.initialize();
		// Get setup params
		ParameterTable params = this.getParameterTable();
		// Publish start stat/conf info
		publishProperty(IFS_SERVER_TIMER_ActivationPeriod,
		AttributeValue.newAttributeValue(params
		.getString(IFS_SERVER_TIMER_ActivationPeriod)));
		// The timer settings are published as the raw strings read from the parameters.
		publishProperty(IFS_SERVER_TIMER_InitialTimeOfDay,
		AttributeValue.newAttributeValue(params
		.getString(IFS_SERVER_TIMER_InitialTimeOfDay)));
		publishProperty(IFS_SERVER_TIMER_InitialDelay,
		AttributeValue.newAttributeValue(params
		.getString(IFS_SERVER_TIMER_InitialDelay)));
	}

	/**
	 * This is invoked by the timer logic. This routine:
	 * <p><list type="bullet">
	 * <item>Lists the user accounts as an array</item>
	 * <item>For each user account, impersonate the user and empty the
	 *         wastebasket. Throw any error for that user (if any). Impersonation
	 *         is only restored if no error occurred while it's in place.</item></list>
	 * 
	 */
	protected void activate() throws IfsException {
		LibrarySession session = null;
		boolean counted = false;
		try {
			// Set up statistic and then get a session
			publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(0));
			// This session is disconnected in the finally block after every activation, whether it
			// succeeds or fails.
			session = this.connectSession();
			// Enumerate users and empty wastebasket for each user
			int i,s;
			s = 0;
			Collection c = session.getDirectoryUserCollection();
			// Get user array
			DirectoryUser[] dus = (DirectoryUser[]) c.getItems();
			// A null item array is treated as zero users.
			s = (dus == null) ? 0 : dus.length;
			for (i = 0; i < s; i++){
				String username = null;
				try {
					DirectoryUser du = dus[i];
					// Get username for logging
					username = du.getName();
					// Impersonate the user to empty the wastebasket
					session.impersonateUser(du);
					// Impersonation is cleared only after a successful empty. After a failure, the
					// session is left impersonating until the finally block disconnects it.
					session.emptyWastebasket();
					// Stop impersonation
					session.impersonateUser(null);
				} catch (Throwable e) {
					// A failing user is counted here only; the outer catch does not count it
					// again after the rethrow. The remaining users are
					// skipped for this activation.
					counted = true;
					try {
						incrementProperty("ErrorCountLastActivation");
						incrementProperty("ErrorCountCumulative");
					} catch (Throwable ign) {}
					log(4, "Exception in activate empty loop for user" + username);
					log(2, e);
					throw e;
				}
			}
		} catch (Throwable e) {
			if (!counted) {
				try {
					incrementProperty("ErrorCountLastActivation");
					incrementProperty("ErrorCountCumulative");
				} catch (Throwable ign) {}
			}
			log(4, "Exception in activate(); re-throwing:");
			log(2, e);
			// The cause is wrapped only when it is an Exception; Errors become a bare IfsException
			// 46003.
			if (e instanceof Exception) {
				throw new IfsException(46003, (Exception)e);
			} else {
				throw new IfsException(46003);
			}
		} finally {
			// Clean up
			this.disconnectSession();
		}
	}

	/**
	 * PostRun override
	 * <p><list type="bullet">
	 *  <item>Explicitly invokes the super class postRun</item>
	 *  <item>Explicitly invokes standardPostRun</item></list>
	 */
	public void postRun() {
		super.postRun();
		standardPostRun();
	}

}
