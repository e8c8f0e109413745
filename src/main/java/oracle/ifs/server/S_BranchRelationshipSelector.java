/*
 * Selector for branch relationships that adds nothing to the relationship selector; both
 * constructors pass their arguments straight through.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_BranchRelationshipSelector
  extends S_RelationshipSelector
{
  protected S_BranchRelationshipSelector(S_LibrarySession session)
  {
    super(session);
  }



  protected S_BranchRelationshipSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }
}
