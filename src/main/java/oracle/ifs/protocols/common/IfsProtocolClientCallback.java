/*
 * Receives each text line that a multi-line command returns over the data connection.
 */
package oracle.ifs.protocols.common;

public interface IfsProtocolClientCallback
{
	public void println(String str);
}
