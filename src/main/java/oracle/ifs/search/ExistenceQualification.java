package oracle.ifs.search;

import oracle.ifs.beans.Attribute;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * An existence qualification relates an attribute on the left-hand side
 * either to a class attribute on the right-hand side or to a set of
 * attribute values.
 *
 * @see SearchQualification
 */
public class ExistenceQualification
extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;
    private static String QUALIFIER_NAME = "Existence Qualifier";

    protected String m_LeftClass;
    protected String m_RightClass;
    protected String m_LeftAttribute;
    protected String m_RightAttribute;
    protected boolean m_RightAttributeMV;
    /**
     * Not serialized; it must be set through setRightAttributeObject before
     * getRightAttributeDataType is called, which dereferences it.
     */
    protected transient Attribute m_RightAttributeObject;
    /**
     * True when the right-hand side is m_Values, false when it is m_RightClass and
     * m_RightAttribute. Every setter and constructor clears the side that is not in use.
     */
    protected boolean m_StaticType;
    protected AttributeValue[] m_Values;

    /**
     * Constructs an empty existence qualification
     */
    public ExistenceQualification()
    throws IfsException
    {
    }

    /**
     * Sets the left attribute of the qualifier to the specified class name and
     * attribute name in that class.
     * @param classname The name of the class on the LHS of the qualifier
     * @param attribute The name of the class attribute on the LHS
     * of the qualifier
     */
    public void setLeftAttribute( String classname, String attribute )
    throws IfsException
    {
        m_LeftClass = classname;
        m_LeftAttribute = attribute;

    }

    /**
     * Sets the right attribute of the qualifier to the specified class name and attribute
     * name in that class, replacing any right-hand values.
     * @param classname  The name of the class on the RHS of the qualifier
     * @param attribute  The name of the class attribute on the RHS of the qualifier
     */
    public void setRightAttribute( String classname, String attribute )
    throws IfsException
    {
        m_RightClass = classname;
        m_RightAttribute = attribute;
        // Switching to attribute mode clears the values and resets the multi-value flag.
        m_RightAttributeMV = false;
        m_StaticType = false;
        m_Values = null;
    }

    /**
     * Sets the right-hand side to the given values, replacing any right attribute.
     */
    public void setRightAttributeValue( AttributeValue[] avArray )
    throws IfsException
    {
        // Switching to value mode clears the right attribute; the array is stored as given, not
        // copied.
        m_RightClass = null;
        m_RightAttribute = null;
        m_RightAttributeMV = false;
        m_StaticType = true;
        m_Values = avArray;
    }

    /**
     * Returns the right-hand values, or <code>null</code> if none are set.
     */
    public AttributeValue[] getRightAttributeValue()
    throws IfsException
    {
        return m_Values;
    }

    /**
     * <p> Constructs a ExistenceQualification with the specified left and right
     * attributes. This attributes may be in the same class or
     * in different objects.</p>
     * @param leftClass
     * @param leftAttribute
     * @param rightClass
     * @param rightAttribute
     */
    public ExistenceQualification( String leftClass, String leftAttribute, String rightClass, String rightAttribute )
    {
        m_LeftClass = leftClass;
        m_RightClass = rightClass;
        m_LeftAttribute = leftAttribute;
        m_RightAttribute = rightAttribute;
        m_RightAttributeMV = false;
        m_StaticType = false;
        m_Values = null;
    }

    public ExistenceQualification( String leftClass, String leftAttribute, AttributeValue[] values )
    {
        m_LeftClass = leftClass;
        m_RightClass = null;
        m_LeftAttribute = leftAttribute;
        m_RightAttribute = null;
        m_RightAttributeMV = false;
        m_StaticType = true;
        m_Values = values;
    }

    /**
     * Returns the classname on the LHS of the qualifier
     * @return The name of the leftclass, or <code>null</code> if never set
     */
    public String getLeftClassname() throws IfsException
    {
        return m_LeftClass;
    }

    protected void setLeftClass( String className )
    {
        m_LeftClass = className;
    }

    /**
     * Returns the classname on the RHS of the qualifier
     * @return The name of the rightclass, or <code>null</code> if not set
     */
    public String getRightClassname() throws IfsException
    {
        return m_RightClass;
    }

    /**
     * Returns the attribute name on the LHS of the qualifier
     * @return The name of the leftAttribute, or <code>null</code> if never set
     */
    public String getLeftAttributeName() throws IfsException
    {
        return m_LeftAttribute;
    }

    /**
     * Returns the attribute name on the RHS of the qualifier
     * @return The name of the rightAttribute, or <code>null</code> if not set
     */
    public String getRightAttributeName() throws IfsException
    {
        return m_RightAttribute;
    }

    /**
     * <p> Sets whether the right attribute is a multi-value (MV) type.</p>
     */
    protected void setRightAttributeMV( boolean value )
    {
        m_RightAttributeMV = value;
    }

    /**
     * <p> Indicates whether the right attribute is a multi-value (MV) type.</p>
     * @return <code>true</code> if specified for MV attribute
     */
    protected boolean isRightAttributeMV()
    {
        return m_RightAttributeMV;
    }

    protected void setRightAttributeObject( Attribute attr )
    {
        m_RightAttributeObject = attr;
    }

    protected Attribute getRightAttributeObject()
    {
        return m_RightAttributeObject;
    }

    protected int getRightAttributeDataType()
    throws IfsException
    {
        // Requires a right attribute object; an empty qualification has none.
        return m_RightAttributeObject.getDataType();
    }

    /**
     * Returns <code>true</code> if the right-hand side is a set of values.
     */
    public boolean isRightAttributeValue()
    throws IfsException
    {
        return m_StaticType;
    }

    protected AttributeValue[] getValues()
    {
        return m_Values;
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitExistenceQualifier( this );
    }

    public Object clone()
    {
        ExistenceQualification eq;
        // The four-argument constructor resets m_RightAttributeMV and leaves the attribute object
        // null, so both are copied explicitly afterwards.
        if( !m_StaticType )
        {
            eq = new ExistenceQualification
            ( m_LeftClass, m_LeftAttribute, m_RightClass, m_RightAttribute );
            eq.setRightAttributeObject( m_RightAttributeObject );
            eq.setRightAttributeMV( m_RightAttributeMV );
        }
        else
        {
            // In value mode the clone holds the same AttributeValue array as this object.
            eq = new ExistenceQualification
            ( m_LeftClass, m_LeftAttribute, m_Values );
        }
        return eq;
    }
}



// end of ExistenceQualification
