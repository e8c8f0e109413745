package oracle.ifs.server;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.CachedResolverCollection;
import oracle.ifs.common.CachedSelectorCollection;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.UncachedSelectorCollection;
import oracle.ifs.search.SearchSpecification;
import oracle.ifs.search.ViewSpecification;

/**
 *
 * The S_LibrarySession class implements the oracle.ifs.common.LibrarySessionInterface.
 *
 * @see oracle.ifs.common.LibrarySessionInterface
 */
public class S_LibrarySession
        implements LibrarySessionInterface, S_LibrarySessionInterface,
        CollectionResolver, IfsEventHandler, Traceable, LibraryConstants {
    /**
     * The S_LibraryServiceEventExchanger associated with this session.
     */
    protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;

    /**
     * The m_SelectorTable attribute maps class ids to S_LibraryObjectSelectors
     */
    protected Hashtable m_SelectorTable;

    /**
     * The m_SSelectors attribute maps selector id's to S_Selectors
     */
    protected Hashtable m_SSelectors;

    /**
     * The sequence used for the selector id's.
     */
    protected long m_SSelectorSequence;

    /**
     * The m_SearchCursors attribute maps search IDs to S_Search objects
     */
    protected Hashtable m_SearchCursors;

    /**
     * The sequence used for cursor search ID's
     */
    protected long m_CursorSequence = 0;

    /**
     * A collection of class object resources.
     */
    protected CachedSelectorCollection m_ClassObjectCollection;

    /**
     * A collection of class domain resources.
     */
    protected CachedSelectorCollection m_ClassDomainCollection;

    /**
     * A collection of value default resources.
     */
    protected CachedSelectorCollection m_ValueDefaultCollection;

    /**
     * A collection of value domain resources.
     */
    protected CachedSelectorCollection m_ValueDomainCollection;

    /**
     * A collection of extended user profile resources.
     */
    protected CachedSelectorCollection m_ExtendedUserProfileCollection;

    /**
     * A collection of format resources.
     */
    protected CachedResolverCollection m_FormatCollection;

    /**
     * A collection of format extension resources.
     */
    protected CachedResolverCollection m_FormatExtensionCollection;

    /**
     * A collection of media resources.
     */
    protected CachedSelectorCollection m_MediaCollection;

    /**
     * A collection of shared access control lists.
     */
    protected UncachedSelectorCollection m_SharedAccessControlListCollection;

    /**
     * A collection of system access control lists.
     */
    protected CachedSelectorCollection m_SystemAccessControlListCollection;

    /**
     * A collection of class access control lists.
     */
    protected CachedSelectorCollection m_ClassAccessControlListCollection;

    /**
     * A collection of directory user resources.
     */
    protected UncachedSelectorCollection m_DirectoryUserCollection;

    /**
     * A collection of policy resources.
     */
    protected CachedSelectorCollection m_PolicyCollection;

    /**
     * A collection of permission bundle resources.
     */
    protected CachedSelectorCollection m_PermissionBundleCollection;

    /**
     * A collection of extended permission resources.
     */
    protected CachedSelectorCollection m_ExtendedPermissionCollection;

    /**
     * A collection of administration group resources.
     */
    protected CachedSelectorCollection m_AdminGroupCollection;

    /**
     * A collection of audit rule resources.
     */
    protected CachedSelectorCollection m_AuditRuleCollection;


    /**
     * Find the S_LibraryObjectSelector associated with the specified class id.
     * If the selector does not exist, a newly created selector is added
     * to the hashtable.
     * @param classId the specified class id.
     * @return the associated S_LibraryObjectSelector.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected S_LibraryObjectSelector findSelectorInCache(Long classId)
            throws IfsException {
        // A missing entry is created and stored, so later calls with the same id get the same
        // selector.
        S_LibraryObjectSelector sel = (S_LibraryObjectSelector) m_SelectorTable.get(classId);
        if (sel == null)
            sel = addSelectorToHashtable(classId);
        return sel;
    }


    /**
     * Find the S_LibraryObjectSelector associated with the specified class name. If the selector
     * does not exist, a newly created selector is added to the hashtable.
     * @param className the specified class name.
     * @return the associated S_LibraryObjectSelector.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected S_LibraryObjectSelector findSelectorInCache(String className)
            throws IfsException {
        Long classId;
        // CLASSOBJECT resolves to its constant id without a getClassObjectByName lookup. Any other
        // name goes through that lookup, which may throw if the class is unknown.
        if (className.equals("CLASSOBJECT"))
            classId = S_ClassObjectData.CLASSOBJECT_CLASSID;
        else {
            S_ClassObject co = getClassObjectByName(className);
            classId = co.getId();
        }
        return findSelectorInCache(classId);
    }


    /**
     * Creates a S_Selector and returns all the selected objects as a Vector of data
     * objects.  This operation enables the Class domain to be searched and the result
     * returned to the client in a single function.
     *
     *
     * @param searchClass
     *
     * @return the selected data objects.
     *
     * @exception IfsException thrown if a Library error occurs.
     *
     * @see oracle.ifs.common.LibraryObjectData
     */
    public Vector DMListSelectorItems(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMListSelectorItems");

        Vector v = null;

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        // Access and syntax are checked before any S_Selector is built, so a rejected request does
        // no query work. The conversion to data objects happens inside the same read-only
        // transaction.
        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);
            S_LibraryObject[] objs = sel.getItems();
            v = getLibraryObjectDataVector(objs);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListSelectorItems");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return v;
    } // DMListSelectorItems

    /**
     * Get the number of items for a Search Selector Count
     *
     *
     * @param searchClass
     *
     * @return the number of selected items.
     *
     * @exception IfsException thrown if a Library error occurs.
     */
    public long DMGetSelectorItemCount(String searchClass, String searchDefinition, boolean recursive) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMGetSelectorItemCount");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        // The count is computed without a sort specification, since ordering does not change the
        // number of items.
        long count = 0;

        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            count = sel.getItemCount();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetSelectorItemCount");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return count;
    } //DMGetSelectorItemCount

    /**
     * Open a selector cursor using the select selector structure. The DMOpenSelector() API performs the
     * corresponding selector operation, openItems()
     *
     * @param searchClass the name of the selector's point of embedding.
     * @param searchDefinition The selector's search definition.
     * @param recursive indicate if the select is recursive.
     * @param sort the sort specification.
     *
     * @return the selector Id
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public long DMOpenSelector(String searchClass, String searchDefinition, boolean recursive, SortSpecification sort) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMOpenSelector");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        long selId = 0L;

        try {
            verifyHasSelectorAccess(searchClass);
            verifyHasLegalSyntax(searchDefinition);
            S_Selector sel = new S_Selector(this, searchClass, searchDefinition);
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);
            sel.openItems();
            // The selector is registered and given its id only after openItems succeeds, so a
            // failed open leaves nothing in m_SSelectors. The open cursor outlives this
            // transaction and stays until DMCloseSelector runs or a batch hits code 22000.
            addSSelector(sel);
            selId = sel.getId();


            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSelector");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return selId;
    } // DMOpenSelector

    /**
     * Get the next item from a selector
     * The S_Selector to retrieve the next item is identified by the selId parameter.
     *
     * @param selId The selId identifies the Selector to retrieve the next item.
     *
     * @return the next data object from the selector.
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public S_LibraryObjectData DMNextSelectorItem(long selId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMNextSelectorItem");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        S_LibraryObjectData data = null;

        try {
            // When the selector has no more items, the resulting exception aborts the transaction,
            // but unlike DMNextSelectorBatch the selector is neither closed nor removed here.
            S_Selector sel = findSSelector(selId);
            S_LibraryObject obj = sel.nextItem();
            data = obj.getData();

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSelectorItem");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
        return data;

    } // DMNextSelectorItem

    /**
     * Get the vector of items from a selector.
     * The selId parameter of the S_Selector that identifies the selector to
     * get the next item.
     *
     * @param selId The selId identifies the Selector to retrieve the next item.
     * @param batchSize The size of the batch of Items to be retrieved
     *
     * @return the next data objects from the selector.
     *
     * @exception IfsException thrown if a Library error occurs.
     */
    public Vector DMNextSelectorBatch(long selId, int batchSize) throws IfsException {
        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMNextSelectorBatch");

        Vector v;
        // A batchSize of 0 is turned into -1 so the loop below, which tests i != batchSize, never
        // meets its bound and ends only when the selector throws. A negative batchSize makes the
        // Vector constructor throw IllegalArgumentException before any transaction begins.
        if (batchSize == 0) {
            v = new Vector(50, 50);
            batchSize = -1;
        } else
            v = new Vector(batchSize, 50);

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        S_LibraryObjectData data = null;
        S_Selector sel = null;
        try {
            sel = findSSelector(selId);

            // Each pass pulls one item. A positive batchSize ends the loop after that many items;
            // otherwise the loop runs until nextItem throws.
            for (int i = 0; i != batchSize; i++) {
                S_LibraryObject obj = sel.nextItem();
                data = obj.getData();
                v.addElement(data);
            }

            completeTransaction(transaction);
        } catch (IfsException e) {
            // An IfsException with code 22000 is not treated as a failure. The selector is closed
            // and dropped from m_SSelectors, the transaction is completed rather than aborted, and
            // the items gathered so far are returned, possibly none. Every other IfsException
            // aborts and propagates, and the selector stays registered.
            if (e.getErrorCode() == 22000) {
                // Errors while closing or removing are swallowed, so the caller still gets the
                // partial batch. The finally block below still runs after this return.
                try {
                    sel.closeItems();
                    removeSSelector(selId);
                } catch (Exception e2) {
                }

                completeTransaction(transaction);
                return v;
            } else {
                abortTransaction(transaction, e);
                throw e;
            }
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSelectorBatch");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return v;
    } // DMNextSelectorBatch

    /**
     * Close the Selector
     *
     * @param selId The selId identifies the Selector to close.
     *
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMCloseSelector(long selId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMCloseSelector");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {
            // If closeItems throws, removeSSelector is skipped and the selector stays registered.
            S_Selector sel = findSSelector(selId);
            sel.closeItems();
            removeSSelector(selId);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseSelector");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

    } // DMCloseSelector

    /**
     * Verify that the user determined by this session object has the right to view
     * the Library objects that are contained by the class object underneath the specified name.
     *
     * @param classname the name of the associated class object.
     *
     * @exception IfsException thrown if the class does not exist or the current user
     * lacks the right to view the underlying Library objects.
     */
    protected void verifyHasSelectorAccess(String classname) throws
            IfsException {
        S_ClassObject classobj = null;
        try {
            // The class name is resolved before the administration-mode check, so an unknown class
            // fails with 35201 even in administration mode.
            classobj = getClassObjectByName(classname);
        } catch (IfsException e) {
            throw new IfsException(35201, e, this);
        }
        if (isAdministrationMode())
            return;

        try {
            // A null inherited class ACL means no permission check is made. Only a failed
            // permission check, or an error in finding the ACL, becomes 30038.
            S_ClassAccessControlList acl = classobj.determineInheritedClassAcl();
            if (acl != null)
                acl.verifyStandardPermissionEnabled(256L);
        } catch (IfsException e) {
            throw new IfsException(30038, e, this);
        }
    }


    /**
     * Add a selector to the Selector table
     * @param sel the selector to add
     */
    protected synchronized void addSSelector(S_Selector sel) {
        // This is a pre-increment, so the first selector gets id 1. The method is synchronized so
        // that concurrent opens on this session never share an id.
        Long id = new Long(m_SSelectorSequence += 1);
        sel.setId(id);
        m_SSelectors.put(id, sel);
    }


    /**
     * Find the the S_Selector associated with the specified id.
     * @param selId the selector id
     * @return the corresponding S_Selector
     * @exception IfsException thrown if the selector does not exist.
     */
    protected S_Selector findSSelector(long selId) throws IfsException {
        // The id is boxed so the Hashtable lookup matches on the Long value. An unknown id is
        // reported as 35220.
        S_Selector sel = (S_Selector) m_SSelectors.get(new Long(selId));
        if (sel == null)
            throw new IfsException(35220);
        return sel;
    }


    /**
     * Remove the selector associated with the specified Selector id.
     * @param selId the id associated with the selector to remove.
     */
    protected void removeSSelector(long selId) {
        m_SSelectors.remove(new Long(selId));
    }


    /**
     * Remove the specified selector.
     * @param sel the specified selector
     */
    protected void removeSSelector(S_Selector sel) {
        // This relies on the id set by addSSelector. The key is the same boxed Long that was
        // stored.
        m_SSelectors.remove(sel.getId());
    }


    /**
     * Determine the search definition used for this selector, based on
     * whether or not the search is recursive.
     * @param searchClass the name of the associated library object class.
     * @param searchDefinition the search definition specified by the client.
     * @param recursive true if the search is recursive.
     * @return the customized search definition.
     * @exception IfsException thrown if a Library error occurs.
     */
    protected String resolveSelectorWhereclause(String searchClass,
            String searchDefinition,
            boolean recursive) throws
            IfsException {
        // A non-recursive search is limited to objects whose class id equals the named class. For
        // a class id of 42, "classid = 42" is joined onto the client's definition. A recursive
        // search returns the definition unchanged.
        if (!recursive) {
            String nonRecClause;
            S_ClassObject co = getClassObjectByName(searchClass);
            nonRecClause = "classid = " + co.getId();
            searchDefinition = LibraryQueryStatement.concatWhereClause(searchDefinition, nonRecClause);
        }
        return searchDefinition;
    }


    /**
     * Creates a S_Search and returns the Search ID
     * @return the Search Id
     * @exception IfsException thrown if a Library error occurs
     */
    public Long DMNewSearch() throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMNewSearch");

        // No transaction is opened here. The S_Search is built outside the lock, and only the
        // counter bump and the table insert are synchronized.
        Long id;
        S_Search srch = new S_Search(this);
        synchronized (this) {
            // The sequence is pre-incremented under the same monitor as addSSelector, so the first
            // search id is 1 and ids are never reused within a session.
            id = new Long(m_CursorSequence += 1);
            m_SearchCursors.put(id, srch);
        }

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();

        return id;
    }


    /**
     * Creates a S_Search based on a Saved Search object and returns the Search ID
     * @param searchObjectId
     * @return the Search Id
     * @exception IfsException thrown if a Library error occurs
     */
    public Long DMNewSearchFromObject(Long searchObjectId)
            throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMNewSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();
        Long id = null;

        try {

            // The object must be of class SEARCHOBJECT. The search it yields is registered under a
            // fresh cursor id like any new search.
            S_SearchObject srchObj = (S_SearchObject) getLibraryObject(searchObjectId, "SEARCHOBJECT");
            S_Search srch = null;
            srch = srchObj.getSearch();
            synchronized (this) {
                id = new Long(m_CursorSequence += 1);
                m_SearchCursors.put(id, srch);
            }


            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSearchObject");
        } finally {
            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }

        return id;
    }

    /**
     * Gets the search specification
     * @param srchId Search Id
     * @return the SearchSpecification
     * @exception IfsException thrown if a Library error occurs.
     */
    public SearchSpecification DMGetSearchSpecification(Long srchId) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMGetSearchSpecification");

        // findSearch runs before any transaction. An unknown id therefore throws here, and the
        // event handling below is skipped.
        SearchSpecification ss = findSearch(srchId).getSearchSpecification();

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();

        return ss;
    }


    /**
     * Sets the search specification
     * @param srchId Search Id
     * @param sp the SearchSpecification
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMSetSearchSpecification(Long srchId,
            SearchSpecification sp) throws IfsException {

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMSetSearchSpecification");

        // As with the getter, an unknown id throws before the event handling below runs.
        findSearch(srchId).setSearchSpecification(sp);

        // This code enables interrupt clients and client event management

        m_ServiceEventExchanger.tick();
        processQueuedEvents();
        releaseQueuedEventsToClient();
        setLastOperationTime();
    }


    /**
     * Opens a SQL search
     * @param srchId SearchId
     * @param bindValues Binding Values
     * @param language Sort language
     * @exception IfsException thrown if a Library error occurs.
     */
    public void DMOpenSearch(Long srchId, Vector bindValues,
            String language, int timeout)
            throws IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMOpenSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {
            S_Search srch = findSearch(srchId);
            // The bind values, language and timeout are passed to S_Search as given. Opening does
            // not remove the search from m_SearchCursors.
            srch.open(bindValues, language, timeout);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenSearchObject");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
    }

    /**
     * get the Item Count
     * @param srchId SearchId
     * @param bindValues Binding Values
     * @param language Sort language
     * @return the Number of Items in Result Set
     * @exception IfsException thrown if a Library error occurs.
     */
    public int DMgetSearchItemCount(Long srchId,
            Vector bindValues,
            String language, int timeout)
            throws IfsException {

        // -1 is the starting value. It is replaced by the count whenever getItemCount returns.
        int returnValue = -1;

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMgetSearchItemCount");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            returnValue = srch.getItemCount(bindValues, language, timeout);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMgetSearchItemCount");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return returnValue;
    }

    /**
     * get the SQL String of the search
     * @param srchId SearchId
     * @return the constructed SQL String
     * @exception IfsException thrown if a Library error occurs.
     */
    public String DMgetSearchSQLString(Long srchId)
            throws IfsException {

        String returnValue = null;

        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMgetSearchSQLString");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            returnValue = srch.getSQLString();

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMgetSearchSQLString");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }

        return returnValue;
    }


    /**
     * Gets the next batch of items in a search result
     * @param srchId SearchId
     * @return the Library object data
     * @exception IfsException thrown if a Library error occurs.
     */
    public Vector DMNextSearchItems(Long srchId, int batchCount)
            throws IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMNextSearchItems");

        // The search is looked up before the transaction begins. An unknown id throws without a
        // transaction and without the event handling in the finally block.
        S_Search srch = findSearch(srchId);
        Vector v = null;

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            v = srch.next(batchCount);

            completeTransaction(transaction);
        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMNextSearchObjecItem");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();
            setLastOperationTime();
        }
        return  v;
    }


    /**
     * Close a result from the search
     * @param srchId SearchId
     * @exception IfsException thrown if a Library error occurs.
     */


    public void DMCloseSearch(Long srchId) throws
            IfsException {



        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMCloseSearch");


        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        try {

            S_Search srch = findSearch(srchId);
            // Closing leaves the search registered, so its id stays valid until DMDisposeSearch
            // removes it.
            srch.close();

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCloseSearchObject");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
    }


    /**
     * Dispose of the Search object
     * @param srchId SearchId
     * @exception IfsException thrown if a Library error occurs.
     */
    public void DMDisposeSearch(Long srchId) throws IfsException {


        // Like the other server entry points, this clears any pending interrupt before checking
        // the connection.
        clearInterrupt();
        verifyConnected();

        trace(1,
                7,
                "S_LibrarySession.DMDisposeSearch");

        // beginReadonlyTransaction() will set readonly to true on selectorTransaction
        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginReadonlyTransaction();

        // Disposing does not fail when the id is unknown. A lookup error is swallowed and the
        // search is closed only if it was found.
        try {
            // Just in case this hasn't been closed yet... find the search.

            S_Search search = null;

            try {
                search = findSearch(srchId);
            } catch (Exception e) {
                // the search may no longer be registered.
            }

            if (search != null)
                search.close();

            // The entry is removed after closing, so a close failure leaves it registered.
            m_SearchCursors.remove(srchId);

            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMDisposeSearch");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }
    }


    /**
     * Find the the Search identified by the srchId parameter
     * @param srchId the search id
     * @return the S_Search object
     * @exception IfsException thrown if the search does not exist.
     */
    private S_Search findSearch(Long srchId)
            throws IfsException {
        // A null srchId is rejected here with the same 22003 error as an unknown id, because
        // Hashtable.get would throw NullPointerException on a null key.
        S_Search srch = srchId == null ? null : (S_Search) m_SearchCursors.get(srchId);
        if (srch == null)
            throw new IfsException(22003);
        return srch;
    }

    /**
     * Create a view from the specified view specification.
     *
     * @param vsp the view specification
     * @exception IfsException thrown if a Library error occurs.
     */

    public void DMCreateView(ViewSpecification vsp) throws
            IfsException {


        // clearInterrupt needs to always be called where the server is called

        clearInterrupt();

        verifyConnected();


        trace(1,
                7,
                "S_LibrarySession.DMCreateView");


        // beginTransaction() will set readonly to false on selectorTransaction Transaction object.

        Transaction transaction = beginTransaction();

        try {

            // This is the only method here that opens a writable transaction, because creating a
            // view changes stored state.
            S_Search.createView(this, vsp);
            completeTransaction(transaction);

        } catch (IfsException e) {
            abortTransaction(transaction, e);
            throw e;
        } catch (Exception e) {
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMCreateView");
        } finally {

            // This code enables interrupt clients and client event management

            m_ServiceEventExchanger.tick();
            processQueuedEvents();
            releaseQueuedEventsToClient();

            setLastOperationTime();
        }

    }

    /**
     * Generate Explain Plan Details
     *
     * @param payload Hashtable holding the plan details, keyed by SEARCH_ID
     * @return the Explain Plan
     * @exception IfsException thrown if a Library error occurs.
     */
    public Serializable DYNExplainPlan(Serializable payload)
            throws IfsException {

        // Unlike the DM methods, this one does not clear the interrupt, check the connection, open
        // a transaction or pump queued events.
        trace(1,
                8,
                "S_LibrarySession.DYNExplainPlan");
        Long srchId = null;
        Hashtable planDetails;

        try {
            planDetails = (Hashtable) payload;
            // A null payload leads to a null srchId, which findSearch turns into error 22003. A
            // payload that is not a Hashtable, or a SEARCH_ID that is not a Long, fails the cast
            // and is reported as 21011.
            srchId = planDetails == null ? null : (Long) planDetails.get("SEARCH_ID");
        } catch (Exception e) {
            Class objClass = this.getClass();
            String objClassName = objClass.getName();
            throw new IfsException(21011,
                    new Object [] {"DYNExplainPlan", objClassName, "{IFS-21011-0-04}"},
                    this);
        }

        // A Hashtable without a SEARCH_ID entry also ends here as error 22003.
        S_Search srch = findSearch(srchId);
        return srch.explainPlan(planDetails);
    }


    /**
     * Register all collections.
     * @exception IfsException thrown if a Library error occurs.
     */
    private void registerCollections()
            throws IfsException {
        // Every registerCollection call looks its class object up through m_ClassObjectCollection,
        // so that field must be set before this runs.
        registerCollection(m_ClassObjectCollection, "CLASSOBJECT");
        registerCollection(m_ClassDomainCollection, "CLASSDOMAIN");
        registerCollection(m_ValueDefaultCollection, "VALUEDEFAULT");
        registerCollection(m_ValueDomainCollection, "VALUEDOMAIN");
        registerCollection(m_PolicyCollection, "POLICY");
        registerCollection(m_PermissionBundleCollection, "PERMISSIONBUNDLE");
        registerCollection(m_ExtendedPermissionCollection, "EXTENDEDPERMISSION");
        registerCollection(m_ExtendedUserProfileCollection, "EXTENDEDUSERPROFILE");
        registerCollection(m_FormatCollection, "FORMAT");
        // FORMAT is registered twice, once for the format collection and once for the format
        // extension collection. Both then receive events for the same class object.
        registerCollection(m_FormatExtensionCollection, "FORMAT");
        registerCollection(m_MediaCollection, "MEDIA");
        registerCollection(m_SharedAccessControlListCollection, "ACCESSCONTROLLIST");
        registerCollection(m_SystemAccessControlListCollection, "SYSTEMACCESSCONTROLLIST");
        registerCollection(m_ClassAccessControlListCollection, "CLASSACCESSCONTROLLIST");
        registerCollection(m_DirectoryUserCollection, "DIRECTORYUSER");
        registerCollection(m_AdminGroupCollection, "ADMINISTRATIONGROUP");
        registerCollection(m_AuditRuleCollection, "AUDIT");
    }

    /**
     * Register a collection.
     * @param collection the collection to register
     * @param classname the name of the collection
     * @exception IfsException thrown if a Library error occurs.
     */
    public void registerCollection(Collection collection, String classname) throws
            IfsException {
        try {
            S_ClassObject sco = (S_ClassObject) m_ClassObjectCollection.getItems(classname);
            registerClassEventHandler(sco, true, collection);
        } catch (IfsException e) {
            // Only an IfsException carrying code 12200 is ignored; that collection is then simply
            // left unregistered. Any other error stops registration of the remaining collections.
            if (!e.containsErrorCode(12200))
                throw e;
        }
    }


}
