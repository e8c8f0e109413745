package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
* A FormatDefinition definition object.
*/
public class FormatDefinition extends SystemObjectDefinition
{

 /**
  * Calls the superclass constructor;
  * does not associate with a session.
  *
  * @exception IfsException
  */

public FormatDefinition() throws IfsException
{
    // The class name is fixed before any session is attached, so both constructors bind the
    // definition to Format.
    setClassname(Format.CLASS_NAME);
}
 /**
  * Calls the low-level constructor
  * and associates the session.
  * @param session
  * @exception IfsException
  */

public FormatDefinition(LibrarySession session) throws IfsException
{
        this();
        // The session is attached only after this() has set the class name.
        m_Session = session;
}
}
