/*
 * Describes one property to create or change: an AttributeValue plus the name it is stored under.
 * setValue and setName keep the value's name and the definition's name together, and resolve and
 * unresolve carry the value through the "PropertyValue" system option. Property.setValue and
 * PropertyBundle use it as the payload of update.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PropertyDefinition extends SystemObjectDefinition
{

//--------------------------------------------------------------------------------
// Instance Attributes
//--------------------------------------------------------------------------------

   protected AttributeValue m_Value;

//--------------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------------

   /**
    * Make a new property definition
    */
   public PropertyDefinition() throws IfsException
   {
       super();
       setClassname(Property.CLASS_NAME);
   }

   public PropertyDefinition(LibrarySession session) throws IfsException
   {
      this();  
      m_Session = session;
   }


//--------------------------------------------------------------------------------
// Public methods (SystemObjectDefinition-like)
//--------------------------------------------------------------------------------

   public final int getDataType() throws IfsException
   {
      // Returns 0 when no value is set.
      return (m_Value == null) ? 0 : m_Value.getDataType();
   }

   public final AttributeValue getValue() throws IfsException
   {
      return m_Value;
   }

   public void setValue (AttributeValue av) throws IfsException
   {
      m_Value = av;
      if (av != null) {
         String s = av.getName();
         // The value's own name becomes the definition's name. An unnamed value leaves any earlier
         // name in place.
         if (s != null) super.setName(s);
      }
   }

   public String getName() throws IfsException
   {
      AttributeValue av = getAttribute(Property.NAME_ATTRIBUTE);
      // Reads the NAME attribute from the definition's attributes, not from m_Value, and returns
      // null if that attribute is absent.
      return (av == null)? null : av.getString(m_Session);
   }

   public void setName (String name) throws IfsException
   {
      // The value is renamed first, so the stored AttributeValue and the definition's name stay
      // the same.
      m_Value = AttributeValue.overrideName(name, m_Value);
      super.setName(name);
   }

//--------------------------------------------------------------------------------
// (Un)resolution
//--------------------------------------------------------------------------------

   protected void resolve (LibrarySession sess) throws IfsException
   {
      super.resolve(sess);
      // The value is attached only after the superclass resolves, under the key that unresolve
      // reads back.
      setSystemOption("PropertyValue", m_Value);
   }

   protected void unresolve (LibrarySession sess) throws IfsException
   {
      super.unresolve(sess);
      // Restores the value from the same option that resolve sets.
      m_Value = getSystemOptionAsAttributeValue("PropertyValue");
   }

}
