package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieMediaReference (MEDIAREFERENCE) is a reference to a media object.
 * 
 * @see Media
 */
public class TieMediaReference extends MediaReference
{
    /**
     * Constructor that constructs a TieMediaReference instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieMediaReference(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the MediaReference constructor; this class adds
        // no fields of its own, so any IfsException comes from MediaReference.
        super(session, objectId, classId, data);
     }
}
