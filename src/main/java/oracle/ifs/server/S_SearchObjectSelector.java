package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Class S_SearchObjectSelector is used to select a set of S_SearchObjects.
 */
public class S_SearchObjectSelector extends S_PublicObjectSelector
{
  /**
   * Protected constructor.
   *
   * @param session the database connection
   */
  protected S_SearchObjectSelector(S_LibrarySession session)
  {
    // Only delegates to S_PublicObjectSelector; there is no selection logic here.
    super(session);
  }


  /**
   * Protected constructor to select from a given class.
   *
   * @param session the database connection
   * @param classId the class id
   */
  protected S_SearchObjectSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    // Unlike the session-only constructor, this one can throw IfsException from the superclass.
    super(session, classId);
  }
}
