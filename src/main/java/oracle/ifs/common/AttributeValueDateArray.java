/*
 * Holds an array of Date attribute elements and converts it to String, Date, long and Long forms,
 * one at a time or as whole arrays. A null m_Values is the null value. The Date[] constructor
 * turns null or empty input into that null value, and each per-index conversion then throws
 * IndexOutOfBoundsException. The count constructor allocates null slots that loadElements fills by
 * copying from another instance, while processResultSet reads millisecond longs from rows into a
 * new value. Elements are serialized through m_MarshaledValues only when they are resolved and not
 * flagged transient; otherwise readObject rebuilds empty slots marked unresolved.
 */
package oracle.ifs.common;

import java.sql.ResultSet;
import java.util.Date;

import oracle.ifs.beans.Attribute;

public final class AttributeValueDateArray
        extends AttributeValueArray {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 990900000000L;

    // Database object name
    public static final String DATABASE_OBJECT_NAME = "AVDATEARRAY";

    // Data
    protected transient Date[] m_Values;


    // Marshaled form
    protected Date[] m_MarshaledValues;


    /* ********************************************************************************************************************************/
    // Constructor
    protected AttributeValueDateArray(Date[] values)
            throws IfsException {
        // Null and zero-length input both become the null value, so getElementCount reports 0 for
        // either.
        if ((null == values) || (0 == values.length)) {
            m_Values = null;
        } else {
            int size = values.length;
            m_Values = new Date[size];
            for (int i = 0; i < size; ++i) {
                // The array is newly allocated, and each element passes through the inherited
                // toDate with a null localizer, so the caller's array itself is not kept.
                m_Values[i] = toDate(values[i], null);
            }
        }
    }

    protected AttributeValueDateArray(Long objectId, Long attributeId, int count)
            throws IfsException {
        super(objectId, attributeId, count);
        // A count of 0 gives the null value. A count of n gives n null slots that stay null until
        // loadElements copies elements in.
        if (0 == count) {
            m_Values = null;
        } else {
            m_Values = new Date[count];
        }
    }


    /* ********************************************************************************************************************************/
    /**
     * Data type query
     */
    @Override
    public int getDataType() {
        // Fixed type code; Attribute.toDataTypeLabel turns it into the label used in the 10406
        // messages below.
        return 15;
    }

    /**
     * Null check
     */
    @Override
    public boolean isNullValue() {
        return (null == m_Values);
    }

    /**
     * Number of elements; zero iff isNullValue
     */
    @Override
    public int getElementCount() {
        // The element count is 0 exactly when isNullValue is true.
        return (null == m_Values) ? 0 : m_Values.length;
    }

    /**
     * Java Object value.
     *
     * @param session may be null
     *
     * @return The object
     *
     * @throws IfsException iff error accessing the object
     */
    @Override
    public Object getObject(LibrarySessionInterface session)
            throws IfsException {
        return getDateArray(session);
    }


    /* ********************************************************************************************************************************/
    // Conversion to String
            @Override
    protected String convertToString(LibrarySessionInterface session, int index)
            throws IfsException {

        if (null == m_Values) {
            // The null value has no valid index. An index past the end of a non-null array fails
            // at the array access instead.
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        // A null element is passed unfiltered to the inherited toString together with the
        // session's localizer, or with null when there is no session.
        return toString(m_Values[index], localizer);
    }

    /* ********************************************************************************************************************************/
    // Conversion to Date
            @Override
    protected Date convertToDate(LibrarySessionInterface session, int index)
            throws IfsException {

        if (null == m_Values) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        // The stored element still goes through toDate with the localizer rather than being
        // returned directly.
        return toDate(m_Values[index], localizer);
    }

    /* ********************************************************************************************************************************/
    // Array converts
    /* ********************************************************************************************************************************/
    // Array convert to String
            @Override
    protected String[] convertToStringArray(LibrarySessionInterface session)
            throws IfsException {
        String[] v = null;

        // A null value returns a null array, not an empty one, and the localizer is fetched once
        // for all elements.
        if (null != m_Values) {
            final int l = m_Values.length;

            v = new String[l];

            Localizer localizer = (session == null) ? null : session.getLocalizer();

            for (int i = 0; i < l; ++i) {
                v[i] = toString(m_Values[i], localizer);
            }
        }
        return v;
    }

    /* ********************************************************************************************************************************/
    // Array convert to Date
            protected Date[] convertToDateArray(LibrarySessionInterface session)
            throws IfsException {
        Date[] v = null;

        if (null != m_Values) {
            final int l = m_Values.length;

            v = new Date[l];

            Localizer localizer = (session == null) ? null : session.getLocalizer();

            for (int i = 0; i < l; ++i) {
                // Each element, null included, goes through toDate; no element is rejected here.
                v[i] = toDate(m_Values[i], localizer);
            }
        }

        return v;
    }

    /* ********************************************************************************************************************************/
    /* ********************************************************************************************************************************/
    /* ********************************************************************************************************************************/
    // Conversion to long
    @Override
    protected long convertToLong(LibrarySessionInterface session, int index)
            throws IfsException {
        // A null element has no primitive long form, so it becomes IfsException 10406 naming
        // "long".
        Long lResult = convertToLongObject(session, index);

        if (null == lResult) {
            throw new IfsException(10406, new Object[]{Attribute.toDataTypeLabel(getDataType()), "long"});
        }

        return lResult.longValue();
    }

    @Override
    protected Long convertToLongObject(LibrarySessionInterface session, int index)
            throws IfsException {

        if (null == m_Values) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        // The per-element Date-to-long conversion is delegated to the inherited toLong.
        return toLong(m_Values[index], localizer);
    }

    // Array converts
    /* ********************************************************************************************************************************/
    // Array convert to long
            protected long[] convertToLongArray(LibrarySessionInterface session)
            throws IfsException {
        long[] v = null;

        if (null != m_Values) {
            final int l = m_Values.length;

            v = new long[l];

            Localizer localizer = (session == null) ? null : session.getLocalizer();

            for (int i = 0; i < l; ++i) {
                // One null element rejects the whole array with 10406 naming "long[]", so no
                // partial array is returned.
                if (null == m_Values[i]) {
                    throw new IfsException(10406, new Object[]{Attribute.toDataTypeLabel(getDataType()), "long[]"});
                }
                v[i] = toLong(m_Values[i], localizer);
            }
        }
        return v;
    }

    /* ********************************************************************************************************************************/
    // Array convert to long
            @Override
    protected Long[] convertToLongObjectArray(LibrarySessionInterface session)
            throws IfsException {
        Long[] v = null;

        if (null != m_Values) {
            final int l = m_Values.length;

            v = new Long[l];

            Localizer localizer = (session == null) ? null : session.getLocalizer();

            for (int i = 0; i < l; ++i) {
                // Unlike the primitive variant, null elements reach toLong with no check, since
                // Long[] can hold its result.
                v[i] = toLong(m_Values[i], localizer);
            }
        }

        return v;
    }

    public AttributeValue processResultSet(ResultSet rset) throws Exception {
        // At most m_Count rows are read. With m_Count 2 and three rows, the third row makes i 3
        // and stops the loop; with one row, slot 1 stays null.
        final Date[] values = new Date[m_Count];
        int i = 0;
        while (rset.next()) {
            if (++i > m_Count) {
                break;
            }
            final long value = rset.getLong(1);
            // The long is treated as milliseconds since the epoch by the Date constructor. wasNull
            // is checked after getLong because getLong reports SQL NULL as 0, which would
            // otherwise become the epoch instant.
            values[i - 1] = rset.wasNull() ? null : new Date(value);
        }
        // A new AttributeValue is built from the collected array; this instance is not modified.
        final AttributeValue av = AttributeValue.newAttributeValue(values);
        return av;
    }

    /* ********************************************************************************************************************************/
    // Element load
    protected final void loadElements(AttributeValue source) {
        AttributeValueDateArray av = (AttributeValueDateArray) source;

        // The source must be of this class with non-null elements, and this array must be at least
        // as long as the source's, or the cast or System.arraycopy throws.
        System.arraycopy(av.m_Values, 0, m_Values, 0, av.m_Values.length);
    }


    /* ********************************************************************************************************************************/
    /**
     * Get database object name.
     *
     * @return The database object name
     */
    public final String getDatabaseObjectName() {
        return DATABASE_OBJECT_NAME;
    }

    /* ********************************************************************************************************************************/
    // This sequence needed for persistence
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException {
        if (!m_TreatElementsTransiently && m_ResolvedFlag.m_Flag) {
            // m_Values is transient, so elements are written only through this field, and only
            // when they are resolved and not marked transient.
            m_MarshaledValues = m_Values;
        } else {
            m_MarshaledValues = null;
        }

        out.defaultWriteObject();
    }

    /* ********************************************************************************************************************************/
    // This sequence needed for persistence
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, ClassNotFoundException {
        // Restores m_MarshaledValues before it is copied into m_Values below.
        in.defaultReadObject();

// Elements are trivial - just copy over marshaled version if there is one
        if (!m_TreatElementsTransiently && m_ResolvedFlag.m_Flag) {
            m_Values = m_MarshaledValues;
        } else {
            // A positive count gives null slots flagged unresolved; a count of 0 gives the null
            // value flagged resolved, as there is nothing to load.
            m_Values = (m_Count > 0) ? new Date[m_Count] : null;
            m_ResolvedFlag.m_Flag = (m_Count <= 0);
        }
    }
}
