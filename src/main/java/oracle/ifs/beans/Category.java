package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/** The Category data type.
 * 
 */
public class Category extends TiePublicObject {

    // Attribute name constants.

    /** Category class name "CATEGORY". */
    public static final String CLASS_NAME =
      "CATEGORY";

    /** The attribute name for associated public object, mapped to
	ASSOCIATEDPUBLICOBJECT column "ASSOCIATEDPUBLICOBJECT". */
    public static final String ASSOCIATEDPUBLICOBJECT_ATTRIBUTE =
      "ASSOCIATEDPUBLICOBJECT";

/**
  * Constructs a Category object.
  *
  * @param session LibrarySession for this LibraryObject.
  * @param id Unique identity of this Category.
  * @param dataClassId Identifies the specific class of which this
  *    LibraryObject is an instance of.
  * @param dataRef Reference to the data for this Category in the
  *    bottom tier.
  *
  * @exception IfsException thrown by server.
  *
  */
protected Category
  (LibrarySession   session
   ,Long             id
   ,Long             dataClassId
   ,S_LibraryObjectData dataRef
   ) throws IfsException {

  // Call superclass constructor.
  super(session, id, dataClassId, dataRef);
}
    
/**
  * Gets publicobject associated to the category.
  * 
  * @return PublicObject The PublicObject associated with this Category.
  *
  * @exception IfsException thrown by server. 
  */
public PublicObject getAssociatedPublicObject () 
  throws IfsException {
    // The trace call only runs when this level is enabled.
    if(isTraced(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC))
      trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, 
          "PublicObject.getAssociatedPublicObject");
    
    // Retrieve attribute.
    AttributeValue av = getAttributeByUpperCaseName(ASSOCIATEDPUBLICOBJECT_ATTRIBUTE);

    // A null attribute value gives a null result instead of an exception.
    PublicObject obj = 
              (av == null)? null : av.getPublicObject(m_Session);
    
    return obj;
 }
    


// Construct Category Vector from s-l data vector.
protected static Vector constructCategoryVector (LibrarySession sess, Vector vector)
  throws IfsException {
    Vector new_vector = null;
      // Null or empty input gives null back, not an empty Vector.
      int size = (vector == null) ? 0 : vector.size();
      if (size > 0) {
	new_vector = new Vector(size);
	Enumeration e = vector.elements();
	while (e.hasMoreElements()) {
	  S_LibraryObjectData data = 
	    (S_LibraryObjectData) e.nextElement();
	  Category appobj = 
	    Category.constructCategory(sess, data);
	  new_vector.addElement(appobj);
	}
      }
  return new_vector;
}

// Construct Category directly from s-l data.
protected static Category constructCategory
  (LibrarySession   sess,  S_LibraryObjectData data
   ) throws IfsException {
  // Throws ClassCastException if the session resolves the data to something other than a Category.
  return (Category)sess.getLibraryObject(data);
} 

}
