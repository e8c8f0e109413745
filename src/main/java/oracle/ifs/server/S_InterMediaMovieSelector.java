/*
 * Selector for InterMedia movies; both constructors pass straight through to the InterMedia source
 * selector without adding anything.
 */
package oracle.ifs.server;

import oracle.ifs.common.IfsException;

public class S_InterMediaMovieSelector extends S_InterMediaSourceSelector
{
    protected S_InterMediaMovieSelector(S_LibrarySession session)
    {
        super(session);
    }

    protected S_InterMediaMovieSelector(S_LibrarySession session, Long classId) throws IfsException
    {
        super(session, classId);
    }
}
