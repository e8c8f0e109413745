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
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.gss.util.NLSLocale;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Property;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.Relationship;
import oracle.ifs.beans.RelationshipDefinition;
import oracle.ifs.beans.Search;
import oracle.ifs.beans.SearchResultObject;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.beans.VersionSeriesDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.ifs.protocols.common.IfsProtocolSession;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.FolderRestrictQualification;
import oracle.ifs.search.SearchClassSpecification;
import oracle.ifs.search.SearchClause;
import oracle.ifs.utilities.commandline.Argument;
import oracle.ifs.utilities.commandline.CommandlineArguments;
import oracle.ifs.utilities.commandline.VerifyDateFormat;
import oracle.ifs.utils.common.IfsObjectResolver;

/**
 * One command of the CUP server, named by the key it is registered under.
 * <p>
 * The context is the CupServerChannel that read the command. The arguments of
 * USER, PASS, COOKIE and RMDIR are the text that followed the command; those
 * of the others are the positional values the CupArgumentTranslator parsed. The result
 * is the final reply line. LS and the other multi-line text results, GET, CAT,
 * TYPE and PUT send their data on the data connection the client opened (after
 * PASV) before the command: a 150 reply, the data, then the final reply. A
 * versioned document stands in its folder as its family, which GET, CAT, TYPE,
 * PUT and LS see through to the document.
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
         case "WHOAMI":
            return whoami(channel);
         case "VERSION":
            return version(channel);
         case "CP":
         case "COPY":
            return copy(channel, (String[]) args);
         case "MV":
         case "RENAME":
            return move(channel, (String[]) args);
         case "RMDIR":
            return rmdir(channel, (String) args);
         case "FOLDER_DELETE_MODE":
            return folderDeleteMode(channel, (String[]) args);
         case "LINK":
            return link(channel, (String[]) args);
         case "UNLINK":
            return unlink(channel, (String[]) args);
         case "LINK_COUNT":
            return linkCount(channel, (String[]) args);
         case "CHECK_EXISTS":
            return checkExists(channel, (String[]) args);
         case "PUT":
            return put(channel, (String[]) args);
         case "CHECKOUT":
            return checkout(channel, (String[]) args);
         case "CHECKIN":
            return checkin(channel, (String[]) args);
         case "REVERT":
            return revert(channel, (String[]) args);
         case "SETATTR":
            return setattr(channel, (String[]) args);
         case "ADDPROPERTY":
            return addproperty(channel, (String[]) args);
         case "ADDREF":
            return addref(channel, (String[]) args);
         case "RMREF":
            return rmref(channel, (String[]) args);
         case "SU":
            return su(channel, (String[]) args);
         case "DELIM":
            return delim(channel, (String[]) args);
         case "MODE":
            return mode(channel, (String[]) args);
         case "SETDEFAULT":
            return setdefault(channel, (String[]) args);
         case "SETCHAR":
            return setchar(channel, (String[]) args);
         case "SHOWCHAR":
            return showchar(channel);
         case "SETLANG":
            return setlang(channel, (String[]) args);
         case "SHOWLANG":
            return showlang(channel);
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
   // Server, copy and move, folder removal, links and paths
   //---------------------------------------------------------------------------

   /** The longest line of the commands HELP lists */
   private static final int HELP_LINE_LENGTH = 72;

   /*
    * HELP: the commands the server answers, a few a line, or the named one;
    * a command it does not answer is refused as an unknown command is.
    */
   private static List<String> help(String[] args) throws IfsException
   {
      checkPositionals(args, 1);
      String[] keys = CupServer.getCommandKeys();
      List<String> lines = new ArrayList<String>();
      if (args.length == 1)
      {
         String key = args[0].toUpperCase();
         if (!Arrays.asList(keys).contains(key))
            throw new IfsException(68026, new Object[] { key });
         lines.add(key);
         return lines;
      }
      String line = "";
      for (int i = 0; i < keys.length; i++)
      {
         if (line.length() + keys[i].length() >= HELP_LINE_LENGTH)
         {
            lines.add(line);
            line = "";
         }
         line += (line.isEmpty() ? "" : " ") + keys[i];
      }
      lines.add(line);
      return lines;
   }

   /*
    * WHOAMI: the user the session works as.
    */
   private String whoami(CupServerChannel channel) throws IfsException
   {
      return "200 " + getProtocolSession(channel).getLibrarySession().getUser().getName();
   }

   /*
    * VERSION: the repository server's version and its schema's.
    */
   private String version(CupServerChannel channel) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      return "200 Server " + session.getServerVersionString() + ", schema "
         + session.getSchemaVersionString();
   }

   /*
    * CP, COPY source target: a copy of the document or folder at the target
    * path, or in the folder the target names; the repository copies a
    * folder's items into the copy, all the way down.
    */
   private String copy(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      checkPositionals(args, 2);
      PublicObject po = findPublicObject(psession, getArgument(args, 0));
      String path = getTargetPath(psession, po, getArgument(args, 1));
      Folder parent = getParentFolder(psession, path);
      if (po instanceof Folder && isWithin(parent, (Folder) po))
         throw new IfsException(32600, session);
      PublicObjectDefinition def = new PublicObjectDefinition(session);
      def.setClassObject(po.getClassObject());
      def.setAttribute(PublicObject.NAME_ATTRIBUTE,
         AttributeValue.newAttributeValue(getName(session, path)));
      def.setAddToFolderOption(parent);
      return "250 " + po.copy(def).getAnyFolderPath();
   }

   /*
    * MV, RENAME source target: the document or folder taken out of the folder
    * of the source path and put at the target path, or in the folder the
    * target names; its other folders keep it.
    */
   private String move(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      final LibrarySession session = psession.getLibrarySession();
      checkPositionals(args, 2);
      String source = getArgument(args, 0);
      final PublicObject po = findPublicObject(psession, source);
      final Folder from = getParentFolder(psession, source);
      String path = getTargetPath(psession, po, getArgument(args, 1));
      final Folder parent = getParentFolder(psession, path);
      final String name = getName(session, path);
      return inTransaction(session, new Work()
         {
            public String run() throws IfsException
            {
               if (!from.equals(parent))
                  from.moveItems(new PublicObject[] { po }, parent);
               if (!name.equals(po.getName()))
                  po.setName(name);
               return "250 " + getChildPath(session, parent, name);
            }
         });
   }

   /*
    * RMDIR [-r] path: frees the folder; a folder with items only with -r,
    * which removes the items too, as the session's FOLDER_DELETE_MODE says.
    */
   private String rmdir(CupServerChannel channel, String text) throws IfsException
   {
      final CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      CommandlineArguments parsed = new CommandlineArguments((text == null) ? "" : text);
      boolean recursive = false;
      Argument[] flags = parsed.getFlaggedArguments();
      for (int i = 0; i < flags.length; i++)
      {
         if (!flags[i].getFlag().equalsIgnoreCase("r"))
            throw new IfsException(44004, new Object[] { "-" + flags[i].getFlag() }, session);
         recursive = true;
      }
      String[] args = parsed.getPositionalArgumentValues();
      checkPositionals(args, 1);
      final String path = getArgument(args, 0);
      final PublicObject po = findPublicObject(psession, path);
      if (!(po instanceof Folder))
         throw new IfsException(44040, new Object[] { path }, session);
      if (!recursive && hasItems(po))
         throw new IfsException(44038, new Object[] { path }, session);
      return inTransaction(session, new Work()
         {
            public String run() throws IfsException
            {
               remove(null, po, psession.getFolderDeleteMode().equals("FREE"));
               return "250 Removed " + path;
            }
         });
   }

   /*
    * FOLDER_DELETE_MODE [UNLINK|FREE]: shows or sets how RMDIR -r removes the
    * items of a folder that are filed in other folders too: UNLINK takes them
    * out of the folder only, FREE frees them.
    */
   private String folderDeleteMode(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      checkPositionals(args, 1);
      if (args.length == 1)
      {
         String mode = args[0].toUpperCase();
         if (!mode.equals("UNLINK") && !mode.equals("FREE"))
            throw new IfsException(44022, psession.getLibrarySession());
         psession.setFolderDeleteMode(mode);
      }
      return "200 Folder delete mode " + psession.getFolderDeleteMode();
   }

   /*
    * LINK path folder: files the object in the folder too, under its name.
    */
   private String link(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      checkPositionals(args, 2);
      PublicObject po = findPublicObject(psession, getArgument(args, 0));
      String folderPath = getArgument(args, 1);
      PublicObject folder = findPublicObject(psession, folderPath);
      if (!(folder instanceof Folder))
         throw new IfsException(44040, new Object[] { folderPath }, session);
      checkVacant(psession, getChildPath(session, (Folder) folder, po.getName()));
      ((Folder) folder).addItem(po);
      return "250 " + getChildPath(session, (Folder) folder, po.getName());
   }

   /*
    * UNLINK path: takes the object out of the folder of the path; the last
    * link of an object is removed with the object, as RM or RMDIR remove it.
    */
   private String unlink(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      checkPositionals(args, 1);
      String path = getArgument(args, 0);
      PublicObject po = findPublicObject(psession, path);
      if (getFolderReferences(po).length > 1)
      {
         getParentFolder(psession, path).removeItem(po);
         return "250 Unlinked " + path;
      }
      if (hasItems(po))
         throw new IfsException(44038, new Object[] { path }, psession.getLibrarySession());
      po.free();
      return "250 Removed " + path;
   }

   /*
    * LINK_COUNT path: the number of folders the object is filed in.
    */
   private String linkCount(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      checkPositionals(args, 1);
      return "200 " + getFolderReferences(findPublicObject(psession, getArgument(args, 0))).length;
   }

   /*
    * CHECK_EXISTS path: true if there is an object at the path, else false.
    */
   private String checkExists(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      checkPositionals(args, 1);
      return "200 " + (lookUp(psession, getArgument(args, 0)) != null);
   }

   /*
    * SHOW_ANY_PATH [path]: a path of the object (the current folder without
    * one); SHOW_ALL_PATHS, SHOWALLPATHS: all its paths, one a line.
    */
   private List<String> paths(CupProtocolSession psession, String[] args) throws IfsException
   {
      checkPositionals(args, 1);
      PublicObject po = (args.length == 0)
         ? psession.getPathResolver().getCurrentDirectory()
         : findPublicObject(psession, args[0]);
      po.resetFolderReferences();
      if (m_Key.equals("SHOW_ANY_PATH"))
         return Arrays.asList(po.getAnyFolderPath());
      String[] paths = po.getAllFolderPaths();
      return (paths == null) ? new ArrayList<String>() : Arrays.asList(paths);
   }

   /*
    * Removes the object from the folder (none for the folder RMDIR names): an
    * object filed elsewhere too is only taken out, unless all is freed; any
    * other is freed, a folder after its items.
    */
   private static void remove(Folder folder, PublicObject po, boolean freeAll)
      throws IfsException
   {
      if (folder != null && !freeAll && getFolderReferences(po).length > 1)
      {
         folder.removeItem(po);
         return;
      }
      if (po instanceof Folder)
      {
         ((Folder) po).resetItems();
         PublicObject[] items = ((Folder) po).getItems();
         for (int i = 0; items != null && i < items.length; i++)
            remove((Folder) po, items[i], freeAll);
      }
      po.free();
   }

   /*
    * Where CP or MV puts the object: in the folder the target names, under the
    * object's name, or else at the target path; refused if something is there.
    */
   private static String getTargetPath(CupProtocolSession psession, PublicObject po,
                                       String target)
      throws IfsException
   {
      PublicObject there = lookUp(psession, target);
      if (!(there instanceof Folder))
         return checkVacant(psession, target);
      String delimiter = psession.getLibrarySession().getFolderPathDelimiter();
      return checkVacant(psession,
         target + (target.endsWith(delimiter) ? "" : delimiter) + po.getName());
   }

   /*
    * The path, refused if there is a folder (44002) or a document (44041) at it.
    */
   private static String checkVacant(CupProtocolSession psession, String path)
      throws IfsException
   {
      PublicObject there = lookUp(psession, path);
      if (there instanceof Folder)
         throw new IfsException(44002, new Object[] { path }, psession.getLibrarySession());
      if (there != null)
         throw new IfsException(44041, new Object[] { path }, psession.getLibrarySession());
      return path;
   }

   /*
    * The object at the path, or null if there is none.
    */
   private static PublicObject lookUp(CupProtocolSession psession, String path)
      throws IfsException
   {
      try
      {
         return psession.getPathResolver().findPublicObjectByPath(path);
      }
      catch (IfsException e)
      {
         if (e.containsErrorCode(30619))
            return null;
         throw e;
      }
   }

   /*
    * The path of the name in the folder.
    */
   private static String getChildPath(LibrarySession session, Folder folder, String name)
      throws IfsException
   {
      String path = folder.getAnyFolderPath();
      String delimiter = session.getFolderPathDelimiter();
      return path + (path.endsWith(delimiter) ? "" : delimiter) + name;
   }

   /*
    * The folders the object is filed in, as they are now.
    */
   private static Folder[] getFolderReferences(PublicObject po) throws IfsException
   {
      po.resetFolderReferences();
      Folder[] folders = po.getFolderReferences();
      return (folders == null) ? new Folder[0] : folders;
   }

   /*
    * True if the object is a folder with items now.
    */
   private static boolean hasItems(PublicObject po) throws IfsException
   {
      if (!(po instanceof Folder))
         return false;
      ((Folder) po).resetItems();
      return ((Folder) po).getItemCount() > 0;
   }

   /*
    * True if the folder is the ancestor or one of the folders above it.
    */
   private static boolean isWithin(Folder folder, Folder ancestor) throws IfsException
   {
      if (folder.equals(ancestor))
         return true;
      Folder[] parents = getFolderReferences(folder);
      for (int i = 0; i < parents.length; i++)
         if (isWithin(parents[i], ancestor))
            return true;
      return false;
   }

   /*
    * A command that changes several objects: all of it or none.
    */
   private interface Work
   {
      String run() throws IfsException;
   }

   private static String inTransaction(LibrarySession session, Work work) throws IfsException
   {
      Transaction transaction = session.beginTransaction();
      try
      {
         String reply = work.run();
         session.completeTransaction(transaction);
         return reply;
      }
      catch (IfsException e)
      {
         session.abortTransaction(transaction, e);
         throw e;
      }
   }

   private static void checkPositionals(String[] args, int most) throws IfsException
   {
      if (args.length > most)
         throw new IfsException(44005);
   }

   //---------------------------------------------------------------------------
   // Versioning
   //---------------------------------------------------------------------------

   /*
    * Reserves the next version of the document at the path, with the comment
    * if one is given. A document that is not versioned yet becomes the first
    * version of a new family, which takes its place in the folder. The
    * reservation holds a copy of the latest version, which PUT changes and
    * CHECKIN makes the next version.
    */
   private String checkout(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      String path = getArgument(args, 0);
      PublicObject po = findPublicObject(psession, path);
      if (po instanceof Document && !po.isVersioned())
      {
         VersionSeriesDefinition vsd = new VersionSeriesDefinition(session);
         vsd.setName(po.getName());
         VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(session);
         vdd.setPublicObject(po);
         vdd.setVersionSeriesDefinition(vsd);
         VersionDescription first = (VersionDescription) session.createPublicObject(vdd);
         Folder parent = getParentFolder(psession, path);
         parent.removeItem(po);
         parent.addItem(first.getVersionSeries().getFamily());
      }
      VersionSeries series = getVersionSeries(psession, path);
      series.reserveNext(null, (args.length > 1) ? args[1] : null);
      Document latest = (Document) series.getLastVersionDescription().getPublicObject();
      DocumentDefinition def = new DocumentDefinition(session);
      def.setName(latest.getName());
      if (latest.getFormat() != null)
         def.setFormat(latest.getFormat());
      def.setContentStream(latest.getContentStream());
      series.setPendingPublicObject(session.createPublicObject(def));
      return "250 Checked out " + path;
   }

   /*
    * Makes the reserved copy of the document at the path its next version.
    */
   private String checkin(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      String path = getArgument(args, 0);
      VersionDescriptionDefinition def = new VersionDescriptionDefinition(psession.getLibrarySession());
      if (args.length > 1)
         def.setAttribute(VersionDescription.REVISIONCOMMENT_ATTRIBUTE,
            AttributeValue.newAttributeValue(args[1]));
      VersionDescription version = getVersionSeries(psession, path).newVersion(def);
      return "250 Checked in " + path + " as version " + version.getVersionNumber();
   }

   /*
    * Cancels the reservation of the document at the path and frees its copy.
    */
   private String revert(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      String path = getArgument(args, 0);
      VersionSeries series = getVersionSeries(psession, path);
      PublicObject pending = series.isReservedByCurrentUser() ? series.getPendingPublicObject() : null;
      series.unReserve();
      if (pending != null)
         pending.free();
      return "250 Reverted " + path;
   }

   /*
    * SHOWHISTORY: the versions of the document at the path, a line each with
    * its number and revision comment, then who reserved the next one and why.
    */
   private static List<String> showhistory(CupProtocolSession psession, String[] args)
      throws IfsException
   {
      VersionSeries series = getVersionSeries(psession, getArgument(args, 0));
      DateFormat dates = psession.getLibrarySession().getLocalizer().getDateFormatter();
      List<String> lines = new ArrayList<String>();
      VersionDescription[] versions = series.getVersionDescriptions();
      for (int i = 0; versions != null && i < versions.length; i++)
      {
         String comment = versions[i].getRevisionComment();
         lines.add(versions[i].getVersionNumber() + " " + format(versions[i].getPublicObject(), dates)
            + ((comment == null) ? "" : " (" + comment + ")"));
      }
      String reason = series.isReserved() ? series.getReservationComment() : null;
      if (series.isReserved())
         lines.add("reserved by " + series.getReservor().getName()
            + ((reason == null) ? "" : " (" + reason + ")"));
      return lines;
   }

   /*
    * The version series of the document, or of the family, at the path;
    * refused if it is not versioned.
    */
   private static VersionSeries getVersionSeries(CupProtocolSession psession, String path)
      throws IfsException
   {
      PublicObject po = findPublicObject(psession, path);
      VersionSeries series = (po instanceof Family)
         ? ((Family) po).getPrimaryVersionSeries() : po.getVersionSeries();
      if (series == null)
         throw new IfsException(30611, psession.getLibrarySession());
      return series;
   }

   //---------------------------------------------------------------------------
   // Attributes, properties and references
   //---------------------------------------------------------------------------

   /*
    * Sets the attribute of the object at the path to the value, converted to
    * the attribute's data type; object and array attributes are refused.
    */
   private String setattr(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      PublicObject po = findPublicObject(psession, getArgument(args, 0));
      String name = getArgument(args, 1).toUpperCase();
      String text = getArgument(args, 2);
      Attribute attribute = po.getClassObject().getEffectiveClassAttributes(name);
      if (attribute == null)
         throw new IfsException(22104, new Object[] { name, po.getClassname() }, session);
      int type = attribute.getDataType();
      if (Attribute.attributeDataTypeIsArrayType(type) || Attribute.attributeDataTypeIsObjectType(type))
         throw new IfsException(44010, new Object[] { Attribute.attributeDataTypeIsArrayType(type)
            ? "{IFS-44010-0-01}" : "{IFS-44010-0-02}" }, session);
      AttributeValue value = AttributeValue.newAttributeValue(text);
      try
      {
         if (type == 1)
            value = AttributeValue.newAttributeValue(value.getDate(session));
         else if (type == 3)
            value = AttributeValue.newAttributeValue(value.getDouble(session));
         else if (type == 4)
            value = AttributeValue.newAttributeValue(value.getInteger(session));
         else if (type == 5)
            value = AttributeValue.newAttributeValue(value.getBoolean(session));
         else if (type == 8)
            value = AttributeValue.newAttributeValue(value.getLong(session));
      }
      catch (IfsException e)
      {
         if (type == 1)
            throw new IfsException(44032, new Object[] { text }, e, session);
         if (type == 5)
            throw new IfsException(44037, new Object[] { text }, e, session);
         throw e;
      }
      po.setAttribute(name, value);
      return "250 " + name + " set to " + text;
   }

   /*
    * GETATTR: the attributes of the object at the path, or the one named, a
    * line each.
    */
   private static List<String> getattr(CupProtocolSession psession, String[] args)
      throws IfsException
   {
      LibrarySession session = psession.getLibrarySession();
      PublicObject po = findPublicObject(psession, getArgument(args, 0));
      AttributeValue[] values = po.getAttributes();
      List<String> lines = new ArrayList<String>();
      for (int i = 0; i < values.length; i++)
         if (args.length < 2 || values[i].getName().equalsIgnoreCase(args[1]))
            lines.add(format(session, values[i].getName(), values[i]));
      if (args.length > 1 && lines.isEmpty())
         throw new IfsException(22104, new Object[] { args[1], po.getClassname() }, session);
      return lines;
   }

   /*
    * Puts a property with the text value on the object at the path.
    */
   private String addproperty(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      PublicObject po = findPublicObject(psession, getArgument(args, 0));
      String name = getArgument(args, 1);
      po.putProperty(name, AttributeValue.newAttributeValue(getArgument(args, 2)));
      return "250 Property " + name + " added to " + args[0];
   }

   /*
    * GETPROPERTY: the properties of the object at the path, or the one named,
    * a line each.
    */
   private static List<String> getproperty(CupProtocolSession psession, String[] args)
      throws IfsException
   {
      LibrarySession session = psession.getLibrarySession();
      PropertyBundle bundle = findPublicObject(psession, getArgument(args, 0)).getPropertyBundle();
      Property[] properties = (bundle == null) ? null : bundle.getProperties();
      List<String> lines = new ArrayList<String>();
      for (int i = 0; properties != null && i < properties.length; i++)
         if (args.length < 2 || properties[i].getName().equalsIgnoreCase(args[1]))
            lines.add(format(session, properties[i].getName(), properties[i].getValue()));
      if (args.length > 1 && lines.isEmpty())
         throw new IfsException(44007, new Object[] { Property.CLASS_NAME, args[1] }, session);
      return lines;
   }

   /*
    * Relates the object at the first path, the source, to the one at the
    * second path by a reference (a relationship).
    */
   private String addref(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      PublicObject source = findPublicObject(psession, getArgument(args, 0));
      PublicObject target = findPublicObject(psession, getArgument(args, 1));
      RelationshipDefinition def = new RelationshipDefinition(psession.getLibrarySession());
      def.setAttribute(Relationship.RIGHTOBJECT_ATTRIBUTE, AttributeValue.newAttributeValue(target));
      source.addRelationship(def);
      return "250 Reference added from " + args[0] + " to " + args[1];
   }

   /*
    * Removes the references from the object at the first path to the one at
    * the second path.
    */
   private String rmref(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      PublicObject source = findPublicObject(psession, getArgument(args, 0));
      PublicObject target = findPublicObject(psession, getArgument(args, 1));
      Relationship[] references = source.getRightwardRelationships(Relationship.CLASS_NAME);
      int removed = 0;
      for (int i = 0; references != null && i < references.length; i++)
      {
         if (references[i].getClassname().equals(Relationship.CLASS_NAME)
            && target.equals(references[i].getRightObject()))
         {
            source.removeRelationship(references[i]);
            removed++;
         }
      }
      if (removed == 0)
         throw new IfsException(44007, new Object[] { Relationship.CLASS_NAME, args[1] },
            psession.getLibrarySession());
      return "250 Reference removed from " + args[0] + " to " + args[1];
   }

   /*
    * An attribute or property line: its name and value, a public object or a
    * user by its name.
    */
   private static String format(LibrarySession session, String name, AttributeValue value)
      throws IfsException
   {
      int type = (value == null || value.isNullValue()) ? 0 : value.getDataType();
      String text = (type == 0) ? ""
         : (type == 7 || type == 11)
            ? ((LibraryObject) value.getObject(session)).getName() : value.toString(session);
      return name + " = " + text;
   }

   //---------------------------------------------------------------------------
   // Find
   //---------------------------------------------------------------------------

   /*
    * FIND folder name: the paths of the objects in the folder and below whose
    * name is like the name (% matches any text, _ any character); FIND folder
    * attribute value: those whose attribute has the value.
    */
   private static List<String> find(CupProtocolSession psession, String[] args) throws IfsException
   {
      LibrarySession session = psession.getLibrarySession();
      String path = getArgument(args, 0);
      PublicObject folder = findPublicObject(psession, path);
      if (!(folder instanceof Folder))
         throw new IfsException(44040, new Object[] { path }, session);
      boolean byName = args.length < 3;
      AttributeQualification match = new AttributeQualification();
      match.setAttribute(byName ? PublicObject.NAME_ATTRIBUTE : args[1].toUpperCase());
      match.setOperatorType(byName ? AttributeQualification.LIKE : AttributeQualification.EQUAL);
      match.setValue(getArgument(args, byName ? 1 : 2));
      FolderRestrictQualification under = new FolderRestrictQualification();
      under.setStartFolder((Folder) folder);
      AttributeSearchSpecification spec = new AttributeSearchSpecification();
      spec.setSearchClassSpecification(new SearchClassSpecification(new String[] { "PUBLICOBJECT" }));
      spec.setSearchQualification(new SearchClause(match, under, SearchClause.AND));
      Search search = new Search(session, spec);
      search.open();
      SearchResultObject[] found = search.getItems();
      search.close();
      List<String> lines = new ArrayList<String>();
      for (int i = 0; found != null && i < found.length; i++)
         lines.add(((PublicObject) found[i].getLibraryObject()).getAnyFolderPath());
      return lines;
   }

   //---------------------------------------------------------------------------
   // Session settings
   //---------------------------------------------------------------------------

   /*
    * An administrator works as the named user, or as himself again without a
    * name, from that user's home folder.
    */
   private String su(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      LibrarySession session = psession.getLibrarySession();
      psession.impersonateUser((args.length == 0) ? null
         : (DirectoryUser) session.getDirectoryUserCollection().getItems(args[0]));
      return "200 Working as " + psession.getUsername() + " in "
         + psession.getPathResolver().getCurrentPath();
   }

   /*
    * Sets the folder path delimiter of the session.
    */
   private String delim(CupServerChannel channel, String[] args) throws IfsException
   {
      CupProtocolSession psession = getProtocolSession(channel);
      psession.getLibrarySession().setFolderPathDelimiter(getArgument(args, 0));
      return "200 Delimiter set to " + args[0] + ", current folder "
         + psession.getPathResolver().getCurrentPath();
   }

   /*
    * MODE ADMINISTRATION turns the administration mode of the session on, MODE
    * NORMAL turns it off.
    */
   private String mode(CupServerChannel channel, String[] args) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      String mode = getArgument(args, 0).toUpperCase();
      if (!mode.equals("ADMINISTRATION") && !mode.equals("NORMAL"))
         throw new IfsException(44022, session);
      session.setAdministrationMode(mode.equals("ADMINISTRATION"));
      return "200 Mode set to " + mode;
   }

   /*
    * Sets the date format (a SimpleDateFormat pattern) in which the session
    * shows and reads dates.
    */
   private String setdefault(CupServerChannel channel, String[] args) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      String pattern = getArgument(args, 0);
      try
      {
         session.getLocalizer().setDateFormatter(new VerifyDateFormat(pattern));
      }
      catch (IllegalArgumentException e)
      {
         throw new IfsException(44018, e, session);
      }
      return "200 Date format set to " + pattern;
   }

   /*
    * Sets the character set, by its IANA name, of the text the session stores.
    */
   private String setchar(CupServerChannel channel, String[] args) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      String charset = NLSLocale.getInstance().getJavaCharset(NLSLocale.IANA, getArgument(args, 0));
      if (charset == null)
         throw new IfsException(44021, new Object[] { args[0] }, session);
      session.getLocalizer().setCharEncoding(charset);
      return showchar(channel);
   }

   private String showchar(CupServerChannel channel) throws IfsException
   {
      String charset = getProtocolSession(channel).getLibrarySession().getLocalizer().getCharEncoding();
      return "200 Character set is " + Charset.forName(charset).name();
   }

   /*
    * Sets the language of the session, one the repository names.
    */
   private String setlang(CupServerChannel channel, String[] args) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      String language = getArgument(args, 0).toUpperCase();
      try
      {
         session.getLocalizer().getResourceString("IFS.REPOS.LANGUAGE." + language);
      }
      catch (IfsException e)
      {
         throw new IfsException(44020, new Object[] { args[0] }, e, session);
      }
      session.getLocalizer().setLanguage(language);
      return showlang(channel);
   }

   private String showlang(CupServerChannel channel) throws IfsException
   {
      LibrarySession session = getProtocolSession(channel).getLibrarySession();
      return "200 Language is " + session.getLocalizer().getLanguage();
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
            if (po instanceof Family)
               po = ((Family) po).getResolvedPublicObject();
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
         case "HELP":
            return help(args);
         case "SHOW_ANY_PATH":
         case "SHOW_ALL_PATHS":
         case "SHOWALLPATHS":
            return paths(psession, args);
         case "SHOWHISTORY":
            return showhistory(psession, args);
         case "GETATTR":
            return getattr(psession, args);
         case "GETPROPERTY":
            return getproperty(psession, args);
         case "FIND":
            return find(psession, args);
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
         if (existing instanceof Family
            && ((Family) existing).getPrimaryVersionSeries().isReservedByCurrentUser())
            existing = ((Family) existing).getResolvedPublicObject();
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
      if (po instanceof Family)
         po = ((Family) po).getResolvedPublicObject();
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
