package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

/**
 * Array attribute value storing system objects by id. Null objects, null ids, and id 0 from the
 * Long[] constructor or a result set all become null entries. The long conversions map null
 * entries back to 0.
 */
public final class AttributeValueSystemObjectArray extends AttributeValueArray
{
    static final private long serialVersionUID = 990900000000L;
   
   /**
    * The name of the database object corresponding to the class.
    */

    public static final String DATABASE_OBJECT_NAME = "AVSYSTEMOBJECTARRAY";

   /**
    * The marshaled and unmarshaled versions of the data in this
    * value object.  These variables are only volatile while the
    * object is being marshaled and unmarshaled.
    *
    * @see #writeObject
    * @see #readObject
    */

    protected transient Long[] m_Ids;
    /**
     * m_Ids is transient, so this field carries the ids through serialization. writeObject points
     * it at the same array just before writing.
     */
    protected Long[] m_MarshaledIds;

   /**
    * Initializes the instance by setting the value to the specified
    * array.
    *
    * @param values The object values to be set.  0-length and null arrays
    * are both treated as nulls.  Any null values in the array are
    * stored as null entries.
    *
    * @exception IfsException Thrown if a problem is encountered
    * during initialization.
    */

    protected AttributeValueSystemObjectArray
        (SystemObjectInterface[] values)
        throws IfsException
    {
        // A failure in any element's getId aborts the whole construction with error 10409.
        try
        {
            if (values == null || values.length == 0)
            {
                m_Ids = null;
            }
            else
            {
                int l = values.length;
                m_Ids = new Long[l];

                for (int i = 0; i < l; i++)
                {
                    SystemObjectInterface value = values[i];
                    if (value == null)
                    {
                        m_Ids[i] = null;
                    }
                    else
                    {
                        m_Ids[i] = value.getId();
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new IfsException
                (10409,
                 new Object[] {"AttributeValueSystemObjectArray"},
                 e);
        }
    }

   /**
    * Initializes the instance by setting the value to the
    * array provided.
    *
    * @param values The array of values to be set.  0-length
    * arrays and null arrays are both treated as nulls.
    * Entries in the array with values of 0 or null are
    * transformed into null entries in the array.
    *
    * @exception IfsException Thrown if a problem is encountered
    * during object initialization.
    */

    protected AttributeValueSystemObjectArray
        (Long[] values)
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
                int l = values.length;
                m_Ids = new Long[l];

                for (int i = 0; i < l; i++)
                {
                    // Example: {5, 0, null} is stored as {5, null, null}.
                    if (values[i] == null || values[i].longValue() == 0)
                    {
                        m_Ids[i] = null;
                    }
                    else
                    {
                        m_Ids[i] = values[i];
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new IfsException
                (10409,
                 new Object[] {"AttributeValueSystemObjectArray"},
                 e);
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

    protected AttributeValueSystemObjectArray
        (Long objectId,
         Long attributeId,
         int  count)
        throws IfsException
    {
        super(objectId,attributeId,count);

        if (count == 0)
        {
            m_Ids = null;
        }
        else
        {
            m_Ids = new Long[count];
        }
    }

   /**
    * Gets the IFS data type of this value.
    */

    public int getDataType()
    {
        return 24;
    }

   /**
    * Returns a boolean indicating if this is a null attribute value.  An
    * attribute value is null if its value is null or the 0-length array.
    */

    public boolean isNullValue()
    {
        return m_Ids == null;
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
        return m_Ids == null ? 0 : m_Ids.length;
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
        return getSystemObjectArray(session);
    }

   // doc comments inherited from base class

    protected long convertToLong
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        Long lo = convertToLongObject(session,index);
        return (lo == null ? 0 : lo.longValue());
    }

    protected Long convertToLongObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Ids == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            // Null entries read back as 0, so {5, null} yields 5 and 0.
            return m_Ids[index] == null ? new Long(0) : m_Ids[index];
        }
    }

    protected long[] convertToLongArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        long[] ls = null;

        if (m_Ids != null)
        {
            int l = m_Ids.length;
            ls = new long[l];

            for (int i = 0; i < l; i++)
            {
                ls[i] = m_Ids[i] == null ? 0 : m_Ids[i].longValue();
            }
        }

        return ls;
    }

    protected Long[] convertToLongObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Long[] los = null;

        if (m_Ids != null)
        {
            int l = m_Ids.length;
            los = new Long[l];

            for (int i = 0; i < l; i++)
            {
                los[i] = m_Ids[i] == null ? new Long(0) : m_Ids[i];
            }
        }

        return los;
    }

    protected SystemObjectInterface convertToSystemObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Ids == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
	
	// The session is checked before the entry, so a null session fails even for a null entry,
	// unlike the scalar class.
	if (session == null)
	{
	    throw new IfsException(19001,
				   new Object[] {"{IFS-19001-0-10}"});
	}
	
	SystemObjectInterface so = null;

	// A null entry returns null without a lookup.
	if (m_Ids[index] == null) {
	    // so has already been initialized to null
        }
	else
	{
	    try
	    {
                so =
		    session.getSystemObjectInterface(m_Ids[index]);
	    }
	    catch (IfsException e)
	    {
		// return a null value if the object is null
 
		if (e.getErrorCode() != 10201)
		{
		    throw new IfsException(10406,
					   new Object[] {
					       Attribute.toDataTypeLabel(
						   getDataType()),
					       "SystemObject" },
					   e);
		}
	    }
        }

        return so;
    }

    protected SystemObjectInterface[] convertToSystemObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        SystemObjectInterface[] soa = null;

        if (m_Ids != null)
        {
	    if (session == null)
	    {
	    	throw new IfsException(19001,
				       new Object[] {"{IFS-19001-0-10}"});
	    }
	    	
	    try
            {
		// The whole id array, null entries included, goes to the session in one call. On error
		// 10201 the result is a null array.
		soa = session.getSystemObjectInterfaces(m_Ids);
            }
            catch (IfsException e)
            {
                // return a null value if the object is null

                if (e.getErrorCode() != 10201)
                {
                    throw new IfsException(10406,
                                           new Object[] {
                                               Attribute.toDataTypeLabel(
                                                   getDataType()),
                                               "SystemObject" },
                                           e);
                }
            }
        }

        return soa;
    }

    protected String convertToString
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(m_Ids == null) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());
            return toString(m_Ids[index],localizer);
        }
    }

    protected String[] convertToStringArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        String[] sa = null;

        if (m_Ids != null)
        {
            int l = m_Ids.length;

            sa = new String[l];

            Localizer localizer = (session == null ? (Localizer)null : session.getLocalizer());

            for (int i = 0; i < l; i++)
            {
                // Null entries are passed to toString as they are.
                sa[i] = toString(m_Ids[i],localizer);
            }
        }

        return sa;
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
        Long[]         los;

        // Same row limit as the string variant. getLong returns 0 for SQL NULL, so NULL and 0 both
        // become null entries.
        los = new Long[m_Count];

        int i = 0;
        while (rset.next())
        {
            i++;

            if (i > m_Count)
            {
                break;
            }

            long l = rset.getLong(1);

            if (l == 0)
            {
                los[i - 1] = null;
            }
            else
            {
                los[i - 1] = new Long(l);
            }
        }

        // 24 is the same code this class returns from getDataType.
        av = AttributeValue.newAttributeValue(los,24);

        return av;
    }

    //
    // doc comments inherited from base class
    //

    protected final void loadElements
        (AttributeValue source)
    {
        AttributeValueSystemObjectArray av = (AttributeValueSystemObjectArray) source;

        // source must be an AttributeValueSystemObjectArray holding a non-null array no longer
        // than this one's, or the cast or arraycopy throws.
        System.arraycopy(av.m_Ids,0,m_Ids,0,av.m_Ids.length);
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
        // Ids travel only when kept with the object and already resolved; otherwise null is
        // written.
        if (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true)
        {
            m_MarshaledIds = m_Ids;
        }
        else
        {
            m_MarshaledIds = null;
        }

        stream.defaultWriteObject();
    }

   /**
    * Restores the past marshaled elements as the elements as necessary.
    */

    private void readObject
        (ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();

        if (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true)
        {
            m_Ids = m_MarshaledIds;
        }
        else
        {
            // Unsent ids come back as m_Count null slots marked unresolved. With m_Count 0 the
            // value is null and counts as resolved.
            m_Ids = m_Count > 0 ? new Long[m_Count] : null;
            m_ResolvedFlag.m_Flag = m_Count <= 0;
        }
    }
}
