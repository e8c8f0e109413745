package oracle.ifs.search;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Visitor that puts the given values in place of the "?" values of the
 * qualifications bound late, so that the specification can be turned into
 * SQL without parameters (a view, or a bound specification). The n-th such
 * qualification of the tree takes the n-th value; as in <code>BindValuesVisitor</code>,
 * one that tests for null or not null takes none.
 */
class BindValuesInSpecVisitor extends SearchQualificationVisitor
{
   protected LibrarySession m_Session;
   protected AttributeValue[] m_Values;
   protected int m_ValueIndex = 0;

   BindValuesInSpecVisitor( LibrarySession sess, AttributeValue[] bindValues )
   {
      m_Session = sess;
      m_Values = bindValues;
   }

   protected void visitAttributeQualifier( AttributeQualification aq ) throws IfsException
   {
      if ( aq.isLateBound() && BindValuesVisitor.hasValue( aq.m_CompOper ) )
      {
         AttributeValue av = nextValue();
         // a date value is taken as it is by the validation
         if ( av.getDataType() == 1 )
            aq.m_AVValue = av;
         aq.m_Value = av.getString( m_Session );
      }
   }

   protected void visitPropertyQualifier( PropertyQualification pq ) throws IfsException
   {
      if ( pq.isLateBound() && BindValuesVisitor.hasValue( pq.m_CompOper ) )
      {
         pq.m_Value = nextValue();
         pq.m_IsLateBound = false;
      }
   }

   protected void visitContextQualifier( ContextQualification cq ) throws IfsException
   {
      if ( cq.isLateBound() )
         cq.m_Query = nextValue().getString( m_Session );
   }

   private AttributeValue nextValue() throws IfsException
   {
      if ( m_Values == null || m_ValueIndex >= m_Values.length )
         throw new IfsException( 22600 );
      return m_Values[m_ValueIndex++];
   }
}
