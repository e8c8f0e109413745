package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_ClassObjectData;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A ClassObject describes a class of the repository: its superclass, the
 * bean, server and selector classes that implement it, its table, and its
 * attributes. The attributes a class declares itself are its extended
 * attributes; with those of its superclasses they are its effective attributes.
 *
 * @see Attribute
 */
public class ClassObject extends TieSchemaObject
{
  public static final String CLASS_NAME = "CLASSOBJECT";
  public static final String SUPERCLASS_ATTRIBUTE = "SUPERCLASS";
  public static final String BEANCLASSPATH_ATTRIBUTE = "BEANCLASSPATH";
  public static final String DATABASEOBJECTNAME_ATTRIBUTE = "DATABASEOBJECTNAME";

  protected ClassObject(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  /**
   * Returns the superclass, or null for a top class.
   */
  public ClassObject getSuperclass() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(SUPERCLASS_ATTRIBUTE);
    return (av == null) ? null : (ClassObject) av.getSchemaObject(m_Session);
  }

  /**
   * Is this class the given class or one of its subclasses?
   */
  public boolean isSubclassOf(ClassObject classObject) throws IfsException
  {
    if (classObject == null)
      throw new IfsException(19001, new Object[] { "{IFS-19001-0-19}" }, m_Session);
    ClassObject co = this;
    while (co != null)
    {
      if (co.equals(classObject))
        return true;
      co = co.getSuperclass();
    }
    return false;
  }

  /**
   * Returns all classes below this one, this class left out.
   */
  public ClassObject[] getSubclasses() throws IfsException
  {
    Collection c = m_Session.getClassObjectCollection();
    Object[] items = c.getItems();
    Vector v = new Vector();
    int count = (items == null) ? 0 : items.length;
    for (int i = 0; i < count; i++)
    {
      ClassObject co = (ClassObject) items[i];
      if (!co.equals(this) && co.isSubclassOf(this))
        v.addElement(co);
    }
    ClassObject[] cos = new ClassObject[v.size()];
    v.copyInto(cos);
    return cos;
  }

  /**
   * Returns the bean class that implements instances of this class.
   */
  public String getBeanClasspath() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(BEANCLASSPATH_ATTRIBUTE);
    return (av == null) ? null : av.getString(m_Session);
  }

  /**
   * Returns the name of the table of this class.
   */
  public String getDatabaseObjectName() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(DATABASEOBJECTNAME_ATTRIBUTE);
    return (av == null) ? null : av.getString(m_Session);
  }

  /**
   * Returns a property of the nearest class, from this one upward, whose
   * property bundle holds it; null if none does.
   */
  public AttributeValue getInheritedPropertyValue(String name) throws IfsException
  {
    ClassObject co = this;
    while (co != null)
    {
      PropertyBundle pb = co.getPropertyBundle();
      AttributeValue av = (pb == null) ? null : pb.getPropertyValue(name);
      if (av != null)
        return av;
      co = co.getSuperclass();
    }
    return null;
  }

  //===========================================================================
  // Attributes
  //===========================================================================

  /**
   * Returns all attributes of the class, inherited ones included.
   */
  public Attribute[] getEffectiveClassAttributes() throws IfsException
  {
    return constructAttributeArray(getClassData().getEffectiveClassAttributeData(m_Session));
  }

  /**
   * Returns the named attribute of the class or of a superclass, or null.
   */
  public Attribute getEffectiveClassAttributes(String name) throws IfsException
  {
    S_LibraryObjectData data = getClassData().getEffectiveClassAttributeData(name, m_Session);
    return (data == null) ? null : (Attribute) m_Session.getLibraryObject(data);
  }

  /**
   * Returns the attributes this class declares itself.
   */
  public Attribute[] getExtendedClassAttributes() throws IfsException
  {
    return constructAttributeArray(getClassData().getExtendedClassAttributeData(m_Session));
  }

  /**
   * Returns the named attribute if this class declares it itself, or null.
   */
  public Attribute getExtendedClassAttributes(String name) throws IfsException
  {
    S_LibraryObjectData data = getClassData().getExtendedClassAttributeData(name, m_Session);
    return (data == null) ? null : (Attribute) m_Session.getLibraryObject(data);
  }

  /**
   * Returns the attribute this class declares for an XML tag or label: the tag
   * is the attribute name in any case. Null if this class declares no such attribute.
   */
  public Attribute getAttributeFromLabel(String label) throws IfsException
  {
    return (label == null) ? null : getExtendedClassAttributes(label.trim().toUpperCase());
  }

  /** The class data, which carries the data of the class's attributes. */
  private S_ClassObjectData getClassData() throws IfsException
  {
    return (S_ClassObjectData) verifyConnected().getLibraryObjectData(m_Id, m_ClassId, null, true);
  }

  private Attribute[] constructAttributeArray(S_LibraryObjectData[] datas) throws IfsException
  {
    int size = (datas == null) ? 0 : datas.length;
    Attribute[] attributes = new Attribute[size];
    for (int i = 0; i < size; i++)
      attributes[i] = (Attribute) m_Session.getLibraryObject(datas[i]);
    return attributes;
  }

  //===========================================================================
  // Helpers
  //===========================================================================

  /** Convert S_LibraryObjectData vector to ClassObject vector; null for null or empty input. */
  protected static Vector constructClassObjectVector(LibrarySession sess, Vector vector)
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
        new_vector.addElement((ClassObject) sess.getLibraryObject(data));
      }
    }
    return new_vector;
  }
}
