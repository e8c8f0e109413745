package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The PrimaryUserProfile class contains all of the information for a
 * PRIMARYUSERPROFILE object.
 */
public class PrimaryUserProfile extends TieUserProfile
{
    /** The name of the servermodel class definition.  */
    public static final String CLASS_NAME = "PRIMARYUSERPROFILE";

    // constants for some of the attributes of this class

    /** The name of the HOMEFOLDER attribute.  */
    public static final String HOMEFOLDER_ATTRIBUTE              = "HOMEFOLDER";
    /** The name of the DEFAULTACLS attribute.  */
    public static final String DEFAULTACLS_ATTRIBUTE             = "DEFAULTACLS";
    /** The name of the DEFAULTADMINISTRATIONGROUP attribute.  */
    public static final String DEFAULTADMINISTRATIONGROUP_ATTRIBUTE = "DEFAULTADMINISTRATIONGROUP";
    public static final String READINDICATIONSTATE_ATTRIBUTE = "READINDICATIONSTATE";
    /**
     * Backs isReadIndicationEnabled and setReadIndicationEnabled.
     */
    public static final String READINDICATIONENABLED_ATTRIBUTE = "READINDICATIONENABLED";
    /** The name of the CONTENTQUOTA attribute.  */
    public static final String CONTENTQUOTA_ATTRIBUTE = "CONTENTQUOTA";

    /**
     * Constructs a PrimaryUserProfile from the input value.
     * @param sess   -- What session this object belongs to.
     * @param objectID  -- The object Id of the object.
     * @param classID -- The class Id of the object.
     * @param attrs -- The stored attributes of the object.
     * @exception IfsException
     */
    protected PrimaryUserProfile(LibrarySession sess,
                                 Long objectID,
                                 Long classID,
                                 S_LibraryObjectData attrs)
        throws IfsException
    {
        // Stored attributes go to the superclass; no copies are kept here.
        super(sess, objectID, classID, attrs);
    }

    /**
     * Retrieve the value of the HOMEFOLDER property of this object.
     *
     * @return the home folder associated with this UserProfile.
     * @exception       IfsException
     */
    public Folder getHomeFolder()
        throws IfsException
    {
        AttributeValue value = null;
        PublicObject obj = null;
        Folder home_folder = null;

        value =  getAttributeByUpperCaseName(HOMEFOLDER_ATTRIBUTE);
        // Returns null when the attribute is missing or when the referenced object is not a
        // Folder. instanceof is also false for null.
        if (value != null) {
            obj = value.getPublicObject(m_Session);
            if (obj instanceof Folder) {
                home_folder = (Folder) obj;
            }
        }
        return home_folder;
    }

    /**
     * Set the HOMEFOLDER property of this object to the specified Folder.
     *
     * @param folder the new home folder.
     * @exception IfsException
     */
    public void setHomeFolder(Folder folder)
        throws IfsException
    {
        setAttribute(HOMEFOLDER_ATTRIBUTE, AttributeValue.newAttributeValue(folder) );
    }

    /**
     * Get the value of the DEFAULTADMINISTRATIONGROUP property of this object.
     *
     * @return the default administration group for any objects created by this user.
     * @exception IfsException
     */
    public AdministrationGroup getDefaultAdministrationGroup()
        throws IfsException
    {
        AdministrationGroup adminGroup = null;
        AttributeValue value =  getAttributeByUpperCaseName(DEFAULTADMINISTRATIONGROUP_ATTRIBUTE);
        if(value != null)
        {
            // Yields null rather than throwing when the reference is not an AdministrationGroup.
            PublicObject obj = value.getPublicObject( m_Session );
            if(obj != null && obj instanceof AdministrationGroup)
                adminGroup = (AdministrationGroup) obj;
        }
        return adminGroup;
    }

    /**
     * Set the DEFAULTADMINISTRATIONGROUP property of this object to the specified value.
     *
     * @param group the new default administration group.
     * @exception      IfsException
     */
    public void setDefaultAdministrationGroup(AdministrationGroup group)
        throws IfsException
    {
        setAttribute(DEFAULTADMINISTRATIONGROUP_ATTRIBUTE, AttributeValue.newAttributeValue(group) );
    }

    /**
     * Get the value of the CONTENTQUOTA property of this object.
     *
     * @return the default contentQuota for any objects created by this user.
     * @exception IfsException
     */
    public ContentQuota getContentQuota()
        throws IfsException
    {
        ContentQuota quota = null;

        AttributeValue value =  getAttributeByUpperCaseName(CONTENTQUOTA_ATTRIBUTE);
        if(value != null)
        {
            // Yields null when the reference is missing or is not a ContentQuota.
            PublicObject obj = value.getPublicObject( m_Session );
            if(obj != null && obj instanceof ContentQuota)
                quota = (ContentQuota) obj;
        }
        return quota;
    }

    /**
     * Set the CONTENTQUOTA property of this object to the specified value.
     *
     * @param quota the new default contentQuota.
     * @exception IfsException
     */
    public void setContentQuota(ContentQuota quota)
        throws IfsException
    {
        setAttribute(CONTENTQUOTA_ATTRIBUTE, AttributeValue.newAttributeValue(quota) );
    }

    /**
     * Get the value of the DEFAULTACLS property of this object; this is a
     * PropertyBundle that is used to set the ACLs for all objects created
     * by this user.
     *
     * @return          -- The default ACLs for this PrimaryUserProfile.
     * @exception       IfsException
     */
    public PropertyBundle getDefaultAcls()
        throws IfsException
    {
        PropertyBundle props = null;

        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PrimaryUserProfile.getDefaultAcls");

        AttributeValue av = getAttributeByUpperCaseName(DEFAULTACLS_ATTRIBUTE);

        // A missing attribute short-circuits to null without resolving any object.
        PublicObject obj = (av==null) ? null : av.getPublicObject(m_Session);
        if ( obj!=null && obj instanceof PropertyBundle )
        {
            props = (PropertyBundle)obj;
        }

        return( props );
    }

    /**
     * Set the DEFAULTACLS property of this object to the specified value.
     *
     * @param props -- The new default ACLs property bundle.
     * @exception IfsException
     */
    public void setDefaultAcls(PropertyBundle props)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PrimaryUserProfile.setDefaultAcls");
        setAttribute(DEFAULTACLS_ATTRIBUTE,AttributeValue.newAttributeValue(props));
    }

    /**
     * Get the default ACL stored under the PUBLICOBJECT entry of the
     * DEFAULTACLS property bundle.
     *
     * @return          -- The default ACL for this PrimaryUserProfile, or null.
     * @exception       IfsException
     */
    public AccessControlList getDefaultAcl()
        throws IfsException
    {
        AccessControlList acl = null;
        PropertyBundle bundle = getDefaultAcls();

        if ( bundle != null )
        {
            // Only the PUBLICOBJECT entry is read. Entries for other class names, added through
            // putDefaultAcl, are ignored here.
            AttributeValue av = bundle.getPropertyValue("PUBLICOBJECT");
            if ( av != null )
            {
                // Any failure while resolving the entry is swallowed, including an entry that is
                // not an AccessControlList, so the method returns null instead of throwing.
                try
                {
                    acl = (AccessControlList)av.getPublicObject(m_Session);
                }
                catch(Exception e)
                {
                    // do nothing
                }
            }
        }

        return acl;
    }

    /**
     * Set the default ACL for the PUBLICOBJECT entry of the DEFAULTACLS
     * property bundle.
     *
     * @param acl -- The new default ACL.
     * @exception IfsException
     */
    public void setDefaultAcl(AccessControlList acl)
        throws IfsException
    {
        // Uses the same PUBLICOBJECT key that getDefaultAcl reads.
        putDefaultAcl( "PUBLICOBJECT", acl );
    }

    /**
     * Put an entry in to the PropertyBundle for this class name.
     * Sets the default entry for the specified PublicObject class name.
     *
     * @param  classname the PublicObject class name.
     * @param  acl the access control list.
     * @exception IfsException
     */
    public void putDefaultAcl(String classname, AccessControlList acl)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PrimaryUserProfile.putDefaultAcl");

        PropertyBundle pb = getDefaultAcls();
        // The bundle is created on first use and attached to the profile before the entry is
        // added, so later calls reuse the same bundle.
        if ( pb == null )
        {
            pb = createDedicatedPropertyBundle();
            setDefaultAcls( pb );
        }
        pb.putPropertyValue(classname, AttributeValue.newAttributeValue(acl) );
    }

    /**
     * Remove the property entry for this class name.  Removes the default
     * entry for the specified PublicObject class name.
     *
     * @param  className the PublicObject class name.
     * @exception IfsException
     */
    public void removeDefaultAcl(String className)
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PrimaryUserProfile.removeDefaultAcl");
        PropertyBundle pb = getDefaultAcls();
        // When no bundle exists there is nothing to remove, and none is created.
        if ( pb != null )
            pb.removePropertyValue(className);
    }

    /**
     * Clear all entries in the DEFAULTACLS PropertyBundle.
     * Removes all default ACLs associated with this user profile.
     *
     * @exception IfsException
     */
    public void removeAllDefaultAcls()
        throws IfsException
    {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,"PrimaryUserProfile.removeAllDefaultAcls");
        // Only the entries are cleared; the empty bundle stays attached to the profile.
        PropertyBundle pb = getDefaultAcls();
        if ( pb != null )
            pb.removeAllPropertyValues();
    }

    /**
     * Construct a Vector of {@link PrimaryUserProfile PrimaryUserProfile} objects
     * from a Vector of {@link S_LibraryObjectData S_LibraryObjectData}
     * objects.
     *
     * @param sess   the Session to which the new object will belong
     * @param vector the Vector of S_LibraryObjectData objects
     * @return       a Vector constructed from the specified Vector
     * @exception IfsException
     */
    protected static Vector constructPrimaryUserProfileVector( LibrarySession sess, Vector vector )
        throws IfsException
    {
        Vector new_vector = null;
        // A null or empty input gives null, not an empty Vector.
        int size = (vector == null ? 0 : vector.size());
        if ( size > 0 )
        {
            new_vector = new Vector(size);
            Enumeration e = vector.elements();
            for (; e.hasMoreElements(); ) {
                // Each element must be an S_LibraryObjectData. Input order is kept.
                S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
                // The cast inside fails if the session maps the data to a different class.
                PrimaryUserProfile userObj = constructPrimaryUserProfile(sess, data);
                new_vector.addElement(userObj);
            }
            return (new_vector);
        }
        return (new_vector);
    }

    /**
     * Construct a new {@link PrimaryUserProfile} object from a
     * {@link S_LibraryObjectData S_LibraryObjectData} object.
     *
     * @param sess        the Session to which the new object will belong
     * @param f_structure the S_LibraryObjectData object
     * @return            the new PrimaryUserProfile object.
     * @exception IfsException
     */
    protected static PrimaryUserProfile constructPrimaryUserProfile(LibrarySession sess,
                                                  S_LibraryObjectData    f_structure)
        throws IfsException
    {
        // Return a new PrimaryUserProfile object
        return( (PrimaryUserProfile) sess.getLibraryObject( f_structure ) );
    }

    /**
     * Reports the READINDICATIONENABLED flag.
     */
    public boolean isReadIndicationEnabled()
        throws IfsException
    {
        AttributeValue av = getAttributeByUpperCaseName(READINDICATIONENABLED_ATTRIBUTE);
        // An unset flag reads as false. A missing attribute value also reads as false.
        Boolean b = (av == null) ? null : av.getBooleanObject(m_Session);
        return (b == null) ? false : b.booleanValue();

    }

    public void setReadIndicationEnabled(boolean enable)
        throws IfsException
    {
        // The flag is stored as a boolean, so it is never left unset after this call.
        setAttribute(READINDICATIONENABLED_ATTRIBUTE, AttributeValue.newAttributeValue(enable) );
    }
}
