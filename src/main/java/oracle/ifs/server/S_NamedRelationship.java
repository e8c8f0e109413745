package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * S_NamedRelationship extends S_TieRelationship.
 */
public class S_NamedRelationship extends S_TieRelationship
{
  /**
   * Constructor.
   *
   * @param session The library session this instance is associated with.
   * @param data The object data for this tie.
   */

  protected S_NamedRelationship(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  /**
   * Builds from a class id instead of existing object data, and only forwards to the superclass.
   */
  protected S_NamedRelationship(S_LibrarySession session, Long classid)
    throws IfsException
  {
    super(session, classid);
  }
}
