package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the AccessControlList class into the beans layer */
public class TieAccessControlList extends AccessControlList {

    /**
     * Only forwards to the AccessControlList constructor and adds no state or behavior.
     */
    protected TieAccessControlList(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
