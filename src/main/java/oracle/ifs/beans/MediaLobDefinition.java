package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * MediaLob definition is a concrete system object definition specification class.
 *    This MediaLob definition class identifies that the system object definition
 *    subclasses should derive attributes from to define a new system object
 *    within a Library. MediaLob does nothing interesting above a
 *    MediaDefinition and exists for consistency.
 * <br><br>
 *@see MediaLob
 */
public class MediaLobDefinition extends MediaDefinition {
    /**
      *  Constructs a default media definition object.
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MediaLobDefinition() throws IfsException {
        // The MediaDefinition constructor has already set MEDIA; this overwrites it, and
        // MediaBlobDefinition later overwrites MEDIALOB in turn.
        setClassname(MediaLob.CLASS_NAME);
    }

    /**
      * Constructs a media object that manages persistent storage of
      * a media lob.
      *@param session the LibrarySession that this Media Object is bound to.
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MediaLobDefinition(LibrarySession session)
            throws IfsException {
        // this() runs first so the class name is set before the session is attached.
        this();
        m_Session = session;
    }
}
