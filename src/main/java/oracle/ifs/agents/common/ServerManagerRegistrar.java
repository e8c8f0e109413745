package oracle.ifs.agents.common;

import java.util.Vector;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Property;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.Server;
import oracle.ifs.beans.ServerDefinition;
import oracle.ifs.beans.ServerDetail;
import oracle.ifs.beans.ServerDetailDefinition;
import oracle.ifs.beans.ServerRequest;
import oracle.ifs.beans.ServerRequestDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Transaction;

/**
 * Looks up, creates and frees the Server and ServerDetail objects used by the server manager
 * and its agents, and issues server requests (stop, status and priority changes) against them.
 */
public final class ServerManagerRegistrar {
    // Search types for getServers
    private static final int SELECTOR_TYPE_ALL_SERVERS = 0;         // all servers
    private static final int SELECTOR_TYPE_ALL_MANAGERS = 1;        // all server managers
    private static final int SELECTOR_TYPE_ALL_NONMANAGERS = 2;     // all other servers (not server managers)
    private static final int SELECTOR_TYPE_MANAGED_SERVERS = 3;     // servers with managers
    private static final int SELECTOR_TYPE_UNMANAGED_SERVERS = 4;   // servers without managers
    
   
    /** The session used for all repository operations. */
    protected LibrarySession m_Session;
    
    /**
    * Create a registrar working with the supplied session.
    * @param sess The session to use
    */
    public ServerManagerRegistrar(LibrarySession sess) {
        m_Session = sess;
    }

    /**
    * Identify the server with the given id.
    * @param serverId The id of the server to find
    * @return The server's Server object
    * @throws IfsException if the object cannot be retrieved
    */
    public Server findServer(Long serverId)  throws IfsException  {
        // The cast throws ClassCastException if the id belongs to an object that is not a Server.
        Server server = (Server)m_Session.getPublicObject(serverId);
        return server;
    }

    /**
    * Identify the named server. If no server has that name, the name is tried as a server id.
    * @param serverName The server to find
    * @return The server's Server object
    * @throws IfsException: 46113 (Not found), 46114 (More than one server)
    */
    public Server findServer(String serverName)
    throws IfsException {
        Server server = null;
        Selector selector = new Selector(m_Session);
        if(selector != null) {
            selector.setSearchClassname("SERVER");
            selector.setSearchSelection("NAME = '" + escapeQuotes(serverName) + "'");
        }
        LibraryObject[] objs = selector.getItems(); 
        int length = (objs == null ? 0:objs.length);
        // Exactly one match is required. Several matches raise 46114 with the matching ids, for
        // example "5, 9".
        if (length == 1) {       
             server = (Server)objs[0];
        } else if (length != 0) {     
            // More than one, create list of server ids
            String idstring = createIdList(objs);
            throw new IfsException(46114,
                                        new Object[] {
                                            serverName,
                                            idstring
                                        });
        } else {            
            // if not found, see whether serverName is really a server id
            Long idval = convertNameToId(serverName); 
            if (idval == null) {
                throw new IfsException(46113, new Object[] {serverName} );
            }
            server = findServer(idval);
        }
        return server;
    }

    /**
    * Identify non-ambiguously the named server, given a manager id.
    * @param serverName The server to find
    * @param managerId The id of the server's manager (<tt>null</tt> matches servers without manager)
    * @return The server's Server object (never <tt>null</tt>)
    * @throws IfsException: 46113 (Not found), 46114 (More than one server)
    */
    public Server findServer(String serverName, Long managerId)        
    throws IfsException {
        Server server = null;

        // a missing manager is stored as 0
        long managerIdval = (managerId == null ? 0:managerId.longValue());

        Selector selector = new Selector(m_Session);
        if(selector != null) {
            selector.setSearchClassname("SERVER");
            selector.setSearchSelection("NAME = '" + escapeQuotes(serverName) + "'" +
                                        " AND " + "MANAGER" + "=" + managerIdval);
        }

        LibraryObject[] objs = selector.getItems(); 
        int length = (objs == null ? 0:objs.length);
        // The same single-match rule applies here: none raises 46113, and several raise 46114 with
        // their ids.
        if (length == 1) {       
            server = (Server)objs[0];
        } else if (length == 0) {    
            // Not found
            throw new IfsException(46113,
                                        new Object[] { serverName });
        } else {
            // Ambiguous
            String idstring = createIdList(objs);
            throw new IfsException(46114,
                                        new Object[] {
                                            serverName,
                                            idstring
                                        });
        }
        return server;
    }

    /**
    * Identify non-ambiguously the named server, given a manager name.
    * @param serverName The server to find
    * @param managerName The name of the server's manager. If this is null,
    *                    then the {@link #findServer(String serverName)} variant is used.
    * @return The server's Server object (never <tt>null</tt>)
    * @throws IfsException 46113 (Not found), 46114 (More than one server)
    */
    public Server findServer(String serverName, String managerName)
    throws IfsException {
        if (managerName == null) {
            return findServer(serverName);
        }
        // The manager is resolved with the single-argument lookup, so a manager given by its
        // numeric id also works. That lookup's 46113 and 46114 errors reach the caller unchanged.
        Server manager = findServer(managerName);
        Long managerId = manager.getId();

        return findServer(serverName, managerId);
    }


    /*
      Check whether the spec is a server id, and return id if it is, otherwise return null.
     */
    private Long convertNameToId(String serverSpec) {
        Long idval = null;
        try {
            // Try to parse the given name as a server id
            idval = new Long(serverSpec);
        } catch (Exception e) {}
        return idval;
    }

    // Doubles single quotes so a value can be placed inside a quoted search literal.
    private static String escapeQuotes(String value) {
        // This keeps a quote inside the name from ending the search literal. For example, a'b
        // becomes a''b. A null value stays null.
        return (value == null ? null : value.replace("'", "''"));
    }

    // Build server ids list string for Exception string.
    private String createIdList(LibraryObject[] objs) {
        String idlist = "";
        int length = (objs == null ? 0:objs.length);
        try {   
            String prefix = "";
            for (int i = 0; i < length; i++) {
                Long id = objs[i].getId();
                // For ids 5, 9 and 12 this gives "5, 9, 12". If reading an id fails, the ids
                // gathered so far are returned.
                idlist = idlist + prefix + id;
                prefix = ", ";
            }  
        } catch (Exception e) {}
        return idlist;
           
    }

    /*****************************************************************************************************************************/
    /*
     *  Server Managers
     */

    /**
    * Return list of all Server Managers.
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    public Server[] getServerManagers()
        throws IfsException {
        return getServers(SELECTOR_TYPE_ALL_MANAGERS);
    }

    /**
    * Return list of managed servers.
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    public Server[] getManagedServers()
        throws IfsException {
        return getServers(SELECTOR_TYPE_MANAGED_SERVERS);
    }

    /**
    * Return list of unmanaged servers.
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    public Server[] getUnmanagedServers()
        throws IfsException {
        return getServers(SELECTOR_TYPE_UNMANAGED_SERVERS);
    }

    /**
    * Return list of Server objects that are not Server Managers.
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    public Server[] getNonServerManagers()
      throws IfsException {
        return getServers(SELECTOR_TYPE_ALL_NONMANAGERS);
    }


    /**
    * Return list of all Server objects.
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    public Server[] getAllServers()
      throws IfsException {
        return getServers(SELECTOR_TYPE_ALL_SERVERS);
    }


    /**
    * Return list of Server objects matching the given search type, sorted by id
    * (managed servers by manager, then id).
    * @param searchType One of the SELECTOR_TYPE_ values
    * @return An array of Server objects (possibly empty)
    * @throws IfsException if the search fails
    */
    private Server[] getServers(int searchType)
        throws IfsException {
        Selector selector = new Selector(m_Session);
        if(selector != null) {
            selector.setSearchClassname("SERVER");  
            selector.setSearchSelection(null);
        }

        String selection = null;
        SortSpecification sort = null;
        switch (searchType) {
            case SELECTOR_TYPE_ALL_SERVERS:
                break;
            case SELECTOR_TYPE_ALL_MANAGERS:
                selection = "SERVERTYPE=1";
                selector.setSearchSelection(selection);
                break;
            case SELECTOR_TYPE_ALL_NONMANAGERS:
                selection = "SERVERTYPE!=1";
                selector.setSearchSelection(selection);
                break;
            case SELECTOR_TYPE_MANAGED_SERVERS:  
                // Managed servers are sorted by manager and then by id, so each manager's servers
                // come out together. Every other search type falls back to the id-only sort below.
                selection = "MANAGER != 0 AND SERVERTYPE!=1";
                sort = new SortSpecification();
                sort.addSortQualifier("MANAGER", true);
                sort.addSortQualifier("ID", true);
                break;
            case SELECTOR_TYPE_UNMANAGED_SERVERS:  
                selection = "MANAGER = 0 AND SERVERTYPE!=1";
                break;
        }
        if (sort == null) { 
            sort = new SortSpecification();
            sort.addSortQualifier("ID", true);
        }
        selector.setSortSpecification(sort); 
        // This selection replaces whatever the switch set on the selector, so the string in the
        // local variable is the only one that takes effect. For SELECTOR_TYPE_ALL_SERVERS it stays
        // null, and the search then returns every server.
        selector.setSearchSelection(selection);  

        LibraryObject[] objs = selector.getItems(); 
        int length = (objs == null ? 0:objs.length);
        Server[] servers = new Server[length];
        if (length > 0) {
            // System.arraycopy checks each element against the Server[] target, so every item the
            // search returns must be a Server or an ArrayStoreException is thrown.
            System.arraycopy(objs, 0, servers, 0, length);
        }
        return servers; 
    } 



    /*****************************************************************************************************************************/
    /*
     *  Server Details
     */

    /**
    * Return the Server's current Status Detail object.
    * @param server The server whose status detail is to be queried.
    * @return the current Status server detail object (<tt>null</tt> if not defined)
    * @throws IfsException if the server details cannot be read
    */
    public final ServerDetail getStatusServerDetail(Server server) throws IfsException {
        ServerDetail statusDetail = null;

        ServerDetail[] details = server.getServerDetails();
        int length = (details == null ? 0:details.length);
        for (int i = 0; i < length; i++) {
            // Type 1 marks the status detail. The first one found is returned, or null if the
            // server has none.
            if (details[i].getServerDetailType() == ServerDetail.SERVERDETAILTYPE_STATUS) {
                statusDetail = details[i];
                break;
            }
        }
         return statusDetail;
    }


    /**
    * Given a server detail property, return a formatted String containing its name, a delimiter, then its value(s).
    * Multiple values are separated by <tt>arrayValueDelim</tt>.
    * @param prop The server detail Property
    * @param nameValuePairDelim Delimits name/value portion (default ": " if NULL)
    * @param arrayValueDelim For property array values, delimits between array values (default "" if NULL)
    * @return Formatted statement, i.e.,  StatusLoc: 132, if there is a property with a session, otherwise null.
    * @throws IfsException if the value cannot be read
    */
    public static final String formatServerDetailProperty(Property prop, String nameValuePairDelim, String arrayValueDelim) throws IfsException {
        // A null delimiter falls back to ": " for the name/value separator and to "" between array
        // values.
        if (nameValuePairDelim == null) {
            nameValuePairDelim = ": ";
        }
        if (arrayValueDelim == null) {
            arrayValueDelim = "";
        }
        String s = null;

        // Without a property, or when the property has no session, the method returns null rather
        // than a string.
        LibrarySession sess = (prop == null ? null:prop.getSession());
        if (sess != null) {
            AttributeValue av = prop.getValue();
            String value = null;
            if ((av == null) || (av.isNullValue())) {
                 // value stays null
            } else {
                if (av.isArrayType()) {
                    // For the values "a" and "b" with the delimiter "," the result is "Name: a,b".
                    // A null or null-valued AttributeValue gives "Name: null".
                    String[] values = av.getStringArray(sess);
                    int length = values.length;
                    value = (length > 0 ? values[0] : "");
                    for (int i = 1; i < length; i++) {
                        value = value + arrayValueDelim + values[i];
                    }
                } else {
                    value = av.getString(sess);
                }
            }
            s = prop.getName() +  nameValuePairDelim + value;
        }
        return s;
    }




    /**
    * Return the Server's agent detail object with the given name (compared ignoring case).
    * @param server The server whose details are to be queried.
    * @param agentName The name of the agent
    * @return the agent server detail object (<tt>null</tt> if agentName is null or no detail matches)
    * @throws IfsException if the server details cannot be read
    */
    public final ServerDetail getAgentServerDetail(Server server, String agentName) throws IfsException {
        ServerDetail statusDetail = null;

        if (agentName != null) {
            ServerDetail[] details = server.getServerDetails();
            int length = (details == null ? 0:details.length);

            for (int i = 0; i < length; i++) {
                String detailName = details[i].getName();
                int detailType = details[i].getServerDetailType();
                // Only type-2 details count as agent details, and the name match ignores case. The
                // first match wins.
                if ((detailType == ServerDetail.SERVERDETAILTYPE_AGENT) && (agentName.equalsIgnoreCase(detailName))) {
                    statusDetail = details[i];
                    break;
                }
            }
        }
         return statusDetail;
    }

    /**
    * Return an array of the Server's current Agent Detail objects (could be length 0).
    * @param server The server whose details are to be queried.
    * @return the agent server detail objects (empty array if none)
    * @throws IfsException if the server details cannot be read
    */
    public final ServerDetail[] getAgentServerDetails(Server server) throws IfsException {
        ServerDetail[] details = server.getServerDetails();
        
        // collect the agent details
        int length = (details == null ? 0:details.length);
        Vector vector = new Vector(length);
        // Agent details keep the order in which the server returned them.
        for (int i = 0; i < length; i++) {
            int detailType = details[i].getServerDetailType();
            if (detailType == ServerDetail.SERVERDETAILTYPE_AGENT) {
                vector.addElement(details[i]);
            }
        }
        int size = vector.size();
        ServerDetail[] agentDetails = new ServerDetail[size];
        vector.copyInto(agentDetails);
        return agentDetails;
    }

    /*****************************************************************************************************************************/
    /*
     *  Create/Update agent and server status objects.
     */

    /**
     * Create a Server object and lock it for the session.
     * @param managerId The id of the server's manager
     * @param serverName The server name.
     * @param nodeName The node name of the server.
     * @param serverType the server type value
     * @return The server's Server object.
     * @throws IfsException if the server cannot be created
     */
    public Server createServer(Long managerId, String serverName, String nodeName, int serverType)
    throws IfsException {
        Server server = null;
        try {
            ServerDefinition def = new ServerDefinition(m_Session);
            def.setName( serverName );
            def.setAttribute("MANAGER", AttributeValue.newAttributeValue(managerId,11));
            def.setAttribute("NODENAME", AttributeValue.newAttributeValue(nodeName));
            def.setAttribute("SERVERTYPE", AttributeValue.newAttributeValue(serverType));
            // When the "Published" ACL cannot be found, no ACL attribute is set on the new object.
            AccessControlList acl = getPublishedAcl();
            if (acl != null) {
                def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
            }            

            server = (Server)m_Session.createPublicObject(def);
            // The new server stays locked by this session until freeServer unlocks it.
            server.lockForSession();
            return server;
        } 
        catch (IfsException e) {
            throw e;
        }
    }

    /**
     * Create the "Status" server detail of the given server, with initial status 1.
     * @param server The server to add the detail to
     * @return The created ServerDetail object
     * @throws IfsException if the detail cannot be created
     */
    public ServerDetail createInitialStatusServerDetail(Server server)
    throws IfsException {                        
        ServerDetailDefinition def = new ServerDetailDefinition(m_Session);
        def.setName( "Status" );
        def.setAttribute("READONLY", AttributeValue.newAttributeValue(false));
        def.setAttribute("SERVERDETAILTYPE", AttributeValue.newAttributeValue(ServerDetail.SERVERDETAILTYPE_STATUS));
        String statusLabel = getStatusLabel(Server.SERVERSTATUS_STARTED);        
        // The status detail keeps two properties: the localized label under "Status" and the
        // number under "NumericStatus". Agent details, by contrast, store the number directly
        // under "Status".
        def.addPropertyValue( "Status", AttributeValue.newAttributeValue(statusLabel));
        def.addPropertyValue( "NumericStatus", AttributeValue.newAttributeValue(Server.SERVERSTATUS_STARTED));

        AccessControlList acl = getPublishedAcl();
        if (acl != null) {
            def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
        }            
        return createServerDetail(server, def);
    }

    /**
     * Create an agent server detail on the given manager. Once created, it can be updated
     * using the methods  {@link #updateServerDetail(Long, String, Object)},
     * {@link #updateServerDetail(ServerDetail, String, Object)}.
     *
     * @param agentName The name of the agent
     * @param managerId The id of the manager server
     * @param priority The agent's priority
     * @return The agent's ServerDetail object
     * @throws IfsException if the detail cannot be created
     */
    public ServerDetail createAgentServerDetail(String agentName, Long managerId, int priority)
    throws IfsException {
        // The agent detail is attached to the manager's Server object, not to the agent's own
        // server.
        Server manager = (Server)m_Session.getPublicObject(managerId);

        ServerDetailDefinition def = new ServerDetailDefinition(m_Session);
        def.setName( agentName );
        def.setAttribute("READONLY", AttributeValue.newAttributeValue(false));
        def.setAttribute("SERVERDETAILTYPE", AttributeValue.newAttributeValue(ServerDetail.SERVERDETAILTYPE_AGENT));
        // Here "Status" holds the integer 1 rather than a label, unlike the server's status
        // detail.
        def.addPropertyValue( "Status", AttributeValue.newAttributeValue(1));
        def.addPropertyValue( "Priority", AttributeValue.newAttributeValue(priority));

        AccessControlList acl = getPublishedAcl();
        if (acl != null) {
            def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
        }

        return createServerDetail(manager,def);
    }


    /**
    * Create a server detail with the given name, type and read-only flag.
    * @return The created ServerDetail object.
    * @throws IfsException if the detail cannot be created
    */
    public ServerDetail createServerDetail(Server server, String name, int detailType, boolean readonly)
      throws IfsException {
        ServerDetailDefinition def = new ServerDetailDefinition(m_Session);
        def.setName( name );
        def.setAttribute("READONLY", AttributeValue.newAttributeValue(readonly));
        def.setAttribute("SERVERDETAILTYPE", AttributeValue.newAttributeValue(detailType));

        AccessControlList acl = getPublishedAcl();
        if (acl != null) {
            def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
        }
        return createServerDetail(server, def);
    }

    /**
    * Add a server detail built from the given definition to the server.
    * @return The created ServerDetail object.
    * @throws IfsException if the detail cannot be created
    */
    public ServerDetail createServerDetail(Server server, ServerDetailDefinition def)
      throws IfsException {
        return server.addServerDetail(def);
    }

    /*
       Update a property of the server detail with the given id.
    */
    public void updateServerDetail(Long detailId, String propertyName, Object value)
    throws IfsException {
        // The cast requires the id to name a ServerDetail.
        ServerDetail detail = (ServerDetail)m_Session.getPublicObject(detailId);
        updateServerDetail(detail, propertyName,value);
    }

    /*
       Update a property of a server detail that has already been found.
    */
    public void updateServerDetail(ServerDetail detail, String propertyName, Object value)
    throws IfsException {
        // The value is wrapped by AttributeValue.newAttributeValue, so it must be of a type that
        // factory accepts.
        detail.putPropertyValue(propertyName,AttributeValue.newAttributeValue(value));
    }

    /*
       Unlock and free the server within a transaction; the transaction is aborted on failure.
    */
    public final void freeServer(Server server) throws IfsException {
        Transaction transaction = m_Session.beginTransaction();
        try {
            // The unlock and the free happen in one transaction. If either fails, the transaction
            // is aborted and the exception is rethrown, so neither step is completed on its own.
            server.unlock();
            server.free();
            m_Session.completeTransaction(transaction);
        } 
        catch (IfsException e) {
            m_Session.abortTransaction(transaction, e);
            throw e;
        }
    }

    /*
       Free the server detail. Failures with error code 10201 are ignored.
    */
    public void freeServerDetail(Long serverDetailId)
    throws IfsException {
        try {
            ServerDetail sd = (ServerDetail)m_Session.getPublicObject(serverDetailId);
            sd.free();
        } catch (IfsException e) {
            // Only failures that carry error code 10201 are swallowed. Every other IfsException
            // reaches the caller.
            if (e.containsErrorCode(10201)) {
                // ignored
            } else {
                throw e;
            }
        }
    }


    /**
     * Free the given server request, ignoring any failure.
     */
    public void discardServerRequest(ServerRequest serverRequest) {
        // A null request is ignored, and any IfsException from free is swallowed, so this method
        // never throws.
        if (serverRequest != null) {
            try {
                serverRequest.free();
            } catch (IfsException ifse) {
                // the request may not be freeable; ignore
            }
        }
    }
    // stopServer - issue a shutdown request against the given server
    // This requests status 2 on the server's status detail
    public final ServerRequest stopServer(Server server) throws IfsException {
        ServerRequest request = null;
     
        ServerDetail statusDetail = getStatusServerDetail(server);

        // A stop request needs a writable status detail. If none exists or it is read-only, 46001
        // is thrown and no request is created.
        if ((statusDetail == null) || (statusDetail.isReadOnly())) {
            throw new IfsException(46001);
        } else {
            ServerRequestDefinition def = new ServerRequestDefinition();
            def.setAttribute("SERVERDETAIL", AttributeValue.newAttributeValue(statusDetail));
            // The stop is expressed as a request for status 2 on the status detail, not as a
            // direct change to the detail.
            def.addPropertyValue( "Status", AttributeValue.newAttributeValue(Server.SERVERSTATUS_STOPPED));

            request = (ServerRequest)m_Session.createPublicObject(def);
        }
        return request;
    }


    // changeAgentStatus - issue a status update request against an agent
    //  server         - server whose agent status should change
    //  agentName      - agent whose status should change
    //  status         - status to change to
    //return the created request
    public final ServerRequest changeAgentStatus(Server server, String agentName, int status)
     throws IfsException {
        ServerDetail statusDetail = getAgentServerDetail(server, agentName);
        // An unknown agent name raises 46004 with the name. A detail that exists but is read-only
        // raises 46001 in the overload below.
        if (statusDetail == null) {
            throw new IfsException(46004,new Object[]{agentName});
        }
        return changeAgentStatus(statusDetail,status);
    }

    // changeAgentStatus - issue a status update request against an agent
    //  statusDetail   - status detail whose status should change
    //  status         - status to change to
    //return the created request
    public final ServerRequest changeAgentStatus(ServerDetail statusDetail, int status)
     throws IfsException {
        ServerRequest request = null;
        // A request is created only for a writable detail. Null or read-only details raise 46001.
        if ((statusDetail == null) || (statusDetail.isReadOnly())) {
            throw new IfsException(46001);
        } else {
            ServerRequestDefinition def = new ServerRequestDefinition();
            def.setAttribute("SERVERDETAIL", AttributeValue.newAttributeValue(statusDetail));
            def.addPropertyValue("Status", AttributeValue.newAttributeValue(status));

            request = (ServerRequest)m_Session.createPublicObject(def);
        }
        return request;
    }


    // changeAgentPriority - issue a priority update request against an agent
    //  server         - server whose agent priority should change
    //  agentName      - agent whose priority should change
    //  priority       - priority to assign to the agent
    //return the created request
    public final ServerRequest changeAgentPriority(Server server, String agentName, int priority)
     throws IfsException {
        // When no agent detail matches, null is passed on and the call fails with 46001 rather
        // than 46004, unlike changeAgentStatus.
        ServerDetail statusDetail = getAgentServerDetail(server, agentName);

        return changeAgentPriority(statusDetail,priority);
    }

    // changeAgentPriority - issue a priority update request against an agent
    //  statusDetail   - status detail whose priority should change
    //  priority       - priority to assign to the agent
    //return the created request
    public final ServerRequest changeAgentPriority(ServerDetail statusDetail, int priority)
     throws IfsException {
        ServerRequest request = null;
        // Only the Priority property goes into the request; Status is left out.
        if ((statusDetail == null) || (statusDetail.isReadOnly())) {
            throw new IfsException(46001);
        } else {
            ServerRequestDefinition def = new ServerRequestDefinition();
            def.setAttribute("SERVERDETAIL", AttributeValue.newAttributeValue(statusDetail));
            def.addPropertyValue( "Priority", AttributeValue.newAttributeValue(priority));

            request = (ServerRequest)m_Session.createPublicObject(def);
         }
        return request;
    }

    /*****************************************************************************************************************************/
    /*
     * Formatting
     *****************************************************************************************************************************/


    // getStatusLabel - return a label describing the indicated status number
    //  status  - integer status value
    //return label from resources, or the number itself if no label found
    public final String getStatusLabel(int status) throws IfsException {
        String label = null;
        String key = "IFS.REPOS.SERVERSTATUS."+status;

        Localizer l = m_Session.getLocalizer();
        try {
            // The key is built from the number, so status 2 looks up "IFS.REPOS.SERVERSTATUS.2".
            // If the lookup fails or finds nothing, the result is "2".
            label = l.getResourceString(key);
        } catch ( Exception e) {
        }
        if (label == null) label = String.valueOf(status);  // just return the number
        return label;
    }

    /*
     * Describe a server notification event.
     * @param serverName Name of server
     * @param serverId Id of server
     * @param mgrName Name of server's manager
     * @param mgrId Id of server's manager
     * @param event The server notification event to format
     * @return Description of the event with the server and its managed status, or null for other event types
     */
    public String serverNotificationToString(String serverName, Long serverId,
                                             String mgrName, Long mgrId,
                                             IfsEvent event) throws IfsException {
        String notificationString = null;        
        // The server counts as managed only when both the manager name and the manager id are
        // known. For example, "srv(42) managed by mgr(7)".
        String managedString = ((mgrName == null || mgrId == null) ? " not managed":" managed by "+mgrName+"("+mgrId+")");
        String msg = serverName + "("+serverId+")" + managedString;
        int type = event.getEventType();

        // Event types 1 and 3, and type 4 with subtype 7 (a session lock released), produce text.
        switch (type) {
            case IfsEvent.EVENTTYPE_CREATEINSTANCE:
                notificationString = "Server STARTED: "+msg;
                break;
            case IfsEvent.EVENTTYPE_FREE:
                notificationString = "Server STOPPED: "+msg;
                break;
            case IfsEvent.EVENTTYPE_SPECIAL:
               if (event.getEventSubtype() == IfsEvent.EVENTSUBTYPE_SESSION_LOCK_RELEASED) {
                   notificationString = "Server STOPPED UNEXPECTEDLY: "+msg;
               }
        }
        return notificationString;
    }


    /*****************************************************************************************************************************/
    /*
       Get ACL Named "Published"
    */
    private AccessControlList getPublishedAcl() throws IfsException {
        AccessControlList acl = null;
        try {
            Collection c = m_Session.getSystemAccessControlListCollection();
            // Any IfsException during the lookup is swallowed, so callers must handle a null
            // result.
            acl = (AccessControlList)c.getItems("Published");
        } catch (IfsException e) {}
        return acl;
    }
}
