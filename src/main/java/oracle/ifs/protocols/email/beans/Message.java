package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.TieFolder;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * An e-mail message, held as a folder of its parts. Path resolution does
 * not enter a message as a directory.
 *
 * @see oracle.ifs.beans.FolderPathResolver
 */
public class Message extends TieFolder
{
    /**
     * Constructs a Message from its session and data, as for every folder.
     */
    protected Message(LibrarySession session, Long objectId, Long classId, S_LibraryObjectData data)
        throws IfsException
    {
        super(session, objectId, classId, data);
    }
}
