/*
 * Finds a network address for a server type by querying SERVER objects whose SERVERTYPE matches,
 * sorted by ascending ID. It builds a host:port string from the first server that has a detail
 * with a non-null PORT value. The session given at construction is used both for the query and for
 * reading the port.
 */
package oracle.ifs.protocols.common;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public final class ServerLookup {

	private LibrarySession	m_Session;

	public ServerLookup(LibrarySession session) throws IfsException {
		m_Session = session;
	}
	
	public String getHostString(int serverType) throws IfsException {
		
		String hostString = null;
		
		Server[] servers = this.getServers(serverType);
		int length = servers == null ? 0 : servers.length;
		// Stops at the first server that yields a string; if the lowest-ID server has no PORT
		// detail and the next has node hostB with PORT 8080, the result is hostB:8080. Null when
		// no server qualifies.
		for (int i = 0; i < length && hostString == null; i++) {
			
			Server server = servers[i];
			ServerDetail[] details = server.getServerDetails();
			int detailLength = details == null ? 0 : details.length;
			for (int j = 0; j < detailLength; j++) {
				
				ServerDetail detail = details[j];

				AttributeValue av = detail.getPropertyValueByUpperCaseName("PORT");
				if (av != null && !av.isNullValue()) {
					int port = av.getInteger(m_Session); 
					String hostName = server.getNodeName();
					hostString = hostName + ":" + port;
					break;
				}
			}
		}
		
		return hostString;
	}
	
	private Server[] getServers(int serverType) throws IfsException {
	
		String selection = "SERVERTYPE=" + serverType;
		Selector selector = new Selector(m_Session);
		selector.setSearchClassname("SERVER");
		selector.setSearchSelection(selection);

		SortSpecification sort = new SortSpecification();
		sort.addSortQualifier("ID", true);

		selector.setSortSpecification(sort);

		LibraryObject[] objs = selector.getItems();

		int length = objs == null ? 0 : objs.length;

		Server[] servers = new Server[length];

		if (length > 0) {
			// Each returned item must be a Server, or arraycopy throws ArrayStoreException.
			System.arraycopy(objs, 0, servers, 0, length);
		}

		return servers;
	}
}
