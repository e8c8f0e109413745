package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the AccessControlEntry class into the beans layer */
public class TieAccessControlEntry extends AccessControlEntry {

    /**
     * Only forwards to the AccessControlEntry constructor and adds no state or behavior.
     */
    protected TieAccessControlEntry(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
