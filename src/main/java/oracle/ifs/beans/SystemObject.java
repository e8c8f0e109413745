package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SystemObjectInterface;
import oracle.ifs.common.TraceLogger;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * SystemObject is a library object carrying an active flag, a property bundle
 * and a policy bundle.
 *
 * @see SystemObjectInterface
 */
public class SystemObject extends TieLibraryObject implements SystemObjectInterface {

    /**
     * Class name string for the SystemObject class: SYSTEMOBJECT.
     */
    public static final String CLASS_NAME = "SYSTEMOBJECT";
    /**
     * POLICYBUNDLE policy bundle attribute name: POLICYBUNDLE.
     */
    public static final String POLICYBUNDLE_ATTRIBUTE = "POLICYBUNDLE";
    /**
     * PROPERTYBUNDLE property bundle attribute name: PROPERTYBUNDLE.
     */
    public static final String PROPERTYBUNDLE_ATTRIBUTE = "PROPERTYBUNDLE";
    /**
     * ACTIVE attribute name.
     */
    public static final String ACTIVE_ATTRIBUTE = "ACTIVE";

    protected SystemObject(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }

    /**
     * Activates or deactivates the SystemObject
     *
     * @param active
     *            the desired active state for the SystemObject.
     * @throws IfsException
     *             thrown if the attribute cannot be set.
     * @see #isActive
     */
    public void setActive(boolean active) throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.setActive");
	AttributeValue av = AttributeValue.newAttributeValue(active);
	setAttribute(ACTIVE_ATTRIBUTE, av);
    }

    /**
     * Fetches the current active state of the SystemObject.
     *
     * @return true if the SystemObject is active; false if it is not or the
     *         attribute is not set.
     * @throws IfsException
     *             thrown if the attribute cannot be read.
     * @see #setActive
     */
    public boolean isActive() throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.isActive");
	boolean active;
	// An unset ACTIVE attribute reads as false instead of raising an error.
	AttributeValue av = getAttributeByUpperCaseName(ACTIVE_ATTRIBUTE);
	if (av != null) {
	    active = av.getBoolean(m_Session);
	} else {
	    active = false;
	}
	return active;
    }

    /**
     * The getPropertyBundle method returns the current set of property
     * values for the SystemObject.
     *
     * @return the current set of property values, or null if none is set.
     * @throws IfsException
     *             thrown if the attribute cannot be read.
     * @see #setPropertyBundle
     */
    public PropertyBundle getPropertyBundle() throws IfsException {
	PropertyBundle props = null;
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.getPropertyBundle");
	AttributeValue av = getAttributeByUpperCaseName(PROPERTYBUNDLE_ATTRIBUTE);
	// A missing attribute and a referenced object that is not a PropertyBundle both yield null, so
	// callers cannot tell the two apart.
	PublicObject obj = (av == null) ? null : (av
		.getPublicObject(m_Session));
	if ((obj != null) && (obj instanceof PropertyBundle)) {
	    props = (PropertyBundle) obj;
	}
	return props;
    }

    /**
     * The setPropertyBundle method replaces the current set of property
     * values for the SystemObject.
     *
     * @param bundle
     *            an existing PropertyBundle.
     * @throws IfsException
     *             thrown if the attribute cannot be set.
     * @see #getPropertyBundle
     */
    public void setPropertyBundle(PropertyBundle bundle) throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.setProperties");
	AttributeValue av = AttributeValue.newAttributeValue(bundle);
	setAttribute(PROPERTYBUNDLE_ATTRIBUTE, av);
    }

    /**
     * The putProperty method adds a property to the SystemObject property
     * bundle.
     *
     * @param av
     *            The AttributeValue being placed into the SystemObject
     *            property bundle.
     * @throws IfsException
     *             thrown if the SystemObject has no property bundle or the
     *             value cannot be stored.
     * @see #removeProperty
     */
    public void putProperty(AttributeValue av) throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.putProperty");
	// With no bundle this fails with 31608, whereas removeProperty and removeAllProperties
	// silently do nothing.
	PropertyBundle pb = getPropertyBundle();
	if (pb == null) {
	    throw new IfsException(31608, this);
	}
	pb.putPropertyValue(av);
    }

    /**
     * The putProperty method adds a named property to the SystemObject
     * property bundle.
     *
     * @param name
     *            property name.
     * @param av
     *            The AttributeValue being placed into the SystemObject
     *            property bundle.
     * @throws IfsException
     *             thrown if the SystemObject has no property bundle or the
     *             value cannot be stored.
     * @see #removeProperty
     */
    public void putProperty(String name, AttributeValue av)
	    throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.putProperty");
	// Same rule as the single-argument form: no bundle raises 31608 before anything is stored.
	PropertyBundle pb = getPropertyBundle();
	if (pb == null) {
	    throw new IfsException(31608, this);
	}
	pb.putPropertyValue(name, av);
    }

    /**
     * The removeProperty method removes a property from the SystemObject
     * property bundle. Nothing happens if no property bundle is set.
     *
     * @param name
     *            property name to be removed.
     * @throws IfsException
     *             thrown if the property cannot be removed.
     * @see #putProperty
     */
    public void removeProperty(String name) throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.removeProperty");
	// No bundle means there is nothing to remove, so this returns quietly.
	PropertyBundle pb = getPropertyBundle();
	if (pb != null) {
	    pb.removePropertyValue(name);
	}
    }

    /**
     * The removeAllProperties method removes all properties from the
     * SystemObjects property bundle. Nothing happens if no property bundle is
     * set.
     *
     * @throws IfsException
     *             thrown if the properties cannot be removed.
     * @see #removeProperty
     */
    public void removeAllProperties() throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.removeAllProperties");
	// Silent when no bundle is set, matching removeProperty.
	PropertyBundle pb = getPropertyBundle();
	if (pb != null) {
	    pb.removeAllPropertyValues();
	}
    }

    /**
     * The setPolicyBundle method changes the PolicyBundle for the
     * SystemObject.
     *
     * @param bundle
     *            the new policy bundle.
     * @throws IfsException
     *             thrown if the attribute cannot be set.
     * @see #getPolicyBundle
     */
    public void setPolicyBundle(PolicyPropertyBundle bundle)
	    throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.setPolicyBundle");
	AttributeValue av = AttributeValue.newAttributeValue(bundle);
	setAttribute(POLICYBUNDLE_ATTRIBUTE, av);
    }

    /**
     * The getPolicyBundle method returns the current set of property policy
     * values for the SystemObject.
     *
     * @return the current set of policy values, or null if none is set.
     * @throws IfsException
     *             thrown if the attribute cannot be read.
     * @see #setPolicyBundle
     * @see PolicyPropertyBundle
     */
    public PolicyPropertyBundle getPolicyBundle() throws IfsException {
	PolicyPropertyBundle policies = null;
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.getPolicyBundle");
	AttributeValue av = getAttributeByUpperCaseName(POLICYBUNDLE_ATTRIBUTE);
	// A missing attribute and an object that is not a PolicyPropertyBundle both come back as null.
	PublicObject obj = (av == null) ? null : (av
		.getPublicObject(m_Session));
	if ((obj != null) && (obj instanceof PolicyPropertyBundle)) {
	    policies = (PolicyPropertyBundle) obj;
	}
	return policies;
    }

    /**
     * The putPolicy method adds a policy to the SystemObject policy bundle,
     * keyed by its operation. If no bundle exists, an exception is thrown. A
     * null policy is ignored.
     *
     * @param policy
     *            The Policy being placed into the SystemObject policy
     *            bundle.
     * @throws IfsException
     *             thrown if the SystemObject has no policy bundle or the
     *             policy cannot be stored.
     * @see #removePolicy
     */
    public void putPolicy(Policy policy) throws IfsException {
	// A null policy returns before tracing, so it leaves no trace entry.
	if (policy != null) {
	    trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
		"SystemObject.putPolicy");
	    PolicyPropertyBundle pb = getPolicyBundle();
	    // With no policy bundle this fails with 36002; removePolicy only skips in that case.
	    if (pb == null) {
		throw new IfsException(36002,
			this);
	    }
	    // Policies are keyed by operation name, the same key removePolicy(String) uses.
	    String opname = policy.getOperation();
	    pb.putPropertyValue(opname, AttributeValue
		    .newAttributeValue(policy));
	}
    }

    /**
     * The removePolicy method removes a policy from the SystemObject policy
     * bundle. Nothing happens if no policy bundle is set.
     *
     * @param opname
     *            the operation for which the policy should be removed.
     * @throws IfsException
     *             thrown if the policy cannot be removed.
     * @see #putPolicy
     */
    public void removePolicy(String opname) throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.removePolicy");
	// Silent when no policy bundle is set.
	PolicyPropertyBundle pb = getPolicyBundle();
	if (pb != null) {
	    pb.removePropertyValue(opname);
	}
    }

    /**
     * The removePolicy method removes a policy from the SystemObject policy
     * bundle. A null policy is ignored.
     *
     * @param policy
     *            the policy which should be removed.
     * @throws IfsException
     *             thrown if the policy cannot be removed.
     * @see #putPolicy
     */
    public void removePolicy(Policy policy) throws IfsException {
	// Removal goes by operation name, so it removes whatever policy is stored for that operation,
	// not necessarily this instance.
	if (policy != null) {
	    String opname = policy.getOperation();
	    removePolicy(opname);
	}
    }

    /**
     * The removeAllPolicies method removes all property policies from the
     * SystemObjects policy bundle. Nothing happens if no policy bundle is set.
     *
     * @throws IfsException
     *             thrown if the policies cannot be removed.
     * @see #removePolicy
     */
    public void removeAllPolicies() throws IfsException {
	trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PUBLIC,
	    "SystemObject.removeAllPolicies");
	PolicyPropertyBundle pb = getPolicyBundle();
	if (pb != null) {
	    pb.removeAllPropertyValues();
	}
    }

    /**
     * Returns null, not an empty Vector, for a null or empty input; order is kept.
     */
    protected static Vector constructSystemObjectVector(LibrarySession sess,
	    Vector vector) throws IfsException {
	Vector new_vector = null;
	int size = (vector == null) ? 0 : vector.size();
	if (size > 0) {
	    new_vector = new Vector(size);
	    Enumeration e = vector.elements();
	    while (e.hasMoreElements()) {
		S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
		SystemObject so = constructSystemObject(sess, data);
		new_vector.addElement(so);
	    }
	    return new_vector;
	} else {
	    return new_vector;
	}
    }

    /**
     * The cast fails if the session yields an object that is not a SystemObject.
     */
    protected static SystemObject constructSystemObject(LibrarySession sess,
	    S_LibraryObjectData data) throws IfsException {
	return (SystemObject) sess.getLibraryObject(data);
    }
}
