package oracle.ifs.search;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibrarySession;

/**
 * Visitor that binds the values given when a search is opened to the "?"
 * placeholders of the qualifications bound late, in the order in which
 * <code>toSQLVisitor</code> writes them: the n-th such qualification of the
 * tree takes the n-th value.
 */
class BindValuesVisitor extends SearchQualificationVisitor
{
   protected S_LibrarySession m_Session;
   protected PreparedStatement m_Statement;
   protected Vector m_Values;
   // next value to bind, and next parameter index of the statement
   protected int m_ValueIndex = 0;
   protected int m_CurrentIndex;

   BindValuesVisitor( S_LibrarySession sess, PreparedStatement stmt, Vector avs, int offset )
   {
      m_Session = sess;
      m_Statement = stmt;
      m_Values = avs;
      m_CurrentIndex = offset;
   }

   /**
    * @return the next free parameter index
    */
   protected int getCurrentIndex()
   {
      return m_CurrentIndex;
   }

   protected void visitAttributeQualifier( AttributeQualification aq ) throws IfsException
   {
      if ( aq.isLateBound() && hasValue( aq.m_CompOper ) )
         bind( nextValue(), aq.m_AttributeDataType );
   }

   protected void visitPropertyQualifier( PropertyQualification pq ) throws IfsException
   {
      if ( pq.isLateBound() && hasValue( pq.m_CompOper ) )
         bind( nextValue(), pq.m_DataType );
   }

   protected void visitContextQualifier( ContextQualification cq ) throws IfsException
   {
      // the query is bound once for each clause of the qualification
      if ( cq.isLateBound() )
      {
         AttributeValue av = nextValue();
         for ( int i = 0; i < cq.m_CurrentClauseNums.length; i++ )
            bind( av, 2 );
      }
   }

   static boolean hasValue( int oper )
   {
      return oper != AttributeQualification.IS_NULL && oper != AttributeQualification.IS_NOT_NULL;
   }

   private AttributeValue nextValue()
   {
      return (AttributeValue) m_Values.elementAt( m_ValueIndex++ );
   }

   /**
    * Binds the value as the column type of the data type: an array type
    * compares its single values.
    */
   private void bind( AttributeValue av, int dataType ) throws IfsException
   {
      try
      {
         switch ( dataType > 14 ? dataType - 14 : dataType )
         {
            case 1:
               m_Statement.setLong( m_CurrentIndex, av.getDate( m_Session ).getTime() );
               break;
            case 2:
               m_Statement.setString( m_CurrentIndex, av.getString( m_Session ) );
               break;
            case 3:
               m_Statement.setDouble( m_CurrentIndex, av.getDouble( m_Session ) );
               break;
            case 4:
            case 5:
               m_Statement.setInt( m_CurrentIndex, av.getInteger( m_Session ) );
               break;
            default:
               m_Statement.setLong( m_CurrentIndex, av.getLongObject( m_Session ).longValue() );
         }
         m_CurrentIndex++;
      }
      catch ( SQLException e )
      {
         throw new IfsException( 22005, e );
      }
   }
}
