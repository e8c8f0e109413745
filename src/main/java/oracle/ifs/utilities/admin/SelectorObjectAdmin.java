package oracle.ifs.utilities.admin;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Selector Object Admin: shows objects
 *
 */
public class SelectorObjectAdmin {

    /**
     * The main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public SelectorObjectAdmin(AdminManager main) {
        m_Main = main;
    }

    /**
     * Show the named attributes of an object, or all when attrNames is null
     */
    public void showObject(LibrarySession sess, LibraryObject obj, String[] attrNames) throws IfsException {
        showObject(sess, obj, attrNames, null);
    }

    /**
     * Show the named attributes of an object, or all when attrNames is null, less those to omit
     */
    public void showObject(LibrarySession sess, LibraryObject obj, String[] attrNames,
            String[] attrNamesToOmit) throws IfsException {
        m_Main.log(obj.getClassObject().getName() + " " + obj.getName() + ":");
        AttributeValue[] avs = obj.getAttributes();
        int length = (avs == null) ? 0 : avs.length;
        for (int i = 0; i < length; i++) {
            String name = avs[i].getName();
            if ((attrNames == null || contains(attrNames, name)) && !contains(attrNamesToOmit, name)) {
                String value = avs[i].isNullValue() ? "null" : avs[i].toString(sess);
                m_Main.log("\t" + name + ": " + value);
            }
        }
    }

    /*
     * Whether the names hold the name, in any case
     */
    private boolean contains(String[] names, String name) {
        int length = (names == null) ? 0 : names.length;
        for (int i = 0; i < length; i++) {
            if (names[i].equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

}
