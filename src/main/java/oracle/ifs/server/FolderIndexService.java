package oracle.ifs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.TraceLogger;

/**
Implementation of the FolderIndex service for JDBC.
*/
public class FolderIndexService implements SubService
{
    public static final String    FPR_TABLE_NAME      = "odmv_folderpathrelationship";
    public static final String    MAP_TABLE_NAME      = "odmz_folderindex";
    public static final String    PARAM_TABLE_NAME    = "odmz_folderindex_parameters";
    public static final String    MAP_INDEX_LEFT      = "odmi_folderindex_left";
    public static final String    MAP_INDEX_RIGHT     = "odmi_folderindex_right";

    protected static final int    PARAMETER_KEY_MAXLEVEL          = 1;
    protected static final int    PARAMETER_KEY_PARTIALLY_CREATED = 2;

    private static final String   FOLDER_TABLE_NAME  = "odm_folder";

    // Prepared Statement Keys
    protected static final String STATEMENT_SELECT_ROWS_FOR_DELETE     = "FIS_SRD";
    protected static final String STATEMENT_SELECT_ROWID               = "FIS_SRI";
    protected static final String STATEMENT_SELECT_PARAMETER           = "FIS_SPA";
    protected static final String STATEMENT_INSERT_SELF_ROW            = "FIS_ISR";
    protected static final String STATEMENT_INSERT_MAP_ROWS            = "FIS_IMR";
    protected static final String STATEMENT_UPDATE_SELF_ROW            = "FIS_USR";
    protected static final String STATEMENT_DELETE_SELF_ROW            = "FIS_DSR";
    protected static final String STATEMENT_DELETE_ALL_BY_LEFT         = "FIS_DABL";
    protected static final String STATEMENT_DELETE_BY_ROWID            = "FIS_DRI";
    protected static final String STATEMENT_PROMOTE_DESCENDANTS        = "FIS_PD";
    protected static final String STATEMENT_PROMOTE_ANCESTORS          = "FIS_PA";
    protected static final String STATEMENT_PROMOTE_ADD_DESCENDANTS    = "FIS_PAD";
    protected static final String STATEMENT_CHECK_AT_LEVEL             = "FIS_ZCAL";
    protected static final String STATEMENT_CYCLE_CHECK                = "FIS_ZCC";
    protected static final String STATEMENT_LOCK_PARAMETER             = "FIS_ZLPA";
    protected static final String STATEMENT_SHOW_MAP                   = "FIS_ZM";
    protected static final String STATEMENT_FOLDERS_WITH_MANY_PARENTS  = "FIS_ZFWMP";
    protected static final String STATEMENT_COUNT_OF_DIRECT_CHILDREN   = "FIS_ZCDC";
    protected static final String STATEMENT_GET_DIRECT_PARENTS         = "FIS_ZGDP";

    //values for map columns
    protected static final int    MAP_LEVEL_MAIN = 0;

    protected S_LibraryService m_Service;               // The Library service

    protected FolderIndexService(S_LibraryService service) throws IfsException
    {
        super();
        m_Service = service;
    }

    /**
     * Runs on a read-only pool connection. It refuses to start while the partially-created marker
     * is present, and reads maxlevel to prove the tables can be read. The 32650 thrown for the
     * marker is caught below and wrapped in another 32650.
     */
    protected void init() throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"init()");
        ConnectionPool       pool = null;
        LibraryConnection      lc = null;

        try
        {
            //
            // Read Only Connection should be doing only Reads
            //

            // Get Connection
            pool = m_Service.getReadonlyConnectionPool();
            lc = pool.acquireLibraryConnection();
            Connection conn = lc.getConnection();

            if (isIndexPartiallyCreated(lc, conn))
            {
                throw new IfsException(32650);
            }
            // open the Map table
            getMaxLevel( lc, conn );
        }
        catch(Exception e)
        {
            throw new IfsException(32650, e);
        }
        finally
        {
            // lc stays null if acquiring failed; only a connection taken from the pool is given
            // back.
            if( pool != null && lc != null )
                pool.releaseLibraryConnection(lc);
        }
    }

    public void dispose() throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"dispose()");
    }

    /**
     * Registers a new folder at the main map level.
     */
    protected void registerNewFolder(S_LibrarySession sess, long id) throws IfsException
    {
        registerNewFolder(sess, id, MAP_LEVEL_MAIN);
    }

    /**
     * Registers a new folder at the given map level.
     */
    protected void registerNewFolder(S_LibrarySession sess, long id, int level) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"registerNewFolder()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            // The lock is taken before the level check, so the check and the insert both happen
            // while the lock is held.
            int maxLevel = getFolderIndexLock(lc, conn);

            //verify that level is in Range
            verifyValidLevel(level, maxLevel);

            //level is a valid level, so create the row
            createMapSelfRow( lc, conn, id, id, level);
        }
        catch (Exception e)
        {
            throw new IfsException(32651, e);
        }
    }

    /**
     * Removes the self row of a freed folder.
     */
    protected void unregisterFreedFolder(S_LibrarySession sess, long id) throws IfsException
    {
        // Only the self row at the folder's level is deleted; relationship rows naming the folder
        // are left as they are.
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"unregisterFreedFolder()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getFolderIndexLock(lc, conn);

            //determine level of id
            int maplevel = determineMapLevel(lc, conn, maxLevel, id);

            //level is a valid level, so delete the row
            deleteMapSelfRow(lc, conn, id, maplevel);
        }
        catch (Exception e)
        {
            throw new IfsException(32652, e);
        }
    }

    /**
     * Puts a parent and child folder relationship into the index.
     */
    protected void addToFolder(S_LibrarySession sess, long parentid, long childid) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"addToFolder()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getFolderIndexLock(lc, conn);

            //determine level of the given parent
            int childMapLevel = determineMapLevel(lc, conn, maxLevel, childid);
            int parentMapLevel = determineMapLevel(lc, conn, maxLevel, parentid);

            // check childid from parentid will they create a cycle in the tree
            if (isCycleCheckViolation(lc, conn, parentid, childid, parentMapLevel, childMapLevel))
            {
                // The check runs before any promotion, so a rejected edge leaves the levels as
                // they were.
                throw new IfsException(32600);
            }

            // If the parent is at a lower map level than the child, we must promote the parent
            // to the child's map level. Otherwise, if the child is 2 or more levels below the parent,
            // we must promote the child to one level below the parent.
            if (parentMapLevel < childMapLevel)
            {
                // Examples: a parent at 0 with a child at 2 moves the parent to 2; a parent at 3
                // with a child at 0 moves the child to 2.
                promoteFolder(lc, conn, maxLevel, parentid, childMapLevel);
                parentMapLevel = childMapLevel;
            }
            else if (childMapLevel < parentMapLevel -1)
            {
                promoteFolder(lc, conn, maxLevel, childid, parentMapLevel-1);
                childMapLevel = parentMapLevel - 1;
            }

            // In this branch the child's self row carries the parent as leftsource for a moment.
            // insertReferences copies that value into the new rows to the child, so (P,C,P) and
            // (A,C,P) record P as the direct parent, because leftid = leftsource marks a direct
            // parent. The second update restores leftsource to the child.
            if (childMapLevel == parentMapLevel)
            {
                //Child is already at the Parent's level, so create the relationship and
                //indirect relationships.
                updateMapSelfRow(lc, conn, childid, parentid, parentMapLevel);
                insertReferences(lc, conn, parentid, childid, parentMapLevel);
                // This must come after insertReferences. Until it runs, isFolderAtMaplevel does
                // not treat the child's row as a self row, so nothing in between may look up the
                // child's level.
                updateMapSelfRow(lc, conn, childid, childid, parentMapLevel);
            }
            else // child is one level BELOW parent
            {
                // 1. create a self row for the child at the parent's level with a temp value
                // 2. create references from parent to everything under child
                // 3. remove the temporary self row again
                createMapSelfRow( lc, conn, childid, parentid, parentMapLevel);
                // Only the temporary self row has leftid = child at the parent's level. So this
                // inserts just (P,C,P) and (X,C,P) for each ancestor X. The child's own tree stays
                // at its lower level and is reached by joining across levels.
                insertReferences( lc, conn, parentid, childid, parentMapLevel );
                // deleteMapSelfRow matches on lev, leftid and rightid only, so it removes the
                // temporary row whose leftsource is the parent. The child's real self row is one
                // level lower and is not touched.
                deleteMapSelfRow( lc, conn, childid, parentMapLevel );
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32653, e);
        }
    }

    /**
     * Removes a parent and child folder relationship from the index.
     */
    protected void removeFromFolder(S_LibrarySession sess, long parentid, long childid) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"removeFromFolder()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getFolderIndexLock(lc, conn);

            //determine level of the given parent
            int childMapLevel = determineMapLevel(lc, conn, maxLevel, childid);
            int parentMapLevel = determineMapLevel(lc, conn, maxLevel, parentid);

            // The map keeps a child at its parent's level or one below. Any other pair means the
            // index does not record this edge, so nothing is changed.
            if (parentMapLevel < childMapLevel)
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"ERROR: removeFromFolder impossible situation: child is at higher level than parent");
                throw new IfsException(32672);
            }
            else if (childMapLevel < parentMapLevel -1)
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"ERROR: removeFromFolder impossible situation: child is more than 1 level below parent");
                throw new IfsException(32672);
            }

            // If the parent is at the same map level as the child,
            // simply remove the indirect references from the parent
            // to the child's children, and the direct reference from
            // the parent to the child. Then restore the child's self
            // entry.
            // Otherwise, we must first create a temporary self row for the child
            // at the parent's map level, then do the same steps as above.
            if (childMapLevel == parentMapLevel)
            {
                updateMapSelfRow( lc, conn, childid, parentid, parentMapLevel);
                removeReferences(lc, conn, parentid, childid, parentMapLevel);
                updateMapSelfRow( lc, conn, childid, childid, parentMapLevel );
            }
            else
            {
                // The temporary self row gives removeReferences a b row that yields the (X,C,P)
                // rows stored at the parent's level.
                createMapSelfRow( lc, conn, childid, parentid, parentMapLevel);
                removeReferences( lc, conn, parentid, childid, parentMapLevel );
                deleteMapSelfRow( lc, conn, childid, parentMapLevel );
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32654, e);
        }
    }

    /**
     * Finds the direct parents of folders at the given level that have at least
     * maxParentsThreshold parents and at least maxChildrenThreshold children.
     * Returns null if there are none.
     */
    protected Long[] getFoldersNeedingPromotion(S_LibrarySession sess, int level, int maxParentsThreshold, int maxChildrenThreshold) throws IfsException
    {
        Long[] folders = null;

        Vector intermediateVector = new Vector();

        Vector candidateFolders = getFoldersWithParentCountAboveThreshold(sess, level, maxParentsThreshold);

        for (Enumeration e = candidateFolders.elements(); e.hasMoreElements();)
        {
            Long folderId = (Long) e.nextElement();

            if (isChildCountAboveThreshold(sess, folderId, maxChildrenThreshold))
            {
                // add this folder to our intermediate vector
                intermediateVector.addElement(folderId);
            }
        }

        int size = intermediateVector.size();
        if (size>0)
        {
            Hashtable foldersHashtable = getDirectParents( sess, level, intermediateVector );

            folders = convertHtToLongArray( foldersHashtable );
        }

        return folders;
    }

    /**
     * this method is called to promote a folder to the passed in map level from
     * an existing level. It also promotes all direct descendents and all
     * ancestors to the same level.
     */
    protected void promoteFolder(S_LibrarySession sess, long folderId, int newLevel) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"promoteFolder()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getFolderIndexLock(lc, conn);

            //verify that level is in Range
            verifyValidLevel(newLevel, maxLevel);

            // promote folder now
            promoteFolder(lc, conn, maxLevel, folderId, newLevel);
        }
        catch (Exception e)
        {
            throw new IfsException(32655, e);
        }
    }

    /**
     * Builds an exists clause restricting poAlias to objects below the given top folder.
     */
    protected String getFrqExistsClause(S_LibrarySession sess, long topFolderId, String poAlias, String relView) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"getFrqExistsClause()");
        String existsClause = "";
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            // Read without the lock; this only builds query text.
            int maxLevel = getMaxLevel(lc, conn);

            int topMapLevel = determineMapLevel(lc, conn, maxLevel, topFolderId);

            String preFix = "(";

            // One alternative per bottom level from 0 to the top folder's level, joined with or.
            // Example: a top folder at level 2 gives "(e0 or e1 or e2)". Levels above the top
            // folder cannot hold its descendants.
            for (int level = 0; level <= topMapLevel; level++)
            {
                existsClause = existsClause + preFix + getFrqExistsClause(topFolderId, topMapLevel, level, poAlias, relView);
                preFix = " or ";
            }

            existsClause = existsClause + ")";
        }
        catch (Exception e)
        {
            throw new IfsException(32656, e);
        }

        return existsClause;
    }

    /**
     * Builds an in clause restricting poAlias to objects below the given top folder.
     */
    protected String getFrqInClause(S_LibrarySession sess, long topFolderId, String poAlias, String relView) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PROTECTED,"getFrqInClause()");
        String inClause = null;
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getMaxLevel(lc, conn);

            int topMapLevel = determineMapLevel(lc, conn, maxLevel, topFolderId);

            // Example: a top folder at level 1 with alias p gives "p.id in (s0 union s1)".
            inClause = poAlias+".id in (";
            String preFix = "";

            for (int level = 0; level <= topMapLevel; level++)
            {
                inClause = inClause + preFix + getFrqInClause(topFolderId, topMapLevel, level, relView);
                preFix = " union ";
            }

            inClause = inClause + ")";

        }
        catch (Exception e)
        {
            throw new IfsException(32656, e);
        }

        return inClause;
    }

    /**
     * Creates the folderindex tables.
     * @param sess session object used for connection
     * @param maxLevels max map level stored in the parameter table
     */
    protected void createTables(S_LibrarySession sess, int maxLevels) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"createTables()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            createTables(lc, conn);

            setMaxLevel(lc, conn, maxLevels);
        }
        catch (Exception e)
        {
            throw new IfsException(32678, e);
        }
    }

    /**
     * Creates the folderindex self records for all folders.
     * @param sess session object used for connection
     */
    protected void createInitialSelfRows(S_LibrarySession sess) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"createInitialSelfRows()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            createInitialSelfRows(lc, conn);
        }
        catch (Exception e)
        {
            throw new IfsException(32682, e);
        }
    }

    /**
     * Removes all non-self folderindex records.
     * @param sess session object used for connection
     * @return number of records deleted
     */
    protected int resetFolderIndex(S_LibrarySession sess) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"deleteAllNonSelfRows()");
        int count = 0;
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            int maxLevel = getFolderIndexLock(lc, conn);

            count = deleteAllNonSelfRows(lc, conn, maxLevel);
        }
        catch (Exception e)
        {
            throw new IfsException(32676, e);
        }

        return count;
    }

    /**
     * Drops the folderindex tables.
     * @param sess session object used for connection
     */
    protected void dropTables(S_LibrarySession sess) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"dropTables()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            dropTables(lc, conn);
        }
        catch (Exception e)
        {
            throw new IfsException(32680, e);
        }
    }

    /**
     * Deletes the partially created marker from the parameter table.
     * @param sess session object used for connection
     */
    protected void completeIndexCreation(S_LibrarySession sess) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"completeIndexCreation()");
        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            deleteMapParameterRow(lc, conn, PARAMETER_KEY_PARTIALLY_CREATED);
        }
        catch (IfsException e)
        {
            throw e;
        }
    }

    /**
     * Matches objects whose relView row has a leftobject in the top folder's tree, reached through
     * a path whose last map row is at bottomMapLevel. With a level difference of 0, the top
     * folder's own self row is included, so objects filed directly in it match as well. Callers
     * pass bottomMapLevel <= topMapLevel, so "1=0" is always replaced.
     */
    private String getFrqExistsClause(long topFolderId, int topMapLevel, int bottomMapLevel, String poAlias, String relView)
    {
        String existsClause = "1=0";

        int levelDiff = topMapLevel - bottomMapLevel;

        switch (levelDiff)
        {
        case 0:
            existsClause = "exists (select 1 from "+MAP_TABLE_NAME+" fi, "+relView+" r where r.rightobject = "+poAlias+".id and" +
                    " r.leftobject = fi.rightid and fi.lev = "+topMapLevel+
                    " and fi.leftid = "+topFolderId+")";
            break;
        case 1:
            existsClause = "exists (select 1 from "+MAP_TABLE_NAME+" fitop, "+MAP_TABLE_NAME+" fibot, "+relView+" r where r.rightobject = "+poAlias+".id and r.leftobject = fibot.rightid "+
                        " and fibot.lev = "+bottomMapLevel +
                        " and fibot.leftid = fitop.rightid and fitop.lev = "+topMapLevel+
                        " and fitop.leftid = "+topFolderId+")";
            break;

        default:
            String topAlias = "fi"+topMapLevel;
            String botAlias = "fi"+bottomMapLevel;
            existsClause = "exists (select 1 from "+MAP_TABLE_NAME+" "+topAlias+", "+MAP_TABLE_NAME+" "+botAlias+", ";

            for (int i=bottomMapLevel+1; i<topMapLevel; i++)
            {
                existsClause = existsClause + MAP_TABLE_NAME+" fi" + i + ", ";
            }

            existsClause = existsClause + relView+" r where r.rightobject = "+poAlias+".id and r.leftobject = "+botAlias+".rightid and "+
                        botAlias+".lev = "+bottomMapLevel;

            String lowerAlias = null;
            String thisAlias = null;

            for (int i=bottomMapLevel+1; i<topMapLevel; i++)
            {
                lowerAlias = "fi"+(i-1);
                thisAlias = "fi"+i;

                existsClause = existsClause + " and "+
                            lowerAlias+".leftid = "+thisAlias+".rightid and "+
                            thisAlias+".lev = "+i;
            }

            // thisAlias is the alias for topMapLevel - 1 here. The loop above ran at least once
            // because the difference is two or more. Example for top 3, bottom 1: fi1.leftid =
            // fi2.rightid, then fi2.leftid = fi3.rightid, then fi3.leftid = the top folder.
            existsClause = existsClause +" and "+
                        thisAlias+".leftid = "+topAlias+".rightid and "+
                        topAlias+".lev = "+topMapLevel+" and "+
                        topAlias+".leftid = "+topFolderId+")";

            break;
        }

        return existsClause;
    }

    /**
     * Same chain as getFrqExistsClause but returns r.rightobject for a union. The "select 1 from
     * dual" start is always replaced for bottomMapLevel <= topMapLevel.
     */
    private String getFrqInClause(long topFolderId, int topMapLevel, int bottomMapLevel, String relView)
    {
        String existsClause = "select 1 from dual";

        int levelDiff = topMapLevel - bottomMapLevel;

        switch (levelDiff)
        {
        case 0:
            existsClause = "select r.rightobject from "+MAP_TABLE_NAME+" fi, "+relView+" r where r.leftobject = fi.rightid and fi.lev = "+topMapLevel+
                        " and fi.leftid = "+topFolderId;
            break;
        case 1:
            existsClause = "select r.rightobject from "+MAP_TABLE_NAME+" fitop, "+MAP_TABLE_NAME+" fibot, "+relView+" r where r.leftobject = fibot.rightid "+
                        " and fibot.lev = "+bottomMapLevel +
                        " and fibot.leftid = fitop.rightid and fitop.lev = "+topMapLevel+
                        " and fitop.leftid = "+topFolderId;
            break;

        default:
            String topAlias = "fi"+topMapLevel;
            String botAlias = "fi"+bottomMapLevel;
            existsClause = "select r.rightobject from "+MAP_TABLE_NAME+" "+topAlias+", "+MAP_TABLE_NAME+" "+botAlias+", ";

            for (int i=bottomMapLevel+1; i<topMapLevel; i++)
            {
                existsClause = existsClause + MAP_TABLE_NAME+" fi" + i + ", ";
            }

            existsClause = existsClause + relView+" r where r.leftobject = "+botAlias+".rightid and "+
                        botAlias+".lev = "+bottomMapLevel;

            String lowerAlias = null;
            String thisAlias = null;

            for (int i=bottomMapLevel+1; i<topMapLevel; i++)
            {
                lowerAlias = "fi"+(i-1);
                thisAlias = "fi"+i;

                existsClause = existsClause + " and "+
                            lowerAlias+".leftid = "+thisAlias+".rightid and "+
                            thisAlias+".lev = "+i;
            }

            existsClause = existsClause +" and "+
                        thisAlias+".leftid = "+topAlias+".rightid and "+
                        topAlias+".lev = "+topMapLevel+" and "+
                        topAlias+".leftid = "+topFolderId;

            break;
        }

        return existsClause;
    }

    /**
     * Adding the edge would close a cycle if the parent already lies in the child's tree.
     * Descendants never sit above their ancestor's level, so searching the bottom levels 0 through
     * childMapLevel covers the whole tree.
     */
    private boolean isCycleCheckViolation(LibraryConnection lc, Connection conn, long parentid, long childid, int parentMapLevel, int childMapLevel) throws IfsException
    {
        boolean failure = false;

        // A folder has its self row at one level only, so equal ids also mean equal levels. Filing
        // a folder in itself is rejected without a query.
        if (childMapLevel == parentMapLevel && childid == parentid)
        {
            // special case where the parent and child are the same
            failure = true;
        }
        else
        {
            PreparedStatement pstmt = null;
            ResultSet rset = null;

            try
            {
                // This check searches the map below the child for the given parent.
                // The statement is a union of sub statements, one for each map level
                // from 0 up to the child's map level, so one prepared statement is
                // cached per child map level; its key is "FIS_ZCC" plus that level.
                String key = STATEMENT_CYCLE_CHECK+childMapLevel;
                pstmt=getPreparedStatement(lc, conn, key);

                if( pstmt == null )
                {
                    // Example: a child at level 2 uses key "FIS_ZCC2" and a union of three sub
                    // statements, for bottom levels 0, 1 and 2.
                    String stmtString = getFullCycleCheckStatement(childMapLevel);
                    pstmt = constructPreparedStatement(lc, conn, key,stmtString);
                }

                // Bind 1 is the parent, searched for as the bottom rightid. Bind 2 is the child,
                // matched as the top leftid.
                pstmt.setLong(1,parentid);
                pstmt.setLong(2,childid);

                rset = pstmt.executeQuery();
                if(rset.next())
                {
                    // If we found any row at all, the given parent descends from the given child.
                    failure = true;
                }
            }
            catch (Exception e)
            {
                throw new IfsException(32658, e, m_Service);
            }
            finally{
                S_LibraryService.closeResultSet(rset);
            }
        }

        return failure;
    }

    private String getFullCycleCheckStatement(int topMapLevel)
    {
        // Combines the sub statements for every bottom level from 0 up to
        // topMapLevel with 'union'.

        String prefix = "";
        String statement = "";

        for (int level = 0; level <= topMapLevel; level++)
        {
            statement = statement + prefix + getCycleCheckSubStatement(topMapLevel, level);
            prefix = " union ";
        }
        return statement;
    }

    /**
     * Finds a row at bottomMapLevel ending at :1 whose chain climbs one map row per level to a row
     * at topMapLevel starting at :2. Each hop joins a row's leftid to the rightid of the row one
     * level up, which is the boundary folder where the higher level's map stops. Example for top
     * 3, bottom 1: fi1.rightid = :1, fi1.leftid = fi2.rightid, fi2.leftid = fi3.rightid,
     * fi3.leftid = :2.
     */
    private String getCycleCheckSubStatement(int topMapLevel, int bottomMapLevel)
    {
        String subStatement = "";

        int levelDiff = topMapLevel - bottomMapLevel;

        switch (levelDiff)
        {
        case 0:
            subStatement = "select 1 from "+MAP_TABLE_NAME+" fi where fi.lev = "+topMapLevel + " and fi.rightid = :1 and fi.leftid = :2";
        break;

        case 1:
            subStatement = "select 1 from "+MAP_TABLE_NAME+" fitop, "+MAP_TABLE_NAME+" fibot " +
                        " where fitop.rightid = fibot.leftid and fitop.lev = "+topMapLevel + " and fibot.lev = "+bottomMapLevel +
                        " and fibot.rightid = :1 and fitop.leftid = :2";
        break;

        default:
            // Two or more levels apart: join one map table alias per level
            // between the bottom and the top level.

            String topAlias = "fi"+topMapLevel;
            String botAlias = "fi"+bottomMapLevel;
            int    midLevel = topMapLevel - 1;

            subStatement = "select 1 from "+MAP_TABLE_NAME+" "+topAlias+", "+MAP_TABLE_NAME+" "+botAlias;

            for (int i=bottomMapLevel+1; i<topMapLevel; i++)
            {
                subStatement = subStatement + ", "+MAP_TABLE_NAME+" fi" + i;
            }

            subStatement = subStatement + " where "+botAlias+".rightid = :1 and "+botAlias+".lev = "+bottomMapLevel;

            // Chain each level to the next one, from the bottom alias up to the top alias.
            for (int i=bottomMapLevel+1; i<=topMapLevel; i++)
            {
                String lowerAlias = "fi"+(i-1);
                String thisAlias = "fi"+i;

                subStatement = subStatement + " and "+
                            lowerAlias+".leftid = "+thisAlias+".rightid and "+
                            thisAlias+".lev = "+i;
            }

            subStatement = subStatement +" and "+
                        topAlias+".leftid = :2";

        break;
        }
        return subStatement;
    }

    //a folder is only ever in one map level
    private int determineMapLevel(LibraryConnection lc, Connection conn, int maxLevel, long folderId) throws IfsException
    {
        int level = -1;
        for(int i = 0; i <= maxLevel; i++)
        {
            if (isFolderAtMaplevel(lc, conn, folderId, i))
            {
                level = i;
                break;
            }
        }
        if (level < 0)
        {
            //could not find a level
            throw new IfsException(32659);
        }

        return level;
    }

    private boolean isFolderAtMaplevel(LibraryConnection lc, Connection conn, long folderId, int maplevel) throws IfsException
    {
        boolean atLevel = false;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_CHECK_AT_LEVEL);

            if( pstmt == null )
            {
                // A real self row has leftid, rightid and leftsource all equal to the folder. A
                // temporary self row, whose leftsource is a parent, does not match, so a folder is
                // never reported at the level of a temporary row.
                String stmtString = "select 1 from "+MAP_TABLE_NAME+" where lev = :1 and leftid = :2 and rightid = :2 and leftsource = :2 ";
                pstmt = constructPreparedStatement(lc, conn, STATEMENT_CHECK_AT_LEVEL, stmtString);
            }

            pstmt.setInt(1, maplevel);
            pstmt.setLong(2, folderId);

            rset = pstmt.executeQuery();

            if (rset.next())
            {
                atLevel = true;
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32659, e, m_Service);
        }
        finally{
            S_LibraryService.closeResultSet(rset);
        }

        return atLevel;
    }

    private void createMapSelfRow(LibraryConnection lc, Connection conn, long id, long leftSource, int maplevel) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PRIVATE,"createMapSelfRow()");
        PreparedStatement pstmt = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_INSERT_SELF_ROW);

            if( pstmt == null )
            {
                String stmtString = "insert into "+MAP_TABLE_NAME+" values (?, ?, ?, ?)";
                pstmt = constructPreparedStatement(lc, conn, STATEMENT_INSERT_SELF_ROW, stmtString);
            }

            pstmt.setInt(1, maplevel);
            pstmt.setLong(2, id);
            pstmt.setLong(3, id);
            pstmt.setLong(4, leftSource);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32660, e, m_Service);
        }
    }

    private void updateMapSelfRow(LibraryConnection lc, Connection conn, long id, long tempvalue, int maplevel) throws IfsException
    {
        PreparedStatement pstmt = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_UPDATE_SELF_ROW);

            if( pstmt == null )
            {

                String stmtString = "update "+MAP_TABLE_NAME+" set leftsource = :1 "+
                                " where lev = :2 and leftid = :3 and rightid = :3";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_UPDATE_SELF_ROW,stmtString);
            }

            pstmt.setLong(1, tempvalue);
            pstmt.setInt(2, maplevel);
            pstmt.setLong(3, id);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32661, e, m_Service);
        }
    }

    private void deleteMapSelfRow(LibraryConnection lc, Connection conn, long id, int maplevel) throws IfsException
    {
        PreparedStatement pstmt = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_DELETE_SELF_ROW);

            if( pstmt == null )
            {
                String stmtString = "delete from "+MAP_TABLE_NAME+" where lev = :1 and leftid = :2 and rightid = :2";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_DELETE_SELF_ROW,stmtString);
            }

            pstmt.setInt(1, maplevel);
            pstmt.setLong(2, id);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32662, e, m_Service);
        }
    }

    /**
     * Joins every row at this level whose rightid is the parent (the parent's self row and one row
     * per ancestor) with every row whose leftid is the child (the child's self row and one row per
     * descendant), and copies b.leftsource. Example: with (A,P,A), (P,P,P), the child's self row
     * (C,C,P) after the temporary update, and (C,D,C), it inserts (P,C,P), (P,D,C), (A,C,P) and
     * (A,D,C). Nothing removes duplicates, so a folder reachable by two paths gets one row per
     * path.
     */
    private void insertReferences(LibraryConnection lc, Connection conn, long parentid, long childid, int maplevel) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PRIVATE,"insertReferences()");
        PreparedStatement pstmt = null;

        // Joining the rows that point at the parent with the rows below the child
        // gives the relationships between the parent's ancestors and the child's
        // tree. These are inserted as new folderindex rows.

        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_INSERT_MAP_ROWS);

            if( pstmt == null )
            {

                String stmtString = "insert into "+MAP_TABLE_NAME+" "+
                                "select ?, a.leftid, b.rightid, b.leftsource " +
                                "from "+MAP_TABLE_NAME+" a, "+MAP_TABLE_NAME+" b " +
                                "where a.lev = ? and b.lev = ? and a.rightid = ? and b.leftid = ?";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_INSERT_MAP_ROWS, stmtString);
            }

            pstmt.setInt(1, maplevel);
            pstmt.setInt(2, maplevel);
            pstmt.setInt(3, maplevel);
            pstmt.setLong(4, parentid);
            pstmt.setLong(5, childid);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32663, e, m_Service);
        }
    }

    /**
     * remove the references that were created through the given parent
     * for the child and the child's tree.
     */
    private void removeReferences(LibraryConnection lc, Connection conn, long parentid, long childid, int maplevel) throws IfsException
    {
        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_PRIVATE,"removeReferences()");
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        int rowsDeleted = 0;

        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_SELECT_ROWS_FOR_DELETE);

            if( pstmt == null )
            {

                // a holds the rows at this level that reach the child through this parent
                // (leftsource = parent). The child's own self row also carries the parent as
                // leftsource during this call, which is why a.leftid != child excludes it. b holds
                // the child's self row and its descendant rows. Each (a, b) pair names one row
                // that insertReferences made for this edge, e.g. (A,C,P) and (A,D,C).
                String stmtString = "select a.leftid, b.rightid, b.leftsource from "+MAP_TABLE_NAME+" a, "+MAP_TABLE_NAME+" b "+
                               "where a.lev = :1 and a.rightid = :2 and a.leftsource = :3 and a.leftid != :2 and b.lev = :1 and b.leftid = :2";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_SELECT_ROWS_FOR_DELETE, stmtString);
            }

            pstmt.setInt(1, maplevel);
            pstmt.setLong(2, childid);
            pstmt.setLong(3, parentid);

            rset = pstmt.executeQuery();

            while (rset.next())
            {
                // delete the found rows one at a time by rowid
                long left = rset.getLong(1);
                long right = rset.getLong(2);
                long leftsource = rset.getLong(3);

                // One copy is deleted per pair, by rowid, rather than every matching row.
                // Identical rows exist once per path, and the copies that belong to other paths
                // have to stay.
                singletonDeleteRow(lc, conn, maplevel, left, right, leftsource);

                rowsDeleted++;
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32664, e, m_Service);
        }
        finally
        {
            // log how many rows we deleted
            if (m_Service.isTraced( TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN ))
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"removeReferences deleted "+rowsDeleted+" rows");
            }
            S_LibraryService.closeResultSet(rset);
        }
    }

    private void singletonDeleteRow(LibraryConnection lc, Connection conn , int level, long leftid, long rightid, long leftsource) throws IfsException
    {
        String rowid = getRowId(lc, conn, level, leftid, rightid, leftsource);

        if( rowid != null )
        {
            deleteByRowId(lc, conn, rowid, MAP_TABLE_NAME);
        }
        else
        {
            // No matching row means the index holds no row this edge created; the removal stops
            // with 32665.
            throw new IfsException(32665);
        }
    }

    private String getRowId(LibraryConnection lc, Connection conn , int level, long leftid, long rightid, long leftsource) throws IfsException
    {
        String rowid = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_SELECT_ROWID);

            if( pstmt == null )
            {
                String stmtString = "select rowid from "+MAP_TABLE_NAME+
                              " where lev = :1 and leftid = :2 and rightid = :3 and leftsource = :4";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_SELECT_ROWID, stmtString);
            }

            pstmt.setInt(1, level);
            pstmt.setLong(2, leftid);
            pstmt.setLong(3, rightid);
            pstmt.setLong(4, leftsource);

            rset = pstmt.executeQuery();

            if (rset.next())
            {
                rowid = rset.getString(1);
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32665, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeResultSet(rset);
        }
        return rowid;
    }

    /**
     * The statement is cached under one key whatever tblname is. Every later call reuses the table
     * named when it was first prepared.
     */
    private void deleteByRowId(LibraryConnection lc, Connection conn, String rowid, String tblname) throws IfsException
    {
        PreparedStatement pstmt = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_DELETE_BY_ROWID);

            if( pstmt == null )
            {

                String stmtString = "delete from "+tblname+" where rowid = ?";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_DELETE_BY_ROWID, stmtString);
            }

            pstmt.setString(1, rowid);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32666, e, m_Service);
        }
    }

    /**
     * Keeps only rows with leftid = rightid. One statement, prepared here and closed in finally,
     * runs once per level from 0 to maxLevel, and the return value is the total row count.
     */
    private int deleteAllNonSelfRows(LibraryConnection lc, Connection conn, int maxLevel) throws IfsException
    {
        int count = 0;
        PreparedStatement pstmt = null;

        try
        {
            String stmtString = "delete from "+MAP_TABLE_NAME+" "+
                          "where lev = ? and leftid != rightid";

            pstmt = conn.prepareStatement(stmtString);

            for (int level=0; level<=maxLevel; level++)
            {
                pstmt.setInt(1, level);
                count += pstmt.executeUpdate();
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32677, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeStatement(pstmt);
            pstmt = null;
        }

        return count;
    }


    //
    // This method promotes a folder - as well as its descendent tree - to the new level.
    //
    // In order to make this sort of promotion work, folders in the tree that are at a
    // lower level than the promoted one must be promoted too. This is the cause for
    // the one level at a time promotion being called recursively from here.
    //
    private void promoteFolder(LibraryConnection lc, Connection conn, int maxLevel, long folderId, int newLevel) throws Exception
    {
        int oldLevel = determineMapLevel(lc, conn, maxLevel, folderId);

        // Never demotes: a folder already at or above newLevel is left as it is.
        if (oldLevel >= newLevel) return;

        // Go one level at a time from old level to new
        for (int level = oldLevel; level < newLevel; level++)
        {
            // do promote calls in one level at a time until we get to new level
            Hashtable promotedTable = new Hashtable();
            // Each step of one level gets a fresh table, because a folder moved from L to L+1 may
            // have to move again from L+1 to L+2. Example: going from 0 to 2 runs two passes,
            // starting at levels 0 and 1.
            promoteFolderOneLevel(lc, conn, promotedTable, folderId, level);
        }
    }

    /**
     * Keeps the rule that a child sits at its parent's level or exactly one below. Children at
     * currentLevel - 1 would end up two levels below, so they move to currentLevel first. Parents
     * at currentLevel would end up below their child, so they move to currentLevel + 1. The folder
     * itself moves last. promoteFolder calls this once per level step with a new promotedTable, so
     * across one call it holds the ids handled at that step. Shared ancestors and diamond shapes
     * are therefore moved only once per step.
     */
    private void promoteFolderOneLevel(LibraryConnection lc, Connection conn, Hashtable promotedTable, long folderId, int currentLevel) throws IfsException
    {
        Long id = new Long(folderId);

        // skip folders already promoted in this pass
        if (promotedTable.get(id) == null)
        {
            promotedTable.put(id, id);

            if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"beginning to promote folder "+folderId+" from level " +currentLevel);
            }

            // for currentLevel, get the direct descendents and promote them.
            // Find folders d where:
            // 1. folderid at level currentLevel is the left source of a row for d.
            // 2. d has its self row at level currentLevel -1
            PreparedStatement pstmt = null;
            ResultSet rset = null;
            long subfolderId = 0;
            try
            {
                // Level 0 has nothing below it, so only ancestors are promoted from there.
                if (currentLevel > 0)
                {
                    if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
                    {
                        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"promoting direct descendents of folder "+folderId);
                    }

                    pstmt=getPreparedStatement(lc, conn, STATEMENT_PROMOTE_DESCENDANTS);

                    if( pstmt == null )
                    {
                        // c holds the rows at currentLevel that name the folder as the direct
                        // parent of c.rightid. b requires a real self row for that rightid at
                        // currentLevel - 1. Children living at currentLevel are not returned; they
                        // stay where they are and end up one level below. distinct is needed
                        // because every ancestor row repeats the child.
                        String stmtString = "select distinct c.rightid from "+MAP_TABLE_NAME+" c, " +
                                        MAP_TABLE_NAME+" b where c.lev = :1 and b.lev = :2 and " +
                                        "c.leftsource = :3 and c.rightid=b.leftid and b.leftid=b.rightid";

                        pstmt = constructPreparedStatement(lc, conn, STATEMENT_PROMOTE_DESCENDANTS,stmtString );
                    }

                    // currentLevel is at least 1 here
                    int sublevel = currentLevel -1;

                    pstmt.setInt(1, currentLevel);
                    pstmt.setInt(2, sublevel);
                    pstmt.setLong(3, folderId);

                    rset = pstmt.executeQuery();

                    // Descendants are promoted from sublevel, so the ids handled there are tracked
                    // apart from those handled at currentLevel.
                    Hashtable subfolderPromotedTable = new Hashtable();

                    // before we recursively promote the direct descendant folders, we have
                    // to finish with this result set, so we put the subfolder ids into
                    // an indexable collection
                    Vector subfoldersNeedingPromotion = new Vector();
                    while (rset.next())
                    {
                        subfolderId = rset.getLong(1);
                        subfoldersNeedingPromotion.addElement(new Long(subfolderId));
                    }
                    // The recursive calls run this same cached statement again. That is why all
                    // rows were read into a Vector first and the result set is closed before
                    // recursing.
                    S_LibraryService.closeResultSet(rset);
                    rset = null;

                    // promote these subfolders recursively
                    for (Enumeration e = subfoldersNeedingPromotion.elements(); e.hasMoreElements(); )
                    {
                        long fid = ((Long)e.nextElement()).longValue();

                        if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
                        {
                            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"promoting direct descendent "+subfolderId);
                        }

                        promoteFolderOneLevel(lc, conn, subfolderPromotedTable, fid, sublevel);
                    }
                }
            }
            catch (Exception e)
            {
                throw new IfsException(32667, e, m_Service);
            }
            finally
            {
                S_LibraryService.closeResultSet(rset);
            }

            // for currentLevel, get the direct ancestors and promote them.
            // Find folders a where:
            // 1. folderid at level currentLevel is a descendent of a.
            // 2. a is a direct parent of folderid
            pstmt = null;
            rset = null;
            long ancestorFolderId = 0;
            try
            {
                // Direct parents are the rows pointing at the folder whose left id
                // is also their left source.
                if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
                {
                    m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"promoting direct ancestors of folder "+folderId);
                }

                pstmt=getPreparedStatement(lc, conn, STATEMENT_PROMOTE_ANCESTORS);

                if( pstmt == null )
                {
                    // Direct parents whose edge row is at currentLevel. addToFolder records an
                    // edge at the parent's level, so a parent at currentLevel + 1 has its row
                    // there and is not returned; it already satisfies the rule.
                    String stmtString = "select distinct c.leftid from "+MAP_TABLE_NAME+" c " +
                                    "where c.lev = :1 and c.rightid = :2 and c.leftid = c.leftsource and c.leftid != :2";

                    pstmt = constructPreparedStatement(lc, conn, STATEMENT_PROMOTE_ANCESTORS,stmtString );
                }

                pstmt.setInt(1, currentLevel);
                pstmt.setLong(2, folderId);

                rset = pstmt.executeQuery();

                // before we recursively promote the direct ancestor folders, we have
                // to finish with this result set, which means putting the ancestor ids
                // into an indexable collection.
                Vector ancestorsNeedingPromotion = new Vector();
                while (rset.next())
                {
                    ancestorFolderId = rset.getLong(1);
                    ancestorsNeedingPromotion.addElement(new Long(ancestorFolderId));
                }
                S_LibraryService.closeResultSet(rset);
                rset = null;

                // promote these ancestors recursively
                for (Enumeration e = ancestorsNeedingPromotion.elements(); e.hasMoreElements(); )
                {
                    long fid = ((Long)e.nextElement()).longValue();

                    if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
                    {
                        m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"promoting direct ancestor "+ancestorFolderId);
                    }

                    // Ancestors share promotedTable with the folder because they move from the
                    // same level. A folder reached again through a second path is skipped.
                    promoteFolderOneLevel(lc, conn, promotedTable, fid, currentLevel);
                }
            }
            catch (Exception e)
            {
                throw new IfsException(32668, e, m_Service);
            }
            finally
            {
                S_LibraryService.closeResultSet(rset);
            }



            if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"Finally promote ourselves for folder "+folderId);
            }

            // finally promote ourselves, after the related folders have been promoted
            promoteSingleFolderOneLevel( lc, conn, folderId, currentLevel );

        }
        else
        {
            if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
            {
                m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"folder "+folderId+" already promoted; skipping");
            }
        }
    }

    /**
     * Moves one folder from currentLevel to currentLevel + 1, and the order of steps matters. The
     * new self row must exist before the insert, so the folder is itself a t row and gets (F,K,F)
     * rows for each child K at the new level. The old self row must be gone before the insert,
     * otherwise it is copied as a c row (leftid = leftsource = F) and duplicates the folder's rows
     * at the new level.
     */
    private void promoteSingleFolderOneLevel(LibraryConnection lc, Connection conn, long folderId, int currentLevel) throws IfsException
    {
        int newLevel = currentLevel + 1;

        if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"promoteSingleFolderOneLevel() " +folderId+" "+currentLevel);
        }

        // create a self row for the new level
        createMapSelfRow( lc, conn, folderId, folderId, newLevel );

        // remove the self row at the old level
        deleteMapSelfRow( lc, conn, folderId, currentLevel );

        // Create the new level rows.
        // Every row at the new level pointing at the folder is combined with
        // the folder's own rows at the old level.
        PreparedStatement pstmt = null;
        try
        {
            pstmt=getPreparedStatement(lc, conn, STATEMENT_PROMOTE_ADD_DESCENDANTS);

            if( pstmt == null )
            {
                // t holds the rows at the new level that end at the folder: its new self row, plus
                // rows from parents that were already moved up. c holds the folder's direct-child
                // rows at the old level. Example: (P,F,P) at the new level and (F,K,F) at the old
                // one give (F,K,F) and (P,K,F) at the new level. Rows to grandchildren are not
                // carried over; they are reached through K's own rows at the old level.
                String stmtString = "insert into "+MAP_TABLE_NAME+" "+
                          "select ?, t.leftid, c.rightid, c.leftsource "+
                           "from "+MAP_TABLE_NAME+" t, "+MAP_TABLE_NAME+" c " +
                           "where t.lev = ? and c.lev = ? and t.rightid = ? and c.leftid = ? and " +
                           "c.leftsource = ?";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_PROMOTE_ADD_DESCENDANTS,stmtString);
            }

            pstmt.setInt(1, newLevel);
            pstmt.setInt(2, newLevel);
            pstmt.setInt(3, currentLevel);
            pstmt.setLong(4, folderId);
            pstmt.setLong(5, folderId);
            pstmt.setLong(6, folderId);

            pstmt.execute();
            pstmt = null;
        }
        catch (Exception e)
        {
            throw new IfsException(32669, e, m_Service);
        }

        // delete the rows of the folder that remain at the original level

        try
        {
            // Removes every remaining old-level row whose leftid is the folder, including indirect
            // rows to grandchildren. After this no row at currentLevel starts at the folder.
            pstmt=getPreparedStatement(lc, conn, STATEMENT_DELETE_ALL_BY_LEFT);

            if( pstmt == null )
            {
                String stmtString = "delete from "+MAP_TABLE_NAME+" where lev = :1 and leftid = :2";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_DELETE_ALL_BY_LEFT,stmtString);
            }

            pstmt.setInt(1, currentLevel);
            pstmt.setLong(2, folderId);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32670, e, m_Service);
        }
    }

    /**
     * key is the primary key, so the old row is deleted before the insert; an insert alone fails
     * when the key already exists.
     */
    private void setMaxLevel(LibraryConnection lc, Connection conn, int maxLevel) throws IfsException
    {
        deleteMapParameterRow(lc, conn, PARAMETER_KEY_MAXLEVEL);
        insertMapParameterRow(lc, conn, PARAMETER_KEY_MAXLEVEL, maxLevel);
    }

    /**
     * Reads the maxlevel while locking its parameter row for update.
     */
    private int getFolderIndexLock(LibraryConnection lc, Connection conn) throws IfsException
    {
        return getMaxLevel(lc, conn, true);
    }

    /**
     * this method is only used to retrieve the current maxlevel
     * and does not lock the table.
     */
    protected int getMaxLevel(LibraryConnection lc, Connection conn) throws IfsException
    {
        return getMaxLevel(lc, conn, false);
    }

    private int getMaxLevel(LibraryConnection lc, Connection conn, boolean shouldLock) throws IfsException
    {
        int maxLevel = 0;
        try
        {
            maxLevel = getMapParameterRow(lc, conn, PARAMETER_KEY_MAXLEVEL, shouldLock);
        }
        catch (IfsException e)
        {
            throw e;
        }

        return maxLevel;
    }

    /**
     * Valid levels run from 0 to maxLevel inclusive; maxLevel 3 allows 0 through 3.
     */
    private void verifyValidLevel(int level, int maxLevel) throws Exception
    {
        if(!isValidLevel(level, maxLevel))
        {
            throw new IfsException(32672);
        }
    }

    private boolean isValidLevel(int level, int maxLevel)
    {
        boolean valid = true;
        // IS LEVEL VALID
        if(level > maxLevel || level < 0)
        {
            valid = false;
        }

        return valid;
    }

    /**
     * Any failure, such as a missing parameter table, is read as "not partially created". A
     * missing table then makes init fail at getMaxLevel instead.
     */
    private boolean isIndexPartiallyCreated(LibraryConnection lc, Connection conn) throws Exception
    {
        int value;
        try
        {
            value = getMapParameterRow(lc, conn, PARAMETER_KEY_PARTIALLY_CREATED, false);
        }
        catch (Exception e)
        {
            // a failed lookup counts as not partially created
            value = 0;
        }

        return (value != 0);
    }


    private void insertMapParameterRow(LibraryConnection lc, Connection conn, long key, long value) throws IfsException
    {
        if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"Inserting MapParameter entry with key = "+key+" and value = "+value);
        }

        PreparedStatement pstmt = null;
        try
        {
            String stmtString = "insert into "+PARAM_TABLE_NAME + " values (?, ?)";
            pstmt = conn.prepareStatement(stmtString);

            pstmt.setLong(1, key);
            pstmt.setLong(2, value);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32673, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeStatement(pstmt);
            pstmt = null;
        }
    }

    private void deleteMapParameterRow(LibraryConnection lc, Connection conn, long key) throws IfsException
    {
        if (m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_GREEN,"Deleting MapParameter entry with key = "+key);
        }

        PreparedStatement pstmt = null;
        try
        {
            String stmtString = "delete from "+PARAM_TABLE_NAME + " where key = ?";
            pstmt = conn.prepareStatement(stmtString);

            pstmt.setLong(1, key);

            pstmt.execute();
        }
        catch (Exception e)
        {
            throw new IfsException(32674, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeStatement(pstmt);
            pstmt = null;
        }
    }

    private int getMapParameterRow(LibraryConnection lc, Connection conn, int paramKey, boolean shouldLock) throws IfsException
    {
        int paramValue = 0;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        // The locked and unlocked reads differ in SQL text, so each needs its own cache key.
        String stmtKey = shouldLock ? STATEMENT_LOCK_PARAMETER : STATEMENT_SELECT_PARAMETER;

        try
        {
            pstmt=getPreparedStatement(lc, conn,stmtKey);

            if( pstmt == null )
            {
                String stmtString = "select value from "+PARAM_TABLE_NAME+
                              " where key = ?";

                if( shouldLock )
                {
                    stmtString = stmtString+" for update";
                }

                pstmt=constructPreparedStatement(lc, conn,stmtKey, stmtString);
            }

            pstmt.setInt(1, paramKey);

            rset = pstmt.executeQuery();

            // A missing key yields 0. For maxlevel that means only level 0 is searched.
            if (rset.next())
            {
                paramValue = rset.getInt(1);
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32671, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeResultSet(rset);
        }

        return paramValue;
    }

    /**
     * Drops and creates the folderindex tables, indexes and views, and
     * marks the index as partially created.
     */
    private void createTables(LibraryConnection lc, Connection conn) throws IfsException
    {
        if(m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"Folder Index tables being created");
        }

        // drop any existing tables first
        dropTables(lc, conn);

        Statement stmt = null;

        try
        {
            stmt = conn.createStatement();

            String createStmt = "CREATE TABLE "+PARAM_TABLE_NAME+
                            " ( key NUMBER(20) PRIMARY KEY , value NUMBER(20) ) CACHE";

            stmt.execute(createStmt);

            // The map table has no unique key, so the same row may appear once per path;
            // removeReferences deletes these copies one at a time. Both indexes lead with lev
            // because every query filters on one level and one end of the row.
            createStmt = "CREATE TABLE "+MAP_TABLE_NAME+
                       " ( lev NUMBER(9) , leftid NUMBER(20)"+
                       " , rightid NUMBER(20) , leftsource NUMBER(20) )";

            stmt.execute(createStmt);

            createStmt = "CREATE INDEX "+MAP_INDEX_LEFT+
                       " ON "+MAP_TABLE_NAME+" (lev, leftid)";

            stmt.execute(createStmt);

            createStmt = "CREATE INDEX "+MAP_INDEX_RIGHT+
                       " ON "+MAP_TABLE_NAME+" (lev, rightid)";

            stmt.execute(createStmt);

            // One row per real self row, giving each folder's level. Temporary self rows are left
            // out because their leftsource differs from the id.
            createStmt = "CREATE OR REPLACE VIEW odmzv_folderindex_folderdef as"+
                           " SELECT lev, leftid fid FROM "+MAP_TABLE_NAME+
                           " where leftid = rightid and leftid = leftsource";

            stmt.execute(createStmt);

            // Counts direct-parent rows (leftid = leftsource) recorded at the folder's own level.
            // A parent one level higher records its row at its own level and is not counted.
            createStmt = "CREATE OR REPLACE VIEW odmzv_folderindex_parentcount as"+
                                                    " SELECT i.rightid, i.lev, count(*) pcount"+
                                                    " FROM "+MAP_TABLE_NAME+" i, odmzv_folderindex_folderdef def"+
                                                    " where i.rightid = def.fid and i.lev=def.lev"+
                                                    " and i.rightid != i.leftid and i.leftid = i.leftsource "+
                                                    " group by i.rightid, i.lev";
            stmt.execute(createStmt);

            // Mark the MapParameter table so that we can tell that the index
            // creation is not complete. The self rows must still be inserted;
            // completeIndexCreation deletes this marker.
            insertMapParameterRow(lc, conn, PARAMETER_KEY_PARTIALLY_CREATED, 1);

        }
        catch ( SQLException e )
        {
            //try to drop the tables
            try
            {
                dropTables(lc, conn);
            }
            catch (Exception e2)
            {
                //ignore
            }
            throw new IfsException(32679, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeStatement(stmt);
            stmt = null;
        }
    }

    private void createInitialSelfRows(LibraryConnection lc, Connection conn) throws IfsException
    {
         if(m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"Folder Index tables being initialized");
        }

        PreparedStatement pstmt = null;

        try
        {
            // Put every folder in the mapping table at map level 0, with
            // leftID, rightID and leftSource all set to the folder id.
            int mapLevel = 0;
            // Every folder starts at level 0 with leftid = rightid = leftsource = its id. No
            // relationship rows are created here.
            String stmtString = "insert into "+MAP_TABLE_NAME+" "+
                          "select ?, f.id, f.id, f.id from "+FOLDER_TABLE_NAME+" f";
            pstmt = conn.prepareStatement(stmtString);

            pstmt.setInt(1, mapLevel);

            pstmt.execute();
        }
        catch ( SQLException e )
        {
            throw new IfsException( 32683, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeStatement(pstmt);
            pstmt = null;
        }

    }

    /**
     * Each drop has its own try, so a missing parameter table does not stop the map table drop.
     * The views are not dropped; createTables replaces them.
     */
    private void dropTables(LibraryConnection lc, Connection conn ) throws IfsException
    {

        if(m_Service.isTraced(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED))
        {
            m_Service.trace(TraceLogger.CHANNEL_FOLDER_INDEXING,TraceLogger.LEVEL_RED,"Folder Index tables being dropped");
        }

        Statement stmt = null;
        // failures to drop are ignored

        //try to drop PARAMETER TABLE
        try
        {
            stmt = conn.createStatement();

            String createStmt = "DROP TABLE "+ PARAM_TABLE_NAME;

            stmt.execute(createStmt);

        }
        catch ( SQLException e )
        {
            //ignore
        }
        finally
        {
            S_LibraryService.closeStatement(stmt);
            stmt = null;
        }

        //try to drop MAP TABLE
        try
        {
            stmt = conn.createStatement();

            String createStmt = "DROP TABLE "+ MAP_TABLE_NAME;

            stmt.execute(createStmt);

        }
        catch ( SQLException e )
        {
            //ignore
        }
        finally
        {
            S_LibraryService.closeStatement(stmt);
            stmt = null;
        }
    }

    /**
     * Looks up the prepared statement cached under the given key on the
     * LibraryConnection; returns null if there is none.
     */
    private PreparedStatement getPreparedStatement( LibraryConnection lc, Connection conn, String key )
    {
        PreparedStatement pstmt = lc.findPreparedStatement(key);

        return pstmt;
    }

    /**
     * The new statement is handed to the LibraryConnection's cache and is not closed here. Lookups
     * are by key alone, so each key must stand for exactly one SQL text.
     */
    private PreparedStatement constructPreparedStatement( LibraryConnection lc, Connection conn, String key, String stmt )
                                    throws SQLException
    {
        PreparedStatement pstmt = conn.prepareStatement(stmt);

        lc.addPreparedStatement( key, pstmt );

        return pstmt;
    }

    // convert Hashtable of Long objects into array of Longs
    private Long[] convertHtToLongArray( Hashtable ht ) throws IfsException
    {
        Long[] returnValue = null;
        // A null or empty table gives null, not an empty array.
        int length = (ht == null)? 0 : ht.size();

        if( length <= 0 )
        {
            return returnValue;
        }

        returnValue = new Long[length];

        int i=0;
        for (Enumeration e = ht.elements(); e.hasMoreElements(); )
        {
            returnValue[i++] = (Long)e.nextElement();
        }
        return returnValue;
    }

    /**
     * Find folders at a level with at least a given number of parents.
     * @param level is the map level to search.
     * @param parentThreshhold is the minimum parent count.
     * @return a collection of folder ids in a Vector.
     */
    private Vector getFoldersWithParentCountAboveThreshold( S_LibrarySession sess, int level, int parentThreshhold ) throws IfsException
    {
        Vector folders = new Vector();
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            pstmt=getPreparedStatement(lc, conn,STATEMENT_FOLDERS_WITH_MANY_PARENTS);

            if( pstmt == null )
            {
                String  stmtString ="select rightid foldercandidate " +
                                " from odmzv_folderindex_parentcount where lev = :1 and pcount >= :2";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_FOLDERS_WITH_MANY_PARENTS, stmtString);
            }

            // set this level
            pstmt.setInt(1, level);
            // The test is >=, so a folder with exactly the threshold count qualifies.
            pstmt.setInt(2, parentThreshhold);

            rset = pstmt.executeQuery();

            while (rset.next())
            {
                long folderid = rset.getLong(1);
                folders.addElement(new Long(folderid));
            }

            return folders;
        }
        catch (Exception e)
        {
            throw new IfsException(32658, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeResultSet( rset );
        }

    }

    private boolean isChildCountAboveThreshold(S_LibrarySession sess, Long folderId, int childCountThreshold) throws IfsException
    {
        boolean returnValue = false;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            pstmt=getPreparedStatement(lc, conn,STATEMENT_COUNT_OF_DIRECT_CHILDREN);

            if( pstmt == null )
            {
                // Counts every non-self row starting at the folder, on every level. Indirect
                // descendants and each per-path copy are included. count always returns one row,
                // so next() is not checked.
                String  stmtString ="select count(rightid) childcount"+
                                " from "+MAP_TABLE_NAME+
                                " where leftid = :1 AND leftid != rightid";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_COUNT_OF_DIRECT_CHILDREN, stmtString);
            }

            // set the folder id
            pstmt.setLong(1, folderId.longValue());

            rset = pstmt.executeQuery();
            rset.next();

            int childCount = rset.getInt(1);

            if (childCount >= childCountThreshold)
            {
                returnValue = true;
            }
        }
        catch (Exception e)
        {
            throw new IfsException(32658, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeResultSet( rset );
        }

        return returnValue;
    }

    /**
     * Find direct parents of folders.
     * @param level is the map level of the folders.
     * @param folderVector is a Vector of folders whose parents we want.
     * @return a collection of parent ids in a Hashtable.
     */
    private Hashtable getDirectParents( S_LibrarySession sess, int level, Vector folderVector ) throws IfsException
    {
        Hashtable ht = new Hashtable();
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            LibraryConnection lc = sess.getLibraryConnection();
            Connection conn = lc.getConnection();

            pstmt=getPreparedStatement(lc, conn,STATEMENT_GET_DIRECT_PARENTS);

            if( pstmt == null )
            {
                String  stmtString =" select leftid"+
                                " from "+MAP_TABLE_NAME+" where leftid=leftsource AND leftid != rightid"+
                                " AND rightid = :1 AND lev = :2";

                pstmt = constructPreparedStatement(lc, conn, STATEMENT_GET_DIRECT_PARENTS, stmtString);
            }

            for (Enumeration e = folderVector.elements(); e.hasMoreElements(); )
            {
                Long folder = (Long) e.nextElement();

                // set the folder id to search for
                pstmt.setLong(1, folder.longValue());
                // set this level
                pstmt.setInt(2, level);

                rset = pstmt.executeQuery();
                while (rset.next())
                {
                    long parentFolderid = rset.getLong(1);
                    Long idkey = new Long(parentFolderid);
                    // Using the id as key collapses a parent shared by several folders into one
                    // entry.
                    ht.put(idkey, idkey);
                }
                S_LibraryService.closeResultSet( rset );
                rset = null;
            }

            return ht;
        }
        catch (Exception e)
        {
            throw new IfsException(32658, e, m_Service);
        }
        finally
        {
            S_LibraryService.closeResultSet( rset );
        }
    }
}
