package oracle.ifs.search;

import java.util.Date;

import oracle.ifs.beans.Attribute;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_Attribute;
import oracle.ifs.server.S_AttributeData;
import oracle.ifs.server.S_LibrarySession;

/**
 * A property qualification compares a named property in the property bundle
 * of a public object with a value, e.g. the property "Project" = 'ifs'.
 * Without a value the qualification is bound later, when the search is
 * opened; the data type must then be set. Without a class name the first
 * result class is used.
 *
 * @see SearchQualification
 */
public class PropertyQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;
    private static String QUALIFIER_NAME = "Property Qualifier";

    /**
     * The PROPERTY attributes that hold a value, indexed by data type; the
     * array data types (the scalar type plus 14) use the plural names.
     */
    private static final String[] s_ValueAttributes = { null, "DATEVALUE", "STRINGVALUE",
        "DOUBLEVALUE", "INTEGERVALUE", "BOOLEANVALUE", null, "DIRECTORYOBJECTVALUE",
        "LONGVALUE", "SCHEMAOBJECTVALUE", "SYSTEMOBJECTVALUE", "PUBLICOBJECTVALUE" };

    protected String m_Class;
    protected String m_PropertyName;
    protected int m_DataType;
    protected int m_CompOper = AttributeQualification.EQUAL;
    protected AttributeValue m_Value;
    protected boolean m_IsLateBound = true;
    /** Set by the validation for date properties. */
    protected Date m_DateValue;

    /**
     * Sets the name of the property to be compared.
     */
    public void setPropertyName( String name )
    throws IfsException
    {
        m_PropertyName = name;
    }

    /**
     * Sets the comparison operator, one of the constants of
     * <code>AttributeQualification</code>.
     * @exception IfsException  22103 if the operator is unknown
     */
    public void setOperatorType( int oper )
    throws IfsException
    {
        if( oper < AttributeQualification.EQUAL || oper > AttributeQualification.LIKE )
            throw new IfsException( 22103, new Object[] { String.valueOf( oper ), QUALIFIER_NAME } );
        m_CompOper = oper;
    }

    /**
     * Sets the value to compare with, and the data type from it. A null
     * value is bound when the search is opened.
     */
    public void setValue( AttributeValue value )
    throws IfsException
    {
        m_Value = value;
        m_IsLateBound = ( value == null );
        if( value != null )
            m_DataType = value.getDataType();
    }

    /**
     * Sets the data type of the property; needed for a value bound later.
     */
    public void setDataType( int dataType )
    throws IfsException
    {
        m_DataType = dataType;
    }

    /**
     * Checks that the data type is one a property can hold.
     * @exception IfsException  22113 for an unknown (0) data type, 10400 for any other
     */
    protected void validateDataType( int dataType )
    throws IfsException
    {
        if( dataType == 0 )
            throw new IfsException( 22113 );
        propertyAttributeName( dataType );
    }

    /**
     * Returns the attribute of the PROPERTY class that holds values of the
     * given data type.
     */
    public static S_Attribute propertyAttribute( S_LibrarySession sess, int dataType )
    throws IfsException
    {
        S_AttributeData data = sess.findClassData( "PROPERTY" )
            .getEffectiveClassAttributeData( propertyAttributeName( dataType ), sess );
        return (S_Attribute) sess.getLibraryObject( data );
    }

    private static String propertyAttributeName( int dataType )
    throws IfsException
    {
        int scalar = ( dataType > 14 ? dataType - 14 : dataType );
        String name = ( scalar < 1 || scalar >= s_ValueAttributes.length ) ? null : s_ValueAttributes[scalar];
        if( name == null )
            throw new IfsException( 10400, new Object[] { Attribute.toDataTypeLabel( dataType ) } );
        return ( dataType > 14 ? name + "S" : name );
    }

    protected boolean isLateBound()
    {
        return m_IsLateBound;
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitPropertyQualifier( this );
    }
}


// end of PropertyQualification
