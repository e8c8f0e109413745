package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/** A class for selecting Family public objects.
**/
public class S_FamilySelector
extends 
S_PublicObjectSelector
{
    
    /**
        Constructor for class selectors.
        Note that there is no classId.
    **/
    protected S_FamilySelector(S_LibrarySession sess)
    {
        // No class id is given here, unlike the second constructor.
        super(sess);
    }

    /**
        Constructor for selectors of a given class.
    **/
    protected S_FamilySelector(S_LibrarySession sess, Long classId) 
    throws IfsException
    {
        // The class id is handed to the superclass unchanged.
        super(sess,classId);
    }
}
