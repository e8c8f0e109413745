package oracle.ifs.common;

/**
 * The library session interface.
 */
public interface LibrarySessionInterface
  extends Traceable
{
  /**
   * Property name to retrieve the default Document Folder relationship classname.
   */
  public static final String DEFAULT_FOLDER_RELATIONSHIP_PROPERTY = "DefaultFolderRelClassname";

  /**
   * Property name to retrieve the Document Folder path delimiter character.
   */
  public static final String FOLDER_PATH_DELIMITER_PROPERTY = "FolderPathDelimiter";

  /**
   * Property name to retrieve the default Quota for a connection
   */
  public static final String DEFAULT_CONTENTQUOTA_PROPERTY = "DefaultContentQuota";

  /**
   * Returns the library session localizer instance.
   *
   * @return the library session localizer instance.
   * @exception IfsException thrown in the underlying library.
   */
  public Localizer getLocalizer()
    throws IfsException;

  /**
   * Gets the Class Object collection.
   *
   * @return the Class Object collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getClassObjectCollection()
    throws IfsException;

  /**
   * Gets the Class Domain collection.
   *
   * @return the Class Domain collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getClassDomainCollection()
    throws IfsException;

  /**
   * Gets the Value Default collection.
   *
   * @return the Value Default collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getValueDefaultCollection()
    throws IfsException;

  /**
   * Gets the Value Domain collection.
   *
   * @return the Value Domain collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getValueDomainCollection()
    throws IfsException;

  /**
   * Gets the Extended User Profile collection.
   *
   * @return the Extended User Profile collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getExtendedUserProfileCollection()
    throws IfsException;

  /**
   * Gets the Format collection.
   *
   * @return the Format collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getFormatCollection()
    throws IfsException;

  /**
   * Gets the Format Extension collection.
   *
   * @return the Format Extension collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getFormatExtensionCollection()
    throws IfsException;

  /**
   * Gets the Media collection.
   *
   * @return the Media collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getMediaCollection()
    throws IfsException;

  /**
   * Gets the shared Access Control List collection.
   *
   * @return the shared Access Control List collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getSharedAccessControlListCollection()
    throws IfsException;

  /**
   * Gets the system Access Control List collection.
   *
   * @return the system Access Control List collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getSystemAccessControlListCollection()
    throws IfsException;

  /**
   * Gets the Class Access Control List collection.
   *
   * @return the Class Access Control List collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getClassAccessControlListCollection()
    throws IfsException;

  /**
   * Gets the Administration Group collection.
   *
   * @return the Administration Group collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getAdministrationGroupCollection()
    throws IfsException;

  /**
   * Gets the Directory User collection.
   *
   * @return the Directory User collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getDirectoryUserCollection()
    throws IfsException;

  /**
   * Gets the Extended Permission collection.
   *
   * @return the Extended Permission collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getExtendedPermissionCollection()
    throws IfsException;

  /**
   * Gets the Permission Bundle collection.
   *
   * @return the Permission Bundle collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getPermissionBundleCollection()
    throws IfsException;

  /**
   * Gets the Audit Rule collection.
   *
   * @return the Audit Rule collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getAuditRuleCollection()
    throws IfsException;

  /**
   * Gets the Policy collection.
   *
   * @return the Policy collection.
   * @exception IfsException thrown in the underlying library.
   */
  public Collection getPolicyCollection()
    throws IfsException;

  /**
   * Retrieves a persistent directory object instance given its object id.
   * @param objectId the object id.
   * @return a persistent directory object instance.
   * @exception IfsException thrown in the underlying library.
   */
  public DirectoryObjectInterface getDirectoryObjectInterface(Long objectId)
    throws IfsException;

  /**
   * Retrieves a persistent directory object instance array given an array of
   * object ids.
   * @param objectIds an array of object ids.
   * @return a persistent directory object instance array.
   * @exception IfsException thrown in the underlying library.
   */
  public DirectoryObjectInterface[] getDirectoryObjectInterfaces(Long[] objectIds)
    throws IfsException;

  /**
   * Retrieves a persistent public object instance given its object id.
   * @param objectId the object id.
   * @return a persistent public object instance.
   * @exception IfsException thrown in the underlying library.
   */
  public PublicObjectInterface getPublicObjectInterface(Long objectId)
    throws IfsException;

  /**
   * Retrieves a persistent public object instance array given an array of
   * object ids.
   * @param objectIds an array of object ids.
   * @return a persistent public object instance array.
   * @exception IfsException thrown in the underlying library.
   */
  public PublicObjectInterface[] getPublicObjectInterfaces(Long[] objectIds)
    throws IfsException;

  /**
   * Retrieves a persistent schema object instance given its object id.
   * @param objectId the object id.
   * @return a persistent schema object instance.
   * @exception IfsException thrown in the underlying library.
   */
  public SchemaObjectInterface getSchemaObjectInterface(Long objectId)
    throws IfsException;

  /**
   * Retrieves a persistent schema object instance array given an array of
   * object ids.
   * @param objectIds an array of object ids.
   * @return a persistent schema object instance array.
   * @exception IfsException thrown in the underlying library.
   */
  public SchemaObjectInterface[] getSchemaObjectInterfaces(Long[] objectIds)
    throws IfsException;

  /**
   * Retrieves a persistent system object instance given its object id.
   * @param objectId the object id.
   * @return a persistent system object instance.
   * @exception IfsException thrown in the underlying library.
   */
  public SystemObjectInterface getSystemObjectInterface(Long objectId)
    throws IfsException;

  /**
   * Retrieves a persistent system object instance array given an array of
   * object ids.
   * @param objectIds an array of object ids.
   * @return a persistent system object instance array.
   * @exception IfsException thrown in the underlying library.
   */
  public SystemObjectInterface[] getSystemObjectInterfaces(Long[] objectIds)
    throws IfsException;
  
  /**
   * Gets the name to be used to sort by the attribute specified by the class and
   * attribute name provided.
   * @param className the class name.
   * @param attributeName the attribute name.
   * @return the name to be used to sort by the attribute specified by the class and
   * attribute name provided.
   * @exception IfsException thrown in the underlying library.
   */
  public String getAttributeSortName(String className, String attributeName)
    throws IfsException;

  /**
   * Returns the attribute value contained in an array type attribute value.
   * @param arrayAttributeValue the array type attribute value.
   * @param searchObjectId the object identifier to search with.
   * @param fragmentDescriptionId the fragment description identifier to search with.
   * @param arrayIndexId the index of the wanted attribute value element.
   * @return the attribute value contained in an array type attribute value.
   * @exception IfsException thrown in the underlying library.
   */
  public AttributeValue getArrayTypeAttributeValue(
    AttributeValueArray arrayAttributeValue,
    long searchObjectId,
    long fragmentDescriptionId,
    int arrayIndexId)
    throws IfsException;
}
