package oracle.ifs.beans;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
	Define a library Access Control List.
	<p>
	Add library access control lists to server by creating an access list
	definition and adding ACE definitions to it.
    User based access control is specified with access control entries.
	<p>
	See also {@link oracle.ifs.beans.AccessControlEntryDefinition}
*/

public class AccessControlListDefinition extends PublicObjectDefinition
{
	/** Shared access list Flag */
	protected Boolean			m_IsShared;
	/**
	 * ACE definitions added to this definition; it stays null until addAceDefinition is first
	 * called.
	 */
	protected Vector			m_AceDefinitions;


	/**
	Construct an access control list definition.
	@exception IfsException
	If the class name cannot be set.
	*/

	public AccessControlListDefinition() throws IfsException
	{
		setClassname(AccessControlList.CLASS_NAME);
	}
	
	
	/**
	Construct an access control list definition with given session.
	@param session
	Session to map names to global objects.
	@exception IfsException
	If the class name cannot be set.
	*/

	public AccessControlListDefinition(LibrarySession session) throws IfsException
	{
		this();
		m_Session = session;
	}
	
	
	/**
	Add a category definition.
	@exception IfsException
	In this implementation, always thrown because not allowed.
	*/

	public void addCategoryDefinition(CategoryDefinition def) throws IfsException
	{
		// Category definitions are always rejected with error 10203.
		throw new IfsException(10203, m_Session);
	}
	
	
	/**
	Set shared information.
	@exception IfsException
	Never thrown.
	*/

	public void setShared(boolean isShared) throws IfsException
	{
        // Null in m_IsShared means not set. Only a set value is written to SHARED in resolve.
        m_IsShared	= new Boolean(isShared);
	}

    
    /**
	Get shared information.
	*/

	public Boolean isShared() throws IfsException
	{
		return(m_IsShared);
	}


	/**
	Add an access control entry definition to the list.
	A null definition is ignored.
	@param definition
	Access Control Entry to add.
	*/


	public final void addAceDefinition(AccessControlEntryDefinition definition)
		throws IfsException
	{
		// The vector is created even when the definition passed in is null.
		ensureAceVector();

		if (definition != null)
		{
			m_AceDefinitions.addElement(definition);
		}
	}


	private void ensureAceVector()
	{
		if (m_AceDefinitions == null)
		{
			m_AceDefinitions = new Vector();
		}
	}
	
	
	/**
    Resolve definition additions.
	@exception IfsException
	If information cannot be resolved.
	*/

	protected void resolve(LibrarySession sess) throws IfsException
	{
		super.resolve(sess);
		// The superclass resolves first, then the ACE definitions and SHARED are added on top.
		resolveDefinitionVectorSystemOption(m_AceDefinitions, "Aces", sess);
		
    	if (m_IsShared != null)
		{
			AttributeValue		av = AttributeValue.newAttributeValue(m_IsShared);
			this.setAttributeByUpperCaseName(AccessControlList.SHARED_ATTRIBUTE, av);
    	}

	}
	

	/**
	Unresolve definition additions.
	@exception IfsException
	If information cannot be unresolved.
	*/

	protected void unresolve(LibrarySession sess) throws IfsException
	{
		super.unresolve(sess);	
		m_AceDefinitions = unresolveDefinitionVectorSystemOption("Aces", sess);

    	// Cleared first, so a missing SHARED attribute leaves it unset rather than keeping an old
    	// value.
    	m_IsShared	    = null;
    	AttributeValue	av = this.getAttribute(AccessControlList.SHARED_ATTRIBUTE);

    	if (av != null)
    	{
			m_IsShared = av.getBooleanObject(sess);
    	}
	}

}
