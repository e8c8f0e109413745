package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class DirectoryGroupDefinition
   extends DirectoryObjectDefinition
{

   /**
    * Constructor
    */
   public DirectoryGroupDefinition()
      throws IfsException
   {
      super();
      // The class name binds this definition to DirectoryGroup.
      setClassname(DirectoryGroup.CLASS_NAME);
   }

   /**
    * Constructor
    * @param  session  the LibrarySession through which to operate
    */
   public DirectoryGroupDefinition(LibrarySession session)
      throws IfsException
   {
      // The no-arg constructor runs first, so the class name is set before the session is stored.
      this();
      m_Session = session;
   }

}
