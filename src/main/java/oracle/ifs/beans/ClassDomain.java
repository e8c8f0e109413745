package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A ClassDomain is a named set of classes (DOMAINTYPE 0), or of classes and
 * their subclasses (DOMAINTYPE 1), that restricts the objects an attribute
 * may reference.
 */
public class ClassDomain extends TieSchemaObject
{
  public static final String CLASS_NAME = "CLASSDOMAIN";
  public static final String DOMAINTYPE_ATTRIBUTE = "DOMAINTYPE";
  public static final String CLASSES_ATTRIBUTE = "CLASSES";

  protected ClassDomain(LibrarySession session, Long id, Long classId, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, id, classId, data);
  }

  /**
   * Returns the classes of the domain, or null if none are set.
   */
  public ClassObject[] getClasses() throws IfsException
  {
    AttributeValue av = getAttributeByUpperCaseName(CLASSES_ATTRIBUTE);
    SchemaObject[] sos = (av == null) ? null : av.getSchemaObjectArray(m_Session);
    ClassObject[] cos = null;
    if (sos != null)
    {
      cos = new ClassObject[sos.length];
      for (int i = 0; i < sos.length; i++)
        cos[i] = (ClassObject) sos[i];
    }
    return cos;
  }
}
