/*
 * Builds the definition for a new server configuration by setting the class name to
 * SERVERCONFIGURATION; the session constructor also attaches the given session after that.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class 
ServerConfigurationDefinition 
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
ServerConfigurationDefinition()
	throws IfsException
  {
  setClassname(ServerConfiguration.CLASS_NAME);
  }

public
ServerConfigurationDefinition(LibrarySession sess)
	throws IfsException
	{
	this();
	m_Session = sess;
	}

}
