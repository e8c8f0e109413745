package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of PermissionBundle.
 */
public class TiePermissionBundle extends PermissionBundle
{
    /**
     * Constructor that constructs a TiePermissionBundle instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TiePermissionBundle(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the PermissionBundle constructor; this class adds
        // no state, so any IfsException comes from PermissionBundle itself.
        super(session, objectId, classId, data);
     }
}
