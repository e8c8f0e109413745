/*
 * Looks up a content quota by its UNIQUENAME attribute and turns the first matching row into a
 * content quota object through the session.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/******************************************************************************
Content quota selector class
******************************************************************************/

public class S_ContentQuotaSelector extends S_ApplicationObjectSelector
{

/*****************************************************************************/

/*
	Constructor.
*/
protected S_ContentQuotaSelector(S_LibrarySession session)
{
	super(session);
}

/*****************************************************************************/

/*
	Constructor.
*/
protected S_ContentQuotaSelector(S_LibrarySession session,Long classId) throws IfsException
{
	super(session,classId);
}

/*****************************************************************************/

/*
	Returns the content quota with the specified unique name.
*/
protected S_ContentQuota selectByUniqueName(String uniqueName) throws IfsException
{
	S_ContentQuota  quota = null;
	Vector v	= selectObjectsByStringAttribute(uniqueName,"UNIQUENAME",null);
	// A null result from the query is counted as zero matches, so the method then returns null
	// instead of failing.
	int size	= v == null ? 0 : v.size();

	if (size > 0) {
		// Only the first match is used; any further rows with the same unique name are ignored.
		S_LibraryObjectData slod = (S_LibraryObjectData) v.firstElement();

		// The session builds the library object from the raw row data, and the result is cast to a
		// content quota.
		quota = (S_ContentQuota) m_Session.getLibraryObject(slod);
	}
	return quota;
}

}
