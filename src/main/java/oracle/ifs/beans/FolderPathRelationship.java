package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Wrapper class for objects in the FOLDERPATHRELATIONSHIP subclass.
 * 
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession  */
public class FolderPathRelationship extends TieFolderRelationship
{
	/**
	 *	FOLDERPATHRELATIONSHIP class name constant.
	 */
	static public final String CLASS_NAME = "FOLDERPATHRELATIONSHIP";


	/**
	 * Attribute names for this class, in upper case as used by the attribute accessors.
	 */
	static public final String LEFTOBJECTCOPY_ATTRIBUTE = "LEFTOBJECTCOPY";
	static public final String RIGHTOBJECTNAME_ATTRIBUTE = "RIGHTOBJECTNAME";




	/**
	 *	Constructor that takes a session, object ID, class ID, and raw library object data.
 	 *
   	 *	@param 	session		session of origin, required, cannot be null
   	 *	@param 	objid		object ID, required, cannot be null
   	 *	@param 	objclid		object class ID, not required, can be null
   	 *	@param 	data		raw library object data, not required, can be null
   	 *	@exception	oracle.ifs.common.IfsException	server failure
  	 */
	protected FolderPathRelationship(LibrarySession session, Long objid, Long objclid, S_LibraryObjectData data)
	throws IfsException
	{
		super(session, objid, objclid, data);
	}





	/**
	 * Builds FolderPathRelationship wrappers from raw server data, keeping input order. A null or
	 * empty input yields null.
	 */
	static protected Vector constructFolderPathRelationshipVector(LibrarySession sess, Vector vector)
	throws IfsException
	{
        Vector new_vector = null;
        int size = (vector == null) ? 0 : vector.size();

        if (size > 0)
        {
			new_vector = new Vector(size);
			Enumeration e = vector.elements();
			FolderPathRelationship appobj = null;
			S_LibraryObjectData data = null;
			
			while (e.hasMoreElements())
			{
				data = (S_LibraryObjectData) e.nextElement();
				appobj = constructFolderPathRelationship(sess, data);
				// Each element must be S_LibraryObjectData; anything else raises
				// ClassCastException.
				new_vector.addElement(appobj);
			}
			return new_vector;
        }

		return new_vector;
	}




	/**
	 * Looks up the wrapper through the session. The cast assumes the data describes a
	 * FOLDERPATHRELATIONSHIP object.
	 */
	static protected FolderPathRelationship constructFolderPathRelationship(LibrarySession sess, S_LibraryObjectData data)
	throws IfsException
	{
		return (FolderPathRelationship) sess.getLibraryObject(data);
	}
}
