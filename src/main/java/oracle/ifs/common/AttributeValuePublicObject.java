package oracle.ifs.common;

import oracle.ifs.beans.Attribute;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValuePublicObject is the concrete public-object reference 
subclass of the generic <code>AttributeValueScalar</code> class.  Attribute 
values of this type hold a public object reference value.

@see PublicObjectInterface
*/
/////////////////////////////////////////////////////////////////////////
final
class AttributeValuePublicObject extends AttributeValueScalar
{
    /**
     * Fixed serialVersionUID so that existing serialized instances stay readable; changing it
     * breaks deserialization.
     */
    private static final long serialVersionUID = 990900000000L;

    /**
    The public object ID of this scalar attribute.
    */
    protected Long m_Id;

    /////////////////////////////////////////////////////////////////////
    // construction
    /////////////////////////////////////////////////////////////////////

	/**
	Creates an public object attribute value instance which binds to a public object.
	The public object may be null.

	@param  publicObject		INPUT The public object to bind.
	@throws IfsException If the supplied parameters are invalid.
	*/
    protected AttributeValuePublicObject(PublicObjectInterface publicObject)
    throws IfsException
    {
        // Any exception, unchecked ones included, is rewrapped as 10409 naming this class, with
        // the original exception as its cause.
        try {
            if (publicObject == null) {
                // Null public object are stored with an id of null instead of 0.
                m_Id = null;
            }
            else {
                // The id is stored as returned by getId; the object itself is not kept.
                m_Id = publicObject.getId();
            }
        }
        catch(Exception e) {
            throw
                new IfsException(10409,
                                new Object [] { "AttributeValuePublicObject" }, e);
        }
    }

	/**
	Creates an unbound public object attribute value instance.
	An id of 0 is stored as null.

	@param  publicObjectId		INPUT The public object id.
	@throws IfsException If the supplied parameters are invalid.
	*/
    protected AttributeValuePublicObject(long publicObjectId)
    throws IfsException
    {
        // An id of 0 and a null object both give the NULL value, so the two are indistinguishable
        // afterwards.
        if (publicObjectId == 0) {
            // Null public object are stored with an id of null instead of 0.
            m_Id = null;
        }
        else {
            m_Id = new Long(publicObjectId);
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
        return 11;
    }

    /**
    Determines whether or not this is a NULL value.

    @return true if this is a NULL attribute value.
    */
    public boolean isNullValue()
    {
		// Null public object are stored with an id of null instead of 0.
        return (m_Id == null);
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
		return getPublicObject(session);
    }

    /////////////////////////////////////////////////////////////////////
    // protected methods
    // Scope:        Methods supporting concrete superclasses.
    /////////////////////////////////////////////////////////////////////

    /**
    <I>Java</I> method to convert the element value to a long.

    @param session INPUT Currently unused.
    @param index   INPUT Must be set to zero.
    @return The element value as a <I>Java</I> long.

    @throws IfsException If the value cannot be converted.
    */
    protected long convertToLong(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
		// A NULL value converts to 0, where AttributeValueObjectReference throws 10405 instead.
		// new AttributeValuePublicObject(0) therefore reads back as 0.
		return (m_Id == null) ? 0 : m_Id;
    }

    /**
    <I>Java</I> method to convert the element value to a long
    object.

    @param session INPUT Currently unused.
    @param index   INPUT Must be set to zero.
    @return The element value as a <I>Java</I> Long.

    @throws IfsException If the value cannot be converted.
    */
    protected Long convertToLongObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
		// Returns Long 0 for NULL, never null, in line with the primitive form.
		return (m_Id == null) ? new Long(0) : m_Id;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    long[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> presentation of the specified array
    			attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected long[] convertToLongArray(LibrarySessionInterface session)
    throws IfsException
    {
        long vector[] = null;
        // Unlike the scalar forms, a NULL value gives a null array, not {0}.
        if (m_Id != null) {
			vector = new long[] { this.convertToLong(session, 0) };
        }
        return vector;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    Long[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> presentation of the specified array
    			attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected Long[] convertToLongObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        Long vector[] = null;
        // Same rule: a NULL value gives null, and otherwise a one-element array.
        if (m_Id != null) {
			vector = new Long[] { this.convertToLongObject(session, 0) };
        }
        return vector;
    }

	/**
	<I>Java</I> method to convert the object value to an instance
	of PublicObjectInterface.

	@param session INPUT A valid Library Session; it may be null only
	for a NULL attribute value.
	@param index INPUT Must be set to zero.
	@return The object value as a <I>Java</I> PublicObjectInterface.

	@throws IfsException If the value cannot be converted.
	*/
    protected PublicObjectInterface convertToPublicObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
		PublicObjectInterface publicObject = null;
        // The index is checked first, so a bad index fails even on a NULL value.
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
		if (m_Id != null) {
			// A session is needed only when an id is present; a NULL value returns null with any
			// session.
			if (session == null) 
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });
			try {
				publicObject = session.getPublicObjectInterface(m_Id);
			}
			catch (IfsException e) {
				// Error 10201 is absorbed and the result stays null. Other codes become 10406 with
				// the original exception as their cause.
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "PublicObject" }, e);
			}
        }
        return publicObject;
    }

	/**
	Conversion method to output the element values as an array in the <I>Java</I>
	PublicObject[] data type.

	@param session INPUT A valid Library Session; it may be null only
	for a NULL attribute value.
	@return The <I>Java</I> presentation of the specified object
				attribute value.

	@throws IfsException If the value cannot be converted.
	*/
	protected PublicObjectInterface [] convertToPublicObjectArray(LibrarySessionInterface session)
	throws IfsException
	{
		PublicObjectInterface [] publicObjects = null;
		if (m_Id != null) {
			if (session == null) 
				throw new IfsException(19001, new Object [] { "{IFS-19001-0-10}" });
			try {
				// The lookup is made with a one-element id array; the length of the result is
				// whatever the session returns.
				Long [] ids = new Long[] { m_Id };
				publicObjects = session.getPublicObjectInterfaces(ids);
			}
			catch (IfsException e) {
				// The label here is "PublicObject[]", not the scalar form's "PublicObject", so
				// error messages tell the two apart.
				if (e.getErrorCode() != 10201)
					throw new IfsException(10406,
						new Object [] { Attribute.toDataTypeLabel(getDataType()), "PublicObject[]" }, e);
			}
		}
		return publicObjects;
	}

    /**
    Conversion method to output the element values in the <I>Java</I>
    String data type.

    @param session INPUT The current Library Session or null.
    @param index   INPUT Must be set to zero.
    @return The <I>Java</I> String representation of the specified attribute value.

    @throws IfsException If the value cannot be converted.
    */
    protected String convertToString(LibrarySessionInterface session, int index)
    throws IfsException
    {
        if (index != 0)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        Localizer localizer = (session == null) ? null : session.getLocalizer();
        // m_Id is passed even when null; the session only supplies the localizer.
        String stringVal = toString(m_Id, localizer);
        return stringVal;
    }

    /**
    Conversion method to output the element values in the <I>Java</I>
    String[] data type.

    @param session INPUT The current Library Session or null.
    @return The <I>Java</I> representation of the specified array
    			attribute value.
    @throws IfsException If the value cannot be converted.
    */
    protected String[] convertToStringArray(LibrarySessionInterface session)
    throws IfsException
    {
        String vector[] = null;
        // A NULL value gives a null array rather than a one-element array.
        if (m_Id != null) {
            vector = new String[] { this.convertToString(session, 0) };
        }
        return vector;
    }
}
