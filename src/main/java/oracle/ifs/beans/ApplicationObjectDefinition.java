package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
	Define a library application object.
	<p>
	Add application objects to server by creating a definition
	then instantiating and adding the object.
*/

public class ApplicationObjectDefinition extends PublicObjectDefinition
{
	/**
	Construct an application object definition.
	@exception IfsException
	If the class name cannot be set.
	*/

	public ApplicationObjectDefinition() throws IfsException
	{
		// Fixes the server class to APPLICATIONOBJECT.
		setClassname(ApplicationObject.CLASS_NAME);
	}

	
	/**
	Construct an application object definition with given session.
	@param session
	Session to map names to global objects.
	@exception IfsException
	If the class name cannot be set.
	*/

	public ApplicationObjectDefinition(LibrarySession session) throws IfsException
	{
		// The class name is set before the session is stored.
		this();
		m_Session = session;
	}

}
