package oracle.ifs.server;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TokenCredential;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants {

    protected Long m_Id;

    protected S_LibraryService m_Service;

    protected S_LibrarySessionTraceLogger m_TraceLogger;

    protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;


    /*..................................................................*/

    public void DMPersistTokenCredential(TokenCredential credential) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(1, 7, "S_LibrarySession.DMPersistTokenCredential");

        Transaction transaction = beginTransaction();

        try {

            persistTokenCredential(credential);

            completeTransaction(transaction);

        }
        catch (Exception e) {

            IfsException e2 = new IfsException(10191, e, this);

            abortTransaction(transaction, e2);

            throw e2;
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

    }

    private void persistTokenCredential(TokenCredential credential)
        throws IfsException
    {
      try
      {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);

        oos.writeObject(credential);

        oos.close();

        byte[] bs = baos.toByteArray();

        LibraryConnection lconn = getLibraryConnection();
        Connection conn = lconn.getConnection();

        // Columns: token, name, remaining authentication count, timeout, serialized credential
        PreparedStatement stmt =
          conn.prepareStatement
          (
            "INSERT INTO odmz_tokencredential  (                                     token,                            name,                             remainingauthenticationcount,     timeout,                          tokencredential               ) VALUES (                            ?,                                ?,                                ?,                                SYSDATE + ? / 60 / 60 / 24,       ?                             )                                 "
          );

        try
        {
          stmt.setString (1, credential.getToken                     ());
          stmt.setString (2, credential.getName                      ());
          stmt.setInt    (3, credential.getAllowedAuthenticationCount());
          stmt.setInt    (4, credential.getTimeoutPeriod             ());
          stmt.setBytes  (5, bs                                  );

          executeUpdate(stmt);
        }
        finally
        {
          try
          {
            stmt.close();
          }
          catch (Exception ignore)
          {}
        }
      }
      catch (Exception e)
      {
        throw new IfsException(10191, e);
      }

    }


    /*..................................................................*/

    public boolean DMReauthenticate(Credential credential, ConnectOptions options) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        boolean b = false;

        Transaction transaction = beginReadonlyTransaction();

        try {

            b = reauthenticate(credential, options);

            completeTransaction(transaction);

        }
        catch (IfsException e) {

            abortTransaction(transaction, e);

            throw e;
        }
        catch (Exception e) {

            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMReauthenticate");

        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        return b;

    }

    public boolean reauthenticate(Credential credential, ConnectOptions options)
      throws IfsException
    {
      boolean b = false;

      try
      {
        // Null credential
        if (credential == null)
        {
          throw new IfsException(19001, new Object[]{"{IFS-19001-0-27}"});
        }

        // Get authenticated user
        S_DirectoryUser authenticatedUser = getAuthenticatedUser();

        // Get authenticated user name
        String authenticatedUserName = authenticatedUser.getName();

        // Get credential user name
        String credentialUserName = credential.getName();

        // Get case-sensitive authentication
        boolean caseSensitive =
          getServerProperty("IFS.SERVICE.CaseSensitiveAuthentication", true);

        // Set whether credential username correct
        boolean credentialUserNameCorrect =
          caseSensitive
          ? authenticatedUserName.equals(credentialUserName)
          : authenticatedUserName.equalsIgnoreCase(credentialUserName);

        // Not credential username correct
        if (!credentialUserNameCorrect)
        {
          throw new IfsException(10178, new Object[]{credentialUserName, authenticatedUserName});
        }

        // Get distinguished name
        AttributeValue av = authenticatedUser.getAttributeByUpperCaseName ("DISTINGUISHEDNAME");
        String         dn = av.getString                                  (this                );

        // Get credential manager
        av                = authenticatedUser.getAttributeByUpperCaseName ("CREDENTIALMANAGER");
        String         cm = av.getString                                  (this             );

        // Get directory service
        DirectoryService ds = getDirectoryService();

        try
        {
          // Authenticate credential
          ds.authenticate(cm, dn, credential, options);

          // Success
          b = true;
        }
        // Error 10170 means the credential was not accepted; anything else is rethrown
        catch (IfsException e)
        {
          if (!e.containsErrorCode(10170)) throw e;
        }
      }
      catch (Exception e)
      {
        throw new IfsException(10162, e);
      }

      return b;
    }

    /**
     * auditing
     */
    protected AuditLogWriter  m_Auditlogwriter;

    protected AuditLogWriter getAuditLogWriter() throws IfsException {
        return m_Auditlogwriter == null ? m_Service.getAuditLogWriter() : m_Auditlogwriter;
    }

    protected void constructOrInvalidateAuditLogWriter() throws IfsException {

        if (m_Auditlogwriter != null) {
            m_Auditlogwriter.invalidate();
        }
        else if (m_Service.getAuditLogWriter() != null) {
            m_Auditlogwriter = new AuditLogWriter();
        }

    }

    /*..................................................................*/
    /*..................................................................*/
    /*..................................................................*/

    /**
     * IAS Audit
     */

    /**
     * DMListAuditEntrySelectorItems
     */
    public Vector DMListAuditEntrySelectorItems(Long            id,
                                                Long            clsid,
                                                String          searchClass,
                                                String          searchDefinition,
                                                boolean         recursive,
                                                SortSpecification sort) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(1, 7, "S_LibrarySession.DMListAuditEntrySelectorItems");

        // Uninitialized return vector
        Vector v = null;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set search properties
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);

            // Get selector items
            S_LibraryObject[] objs = sel.getItems();

            // Set return vector
            v = getLibraryObjectDataVector(objs);

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMListAuditEntrySelectorItems");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return object or null
        return v;
    }

    /**
     * DMGetAuditEntrySelectorItemCount
     */
    public long DMGetAuditEntrySelectorItemCount(Long       id,
                                                 Long       clsid,
                                                 String     searchClass,
                                                 String     searchDefinition,
                                                 boolean    recursive) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(1, 7, "S_LibrarySession.DMGetAuditEntrySelectorItemCount");

        // Return value
        long count = 0;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set recursive search
            sel.setRecursiveSearch(recursive);

            // Get selector item count
            count = sel.getItemCount();

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetAuditEntrySelectorItemCount");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return item count
        return count;
    }

    /**
     * DMOpenAuditEntrySelector
     */
    public long DMOpenAuditEntrySelector(Long               id,
                                         Long               clsid,
                                         String             searchClass,
                                         String             searchDefinition,
                                         boolean            recursive,
                                         SortSpecification  sort) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        trace(1, 7, "S_LibrarySession.DMOpenAuditEntrySelector");

        // Return value
        long selId = 0;

        // Initialize transaction reference
        Transaction transaction = beginReadonlyTransaction();

        try {

            // Get audited object
            S_LibraryObject target = getLibraryObject(id, clsid);

            String selClause = determineAuditSelectorClause(target, searchDefinition);

            // Create selector
            S_Selector sel = new S_Selector(this, searchClass, selClause);

            // Set search properties
            sel.setRecursiveSearch(recursive);
            sel.setSortSpecification(sort);

            // Open selector items
            sel.openItems();

            // Register selector with this session
            addSSelector(sel);

            // Get selector id
            selId = sel.getId();

            // Complete transaction
            completeTransaction(transaction);
        }
        catch (IfsException e) {

            // Abort transaction
            abortTransaction(transaction, e);

            // Rethrow
            throw e;
        }
        catch (Exception e) {

            // Rollback and throw
            rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMOpenAuditEntrySelector");
        }
        finally {

            // Tick the service event exchanger
            m_ServiceEventExchanger.tick();

            // Process events queued by other sessions
            processQueuedEvents();

            // Release queued events to this session
            releaseQueuedEventsToClient();

            // Set the last operation time
            setLastOperationTime();

        }

        // Return selector id
        return selId;
    }

    /**
     * Determine Audit Selector Clause
     */
    private String determineAuditSelectorClause(S_LibraryObject target, String userSelClause) throws IfsException {

        String targetClause = null;

        String targetId = target.getId().toString();

        if (target instanceof S_DirectoryObject) {

            // Set select class audit target to directory entry reference
            targetClause =  "DIRECTORYOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_PublicObject) {

            // Set select class audit target to public entry reference
            targetClause =  "PUBLICOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_SystemObject) {

            // Set select class audit target to system entry reference
            targetClause =  "SYSTEMOBJECTVALUE = "+targetId;
        }
        else if (target instanceof S_SchemaObject) {

            // Set select class audit target to schema entry reference
            targetClause =  "SCHEMAOBJECTVALUE = "+targetId;
        }
        else {

            // Set no target select class
            targetClause = "";
        }

        // Has user selection qualification
        if (userSelClause != null) {
            // Add user qualification to target audit where clause
            targetClause += " AND ("+userSelClause+")";
        }

        // Return audit select class
        return targetClause;
    }

    /**
     * Get types of audit performed on a given object class.
     *
     * @param   payload
     *          class id
     * @return  a vector of the audited types, or a vector holding only
     *          false if there is no audit log writer.
     */
    public Serializable DYNGetAuditTypesForClass(Serializable payload) throws IfsException {

        // Trace
        trace(1, 8, "S_LibrarySession.DYNGetAuditTypesForClass");

        Long classId;
        try {
          // Get the class id
          classId = (Long) payload;
        }
        catch (Exception e) {

          Class objClass = this.getClass();
          String objClassName = objClass.getName();
          throw new IfsException(21011, new Object[] { "DYNGetAuditTypesForClass", objClassName, "{IFS-21011-0-04}"}, this);

        }

        AuditLogWriter audit = getAuditLogWriter();

        Vector v;
        if (audit == null) {
            v = new Vector(1);
            v.addElement(new Boolean(false));
            return v;
         }

        v = audit.getTypesAudited(this, classId);

        return v;
    }

    /**
     * Get ids of docs that have contentobjects on the given media, but the doc itself
     * has no category. The payload is the id of the media volume.
     */
    public Serializable DYNGetRichMediaDocsWithoutRichMediaCategories(Serializable payload)
    throws IfsException {

        trace(1, 8, "S_LibrarySession.DYNGetRichMediaDocsWithoutRichMediaCategories");
        Vector docsv = null;
        Class objClass = this.getClass();
        String objClassName = objClass.getName();

        // Try to get the passed-in arg (a media id):
        Long mediaId;
        S_Media media = null;
        try {
          mediaId = (Long) payload;
        }
        catch (Exception e) {
          throw new IfsException(21011,
            new Object[] { "DYNGetRichMediaDocsWithoutRichMediaCategories",
            objClassName, "{IFS-21011-0-04}"}, this);
        }
        // Look up the media volume:
        try {
          S_SystemObject so = getSystemObject(mediaId);
          if (so instanceof S_Media) media = (S_Media) so;
        }
        catch (Exception e) {
          throw new IfsException(21011,
            new Object[] { "DYNGetRichMediaDocsWithoutRichMediaCategories",
            objClassName, "{IFS-21011-0-04}"}, this);
        }

        // Get a lib connection from the conn pool and use it to run a
        // query to get the ids of docs with no category but with contentobjects on the media:
        try {
          // Get pool:
          ConnectionPool pool = m_Service.getReadonlyConnectionPool();
          // Acquire lib conn:
          LibraryConnection lconn = pool.acquireLibraryConnection();
          Connection conn = null;
          PreparedStatement stmt = null;
          ResultSet rset = null;
          try {
            // Unpack the lib conn to get the underlying JDBC connection:
            conn = lconn.getConnection();
            // Prepare the statement:
            stmt = conn.prepareStatement
              ("select distinct o.id from odm_document d, odm_contentObject o " +
               " where d.contentobject = o.id " +
               " and o.media = ? " +
               " and not exists " +
               " (select c.id from odm_category c " +
               " where associatedpublicobject = d.id) " );
            // Supply the media id argument and execute the query:
            stmt.setLong(1, mediaId.longValue());
            rset = executeQuery(stmt);
            // Process the results (the col is the doc ids):
            docsv = new Vector();
            while (rset.next()) {
              long value = rset.getLong(1);
              docsv.addElement(new Long(value));
            }
            rset.close();
          }
          finally {
            // Close the statement:
            try { if(stmt != null) stmt.close(); } catch (Exception e) {}
            // Release the lib conn:
            pool.releaseLibraryConnection(lconn);
          }
        }
        // Otherwise, throw a new IfsException with the current exception as cause:
        catch (Exception e) {
          throw new IfsException
          (21027, new Object [] {"S_LibrarySession.DYNGetRichMediaDocsWithoutRichMediaCategories"},
            e, this);
        }
        return docsv;

    }

    public final TraceLogger getTraceLogger() throws IfsException {
        return m_TraceLogger;
    }

    public final boolean isTraced(int channel, int level) throws IfsException {
        return m_TraceLogger == null ? false : m_TraceLogger.isTraced(channel, level);
    }

    public final void DMTrace(int channel, int level, Long serviceId, Long sessionId, Long id, String className, String payload) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Write trace
        m_TraceLogger.trace(channel, level, serviceId, sessionId, id, className, payload);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();
    }

    public final void trace(int channel, int level, String payload) {

        if (m_TraceLogger != null) {
            try {
                if (m_TraceLogger.isTraced(channel, level) == true) {
                    // Get the service ID; the object id passed is 0
                    Long serviceId = m_Service.getId();
                    String classname = getClass().getName();
                    m_TraceLogger.trace(channel, level, serviceId, m_Id, new Long(0), classname, payload);
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    public final void DMSetSessionTraceLoggerLevels(int[] levels) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(1, 7, "S_LibrarySession.DMSetSessionTraceLoggerLevels");

        // Set trace logger levels
        m_TraceLogger.setLevels(levels);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

    }

    public final int[] DMGetSessionTraceLoggerLevels() throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(1, 7, "S_LibrarySession.DMGetSessionTraceLoggerLevels");

        // Return trace logger levels
        int[] levels = m_TraceLogger.getLevels();

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

        // Return levels
        return levels;
    }

    public final void DMSetServiceTraceLoggerLevels(int[] levels) throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(1, 7, "S_LibrarySession.DMSetServiceTraceLoggerLevels");

        // Set service trace levels
        m_Service.getTraceLogger().setLevels(levels);

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

    }

    public final int[] DMGetServiceTraceLoggerLevels() throws IfsException {

        // Check interrupt flag
        clearInterrupt();

        // Verify session is still connected
        verifyConnected();

        // Trace
        trace(1, 7, "S_LibrarySession.DMGetServiceTraceLoggerLevels");

        // Return trace logger levels
        int[] levels = m_Service.getTraceLogger().getLevels();

        // Tick the service event exchanger
        m_ServiceEventExchanger.tick();

        // Process events queued by other sessions
        processQueuedEvents();

        // Release queued events to this session
        releaseQueuedEventsToClient();

        // Set the last operation time
        setLastOperationTime();

        // Return levels
        return levels;
    }

    /**
     * Dynamic methods
     */

    /**
     * DYNPerformContentObjectReferenceGarbageCollection
     *   Runs the object reference clean-up of S_Media.
     */
    public Serializable DYNPerformContentObjectReferenceGarbageCollection(Serializable payload)
    throws IfsException {
        verifyAdministrationMode();
        S_Media.doObjectReferenceCleanUp(this);
        return null;
    }

    /**
     * DYNDeleteOldFilteredContent
     *   Delete old filtered content:
     */
    public Serializable DYNDeleteOldFilteredContent(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        // The payload arg. is the age of the filtered content that should be deleted:
        Long l = (Long) payload;
        long age = (l == null) ? 3600 : l.longValue();
        // Invoke the S_Media.deleteOldFilteredContent method, which returns the number
        // of rows deleted:
        int rows = oracle.ifs.server.S_Media.deleteOldFilteredContent(this, age);
        // return as an Integer:
        return new Integer(rows);
    }

    /**
     * DYNCleanUpDanglingObjectReferences
     *   On behalf of the S_Attribute.doDanglingObjectReferencesCleanUp method:
     */
    public Serializable DYNCleanUpDanglingObjectReferences(Serializable payload)
    throws IfsException {
        Vector params = (Vector) payload;
        verifyAdministrationMode();
        int cnt = S_Attribute.doDanglingObjectReferencesCleanUp(this, params);
        return new Integer(cnt);
    }

    /**
     * DYNCleanUpDanglingArrayReferences
     *   On behalf of the S_Attribute.doDanglingArrayReferencesCleanUp method:
     */
    public Serializable DYNCleanUpDanglingArrayReferences(Serializable payload)
    throws IfsException {
        Vector params = (Vector) payload;
        verifyAdministrationMode();
        int cnt = S_Attribute.doDanglingArrayReferencesCleanUp(this, params);
        return new Integer(cnt);
    }

    /**
     * DYNPurgeEvents
     *   On behalf of the S_LibraryServiceEventExchanger.purgeEvents method:
     */
    public Serializable DYNPurgeEvents(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        S_LibraryServiceEventExchanger eventExchanger = m_Service.getEventExchanger();
        Long thresholdAge = (Long) payload;
        return eventExchanger.purgeEvents(thresholdAge);
    }

    /**
     * DYNCleanupDeadServices
     *   On behalf of the S_LibraryService.cleanupDeadServices method:
     */
    public Serializable DYNCleanupDeadServices(Serializable payload) throws IfsException {
        verifyAdministrationMode();
        long serviceTimeoutPeriod = ((Long) payload).longValue();
        m_Service.cleanupDeadServices(this, serviceTimeoutPeriod);
        return null;
    }

    /**
     * DYNIsFolderIndexEnabled
     */
    public Serializable DYNIsFolderIndexEnabled(Serializable payload) throws IfsException {

        // Get the FolderIndexService
        FolderIndexService fis = m_Service.getFolderIndexService();
        boolean isEnabled = (fis != null);

        // return
        return new Boolean(isEnabled);
    }

    /**
     * DYNCreateFolderIndexTables
     */
    public Serializable DYNCreateFolderIndexTables(Serializable payload)
    throws IfsException {
        // Verify in installation mode:
        verifyInstallationMode();

        // If a FIS already exists, throw an exception:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis != null) throw new IfsException(32678, this);

        // Create a new FIS and call its createTables() passing in the
        // int payload:
        fis = new FolderIndexService(m_Service);
        Integer obj = (Integer) payload;
        int maxLevel = (obj == null) ? 2 : obj.intValue();
        fis.createTables(this, maxLevel);

        // Establish the folder index service and then return:
        m_Service.establishFolderIndexService();

        return null;
    }

    /**
     * DYNDropFolderIndexTables
     */
    public Serializable DYNDropFolderIndexTables(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS:
        FolderIndexService fis = m_Service.getFolderIndexService();
        // If it's already disabled, return null quickly:
        if (fis == null) return null;
        // Otherwise, call dropTables():
        fis.dropTables(this);

        // Dispose of the folder index service and then return:
        m_Service.disposeFolderIndexService();
        return null;
    }

    /**
     * DYNCreateInitialSelfRows
     */
    public Serializable DYNCreateInitialSelfRows(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS; if not enabled, throw an exc.:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Otherwise, call the init. self rows method:
        fis.createInitialSelfRows(this);

        // Return:
        return null;
    }

    /**
     * DYNResetFolderIndex
     */
    public Serializable DYNResetFolderIndex(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Local vars:
        Integer countObj = null;

        // Get the FIS; if not enabled, throw an exc.:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Call reset method and pass back an int count:
        int count = fis.resetFolderIndex(this);
        countObj = new Integer(count);

        // Return:
        return countObj;
    }

    /**
     * DYNGetFoldersNeedingPromotion
     */
    public Serializable DYNGetFoldersNeedingPromotion(Serializable payload)
    throws IfsException {

        // Local vars.:
        Long[] folders = null;

        // Get the FIS; if null, return null quickly:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) return null;

        // Cast the payload and pull out the params to the method call:
        Vector payloadVector = (Vector) payload;
        Integer maxParentsThreshold = (Integer) payloadVector.elementAt(0);
        Integer maxChildrenThreshold = (Integer) payloadVector.elementAt(1);
        Integer level = (Integer) payloadVector.elementAt(2);

        folders = fis.getFoldersNeedingPromotion(this, level,
            maxParentsThreshold, maxChildrenThreshold);

        return folders;
    }

    /**
     * DYNGetFolderIndexMaxLevel
     *
     * Returns the maximum possible level for the current folder index.
     */
    public Serializable DYNGetFolderIndexMaxLevel(Serializable payload)
    throws IfsException {

        // Local vars.:
        Integer maxLevel = null; // -1 will indicate that the folder
                                        // index support is disabled.
        // Get the FIS:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) maxLevel = new Integer(-1);
        else {
          // Get a jdbc conn:
          LibraryConnection lc = getLibraryConnection();
          Connection conn = lc.getConnection();

          // Get max level and return as a wrapped int:
          int ml = fis.getMaxLevel(lc, conn);
          maxLevel = new Integer(ml);
        }

        // Return:
        return maxLevel;
    }

    /**
     * DYNCompleteIndexCreation
     */
    public Serializable DYNCompleteIndexCreation(Serializable payload)
    throws IfsException {

        // Verify in installation mode:
        verifyInstallationMode();

        // Get the FIS; if null, throw an exc. as the FIS should exist already:
        FolderIndexService fis = m_Service.getFolderIndexService();
        if (fis == null) throw new IfsException(32675, this);

        // Otherwise, call completeIndexCreation():
        fis.completeIndexCreation(this);

        // Return null:
        return null;
    }

    /**
     * S_SessionState
     */
    final class S_SessionState {

        boolean m_AdminMode;

        boolean m_FilterDeletedMode;

        S_SessionState(boolean adminMode, boolean filterDeletedMode) {
            m_AdminMode = adminMode;
            m_FilterDeletedMode = filterDeletedMode;
        }

        boolean getAdminMode() {
            return m_AdminMode;
        }

        boolean getFilterDeletedMode() {
            return m_FilterDeletedMode;
        }
    }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final String getServerProperty(String key, String defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final boolean getServerProperty(String key, boolean defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

  /*..................................................................*/

  /**
   * Returns a server property.
   *
   * @param key
   *          Server property's key.
   *
   * @param defaultValue
   *          Server property's default value.
   *
   * @return
   *          Server property's value.
   *
   * @exception IfsException
   *          thrown, if an error occurred.
   */
  public final int getServerProperty(String key, int defaultValue)
    throws IfsException
  {
    // Return service configuration property
    return getServiceConfigurationProperty(key, defaultValue);
  }

}
