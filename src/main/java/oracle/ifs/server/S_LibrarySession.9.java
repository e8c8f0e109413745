package oracle.ifs.server;
import java.io.Serializable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

/**
 * Server side of the library session. Every DM method uses the same frame: clear the interrupt,
 * check the connection, trace, open a transaction, do the work, and complete it. On an
 * IfsException the transaction is aborted and the exception rethrown; any other exception goes to
 * rollbackAndThrowUnexpectedException. The finally block then drains events and stamps the
 * operation time.
 */
public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
    protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

    public long DMGetFolderItemCount(Long id, Long classId, String folderRelClassname) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetFolderItemCount");
        // Initialised because the compiler cannot tell that the catch blocks always leave the
        // method, so the return below needs a definitely assigned value.
        long itemCount = 0;
        // Begun outside the try, so if opening the transaction throws there is nothing to abort
        // and the finally block does not run.
        Transaction transaction = beginReadonlyTransaction();

        try {
            // An id whose object is not an S_Folder fails this cast with ClassCastException, which
            // takes the unexpected-exception path, not the IfsException one.
            S_Folder folder = (S_Folder) getLibraryObject(id, classId);

            itemCount = folder.getItemCount(folderRelClassname);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetFolderItemCount");
        } finally {
            // Runs on success and on failure alike, so events raised before an error still reach
            // the client. The order matters: tick first, then process the queue, then release, so
            // events from this tick go out in the same call.
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return itemCount;
    }
    

    /**
     * Same frame as DMGetFolderItemCount, but counts only subfolders under the given relationship
     * class.
     */
    public long DMGetSubfolderCount(Long id, Long classId, String folderRelClassname) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetSubfolderCount");
        long subfolderCount = 0;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(id, classId);
            subfolderCount = folder.getSubfolderCount(folderRelClassname);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetFolderItemCount");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return subfolderCount;
    }
    


    /**
     * Returns every item in one Vector. Use DMOpenFolder with DMNextFolderItem when items should
     * be fetched one per call.
     */
    public Vector DMListItems(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMListItems");
        Vector                        items       = null;
        Transaction                   transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            items = folder.selectItems(folderRelClassname, sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListItems");
        } finally {
            m_ServiceEventExchanger.tick(); // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return items;
    }
/**
 * Opens the folder's items for iteration; they are then read one at a time with
 * DMNextFolderItem and released with DMCloseFolder.
 */
    public void DMOpenFolder(Long folder_id, Long classid, String folderRelClassname, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMOpenFolder");
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            // The open iteration must outlive this read-only transaction, because each
            // DMNextFolderItem call runs in a transaction of its own.
            folder.openItems(folderRelClassname, sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    /**
     * Returns the next item from the iteration started by DMOpenFolder on the same folder id.
     */
    public S_LibraryObjectData DMNextFolderItem(Long folder_id, Long classid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMNextFolderItem");
        S_LibraryObjectData obj = null;
        Transaction         transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            // The position advanced here persists between calls, and each call is committed
            // separately.
            obj = folder.nextItem();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextFolderItem");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client

            setLastOperationTime();
        }

        return obj;
    }


    /**
     * Ends the iteration begun by DMOpenFolder. A read-only transaction is enough because no
     * stored data changes.
     */
    public void DMCloseFolder(Long folder_id, Long classid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMCloseFolder");
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);

            folder.closeItems();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }
    

    public S_LibraryObjectData DMFindPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMFindPublicObjectByPath");
        S_LibraryObjectData data = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
            // The path is resolved starting from this folder.
            S_PublicObject po = folder.findPublicObjectByPath(path);
            // If the lookup yields null, this dereference raises NullPointerException, which goes
            // down the unexpected-exception path rather than the IfsException one.
            data = po.getData();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFindPublicObjectByPath");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return data;
    }


    /**
     * Reports whether the path resolves, as a boolean, instead of returning the object's data.
     */
    public boolean DMCheckExistenceOfPublicObjectByPath(Long folder_id, Long classid, String path) throws IfsException
    {
    	boolean b = false;
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMCheckExistenceOfPublicObjectByPath");
        S_LibraryObjectData data = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Folder folder = (S_Folder) getLibraryObject(folder_id, classid);
            b = folder.checkExistenceOfPublicObjectByPath(path);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCheckExistenceOfPublicObjectByPath");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return b;
    }


    /**
     * Lists the folders that reference the given public object, ordered by the sort specification.
     */
    public Vector DMListReferencingFolders(Long PublicObject_id, Long classid, SortSpecification sort) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMListReferencingFolders");
        Vector items = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_PublicObject po = (S_PublicObject) getLibraryObject(PublicObject_id, classid);

            // The cast above requires the id to name an S_PublicObject, so folders and documents
            // are both accepted only if they are of that type.
            items = po.getReferencingFolderDatas(sort);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListReferencingFolders");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return items;
    }

    /**
     * Unlike the DM methods, this runs without clearInterrupt, verifyConnected or a transaction,
     * and it does not tick or release events.
     */
    public Serializable DYNListAllFoldersWithSubfolders(Serializable payload) throws IfsException
    {
    	trace(1, 8, "S_LibrarySession.DYNListAllFoldersWithSubfolders");
        S_ClassObject co = getClassObjectByName("FOLDER");
    	// The selector is looked up in the cache by the FOLDER class id and cast to
    	// S_FolderSelector.
    	S_FolderSelector sel = (S_FolderSelector) findSelectorInCache(co.getId());
    	// The relationship class is fixed to FOLDERRELATIONSHIP and no sort is passed. The Vector
    	// is returned as the Serializable result.
    	Vector v = sel.selectFoldersWithSubFolders("FOLDERRELATIONSHIP", null);
    	return v;
    }

    /**
     * Membership changes use a read-write transaction; every lookup method here uses a read-only
     * one.
     */
    public void DMAddMemberToDirectoryGroup(Long group_id, Long classid, Long member_id, Long memberClassid) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMAddMemberToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            S_DirectoryObject member = (S_DirectoryObject) getLibraryObject(member_id, memberClassid);
            group.addMember(member);
            // audit trail
            group.addAuditEntry(7L, new Object[] {member.getName(), group.getName() });
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMAddToDirectoryGroup");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    public void DMRemoveMemberFromDirectoryGroup(Long group_id, Long classid, Long member_id, Long memberClassid) 
        throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMRemoveMemberFromDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            S_DirectoryObject member = (S_DirectoryObject) getLibraryObject(member_id, memberClassid);

            group.removeMember(member);
            // audit trail
            group.addAuditEntry(19L, new Object[] {member.getName(), group.getName() });
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMRemoveFromFolder");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    /**
     * Adds several members in one transaction. The two arrays are parallel: entry i of each
     * describes the same member.
     */
    public void DMAddMembersToDirectoryGroup(Long group_id, Long classid, Long[] rightObjIds, Long[] rightObjClassids) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMAddMembersToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            // A null array counts as length 0, so null and empty inputs are both rejected by the
            // check below.
            int Idlength = rightObjIds==null?0: rightObjIds.length;
            int ClassIdlength = rightObjClassids==null?0: rightObjClassids.length;
            // The arrays must be the same length and hold at least one entry. For example, 3 ids
            // with 2 class ids, or 0 ids, fails this check.
            if (Idlength != ClassIdlength || Idlength == 0) {
                // Thrown inside the try, so the catch below wraps it. Callers see 10017 with this
                // 10020 as its cause.
                throw new IfsException(10020, this);
            } else {
              S_DirectoryObject members[] = new S_DirectoryObject[Idlength];
              // Every member is resolved before the group changes, so a bad id or a failed cast
              // aborts before addMembers runs.
              for (int i = 0; i < Idlength; i++)
              {
                  members[i] = (S_DirectoryObject) getLibraryObject(rightObjIds[i], rightObjClassids[i]);
              }
              group.addMembers(members);
              // audit trail
              for (int i = 0; i < Idlength; i++)
              {
                  group.addAuditEntry(7L, new Object[] {members[i].getName(), group.getName() });
              }
              completeTransaction(transaction);
            }
        
        } catch (Exception e) {
            IfsException e2 = new IfsException(10017, e, this);
            abortTransaction(transaction, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }

    public void DMRemoveMembersFromDirectoryGroup(Long group_id, Long classid, Long[] rightObjIds, Long[] rightObjClassids) throws IfsException
    {
        clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMRemoveMembersToDirectoryGroup");
        Transaction transaction = beginTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(group_id, classid);
            int Idlength = rightObjIds==null?0:rightObjIds.length;
            int ClassIdlength = rightObjClassids==null?0:rightObjClassids.length;
            // Same rule as the batch add: the arrays must be equal in length and non-empty, and
            // null counts as empty.
            if (Idlength != ClassIdlength || Idlength == 0) {
                throw new IfsException(10020, this);
            } else {
                S_DirectoryObject members[] = new S_DirectoryObject[Idlength];
                for (int i = 0; i < Idlength; i++)
                {
                    members[i] = (S_DirectoryObject) getLibraryObject(rightObjIds[i], rightObjClassids[i]);
                }
                // Reached only after all members resolve, so a lookup failure leaves the group
                // untouched.
                group.removeMembers(members);
                // audit trail
                for (int i = 0; i < Idlength; i++)
                {
                    group.addAuditEntry(19L, new Object[] {members[i].getName(), group.getName() });
                }
                completeTransaction(transaction);
            }
        
        } catch (Exception e) {
            // Wraps every failure, including the 10020 length check, as 10018.
            IfsException e2 = new IfsException(10018, e, this);
            abortTransaction(transaction, e2);
            throw e2;
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }
    }


    public Vector DMGetDirectMembersOfDirectoryGroup(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetDirectMembersOfDirectoryGroup");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup) getLibraryObject(id, classid);
            v = group.getDirectMemberDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectMembersOfDirectoryGroup");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
	}


    /**
     * Returns every member reachable through the group, not just its direct members.
     */
    public Vector DMGetAllMembersOfDirectoryGroup(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetAllMembersOfDirectoryGroup");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryGroup group = (S_DirectoryGroup)getLibraryObject(id, classid);
            S_DirectoryObject[] members = group.getAllMembers();
            // The member array is converted into data objects before it is returned.
            v = getLibraryObjectDataVector(members);
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectMembersOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
    }


    public Vector DMGetDirectAncestorsOfDirectoryObject(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetDirectAncestorsOfDirectoryObject");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryObject obj = (S_DirectoryObject)getLibraryObject(id, classid);
            v = obj.getDirectAncestorDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectAncestorsOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
	}


    public Vector DMGetAllAncestorsOfDirectoryObject(Long id, Long classid) throws IfsException
    {
    	clearInterrupt();
        verifyConnected();
        trace(1, 7, "S_LibrarySession.DMGetAllAncestorsOfDirectoryObject");
        Vector v = null;
        Transaction transaction = beginReadonlyTransaction();

        try {
            S_DirectoryObject obj = (S_DirectoryObject)getLibraryObject(id, classid);
            v = obj.getAllAncestorDatas();
            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAllAncestorsOfDirectoryObject");
        } finally {
            m_ServiceEventExchanger.tick();   // process any events
            processQueuedEvents();
            releaseQueuedEventsToClient(); // release queued events to client
            setLastOperationTime();
        }

        return v;
    }
    
    public Vector DMFetchProperties(Long propBundleId, Long propClassId) throws IfsException{
    	
    	clearInterrupt();
    	verifyConnected();
    	trace(1, 7, "S_LibrarySession.DMFetchProperties");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		S_PropertyBundle pb = (S_PropertyBundle)getLibraryObject(propBundleId, propClassId);
    		// Properties are ordered by NAME, with PROPERTY as the default class for resolving
    		// that attribute.
    		SortSpecification sort = new SortSpecification();
    		sort.addSortQualifier("NAME", true);
    		sort.setDefaultClass("PROPERTY");
    		v = pb.getPropertiesVector(sort);
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e){
    		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMFetchProperties");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	}
    	return v;	
    }
    
    public Vector DMfetchVersionSerieses(Long id, Long classid) throws IfsException{
    	clearInterrupt();
    	verifyConnected();
    	trace(1, 7, "S_LibrarySession.DMfetchVersionSerieses");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		// The id must name an S_Family; any other type fails the cast and takes the
    		// unexpected-exception path.
    		S_Family family = (S_Family)getLibraryObject(id, classid);
    		v = family.getAllVersionSeriesDatas();
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e) {
    		rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchVersionSerieses");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	
    	}
    	return v;
    }
    
    public Vector DMfetchRevisions(Long id, Long classid) throws IfsException{
    	clearInterrupt();
    	verifyConnected();
    	trace(1, 7, "S_LibrarySession.DMfetchRevisions");
    	Vector v = null;
    	Transaction transaction = beginReadonlyTransaction();
    	try {
    		S_VersionSeries vs = (S_VersionSeries)getLibraryObject(id, classid);
    		v = vs.getVersionDescriptionDatas()	;
    		completeTransaction(transaction);
    	}catch (IfsException e) {
    		abortTransaction(transaction, e);
    		throw e;
    	}catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMfetchRevisions");
    	}finally {
    		m_ServiceEventExchanger.tick();   // process any events
    		processQueuedEvents();
    		releaseQueuedEventsToClient(); // release queued events to client
    		setLastOperationTime();
    	
    	}
    	return v;
    
    }
    
}
