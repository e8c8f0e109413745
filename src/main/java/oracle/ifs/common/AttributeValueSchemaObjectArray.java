/*
 * Keeps an array attribute of schema objects as ids, null where an entry has no object, and
 * fetches the objects through the session only when they are converted. Objects or ids go in
 * through the constructors, rows come in through processResultSet, or ids are copied from another
 * instance by loadElements. Long conversions report null entries as 0, and string conversions pass
 * the raw entry. Because m_Ids is transient, the custom serialization hooks copy it through
 * m_MarshaledIds when the inherited resolved flag is set and elements are not treated transiently.
 */
package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

/**
 * Array attribute value storing SchemaObjects by id. Null objects, null ids and id 0 become null
 * entries; the long conversions map null entries back to 0.
 */
final class AttributeValueSchemaObjectArray extends AttributeValueArray
{
    private static final long serialVersionUID = 990900000000L;

    /**
     * The name of the database object corresponding to the class.
     */
    public static final String DATABASE_OBJECT_NAME = "AVSCHEMAOBJECTARRAY";

    /**
     * The ids, null iff NULL; carried through serialization by m_MarshaledIds.
     */
    protected transient Long[] m_Ids;
    /**
     * This field is written only by writeObject; readObject either copies it back into m_Ids or
     * ignores it.
     */
    protected Long[] m_MarshaledIds;

    protected AttributeValueSchemaObjectArray(SchemaObjectInterface[] values) throws IfsException
    {
        if (values == null || values.length == 0)
            m_Ids = null;
        else
        {
            // Only getId is kept from each object; a null object leaves its slot null.
            m_Ids = new Long[values.length];
            for (int i = 0; i < values.length; i++)
                m_Ids[i] = (values[i] == null) ? null : values[i].getId();
        }
    }

    protected AttributeValueSchemaObjectArray(Long[] values) throws IfsException
    {
        if (values == null || values.length == 0)
            m_Ids = null;
        else
        {
            m_Ids = new Long[values.length];
            // A null or 0 id both become a null slot. Example: {0, 12} is stored as {null, 12}.
            for (int i = 0; i < values.length; i++)
                m_Ids[i] = (values[i] == null || values[i].longValue() == 0) ? null : values[i];
        }
    }

    protected AttributeValueSchemaObjectArray(Long objectId, Long attributeId, int count) throws IfsException
    {
        super(objectId, attributeId, count);
        // A count of 0 makes the NULL value; any other count gives that many null slots.
        m_Ids = (count == 0) ? null : new Long[count];
    }

    public int getDataType()
    {
        return 23;
    }

    public boolean isNullValue()
    {
        return (m_Ids == null);
    }

    public int getElementCount()
    {
        return (m_Ids == null) ? 0 : m_Ids.length;
    }

    public Object getObject(LibrarySessionInterface session) throws IfsException
    {
        return getSchemaObjectArray(session);
    }

    protected long convertToLong(LibrarySessionInterface session, int index) throws IfsException
    {
        // convertToLongObject never returns null, so unboxing is always possible here.
        return convertToLongObject(session, index).longValue();
    }

    protected Long convertToLongObject(LibrarySessionInterface session, int index) throws IfsException
    {
        // Example: ids {null, 4} give 0 at index 0 and 4 at index 1. Any index on a NULL value
        // throws IndexOutOfBoundsException with the index as its message.
        if (m_Ids == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        return (m_Ids[index] == null) ? new Long(0) : m_Ids[index];
    }

    protected long[] convertToLongArray(LibrarySessionInterface session) throws IfsException
    {
        // The result has the same length as m_Ids, with 0 for each null slot; a NULL value gives
        // null.
        long[] ls = null;
        if (m_Ids != null)
        {
            ls = new long[m_Ids.length];
            for (int i = 0; i < m_Ids.length; i++)
                ls[i] = (m_Ids[i] == null) ? 0 : m_Ids[i].longValue();
        }
        return ls;
    }

    protected Long[] convertToLongObjectArray(LibrarySessionInterface session) throws IfsException
    {
        Long[] los = null;
        if (m_Ids != null)
        {
            los = new Long[m_Ids.length];
            for (int i = 0; i < m_Ids.length; i++)
                los[i] = (m_Ids[i] == null) ? new Long(0) : m_Ids[i];
        }
        return los;
    }

    protected String convertToString(LibrarySessionInterface session, int index) throws IfsException
    {
        if (m_Ids == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        // Unlike the long forms, a null slot is not turned into 0 before toString.
        return toString(m_Ids[index], (session == null) ? null : session.getLocalizer());
    }

    protected String[] convertToStringArray(LibrarySessionInterface session) throws IfsException
    {
        String[] ss = null;
        if (m_Ids != null)
        {
            ss = new String[m_Ids.length];
            // Each element goes through convertToString, so all of them use the same localizer.
            for (int i = 0; i < m_Ids.length; i++)
                ss[i] = convertToString(session, i);
        }
        return ss;
    }

    /**
     * Fetches one object; an object that no longer exists (10201) gives null.
     */
    protected SchemaObjectInterface convertToSchemaObject(LibrarySessionInterface session, int index) throws IfsException
    {
        // The order is NULL value, then session, then slot. A null slot returns null, but only
        // after a session is present.
        if (m_Ids == null)
            throw new IndexOutOfBoundsException(Integer.toString(index));
        if (session == null)
            throw new IfsException(19001, new Object[] {"{IFS-19001-0-10}"});
        SchemaObjectInterface o = null;
        if (m_Ids[index] != null)
        {
            try
            {
                o = session.getSchemaObjectInterface(m_Ids[index]);
            }
            catch (IfsException e)
            {
                // A not-found result (10201) leaves o null. Other errors become 10406 with the
                // data type label and "SchemaObject", wrapping the original.
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406, new Object[] { Attribute.toDataTypeLabel(getDataType()), "SchemaObject" }, e);
            }
        }
        return o;
    }

    protected SchemaObjectInterface[] convertToSchemaObjectArray(LibrarySessionInterface session) throws IfsException
    {
        SchemaObjectInterface[] os = null;
        if (m_Ids != null)
        {
            // A NULL value returns null even without a session.
            if (session == null)
                throw new IfsException(19001, new Object[] {"{IFS-19001-0-10}"});
            try
            {
                // One call resolves all ids, including null slots. A 10201 from it makes the
                // entire result null.
                os = session.getSchemaObjectInterfaces(m_Ids);
            }
            catch (IfsException e)
            {
                if (e.getErrorCode() != 10201)
                    throw new IfsException(10406, new Object[] { Attribute.toDataTypeLabel(getDataType()), "SchemaObject[]" }, e);
            }
        }
        return os;
    }

    /**
     * Reads at most m_Count ids from column 1 of the rows; id 0 is a null entry.
     */
    public AttributeValue processResultSet(ResultSet rset) throws Exception
    {
        Long[] los = new Long[m_Count];
        int i = 0;
        // Reading stops at m_Count ids; fewer rows leave the trailing slots null. Example: m_Count
        // 2 and rows 0, 8 give {null, 8}.
        while (rset.next() && i < m_Count)
        {
            long l = rset.getLong(1);
            los[i++] = (l == 0) ? null : new Long(l);
        }
        return AttributeValue.newAttributeValue(los, 23);
    }

    protected final void loadElements(AttributeValue source)
    {
        AttributeValueSchemaObjectArray av = (AttributeValueSchemaObjectArray) source;
        // The source's ids are copied over this instance's existing m_Ids, which must be allocated
        // and long enough.
        System.arraycopy(av.m_Ids, 0, m_Ids, 0, av.m_Ids.length);
    }

    public final String getDatabaseObjectName()
    {
        return DATABASE_OBJECT_NAME;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // The choice is made before defaultWriteObject runs, so the ids are written only if the
        // elements are resolved and not transient.
        m_MarshaledIds = (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true) ? m_Ids : null;
        stream.defaultWriteObject();
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();
        // The same test as in writeObject, now on the deserialized fields. Otherwise the slots
        // come back empty and are marked resolved only for m_Count 0 or less.
        if (m_TreatElementsTransiently == false && m_ResolvedFlag.m_Flag == true)
            m_Ids = m_MarshaledIds;
        else
        {
            m_Ids = m_Count > 0 ? new Long[m_Count] : null;
            m_ResolvedFlag.m_Flag = m_Count <= 0;
        }
    }
}
