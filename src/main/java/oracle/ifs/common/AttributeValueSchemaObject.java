package oracle.ifs.common;

import oracle.ifs.beans.Attribute;

/////////////////////////////////////////////////////////////////////////
/**
AttributeValueSchemaObject is the concrete schema-object reference subclass
of the generic <CODE>AttributeValueScalar</CODE> class. The object is held
by its id and fetched through the session when converted; a null object and
the id 0 both give the NULL value.
*/
/////////////////////////////////////////////////////////////////////////
final class AttributeValueSchemaObject extends AttributeValueScalar
{
    private static final long serialVersionUID = 990900000000L;

    /**
    The id of the schema object, null iff NULL.
    */
    protected Long m_Id;

    protected AttributeValueSchemaObject(SchemaObjectInterface value)
    throws IfsException
    {
        m_Id = (value == null) ? null : value.getId();
    }

    protected AttributeValueSchemaObject(long id)
    {
        m_Id = (id == 0) ? null : new Long(id);
    }

    public int getDataType()
    {
        return 9;
    }

    public boolean isNullValue()
    {
        return (m_Id == null);
    }

    public Object getObject(LibrarySessionInterface session)
    throws IfsException
    {
        return getSchemaObject(session);
    }

    protected long convertToLong(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return (m_Id == null) ? 0L : m_Id.longValue(); }

    protected Long convertToLongObject(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return m_Id; }

    protected String convertToString(LibrarySessionInterface session, int index) throws IfsException
    { checkIndex(index); return toString(m_Id, (session == null) ? null : session.getLocalizer()); }

    /**
    Fetches the schema object; an object that no longer exists (10201) gives
    null.
    */
    protected SchemaObjectInterface convertToSchemaObject(LibrarySessionInterface session, int index)
    throws IfsException
    {
        checkIndex(index);
        SchemaObjectInterface so = null;
        if (m_Id != null)
        {
            if (session == null)
                throw new IfsException(19001, new Object[] { "{IFS-19001-0-10}" });
            try
            {
                so = session.getSchemaObjectInterface(m_Id);
            }
            catch (IfsException e)
            {
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406, new Object[] { Attribute.toDataTypeLabel(getDataType()), "SchemaObject" }, e);
            }
        }
        return so;
    }

    protected SchemaObjectInterface[] convertToSchemaObjectArray(LibrarySessionInterface session)
    throws IfsException
    {
        return (m_Id == null) ? null : new SchemaObjectInterface[] { convertToSchemaObject(session, 0) };
    }
}
