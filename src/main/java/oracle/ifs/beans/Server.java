/*
 * Wraps a repository server record with three attributes: a node name, a numeric server type and a
 * reference to the managing server. It also reaches the ServerDetail objects whose SERVER
 * attribute points back at it. Server type and status numbers become localized labels through
 * resource keys, and a missing resource falls back to the key text. The details are fetched by one
 * sorted query and cached in m_ServerDetails until resetServerDetails runs, which handleEvent
 * calls on every event. A manager server finds the servers it manages by querying for its own id
 * in their MANAGER attribute. Static helpers convert vectors of server-side data into Server
 * objects and arrays.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * This class is a subclass of {@link oracle.ifs.beans.TieApplicationObject}. It represents the 
 * Internet
 File System class Server.
 *
 @directedgraph ignoreInheritanceImplements=FALSE, ignoreInheritanceExtends=FALSE, fontName=Arial
 @diagramMode topLevel.inheritance
 @sdkExample
 */
public class Server
    extends // InheritanceSection 
    TieApplicationObject

{
///////////////////////////////////////////////////////////////////////////////
//
//	Constants (ATTRIBUTES)
//	
//
///////////////////////////////////////////////////////////////////////////////

public static final String CLASS_NAME = "SERVER";
/**
 * Attribute names passed to getAttributeByUpperCaseName and setAttribute, so they must match the
 * stored upper-case attribute names.
 */
public static final String NODENAME_ATTRIBUTE = "NODENAME";
public static final String SERVERTYPE_ATTRIBUTE = "SERVERTYPE";
public static final String MANAGER_ATTRIBUTE = "MANAGER";

/**
 * Status codes are not stored by this class; callers pass one to toServerStatusLabel, where the
 * number becomes the suffix of the resource key.
 */
public static final int SERVERSTATUS_UNKNOWN		    =  0;
public static final int SERVERSTATUS_STARTED		    =  1;
public static final int SERVERSTATUS_STOPPED		    =  2;
public static final int SERVERSTATUS_SUSPENDED		    =  3;
public static final int SERVERSTATUS_RESUMED		    =  4;
public static final int SERVERSTATUS_STOP_IN_PROGRESS	=  5;
public static final int SERVERSTATUS_START_IN_PROGRESS  =  6;
public static final int SERVERSTATUS_RESTARTED          =  7;

	
/**
 * Type codes stored in SERVERTYPE; getServerType returns SERVERTYPE_UNKNOWN (0) for a null
 * attribute, and isManager tests only for SERVERTYPE_MANAGER (1).
 */
public static final int SERVERTYPE_UNKNOWN = 0;
public static final int SERVERTYPE_MANAGER = 1;
public static final int SERVERTYPE_FTP     = 2;
public static final int SERVERTYPE_SMB     = 3;	
public static final int SERVERTYPE_IMAP    = 4;
public static final int SERVERTYPE_SMTP    = 5;
public static final int SERVERTYPE_WCP     = 6;
public static final int SERVERTYPE_CUP     = 7;
public static final int SERVERTYPE_NTFS    = 8;
public static final int SERVERTYPE_NB      = 9;
public static final int SERVERTYPE_POP3    = 10;
public static final int SERVERTYPE_NFS     = 11;
public static final int SERVERTYPE_NNTP    = 12;
public static final int SERVERTYPE_OTHER   = 13;

///////////////////////////////////////////////////////////////////////////////
//
//	Instance Variables
//	
//
///////////////////////////////////////////////////////////////////////////////
protected Vector m_ServerDetails;    // vector of ServerDetails

///////////////////////////////////////////////////////////////////////////////
//
//	constructor (package private)
//	
//
///////////////////////////////////////////////////////////////////////////////

/**
 * This method is for internal use only
 */
protected 
Server(LibrarySession sess, Long id, Long classid, S_LibraryObjectData data) 
  throws IfsException
	{
	super( sess, id, classid, data );
	}

public Server
getManager()
	throws IfsException
  {
  Server server = null;
	// If getPublicObject yields null, the instanceof test fails and the method returns null, which
	// isSelfManaged treats as self-managed.
	AttributeValue value = getAttributeByUpperCaseName(MANAGER_ATTRIBUTE);
	Server obj = (Server) value.getPublicObject(m_Session);
	if (obj instanceof Server)
	  {
    server = obj;
    }
  return server;
  }

public void
setManager( Server manager )
	throws IfsException
	{
	// Stores the manager as an object reference; getManagedServers on the manager later finds this
	// server by matching that reference against its id.
	AttributeValue av = AttributeValue.newAttributeValue(manager); 
	setAttribute(MANAGER_ATTRIBUTE, av);
  }



      // ---------------------------- GET METHODS --------------------------
 

/**
 * This method fetches the NodeName of the Server
 */
public String
getNodeName() 
	throws IfsException
	{
	AttributeValue value = getAttributeByUpperCaseName(NODENAME_ATTRIBUTE);
	return value.getString( m_Session );
	}

/**
 * This method is used for setting the NodeName of the Server
 * @param nodename This holds a string value representing the network node-name of the server
 */
public void
setNodeName( String nodename )
  throws IfsException
  {
  AttributeValue av = AttributeValue.newAttributeValue(nodename); 
  setAttribute(NODENAME_ATTRIBUTE, av);
  }

public int
getServerType()
    throws IfsException
{
  // A null attribute maps to SERVERTYPE_UNKNOWN; otherwise the stored integer is returned
  // unchecked, so it may fall outside the declared constants.
  AttributeValue value = getAttributeByUpperCaseName(SERVERTYPE_ATTRIBUTE);
  return  ( value.isNullValue()) ? 
      SERVERTYPE_UNKNOWN : value.getInteger(m_Session);
}

public String
getServerTypeLabel()
    throws IfsException
{
  int serverType = getServerType();
  // Uses this object's session, so the label follows that session's localizer rather than the
  // default one.
  LibrarySession sess = getSession();
  return toServerTypeLabel( serverType, sess );
}


public static String
toServerTypeLabel( int serverType )
    throws IfsException
{
  // Always uses the default localizer, whatever session is in use.
  Localizer localizer = Localizer.getDefault();
  return toServerTypeLabel( serverType, localizer );
}


public static String
toServerTypeLabel( int serverType, LibrarySession session )
    throws IfsException
{
  // A null session becomes a null localizer, which the three-argument overload replaces with a
  // fresh or default Localizer.
  Localizer localizer = (session==null) ? null : session.getLocalizer();
  return toServerTypeLabel( serverType, localizer );
}

public static String
toServerTypeLabel( int serverType, Localizer localizer )
    throws IfsException
{
  // For type 2 the key is "IFS.REPOS.SERVERTYPE.2"; lookup exceptions are swallowed, and a missing
  // label returns the key itself, so the result is never null.
  String key = "IFS.REPOS.SERVERTYPE." + serverType;
  // Falls back to Localizer.getDefault() only if constructing a new Localizer throws.
  if (localizer == null) { try { localizer = new Localizer(); } catch (Exception e) { localizer = Localizer.getDefault(); }}
  String label = null;
  try { label = localizer.getResourceString( key ); } catch (Exception e) {}
  if ( label == null) { label = key; }
  return label;
}

public static String toServerStatusLabel( int serverStatus )
     throws IfsException
 {
   Localizer localizer = Localizer.getDefault();
   return toServerStatusLabel( serverStatus, localizer );
 }


 public static String toServerStatusLabel( int serverStatus, LibrarySession session ) throws IfsException
 {
   Localizer localizer = (session==null) ? null : session.getLocalizer();
   return toServerStatusLabel( serverStatus, localizer );
 }

 public static String toServerStatusLabel( int serverStatus, Localizer localizer ) throws IfsException
 {
   // Same lookup as for server types; status 5 gives the key "IFS.REPOS.SERVERSTATUS.5", which is
   // also returned when no resource matches.
   String key = "IFS.REPOS.SERVERSTATUS." + serverStatus;
   if (localizer == null) { try { localizer = new Localizer(); } catch (Exception e) { localizer = Localizer.getDefault(); }}
   String label = null;
   try { label = localizer.getResourceString( key ); } catch (Exception e) {}
   if ( label == null) { label = key; }
   return label;
 }



public void 
setServerType( int servertype )
    throws IfsException
{
  // No range check: a value such as 99 is stored as given and later labels as the raw key
  // "IFS.REPOS.SERVERTYPE.99".
  AttributeValue av = AttributeValue.newAttributeValue(servertype); 
  setAttribute(SERVERTYPE_ATTRIBUTE, av);
}

public boolean
isManager()
    throws IfsException
{
  // A null SERVERTYPE reads as UNKNOWN here, so it counts as not a manager.
  int servertype = getServerType();
  if (servertype == SERVERTYPE_MANAGER) {
    return true;
  }
  else return false;
}

public boolean
isSelfManaged()
    throws IfsException
{
  Server server = getManager();
  // True when there is no manager or the manager equals this object, using the inherited equals.
  if (server == null  ||  this.equals(server)) {
    return true;
  }
  else return false;
}

/**
 * This method returns an array of the servers that this particular server manages.
 */
public Server[]
getManagedServers()
    throws IfsException
{
  // Stays null for a non-manager server; a manager with no managed servers gets an empty array
  // instead.
  Server[] servers = null;
  if (this.isManager())
  {
    Selector selector = new Selector( m_Session );
    selector.setSearchClassname( CLASS_NAME );
    // For a server with id 42 the selection reads "MANAGER = 42", and results are sorted by NAME
    // ascending.
    selector.setSearchSelection( MANAGER_ATTRIBUTE + " = " + getId() );
    SortSpecification sort = new SortSpecification();
    sort.addSortQualifier("NAME", true);
    selector.setSortSpecification(sort);
    // Every match is loaded into memory at once.
    LibraryObject[] objs = selector.getItems(); // beware returning all - potentially
    int length = (objs == null) ? 0 : objs.length;
    servers = new Server[length];
    // System.arraycopy checks each element at run time; any returned item that is not a Server
    // raises ArrayStoreException.
    if (length > 0) { System.arraycopy(objs, 0, servers, 0, length); }
  }
  return servers;
}


/**
 * Fetch and return an array of all server details associated with this server.
 * The return value is null if there are no server details.
 */
public ServerDetail[]
getServerDetails()
    throws IfsException
{
  // The first call runs the query and caches the vector; later calls reuse it until
  // resetServerDetails sets the field back to null.
  Vector v = m_ServerDetails;
  if (v == null)
  {
    v = fetchServerDetails();
    m_ServerDetails = v;
  }
  // Returns null rather than an empty array when the server has no details.
  return ServerDetail.vectorToServerDetailArray(v);
}

public ServerDetail
getServerDetails( int index )
    throws IfsException
{
  Vector v = m_ServerDetails;
  if (v == null)
  {
    v = fetchServerDetails();
    m_ServerDetails = v;
  }
  // A negative or too-large index, e.g. 3 on a two-element list, throws IndexOutOfBoundsException.
  return ServerDetail.vectorServerDetailElement(v,index);
}

public void
resetServerDetails()
{
  // Clearing to null forces the next getServerDetails call to query the repository again.
  if (m_ServerDetails != null)
  {
    m_ServerDetails.removeAllElements();
    m_ServerDetails = null;
  }
}


public void 
handleEvent(IfsEvent ievent)
    throws IfsException
{
  // ensure that superclasses handle the event first to establish coherence
  super.handleEvent(ievent);
  // Runs after the superclass has handled the event, and discards the cached details for every
  // event, whatever its type.
  resetServerDetails();     // set this to null on any event
}


      // --------------------------- ADD/REMOVE COMPONENTS -------------


/**
 * This method creates and returns a new server detail object.
 */
public ServerDetail
addServerDetail(ServerDetailDefinition serverdetaildef)
    throws IfsException
{
  // Modifies the caller's definition in place so that the new detail matches fetchServerDetails'
  // "SERVER = id" query; this method does not clear m_ServerDetails itself.
  serverdetaildef.setAttribute(ServerDetail.SERVER_ATTRIBUTE,AttributeValue.newAttributeValue(this));
  // The cast assumes the created object is a ServerDetail; the definition's class name decides
  // which type is built.
  ServerDetail detail = (ServerDetail) m_Session.createPublicObject(serverdetaildef);
  return detail;
}



/**
 * This method removes a server detail from this server object.
 */
public void
removeServerDetail(ServerDetail serverDetail)
    throws IfsException
{
  // A null argument is ignored.
  if (serverDetail!=null) { serverDetail.free(); }
}

/**
 * This method removes all server details associated with this server.
 */
public void
removeAllServerDetails()
    throws IfsException
{
  // Uses the cached list when there is one, so it frees whatever that cache holds; it does not
  // clear m_ServerDetails afterwards.
  ServerDetail[] details = getServerDetails();
  m_Session.free(details);
}



///////////////////////////////////////////////////////////////////////////////
//
//	SUPPORT METHODS
//
///////////////////////////////////////////////////////////////////////////////

private Vector
fetchServerDetails()
    throws IfsException
{
  Selector sel = new Selector( m_Session );
  sel.setSearchClassname( ServerDetail.CLASS_NAME );
  // Matches only details whose SERVER attribute holds this server's id.
  sel.setSearchSelection(ServerDetail.SERVER_ATTRIBUTE + " = " + this.getId() );
  SortSpecification sort = new SortSpecification();
  // Sorts by detail type first, so all STATUS (1) details come before AGENT (2) ones, then by NAME
  // within each type.
  sort.addSortQualifier(ServerDetail.SERVERDETAILTYPE_ATTRIBUTE, 	// 1st sort
      true);										// ascending
  sort.addSortQualifier("NAME", true);    			// 2nd sort
  sel.setSortSpecification(sort);
  LibraryObject[] objs = sel.getItems(); // beware returning all - potentially
  int length = (objs == null) ? 0 : objs.length;
  // Always returns a vector, possibly empty, never null, so the cache stays set even when nothing
  // matched.
  Vector v = new Vector(length);
  for (int i=0;i<length;i++) { v.addElement(objs[i]); }
  return v;
}


///////////////////////////////////////////////////////////////////////////////
// 
//	FACTORY METHODS.
//	Turn S_LibraryObjectData into a Servers.
//  (package private)
//	
///////////////////////////////////////////////////////////////////////////////

protected static Vector
constructServerVector(LibrarySession sess, Vector vector) throws IfsException
{
  Vector new_vector = null;
  // Null or empty input returns null, not an empty vector.
  int size = (vector == null) ? 0 : vector.size();
  if (size > 0)
  {
    new_vector = new Vector(size);
    for ( Enumeration e = vector.elements(); e.hasMoreElements(); )
    {
      S_LibraryObjectData data = ((S_LibraryObjectData)e.nextElement());
      Server appobj = constructServer( sess, data );
      new_vector.addElement(appobj);
    }
    return new_vector;
  }

  return new_vector;
}

protected static Server
constructServer(LibrarySession sess, S_LibraryObjectData data) throws IfsException
{
  // The session resolves the data to a library object; the cast throws ClassCastException if that
  // object is not a Server.
  return (Server) (sess.getLibraryObject( data ));
}

protected static Server[]
vectorToServerArray(Vector vector)
{
  // Returns null for null or empty input; copyInto throws ArrayStoreException if any element is
  // not a Server.
  int size = (vector == null) ? 0 : vector.size();
  Server[] objs = null;
  if (size > 0)
  {
    objs = new Server[size];
    vector.copyInto(objs);
  }
  return objs;
}


protected static Server
vectorServerElement(Vector vector,int index)
{
  Server obj = null;
  // A null vector and an out-of-range index both surface as IndexOutOfBoundsException; the
  // ArrayIndexOutOfBoundsException from elementAt is replaced by a plain one.
  if (vector!=null)
  {
    try
    {
      obj = (Server) vector.elementAt(index);
    }
    catch (ArrayIndexOutOfBoundsException e) { throw new IndexOutOfBoundsException(); }
  }
  else { throw new IndexOutOfBoundsException(); }

  return obj;
}


}
