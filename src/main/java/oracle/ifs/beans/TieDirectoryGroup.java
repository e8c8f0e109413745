package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the DirectoryGroup class into the beans layer */
public class TieDirectoryGroup extends DirectoryGroup {

    /**
     * Only forwards to the DirectoryGroup constructor and adds no state or behavior.
     */
    protected TieDirectoryGroup(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
