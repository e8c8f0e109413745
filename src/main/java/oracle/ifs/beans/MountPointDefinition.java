package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * MountPoint definition is a concrete category definition specification class.
 *    This MountPoint definition class identifies that the category definition
 *    subclasses should derive attributes from to define a new MountPoint
 *    within a Library. MountPointDefinition does nothing interesting above a
 *    CategoryDefinition and exists for consistency.
 * <br><br>
 *@see Category
 */
public class MountPointDefinition extends CategoryDefinition {
    /**
      *  Constructs a default mount point category definition object.
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MountPointDefinition() throws IfsException {
        // Any class name set by the CategoryDefinition constructor is overwritten with MOUNTPOINT.
        setClassname("MOUNTPOINT");
    }

    /**
      * Constructs a mount point category definition object.
      * @param session an Iceni LibrarySession
      *@exception IfsException
      *    an Iceni specific runtime exception indicating failure
      */
    public MountPointDefinition(LibrarySession session) throws IfsException {
        // this() runs first so the class name is set before the session is attached.
        this();
        m_Session = session;
    }
}
