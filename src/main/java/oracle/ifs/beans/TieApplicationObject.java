package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ApplicationObject class into the beans layer */
public class TieApplicationObject extends ApplicationObject {

    /**
     * Only forwards to the ApplicationObject constructor and adds no state or behavior.
     */
    protected TieApplicationObject(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
