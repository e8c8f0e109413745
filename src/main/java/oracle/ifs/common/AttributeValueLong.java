/*
 * Holds one nullable Long as a scalar attribute value and converts it on request. Numeric, string
 * and boolean conversions pass the value and the session's localizer to inherited helpers; the
 * primitive forms first reject a NULL value, then unbox the object form. For dates the value is
 * read as epoch milliseconds, and for the four object conversions it is read as an object id, all
 * through one lookup that needs a session.
 */
package oracle.ifs.common;

import oracle.ifs.beans.Attribute;

import java.util.Date;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueLong is the concrete Long subclass of the generic
<CODE>AttributeValueScalar</CODE> class. Attribute values of this type
hold a Long value; a null value is the NULL value.
*/
/////////////////////////////////////////////////////////////////////////
final class AttributeValueLong extends AttributeValueScalar
{
    private static final long serialVersionUID = 990900000000L;

    /**
    The value of this scalar attribute.
    */
    protected Long m_Value;

    /**
     * The value is kept as given; only null makes the NULL value.
     */
    protected AttributeValueLong(Long value)
    {
        m_Value = value;
    }

    public int getDataType()
    {
        return 8;
    }

    public boolean isNullValue()
    {
        return (m_Value == null);
    }

    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        return m_Value;
    }

    /**
    Returns the localizer of the session, or null.
    */
    private static Localizer localizer(LibrarySessionInterface session)
    throws IfsException
    {
        // A null session is allowed for the plain conversions and simply gives the helpers a null
        // localizer.
        return (session == null) ? null : session.getLocalizer();
    }

    /**
    Checks the index and that the value can be given as a primitive.
    */
    private void checkPrimitive(int index, String javaType)
    throws IfsException
    {
        // The index is checked first, so a bad index throws IndexOutOfBoundsException even for a
        // NULL value. A NULL value then throws 10405 naming the Java type, so no primitive form
        // reaches its unboxing call without a value.
        checkIndex(index);
        if (m_Value == null)
            throw new IfsException(10405, new Object[] { javaType });
    }

    protected String convertToString(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toString(m_Value, localizer(session)); }

    protected Integer convertToIntegerObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toInteger(m_Value, localizer(session)); }

    /**
     * Example: with a value of 42 and index 0, checkPrimitive passes and the result is intValue()
     * of the Integer that convertToIntegerObject returns; with a NULL value, 10405 is thrown with
     * "int" instead.
     */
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

    protected Boolean convertToBooleanObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toBoolean(m_Value, localizer(session)); }

    protected boolean convertToBoolean(LibrarySessionInterface session, int index) throws IfsException
    { checkPrimitive(index, "boolean"); return convertToBooleanObject(session, index).booleanValue(); }

    /**
    A long is read as the milliseconds of a date.
    */
    protected Date convertToDate(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return (m_Value == null) ? null : new Date(m_Value.longValue()); }

    /**
    A long is read as the id of an object, as in AttributeValueLongArray: a null or 0 value
    gives null, and an object that is not found (10201) gives null.
    */
    private Object lookupObject(LibrarySessionInterface s, int index, String javaType)
    throws IfsException
    {
        // The order is index, then session, then value, so a null session throws 19001 even when
        // the value is NULL or 0.
        checkIndex(index);
        if (s == null)
            throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });
        // Id 0 is treated like NULL and makes no lookup.
        if (m_Value == null || m_Value.longValue() == 0)
            return null;
        try
        {
            // The javaType string picks the session lookup. Any string other than the first three
            // falls through to the directory-object lookup, which convertToDirectoryObject relies
            // on.
            if (javaType.equals("SchemaObject"))
                return s.getSchemaObjectInterface(m_Value);
            if (javaType.equals("SystemObject"))
                return s.getSystemObjectInterface(m_Value);
            if (javaType.equals("PublicObject"))
                return s.getPublicObjectInterface(m_Value);
            return s.getDirectoryObjectInterface(m_Value);
        }
        catch (IfsException e)
        {
            // Only the not-found code 10201 is absorbed as a null result. Any other failure is
            // rewrapped as 10406 with this value's data type label and the requested type, keeping
            // the cause.
            if (e.getErrorCode() != 10201)
                throw new IfsException(10406,
                    new Object [] { Attribute.toDataTypeLabel(getDataType()), javaType }, e);
            return null;
        }
    }

    /**
     * Each converter names the type whose lookup returns the interface it casts to; a mismatched
     * name would fail the cast.
     */
    protected SchemaObjectInterface convertToSchemaObject(LibrarySessionInterface session, int index) throws IfsException
    { return (SchemaObjectInterface) lookupObject(session, index, "SchemaObject"); }

    protected SystemObjectInterface convertToSystemObject(LibrarySessionInterface session, int index) throws IfsException
    { return (SystemObjectInterface) lookupObject(session, index, "SystemObject"); }

    protected PublicObjectInterface convertToPublicObject(LibrarySessionInterface session, int index) throws IfsException
    { return (PublicObjectInterface) lookupObject(session, index, "PublicObject"); }

    protected DirectoryObjectInterface convertToDirectoryObject(LibrarySessionInterface session, int index) throws IfsException
    { return (DirectoryObjectInterface) lookupObject(session, index, "DirectoryObject"); }
}
