/*
 * Wraps a server detail record, a property bundle linked to its owning Server through the SERVER
 * attribute. It also carries a numeric detail type and a read-only flag. The detail type maps to a
 * localized label, using the same key-and-fallback scheme as Server's type labels.
 * Server.fetchServerDetails finds these objects by matching SERVER and sorting on
 * SERVERDETAILTYPE. Static helpers resolve server-side data into ServerDetail objects and turn
 * vectors into arrays or single elements.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.server.S_LibraryObjectData;

/**
The {@link oracle.ifs.beans.ServerDetail} backs the java bindings for the Internet File System Server Detail class. 
@directedgraph ignoreInheritanceImplements=FALSE, ignoreInheritanceExtends=FALSE, fontName=Arial
@diagramMode topLevel.inheritance
@sdkExample
 */
public class ServerDetail

  extends // InheritanceSection 
    TiePropertyBundle

{
///////////////////////////////////////////////////////////////////////////////
//
//	class NAME
//	
//
///////////////////////////////////////////////////////////////////////////////
  public static final String CLASS_NAME              = "SERVERDETAIL";

///////////////////////////////////////////////////////////////////////////////
//
//	constants (ATTRIBUTES)
//	
//
///////////////////////////////////////////////////////////////////////////////
	
  public static final String SERVER_ATTRIBUTE           = "SERVER";
  /**
   * SERVERDETAILTYPE is the primary sort key when Server fetches its details.
   */
  public static final String SERVERDETAILTYPE_ATTRIBUTE = "SERVERDETAILTYPE";
  public static final String READONLY_ATTRIBUTE         = "READONLY";

  /**
   * Codes stored in SERVERDETAILTYPE; a null attribute reads as SERVERDETAILTYPE_UNKNOWN (0).
   */
  public static final int    SERVERDETAILTYPE_UNKNOWN           = 0;
  public static final int    SERVERDETAILTYPE_STATUS            = 1;
  public static final int    SERVERDETAILTYPE_AGENT             = 2;
  public static final int    SERVERDETAILTYPE_UPDATEABLEINFO    = 3;
  public static final int    SERVERDETAILTYPE_READONLYINFO      = 4;
  public static final int    SERVERDETAILTYPE_OTHER             = 5;

///////////////////////////////////////////////////////////////////////////////
//
//	constructor (package private)
//	
//
///////////////////////////////////////////////////////////////////////////////
  protected 
  ServerDetail( LibrarySession sess, Long id, Long classid, S_LibraryObjectData data ) 
    throws IfsException
	{
	super( sess, id, classid, data );
	}

///////////////////////////////////////////////////////////////////////////////
//
//	SERVER K:V
//	
//
///////////////////////////////////////////////////////////////////////////////

public Server
getServer()
	throws IfsException
  {
  Server server = null;
	AttributeValue value = getAttributeByUpperCaseName(SERVER_ATTRIBUTE);
	// A null reference fails the instanceof test, so the method returns null when no server is
	// set.
	Server obj = (Server) value.getPublicObject(m_Session);
	if (obj instanceof Server)
	  {
    server = obj;
    }
  return server;
  }


///////////////////////////////////////////////////////////////////////////////
//
//	SERVER-DETAIL TYPE K:V
//	
//
///////////////////////////////////////////////////////////////////////////////

public int
getServerDetailType()
	throws IfsException
	{
	// A null attribute yields 0 (UNKNOWN); any other stored integer is returned without a range
	// check.
	AttributeValue value = getAttributeByUpperCaseName(SERVERDETAILTYPE_ATTRIBUTE);
	return  ( value.isNullValue()) ? 
		    SERVERDETAILTYPE_UNKNOWN : value.getInteger(m_Session);
	}

  public String
  getServerDetailTypeLabel()
	throws IfsException
	{
	int type = getServerDetailType();
	LibrarySession sess = getSession();
	return toServerDetailTypeLabel(type, sess);
	}


  public static String
  toServerDetailTypeLabel( int type )
	throws IfsException
	{
	Localizer localizer = Localizer.getDefault();
	return toServerDetailTypeLabel(type, localizer);
	}


  public static String
  toServerDetailTypeLabel( int type, LibrarySession session )
	throws IfsException
	{
	Localizer localizer = (session==null) ? null : session.getLocalizer();
	return toServerDetailTypeLabel(type, localizer);
	}

  public static String
  toServerDetailTypeLabel( int type, Localizer localizer )
	throws IfsException
	{
	// For type 4 the key is "IFS.REPOS.SERVERDETAILTYPE.4"; a missing resource or a lookup
	// exception leaves label null, and the key is returned instead.
	String key = "IFS.REPOS.SERVERDETAILTYPE." + type;
	// With no localizer, a new Localizer is tried first, and the default one is used only if that
	// constructor throws.
	if (localizer == null) { try { localizer = new Localizer(); } catch (Exception e) { localizer = Localizer.getDefault(); }}
	String label = null;
	try { label = localizer.getResourceString(key); } catch (Exception e) {}
	if ( label == null) { label = key; }
	return label;
	}

public void
setServerDetailType( int detailtype )
	throws IfsException
	{
	// The value is stored as given, so types outside 0 to 5 label as the bare key.
	AttributeValue av = AttributeValue.newAttributeValue(detailtype); 
	setAttribute(SERVERDETAILTYPE_ATTRIBUTE, av);
	}


///////////////////////////////////////////////////////////////////////////////
//
//	READ-ONLY K:V
//	
//
///////////////////////////////////////////////////////////////////////////////

public boolean 
isReadOnly() 
	throws IfsException 
	{
	AttributeValue value = getAttributeByUpperCaseName(READONLY_ATTRIBUTE);
	// The result depends on how getBoolean treats an unset READONLY attribute.
	return value.getBoolean(m_Session);
	}

public void 
setReadOnly(boolean readonly) 
	throws IfsException 
	{
	AttributeValue av = AttributeValue.newAttributeValue(readonly); 
	setAttribute(READONLY_ATTRIBUTE, av);
	}


///////////////////////////////////////////////////////////////////////////////
// 
//	FACTORY METHODS
//  (package private)
//	
///////////////////////////////////////////////////////////////////////////////

	protected static ServerDetail
	constructServerDetail( LibrarySession sess, S_LibraryObjectData data ) throws IfsException
		{
		return (ServerDetail) (sess.getLibraryObject( data ));
		}
	
	protected static Vector
	constructServerDetailVector( LibrarySession sess, Vector vector ) throws IfsException
		{
		Vector new_vector = null;
		// Returns null, not an empty vector, for null or empty input.
		int size = (vector == null) ? 0 : vector.size();
		if (size > 0)
			{
			new_vector = new Vector(size);
			for ( Enumeration e = vector.elements(); e.hasMoreElements(); )
				{
				S_LibraryObjectData data = ((S_LibraryObjectData)e.nextElement());
				// Each element must be S_LibraryObjectData or the cast throws ClassCastException.
				ServerDetail detail = constructServerDetail( sess, data );
				new_vector.addElement(detail);
				}
			return new_vector;
			}
			
		return new_vector;
		}

	protected static ServerDetail[]
	vectorToServerDetailArray(Vector vector)
		{
		// Returns null for an empty list; Server.getServerDetails passes this null straight to its
		// callers.
		int size = (vector == null) ? 0 : vector.size();
		ServerDetail[] objs = null;
		if (size > 0)
			{
			objs = new ServerDetail[size];
			vector.copyInto(objs);
			}
		return objs;
		}
	
	
	protected static ServerDetail
	vectorServerDetailElement(Vector vector,int index) throws IndexOutOfBoundsException
		{
		ServerDetail	obj = null;
		// Used by Server.getServerDetails(int); a null vector and an out-of-range index both throw
		// IndexOutOfBoundsException.
		if (vector!=null)
			{
			try
				{
				obj = (ServerDetail) vector.elementAt(index);
				}
			catch (ArrayIndexOutOfBoundsException e) { throw new IndexOutOfBoundsException(); }
			}
		else { throw new IndexOutOfBoundsException(); }
			
		return obj;
		}
		
}
