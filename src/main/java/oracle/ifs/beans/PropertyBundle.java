package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

//--------------------------------------------------------------------------------
// public class PropertyBundle
//--------------------------------------------------------------------------------
/**
 * PropertyBundles contain key-value pair properties.
 * @see oracle.ifs.beans.Property
 * @see oracle.ifs.beans.TieApplicationObject
 * @see oracle.ifs.beans.ApplicationObject
 *
 */

//--------------------------------------------------------------------------------

public class PropertyBundle extends TieApplicationObject
{

//--------------------------------------------------------------------------------
// Constants
//--------------------------------------------------------------------------------

   public static final String CLASS_NAME               = "PROPERTYBUNDLE";

//--------------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------------

  protected PropertyBundle (LibrarySession session, Long id, Long classid,
      S_LibraryObjectData data) throws IfsException
  {
      super(session, id, classid, data);
  }

//--------------------------------------------------------------------------------
// Instance Valued Attributes
//--------------------------------------------------------------------------------

  // Delay-evaluated property list.
  private Long[]                            m_PropertyIds;

  // Hashtable { propertyname : propertyid }
  private Hashtable                           m_Properties;

//--------------------------------------------------------------------------------
// Methods which return derived data (evaluated as needed)
//--------------------------------------------------------------------------------

   /*
    * Get the properties. They are fetched from the server on first
    * use; afterwards they are rebuilt from the remembered ids.
    */

   public Property[] getProperties() throws IfsException
   {
      // The first call fetches from the server and remembers only the ids. Later calls rebuild the
      // objects from those ids, so membership stays fixed until resetProperties clears the ids.
      Property[] props = null;

      // The field is read once into a local, and the branch below works from that snapshot.
      Long[] propIds = m_PropertyIds;

      // get our user object session.

      LibrarySession session = verifyConnected();

      // no property ids yet? resolve the names, etc!

      if (propIds == null)
      {
         Vector v = session.DMFetchProperties(getId(), getClassId());
         Vector pvector = Property.constructPropertyVector(session, v);
         props = Property.vectorToPropertyArray(pvector);

         // set the property list ids.
         m_PropertyIds = LibraryObject.constructIdArray(props);
      }
      else
      {
         // create the properties from the ids:
         props = Property.constructPropertyArray(session, propIds);
      }

      return props;
   }

   /**
    * Get the property at the index.
    */

   public Property getProperties(int index) throws IfsException
   {
      Property p = null;

      Property props[] = getProperties();

      try {
         p = props[index];
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new IndexOutOfBoundsException();
      }

      return p;
   }



//--------------------------------------------------------------------------------
// Public methods
//--------------------------------------------------------------------------------

   public void resetProperties() throws IfsException
   {
      // loop thru the existing properties and reset their
      // internals.

      Long[] ids = m_PropertyIds;

      // Each known Property is invalidated so its cached value is reread. A failure on one is
      // ignored so the rest are still invalidated and both caches are still cleared.
      if (ids != null)
      {
         for (int i = 0; i < ids.length; i++)
         {
            try {
               Property prop = (Property) m_Session.getSystemObject(ids[i]);
               prop.invalidate();
            } catch (IfsException e) {
               // dont care if this fails...
            }
         }

         // kill the property list.
         m_PropertyIds = null;
      }

      // kill the hashtable if it's around...

      m_Properties = null;
   }

   /**
    * Get a property value by its upper-case name, looked up in
    * the name-to-id table. Returns null if there is no such property.
    */

   public AttributeValue getPropertyValueByUpperCaseName (String name) throws IfsException
   {
      AttributeValue av = null;

      LibrarySession session = verifyConnected();

      // A null name returns null, but verifyConnected has already run, so a disconnected session
      // still fails.
      if (name != null)
      {

         Hashtable h = getPropertiesHashtable();
         // Keys are upper-cased names, so name must already be upper case. For example, a property
         // named "Color" is found only under "COLOR".
         Long id = (Long) h.get(name);

         if (id != null)
         {
            Property p = (Property) session.getSystemObject(id);
            av = (p == null) ? null : p.getValue();
         }
      }

      return av;
   }

   public AttributeValue getPropertyValue (String name) throws IfsException
   {
      // Both this and the table keys use the same no-argument toUpperCase, so lookups match under
      // the same default locale.
      String uppername = (name == null) ? null : name.toUpperCase();
      return getPropertyValueByUpperCaseName(uppername);
   }


   /**
    * Handle change notification. Just becomes dirty.
    */

   public void handleEvent (IfsEvent event)
      throws IfsException
   {
      super.handleEvent(event);
      // Any event drops the id list and the name table and invalidates the cached property values.
      resetProperties();
   }


   /**
    * reread the properties if needed and return them.
    */

   private Hashtable getPropertiesHashtable() throws IfsException
   {

      Hashtable ht = m_Properties;

      if (ht == null)
      {
         ht = new Hashtable();

         Property[] props = getProperties();
         int length = (props == null) ? 0 : props.length;

         // Properties with a null name are left out. Names that differ only in case map to the
         // same key, and the later one in the array wins.
         for (int i = 0; i < length; i++)
         {
            Property prop = props[i];
            String name = prop.getName();
            if (name != null)
               ht.put(name.toUpperCase(), prop.getId());
         }

         // The table is built once and kept until resetProperties clears it.
         m_Properties = ht;
         return ht;
      }

      return ht;
   }

   public void putPropertyValue(String name, AttributeValue av) throws IfsException
   {
      // An explicit name replaces any name av already carries.
      av = AttributeValue.overrideName(name, av);
      putPropertyValue(av);
   }

   public void putPropertyValue (AttributeValue av) throws IfsException
   {

      PropertyBundleDefinition pbdef = new PropertyBundleDefinition(m_Session);
      PropertyDefinition pdef = new PropertyDefinition(m_Session);

      pdef.setValue(av);
      // The bundle definition carries this single property definition to update.
      pbdef.addPropertyDefinition(pdef);

      update(pbdef);

      // the bean has been updated on the server side.
      // clear out our internals.

      resetProperties();
   }

   public void removePropertyValue(String name) throws IfsException
   {
      PropertyBundleDefinition pbdef = new PropertyBundleDefinition(m_Session);
      PropertyDefinition pdef = new PropertyDefinition(m_Session);

      // Only a name is set and the value stays null. That is the only difference from the
      // definition putPropertyValue sends.
      pdef.setName(name);
      pbdef.addPropertyDefinition(pdef);

      update(pbdef);

      // the bean has been updated on the server side.
      // clear out our internals.

      resetProperties();
   }

   /**
    * Remove all the properties, in a quick & simple way.
    */

   public void removeAllPropertyValues() throws IfsException
   {
      // definition used only to carry the remove-all option
      PropertyBundleDefinition def = new PropertyBundleDefinition(m_Session);
      // A single option replaces listing each property, so nothing needs to be fetched first.
      def.setSystemOption("RemoveAllProperties",new Boolean(true));

      update(def);

      resetProperties();
   }

//--------------------------------------------------------------------------------
// Static (helper) protected methods.
//--------------------------------------------------------------------------------

   /**
    * Data can be null
    */

   protected static Vector constructPropertyBundleVector (LibrarySession sess, Vector vector) throws IfsException
   {
      // A null or empty input yields null. Otherwise the output keeps the input order.
      Vector new_vector = null;

      // initialize.
      int size = (vector == null) ? 0 : vector.size();

      //-------------------------------------------------------------
      // For each Library Object we:
      //  - create a PropertyBundle object.
      //  - stick it in the vector.
      //-------------------------------------------------------------


      if (size > 0)
      {

         new_vector = new Vector(size);

         Enumeration e = vector.elements();

         while (e.hasMoreElements())
         {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            PropertyBundle appobj = constructPropertyBundle(sess, data);
            new_vector.addElement(appobj);
         }

         return new_vector;

      }

      return new_vector;
   }

   /**
    * Data can't be null
    */

   protected static PropertyBundle constructPropertyBundle (LibrarySession sess, S_LibraryObjectData data) throws IfsException
   {
      return (PropertyBundle) sess.getLibraryObject(data);
   }


   /**
    * Returns null for a null or empty vector. copyInto throws ArrayStoreException if any element
    * is not a PropertyBundle.
    */
   protected static PropertyBundle[] vectorToPropertyBundleArray (Vector vector)
   {
      int size = (vector == null) ? 0 : vector.size();

      PropertyBundle[] objs = null;

      if (size > 0)
      {
         objs = new PropertyBundle[size];
         vector.copyInto(objs);
      }

      return objs;
   }

   /**
    * A null vector and a bad index both surface as IndexOutOfBoundsException.
    */
   protected static PropertyBundle vectorPropertyBundleElement (Vector vector, int index)
   {
      PropertyBundle obj = null;


      if (vector != null)
      {
         try {
            obj = (PropertyBundle)vector.elementAt(index);
         } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfBoundsException();
         }
      }
      else
         throw new IndexOutOfBoundsException();

      return obj;
   }


}
