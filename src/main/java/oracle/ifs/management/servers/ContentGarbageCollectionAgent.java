/*
 * Periodically frees unreferenced content objects and asks the server to delete old filtered
 * content. main starts the library service, builds the agent and hands it a ParameterTable;
 * initialize publishes the timer settings and the removal period from that table as properties.
 * Each timer activation resets the last-activation error counter, opens a session, runs
 * deleteContent and then deleteOldFilteredContent with the period read back from the properties,
 * and disconnects in finally. Failures of a single free or of the filtered-content call are logged
 * and skipped; other failures increment both error counters and leave activate as IfsException
 * 46003.
 */
package oracle.ifs.management.servers;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

public class ContentGarbageCollectionAgent
  extends BaseAgent
{
    public static final String IFS_SERVER_TIMER_InitialTimeOfDay = "IFS.SERVER.TIMER.InitialTimeOfDay";
    public static final String IFS_SERVER_TIMER_ActivationPeriod = "IFS.SERVER.TIMER.ActivationPeriod";
    public static final String IFS_SERVER_TIMER_InitialDelay = "IFS.SERVER.TIMER.InitialDelay";
    public static final String IFS_SERVER_AGENT_CONTENTGARBAGECOLLECTIONAGENT_FilteredContentRemovalPeriod =
      "IFS.SERVER.AGENT.CONTENTGARBAGECOLLECTIONAGENT.FilteredContentRemovalPeriod";


    public static void main(String[] args)
         throws Exception
    {            
        IfsException.setVerboseMessage(true);
            
        // Parameters come from the command-line arguments, with "parameterfile" as the key naming
        // a parameter file.
        ParameterTable pt = new ParameterTable(args,"parameterfile");
    
        String serviceName = pt.getString("IFS.SERVER.Service");
        String schemaPassword = pt.getString("IFS.SERVER.SchemaPassword");    
    
        // The service is started before the agent is built so the agent can open sessions against
        // it.
        LibraryService.startService(serviceName,schemaPassword);
        
        ContentGarbageCollectionAgent server = new ContentGarbageCollectionAgent();
        server.initialize("ContentGarbageCollectionAgent",serviceName,schemaPassword,pt,null,6);

        server.start();
    }
    
    public ContentGarbageCollectionAgent()
           throws IfsException
    {
		super();
    }
        
    public void initialize()
         throws Exception
    {
    	super.initialize();
        ParameterTable params = getParameterTable();
        // Timer settings are published as strings exactly as read; the removal period is read with
        // getLong and published as a long, which activate reads back with getLongObject.
        publishProperty(IFS_SERVER_TIMER_InitialTimeOfDay, AttributeValue.newAttributeValue(params.getString(IFS_SERVER_TIMER_InitialTimeOfDay)));
        publishProperty(IFS_SERVER_TIMER_ActivationPeriod, AttributeValue.newAttributeValue(params.getString(IFS_SERVER_TIMER_ActivationPeriod)));
        publishProperty(IFS_SERVER_TIMER_InitialDelay, AttributeValue.newAttributeValue(params.getString(IFS_SERVER_TIMER_InitialDelay)));        
        publishProperty(IFS_SERVER_AGENT_CONTENTGARBAGECOLLECTIONAGENT_FilteredContentRemovalPeriod, 
                         AttributeValue.newAttributeValue(params.getLong(IFS_SERVER_AGENT_CONTENTGARBAGECOLLECTIONAGENT_FilteredContentRemovalPeriod)));
    }
        
    // Cleans up unreferenced ContentObjects and old filtered content.
    protected void activate()
              throws IfsException
    {
        getParameterTable();

        LibrarySession session = null;
        try
        {
            // Only the last-activation counter is reset here, so the cumulative counter keeps
            // growing across activations.
            publishProperty(ERROR_COUNT_LAST_ACTIVATION,AttributeValue.newAttributeValue(0));
            session = connectSession();
            
            // delete content
            deleteContent();

            // Delete old filtered content;
            AttributeValue av = getProperty(IFS_SERVER_AGENT_CONTENTGARBAGECOLLECTIONAGENT_FilteredContentRemovalPeriod);
            Long filtSpan = av.getLongObject(session); 
            deleteOldFilteredContent(filtSpan);
        }
        catch( Throwable t )
        {
		    // Counter updates are best effort: a failure there is swallowed so the original error
		    // is still logged and rethrown.
		    try
            {
                incrementProperty(ERROR_COUNT_LAST_ACTIVATION);
                incrementProperty(ERROR_COUNT_CUMULATIVE);
            }
            catch( Throwable t1 ){}
            
            log(4,"Exception in activate():");
            log(2,t);
            // Throwables that are not Exceptions are rethrown without a cause.
            if( t instanceof Exception )
            {
                throw new IfsException(46003,(Exception)t);
            }
            else
            {
                throw new IfsException(46003);
            }
        }
        finally
        {
            // Runs on success and failure alike, so no session stays open between activations.
            disconnectSession();
        }
    }
    
    private void deleteContent()
        throws IfsException
    {
        LibrarySession sess = getSession();
        Long sessid = sess.getId();
        // Candidates are content objects whose id is below the current session's id and that no
        // odm_document row references through its contentobject column.
        String selection = "x.id < " + sessid 
                + " and not exists (select 1 from odm_document d where d.contentobject=x.id)";
        Selector selector = new Selector( sess );
        selector.setSearchClassname( "CONTENTOBJECT" );
        selector.setSearchSelection( selection );
        selector.setRecursiveSearch( true );
        LibraryObject obj ;
        int length = 0;
        try 
        {
            selector.openItems();
            do
            {
                try 
                {
                  obj = selector.nextItem();
                }
                catch( IfsException e )
                {
                  // A failure to fetch the next item is treated like the end of the results,
                  // ending the loop.
                  obj = null ;
                }
                if (obj == null)
                    break;
                else
                {
                    try
                    {
                        obj.free();
                        length++;
                    }
                    catch( IfsException e )
                    {
                        // Error 20011 is logged as a locked object and skipped, 10201 is passed
                        // over without logging, and any other failure is logged; in each case the
                        // loop moves to the next object, and length counts only successful frees.
                        if ( e.containsErrorCode( 20011 ) )
                        {
                            log( 2, "ContentObject locked; skipping" );
                        }
                        else
                        {
                            if ( !e.containsErrorCode( 10201 ) )
                            {
                                log( 4,"IfsException freeing a ContentObject in deleteContent(); continuing:" );
                                log( 2, e );
                            }
                        }
                    }
                    catch( Throwable t )
                    {
                        log( 4,"Exception freeing a ContentObject in deleteContent(); continuing:" );
                        log( 2, t );
                    }
                }
            } while (true);
        }
        finally
        {
           // Runs even when openItems fails, so the count (then zero) is logged and the selector
           // is closed.
           log( 4,"Freed "+length+" unreferenced ContentObjects" );
           selector.closeItems();
        }
    }


    private void deleteOldFilteredContent(Long period)
        throws IfsException
    {
        // execute procedure in the library

        LibrarySession sess = getSession();
        try
        {
            // The period goes unchanged to the server method, whose result is logged as the number
            // of deleted entries; an IfsException is logged and not rethrown, so it does not raise
            // the error counters.
            Integer rows = (Integer)sess.invokeServerMethod("DYNDeleteOldFilteredContent",period);
            log(2,"Deleted "+rows+" old filtered content entries" );
        }
        catch( IfsException de )
        {
            //Log the failure clearly, but keep on going
            log(2,"IfsException in deleteOldFilteredContent(); continuing:" );
            log(2,de);
        }
    }
    
    private void deleteObjectReferences()
        throws IfsException
    {
        LibrarySession sess = getSession();
        
        // Filtering of deleted objects is turned off only for the server call and restored to its
        // former setting in finally, even if the call fails.
        boolean wasEnabled = sess.isFilterDeletedObjectsEnabled();
        try
        {
            sess.setFilterDeletedObjectsEnabled(false);
            sess.invokeServerMethod("DYNPerformContentObjectReferenceGarbageCollection",null);
        }
        finally
        {
            sess.setFilterDeletedObjectsEnabled(wasEnabled);
        }
    }
    
    
    public void postRun()
    {
        // After the superclass postRun, standardPostRun disconnects the session and stops the
        // timer.
        super.postRun();
        standardPostRun();
    }
}
