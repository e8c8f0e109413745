package oracle.ifs.beans;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.ifs.beans.resources.LibraryConstants;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BoundedCache;
import oracle.ifs.common.Cache;
import oracle.ifs.common.CacheConfiguration;
import oracle.ifs.common.Collection;
import oracle.ifs.common.CollectionResolver;
import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.IfsEventHandler;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.SessionCallbackInterface;
import oracle.ifs.common.SystemObjectInterface;
import oracle.ifs.common.Traceable;
import oracle.ifs.common.Transaction;
import oracle.ifs.server.S_ClassObjectData;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_LibrarySessionInterface;

/**
 * The LibrarySession represents a session context with the IFS Server.
 * A primary function of a LibrarySession object is to create and resolve
 * LibraryObject instances.
 */
public final class LibrarySession implements LibrarySessionInterface, CollectionResolver, IfsEventHandler, Traceable, SessionCallbackInterface, LibraryConstants
{
  /**
   * Whether or not the session is connected to the server.
   */
  protected boolean m_Connected;

  /**
   * The server-side session context this session communicates with.
   */
  private S_LibrarySessionInterface m_SessionContext;

  /**
   * The state of the LibrarySession object.<br>
   * m_SessionLocked > 0 means that it is in the process of executing an
   * operation.
   * m_SessionLocked == 0 means that the session is idle.
   */
  protected int m_SessionLocked;

  /**
   * Lock object to wrap access to server-side session context.
   */
  protected Object m_InvokeServerSideLock = new Long(1);


  /**
   * The event handlers that have been registered with this LibrarySession.<br>
   * The collection is a Hashtable that maps ids of LibraryObject instances to other
   * Hashtables of event handlers that listen to events raised against these
   * LibraryObject instances.
   */
  protected Hashtable m_RegisteredEventHandlers;


  /**
   * The class event handlers that have been registered with this LibrarySession.<br>
   * The collection is a Hashtable that maps ids of ClassObject instances to other
   * Hashtables of event handlers that listen to events raised against these
   * ClassObject instances.
   */
  protected Hashtable m_RegisteredClassEventHandlers;
  /**
   * A cache in which LibraryObject instances of this session are stored,
   * keyed by the id of the LibraryObject.
   */
  protected Cache m_LibraryObjectCache;

  /**
   * An optional cache of data objects associated with LibraryObject instances,
   * keyed by the id of the LibraryObject.
   */
  protected BoundedCache m_BeanLibraryObjectDataCache;

  /**
   * A Localizer instance for the LibrarySession.
   */
  protected Localizer m_Localizer;


  /**
   * Registers an event-handler to listen for events associated with
   * a LibraryObject within this LibrarySession.
   *
   * @param lo the LibraryObject to register the event handler against
   * @param handler the IfsEventHandler instance that will receive events
   *
   * @throws IfsException if a value is invalid
   */
  public final synchronized void registerEventHandler(LibraryObject lo, IfsEventHandler handler) throws IfsException
  {
    // The null-argument checks throw inside the try, so callers see them wrapped as 11000 with the
    // 19001 error as cause.
    try
    {
      if (handler == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-18}"},this);
      if (lo == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-17}"},this);

      if (m_RegisteredEventHandlers == null)
        m_RegisteredEventHandlers = new Hashtable();

      Long id = lo.getId();
      Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);

      if (h == null)
      {
        // The server is told only once per object, on the first handler for its id. The call comes
        // before the table is stored, so if it throws, nothing is recorded and the next
        // registration tries again.
        DMRegisterEventHandler(id);
        h = new Hashtable();
        m_RegisteredEventHandlers.put(id, h);
      }

      // Handlers are keyed by themselves, so registering the same handler twice for one object
      // keeps a single entry.
      h.put(handler, handler);
    }
    catch(IfsException e)
    {
      throw new IfsException(11000,e,this);
    }
  }

  /**
   * Deregisters an event-handler from the listeners of a LibraryObject.
   * If a null LibraryObject is specified the given IfsEventHandler instance
   * is removed from all LibraryObjects. If a null IfsEventHandler is
   * specified then all IfsEventHandler instances associated with the
   * specified LibraryObject are removed. If both are null, then all
   * registered event handlers are removed.
   *
   * @param lo the LibraryObject to deregister the event-handler from
   * @param handler the IfsEventHandler instance to deregister
   *
   * @throws IfsException - if an error occures during event deregistration
   */
  public final synchronized void deregisterEventHandler(LibraryObject lo, IfsEventHandler handler) throws IfsException
  {
    // Creating the table here lets every branch and the final emptiness check run without null
    // tests. An empty table is dropped again at the end.
    if (m_RegisteredEventHandlers == null)
      m_RegisteredEventHandlers = new Hashtable();

    try
    {
      if (handler == null && lo == null)
      {
        m_RegisteredEventHandlers.clear();
        // The null id is used only for the case where both arguments are null.
        DMDeregisterEventHandler(null);
      }
      else if (handler == null)
      {
        Long id = lo.getId();
        m_RegisteredEventHandlers.remove(id);
        // The server is told even if no handler was registered for this id.
        DMDeregisterEventHandler(id);
      }
      else if (lo == null)
      {
        Enumeration e = m_RegisteredEventHandlers.elements();
        Hashtable h;

        while(e.hasMoreElements())
        {
          h = (Hashtable) e.nextElement();
          h.remove(handler);
        }
      }
      else
      {
        Long id = lo.getId();;
        Hashtable h = (Hashtable) m_RegisteredEventHandlers.get(id);

        if (h != null)
        {
          h.remove(handler);

          // The server registration ends only when the object's last handler is removed, which
          // mirrors registerEventHandler.
          if (h.isEmpty())
          {
            m_RegisteredEventHandlers.remove(id);
            DMDeregisterEventHandler(id);
          }
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11001,e,this);
    }

    // If an operation removes the last entry from the m_RegisteredEventHandlers
    // Collection, then the Collection is discarded. This optimizes memory utilization
    // for LibrarySession instances with no registered event handlers.

    if (m_RegisteredEventHandlers.isEmpty())
      m_RegisteredEventHandlers = null;
  }


  /**
   * Registers an event-handler to listen for class events associated with a
   * ClassObject, and optionally with its subclasses.
   *
   * @param co the ClassObject to register the event handler against
   * @param includeSubclasses set to true if the handler should also be
   *                          registered for all subclasses of the
   *                          ClassObject specified.
   * @param handler the IfsEventHandler instance that will receive class
   *                events
   *
   * @throws IfsException if a value is invalid
   */
  public final synchronized void registerClassEventHandler(ClassObject co, boolean includeSubclasses, IfsEventHandler handler) throws IfsException
  {
    try
    {
      if (handler == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-18}"},this);
      if (co == null)
        throw new IfsException(19001,new Object[] {"{IFS-19001-0-19}"},this);

      if (m_RegisteredClassEventHandlers == null)
        m_RegisteredClassEventHandlers = new Hashtable();

      Long id = co.getId();

      // The class and each subclass get their own entry and their own server registration.
      // Deregistering without includeSubclasses therefore leaves the subclass entries in place.
      registerClassEventHandler(id, handler);

      if (includeSubclasses)
      {
        ClassObject[] cos = co.getSubclasses();
        // A null subclass array counts as no subclasses.
        int size = cos == null ? 0 : cos.length;

        for(int i = 0;i < size;i++)
        {
          id = cos[i].getId();
          registerClassEventHandler(id, handler);
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11000,e,this);
    }
  }

  /**
   * Registers an event-handler to listen for class events associated with a
   * class object id.
   *
   * @param classId the id for which the event handler needs to be registered
   * @param handler the IfsEventHandler instance that will receive class
   *                events
   *
   * @throws IfsException if a value is invalid
   */
  private synchronized void registerClassEventHandler(Long classId, IfsEventHandler handler) throws IfsException
  {
    // Relies on the caller having created m_RegisteredClassEventHandlers. The server is told only
    // when the first handler for this class id arrives.
    Hashtable h = (Hashtable) m_RegisteredClassEventHandlers.get(classId);

    if (h == null)
    {
      h = new Hashtable();
      m_RegisteredClassEventHandlers.put(classId, h);

      DMRegisterClassEventHandler(classId);
    }

    h.put(handler, handler);
  }

  /**
   * Deregisters an event-handler from the class-listeners of a ClassObject.
   * If a null ClassObject is specified the given IfsEventHandler instance
   * is removed from all ClassObjects. If a null IfsEventHandler is specified
   * then all handlers of the ClassObject are removed. If both are null,
   * then all registered class event handlers are removed.
   *
   * @param co the ClassObject to deregister the event-handler from
   * @param includeSubclasses set to true if the handler should be deregistered
   *                          for all the subclasses of this ClassObject
   * @param handler the IfsEventHandler instance to deregister
   *
   * @throws IfsException - if an error occures during event deregistration
   */
  public final synchronized void deregisterClassEventHandler(ClassObject co, boolean includeSubclasses, IfsEventHandler handler) throws IfsException
  {
    if (m_RegisteredClassEventHandlers == null)
      m_RegisteredClassEventHandlers = new Hashtable();

    try
    {
      if (handler == null && co == null)
      {
        m_RegisteredClassEventHandlers.clear();
        DMDeregisterClassEventHandler(null);
      }
      else if (handler == null)
      {
        // Subclasses are read at deregistration time. Each one's whole handler table is dropped
        // and the server is told, whether or not anything was registered for it.
        Long id = co.getId();
        m_RegisteredClassEventHandlers.remove(id);
        DMDeregisterClassEventHandler(id);

        if (includeSubclasses)
        {
          ClassObject[] cos = co.getSubclasses();
          int size = cos == null ? 0 : cos.length;

          for(int i = 0;i < size;i++)
          {
            id = cos[i].getId();
            m_RegisteredClassEventHandlers.remove(id);
            DMDeregisterClassEventHandler(id);
          }
        }
      }
      else if (co == null)
      {
        Enumeration e = m_RegisteredClassEventHandlers.elements();
        Hashtable h;

        while(e.hasMoreElements())
        {
          h = (Hashtable) e.nextElement();
          h.remove(handler);
        }
      }
      else
      {
        // deregister first for the ClassObject
        Long id = co.getId();;
        Hashtable h = (Hashtable) m_RegisteredClassEventHandlers.get(id);

        if (h != null)
        {
          h.remove(handler);

          if (h.isEmpty())
          {
            m_RegisteredClassEventHandlers.remove(id);
            DMDeregisterClassEventHandler(id);
          }
        }

        // Each subclass follows the same rule as the class: its server registration ends only when
        // its last handler is removed.
        if (includeSubclasses)
        {
          ClassObject[] cos = co.getSubclasses();
          int size = cos == null ? 0 : cos.length;

          for(int i = 0;i < size;i++)
          {
            // then for each subclass
            id = cos[i].getId();

            h = (Hashtable) m_RegisteredClassEventHandlers.get(id);

            if (h != null)
            {
              h.remove(handler);

              if (h.isEmpty())
              {
                m_RegisteredClassEventHandlers.remove(id);
                DMDeregisterClassEventHandler(id);
              }
            }
          }
        }
      }
    }
    catch(IfsException e)
    {
      throw new IfsException(11001,e,this);
    }

    // If an operation removes the last entry from the m_RegisteredClassEventHandlers
    // Collection, then the Collection is discarded. This optimizes memory utilization
    // for LibrarySession instances with no registered class event handlers.

    if (m_RegisteredClassEventHandlers.isEmpty())
      m_RegisteredClassEventHandlers = null;
  }

  /**
   * Determines whether or not the session is connected to the server.
   *
   * @return true if the session is connected
   */
  public boolean isConnected()
  {
    return m_Connected;
  }

  /**
   * Reports whether or not the session is busy processing in an operation.
   *
   * @return true if the session is busy processing requests
   *
   * @exception IfsException - if a server exception occurs
   */
  public final boolean isBusy() throws IfsException
  {
    // Any positive count means busy.
    return m_SessionLocked > 0;
  }

  /**
   * Cancels the currently executing server operation, if the session
   * is busy. Otherwise nothing is done.
   *
   * @exception IfsException - if a server exception occurs
   *
   * @see #isBusy
   */
  public final void cancel() throws IfsException
  {
    if (isBusy())
    {
      // The counter is raised for the length of the cancel call, so isBusy stays true while it
      // runs. The finally restores the count even if the server call fails.
      m_SessionLocked++;

      try
      {
        m_SessionContext.DMCancelOperation();
      }
      finally
      {
        m_SessionLocked--;
      }
    }
  }


  /**
   * Obtain a localized resource string for this LibrarySession.
   *
   * @param key the message key identifier
   *
   * @return the string
   */
  public String getResourceString(String key) throws IfsException
  {
    return m_Localizer.getResourceString(key);
  }

  /**
   * Obtain a localized resource string for this LibrarySession,
   * with the given replacement values.
   *
   * @param key the message key identifier
   * @param params replacement values for message.
   *
   * @return the string
   */
  public String getResourceString(String key, Object[] params) throws IfsException
  {
    return m_Localizer.getResourceString(key, params);
  }


  /**
   * Reports whether or not the session context is a server-side
   * session that has a bounded library cache.
   *
   * @exception IfsException - if a server exception occurs
   *
   * @return true if the connected cache can be used
   */
  protected final boolean canUseConnectedLibraryCache() throws IfsException
  {
    // Only an S_LibrarySession context can report a bounded library cache; any other context gives
    // false.
    boolean canUseConnected = false;

    if (m_SessionContext instanceof S_LibrarySession)
    {
      S_LibrarySession sls = (S_LibrarySession) m_SessionContext;
      canUseConnected = sls.hasBoundedLibraryCache();
    }

    return canUseConnected;
  }

  /**
   * Creates a ConnectedLibraryObjectCache instance by reflection, passing
   * it the configuration, the server-side session and this session.
   *
   * @param config the Cache's configuration parameters required
   *               for its construction
   *
   * @return the newly constructed Cache instance for the session
   *
   * @exception IfsException - if the cache class cannot be loaded or constructed
   */
  private Cache constructConnectedLibraryObjectCache(CacheConfiguration config) throws IfsException
  {
    // The cache class is loaded by name, so this class has no compile-time reference to it. Every
    // failure becomes 10811 with a different message key per cause, and the underlying exception
    // is not attached.
    Cache cache = null;

    String cacheClassname = "oracle.ifs.server.cache.ConnectedLibraryObjectCache";

    Class cacheClass;
    Class[] argTypes = new Class[3];

    try
    {
      cacheClass = Class.forName(cacheClassname);
      argTypes[0] = Class.forName("oracle.ifs.common.CacheConfiguration");
      argTypes[1] = Class.forName("oracle.ifs.server.S_LibrarySession");
      argTypes[2] = Class.forName("oracle.ifs.beans.LibrarySession");
    }
    catch(ClassNotFoundException e)
    {
      throw new IfsException(10811,new Object[] {cacheClassname,"{IFS-10811-0-01}"},this);
    }

    Object[] initArgs = new Object[3];
    initArgs[0] = config;
    initArgs[1] = m_SessionContext;
    initArgs[2] = this;

    try
    {
      // The constructor must take exactly (CacheConfiguration, S_LibrarySession, LibrarySession).
      // m_SessionContext goes in as the second argument, so it must be an S_LibrarySession;
      // otherwise newInstance throws IllegalArgumentException, which is not caught here. A true
      // result from canUseConnectedLibraryCache guarantees that type.
      Constructor constructorId = cacheClass.getDeclaredConstructor(argTypes);
      cache = (Cache) constructorId.newInstance(initArgs);
    }
    catch (InvocationTargetException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-02}"},this);
    }
    catch (NoSuchMethodException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-03}"},this);
    }
    catch (InstantiationException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-04}"},this);
    }
    catch (IllegalAccessException e)
    {
      throw new IfsException(10811,new Object[] {cacheClass,"{IFS-10811-0-05}"},this);
    }

    return cache;
  }


  /**
   * Obtain the ClassObject with the specified name.
   *
   * @param classname the class name e.g. "Site"
   *
   * @return the ClassObject
   *
   * @exception IfsException - if a server error occurs
   */
  public final ClassObject getClassObjectByName(String classname) throws IfsException
  {
    Collection c = getClassObjectCollection();
    return (ClassObject) c.getItems(classname);
  }

  /**
   * Returns the database object name of the given attribute of the given class.
   */
  public String getAttributeSortName(String classname, String attributename) throws IfsException 
  {
    String s = null;
    try {
      // Catching Exception means any failure in the lookup chain, unchecked exceptions included,
      // surfaces as 10417 carrying the class and attribute names.
      Collection coll = getClassObjectCollection();
      ClassObject cobj = (ClassObject)coll.getItems(classname);
      Attribute aobj = cobj.getEffectiveClassAttributes(attributename);
      AttributeValue av = aobj.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
      s = av.getString(this);
      av = aobj.getAttributeByUpperCaseName("DATATYPE");
      av.getInteger(this);
    } catch (Exception e) {
      throw new IfsException(10417, new Object[] {classname, attributename}, e, this);
    }
    return(s);
  }


  /**
   * Returns the DirectoryObject with the indicated identifier.
   *
   * @param id the object id
   *
   * @return the DirectoryObject instance
   *
   * @exception IfsException - if a server error occurs, or the object
   *            is not a DirectoryObject
   */
  public DirectoryObject getDirectoryObject(Long id) throws IfsException
  {
    PublicObject po = getPublicObject(id);

    // A PublicObject that is not a DirectoryObject is rejected with 30003 only after it has been
    // loaded and cached.
    if (!(po instanceof DirectoryObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-04}"},this);
    }

    return (DirectoryObject) po;
  }

  /**
   * Returns the SchemaObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the SchemaObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a SchemaObject
   */
  public SchemaObject getSchemaObject(Long id) throws IfsException
  {
    // Lookup order is the object cache, then the data cache if there is one, then the server. Data
    // fetched from the server is put into the data cache before the bean is built, and the bean
    // enters the object cache during construction.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetSchemaObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof SchemaObject))
    {
      // The type check runs after construction, so an id of another kind still leaves its bean in
      // the object cache when 30003 is thrown.
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-03}"},this);
    }

    return (SchemaObject) obj;
  }

  /**
   * Returns the SystemObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the SystemObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a SystemObject
   */
  public SystemObject getSystemObject(Long id) throws IfsException
  {
    // Uses the same lookup order and the same late type check as getSchemaObject.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetSystemObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof SystemObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-02}"},this);
    }

    return (SystemObject) obj;
  }

  /**
   * Returns the PublicObject with the indicated identifier. The local
   * caches are consulted first; if no corresponding object is found
   * there, then the IFS Server is consulted to locate the object.
   *
   * @param id the object id
   * @return the PublicObject instance
   * @exception IfsException - if a server error occurs, or the object
   *            is not a PublicObject
   */
  public PublicObject getPublicObject(Long id) throws IfsException
  {
    // Uses the same lookup order and the same late type check as getSchemaObject.
    verifyConnected();

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      S_LibraryObjectData data = null;

      if (m_BeanLibraryObjectDataCache != null)
      {
        data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);
      }

      if (data == null)
      {
        data = DMgetPublicObjectData(id);

        if (m_BeanLibraryObjectDataCache != null)
        {
          m_BeanLibraryObjectDataCache.put(id, data);
        }
      }

      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }
    else if (!(obj instanceof PublicObject))
    {
      throw new IfsException(30003,new Object[] {"{IFS-30003-0-01}"},this);
    }

    return (PublicObject) obj;
  }


  /**
   * Returns a DirectoryObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getPublicObject(java.lang.Long)
   * @see #getDirectoryObject(java.lang.Long)
   */
  public DirectoryObjectInterface getDirectoryObjectInterface(Long id) throws IfsException
  {
    return (DirectoryObjectInterface) getPublicObject(id);
  }

  /**
   * Returns a set of DirectoryObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public DirectoryObjectInterface[] getDirectoryObjectInterfaces(Long[] ids) throws IfsException
  {
    DirectoryObjectInterface[] dos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is DirectoryObject[], so callers may cast it to that type.
      // Storing any other implementation would throw ArrayStoreException.
      dos = new DirectoryObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            dos[i] = null;
          else
            dos[i] = getDirectoryObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          // Only "not found" (10201) is tolerated: the entry stays null and the loop goes on,
          // while any other error aborts the whole call. For example, ids {5, null, 7} with 7
          // unknown give {object 5, null, null}.
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return dos;
    }
    return dos;
  }

  /**
   * Returns a PublicObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getPublicObject(java.lang.Long)
   */
  public PublicObjectInterface getPublicObjectInterface(Long id) throws IfsException
  {
    return getPublicObject(id);
  }

  /**
   * Returns a set of PublicObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public PublicObjectInterface[] getPublicObjectInterfaces(Long[] ids) throws IfsException
  {
    PublicObjectInterface[] pos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is PublicObject[], so only PublicObject instances can be stored
      // and callers may cast it down.
      pos = new PublicObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            pos[i] = null;
          else
            pos[i] = getPublicObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return pos;
    }
    return pos;
  }


  /**
   * Returns a SchemaObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getSchemaObject(java.lang.Long)
   */
  public SchemaObjectInterface getSchemaObjectInterface(Long id) throws IfsException
  {
    return getSchemaObject(id);
  }

  /**
   * Returns a set of SchemaObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public SchemaObjectInterface[] getSchemaObjectInterfaces(Long[] ids) throws IfsException
  {
    SchemaObjectInterface[] kos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is SchemaObject[], so only SchemaObject instances can be stored
      // and callers may cast it down.
      kos = new SchemaObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            kos[i] = null;
          else
            kos[i] = getSchemaObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return kos;
    }
    return kos;
  }


  /**
   * Returns a SystemObjectInterface instance for the given id.
   *
   * @param id the object id
   *
   * @return the object
   *
   * @exception IfsException - if a server error occurs
   *
   * @see #getSystemObject(java.lang.Long)
   */
  public SystemObjectInterface getSystemObjectInterface(Long id) throws IfsException
  {
    return getSystemObject(id);
  }

  /**
   * Returns a set of SystemObjectInterface instances for the given ids.
   * The array returned contains the same number of items as the array of
   * ids passed in; entries for null ids or objects not found (error 10201)
   * are null.
   *
   * @param ids the object ids
   *
   * @return the array of objects, or null if ids is null
   *
   * @exception IfsException - if a server error occurs
   */
  public SystemObjectInterface[] getSystemObjectInterfaces(Long[] ids) throws IfsException
  {
    SystemObjectInterface[] sos = null;

    if (ids != null)
    {
      int l = ids.length;
      // The array's runtime type is SystemObject[], so only SystemObject instances can be stored
      // and callers may cast it down.
      sos = new SystemObject[l];
      for (int i=0; i<l; i++)
      {
        try 
        {
          Long id = ids[i];
     
          if (id == null)
            sos[i] = null;
          else
            sos[i] = getSystemObjectInterface(id);
        } 
        catch (IfsException e) 
        {
          if (e.getErrorCode() != 10201)
            throw e;
        }
      }
      return sos;
    }
    return sos;
  }


  /**
   * The given data always replaces any older data-cache entry for the id, even when a bean already
   * exists. An existing cached bean is returned as it is and is not rebuilt from this data.
   */
  protected LibraryObject getLibraryObject(S_LibraryObjectData data) throws IfsException
  {
    Long id = data.getId();

    if (m_BeanLibraryObjectDataCache != null)
    {
      m_BeanLibraryObjectDataCache.put(id, data);
    }

    LibraryObject obj = (LibraryObject) m_LibraryObjectCache.find(id);

    if (obj == null)
    {
      obj = constructInstanceFromData(data);
    }

    if (obj == null)
    {
      throw new IfsException(30015,new Object[] {id},this);
    }

    return obj;
  }

  /**
   * Builds the bean for a data object through the constructor that its ClassObject data supplies,
   * called as (session, id, class id, data). A bean class whose constructor takes other parameters
   * fails with 21010. The new bean goes into the object cache before it is returned.
   */
  protected LibraryObject constructInstanceFromData(S_LibraryObjectData data) throws IfsException
  {
    LibraryObject obj = null;

    Long id = data.getId();
    Long class_id = data.getClassId();

    // Full selection is requested, so a partially selected cached entry for the class is not
    // reused here.
    S_ClassObjectData classData = (S_ClassObjectData) getLibraryObjectData(class_id, S_ClassObjectData.CLASSOBJECT_CLASSID, null, true);

    Object[] initArgs = new Object[4];
    initArgs[0] = this;
    initArgs[1] = id;
    initArgs[2] = class_id;
    initArgs[3] = data;

    try
    {
      Constructor constructorId = classData.getBeanConstructor(this);
      obj = (LibraryObject) constructorId.newInstance(initArgs);
    }
    catch (InvocationTargetException e)
    {
      // The error reports the class's BEANCLASSPATH so the failing bean class can be identified,
      // and the constructor failure is kept as the cause.
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-02}"},e,this);
    }
    catch (InstantiationException e)
    {
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-02}"},e,this);
    }
    catch (IllegalAccessException e)
    {
      AttributeValue av = classData.getAttribute("BEANCLASSPATH",this);
      String beans_path = av.getString(this);
      throw new IfsException(21010,new Object[] {beans_path,"{IFS-21001-0-05}"},e,this);
    }

    try
    {
      // The put can fail when another caller has already stored an object for this id. The
      // instance built here is then dropped and the cached one is returned, so all callers share
      // one bean per id. If that entry is gone again by the time of the lookup, the original cache
      // error propagates.
      m_LibraryObjectCache.put(id, obj);
    }
    catch (IfsException e)
    {
      boolean handled = false;

      // If the cache already holds an object for this id, use the cached one.

      if (e.containsErrorCode(10831))
      {
        obj = (LibraryObject) m_LibraryObjectCache.find(id);

        if (obj != null)
        {
          handled = true;
        }
      }

      if (!handled)
      {
        throw e;
      }
    }

    return obj;
  }

  /**
   * Reads an object's data, preferring the data cache. Whatever the server returns replaces the
   * cache entry, so a partial entry gets upgraded. For example, a cached partial entry with
   * selectFully true leads to one server call and leaves a fully selected entry in the cache.
   */
  public S_LibraryObjectData getLibraryObjectData(Long id, Long classId, String attributeName, boolean selectFully) throws IfsException 
  {
    verifyConnected();

    S_LibraryObjectData data = null;

    if (m_BeanLibraryObjectDataCache != null)
    {
      data = (S_LibraryObjectData) m_BeanLibraryObjectDataCache.find(id);

      // The cached data is discarded if full selection was requested and the
      // data is not fully selected, or if the requested attribute is not
      // contained within the data.

      if (data != null)
      {
        if (selectFully && !data.isFullySelected())
        {
          data = null;
        }
        else if (attributeName != null)
        {
          // A null from getAttribute means the attribute is not held in this data, which forces a
          // server read.
          if (data.getAttribute(attributeName,this) == null)
          {
            data = null;
          }
        }
      }
    }

    if (data == null)
    {
      data = DMgetLibraryObjectData(id, classId, attributeName, selectFully);

      if (m_BeanLibraryObjectDataCache != null)
      {
        m_BeanLibraryObjectDataCache.put(id, data);
      }
    }

    return data;
  }

  /**
   * Returns the lock object used to coordinate access to the
   * server-side session context.
   *
   * @return the lock object
   */
  public Object getServerSideLockObject()
  {
    // The lock is a distinct Long made with new, not a shared boxed value, so code that
    // synchronizes on it contends only with other users of this session's lock.
    return m_InvokeServerSideLock;
  }

  /**
   * Obtains the resolved ClassObject data for the specified ClassObject id
   * and stores it in the data cache, if there is one.
   *
   * @param id the id of the ClassObject
   * @return the ClassObject data for the id
   * @exception IfsException if a server error occurs
   */
  public S_ClassObjectData getResolvedClassObjectData(Long id) throws IfsException
  {
    // Always goes to the server without consulting the data cache, then refreshes the cache entry
    // for the id.
    S_ClassObjectData data = DMGetResolvedClassObjectData(id);

    if (m_BeanLibraryObjectDataCache != null)
    {
      m_BeanLibraryObjectDataCache.put(id, data);
    }

    return data;
  }


  /**
   * Deletes all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to delete
   *
   * @see #undelete(PublicObject[])
   * @see PublicObject
   */
  public void delete(PublicObject[] items) throws IfsException
  {
    if (items != null)
    {
      // A null array does nothing, while an empty one begins and completes a transaction with no
      // work. Items are processed in array order.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].delete();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        // Only an IfsException triggers the abort. The original exception is rethrown afterwards,
        // so the caller sees the first failure.
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }

  /**
   * Undeletes all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to undelete
   *
   * @see #delete(PublicObject[])
   * @see PublicObject
   */
  public void undelete(PublicObject[] items) throws IfsException
  {
    if (items != null)
    {
      // Follows the same transaction rules as delete.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].undelete();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }

   /**
   * Frees all given objects within a single transaction. A failure
   * for any object aborts the transaction.
   *
   * @param items all the objects to free
   *
   * @see oracle.ifs.beans.LibraryObject
   */
  public void free(LibraryObject[] items) throws IfsException
  {
    if (items != null)
    {
      // Follows the same transaction rules as delete.
      Transaction transaction = beginTransaction();

      try
      {
        int count = items.length;

        for(int i = 0;i < count;i++)
        {
          items[i].free();
        }

        completeTransaction(transaction);
      }
      catch(IfsException e)
      {
        abortTransaction(transaction,e);
        throw e;
      }
    }
  }
}
