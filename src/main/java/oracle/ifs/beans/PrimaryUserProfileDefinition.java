package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * PrimaryUserProfileDefinition is used internally to construct PrimaryUserProfile
 * objects.
 */
public class PrimaryUserProfileDefinition extends UserProfileDefinition
{
    /** Create a new PrimaryUserProfileDefinition class.
     *  @exception IfsException
     */
    public PrimaryUserProfileDefinition()
        throws IfsException
    {
        // This class name makes objects built from this definition PRIMARYUSERPROFILE objects
        // rather than generic user profiles.
        setClassname( PrimaryUserProfile.CLASS_NAME );
    }

    /** Create a new PrimaryUserProfileDefinition class for the given session.
     *  @param session the session that this PrimaryUserProfileDefinition class
     *  belongs to.
     *  @exception IfsException
     */
    public PrimaryUserProfileDefinition( LibrarySession session )
        throws IfsException
    {
        // this() sets the class name before the session is attached.
        this();
        m_Session = session;
    }
}
