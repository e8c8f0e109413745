package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the Category class into the beans layer */
public class TieCategory extends Category {

    /**
     * Only forwards to the Category constructor and adds no behavior.
     */
    protected TieCategory(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
