package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the BranchRelationship class into the beans layer */
public class TieBranchRelationship extends BranchRelationship {

    /**
     * Only forwards to the BranchRelationship constructor and adds no state or behavior.
     */
    protected TieBranchRelationship(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
