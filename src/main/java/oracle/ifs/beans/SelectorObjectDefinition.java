/*
 * Builds the definition for a new selector object: it sets the class name to SELECTOROBJECT and
 * stores a search class name and a qualification as two reserved attributes. getSelector reads
 * those two attributes back and wraps them in a Selector bound to m_Session, so the session must
 * be set, for example through the session constructor, before calling it.
 */
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class 
SelectorObjectDefinition 
  extends // InheritanceSection
    PublicObjectDefinition

{
/**
 * Reserved Attributes.
 */
protected static final String SELECTCLASS_ATTR = SelectorObject.SELECTCLASSNAME_ATTRIBUTE;
protected static final String SELECTQUALIFICATION_ATTR = SelectorObject.SELECTQUALIFICATION_ATTRIBUTE;

///////////////////////////////////////////////////////////////////////////////
//
//	constructor
//	
//
///////////////////////////////////////////////////////////////////////////////
public 
SelectorObjectDefinition()
	throws IfsException
  {
  setClassname(SelectorObject.CLASS_NAME);
  }

public
SelectorObjectDefinition(LibrarySession sess)
	throws IfsException
	{
	// The no-argument constructor runs first so the class name is set before the session is
	// attached.
	this();
	m_Session = sess;
	}

public void 
setSelectCriteria( String selectclassname, String selectqualification )
    throws IfsException
{
  AttributeValue av = AttributeValue.newAttributeValue(selectclassname);
  setAttributeByUpperCaseName(SelectorObjectDefinition.SELECTCLASS_ATTR, av);
  av = AttributeValue.newAttributeValue(selectqualification);
  setAttributeByUpperCaseName(SelectorObjectDefinition.SELECTQUALIFICATION_ATTR, av);
}
  
public Selector
getSelector()
    throws IfsException
{
  // Both values come from this definition's own attribute set, under the same keys that
  // setSelectCriteria writes.
  String className = this.getStringAttribute(SelectorObjectDefinition.SELECTCLASS_ATTR);
  String qual = this.getStringAttribute(SelectorObjectDefinition.SELECTQUALIFICATION_ATTR);
  Selector sel = new Selector(m_Session);
  sel.setSearchClassname( className );
  sel.setSearchSelection(qual);
  return sel;
}

}
