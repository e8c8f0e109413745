package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * The no-arg constructor sets no class name; subclasses such as DirectoryGroupDefinition set their
 * own.
 */
public class DirectoryObjectDefinition
   extends PublicObjectDefinition
{


   /**
    * Constructor
    */
   public DirectoryObjectDefinition()
      throws IfsException
   {
   }

   /**
    * Constructor
    * @param  session  the LibrarySession through which to operate
    */
   public DirectoryObjectDefinition(LibrarySession session)
      throws IfsException
   {
      // The no-arg constructor runs first, so subclass setup happens before the session is stored.
      this();
      m_Session = session;
   }

}
