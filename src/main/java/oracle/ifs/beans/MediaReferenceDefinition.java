package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * Media Reference definition is a concrete system object definition specification class.
 *    This media reference definition class identifies that the system object definition
 *    subclasses should derive attributes from to define an media reference
 *    within a Library. The MediaReferenceDefinition does nothing interesting above a
 *    MediaDefinition and exists for consistency.
 * <br><br>
 *
 *@see MediaReference
 */
public class MediaReferenceDefinition extends MediaDefinition
{
  /**
  *  Constructs a default media definition object.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaReferenceDefinition() throws IfsException
  {
     // The MediaDefinition constructor has already set MEDIA; this overwrites it with
     // MEDIAREFERENCE.
     setClassname(MediaReference.CLASS_NAME);
  }

  /**
  * Constructs a media object that manages proxy persistent storage of
  * a media reference.
  *@param session the LibrarySession that this Media Object is bound to.
  *@exception IfsException
  *    an Iceni specific runtime exception indicating failure
  */
  public MediaReferenceDefinition(LibrarySession session) throws IfsException
  {
     // this() runs first so the class name is set before the session is attached.
     this();
     m_Session = session;
  }
}
