package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * TIE subclass of ValueDomainPropertyBundle.
 */
public class TieValueDomainPropertyBundle extends ValueDomainPropertyBundle
{
    /**
     * Constructor that constructs a TieValueDomainPropertyBundle instance from the specified 
     * LibrarySession and S_LibraryObjectData instance.
     * 
     * @param session LibrarySession object
     * @param objectId object ID of object
     * @param classId class ID of the object
     * @param data S_LibraryObjectData instance of the object
     * @throws IfsException 
     */
     protected TieValueDomainPropertyBundle(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
            throws IfsException
     {
        // Passes all four arguments unchanged to the ValueDomainPropertyBundle constructor; this
        // class adds no fields of its own, so any IfsException comes from
        // ValueDomainPropertyBundle.
        super(session, objectId, classId, data);
     }
}
