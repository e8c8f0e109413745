package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_Relationship.
 */
public class S_TieRelationship extends S_Relationship
{  
  protected S_TieRelationship( S_LibrarySession session,
                               S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieRelationship( S_LibrarySession session,
                               Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieRelationship
