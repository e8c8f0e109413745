package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * Definition of objects in the FAMILY subclass. This definition class allows 
 *   setting a VersionSeriesDefinition as a system option.
 *
 * @see Family
 * @see PublicObjectDefinition
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession  */
public class FamilyDefinition extends PublicObjectDefinition
{
	/**
	 * Carried to the server as the system option named "VersionSeriesDef". unresolve replaces it
	 * with whatever that option holds.
	 */
	protected VersionSeriesDefinition m_VersionSeriesDef;


	/**
	 *	Default constructor for the FAMILY subclass.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public FamilyDefinition()
	throws IfsException
	{
		setClassname(Family.CLASS_NAME);
	}




	/**
	 *	Constructs a FAMILY definition object.
	 *		
	 *	@param  session  session of origin, required, cannot be null
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	public FamilyDefinition(LibrarySession session)
	throws IfsException
	{
		this();
		// The session is set after this(), so the class name is assigned in one place only.
		m_Session = session;
	}




	/**
	 *	Resolve system options.
	 *
 	 *	@param	sess	session of origin, required
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	protected void resolve(LibrarySession sess)
	throws IfsException
	{
		// The inherited options are resolved first, then the version series option is added.
		super.resolve(sess);

		resolveDefinitionSystemOption(m_VersionSeriesDef, "VersionSeriesDef", sess);
	}




	/**
	 *	Unresolve system options.
	 *
 	 *	@param	sess	session of origin, required
  	 *	@exception	oracle.ifs.common.IfsException  	server failure
	 */
	protected void unresolve(LibrarySession sess)
	throws IfsException
	{
		super.unresolve(sess);

		// This overwrites any value set locally with the stored option, cast to
		// VersionSeriesDefinition.
		m_VersionSeriesDef = (VersionSeriesDefinition) unresolveDefinitionSystemOption("VersionSeriesDef", sess);
	}
}
