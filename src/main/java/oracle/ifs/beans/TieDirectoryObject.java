package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the DirectoryObject class into the beans layer */
public class TieDirectoryObject extends DirectoryObject {

    /**
     * Only forwards to the DirectoryObject constructor and adds no state or behavior.
     */
    protected TieDirectoryObject(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
