package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 *
 * The ExtendedUserProfileDefinition contains information for creating an ExtendedUserProfile
 *
 * @see ExtendedUserProfile
 */

public class ExtendedUserProfileDefinition extends UserProfileDefinition
{
  // ---------------------------------------------
  // Constructor
  // ---------------------------------------------
  // Default Constructor
  public ExtendedUserProfileDefinition()
         throws IfsException
   {
     // Assign super class member variables
     setClassname("EXTENDEDUSERPROFILE");
   }

   // Alternate Constructor
   public ExtendedUserProfileDefinition(LibrarySession session)
          throws IfsException
   {
     // Create a vanilla DefinitionObject
     this();
     // Set which LibrarySession owns this DefinitionObject
     m_Session = session;
   }
}
