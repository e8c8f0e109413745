/*
 * Builds a schema class definition from a parameter table and creates it through a library
 * session. run connects, turns on administration mode, hands its parameter table to createNewClass
 * and always disconnects at the end. createNewClass asks getClassObjectDefinition for the
 * definition: class-level settings come first, then one attribute definition per AttrList section,
 * then one index specification per IndexList section. The parameter table's current section is
 * shared state across these steps, so section switches must happen in the order shown. getDatatype
 * turns the Datatype name of each attribute into the integer code stored on its definition.
 */
package oracle.ifs.utilities.classgen;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.AttributeDefinition;
import oracle.ifs.beans.ClassAccessControlList;
import oracle.ifs.beans.ClassDomain;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.ClassObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.ValueDomain;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.BaseApp;
import oracle.ifs.common.BaseMain;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.IndexSpecification;
import oracle.ifs.common.ParameterTable;

/**
 * Creates a class object from the settings in a parameter table.
 * Also used by the <code>CreateClasses</code> utility program.
 */
public class CreateClass extends BaseApp 
{
  /**
   * Runs the work on a new thread, so main returns as soon as that thread starts.
   */
  public static void main(String[] args)
  {
    new Thread( new CreateClass( args) ).start();
  }

  
  
  /**
   * Object initializer.
   * @param String[] args argv command line arguments.
   */
  public CreateClass(String[] args)
  {
    super( args );
  }
  
  
  
  public void run()
  {
    ParameterTable params = m_parametertable;
    LibrarySession sess = null;
    
    try
    {
      // Administration mode is set right after connecting and before any schema object is created.
      sess = this.connect();
      sess.setAdministrationMode( true );
      
      CreateClass.createNewClass( this, sess, params );
    }
    catch (Exception e)
    {
      // Failures from connecting or from building and creating the class are printed and logged,
      // and run then returns normally without rethrowing.
      e.printStackTrace();
      this.log("Exception "+e.getMessage());
    }
    finally
    {
      // Disconnect only happens if connect returned a session; a failure while disconnecting is
      // printed and not rethrown.
      if ( sess != null ) {
        try { sess.disconnect(); } catch (Exception ex) { ex.printStackTrace(); }
      }
    }
  }
  
  
  
  /**
   * Generate new class by populating a ClassObject definition with the necessary attributes
   * and other params. This is obtained from the passed in params table.
   * 
   * @param BaseMain obj  calling object, used for logging
   * @param LibrarySession sess
   * @param ParameterTable params     contains settings for creating a class object
   * @return oracle.ifs.beans.ClassObject
   * @throws oracle.ifs.common.IfsException
   */
  public static ClassObject createNewClass(BaseMain obj, LibrarySession sess, ParameterTable params) 
      throws IfsException 
  {
    // The class NAME read back here comes from setName in getClassObjectDefinition, so the log
    // shows the upper-cased name, for example "MYDOC" for ClassName "myDoc".
    ClassObjectDefinition classDef = getClassObjectDefinition(obj, sess, params);
    AttributeValue av = classDef.getAttribute("NAME");
    String className = av.getString(sess);
    
    obj.log("Trying to create: " + className );
    
    // The session creates the object from the definition, and the result is cast to ClassObject
    // for the caller.
    return (ClassObject) sess.createSchemaObject( classDef );
  }
  

  
  
  /**
   * @param BaseMain obj  calling object
   * @param LibrarySession sess
   * @param ParameterTable params
   * @return ClassObjectDefinition
   */
  private static ClassObjectDefinition getClassObjectDefinition(BaseMain obj, LibrarySession sess, ParameterTable params) 
    throws IfsException
  {
    /**
     * Get class object param values. Some are optional, so use default values.
     */
    
    // Class Section: 
    String className = params.getString( "ClassName" );
    // These reads happen while the table is still on its top section, before any setSection call
    // switches it to an attribute or index section.
    String beanClassPath = params.getString( "BeanClassPath" );
    String serverClassPath = params.getString( "ServerClassPath" );
    String selectorClassPath = params.getString( "SelectorClassPath" );
    String classDescription = params.getString( "Description" );
    String tableSuffix = params.getString( "TableSuffix" );
    String superClassName = params.getString( "SuperClass" );
    AttributeValue av;

    // Every flag defaults to false when absent, so a class is concrete, non-final, unpartitioned
    // and has a superclass unless the file says otherwise.
    boolean isTopClass = params.getBoolean( "IsTopClass", false );
    boolean isAbstractClass = params.getBoolean( "IsAbstractClass", false );
    boolean isFinalClass = params.getBoolean( "IsFinalClass", false );
    boolean isPartitionedClass = params.getBoolean( "IsPartitionedClass", false );
    String classAclName = params.getString( "ClassAclName" );
    
    /**
     * Create class object definition
     */
    if (isTopClass) {
        // IsTopClass wins over SuperClass: a top class gets a null superclass even if SuperClass
        // names one.
        superClassName = null;
    }
    
    // Class names are stored in upper case.
    className = className.toUpperCase();
    
    // ClassName must be present, since toUpperCase is called on it just above.
    ClassObjectDefinition classdef = new ClassObjectDefinition();
    classdef.setName( className );
    
    av = AttributeValue.newAttributeValue( classDescription );
    classdef.setAttributeByUpperCaseName( "DESCRIPTION", av );
    
    // Set superclass
    if ( superClassName == null ) {
        classdef.setSuperclass( null );
    }
    else {
        Collection cos = sess.getClassObjectCollection();
        // The superclass is looked up by name in the session's class object collection and cast to
        // ClassObject.
        ClassObject temp_co = (ClassObject) cos.getItems( superClassName );
        classdef.setSuperclass( temp_co );
    }
    
    // Boolean flags
    av = AttributeValue.newAttributeValue( isAbstractClass );
    classdef.setAttributeByUpperCaseName( "ABSTRACT",av );
    
    av = AttributeValue.newAttributeValue( isFinalClass );
    classdef.setAttributeByUpperCaseName( "FINAL",av );
    
    av = AttributeValue.newAttributeValue( isPartitionedClass );
    classdef.setAttributeByUpperCaseName( "PARTITIONED", av );
    
    // Strings
    av = AttributeValue.newAttributeValue( beanClassPath );
    classdef.setAttributeByUpperCaseName( "BEANCLASSPATH", av );
    
    av = AttributeValue.newAttributeValue( serverClassPath );
    classdef.setAttributeByUpperCaseName( "SERVERCLASSPATH", av );

    av = AttributeValue.newAttributeValue( selectorClassPath );
    classdef.setAttributeByUpperCaseName( "SELECTORCLASSPATH", av );
    
    av = AttributeValue.newAttributeValue( tableSuffix );
    // TableSuffix is stored as the class's DATABASEOBJECTNAME; each attribute's column name is
    // stored under the same attribute name further down.
    classdef.setAttributeByUpperCaseName( "DATABASEOBJECTNAME", av );

    // Set access control list for the class
    if ( classAclName != null && !classAclName.equals("") ) {
      // The class ACL is set only for a non-null, non-empty ClassAclName, and is looked up by that
      // name in the session's class ACL collection.
      Collection c = sess.getClassAccessControlListCollection();
      ClassAccessControlList cacl = (ClassAccessControlList)c.getItems( classAclName );
      classdef.setAttributeByUpperCaseName( "CLASSACL", AttributeValue.newAttributeValue(cacl) );
    }
    
    /**
     * Define each attribute definition object for the class
     */
    String[] attrList = params.getStrings( "AttrList" );
    // A missing AttrList gives length 0, so the class is defined without attribute definitions.
    int length = (attrList == null ? 0 : attrList.length);
    for (int i=0; i<length; i++)
    {
      // setSection switches the table to that attribute's section, so the getString and getBoolean
      // calls below read that attribute's settings, including its own Description, not the class
      // one.
      Hashtable h = params.setSection( attrList[i] );
      if ( params.equals(h) )  // section wasn't found in paramfile
      {
        obj.log( "Missing attribute section for class: "+ className +
                       " and attribute: "+ attrList[i]);
      }
      else
      {
        // Attribute param settings
        String attrName = params.getString( "AttrName" );
        // AttrName must be present in each attribute section, since it is upper-cased without a
        // null check.
        attrName = attrName.toUpperCase();  // upper case, like the class name
        
        String columnName = params.getString( "ColumnName" );
        // ColumnName defaults to the already upper-cased attribute name, so AttrName "price" with
        // no ColumnName gives name and column "PRICE".
        if ( columnName != null )
            columnName = columnName.toUpperCase();
        else
            columnName = attrName;
        
        String attrDescription = params.getString( "Description" );

        boolean isRequired = params.getBoolean( "IsRequired", false );
        boolean isUnique = params.getBoolean( "IsUnique", false );
        boolean isIndexed = params.getBoolean( "IsIndexed", false );
        String indexName = params.getString( "indexName" );
        
        boolean hasColumnConstraint = params.getBoolean( "HasColumnConstraint", false );
        String contraintType = params.getString( "ContraintType" );
        
        // When RefIntegrityValue is absent it defaults to CLEAR, which maps to rule 0 below.
        String refIntegrityValue = params.getString( "RefIntegrityValue", "CLEAR" );
        
        String sdatatype = params.getString( "Datatype" );
        // Datalength defaults to 1 and Datascale to 0 when absent.
        int datalength = params.getInteger("Datalength",1);
        int datascale = params.getInteger("Datascale",0);
        // The Datatype name becomes an integer code; an unrecognised name yields 0 and a log line
        // rather than an exception.
        int datatype = getDatatype(obj, sdatatype);

        // Boolean flags
        boolean isSettable = params.getBoolean( "IsSettable", true );
        // Unlike the other flags, IsSettable and IsUpdateable default to true.
        boolean isUpdateable = params.getBoolean("IsUpdateable",true);
        
        // classDomain
        boolean hasClassDomain = params.getBoolean( "HasClassDomain", false );
        String classDomainName = params.getString( "ClassDomainName" );
        
        // valueDomain
        boolean hasValueDomain = params.getBoolean( "HasValueDomain", false );
        String valueDomainName = params.getString( "ValueDomainName" );
        
        // isValueDomainValidated (a require value domain flag)
        boolean isValueDomainValidated = params.getBoolean( "IsValueDomainValidated", false );
        
        // valueDefault
        boolean hasValueDefault = params.getBoolean( "HasValueDefault", false );
        String valueDefaultName = params.getString( "ValueDefaultName" );      
              
        AttributeDefinition ad = new AttributeDefinition();
        ad.setAttributeByUpperCaseName( "NAME", AttributeValue.newAttributeValue( attrName ) );
        ad.setAttributeByUpperCaseName( "DESCRIPTION", AttributeValue.newAttributeValue( attrDescription ) );
        ad.setAttributeByUpperCaseName( "DATATYPE", AttributeValue.newAttributeValue( datatype ) );
        ad.setAttributeByUpperCaseName( "DATALENGTH", AttributeValue.newAttributeValue( datalength ) );
        ad.setAttributeByUpperCaseName( "DATASCALE", AttributeValue.newAttributeValue( datascale ) );
        ad.setAttributeByUpperCaseName( "UNIQUE", AttributeValue.newAttributeValue( isUnique ) );
        ad.setAttributeByUpperCaseName( "REQUIRED", AttributeValue.newAttributeValue( isRequired ) );
        ad.setAttributeByUpperCaseName( "INDEXED", AttributeValue.newAttributeValue( isIndexed ) );
        ad.setAttributeByUpperCaseName( "SETTABLE", AttributeValue.newAttributeValue( isSettable ) );
        ad.setAttributeByUpperCaseName( "UPDATEABLE", AttributeValue.newAttributeValue( isUpdateable ) );
        ad.setAttributeByUpperCaseName( "DATABASEOBJECTNAME", AttributeValue.newAttributeValue( columnName ) );

        // classDomain
        if (hasClassDomain) 
        {
            // The class domain is looked up by name only when HasClassDomain is true;
            // ClassDomainName is ignored otherwise.
            Collection c = sess.getClassDomainCollection();
            ClassDomain cd = (ClassDomain) c.getItems(classDomainName);
            ad.setAttributeByUpperCaseName("CLASSDOMAIN",AttributeValue.newAttributeValue(cd));
        }
        
        // valueDomain
        if (hasValueDomain) 
        {
            // The value domain is resolved the same way, gated by HasValueDomain.
            Collection c = sess.getValueDomainCollection();
            ValueDomain vd = (ValueDomain) c.getItems(valueDomainName);
            ad.setAttributeByUpperCaseName("VALUEDOMAIN",AttributeValue.newAttributeValue(vd));
        }
        // VALUEDOMAINVALIDATED is set on every attribute, whether or not a value domain was
        // attached.
        ad.setAttributeByUpperCaseName( "VALUEDOMAINVALIDATED",AttributeValue.newAttributeValue(isValueDomainValidated));
        
        // valueDefault
        if (hasValueDefault) 
        {
            Collection c = sess.getValueDefaultCollection();
            ValueDefault vd = (ValueDefault) c.getItems(valueDefaultName);
            ad.setAttributeByUpperCaseName("VALUEDEFAULT",AttributeValue.newAttributeValue(vd));      
        }
        
        // The match ignores case, so "restrict" gives 1 and "clear" gives 0; any other value
        // leaves REFERENTIALINTEGRITYRULE unset.
        if (refIntegrityValue.equalsIgnoreCase("CLEAR")) {
            ad.setAttributeByUpperCaseName( "REFERENTIALINTEGRITYRULE", AttributeValue.newAttributeValue(0));
        }
        else if (refIntegrityValue.equalsIgnoreCase("RESTRICT")) {
            ad.setAttributeByUpperCaseName( "REFERENTIALINTEGRITYRULE", AttributeValue.newAttributeValue(1));
        }
        // Attribute definitions are added in AttrList order; attributes whose section was missing
        // are logged and left out.
        classdef.addAttributeDefinition(ad);
      } // end if
    } // end for
    
    /**
     * Create the class object indexes
     */
    params.setSection( null );
    // The setSection(null) just above returns the table to its top section; without it IndexList
    // would be read from the last attribute section.
    String[] indexList = params.getStrings( "IndexList" );
    length = (indexList == null ? 0 : indexList.length);
    // The vector exists only when IndexList has entries, which is why the loop can add to it. With
    // IndexList {"A","B"} and section B missing, it ends up holding only A's specification.
    Vector indexes = (length == 0 ? null : new Vector(length) );
    for (int i=0; i<length; i++)
    {
      Hashtable h = params.setSection( indexList[i] );
      if ( params.equals(h) )  // section wasn't found in paramfile
      {
        obj.log( "Missing index section for class: "+ className +
                       " and index: "+ indexList[i]);
      }
      else
      {
        // IndexName defaults to the section name and is upper-cased, so section "byTitle" without
        // IndexName gives index "BYTITLE".
        String indexName = params.getString( "IndexName", indexList[i] );
        indexName = indexName.toUpperCase();
        
        String[] columns = params.getStrings("Columns");
        boolean isUnique = params.getBoolean("IsUnique",false);
        boolean isPartitioned = params.getBoolean("IsPartitioned",false);
        IndexSpecification indexSpec = new IndexSpecification(indexName,columns,isUnique,isPartitioned);

        indexes.addElement( indexSpec );
      }
    }
    // The Indexes option is set only when IndexList had entries, even if every one of their
    // sections was missing and the vector stayed empty.
    if ( indexes != null ) {
    	classdef.setSystemOption( "Indexes", indexes );
    }
    
    return classdef; 
  }



  /**
   * Maps a Datatype name to its integer code by exact, case-sensitive comparison, so "MV-String"
   * gives 16 while "string" gives 0 and is logged. sdatatype must be non-null, since equals is
   * called on it.
   */
  private static int getDatatype(BaseMain obj, String sdatatype)
  {
    int datatype = 0;   // stays 0 for an unknown datatype name
    
    if ( sdatatype.equals("String") )
    {
      datatype = 2;
    } 
    else if ( sdatatype.equals("Date") )
    {
      datatype = 1;
    }
    else if ( sdatatype.equals("Long") )
    {
      datatype = 8;
    }
    else if ( sdatatype.equals("Integer") )
    {
      datatype = 4;
    }
    else if ( sdatatype.equals("Boolean") )
    {
      datatype = 5;
    }
    else if ( sdatatype.equals("Double") )
    {
      datatype = 3;
    }
    else if ( sdatatype.equals("ObjectReference") )
    {
      datatype = 12;
    }
    else if ( sdatatype.equals("PublicObjectId") )
    {
      datatype = 11;
    }
    else if ( sdatatype.equals("SystemObjectId") )
    {
      datatype = 10;
    }
    else if ( sdatatype.equals("SchemaObjectId") )
    {
      datatype = 9;
    }
    else if ( sdatatype.equals("DirectoryObjectId") )
    {
      datatype = 7;
    }
    else if ( sdatatype.equals("MV-String") )
    {
      datatype = 16;
    } 
    else if ( sdatatype.equals("MV-Date") )
    {
      datatype = 15;
    }
    else if ( sdatatype.equals("MV-Double") )
    {
      datatype = 17;
    }
    else if ( sdatatype.equals("MV-Long") )
    {
      datatype = 22;
    }
    else if ( sdatatype.equals("MV-Integer") )
    {
      datatype = 18;
    }
    else if ( sdatatype.equals("MV-Boolean") )
    {
      datatype = 19;
    }
    else if ( sdatatype.equals("MV-SchemaObjectId") )
    {
      datatype = 23;
    }
    else if ( sdatatype.equals("MV-SystemObjectId") )
    {
      datatype = 24;
    }
    else if ( sdatatype.equals("MV-PublicObjectId") )
    {
      datatype = 25;
    }
    else if ( sdatatype.equals("MV-DirectoryObjectId") )
    {
      datatype = 21;
    }
    else
    {
      obj.log( "invalid Datatype: "+ sdatatype);
    }

    return datatype;
  }
}
