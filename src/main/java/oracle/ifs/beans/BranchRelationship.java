package oracle.ifs.beans;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * BranchRelationship object type.
 * 
 */
public class BranchRelationship extends TieRelationship {

  // constants
  /** The BranchRelationship relationship type name "BRANCHRELATIONSHIP". */
  public static final String CLASS_NAME = "BRANCHRELATIONSHIP";
  
  /** The attribute name for source version description, mapped to
      SOURCEVERSIONDESCRIPTION_ attribute
      "SOURCEVERSIONDESCRIPTION". */
  public static final String SOURCEVERSIONDESCRIPTION_ATTRIBUTE = 
    "SOURCEVERSIONDESCRIPTION";
  
  /** The attribute name for target version description, mapped to
      TARGETVERSIONDESCRIPTION_ attribute
      "TARGETVERSIONDESCRIPTION". */
  public static final String TARGETVERSIONDESCRIPTION_ATTRIBUTE = 
  "TARGETVERSIONDESCRIPTION";
  
  /** The attribute name for create date, mapped to CREATEDATE_
      attribute "CREATEDATE". */  
  public static final String CREATEDATE_ATTRIBUTE = "CREATEDATE";
  
  /** The attribute name for creator, mapped to CREATOR_
      attribute "CREATOR". */  
  public static final String CREATOR_ATTRIBUTE = "CREATOR";

/**
  * Protected constructor for BranchRelationships.
  *
  * @param session LibrarySession for this LibraryObject.
  * @param id Unique identity of this BranchRelationship.
  * @param dataClassId Identifies the specific class of which this
  *    BranchRelationship is an instance of.
  * @param dataRef Reference to the data for this BranchRelationship 
  *    in the bottom tier.
  *
  * @exception IfsException thrown by subclasses.
  *
  */
protected BranchRelationship (LibrarySession session, Long id, Long dataClassId, S_LibraryObjectData dataRef )
  throws IfsException {
  // Call superclass constructor.
  super(session, id, dataClassId, dataRef);
}

/**
  * Returns true if this relationship is a branch operation.
  *
  * @return Boolean indicate if this is an operation branch. 
  *
  * @exception IfsException thrown by server.
  */
public boolean isOperationBranch () throws IfsException 
{
    // Both getters can return null; a null parent series or source description makes this throw
    // NullPointerException.
    VersionSeries ps = getParentVersionSeries();
    // Get a description from the source end
    VersionDescription svd = getSourceVersionDescription();
    // Get the VersionSeries from the description
    VersionSeries svs = svd.getVersionSeries();
    // Compare the source and the parent version series
    return ps.equals(svs);
 } 


/**
  * Returns true if of type of integration
  *
  * @return Boolean 
  *
  * @exception IfsException thrown by server
 **/

public boolean isOperationIntegrate () throws IfsException 
{
    // Integrate is simply the opposite of branch: any relationship whose source lies outside the
    // parent series counts as integrate.
    return !isOperationBranch();
}  

/**
  * Gets parent version series.
  *
  * @return VersionSeries Indicate the parent VersionSeries. 
  *
  * @exception IfsException thrown by server.
  */

public VersionSeries getParentVersionSeries
    ()
    throws IfsException
{
    // Debug info.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	      "BranchRelationship.getParentVersionSeries");

    // The parent series is the LEFTOBJECT end; the result is null when that attribute is null.
    VersionSeries pvs = null;

    // Retrieve attribute.
    AttributeValue value =  getAttributeByUpperCaseName("LEFTOBJECT");

    // Return as VersionSeries object.
    if (value != null)
      pvs = (VersionSeries) value.getPublicObject(m_Session);

    // Return VersionSeries.
    return pvs;
}


/**
  * Gets child version series.
  *
  * @return VersionSeries Indicate the child VersionSeries. 
  *
  * @exception IfsException thrown by server.
  */
public VersionSeries getChildVersionSeries
    ()
    throws IfsException
{
    // Debug info.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	      "BranchRelationship.getChildVersionSeries");

    // The child series is the RIGHTOBJECT end; the result is null when that attribute is null.
    VersionSeries cvs = null;

    // Retrieve attribute.
    AttributeValue value =  getAttributeByUpperCaseName("RIGHTOBJECT");

    // Return as VersionSeries object.
    if (value != null)
       cvs = (VersionSeries) value.getPublicObject(m_Session);

    // Return VersionSeries.
    return cvs;
}


/**
  * Gets source version descriptions.
  *
  * @return VersionDescription Indicate the source VersionDescription. 
  *
  * @exception IfsException thrown by server.
  */
public VersionDescription getSourceVersionDescription ()
    throws IfsException
{
    // Debug info.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	      "BranchRelationship.getSourceVersionDescription");

    // Null when the source description attribute is null.
    VersionDescription pvd = null;

    // Retrieve attribute.
    AttributeValue value =  getAttributeByUpperCaseName(SOURCEVERSIONDESCRIPTION_ATTRIBUTE);

    // Return as VersionDescription object.
    if (value != null)
      pvd = (VersionDescription) value.getPublicObject(m_Session);

    // Return source VersionDescription.
    return pvd;
}

/**
  * Gets target version descriptions.
  *
  * @return VersionDescription Indicate the target VersionDescription. 
  *
  * @exception IfsException thrown by server.
  */
public VersionDescription getTargetVersionDescription ()
    throws IfsException
{
    // Debug info.
    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	      "BranchRelationship.getTargetVersionDescription");

    // Null when the target description attribute is null.
    VersionDescription cvd = null;

    // Retrieve attribute.
    AttributeValue value =  getAttributeByUpperCaseName(TARGETVERSIONDESCRIPTION_ATTRIBUTE);

    // Return as VersionDescription object.
    if (value != null)
      cvd = (VersionDescription) value.getPublicObject(m_Session);

    // Return target VersionDescription.
    return cvd;
}

  /**
   * Gets create date.
   * 
   * @return Date create date.
   *
   * @exception IfsException thrown by server.
   */
  public Date getCreateDate ()
    throws IfsException
  {
    // Retrieve attribute.
    AttributeValue av = getAttributeByUpperCaseName(CREATEDATE_ATTRIBUTE);

    // Return attribute.
    return av.getDate(m_Session);
  }

  /**
   * Returns the DirectoryObject that created this element.
   *
   * @return The DirectoryObject that created this element.
   */
  public DirectoryObject getCreator ()
    throws IfsException
  {
    // Retrieve attribute.
    AttributeValue av = getAttributeByUpperCaseName(CREATOR_ATTRIBUTE);

    // Return attribute.
    return av.getDirectoryObject(m_Session);
  }
 
// Construct BranchRelationship Vector from s-l data vector.
protected static Vector constructBranchRelationshipVector (LibrarySession sess, Vector vector)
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
	  BranchRelationship appobj = 
	    BranchRelationship.constructBranchRelationship(sess, data);
	  new_vector.addElement(appobj);
	}
      }
  return new_vector;
}

// Construct BranchRelationship directly from s-l data.
protected static BranchRelationship constructBranchRelationship
  (LibrarySession   sess,  S_LibraryObjectData data
   ) throws IfsException {
  // Throws ClassCastException if the session resolves the data to another type.
  return (BranchRelationship)sess.getLibraryObject(data);
} 

// Convert BranchRelationship vector to BranchRelationship array.
protected static BranchRelationship [] vectorToBranchRelationshipArray (Vector vector) {
  // Null or empty input gives null back, not an empty array.
  int size = (vector == null) ? 0 : vector.size();
  BranchRelationship [] objs = null;
  if (size > 0) {
    objs = new BranchRelationship[size];
    // copyInto throws ArrayStoreException if an element is not a BranchRelationship.
    vector.copyInto(objs);
  }
  return objs;
}
}
