/*
 * Holds the search specification for creating or updating a search object, and moves it to and
 * from the object's SEARCHCONTENT reference attribute. A specification can be set directly, or
 * taken from a Search through setSearch. When resolve runs with a session, it takes the
 * specification from the Search if one is set, validates it and stores it as a reference
 * attribute. Unresolve drops the Search and reads the specification back from that attribute.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.search.SearchSpecification;

////////////////////////////////////////////////////////////////////////
// Search Public Object Definition Bean Class
////////////////////////////////////////////////////////////////////////
public class SearchObjectDefinition extends PublicObjectDefinition
{
	////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	////////////////////////////////////////////////////////////////////////

	/**
	* The search specification that forms the core of this object.
	*/
	protected SearchSpecification
			m_SearchSpec;

	/**
	 * Search whose specification replaces m_SearchSpec when resolve runs; null means the directly
	 * set specification is used.
	 */
	protected Search
			m_Search;

	////////////////////////////////////////////////////////////////////////
	// INITIALIZER
	////////////////////////////////////////////////////////////////////////
	public
	SearchObjectDefinition ()
	throws IfsException
	{
		// forward
		super();
		setClassname(SearchObject.CLASS_NAME);
	}

	public
	SearchObjectDefinition (LibrarySession session)
	throws IfsException
	{
		// forward
		this();
		// Set after this(), so the class name is already the search object class.
		m_Session = session;
	}

	////////////////////////////////////////////////////////////////////////
	// OPERATIONS
	////////////////////////////////////////////////////////////////////////

	public
	void setSearchSpecification (SearchSpecification sp)
	throws IfsException
	{
		m_SearchSpec = sp;
		// A null specification clears the stored one; a specification set later removes the clear.
		setAttribute(SearchObject.SEARCHCONTENT_ATTRIBUTE, sp == null ? AttributeValue.newAttributeValue((Long) null) : null);
	}

	public
	SearchSpecification getSearchSpecification ()
	throws IfsException
	{
		return m_SearchSpec;
	}

	public
	Search getSearch ()
	throws IfsException
	{
		return m_Search;
	}

	public
	void setSearch (Search srch)
	throws IfsException
	{
		m_Search = srch;
	}

	protected
	void resolve (LibrarySession sess)
	throws IfsException
	{
		super.resolve(sess);
		// A set Search takes precedence over a specification set directly; with no Search,
		// m_SearchSpec is kept unchanged.
		m_SearchSpec = m_Search != null ? m_Search.getSearchSpecification() : m_SearchSpec;
		if (m_SearchSpec != null)
		{
			// Validated before it is stored; with no specification no reference is stored here.
			m_SearchSpec.validate(sess);
			setReferenceAttribute(new ObjectReferenceAttributeValue(SearchObject.SEARCHCONTENT_ATTRIBUTE, m_SearchSpec));
		}
	}

	protected
	void unresolve (LibrarySession sess)
	throws IfsException
	{
		super.unresolve(sess);
		// Once cleared, a later resolve uses the specification read back below unless setSearch is
		// called again.
		m_Search = null;
		ObjectReferenceAttributeValue orav = (ObjectReferenceAttributeValue)
				getReferenceAttribute(SearchObject.SEARCHCONTENT_ATTRIBUTE);
		m_SearchSpec = orav == null ? null : (SearchSpecification) orav.getValue();
	}
}
