package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.CredentialNameTokenizer;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TokenCredential;

/**
 * The CredentialManager of users kept in an LDAP directory, worked through
 * OidCredentialManagerUtilities. The distinguished name of a user is its
 * orclGuid in the directory; the user name gives the userid and the
 * subscriber, as the service's CredentialNameTokenizer splits it.
 *
 * <P>It reads the service configuration properties
 * IFS.SERVICE.CREDENTIALMANAGER.&lt;name&gt;.DirectoryNode (LDAP URL), .UseSsl,
 * .RootOracleContextDn, .Principal and .Credential (the directory entry it
 * binds as), .Subscribers (the subscriber names it serves), and
 * .AcceptCleartextCredential and .AcceptTokenCredential.
 */
public class OidCredentialManager
  implements CredentialManager
{
  // Names of the listUsers options
  public static final String OPTION_LISTUSERS_SUBSCRIBERNAME = "OptionListUsersSubscriberName";
  public static final String OPTION_LISTUSERS_USERGUIDFILTER = "OptionListUsersUserGuidFilter";
  public static final String OPTION_LISTUSERS_RETURNUSERIDS = "OptionListUsersReturnUserids";

  private static final String PROPERTY_PREFIX = "IFS.SERVICE.CREDENTIALMANAGER.";

  protected String m_Name;
  protected S_LibraryService m_Service;
  protected OidCredentialManagerUtilities m_Utilities;
  protected boolean m_AcceptCleartextCredential;
  protected boolean m_AcceptTokenCredential;

  /**
   * Constructs the credential manager configured under the given name.
   */
  public OidCredentialManager(String name, S_LibraryService service)
    throws IfsException
  {
    try
    {
      m_Name = name;
      m_Service = service;
      String prefix = PROPERTY_PREFIX + name + ".";
      AttributeValue subscribers = service.getServiceConfigurationProperty(prefix + "Subscribers");
      m_Utilities = new OidCredentialManagerUtilities(
        service.getServiceConfigurationProperty(prefix + "DirectoryNode", (String) null),
        service.getServiceConfigurationProperty(prefix + "UseSsl", false),
        service.getServiceConfigurationProperty(prefix + "RootOracleContextDn", (String) null),
        service.getServiceConfigurationProperty(prefix + "Principal", (String) null),
        service.getServiceConfigurationProperty(prefix + "Credential", (String) null),
        (subscribers == null) ? null : subscribers.getStringArray(null));
      m_AcceptCleartextCredential = service.getServiceConfigurationProperty(
        prefix + "AcceptCleartextCredential", true);
      m_AcceptTokenCredential = service.getServiceConfigurationProperty(
        prefix + "AcceptTokenCredential", false);
    }
    catch (Exception e)
    {
      throw new IfsException(10150, new Object[] { name }, e);
    }
  }

  /**
   * Authenticates a user: a CleartextCredential by its password in the
   * directory, a TokenCredential by consuming one authentication of the
   * stored token. A credential that is not accepted gives 10170.
   */
  public void authenticate(String distinguishedName,
                           Credential credential,
                           ConnectOptions options)
    throws IfsException
  {
    if (credential instanceof CleartextCredential && m_AcceptCleartextCredential)
    {
      String password = ((CleartextCredential) credential).getPassword();
      if (password == null || !m_Utilities.validateUserAuthPassword(distinguishedName, password))
        throw new IfsException(10170);
    }
    else if (credential instanceof TokenCredential && m_AcceptTokenCredential)
    {
      TokenCredential token = (TokenCredential) credential;
      TokenCredential stored;
      try
      {
        stored = m_Service.getTokenCredential(token.getToken(), token.getParameters(true), true);
      }
      catch (IfsException e)
      {
        // an unknown, used up or expired token
        if (e.containsErrorCode(10193))
          throw new IfsException(10170);
        throw e;
      }
      if (!stored.getName().equals(token.getName()))
        throw new IfsException(10170);
    }
    else
    {
      String credentialClassname = (credential == null) ? null : credential.getClass().getName();
      throw new IfsException(10171, new Object[] { credentialClassname, m_Name });
    }
  }

  public boolean exists(String distinguishedName)
    throws IfsException
  {
    return m_Utilities.userExists(distinguishedName);
  }

  public boolean supportsCreateUser()
    throws IfsException
  {
    return true;
  }

  /**
   * Creates the user in its subscriber and returns its orclGuid.
   */
  public String createUser(String shortName,
                           String password,
                           AttributeValue[] attributes)
    throws IfsException
  {
    CredentialNameTokenizer tokenizer = m_Service.getCredentialNameTokenizer();
    return m_Utilities.createUser(tokenizer.getSubscriberName(shortName),
                                  tokenizer.getUserid(shortName),
                                  password);
  }

  public boolean supportsDeleteUser()
    throws IfsException
  {
    return true;
  }

  public void deleteUser(String distinguishedName,
                         AttributeValue[] attributes)
    throws IfsException
  {
    m_Utilities.deleteUser(distinguishedName);
  }

  public boolean supportsSetPassword()
    throws IfsException
  {
    return true;
  }

  public void setPassword(String distinguishedName,
                          String newPassword,
                          AttributeValue[] attributes)
    throws IfsException
  {
    m_Utilities.setUserAuthPassword(distinguishedName, newPassword);
  }

  public boolean supportsListUsers()
    throws IfsException
  {
    return true;
  }

  /**
   * Lists the orclGuids, or with the option OptionListUsersReturnUserids the
   * userids, of the users of a subscriber (OptionListUsersSubscriberName,
   * default subscriber if none), filtered by OptionListUsersUserGuidFilter.
   * Returns null if no user matches.
   */
  public Vector listUsers(AttributeValue[] attributes)
    throws IfsException
  {
    String subscriberName = null;
    String userGuidFilter = null;
    boolean returnUserids = false;
    int count = (attributes == null) ? 0 : attributes.length;
    for (int i = 0; i < count; i++)
    {
      String name = attributes[i].getName();
      if (OPTION_LISTUSERS_SUBSCRIBERNAME.equals(name))
        subscriberName = attributes[i].getString(null);
      else if (OPTION_LISTUSERS_USERGUIDFILTER.equals(name))
        userGuidFilter = attributes[i].getString(null);
      else if (OPTION_LISTUSERS_RETURNUSERIDS.equals(name))
        returnUserids = attributes[i].getBoolean(null);
    }
    return returnUserids
      ? m_Utilities.getUserids(subscriberName, null, userGuidFilter, 0, 0)
      : m_Utilities.getUserGuids(subscriberName, null, userGuidFilter, 0, 0);
  }

  /**
   * Returns a property of this credential manager: for
   * IFS.SERVICE.CREDENTIALMANAGER.X, the service configuration property
   * IFS.SERVICE.CREDENTIALMANAGER.&lt;name&gt;.X; null if it is not set.
   */
  public AttributeValue getProperty(String propertyName)
    throws IfsException
  {
    if (propertyName == null)
      throw new IfsException(19001, new Object[] { "{IFS-19001-0-07}" });
    if (propertyName.startsWith(PROPERTY_PREFIX))
      propertyName = PROPERTY_PREFIX + m_Name + "." + propertyName.substring(PROPERTY_PREFIX.length());
    return m_Service.getServiceConfigurationProperty(propertyName);
  }

  public void dispose()
    throws IfsException
  {
    try
    {
      m_Utilities.dispose();
    }
    catch (Exception e)
    {
      throw new IfsException(10161, e);
    }
  }
}
