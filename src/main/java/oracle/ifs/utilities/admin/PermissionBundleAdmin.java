/*
 * Creates, modifies, frees and lists permission bundles in a library session through the
 * AdminManager it is given. Section forms build a PermissionBundleDefinition from a
 * ParameterTable, then move an access level found among its system options into the definition's
 * AccessLevel. The narrower overloads then create it with createSystemObject or update the bundle
 * that lookupPermissionBundle finds by name. Display goes two ways: showPermissionBundles logs one
 * line per bundle in the session, and showPermissionBundle dumps a single bundle's attributes
 * through SelectorObjectAdmin. In both, the access level is rendered by the manager's
 * AccessControlListAdmin instead of printed raw.
 */
package oracle.ifs.utilities.admin;

import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PermissionBundle;
import oracle.ifs.beans.PermissionBundleDefinition;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Permission Bundles Admin
 *
 */
public class PermissionBundleAdmin {
    /**
     * Key of the system option that may carry an AccessLevel; the section handlers remove it from
     * the system options once its value has moved into the definition.
     */
    public static final String SYSTEMOPTION_ACCESSLEVEL = "AccessLevelManagedByAdminClasses";

    /**
     * The main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public PermissionBundleAdmin(AdminManager main) {
        m_Main = main;
    }

    /**
     * Create PermissionBundle Section
     */
    protected void createPermissionBundle(LibrarySession sess, ParameterTable params) throws IfsException {
        // A definition from the section is reused only if it is a PermissionBundleDefinition; none
        // yields a fresh one, and any other type raises IfsException 42050.
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        PermissionBundleDefinition def;
        if (lodef == null) {
            def = new PermissionBundleDefinition(sess);
        } else if (lodef instanceof PermissionBundleDefinition) {
            def = (PermissionBundleDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "PermissionBundleDefinition" }, sess);
        }
        // The access-level check below runs after this call, so it sees the definition as this
        // call left it.
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        // An access level listed as a system option is pulled out of the system
        // options and set as the definition's AccessLevel.
        Object o = def.getSystemOption(SYSTEMOPTION_ACCESSLEVEL);
        // Only an AccessLevel value is moved; an option holding any other type stays among the
        // system options unchanged.
        if (o != null && o instanceof AccessLevel) {
            AccessLevel al = (AccessLevel) o;
            // The option is removed before the level is set, so the definition reaches creation
            // holding the level only as its AccessLevel, not also as a system option.
            def.removeSystemOption(SYSTEMOPTION_ACCESSLEVEL);
            def.setAccessLevel(al);
        }

        // Delegates to the definition overload, the single place where a bundle is created.
        createPermissionBundle(sess, def);
    }

    /**
     * Create PermissionBundle (tokens)
     */
    protected void createPermissionBundle(LibrarySession sess, String nameToken,
            String descriptionToken) throws IfsException {
        // Name and description tokens both use the string conversion; this path sets no access
        // level.
        AttributeValue name = m_Main.getStringAVFromToken(sess, nameToken, null);
        AttributeValue description = m_Main.getStringAVFromToken(sess, descriptionToken, null);
        PermissionBundleDefinition def = new PermissionBundleDefinition(sess);
        def.setAttributeByUpperCaseName("NAME", name);
        def.setAttributeByUpperCaseName("DESCRIPTION", description);
        createPermissionBundle(sess, def);
    }

    /**
     * Create PermissionBundle
     */
    protected void createPermissionBundle(LibrarySession sess, PermissionBundleDefinition def)
            throws IfsException {
        // The new bundle is not returned, so a caller that needs it must look it up by name.
        sess.createSystemObject(def);
    }

    /**
     * Modify PermissionBundle Section
     */
    protected void modifyPermissionBundle(LibrarySession sess, ParameterTable params) throws IfsException {
        // IdName picks the existing bundle to change; the rest of the section builds the changes.
        String idname = m_Main.getString(params, "IdName");
        LibraryObjectDefinition lodef = m_Main.getDefinitionFromSectionParams(sess, params);
        PermissionBundleDefinition def;
        if (lodef == null) {
            def = new PermissionBundleDefinition(sess);
        } else if (lodef instanceof PermissionBundleDefinition) {
            def = (PermissionBundleDefinition) lodef;
        } else {
            throw new IfsException(42050, new Object[] { "PermissionBundleDefinition" }, sess);
        }
        m_Main.setDefinitionFromSectionParams(sess, params, def);

        // An access level listed as a system option is pulled out of the system
        // options and set as the definition's AccessLevel.
        Object o = def.getSystemOption(SYSTEMOPTION_ACCESSLEVEL);
        // This is the same access-level move as in create, so a modify section can change a
        // bundle's access level through this system option.
        if (o != null && o instanceof AccessLevel) {
            def.removeSystemOption(SYSTEMOPTION_ACCESSLEVEL);
            def.setAccessLevel((AccessLevel) o);
        }

        modifyPermissionBundle(sess, idname, def);
    }

    /**
     * Modify PermissionBundle
     */
    protected void modifyPermissionBundle(LibrarySession sess, String name, PermissionBundleDefinition def)
            throws IfsException {
        // The bundle is found by name and updated in place with the definition's attributes.
        PermissionBundle f = lookupPermissionBundle(sess, name);
        f.update(def);
    }

    /**
     * Free PermissionBundle
     */
    protected void freePermissionBundle(LibrarySession sess, ParameterTable params) throws IfsException {
        String idname = m_Main.getString(params, "IdName");
        freePermissionBundle(sess, idname);
    }

    /**
     * Free PermissionBundle
     */
    protected void freePermissionBundle(LibrarySession sess, String name) throws IfsException {
        PermissionBundle f = lookupPermissionBundle(sess, name);
        // Frees the bundle found under the name given.
        f.free();
    }

    /**
     * Show PermissionBundles
     */
    protected void showPermissionBundles(LibrarySession sess) throws IfsException {
        Collection fc = sess.getPermissionBundleCollection();
        // Every bundle in the session's collection is fetched as one array; a null result counts
        // as zero, so the header reads there are 0 PermissionBundles: and no rows follow.
        PermissionBundle[] PermissionBundles = (PermissionBundle[]) fc.getItems();
        int length = PermissionBundles == null ? 0 : PermissionBundles.length;
        m_Main.log("there are " + length + " PermissionBundles:");
        // The ACL admin is fetched once and reused for every row.
        AccessControlListAdmin aclAdmin = m_Main.getAccessControlListAdmin();
        for (int i = 0; i < length; i++) {
            PermissionBundle pb = PermissionBundles[i];
            AccessLevel lev = pb.getAccessLevel();

            // format the simple access control list
            String accessString = aclAdmin.formatAccessLevel(sess, lev);
            // Each row logs the name, the description and the formatted access level, each
            // preceded by a tab and a bar.
            m_Main.log("\t|" + pb.getName() + "\t| " + pb.getDescription() + "\t| " + accessString);
        }
    }

    /**
     * Lookup PermissionBundle in LibSession
     */
    protected PermissionBundle lookupPermissionBundle(LibrarySession sess, String name)
            throws IfsException {
        Collection coll = sess.getPermissionBundleCollection();
        // Whatever the collection holds under this name is cast directly to PermissionBundle, so
        // an item of another type raises ClassCastException.
        PermissionBundle f = (PermissionBundle) (coll.getItems(name));
        return f;
    }

    /**
     * Show PermissionBundle. This is a public call
     */
    public void showPermissionBundle(LibrarySession sess, ParameterTable params) throws IfsException {
        // IdName names the bundle to display.
        String idname = m_Main.getString(params, "IdName");
        showPermissionBundle(sess, idname);
    }

    /**
     * Show PermissionBundle
     */
    public void showPermissionBundle(LibrarySession sess, String permissionBundlename) throws IfsException {
        PermissionBundle permissionBundle = lookupPermissionBundle(sess, permissionBundlename);
        showPermissionBundle(sess, permissionBundle);
    }

    /**
     * Show PermissionBundle
     */
    public void showPermissionBundle(LibrarySession sess, PermissionBundle permissionBundle)
            throws IfsException {
        // don't log ACCESSLEVEL or EXTENDEDPERMISSIONS, because we'll call the human readable format
        // routine in the access control list admin
        String[] attrNamesToOmit = new String[] { "ACCESSLEVEL", "EXTENDEDPERMISSIONS" };

        SelectorObjectAdmin soadmin = m_Main.getSelectorObjectAdmin();
        AccessControlListAdmin aclAdmin = m_Main.getAccessControlListAdmin();
        // The generic dump skips the two omitted attributes, and the access level is then logged
        // once, in readable form, on its own Permissions line.
        soadmin.showObject(sess, permissionBundle, null, attrNamesToOmit);
        AccessLevel lev = permissionBundle.getAccessLevel();

        // format the simple access control list
        String accessString = aclAdmin.formatAccessLevel(sess, lev);
        m_Main.log("\tPermissions: " + accessString);
    }

}
