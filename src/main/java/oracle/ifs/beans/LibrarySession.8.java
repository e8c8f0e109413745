package oracle.ifs.beans;

import java.util.Vector;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.server.S_ExportedLibraryObjectDefinition;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;
import oracle.ifs.server.S_LibrarySessionInterface;

/**
 * Client-side library session. Each DM method wraps exactly one call on the server session with
 * the same purge, lock, counter and event steps. A new DM method should keep that order, so the
 * counter stays balanced and events are never left in the queue after a failure.
 */
public final class LibrarySession
    implements LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, SessionCallbackInterface, LibraryConstants
{
	/**
	 * Every DM call goes to this server-side session. Access it only while holding
	 * m_InvokeServerSideLock, as each method here does.
	 */
	private S_LibrarySessionInterface m_SessionContext;

	/**
	 * Counts server calls in progress on this session. It changes only while
	 * m_InvokeServerSideLock is held, and every increment is undone in a finally block, so it
	 * returns to its earlier value even when the server call throws. The monitor is reentrant, so
	 * a nested call on the same thread can raise it above 1.
	 */
	protected int m_SessionLocked;
	/**
	 * The monitor is a fresh Long rather than Long.valueOf(1) because valueOf may return a shared
	 * cached instance. Locking on that would make this session contend with any other code that
	 * locks the same cached value.
	 */
	protected Object m_InvokeServerSideLock = new Long(1);
	/**
	 * May be null; each DM call checks it before purging, and a null cache simply skips the purge
	 * step.
	 */
	protected BoundedCache m_BeanLibraryObjectDataCache;


	/*
	 * Utility function to retrieve a Version Series for a Version Series Reference
	 */
	protected Vector DMfetchVersionSerieses(Long objectReferenceId,Long objectReferenceClassId) throws IfsException
	{
		// Every DM method below follows the same order. First an optional cache purge outside the
		// lock. Then the server call under m_InvokeServerSideLock, with m_SessionLocked raised
		// around it. Last, queued events are processed in the outer finally. That finally runs
		// after the monitor is released, so other threads are not held up while handlers run, and
		// events are still handled when the server call throws, before the exception reaches the
		// caller.
		Vector returnValue = null;

		// The purge runs before the monitor is taken, so it never runs while this thread holds the
		// server-call lock. A null cache means no purge at all.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call
		try
		{
			// All server calls on this session serialize on this one monitor, so at most one
			// thread uses m_SessionContext at a time.
			synchronized(m_InvokeServerSideLock)
			{
					m_SessionLocked++;
					try {
						returnValue = m_SessionContext.DMfetchVersionSerieses(objectReferenceId,objectReferenceClassId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	// Tell the server to add the relationship defined by the given
	// Library Object Definition and return the corresponding
	// marshalled relationship data.
	protected S_LibraryObjectData DMAddRelationship(Long pid,Long pclsid,S_LibraryObjectDefinition odef)
		throws IfsException
	{
		// The returned data comes straight from the server. A null here can only be the server's
		// own answer, since a failure throws instead.
		S_LibraryObjectData returnValue=null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
					returnValue=m_SessionContext.DMAddRelationship(pid,pclsid,odef);
				} finally {
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Returns nothing, so a failed removal shows up only as an IfsException, thrown after the
	 * queued events have been processed.
	 */
	protected void DMRemoveRelationship(Long pid,Long pclsid,Long cid,Long cclsid)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
					m_SessionContext.DMRemoveRelationship(pid,pclsid,cid,cclsid);
				} finally {
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetRightwardRelationshipObjects(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue = m_SessionContext.DMGetRightwardRelationshipObjects(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}

		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetLeftwardRelationshipObjects(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue= m_SessionContext.DMGetLeftwardRelationshipObjects(objectId,objectClassId,relationshipNameId,sort);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific right end point.
	 */
	protected Vector DMGetRightwardRelationships(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetRightwardRelationships(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to retrieve relationship objects pointing towards a
	 * specific left end point.
	 */
	protected Vector DMGetLeftwardRelationships(
		Long objectId,
		Long objectClassId,
		Long relationshipNameId,
		SortSpecification sort)
		throws IfsException
	{
		Vector returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetLeftwardRelationships(objectId,objectClassId,relationshipNameId,sort);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Utility function to count relationship objects pointing towards a
	 * specific left end point.
	 */
	protected long DMGetLeftwardRelationshipsCount(
		Long rightLibraryObjectId,
		Long rightLibraryObjectClassId,
		Long relationshipNameId)
		throws IfsException
	{
		// The 0 starting value is never returned on failure, because an IfsException propagates
		// past the return. A caller sees 0 only when the server reports it.
		long returnValue = 0L;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetLeftwardRelationshipsCount(rightLibraryObjectId,rightLibraryObjectClassId,relationshipNameId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected long DMGetContentSize(Long objId,Long clsId)
		throws IfsException
	{
		long returnValue = 0L;

		// This call asks for an urgent purge instead of the normal one used by most calls here, so
		// more of the cache may be dropped before the server is reached.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try {
						returnValue= m_SessionContext.DMGetContentSize(objId,clsId);
					} finally {
						m_SessionLocked--;
					}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * The returned Transaction is the handle type that DMCompleteTransaction and
	 * DMAbortTransaction accept. The writeable flag is passed to the server as is.
	 */
	protected Transaction DMBeginTransaction(boolean writeable)
		throws IfsException
	{
		Transaction returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMBeginTransaction(writeable);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Ends the given transaction
	 *
	 * @param tran the transaction to end
	 * @exception IfsException
	 */
	protected void DMCompleteTransaction(Transaction tran)
		throws IfsException
	{
		// Purges before ending the transaction, just as for any other call. The purge is not tied
		// to the transaction outcome.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMCompleteTransaction(tran);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}


	/**
	 * Aborts the given transaction
	 *
	 * @param tran the transaction to end
	 * @exception IfsException
	 */
	protected void DMAbortTransaction(Transaction tran)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMAbortTransaction(tran);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Commits the current transaction
	 *
	 * @exception IfsException
	 */
	protected void DMCommit()
		throws IfsException
	{
		// Commit and rollback take no handle; they act on whatever the server session treats as
		// current.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMCommit();
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	/**
	 * Rolls back the 'current' transaction
	 *
	 * @exception IfsException
	 */
	protected void DMRollback()
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					m_SessionContext.DMRollback();
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}


	/**
	 * Utility function to retrieve a Library Object
	 */
	protected S_LibraryObjectData DMgetLibraryObjectData(
		Long objectId,
		Long objectClassId,
		String attributeName,
		boolean selectFully)
		throws IfsException
	{
		// No cache purge happens before this fetch, nor in the public, system and schema object
		// fetches below. Only the locked server call and the event processing remain.
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
	  	try
	  	{
		  	synchronized(m_InvokeServerSideLock)
	    	{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetLibraryObjectData(objectId,objectClassId,attributeName,selectFully);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Fetches public object data given an id
	 *
	 * @param id the id of the object
	 * @returns the public object data
	 */
	protected S_LibraryObjectData DMgetPublicObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetPublicObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Fetches system object data given an id
	 *
	 * @param id the id of the object
	 * @returns the system object data
	 */
	protected S_LibraryObjectData DMgetSystemObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetSystemObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}


	/**
	 * Fetches schema object data given an id
	 *
	 * @param id the id of the object
	 * @returns the schema object data
	 */
	protected S_LibraryObjectData DMgetSchemaObjectData(Long id)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				m_SessionLocked++;
				try
				{
					returnValue = m_SessionContext.DMgetSchemaObjectData(id);
				}
				finally
				{
					m_SessionLocked--;
				}
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}



	/**
	 * Returns nothing; the only outcome seen here is success or an IfsException.
	 */
	protected void DMGenerateThemes(Long contentId,Long contentClassId,boolean detailedThemes,Long themesToId,Long themesToClassId) throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMGenerateThemes(contentId,contentClassId,detailedThemes,themesToId,themesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContextTheme[] DMGetThemes(Long contentId,Long contentClassId,Long themesToId,Long themesToClassId) throws IfsException
	{
		ContextTheme[] returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetThemes(contentId,contentClassId,themesToId,themesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * percent and paraCount are passed to the server unchecked; no range is enforced on this side.
	 */
	protected void DMGenerateSummary(Long contentId,Long contentClassId,String operator,long percent,long paraCount,String targetDocType,Long summariesToId,Long summariesToClassId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMGenerateSummary(contentId,contentClassId,operator,percent,paraCount,targetDocType,summariesToId,summariesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContentStreamSerializer DMGetSummary(Long contentId, Long contentClassId, String operator, Long summariesToId,Long summariesToClassId)
		throws IfsException
	{
		ContentStreamSerializer returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetSummary(contentId,contentClassId,operator,summariesToId,summariesToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * The plaintext flag and the target ids are passed to the server unchanged.
	 */
	protected void DMFilterContent(Long contentId, Long contentClassId,boolean plaintext,Long filterToId,Long filterToClassId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMFilterContent(contentId,contentClassId,plaintext,filterToId,filterToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected S_LibraryObjectDefinition DMGetSLibraryObjectDefinition(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		S_LibraryObjectDefinition returnValue=null;
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetSLibraryObjectDefinition(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected S_ExportedLibraryObjectDefinition DMGetExportedLibraryObjectDefinition(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		S_ExportedLibraryObjectDefinition returnValue=null;
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetExportedLibraryObjectDefinition(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected S_LibraryObjectData DMGetEquivalentLibraryObject(S_ExportedLibraryObjectDefinition slodef)
		throws IfsException
	{
		S_LibraryObjectData returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetEquivalentLibraryObject(slodef);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * numIds is passed on unchanged. Nothing here checks for a zero or negative count, so any
	 * range rule is left to the server.
	 */
	protected Long[] DMGetIdsForNewObjects(int numIds)
		throws IfsException
	{
		Long[] ids = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 ids = m_SessionContext.DMGetIdsForNewObjects(numIds);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return ids;
	}

	/**
	 * Public, while the other DM calls are protected. Because the class is final, protected means
	 * package access here, so this is the only DM call reachable from outside oracle.ifs.beans.
	 */
	public S_LibraryObjectData DMImportLibraryObject(S_ExportedLibraryObjectDefinition edef)
		throws IfsException
	{
		S_LibraryObjectData data = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 data = m_SessionContext.DMImportLibraryObject(edef);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return data;
	}

	protected void DMPostImportLibraryObject(Long id,Long classId)
		throws IfsException
	{
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 m_SessionContext.DMPostImportLibraryObject(id,classId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
	}

	protected ContentStreamSerializer DMGetFilteredContent(Long contentId,Long contentClassId,Long filterToId,Long filterToClassId)
		throws IfsException
	{
		ContentStreamSerializer returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetFilteredContent(contentId,contentClassId,filterToId,filterToClassId);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected String DMGetNLSDatabaseParameterValue(String param) throws IfsException
	{
		String returnValue = null;

		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performNormalPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 m_SessionLocked++;
				 try {
					 returnValue = m_SessionContext.DMGetNLSDatabaseParameterValue(param);
				 } finally {
					 m_SessionLocked--;
				 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	protected boolean DMIsAttributeValueInValueDomain(Long id,Long clsId,AttributeValue av)
		throws IfsException
	{
		boolean returnValue = false;

		// Like DMGetContentSize, this requests an urgent purge rather than a normal one.
		if(m_BeanLibraryObjectDataCache!=null)m_BeanLibraryObjectDataCache.performUrgentPurgeIfNeeded();

		// Synchronize this call:
		try
		{
			synchronized(m_InvokeServerSideLock)
			{
				 	// The counter is raised inside the monitor, never before it, so waiting
				 	// threads do not count as calls in progress.
				 	m_SessionLocked++;
					try{
						 returnValue = m_SessionContext.DMIsAttributeValueInValueDomain(id,clsId,av);
					 } finally {
						 m_SessionLocked--;
					 }
			}
		}
		finally
		{
			// Process any events in the queue
			processQueuedEvents();
		}
		return returnValue;
	}

	/**
	 * Get value of a service configuration property
	 */
	public final String getServerProperty(String sysprop,String dflt)
		throws IfsException
	{
		// The three overloads differ only in the type of dflt, which picks the matching
		// getServiceConfigurationProperty overload. Its result is returned unchanged.
		return getServiceConfigurationProperty(sysprop,dflt);
	}

	/**
	 * Get value of a service configuration property
	 */
	public final boolean getServerProperty(String sysprop,boolean dflt)
		throws IfsException
	{
		return getServiceConfigurationProperty(sysprop,dflt);
	}

	/**
	 * Get value of a service configuration property
	 */
	public final int getServerProperty(String sysprop,int dflt)
		throws IfsException
	{
		return getServiceConfigurationProperty(sysprop,dflt);
	}
}
