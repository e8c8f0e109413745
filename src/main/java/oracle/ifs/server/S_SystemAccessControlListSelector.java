/*
 * Thin subclass of S_AccessControlListSelector whose two constructors pass the session, and
 * optionally a class id, unchanged to the parent.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_SystemAccessControlListSelector extends S_AccessControlListSelector
{
    protected S_SystemAccessControlListSelector(S_LibrarySession session)
    {
       super(session);
    }

    protected S_SystemAccessControlListSelector(S_LibrarySession session, Long classId)
        throws IfsException
    {
        super(session,classId);
    }

}
