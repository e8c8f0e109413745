package oracle.ifs.beans;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/** Ties the Document class into the beans layer */
public class TieDocument extends Document {

    /**
     * Only forwards to the Document constructor and adds no behavior.
     */
    protected TieDocument(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }
}
