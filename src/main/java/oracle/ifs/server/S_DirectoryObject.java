/*
 * Gives directory objects their membership and ancestry lookups and their clean-up around freeing.
 * Ancestor lookups go through the cached DIRECTORYGROUP selector and come back as data Vectors
 * that vectorToSDirectoryObjectArray turns into live objects through the session. Membership here
 * is minimal: there are no direct members and the object counts as its own only member. Before a
 * free the object is removed from each group that directly holds it; after the free each ACE
 * granted to it is freed and that ACE's ACL is refreshed.
 */
package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class S_DirectoryObject
   extends S_TiePublicObject
   implements DirectoryObjectInterface
{
   public static final String CLASS_NAME = "DIRECTORYOBJECT";

   protected S_DirectoryObject(S_LibrarySession session, S_LibraryObjectData data)
      throws IfsException
   {
      super(session, data);
   }

   protected S_DirectoryObject(S_LibrarySession session,
                               Long classId)
      throws IfsException
   {
      super(session, classId);
   }

   /**
    * Defaults the distinguished name to the plain name; S_DirectoryUser reads a DISTINGUISHEDNAME
    * attribute instead.
    */
   protected String getDistinguishedName()
      throws IfsException
   {
      return getName();
   }

   /**
    * Returns null here, so getDirectMembers returns null too rather than an empty array.
    */
   protected Vector getDirectMemberDatas()
      throws IfsException
   {
      return null;
   }

   protected static S_DirectoryObject[] vectorToSDirectoryObjectArray(S_LibrarySession sess,
                                                                      Vector vector)
      throws IfsException
   {
      // A null or empty Vector yields null rather than a zero-length array, so callers must check
      // for null, as extendedPreFree does. Each element must be S_LibraryObjectData whose object
      // is an S_DirectoryObject, or the cast fails.
      int size = (vector == null) ? 0 : vector.size();

      S_DirectoryObject[] dobjs = null;
      int i = 0;

      if (size > 0)
      {
         dobjs = new S_DirectoryObject[size];

         Enumeration e = vector.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData slod = (S_LibraryObjectData)e.nextElement();
            dobjs[i] = (S_DirectoryObject)sess.getLibraryObject(slod);
            i++;
         }

         return dobjs;
      }

      return dobjs;
   }

   public S_DirectoryObject[] getDirectMembers()
      throws IfsException
   {
      Vector items = getDirectMemberDatas();

      return vectorToSDirectoryObjectArray(m_Session, items);
   }

   /**
    * A plain directory object counts as its own only member: the array always has length 1 and
    * holds this.
    */
   public S_DirectoryObject[] getAllMembers()
      throws IfsException
   {
      S_DirectoryObject[] objs = new S_DirectoryObject[1];
      objs[0] = this;

      return objs;
   }

   protected Long[] getAllMembersIds()
      throws IfsException
   {
      // Same rule as getAllMembers, expressed by id: a one-element array holding this object's id.
      Long[] objIds = new Long[1];
      objIds[0] = m_Id;

      return objIds;
   }

   protected Vector getDirectAncestorDatas()
      throws IfsException
   {
      S_DirectoryGroupSelector sel = (S_DirectoryGroupSelector)m_Session.findSelectorInCache("DIRECTORYGROUP");

      // Direct groups are the left objects of GROUPMEMBERRELATIONSHIP rows keyed on this object's
      // id.
      Vector v = sel.selectLeftObjects(getId(), "GROUPMEMBERRELATIONSHIP", null);

      return v;
   }

   public S_DirectoryObject[] getDirectAncestors()
      throws IfsException
   {
      Vector items = getDirectAncestorDatas();

      return vectorToSDirectoryObjectArray(m_Session, items);
   }

   protected Vector getAllAncestorDatas()
      throws IfsException
   {
      S_DirectoryGroupSelector sel = (S_DirectoryGroupSelector)m_Session.findSelectorInCache("DIRECTORYGROUP");

      // Passing null lets the selector apply its default RESOLVEDPUBLICOBJECT sort.
      SortSpecification sort = null;
      Vector v = sel.selectAllAncestors(getId(), sort);

      return v;
   }

   public S_DirectoryObject[] getAllAncestors()
      throws IfsException
   {
      Vector items = getAllAncestorDatas();

      return vectorToSDirectoryObjectArray(m_Session, items);
   }

   protected final boolean isWorldGroup()
   {
      // True only for id 1; a null id gives false.
      return (m_Id != null && m_Id.longValue() == 1L);
   }

   protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreFree(opState, def);

      try
      {
         // Removal runs inside a pushed session state that the finally pops, so the state is
         // restored even if a removal throws.
         m_Session.pushSessionState(true, false);

         // Remove this object from its direct ancestor groups

         Vector v = getDirectAncestorDatas();
         S_DirectoryObject[] dobjs = vectorToSDirectoryObjectArray(m_Session, v);
         int length = (dobjs == null) ? 0 : dobjs.length;
         for (int i = 0; i < length; i++)
         {
            // Each direct ancestor is cast to S_DirectoryGroup, since removeMember is called on
            // the group.
            S_DirectoryGroup group = (S_DirectoryGroup)dobjs[i];
            group.removeMember(this);
         }
      }
      finally
      {
         m_Session.popSessionState();
      }
   }

   protected void extendedPostFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPostFree(opState, def);

      S_AccessControlEntrySelector sel = (S_AccessControlEntrySelector)m_Session.findSelectorInCache("ACCESSCONTROLENTRY");

      // Collect the ACEs granted to this object
      Vector aceVector = sel.selectACEByGrantee(getId());
      // A null result gives a zero-length array, so the loop below runs zero times.
      int size = (aceVector == null) ? 0 : aceVector.size();
      S_AccessControlEntry[] aces = new S_AccessControlEntry[size];
      copyVectorToLibraryObjectArray(m_Session, aceVector, aces);

      try
      {
         m_Session.pushSessionState(true, false);

         // Free each of these ACEs and update the ACL that held it

         for (int i = 0; i < size; i++)
         {
            // The ACL is read before the ACE is freed so it can still be reached afterwards to
            // update its discoverer table.
            S_AccessControlList acl = aces[i].getAcl();
            aces[i].free(null);
            acl.updateAclDiscovererTable();
         }
      }
      finally
      {
         m_Session.popSessionState();
      }
   }
}
