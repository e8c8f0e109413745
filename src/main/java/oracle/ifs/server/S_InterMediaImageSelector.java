/*
 * Selector for InterMedia images; both constructors pass straight through to the InterMedia source
 * selector without adding anything.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_InterMediaImageSelector extends S_InterMediaSourceSelector
{
    protected S_InterMediaImageSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_InterMediaImageSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
}
