/*
 * Holds an array of Double values and converts single elements or the whole array to int, long,
 * double, boolean and String forms, using the session's localizer when a session is given.
 * m_Values is null for an empty value, while null elements are kept. Results typed as objects hand
 * those nulls to the converters, but primitive results reject a null element or a null conversion
 * result with IfsException 10406. processResultSet reads query rows into a new value, loadElements
 * copies elements into an existing one, and writeObject/readObject carry m_Values through
 * m_MarshaledValues only when the inherited flags mark the elements resolved and not transient.
 */
package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

public final class AttributeValueDoubleArray
	extends AttributeValueArray
{


	// CONSTANTS

	private static final long		serialVersionUID	= 990900000000L;

	public static final String	DATABASE_OBJECT_NAME	= "AVDOUBLEARRAY";


	// MEMBERS

	//	Element values; null when the array is empty.
	protected transient Double[]		m_Values;

	/**
	 * Serialized copy of m_Values, filled by writeObject only when the elements are sent.
	 */
	protected Double[]					m_MarshaledValues;


	// CONSTRUCTORS

	protected AttributeValueDoubleArray(	double[]	values	)
		throws IfsException
	{
		// Both null and zero-length input leave m_Values null; each primitive is boxed, so no
		// element is null after this constructor.
		m_Values = null;
		if (values != null)
		{
			int	l	= values.length;
			if (l != 0)
			{
				m_Values = new Double[l];
				for (int i = 0; i < l; i++)
					m_Values[i] = new Double(values[i]);
			}
		}
	}


	protected AttributeValueDoubleArray(	Double[]	values	)
		throws IfsException
	{
		try
		{
			if (values == null || values.length == 0)
			{
				m_Values = null;
			}
			else
			{
				// Cloning makes a shallow copy, so later changes to the caller's array do not
				// reach this value; null elements are kept as they are.
				m_Values = (Double[])values.clone();
			}
		}
		catch (Throwable t)
		{
			// rethrow always throws, so this line never returns normally; the leading throw only
			// satisfies the compiler's flow checks.
			throw rethrow(t);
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
	protected AttributeValueDoubleArray(	Long	objectId,
														Long	attributeId,
														int	count			)
		throws IfsException
	{
		super(objectId, attributeId, count);

		if (count == 0)
			m_Values = null;
		else
			m_Values = new Double[count];
	}


	// METHODS

	public int getDataType()
	{
		return	17;
	}


	public boolean isNullValue()
	{
		return	(m_Values == null);
	}


	public int getElementCount()
	{
		return	(m_Values == null ? 0 : m_Values.length);
	}


	/**
	 *	Retrieve a Java object representing this double attribute value.
	 *
	 *	@param	session	Current session.
	 *
	 *	@return	A Java object representing this attribute value.
	 */
	public Object getObject(	LibrarySessionInterface	session	)
		throws IfsException
	{
		return	getDoubleObjectArray(session);
	}


	protected int convertToInteger(	LibrarySessionInterface	session,
												int						index		)
		throws IfsException
	{
		// Unboxing at the return is reached only after a null conversion result has been turned
		// into error 10406.
		Integer	io	= convertToIntegerObject(session, index);
		if (io == null)
		{
			throw new IfsException(	10406,
											new Object[]
											{
												Attribute.toDataTypeLabel(getDataType()),
												"int"
											}	);
		}
		return	io;
	}


	protected Integer convertToIntegerObject(	LibrarySessionInterface	session,
														int						index		)
		throws IfsException
	{
		if (m_Values == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		// A null session is allowed; the conversion then runs with a null localizer.
		Localizer	localizer	= (session == null ? null : session.getLocalizer());
		return	toInteger(m_Values[index], localizer);
	}


	protected long convertToLong(	LibrarySessionInterface	session,
											int						index		)
		throws IfsException
	{
		Long	lo	= convertToLongObject(session, index);
		if (lo == null)
		{
			throw new IfsException(	10406,
											new Object[]
											{
												Attribute.toDataTypeLabel(getDataType()),
												"long"
											}	);
		}
		return	lo;
	}


	protected Long convertToLongObject(	LibrarySessionInterface	session,
													int						index		)
		throws IfsException
	{
		if (m_Values == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		Localizer	localizer	= (session == null ? null : session.getLocalizer());
		return	toLong(m_Values[index], localizer);
	}


	// Double

	protected double convertToDouble(	LibrarySessionInterface	session,
												int						index		)
		throws IfsException
	{
		Double	ddo	= convertToDoubleObject(session, index);
		if (ddo == null)
		{
			throw new IfsException(10406,
										new Object[]
										{
											Attribute.toDataTypeLabel(getDataType()),
											"double"
										}	);
		}
		return	ddo;
	}


	protected Double convertToDoubleObject(	LibrarySessionInterface	session,
														int						index		)
		throws IfsException
	{
		if (m_Values == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		// The element is returned as stored, so a null element comes back as null, which
		// convertToDouble reports as 10406.
		return	m_Values[index];
	}


	// String

	protected String convertToString(	LibrarySessionInterface	session,
												int						index		)
		throws IfsException
	{
		if (m_Values == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));
		Localizer	localizer	= (session == null ? null : session.getLocalizer());
		return	toString(m_Values[index], localizer);
	}


	protected boolean convertToBoolean(	LibrarySessionInterface	session,
													int						index		)
		throws IfsException
	{
		Boolean	bo	= convertToBooleanObject(session, index);
		if (bo == null)
		{
			throw new IfsException(10406,
										new Object[]
										{
											Attribute.toDataTypeLabel(getDataType()),
											"boolean"
										}	);
		}
		return	bo;
	}


	protected Boolean convertToBooleanObject(	LibrarySessionInterface	session,
														int						index		)
		throws IfsException
	{
		if (m_Values == null)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		Localizer	localizer	= (session == null ? null : session.getLocalizer());
		return	toBoolean(m_Values[index], localizer);
	}


	// int[]

	protected int[] convertToIntegerArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		int[] is = null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			is = new int[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
			{
				// A null element is rejected before conversion because an int slot cannot hold
				// null; one null element fails the whole call.
				if (m_Values[i] == null)
				{
					throw new IfsException(10406,
												new Object[]
												{
													Attribute.toDataTypeLabel(getDataType()),
													"int[]"
												}	);
				}
				is[i] = toInteger(m_Values[i], localizer);
			}
		}
		return	is;
	}


	// Integer[]

	protected Integer[] convertToIntegerObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		Integer[]	ios	= null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			ios = new Integer[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			// Unlike convertToIntegerArray, null elements are not rejected here but handed to
			// toInteger with the localizer.
			for (int i = 0; i < l; i++)
				ios[i] = toInteger(m_Values[i], localizer);
		}
		return	ios;
	}


	// long[]

	protected long[] convertToLongArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		long[] ls = null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			ls = new long[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
			{
				if (m_Values[i] == null)
				{
					throw new IfsException(	10406,
													new Object[]
													{
														Attribute.toDataTypeLabel(getDataType()),
														"long[]"
													}	);
				}
				ls[i] = toLong(m_Values[i], localizer);
			}
		}
		return	ls;
	}


	// Long[]

	protected Long[] convertToLongObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		Long[]	los	= null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			los = new Long[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
				los[i] = toLong(m_Values[i], localizer);
		}
		return	los;
	}


	// double[]

	protected double[] convertToDoubleArray(	LibrarySessionInterface	session	)
		throws IfsException
   {
		double[] ds = null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			ds = new double[l];

			// No localizer is used since each element is unboxed directly; a null element fails
			// the whole call with 10406.
			for (int i = 0; i < l; i++)
			{
				if (m_Values[i] == null)
				{
					throw new IfsException(	10406,
													new Object[]
													{
														Attribute.toDataTypeLabel(getDataType()),
														"double[]"
													}	);
				}
				ds[i] = m_Values[i].doubleValue();
			}
		}
		return	ds;
   }


	// Double[]

	protected Double[] convertToDoubleObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
   {
		try
		{
			Double[] dos = null;
			if (m_Values != null)
				dos = (Double[])m_Values.clone();
			return	dos;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}


	// String[]

	protected String[] convertToStringArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		String[] ss = null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			ss = new String[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
				ss[i] = toString(m_Values[i], localizer);
		}
		return	ss;
	}


	// boolean[]

	protected boolean[] convertToBooleanArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		boolean[] bs = null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			bs = new boolean[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
			{
				if (m_Values[i] == null)
				{
					throw new IfsException(	10406,
													new Object[]
													{
														Attribute.toDataTypeLabel(getDataType()),
														"boolean[]"
													}	);
				}

				bs[i] = toBoolean(m_Values[i], localizer);
			}
		}
		return	bs;
	}


	// Boolean[]

	protected Boolean[] convertToBooleanObjectArray(	LibrarySessionInterface	session	)
		throws IfsException
	{
		Boolean[]	bos	= null;
		if (m_Values != null)
		{
			int	l	= m_Values.length;
			bos = new Boolean[l];

			Localizer	localizer	= (session == null ? null : session.getLocalizer());
			for (int i = 0; i < l; i++)
				bos[i] = toBoolean(m_Values[i], localizer);
		}
		return	bos;
	}


	public AttributeValue processResultSet(	ResultSet	rset	)
		throws Exception
	{
		// Reads column 1 of at most m_Count rows; wasNull tells an SQL NULL from a real 0.0, so
		// with m_Count 3 the rows 2.5, NULL, 0.0 give {2.5, null, 0.0}, extra rows end the loop
		// and missing rows leave trailing nulls.
		Double[]	dos	= new Double[m_Count];
		int		i		= 0;
		while (rset.next())
		{
			i += 1;
			if (i > m_Count)
			{
				break;
			}
			double	d	= rset.getDouble(1);
			dos[i-1] = (rset.wasNull() ? null : new Double(d));
		}
		AttributeValue	av	= AttributeValue.newAttributeValue(dos);
		return	av;
	}


	protected final void loadElements(	AttributeValue	source	)
	{
		AttributeValueDoubleArray	av	=
			(AttributeValueDoubleArray)source;
		// The target's m_Values must already exist with room for every source element; a null
		// array on either side throws.
		System.arraycopy(av.m_Values, 0, m_Values, 0, av.m_Values.length);
	}


	public final String getDatabaseObjectName()
	{
		return	DATABASE_OBJECT_NAME;
	}


	// PRIVATE / SERIALIZATION

	private void writeObject(	ObjectOutputStream	stream	)
		throws IOException
	{
		// Elements are sent only when resolved and not marked transient; otherwise
		// m_MarshaledValues is cleared so earlier values are not written.
		if (m_TreatElementsTransiently  ||  ! m_ResolvedFlag.m_Flag)
			m_MarshaledValues = null;
		else
			m_MarshaledValues = m_Values;
		stream.defaultWriteObject();
	}


	private void readObject(	ObjectInputStream	stream	)
		throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		// With no elements sent, m_Count null slots are allocated and the resolved flag cleared so
		// they must be loaded again; a zero count leaves m_Values null and marks the value
		// resolved.
		if (m_TreatElementsTransiently  ||  ! m_ResolvedFlag.m_Flag)
		{
			m_Values = (m_Count > 0 ? new Double[m_Count] : null);
			m_ResolvedFlag.m_Flag = (m_Count > 0 ? false : true); 
		}
		else
		{
			m_Values = m_MarshaledValues;
		}
	}


	//	Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(	Throwable	thrown	)
		throws T
	{
		// The unchecked cast to T lets any throwable, checked or not, leave through callers that
		// declare only IfsException; the cast itself never fails at run time.
		throw (T)thrown;
	}


}
