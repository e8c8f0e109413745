package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Represents the OLE Object called oracle.ifs.server.S_AccessControlEntrySelector
 */
public class S_AccessControlEntrySelector extends S_SystemObjectSelector
{
    /** constructor **/
    protected S_AccessControlEntrySelector(
        S_LibrarySession session)
    {
        super(session);
    }

    /** constructor by class id **/
    protected S_AccessControlEntrySelector(
        S_LibrarySession session, Long classId)
    throws IfsException
    {
        super(session, classId);
    }

    /**
     * A convenience wrapper for the common operation of selecting
     * a list of ACE concerning the specified acl, sorted by sequence.
     */
    protected Vector selectAllACE(Long aclid)
    throws IfsException
    {
        Vector v = null;
        SortSpecification sort = new SortSpecification();
        sort.addSortQualifier("SORTSEQUENCE", true);
        sort.setDefaultClass(this.getClassName());
        v = selectObjectsByMasterId( aclid, "ACL", sort);

        return v;
    }

    /**
     * A convenience wrapper for the common operation of selecting
     * a list of ACE concerning the specified grantee.
     */
    protected Vector selectACEByGrantee(Long granteeid)
    throws IfsException
    {
        Vector v = null;
        v = selectObjectsByMasterId( granteeid, "GRANTEE", null);

        return v;
    }
}
