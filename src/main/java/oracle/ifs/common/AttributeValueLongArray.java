package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueLongArray is the concrete Long array subclass of the generic
<CODE>AttributeValueArray</CODE> class. Attribute values of this type
hold an Long array value.
*/
/////////////////////////////////////////////////////////////////////////
public final
class AttributeValueLongArray extends AttributeValueArray
{
    /**
     * Fixed serialVersionUID so that streams written with this value still deserialize into this
     * class; changing it breaks reading them.
     */
    private static final long serialVersionUID = 990900000000L;
    /**
     * Returned by getDatabaseObjectName; changing it changes the name used for every life cycle
     * operation on this type.
     */
    public static final String DATABASE_OBJECT_NAME = "AVLONGARRAY";

    /**
    The values of this array attribute.
    */
    protected transient Long m_Values[];

    protected Long m_MarshaledValues[];

    /////////////////////////////////////////////////////////////////////
    // construction
    /////////////////////////////////////////////////////////////////////

    /**
    Creates an unbound attribute value instance.
    NULL and empty arrays are both stored as null.

    @param  v INPUT The elements of this array attribute.

    @throws IfsException If the supplied parameters are invalid.
    */
    protected AttributeValueLongArray(long v[])
    throws IfsException
    {
        // Both a null and a zero-length argument give the NULL value, so isNullValue is true and
        // getElementCount is 0 in either case.
        m_Values = null;
        if (v != null) {
            int l = v.length;
            if (l != 0) {
                m_Values = new Long [l];
                // Each primitive is boxed, so an array built here never holds a null element.
                for (int i = 0; i < l; i++)
                    m_Values[i] = new Long(v[i]);
            }
        }
    }

    /**
    Creates an unbound attribute value instance.

    @param  v INPUT The elements of this array attribute.

    @throws IfsException If the supplied parameters are invalid.
    */
    protected AttributeValueLongArray(Long v[])
    throws IfsException
    {
        if ((v == null) || (v.length == 0)) {
            m_Values = null;
        }
        else {
            // A shallow copy, so later writes to the caller's array do not reach this instance.
            // Null elements are kept as they are.
            m_Values = (Long []) v.clone();
        }
    }

    /**
    Creates an pre-bound attribute value instance.
    The elements must be loaded.

    @param  objectIdIn INPUT The object ID to bind to.
    @param  attrIdIn INPUT The attribute ID to bind to.
    @param  countIn The number of elements in this array.

    @throws IfsException If the supplied parameters are invalid.
    */
    protected AttributeValueLongArray(Long objectIdIn, Long attrIdIn, int countIn)
    throws IfsException
    {
        // Pre-bound: the superclass receives the ids and count first. Every slot starts out null
        // until the elements are loaded.
        super(objectIdIn, attrIdIn, countIn);
        // A count of 0 gives the NULL value, the same as an empty array passed to the other
        // constructors.
        if (countIn == 0) {
            // empty arrays are stored as null
            m_Values = null;
        }
        else {
            m_Values = new Long [countIn];
        }
    }

    /////////////////////////////////////////////////////////////////////
    // methods from AttributeValue
    /////////////////////////////////////////////////////////////////////

    /**
    Returns the data type that this
    <CODE>AttributeValue</CODE> holds.

    @return The data type that this
    <CODE>AttributeValue</CODE> holds.
    */
    public int getDataType()
    {
        // This code is passed to Attribute.toDataTypeLabel to name the source type in every 10406
        // conversion error below.
        return 22;
    }

    /**
    Determines whether or not this is a NULL value.

    @return <CODE>true</CODE> if this is a NULL attribute value.  This is true only
            if <CODE>m_Values == null</CODE>
    */
    public boolean isNullValue()
    {
        // A pre-bound array whose slots are not yet loaded is not NULL; only a null m_Values
        // counts.
        return (m_Values == null);
    }

    /////////////////////////////////////////////////////////////////////
    // methods from AttributeValueArray
    /////////////////////////////////////////////////////////////////////

    /**
    Returns the number of array elements.
    @return Returns the number of array elements. Returns 0 for an empty or NULL array.
    */
    public int getElementCount()
    {
        // For a pre-bound instance this is countIn, even before any element is loaded.
        return (m_Values == null) ? 0 : m_Values.length;
    }

    /**
    Outputs the set of array elements in the appropriate
    <I>Java</I> data type.

    If this is a NULL attribute value, a null is returned, no Exception is thrown.

    @param session INPUT The current Library Session or null.
    @return              The set of array elements in the appropriate
            <I>Java</I> data type.

    @throws IfsException If the value cannot be converted to the appropriate
            <I>Java</I> data type.
    */
    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        return getLongObjectArray(session);
    }

/////////////////////////////////////////////////////////////////////////////
// protected methods
// Scope:       Methods supporting concrete superclasses
/////////////////////////////////////////////////////////////////////////////

    /**
    <I>Java</I> method to convert the element value to an integer.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> int.

    @throws IfsException If the value cannot be converted.
    */
    protected int convertToInteger(LibrarySessionInterface session, int index)
    throws IfsException
    {
        // A null element cannot become a primitive, so it is reported as 10406 with the target
        // "int".
        Integer value = convertToIntegerObject(session, index);
        if (value == null)
            throw new IfsException(10406,
                new Object [] { Attribute.toDataTypeLabel(getDataType()), "int" });
        return value.intValue();
    }

    /**
    <I>Java</I> method to convert the element value to an
    integer object.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> Integer.

    @throws IfsException If the value cannot be converted.
    */
    protected Integer convertToIntegerObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        // On a NULL array every index fails, 0 included, with IndexOutOfBoundsException rather
        // than IfsException. On a non-null array, an index out of range fails at the array access
        // instead.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        // Without a session the localizer is null; it is still handed to the converter.
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        Integer value = toInteger(m_Values[index], localizer);
        return value;
    }

    /**
    <I>Java</I> method to convert the element value to a long.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> long.

    @throws IfsException If the value cannot be converted.
    */
    protected long convertToLong(LibrarySessionInterface session, int index)
    throws IfsException
    {
        Long value = convertToLongObject(session, index);
        if (value == null)
            throw new IfsException(10406,
                new Object [] { Attribute.toDataTypeLabel(getDataType()), "long" });
        return value.longValue();
    }

    /**
    <I>Java</I> method to convert the element value to a long
    object.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> Long.

    @throws IfsException If the value cannot be converted.
    */
    protected Long convertToLongObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        // No conversion takes place: the stored element is returned as it is, possibly null, and
        // the session is not used.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        return m_Values[index];
    }

    /**
    <I>Java</I> method to convert the element value to a double.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> double.

    @throws IfsException If the value cannot be converted.
    */
    protected double convertToDouble(LibrarySessionInterface session, int index)
    throws IfsException
    {
        Double value = convertToDoubleObject(session, index);
        if (value == null)
            throw new IfsException(10406,
                new Object [] { Attribute.toDataTypeLabel(getDataType()), "double" });
        return value.doubleValue();
    }

    /**
    <I>Java</I> method to convert the element value to a double
    object.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> Double.

    @throws IfsException If the value cannot be converted.
    */
    protected Double convertToDoubleObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        Double value = toDouble(m_Values[index], localizer);
        return value;
    }

    /**
    <I>Java</I> method to convert the element value to a <I>Java</I> String.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> String.

    @throws IfsException If the value cannot be converted.
    */
    protected String convertToString(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        String value = toString(m_Values[index], localizer);
        return value;
    }

    /**
    <I>Java</I> method to convert the element value to a boolean.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> boolean.

    @throws IfsException If the value cannot be converted.
    */
    protected boolean convertToBoolean(LibrarySessionInterface session, int index)
    throws IfsException
    {
        Boolean value = convertToBooleanObject(session, index);
        if (value == null)
            throw new IfsException(10406,
                new Object [] { Attribute.toDataTypeLabel(getDataType()), "boolean" });
        return value.booleanValue();
    }

    /**
    <I>Java</I> method to convert the element value to a boolean
    object.

    @param session INPUT The current Library Session or null.
    @param index INPUT The index of the desired array element.
    @return The element value as an <I>Java</I> Boolean.

    @throws IfsException If the value cannot be converted.
    */
    protected Boolean convertToBooleanObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        Boolean value = toBoolean(m_Values[index], localizer);
        return value;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    int[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected int [] convertToIntegerArray(LibrarySessionInterface session)
    throws IfsException
    {
        // The primitive forms reject the whole array if any element is null. For example, {1,
        // null, 3} throws 10406 "int[]", while convertToIntegerObjectArray passes that element to
        // toInteger.
        int vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new int [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                if (m_Values[i] == null)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "int[]" });
                vector[i] = toInteger(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    Integer[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected Integer[] convertToIntegerObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Integer vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new Integer [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                // Null elements reach toInteger unchecked; only the primitive form rejects them.
                vector[i] = toInteger(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    long[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected long [] convertToLongArray(LibrarySessionInterface session)
    throws IfsException
    {
        long vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new long [l];
            for (int i = 0; i < l; i++) {
                if (m_Values[i] == null)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "long[]" });
                // Direct unboxing with no locale and no session; the null check above is what
                // keeps this from failing.
                vector[i] = m_Values[i].longValue();
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    Long[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected Long[] convertToLongObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Long vector [] = null;
        if (m_Values != null) {
            // The clone lets the caller replace entries without touching m_Values. The Long
            // elements themselves are shared, which is harmless because Long is immutable.
            vector = (Long []) m_Values.clone();
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    double[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected double [] convertToDoubleArray(LibrarySessionInterface session)
    throws IfsException
    {
        double vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new double [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                // null values cannot be coerced even in an array.
                if (m_Values[i] == null)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "double[]" });
                vector[i] = toDouble(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    Double[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected Double[] convertToDoubleObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Double vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new Double [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                vector[i] = toDouble(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the set of array elements in the
    <I>Java</I> String[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected String [] convertToStringArray(LibrarySessionInterface session)
    throws IfsException
    {
        String vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new String [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                // Null elements go to toString unchecked, so the result may hold whatever toString
                // gives for null.
                vector[i] = toString(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    boolean[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected boolean [] convertToBooleanArray(LibrarySessionInterface session)
    throws IfsException
    {
        boolean vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new boolean [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                // null values cannot be coerced even in an array.
                if (m_Values[i] == null)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "boolean[]" });
                vector[i] = toBoolean(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    Boolean[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
            attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected Boolean[] convertToBooleanObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Boolean vector [] = null;
        if (m_Values != null) {
            int l = m_Values.length;
            vector = new Boolean [l];
            Localizer localizer = (session == null) ? null : session.getLocalizer();
            for (int i = 0; i < l; i++) {
                // Null elements go to toBoolean unchecked, unlike convertToBooleanArray.
                vector[i] = toBoolean(m_Values[i], localizer);
            }
        }
        else {
            // NULL arrays converted to NULL arrays
        }

        return vector;
    }

    /**
    <I>Java</I> method to convert the element value to an instance
    of SchemaObjectInterface. Unlike the other scalar attribute
    value classes, the input session cannot be null.

    @param s INPUT A valid Library Session.
    @param index INPUT The index of the desired array element.
    @return The object value as a <I>Java</I> SchemaObjectInterface.

    @throws IfsException If the value cannot be converted.
    */
    protected SchemaObjectInterface convertToSchemaObject(LibrarySessionInterface s, int index)
    throws IfsException
    {
        // The NULL check comes before the session check, so a NULL array with a null session gives
        // IndexOutOfBoundsException, not 19001.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (s == null)
            throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

        SchemaObjectInterface result = null;
        Long value = m_Values[index];
        // A null or 0 element yields a null result with no lookup, so 0 behaves as "no object".
        if ((value != null) && (value.longValue() != 0)) {
            try {
                result = s.getSchemaObjectInterface(value);
            }
            catch (IfsException e) {
                // Error 10201 from the lookup is absorbed and the result stays null. Any other
                // code is rewrapped as 10406 with the original exception as its cause.
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "SchemaObject" }, e);
            }
        }
        return result;
    }

	protected SchemaObjectInterface [] convertToSchemaObjectArray(LibrarySessionInterface s)
	throws IfsException
	{
		SchemaObjectInterface [] result = null;
		// The array form returns null for a NULL array even when the session is null; a session is
		// required only when there are elements.
		if (m_Values != null) {
			if (s == null)
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

			try	{
				// The whole m_Values array is passed as it is; null and 0 elements are not
				// filtered out as they are in the scalar form.
				result = s.getSchemaObjectInterfaces(m_Values);
			}
			catch (IfsException e) {
				// On 10201 the entire result is null, not a partial array.
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "SchemaObject" }, e);
			}
		}
		return result;
	}


    /**
    <I>Java</I> method to convert the element value to an instance
    of SystemObjectInterface. Unlike the other scalar attribute
    value classes, the input session cannot be null.

    @param s INPUT A valid Library Session.
    @param index INPUT The index of the desired array element.
    @return The object value as a <I>Java</I> SystemObjectInterface.

    @throws IfsException If the value cannot be converted.
    */
    protected SystemObjectInterface convertToSystemObject(LibrarySessionInterface s, int index)
    throws IfsException
    {
        // Same order and rules as convertToSchemaObject: NULL check first, then session, then null
        // or 0 skipped.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (s == null)
            throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

        SystemObjectInterface result = null;
        Long value = m_Values[index];
        if ((value != null) && (value.longValue() != 0)) {
            try {
                result = s.getSystemObjectInterface(value);
            }
            catch (IfsException e) {
                // 10201 leaves the result null; other codes become 10406 labelled "SystemObject".
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "SystemObject" }, e);
            }
        }
        return result;
    }

	protected SystemObjectInterface [] convertToSystemObjectArray(LibrarySessionInterface s)
	throws IfsException
	{
		SystemObjectInterface [] result = null;
		// Same rules as convertToSchemaObjectArray: no session is needed for a NULL array, and
		// elements are passed unfiltered.
		if (m_Values != null) {
			if (s == null)
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

			try	{
				result = s.getSystemObjectInterfaces(m_Values);
			}
			catch (IfsException e) {
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "SystemObject" }, e);
			}
		}
		return result;
	}

    /**
    <I>Java</I> method to convert the element value to an instance
    of PublicObjectInterface. Unlike the other scalar attribute
    value classes, the input session cannot be null.

    @param s INPUT A valid Library Session.
    @param index INPUT The index of the desired array element.
    @return The object value as a <I>Java</I> PublicObjectInterface.

    @throws IfsException If the value cannot be converted.
    */
    protected PublicObjectInterface convertToPublicObject(LibrarySessionInterface s, int index)
    throws IfsException
    {
        // Same order and rules as convertToSchemaObject, resolving to a PublicObjectInterface.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (s == null)
            throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

        PublicObjectInterface result = null;
        Long value = m_Values[index];
        if ((value != null) && (value.longValue() != 0)) {
            try {
                result = s.getPublicObjectInterface(value);
            }
            catch (IfsException e) {
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "PublicObject" }, e);
            }
        }
        return result;
    }

	protected PublicObjectInterface [] convertToPublicObjectArray(LibrarySessionInterface s)
	throws IfsException
	{
		PublicObjectInterface [] result = null;
		// Same rules as convertToSchemaObjectArray; on 10201 the whole result is null.
		if (m_Values != null) {
			if (s == null)
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

			try	{
				result = s.getPublicObjectInterfaces(m_Values);
			}
			catch (IfsException e) {
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "PublicObject" }, e);
			}
		}
		return result;
	}


    /**
    <I>Java</I> method to convert the element value to an instance
    of DirectoryObjectInterface. Unlike the other scalar attribute
    value classes, the input session cannot be null.

    @param s INPUT A valid Library Session.
    @param index INPUT The index of the desired array element.
    @return The object value as a <I>Java</I> DirectoryObjectInterface.

    @throws IfsException If the value cannot be converted.
    */
    protected DirectoryObjectInterface convertToDirectoryObject(LibrarySessionInterface s, int index)
    throws IfsException
    {
        // Same order and rules as convertToSchemaObject, resolving to a DirectoryObjectInterface.
        if (m_Values == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (s == null)
            throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

        DirectoryObjectInterface result = null;
        Long value = m_Values[index];
        if ((value != null) && (value.longValue() != 0)) {
            try {
                result = s.getDirectoryObjectInterface(value);
            }
            catch (IfsException e) {
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406,
                        new Object [] { Attribute.toDataTypeLabel(getDataType()), "DirectoryObject" }, e);
            }
        }
        return result;
    }

	protected DirectoryObjectInterface [] convertToDirectoryObjectArray(LibrarySessionInterface s)
	throws IfsException
	{
		DirectoryObjectInterface [] result = null;
		// Same rules as convertToSchemaObjectArray; elements are passed unfiltered.
		if (m_Values != null) {
			if (s == null)
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });

			try	{
				result = s.getDirectoryObjectInterfaces(m_Values);
			}
			catch (IfsException e) {
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "DirectoryObject" }, e);
			}
		}
		return result;
	}

	/////////////////////////////////////////////////////////////////////
	// Methods from AttributeValue
	/////////////////////////////////////////////////////////////////////

    /**
    Builds a new attribute value from the first column of the supplied
    result set, reading at most <CODE>m_Count</CODE> rows.

    @param rset INPUT The JDBC ResultSet holding the element values.
    */
    public AttributeValue processResultSet(ResultSet rset)
    throws Exception
    {
		// Sized from m_Count, not from the row count. Slots with no matching row stay null: with
		// m_Count 3 and two rows the result is {v1, v2, null}.
		Long[] tempVal = new Long[m_Count];
		int count = 0;
		long value;

		while (rset.next()) {
			count++;
			// Stops before writing past tempVal, after fetching at most one extra row. With
			// m_Count 0 the first row breaks out at once and the array stays empty.
			if (count > m_Count)
				break;
			value = rset.getLong(1);
			// getLong returns 0 for SQL NULL, so wasNull is what keeps a NULL element distinct
			// from a stored 0.
			tempVal[count - 1] = (rset.wasNull()? null : new Long(value)); 
		}

	// create an AttributeValue object from the temp array
        AttributeValue av = AttributeValue.newAttributeValue(tempVal);
        return av;
    }

    /**
    Utility method used by the copyValues methods. This method transfers the element data
    of <CODE>j</CODE> to <CODE>this</CODE> instance.

    @param j INPUT The attribute value instance whose array element values are copied.
    */
    protected final void loadElements(AttributeValue j)
    {
        // Throws ClassCastException unless j is an AttributeValueLongArray.
        AttributeValueLongArray js = (AttributeValueLongArray) j;
        // Requires both arrays to be non-null and this one to be at least as long as js.m_Values.
        // Element references are shared, and slots past that length are left untouched.
        System.arraycopy(js.m_Values, 0, m_Values, 0, js.m_Values.length);
    }

	/////////////////////////////////////////////////////////////////////
	// Methods from AttributeValueArray
	/////////////////////////////////////////////////////////////////////

    /**
    Retrieves the name of the stored procedure used to perform a life cycle operation.

    @return The name of the appropriate stored procedure.
    */
    public final String getDatabaseObjectName()
    {
        // The constant is returned for every instance, regardless of value or binding.
        return DATABASE_OBJECT_NAME;
    }

    /////////////////////////////////////////////////////////////////////
    // Serialization Methods
    /////////////////////////////////////////////////////////////////////

	private void writeObject(ObjectOutputStream stream)
	throws IOException
	{
	// Flip the asserted transient array "Values" to the non-transient array "MarshaledValues".
        if (m_TreatElementsTransiently || !m_ResolvedFlag.m_Flag)
            m_MarshaledValues = null;
        else
            m_MarshaledValues = m_Values;
		// Runs after m_MarshaledValues is set. The elements are written only when they are
		// resolved and not treated transiently; otherwise null is written in their place.
		stream.defaultWriteObject();
	}

	/**
	 * Mirror of writeObject: restores m_Values from m_MarshaledValues, or rebuilds empty slots
	 * when no elements were written.
	 */
	private void readObject(ObjectInputStream stream)
	throws IOException, ClassNotFoundException
	{
	// Flip the asserted non-transient array "MarshaledValues" back to the transient array "Values".
		stream.defaultReadObject();
        // When no elements were written, m_Count empty slots are rebuilt. The instance counts as
        // resolved only if m_Count is 0 or less, so m_Count 4 gives four null slots that must be
        // loaded again, while m_Count 0 gives a resolved NULL value.
        if (m_TreatElementsTransiently || !m_ResolvedFlag.m_Flag) {
            m_Values = (m_Count > 0) ? new Long [m_Count] : null;
            m_ResolvedFlag.m_Flag = (m_Count <= 0);
        }
		else
			m_Values = m_MarshaledValues;
	}
}
