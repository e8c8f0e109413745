package oracle.ifs.common;

import oracle.ifs.server.S_LibraryService;

/**
 * The default CredentialNameTokenizer: a user name is the userid, followed by "@" and the
 * subscriber name when the user belongs to a subscriber, as in "scott@acme".
 */
public class IfsCredentialNameTokenizer
  implements CredentialNameTokenizer
{
  /**
   * The separator between the userid and the subscriber name.
   */
  public static final String SEPARATOR = "@";

  public IfsCredentialNameTokenizer()
  {
  }

  public void initialize(S_LibraryService service)
    throws IfsException
  {
  }

  public void dispose()
    throws IfsException
  {
  }

  /**
   * Returns the position of the separator, checking that the userid is not empty.
   */
  private int separatorIndex(String userName)
    throws IfsException
  {
    int i = (userName == null) ? 0 : userName.indexOf(SEPARATOR);
    if (userName == null || i == 0 || userName.length() == 0)
      throw new IfsException(12750, new Object[] { userName });
    return i;
  }

  public String getUserid(String userName)
    throws IfsException
  {
    int i = separatorIndex(userName);
    return (i < 0) ? userName : userName.substring(0, i);
  }

  public String getSubscriberName(String userName)
    throws IfsException
  {
    int i = separatorIndex(userName);
    return (i < 0) ? null : userName.substring(i + SEPARATOR.length());
  }

  public String getUserName(String userid, String subscriberName)
    throws IfsException
  {
    if (userid == null || userid.length() == 0 || userid.indexOf(SEPARATOR) >= 0)
      throw new IfsException(12750, new Object[] { userid });
    return (subscriberName == null) ? userid : userid + SEPARATOR + subscriberName;
  }
}
