package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
* Media Reference is used to reference media content located outside the
* Iceni server.
*/
public class MediaReference extends TieMedia
{
  public final static String CLASS_NAME = "MEDIAREFERENCE";

// --------------- Protected methods ----------------

// constructor
  protected MediaReference(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

  /**
   * Constructs a new mediareference vector copy with the new session id and verifies that
   * vector elements class ids are in-fact media reference ids
   *
   * @param sess -- new session
   * @param vector -- old vector containing the S_LibraryObjectData objects
   * @return new vector of media reference objects in accordance with new session
   */
  protected static Vector constructMediaReferenceVector(LibrarySession sess, Vector vector)
      throws IfsException
  {
    // Null or empty input yields null, not an empty Vector; otherwise order is kept.
    Vector new_vector = null;
    int  size = (vector == null) ? 0 : vector.size();
    if (size > 0) {
       new_vector = new Vector(size);

       Enumeration e = vector.elements();
       while (e.hasMoreElements()) {
          S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
          MediaReference  obj = constructMediaReference(sess, data);
          new_vector.addElement(obj);
       }
    }
    return new_vector;

  }

  protected static MediaReference constructMediaReference( LibrarySession sess,  S_LibraryObjectData data )
    throws IfsException
  {
     // The cast is the only type check; data for another class raises ClassCastException.
     return (MediaReference)sess.getLibraryObject(data);
  }

// --------------- Static protected methods ----------------

// converts a Vector of MediaReference to an array of MediaReference
  protected static MediaReference[] vectorToMediaReferenceArray(Vector v)
  {
    int size = (v == null) ? 0 : v.size();
    // Stays null for a null or empty Vector, never a zero-length array.
    MediaReference objs[] = null;
    if (size > 0) {
       objs = new MediaReference[size];
       // copyInto throws ArrayStoreException if an element is not a MediaReference.
       v.copyInto(objs);
    }
    return objs;
  }

// returns the MediaRefernece in the elemtent index of a Vector
// throws IndexOutOfBoundsException
  protected static MediaReference vectorMediaReferenceElement(Vector v, int index)
  {
    MediaReference obj = null;
    if (v != null) {
       try {
          // Negative or too large indexes become IndexOutOfBoundsException; a wrong element type
          // throws ClassCastException.
          obj = (MediaReference)v.elementAt(index);
       } catch (ArrayIndexOutOfBoundsException e) {
          throw new IndexOutOfBoundsException();
       }
    }
    else {
        // A null Vector is reported the same way as a bad index.
        throw new IndexOutOfBoundsException();
    }
    return obj;
  }

}
