package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of ValueDomain.
 */
public class TieValueDomain extends ValueDomain
{
    /**
     * Constructor that constructs a TieValueDomain instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieValueDomain(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the ValueDomain constructor; this class adds no
        // state, so any IfsException comes from ValueDomain itself.
        super(session, objectId, classId, data);
     }
}
