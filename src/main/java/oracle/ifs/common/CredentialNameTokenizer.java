package oracle.ifs.common;

import oracle.ifs.server.S_LibraryService;

/**
 * Splits the name of a user of the repository into the userid and the subscriber the user
 * belongs to in the directory, and joins them again. The DirectoryService of a service loads the
 * tokenizer named by IFS.SERVICE.CREDENTIALMANAGER.CredentialNameTokenizer.
 */
public interface CredentialNameTokenizer
{
  /**
   * Initializes the tokenizer for a service.
   *
   * @param service the service.
   * @exception IfsException 12701 if the tokenizer cannot be initialized.
   */
  public void initialize(S_LibraryService service)
    throws IfsException;

  /**
   * Releases the tokenizer.
   *
   * @exception IfsException 12702 if the tokenizer cannot be disposed.
   */
  public void dispose()
    throws IfsException;

  /**
   * Returns the userid part of a user name.
   *
   * @param userName the user name.
   * @return the userid.
   * @exception IfsException 12750 if the name has no valid format.
   */
  public String getUserid(String userName)
    throws IfsException;

  /**
   * Returns the subscriber part of a user name.
   *
   * @param userName the user name.
   * @return the subscriber name, or null if the name names none.
   * @exception IfsException 12750 if the name has no valid format.
   */
  public String getSubscriberName(String userName)
    throws IfsException;

  /**
   * Returns the user name of a userid of a subscriber.
   *
   * @param userid         the userid.
   * @param subscriberName the subscriber name, or null.
   * @return the user name.
   * @exception IfsException 12750 if the userid is not valid.
   */
  public String getUserName(String userid, String subscriberName)
    throws IfsException;
}
