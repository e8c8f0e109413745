package oracle.ifs.search;

import java.io.Serializable;

import oracle.ifs.common.IfsException;

/**
 * Base class of the conditions that restrict a search: attribute, property,
 * join, existence, folder restriction, context and free form qualifications,
 * and the <code>SearchClause</code> that combines two of them.
 * <p>
 * Qualifications are processed by visitors: each kind calls back the visit
 * function of its own type on the visitor passed to <code>accept</code>.
 *
 * @see SearchClause
 * @see SearchQualificationVisitor
 */
public abstract class SearchQualification implements Serializable, Cloneable
{
    private static final long serialVersionUID = 990900000000L;

    /**
     * The value that marks a qualification value as bound later, when the
     * search is opened or the view is created.
     */
    protected static final String LATE_BIND_VALUE = "?";

    /**
     * Part of the visitor pattern: calls back the type specific visit
     * function of the visitor.
     */
    protected abstract void accept( SearchQualificationVisitor v )
    throws IfsException;

    /**
     * Returns <code>true</code> if the value of this qualification is bound
     * later; qualifications without a value never are.
     */
    protected boolean isLateBound()
    {
        return false;
    }

    /**
     * Returns a copy of this qualification.
     */
    public Object clone()
    {
        Object o;

        try { o = super.clone(); }
        catch (CloneNotSupportedException e) { o = null; }

        return o;
    }
}


// end of SearchQualification
