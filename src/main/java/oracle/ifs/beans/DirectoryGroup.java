package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A group of DirectoryObjects whose recursive membership comes from the ALLMEMBERS attribute. The
 * group with id 1 is "World". Its members are not read from ALLMEMBERS; they are every
 * DirectoryUser in the session's user collection.
 */
public class DirectoryGroup
extends TieDirectoryObject
{

   /** The logical, platform-independent name of this object class */
   public static final String CLASS_NAME = "DIRECTORYGROUP";

   /** The name of the ALLMEMBERS attribute */
   public static final String ALLMEMBERS_ATTRIBUTE = "ALLMEMBERS";

   /** The name of the OWNERUNIQUENAME attribute */
   public static final String OWNERUNIQUENAME_ATTRIBUTE = "OWNERUNIQUENAME";

   /** The name of the CONTENTQUOTA attribute */
   public static final String CONTENTQUOTA_ATTRIBUTE = "CONTENTQUOTA";

   /** The id of the special "World" DirectoryGroup */
   public static final long WORLDGROUP_ID = 1L;


   /** Local cache of the DirectoryObjects directly contained (references) by this object */
   protected Long[] m_DirectMembers;


// ----------------------------------------------------
// C O N S T R U C T O R
// ----------------------------------------------------


   /**
    * Constructor
    */
   protected DirectoryGroup(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
   throws IfsException
   {
      super(session, id, classId, data);
   }


   // ----------------------------------------------------
   // A T T R I B U T E   A C C E S S O R S
   // ----------------------------------------------------

   /**
    * Gets the ContentQuota which represents the quota limitations placed upon this DirectoryGroup, if any
    * @return the ContentQuota
    */
   public ContentQuota getContentQuota()
   throws IfsException
   {
      ContentQuota quota = null;
      AttributeValue value = getAttributeByUpperCaseName(CONTENTQUOTA_ATTRIBUTE);
      // A missing or null attribute yields null. So does a value that does not resolve to a
      // ContentQuota.
      if ((value != null) && (!value.isNullValue()))
      {
         PublicObject obj = value.getPublicObject(m_Session);
         if ((obj != null) && (obj instanceof ContentQuota))
         {
            quota = (ContentQuota)obj;
         }
      }
      return quota;
   }

    /**
     * Sets the ContentQuota which represents the quota limitations placed upon this DirectoryGroup.
     * @param  quota the ContentQuota object
     * @see oracle.ifs.beans.ContentQuota
     */
   public void setContentQuota(ContentQuota quota)
   throws IfsException
   {
      setAttribute(CONTENTQUOTA_ATTRIBUTE, AttributeValue.newAttributeValue(quota));
   }

   /**
    * Returns true if this DirectoryGroup is the "World" group; otherwise, false
    */
   public boolean isWorldGroup()
   throws IfsException
   {
      Long id = getId();
      // An object without an id is never the World group.
      return ((id != null) && (id.longValue() == WORLDGROUP_ID));
   }

   /**
    * Gets the "World" DirectoryGroup
    */
   public static DirectoryGroup getWorldDirectoryGroup(LibrarySession session)
   throws IfsException
   {
      Long worldId = new Long(WORLDGROUP_ID);
      // The cast throws ClassCastException if id 1 resolves to anything other than a
      // DirectoryGroup.
      DirectoryGroup grp = (DirectoryGroup)session.getDirectoryObject(worldId);
      return grp;
   }


// ----------------------------------------------------
// M E M B E R S H I P   O P E R A T I O N S
// ----------------------------------------------------

   /**
    * Add a single member to this DirectoryGroup
    */
   public void addMember(DirectoryObject member)
   throws IfsException
   {
      // The change goes straight to the server. The cached direct-member ids are not cleared here;
      // handleEvent clears them.
      LibrarySession session = verifyConnected();
      session.DMAddMemberToDirectoryGroup(getId(), getClassId(), member.getId(), member.getClassId());
   }

   /**
    * Add multiple members to this DirectoryGroup
    */
   public void addMembers(DirectoryObject[] members)
   throws IfsException
   {
      // A null or empty array does nothing and needs no connection. A null element throws
      // NullPointerException before any server call.
      int length = (members == null ? 0 : members.length);
      if (length > 0)
      {
         // The two arrays are parallel: index i of each describes members[i].
         Long[] ids = new Long[length];
         Long[] classids = new Long[length];
         for (int i = 0; i < length; ++i)
         {
            ids[i] = members[i].getId();
            classids[i] = members[i].getClassId();
         }
         LibrarySession session = verifyConnected();
         session.DMAddMembersToDirectoryGroup(getId(), getClassId(), ids, classids);
      }
   }

   /**
    * Remove a single member from this DirectoryGroup
    */
   public void removeMember(DirectoryObject member)
   throws IfsException
   {
      LibrarySession session = verifyConnected();
      session.DMRemoveMemberFromDirectoryGroup(getId(), getClassId(), member.getId(), member.getClassId());
   }

   /**
    *Remove multiple members from this DirectoryGroup
    */
   public void removeMembers(DirectoryObject[] members)
   throws IfsException
   {
      int length = (members == null ? 0 : members.length);
      if (length > 0)
      {
         Long[] ids = new Long[length];
         Long[] classids = new Long[length];
         for (int i = 0; i < length; ++i)
         {
            ids[i] = members[i].getId();
            classids[i] = members[i].getClassId();
         }
         LibrarySession session = verifyConnected();
         session.DMRemoveMembersFromDirectoryGroup(getId(), getClassId(), ids, classids);
      }
   }

   /**
    * Returns the set of all DirectoryObjects which are members of this DirectoryGroup
    * (recursively expanded [i.e. all of its members are replaced by their members],
    * including (but without further processing of) contained DirectoryUsers)
    */
   public DirectoryObject[] getAllMembers()
   throws IfsException
   {
      DirectoryObject[] members = null;
      // The World group ignores ALLMEMBERS and returns every DirectoryUser.
      if (isWorldGroup())
      {
         members = getAllWorldGroupUsers();
      }
      else
      {
         AttributeValue av = getAttributeByUpperCaseName(ALLMEMBERS_ATTRIBUTE);
         // A null ALLMEMBERS value gives null, not an empty array.
         if (!av.isNullValue())
         {
            members = av.getDirectoryObjectArray(m_Session);
         }
      }
      return members;
   }

   /**
    * Returns the nth element of the set of all DirectoryObjects which are members of this DirectoryGroup
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryObject getAllMembers(int index)
   throws IfsException
   {
      DirectoryObject member;
      if (isWorldGroup())
      {
         member = getAllWorldGroupUsers(index);
      }
      else
      {
         AttributeValue av = getAttributeByUpperCaseName(ALLMEMBERS_ATTRIBUTE);
         member = (DirectoryObject)av.getDirectoryObjectArray(m_Session, index);
      }
      return member;
   }

   /**
    * Returns the set of all DirectoryUsers which are members of this DirectoryGroup
    */
   public DirectoryUser[] getAllUserMembers()
   throws IfsException
   {
      DirectoryUser[] users;
      if (!isWorldGroup())
      {
         DirectoryObject[] members = getAllMembers();
         // Keeps only the users from the recursive expansion. With no members the result is an
         // empty array, not null.
         int length = (members == null ? 0 : members.length);
         Vector v = new Vector(length);
         for (int i = 0; i < length; ++i)
         {
            if (members[i] instanceof DirectoryUser)
            {
               v.addElement(members[i]);
            }
         }
         users = new DirectoryUser[v.size()];
         v.copyInto(users);
      }
      else
      {
         users = getAllWorldGroupUsers();
      }
      return users;
   }

   /**
    * Returns the nth element of the set of all DirectoryUsers which are members of this DirectoryGroup
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   public DirectoryUser getAllUserMembers(int index)
   throws IfsException
   {
      DirectoryUser user;
      if (isWorldGroup())
      {
         user = getAllWorldGroupUsers(index);
      }
      else
      {
         DirectoryUser[] users = getAllUserMembers();
         // The whole filtered array is built to fetch one element. An out-of-range index throws
         // ArrayIndexOutOfBoundsException.
         user = users[index];
      }
      return user;
   }

   /**
    * Returns the set of all DirectoryObjects which are the direct members of this DirectoryGroup
    */
   public DirectoryObject[] getDirectMembers()
   throws IfsException
   {
      DirectoryObject[] members = null;
      if (isWorldGroup())
      {
         members = getAllWorldGroupUsers();
      }
      else
      {
         // Only ids are cached. Objects are rebuilt through the session on every call, so they
         // reflect the session's current copies.
         Long[] ids = m_DirectMembers;
         // The connection is checked even when the cached ids are used.
         LibrarySession session = verifyConnected();
         if (ids == null)
         {
            Vector dirmbrs = session.DMGetDirectMembersOfDirectoryGroup(getId(), getClassId());
            Vector v = DirectoryObject.constructDirectoryObjectVector(session, dirmbrs);
            members = DirectoryObject.vectorToDirectoryObjectArray(v);
            // Later calls skip the server until resetDirectMembers clears the ids.
            m_DirectMembers = LibraryObject.constructIdArray(members);
         }
         else
         {
            members = DirectoryObject.constructDirectoryObjectArray(session, ids);
         }
      }
      return members;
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
      DirectoryObject member;
      // The connection is checked before the World branch as well.
      verifyConnected();
      if (isWorldGroup())
      {
         member = getAllWorldGroupUsers(index);
      }
      else
      {
         DirectoryObject[] members = getDirectMembers();
         try
         {
            member = members[index];
         }
         catch(java.lang.ArrayIndexOutOfBoundsException e)
         {
            // The array exception is rethrown as the plain IndexOutOfBoundsException the other
            // indexed accessors use.
            throw new IndexOutOfBoundsException();
         }
      }
      return member;
   }

   /**
    * Resets all data members which depend on the direct membership of this DirectoryGroup
    * (needed anytime the objects and/or attributes on which they depend are updated)
    */
   public void resetDirectMembers()
   throws IfsException
   {
      // The next getDirectMembers call fetches the members from the server again.
      m_DirectMembers = null;
   }

   /**
    * Returns true if the specified DirectoryObject is a member of this DirectoryGroup; false otherwise
    */
   public boolean isMember(DirectoryObject obj)
   throws IfsException
   {
      boolean b = false;
      Long id = (obj == null ? null : obj.getId());
      if (id != null)
      {
         // Any user with an id is a World member without a lookup. A group is still checked
         // against ALLMEMBERS, even for World.
         if ((obj instanceof DirectoryUser) && (isWorldGroup()))
         {
            b = true;
         }
         else
         {
            b = isMember(id);
         }
      }
      return b;
   }

   /**
    * Returns true if the DirectoryObject with the specified id is a member of this DirectoryGroup; false otherwise
    */
   private boolean isMember(Long id)
   throws IfsException
   {
      boolean b = false;
      AttributeValue av = getAttributeByUpperCaseName(ALLMEMBERS_ATTRIBUTE);
      Long[] ids = av.getLongObjectArray(m_Session);
      // A null id or a null ALLMEMBERS value gives false. Otherwise this is a linear scan of the
      // recursively expanded member ids.
      int length = ((id == null) || (ids == null) ? 0 : ids.length);
      for (int i = 0; i < length; ++i)
      {
         if (id.equals(ids[i]))
         {
            b = true;
            break;
         }
      }
      return b;
   }

   // ------------------------------------------------------
   // E V E N T   H A N D L E R
   // ------------------------------------------------------

   /**
    * Handles the specified IFS event
    * @param  event   the event which occurred
    */
   public void handleEvent(IfsEvent event)
   throws IfsException
   {
      super.handleEvent(event);
      // The superclass handles the event first, which also clears the ancestor caches. Then the
      // direct-member cache is dropped.
      resetDirectMembers();
   }


   // ----------------------------------------------------
   // S T A T I C   V E C T O R   R O U T I N E S
   // ----------------------------------------------------

   /**
    * Constructs vector of DirectoryGroups
    */
   protected static Vector constructDirectoryGroupVector(LibrarySession sess, Vector vector)
   throws IfsException
   {
      Vector new_vector = null;
      // A null or empty input returns null, not an empty Vector.
      int size = (vector == null ? 0 : vector.size());
      if (size > 0)
      {
         new_vector = new Vector(size);
         Enumeration e = vector.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
            DirectoryGroup obj = constructDirectoryGroup(sess, data);
            new_vector.addElement(obj);
         }
         return new_vector;
      }
      else
      {
         return new_vector;
      }
   }

   /**
    * Constructs a DirectoryGroup
    */
   protected static DirectoryGroup constructDirectoryGroup(LibrarySession sess, S_LibraryObjectData data)
   throws IfsException
   {
      return (DirectoryGroup)sess.getLibraryObject(data);
   }


   // ----------------------------------------------------
   // S T A T I C   A R R A Y   I D   R O U T I N E S
   // ----------------------------------------------------

   /**
    * Constructs an array of DirectoryGroups from an array of ids.
    * (This method is to be used internally to retrieve DirectoryGroup
    * references from DirectoryGroup arrays which are stored internally
    * from DirectoryGroup operations.)
    */
   protected static DirectoryGroup[] constructDirectoryGroupArray(LibrarySession sess, Long[] ids)
   throws IfsException
   {
      // A null or empty id array returns null. The cast throws ClassCastException if an id
      // resolves to a non-group.
      int length = (ids == null ? 0 : ids.length);
      DirectoryGroup[] objs = null;
      if (length > 0)
      {
         objs = new DirectoryGroup[length];
         for (int i = 0; i < length; ++i)
         {
            objs[i] = (DirectoryGroup)sess.getDirectoryObject(ids[i]);
         }
         return objs;
      }
      else
      {
         return objs;
      }
   }

   /**
    * Constructs an array of DirectoryGroups from a vector.
    * (This method is to be used internally to retrieve and store DirectoryGroup references
    * in the form of DirectoryGroup arrays from vectors of DirectoryGroups.)
    */
   protected static DirectoryGroup[] vectorToDirectoryGroupArray(Vector vector)
   throws IfsException
   {
      // An empty vector gives null. copyInto throws ArrayStoreException if an element is not a
      // DirectoryGroup.
      int size = (vector == null ? 0 : vector.size());
      DirectoryGroup[] objs = null;
      if (size > 0)
      {
         objs = new DirectoryGroup[size];
         vector.copyInto(objs);
      }
      return objs;
   }

   /**
    * Gets an indexed element from a DirectoryGroup vector
    */
   protected static DirectoryGroup vectorDirectoryGroupElement(Vector vector, int index)
   throws IndexOutOfBoundsException
   {
      DirectoryGroup obj = null;
      // A null vector and an out-of-range index both end in IndexOutOfBoundsException.
      if (vector != null)
      {
         try
         {
            obj = (DirectoryGroup)vector.elementAt(index);
            return obj;
         }
         catch(java.lang.ArrayIndexOutOfBoundsException e)
         {
            throw new IndexOutOfBoundsException();
         }
      }
      throw new IndexOutOfBoundsException();
   }


   // ------------------------------------------------------
   // H E L P E R   M E T H O D S
   // ------------------------------------------------------

   /**
    * Returns all DirectoryUsers registered on this IFS server in the case of the "World" DirectoryGroup
    */
   private DirectoryUser[] getAllWorldGroupUsers()
   throws IfsException
   {
      // The cast needs the returned array's runtime type to be DirectoryUser[]. An Object[]
      // holding users would still throw ClassCastException.
      Collection coll = m_Session.getDirectoryUserCollection();
      DirectoryUser[] members = (DirectoryUser[])coll.getItems();
      return members;
   }

   /**
    * Returns the nth element of all DirectoryUsers registered on this IFS server in the case of the "World" DirectoryGroup
    *
    * (Note:  this is a convenience interface provided in the event that one would only
    * wish to interact with the nth element of the result-set.)
    */
   private DirectoryUser getAllWorldGroupUsers(int index)
   throws IfsException
   {
      Collection coll = m_Session.getDirectoryUserCollection();
      DirectoryUser member = (DirectoryUser)coll.getItems(index);
      return member;
   }

}
