package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * Definition of objects in the FOLDER subclass. This definition class allows 
 *   specifying a folder depth option.
 *
 * @see Folder
 * @see PublicObjectDefinition
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession  */
public class FolderDefinition extends PublicObjectDefinition
{
	/**
	 * Holds one of the Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_* values; the default is NONE.
	 */
	protected int	m_FolderDepth;



	/**
	 *	Default constructor for a FOLDER subclass.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 */
	public FolderDefinition()
	throws IfsException
	{	
		setClassname(Folder.CLASS_NAME);
		// NONE is the value that resolve leaves out of the system options.
		m_FolderDepth = Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE;
	}




	/**
	 *	Constructs a FOLDER object.
	 *		
	 *	@param	session	session of origin, required, cannot be null
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 */
	public FolderDefinition(LibrarySession session)
	throws IfsException
	{
		this();
		// The session is set after this(), so the class name and depth default are assigned in one
		// place only.
		m_Session = session;
	}




	/**
	 *	Sets the folder depth system option.
	 *	<p>
	 *
	 *<BR>
	 *	Valid values for the system option are:
	 *
	 *<UL> <LI> <code>Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE</code>
	 *  <LI> <code>Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_DEEPEST</code>
	 *  <LI> <code>Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_MUST_BE_EMPTY</code>
	 * </UL>
	 *<p>
	 *	The default value is <code>Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE</code>.
	 *
	 *	@param	depth	folder depth system option, required
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 *	@see    #getFolderDepthOption
	 */
	public void setFolderDepthOption(int depth)
	throws IfsException
	{
		// The value is stored as given; it is not checked against the three documented constants.
		m_FolderDepth = depth;
	}




	/**
	 *	Gets the folder depth system option.
	 *	If unset, the method returns <code>Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE</code>.
	 *
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 *	@see    #setFolderDepthOption
	 */
	public int getFolderDepthOption()
	throws IfsException
	{
		return m_FolderDepth;
	}




	/**
	 *	Resolves this definition, setting the folder depth system option
	 *	unless it is the default, in which case the option is removed.
	 *	This method is used for internal processing, and is not meant
	 *	to be called directly by clients.
	 *
 	 *	@param	sess	the session of origin, required
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 */
	protected void resolve(LibrarySession sess)
	throws IfsException
	{
		super.resolve(sess);

		// NONE is never stored as an option. It is removed instead, so a depth set earlier does
		// not linger after switching back to NONE.
		if (m_FolderDepth != Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE)
		{
			Integer i = new Integer(m_FolderDepth);
			setSystemOption("FolderDepth", i);
		}
		else
		{
			removeSystemOption("FolderDepth");
		}
	}




	/**
	 *	Reads the folder depth back from the system options of this definition.
	 *	This method is used for internal processing, and is not meant to be
	 *	called directly by clients.
	 *
 	 *	@param	sess	session of origin, required
  	 *	@exception	oracle.ifs.common.IfsException	 server failure
	 */
	protected void unresolve(LibrarySession sess)
	throws IfsException
	{
		super.unresolve(sess);
		
		// A missing option reads back as NONE, mirroring resolve. For example, depth 2 is stored
		// as option 2 and unresolves to 2, while NONE is stored as no option and also unresolves
		// to NONE.
		Integer i = (Integer) getSystemOption("FolderDepth");

		if (i != null)
		{
			m_FolderDepth = i.intValue();
		}
		else
		{
			m_FolderDepth = Folder.SYSTEMOPTIONVALUE_FOLDER_DEPTH_NONE;
		}
	}
}
