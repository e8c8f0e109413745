/*
 * Collects PropertyDefinitions to be applied to a PropertyBundle. PropertyBundle fills one with a
 * single add or remove request, or with a remove-all option, and passes it to update. The
 * definitions sit in a Vector that is created lazily. resolve stores that Vector as the
 * "PropertyVector" system option, and unresolve rebuilds it from that option, so the list survives
 * the conversion both ways.
 */
package oracle.ifs.beans;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PropertyBundleDefinition extends ApplicationObjectDefinition
{

//--------------------------------------------------------------------------------
// Instance Attributes
//--------------------------------------------------------------------------------

   protected Vector m_PropertyDefinitions;

//--------------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------------

   /**
    * Make a new property bundle definition for a default property bundle
    */
   public PropertyBundleDefinition() throws IfsException
   {
       super();
       // The class name marks the definition as describing a PropertyBundle.
       setClassname(PropertyBundle.CLASS_NAME);
   }

   public PropertyBundleDefinition(LibrarySession session) throws IfsException
   {
      // The default constructor runs first, so the class name is set before the session is stored.
      this();  
      m_Session = session;
   }

//--------------------------------------------------------------------------------
// Public methods
//--------------------------------------------------------------------------------

  /**
   * An easy way to add values that remembers any name attribute
   * value the AttributeValue may have.
   */

   public void addPropertyValue (AttributeValue av) throws IfsException
   {
      // The AttributeValue itself must carry a name; otherwise the definition could not say which
      // property it sets, and error 31601 is thrown.
      if (av != null && av.getName() != null) {
         PropertyDefinition def = new PropertyDefinition(m_Session);
         def.setValue(av);
         addPropertyDefinition(def);
      } else
         throw new IfsException(31601,m_Session);
   }

   public void addPropertyValue (String name, AttributeValue av) throws IfsException
   {
      // A name may come from either argument; an exception is thrown only when neither gives one.
      if (name == null && (av == null || av.getName() == null)) 
         throw new IfsException(31601,m_Session);
      PropertyDefinition def = new PropertyDefinition(m_Session);
      def.setValue(av);
      // Set after setValue, so an explicit name is applied last and takes precedence over the name
      // inside av.
      def.setName(name); 
      addPropertyDefinition(def);
   }


   public final void addPropertyDefinition (PropertyDefinition def) throws IfsException
   {
      // The Vector is created before the null check, so adding null still leaves an empty Vector
      // that resolve will pass on.
      ensurePropertyVector();
      if (def != null)
         m_PropertyDefinitions.addElement(def);
   }

   public void resetPropertyDefinitions() throws IfsException
   {
      m_PropertyDefinitions = null;
   }

   public void setPropertyDefinitions (PropertyDefinition[] defs) throws IfsException
   {
      int length = (defs == null) ? 0 : defs.length;

      // Replaces any earlier list; a null array leaves an empty Vector, and null entries are
      // skipped by addPropertyDefinition.
      m_PropertyDefinitions = new Vector(length);
      for (int i = 0; i < length; i++)
         addPropertyDefinition(defs[i]);
   }

   public PropertyDefinition[] getPropertyDefinitions() throws IfsException
   {
      return vectorToPropertyDefinitionArray(m_PropertyDefinitions);
   }

   private PropertyDefinition[] vectorToPropertyDefinitionArray(Vector vector) throws IfsException
   {
      PropertyDefinition[] array = null;
      // A null or empty Vector yields null rather than a zero-length array.
      int size = (vector == null)? 0 : vector.size();

      if (size > 0)
      {
         array = new PropertyDefinition[size];
         vector.copyInto(array);
      }
      return array;
   }

//--------------------------------------------------------------------------------
// Private Methods
//--------------------------------------------------------------------------------

   private void ensurePropertyVector ()
   {
      if (m_PropertyDefinitions == null)
         m_PropertyDefinitions = new Vector();
   }


//--------------------------------------------------------------------------------
// (Un)resolution
//--------------------------------------------------------------------------------

   protected void resolve (LibrarySession sess) throws IfsException
   {
      super.resolve(sess);
      // The superclass resolves first, then the current Vector, possibly null, is attached under
      // "PropertyVector".
      resolveDefinitionVectorSystemOption(m_PropertyDefinitions, "PropertyVector", sess);
   }

   protected void unresolve (LibrarySession sess) throws IfsException
   {
      super.unresolve(sess);
      // The Vector read back replaces any definitions added since; it is whatever the option held.
      m_PropertyDefinitions = unresolveDefinitionVectorSystemOption(
         "PropertyVector", sess);
   }



}

// end PropertyBundleDefinition
