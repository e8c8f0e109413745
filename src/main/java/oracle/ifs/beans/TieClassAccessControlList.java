package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ClassAccessControlList class into the beans layer */
public class TieClassAccessControlList extends ClassAccessControlList {

    /**
     * Only forwards to the ClassAccessControlList constructor and adds no state or behavior at
     * all.
     */
    protected TieClassAccessControlList(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
