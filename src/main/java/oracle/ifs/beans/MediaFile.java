package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
* A MediaFile represents media content utilizing external storage.
*
* <blockquote><pre>
* MEDIAFILE.CONTENTDIRECTORY   STRING
*</pre></blockquote>
*/
public class MediaFile extends TieMedia
{
  public final static String CLASS_NAME = "MEDIAFILE";

  public static final String CONTENTDIRECTORY_ATTRIBUTE = "CONTENTDIRECTORY";

// --------------- Protected methods ----------------

// constructor
  protected MediaFile(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

  /**
   * Constructs a new mediafile vector copy with the new session id and verifies that
   * vector elements class ids are in-fact mediafile ids
   *
   * @param sess -- new session
   * @param vector -- old vector containing the S_LibraryObjectData objects
   * @return new vector of mediafile objects in accordance with new session
   */
  protected static Vector constructMediaFileVector(LibrarySession sess, Vector vector)
     throws IfsException
  {
    // Null or empty input yields null, not an empty Vector.
    Vector new_vector = null;
    int  size = (vector == null) ? 0 : vector.size();
    if (size > 0) {
       new_vector = new Vector(size);

       Enumeration e = vector.elements();
       while (e.hasMoreElements()) {
          S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();

          // A non-MediaFile entry fails the cast in constructMediaFile and aborts the whole copy
          // with ClassCastException.
          MediaFile obj = constructMediaFile(sess, data);
          new_vector.addElement(obj);
       }
    }
    return new_vector;
  }

  /**
   * Constructs a mediafile and verifies that element's class id
   * is in-fact a mediafile id
   *
   * @param sess -- session
   * @param data -- vector element containing the S_LibraryObjectData object
   * @return mediafile object
   */
  protected static MediaFile constructMediaFile(LibrarySession sess, S_LibraryObjectData data)
     throws IfsException
  {
      // The cast is the only type check; another library object class raises ClassCastException.
      return (MediaFile)sess.getLibraryObject(data);
  }

// --------------- Public methods ----------------

  public String getContentDirectory()
     throws IfsException
  {
     // The literal must stay equal to CONTENTDIRECTORY_ATTRIBUTE.
     AttributeValue val = getAttributeByUpperCaseName("CONTENTDIRECTORY");
     return val.getString(m_Session);
  }

// --------------- Static protected methods ----------------

// converts a Vector of MediaFile to an array of MediaFile
  protected static MediaFile[] vectorToMediaFileArray(Vector v)
  {
    int size = (v == null) ? 0 : v.size();
    // Stays null for a null or empty Vector, so callers get null rather than a zero-length array.
    MediaFile objs[] = null;
    if (size > 0) {
       objs = new MediaFile[size];
       // copyInto throws ArrayStoreException if an element is not a MediaFile.
       v.copyInto(objs);
    }
    return objs;
  }

// returns the MediaFile in the elemtent index of a Vector
// throws ClassCastException
  protected static MediaFile vectorMediaFileElement(Vector v, int index)
  {
    MediaFile obj = null;
    if (v != null) {
       try {
          // Negative or too large indexes become IndexOutOfBoundsException; a wrong element type
          // throws ClassCastException.
          obj = (MediaFile)v.elementAt(index);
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
