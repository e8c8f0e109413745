package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * MediaFile definition is a concrete system object definition specification class.
 *    This MediaFile definition class identifies that the system object definition
 *    subclasses should derive attributes from to define a new system object
 *    within a Library. MediaFileDefinition does nothing interesting above a
 *    MediaDefinition and exists for consistency.
 * <br><br>
 *@see MediaFile
 */
public class MediaFileDefinition extends MediaDefinition
{
/**
  *  Constructs a default media definition object.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaFileDefinition() throws IfsException
  {
     // Any class name set by the MediaDefinition constructor (MEDIA) is overwritten with
     // MEDIAFILE.
     setClassname(MediaFile.CLASS_NAME);
  }

/**
  * Constructs a media object that manages persistent storage of
  * a media file.
  *@param session the LibrarySession that this Media Object is bound to.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaFileDefinition(LibrarySession session) throws IfsException
  {
     // this() runs first so the class name is set before the session is attached.
     this();
     m_Session = session;
  }
}
