package oracle.ifs.beans;

import java.io.Serializable;
import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AccessLevel;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;
import oracle.ifs.server.S_LibrarySessionInterface;

/*
 * Bean-side wrappers that forward DM calls to the server session, guarding each
 * call with cache purging, a session-lock counter and a synchronized block, and
 * then processing queued events.
 */
public final class LibrarySession implements LibrarySessionInterface,
                                             CollectionResolver, IfsEventHandler, Traceable,
                                             SessionCallbackInterface,
                                             LibraryConstants
{

  //////////////////////////////////////////////////////////////////////////////
  //                                                                          //
  //              **** DATA MODELING INTERFACE METHODS ****                   //
  //                                                                          //
  //////////////////////////////////////////////////////////////////////////////


  private S_LibrarySessionInterface m_SessionContext;
  /**
   * Number of DM method invocations currently in progress.
   */
  protected int m_SessionLocked;

  /**
   * Lock object.
   */
  protected Object m_InvokeServerSideLock = new Long(1L);

  /**
   * LibraryObjectData cache.
   */
  protected BoundedCache m_BeanLibraryObjectDataCache;



  /**
   * Reads one object-reference attribute on the server and pairs the raw value with the attribute
   * name. The purge, lock, counter and event steps below are the same in every wrapper of this
   * class, and their order matters.
   */
  protected ObjectReferenceAttributeValue
    DMGetObjectReferenceAttribute(Long id, Long classId, String attrName) throws IfsException
  {
    // This stays null only if the server returns null. When the call throws, the method never
    // reaches its return.
    Serializable returnValue = null;
    // With no cache set, the purge is skipped and the server call still goes ahead.
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      // The lock serializes every server call of this session. The cache purge above runs before
      // the lock is taken, so a purge never holds it. Java monitors are reentrant, so a DM call
      // nested on the same thread enters again instead of blocking.
      synchronized (m_InvokeServerSideLock)
      {
        // The counter changes only while the lock is held. It rises above one only when a DM call
        // is nested inside another on the same thread. Once the block exits, by return or by
        // exception, it is back to its prior value.
        ++m_SessionLocked;
        try
        {
          returnValue =
            m_SessionContext.DMGetObjectReferenceAttribute(id, classId, attrName);
        }
        finally
        {
          // This decrement sits in a finally so that an IfsException from the server cannot leave
          // the counter raised for later calls.
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      // Queued events are handled after the lock is released and the counter is decremented, so
      // event handling never runs under the lock. This happens even when the server call threw. An
      // exception raised here replaces any exception from the server call.
      processQueuedEvents();
    }
    // A wrapper is built even when the server yields null, so this method never returns null
    // itself. Nothing is built when the call throws.
    return new ObjectReferenceAttributeValue(attrName,returnValue);
  }

  /**
   * Forwards the ACL conversion and returns the server's data unchanged.
   */
  protected S_LibraryObjectData 
    DMConvertToPrivateACL
  ( Long id, 
    Long classId, 
    S_LibraryObjectDefinition sdef) 
  throws IfsException
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMConvertToPrivateACL(id, classId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }


  /**
   * The public, system and schema creation wrappers differ only in which server method they call.
   */
  protected S_LibraryObjectData DMNewPublicObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewPublicObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected S_LibraryObjectData DMNewSystemObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewSystemObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected S_LibraryObjectData DMNewSchemaObject(S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNewSchemaObject(def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }



  /**
   * Sends new attribute values and returns the definition the server hands back. This is one of
   * three wrappers that ask for the urgent purge instead of the normal one.
   */
  protected S_LibraryObjectDefinition DMSetAttributes(Long id, Long classId, S_LibraryObjectDefinition def)
    throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // The other two wrappers with the urgent purge are DMFetchProperties and DMNextFolderItem.
      // Every other wrapper here uses performNormalPurgeIfNeeded.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          sdef = m_SessionContext.DMSetAttributes(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return sdef;
  }

  /**
   * Calls a named server method with an arbitrary payload. Both the payload and the result pass
   * through untouched.
   */
  protected Serializable DMInvokeServerMethod( Long id,
                                               Long classId,
                                               String methodName,
                                               Serializable payload)
    throws IfsException
  {
    Serializable returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue =
            m_SessionContext.DMInvokeServerMethod(id, classId, methodName, payload);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * DMDelete, DMUndelete and DMFree return nothing. A server failure reaches the caller as
   * IfsException, after events are processed.
   */
  protected void DMDelete(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMDelete(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  protected void DMUndelete(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMUndelete(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  protected void DMFree(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMFree(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

  }

  /**
   * Public, unlike most wrappers here. It returns the attribute id the server assigns.
   */
  public Long DMAddAttributeToClassObject(Long id, S_LibraryObjectDefinition def)
    throws IfsException
  {
    Long attributeId = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          attributeId = m_SessionContext.DMAddAttributeToClassObject(id, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }

    return attributeId;
  }
    

  /**
   * Public, like DMAddAttributeToClassObject.
   */
  public void DMRemoveAttributeFromClassObject(Long id) throws IfsException
  {

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveAttributeFromClassObject(id);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  /**
   * Returns the entries as the server sends them. This method adds no copy or filtering.
   */
  protected Vector DMfetchACEs(Long id, Long classId) throws IfsException 
  {
    Vector returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMfetchACEs(id, classId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * Returns the server's data after the entry is added.
   */
  protected S_LibraryObjectData DMaddAccessControlEntry( Long id, 
                                                         Long classId, 
                                                         S_LibraryObjectDefinition sdef)
    throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMaddAccessControlEntry(id, classId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void 
    DMRemoveAccessControlEntry( Long id, 
                                Long classId, 
                                Long aceId, 
                                Long aceClassId) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveAccessControlEntry(id, classId, 
                                                      aceId, aceClassId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  protected void DMupdateAccessControlEntry( Long id, 
                                             Long classId, 
                                             Long aceId, 
                                             Long aceTypeId, 
                                             S_LibraryObjectDefinition sdef)
    throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMupdateAccessControlEntry( id, classId, 
                                                       aceId, aceTypeId, sdef);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  protected void DMremoveAllAccessControlEntries( Long id, 
                                                  Long classId)
    throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMremoveAllAccessControlEntries( id, classId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * The access level is computed by the server for the given principal. Null comes back only if
   * the server returns null.
   */
  protected AccessLevel DMGetAccessLevel( Long id, 
                                          Long classId,
                                          Long securityPrincipalId)
    throws IfsException
  {
    AccessLevel returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetAccessLevel( id, 
                                                           classId, 
                                                           securityPrincipalId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * Returns the server's property list for the given bundle, using the urgent purge.
   */
  protected Vector DMFetchProperties( Long propertyBundleId, Long propertyBundleClassId) 
    throws IfsException
  {
    Vector returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // This uses the urgent purge, as DMSetAttributes and DMNextFolderItem do.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = 
            m_SessionContext.DMFetchProperties(propertyBundleId, propertyBundleClassId);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * The sort specification is passed to the server unchanged, and the ordering comes from there.
   */
  protected Vector DMListReferencingFolders(Long publicObject_id, Long classid, SortSpecification sort) 
    throws IfsException
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListReferencingFolders(publicObject_id, classid, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * The folder relationship class name and the sort are passed through unchanged.
   */
  protected Vector DMListItems(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException 
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListItems(folder_id, classid, 
                                                     folderRelClassname, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void DMAddToFolder(Long folder_id, Long classid, Long rightObj, Long rightObjClassid) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMAddToFolder(folder_id, classid, rightObj, rightObjClassid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * Nothing from the server call is returned to the caller.
   */
  protected void DMAddFolderRelationship(Long id, Long classId, S_LibraryObjectDefinition def) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMAddFolderRelationship(id, classId, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  protected void DMRemoveFromFolder(Long folder_id, Long classid, Long rightObj, Long rightObjClassid, S_LibraryObjectDefinition def) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMRemoveFromFolder(folder_id, classid, rightObj, rightObjClassid, def);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }


  /**
   * Null is returned only when the server returns null. A failed lookup that throws never reaches
   * the return.
   */
  protected S_LibraryObjectData DMFindPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMFindPublicObjectByPath(folder_id, classid, path);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * False is returned only when the server reports it. A failed call throws instead.
   */
  protected boolean DMCheckExistenceOfPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException 
  {
    boolean exists = false;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          exists = m_SessionContext.DMCheckExistenceOfPublicObjectByPath(folder_id, classid, path);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return exists;
  }

  protected long DMGetFolderItemCount(Long folder_id, Long classId, String folderRelClassname) throws IfsException 
  {
    // The zero is always overwritten before the return is reached. A failed call throws rather
    // than returning it.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetFolderItemCount(folder_id, classId, folderRelClassname);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected long DMGetSubfolderCount(Long folder_id, Long classId, String folderRelClassname) throws IfsException 
  {
    // The zero is never returned unless the server reports zero subfolders.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetSubfolderCount(folder_id, classId, folderRelClassname);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  /**
   * DMOpenFolder, DMNextFolderItem and DMCloseFolder each take their own lock. Holding the lock
   * across the three calls is not done here, so other calls of this session may run between them.
   */
  protected void DMOpenFolder(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) 
    throws IfsException
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMOpenFolder(folder_id, classid, folderRelClassname, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }

  /**
   * Returns the next item from the server for the given folder, using the urgent purge, unlike
   * DMOpenFolder and DMCloseFolder.
   */
  protected S_LibraryObjectData DMNextFolderItem(Long folder_id, Long classid) throws IfsException 
  {
    S_LibraryObjectData returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // This uses the urgent purge, while the open and close wrappers beside it use the normal
      // one.
      m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMNextFolderItem(folder_id, classid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected void DMCloseFolder(Long folder_id, Long classid) throws IfsException 
  {
    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          m_SessionContext.DMCloseFolder(folder_id, classid);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
  }



  /**
   * The search class, definition, recursion flag and sort all pass through to the server
   * unchanged.
   */
  protected Vector DMListSelectorItems(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) 
    throws IfsException
  {
    Vector returnValue = null;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMListSelectorItems(searchClass, searchDefinition, recursive, sort);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

  protected long DMGetSelectorItemCount(String searchClass, String searchDefinition, boolean recursive) 
    throws IfsException
  {
    // As with the folder counts, this zero is returned only when the server reports it.
    long returnValue = 0;

    if (null != m_BeanLibraryObjectDataCache)
    {
      // Anticipate the latest regular point in time
      m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();
    }
    try
    {
      synchronized (m_InvokeServerSideLock)
      {
        ++m_SessionLocked;
        try
        {
          returnValue = m_SessionContext.DMGetSelectorItemCount(searchClass, searchDefinition, recursive);
        }
        finally
        {
          --m_SessionLocked;
        }
      }
    }
    finally
    {
      processQueuedEvents();
    }
    return returnValue;
  }

}
