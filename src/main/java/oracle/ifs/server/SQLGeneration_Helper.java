package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.Transaction;
import oracle.ifs.search.PropertyQualification;

/**
 * Inner helper class so client may create SQL to query the database
 * Use of a helper ensures privileged data access not allowed.
 * In addition, client should have an instnace of a helper per session.
 * Any code using this helper should be tightly controlled
 * to ensure safe use of the library.
 *
 * Usage Notes:
 * -----------
 *
 * Protecting Selects: The SQL Search service in the IFS is understood to no be
 * able to guarantee security when arbitrary SQL is applied to the
 * repository.  Some clauses (DeltedState and Security) are thought to be
 * necessary for controlled access to the repository objects.
 *
 * Generation of SQL clauses will utilize current session attributes.  If the
 * security in a session changes then either a new session must be established
 * or helper must be reconstructed.
 *
 *
 */
public class SQLGeneration_Helper
{
    /* helper values */
    private static final String s_PlanQuery =
        "select lpad(' ', 2*level) || operation || ':' || options || ' ' || "
        + "lpad(' ', 60-2*level) || object_name || ':' || object_instance "
        + "|| ':' || object_type || ' ' || '(' || cost || ',' || cardinality "
        + "|| ',' || bytes || ')' || '(' || partition_id || ',' || "
        + "partition_start || ',' || partition_stop ||')' ";

    /* helpers keyed by session */
    private static Hashtable m_Helpers = new Hashtable(5);

    /* fields for helper */
    /** Session object for a helper **/
    S_LibrarySession m_Session;

    /**
     * Request an instance of the SQL Generation Helper
     * @return An equivalent helper keyed on the session that is requesting,
     * or null if no session is supplied.
     */
    public static SQLGeneration_Helper constructHelper(S_LibrarySession sess)
    {
        if(sess == null)
            return null;

        SQLGeneration_Helper sHelper =
            (SQLGeneration_Helper)m_Helpers.get(sess);

        if(sHelper == null){
            sHelper = new SQLGeneration_Helper(sess);
            m_Helpers.put(sess, sHelper);
        }

        return sHelper;
    }

    /**
     * Destroy the helper object when the session is deleted.
     *
     * @param session The session that should be removed from
     * the hashed list of helpers.
     */
    protected static void disposeHelper(S_LibrarySession session)
    {
        m_Helpers.remove(session);
    }

    /** Private Constructor for the helper.
     * @param sess the session controlling this helper
     */
    private SQLGeneration_Helper(S_LibrarySession sess)
    {
        //who gets my session
        m_Session = sess;
    }

    /**
     * Get the controlling session for this helper.
     * Use with care as all trust in the helper is based on unbreakable
     * link between the session and the helper.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     * @return sessionObject under control
     */
    public S_LibrarySession getSession()
    throws IfsException
    {
        return m_Session;
    }

    /**
     * Get the localizer for this session - helper will have code
     * to format string/date values that are consistent with the session.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     * @return local object to modify string/date values
     */
    public Localizer getLocalizer()
    throws IfsException
    {
        return m_Session.getLocalizer();
    }

    /**
     * Determine the appropriate view to use in a select statement.
     * This logic is currently to consult the class data and choose a view.
     * The one view used is the secure view for public homed objects.
     * @param className the name of the class on which to query.
     * @return viewname appropriate for the class as determined by library.
     *          Returned as a string and suitable for use in "from <view> V".
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getViewName(String className)
    throws IfsException
    {
        S_ClassObjectData clsData = getClassData(className);
        return getViewName(clsData);
    }

    /**
     * Determine the appropriate view to use in a select statement.
     * This logic is currently to consult the class data and choose a view.
     * The one view used is the secure view for public homed objects.
     * @param classId the Id of the class on which to query.
     * @return viewname appropriate for the class as determined by library.
     *          Returned as a string and suitable for use in "from <view> V".
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getViewName(Long classId)
    throws IfsException
    {
        S_ClassObjectData clsData = getClassData(classId);
        return getViewName(clsData);
    }

    /** get the view name given a definition **/
    private String getViewName(S_ClassObjectData clsData)
    throws IfsException
    {
        boolean isPOClass = isPublicClass(clsData);
        boolean admin = m_Session.isAdministrationDiscoverMode();

        //look for hard rules for selecting the view appropiate for class
        //<public class requiring admin uses base view ... all else use
        //secured views>
        String viewname;
        if (isPOClass && admin)
            viewname = clsData.getDatabaseBaseViewName(m_Session);
        else if (isPOClass)
            viewname = clsData.getDatabaseSecureViewName(m_Session);
        else
            viewname = clsData.getDatabaseViewName(m_Session);

        return viewname;
    }

    /** local utility method **/
    public S_ClassObjectData getClassData(String className)
    throws IfsException
    {
        //get class data from session, else throw
        S_ClassObjectData clsData = className == null ? null :
            m_Session.findClassData(className.toUpperCase());

        if(clsData == null)
        {
            throw new IfsException(22108,
                new Object[]{className}, m_Session);
        }
        return clsData;
    }

    /** utility method **/
    public S_ClassObjectData getClassData(Long classId)
    throws IfsException
    {
        //get class data from session, else throw
        S_ClassObject cls = (S_ClassObject)(classId == null ? null :
            m_Session.getLibraryObject(classId, "CLASSOBJECT"));
        S_ClassObjectData clsData = (S_ClassObjectData)
            (cls == null ? null : cls.getData());
        if(clsData == null)
        {
            throw new IfsException(22123,
                new Object[]{classId}, m_Session);
        }
        return clsData;
    }

    /** local utility method **/
    public boolean isPublicClass (String className)
    throws IfsException
    {
        //get class data from session
        S_ClassObjectData clsData = getClassData(className);
        return isPublicClass(clsData);
    }

    /** local utility method **/
    public boolean isPublicClass (Long classId)
    throws IfsException
    {
        //get class data from session
        S_ClassObjectData clsData = getClassData(classId);
        return isPublicClass(clsData);
    }

    /** local utility method **/
    private boolean isPublicClass (S_ClassObjectData clsData)
    throws IfsException
    {
        //test for public object class (closed world at least) is necessary
        //to determine access boundary. See above for other
        //  assertions access is based on.
        S_ClassObject coPublicObject =
            m_Session.getClassObjectByName("PUBLICOBJECT");
        S_ClassObject co = (S_ClassObject)
            m_Session.getLibraryObject(clsData);
        return co.isSubclassOf(coPublicObject);
    }

    /**
     * Get a list of attribute names for a class
     * @param className the class name to query rows for.
     * @param tName the name of the table or view on which the list is applied.
     * @param qualifyColumns a flag denoting TRUE if table name should be
     *          prepended to all columns or FALSE if no prefixes should be
     *          applied. If tName is supplied qualifyColumns should be TRUE.
     *      Having the columns qualified will provide error detection if there is
     *      ambiguity in the select list.
     * @returns  String representing a comma separated list
     *             of attributes. ie: "Id, classid, col1, col2, col3"
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getSelectList ( String className, String tName,
            boolean qualifyColumns)
    throws IfsException
    {
        String table = tName != null ? tName : getViewName(className);
        String prefix = qualifyColumns ? table + "." : "";

        String stmt = prefix + "id, " + prefix + "classid";

        //get class data
        S_ClassObjectData clsData = getClassData(className);

        //get inherited attrs
        S_AttributeData desc[]  = clsData.getEffectiveClassAttributeData(
            m_Session);
        int length = desc == null ? 0 : desc.length;

        //gather data regarding view/table
        for(int i=0; i<length; i++)
        {
            S_AttributeData data = desc[i];

            data.getDatatype(m_Session);
            String columnname = data.getDatabaseObjectName(m_Session);

            //construct select list
            stmt += ", " + prefix + columnname;
        }

        return stmt;
    }

    /** utility method **/
    public String getSelectList ( Long classId, String tName,
            boolean qualifyColumns)
    throws IfsException
    {
        S_ClassObject cls = (S_ClassObject)
            (classId == null ? null : m_Session. getLibraryObject( classId,
            "CLASSOBJECT"));

        if( cls == null)
        {
            throw new IfsException( 22123,
                new Object[]{ classId}, m_Session);
        }

        return getSelectList(cls.getName(), tName, qualifyColumns);
    }

    /**
     * Get the class data, determine appropriate view data, create clause
     * to restrict view access based on session tokens.
     * The theory behind having many helper methods is to allow simpler piecing
     * together of SQL from the use of a helper via other methods.
     * @param className the name of the class on which to query.
     * @param ownerValue the owner value - this is a required parameter for
     *                  safe SQL
     * @return text of clause that may be used in a where clause based on
     * what permissions have been enabled/disabled.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getSecurityClause( String className, String ownerValue)
    throws IfsException
    {
        return getSecurityClause(null, className, ownerValue);
    }

    /**
     * Utility to get the security clause given a specific view name and a
     * specified class name.
     */
    public String getSecurityClause(String vname, String className,
                                    String ownerValue)
    throws IfsException
    {
        //get class data from session, else method throws
        S_ClassObjectData clsData = getClassData(className);
        return getSecurityClause(vname, clsData, ownerValue);
    }

    /**
     * Get the class data, determine appropriate view data, create clause
     * to restrict view access based on session tokens.
     * The theory behind having many helper methods is to allow simpler piecing
     * together of SQL from the use of a helper via other methods.
     * @param classId the Id of the class object on which to query.
     * @param ownerValue the owner value - this is a required parameter for
     *                  safe SQL
     * @return text of clause that may be used in a where clause based on
     * what permissions have been enabled/disabled.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getSecurityClause( Long classId, String ownerValue)
    throws IfsException
    {
        //get class data from session, else method throws
        S_ClassObjectData clsData = getClassData(classId);
        return getSecurityClause(null, clsData, ownerValue);
    }

    /**
     * Internal utility method.
     */
    private String getSecurityClause(String vname, S_ClassObjectData clsData,
                                     String ownerValue)
    throws IfsException
    {
        String sCls = "";

        //test for public object class (closed world at least) is necessary
        //to determine access boundary. See above for other
        //  assertions access is based on.
        if(isPublicClass(clsData))
        {
            String viewName = vname == null ? getViewName(clsData) : vname;
            String ownAttr = viewName + ".owner";
            String usrAttr = viewName + ".odmz_userid";
            //asumption is every call to this routine is against the secure
            // view consult base class there is permission to discover this
            // class/object

            //database permissions determine if such an activity is allowed
            //this code does not need to be concerned

            // Look for WATD permissions
            S_AdministrationGroup adminGroup =
                m_Session.getGroupAdministrationMode();

            if(adminGroup != null)
            {
                //find group administration in object array
                long adminGroupValue = adminGroup.getId().longValue();
                long attributeId =
                    m_Session.getDirectoryGroupAllMembersAttribute().getId()
                    .longValue();

                //add clause to determine access for only own users
                sCls = " ( " + "( " + ownAttr + " = " + ownerValue + " and "
                    + usrAttr + " = " + 0
                    + ") or " + " ( " + ownAttr + " != " + ownerValue
                    + " and " + usrAttr + " = "
                    + 1 + ") or " + " ( "
                    + ownAttr + " != " + ownerValue + " and " + usrAttr + " = "
                    + ownerValue + ") or (" + ownAttr + " != "
                    + ownerValue + " and "
                    + usrAttr + " = " + 0 +
                    " and exists " +
                    "(select * from odm_avdirectoryobjectarray odmzdo, " +
                    "odmv_administrationgroup odmzag " +
                    "where odmzdo.objectid = odmzag.id and " + viewName + "."
                    + "administrationgroup = odmzag.id " + "and odmzdo.attributeid = "
                    + attributeId  + " and odmzdo.value = " + adminGroupValue
                    +
                    " and not exists " +
                    "(select * from odmz_acl_discoverer odmza where " +
                    "odmza.aclid = " + viewName + ".acl and "  +
                    "(odmza.userid = " + ownerValue  + " or " +
                    "odmza.userid = " +
                    1 + ") )"
                    + " )))"
                    ;
            }
            else
            {
                //take out watd permission consideration
                sCls = " ( " + "( " + ownAttr + " = " + ownerValue + " and "
                     + usrAttr + " = "
                    + 0
                    + ") or " + " ( " + ownAttr + " != "
                    + ownerValue + " and "
                    + usrAttr + " = "
                    + 1 + ") or " + " ( "
                    + ownAttr + " != "
                    + ownerValue + " and "
                    + usrAttr + " = "
                    + ownerValue + ") )"
                    ;
            }
        }
        //else do not restrict
        return sCls;
    }

    /**
     * Get the class data, determine appropriate view and table, and create
     * a clause to restrict view/table access based on session tokens.
     * The theory behind having many helper methods is to allow simpler piecing
     * together of SQL from the use of a helper via other methods.
     * @param table the table name corresponding to the view from which
     * exclusion of deleted state is desired.  This can be either a view or
     * table suitably setup in the database that allow delete state predicators.
     * @param className the name of the class on which to query.
     * @param includeDeleted a boolean value indicating whether or not to
     * include objects marked as deleted
     * @return text of clause that may be used in a where clause based on
     * what permissions have been enabled/disabled.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getDeleteStateClause( String table, String className,
                                        boolean includeDeleted)
    throws IfsException
    {
        //get class data from session, else method throws
        S_ClassObjectData clsData = getClassData(className);
        return getDeleteStateClause(table, clsData, includeDeleted);
    }

    /**
     * Utility method
     */
    private String getDeleteStateClause( String table,
                                         S_ClassObjectData clsData,
                                         boolean includeDeleted)
    throws IfsException
    {

        String sCls = "";

        //test for public object class (closed world at least) is necessary to
        // determine access boundary.
        //See above for other assertions.
        if(isPublicClass(clsData) && !includeDeleted)
        {
            //asumption is every call to this routine is against the secure
            // view consult base class there is discover access of this content
            String viewName = table == null ? getViewName(clsData) : table;

            sCls = " ( " +
                     viewName + ".deletor = " +
                    0 + " )"
                    ;
        }

        return sCls;
    }

    /**
     * Get the class data, determine recursion predicate information.
     * The theory behind having many helper methods is to allow simpler piecing
     * together of SQL from the use of a helper via other methods.
     * @param className the name of the class on which to search.
     * @param isRecursive identifies if recursion is necessary or applying
     * the predicate limits results to only indicated type
     * @param vname is the view name on which to apply the clause.
     * @return text of clause that may be used in a where clause based on
     * what permissions have been enabled/disabled.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getRecursiveClause(String vname, String className,
                                     boolean isRecursive)
    throws IfsException
    {
        S_ClassObjectData clsData = getClassData(className);
        return getRecursiveClause(vname, clsData, isRecursive);
    }

    /**
     * Utility method
     */
    private String getRecursiveClause(String vname, S_ClassObjectData clsData,
                                      boolean isRecursive)
    throws IfsException
    {
        String sCls = "";

        //test for public object class (closed world at least) is necessary to
        // determine access boundary.
        //See above for other assertions.
        if(isPublicClass(clsData) && !isRecursive)
        {
            //asumption is every call to this routine is against the secure
            // view consult base class there is discover access of this content
            String viewName = vname == null ? getViewName(clsData) : vname;

            sCls = " ( " +
                    viewName + ".classid = " +
                    clsData.getId()+ " ) "
                    ;
        }
        //else do not restrict
        return sCls;
    }

    /**
     * Get the class data, determine appropriate table, create clause
     * to restrict view access based on session tokens.
     * The theory behind having many helper methods is to allow simpler piecing
     * together of SQL from the use of a helper via other methods.
     * @param className the name of the class on which to query.
     * @return text of tablename corres to the class.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getTableName( String className)
    throws IfsException
    {
        S_ClassObjectData clsData = className == null ? null :
            m_Session.findClassData(className.toUpperCase());

        if(clsData == null){
            throw new IfsException(22108,
                new Object[]{className}, m_Session);
        }

        return clsData.getDatabaseTableName(m_Session);
    }

    /**
     * Create view in the database for use with select statements.
     */
    public void createView(String viewName, String selectStatement,
                           boolean replace)
    throws IfsException
    {
        Connection conn = null;

        try{

            conn = m_Session.acquireAuxiliaryConnection();

            //get a conenction create statement
            String sqlStr = "create " + (replace ? "or replace " : "") +
                "view " + viewName  + " as " + selectStatement +
                " with read only";
            Statement stmt = conn.createStatement();

            //execute it
            try{
                m_Session.executeUpdate(stmt, sqlStr);
            }
            finally{
                stmt.close();
            }
        }
        catch(Exception e){
            throw new IfsException (22602, e);
        }
        finally{
            if(conn != null) m_Session.releaseAuxiliaryConnection(conn);
        }
    }

    /** method to get an attribute given a datatype **/
    public String getPropertyAttributeName ( int dataType)
    throws IfsException
    {
        //delegate ... direct address in tight loop should bypass
        S_Attribute attr =
            PropertyQualification.propertyAttribute(
                        m_Session, dataType);
        AttributeValue av = attr.getAttribute("DATABASEOBJECTNAME");
        return av.getString(m_Session);
    }

    /** method to get the id of the attribute used to store a certain type **/
    public Long getPropertyAttributeId ( int dataType)
    throws IfsException
    {
        //delegate ... direct address in tight loop should bypass
        S_Attribute attr =
            PropertyQualification.propertyAttribute(
                        m_Session, dataType);
        return attr.getId();
    }

    /** Method to get a base data given an attributes object.
     * Will return a NULL string if attribute data has no value.
     * If the attribute is not base data a runtime error will occur.
     * @param av the attribute value data whose actual contents are desired.
     * @return a string representation of the underlying attribute value.
     * Translation of values per datatype (Date, etc) are handled.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String convertToString ( AttributeValue av)
    throws IfsException
    {
        String value = av == null ? null : av.getString(m_Session);
        return value;
    }

    /** Method to get a base data given an attributes object.
     * Will return a NULL string if attribute data has no value.
     * If the attribute is not base data a runtime error will occur.
     * @param av the attribute value data whose actual contents are desired.
     * @return a string representation of the underlying attribute value.
     *         Use of this method creates the value such that the result will
     *         be suitable for use in a select statement.  The string data
     *         type id is of particular interest since the use of single
     *         quotes in the string may corrup the WHERE clause of the select
     *         statement.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String convertToSQLString(AttributeValue av)
    throws IfsException
    {
        //get data type info from attribute
        int dataType = av == null ? 0 : av.getDataType();
        String value = av == null ? null : av.getString(m_Session);
        if(value == null)
            return null;

        String sqlValue;
        switch ( dataType)
        {
            case 5:
            case 19:
                sqlValue = new Integer(av.getInteger(m_Session)).toString();
                break;

            case 1:
            case 7:
            case 9:
            case 10:
            case 11:
            case 15:
            case 21:
            case 23:
            case 24:
            case 25:
                sqlValue = av.getLongObject(m_Session).toString();
                break;

            case 2:
            case 16:
                int i=0, previ=0;
                sqlValue = "'";

                //iterate until not found, doubling each single quote
                while((i = value.indexOf("'", previ)) != -1){
                    sqlValue += value.substring(previ, i) + "''";
                    previ = i+1;
                }

                //add the rest
                sqlValue += value.substring(previ) + "'";
                break;

            default:
                sqlValue = convertToString(av);
                break;
            }
        return sqlValue;
    }

    /** Method to get the database name for a given attribute name and class.
     * @param className The name of the class to query.
     * @param attrName the name of the attribute.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String getDatabaseObjectName (
        String className,
        String attrName)
    throws IfsException
    {
        //if attribute queried is id or classid, then handle it explicitly
        if(attrName.equals("ID") || attrName.equals("CLASSID"))
            return attrName;

        //get class data from session, else throw
        S_ClassObjectData clsData = className == null ? null :
            m_Session.findClassData(className.toUpperCase());

        if(clsData == null)
        {
            throw new IfsException( 22108,
                new Object[]{ className}, m_Session);
        }

        S_AttributeData data = clsData.getEffectiveClassAttributeData(
                attrName, m_Session);

        if(data == null)
        {
            throw new IfsException( 22116,
                new Object[]{ attrName},
                m_Session);
        }

        //dispatch
        return data.getDatabaseObjectName(m_Session);
    }

    /**
     * Flag to determine if security should be applied to this helpers session.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public boolean applySecurity()
    throws IfsException
    {
        return !m_Session.isAdministrationDiscoverMode();
    }

    /**
     * A convenience method so client may determine presence of security
     * for this session. If client does not have search access then this
     * routine throws an IFS exception.
     */
    public void verifyHasSearchAccess(String classname)
    throws IfsException
    {
        m_Session.verifyHasSelectorAccess(classname);
    }

    /**
     * Explain the plan given a sql statement and an optional planTable
     * and planName.
     * @param planStatement used to generate the plan and include in the return.
     * @param planTable string name for the table used for the planning
     * @param planName string name for the plan SEE docs for normal values
     * @param deleteRows if true the transaction is rolled back so the rows
     *  written to the plan table are not kept
     * @return string explaining how query gets results.
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public String explainPlan(
        PreparedStatement planStatement,
        String planTable,
        String planName,
        boolean deleteRows)
    throws IfsException
    {
        Transaction transaction =  m_Session.beginTransaction();
        boolean possibleError = true;
        Statement selectStatement = null;
        ResultSet rs = null;
        StringBuffer plan = new StringBuffer();

        try
        {
            // Run the explain plan statement.
            m_Session.executeUpdate(planStatement);

            // Create an SQL string for explain plan
            planTable = planTable == null ? "plan_table" : planTable;
            StringBuffer planSelectStr = new StringBuffer(s_PlanQuery);

            planSelectStr.append(" from ").append(planTable);

            if(planName != null)
            {
                planSelectStr.append(" where statement_id = ?");
            }

            planSelectStr.append(" start with id = 1 connect by prior "
                + "id = parent_id");

            // Generate the expalin plan through a Statement.
            LibraryConnection lconn =
                m_Session.getLibraryConnection();
            Connection conn = lconn.getConnection();
            PreparedStatement planSelect =
                conn.prepareStatement(planSelectStr.toString());
            selectStatement = planSelect;

            if(planName != null)
                planSelect.setString(1, planName);

            // Make a ResultSet of the expplan
            rs = planSelect.executeQuery();

            while (rs.next())
                plan.append(rs.getString(1));

            possibleError = false;
            return plan.toString();
        }
        catch (SQLException e) {
            throw new IfsException(22007, e, m_Session);
        }
        finally
        {
            try
            {
                // release the statements
                planStatement.close();
                if(rs != null)
                    rs.close();

                if(selectStatement != null)
                    selectStatement.close();
            }
            catch(SQLException ee) {;}

            if(possibleError || deleteRows)
                m_Session.abortTransaction(transaction);
            else
                m_Session.completeTransaction(transaction);
        }
    }

    /**
     * A convenience method for client to know current session's user id.
     */
    public Long getCurrentUser()
    throws IfsException
    {
        return m_Session.getUserId();
    }

    /**
     * Method used to verify the supplied SQL string is not malicous to the
     * server. This is the last check on providing a client side capability
     * of querying the database in text.
     */
    public void verifyHasLegalSyntax(String freeFormSQL)
    throws IfsException
    {
        m_Session.verifyHasLegalSyntax(freeFormSQL);
    }

    /** Method to return start/stop values for date attributes operations
     * @param dateval date value for range low
     * @param compLevel the date level (year, month, day, hour, minute,
     *      second) the range spans
     * @return array of numbers
     *      Array[0] ... epoch offset for low value
     *      Array[1] ... epoch offset for high value
     * @exception oracle.ifs.common.IfsException thrown on error exit.
     */
    public long[] getDateRangeValues
        ( Date dateval,
          int compLevel)
    throws IfsException
    {
        //get localizer to translate results
        Localizer localizer = getLocalizer();
        Calendar cal = localizer.getCalendar();
        long[] range = new long[2];

        //min/max vals should be different
        switch(compLevel){
            case 0:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.DATE, 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
                range[0] = cal.getTime().getTime();

                //add year, change date and get time, subtract the ms
                cal.add(Calendar.YEAR, 1);
                cal.set(Calendar.DATE, 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
                range[1] = cal.getTime().getTime() - 1L;
                break;

            case 1:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.DATE, 1);
                range[0] = cal.getTime().getTime();

                //add month, change date and get time, subtract the ms
                cal.add(Calendar.MONTH, 1);
                cal.set(Calendar.DATE, 1);
                range[1] = cal.getTime().getTime() - 1L;
                break;

            case 2:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                range[0] = cal.getTime().getTime();

                //add day and subtract one ms
                cal.add(Calendar.DATE, 1);
                range[1] = cal.getTime().getTime() - 1L;
                break;

            case 3:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MINUTE, 0);
                range[0] = cal.getTime().getTime();

                //add hour and subtract one ms
                cal.add(Calendar.HOUR, 1);
                range[1] = cal.getTime().getTime() - 1L;
                break;

            case 4:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                cal.set(Calendar.SECOND, 0);
                range[0] = cal.getTime().getTime();

                //add minute and subtract one ms
                cal.add(Calendar.MINUTE, 1);
                range[1] = cal.getTime().getTime() - 1L;
                break;

            case 5:
                //set the calendar and get the time
                cal.setTime(dateval);
                cal.set(Calendar.MILLISECOND, 0);
                range[0] = cal.getTime().getTime();

                //add second and subtract one ms
                cal.add(Calendar.SECOND, 1);
                range[1] = cal.getTime().getTime() - 1L;
                break;
            default:
                break;
        }

        return range;
    }


    /**
     * Test to verify library has supporting services for use by
     * client to access features which require explicitly configured
     * application services.
     * @return boolean value denoting true if folder index service is present.
     * @exception IfsException thrown if session is not valid.
     */
    public boolean hasFolderIndexService()
    throws IfsException
    {
        FolderIndexService fis = getFolderIndexService();
        return fis != null;
    }

    /**
     * Create a clause suitable for where clause that will help restrict
     * query to a set of containment relations from a given starting point.
     * ie: folder tree for example the use of this clause is to compose
     * other sql to create a clause.
     * sample query: select * from v where id = 1 and id in (frq);
     * @param startFolderId an object id representing the starting point
     *  of the set of containment relations being investigated.
     * @param poAlias an optional name for the alias of the p? view.
     * @return a textual sql in clause ie: in (2,4,5,6,7) if well formed
     *   or null if none exists. No exception thrown.
     * @exception IfsException thrown if session is not valid.
     */
    public String getFrqClause(
         long startFolderId,
         String poAlias,
         String relView)
    throws IfsException
    {
        //to be safe initialize to null
        String s = null;
        S_LibrarySession session = getSession();

        FolderIndexService fis = getFolderIndexService();
        if(fis != null)
            s = fis.getFrqInClause(session, startFolderId, poAlias, relView);

        return s;
    }

    /** a get from server context might be more appropriate
     * No exceptions thrown -- just a null return if it does not exist
     */
    private FolderIndexService getFolderIndexService()
    throws IfsException
    {
        FolderIndexService fis = null;
        S_LibrarySession session = getSession();
        S_LibraryService service = session == null ? null :
            session.getService();

        fis = service == null ? null : service.getFolderIndexService();

        return fis;
    }

}
