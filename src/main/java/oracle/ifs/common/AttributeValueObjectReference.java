package oracle.ifs.common;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueObjectReference is the concrete long subclass of the generic
<CODE>AttributeValueScalar</CODE> class.  Attribute values of this type
hold a long value.
*/
/////////////////////////////////////////////////////////////////////////
final
class AttributeValueObjectReference extends AttributeValueScalar
{
    /**
     * Fixed serialVersionUID so that existing serialized instances stay readable; changing it
     * breaks deserialization.
     */
    private static final long serialVersionUID = 990900000000L;

    /**
    The value of this scalar attribute.
    */
    protected Long m_Value;

    /////////////////////////////////////////////////////////////////////
    // construction
    /////////////////////////////////////////////////////////////////////

    /**
    Creates an attribute value instance.

    @param  v INPUT The value of this attribute as a <I>Java</I> long.

    @throws IfsException If the supplied parameters are invalid.
    */
    protected AttributeValueObjectReference(long v)
    throws IfsException
    {
        // A value of 0 is kept as 0 and is not NULL, unlike AttributeValuePublicObject, which
        // stores 0 as null.
        m_Value = new Long(v);
    }

    /**
    Creates an attribute value instance.

    @param  v INPUT The value of this attribute as a <I>Java</I> Long.

    @throws IfsException If the supplied parameters are invalid.
    */
    protected AttributeValueObjectReference(Long v)
    throws IfsException
    {
        // The argument is stored as given; a null argument makes this the NULL value.
        m_Value = v;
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
        return 12;
    }

    /**
    Determines whether or not this is a NULL value.

    @return <CODE>true</CODE> if this is a NULL attribute value.
    */
    public boolean isNullValue()
    {
        return (m_Value == null);
    }

    /**
    Outputs this attribute value in the appropriate
    <I>Java</I> data type.

    If this is a NULL attribute value, a null is returned, no Exception is thrown.

    @param session INPUT The current Library Session or null.
    @return              This attribute value in the appropriate
        <I>Java</I> data type.

    @throws IfsException If the value cannot be converted to the appropriate
        <I>Java</I> data type.
    */
    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        return getLongObject(session);
    }

    /////////////////////////////////////////////////////////////////////
    // protected methods
    // Scope:        Methods supporting concrete superclasses.
    /////////////////////////////////////////////////////////////////////

    /**
    <I>Java</I> method to convert the element value to a long.

    @param session INPUT Currently unused.
    @param index   INPUT Must be set to zero.
    @return The element value as an <I>Java</I> long.

    @throws IfsException If the value cannot be converted.
    */
    protected long convertToLong(LibrarySessionInterface session, int index)
    throws IfsException
    {
        // The index is checked before the value, so a bad index fails even on a NULL value. A NULL
        // value throws 10405 rather than returning 0.
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (m_Value == null)
            throw new IfsException(10405, new Object[] { "long" });
        return m_Value.longValue();
    }

    /**
    <I>Java</I> method to convert the element value to a long
    object.

    @param session INPUT Currently unused.
    @param index   INPUT Must be set to zero.
    @return The element value as an <I>Java</I> Long.

    @throws IfsException If the value cannot be converted.
    */
    protected Long convertToLongObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        // Returns null for the NULL value instead of throwing.
        return m_Value;
    }

    /**
    <I>Java</I> method to convert the element value to a
    <I>Java</I> String.

    @param session INPUT The current Library Session or null.
    @param index   INPUT Must be set to zero.
    @return The element value as an <I>Java</I> String.

    @throws IfsException If the value cannot be converted.
    */
    protected String convertToString(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        // m_Value is passed even when null; the session only supplies the localizer.
        String value = toString(m_Value, localizer);
        return value;
    }

    /**
    Conversion method to output this attribute value in the <I>Java</I>
    long[] data type.

    @param session INPUT Currently unused.
    @return This attribute value in the appropriate <I>Java</I>
    long[] data type.

    @throws IfsException If the value cannot be converted.
    */
    protected long[] convertToLongArray(LibrarySessionInterface session)
    throws IfsException
    {
        long vector[] = null;
        if (m_Value != null) {
            // Wraps the scalar in a single-element array: 42 gives {42}, and NULL gives a null
            // array, not {0}.
            vector = new long[]{ convertToLong(session, 0) };
        }
        return vector;
    }

    /**
    Conversion method to output this attribute value in the <I>Java</I>
    Long[] data type.

    @param session INPUT Currently unused.
    @return This attribute value in the appropriate <I>Java</I>
    Long[] data type.

    @throws IfsException If the value cannot be converted.
    */
    protected Long[] convertToLongObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Long vector[] = null;
        if (m_Value != null) {
            // Same shape as convertToLongArray, but with the boxed value.
            vector = new Long[]{ convertToLongObject(session, 0) };
        }
        return vector;
    }

    /**
    Conversion method to output this attribute value in the <I>Java</I>
    String[] data type.

    @param session INPUT The current Library Session or null.
    @return This attribute value in the appropriate
    			<I>Java</I> String[] data type.

    @throws IfsException If the value cannot be converted.
    */
    protected String[] convertToStringArray(LibrarySessionInterface session)
    throws IfsException
    {
        String vector[] = null;
        if (m_Value != null) {
            // A single-element array holding the localized string; NULL gives a null array.
            vector = new String[] { convertToString(session, 0) };
        }
        return vector;
    }
}
