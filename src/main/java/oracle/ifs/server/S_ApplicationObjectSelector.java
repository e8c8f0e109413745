package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Selector for the ApplicationObject class.
 */
public class S_ApplicationObjectSelector extends S_PublicObjectSelector
{
    /** Constructs an instance
   */
    protected S_ApplicationObjectSelector(S_LibrarySession session)
    {
        super(session);
    }

    /** Constructs an instance
  */
    protected S_ApplicationObjectSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        // Both constructors only pass their arguments to the public object selector.
        super(session, classId);
    }
}
