package oracle.ifs.beans;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Message;
import oracle.ifs.utils.common.IfsObjectResolver;

/********************************************************************
 * Resolves absolute and relative folder paths of a library session,
 * keeping track of a current and a top directory.
 */
public final class FolderPathResolver
  implements Cloneable
{
  // Members
  protected static final char[] s_IllegalCharacterSet = {'\\','/',':','*','?','\"','<','>','|'};
  /**
   * The legal delimiters are a subset of the illegal name characters, so a delimiter can never
   * appear inside a folder name. The wildcards '*' and '?' and the quote are not allowed as
   * delimiters.
   */
  protected static final char[] s_LegalDelimiters = {'\\','/',':','<','>','|'};

  public static final String UP_DIRECTORY_TOKEN = "..";
  public static final String CURRENT_DIRECTORY_TOKEN = ".";
  public static final String FOLDER_DELIMITER = "/";

  public static final char MATCH_ALL = '*';
  public static final char MATCH_ONE = '?';

  protected String m_Delim;
  protected LibrarySession m_Session;
  protected IfsObjectResolver m_LookupResolver;
  protected String m_CurrentPath;
  protected String m_TopPath;
  protected Folder m_RootFolder;
  protected Folder m_CurrentDirectory;
  protected Folder m_TopDirectory;
  protected boolean m_IsRootTopDirectory;

  // Constructors
  /**
   * Constructs a new instance of <tt>FolderPathResolver</tt> on a
   * client-side session object.  If the sessions separator is changed,
   * then this resolver will update it's paths to reflect the new one.
   */
  public FolderPathResolver( LibrarySession session ) throws IfsException
  {
    if ( session == null )
    {
      throw new IfsException( 19001, new Object[] { "{IFS-19001-0-10}" } );
    }
    m_Session = session;
    // The delimiter is captured here so that updatePaths() can later notice when the session
    // switches to another delimiter.
    m_Delim = m_Session.getFolderPathDelimiter();
    // A new resolver has no current directory. Path lookups throw 32608 until one of the
    // setRootFolder, setHomeFolder or setCurrentDirectory methods has run.
    m_LookupResolver = new IfsObjectResolver(m_Session);
  }

  /**
   * The root is cached after the first lookup. Later changes on the session are not seen until
   * setRootFolder replaces the cache.
   */
  private Folder getRootFolder() throws IfsException
  {
    if (m_RootFolder == null)
      m_RootFolder = m_Session.getRootFolder();
    return m_RootFolder;
  }
  /**
   * Gets the characters that are illegal in folder path names, such as
   * '/', '\', ':' and the wildcards '*' and '?'.
   */
  public static char[] getIllegalPathCharacters()
  { return s_IllegalCharacterSet.clone(); }

  /**
   * Gets the valid delimiter characters such as '/', '\', ':' etc.
   */
  public static char[] getLegalPathDelimiters()
  { return s_LegalDelimiters.clone(); }

  /**
   * Gets the current full path.
   */
  public String getCurrentPath() throws IfsException
  {
    // If the session delimiter changed since the last call, the stored current path is rewritten
    // first.
    updatePaths();
    return m_CurrentPath;
  }

  /**
   * Gets the top path.
   */
  public String getTopPath() throws IfsException
  {
    updatePaths();
    return m_TopPath;
  }

  /**
   * The current Folder that will be used as the starting directory
   * for the next findPublicObjectByPath().
   */
  public Folder getCurrentDirectory() throws IfsException
  { return m_CurrentDirectory; }

  /**
   * The top folder that will be used as the starting directory
   * for the next findPublicObjectByPath().
   */
  public Folder getTopDirectory() throws IfsException
  { return m_TopDirectory; }

  /**
   * Sets the current directory to be the root folder of the library.
   */
 public void setRootFolder() throws IfsException
 {
   // This reads the root from the session directly, not from the cache, so a previously set custom
   // root is replaced.
   Folder realRoot = m_Session.getRootFolder();
   setRootFolder(realRoot);
 }

 public void setRootFolder(Folder root) throws IfsException
 {
   // If root is null, getRootFolder() below falls back to the session's root folder.
   m_RootFolder = root;
   m_CurrentDirectory = getRootFolder();
   m_Delim = m_Session.getFolderPathDelimiter();
   m_TopDirectory = m_CurrentDirectory;
   // At the root, the current path and the top path are both just the delimiter, e.g. "/".
   m_CurrentPath = m_Delim;
   m_TopPath = m_Delim;
   m_IsRootTopDirectory = true;
 }

  /**
   * Sets the current directory to be the home folder of the current user.
   * If the home folder cannot be located, an exception is thrown.
   *
   * @see FolderPathResolver.setHomeFolder(String)
   */
 public void setHomeFolder() throws IfsException
 {
   // A null username selects the current user's home.
   String username = null;
   setHomeFolder(username);
 }

 /**
  * Sets the current directory to be the home folder of the specified user.
  * If the home folder cannot be located, an exception is thrown.
  *
  * @param username the name of the user whose home folder is to be
  * located. If null, the current user's home will be used.
  *
  * @see FolderPathResolver.setHomeFolder()
  */
 public void setHomeFolder(String username) throws IfsException
 {
  // A null result raises 32606. Otherwise the current path is recomputed from the root by
  // setCurrentDirectory.
  Folder f = m_LookupResolver.getHomeFolder(username);
  if (f == null)
    throw new IfsException(32606, m_Session);
  else
    setCurrentDirectory(f);
 }

 /**
  * Sets the current directory to be the home folder of the specified user.
  * If the home folder cannot be located, an exception is thrown.
  *
  * @param user the directory user whose home folder is to be located.
  * If null, the current user's home will be used.
  *
  * @see FolderPathResolver.setHomeFolder(String)
  */
 public void setHomeFolder(DirectoryUser user) throws IfsException
 {
  Folder f = m_LookupResolver.getHomeFolder(user);
  if (f == null)
    throw new IfsException(32606, m_Session);
  else
    setCurrentDirectory(f);
 }

 /**
  * Sets the current directory to be the home folder of the specified user.
  * If the home folder cannot be located, an exception is thrown, unless
  * the <i>robust</i> parameter is set.
  *
  * @param username the name of the user whose home folder is to be
  * located.
  *
  * @param anonymousUsername the name of the anonymous user whose home folder
  * is to be used if <i>username</i> does not have a home (and if <i>robust</i>
  * is set).
  *
  * @param robust If true, then further efforts to find a home are
  * made if the user does not have one. If <i>username</i> does not have a
  * home, the anonymous home folder is used. If that is unavailable, the
  * <i>anonymousUsername</i>'s home is used.  If that is unavailable too,
  * then the root folder is used.
  *
  * @see FolderPathResolver.setHomeFolder(String)
  */
  public void setHomeFolder(String username, String anonymousUsername, boolean robust)
    throws IfsException
  {
    // Only the robust branch falls back. The plain call passes every failure to the caller.
    if (!robust)
    {
      setHomeFolder(username);
    }
    else
    {
      Folder curdir = null;
      // The robust branch needs a non-null username. When the user is the anonymous user, the
      // user's own home is skipped and the anonymous fallbacks are used directly.
      if (!username.equals(anonymousUsername))
      {
        try
        {
          setHomeFolder(username);
          // curdir is set only if setHomeFolder did not throw. Each fallback below runs only while
          // curdir is still null.
          curdir = this.getCurrentDirectory();
        }
        catch (IfsException e) { /* intentionally left blank */ }
      }
      if (curdir == null)
      {
        try
        {
          // Exceptions from each step are swallowed so that the next fallback is tried.
          Folder anonHome = m_LookupResolver.getAnonymousHomeFolder();
          if (anonHome != null)
          {
            setCurrentDirectory(anonHome);
            curdir = anonHome;
          }
        }
        catch (IfsException e) { /* intentionally left blank */ }
      }
      if (curdir == null)
      {
        try
        {
          setHomeFolder(anonymousUsername);
          curdir = this.getCurrentDirectory();
        }
        catch (IfsException e) { /* intentionally left blank */ }
      }
      if (curdir == null)
      {
        // If no root was cached yet, m_RootFolder is null here and setRootFolder takes the
        // session's root instead.
        setRootFolder(m_RootFolder);
      }
    }
  }

  /**
   * Sets the current directory to a new folder.  The new one should be a folder
   * somewhere in the same library as this set of paths.  These paths will respect
   * the delimiter of the session.
   *
   * @param folder the Folder that should be used as the directory.
   *
   */
  public void setCurrentDirectory(Folder folder) throws IfsException
  {
    // The delimiter is refreshed before the path is built, so the stored path and m_Delim use the
    // same separator.
    m_Delim = m_Session.getFolderPathDelimiter();
    Folder root = getRootFolder();
    // A null path means the folder cannot be reached from the root; this raises 32607 and leaves
    // the state unchanged.
    String path = ((PublicObject)folder).getAnyFolderPath(root);
    if( path == null )
    {
      throw new IfsException( 32607, m_Session );
    }
    // Any earlier top directory is discarded. The top is always reset to the root.
    m_CurrentDirectory = folder;
    m_TopDirectory = getRootFolder();
    m_CurrentPath = path;
    m_TopPath = m_Delim;
    m_IsRootTopDirectory = true;
  }

  /**
   * Creates a path from the current directory plus an added portion of a path.
   *
   * @param relativePath the relative position from the current path.
   */
  public String getAbsolutePath(String relativePath) throws IfsException
  {
    updatePaths();
    // Paths that start with the delimiter are already absolute and are returned unchanged.
    if (relativePath.startsWith(m_Delim))
    {
      return relativePath;
    }
    else
    {
      // this does not "normalize" any ".."
      return getCurrentPath() + m_Delim + relativePath;
    }
  }

  /**
   * Moves the current location to a path relative from the current location.
   * A path starting with the delimiter is resolved from the root folder.
   * The target must be a folder.
   *
   * @param path the relative position from the current path
   * (respects any embedded "..").
   */
  public void setRelativePath(String path) throws IfsException
  {
    // The found object is discarded. Only the state change matters, and a target that is not a
    // folder (or is not found) throws 32603.
    findPublicObjectByPath(path,true);
  }

  /**
   * Find a public object, where paths can be absolute or relative.  The string ".."
   * is reserved and recognized as the UP_DIRECTORY_TOKEN.  The string "."
   * is reserved and recognized as the CURRENT_DIRECTORY_TOKEN.  This method will
   * handle embedded tokens, such as to get a public object in a sibling directory to
   * the current one, the string "..<DELIMITER>SiblingDirectoryName<DELIMITER>theDocument"
   * will work.  The current path does <b>not</b> change.
   * To change paths, use the setRelativePath() and setCurrentDirectory() methods.
   *
   * @param path the String path to find the public object.
   *
   * @return the public object found or null if not found.
   */
  public PublicObject findPublicObjectByPath(String path) throws IfsException
  {
    PublicObject po = findPublicObjectByPath(path,false);
    // A trailing delimiter demands a folder. For example, "a/doc.txt/" throws 19003 even if
    // doc.txt exists, and so does a trailing delimiter on a path that is not found.
    if (path != null && path.endsWith(m_Delim) &&  (!(po instanceof Folder)))
      throw new IfsException(  19003, new Object[] { "{IFS-19003-0-01}" } );
    return po;
  }

  /**
   * Only the current path is converted. The top path is reset to the bare new delimiter, e.g.
   * "/a/b" becomes ":a:b" when "/" changes to ":".
   */
  private void updatePaths() throws IfsException
  {
    String newDelim = m_Session.getFolderPathDelimiter();
    if (!m_Delim.equals(newDelim))
    {
      m_CurrentPath = exchangeDelimiters(m_CurrentPath,m_Delim,newDelim);
      if (m_CurrentPath.length() == 0)
        m_CurrentPath = newDelim;
      m_Delim = newDelim;
      m_TopPath = m_Delim;
    }
  }

  /**
   * Find a public object, where paths can be absolute or relative.  The string ".."
   * is reserved and recognized as the UP_DIRECTORY_TOKEN.  The string "."
   * is reserved and recognized as the CURRENT_DIRECTORY_TOKEN.  This method will
   * handle embedded tokens, such as to get a public object in a sibling directory to
   * the current one, the string "..<DELIMITER>SiblingDirectoryName<DELIMITER>theDocument"
   * will work.
   *
   * @param dirPath the String path to find the public object.
   * @param updatePath if true, then the current and top paths and directories will change,
   * according to the path taken.
   *
   * @return the public object found or null if not found.
   */
  private PublicObject findPublicObjectByPath(String dirPath,boolean updatePath)
    throws IfsException
  {
    // All work is done on local copies, so the resolver's state changes only when updatePath is
    // set and the target turns out to be a folder.
    updatePaths();
    PublicObject po = null;
    Folder currDir = m_CurrentDirectory;
    Folder topDir = m_TopDirectory;
    String topPath = m_TopPath;
    boolean isRootTop = m_IsRootTopDirectory;
    // A null path is treated as empty, which resolves to the starting directory itself.
    String path = ( dirPath == null ? "" : dirPath );
    String currPath = m_CurrentPath;
    int upFromCurrentpath = 0;
    String delim = "";

    // Any "absolute" paths change our current location to the root folder.
    if (path.startsWith(m_Delim))
    {
      // update root now
      currDir = getRootFolder();
      // An absolute path restarts at the root. After the leading delimiter is stripped, e.g.
      // "/a/b" becomes "a/b", the path is resolved relative to the root.
      topDir = currDir;
      currPath = m_Delim;
      topPath = currPath;
      int length = m_Delim.length();
      path = path.substring(length);
      isRootTop = true;
    }
    // a general algorithm to handle embedded UP directory tokens and embedded '.' tokens
    if  ( ( path.indexOf(UP_DIRECTORY_TOKEN)) >= 0 ||
           path.startsWith(getCurrentLocationPrefix(m_Delim)) ||
           path.endsWith(CURRENT_DIRECTORY_TOKEN) ||
          (path.indexOf(getCurrentLocationEmbedded(m_Delim)) >= 0))
    {
      // StringTokenizer drops empty segments, so "a//b" gives two tokens, and count is the exact
      // number of nextToken() calls needed.
      StringTokenizer stokens = new StringTokenizer(path, m_Delim);
      int count = (stokens == null ? 0 : stokens.countTokens() );
      String[] tokens = new String[count];
      int i = 0, arrayPos = 0;
      String nextToken;
      while(i < count)
      {
        nextToken = stokens.nextToken();
        if(nextToken.equals(UP_DIRECTORY_TOKEN))
        {
          // A ".." cancels the last kept name. For example, "a/../b" keeps only "b".
          if( arrayPos > 0 )
          {
            arrayPos--;
            ++i;
          }
          else
          {
            // A ".." with nothing left to cancel climbs the current path instead. For example,
            // "../../b" leaves tokens [b] with upFromCurrentpath 2.
            ++upFromCurrentpath;
            ++i;
          }
        }
        else if( !nextToken.equals(CURRENT_DIRECTORY_TOKEN) )
        {
          tokens[arrayPos++] = nextToken;
          ++i;
        }
        else // ignore CURRENT_DIRECTORY (i.e., '.') tokens, go to the next
        {
          ++i;
        }
      }
      // Use the current location + the new path (e.g., if <DELIM>.<DELIM> occurred)
      path = "";
      // Location is modified by number of moves to predecessor location
      if (upFromCurrentpath > 0)
      {
        // Climbing restarts the lookup at the top directory and rebuilds the part of the current
        // path that is still left, as a relative path.
        currDir = topDir;
        if( currPath == null )
        {
          throw new IfsException( 32608, m_Session );
        }
        StringTokenizer stokenscurr = new StringTokenizer(currPath, m_Delim);
        int currcount = (stokenscurr == null ? 0 : stokenscurr.countTokens() );
        // For a root top, the root counts as one level. Current path "/a/b" gives currcount 3: one
        // ".." keeps "a", two keep "", and three throw 32604.
        if (isRootTop)
          ++currcount;
        String[] currPathTokens = new String[currcount];
        // any '..' that goes further up the current path than the top is an error
        if( upFromCurrentpath >= currcount )
        {
          throw new IfsException( 32604, m_Session );
        }
        // When the top is not the root, the first token of the current path names the top itself,
        // so it is skipped.
        if (!isRootTop)
          stokenscurr.nextToken(); // pass first token if we are not the root folder
        i = 1; // rebuild the remaining prefix of the current path from the top
        while (i < currcount-upFromCurrentpath)
        {
          nextToken = stokenscurr.nextToken();
          path = path + delim + nextToken;
          // Update current location path prefix string
          delim = m_Delim;
          i++;
        }
      }
      // The surviving relative tokens are appended after the rebuilt prefix. delim stays empty
      // until the first segment, so there is no leading separator.
      i = 0;
      while(i < arrayPos)
      {
        path = path + delim + tokens[i];
        delim = m_Delim;
        i++;
      }
    }
    // currDir is null only if no current directory was ever set on this resolver.
    if( currDir == null )
    {
      throw new IfsException( 32608, m_Session );
    }
    else
    {
      // An empty path, e.g. from ".", "/" or "a/..", resolves to the starting directory itself.
      if (path.length() == 0)
        po = currDir;
      else {
        // delim is set so that the path joins below insert a separator. When path stays empty, "."
        // leaves the current path unchanged.
        delim = m_Delim;
        po = currDir.findPublicObjectByPath(path);
      }
    }
    if (updatePath)
    {
      // Message objects are rejected as a new location even when they are Folders.
      if( !( ( (Object) po instanceof Message ) ) && po instanceof Folder)
      {
        m_CurrentDirectory = (Folder)po;
        m_TopDirectory = topDir;
        m_TopPath = topPath;
        m_IsRootTopDirectory = isRootTop;
        if (upFromCurrentpath > 0)
        {
          if (m_IsRootTopDirectory)
          {
            // When climbing, path already holds the full prefix from the top. For example, top "/"
            // with path "a/c" gives "/a/c".
            m_CurrentPath = m_TopPath + path;
          }
          else
          {
            m_CurrentPath = m_TopPath + delim + path;
          }
        }
        else
        {
          // At the root, the delimiter is not doubled, so "x" becomes "/x" rather than "//x".
          if( currPath.equals(m_Delim) )
          {
            m_CurrentPath = m_Delim + path;
          }
          else
          {
            m_CurrentPath = currPath + delim + path;
          }
        }
      }
      else
      {
        // A null or non-folder target throws here. The local copies are discarded, so the current
        // location does not change.
        throw new IfsException( 32603, m_Session );
      }
    }
    return po;
  }

  /**
   * Tests to see if the string contains a wildcard character.  A wildcard is defined
   * as one of the "MATCH_ALL" or "MATCH_ONE" characters.
   *
   * @return true if a match char is found in the string, false otherwise.
   *
   * @see FolderPathResolver.MATCH_ALL
   * @see FolderPathResolver.MATCH_ONE
   * @see FolderPathResolver.filterItems
   */
  public static boolean containsWildcard(String s) throws IfsException
  {
    // Null never contains a wildcard.
    if (s == null) { return false; }
    else
    { return ((s.indexOf(MATCH_ALL) != -1) || (s.indexOf(MATCH_ONE) != -1)); }
  }

  /**
   * Filter items through a string match that can contain any "MATCH_ALL" & "MATCH_ONE".
   * The match ignores case.
   *
   * @param pos PublicObject[] input list (e.g., Folder.getAllElements)
   * @param match String the wildcard string used to find a match
   *
   * @return the PublicObject[] that matches (empty if nothing matches), or
   * <i>pos</i> unchanged if either argument is null.
   *
   * @see FolderPathResolver.MATCH_ALL
   * @see FolderPathResolver.MATCH_ONE
   * @see FolderPathResolver.containsWildcard(String)
   */
  public static PublicObject[] filterItems(PublicObject[] pos, String match)
    throws IfsException
  {
    if (match == null || pos == null)
      return pos;
    // The matches keep the order of the input array.
    Vector filterPos = new Vector(pos.length);
    for (int i = 0; i < pos.length; i++)
    {
      // Every element and its name must be non-null, because the match uppercases the name.
      if (wildcardMatch(pos[i].getName(),match,true))
        filterPos.addElement(pos[i]);
    }
    pos = new PublicObject[filterPos.size()];
    for (int i = 0; i < filterPos.size(); i++)
    {
      pos[i] = (PublicObject)filterPos.elementAt(i);
    }
    return pos;
  }

  /**
   * Replaces path delimiters from old to new.
   *
   * @param path the total path
   * @param oldDelim the string of the delimiter <b>to be</b> replaced
   * @param newDelim the string of the delimiter to use instead
   *
   * @return the string that has the new delimiters.
   */
  public static String exchangeDelimiters(String path,String oldDelim,String newDelim)
  {
    String newPath = "";
    // Every character of oldDelim acts as a separator and empty segments are dropped. The result
    // always starts with newDelim, e.g. "a//b" with "/" and ":" gives ":a:b".
    StringTokenizer st = new StringTokenizer(path,oldDelim);
    while (st.hasMoreTokens())
    {
      newPath = newPath + newDelim + st.nextToken();
    }
    return newPath;
  }

  /**
   * Does a simple wildcard string match.  The match string may contain
   * normal characters (non-wildcard), "?" (one char match) or "*" (0 or more chars
   * match) or any combination of them.
   *
   * @param input String the "input" of data (e.g. the real name)
   * @param match String the wildcard string used to find a match
   * @param ignoreCase boolean will compare strings in a case independent manner
   * if set to true
   *
   * @return true if a match is found, false otherwise.
   *
   * @see FolderPathResolver.MATCH_ALL
   * @see FolderPathResolver.MATCH_ONE
   */
  private static boolean wildcardMatch(String input,String match,boolean ignoreCase)
  {
    // Both strings are uppercased once, so the recursive calls below pass false to avoid
    // converting again.
    if (ignoreCase)
    {
      input = input.toUpperCase();
      match = match.toUpperCase();
    }
    char[] ic = input.toCharArray();
    char[] mc = match.toCharArray();
    int ip = 0;
    while(ip < mc.length)
    {
      if(mc[ip] == MATCH_ALL)
      {
        // Before the first '*', input and pattern have advanced in lockstep, so ip is also the
        // current input position.
        int sp = ip;
        // A run of consecutive '*' behaves like a single one.
        while ((ip < mc.length) && (mc[ip] == MATCH_ALL))
          ip++;
        // A trailing '*' matches whatever input is left, including nothing.
        if(ip == mc.length) { return true; }
        // Each input position where the next pattern character could match is tried recursively.
        // For example, "A*C" against "ABBC" succeeds at position 3.
        for(;sp < ic.length; sp++)
        {
          if( (ic[sp] == mc[ip]) || (mc[ip] == MATCH_ONE))
          {
            if (wildcardMatch(input.substring(sp),match.substring(ip),false)) { return true; }
          }
        }
        return false;
      }
      // Input that ends while pattern characters remain cannot match, and '?' needs exactly one
      // character.
      if((ip == ic.length) ||
        (ic[ip] != mc[ip] && mc[ip] != MATCH_ONE)) {
        return false;
      }
      ip++;
    }
    // A match requires that both input and pattern are fully consumed.
    return ((ip == ic.length) && (ip == mc.length));
  }

  /**
   * Returns the current-location prefix, "." followed by the delimiter.
   */
  protected static String getCurrentLocationPrefix(String delim)
  {
    return CURRENT_DIRECTORY_TOKEN + delim;
  }

  /**
   * Returns the embedded current-location token, "." between two delimiters.
   */
  protected static String getCurrentLocationEmbedded(String delim)
  {
    return delim + CURRENT_DIRECTORY_TOKEN + delim;
  }

  /**
   * Checks that the string is a character that is a valid delimiter.  Combination
   * null or string enforces non-null and valid delimiter.
   *
   * @param delimiter the string to be tested
   *
   * @exception oracle.ifs.common.IfsException if the delimiter is null, empty,
   * longer than one character or not a legal delimiter
   */
  public static void assertLegalDelimiter(String delimiter) throws IfsException
  {
    // The checks run in order: null or empty gives 32612, more than one character gives 32611, and
    // a character outside the legal set gives 32613.
    if( delimiter == null || delimiter.length() == 0)
    {
      throw new IfsException( 32612 );
    }
    else if (delimiter.length() > 1)
    {
      throw new IfsException( 32611, new Object[] { delimiter } );
    }
    else if (!isLegalDelimiter(delimiter))
    {
      throw new IfsException( 32613, new Object[] { delimiter } );
    }
  }

  /** Tests a string if it is a character that is a valid delimiter.
   * Returns false for null, empty strings and strings
   * longer than 1 character.
   *
   * @param delimiter the string to be tested
   *
   * @return true if it is an delimiter, false otherwise
   */
  public static boolean isLegalDelimiter(String delimiter) throws IfsException
  {
    // Only single-character strings can be delimiters.
    if (delimiter == null || delimiter.length() == 0 || delimiter.length() > 1)
    {
      return false;
    }
    char delim = delimiter.charAt(0);
    char[] legalChars = s_LegalDelimiters;
    for (int i = 0; i < legalChars.length; i++)
    {
      if (delim == legalChars[i])
      {
        return true;
      }
    }
    return false;
  }

}
