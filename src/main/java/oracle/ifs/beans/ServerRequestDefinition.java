/*
 * Builds the definition for a new server request by setting the class name to SERVERREQUEST; the
 * session constructor sets that class name first and then attaches the session.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * This definition is used to create {@link oracle.ifs.beans.ServerRequest} objects.
 */

public class 
ServerRequestDefinition 
    extends // InheritanceSection
    PropertyBundleDefinition


{
///////////////////////////////////////////////////////////////////////////////
//
//	constructor
//	
//
///////////////////////////////////////////////////////////////////////////////
public 
ServerRequestDefinition()
	throws IfsException
  {
  setClassname(ServerRequest.CLASS_NAME);
  }

public
ServerRequestDefinition(LibrarySession sess)
	throws IfsException
	{
	this();
	m_Session = sess;
	}
}
