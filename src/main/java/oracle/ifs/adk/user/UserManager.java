/*
 * Options are matched by upper-casing their names against one static datatype table, which the
 * validation and lookup methods also use. createUser normalizes the options, then builds objects
 * in dependency order. The directory user comes first because every later object names it as owner
 * or user. Next come the home folder, the bundle of default ACLs, the primary profile that points
 * to both, and the mail and inbox folders. The email profile, which points to the mail folder, is
 * created last. The only instance state is the session, which every call uses.
 */
package oracle.ifs.adk.user;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.ClassDomain;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.DirectoryUserDefinition;
import oracle.ifs.beans.ExtendedUserProfileDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PrimaryUserProfileDefinition;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * Creates users: the credential manager user, the directory user, the home folder under /home,
 * the primary user profile with its default ACLs, and the mail folders with the email user
 * profile. Options are named in any case; normalizeOptionsHashtable upper-cases them and adds
 * the defaults.
 */
public class UserManager
{
    public static final String NAME = "NAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String CREDENTIALMANAGER = "CREDENTIALMANAGER";
    public static final String SHOULDCREATECREDENTIALMANAGERUSER = "SHOULDCREATECREDENTIALMANAGERUSER";
    public static final String DISTINGUISHEDNAME = "DISTINGUISHEDNAME";
    public static final String EMAILADDRESS = "EMAILADDRESS";

    /**
     * The datatype of each createUser option
     */
    private static final Hashtable s_OptionDatatypes = new Hashtable();
    /**
     * The codes follow Attribute's data type codes: 2 is String and 5 is Boolean, so only
     * SHOULDCREATECREDENTIALMANAGERUSER is a Boolean option.
     */
    static
    {
        s_OptionDatatypes.put(NAME, Integer.valueOf(2));
        s_OptionDatatypes.put(PASSWORD, Integer.valueOf(2));
        s_OptionDatatypes.put(CREDENTIALMANAGER, Integer.valueOf(2));
        s_OptionDatatypes.put(SHOULDCREATECREDENTIALMANAGERUSER, Integer.valueOf(5));
        s_OptionDatatypes.put(DISTINGUISHEDNAME, Integer.valueOf(2));
        s_OptionDatatypes.put(EMAILADDRESS, Integer.valueOf(2));
    }

    protected LibrarySession m_Session;

    public UserManager(LibrarySession session)
    {
        m_Session = session;
    }

    public boolean isValidCreateUserOption(String name)
    {
        // A null name gives false rather than an exception, and the match ignores case, so "name"
        // matches NAME.
        return name != null && s_OptionDatatypes.containsKey(name.toUpperCase());
    }

    /**
     * The datatype of the option; -1 (unset) for an unknown one.
     */
    public int lookupCreateUserOptionDatatype(String name)
    {
        Integer datatype = (name == null) ? null : (Integer) s_OptionDatatypes.get(name.toUpperCase());
        // For example, "Password" maps to 2, while an unknown "Foo" or a null name gives -1.
        return (datatype == null) ? -1 : datatype.intValue();
    }

    /**
     * The class domain of an object option; no option refers to objects, so there is none.
     */
    public ClassDomain lookupCreateUserOptionClassDomain(String name)
    {
        return null;
    }

    /**
     * Options with upper-case names and the defaults: the credential manager of the
     * CredentialManager value default, and a credential manager user to be created.
     */
    public Hashtable normalizeOptionsHashtable(Hashtable options) throws IfsException
    {
        Hashtable normalized = new Hashtable();
        if (options != null)
        {
            for (Enumeration e = options.keys(); e.hasMoreElements(); )
            {
                String name = (String) e.nextElement();
                // Keys must be Strings. If two keys differ only in case, such as "name" and
                // "Name", the one enumerated later wins, and Hashtable gives no enumeration order.
                normalized.put(name.toUpperCase(), options.get(name));
            }
        }
        // The default is read only when no CREDENTIALMANAGER option was given, and it is looked up
        // again on every call.
        if (normalized.get(CREDENTIALMANAGER) == null)
        {
            ValueDefault vd = (ValueDefault) m_Session.getValueDefaultCollection().getItems("CredentialManager");
            normalized.put(CREDENTIALMANAGER, vd.getPropertyValue().getString(m_Session));
        }
        // Creating the credential manager user is the default, so a caller must pass Boolean.FALSE
        // to skip it.
        if (normalized.get(SHOULDCREATECREDENTIALMANAGERUSER) == null)
            normalized.put(SHOULDCREATECREDENTIALMANAGERUSER, Boolean.TRUE);
        return normalized;
    }

    /**
     * Creates the user and its folders and profiles. A null name or password is taken from the
     * NAME or PASSWORD option.
     */
    public DirectoryUser createUser(String name, String password, Hashtable options) throws IfsException
    {
        // normalizeOptionsHashtable builds a new table, so the caller's options are not changed.
        Hashtable opts = normalizeOptionsHashtable(options);
        name = (name == null) ? (String) opts.get(NAME) : name;
        password = (password == null) ? (String) opts.get(PASSWORD) : password;
        String cm = (String) opts.get(CREDENTIALMANAGER);
        String dn = (String) opts.get(DISTINGUISHEDNAME);
        // The option must be a Boolean, because the cast here fails on any other type.
        if (((Boolean) opts.get(SHOULDCREATECREDENTIALMANAGERUSER)).booleanValue())
        {
            Vector v = new Vector();
            v.addElement(cm);
            v.addElement(name);
            v.addElement(password);
            v.addElement(null);
            // The arguments are positional: credential manager, name, password, then a null fourth
            // element. The server's answer replaces any DISTINGUISHEDNAME option that was passed.
            dn = (String) m_Session.invokeServerMethod("DYNCredentialManagerCreateUser", v);
        }

        // The system ACLs are looked up by name. Private protects the user's own folders and
        // profiles, and Published protects the directory user and the default-ACL bundle.
        Collection acls = m_Session.getSystemAccessControlListCollection();
        AccessControlList aclPrivate = (AccessControlList) acls.getItems("Private");
        AccessControlList aclPublished = (AccessControlList) acls.getItems("Published");

        // the directory user
        DirectoryUserDefinition duDef = new DirectoryUserDefinition(m_Session);
        duDef.setAttribute("NAME", AttributeValue.newAttributeValue(name));
        duDef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPublished));
        duDef.setAttribute("CREDENTIALMANAGER", AttributeValue.newAttributeValue(cm));
        duDef.setAttribute("DISTINGUISHEDNAME", AttributeValue.newAttributeValue(dn));
        // A new user is created with neither administrator nor system administrator rights.
        duDef.setAttribute("ADMINENABLED", AttributeValue.newAttributeValue(false));
        duDef.setAttribute("SYSTEMADMINENABLED", AttributeValue.newAttributeValue(false));
        // This object must exist before the rest, since each later definition sets it as OWNER or
        // DIRECTORYUSER.
        DirectoryUser du = (DirectoryUser) m_Session.createPublicObject(duDef);

        // the home folder
        Folder folderHome = (Folder) m_Session.getRootFolder().findPublicObjectByPath("home");
        // The home folder takes the user's name and sits directly under the root's "home" folder.
        Folder folderHomeUser = createFolder(folderHome, name, du, aclPrivate);

        // the primary user profile, with the default ACLs
        PropertyBundleDefinition pbDef = new PropertyBundleDefinition(m_Session);
        // The bundle name is the user name with "defaultACLs" appended and no space, unlike the
        // profile names, which add a leading space.
        pbDef.setAttribute("NAME", AttributeValue.newAttributeValue(name + "defaultACLs"));
        pbDef.setAttribute("OWNER", AttributeValue.newAttributeValue(du));
        pbDef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPublished));
        PropertyBundle pbDefaultAcls = (PropertyBundle) m_Session.createPublicObject(pbDef);
        // These properties are set after the bundle exists. PUBLICOBJECT maps to the Published ACL
        // and FAMILY maps to the Private ACL.
        pbDefaultAcls.putPropertyValue("PUBLICOBJECT", AttributeValue.newAttributeValue(aclPublished));
        pbDefaultAcls.putPropertyValue("FAMILY", AttributeValue.newAttributeValue(aclPrivate));

        PrimaryUserProfileDefinition pupDef = new PrimaryUserProfileDefinition(m_Session);
        pupDef.setAttribute("NAME", AttributeValue.newAttributeValue(name + " Primary Profile"));
        pupDef.setAttribute("OWNER", AttributeValue.newAttributeValue(du));
        pupDef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPrivate));
        pupDef.setAttribute("DIRECTORYUSER", AttributeValue.newAttributeValue(du));
        pupDef.setAttribute("HOMEFOLDER", AttributeValue.newAttributeValue(folderHomeUser));
        pupDef.setAttribute("DEFAULTACLS", AttributeValue.newAttributeValue(pbDefaultAcls));
        // The profile points to the home folder and the ACL bundle, so both must be created before
        // it.
        m_Session.createPublicObject(pupDef);

        // the mail folders and the email user profile
        Folder folderMail = createFolder(folderHomeUser, "mail", du, aclPrivate);
        // The inbox is only created here. The mail folder is kept because the email profile stores
        // it as MAILDIRECTORYLOCATION.
        createFolder(folderMail, "inbox", du, aclPrivate);
        ExtendedUserProfileDefinition eupDef = new ExtendedUserProfileDefinition(m_Session);
        // The extended profile takes its class from the EmailUserProfile class object, found by
        // name.
        eupDef.setClassObject((ClassObject) m_Session.getClassObjectCollection().getItems("EmailUserProfile"));
        eupDef.setAttribute("NAME", AttributeValue.newAttributeValue(name + " Email Profile"));
        eupDef.setAttribute("OWNER", AttributeValue.newAttributeValue(du));
        eupDef.setAttribute("ACL", AttributeValue.newAttributeValue(aclPrivate));
        eupDef.setAttribute("DIRECTORYUSER", AttributeValue.newAttributeValue(du));
        eupDef.setAttribute("MAILDIRECTORYLOCATION", AttributeValue.newAttributeValue(folderMail));
        // If no EMAILADDRESS option was given, a null value is stored.
        eupDef.setAttribute("EMAILADDRESS", AttributeValue.newAttributeValue((String) opts.get(EMAILADDRESS)));
        m_Session.createPublicObject(eupDef);

        // Only the directory user is returned; the folders and profiles are not returned.
        return du;
    }

    /*
     * A folder in the parent, owned by the user
     */
    private Folder createFolder(Folder parent, String name, DirectoryUser owner, AccessControlList acl)
            throws IfsException
    {
        FolderDefinition folderDef = new FolderDefinition(m_Session);
        // The folder is filed into the parent when it is created, so no separate add step is
        // needed.
        folderDef.setAddToFolderOption(parent);
        folderDef.setAttribute("NAME", AttributeValue.newAttributeValue(name));
        folderDef.setAttribute("OWNER", AttributeValue.newAttributeValue(owner));
        folderDef.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
        return (Folder) m_Session.createPublicObject(folderDef);
    }
}
