/*
 * Records the ids of objects referenced by attribute values as they are set, so the referenced
 * objects can later be resolved. setUserSetAttribute and setSystemSetAttribute both pass each
 * value through extractObjectReferences. That method appends ids to one of four lazily created id
 * vectors, and it rebuilds array values under the attribute name being set. The
 * get...ObjectReferences methods then turn each vector back into objects through a session the
 * caller supplies. Only values set through those two setters, or ids added directly, are recorded;
 * the vectors only grow, because the remove overrides do nothing and no id is ever removed.
 */
package oracle.ifs.server;

import java.util.Date;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.DirectoryObjectInterface;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.LibrarySessionInterface;
import oracle.ifs.common.PublicObjectInterface;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.SystemObjectInterface;

/** S_ExportedLibraryObjectDefinition is the library directory extension of the
    exported definition class.

    It remembers any object references stored in a definition object.
*/
public class S_ExportedLibraryObjectDefinition extends S_LibraryObjectDefinition
{
  private static final long serialVersionUID = 990900000000l;

  /**
   * Each vector stays null until its first id is recorded. Ids are appended in arrival order with
   * no duplicate check, so an id referenced by two attributes appears twice.
   */
  protected Vector           m_SchemaObjectIdVector;
  protected Vector           m_SystemObjectIdVector;
  protected Vector           m_PublicObjectIdVector;
  protected Vector           m_DirectoryObjectIdVector;
  /**
   * Set only through setContentObjectIndication and otherwise false; nothing in this class acts on
   * it.
   */
  protected boolean          m_IsContentObject;

  /**
   * Being transient, the session is not serialized with the definition, so a deserialized instance
   * holds null here until another session is supplied.
   */
  protected transient LibrarySessionInterface  m_SessionInterface;

  public S_ExportedLibraryObjectDefinition()
    throws IfsException
  {
    this(null);
  }

  public S_ExportedLibraryObjectDefinition(Long classid)
    throws IfsException
  {
    this(classid, null);
  }

  public S_ExportedLibraryObjectDefinition(Long classid,
                                           LibrarySessionInterface session)
    throws IfsException
  {
    super(classid);
    // The session is used only by extractObjectReferences, to read values while attributes are
    // being set.
    m_SessionInterface = session;
  }

  /** Set a user attribute value.

      @param name Attribute name.
      @param value Attribute value.
  */
  public void setUserSetAttribute(String name, AttributeValue value)
    throws IfsException
  {
    // The possibly rebuilt value returned by extraction is what the parent stores, not the
    // caller's original object.
    value = extractObjectReferences(name, value);
    super.setUserSetAttribute(name, value);
  }

  /** Set a system attribute value.

      @param name Attribute name.
      @param value Attribute value.
  */
  public void setSystemSetAttribute(String name, AttributeValue value)
    throws IfsException
  {
    value = extractObjectReferences(name, value);
    super.setSystemSetAttribute(name, value);
  }

  /** Does nothing; user attributes are not removed from an exported definition.

      @param name Attribute name.
  */
  public void removeUserSetAttribute(String name)
    throws IfsException
  {
  }

  /** Does nothing; system attributes are not removed from an exported definition.

      @param name Attribute name.
  */
  public void removeSystemSetAttribute(String name)
    throws IfsException
  {
  }

  public boolean isContentObject()
    throws IfsException
  {
    return m_IsContentObject;
  }

  /**
   * Returns null rather than an empty array when no schema ids were recorded.
   */
  public SchemaObjectInterface[] getSchemaObjectReferences(LibrarySessionInterface session)
    throws IfsException
  {
    SchemaObjectInterface[] objs = null;
    Long[] ids = getIdArray(m_SchemaObjectIdVector);
    if (ids != null)
    {
      // The type code matches the one extractObjectReferences uses when filling this vector, so
      // the ids are resolved as the same kind of reference they were recorded as.
      AttributeValue av = AttributeValue.newAttributeValue(ids, 23);
      objs = av.getSchemaObjectArray(session);
    }
    return objs;
  }

  public SystemObjectInterface[] getSystemObjectReferences(LibrarySessionInterface session)
    throws IfsException
  {
    SystemObjectInterface[] objs = null;
    Long[] ids = getIdArray(m_SystemObjectIdVector);
    if (ids != null)
    {
      AttributeValue av = AttributeValue.newAttributeValue(ids, 24);
      objs = av.getSystemObjectArray(session);
    }
    return objs;
  }

  public PublicObjectInterface[] getPublicObjectReferences(LibrarySessionInterface session)
    throws IfsException
  {
    PublicObjectInterface[] objs = null;
    Long[] ids = getIdArray(m_PublicObjectIdVector);
    if (ids != null)
    {
      AttributeValue av = AttributeValue.newAttributeValue(ids, 25);
      objs = av.getPublicObjectArray(session);
    }
    return objs;
  }

  public DirectoryObjectInterface[] getDirectoryObjectReferences(LibrarySessionInterface session)
    throws IfsException
  {
    DirectoryObjectInterface[] objs = null;
    Long[] ids = getIdArray(m_DirectoryObjectIdVector);
    if (ids != null)
    {
      AttributeValue av = AttributeValue.newAttributeValue(ids, 21);
      objs = av.getDirectoryObjectArray(session);
    }
    return objs;
  }

  /**
   * Snapshots a vector into an array in insertion order. For example, a vector holding 5 then 9
   * gives {5, 9}. A null or empty vector gives null, which every reference getter passes straight
   * back.
   */
  private Long[] getIdArray(Vector vector)
  {
    int size = (vector == null) ? 0 : vector.size();
    Long[] ids = null;
    if (size > 0)
    {
      ids = new Long[size];
      vector.copyInto(ids);
    }
    return ids;
  }

  /**
   * Lazily creates the vector with an initial capacity of 2; a Vector grows as needed beyond that.
   * The three getters below follow the same pattern.
   */
  private Vector getSchemaObjectIdVector()
  {
    if (m_SchemaObjectIdVector == null)
      m_SchemaObjectIdVector = new Vector(2);
    return m_SchemaObjectIdVector;
  }

  private Vector getSystemObjectIdVector()
  {
    if (m_SystemObjectIdVector == null)
      m_SystemObjectIdVector = new Vector(2);
    return m_SystemObjectIdVector;
  }

  private Vector getPublicObjectIdVector()
  {
    if (m_PublicObjectIdVector == null)
      m_PublicObjectIdVector = new Vector(2);
    return m_PublicObjectIdVector;
  }

  private Vector getDirectoryObjectIdVector()
  {
    if (m_DirectoryObjectIdVector == null)
      m_DirectoryObjectIdVector = new Vector(2);
    return m_DirectoryObjectIdVector;
  }

  /**
   * extractObjectReferences records the ids of all objects referenced by the
   * attribute value and rebuilds array values under the given attribute name.
   */
  protected AttributeValue extractObjectReferences(String attrName, AttributeValue av)
    throws IfsException
  {
    // A null value maps to type 0, reaches the default branch and is returned as null without any
    // recording.
    int type = (av == null) ? 0 : av.getDataType();

    Long[] ids;
    Long id;
    Date[] dateArray;
    String[] stringArray;
    Long[] longArray;
    Integer[] intArray;
    Boolean[] boolArray;
    Double[] dblArray;
    String arrayName;
    Vector v;
    switch (type)
    {
      // Single-reference cases record the id through addReferenced..., which skips a null id, and
      // return the value unchanged.
      case 7: // directory object
        id = av.getLongObject(m_SessionInterface);
        addReferencedDirectoryObject(id);
        break;
      case 9: // schema object
        id = av.getLongObject(m_SessionInterface);
        addReferencedSchemaObject(id);
        break;
      case 10: // system object
        id = av.getLongObject(m_SessionInterface);
        addReferencedSystemObject(id);
        break;
      case 11: // public object
        id = av.getLongObject(m_SessionInterface);
        addReferencedPublicObject(id);
        break;
      // Array cases read the elements and rebuild the value, carrying over its own name.
      // overrideName then applies the attribute name being set, and that final value is what the
      // caller stores.
      case 15:
        dateArray = av.getDateArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(dateArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      case 16:
        stringArray = av.getStringArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(stringArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      case 17:
        dblArray = av.getDoubleObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(dblArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      case 18:
        intArray = av.getIntegerObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(intArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      case 19:
        boolArray = av.getBooleanObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(boolArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      // Object-array cases also append every id to the matching vector. Unlike the
      // single-reference cases, these ids are added without a null check.
      case 21: // directory object array
        ids = av.getLongObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(ids, 21);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        v = getDirectoryObjectIdVector();
        addIdsToVector(ids, v);
        break;
      case 22:
        longArray = av.getLongObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(longArray);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        break;
      case 23: // schema object array
        ids = av.getLongObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(ids, 23);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        v = getSchemaObjectIdVector();
        addIdsToVector(ids, v);
        break;
      case 24: // system object array
        ids = av.getLongObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(ids, 24);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        v = getSystemObjectIdVector();
        addIdsToVector(ids, v);
        break;
      case 25: // public object array
        ids = av.getLongObjectArray(m_SessionInterface);
        arrayName = av.getName();
        av = AttributeValue.newAttributeValue(ids, 25);
        av.setName(arrayName);
        av = AttributeValue.overrideName(attrName, av);
        v = getPublicObjectIdVector();
        addIdsToVector(ids, v);
        break;
      // Any other type is returned as given and records nothing.
      default:
        break;
    }
    return av;
  }

  /**
   * Only stores the flag; callers read it back through isContentObject.
   */
  public void setContentObjectIndication(boolean indication)
    throws IfsException
  {
    m_IsContentObject = indication;
  }

  /**
   * A null id is ignored, so it neither creates the vector nor adds an entry. The other three
   * addReferenced methods behave the same way for their own vectors.
   */
  public void addReferencedSchemaObject(Long id)
    throws IfsException
  {
    if (id != null)
    {
      Vector v = getSchemaObjectIdVector();
      v.addElement(id);
    }
  }

  public void addReferencedSystemObject(Long id)
    throws IfsException
  {
    if (id != null)
    {
      Vector v = getSystemObjectIdVector();
      v.addElement(id);
    }
  }

  public void addReferencedPublicObject(Long id)
    throws IfsException
  {
    if (id != null)
    {
      Vector v = getPublicObjectIdVector();
      v.addElement(id);
    }
  }

  public void addReferencedDirectoryObject(Long id)
    throws IfsException
  {
    if (id != null)
    {
      Vector v = getDirectoryObjectIdVector();
      v.addElement(id);
    }
  }

  /**
   * A null array is treated as having length 0, so nothing is added.
   */
  private void addIdsToVector(Long[] ids, Vector vector)
    throws IfsException
  {
    int length = (ids == null) ? 0 : ids.length;
    for (int i=0;i<length;i++)
      vector.addElement(ids[i]);
  }

  /**
   * Drops the entire inherited system options table at once rather than removing entries one by
   * one.
   */
  public void removeSystemOptionsHashtable()
  {
    m_SystemOptions = null;
  }
}
