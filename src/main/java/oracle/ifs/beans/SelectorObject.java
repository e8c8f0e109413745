package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
@directedgraph ignoreInheritanceImplements=FALSE, ignoreInheritanceExtends=FALSE, fontName=Arial
@diagramMode topLevel.inheritance
@sdkExample
 */
public class 
SelectorObject
  extends // InheritanceSection
    TiePublicObject

{
///////////////////////////////////////////////////////////////////////////////
//
//	class NAME
//	
//
///////////////////////////////////////////////////////////////////////////////
  public static final String CLASS_NAME              = "SELECTOROBJECT";
  /**
   * Attribute names are upper case because the getters below look them up with
   * getAttributeByUpperCaseName, which is given the name exactly as written here.
   */
  public static final String SELECTCLASSNAME_ATTRIBUTE = "SELECTCLASSNAME";
  public static final String SELECTQUALIFICATION_ATTRIBUTE = "SELECTQUALIFICATION";

///////////////////////////////////////////////////////////////////////////////
//
//	constructor (package private)
//	
//
///////////////////////////////////////////////////////////////////////////////
  protected 
  SelectorObject( LibrarySession sess, Long id, Long classid, S_LibraryObjectData data ) 
    throws IfsException
	{
	// Instances come from constructSelectorObject through the session, not from callers of this
	// constructor.
	super( sess, id, classid, data );
	}

///////////////////////////////////////////////////////////////////////////////
//
//	getSelector
//	Get a selector from this selector object
//
///////////////////////////////////////////////////////////////////////////////
public Selector
getSelector()
  throws IfsException
  {
  // Builds a new Selector on each call from the two stored attributes, so later edits to this
  // object do not change a Selector already returned.
  String className = this.getSelectClassname();
  String qual = this.getSelectQualification();
  Selector sel = new Selector( m_Session );
  sel.setSearchClassname( className );
  sel.setSearchSelection( qual );
  return sel;
  }

/**
 * getSelectClassname() is a method to fetch the Select Classname of the SelectorObject.
 */
public String
getSelectClassname()
	throws IfsException
	{
	AttributeValue value = getAttributeByUpperCaseName(SELECTCLASSNAME_ATTRIBUTE);
	return value.getString( m_Session );
	}

/**
 * getSelectQualification() is a method to fetch the select qualification of the SelectorObject.
 */
public String
getSelectQualification()
	throws IfsException
	{
	AttributeValue value = getAttributeByUpperCaseName(SELECTQUALIFICATION_ATTRIBUTE);
	return value.getString( m_Session );
	}


/**
 * This method is used to set the Select Qualification of the SelectorObject.
 * @param selectqualification This holds the "qualification" value that the overall object is
 * designed to impose on the selection
 */
public void
setSelectQualification( String selectqualification )
  throws IfsException
	{
	setAttribute(SELECTQUALIFICATION_ATTRIBUTE, AttributeValue.newAttributeValue(selectqualification));
	}

/**
 * This method is used to set the Select Classname of the SelectorObject.
 * @param selectclassname The Select Classname is the class that the overall object is
 * designed to impose on the selection
 */
public void
setSelectClassname( String selectclassname )
  throws IfsException
	{
	setAttribute(SELECTCLASSNAME_ATTRIBUTE, AttributeValue.newAttributeValue(selectclassname));
	}

/**
 * Sets both attributes in one setAttributes call rather than two setAttribute calls. Each value
 * must carry its attribute name, because the array holds no separate names.
 */
public void
setSelectCriteria( String selectclassname, String selectqualification )
  throws IfsException
	{
	AttributeValue[] avs = new AttributeValue[2];
	avs[0] = AttributeValue.newAttributeValue(selectclassname);
	avs[0].setName(SELECTCLASSNAME_ATTRIBUTE);
	avs[1] = AttributeValue.newAttributeValue(selectqualification);
	avs[1].setName(SELECTQUALIFICATION_ATTRIBUTE);
	setAttributes(avs);
	}


    // ------------------------------- UTILS -----------------------------------


///////////////////////////////////////////////////////////////////////////////
// 
//	FACTORY METHODS.
//	Turn S_LibraryObjectData into a SelectorObjects.
//  (package private)
//	
///////////////////////////////////////////////////////////////////////////////

	protected static Vector
	constructSelectorObjectVector( LibrarySession sess, Vector vector ) throws IfsException
		{
		// Null or empty input returns null, not an empty Vector, so callers must test for null.
		Vector new_vector = null;
		int size = (vector == null) ? 0 : vector.size();
		if (size > 0)
			{
			new_vector = new Vector(size);
			// Order is kept: entry i of the result comes from entry i of the input. Every input
			// element must be an S_LibraryObjectData, or the cast throws ClassCastException.
			for ( Enumeration e = vector.elements(); e.hasMoreElements(); )
				{
				S_LibraryObjectData data = ((S_LibraryObjectData)e.nextElement());
				SelectorObject appobj = constructSelectorObject( sess, data );
				new_vector.addElement(appobj);
				}
			return new_vector;
			}
			
		return new_vector;
		}
		
	protected static SelectorObject
	constructSelectorObject( LibrarySession sess, S_LibraryObjectData data ) throws IfsException
		{	
		// The session supplies the object for this data. The cast throws ClassCastException if
		// that object is not a SelectorObject.
		return (SelectorObject) (sess.getLibraryObject( data ));
		}

}
