package oracle.ifs.search;

import java.util.Hashtable;

import oracle.ifs.common.IfsException;

/**
 * <p> A search clause implementation
 * <p> It should never occur that neither sub-qualification is <i>null</i>,
 *     but could be the case that one of the sub-qualifications is null (a
 *     that's only possible with a logical NOT type operator).
 */
public class SearchClause extends SearchQualification {

   private static final long serialVersionUID = 990900000000L;
   // supported clause types

   /**
    * A logical "NOT" operator.
    */
   public static final int NOT = 0 ;

   protected static final String NOT_STR = "NOT";

   /**
    * A logical "AND" operator.
    */
   public static final int AND = 1 ;

   protected static final String AND_STR = "AND";

   /**
    * A logical "OR" operator.
    */
   public static final int OR = 2 ;

   protected static final String OR_STR = "OR";

   private static final Hashtable m_Opers = new Hashtable( 5 );
   private static String QUALIFIER_NAME;

   static
   {
      // operator names are stored upper case; lookups are upper-cased first
      m_Opers.put( NOT_STR, new Integer( NOT ));
      m_Opers.put( AND_STR, new Integer( AND ));
      m_Opers.put( OR_STR, new Integer( OR ));
      QUALIFIER_NAME = "Search Clause";   // name used in error messages
   }

   protected SearchQualification m_Lhs = null;
   protected SearchQualification m_Rhs = null;
   /**
    * Defaults to 0, which equals NOT, so a clause made with the no-argument constructor reports
    * NOT until an operator is set.
    */
   protected int m_Oper ;

   /**
    * Creates a new <code>SearchClause</code> initially without any operator or operands. </p>
    *
    * @see #setOperatorType
    * @see #setLeftSearchQualification
    * @see #setRightSearchQualification
    */
   public SearchClause()
   {
   }

   /**
    * Creates a new <code>SearchClause</code> with left and right operands
    * and the operator named by the oper parameter. </p>
    *
    * @see #setOperatorType
    */
   public SearchClause( SearchQualification l, SearchQualification r, String oper ) throws IfsException
   {
      // Operands are stored without null checks; whether the needed sides are present is only
      // checked when the clause is traversed.
      setOperatorType( oper ) ;
      setLeftSearchQualification( l ) ;
      setRightSearchQualification( r ) ;
   }

   /**
    * Creates a new <code>SearchClause</code> with left and right operands.
    * The operation type is defined by the operatorType parameter.
    *
    * @param l the left hand side of the clause
    * @param r the right hand side of the clause
    * @param oper the clause operator type
    *
    * @see #setOperatorType
    */
   public SearchClause( SearchQualification l, SearchQualification r, int oper ) throws IfsException
   {
      setOperatorType( oper ) ;
      setLeftSearchQualification( l ) ;
      setRightSearchQualification( r ) ;
   }

   /**
    * Sets the left hand side of this clause.
    *
    * @param s the left hand side of the clause
    */
   public void setLeftSearchQualification( SearchQualification s ) throws IfsException
   {
      m_Lhs = s ;
   }

   /**
    * Returns the left hand side of this clause.
    *
    * @return the left hand side of the clause
    */
   public SearchQualification getLeftSearchQualification() throws IfsException
   {
      return m_Lhs ;
   }

   /**
    * Sets the right hand side of this clause.
    *
    * @param s the right hand side of the clause
    */
   public void setRightSearchQualification( SearchQualification s ) throws IfsException
   {
      m_Rhs = s ;
   }

   /**
    * Returns the right hand side of this clause.
    *
    * @return the right hand side of the clause
    */
   public SearchQualification getRightSearchQualification()
   {
      return m_Rhs ;
   }

   /**
    * Sets this clause's operator type. For supported types, see
    * the {@link #NOT}, {@link #AND} and {@link #OR} constants.
    *
    * @param oper the clause's operator type
    */
   public void setOperatorType( String oper ) throws IfsException
   {
      // Matching ignores surrounding blanks and case, so " or " selects OR; a null name fails with
      // NullPointerException before the lookup. An unknown name raises 22103 and leaves the
      // current operator unchanged.
      Integer i = (Integer)m_Opers.get( oper.trim().toUpperCase() );

      if ( i == null )
      {
         throw new IfsException( 22103, new Object[]{ oper, QUALIFIER_NAME } );
      }

      m_Oper = i.intValue();
   }

   /**
    * Sets this clause's operator type. For supported types, see
    * the {@link #NOT}, {@link #AND} and {@link #OR} constants.
    *
    * @param oper the clause's operator type
    */
   public void setOperatorType( int oper ) throws IfsException
   {
      // Only the three published codes are accepted; any other value raises 22103 with the number
      // given as text, and the operator stays as it was.
      if ( oper == NOT || oper == AND || oper == OR )
      {
         m_Oper = oper;
      }
      else
      {
         throw new IfsException( 22103, new Object[]{ String.valueOf( oper ), QUALIFIER_NAME } );
      }
   }

   /**
    * Gets this clause's operator type. For possible return values,
    * see the {@link #NOT}, {@link #AND} and {@link #OR} constants.
    *
    * @return the clause's operator type
    */
   public int getOperatorType()
   {
      return m_Oper;
   }

   /**
    * For part of implementation of visitor pattern. Derived SearchQualification implementations
    * implement 'accept' to callback their corresponding type specific 'visit' function on the
    * supplied visitor object
    */
   protected void accept(SearchQualificationVisitor v) throws IfsException
   {
      v.visitSearchClause( this ) ;
   }

   /**
    * Checks the operation type and operands to determine whether
    * either one or both of the operands should be visited downstream.
    *
    * @return true if both sides should be traversed
    */
   protected boolean traverseBothSides() throws IfsException
   {
      // logically it should never occur that neither side of this clause is null,
      // but it could be that only one side is null
      boolean rc;

      // A NOT clause needs only its right operand and ignores the left one; AND and OR need both.
      // Any other combination, including NOT with a null right side or both sides null, raises
      // 22002 instead of returning, so callers never dereference a missing operand.
      if ( m_Oper == NOT &&
           m_Rhs != null )
      {
         rc = false;
      }
      else if ( // it's an AND or an OR
                ( m_Oper == AND ||
                  m_Oper == OR
                ) &&
                // and neither operand is null
                m_Lhs != null &&
                m_Rhs != null
              )
      {
         rc = true;
      }
      else
      {
         // otherwise complain
         throw new IfsException( 22002, new Object[]{ QUALIFIER_NAME } );
      }

      return rc;
   }

   public Object clone()
   {
      Object o;

      try
      {
         SearchQualification lhs = null
            , rhs = null;

         // Operands are cloned rather than shared, so changing a subtree of the copy leaves this
         // clause untouched; null sides stay null.
         if ( m_Lhs != null )
            lhs = (SearchQualification)m_Lhs.clone();

         if ( m_Rhs != null )
            rhs = (SearchQualification)m_Rhs.clone();

         o = new SearchClause( lhs, rhs, m_Oper );
      }
      catch ( IfsException e )
      {
         // The copy is null if rebuilding the clause throws.
         o = null;
      }

      return o;
   }

   private Object traverse( int fnType
                          , Object params[]
                          ) throws IfsException
   {
      return traverse( fnType
                     , params
                     , traverseBothSides()
                     );
   }

   private Object traverse( int fnType
                          , Object params[]
                          , boolean bothSides
                          ) throws IfsException
   {
      switch ( fnType )
      {
         default:
            throw new IfsException( 9999, new Object[]{"{IFS-9999-0-23}"} ) ;
      }
   }

   String sqlString( String lhsStr, String rhsStr )
   {
      // Each operand gets its own parentheses so nested clauses keep their grouping, e.g. AND of
      // "a = 1" and "b = 2" gives "( ( a = 1 ) AND ( b = 2 ) )". For NOT only the right string is
      // used.
      if ( m_Oper == NOT )
         return new StringBuffer().append( "( NOT ( " ).append( rhsStr ).append( " ) )" ).toString();

      else if ( m_Oper == AND )
         return new StringBuffer().append( "( ( " ).append( lhsStr ).append( " ) " ).append( AND_STR ).append( " ( " ).append( rhsStr ).append( " ) )" ).toString();

      else // it must be an OR
         return new StringBuffer().append( "( ( " ).append( lhsStr ).append( " ) " ).append( OR_STR ).append( " ( " ).append( rhsStr ).append( " ) )" ).toString();
   }
}
