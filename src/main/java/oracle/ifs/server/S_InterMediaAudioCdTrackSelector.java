/*
 * Selector for InterMedia audio CD tracks; both constructors pass straight through to the
 * InterMedia audio selector without adding anything.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_InterMediaAudioCdTrackSelector extends S_InterMediaAudioSelector
{
    protected S_InterMediaAudioCdTrackSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_InterMediaAudioCdTrackSelector(S_LibrarySession session, Long classId)
                throws IfsException
    {
        super(session, classId);
    }
}
