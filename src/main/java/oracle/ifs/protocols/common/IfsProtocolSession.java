package oracle.ifs.protocols.common;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.utilities.commandline.VerifyDateFormat;

/**
 * <code>IfsProtocolSession</code> represents an server-side
 * instance of connected client. Every IfsProtocolSession instance has
 * a <code>m_Session</code> field for holding the user's current
 * <code>LibrarySession</code>, along with a channel isntance for communicating
 * with the client.
 */
public class IfsProtocolSession
{
    /**
     * Every getter and setter below refreshes the last-access time, so any use of the session
     * counts as activity for the timeout.
     */
    private String m_Username;
	private LibrarySession m_Session;
	private IfsServerChannel m_Channel;
	private Object m_Cookie;
	private long m_LastAccess;
	protected String m_DefaultDateFormatString;
    protected String m_DefaultDelimiter;

/**
 * <pre>
 * Create a new IfsProtocolSession instance.
 * </pre>
 */
	public IfsProtocolSession(String dateFormat,String delimiter) throws IfsException
	{
		m_LastAccess = System.currentTimeMillis();
		m_Session = null;
		m_Channel = null;
		m_Cookie = null;
		m_DefaultDateFormatString = dateFormat;
		m_DefaultDelimiter = delimiter;
	}

/**
 * <pre>
 * Disconnect the session and remove its associated objects.
 *
 * Subclasses should override this to release the resources they add to the base class.
 * </pre>
 */
	public void dispose()
	{
        try
        {
    	    // Disconnect failures are ignored. The finally block clears the session even when
    	    // disconnect throws.
    	    if (m_Session != null)
    		    m_Session.disconnect();
        }
        catch (Exception ignore) {} 
        finally
        {
        	m_Session = null;
        }
		m_Channel = null;
		m_Cookie = null;
	}

/**
 * Returns <b>true</b> if no activity has occured since the timeout specified.
 *
 * @param timeoutLength the timeout criterion in milliseconds
 * @return true if timed out
 */
	public boolean hasTimedOut(long timeoutLength)
	{
		long now = System.currentTimeMillis();
		// The check is strict and resets the access time only when it reports a timeout, so a
		// second call right after a timeout returns false.
		boolean b = m_LastAccess + timeoutLength < now;
		if (b)
			m_LastAccess = now;
		return b;
	}

	/**
     * <pre>
     * Get the username for this session.
     * </pre>
     */
    public String getUsername() throws IfsException
    {
        updateLastAccess();
        return m_Username;
    }
    
/**
 * <pre>
 * Get the LibrarySession for this session.
 * </pre>
 */
	public LibrarySession getLibrarySession() throws IfsException
	{
		updateLastAccess();
		return m_Session;
	}

/**
 * <pre>
 * Set the LibrarySession for this session.
 * </pre>
 * @param session the LibrarySession
 */
	public void setLibrarySession(LibrarySession session) throws IfsException
	{
		updateLastAccess();
		m_Session = session;
		// The default date format and folder path delimiter are applied to each session set here.
		// A null session is stored without them.
		if (m_Session != null)
		{
			Localizer localizer = m_Session.getLocalizer();
			VerifyDateFormat df = new VerifyDateFormat(m_DefaultDateFormatString);
		    localizer.setDateFormatter(df);
		    m_Session.setFolderPathDelimiter(m_DefaultDelimiter);
		}
		setUsername();
	}

/**
 * <pre>
 * Get the object that was set with setCookie().
 * </pre>
 */
	public Object getCookie() throws IfsException
	{
		updateLastAccess();
		return m_Cookie;
	}

/**
 * <pre>
 * Set the cookie for this session.
 * </pre>
 */
	public void setCookie(Object cookie) throws IfsException
	{
		updateLastAccess();
		m_Cookie = cookie;
	}

/**
 * <pre>
 * Get the channel associated with this session.
 * </pre>
 */
	public IfsServerChannel getChannel() throws IfsException
	{
		updateLastAccess();
		return m_Channel;
	}

/**
 * <pre>
 * Set the channel for this session.
 * </pre>
 */
	public void setChannel(IfsServerChannel channel) throws IfsException
	{
		updateLastAccess();
		m_Channel = channel;
	}

/**
 * Updates the session access time in such a manner so the timeout timer is reset.
 */
	protected final void updateLastAccess()
	{
		m_LastAccess = System.currentTimeMillis();
	}
	
	protected void setUsername()
	{
	    // With a null session, or when the user lookup throws, the previous username is kept.
	    if (m_Session != null)
	    {
	        try
	        {
            	DirectoryUser user = m_Session.getUser();
            	m_Username = user.getName();
	        }
	        catch (IfsException ex)
            {}
	    }
	}
}
