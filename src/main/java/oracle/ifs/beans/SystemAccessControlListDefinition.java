package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * SystemAccessControlListDefinition is the definition object for creating a new
 * {@link SystemAccessControlList} in the library.
 */
public class SystemAccessControlListDefinition extends
	AccessControlListDefinition {


    /**
     * Fixes the class name so a SYSTEMACCESSCONTROLLIST object is created.
     */
    public SystemAccessControlListDefinition() throws IfsException {
	super();
	setClassname(SystemAccessControlList.CLASS_NAME);
    }

    /**
     * Same as the no-argument form, then binds the session.
     */
    public SystemAccessControlListDefinition(LibrarySession session)
	    throws IfsException {
	this();
	m_Session = session;
    }
}
