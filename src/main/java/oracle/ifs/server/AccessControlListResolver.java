/*
 * Computes and caches per-user access levels for one access control list, rebuilt only after
 * invalidate is called. Entries are loaded lazily through the session's ACCESSCONTROLENTRY
 * selector, then resolve walks them in order, keeping a world level, a table from user id to
 * AccessEntry and a count of entries with no access; group grantees are expanded to their members.
 * Component ACLs are resolved by their own resolvers, taken from the session, and merged in after
 * the entries. getAccessLevel, hasDiscoverAccess and updateAclDiscovererTable each resolve first
 * when needed. Throughout, a null AccessLevel means no access.
 */
package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class AccessControlListResolver
{
  protected Long m_Id;
  protected S_LibraryService m_Service;
  /**
   * Null means the entries are not loaded yet; ensureAces fills it from the selector.
   */
  protected Vector m_Aces;
  /**
   * Set true only at the end of a resolve that raised no exception.
   */
  protected boolean m_IsResolved;

  /**
   * Maps user id to AccessEntry; only users named by an entry, directly or through a group, or by
   * a component ACL get one, and everyone else falls back to m_WorldAccess.
   */
  protected Hashtable m_AccessByUser;
  protected AccessLevel m_WorldAccess;
  /**
   * Number of entries in m_AccessByUser whose level is null, kept in step by resolve and
   * combineComponentAcls.
   */
  protected int m_ZeroAccessCount;

  public AccessControlListResolver
    (S_LibraryService service, Long id, Vector aces)
    throws IfsException
  {
    m_Service=service;
    m_Id=id;
    // May be null, in which case the entries are fetched on first use.
    m_Aces=aces;
    clearResolvedMembers();
  }

  protected Long getId() throws IfsException
  {
    return(m_Id);
  }

  protected Vector getAces(S_LibrarySession session) throws IfsException
  {
    ensureAces(session);
    return(m_Aces);
  }

  protected void invalidate() throws IfsException
  {
    // Dropping the entries as well as the resolved state forces the next call to reload them and
    // resolve again.
    m_Aces=null;
    clearResolvedMembers();
  }

  protected void updateAclDiscovererTable(S_LibrarySession sess)
    throws IfsException
  {
    ensureResolved(sess);

    DirectoryService dsserv=m_Service.getDirectoryService();

    // Picks one of three forms. Example: world has a level and no user lost it gives
    // world-accessible; world has a level but two users revoked to nothing gives world-accessible
    // except those two; no world level gives only the users whose entry has a level.
    if ((m_WorldAccess!=null) && (m_ZeroAccessCount<=0))
    {
      dsserv.setAcldWorldAccessible(sess, m_Id);
    }
    else
    {
      if (m_WorldAccess!=null)
      {
        Vector exceptList=new Vector(m_ZeroAccessCount);

        for (Enumeration e=m_AccessByUser.elements();
             e.hasMoreElements(); )
        {
          AccessEntry aEntry=(AccessEntry)e.nextElement();
          if (aEntry.noAccess())
            exceptList.addElement(aEntry.m_Id);
        }

        dsserv.setAcldWorldAccessibleExceptFor(sess, m_Id, exceptList);
      }
      else
      {
        Vector userList=new Vector(m_AccessByUser.size());

        for (Enumeration e=m_AccessByUser.elements();
             e.hasMoreElements(); )
        {
          AccessEntry aEntry=(AccessEntry)e.nextElement();
          if (!aEntry.noAccess())
            userList.addElement(aEntry.m_Id);
        }

        dsserv.setAcldExplicitUsers(sess, m_Id, userList);
      }
    }
  }

  protected boolean hasDiscoverAccess(S_LibrarySession session, Long userid)
    throws IfsException
  {
    // No clone is needed because only whether the level is null is checked.
    AccessLevel al=getAccessLevel(session, userid, false);
    return(al!=null);
  }

  protected AccessLevel getAccessLevel(S_LibrarySession session,
                                       Long userid)
    throws IfsException
  {
    // Returns a copy so callers can change it without altering the cached level shared with later
    // lookups.
    return(getAccessLevel(session, userid, true));
  }

  private AccessLevel getAccessLevel(S_LibrarySession session,
                                     Long userid,
                                     boolean clone)
    throws IfsException
  {
    ensureResolved(session);

    AccessEntry obj=
      lookupLevelByUser(userid);

    // A user with an entry gets that entry's level even if it is null, so a per-user revoke
    // overrides the world level.
    AccessLevel level=(obj==null) ? m_WorldAccess : obj.m_Level;

    if (clone)
      level=new AccessLevel(level);

    return level;
  }

  private static AccessLevel checkForNullAccessLevel(AccessLevel level)
    throws IfsException
  {
    AccessLevel result=level;

    // A level with no standard bits and no extended permissions counts as no access, which lets
    // noAccess test only for null.
    if ((level!=null) && (level.toLong()==0) &&
        (!level.hasExtendedPermissions()))
      result=null;

    return result;
  }

  private void ensureAces(S_LibrarySession sess) throws IfsException
  {
    if (m_Aces==null)
    {
      S_AccessControlEntrySelector sel=
        (S_AccessControlEntrySelector)
        sess.findSelectorInCache("ACCESSCONTROLENTRY");
      m_Aces=sel.selectAllACE(m_Id);
    }
  }

  private void ensureResolved(S_LibrarySession session)
    throws IfsException
  {
    ensureAces(session);

    // Resolving happens at most once until invalidate clears the flag.
    if (!m_IsResolved)
      resolve(session);
  }

  private void clearResolvedMembers() throws IfsException
  {
    m_IsResolved=false;
    m_AccessByUser=null;
    m_WorldAccess=null;
    m_ZeroAccessCount=0;
  }

  private void resolve(S_LibrarySession sess) throws IfsException
  {
    m_Service.getDirectoryService();

    try
    {
      // The state pushed here is popped in the finally block on both success and failure.
      sess.pushSessionState(true, false);

      m_AccessByUser=new Hashtable();

      for (Enumeration eAces=m_Aces.elements();
           eAces.hasMoreElements(); )
      {
        S_LibraryObjectData data=
          (S_LibraryObjectData)eAces.nextElement();

        S_DirectoryObject granteeObj=getGrantee(data, sess);
        // A missing grantee becomes id 0, but such an entry is skipped by the check below.
        Long grantee=(granteeObj==null ? new Long(0) :
                      granteeObj.getId());

        AccessLevel grantedLevel=getLevelFromData(data, sess);
        boolean granted=getIsGrant(data, sess);

        // Id 1 is handled as the world grantee, applying to every user rather than one entry.
        boolean isWorld=(grantee.longValue()==1);

        // Entries with neither a level nor a grantee contribute nothing.
        if ((grantedLevel!=null) && (granteeObj!=null))
        {
          Long[] userList;
          int userLength;

          if ((granteeObj instanceof S_DirectoryUser) || isWorld)
          {
            userList=new Long[1];
            userList[0]=grantee;
            userLength=1;
          }
          else
          {
            S_DirectoryGroup groupObj=
              (S_DirectoryGroup)granteeObj;
            S_DirectoryObject[] members=groupObj.getAllMembers();
            userLength=(members==null ? 0 : members.length);

            userList=new Long[userLength];
            for (int i=0; i<userLength; i++)
              userList[i]=members[i].getId();
          }

          if (isWorld)
          {
            // grantee is world, so they apply to everyone
            // that already has an access control structure
            // and they serve to initialize the start point
            // of the access control structures that don't

            if (granted)
            {
              m_ZeroAccessCount=0; // can't have any at zero anymore
            
              for (Enumeration e=m_AccessByUser.elements();
                   e.hasMoreElements(); )
              {
                AccessEntry aEntry=(AccessEntry)e.nextElement();
                aEntry.grantAccess(grantedLevel, sess);
              }

              // Raising the world level also raises the starting point of entries created later
              // for users first seen after this grant.
              m_WorldAccess=addLevels(m_WorldAccess, grantedLevel, sess);
            }
            else
            {
              // world revocation affects everyone in the hashtable,
              // so count the users without access from scratch

              m_ZeroAccessCount=0;

              for (Enumeration e=m_AccessByUser.elements();
                   e.hasMoreElements(); )
              {
                AccessEntry aEntry=(AccessEntry)e.nextElement();
                aEntry.revokeAccess(grantedLevel, sess);
                if (aEntry.noAccess())
                  ++m_ZeroAccessCount;
              }

              // Subtracting can leave the world level null, meaning no world access from here on.
              m_WorldAccess=subtractLevels(m_WorldAccess, grantedLevel, sess);
            }
          }
          else
          {
            // grant applies only to the user(s) listed
            for (int i=0; i<userLength; i++)
            {
              Long memberId=userList[i];
              // New entries start as a copy of the current world level, so entry order matters.
              // Example: world grant L then user U revoke L gives U a copy of L, emptied to null,
              // and the count becomes 1.
              AccessEntry aEntry=findOrConstructAccessEntry(memberId);

              if (granted)
              {
                if (aEntry.noAccess())
                {
                  // this grant will remove the user from the
                  // no-access count because they'll have
                  // at least something in their access control
                  // structure
                  --m_ZeroAccessCount;
                }

                aEntry.grantAccess(grantedLevel, sess);
              }
              else
              {
                // Revoking from a user who already has no access changes nothing, so the count is
                // not raised twice.
                if (!aEntry.noAccess())
                {
                  // take the access away
                  aEntry.revokeAccess(grantedLevel, sess);

                  if (aEntry.noAccess())
                  {
                    // user had access, revoked all of it, now
                    // has no access
                    ++m_ZeroAccessCount;
                  }
                }
              }
            }
          }
        }
      }

      S_AccessControlList[] compAcls=null;

      try
      {
        S_AccessControlList acl=
          (S_AccessControlList)sess.getPublicObject(m_Id);
        compAcls=acl.getComponentAcls();
      }
      catch (IfsException e)
      {
        // If the ACL object itself raises 10201, all computed access is discarded and no
        // components are merged, leaving no one with access.
        if (e.containsErrorCode(10201))
        {
          m_AccessByUser.clear();
          m_WorldAccess=null;
          m_ZeroAccessCount=0;
          compAcls=null;
        }
        else
          throw e;
      }

      int length=(compAcls==null ? 0 : compAcls.length);
      if (length>0)
        combineComponentAcls(sess, compAcls);
    }
    catch (Exception e)
    {
      // flush the cached Aces, etc
      invalidate();
      // invalidate also clears the loaded entries, so a failed resolve is retried from scratch on
      // the next call.
      throw new IfsException
        (10051, e);
    }
    finally
    {
      sess.popSessionState();
    }

    m_IsResolved=true;
  }

  private void combineComponentAcls(S_LibrarySession sess,
                                    S_AccessControlList[] compAcls)
    throws IfsException
  {
    int length=(compAcls==null ? 0 : compAcls.length);

    for (int i=0; i<length; i++)
    {
      S_AccessControlList compAcl=compAcls[i];
      if (compAcl!=null)
      {
        AccessControlListResolver compResolver=
          sess.findOrConstructAclResolver(compAcl.getId());
        // Each component is resolved through its own resolver before merging, so nested component
        // ACLs are resolved recursively first.
        compResolver.ensureResolved(sess);

        Hashtable compht=compResolver.m_AccessByUser;
        AccessLevel compWorldAccess=compResolver.m_WorldAccess;

        // merge the entries of the outer ht with the
        // component ht and component world access
        for (Enumeration e=m_AccessByUser.elements();
             e.hasMoreElements(); )
        {
          AccessEntry entry=(AccessEntry)e.nextElement();
          boolean access=!entry.noAccess();

          Long userid=entry.m_Id;
          // A user missing from the component table is given the component's world level instead.
          AccessEntry compentry=(AccessEntry)compht.get(userid);
          boolean compaccess=(compentry==null ?
                              false : !compentry.noAccess());

          if (access)
          {
            if (compaccess)
              entry.grantAccess(compentry.m_Level, sess);
            else if (compentry!=null)
            {
              // the component grants nothing, so leave the
              // entry unchanged; the user still has access
            }
            else
            {
              // the user is unknown to the component, so
              // they get the compWorldAccess; they have access
              // regardless so the count doesn't change
              entry.grantAccess(compWorldAccess, sess);
            }
          }
          else
          {
            if (compaccess)
            {
              // the level comes from the component ht,
              // so the user no longer lacks access
              entry.grantAccess(compentry.m_Level, sess);
              --m_ZeroAccessCount;
            }
            else if (compentry!=null)
            {
              // neither grants anything, so the entry
              // and the count stay the same
            }
            else
            {
              // the user is unknown to the component, so
              // they get the compWorldAccess
              entry.grantAccess(compWorldAccess, sess);
              if (!entry.noAccess())
              {
                // they didn't have access, but after
                // the grant above, they do
                --m_ZeroAccessCount;
              }
            }
          }
        }

        // Second pass brings in users known only to the component; users already in this table
        // were merged by the first pass.
        for (Enumeration e=compht.elements();
             e.hasMoreElements(); )
        {
          AccessEntry compentry=(AccessEntry)e.nextElement();
          boolean compaccess=!compentry.noAccess();

          Long userid=compentry.m_Id;
          AccessEntry entry=(AccessEntry)m_AccessByUser.get(userid);
          boolean access=(entry==null ? false : !entry.noAccess());

          if (entry!=null)
          {
            // already processed
          }
          else
          {
            // bring in the entry not previously seen
            if (compaccess)
            {
              // level from inner ht plus outer world access
              entry=new AccessEntry(userid, compentry.m_Level);
              m_AccessByUser.put(userid, entry);
              // Uses this ACL's world level from before the component's world level is added
              // below.
              entry.grantAccess(m_WorldAccess, sess);
            }
            else
            {
              // user did not get anything from inner
              // ht, so the entry gets the outer world access
              entry=new AccessEntry(userid, m_WorldAccess);
              m_AccessByUser.put(userid, entry);
              if (entry.noAccess())
              {
                // still had no access
                ++m_ZeroAccessCount;
              }
            }
          }
        }

        // compute the composite world access
        m_WorldAccess=addLevels(m_WorldAccess, compWorldAccess, sess);
      }
    }
  }

  private AccessEntry findOrConstructAccessEntry(Long userid)
    throws IfsException
  {
    AccessEntry entry=lookupLevelByUser(userid);

    if (entry==null)
    {
      // The new entry copies the current world level and counts toward the no-access total if that
      // level is null.
      entry=new AccessEntry(userid, m_WorldAccess);
      m_AccessByUser.put(userid, entry);
      if (entry.noAccess())
        ++m_ZeroAccessCount;
    }

    return entry;
  }

  private AccessEntry lookupLevelByUser(Long id)
  {
    return (AccessEntry)m_AccessByUser.get(id);
  }

  protected static AccessLevel addLevels(AccessLevel level, AccessLevel grantedLevel, S_LibrarySession sess)
    throws IfsException
  {
    AccessLevel result;

    // Example: level null and granted G returns a copy of G, so later in-place adds never change
    // G; with both present, level is changed in place and returned.
    if (grantedLevel==null)
      result=level;
    else if (level==null)
      result=new AccessLevel(grantedLevel);
    else
    {
      level.add(grantedLevel, sess); // AccessLevel.add(x) doesn't return a value
      result=level;
    }

    return result;
  }

  protected static AccessLevel subtractLevels(AccessLevel level, AccessLevel grantedLevel, S_LibrarySession sess)
    throws IfsException
  {
    AccessLevel result;

    // Subtracting from no access stays no access; a non-empty result that drops to zero becomes
    // null.
    if (grantedLevel==null)
      result=level;
    else if (level==null)
      result=null;
    else
    {
      level.subtract(grantedLevel, sess); // doesn't return a value
      // this could result in an empty level
      result=checkForNullAccessLevel(level);
    }

    return result;
  }

  private S_DirectoryObject getGrantee(S_LibraryObjectData aceData, S_LibrarySession sess)
    throws IfsException
  {
    AttributeValue av=
      aceData.getAttribute("GRANTEE", sess);

    // Returns null when the entry has no GRANTEE attribute.
    return (av==null ? null : (S_DirectoryObject)av.getDirectoryObject(sess));
  }

  private AccessLevel getLevelFromData(S_LibraryObjectData aceData,
                                       S_LibrarySession sess)
    throws IfsException
  {
    AccessLevel al=null;

    AttributeValue av=
      aceData.getAttribute("ACCESSLEVEL", sess);
    Long stdPermObj=av.getLongObject(sess);
    // A null ACCESSLEVEL value reads as 0, giving no standard level at all.
    long stdPerm=(stdPermObj==null ? 0 : stdPermObj.longValue());

    if (stdPerm!=0)
      al=new AccessLevel(stdPerm);

    av=aceData.getAttribute
      ("EXTENDEDPERMISSIONS", sess);
    if ((av!=null) && (!av.isNullValue()))
    {
      // Extended permissions alone still produce a non-null level, starting from an empty
      // AccessLevel.
      if (al==null)
        al=new AccessLevel();
      al.enableExtendedPermission(av, sess);
    }

    av=aceData.getAttribute
      ("PERMISSIONBUNDLES", sess);
    if ((av!=null) && (!av.isNullValue()))
    {
      if (al==null)
        al=new AccessLevel();

      S_SystemObject[] pbs=(S_SystemObject[])av.getSystemObjectArray(sess);
      int length=(pbs==null ? 0 : pbs.length);

      // Each bundle's level is added onto the same AccessLevel, so the result is the union of all
      // bundles with the standard and extended permissions.
      for (int i=0; i<length; i++)
      {
        S_PermissionBundle pb=(S_PermissionBundle)pbs[i];
        AccessLevel pblevel=pb.getAccessLevel();
        al.add(pblevel, sess);
      }
    }

    return al;
  }

  private boolean getIsGrant(S_LibraryObjectData aceData,
                             S_LibrarySession sess)
    throws IfsException
  {
    AttributeValue av=aceData.getAttribute
      ("GRANTED", sess);
    boolean b;

    if ((av==null) || av.isNullValue())
    {
      // if no value is set, the rights are
      // implicitly granted
      b=true;
    }
    else
    {
      b=av.getBoolean(sess);
    }

    return b;
  }

}
