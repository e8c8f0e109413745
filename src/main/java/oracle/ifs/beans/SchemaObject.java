package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SchemaObjectInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/** 
 *  A SchemaObject is a LibraryObject with an active flag, a property bundle
 *  and a policy bundle.
 *
 *  @see TieLibraryObject
 *  @see LibraryObject
 *  @see oracle.ifs.common.SchemaObjectInterface
 */
public class SchemaObject extends TieLibraryObject implements SchemaObjectInterface

{
	////////////////////////////////////////////////////////////////////
	//  Constants

	public static final String CLASS_NAME          = "SCHEMAOBJECT";
	public static final String NAME_ATTRIBUTE      = "NAME";
	public static final String POLICYBUNDLE_ATTRIBUTE = "POLICYBUNDLE";
	public static final String ACTIVE_ATTRIBUTE       = "ACTIVE";
	public static final String PROPERTYBUNDLE_ATTRIBUTE = "PROPERTYBUNDLE";

	////////////////////////////////////////////////////////////////////
	//  Constructors

	/**
	 *  Constructor - internal.
	 *
	 *  @param session session to utilize
	 *  @param id id of the object
	 *  @param cid id of the object's class
	 *  @param data object's data
	 */
	protected SchemaObject( LibrarySession session,	Long id, Long cid, S_LibraryObjectData data) throws IfsException
	{
		super( session, id, cid, data);
	}

	////////////////////////////////////////////////////////////////////
	//  Helper methods

	/** Does the SchemaObject as a concrete class have a Name attribute? */
	protected boolean hasNameAttribute() throws IfsException
	{
		// Every subclass reports a name attribute unless it overrides this method.
		return true;
	}


	////////////////////////////////////////////////////////////////////
	//  Get and Set methods - Active state

		/**
		 *  Set whether this unit is active or not.
		 *  @param active whether this object is active or not
		 */
		public void setActive( boolean active) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.setActive");
			AttributeValue av = AttributeValue.newAttributeValue( active);
			setAttribute( SchemaObject.ACTIVE_ATTRIBUTE, av);
		}

		/**
		 *  Is this object active or not?
		 *  @return true if this object is active, false otherwise
		 */
		public boolean isActive() throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.isActive");
			AttributeValue av = getAttributeByUpperCaseName( SchemaObject.ACTIVE_ATTRIBUTE);
			boolean active;
			// A missing ACTIVE attribute reads as inactive.
			if( av != null)
				active = av.getBoolean( m_Session);
			else
				active = false;
			return active;
		}

	////////////////////////////////////////////////////////////////////
	//  Get and Set methods - Property Bundle

		/**
		 *  Get the property bundle associated with this unit.
		 *  If the property bundle does not exist, null will be returned.
		 *  @return property bundle for this object
		 */
		public PropertyBundle getPropertyBundle() throws IfsException
		{
			PropertyBundle props = null;
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.getPropertyBundle");
			// The bundle is looked up again on each call, so the put and remove methods act on
			// whichever bundle is currently set.
			AttributeValue av = getAttributeByUpperCaseName( SchemaObject.PROPERTYBUNDLE_ATTRIBUTE);
			PublicObject obj = av == null ? null : av.getPublicObject( m_Session);
			// Returns null both when no bundle is set and when the attribute refers to an object
			// that is not a PropertyBundle.
			if( obj != null && obj instanceof PropertyBundle)
				props = (PropertyBundle) obj;

			return props;
		}
	
		/**
		 *  Set the property bundle for this object.
		 *  @param bundle property bundle for this object
		 */
		public void setPropertyBundle( PropertyBundle bundle) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.setProperties");
			AttributeValue av = AttributeValue.newAttributeValue( bundle);
			setAttribute( SchemaObject.PROPERTYBUNDLE_ATTRIBUTE, av);
		}
	
		/**
		 *  Put a property value as an attribute value into the bundle.
		 *  A schema object must already have a Property Bundle
		 *  in place in order to do this, otherwise an exception will be thrown.
		 *
		 *  @param av a BooleanValue, IntegerValue, etc
		 */
		public void putProperty( AttributeValue av) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.putProperty");
			// Unlike removeProperty, this throws when no property bundle exists. No bundle is
			// created on demand.
			PropertyBundle pb = getPropertyBundle();
			if( pb == null)
				throw new IfsException( 31607, this);
			pb.putPropertyValue( av);
		}
	
		/**
		 *  Put a named property value into the bundle.
		 *  A schema object must already have a Property Bundle
		 *  in place in order to do this, otherwise an exception will be thrown.
		 */
		public void putProperty( String name, AttributeValue av) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.putProperty");
			PropertyBundle pb = getPropertyBundle();
			if( pb == null)
				throw new IfsException( 31607, this);

			pb.putPropertyValue( name, av);
		}
	
		/**
		 *  Remove a named property value from the bundle.
		 *  If no property bundle is associated with this unit, no error is reported.
		 *
		 *  @param name name of the property to remove
		 */
		public void removeProperty( String name) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.removeProperty");
			PropertyBundle pb = getPropertyBundle();
			if( pb != null)
				pb.removePropertyValue( name);
		}
	
		/**
		 *  Gets rid of all the properties found in the bundle if any exist.
		 *  If no property bundle is associated with this unit, no error is reported.
		 */
		public void removeAllProperties() throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.removeAllProperties");
			PropertyBundle pb = getPropertyBundle();
			if( pb != null)
				pb.removeAllPropertyValues();
		}
	
	////////////////////////////////////////////////////////////////////
	//  Get and Set methods - Policy bundle

		/**
		 *  Set the policy bundle for this object.
		 *
		 *  @param bundle policy bundle
		 */
		public void setPolicyBundle( PolicyPropertyBundle bundle) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.setPolicyBundle");
			AttributeValue av = AttributeValue.newAttributeValue( bundle);
			setAttribute( SchemaObject.POLICYBUNDLE_ATTRIBUTE, av);
		}
	
		/**
		 *  Get the policy bundle for this object.
		 *  If no policy bundle exists, null is returned.
		 *
		 *  @returns the policy bundle for this object, or null
		 */
		public PolicyPropertyBundle getPolicyBundle() throws IfsException
		{
			PolicyPropertyBundle policies = null;
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.getPolicyBundle");
			AttributeValue av = getAttributeByUpperCaseName( SchemaObject.POLICYBUNDLE_ATTRIBUTE);
			PublicObject obj = av == null ? null : av.getPublicObject( m_Session);
			// Likewise, a policy attribute that points at anything other than a
			// PolicyPropertyBundle reads as null.
			if( obj != null && obj instanceof PolicyPropertyBundle)
				policies = (PolicyPropertyBundle) obj;
			
			return policies;
		}
	
		/**
		 *  Put a specific policy into the policy bundle, keyed by its operation.
		 *  A schema object must already have a Policy Bundle
		 *  in place in order to do this, otherwise an exception will be thrown.
		 *  A null policy is ignored.
		 */
		public void putPolicy( Policy policy) throws IfsException
		{
			// A null policy returns before tracing or looking up the bundle. It is therefore
			// ignored even when no policy bundle exists.
			if( policy != null)
			{
				trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.putPolicy");
				PolicyPropertyBundle pb = getPolicyBundle();
				// A missing policy bundle raises a different error code from the missing property
				// bundle case.
				if( pb == null)
					throw new IfsException( 36001, this);
			
				// The policy is stored under its operation name, which removePolicy uses to find
				// it again.
				String opname = policy.getOperation();
				pb.putPropertyValue( opname, AttributeValue.newAttributeValue( policy));
			}
		}
	
		/**
		 *  Remove a named policy from the bundle.
		 *
		 *  @param opname operation name of the policy to remove
	 	 *  @exception IfsException
		 */
		public void removePolicy( String opname) throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.removePolicy");
			PolicyPropertyBundle pb = getPolicyBundle();
			// Without a policy bundle, nothing happens and no error is raised.
			if( pb != null)
				pb.removePropertyValue( opname);
		}

		/**
		 *  Remove an existing policy for this operation.
		 *
		 *  @param policy policy to remove
	 	 *  @exception IfsException
		 */
		public void removePolicy( Policy policy) throws IfsException
		{
			if( policy != null)
			{
				// This removes whatever is stored under the policy's operation name, which need
				// not be this same policy object.
				String opname = policy.getOperation();
				removePolicy( opname);
			}
		}
	
		/**
		 *  Gets rid of all the policies found in the bundle if any exist.
		 *
	 	 *  @exception IfsException
		 */
		public void removeAllPolicies() throws IfsException
		{
			trace( TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC, "SchemaObject.removeAllPolicies");
			PolicyPropertyBundle pb = getPolicyBundle();
			if( pb != null)
				pb.removeAllPropertyValues();
		}
	
	////////////////////////////////////////////////////////////////////
	//  Helper methods

	/** Convert S_LibraryObjectData vector to SchemaObject vector.  @see oracle.ifs.beans.SchemaObject */
	protected static java.util.Vector constructSchemaObjectVector( LibrarySession sess, java.util.Vector vector) throws IfsException
	{
		java.util.Vector new_vector = null;
		// Null or empty input gives null rather than an empty vector. Elements must be
		// S_LibraryObjectData, and they keep their order.
		int size = vector == null ? 0 : vector.size();
		if( size > 0)
		{
			new_vector = new java.util.Vector( size);
			java.util.Enumeration e = vector.elements();
			while( e.hasMoreElements())
			{
				S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
				SchemaObject ko = constructSchemaObject( sess, data);
				new_vector.addElement( ko);
			}
			return new_vector;
		}
		return new_vector;
	}

	/** Construct SchemaObject from S_LibraryObjectData. */
	protected static SchemaObject constructSchemaObject( LibrarySession sess, S_LibraryObjectData data)	throws IfsException
	{
		// The cast throws ClassCastException when the data describes an object that is not a
		// SchemaObject.
		return (SchemaObject) sess.getLibraryObject( data);
	}
}
