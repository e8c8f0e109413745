package oracle.ifs.common;

/**
 * A credential made of a user name and a password in clear text. The name null stands for the
 * schema owner, authenticated by the schema password.
 */
public class CleartextCredential implements Credential
{
  private static final long serialVersionUID = 990900000000L;

  protected String m_Name;
  protected String m_Password;

  /**
   * Constructs the credential.
   *
   * @param name     the user name.
   * @param password the password.
   */
  public CleartextCredential(String name, String password)
  {
    m_Name = name;
    m_Password = password;
  }

  public String getName()
  {
    return m_Name;
  }

  /**
   * Returns the password.
   */
  public String getPassword()
  {
    return m_Password;
  }
}
