package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of VersionDescription.
 * 
 * @see VersionSeries
 */
public class TieVersionDescription extends VersionDescription
{
    /**
     * Constructor that constructs a TieVersionDescription instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieVersionDescription(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the VersionDescription constructor; this class
        // adds no fields of its own, so any IfsException comes from VersionDescription.
        super(session, objectId, classId, data);
     }
}
