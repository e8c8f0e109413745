package oracle.ifs.server;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.SessionCallback;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

/**
 * Server side implementation of LibrarySession.
 *
 * @see oracle.ifs.server.S_LibrarySessionInterface
 * @see oracle.ifs.common.SessionCallback
 */

public class S_LibrarySession
      implements LibrarySessionInterface, S_LibrarySessionInterface,
                 CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{

   protected Long m_Id;
   protected SessionCallback m_SessionContext;
   protected S_LibraryService m_Service;
   protected UncommittedLibraryObjectDataCache m_UncommittedLibraryObjectDataCache;
   protected UncommittedResolvedAclCache m_UncommittedResolvedAclCache;
   protected Cache m_LibraryObjectCache;
   protected S_LibraryServiceEventExchanger m_ServiceEventExchanger;
   protected AuditLogWriter m_Auditlogwriter;
   protected boolean m_EventProcessingEnabled;
   protected Vector m_EventsQueuedForProcessing;
   protected Vector m_EventsQueuedForClient;
   /**
    * Each inner table maps a handler to itself, so a handler is registered at most once per object
    * or class.
    */
   protected Hashtable m_RegisteredEventHandlers;// LibraryObject ID -> Hashtable of IfsEventHandler
   protected Hashtable m_RegisteredClassEventHandlers;// ClassDefinition ID -> Hashtable of IfsEventHandler

   private final void deregisterClassEventHandler(Long classId,
                                                  IfsEventHandler handler)
      throws IfsException
   {
      if (m_RegisteredClassEventHandlers == null)
         m_RegisteredClassEventHandlers = new Hashtable();

      try
      {
         // A null handler with a null class id removes every class registration. A null handler
         // alone keeps only the beanside handler for that class. A null class id alone removes the
         // handler from every class.
         if (handler == null && classId == null)
            m_RegisteredClassEventHandlers.clear();
         else if (handler == null)
         {
            // keep only the beanside handler for this class, if registered
            IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
            Hashtable h = (Hashtable)m_RegisteredClassEventHandlers.get(classId);
            if (h != null)
            {
               // Handlers are stored with the handler as both key and value, so this returns the
               // beanside handler itself, or null.
               Object o = h.get(beanHandler);
               if (o == null)
                  m_RegisteredClassEventHandlers.remove(classId);
               else
               {
                  // The inner table is emptied and only the beanside handler is put back, so the
                  // class keeps its registration with the client.
                  h.clear();
                  h.put(o, o);
               }
            }
         }
         else if (classId == null)
         {
            for (Enumeration e = m_RegisteredClassEventHandlers.elements(); e.hasMoreElements(); )
            {
               Hashtable h = (Hashtable)e.nextElement();
               h.remove(handler);
            }
         }
         else
         {
            Hashtable h = (Hashtable)m_RegisteredClassEventHandlers.get(classId);
            if (h != null)
            {
               h.remove(handler);
               if (h.isEmpty())
                  m_RegisteredClassEventHandlers.remove(classId);
            }
         }
      }
      catch (Exception e)
      {
         // Any runtime failure, such as a value that is not a Hashtable, is reported as error
         // 11001.
         throw new IfsException(11001, e, this);
      }

      // The table is set to null once empty, so processEvent can skip class lookups by testing for
      // null. The method creates the table again on its next call.
      if (m_RegisteredClassEventHandlers.isEmpty())
         m_RegisteredClassEventHandlers = null;
   }

   public final void DMPostEvent(IfsEvent event)
      throws IfsException
   {
      // The interrupt flag is cleared and the connection verified before a transaction begins, so
      // a disconnected session fails without opening one.
      clearInterrupt();
      verifyConnected();
      trace(1,
                      7,
                      "S_LibrarySession.DMPostEvent");

      Transaction transaction = beginTransaction();
      try
      {
         postEvent(event);
         completeTransaction(transaction);
      }
      catch (IfsException e)
      {
         abortTransaction(transaction, e);
         throw e;
      }
      catch (Exception e)
      {
         // Exceptions other than IfsException roll back the transaction and are converted to an
         // IfsException for this method.
         rollbackAndThrowUnexpectedException(transaction,
                                             e,
                                             "S_LibrarySession.DMPostEvent");
      }
      finally
      {
         // Check for new events and release them to the client, even if the
         // transaction did not complete.
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
   }

   protected final void postEvent(IfsEvent event)
      throws IfsException
   {
      int eventStatus = event.getEventStatus();

      // Status 2 events go to the service and are not queued here. Any other status is queued and
      // processed right away with the rest of the queue.
      if (eventStatus == 2)
         // status 2 events are posted through the service
         m_Service.postEvent(event);
      else
         // other events are queued for local processing
         queueEventForProcessing(event);

      processQueuedEvents();
   }

   protected final void queueEventForProcessing(IfsEvent event)
      throws IfsException
   {
      m_EventsQueuedForProcessing.addElement(event);
   }

   private final void processQueuedEvents()
      throws IfsException
   {
      // Emptiness is checked again on every pass, so events queued by handlers while an event is
      // being processed are handled in this same drain, oldest first.
      while (!m_EventsQueuedForProcessing.isEmpty())
      {
         IfsEvent event = (IfsEvent)m_EventsQueuedForProcessing.elementAt(0);
         // The event is removed before it is processed. A handler may post further events, and
         // postEvent drains this same queue again; removing first means that nested drain never
         // reruns this event.
         m_EventsQueuedForProcessing.removeElementAt(0);
         processEvent(event);
      }
   }

   private final void processEvent(IfsEvent event)
      throws IfsException
   {
      // While event processing is disabled, events taken off the queue are discarded, not kept for
      // later.
      if (m_EventProcessingEnabled)
      {
         Long id = event.getId();
         Long classId = event.getClassId();
         int eventType = event.getEventType();
         int eventSubtype = event.getEventSubtype();

         // The cached object is looked up before handleEvent runs, because a status 2, type 3
         // event makes handleEvent clear its ids and drop it from the cache. Keeping this
         // reference means the object still gets its own handleEvent and the event still goes to
         // the client.
         S_LibraryObject slo = (S_LibraryObject)m_LibraryObjectCache.find(id);

         // Session level processing

         try
         {
            handleEvent(event);
         }
         catch (Exception e)
         {
            // Exceptions from each handler are traced at level 6 and swallowed. One failing
            // handler never stops the others or the forwarding to the client.
            trace(6,
                            2,
                            new StringBuffer("S_LibrarySession.handleEvent exception: ").append(e.toString()).toString());
         }

         // LibraryObject Level processing
         if (slo != null)
         {
            try
            {
               slo.handleEvent(event);
            }
            catch (Exception e)
            {
               trace(6,
                               2,
                               new StringBuffer("S_LibraryObject.handleEvent exception: ").append(e.toString()).toString());
            }
         }

         // Pass event onto client side if this library object is cached (or for event
         // type 4, subtype 15) or a beanside event handler is registered. Note: a handler
         // registered for the specific LibraryObject takes precedence over a class handler
         boolean sendBeanside = (slo != null) ||
                                ((eventType == 4) &&
                                 (eventSubtype == 15));

         // Hashtable rejects null keys, so once handlers are registered the event id and class id
         // must be non-null.
         Hashtable hObject = (m_RegisteredEventHandlers == null) ? null : (Hashtable)m_RegisteredEventHandlers.get(id);
         IfsEventHandler beanHandler = getPseudoBeansideEventHandler();
         
         if (hObject != null)
         {
            for (Enumeration e = hObject.elements(); e.hasMoreElements(); )
            {
               IfsEventHandler handler = (IfsEventHandler)e.nextElement();
               // The pseudo beanside handler is only a marker and is never called. If it is
               // registered for the object or its class, the event is forwarded to the client.
               if (handler == beanHandler)
               {
                  sendBeanside = true;
               }
               else
               {
                  try
                  {
                     handler.handleEvent(event);
                  }
                  catch (Exception ex)
                  {
                     trace(6,
                                     2,
                                     new StringBuffer("IfsEventHandler.handleEvent exception: ").append(ex.toString()).toString());
                  }
               }
            }
         }

         Hashtable hClass = (m_RegisteredClassEventHandlers == null) ? null : (Hashtable)m_RegisteredClassEventHandlers.get(classId);
         if (hClass != null)
         {
            for (Enumeration e = hClass.elements(); e.hasMoreElements(); )
            {
               IfsEventHandler handler = (IfsEventHandler)e.nextElement();
               if (handler == beanHandler)
               {
                  sendBeanside = true;
               }
               else
               // Don't send handler twice. If registered both at class and object level
               if (hObject != null && hObject.containsKey(handler))
                  continue;
               else
               {
                  try
                  {
                     handler.handleEvent(event);
                  }
                  catch (Exception ex)
                  {
                      trace(6,
                                        2,
                                        new StringBuffer("IfsEventHandler.handleEvent exception: ").append(ex.toString()).toString());
                  }
               }
            }
         }

         if (sendBeanside)
            queueEventForClient(event);
      }
   }

   private final void queueEventForClient(IfsEvent event)
      throws IfsException
   {
      // The client queue is guarded by its own monitor, which the release and transport methods
      // also hold while reading or swapping it.
      synchronized (m_EventsQueuedForClient)
      {
         m_EventsQueuedForClient.addElement(event);
      }
   }

   private final void releaseQueuedEventsToClient()
      throws IfsException
   {
      synchronized (m_EventsQueuedForClient)
      {
         // Effectively the call back only needs to be done if there are valid elements to be queued
         if (m_EventsQueuedForClient.size() != 0)
         {
            if (m_SessionContext != null)
            {
               // The callback gets the live vector, which is emptied as soon as it returns. It
               // must take what it needs before returning. When there is no session context,
               // events stay queued until DMGetEventsQueuedForTransport collects them.
               m_SessionContext.queueEventsForProcessing(m_EventsQueuedForClient);
               // reset for next round
               m_EventsQueuedForClient.removeAllElements();
            }
         }
      }
   }

   /**
    * Dynamic Method.
    */
   public Vector DMGetEventsQueuedForTransport()
      throws IfsException
   {
      clearInterrupt();
      verifyConnected();

      Vector v = null;
      synchronized (m_EventsQueuedForClient)
      {
         // Check for new events.

         m_ServiceEventExchanger.tick();
         processQueuedEvents();

         // Ok, now return events queued. remove events from cached queue

         if (m_EventsQueuedForClient.size() != 0)
         {
            // The filled vector goes to the caller and a fresh one takes its place, so later
            // releases never empty the returned vector. If nothing is queued, the caller gets null
            // rather than an empty vector.
            v = m_EventsQueuedForClient;
            m_EventsQueuedForClient = new Vector();
         }
      }

      setLastOperationTime();

      return v;
   }

   /**
    * Handles LibrarySession internal event processing.
    *
    * @exception IfsException
    */
   public void handleEvent(IfsEvent event)
      throws IfsException
   {
      Long id = event.getId();
      Long classId = event.getClassId();
      Long sessionId = event.getSessionId();
      // The event must carry a session id; a null one throws NullPointerException here. Several
      // branches below act only on events from this session, or only on events from other
      // sessions.
      boolean isThisSession = sessionId.equals(m_Id);
      int eventType = event.getEventType();
      int eventSubtype = event.getEventSubtype();
      int eventStatus = event.getEventStatus();

      if (eventStatus == 0)
      {
         // Every status 0 event is scheduled with the uncommitted data cache. Marking an entry
         // dirty below is limited to events whose type is not 4.
         m_UncommittedLibraryObjectDataCache.scheduleEvent(event);
      }

      // Attribute changes advance the service's attribute RSN
      if ((eventStatus == 0 || 
           eventStatus == 1) && 
          eventType == 4 && 
           eventSubtype == 15)
      {
         m_Service.m_AttributesRsn = m_Service.nextRsn();
      }

      // Handle uncommitted changes
      if (eventStatus == 0 && eventType != 4)
      {
         m_UncommittedLibraryObjectDataCache.markDirty(id, classId, eventType, eventSubtype);
      }

      // The ids are cleared before the object leaves the cache. Any code still holding the
      // reference then sees an object with no id instead of stale data.
      if (eventStatus == 2 &&
          eventType == 3)
      {
         // clear LibraryObject. Effectively invalidates the object in the cache.
         S_LibraryObject lo = (S_LibraryObject)m_LibraryObjectCache.find(id);
         if (lo != null)
         {
            lo.m_Id = null;
            lo.m_ClassId = null;
         }

         // remove from cache
         m_LibraryObjectCache.remove(id);
      }

      // ACL changes made in this session, at status 0 or 1, mark the uncommitted ACL entry dirty.
      // At status 2 they do nothing here; only other sessions' status 2 changes invalidate
      // uncommitted frames.
      if ((eventStatus == 0 ||
           eventStatus == 1) &&
          eventType == 4 &&
          (eventSubtype == 1 ||
           eventSubtype == 2))
      {
         m_UncommittedResolvedAclCache.markDirty(id);
      }
      // Distribute cache dirty notifications from other sessions
      else if (eventStatus == 2 &&
          eventType == 4 &&
          (eventSubtype == 1 ||
           eventSubtype == 2) &&
          !isThisSession)
      {
         // affects uncommitted cache *only*.
         m_UncommittedResolvedAclCache.invalidateAllUncommittedFrames(id);
      }

      if ((eventStatus == 0 ||
           eventStatus == 1) &&
          eventType == 4 &&
          eventSubtype == 5)
      {
         constructOrInvalidateAuditLogWriter();
      }

      // For another session's status 2 change, the audit log writer is rebuilt only if this
      // session already has one. Local status 0 or 1 changes always rebuild it.
      if (eventStatus == 2 &&
          eventType == 4 &&
          eventSubtype == 5 &&
          !isThisSession)
      {
         if (m_Auditlogwriter != null)
         {
            constructOrInvalidateAuditLogWriter();
         }
      }

      // Objects locked for a session are tracked only from this session's own status 2 events.
      // Subtype 6 adds the object; subtypes 7 and 14 remove it.
      if (eventStatus == 2 &&
          eventType == 4 &&
          eventSubtype == 6 &&
          isThisSession)
      {
         addLockedForSessionObject(id);
      }

      if (eventStatus == 2 &&
          eventType == 4 &&
          isThisSession &&
          (eventSubtype == 7 ||
           eventSubtype == 14))
      {
         removeLockedForSessionObject(id);
      }
   }

   public DirectoryService getDirectoryService()
      throws IfsException
   {
      return m_Service.getDirectoryService();
   }

    /**
     * Attempts to authenticate a user against the CredentialManager 
     * specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] distinguished name of user being authenticated</li>
     *   <li>[2] Credential containing user's password</li>
     *   <li>[3] ConnectOptions containing options to customize method's behavior</li>
     * </ul>
     * @return a Boolean indicating whether the authentication succeeded
     */
   public Serializable DYNCredentialManagerAuthenticate(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerAuthenticate");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      Credential credential;
      ConnectOptions options;

      try
      {
         // A null or short payload, or elements of the wrong type, cause an exception here. It is
         // reported as error 21011 naming this method. Administration mode is checked before this.
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         credential = (Credential)v.elementAt(2);
         options = (ConnectOptions)v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerAuthenticate", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      boolean ok;
      DirectoryService directoryService = getDirectoryService();
      try
      {
         directoryService.authenticate(credentialManagerName,
                                       distinguishedName,
                                       credential,
                                       options);
         ok = true;
      }
      catch (IfsException e)
      {
         // User failed to authenticate
         ok = false;
         // If exception didn't indicate user failed to authenticate,
         // assume some worse problem and rethrow
         if (!e.containsErrorCode(10170))
            throw e;
      }

      // Return Boolean object wrapping success/failure
      return new Boolean(ok);
   }

    /**
     * Determines whether a user exists in the CredentialManager 
     * specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] distinguished name of user</li>
     * </ul>
     * @return a Boolean indicating whether the user exists
     */
   public Serializable DYNCredentialManagerUserExists(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerUserExists");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerUserExists", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean exists = directoryService.exists(credentialManagerName,
                                               distinguishedName);

      // Return Boolean object wrapping exists
      return new Boolean(exists);
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports creating a user.
     *
     * @param payload is the name of the CredentialManager representing the user
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         create user
     */
   public Serializable DYNCredentialManagerSupportsCreateUser(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerSupportsCreateUser");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         // A null payload casts without error, so null reaches the directory service as the name.
         // Only a non-String payload produces error 21011.
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsCreateUser", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsCreateUser(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Creates a user in the CredentialManager specified by 
     * name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] name of user</li>
     *   <li>[2] user's password</li>
     *   <li>[3] (optional) additional options</li>
     * </ul>
     * @return a String containing the DistinguishedName of the new 
     *         User
     */
   public Serializable DYNCredentialManagerCreateUser(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerCreateUser");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String name;
      String password;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         name = (String)v.elementAt(1);
         password = (String)v.elementAt(2);
         // Options are optional; a Vector of exactly three elements passes null options.
         if (v.size() > 3)
            options = (AttributeValue[]) v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerCreateUser", objClassName, "{IFS-21011-0-04}"},
                                 this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      String distinguishedName = directoryService.createUser(credentialManagerName,
                                                             name,
                                                             password,
                                                             options);

      // Return String object which is distinguishedName of new S_DirectoryUser
      return distinguishedName;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports deleting a user.
     *
     * @param payload is the name of the CredentialManager representing the user
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         delete user
     */
   public Serializable DYNCredentialManagerSupportsDeleteUser(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerSupportsDeleteUser");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsDeleteUser", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsDeleteUser(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Deletes a user from the CredentialManager specified by 
     * name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager (user's domain)</li>
     *   <li>[1] DistinguishedName of user</li>
     *   <li>[2] (optional) additional options</li>
     * </ul>
     * @return nothing
     */
   public Serializable DYNCredentialManagerDeleteUser(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerDeleteUser");

      // Verify caller allowed to invoke this method
      verifyAdministrationMode();

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         // Options are optional; a two-element Vector passes null options.
         if (v.size() > 2)
            options = (AttributeValue[]) v.elementAt(2);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerDeleteUser", objClassName, "{IFS-21011-0-04}"},
                                 this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      directoryService.deleteUser(credentialManagerName,
                                  distinguishedName,
                                  options);

      // Return nothing
      return null;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports setting the password of a user.
     *
     * @param payload is the name of the CredentialManager
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         setting the password of a user
     */
   public Serializable DYNCredentialManagerSupportsSetPassword(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerSupportsSetPassword");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsSetPassword", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsSetPassword(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Sets the password of the user specified by DistinguishedName 
     * in the CredentialManager specified by name.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager which user belongs to</li>
     *   <li>[1] DistinguishedName within the CredentialManager</li>
     *   <li>[2] password to set</li>
     *   <li>[3] (optional) additional options</li>
     * </ul>
     * @return nothing
     */
   public Serializable DYNCredentialManagerSetPassword(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerSetPassword");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String distinguishedName;
      String password;
      AttributeValue[] options = null;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         distinguishedName = (String)v.elementAt(1);
         password = (String)v.elementAt(2);
         if (v.size() > 3)
            options = (AttributeValue[]) v.elementAt(3);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSetPassword", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Unless the current user sets its own password and owns itself,
      // administration mode is required.
      S_DirectoryUser user = getUser();
      AttributeValue av = user.getAttributeByUpperCaseName("DISTINGUISHEDNAME");
      String myDistinguishedName = av.getString(this);

      if (!myDistinguishedName.equals(distinguishedName) || !user.equals(user.getOwner()))
      {
         verifyAdministrationMode();
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      directoryService.setPassword(credentialManagerName,
                                   distinguishedName,
                                   password,
                                   options);

      // Return nothing
      return null;
   }

    /**
     * Determines whether the CredentialManager specified by 
     * name supports listing users.
     *
     * @param payload is the name of the CredentialManager
     * @return a Boolean indicating whether the specified CredentialManager  supports
     *         list users
     */
   public Serializable DYNCredentialManagerSupportsListUsers(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerSupportsListUsers");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;

      try
      {
         credentialManagerName = (String)payload;
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerSupportsListUsers", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      boolean supports = directoryService.supportsListUsers(credentialManagerName);

      // Return Boolean object wrapping supports
      return new Boolean(supports);
   }

    /**
     * Gets a Vector of Strings representing the 
     * DistinguishedNames of User objects in the specified 
     * CredentialManager.
     *
     * @param payload is either the name of the CredentialManager, or a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager representing domain in which to 
     *       perform search</li>
     *   <li>[1] additional options</li>
     * </ul>
     * @return a Vector of Strings containing the DistinguishedNames 
     *         of the matching User objects
     */
   public Serializable DYNCredentialManagerListUsers(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerListUsers");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      AttributeValue[] options = null;

      try
      {
         // A plain String payload means no options. A Vector payload must hold two elements,
         // because element 1 is read unconditionally.
         if (payload instanceof String)
            credentialManagerName = (String)payload;
         else
         {
            Vector v = (Vector)payload;
            credentialManagerName = (String)v.elementAt(0);
            options = (AttributeValue[]) v.elementAt(1);
         }
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerListUsers", objClassName, "{IFS-21011-0-04}"},
                                this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      Vector distinguishedNames = directoryService.listUsers(credentialManagerName, options);

      // Return Vector of Strings which are DistinguishedNames of matching User objects
      return distinguishedNames;
   }

    /**
     * Gets the value a CredentialManager property.
     *
     * @param payload is a Vector containing:
     * <ul>
     *   <li>[0] name of CredentialManager</li>
     *   <li>[1] name of property to query</li>
     * </ul>
     * @return the value of the property
     */
   public Serializable DYNCredentialManagerGetProperty(Serializable payload)
      throws IfsException
   {
      trace(1, 8, "S_LibrarySession.DYNCredentialManagerGetProperty");

      // Extract parameters from payload and make sure they were specified correctly
      String credentialManagerName;
      String propertyName;

      try
      {
         Vector v = (Vector)payload;
         credentialManagerName = (String)v.elementAt(0);
         propertyName = (String)v.elementAt(1);
      }
      catch (Exception e)
      {
         Class objClass = this.getClass();
         String objClassName = objClass.getName();
         throw new IfsException(21011,
                                new Object[]{"DYNCredentialManagerGetProperty", objClassName, "{IFS-21011-0-04}"},
                               this);
      }

      // Forward to directory service
      DirectoryService directoryService = getDirectoryService();
      AttributeValue av = directoryService.getProperty(credentialManagerName,
                                                               propertyName);

      return av;
   }
   
   /**
     * Returns a Vector containing String arrays, each containing the event id and the
     * guid of an OidCredentialManagerEvent. The events read are deleted.
     *
     * @param payload is not used
     * @return a Vector of String arrays {eventid, guid}, or null if there are no events
     */
   public Serializable DYNCredentialManagerGetOidCredentialManagerEvents(Serializable payload)
      throws IfsException
   {
      Vector v = null;

      try
      {
         // This check is inside the try, so a failure here is also reported as error 12880, like a
         // database error.
         verifyAdministrationMode();

         v = new Vector();

         LibraryConnection lconn = getLibraryConnection();
         Connection conn = lconn.getConnection();
         PreparedStatement stmt;
         // The statement is prepared once per library connection and kept under this key. It is
         // reused later and not closed here.
         stmt = lconn.findPreparedStatement("GETOIDCREDENTIALMANAGEREVENTS");
         if (stmt == null)
         {
            stmt = conn.prepareStatement(
              "SELECT eventid, guid" +
              "     FROM odmz_oidcredentialmanagerevent" +
              "     ORDER BY eventid");
            lconn.addPreparedStatement("GETOIDCREDENTIALMANAGEREVENTS",
                                       stmt);
         }

         String eventid = null;
         ResultSet rset = stmt.executeQuery();
         try
         {
            while (rset.next())
            {
               // columnIndex's start at 1
               eventid = rset.getString(1);
               String guid = rset.getString(2);
               String[] ss = {eventid, guid};
               v.addElement(ss);
            }
         }
         finally
         {
            S_LibraryService.closeResultSet(rset);
         }

         // delete rows up to the last event id read back
         if (eventid == null)
            v = null;
         else
         {
            stmt = lconn.findPreparedStatement("DELETEOIDCREDENTIALMANAGEREVENTS");
            if (stmt == null)
            {
               stmt = conn.prepareStatement(
                 "DELETE FROM odmz_oidcredentialmanagerevent" +
                 "     WHERE eventid <= ?");
               lconn.addPreparedStatement("DELETEOIDCREDENTIALMANAGEREVENTS",
                                          stmt);
            }
            stmt.setString(1, eventid);
            stmt.executeUpdate();
         }

         return v;
      }
      catch (Exception e)
      {
         throw new IfsException(12880, e);
      }
   }
}
