package oracle.ifs.beans;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * PermissionBundleDefinition is used internally to construct PermissionBundle
 * objects.
 */
public class PermissionBundleDefinition extends SystemObjectDefinition
{
    /** AccessLevel object this object is using. */
    protected AccessLevel   m_AccessLevel;

    /** Create a new PermissionBundleDefinition class.
     *  @exception IfsException
     */
    public PermissionBundleDefinition()
        throws IfsException
    {
        setClassname( PermissionBundle.CLASS_NAME );
    }

    /** Create a new PermissionBundleDefinition class for the given session.
     *  @param sess the session that this definition belongs to.
     *  @exception IfsException
     */
    public PermissionBundleDefinition(LibrarySession sess)
        throws IfsException
    {
        // this() sets the class name first; the session is attached only afterwards.
        this();
        m_Session = sess;
    }

    /** Set the values to be used for permissions created from this
     *  definition.
     *  @param pl the AccessLevel of allowed operations.
     *  @exception IfsException
     */
    public void setAccessLevel(AccessLevel pl)
        throws IfsException
    {
        m_AccessLevel = pl;
    }

    /** Get the values to be used for permissions created from this
     *  definition.
     *  @return the AccessLevel object associated with this definition.
     *  @exception IfsException
     */
    public AccessLevel getAccessLevel()
        throws IfsException
    {
        return m_AccessLevel;
    }

    /**
     * Writes the held AccessLevel into attributes after the superclass resolves. An unset level
     * becomes a default AccessLevel, so ACCESSLEVEL is always written.
     */
    protected void resolve( LibrarySession sess )
        throws IfsException
    {
        super.resolve(sess);
        if ( m_AccessLevel == null )
            m_AccessLevel = new AccessLevel();
        long long_level = m_AccessLevel.toLong();
        AttributeValue av = AttributeValue.newAttributeValue(long_level);
        setAttribute(PermissionBundle.ACCESSLEVEL_ATTRIBUTE, av);
        // EXTENDEDPERMISSIONS is written from whatever the level holds, so it is written even when
        // the level has no extended permissions.
        av = m_AccessLevel.getExtendedPermissions();
        setAttribute(PermissionBundle.EXTENDEDPERMISSIONS_ATTRIBUTE, av);
    }

    /**
     * Reverse of resolve. It rebuilds the AccessLevel from ACCESSLEVEL, or uses a default one when
     * that attribute is missing.
     */
    protected void unresolve( LibrarySession sess )
        throws IfsException
    {
        super.unresolve( sess );

        AttributeValue avEp = getAttribute(PermissionBundle.EXTENDEDPERMISSIONS_ATTRIBUTE);
        AttributeValue av = getAttribute(PermissionBundle.ACCESSLEVEL_ATTRIBUTE);
        if ( av != null )
        {
            long long_level = av.getLong(sess);
            m_AccessLevel = new AccessLevel(long_level);
        }
        else
        {
            m_AccessLevel = new AccessLevel();
        }
        // Runs on both branches, so a default level still picks up any stored extended
        // permissions.
        m_AccessLevel.enableExtendedPermission(avEp,sess);
    }
}
