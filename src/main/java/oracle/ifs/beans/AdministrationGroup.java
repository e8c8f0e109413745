package oracle.ifs.beans;

import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
    This bean represents a library administration group.
    <p>
    See also {@link oracle.ifs.beans.PublicGroup}
*/

public class AdministrationGroup extends TieDirectoryGroup
{
	/** The server's class name for the object */
	public final static String CLASS_NAME = "ADMINISTRATIONGROUP";

	/** Name of attribute having (unique) name of the group */
	public final static String UNIQUENAME_ATTRIBUTE = "UNIQUENAME";

    
	/**
	Library administration group.
	@param session
    {@link LibrarySession} handle to use.
	@param id
    Administration group object id.
    @param classId
    Administration group class id.
    @param data
    Other administration group details.
	@exception IfsException
	If access rights or access restrictions are encountered
	while trying to load this object.
	*/

	protected AdministrationGroup(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
		throws IfsException
	{
		super(session, id, classId, data);
	}
	
	
	/**
	Utility to convert a Vector of AdministrationGroup objects to an array of
	AdministrationGroup objects.
	@param vector
	Vector of administration group objects to be converted.
	@return
	Administration group object array, or null if the vector is empty.
	*/

	protected static AdministrationGroup[] vectorToAdministrationGroupArray(Vector vector)
	{
		// Null and empty input both give null, never a zero-length array.
		int 		size = (vector==null?0:vector.size());
		AdministrationGroup[] objs = null;

		if (size > 0)
		{
			objs = new AdministrationGroup[size];
			// Every element must be an AdministrationGroup, or copyInto throws
			// ArrayStoreException.
			vector.copyInto(objs);
		}

		return objs;
	}
	

	/**
	Utility to get an AdministrationGroup objects from a
	given position in a vector (of AdministrationGroup objects)
	generating a suitable exception if the vector or index is bad.
	@param vector
	Vector of administration group objects.
	@param index
	Index of element to extract.
	@return
	Administration group object.
	@exception IndexOutOfBoundsException
	If vector is null or if index not in vector.
	*/

	protected static AdministrationGroup vectorAdministrationGroupElement(Vector vector, int index) throws IndexOutOfBoundsException
	{
		AdministrationGroup	obj = null;
		
		if ( vector != null )
		{
			try
			{
				// elementAt throws ArrayIndexOutOfBoundsException for a bad index, negative ones
				// included; it is rethrown as the more general type.
				obj = (AdministrationGroup) vector.elementAt(index);
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				throw new IndexOutOfBoundsException();
			}
		}
		else
		{
			// A null vector gives the same exception as a bad index.
			throw new IndexOutOfBoundsException();
		}
		
		return obj;
	}
}
