package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 *
 * DirectoryUserDefinition represents the set of attributes to specify
 * when creating a DirectoryUser.
 */

public class DirectoryUserDefinition extends DirectoryObjectDefinition
{
  /**
   * Upper-case name of the distinguished-name attribute, written in the same upper-case form as
   * the class name DIRECTORYUSER set below.
   */
  private static final String DISTINGUISHEDNAME_ATTR = "DISTINGUISHEDNAME";

  /**
   * @exclude
   */
  // Default Constructor
  public DirectoryUserDefinition()
    throws IfsException
  {
    // Assign super class member variables
    setClassname("DIRECTORYUSER");
  }

  /**
   * @exclude
   */
  // Alternate Constructor
  public DirectoryUserDefinition(LibrarySession session)
    throws IfsException
  {
    // Create a vanilla DefinitionObject
    this();
    // Set which LibrarySession owns this DefinitionObject
    m_Session = session;
  }
}
