package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The AccessControlEntry bean is a public representation for a system object created
 * from the ACCESSCONTROLENTRY class. An AccessControlEntry object holds an access
 * level and links it to a grantee for the AccessControlList to which it belongs.
 */
public class AccessControlEntry extends TieSystemObject
{
  // Classname.
  public static final String CLASS_NAME = "ACCESSCONTROLENTRY";

  // Attribute names and types.
  public static final String ACL_ATTRIBUTE                  = "ACL";
  public static final String GRANTEE_ATTRIBUTE              = "GRANTEE";
  public static final String ACCESSLEVEL_ATTRIBUTE          = "ACCESSLEVEL";
  public static final String EXTENDEDPERMISSIONS_ATTRIBUTE  = "EXTENDEDPERMISSIONS";
  public static final String GRANTED_ATTRIBUTE              = "GRANTED";
  public static final String SORTSEQUENCE_ATTRIBUTE         = "SORTSEQUENCE";
  public static final String PERMISSIONBUNDLES_ATTRIBUTE    = "PERMISSIONBUNDLES";

  /**
   * Constructor used to create a new AccessControlEntry bean
   * @param sess 	The Session object associated with this bean
   * @param objId 	The system id of the Access Control Entry
   * @param classId The system id of the class for the Access Control Entry
   * @param base 	The S_LibraryObjectData object containing the access control entry data
   * @exception IfsException 	An error occurred while creating the bean
   */
  protected AccessControlEntry(LibrarySession sess, Long objId, Long classId, S_LibraryObjectData base) throws IfsException
  {
    super(sess, objId, classId, base);
  }

  /**
   * Gets the Access Control List associated with this Access Control Entry
   * @return The Access Control List associated with this ACE, or null if it is not an AccessControlList
   * @exception IfsException 	An error occurred while reading the attribute or instantiating the AccessControlList bean
   */
  public AccessControlList getAcl() throws IfsException
  {
    AccessControlList ac = null;
    AttributeValue value = getAttributeByUpperCaseName(ACL_ATTRIBUTE);
    // If the ACL attribute refers to something other than an AccessControlList, the result is
    // null.
    PublicObject sysobj = value.getPublicObject(m_Session);
    if (sysobj instanceof AccessControlList)
    {
      ac = (AccessControlList) sysobj;
    }
    return ac;
  }

  /**
   * Gets the grantee associated with the entry, either a directory user or a directory group
   * @return The grantee associated with the entry
   * @exception IfsException 	An error occurred while instantiating the DirectoryObject bean
   */
  public DirectoryObject getGrantee() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(GRANTEE_ATTRIBUTE);
    return value.getDirectoryObject(m_Session);
  }

  /**
   * This method returns only the distinct AccessLevel of this particular Access Control Entry,
   * it makes no checks against permission bundles.
   * @see #getMergedAccessLevel
   */
  public AccessLevel getDistinctAccessLevel() throws IfsException
  {
    // Always return a distinct value.
    AttributeValue value = getAttributeByUpperCaseName(ACCESSLEVEL_ATTRIBUTE);
    AccessLevel al = null;
    // A missing access level attribute yields a default AccessLevel, so this method never returns
    // null.
    if (value != null)
    {
      al = new AccessLevel(value.getLong(m_Session));
    }
    else
    {
      al = new AccessLevel();
    }
    // Extended permissions are applied on top of the base level only when that attribute is
    // present.
    value = getAttributeByUpperCaseName(EXTENDEDPERMISSIONS_ATTRIBUTE);
    if (value != null)
    {
      al.enableExtendedPermission(value,  m_Session);
    }
    return al;
  }

  /**
   * This method returns the AccessLevel of this particular Access
   * Control Entry, Including the access levels from any permission
   * bundles attached to this Entry.
   *
   * @see #getDistinctAccessLevel
   */
  public AccessLevel getMergedAccessLevel() throws IfsException
  {
    AccessLevel al = getDistinctAccessLevel();
    // Bundle levels are added onto the distinct level; with no bundles the distinct level is
    // returned unchanged.
    PermissionBundle[] pbs = getPermissionBundles();
    int length = (pbs == null) ? 0 : pbs.length;
    for ( int i = 0; i < length; i++ )
    {
      al.add(pbs[i].getAccessLevel(), m_Session);
    }
    return al;
  }

  /**
   * @return An array of ExtendedPermission objects, or null if none exist.
   */
  public ExtendedPermission[] getExtendedPermissions() throws IfsException
  {
    ExtendedPermission[] eps = null;

    AttributeValue av = getAttributeByUpperCaseName(EXTENDEDPERMISSIONS_ATTRIBUTE);
    // A missing or null-valued attribute returns null, not an empty array, while an empty stored
    // array gives a zero-length result.
    if ((av != null) && (!av.isNullValue()))
    {
      SystemObject[] sos = av.getSystemObjectArray(m_Session);
      int length = (sos == null) ? 0 : sos.length;
      eps = new ExtendedPermission[length];
      // Copying into a typed array throws ArrayStoreException if any element is not an
      // ExtendedPermission.
      System.arraycopy(sos, 0, eps, 0, length);
    }

    return eps;
  }

  /**
   * @return An array of PermissionBundle objects, or null if none exist.
   */
  public PermissionBundle[] getPermissionBundles() throws IfsException
  {
    PermissionBundle[] pbs = null;
    AttributeValue av = getAttributeByUpperCaseName( PERMISSIONBUNDLES_ATTRIBUTE );
    // The same rule applies here: null when the attribute is missing or null-valued, and a
    // zero-length array when it is empty.
    if ( ( av != null ) && ( !av.isNullValue() ) )
    {
      SystemObject[] sos = av.getSystemObjectArray(m_Session);
      int length = (sos == null) ? 0 : sos.length;
      pbs = new PermissionBundle[length];
      System.arraycopy(sos, 0, pbs, 0, length);
    }
    return pbs;
  }

  /**
   * Gets the sort position of this entry in the access control list
   * @return The sort order for the access control entry within the ACL for this ACE
   * @exception IfsException 	An error occurred while reading the attribute
   */
  public long getSortSequence() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(SORTSEQUENCE_ATTRIBUTE);
    return av.getLong(m_Session);
  }

  /**
   * Gets a boolean specifying true for granted or a false for revoke of a given privilege
   * @return Returns true if access is being granted, or false if access is being revoked
   * @exception IfsException 	An error occurred while reading the attribute
   */
  public boolean isGrant() throws IfsException
  {
    AttributeValue value = getAttributeByUpperCaseName(GRANTED_ATTRIBUTE);
    return value.getBoolean(m_Session);
  }

  /*** Helpers for building AccessControlEntry beans and arrays. ***/

  protected static Vector constructAccessControlEntryVector(LibrarySession sess, Vector vector) throws IfsException
  {
    Vector new_vector = null;
    // Null or empty input returns null rather than an empty Vector.
    int size = vector == null ? 0 : vector.size();
    if (size > 0)
    {
      new_vector = new Vector(size);
      S_LibraryObjectData data;
      AccessControlEntry ae;
      for (Enumeration e = vector.elements(); e.hasMoreElements();)
      {
        data = (S_LibraryObjectData) e.nextElement();
        ae = constructAccessControlEntry(sess, data);
        new_vector.addElement(ae);
      }
      return new_vector;
    }
    else
    {
      return new_vector;
    }
  }

  protected static AccessControlEntry constructAccessControlEntry(LibrarySession sess, S_LibraryObjectData data) throws IfsException
  {
    return (AccessControlEntry) sess.getLibraryObject(data);
  }

  protected static AccessControlEntry[] constructAccessControlEntryArray(LibrarySession sess, Long [] ids) throws IfsException
  {
    AccessControlEntry[] objs = null;

    // Null or empty input returns null rather than an empty array.
    int length = (ids == null) ? 0 : ids.length;

    if ( length > 0 )
    {
      objs = new AccessControlEntry[length];
      for ( int i = 0; i < length; i++ )
      {
        objs[i] = (AccessControlEntry) sess.getSystemObject( ids[i] );
      }
    }
    return objs;
  }

  protected static AccessControlEntry[] vectorToAccessControlEntryArray(Vector vector)
  {
    AccessControlEntry[] objs = null;

    // An empty or null vector gives null, not a zero-length array.
    int size = vector == null ? 0 : vector.size();

    if (size > 0)
    {
      objs = new AccessControlEntry[size];
      vector.copyInto(objs);
    }

    return objs;
  }

  protected static AccessControlEntry vectorAccessControlEntryElement(Vector vector, int index) throws IndexOutOfBoundsException
  {
    AccessControlEntry obj = null;
    if (vector != null)
    {
      try
      {
        // A null element stored at a valid index is returned as null.
        obj = (AccessControlEntry) vector.elementAt(index);
      }
      catch (ArrayIndexOutOfBoundsException exc)
      {
        // Both a null vector and an out-of-range index surface as the same
        // IndexOutOfBoundsException.
        throw new IndexOutOfBoundsException();
      }
    }
    else
    {
      throw new IndexOutOfBoundsException();
    }
    return obj;
  }
}
