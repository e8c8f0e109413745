package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 *  Specialized class containing the definition used to create Relationship objects.
 *  A RelationShipDefinition is a Relationship without an ID value.
 *
 *  <p>
 *  <b>System Options:</b><br>
 *  The following system options are assigned based on the getter/setter methods, prefaced by "set".
 *  <ul>
 *  <li><b>SequenceAfter:</b> Relationship - Insert in sortsequence after this relationship.<br>
 *  <li><b>SequenceBefore:</b> Relationship - Insert in sortsequence before this relationship.<br>
 *  </ul>
 *
 *  @see SystemObjectDefinition
 */
public class RelationshipDefinition extends SystemObjectDefinition
{
	////////////////////////////////////////////////////////////////////
	//  Data members

	protected Relationship m_AfterRelationship;
	protected Relationship m_BeforeRelationship;

	////////////////////////////////////////////////////////////////////
	//  Constructors
	
	/**
	 *  Default Constructor.
	 *
	 *  @exception IfsException
	 */
	public RelationshipDefinition() throws IfsException
	{
		super();
		// The class name is set after the superclass constructor runs. Every definition, including
		// one made through the session constructor via this(), therefore targets RELATIONSHIP.
		setClassname( Relationship.CLASS_NAME);
	}
	
	/**
	 *  Construct a RelationshipDefinition.
	 *  Associates this object with the specified session.
	 *
	 *  @param session a valid LibrarySession to associate with this RelationshipDefinition
	 *  @exception IfsException
	 */
	public RelationshipDefinition( LibrarySession session) throws IfsException
	{
		this();
		m_Session = session;
	}

	////////////////////////////////////////////////////////////////////
	//  Get/Set methods

	public void setInsertAfterRelationship( Relationship rel)
	{
		// A null argument clears the position, and resolve then sends no SequenceAfter option.
		m_AfterRelationship = rel;
	}
	public Relationship getInsertAfterRelationship()
	{
		return m_AfterRelationship;
	}
	
	public void setInsertBeforeRelationship( Relationship rel)
	{
		m_BeforeRelationship = rel;
	}
	public Relationship getInsertBeforeRelationship()
	{
		return m_BeforeRelationship;
	}

	////////////////////////////////////////////////////////////////////
	//  Conversion methods

	protected void resolve( LibrarySession sess) throws IfsException
	{
		super.resolve( sess);
		AttributeValue av;
		
		// When both positions are set, both options are sent; neither check excludes the other.
		if( m_AfterRelationship != null)
		{
			av = AttributeValue.newAttributeValue( m_AfterRelationship);
			setSystemOption( "SequenceAfter", av);
		}
		if( m_BeforeRelationship != null)
		{
			av = AttributeValue.newAttributeValue( m_BeforeRelationship);
			setSystemOption( "SequenceBefore", av);
		}
	}
	
	protected void unresolve( LibrarySession sess) throws IfsException
	{
		super.unresolve( sess);
		// A stored option is taken back only if it resolves to a Relationship in this session.
		// Otherwise the field keeps its earlier value.
		AttributeValue av = (AttributeValue) getSystemOption( "SequenceAfter");
		if( av != null)
		{
			SystemObject so = av.getSystemObject( sess);
			if( so != null && so instanceof Relationship)
				m_AfterRelationship = (Relationship) so;
		}	
		av = (AttributeValue) getSystemOption( "SequenceBefore");
		if( av != null)
		{
			SystemObject so = av.getSystemObject( sess);
			if( so != null && so instanceof Relationship)
				m_BeforeRelationship = (Relationship) so;
		}
	}
}
