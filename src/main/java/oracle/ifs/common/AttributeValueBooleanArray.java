/*
 * Holds an array of Boolean attribute elements and converts it on request into int, long, double,
 * String and boolean forms, either one element at a time or as a whole array. A null m_Values is
 * the null value. The boolean[] and Boolean[] constructors both turn null or empty input into that
 * null value, and from then on each per-index conversion throws IndexOutOfBoundsException for any
 * index. The count constructor pre-sizes null slots that loadElements later fills from another
 * instance, while processResultSet builds a fresh value from database rows instead of filling this
 * one. Serialization carries the transient elements through m_MarshaledValues only when they are
 * resolved and not flagged transient.
 */
package oracle.ifs.common;

import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

public
final
class AttributeValueBooleanArray extends AttributeValueArray
{
	private static final long serialVersionUID = 990900000000L;

// Database object name
	public static final String
		DATABASE_OBJECT_NAME = "AVBOOLEANARRAY";

// Data
	protected transient Boolean[]
		m_Values;									// null iff null

// Marshaled form
	protected Boolean[]
		m_MarshaledValues;

/******************************************************************************************************************************/
// Constructor
	protected
	AttributeValueBooleanArray(boolean[] values)
	throws IfsException
	{
			// Starting from null means a null or zero-length input leaves the null value, so an
			// empty boolean[] reads exactly like no value: isNullValue is true and getElementCount
			// is 0.
			m_Values = null;

		if (null != values)
		{
			final int
					l = values.length;

			if (0 != l)
			{
					m_Values = new Boolean[l];
				// Each primitive is boxed on its own; for {true, false} the result is a
				// two-element Boolean array holding TRUE and then FALSE.
				for (int i = 0; i < l; i++)
					m_Values[i] = new Boolean(values[i]);
			}
		}
	}

	protected
	AttributeValueBooleanArray(Boolean[] values)
	throws IfsException
	{
		try
		{
			// Empty input is folded into null, as in the boolean[] constructor. Otherwise the
			// array is cloned, so later writes to the caller's array do not reach this value,
			// though the Boolean objects themselves are shared.
			if (null != values && 0 != values.length)
			{
				m_Values = (Boolean[]) values.clone();
			}
			else
				m_Values = null;
		}
		catch (Throwable t)
		{
			// The throwable is rethrown unchanged through sneakyThrow; the leading throw only
			// tells the compiler that the constructor ends here.
			throw sneakyThrow(t);
		}
	}

/******************************************************************************************************************************/
	protected
	AttributeValueBooleanArray(Long objectId, Long attributeId, int count)
		throws IfsException
	{
			super(objectId, attributeId, count);

		// A count of 0 gives the null value. A count of 3 gives three null slots, which stay null
		// until loadElements copies elements in.
		if (0 == count)
				m_Values = null;
		else
				m_Values = new Boolean[count];
	}

/******************************************************************************************************************************/
// Data type query
	@Override
	public int
	getDataType()
	{
		// Returns this class's fixed type code, which Attribute.toDataTypeLabel turns into the
		// label used in the conversion error messages below.
		return 19;
	}

	@Override
	public boolean
	isNullValue()
	{
		return null == m_Values;
	}

	@Override
	public int
	getElementCount()
	{
		// Returns 0 for the null value, so the element count and isNullValue always agree.
		return null == m_Values ? 0 : m_Values.length;
	}

	@Override
	public Object
	getObject(LibrarySessionInterface session)
	throws IfsException
	{
		return getBooleanObjectArray(session);
	}

/******************************************************************************************************************************/
// Conversion to integer
	@Override
	protected int
	convertToInteger(LibrarySessionInterface session, int index)
	throws IfsException
	{
		// A null element is rejected because a primitive int cannot carry it; the IfsException
		// 10406 names this type's label and "int".
		Integer iResult = convertToIntegerObject(session, index);

		if (null == iResult)
			throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "int"});

		return iResult.intValue();
	}

	@Override
	protected Integer
	convertToIntegerObject(LibrarySessionInterface session, int index)
	throws IfsException
	{
		// An index past the end of a non-null array is not caught here; it fails in the array
		// access below with ArrayIndexOutOfBoundsException.
		if (null == m_Values)
			throw new IndexOutOfBoundsException(Integer.toString(index));

			// With no session the localizer is null, and the element, possibly null, is handed to
			// the inherited toInteger with that localizer.
			Localizer
				localizer = null == session ? null : session.getLocalizer();

		return toInteger(m_Values[index], localizer);
	}

	@Override
	protected int []
	convertToIntegerArray(LibrarySessionInterface session)
	throws IfsException
	{
		int[]
			result = null;

		// A null value yields a null array rather than an empty one.
		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new int[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		for (int i = 0; i < l; i++)
		{
			// Any null element aborts the whole conversion with IfsException 10406 naming "int[]",
			// so a partly filled array is never returned.
			if (null == m_Values[i])
				throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "int[]"});
			result[i] = toInteger(m_Values[i], localizer);
		}
		}

		return result;
	}

/******************************************************************************************************************************/
	@Override
	protected Integer[]
	convertToIntegerObjectArray(LibrarySessionInterface session)
		throws IfsException
	{
		Integer []
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new Integer[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		// Unlike convertToIntegerArray, elements go to toInteger without a null check, so a null
		// element reaches toInteger as it is.
		for (int i = 0; i < l; i++)
			result[i] = toInteger(m_Values[i], localizer);
		}

		return result;
	}

/******************************************************************************************************************************/
// Conversion to long
	@Override
	protected long
	convertToLong(LibrarySessionInterface session, int index)
	throws IfsException
	{
		// Follows the convertToInteger pattern: the boxed result is fetched first, and a null
		// result fails with 10406 naming "long".
		Long lResult = convertToLongObject(session, index);

		if (null == lResult)
			throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "long"});

		return lResult.longValue();
	}

	@Override
	protected Long
	convertToLongObject(LibrarySessionInterface session, int index)
		throws IfsException
	{
		if (null == m_Values)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		Localizer
			localizer = null == session ? null : session.getLocalizer();

		return toLong(m_Values[index], localizer);
	}

	@Override
	protected long []
	convertToLongArray(LibrarySessionInterface session)
		throws IfsException
	{
		long []
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new long[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		for (int i = 0; i < l; i++)
		{
			// A null element cannot become a primitive long, so it stops the loop with 10406
			// naming "long[]".
			if (null == m_Values[i])
				throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "long[]"});
			result[i] = toLong(m_Values[i], localizer);
		}
		}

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

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new Long[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		// No null check here, because the boxed Long[] can receive whatever toLong returns for a
		// null element.
		for (int i = 0; i < l; i++)
			result[i] = toLong(m_Values[i], localizer);
		}

		return result;
	}

/******************************************************************************************************************************/
// Conversion to double
	@Override
	protected double
	convertToDouble(LibrarySessionInterface session, int index)
		throws IfsException
	{
		// A null boxed result becomes IfsException 10406 naming "double"; index errors come from
		// convertToDoubleObject.
		Double dResult = convertToDoubleObject(session, index);

		if (null == dResult)
			throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "double"});

		return dResult.doubleValue();
	}

	@Override
	protected Double
	convertToDoubleObject(LibrarySessionInterface session, int index)
	throws IfsException
	{
		if (null == m_Values)
				throw new IndexOutOfBoundsException(Integer.toString(index));

		Localizer
			localizer = null == session ? null : session.getLocalizer();

		return toDouble(m_Values[index], localizer);
	}

	@Override
	protected double []
	convertToDoubleArray(LibrarySessionInterface session)
		throws IfsException
	{
		double []
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new double[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		for (int i = 0; i < l; i++)
		{
			// As in the other primitive array conversions, one null element rejects the whole
			// array with 10406 naming "double[]".
			if (null == m_Values[i])
				throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "double[]"});
			result[i] = toDouble(m_Values[i], localizer);
		}
		}

		return result;
	}

/******************************************************************************************************************************/
	@Override
	protected Double []
	convertToDoubleObjectArray(LibrarySessionInterface session)
		throws IfsException
	{
		Double []
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new Double[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

		for (int i = 0; i < l; i++)
			result[i] = toDouble(m_Values[i], localizer);
		}

		return result;
	}

/******************************************************************************************************************************/
// Conversion to String
	@Override
	protected String
	convertToString(LibrarySessionInterface session, int index)
	throws IfsException
	{
		if (null == m_Values)
			throw new IndexOutOfBoundsException(Integer.toString(index));

		Localizer
			localizer = null == session ? null : session.getLocalizer();

		// String has no primitive form, so a null element is passed straight to the inherited
		// toString instead of being rejected.
		return toString(m_Values[index], localizer);
	}

	@Override
	protected String []
	convertToStringArray(LibrarySessionInterface session)
	throws IfsException
	{
		String[]
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new String[l];

			Localizer
				localizer = null == session ? null : session.getLocalizer();

			// The localizer is fetched once per call and shared by every element; a null value
			// returns null before the loop.
			for (int i = 0; i < l; i++)
				result[i] = toString(m_Values[i], localizer);
		}

		return result;
	}

/******************************************************************************************************************************/
// Conversion to boolean
			@Override
	protected boolean
	convertToBoolean(LibrarySessionInterface session, int index)
	throws IfsException
	{
		// A null element fails with 10406 naming "boolean", because the primitive result cannot
		// represent it.
		Boolean bResult = convertToBooleanObject(session, index);

		if (null == bResult)
			throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "boolean"});

		return bResult.booleanValue();
	}

	@Override
	protected Boolean
	convertToBooleanObject(LibrarySessionInterface session, int index)
	throws IfsException
	{
		if (null == m_Values)
				throw new IndexOutOfBoundsException(Integer.toString(index));

		// Returns the stored Boolean itself, possibly null, with no localizer, since no conversion
		// is needed.
		return m_Values[index];
	}

/******************************************************************************************************************************/
	@Override
	protected boolean []
	convertToBooleanArray(LibrarySessionInterface session)
	throws IfsException
	{
		boolean []
			result = null;

		if (null != m_Values)
		{
			final int
						l = m_Values.length;

					result = new boolean[l];

		for (int i = 0; i < l; i++)
		{
			// A null slot, for example one left by processResultSet or the count constructor,
			// makes the whole conversion fail with 10406 naming "boolean[]".
			if (null == m_Values[i])
				throw new IfsException(10406, new Object[] {Attribute.toDataTypeLabel(getDataType()), "boolean[]"});
			result[i] = m_Values[i].booleanValue();
		}
		}

		return result;
	}

/******************************************************************************************************************************/
	@Override
	protected Boolean []
	convertToBooleanObjectArray(LibrarySessionInterface session)
	throws IfsException
	{
		try
		{
			Boolean []
				result = null;

			if (null != m_Values)
				result = (Boolean[]) m_Values.clone();

			return result;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

/******************************************************************************************************************************/
	@Override
	public AttributeValue
	processResultSet(ResultSet rset)
	throws Exception
	{
		// At most m_Count rows are read, and missing rows leave null slots. With m_Count 2 and
		// three rows, rows one and two fill slots 0 and 1, and the third row makes i 3 and stops
		// the loop. With a single row, slot 1 stays null.
		final Boolean[]
			values = new Boolean[m_Count];
		int
			i = 0;
		while (rset.next())
		{
			if (++i > m_Count)
				break;

			final boolean
				value = rset.getBoolean(1);
					// wasNull must be checked after getBoolean, because getBoolean reports SQL
					// NULL as false; the check turns NULL into a null element instead.
					values[i - 1] = rset.wasNull() ? null : new Boolean(value);
		}
		// The result is a new AttributeValue built from the collected array; this instance is left
		// unchanged.
		final AttributeValue
			av = AttributeValue.newAttributeValue(values);
		return av;
	}

/******************************************************************************************************************************/
// Element load
	protected final void
	loadElements(AttributeValue source)
	{
		AttributeValueBooleanArray
			av = (AttributeValueBooleanArray) source;

		// The source must be of this class with non-null elements, and this array must be at least
		// as long as the source's, or the cast or System.arraycopy throws. Only the first
		// source-length slots are overwritten.
		System.arraycopy(av.m_Values, 0, m_Values, 0, av.m_Values.length);
	}

/******************************************************************************************************************************/
// Get database object name
	public final String
	getDatabaseObjectName()
	{
		return DATABASE_OBJECT_NAME;
	}

/******************************************************************************************************************************/
// This sequence needed for persistence
	private void
	writeObject(java.io.ObjectOutputStream out)
		throws java.io.IOException
{
			// m_Values is transient, so elements reach the stream only through m_MarshaledValues,
			// and only when they are resolved and not marked transient; otherwise null is written.
			if (!m_TreatElementsTransiently && m_ResolvedFlag.m_Flag)
					m_MarshaledValues = m_Values;
			else	m_MarshaledValues = null;

		out.defaultWriteObject();
			}

/******************************************************************************************************************************/
// This sequence needed for persistence
	private void
	readObject(java.io.ObjectInputStream in)
		throws java.io.IOException, ClassNotFoundException
{
			// Restores m_MarshaledValues, the only non-static, non-transient field declared here,
			// before it is copied into m_Values.
			in.defaultReadObject();


// Elements are trivial - just copy over marshaled version if there is one
			if (!m_TreatElementsTransiently && m_ResolvedFlag.m_Flag)
					m_Values = m_MarshaledValues;
			else	{
				// Without marshaled elements, a positive count gives that many null slots marked
				// unresolved. A count of 0 gives the null value marked resolved, since there is
				// nothing to load.
				m_Values = m_Count > 0 ? new Boolean[m_Count] : null;
				m_ResolvedFlag.m_Flag = m_Count <= 0;
					}
			}

/******************************************************************************************************************************/
// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException
	sneakyThrow(Throwable thrown)
		throws T
	{
		// The cast to T is erased, so the original throwable, checked or not, propagates
		// unwrapped. The RuntimeException return type only lets callers write throw
		// sneakyThrow(t).
		throw (T) thrown;
	}
}
