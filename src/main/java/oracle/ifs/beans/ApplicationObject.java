package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
	This bean represents a library application object.
	
*/

public class ApplicationObject extends TiePublicObject
{
	/** The server's class name for the object */
	public final static String CLASS_NAME = "APPLICATIONOBJECT";


	/**
	Library application object object.
	@param session
    {@link LibrarySession} handle to use.
	@param id
    Application object object id.
	@param classId
    Application object class id.
    @param data
    Other application object details.
	@exception IfsException
	If access rights or access restrictions are encountered
	while trying to load this object.
	*/

	protected ApplicationObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
		throws IfsException
	{
		super(session, id, classId, data);
	}
	
	
	/*-------------------------------------------------------
	|
	|							Utilities
	|
	--------------------------------------------------------*/


	/**
	Construct a vector of ApplicationObject objects from their
	S_LibraryObjectData representation.
	@param sess
	Session handle to use.
	@param vector
	Vector of data to be converted.
	@return
	Vector of application object objects, or null if there is no data.
	@exception IfsException
	If access rights, class inconsistency, or access restrictions
	or other error encountered while trying to load the objects.
	*/

	protected static Vector constructApplicationObjectVector(LibrarySession sess, Vector vector)
		throws IfsException
	{
		Vector		new_vector = null;
		// A null or empty input returns null, not an empty vector.
		int 		size = (vector==null?0:vector.size());

		if (size > 0)
		{
			new_vector = new Vector(size);
			Enumeration e = vector.elements();

			while (e.hasMoreElements())
			{
			    // Each element must be S_LibraryObjectData, or the cast throws ClassCastException.
			    S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
				ApplicationObject appobj = constructApplicationObject(sess, data);
				new_vector.addElement(appobj);
			}
		}

		return(new_vector);
	}


	/**
    Construct an ApplicationObject from its server data.
	*/

	protected static ApplicationObject constructApplicationObject(LibrarySession sess, S_LibraryObjectData data)
		throws IfsException
	{
		// The session builds the object from the data; it must be an ApplicationObject or the cast
		// throws ClassCastException.
		return (ApplicationObject)sess.getLibraryObject(data);
	}
}
