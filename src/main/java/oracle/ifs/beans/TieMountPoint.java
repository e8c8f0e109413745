package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of MountPoint.
 */
public class TieMountPoint extends MountPoint
{
    /**
     * Constructor that constructs a TieMountPoint instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieMountPoint(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the MountPoint constructor; this class adds no
        // state, so any IfsException comes from MountPoint itself.
        super(session, objectId, classId, data);
     }
}
