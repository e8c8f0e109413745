package oracle.ifs.common;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueDouble is the concrete Double subclass of the generic
<CODE>AttributeValueScalar</CODE> class. Attribute values of this type
hold a Double value; a null value is the NULL value.
*/
/////////////////////////////////////////////////////////////////////////
final class AttributeValueDouble extends AttributeValueScalar
{
    private static final long serialVersionUID = 990900000000L;

    /**
    The value of this scalar attribute.
    */
    protected Double m_Value;

    protected AttributeValueDouble(Double value)
    {
        m_Value = value;
    }

    public int getDataType()
    {
        // Type code of this class; the Boolean and Integer siblings return 5 and 4.
        return 3;
    }

    public boolean isNullValue()
    {
        return (m_Value == null);
    }

    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        // The stored Double is returned unchanged and the session is not used.
        return m_Value;
    }

    /**
    Returns the localizer of the session, or null.
    */
    private static Localizer localizer(LibrarySessionInterface session)
    throws IfsException
    {
        // Without a session the converters are called with a null localizer.
        return (session == null) ? null : session.getLocalizer();
    }

    /**
    Checks the index and that the value can be given as a primitive.
    */
    private void checkPrimitive(int index, String javaType)
    throws IfsException
    {
        checkIndex(index);
        // Guards the unboxing in the primitive conversions: convertToDouble on a NULL value throws
        // error 10405 carrying "double" instead of reaching doubleValue.
        if (m_Value == null)
            throw new IfsException(10405, new Object[] { javaType });
    }

    protected String convertToString(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toString(m_Value, localizer(session)); }

    protected Integer convertToIntegerObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toInteger(m_Value, localizer(session)); }

    protected int convertToInteger(LibrarySessionInterface session, int index) throws IfsException
    { checkPrimitive(index, "int"); return convertToIntegerObject(session, index).intValue(); }

    protected Long convertToLongObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toLong(m_Value, localizer(session)); }

    protected long convertToLong(LibrarySessionInterface session, int index) throws IfsException
    { checkPrimitive(index, "long"); return convertToLongObject(session, index).longValue(); }

    protected Double convertToDoubleObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toDouble(m_Value, localizer(session)); }

    protected double convertToDouble(LibrarySessionInterface session, int index) throws IfsException
    { checkPrimitive(index, "double"); return convertToDoubleObject(session, index).doubleValue(); }

    /**
     * Unlike the Boolean sibling, this conversion goes through toBoolean with the localizer rather
     * than returning the stored value.
     */
    protected Boolean convertToBooleanObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toBoolean(m_Value, localizer(session)); }

    protected boolean convertToBoolean(LibrarySessionInterface session, int index) throws IfsException
    { checkPrimitive(index, "boolean"); return convertToBooleanObject(session, index).booleanValue(); }
}
