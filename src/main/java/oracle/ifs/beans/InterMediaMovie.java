/*
 * Bean for objects of the INTERMEDIAMOVIE class; it adds only that class name and passes
 * construction unchanged to TieInterMediaSource.
 */
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * An InterMediaMovie is an InterMediaSource document holding a movie.
 */
public class InterMediaMovie extends TieInterMediaSource
{
    public final static String CLASS_NAME = "INTERMEDIAMOVIE";

    protected InterMediaMovie(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
        throws IfsException
    {
        super(session, id, classId, data);
    }
}
