/*
 * Definition for creating branch relationships; each constructor fixes its class name to
 * BranchRelationship's, and one also stores a session.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/** Branch Relationship Definition.
 * 
 */
public class BranchRelationshipDefinition extends RelationshipDefinition {

	public BranchRelationshipDefinition()
        throws IfsException
    {
        setClassname(BranchRelationship.CLASS_NAME);
    }
	
	public BranchRelationshipDefinition(LibrarySession session)
        throws IfsException
    {
		// Reuses the no-argument constructor so the class name is set the same way before the
		// session is stored.
		this();
        m_Session = session;
    }
}
