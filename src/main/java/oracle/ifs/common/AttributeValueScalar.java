/*
 * Supplies the array conversions for single-valued attribute values by wrapping the matching
 * single-element conversion at index 0, and holds the index rule every scalar shares. A NULL
 * value, as isNullValue reports it, gives a null array before any element conversion runs.
 */
package oracle.ifs.common;

import java.util.Date;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueScalar is the generic class of the single-valued attribute
values. The array conversions of a scalar value give an array of its one
element, or null for a NULL value.
*/
/////////////////////////////////////////////////////////////////////////
abstract class AttributeValueScalar extends AttributeValue
{
    private static final long serialVersionUID = 990900000000L;

    /**
     * isNullValue is tested first, so a subclass's NULL checks for primitives are never reached
     * through these methods. Example: convertToLongArray on a Long value of 5 calls
     * convertToLong(session, 0) and returns { 5 }.
     */
    protected String[] convertToStringArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new String[] { convertToString(session, 0) }; }

    protected int[] convertToIntegerArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new int[] { convertToInteger(session, 0) }; }

    protected Integer[] convertToIntegerObjectArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new Integer[] { convertToIntegerObject(session, 0) }; }

    protected long[] convertToLongArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new long[] { convertToLong(session, 0) }; }

    protected Long[] convertToLongObjectArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new Long[] { convertToLongObject(session, 0) }; }

    protected double[] convertToDoubleArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new double[] { convertToDouble(session, 0) }; }

    protected Double[] convertToDoubleObjectArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new Double[] { convertToDoubleObject(session, 0) }; }

    protected boolean[] convertToBooleanArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new boolean[] { convertToBoolean(session, 0) }; }

    protected Boolean[] convertToBooleanObjectArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new Boolean[] { convertToBooleanObject(session, 0) }; }

    protected Date[] convertToDateArray(LibrarySessionInterface session) throws IfsException
    { return isNullValue() ? null : new Date[] { convertToDate(session, 0) }; }

    /**
    Checks that the element index of a scalar is 0.
    */
    protected static void checkIndex(int index)
    {
        // Only index 0 is valid. Example: index 1 or -1 throws IndexOutOfBoundsException with the
        // message "1" or "-1". The check ignores the value, so it passes for a NULL value too.
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
    }
}
