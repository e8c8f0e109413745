package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the AuditRule class into the beans layer */
public class TieAuditRule extends AuditRule {

    /**
     * Only forwards to the AuditRule constructor and adds no behavior.
     */
    protected TieAuditRule(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
