package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Selector for LOB media; adds nothing to S_MediaSelector.
 */
public class S_MediaLobSelector extends S_MediaSelector
{
    protected S_MediaLobSelector (S_LibrarySession session)
    {
        super(session);
    }

    protected S_MediaLobSelector (S_LibrarySession session, Long libraryID) throws IfsException
    {
        super(session, libraryID);
    }
}
