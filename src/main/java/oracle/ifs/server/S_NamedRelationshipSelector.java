package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Implements methods associated with S_NamedRelationship ties.  There are
 * currently no unique methods.
 */
public class S_NamedRelationshipSelector extends S_RelationshipSelector {
    
    /**
     * Constructor.
     *
     * @param session The session for which this selector is being constructed.
     */
    
    protected S_NamedRelationshipSelector(S_LibrarySession session) {
      
      super(session);
    }
    
    /**
     * Builds for a given class id, and only forwards to the superclass.
     */
    protected S_NamedRelationshipSelector(S_LibrarySession session, Long classid)
      throws IfsException
    {
      super(session, classid);
    }
}
