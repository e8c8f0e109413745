package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;
import oracle.ifs.server.S_LibraryObjectDefinition;

/**
 * Wrapper class for objects in the FAMILY subclass. A family
 *   brings all versions in a version tree together for operations
 *   such as retrieving all versions (version series) or creating a
 *   new version series.
 * 
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.LibrarySession */
public class Family extends TiePublicObject
{
 	/**
	 *	FAMILY class name constant.
	 */
	static public final String CLASS_NAME = "FAMILY";

	static public final String PRIMARYVERSIONSERIES_ATTRIBUTE = "PRIMARYVERSIONSERIES";
	static public final String DEFAULTVERSIONDESCRIPTION_ATTRIBUTE = "DEFAULTVERSIONDESCRIPTION";


	/**
	 * Caches only the IDs of this family's version series, not the objects. Null means not fetched
	 * yet; resetVersionSeries sets it back to null.
	 */
	protected Long []	m_VersionSerieses;
	
	/**
	 *	Constructor that takes a session, object ID, class ID, and raw library object data.
 	 *
   	 *	@param 	session		session of origin, required, cannot be null
   	 *	@param 	objid		object ID, required, cannot be null
   	 *	@param 	objclid		object class ID, not required, can be null
   	 *	@param 	data		raw library object data, not required, can be null
   	 *	@exception	oracle.ifs.common.IfsException	server failure
  	 */
	protected Family(LibrarySession session, Long objid, Long objclid, S_LibraryObjectData data)
	throws IfsException
	{
		super(session, objid, objclid, data);
	}
	




	/**
	 *	Returns the default version description attribute of this family.  
	 *	
	 *	@return default version description of this family
   	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public VersionDescription getDefaultVersionDescription()
	throws IfsException	
	{
		// Trace level 7 matches the other accessors of this class.
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.getDefaultVersionDescription");

		AttributeValue value = getAttributeByUpperCaseName(DEFAULTVERSIONDESCRIPTION_ATTRIBUTE);
		return (VersionDescription) value.getPublicObject(m_Session);
	}




	/**
	 *	Sets the default version description attribute of this family.
	 *	
	 *	@param  vd	the default version description.
   	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public void setDefaultVersionDescription(VersionDescription vd)
	throws IfsException	
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.setDefaultVersionDescription");
		AttributeValue av = AttributeValue.newAttributeValue(vd);
		setAttribute(DEFAULTVERSIONDESCRIPTION_ATTRIBUTE, av);
	}




	/**
	 *	Returns the version series for this family object.
	 *	@see #getPrimaryVersionSeries
	 */
	public VersionSeries getVersionSeries()
	throws IfsException
	{
		return getPrimaryVersionSeries();
	}




	/**
	 *	Returns the primary version series for this family object.
	 *	Version series constitutes the set of versions.
	 */
	public VersionSeries getPrimaryVersionSeries()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.getPrimaryVersionSeries");

		AttributeValue value = getAttributeByUpperCaseName(PRIMARYVERSIONSERIES_ATTRIBUTE);
		return (VersionSeries) value.getPublicObject(m_Session);
	}




	/**
	 *	Sets the primary version series for this family object.
	 *	Version series constitutes the set of versions.
	 */
	public void setPrimaryVersionSeries(VersionSeries vs)
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.setPrimaryVersionSeries");
		AttributeValue av = AttributeValue.newAttributeValue(vs);
		setAttribute(PRIMARYVERSIONSERIES_ATTRIBUTE, av);
	}




	/**
	 *	Returns the resolved public object for this family object.
	 *	If the primary version series is reserved by the current user,
	 *	this method returns its pending public object; otherwise
	 *	it falls back to the inherited resolution.
	 */
	public PublicObject getResolvedPublicObject()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.getResolvedPublicObject");

		PublicObject resolvedObj = null;

		VersionSeries vs = getPrimaryVersionSeries();

		// Only a series reserved by the current user can supply a pending object. A missing
		// series, or one reserved by someone else, falls through to the inherited resolution.
		if (vs != null && vs.isReservedByCurrentUser())
		{
			resolvedObj = vs.getPendingPublicObject();
		}

		// This also falls back when the reserved series has no pending object.
		if (resolvedObj == null)
		{
			resolvedObj = super.getResolvedPublicObject();
		}

		return resolvedObj;
	}




	/**
	 *	Creates a secondary version series in this family
	 *	and returns its version description.
	 */
	public VersionDescription createSecondaryVersionSeries(VersionDescriptionDefinition vddef)
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.createSecondaryVersionSeries");
		
		LibrarySession session = verifyConnected();
		// The definition is resolved against the session before its server definition is read.
		vddef.resolve(session);
		S_LibraryObjectDefinition def = vddef.getServerDefinition();
		S_LibraryObjectData data = session.DMNewSecondaryVersionSeries(getId(), getClassId(), def);

		// The ID cache is cleared only after the server has created the series, so the next
		// listVersionSeries refetches and includes it. If the server call throws, the cache is
		// left as it was.
		resetVersionSeries();

		VersionDescription vd = VersionDescription.constructVersionDescription(session, data);
		return vd;
	}




	/**
	 *	Returns a list of all the version series in this family.
	 *	
	 *	@return	an array of all version series.
   	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	public VersionSeries[] getAllVersionSeries()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "Family.getAllVersionSeries()");
		return listVersionSeries();
	}




	/**
	 *	Returns a particular element in the list of version series
	 *	for this family.
	 *	
	 *	@param  	index	index of table element to return.
	 *	@return 	the element of the list at the specified index.
	 *	@exception 	java.lang.IndexOutOfBoundsException    if the index is out of
	 * 			range (<tt>index &lt; 0 || index &gt;= size()</tt>).
   	 *	@exception	oracle.ifs.common.IfsException	server failure
	 *	@see #getAllVersionSeries
	 */

	public VersionSeries getAllVersionSeries(int index)
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "VersionSeries.getAllVersionSeries(int)");

		VersionSeries series = null;

		VersionSeries [] serieses = listVersionSeries();

		try
		{
			// An out-of-range index is rethrown as IndexOutOfBoundsException to match the
			// documented contract.
			series = serieses[index];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			throw new IndexOutOfBoundsException();
		}

		return series;
	}




	/**
	 *	Resets the cached version series list of this object (if any).
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	protected void resetVersionSeries()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "VersionSeries.resetVersionSeries");
		m_VersionSerieses = null;
	}




	/**
	 *	Lists all version series.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	protected VersionSeries[] listVersionSeries()
	throws IfsException
	{
		trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "VersionSeries.listVersionSeries");

		VersionSeries [] series = null;

		LibrarySession session = verifyConnected();

		// The field is read once so the null check and the use below see the same value.
		Long [] seriesIds = m_VersionSerieses;

		if (seriesIds == null)
		{
			// On a cache miss the list comes from the server. Only the resulting IDs are kept;
			// later calls rebuild the objects from those IDs through the session.
			Vector v = session.DMfetchVersionSerieses(getId(), getClassId());
			Vector vsvector = VersionSeries.constructVersionSeriesVector(session, v);
			series = VersionSeries.vectorToVersionSeriesArray(vsvector);
			m_VersionSerieses = LibraryObject.constructIdArray(series);
		}
		else
		{
			series = VersionSeries.constructVersionSeriesArray(session, seriesIds);
		}

		return series;
	}


	
	/**
	 *	This method is used to create an vector of Family objects 
	 *	represented in the given vector.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	static protected Vector constructFamilyVector(LibrarySession sess, Vector vector)
	throws IfsException
	{
        Vector new_vector = null;
        // A null or empty input yields null, not an empty Vector.
        int size = (vector == null) ? 0 : vector.size();

        if (size > 0)
        {
		new_vector = new Vector(size);
		Enumeration e = vector.elements();
		Family appobj = null;
		S_LibraryObjectData data = null;

		while (e.hasMoreElements())
		{
			data = (S_LibraryObjectData) e.nextElement();
			appobj = constructFamily(sess, data);
			new_vector.addElement((Object) appobj);
		}
		return new_vector;
        }

	return new_vector;
	}




	/**
	 *	This method is used to create a Family object 
	 *	represented in the given data.
	 *	
  	 *	@exception	oracle.ifs.common.IfsException	server failure
	 */
	static protected Family constructFamily(LibrarySession sess, S_LibraryObjectData data)
	throws IfsException
	{
		// The cast assumes the data describes a FAMILY object; any other class raises
		// ClassCastException.
		return (Family) sess.getLibraryObject(data);
	}
}
