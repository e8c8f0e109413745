package oracle.ifs.search;

import java.util.Date;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * An attribute qualification compares an attribute of a search class with
 * a value, e.g. NAME = 'report'. The value is given as a string and is
 * checked against the data type of the attribute when the search is
 * validated; the value "?" is bound later, when the search is opened.
 * Without a class name the first result class is used.
 *
 * @see SearchQualification
 */
public class AttributeQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;
    private static String QUALIFIER_NAME = "Attribute Qualifier";

    /** attribute = value */
    public static final int EQUAL = 0;
    /** attribute &lt; value */
    public static final int LESS_THAN = 1;
    /** attribute &gt; value */
    public static final int GREATER_THAN = 2;
    /** attribute &lt;= value */
    public static final int LESS_THAN_EQUAL = 3;
    /** attribute &gt;= value */
    public static final int GREATER_THAN_EQUAL = 4;
    /** attribute != value */
    public static final int NOT_EQUAL = 5;
    /** attribute is null; takes no value */
    public static final int IS_NULL = 6;
    /** attribute is not null; takes no value */
    public static final int IS_NOT_NULL = 7;
    /** attribute like value, with the SQL wildcards % and _ */
    public static final int LIKE = 8;

    protected String m_Class;
    protected String m_Attribute;
    protected int m_CompOper = EQUAL;
    protected String m_Value;

    /**
     * Set by the validation: the attribute's data type and id, the value as
     * an AttributeValue, as a date for date attributes, and as SQL text.
     */
    protected int m_AttributeDataType;
    protected String m_AttributeId;
    protected AttributeValue m_AVValue;
    protected Date m_DateValue;
    protected String m_SQLValue;

    /**
     * Sets the name of the attribute to be compared.
     * @param attrName the attribute name
     */
    public void setAttribute( String attrName )
    throws IfsException
    {
        m_Attribute = attrName;
    }

    /**
     * Sets the comparison operator, one of the constants of this class.
     * @param oper the operator
     * @exception IfsException  22103 if the operator is unknown
     */
    public void setOperatorType( int oper )
    throws IfsException
    {
        if( oper < EQUAL || oper > LIKE )
            throw new IfsException( 22103, new Object[] { String.valueOf( oper ), QUALIFIER_NAME } );
        m_CompOper = oper;
    }

    /**
     * Sets the value to compare with, or "?" to bind it when the search
     * is opened.
     * @param value the value as a string
     */
    public void setValue( String value )
    throws IfsException
    {
        m_Value = value;
    }

    protected boolean isLateBound()
    {
        return LATE_BIND_VALUE.equals( m_Value );
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitAttributeQualifier( this );
    }
}


// end of AttributeQualification
