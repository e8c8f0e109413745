package oracle.ifs.common;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Optimized handling of a Date.
 */
final class AttributeValueDate
        extends AttributeValueScalar {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 990900000000L;

    // Data
    protected volatile Date m_Value;


    /**
     * Milliseconds not yet turned into m_Value. Non-null means m_Value is still unset, and the
     * field is cleared once the conversion is done.
     */
    protected volatile Long m_LongValue;


    /* ********************************************************************************************************************************/
    protected AttributeValueDate(Date value) throws IfsException {
        m_LongValue = null;
        m_Value = toDate(value, null);
    }

    /**
     * Keeps the raw long; the Date is created on first use.
     */
    protected AttributeValueDate(Long value) throws IfsException {
        // A non-null long is left pending and becomes a Timestamp on first access.
        m_LongValue = value;
        if (null == value) {
            m_Value = null;
        }
    }


    /* ********************************************************************************************************************************/
    /**
     * Data type query
     */
    @Override
    public int getDataType() {
        return 1;
    }

    /**
     * Null check
     */
    @Override
    public boolean isNullValue() {
        // Every read path resolves first, because m_Value stays null until a pending long is
        // converted. Without this, a pending value would report as null.
        resolveDateValue();
        return (null == m_Value);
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
        return getDate(session);
    }

    /* ********************************************************************************************************************************/
    /**
     * Conversion to String
     *
     *
     * @param session The session to use, may be null
     * @param index The element index, must be 0
     *
     * @return The String
     *
     * @throws IfsException iff cannot be converted
     */
    @Override
    protected String convertToString(LibrarySessionInterface session, int index)
            throws IfsException {
        resolveDateValue();
        if (0 != index) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        return toString(m_Value, localizer);
    }

    /**
     * Conversion to Date
     *
     *
     * @param session The session to use, may be null
     * @param index The element index, must be 0
     *
     * @return The Date
     *
     * @throws IfsException iff cannot be converted
     */
    @Override
    protected Date convertToDate(LibrarySessionInterface session, int index)
            throws IfsException {
        resolveDateValue();

        if (0 != index) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        return toDate(m_Value, localizer);
    }

    /* ********************************************************************************************************************************/
    // Conversion to long
    @Override
    protected long convertToLong(LibrarySessionInterface session, int index)
            throws IfsException {
        resolveDateValue();
        if (0 != index) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        // A primitive long cannot hold a null date, so this fails with error 10405. The object
        // form below passes null through to toLong.
        if (null == m_Value) {
            throw new IfsException(10405, new Object[]{"long"});
        }
        Localizer localizer = (session == null) ? null : session.getLocalizer();

        return toLong(m_Value, localizer);
    }

    @Override
    protected Long convertToLongObject(LibrarySessionInterface session, int index)
            throws IfsException {
        resolveDateValue();
        if (0 != index) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }

        Localizer localizer = (session == null) ? null : session.getLocalizer();

        return toLong(m_Value, localizer);
    }

    @Override
    protected long[] convertToLongArray(LibrarySessionInterface session)
            throws IfsException {
        resolveDateValue();
        long[] value = null;
        if (null != m_Value) {
            // A null value gives a null array, not an empty one.
            value = new long[]{convertToLong(session, 0)};
        }

        return value;
    }

    @Override
    protected Long[] convertToLongObjectArray(LibrarySessionInterface session)
            throws IfsException {
        resolveDateValue();
        Long[] value = null;
        if (null != m_Value) {
            value = new Long[]{convertToLongObject(session, 0)};
        }

        return value;
    }

    @Override
    protected String[] convertToStringArray(LibrarySessionInterface session)
            throws IfsException {
        resolveDateValue();
        String[] value = null;
        if (null != m_Value) {
            value = new String[]{convertToString(session, 0)};
        }

        return value;
    }

    @Override
    protected Date[] convertToDateArray(LibrarySessionInterface session)
            throws IfsException {
        resolveDateValue();
        Date[] value = null;
        if (null != m_Value) {
            value = new Date[]{convertToDate(session, 0)};
        }

        return value;
    }

    /**
     * Resolves m_Value from the cached long, if there is one.
     *
     */
    private void resolveDateValue() {
        // The check without the lock lets the resolved case skip synchronization.
        if (null != m_LongValue) {
            instantiateDate();
        }
    }

    /**
     * Converts the cached long into a Timestamp and clears the cache.
     *
     */
    private synchronized void instantiateDate() {
        // Checked again under the lock because another thread may have converted the value between
        // the first check and taking the lock. The conversion then runs only once.
        if (null != m_LongValue) {
            // The stored value is a Timestamp, which is a Date subclass, not a plain Date.
            m_Value = new Timestamp(m_LongValue.longValue());
            m_LongValue = null;
        }
    }
}
