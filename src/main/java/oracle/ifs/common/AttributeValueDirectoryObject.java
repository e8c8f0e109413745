/*
 * Keeps only the id of a directory object and looks the object up through the session when an
 * object form is requested. A null id is the null value; a null interface and an id of 0 both
 * produce it. The single long conversions return the id, with 0 standing for the null value, while
 * the array forms return null for the null value and a one-element array otherwise. The directory
 * and public object conversions share one lookup path. That path needs a session whenever an id is
 * set and returns null when the lookup fails with error 10201.
 */
package oracle.ifs.common;

import oracle.ifs.beans.Attribute;

final
class AttributeValueDirectoryObject
extends AttributeValueScalar
{
	private static final long serialVersionUID = 990900000000L;

// Data
	protected Long
		m_Id;											// null iff null

/******************************************************************************************************************************/
	protected
	AttributeValueDirectoryObject(DirectoryObjectInterface value)
		throws IfsException
	{
		// A null interface gives the null value; otherwise getId is stored, so a null id from the
		// object also yields the null value.
		if (null == value)
			m_Id = null;
		else
			m_Id = value.getId();
	}

	protected
	AttributeValueDirectoryObject(long id)
		throws IfsException
	{
		// 0 means no object: new AttributeValueDirectoryObject(0L) reports isNullValue true, and
		// convertToLong then gives 0 again.
		if (0L == id)
			m_Id = null;
		else
			m_Id = new Long(id);
	}

/******************************************************************************************************************************/
// Data type query
	@Override
	public int
	getDataType()
	{
		// Fixed type code; Attribute.toDataTypeLabel turns it into the label in this class's 10406
		// messages.
		return 7;
	}

/******************************************************************************************************************************/
// Null check
	@Override
	public boolean
	isNullValue()
	{
		return null == m_Id;
	}

/******************************************************************************************************************************/
	@Override
	public Object
	getObject(LibrarySessionInterface session)
		throws IfsException
	{
		return getDirectoryObject(session);
	}

/******************************************************************************************************************************/
// Conversion to long
	@Override
	protected long
	convertToLong(LibrarySessionInterface session, int index)
		throws IfsException
	{
		if (0 != index)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		// The null value is reported as 0 rather than as an error, matching the long constructor,
		// where 0 means null.
		return null == m_Id ? 0L : m_Id.longValue();
	}

/******************************************************************************************************************************/
	@Override
	protected Long
	convertToLongObject(LibrarySessionInterface session, int index)
		throws IfsException
	{
		if (0 != index)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		// Same mapping as convertToLong, boxed: the null value becomes a Long of 0, never null.
		return null == m_Id ? new Long(0L) : m_Id;
	}

/******************************************************************************************************************************/
// Conversion to long
	@Override
	protected long []
	convertToLongArray(LibrarySessionInterface session)
		throws IfsException
	{
		long []
			result = null;

		// Unlike convertToLong, the null value yields a null array rather than {0}.
		if (null != m_Id)
			result = new long[]{convertToLong(session, 0)};

		return result;
	}

/******************************************************************************************************************************/
	@Override
	protected Long[]
	convertToLongObjectArray(LibrarySessionInterface session)
		throws IfsException
	{
		Long []
			result = null;

		if (null != m_Id)
			result = new Long[]{convertToLongObject(session, 0)};

		return result;
	}

/******************************************************************************************************************************/
// Conversion to directory object
	@Override
	protected DirectoryObjectInterface
	convertToDirectoryObject(LibrarySessionInterface session, int index)
		throws IfsException
	{
		DirectoryObjectInterface
			ddo = null;

		if (0 != index)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		if (null != m_Id)
		{
			// A session is required only when there is an id to look up; the null value returns
			// null even without a session.
			if (null == session)
				throw new IfsException(19001, new Object []{"{IFS-19001-0-10}"});

			// an object that no longer exists yields null
			try
			{
				ddo = session.getDirectoryObjectInterface(m_Id);
			}
			catch (IfsException ex)
			{
				// Error 10201 is swallowed and ddo stays null; any other code is rethrown as
				// IfsException 10406, with the original exception as the cause.
				if (ex.getErrorCode() != 10201)
					throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "DirectoryObject"}, ex);
			}
		}

		return ddo;
	}

/******************************************************************************************************************************/
	@Override
	protected DirectoryObjectInterface []
	convertToDirectoryObjectArray(LibrarySessionInterface session)
		throws IfsException
	{
		DirectoryObjectInterface []
			ddos = null;

		if (null != m_Id)
		{
			if (null == session)
				throw new IfsException(19001, new Object []{"{IFS-19001-0-10}"});

			// an object that no longer exists yields null
			try
			{
				Long [] ids = {m_Id};
				// The lookup uses the plural session call with a one-element id array; on error
				// 10201 the whole result is null rather than an array holding null.
				ddos = session.getDirectoryObjectInterfaces(ids);
			}
			catch (IfsException ex)
			{
				if (ex.getErrorCode() != 10201)
					throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "DirectoryObject[]"}, ex);
			}
		}

		return ddos;
	}

/******************************************************************************************************************************/
	@Override
	protected PublicObjectInterface
	convertToPublicObject(LibrarySessionInterface session, int index)
		throws IfsException
	{
		// The directory object is returned as a public object, so the same session requirement and
		// error mapping apply.
		return convertToDirectoryObject(session, index);
	}

/******************************************************************************************************************************/
	@Override
	protected PublicObjectInterface []
	convertToPublicObjectArray(LibrarySessionInterface session)
		throws IfsException
	{
		return convertToDirectoryObjectArray(session);
	}

/******************************************************************************************************************************/
// Conversion to String
	@Override
	protected String
	convertToString(LibrarySessionInterface session, int index)
	throws IfsException
	{
		if (0 != index)
			throw new IndexOutOfBoundsException(Integer.toString(index));

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		// The id, or null for the null value, is formatted by the inherited toString with the
		// session's localizer.
		return toString(m_Id, localizer);
	}

/******************************************************************************************************************************/
	@Override
	protected String []
	convertToStringArray(LibrarySessionInterface session)
		throws IfsException
	{
		String[]
			result = null;

		// The null value yields a null array; otherwise the result is a single-element array from
		// convertToString.
		if (null != m_Id)
			result = new String[]{convertToString(session, 0)};

		return result;
	}
}
