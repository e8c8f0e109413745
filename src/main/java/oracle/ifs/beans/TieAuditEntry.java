package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the AuditEntry class into the beans layer */
public class TieAuditEntry extends AuditEntry {

    /**
     * Only forwards to the AuditEntry constructor and adds no state or behavior.
     */
    protected TieAuditEntry(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
