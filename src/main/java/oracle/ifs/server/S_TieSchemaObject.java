package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Adds no members of its own; both constructors only forward to S_SchemaObject.
 */
public class S_TieSchemaObject extends S_SchemaObject
{  
  protected S_TieSchemaObject( S_LibrarySession session,
                               S_LibraryObjectData data ) throws IfsException
  {
    super( session, data );
  }
  
  protected S_TieSchemaObject( S_LibrarySession session,
                               Long classId ) throws IfsException
  {
    super( session, classId );
  }
  
} // S_TieSchemaObject
