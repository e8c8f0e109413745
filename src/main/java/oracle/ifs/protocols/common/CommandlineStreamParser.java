package oracle.ifs.protocols.common;

import java.io.BufferedReader;
import java.io.InputStream;

import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.commandline.CommandlineArguments;

/**
 * <code>CommandLineStreamParser</code> provides the minimum implementation required
 * by <code>ProtocolStreamParser</code> to support processing of a commandline
 * protocol (such as that used by Telnet).
 * <p>
 * By itself, this class does not provide specialized Buffered reader types.
 * Subclasses supply the <code>BufferedReader</code> by implementing
 * the <code>createBufferedReader</code> method.
 * <p>
 * Commandline protocol handlers should delegate the
 * <code>initializeParsingStream</code> and
 * <code>readCommand</code> methods
 * to this class's implementation of same.
 */
public abstract class CommandlineStreamParser implements ProtocolStreamParser
{
	/**
	 * Holds one reader per parser instance, so initializeParsingStream must run again for each new
	 * connection before readCommand is called.
	 */
	protected BufferedReader m_In;

/**
 * The hook for the creation of specialized Buffered reader types.
 * <p>
 * By itself, this class does not provide specialized Buffered reader types.
 * Subclasses must implement <code>createBufferedReader</code> to supply the
 * <code>BufferedReader</code> used for parsing.
 *
 * @param in the stream to read client requests from.
 * @return the new <code>BufferedReader</code> instance.
 * @see oracle.ifs.protocols.common.CommandlineStreamParser#initializeParsingStream
 * @see oracle.ifs.protocols.common.ProtocolStreamParser#initializeParsingStream
 */
	protected abstract BufferedReader createBufferedReader(InputStream in) throws Exception;

/**
* <dl>
* That default behavior for <code>CommandlineStreamParser</code> expects the
* input stream to represent a commandline protocol requiring
* <code>BufferedReader</code>-style parsing.
* <p>
* To obtain a specific <code>BufferedReader</code> subclass,
* subclasses should override <code>createBufferedReader</code>.
* <p>
* Subclasses may override <code>initializeParsingStream</code> if a protocol does
* not expect simple commandline-style request parsing.
* <p>
* <dd>Description copied from interface:
* <code><b>ProtocolStreamParser</b></code></dd>
* <dd>This method is called with a new stream representing a new client connection
* with the server.  This allows a protocol handler to support multiple concurrent
* clients, as each one has its own parsing stream instance.
* <dd>
* </dl>
*
* @param in the stream to read client requests from.
* @see oracle.ifs.protocols.common.CommandlineStreamParser#createBufferedReader
* @see oracle.ifs.protocols.common.ProtocolStreamParser#initializeParsingStream
*/
	public void initializeParsingStream(InputStream in) throws Exception { m_In = createBufferedReader(in); }

/**
 * <dl>
 * Default implementation that invokes BufferedReader.readLine and splits the
 * result into two tokens. The first token represents the leading
 * non-space characters in the string provided by readLine. The second token
 * represents the parameter list given to the command, if any.
 * <p>
 * Note that the <code>m_In</code> field of this protocol handler
 * instance must be initialized prior to each invocation of
 * <code>readCommand</code>.
 * <p>
 * <dd>Description copied from interface:
 * <code><b>ProtocolStreamParser</b></code></dd>
 * <dd>
 * This method is called whenever a new client request has arrived.
 * <dd>
 * </dl>
 *
 * @return the parsed object representation of the next client request.
 */
	public CommandInvocationObject readCommand() throws Exception
	{
		// readLine blocks until a full line arrives, so each call consumes exactly one client
		// request.
		String cmdline = m_In.readLine();
		// A null line means the client closed the stream. Throwing here ends the read loop instead
		// of handing back an empty command.
		if (cmdline == null)
			throw new IfsException(48000); // end of stream
		// Upper-casing lets handlers match "list" and "LIST" to the same key, while the argument
		// text keeps its original case.
		String commandKey = CommandlineArguments.getSimpleCommandToken(cmdline).toUpperCase();
		String commandArg = CommandlineArguments.getSimpleCommandArgument(cmdline);
		CommandInvocationObject retVal = new CommandInvocationObject(commandKey, commandArg);
		return retVal;
	}
}
