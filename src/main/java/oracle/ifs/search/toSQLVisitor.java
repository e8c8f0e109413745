/*
 * Builds the SQL condition of a where clause from a qualification tree. Each visit method leaves
 * its condition in m_SQL, and visitSearchClause reads that field after each child's accept, so the
 * field carries results up the tree; the caller reads getSQLString once accept on the root
 * returns. Context qualifications must already have their context table and clause numbers, as
 * SetMediaVisitor sets them. Late-bound values become "?" markers, so the left-before-right order
 * here must match the order in which BindValuesVisitor hands out values.
 */
package oracle.ifs.search;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.SQLGeneration_Helper;

/**
 * Visitor that renders a validated qualification tree as the condition of
 * the where clause. Classes are referred to by their aliases in the search
 * class specification, attributes by their columns. Values bound later are
 * written as "?" placeholders, in the order in which
 * <code>BindValuesVisitor</code> visits them.
 */
class toSQLVisitor extends SearchQualificationVisitor
{
   /** SQL text of the operators, indexed by operator type */
   private static final String[] s_Operators =
      { " = ", " < ", " > ", " <= ", " >= ", " != ", " is null", " is not null", " like " };

   protected SQLGeneration_Helper m_Helper;
   protected SearchClassSpecification m_ClassSpecification;
   // SQL of the qualification visited last
   protected String m_SQL;

   toSQLVisitor( SQLGeneration_Helper helper, SearchClassSpecification cs )
   {
      m_Helper = helper;
      m_ClassSpecification = cs;
   }

   /**
    * @return the SQL of the visited qualification tree
    */
   protected String getSQLString()
   {
      return m_SQL;
   }

   /**
    * The left side's SQL is saved in lhs before the right side overwrites m_SQL. When
    * traverseBothSides is false, only the right side is rendered and sqlString receives a null
    * lhs.
    */
   protected void visitSearchClause( SearchClause sc ) throws IfsException
   {
      String lhs = null;
      if ( sc.traverseBothSides() )
      {
         sc.m_Lhs.accept( this );
         lhs = m_SQL;
      }
      sc.m_Rhs.accept( this );
      m_SQL = sc.sqlString( lhs, m_SQL );
   }

   protected void visitAttributeQualifier( AttributeQualification aq ) throws IfsException
   {
      String alias = m_ClassSpecification.getAlias( aq.m_Class );
      String column = m_Helper.getDatabaseObjectName( m_ClassSpecification.getClass( aq.m_Class ),
                                                      aq.m_Attribute.toUpperCase() );
      String value = aq.m_SQLValue;
      // Type 15 is the array form of date type 1, since array types are the scalar type plus 14.
      // LIKE is rejected for both because dates are compared as millisecond numbers.
      boolean isDate = ( aq.m_AttributeDataType == 1 || aq.m_AttributeDataType == 15 );
      if ( isDate && aq.m_CompOper == AttributeQualification.LIKE )
         throw new IfsException( 9999, new Object[] { "{IFS-9999-0-20}" } );
      // dates are stored as milliseconds
      if ( isDate && !aq.isLateBound() && aq.m_DateValue != null )
         value = String.valueOf( aq.m_DateValue.getTime() );

      // Array types go through a subquery on their value table. For example, type 16 uses
      // odm_avstringarray, while a scalar type such as 2 compares alias.column directly.
      if ( aq.m_AttributeDataType > 14 )
         m_SQL = getMVExp( alias, aq.m_AttributeId, aq.m_AttributeDataType, aq.m_CompOper, value );
      else
         m_SQL = alias + "." + column + comparison( aq.m_CompOper, value );
   }

   /**
    * Condition on an array attribute: true if one of its values compares.
    */
   private String getMVExp( String alias, String attrId, int dataType, int oper, String value )
      throws IfsException
   {
      // The condition holds when any stored value of the attribute compares true. For example,
      // with EQUAL and 'x' it yields "exists (... where odmzav.objectid = A.id and
      // odmzav.attributeid = <id> and odmzav.value = 'x')". IS_NULL negates the bare exists, so
      // only objects with no values match.
      String exp = "exists (select * from " + getArrayTable( dataType ) + " odmzav where odmzav.objectid = "
         + alias + ".id and odmzav.attributeid = " + attrId;
      if ( oper == AttributeQualification.IS_NULL )
         return "not " + exp + ")";
      if ( oper == AttributeQualification.IS_NOT_NULL )
         return exp + ")";
      return exp + " and odmzav.value" + comparison( oper, value ) + ")";
   }

   /**
    * The table that holds the values of attributes of an array data type.
    */
   private String getArrayTable( int dataType ) throws IfsException
   {
      // Type 20 and any type outside 15 to 25 fall to the default and throw.
      switch ( dataType )
      {
         case 15: return "odm_avdatearray";
         case 16: return "odm_avstringarray";
         case 17: return "odm_avdoublearray";
         case 18: return "odm_avintegerarray";
         case 19: return "odm_avbooleanarray";
         case 21: return "odm_avdirectoryobjectarray";
         case 22: return "odm_avlongarray";
         case 23: return "odm_avschemaobjectarray";
         case 24: return "odm_avsystemobjectarray";
         case 25: return "odm_avpublicobjectarray";
         default: throw new IfsException( 9999, new Object[] { "{IFS-9999-0-21}" } );
      }
   }

   private String comparison( int oper, String value )
   {
      // oper indexes s_Operators directly, so it must be one of the operator constants. For null
      // tests the value is dropped, giving for example "alias.col is null".
      return s_Operators[oper] + ( oper == AttributeQualification.IS_NULL
                                   || oper == AttributeQualification.IS_NOT_NULL ? "" : value );
   }

   protected void visitPropertyQualifier( PropertyQualification pq ) throws IfsException
   {
      String alias = m_ClassSpecification.getAlias( pq.m_Class );
      String clss = m_ClassSpecification.getClass( pq.m_Class );
      // A bound value is written as milliseconds if validation set m_DateValue; otherwise it is
      // written as the helper's SQL literal.
      String value = LATE_BIND;
      if ( !pq.isLateBound() )
         value = ( pq.m_DateValue != null ) ? String.valueOf( pq.m_DateValue.getTime() )
                                            : m_Helper.convertToSQLString( pq.m_Value );
      // The subquery joins PROPERTY rows on bundle to the search class's property bundle column,
      // matches the property name as a string literal, and compares the PROPERTY column that holds
      // the property's data type.
      m_SQL = "exists (select * from " + m_Helper.getViewName( "PROPERTY" ) + " odmzp where odmzp."
         + m_Helper.getDatabaseObjectName( "PROPERTY", "BUNDLE" ) + " = " + alias + "."
         + m_Helper.getDatabaseObjectName( clss, "PROPERTYBUNDLE" ) + " and odmzp."
         + m_Helper.getDatabaseObjectName( "PROPERTY", "NAME" ) + " = "
         + m_Helper.convertToSQLString( AttributeValue.newAttributeValue( pq.m_PropertyName ) )
         + " and odmzp." + m_Helper.getPropertyAttributeName( pq.m_DataType )
         + comparison( pq.m_CompOper, value ) + ")";
   }

   protected void visitJoinQualifier( JoinQualification jq ) throws IfsException
   {
      // getColumn uses ID when no attribute is named, so a join may compare object ids.
      m_SQL = getColumn( jq.m_Class[JoinQualification.LHS], jq.m_Attribute[JoinQualification.LHS] )
         + " = " + getColumn( jq.m_Class[JoinQualification.RHS], jq.m_Attribute[JoinQualification.RHS] );
   }

   // alias.column of an attribute of a search class; the id without attribute
   private String getColumn( String clss, String attr ) throws IfsException
   {
      String column = ( attr == null ) ? "ID"
         : m_Helper.getDatabaseObjectName( m_ClassSpecification.getClass( clss ), attr.toUpperCase() );
      return m_ClassSpecification.getAlias( clss ) + "." + column;
   }

   protected void visitExistenceQualifier( ExistenceQualification eq ) throws IfsException
   {
      String left = getColumn( eq.getLeftClassname(), eq.getLeftAttributeName() ) + " in (";
      if ( eq.isRightAttributeValue() )
      {
         AttributeValue[] avs = eq.getValues();
         for ( int i = 0; i < avs.length; i++ )
            left += ( i == 0 ? "" : ", " ) + m_Helper.convertToSQLString( avs[i] );
         m_SQL = left + ")";
         return;
      }
      String rightClass = eq.getRightClassname().toUpperCase();
      String rightAttr = eq.getRightAttributeName();
      // For an array attribute, the subquery takes every value of that attribute from its array
      // table, across all objects.
      if ( eq.isRightAttributeMV() )
         m_SQL = left + "select odmzex.value from " + getArrayTable( eq.getRightAttributeDataType() )
            + " odmzex where odmzex.attributeid = " + eq.getRightAttributeObject().getId() + ")";
      else
         m_SQL = left + "select odmzex." + ( rightAttr == null ? "ID"
            : m_Helper.getDatabaseObjectName( rightClass, rightAttr.toUpperCase() ) )
            + " from " + m_Helper.getViewName( rightClass ) + " odmzex)";
   }

   protected void visitFRQualifier( FolderRestrictQualification fq ) throws IfsException
   {
      String alias = m_ClassSpecification.getAlias( fq.m_Class );
      String relView = m_Helper.getViewName( FolderRestrictQualification.INCLUSION_CLASS );
      long start = fq.getStartFolderId().longValue();
      int levels = fq.getMaxLevels();
      // the folder index answers for whole subtrees, where it is configured
      m_SQL = ( levels == 0 ) ? m_Helper.getFrqClause( start, alias, relView ) : null;
      if ( m_SQL == null )
         m_SQL = alias + ".id in (select odmzfr.rightobject from " + relView + " odmzfr"
            + ( levels == 1 ? " where odmzfr.leftobject = " + start
                : " start with odmzfr.leftobject = " + start
                  + " connect by prior odmzfr.rightobject = odmzfr.leftobject"
                  + ( levels > 1 ? " and level <= " + levels : "" ) ) + ")";
   }

   protected void visitFreeFormQualifier( FreeFormQualification ffq ) throws IfsException
   {
      // The syntax is verified before use. The parentheses keep the text's own and/or from mixing
      // with the operators of the enclosing clause.
      m_Helper.verifyHasLegalSyntax( ffq.m_SQLString );
      m_SQL = "(" + ffq.m_SQLString + ")";
   }

   protected void visitContextQualifier( ContextQualification cq ) throws IfsException
   {
      // The table is only present after SetMediaVisitor has visited this qualification.
      if ( cq.m_ContextTable == null )
         throw new IfsException( 9999, new Object[] { "{IFS-9999-0-16}" } );
      String table = cq.m_ContextTable.getContextTableName();
      String[] columns = cq.m_ContextTable.getColumns();
      String query = cq.isLateBound() ? LATE_BIND
         : m_Helper.convertToSQLString( AttributeValue.newAttributeValue( cq.m_Query ) );
      // one contains clause, with its own score number, for each column of the context table
      m_SQL = "";
      // For example, columns c1 and c2 with clause numbers 5 and 6 give "contains(T.c1, ?, 5) > 0
      // or contains(T.c2, ?, 6) > 0". A late query therefore appears once per column, which is why
      // BindValuesVisitor binds it once per clause.
      for ( int i = 0; i < columns.length; i++ )
         m_SQL += ( i == 0 ? "" : " or " ) + "contains(" + table + "." + columns[i] + ", " + query
            + ", " + cq.m_CurrentClauseNums[i] + ") > 0";
   }

   /**
    * This is a short name for the base class marker, which is used both for the placeholder text
    * and for late-bind checks.
    */
   private static final String LATE_BIND = SearchQualification.LATE_BIND_VALUE;
}
