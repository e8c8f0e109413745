package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * The Policy class represents a POLICY object.
 */
public class Policy
    extends TieSystemObject
{
    /** The name of the servermodel class definition.  */
    public static final String CLASS_NAME = "POLICY";

    // constants for some of the attributes of this class
    /** The name of the NAME attribute.  */
    public static final String NAME_ATTRIBUTE = "NAME";
    /** The name of the OPERATION attribute.  */
    public static final String OPERATION_ATTRIBUTE = "OPERATION";
    /** The name of the IMPLEMENTATIONNAME attribute.  */
    public static final String IMPLEMENTATIONNAME_ATTRIBUTE =
        "IMPLEMENTATIONNAME";
    /** The name of the IMPLEMENTATIONENUM attribute.  */
    public static final String IMPLEMENTATIONENUM_ATTRIBUTE =
        "IMPLEMENTATIONENUM";

    /**
     * Construct a new Policy from the input value.
     * @param sess         the session this object belongs to.
     * @param objectID     the id of the object.
     * @param classID      the class Id of the object.
     * @param stored_attrs the stored attributes of the object.
     * @exception IfsException
     */
    protected Policy(LibrarySession sess, Long objectID, Long classID, S_LibraryObjectData stored_attrs)
        throws IfsException
    {
        // Stored attributes go to the superclass; Policy keeps no copies of its own.
        super(sess, objectID, classID, stored_attrs);
    }

    /** Get the value of the OPERATION property of this object.
     *  @return the operation value for this Policy.
     *  @exception IfsException
     */
    public String getOperation()
        throws IfsException
    {
        AttributeValue value = getAttributeByUpperCaseName(OPERATION_ATTRIBUTE);
        // No null check is made, unlike getImplementationEnum, so OPERATION must be present.
        return value.getString(m_Session);
    }

    /** Set the OPERATION property of this object to the specified value.
     *
     *  @param operation the new value of the OPERATION property.
     *  @exception IfsException
     */
    public final void setOperation( String operation )
        throws IfsException
    {
        // The setter is final, so subclasses cannot change how OPERATION is written.
        AttributeValue av = AttributeValue.newAttributeValue( operation );
        setAttribute(OPERATION_ATTRIBUTE, av );
    }

    /**
     * Get the IMPLEMENTATIONNAME property of this Policy.
     *
     * @return the implementation name for this Policy.
     * @exception IfsException
     */
    public String getImplementationName()
        throws IfsException
    {
        AttributeValue value = getAttributeByUpperCaseName(IMPLEMENTATIONNAME_ATTRIBUTE);
        // As with getOperation, the attribute value must be present.
        return value.getString(m_Session);
    }

    /**
     * Set the IMPLEMENTATIONNAME property of this object to the specified value.
     *
     * @param implementation the new value of the IMPLEMENTATIONNAME property.
     * @exception IfsException
     */
    public final void setImplementationName( String implementation )
        throws IfsException
    {
        // The setter is final, like setOperation.
        AttributeValue av = AttributeValue.newAttributeValue( implementation );
        setAttribute(IMPLEMENTATIONNAME_ATTRIBUTE, av);
    }

    /**
     * Get the IMPLEMENTATIONENUM property of this Policy.
     *
     * @return the implementationEnum for this Policy, or 0 if it is not set.
     * @exception IfsException
     */
    public int getImplementationEnum()
        throws IfsException
    {
        AttributeValue value =
            getAttributeByUpperCaseName(IMPLEMENTATIONENUM_ATTRIBUTE);
        // An unset IMPLEMENTATIONENUM reads as 0, so a stored 0 cannot be told apart from an unset
        // value.
        return (value.isNullValue() ? 0 : value.getInteger(m_Session));
    }

    /**
     * Set the IMPLEMENTATIONENUM property of this object to the specified value.
     *
     * @param implementation the new value of the IMPLEMENTATIONENUM property.
     * @exception IfsException
     */
    public void setImplementationEnum( int implementation )
        throws IfsException
    {
        AttributeValue av = AttributeValue.newAttributeValue( implementation );
        setAttribute(IMPLEMENTATIONENUM_ATTRIBUTE, av);
    }

    /**
     * Construct a Vector of {@link oracle.ifs.beans.Policy Policy}
     * objects from a Vector of
     * {@link oracle.ifs.server.S_LibraryObjectData S_LibraryObjectData}
     * objects.
     *
     * @param sess the Session to which the new object will belong
     * @param vec the Vector of S_LibraryObjectData objects
     * @return a Vector constructed from the specified Vector
     * @exception IfsException
     */
    protected static Vector constructPolicyVector( LibrarySession sess, Vector vec )
        throws IfsException
    {
        Vector new_vector = null;
        // A null or empty input gives null rather than an empty Vector.
        int size = (vec == null ? 0 : vec.size());
        if ( size > 0 )
        {
            new_vector = new Vector(size);
            Enumeration e = vec.elements();
            for (; e.hasMoreElements(); )
            {
                // Every element must be an S_LibraryObjectData. Output order matches input order.
                S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
                // The cast inside constructPolicy fails if the session maps the data to a
                // non-Policy object.
                Policy docf = constructPolicy(sess, data);

                new_vector.addElement(docf);
            }
            return (new_vector);
        }
        return (new_vector);
    }

    /**
     * Construct a new Policy object from an
     * {@link oracle.ifs.server.S_LibraryObjectData S_LibraryObjectData}
     * object.
     *
     * @param sess   the Session to which the new object will belong
     * @param struct the S_LibraryObjectData object
     * @return the new Policy object.
     * @exception IfsException
     */
    protected static Policy constructPolicy(LibrarySession sess, S_LibraryObjectData struct)
        throws IfsException
    {
        // Return a new Policy object
        return( (Policy) sess.getLibraryObject(struct) );
    }

    /**
     * Construct an array of Policy objects from a Vector.
     *
     * @param vec a Vector of Policy items.
     * @return an array constructed from the specified Vector.
     * @exception IfsException
     */
    protected static Policy[] vectorToPolicyArray(Vector vec)
        throws IfsException
    {
        // A null or empty vector gives null. copyInto fails if any element is not a Policy.
        int size = (vec == null ? 0 : vec.size());
        Policy[] objs = null;
        if ( size > 0 )
        {
            objs = new Policy[size];
            vec.copyInto(objs);
        }
        return objs;
    }

    /**
     * Get an item from a Vector of Policy objects.
     *
     * @param vec   a Vector of Policy objects.
     * @param index the element index.
     * @return a Policy object.
     * @exception IfsException
     */
    protected static Policy vectorPolicyElement(Vector vec, int index)
        throws IfsException
    {
        // A null vector and a bad index both give IndexOutOfBoundsException, so callers see one
        // exception type.
        Policy obj = null;
        if ( vec != null )
        {
            try
            {
                obj = (Policy)vec.elementAt(index);
            }
            catch ( ArrayIndexOutOfBoundsException e )
            {
                throw (new IndexOutOfBoundsException());
            }
        }
        else
        {
            throw (new IndexOutOfBoundsException());
        }
        return(obj);
    }
}
