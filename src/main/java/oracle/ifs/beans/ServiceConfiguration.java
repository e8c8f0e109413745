/*
 * Turns server-side library object data into ServiceConfiguration beans and moves groups of them
 * between Vector and array form. Single objects are resolved through the session's
 * getLibraryObject; constructServiceConfigurationVector applies that to every element. Its Vector
 * result is what vectorToServiceConfigurationArray and vectorServiceConfigurationElement expect,
 * and both of them cast elements to ServiceConfiguration.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * ServiceConfiguration is a property bundle holding the configuration data of
 * a service. Its values may be queried through {@link #getPropertyBundle()}.
 */
public class ServiceConfiguration extends TiePropertyBundle {

    /**
     * Class name string for the ServiceConfiguration: SERVICECONFIGURATION.
     */
    public static final String CLASS_NAME = "SERVICECONFIGURATION";
    /**
     * UNIQUENAME unique name attribute: UNIQUENAME.
     */
    public static final String UNIQUENAME_ATTRIBUTE = "UNIQUENAME";

    protected ServiceConfiguration(LibrarySession session, Long id, Long classId,
	    S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }

    protected static ServiceConfiguration constructServiceConfiguration(
	    LibrarySession session, S_LibraryObjectData data)
	    throws IfsException {
	// The cast holds only if the session maps this data to a ServiceConfiguration; any other class
	// fails with ClassCastException.
	return (ServiceConfiguration) session.getLibraryObject(data);
    }

    protected static Vector constructServiceConfigurationVector(
	    LibrarySession sess, Vector vector) throws IfsException {
	Vector new_vector = null;
	// A null or empty input gives size 0, so the method returns null rather than an empty Vector.
	int size = (vector == null) ? 0 : vector.size();
	if (size > 0) {
	    // Capacity is preset to the input size, and elements are appended in input order, so index
	    // i of the result matches index i of the input.
	    new_vector = new Vector(size);
	    Enumeration e = vector.elements();
	    while (e.hasMoreElements()) {
		S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
		ServiceConfiguration detail = constructServiceConfiguration(
			sess, data);
		new_vector.addElement(detail);
	    }
	    return new_vector;
	} else {
	    return new_vector;
	}
    }

    protected static ServiceConfiguration[] vectorToServiceConfigurationArray(
	    Vector vector) {
	int size = (vector == null) ? 0 : vector.size();
	ServiceConfiguration[] objs = null;
	// With a null or empty vector the array stays null, so callers must check for null instead of
	// a zero-length array.
	if (size > 0) {
	    objs = new ServiceConfiguration[size];
	    vector.copyInto(objs);
	}
	return objs;
    }

    protected static ServiceConfiguration vectorServiceConfigurationElement(
	    Vector vector, int index) throws IndexOutOfBoundsException {
	ServiceConfiguration obj = null;
	if (vector != null) {
	    try {
		obj = (ServiceConfiguration) vector.elementAt(index);
	    } catch (ArrayIndexOutOfBoundsException e) {
		throw new IndexOutOfBoundsException();
	    }
	} else {
	    throw new IndexOutOfBoundsException();
	}
	return obj;
    }
}
