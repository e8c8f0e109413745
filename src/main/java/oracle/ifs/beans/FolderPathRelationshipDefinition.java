package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * Definition of objects in the FOLDERPATHRELATIONSHIP subclass.
 *
 * @see FolderPathRelationship
 * @see FolderRelationshipDefinition
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession  */
public class FolderPathRelationshipDefinition extends FolderRelationshipDefinition
{
	/**
	 *	Default constructor for the FOLDERPATHRELATIONSHIP subclass.
	 *
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public FolderPathRelationshipDefinition()
	throws IfsException
	{
		// The implicit superclass constructor runs first, so this call replaces any class name it
		// set.
		setClassname(FolderPathRelationship.CLASS_NAME);
	}




	/**
	 *	Constructs a FOLDERPATHRELATIONSHIP object definition.
	 *		
	 *	@param   session  session of origin, required, cannot be null
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public FolderPathRelationshipDefinition(LibrarySession session)
	throws IfsException
	{
		this();
		// The session is set after this(), keeping the class name assignment in the no-argument
		// constructor.
		m_Session = session;
	}
}
