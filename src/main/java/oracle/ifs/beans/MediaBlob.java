package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
* A MediaBlob is a binary structured MediaLob.
*
*/
public class MediaBlob extends TieMediaLob
{
  public final static String CLASS_NAME = "MEDIABLOB";

// --------------- Protected methods ----------------

// constructor
  protected MediaBlob(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

  /**
   * Constructs a new mediablob vector copy with the new session id and verifies that
   * vector elements class ids are in-fact mediablob ids
   *
   * @param sess -- new session
   * @param vector -- old vector containing the S_LibraryObjectData objects
   * @return new vector of mediablob objects in accordance with new session
   */
  protected static Vector constructMediaBlobVector(LibrarySession sess, Vector vector)
      throws IfsException
  {
      // Returns null for a null or empty input Vector; otherwise one MediaBlob per element, in the
      // same order.
      Vector  new_vector = null;
      int size = (vector == null) ? 0 : vector.size();
      if (size > 0) {
          new_vector = new Vector(size);
          Enumeration e = vector.elements();
          while (e.hasMoreElements()) {
              S_LibraryObjectData  data = (S_LibraryObjectData)e.nextElement();
              MediaBlob       obj = constructMediaBlob(sess, data);
              new_vector.addElement(obj);
          }
      }
      return  new_vector;
  }

  protected static MediaBlob constructMediaBlob( LibrarySession sess,  S_LibraryObjectData data )
    throws IfsException
  {
     // The cast is the only type check; data for a non-MediaBlob object raises ClassCastException.
     return (MediaBlob)sess.getLibraryObject(data);
  }

// --------------- Static protected methods ----------------

// converts a Vector of MediaBlob to an array of MediaBlob
  protected static MediaBlob[] vectorToMediaBlobArray(Vector v)
  {
    int size = (v == null) ? 0 : v.size();
    // Null for a null or empty Vector, never a zero-length array.
    MediaBlob objs[] = null;
    if (size > 0) {
       objs = new MediaBlob[size];
       // copyInto throws ArrayStoreException if an element is not a MediaBlob.
       v.copyInto(objs);
    }
    return objs;
  }

// returns the MediaBlob in the elemtent index of a Vector
// throws IndexOutOfBoundsException
  protected static MediaBlob vectorMediaBlobElement(Vector v, int index)
  {
    MediaBlob obj = null;
    if (v != null) {
       try {
          // Negative or too large indexes become IndexOutOfBoundsException; a wrong element type
          // throws ClassCastException.
          obj = (MediaBlob)v.elementAt(index);
       } catch (ArrayIndexOutOfBoundsException e) {
          throw new IndexOutOfBoundsException();
       }
    }
    else {
        throw new IndexOutOfBoundsException();
    }
    return obj;
  }
}
