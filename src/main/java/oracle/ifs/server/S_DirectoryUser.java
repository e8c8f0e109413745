/*
 * Adds attribute rules, privilege checks and clean-up for directory users on top of the directory
 * object base. Inserts and updates derive UNIQUENAME from NAME and enforce that system-admin
 * rights only go with admin rights, checking the session's own system-admin rights when that flag
 * is involved. Insert also defaults the ACL from the session user. Freeing is refused for the
 * authenticated user, the session user and the reserved id, and deletes the user's profiles.
 * Create, free, update and lock each require administration mode first.
 */
package oracle.ifs.server;

import java.io.Serializable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_DirectoryUser
   extends S_TieDirectoryObject
{
   public static final String CLASS_NAME = "DIRECTORYUSER";

   protected S_DirectoryUser(S_LibrarySession session, S_LibraryObjectData data)
      throws IfsException
   {
      super(session, data);
   }

   protected S_DirectoryUser(S_LibrarySession session,
                             Long classId)
      throws IfsException
   {
      super(session, classId);
   }

   protected void deriveDefinition(S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.deriveDefinition(def);

      // The following attribute is ONLY used for querying purposes!

      def.removeAttribute("UNIQUENAME");
   }

   protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_DirectoryUser.getEquivalentLibraryObject");

      S_DirectoryUser user = null;

      // Matches an exported definition to an existing user by NAME through the session's directory
      // user collection; a missing NAME, or any IfsException from the lookup, yields null.
      AttributeValue av = edef.getAttribute("NAME");
      String username = (av == null) ? null : av.getString(m_Session);
      if (username != null)
      {
         Collection coll = m_Session.getDirectoryUserCollection();
         try
         {
            user = (S_DirectoryUser)coll.getItems(username);
         }
         catch (IfsException e)
         {
         }
      }

      return user;
   }

   protected void extendedPreUpdate(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreUpdate(opState, def);

      // Called on both insert and update so UNIQUENAME, which the selector's case-insensitive
      // lookup matches, follows NAME.
      deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");

      AttributeValue adminPrivileges = def.getAttribute("ADMINENABLED");
      AttributeValue systemAdminPrivileges = def.getAttribute("SYSTEMADMINENABLED");

      // Any update that names SYSTEMADMINENABLED, even to false or a null value, needs the session
      // to have system-admin rights.
      if (systemAdminPrivileges != null)
      {
         m_Session.verifySystemAdminEnabled();
      }

      // Granting system admin needs admin too, taken from this update if it sets ADMINENABLED,
      // else from the stored value. Example: SYSTEMADMINENABLED true, ADMINENABLED absent and
      // stored admin false fails with 21025.
      if (systemAdminPrivileges != null && !systemAdminPrivileges.isNullValue() &&
          systemAdminPrivileges.getBoolean(m_Session))
      {
         if (adminPrivileges != null && !adminPrivileges.isNullValue())
         {
            if (!adminPrivileges.getBoolean(m_Session))
               throw new IfsException(21025);
         }
         else
         {
            if (!getAdminEnabled())
               throw new IfsException(21025);
         }
      }

      // The mirror rule: turning admin off fails with 21025 while system admin stays on, whether
      // that comes from this update or from the stored value.
      if (adminPrivileges != null && !adminPrivileges.isNullValue() && !adminPrivileges.getBoolean(m_Session))
      {
         if (systemAdminPrivileges != null && !systemAdminPrivileges.isNullValue())
         {
            if (systemAdminPrivileges.getBoolean(m_Session))
               throw new IfsException(21025);
         }
         else
         {
            if (getSystemAdminEnabled())
               throw new IfsException(21025);
         }
      }
   }

   protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreInsert(opState, def);

      deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");

      AttributeValue adminPrivileges = def.getAttribute("ADMINENABLED");
      AttributeValue systemAdminPrivileges = def.getAttribute("SYSTEMADMINENABLED");

      // On insert the session check is needed only when system admin is set to true.
      if (systemAdminPrivileges != null && !systemAdminPrivileges.isNullValue() &&
          systemAdminPrivileges.getBoolean(m_Session))
      {
         m_Session.verifySystemAdminEnabled();
      }

      if (systemAdminPrivileges != null && !systemAdminPrivileges.isNullValue() &&
          systemAdminPrivileges.getBoolean(m_Session))
      {
         // There is no stored value on insert, so ADMINENABLED must be set true in the same
         // definition.
         if (adminPrivileges == null || adminPrivileges.isNullValue() ||
             !adminPrivileges.getBoolean(m_Session))
            throw new IfsException(21025);
      }

      AttributeValue av = def.getAttribute("ACL");

      // With no ACL supplied and outside installation mode, the new user gets the session user's
      // ACL, or a null ACL value when there is no session user; the lookup runs in a pushed
      // session state that the finally always pops.
      if (av == null && !m_Session.isInstallationMode())
      {
         try
         {
            m_Session.pushSessionState(true, false);

            S_DirectoryUser user = m_Session.getUser();
            S_AccessControlList acl = (user == null) ? null : user.getAcl();

            av = AttributeValue.newAttributeValue(acl);
            def.setAttribute("ACL", av);
         }
         finally
         {
            m_Session.popSessionState();
         }
      }
   }

   protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreFree(opState, def);

      S_DirectoryUser user = m_Session.getAuthenticatedUser();
      // The authenticated user and the session user can't be freed, giving 10101 and 10102.
      if (this.equals(user))
         throw new IfsException(10101, this);

      user = m_Session.getUser();
      if (this.equals(user))
         throw new IfsException(10102, this);

      // Disallow free of the user with the reserved id 96

      Long id = getId();
      // A null id maps to 0, so it never matches the reserved id.
      long idval = (id == null) ? 0 : id.longValue();
      if (idval == 96L)
         throw new IfsException(10103, this);

      // Freeing a system-admin user needs system-admin rights in the session.
      if (getSystemAdminEnabled())
         m_Session.verifySystemAdminEnabled();

      // Delete all owned user profiles

      try
      {
         m_Session.pushSessionState(true, false);

         // Profiles are found by a DIRECTORYUSER attribute query on this user's id, and each is
         // freed with the same operation state.
         S_Selector sel = new S_Selector(m_Session, "USERPROFILE", "DIRECTORYUSER = "+getId().toString());
         S_LibraryObject[] objs = sel.getItems();
         int length = (objs == null) ? 0 : objs.length;
         for (int i = 0; i < length; i++)
         {
            S_UserProfile prof = (S_UserProfile)objs[i];
            prof.free(opState);
         }
      }
      finally
      {
         m_Session.popSessionState();
      }
   }

   protected void verifyCanCreate(S_LibraryObjectDefinition def)
      throws IfsException
   {
      // Each verifyCan method checks administration mode before deferring to the superclass, so
      // that failure is reported first.
      m_Session.verifyAdministrationMode();
      super.verifyCanCreate(def);
   }

   protected void verifyCanFree()
      throws IfsException
   {
      m_Session.verifyAdministrationMode();
      super.verifyCanFree();
   }

   protected void verifyCanUpdate()
      throws IfsException
   {
      m_Session.verifyAdministrationMode();
      super.verifyCanUpdate();
   }

   protected void verifyCanLock()
      throws IfsException
   {
      m_Session.verifyAdministrationMode();
      super.verifyCanLock();
   }

   protected void verifyCanUseContentQuota(S_ContentQuota quota)
      throws IfsException
   {
      // Verify only if this is not the session user and the quota
      // differs from the session user's own quota

      S_DirectoryUser user = m_Session.getUser();
      if (!this.equals(user))
      {
         // A null session-user quota always goes on to the superclass check.
         S_ContentQuota ourQuota = S_ContentQuota.getUserContentQuota(m_Session);

         if (ourQuota == null || !ourQuota.equals(quota))
            super.verifyCanUseContentQuota(quota);
      }
   }

   public boolean isUserInDirectoryService() throws IfsException
   {
      String dn = getDistinguishedName();
      AttributeValue av = getAttributeByUpperCaseName("CREDENTIALMANAGER");
      String credentialManagerName = av.getString(m_Session);
      DirectoryService ds = m_Session.getDirectoryService();

      // Looks the distinguished name up in the directory service under the user's
      // CREDENTIALMANAGER name.
      return ds.exists(credentialManagerName, dn);

    }

   public boolean isSharedAccount()
      throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName("OWNER");
      // A missing OWNER attribute counts as owner 0; the account is shared when its owner is any
      // object other than itself.
      Long ownerid = (av == null) ? new Long(0L) : av.getLongObject(m_Session);
      Long ourid = getId();

      return !ownerid.equals(ourid);
   }

   public boolean isReadIndicationEnabled()
      throws IfsException
   {
      boolean enabled = false;

      S_PrimaryUserProfile profile = getPrimaryUserProfile();
      if (profile != null)
        enabled = profile.isReadIndicationEnabled();

      return enabled;
   }

   protected String getDistinguishedName()
      throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName("DISTINGUISHEDNAME");
      String s = (av == null) ? null : av.getString(m_Session);
      return s;
   }

   protected boolean getAdminEnabled()
      throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName("ADMINENABLED");
      // Only a missing attribute is mapped to false here, while getSystemAdminEnabled also maps a
      // null value to false.
      boolean b = (av == null) ? false : av.getBoolean(m_Session);
      return b;
   }

   protected boolean getSystemAdminEnabled()
      throws IfsException
   {
      AttributeValue av = getAttributeByUpperCaseName("SYSTEMADMINENABLED");
      boolean b = false;

      if (av != null && !av.isNullValue())
         b = av.getBoolean(m_Session);

      return b;
   }

   public S_PrimaryUserProfile getPrimaryUserProfile()
      throws IfsException
   {
      S_PrimaryUserProfile _primaryProfile = null;

      try
      {
          // Deleted objects are not filtered during the lookup; the finally pops this mode on
          // every path.
          m_Session.pushFilterDeletedObjectsMode(false);

          // Grab the Primary User Profile of this user.
          S_PrimaryUserProfileSelector sel = (S_PrimaryUserProfileSelector)m_Session.findSelectorInCache("PRIMARYUSERPROFILE");
          // With no cached PRIMARYUSERPROFILE selector or no matching row, the result stays null.
          if (sel != null)
          {
              long id = m_Id.longValue();
              S_LibraryObjectData data = sel.selectPrimaryUserProfileByUserID(id);
              if (data != null)
                  _primaryProfile = (S_PrimaryUserProfile)m_Session.getLibraryObject(data);
          }
      }
      catch(Exception e)
      {
         // Any failure, including an IfsException, is rewrapped as IfsException 34800.
         throw new IfsException(34800, e);
      }
      finally
      {
         m_Session.popSessionState();
      }

      return _primaryProfile;
   }

   public Serializable DYNisUserInDirectoryService(Serializable payload)
      throws IfsException
   {
      boolean b = isUserInDirectoryService();
      // Wraps the answer as a Boolean for the dynamic-call path; the payload is not used.
      Boolean bobj = new Boolean(b);

      return bobj;
   }
}
