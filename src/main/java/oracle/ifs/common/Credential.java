package oracle.ifs.common;

import java.io.Serializable;

/**
 * A user authentication credential.
 */
public interface Credential extends Serializable
{
  /**
   * Gets the name of the Credential.
   *
   * @return the name of the Credential or <code>null</code> if the credential
   *          is not identified by a name.
   * @exception IfsException thrown by the library.
   */
  public String getName()
    throws IfsException;
}
