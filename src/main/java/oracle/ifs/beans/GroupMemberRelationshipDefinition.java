package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/** Represents a GroupMemberRelationshipDefinition definition object
 */


public class GroupMemberRelationshipDefinition extends RelationshipDefinition
{


 /**
  * Constructs the object associated with the definition
  * without a session reference.
  * @exception IfsException
  */
public GroupMemberRelationshipDefinition() throws IfsException
{
    // The class name is fixed before any session is attached, so both constructors bind the
    // definition to GroupMemberRelationship.
    setClassname(GroupMemberRelationship.CLASS_NAME);
}

 /**
  * Constructs the object associated with the definition,
  * sets the session.
  * @param session
  * @exception IfsException

  */
public GroupMemberRelationshipDefinition(LibrarySession session)
  throws IfsException
{
        this();
        // The session is attached only after this() has set the class name.
        m_Session = session;
}
}
