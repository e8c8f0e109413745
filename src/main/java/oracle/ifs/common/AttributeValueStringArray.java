/*
 * Holds an attribute value as a String array and converts its elements on request into int, long,
 * double, Date, boolean or String forms, passing the session's Localizer (or null when there is no
 * session) to the inherited to* helpers. Single-element primitive conversions call the matching
 * object conversion and turn a null result into IfsException 10406. Primitive-array conversions
 * reject any null element with the same error, while object-array conversions hand every element,
 * null or not, to the helper. The count constructor allocates empty slots that loadElements fills
 * from another instance of this class, and processResultSet builds a fresh value from query rows.
 * Because m_Values is transient, serialization carries elements only through m_MarshaledValues,
 * which writeObject sets and readObject restores.
 */
package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.Date;

import oracle.ifs.beans.Attribute;

public final class AttributeValueStringArray extends AttributeValueArray
{
    /**
     * Fixed stream identifier; changing it makes instances serialized earlier fail to deserialize
     * with an InvalidClassException.
     */
    static final private long serialVersionUID = 990900000000L;
   /**
    * The name of the database object corresponding to the class.
    */

    public static final String DATABASE_OBJECT_NAME = "AVSTRINGARRAY";

   /**
    * The marshaled and unmarshaled versions of the data in this
    * value object.  These variables are only volatile while the
    * object is being marshaled and unmarshaled.
    *
    * @see #writeObject
    * @see #readObject
    */

    protected transient String[] m_Values;
    /**
     * The only serialized copy of the element data, since m_Values is transient; it is meaningful
     * only between writeObject and readObject.
     */
    protected String[] m_MarshaledValues;

   /**
    * Initializes the instance by setting the value to the
    * array provided.
    *
    * @param values The array of values to be set.  0-length
    * arrays and null arrays are both treated as nulls.
    * Null and empty strings in the array are stored as
    * null entries.
    *
    * @exception IfsException Thrown if a problem is encountered
    * during object initialization.
    */

    protected AttributeValueStringArray
        (String[] values)
        throws IfsException
    {
        int i;
        int l;

        // Null and zero-length input both leave m_Values null, so isNullValue is true and
        // getElementCount returns 0 in either case.
        if (values == null || values.length == 0)
        {
            m_Values = null;
        }
        else
        {
            l = values.length;
            // Elements are copied into a new array, so later changes to the caller's array do not
            // alter this value.
            m_Values = new String[l];

            for (i = 0; i < l; i++)
            {
                // Empty strings are normalized to null entries; for example {"a", "", null} is
                // stored as {"a", null, null}.
                if (values[i] == null || values[i].length() == 0)
                {
                    m_Values[i] = null;
                }
                else
                {
                    m_Values[i] = values[i];
                }
            }
        }
    }

   /**
    * Initializes the instance by setting the value to the
    * array provided.
    *
    * @param objectId The system object ID.
    *
    * @param attributeId The attribute ID.
    *
    * @param count The number of array elements.
    *
    * @exception IfsException Thrown if a problem is encountered
    * during initialization.
    */

    protected AttributeValueStringArray
        (Long objectId,
         Long attributeId,
         int  count)
        throws IfsException
    {
        // The base constructor receives the count, which processResultSet and readObject later
        // read as m_Count.
        super(objectId,attributeId,count);

        // A zero count gives a null value, as the array constructor does; a positive count
        // allocates that many null slots for loadElements to fill, and a negative one makes the
        // allocation throw NegativeArraySizeException.
        if (count == 0)
        {
            m_Values = null;
        }
        else
        {
            m_Values = new String[count];
        }
    }

   /**
    * Gets the IFS data type of this value.
    */

    public int getDataType()
    {
        return 16;
    }

   /**
    * Returns a boolean indicating if this is a null attribute value.  An
    * attribute value is null if its value is null or the 0-length array.
    */

    public boolean isNullValue()
    {
        // No constructor stores a zero-length array, so testing for null alone also covers the
        // empty case.
        return m_Values == null;
    }

   /**
    * Gets the number of elements in the collection.  If this is a
    * scalar attribute the count will always be 0.
    *
    * @return The number of collection elements.
    *
    * @see AttributeValueArray#getValue
    */

    public int getElementCount()
    {
        return m_Values == null ? 0 : m_Values.length;
    }

   /**
    * Converts the value object to a corresponding core
    * object representation.
    *
    * @param session The associated library session.
    */

    public Object getObject(LibrarySessionInterface session)
        throws IfsException
    {
        return getStringArray(session);
    }

   // doc comments inherited from base class

    protected int convertToInteger
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        Integer i = null;

        // A primitive int cannot carry null, so a null result from the object conversion is
        // reported as IfsException 10406 with this type's label and "int".
        i = convertToIntegerObject(session,index);

        if (i == null)
        {
            throw new IfsException(10406,
                                   new Object[] {
                                       Attribute.toDataTypeLabel(
                                           getDataType()),
                                       "int" });
        }

        return i.intValue();
    }

    protected Integer convertToIntegerObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        //throw exception if value is not set yet

        if(m_Values == null) {
            // A null value has no elements, so any index is reported out of bounds with the index
            // as the message; an index past the end of a non-null array is left to the array
            // access, which throws ArrayIndexOutOfBoundsException.
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        // With no session, a null Localizer is passed to the conversion helper.
        Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
        return toInteger(m_Values[index],localizer);
    }

    protected long convertToLong
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        Long l = null;

        // A null long result is reported as IfsException 10406 with "long", as in
        // convertToInteger.
        l = convertToLongObject(session,index);

        if (l == null)
        {
            throw new IfsException(10406,
                                   new Object[] {
                                       Attribute.toDataTypeLabel(
                                           getDataType()),
                                       "long" });
        }

        return l.longValue();
    }

    protected Long convertToLongObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Values == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
        return toLong(m_Values[index],localizer);
    }

    protected double convertToDouble
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        Double ddo = null;

        // A null double result is reported as IfsException 10406 with "double".
        ddo = convertToDoubleObject(session,index);

        if (ddo == null)
        {
            throw new IfsException(10406,
                                   new Object[] {
                                       Attribute.toDataTypeLabel(
                                           getDataType()),
                                       "double" });
        }

        return ddo.doubleValue();
    }

    protected Double convertToDoubleObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Values == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
        return toDouble(m_Values[index],localizer);
    }

    protected String convertToString
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Values == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        // The stored element is returned as is, possibly null, with no localization step.
        return m_Values[index];
    }

    protected Date convertToDate
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        //throw exception if value is not set yet

        if(m_Values == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
        // The element string is parsed by toDate with the session's Localizer, or with null when
        // there is no session.
        return toDate(m_Values[index],localizer);
    }

    protected boolean convertToBoolean
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        Boolean bo = null;

        // A null boolean result is reported as IfsException 10406 with "boolean".
        bo = convertToBooleanObject(session,index);

        if (bo == null)
        {
            throw new IfsException(10406,
                                   new Object[] {
                                       Attribute.toDataTypeLabel(
                                           getDataType()),
                                       "boolean" });
        }

        return bo.booleanValue();
    }

    protected Boolean convertToBooleanObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        //throw exception if value is not set yet

        if(m_Values == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
        return toBoolean(m_Values[index],localizer);
    }

    protected int[] convertToIntegerArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        int[] ia = null;

        // A null value yields a null result, not an empty array; the other array conversions
        // follow the same rule.
        if (m_Values != null)
        {
            int l = m_Values.length;

            ia = new int[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // A primitive array cannot hold null, so one null element aborts the whole
                // conversion; {"1", null} throws IfsException 10406 with "int[]" instead of
                // returning a partial array.
                if (m_Values[i] == null)
                {
                    throw new IfsException(10406,
                                           new Object[] {
                                               Attribute.toDataTypeLabel(
                                                   getDataType()),
                                               "int[]" });
                }

                ia[i] = toInteger(m_Values[i],localizer);
            }
        }

        return ia;
    }

    protected Integer[] convertToIntegerObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Integer[] ios = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            ios = new Integer[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Unlike the primitive version, null elements are not checked here but passed
                // straight to toInteger.
                ios[i] = toInteger(m_Values[i],localizer);
            }
        }

        return ios;
    }

    protected long[] convertToLongArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        long[] la = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            la = new long[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Any null element aborts the long[] conversion with 10406, as in
                // convertToIntegerArray.
                if (m_Values[i] == null)
                {
                    throw new IfsException(10406,
                                           new Object[] {
                                               Attribute.toDataTypeLabel(
                                                   getDataType()),
                                               "long[]" });
                }

                la[i] = toLong(m_Values[i],localizer);
            }
        }

        return la;
    }

    protected Long[] convertToLongObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Long[] los = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            los = new Long[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                los[i] = toLong(m_Values[i],localizer);
            }
        }

        return los;
    }

    protected double[] convertToDoubleArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        double[] da = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            da = new double[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Any null element aborts the double[] conversion with 10406.
                if (m_Values[i] == null)
                {
                    throw new IfsException(10406,
                                           new Object[] {
                                               Attribute.toDataTypeLabel(
                                                   getDataType()),
                                               "double[]" });
                }

                da[i] = toDouble(m_Values[i],localizer);
            }
        }

        return da;
    }

    protected Double[] convertToDoubleObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Double[] dos = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            dos = new Double[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                dos[i] = toDouble(m_Values[i],localizer);
            }
        }

        return dos;
    }

    protected String[] convertToStringArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        String[] sa = null;

        if (m_Values != null)
        {
            // The shallow clone means a caller writing into the returned array cannot change
            // m_Values, and the strings themselves are immutable.
            sa = (String[]) m_Values.clone();
        }

        return sa;
    }

    protected Date[] convertToDateArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Date[] da = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            da = new Date[l];
	    Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // No null check here; each element, including null, is passed to toDate.
                da[i] = toDate(m_Values[i],localizer);
            }

        }

        return da;
    }

    protected boolean[] convertToBooleanArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        boolean[] ba = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            ba = new boolean[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Any null element aborts the boolean[] conversion with 10406.
                if (m_Values[i] == null)
                {
                    throw new IfsException(10406,
                                           new Object[] {
                                               Attribute.toDataTypeLabel(
                                                   getDataType()),
                                               "boolean[]" });
                }

                ba[i] = toBoolean(m_Values[i],localizer);
            }
        }

        return ba;
    }

    protected Boolean[] convertToBooleanObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Boolean[] bos = null;

        if (m_Values != null)
        {
            int l = m_Values.length;

            bos = new Boolean[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Every element, including nulls, goes to toBoolean.
                bos[i] = toBoolean(m_Values[i],localizer);
            }
        }

        return bos;
    }

    /**
     * process a result set returned by a SQL expression object.
     *
     * @param rset The result set.
     *
     * @return An attribute value that results from the processing
     * of the array of result set rows.
     */

    public AttributeValue processResultSet
        (ResultSet rset)
        throws Exception
    {
        AttributeValue av;
        String[] ds;

        // The result array is sized to m_Count, not to the row count, so missing rows leave
        // trailing null entries.
        ds = new String[m_Count];

        int i = 0;
        while (rset.next())
        {
            // The counter is incremented before the bound test, so it is the 1-based row number
            // and its slot is i - 1.
            i++;

            // Rows beyond m_Count are ignored; with m_Count 3 and five rows, rows 1 to 3 are
            // stored and the loop stops on row 4, while with only two rows ds[2] stays null.
            if (i > m_Count)
            {
                break;
            }

            // Only the first column of each row is read.
            ds[i - 1] = rset.getString(1);
        }

        // The rows produce a new AttributeValue through the factory; this instance is left
        // unchanged.
        av = AttributeValue.newAttributeValue(ds);

        return av;
    }

    //
    // doc comments inherited from base class
    //

    protected final void loadElements
        (AttributeValue source)
    {
        // The source must be of this class, or the cast throws ClassCastException, and both arrays
        // must be non-null with this one at least as long as the source's; a source of 3 elements
        // copied into 2 slots throws IndexOutOfBoundsException.
        AttributeValueStringArray av = (AttributeValueStringArray) source;

        System.arraycopy(av.m_Values,0,m_Values,0,av.m_Values.length);
    }

    //
    // doc comments inherited from base class
    //

    public final String getDatabaseObjectName()
    {
        return DATABASE_OBJECT_NAME;
    }

   /**
    * Saves the present elements as the marshaled elements so they can be
    * restored on unmarshaling.
    */

    private void writeObject
        (ObjectOutputStream stream)
        throws IOException
    {
        // Elements go onto the stream only when they are resolved and not flagged transient;
        // otherwise the marshaled field is cleared so no element data is written.
        if (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true)
        {
            m_MarshaledValues = m_Values;
        }
        else
        {
            m_MarshaledValues = null;
        }

        // defaultWriteObject writes the non-transient fields, including m_MarshaledValues, so the
        // assignment above must come first.
        stream.defaultWriteObject();
    }

   /**
    * Restores the past marshaled elements as the elements as necessary.
    */

    private void readObject
        (ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        // This class's fields, including m_MarshaledValues, must be read before the test below can
        // use them.
        stream.defaultReadObject();

        if (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true)
        {
            // The same condition that governed writing decides whether the stream carried elements
            // to restore.
            m_Values = m_MarshaledValues;
        }
        else
        {
            // With no elements on the stream, m_Count empty slots are allocated and marked
            // unresolved so they can be loaded later; for example m_Count 4 gives four null slots
            // with the flag false, while m_Count 0 gives a null value already marked resolved.
            m_Values = m_Count > 0 ? new String[m_Count] : null;
            m_ResolvedFlag.m_Flag = m_Count <= 0;
        }
    }
}
