package oracle.ifs.common;

import oracle.ifs.beans.Attribute;

/**
 * Scalar attribute value holding one system object by its id. A null object and the id 0 both give
 * a null value, and the long conversions turn a null id back into 0.
 */
final class AttributeValueSystemObject extends AttributeValueScalar
{
    static final private long serialVersionUID = 990900000000L;
    
    // This is the long value for the ID

    protected Long m_Id;

    /**
     * Initializes the instance by setting the value to the system object
     * value provided.
     *
     * @param value The system object value to be set.  Null values are treated
     * as nulls.
     *
     * @exception IfsException Thrown if a problem is encountered during
     * object initialization.
     */

    protected AttributeValueSystemObject
        (SystemObjectInterface value)
        throws IfsException
    {
        super();

        // Any exception from getId, not only IfsException, is rewrapped as error 10409 naming this
        // class.
        try
        {
            if (value == null)
            {
                m_Id = null;
            }
            else
            {
                m_Id = value.getId();
            }
        }
        catch (Exception e)
        {
            throw new IfsException(10409,
                                   new Object[]
                {"AttributeValueSystemObject"},
                                   e);
        }
    }

    /**
     * Initializes the instance by setting the value to the system object
     * value provided.
     *
     * @param id The system object id value to be set.  A value of 0 is
     * treated as null.
     */

    protected AttributeValueSystemObject
        (long id)
    {
        super();

        // 0 is folded into null, so a value built from 0 reports isNullValue true.
        if (id == 0)
         {
             m_Id = null;
         }
         else
         {
             m_Id = new Long(id);
         }
    }

    /**
     * Gets the IFS data type of this value.
     */

    public int getDataType()
    {
        return 10;
    }

    /**
     * Returns a boolean indicating if this is a null attribute value.  An
     * attribute value is null if its value is null.
     */

    public boolean isNullValue()
    {
        return m_Id == null;
    }

    /**
     * Converts the value object to a corresponding core object
     * representation.
     *
     * @param session The associated library session.
     */

    public Object getObject(LibrarySessionInterface session)
        throws IfsException
    {
        return getSystemObject(session);
    }

    protected long convertToLong
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        // Only index 0 exists for a scalar.
        if(index!=0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            // A null id reads back as 0, the inverse of the long constructor.
            return m_Id == null ? 0 : m_Id.longValue();
        }
    }

    protected Long convertToLongObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        if(index!=0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            return m_Id == null ? new Long(0) : m_Id;
        }
    }

    protected long[] convertToLongArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        long[] ls = null;

        // A null value gives a null array, not {0}.
        if (m_Id != null)
        {
  	    ls = new long[] {convertToLong(session, 0)};
        }

        return ls;
    }

    protected Long[] convertToLongObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        Long[] lo = null;

        if (m_Id != null)
        {
            lo = new Long[] {convertToLongObject(session, 0)};
        }

        return lo;
    }


    protected SystemObjectInterface convertToSystemObject
        (LibrarySessionInterface session,
         int		 index)
        throws IfsException
    {
        SystemObjectInterface so = null;

        if(index!=0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else if (m_Id != null) {
            // A session is needed only to resolve a non-null id; a null id returns null without
            // one.
            if (session == null)
            {
                throw new IfsException(19001,
				       new Object[] {"{IFS-19001-0-10}"});
            }

            // Only error 10201 is absorbed and leaves so null. Any other failure is rewrapped as
            // 10406 with the cause attached.
            try
            {
                so = session.getSystemObjectInterface(m_Id);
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
        } // else set so to null. Already done.

        return so;
    }

    protected SystemObjectInterface[] convertToSystemObjectArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        SystemObjectInterface[] soa = null;

        if (m_Id != null)
        {
	    if (session == null)
	    {
	    	throw new IfsException(19001,
				       new Object[] {"{IFS-19001-0-10}"});
	    }
            try
            {
                // The single id is looked up through the array call. On error 10201 soa stays
                // null.
                Long[] ids = new Long[1];

                ids[0] = m_Id;
                soa = session.getSystemObjectInterfaces(ids);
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
                                               "SystemObject[]" },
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
        if(index!=0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            // The id may be null here; toString receives it as is.
            Localizer      localizer = (session == null ? (Localizer)null : session.getLocalizer());
            return toString(m_Id,localizer);
        }
    }

    protected String[] convertToStringArray
        (LibrarySessionInterface session)
        throws IfsException
    {
        String[] sa = null;

        if (m_Id != null)
        {
            sa = new String[]{convertToString(session, 0)};
        }

        return sa;
    }
}
