/*
 * Helpers for how a server process gets credentials. getAnonymousCleartextCredential reads the
 * anonymous username and password from the session's AnonymousCredentials value default.
 * applyPassedCredentials acts only when the PassCredentials parameter is true. In that case it
 * reads a token list from standard input and copies the login, server and locale values into the
 * given ParameterTable.
 */
package oracle.ifs.protocols.common;

import java.io.InputStream;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 *	Encapsulates utilities for managing a Server's connection
 */

public final class ServerManagementUtilities {

    private CleartextCredential m_CleartextCredential;
    private ConnectOptions m_ConnectOptions;

    public ServerManagementUtilities() throws IfsException {
    }

	public CleartextCredential getCleartextCredential() throws IfsException {
		return m_CleartextCredential;
	}

	public static CleartextCredential getAnonymousCleartextCredential(LibrarySession session) throws IfsException {

		// get the session's value default collection
		Collection coll = session.getValueDefaultCollection();

		// get the default of the builtin AnonymousCredentials valuedef
		ValueDefault vd = (ValueDefault)coll.getItems("AnonymousCredentials");

		AttributeValue av = vd == null ? null : vd.getPropertyValue();
		PropertyBundle pb = av == null ? null : (PropertyBundle)av.getPublicObject(session);

		// FAIL stands in for either value when the value default, its property bundle or the
		// property is missing or null, so a credential object is still returned.
		String username = "FAIL";
		String password = "FAIL";

		av = pb == null ? null : pb.getPropertyValue("AnonymousUsername");
		if (av != null && !av.isNullValue()) {
			username = av.getString(session);
		}
		av = pb == null ? null : pb.getPropertyValue("AnonymousPassword");
		if (av != null && !av.isNullValue()) {
			password = av.getString(session);
		}

		return new CleartextCredential(username, password);
	}

	public ConnectOptions getConnectOptions() throws IfsException {
		return m_ConnectOptions;
	}

	public static void applyPassedCredentials(BaseApp app) throws IfsException {
		ParameterTable params = app.getParameterTable();
		ServerManagementUtilities.applyPassedCredentials(params); 
	}

    public static void applyPassedCredentials(ParameterTable params) throws IfsException {

		if (params != null) {
			// Defaults to false, so without PassCredentials nothing is read from standard input
			// and params is left unchanged.
			if (params.getBoolean("PassCredentials", false)) {

				String[] args = ServerManagementUtilities.getArgsfromInputStream();
				ParameterTable pt = new ParameterTable(args);

				String username = pt.getString("username");
				String password = pt.getString("password");
				String server = pt.getString("server");
				String serverpassword = pt.getString("serverpassword");

				String localeLanguage = pt.getString("LocaleLanguage");
				String localeCountry = pt.getString("LocaleCountry");
				String localeVariant = pt.getString("LocaleVariant");

				// add the found values to the given ParameterTable
				params.addValue("username", username, false, false, false);
				params.addValue("password", password, false, false, false);
				params.addValue("server", server, false, false, false);
				params.addValue("serverpassword", serverpassword, false, false, false);

				params.addValue("LocaleLanguage", localeLanguage, false, false, false);
				params.addValue("LocaleCountry", localeCountry, false, false, false);
				params.addValue("LocaleVariant", localeVariant, false, false, false);
			}
		}
    }


	/**
	 * Reads a single chunk of at most 1000 bytes from standard input, so the parameters must
	 * arrive in that first read. The bytes are decoded with the platform default charset, trimmed
	 * and split by ParameterTable.parseTokenList. End of stream or any exception gives null.
	 */
	private static String[] getArgsfromInputStream() {

		String[] args = null;

		try {
			byte[] data = new byte[1000];
			InputStream is = System.in;

			int bytesRead = is.read(data);
			if (bytesRead != -1) {
				String commandline = new String(data, 0, bytesRead);


				if (commandline != null) {
					commandline = commandline.trim();
				}

				args = ParameterTable.parseTokenList(commandline);
			}
		} catch (Exception e) {
			args = null;
		}

		return args;
	}
}
