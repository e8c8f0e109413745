package oracle.ifs.search;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 *This class is responsible for validating a <code>SearchQualification</code>.
 */
class ValidationVisitor extends SearchQualificationVisitor
{
   SearchValidator       m_Validator;          // actual validator
   SearchSpecification   m_Specification;      // orig sp. containing
                                               // qualification objects
   protected Hashtable m_ContextOrderNames = new Hashtable();

   /**
    * constructor, package only.
    * This visitor requires the validator helper and the search
    * specification that contains the qualification object
    *
    * @param sv validator to use when validating
    * @param sp SearchSpecification to use
    */
   ValidationVisitor(SearchValidator sv, SearchSpecification sp)
   {
      m_Validator = sv;
      m_Specification = sp;
   }

   /**
    * Visit a AttributeQualifier object with the intent of validating
    * its contents
    *
    * @param aq AttributeQualification to use when validating
    * @exception IfsException attribute qualification is not valid for any reason (e.g. mismatched types)
    */
   protected void visitAttributeQualifier(AttributeQualification aq) throws IfsException {
      if (aq.m_Attribute == null)
         throw new IfsException(22118);

      // A null value is allowed only for IS_NULL and IS_NOT_NULL, which validateValue also skips.
      if ((aq.m_CompOper != AttributeQualification.IS_NULL)
         && (aq.m_CompOper != AttributeQualification.IS_NOT_NULL)
         && (aq.m_Value == null))
      {
         throw new IfsException(22124);
      }

      AttributeSearchSpecification as = (AttributeSearchSpecification)m_Specification;

      if (aq.m_Class == null) {
         // fill this in from the result classes
         String[] classes = as.getResultClasses();
         // A missing class defaults to the first result class and is written back into the
         // qualification. With no result classes it stays null.
         aq.m_Class = (classes == null) ? null : classes[0];
      }

      ClassObject clsData = m_Validator.findClass(as, aq.m_Class);

      // ID and CLASSID are not looked up as attributes. They are typed as 8 directly and get no
      // attribute id.
      if (aq.m_Attribute.equalsIgnoreCase("ID")
          || aq.m_Attribute.equalsIgnoreCase("CLASSID") )
      {
         aq.m_AttributeDataType = 8;
      } else {
         Attribute attr = m_Validator.validateAttribute(clsData, aq.m_Attribute);
         m_Validator.setAttribute(aq, attr);
      }

      // Late-bound values skip typing and quoting, so the SQL text is m_Value unchanged.
      if ( ! aq.isLateBound() )
         // binds aq.m_AVValue, aq.m_DateValue and aq.m_SQLValue if necessary
         m_Validator.validateValue(aq);
      else
         aq.m_SQLValue = aq.m_Value;
   }

   /**
    * Visit a PropertyQualifier object with the intent of validating
    * its contents
    *
    * @param pq PropertyQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitPropertyQualifier(PropertyQualification pq)
      throws IfsException
   {
      AttributeSearchSpecification as = (AttributeSearchSpecification)m_Specification;

      if (pq.m_Class == null)
      {
         // fill this in from the result classes
         String[] classes = as.getResultClasses();
         pq.m_Class = (classes == null) ? null : classes[0];
      }

      // The class check runs on the mapped name before a property name is required, so a bad class
      // is reported first.
      String clssName = as.m_ClassSpecification.getClass(pq.m_Class);

      // verify that the class is or is a subclass of PUBLICOBJECT
      m_Validator.validatePublicObjectClass(clssName);

      if (pq.m_PropertyName == null)
         throw new IfsException(22115);

      // throws if the class cannot be found
      m_Validator.findClass(as, pq.m_Class);

      // Validate the dataType specification, then check the value.
      pq.validateDataType( pq.m_DataType );
      // validateDataType runs first so that validateValue works with a checked m_DataType.
      m_Validator.validateValue(pq);
   }

   /**
    * Visit a FreeFormQualification object with the intent of validating
    * its contents
    *
    * @param ffq FreeFormQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitFreeFormQualifier(FreeFormQualification ffq)
      throws IfsException
   {
      m_Validator.validateValue( ffq );
   }

   /**
    * For the rhs and lhs of the join, validate that the class and
    * attribute names are known
    * @param jq JoinQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitJoinQualifier(JoinQualification jq) throws IfsException {
      AttributeSearchSpecification as = (AttributeSearchSpecification)m_Specification;

      // Index 0 and 1 are the two sides of the join, and each side's missing class defaults to the
      // first result class.
      for (int i = 0; i <= 1; i++) {
         if (jq.m_Class[i] == null) {
            String[] classes = as.getResultClasses();
            jq.m_Class[i] = (classes == null) ? null : classes[0];
         }

         ClassObject clsData = m_Validator.findClass(as, jq.m_Class[i]);

         if ((jq.m_Attribute[i]) != null) {
            // A CLASSID attribute is not looked up as an attribute; the other side is still
            // checked.
            if (jq.m_Attribute[i].equalsIgnoreCase("CLASSID"))
               continue;
            m_Validator.validateAttribute(clsData, jq.m_Attribute[i]);
         }
      }
   }

   /**
    * Validate the class & attribute names if the attribute is provided
    * otherwise just validate the class name
    *
    * @param eq ExistenceQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitExistenceQualifier(ExistenceQualification eq) throws IfsException {
      AttributeSearchSpecification as = (AttributeSearchSpecification)m_Specification;

      if (eq.getLeftClassname() == null) {
         // fill this in from search specification
         String[] allClasses = as.getResultClasses();
         String leftClass = (allClasses == null) ? null : allClasses [0];
         eq.setLeftClass(leftClass);
      }

      ClassObject clsData = m_Validator.findClass(as, eq.getLeftClassname());

      String leftAttribute = eq.getLeftAttributeName();

      if (leftAttribute != null) {
         // An ID or CLASSID left attribute is not looked up as an attribute; the right side and
         // the values are still checked.
         if (!(leftAttribute.equalsIgnoreCase("ID")
             || leftAttribute.equalsIgnoreCase("CLASSID")))
            m_Validator.validateScalarAttribute(clsData, leftAttribute);
      }

      // Either validate the right class and attribute, or make sure
      // reference values are present.

      if (!eq.isRightAttributeValue()) {
         // The right class is looked up by schema name, without the class specification mapping.
         clsData = m_Validator.findClass(eq.getRightClassname());

         // validate the right attribute if it's provided
         String rightAttribute = eq.getRightAttributeName();

         if (rightAttribute != null) {
            if (rightAttribute.equalsIgnoreCase("ID")
                || rightAttribute.equalsIgnoreCase("CLASSID"))
               return;

            Attribute attr = m_Validator.validateAttribute(clsData, rightAttribute);
            eq.setRightAttributeObject( attr );
            // Records whether the right attribute is multi-valued.
            if ( m_Validator.isMVDataType( attr.getDataType() ) )
              eq.setRightAttributeMV( true );
            else
              eq.setRightAttributeMV( false );
         }
      } else {
         AttributeValue[] av = eq.getValues();

         // When comparing against values, at least one value is required; null and empty both give
         // 22119.
         if ((av == null) || (av.length == 0))
            throw new IfsException(22119);
      }
   }

   /**
    * For the restrict folder expression, validate that the folder
    * is a valid folder in the repository
    * @param fq FolderRestrictQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitFRQualifier(FolderRestrictQualification fq)
      throws IfsException
   {
      AttributeSearchSpecification as = (AttributeSearchSpecification)m_Specification;

      if (fq.m_Class == null) {
         // fill this in from the result classes
         String[] classes = as.getResultClasses();
         fq.m_Class = (classes == null) ? null : classes[0];
      }

      m_Validator.findClass(as, fq.m_Class);

      // cannot resolve start folder if is late bound
      if ( !fq.isLateBound() )
         m_Validator.validateFolder(fq);
   }

   /**
    * Validate the query string and remember the context order name
    *
    * @param  cq  ContextQualification to use when validating
    * @exception IfsException cannot validate qualification informations (e.g. mismatched types)
    */
   protected void visitContextQualifier(ContextQualification cq)
      throws IfsException
   {
      // A context qualifier is only accepted inside a ContextSearchSpecification.
      if (!(m_Specification instanceof ContextSearchSpecification)) {
         throw new IfsException(22106, (Object[]) null);
      }

      ContextSearchSpecification csp = (ContextSearchSpecification)m_Specification;
      // This flag is what later makes validateMedia and validateContextClass act.
      csp.setHasContextQualifier(true);

      // The context class name may still be null here; validateContextClass adds the resolved name
      // after the visit.
      csp.addContentClass(csp.getContextClassname());

      m_Validator.validateQuery(cq);

      // Remember the name usable in a CONTEXT. sort order.
      String ctxOrderName = cq.m_Name;
      if (ctxOrderName != null) {
         // Names are stored as given, and a repeated name replaces its own entry.
         m_ContextOrderNames.put(ctxOrderName, ctxOrderName);
      }
   }

   /**
    * Validate the sort order name.
    * @param orderName Order name specified in the search specification.
    */
   protected void isValidContextOrderName(String orderName) throws IfsException
   {
      StringTokenizer st = new StringTokenizer(orderName, ".");

      // StringTokenizer drops empty tokens, so "a..b" still gives two tokens while "a" and "a.b.c"
      // do not.
      if (st.countTokens() != 2)
         throw new IfsException(22112,
            new Object[] { orderName});

      try {
         String s1 = st.nextToken();
         // The prefix comparison is case-sensitive.
         if (!s1.equals(ContextQualification.ORDER_PREFIX))
            throw new IfsException(22112,
               new Object[] { orderName});

         String s2 = st.nextToken();
         // Only names recorded by visitContextQualifier on this same visitor qualify, so the
         // qualification must be visited before the sort order is checked.
         Object obj = m_ContextOrderNames.get(s2);
         if (obj == null) {
            throw new IfsException(22112,
               new Object[] { orderName});
         }
      } catch (NoSuchElementException e) {
         throw new IfsException(22112,
            new Object[] { orderName}, e);
      }
   }

}
