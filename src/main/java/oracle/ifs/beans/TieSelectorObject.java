package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of SelectorObject.
 */
public class TieSelectorObject extends SelectorObject 
{
    /**
     * Constructor that constructs a TieSelectorObject instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieSelectorObject(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the SelectorObject constructor; this class adds
        // no state, so any IfsException comes from SelectorObject itself.
        super(session, objectId, classId, data);
     }
}
