/*
 * Listener that receives each notification as one command-line string.
 */
package oracle.ifs.protocols.common;

public interface IfsProtocolClientNotificationListener
{
	public void handleNotification(String cmdLine);
}
