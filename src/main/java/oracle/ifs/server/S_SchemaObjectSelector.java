package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * A S_SchemaObjectSelector is a way to retrieve S_SchemaObjects and their
 * data and attributes.
 */
public class S_SchemaObjectSelector extends S_LibraryObjectSelector
{
  /**
   * Construct a S_SchemaObjectSelector object.
   *
   * @param session the library session
   */
  protected S_SchemaObjectSelector(S_LibrarySession session)
  {
    // Adds nothing to S_LibraryObjectSelector; both constructors only delegate.
    super(session);
  }


  /**
   * Construct a S_SchemaObjectSelector object for a class.
   *
   * @param session the library session
   * @param classId the class id
   */
  protected S_SchemaObjectSelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    // Unlike the session-only constructor, this one can throw IfsException.
    super(session, classId);
  }
}
