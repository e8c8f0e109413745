package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ContentQuota class into the beans layer */
public class TieContentQuota extends ContentQuota {

    /**
     * Only forwards to the ContentQuota constructor and adds no state or behavior.
     */
    protected TieContentQuota(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
