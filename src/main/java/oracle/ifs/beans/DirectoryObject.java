package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Base of users and groups. Only ancestor ids are cached, never objects. Both caches are cleared
 * by any event on this object.
 */
public class DirectoryObject
   extends TiePublicObject
   implements DirectoryObjectInterface
{

   /** The logical, platform-independent name of this object class */
   public static final String CLASS_NAME = "DIRECTORYOBJECT";

   /** Local cache of the DirectoryObjects directly containing (references) this object */
   protected Long[] m_DirectAncestors;

   /** Local cache of the DirectoryObjects which directly or indirectly contain (references) this object */
   protected Long[] m_AllAncestors;


   // ----------------------------------------------------
   // C O N S T R U C T O R
   // ----------------------------------------------------

   /**
    * Constructor
    */
   protected DirectoryObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
      throws IfsException
   {
      super(session, id, classId, data);
   }


   // ----------------------------------------------------
   // M E M B E R S H I P   O P E R A T I O N S
   // ----------------------------------------------------

   /**
    * Returns the set of all DirectoryObjects which are members of this DirectoryObject.
    * (Returns a single-member array containing itself.)
    */
   public DirectoryObject[] getAllMembers()
      throws IfsException
   {
      // A plain object is its own single member. This lets callers expand any DirectoryObject the
      // same way.
      DirectoryObject[] self = new DirectoryObject[1];
      self[0] = this;
      return self;
   }

   /**
    * Returns the nth element of the set of all DirectoryObjects which are members of this DirectoryObject
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryObject getAllMembers(int index)
      throws IfsException
   {
      // Index 0, the object itself, is the only valid index.
      if (index != 0)
      {
         throw new IndexOutOfBoundsException();
      }
      return this;
   }

   /**
    * Returns the set of all DirectoryUsers which are members of this DirectoryObject.
    * (Returns null unless this object is a DirectoryUser.)
    */
   public DirectoryUser[] getAllUserMembers()
      throws IfsException
   {
      // DirectoryUser overrides this to return itself, and DirectoryGroup to return its user
      // members.
      return null;
   }

   /**
    * Returns the nth element of the set of all DirectoryUsers which are members of this DirectoryObject
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryUser getAllUserMembers(int index)
      throws IfsException
   {
      return null;
   }

   /**
    * Returns the set of all DirectoryObjects which are the direct members of this DirectoryObject.
    * (Returns null unless this object is a DirectoryGroup.)
    */
   public DirectoryObject[] getDirectMembers()
      throws IfsException
   {
      // Only DirectoryGroup overrides this; a plain object has no direct members.
      return null;
   }

   /**
    * Returns the nth element of the set of all DirectoryObjects which are the direct members of this DirectoryObject
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryObject getDirectMembers(int index)
      throws IfsException
   {
      return null;
   }

   /**
    * Returns the set of all DirectoryGroups which directly contain this DirectoryObject
    */
   public DirectoryGroup[] getDirectAncestors()
      throws IfsException
   {
      DirectoryGroup[] ancestors = null;
      // A null value means the ids were never fetched or were reset.
      Long[] ids = m_DirectAncestors;
      // The connection is checked even when the cached ids are used.
      LibrarySession session = verifyConnected();
      if (ids == null)
      {
         Vector v = session.DMGetDirectAncestorsOfDirectoryObject(getId(), getClassId());
         Vector grpvector = DirectoryGroup.constructDirectoryGroupVector(session, v);
         ancestors = DirectoryGroup.vectorToDirectoryGroupArray(grpvector);
         // Later calls rebuild the objects from these ids without asking the server, until
         // resetDirectAncestors.
         m_DirectAncestors = LibraryObject.constructIdArray(ancestors);
      }
      else
      {
         // Every cached id must resolve to a DirectoryGroup, or the cast inside throws
         // ClassCastException.
         ancestors = DirectoryGroup.constructDirectoryGroupArray(session, ids);
      }
      return ancestors;
   }

   /**
    * Returns the nth element of the set of DirectoryGroups which directly contain this DirectoryObject
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryGroup getDirectAncestors(int index)
      throws IfsException
   {
      DirectoryGroup dg = null;
      DirectoryGroup[] ancestors = getDirectAncestors();
      try
      {
         dg = ancestors[index];
      }
      catch(java.lang.ArrayIndexOutOfBoundsException e)
      {
         throw new IndexOutOfBoundsException();
      }
      return dg;
   }

   /**
    * Resets all data members which depend on the set of DirectoryGroups which directly contain this DirectoryObject
    * (needed anytime the objects and/or attributes on which they depend are updated)
    */
   public void resetDirectAncestors()
      throws IfsException
   {
      // The next getDirectAncestors call fetches the ancestors from the server again.
      m_DirectAncestors = null;
   }

   /**
    * Returns the set of all DirectoryGroups which directly or indirectly contain this DirectoryObject
    */
   public DirectoryGroup[] getAllAncestors()
      throws IfsException
   {
      DirectoryGroup[] ancestors = null;
      Long[] ids = m_AllAncestors;
      LibrarySession session = verifyConnected();
      if (ids == null)
      {
         // This is the transitive set, kept in its own cache separate from the direct ancestors.
         Vector v = session.DMGetAllAncestorsOfDirectoryObject(getId(), getClassId());
         Vector grpvector = DirectoryGroup.constructDirectoryGroupVector(session, v);
         ancestors = DirectoryGroup.vectorToDirectoryGroupArray(grpvector);
         m_AllAncestors = LibraryObject.constructIdArray(ancestors);
      }
      else
      {
         ancestors = DirectoryGroup.constructDirectoryGroupArray(session, ids);
      }
      return ancestors;
   }

   /**
    * Returns the nth element of the set of DirectoryGroups which directly or indirectly
    * contain this DirectoryObject
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryGroup getAllAncestors(int index)
      throws IfsException
   {
      DirectoryGroup dg = null;
      DirectoryGroup[] ancestors = getAllAncestors();
      try
      {
         dg = ancestors[index];
      }
      catch(java.lang.ArrayIndexOutOfBoundsException e)
      {
         throw new IndexOutOfBoundsException();
      }
      return dg;
   }

   /**
    * Resets all data members which depend on the set of DirectoryGroups which
    * indirectly or directly contain this DirectoryObject
    * (needed anytime the objects and/or attributes on which they depend are updated)
    */
   public void resetAllAncestors()
      throws IfsException
   {
      // The next getAllAncestors call fetches the ancestors from the server again.
      m_AllAncestors = null;
   }


   // ------------------------------------------------------
   // I E V E N T H A N D L E R   I M P L E M E N T A T I O N
   // ------------------------------------------------------

   /**
    * Handles the specified IFS event
    * @param  event   the event which occurred
    */
   public void handleEvent(IfsEvent event)
      throws IfsException
   {
      super.handleEvent(event);
      // Both ancestor caches are dropped after the superclass has handled the event, whatever the
      // event is.
      resetDirectAncestors();
      resetAllAncestors();
   }


   // ----------------------------------------------------
   // S T A T I C   V E C T O R   R O U T I N E S
   // ----------------------------------------------------

   /**
    * Constructs vector of DirectoryObjects
    */
   protected static Vector constructDirectoryObjectVector(LibrarySession sess, Vector vector)
      throws IfsException
   {
      Vector new_vector = null;
      // A null or empty input returns null, not an empty Vector. Otherwise there is one object per
      // input element, in the same order.
      int size = (vector == null ? 0 : vector.size());
      if (size > 0)
      {
         new_vector = new Vector(size);
         Enumeration e = vector.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            DirectoryObject obj = constructDirectoryObject(sess, data);
            new_vector.addElement(obj);
         }
         return new_vector;
      }
      else
      {
         return new_vector;
      }
   }


   // ----------------------------------------------------
   // S T A T I C   A R R A Y   I D   R O U T I N E S
   // ----------------------------------------------------

   /**
    * Constructs an array of DirectoryObjects from an array of ids.
    * (This method is to be used internally to retrieve DirectoryObject
    * references from DirectoryObject arrays which are stored internally
    * from DirectoryObject operations.)
    */
   protected static DirectoryObject[] constructDirectoryObjectArray(LibrarySession sess, Long[] ids)
      throws IfsException
   {
      // A null or empty id array returns null. Ids may resolve to any DirectoryObject subtype.
      int length = (ids == null ? 0 : ids.length);
      DirectoryObject[] objs = null;
      if (length > 0)
      {
         objs = new DirectoryObject[length];
         for (int i = 0; i < length; ++i)
         {
            objs[i] = sess.getDirectoryObject(ids[i]);
         }
         return objs;
      }
      else
      {
         return objs;
      }
   }

   /**
    * Constructs a DirectoryObject
    */
   protected static DirectoryObject constructDirectoryObject(LibrarySession sess, S_LibraryObjectData data)
      throws IfsException
   {
      // Only the id from the data is used; the object comes from the session. The cast throws
      // ClassCastException if it is not a DirectoryObject.
      Long id = data.getId();
      DirectoryObject obj = (DirectoryObject)sess.getPublicObject(id);
      return obj;
   }

   /**
    * Constructs an array of DirectoryObjects from a vector.
    * (This method is to be used internally to retrieve and store DirectoryObject references
    * in the form of DirectoryObject arrays from vectors of DirectoryObjects.)
    */
   protected static DirectoryObject[] vectorToDirectoryObjectArray(Vector vector)
      throws IfsException
   {
      // An empty vector gives null. copyInto throws ArrayStoreException if an element is not a
      // DirectoryObject.
      int size = (vector == null ? 0 : vector.size());
      DirectoryObject[] objs = null;
      if (size > 0)
      {
         objs = new DirectoryObject[size];
         vector.copyInto(objs);
      }
      return objs;
   }

   /**
    * Gets an indexed element from a DirectoryObject vector
    */
   protected static DirectoryObject vectorDirectoryObjectElement(Vector vector, int index)
      throws IndexOutOfBoundsException
   {
      DirectoryObject obj = null;
      // A null vector and an out-of-range index both end in IndexOutOfBoundsException.
      if (vector != null)
      {
         try
         {
            obj = (DirectoryObject)vector.elementAt(index);
            return obj;
         }
         catch(java.lang.ArrayIndexOutOfBoundsException e)
         {
            throw new IndexOutOfBoundsException();
         }
      }
      throw new IndexOutOfBoundsException();
   }

}
