package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
* Structured binary media content. The type of structured binary content is
* defined via sub types.
*/
public class MediaLob extends TieMedia
{
  public final static String CLASS_NAME = "MEDIALOB";
  /**
   * Null means the chunk size has not been fetched yet; getChunkSize fills it on first use.
   */
  protected Integer m_ChunkSize = null;

// --------------- Protected methods ----------------

// constructor
  protected MediaLob(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }

  /**
*   returns a chunk size of the Lob content for a MediaLob
*
*@return the Chunk size to use when reading and writing to the LOB in bytes
*@exception IfsException
*    an Iceni specific runtime exception indicating failure
*/
    public int getChunkSize()
            throws IfsException {
        // Only the first call asks the server; later calls return the cached value without another
        // round trip.
        if (m_ChunkSize == null) {
            fetchChunkSize();
        }

        return m_ChunkSize.intValue();
    }

    protected void fetchChunkSize()
            throws IfsException {
        // The server call goes through the session returned by verifyConnected, not through
        // m_Session directly.
        LibrarySession session = verifyConnected();

        // Looked up by this object's id and class id, so the cached value belongs to this one
        // MediaLob.
        m_ChunkSize = session.DMGetChunkSize(getId(), getClassId());
    }

  /**
   * Constructs a new medialob vector copy with the new session id and verifies that
   * vector elements class ids are in-fact medialob ids
   *
   * @param sess -- new session
   * @param vector -- old vector containing the S_LibraryObjectData objects
   * @return new vector of medialob objects in accordance with new session
   */
    protected static Vector constructMediaLobVector(LibrarySession sess, Vector vector)
            throws IfsException {
        // Null or empty input yields null, not an empty Vector.
        Vector new_vector = null;
        int size = (vector == null) ? 0 : vector.size();

        if (size > 0) {
            new_vector = new Vector(size);

            Enumeration e = vector.elements();

            while (e.hasMoreElements()) {
                S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
                MediaLob obj = constructMediaLob(sess, data);

                new_vector.addElement(obj);
            }
        }

        return new_vector;
    }

    protected static MediaLob constructMediaLob(LibrarySession sess, S_LibraryObjectData data)
            throws IfsException {
        // The cast is the only type check; data for a non-MediaLob object raises
        // ClassCastException.
        return (MediaLob) sess.getLibraryObject(data);
    }

// --------------- Static protected methods ----------------

// converts a Vector of MediaLob to an array of MediaLob
    protected static MediaLob[] vectorToMediaLobArray(Vector v) {
        int size = (v == null) ? 0 : v.size();
        // Stays null for a null or empty Vector.
        MediaLob[] objs = null;

        if (size > 0) {
            objs = new MediaLob[size];
            // copyInto throws ArrayStoreException if an element is not a MediaLob.
            v.copyInto(objs);
        }

        return objs;
    }

// returns the MediaLob in the elemtent index of a Vector
// throws IndexOutOfBoundsException
    protected static MediaLob vectorMediaLobElement(Vector v, int index) {
        MediaLob obj = null;

        if (v != null) {
            try {
                // Negative or too large indexes become IndexOutOfBoundsException; a wrong element
                // type throws ClassCastException.
                obj = (MediaLob) v.elementAt(index);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new IndexOutOfBoundsException();
            }
        } else {
            throw new IndexOutOfBoundsException();
        }

        return obj;
    }
}
