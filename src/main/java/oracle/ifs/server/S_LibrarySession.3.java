package oracle.ifs.server;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;

import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.BoundedCacheConfiguration;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;

public class S_LibrarySession implements LibrarySessionInterface, S_LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, LibraryConstants
{
   protected S_LibraryService   m_Service;                              // the service 

   protected long               m_LastOperationTime;                    // when the most recent operation
   // completed

   protected Cache              m_LibraryObjectCache;                   // cache of library objects
   protected boolean            m_HasBoundedLibraryObjectCache; 

   protected S_LibraryServiceEventExchanger   m_ServiceEventExchanger;  // Event Queue Manager

   protected S_DirectoryUser    m_User;                                 // authenticated directory user for session
   protected String             m_UserName;                             // user name, retained
   protected S_DirectoryUser    m_FeignedUser;                          // feigned directory user for session

   protected String             m_FeignedUserName;                      // user name
   protected S_PrimaryUserProfile   m_PrimaryUserProfile;               // cached profile of the feigned user

   protected S_UserState        m_UserState;                            // The current user Session working Context.
   protected boolean            m_InstallationMode;                     // session is in Installation Mode..
   protected boolean            m_AdministrationMode;                   // session is in Administration Mode...
   protected boolean            m_FilterDeletedObjectsEnabled;          // deleted objects are filtered from search results...

   final class S_SessionState
   {
      boolean m_AdminMode;
      boolean m_FilterDeletedMode;

      S_SessionState(boolean adminMode, boolean filterDeletedMode)
      {
         m_AdminMode = adminMode;
         m_FilterDeletedMode = filterDeletedMode;
      }

      boolean getAdminMode()
      {
         return(m_AdminMode);
      }

      boolean getFilterDeletedMode()
      {
         return(m_FilterDeletedMode);
      }
   }

   protected Stack              m_SessionStateStack;                    // stack of saved S_SessionState entries

   protected boolean            m_FilterDeletedObjectsEnabledCurrently; // deleted objects currently filtered...
   protected boolean            m_DiscoverAdministrationMode;           // temporarily discover all objects...
   protected S_AdministrationGroup   m_GroupAdministrationMode;         // administration group in effect

   protected S_ContentQuota     m_DefaultContentQuota;                  // Our "best-bet" content quota for created objects

   protected Hashtable          m_SelectorTable;                        // selectors keyed by class id                    

   protected final boolean canUseBoundedLibraryCache() throws IfsException
   {
      boolean     canUseBounded = !(getServiceConfigurationProperty(
         "IFS.SERVICE.SESSION.SERVEROBJECTCACHE.IsUnbounded", false));

      if (canUseBounded)
      {
         // A bounded cache needs SoftReference and ReferenceQueue, so
         // check that both classes are present.

         try 
         {
            Class       cacheClass = 
               Class.forName("java.lang.ref.SoftReference");

            cacheClass = Class.forName("java.lang.ref.ReferenceQueue");
         }
         catch (ClassNotFoundException e)
         {
            canUseBounded = false;
         }

      }

      return( canUseBounded );
   }


   public Cache getLibraryObjectCache()
   {
      return( m_LibraryObjectCache );
   }

   /**
    * Indicates whether the session has a bounded server object cache.
    * @return true if the session has a bounded server object cache otherwise false.
    */
   public final boolean hasBoundedLibraryCache()
   throws IfsException
   {
      return( m_HasBoundedLibraryObjectCache );
   }


   private BoundedCache constructBoundedLibraryObjectCache(
      BoundedCacheConfiguration   config)
   throws IfsException
   {
      BoundedCache cache = null;

      String       cacheClassname = 
         "oracle.ifs.server.cache.BoundedLibraryObjectCache";

      Class        cacheClass;

      Class[]      argTypes = new Class[2];


      try 
      {
         cacheClass = Class.forName(cacheClassname);

         argTypes[0] = Class.forName("oracle.ifs.common.BoundedCacheConfiguration");
         argTypes[1] = Class.forName("oracle.ifs.server.S_LibrarySession");
      }
      catch (ClassNotFoundException e)
      {
         throw new IfsException(10811,
            new Object[] { cacheClassname, 
               "{IFS-10811-0-01}"},
            this);
      }

      Object[]    initArgs = new Object[2];

      initArgs[0] = config;
      initArgs[1] = this;

      try 
      {
         // Searches for the constructor with the given argument types.
         Constructor constructorId = cacheClass.getDeclaredConstructor(argTypes);

         // Instantiate a new object by passing the initializer arguments
         // to the constructor.
         cache = (BoundedCache)(constructorId.newInstance(initArgs));
      } 
      catch( InvocationTargetException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-02}"},
            this);
      }
      catch( NoSuchMethodException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-03}"},
            this);
      }
      catch( InstantiationException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-04}"},
            this);
      }
      catch( IllegalAccessException e ) 
      {
         throw new IfsException(10811,
            new Object[] { cacheClass, 
               "{IFS-10811-0-05}"},
            this);
      }

      return(cache);
   }


   /**
    * Returns a service configuration property.
    * @return AttributeValue
    */
   public AttributeValue getServiceConfigurationProperty(String name)
   throws IfsException
   {
      try
      {
         AttributeValue av = 
            m_Service.getServiceConfigurationProperty(name);
         return( av );
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
   }

   /**
    * Returns a service configuration property as a String.
    * @return String
    */
   public String getServiceConfigurationProperty(String name, String defaultValue) throws IfsException
   {
      String s = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null) 
            if (!av.isNullValue()) try { s = av.getString(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return s;
   }


   /**
    * Returns a service configuration property as a boolean.
    * @return boolean
    */
   public boolean getServiceConfigurationProperty(String name, boolean defaultValue) throws IfsException
   {
      boolean b = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null)
            if (!av.isNullValue()) try { b = av.getBoolean(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return b;
   }

   /**
    * Returns a service configuration property as an int.
    * @return int
    */
   public int getServiceConfigurationProperty(String name, int defaultValue) throws IfsException
   {
      int i = defaultValue;

      try
      {
         AttributeValue av = getServiceConfigurationProperty(name);
         if (av != null)
            if (!av.isNullValue()) try { i = av.getInteger(this); } catch (Exception e) {}
      }
      catch ( Exception e )
      {
         throw new IfsException(20004,
            new Object[] { name },
            e);
      }
      return i;
   }

   /**
    * Returns the service configuration properties of the service.
    * @return Hashtable
    */
   public final Hashtable DMGetServiceConfigurationProperties()
   {
      return( m_Service.m_ServiceConfigurationProperties );
   }

   /**
    * Retrieve the repository parameters.
    * @param name The name of the parameter.
    * @return the parameter value
    * @exception IfsException
    */
   public String DMGetRepositoryParameter( String name )
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMGetRepositoryParameter");
      String      s = null;

      try 
      {
         // verify administration enabled
         verifyAdministrationMode();

         // get repository parameters
         s = m_Service.getRepositoryParameter(name);
      }
      catch ( IfsException e )
      {
         throw e;
      }
      catch ( Exception e )
      {
         throw new IfsException(20000,
                                new Object[] { name },
                                e);
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( s );
   }



   /**
    * Executes a server method of a library object, returning the result.
    * The passed-in payload and the return result need not be the actual
    * payload, but may be any data object the method requires.
    *
    * @param id id of the library object, or null or zero for the session
    * @param classId class id of the library object
    * @param methodName method name to load and run
    * @param payload payload to pass to method
    * @return payload payload result from method
    * @throws IfsException
    */
   public Serializable DMInvokeServerMethod( 
      Long          id, 
      Long          classId, 
      String        methodName, 
      Serializable  payload 
   ) 
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMInvokeServerMethod");

      Serializable  result = null;      

      // open a transaction on the thread
      Transaction   transaction = beginTransaction();

      // get the object to invoke against
      // note if id is zero or null, then use the session
      try 
      {
         Object obj;
         if ( id == null || id.longValue()==0 )
             obj = this;
         else
             obj = getLibraryObject(id, classId);

         // invoke the method with the passed parameter
         result = invokeServerMethod( obj, methodName, payload );
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
         abortTransaction(transaction, e);
         throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMInvokeServerMethod");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( result );
   } 

   /**
    * Invokes a server method, with a single serializable arg.
    * The rule is that the method must accept a Serializable.
    *
    * @param obj object to invoke method on
    * @param methodName method name to load and run
    * @param payload payload to pass to method
    * @return payload result returned from the method
    * @exception IfsException
    */
   protected Serializable invokeServerMethod( 
      Object        obj, 
      String        methodName, 
      Serializable  payload 
   )
   throws IfsException
   {
      Serializable  result = null;

      Class         objClass = obj.getClass();

      //
      // Get the method object. The parameter types must be Serializable
      // (or a subclass)
      //
      Class         serializableClass = null;
      String        serializablePath = "java.io.Serializable";

      try 
      {
         serializableClass = 
             Class.forName(serializablePath);
      } 
      catch( ClassNotFoundException e ) 
      {
         String objClassName = objClass.getName();
         
         throw new IfsException(21011,
             new Object[] { methodName, objClassName, 
             "{IFS-21011-0-01}"},
             this);
      }
      
      Class[]       argTypes = new Class[1];
      Object[]      args     = new Object[1];

      argTypes[0]            = serializableClass;
      args[0]                = payload;

      Method        method;

      try 
      {
         method = objClass.getMethod(methodName, argTypes);
         
         // Now invoke the method.
         result = (Serializable)(method.invoke(obj, args));
      } 
      catch( SecurityException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-02}"},
            this);
      }
      catch( NoSuchMethodException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-03}"},
            this);
      }
      catch( IllegalArgumentException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-04}"},
            this);
      }
      catch( IllegalAccessException e ) 
      {
         String          objClassName = objClass.getName();
         
         throw new IfsException(21011,
            new Object[] { methodName, objClassName, 
               "{IFS-21011-0-05}"},
            this);
      }
      catch( InvocationTargetException e ) 
      {
         Throwable  t = e.getTargetException();
         if (t instanceof IfsException) {
            IfsException dme = (IfsException) t;
            throw dme;
         }        

         
         if( t instanceof Exception ) 
         {
            Exception ex = (Exception)t;

            String          objClassName = objClass.getName();
         
            throw new IfsException(21011,
               new Object[] { methodName, objClassName, 
                  "{IFS-21011-0-06}"},
               ex, this);
         }
         else 
         {
            String        s = t.toString();
            Exception     ex = new Exception(s);

            String        objClassName = objClass.getName();
         
            throw new IfsException(21011,
               new Object[] { methodName, objClassName, 
                  "{IFS-21011-0-06}"},
               ex, this);
         }
      }

      return(result);
   }

   /**
    * Sets the time that the session's most recent operation was executed.
    */
   protected final void setLastOperationTime()
   {
       m_LastOperationTime = System.currentTimeMillis();
       m_Service.disconnectIdleSessions( m_LastOperationTime );

       /*
        * Send the service keep-alive event after every call.
        */
       m_Service.sendServiceKeepAliveEvent( m_LastOperationTime );
   }

   /**
    * Gets the time that the session's most recent operation was executed.
    */
   protected final long getLastOperationTime()
   {
       return( m_LastOperationTime );
   }

   /**
    * Get object reference for authenticated directory user for the session. 
    * @return <code>S_DirectoryUser</code> object, or <code>IfsException</code>
    */
   public S_DirectoryUser getAuthenticatedUser() throws IfsException
   {
      return(m_User);
   }

   /**
    * @return the id of the authenticated user.
    * @exception IfsException
    */
   protected Long getAuthenticatedUserId()
   throws IfsException
   {
      if (m_User == null)
         return(new Long(0));
      else
         return(m_User.getId());
   }

   /**
    * Get name of the authenticated user for the session.
    * @return String authenticated user name.
    * @exception IfsException
    */
   protected String getAuthenticatedUserName()
   throws IfsException
   {
      return(m_UserName);
   }

   /**
    * Get object reference for feigned directory user for the session. 
    * Note that this may be the same user who has authenticated
    * or a different user.
    * @return <code>S_DirectoryUser</code> object, or <code>IfsException</code>
    */
   public S_DirectoryUser getUser() throws IfsException
   {
      return(m_FeignedUser);
   }

   /**
    * Get id of the user for the session.
    * @return Long user id.
    * @exception IfsException
    */
   protected Long getUserId()
   throws IfsException
   {
      if (m_FeignedUser == null)
         return(new Long(0));
      else
         return(m_FeignedUser.getId());
   }

   /**
    * Get name of the user for the session.
    * @return String user name.
    * @exception IfsException
    */
   protected String getUserName()
   throws IfsException
   {
      return(m_FeignedUserName);
   }

   /**
    * Get distinguished name of the user for the session.
    * @return String user name.
    * @exception IfsException
    */
   protected String getDistinguishedUserName()
   throws IfsException
   {
      String dn = null;

      if (m_FeignedUser != null)
      {
         dn = m_FeignedUser.getDistinguishedName();
      }

      return(dn);
   }

   /**
    * Get the state variables current allocated to the user session.
    * @return <code>S_UserState</code> object, or <code>IfsException</code>
    */
   protected S_UserState getUserState() throws IfsException
   {
      return(m_UserState);
   }

   /**
    * Reset the state variables for the user.
    * @exception IfsException
    */
   protected void resetUserState() throws IfsException
   {
      // create based on the feigned user.
      m_UserState = new S_UserState(this, m_FeignedUser);
   }


   /**
    * Get data for the feigned directory user for the session.
    * @return <code>S_LibraryObjectData</code> data object, or 
    * <code>IfsException</code>
    * @see S_DirectoryUser
    */
   public S_LibraryObjectData DMGetDirectoryUserData() throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMGetDirectoryUserData");
      S_LibraryObjectData data = null;

      // open a READ-ONLY transaction on the thread
      Transaction   transaction = beginReadonlyTransaction();
      try
      {
         data = m_FeignedUser.getData();
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
        abortTransaction(transaction, e);
        throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetDirectoryUserData");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( data );
   }

   /**
    * Get data for the cached primary user profile. 
    * @return <code>S_LibraryObjectData</code> data object, or
    * <code>IfsException</code>
    */
   public S_LibraryObjectData DMGetOurPrimaryUserProfile() throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMGetOurPrimaryUserProfile");
      S_LibraryObjectData u_data = null;

      // open a READ-ONLY transaction on the thread
      Transaction   transaction = beginReadonlyTransaction();
      try
      {
         S_PrimaryUserProfile up = getPrimaryUserProfile();
         if (up != null)
            u_data = up.getData();
         completeTransaction(transaction);
      }
      catch ( IfsException e ) 
      {
        abortTransaction(transaction, e);
        throw e;
      }
      catch ( Exception e )
      {
         rollbackAndThrowUnexpectedException(transaction, e, "S_LibrarySession.DMGetOurPrimaryUserProfile");
      }
      finally
      {
         m_ServiceEventExchanger.tick();
         processQueuedEvents();
         releaseQueuedEventsToClient();
         setLastOperationTime();
      }
      return( u_data );
   }


   protected S_PrimaryUserProfile getPrimaryUserProfile()
   throws IfsException
   {
      if (m_PrimaryUserProfile == null)
         m_PrimaryUserProfile = m_FeignedUser.getPrimaryUserProfile();
      return(m_PrimaryUserProfile);
   }

   /**
    * Feigns a directory user for the library session. Works like a 'su' 
    * command. This call may only be invoked if the authentic user has 
    * library-administration permission.
    * @param id id of the user to feign, or null or zero for the authenticated user
    * @param classid class id of the user to feign
    * @exception IfsException
    */
   public void DMFeignUser(Long id, Long classid) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMFeignUser");

      // open a transaction on the thread
      Transaction transaction = beginTransaction();
      try
      {
        // verify admin mode *after* the transaction starts.
        verifyAdminEnabled();

        S_DirectoryUser  newuser;

        if (id == null || id.longValue() == 0)
          newuser = m_User;
        else
          newuser = (S_DirectoryUser)getLibraryObject(id, classid);

        // set the feigned user
        m_FeignedUser = newuser;
        m_FeignedUserName = m_FeignedUser.getName();

        // Set state variables in the user state to null. All session 
        // operations carried out by the feigned user will re-set 
        // appropriate state variables. 
        m_GroupAdministrationMode = null;
        m_PrimaryUserProfile = null;
        m_DefaultContentQuota = null; 
        resetUserState();

        completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21012, e);
         abortTransaction(transaction, e2);
         throw e2;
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
    * Set installation mode.
    *
    * Only the system user (or a session without an authenticated user)
    * may turn on Installation Mode.
    * @param mode true to enable the installation mode, false to disable it
    * @exception IfsException
    */
   public void DMInstallationMode(boolean mode) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMInstallationMode");
     
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if ( mode )
         {
            verifyInstallEnabled();
            m_InstallationMode = true;
         }
         else
         {
            m_InstallationMode = false;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21004, e, this);
         abortTransaction(transaction, e2);
         throw e2;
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
    * Returns true if the session is in installation mode.
    * @return <code>true</code> if the session is in installation mode,
    * <code>false</code> otherwise
    */
   protected boolean isInstallationMode() throws IfsException
   {
      return( m_InstallationMode );
   }

   /**
    * Throws an IfsException if the session is not in installation mode.
    * @exception IfsException
    */
   protected void verifyInstallationMode() throws IfsException
   {
      if ( !m_InstallationMode )
         throw new IfsException(21006, this);
   }

   /**
    * Verifies that the authenticated user is allowed to turn on Installation 
    * Mode. 
    *
    * @exception IfsException
    */
   protected void verifyInstallEnabled()
   throws IfsException
   {
      // 96 is the id of the system user
      if ( m_User != null &&
           m_User.getId().longValue() != 96L )
      {
         throw new IfsException(21004,this);
      }
   }


   /**
    * Set administration mode. The session assumes administrative priveleges
    * with respect to some security operations. This can only be turned on
    * if the authentic user is administrative enabled, or if the user is SYSTEM.
    * @param mode true to enable the administration mode, false to disable
    * @exception IfsException
    */
   public void DMAdministrationMode(boolean mode) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMAdministrationMode");
     
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if ( mode )
         {
            verifyAdminEnabled();
            m_AdministrationMode = true;
         }
         else
         {
            m_AdministrationMode = false;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21003, e, this);
         abortTransaction(transaction, e2);
         throw e2;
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
    * Returns true if the session is currently in administration mode, or
    * if it is in installation mode.
    * @return <code>true</code> if the session is in administration mode, or
    * is in installation mode, <code>false</code> otherwise
    */
   public boolean isAdministrationMode() throws IfsException
   {
      return( m_AdministrationMode || m_InstallationMode );
   }


   /**
    * Throws an IfsException if the session is not in either administration mode, 
    * or installation mode.
    */
   public void verifyAdministrationMode() throws IfsException
   {
      if ( !m_InstallationMode && !m_AdministrationMode )
         throw new IfsException(21005, this);
   }

   /**
    * Verifies that the authentic user is allowed to turn on Administration
    * Mode. This can only happen if the user is in "Administration Enabled"
    * mode. 
    *
    * @exception IfsException
    */
   protected void verifyAdminEnabled()
   throws IfsException
   {
      if ( m_User !=null &&
           m_User.getId().longValue() != 96L )
      {
         boolean admin_mode = m_User.getAdminEnabled();
         if (!admin_mode)
            throw new IfsException(21003, this);
      }
   }

   /**
    * Verifies that the authentic user is system-administrator-enabled.
    *
    * @exception IfsException
    */
   public void verifySystemAdminEnabled()
   throws IfsException
   {
      if ( m_User !=null &&
           m_User.getId().longValue() != 96L )
      {
         boolean systemAdminMode = m_User.getSystemAdminEnabled();
         if ( ! systemAdminMode)
            throw new IfsException(21026, this);
      }
   }


   /**
    * Sets the group administration mode. If the group id is null or zero,
    * the group-administration is turned off, otherwise, the group administration 
    * is turned on, using the passed group as the domain of administration. 
    * In order to turn on group administration mode, the session user must be 
    * a member of the administration group.
    * @param id id of the administrative group object
    * @param classid class id of the administrative group object
    * @exception IfsException
    */
   public void DMGroupAdministrationMode(Long id, Long classid) throws IfsException
   {
      clearInterrupt();
      verifyConnected();
      trace( 1, 
             7, 
             "S_LibrarySession.DMGroupAdministrationMode");
      // open a read-only transaction on the thread
      Transaction transaction = beginReadonlyTransaction();
      try
      {
         if (id != null && id.longValue() != 0)
         {
            S_AdministrationGroup group = (S_AdministrationGroup) getLibraryObject(id, classid);
            boolean b = group.isMember(getUserId());
            if (!b)
               throw new IfsException(21013, this);
            m_GroupAdministrationMode = group;
         } 
         else
         {
            m_GroupAdministrationMode = null;
         }
         completeTransaction(transaction);
      }
      catch (Exception e)
      {
         IfsException e2 = new IfsException(21012, e);
         abortTransaction(transaction, e2);
         throw e2;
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
    * @return the administration group for the session.
    */
   public S_AdministrationGroup getGroupAdministrationMode() throws IfsException
   {
      return( m_GroupAdministrationMode );
   }


   protected synchronized void pushSessionState(boolean adminDiscoverMode, boolean filterDeletedMode)
   {
      S_SessionState sessState = new S_SessionState(
         m_DiscoverAdministrationMode, m_FilterDeletedObjectsEnabledCurrently);
      m_SessionStateStack.push(sessState);
      m_DiscoverAdministrationMode = adminDiscoverMode;
      m_FilterDeletedObjectsEnabledCurrently = filterDeletedMode;
   }


   /**
    * Returns true if the session's administration discover flag is set.
    * @return <code>true</code> if the session is in administration finding mode,
    * <code>false</code> otherwise. Note that this method only reflects the
    * <I>state</I>, it does not imply that permissions are bypassed.
    */
   protected boolean isAdministrationDiscoverStateEnabled()
   throws IfsException
   {
      return( m_DiscoverAdministrationMode );
   }

   /**
    * Determines the actual permission-context of an administrative finder.
    * @return true if we want to ignore permissions during queries, false if we
    * do not.
    */
   protected boolean isAdministrationDiscoverMode()
   throws IfsException
   {
      // Returns true if the session is in here with admin enabled
      //         OR if the find is flagged for admin discovery 
      return( m_DiscoverAdministrationMode ||
              m_AdministrationMode ||
              m_InstallationMode );
   }


   /**
    * Returns true if the session is flagged for deleted objects to be
    * filtered from search results.
    * Note that this may return 'false' even if the session is, in fact,
    * filtering deleted objects from search results. This is because
    * deleted-filter-mode may have been temporarily disabled. 
    * @return true if the session runs with the deleted-objects-filtered
    * flag set.
    */
   protected boolean isFilterDeletedObjectsEnabled()
   throws IfsException
   {
      return( m_FilterDeletedObjectsEnabledCurrently );
   }


   /**
    * Pushes the boolean state of an administrative-discovery flag, and
    * sets the value of the administrative-discovery flag in-context.
    * The previous value may be regained by later popping this value or
    * by forcing the original session state.
    * @param adminDiscoverMode true if the session is to run 
    * administrative-discovery for the duration of a search query.
    */
   protected synchronized void pushDiscoverAdministrationMode(boolean adminDiscoverMode)
   throws IfsException
   {
      pushSessionState(adminDiscoverMode,
         m_FilterDeletedObjectsEnabledCurrently);
   }

   /**
    * Pushes the boolean state of whether deleted objects in search
    * results should be filtered from the results, and sets the value
    * of the deleted-object-filter flag in-context. 
    * This call is only valid for the duration of its context nesting.
    * @param filterDeletedMode true if the session is to run filtering
    * of deleted objects from a search query.
    */
   protected synchronized void pushFilterDeletedObjectsMode(boolean filterDeletedMode)
   throws IfsException
   {
      pushSessionState(m_DiscoverAdministrationMode,
                       filterDeletedMode);
   }

   /**
    * Remote-allowed deleted-object-filter permission flag cannot
    * be pushed and popped; it is effective only for the duration
    * of the client session.
    * @param mode true if all session objects are allowed to be
    * filtered during searches
    */
   public void DMFilterDeletedObjects(boolean mode)
   throws IfsException
   {
      clearInterrupt();
      verifyConnected();

      trace( 1, 
             7, 
             "S_LibrarySession.DMFilterDeletedObjects");

      m_FilterDeletedObjectsEnabled = mode;
      m_FilterDeletedObjectsEnabledCurrently = mode;

      m_ServiceEventExchanger.tick();
      processQueuedEvents();
      releaseQueuedEventsToClient();
      setLastOperationTime();
   }


   protected synchronized void popSessionState()
   {
      try
      {
         S_SessionState sessState = (S_SessionState)m_SessionStateStack.pop();
         // Reset admin mode and filter-deleted mode to
         // the outer-context state.
         m_DiscoverAdministrationMode = sessState.getAdminMode(); 
         m_FilterDeletedObjectsEnabledCurrently = sessState.getFilterDeletedMode();
      }
      catch(EmptyStackException e)
      {
         // An empty stack falls back to the original session state.
         forceOriginalSessionState();
      }
   }

   protected synchronized void forceOriginalSessionState()
   {
      // Just make sure the session is truly *not* in query-admin mode.

      m_SessionStateStack.removeAllElements();

      m_DiscoverAdministrationMode = false;
      m_FilterDeletedObjectsEnabledCurrently 
         = m_FilterDeletedObjectsEnabled;
   }

   /**
    * Create a new selector for the given class and add it to our selector table.
    * Walks up the superclass chain until a selector can be constructed;
    * returns null if none can be.
    */
   protected S_LibraryObjectSelector addSelectorToHashtable(Long classId)
   throws IfsException
   {
      Long        trialClassId = classId;
      S_LibraryObjectSelector sel = null;

      for ( ; sel == null && trialClassId != null && trialClassId.longValue() != 0; )
      {
         S_ClassObjectData clssdata = (S_ClassObjectData) getLibraryObjectData(
            trialClassId, 
            S_ClassObjectData.CLASSOBJECT_CLASSID,
            null, 
            false, 
            true);
         if (clssdata != null)
         {
            Object[] initArgs = new Object[2];
            initArgs[0] = this;
            initArgs[1] = classId;

            try
            {
               // Get the constructor.
               Constructor constructorId = clssdata.getSelectorConstructor(this);
               // Create the selector using the constructor.
               sel = (S_LibraryObjectSelector)constructorId.newInstance(initArgs);
            }
            catch( Exception e )
            {
               sel = null;
            }
         }

         if ( sel == null )
         {
            AttributeValue av = clssdata.getAttribute("SUPERCLASS", this);
            trialClassId = av.getLongObject(this);
         }
      }

      if ( sel != null )
         m_SelectorTable.put(classId, sel);

      return(sel);
   }


}
