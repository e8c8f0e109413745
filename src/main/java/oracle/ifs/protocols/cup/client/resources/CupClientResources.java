/*
 * Supplies the command utility client's message texts as a ListResourceBundle keyed by
 * IFS.CUP.CLIENT names. CommandlineUtilityClient loads it by its bundle name and fills any
 * arguments with MessageFormat.
 */
package oracle.ifs.protocols.cup.client.resources;

import java.util.ListResourceBundle;

/**
 * Messages of the command utility client. The PutError and GetError entries are shown as server
 * replies, so they begin with an error reply code.
 */
public class CupClientResources extends ListResourceBundle
{
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy; ListResourceBundle reads it to build
		// its key lookup.
		return contents;
	}

	/**
	 * Each row is a key and its text, where {0} marks the first argument; for example PutError1
	 * with the flag x gives "501 PUT takes no flags: -x". Texts without {0} are read with the
	 * one-argument getResourceString.
	 */
	static final Object[][] contents =
	{
		{"IFS.CUP.CLIENT.Prompt",            "CUP> "},
		{"IFS.CUP.CLIENT.CookieVarNotSet",   "The cookie directory (-D) must name an existing directory when commands are given with -c or -i."},
		{"IFS.CUP.CLIENT.NotLoggedIn",       "Not logged in. Please log in and try again."},
		{"IFS.CUP.CLIENT.Exception",         "Error: {0}"},
		{"IFS.CUP.CLIENT.UnknownServerHost", "Unknown server host: {0}"},
		{"IFS.CUP.CLIENT.CupDown",           "The command utility server on {0} is not running."},
		{"IFS.CUP.CLIENT.CmdError",          "Error running the command utility."},
		{"IFS.CUP.CLIENT.InvalidCmd",        "Invalid command: {0}"},
		{"IFS.CUP.CLIENT.Noop",              "No operation: {0}"},
		{"IFS.CUP.CLIENT.IncompleteReply",   "Incomplete reply: {0}"},
		{"IFS.CUP.CLIENT.Error",             "Error: {0}"},
		{"IFS.CUP.CLIENT.LoginSuccess",      "Logged in."},
		{"IFS.CUP.CLIENT.LoginError",        "Login failed."},
		{"IFS.CUP.CLIENT.LogoutSuccess",     "Logged out."},
		{"IFS.CUP.CLIENT.LogoutNotLoggedIn", "Not logged in."},
		{"IFS.CUP.CLIENT.PutError1",         "501 PUT takes no flags: -{0}"},
		{"IFS.CUP.CLIENT.PutError2",         "501 PUT needs the name of a local file."},
		{"IFS.CUP.CLIENT.GetError2",         "501 GET needs the name of a remote file."},
		{"IFS.CUP.CLIENT.ContentModeBin",    "Content mode is binary."},
		{"IFS.CUP.CLIENT.ContentModeAscii",  "Content mode is ASCII."},
	};
}
