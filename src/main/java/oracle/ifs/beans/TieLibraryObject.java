package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TieLibraryObject is the abstract TIE subclass of LibraryObject.
 * 
 * @see LibraryObject
 */
public abstract class TieLibraryObject extends LibraryObject
{                  
    /**
     * Constructor that constructs a TieLibraryObject instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieLibraryObject(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the LibraryObject constructor; being abstract,
        // this class is built only through subclasses, and any IfsException comes from
        // LibraryObject.
        super(session, objectId, classId, data);
     }
}
