package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The PermissionBundle class is a bundle that contains permissions.
 *
 * This class exposes public get/set APIs for the attributes of the
 * PERMISSIONBUNDLE class, and does not have its own storage for them.
 */
public class PermissionBundle
    extends TieSystemObject
{
    /** The name of the servermodel class definition.  */
    public static final String CLASS_NAME = "PERMISSIONBUNDLE";

    // constants for some of the attributes of this class

    /** The name of the NAME attribute.  */
    public static final String NAME_ATTRIBUTE = "NAME";
    /** The name of the DESCRIPTION attribute.  */
    public static final String DESCRIPTION_ATTRIBUTE = "DESCRIPTION";
    /** The name of the ACCESSLEVEL attribute.  */
    public static final String ACCESSLEVEL_ATTRIBUTE = "ACCESSLEVEL";
    /** The name of the EXTENDEDPERMISSIONS attribute.  */
    public static final String EXTENDEDPERMISSIONS_ATTRIBUTE =
        "EXTENDEDPERMISSIONS";

    /**
     * Constructs a PermissionBundle from the input value.
     * @param sess   -- What session this object belongs to.
     * @param objectID  -- The object Id of the object.
     * @param classID -- The class Id of the object.
     * @param attrs -- The stored attributes of the object.
     * @exception IfsException
     */
    protected PermissionBundle(LibrarySession sess,
                            Long objectID,
                            Long classID,
                            S_LibraryObjectData attrs)
        throws IfsException
    {
        // Passes the stored attributes straight to the superclass; this class keeps no copies of
        // its own.
        super(sess, objectID, classID, attrs);
    }

    /**
     * Get the value of the DESCRIPTION property of this object.
     *
     * @return          -- The description for this PermissionBundle.
     * @exception       IfsException
     */
    public String getDescription()
        throws IfsException
    {
        // The attribute value is used without a null check, so DESCRIPTION must be present in the
        // stored attributes.
        AttributeValue value =
            getAttributeByUpperCaseName(DESCRIPTION_ATTRIBUTE);
        return value.getString(m_Session);
    }

    /**
     * Set the DESCRIPTION property of this object to the specified value.
     *
     * @param dstr the new value.
     * @exception IfsException
     */
    public void setDescription(String dstr)
        throws IfsException
    {
        setAttribute(DESCRIPTION_ATTRIBUTE,
                     AttributeValue.newAttributeValue(dstr));
    }

    /** Access the Access Level information for the permission bundle.
     *  @return The Access Level information for the permission bundle.
     *  @exception IfsException
     */
    public AccessLevel getAccessLevel()
        throws IfsException
    {
        AttributeValue value =
            getAttributeByUpperCaseName(ACCESSLEVEL_ATTRIBUTE);

        Long levelObj = value.getLongObject(m_Session);
        // An unset ACCESSLEVEL reads as level 0, so callers always get an AccessLevel object and
        // never null.
        long level = (levelObj==null) ? 0 : levelObj.longValue();
        AccessLevel al = new AccessLevel(level);

        // EXTENDEDPERMISSIONS is optional: if the attribute is absent or holds a null value, the
        // returned level carries only the numeric ACCESSLEVEL.
        value = getAttributeByUpperCaseName(EXTENDEDPERMISSIONS_ATTRIBUTE);
        if (value!=null && !value.isNullValue()) {
            al.enableExtendedPermission(value,m_Session);
        }
        return al;
    }

    /** Set the Access Level information for the permission bundle.
     *  @param al The new AccessLevel information.
     *  @exception IfsException
     */
    public void setAccessLevel(AccessLevel al) throws IfsException {
        // The change goes through a definition so that its resolve step writes both ACCESSLEVEL
        // and EXTENDEDPERMISSIONS from the same AccessLevel. A null argument is replaced there by
        // a default AccessLevel.
        PermissionBundleDefinition pbdef =
            new PermissionBundleDefinition(m_Session);
        pbdef.setAccessLevel(al);
        update(pbdef);
    }

    /**
     * Construct a Vector of {@link PermissionBundle PermissionBundle} objects
     * from a Vector of {@link S_LibraryObjectData S_LibraryObjectData}
     * objects.
     *
     * @param sess   the Session to which the new object will belong
     * @param vector the Vector of S_LibraryObjectData objects
     * @return       a Vector constructed from the specified Vector
     * @exception IfsException
     */
    protected static Vector constructPermissionBundleVector( LibrarySession sess, Vector vector )
        throws IfsException
    {
        Vector new_vector = null;
        // A null or empty input gives null, not an empty Vector, so callers must check the result
        // for null.
        int size = (vector == null ? 0 : vector.size());
        if ( size > 0 )
        {
            new_vector = new Vector(size);
            Enumeration e = vector.elements();
            for (; e.hasMoreElements(); ) {
                // Every element must be an S_LibraryObjectData, or the cast fails. Output order
                // follows input order.
                S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
                // The session maps the data to its library object. The cast fails if that object
                // is not a PermissionBundle.
                PermissionBundle appobj = constructPermissionBundle(sess, data);

                new_vector.addElement(appobj);
            }
            return (new_vector);
        }
        return (new_vector);
    }

    /**
     * Construct a new {@link PermissionBundle} object from a
     * {@link S_LibraryObjectData S_LibraryObjectData} object.
     *
     * @param sess        the Session to which the new object will belong
     * @param f_structure the S_LibraryObjectData object
     * @return            the new PermissionBundle object.
     * @exception IfsException
     */
    protected static PermissionBundle constructPermissionBundle(LibrarySession sess,
                                                  S_LibraryObjectData    f_structure)
        throws IfsException
    {
        // Return a new PermissionBundle object
        return( (PermissionBundle) sess.getLibraryObject( f_structure ) );
    }

    /**
     * Construct an array of PermissionBundle objects from a Vector.
     *
     * @param vector a Vector of PermissionBundle items.
     * @return       an array constructed from the specified Vector.
     */
    protected static PermissionBundle[] vectorToPermissionBundleArray( Vector vector )
    {
        // A null or empty vector gives a null array. copyInto fails if any element is not a
        // PermissionBundle.
        int        size  = (vector == null ? 0 : vector.size());
        PermissionBundle[] objs = null;
        if ( size > 0 )
        {
            objs = new PermissionBundle[size];
            vector.copyInto( objs );
        }
        return objs;
    }

    /**
     * Get an item from a Vector of PermissionBundle objects.
     *
     * @param vector a Vector of PermissionBundle objects.
     * @param index  the element index.
     * @return       a PermissionBundle object.
     */
    protected static PermissionBundle vectorPermissionBundleElement(Vector vector, int index)
    {
        // A null vector and an index out of range, including a negative one, both surface as the
        // same IndexOutOfBoundsException.
        PermissionBundle obj   = null;
        if ( vector != null )
        {
            try
            {
                obj = (PermissionBundle)vector.elementAt( index );
            }
            catch ( ArrayIndexOutOfBoundsException e )
            {
                throw (new IndexOutOfBoundsException());
            }
        }
        else
        {
            throw (new IndexOutOfBoundsException());
        }
        return( obj );
    }

}
