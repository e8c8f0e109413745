/*
 * Binds the SERVERCONFIGURATION class to a property-bundle object and supplies static helpers that
 * turn server-side data into ServerConfiguration instances. Each data item is resolved through the
 * session, and the resulting vectors can then become arrays or be indexed by position.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

public class 
ServerConfiguration
  extends // InheritanceSection
      TiePropertyBundle

{
///////////////////////////////////////////////////////////////////////////////
//
//	class NAME
//	
//
///////////////////////////////////////////////////////////////////////////////
  public static final String CLASS_NAME              = "SERVERCONFIGURATION";
  /**
   * Name of the attribute holding the configuration's unique name.
   */
  public static final String UNIQUENAME_ATTRIBUTE      = "UNIQUENAME";

///////////////////////////////////////////////////////////////////////////////
//
//	constructor (package private)
//	
//
///////////////////////////////////////////////////////////////////////////////
  protected 
  ServerConfiguration( LibrarySession sess, Long id, Long classid, S_LibraryObjectData data ) 
    throws IfsException
	{
	super( sess, id, classid, data );
	}

///////////////////////////////////////////////////////////////////////////////
// 
//	FACTORY METHODS
//  (package private)
//	
///////////////////////////////////////////////////////////////////////////////

	protected static ServerConfiguration
	constructServerConfiguration( LibrarySession sess, S_LibraryObjectData data ) throws IfsException
		{
		// Throws ClassCastException when the session resolves the data to another type.
		return (ServerConfiguration) (sess.getLibraryObject( data ));
		}
	
	protected static Vector
	constructServerConfigurationVector( LibrarySession sess, Vector vector ) throws IfsException
		{
		Vector new_vector = null;
		// Null or empty input yields null rather than an empty vector.
		int size = (vector == null) ? 0 : vector.size();
		if (size > 0)
			{
			new_vector = new Vector(size);
			for ( Enumeration e = vector.elements(); e.hasMoreElements(); )
				{
				S_LibraryObjectData data = ((S_LibraryObjectData)e.nextElement());
				ServerConfiguration detail = constructServerConfiguration( sess, data );
				new_vector.addElement(detail);
				}
			return new_vector;
			}
			
		return new_vector;
		}

	protected static ServerConfiguration[]
	vectorToServerConfigurationArray(Vector vector)
		{
		// Returns null when the vector is null or empty.
		int size = (vector == null) ? 0 : vector.size();
		ServerConfiguration[] objs = null;
		if (size > 0)
			{
			objs = new ServerConfiguration[size];
			vector.copyInto(objs);
			}
		return objs;
		}
	
	
	protected static ServerConfiguration
	vectorServerConfigurationElement(Vector vector,int index) throws IndexOutOfBoundsException
		{
		ServerConfiguration	obj = null;
		// A null vector and a bad index both end as IndexOutOfBoundsException.
		if (vector!=null)
			{
			try
				{
				obj = (ServerConfiguration) vector.elementAt(index);
				}
			catch (ArrayIndexOutOfBoundsException e) { throw new IndexOutOfBoundsException(); }
			}
		else { throw new IndexOutOfBoundsException(); }
			
		return obj;
		}
		
}
