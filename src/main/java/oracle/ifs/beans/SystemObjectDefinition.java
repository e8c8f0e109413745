package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * SystemObjectDefinition is the definition object for creating a new
 * SystemObject. New SystemObjects start out active.
 *
 * @see SystemObject
 */
public class SystemObjectDefinition extends LibraryObjectDefinition {

    /**
     * Must stay equal to SystemObject.ACTIVE_ATTRIBUTE, or isActive would read a different
     * attribute.
     */
    private static final String ACTIVE_ATTR = "ACTIVE";

    public SystemObjectDefinition() throws IfsException {
	super();
	// Every new SystemObject starts active unless the caller changes ACTIVE before creation.
	AttributeValue av = AttributeValue.newAttributeValue(true);
	setAttributeByUpperCaseName(ACTIVE_ATTR, av);
    }

    public SystemObjectDefinition(LibrarySession session) throws IfsException {
	this();
	m_Session = session;
    }
}
