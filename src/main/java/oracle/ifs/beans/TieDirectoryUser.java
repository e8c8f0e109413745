package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the DirectoryUser class into the beans layer */
public class TieDirectoryUser extends DirectoryUser {

    /**
     * Only forwards to the DirectoryUser constructor and adds no state or behavior.
     */
    protected TieDirectoryUser(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
