package oracle.ifs.server;
import java.io.InputStream;
import java.io.Reader;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

/**
 * Server-side library session. Each DM method below handles one client request: clear the
 * interrupt flag, check the connection, trace, do the work in a transaction, then run the
 * end-of-request event steps in a finally block so they run on success and on failure alike.
 */
public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
  /**
   * Reserves the next version of the series. The audit entry is added only after reserveNext
   * returns without throwing, and before completeTransaction, so it belongs to the same unit of
   * work as the reservation.
   */
  public void DMReserveNext(Long versionSeriesId, Long classId, String contentPath, String comment) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMReserveNext");

    Transaction t = beginTransaction();
    try
    {
      // A wrong class id makes this cast throw ClassCastException, which is not an IfsException
      // and so goes to the generic catch below.
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(versionSeriesId, classId);
      vds.reserveNext(contentPath, comment);

      vds.addAuditEntry(21L, new Object[] {vds.getName(), versionSeriesId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMReserveNext");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Reverses DMReserveNext for the series; it writes its own audit code after unReserve succeeds.
   */
  public void DMUnReserve(Long versionSeriesId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMUnReserve");

    Transaction t = beginTransaction();
    try
    {
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(versionSeriesId, classId);
      vds.unReserve();

      vds.addAuditEntry(25L, new Object[] {vds.getName(), versionSeriesId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMUnReserve");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public S_LibraryObjectData DMNewRevision(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMNewRevision");

    // Starts as null so it is definitely assigned at the return: the generic catch path ends in an
    // ordinary method call, which the compiler does not treat as leaving the method.
    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_VersionSeries vds = (S_VersionSeries)getLibraryObject(sourceId, classId);
      S_VersionDescription vd = vds.newRevision(definition);
      new_def = vd.getData();

      // The audit entry goes on the series, not on the new revision, and records the source id.
      vds.addAuditEntry(5L, new Object[] {vds.getName(), sourceId});

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewRevision");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

    /**
     * The source must be a family. Unlike reserve, unreserve and new revision, this call writes no
     * audit entry.
     */
    public S_LibraryObjectData DMNewSecondaryVersionSeries(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMNewSecondaryVersionSeries");

    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_Family family = (S_Family)getLibraryObject(sourceId, classId);
      S_VersionDescription vd = family.newSecondaryVersionSeries(definition);
      new_def = vd.getData();

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewSecondaryVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

    /**
     * The source must be a version description; this call writes no audit entry.
     */
    public S_LibraryObjectData DMNewBranchedVersionSeries(Long sourceId, Long classId, S_LibraryObjectDefinition definition)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMNewBranchedVersionSeries");

    S_LibraryObjectData new_def = null;
    Transaction t = beginTransaction();

    try
    {
      S_VersionDescription vd = (S_VersionDescription)getLibraryObject(sourceId, classId);
      // vd is reassigned, so the returned data describes the new branch, not the source it was
      // branched from.
      vd = vd.newBranchedVersionSeries(definition);
      new_def = vd.getData();

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewBranchedVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return new_def;
  }

  /**
   * The source must be a version description and the target a version series. Both objects are
   * looked up and cast before integrateIntoVersionSeries runs, so a bad id or class fails before
   * anything changes.
   */
  public void DMIntegrateIntoVersionSeries(Long sourceId, Long sourceClassId, Long targetId, Long targetClassId)    throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMIntegrateIntoVersionSeries");

    Transaction t = beginTransaction();

    try
    {
      S_VersionDescription svd = (S_VersionDescription)getLibraryObject(sourceId, sourceClassId);
      S_VersionSeries tvs = (S_VersionSeries)getLibraryObject(targetId, targetClassId);
      svd.integrateIntoVersionSeries(tvs);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMNewBranchedVersionSeries");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Gets the chunk size of a MediaLob
   *
   * @return The chunk size
   * @throws IfsException on errors
   */
  public Integer DMGetChunkSize(Long id, Long classid) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.getChunkSize");

    Integer chunksize = null;
    // A read-only transaction is enough here because the chunk size is only read.
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_MediaLob obj = (S_MediaLob)getLibraryObject(id, classid);
      int i = obj.getChunkSize();
      chunksize = new Integer(i);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.getChunkSize");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return chunksize;
  }

  /**
   * Returns the content of co, read in the context of the referencing object lo. The audit entry
   * is written on lo and records co's id.
   */
  public ContentStreamSerializer DMGetContentStream(Long contentId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetContentStream");

    InputStream iss = null;
    ContentStreamSerializer css = null;

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      iss = co.getContentStream(lo);
      lo.addAuditEntry(13L, new Object [] { lo.getName(), co.getId() });

      // DMNewContentStreamSerializer repeats the interrupt and connection checks and also runs the
      // event steps. As a result those steps run once here, while the transaction is still open,
      // and again in finally.
      css = DMNewContentStreamSerializer();
      css.setContentStream(iss);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentStream");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

  /**
   * This method has no transaction and no try/finally. If newContentStreamSerializer throws, the
   * event steps and setLastOperationTime are skipped.
   */
  public ContentStreamSerializer DMNewContentStreamSerializer() throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetContentStreamSerializer");

    ContentStreamSerializer css = newContentStreamSerializer();

    // fire queued events at end of request
    m_ServiceEventExchanger.tick();
    processQueuedEvents();
    releaseQueuedEventsToClient();
    setLastOperationTime();

    return css;
  }

  /**
   * Delegates straight to the service factory, with no connection check and no event steps.
   */
  public ContentStreamSerializer newContentStreamSerializer() throws IfsException
  {
    return S_LibraryService.newContentStreamSerializer();
  }

  /**
   * Same as DMGetContentStream, but hands a character Reader rather than a byte stream to the
   * serializer.
   */
  public ContentStreamSerializer DMGetContentReader(Long contentId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetContentReader");

    Reader reader = null;
    ContentStreamSerializer css = null;

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      reader = co.getContentReader(lo);
      lo.addAuditEntry(13L, new Object [] { lo.getName(), co.getId() });

      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);

      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentReader");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

    /**
     * Returns the random-access object itself instead of wrapping it in a serializer. It writes
     * the same audit code as the stream and reader calls, whether canWrite is true or false.
     */
    public RandomAccessContentInterface DMGetRandomAccessContent(Long contentId, Long classId, boolean canWrite, Long refObjId, Long refObjClassId) throws IfsException
    {
        clearInterrupt();
        verifyConnected();

        trace(1, 7, "S_LibrarySession.DMGetContentReader");

        RandomAccessContentInterface raci = null;

        Transaction t = beginTransaction();
        try
        {
            S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
            S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
            raci = co.getRandomAccessContent(canWrite, lo);
            lo.addAuditEntry(13L, new Object[] {lo.getName(), co.getId()});
            completeTransaction(t);
        }
        catch (IfsException ie)
        {
            abortTransaction(t, ie);
            throw ie;
        }
        catch (Exception e)
        {
            rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentReader");
        }
        finally
        {
            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return raci;
    }

  public long DMGetContentSize(Long contentId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetContentSize");

    // If the generic catch path does not throw, 0 is returned, and a caller cannot tell it apart
    // from empty content.
    long contentSize = 0;
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentId, classId);
      contentSize = co.getContentSize();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetContentSize");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return contentSize;
  }

  public void DMCalculateConsumedStorage(Long quotaId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMCalculateConsumedStorage");

    Transaction t = beginTransaction();

    try
    {
      S_ContentQuota quota = (S_ContentQuota)this.getLibraryObject(quotaId, classId);
      quota.calculateConsumedStorage();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMCalculateConsumedStorage");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Marks co as read or unread in the context of lo. Unlike the content getters, the audit entry
   * goes on co and carries no arguments.
   */
  public void DMSetContentReadByUser(Long contentId, Long classId, boolean state, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMSetContentReadByUser");

    Transaction t = beginTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      co.setReadByUser(state, lo);

      co.addAuditEntry(23L, null);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      // Non-IfsException failures are wrapped here instead of going to
      // rollbackAndThrowUnexpectedException. Setting read gives 35001, clearing it gives 35002.
      int errorcode = (state) ? 35001 : 35002;
      IfsException ie = new IfsException(errorcode, e, this);
      abortTransaction(t, ie);
      throw ie;
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Takes no referencing object, unlike the setter. Non-IfsException failures are wrapped with
   * code 35003.
   */
  public boolean DMIsContentReadByUser(Long contentId, Long classId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMIsContentReadByUser");

    boolean b = false;
    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentId, classId);
      b = co.isReadByUser();
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      IfsException ie = new IfsException(35003, e, this);
      abortTransaction(t, ie);
      throw ie;
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return b;
  }

  public boolean DMIsContextIndexEnabled() throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMIsContextIndexEnabled");

    boolean b = false;
    Transaction t = beginReadonlyTransaction();

    try
    {
      // The state is cached on the session. It is looked up only while the field is null, and
      // later calls reuse the cached value.
      if (m_IsContextEnabled == null)
        getContextEnabledState();

      completeTransaction(t);
      // The cached value is read after completeTransaction, so unboxing here would fail if
      // getContextEnabledState left the field null.
      b = m_IsContextEnabled.booleanValue();
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMIsContextIndexEnabled");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return b;
  }

  /**
   * Performs content filtering operation on the specified ContentObject.
   */
  public void DMFilterContent(Long contentObjectId, Long classId, boolean plaintext, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMFilterContent");

    // Runs under a read-only transaction, as the summary and theme calls do, and writes no audit
    // entry.
    Transaction t = beginReadonlyTransaction();

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);

      co.filterContent(plaintext, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMFilterContent");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  /**
   * Returns co's filtered text as a Reader in a serializer. Within a read-only transaction it goes
   * through the same nested serializer call as DMGetContentReader.
   */
  public ContentStreamSerializer DMGetFilteredContent(Long contentObjectId, Long classId, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetFilteredContent");

    Transaction t = beginReadonlyTransaction();
    Reader reader = null;
    ContentStreamSerializer css = null;

    try
    {
      S_ContentObject co = (S_ContentObject) getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      reader = co.getFilteredContent(lo);
      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetFilteredContent");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }


  // Summary API
  public void DMGenerateSummary(Long contentObjectId, Long classId, String pointOfView, long sizePercent, long sizeNumParas,
                                String summaryLevel, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGenerateSummary");

    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // sizePercent and sizeNumParas are passed through without any range check in this method.
      co.generateSummary(pointOfView, sizePercent, sizeNumParas, summaryLevel, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGenerateSummary");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }

  public ContentStreamSerializer DMGetSummary(Long contentObjectId, Long classId, String pointOfView, Long refObjId, Long refObjClassId) throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGetSummary");

    Transaction t = beginReadonlyTransaction();
    Reader reader = null;
    ContentStreamSerializer css = null;

    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // Reads back the summary for the given pointOfView, as produced by DMGenerateSummary.
      reader = co.getSummary(pointOfView, lo);
      css = DMNewContentStreamSerializer();
      css.setContentReader(reader);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGetSummary");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
    return css;
  }

  // Theme API
  public void DMGenerateThemes(Long contentObjectId, Long classId, boolean fullThemes, Long refObjId, Long refObjClassId)
                        throws IfsException
  {
    clearInterrupt();
    verifyConnected();

    trace(1, 7, "S_LibrarySession.DMGenerateThemes");

    Transaction t = beginReadonlyTransaction();
    try
    {
      S_ContentObject co = (S_ContentObject)getLibraryObject(contentObjectId, classId);
      S_LibraryObject lo = getLibraryObject(refObjId, refObjClassId);
      // fullThemes is passed through unchanged; the result is not returned to the caller here.
      co.generateThemes(fullThemes, lo);
      completeTransaction(t);
    }
    catch (IfsException ie)
    {
      abortTransaction(t, ie);
      throw ie;
    }
    catch (Exception e)
    {
      rollbackAndThrowUnexpectedException(t, e, "S_LibrarySession.DMGenerateThemes");
    }
    finally
    {
      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
    }
  }


  /**
   * Ticked at the end of every DM request, including failed ones.
   */
  protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
  /**
   * Null means the context index state has not been looked up yet for this session.
   */
  protected Boolean m_IsContextEnabled;
}
