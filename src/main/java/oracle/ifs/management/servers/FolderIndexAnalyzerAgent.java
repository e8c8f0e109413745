/*
 * Runs as a standalone agent that moves folders one index level down when the server reports them
 * as needing promotion. initialize reads the maximum-parents and maximum-children thresholds from
 * the parameter table, with 10 as the fallback for each, and publishes them as properties;
 * isPropertyReadonly keeps both writable. On each activation, activate resets the error count,
 * connects a session and hands it to analyze. analyze asks the server for the highest level, then
 * walks the levels from the top, fetches the folder ids that need promotion and promotes each one
 * to the next level. An error on a single folder is logged and skipped, while any other failure
 * raises the error counters and is rethrown as IfsException 46003.
 */
package oracle.ifs.management.servers;

import java.util.Vector;

import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;

/**
 1) Get the maximum Level
 2) Get each Level starting at 0 (the top)
 3) For each Level find the folders with more than X children or Y parents
 4) Promote those folders to the next Level down
*/
public class FolderIndexAnalyzerAgent extends BaseAgent
{   
 
    // Property Names
    private static final String MAXCHILDRENTHRESHOLD =
                                        "IFS.SERVER.AGENTS.FOLDERINDEXANALYZERAGENT.MaxChildrenThreshold";
    /**
     * Together with the children threshold, this is sent to the server on every level query.
     */
    private static final String MAXPARENTSTHRESHOLD =
                                        "IFS.SERVER.AGENTS.FOLDERINDEXANALYZERAGENT.MaxParentsThreshold";

    public static void main(String []argv) throws Exception
    {
        IfsException.setVerboseMessage(true);
        // Startup mirrors the other agents: the service is started, then the agent is built,
        // initialized and started.
        ParameterTable pt =
                new ParameterTable(argv, "parameterfile");
        String serviceName =
                pt.getString("IFS.SERVER.Service");
        String password =
                pt.getString("IFS.SERVER.SchemaPassword");
        LibraryService.startService(serviceName, password);

        FolderIndexAnalyzerAgent server =
                new FolderIndexAnalyzerAgent();
        server.initialize("FolderIndexAnalyzerAgent", serviceName,
                                   password, pt, null, 6);
        server.start();
    }

    public FolderIndexAnalyzerAgent() throws IfsException
    {
        super();
    }

    public void initOnRun() throws Exception
    {
        super.initOnRun();
    }

    public void postRun()
    {
        super.postRun();
        standardPostRun();

    }

    /**
     * Empty override, so no per-run preparation happens before activations.
     */
    public void preRun() throws Exception
    {
    }

    public void initialize() throws Exception
    {
        super.initialize();
        ParameterTable params = getParameterTable();

        // Each threshold falls back to 10 when the parameter table gives no value.
        int maxParentsThreshold =
                params.getInteger(MAXPARENTSTHRESHOLD, 10);
        int maxChildrenThreshold =
                params.getInteger(MAXCHILDRENTHRESHOLD, 10);

        // ---- Threshold Properties -----------------------------
        publishProperty(MAXPARENTSTHRESHOLD,
                        AttributeValue.newAttributeValue(
                            maxParentsThreshold));
        publishProperty(MAXCHILDRENTHRESHOLD,
                        AttributeValue.newAttributeValue(
                            maxChildrenThreshold));
    }


    protected void activate()throws IfsException
    {
        LibrarySession session = null;
        try {

            // The per-activation error count is cleared before any work, so it reflects only this
            // activation.
            publishProperty("ErrorCountLastActivation", AttributeValue.newAttributeValue(0));
            session = connectSession();
            analyze(session);
        }
        catch (Throwable e) {
            // Failures while incrementing the counters are ignored, so the original error is
            // logged and wrapped instead.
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
            // The session is released on both success and failure.
            disconnectSession();

        }
    }

    public boolean isPropertyReadonly(String name) throws IfsException
    {
        boolean returnValue;
        if( name.equals(MAXPARENTSTHRESHOLD) ||
            name.equals(MAXCHILDRENTHRESHOLD) ){
            // Both thresholds are writable whatever the base class decides, and analyze reads them
            // from the properties on every activation, so an edit applies from the next run.
            returnValue = false;
        }
        else
            returnValue = super.isPropertyReadonly(name);


        return returnValue;
    }





    private void analyze(LibrarySession session) throws IfsException
    {
        int currentLevel = 0;
        // The loop stops before maxLevel. For example, a maxLevel of 3 examines levels 0, 1 and 2,
        // so a folder is promoted to level 3 at most. A maxLevel of 0 does no work.
        int maxLevel = getMaxLevel(session);

        AttributeValue av =
                getProperty(MAXPARENTSTHRESHOLD);
        int maxParentsThreshold = av.getInteger(session);
        av =
                getProperty(MAXCHILDRENTHRESHOLD);
        int maxChildrenThreshold = av.getInteger(session);

        // For each level starting at 0
        // get the Ids that need to be promoted
        for(currentLevel = 0; currentLevel < maxLevel; currentLevel++)
        {
            // The values go to the server by position in this order: parents threshold, children
            // threshold, then level.
            Vector payloadVector = new Vector();
            payloadVector.addElement(new Integer(maxParentsThreshold));
            payloadVector.addElement(new Integer(maxChildrenThreshold));
            payloadVector.addElement(new Integer(currentLevel));
            Long[] folderIds = (Long[]) session.
                invokeServerMethod("DYNGetFoldersNeedingPromotion",
                                               payloadVector);
            // A null result is treated as no folders at this level.
            int length = (folderIds == null ? 0 : folderIds.length);
            // For each returned ID
            if(length > 0)
            {
                log(4, length + " Folders are in need of promotion at level " + currentLevel);
                // The target level is always one more than the level being examined.
                Integer newLevel = new Integer(currentLevel +1);
                // Promote it down to the next level
                for(int j = 0; j < folderIds.length; j++)
                {
                    try
                    {
                        // Each folder has its own try block, so one failed promotion does not stop
                        // the rest. These failures are only logged and do not change the error
                        // counters.
                        Folder folder = (Folder)session.getPublicObject(folderIds[j]);
                        log(4, "Promoting Folder " + folderIds[j]+ " to level " + newLevel);
                        folder.invokeServerMethod("DYNPromote", newLevel);
                    }
                    catch(Exception e)
                    {
                        log(2, "Error Promoting Folder " + folderIds[j]+ " to level " + newLevel);
                        log(2, e);
                    }
                }
            }
            else
            {
                log(6, "No Folders are in need of promotion at level " + currentLevel);
            }
        }
    }

    private int getMaxLevel(LibrarySession session) throws IfsException
    {
        // The server method takes no argument, and its Integer result is unboxed directly.
        Integer maxLevel = (Integer)session.invokeServerMethod("DYNGetFolderIndexMaxLevel", null);

        return maxLevel.intValue();
    }
}
