package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the ExtendedUserProfile class into the beans layer */
public class TieExtendedUserProfile extends ExtendedUserProfile {

    /**
     * Only forwards to the ExtendedUserProfile constructor and adds no state or behavior.
     */
    protected TieExtendedUserProfile(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
