package oracle.ifs.server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.beans.Attribute;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.IndexSpecification;

/**
 * <P>Implements a {@link ClassObject} immutable object.
 */
public final class S_ClassObject extends S_TieSchemaObject {
  //*** Instance variables
  protected S_ClassObject m_Superclass = null;
  /**
   * True once getSuperclass has read the SUPERCLASS attribute. It stays set for the life of this
   * object.
   */
  protected boolean m_SuperclassResolved = false;
    
  //*** Constructors
  /**
   * Constructs an instance of S_ClassObject from an instance of
   * {@link S_LibraryObjectData}.
   * @param ssession  the library session.
   * @param data      the data used to initialize the object.
   * @exception IfsException thrown on error.
   */
  protected S_ClassObject(S_LibrarySession ssession,
                          S_LibraryObjectData data) throws IfsException {
    //*** Invoke the base class constructor
    super(ssession, data);
    // Every constructor starts with the superclass unresolved, so getSuperclass reads it on first
    // use.
    m_Superclass = null;
    m_SuperclassResolved = false;
  }

  /**
   * Constructs an instance of S_ClassObject from an instance of
   * {@link S_ClassObjectData}.
   * @param ssession  the library session.
   * @param data      the data used to initialize the object.
   * @exception IfsException thrown on error.
   */
  protected S_ClassObject(S_LibrarySession ssession,
                          S_ClassObjectData data) throws IfsException {
    //*** Invoke the base class constructor
    super(ssession, data);
    m_Superclass = null;
    m_SuperclassResolved = false;
  }

  /**
   * Constructs an instance of S_ClassObject from an instance id.
   * @param ssession  the library session.
   * @param id        the id of the requested instance.
   * @exception IfsException thrown on error.
   */
  protected S_ClassObject(S_LibrarySession ssession,
                          Long id) throws IfsException {
    super(ssession, id);
    m_Superclass = null;
    m_SuperclassResolved = false;
  }

  //*** External methods
  protected S_Policy determineInheritedPolicy(String operationName) throws IfsException {
    // Walks from this class up through its superclasses. The first POLICYBUNDLE that yields a
    // policy for the operation wins. A bundle without one does not stop the walk, and null is
    // returned when the root is passed.
    S_Policy policy = null;

    S_ClassObject obj = this;
    while (obj != null) {
      AttributeValue av = obj.getAttributeByUpperCaseName("POLICYBUNDLE");
      if (av != null) {
        policy = findPolicyFromPropertyBundleAv(m_Session, av, operationName);
        if (policy != null) {
          return policy;
        }
      }

      obj = obj.getSuperclass();
    }

    return policy;
  }

  public AttributeValue getInheritedPropertyValue(String name) throws IfsException {
    // Walks from this class upward, skipping classes whose PROPERTYBUNDLE is absent or null. The
    // nearest bundle defining the property wins.
    AttributeValue propertyAv = null;

    S_ClassObject obj = this;
    while (obj != null) {
      AttributeValue av = obj.getAttributeByUpperCaseName("PROPERTYBUNDLE");
      if (av != null && !av.isNullValue()) {
        S_PropertyBundle pb = (S_PropertyBundle)av.getPublicObject(m_Session);
        propertyAv = pb.getPropertyValue(name);
        if (propertyAv != null) {
          return propertyAv;
        }
      }

      obj = obj.getSuperclass();
    }

    return propertyAv;
  }

  protected S_ClassAccessControlList determineInheritedClassAcl()
    throws IfsException {
    S_ClassAccessControlList acl = null;

    S_ClassObject obj = this;
    while (obj != null) {
      AttributeValue av = obj.getAttributeByUpperCaseName("CLASSACL");
      if (av != null && !av.isNullValue()) {
        acl = (S_ClassAccessControlList)av.getPublicObject(m_Session);
        // The nearest class with a set CLASSACL value decides the result, and its ancestors
        // are not consulted.
        break;
      }

      obj = obj.getSuperclass();
    }

    return acl;
  }

  //*** Extended methods
  protected void extendedPreInsert(OperationState opState,
                                   S_LibraryObjectDefinition def) throws IfsException {
    //*** Invoke the base class implementation
    super.extendedPreInsert(opState, def);

    //*** Verify we are in installation mode if the new class has
    //*** no superclass
    long classid = getSuperclassSpecification(def);
    // A superclass id of 0 means none was given or it could not be read. Only installation mode
    // may create such a root class.
    if (classid == 0) {
      m_Session.verifyInstallationMode();
    }
    //* Cannot inherit from a final class
    S_ClassObject parentObject = getSuperclassObject(def);
    // An unresolvable superclass also yields null here, and then the final-class check is skipped.
    if (!(parentObject == null)) {
      AttributeValue parentFinal = parentObject.getAttributeByUpperCaseName("FINAL");
      if ((!(parentFinal == null)) && (parentFinal.getBoolean(m_Session))) {
        throw new IfsException(30812, this);
      }
    }
              
    //*** Derive the uppercased UNIQUENAME attribute from the NAME attribute
    deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");

    //*** Enforce the uppercase naming convention
    String s = def.getName();
    if (s != null) {
      s = s.toUpperCase();
      def.setName(s);
    }

    //*** If the 'DATABASEOBJECTNAME' attribute is not specified then default
    //*** it to the specified 'NAME'
    AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
    if (av == null) {
      s = def.getName();
    } else {
      s = av.getString(m_Session);
    }

    //*** Enforce the lowercase database object name convention
    if (s != null) {
      // The database object name is derived after the name has been uppercased. NAME "MyDoc"
      // becomes name "MYDOC" and database object name "mydoc"; an explicit DATABASEOBJECTNAME is
      // lowercased the same way.
      s = s.toLowerCase();
      av = AttributeValue.newAttributeValue(s);
      def.setAttribute("DATABASEOBJECTNAME", av);
    }
    
  }

  /**
   * Order matters here. Attribute metadata is created atomically first, then the table, the
   * indexes, the class view, the extra views for public object classes, and finally the hierarchy
   * rows.
   */
  protected void extendedPostInsert(OperationState opState,
                                    S_LibraryObjectDefinition def) throws IfsException {
    //*** Invoke the base class implementation
    super.extendedPostInsert(opState, def);

    AttributeValue av;

    //*** Set the 'CLASS' of each attribute definition to this class
    av = AttributeValue.newAttributeValue(m_Id);
    Vector defs = (Vector)def.getSystemOption("ATTRIBUTES");
    if (defs != null) {
      for (Enumeration e = defs.elements(); e.hasMoreElements(); ) {
        S_LibraryObjectDefinition adef = (S_LibraryObjectDefinition)e.nextElement();
        adef.setSystemSetAttribute("CLASS", av);
      }
    }

    //*** Invoke the attribute constructor directly
    S_ClassObjectData data = m_Session.findClassData("ATTRIBUTE");
    Long attributeClassId = data.getId();

    if (defs != null) {
      OperationState state = new OperationState(m_Session, this);

      for (Enumeration e = defs.elements(); e.hasMoreElements(); ) {
        S_LibraryObjectDefinition adef = (S_LibraryObjectDefinition)e.nextElement();

        //* Default the DATALENGTH of string attributes
        av = adef.getAttribute("DATATYPE");
        if (!(av == null || av.isNullValue())) {
          int dataType = av.getInteger(m_Session);
          if (dataType == 2) {
            av = adef.getAttribute("DATALENGTH");
            // Only an absent DATALENGTH is defaulted. A DATALENGTH present with a null value is
            // kept.
            if (av == null) {
              int dataLength = Attribute.attributeDataTypeDefaultDataLength(dataType);
              av = AttributeValue.newAttributeValue(dataLength);
              adef.setAttribute("DATALENGTH", av);
            }
          }
        }

        S_Attribute a = new S_Attribute(m_Session, attributeClassId);
        a.createInstance(state, adef);
      }

      // All attribute creations queued on this one operation state are executed together, after
      // the loop.
      state.executeAtomicOperations();
    }

    //*** Create the class table and view
    boolean tableCreated = false, viewCreated = false;
    try {
      //*** Create the database table
      createDatabaseTable(def);
      // Set only after CREATE TABLE returns, so a failed create never triggers a drop.
      tableCreated = true;

      //*** Create any indexes
      createDatabaseIndexes(def);

      //*** Create the database view
      createDatabaseView(def);
      viewCreated = true;

      //*** Create the base and secure views for public object classes
      if (isPublicObjectClass(def)) {
        createDatabaseBaseView(def);
        createDatabaseUndeletedView(def);

        createDatabaseBaseSecureView(def);
        createDatabaseSecureView(def);
        createDatabaseUndeletedSecureView(def);
      }

      //*** Populate the odmz_class_hierarchy table with this new class.
      populateHierarchyTable(def);

    } catch (IfsException e) {
      // The unwind drops only the table and the class view. Errors from the drops are swallowed so
      // the original exception is the one rethrown.
      if (tableCreated) {
        try { dropDatabaseTable(def); } catch (Exception ee) {}
      }
      if (viewCreated) {
        try { dropDatabaseView(def); } catch (Exception ee) {}
      }
      throw e;
    }

    //*** Commit any database work
    m_Session.commit();
  }

  /**
   * The session is committed after every update of a class.
   */
  protected void extendedPostUpdate(OperationState opState,
                                    S_LibraryObjectDefinition sdef)
    throws IfsException {

    super.extendedPostUpdate(opState, sdef);
    m_Session.commit();
  }

  protected void extendedPreFree(OperationState opState,
                                 S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Invoke the base class implementation
    super.extendedPreFree(opState, def);

    //*** Verify we are in administration mode.
    m_Session.verifyAdministrationMode();

    //*** Check and make sure a subclass does not depend on this class
    S_ClassObject[] subclasses = getSubclasses();
    // Any descendant, not only a direct subclass, prevents freeing.
    if ((subclasses != null) && (subclasses.length != 0)) {
      throw new IfsException(30806, this);
    }

    //*** Check and make sure no instance depends on this class
    S_LibraryObjectSelector s = m_Session.findSelectorInCache(m_Id);
    long count = s.selectCount(null);
    if (count != 0) {
      throw new IfsException(30805, this);
    }

    //* Save the name for use in the post free processing
    AttributeValue av = getAttributeByUpperCaseName("DATABASEOBJECTNAME");
    // The database name and attribute list are captured while the class can still be read.
    // extendedPostFree reads both options back and loops over the array without a null check, so
    // both must be set.
    String nameForPostFree = av.getString(m_Session);

    //* Save the attributes for use in the post free processing
    S_Attribute[] attributesForPostFree = getExtendedClassAttributes();

    //* Pass the saved values on to the post free processing
    def.setSystemOption("FreeCoord1", nameForPostFree);
    def.setSystemOption("FreeCoord2", attributesForPostFree);
  }

  protected void extendedPostFree(OperationState opState,
                                  S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Invoke the base class implementation
    super.extendedPostFree(opState, def);

    //* Get back the name retrieved on preFree
    String nameForPostFree = (String)def.getSystemOption("FreeCoord1");

    //* Get back the attributes retrieved on preFree
    S_Attribute[] attributesForPostFree = (S_Attribute[])def.getSystemOption("FreeCoord2");

    //* Free the class attributes directly
    for (int i = 0; i < attributesForPostFree.length; i++) {
      S_Attribute attribute = attributesForPostFree[i];
      // Attribute frees run with no operation state, and their errors are ignored so the table and
      // view cleanup still happens.
      try { attribute.free(null); } catch (Exception e) {}
    }

    Connection conn = null;
    Statement stmt = null;
    // Each drop has its own try, so a missing object does not stop the rest. Classes that are not
    // public object classes have no secure, base or undeleted views, and those drops fail
    // silently.
    try {
      conn = m_Session.acquireAuxiliaryConnection();
      stmt = conn.createStatement();

      //*** Remove references to the 'odmz_class_hierarchy' table
      try {
        // Only the rows pairing an ancestor with this class are removed. This class is a leaf by
        // now, because any subclass blocked the free in extendedPreFree.
        m_Session.executeUpdate(stmt,
                                "DELETE FROM odmz_class_hierarchy WHERE subclassid = " + m_Id);
      } catch (Exception e) {}

      //*** Drop the views
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_SECUREVIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_UNDELETED_SECUREVIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_UNDELETED_VIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_BASEVIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
      try {
        m_Session.executeUpdate(stmt,
                                "DROP VIEW " + S_LibraryService.DBMS_VIEWNAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}

      //*** Drop the class table
      try {
        m_Session.executeUpdate(stmt,
                                "DROP TABLE " + S_LibraryService.DBMS_TABLENAME_PREFIX +
                                nameForPostFree);
      } catch (Exception e) {}
    } catch (Exception e) {
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if (conn != null) {
        try { m_Session.releaseAuxiliaryConnection(conn); } catch (Exception e) {}
      }
    }

    //*** Commit any database work
    m_Session.commit();
  }

  /**
   * Publishes this class's own attribute definitions under the "ATTRIBUTES" system option. That is
   * the key later read for table, column, view and index building. The option is left unset when
   * the class declares no attributes, so readers must allow for null.
   */
  protected void deriveDefinition(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Invoke the base class implementation
    super.deriveDefinition(def);

    //*** Specify any attributes in the 'ATTRIBUTES' system option
    //*** to include the additional attribute information we maintain
    //*** in the class definition
    S_Attribute[] attributes = getExtendedClassAttributes();
    int count;
    if (attributes == null) {
      count = 0;
    } else {
      count = attributes.length;
    }
    if (count > 0) {
      Vector v = new Vector();
      for (int i = 0; i < count; i++) {
        S_Attribute attribute = attributes[i];
        S_LibraryObjectDefinition sdef = attribute.getDefinition();
        v.addElement(sdef);
        Long id = attribute.getId();
        // Each attribute id is recorded as a schema object referenced by the class definition.
        def.addReferencedSchemaObject(id);
      }
      def.setSystemOption("ATTRIBUTES", v);
    }
  }

  public S_Attribute[] getEffectiveClassAttributes()
    throws IfsException {
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData[] attributeDatas = classData.getEffectiveClassAttributeData(m_Session);
    int size = attributeDatas.length;
    S_Attribute[] attributes = new S_Attribute[size];
    for (int i = 0; i < size; i++) {
      attributes[i] = (S_Attribute)m_Session.getLibraryObject(attributeDatas[i]);
    }

    return attributes;
  }

  public S_Attribute getEffectiveClassAttributes(int index)
    throws IfsException {
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData attributeData = classData.getEffectiveClassAttributeData(index, m_Session);
    S_Attribute attribute = (S_Attribute)m_Session.getLibraryObject(attributeData);
    return attribute;
  }

  public S_Attribute getEffectiveClassAttributes(String attributeName)
    throws IfsException {

    S_Attribute attribute = null;
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData attributeData = classData.getEffectiveClassAttributeData(attributeName, m_Session);
    if (attributeData != null) {
      attribute = (S_Attribute)m_Session.getLibraryObject(attributeData);
    }
    return attribute;
  }

  public int getEffectiveClassAttributeIndex(String attributeName)
    throws IfsException {
    S_ClassObjectData data = (S_ClassObjectData)getData();
    return data.getEffectiveClassAttributeIndex(attributeName, m_Session);
  }

  public S_Attribute[] getExtendedClassAttributes()
    throws IfsException {
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData[] attributeDatas = classData.getExtendedClassAttributeData(m_Session);
    int size = attributeDatas.length;
    S_Attribute[] attributes = new S_Attribute[size];
    for (int i = 0; i < size; i++) {
      attributes[i] = (S_Attribute)m_Session.getLibraryObject(attributeDatas[i]);
    }

    return attributes;
  }

  /**
   * Returns the attributes declared below the given superclass, down to and including this class,
   * ordered top to bottom. For a chain A <- B <- C, C.getExtendedClassAttributes(A) gives B's own
   * attributes followed by C's, and A's own are excluded. Passing this class itself gives an empty
   * array.
   */
  public S_Attribute[] getExtendedClassAttributes(S_ClassObject superclass)
    throws IfsException {
    //*** Validate the parameters
    if (superclass == null) {
      throw new IfsException(19001,
                             new Object[] { "{IFS-19001-0-03}" },
                             this);
    }

    //*** We begin with an empty collection of superclass attributes
    S_Attribute[] attributes = new S_Attribute[0];

    //*** Return the empty collection if we are dealing with our class
    if (m_Id != superclass.m_Id) {
      //*** List attributes of the superclass only if we are a member
      //*** of its class hierarchy
      AttributeValue av = getAttributeByUpperCaseName("SUPERCLASS");
      // Reaching a class with no superclass means the given class is not an ancestor, so the walk
      // stops here with 19005.
      if (av.isNullValue()) {
        throw new IfsException(19005,
                               new Object[] { superclass.getName(), getName() },
                               this);
      }
      try {
        S_ClassObject lc = (S_ClassObject)av.getSchemaObject(m_Session);
        S_Attribute[] top = lc.getExtendedClassAttributes(superclass);
        S_Attribute[] bottom = getExtendedClassAttributes();

        //*** Combine the collection of local and superclass attributes
        attributes = new S_Attribute[top.length + bottom.length];
        // Superclass attributes come first and this class's own attributes follow, which matches
        // the top-to-bottom order of the chain.
        System.arraycopy(top, 0, attributes, 0, top.length);
        System.arraycopy(bottom, 0, attributes, top.length, bottom.length);
      } catch (IfsException e) {
        // Each level rewraps 19005 with its own name, so the error the caller sees names this
        // class. Any other IfsException is dropped here and leaves the empty array as the result.
        if (e.getErrorCode() == 19005) {
          //*** We are not a member of the specified class hierarchy
          throw new IfsException(19005,
                                 new Object[] { superclass.getName(), getName() },
                                 this);
        }
      }
    }

    return attributes;
  }

  public S_Attribute getExtendedClassAttributes(int index)
    throws IfsException {
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData attributeData = classData.getExtendedClassAttributeData(index, m_Session);
    S_Attribute attribute = (S_Attribute)m_Session.getLibraryObject(attributeData);
    return attribute;
  }

  public S_Attribute getExtendedClassAttributes(String attributeName)
    throws IfsException {

    S_Attribute attribute = null;
    S_ClassObjectData classData = (S_ClassObjectData)getData();
    S_LibraryObjectData attributeData = classData.getExtendedClassAttributeData(attributeName, m_Session);
    if (attributeData != null) {
      attribute = (S_Attribute)m_Session.getLibraryObject(attributeData);
    }
    return attribute;
  }

  public int getExtendedClassAttributeIndex(String attributeName)
    throws IfsException {
    S_ClassObjectData data = (S_ClassObjectData)getData();
    return data.getExtendedClassAttributeIndex(attributeName, m_Session);
  }

  /**
   * The superclass is looked up once and cached. A root class caches null, which is why a separate
   * flag, not a null check, marks the lookup as done.
   */
  public S_ClassObject getSuperclass()
    throws IfsException {
    if (!m_SuperclassResolved) {
      AttributeValue av = getAttributeByUpperCaseName("SUPERCLASS");
      m_Superclass = (S_ClassObject)av.getSchemaObject(m_Session);
      m_SuperclassResolved = true;
    }

    return m_Superclass;
  }

  public S_ClassObject[] getDirectSubclasses()
    throws IfsException {
    Vector v = new Vector();
    Collection c = m_Session.getClassObjectCollection();
    S_ClassObject[] cos = (S_ClassObject[])c.getItems();
    int count;
    if (cos == null) {
      count = 0;
    } else {
      count = cos.length;
    }

    //*** Cycle all class objects in the system and select those
    //*** directly derived from (direct subclass) this object
    for (int i = 0; i < count; i++) {
      S_ClassObject co = cos[i];
      if (co.isDirectSubclassOf(this)) {
        v.addElement(co);
      }
    }

    //*** Transfer the subclasses in to an array and return
    cos = new S_ClassObject[v.size()];
    v.copyInto(cos);
    return cos;
  }

  public S_ClassObject getDirectSubclasses(int index)
    throws IfsException {
    // The array is rebuilt on every call. An index out of range throws
    // ArrayIndexOutOfBoundsException.
    S_ClassObject[] cos = getDirectSubclasses();
    return cos[index];
  }

  public S_ClassObject[] getSubclasses()
    throws IfsException {
    Vector v = new Vector();
    Collection c = m_Session.getClassObjectCollection();
    S_ClassObject[] cos = (S_ClassObject[])c.getItems();
    int count;
    if (cos == null) {
      count = 0;
    } else {
      count = cos.length;
    }

    //*** Cycle all class objects in the system and select those
    //*** derived from (subclass) this object
    for (int i = 0; i < count; i++) {
      S_ClassObject co = cos[i];
      // isSubclassOf also holds for the class itself, so this class is excluded explicitly.
      if (co.isSubclassOf(this) && !co.equals(this)) {
        v.addElement(co);
      }
    }

    //*** Transfer the subclasses in to an array and return
    cos = new S_ClassObject[v.size()];
    v.copyInto(cos);
    return cos;
  }

  public S_ClassObject getSubclasses(int index)
    throws IfsException {
    S_ClassObject[] cos = getSubclasses();
    return cos[index];
  }

  public boolean isDirectSubclassOf(S_ClassObject classObject)
    throws IfsException {
    if (classObject == null) {
      throw new IfsException(19001,
                             new Object[] { "{IFS-19001-0-19}" });
    }

    S_ClassObject superclass = getSuperclass();
    // A root class has a null superclass, so nothing is its direct superclass.
    return classObject.equals(superclass);
  }

  /**
   * This test also holds for the class itself. It climbs until a class with no superclass returns
   * null.
   */
  public boolean isSubclassOf(S_ClassObject classObject)
    throws IfsException {
    if (classObject == null) {
      throw new IfsException(19001,
                             new Object[] { "{IFS-19001-0-19}" });
    }

    boolean b = false;
    S_ClassObject testClassObject = this;
    do {
      if (classObject.equals(testClassObject)) {
        b = true;
        break;
      }

      //*** Get the superclass
      testClassObject = testClassObject.getSuperclass();
    } while (testClassObject != null);

    return b;
  }

  public S_Attribute addAttribute(S_LibraryObjectDefinition def)
    throws IfsException {
    S_Attribute attribute = null;
    String name;
    AttributeValue av;
  
    Connection conn = null;
    Statement stmt = null;
  
    boolean tableModified = false;
    boolean viewUpdated = false;
  
    // Every failure inside this block, including the mode and parameter checks, leaves through the
    // catch and surfaces as error 30820 with the original cause attached.
    try {
      //*** Verify we are in ADMINISTRATION mode
      m_Session.verifyAdministrationMode();
  
      //*** Validate the parameters
      if (def == null) {
        throw new IfsException(19001,
                               new Object[] { "{IFS-19001-0-23}" },
                               this);
      }
  
      //*** Check that the NAME attribute is not empty
      av = def.getAttribute("NAME");
      if (av == null || av.isNullValue()) {
        throw new IfsException(30012,
                               new Object[] { "NAME" },
                               this);
      }
  
      //*** Derive the uppercased name from the attribute
      name = av.getString(m_Session);
      // Names are matched in upper case, so "title" and "TITLE" count as the same attribute.
      name = name.toUpperCase();
  
      //*** Verify that no attribute of this class or its superclasses has the same name
      if (getEffectiveClassAttributes(name) != null) {
        throw new IfsException(30823,
                               new Object[] { name },
                               this);
      }
  
      //*** Verify that no subclass has an attribute with the same name
      S_ClassObject[] subclasses = getSubclasses();
      int count;
      if (subclasses == null) {
        count = 0;
      } else {
        count = subclasses.length;
      }
      // Any descendant, direct or indirect, that already declares this name blocks the addition. A
      // subclass view selects the superclass view's ".*" plus its own columns, so a shared name
      // would give that view two columns with the same name.
      for (int i = 0; i < count; i++) {
        S_ClassObject subclass = subclasses[i];
        if (subclass.getExtendedClassAttributes(name) != null) {
          throw new IfsException(30824,
                                 new Object[] { name },
                                 this);
        }
      }
  
      //*** Classify the attribute
      av = AttributeValue.newAttributeValue(this);
      def.setSystemSetAttribute("CLASS", av);

      //* Default the DATALENGTH of string attributes
      av = def.getAttribute("DATATYPE");
      if (!(av == null || av.isNullValue())) {
        int dataType = av.getInteger(m_Session);
        if (dataType == 2) {
          av = def.getAttribute("DATALENGTH");
          if (av == null) {
            int dataLength = Attribute.attributeDataTypeDefaultDataLength(dataType);
            av = AttributeValue.newAttributeValue(dataLength);
            def.setAttribute("DATALENGTH", av);
          }
        }
      }

      //*** Verify that the attribute is not marked 'REQUIRED'
      av = def.getAttribute("REQUIRED");
      // A new column starts empty on every existing row, so a required attribute could not be met
      // by rows already stored. Only an explicit true is rejected; a missing or null REQUIRED
      // passes.
      if (av == null || av.isNullValue()) {
        //* Do nothing
      } else {
        boolean required = av.getBoolean(m_Session);
        if (required) {
          throw new IfsException(30825, this);
        }
      }
  
      //*** Invoke the attribute constructor directly
      S_ClassObjectData data = m_Session.findClassData("ATTRIBUTE");
      Long attributeClassId = data.getId();
  
      //*** Create the attribute
      attribute = new S_Attribute(m_Session, attributeClassId);
      // The attribute metadata is created and committed before any DDL runs. DDL commits
      // implicitly in Oracle and runs here on a separate auxiliary connection, so the catch below
      // must free the attribute explicitly to undo it.
      attribute.createInstance(null, def);
  
      //*** Commit any database work thus far
      m_Session.commit();
  
      //*** Acquire an auxiliary JDBC connection
      conn = m_Session.acquireAuxiliaryConnection();
  
      //*** Create a JDBC statement to use with the connection
      stmt = conn.createStatement();
  
      //*** Obtain the class table name
      av = getAttribute("DATABASEOBJECTNAME");
      String classDatabaseObjectName = av.getString(m_Session);
      String classTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + classDatabaseObjectName;
  
      //**** Obtain the attribute database object name
      av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);
  
      //*** Obtain the data type
      av = def.getAttribute("DATATYPE");
      int dataType = av.getInteger(m_Session);
  
      //*** Obtain the data length
      av = def.getAttribute("DATALENGTH");
      int dataLength = av.getInteger(m_Session);
  
      //*** Obtain the data scale
      av = def.getAttribute("DATASCALE");
      int dataScale = av.getInteger(m_Session);
  
      //*** Map to the corresponding Oracle data type specification
      String rdbmsType = Attribute.attributeDataTypeRdbmsType(dataType, dataLength, dataScale);
  
      //*** Construct the Oracle table DDL
      String s = "ALTER TABLE " + classTableName + " ADD (" +
                 databaseObjectName + " " + rdbmsType + ")";
      m_Session.executeUpdate(stmt, s);
      // Set only after the ALTER TABLE succeeds, so a failed ADD never triggers a DROP COLUMN
      // during unwind.
      tableModified = true;

      //* Set the value of all object references and arrays to 0
      if (Attribute.attributeDataTypeIsObjectType(dataType) ||
          Attribute.attributeDataTypeIsArrayType(dataType)) {
        // Rows that existed before the column was added get 0 for object reference and array
        // columns. The update is committed on the auxiliary connection, not through the session.
        s = "UPDATE " + classTableName + " SET " + databaseObjectName + " = 0";
        m_Session.executeUpdate(stmt, s);
        conn.commit();
      }

      //*** Attempt to create the INDEX specified by the attribute
      av = def.getAttribute("INDEXED");
      boolean indexed = av.getBoolean(m_Session);
      av = def.getAttribute("UNIQUE");
      boolean unique = av.getBoolean(m_Session);
      if (indexed || unique) {
        // The index takes its partitioning from this class's PARTITIONED attribute and its name
        // from the attribute id. With id 1234 the name is DBMS_INDEXNAME_PREFIX followed by
        // "1234_UNI", whether or not the index is unique.
        av = getAttribute("PARTITIONED");
        boolean partitioned = av.getBoolean(m_Session);

        //* Determine index name
        String indexName = S_LibraryService.DBMS_INDEXNAME_PREFIX +
                           def.getId() + "_UNI";

        //* Obtain column list
        String[] columns = new String[1];
        columns[0] = databaseObjectName;

        //* Create index specification instance and create index
        IndexSpecification isp =
          new IndexSpecification(indexName,
                                 columns,
                                 unique,
                                 partitioned);
        createDatabaseIndex(isp, classTableName, partitioned);
      }
  
      //*** Attempt to create the view using the updated table columns
      S_LibraryObjectDefinition classDef = getDefinition();
      // The views are rebuilt from the class definition as it now stands, which includes the
      // attribute just created.
      createDatabaseView(classDef);
      viewUpdated = true;

      //*** Create the base and secure views for public object classes
      if (isPublicObjectClass(classDef)) {
        createDatabaseBaseView(classDef);
        createDatabaseUndeletedView(classDef);
  
        createDatabaseBaseSecureView(classDef);
        createDatabaseSecureView(classDef);
        createDatabaseUndeletedSecureView(classDef);
      }
  
      //*** Attempt to update each subclass view
      for (int i = 0; i < count; i++) {
        // Subclass views must be rebuilt after this class's views. Each one selects its superclass
        // view with ".*", and Oracle fixes that column list when the view is created, so a new
        // column reaches a subclass view only when that view is recreated.
        S_ClassObject subclass = subclasses[i];
        S_LibraryObjectDefinition subclassDef = subclass.getDefinition();
        createDatabaseView(subclassDef);
  
        //*** Create the base and secure views for public object classes
        if (isPublicObjectClass(subclassDef)) {
          createDatabaseBaseView(subclassDef);
          createDatabaseUndeletedView(subclassDef);
  
          createDatabaseBaseSecureView(subclassDef);
          createDatabaseSecureView(subclassDef);
          createDatabaseUndeletedSecureView(subclassDef);
        }
      }
  
      //*** Post an update event
      postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);
  
      //*** Commit any database work
      m_Session.commit();
    } catch (Exception e) {
      //*** Unwind any work
      if (attribute != null && attribute.getId() != null) {
        // Only an attribute that received an id was actually created, so only then is it freed.
        try { attribute.free(null); } catch (Exception ee) {}
      }
      // The unwind drops the column first, then rebuilds the views. Once the column is gone the
      // rebuilt views no longer reference it. Each unwind step swallows its own errors so the
      // original failure is still reported.
      if (tableModified) {
        try {
          //*** Obtain the attribute database object name
          av = def.getAttribute("DATABASEOBJECTNAME");
          String databaseObjectName = av.getString(m_Session);
  
          //*** Obtain the class table name
          av = getAttribute("DATABASEOBJECTNAME");
          String classDatabaseObjectName = av.getString(m_Session);
          String classTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + classDatabaseObjectName;
  
          //*** Alter the table to remove the column
          String s = "ALTER TABLE " + classTableName + " DROP COLUMN " +
                     databaseObjectName + " INVALIDATE CASCADE CONSTRAINTS";
          m_Session.executeUpdate(stmt, s);
        } catch (Exception ee) {}
      }
      // Views are rebuilt only when the class view was already replaced. At that point the column
      // has been dropped above, so the rebuilt views fall back to the remaining columns.
      if (viewUpdated) {
        try {
          //*** Attempt to update the class view
          S_LibraryObjectDefinition classDef = getDefinition();
          createDatabaseView(classDef);
  
          //*** Create the base and secure views for public object classes
          if (isPublicObjectClass(classDef)) {
            createDatabaseBaseView(classDef);
            createDatabaseUndeletedView(classDef);
  
            createDatabaseBaseSecureView(classDef);
            createDatabaseSecureView(classDef);
            createDatabaseUndeletedSecureView(classDef);
          }
  
          //*** Attempt to update each subclass view
          S_ClassObject[] subclasses = getSubclasses();
          int count;
          if (subclasses == null) {
            count = 0;
          } else {
            count = subclasses.length;
          }
          for (int i = 0; i < count; i++) {
            S_ClassObject subclass = subclasses[i];
            S_LibraryObjectDefinition subclassDef = subclass.getDefinition();
            createDatabaseView(subclassDef);
  
            //*** Create the base and secure views for public object classes
            if (isPublicObjectClass(subclassDef)) {
              createDatabaseBaseView(subclassDef);
              createDatabaseUndeletedView(subclassDef);
  
              createDatabaseBaseSecureView(subclassDef);
              createDatabaseSecureView(subclassDef);
              createDatabaseUndeletedSecureView(subclassDef);
            }
          }
        } catch (Exception ee) {}
      }
  
      //*** Throw an exception indicating failure to add the attribute
      throw new IfsException(30820, e, this);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if (conn != null) {
        try { m_Session.releaseAuxiliaryConnection(conn); } catch (Exception e) {}
      }
    }
  
    //*** Return the attribute
    return attribute;
  }

  public void removeAttribute(S_Attribute attribute)
    throws IfsException {
    AttributeValue av;
  
    //*** Acquire a JDBC connection
    Connection conn = null;
  
    //*** Acquire a JDBC statement
    Statement stmt = null;
    try {
      //*** Verify we are in ADMINISTRATION mode
      m_Session.verifyAdministrationMode();
  
      //*** Validate the parameters
      if (attribute == null) {
        throw new IfsException(19001,
                               new Object[] { "{IFS-19001-0-24}" },
                               this);
      }
  
      //*** Get the class from the attribute.
      //*** Ensure that the attribute belongs to the class.
      av = attribute.getAttribute("CLASS");
      Long id2 = av.getLongObject(m_Session);
      // Only an attribute declared directly on this class can be removed here. An inherited
      // attribute's CLASS names its own class, so it is refused.
      if (!this.m_Id.equals(id2)) {
        throw new IfsException(30822, this);
      }
  
      //*** Get the database object name for the attribute
      av = attribute.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Get the required indicator for the attribute
      av = attribute.getAttribute("REQUIRED");
      boolean required = av.getBoolean(m_Session);

      //*** Get the class table name
      av = getAttribute("DATABASEOBJECTNAME");
      String classDatabaseObjectName = av.getString(m_Session);
      // Everything the DDL needs is read before the attribute is freed below, because the freed
      // attribute is not consulted afterwards.
      String classTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + classDatabaseObjectName;
  
      //*** Clear any attribute array type attribute values
      S_LibraryObject.clearArrayTypeAttributeValues(attribute, m_Session);
  
      //*** Remove the S_Attribute instance
      attribute.free(null);
  
      //*** Commit any database work
      m_Session.commit();
  
      //*** Acquire an auxiliary JDBC connection
      conn = m_Session.acquireAuxiliaryConnection();
  
      //*** Create a JDBC statement to use with the connection
      stmt = conn.createStatement();

      //*** Attempt to drop the column from the class table.
      //*** If that fails and the attribute is marked 'REQUIRED',
      //*** modify the column to be null'able instead.
      try {
        // The metadata is already freed and committed, so a failed column drop does not fail the
        // removal. For an attribute that is not required, the column simply stays.
        String s = "ALTER TABLE " + classTableName + " DROP COLUMN " +
                   databaseObjectName + " INVALIDATE CASCADE CONSTRAINTS";
        m_Session.executeUpdate(stmt, s);
      } catch (Exception e) {
        // A required column that could not be dropped is made nullable instead. With the attribute
        // gone, later inserts have no value for it and would otherwise be rejected.
        if (required) {
          String s = "ALTER TABLE " + classTableName + " MODIFY (" +
                     databaseObjectName + " NULL)";
          try {
            m_Session.executeUpdate(stmt, s);
          } catch (Exception ee) {
            e.printStackTrace();
            ee.printStackTrace();
          }
        }
      }

      //** Attempt to recreate the class view
      try {
        // The views are rebuilt even when the column drop failed. The definition no longer lists
        // the attribute, so the views stop exposing it either way.
        S_LibraryObjectDefinition classDef = getDefinition();
        createDatabaseView(classDef);
  
        //*** Create the base and secure views for public object classes
        if (isPublicObjectClass(classDef)) {
          createDatabaseBaseView(classDef);
          createDatabaseUndeletedView(classDef);
  
          createDatabaseBaseSecureView(classDef);
          createDatabaseSecureView(classDef);
          createDatabaseUndeletedSecureView(classDef);
        }
  
        //*** Attempt to update each subclass view
        S_ClassObject[] subclasses = getSubclasses();
        int count;
        if (subclasses == null) {
          count = 0;
        } else {
          count = subclasses.length;
        }
        for (int i = 0; i < count; i++) {
          S_ClassObject subclass = subclasses[i];
          S_LibraryObjectDefinition subclassDef = subclass.getDefinition();
          createDatabaseView(subclassDef);

          //*** Create the base and secure views for public object classes
          if (isPublicObjectClass(subclassDef)) {
            createDatabaseBaseView(subclassDef);
            createDatabaseUndeletedView(subclassDef);
  
            createDatabaseBaseSecureView(subclassDef);
            createDatabaseSecureView(subclassDef);
            createDatabaseUndeletedSecureView(subclassDef);
          }
        }
      } catch (Exception e) {
        throw e;
      }
  
      //*** Post an update event
      postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);
  
      //*** Commit any database work
      m_Session.commit();
    } catch (Exception e) {
      //*** Throw an exception indicating failure to remove the attribute
      throw new IfsException(30821, e, this);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
      if (conn != null) {
        try { m_Session.releaseAuxiliaryConnection(conn); } catch (Exception e) {}
      }
    }
  }

  //*** Internal methods
  private void createDatabaseTable(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;

    def.getName();

    // The statement takes the form "CREATE TABLE <table prefix><dbname> (id NUMBER(20) PRIMARY
    // KEY[, classid NUMBER(20)], col type, ...)". There is one column per entry in the ATTRIBUTES
    // system option, in option order.
    try {
      //*** Construct the Oracle table DDL
      String s =
        "CREATE TABLE " + S_LibraryService.DBMS_TABLENAME_PREFIX +
        def.getAttribute("DATABASEOBJECTNAME") +
        " (id NUMBER(20) PRIMARY KEY";
      long classid = getSuperclassSpecification(def);
      // Only a root class or a partitioned class gets its own classid column. A subclass view
      // takes classid from its superclass view instead.
      if (classid == 0 || isPartitioned(def)) {
        s += ", classid NUMBER(20)";
      }
      Vector defs = (Vector)def.getSystemOption("ATTRIBUTES");
      if (defs != null) {
        //*** Cycle and create each attribute specified in the
        //*** class definition
        for (Enumeration e = defs.elements(); e.hasMoreElements(); ) {
          S_LibraryObjectDefinition adef = (S_LibraryObjectDefinition)e.nextElement();

          adef.getId();

          //*** Get the 'DATABASEOBJECTNAME' attribute
          AttributeValue av = adef.getAttribute("DATABASEOBJECTNAME");
          String name = av.getString(m_Session);

          //*** Get the 'DATATYPE' attribute
          av = adef.getAttribute("DATATYPE");
          int dataType = av.getInteger(m_Session);

          //*** Get the 'DATALENGTH' attribute
          int length;
          av = adef.getAttribute("DATALENGTH");
          // A missing DATALENGTH or DATASCALE falls back to the default for the data type. A
          // present value that is null is still read as given.
          if (av == null) {
            length = Attribute.attributeDataTypeDefaultDataLength(dataType);
          } else {
            length = av.getInteger(m_Session);
          }

          //*** Get the 'DATASCALE' attribute
          int scale;
          av = adef.getAttribute("DATASCALE");
          if (av == null) {
            scale = Attribute.attributeDataTypeDefaultDataScale(dataType);
          } else {
            scale = av.getInteger(m_Session);
          }

          //*** Get the 'REQUIRED' attribute
          boolean required = false;
          av = adef.getAttribute("REQUIRED");
          if (av == null || av.isNullValue()) {
            //* Do nothing
          } else {
            required = av.getBoolean(m_Session);
          }

          //*** Map to the corresponding Oracle data type specification
          String rdbmsType = Attribute.attributeDataTypeRdbmsType(dataType, length, scale);

          //*** Extend the Oracle table DDL
          s = s + ", " + name + " " + rdbmsType;
        }
      }
      s = s + ")";

      //* Create partitioned class
      if (isPartitioned(def)) {
        // Range partitioning on classid puts rows with classid up to this class's id into a
        // partition named after the class, and any higher classid into "newsubclasses". With m_Id
        // 5000 the bound is "values less than (5001)".
        s += " partition by range(classid) (";
        s += " partition " + def.getName() + " values less than (" +
             new Long(m_Id.longValue() + 1) +  ")" +
             ",";
        s += " partition newsubclasses values less than ( MAXVALUE) )";
      }

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle table DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30800, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * A root class view selects id, classid and its own columns from its table. A subclass view
   * joins its table to the superclass view on id, so it holds only ids present in both and
   * inherits all of the superclass view's columns.
   */
  private void createDatabaseView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      def.getName();

      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database table and view names
      String databaseTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + databaseObjectName;
      String databaseViewName = S_LibraryService.DBMS_VIEWNAME_PREFIX + databaseObjectName;

      //*** If we have a superclass then we must derive off of that classes view
      String superclassDatabaseViewName = null;
      long classid = getSuperclassSpecification(def);
      if (classid != 0) {
        Long superclassId = new Long(classid);
        S_ClassObject sco = (S_ClassObject)m_Session.getLibraryObject(
          superclassId, "CLASSOBJECT");
        av = sco.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
        superclassDatabaseViewName = S_LibraryService.DBMS_VIEWNAME_PREFIX +
                                     av.getString(m_Session);
      }

      //*** Create the Oracle view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT ";
      // The superclass view must already exist, since this view is built on top of it.
      if (superclassDatabaseViewName != null) {
        s += superclassDatabaseViewName + ".*";
      } else {
        s += databaseTableName + ".id, " + databaseTableName + ".classid";
      }

      String columnsString = getColumnsString(def, databaseTableName);
      s += (columnsString + " FROM " + databaseTableName);
      if (superclassDatabaseViewName != null) {
        s += ", " + superclassDatabaseViewName + " WHERE " +
             databaseTableName + ".id = " +
             superclassDatabaseViewName + ".id";
      }

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30801, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * This is the class view restricted through the class hierarchy table to rows whose class is
   * m_Id or one of its descendants. For a subclass, it joins the superclass's plain view, not the
   * superclass's base view.
   */
  private void createDatabaseBaseView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      def.getName();

      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database table and view names
      String databaseTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + databaseObjectName;
      String databaseViewName = S_LibraryService.DBMS_BASEVIEWNAME_PREFIX + databaseObjectName;

      //*** If we have a superclass then we must derive off of that classes view
      String superclassDatabaseViewName = null;
      long classid = getSuperclassSpecification(def);
      if (classid != 0) {
        Long superclassId = new Long(classid);
        S_ClassObject sco = (S_ClassObject)m_Session.getLibraryObject(
          superclassId, "CLASSOBJECT");
        av = sco.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
        superclassDatabaseViewName = S_LibraryService.DBMS_VIEWNAME_PREFIX +
                                     av.getString(m_Session);
      }

      //*** Create the Oracle view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT ";
      // The hierarchy table is added to the FROM list. In the subclass form its condition is ANDed
      // onto the id join, and in the root form it is the only condition.
      String chFromClause = getClassHierarchyFromClause();
      String chWhereClause;
      if (superclassDatabaseViewName != null) {
        s += superclassDatabaseViewName + ".*";
        chWhereClause = getClassHierarchyWhereClause(superclassDatabaseViewName);
      } else {
        s += databaseTableName + ".id, " + databaseTableName + ".classid";
        chWhereClause = getClassHierarchyWhereClause(databaseTableName);
      }

      String columnsString = getColumnsString(def, databaseTableName);
      s += (columnsString + " FROM " + databaseTableName + chFromClause);
      if (superclassDatabaseViewName != null) {
        s += ", " + superclassDatabaseViewName + " WHERE " +
             databaseTableName + ".id = " +
             superclassDatabaseViewName + ".id AND " +
             chWhereClause;
      } else {
        s += " WHERE " + chWhereClause;
      }

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30808, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * This view reads the base view, so the base view must be created first. It keeps only rows
   * whose deletor is 0.
   */
  private void createDatabaseUndeletedView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database view names
      String databaseViewName = S_LibraryService.DBMS_UNDELETED_VIEWNAME_PREFIX + databaseObjectName;
      String baseViewName = S_LibraryService.DBMS_BASEVIEWNAME_PREFIX + databaseObjectName;

      //*** Create the Oracle view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT * " +
                 "FROM " + baseViewName + " WHERE deletor = 0";

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30808, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * This is the base secure view. For PUBLICOBJECT itself, each object row is joined to
   * odmz_acl_discoverer on its acl, so the view has one row per object and discovering user,
   * tagged odmz_userid. Descendant classes inherit that column through the superclass base secure
   * view.
   */
  private void createDatabaseBaseSecureView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      //*** Get the name of the class
      String className = def.getName();

      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database table and view names
      String databaseTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + databaseObjectName;
      String databaseViewName = S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX + databaseObjectName;

      //*** If we have a superclass then we must derive off of that classes secure view
      String superclassDatabaseViewName = null;
      long classid = getSuperclassSpecification(def);
      if (classid != 0) {
        Long superclassId = new Long(classid);
        S_ClassObject sco = (S_ClassObject)m_Session.getLibraryObject(
          superclassId, "CLASSOBJECT");
        av = sco.getAttributeByUpperCaseName("DATABASEOBJECTNAME");
        // A subclass builds on the superclass's base secure view, unlike the plain views, so the
        // user column and the ACL filter carry down the hierarchy.
        superclassDatabaseViewName = S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX +
                                     av.getString(m_Session);
      }

      //*** Create the Oracle secure view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT ";
      if (superclassDatabaseViewName != null) {
        s += superclassDatabaseViewName + ".*";
      } else {
        s += databaseTableName + ".id, " + databaseTableName + ".classid";
      }

      //*** Get the basic property columns
      String columnsString = getColumnsString(def, databaseTableName);
      s += columnsString;

      //*** Add OID (ODMZuserID) column for public object and below
      if (className.equals("PUBLICOBJECT")) {
        // The PUBLICOBJECT form joins only its own table and the ACL table, never a superclass
        // view. The name is compared in upper case, matching the convention set in
        // extendedPreInsert.
        s +=
          (", odmz_acl_discoverer.userid odmz_userid FROM " +
           databaseTableName + ", odmz_acl_discoverer WHERE " +
           databaseTableName + ".acl = odmz_acl_discoverer.aclid");
      } else {
        s += (" FROM " + databaseTableName);
        if (superclassDatabaseViewName != null) {
          s +=
            ", " + superclassDatabaseViewName + " WHERE " +
            databaseTableName + ".id = " +
            superclassDatabaseViewName + ".id";
        }
      }

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle secure view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30802, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * This is the base secure view restricted to rows whose class is m_Id or a descendant. It
   * requires the base secure view to exist already.
   */
  private void createDatabaseSecureView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      def.getName();

      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database table and view names
      String databaseTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + databaseObjectName;
      String databaseViewName = S_LibraryService.DBMS_SECUREVIEWNAME_PREFIX + databaseObjectName;
      String baseViewName = S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX + databaseObjectName;

      //*** Create the Oracle secure view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT ";
      String chFromClause = getClassHierarchyFromClause();
      String chWhereClause = getClassHierarchyWhereClause(baseViewName);
      s += (baseViewName + ".*" + " from " +
            baseViewName + chFromClause +
            " where " + chWhereClause);

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle secure view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30802, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * This is the same as the secure view, but it also keeps only rows whose deletor is 0.
   */
  private void createDatabaseUndeletedSecureView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      def.getName();

      //*** Get the name of the database object name
      AttributeValue av = def.getAttribute("DATABASEOBJECTNAME");
      String databaseObjectName = av.getString(m_Session);

      //*** Build the actual database table and view names
      String databaseTableName = S_LibraryService.DBMS_TABLENAME_PREFIX + databaseObjectName;
      String databaseViewName = S_LibraryService.DBMS_UNDELETED_SECUREVIEWNAME_PREFIX + databaseObjectName;
      String baseViewName = S_LibraryService.DBMS_BASESECUREVIEWNAME_PREFIX + databaseObjectName;

      //*** Create the Oracle secure view
      String s = "CREATE OR REPLACE VIEW " + databaseViewName + " AS SELECT ";
      String chFromClause = getClassHierarchyFromClause();
      String chWhereClause = getClassHierarchyWhereClause(baseViewName);
      s += (baseViewName + ".*" + " from " +
            baseViewName + chFromClause +
            " where " + baseViewName + ".deletor = 0 and " +
            chWhereClause);

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle secure view DDL to the database
      try {
        m_Session.executeUpdate(stmt, s);
      } finally {
        //*** Close the Statement
        stmt.close();
      }
    } catch (Exception e) {
      throw new IfsException(30809, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }
  
  private String getClassHierarchyFromClause() {
    return ", odmz_class_hierarchy";
  }
  
  /**
   * The hierarchy table holds one row per (ancestor, descendant) pair, including each class paired
   * with itself. If class 10 extends 7 and 7 extends 1, then 10 has rows (1,10), (7,10) and
   * (10,10). Filtering on classid = m_Id therefore keeps rows whose class is m_Id or any of its
   * descendants.
   */
  private String getClassHierarchyWhereClause(String baseName) {
    return baseName + ".classid = odmz_class_hierarchy.subclassid and" +
           " odmz_class_hierarchy.classid = " + m_Id;
  }

  /**
   * Builds ", <table>.<col>" once per attribute definition, in option order. With no ATTRIBUTES
   * option it yields the empty string, so callers may always append the result.
   */
  private String getColumnsString(S_LibraryObjectDefinition def, String table)
    throws IfsException {
    String s = "";
    Vector defs = (Vector)def.getSystemOption("ATTRIBUTES");
    if (defs != null) {
      //*** Cycle each attribute specified in the class definition
      for (Enumeration e = defs.elements(); e.hasMoreElements(); ) {
        S_LibraryObjectDefinition adef = (S_LibraryObjectDefinition)e.nextElement();

        //*** Get the 'DATABASEOBJECTNAME' attribute
        AttributeValue av = adef.getAttribute("DATABASEOBJECTNAME");
        String name = av.getString(m_Session);
        s = s + ", " + table + "." + name;
      }

      return s;
    }
    return s;
  }

  /**
   * Runs on the session's library connection rather than an auxiliary one, and only the statement
   * is closed here. The connection itself is not released.
   */
  private void populateHierarchyTable(S_LibraryObjectDefinition def)
    throws IfsException {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    Statement stmt = null;

    try {

      stmt = conn.createStatement();

      // Get and insert all hierarchy records from the parent, if the parent's
      // classid != 0.
      String s1 = null;
      long classid = getSuperclassSpecification(def);
      if (classid != 0) {
        // Copies every ancestor row of the parent and repoints it at this class. The parent's rows
        // must already exist, otherwise this class loses its indirect ancestors.
        s1 = "insert into odmz_class_hierarchy (classid, subclassid) select classid, " + m_Id
             + " from odmz_class_hierarchy"
             + " where subclassid = " + classid;
      }

      // Insert row for this class classid == subclassid.
      String s2 = "insert into odmz_class_hierarchy (classid, subclassid) values ("
                  + m_Id + "," + m_Id + ")";

      // The parent's ancestry is copied first, then the row pairing this class with itself is
      // added. A root class, whose superclass id is 0, gets only the self row.
      if (s1 != null) {
        m_Session.execute(stmt, s1);
      }
      m_Session.execute(stmt, s2);

    } catch (Exception e) {
      throw new IfsException(30800, e, this);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
    }
  }

  /**
   * Deletes every row in which this class appears, whether as ancestor or as descendant.
   */
  private void removeFromHierarchyTable(Long classid)
    throws IfsException {
    LibraryConnection lconn = m_Session.getLibraryConnection();
    Connection conn = lconn.getConnection();
    Statement stmt = null;

    try {

      stmt = conn.createStatement();

      String s1 = "delete from odmz_class_hierarchy where classid = " + m_Id
                + " or subclassid = " + m_Id;
      m_Session.executeUpdate(stmt, s1);

    } catch (Exception e) {
      throw new IfsException(30800, e, this);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (Exception e) {}
      }
    }
  }

  private void createDatabaseIndex(IndexSpecification isp,
                                   String tableName,
                                   boolean isTabPartitioned)
    throws IfsException {
    Connection conn = null;
    try {
      String s = isp.getCreateStatement(tableName, isTabPartitioned);
      conn = m_Session.acquireAuxiliaryConnection();
      Statement stmt = conn.createStatement();
      m_Session.executeUpdate(stmt, s);
      stmt.close();

      // The trace is written only after the index was created.
      trace(1,
            9,
            "S_ClassObject.createDatabaseIndex(" + isp.getName() + ")");  
    } catch (Exception e) {
      throw new IfsException(30811, e, this);
    } finally {
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  private void createDatabaseIndexes(S_LibraryObjectDefinition def)
    throws IfsException {
    AttributeValue av;
    av = def.getAttribute("DATABASEOBJECTNAME");
    String tableName = S_LibraryService.DBMS_TABLENAME_PREFIX +
                       av.getString(m_Session);

    Vector defs = (Vector)def.getSystemOption("ATTRIBUTES");
    if (defs != null) {
      //*** Cycle each attribute specified in the class definition
      for (Enumeration e = defs.elements(); e.hasMoreElements(); ) {
        S_LibraryObjectDefinition adef = (S_LibraryObjectDefinition)e.nextElement();

        //* Check if index and / or unique.
        AttributeValue indexedAV = adef.getAttribute("INDEXED");
        // An absent INDEXED or UNIQUE counts as false. An attribute with neither flag gets no
        // index.
        boolean isIndexed = (indexedAV == null) ? false : indexedAV.getBoolean(m_Session);
        AttributeValue uniqueAV = adef.getAttribute("UNIQUE");
        boolean isUnique = (uniqueAV == null) ? false : uniqueAV.getBoolean(m_Session);
        if (!isIndexed && !isUnique) continue;

        //* Determine index name
        String indexName = S_LibraryService.DBMS_INDEXNAME_PREFIX +
                           adef.getId() + "_UNI";

        //* Obtain column list
        av = adef.getAttribute("DATABASEOBJECTNAME");
        String[] cols = { av.getString(m_Session) };

        //* Create index specification instance and create index
        IndexSpecification isp =
          new IndexSpecification(indexName,
                                 cols,
                                 isUnique,
                                 isPartitioned(def));
        createDatabaseIndex(isp, tableName, isPartitioned(def));
      }
    }
    
    // Extra index specifications may come in the "Indexes" system option. They are built on the
    // same table with the class's partitioning.
    Vector indexes = (Vector)def.getSystemOption("Indexes");
    if (indexes != null) {
      for (Enumeration e = indexes.elements(); e.hasMoreElements(); ) {
        createDatabaseIndex((IndexSpecification) e.nextElement(),
                            tableName,
                            isPartitioned(def));
      }
    }
  }

  private void dropDatabaseTable(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      //*** Construct the Oracle table DDL
      String s = "DROP TABLE " + S_LibraryService.DBMS_TABLENAME_PREFIX +
                 def.getAttribute("DATABASEOBJECTNAME");

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle table DDL to the database
      m_Session.executeUpdate(stmt, s);

      //*** Close the Statement
      stmt.close();
    } catch (Exception e) {
      throw new IfsException(30803, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  private void dropDatabaseView(S_LibraryObjectDefinition def)
    throws IfsException {
    //*** Acquire a JDBC connection
    Connection conn = null;
    try {
      //*** Construct the Oracle view DDL
      String s = "DROP VIEW " + S_LibraryService.DBMS_VIEWNAME_PREFIX +
                 def.getAttribute("DATABASEOBJECTNAME");

      //*** Acquire a connection from the pool
      conn = m_Session.acquireAuxiliaryConnection();

      //*** Create a Statement object
      Statement stmt = conn.createStatement();

      //*** Transmit the Oracle view DDL to the database
      m_Session.executeUpdate(stmt, s);

      //*** Close the Statement
      stmt.close();
    } catch (Exception e) {
      throw new IfsException(30804, e, this);
    } finally {
      //*** Release the connection to the pool
      if (conn != null) {
        m_Session.releaseAuxiliaryConnection(conn);
      }
    }
  }

  /**
   * True for PUBLICOBJECT itself, or when the superclass named in the definition is PUBLICOBJECT
   * or one of its descendants. It reads the definition rather than the stored class, so it works
   * before the class is fully registered.
   */
  private boolean isPublicObjectClass(S_LibraryObjectDefinition def)
    throws IfsException {
    String className = def.getName();
    boolean issubclass = false;
    if (className.equals("PUBLICOBJECT")) {
      issubclass = true;
    } else {
      long classid = getSuperclassSpecification(def);
      if (classid != 0) {
        try {
          S_ClassObject coPublicObject = m_Session.getClassObjectByName("PUBLICOBJECT");
          S_ClassObject co = null;
          co = (S_ClassObject)m_Session.getSchemaObject(new Long(classid));
          issubclass = co.isSubclassOf(coPublicObject);
        } catch (IfsException e) {
          // This error code means "not a public object class", and every other error is rethrown.
          if (!e.containsErrorCode(12200)) {
            throw e;
          }
        }
      }
    }

    return issubclass;
  }

  /**
   * Returns 0 when SUPERCLASS is absent or cannot be read. Callers treat 0 as "no superclass".
   */
  private long getSuperclassSpecification(S_LibraryObjectDefinition def) {
    long classid = 0;
    try {
      AttributeValue av = def.getAttribute("SUPERCLASS");
      if (av != null) {
        classid = av.getLong(m_Session);
      }
    } catch (Exception e) {
    }

    return classid;
  }

  /**
   * Returns null when SUPERCLASS is absent or cannot be resolved.
   */
  private S_ClassObject getSuperclassObject(S_LibraryObjectDefinition def) {
    S_ClassObject returnValue = null;
    try {
      AttributeValue av = def.getAttribute("SUPERCLASS");
      if (av != null) {
         returnValue = (S_ClassObject)av.getSchemaObject(m_Session);
      }
    } catch (Exception e) {
    }

    return returnValue;
  }

  /**
   * Returns false when PARTITIONED is absent or cannot be read.
   */
  private boolean isPartitioned(S_LibraryObjectDefinition def) {
    boolean isPartitioned = false;
    try {
      AttributeValue av = def.getAttribute("PARTITIONED");
      if (av != null) {
        isPartitioned = av.getBoolean(m_Session);
      }
    } catch (Exception e) {
    }

    return isPartitioned;
  }

  /**
   * Classes are matched by NAME only. The result is null when the name is absent or the lookup
   * fails.
   */
  protected S_LibraryObject getEquivalentLibraryObject(S_ExportedLibraryObjectDefinition edef)
    throws IfsException {

    trace(1,
                8,
                "S_ClassObject.getEquivalentLibraryObject");

    S_ClassObject co = null;
    AttributeValue av = edef.getAttribute("NAME");
    String coName = (av == null) ? null : av.getString(m_Session);
    if (coName != null) {
      Collection coll = m_Session.getClassObjectCollection();
      try {
        co = (S_ClassObject) coll.getItems(coName);
      }
      catch (IfsException e) {}
    }
    return co;
  }


  //**********************************************************
  //Dynamic method to recreate class views.
  //**********************************************************
  public Serializable DYNRecreateViews(Serializable payload) throws IfsException {
    // Failures here are wrapped as error 30820.
    try {
      //*** Verify we are in ADMINISTRATION mode
      m_Session.verifyAdministrationMode();
  
      //*** Recreate the views of this class and its subclasses
      createDatabaseViews();
  
      //*** Post an update event
      postEvent(IfsEvent.EVENTTYPE_SPECIAL, IfsEvent.EVENTSUBTYPE_CLASSOBJECT_ATTRIBUTE_ADDED_OR_REMOVED, IfsEvent.EVENTSTATUS_UNCOMMITTED, 0L);
    } catch (Exception e) {
      //*** Wrap any failure
      throw new IfsException(30820, e, this);
    }

    // The payload is not used, and nothing is returned.
    return null;
  }

  /**
   * Rebuilds this class's views and then recurses into its direct subclasses. A parent's views are
   * always rebuilt before its children's, because each child view selects the parent view's
   * columns with ".*".
   */
  private void createDatabaseViews()
    throws IfsException {
    //*** Attempt to recreate the class view
    S_LibraryObjectDefinition classDef = getDefinition();
    createDatabaseView(classDef);

    //*** Create the base and secure views for public object classes
    if (isPublicObjectClass(classDef)) {
      createDatabaseBaseView(classDef);
      createDatabaseUndeletedView(classDef);

      createDatabaseBaseSecureView(classDef);
      createDatabaseSecureView(classDef);
      createDatabaseUndeletedSecureView(classDef);
    }

    //*** Recreate each direct subclass view (recursive)
    S_ClassObject[] subclasses = getDirectSubclasses();
    int count;
    if (subclasses == null) {
      count = 0;
    } else {
      count = subclasses.length;
    }
    for (int i = 0; i < count; i++) {
      S_ClassObject subclass = subclasses[i];
      // The recursion ends at classes with no direct subclasses. Each level scans every class in
      // the session collection, so the cost grows with the number of classes times the depth of
      // the tree.
      subclass.createDatabaseViews();
    }
  }
}
