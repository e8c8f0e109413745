/*
 * Turns stored object data into UserProfile beans and reads a profile's DIRECTORYUSER attribute as
 * a DirectoryUser. constructUserProfileVector walks a vector of S_LibraryObjectData and hands each
 * element to constructUserProfile, which asks the session for the matching library object.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

public class UserProfile extends TiePublicObject
{

    public static final String CLASS_NAME = "USERPROFILE"; 

    public static final String DIRECTORYUSER_ATTRIBUTE = "DIRECTORYUSER";    

    protected UserProfile(LibrarySession session,Long objectId,Long classId,S_LibraryObjectData data)
           throws IfsException
    {
       super(session, objectId, classId, data);
    }

    public DirectoryUser getDirectoryUser() throws IfsException
    {
        // Resolves the attribute through this object's session; the cast throws ClassCastException
        // if the resolved object is not a DirectoryUser.
        AttributeValue av = getAttributeByUpperCaseName(DIRECTORYUSER_ATTRIBUTE);
        DirectoryUser user = (DirectoryUser)av.getDirectoryObject(m_Session);
        return user;
    }

    /** 
     * INTERNAL
     * Returns null when the given vector is null or empty.
     */
    protected static Vector constructUserProfileVector(LibrarySession sess,Vector vector)
            throws IfsException
    {
        Vector new_vector = null;
        // A null or empty input both give size 0, so null is returned, not an empty vector; three
        // data elements give a three-element vector in input order.
        int size = (vector == null) ? 0 : vector.size();
        if( size > 0 )
        {
            new_vector = new Vector<>(size);
            Enumeration e = vector.elements();
            while( e.hasMoreElements() )
            {
                // Every element must be an S_LibraryObjectData or this cast throws.
                S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
                UserProfile usrprofile = constructUserProfile(sess, data);
                new_vector.addElement(usrprofile);
            }
            return new_vector;
        }
        return new_vector;
    }

    protected static UserProfile constructUserProfile(LibrarySession sess,S_LibraryObjectData data)
            throws IfsException
    {
        return (UserProfile)sess.getLibraryObject(data);
    }
}
