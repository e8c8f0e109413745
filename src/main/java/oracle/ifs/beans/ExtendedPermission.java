package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ExtendedPermissionInterface;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 *
 * The ExtendedPermission class is the RepositoryBeans wrapper for the ExtendedPermission class.
 *
 * @see ExtendedPermissionDefinition
 *
 */

public class ExtendedPermission extends TieSystemObject implements ExtendedPermissionInterface {

    /**
     * The name of the ExtendedPermission class as defined in the server.
     *
     */
    public static final String CLASS_NAME       = "EXTENDEDPERMISSION"; 

    /**
     * The <code>NAME</code> attribute is the name of the ExtendedPermission.
     *
     */
    public static final String NAME_ATTRIBUTE = "NAME";

    /**
     * The <code>DESCRIPTION</code> attribute is a description of the
     * extended permission object.
     *
     */
    public static final String DESCRIPTION_ATTRIBUTE = "DESCRIPTION";



    // ---------------------------------------------
    // Constructor
    // ---------------------------------------------
    /**
     * @exclude
     *
     */
    protected ExtendedPermission(LibrarySession session, Long id, Long classid, S_LibraryObjectData data)
                  throws IfsException
    {
        // Need super class to do all its loading first
        super(session, id, classid, data);
    }

    // ---------------------------------------------
    // Attribute: Description
    // ---------------------------------------------
    /**
     * Get the ExtendedPermission's description attribute.
     *
     * @see #getAttribute
     *
     */
    public String getDescription()
                  throws IfsException
    {
        // Reads the DESCRIPTION attribute through its upper-case constant.
        AttributeValue value = getAttributeByUpperCaseName(DESCRIPTION_ATTRIBUTE);
        return value.getString(m_Session);
    }

    /**
     * Set the ExtendedPermission's description attribute.
     *
     * @param description the description of the ExtendedPermission.
     */

    public void setDescription(String description)
                throws IfsException {
         // Set the value of the DESCRIPTION attribute
         setAttribute(DESCRIPTION_ATTRIBUTE, AttributeValue.newAttributeValue(description));
    }



    // ---------------------------------------------
    // Protected methods
    // ---------------------------------------------

    protected static Vector constructExtendedPermissionVector(LibrarySession sess, Vector vector)
                         throws IfsException
    {
        // Returns null, not an empty Vector, for null or empty input. The output keeps the input
        // order.
        Vector new_vector = null;

        int size = vector == null ? 0 : vector.size();

        // If only some then extract the data
        if (size > 0) {
            new_vector = new Vector(size);

            for (Enumeration e = vector.elements() ; e.hasMoreElements() ; ) {
                // Each element must be an S_LibraryObjectData, or the cast throws
                // ClassCastException.
                S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
                ExtendedPermission appobj = constructExtendedPermission(sess, data);
                new_vector.addElement(appobj);
            }
        }
        return (new_vector);
    }

    /**
     * The cast fails with ClassCastException if the data describes an object that is not an
     * ExtendedPermission.
     */
    protected static ExtendedPermission constructExtendedPermission(LibrarySession sess, S_LibraryObjectData data)
                        throws IfsException
    {
        // Return the SystemObject instance that matched
        return (ExtendedPermission) sess.getLibraryObject(data);
    }
}
