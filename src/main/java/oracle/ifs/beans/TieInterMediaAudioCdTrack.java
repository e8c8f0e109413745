package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieInterMediaAudioCdTrack is an audio object on a cd track.
 */
public class TieInterMediaAudioCdTrack extends InterMediaAudioCdTrack
{
    /**
     * Constructor that constructs a TieInterMediaAudioCdTrack instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     public TieInterMediaAudioCdTrack(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Public, so callers outside the package can build it; all four arguments pass unchanged
        // to InterMediaAudioCdTrack, which raises any IfsException thrown.
        super(session, objectId, classId, data);
     }
}
