package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of MediaFile.
 * @see Media
 */
public class TieMediaFile extends MediaFile
{
    /**
     * Constructor that constructs a TieMediaFile instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieMediaFile(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the MediaFile constructor; this class adds no
        // state, so any IfsException comes from MediaFile itself.
        super(session, objectId, classId, data);
     }
}
