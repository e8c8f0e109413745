package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of ServerConfiguration.
 */
public class TieServerConfiguration extends ServerConfiguration
{
    /**
     * Constructor that constructs a TieServerConfiguration instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieServerConfiguration(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the ServerConfiguration constructor; this class
        // adds no state, so any IfsException comes from ServerConfiguration itself.
        super(session, objectId, classId, data);
     }
}
