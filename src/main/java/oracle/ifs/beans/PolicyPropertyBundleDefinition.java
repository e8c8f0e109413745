package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * PolicyPropertyBundleDefinition is used internally to construct a PolicyPropertyBundle object.
 */
public class PolicyPropertyBundleDefinition
    extends PropertyBundleDefinition
{

    /**
     * Construct a new PolicyPropertyBundleDefinition.
     *
     * @exception IfsException
     */
    public PolicyPropertyBundleDefinition()
        throws IfsException
    {
        // The class name is a literal here, not a CLASS_NAME constant, so it must be kept in step
        // by hand.
        setClassname( "PolicyPropertyBundle" );
    }

    /**
     * Constructs a new PolicyPropertyBundleDefinition.
     *
     * @param sess        the session associated with this object definition.
     * @exception IfsException
     */
    public PolicyPropertyBundleDefinition(LibrarySession sess)
        throws IfsException
    {
        // this() sets the class name before the session is attached.
        this();
        m_Session = sess;
    }

}
