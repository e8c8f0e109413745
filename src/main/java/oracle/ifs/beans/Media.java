package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
* Media holds information about a document's content. Media can
* either be indexed, i.e. be made full text searchable, or be
* non-indexed.
*
* <blockquote><pre>
* MEDIA.NAME          STRING
* MEDIA.TABLENAME     STRING
* MEDIA.COLUMNNAME    STRING
* MEDIA.INDEXED       BOOLEAN
*</pre></blockquote>
*/
public class Media extends TieSystemObject
{
  public final static String CLASS_NAME = "MEDIA";

  public static final String NAME_ATTRIBUTE = "NAME";
  public static final String TABLENAME_ATTRIBUTE = "TABLENAME";
  public static final String COLUMNNAME_ATTRIBUTE = "COLUMNNAME";
  public static final String INDEXED_ATTRIBUTE = "INDEXED";

// encoding used to store Java characters in the server
  public static final String JAVACHARENCODING_ATTRIBUTE = "JAVACHARENCODING";

  protected Boolean m_SupportsStream;  // cache
  protected Boolean m_SupportsReader;  // cache

// --------------- Protected methods ----------------

// constructor
  protected Media(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

  /**
   * Constructs a new media vector copy with the new session id and verifies that
   * vector elements class ids are in-fact media ids
   *
   * @param sess -- new session
   * @param vector -- old vector containing the S_LibraryObjectData objects
   * @return new vector of media objects in accordance with new session
   */
  protected static Vector constructMediaVector(LibrarySession sess, Vector vector)
     throws IfsException
  {
    // Null or empty input yields null, not an empty Vector, so callers must test for null.
    Vector new_vector = null;
    int  size = (vector == null) ? 0 : vector.size();
    if (size > 0) {
       new_vector = new Vector(size);

       Enumeration e = vector.elements();
       while (e.hasMoreElements()) {
          S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();

          // Each element is rebuilt through sess; data for a non-Media object fails the cast with
          // ClassCastException and aborts the whole copy.
          Media obj = constructMedia(sess, data);
          new_vector.addElement(obj);
       }
    }
    return new_vector;
  }

  /**
   * Constructs a media and verifies that element's class id
   * is in-fact a media id
   *
   * @param sess -- session
   * @param data -- vector element containing the S_LibraryObjectData object
   * @return media object
   */
  protected static Media constructMedia(LibrarySession sess, S_LibraryObjectData data)
     throws IfsException
  {
      // The cast is the only type check here; a library object of another class raises
      // ClassCastException.
      return (Media)sess.getLibraryObject(data);
  }

// --------------- Public methods ----------------

  public boolean isIndexed()
    throws IfsException
  {
     // The literal must stay equal to INDEXED_ATTRIBUTE; the same holds for the other getters and
     // their constants.
     AttributeValue val = getAttributeByUpperCaseName("INDEXED");
     return val.getBoolean(m_Session);
  }

  public String getTableName()
		throws IfsException
	{
		AttributeValue val = getAttributeByUpperCaseName("TABLENAME");
		return val.getString(m_Session);
	}

	public String getColumnName()
		throws IfsException
	{
		AttributeValue val = getAttributeByUpperCaseName("COLUMNNAME");
		return val.getString(m_Session);
   }

// Methods to get the Java encoding from the
// internal NLS representation
  public String getJavaCharacterEncoding()
    throws IfsException
  {
     AttributeValue val = getAttributeByUpperCaseName("JAVACHARENCODING");
     return val.getString(m_Session);
  }

// --------------- Static protected methods ----------------

// converts a Vector of Media to an array of Media
  protected static Media[] vectorToMediaArray(Vector v)
  {
    int size = (v == null) ? 0 : v.size();
    // Stays null for a null or empty Vector, so callers get null rather than a zero-length array.
    Media objs[] = null;
    if (size > 0) {
       objs = new Media[size];
       // copyInto throws ArrayStoreException if any element is not a Media.
       v.copyInto(objs);
    }
    return objs;
  }

// returns the Media in the elemtent index of a Vector
// throws ClassCastException
  protected static Media vectorMediaElement(Vector v, int index)
  {
    Media obj = null;
    if (v != null) {
       // Negative or too large indexes surface as IndexOutOfBoundsException rather than the array
       // variant; a wrong element type still throws ClassCastException.
       try {
          obj = (Media)v.elementAt(index);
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

// --------------- Static public methods ----------------

/**
* check if indexing is enabled
* @param session -- the library session to the iFS Server
* @return <code>true</code> if the server supports indexing
*/
    public static boolean isIndexingEnabled(LibrarySession session)
        throws IfsException
    {
        // A null session becomes IfsException 19001 instead of a NullPointerException.
        if (session == null) {
            throw new IfsException(19001, new Object[]{"{IFS-19001-0-10}"});
        }
        return session.DMIsContextIndexEnabled();
    }

}
