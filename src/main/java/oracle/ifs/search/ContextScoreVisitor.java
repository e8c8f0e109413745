package oracle.ifs.search;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/** Visitor to enumerate a qualifier tree and collect the clause
 *  numbers of the named context criteria, used for the score
 *  columns of the query.
 */
class ContextScoreVisitor extends SearchQualificationVisitor
{
    // Maps the name of each context criteria to its clause numbers
    protected Hashtable m_ContextCols = new Hashtable();

    // Maps each clause number back to the name of its context criteria
    protected Hashtable m_ReverseContextCols = new Hashtable();

    /**
     * Collects the clause numbers of all named context criteria
     * found in the qualifier tree.
     *
     * @return the clause numbers, or <code>null</code> if there are none
     * @exception IfsException  thrown by downstream methods
     */
    protected int[] getSelectClauseNumbers() throws IfsException
    {
        // First pass sums the lengths of all stored arrays, counting a null array as zero; e.g.
        // arrays {3, 4} and {7} give a length of 3.
        Vector clNums = new Vector();

        int len = 0;
        for( Enumeration e = m_ContextCols.elements() ; e.hasMoreElements(); )
        {
            int[] vals = (int[]) e.nextElement();
            len += ( vals == null ? 0 : vals.length );
        }

        int[] scoreNums
        = ( len == 0 ? null : new int[len] );

        // No named context criteria, or only empty ones, yields null rather than an empty array.
        if( scoreNums == null )
            return scoreNums;

        int i = 0;
        // Second pass walks the same unchanged table, so it sees the arrays in the same order and
        // fills exactly len slots; that order is the Hashtable's, not the tree's.
        for( Enumeration e = m_ContextCols.elements() ; e.hasMoreElements(); )
        {
            int[] vals = (int[]) e.nextElement();
            int vallen = ( vals == null ? 0 : vals.length );
            for( int j = 0; j < vallen; j++ )
            {
                scoreNums[i++] = vals[j];
            }
        }

        return scoreNums;
    }

    protected Hashtable getScoreToNameMapping() throws IfsException
    {
        return m_ReverseContextCols;
    }

    protected int[] getClauseNumbers( String clauseName )
    throws IfsException
    {
        // A prefixed name drops the prefix plus the one character after it before the lookup.
        if( clauseName.startsWith( ContextQualification.ORDER_PREFIX ) )
            clauseName = clauseName.substring( ContextQualification.ORDER_PREFIX.length() + 1 );
        return (int[]) m_ContextCols.get( clauseName );
    }

    /**
     * Records the clause numbers of a named context criteria item,
     * both by name and by clause number.
     * @param cq {@link ContextQualification}
     */
    protected void visitContextQualifier( ContextQualification cq )
    throws IfsException
    {
        // Unnamed criteria are skipped. A repeated name replaces the earlier array in
        // m_ContextCols, while the reverse map keeps the earlier clause numbers; a repeated clause
        // number maps to the last name visited.
        if( cq.m_Name != null )
        {
            m_ContextCols.put( cq.m_Name, cq.m_CurrentClauseNums );
            int len = ( cq.m_CurrentClauseNums == null ? 0 : cq.m_CurrentClauseNums.length );
            for( int i = 0 ; i < len ; i++ )
                m_ReverseContextCols.put( new Integer(cq.m_CurrentClauseNums[i]), cq.m_Name );
        }
    }
}
