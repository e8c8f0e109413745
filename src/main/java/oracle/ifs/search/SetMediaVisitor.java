package oracle.ifs.search;

import oracle.ifs.common.IfsException;
import oracle.ifs.server.ContextTable;

/**
 * Visitor that sets the context table to be searched on each context
 * qualification of a tree, and numbers its clauses: one clause, with its
 * own score, for each column of the table, counted through the tree from
 * the first clause number given.
 */
class SetMediaVisitor extends SearchQualificationVisitor
{
   protected ContextTable m_ContextTable;
   protected int m_NextClauseNum;

   SetMediaVisitor( ContextTable ctab, int firstClauseNum )
   {
      m_ContextTable = ctab;
      m_NextClauseNum = firstClauseNum;
   }

   protected void visitContextQualifier( ContextQualification cq ) throws IfsException
   {
      cq.m_ContextTable = m_ContextTable;
      cq.m_CurrentClauseNums = new int[m_ContextTable.getColumns().length];
      for ( int i = 0; i < cq.m_CurrentClauseNums.length; i++ )
         cq.m_CurrentClauseNums[i] = m_NextClauseNum++;
   }
}
