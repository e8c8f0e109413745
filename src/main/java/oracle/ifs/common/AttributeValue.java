package oracle.ifs.common;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.DirectoryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.SchemaObject;
import oracle.ifs.beans.SystemObject;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValue is the generic value of an attribute of an object stored in
the repository. A value has a data type, an optional attribute name, and is
read through the typed getters (getString, getLong, getPublicObject, ...),
which take the session used to fetch referenced objects and the elements of
array values.

<P>The data type codes are: 1 Date, 2 String, 3 Double, 4 Integer,
5 Boolean, 7 DirectoryObject, 8 Long, 9 SchemaObject, 10 SystemObject,
11 PublicObject, 12 ObjectReference, and the arrays 15 Date[], 16 String[],
17 Double[], 18 Integer[], 19 Boolean[], 21 DirectoryObject[], 22 Long[],
23 SchemaObject[], 24 SystemObject[], 25 PublicObject[].

<P>Values are created by the newAttributeValue factories only; a value of
this class itself has no data type (0) and is NULL.
*/
/////////////////////////////////////////////////////////////////////////
public class AttributeValue implements Serializable, Cloneable
{
    private static final long serialVersionUID = 990900000000L;

    /**
    The name of the attribute this value is for; null if not named.
    */
    protected String m_Name;

    /////////////////////////////////////////////////////////////////////
    // value; the concrete classes override these for their data type
    /////////////////////////////////////////////////////////////////////

    /**
    Use the newAttributeValue factories.
    */
    protected AttributeValue()
    {
    }

    /**
    Returns the data type that this <CODE>AttributeValue</CODE> holds; 0
    for the value of no data type.
    */
    public int getDataType()
    {
        return 0;
    }

    /**
    Determines whether or not this is a NULL value; the value of no data
    type is always NULL.
    */
    public boolean isNullValue()
    {
        return true;
    }

    /**
    Outputs this attribute value in its own <I>Java</I> data type; null for
    a NULL value.

    @param session INPUT The current Library Session or null.
    @throws IfsException If the value cannot be converted.
    */
    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        return null;
    }

    /////////////////////////////////////////////////////////////////////
    // name
    /////////////////////////////////////////////////////////////////////

    /**
    Returns the attribute name of this value, or null.
    */
    public String getName()
    {
        return m_Name;
    }

    /**
    Sets the attribute name of this value.
    */
    public void setName(String name)
    {
        m_Name = name;
    }

    /**
    Converts the attribute name to upper case, as the attribute tables are
    keyed on upper case names.
    */
    public void ensureUpperCaseName()
    {
        if (m_Name != null)
            m_Name = m_Name.toUpperCase();
    }

    /**
    Returns a value equal to <CODE>av</CODE> under the specified name. The
    value passed in is left unchanged; a copy carries the new name.

    @return the renamed value, or null if av is null.
    @throws IfsException If the value cannot be copied.
    */
    public static AttributeValue overrideName(String name, AttributeValue av)
    throws IfsException
    {
        if (av == null)
            return null;
        AttributeValue copy = newAttributeValue(av);
        copy.setName(name);
        return copy;
    }

    /**
    Returns whether this is an array-type value.
    */
    public boolean isArrayType()
    {
        return (this instanceof AttributeValueArray);
    }

    /**
    Returns the number of array elements. Scalar values have no elements.
    */
    public int getElementCount()
    {
        return 0;
    }

    /**
    Returns the plain value as a String, as it is written into SQL text,
    for example "DOCUMENT" or "42"; array elements are separated by commas.
    */
    public String toString()
    {
        try
        {
            return String.valueOf(toString(null));
        }
        catch (Exception e)
        {
            return super.toString();
        }
    }

    /**
    Returns the value as text in the locale of the session, whatever its
    data type; array elements are separated by commas.

    @param session INPUT The current Library Session or null.
    @return the text, or null for a NULL scalar value.
    @throws IfsException If the value cannot be converted.
    */
    public String toString(LibrarySessionInterface session)
    throws IfsException
    {
        resolveElements(session);
        if (!isArrayType())
            return convertToString(session, 0);
        String[] ss = convertToStringArray(session);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; ss != null && i < ss.length; i++)
            sb.append(i == 0 ? "" : ",").append(ss[i]);
        return sb.toString();
    }

    /////////////////////////////////////////////////////////////////////
    // typed getters
    /////////////////////////////////////////////////////////////////////

    /**
    Fetches the elements of an array value that was built from an object
    and attribute id, before the value is read.
    */
    private void resolveElements(LibrarySessionInterface session)
    throws IfsException
    {
        if (this instanceof AttributeValueArray)
            ((AttributeValueArray) this).resolve(session);
    }

    public final String getString(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToString(session, 0); }

    public final int getInteger(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToInteger(session, 0); }

    public final Integer getIntegerObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToIntegerObject(session, 0); }

    public final long getLong(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToLong(session, 0); }

    public final Long getLongObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToLongObject(session, 0); }

    public final double getDouble(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDouble(session, 0); }

    public final Double getDoubleObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDoubleObject(session, 0); }

    public final boolean getBoolean(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToBoolean(session, 0); }

    public final Boolean getBooleanObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToBooleanObject(session, 0); }

    public final Date getDate(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDate(session, 0); }

    public final DirectoryObjectInterface getDirectoryObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDirectoryObject(session, 0); }

    public final PublicObjectInterface getPublicObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToPublicObject(session, 0); }

    public final SchemaObjectInterface getSchemaObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToSchemaObject(session, 0); }

    public final SystemObjectInterface getSystemObject(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToSystemObject(session, 0); }

    public final String[] getStringArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToStringArray(session); }

    public final Integer[] getIntegerObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToIntegerObjectArray(session); }

    public final long[] getLongArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToLongArray(session); }

    public final Long[] getLongObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToLongObjectArray(session); }

    public final Double[] getDoubleObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDoubleObjectArray(session); }

    public final Boolean[] getBooleanObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToBooleanObjectArray(session); }

    public final Date[] getDateArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDateArray(session); }

    public final DirectoryObjectInterface[] getDirectoryObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToDirectoryObjectArray(session); }

    public final PublicObjectInterface[] getPublicObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToPublicObjectArray(session); }

    public final SchemaObjectInterface[] getSchemaObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToSchemaObjectArray(session); }

    public final SystemObjectInterface[] getSystemObjectArray(LibrarySessionInterface session) throws IfsException
    { resolveElements(session); return convertToSystemObjectArray(session); }

    /**
    Returns the element at an index of a DirectoryObject array value.
    */
    public final DirectoryObjectInterface getDirectoryObjectArray(LibrarySessionInterface session, int index) throws IfsException
    { resolveElements(session); return convertToDirectoryObject(session, index); }

    // The same getters for a bean-side session, which hands out bean objects.

    public final DirectoryObject getDirectoryObject(LibrarySession session) throws IfsException
    { return (DirectoryObject) getDirectoryObject((LibrarySessionInterface) session); }

    public final PublicObject getPublicObject(LibrarySession session) throws IfsException
    { return (PublicObject) getPublicObject((LibrarySessionInterface) session); }

    public final SchemaObject getSchemaObject(LibrarySession session) throws IfsException
    { return (SchemaObject) getSchemaObject((LibrarySessionInterface) session); }

    public final SystemObject getSystemObject(LibrarySession session) throws IfsException
    { return (SystemObject) getSystemObject((LibrarySessionInterface) session); }

    public final DirectoryObject[] getDirectoryObjectArray(LibrarySession session) throws IfsException
    { return (DirectoryObject[]) getDirectoryObjectArray((LibrarySessionInterface) session); }

    public final PublicObject[] getPublicObjectArray(LibrarySession session) throws IfsException
    { return (PublicObject[]) getPublicObjectArray((LibrarySessionInterface) session); }

    public final SchemaObject[] getSchemaObjectArray(LibrarySession session) throws IfsException
    { return (SchemaObject[]) getSchemaObjectArray((LibrarySessionInterface) session); }

    public final SystemObject[] getSystemObjectArray(LibrarySession session) throws IfsException
    { return (SystemObject[]) getSystemObjectArray((LibrarySessionInterface) session); }

    /////////////////////////////////////////////////////////////////////
    // conversions, overridden by the concrete classes for the Java types
    // they can represent
    /////////////////////////////////////////////////////////////////////

    /**
    Builds the error for a conversion this data type does not support.
    */
    protected final IfsException conversionError(String javaType)
    {
        return new IfsException(10406, new Object[] { Attribute.toDataTypeLabel(getDataType()), javaType });
    }

    protected String convertToString(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("String"); }

    protected int convertToInteger(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("int"); }

    protected Integer convertToIntegerObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("Integer"); }

    protected long convertToLong(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("long"); }

    protected Long convertToLongObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("Long"); }

    protected double convertToDouble(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("double"); }

    protected Double convertToDoubleObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("Double"); }

    protected boolean convertToBoolean(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("boolean"); }

    protected Boolean convertToBooleanObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("Boolean"); }

    protected Date convertToDate(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("Date"); }

    protected DirectoryObjectInterface convertToDirectoryObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("DirectoryObject"); }

    protected PublicObjectInterface convertToPublicObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("PublicObject"); }

    protected SchemaObjectInterface convertToSchemaObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("SchemaObject"); }

    protected SystemObjectInterface convertToSystemObject(LibrarySessionInterface session, int index) throws IfsException
    { throw conversionError("SystemObject"); }

    protected String[] convertToStringArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("String[]"); }

    protected int[] convertToIntegerArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("int[]"); }

    protected Integer[] convertToIntegerObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("Integer[]"); }

    protected long[] convertToLongArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("long[]"); }

    protected Long[] convertToLongObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("Long[]"); }

    protected double[] convertToDoubleArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("double[]"); }

    protected Double[] convertToDoubleObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("Double[]"); }

    protected boolean[] convertToBooleanArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("boolean[]"); }

    protected Boolean[] convertToBooleanObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("Boolean[]"); }

    protected Date[] convertToDateArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("Date[]"); }

    protected DirectoryObjectInterface[] convertToDirectoryObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("DirectoryObject[]"); }

    protected PublicObjectInterface[] convertToPublicObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("PublicObject[]"); }

    protected SchemaObjectInterface[] convertToSchemaObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("SchemaObject[]"); }

    protected SystemObjectInterface[] convertToSystemObjectArray(LibrarySessionInterface session) throws IfsException
    { throw conversionError("SystemObject[]"); }

    /////////////////////////////////////////////////////////////////////
    // element conversions shared by the concrete classes; a null element
    // converts to null
    /////////////////////////////////////////////////////////////////////

    /**
    Returns the date format of the localizer, or of the default localizer.
    */
    private static DateFormat getDateFormat(Localizer localizer)
    {
        Localizer l = (localizer == null) ? Localizer.getDefault() : localizer;
        DateFormat df = l.getDateFormatter();
        return (df != null) ? df : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, l.getLocale());
    }

    protected static String toString(Object value, Localizer localizer)
    {
        return (value == null) ? null : value.toString();
    }

    protected static String toString(Date value, Localizer localizer)
    {
        return (value == null) ? null : getDateFormat(localizer).format(value);
    }

    protected static Date toDate(Date value, Localizer localizer)
    {
        return (value == null) ? null : new Date(value.getTime());
    }

    protected static Date toDate(String value, Localizer localizer) throws IfsException
    {
        try
        {
            return (value == null) ? null : getDateFormat(localizer).parse(value);
        }
        catch (ParseException e)
        {
            throw new IfsException(10406, new Object[] { value, "Date" }, e);
        }
    }

    protected static Long toLong(Date value, Localizer localizer)
    {
        return (value == null) ? null : new Long(value.getTime());
    }

    protected static Long toLong(String value, Localizer localizer) throws IfsException
    {
        try
        {
            return (value == null) ? null : Long.valueOf(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IfsException(10406, new Object[] { value, "long" }, e);
        }
    }

    protected static Long toLong(Number value, Localizer localizer)
    {
        return (value == null) ? null : new Long(value.longValue());
    }

    protected static Long toLong(Boolean value, Localizer localizer)
    {
        return (value == null) ? null : new Long(value.booleanValue() ? 1 : 0);
    }

    protected static Integer toInteger(String value, Localizer localizer) throws IfsException
    {
        try
        {
            return (value == null) ? null : Integer.valueOf(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IfsException(10406, new Object[] { value, "int" }, e);
        }
    }

    protected static Integer toInteger(Number value, Localizer localizer)
    {
        return (value == null) ? null : new Integer(value.intValue());
    }

    protected static Integer toInteger(Boolean value, Localizer localizer)
    {
        return (value == null) ? null : new Integer(value.booleanValue() ? 1 : 0);
    }

    protected static Double toDouble(String value, Localizer localizer) throws IfsException
    {
        try
        {
            return (value == null) ? null : Double.valueOf(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IfsException(10406, new Object[] { value, "double" }, e);
        }
    }

    protected static Double toDouble(Number value, Localizer localizer)
    {
        return (value == null) ? null : new Double(value.doubleValue());
    }

    protected static Double toDouble(Boolean value, Localizer localizer)
    {
        return (value == null) ? null : new Double(value.booleanValue() ? 1 : 0);
    }

    /**
    "true" and "false" in any case convert; other text cannot.
    */
    protected static Boolean toBoolean(String value, Localizer localizer) throws IfsException
    {
        if (value == null)
            return null;
        if (value.trim().equalsIgnoreCase("true"))
            return Boolean.TRUE;
        if (value.trim().equalsIgnoreCase("false"))
            return Boolean.FALSE;
        throw new IfsException(10406, new Object[] { value, "boolean" });
    }

    /**
    Zero is false, any other number true.
    */
    protected static Boolean toBoolean(Number value, Localizer localizer)
    {
        return (value == null) ? null : Boolean.valueOf(value.doubleValue() != 0);
    }

    /////////////////////////////////////////////////////////////////////
    // factories
    /////////////////////////////////////////////////////////////////////

    /**
    Builds the NULL value of no data type.
    */
    public static AttributeValue newAttributeValue() throws IfsException
    { return new AttributeValue(); }

    public static AttributeValue newAttributeValue(String value) throws IfsException
    { return new AttributeValueString(value); }

    public static AttributeValue newAttributeValue(int value) throws IfsException
    { return new AttributeValueInteger(new Integer(value)); }

    public static AttributeValue newAttributeValue(Integer value) throws IfsException
    { return new AttributeValueInteger(value); }

    public static AttributeValue newAttributeValue(long value) throws IfsException
    { return new AttributeValueLong(new Long(value)); }

    public static AttributeValue newAttributeValue(Long value) throws IfsException
    { return new AttributeValueLong(value); }

    public static AttributeValue newAttributeValue(Double value) throws IfsException
    { return new AttributeValueDouble(value); }

    public static AttributeValue newAttributeValue(boolean value) throws IfsException
    { return new AttributeValueBoolean(Boolean.valueOf(value)); }

    public static AttributeValue newAttributeValue(Boolean value) throws IfsException
    { return new AttributeValueBoolean(value); }

    public static AttributeValue newAttributeValue(Date value) throws IfsException
    { return new AttributeValueDate(value); }

    public static AttributeValue newAttributeValue(DirectoryObjectInterface value) throws IfsException
    { return new AttributeValueDirectoryObject(value); }

    public static AttributeValue newAttributeValue(PublicObjectInterface value) throws IfsException
    {
        if (value instanceof DirectoryObjectInterface)
            return new AttributeValueDirectoryObject((DirectoryObjectInterface) value);
        return new AttributeValuePublicObject(value);
    }

    public static AttributeValue newAttributeValue(SchemaObjectInterface value) throws IfsException
    { return new AttributeValueSchemaObject(value); }

    public static AttributeValue newAttributeValue(SystemObjectInterface value) throws IfsException
    { return new AttributeValueSystemObject(value); }

    /**
    Builds the value of a library object by its kind.
    */
    public static AttributeValue newAttributeValue(LibraryObjectInterface value) throws IfsException
    {
        return newAttributeValue((Object) value);
    }

    public static AttributeValue newAttributeValue(String[] values) throws IfsException
    { return new AttributeValueStringArray(values); }

    public static AttributeValue newAttributeValue(Integer[] values) throws IfsException
    { return new AttributeValueIntegerArray(values); }

    public static AttributeValue newAttributeValue(Long[] values) throws IfsException
    { return new AttributeValueLongArray(values); }

    public static AttributeValue newAttributeValue(Double[] values) throws IfsException
    { return new AttributeValueDoubleArray(values); }

    public static AttributeValue newAttributeValue(Boolean[] values) throws IfsException
    { return new AttributeValueBooleanArray(values); }

    public static AttributeValue newAttributeValue(Date[] values) throws IfsException
    { return new AttributeValueDateArray(values); }

    public static AttributeValue newAttributeValue(DirectoryObjectInterface[] values) throws IfsException
    { return new AttributeValueDirectoryObjectArray(values); }

    public static AttributeValue newAttributeValue(PublicObjectInterface[] values) throws IfsException
    { return new AttributeValuePublicObjectArray(values); }

    public static AttributeValue newAttributeValue(SchemaObjectInterface[] values) throws IfsException
    { return new AttributeValueSchemaObjectArray(values); }

    public static AttributeValue newAttributeValue(SystemObjectInterface[] values) throws IfsException
    { return new AttributeValueSystemObjectArray(values); }

    /**
    Returns a copy of the specified value, or null. The copy shares the
    elements and the resolution state of an array value.
    */
    public static AttributeValue newAttributeValue(AttributeValue value) throws IfsException
    {
        try
        {
            return (value == null) ? null : (AttributeValue) value.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IfsException(10409, new Object[] { "AttributeValue" }, e);
        }
    }

    /**
    Builds the value that holds the specified Java object, by its runtime
    type.

    @throws IfsException 10403 if no attribute value holds objects of its class.
    */
    public static AttributeValue newAttributeValue(Object value) throws IfsException
    {
        if (value == null || value instanceof String)
            return newAttributeValue((String) value);
        if (value instanceof Object[])
            return newAttributeValue((Object[]) value);
        if (value instanceof AttributeValue)
            return newAttributeValue((AttributeValue) value);
        if (value instanceof Integer)
            return newAttributeValue((Integer) value);
        if (value instanceof Long)
            return newAttributeValue((Long) value);
        if (value instanceof Double)
            return newAttributeValue((Double) value);
        if (value instanceof Boolean)
            return newAttributeValue((Boolean) value);
        if (value instanceof Date)
            return newAttributeValue((Date) value);
        if (value instanceof PublicObjectInterface)
            return newAttributeValue((PublicObjectInterface) value);
        if (value instanceof SchemaObjectInterface)
            return newAttributeValue((SchemaObjectInterface) value);
        if (value instanceof SystemObjectInterface)
            return newAttributeValue((SystemObjectInterface) value);
        throw new IfsException(10403, new Object[] { value.getClass().getName() });
    }

    /**
    Builds the array value that holds the specified Java array, by its
    runtime element type.

    @throws IfsException 10404 if no array value holds objects of its class.
    */
    public static AttributeValue newAttributeValue(Object[] values) throws IfsException
    {
        if (values == null || values instanceof String[])
            return newAttributeValue((String[]) values);
        if (values instanceof Integer[])
            return newAttributeValue((Integer[]) values);
        if (values instanceof Long[])
            return newAttributeValue((Long[]) values);
        if (values instanceof Double[])
            return newAttributeValue((Double[]) values);
        if (values instanceof Boolean[])
            return newAttributeValue((Boolean[]) values);
        if (values instanceof Date[])
            return newAttributeValue((Date[]) values);
        if (values instanceof DirectoryObjectInterface[])
            return newAttributeValue((DirectoryObjectInterface[]) values);
        if (values instanceof PublicObjectInterface[])
            return newAttributeValue((PublicObjectInterface[]) values);
        if (values instanceof SchemaObjectInterface[])
            return newAttributeValue((SchemaObjectInterface[]) values);
        if (values instanceof SystemObjectInterface[])
            return newAttributeValue((SystemObjectInterface[]) values);
        throw new IfsException(10404, new Object[] { values.getClass().getComponentType().getName() });
    }

    /**
    Builds a scalar value of the specified data type from its stored long
    form: milliseconds for a Date, the id for the object references.

    @throws IfsException 10400 for any other data type.
    */
    public static AttributeValue newAttributeValue(Long value, int dataType) throws IfsException
    {
        long id = (value == null) ? 0 : value.longValue();
        switch (dataType)
        {
            case 1:  return new AttributeValueDate(value);
            case 7:  return new AttributeValueDirectoryObject(id);
            case 8:  return new AttributeValueLong(value);
            case 9:  return new AttributeValueSchemaObject(id);
            case 10: return new AttributeValueSystemObject(id);
            case 11: return new AttributeValuePublicObject(id);
            case 12: return new AttributeValueObjectReference(value);
            default: throw new IfsException(10400, new Object[] { new Integer(dataType) });
        }
    }

    public static AttributeValue newAttributeValue(long value, int dataType) throws IfsException
    {
        return newAttributeValue(new Long(value), dataType);
    }

    /**
    Builds an object reference array value of the specified data type from
    the ids of the objects.

    @throws IfsException 10400 for a data type that is no such array.
    */
    public static AttributeValue newAttributeValue(Long[] ids, int dataType) throws IfsException
    {
        switch (dataType)
        {
            case 21: return new AttributeValueDirectoryObjectArray(ids);
            case 22: return new AttributeValueLongArray(ids);
            case 23: return new AttributeValueSchemaObjectArray(ids);
            case 24: return new AttributeValueSystemObjectArray(ids);
            case 25: return new AttributeValuePublicObjectArray(ids);
            default: throw new IfsException(10400, new Object[] { new Integer(dataType) });
        }
    }

    /**
    Builds an array value of the specified data type bound to the stored
    elements of an attribute of an object; the elements are fetched through
    the session when the value is first read.

    @throws IfsException 10410 if the data type is no array type.
    */
    public static AttributeValue newAttributeValue(int dataType, Long objectId, Long attributeId, int count)
    throws IfsException
    {
        switch (dataType)
        {
            case 15: return new AttributeValueDateArray(objectId, attributeId, count);
            case 16: return new AttributeValueStringArray(objectId, attributeId, count);
            case 17: return new AttributeValueDoubleArray(objectId, attributeId, count);
            case 18: return new AttributeValueIntegerArray(objectId, attributeId, count);
            case 19: return new AttributeValueBooleanArray(objectId, attributeId, count);
            case 21: return new AttributeValueDirectoryObjectArray(objectId, attributeId, count);
            case 22: return new AttributeValueLongArray(objectId, attributeId, count);
            case 23: return new AttributeValueSchemaObjectArray(objectId, attributeId, count);
            case 24: return new AttributeValueSystemObjectArray(objectId, attributeId, count);
            case 25: return new AttributeValuePublicObjectArray(objectId, attributeId, count);
            default: throw new IfsException(10410, new Object[] { new Integer(dataType) });
        }
    }

    /**
    Builds the NULL value of the specified data type.

    @throws IfsException 10400 for an unknown data type.
    */
    public static AttributeValue newNullAttributeValue(int dataType) throws IfsException
    {
        switch (dataType)
        {
            case 2:  return new AttributeValueString(null);
            case 3:  return new AttributeValueDouble(null);
            case 4:  return new AttributeValueInteger(null);
            case 5:  return new AttributeValueBoolean(null);
            case 15: return new AttributeValueDateArray((Date[]) null);
            case 16: return new AttributeValueStringArray((String[]) null);
            case 17: return new AttributeValueDoubleArray((Double[]) null);
            case 18: return new AttributeValueIntegerArray((Integer[]) null);
            case 19: return new AttributeValueBooleanArray((Boolean[]) null);
            case 21: case 22: case 23: case 24: case 25:
                return newAttributeValue((Long[]) null, dataType);
            default: return newAttributeValue((Long) null, dataType);
        }
    }

    /////////////////////////////////////////////////////////////////////
    // attribute tables
    /////////////////////////////////////////////////////////////////////

    /**
    Puts the values into a new table keyed by their names; values without a
    name and null entries are left out.
    */
    public static Hashtable arrayToHashtable(AttributeValue[] values)
    {
        Hashtable h = new Hashtable();
        for (int i = 0; values != null && i < values.length; i++)
        {
            if (values[i] != null && values[i].getName() != null)
                h.put(values[i].getName(), values[i]);
        }
        return h;
    }

    /**
    Returns the values of an attribute table, or null for no table.
    */
    public static AttributeValue[] hashtableToArray(Hashtable h)
    {
        if (h == null)
            return null;
        AttributeValue[] values = new AttributeValue[h.size()];
        int i = 0;
        for (Enumeration e = h.elements(); e.hasMoreElements(); )
            values[i++] = (AttributeValue) e.nextElement();
        return values;
    }
}
