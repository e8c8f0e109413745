package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.server.S_LibraryObjectData;

////////////////////////////////////////////////////////////////////////
// Search Object Public Bean Class
////////////////////////////////////////////////////////////////////////
public class SearchObject extends TiePublicObject
{
	////////////////////////////////////////////////////////////////////////
	// CLASS
	////////////////////////////////////////////////////////////////////////
	/**
	* The name of this class.
	*/
	public static final String CLASS_NAME = "SEARCHOBJECT";

	/**
	 * Name of the reference attribute that stores the search specification.
	 */
	public final static String SEARCHCONTENT_ATTRIBUTE = "SEARCHCONTENT";

	////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	////////////////////////////////////////////////////////////////////////
	/**
	* The specification of the search associated with this object.
	*/
	protected SearchSpecification
			m_SearchSpecification;

	////////////////////////////////////////////////////////////////////////
	// INITIALIZER
	////////////////////////////////////////////////////////////////////////

	/**
	* Constructs a new SearchObject instance.
	*/
	protected
	SearchObject (LibrarySession sess, Long id, Long classId, S_LibraryObjectData obj)
	throws IfsException
	{
		super(sess, id, classId, obj);
	}

	public
	void setSearch (Search srch)
	throws IfsException
	{
		// A null search clears the specification.
		SearchSpecification spec = srch == null ? null : srch.getSearchSpecification();
		setSearchSpecification(spec);
	}

	public
	void setSearchSpecification (SearchSpecification spec)
	throws IfsException
	{
		// The local field is set before the update, so getSearchSpecification returns it without
		// reading the attribute.
		m_SearchSpecification = spec;
		SearchObjectDefinition def = new SearchObjectDefinition(m_Session);
		def.setSearchSpecification(spec);
		update(def);
	}

	public
	SearchSpecification getSearchSpecification ()
	throws IfsException
	{
		// Read lazily from the SEARCHCONTENT reference attribute, then cached in
		// m_SearchSpecification until the next event.
		SearchSpecification m_spec = m_SearchSpecification;
		if (m_spec == null)
		{
			ObjectReferenceAttributeValue orav = getObjectReferenceAttribute(SEARCHCONTENT_ATTRIBUTE);
			m_spec = orav == null ? null : (SearchSpecification) orav.getValue();
			m_SearchSpecification = m_spec;
		}
		return m_spec;
	}

	public
	Search getSearch ()
	throws IfsException
	{
		// Each call builds a new server search from this object's id; the stored specification is
		// validated there and must be non-null.
		return new Search(m_Session, m_Id);
	}

	public
	void handleEvent (IfsEvent event)
	throws IfsException
	{
		super.handleEvent(event);
		// Drops the cached specification after any event so the next read goes back to the
		// attribute.
		m_SearchSpecification = null;
	}

	////////////////////////////////////////////////////////////////////////
	// INTERNAL
	////////////////////////////////////////////////////////////////////////

	/**
	* Constructs and returns a vector of SearchObject objects.
	* @param sess A library session.
	* @param vector A vector of S_LibraryObjectData objects.
	* @return A vector of SearchObject objects.
	*/
	protected static
	Vector constructSearchObjectVector (LibrarySession sess, Vector vector)
	throws IfsException
	{
		Vector new_vector = null;
		// Returns null, not an empty vector, for a null or empty input.
		int size = vector == null ? 0 : vector.size();
		if (size > 0)
		{
			new_vector = new Vector(size);
			S_LibraryObjectData data = null;
			SearchObject srchObj = null;
			Enumeration e = vector.elements();
			while (e.hasMoreElements())
			{
				data = (S_LibraryObjectData) e.nextElement();
				srchObj = constructSearchObject(sess, data);
				new_vector.addElement(srchObj);
			}
			return new_vector;
		}
		return new_vector;
	}

	/**
	* Constructs and returns the SearchObject for the given data.
	* @param sess A library session.
	* @param data S_LibraryObjectData object.
	* @return A SearchObject object.
	*/
	protected static
	SearchObject constructSearchObject (LibrarySession sess, S_LibraryObjectData data)
	throws IfsException
	{
		// Throws ClassCastException if the data is not for a SearchObject.
		return (SearchObject) sess.getLibraryObject(data);
	}
}
