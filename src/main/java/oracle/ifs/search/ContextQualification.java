package oracle.ifs.search;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.ContextTable;

/**
 * A context qualification matches the text content of documents against a
 * query of the text retrieval engine. It can only be used in a
 * <code>ContextSearchSpecification</code>. A named qualification can be
 * used as a sort attribute, as CONTEXT.name, to sort by its score; the
 * query "?" is bound when the search is opened.
 *
 * @see SearchQualification
 * @see ContextSearchSpecification
 */
public class ContextQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;
    protected static String QUALIFIER_NAME = "Context Qualifier";

    /**
     * The prefix that marks a sort attribute as the score of a context
     * qualification.
     */
    public static final String ORDER_PREFIX = "CONTEXT";

    protected String m_Query;
    protected String m_Name;

    /**
     * Set while the SQL is generated: the context table searched and the
     * clause number of each of its columns, which number the scores.
     */
    protected transient ContextTable m_ContextTable;
    protected transient int[] m_CurrentClauseNums;

    /**
     * Sets the text query.
     */
    public void setQuery( String query )
    throws IfsException
    {
        m_Query = query;
    }

    /**
     * Sets the name under which the score of this qualification can be
     * used as sort attribute.
     */
    public void setName( String name )
    throws IfsException
    {
        m_Name = name;
    }

    protected boolean isLateBound()
    {
        return LATE_BIND_VALUE.equals( m_Query );
    }

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitContextQualifier( this );
    }
}


// end of ContextQualification
