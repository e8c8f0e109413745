/*
 * Server-side folder that keeps its items as relationship objects, each with this folder as left
 * object and the item as right object. At most one item cursor per folder lives in m_Cursor.
 * openItems, nextItem and closeItems drive it, and selectItems drains it into a Vector. Adding and
 * removing items checks lock, duplicates and permission, creates or frees the relationship, posts
 * events, and keeps the folder index service in step with subfolders. Free, delete and undelete
 * hooks read the FolderDepth system option to cascade to items or refuse. Path lookup walks
 * delimiter-separated names through the session's folder path cache, falling back to a
 * relationship selector.
 */
package oracle.ifs.server;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
 * Folder server object; the relationship hooks in S_FolderPathRelationship call back into its
 * extendedPre/Post item methods.
 */
public class S_Folder
   extends S_TiePublicObject
{
   public static final String CLASS_NAME = "FOLDER";

   /**
    * Shared item cursor: openItems closes any earlier one before replacing it, closeItems nulls
    * it, and handleEvent and extendedPreFree close it so no cursor outlives a change.
    */
   protected S_LibraryObjectCursor m_Cursor;


   protected S_Folder(S_LibrarySession session, S_LibraryObjectData data)
      throws IfsException
   {
      super(session, data);
   }


   protected S_Folder(S_LibrarySession session, Long classId)
      throws IfsException
   {
      super(session, classId);
   }


   /**
    * Any event closes the open item cursor. A removed or renamed relationship drops this folder's
    * entry from the path cache, so the next path lookup through this folder goes back to the
    * selector.
    */
   public void handleEvent(IfsEvent event)
      throws IfsException
   {
      super.handleEvent(event);

      closeItems();

      FolderPathCache fpc = m_Session.getFolderPathCache();
      if (fpc != null)
      {
         int type = event.getEventType();
         if (type == IfsEvent.EVENTTYPE_SPECIAL)
         {
            int subtype = event.getEventSubtype();
            switch(subtype)
            {
               case IfsEvent.EVENTSUBTYPE_RELATIONSHIP_REMOVED:
               case IfsEvent.EVENTSUBTYPE_RELATIONSHIP_RENAMED:
                  fpc.remove(getId());
                  break;
               default:
                  break;
            }
         }
      }
   }



   /**
    * The self reference is created before the superclass hook runs, so it exists by the time later
    * insert processing sees the folder.
    */
   protected void extendedPostInsert(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      addSelfReference();

      super.extendedPostInsert(opState, def);
   }


   protected void extendedPreFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreFree(opState, def);

      closeItems();

      // FolderDepth 1 frees every item, 2 refuses the free while any FOLDERRELATIONSHIP item
      // remains, and any other value or an absent option does nothing.
      Integer iobj = (def == null) ? null : (Integer) def.getSystemOption("FolderDepth");
      if (iobj != null)
      {
         int depth = iobj.intValue();
         switch(depth)
         {
            case 1:
               try
               {
                  // Paired with popSessionState in the finally block, so the session state is
                  // restored even if freeing an item throws.
                  m_Session.pushSessionState(true, false);
   
                  // All item data is read and the cursor closed before any item is freed, so no
                  // free runs while this folder's cursor is open.
                  Vector v = selectItems(null);
                  S_LibraryObject objs[] = m_Session.getLibraryObjects(v);
                  int length = (objs == null) ? 0 : objs.length;

                  for (int i = 0; i < length; i++)
                     objs[i].free(opState, def);
               }
               finally
               {
                  m_Session.popSessionState();
               }
               break;

            case 2:
               verifyNoItemsInFolder();
               break;

            default:
               break;
         }
      }
   }


   protected void extendedPostFree(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      // Unregisters from the folder index only after the superclass free has completed, and only
      // when the service exposes an index.
      super.extendedPostFree(opState, def);

      S_LibraryService service = getService();
      FolderIndexService fis = service.getFolderIndexService();
      if (fis != null)
         fis.unregisterFreedFolder(m_Session, m_Id);
   }


   protected void extendedPreDelete(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreDelete(opState, def);

      // Same FolderDepth switch as extendedPreFree, but option 1 calls delete on each item as an
      // S_PublicObject and does not push a session state.
      Integer iobj = (def == null) ? null : (Integer) def.getSystemOption("FolderDepth");
      if (iobj != null)
      {
         int depth = iobj.intValue();
         switch(depth)
         {
            case 1:
               Vector v = selectItems(null);
               S_LibraryObject objs[] = m_Session.getLibraryObjects(v);
               int length = (objs == null) ? 0 : objs.length;
               for (int i = 0; i < length; i++)
               {
                  S_PublicObject po = (S_PublicObject) objs[i];
                  po.delete(opState, def);
               }
               break;

            case 2:
               verifyNoItemsInFolder();
               break;

            default:
               break;
         }
      }
   }


   protected void extendedPreUndelete(OperationState opState, S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreUndelete(opState, def);

      // Only FolderDepth 1 acts on undelete, undeleting each item inside a pushed session state;
      // option 2 performs no empty check here.
      Integer iobj = (def == null) ? null : (Integer) def.getSystemOption("FolderDepth");
      if (iobj != null)
      {
         int depth = iobj.intValue();
         switch(depth)
         {
            case 1:
               try
               {
                  m_Session.pushSessionState(true, false);
   
                  Vector v = selectItems(null);
                  S_LibraryObject objs[] = m_Session.getLibraryObjects(v);
                  int length = (objs == null) ? 0 : objs.length;

                  for (int i = 0; i < length; i++)
                  {
                     S_PublicObject po = (S_PublicObject) objs[i];
                     po.undelete(opState, def);
                  }
               }
               finally
               {
                  m_Session.popSessionState();
               }
               break;

            default:
               break;
         }
      }
   }



   /**
    * Empty hook that S_FolderPathRelationship.associatedPreInsert calls before a relationship is
    * inserted; overriding it adds behavior to item adds.
    */
   protected void extendedPreAddItem(OperationState opState,
         S_PublicObject rightpo, S_LibraryObjectDefinition def)
      throws IfsException
   {
   }


   protected void extendedPostAddItem(OperationState opState, S_PublicObject rightpo,
         S_LibraryObjectDefinition def, S_Relationship rel)
      throws IfsException
   {
      // Only subfolders are recorded in the folder index; other item types leave it unchanged.
      if (rightpo instanceof S_Folder)
      {
         S_LibraryService service = getService();
         FolderIndexService fis = service.getFolderIndexService();
         if (fis != null)
         {
            Long rightid = rightpo.getId();
            fis.addToFolder(m_Session, m_Id, rightid);
         }
      }
   }


   /**
    * Runs before the relationship is removed, so the index drops the subfolder while the
    * relationship still exists.
    */
   protected void extendedPreRemoveItem(OperationState opState, S_PublicObject rightpo,
         S_LibraryObjectDefinition def, S_Relationship relationship)
      throws IfsException
   {
      if (rightpo instanceof S_Folder)
      {
         S_LibraryService service = getService();
         FolderIndexService fis = service.getFolderIndexService();
         if (fis != null)
            fis.removeFromFolder(m_Session, m_Id, rightpo.getId());
      }
   }


   /**
    * Empty hook reached from S_FolderPathRelationship.associatedPostFree after a relationship is
    * freed.
    */
   protected void extendedPostRemoveItem(OperationState opState, S_PublicObject rightpo,
         S_LibraryObjectDefinition def, S_Relationship relationship)
      throws IfsException
   {
   }


   protected void preImport(S_ExportedLibraryObjectDefinition edef)
      throws IfsException
   {
      // Uses the id from the exported definition, so the index entry matches the identifier
      // recorded in the export.
      Long id = edef.getId();
      addFolderIndexSelfReference(id);
   }


   /**
    * Goes through the private Long overload with no definition and setSelfCycle true, so the class
    * is always FOLDERRELATIONSHIP. No lock, duplicate or permission check runs and no event is
    * posted.
    */
   protected void addSelfReference()
      throws IfsException
   {
      Long id = getId();
      addReference(id, null, true);

      addFolderIndexSelfReference(id);
   }


   protected void addFolderIndexSelfReference(Long id)
      throws IfsException
   {
      S_LibraryService service = getService();
      FolderIndexService fis = service.getFolderIndexService();
      if (fis != null)
         fis.registerNewFolder(m_Session, id.longValue());
   }


   /**
    * Throws 32605 when the FOLDERRELATIONSHIP item count is above zero; the count runs inside a
    * pushed session state that is always popped.
    */
   protected void verifyNoItemsInFolder()
      throws IfsException
   {
      try
      {
         m_Session.pushSessionState(true, false);

         long l = getItemCount("FOLDERRELATIONSHIP");
         if (l > 0)
            throw new IfsException(32605, this);
      }
      finally
      {
         m_Session.popSessionState();
      }
   }



   public boolean isVersionable()
      throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Folder.isVersionable");
      return true;
   }


   /**
    * A null relationship class defaults to FOLDERRELATIONSHIP. The count comes from the session's
    * cached PUBLICOBJECT selector for right objects of this folder.
    */
   public long getItemCount(String folderRelClassname)
      throws IfsException
   {
      if (folderRelClassname == null)
         folderRelClassname = "FOLDERRELATIONSHIP";

      long itemCount = 0;
      S_PublicObjectSelector sel = (S_PublicObjectSelector) 
         m_Session.findSelectorInCache("PUBLICOBJECT");
      itemCount = sel.selectRightObjectsCount(getId(), folderRelClassname);

      return itemCount;
   }


   /**
    * Same count as getItemCount but through the cached FOLDER selector.
    */
   public long getSubfolderCount(String folderRelClassname)
      throws IfsException
   {
      if (folderRelClassname == null)
         folderRelClassname = "FOLDERRELATIONSHIP";

      long subfolderCount = 0;
      S_FolderSelector sel = (S_FolderSelector) 
         m_Session.findSelectorInCache("FOLDER");
      subfolderCount = sel.selectRightObjectsCount(getId(), folderRelClassname);
      
      return subfolderCount;
   }


   protected Vector selectItems(SortSpecification sort)
      throws IfsException
   {
      return selectItems("FOLDERRELATIONSHIP", sort);
   }


   /**
    * Drains a freshly opened cursor into a Vector with an initial capacity of 50 that grows as
    * needed. The loop only ends by exception: code 22000 ends it normally, and any other code is
    * rethrown after the finally block closes the cursor.
    */
   protected Vector selectItems(String folderRelClassname, SortSpecification sort)
      throws IfsException
   {
      if (folderRelClassname == null)
         folderRelClassname = "FOLDERRELATIONSHIP";

      Vector v = new Vector(50);
      openItems(folderRelClassname, sort);
      int i = 0;
      try
      {
         // reads until the cursor signals the end with error 22000
         while(true)
         {
            S_LibraryObjectData data = nextItem();
            v.addElement(data);
            i++;
         }
      }
      catch(IfsException e)
      {
         if (e.getErrorCode() != 22000)
            throw e;
      }
      finally
      {
         // A failing close is ignored, so it neither replaces an exception already in flight nor
         // discards the items already collected.
         try{closeItems();}
         catch(Exception e){;}
      }

      return v;
   }


   /**
    * classname is the relationship class passed straight to selectItems, so null means
    * FOLDERRELATIONSHIP.
    */
   public S_PublicObject[] getItems(String classname, SortSpecification sort)
      throws IfsException
   {
      Vector poDatas = selectItems(classname, sort);
      S_PublicObject pos[] = S_PublicObject.vectorToSPublicObjectArray(m_Session, poDatas);
      return pos;
   }


   protected S_LibraryObjectCursor openItems(SortSpecification sort)
      throws IfsException
   {
      return openItems("FOLDERRELATIONSHIP", sort);
   }


    /**
     * Replaces the shared cursor, so any caller still iterating an earlier cursor of this folder
     * finds it closed.
     */
    protected S_LibraryObjectCursor openItems(String folderRelClassname,
          SortSpecification sort)
       throws IfsException
   {
      if (folderRelClassname == null)
         folderRelClassname = "FOLDERRELATIONSHIP";

      S_PublicObjectSelector sel = (S_PublicObjectSelector) 
         m_Session.findSelectorInCache("PUBLICOBJECT");
      if (m_Cursor != null)
         m_Cursor.close();
      m_Cursor = sel.selectRightObjectsCursor(getId(), folderRelClassname, sort);

      return m_Cursor;
   }


   /**
    * With no open cursor this throws 22000, the same code selectItems treats as the end of the
    * items.
    */
   protected S_LibraryObjectData nextItem()
      throws IfsException
   {
      S_LibraryObjectData data = null;
      if (m_Cursor == null)
         throw new IfsException(22000, this);

      data = m_Cursor.nextItem();

      return data;
   }


   /**
    * The finally block nulls the field even if close throws, so a later openItems or closeItems
    * never closes the same cursor twice.
    */
   protected void closeItems()
      throws IfsException
   {
      if (m_Cursor != null)
      {
         try
         {
            m_Cursor.close();
         }
         finally
         {
            m_Cursor = null;
         }
      }
   }


   /**
    * After the relationship is created, the item gets RELATIONSHIPS_CHANGED with argument 0 and
    * this folder gets RELATIONSHIP_ADDED carrying the item's id. Both are posted as uncommitted.
    */
   private void addReference(S_PublicObject po, S_LibraryObjectDefinition sdef,
         boolean setSelfCycle)
      throws IfsException
   {
      Long id = po.getId();
      addReference(id, sdef, setSelfCycle);

      po.postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0);

      postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_ADDED, IfsEvent.EVENTSTATUS_UNCOMMITTED, id.longValue());
   }


   /**
    * With no definition given, a new one is built whose class is FOLDERRELATIONSHIP for the self
    * cycle or else the session's default relationship class. A supplied definition keeps its own
    * class and has LEFTOBJECT and RIGHTOBJECT set on it in place.
    */
   private void addReference(Long roId, S_LibraryObjectDefinition sdef, boolean setSelfCycle)
      throws IfsException
   {
      if (sdef == null)
      {
         sdef = new S_LibraryObjectDefinition();

         String folderRelName = (setSelfCycle) ? "FOLDERRELATIONSHIP" :
            m_Session.getDefaultFolderRelationshipClassname();

         Long classId = m_Session.findClassData(folderRelName).getId();
         sdef.setClassId(classId);
      }

      sdef.setAttribute("LEFTOBJECT",
            AttributeValue.newAttributeValue(getId(), 11));
      sdef.setAttribute("RIGHTOBJECT",
            AttributeValue.newAttributeValue(roId, 11));

      if (setSelfCycle)
         sdef.setSystemOption("InitialSelfCycle",
            AttributeValue.newAttributeValue(true));

      m_Session.newSystemObject(sdef);
   }


   protected void addReference(S_PublicObject ro)
      throws IfsException
   {
      addReference(ro, (S_LibraryObjectDefinition) null);
   }


   /**
    * The checks run in order: lock, then an existing FOLDERRELATIONSHIP (33812), then add
    * permission. A duplicate is therefore reported even when the caller lacks permission.
    */
   protected void addReference(S_PublicObject ro,
         S_LibraryObjectDefinition sdef)
      throws IfsException
   {
      verifyObjectNotLocked();

      if (relationshipExists(ro, "FOLDERRELATIONSHIP"))
         throw new IfsException(33812, this);

      verifyCanAddItem();

      addReference(ro, sdef, false);
   }


   public void addItem(S_PublicObject ro, S_LibraryObjectDefinition rdef)
      throws IfsException
   {
      addReference(ro, rdef);
   }


   protected void removeReference(S_PublicObject ro)
      throws IfsException
   {
      removeReference(ro, null);
   }


   /**
    * Mirrors addReference: lock, a missing relationship (33813), then remove permission. It frees
    * the relationship objects, posts RELATIONSHIPS_CHANGED on the item and RELATIONSHIP_REMOVED
    * with its id on this folder, then calls freeIfNoFolderReferences on the item with the same
    * definition.
    */
   protected void removeReference(S_PublicObject ro,
         S_LibraryObjectDefinition def)
      throws IfsException
   {
      verifyObjectNotLocked();

      if (! relationshipExists(ro, "FOLDERRELATIONSHIP"))
         throw new IfsException(33813, this);

      verifyCanRemoveItem();

      Long roId = ro.getId();
      removeReference(roId);

      ro.postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIPS_CHANGED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0);

      postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_REMOVED, IfsEvent.EVENTSTATUS_UNCOMMITTED, roId.longValue());

      ro.freeIfNoFolderReferences(def);
   }


   public void removeItem(S_PublicObject ro, S_LibraryObjectDefinition def)
      throws IfsException
   {
      removeReference(ro, def);
   }


   /**
    * Removes every item through the full removeReference path, so each removal repeats the lock
    * and permission checks and posts its own events.
    */
   protected void propagateFreeIfNoFolderReferences(S_LibraryObjectDefinition def)
      throws IfsException
   {
      Vector v = selectItems(null, null);
      S_LibraryObject objs[] = m_Session.getLibraryObjects(v);
      int length = (objs == null) ? 0 : objs.length;

      for (int i = 0; i < length; i++)
      {
         S_PublicObject ro = (S_PublicObject) objs[i];
         removeReference(ro, def);
      }
   }

   /**
    * Frees every relationship linking this folder to the item, skipping null entries and passing
    * no definition. Finding none throws 33810.
    */
   private void removeReference(Long roId)
      throws IfsException
   {
      S_FolderRelationshipSelector selector = null;
      selector = (S_FolderRelationshipSelector) m_Session.
         findSelectorInCache("FOLDERRELATIONSHIP");
      Vector v = selector.selectRelationships(getId(), roId, null);
      if ((v == null) || (v.size() == 0))
         throw new IfsException(33810, this);
      else
      {
         Enumeration e = v.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
            if (data != null)
            {
               S_LibraryObject obj = m_Session.getLibraryObject(data);
               obj.free(null);
            }
         }
      }
   }



   public S_PublicObject findPublicObjectByPath(String path)
      throws IfsException
   {
      return findPublicObjectByPath(path, false);
   }


   /**
    * Any failure, including the 30619 wrapper, becomes false instead of an exception.
    */
   public boolean checkExistenceOfPublicObjectByPath(String path)
      throws IfsException
   {
      boolean b;
      try
      {
         S_PublicObject po = findPublicObjectByPath(path, true);
         b = (po != null);
      }
      catch (Exception e)
      {
         b = false;
      }
      return b;
   }

   /**
    * Example with delimiter "/" and path "docs/Report": two tokens, DOCS then REPORT. Each token
    * is matched upper-cased under the previous object's id, first in the path cache and, on a
    * miss, through the selector, with the result added to the cache. StringTokenizer skips empty
    * tokens, so "docs//Report" resolves the same way.
    */
   private S_PublicObject findPublicObjectByPath(String path, boolean checkExistenceOnly)
      throws IfsException
   {
      S_PublicObject po = this;
      String delim = null;
      try
      {
         delim = m_Session.getFolderPathDelimiter();
         StringTokenizer stokens = new StringTokenizer(path, delim);
         int count = (stokens == null) ? 0 : stokens.countTokens();
         // Both this check and the leading-delimiter check throw inside the try, so callers see
         // them wrapped in 30619.
         if (count == 0)
            throw new IfsException(30621, this);

         if (path.startsWith(delim))
            throw new IfsException(30623, this);

         S_FolderPathRelationshipSelector sel = (S_FolderPathRelationshipSelector)
               m_Session.findSelectorInCache("FOLDERPATHRELATIONSHIP");

         FolderPathCache fpc = m_Session.getFolderPathCache();
         Long leftId = getId();
         for (int i=1; i<=count; i++)
         {
            String nextToken = stokens.nextToken().toUpperCase();

            S_PublicObject nextPO = (fpc == null) ? null :
                  fpc.findChild(m_Session, leftId, nextToken);
            if (nextPO != null)
            {
               po = nextPO;
            }
            else
            {
               S_LibraryObjectData data = sel.selectObjectByPath(leftId, nextToken);

               S_FolderPathRelationship rel = (S_FolderPathRelationship)
                     m_Session.getLibraryObject(data);

               // In existence-only mode the final step stops once the relationship is obtained, so
               // the parent is returned rather than the target. Any non-null result counts as
               // found.
               if ((i == count) && (checkExistenceOnly))
                  break;                                                 

               AttributeValue av = rel.getAttributeByUpperCaseName("RIGHTOBJECT");
               po = (S_PublicObject) av.getPublicObject(m_Session);

               if (fpc != null)
                  fpc.addChild(m_Session, leftId, nextToken, po);
            }

            leftId = po.getId();
         }

         // A trailing delimiter such as "docs/" requires the result to be a folder. The 19003
         // thrown otherwise is caught below and wrapped into 30619 with the path.
         if (path.endsWith(delim) && !(po instanceof S_Folder))
            throw new IfsException(19003, new Object[]{"{IFS-19003-0-01}"});

         return po;
      }
      catch (Exception e)
      {
         throw new IfsException(30619,
            new Object[]{path}, e, this);
      }
   }


   protected void verifyCanAddItem()
      throws IfsException
   {
      verifyPublicObjectPermission(AccessLevel.ACCESSLEVEL_ADDITEM, 30048);
   }


   protected void verifyCanRemoveItem()
      throws IfsException
   {
      verifyPublicObjectPermission(AccessLevel.ACCESSLEVEL_REMOVEITEM, 30049);
   }


   /**
    * A null or empty vector yields null rather than an empty array. Each element is resolved
    * through the session and cast to S_Folder.
    */
   protected static S_Folder[] vectorToSFolderArray(S_LibrarySession sess, Vector vector)
      throws IfsException
   {
      int size = (vector == null) ? 0 : vector.size();
      S_Folder objs[] = null;
      int i = 0;
      if (size > 0)
      {
         objs = new S_Folder[size];
   
         Enumeration e = vector.elements();
         while (e.hasMoreElements())
         {
            S_LibraryObjectData slod = (S_LibraryObjectData) e.nextElement();
            objs[i] = (S_Folder) sess.getLibraryObject(slod);
            i++;
         }
      }

      return objs;
   }


   /**
    * Requires administration mode (checked first), a folder index service (32675) and an Integer
    * payload (32672). The value goes to promoteFolder as the level, and the method returns null.
    */
   public Serializable DYNPromote(Serializable payload)
      throws IfsException
   {
      m_Session.verifyAdministrationMode();

      S_LibraryService service = getService();
      FolderIndexService fis = service.getFolderIndexService();
      if (fis == null)
         throw new IfsException(32675, this);

      if (! (payload instanceof Integer))
         throw new IfsException(32672, this);

      Integer levelObj = (Integer) payload;
      int level = (levelObj == null) ? 0 : levelObj.intValue();

      fis.promoteFolder(m_Session, m_Id, level);

      return null;
   }
}
