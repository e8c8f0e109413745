package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * The ClassAccessControlList definition.
 * 
 */
public class ClassAccessControlListDefinition
    extends AccessControlListDefinition
{

    /**
     * Default constructor for ClassAccessControlListDefinition.
     * @exception IfsException thrown by server.
     */
    public ClassAccessControlListDefinition()
      throws IfsException
    {
       // Set classname.
       setClassname(ClassAccessControlList.CLASS_NAME);
    }

    /**
     * Constructor for ClassAccessControlListDefinition.
     * @param session A LibrarySession.
     * @exception IfsException thrown by server.
     */
    public ClassAccessControlListDefinition(LibrarySession session)
        throws IfsException
    {
        // this() runs first, so the class name is set before the session is stored.
        this();
        m_Session = session;
    }
}
