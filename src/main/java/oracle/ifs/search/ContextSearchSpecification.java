package oracle.ifs.search;

import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.ContextTable;
import oracle.ifs.server.SQLGeneration_Helper;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_Media;
import oracle.ifs.server.S_Search;

/**
 * <p>The ContextSearchSpecification class is used to search for objects matching
 * the complex criteria defined in the objects search qualification clause.</p>
 *
 * <p> In additional to the search limits imposed by the search qualification clause,
 * a search specification may also define the attributes to be returned ( using the setFields
 * method ).
 *
 * @see SearchQualification
 *
 */
public class ContextSearchSpecification
extends AttributeSearchSpecification
{
    private static final long serialVersionUID = 990900000000L;

    protected Long m_ContextClassId;
    protected String m_ContextClassName;
    protected boolean m_HasContextQualifier = false;
    protected Hashtable m_ContentClasses = null;

    protected void setHasContextQualifier( boolean hasQual )
    {
        m_HasContextQualifier = hasQual;
    }

    protected boolean getHasContextQualifier()
    {
        return m_HasContextQualifier;
    }

    /**
     *  Does nothing; media is not set on this specification.
     */
    public void setMedia( Media[] media )
    throws IfsException
    {
    }

    /**
     *  Always returns <code>null</code>.
     */
    public Media[] getMedia( LibrarySession sess )
    throws IfsException
    {
        return null;
    }

    /**
     * <p> Sets the name of the context class. The name is not checked.</p>
     * @param cn Name of class
     */
    public void setContextClassname( String cn )
    throws IfsException
    {
        m_ContextClassName = cn;
    }

    /**
     * Returns the name of the context class set by setContextClassname.
     *
     * @return name of the context class
     */
    public String getContextClassname() throws IfsException
    {
        return m_ContextClassName;
    }

    /**
     * <p>Gets the context class id.</p>
     * @return ID of the context class
     */
    public Long getContextClassId()
    {
        return m_ContextClassId;
    }

    public void validate( LibrarySession sess )
    throws IfsException
    {
        SearchValidator sv
        = SearchValidator.constructValidator( sess );
        sv.validate( this );
    }

    protected String getViewStatement
    (ViewSpecification vsp, S_LibrarySession sess)
    throws IfsException
    {
        SQLGenerator sqlGen
        = SQLGenerator.constructGenerator( sess );
        return sqlGen.getViewStatement( vsp, this );
    }

    protected Enumeration getSQL
    (String prefix, S_Search srchObj, S_LibrarySession sess, Vector avs, boolean searchCountOnly)
    throws IfsException
    {
        // Without a context qualifier the plain attribute query is used, and prefix is not passed
        // on.
        if( !getHasContextQualifier() )
            return super.getSQL( srchObj, sess, avs, searchCountOnly );

        ContextTable[] ctxTabs = null;

        SQLGeneration_Helper.constructHelper( sess );
        // The context tables are fetched here to know how many parameter sets to bind.
        ctxTabs = S_Media.getContextTables( sess );

        String sqlStr
        = null;
        sqlStr = getSQLString( prefix, sess, searchCountOnly );

        PreparedStatement stmt
        = srchObj.generateSQLStatement( sqlStr );
        // Each context table gets one set of bound parameters, security parameters first and then
        // qualifier values, so the text from getSQLString must list its placeholders in that same
        // repeated order.
        int iters = ctxTabs.length;
        // qualifier values are bound only when values and a qualifier are given
        boolean lateBinding
        = avs != null && m_Qual != null;
        // JDBC parameter indexes start at 1; each binding step returns the next free index.
        int offset = 1;
        for ( int i = 0; i < iters; i++ )
        {
            // set security params here
            offset = setSecurityParameters( sess, stmt, srchObj, offset );
            if ( lateBinding )
            {
                BindValuesVisitor vis
                = new BindValuesVisitor( sess, stmt,  avs, offset );
                m_Qual.accept( vis );
                offset = vis.getCurrentIndex();
            }
        }
        // The caller gets a single prepared statement wrapped in an enumeration.
        Vector v = new Vector(1);
        v.addElement( stmt );
        return v.elements();
    }

    /**
     * Generates the SQL query for this specification. Without a context
     * qualifier the query of the superclass is used; otherwise the query
     * is generated over the context tables.
     *
     * @param prefix Prefix to be used for search query
     * @param session Library session where search is executed.
     * @param searchCountOnly boolean indicating if we only want the count of the objects
     * @return select statement
     * @exception IfsException thrown by the server
     */
    public String getSQLString( String prefix, S_LibrarySession session, boolean searchCountOnly )
    throws IfsException
    {
        if( !getHasContextQualifier() )
            return super.getSQLString( prefix, session, searchCountOnly );

        ContextTable[] ctxTabs = null;
        ctxTabs = S_Media.getContextTables( session );

        SQLGenerator sqlGen
        = SQLGenerator.constructGenerator( session );
        String sqlStr
        = sqlGen.getSQLStatement( prefix, this, ctxTabs, searchCountOnly );
        return sqlStr;
    }

    /**
     * Returns the mapping of score clause numbers to context criteria names.
     */
    public Hashtable getContextScoreMap()
    throws IfsException
    {
        // Each call runs a new visitor over the current qualifier tree; keys are Integer clause
        // numbers and values are criteria names.
        if( m_Qual == null )
            return new Hashtable();
        ContextScoreVisitor vis
        = new ContextScoreVisitor();
        m_Qual.accept( vis );
        return vis.getScoreToNameMapping();
    }

    /**
     * <p> Generates a copy of the search specification.</p> <p>
     * It is recommended that you use this command before you change the search qualification
     * tree, if you plan to also use the original search specification for completely
     * unrelated searches.</p>
     *
     * @return a clone of the ContextSearchSpecification, or <code>null</code> if copying fails
     */
    public Object clone()
    {
        // clone() cannot throw IfsException, so a failed copy is reported as null.
        ContextSearchSpecification csp = null;
        try
        {
            csp = new ContextSearchSpecification();
            csp.copy( this );
        }
        catch( IfsException e )
        {
            csp = null;
        }
        return csp;
    }

    protected void copy( ContextSearchSpecification src )
    throws IfsException
    {
        super.copy( src );
        m_ContextClassId 
        = src.m_ContextClassId;
        m_ContextClassName
        = src.m_ContextClassName;
        m_HasContextQualifier
        = src.m_HasContextQualifier;
        // The table is cloned so later addContentClass calls on the copy do not change the source;
        // the String entries are shared.
        m_ContentClasses
        = (src.m_ContentClasses==null?null:(Hashtable)src.m_ContentClasses.clone());
    }

    protected void addContentClass( String clss )
    throws IfsException
    {
        // A null class name is ignored; the name is both key and value, so adding it twice keeps
        // one entry.
        if( clss == null )
            return;
        if( m_ContentClasses == null )
            m_ContentClasses = new Hashtable();
        m_ContentClasses.put( clss, clss );
    }
    
    public String[] contentClasses()
    throws IfsException
    {
        int len
        = (m_ContentClasses==null?0:m_ContentClasses.size());
        // Returns null, not an empty array, when no content class was added; the order is that of
        // the Hashtable keys.
        String[] clsss
        = (len==0?null:new String[len]);
        if( len > 0)
        {
            Enumeration e
            = m_ContentClasses.keys();
            for(int i = 0; i < len; i++ )
                clsss[i] = (String)e.nextElement();
        }
        return clsss;
    }
}



// end of class ContextSearchSpecification
