package oracle.ifs.protocols.cup.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.ifs.protocols.common.IfsProtocolClientChannel;
import oracle.ifs.utilities.commandline.CommandlineArguments;
import oracle.ifs.utilities.commandline.CommandlineUtilityWriterCallback;

/**
 * The client side of the command utility protocol (CUP): the protocol client channel with the
 * login, logout and CAT exchanges, the reply listener and the client's messages. LOGIN sends
 * USER and PASS; the success reply to PASS carries the cookie as its argument.
 */
public class CommandlineUtilityClient extends IfsProtocolClientChannel
{
	/**
	 * The client's messages
	 */
	public static final String s_ResourceBundleName
		= "oracle.ifs.protocols.cup.client.resources.CupClientResources";

	protected ClientReplyListener m_ReplyListener;
	protected ResourceBundle m_Resources;

	public CommandlineUtilityClient()
	{
		super();
		m_Resources = ResourceBundle.getBundle(s_ResourceBundleName);
	}

	public void setClientReplyListener(ClientReplyListener listener)
	{
		m_ReplyListener = listener;
	}

	public String getResourceString(String key)
	{
		return m_Resources.getString(key);
	}

	public String getResourceString(String key, Object[] args)
	{
		return MessageFormat.format(m_Resources.getString(key), args);
	}

	/**
	 * Each reply also goes to the reply listener.
	 */
	public String checkReply(boolean returnOnPreliminaryReply) throws IOException
	{
		String reply = super.checkReply(returnOnPreliminaryReply);
		if (m_ReplyListener != null)
			m_ReplyListener.replyEvent(reply);
		return reply;
	}

	/**
	 * Logs in with "user password"; returns the cookie, or null when the login is refused.
	 */
	public String login(String credentials) throws Exception
	{
		CommandlineArguments args = new CommandlineArguments(credentials);
		String user = args.getPositionalArgumentValue(0);
		String password = args.getPositionalArgumentValue(1);
		sendCommand("USER " + (user == null ? "" : user));
		if (getReplyStatus(checkReply()) != REPLY_STATUS_SUCCESS)
			return null;
		sendCommand("PASS " + (password == null ? "" : password));
		String reply = checkReply();
		return (getReplyStatus(reply) == REPLY_STATUS_SUCCESS) ? getReplyArgument(reply) : null;
	}

	/**
	 * Logs out; returns the reply status.
	 */
	public int logout() throws Exception
	{
		sendCommand("LOGOUT");
		return getReplyStatus(checkReply());
	}

	/**
	 * Sends the CAT command line and writes the content the server sends on the data
	 * connection to the writer; returns the final reply.
	 */
	public String catFile(String cmdline, CommandlineUtilityWriterCallback writer) throws Exception
	{
		openDataConnection();
		try
		{
			sendCommand(cmdline);
			String reply = checkReply(true);
			if (getReplyStatus(reply) == REPLY_STATUS_INCOMPLETE)
			{
				InputStream is = getDataSocket().getInputStream();
				int read;
				while ((read = is.read(m_Buff)) > 0)
					writer.write(m_Buff, 0, read);
				is.close();
				reply = checkReply();
			}
			return reply;
		}
		finally
		{
			Socket dataSocket = getDataSocket();
			m_DataSocket = null;
			if (dataSocket != null)
				dataSocket.close();
		}
	}
}
