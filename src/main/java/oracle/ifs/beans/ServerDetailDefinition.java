/*
 * Builds the definition for a new server detail by setting the class name to SERVERDETAIL.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class
ServerDetailDefinition
    extends
    PropertyBundleDefinition
{

public
ServerDetailDefinition()
	throws IfsException
    {
	setClassname(ServerDetail.CLASS_NAME);
	}

public
ServerDetailDefinition(LibrarySession sess)
	throws IfsException
	{
	this();
	m_Session = sess;
	}
}
