/*
 * Represents one named, typed value that belongs to a PropertyBundle, and caches that value on the
 * client. getValue reads the DATATYPE attribute once, picks the matching single-value or
 * multi-value attribute, and keeps it in m_Value until invalidate clears m_Resolved. handleEvent
 * calls invalidate, so a change notice forces a fresh read. setValue writes through a
 * PropertyDefinition passed to update rather than touching the cache. The static helpers turn
 * server data or ids into Property objects for PropertyBundle, and they return null instead of an
 * empty result when there is nothing to convert.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

//--------------------------------------------------------------------------------
// public class Property
//--------------------------------------------------------------------------------
/**
 * Property objects are a variant of SystemObjects. They implement
 * an indexed field on PropertyBundles.
 * @see oracle.ifs.beans.SystemObject
 * @see oracle.ifs.beans.PropertyBundle
 *
 */

//--------------------------------------------------------------------------------

public class Property extends TieSystemObject
{

//--------------------------------------------------------------------------------
// Constants
//--------------------------------------------------------------------------------

   public static final String CLASS_NAME                       = "PROPERTY";

   // attributes
   public static final String NAME_ATTRIBUTE                   = "NAME";
   /**
    * Each of these names is the attribute that resolveNow reads when DATATYPE holds the integer
    * code paired with it in the switch.
    */
   public static final String BUNDLE_ATTRIBUTE                 = "BUNDLE";
   public static final String DATATYPE_ATTRIBUTE               = "DATATYPE";
   public static final String BOOLEANVALUE_ATTRIBUTE           = "BOOLEANVALUE";
   public static final String INTEGERVALUE_ATTRIBUTE           = "INTEGERVALUE";
   public static final String LONGVALUE_ATTRIBUTE              = "LONGVALUE";
   public static final String DOUBLEVALUE_ATTRIBUTE            = "DOUBLEVALUE";
   public static final String STRINGVALUE_ATTRIBUTE            = "STRINGVALUE";
   public static final String DATEVALUE_ATTRIBUTE              = "DATEVALUE";
   public static final String SCHEMAOBJECTVALUE_ATTRIBUTE      = "SCHEMAOBJECTVALUE";
   public static final String SYSTEMOBJECTVALUE_ATTRIBUTE      = "SYSTEMOBJECTVALUE";
   public static final String PUBLICOBJECTVALUE_ATTRIBUTE      = "PUBLICOBJECTVALUE";
   public static final String DIRECTORYOBJECTVALUE_ATTRIBUTE   = "DIRECTORYOBJECTVALUE";

   /**
    * The plural names hold array values; resolveNow selects them with their own codes, separate
    * from the codes used for the single-value attributes.
    */
   public static final String BOOLEANVALUES_ATTRIBUTE          = "BOOLEANVALUES";
   public static final String INTEGERVALUES_ATTRIBUTE          = "INTEGERVALUES";
   public static final String LONGVALUES_ATTRIBUTE             = "LONGVALUES";
   public static final String DOUBLEVALUES_ATTRIBUTE           = "DOUBLEVALUES";
   public static final String STRINGVALUES_ATTRIBUTE           = "STRINGVALUES";
   public static final String DATEVALUES_ATTRIBUTE             = "DATEVALUES";
   public static final String SCHEMAOBJECTVALUES_ATTRIBUTE     = "SCHEMAOBJECTVALUES";
   public static final String SYSTEMOBJECTVALUES_ATTRIBUTE     = "SYSTEMOBJECTVALUES";
   public static final String PUBLICOBJECTVALUES_ATTRIBUTE     = "PUBLICOBJECTVALUES";
   public static final String DIRECTORYOBJECTVALUES_ATTRIBUTE  = "DIRECTORYOBJECTVALUES";

//--------------------------------------------------------------------------------
// Constructors
//--------------------------------------------------------------------------------

  protected Property (LibrarySession session, Long id, Long classid,
      S_LibraryObjectData data) throws IfsException
  {
      super(session, id, classid, data);
  }

//--------------------------------------------------------------------------------
// Public methods
//--------------------------------------------------------------------------------

    /**
     * Get the PropertyBundle to which this Property belongs.
     *
     * @return the property owner bundle, or null if none.
     *
     * @exception oracle.ifs.common.IfsException if a
     * problem occurs with the server's Business Logic Layer,
     * including session disconnection.
     *
     */

    public PropertyBundle getBundle() throws IfsException
    {
      // Stays null when the BUNDLE attribute refers to something other than a PropertyBundle, so
      // callers get null rather than a ClassCastException.
      PropertyBundle pb = null;
      AttributeValue value = getAttributeByUpperCaseName(BUNDLE_ATTRIBUTE);
      // The stored attribute is turned into an object through this object's session, so the result
      // belongs to that session.
      PublicObject pubobj = value.getPublicObject(m_Session); 
      if (pubobj instanceof PropertyBundle) pb = (PropertyBundle) pubobj;  
      return pb;
    }


   /**
    * The type comes from whichever attribute resolveNow chose, so reading it may trigger the first
    * resolve.
    */
   public final int getDataType() throws IfsException
   {
      AttributeValue av = getValue();
      // Returns 0 when the resolved value is null; otherwise the value reports its own type.
      return (av==null) ? 0 : av.getDataType();
   }

   /**
    * Get the value the property holds.
    */

   public final AttributeValue getValue() throws IfsException
   {
      // At most one attribute lookup happens between invalidations; later calls return the cached
      // m_Value.
      resolve();
      return m_Value;
   }


   public void setValue(AttributeValue av) throws IfsException
   {
      // The update goes through a definition that carries only the new value. m_Value is not
      // touched here and stays cached until invalidate runs, as it does from handleEvent.
      PropertyDefinition def = new PropertyDefinition(m_Session);
      def.setValue(av);
      update(def);
   }

//--------------------------------------------------------------------------------
// SystemObject overrides
//--------------------------------------------------------------------------------

   /**
    * Handle change notification. Just becomes dirty.
    */
    public void handleEvent (IfsEvent event)
       throws IfsException
    {
        // Superclass handling runs first; clearing the flag afterwards makes the next getValue
        // reread DATATYPE and the value attribute.
        super.handleEvent(event);
        invalidate();
    }

//--------------------------------------------------------------------------------
// Protected methods
//--------------------------------------------------------------------------------

   // forces the value to be re-resolved on next access.
   protected final void invalidate () throws IfsException
   {
      // Only the flag is cleared; m_Value keeps the old object until resolveNow replaces it.
      // PropertyBundle.resetProperties also calls this for each property it had cached.
      m_Resolved = false;
   }

//--------------------------------------------------------------------------------
// Private methods
//--------------------------------------------------------------------------------

   // just a fast way to check if we've been resolved.
   private final void resolve () throws IfsException
   {
      if (!m_Resolved)
      {
         // The flag is set only after resolveNow returns, so if it throws, the next call tries
         // again instead of returning an unread value.
         resolveNow();
         m_Resolved = true;
      }
   }


   // reads the value attribute that matches the stored data type.
   private final void resolveNow () throws IfsException
   {
      // The integer code picks which value attribute to read. For example, code 16 reads
      // STRINGVALUES and code 2 reads STRINGVALUE.
      int datatype = getAttributeByUpperCaseName(DATATYPE_ATTRIBUTE).getInteger(m_Session);

      switch (datatype)
      {
         case 5:
            m_Value = getAttributeByUpperCaseName(BOOLEANVALUE_ATTRIBUTE);
            break;

         case 4:
            m_Value = getAttributeByUpperCaseName(INTEGERVALUE_ATTRIBUTE);
            break;

         case 8:
            m_Value = getAttributeByUpperCaseName(LONGVALUE_ATTRIBUTE);
            break;

         case 3:
            m_Value = getAttributeByUpperCaseName(DOUBLEVALUE_ATTRIBUTE);
            break;

         case 2:
            m_Value = getAttributeByUpperCaseName(STRINGVALUE_ATTRIBUTE);
            break;

         case 1:
            m_Value = getAttributeByUpperCaseName(DATEVALUE_ATTRIBUTE);
            break;

         case 9:
            m_Value = getAttributeByUpperCaseName(SCHEMAOBJECTVALUE_ATTRIBUTE);
            break;

         case 10:
            m_Value = getAttributeByUpperCaseName(SYSTEMOBJECTVALUE_ATTRIBUTE);
            break;

         case 11:
            m_Value = getAttributeByUpperCaseName(PUBLICOBJECTVALUE_ATTRIBUTE);
            break;

         case 7:
            m_Value = getAttributeByUpperCaseName(DIRECTORYOBJECTVALUE_ATTRIBUTE);
            break;

         case 19:
            m_Value = getAttributeByUpperCaseName(BOOLEANVALUES_ATTRIBUTE);
            break;

         case 18:
            m_Value = getAttributeByUpperCaseName(INTEGERVALUES_ATTRIBUTE);
            break;

         case 22:
            m_Value = getAttributeByUpperCaseName(LONGVALUES_ATTRIBUTE);
            break;

         case 17:
            m_Value = getAttributeByUpperCaseName(DOUBLEVALUES_ATTRIBUTE);
            break;

         case 16:
            m_Value = getAttributeByUpperCaseName(STRINGVALUES_ATTRIBUTE);
            break;

         case 15:
            m_Value = getAttributeByUpperCaseName(DATEVALUES_ATTRIBUTE);
            break;

         case 23:
            m_Value = getAttributeByUpperCaseName(SCHEMAOBJECTVALUES_ATTRIBUTE);
            break;

         case 24:
            m_Value = getAttributeByUpperCaseName(SYSTEMOBJECTVALUES_ATTRIBUTE);
            break;

         case 25:
            m_Value = getAttributeByUpperCaseName(PUBLICOBJECTVALUES_ATTRIBUTE);
            break;

         case 21:
            m_Value = getAttributeByUpperCaseName(DIRECTORYOBJECTVALUES_ATTRIBUTE);
            break;

         default:
             // An unmatched code, including 0, yields a fresh AttributeValue instead of null.
             m_Value = AttributeValue.newAttributeValue();
             break;
      }
   }

//--------------------------------------------------------------------------------
// Static (helper) protected methods.
//--------------------------------------------------------------------------------

   /**
    * Data can be null
    */

   protected static Vector constructPropertyVector (LibrarySession sess, Vector vector) throws IfsException
   {
      Vector new_vector = null;

      // initialize.
      int size = (vector == null) ? 0 : vector.size();

      //-------------------------------------------------------------
      // For each Library Object we:
      //  - create a Property object.
      //  - stick it in the vector.
      //-------------------------------------------------------------


      if (size > 0)
      {

         new_vector = new Vector(size);

         Enumeration e = vector.elements();

         while (e.hasMoreElements())
         {
            // Each element must be an S_LibraryObjectData or the cast throws ClassCastException;
            // the output keeps the input order.
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            // The session builds or finds the object for this data, and the cast requires it to be
            // a Property.
            Property ae = constructProperty(sess, data);
            new_vector.addElement(ae);
         }

         return new_vector;

      }

      return new_vector;
   }

   protected static Property[] constructPropertyArray (LibrarySession sess, Long[] ids) throws IfsException
   {
      // A null or empty id array returns null rather than a zero-length array.
      int length = (ids == null) ? 0 : ids.length;
      Property[] objs = null;

      if (length > 0)
      {
         objs = new Property[length];
         // Each id is looked up through the session one at a time, in order; an id whose object is
         // not a Property fails the cast.
         for (int i = 0; i < length; i++)
            objs[i] = (Property)sess.getSystemObject(ids[i]);

         return objs;
      }

      return objs;
   }



   /**
    * Data can't be null
    */

   protected static Property constructProperty (LibrarySession session, S_LibraryObjectData data) throws IfsException
   {
      return (Property) session.getLibraryObject(data);
   }


   protected static Property[] vectorToPropertyArray (Vector vector)
   {
      // A Vector of two Properties gives a length-2 array; an empty or null Vector gives null.
      int size = (vector == null) ? 0 : vector.size();

      Property[] objs = null;

      if (size > 0)
      {
         objs = new Property[size];
         // copyInto needs every element to be a Property, since the target array type is
         // Property[].
         vector.copyInto(objs);
      }

      return objs;
   }

   protected static Property vectorPropertyElement (Vector vector, int index) throws IndexOutOfBoundsException
   {
      Property obj = null;


      if (vector != null)
      {
         try {
            // Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index, and it is
            // rethrown as a plain IndexOutOfBoundsException, the same type a null vector produces.
            // A stored null element is returned as null.
            obj = (Property)vector.elementAt(index);
         } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfBoundsException();
         }
      }
      else
         throw new IndexOutOfBoundsException();

      return obj;
   }

//--------------------------------------------------------------------------------
// Protected Instance Attributes
//--------------------------------------------------------------------------------

   protected AttributeValue   m_Value = null;
   /**
    * False means m_Value is unread or stale. Within this class, only resolve sets it true, and
    * only invalidate sets it false.
    */
   protected boolean          m_Resolved = false;

}
