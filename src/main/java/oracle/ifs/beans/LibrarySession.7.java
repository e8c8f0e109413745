package oracle.ifs.beans;
import java.util.Hashtable;
import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.search.ViewSpecification;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;
import oracle.ifs.server.S_LibrarySessionInterface;

/**
 This class implements the LibrarySession object.
 */
public final class 
LibrarySession implements
    LibrarySessionInterface,
    CollectionResolver,
    IfsEventHandler,
    Traceable,
    SessionCallbackInterface,
    LibraryConstants {
  /**
   This is the primary interface to the server context.
   */
  private S_LibrarySessionInterface m_SessionContext;

  /**
   Counter used to determine if the session is in use by some thread.
   A non-0 value means it is.
   */
  protected int m_SessionLocked;

  /**
   Lock used to prevent different threads from entering the server access
   methods at the same time.
   */
  protected Object m_InvokeServerSideLock = new Long(1);

  /**
   The BoundedCache of library object data held by the beans. It is purged,
   when needed, before each call to the server.
   */
  protected BoundedCache m_BeanLibraryObjectDataCache;

  /**
   Opens a selector
   
   @param searchClass      - the search class
   @param searchDefinition - the search string
   @param recursive        - if the search should recurse folders
   @param sort             - the SortSpecification to sort the data with before
                             returning to the client
   @return the value of an internal server object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected long DMOpenSelector(
    String searchClass,
    String searchDefinition,
    boolean recursive,
    SortSpecification sort)
  throws IfsException {
    // Every DM method in this class keeps the same order: purge the bean cache if one is set, call
    // m_SessionContext under m_InvokeServerSideLock with m_SessionLocked raised, then process
    // queued events. Reordering these steps changes which of them still run when one throws. The
    // initial 0 is never returned, because the method either returns the server's value or ends
    // with an exception.
    long returnValue = 0;

    // performNormalPurgeIfNeeded will be called for DMOpenSelector.
    if (m_BeanLibraryObjectDataCache != null) {
      // The purge runs before the lock is taken and outside both try blocks. If it throws, the
      // server is not called, m_SessionLocked is not touched and queued events are not processed.
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      // The monitor is this session's own m_InvokeServerSideLock object. Only one thread of the
      // session reaches m_SessionContext at a time, and other sessions are not blocked. The lock
      // was created with new Long(1), which always yields a distinct instance. An autoboxed or
      // Long.valueOf(1) value would come from the shared Long cache and make every session contend
      // for the same monitor.
      synchronized (m_InvokeServerSideLock) {
        // The counter is raised only while the monitor is held, so a non-zero value means a thread
        // is inside a server call. Java monitors are reentrant, so a nested call on the same
        // thread raises it to 2 or more instead of blocking.
        m_SessionLocked++;
        try {
          returnValue = m_SessionContext.DMOpenSelector(
                          searchClass, searchDefinition, recursive, sort);
        } finally {
          // Decrementing in finally keeps the counter balanced when the server call throws.
          // Without it the session would stay marked as in use after any failed call.
          m_SessionLocked--;
        }
      }
    } finally {
      // This outer finally runs after the monitor has been released, whether or not the server
      // call succeeded. Queued events are therefore always handled, and other threads are not kept
      // waiting on the lock while that happens.
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets the next item in a selector.
   
   @param cursorId The value of the object returned from OpenSelector
   @return the next object in the selector
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNextSelectorItem(long cursorId)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performUrgentPurgeIfNeeded will be called for DMNextSelectorItem.
    // NOTE: The passed in cursorId is not checked for validity against
    //       a previously called DMOpenSelector result.
    //       The assumption is that the caller is only
    //       going to use what was previously returned.
    if (m_BeanLibraryObjectDataCache != null) {
      // This is the urgent purge rather than the normal one. DMNextSelectorBatch,
      // DMNextSearchItems, DMIsContentReadByUser, DMIsContextIndexEnabled, DMIsVersionable and
      // DMIsInstanceOfClassVersionable do the same. Every other DM method uses the normal purge.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          returnValue = m_SessionContext.DMNextSelectorItem(cursorId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    // A null reaches the caller only if the server returns null; a failed call throws instead.
    return returnValue;
  }

  /**
   Gets the next batch of items in a selector.
   
   @param cursorId The value of the object returned from DMOpenSelector
   @param batchSize The number of items desired in the vector returned
   @return a Vector holding the next batch of items
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMNextSelectorBatch(long cursorId, int batchSize)
  throws IfsException {
    Vector returnValue = null;
    
    // performUrgentPurgeIfNeeded will be called for DMNextSelectorBatch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // batchSize goes to the server as given. No range check is made here, so zero or
          // negative values are passed on.
          returnValue = m_SessionContext.DMNextSelectorBatch(cursorId, batchSize);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Closes the specified selector.
   
   @param cursorId the long value of the selector as returned by
                   DMOpenSelector
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCloseSelector(long cursorId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMCloseSelector.
    if (m_BeanLibraryObjectDataCache != null) {
      // Closing uses the normal purge, while fetching items from the same selector uses the urgent
      // one.
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // cursorId is not checked here either. The same assumption as in DMNextSelectorItem
          // applies: it must be a value returned by DMOpenSelector.
          m_SessionContext.DMCloseSelector(cursorId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a new search
   
   @return the ID of the new search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Long DMNewSearch()
  throws IfsException {
    Long returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The search ID is a Long object returned as received, so a null from the server reaches
          // the caller unchanged.
          returnValue = m_SessionContext.DMNewSearch();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }

    return returnValue;
  }

  /**
   Creates a new search from a stored search object
   
   @param srchObjId - the OID of the search object to load
   @return the ID of the new search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Long DMNewSearchFromObject(Long srchObjId)
  throws IfsException {
    Long returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSearchFromObject.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // srchObjId is passed on as given, including null; no check is made on it here.
          returnValue = m_SessionContext.DMNewSearchFromObject(srchObjId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }

    return returnValue;
  }

  /**
   Returns the search definition currently in use.
   
   @param srchId the search ID
   @return the search definition currently in use
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected SearchSpecification DMGetSearchSpecification(Long srchId) 
  throws IfsException {
    SearchSpecification returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetSearchSpecification.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The SearchSpecification comes straight from the server and is handed to the caller
          // without any change.
          returnValue = m_SessionContext.DMGetSearchSpecification(srchId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Sets the search definition to use.
   
   @param srchId - the search ID
   @param sp     - the search specification to use
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMSetSearchSpecification(Long srchId, SearchSpecification sp)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMSetSearchSpecification.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Neither srchId nor sp is checked here before the server call.
          m_SessionContext.DMSetSearchSpecification(srchId, sp);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Opens the specified search
   
   @param id         - the search ID
   @param bindValues - a vector of values to use in place of bind variables in
                       the search query string
   @param language   - the language of the locale to use
   @param timeout    - the search timeout
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMOpenSearch(Long id, Vector bindValues, String language, int timeout)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMOpenSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // bindValues, language and timeout are passed through unchanged. This method returns
          // nothing; items of the opened search are read with DMNextSearchItems using the same id.
          m_SessionContext.DMOpenSearch(id, bindValues, language, timeout);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Returns the count of how many items are in the search
   
   @param id         - the search ID
   @param bindValues - a vector of values to use in place of bind variables in
                       the search query string
   @param language   - the language of the locale to use
   @param timeout    - the search timeout
   @return the count of how many items are in the search
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected int DMgetSearchItemCount(Long id, Vector bindValues, String language, int timeout)
  throws IfsException {
    // The -1 is overwritten on every normal return. A server failure surfaces as IfsException and
    // never as -1, so a caller cannot use -1 to detect an error here.
    int returnValue = -1;

    // performNormalPurgeIfNeeded will be called for DMgetSearchItemCount.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Takes the same bind values, language and timeout as DMOpenSearch, so both calls can be
          // made with the same arguments.
          returnValue = m_SessionContext.DMgetSearchItemCount(id, bindValues, language, timeout);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Returns the SQL String used in the search query
   
   @param id - the search ID
   @return the SQL String
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected String DMgetSearchSQLString(Long id)
  throws IfsException {
    String returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMgetSearchSQLString.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The SQL text is returned exactly as the server supplies it.
          returnValue = m_SessionContext.DMgetSearchSQLString(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Returns the next items of an opened search

   @param id         - the search ID
   @param batchCount - the number of items desired
   @return a Vector holding the next items
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMNextSearchItems(Long id, int batchCount)
  throws IfsException {
    Vector returnValue = null;
    
    // performUrgentPurgeIfNeeded will be called for DMNextSearchItems.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // batchCount is not range-checked here. Like the other paging calls, this one runs after
          // the urgent purge.
          returnValue = m_SessionContext.DMNextSearchItems(id, batchCount);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Closes the specified search
   
   @param id - the search ID
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCloseSearch(Long id)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMCloseSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // DMCloseSearch and DMDisposeSearch are separate server calls on the same id. Nothing in
          // this class records which of them has already run for a search.
          m_SessionContext.DMCloseSearch(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Disposes of the specified search
   
   @param id - the search ID
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMDisposeSearch(Long id)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMDisposeSearch.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Dispose takes only the id, so the caller must keep the id from DMNewSearch or
          // DMNewSearchFromObject until this point.
          m_SessionContext.DMDisposeSearch(id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates the view described by the given ViewSpecification object.
   
   @param vsp - the ViewSpecification object to be processed
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMCreateView(ViewSpecification vsp)
  throws IfsException {  
    // performNormalPurgeIfNeeded will be called for DMCreateView.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // vsp is passed as given; no check is made on it here.
          m_SessionContext.DMCreateView(vsp);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Gets the chunksize to be used for the content of the given object.
   
   @param  classId  The ID of the class
   @param  id       The ID of the object
   @return The chunksize to be used to retrieve bytes of data into
           or out-of the ContentStreamSerializer
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Integer DMGetChunkSize(Long classId, Long id)
  throws IfsException {
    Integer chunksize = null;

    // performNormalPurgeIfNeeded will be called for DMGetChunkSize.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The Integer is returned as received. If the server gives null, a caller that unboxes
          // it to int gets a NullPointerException, so callers must check it first.
          chunksize = m_SessionContext.DMGetChunkSize(classId, id);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return chunksize;
  }

  /**
   Gets the serialized stream
   
   @param id             id of the object
   @param classId        classId of the object
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMGetContentStream(
    Long id,
    Long classId,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetContentStream.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // refObjId and refObjClassId go along with the object's own id and classId. None of the
          // four values is checked here.
          returnValue = m_SessionContext.DMGetContentStream(id, classId, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets a reader for the content
   
   @param id             id of the object
   @param classId        classId of the object
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMGetContentReader(
    Long id,
    Long classId,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetContentReader.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMGetContentStream; only the server call differs.
          returnValue = m_SessionContext.DMGetContentReader(id, classId, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Gets random access to the content
   
   @param id             id of the object
   @param classId        classId of the object
   @param writable       is writable
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @return the random access content
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected RandomAccessContentInterface DMGetRandomAccessContent(
    Long id,
    Long classId,
    boolean writable,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    RandomAccessContentInterface returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMGetRandomAccessContent.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The writable flag is passed unchanged, and whether writing is allowed is decided by
          // the server call.
          returnValue = m_SessionContext.DMGetRandomAccessContent(
                          id, classId, writable, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Creates a new ContentStreamSerializer
   
   @return the new serialized stream
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMNewContentStreamSerializer()
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewContentStreamSerializer.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // This call takes no arguments and always goes through the same purge, lock and event
          // steps as the others.
          returnValue = m_SessionContext.DMNewContentStreamSerializer();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Tells whether the content has been read by this user
   
   @param id             id of the object
   @param classId        classId of the object
   @return true if the content has been read by this user
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsContentReadByUser(Long id, Long classId)
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsContentReadByUser.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // This is a yes/no query, so it uses the urgent purge. The matching setter,
          // DMSetContentReadByUser, uses the normal one.
          returnValue = m_SessionContext.DMIsContentReadByUser(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Tells whether or not ORACLE Context indexing is turned on (TRUE means yes)
   
   @return TRUE if ORACLE Context indexing is turned on
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsContextIndexEnabled()
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsContextIndexEnabled.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The result is asked of the server on every call; nothing in this class caches it.
          returnValue = m_SessionContext.DMIsContextIndexEnabled();
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Sets whether the content has been read or not
   
   @param id             id of the object
   @param classId        classId of the object
   @param readByUser     set to true if content has been read by user
   @param refObjId       id of the referenced object
   @param refObjClassId  classId of the referenced object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMSetContentReadByUser(
    Long id,
    Long classId,
    boolean readByUser,
    Long refObjId,
    Long refObjClassId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMSetContentReadByUser.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Unlike DMIsContentReadByUser, this call also takes refObjId and refObjClassId.
          m_SessionContext.DMSetContentReadByUser(id, classId, readByUser, refObjId, refObjClassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Renders the specified content
   
   @param id           id of the object
   @param classId      classId of the object
   @param rendererType the objectAlias of the renderer
   @param rendererName the name of the renderer
   @param options      the options to pass to the renderer
   @param reader       if true, the results are returned as a reader
   @return the serialized stream that contains the render results
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected ContentStreamSerializer DMRender(
    Long id,
    Long classId,
    String rendererType,
    String rendererName,
    Hashtable options,
    boolean reader)
  throws IfsException {
    ContentStreamSerializer returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMRender.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // options and reader are passed through unchanged. Here the boolean comes last, after
          // options.
          returnValue = m_SessionContext.DMRender(id, classId, rendererType, rendererName, options, reader);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Renders the specified content
   
   @param id           id of the object
   @param classId      classId of the object
   @param rendererType the objectAlias of the renderer
   @param rendererName the name of the renderer
   @param writeable    if true is writable as well as readable
   @param options      the options to pass to the renderer
   @return the random access content that contains the render results
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected RandomAccessContentInterface DMRenderAsRandomAccessContent(
    Long id,
    Long classId,
    String rendererType,
    String rendererName,
    boolean writeable,
    Hashtable options)
  throws IfsException {
    RandomAccessContentInterface returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMRenderAsRandomAccessContent.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The argument order differs from DMRender: here the boolean comes before options.
          // Swapping the two calls without reordering their arguments will not compile.
          returnValue = m_SessionContext.DMRenderAsRandomAccessContent(
                          id, classId, rendererType, rendererName, writeable, options);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Checks versionability
   
   @param id           id of the object
   @param classId      classId of the object
   @return true if versionable
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected  boolean DMIsVersionable(Long id, Long classId)
  throws IfsException {
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsVersionable.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Takes an object id, while DMIsInstanceOfClassVersionable takes only a classId.
          returnValue = m_SessionContext.DMIsVersionable(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Determines whether or not the given class is versionable
   
   @param classId   the class Id of the object being tested
   @return true if versionable
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected boolean DMIsInstanceOfClassVersionable(Long classId) 
  throws IfsException {    
    boolean returnValue = false;

    // performUrgentPurgeIfNeeded will be called for DMIsInstanceOfClassVersionable.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Needs only the classId, so it can be asked before any object of the class exists.
          returnValue = m_SessionContext.DMIsInstanceOfClassVersionable(classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Cancels the reservation of the object
   
   @param id             id of the object
   @param classId        classId of the object
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMUnReserve(Long id, Long classId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMUnReserve.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // id and classId are passed as given; this method returns nothing and has no result to
          // check.
          m_SessionContext.DMUnReserve(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a new revision of the object.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @return S_LibraryObjectData
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewRevision(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewRevision.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // def is passed as given, and the new revision's data comes back from the server.
          returnValue = m_SessionContext.DMNewRevision(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Reserves the next version of the object for update.
   
   @param id             id of the object
   @param classId        classId of the object
   @param contentPath    path to the content for updating
   @param comment        version comment
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMReserveNext(
    Long id,
    Long classId,
    String contentPath,
    String comment)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMReserveNext.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // contentPath and comment are passed unchanged, including null values.
          m_SessionContext.DMReserveNext(id, classId, contentPath, comment);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Creates a secondary version series containing a new version of the object
   supplied as an argument.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewSecondaryVersionSeries(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewSecondaryVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMNewRevision and DMNewBranchedVersionSeries; only the server call
          // differs.
          returnValue = m_SessionContext.DMNewSecondaryVersionSeries(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Creates a branched version series containing a new version of the object
   supplied as an argument.
   
   @param id             id of the object
   @param classId        classId of the object
   @param def            object definition for the object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected S_LibraryObjectData DMNewBranchedVersionSeries(
    Long id,
    Long classId,
    S_LibraryObjectDefinition def)
  throws IfsException {
    S_LibraryObjectData returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMNewBranchedVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // Same arguments as DMNewSecondaryVersionSeries; only the server call differs.
          returnValue = m_SessionContext.DMNewBranchedVersionSeries(id, classId, def);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   Integrates the version history of one object into the version history of
   another.
   
   @param sid             id of the source object 
   @param sclassId        classId of the source object
   @param tid             id of the target object
   @param tclassId        classId of the target object
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected void DMIntegrateIntoVersionSeries(
    Long sid,
    Long sclassId,
    Long tid,
    Long tclassId)
  throws IfsException {
    // performNormalPurgeIfNeeded will be called for DMIntegrateIntoVersionSeries.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The source pair comes first and the target pair second, matching the parameter names.
          // Passing them the other way round makes the other object the source.
          m_SessionContext.DMIntegrateIntoVersionSeries(sid, sclassId, tid, tclassId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
  }

  /**
   Fetches all revisions of the object.
   
   @param id             id of the object
   @param classId        classId of the object
   @return a vector of revisions objects
   @see LibrarySessionInterface
   @exception IfsException  thrown in the event of problems executing
                            the method
   */
  protected Vector DMfetchRevisions(Long id, Long classId)
  throws IfsException {
    Vector returnValue = null;

    // performNormalPurgeIfNeeded will be called for DMfetchRevisions.
    if (m_BeanLibraryObjectDataCache != null) {
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try {
      synchronized (m_InvokeServerSideLock) {
        m_SessionLocked++;
        try {
          // The Vector from the server is returned as received, including null.
          returnValue = m_SessionContext.DMfetchRevisions(id, classId);
        } finally {
          m_SessionLocked--;
        }
      }
    } finally {
      processQueuedEvents();
    }
    return returnValue;
  }

}
