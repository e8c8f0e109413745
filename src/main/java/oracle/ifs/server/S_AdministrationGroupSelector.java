/*
 * Selector for administration groups that adds no behavior of its own; both constructors hand the
 * session, and optionally a class id, to the directory group selector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_AdministrationGroupSelector extends S_DirectoryGroupSelector
{
    /** Constructs an instance
  */
    protected S_AdministrationGroupSelector(S_LibrarySession session)
    {
        super(session);
    }

    /** Constructs an instance
  */
    protected S_AdministrationGroupSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
}
