package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ExtendedPermission class into the beans layer */
public class TieExtendedPermission extends ExtendedPermission {

    /**
     * Only forwards to the ExtendedPermission constructor and adds no state or behavior.
     */
    protected TieExtendedPermission(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
