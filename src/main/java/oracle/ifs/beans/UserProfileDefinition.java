package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * UserProfileDefinition is the definition used to create UserProfile objects.
 */
public class UserProfileDefinition extends PublicObjectDefinition
{
    /**
     *  UserProfileDefinition default constructor.
     *
     * @exception IfsException.
     */
    public UserProfileDefinition()
            throws IfsException
    {
        // Sets the class name to USERPROFILE so this definition describes UserProfile objects.
        setClassname( UserProfile.CLASS_NAME );
    }

    /**
     * Create a new UserProfileDefinition with a session.
     */
    public UserProfileDefinition(LibrarySession session)
            throws IfsException
    {
        // Chains to the no-argument constructor so the class name is set before the session is
        // stored.
        this();
        m_Session = session;
    }

    /**
     * This operation is not permitted on a UserProfileDefinition.
     *
     * @exception IfsException always.
     * @see CategoryDefinition
     */
    public void addCategoryDefinition(CategoryDefinition categoryDefinition)
            throws IfsException
    {
        throw new IfsException(34801, m_Session);
    }
}
