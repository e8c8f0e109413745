/*
 * Wraps a server-side extended user profile for a library session. It reads and writes the
 * APPLICATION attribute as a string and turns server data vectors into wrapper objects. The static
 * helpers chain together: constructExtendedUserProfileVector turns each S_LibraryObjectData into a
 * wrapper through the session, vectorToExtendedUserProfileArray copies such a vector into an
 * array, and vectorExtendedUserProfileElement reads one entry by index. Given a null or empty
 * vector, the vector and array helpers return null rather than an empty container.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 *
 * The ExtendedUserProfile class is the RepositoryBeans wrapper for 
 * the ExtendedUserProfile class.
 *
 * @see ExtendedUserProfileDefinition
 */

public class ExtendedUserProfile extends TieUserProfile {

    // ---------------------------------------------
    // Constants
    // ---------------------------------------------

    /**
     * The name of the ExtendedUserProfile class as defined in the server.
     *
     */
    public static final String CLASS_NAME       = "EXTENDEDUSERPROFILE";
    /**
     * The <code>APPLICATION</code> attribute indicates which application this extendeduserprofile
     * is associated with.
     *
     */
    public static final String APPLICATION_ATTRIBUTE = "APPLICATION";

    // ---------------------------------------------
    // Constructor
    // ---------------------------------------------
    /**
     * @exclude
     *
     */
    protected ExtendedUserProfile(LibrarySession session, Long id, Long classid, S_LibraryObjectData data)
                  throws IfsException
    {
        // Need super class to do all its loading first
        super(session, id, classid, data);
    }

    public String getApplication()
    throws IfsException
    {
      AttributeValue av  = this.getAttributeByUpperCaseName(APPLICATION_ATTRIBUTE);
      // A missing attribute value yields null instead of a NullPointerException; otherwise the
      // string is read through the owning session.
      String         str = (av == null ? null : av.getString(m_Session));

      return str;
    }

    public void setApplication(String app)
    throws IfsException
    {
      // The string is wrapped by AttributeValue.newAttributeValue and stored under APPLICATION; a
      // null app is passed on as given.
      this.setAttribute(APPLICATION_ATTRIBUTE, AttributeValue.newAttributeValue(app));
    }

    protected static Vector constructExtendedUserProfileVector(LibrarySession sess, Vector vector)
                         throws IfsException
    {
        Vector new_vector = null;

        // A null input counts as size 0, so both null and empty input return null rather than an
        // empty vector.
        int size = vector == null ? 0 : vector.size();

        // If only some then extract the data
        if (size > 0) {
            new_vector = new Vector(size);

            for (Enumeration e = vector.elements() ; e.hasMoreElements() ; ) {
                S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
                // The session's getLibraryObject picks the concrete object; the cast throws
                // ClassCastException if it is not an ExtendedUserProfile.
                ExtendedUserProfile appobj = constructExtendedUserProfile(sess, data);
                new_vector.addElement(appobj);
            }
        }
        return (new_vector);
    }

    protected static ExtendedUserProfile constructExtendedUserProfile(LibrarySession sess, S_LibraryObjectData data)
                        throws IfsException
    {
        // Return the SystemObject instance that matched
        return (ExtendedUserProfile) sess.getLibraryObject(data);
    }

    protected static ExtendedUserProfile[] vectorToExtendedUserProfileArray(Vector vector)
                  throws IfsException {
        int size = vector == null ? 0 : vector.size();
        ExtendedUserProfile[] objs = null;
        if (size > 0) {
            objs = new ExtendedUserProfile[size];
            // copyInto throws ArrayStoreException if any element is not an ExtendedUserProfile.
            vector.copyInto(objs);
        }
        return objs;
    }

    protected static ExtendedUserProfile vectorExtendedUserProfileElement(Vector vector, int index)
                  throws IfsException
    {
        ExtendedUserProfile obj = null;
        if ( vector != null ) {
            try {
                obj = (ExtendedUserProfile)vector.elementAt(index);
            } catch (ArrayIndexOutOfBoundsException e) {
                // Rethrown as IndexOutOfBoundsException so that a bad index, such as 3 on a
                // three-element vector, and a null vector fail with the same exception type.
                throw new IndexOutOfBoundsException();
            }
        }
        else throw new IndexOutOfBoundsException();

        return obj;
    }

}
