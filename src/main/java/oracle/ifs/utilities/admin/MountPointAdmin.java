package oracle.ifs.utilities.admin;

import java.util.Vector;

import oracle.ifs.beans.Category;
import oracle.ifs.beans.CategoryDefinition;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.MountPoint;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 * Mount Point Admin section
 *
 */
public class MountPointAdmin {

    /**
     * Main manager
     */
    protected AdminManager m_Main;

    /**
     * Constructor
     */
    public MountPointAdmin(AdminManager admin) {
        m_Main = admin;
    }

    /**
     * Create a MountPoint Section
     */
    protected void createMountPoint(LibrarySession sess, ParameterTable params) throws IfsException {

        String mountPointName = m_Main.getString(params, "MountPointName");
        // Both the name and the folder path are required. A missing or empty value throws 42091
        // naming the parameter.
        validateString(mountPointName, "MountPointName");

        /* check for folder path value, if no value, error */
        String folderPath = m_Main.getString(params, "FolderPath");
        validateString(folderPath, "FolderPath");

        /* use the folder path resolver to find the object */
        FolderPathResolver resolver = new FolderPathResolver(sess);
        // Anything other than a Folder fails the instanceof check below and throws 42018, and so
        // does a null result.
        PublicObject po = resolver.findPublicObjectByPath(folderPath);

        Folder targetFolder = null;
        if (po instanceof Folder) {
            targetFolder = (Folder) po;
            /* cast to a folder and then we will add the mount point */
            Collection c = sess.getClassObjectCollection();
            // A mount point is stored as a category of class MOUNTPOINT attached to the folder.
            // The mount point name becomes the category name.
            ClassObject co = (ClassObject) c.getItemByUpperCaseName("MOUNTPOINT");
            /* create a category defn so we can make a new category */
            CategoryDefinition catdef = new CategoryDefinition();
            catdef.setClassObject(co);
            catdef.setName(mountPointName);
            targetFolder.addCategory(catdef);

        } else {
            /* object is not a folder, we got a problem */
            throw new IfsException(42018, new Object[] { folderPath }, sess);
        }

    }

    /*
     * gets the mount point
     */
    private Category[] lookupMountPoint(String mountPointName, Folder folder) throws IfsException {
        /* so we can find the mount point by the category */
        Category[] catCollection = folder.getCategories();
        Vector mpVector = new Vector();

        // This returns null both when the folder has no categories and when none match, never an
        // empty array.
        if (catCollection == null) {
            return null;
        }
        /* search for all categories and pick the ones that are MP's with that name */
        for (int i = 0; i < catCollection.length; i++) {
            Category current = catCollection[i];
            // A match needs an exact, case-sensitive name and the class name MOUNTPOINT.
            if (current.getName().equals(mountPointName)) {
                if (current.getClassname().equals("MOUNTPOINT")) {
                    mpVector.addElement(current);
                }
            }
        }
        if (mpVector.isEmpty()) {
            return null;
        } else {
            Category[] mpSet = new Category[mpVector.size()];
            mpVector.copyInto(mpSet);
            return mpSet;
        }

    }

    /**
     * Free a Mount Point Section
     */
    protected void freeMountPoint(LibrarySession sess, ParameterTable params) throws IfsException {
        String mountPointName = m_Main.getString(params, "MountPointName");
        validateString(mountPointName, "MountPointName");
        freeMountPoint(sess, mountPointName);
    }

    /**
     * Free a Mount Point
     */
    protected void freeMountPoint(LibrarySession sess, String mountPointName) throws IfsException {
        /*
         * use the selector object to select ONE mount point.
         * if there is more than one, it must be removed by id.
         */
        Selector se = new Selector(sess);
        // The search covers all MOUNTPOINT objects by name, not just those in one folder. Exactly
        // one must match: none throws 42106, and more than one throws 42107.
        se.setSearchClassname("MOUNTPOINT");
        // quotes in the name are doubled so it stays a single literal
        String escapedName = mountPointName == null ? null : mountPointName.replace("'", "''");
        // For example, O'Brien becomes NAME = 'O''Brien'.
        String selectorString = new String("NAME = '" + escapedName + "'");
        se.setSearchSelection(selectorString);
        if (se.getItemCount() == 0) {
            /* throw no mount point found */
            throw new IfsException(42106, new Object[] { mountPointName }, sess);
        } else if (se.getItemCount() > 1) {
            /* throw more than 1 mount point, must remove by id */
            throw new IfsException(42107, new Object[] { mountPointName }, sess);
        } else {
            MountPoint mp = (MountPoint) se.getItems(0);
            mp.free();
        }

    }

    /*
     * validate a given string was set correctly
     */
    private void validateString(String currentString, String valueName) throws IfsException {
        // An empty string is rejected the same way as null.
        if (currentString == null || currentString.equals("")) {
            throw new IfsException(42091, new Object[] { valueName });
        }
    }

}
