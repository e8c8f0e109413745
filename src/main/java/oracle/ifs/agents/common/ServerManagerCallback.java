/*
 * Receives server notifications, keyed by server type, ID, name and detail ID, and request
 * notifications, each carrying an IfsEvent.
 */
package oracle.ifs.agents.common;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;

public interface ServerManagerCallback
{    
    public void serverNotification( String serverType, Long serverID, String serverName, Long detailID, IfsEvent event ) throws IfsException;
    public void serverRequestNotification( Long requestID, IfsEvent event ) throws IfsException;
}
