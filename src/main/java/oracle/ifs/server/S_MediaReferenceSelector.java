/*
 * Selector for reference media; both constructors pass the session, and optionally a library ID,
 * straight to S_MediaSelector.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_MediaReferenceSelector extends S_MediaSelector
{
    protected S_MediaReferenceSelector (S_LibrarySession session)
    {
        super(session);
    }

    protected S_MediaReferenceSelector (S_LibrarySession session, Long libraryID) throws IfsException
    {
        super(session, libraryID);
    }
}
