package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Specifies a ContentQuota in the repository.
 * The class ContentQuota represents a instance of an in-repository quota object.
 * A quota is used for storage control.
 */
public class ContentQuota extends TieApplicationObject {
    /** The Object ClassName. */
    public static final String CLASS_NAME = "CONTENTQUOTA";
    /** Attribute Names */
    public static final String DIRECTORYUSER_ATTRIBUTE = "DIRECTORYUSER";
    /**
     * These names are already upper case, as getAttributeByUpperCaseName expects.
     */
    public static final String ASSOCIATEDPUBLICOBJECT_ATTRIBUTE = "ASSOCIATEDPUBLICOBJECT";
    public static final String ALLOCATEDSTORAGE_ATTRIBUTE = "ALLOCATEDSTORAGE";
    public static final String CONSUMEDSTORAGE_ATTRIBUTE = "CONSUMEDSTORAGE";
    public static final String ENABLED_ATTRIBUTE = "ENABLED";
    public static final String UNIQUENAME_ATTRIBUTE = "UNIQUENAME";

    /**
     * Constructor for internal Oracle Internet File System use only. 
     * @param session the LibrarySession object context.
     */
    protected ContentQuota(LibrarySession session, Long id, Long classid, S_LibraryObjectData data)
        throws IfsException {
            super(session, id, classid, data);
    }

    /**
     * Get the DirectoryUser (if any) associated with this ContentQuota
     */
    public DirectoryUser getDirectoryUser()
        throws IfsException {
            DirectoryUser user = null;
            PublicObject po = getAssociatedPublicObject();
            // The instanceof test also rules out null. A PublicObject that is not a DirectoryUser
            // gives null.
            if ((po != null) && (po instanceof DirectoryUser)) {
                user = (DirectoryUser)po;
            }
            return user;
    }

    /**
     * Get the PublicObject (if any) associated with this ContentQuota
     * @return <code>PublicObject</code> associated with this ContentQuota
     */
    public PublicObject getAssociatedPublicObject() 
        throws IfsException
    {
            AttributeValue av = getAttributeByUpperCaseName(ASSOCIATEDPUBLICOBJECT_ATTRIBUTE);
            // A missing attribute gives null.
            PublicObject obj = (av == null) ? null : av.getPublicObject(m_Session);
            return obj;
    }

    /**
     * Get the amount of storage allocated for this Quota
     * @return the amount of storage allocated for this quota, 0 if not set
     * @see #setAllocatedStorage
     */
    public long getAllocatedStorage() 
        throws IfsException
    {
            AttributeValue value = getAttributeByUpperCaseName(ALLOCATEDSTORAGE_ATTRIBUTE);
            // A null value reads as 0, so an unset allocation looks the same as an allocation of
            // 0.
            return (value.isNullValue()) ? 0 : value.getLong(m_Session);
    }

    /**
     * Set the amount of storage allocated for this Quota
     * @param value the amount of storage allocated for this quota
     * @see #getAllocatedStorage
     */
    public void setAllocatedStorage(long value) 
        throws IfsException
    {
        AttributeValue av = AttributeValue.newAttributeValue(value);
        // The value is stored unchecked; it is not compared with the consumed storage here.
        setAttribute(ALLOCATEDSTORAGE_ATTRIBUTE, av);
    }

    /**
     * Get the amount of storage already consumed for this Quota
     * @return the amount of storage consumed for this quota, 0 if not set
     * @see #calculateConsumedStorage
     */
    public long getConsumedStorage() 
        throws IfsException
    {
            AttributeValue value = getAttributeByUpperCaseName(CONSUMEDSTORAGE_ATTRIBUTE);
            // This reads the stored attribute only. No calculation happens here; see
            // calculateConsumedStorage.
            return (value.isNullValue()) ? 0 : value.getLong(m_Session);
    }

    /**
     * Have the server calculate the consumed storage for this Quota.
     * @see #getConsumedStorage
     */
    public void calculateConsumedStorage() 
        throws IfsException
    {
        LibrarySession session = verifyConnected();
        // The server does the calculation and nothing is returned. The result is read through
        // getConsumedStorage.
        session.DMCalculateConsumedStorage(getId(), getClassId());
    }

    /**
     * Get the state of whether this quota is currently enabled
     * @return <code>true</code> if currently enabled, <code>false</code> otherwise
     * @see #setEnabled
     */
    public boolean isEnabled() 
        throws IfsException
    {
        AttributeValue av = getAttributeByUpperCaseName(ENABLED_ATTRIBUTE);
        Boolean b = (av == null) ? null : av.getBooleanObject(m_Session);
        // An unset flag counts as disabled.
        return (b == null) ? false : b.booleanValue();
    }

    /**
     * Set the state of whether this quota is currently enabled
     * @param enable <code>true</code> to enable, <code>false</code> to disable
     * @see #isEnabled
     */
    public void setEnabled(boolean enable) 
        throws IfsException
    {
        AttributeValue av = AttributeValue.newAttributeValue(enable);
        setAttribute(ENABLED_ATTRIBUTE, av);
    }

    /**
     * Converts a Vector of S_LibraryObjectData to a Vector of ContentQuotas.
     * Returns null if no elements in the argument Vector.
     */
    protected static Vector constructContentQuotaVector(LibrarySession sess, Vector vector)
        throws IfsException {
            Vector new_vector = null;
            // A null or empty input Vector returns null, not an empty Vector. Callers must handle
            // null.
            int size = (vector == null) ? 0 : vector.size();
            if (size > 0) {
                new_vector = new Vector(size);
                Enumeration e = vector.elements();
                while (e.hasMoreElements()) {
                    S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
                    // Each element must be an S_LibraryObjectData. The cast throws
                    // ClassCastException if the session builds something other than a
                    // ContentQuota.
                    ContentQuota appobj = constructContentQuota(sess, data);
                    new_vector.addElement(appobj);
                }
                return new_vector;
            } else {
                return new_vector;
            }
    }

    /**
     * Converts a S_LibraryObjectData into a ContentQuota.
     */
    protected static ContentQuota constructContentQuota(LibrarySession sess, S_LibraryObjectData data)
        throws IfsException {
        return (ContentQuota) sess.getLibraryObject(data);
    }

    /**
     * Converts Vector of ContentQuotas to an array.
     * @param vector A Vector of ContentQuotas
     * @return An array of ContentQuotas, or null if the Vector is null or empty
     */
    protected static ContentQuota[] vectorToContentQuotaArray(Vector vector) {
        int size = (vector == null) ? 0 : vector.size();
        ContentQuota objs[] = null;
        if (size > 0) {
            objs = new ContentQuota[size];
            // copyInto throws ArrayStoreException if any element is not a ContentQuota. An empty
            // or null Vector gives null.
            vector.copyInto(objs);
        }
        return objs;
    }

    /**
     * Returns an element from a Vector at a specified index.
     * Throws IndexOutOfBoundsException if the index is invalid.
     * @param vector A Vector of ContentQuotas
     * @param index The element's index in the Vector 
     * @return ContentQuota The element
     */
    protected static ContentQuota
        vectorContentQuotaElement(Vector vector, int index) {
            ContentQuota obj = null;
            if (vector != null) {
                try {
                    obj = (ContentQuota) vector.elementAt(index);
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Vector's ArrayIndexOutOfBoundsException is rethrown as a plain
                    // IndexOutOfBoundsException, matching the null Vector case below.
                    throw new IndexOutOfBoundsException();
                }
            }
            else {
                throw new IndexOutOfBoundsException();
            }
            return obj;
    }

}
