package oracle.ifs.utilities.admin;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.SystemObject;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SystemObjectInterface;

/**
 * Access Control List Admin: formats access
 *
 */
public class AccessControlListAdmin {

    /**
     * The main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public AccessControlListAdmin(AdminManager main) {
        m_Main = main;
    }

    /**
     * Human readable access level: the standard permission names, then the names of the
     * extended permissions
     */
    public String formatAccessLevel(LibrarySession sess, AccessLevel lev) throws IfsException {
        String s = lev.toString(sess.getLocalizer());
        AttributeValue av = lev.getExtendedPermissions();
        if (av != null && !av.isNullValue()) {
            SystemObjectInterface[] perms = av.getSystemObjectArray(sess);
            int length = (perms == null) ? 0 : perms.length;
            for (int i = 0; i < length; i++)
                s += " " + ((SystemObject) perms[i]).getName();
        }
        return s;
    }

}
