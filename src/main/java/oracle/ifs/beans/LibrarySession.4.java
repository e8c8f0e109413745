package oracle.ifs.beans;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.AttributeValueArray;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SessionCallback;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.UncachedSelectorCollection;
import oracle.ifs.search.ViewSpecification;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;
import oracle.ifs.server.S_LibrarySessionInterface;

public final class LibrarySession
  implements LibrarySessionInterface,
             CollectionResolver,
             IfsEventHandler,
             Traceable,
             SessionCallbackInterface,
             LibraryConstants
  {

  /**
   * verifyConnected checks this flag. While it is false, every public entry point that calls
   * verifyConnected fails with error 21000.
   */
  protected boolean m_Connected;

  private S_LibrarySessionInterface m_SessionContext;

  /**
   * Session lock indicator.
   * This is incremented whenever a server side session is invoked
   * and decremented upon return.
   */
  protected int m_SessionLocked;

  /**
   * Only this object's identity matters. It is the monitor that all DM wrappers share, and its
   * value is never read.
   */
  protected Object m_InvokeServerSideLock = new Long(1);

  protected BoundedCache m_BeanLibraryObjectDataCache;

  // Collections for session layer
  protected CachedSelectorCollection m_ClassObjectCollection;
  protected CachedSelectorCollection m_ClassDomainCollection;
  protected CachedSelectorCollection m_ValueDefaultCollection;
  protected CachedSelectorCollection m_ValueDomainCollection;
  protected CachedSelectorCollection m_ExtendedUserProfileCollection;
  protected CachedResolverCollection m_FormatCollection;
  protected CachedResolverCollection m_FormatExtensionCollection;
  protected CachedSelectorCollection m_MediaCollection;

  // Collections for structural layer
  protected UncachedSelectorCollection m_SharedAccessControlListCollection;
  protected CachedSelectorCollection m_SystemAccessControlListCollection;
  protected CachedSelectorCollection m_ClassAccessControlListCollection;
  protected CachedSelectorCollection m_AdminGroupCollection;
  protected CachedSelectorCollection m_ExtendedPermissionCollection;
  protected CachedSelectorCollection m_PermissionBundleCollection;
  protected CachedSelectorCollection m_PolicyCollection;
  protected CachedSelectorCollection m_AuditRuleCollection;

  // Collections for Administration
  protected UncachedSelectorCollection m_DirectoryUserCollection;

  // Collection of collections (e.g. indexed by classid)
  protected Hashtable m_CollectionsByClassId;

  public PublicObject[] getObjectsLockedForSession()
    throws IfsException
    {
    // The server returns raw object data, and it is wrapped into PublicObject beans for this
    // session.
    Vector vlodata = DMGetLockedForSessionObjects();
    Vector vpo = PublicObject.constructPublicObjectVector(this, vlodata);
    PublicObject[] objs = PublicObject.vectorToPublicObjectArray(vpo);
    return objs;
    }

  public void unlockForSession(PublicObject[] items)
    throws IfsException
    {
    // All unlocks share one transaction, so either the whole array is committed together or the
    // transaction is aborted.
    Transaction transaction = beginTransaction();
    try
      {
      // A null array is treated as empty. The transaction is then begun and completed with no
      // unlocks.
      int length = items == null ? 0 : items.length;
      for (int i = 0; i < length; i++) { items[i].unlock(); }
      completeTransaction(transaction);
      }
    catch(IfsException e) { abortTransaction(transaction, e); throw e; }
    }

  // get the directory group that represents the world group
  public DirectoryGroup getWorldDirectoryGroup()
    throws IfsException
    {
    return DirectoryGroup.getWorldDirectoryGroup(this);
    }

  public AttributeValue getArrayTypeAttributeValue(AttributeValueArray av, long objectId,
                                                   long attributeId, int count)
    throws IfsException
    {
    AttributeValue avCopy = DMGetArrayTypeAttributeValue(objectId, attributeId, count);
    return(avCopy);
    }

  /**
   * Grants administration privileges to a <code>DirectoryUser</code>.
   * @param user the user to grant administration privileges to.
   * @exception IfsException if the user does not have sufficient
   * privileges, or if there is a problem performing the operation.
   */
  public void grantAdministration(DirectoryUser user) throws IfsException
    {
    // The connection is checked before the mode check, so a disconnected session reports 21000
    // rather than 21005.
    verifyConnected();
    verifyAdministrationMode();
    // Only the user's id is sent to the server, and a null user fails before any server call.
    DMGrantAdmin(user.getId());
    }

  public void resolveCollection(CachedResolverCollection collection)
    throws IfsException
    {
    // Only the two format collections are resolved here. Any other collection passed in is left
    // untouched.
    if (collection == m_FormatCollection ||
        collection == m_FormatExtensionCollection)
      {
      // One sorted query fills both collections, so name i and extension i always refer to the
      // same Format at index i.
      SortSpecification sortSpecification
        = new SortSpecification(new String[] { "NAME" }, new boolean[] { true });
      Selector selector = new Selector(this);
      selector.setSearchClassname("FORMAT");
      selector.setSearchSelection("ACTIVE = 1");
      selector.setSortSpecification(sortSpecification);
      LibraryObject[] formats = selector.getItems();
      // A null result becomes an empty array. Both collections are then set to empty, not left
      // with stale items.
      if (formats == null) { formats = new Format[0]; }
      int size = formats.length;
      String[] formatNames = new String[size];
      String[] formatExtensions = new String[size];
      for (int i = 0; i < size; i++)
        {
        // Every item returned for class FORMAT is cast to Format. Anything else would throw
        // ClassCastException.
        Format format = (Format)formats[i];
        formatNames[i] = format.getName();
        formatExtensions[i] = format.getExtension();
        }
      // Both collections get the same formats array, keyed once by name and once by extension.
      m_FormatCollection.setItems(formatNames, formats);
      m_FormatExtensionCollection.setItems(formatExtensions, formats);
      }
    }

  /**
   * Registers the collections used by the library.
   * @exception IfsException if there is a problem registering the collections
   */
  private void registerCollections() throws IfsException
    {
    // This replaces the per-class table, so any entries from an earlier registration are
    // discarded.
    m_CollectionsByClassId = new Hashtable();

    // Register Collections
    registerCollection(m_ClassObjectCollection, "CLASSOBJECT");
    // Each call looks up the class name through m_ClassObjectCollection, so that collection must
    // exist before registration starts.
    registerCollection(m_DirectoryUserCollection, "DIRECTORYUSER");
    registerCollection(m_ClassDomainCollection, "CLASSDOMAIN");
    registerCollection(m_ExtendedPermissionCollection, "EXTENDEDPERMISSION");
    registerCollection(m_PermissionBundleCollection, "PERMISSIONBUNDLE");
    registerCollection(m_AuditRuleCollection, "AUDITRULE");
    registerCollection(m_PolicyCollection, "POLICY");
    registerCollection(m_ValueDefaultCollection, "VALUEDEFAULT");
    registerCollection(m_ValueDomainCollection, "VALUEDOMAIN");
    registerCollection(m_ExtendedUserProfileCollection, "EXTENDEDUSERPROFILE");
    registerCollection(m_FormatCollection, "FORMAT");
    // FORMAT is registered twice on purpose. Both the name and the extension collection must react
    // to add and remove events for Format objects.
    registerCollection(m_FormatExtensionCollection, "FORMAT");
    registerCollection(m_MediaCollection, "MEDIA");
    registerCollection(m_SharedAccessControlListCollection, "ACCESSCONTROLLIST");
    registerCollection(m_SystemAccessControlListCollection, "SYSTEMACCESSCONTROLLIST");
    registerCollection(m_ClassAccessControlListCollection, "CLASSACCESSCONTROLLIST");
    registerCollection(m_AdminGroupCollection, "ADMINISTRATIONGROUP");
    }

  /**
   * Registers a collection to listen to add and remove events of a particular class.
   * This method would be useful for an application that had extended a core library
   * object with its own collection.
   * @param collection The collection to register for add and removes.
   * @param classname The name of the class to respond to.
   * @exception IfsException if an error occurs when attemting to register the
   *   collection with the library.
   */
  public void registerCollection(Collection collection, String classname)
    throws IfsException
    {
    // Only error 12200 from the lookup or the registration is swallowed. Every other IfsException
    // reaches the caller.
    try
      {
      // Lookup class
      ClassObject co = (ClassObject) m_ClassObjectCollection.getItems(classname);
      // Register class event handler
      registerClassEventHandler(co, true, collection);
      }
    catch(IfsException e)
      {
      // a class that does not exist is skipped
      if (!e.containsErrorCode(12200)) { throw e; }
      }
    }

  private PublicObject NewPublicObject(PublicObjectDefinition def)
    throws IfsException
    {
    // The connection check comes before the definition is converted, so a disconnected session
    // fails with 21000 before the definition is touched.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewPublicObject(sdef);
    PublicObject po = PublicObject.constructPublicObject(this, new_data);
    return po;
    }

  private SystemObject NewSystemObject(SystemObjectDefinition def)
    throws IfsException
    {
    // Same order as NewPublicObject: connection check first, then server definition, then the
    // server call.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewSystemObject(sdef);
    SystemObject so = SystemObject.constructSystemObject(this, new_data);
    return so;
    }

  private SchemaObject NewSchemaObject(SchemaObjectDefinition def)
    throws IfsException
    {
    // Same order as NewPublicObject: connection check first, then server definition, then the
    // server call.
    verifyConnected();
    S_LibraryObjectDefinition sdef = def.getServerDefinition();
    S_LibraryObjectData new_data = DMNewSchemaObject(sdef);
    SchemaObject ko = SchemaObject.constructSchemaObject(this, new_data);
    return ko;
    }

  public void verifyAdministrationMode()
    throws IfsException
    {
    // Installation mode is also accepted here. Error 21005 is raised only when neither mode is
    // set.
    boolean admin_mode = isAdministrationMode();
    boolean install_mode = isInstallationMode();
    if (!admin_mode && !install_mode)
      {
        throw new IfsException(21005, this);
      }
    }

  protected void verifyInstallationMode()
    throws IfsException
    {
    // Stricter than verifyAdministrationMode: administration mode alone does not pass, and error
    // 21006 is raised.
    boolean install_mode = isInstallationMode();
    if (!install_mode)
      {
        throw new IfsException(21006, this);
      }
    }

  private void verifyConnected()
    throws IfsException
    {
    if (!m_Connected)
      {
        throw new IfsException(21000, this);
      }
    }

  /**
   * Begins a transaction.
   */
  public final Transaction beginTransaction()
    throws IfsException
    {
    // Begin, complete and both abort variants check the connection first. Once the session is
    // disconnected, even an abort fails with 21000.
    verifyConnected();
    Transaction transaction = DMBeginTransaction(true);
    return transaction;
    }

  /**
   * Completes a transaction.
   * @param transaction The transaction returned from the begin.
   */
  public final void completeTransaction(Transaction transaction)
    throws IfsException
    {
    verifyConnected();
    DMCompleteTransaction(transaction);
    }

  /**
   * Aborts a transaction
   * @param transaction The transaction to abort.
   */
  public final void abortTransaction(Transaction transaction)
    throws IfsException
    {
    verifyConnected();
    DMAbortTransaction(transaction);
    }

  /**
   * Use this variant inside a catch block. Callers rethrow their own exception afterwards, as
   * unlockForSession does.
   */
  public final void abortTransaction(Transaction transaction, IfsException originalException)
    throws IfsException
    {
    try
      {
      abortTransaction(transaction);
      }
    catch(IfsException e)
      {
      // The exception from the failed abort is dropped. The new 10653 error wraps the caller's
      // original exception, so the first failure is kept.
      throw new IfsException(10653, originalException, this);
      }
    }

  /**
   * Commits work done within the session.
   */
  public final void commit()
    throws IfsException
    {
    verifyConnected();
    DMCommit();
    }

  /**
   * Rolls back work done within the session  which has not yet been committed.
   */
  public final void rollback()
    throws IfsException
    {
    verifyConnected();
    DMRollback();
    }

  /**
   * Use this method to invoke an arbitrary method on a connected session.
   * In order to use this method, the method invoked must
   * have the signature
   * <pre>
   * public Serializable &lt;methodName>(Serializable).
   * </pre>
   * The return <code>Serializable</code> should be garaunteed to be
   * <code>null</code> when the method returns void.
   * @param methodName The name of the method to invoke.
   * @param payload The <code>Serializable</code> object to pass to the
   * invoked method.
   * @exception IfsException if there is an error during the serverside invocation.
   */
  public Serializable invokeServerMethod(String methodName, Serializable payload)
    throws IfsException
    {
    // The trace is written before the connection check, so a call on a disconnected session is
    // still traced.
    trace(1, 7, "LibrarySession.invokeServerMethod");

    Serializable result = null;
    verifyConnected();
    Long id = null;
    Long classId = null;
    // The id and class id are passed as null, so the call is not tied to any object or class.
    result = DMInvokeServerMethod(id, classId, methodName, payload);

    return result;
    }

  //
  // Begin views
  //

  /**
   * Creates a new view.
   *
   * @param vsp - view specification details
   */
  public void createView(ViewSpecification vsp)
    throws IfsException
    {
    // View creation is handed to Search with this session, and Search does not check the
    // connection here.
    Search.createView (this, vsp);
    }

  //*****************************************************************************
  // Server side methods
  //*****************************************************************************

  protected void DMSetCallbackObject(SessionCallback session)
    throws IfsException
    {
    // The bean-side data cache gets a purge check before each server call. It is skipped while the
    // cache is still null.
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Every server call runs while holding m_InvokeServerSideLock, so calls from one session reach
    // m_SessionContext one at a time. m_SessionLocked is raised inside the lock and lowered in a
    // finally block, so it returns to its prior value even when the server call throws.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetCallbackObject(session); } finally { m_SessionLocked--; } }
    }
    finally
    {
    // Queued events are processed in a finally block after the lock is released, so they are
    // handled even when the server call throws.
    processQueuedEvents();
    }
    }

  protected Long DMGetSessionId()
    throws IfsException
    {
    Long returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Same wrapper pattern as DMSetCallbackObject. The result is assigned inside the lock and
    // returned only after queued events are processed.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetSessionId(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected Long DMGetServiceId()
    throws IfsException
    {
    Long returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceId(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected Hashtable DMGetServiceConfigurationProperties()
    throws IfsException
    {
    Hashtable returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceConfigurationProperties(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMGetRepositoryParameter(String name)
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetRepositoryParameter(name); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  /**
   * These wrappers are public, so code outside the package also goes through the shared lock and
   * the event processing.
   */
  public final void DMUpdateSessionDefaults(Hashtable properties)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMUpdateSessionDefaults(properties); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public final void DMUpdateLocalizer(Hashtable properties)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMUpdateLocalizer(properties); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMRegisterEventHandler(Long id)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMRegisterEventHandler(id); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMDeregisterEventHandler(Long id)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDeregisterEventHandler(id); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMRegisterClassEventHandler(Long classId)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMRegisterClassEventHandler(classId); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  public void DMDeregisterClassEventHandler(Long classId)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDeregisterClassEventHandler(classId); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected void DMTrace(int channel, int level, Long serviceId, Long sessionId, Long id,
                            String classname, String payload)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Trace output goes through the server lock too, so tracing from several threads is serialized
    // with the other server calls.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMTrace(channel, level, serviceId, sessionId, id, classname, payload); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected void DMSetSessionTraceLoggerLevels(int[] levels)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetSessionTraceLoggerLevels(levels); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected int[] DMGetSessionTraceLoggerLevels()
    throws IfsException
    {
    int[] returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetSessionTraceLoggerLevels(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected void DMSetServiceTraceLoggerLevels(int[] levels)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMSetServiceTraceLoggerLevels(levels); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  protected int[] DMGetServiceTraceLoggerLevels()
    throws IfsException
    {
    int[] returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetServiceTraceLoggerLevels(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected void DMPostEvent(IfsEvent event)
    throws IfsException
    {
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // Events raised by this post may already be queued when the finally block below runs, so they
    // can be handled before this method returns.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMPostEvent(event); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    }

  // queued events are not processed here
  protected Vector DMGetEventsQueuedForTransport()
    throws IfsException
    {
    Vector returnValue = null;
    // The cache purge still happens here, even though queued events are left alone.
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    // As in the other wrappers, the counter is restored by the finally block before the result is
    // returned.
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMGetEventsQueuedForTransport(); } finally { m_SessionLocked--; } }
    return returnValue;
    }
    catch(Throwable t)
    {
    throw t;
    }
    }

  protected void DMDisconnect()
    throws IfsException
    {
    try
      {
      // Unlike the other wrappers, this does no cache purge and no queued-event processing. It
      // only takes the lock and maintains the counter.
      synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { m_SessionContext.DMDisconnect(); } finally { m_SessionLocked--; } }
      }
    catch(Throwable t)
      {
      throw t;
      }
    }

  protected long DMVersionNumber()
    throws IfsException
    {
    // The 0 default is returned only if the server call completes without setting a value. A
    // throwing call skips the return.
    long returnValue = 0;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMVersionNumber(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMVersionString()
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMVersionString(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected long DMSchemaVersionNumber()
    throws IfsException
    {
    long returnValue = 0;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMSchemaVersionNumber(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  protected String DMSchemaVersionString()
    throws IfsException
    {
    String returnValue = null;
    if (m_BeanLibraryObjectDataCache != null) { m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded(); }
    try
    {
    synchronized(m_InvokeServerSideLock) { m_SessionLocked++; try { returnValue = m_SessionContext.DMSchemaVersionString(); } finally { m_SessionLocked--; } }
    }
    finally
    {
    processQueuedEvents();
    }
    return returnValue;
    }

  }
