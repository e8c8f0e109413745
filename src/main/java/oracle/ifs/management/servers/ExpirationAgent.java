package oracle.ifs.management.servers;

import java.util.Date;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Search;
import oracle.ifs.beans.SearchResultObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.SearchClassSpecification;

//------------------------------------------------------------------------------
/**
 *    An agent for processing PublicObjects with expiration Dates. 
 *    <p/>
 *    ExpirationAgent is a subtype of an Agent.  It is primarily responsible
 *    for searching, retrieving and deleting PublicObjects that have expired.
 */
public class ExpirationAgent extends BaseAgent
{
    // Property Names  

    public static final String TWOPHASEDELETESUPPORT = "IFS.SERVER.AGENTS.EXPIRATIONAGENT.TwoPhaseDeleteSupport";
    /**
     * The two expire counts are kept in fields and published through publishExpireCountDetails.
     */
    public static final String EXPIRECOUNTCUMULATIVE =                          "ExpireCountCumulative";
    public static final String EXPIRECOUNTLASTACTIVATION =                      "ExpireCountLastActivation";

    /**
     *    An instance of an AttributeSearchSpecification used by instances
     *    of ExpirationAgent. It describes the search for PublicObjects
     *    whose expiration date has passed.
     */
    protected AttributeSearchSpecification m_Searchspec;
    protected int m_DeletedLastActivation; 
    protected int m_DeletedCumulative;
    protected boolean m_TwoPhaseDeleteSupport;

    /**
     *    Default constructor that calls the super class constructor.
     *
     *    @exception IfsException can be thrown by any IFS system call
     */

    public ExpirationAgent() throws IfsException
    {
        super();

    }

    /**  
     *  Method to activate a ExpirationAgent component. 
     *
     */
    

    protected void activate()throws IfsException
    {
        LibrarySession session = null;
        Search search = null;
        try {
            // This reset is inside the try, so a failure here is counted as an activation error.
            publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(0)); 
            session = connectSession();
            search = new Search(session, m_Searchspec);

            // delete expired PublicObjects 
            Date date = new Date();

            // The current time fills the bind variable of the EXPIRATIONDATE qualification.
            deleteExpiredPublicObjects(search, date);
        }
        catch (Throwable e) {
            try {
                incrementProperty("ErrorCountLastActivation"); 
                incrementProperty("ErrorCountCumulative"); 
            }
            catch(Throwable e1) {
            } 
            log(4, e);
            if(e instanceof Exception) {
                throw new IfsException(46003, (Exception) e);
            }
            throw new IfsException(46003);
        }
        finally {
            try {
                if (search != null) {
                    search.close();
                }
            }
            catch(Throwable e2) {
            }
            disconnectSession();
        }

    }

    /**
     * Method to run post-startup initialization
     * 
     */

    public void initOnRun() throws Exception
    {
        super.initOnRun(); 
        createSearchSpecification();

        // Only the last-activation count is reset here. The cumulative count is reset in preRun
        // and initialize.
        m_DeletedLastActivation = 0;
    }
       
    /**
     * Method to run any post-shutdown cleanup procedure.
     * Releases the search specification created in initOnRun().  
     */

    public void postRun()
    {
        super.postRun(); 
        standardPostRun();
        // activate relies on initOnRun having rebuilt the search specification before the next
        // activation.
        m_Searchspec = null;
    }

    
    public void preRun() throws Exception
    {
        // This field is set here from the published property.
        AttributeValue av = getProperty(TWOPHASEDELETESUPPORT); 
        m_TwoPhaseDeleteSupport = av.getBoolean(null);

        m_DeletedCumulative = 0; 
        // Passing 1 makes publishExpireCountDetails also publish the cumulative count, now zero.
        publishExpireCountDetails(1); 
    }

    /** Override initialize */
    
    public void initialize() throws Exception
    {
        super.initialize();
        ParameterTable params = getParameterTable();
        
        // ---- TwoPhase delete support Property -----------------------------
        boolean twoPhaseDelete = params.getBoolean(TWOPHASEDELETESUPPORT, false);
        publishProperty(TWOPHASEDELETESUPPORT,
                        AttributeValue.newAttributeValue(twoPhaseDelete));

        m_DeletedCumulative = 0; 
        publishExpireCountDetails(1); 
    }

    /** Auxiliary method to publish a (cumulative) count of expired objects deleted. */

    private void publishExpireCountDetails(int newCount) throws Exception
    {
        publishProperty(EXPIRECOUNTLASTACTIVATION,
                                    AttributeValue.newAttributeValue(m_DeletedLastActivation));

        // A zero count republishes only the last-activation value and leaves the cumulative
        // property as it was.
        if(newCount > 0) {
            publishProperty(EXPIRECOUNTCUMULATIVE,
                                        AttributeValue.newAttributeValue(m_DeletedCumulative));

        }
    }

    /** Create the AttributeSearchSpecification that will be used by the ExpirationAgent 
     *  to retrieve expired objects.  
     *  
     *  @throws IfsException can be thrown by any IFS system call
     */

    private void createSearchSpecification() throws IfsException
    {
        m_Searchspec = new AttributeSearchSpecification();

        // SearchClassSpecification
        SearchClassSpecification scp =
            new SearchClassSpecification(new String[] {"PUBLICOBJECT"});
        m_Searchspec.setSearchClassSpecification(scp);

        //
        // SearchQualification: EXPIRATIONDATE compared against a bind variable
        //
        AttributeQualification aq = new AttributeQualification();
        aq.setAttribute("EXPIRATIONDATE");
        aq.setOperatorType(1);
        // The "?" is filled from the AttributeValue array passed to Search.open.
        aq.setValue("?");

        m_Searchspec.setSearchQualification(aq);

    }


    /** 
     *  Method that delete objects that have expired.
     *
     *  @param search <Search> The search object for expired objects.
     *  @param date <Date> The current date.
     *  @see Search
     *  @see PublicObject
     *  @throws Exception can be thrown by any IFS system call
     */

    private void deleteExpiredPublicObjects(Search search, Date date) throws Exception
    {
        LibrarySession session = getSession();
        ParameterTable params = getParameterTable();
        int size, i, errorCount = 0;
       
        AttributeValue []avs = new AttributeValue[1];
        avs[0] = AttributeValue.newAttributeValue(date);            
        search.open(avs);

        SearchResultObject[] sros = search.getItems();
        // A null result list is treated as empty.
        size = (sros == null ? 0 : sros.length);
        
        for (i = 0; i < size; i++) {
            try {
                PublicObject po = (PublicObject) sros[i].getLibraryObject();
                DirectoryUser du = po.getOwner();  
                // Each object is deleted while impersonating its owner. Impersonation is cleared
                // after each delete attempt.
                session.impersonateUser(du);

                // The choice is read from the parameter table for every object, not from
                // m_TwoPhaseDeleteSupport or the published property.
                boolean twoPhaseDelete = params.getBoolean(TWOPHASEDELETESUPPORT, false);
                if(twoPhaseDelete) {
                    // With two-phase support delete() is used, otherwise free().
                    po.delete();
                }
                else {
                    po.free();
                } 
                session.impersonateUser(null);
            }
            catch(Throwable e) {
                // A failure on one object is counted and logged, and the loop moves on to the next
                // object.
                errorCount ++; 
                log(4,e); 
                try {
                    session.impersonateUser(null);
                }
                catch(Throwable e2) {
                }
            }
        } 

        // maintain counts
        m_DeletedLastActivation = size; 
        // The counts use the number of search results, including objects that failed. For example,
        // 10 results with 2 failures add 10 here and report 2 errors.
        m_DeletedCumulative += size; 
        
        // The loop's error total replaces the last-activation error count.
        publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(errorCount)); 
        addToProperty("ErrorCountCumulative", errorCount); 
        
        // publish the count of deleted objects
        publishExpireCountDetails(size); 
        // Reset after publishing, so the field holds zero between activations.
        m_DeletedLastActivation = 0;
    }


    public boolean isPropertyReadonly(String name) throws IfsException
    {
        boolean returnValue;
        int      statusFlags  = getStatus();

        // Expire counts are always read-only. Other names defer to the superclass.
        if( name.equals(EXPIRECOUNTLASTACTIVATION) ||
            name.equals(EXPIRECOUNTCUMULATIVE) ){

            returnValue = true;
        }
        else
            returnValue = super.isPropertyReadonly(name);
       
        return returnValue;
    }
 
    /** Bootstrap the agent. */
    
    public static void main(String []argv) throws Exception {
        IfsException.setVerboseMessage(true);
        ParameterTable pt = new ParameterTable(argv, "parameterfile");
        String serviceName = pt.getString("IFS.SERVER.Service");
        String password = pt.getString("IFS.SERVER.SchemaPassword");
        LibraryService.startService(serviceName, password);

        ExpirationAgent server = new ExpirationAgent();
        server.initialize("ExpirationAgent", serviceName, password, pt,
                          null, 6);
        server.start();
    }



    //------------------------------------------------------------------------------
 
} // ExpirationAgent
