package oracle.ifs.server;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Vector;

import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.search.ContextSearchSpecification;

/** S_Document is the library directory extension of the document class of objects.

    @see     oracle.ifs.server.S_TiePublicObject
*/
public class S_Document extends S_TiePublicObject
{
  /** Construct an S_Document using the specified object data.

      @param session The IFS session handle to use for this object.
      @param data The data construction object for the object to be constructed.

      @exception IfsException if an unexpected error occurs.
  */
  protected S_Document(S_LibrarySession session,
                       S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  /** Construct an S_Document for instance creation.

      @param session The IFS session handle to use for this object.
      @param classId The object id of the class.

      @exception IfsException if an unexpected error occurs.
  */
  protected S_Document(S_LibrarySession session,
                       Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /** Derive the import definition instance for the specified export definition
      instance of an S_Document. The current content object is passed on as a
      shared content object, with this document as the referring object.

      @param def The import definition to receive the extracted information.
  */
  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.deriveDefinition");
    super.deriveDefinition(def);

    AttributeValue av = AttributeValue.newAttributeValue(this);
    def.setSystemOption("ReferringLibraryObject", av);
    def.setSystemOption("SharedContentObject", getAttribute(
      "CONTENTOBJECT"));
    // The quota is dropped so that the imported document gets its quota from the target session
    // default in extendedPreInsert. The read-by-owner flag is set to null so it does not carry
    // over to the new owner.
    def.removeAttribute("READBYOWNER");
    def.removeAttribute("CONTENTQUOTA");
    def.setAttribute("READBYOWNER", null);
  }

  /** Override method called before an insert into our tables takes place.
      Makes adjustments to content-related attributes. If there is no
      quota specified, attempts to use the default quota on the session.

      @param opState The operation state object for this operation.
      @param def The definition object for this insert.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.extendedPreInsert");
    super.extendedPreInsert(opState, def);
    // An explicit CONTENTQUOTA in the definition takes precedence. The session default is used
    // only when none was given, and is recorded only if the session has one.
    S_ContentQuota quota = checkQuotaSpecification(def);
    if (quota == null)
    {
      quota = m_Session.getDefaultContentQuota();
      if (quota != null)
      {
        def.setSystemSetAttribute("CONTENTQUOTA",
                                  AttributeValue.newAttributeValue(quota));
      }
    }
    // The quota is passed on even when it is null; a document without a quota then gets content
    // that is not charged to any quota.
    setContentObject(opState, def, quota, false);
  }

  /** Override method called before an update of any of our tables takes place.
      Resets the read-by-owner flag when ownership moves to another user and
      makes adjustments to content-related attributes.

      @param opState The operation state object for this operation.
      @param def The definition object for this update.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  protected void extendedPreUpdate(OperationState opState,
                                   S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.extendedPreUpdate");
    super.extendedPreUpdate(opState, def);

    // if ownership is changing to another user, readbyowner must be reset to false.
    AttributeValue avOwner = (def == null) ? null : def.getAttribute("OWNER");
    if (avOwner != null)  // doing a transfer
    {
      S_DirectoryUser owner = getOwner();
      S_DirectoryUser newOwner = (S_DirectoryUser)
        avOwner.getDirectoryObject(m_Session);
      if (((owner != null) && // if no owner; nothing to do
         !owner.equals(newOwner)))
      {
        // we are doing ownership transfer to another user. reset flag
        def.setSystemSetAttribute( "READBYOWNER",
                                   AttributeValue.newAttributeValue( false ) );
      }
    } // if

    S_ContentQuota quota = checkQuotaSpecification(def);
    setContentObject(opState, def, quota, true);
  }

  /** Override method called before an delete of any of our tables takes place.
      Informs the content quota (if present) that the content of this object
      is being released.

      @param opState The operation state object for this operation.
      @param def The definition object for this delete.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  protected void extendedPreFree(OperationState opState,
                                 S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreFree(opState, def);
    try
    {
      // The session state pushed here is always popped in the finally block, even if posting to
      // the quota throws.
      m_Session.pushSessionState(true, false);
      S_ContentObject co = getContentObject();
      // A document with no content object has nothing to release, so no quota event is posted.
      if (co != null)
      {
        // a null payload is passed instead of the content size
        S_ContentQuota quota = getContentQuota();
        co.postEventToContentQuota(quota, null);
      }
    }
    finally
    {
      m_Session.popSessionState();
    }
  }

  /** Helper method for both extendedPreInsert and extendedPreUpdate
      processing. Makes adjustments to content-related attributes.

      @param opState The operation state object for this operation.
      @param def The definition object for this update of insert.
      @param quota The content quota instance, if one was specified. If no quota
      was specified, this parm should be null.
      @param update true if the processing is being called in the context of
      an update operation; false if it is being called in the context of an insert
      operation.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  protected void setContentObject(OperationState opState,
                                  S_LibraryObjectDefinition def,
                                  S_ContentQuota quota,
                                  boolean update)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.setContent");

    // The three system options are tried in a fixed order: a content definition first, then a
    // shared content object, then an explicit null. If none applies, CONTENTOBJECT is left as it
    // was, because the user-supplied value is always removed below.
    AttributeValue contentAttr = null;
    boolean noContent = false;
    //check for new content object and sharing of content objects
    S_LibraryObjectDefinition codef = (S_LibraryObjectDefinition)
      def.getSystemOption("ContentObjectDefinition");
    AttributeValue coav = (AttributeValue)
      def.getSystemOption("SharedContentObject");
    AttributeValue refav = (AttributeValue)
      def.getSystemOption("ReferringLibraryObject");

    AttributeValue av = def.getAttribute("CONTENTOBJECT");
    if (av != null)
    {
      if (av.isNullValue())
        noContent = true;
    }
    // CONTENTOBJECT is only ever set again as a system attribute by one of the branches below,
    // never taken directly from the caller.
    def.removeAttribute("CONTENTOBJECT");

    // post the size of the existing content object to the quota
    // before we change the content
    if (update && (quota != null))
    {
      S_ContentObject co = getContentObject();
      if (co != null)
      {
        quota.verifyUnderQuotaLimit();

        av = co.getAttributeByUpperCaseName("CONTENTSIZE");
        // A missing or null CONTENTSIZE counts as 0 bytes.
        long payload =
          ((av == null) || av.isNullValue()) ? 0 : av.getLong(m_Session);

        co.postEventToContentQuota(quota, payload);
      }
    }

    // first, check if they want to set a non-null content object
    if (codef != null)
    {
      // A definition that carries no content of its own means "copy the current content object
      // with these attributes". That is allowed only on update.
      if (S_ContentObject.contentSpecified(codef))
      {
        // verify user CAN set content
        if (update)
        {
          verifyCanSetContent();
          // set codef to default to using existing format
          // if it is not provided
          av = codef.getAttribute("FORMAT");
          // On update without a FORMAT, the new content keeps the format of the content it
          // replaces. If there is no current content, FORMAT stays unset.
          if (av == null)
          {
            S_ContentObject co = getContentObject();
            if (co != null)
            {
              av = co.getAttribute("FORMAT");
              codef.setAttribute("FORMAT", av);
            }
          }
        }

        // pass the quota on to the new content object
        // & then set the CONTENT of the doc
        codef.setSystemOption("CreateCoordContentQuotaSetting", quota);

        AttributeValue newco = m_Session.createSystemObjectInstance(opState,
          codef);
        def.setSystemSetAttribute("CONTENTOBJECT", newco);
      }
      else // no new content given; copy the existing content object
      {
        // can't do this on insert
        if (!update)
          throw new IfsException(31803, this);
        else
        {
          S_ContentObject co = getContentObject();
          if (co == null)
            throw new IfsException(33602, this);

          // The copy gets its own identity, so the old content object is not changed by this
          // update.
          co = (S_ContentObject)co.copy(opState, codef);
          coav = AttributeValue.newAttributeValue(co);
          def.setSystemSetAttribute("CONTENTOBJECT", coav);
        }
      }
    }
    else if (coav != null && !coav.isNullValue()) // shared content obj
    {
      // no def; referring library obj must exist
      S_ContentObject co = (S_ContentObject)coav.getSystemObject(m_Session);
      S_Document refdoc = (S_Document)refav.getPublicObject(m_Session);
      if (refdoc == null)
      {
        throw new IfsException(19001, new Object[] { "{IFS-19001-0-48}" }, this);
      }
      // Sharing is allowed only if the referring document still holds this exact content object
      // and the caller may read it. Otherwise 33606 or a permission error is thrown.
      refdoc.verifyCanGetContent(co);
      if (update)
        verifyCanSetContent();

      def.setSystemSetAttribute("CONTENTOBJECT", coav);
      // Once shared, the content object is made read-only, so one document cannot change the bytes
      // seen by another.
      co.setReadOnlyForSharing();
    }
    else if (noContent) // content explicitly set to null
    {
      if (update)
        verifyCanSetContent();
      def.setSystemSetAttribute("CONTENTOBJECT",
        AttributeValue.newNullAttributeValue(10));
    }
  }

  /** Create a new content object, duplicating the
      content of my current content. Once the operation
      completes, set the new content object as my new content
      object.

      @param payload The object to be used as the
      definition object for the new content
      object.

      @return Always null.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  public Serializable DYNCloneContentObject(Serializable payload)
    throws IfsException
  {
    // The payload must be a library object definition; any other type fails on the cast.
    cloneContentObject((S_LibraryObjectDefinition) payload);
    return null;
  }

  /** Create a new content object, duplicating the
      content of my current content. Once the operation
      completes, set the new content object as my new content
      object.

      @param def The definition that specifies attributes for the new content object.

      @return An instance of the new content.

      @exception IfsException if invalid or unrecognized attributes are specified.
  */
  public S_ContentObject cloneContentObject(S_LibraryObjectDefinition def)
    throws IfsException
  {
    // The copy and the document update run in one transaction. If either throws an IfsException,
    // the transaction is aborted and the exception rethrown, leaving the old content in place.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.cloneContentObject");

    // verify user CAN set content
    verifyCanSetContent();

    S_ContentObject co = getContentObject();
    if (co == null)
      throw new IfsException(33602, this);
    Transaction trans = null;
    try
    {
      trans = m_Session.beginTransaction();

      co = (S_ContentObject)co.copy(def);

      // set doc's CONTENTOBJECT to point to this new content object
      AttributeValue coav = AttributeValue.newAttributeValue(co);
      // The update definition carries only CONTENTOBJECT, so no other attribute of this document
      // is touched.
      S_LibraryObjectDefinition docdef = new
        S_LibraryObjectDefinition(null);
      docdef.setSystemSetAttribute( "CONTENTOBJECT", coav );

      updateRows(docdef);
      m_Session.completeTransaction(trans);
    }
    catch (IfsException e)
    {
      m_Session.abortTransaction(trans);
      throw e;
    }

    return co;
  }

  /** Answer whether this document "isVersionable".

      @return for this class, true
      @throws IfsException if an unexpected error occurs.
  */
  public boolean isVersionable()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.isVersionable");
    return true;
  }

  /** Sets the read-by-owner indicator of this document. Only the owner can
      change it, and only within a writeable transaction.

      @param readState The new state of the attribute belonging to this document.
      @throws IfsException if an unexpected error occurs.
  */
  public void setOwnerHasRead(boolean readState)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PRIVATE, "S_Document.setOwnerHasRead");

    // A missing or null stored flag counts as false, so setting false on such a document writes
    // nothing.
    boolean b = false;
    AttributeValue av = getAttributeByUpperCaseName("READBYOWNER");
    if (av != null && !av.isNullValue())
      b = av.getBoolean(m_Session);

    if (b != readState) // don't incur overhead if no change
    {
      av = getAttributeByUpperCaseName( "OWNER" );
      Long ownerid = av.getLongObject(m_Session);

      // ensure calling user is owner
      Long userid = m_Session.getUserId();
      // A caller who is not the owner is silently ignored; no exception is thrown and nothing is
      // written.
      if ((userid != null) &&
          userid.equals(ownerid))
      {
        // ensure a transaction is in progress that can write
        if (!m_Session.m_TransactionManager.isWriteableTransactionInProgress())
          throw new IfsException(10665, this);

        // generate an update for attr
        S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
        Long classid = getClassId();
        sdef.setClassId(classid);
        sdef.setAttribute("READBYOWNER",
          AttributeValue.newAttributeValue(readState));
        updateRows(sdef);
      }
    }
  }

  /** Retrieves the content for this document.

      @return An S_ContentObject instance representing the content of this document.
      @throws IfsException if an unexpected error occurs.
  */
  public S_ContentObject getContentObject()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getContentObject");
    AttributeValue av = getAttributeByUpperCaseName("CONTENTOBJECT");
    // With no CONTENTOBJECT attribute this returns null. Stream, reader, random access and size
    // all rely on that: they give null, or 0 for the size.
    if (av == null)
      return null;
    S_ContentObject co = (S_ContentObject)av.getSystemObject(m_Session);
    return co;
  }

  /** Retrieves the object's content-quota instance. If this attribute is
      not present, then this method returns null.

      @return An S_ContentQuota instance held by this object. Null is returned
      if the object does not hold a quota object.
      @throws IfsException if an unexpected error occurs.
  */
  public S_ContentQuota getContentQuota()
    throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName("CONTENTQUOTA");
    S_ContentQuota q = (av == null) ? null :
      (S_ContentQuota)av.getPublicObject(m_Session);
    return q;
  }

  /** Retrieves an input stream that will read the content of this document.

      @return An input stream for the content of this document.
      @throws IfsException if an unexpected error occurs.
  */
  public InputStream getContentStream()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getContentStream");
    S_ContentObject co = getContentObject();
    return (co == null) ? null : co.getContentStream(this);
  }

  /** Retrieves a reader that will read the content of this document.
      @return A reader for the content of this document.
      @throws IfsException if an unexpected error occurs.
  */
  public Reader getContentReader()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getContentReader");
    S_ContentObject co = getContentObject();
    return (co == null) ? null : co.getContentReader(this);
  }

  /** Retrieves a random access object that will read &amp; write the bytes of this
      content object.

      @param canWrite A true value indicates that writing is allowed; a false value prevents writing.
      @return An implementation of the RandomAccessInterface which allows for random
      reads &amp; writes.
      @throws IfsException if an unexpected error occurs.
  */
  public RandomAccessContentInterface getRandomAccessContent(boolean canWrite)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getRandomAccessContent");
    S_ContentObject co = getContentObject();
    return (co == null) ? null : co.getRandomAccessContent(canWrite, this);
  }

  /** Retrieves the size in bytes of the content for this document.

      @return The size of this document's content.
      @throws IfsException if an unexpected error occurs.
  */
  public long getContentSize()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getContentSize");
    S_ContentObject co = getContentObject();
    return (co == null) ? 0 : co.getContentSize();
  }

  /** Method to obtain the ID of a content object from the CONTENT attribute.

      @return The content id.
      @throws IfsException if an unexpected error occurs.
  */
  protected Long getContentId()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_Document.getContentId");
    AttributeValue av = getAttributeByUpperCaseName("CONTENT");
    return (av == null) ? null : av.getLongObject(m_Session);
  }

  /** Determines the media to be searched: all context media of the session.

      @param csp The search specification for the current search.
      @return An array of Media instances that are to be used for the search.
      @throws IfsException if an unexpected error occurs.
  */
  protected S_Media[] determineSearchMedia(ContextSearchSpecification csp)
    throws IfsException
  {
    S_Media[] searchMedia = null;

    try
    {
      // get all the media collection.
      Collection mc = m_Session.getMediaCollection();
      S_Media[] allMedia = (S_Media[]) mc.getItems();
      // A null item array is treated as empty, so the result is an empty array, never null.
      int allMediaLen = (allMedia == null) ? 0 : allMedia.length;

      Vector searchMediaVector = new Vector (allMediaLen);

      for (int i=0; i<allMediaLen; i++)
      {
        if (allMedia[i].isContextMedia())
        {
          searchMediaVector.addElement(allMedia[i]);
        }
      }

      searchMedia = new S_Media[searchMediaVector.size()];
      searchMediaVector.copyInto(searchMedia);
    }
    catch (Exception e)
    {
      // Any failure while reading the media, including a failed cast, is reported as IfsException
      // 33664 with the cause attached.
      throw new IfsException(33664, e, this);
    }

    return searchMedia;
  }

  /** Verifies that GET content permission exists for the current user.
      @throws IfsException.
  */
  protected void verifyCanGetContent()
    throws IfsException
  {
    verifyPublicObjectPermission(AccessLevel.ACCESSLEVEL_GET_CONTENT, 30036);
  }

  /** Verifies that GET content permission exists for the current user.
      @param refco The content object used for resource checking.
      @throws IfsException.
  */
  protected void verifyCanGetContent(S_ContentObject refco)
    throws IfsException
  {
    S_ContentObject co = getContentObject();
    // When the document has no content, or different content, 33606 is thrown before any
    // permission check.
    if ((co != null) && co.equals(refco))
    {
      verifyCanGetContent();
    }
    else
      throw new IfsException(33606, this);
  }

  /** Verifies that SET content permission exists for the current user.
  */
  protected void verifyCanSetContent()
    throws IfsException
  {
    // The lock is checked before the permission, so a locked object fails with the lock error even
    // for users who hold the permission.
    verifyObjectNotLocked();
    verifyPublicObjectPermission(AccessLevel.ACCESSLEVEL_SET_CONTENT, 30037);
  }

  /** Helper method for use by both insert &amp; update processing.

      @param def A library object definition of attributes that need checking
      @return If a quota attribute is found, this method looks up the object
      in the database, then verifies that the user can use it.
      The quota object is returned from this method if it is found.
      @throws IfsException
  */
  protected S_ContentQuota checkQuotaSpecification(S_LibraryObjectDefinition def)
    throws IfsException
  {
    S_ContentQuota quota = null;
    AttributeValue quotaAv = def.getAttribute("CONTENTQUOTA");
    if (quotaAv != null)
    {
      S_PublicObject po = (S_PublicObject)
        quotaAv.getPublicObject(m_Session);
      // A CONTENTQUOTA that resolves to something other than a content quota is ignored and
      // treated as unspecified. On insert the session default then applies.
      if (po instanceof S_ContentQuota)
        quota = (S_ContentQuota) po;
    }
    if (quota != null)
    {
      quota.verifyCanUseContentQuota();
    }

    return quota;
  }
}
