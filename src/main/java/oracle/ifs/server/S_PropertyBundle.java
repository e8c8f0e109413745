package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Owns a set of S_Property objects linked through their BUNDLE attribute. Names are matched
 * without regard to case.
 */
public class S_PropertyBundle
	extends S_TieApplicationObject
{
	/**
	 * Maps upper-cased name to property id. It is null until the first lookup and again after
	 * resetProperties.
	 */
	private				Hashtable	m_Properties;

	protected S_PropertyBundle(S_LibrarySession session,S_LibraryObjectData data)
		throws IfsException
	{
		super(session,data);
	}
	
	protected S_PropertyBundle(S_LibrarySession session,Long classId)
		throws IfsException
	{
		super(session,classId);
	}
	
	/**
	 * Each property's definition goes into "PropertyVector" and its id is recorded as referenced.
	 * With no properties the option is not set.
	 */
	protected void deriveDefinition(S_LibraryObjectDefinition def)
		throws IfsException
	{
		super.deriveDefinition(def);
		
		S_Property[] props = getProperties(null);
		int length = props == null ? 0 : props.length;
		if ( length > 0 ) {
			Long id;
			Vector v = new Vector();
			for ( int i = 0; i < length; i++ ) {
				S_Property prop = props[i];
				S_LibraryObjectDefinition sdef = prop.getDefinition();
				v.addElement(sdef);
				id = prop.getId();
				def.addReferencedSystemObject(id);
			}
			def.setSystemOption("PropertyVector",v);
		}
	}

	/**
	 * Any event drops the name cache, so lookups rebuild it from the selector.
	 */
	public void handleEvent(IfsEvent event)
		throws IfsException
	{
		super.handleEvent(event);
		resetProperties();
	}

	// ========================================================================
	//
	// Extended operations for Bundle
	// 
	// ========================================================================
	
	protected void extendedPreFree(OperationState opState,S_LibraryObjectDefinition def)
		throws IfsException
	{
		// Contained properties are removed before the bundle is freed. The session state is popped
		// even if removal fails.
		super.extendedPreFree(opState,def);
		// Free all contained properties
		try {
			m_Session.pushSessionState(true,false);
			PropertyOperationSet opset = new PropertyOperationSet(this);
			removeAllProperties(opset);
			opset.applyOperations(opState);
		}
		finally {
			m_Session.popSessionState();
		}
	}

	protected void extendedPostInsert(OperationState opState,S_LibraryObjectDefinition def)
		throws IfsException
	{
		super.extendedPostInsert(opState,def);
		
		// Create all contained properties from the PropertyVector in post-insert
		Object ov = def.getSystemOption("PropertyVector");
		// Runs after the bundle is inserted. Each new property gets BUNDLE from getId(). The
		// properties use their own OperationState and are executed here.
		if ( ov != null && ov instanceof Vector ) {
	
			// Use a second operation state for the properties themselves
			OperationState op2State = new OperationState(m_Session,this);
	
			// Create all properties in the second phase inside a property operation set
			PropertyOperationSet opset = new PropertyOperationSet(this);
			Vector v = (Vector) ov;
			Enumeration e = v.elements();
			while ( e.hasMoreElements() ) {
				S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition) e.nextElement();
				putProperty(opset,sdef);
			}
			opset.applyOperations(op2State);
			op2State.executeAtomicOperations();
		}
	}

	/**
	 * Any non-null "RemoveAllProperties" value clears existing properties. Entries in
	 * "PropertyVector" are queued after that removal.
	 */
	protected void extendedPreUpdate(OperationState opState,S_LibraryObjectDefinition def)
		throws IfsException
	{
		super.extendedPreUpdate(opState,def);

		// Lock collection
		lockRows();
	
		PropertyOperationSet opset = new PropertyOperationSet(this);

		// Remove all properties existing on the bundle
		Object o = def.getSystemOption("RemoveAllProperties");
		if ( o != null ) {
			removeAllProperties(opset);
		}

		// Create or update all contained properties from the PropertyVector
		Object ov = def.getSystemOption("PropertyVector");
		if ( ov != null && ov instanceof Vector ) {
			Vector v = (Vector) ov;
			Enumeration e = v.elements();
			while ( e.hasMoreElements() ) {
				S_LibraryObjectDefinition sdef = (S_LibraryObjectDefinition) e.nextElement();
				putProperty(opset,sdef);
			}
		}
		
		// We may have nothing to do
		opset.applyOperations(opState);
	}

	// ========================================================================
	//
	// Methods to produce an array of all contained properties
	// 
	// ========================================================================

	public S_Property[] getProperties(SortSpecification sort)
		throws IfsException
	{
		Vector propVector = getPropertiesVector(sort);
		// A null vector yields a zero-length array, never null.
		int size = propVector == null ? 0 : propVector.size();
		S_Property[] props = new S_Property[size];
		S_LibraryObject.copyVectorToLibraryObjectArray(m_Session,propVector,props);
		return(props);
	}
	
	protected Vector getPropertiesVector(SortSpecification sort)
		throws IfsException
	{
		// Relies on a selector cached under "PROPERTY".
		S_PropertySelector sel = (S_PropertySelector) m_Session.findSelectorInCache("PROPERTY");
		Vector v = sel.selectObjectsByMasterId(m_Id,"BUNDLE",sort);
		return(v);
	}

	// ========================================================================
	//
	// Public methods to manipulate properties
	// 
	// ========================================================================

	public void putProperty(AttributeValue av)
		throws IfsException
	{
		// The name comes from the value itself. A null value gives a null name, which putProperty
		// rejects with 31601.
		String name = av == null ? null : av.getName();
		putProperty(name,av);
	}
	
	/**
	 * Removal is a put with a null value. Removing a name that does not exist queues nothing.
	 */
	public void removeProperty(String name)
		throws IfsException
	{
		putProperty(name,null);
	}
	
	/**
	 * Applies one definition in its own OperationState and executes it immediately.
	 */
	private void putProperty(String name,AttributeValue av)
		throws IfsException
	{
		// Create a Vector with a single definition
		Vector v = new Vector(1);
		S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
		// Define name
		sdef.setName(name);
		S_ClassObjectData data = m_Session.findClassData("PROPERTY");
		sdef.setClassId(data.getId());
		// Define the property value
		sdef.setSystemOption("PropertyValue",av);
		v.addElement(sdef);
		// Define PropertyVector option
		sdef.setSystemOption("PropertyVector",v);
		
		// Lock collection
		lockRows();
		
		// Create an operation state
		OperationState opState = new OperationState(m_Session,this);
		PropertyOperationSet opset = new PropertyOperationSet(this);
		putProperty(opset,sdef);
		opset.applyOperations(opState);
		opState.executeAtomicOperations();
	}
	
	public AttributeValue getPropertyValue(String name)
		throws IfsException
	{
		// Look up system object
		S_Property p = getProperty(name);
		AttributeValue av = p == null ? null : p.getPropertyValue();
		return(av);
	}

	// ========================================================================
	//
	// Intern methods to identify existing properties
	// 
	// ========================================================================

	public S_Property getProperty(String name)
		throws IfsException
	{
		S_Property prop = null;
		if ( name != null ) {
			// Get Hashtable to look up system object by property name
			Hashtable h = getPropertiesHashtable();
			// Keys are upper-cased, so "Color" and "COLOR" find the same property. A null name
			// returns null without building the cache.
			Long id = (Long) h.get(name.toUpperCase());
			if ( id != null ) {
				prop = (S_Property) m_Session.getSystemObject(id);
			}
		}
		return(prop);
	}

	// ========================================================================
	//
	// Intern methods to perform property manipulations
	// 
	// ========================================================================

	private void putProperty(PropertyOperationSet opset,S_LibraryObjectDefinition sdef)
		throws IfsException
	{
		// Extract attributes from the request
		String name = sdef.getName();
		AttributeValue av = null;
		Object o = sdef.getSystemOption("PropertyValue"); // propValue
		if ( o != null && o instanceof AttributeValue ) {
			av = (AttributeValue) o;
		}

		if ( name == null ) {
			throw new IfsException(31601);
		}

		// Look for an existing property
		S_Property prop = getProperty(name);

		// Null value and no property: clear. Null value with property: remove. Value and no
		// property: add. Value with property: update.
		if ( av == null && prop == null ) {
			// Do nothing
			opset.clearOperation(name);
		}
		else if ( av == null && prop != null ) {
			// Remove the existing property
			opset.removeProperty(name,prop);
		}
		else if ( av != null && prop == null ) {
			// Create a new property
			Long id = getId();
			// The new property's BUNDLE points at this bundle by id.
			AttributeValue avBundle = AttributeValue.newAttributeValue(id,11);
			sdef.setSystemSetAttribute("BUNDLE",avBundle);
			opset.addProperty(name,sdef);
		}
		else {
			// Update an existing property
			S_LibraryObjectDefinition def = new S_LibraryObjectDefinition();
			def.setSystemOption("PropertyValue",av);
			opset.updateProperty(name,prop,def);
		}
	}

	private void removeAllProperties(PropertyOperationSet opset)
		throws IfsException
	{
		S_Property[] props = getProperties(null);
		int length = props == null ? 0 : props.length;
		for ( int i = 0; i < length; i++ ) {
			opset.removeAllProperties(props);
		}
	}

	// ========================================================================
	//
	// Intern methods to work with cached properties
	// 
	// ========================================================================

	// Get the hashtable of cached properties
	
	private Hashtable getPropertiesHashtable()
		throws IfsException
	{
		// Access the cached Properties Hashtable
		Hashtable ht = m_Properties;
		// Built once from getProperties. Properties with null names are not indexed. If two names
		// match after upper-casing, the later one replaces the earlier.
		if ( ht == null ) {
			// Create a new Hashtable including all properties of this bundle
			ht = new Hashtable();
			S_Property[] props = getProperties(null);
			int length = props == null ? 0 : props.length;
			for ( int i = 0; i < length; i++ ) {
				S_Property prop = props[i];
				String name = prop.getName();
				if ( name != null ) {
					ht.put(name.toUpperCase(),prop.getId());
				}
			}
			m_Properties = ht;
			return(ht);
		}
		return(ht);
	}

	/**
	 * The next getProperty rebuilds the table.
	 */
	public void resetProperties()
		throws IfsException
	{
		m_Properties = null;
	}

}
