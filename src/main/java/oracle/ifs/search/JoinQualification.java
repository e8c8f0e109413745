package oracle.ifs.search;

import oracle.ifs.common.IfsException;

/**
 * A join qualification is used to limit searches with conditions placed on
 * attributes, through the correlation of objects in different classes. This
 * is a lower level search capability approximating a traditional SQL join
 * call.
 *
 * @see SearchQualification
 */
public class JoinQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;	
    private static String QUALIFIER_NAME = "Join Qualifier";

    public static final int LHS = 0;
    public static final int RHS = 1;

    /**
     * Two-element arrays indexed by LHS and RHS; entries stay null until set.
     */
    protected String[] m_Class;
    protected String[] m_Attribute;

    /**
     * JoinQualification constructor. Initializes the two element string arrays
     * containing the left- and right- handed class and attribute names.
     */
    public JoinQualification()
    {
        m_Class = new String[2];
        m_Attribute = new String[2];
    }

    /**
     * <p> Sets the given side of the join qualifier to the specified class name
     * and attribute name in that class. An invalid side is ignored.</p>
     * @param side The side on which the specified classname / attribute name
        pair will be set (LHS or RHS)
     * @param className The name of the class on the side of the qualifier
     * @param attrName The name of the class attribute on the side of the qualifier
     */
    public void setAttribute( int side, String className, String attrName )
    {
        // Any side other than LHS or RHS is ignored without error; e.g. side 2 leaves both sides
        // unchanged.
        if( isValidSide( side ) )
        {
            m_Class[side] = className;
            m_Attribute[side] = attrName;
        }
    }

    /**
     * <p> Sets the left-handed side of the join qualifier to the specified class name
     * and attribute name in that class. </p>
     * @param className The name of the class on the LHS of the qualifier
     * @param attrName The name of the class attribute on the LHS of the qualifier
     */
    public void setLeftAttribute( String className, String attrName )
    {
        // No side check is needed here since the index is a constant.
        m_Class[LHS] = className;
        m_Attribute[LHS] = attrName;
    }

    /**
     * <p> Sets the right-handed side of the join qualifier to the specified class name
     * and attribute name in that class. </p>
     * @param className  The name of the class on the RHS of the qualifier
     * @param attrName   The name of the class attribute on the RHS of the qualifier
     */
    public void setRightAttribute( String className, String attrName )
    {
        m_Class[RHS] = className;
        m_Attribute[RHS] = attrName;
    }

    /**
     * Returns the attribute name on the LHS of the qualifier
     * @return The name of the leftAttribute, or <code>null</code> if never set
     */
    public String getLeftAttributeName() throws IfsException
    {
        return m_Attribute[LHS];
    }

    /**
     * Returns the attribute name on the RHS of the qualifier
     * @return The name of the rightAttribute, or <code>null</code> if never set
     */
    public String getRightAttributeName() throws IfsException
    {
        return m_Attribute[RHS];
    }

    /**
     * Returns the classname on the LHS of the qualifier
     * @return The name of the leftclass, or <code>null</code> if never set
     */
    public String getLeftAttributeClassname() throws IfsException
    {
        return m_Class[LHS];
    }

    /**
     * Returns the classname on the RHS of the qualifier
     * @return The name of the rightclass, or <code>null</code> if never set
     */
    public String getRightAttributeClassname() throws IfsException
    {
        return m_Class[RHS];
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitJoinQualifier( this );
    }

    public Object clone()
    {
        // The clone gets its own arrays, so setting a side on it leaves this object unchanged; the
        // String names are shared.
        JoinQualification jq = new JoinQualification();
        jq.setAttribute( LHS, m_Class[LHS], m_Attribute[LHS] );
        jq.setAttribute( RHS, m_Class[RHS], m_Attribute[RHS] );
        return jq;
    }

    private boolean isValidSide( int side )
    {
        return ( side == LHS || side == RHS );
    }
}


// end of class JoinQualification
