package oracle.ifs.server;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.search.ContextSearchSpecification;

/**
 * Server-side content object: holds the content of a library object
 * and the media it is stored in.
 */
public class S_ContentObject extends S_TieSystemObject
{
  protected S_ContentObject(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  protected S_ContentObject(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }

  /**
   * Drops the content-related attributes from the definition being derived. CONTENT is then put
   * back as an explicit null, so a derived object starts with no content reference.
   */
  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.deriveDefinition");
    super.deriveDefinition(def);

    /* Remove all attributes which a derived content object can not have. */
    def.removeAttribute("MEDIA");
    def.removeAttribute("CONTENT");
    def.removeAttribute("CONTENTSIZE");
    def.removeAttribute("READONLY");
    def.setAttribute("CONTENT", null);
  }

  protected void extendedPreCopy(
                OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPreCopy(opState, def);
    // Marks the copy's definition as carrying content with this object as the source, so
    // contentSpecified is true when the copy is inserted.
    def.setSystemOption("ContentCopy", this);
  }

  protected void extendedPreInsert(
                OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.extendedPreInsert");
    super.extendedPreInsert(opState, def);

    boolean istext = isText(def);
    if (istext)
    {
      // Determine the character set to use for this content.
      String javaCharSet = null;
      AttributeValue av = def.getAttribute("CHARACTERSET");
      // Only an absent CHARACTERSET gets the default; one given as an explicit null value stays
      // null. Without a session localizer the default is ISO8859_1.
      if (av == null)
      {
        // User did not specify a character-set. Use default from Localizer.
        Localizer loc = m_Session.getLocalizer();
        javaCharSet = (loc == null) ? "ISO8859_1" : loc.getCharEncoding();
        AttributeValue charSetAV =
          AttributeValue.newAttributeValue(javaCharSet);
        def.setAttribute("CHARACTERSET", charSetAV);
      }
      else
        javaCharSet = av.isNullValue() ? null : av.getString(m_Session);
    }

    // Runs after CHARACTERSET is filled in, so the media receives a definition that already
    // carries it.
    setContent(def);
  }

  protected void extendedPreUpdate(
                OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.extendedPreUpdate");
    super.extendedPreUpdate(opState, def);

    /*
     * If a format is not specified on an update,
     * set the update AV to the current object's format.
     */
    AttributeValue fav = def.getAttribute("FORMAT");
    // FORMAT is pushed before setContent because media selection, e.g. determineMediaByFormat,
    // reads FORMAT from the definition.
    if(fav == null)
    {
      // make sure we push the current object format
      fav = AttributeValue.newAttributeValue(getFormatObject());
      if (fav != null) def.setAttribute("FORMAT", fav);
    }

    // Permission to set content is checked before any write, whenever the definition carries
    // content or a CONTENT value.
    AttributeValue av = def.getAttribute("CONTENT");
    if (av != null || contentSpecified(def))
      verifyCanSetContent();

    setContent(def);
  }

  protected void extendedPreFree(
                OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    // Prepare for destroying the content. The actual content destruction,
    //  i.e., call to the media destroyContent method, will be done during
    //  extended post-free processing, so the content is not destroyed
    //  if the free fails.
    super.extendedPreFree(opState, def);
    S_Media media = getMediaObject();
    Long contentid = getContentId();
    // These two keys must match the ones read back in extendedPostFree; media and content id are
    // captured while the object's attributes are still readable.
    def.setSystemOption("FreeCoord1", media);
    def.setSystemOption("FreeCoord2", contentid);
  }

  protected void extendedPostFree(
                OperationState opState, S_LibraryObjectDefinition def)
    throws IfsException
  {
    super.extendedPostFree(opState, def);
    S_Media media = (S_Media) def.getSystemOption("FreeCoord1");
    Long contentid = (Long) def.getSystemOption("FreeCoord2");
    // Content is destroyed before the read-indication rows are deleted; if destroyContent throws,
    // the rows remain.
    media.destroyContent(contentid);
    freeReadIndicationRows(contentid);
  }

  /**
   * Deletes the read-indication rows of every user for this content id. A null id is bound as 0.
   * SQL failures are rethrown as IfsException 35004.
   */
  protected void freeReadIndicationRows(Long contentid)
    throws IfsException
  {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    long contentidValue = (contentid == null ? 0 : contentid.longValue());
    try
    {
      PreparedStatement stmt =
        getReadIndicationDeleteAllStatement(lconn, conn);
      stmt.setLong(1, contentidValue);
      m_Session.execute(stmt);
    }
    catch (SQLException e)
    {
      throw new IfsException(35004, e, m_Session);
    }
  }

  /**
   * The statement is prepared once per LibraryConnection and cached under RIN_DALL. Later calls
   * reuse it, so it is not closed here.
   */
  private PreparedStatement getReadIndicationDeleteAllStatement(
                       LibraryConnection lconn, Connection conn)
    throws SQLException
  {
    String stmtname = "RIN_DALL";
    PreparedStatement stmt = lconn.findPreparedStatement(stmtname);
    if (stmt == null)
    {
      String tablename = "odmz_read_indication";
      stmt = conn.prepareStatement(
               "delete "+tablename+" where contentid = ?");
      lconn.addPreparedStatement(stmtname, stmt);
    }
    return stmt;
  }

  /**
   * Does nothing unless the definition carries a ContentStream, ContentEmpty or ContentCopy
   * option. The quota is checked before the media writes, and the event is posted only after the
   * write succeeds.
   */
  protected void setContent(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.setContent");

    if (contentSpecified(def))
    {
      S_ContentQuota quota = getContentQuota(def);
      if (quota != null)
        quota.verifyUnderQuotaLimit();

      S_Media media = validateMedia(def);
      media.setContent(def);
      postEventToContentQuota(quota, def);
    }
  }

  /**
   * Validate the specified media object. If none was specified
   * then set the media attribute value to the default media.
   */
  protected S_Media validateMedia(S_LibraryObjectDefinition def)
    throws IfsException
  {
    // Use the DetermineMedia policy if there is one,
    // else determine the media from the definition.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.validateMedia");

    S_Media media = null;
    S_Policy policy =
      determinePolicy("DetermineMedia", def);
    // The policy's IMPLEMENTATIONNAME names a method that is invoked with the definition as its
    // only argument; its result must be an S_Media.
    if (policy != null)
    {
      // Pack method args
      Object[] args = new Object[1];
      String[] argClassPaths = new String[1];
      args[0] = def;
      argClassPaths[0] = "oracle.ifs.server.S_LibraryObjectDefinition";
      // Retrieve method name for policy
      AttributeValue av =
        policy.getAttributeByUpperCaseName("IMPLEMENTATIONNAME");
      String methodName = av.getString(m_Session);
      // Invoke method to determine media
      media = (S_Media)invokePolicyMethod(methodName, args, argClassPaths);
    }
    else
      media = determineMedia(def);

    // Set the computed media as the real media for the object
    AttributeValue av = AttributeValue.newAttributeValue(media);
    // Set as a system attribute, so the chosen media overrides any MEDIA value in the definition.
    def.setSystemSetAttribute("MEDIA", av);

    return media;
  }

  /**
   * Uses the MediaObject system option if present and non-null, else the default content media.
   * Every failure, including the 9996 and 19003 errors thrown here, reaches the caller wrapped as
   * IfsException 33664.
   */
  protected S_Media determineMedia(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.determineMedia");

    S_Media media = null;
    try
    {
      AttributeValue av =
        (AttributeValue)def.getSystemOption("MediaObject");
      if (av == null || av.isNullValue())
      {
        media = S_Media.getDefaultContentMedia(m_Session);
        if (media == null)
          throw new IfsException(9996,
                                 new Object[]{"{IFS-9996-0-01}"},
                                 this);
      }
      else
      {
        // An explicit media object is provided.
        // Make sure we have a valid media object.
        media = (S_Media)av.getSystemObject(m_Session);
        if (media == null)
          throw new IfsException(
                      19003,
                      new Object[]{"MEDIA"},
                      this);
      }
      return media;
    }
    catch (Exception e)
    {
      throw new IfsException(33664, e, this);
    }
  }

  /**
   * Lookup order: explicit MediaObject option, then the FORMAT name in the MediaLookupByFormat
   * property bundle, then the default content media. Failures are wrapped as 33664.
   */
  public S_Media determineMediaByFormat(S_LibraryObjectDefinition def)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.determineMediaByFormat");
    S_Media media = null;

    try
    {
      AttributeValue av =
        (AttributeValue)def.getSystemOption("MediaObject");

      if (av == null || av.isNullValue())
      {
        // First get format - strategy is to use Format to
        // determine media if the media is not already specified

        AttributeValue availableFormat = def.getAttribute("FORMAT");

        if (availableFormat != null && !availableFormat.isNullValue())
        {
          //Get the Format details
          S_Format format = (S_Format)availableFormat.getSystemObject(m_Session);

          // get the collection of value defaults from the session
          Collection valueDefaultColl =
            m_Session.getValueDefaultCollection();
          // get the actual MediaLookupByFormat value default object
          S_ValueDefault valueDefault =
            (S_ValueDefault)valueDefaultColl.getItems("MediaLookupByFormat");
          // get the value of the MediaLookupByFormat
          AttributeValue propertyBundleAV = valueDefault.getPropertyValue();
          // get the actual property bundle object
          S_PropertyBundle propertyBundle =
            (S_PropertyBundle)propertyBundleAV.getPublicObject(m_Session);
          // query with the format name into the property bundle
          av = propertyBundle.getPropertyValue(format.getName());

          if (av != null && !av.isNullValue())
            media = (S_Media)av.getSystemObject(m_Session);
        }
        else
          media = S_Media.getDefaultContentMedia(m_Session);

        // A format with no entry in the bundle also falls back to the default media.
        if (media == null)
          media = S_Media.getDefaultContentMedia(m_Session);

        if (media == null)
          throw new IfsException(9996,
                                 new Object[]{"{IFS-9996-0-01}"},
                                 this);

        // Only the computed media is written back to MEDIA; an explicit MediaObject leaves the
        // definition unchanged.
        Long mid = media.getId();
        av = AttributeValue.newAttributeValue(
                              mid, 10);
        def.setAttribute("MEDIA", av);
      }
      else
      {
        // an explicit media object is provided
        // make sure we have a valid media object
        media = (S_Media)av.getSystemObject(m_Session);
        if (media == null)
          throw new IfsException(19003,
                                  new Object[]{"MEDIA"},
                                  this);
      }

      return media;
    }
    catch (Exception e)
    {
      throw new IfsException(33664, e, this);
    }
  }

  /**
   * Access is checked first, even when there is no content. Returns null when CONTENT is absent,
   * and marks the content read only when a stream is returned.
   */
  public InputStream getContentStream(S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getContentStream");
    refObj.verifyCanGetContent(this);

    InputStream istr = null;
    Long id = getContentId();
    if (id != null)
    {
      S_Media media = getMediaObject();
      istr = media.getContentStream(id);
      setReadByUserNoCheck(true, refObj);
    }
    return istr;
  }

  public Reader getContentReader(S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getContentReader");
    refObj.verifyCanGetContent(this);

    Reader reader = null;
    Long id = getContentId();
    if (id != null)
    {
      // May be null when CHARACTERSET is absent; it is passed to the media as is.
      String charset = getCharacterSet();
      S_Media media = getMediaObject();
      reader = media.getContentReader(id, charset);
      setReadByUserNoCheck(true, refObj);
    }
    return reader;
  }

  public RandomAccessContentInterface getRandomAccessContent(
                                        boolean canWrite,
                                        S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getRandomAccessContent");

    // Verify that random access content can be retrieved.
    refObj.verifyCanGetContent(this);

    // Verify that if random access content is requested for write
    //  access, that it really can be granted that way.
    if (canWrite)
    {
      // On a read-only object, a request for a write channel is
      //  treated as a read request.
      if (isReadOnly()) canWrite = false;
      else
      {
        // Verify that content quota is not exceeded and that
        //  content for the related object can be set.
        try
        {
          // Session state is pushed around the quota check and popped in finally, even if the
          // limit check throws.
          m_Session.pushSessionState(true, false);
          S_ContentQuota quota = getContentQuota(refObj);
          if (quota != null) quota.verifyUnderQuotaLimit();
        }
        finally
        {
          m_Session.popSessionState();
        }
        refObj.verifyCanSetContent();
      }
    }

    RandomAccessContentInterface raci = null;
    Long id = getContentId();
    if (id != null)
    {
      S_Media media = getMediaObject();
      raci = media.getRandomAccessContent(id, canWrite, this, refObj);
      // A successful open of any kind, read or write, marks the content read.
      setReadByUserNoCheck(true, refObj);
    }
    return raci;
  }

  public boolean isVersionable()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.isVersionable");
    return true;
  }

  /**
   * Has-read state is kept per user and keyed by content id, which may be null. A document's
   * owner-read flag is updated in step.
   */
  protected void setReadByUserNoCheck(boolean hasread, S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.setReadByUserNoCheck");

    Long id = getContentId();
    S_UserState us = m_Session.getUserState();
    if (hasread) us.setHasRead(id);
    else         us.clearHasRead(id);

    if (refObj instanceof S_Document)
      ((S_Document)refObj).setOwnerHasRead(hasread);
  }

  public void setReadByUser(boolean hasread, S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.setReadByUser");
    refObj.verifyCanGetContent(this);
    setReadByUserNoCheck(hasread, refObj);
  }

  /**
   * Unlike setReadByUser, no access check is made here.
   */
  public boolean isReadByUser()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.isReadByUser");
    Long id = getContentId();
    S_UserState us = m_Session.getUserState();
    return us.isRead(id);
  }

  public long getContentSize()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getContentSize");
    S_Media media = getMediaObject();
    Long id = getContentId();
    return media.getContentSize(id);
  }

  /**
   * Never returns null: a missing MEDIA attribute or object raises IfsException 10405.
   */
  public S_Media getMediaObject()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getMediaObject");

    AttributeValue av =
      getAttributeByUpperCaseName("MEDIA");
    S_Media media = av == null ?
                    null : (S_Media)av.getSystemObject(m_Session);
    if (media == null)
      throw new IfsException(10405,
                             new Object[]{"MEDIA"},
                             this);
    return media;
  }

  /**
   * May return null when FORMAT is absent.
   */
  public S_Format getFormatObject()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getFormatObject");

    AttributeValue av =
      getAttributeByUpperCaseName("FORMAT");
    S_Format format = av == null ?
                      null : (S_Format)av.getSystemObject(m_Session);
    return format;
  }

  protected String getCharacterSet()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getCharacterSet");

    AttributeValue av =
      getAttributeByUpperCaseName("CHARACTERSET");
    String charset = av == null ? null : av.getString(m_Session);
    return charset;
  }

  /**
   * An absent READONLY attribute counts as read-only; only an explicit false makes the object
   * writable.
   */
  protected boolean isReadOnly()
    throws IfsException
  {
    boolean readonly = false;
    AttributeValue av =
      getAttribute("READONLY");
    if (av == null || av.getBoolean(m_Session))
      readonly = true;
    return readonly;
  }

  /**
   * Writes READONLY only when the object is not already read-only.
   */
  protected void setReadOnlyForSharing()
    throws IfsException
  {
    if (!isReadOnly())
    {
      AttributeValue av = AttributeValue.newAttributeValue(true);
      setAttribute("READONLY", av);
    }
  }

  /**
   * Null when CONTENT is absent.
   */
  public Long getContentId()
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getContentId");

    AttributeValue av =
      getAttributeByUpperCaseName("CONTENT");
    return av == null ? null : av.getLongObject(m_Session);
  }

  /**
   * Generate themes for this object.
   * 
   * @param fullThemes Denotes if full themes or
   *    simple themes should be generated.
   * @param refObj The library object on behalf of which we wish to
   *    generate the themes.
   */
  public void generateThemes(boolean fullThemes, S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.generateThemes");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    media.genThemes(this, fullThemes);
  }
  
  /**
   * Retrieve the themes for this object
   * 
   * @param refObj The library object on behalf of which we wish to
   *    retrieve the themes.
   * @return The themes for this object.
   */
  public ContextTheme[] getThemes(S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getThemes");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    return media.getThemes(this);
  }
  
  /**
   * Generate a summary for this object.
   * 
   * @param pointOfView The point of view of the summary.
   * @param sizeAsPercent The size of the summary expressed as
   *   a percentage of the area of the original document.
   * @param sizeAsNumParagraphs The number of paragraphs to
   *   include in the summary.
   * @param summaryLevel The summary level passed on to the
   *   summarization service.
   * @param refObj The library object on behalf of which we wish to
   *    generate the summary.
   */
  public void generateSummary(String pointOfView,
                              long sizeAsPercent,
                              long sizeAsNumParagraphs,
                              String summaryLevel,
                              S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.generateSummary");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    media.genSummary(this, pointOfView,
                     sizeAsPercent,
                     sizeAsNumParagraphs,
                     summaryLevel);
  }

  /**
   * Retrieves the summary for this object.
   * 
   * @param pointOfView The point of view of the summary.
   * @param refObj The library object on behalf of which we wish to
   *    retrieve the summary.
   * @return A Reader that can be used to stream the object's
   *   summary.
   */
  public Reader getSummary(String pointOfView, S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getSummary");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    return media.getSummary(this, pointOfView);
  }

  /**
   * Has the media filter the content in this object.
   * 
   * @param plaintext Denotes if the original formatting is to be
   *    stripped out of the content.
   * @param refObj The library object on behalf of which we wish to
   *    filter the content.
   */
  public void filterContent(boolean plaintext, S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.filterContent");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    media.filter(this, plaintext);
  }
  
  /**
   * Retrieves filtered content.
   * 
   * @param refObj The library object on behalf of which we wish to
   *    retrieve the content.
   * @return A Reader that can be used to stream the filtered
   *    content.
   */
  public Reader getFilteredContent(S_LibraryObject refObj)
    throws IfsException
  {
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ContentObject.getFilteredContent");
    refObj.verifyCanGetContent(this);
    S_Media media = getMediaObject();
    return media.getFilteredContent(this);
  }

  /**
   * Keeps only context media from the session's media collection, in collection order. A null item
   * array gives an empty result. Failures are wrapped as 33664.
   */
  protected S_Media[] determineSearchMedia(ContextSearchSpecification csp)
    throws IfsException
  {
    S_Media[] searchMedia = null;
    try
    {
      // Obtain all globally available media.
      Collection mc = m_Session.getMediaCollection();
      S_Media[] allMedia = (S_Media[])mc.getItems();
      int allMediaLen = allMedia == null ? 0 : allMedia.length;
      Vector searchMediaVector = new Vector(allMediaLen);
      
      // Keep only the context media.
      for (int i = 0; i < allMediaLen; i++)
      {
        if (allMedia[i].isContextMedia())
          searchMediaVector.addElement(allMedia[i]);
      }
      
      searchMedia = new S_Media[searchMediaVector.size()];
      searchMediaVector.copyInto(searchMedia);
      return searchMedia;
    }
    catch (Exception e)
    {
      throw new IfsException(33664, e, this);
    }
  }

  /**
   * CONVENIENCE METHODS
   * -------------------
   */
  
  /**
   * Verifies that the object is not marked read only.
   */
  protected void verifyNotReadOnly() throws IfsException
  {
    if (isReadOnly())
      throw new IfsException(31804, this);
  }

  /**
   * A CreateCoordContentQuotaSetting system option takes precedence over the session's default
   * quota; the result may be null.
   */
  protected S_ContentQuota getContentQuota(S_LibraryObjectDefinition def)
    throws IfsException
  {
    S_ContentQuota quota =
      (S_ContentQuota)
        def.getSystemOption("CreateCoordContentQuotaSetting");
    if (quota == null)
      quota = m_Session.getDefaultContentQuota();
    return quota;
  }

  /**
   * Only documents carry a content quota; for anything else, including null, this returns null.
   */
  protected S_ContentQuota getContentQuota(S_LibraryObject refObj)
    throws IfsException
  {
    S_ContentQuota quota = null;
    if (refObj != null && refObj instanceof S_Document)
    {
      S_Document doc = (S_Document)refObj;
      quota = doc.getContentQuota();
    }
    return quota;
  }

  /**
   * A failing isEnabled counts as disabled, so that check never fails the content write. The
   * payload is CONTENTSIZE, or 0 when that attribute is absent or null.
   */
  protected void postEventToContentQuota(
                   S_ContentQuota quota, S_LibraryObjectDefinition def)
    throws IfsException
  {
    boolean enabled;
    try { enabled = quota == null ? false : quota.isEnabled(); }
    catch (IfsException e) { enabled = false; }
    if (enabled)
    {
      long payload = 0;
      AttributeValue av =
        def == null ? null : def.getAttribute("CONTENTSIZE");
      if (av != null && !av.isNullValue())
        payload = av.getLong(m_Session);
      // Must post the same event codes as the payload overload below.
      quota.postEvent(
        IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE, IfsEvent.EVENTSTATUS_UNCOMMITTED, payload);
    }
  }

  /**
   * Unlike the definition overload, an exception from isEnabled propagates to the caller.
   */
  protected void postEventToContentQuota(
                   S_ContentQuota quota, long payload)
    throws IfsException
  {
    if (quota != null && quota.isEnabled())
      quota.postEvent(
        IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_CONTENTQUOTA_CONSUMPTION_CHANGE, IfsEvent.EVENTSTATUS_UNCOMMITTED, payload);
  }

  /**
   * Null definition means no content. Any one of the three options is enough.
   */
  protected static boolean contentSpecified(S_LibraryObjectDefinition def)
    throws IfsException
  {
    boolean hasContent = false;
    if (def != null)
    {
      if (   def.getSystemOption("ContentStream") != null
          || def.getSystemOption("ContentEmpty")  != null
          || def.getSystemOption("ContentCopy")   != null)
        hasContent = true;
    }
    return hasContent;
  }

  /**
   * A definition without FORMAT is treated as binary; text means a format that is not binary.
   */
  protected boolean isText(S_LibraryObjectDefinition def)
    throws IfsException
  {
    boolean istext = false;
    AttributeValue fav = def.getAttribute("FORMAT");
    S_Format format =
      fav == null ? null : (S_Format)fav.getSystemObject(m_Session);
    if (format != null)
      istext = !(format.isBinaryFormat());
    return istext;
  }
}
