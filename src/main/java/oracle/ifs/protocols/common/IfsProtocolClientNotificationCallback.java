/*
 * Callback with a log hook and a handler for an integer handle with serializable data.
 */
package oracle.ifs.protocols.common;

import java.io.Serializable;

public interface IfsProtocolClientNotificationCallback
{
	public void log(String msg);
	public void handleCallback(int handle, Serializable data);
}
