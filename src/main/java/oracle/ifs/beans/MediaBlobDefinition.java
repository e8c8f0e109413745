package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * MediaBlob definition is a concrete system object definition specification class.
 *    This MediaBlob definition class identifies that the system object definition
 *    subclasses should derive attributes from to define a new MediaBlob
 *    within a Library. MediaBlobDefinition does nothing interesting above a
 *    MediaLobDefinition and exists for consistency.
 * <br><br>
 *@see MediaBlob
 */
public class MediaBlobDefinition extends MediaLobDefinition
{
/**
  *  Constructs a default media blob object definition.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaBlobDefinition() throws IfsException
  {
     // The MediaLobDefinition constructor has already set MEDIALOB; this overwrites it, so the
     // most derived class name is the one kept.
     setClassname(MediaBlob.CLASS_NAME);
  }

/**
  * Constructs a media blob object that manages persistent storage of
  * a media blob.
  *@param session the LibrarySession that this Media Object is bound to.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaBlobDefinition(LibrarySession session) throws IfsException
  {
     // this() runs first so the class name is set before the session is attached.
     this();
     m_Session = session;
  }
}
