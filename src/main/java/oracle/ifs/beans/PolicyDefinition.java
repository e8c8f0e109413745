package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * PolicyDefinition is used internally to construct Policy
 * objects.
 */
public class PolicyDefinition extends SystemObjectDefinition
{
    /** Create a new PolicyDefinition class.
     *  @exception IfsException
     */
    public PolicyDefinition()
        throws IfsException
    {
        // This class name makes objects built from this definition POLICY objects.
        setClassname( Policy.CLASS_NAME );
    }
    /** Create a new PolicyDefinition class for the given session.
     *  @param sess the session that this PolicyDefinition class
     *  belongs to.
     *  @exception IfsException
     */
    public PolicyDefinition(LibrarySession sess)
        throws IfsException
    {
        // The class name is set by this() before the session is attached.
        this();
        m_Session = sess;
    }
}
