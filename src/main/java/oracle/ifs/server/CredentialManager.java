package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;

/**
 * DirectoryService builds one implementation per name listed in
 * IFS.SERVICE.CREDENTIALMANAGER.Names. It reads the class from
 * IFS.SERVICE.CREDENTIALMANAGER.<name>.Classname and calls a public constructor taking (String,
 * S_LibraryService), passing that name. It forwards each operation without first consulting the
 * matching supports method. From authenticate, an IfsException with code 10170 reaches callers
 * unwrapped, while other failures are wrapped. Exceptions from dispose are ignored.
 */
public interface CredentialManager
{
  // IFS Default Credential Manager Configuration Keywords
  public static final String IFS_SERVICE_CREDENTIALMANAGER_CLASSNAME = "IFS.SERVICE.CREDENTIALMANAGER.Classname";

  /**
   * Authenticates a user.
   */
  public void authenticate(String distinguishedName,
                           Credential credential,
                           ConnectOptions options)
    throws IfsException;

  /**
   * Determines if a user exists.
   */
  public boolean exists(String distinguishedName)
    throws IfsException;

  /**
   * Does this directory service credential manager support creating a user?
   */
  public boolean supportsCreateUser()
    throws IfsException;

  /**
   * Creates a user, returning the distinguished name. 
   */
  public String createUser(String shortName, 
                           String password, 
                           AttributeValue[] attributes)
    throws IfsException;

  /**
   * Does this directory service credential manager support deleting a user?
   */
  public boolean supportsDeleteUser()
    throws IfsException;

  /**
   * Deletes a user, given the distinguished name.
   */
  public void deleteUser(String distinguishedName, 
                         AttributeValue[] attributes)
    throws IfsException;

  /**
   * Does this directory service credential manager support setting a user's
   * password?
   */
  public boolean supportsSetPassword()
    throws IfsException;

  /**
   * Sets the password for a user, given the distinguished name and new
   * password.
   */
  public void setPassword(String distinguishedName,
                          String newPassword,
                          AttributeValue[] attributes)
    throws IfsException;

  /**
   * Does this directory service credential manager support listing the users?
   */
  public boolean supportsListUsers()
    throws IfsException;

  /** 
   * Returns a vector of the distinguished names for the users known by this 
   * credential manager.
   */
  public Vector listUsers(AttributeValue[] attributes)
    throws IfsException;

  /**
   * Returns the named property.
   */
  public AttributeValue getProperty(String propertyName)
    throws IfsException;

  /** 
   * Disposes of this credential manager and frees any allocated resources.
   */
  public void dispose()
    throws IfsException;
  
} // End of interface <CredentialManager>.
