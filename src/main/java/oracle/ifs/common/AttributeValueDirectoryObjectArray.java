/*
 * Holds an array attribute value as directory object ids and converts it on demand to longs,
 * strings or directory objects looked up through a session. Each constructor fills the transient
 * m_Ids, using null for an empty input and a null element for an absent or zero id. The converters
 * read that back and turn null elements into 0 for numeric results. processResultSet builds a new
 * value from query rows, loadElements copies ids into an existing one, and writeObject/readObject
 * carry m_Ids through m_MarshaledIds only when the inherited flags mark the elements resolved and
 * not transient.
 */
package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

public final class AttributeValueDirectoryObjectArray
	extends AttributeValueArray
{

	private static final long		serialVersionUID	= 990900000000L;

	public static final String	DATABASE_OBJECT_NAME	= "AVDIRECTORYOBJECTARRAY";

	/**
	 * Element ids; null means no elements, and a null element stands for no object.
	 */
	protected transient Long[]		m_Ids;

	/**
	 * Serialized copy of m_Ids, set by writeObject just before default serialization; null when
	 * the elements are not sent.
	 */
	protected Long[]					m_MarshaledIds;


	// CONSTRUCTORS

	protected AttributeValueDirectoryObjectArray(	DirectoryObjectInterface[]	values	)
		throws IfsException
	{
		// Any failure while collecting ids, including one from getId, is wrapped in IfsException
		// 10409 naming this class.
		try
		{
			if (values == null || values.length == 0)
			{
				m_Ids = null;
			}
			else
			{
				int	l = values.length;
				m_Ids = new Long[l];
				for (int i = 0; i < l; i++)
				{
					DirectoryObjectInterface	value	= values[i];
					if (value == null)
						m_Ids[i] = null;
					else
						m_Ids[i] = value.getId();
				}
			}
		}
		catch (Exception ex)
		{
			throw new IfsException(	10409,
											new Object[]	{	"AttributeValueDirectoryObjectArray"	},
											ex	);
		}
	}


	protected AttributeValueDirectoryObjectArray(	Long[]	values	)
		throws IfsException
	{
		try
		{
			if (values == null || values.length == 0)
			{
				m_Ids = null;
			}
			else
			{
				int	l = values.length;
				m_Ids = new Long[l];
				for (int i = 0; i < l; i++)
				{
					// Zero and null both become a null element, so {5, 0, null} is stored as {5,
					// null, null} and reads back as {5, 0, 0} through the long converters.
					if (values[i] == null || values[i].longValue() == 0)
						m_Ids[i] = null;
					else
						m_Ids[i] = values[i];
				}
			}
		}
		catch (Exception ex)
		{
			throw new IfsException(	10409,
											new Object[]	{	"AttributeValueDirectoryObjectArray"	},
											ex	);
		}
	}


	/**
	 *	Constructs an object value for use with application-managed
	 *	retrieval of object attribute values.
	 *
	 *	@param	objectId			Object ID.
	 *	@param	attributeId		Attribute ID.
	 *	@param	count				Number of array elements.
	 */
	protected AttributeValueDirectoryObjectArray(	Long	objectId,
																Long	attributeId,
																int	count			)
		throws IfsException
	{
		super(objectId, attributeId, count);

		// A zero count gives the null array that isNullValue and getElementCount treat as empty;
		// otherwise the slots stay null until filled, for example by loadElements.
		if (count == 0)
			m_Ids = null;
		else
			m_Ids = new Long[count];
	}


	// METHODS

	public int getDataType()
	{
		return	21;
	}


	public boolean isNullValue()
	{
		return	(m_Ids == null);
	}


	public int getElementCount()
	{
		return	(m_Ids == null ? 0 : m_Ids.length);
	}


	/**
	 *	Retrieve a Java object representing this object attribute value.
	 *
	 *	@param	session	Current session.
	 *
	 *	@return	A Java object representing this attribute value.
	 */
	public Object getObject(	LibrarySessionInterface	session	)
		throws IfsException
	{
		return	getDirectoryObjectArray(session);
	}


	protected long convertToLong(	LibrarySessionInterface	session,
											int						index		)
		throws IfsException
	{
		return	convertToLongObject(session, index).longValue();
	}


	protected Long convertToLongObject(	LibrarySessionInterface	session,
													int						index		)
		throws IfsException
	{
		// Without this check a null array would throw NullPointerException instead of an
		// out-of-range error carrying the index.
		if (m_Ids == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		return	m_Ids[index] == null ? new Long(0) : m_Ids[index];
	}


	protected long[] convertToLongArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		long[]	ls	= null;
		if (m_Ids != null)
		{
			int	l	= m_Ids.length;
			ls = new long[l];
			for (int i = 0; i < l; i++)
				ls[i] = (m_Ids[i] == null ? 0 : m_Ids[i].longValue());
		}
		return	ls;
	}


	protected Long[] convertToLongObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		Long[]	los	= null;
		if (m_Ids != null)
		{
			int	l	= m_Ids.length;
			los = new Long[l];
			for (int i = 0; i < l; i++)
				los[i] = (m_Ids[i] == null ? new Long(0) : m_Ids[i]);
		}
		return	los;
	}


	/**
	 *	Converts the element at the specified index as a DirectoryObjectInterface.
	 *
	 *	@see		DirectoryObjectInterface
	 */
	protected DirectoryObjectInterface convertToDirectoryObject(	LibrarySessionInterface	session,
																						int						index		)
		throws IfsException
	{
		if (m_Ids == null)
			throw new	IndexOutOfBoundsException(Integer.toString(index));

		if (session == null)
		{
			throw new IfsException(	19001,
											new Object[] { "{IFS-19001-0-10}" });
		}

		DirectoryObjectInterface	ddo	= null;
		if (m_Ids[index] != null)
		{
			//	An object that no longer exists (error 10201) yields null.
			try
			{
				ddo = session.getDirectoryObjectInterface(m_Ids[index]);
			}
			catch (IfsException ex)
			{
				if (ex.getErrorCode() != 10201)
					throw
						new IfsException(	10406,
												new Object[]
												{
													Attribute.toDataTypeLabel(getDataType()),
													"DirectoryObject"
												},
												ex	);
			}
		}
		return	ddo;
	}


	/**
	 *	Converts the array of elements as an array of DirectoryObjectInterfaces.
	 *
	 *	@see		DirectoryObjectInterface
	 */
	protected DirectoryObjectInterface[] convertToDirectoryObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		DirectoryObjectInterface[]	ddos	= null;
		// The session is checked only when there are ids, so a null session is accepted for an
		// empty value.
		if (m_Ids != null)
		{
			if (session == null)
			{
				throw new IfsException(	19001,
												new Object[] { "{IFS-19001-0-10}" });
			}
			try
			{
				// All ids are resolved in one session call; on error 10201 the whole result stays
				// null rather than partial, and other failures become 10406.
				ddos = session.getDirectoryObjectInterfaces(m_Ids);
			}
			catch (IfsException ex)
			{
				if (ex.getErrorCode() != 10201)
					throw
						new IfsException(	10406,
												new Object[]
												{
													Attribute.toDataTypeLabel(getDataType()),
													"DirectoryObject"
												},
												ex	);
			}
		}
		return	ddos;
	}


	protected String convertToString(	LibrarySessionInterface	session,
												int						index		)
		throws IfsException
	{
		if (m_Ids == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		Localizer	localizer	= (session == null ? null : session.getLocalizer());
		return	toString(m_Ids[index], localizer);
	}


	protected String[] convertToStringArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		String[]	ss	= null;
		if (m_Ids != null)
		{
			int	l	= m_Ids.length;
			ss = new String[l];
			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
				ss[i] = toString(m_Ids[i], localizer);
		}
		return	ss;
	}


	public AttributeValue processResultSet(	ResultSet	rset	)
		throws Exception
	{
		// Reads column 1 of at most m_Count rows; with m_Count 3 and rows 5, 0, 7, 9 the result is
		// {5, null, 7}, the fourth row ends the loop, and fewer rows leave trailing nulls.
		Long[]	los	= new Long[m_Count];
		int		i		= 0;
		while (rset.next())
		{
			i += 1;
			if (i > m_Count)
				break;

			long	l	= rset.getLong(1);
			if (l == 0)
				los[i-1] = null;
			else
				los[i-1] = new Long(l);
		}
		AttributeValue	av	= AttributeValue.newAttributeValue(los, 21);
		return	av;
	}


	protected final void loadElements(	AttributeValue	source	)
	{
		AttributeValueDirectoryObjectArray	av	=
			(AttributeValueDirectoryObjectArray)source;
		// The target's m_Ids must already exist and be at least as long as the source's; a null
		// array on either side throws.
		System.arraycopy(av.m_Ids, 0, m_Ids, 0, av.m_Ids.length);
	}


	public final String getDatabaseObjectName()
	{
		return	DATABASE_OBJECT_NAME;
	}


	// PRIVATE / SERIALIZATION

	private void writeObject(	ObjectOutputStream	stream	)
		throws IOException
	{
		if (m_TreatElementsTransiently  ||  ! m_ResolvedFlag.m_Flag)
			m_MarshaledIds = null;
		else
			m_MarshaledIds = m_Ids;
		stream.defaultWriteObject();
	}


	private void readObject(	ObjectInputStream	stream	)
		throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		// With no ids sent, m_Count null slots are made and the resolved flag cleared so they must
		// be loaded again; a zero count leaves m_Ids null and marks the value resolved.
		if (m_TreatElementsTransiently  ||  ! m_ResolvedFlag.m_Flag)
		{
			m_Ids = (m_Count > 0 ? new Long[m_Count] : null);
			m_ResolvedFlag.m_Flag = (m_Count > 0 ? false : true); 
		}
		else
		{
			m_Ids = m_MarshaledIds;
		}
	}


}
