package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ContentObject class into the beans layer */
public class TieContentObject extends ContentObject {

    /**
     * Only forwards to the ContentObject constructor and adds no state or behavior.
     */
    protected TieContentObject(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
