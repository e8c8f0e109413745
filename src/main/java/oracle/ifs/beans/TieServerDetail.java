package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of ServerDetail.
 */
public class TieServerDetail extends ServerDetail
{
    /**
     * Constructor that constructs a TieServerDetail instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieServerDetail(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the ServerDetail constructor; this class adds no
        // state, so any IfsException comes from ServerDetail itself.
        super(session, objectId, classId, data);
     }
}
