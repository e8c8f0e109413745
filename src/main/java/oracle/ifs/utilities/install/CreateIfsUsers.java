package oracle.ifs.utilities.install;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.adk.user.UserManager;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.DirectoryUserDefinition;
import oracle.ifs.beans.ExtendedUserProfile;
import oracle.ifs.beans.ExtendedUserProfileDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PrimaryUserProfile;
import oracle.ifs.beans.PrimaryUserProfileDefinition;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * The <strong>CreateIfsUsers</strong> class creates and initializes the Oracle
 * Internet File System users <strong>system</strong>, <strong>guest</strong>
 * and <strong>scott</strong>.
 */
public class
CreateIfsUsers
{
// the parameter table
private ParameterTable m_ParameterTable;

// the LibrarySession
private LibrarySession m_Session;

/**
 * Main entry point for the utility.  This main method calls
 * System.exit() on exit.
 */

public static void
main (
	String[] args
	)
	{
	// The exit code stays 0 unless the usage text is printed or an exception escapes, and both of
	// those set it to -1.
	int exitCode = 0;

	try
		{
		String versionString = LibraryService.getVersionString();

		System.out.println();
		System.out.println("Oracle Internet File System");
		System.out.println("CreateIfsUsers " + versionString);
		System.out.println("Copyright (c) 2001, 2002 Oracle Corporation. All rights reserved.");
		System.out.println();

		if ( (args == null) || (args.length == 0) )
			{
			System.out.println("Usage: java oracle.ifs.utilities.install.CreateIfsUsers parameterfile=< file> [<name>=<value> ...]");
			System.out.println();
			System.out.println("where: < file> is the name of a parameter file");
			System.out.println("       <name> is a parameter name");
			System.out.println("       <value> is a parameter value");
			System.out.println();
			exitCode = -1;
			}
		else
			{
			CreateIfsUsers ciu = new CreateIfsUsers(args);

			ciu.run();
			}
		}
	catch (Exception e)
		{
		System.out.println();
		System.out.println("CreateIfsUsers - " + e.toString());
		System.out.println();
		e.printStackTrace(System.out);
		exitCode = -1;
		}

	System.exit(exitCode);
	}

/**
 * Constructor for this class.  This method does not call
 * System.exit() if it encounters an error.
 */

public
CreateIfsUsers (
	String[] args
	)
	{
	// ParameterTable parses args, and the "parameterfile" argument names the parameter file to
	// read.
	m_ParameterTable = new ParameterTable(args, "parameterfile");
	}

/**
 * This method runs the utility.
 */

public void
run (
	) throws IfsException
	{
	// SchemaPassword is used three times: to start the service, as the credential for the
	// connection, and to dispose of the service.
	String serviceName = m_ParameterTable.getString("Service");
	String schemaPassword = m_ParameterTable.getString("SchemaPassword");

	// Get a service instance
	LibraryService service;
	// An already started service is reused rather than started a second time. Either way it is
	// disposed in the finally block below.
	if (LibraryService.isServiceStarted(serviceName))
		{
		System.out.println("Using existing service");
		service = LibraryService.findService(serviceName);
		}
	else
		{
		System.out.println("Starting service");
		service = LibraryService.startService(serviceName, schemaPassword);
		}

	// Get a session object
	System.out.println("Connecting to service");
	// The connection passes a null user name with the schema password.
	CleartextCredential credential = new CleartextCredential(null, schemaPassword);
	m_Session = service.connect(credential, null);
	// This is switched on before any user is created, so every create call below runs in
	// administration mode.
	m_Session.setAdministrationMode(true);

	// Each step commits its objects as it goes. An exception stops the remaining users, and
	// whatever was already created stays.
	try
		{
		// Create system
		createSystem();

		// Create guest
		createGuest();

		// Create scott
		createScott();
		}
	finally
		{
		// disconnect
		try
			{
			// Disconnect and dispose each have their own try, so a failing disconnect still lets
			// the service be disposed. Cleanup errors are only printed, so an exception from
			// creating the users is the one that propagates.
			System.out.println();
			System.out.println("Disconnecting");
			m_Session.disconnect();
			}
		catch (Exception e)
			{
			e.printStackTrace(System.out);
			}

		// Dispose of service
		try
			{
			System.out.println("Stopping service");
			service.dispose(schemaPassword);
			}
		catch (Exception e)
			{
			e.printStackTrace(System.out);
			}
		}
	}

/**
 * Creates user system
 */

private void
createSystem (
	) throws IfsException
	{
	// The directory user "system" already exists and is only updated here. Its home folder,
	// profiles and mail folders are created.
	FolderDefinition folderDef;

	System.out.println();
	System.out.println("User system:");

	// Get the one and only root folder
	Folder folderRoot = m_Session.getRootFolder();

	// Locate the root's /home folder
	Folder folderHome = (Folder) folderRoot.findPublicObjectByPath("home");

	// Find directory user system
	DirectoryUser duSystem
		= (DirectoryUser) m_Session.getDirectoryUserCollection().getItems("system");

	// Find system's ACLs (access control lists)
	AccessControlList aclPrivate
		= (AccessControlList) m_Session.getSystemAccessControlListCollection().getItems("Private");
	AccessControlList aclPublished
		= (AccessControlList) m_Session.getSystemAccessControlListCollection().getItems("Published");

	// Find the EmailUserProfile class object
	ClassObject coEmailUserProfile
		= (ClassObject) m_Session.getClassObjectCollection().getItems("EmailUserProfile");

	// Get the credential manager name value default
	String cm = ((ValueDefault) m_Session.getValueDefaultCollection().getItems("CredentialManager")).getPropertyValue().
		getString(m_Session);

	// Get the system DS user distinguished name
	System.out.println("    DS user:");
	System.out.println("        Credential manager = " + cm);
	String dn = m_ParameterTable.getString("SystemDistinguishedName");
	// With no DN parameter, a directory-server user is created through the credential manager, with
	// the password of the SystemPassword parameter, and the DN it returns is used. With a DN, the
	// user is only looked up. A missing DN produces a warning, but setup continues with that DN.
	if (dn == null)
		{
		System.out.println("        Distinguished name unspecified");
		Vector v = new Vector();
		v.addElement(cm);
		v.addElement("system");
		v.addElement(m_ParameterTable.getString("SystemPassword"));
		v.addElement(null);
		dn = (String) m_Session.invokeServerMethod("DYNCredentialManagerCreateUser", v);
		System.out.println("        DS user created; distinguished name = " + dn);
		}
	else
		{
		System.out.println("        Distinguished name = " + dn);
		Vector v = new Vector();
		v.addElement(cm);
		v.addElement(dn);
		Boolean exists = (Boolean) m_Session.invokeServerMethod("DYNCredentialManagerUserExists", v);
		// The result is unboxed, so a null result from the server method throws
		// NullPointerException.
		if (!exists)
			{
			System.out.println("            WARNING: no such distinguished name in " + cm);
			}
		}

	// Update directory user system
	System.out.println("    Updating directory user");
	// These values are set on the existing object. It is not recreated.
	duSystem.setCredentialManager(cm);
	duSystem.setDistinguishedName(dn);

	// Construct/commit system's home folder
	System.out.println("    Creating home folder");
	// The home folder must be committed before the primary profile, because HOMEFOLDER refers to
	// it.
	folderDef = new FolderDefinition(m_Session);
	folderDef.setAddToFolderOption(folderHome);
	AttributeValue av = AttributeValue.newAttributeValue("system");
	folderDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue("system's home folder");
	folderDef.setAttribute("DESCRIPTION", av);
	av = AttributeValue.newAttributeValue(duSystem);
	folderDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	folderDef.setAttribute("ACL", av);
	Folder folderHomeSystem = (Folder) m_Session.createPublicObject(folderDef);

	// Construct/commit system's Primary User Profile
	System.out.println("    Creating primary user profile");
	// The default-ACL bundle is committed before the profile that points to it through
	// DEFAULTACLS.
	PropertyBundleDefinition pbDef = new PropertyBundleDefinition(m_Session);
	av = AttributeValue.newAttributeValue("systemdefaultACLs");
	pbDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	pbDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPublished);
	pbDef.setAttribute("ACL", av);
	PropertyBundle pbDefaultAcls = (PropertyBundle) m_Session.createPublicObject(pbDef);

	// The values go onto the already committed bundle: PUBLICOBJECT maps to Published, FAMILY maps
	// to Private.
	av = AttributeValue.newAttributeValue(aclPublished);
	pbDefaultAcls.putPropertyValue("PUBLICOBJECT", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	pbDefaultAcls.putPropertyValue("FAMILY", av);

	PrimaryUserProfileDefinition pupDef = new PrimaryUserProfileDefinition(m_Session);
	av = AttributeValue.newAttributeValue("system Primary Profile");
	pupDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	pupDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	pupDef.setAttribute("ACL", av);
	av = AttributeValue.newAttributeValue(duSystem);
	pupDef.setAttribute("DIRECTORYUSER", av);
	av = AttributeValue.newAttributeValue(folderHomeSystem);
	pupDef.setAttribute("HOMEFOLDER", av);
	av = AttributeValue.newAttributeValue(pbDefaultAcls);
	pupDef.setAttribute("DEFAULTACLS", av);
	PrimaryUserProfile pupSystem = (PrimaryUserProfile) m_Session.createPublicObject(pupDef);

	// Construct/commit system's mail folder
	System.out.println("    Creating mail folder");
	// The mail folder is nested under the home folder and the inbox under mail, giving
	// home/system/mail/inbox.
	folderDef = new FolderDefinition(m_Session);
	folderDef.setAddToFolderOption(folderHomeSystem);
	av = AttributeValue.newAttributeValue("mail");
	folderDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	folderDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	folderDef.setAttribute("ACL", av);
	Folder folderMail = (Folder) m_Session.createPublicObject(folderDef);

	// Construct/commit system's Inbox folder
	System.out.println("    Creating inbox folder");
	folderDef = new FolderDefinition(m_Session);
	folderDef.setAddToFolderOption(folderMail);
	av = AttributeValue.newAttributeValue("inbox");
	folderDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	folderDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	folderDef.setAttribute("ACL", av);
	Folder folderInbox = (Folder) m_Session.createPublicObject(folderDef);

	// Construct/commit system's EmailUserProfile
	System.out.println("    Creating email user profile");
	String emailAddressSuffix = m_ParameterTable.getString("EmailAddressSuffix");
	// The suffix is appended with no separator, so any separator has to be part of the suffix. For
	// example, suffix "X" gives "systemX".
	String emailAddress = ((emailAddressSuffix == null)? null: "system" + emailAddressSuffix);
	if (emailAddress == null)
		{
		System.out.println("        Email address unspecified");
		}
	else
		{
		System.out.println("        Email address = " + emailAddress);
		}
	ExtendedUserProfileDefinition eupDef = new ExtendedUserProfileDefinition(m_Session);
	eupDef.setClassObject(coEmailUserProfile);
	av = AttributeValue.newAttributeValue("system Email Profile");
	eupDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	eupDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	eupDef.setAttribute("ACL", av);
	av = AttributeValue.newAttributeValue(duSystem);
	eupDef.setAttribute("DIRECTORYUSER", av);
	av = AttributeValue.newAttributeValue(folderMail);
	eupDef.setAttribute("MAILDIRECTORYLOCATION", av);
	// When no suffix is given, EMAILADDRESS is set to null.
	av = AttributeValue.newAttributeValue(emailAddress);
	eupDef.setAttribute("EMAILADDRESS", av);
	ExtendedUserProfile eup = (ExtendedUserProfile) m_Session.createPublicObject(eupDef);
	}

/**
 * Creates user guest
 */

private void
createGuest (
	) throws IfsException
	{
	// Unlike "system", the directory user "guest" is created here. It is owned by system, carries
	// the Published ACL, and has both admin flags false.
	FolderDefinition folderDef;

	System.out.println();
	System.out.println("User guest:");

	// Get the one and only root folder
	Folder folderRoot = m_Session.getRootFolder();

	// Locate the root's /home folder
	Folder folderHome = (Folder) folderRoot.findPublicObjectByPath("home");

	// Find directory user system
	DirectoryUser duSystem
		= (DirectoryUser) m_Session.getDirectoryUserCollection().getItems("system");

	// Find system's ACLs (access control lists)
	AccessControlList aclPublic
		= (AccessControlList) m_Session.getSystemAccessControlListCollection().getItems("Public");
	AccessControlList aclPublished
		= (AccessControlList) m_Session.getSystemAccessControlListCollection().getItems("Published");
	AccessControlList aclPrivate
		= (AccessControlList) m_Session.getSystemAccessControlListCollection().getItems("Private");

	// Get the credential manager name value default
	String cm = ((ValueDefault) m_Session.getValueDefaultCollection().getItems("CredentialManager")).getPropertyValue().
		getString(m_Session);

	// Get the guest DS user distinguished name
	System.out.println("    DS user:");
	System.out.println("        Credential manager = " + cm);
	String dn = m_ParameterTable.getString("GuestDistinguishedName");
	// The DN rules are the same as for system: create the DS user, with the password of the
	// GuestPassword parameter, when none is given, otherwise only warn if the DN is missing.
	if (dn == null)
		{
		System.out.println("        Distinguished name unspecified");
		Vector v = new Vector();
		v.addElement(cm);
		v.addElement("guest");
		v.addElement(m_ParameterTable.getString("GuestPassword"));
		v.addElement(null);
		dn = (String) m_Session.invokeServerMethod("DYNCredentialManagerCreateUser", v);
		System.out.println("        DS user created; distinguished name = " + dn);
		}
	else
		{
		System.out.println("        Distinguished name = " + dn);
		Vector v = new Vector();
		v.addElement(cm);
		v.addElement(dn);
		Boolean exists = (Boolean) m_Session.invokeServerMethod("DYNCredentialManagerUserExists", v);
		if (!exists)
			{
			System.out.println("            WARNING: no such distinguished name in " + cm);
			}
		}

	// Construct/commit directory user guest
	System.out.println("    Creating directory user");
	// The directory user is built only after dn is resolved, because CREDENTIALMANAGER and
	// DISTINGUISHEDNAME come from it.
	DirectoryUserDefinition duDef = new DirectoryUserDefinition(m_Session);
	AttributeValue av = AttributeValue.newAttributeValue("guest");
	duDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue(duSystem);
	duDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPublished);
	duDef.setAttribute("ACL", av);
	av = AttributeValue.newAttributeValue(cm);
	duDef.setAttribute("CREDENTIALMANAGER", av);
	av = AttributeValue.newAttributeValue(dn);
	duDef.setAttribute("DISTINGUISHEDNAME", av);
	av = AttributeValue.newAttributeValue(false);
	duDef.setAttribute("ADMINENABLED", av);
	av = AttributeValue.newAttributeValue(false);
	duDef.setAttribute("SYSTEMADMINENABLED", av);
	DirectoryUser duGuest = (DirectoryUser) m_Session.createPublicObject(duDef);

	// Construct/commit guest's home folder
	System.out.println("    Creating home folder");
	folderDef = new FolderDefinition(m_Session);
	folderDef.setAddToFolderOption(folderHome);
	av = AttributeValue.newAttributeValue("guest");
	folderDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue("guest's home folder");
	folderDef.setAttribute("DESCRIPTION", av);
	av = AttributeValue.newAttributeValue(duGuest);
	folderDef.setAttribute("OWNER", av);
	// The guest home folder gets the Public ACL, where system's home folder gets Private.
	av = AttributeValue.newAttributeValue(aclPublic);
	folderDef.setAttribute("ACL", av);
	Folder folderHomeGuest = (Folder) m_Session.createPublicObject(folderDef);

	// Construct/commit guest's Primary User Profile
	System.out.println("    Creating primary user profile");
	// No default-ACL bundle is built for guest. The default ACL is set to Public on the profile
	// after it is committed.
	PrimaryUserProfileDefinition pupDef = new PrimaryUserProfileDefinition(m_Session);
	av = AttributeValue.newAttributeValue("guest Primary Profile");
	pupDef.setAttribute("NAME", av);
	av = AttributeValue.newAttributeValue("guest Primary Profile");
	pupDef.setAttribute("DESCRIPTION", av);
	av = AttributeValue.newAttributeValue(duGuest);
	pupDef.setAttribute("OWNER", av);
	av = AttributeValue.newAttributeValue(aclPrivate);
	pupDef.setAttribute("ACL", av);
	av = AttributeValue.newAttributeValue(duGuest);
	pupDef.setAttribute("DIRECTORYUSER", av);
	av = AttributeValue.newAttributeValue(folderHomeGuest);
	pupDef.setAttribute("HOMEFOLDER", av);
	PrimaryUserProfile pupGuest = (PrimaryUserProfile) m_Session.createPublicObject(pupDef);
	pupGuest.setDefaultAcl(aclPublic);
	}

/**
 * Creates user scott
 */

private void
createScott (
	) throws IfsException
	{
	System.out.println();
	System.out.println("User scott: ");

	// ScottCreate defaults to true, so only an explicit false skips this user.
	boolean create = m_ParameterTable.getBoolean("ScottCreate", true);
	if (!create)
		{
		System.out.println("    Will not be created");
		}

	else
		{
		// Get the credential manager name value default
		String cm = ((ValueDefault) m_Session.getValueDefaultCollection().getItems("CredentialManager")).getPropertyValue().
			 getString(m_Session);

		// Get the scott DS user distinguished name
		String dn = m_ParameterTable.getString("ScottDistinguishedName");

		// Get the scott email address
		String emailAddressSuffix = m_ParameterTable.getString("EmailAddressSuffix");
		String emailAddress = ((emailAddressSuffix == null)? null: "scott" + emailAddressSuffix);

		// Write the parameters
		System.out.println("    DS user:");
		System.out.println("        Credential manager = " + cm);
		// Here a DS user is never created directly: UserManager creates it, with the password of the
		// ScottPassword parameter. A given DN is only checked, as for the other users.
		if (dn == null)
			{
			System.out.println("        Distinguished name unspecified; DS user will be created");
			}
		else
			{
			System.out.println("        Distinguished name = " + dn);
			Vector v = new Vector();
			v.addElement(cm);
			v.addElement(dn);
			Boolean exists = (Boolean) m_Session.invokeServerMethod("DYNCredentialManagerUserExists", v);
			if (!exists)
				{
				System.out.println("            WARNING: no such distinguished name in " + cm);
				}
			}
		if (emailAddress == null)
			{
			System.out.println("    Email address unspecified");
			}
		else
			{
			System.out.println("    Email address = " + emailAddress);
			}

		// Construct user manager
		UserManager um = new UserManager(m_Session);

		// Construct properties
		java.util.Hashtable options = new java.util.Hashtable();
		options.put("CREDENTIALMANAGER", cm);
		if (dn != null)
			{
			options.put("SHOULDCREATECREDENTIALMANAGERUSER", new Boolean(false));
			options.put("DISTINGUISHEDNAME", dn);
			}
		// EMAILADDRESS is left out entirely when there is no suffix, instead of being stored as
		// null as it is for system.
		if (emailAddress != null)
			{
			options.put("EMAILADDRESS", emailAddress);
			}

		// Use user manager
		System.out.println("    Creating with UserManager");
		um.createUser("scott", m_ParameterTable.getString("ScottPassword"), options);
		}
	}
}
