package oracle.ifs.utils.common;

import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.IfsException;

/**
 * Warms up the caches of a session, so that later requests find the
 * objects loaded: each method selects a kind of objects, which puts them
 * into the session's caches.
 *
 * @see oracle.ifs.management.servers.ServiceWarmupAgent
 */
public final class ServerWarmup
{
    private ServerWarmup()
    {
    }

    /** Loads the directory users. */
    public static void warmupUserCache(LibrarySession session)
        throws IfsException
    {
        session.getDirectoryUserCollection().getItems();
    }

    /** Loads the system and shared access control lists. */
    public static void warmupAclCache(LibrarySession session)
        throws IfsException
    {
        session.getSystemAccessControlListCollection().getItems();
        session.getSharedAccessControlListCollection().getItems();
    }

    /** Loads the formats. */
    public static void warmupFormatCache(LibrarySession session)
        throws IfsException
    {
        session.getFormatCollection().getItems();
    }

    /** Loads the media. */
    public static void warmupMediaCache(LibrarySession session)
        throws IfsException
    {
        session.getMediaCollection().getItems();
    }

    /** Loads the families, version series and version descriptions. */
    public static void warmupAllVersioningObjectsCache(LibrarySession session)
        throws IfsException
    {
        warmupVersioningObjectsCache(session);
        select(session, "VERSIONDESCRIPTION", true);
    }

    /** Loads the families and version series. */
    public static void warmupVersioningObjectsCache(LibrarySession session)
        throws IfsException
    {
        select(session, "FAMILY", true);
        select(session, "VERSIONSERIES", true);
    }

    /** Loads the folders. */
    public static void warmupFolderCache(LibrarySession session)
        throws IfsException
    {
        select(session, Folder.CLASS_NAME, false);
    }

    /** Loads the documents, without those of subclasses. */
    public static void warmupDocumentCache(LibrarySession session)
        throws IfsException
    {
        select(session, "DOCUMENT", false);
    }

    /** Loads the documents, with those of all subclasses. */
    public static void warmupDocumentSubclassesCache(LibrarySession session)
        throws IfsException
    {
        select(session, "DOCUMENT", true);
    }

    /** Marks which folders have subfolders. */
    public static void warmupSubfolderIndication(LibrarySession session)
        throws IfsException
    {
        Folder.initializeSubfolderIndication(session);
    }

    private static void select(LibrarySession session, String classname, boolean recursive)
        throws IfsException
    {
        Selector selector = new Selector(session);
        selector.setSearchClassname(classname);
        selector.setRecursiveSearch(recursive);
        selector.getItems();
    }
}
