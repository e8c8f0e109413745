/*
 * Stand-in for the login of a client of the command utility protocol (CUP)
 * server: the protocol session that its cookie names, with the session's
 * current folder. It outlives a connection, so a later connection that
 * presents the cookie goes on where the last one stopped.
 */
package oracle.ifs.protocols.cup.server;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolSession;

/**
 * A logged-in client of the CUP server and its current folder.
 */
public class CupProtocolSession extends IfsProtocolSession
{
   /** Resolves the paths the client sends against its current folder */
   private FolderPathResolver m_PathResolver;

   /** How RMDIR removes the content of a folder: UNLINK or FREE (FOLDER_DELETE_MODE) */
   private String m_FolderDeleteMode = "UNLINK";

   public CupProtocolSession(String dateFormat, String delimiter) throws IfsException
   {
      super(dateFormat, delimiter);
   }

   /**
    * Sets the session; the current folder becomes the user's home folder, or
    * the root folder for a user without one.
    */
   public void setLibrarySession(LibrarySession session) throws IfsException
   {
      super.setLibrarySession(session);
      m_PathResolver = null;
      if (session != null)
      {
         m_PathResolver = new FolderPathResolver(session);
         setHomeFolder();
      }
   }

   /**
    * Works as the user (an administrator only), or as the session's own user
    * again for null; the current folder becomes that user's home folder.
    */
   public void impersonateUser(DirectoryUser user) throws IfsException
   {
      getLibrarySession().impersonateUser(user);
      setUsername();
      setHomeFolder();
   }

   /*
    * The current folder becomes the user's home folder, or the root folder for
    * a user without one.
    */
   private void setHomeFolder() throws IfsException
   {
      try
      {
         m_PathResolver.setHomeFolder();
      }
      catch (IfsException noHome)
      {
         m_PathResolver.setRootFolder();
      }
   }

   public FolderPathResolver getPathResolver() throws IfsException
   {
      updateLastAccess();
      return m_PathResolver;
   }

   public void dispose()
   {
      m_PathResolver = null;
      super.dispose();
   }

   public String getFolderDeleteMode()
   {
      return m_FolderDeleteMode;
   }

   public void setFolderDeleteMode(String mode)
   {
      m_FolderDeleteMode = mode;
   }
}
