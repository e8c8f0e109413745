package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieInterMediaImage is an image object.
 */
public class TieInterMediaImage extends InterMediaImage
{
    /**
     * Constructor that constructs a TieInterMediaImage instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     public TieInterMediaImage(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Public, so callers outside the package can build it; all four arguments pass unchanged
        // to InterMediaImage, which raises any IfsException thrown.
        super(session, objectId, classId, data);
     }
}
