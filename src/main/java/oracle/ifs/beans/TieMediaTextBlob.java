package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieMediaTextBlob is a text blob.
 */
public class TieMediaTextBlob extends MediaTextBlob
{
    /**
     * Constructor that constructs a TieMediaTextBlob instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     public TieMediaTextBlob(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Public, so callers outside the package can build it; all four arguments pass unchanged
        // to MediaTextBlob, which raises any IfsException thrown.
        super(session, objectId, classId, data);
     }
}
