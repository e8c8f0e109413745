/*
 * Wraps a server request, a property bundle whose SERVERDETAIL attribute points at the
 * ServerDetail it concerns. The static helper resolves server-side data into a ServerRequest
 * through the session.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
The {@link ServerRequest} backs the java bindings for the Internet File System Server Request class. 
@directedgraph ignoreInheritanceImplements=FALSE, ignoreInheritanceExtends=FALSE, fontName=Arial
@diagramMode topLevel.inheritance
@sdkExample
 */

public class ServerRequest
    extends // InheritanceSection 
    TiePropertyBundle

{	static public final String CLASS_NAME = "SERVERREQUEST";
	static public final String SERVERDETAIL_ATTRIBUTE = "SERVERDETAIL";

	protected 
	ServerRequest(LibrarySession s, Long id, Long classid, S_LibraryObjectData data) 
         throws IfsException
	{ super(s, id, classid, data);
	}

	public ServerDetail
	getServerDetail() 
	throws IfsException
	{
	ServerDetail detail = null;
	  AttributeValue value = getAttributeByUpperCaseName(SERVERDETAIL_ATTRIBUTE);
	  // When the attribute is empty and getPublicObject yields null, the instanceof test fails and
	  // null is returned.
	  ServerDetail obj = (ServerDetail) value.getPublicObject(m_Session);
	  if (obj instanceof ServerDetail)
		{
	  	detail = obj;
	  	}
	    return detail;
	  }


	protected static ServerRequest
	constructServerRequest( LibrarySession sess, S_LibraryObjectData data ) 
          throws IfsException
		{
		// Throws ClassCastException if the session resolves the data to another type.
		return (ServerRequest) (sess.getLibraryObject( data ));
		}
}
