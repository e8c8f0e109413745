package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the AdministrationGroup class into the beans layer */
public class TieAdministrationGroup extends AdministrationGroup {

    /**
     * Only forwards to the AdministrationGroup constructor and adds no state or behavior.
     */
    protected TieAdministrationGroup(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
