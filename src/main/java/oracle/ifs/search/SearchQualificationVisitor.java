package oracle.ifs.search;

import oracle.ifs.common.IfsException;

/* <p> A visitor default implementation, the "visit" functions are called by
 *     SearchQualification objects (qualifications and clauses) when they undergo
 *     traversal. Derived SearchQualification types override the visit functions
 *     that they need to handle. For future expansions to the Search API, new
 *     feature-specific visitors can be passed in classes derived from this one
 *     and implementing new visit functionality to handle the changes.
 * </p>
 */

abstract class SearchQualificationVisitor 
{
   protected void visitAttributeQualifier( AttributeQualification aq ) throws IfsException { }
   protected void visitJoinQualifier( JoinQualification aq ) throws IfsException { }

   protected void visitExistenceQualifier( ExistenceQualification eq ) throws IfsException { }
   protected void visitFRQualifier( FolderRestrictQualification aq ) throws IfsException { }
   protected void visitContextQualifier( ContextQualification aq ) throws IfsException { }

   /**
    * traverseBothSides runs first, so a malformed clause throws before any operand is visited. The
    * left side is visited before the right; for NOT only the right side is visited.
    */
   protected void visitSearchClause( SearchClause sc ) throws IfsException 
   {
      if ( sc.traverseBothSides() )
         sc.m_Lhs.accept( this ) ;

      sc.m_Rhs.accept( this ) ;
   }

   protected void visitPropertyQualifier( PropertyQualification pq ) throws IfsException { }
   protected void visitFreeFormQualifier( FreeFormQualification ffq ) throws IfsException { }
}
