package oracle.ifs.beans;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ReferenceAttributeValue;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * Holds what is needed to create a LibraryObject: a class given either by id or by name, plus
 * attributes, reference attributes, system options and options, each keyed by name. The four
 * tables are created only on first write, so any of them may still be null.
 */
public class LibraryObjectDefinition
{
  //
  // PROTECTED DATA
  //

  protected String m_ClassObjectName;
  protected Long m_ClassId;
  protected Hashtable m_Attributes;
  protected Hashtable m_ReferenceAttributes;
  protected Hashtable m_SystemOptions;
  protected Hashtable m_Options;
  protected LibrarySession m_Session;

  //
  // CONSTRUCTORS
  //

  public LibraryObjectDefinition()
	 throws IfsException
  {
    // Starts with neither a class name nor a class id, because setClassname also clears m_ClassId.
    setClassname(null);
  }

  public LibraryObjectDefinition(LibrarySession session)
	 throws IfsException
  {
    this();
	 m_Session = session;
  }

  /**
   * Passes the current tables and class id as they stand. Callers in this class call resolve
   * first, so m_ClassId is set and the class name is null by the time this runs.
   */
  protected S_LibraryObjectDefinition getServerDefinition()
  	 throws IfsException
  {
    String qualClassName = getQualifiedClassName();
	 return new S_LibraryObjectDefinition(
	   m_ClassId,
		m_Attributes,
		m_ReferenceAttributes,
		m_SystemOptions,
		m_Options,
		qualClassName
	 );
  }

  /**
   * The resolve step changes this definition too: it may adopt sess as its session and replaces a
   * class name with the class id. The copy is rebuilt from the server form and then unresolved.
   */
  public LibraryObjectDefinition clone(LibrarySession sess)
	 throws IfsException
  {
    resolve(sess);
    S_LibraryObjectDefinition sdef = getServerDefinition();
	 LibraryObjectDefinition cloneDef = sdef.getBeanDefinition(sess);
	 cloneDef.unresolve(sess);
	 return cloneDef;
  }

  protected String getQualifiedClassName()
    throws IfsException
  {
  	 String qualName = null;
    try
    {
	   qualName = this.getClass().getName();
		return qualName;
    }
	 catch (Exception e)
	 {
	   throw new IfsException(
		  34010,
		  e, m_Session);	
	 }
  }

  public void setName(String name)
    throws IfsException
  {
	 AttributeValue av = AttributeValue.newAttributeValue(name);
    setAttributeByUpperCaseName("NAME", av);
  }

  public void setAttribute(String name, AttributeValue value)
    throws IfsException
  {
    // Upper-cases the name, so "name" and "NAME" address the same entry. A null name passes
    // through as a null key.
    String attrkey = name == null? null : name.toUpperCase();
	 setAttributeByUpperCaseName(attrkey, value);
  }

  /**
   * The key must already be upper case, because getAttribute upper-cases before it looks up. A
   * null value removes the entry instead of storing it.
   */
  public void setAttributeByUpperCaseName(String attrkey, AttributeValue value)
    throws IfsException
  {
    Hashtable h = getAttributesHashtable();
	 if (value == null)
	 {
      removeAttribute(attrkey);
	 }
	 else
	 {
      // The value's own name is overwritten with the key, so the key and getName() always agree
      // for entries stored here.
      value.setName(attrkey);
		h.put(attrkey, value);
	 }
  }

  /**
   * Stores under value.getName() exactly as given, without upper-casing it. A null value or a
   * nameless value raises 10415 rather than removing anything.
   */
  public void setAttribute(AttributeValue value)
    throws IfsException
  {
    Hashtable h = getAttributesHashtable();
    String attrkey = value == null? null : value.getName();
	 if (attrkey == null)
		throw new IfsException(10415, m_Session);
	 h.put(attrkey, value);
  }

  public void setAttributes(AttributeValue [] values)
    throws IfsException
  {
    // A null array behaves like an empty one, and null elements are skipped.
    int length = values == null? 0 : values.length;
	 for (int i = 0; i < length; i++)
	 {
      if (values[i] != null)
		  setAttribute(values[i]);
	 }
  }

  public AttributeValue getAttribute(String name)
    throws IfsException
  {
    Hashtable h = getAttributesHashtable();
	 String attrkey = name == null? null : name.toUpperCase();
    // A null name returns null without touching the table. The lookup key is upper-cased.
    AttributeValue av = name == null?
      null : (AttributeValue)h.get(attrkey);
	 return av;
  }

  /**
   * value must be non-null and is renamed to name. The name is kept case-sensitive, unlike
   * attribute names.
   */
  public void setReferenceAttribute(String name, ReferenceAttributeValue value)
    throws IfsException
  {
    value.setName(name);
    Hashtable h = getReferenceAttributesHashtable();
    setAnyHashedValue(name, value, h);
  }

  public void setReferenceAttribute(ReferenceAttributeValue value)
    throws IfsException
  {
    String name = value.getName();
	 if (name == null)
		throw new IfsException(10416, m_Session);
    Hashtable h = getReferenceAttributesHashtable();
    setAnyHashedValue(name, value, h);
  }

  /**
   * Reads the field directly, so this returns null if no reference attribute was ever set and
   * never creates the table.
   */
  public ReferenceAttributeValue getReferenceAttribute(String name)
  {
	 return (ReferenceAttributeValue)getAnyHashedValue(name, m_ReferenceAttributes);
  }

  /**
   * Returns null rather than an empty array when the table was never created. The order follows
   * Hashtable enumeration.
   */
  public ReferenceAttributeValue[] getReferenceAttributes()
    throws IfsException
  {
    ReferenceAttributeValue ravs[] = null;
    if( m_ReferenceAttributes != null )
    {
	 ravs = new ReferenceAttributeValue[m_ReferenceAttributes.size()];
      Enumeration vals = m_ReferenceAttributes.elements();
    int i = 0;
      while( vals.hasMoreElements() )
      ravs[i++] = (ReferenceAttributeValue)vals.nextElement();
    return ravs;
	 }
    else return ravs;
  }

  public void removeReferenceAttribute(String name)
    throws IfsException
  {
    // Does nothing if no reference attribute was ever set.
    setAnyHashedValue(name, null, m_ReferenceAttributes);
  }

  /**
   * A null value removes the option. Any other value must be Serializable, or 19002 is raised.
   */
  public void setSystemOption(String name, Object value)
    throws IfsException
  {
    Hashtable h = getSystemOptionsHashtable();
	 if (value == null)
	 {
      removeSystemOption(name);
	 }
	 else
	 {
      if (!(value instanceof Serializable))
			throw new IfsException(19002, m_Session);
		h.put(name, value);
	 }
  }

  public Object getSystemOption(String name)
    throws IfsException
  {
    Hashtable h = getSystemOptionsHashtable();
	 Object val = name == null? null : h.get(name);
	 return val;
  }

  /**
   * The cast holds because setSystemOption only accepts String names.
   */
  public String [] getSystemOptionKeys()
    throws IfsException
  {
    Hashtable h = getSystemOptionsHashtable();
    int length = h.size();
    String [] keys = new String[length];
	 int i = 0;
	 Enumeration e = h.keys();
	 while (e.hasMoreElements())
		keys[i++] = (String)e.nextElement();
	 return keys;
  }

  public void setOption(String name, Object value)
    throws IfsException
  {
    Hashtable h = getOptionsHashtable();
	 if (value == null)
	 {
      removeOption(name);
	 }
	 else
	 {
      if (!(value instanceof Serializable))
			throw new IfsException(19002, m_Session);
		h.put(name, value);
	 }
  }

  public Object getOption(String name)
    throws IfsException
  {
    Hashtable h = getOptionsHashtable();
	 Object val = name == null? null : h.get(name);
	 return val;
  }

  public String [] getOptionKeys()
    throws IfsException
  {
    Hashtable h = getOptionsHashtable();
    int length = h.size();
    String [] keys = new String[length];
	 int i = 0;
	 Enumeration e = h.keys();
	 while (e.hasMoreElements())
		keys[i++] = (String)e.nextElement();
	 return keys;
  }

  /**
   * Any failure reading the attribute is swallowed, so null means either missing or unreadable.
   */
  protected String getStringAttribute(String name)
  {
    String value = null;
    try
	 {
      AttributeValue av = getAttribute(name);
		if (av != null)
        value = av.getString(m_Session);
	 }
	 catch (Exception e)
	 {
      value = null;
	 }
	 return value;
  }

  /**
   * Binds by id and also takes over the class object's session, replacing any session set earlier.
   */
  public void setClassObject(ClassObject libraryClass)
    throws IfsException
  {
    m_ClassId = libraryClass.getId();
	 m_ClassObjectName = libraryClass.getName();
    m_Session = libraryClass.getSession();
  }

  /**
   * Clearing the id lets the name take effect at the next resolve. The session is left unchanged.
   */
  public void setClassname(String libraryClassName)
    throws IfsException
  {
    m_ClassId = null;
    m_ClassObjectName = libraryClassName;
  }

  /**
   * A null object leaves the definition unchanged. Otherwise the class id and session are taken
   * from the object, and any class name is dropped.
   */
  public void setClassFromLibraryObject(LibraryObject obj)
    throws IfsException
  {
    if (obj != null)
	 {
      m_ClassId = obj.getClassId();
	   m_Session = obj.getSession();
		m_ClassObjectName = null;
	 }
  }

  /**
  Returns the ClassObject for a LibraryObject to be created based on this definition
  or null if the class object in the session can not be determined.
  @return the ClassObject for a LibraryObject to be created based on this definition
  or null if the class object in the session can not be determined.
  @exception oracle.ifs.common.IfsException if class object error
  @see oracle.ifs.common.IfsException
  */
  
  public ClassObject getClassObject()
	 throws IfsException
  {
    // Returns null when there is no session or the lookup fails. A successful lookup also replaces
    // a class name with its id.
    ClassObject clss = null;
	 LibrarySession sess = m_Session;
    if (sess != null)
	 {
      try
		{
        clss = resolveClassObject(sess);
	     }
	     catch (IfsException e)
	     {
        // ignore message, return null to indicate class not available
		  clss = null;
	     }
	 }
	 return clss;
  }
	 
  public Long getClassId()
  {
    return m_ClassId;
  }
  
  /**
  Returns the ClassObject for a LibraryObject to be created based on this definition.
  For a ClassObjectName, the class object is looked up in the session's class object collection.
  For a class object id, the schema object with that id is returned.
  @return the ClassObject for a LibraryObject to be created based on this definition
  @exception oracle.ifs.common.IfsException if class object not found or unspecified error
  @see oracle.ifs.common.IfsException
  */
  
  public ClassObject resolveClassObject(LibrarySession sess)
	 throws IfsException
  {
    ClassObject clss = null;
	 // The id takes precedence over the name. After a lookup the name is cleared, so later
	 // resolves go by id. If neither is set, 30001 is raised.
	 if (m_ClassId != null)
	 {
      clss = (ClassObject)sess.getSchemaObject(m_ClassId);
		m_ClassObjectName = null;
	 }
	 else if (m_ClassObjectName != null)
	 {
	   Collection coc = sess.getClassObjectCollection();
      clss = (ClassObject)coc.getItems(m_ClassObjectName);
		m_ClassId = clss.getId();
		m_ClassObjectName = null;
	 }
	 if (clss == null)
	   throw new IfsException(30001);
	 return clss;
  }

  /**
  Called just before a LibraryObject is sent to the server.<br>
  Derived classes may ensure that any pre-requisites for reliably sending this definition
  to the server exist. For example, if a LibraryObjectDefinition object for a document
  is requested, derived classes may ensure that any content objects are resolved.
  A derived classes SHOULD NOT perform tests which are not local to the definition.
  These tests should NOT be a substitute for similar tests performed on the server
  when the definition is used. Tests should be used as a pre-condition for correctness.
  @exception oracle.ifs.common.IfsException if remote exception
  @seealso LibraryObject
  */

  protected void resolve(LibrarySession sess)
	 throws IfsException
  {
	 // An existing session is kept; sess is adopted only when none is set.
	 if (m_Session == null)
	 {
      m_Session = sess;
	 }
    resolveClassObject(sess);
  }

  /**
  For templates, this optional method is called just before a LibraryObjectDefinition
  object is added as a template.<br>
  Derived classes may ensure that any pre-requisites to the definition
  are resolved. By default it resolves the definition.
  @exception oracle.ifs.common.IfsException if remote exception
  @seealso LibraryObject
  */

  protected void resolveForTemplate(LibrarySession sess)
	 throws IfsException
  {
    resolve(sess);
  }

  /**
   * Stores the nested definition in its resolved server form. A null def stores null, which
   * removes the option.
   */
  protected void resolveDefinitionSystemOption(LibraryObjectDefinition def, String option, LibrarySession sess)
    throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
	 if (def != null)
	 {
      def.resolve(sess);
		sdef = def.getServerDefinition();
	 }
    setSystemOption(option, sdef);
  }

  protected void resolveDefinitionOption(LibraryObjectDefinition def, String option, LibrarySession sess)
    throws IfsException
  {
    S_LibraryObjectDefinition sdef = null;
	 if (def != null)
	 {
      def.resolve(sess);
		sdef = def.getServerDefinition();
	 }
    setOption(option, sdef);
  }

  protected void resolveDefinitionVectorSystemOption(Vector defVector, String option, LibrarySession sess)
    throws IfsException
  {
    Vector sdefVector = null;
	 if (defVector != null)
	 {
	   // Each element must be a LibraryObjectDefinition and is resolved in order. A null vector
	   // removes the option, while an empty vector stores an empty Vector.
	   sdefVector = new Vector(defVector.size());
		Enumeration e = defVector.elements();
		while (e.hasMoreElements())
		{
        LibraryObjectDefinition def = (LibraryObjectDefinition)e.nextElement();
		  def.resolve(sess);
		  S_LibraryObjectDefinition sdef = def.getServerDefinition();
		  sdefVector.addElement(sdef);
		}
	 }
    setSystemOption(option, sdefVector);
  }

  protected void resolveDefinitionVectorOption(Vector defVector, String option, LibrarySession sess)
    throws IfsException
  {
    Vector sdefVector = null;
	 if (defVector != null)
	 {
	   sdefVector = new Vector(defVector.size());
		Enumeration e = defVector.elements();
		while (e.hasMoreElements())
		{
        LibraryObjectDefinition def = (LibraryObjectDefinition)e.nextElement();
		  def.resolve(sess);
		  S_LibraryObjectDefinition sdef = def.getServerDefinition();
		  sdefVector.addElement(sdef);
		}
	 }
    setOption(option, sdefVector);
  }

  /**
  Called just after a LibraryObject is returned from the server.<br>
  Derived classes may disconnect pre-requisites for the definition that
  were set by the resolve method. For example, if a LibraryObjectDefinition object
  for a document is requested, derived classes may ensure that any content objects
  are disconnected.
  */

  protected void unresolve(LibrarySession sess)
	 throws IfsException
  {
  }

  /**
   * Reverses resolveDefinitionSystemOption. Returns null when the option is absent. The cast fails
   * if the option holds anything other than a server definition.
   */
  protected LibraryObjectDefinition unresolveDefinitionSystemOption(String option, LibrarySession sess)
    throws IfsException
  {
    LibraryObjectDefinition def = null;
	 S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)this.getSystemOption(option);
	 if (sdef != null)
	 {
      def = sdef.getBeanDefinition(sess);
		def.unresolve(sess);
	 }
    return def;
  }

  protected LibraryObjectDefinition unresolveDefinitionOption(String option, LibrarySession sess)
    throws IfsException
  {
    LibraryObjectDefinition def = null;
	 S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)this.getOption(option);
	 if (sdef != null)
	 {
      def = sdef.getBeanDefinition(sess);
		def.unresolve(sess);
	 }
    return def;
  }

  protected Vector unresolveDefinitionVectorSystemOption(String option, LibrarySession sess)
    throws IfsException
  {
    // Reverses resolveDefinitionVectorSystemOption element by element, keeping the order. Returns
    // null when the option is absent.
    Vector defVector = null;
    Vector sdefVector = (Vector)this.getSystemOption(option);
	 if (sdefVector != null)
	 {
      defVector = new Vector(sdefVector.size());
		Enumeration e = sdefVector.elements();
		while (e.hasMoreElements())
		{
        S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)e.nextElement();
		  LibraryObjectDefinition def = sdef.getBeanDefinition(sess);
		  def.unresolve(sess);
		  defVector.addElement(def);
		}
	 }
    return defVector;
  }

  protected Vector unresolveDefinitionVectorOption(String option, LibrarySession sess)
    throws IfsException
  {
    Vector defVector = null;
    Vector sdefVector = (Vector)this.getOption(option);
	 if (sdefVector != null)
	 {
      defVector = new Vector(sdefVector.size());
		Enumeration e = sdefVector.elements();
		while (e.hasMoreElements())
		{
        S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition)e.nextElement();
		  LibraryObjectDefinition def = sdef.getBeanDefinition(sess);
		  def.unresolve(sess);
		  defVector.addElement(def);
		}
	 }
    return defVector;
  }

  ////////////////////////////////////////////////
  // HASHED ARRAY ACCESS                        //
  ////////////////////////////////////////////////

  public void removeAttribute(String name)
	 throws IfsException
  {
	 // A null name is ignored. The name is used as given, so attributes need the upper-case key.
	 if (name != null)
	 {
      Hashtable h = getAttributesHashtable();
		h.remove(name);
	 }
  }
  
  public void removeSystemOption(String name)
	 throws IfsException
  {
	 if (name != null)
	 {
      Hashtable h = getSystemOptionsHashtable();
		h.remove(name);
	 }
  }

  public void removeOption(String name)
	 throws IfsException
  {
	 if (name != null)
	 {
      Hashtable h = getOptionsHashtable();
		h.remove(name);
	 }
  }

  /**
   * Never returns null, unlike getReferenceAttributes.
   */
  public AttributeValue[] getAttributes()
	 throws IfsException
  {
    AttributeValue[] values;
	 if (m_Attributes == null)
	 {
      values = new AttributeValue[0];
	 }
	 else
	 {
      values = AttributeValue.hashtableToArray(m_Attributes);
	 }
	 return values;
  }

  private Hashtable getAttributesHashtable()
  {
    if (m_Attributes == null)
	 {
      m_Attributes = new Hashtable(20);
	 }
	 return m_Attributes;
  }

  private final Hashtable getReferenceAttributesHashtable()
  {
    if (m_ReferenceAttributes == null)
	 {
      m_ReferenceAttributes = new Hashtable(5);
	 }
	 return m_ReferenceAttributes;
  }

  private final Hashtable getOptionsHashtable()
  {
    if (m_Options == null)
	 {
      m_Options = new Hashtable(5);
	 }
	 return m_Options;
  }

  private final Hashtable getSystemOptionsHashtable()
  {
    if (m_SystemOptions == null)
	 {
      m_SystemOptions = new Hashtable(5); 
	 }
	 return m_SystemOptions;
  }

  /**
   * Returns the live table itself, so writes through it skip the upper-casing and renaming done by
   * setAttribute.
   */
  public Hashtable getHashedAttributes()
  {
    return getAttributesHashtable();
  }

  private Object getAnyHashedValue(String name, Hashtable table)
  {
    return (name == null || table == null)? null : table.get(name);
  }

  /**
   * A missing table makes this a no-op. A null value removes the key.
   */
  private void setAnyHashedValue(String key, Object value, Hashtable table)
    throws IfsException
  {
    if( table != null)
    {
      if (value == null)
		  table.remove(key);
	   else
		  table.put(key, value);
	 }
  }

  //
  // ATTRIBUTE VALUE ACCESS
  //

  protected AttributeValue getSystemOptionAsAttributeValue(String name)
	 throws IfsException
  {
    AttributeValue av = null;
	 Object o = this.getSystemOption(name);
	 // Returns null when the option holds some other type.
	 if (o != null && o instanceof AttributeValue)
	 {
      av = (AttributeValue)o;
	 }
	 return av;
  }

  protected AttributeValue getOptionAsAttributeValue(String name)
	 throws IfsException
  {
    AttributeValue av = null;
	 Object o = this.getOption(name);
	 if (o != null && o instanceof AttributeValue)
	 {
      av = (AttributeValue)o;
	 }
	 return av;
  }

}
