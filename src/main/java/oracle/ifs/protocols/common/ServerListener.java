/*
 * Callbacks for server requests: shutdown for status requests, handleRequest for other request
 * ids.
 */
package oracle.ifs.protocols.common;

import oracle.ifs.common.IfsException;

public interface ServerListener {

    public void shutdown() throws IfsException;
    public void handleRequest(Long id) throws IfsException;

}
