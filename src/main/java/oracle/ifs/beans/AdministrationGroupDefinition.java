package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
	Define an administration group definition.

	<p>
	Add administration groups to server by creating a definition then
	instantiating and adding the administration group.
*/

public class AdministrationGroupDefinition extends DirectoryGroupDefinition
{
	/**
	Construct an administration group definition.
	@exception IfsException
	If the class name cannot be set.
	*/

	public AdministrationGroupDefinition() throws IfsException
	{
		// Fixes the server class to ADMINISTRATIONGROUP.
		setClassname(AdministrationGroup.CLASS_NAME);
	}
	
	
	/**
	Construct an administration group definition with given session.
	@param session
	Session to map names to global objects.
	@exception IfsException
	If the class name cannot be set.
	*/

	public AdministrationGroupDefinition(LibrarySession session) throws IfsException
	{
		// The class name is set before the session is stored.
		this();
		m_Session = session;
	}
}
