package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 *  Specialized class containing the definition used to create schema objects.
 *  A SchemaObjectDefinition is a SchemaObject without an ID value.
 *
 *  <p>
 *  <b>Attributes</b><br>
 *  <ul>
 *  <li>ACTIVE - Set whether the schema unit is active.
 *  </ul>
 *
 *  @see LibraryObjectDefinition
 */
public class SchemaObjectDefinition extends LibraryObjectDefinition
{
	////////////////////////////////////////////////////////////////////
	//  Data members

		/** Name of active attribute. */
		private static final String ACTIVE_ATTR = "ACTIVE";

	////////////////////////////////////////////////////////////////////
	//  Constructors
	
	/**
	 *  Default Constructor.
	 *
	 *  @exception IfsException
	 */
	public SchemaObjectDefinition() throws IfsException
	{
		super();
		// Default the active flag to true
		AttributeValue av = AttributeValue.newAttributeValue( true);
		setAttributeByUpperCaseName( SchemaObjectDefinition.ACTIVE_ATTR, av);
	}
	
	/**
	 *  Construct a SchemaObjectDefinition.
	 *  Associates this object with the specified session.
	 *
	 *  @param session a valid LibrarySession to associate with this SchemaObjectDefinition
	 *  @exception IfsException
	 */
	public SchemaObjectDefinition( LibrarySession session) throws IfsException
	{
		// Calling this() first applies the active default before the session is set, so both
		// constructors start with ACTIVE true. A caller that wants an inactive object must
		// overwrite ACTIVE afterwards.
		this();
		m_Session = session;
	}
}
