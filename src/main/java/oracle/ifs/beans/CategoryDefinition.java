package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * The Category definition.
 * 
 */
public class CategoryDefinition extends PublicObjectDefinition
{

    public CategoryDefinition()
        throws IfsException
    {
        // The class name is set so this definition creates a CATEGORY.
        setClassname(Category.CLASS_NAME);
    }
   
    public CategoryDefinition(LibrarySession session)
        throws IfsException
    {
        this();
        m_Session = session;
    }

  /**
  * Method to prevent adding Category directly to the library.
  *
  * @param def a CategoryDefinition.
  *
  */
   public void addCategoryDefinition (CategoryDefinition def)
     throws IfsException {
   // Always throws error 10203, so one category definition cannot be added to another through this
   // call.
   throw new IfsException(10203, m_Session);
 }
    
}
