package oracle.ifs.protocols.common;

import java.io.InputStream;

/**
 * Declares common data parsing behavior
 */
public interface ProtocolStreamParser {
	/**
	 * setup the Input stream to parse data from protocol connection<br>
	 *
	 * @param input the input stream to parse command data from
	 * @exception Exception if protocol initialization has problems.
	 * */
	public void initializeParsingStream(InputStream input) throws Exception;


	/**
	 * read an entire command
	 *
	 * @exception Exception if protocol stream violations occur
	 * */
	public CommandInvocationObject readCommand() throws Exception;
}
