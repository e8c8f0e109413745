/*
 * Base selector for media; both constructors delegate unchanged to S_SystemObjectSelector, with or
 * without a library ID.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_MediaSelector extends S_SystemObjectSelector
{
    protected S_MediaSelector (S_LibrarySession session)
    {
        super(session);
    }

    protected S_MediaSelector (S_LibrarySession session, Long libraryID) throws IfsException
    {
        super(session, libraryID);
    }
}
