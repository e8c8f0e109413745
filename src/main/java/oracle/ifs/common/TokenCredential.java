/*
 * Token credential for the directory user of a library session. It holds a timeout in seconds, an
 * allowed authentication count, a token length, and required and optional parameter tables. The
 * first getToken call draws a random token of uppercase letters and digits from a shared
 * SecureRandom and persists the credential through the session. After that, every setter refuses
 * changes. Failures in most methods are rethrown as IfsException with a code specific to the
 * method.
 */
package oracle.ifs.common;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Random;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;

/**
 * Concrete <code>Credential</code> implementation for token-based
 * authentication. The token is generated on first request and
 * persisted through the session; once it exists, the settings
 * and parameters can no longer be changed.
 */
public final
class TokenCredential implements Credential 
{
private static final long 	serialVersionUID 					= 990900000000L;

/**
 * A single generator shared by all instances.
 */
private static Random		s_Random 							= new SecureRandom();

/**
 * Passed to setAllowedAuthenticationCount like any other count of at least 1.
 */
public static final int		AUTHENTICATION_COUNT_UNLIMITED 		= Integer.MAX_VALUE;

/**
 * Not serialized, so a deserialized copy holds null here.
 */
transient protected
LibrarySession 	m_Session;
protected
String 			m_Name;
protected
int 			m_TimeoutPeriod;
protected
int 			m_AllowedAuthenticationCount;
protected
int				m_TokenLength;
protected
String 			m_Token;
/**
 * setParameter keeps each name in at most one of these two tables.
 */
protected
Hashtable 		m_RequiredParameters;
protected
Hashtable 		m_Parameters;

public 
TokenCredential(LibrarySession session) throws IfsException
{
// The null check sits inside the try, so its 19001 exception reaches the caller wrapped as 10180.
try {
	if (session == null) {
		throw new IfsException(19001, new Object[] 
			{
		    "{IFS-19001-0-10}" // session
			}); 
		}

	m_Session	 	= session;
	DirectoryUser du= session.getDirectoryUser();
	m_Name			= du.getName();

	// in seconds
	m_TimeoutPeriod	= 10 * 60;

	// Defaults are one authentication and a 40-character token.
	m_AllowedAuthenticationCount = 1;

	m_TokenLength	= 40;
	m_Token			= null;

	m_RequiredParameters = new Hashtable();
	m_Parameters		 = new Hashtable();

	} catch (Exception e) {
		throw new IfsException(10180, e);
	}
}

public String
getName() throws IfsException
{
return(m_Name);
}

public void
setTimeoutPeriod(int period) throws IfsException
{
try {
	// Setters are frozen once a token exists; the 10190 exception is wrapped in each setter's own
	// code.
	if (m_Token != null) {
		throw new IfsException(10190);
		}

	// Values below 1 are raised rather than rejected, so 0 or -5 becomes 1.
	if (period < 1) {
		period = 1;
		}

	m_TimeoutPeriod = period;

	} catch (Exception e) {
		throw new IfsException(10181, e);
	}
}

public int
getTimeoutPeriod() throws IfsException
{
return(m_TimeoutPeriod);
}

public void
setAllowedAuthenticationCount(int count) throws IfsException
{
try {
	if (m_Token != null) {
		throw new IfsException(10190);
		}

	if (count < 1) {
		count = 1;
		}

	m_AllowedAuthenticationCount = count;

	} catch (Exception e) {
		throw new IfsException(10182, e);
	}
}

public int
getAllowedAuthenticationCount() throws IfsException
{
return(m_AllowedAuthenticationCount);
}

public void
setTokenLength(int length) throws IfsException
{
try {
	if (m_Token != null) {
		throw new IfsException(10190);
		}

	if (length < 1) {
		length = 1;
		}

	m_TokenLength = length;

	} catch (Exception e) {
		throw new IfsException(10183, e);
	}
}

public int
getTokenLength() throws IfsException
{
// Before generation this is the configured length; afterwards it is the length of the actual
// token.
return((m_Token == null) ? m_TokenLength : m_Token.length());
}

public String
getToken() throws IfsException
{
try {
	if (m_Token == null) {
		String 	symbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		String 	token 	= "";

		for (int i = 0; i < m_TokenLength; i++) {
			// Each character is drawn uniformly from the 36 symbols.
			int	pos 	= s_Random.nextInt(symbols.length());
			token 		= token + symbols.charAt(pos);
			}

		// The token is kept before persisting; if persisting throws, it is cleared so a later
		// call generates and persists a new one.
		m_Token = token;

		try {
			m_Session.DMPersistTokenCredential(this);
		} catch (Exception e) {
			m_Token = null;
			throw e;
		}
		}

	} catch (Exception e) {
		throw new IfsException(10184, e);
	}

// Once a token exists, later calls return it without persisting again.
return(m_Token);
}

public void
setParameter(String name, Serializable value, boolean required) throws IfsException
{
try {
	if (name == null) {
		throw new IfsException(19001, new Object[] 
			{
		    "{IFS-19001-0-07}" // name
			}); 
		}

	if (value == null) {
		throw new IfsException(19001, new Object[] 
			{
		    "{IFS-19001-0-31}" // value
			}); 
		}

	if (m_Token != null) {
		throw new IfsException(10190);
		}

	// Storing under one table removes the name from the other, so the most recent call decides
	// whether it is required.
	if (required == true) {
		m_RequiredParameters.put(name, value);
		m_Parameters.remove(name);
		} else {
        m_Parameters.put(name, value);		
		m_RequiredParameters.remove(name);
		}
	
	} catch (Exception e) {
		throw new IfsException(10185, e);
	}
}

public Serializable
getParameter(String name) throws IfsException
{
Serializable value = null;

try {
	if (name == null) {
		throw new IfsException(19001, new Object[] 
			{
		    "{IFS-19001-0-07}" // name
			}); 
		}
		
	// The required table is checked first; a name in neither table gives null.
	value = (Serializable)m_RequiredParameters.get(name);

	if (value == null) {
		value = (Serializable)m_Parameters.get(name);
		}

	} catch (Exception e) {
		throw new IfsException(10186, e);
	}

return(value);
}

public Hashtable
getParameters(boolean required) throws IfsException
{
Hashtable h = null;

if (required == true) {
	// Returns a new table holding the same value objects, so changes to the returned table do not
	// reach the credential.
	h = (Hashtable)m_RequiredParameters.clone();
	} else {
	h = (Hashtable)m_Parameters.clone();
	}

return(h);
}

}
