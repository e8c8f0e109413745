package oracle.ifs.beans;
import java.util.Vector;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_ClassObjectData;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * Every DM method in this part of the class follows the same sequence, and any new one should keep
 * it. First it purges the bean-side S_LibraryObjectData cache, if one is set. It then takes
 * m_InvokeServerSideLock, raises m_SessionLocked, forwards to m_SessionContext and lowers
 * m_SessionLocked in a finally. Last, it releases the lock and calls processQueuedEvents in an
 * outer finally. All server calls share one lock object, so calls from different threads on one
 * session reach the server one at a time. Java monitors are reentrant, so a nested call on a
 * thread that already holds the lock takes it again and pushes m_SessionLocked above 1. The lock
 * is made with new Long(1) so that it is an instance of its own. Long.valueOf(1) or an autoboxed
 * literal would return a shared cached Long that unrelated code could also synchronize on.
 */
public final class LibrarySession implements oracle.ifs.common.LibrarySessionInterface, CollectionResolver, oracle.ifs.common.IfsEventHandler, oracle.ifs.common.Traceable, oracle.ifs.common.SessionCallbackInterface, oracle.ifs.beans.resources.LibraryConstants {

  /**
   * An object implementing the S_LibrarySessionInterface that is
   * connected with this library session.
   */
  private oracle.ifs.server.S_LibrarySessionInterface m_SessionContext;


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                                                                                                       //
  //                                                                                                       //
  //   DOCUMENT MODEL IMPLEMENTATION METHODS.                                                              //
  //                                                                                                       //
  //                                                                                                       //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                                                                                                       //
  //                                                                                                       //
  //   MULTITHREADING                                                                                      //
  //                                                                                                       //
  //                                                                                                       //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Supports correct session lock logic under high-load/multithreading conditions:
   * An equal number of session-locks and session-unlocks is expected.
   */
  protected int m_SessionLocked;

  /**
   * The object used for synchronization on the client-side prior to
   * invoking the server-side facilities.
   */
  protected Object m_InvokeServerSideLock = new Long(1);

  /**
   * The client-side cache for S_LibraryObjectData.
   */
  protected BoundedCache m_BeanLibraryObjectDataCache;


  /**
   * Lists wastebasket items that match the search class and definition, in the order given by
   * sort. The Vector is the server's result, passed back without changes.
   */
  protected Vector DMListWastebasketSelectorItems(
    String searchClass,
    String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    // The null start value is never returned. If the server call throws, the exception leaves the
    // method before the return below.
    Vector returnValue = null;
    // The cache field may be null; then no purge happens and the server call still goes ahead. The
    // purge runs before this method takes the server lock, so one thread's purge does not wait on
    // another thread's server call.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    // processQueuedEvents sits in an outer finally, outside the synchronized block. It runs after
    // the lock is released, so event handling does not hold up other threads' server calls. It
    // runs whether the server call returns or throws. It does not run if the purge above throws,
    // because the purge lies outside this try; in that case the server call is skipped as well.
    try{
      // The lock is held across the whole remote call. One slow server request therefore blocks
      // every other thread's DM call on this session until it returns.
      synchronized(m_InvokeServerSideLock){
        // In the code shown, m_SessionLocked changes only inside this lock, and the finally below
        // undoes the increment on every exit. After the call it is back to its earlier value, even
        // when the server throws or m_SessionContext is null and the call fails with a
        // NullPointerException.
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMListWastebasketSelectorItems(
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    // Reached only when the server call returned normally, so returnValue holds exactly what the
    // server gave back, which may itself be null.
    return returnValue;
  }


  /**
   * Takes the same search arguments as DMListWastebasketSelectorItems except the sort, which has
   * no effect on a count.
   */
  protected long DMGetWastebasketSelectorItemCount(
    String searchClass,
    String searchDefinition, 
    boolean recursive
    )
    throws oracle.ifs.common.IfsException
  {
    // A failed call throws rather than returning this 0. A returned 0 is therefore a count the
    // server reported, not a sign of failure.
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetWastebasketSelectorItemCount(
                              searchClass,
                              searchDefinition,
                              recursive                  
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * The returned long comes straight from the server and is not interpreted here. The 0 start
   * value is never returned, because a failure throws instead.
   */
  protected long DMOpenWastebasketSelector(
    String searchClass,
    String searchDefinition, 
    boolean recursive, 
    oracle.ifs.common.SortSpecification specification
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMOpenWastebasketSelector(
                              searchClass,
                              searchDefinition,
                              recursive,
                              specification
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Lists the audit entries associated with the object identified.
   *
   * @param id               id of the object whose audit entries will be listed
   * @param object_class_type  class id of the object
   * @param searchClass      the search class for the audit list
   * @param searchDefinition the search definition for the audit list
   * @param recursive        whether the search is recursive
   * @param sort             ordering of the result set
   * @return Vector of objects resulting from the query
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected Vector DMListAuditEntrySelectorItems(
    Long id,
    Long object_class_type,
    String searchClass,
    String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    // The audit list is keyed by both id and object_class_type. The two values are passed through
    // unchecked, so null handling is left to the server call.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMListAuditEntrySelectorItems(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Count counterpart of DMListAuditEntrySelectorItems, taking the same arguments without the
   * sort.
   */
  protected long DMGetAuditEntrySelectorItemCount(
    Long id,
    Long object_class_type,
    java.lang.String searchClass,
    java.lang.String searchDefinition,
    boolean recursive
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAuditEntrySelectorItemCount(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * As with the wastebasket selector, the long result is handed back uninterpreted, and a failure
   * throws rather than yielding 0.
   */
  protected long DMOpenAuditEntrySelector(
    Long id,
    Long object_class_type,
    java.lang.String searchClass,
    java.lang.String searchDefinition,
    boolean recursive,
    oracle.ifs.common.SortSpecification sort
    )
    throws oracle.ifs.common.IfsException
  {
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMOpenAuditEntrySelector(
                              id,
                              object_class_type,
                              searchClass,
                              searchDefinition,
                              recursive,
                              sort
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Returns nothing. A server failure shows only as the IfsException, and by the time it escapes,
   * m_SessionLocked has been restored and queued events have been processed.
   */
  protected void DMEmptyWastebasket()
    throws oracle.ifs.common.IfsException
  {
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMEmptyWastebasket();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Sets whether objects marked as deleted are filtered out of the query results.
   *
   * @param flag if TRUE, filters the query results. If FALSE, does not filter the query results
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMFilterDeletedObjects(boolean flag)
    throws oracle.ifs.common.IfsException
  {
    // The flag is forwarded to the server unchanged. This method keeps no local copy of the
    // setting.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMFilterDeletedObjects(flag);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session's administration mode on or off.
   *
   * @param mode if TRUE, administration mode is turned on; if FALSE, it is turned off
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMAdministrationMode(boolean mode)
    throws oracle.ifs.common.IfsException
  {
    // Mode switches go through the same lock as every other call. A switch cannot interleave with
    // another thread's in-flight server request on this session.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAdministrationMode(mode);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session's installation mode on or off.
   *
   * @param mode if TRUE, installation mode is turned on; if FALSE, it is turned off
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMInstallationMode(boolean mode)
    throws oracle.ifs.common.IfsException
  {
    // Same forwarding as DMAdministrationMode: the boolean is passed as given, and any failure
    // reaches the caller as an IfsException.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMInstallationMode(mode);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Sends the client's version information to the server.
   *
   * @param versionNumber the client's version number
   * @param versionString the client's version string
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMSendClientVersionInformation(long versionNumber, String versionString)
    throws oracle.ifs.common.IfsException
  {
    // Both version values are passed through without checks here. A null versionString is left to
    // the server side to handle.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMSendClientVersionInformation(versionNumber, versionString);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Impersonate as a different user in order to perform some operation on behalf of that user.
   *
   * @param id id of the user to feign as
   * @param object_class_type class id of the user to feign as
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMFeignUser(Long id, Long object_class_type)
    throws oracle.ifs.common.IfsException
  {
    // The id and class id reach the server unchanged. This method checks neither for null.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMFeignUser(id, object_class_type);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Switches the session into group administration mode for the specified object.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMGroupAdministrationMode(Long id, Long object_class_type)
    throws oracle.ifs.common.IfsException
  {
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMGroupAdministrationMode(id, object_class_type);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Persists the given token credential.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  public void DMPersistTokenCredential(oracle.ifs.common.TokenCredential params)
    throws oracle.ifs.common.IfsException
  {
    // Unlike the other DM methods in this section, this one is public, so callers outside the
    // package can reach it. It still goes through the same purge, lock, counter and event steps.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMPersistTokenCredential(params);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Reauthenticate using a different credentials type (username/password or external token)
   */
  protected boolean DMReauthenticate(
    oracle.ifs.common.Credential connect_params, 
    oracle.ifs.common.ConnectOptions connect_options
    )
    throws oracle.ifs.common.IfsException
  {
    // The false start value is never returned. The boolean always comes from the server, since a
    // failure throws before the return.
    boolean returnValue = false;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMReauthenticate(connect_params, connect_options);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Grants admin privileges for the specified user.
   *
   * @param sid id of the user
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected void DMGrantAdmin(Long sid)
    throws oracle.ifs.common.IfsException
  {
    // sid is forwarded as given. This method does not check it for null.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMGrantAdmin(sid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieve the S_LibraryObjectData pertaining to the primary user profile of the specified id.
   *
   * @param id id of the user/group to be resolved
   * @return an S_LibraryObjectData representing the primary user profile
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected S_LibraryObjectData DMGetPrimaryUserProfile(Long id)
    throws oracle.ifs.common.IfsException
  {
    // The id is passed through unchecked. Whatever S_LibraryObjectData the server returns,
    // including null, is handed back unchanged.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetPrimaryUserProfile(id);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  protected S_LibraryObjectData DMGetDirectoryUserData()
    throws oracle.ifs.common.IfsException
  {
    // Takes no arguments; the result depends only on the state of the server session behind
    // m_SessionContext.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectoryUserData();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  protected S_LibraryObjectData DMGetOurPrimaryUserProfile()
    throws oracle.ifs.common.IfsException
  {
    // Like DMGetDirectoryUserData, this takes no arguments and returns the server's
    // S_LibraryObjectData without changes.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetOurPrimaryUserProfile();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Instructs the library server to calculate the storage consumed for the object specified.
   */
  protected void DMCalculateConsumedStorage(
    Long id,
    Long object_class_type
    )
    throws oracle.ifs.common.IfsException
  {
    // Returns nothing. Only an IfsException tells the caller that the server could not carry out
    // the request.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMCalculateConsumedStorage(
                              id,
                              object_class_type
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieves the value of the specified array attribute of the specified object,
   * limited by the given count.
   */
  protected AttributeValue DMGetArrayTypeAttributeValue(
    long objectId,
    long attributeId,
    int count
    )
    throws oracle.ifs.common.IfsException
  {
    // count is passed to the server unchanged. No range check is applied here, so zero or negative
    // values get whatever handling the server gives them.
    AttributeValue returnValue = null;
    // This call and DMGetArrayReferencingObjects ask the cache for the urgent purge, while every
    // other DM method here uses the normal purge. Keep that difference if the pattern is copied or
    // the call is reshaped.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetArrayTypeAttributeValue(
                              objectId,
                              attributeId,
                              count
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }
    

  /**
   * Retrieve the set of objects whose array attribute references a given value
   * according to a given SortSpecification.
   *
   * @param attributeId the id of the attribute.
   * @param referencedValue the referenced value.
   * @param sort    A SortSpecification according to which the results will be ordered.
   * @return a vector with the objects matching the query
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected java.util.Vector DMGetArrayReferencingObjects(
    java.lang.Long attributeId,
    oracle.ifs.common.AttributeValue referencedValue,
    oracle.ifs.common.SortSpecification sort
    ) throws oracle.ifs.common.IfsException
  {
    // Named vector rather than returnValue, but it plays the same part. It is returned only after
    // the server call completed normally.
    Vector vector = null;
    // Urgent purge, matching DMGetArrayTypeAttributeValue rather than the normal purge used
    // elsewhere in this section.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{vector = m_SessionContext.DMGetArrayReferencingObjects(attributeId, referencedValue, sort);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return vector;
  }


  /**
   * Retrieves the resolved class object data for the specified id.
   * 
   * @param id the id of the class object.
   * @return an S_ClassObjectData for the specified id.
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected S_ClassObjectData DMGetResolvedClassObjectData(Long id)
    throws oracle.ifs.common.IfsException
  {
    S_ClassObjectData returnValue = null;
    // Uses the normal purge even though it fetches class data. Only the two array-attribute calls
    // here use the urgent purge.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetResolvedClassObjectData(id);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Gets the attributes RSN from the server.
   *
   * @exception oracle.ifs.common.IfsException a generic exception
   */
  protected long DMGetAttributesRsn()
    throws oracle.ifs.common.IfsException
  {
    // The returned long always comes from the server, because a failure throws before the return.
    // 0 is only the start value.
    long returnValue=0;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAttributesRsn();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Add a document or user or group to a group.
   */
  protected void DMAddMemberToDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long right_obj_id,
    Long right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The group and the member are each identified by an id and class id pair. All four values are
    // forwarded as given.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAddMemberToDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Removes a document or user or group from a group.
   */
  protected void DMRemoveMemberFromDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long right_obj_id,
    Long right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Mirror of DMAddMemberToDirectoryGroup, with the same four arguments in the same order.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMRemoveMemberFromDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Add several documents/users/groups to a group. 
   */
  protected void DMAddMembersToDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long[] right_obj_id,
    Long[] right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // right_obj_id and right_obj_classid reach the server as given. This method checks neither
    // array for null nor their lengths against each other.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMAddMembersToDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Removes several documents/users/groups from a group.
   */
  protected void DMRemoveMembersFromDirectoryGroup(
    Long group_id,
    Long group_classid,
    Long[] right_obj_id,
    Long[] right_obj_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Mirror of DMAddMembersToDirectoryGroup. The two arrays are passed through in the same
    // unchecked way.
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{m_SessionContext.DMRemoveMembersFromDirectoryGroup(
                              group_id, 
                              group_classid, 
                              right_obj_id, 
                              right_obj_classid
                              );}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
  }


  /**
   * Retrieves all the members of the specified group.
   */
  protected Vector DMGetAllMembersOfDirectoryGroup(
    Long group_id,
    Long group_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Differs from DMGetDirectMembersOfDirectoryGroup only in the server method it calls. The
    // arguments and the calling sequence are the same.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAllMembersOfDirectoryGroup(group_id, group_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves only the direct members of the specified group.
   */
  protected Vector DMGetDirectMembersOfDirectoryGroup(
    Long group_id,
    Long group_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The Vector is the server's result, returned unchanged.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectMembersOfDirectoryGroup(group_id, group_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves all the direct- and indirect groups the specified subject is member of.
   */
  protected Vector DMGetAllAncestorsOfDirectoryObject(
    Long subject_id,
    Long subject_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // Differs from DMGetDirectAncestorsOfDirectoryObject only in the server method it calls. Both
    // take a subject id and class id.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetAllAncestorsOfDirectoryObject(subject_id, subject_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Retrieves only the direct groups the specified subject is member of.
   */
  protected Vector DMGetDirectAncestorsOfDirectoryObject(
    Long subject_id,
    Long subject_classid
    )
    throws oracle.ifs.common.IfsException
  {
    // The subject id and class id are forwarded unchecked, and the Vector is returned as the
    // server built it.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetDirectAncestorsOfDirectoryObject(subject_id, subject_classid);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Return all items locked by the session.
   */
  protected Vector DMGetLockedForSessionObjects()
    throws IfsException
  {
    // Takes no arguments. The result reflects the server session's own view of which objects it
    // has locked.
    Vector returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMGetLockedForSessionObjects();}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }


  /**
   * Copy the object as specified by id and class using the given definition.
   */
  protected S_LibraryObjectData DMCopyLibraryObject(
    Long idToCopy,
    Long classIdToCopy,
    oracle.ifs.server.S_LibraryObjectDefinition sdef
    )
    throws IfsException
  {
    // The definition object is passed to the server as given, and the S_LibraryObjectData it
    // returns is handed back unchanged.
    S_LibraryObjectData returnValue = null;
    if(m_BeanLibraryObjectDataCache != null)
      {m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();}
    try{
      synchronized(m_InvokeServerSideLock){
        m_SessionLocked++;
        try{returnValue = m_SessionContext.DMCopyLibraryObject(idToCopy, classIdToCopy, sdef);}
        /* There must be a finally clause inserted always if
           m_SessionLocked is incremented because m_SessionLocked must be decremented */
        finally{m_SessionLocked--;}
      }
    }
    finally{processQueuedEvents();}
    return returnValue;
  }

  
} // End LibrarySession.
