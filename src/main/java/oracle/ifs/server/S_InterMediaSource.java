/*
 * A category linked to a public object that, on insert, can hand extracted text to that object's
 * content for indexing. The text stream and its language arrive as the ContentTextStream and
 * ContentTextLanguage system options on the definition. When text is present,
 * ASSOCIATEDPUBLICOBJECT must be set, and indexing happens only when that object is a document
 * whose content media is an S_MediaTextBlob. Every cascade type is passed to the superclass.
 */
package oracle.ifs.server;

import java.io.Reader;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

public class S_InterMediaSource extends S_TieCategory
{

   public S_InterMediaSource(S_LibrarySession session,
                             S_LibraryObjectData data)  throws IfsException
   {
      super(session, data);
   }

   public S_InterMediaSource(S_LibrarySession session, Long classId)
            throws IfsException
   {
      super(session, classId);
   }
     
   protected void handleCascade(OperationState opState,
                                S_LibraryObject source,
                                int cascadeType,
                                S_LibraryObjectDefinition sdef,
                                Object customArg) throws IfsException
   {
      boolean handled = false;
      switch(cascadeType)
      {
       default:
         if (!handled)
         {
            super.handleCascade(opState, source, cascadeType, sdef, customArg);
         }
      }
   }
  
   protected void extendedPreInsert(OperationState opState,
                                    S_LibraryObjectDefinition def)
           throws IfsException
   {
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_InterMediaSource.extendedPreInsert");
      // Superclass insert steps run before the text is set.
      super.extendedPreInsert(opState, def);
      setTextTrack(opState, def);
   }

   protected void setTextTrack(OperationState opState,
                                S_LibraryObjectDefinition def)
      throws IfsException
   {
      ContentStreamSerializer css =
         (ContentStreamSerializer) def.getSystemOption(
            "ContentTextStream");
      Reader textReader = (css == null)? null: css.getContentReader();
      // Without a text reader nothing is checked, so ASSOCIATEDPUBLICOBJECT may then be null.
      if (textReader != null)
      {
         AttributeValue av = def.getAttribute("ASSOCIATEDPUBLICOBJECT");
         if ((av == null) || av.isNullValue())
         {
            throw new IfsException(19001, 
                                   new Object[] 
                                    {"{IFS-19001-0-44}"}, this);
         }
         S_PublicObject po = (S_PublicObject) av.getPublicObject(m_Session);
         // Any other object type, missing content, or media other than a text blob is skipped
         // without an error.
         if (po instanceof S_Document)
         {
            S_Document doc = (S_Document) po;
            S_ContentObject co = doc.getContentObject();
            if (co != null)
            {
               Long id = co.getContentId();
               S_Media media = co.getMediaObject();
               if (media instanceof S_MediaTextBlob)
               {
                  // The language may be absent; it is passed on exactly as given, possibly null.
                  String language = (String) 
                     def.getSystemOption(
                        "ContentTextLanguage");
                  S_MediaTextBlob mediaTB = (S_MediaTextBlob) media;
                  mediaTB.setIndexedContent(id, textReader, language);
               }
            }
         }
      }
   }
}
