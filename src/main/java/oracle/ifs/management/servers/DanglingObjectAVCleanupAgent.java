/*
 * Removes attribute values that point at objects which no longer exist, as a timer-driven agent.
 * For each class, every extended attribute of an object data type is handed, with its class table,
 * attribute column and target table, to the server method DYNCleanUpDanglingObjectReferences; then
 * four fixed array tables are cleaned with DYNCleanUpDanglingArrayReferences. An exclusion list
 * from the parameters can skip single attributes or whole classes. Rows removed per activation and
 * in total are kept in fields and published as read-only properties, next to the error counters
 * inherited from BaseAgent.
 */
package oracle.ifs.management.servers;

import java.util.Vector;

import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

public class DanglingObjectAVCleanupAgent extends BaseAgent
{

        
    /**
     * Entries take the form CLASS:ATTRIBUTE, or CLASS alone to skip every attribute of that class,
     * where CLASS is the class's database object name without the ODM_ prefix.
     */
    public final static String EXCLUDEDATTRIBUTES = "IFS.SERVER.AGENTS.DANGLINGOBJECTAVCLEANUPAGENT.ExcludedAttributeList";
    public final static String DANGLINGCOUNTCUMULATIVE = "DanglingCountCumulative";
    public final static String DANGLINGCOUNTLASTACTIVATION = "DanglingCountLastActivation";
    
    /**
     * Rows removed in the current activation; added to m_DanglingRowsCumulative and reset to zero
     * at the end of each cleanup.
     */
    protected int m_DanglingRowsLastActivation;
    protected int m_DanglingRowsCumulative;
    /**
     * When false the exclusion check is skipped altogether.
     */
    private boolean m_ShouldExcludeAttributes = false;
    /**
     * Set by isExcludedAttribute for a class-only entry and cleared for each new class; it ends
     * the attribute loop for the current class.
     */
    private boolean m_SkipClass = false;
    private String[] m_ExcludedAttributes;
    
    public DanglingObjectAVCleanupAgent()
           throws IfsException
    {
        super();
    }
    
    /**
     * Resets the error and dangling counts before running.
     */    

    public void initOnRun()
           throws Exception
    {
        getParameterTable();
        publishProperty(ERROR_COUNT_LAST_ACTIVATION,AttributeValue.newAttributeValue(0));
        publishProperty(ERROR_COUNT_CUMULATIVE,AttributeValue.newAttributeValue(0));
        // The fields restart at zero here too; their properties are next updated by
        // publishDanglingCountDetails at the end of a cleanup.
        m_DanglingRowsLastActivation = 0;
        m_DanglingRowsCumulative =0;

        // Depends on m_ExcludedAttributes having already been set by initialize or preRun.
        m_ShouldExcludeAttributes = (m_ExcludedAttributes != null);

    }
    
    public void preRun()
              throws Exception
    {
        AttributeValue av = getProperty(EXCLUDEDATTRIBUTES);
        // Reloads the list from the published property, so the agent uses the property value
        // rather than the raw parameter.
        m_ExcludedAttributes = av.getStringArray(null);
    }
    
    /**
     * Override to perform additional processing
     */
    public void postRun()
    {
        super.postRun();
        standardPostRun();
    }


    public static void main(String[] args)
         throws Exception
    {            
        IfsException.setVerboseMessage(true);
            
        ParameterTable pt = new ParameterTable(args,"parameterfile");
    
        String serviceName = pt.getString("IFS.SERVER.Service");
        String schemaPassword = pt.getString("IFS.SERVER.SchemaPassword");    
    
        LibraryService.startService(serviceName,schemaPassword);
        
        DanglingObjectAVCleanupAgent server = new DanglingObjectAVCleanupAgent();
        server.initialize("DanglingObjectAVCleanupAgent", serviceName, schemaPassword, pt, null, 6);
        
        server.start();
    }
    
    public void initialize()
         throws Exception
    {
        super.initialize();
        
        ParameterTable params = getParameterTable();
        
        //Initialization for instance attributes
        m_ExcludedAttributes = params.getStrings(EXCLUDEDATTRIBUTES);
        // The list is also published as a property, which preRun reads back.
        publishProperty(EXCLUDEDATTRIBUTES,AttributeValue.newAttributeValue(m_ExcludedAttributes));
        
        // Passing 1 forces the cumulative count to be published together with the last-activation
        // count, so both properties exist from the start, at zero.
        publishDanglingCountDetails(1);
        
    }
    private void publishDanglingCountDetails(int newCount)
              throws Exception
    {
        publishProperty(DANGLINGCOUNTLASTACTIVATION,AttributeValue.newAttributeValue(m_DanglingRowsLastActivation));
        // A count of zero leaves the cumulative property as it was, since adding zero does not
        // change the total.
        if( newCount > 0 )
        { //Don't bother updating if didn't change
            publishProperty(DANGLINGCOUNTCUMULATIVE,AttributeValue.newAttributeValue(m_DanglingRowsCumulative));
        }
    }
    
    /**
     * Is this property one that cannot be set?
     */
    public boolean isPropertyReadonly(String name)
           throws IfsException
    {
        boolean readonly;
        
        getStatus();
        // These three stay read-only in every status; all other names follow the BaseAgent rule.
        if( name.equals(DANGLINGCOUNTLASTACTIVATION) ||               
            name.equals(DANGLINGCOUNTCUMULATIVE) ||
            name.equals(EXCLUDEDATTRIBUTES))
        {
            readonly = true;
        }
        else
        {
            readonly = super.isPropertyReadonly(name);
        }
        return readonly;
    }

    

    protected void activate()
              throws IfsException
    {
        LibrarySession session = null;
        
        try
        {
            // doDanglingAttributeCleanUp works through getSession(), so the session must be
            // connected first.
            session = connectSession();
            doDanglingAttributeCleanUp();
        }
        catch( IfsException e )
        {
            // IfsExceptions inside the cleanup loops are already caught and counted in
            // doDanglingAttributeCleanUp, so these catches receive failures such as those of
            // connectSession or of publishing the counts, and wrap them as 46003.
            try
            {
                incrementProperty(ERROR_COUNT_LAST_ACTIVATION);
                incrementProperty(ERROR_COUNT_CUMULATIVE);
            }
            catch( Exception e1 ){}
            log(4,"Exception in activate():");
            log(4,e);
            throw new IfsException(46003,e);
        }
        catch( Throwable e )
        {
            try
            {
                incrementProperty(ERROR_COUNT_LAST_ACTIVATION);
                incrementProperty(ERROR_COUNT_CUMULATIVE);
            }
            catch( Exception e1 ){}
            log(4,"Exception in activate():");
            log(4,e);
            if( e instanceof Exception )
            {
                throw new IfsException(46003,(Exception)e);
            }
            else
            {
                throw new IfsException(46003);
            }
        }
        finally
        {
            disconnectSession();
        }
        
    }

    private void doDanglingAttributeCleanUp() throws Exception
    {
        LibrarySession session = getSession();
        
        try
        {
            Vector params = new Vector();
            Collection classes = session.getClassObjectCollection();
            
            for (int j=0, length = classes.getItemCount() ; j < length ;j++)
            {
              m_SkipClass = false;
              ClassObject co = (ClassObject) classes.getItems(j);
              // The class table is ODM_ plus the upper-cased database object name; exclusion
              // entries are compared against the name without the prefix.
              String codbname = co.getDatabaseObjectName().toUpperCase();
              String classdbname = "ODM_" + codbname;
              // Pull out the extended class attributes and check for object data types
              Attribute[] classattrs = co.getExtendedClassAttributes();
              // A class with a null attribute array is skipped, and the loop stops early once
              // m_SkipClass is set.
              for (int k = 0, attrlength = classattrs==null ? 0 : classattrs.length ;
                                                          k < attrlength && !m_SkipClass ;k++)
              {
                int datatype = classattrs[k].getDataType();
                if (isObjectDataType(datatype))
                {
                    params = new Vector();
                    String attrdbname = classattrs[k].getDatabaseObjectName().toUpperCase();
                    // Entries are trimmed but not upper-cased before comparison, so they must be
                    // given in upper case to match these names.
                    if (m_ShouldExcludeAttributes && isExcludedAttribute(codbname, attrdbname))
                        continue;
                    String tblname = getDatabaseTableName(datatype);
                    params.addElement(classdbname);
                    params.addElement(attrdbname);
                    params.addElement(tblname);
                    params.addElement(co.getId());
                    int rowCount = 0;
                    do 
                    {
                        // execute the procedure in the library
                        Integer result = (Integer) session.invokeServerMethod("DYNCleanUpDanglingObjectReferences", params);
                        // A negative result means rows are still left: its absolute value is added
                        // and the call repeats until a non-negative result; for example -500 then
                        // 120 makes two calls and adds 620, while a null result counts as 0 and
                        // stops.
                        rowCount = result==null ? 0 : result.intValue();
                        int rows = rowCount < 0 ? -1 * rowCount : rowCount ;
                        log(4, "Cleanup " + rowCount 
                                + " dangling scalar references for "
                                + classdbname + "." + attrdbname );
                        
                        m_DanglingRowsLastActivation += rows;
                    }
                    while ( rowCount < 0 );
                }
              }
            }

            // The two arrays are paired by index, each array table with the object table its
            // entries refer to, so they must stay the same length.
            String[] arraytblNames = {"ODM_AVSCHEMAOBJECTARRAY","ODM_AVSYSTEMOBJECTARRAY",
                                     "ODM_AVPUBLICOBJECTARRAY","ODM_AVDIRECTORYOBJECTARRAY"};
            String[] tblNames = {"ODM_SCHEMAOBJECT", "ODM_SYSTEMOBJECT", "ODM_PUBLICOBJECT",
                            "ODM_DIRECTORYOBJECT"};
            for (int i=0, tblLength = tblNames.length ; i < tblLength ;i++)
            {
                params = new Vector();
                params.addElement(arraytblNames[i]);
                params.addElement(tblNames[i]);
                int rowCount = 0;
                do 
                {
                    // execute the procedure in the library
                    Integer result = (Integer) session.invokeServerMethod("DYNCleanUpDanglingArrayReferences", params);
                    rowCount = result==null ? 0 : result.intValue();
                    int rows = rowCount < 0 ? -1 * rowCount : rowCount ;
                    log(4, "Cleanup " + rowCount 
                            + " dangling array references from " + arraytblNames[i] );
                    m_DanglingRowsLastActivation += rows;
                }
                while ( rowCount < 0 );
            }
        }
        catch( IfsException e )
        {
            // An IfsException is counted and logged but not rethrown, so the rows removed before
            // it are still published below; other exceptions skip this and propagate to activate.
            try
            {
                incrementProperty(ERROR_COUNT_LAST_ACTIVATION);
                incrementProperty(ERROR_COUNT_CUMULATIVE);
            }
            catch( Throwable t ){}
            log(4,"Exception in doDanglingAttributeCleanUp():");
            log(4,e);
        }

        // Example: with 620 rows this activation and 1000 before, the total becomes 1620, both
        // properties are published, and the per-activation field returns to zero for the next run.
        m_DanglingRowsCumulative += m_DanglingRowsLastActivation;
        publishDanglingCountDetails(m_DanglingRowsLastActivation);
        m_DanglingRowsLastActivation = 0;
    }

    private boolean isObjectDataType(int type)
    {
        boolean isObj ;
        // Types 7, 9, 10 and 11 are the ones treated as object references, each of which
        // getDatabaseTableName maps to a table.
        switch ( type )
        {
           case 7 :
           case 9 :
           case 10 :
           case 11 :
                 isObj = true;
                 break;
           default :
                 isObj = false;
        }
        return isObj;
    }
    
    /**
     * This method checks for tblname:attrname specified in m_ExcludedAttributes array.
     * It returns true if this attribute is excluded by m_ExcludedAttributes.
     * m_SkipClass is set to true when an entry names just the table, without an attribute
     */
    private boolean isExcludedAttribute(String tblname, String attrname)
    {
       String s = tblname + ":" + attrname;
       for (int i = 0, length = m_ExcludedAttributes==null ? 0 : m_ExcludedAttributes.length ; i < length ;i++)
       {
           String test = m_ExcludedAttributes[i];
           // A class-only entry (no colon) sets m_SkipClass and excludes the current attribute; an
           // entry starting with a colon never matches; otherwise the whole trimmed entry must
           // equal CLASS:ATTRIBUTE.
           int indx = test.indexOf(":");
           if (indx == -1 && test.trim().equals(tblname)) 
           { // just the table name is specified 
               m_SkipClass = true;
               return true;
           }
           else if (indx !=0 && s.equals(test.trim()))
               return true;
       }
       return false;
    }


    private String getDatabaseTableName(int type)
    {
        String databaseObjectName = null;
        // Maps an object data type to the table of the referenced objects: 9 and 10 have their own
        // tables, 7 and 11 share ODM_PUBLICOBJECT, and any other type gives null.
        switch ( type )
        {
           case 9 :
                 databaseObjectName = "ODM_SCHEMAOBJECT";
                 break;
           case 10 :
                 databaseObjectName = "ODM_SYSTEMOBJECT";
                 break;
           case 7 :
           case 11 :
                 databaseObjectName = "ODM_PUBLICOBJECT";
                 break;
           default :
                 databaseObjectName = null;
        }
        return databaseObjectName;
    }
}
