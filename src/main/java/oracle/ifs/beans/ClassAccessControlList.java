package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** The ClassAccessControlList.
 * 
 */
public class ClassAccessControlList
    extends TieAccessControlList
{

    /** The AccessControlList class name "CLASSACCESSCONTROLLIST". */
    public final static String CLASS_NAME =
      "CLASSACCESSCONTROLLIST";

    /** The attribute name for unique name of the ClassAccessControlList,
	mapped to UNIQUENAME column "UNIQUENAME". */
    public final static String UNIQUENAME_ATTRIBUTE =
      "UNIQUENAME";

    /** 
     * Protected constructor for ClassAccessControlLists.
     * @param session LibrarySession for this LibraryObject.
     * @param id Unique identity of this LibraryObject.
     * @param dataClassId Identifies the specific class of which this
     *                ClassAccessControlList is an instance of.
     * @param dataRef Reference to the data for this AccessControlList 
     *                in the bottom tier.
     *
     * @exception IfsException thrown by server. 
     */      
    protected ClassAccessControlList
        ( LibrarySession session
        , Long id
        , Long dataClassId
        , S_LibraryObjectData dataRef
        )
    throws IfsException {

        // Call superclass constructor.
        super(session, id, dataClassId, dataRef);

    }

    // General utilities :
    // Construct ClassAccessControlList Vector from s-l data vector.
    protected static Vector constructAccessControlListVector
        ( LibrarySession sess
        , Vector         vector
        )
        throws IfsException
    {

        // Initialized.
        Vector new_vector = null;
        // Null is treated as empty, and empty input gives null back, not an empty Vector.
        int    size       = (vector == null)? 0 : vector.size();

        // Something there.
        if (size > 0) {

            // Initialized.
            new_vector = new Vector(size);

            // Add all the elements.
            for (Enumeration e = vector.elements() ; e.hasMoreElements() ;) {

                // Next.
                S_LibraryObjectData data =
                    (S_LibraryObjectData) e.nextElement();
                ClassAccessControlList ac = 
                   ClassAccessControlList.constructClassAccessControlList(sess, data);

                // Add.
                new_vector.addElement(ac);
            }
        }

        // Return new Vector.
        return new_vector;
    }

    // Construct ClassAccessControlList directly from s-l data.
    protected static ClassAccessControlList constructClassAccessControlList
        (LibrarySession   sess,  S_LibraryObjectData data)
        throws IfsException
    {
        // Throws ClassCastException if the session resolves the data to another type.
        return (ClassAccessControlList) sess.getLibraryObject(data);
    }

    // Convert ClassAccessControlList vector to ClassAccessControlList array.
    protected static ClassAccessControlList [] vectorToClassAccessControlListArray
        ( Vector vector )
    {

        // Initialized.
        int    size = (vector == null) ? 0 : vector.size();
        // Stays null for null or empty input.
        ClassAccessControlList [] objs = null;

        // Copy.
        if (size > 0) {
            objs = new ClassAccessControlList[size];
            // copyInto throws ArrayStoreException if an element is not a ClassAccessControlList.
            vector.copyInto(objs);
        }

        // Return object array.
        return objs;
    }

    // Pick VectorElement.
    protected static ClassAccessControlList vectorClassAccessControlListElement
        (Vector vector, int index)
        throws IndexOutOfBoundsException
    {


        // Return.
        ClassAccessControlList obj = null;
        // A null vector, an index past the end and a negative index all end in
        // IndexOutOfBoundsException; a wrong element type still throws ClassCastException.
        if (vector != null) {

            // Get element.
            try {
                obj =
                    (ClassAccessControlList) vector.elementAt(index);
                return obj;
            }

            // Translate Vector exception.
            catch (ArrayIndexOutOfBoundsException e) {
                // Callers get an IndexOutOfBoundsException with no message; the index detail from
                // the Vector exception is lost.
                throw new IndexOutOfBoundsException();
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
