/*
 * Turns server-side library object data into SystemAccessControlList beans and moves groups of
 * them between Vector and array form. constructAccessControlListVector calls
 * constructSystemAccessControlList for each element, which asks the session for the bean. The
 * resulting Vector is the input that vectorToSystemAccessControlListArray and
 * vectorSystemAccessControlListElement cast back to SystemAccessControlList.
 */
package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * SystemAccessControlList is an access control list of the
 * SYSTEMACCESSCONTROLLIST class.
 */
public class SystemAccessControlList extends TieAccessControlList {

    /**
     * Class name string for the SystemAccessControlList class:
     * SYSTEMACCESSCONTROLLIST.
     */
    public static final String CLASS_NAME = "SYSTEMACCESSCONTROLLIST";
    /**
     * UNIQUENAME unique name attribute: UNIQUENAME.
     */
    public static final String UNIQUENAME_ATTRIBUTE = "UNIQUENAME";

    protected SystemAccessControlList(LibrarySession session, Long id,
	    Long classId, S_LibraryObjectData data) throws IfsException {
	super(session, id, classId, data);
    }

    protected static Vector constructAccessControlListVector(
	    LibrarySession sess, Vector vector) throws IfsException {
	Vector new_vector = null;
	// A null or empty input gives size 0 and a null result, not an empty Vector.
	int size = (vector == null) ? 0 : vector.size();
	if (size > 0) {
	    new_vector = new Vector(size);
	    Enumeration e = vector.elements();
	    while (e.hasMoreElements()) {
		S_LibraryObjectData data = (S_LibraryObjectData) e.nextElement();
		// Each element must be S_LibraryObjectData, or the cast above throws ClassCastException
		// before this call.
		SystemAccessControlList ac = constructSystemAccessControlList(
			sess, data);
		new_vector.addElement(ac);
	    }
	    return new_vector;
	} else {
	    return new_vector;
	}
    }

    protected static SystemAccessControlList constructSystemAccessControlList(
	    LibrarySession sess, S_LibraryObjectData data) throws IfsException {
	// The cast holds only if the session maps this data to a SystemAccessControlList; any other
	// class fails with ClassCastException.
	return (SystemAccessControlList) sess.getLibraryObject(data);
    }

    protected static SystemAccessControlList[] vectorToSystemAccessControlListArray(
	    Vector vector) {
	int size = (vector == null) ? 0 : vector.size();
	SystemAccessControlList[] objs = null;
	// An empty or null vector leaves the array null instead of zero-length.
	if (size > 0) {
	    objs = new SystemAccessControlList[size];
	    vector.copyInto(objs);
	}
	return objs;
    }

    protected static SystemAccessControlList vectorSystemAccessControlListElement(
	    Vector vector, int index) throws IndexOutOfBoundsException {
	SystemAccessControlList obj = null;
	if (vector != null) {
	    try {
		obj = (SystemAccessControlList) vector.elementAt(index);
	    } catch (ArrayIndexOutOfBoundsException e) {
		throw new IndexOutOfBoundsException();
	    }
	} else {
	    throw new IndexOutOfBoundsException();
	}
	return obj;
    }
}
