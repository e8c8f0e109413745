package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 *  The Relationship class serves to allow two public objects to be constrained and/or related together
 *
 *  @see TieSystemObject
 *  @see LibraryObject
 */
public class Relationship extends TieSystemObject
{
	////////////////////////////////////////////////////////////////////
	//  Constants
	
	public static final String CLASS_NAME          = "RELATIONSHIP";
	public static final String NAME_ATTRIBUTE      = "NAME";
	public static final String LEFTOBJECT_ATTRIBUTE  = "LEFTOBJECT";
	public static final String RIGHTOBJECT_ATTRIBUTE = "RIGHTOBJECT";
	public static final String SORTSEQUENCE_ATTRIBUTE = "SORTSEQUENCE";

	////////////////////////////////////////////////////////////////////
	//  Constructors

	/**
	 *  Constructor - internal.
	 *
	 *  @param session session to utilize
	 *  @param id id of the object
	 *  @param cid id of the object's class
	 *  @param data object's data
	 */
	protected Relationship( LibrarySession session,	Long id, Long cid, S_LibraryObjectData data) throws IfsException
	{
		super( session, id, cid, data);
	}
	
	////////////////////////////////////////////////////////////////////
	//  Get and Set methods

	/** Get the left object.  @see oracle.ifs.beans.Relationship */
	public PublicObject getLeftObject() throws IfsException
	{
		AttributeValue av = getAttributeByUpperCaseName( LEFTOBJECT_ATTRIBUTE);
		// Returns null when the attribute is absent. The right object behaves the same way.
		PublicObject po = av == null ? null : av.getPublicObject( m_Session);
		return po;
	}

	/** Get the right object.  @see oracle.ifs.beans.Relationship */
	public PublicObject getRightObject() throws IfsException
	{
		AttributeValue av = getAttributeByUpperCaseName( RIGHTOBJECT_ATTRIBUTE);
		PublicObject po = av == null ? null : av.getPublicObject( m_Session);
		return po;
	}

	/** Get the sortsequence.  @see oracle.ifs.beans.Relationship */
	public long getSortSequence() throws IfsException
	{
		AttributeValue av = getAttributeByUpperCaseName( SORTSEQUENCE_ATTRIBUTE);
		return av.getLong( m_Session);
	}

	////////////////////////////////////////////////////////////////////
	//  Helper methods

	/** Convert java vector to Relationship array.  @see oracle.ifs.beans.Relationship */
	protected static Relationship[] vectorToRelationshipArray( java.util.Vector vector)
	{
		// A null or empty vector gives null, not a zero-length array.
		int size = vector == null ? 0 : vector.size();
		Relationship[] objs = null;
		if( size > 0)
		{
			objs = new Relationship[size];
			vector.copyInto( objs);
		}

		return objs;
	}

	/** Construct Relationship vector from vector of relationship data.
	 *  @see oracle.ifs.beans.Relationship
	 */
	protected static java.util.Vector constructRelationshipVector( LibrarySession sess, java.util.Vector vector) throws IfsException
	{
		java.util.Vector new_vector = null;
		// Null or empty input gives null rather than an empty vector. Otherwise the result keeps
		// the input order, with one Relationship per S_LibraryObjectData element.
		int size = vector == null ? 0 : vector.size();
	if( size > 0)
	{
				new_vector = new java.util.Vector( size);
				java.util.Enumeration e = vector.elements();
		while( e.hasMoreElements())
		{
			// Every element must be S_LibraryObjectData, or the cast throws.
			S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
			Relationship appobj = constructRelationship( sess, data);
			new_vector.addElement( appobj);
		}
		
		return new_vector;
			}
	return new_vector;
	}

	/** Construct Relationship from Relationship data.  @see oracle.ifs.beans.Relationship */
	protected static Relationship constructRelationship( LibrarySession sess, S_LibraryObjectData data) throws IfsException
	{
		// The cast throws ClassCastException if the data describes an object that is not a
		// Relationship.
		return (Relationship) sess.getLibraryObject( data);
	}
}
