package oracle.ifs.utilities.install;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.common.AttributeValue;

/**
 * The <strong>SetOidCredentialManagerPassword</strong> class sets the
 * password used by the IFS to communicate with the OID credential
 * manager server.  The password is determined automatically,
 * is set into the credential manager schema, and is saved in
 * the repository.
 */

public class
SetOidCredentialManagerPassword
{
/**
 * Main entry point for the utility.  This main method calls
 * System.exit() on exit.
 */
public static void
main (
	String[] args
	)
	{
	// The exit code stays 0 unless the usage text is printed or an exception escapes.
	int exitCode = 0;

	try
		{
		String versionString = LibraryService.getVersionString();

		System.out.println();
		System.out.println("Oracle Internet File System");
		System.out.println("SetOidCredentialManagerPassword " + versionString);
		System.out.println("Copyright (c) 2001, 2002 Oracle Corporation. All rights reserved.");
		System.out.println();

		// Exactly three positional arguments are required, in the order dbaname, dbapassword,
		// servicename.
		if ( (args == null) || (args.length != 3) )
			{
			System.out.println("Usage: java oracle.ifs.utilities.install.SetOidCredentialManagerPassword " +
				"<dbaname> <dbapassword> <servicename>");
			System.out.println();
			System.out.println("where: <dbaname> is a DBA user name");
			System.out.println("       <dbapassword> is a DBA user password");
			System.out.println("       <servicename> is the service name");
			System.out.println();
			exitCode = -1;
			}
		else
			{
			String dbaName = args[0];
			String dbaPassword = args[1];
			String serviceName = args[2];
			// All the work runs in the constructor, so "Normal termination." is printed only if it
			// returns.
			new SetOidCredentialManagerPassword(dbaName, dbaPassword, serviceName);
			System.out.println("Normal termination.");
			}
		}
	catch (Exception e)
		{
		System.out.println();
		System.out.println("SetOidCredentialManagerPassword - " + e.toString());
		System.out.println();
		e.printStackTrace(System.out);
		exitCode = -1;
		}

	System.exit(exitCode);
	}

/**
 * Constructor for this class.  This method does not call
 * System.exit() if it encounters an error.
 *
 * @param dbaName the DBA user name
 * @param dbaPassword the DBA user password
 * @param serviceName the IFS service name
 * @exception Exception if an error is encountered
 */

public
SetOidCredentialManagerPassword (
	String dbaName,
	String dbaPassword,
	String serviceName
	) throws Exception
	{
	// Read the JDBC settings from the service configuration
	String jdbcDriver = "oracle.jdbc.driver.OracleDriver";
	// The driver has a default that the service configuration can override. The URL and schema
	// have no default.
	String databaseUrl = null;
	String schemaName = null;
	AttributeValue[] avs = LibraryService.getServiceConfigurationProperties(serviceName);
	// A null array counts as empty, and null or unnamed entries are skipped. If a name appears
	// twice, the later entry wins.
	int avsCount = ((avs == null)? 0: avs.length);
	for (int i = 0; i < avsCount; i++)
		{
		AttributeValue av = avs[i];
		String name = ((av == null)? null: av.getName());
		if (name != null)
			{
			if (name.equals("IFS.SERVICE.JDBC.Driver"))
				{
				jdbcDriver = av.getString(null);
				}
			else if (name.equals("IFS.SERVICE.JDBC.DatabaseUrl"))
				{
				databaseUrl = av.getString(null);
				}
			else if (name.equals("IFS.SERVICE.JDBC.Schema"))
				{
				schemaName = av.getString(null);
				}
			}
		}
	if (jdbcDriver == null)
		{
		throw new Exception("Unspecified JDBC driver");
		}
	if (databaseUrl == null)
		{
		throw new Exception("Unspecified database URL");
		}
	if (schemaName == null)
		{
		throw new Exception("Unspecified schema name");
		}
	// The name is trimmed because it is concatenated into SQL. For example, " X " gives
	// X.odmz_repositoryparameter and user X$id.
	schemaName = schemaName.trim();

	// Get the connection
	Properties properties = new Properties();
	properties.put("user", dbaName);
	properties.put("password", dbaPassword);
	// The connection is made as SYSDBA with the DBA credentials.
	properties.put("internal_logon", "sysdba");
	Class.forName(jdbcDriver);
	Connection conn = DriverManager.getConnection(databaseUrl, properties);

	try
		{
		// Turn off autocommit
		conn.setAutoCommit(false);
		Statement stmt = conn.createStatement();

		// Generate password
		SecureRandom random = new SecureRandom();
		// The password is 20 letters from 26, about 94 bits (20 × log2 26). Letters only means it
		// can sit unquoted after IDENTIFIED BY.
		String symbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String s = "";
		for (int i = 0; i < 20; i++)
			{
			int pos = random.nextInt(26);
			s = s + symbols.charAt(pos);
			}

		// Update repository parameter that remembers password for OID credential manager schema
		stmt.executeUpdate("DELETE FROM " + schemaName +
			".odmz_repositoryparameter " +
			"WHERE name = 'OIDCREDENTIALMANAGERSCHEMA'");
		stmt.executeUpdate("INSERT INTO " + schemaName +
			".odmz_repositoryparameter " +
			"(name, value) VALUES " +
			"('OIDCREDENTIALMANAGERSCHEMA', '" + s + "')");

		// Give the password to the credential manager
		stmt.executeUpdate("ALTER USER " + schemaName +
			"$id IDENTIFIED BY " + s);

		// Commit and close transaction
		conn.commit();
		}

	finally
		{
		// The rollback also runs after a successful commit, when there is nothing left to undo.
		// Rollback and close errors are swallowed, so an earlier exception is the one thrown.
		try { conn.rollback(); } catch (Exception e) {}
		try { conn.close(); } catch (Exception e) {}
		}
	}
}
