/*
 * Describes folder relationship objects; both constructors set the class name, and one also
 * attaches a library session.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**    A FolderRelationshipDefinition definition object
 */


public class FolderRelationshipDefinition extends RelationshipDefinition
{

public FolderRelationshipDefinition() throws IfsException
{
    setClassname(FolderRelationship.CLASS_NAME);
}


public FolderRelationshipDefinition(LibrarySession session) throws IfsException
{
        // Runs the no-argument constructor first, so the class name is set here too.
        this();
        m_Session = session;
}
}
