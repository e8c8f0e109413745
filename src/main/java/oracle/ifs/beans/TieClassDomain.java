package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ClassDomain class into the beans layer */
public class TieClassDomain extends ClassDomain {

    /**
     * Only forwards to the ClassDomain constructor and adds no state or behavior.
     */
    protected TieClassDomain(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
