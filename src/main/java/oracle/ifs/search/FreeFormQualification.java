package oracle.ifs.search;

import oracle.ifs.common.IfsException;

/**
 * A free form qualification is a SQL condition given as text, for conditions
 * the other qualifications cannot express. It refers to the search classes by
 * their aliases and may not contain bind variables; the server checks its
 * syntax before it is used.
 *
 * @see SearchQualification
 */
public class FreeFormQualification extends SearchQualification
{
    private static final long serialVersionUID = 990900000000L;

    protected String m_SQLString;

    protected void accept( SearchQualificationVisitor v )
    throws IfsException
    {
        v.visitFreeFormQualifier( this );
    }
}


// end of FreeFormQualification
