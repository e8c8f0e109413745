package oracle.ifs.search;

import java.util.Date;
import java.util.Hashtable;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Media;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * This class contains methods to validate <code>SearchSpecification</code>s.
 */
public class SearchValidator
{
   // set of all validators
   private static Hashtable m_Validators     = new Hashtable(5);

   /**
    * <code>LibrarySession</code> being used by this SearchValidator instance.
    */
   protected LibrarySession  m_Session;

   /**
    * supplies the appropriate SearchValidator instance based on the session.
    *
    * @param sess <code>LibrarySession</code> to build Search Validator for
    * @return appropriate <code>SearchValidator</code> "bound to" to the specified <code>LibarySession</code> instance
    */
   protected static SearchValidator constructValidator(LibrarySession sess)
   {
      // A null session yields no validator rather than an exception.
      if (sess == null) return null;

      // One validator is cached per session and reused on later calls. The entry stays in the
      // shared table until disposeValidator removes it.
      SearchValidator sValidator = (SearchValidator)m_Validators.get(sess);

      if (sValidator == null) {
         sValidator = new SearchValidator(sess);

         m_Validators.put(sess, sValidator);
      }

      return sValidator;
   }

   /**
    * removes the SearchValidator instance bound to the session.
    *
    * @param session <code>LibrarySession</code> to dispose Search Validator for
    */
   public static void disposeValidator(LibrarySession session)
   {
      // Removing a session that has no entry does nothing. The next constructValidator call for
      // the session builds a fresh instance.
      m_Validators.remove(session);
   }

   /**
    * constructor, restricted access.
    *
    * @param sess <code>LibrarySession</code> to build Search Validator for
    */
   private SearchValidator(LibrarySession sess)
   {
      m_Session = sess;
   }

   /**
    * validate AttributeSearchSpecification.
    *
    * @param asp AttributeSearchSpecification to validate
    * @exception IfsException invalid specification
    */
   protected void validate(AttributeSearchSpecification asp) throws IfsException {
      // set up a local visitor and tell the specification to
      // sign the visitor in to validate *itself*

      ValidationVisitor vis = new ValidationVisitor(this, asp);

      // Class names are checked before the visit because the visitor resolves classes through
      // m_ClassSpecification, which is rejected here when null (22703).
      validateSearchClasses(asp);

      // may be absent
      if (asp.m_Qual != null)
         asp.m_Qual.accept(vis);

      // This runs after the visit on purpose. The visit records the ContextQualification names
      // that a CONTEXT-style sort entry may refer to, and the same visitor is passed in so those
      // names are available here.
      validateSortOrder(asp, vis);
   }

   /**
    * Validate search classes.
    *
    *  @param asp AttributeSearchSpecification to validate
    */
   private void validateSearchClasses(AttributeSearchSpecification asp)
      throws IfsException
   {
      if ( asp.m_ClassSpecification == null )
         throw new IfsException(22703,m_Session);

      String[] sClasses = asp.getSearchClassSpecification().getSearchClassnames();
      Collection coc = m_Session.getClassObjectCollection();

      // The lookup result is discarded; only a failure to find the name matters.
      for (int i = 0; i < sClasses.length; i++)
         coc.getItems(sClasses[i]);   // will throw if not found
   }

   /**
    * Validate sort order.
    *
    * @param asp AttributeSearchSpecification to validate
    * @param vis ValidationVisitor ValidationVisitor to use
    */
   private void validateSortOrder(AttributeSearchSpecification asp, ValidationVisitor vis) throws IfsException {
      SearchSortSpecification sortSpec = asp.getSearchSortSpecification();
      Collection          coc       = m_Session.getClassObjectCollection();

      String[]            sortClasses = sortSpec.getClassnames();

      if (sortClasses == null) return;
      String[]            sortAttributes = sortSpec.getAttributeNames();
      String[]            resultClasses = asp.getResultClasses();
      // Sort entries without a class use the first result class, or null when there are no result
      // classes.
      String defClass = (resultClasses == null) ? null : resultClasses[0];

      for (int i=0; i < sortClasses.length; i++) {
         // The default is written back into the array returned by getClassnames, so later readers
         // of that array see the resolved name.
         sortClasses[i] = (sortClasses[i] == null) ? defClass : sortClasses[i];

         // The name is mapped through the class specification before the collection lookup.
         ClassObject clss = (ClassObject)coc.getItems(asp.m_ClassSpecification.getClass(sortClasses[i]));

         // Only error 22104, the code validateAttribute uses for an unknown attribute, falls back
         // to the CONTEXT name check. Any other failure propagates.
         try {
            // Sort attribute i pairs with sort class i, so the two arrays are read with the same
            // index.
            validateAttribute(clss, sortAttributes[i]);
         } catch (IfsException e) {
            // For contextual qualifiers, sort order can also be specified
            // using the CONTEXT.xxx, where xxx is the search name associated
            // with the context query.

            if (e.getErrorCode() != 22104 )
               throw e;

            // Check if CONTEXT. clause syntax is used.
            vis.isValidContextOrderName(sortAttributes[i]);
         }
      }
   }

   /**
    * validate ContextSearchSpecification.
    *
    * @param csp ContextSearchSpecification to validate.
    * @exception IfsException invalid specification
    */
   protected void validate(ContextSearchSpecification csp) throws IfsException
   {
      // validate search classes
      validateSearchClasses(csp);

      // validate the attribute part of the search
      validate((AttributeSearchSpecification)csp);

      // validate the targetted media
      validateMedia(csp);

      // validate the context class
      validateContextClass(csp);
   }

   /**
    * validateMedia validate the targetted media for context search specifications.
    * @param csp <code>ContentSearchSpecification</code> to validate
    * @throws IfsException invalid Context Search specification
    */
   private void validateMedia(ContextSearchSpecification csp) throws IfsException {
      // Do only if this is a context search
      if (csp.getHasContextQualifier()) {
         // Make sure that indexing is supported
         if (!oracle.ifs.beans.Media.isIndexingEnabled(m_Session))
            throw new IfsException(22120, m_Session);

         // The returned media is not used. The call is made so that any failure while resolving it
         // surfaces during validation.
         csp.getMedia(m_Session);
      }
   }

   /**
    * Validate search classes.
    *
    * @param csp ContentSearchSpecification to validate
    */
   private void validateSearchClasses(ContextSearchSpecification csp) throws IfsException {
      // Without an explicit class specification, a context search defaults to CONTENTOBJECT. This
      // has to run before the attribute validation, which rejects a missing specification with
      // 22703.
      if ( csp.m_ClassSpecification == null ) {
         // super-class is contentobject
         SearchClassSpecification cs = new SearchClassSpecification(
            new String[] {"CONTENTOBJECT"}, null, null);

         csp.setSearchClassSpecification(cs);
      }
   }

   /**
    * Validate context class.
    *
    * @param csp ContentSearchSpecification to validate
    */
   private void validateContextClass(ContextSearchSpecification csp) throws IfsException {
      // See if there is a content search.
      ClassObject ctxCls = null;

      // hasContextQualifier is set while visiting a ContextQualification, so this step only acts
      // after the qualification tree has been visited.
      if (!csp.getHasContextQualifier())
         return;

      Collection coc = m_Session.getClassObjectCollection();
      ClassObject coCls = (ClassObject)coc.getItems("CONTENTOBJECT");

      // if the context class is not specified, we need to find a match
      // among the search qualification classes

      if (csp.m_ContextClassName == null) {
         // Get the classes used in the search.
         String[] sClasses = csp.getSearchClassSpecification().getSearchClassnames();

         //
         // Loop through the classes and pick the first CO class.
         //
         int i;
         // The first search class that subclasses CONTENTOBJECT becomes the context class. Its
         // external name is taken at the same index i, so getSearchClassnames and getExternalName
         // must list classes in the same order.
         for (i = 0; i < sClasses.length; i++) {
            ctxCls = (ClassObject)coc.getItems(sClasses[i]);

            if (ctxCls.isSubclassOf(coCls)) {
               csp.setContextClassname(csp.m_ClassSpecification.getExternalName(i));
               break;
            }
         }

         // i equals the length only when the loop ended without a match, which includes having no
         // search classes at all.
         if (i == sClasses.length)
            throw new IfsException(22107,m_Session);
      } else {
         // context class was specified, make sure it is valid.
         String ctxClssName = csp.m_ClassSpecification.getClass(csp.m_ContextClassName);
         ctxCls = (ClassObject)coc.getItems(ctxClssName);

         if (ctxCls == null)
            throw new IfsException(22108,
               new Object[] {ctxClssName}, m_Session);

         if (!ctxCls.isSubclassOf(coCls))
            throw new IfsException(22110,
               new Object[] {csp.m_ContextClassName}, m_Session);
      }

      // The string identifier is parsed as a decimal long, so a non-numeric identifier raises
      // NumberFormatException.
      csp.m_ContextClassId = new Long(ctxCls.getStringIdentifier());
      // The resolved name is added here as well. visitContextQualifier also adds the name, but at
      // that point it may not yet have been set.
      csp.addContentClass(csp.getContextClassname());
   }

   /**
    * findClass Find ClassObject corresponding to given class name.
    *
    * @param asp AttributeSearchSpecification being validated
    * @param cName given class name
    * @exception IfsException class name not found in class collection
    * @return ClassObject found in class collection for class named specified by cName
    */
   protected ClassObject findClass(AttributeSearchSpecification asp, String cName) throws IfsException
   {
      // The caller's name is first mapped through the class specification, then upper-cased for
      // the collection lookup.
      String cn = asp.m_ClassSpecification.getClass(cName);
      ClassObject co;
      Collection coc = m_Session.getClassObjectCollection();

      try {
         co = (ClassObject)coc.getItems(cn.toUpperCase());
      } catch (IfsException e) {
         // The error reports the name as the caller gave it, not the mapped one.
         throw new IfsException(22102,
             new Object[] {cName},e,m_Session);
      }

      return co;
   }

   /**
    * findClass Find ClassObject corresponding to given classID.
    *
    * @param asp AttributeSearchSpecification being validated
    * @param classId given class id
    * @exception IfsException class name not found in class collection
    * @return ClassObject found in class collection for class corresponding to classId specified
    */
   protected ClassObject findClass(AttributeSearchSpecification asp, Long classId) throws IfsException {
      ClassObject clss;
      try {
         // An id that resolves to a schema object other than a ClassObject fails the cast and is
         // reported as 22123.
         clss = (ClassObject)m_Session.getSchemaObject(classId);
      } catch (java.lang.ClassCastException e) {
         // the given ID isn't pointing at a class
         throw new IfsException(22123,
            new Object[] {classId}, e, m_Session);
      }

      String clssName = clss.getName();
      // Resolving again by name gives the id path the same class specification mapping and 22102
      // reporting as a name.
      return findClass(asp, clssName);
   }

   /**
    * findClass Find ClassObject corresponding to given class name.  Used for externally
    * specified class names in a relationship
    *
    * @param cName given class name
    * @exception IfsException class name not found in class collection
    * @return ClassObject found in class collection for class named specified by cName
    */
   protected ClassObject findClass(String cName) throws IfsException
   {
      ClassObject co;
      Collection coc = m_Session.getClassObjectCollection();

      try {
         // No class specification mapping is applied here; the name must be a schema class name,
         // compared upper-cased.
         co = (ClassObject)coc.getItems(cName.toUpperCase());
      } catch (IfsException e) {
         throw new IfsException(22102,
             new Object[] {cName},e,m_Session);
      }

      return co;
   }

   /**
    * validateAttribute, validate that the ClassObject passed in recognizes the attribute indicated
    * @param cls ClassObject to validate Attribute for
    * @param name attribute name to validate
    * @exception IfsException ClassObject passed in does not recognize the attribute.
    * @return Attribute in cls class object
    */
   protected oracle.ifs.beans.Attribute validateAttribute(oracle.ifs.beans.ClassObject cls, String name)
      throws IfsException
   {
      // A null name or a null class skips the scan and ends in 22104, the same as an unknown
      // attribute.
      String nm = (name == null) ? null : name.toUpperCase();
      String cName = (cls == null) ? null : cls.getName();

      try {
         oracle.ifs.beans.Attribute[] attrs = (nm == null || cls == null) ? null
            : cls.getEffectiveClassAttributes();

         int len = (attrs == null) ? 0 : attrs.length;

         for (int i=0; i < len; i++) {
             // The comparison is exact against the upper-cased request, so a stored name in mixed
             // case never matches.
             if (attrs[i].getName().equals(nm))
                 return attrs[i];
         }
      } catch (IfsException e) {
         // Failures while reading the attributes are also reported as 22104, with the cause
         // attached. validateSortOrder treats every 22104 as meaning the name is not an attribute
         // of this class.
         throw new
            IfsException(22104,
            new Object[] {nm, cName},e,m_Session);
      }

      throw new
         IfsException(22104,
         new Object[] {nm, cName},m_Session);
   }

   /**
    * setAttribute set the attribute id and datatype in the <code>AttributeQualification</code> based on the
    * attribute in the class
    * @param aq <code>AttributeQualification</code> to set attribute for
    * @param attr <code>Attribute</code> corresponding to aq
    * @throws IfsException if the attribute cannot be set properly
    */
   protected void setAttribute(AttributeQualification aq, oracle.ifs.beans.Attribute attr)
      throws IfsException
   {
      // DATATYPE is read as an integer and becomes the code that validateValue switches on.
      AttributeValue attrAV = attr.getAttribute ("DATATYPE");
      int attrType = attrAV.getInteger(m_Session);

      aq.m_AttributeId = attr.getStringIdentifier();
      aq.m_AttributeDataType = attrType;
   }

   /**
    * validateObject checks that the object with the given id can be fetched
    * for the given object id data type
    * @param id id of the object
    * @param type object id data type
    * @throws IfsException if the object cannot be fetched
    */
   protected void validateObject(Long id, int type)
      throws IfsException
   {
      // Only types 7, 9, 10 and 11 are fetched, each through its own session getter. Any other
      // type returns without a check.
      switch (type)
      {
      case 7:
         m_Session.getDirectoryObject(id);
      break;
      case 9:
         m_Session.getSchemaObject(id);
      break;
      case 10:
         m_Session.getSystemObject(id);
      break;
      case 11:
         m_Session.getPublicObject(id);
      break;
      }
   }

   /**
    * validateValue checks the value of the qualification passed in. Used for attribute
    * and property qualifications
    * @param aq <code>AttributeQualification</code> with value, dataType, and compOper set
    * @throws IfsException if the value is not a valid date for an attribute, etc...
    */
   protected void validateValue(AttributeQualification aq) throws IfsException
   {
      // Nothing to check for these operators
      if ( aq.m_CompOper == AttributeQualification.IS_NULL
            || aq.m_CompOper == AttributeQualification.IS_NOT_NULL)
         return;

      // Scalar and multi-valued codes pair up as the scalar code plus 14, e.g. 2 and 16. The
      // scalar code builds a single AttributeValue and the other builds a one-element array.
      switch (aq.m_AttributeDataType) {
      case 2 :
      case 16 :

         int i = 0, previ = 0;

         // Handle quotes for string datatypes
         aq.m_SQLValue = "'";

         // Each single quote is doubled inside the SQL literal, so O'Brien becomes 'O''Brien' and
         // an empty value becomes ''.
         while ((i = aq.m_Value.indexOf("'", previ)) != -1) {
            aq.m_SQLValue += (aq.m_Value.substring(previ, i) + "''");
            previ = i + 1;
         }

         aq.m_SQLValue += (aq.m_Value.substring(previ) + "'");
         aq.m_AVValue = (aq.m_AttributeDataType == 2)
               ? AttributeValue.newAttributeValue(aq.m_Value)
               : AttributeValue.newAttributeValue(new String[] { aq.m_Value });
      break;
      case 1 :
      case 15 :
        java.util.Date dt;

        // A date value already set on the qualification takes precedence over m_Value and is kept
        // unchanged; only m_DateValue is derived from it.
        if (aq.m_AVValue != null) {
           dt = aq.m_AVValue.getDate(m_Session);
        } else {
           try {
              AttributeValue av = AttributeValue.newAttributeValue(aq.m_Value);
              dt = av.getDate(m_Session);
           } catch (Exception e) {
              // Any parse failure, not only a format error, is reported as 22100 with the value
              // and the type label.
              throw new IfsException(22100,
                  new Object[] {aq.m_Value,
                  oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)},
                  e,m_Session);
           }

           if (aq.m_AttributeDataType == 1)
              aq.m_AVValue = AttributeValue.newAttributeValue(dt);
           else {
              Date[] dates = new Date[1];
              dates[0] = dt;
              aq.m_AVValue = AttributeValue.newAttributeValue(dates);
           }
        }

        aq.m_DateValue = dt;
      break;
      case 3:
      case 17:
         try {
            aq.m_AVValue = (aq.m_AttributeDataType == 3)
                  ? AttributeValue.newAttributeValue(new Double(aq.m_Value))
                  : AttributeValue.newAttributeValue(new Double[] {new Double(aq.m_Value)});
         } catch (java.lang.NumberFormatException e) {
            throw new IfsException(22100,
                  new Object[] {aq.m_Value, oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)},
                  e,m_Session);
         }

         // The SQL text is the input string as typed, not the parsed double.
         aq.m_SQLValue = aq.m_Value;
      break;
      case 4:
      case 18:
         try {
            aq.m_AVValue = (aq.m_AttributeDataType == 4)
                  ? AttributeValue.newAttributeValue(new Integer(aq.m_Value))
                  : AttributeValue.newAttributeValue(new Integer[] {new Integer(aq.m_Value)});
         } catch (java.lang.NumberFormatException e) {
            throw new IfsException(22100,
               new Object[] {aq.m_Value,oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)},
               e,m_Session);
         }

         aq.m_SQLValue = aq.m_Value;
      break;
      case 5:
      case 19:
         // Boolean.valueOf never throws. Only "true" in any case gives true; anything else,
         // including null, gives false.
         Boolean b = Boolean.valueOf (aq.m_Value);

         aq.m_AVValue = (aq.m_AttributeDataType == 5)
               ? AttributeValue.newAttributeValue(b)
               : AttributeValue.newAttributeValue(new Boolean[] { b });

         // The SQL value is the integer form AttributeValue gives for the boolean, not the word.
         aq.m_SQLValue = new Integer(aq.m_AVValue.getInteger(m_Session)).toString();
      break;
      case 7:
      case 9:
      case 10:
      case 11:
      case 21:
      case 23:
      case 24:
      case 25:

         Long id;

         try {
            id = new Long(aq.m_Value);
            // Only the scalar reference types 7, 9, 10 and 11 carry their type code into the
            // AttributeValue. The multi-valued ones become a plain Long array.
            aq.m_AVValue = ((aq.m_AttributeDataType == 11)
                  || (aq.m_AttributeDataType == 7)
                  || (aq.m_AttributeDataType == 10)
                  || (aq.m_AttributeDataType == 9))
                  ? AttributeValue.newAttributeValue(id, aq.m_AttributeDataType)
                  : AttributeValue.newAttributeValue(new Long[] { id });
         } catch (java.lang.NumberFormatException e) {
            throw new IfsException(22100,
               new Object[] {aq.m_Value, oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)}, e,m_Session);
         }

         // validateObject fetches only for 7, 9, 10 and 11, so multi-valued ids are parsed but not
         // looked up.
         validateObject(id, aq.m_AttributeDataType);
         aq.m_SQLValue = aq.m_Value;
      break;
      case 8:
      case 22:
         try {
            aq.m_AVValue = (aq.m_AttributeDataType == 8)
                  ? AttributeValue.newAttributeValue(new Long(aq.m_Value))
                  : AttributeValue.newAttributeValue(new Long[] {new Long(aq.m_Value)});
         } catch (java.lang.NumberFormatException e) {
            throw new IfsException(22100,
               new Object[] {aq.m_Value, oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)},
               e,m_Session);
         }

         aq.m_SQLValue = aq.m_Value;
      break;
      case 12:
         try {
            aq.m_AVValue = AttributeValue.newAttributeValue(new Long(aq.m_Value), aq.m_AttributeDataType);
         } catch(java.lang.NumberFormatException e) {
            throw new IfsException(22100,
               new Object[] {aq.m_Value, oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType)},
               e,m_Session);
         }

         aq.m_SQLValue = aq.m_Value;
      break;
      default:
         // Any other data type code is refused with 10400, labelled through the session localizer.
         throw new IfsException(10400, new Object[] {oracle.ifs.beans.Attribute.toDataTypeLabel(aq.m_AttributeDataType, m_Session.getLocalizer())}, m_Session);
      }
   }

   /**
    * validateValue Validate the value set in the property
    * @param pq qualification containing the value to validate
    * @exception IfsException value cannot be read
    */
   protected void validateValue(PropertyQualification pq) throws IfsException
   {
      // The check is skipped for IS_NULL and IS_NOT_NULL and for late-bound values. Otherwise getString
      // is called only for the error it raises on a bad value.
      if ( pq.m_CompOper != AttributeQualification.IS_NULL
            && pq.m_CompOper != AttributeQualification.IS_NOT_NULL
            && !pq.m_IsLateBound){
         // forces correctness check on value object
         pq.m_Value.getString(m_Session);
      }

      // Date types 1 and 15 get m_DateValue derived; a null value leaves it null.
      if ((pq.m_DataType == 1)
            || (pq.m_DataType == 15)) {
         AttributeValue av = pq.m_Value;
         pq.m_DateValue = (av != null)
               ? av.getDate(m_Session)
               : null;
      }
   }

   /**
    * validateValue checks the SQL expression passed in. Used for undiscoverable qualifications
    * @param ffq <code>FreeFormQualification</code> with sql expression
    * @throws IfsException if the sql expression is null or contains a bind variable
    */
   protected void validateValue(FreeFormQualification ffq) throws IfsException
   {
      if ( ffq.m_SQLString == null )
         throw new IfsException(22121, m_Session);

      // Any '?' is refused, even one inside a quoted literal in the SQL text.
      if ( ffq.m_SQLString.indexOf("?") != -1 )
         throw new IfsException(22122, m_Session);
   }

   /**
    * Validate that the start folder for the folder restrict clause is valid
    * @param fq FolderRestrictQualification to validate
    * @throws IfsException if the start folder lookup failed
    */
   protected void validateFolder(FolderRestrictQualification fq)
      throws IfsException
   {
      fq.resolveStartFolder(m_Session);
   }

   /**
    * Validate that the query string is set.
    *
    * @param  cq  The ContextQualification being validated
    * @throws IfsException if the query string is missing.
    */
   protected void validateQuery(ContextQualification cq)
      throws IfsException
   {
      String query = cq.m_Query;
      // Only null is refused; an empty query string passes.
      if (query == null)
         throw new IfsException(22002,
               new Object[] {ContextQualification.QUALIFIER_NAME}, m_Session);
   }

   /**
    * Validate that the class supplied is or is a subclass of PUBLICOBJECT in the schema
    * @param clssName Classname of the class  being validated
    * @throws IfsException unless the classname passed in is one of PUBLICOBJECT
    * or a subclass thereof
    */
   protected void validatePublicObjectClass(String clssName)
      throws IfsException
   {
      // we are looking for a subclass of PublicObject
      Collection coc = m_Session.getClassObjectCollection();
      ClassObject poCls = (ClassObject)coc.getItems("PUBLICOBJECT");
      ClassObject cls = (ClassObject)coc.getItems(clssName);

      // A missing class gives 22108, while an existing class outside the PUBLICOBJECT hierarchy
      // gives 22114.
      if (cls == null)
         throw new IfsException(22108,
            new Object[] {clssName}, m_Session);

      if (cls.isSubclassOf(poCls))
         return;

      throw new IfsException(22114,
         new Object[] {clssName}, m_Session);
  }

  /**
   * validateScalarAttribute, validate that the ClassObject passed in recognizes the attribute indicated
   * and that the attribute is not a multi-valued attribute.
   * @param co ClassObject to validate Attribute for
   * @param attributeName attribute name to validate
   * @exception IfsException ClassObject passed in does not recognize the attribute.
   * or the attribute is multivalued.
   * @return Attribute in cls class object (if found and attribute is valid)
   */
  protected oracle.ifs.beans.Attribute validateScalarAttribute(ClassObject co, String attributeName)
     throws IfsException
  {
     // These values are computed only for the error below and match validateAttribute's message
     // arguments.
     String nm = (attributeName == null) ? null : attributeName.toUpperCase();
     String cName = (co == null) ? null : co.getName();

     Attribute attr = validateAttribute( co, attributeName );
     int dataType = attr.getDataType();
     // A multi-valued attribute is reported with the same 22104 code as an unknown one.
     if ( isScalarDataType( dataType ) )
       return attr;

     throw new IfsException(22104,
        new Object[] {nm, cName},m_Session);
  }

  /**
   * Return TRUE if the dataType is multi-valued datatype, otherwise return FALSE
   * @param dataType an int representing the dataType
   * @return true when dataType is multiValued, false otherwise
   */
  protected boolean isMVDataType( int dataType ) {
    // Each code here is a scalar code from isScalarDataType plus 14, e.g. 4 and 18, or 11 and 25.
    switch ( dataType ) {
      case 15 :
      case 16 :
      case 17 :
      case 18 :
      case 19 :
      case 21 :
      case 22 :
      case 23 :
      case 24 :
      case 25 :
        return true;
      default:
        return false;
    }
  }

 /**
  * Return TRUE if the dataType is scalar, otherwise return FALSE
  * @param dataType an int representing the dataType
  * @return true if dataType is scalar, false otherwise
  */
  protected boolean isScalarDataType( int dataType ) {
    // Codes outside both lists, such as 12, count as neither scalar nor multi-valued, so
    // validateScalarAttribute rejects them even though validateValue accepts 12.
    switch ( dataType ) {
      case 1 :
      case 2 :
      case 3 :
      case 4 :
      case 5 :
      case 7 :
      case 8 :
      case 9 :
      case 10 :
      case 11 :
        return true;
      default :
        return false;
    }
  }

}
