/*
 * Stand-in for the commands of the command utility protocol (CUP) server: what
 * the stand-in CupServer does for each command line that
 * oracle.ifs.protocols.cup.client.CommandlineUtilityClient sends, worked through
 * the bean API of the client's session.
 */
package oracle.ifs.protocols.cup.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolSession;
import oracle.ifs.utils.common.IfsObjectResolver;

/**
 * One command of the CUP server, named by the key it is registered under.
 * <p>
 * The context is the CupServerChannel that read the command. The arguments of
 * USER, PASS and COOKIE are the text that followed the command; those of the
 * others are the positional values the CupArgumentTranslator parsed. The result
 * is the final reply line. LS, GET, CAT, TYPE and PUT send their data on the
 * data connection the client opened (after PASV) before the command: a 150
 * reply, the data, then the final reply.
 */
public class CupCommand implements Command
{
   /** The buffer size of a content transfer */
   private static final int TRANSFER_BUFFER_SIZE = 4096;

   /** The key this command is registered under */
   private String m_Key;

   /**
    * @param key the command this instance carries out, e.g. "PWD"
    */
   public CupCommand(String key)
   {
      m_Key = key;
   }

   public Object execute(Object context, Object args) throws IfsException
   {
      CupServerChannel channel = (CupServerChannel) context;
      switch (m_Key)
      {
         case "USER":
            return user(channel, (String) args);
         case "PASS":
            return pass(channel, (String) args);
         case "COOKIE":
            return cookie(channel, (String) args);
         case "LOGOUT":
            return logout(channel);
         case "DONE":
            return done(channel);
         case "PASV":
            return "227 Entering Passive Mode (" + channel.openPassiveSocket() + ")";
         case "BIN":
            return "200 Type set to I";
         case "ASCII":
            return "200 Type set to A";
         case "PWD":
            return "257 " + getProtocolSession(channel).getPathResolver().getCurrentPath();
         case "CD":
            return cd(channel, (String[]) args);
         case "MKDIR":
            return mkdir(channel, (String[]) args);
         case "RM":
            return rm(channel, (String[]) args);
         case "PUT":
            return put(channel, (String[]) args);
         default:
            // LS, GET, CAT, TYPE and the multi-line text results
            return send(channel, (String[]) args);
      }
   }

   //---------------------------------------------------------------------------
   // Login
   //---------------------------------------------------------------------------

   /*
    * Keeps the user name for PASS.
    */
   private String user(CupServerChannel channel, String name) throws IfsException
   {
      if (name == null)
         throw new IfsException(44011, new Object[] { "1" });
      channel.m_UserName = name;
      return "200 Password required for " + name;
   }

   /*
    * Logs the user named by USER in and answers with the cookie of the new
    * protocol session. A session the channel had before is ended.
    */
   private String pass(CupServerChannel channel, String password) throws IfsException
   {
      String user = channel.m_UserName;
      channel.m_UserName = null;
      if (user == null)
         throw new IfsException(44031);
      CupServer server = (CupServer) channel.getProtocolServer();
      LibrarySession session = server.connect(user, (password == null) ? "" : password);
      CupProtocolSession psession = new CupProtocolSession(server.getDateFormatProperty(),
         server.getDelimiterProperty());
      try
      {
         psession.setLibrarySession(session);
      }
      catch (IfsException e)
      {
         psession.dispose();
         throw e;
      }
      psession.setChannel(channel);
      server.removeProtocolSession(channel.getProtocolSession());
      Object cookie = server.addNewProtocolSession(psession);
      psession.setCookie(cookie);
      channel.setProtocolSession(psession);
      return "230 " + cookie;
   }

   /*
    * Takes up the protocol session that an earlier connection logged in.
    */
   private String cookie(CupServerChannel channel, String cookie) throws IfsException
   {
      IfsProtocolSession psession;
      try
      {
         psession = channel.getProtocolServer().getProtocolSession(cookie);
      }
      catch (Exception e)
      {
         if (e instanceof IfsException)
            throw (IfsException) e;
         throw new IfsException(44026, new Object[] { cookie }, e);
      }
      if (psession == null)
         throw new IfsException(44026, new Object[] { cookie });
      psession.setChannel(channel);
      channel.setProtocolSession(psession);
      return "200 Logged in as " + psession.getUsername();
   }

   /*
    * Ends the protocol session; its cookie is no longer valid.
    */
   private String logout(CupServerChannel channel) throws IfsException
   {
      IfsProtocolSession psession = getProtocolSession(channel);
      channel.setProtocolSession(null);
      channel.getProtocolServer().removeProtocolSession(psession);
      return "200 Logged out";
   }

   /*
    * Ends the connection; the protocol session stays for its cookie.
    */
   private String done(CupServerChannel channel) throws IfsException
   {
      IfsProtocolSession psession = channel.getProtocolSession();
      if (psession != null)
      {
         psession.setChannel(null);
         channel.setProtocolSession(null);
      }
      channel.disconnect();
      return "221 Goodbye";
   }

   //---------------------------------------------------------------------------
   // Folders
   //---------------------------------------------------------------------------

   private String cd(CupServerChannel channel, String[] args) throws IfsException
   {
      FolderPathResolver resolver = getProtocolSession(channel).getPathResolver();
      resolver.setRelativePath(getArgument(args, 0));
      return "250 " + resolver.getCurrentPath();
   }

   private String mkdir(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      String path = getArgument(args, 0);
      Folder parent = getParentFolder(psession, path);
      String name = getName(session, path);
      if (parent.checkExistenceOfPublicObjectByPath(name))
         throw new IfsException(44002, new Object[] { path }, session);
      FolderDefinition def = new FolderDefinition(session);
      def.setName(name);
      def.setAddToFolderOption(parent);
      Folder folder = (Folder) session.createPublicObject(def);
      return "257 " + folder.getAnyFolderPath();
   }

   /*
    * Frees the document at the path; a folder is refused.
    */
   private String rm(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      String path = getArgument(args, 0);
      PublicObject po = findPublicObject(psession, path);
      if (po instanceof Folder)
         throw new IfsException(44039, new Object[] { path }, psession.getLibrarySession());
      po.free();
      return "250 Removed " + path;
   }

   //---------------------------------------------------------------------------
   // Data connection
   //---------------------------------------------------------------------------

   /*
    * LS and the other multi-line text results send their lines (see
    * getLines); GET, CAT and TYPE send the content of the document at the path.
    */
   private String send(CupServerChannel channel, String[] args) throws IfsException
   {
      Socket data = channel.acceptDataConnection();
      try
      {
         CupProtocolSession psession = getProtocolSession(channel);
         if (!m_Key.equals("GET") && !m_Key.equals("CAT") && !m_Key.equals("TYPE"))
         {
            List<String> lines = getLines(psession, args);
            channel.reply("150 Listing");
            PrintWriter out = new PrintWriter(new OutputStreamWriter(data.getOutputStream()));
            for (String line : lines)
               out.println(line);
            out.flush();
         }
         else
         {
            String path = getArgument(args, 0);
            PublicObject po = findPublicObject(psession, path);
            if (po instanceof Folder)
               throw new IfsException(44039, new Object[] { path }, psession.getLibrarySession());
            if (!(po instanceof Document))
               throw new IfsException(42060, psession.getLibrarySession());
            channel.reply("150 Sending " + path);
            InputStream in = ((Document) po).getContentStream();
            if (in != null)
               transfer(in, data.getOutputStream());
         }
      }
      catch (IOException e)
      {
         throw new IfsException(44024, e);
      }
      finally
      {
         channel.closeDataConnection();
      }
      return "226 Transfer complete";
   }

   /*
    * The lines of a multi-line text result, by the command's key.
    */
   private List<String> getLines(CupProtocolSession psession, String[] args) throws IfsException
   {
      switch (m_Key)
      {
         default:
            // LS
            return list(psession, args);
      }
   }

   /*
    * LS: the current folder, or the folder or object at the path, a line an item.
    */
   private static List<String> list(CupProtocolSession psession, String[] args) throws IfsException
   {
      PublicObject po = (args.length == 0)
         ? psession.getPathResolver().getCurrentDirectory()
         : findPublicObject(psession, args[0]);
      PublicObject[] items = (po instanceof Folder)
         ? ((Folder) po).getItems() : new PublicObject[] { po };
      DateFormat dates = psession.getLibrarySession().getLocalizer().getDateFormatter();
      List<String> lines = new ArrayList<String>();
      for (int i = 0; items != null && i < items.length; i++)
         lines.add(format(items[i], dates));
      return lines;
   }

   /*
    * Stores what the client sends as the content of the document at the path:
    * a new document, with the format of its extension, or the one there.
    */
   private String put(CupServerChannel channel, String[] args) throws IfsException
   {
      Socket data = channel.acceptDataConnection();
      try
      {
         CupProtocolSession psession = getProtocolSession(channel);
         LibrarySession session = psession.getLibrarySession();
         String path = getArgument(args, 0);
         Folder parent = getParentFolder(psession, path);
         String name = getName(session, path);
         PublicObject existing = parent.checkExistenceOfPublicObjectByPath(name)
            ? parent.findPublicObjectByPath(name) : null;
         if (existing != null && !(existing instanceof Document))
            throw new IfsException(44016, new Object[] { "Document", existing.getClassname() }, session);
         channel.reply("150 Receiving " + path);
         DocumentDefinition def = new DocumentDefinition(session);
         def.setContentStream(data.getInputStream());
         if (existing != null)
         {
            existing.update(def);
         }
         else
         {
            def.setName(name);
            Format format = new IfsObjectResolver(session).getFormatByFilename(name);
            if (format != null)
               def.setFormat(format);
            def.setAddToFolderOption(parent);
            session.createPublicObject(def);
         }
      }
      catch (IOException e)
      {
         throw new IfsException(44023, e);
      }
      finally
      {
         channel.closeDataConnection();
      }
      return "226 Transfer complete";
   }

   //---------------------------------------------------------------------------
   // Helpers
   //---------------------------------------------------------------------------

   /*
    * The protocol session of the channel; refused if the client is not logged in.
    */
   private static CupProtocolSession getProtocolSession(CupServerChannel channel)
      throws IfsException
   {
      CupProtocolSession psession = (CupProtocolSession) channel.getProtocolSession();
      if (psession == null)
         throw new IfsException(44019);
      return psession;
   }

   private static String getArgument(String[] args, int index) throws IfsException
   {
      if (args.length <= index)
         throw new IfsException(44011, new Object[] { String.valueOf(index + 1) });
      return args[index];
   }

   private static PublicObject findPublicObject(CupProtocolSession psession, String path)
      throws IfsException
   {
      PublicObject po = psession.getPathResolver().findPublicObjectByPath(path);
      if (po == null)
         throw new IfsException(33811, new Object[] { path }, psession.getLibrarySession());
      return po;
   }

   /*
    * The folder the last name of the path goes into.
    */
   private static Folder getParentFolder(CupProtocolSession psession, String path)
      throws IfsException
   {
      String delimiter = psession.getLibrarySession().getFolderPathDelimiter();
      int cut = path.lastIndexOf(delimiter);
      PublicObject parent = (cut < 0)
         ? psession.getPathResolver().getCurrentDirectory()
         : psession.getPathResolver().findPublicObjectByPath(
              (cut == 0) ? delimiter : path.substring(0, cut));
      if (!(parent instanceof Folder))
         throw new IfsException(44001, new Object[] { path }, psession.getLibrarySession());
      return (Folder) parent;
   }

   private static String getName(LibrarySession session, String path) throws IfsException
   {
      String delimiter = session.getFolderPathDelimiter();
      return path.substring(path.lastIndexOf(delimiter) + delimiter.length());
   }

   /*
    * A listing line: the kind (d for a folder), the content size, the last
    * change and the name.
    */
   private static String format(PublicObject po, DateFormat dates) throws IfsException
   {
      long size = (po instanceof Document) ? ((Document) po).getContentSize() : 0;
      String sizeText = String.valueOf(size);
      while (sizeText.length() < 10)
         sizeText = " " + sizeText;
      return ((po instanceof Folder) ? "d " : "- ") + sizeText + " "
         + dates.format(po.getLastModifyDate()) + " " + po.getName();
   }

   private static void transfer(InputStream in, OutputStream out) throws IOException
   {
      byte[] buffer = new byte[TRANSFER_BUFFER_SIZE];
      int read;
      while ((read = in.read(buffer)) > 0)
         out.write(buffer, 0, read);
      out.flush();
      in.close();
   }
}
