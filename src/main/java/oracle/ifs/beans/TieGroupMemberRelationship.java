package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of GroupMemberRelationship.
 * 
 * @see Group
 */
public class TieGroupMemberRelationship extends GroupMemberRelationship
{
    /**
     * Constructor that constructs a TieGroupMemberRelationship instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieGroupMemberRelationship(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the GroupMemberRelationship constructor; this
        // class adds no state, so any IfsException comes from GroupMemberRelationship itself.
        super(session, objectId, classId, data);
     }
}
