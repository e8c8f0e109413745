package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieInterMediaAudio is an audio object.
 */
public class TieInterMediaAudio extends InterMediaAudio
{
    /**
     * Constructor that constructs a TieInterMediaAudio instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     public TieInterMediaAudio(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Public, so callers outside the package can build it; all four arguments pass unchanged
        // to InterMediaAudio, which raises any IfsException thrown.
        super(session, objectId, classId, data);
     }
}
