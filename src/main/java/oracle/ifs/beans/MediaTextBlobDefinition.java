package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * MediaTextBlob definition is a concrete system object definition specification class.
 *    This MediaTextBlob definition class identifies that the system object definition
 *    subclasses should derive attributes from to define a new system object
 *    within a Library. MediaTextBlob does nothing interesting above a
 *    MediaBlobDefinition and exists for consistency.
 * <br><br>
 *@see MediaTextBlob
 */
public class MediaTextBlobDefinition extends MediaBlobDefinition {
    /**
      *  Constructs a default media definition object.
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MediaTextBlobDefinition() throws IfsException {
        // The constructor chain sets MEDIA, then MEDIALOB, then MEDIABLOB; this last assignment
        // makes MEDIATEXTBLOB the class name kept.
        setClassname("MEDIATEXTBLOB");
    }

    /**
      * Constructs a media object that manages persistent storage of
      * a media text blob.
      *@param session the LibrarySession that this Media Object is bound to.
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MediaTextBlobDefinition(LibrarySession session)
            throws IfsException {
        // this() runs first so the whole class name chain completes before the session is
        // attached.
        this();
        m_Session = session;
    }
}
