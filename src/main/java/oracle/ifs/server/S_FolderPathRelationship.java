/*
 * Relationship that gives an object a name inside a folder path. On insert and on a rename it
 * upper-cases the name, rejects null, illegal characters and dot forms, and stores the result in
 * RIGHTOBJECTNAME; insert also stores a copy of LEFTOBJECT. Its associated insert, free and remove
 * hooks insist the left object is an S_Folder and forward to that folder's item hooks. Error 30010
 * from row writes is rewrapped as 32614.
 */
package oracle.ifs.server;

import java.io.Serializable;

import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_FolderPathRelationship
   extends S_TieFolderRelationship
{
   /**
    * Read once when the class loads; nameHasIllegalCharacters scans this array for every name
    * check.
    */
   public static final char s_IllegalCharacterSet[] = FolderPathResolver.getIllegalPathCharacters();

   public static final String CLASS_NAME = "FOLDERPATHRELATIONSHIP";




   protected S_FolderPathRelationship(S_LibrarySession session,
         S_LibraryObjectData data)
      throws IfsException
   {
      super(session, data);
   }


   protected S_FolderPathRelationship(S_LibrarySession session,
         Long classId)
      throws IfsException
   {
      super(session, classId);
   }



   /**
    * The stored name is upper-cased to match S_Folder.findPublicObjectByPath, which upper-cases
    * each path token; "Report.txt" becomes "REPORT.TXT". A missing right object or name yields
    * null and fails with 32603.
    */
   protected void extendedPreInsert(OperationState opState,
         S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreInsert(opState, def);

      AttributeValue loAV = def.getAttribute("LEFTOBJECT");
      AttributeValue roAV = def.getAttribute("RIGHTOBJECT");
      S_PublicObject ro = (roAV == null) ? null : (S_PublicObject) roAV.getPublicObject(m_Session);
      String roName = (ro == null) ? null : ro.getName();
      roName = (roName == null) ? null : roName.toUpperCase();

      verifyLegalObjectName(roName);

      AttributeValue loCopyAV = AttributeValue.newAttributeValue(loAV);
      def.setSystemSetAttribute("LEFTOBJECTCOPY", loCopyAV);

      AttributeValue roNameAV = AttributeValue.newAttributeValue(roName);
      def.setSystemSetAttribute("RIGHTOBJECTNAME", roNameAV);
   }


   /**
    * Acts only when RIGHTOBJECTNAME is in the update. It normalizes the caller's value, then posts
    * RELATIONSHIP_RENAMED on the left object with the right object's id, or 0 when there is none;
    * S_Folder.handleEvent then drops the path cache entry.
    */
   protected void extendedPreUpdate(OperationState opState,
         S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.extendedPreUpdate(opState, def);

      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_FolderPathRelationship.extendedPreUpdate");
      AttributeValue av = def.getAttribute("RIGHTOBJECTNAME");
      if (av != null)
      {
         String s = av.getString(m_Session);
         s = s.toUpperCase();
         verifyLegalObjectName(s);
         def.setSystemSetAttribute("RIGHTOBJECTNAME",
               AttributeValue.newAttributeValue(s));

         S_PublicObject lpo = getLeftObject();
         S_PublicObject rpo = getRightObject();
         long rpoid = (rpo == null) ? 0 : rpo.getId().longValue();
         lpo.postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_RELATIONSHIP_RENAMED, IfsEvent.EVENTSTATUS_UNCOMMITTED, rpoid);
      }
   }


   /**
    * Adds imported subfolder relationships to the folder index, as S_Folder.extendedPostAddItem
    * does for new ones.
    */
   protected void postImport()
      throws IfsException
   {
      super.postImport();

      S_PublicObject rightPo = getRightObject();
      if (rightPo instanceof S_Folder)
      {
         S_LibraryService service = getService();
         FolderIndexService fis = service.getFolderIndexService();
         if (fis != null)
         {
            S_PublicObject leftPo = getLeftObject();
            Long leftid = leftPo.getId();
            Long rightid = rightPo.getId();
            fis.addToFolder(m_Session, leftid, rightid);
         }
      }
   }


   /**
    * Removes the two system-set attributes from the derived definition; extendedPreInsert
    * recomputes both on insert.
    */
   protected void deriveDefinition(S_LibraryObjectDefinition def)
      throws IfsException
   {
      super.deriveDefinition(def);

      def.removeAttribute("LEFTOBJECTCOPY");
      def.removeAttribute("RIGHTOBJECTNAME");
   }


   /**
    * Rejects ".", "..", and any name ending in "." such as "NAME." with 32609. ".HIDDEN" passes
    * unless it contains a character from the illegal set.
    */
   private void verifyLegalObjectName(String name)
      throws IfsException
   {
      if (name == null)
         throw new IfsException(32603, this);

      if (nameHasIllegalCharacters(name) ||
          name.equals("..") ||
          name.equals(".") ||
          name.endsWith("."))
      {
         throw new IfsException(32609, this);
      }
   }


   /**
    * Null counts as legal here, and the scan stops at the first illegal character found.
    */
   protected static boolean nameHasIllegalCharacters(String name)
   {
      boolean isbad = false;
      if (name != null)
      {
         int length = s_IllegalCharacterSet.length;
         for (int i=0; i<length; i++)
         {
            if (name.indexOf(s_IllegalCharacterSet[i]) >= 0)
            {
               isbad = true;
               break;
            }
         }
      }
      return isbad;
   }


   protected void insertRows(S_LibraryObjectDefinition def)
      throws IfsException
   {
      try { super.insertRows(def); }
      catch (IfsException e)
      {
         // containsErrorCode matches 30010 anywhere in the exception, and the original is kept as
         // the cause of the 32614 exception.
         if (e.containsErrorCode(30010))
            throw new IfsException(32614, e);
         else
            throw e;
      }
   }


   protected void updateRows(S_LibraryObjectDefinition def)
      throws IfsException
   {
      try { super.updateRows(def); }
      catch (IfsException e)
      {
         if (e.containsErrorCode(30010))
            throw new IfsException(32614, e);
         else
            throw e;
      }
   }


   /**
    * The left object must be an S_Folder, otherwise 19003 is thrown. A missing right object is
    * passed to the folder hook as null.
    */
   protected void associatedPreInsert(OperationState opState,
         S_LibraryObjectDefinition def)
      throws IfsException
   {
      AttributeValue av = def.getAttribute("LEFTOBJECT");
      S_PublicObject leftpo = (av == null) ? null : (S_PublicObject) av.getPublicObject(m_Session);
      S_Folder leftFolder = null;

      if (leftpo instanceof S_Folder)
      {
         leftFolder = (S_Folder) leftpo;
         av = def.getAttribute("RIGHTOBJECT");
         S_PublicObject rightpo = (av == null) ? null : (S_PublicObject) av.getPublicObject(m_Session);
         leftFolder.extendedPreAddItem(opState, rightpo, def);
      }
      else
      {
         throw new IfsException(19003,
               new Object[]{"{IFS-19003-0-01}"});
      }
   }


   protected void associatedPostInsert(OperationState opState,
         S_LibraryObjectDefinition def)
      throws IfsException
   {
      AttributeValue av = def.getAttribute("LEFTOBJECT");
      S_PublicObject leftpo = (av == null) ? null : (S_PublicObject) av.getPublicObject(m_Session);
      S_Folder leftFolder = null;

      if (leftpo instanceof S_Folder)
      {
         leftFolder = (S_Folder) leftpo;
         av = def.getAttribute("RIGHTOBJECT");
         S_PublicObject rightpo = (av == null) ? null : (S_PublicObject) av.getPublicObject(m_Session);
         leftFolder.extendedPostAddItem(opState, rightpo, def, this);
      }
      else
      {
         throw new IfsException(19003,
               new Object[]{"{IFS-19003-0-01}"});
      }
   }


   /**
    * The left and right objects come from the FreeCoord1 and FreeCoord2 system options rather than
    * from this relationship's attributes.
    */
   protected void associatedPostFree(OperationState opState,
         S_LibraryObjectDefinition def)
      throws IfsException
   {

      S_PublicObject leftpo = (S_PublicObject) def.getSystemOption("FreeCoord1");
      S_Folder leftFolder = null;

      if ((leftpo != null) && (leftpo instanceof S_Folder))
      {
         leftFolder = (S_Folder) leftpo;

         S_PublicObject rightpo = (S_PublicObject) def.getSystemOption("FreeCoord2");
         leftFolder.extendedPostRemoveItem(opState, rightpo, def, this);
      }
      else
      {
         throw new IfsException(19003,
               new Object[]{"{IFS-19003-0-01}"});
      }
   }


   /**
    * Forwards to S_Folder.extendedPreRemoveItem, which drops a subfolder from the folder index
    * before the relationship goes.
    */
   protected void extendedPreRemoveRelationship(OperationState opState,
         S_PublicObject rightpo, S_LibraryObjectDefinition def)
      throws IfsException
   {
      S_PublicObject leftpo = getLeftObject();
      S_Folder leftFolder = null;

      if (leftpo instanceof S_Folder)
      {
         leftFolder = (S_Folder) leftpo;
         leftFolder.extendedPreRemoveItem(opState, rightpo, def, this);
      }
      else
      {
         throw new IfsException(19003,
               new Object[]{"{IFS-19003-0-01}"});
      }
   }



   /**
    * Requires installation mode. Does nothing when there is no index service or the right object
    * is not a folder, and otherwise adds the pair to the index. The Long ids are unboxed into
    * long, and the method returns null.
    */
   public Serializable DYNAddToFolderIndex(Serializable payload)
      throws IfsException
   {
      m_Session.verifyInstallationMode();

      S_LibraryService service = getService();
      FolderIndexService fis = service.getFolderIndexService();
      if (fis != null)
      {
         S_PublicObject leftPo = getLeftObject();
         S_PublicObject rightPo = getRightObject();
         if ((leftPo != null) && (rightPo != null) && (rightPo instanceof S_Folder))
         {
            long leftid = leftPo.getId();
            long rightid = rightPo.getId();
            fis.addToFolder(m_Session, leftid, rightid);
         }
      }

      return null;
   }

}
