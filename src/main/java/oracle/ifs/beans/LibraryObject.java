package oracle.ifs.beans;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContentStreamSerializer;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibraryObjectInterface;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_ExportedLibraryObjectDefinition;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * LibraryObject is the base class of every bean. A bean holds only the
 * identity of its object (id and class id) and the session it belongs to;
 * its attribute values are read through the session, which keeps them in
 * its data cache, and are changed on the server through the session's DM
 * calls.
 *
 * @see TieLibraryObject
 * @see LibrarySession
 */
public abstract class LibraryObject implements LibraryObjectInterface
{
  //===========================================================================
  // Constants
  //===========================================================================

  public static final String CLASS_NAME = "LIBRARYOBJECT";
  public static final String NAME_ATTRIBUTE = "NAME";

  //===========================================================================
  // Protected data
  //===========================================================================

  protected LibrarySession m_Session;
  protected Long m_Id;
  protected Long m_ClassId;

  /** Set once the session has dropped this bean, e.g. after the object was freed. */
  private boolean m_Disposed = false;

  //===========================================================================
  // Constructor
  //===========================================================================

  /**
   * Constructs a LibraryObject. Beans are built only by the session
   * (LibrarySession.constructInstanceFromData), through the constructor of
   * the bean class that the object's ClassObject names.
   *
   * @param session LibrarySession of the bean
   * @param id id of the object
   * @param classId id of the object's class
   * @param data data of the object; the session keeps it in its data cache
   * @exception IfsException if the bean cannot be constructed
   */
  protected LibraryObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    m_Session = session;
    m_Id = id;
    m_ClassId = classId;
  }

  //===========================================================================
  // Identity
  //===========================================================================

  /**
   * Returns the id of the object.
   */
  public Long getId()
  {
    return m_Id;
  }

  /**
   * Returns the id of the object's class.
   */
  public Long getClassId()
  {
    return m_ClassId;
  }

  /**
   * Returns the id of the object as a string.
   */
  public String getStringIdentifier()
  {
    return String.valueOf(m_Id);
  }

  /**
   * Returns the session of this bean.
   */
  public LibrarySession getSession()
  {
    return m_Session;
  }

  /**
   * Returns the session of this bean as its interface.
   */
  public LibrarySessionInterface getSessionInterface() throws IfsException
  {
    return m_Session;
  }

  /**
   * Returns the ClassObject of this object.
   */
  public ClassObject getClassObject() throws IfsException
  {
    return (ClassObject) m_Session.getSchemaObject(m_ClassId);
  }

  /**
   * Returns the name of the class of this object.
   */
  public String getClassname() throws IfsException
  {
    return getClassObject().getName();
  }

  /**
   * Two beans are equal when they stand for the same object.
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof LibraryObject) || m_Id == null)
      return false;
    return m_Id.equals(((LibraryObject) obj).m_Id);
  }

  public int hashCode()
  {
    return (m_Id == null) ? 0 : m_Id.hashCode();
  }

  //===========================================================================
  // Attributes
  //===========================================================================

  /**
   * Does the object's class have a NAME attribute? SchemaObject and
   * PublicObject answer true; other classes are asked through their ClassObject.
   */
  protected boolean hasNameAttribute() throws IfsException
  {
    ClassObject co = getClassObject();
    return co.getEffectiveClassAttributes(NAME_ATTRIBUTE) != null;
  }

  /**
   * Returns the name of the object, or null if its class has no NAME attribute.
   */
  public String getName() throws IfsException
  {
    String name = null;
    if (hasNameAttribute())
    {
      AttributeValue av = getAttributeByUpperCaseName(NAME_ATTRIBUTE);
      name = (av == null) ? null : av.getString(m_Session);
    }
    return name;
  }

  /**
   * Sets the name of the object.
   */
  public void setName(String name) throws IfsException
  {
    setAttribute(NAME_ATTRIBUTE, AttributeValue.newAttributeValue(name));
  }

  /**
   * Returns the value of the named attribute; the name is upper-cased first.
   */
  public AttributeValue getAttribute(String name) throws IfsException
  {
    String attrkey = (name == null) ? null : name.toUpperCase();
    return getAttributeByUpperCaseName(attrkey);
  }

  /**
   * Returns the value of the attribute whose name is already upper case.
   * The value comes from the session's data cache, or from the server when the
   * cache does not hold it.
   */
  public AttributeValue getAttributeByUpperCaseName(String name) throws IfsException
  {
    LibrarySession session = verifyConnected();
    S_LibraryObjectData data = session.getLibraryObjectData(m_Id, m_ClassId, name, false);
    return data.getAttribute(name, session);
  }

  /**
   * Returns the values of all attributes of the object.
   */
  public AttributeValue[] getAttributes() throws IfsException
  {
    LibrarySession session = verifyConnected();
    S_LibraryObjectData data = session.getLibraryObjectData(m_Id, m_ClassId, null, true);
    return data.getAttributes();
  }

  /**
   * Sets one attribute of the object on the server.
   */
  public void setAttribute(String name, AttributeValue value) throws IfsException
  {
    LibraryObjectDefinition def = new LibraryObjectDefinition(m_Session);
    def.setClassFromLibraryObject(this);
    def.setAttribute(name, value);
    update(def);
  }

  /**
   * Sets several attributes of the object on the server at once; each value
   * carries its attribute name.
   */
  public void setAttributes(AttributeValue[] values) throws IfsException
  {
    LibraryObjectDefinition def = new LibraryObjectDefinition(m_Session);
    def.setClassFromLibraryObject(this);
    def.setAttributes(values);
    update(def);
  }

  /**
   * Returns the object stored in an ObjectReference attribute.
   */
  protected ObjectReferenceAttributeValue getObjectReferenceAttribute(String name) throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    String attrkey = (name == null) ? null : name.toUpperCase();
    return session.DMGetObjectReferenceAttribute(m_Id, m_ClassId, attrkey);
  }

  //===========================================================================
  // Operations
  //===========================================================================

  /**
   * Updates the object with the attributes and options of a definition.
   * A definition that names no class takes the class of this object.
   */
  public void update(LibraryObjectDefinition def) throws IfsException
  {
    if (def.m_ClassId == null && def.m_ClassObjectName == null)
      def.setClassFromLibraryObject(this);
    def.resolve(m_Session);
    update(def.getServerDefinition());
  }

  /**
   * Updates the object on the server and returns the server definition the
   * server hands back.
   */
  protected S_LibraryObjectDefinition update(S_LibraryObjectDefinition sdef) throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    return session.DMSetAttributes(m_Id, m_ClassId, sdef);
  }

  /**
   * Frees (destroys) the object.
   */
  public void free() throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    session.DMFree(m_Id, m_ClassId, null);
  }

  /**
   * Drops this bean; called by the session when the object is gone or the
   * bean leaves the session's cache. Later calls on it fail with 30013.
   */
  public void dispose() throws IfsException
  {
    m_Disposed = true;
  }

  /**
   * Returns the exported definition of the object, which another session
   * passes to importLibraryObject or getEquivalentLibraryObject.
   */
  public S_ExportedLibraryObjectDefinition getExportedDefinition() throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    return session.DMGetExportedLibraryObjectDefinition(m_Id, m_ClassId);
  }

  /**
   * Invokes a server method (a DYN method of the server class) on the object.
   */
  public Serializable invokeServerMethod(String methodName, Serializable payload) throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    return session.DMInvokeServerMethod(m_Id, m_ClassId, methodName, payload);
  }

  //===========================================================================
  // Rendering
  //===========================================================================

  /**
   * Renders the object as a stream, through the renderer that the policy of
   * the renderer type names (or the renderer named).
   */
  public InputStream renderAsStream(String rendererType, String rendererName, Hashtable options)
    throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    ContentStreamSerializer css = session.DMRender(m_Id, m_ClassId, rendererType, rendererName, options, false);
    return (css == null) ? null : css.getContentStream();
  }

  /**
   * Renders the object as a reader, like renderAsStream.
   */
  public Reader renderAsReader(String rendererType, String rendererName, Hashtable options)
    throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    ContentStreamSerializer css = session.DMRender(m_Id, m_ClassId, rendererType, rendererName, options, true);
    return (css == null) ? null : css.getContentReader();
  }

  /**
   * Renders the object as random access content.
   */
  public RandomAccessContentInterface renderAsRandomAccessContent(String rendererType,
      String rendererName, boolean writable, Hashtable options)
    throws IfsException
  {
    LibrarySession session = verifyConnected();
    verifyTargetObject();
    return session.DMRenderAsRandomAccessContent(m_Id, m_ClassId, rendererType, rendererName,
        writable, options);
  }

  //===========================================================================
  // Event handling
  //===========================================================================

  /**
   * Handles an event on this object. The session has already dropped the
   * object's cached data; subclasses drop what they cache themselves and call
   * this method first.
   */
  public void handleEvent(IfsEvent event) throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PROTECTED))
      trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PROTECTED, "LibraryObject.handleEvent " + m_Id);
  }

  /**
   * Handles a change of the session's administration mode; subclasses that
   * cache what the mode changes override it.
   */
  protected void handleAdminModeChange() throws IfsException
  {
    if (isTraced(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PROTECTED))
      trace(TraceLogger.CHANNEL_EVENT, TraceLogger.LEVEL_PROTECTED, "LibraryObject.handleAdminModeChange " + m_Id);
  }

  //===========================================================================
  // Verification
  //===========================================================================

  /**
   * Returns the session, or throws 21000 if it is no longer connected.
   */
  protected LibrarySession verifyConnected() throws IfsException
  {
    LibrarySession session = m_Session;
    if (session == null || !session.isConnected())
      throw new IfsException(21000, session);
    return session;
  }

  /**
   * Throws 30013 if this bean no longer stands for an object.
   */
  protected void verifyTargetObject() throws IfsException
  {
    if (m_Id == null || m_Disposed)
      throw new IfsException(30013, m_Session);
  }

  //===========================================================================
  // Tracing
  //===========================================================================

  public final boolean isTraced(int channel, int level) throws IfsException
  {
    return (m_Session == null) ? false : m_Session.isTraced(channel, level);
  }

  public final void trace(int channel, int level, String payload)
  {
    if (m_Session != null)
      m_Session.trace(channel, level, payload);
  }

  public final TraceLogger getTraceLogger() throws IfsException
  {
    return (m_Session == null) ? null : m_Session.getTraceLogger();
  }

  //===========================================================================
  // Helpers
  //===========================================================================

  /** Returns the ids of the objects, or null for a null array. */
  protected static Long[] constructIdArray(LibraryObject[] objs)
  {
    Long[] ids = null;
    if (objs != null)
    {
      ids = new Long[objs.length];
      for (int i = 0; i < objs.length; i++)
        ids[i] = (objs[i] == null) ? null : objs[i].getId();
    }
    return ids;
  }

  /** Construct LibraryObject from S_LibraryObjectData. */
  protected static LibraryObject constructLibraryObject(LibrarySession sess, S_LibraryObjectData data)
    throws IfsException
  {
    return sess.getLibraryObject(data);
  }

  /** Convert S_LibraryObjectData vector to LibraryObject vector; null for null or empty input. */
  protected static Vector constructLibraryObjectVector(LibrarySession sess, Vector vector)
    throws IfsException
  {
    Vector new_vector = null;
    int size = (vector == null) ? 0 : vector.size();
    if (size > 0)
    {
      new_vector = new Vector(size);
      Enumeration e = vector.elements();
      while (e.hasMoreElements())
      {
        S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
        new_vector.addElement(constructLibraryObject(sess, data));
      }
    }
    return new_vector;
  }

  /** Convert a vector of LibraryObjects to an array; null for a null vector. */
  protected static LibraryObject[] vectorToLibraryObjectArray(Vector vector)
  {
    LibraryObject[] objs = null;
    if (vector != null)
    {
      objs = new LibraryObject[vector.size()];
      vector.copyInto(objs);
    }
    return objs;
  }
}
