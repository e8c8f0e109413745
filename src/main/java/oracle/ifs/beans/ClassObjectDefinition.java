package oracle.ifs.beans;

import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/** 
   DefinitionObject used to create ClassObjects in the repository.
   The ClassObjectDefinition has the capabilities to specify a
   superclass, and it has the capability to specify the definition
   of the attributes for this new class.
 
   <P><B>System and User Defined Option/Attribute Mappings</B></P>
   <P>Automatic mappings exist between some of the getter and setter
   methods defined by the ClassObjectDefinition and the system
   options which are passed to the server to define and describe
   the new definition object. Consult with the table below for more
   details on this mapping.
   
     <PRE>
      ClassObjectDefinition 
       |
       |            "SUPERCLASS"                                     
       +---------> setSuperclass/getSuperclass
       |
       |            "ATTRIBUTES"
       +---------> addAttributeDefinition/getAttributeDefinitions
     </PRE>
 */

public class ClassObjectDefinition extends SchemaObjectDefinition {
	/**
	 *  Name of the superclass. Can be null if no superclass.
	 */
	protected String m_SuperclassName;
	/**
	 * Attribute definitions not yet converted into 
	 * SystemOptions.
	 */
	protected Vector m_AttributeDefinitions;

	/** 
	 * Constructs an empty ClassObjectDefinition that is not associated
	 * with a LibrarySession.
	 */
	public ClassObjectDefinition()
		throws IfsException {
			super();
			setClassname("CLASSOBJECT");
			m_SuperclassName = null;
		// Attribute definitions wait here until resolve turns them into the "ATTRIBUTES" system
		// option. The Vector starts with room for 10 and grows by 10 at a time.
		m_AttributeDefinitions = new Vector(10, 10);
	}

	/** 
	 * Constructory for internal Oracle Internet File System use only. 
	 * If ClassObjectDefinition is not associated with a valid live LibrarySession, 
	 * the ClassObjectDefinition cannot be persisted to the repository.
	 * @param session the LibrarySession object context.
	 */
	public ClassObjectDefinition(LibrarySession session)
		throws IfsException {
			this();
			// this() runs first, so the class name and the empty attribute list are set before the
			// session is attached.
			m_Session = session;
	}

	/**
	 * Sets the name for the class object definition, converted to upper case.
	*/
	public final void setName(String name) throws IfsException {
		// A null name is passed on unchanged. Any other name is stored in upper case, e.g.
		// "myClass" becomes "MYCLASS".
		if (name != null)
			name = name.toUpperCase();
		super.setName(name);
	}

	/**
	 * Sets the superclass of the class object to a ClassObject.
	*/
	public final void setSuperclass(ClassObject superclass) throws IfsException {
		AttributeValue av = AttributeValue.newAttributeValue(superclass);
		setAttributeByUpperCaseName("SUPERCLASS", av);
		// Clearing the name leaves the attribute as the only record of the superclass, so
		// resolveSuperclass cannot look up an outdated name.
		m_SuperclassName = null;
	}

	/**
	* Gets the superclass of the class object definition.
	* A superclass attribute that is not a ClassObject is removed.
	*/
	public final ClassObject getSuperclass() throws IfsException {
		ClassObject co = null;
		AttributeValue av = getAttribute("SUPERCLASS");
		if (av != null) {
			SchemaObject ko = av.getSchemaObject(m_Session);
			// A SUPERCLASS value that is not a ClassObject is removed, so this call and later ones
			// return null.
			if (ko instanceof ClassObject)
				co = (ClassObject) ko;
			else
				removeAttribute("SUPERCLASS");
		}
		return co;
	}

	/**
	 * Add an attribute definition to the class object definition.
	 * Null definitions are ignored.
	*/
	public final void addAttributeDefinition(
		AttributeDefinition definition)
		throws IfsException {
			if (definition != null) {
				m_AttributeDefinitions.addElement(definition);
			}
	}

	/**
	 * Get an array of AttributeDefinitions.
	*/
	public final AttributeDefinition[] getAttributeDefinitions()
		throws IfsException {
			return AttributeDefinition.vectorToAttributeDefinitionArray(m_AttributeDefinitions);
	}

	/**
	 * Resolve the superclass name with the ClassObjectCollection
	 * @exception oracle.ifs.common.IfsException
	 */
	public final ClassObject resolveSuperclass(LibrarySession session) throws IfsException {
		ClassObject superclass = getSuperclass();
		// A superclass set as an attribute wins over a name; the name is refreshed from it. With
		// neither set, nothing is looked up and null is returned.
		if (superclass != null) {
			// ensure name in sync with attribute
			m_SuperclassName = superclass.getName();
		} else if (m_SuperclassName != null) {
			Collection coc = session.getClassObjectCollection();
			// The name is looked up in the session's class object collection, and the result is
			// stored as the SUPERCLASS attribute.
			superclass = (ClassObject) coc.getItems(m_SuperclassName);
			AttributeValue av = AttributeValue.newAttributeValue(superclass);
			setAttributeByUpperCaseName("SUPERCLASS", av);
		}
		return superclass;
	}

	/**
	 * Resolve the class object definition by setting the superclass
	 * and attribute definitions
	 * @exception IfsException
	 */
	protected final void resolve(LibrarySession session) throws IfsException {
		super.resolve(session);
		// The superclass is resolved before the attribute definitions are converted into the
		// "ATTRIBUTES" system option.
		resolveSuperclass(session);
		resolveDefinitionVectorSystemOption(m_AttributeDefinitions, "ATTRIBUTES", session);
	}

	/**
	 * Unresolve the attribute definitions from the system options
	 * of the class object definition
	 * @exception IfsException
	 */
	protected void unresolve(LibrarySession sess) throws IfsException {
		super.unresolve(sess);
        // The list is replaced by whatever is read back from the "ATTRIBUTES" option, dropping any
        // definitions added since resolve.
        m_AttributeDefinitions = unresolveDefinitionVectorSystemOption("ATTRIBUTES", sess);
	}
}
