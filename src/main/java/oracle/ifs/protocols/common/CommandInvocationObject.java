package oracle.ifs.protocols.common;

/**
 * CommandInvocationObject represents a client request that has been parsed by
 * the current ProtocolStreamParser and is ready for processing by the server.
 */
public class CommandInvocationObject
{
	/**
	 * Both fields are untyped and shared by every protocol, so the handler must cast them to
	 * whatever its own parser stored. CommandlineStreamParser, for example, stores an upper-cased
	 * String key and a String argument.
	 */
	private Object m_CmdKey;
	private Object m_Args;

/**
 * Creates a CommandInvocationObject with no data.
 */
	public CommandInvocationObject()
	{
		// A command built this way has a null key and null arguments until the setters are called.
		m_CmdKey = null;
		m_Args = null;
	}

/**
 * Creates a CommandInvocationObject with the given protocol-specific argument
 * objects. The cmdKey handle is intended to be a means for the current protocol
 * parser to specify to the appropriate protocol
 * handler which command is being requested. The args object is a protocol-specific
 * encapsuation of the arguments sent by the remote client.
 * <ul>
 * <li>For a telnet-style protocol, the cmdKey could be a string representation
 * of the command requested and the args object could be a String containing
 * the rest of the command's argument data.
 * <li>For an HTTP protocol, the cmdKey could be an enumerated integer type
 * indicating POST or GET requests, and the args object could contain
 * an encapsuation of the URI and the parameter list used in invoking the HTTP
 * command.
 * </ul>
 *
 * @param cmdKey protocol-specific representation of the type of command requested.
 * @param args protocol-specific representation of the arguments passed to the command.
 */
	public CommandInvocationObject(Object cmdKey, Object args)
	{
		m_CmdKey = cmdKey;
		m_Args = args;
	}

/**
 * Returns the protocol-specific representation of the requested command.
 *
 * @return the protocol-specific representation of the requested command.
 */
	public Object getCommandKey() { return m_CmdKey; }

/**
 * Sets the protocol-specific representation of the requested command.
 *
 * @param cmdKey the new protocol-specific representation of the requested command.
 */
	public void setCommandKey(Object cmdKey) { m_CmdKey = cmdKey; }

/**
 * Returns the protocol-specific representation of the arguments provided to the command.
 *
 * @return the protocol-specific representation of the provided arguments.
 */
	public Object getArgs() { return m_Args; }

/**
 * Sets the protocol-specific representation of the arguments provided to the command.
 *
 * @param args the new protocol-specific representation of the arguments provided to the command.
 */
	public void setArgs(Object args) { m_Args = args; }
}
