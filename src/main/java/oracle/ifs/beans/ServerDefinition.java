/*
 * Builds the definition for a new Server by setting the class name to SERVER; the second
 * constructor also attaches the given session once the class name is set.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class 
ServerDefinition 
  extends // InheritanceSection
    ApplicationObjectDefinition

{
///////////////////////////////////////////////////////////////////////////////
//
//	constructor
//	
//
///////////////////////////////////////////////////////////////////////////////
public 
ServerDefinition()
	throws IfsException
  {
  setClassname(Server.CLASS_NAME);
  }

public
ServerDefinition(LibrarySession sess)
	throws IfsException
	{
	this();
	m_Session = sess;
	}

}
