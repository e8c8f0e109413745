package oracle.ifs.beans;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.AttributeValueArray;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.CredentialNameTokenizer;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TokenCredential;
import oracle.ifs.release.Versions;
import oracle.ifs.server.S_LibraryService;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_LibrarySessionInterface;

/**
 * The <CODE>LibraryService</CODE> object provides access to a specific instance of a
 * service, and is used to 
 * <LI>start a service instance.
 * <LI>access a service that has already been started.
 * <LI>dispose of (shutdown), a service instance.
 * <LI>create a <CODE>LibrarySession</CODE> object, for a user that has been authenticated
 * by the service.
 * <P>
 * The following example
 * <PRE>
 *     LibraryService service;
 *     LibrarySession session;
 *     String passWord;
 *
 *     // Start or find the specified service instance:
 *     try
 *     {
 *         service = LibraryService.startService("EXAMPLE", passWord);
 *     }
 *     catch (IfsException ifsException)
 *     {
 *         // unable to start the service: could be that it's 
 *         // already running so try and find it instead ...
 *         if (ifsException.containsErrorCode(20121))
 *             service = LibraryService.findService("EXAMPLE");
 *         else
 *         {
 *             // This is a real error, so re-throw the exception:
 *             throw(ifsException);
 *         }
 *     }
 *
 *     // Connect a session to the service:
 *     session = service.connect("adam", "letmein", "EXAMPLE");
 * </PRE>
 * shows how to establish a service and connect a user to the service.
 */
public final class LibraryService implements LibraryConstants
{
    public static final String RESOURCES_BASENAME = "oracle.ifs.beans.resources.LibraryResources";

    /**
     * Create a <CODE>LibraryService</CODE> object associated with the specified service
     * instance. The specified service instance must already be started or else 
     * an <CODE>IfsException</CODE> is thrown.
     * @param serviceName The name of the service instance.
     * @return A reference to the specified service instance.
     * @exception IfsException Thrown if the service cannot be found.
     */
    static public LibraryService findService(String serviceName)
						   throws IfsException
    {
	try
	{
	    S_LibraryService.findService(serviceName);
	    // The object stores only the name. Every later call looks the service up again, so a
	    // service disposed after this point fails at that later call, not here.
	    LibraryService service = new LibraryService(serviceName);
	    return service;
	}
	catch (Exception e)
	{
	    throw new IfsException(20100, new Object[]{serviceName}, e);
	}
    }

    /**
     * This function can be used to check whether a particular service instance has been started, 
     * but even if it returns <CODE>true</CODE> when called, the service may be disposed of
     * immediately afterwards, so callers of <CODE>findService()</CODE> should still handle
     * an <CODE>IfsException</CODE>.
     * @param serviceName The name of the service instance.
     * @return Indicates whether the service instance has been started.
     * @exception IfsException Thrown if the service instance cannot be accessed
     */
    static public boolean isServiceStarted(String serviceName)
						   throws IfsException
    {
	try
	{
	    // A true result can be stale at once, because the service may be disposed straight
	    // afterwards.
	    boolean started = S_LibraryService.isServiceStarted(serviceName);
	    return started;
	}
	catch (Exception e)
	{
	    throw new IfsException(20101, new Object[]{serviceName}, e);
	}
    }

    /**
     * Starts the specified service instance, using the supplied service configuration
     * properties and schema password.
     * <P>
     * Developers should be ready to catch an exception signalling that the service has
     * already been started, and at that point they should use
     * <CODE>LibraryService.findService()</CODE> to access the previously started service.
     * The following example
     * <PRE>
     *     LibraryService service;
     *     LibrarySession  session;
     *     String          passWord;
     *     AttributeValue  serviceConfig[];
     *
     *     // Create the service configuration:
     *     serviceConfig = LibraryService.getServiceConfigurationProperties("webser");
     *
     *     // Try to start the service, and prepare to recover gracefully on failure:
     *     try
     *     {
     *         // Attempt to start the service:
     *         service = LibraryService.startService("EXAMPLE", passWord, serviceConfig);
     *     }
     *     catch (IfsException ifsException)
     *     {
     *         if (ifsException.containsErrorCode(20121))
     *         {
     *             // The service is already running, so find it instead:
     *             service = LibraryService.findService("EXAMPLE");
     *         }
     *         else
     *         {
     *             // This is a real error, so re-throw the exception:
     *             throw(ifsException);
     *         }
     *     }
     *
     *     // The service is running, so connect a session to the service as a user:
     *     session = service.connect("adam", "letmein", "EXAMPLE");
     * </PRE>
     * shows how developers can manage the details of the potential race condition.
     * @param serviceName The name of the service instance.
     * @param schemaPassword The password for the schema.
     * @param serviceConfiguration The configuration properties of the service.
     * @return A reference to the service instance, which is now available to clients.
     * @exception IfsException Thrown if the service name is null or the service instance
     * cannot be started.
     * @see oracle.ifs.beans.resources.LibraryConstants
     */
    static public LibraryService startService(String                  serviceName,
                                               String                  schemaPassword,
					       AttributeValue          serviceConfiguration[])
						   throws IfsException
    {
	try
	{
	    // This check sits inside the try, so a null name is reported as 20102 with 19001 as the
	    // cause.
	    if (serviceName == null)
		throw new IfsException(19001, new Object[]{"{IFS-19001-0-36}"});
	    S_LibraryService.startService(serviceName, schemaPassword, serviceConfiguration);
	    LibraryService service = new LibraryService(serviceName);
	    return service;
	}
	catch (Exception e)
	{
	    // Every failure, including "already started" (20121), surfaces under 20102. Callers must
	    // search the cause chain for the specific code.
	    throw new IfsException(20102, new Object[]{serviceName}, e);
	}
    }

    /**
     * Starts the specified service instance, using the properties read from a file named
     * "<I>serviceName</I>.properties" (See {@link #getServiceConfigurationProperties(String)}).
     * @param serviceName The name of the service instance.
     * @param schemaPassword The password for the schema.
     * @return A reference to the service instance, which is now available to clients.
     * @exception IfsException Thrown if the service name is null, the properties cannot
     * be read or the service instance cannot be started.
     * @see #startService(String, String, AttributeValue[])
     * @see oracle.ifs.common.AttributeValue
     */
    static public LibraryService startService(String serviceName, String schemaPassword)
						   throws IfsException
    {
	try
	{
	    if (serviceName == null)
		throw new IfsException(19001, new Object[]{"{IFS-19001-0-36}"});
	    // Reads "<serviceName>.properties" from the configured home directory. This fails with
	    // 20010 if neither home property is set or the file is missing.
	    AttributeValue serviceConfiguration[] = getServiceConfigurationProperties(serviceName);
	    // Failures from the inner startService are wrapped again, so a 20121 ends up two levels
	    // below the outer 20102.
	    LibraryService service = startService(serviceName, schemaPassword, serviceConfiguration);
	    return service;
	}
	catch (Exception e)
	{
	    throw new IfsException(20102, new Object[]{serviceName}, e);
	}
    }

    /**
     * Retrieve the list of service configuration properties stored against the
     * specified service configuration bundle in the database.
     * <P>
     * The <CODE>AttributeValue</CODE> array returned can then be used as the third parameter 
     * to <CODE>LibraryService.startService()</CODE>.
     * @param databaseUrl The JDBC URL of the database, without the user and password info.
     * If you supply an empty string or null, the default "jdbc:oracle:oci8:@" will be used.
     * @param schemaName The schema name to be used when connecting to the database.
     * @param schemaPassword The schema password to be used when connecting to the database.
     * @param serviceConfigurationName The name of the service configuration bundle; it is
     * looked up in upper case.
     * @return An array of <CODE>AttributeValue</CODE> objects, where each value is named 
     * by the corresponding service configuration property, or null if the bundle has
     * no properties.
     * @exception IfsException Thrown if the configuration name is null or does not exist, 
     * or the properties cannot be read.
     * @see #startService
     * @see oracle.ifs.common.AttributeValue
     * @see oracle.ifs.beans.resources.LibraryConstants
     */
    static public AttributeValue[] getServiceConfigurationProperties(String databaseUrl, String schemaName, String schemaPassword, String serviceConfigurationName)
								 throws IfsException
    {
	AttributeValue avs[] = null;
	try
	{
	    // An empty or null URL is replaced with the OCI default before connecting.
	    if ((databaseUrl == null) || (databaseUrl.length() == 0))
		databaseUrl = "jdbc:oracle:oci8:@";
	    if (serviceConfigurationName == null)
		throw new IfsException(19001, new Object[]{"{IFS-19001-0-36}"});

	    // Connect to the database as the supplied schema user:
	    Class.forName("oracle.jdbc.driver.OracleDriver");
	    // The connection is closed in the finally block below on every path, including when the
	    // bundle is not found.
	    Connection conn = DriverManager.getConnection(databaseUrl, schemaName, schemaPassword);
	    try
	    {
		//
		// Property values are stored in datatype-specific columns, so each datatype
		// is mapped to its column offset in the property query below.
		//
		// Indexes into the per-datatype slot:
		final int SIMPLEPROPERTYNAME = 0;
		final int SIMPLEPROPERTYVALUE = 1;

		int pos = 0;
		long id;
		PreparedStatement stmt;
		ResultSet rset;

		//
		// Firstly, get the property attribute IDs in use ...
		//
		int datatype;
		String databaseObjectName;
		// We'll have to map datatypes to the appropriate ResultSet column offset
		Hashtable slots  = new Hashtable();
		// The list of columns constructed as part of the following query
		String columns = "";
		// See which property attributes are stored in which columns ...
		stmt = conn.prepareStatement("SELECT a.id, a.datatype, a.databaseobjectname FROM odmv_attribute a, odmv_classobject c WHERE a.class = c.id AND c.uniquename = 'PROPERTY' ORDER BY a.id");
		rset = stmt.executeQuery();
		while (rset.next())
		{
		    // Each slot holds two numbers: index SIMPLEPROPERTYNAME holds the position of this
		    // attribute's column in the appended list, and index SIMPLEPROPERTYVALUE holds the
		    // attribute id. Despite the index names, neither holds a property name or value.
		    long slot[] = new long[2];
		    slot[SIMPLEPROPERTYNAME] = pos++;
		    slot[SIMPLEPROPERTYVALUE] = rset.getLong(1);
		    datatype = rset.getInt(2);
		    databaseObjectName = rset.getString(3);
		    // Slots are keyed by datatype alone. If two attributes share a datatype, the later row
		    // replaces the earlier slot, while both columns stay in the list and keep their
		    // positions. ORDER BY a.id fixes which one wins.
		    slots.put(new Integer(datatype), slot);
		    // The column list is built in the same loop as pos, so column order and slot positions
		    // always agree. It starts with ", " so it can follow "datatype" directly in the
		    // SELECT.
		    columns = columns + ", " + databaseObjectName;
		}
		stmt.close();

		// Get the specified service configuration bundle:
		stmt = conn.prepareStatement("SELECT id FROM odmv_serviceconfiguration WHERE uniquename = ?");
		// Set service configuration name to the upper-case version of the name supplied by client
		stmt.setString(1, serviceConfigurationName.toUpperCase());
		rset = stmt.executeQuery();
		if (rset.next())
		{
		    // OK, we got the service configuration bundle
		    id = rset.getLong(1);
		}
		else
		{
		    // No such service configuration bundle, so throw exception here:
		    throw new IfsException(20012, new Object[]{serviceConfigurationName});
		}
		stmt.close();

		// Construct SQL query appropriate for retrieving the service configuration properties:
		stmt = conn.prepareStatement("SELECT " +
		                               "  id, " +			// 1
					       "  name, " +			// 2
					       "  datatype" +		// 3
		                               columns + " " +			// 4 above ...
		                               "FROM odmv_property " +
					       "WHERE bundle = ? " +
					       "ORDER BY id");

		// Set the service configuration bundle id to retrieve correct properties:
		stmt.setLong(1, id);
		rset = stmt.executeQuery();

		String name;
		// Slot details for this data type
		long slot[];
		// What we construct as we go along ...
		Vector values = new Vector();
		// For each property ...
		while (rset.next())
		{
		    // The property id:
		    id = rset.getLong(1);
		    // The property 'name':
		    name = rset.getString(2);
		    // The property datatype:
		    datatype = rset.getInt(3);
		    // Where to find the property column ...
		    slot = (long[]) slots.get(new Integer(datatype));
		    // A property whose datatype has no matching attribute column is silently left out of
		    // the result.
		    if (slot != null)
		    {
			// Get the appropriate AttributeValue from the current row ... (note the +4 below for the value column offset)
			pos = (int) slot[SIMPLEPROPERTYNAME] + 4;
			long attributeId = slot[SIMPLEPROPERTYVALUE];
			AttributeValue av = S_LibrarySession.getValueFromResultSet(rset, pos, datatype, new Long(attributeId));

			// Is the current property's value an array?
			if (av instanceof AttributeValueArray)
			{
			    // Assemble the array of values for this property ...
			    av = S_LibrarySession.getArrayTypeAttributeValue((AttributeValueArray) av, id, attributeId, null, null, conn);
			}

			// Name the value after the property:
			av = AttributeValue.overrideName(name, av);
			// Add new AttributeValue to properties to be returned:
			values.addElement(av);
		    }
		}
		stmt.close();

		// There may be no bundle properties at all:
		if (values.size() > 0)
		{
		    // Copy over the values into an array since that's what we return to the caller:
		    avs = new AttributeValue[values.size()];
		    values.copyInto(avs);
		}
	    }
	    finally
	    {
		// Close the connection
		conn.close();
	    }
	}
	catch (Exception e)
	{
	    throw new IfsException(20010, new Object[]{serviceConfigurationName}, e);
	}
	return avs;
    }

    static public AttributeValue[] getServiceConfigurationProperties(String serviceName)
								 throws IfsException
    {
	AttributeValue avs[] = null;
	
	try
	{
	    // Find the configuration directory from the system properties:
	    String configpath = null;

	    // If both system properties are set, "netgest.home" wins because it is checked second.
	    if (System.getProperties().containsKey("oracle.j2ee.home"))
		configpath = (String) System.getProperties().get("oracle.j2ee.home");

	    if (System.getProperties().containsKey("netgest.home"))
		configpath = (String) System.getProperties().get("netgest.home");

	    // A separator is appended only when the path lacks one. For example, "/opt/ifs" and
	    // service "EXAMPLE" give "/opt/ifs/EXAMPLE.properties".
	    if (configpath != null && !configpath.endsWith("/") && !configpath.endsWith("\\"))
		configpath = configpath + "/";

	    // Try and find the configuration file (assume failure by default):
	    String file = null;

	    if (configpath != null)
		file = configpath + serviceName + ".properties";					 
	    // file is null exactly when configpath is null, so this fires only when neither system
	    // property is set.
	    if (file == null || configpath == null)
		throw new IfsException(20010, new Object[]{serviceName});

	    Properties properties = new Properties();
	    FileInputStream fis = new FileInputStream(file);
	    try
	    {
		// Read the properties!
		properties.load(fis);
	    }
	    finally
	    {
		// A failure to close is swallowed so it cannot replace an exception thrown by load.
		try
		{
		    fis.close();
		}
		catch (Exception ignored)
		{
		    // Do nothing here ...
		}
	    }

	    // Build up the return value in a vector ...
	    Vector values = new Vector();
	    // Properties enumerates in hash order, so the returned array does not follow the order of
	    // the file.
	    Enumeration enumeration = properties.propertyNames();
	    while (enumeration.hasMoreElements())
	    {
		String key = (String) enumeration.nextElement();
		String value = properties.getProperty(key);
		// Each file key is translated to its full property name and converted to that property's
		// datatype.
		AttributeValue av = getServiceConfigurationProperty(key, value);
		values.addElement(av);
	    }

	    // Copy the vector to return an array
	    int count = values.size();
	    avs = new AttributeValue[count];
	    values.copyInto(avs);
	}
  	catch (FileNotFoundException fnfe)
        {
	    // A missing file is reported with the same code as any other read failure, keeping the
	    // original exception as the cause.
	    throw new IfsException(20010, new Object[]{serviceName}, fnfe);
	}
	catch (Exception e)
	{
	    throw new IfsException(20010, new Object[]{serviceName}, e);
	}

	return avs;
    }

    // map name of file config properties to full property name ...
    private final static Hashtable namespaceMap = new Hashtable();
    // map namespace properties to expected data type
    private final static Hashtable dataTypeMap = new Hashtable();

    private static AttributeValue getServiceConfigurationProperty(String name, String value)
								 throws IfsException
    {	
	AttributeValue av = null;

	// Get upper-case name for map lookup:
	String upperName = name.toUpperCase();
	// Mapped name
	String mappedName = null;
	// Datatype data
	String mappedDataType = null;

	// build this lazily on demand ...
	synchronized (namespaceMap)
	{
	    if (namespaceMap.size() == 0) buildNamespaceMap();
	    if (dataTypeMap.size() == 0) buildDataTypeMap();
	}

	// try and map the name
	mappedName = (String)namespaceMap.get(upperName);

	// this applies to Credential managers where the property name is not determined until run-time ...
	if (mappedName == null)
	{
	    // Only names without a fixed mapping reach this point. "CREDENTIALMANAGERS" is in the
	    // namespace map, so it never gets here. None of the suffixes tested below is the tail of
	    // another, so the order of the tests does not change which one matches.
	    if (upperName.startsWith("CREDENTIALMANAGER"))
	    {
		String namePart = null;

		if (upperName.endsWith("CLASSNAME"))
		{
		    // 17 is the length of "CREDENTIALMANAGER" and 9 the length of "CLASSNAME". The slice
		    // is taken from the original name, so the middle keeps its case. For example,
		    // "CredentialManagerLdapClassname" gives "Ldap" and maps to
		    // "IFS.SERVICE.CREDENTIALMANAGER.Ldap.Classname".
		    namePart = name.substring(17, name.length() - 9);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".Classname";
		}
		else if (upperName.endsWith("ALTERNATENAMES"))
		{
		    // 14 is the length of "ALTERNATENAMES". For example,
		    // "CREDENTIALMANAGERXAlternateNames" gives "X".
		    namePart = name.substring(17, name.length() - 14);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".AlternateNames";
		}
		else if (upperName.endsWith("SCHEMA"))
		{
		    // 6 is the length of "SCHEMA".
		    namePart = name.substring(17, name.length() - 6);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".Schema";
		}
		else if (upperName.endsWith("RDBMSUSERMUSTEXIST"))
		{
		    // 18 is the length of "RDBMSUSERMUSTEXIST".
		    namePart = name.substring(17, name.length() - 18);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".RdbmsUserMustExist";
		}
		else if (upperName.endsWith("ACCEPTCLEARTEXTCREDENTIAL"))
		{
		    // 25 is the length of "ACCEPTCLEARTEXTCREDENTIAL".
		    namePart = name.substring(17, name.length() - 25);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".AcceptCleartextCredential";
		}
		else if (upperName.endsWith("ACCEPTCHALLENGERESPONSECREDENTIAL"))
		{
		    // 33 is the length of "ACCEPTCHALLENGERESPONSECREDENTIAL".
		    namePart = name.substring(17, name.length() - 33);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".AcceptChallengeResponseCredential";
		}
		else if (upperName.endsWith("ACCEPTHTTPDIGESTCREDENTIAL"))
		{
		    // 26 is the length of "ACCEPTHTTPDIGESTCREDENTIAL".
		    namePart = name.substring(17, name.length() - 26);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".AcceptHttpDigestCredential";
		}
		else if (upperName.endsWith("ACCEPTTOKENCREDENTIAL"))
		{
		    // 21 is the length of "ACCEPTTOKENCREDENTIAL".
		    namePart = name.substring(17, name.length() - 21);
		    mappedName = "IFS.SERVICE.CREDENTIALMANAGER." + namePart +
			         ".AcceptTokenCredential";
		}
		else
		{
		    // any other suffix: just assume name is fine as-is
		    mappedName = name;
		}
	    }
	    else if (upperName.startsWith("TRACELOGGERLEVELCHANNEL"))
	    {
		// 23 is the length of "TRACELOGGERLEVELCHANNEL", and whatever follows it is kept as the
		// channel suffix. For example, "TraceLoggerLevelChannel3" becomes
		// "IFS.SERVICE.TRACING.TraceLevelChannel3", which is typed as Integer further down.
		mappedName = "IFS.SERVICE.TRACING.TraceLevelChannel" + name.substring(23, name.length());
	    }
	    else
	    {
		// just assume name is fine as-is
		mappedName = name;
	    }
	}

	// get data type of mapped property
	mappedDataType = (String)dataTypeMap.get(mappedName);

	// Names built at run time, and any name passed through unchanged, are not in the datatype map.
	// Their type is therefore inferred from the upper-cased full name, and anything not recognised
	// stays a String. The ".ALTERNATENAMES" and ".RDBMSUSERMUSTEXIST" tests include the dot
	// because the names built above always have one there.
	if (mappedDataType == null)
	{
	    // default to being a String
	    mappedDataType = "String";

	    // finally check for standard credential manager properties/array types by name
	    upperName = mappedName.toUpperCase();

	    if (upperName.startsWith("IFS.SERVICE.CREDENTIALMANAGER"))
	    {
		if (upperName.endsWith(".ALTERNATENAMES"))
		    mappedDataType = "String[]";
		else if (upperName.endsWith(".RDBMSUSERMUSTEXIST"))
		    mappedDataType = "Boolean";
		else if (upperName.endsWith("ACCEPTCLEARTEXTCREDENTIAL"))
		    mappedDataType = "Boolean";
		else if (upperName.endsWith("ACCEPTCHALLENGERESPONSECREDENTIAL"))
		    mappedDataType = "Boolean";
		else if (upperName.endsWith("ACCEPTHTTPDIGESTCREDENTIAL"))
		    mappedDataType = "Boolean";
		else if (upperName.endsWith("ACCEPTTOKENCREDENTIAL"))
		    mappedDataType = "Boolean";
		else if (upperName.endsWith("SUBSCRIBERS"))
		    mappedDataType = "String[]";
		else if (upperName.endsWith("IFSPASSWORDAPPLICATIONS"))
		    mappedDataType = "String[]";
	    }
	    else if (upperName.startsWith("IFS.SERVICE.TRACING.TRACELEVELCHANNEL"))
	    {
		mappedDataType = "Integer";
	    }
	}

	// start with the value as a String
	av = AttributeValue.newAttributeValue(value);

	// convert value to the mapped data type
	if (mappedDataType.equals("Boolean"))
	    av = AttributeValue.newAttributeValue(av.getBoolean(null));
	else if (mappedDataType.equals("Integer"))
	    av = AttributeValue.newAttributeValue(av.getInteger(null));
	else if (mappedDataType.equals("String[]"))
	{
	    // split the value into an array of names
	    String[] string = parseTokenizedString(value);
	    // A String[] property is stored as an array of tokens, not the raw text. The datatype map
	    // gives String[] for "IFS.SERVICE.CREDENTIALMANAGER.Names".
	    av = AttributeValue.newAttributeValue(string);
	}

	// set property name
	av.setName(mappedName);

	return av;
    }

    /**
     * Splits a list on tab, newline, carriage return and comma. Spaces are not delimiters, so "a,
     * b" yields "a" and " b". Empty tokens are dropped, so "a,,b" yields two names, and an empty
     * string yields a zero-length array.
     */
    private static String[] parseTokenizedString(String names)
    {
	// count the tokens first, then fill the array
	int cnt = 0;
	// The first pass only counts tokens, so that the array can be sized exactly before the second
	// pass fills it.
	StringTokenizer stringTokenizer = new StringTokenizer(names, "\t\n\r,", false);
	while (stringTokenizer.hasMoreTokens())
	{
	    cnt++;
	    stringTokenizer.nextToken();
        }
	String[] nameArray = new String[cnt];
	stringTokenizer = new StringTokenizer(names, "\t\n\r,", false);
	int i = 0;
	while (stringTokenizer.hasMoreTokens())
	{
	    String primaryName = stringTokenizer.nextToken();
	    nameArray[i++] = primaryName;
        }

        return nameArray;
    }

    /**
     * Keys are upper case because lookups use the upper-cased file key, which makes file keys
     * case-insensitive. Values are the full property names that the datatype map is keyed by.
     */
    private static void buildNamespaceMap()
    {
	namespaceMap.put("AURORASERVICE", "IFS.SERVICE.AuroraService");
	namespaceMap.put("DRIVER", "IFS.SERVICE.JDBC.Driver");
	namespaceMap.put("USER", "IFS.SERVICE.JDBC.Schema");
	namespaceMap.put("DATABASEURL", "IFS.SERVICE.JDBC.DatabaseUrl");
	namespaceMap.put("JDBCTRACING", "IFS.SERVICE.JDBC.TracingEnabled");
	namespaceMap.put("DEFAULTROWPREFETCH", "IFS.SERVICE.JDBC.DefaultRowPrefetch");
	namespaceMap.put("MAXIMUMCONCURRENTSESSIONS", "IFS.SERVICE.MaximumConcurrentSessions");
	namespaceMap.put("CHECKFORIDLESESSIONSPERIOD", "IFS.SERVICE.CheckForOrphanSessionsPeriod");
	namespaceMap.put("SESSIONTIMEOUTPERIOD", "IFS.SERVICE.OrphanSessionTimeoutPeriod");
	namespaceMap.put("SERVICEKEEPALIVEEVENTPERIOD", "IFS.SERVICE.ServiceKeepAliveEventPeriod");
	namespaceMap.put("POLLFOREVENTSFROMOTHERSERVICESPERIOD", "IFS.SERVICE.PollForEventsFromOtherServicesPeriod");
	namespaceMap.put("TRANSPORTEVENTSTOOTHERSERVICESPERIOD", "IFS.SERVICE.TransportEventsToOtherServicesPeriod");	
	namespaceMap.put("EVENTEXCHANGER", "IFS.SERVICE.EventExchanger");
	namespaceMap.put("AUDITINGENABLED", "IFS.SERVICE.AuditingEnabled");
	namespaceMap.put("SERVICEDATACACHESIZE", "IFS.SERVICE.DATACACHE.Size");
	namespaceMap.put("SERVICEDATACACHENORMALTRIGGER", "IFS.SERVICE.DATACACHE.NormalTrigger");
	namespaceMap.put("SERVICEDATACACHEURGENTTRIGGER", "IFS.SERVICE.DATACACHE.UrgentTrigger");
	namespaceMap.put("SERVICEDATACACHEEMERGENCYTRIGGER", "IFS.SERVICE.DATACACHE.EmergencyTrigger");
	namespaceMap.put("SERVICEDATACACHEPURGETARGET", "IFS.SERVICE.DATACACHE.PurgeTarget");
	namespaceMap.put("WRITEABLECONNECTIONPOOLMINIMUMSIZE", "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MinimumSize");
	namespaceMap.put("WRITEABLECONNECTIONPOOLTARGETSIZE", "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSize");
	namespaceMap.put("WRITEABLECONNECTIONPOOLMAXIMUMSIZE", "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSize");
	namespaceMap.put("WRITEABLECONNECTIONPOOLTARGETSIZETIMEOUT", "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSizeTimeout");
	namespaceMap.put("WRITEABLECONNECTIONPOOLMAXIMUMSIZETIMEOUT", "IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSizeTimeout");
	namespaceMap.put("READONLYCONNECTIONPOOLMINIMUMSIZE", "IFS.SERVICE.CONNECTIONPOOL.READONLY.MinimumSize");
	namespaceMap.put("READONLYCONNECTIONPOOLTARGETSIZE", "IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSize");
	namespaceMap.put("READONLYCONNECTIONPOOLMAXIMUMSIZE", "IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSize");
	namespaceMap.put("READONLYCONNECTIONPOOLTARGETSIZETIMEOUT", "IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSizeTimeout");
	namespaceMap.put("READONLYCONNECTIONPOOLMAXIMUMSIZETIMEOUT", "IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSizeTimeout");	
	namespaceMap.put("CASESENSITIVEAUTHENTICATION", "IFS.SERVICE.CaseSensitiveAuthentication");
	namespaceMap.put("CREDENTIALMANAGERS", "IFS.SERVICE.CREDENTIALMANAGER.Names");
	// This is a second spelling that maps to the same full name as "CREDENTIALMANAGERS".
	namespaceMap.put("IFS_SERVICE_CREDENTIALMANAGER_NAMES", "IFS.SERVICE.CREDENTIALMANAGER.Names");
	namespaceMap.put("SESSION", "IFS.SERVICE.SESSION.BeansSession");
	namespaceMap.put("SSESSION", "IFS.SERVICE.SESSION.ServerSession");
	namespaceMap.put("TRANSACTIONSTACKSIZE", "IFS.SERVICE.SESSION.TransactionStackSize");
	namespaceMap.put("EVENTPOLLER", "IFS.SERVICE.SESSION.EventPoller");
	namespaceMap.put("EVENTPOLLERPERIOD", "IFS.SERVICE.SESSION.EventPollerPeriod");
	namespaceMap.put("FOLDERPATHCACHEENABLED", "IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled");
	namespaceMap.put("FOLDERPATHCACHESIZE", "IFS.SERVICE.SESSION.FOLDERPATHCACHE.Size");
	namespaceMap.put("FOLDERPATHCACHENORMALTRIGGER", "IFS.SERVICE.SESSION.FOLDERPATHCACHE.NormalTrigger");
	namespaceMap.put("FOLDERPATHCACHEURGENTTRIGGER", "IFS.SERVICE.SESSION.FOLDERPATHCACHE.UrgentTrigger");
	namespaceMap.put("FOLDERPATHCACHEPURGETARGET", "IFS.SERVICE.SESSION.FOLDERPATHCACHE.PurgeTarget");
	namespaceMap.put("SESSIONOBJECTCACHESIZE", "IFS.SERVICE.SESSION.BEANSOBJECTCACHE.Size");
	namespaceMap.put("SSESSIONOBJECTCACHESIZE", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.Size");
	namespaceMap.put("SSESSIONOBJECTCACHENORMALTRIGGER", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.NormalTrigger");
	namespaceMap.put("SSESSIONOBJECTCACHEURGENTTRIGGER", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.UrgentTrigger");
	namespaceMap.put("SSESSIONOBJECTCACHEEMERGENCYTRIGGER", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.EmergencyTrigger");
	namespaceMap.put("SSESSIONOBJECTCACHEPURGETARGET", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.PurgeTarget");
	namespaceMap.put("SSESSIONOBJECTCACHEISUNBOUNDED", "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.IsUnbounded");
	namespaceMap.put("REMOTESESSIONDATACACHESIZE", "IFS.SERVICE.SESSION.DATACACHE.Size");
	namespaceMap.put("REMOTESESSIONDATACACHENORMALTRIGGER", "IFS.SERVICE.SESSION.DATACACHE.NormalTrigger");
	namespaceMap.put("REMOTESESSIONDATACACHEURGENTTRIGGER", "IFS.SERVICE.SESSION.DATACACHE.UrgentTrigger");
	namespaceMap.put("REMOTESESSIONDATACACHEEMERGENCYTRIGGER", "IFS.SERVICE.SESSION.DATACACHE.EmergencyTrigger");
	namespaceMap.put("REMOTESESSIONDATACACHEPURGETARGET", "IFS.SERVICE.SESSION.DATACACHE.PurgeTarget");
	namespaceMap.put("TRACELOGGERCHANNELCOUNT", "IFS.SERVICE.TRACING.ChannelCount");
	namespaceMap.put("SERVICETRACELOGGERTRACETYPE", "IFS.SERVICE.TRACING.ServiceTraceType");
	namespaceMap.put("SSESSIONTRACELOGGERTRACETYPE", "IFS.SERVICE.TRACING.ServerSessionTraceType");
	namespaceMap.put("SESSIONTRACELOGGERTRACETYPE", "IFS.SERVICE.TRACING.BeansSessionTraceType");
	namespaceMap.put("TRACELOGGERLEVELALLCHANNELS", "IFS.SERVICE.TRACING.DefaultTraceLevel");
	namespaceMap.put("DEFAULTCHARACTERSET", "IFS.SERVICE.DefaultCharacterSet");
	namespaceMap.put("DEFAULTLANGUAGE", "IFS.SERVICE.DefaultLanguage");
    }

    /**
     * Keys must match the full names produced by the namespace map exactly, including case. A name
     * that is not listed here falls back to the inference by name.
     */
    private static void buildDataTypeMap()
    {
	dataTypeMap.put("IFS.SERVICE.AuroraService", "Boolean");
	dataTypeMap.put("IFS.SERVICE.JDBC.Driver", "String");
	dataTypeMap.put("IFS.SERVICE.JDBC.Schema", "String");
	dataTypeMap.put("IFS.SERVICE.JDBC.DatabaseUrl", "String");
	dataTypeMap.put("IFS.SERVICE.JDBC.TracingEnabled", "Boolean");
	dataTypeMap.put("IFS.SERVICE.JDBC.DefaultRowPrefetch", "Integer");	
	dataTypeMap.put("IFS.SERVICE.MaximumConcurrentSessions", "Integer");
	dataTypeMap.put("IFS.SERVICE.CheckForOrphanSessionsPeriod", "Integer");
	dataTypeMap.put("IFS.SERVICE.OrphanSessionTimeoutPeriod", "Integer");
	dataTypeMap.put("IFS.SERVICE.ServiceKeepAliveEventPeriod", "Integer");
	dataTypeMap.put("IFS.SERVICE.PollForEventsFromOtherServicesPeriod", "Integer");
	dataTypeMap.put("IFS.SERVICE.TransportEventsToOtherServicesPeriod", "Integer");
	dataTypeMap.put("IFS.SERVICE.EventExchanger", "String");
	dataTypeMap.put("IFS.SERVICE.AuditingEnabled", "Boolean");
	dataTypeMap.put("IFS.SERVICE.DATACACHE.Size", "Integer");
	dataTypeMap.put("IFS.SERVICE.DATACACHE.NormalTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.DATACACHE.UrgentTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.DATACACHE.EmergencyTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.DATACACHE.PurgeTarget", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MinimumSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.TargetSizeTimeout", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.WRITEABLE.MaximumSizeTimeout", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.READONLY.MinimumSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.READONLY.TargetSizeTimeout", "Integer");
	dataTypeMap.put("IFS.SERVICE.CONNECTIONPOOL.READONLY.MaximumSizeTimeout", "Integer");	
	dataTypeMap.put("IFS.SERVICE.CaseSensitiveAuthentication", "Boolean");
	dataTypeMap.put("IFS.SERVICE.CREDENTIALMANAGER.Names", "String[]");	
	dataTypeMap.put("IFS.SERVICE.CREDENTIALMANAGER.Names", "String[]");	
	dataTypeMap.put("IFS.SERVICE.SESSION.BeansSession", "String");
	dataTypeMap.put("IFS.SERVICE.SESSION.ServerSession", "String");
	dataTypeMap.put("IFS.SERVICE.SESSION.TransactionStackSize", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.EventPoller", "String");
	dataTypeMap.put("IFS.SERVICE.SESSION.EventPollerPeriod", "Integer");	
	dataTypeMap.put("IFS.SERVICE.SESSION.FOLDERPATHCACHE.Enabled", "Boolean");
	dataTypeMap.put("IFS.SERVICE.SESSION.FOLDERPATHCACHE.Size", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.FOLDERPATHCACHE.NormalTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.FOLDERPATHCACHE.UrgentTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.FOLDERPATHCACHE.PurgeTarget", "Integer");	
	dataTypeMap.put("IFS.SERVICE.SESSION.BEANSOBJECTCACHE.Size", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.Size", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.NormalTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.UrgentTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.EmergencyTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.PurgeTarget", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.SERVEROBJECTCACHE.IsUnbounded", "Boolean");
	dataTypeMap.put("IFS.SERVICE.SESSION.DATACACHE.Size", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.DATACACHE.NormalTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.DATACACHE.UrgentTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.DATACACHE.EmergencyTrigger", "Integer");
	dataTypeMap.put("IFS.SERVICE.SESSION.DATACACHE.PurgeTarget", "Integer");
	dataTypeMap.put("IFS.SERVICE.TRACING.ChannelCount", "Integer");
	dataTypeMap.put("IFS.SERVICE.TRACING.ServiceTraceType", "String");
	dataTypeMap.put("IFS.SERVICE.TRACING.ServerSessionTraceType", "String");
	dataTypeMap.put("IFS.SERVICE.TRACING.BeansSessionTraceType", "String");
	dataTypeMap.put("IFS.SERVICE.TRACING.DefaultTraceLevel", "Integer");
	dataTypeMap.put("IFS.SERVICE.DefaultCharacterSet", "String");
	dataTypeMap.put("IFS.SERVICE.DefaultLanguage", "String");   
    }

    /**
     * Returns a string describing the version of the beans API.
     * @return the version string.
     * @exception IfsException Thrown if the version cannot be determined
     */
    static public String getVersionString() throws IfsException
    {
	return Versions.getBeansVersionString();
    }

    /**
     * Returns a number describing the version of the beans API.
     * @return the version number.
     * @exception IfsException Thrown if the version cannot be determined
     */
    static public long getVersionNumber() throws IfsException
    {	
	return Versions.getBeansVersionNumber();
    }

    /**
     * Only findService and startService create bound objects, and only after the server-side
     * service has been found or started.
     */
    private LibraryService(String serviceName)
		     throws IfsException
    {
	m_ServiceName = serviceName;
    }
    
    /** 
     * Obtains a new TokenCredential from this service, which can then be used to
     * connect to the service via <code>connect()</code>.
     * This method requires a <code>LibraryService</code> bound to a service, as
     * returned by <code>findService()</code> or <code>startService()</code>.
     * @param 	token The token name
     * @param 	parameters Further options for the token
     * @return	TokenCredential which then can be used to connect to the service
     * @exception IfsException Thrown on error
     */
    public TokenCredential getTokenCredential (String token, Hashtable parameters) throws IfsException
    {	 
        try 
        {
	    if (m_ServiceName == null)
		throw new IfsException(20118);

	    // The server-side service is looked up on every call, so a disposed service fails here and
	    // is reported as 10192.
	    S_LibraryService sservice = S_LibraryService.findService(m_ServiceName);
	    TokenCredential credential =  sservice.getTokenCredential(token, parameters, false);
	    return credential;
        }
	catch (Exception e)
	{
	    throw new IfsException(10192, e);
        }
    }

    /**
     * Invalidate an existing TokenCredential so that it can't be used anymore.
     * @param  token The token to invalidate
     * @param  parameters Further options for the token
     * @throws IfsException if the token cannot be invalidated
     */
    public void invalidateTokenCredential (String token, Hashtable parameters) throws IfsException
    {
	try
	{
	    if (m_ServiceName == null)
		throw new IfsException(20118);

	    // The lookup fails if the service has been disposed since this object was created, and
	    // that failure is reported as 10189.
	    S_LibraryService sservice = S_LibraryService.findService(m_ServiceName);
	    sservice.invalidateTokenCredential(token, parameters);	
	    return;
	}
	catch (Exception e)
	{
	    throw new IfsException(10189, e);
	}
    }
    
    /**
     * Returns the CredentialNameTokenizer of this service.
     * @return The CredentialNameTokenizer of the service
     * @exception IfsException Thrown if the service was not found
     */
    public CredentialNameTokenizer getCredentialNameTokenizer() throws IfsException
    {
	try
	{
	    if (m_ServiceName == null)
		throw new IfsException(20118);

	    S_LibraryService sservice = S_LibraryService.findService(m_ServiceName);
	    CredentialNameTokenizer cnt = sservice.getCredentialNameTokenizer();
	    return cnt;
	}
	catch (Exception e)
	{
	    throw new IfsException(12790, e);
        }
    }

    /**
     * Create a <code>LibrarySession</code> for a user as authenticated by the supplied credential. 
     * If this object is bound to a service, the session is created on that service and the
     * options must not name a service or service password. Otherwise the service named in the
     * options is started (or found, if it is already started) and the session is created on it.
     *
     * @param  	credential The credential to authenticate the user
     * @param  	options The optional connection options
     * @return	The LibrarySession that can be used by applications to access 
     *          the service
     * @exception IfsException Thrown on error
     */
    public LibrarySession connect(Credential credential, ConnectOptions options)
					      throws IfsException
    {
	try
        {
	    if (credential == null)
	        throw new IfsException(19001, new Object[]{"{IFS-19001-0-27}"});
	    // Null options are replaced with defaults, so later calls never see null.
	    if (options == null)
		options = new ConnectOptions();
	    LibrarySession session;
	    // Known service already given, or still need do startup?
	    if (m_ServiceName != null)
	    {
		// Don't permit alternative service name in connect options, since this
		// object is already bound to its service
		if ((options.getServiceName() != null) ||
		    (options.getServicePassword() != null))
	              throw new IfsException(20119);

		// Look up the server-side service
		S_LibraryService sservice = S_LibraryService.findService(m_ServiceName);
		S_LibrarySessionInterface ssession = sservice.connect(credential, options);
		session = new LibrarySession(ssession, credential, options);
		// The session is initialised only after it is wrapped, and any failure here surfaces as
		// 21008.
		session.initialize();
	    }
	    else
	    {
		String serviceName = options.getServiceName();
		String schemaPassword = options.getServicePassword();

		// Clear service name/password while connecting; they are restored afterwards
		options.setServiceName(null);
		options.setServicePassword(null);
		try
		{
		    LibraryService service;

		    try
		    {
			// Start the service (default config properties used):
			service = startService(serviceName, schemaPassword);
		    }
		    catch (IfsException e)
		    {
			// Already started, so find it instead:
			if (!e.containsErrorCode(20121))
			    throw(e);
			// The service may be disposed between the failed start and this lookup, in which case
			// findService throws 20100.
			service = findService(serviceName);
		    }

		    // Connecting through the bound object reaches the bound branch above, because this
		    // object's options no longer name a service.
		    session = service.connect(credential, options);
		}
		finally
		{
		    options.setServiceName(serviceName);
		    options.setServicePassword(schemaPassword);
		}
	    }
	    return session;
        }
	catch (Exception e)
	{
	    throw new IfsException(21008, e);
        }
    }

    /**
     * Shut down this <CODE>LibraryService</CODE> instance after which no more client processes 
     * can connect to it.
     * @param schemaPassword The password for the schema.
     * @exception IfsException Thrown if the service cannot be shut down.
     * @see LibrarySession
     */
    public void dispose(String schemaPassword) throws IfsException
    {
	try
	{
	    if (m_ServiceName == null)
		throw new IfsException(20118);

	    // After dispose, later calls on this object fail at this same lookup.
	    S_LibraryService sservice = S_LibraryService.findService(m_ServiceName);	
	    sservice.dispose(schemaPassword);
	    return;
	}
	catch (Exception e)
	{
	    throw new IfsException(20105, new Object[]{m_ServiceName}, e);
        }
    }

    public LibraryService() throws IfsException
    {
		// An unbound object. It can only use the methods that name a service through their
		// arguments or options.
		m_ServiceName = null;
    }

    /** 
     * Obtains a new TokenCredential from the service named in the options, starting the
     * service if it is not already started.
     * This method is only available for a <code>LibraryService</code> that is not bound
     * to a service.
     * @param 	token The token name
     * @param 	parameters Further options for the token
     * @param 	options The connection options naming the service
     * @return	TokenCredential which then can be used to connect to the service
     * @exception IfsException Thrown on error
     */
    public TokenCredential getTokenCredential(String token, Hashtable parameters, ConnectOptions options) throws IfsException
    {
        try 
        {
	    // Only an unbound object may start or find a service by name.
	    if (m_ServiceName != null)
		throw new IfsException(20117);
	    if (options == null)
		options = new ConnectOptions();

            String serviceName = options.getServiceName();
            String schemaPassword = options.getServicePassword();
            LibraryService service;
    	    try
    	    {
        		// Start the service (default config properties used):
        		service = startService(serviceName, schemaPassword);
    	    }
    	    catch (IfsException e)
    	    {
        		// Already started, so find it instead:
        		if (!e.containsErrorCode(20121))
        		    throw(e);
        		// As in connect, 20121 is the only failure that leads to finding the existing
        		// service instead.
        		service = findService(serviceName);
    	    }

    	    // The options are not passed on, so there is no need to clear the service name here.
    	    TokenCredential credential = service.getTokenCredential(token, parameters);
    	    return credential;
        }
	catch (Exception e)
	{
	    throw new IfsException(10192, e);
        }
    }

    /**
     * Create a <CODE>LibrarySession</CODE> for the specified user, authenticated with a
     * cleartext credential, on the specified service. The service is started if it is
     * not already started.
     * This method is only available for a <code>LibraryService</code> that is not bound
     * to a service.
     * <pre>
     *      LibraryService service = new LibraryService();
     * 
     *      // Connect a session to the service:
     *      LibrarySession session = service.connect("adam",
     *                                               "letmein", "EXAMPLE");
     * </pre>
     *
     * @param userName User's name to login as.
     * @param userPassword User's password.
     * @param serviceName The name of the service instance.
     * @return The <CODE>LibrarySession</CODE> object created.
     * @exception IfsException Thrown if the connection cannot be made.
     * @see LibrarySession
     */
    public LibrarySession connect(String userName,
				    String userPassword,
				    String serviceName)
			  throws IfsException
    {
	try
        {
	    // Only an unbound object accepts a service name here. A bound one must use
	    // connect(Credential, ConnectOptions) without naming a service.
	    if (m_ServiceName != null)
		throw new IfsException(20117);

	    CleartextCredential credential = new CleartextCredential(userName, userPassword);
	    ConnectOptions options = new ConnectOptions();
	    options.setServiceName(serviceName);
	    // On an unbound object this takes the start-or-find path, and failures end up wrapped
	    // twice as 21008.
	    LibrarySession session = connect(credential, options);
	    return session;
        }
	catch (Exception e)
	{
	    throw new IfsException(21008, e);
        }
    }

    private String m_ServiceName;
}
