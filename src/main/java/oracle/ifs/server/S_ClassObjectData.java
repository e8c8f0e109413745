package oracle.ifs.server;

import java.lang.reflect.Constructor;
import java.util.TreeMap;
import java.util.Vector;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * Cached view of a class object's data: the class's names, its Java classes
 * and their constructors, its tables and views, and its attributes in order.
 * The effective attributes are those of the superclass followed by the
 * class's own (extended) attributes in id order; that is the column order of
 * the class view, and the order of the attribute values of its instances.
 * Like S_AttributeData, each cached property has a value field and a
 * Resolved flag.
 *
 * <p>The metaclass level is faked so that classes can be read at all:
 * CLASSOBJECT (90) and ATTRIBUTE (92), subclasses of SCHEMAOBJECT, get their
 * names, Java classes and attribute ids preset here. Their attributes are the
 * fake attributes 100 to 130 of S_AttributeData: 100 to 103 of SCHEMAOBJECT,
 * 104 to 113 and 130 of CLASSOBJECT, 114 to 129 of ATTRIBUTE.
 */
public final class S_ClassObjectData
  extends S_LibraryObjectData
{
  private static final long             serialVersionUID = 990900000000L;

  public static final Long              CLASSOBJECT_CLASSID   = new Long(90L);

  private static final long[]           SCHEMAOBJECT_ATTRIBUTE_IDS = { 100, 101, 102, 103 };
  private static final long[]           CLASSOBJECT_ATTRIBUTE_IDS  =
    { 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 130 };
  private static final long[]           ATTRIBUTE_ATTRIBUTE_IDS    =
    { 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129 };

  protected String                      m_Name;
  protected boolean                     m_NameResolved                 = false;

  protected String                      m_ServerClassPath;
  protected boolean                     m_ServerClassPathResolved      = false;


  protected String                      m_SelectorClassPath;
  protected boolean                     m_SelectorClassPathResolved    = false;

  protected String                      m_DatabaseObjectName;
  protected boolean                     m_DatabaseObjectNameResolved   = false;

  /**
   * The effective attributes and their names; the last m_ExtendedCount are
   * the class's own. Null until resolved; the names travel to the bean side.
   */
  protected S_AttributeData[]           m_EffectiveAttributeDatas;
  protected String[]                    m_EffectiveAttributeNames;
  protected int                         m_ExtendedCount;

  /**
   * The Rsn of the attribute list: this data's own stamp once the list is
   * resolved, -1 before. Object data stamped earlier may have its values in
   * another order.
   */
  protected long                        m_AttributesRsn                = -1;

  protected transient Constructor       m_ServerConstructor;
  protected transient Constructor       m_ServerConstructorForCreate;
  protected transient Constructor       m_SelectorConstructor;
  protected transient Constructor       m_BeanConstructor;



  /**
   * Ids 90 and 92 get their NAME, SERVERCLASSPATH, BEANCLASSPATH,
   * SELECTORCLASSPATH and DATABASEOBJECTNAME preset, so that their
   * selectors and objects can be built before any class is read.
   */
  public S_ClassObjectData(Long id,
                           Long classId,
                           AttributeValue[] attributes,
                           boolean isFullySelected,
                           S_LibrarySession session)
    throws IfsException
  {
    super(id, classId, attributes, isFullySelected, session);

    if (isFake())
    {
      // make room for the 15 effective attributes of CLASSOBJECT
      m_Attributes = new AttributeValue[15];
      System.arraycopy(attributes, 0, m_Attributes, 0, Math.min(attributes.length, 15));

      if (id.longValue() == 90L)
        fakeInit("CLASSOBJECT", "oracle.ifs.server.S_ClassObject", "oracle.ifs.beans.ClassObject",
                 "classobject");
      else
        fakeInit("ATTRIBUTE", "oracle.ifs.server.S_Attribute", "oracle.ifs.beans.Attribute",
                 "attribute");
    }
  }



  private boolean isFake()
  {
    long lid = m_Id.longValue();
    return lid == 90L || lid == 92L;
  }



  /**
   * Slots 0, 6, 7, 8 and 9 of the CLASSOBJECT attributes hold NAME,
   * SERVERCLASSPATH, BEANCLASSPATH, SELECTORCLASSPATH and DATABASEOBJECTNAME.
   */
  private void fakeInit(String name, String serverClassPath, String beanClassPath,
                        String databaseObjectName)
    throws IfsException
  {
    String selectorClassPath = "oracle.ifs.server.S_SchemaObjectSelector";
    m_Attributes[0] = AttributeValue.overrideName("NAME", AttributeValue.newAttributeValue(name));
    m_Attributes[6] = AttributeValue.overrideName("SERVERCLASSPATH", AttributeValue.newAttributeValue(
        serverClassPath));
    m_Attributes[7] = AttributeValue.overrideName("BEANCLASSPATH", AttributeValue.newAttributeValue(
        beanClassPath));
    m_Attributes[8] = AttributeValue.overrideName("SELECTORCLASSPATH", AttributeValue.newAttributeValue(
        selectorClassPath));
    m_Attributes[9] = AttributeValue.overrideName("DATABASEOBJECTNAME", AttributeValue.newAttributeValue(
        databaseObjectName));

    m_Name = name;
    m_NameResolved = true;
    m_ServerClassPath = serverClassPath;
    m_ServerClassPathResolved = true;
    m_SelectorClassPath = selectorClassPath;
    m_SelectorClassPathResolved = true;
    m_DatabaseObjectName = databaseObjectName;
    m_DatabaseObjectNameResolved = true;
  }



  public long getAttributesRsn()
  {
    return m_AttributesRsn;
  }



  public final String getName(S_LibrarySession session)
    throws IfsException
  {
    if (!m_NameResolved)
    {
      m_Name = getString("NAME", session);
      m_NameResolved = true;
    }

    return m_Name;
  }



  /**
   * A class without a SERVERCLASSPATH of its own uses that of its
   * superclass; so do the bean and selector class paths.
   */
  public final String getServerClassPath(S_LibrarySession session)
    throws IfsException
  {
    if (!m_ServerClassPathResolved)
    {
      m_ServerClassPath = getInheritedString("SERVERCLASSPATH", session);
      m_ServerClassPathResolved = true;
    }

    return m_ServerClassPath;
  }



  /**
   * The value of a string attribute of this class, or, when the class has
   * none of its own, of its nearest superclass that has one.
   */
  private String getInheritedString(String attribute, S_LibrarySession session)
    throws IfsException
  {
    String value = getString(attribute, session);
    S_ClassObjectData superclass = (value == null) ? getSuperclassData(session) : null;
    return (superclass == null) ? value : superclass.getInheritedString(attribute, session);
  }



  public final String getSelectorClassPath(S_LibrarySession session)
    throws IfsException
  {
    if (!m_SelectorClassPathResolved)
    {
      m_SelectorClassPath = getInheritedString("SELECTORCLASSPATH", session);
      m_SelectorClassPathResolved = true;
    }

    return m_SelectorClassPath;
  }



  public final String getDatabaseObjectName(S_LibrarySession session)
    throws IfsException
  {
    if (!m_DatabaseObjectNameResolved)
    {
      m_DatabaseObjectName = getString("DATABASEOBJECTNAME", session);
      m_DatabaseObjectNameResolved = true;
    }

    return m_DatabaseObjectName;
  }



  private String getString(String attributeName, S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av = getAttribute(attributeName, session);
    return (av == null || av.isNullValue()) ? null : av.getString(session);
  }



  public final String getDatabaseTableName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_TABLENAME_PREFIX + getDatabaseObjectName(session);
  }

  public final String getDatabaseViewName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_VIEWNAME_PREFIX + getDatabaseObjectName(session);
  }

  public final String getDatabaseBaseViewName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_BASEVIEWNAME_PREFIX + getDatabaseObjectName(session);
  }

  public final String getDatabaseSecureViewName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_SECUREVIEWNAME_PREFIX + getDatabaseObjectName(session);
  }

  public final String getDatabaseUndeletedViewName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_UNDELETED_VIEWNAME_PREFIX + getDatabaseObjectName(session);
  }

  public final String getDatabaseUndeletedSecureViewName(S_LibrarySession session)
    throws IfsException
  {
    return S_LibraryService.DBMS_UNDELETED_SECUREVIEWNAME_PREFIX + getDatabaseObjectName(session);
  }



  public final boolean isAbstract(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av = getAttribute("ABSTRACT", session);
    return av != null && !av.isNullValue() && av.getBoolean(session);
  }

  public final boolean isPartitioned(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av = getAttribute("PARTITIONED", session);
    return av != null && !av.isNullValue() && av.getBoolean(session);
  }



  /**
   * Returns the data of the superclass, or null for a root class.
   */
  public final S_ClassObjectData getSuperclassData(S_LibrarySession session)
    throws IfsException
  {
    AttributeValue av = getAttribute("SUPERCLASS", session);
    Long superclassId = (av == null || av.isNullValue()) ? null : av.getLongObject(session);
    if (superclassId == null || superclassId.longValue() == 0L)
      return null;
    return (S_ClassObjectData)session.getLibraryObjectData(superclassId, CLASSOBJECT_CLASSID,
                                                           null, false, true);
  }



  //-------------------------------------------------------------------------
  //  Attributes
  //-------------------------------------------------------------------------

  /**
   * Resolves the effective attributes once: those of the superclass, then
   * the attributes whose CLASS is this class, in id order.
   */
  private S_AttributeData[] resolveAttributes(S_LibrarySession session)
    throws IfsException
  {
    if (m_EffectiveAttributeDatas == null)
    {
      Vector datas = new Vector();
      if (isFake())
      {
        addFakeAttributes(datas, SCHEMAOBJECT_ATTRIBUTE_IDS, session);
        m_ExtendedCount = addFakeAttributes(datas, (m_Id.longValue() == 90L) ?
          CLASSOBJECT_ATTRIBUTE_IDS : ATTRIBUTE_ATTRIBUTE_IDS, session);
      }
      else
      {
        S_ClassObjectData superclass = getSuperclassData(session);
        if (superclass != null)
        {
          S_AttributeData[] inherited = superclass.resolveAttributes(session);
          for (int i = 0; i < inherited.length; i++)
            datas.addElement(inherited[i]);
        }
        S_LibraryObjectSelector sel = session.findSelectorInCache(S_AttributeData.ATTRIBUTE_CLASSID);
        // the attributes are read in a read-only transaction of their own (nested in the
        // caller's one, if any)
        Transaction transaction = session.beginReadonlyTransaction();
        Vector own;
        try
        {
          own = sel.selectObjectsByMasterId(m_Id, "CLASS", null);
          session.completeTransaction(transaction);
        }
        catch (IfsException e)
        {
          session.abortTransaction(transaction, e);
          throw e;
        }
        TreeMap byId = new TreeMap();
        for (int i = 0; i < own.size(); i++)
        {
          S_AttributeData data = (S_AttributeData)own.elementAt(i);
          byId.put(data.getId(), data);
        }
        datas.addAll(byId.values());
        m_ExtendedCount = byId.size();
      }
      S_AttributeData[] array = new S_AttributeData[datas.size()];
      datas.copyInto(array);
      String[] names = new String[array.length];
      for (int i = 0; i < array.length; i++)
        names[i] = array[i].getName(session).toUpperCase();
      m_EffectiveAttributeNames = names;
      m_AttributesRsn = m_Rsn;
      m_EffectiveAttributeDatas = array;
    }

    return m_EffectiveAttributeDatas;
  }

  private static int addFakeAttributes(Vector datas, long[] ids, S_LibrarySession session)
    throws IfsException
  {
    for (int i = 0; i < ids.length; i++)
      datas.addElement(session.getLibraryObjectData(new Long(ids[i]), S_AttributeData.ATTRIBUTE_CLASSID,
                                                    null, false, true));
    return ids.length;
  }

  private static int indexOf(String[] names, String attributeName)
  {
    String name = (attributeName == null) ? null : attributeName.toUpperCase();
    for (int i = 0; i < names.length; i++)
      if (names[i].equals(name))
        return i;
    return -1;
  }



  public final S_AttributeData[] getEffectiveClassAttributeData(S_LibrarySession session)
    throws IfsException
  {
    return resolveAttributes(session).clone();
  }

  public final S_AttributeData getEffectiveClassAttributeData(int index, S_LibrarySession session)
    throws IfsException
  {
    return resolveAttributes(session)[index];
  }

  /**
   * Returns null when the class has no attribute of that name.
   */
  public final S_AttributeData getEffectiveClassAttributeData(String attributeName, S_LibrarySession session)
    throws IfsException
  {
    int index = getEffectiveClassAttributeIndex(attributeName, session);
    return (index < 0) ? null : m_EffectiveAttributeDatas[index];
  }

  /**
   * Returns the position of the attribute among the effective attributes,
   * or -1.
   */
  public final int getEffectiveClassAttributeIndex(String attributeName, S_LibrarySession session)
    throws IfsException
  {
    resolveAttributes(session);
    return indexOf(m_EffectiveAttributeNames, attributeName);
  }

  /**
   * Bean side: the attributes come from the server's resolved copy of this
   * class's data when this copy has none.
   */
  private void resolveAttributes(LibrarySession session)
    throws IfsException
  {
    if (m_EffectiveAttributeDatas == null)
    {
      S_ClassObjectData resolved = session.getResolvedClassObjectData(m_Id);
      m_EffectiveAttributeNames = resolved.m_EffectiveAttributeNames;
      m_ExtendedCount = resolved.m_ExtendedCount;
      m_AttributesRsn = resolved.m_AttributesRsn;
      m_EffectiveAttributeDatas = resolved.m_EffectiveAttributeDatas;
    }
  }

  public final int getEffectiveClassAttributeIndex(String attributeName, LibrarySession session)
    throws IfsException
  {
    resolveAttributes(session);
    return indexOf(m_EffectiveAttributeNames, attributeName);
  }

  public final S_AttributeData[] getEffectiveClassAttributeData(LibrarySession session)
    throws IfsException
  {
    resolveAttributes(session);
    return m_EffectiveAttributeDatas.clone();
  }

  public final S_AttributeData getEffectiveClassAttributeData(String attributeName, LibrarySession session)
    throws IfsException
  {
    int index = getEffectiveClassAttributeIndex(attributeName, session);
    return (index < 0) ? null : m_EffectiveAttributeDatas[index];
  }

  public final S_AttributeData[] getExtendedClassAttributeData(LibrarySession session)
    throws IfsException
  {
    resolveAttributes(session);
    S_AttributeData[] extended = new S_AttributeData[m_ExtendedCount];
    System.arraycopy(m_EffectiveAttributeDatas, m_EffectiveAttributeDatas.length - m_ExtendedCount,
                     extended, 0, m_ExtendedCount);
    return extended;
  }

  public final S_AttributeData getExtendedClassAttributeData(String attributeName, LibrarySession session)
    throws IfsException
  {
    int index = getEffectiveClassAttributeIndex(attributeName, session);
    return (index < m_EffectiveAttributeNames.length - m_ExtendedCount) ? null : m_EffectiveAttributeDatas[index];
  }

  public final S_AttributeData[] getExtendedClassAttributeData(S_LibrarySession session)
    throws IfsException
  {
    S_AttributeData[] effective = resolveAttributes(session);
    S_AttributeData[] extended = new S_AttributeData[m_ExtendedCount];
    System.arraycopy(effective, effective.length - m_ExtendedCount, extended, 0, m_ExtendedCount);
    return extended;
  }

  public final S_AttributeData getExtendedClassAttributeData(int index, S_LibrarySession session)
    throws IfsException
  {
    S_AttributeData[] effective = resolveAttributes(session);
    if (index < 0 || index >= m_ExtendedCount)
      throw new ArrayIndexOutOfBoundsException(index);
    return effective[effective.length - m_ExtendedCount + index];
  }

  /**
   * Returns null when the class itself declares no attribute of that name.
   */
  public final S_AttributeData getExtendedClassAttributeData(String attributeName, S_LibrarySession session)
    throws IfsException
  {
    int index = getExtendedClassAttributeIndex(attributeName, session);
    return (index < 0) ? null : getExtendedClassAttributeData(index, session);
  }

  /**
   * Returns the position of the attribute among the class's own
   * attributes, or -1.
   */
  public final int getExtendedClassAttributeIndex(String attributeName, S_LibrarySession session)
    throws IfsException
  {
    int index = getEffectiveClassAttributeIndex(attributeName, session);
    int first = m_EffectiveAttributeNames.length - m_ExtendedCount;
    return (index < first) ? -1 : index - first;
  }



  //-------------------------------------------------------------------------
  //  Constructors of the Java classes
  //-------------------------------------------------------------------------

  /**
   * The (S_LibrarySession, S_LibraryObjectData) constructor of the server
   * class.
   */
  public final Constructor getServerConstructor(S_LibrarySession session)
    throws IfsException
  {
    if (m_ServerConstructor == null)
      m_ServerConstructor = findConstructor(getServerClassPath(session), 21002, session,
        new Class[] { S_LibrarySession.class, S_LibraryObjectData.class });
    return m_ServerConstructor;
  }

  /**
   * The (S_LibrarySession, Long classId) constructor of the server class.
   */
  public final Constructor getServerConstructorForCreate(S_LibrarySession session)
    throws IfsException
  {
    if (m_ServerConstructorForCreate == null)
      m_ServerConstructorForCreate = findConstructor(getServerClassPath(session), 21002, session,
        new Class[] { S_LibrarySession.class, Long.class });
    return m_ServerConstructorForCreate;
  }

  /**
   * The (S_LibrarySession, Long classId) constructor of the selector class.
   */
  public final Constructor getSelectorConstructor(S_LibrarySession session)
    throws IfsException
  {
    if (m_SelectorConstructor == null)
      m_SelectorConstructor = findConstructor(getSelectorClassPath(session), 21001, session,
        new Class[] { S_LibrarySession.class, Long.class });
    return m_SelectorConstructor;
  }

  /**
   * The (LibrarySession, Long id, Long classId, S_LibraryObjectData)
   * constructor of the bean class; a class without a BEANCLASSPATH uses its
   * superclass's.
   */
  public final Constructor getBeanConstructor(LibrarySession session)
    throws IfsException
  {
    if (m_BeanConstructor == null)
    {
      S_ClassObjectData classData = this;
      AttributeValue av = classData.getAttribute("BEANCLASSPATH", session);
      while (av == null || av.isNullValue())
      {
        av = classData.getAttribute("SUPERCLASS", session);
        Long superclassId = (av == null || av.isNullValue()) ? null : av.getLongObject(session);
        if (superclassId == null || superclassId.longValue() == 0L)
          throw new IfsException(21010, new Object[] { getName(session), "{IFS-21001-0-01}" }, session);
        classData = (S_ClassObjectData)session.getLibraryObjectData(superclassId, CLASSOBJECT_CLASSID,
                                                                    null, true);
        av = classData.getAttribute("BEANCLASSPATH", session);
      }
      m_BeanConstructor = findConstructor(av.getString(session), 21010, session,
        new Class[] { LibrarySession.class, Long.class, Long.class, S_LibraryObjectData.class });
    }
    return m_BeanConstructor;
  }

  private String getName(LibrarySession session)
    throws IfsException
  {
    AttributeValue av = getAttribute("NAME", session);
    return (av == null) ? String.valueOf(m_Id) : av.getString(session);
  }

  private static Constructor findConstructor(String classPath, int errorCode,
                                             oracle.ifs.common.Traceable session, Class[] argTypes)
    throws IfsException
  {
    String path = (classPath == null) ? "<null string>" : classPath;
    try
    {
      Constructor constructor = Class.forName(classPath).getDeclaredConstructor(argTypes);
      constructor.setAccessible(true);
      return constructor;
    }
    catch (ClassNotFoundException e)
    {
      throw new IfsException(errorCode, new Object[] { path, "{IFS-21001-0-01}" }, e, session);
    }
    catch (NoSuchMethodException e)
    {
      throw new IfsException(errorCode, new Object[] { path, "{IFS-21001-0-03}" }, e, session);
    }
    catch (RuntimeException e)
    {
      throw new IfsException(errorCode, new Object[] { path, "{IFS-21001-0-05}" }, e, session);
    }
  }
}
