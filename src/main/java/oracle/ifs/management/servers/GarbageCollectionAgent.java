/*
 * Runs a scheduled agent that repairs references to directory users that no longer exist. main
 * starts the library service and the agent, and initialize copies the timer and replacement-user
 * settings from the parameter table into published properties. Each activate reads those settings
 * back, opens a session and runs the repair steps in order: owners, deletors, version-series
 * reservations, creators, last modifiers. Each step turns off the session's deleted-object filter,
 * selects rows whose reference column is non-zero and has no matching directory-user row, rewrites
 * them, and restores the filter in finally. Errors inside a step's main block are counted and
 * logged, not rethrown, so later steps still run.
 */
package oracle.ifs.management.servers;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryGroup;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.IfsServer;
import oracle.ifs.management.domain.Server;

/**
 * This agent replaces invalid OWNER, DELETOR, CREATOR, LASTMODIFIER values in the general level
 * tables to a user specified value.
 */
public class GarbageCollectionAgent extends BaseAgent {

	/**
	 * Keys for the timer settings, read from the parameter table and republished by initialize as
	 * strings without parsing here.
	 */
	public static final String IFS_SERVER_TIMER_ActivationPeriod =
			"IFS.SERVER.TIMER.ActivationPeriod";
	public static final String IFS_SERVER_TIMER_InitialTimeOfDay =
			"IFS.SERVER.TIMER.InitialTimeOfDay";

	public static final String IFS_SERVER_TIMER_InitialDelay = "IFS.SERVER.TIMER.InitialDelay";

	/**
	 * Keys naming the directory users that replace dangling references; activate reads them back
	 * as published properties and skips a repair whose name is null.
	 */
	public static final String IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementOwner =
			"IFS.SERVER.AGENT.GARBAGECOLLECTIONAGENT.ReplacementOwner";

	public static final String IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementDeletor =
			"IFS.SERVER.AGENT.GARBAGECOLLECTIONAGENT.ReplacementDeletor";

	public static final String IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementCreator =
			"IFS.SERVER.AGENT.GARBAGECOLLECTIONAGENT.ReplacementCreator";

	public static final String IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementModifier =
			"IFS.SERVER.AGENT.GARBAGECOLLECTIONAGENT.ReplacementModifier";

	/**
	 * Starts the agent from the command line. Sets verbose exception messages.
	 */

	public static void main(String[] args) throws Exception {
		// Turned on before anything else runs, so startup failures also carry verbose messages.
		IfsException.setVerboseMessage(true);

		// Every value used below, and each key published in initialize, is read from this table.
		ParameterTable pt = new ParameterTable(args, "parameterfile");

		String serviceName = pt.getString("IFS.SERVER.Service");
		String schemaPassword = pt.getString("IFS.SERVER.SchemaPassword");

		// The service is started before the agent is built, and initialize is handed the same
		// service name and schema password.
		LibraryService.startService(serviceName, schemaPassword);

		GarbageCollectionAgent server = new GarbageCollectionAgent();
		server.initialize("GarbageCollectionAgent", serviceName, schemaPassword, pt,
				null, 6);

		server.start();
	}

	/**
	 * Constructor, does nothing.
	 */
	public GarbageCollectionAgent() throws IfsException {
		super();
	}

	/**
	 * Publishes the agent's properties from the execution parameters.
	 */
	public void initialize() throws Exception {
		super.initialize();

		// Each of the seven keys is copied under the same name into a published property, which is
		// where activate later reads the replacement user names from.
		ParameterTable params = getParameterTable();
		publishProperty(
				IFS_SERVER_TIMER_ActivationPeriod,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_TIMER_ActivationPeriod)));
		publishProperty(
				IFS_SERVER_TIMER_InitialTimeOfDay,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_TIMER_InitialTimeOfDay)));
		publishProperty(IFS_SERVER_TIMER_InitialDelay,
				AttributeValue.newAttributeValue(params.getString(IFS_SERVER_TIMER_InitialDelay)));
		publishProperty(
				IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementOwner,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementOwner)));
		publishProperty(
				IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementDeletor,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementDeletor)));
		publishProperty(
				IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementCreator,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementCreator)));
		publishProperty(
				IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementModifier,
				AttributeValue.newAttributeValue(params
						.getString(IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementModifier)));
	}

	/**
	 * Called by Server periodically, as determined by the TIMER.ActivationPeriod
	 * property.
	 * 
	 * @throws IfsException
	 *             if an exception is thrown.
	 */
	protected void activate() throws IfsException {
		LibrarySession session = null;
		getParameterTable();

		try {
			// Resets the per-activation error count on every run; ErrorCountCumulative is only
			// ever incremented in this class, so it keeps counting across runs.
			publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(0));

			// Connect to the server.
			session = connectSession();

			// One directory-user collection serves all four name lookups below.
			Collection c = session.getDirectoryUserCollection();
			String ownerName = ((IfsServer) this).getProperty(
					IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementOwner).getString(session);
			// A null name leaves owner references untouched for this run; otherwise the name is
			// resolved to a DirectoryUser before the repair.
			if (ownerName != null) {
				DirectoryUser owner = (DirectoryUser) c.getItems(ownerName);
				fixInvalidPublicObjectOwners(owner);
			}

			String deletorName = ((IfsServer) this).getProperty(
					IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementDeletor).getString(session);
			if (deletorName != null) {
				DirectoryUser deletor = (DirectoryUser) c.getItems(deletorName);
				fixInvalidPublicObjectDeletors(deletor);
			}
			// Runs whether or not any replacement user is configured, because dangling
			// reservations are cleared with unReserve, not reassigned.
			fixInvalidVersionSeriesReservors();

			String creatorName = ((IfsServer) this).getProperty(
					IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementCreator).getString(session);
			if (creatorName != null) {
				DirectoryUser creator = (DirectoryUser) c.getItems(creatorName);
				fixInvalidPublicObjectCreators(creator);
			}

			String modifierName = ((IfsServer) this).getProperty(
					IFS_SERVER_AGENT_GARBAGECOLLECTIONAGENT_ReplacementModifier).getString(session);
			if (modifierName != null) {
				DirectoryUser modifier = (DirectoryUser) c.getItems(modifierName);
				fixInvalidPublicObjectModifiers(modifier);
			}
		}

		catch (Throwable e) {
			// Counter failures are swallowed so the original error is still logged and rethrown.
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable e1) {
				// Do nothing.
			}

			log(4, "Exception in activate():");
			log(2, e);
			// An Exception becomes the cause of error 46003; any other Throwable, such as an
			// Error, yields 46003 with no cause.
			if (e instanceof Exception) {
				throw new IfsException(46003, ((Exception) e));
			} else
				throw new IfsException(46003);
		}

		finally {
			// Runs on success and on failure, so each activation releases its session.
			disconnectSession();
		}

	}

	/**
	 * Called by Server after each Agent has run.
	 */
	public void postRun() {
		super.postRun();
		standardPostRun();
	}

	/**
	 * Reassigns to owner every public object whose OWNER is non-zero, whose SECURINGPUBLICOBJECT
	 * is zero, and whose owner id has no directory-user row.
	 */
	private void fixInvalidPublicObjectOwners(DirectoryUser owner) throws IfsException {
		LibrarySession session = getSession();
		// The flag is saved before the try so that finally can restore it even when the search
		// fails.
		boolean wasEnabled = session.isFilterDeletedObjectsEnabled();
		try {
			// Deleted objects must be visible to the search; otherwise deleted rows with a
			// dangling owner would never be selected.
			session.setFilterDeletedObjectsEnabled(false);
			Selector selector = new Selector(session);
			selector.setSearchClassname("PUBLICOBJECT");
			// For example, if the lookups returned OWNER, SECURINGPUBLICOBJECT and DIRECTORYUSER,
			// the selection would read: OWNER <> 0 AND SECURINGPUBLICOBJECT = 0 AND NOT EXISTS
			// (SELECT ID FROM ODM_DIRECTORYUSER WHERE ID = OWNER).
			String s = getDatabaseObjectName("PUBLICOBJECT", "OWNER", session) + " <> 0 AND "
					+ getDatabaseObjectName("PUBLICOBJECT", "SECURINGPUBLICOBJECT", session)
					+ " = 0 AND NOT EXISTS (SELECT ID FROM ODM_"
					+ getDatabaseObjectName("DIRECTORYUSER", session) + " WHERE ID = "
					+ getDatabaseObjectName("PUBLICOBJECT", "OWNER", session) + ")";
			selector.setSearchSelection(s);

			LibraryObject[] los = selector.getItems();
			// A null result counts as zero matches, so both the loop and the log line are skipped.
			int size = los == null ? 0 : los.length;
			for (int i = 0; i < size; i++) {
				PublicObject po = (PublicObject) los[i];
				// setOwner is tried first, and only error 30010 on an ACL or directory group falls
				// back to the server method. Any other failure ends the loop in the outer catch,
				// leaving later objects for the next run.
				try {
					po.setOwner(owner);
				} catch (IfsException e) {
					// This will happen when setting a duplicate ACL or UG.
					if (e.containsErrorCode(30010)
							&& (po instanceof AccessControlList || po instanceof DirectoryGroup)) {

						Long ownerId = owner.getId();
						po.invokeServerMethod("DYNUpdateOwnerBypassUniquenessCheck", ownerId);
					} else
						throw e;
				}
			}

			// size is the number of objects selected, and this line is reached only when every
			// object in the loop succeeded.
			if (size > 0)
				log(4, new StringBuffer().append("Fixed ").append(String.valueOf(size))
						.append(" owners").toString());
		} catch (Throwable e) {
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable throwable) {
			}
			log(4, "Exception in fixInvalidPublicObjectOwners():");
			log(2, e);
		} finally {
			// The next repair step then starts from the setting the session had before this one.
			session.setFilterDeletedObjectsEnabled(wasEnabled);
		}
	}

	/**
	 * Sets the DELETOR of every public object whose non-zero deletor id has no directory-user row,
	 * using the server method DYNReplaceDeletor for every object instead of a setter.
	 */
	private void fixInvalidPublicObjectDeletors(DirectoryUser deletor) throws IfsException {
		LibrarySession session = getSession();
		boolean originalFilterDeletedObjectsEnabled = session.isFilterDeletedObjectsEnabled();
		try {
			// The id is read after the flag is saved, so a failure here still ends in finally,
			// which restores the unchanged flag.
			Long deletorId = deletor.getId();
			// Prevent DELETED filters from hiding deleted invalid rows...
			session.setFilterDeletedObjectsEnabled(false);

			Selector selector = new Selector(session);
			selector.setSearchClassname("PUBLICOBJECT");
			selector.setSearchSelection(new StringBuffer()
					.append(getDatabaseObjectName("PUBLICOBJECT", "DELETOR", session))
					.append(" <> 0 AND NOT EXISTS (SELECT ID FROM ODM_")
					.append(getDatabaseObjectName("DIRECTORYUSER", session)).append(" WHERE ID = ")
					.append(getDatabaseObjectName("PUBLICOBJECT", "DELETOR", session)).append(")")
					.toString());

			LibraryObject[] los = selector.getItems();
			int size = los == null ? 0 : los.length;
			for (int i = 0; i < size; i++) {
				PublicObject po = (PublicObject) los[i];
				// There is no per-object fallback here; a failing call ends the loop through the
				// catch below.
				po.invokeServerMethod("DYNReplaceDeletor", deletorId);
			}

			if (size > 0)
				log(4, new StringBuffer().append("Fixed ").append(String.valueOf(size))
						.append(" deletors").toString());
		} catch (Throwable e) {
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable throwable) {
			}
			log(4, "Exception in fixInvalidPublicObjectDeletors():");
			log(2, e);
		} finally {
			session.setFilterDeletedObjectsEnabled(originalFilterDeletedObjectsEnabled);
		}
	}

	/**
	 * Same repair as for deletors, applied to the CREATOR column through DYNReplaceCreator.
	 */
	private void fixInvalidPublicObjectCreators(DirectoryUser creator) throws IfsException {
		LibrarySession session = getSession();
		boolean originalFilterDeletedObjectsEnabled = session.isFilterDeletedObjectsEnabled();
		try {
			Long creatorId = creator.getId();
			session.setFilterDeletedObjectsEnabled(false);

			Selector selector = new Selector(session);
			selector.setSearchClassname("PUBLICOBJECT");
			selector.setSearchSelection(new StringBuffer()
					.append(getDatabaseObjectName("PUBLICOBJECT", "CREATOR", session))
					.append(" <> 0 AND NOT EXISTS (SELECT ID FROM ODM_")
					.append(getDatabaseObjectName("DIRECTORYUSER", session)).append(" WHERE ID = ")
					.append(getDatabaseObjectName("PUBLICOBJECT", "CREATOR", session)).append(")")
					.toString());

			LibraryObject[] los = selector.getItems();
			int size = los == null ? 0 : los.length;
			for (int i = 0; i < size; i++) {
				PublicObject po = (PublicObject) los[i];
				po.invokeServerMethod("DYNReplaceCreator", creatorId);
			}

			if (size > 0)
				log(4, new StringBuffer().append("Fixed ").append(String.valueOf(size))
						.append(" creators").toString());
		} catch (Throwable e) {
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable throwable) {
			}
			log(4, "Exception in fixInvalidPublicObjectCreators():");
			log(2, e);
		} finally {
			session.setFilterDeletedObjectsEnabled(originalFilterDeletedObjectsEnabled);
		}
	}

	/**
	 * Same repair as for creators, applied to the LASTMODIFIER column through DYNReplaceModifier.
	 */
	private void fixInvalidPublicObjectModifiers(DirectoryUser modifier) throws IfsException {
		LibrarySession session = getSession();
		boolean originalFilterDeletedObjectsEnabled = session.isFilterDeletedObjectsEnabled();
		try {
			Long modifierId = modifier.getId();
			session.setFilterDeletedObjectsEnabled(false);

			Selector selector = new Selector(session);
			selector.setSearchClassname("PUBLICOBJECT");
			selector.setSearchSelection(new StringBuffer()
					.append(getDatabaseObjectName("PUBLICOBJECT", "LASTMODIFIER", session))
					.append(" <> 0 AND NOT EXISTS (SELECT ID FROM ODM_")
					.append(getDatabaseObjectName("DIRECTORYUSER", session)).append(" WHERE ID = ")
					.append(getDatabaseObjectName("PUBLICOBJECT", "LASTMODIFIER", session))
					.append(")").toString());

			LibraryObject[] los = selector.getItems();
			int size = los == null ? 0 : los.length;
			for (int i = 0; i < size; i++) {
				PublicObject po = (PublicObject) los[i];
				po.invokeServerMethod("DYNReplaceModifier", modifierId);
			}

			if (size > 0)
				log(4, new StringBuffer().append("Fixed ").append(String.valueOf(size))
						.append(" modifiers").toString());
		} catch (Throwable e) {
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable throwable) {
			}
			log(4, "Exception in fixInvalidPublicObjectModifiers():");
			log(2, e);
		} finally {
			session.setFilterDeletedObjectsEnabled(originalFilterDeletedObjectsEnabled);
		}
	}

	/**
	 * Clears reservations held by users that no longer exist; unlike the other steps, it needs no
	 * replacement user.
	 */
	private void fixInvalidVersionSeriesReservors() throws IfsException {
		LibrarySession session = getSession();
		boolean originalFilterDeletedObjectsEnabled = session.isFilterDeletedObjectsEnabled();
		try {
			session.setFilterDeletedObjectsEnabled(false);
			Selector selector = new Selector(session);
			selector.setSearchClassname("VERSIONSERIES");
			// Uses the same dangling-reference test as the public-object steps, applied to the
			// RESERVOR column of version series.
			selector.setSearchSelection(new StringBuffer()
					.append(getDatabaseObjectName("VERSIONSERIES", "RESERVOR", session))
					.append(" <> 0 AND NOT EXISTS (SELECT ID FROM ODM_")
					.append(getDatabaseObjectName("DIRECTORYUSER", session)).append(" WHERE ID = ")
					.append(getDatabaseObjectName("VERSIONSERIES", "RESERVOR", session))
					.append(")").toString());

			LibraryObject[] los = selector.getItems();
			int size = los == null ? 0 : los.length;
			for (int i = 0; i < size; i++) {
				VersionSeries vs = (VersionSeries) los[i];
				// Each matching series is unreserved. Nothing is logged on success, so only
				// failures of this step appear in the log.
				vs.unReserve();
			}

		} catch (Throwable e) {
			try {
				incrementProperty("ErrorCountLastActivation");
				incrementProperty("ErrorCountCumulative");
			} catch (Throwable throwable) {
			}

			log(4, "Exception in fixInvalidVersionSeriesReservors():");
			log(2, e);
		} finally {
			session.setFilterDeletedObjectsEnabled(originalFilterDeletedObjectsEnabled);
		}
	}

	/**
	 * A version of getDatabaseObjectName that doesn't accept an extended attribute
	 * name
	 */
	private String getDatabaseObjectName(String classObjectName, LibrarySession session)
			throws IfsException {
		// Looks up the class object by name and returns its DATABASEOBJECTNAME, which the
		// selections place after the ODM_ prefix as a table name.
		Collection c = session.getClassObjectCollection();
		ClassObject co = (ClassObject) c.getItems(classObjectName);
		AttributeValue av = co.getAttribute("DATABASEOBJECTNAME");
		String s = av.getString(session);
		return s;
	}

	/**
	 * A version of getDatabaseObjectName that does accept an extended attribute
	 * name
	 */
	private String getDatabaseObjectName(String classObjectName, String attributeName,
			LibrarySession session) throws IfsException {
		// Resolves the named extended attribute of the class and returns that attribute's
		// DATABASEOBJECTNAME, which the selections use as a column name.
		Collection c = session.getClassObjectCollection();
		ClassObject co = (ClassObject) c.getItems(classObjectName);
		Attribute attribute = co.getExtendedClassAttributes(attributeName);
		AttributeValue av = attribute.getAttribute("DATABASEOBJECTNAME");
		String s = av.getString(session);
		return s;
	}

}
