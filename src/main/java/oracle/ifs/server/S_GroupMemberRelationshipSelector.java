/*
 * Selector for group member relationships; it only forwards the session and the optional class id
 * to the relationship selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_GroupMemberRelationshipSelector extends S_RelationshipSelector
{
    protected S_GroupMemberRelationshipSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_GroupMemberRelationshipSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
}
