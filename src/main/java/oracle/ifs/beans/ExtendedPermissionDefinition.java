package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 *
 * The ExtendedPermissionDefinition contains information for creating an ExtendedPermission
 *
 * @see ExtendedPermission
 */

public class ExtendedPermissionDefinition extends SystemObjectDefinition
{
    // ---------------------------------------------
    // Constructor
    // ---------------------------------------------
    // Default Constructor
    public ExtendedPermissionDefinition()
           throws IfsException
     {
       // Assign super class member variables
       setClassname("EXTENDEDPERMISSION");
     }

     // Alternate Constructor
     public ExtendedPermissionDefinition(LibrarySession session)
            throws IfsException
     {
       // Create a vanilla DefinitionObject
       this();
       // Set which LibrarySession owns this DefinitionObject
       m_Session = session;
     }
}
