/*
 * Client side of a line-based, FTP-like protocol. Commands and numeric replies travel over a
 * control socket, and the first digit of each reply gives its status. Listings and file transfers
 * use a separate data socket whose address comes from a PASV reply. connect reads the greeting
 * first, and sendCommand reconnects to the last host if needed. Each data command opens the data
 * socket, sends the command, waits for a preliminary 1xx reply, streams the data, and then reads
 * the final reply.
 */
package oracle.ifs.protocols.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import oracle.ifs.common.BaseMain;
import oracle.ifs.common.IfsException;

public class IfsProtocolClientChannel
{
	/**
	 * These statuses come from the first character of a reply: '1', '2' and '4' map to INCOMPLETE,
	 * SUCCESS and NOOP, and any other character maps to ERROR.
	 */
	public final static int REPLY_STATUS_INCOMPLETE = 1;
	public final static int REPLY_STATUS_SUCCESS = 2;
	public final static int REPLY_STATUS_NOOP = 3;
	public final static int REPLY_STATUS_ERROR = 5;
	public static final int s_TransferBufferSize = 4096;

	/**
	 * When true, a PASV is sent before every data connection. Otherwise it is sent only while
	 * m_ftpHost is null, that is, at first use or after releaseSockets.
	 */
	protected boolean m_ReissuePassiveModeCommand;
	protected Socket m_ControlSocket;
	protected PrintWriter m_ControlStream;
	protected BufferedReader m_ReplyStream;
	protected BaseMain m_BaseMain;
	protected boolean m_BinaryTransfer;
	protected byte[]  m_Buff;
	protected Socket m_DataSocket;
	/**
	 * Host and port are set by parsePassiveModeReply and reused by openDataConnection for later
	 * data connections.
	 */
	protected InetAddress m_ftpHost = null;
	protected int m_remotePort = 0;
	protected boolean m_Connected;
	/**
	 * Remembered by connect so that reconnect and sendCommand can reopen the same server.
	 */
	protected String m_ServerName;
	protected int m_ServerPort;

	public IfsProtocolClientChannel()
	{
		m_ControlSocket = null;
		m_ControlStream = null;
		m_ReplyStream = null;
		m_BinaryTransfer = false;
		m_Buff = new byte[s_TransferBufferSize];
		m_ReissuePassiveModeCommand = false;
		m_Connected = false;
	}

	public void setLogger(BaseMain logger)
	{
		m_BaseMain = logger;
	}

	public void setReissuePassiveModeCommand(boolean mode)
	{
		m_ReissuePassiveModeCommand = mode;
	}

	/**
	 * Works only after a successful connect has recorded a host and a nonzero port. Otherwise it
	 * throws a plain Exception.
	 */
	public void reconnect() throws Exception
	{
		if (m_ServerName != null && m_ServerPort != 0)
		{
	    	connect(m_ServerName,m_ServerPort);
		}
		else
		{
	    	throw new Exception("9997");
		}
	}

	/**
	 * Uses port 7777 when no port is given.
	 */
	public void connect(String hostname) throws IOException,UnknownHostException
	{
		connect(hostname,7777);
	}

	public void connect(String hostname, int port) throws IOException,UnknownHostException
	{
		m_ControlSocket = new Socket(hostname, port);
		OutputStream os = m_ControlSocket.getOutputStream();
		// Autoflush is on, so each println in sendCommand reaches the server at once.
		m_ControlStream = new PrintWriter(new OutputStreamWriter(os), true);
		InputStream iss = m_ControlSocket.getInputStream();
		InputStreamReader isr = new InputStreamReader(iss);
		m_ReplyStream = new BufferedReader(isr);
		m_Connected = true;
		m_ServerName = hostname;
		m_ServerPort = port;
		// Reads and discards the server's greeting. A failing status here raises nothing, because
		// checkReply never throws on status.
		checkReply();
	}

	/**
	 * Returns true only when the final reply begins with '2'.
	 */
	public boolean validateCookie(String cookie) throws Exception
	{
		sendCommand("COOKIE "+cookie);
		String reply = checkReply();
		int status = getReplyStatus(reply);
		return (status == REPLY_STATUS_SUCCESS);
	}

	/**
	 * Does nothing when there is no control socket. Otherwise it sends DONE, reads the answer, and
	 * then closes everything.
	 */
	public void disconnect() throws IOException,Exception
	{
		if (m_ControlSocket != null)
		{
	    	sendCommand("DONE");
	    	checkReply();
	    	releaseSockets();
		}
	}

    public void reset()
	{
		try
		{
	    	releaseSockets();
		}
		catch (Exception e)
		{
			/* not even log error */
		}
	}

	/**
	 * Each close is guarded on its own, so one failure does not skip the rest. Clearing m_ftpHost
	 * forces a fresh PASV on the next data connection.
	 */
	public void releaseSockets() throws IOException
	{
		try
		{
			if (m_ControlStream != null)
				m_ControlStream.close();
		}
		catch (Throwable ignore) { }
		try
		{
			if (m_ReplyStream != null)
				m_ReplyStream.close();
		}
	    catch (Throwable ignore) { }
	    try
	    {
	    	if (m_ControlSocket != null)
				m_ControlSocket.close();
	    }
		catch (Throwable ignore) { }
		m_ControlStream = null;
		m_ReplyStream = null;
		m_ControlSocket = null;
		m_Connected = false;
		m_ftpHost = null;
	}

	public String invokeControlOnlyCommand(String command) throws Exception
	{
		sendCommand(command);
		String reply = checkReply();
		return reply;
	}

	/**
	 * The data socket is opened before the command is sent. Lines are read only when the first
	 * reply is 1xx, and reading stops when the server closes the data stream. Otherwise the first
	 * reply is returned as is. The data socket is closed in every case.
	 */
	public String invokeMultiLineTextResultCommand(String command, IfsProtocolClientCallback writer) throws Exception, IOException
	{
		String reply = null;
		try
		{
		openDataConnection();
		sendCommand(command);
		reply = checkReply(true);
		int status = getReplyStatus(reply);
		if (status == REPLY_STATUS_INCOMPLETE)
		{
	    	Socket dataSocket = getDataSocket();
        	InputStream iss = dataSocket.getInputStream();
        	BufferedReader br = new BufferedReader(new InputStreamReader(iss));
        	String s;
        	while ((s = br.readLine()) != null)
			{
	    		writer.println(s);
			}
			br.close();
	    	reply = checkReply();
		}
		}
		finally
		{
			closeDataSocket();
		}
		return reply;
	}

	public String getFile(String path) throws IOException, Exception
	{
		return getFile(path,path);
	}

	/**
	 * The local file is created before the request. If the reply is not 1xx, that empty file is
	 * deleted. An unusable local path returns text such as " '<message>' is invalid on local host"
	 * instead of a server reply.
	 */
	public String getFile(String remotePath, String localPath) throws IOException, Exception
	{
		String reply = "";
		int bytesTransfered = 0;
		FileOutputStream fos = null;
		try
		{
			if (localPath == null)
		    	localPath = remotePath;
			fos = new FileOutputStream(localPath);
			openDataConnection();
			sendCommand("GET \""+remotePath+"\"");
			reply = checkReply(true);
			int status = getReplyStatus(reply);
			if (status != REPLY_STATUS_INCOMPLETE)
			{
				fos.close();
				new File(localPath).delete();
			}
			else
			{
				Socket dataSocket = getDataSocket();
		    	InputStream iss = dataSocket.getInputStream();
				bytesTransfered = transferContent(iss, fos);
				reply = checkReply();
			}
		}
		catch (FileNotFoundException e)
		{
			reply += " '"+e.getMessage()+"'"+" is invalid on local host";
		}
		finally
		{
			closeDataSocket();
			if (fos != null)
				fos.close();
		}
		return reply;
	}

	public String putFile(String path) throws IOException, Exception
	{
		return putFile(path,path);
	}

	/**
	 * A null remotePath becomes the text after the last '/', so "/tmp/a.txt" gives "a.txt", and a
	 * path without '/' is used whole. A directory is refused without contacting the server. After
	 * a final 2xx reply the byte count is appended, for example " (12 bytes transferred)".
	 */
	public String putFile(String localPath, String remotePath) throws Exception, IOException
	{
		String reply = "";
		int bytesTransfered = 0;
		FileInputStream fis = null;
		try
		{
			if (remotePath == null)
		    	remotePath = localPath.substring(localPath.lastIndexOf("/")+1);
			File localFile = new File(localPath);
			if (!localFile.exists())
		    	throw new FileNotFoundException(localPath);
			else if (localFile.isDirectory())
			{
		    	reply += " '"+localPath+"'"+" is a directory. Put does not support directory transfers.";
			}
			else
			{
		    	fis = new FileInputStream(localFile);
		    	openDataConnection();
		    	sendCommand("PUT \""+remotePath+"\"");
		    	reply = checkReply(true);
		    	int status = getReplyStatus(reply);
		    	if (status != REPLY_STATUS_INCOMPLETE)
		    	{
				}
				else
				{
					Socket dataSocket = getDataSocket();
		    		OutputStream os = dataSocket.getOutputStream();
					bytesTransfered = transferContent(fis, os);
					reply = checkReply();
					status = getReplyStatus(reply);
					if (status == REPLY_STATUS_SUCCESS)
					{
			    		reply += " ("+bytesTransfered+" bytes transferred)";
					}
		    	}
			}
		}
		catch (FileNotFoundException e)
		{
	    	reply += " '"+e.getMessage()+"'"+" doesn't exist on local host";
		}
		finally
		{
			if (fis != null)
				fis.close();
		}
		closeDataSocket();
		return reply;
	}

	/**
	 * The type flag is recorded after the reply is read, whatever status that reply has.
	 */
	public void setType(boolean binary) throws Exception
	{
		if (binary)
		{
		    sendCommand("BIN");
		}
		else
		{
	    	sendCommand("ASCII");
		}
		checkReply();
		m_BinaryTransfer = binary;
	}

	/**
	 * Copies through the shared m_Buff until read returns 0 or -1, then closes both streams.
	 * Closing the socket's output stream closes the socket, which tells the server that the data
	 * has ended.
	 */
	protected int transferContent(InputStream iss, OutputStream os) throws IOException
	{
		int bytesTransfered = 0;
		int read;
		while ((read = iss.read(m_Buff)) > 0)
		{
	    	os.write(m_Buff,0,read);
	    	bytesTransfered += read;
		}
		os.close();
		iss.close();
		return bytesTransfered;
	}

	protected void openDataConnection() throws Exception, IOException
	{
		if (m_ReissuePassiveModeCommand || m_ftpHost == null)
		{
    		sendCommand("PASV");
    		String s = checkReply();
    		parsePassiveModeReply(s);
		}
		m_DataSocket = new Socket(m_ftpHost, m_remotePort);
	}

	private void parsePassiveModeReply(String reply)
	{
		int beg=reply.lastIndexOf('(');
		if (beg < 0)
		{
    		log("bad reply to PASV request: " + reply);
    		return;
		}
		String portString = reply.substring(beg);

		StringTokenizer addr = new StringTokenizer(portString, "(),");
		int tokencount = addr == null ? 0 : addr.countTokens();
		if (tokencount < 6)
		{
    		log("bad reply to PASV request: " + reply);
    		return;
		}

		StringBuffer buffer = new StringBuffer();

		String token = addr.nextToken();
		buffer.append(token);
		for (int i = 1; i < 4; i++)
		{
    		token = addr.nextToken();
    		buffer.append(".").append(token);
		}
		String clientIP = buffer.toString();

		Integer nD;
		nD = Integer.valueOf(addr.nextToken());
		m_remotePort = nD.intValue() << 8;
		nD = Integer.valueOf(addr.nextToken());
		m_remotePort += nD.intValue();

		try
		{
    		m_ftpHost = InetAddress.getByName(clientIP);
		}
		catch (UnknownHostException u)
		{
    		m_ftpHost = null;
    		m_remotePort = 0;
    		log("ERROR Hostname not found\n" + u);
    		log("from reply of " + reply);
		}
	}

	protected Socket getDataSocket()
	{
		return m_DataSocket;
	}

	private void closeDataSocket()
	{
		try
		{
	    	if (m_DataSocket != null)
			{
				m_DataSocket.close();
	    	}
		}
		catch (Exception ignore)
		{
		}
		m_DataSocket = null;
	}

	public String checkReply() throws IOException
	{
		return checkReply(false);
	}

	/**
	 * With returnOnPreliminaryReply false, 1xx lines are skipped until a final reply arrives. With
	 * it true, the first 1xx line is returned so the caller can start the data transfer. At end of
	 * stream it returns " Server down...". That text starts with a space, which getReplyStatus
	 * maps to ERROR.
	 */
	public String checkReply(boolean returnOnPreliminaryReply)
	throws IOException
	{
		String theReply = null;
		boolean done = false;
		int status;
		do
		{
			try
			{
        		theReply = m_ReplyStream.readLine();
			}
			catch (Exception e)
			{
			}
			if (m_BaseMain != null)
			{
		    	m_BaseMain.log(theReply);
			}

			if (theReply == null)
			{
		    	done = true;
		    	theReply = " Server down, Contact your administrator.";
			}
			else
			{
		    	status = getReplyStatus(theReply);
		    	if (status == REPLY_STATUS_INCOMPLETE)
		    	{
					if (returnOnPreliminaryReply)
					{
			    		done = true;
					}
		    	}
		    	else
		    	{
					done = true;
		    	}
			}
		}
		while (!done);
		return theReply;
	}

	/**
	 * Only the first character counts. "226 done" gives SUCCESS, "150 opening" gives INCOMPLETE,
	 * and "550 no file" gives ERROR. An empty string throws StringIndexOutOfBoundsException.
	 */
	public int getReplyStatus(String reply)
	{
		int status;
		char c = reply.charAt(0);
		switch (c)
		{
			case '1':
				status = REPLY_STATUS_INCOMPLETE;
				break;
			case '2':
				status = REPLY_STATUS_SUCCESS;
				break;
			case '4':
				status = REPLY_STATUS_NOOP;
				break;
			default:
				status = REPLY_STATUS_ERROR;
		}
		return status;
	}

	/**
	 * Returns the text after the first space, or null when there is no space. For example, "200 OK
	 * now" gives "OK now".
	 */
	public String getReplyArgument(String reply)
	{
		String arg = reply;
		int index = reply.indexOf(' ');
		if (index >= 0)
		{
	    	arg = reply.substring(index+1);
		}
		else
		{
	    	arg = null;
		}
		return arg;
	}

	/**
	 * Reconnects first when the channel is marked disconnected. It throws IfsException when there
	 * is still no control stream to write to.
	 */
	public void sendCommand(String command) throws Exception
	{
		if (!m_Connected)
	    	reconnect();
		if (m_BaseMain != null)
	    	m_BaseMain.log(command);
		if (m_ControlStream != null)
		{
	    	m_ControlStream.println(command);
		}
		else
		{
	    	throw new IfsException(48002,new Object[] { command },new Exception());
		}
	}

	public void log(String msg)
	{
		if (m_BaseMain != null)
		{
	    	m_BaseMain.log(msg);
		}
	}

	/**
	 * Prefixes the message with the current time in epoch milliseconds before logging it.
	 */
	public void traceTime(String msg)
	{
		long t = System.currentTimeMillis();
		String s = t + " " + msg;
		log(s);
	}
}
