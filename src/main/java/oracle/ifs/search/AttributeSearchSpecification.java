package oracle.ifs.search;

import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.SQLGeneration_Helper;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_Search;

/**
 * <p>The AttributeSearchSpecification describes a search over the attributes
 * of one or more classes: the classes searched (a
 * <code>SearchClassSpecification</code>), the conditions (a tree of
 * <code>SearchQualification</code>s) and the sort order (a
 * <code>SearchSortSpecification</code>).</p>
 *
 * @see SearchQualification
 * @see SearchClassSpecification
 * @see SearchSortSpecification
 */
public class AttributeSearchSpecification
extends SearchSpecification
{
    private static final long serialVersionUID = 990900000000L;

    protected SearchClassSpecification m_ClassSpecification;
    protected SearchQualification m_Qual;
    protected SearchSortSpecification m_SortSpecification;

    /**
     * Constructs an empty attribute search specification.
     */
    public AttributeSearchSpecification()
    {
    }

    /**
     * Sets the classes to be searched.
     */
    public void setSearchClassSpecification( SearchClassSpecification scs )
    throws IfsException
    {
        m_ClassSpecification = scs;
    }

    public SearchClassSpecification getSearchClassSpecification()
    throws IfsException
    {
        return m_ClassSpecification;
    }

    /**
     * Sets the condition of the search, a qualification or a clause.
     */
    public void setSearchQualification( SearchQualification qual )
    throws IfsException
    {
        m_Qual = qual;
    }

    /**
     * Sets the sort order of the results.
     */
    public void setSearchSortSpecification( SearchSortSpecification sort )
    throws IfsException
    {
        m_SortSpecification = sort;
    }

    /**
     * Returns the sort order; an empty one if none was set.
     */
    public SearchSortSpecification getSearchSortSpecification()
    throws IfsException
    {
        if( m_SortSpecification == null )
            m_SortSpecification = new SearchSortSpecification();
        return m_SortSpecification;
    }

    public String[] getResultClasses()
    throws IfsException
    {
        return ( m_ClassSpecification == null ? null : m_ClassSpecification.getResultClassnames() );
    }

    public void validate( LibrarySession sess )
    throws IfsException
    {
        SearchValidator sv
        = SearchValidator.constructValidator( sess );
        sv.validate( this );
    }

    public String getSQLString( String prefix, S_LibrarySession session, boolean searchCountOnly )
    throws IfsException
    {
        SQLGenerator sqlGen
        = SQLGenerator.constructGenerator( session );
        return sqlGen.getSQLStatement( prefix, this, searchCountOnly );
    }

    protected String getViewStatement
    (ViewSpecification vsp, S_LibrarySession sess)
    throws IfsException
    {
        SQLGenerator sqlGen
        = SQLGenerator.constructGenerator( sess );
        return sqlGen.getViewStatement( vsp, this );
    }

    /**
     * Generates the attribute query without a prefix. A context search with a
     * context qualifier generates its own query instead.
     */
    public Enumeration getSQL
    (S_Search srchObj, S_LibrarySession sess, Vector avs, boolean searchCountOnly)
    throws IfsException
    {
        if( this instanceof ContextSearchSpecification
            && ((ContextSearchSpecification) this).getHasContextQualifier() )
            return super.getSQL( srchObj, sess, avs, searchCountOnly );
        return getAttributeSQL( null, srchObj, sess, avs, searchCountOnly );
    }

    protected Enumeration getSQL
    (String prefix, S_Search srchObj, S_LibrarySession sess, Vector avs, boolean searchCountOnly)
    throws IfsException
    {
        return getAttributeSQL( prefix, srchObj, sess, avs, searchCountOnly );
    }

    private Enumeration getAttributeSQL
    (String prefix, S_Search srchObj, S_LibrarySession sess, Vector avs, boolean searchCountOnly)
    throws IfsException
    {
        PreparedStatement stmt
        = srchObj.generateSQLStatement( getSQLString( prefix, sess, searchCountOnly ) );
        // The security parameters come first in the where clause, then the qualifier values.
        int offset = setSecurityParameters( sess, stmt, srchObj, 1 );
        if( avs != null && m_Qual != null )
            m_Qual.accept( new BindValuesVisitor( sess, stmt, avs, offset ) );
        Vector v = new Vector(1);
        v.addElement( stmt );
        return v.elements();
    }

    /**
     * Binds the owner parameters of the security clause of each public
     * search class, as SQLGenerator writes them.
     *
     * @return the next free parameter index
     */
    protected int setSecurityParameters
    (S_LibrarySession sess, PreparedStatement stmt, S_Search srchObj, int offset)
    throws IfsException
    {
        SQLGeneration_Helper helper = SQLGeneration_Helper.constructHelper( sess );
        // A bound specification has the user written into the statement.
        if( m_SecurityBindingInPlace || !helper.applySecurity() )
            return offset;
        String[] classes = m_ClassSpecification.getSearchClassnames();
        for( int i = 0; i < classes.length; i++ )
        {
            if( helper.isPublicClass( classes[i] ) )
                offset = srchObj.setSecurityParameters( stmt, offset );
        }
        return offset;
    }

    protected void bindValuesInPlace( BindValuesInSpecVisitor vis )
    throws IfsException
    {
        if( m_Qual != null )
            m_Qual.accept( vis );
    }

    /**
     * Generates a copy of the search specification, with its own copy of
     * the qualification tree.
     *
     * @return a clone, or <code>null</code> if copying fails
     */
    public Object clone()
    {
        AttributeSearchSpecification asp = null;
        try
        {
            asp = new AttributeSearchSpecification();
            asp.copy( this );
        }
        catch( IfsException e )
        {
            asp = null;
        }
        return asp;
    }

    protected void copy( AttributeSearchSpecification src )
    throws IfsException
    {
        m_SecurityBindingInPlace = src.m_SecurityBindingInPlace;
        m_ClassSpecification
        = (src.m_ClassSpecification==null?null:(SearchClassSpecification)src.m_ClassSpecification.clone());
        m_Qual
        = (src.m_Qual==null?null:(SearchQualification)src.m_Qual.clone());
        m_SortSpecification
        = (src.m_SortSpecification==null?null:(SearchSortSpecification)src.m_SortSpecification.clone());
    }
}



// end of class AttributeSearchSpecification
