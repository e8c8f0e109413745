/*
 * Builds a name/value configuration table from command-line style arguments and then from a UTF-8
 * parameter file. Entries take the forms name=value, name+=value (which builds a list) and
 * [section]; the file also allows ; comments, trailing backslash continuations and ##include
 * directives. Top-level values live in this Hashtable itself, each section is its own Hashtable in
 * a section map, and one current-table pointer decides where addValue stores and where the getters
 * read, so setSection must come before reading a section's values. Arguments are applied first and
 * overwrite; the file comes after and only fills names still absent, and a list that an argument
 * started with += takes no file additions. parseTokenList separately splits a value into
 * blank-separated, optionally quoted tokens.
 */
package oracle.ifs.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Inherited get and put work on the top-level table directly, bypassing both the current-section
 * pointer and the key list kept by addHashtableEntry.
 */
public class ParameterTable extends Hashtable
{
  /********************************************************************************************************************/

  private static final long serialVersionUID = 990900000000L;

  /********************************************************************************************************************/

  /**
    * The symbol (##) used to denote a directive (e.g., include of another file) in a parameter file.
  */
  private final static String s_PreprocessorDelimiter = "##";

  /**
    * The symbols (;) used to delineate a line in a parameter file as a comment.
  */
  private final static String s_CommentDelimiter = ";";

  /**
    * The symbol (\) used to indicate a line break in a parameter file.
  */
  private final static String s_ContinuationIndicator = "\\";

  /**
    * The sequence (<"">) used to indicate the presence of a quoted empty string.
  */
  public final static String s_ExplicitEmptyStringIndicator = "<\"\">";

  /********************************************************************************************************************/

  private final static String s_IncludePathDelimiter
    = System.getProperty("path.separator", ";");

  /**
   * Appended to each non-blank include directory so a file name can be joined straight on, with a
   * forward slash when the file.separator property is missing. The include path itself is split on
   * the platform path.separator, with a semicolon as fallback.
   */
  private final static String s_FileDirectoryDelimiter
    = System.getProperty("file.separator", "/");

  /********************************************************************************************************************/

  private Hashtable m_Hashtable;

  /**
   * Every name stored through addHashtableEntry, in put order, whichever table it went into; a
   * name put again is listed again. getKeys and getEntries read it.
   */
  private Vector m_HashtableKeys;

  /**
   * Name of the section that the current table belongs to, or null while the top-level table is
   * current.
   */
  private String m_SectionName;

  /**
   * Maps a section name to that section's own Hashtable; setSection and promoteSection look
   * sections up here.
   */
  private Hashtable m_Sectiontable;

  /**
   * Section names in the order their headers were met, read by getSectionKeys and
   * getSectionEntries.
   */
  private Vector m_SectionKeys;

  /**
   * Names of the sections that the arguments opened; the parameter file reopens these instead of
   * replacing them.
   */
  private Vector m_ArgumentSectionKeys;

  /********************************************************************************************************************/

  private Hashtable m_IncludedFileHashtable;

  /********************************************************************************************************************/

  public ParameterTable()
  {
    // Start with the top-level table, which is this object, as the target of addValue and of the
    // getters.
    m_Hashtable = this;
    m_SectionName = null;
    m_Sectiontable = new Hashtable();
    m_HashtableKeys = new Vector(10);
    m_SectionKeys = new Vector(5);
    m_ArgumentSectionKeys = new Vector(5);
  }

  /********************************************************************************************************************/ 

  public ParameterTable(String[] args)
  {
    this();

    // A null array leaves an empty table.
    if (args != null)
    {
      int argsLength = args.length;

      for (int i = 0; i < argsLength; ++i)
      {
        // Each argument is one entry such as name=value, name+=value or [section]; an argument
        // wrapped in double quotes is unwrapped first.
        String string = stripEnclosingQuotes(args[i]);

        String name = getArgumentName(string);
        String svalue = getArgumentStringValue(string);
        boolean isConcat = isArgumentConcatenation(string);
        boolean isSection = isSectionKey(string);

        // Arguments always overwrite existing values.
        addValue(name, svalue, isConcat, isSection, true);
      }
    }

    // A [section] argument sends later arguments into that section and leaves it current.
    // Resetting to the top level makes the lookups that follow, such as the file name in the
    // three-argument constructor, read top-level values, so that file name must be given before
    // any section argument.
    setSection(null);
  }

  /******************************************************************************************************************/

  public ParameterTable(String filename)
  {
    // For example new ParameterTable("app.ini") acts like the single argument
    // parameterfile=app.ini. With no IncludePath entry, the file is looked for only under its
    // plain name.
    this(new String[]{"parameterfile=" + filename}, "parameterfile");
  }

  /********************************************************************************************************************/

  public ParameterTable(String[] args, String filenameParameter)
  {
    // The include directories are read from the IncludePath entry.
    this(args, filenameParameter, "IncludePath");
  }

  /********************************************************************************************************************/

  public ParameterTable
    (String[] args, String filenameParameter, String includePathParameter)
  {
    // Arguments go first so the file name and include path can come from them, and so the file,
    // applied afterwards, cannot override them.
    this(args);

    // A missing or empty entry gives null, and initParameterTable then reads no file.
    String filename = getString(filenameParameter);

    String includePath = getString(includePathParameter);

    // Holds the names of files already read, so that repeated or circular includes read each name
    // once.
    m_IncludedFileHashtable = new Hashtable();

    String[] includePaths = parseIncludePath(includePath);

    // Entries from the parameter file never overwrite values given as arguments.
    initParameterTable(filename, includePaths);
  }

  /********************************************************************************************************************/

  private String[] parseIncludePath(String includePath)
  {
    // Builds the prefixes tried, in order, before a file name, with the empty prefix first so the
    // name as written is tried before any directory. For example, with ':' and '/' as separators,
    // "conf: /etc " gives {"", "conf/", "/etc/"}, and a null or blank path gives just {""}.
    String[] strings = null;

    if (includePath != null)
    {
      includePath = includePath.trim();

      if (includePath.length() > 0)
      {
        StringTokenizer stokens
          = new StringTokenizer(includePath, s_IncludePathDelimiter);

        int count = (stokens == null) ? 0 : stokens.countTokens();

        strings = new String[count + 1];

        strings[0] = "";

        for (int i = 0; i < count; i++)
        {
          strings[i + 1] = stokens.nextToken().trim();

          // A token that trims to nothing stays empty, so it retries the plain name rather than
          // the root directory.
          if (strings[i + 1].length() > 0)
            strings[i + 1] += s_FileDirectoryDelimiter;
        }
      }
    }

    if (strings == null)
    {
      strings = new String[1];
      strings[0] = "";
    }

    return strings;
  }

  /********************************************************************************************************************/

  private String stripEnclosingQuotes(String string)
  {
    // Removes one pair of surrounding double quotes and trims the inside, e.g. "\" a=b \"" becomes
    // "a=b". A lone quote, or a string that does not both start and end with a quote, comes back
    // unchanged.
    String s = string;

    if (string.length() >= 2 && string.startsWith("\"") && string.endsWith("\""))
    {
      s = string.substring(1, string.length() - 1);
      s = s.trim();
    }

    return s;
  }

  /********************************************************************************************************************/

  protected void initParameterTable(String filename, String[] includePaths)
  {
    // Null arrives when no file name was given, or from an ##include line that names no file.
    if (filename == null)
      return;

    // The ArrayToHoldLiteralFileEntries entry is read from the current table on each call, nested
    // includes too. When it is set, its value names a list that receives every later line verbatim
    // instead of parsed entries.
    String arrayToHoldLiteralFileEntries
      = getString("ArrayToHoldLiteralFileEntries");

    // Names are compared as written, not as resolved paths. A file that includes itself or an
    // earlier file is skipped, while one file reached through two spellings is read twice.
    if (m_IncludedFileHashtable.get(filename) != null)
      return;

    // put entry in hashtable to avoid recursive loop
    m_IncludedFileHashtable.put(filename, filename);

    InputStreamReader isr = null;

    int inclength = (includePaths == null) ? 0 : includePaths.length;

    // Each prefix is tried in turn and the first file that opens is read; a file missing under one
    // prefix falls through to the next.
    for (int i = 0; i < inclength; i++)
    {
      String filespec = includePaths[i] + filename;

      try
      {
        FileInputStream fis = new FileInputStream(filespec);
        isr = new InputStreamReader(fis, "UTF8");

        if (isr != null)
          break;
      }
      catch (FileNotFoundException fnfe) { }
      catch (UnsupportedEncodingException uee) { }
    }

    // When no prefix opens the file, a message is printed and nothing is added; an including file
    // carries on with its next line.
    if (isr == null)
    {
      System.err.println("the parameter file does not exist: " + filename);
      return;
    }

    BufferedReader buf = new BufferedReader(isr);

    String prevString = "";

    String s;

    try 
    {
      while ((s = buf.readLine()) != null) 
      {
        String string = s.trim();

        // Comment lines are dropped even between continued lines, so they do not end a joined
        // line.
        if (string.startsWith(s_CommentDelimiter))
          continue;

        // A trailing backslash is removed and the text is kept with one space added, to be joined
        // to the next line. For example "a = x \" then "y" give "a = x  y", whose value is "x  y"
        // with two spaces. A continuation on the file's last line is dropped.
        if (string.endsWith(s_ContinuationIndicator))
        {
          int index = string.lastIndexOf(s_ContinuationIndicator);

          prevString += (string.substring(0, index) + " ");

          continue;
        }

        string = prevString + string;
        prevString = "";

        // Quotes are stripped after joining, so they must wrap the whole joined line.
        string = stripEnclosingQuotes(string);

        if (string.length() <= 0)
          continue;

        // A directive is ## followed by a name and a value, split at the first space. Only Include
        // is recognised, in any case, and "##include" with no value includes nothing.
        if (string.startsWith(s_PreprocessorDelimiter))
        {
          int length = s_PreprocessorDelimiter.length();

          String preproc = string.substring(length).trim();

          int spaceLoc = preproc.indexOf(" ");

          String opName, opValue;

          if (spaceLoc > 0)
          {
            opName = preproc.substring(0, spaceLoc).trim();
            opValue = preproc.substring(spaceLoc).trim();
          }
          else
          {
            opName = preproc;
            opValue = null;
          }

          // The included file shares the include paths and the set of files already read, and
          // starts in whatever section is current. The nested call ends with setSection(null), so
          // lines after the include land in the top-level table until the next section header.
          if (opName.equalsIgnoreCase("Include"))
            initParameterTable(opValue, includePaths);
          else
            System.err.println
              ("Illegal preprocessor line; ignored: " + string);

          continue;
        }

        // In literal mode the lines go, in order, to the list named by that entry. These are file
        // entries, so a list that an argument started with += takes none of them.
        if (arrayToHoldLiteralFileEntries != null)
        {
          // isSection always false; never any additional initParameterTable()

          addValue(arrayToHoldLiteralFileEntries, string, true, false, false);
        }
        else
        {
          // Otherwise the line is parsed like an argument, and a [section] line sends the lines
          // that follow into that section.
          String name = getArgumentName(string);
          String value = getArgumentStringValue(string);
          boolean isConcat = isArgumentConcatenation(string);
          boolean isSection = isSectionKey(string);

          // Entries from the parameter file never overwrite existing values.
          addValue(name, value, isConcat, isSection, false);
        }
      }

      buf.close();
    }
    catch (IOException e)
    {
      System.err.println("Error reading parameter file.");
    }

    try
    {
      isr.close();
    }
    catch (IOException e)
    {
    }

    // Leaves the top-level table current for the caller, whatever section the file ended in.
    setSection(null);
  }

  /********************************************************************************************************************/

  public Hashtable setSection(String sectionName)
  {
    // An unknown or null name falls back to the top-level table, so a caller can tell that the
    // section was missing only from getCurrentSection returning null.
    Object value = (sectionName == null) ? null : m_Sectiontable.get(sectionName);

    if (value != null && (value instanceof Hashtable))
    {
      m_Hashtable = (Hashtable) value;
      m_SectionName = sectionName;
    }
    else
    {
      m_Hashtable = this;
      m_SectionName = null;
    }

    return m_Hashtable;
  }

  /********************************************************************************************************************/

  public String getCurrentSection()
  {
    return m_SectionName;
  }

  /********************************************************************************************************************/

  public Hashtable promoteSection(String sectionName)
  {
    // Copies each entry of the named section into the top-level table, replacing top-level values
    // of the same name, then leaves the top level current. An unknown name selects the top-level
    // table itself, which is returned with nothing copied.
    Hashtable ht = setSection(sectionName);

    if (!ht.equals(this))
    {
      Enumeration keys = ht.keys();
      Enumeration e = ht.elements();

      while (e.hasMoreElements())
      {
        String s = (String) keys.nextElement();
        Object o = e.nextElement();

        // Inherited put is used, so promoted names are not added to the key list that getKeys
        // returns.
        put(s, o);
      }

      setSection(null);
    }

    return ht;
  }

  /********************************************************************************************************************/

  public String getString(String name)
  {
    // Reads the current table, so a section value needs setSection first. A list yields its first
    // element; an absent name, or any other kind of value, yields null.
    String svalue = null;

    Object value = m_Hashtable.get(name);

    if (value != null && (value instanceof String))
    {
      svalue = (String) value;
	
      // return null for strings whose length is 0
      if (svalue.length() == 0)
        svalue = null;
    }
    else if (value != null && (value instanceof Vector))
    {
      // Lists built by addValue hold at least one element. An empty first element comes back here
      // as "", unlike a plain empty value.
      Vector v = (Vector) value;

      value = v.elementAt(0);

      if (value != null && (value instanceof String))
        svalue = (String) value;
    }
    
    return svalue;
  }

  /********************************************************************************************************************/

  public String getString(String name, String defaultValue)
  {
    // The default also covers an empty value, since getString turns it into null: after a = <"">
    // is stored, getString("a", "x") returns "x".
    String s = getString(name);
    
    return (s == null) ? defaultValue : s;
  }

  /********************************************************************************************************************/

  public String[] getStrings(String name)
  {
    // Returns every value of a list, or a single value as a one-element array; unlike getString,
    // an empty value comes back as {""}. An absent name gives null.
    String[] svalues = null;

    Object value = m_Hashtable.get(name);

    if (value != null && (value instanceof String))
    {
      svalues = new String[1];

      svalues[0] = (String) value;
    }
    else if (value != null && (value instanceof Vector))
    {
      Vector v = (Vector) value;

      int length = v.size();

      if (length > 0)
      {
        svalues = new String[length];

        v.copyInto(svalues);
      }
    }

    return svalues;
  }

  /********************************************************************************************************************/

  public Integer getInteger(String name)
  {
    // Parses what getString returns, which for a list is its first element. A value that is not a
    // decimal int, such as "0x10" or "12.5", gives null rather than an exception.
    Integer i = null;

    String s = getString(name);

    if (s != null)
    {
      try
      {
        i = Integer.valueOf(s);
      } 
      catch (NumberFormatException e)
      {
	i = null;
      }
    }

    return i;
  }

  /********************************************************************************************************************/

  public int getInteger(String name, int defaultValue)
  {
    // For example getInteger("n", 5) gives 5 when n is absent, empty or not a number.
    Integer obj = getInteger(name);
    
    return (obj == null) ? defaultValue : obj.intValue();
  }

  /********************************************************************************************************************/

  public Long getLong(String name)
  {
    // Works like getInteger but parses a long, so "3000000000" succeeds here while getInteger
    // gives null for it.
    Long i = null;

    String s = getString(name);

    if (s != null)
    {
      try
      {
        i = Long.valueOf(s);
      }
      catch (NumberFormatException e)
      {
        i = null;
      }
    }

    return i;
  }

  /********************************************************************************************************************/

  public long getLong(String name, long defaultValue)
  {
    Long obj = getLong(name);

    return (obj == null) ? defaultValue : obj.longValue();
  }

  /********************************************************************************************************************/

  public Boolean getBoolean(String name)
  {
    // Boolean.valueOf does not throw. Only "true", in any case, gives TRUE, and any other value
    // such as "yes" or "1" gives FALSE, so null comes back only for an absent or empty value.
    Boolean b = null;

    String s = getString(name);

    if (s != null)
    {
      try
      {
        b = Boolean.valueOf(s);
      }
      catch (NumberFormatException e)
      {
        b = null;
      }
    }

    return b;
  }

  /********************************************************************************************************************/

  public boolean getBoolean(String name, boolean defaultValue)
  {
    // The default is used only for an absent or empty value: getBoolean("b", true) returns false
    // when b is "yes".
    Boolean obj = getBoolean(name);

    return (obj == null) ? defaultValue : obj.booleanValue();
  }

  /********************************************************************************************************************/

  public static String getArgumentName(String arg)
  {
    // Examples: "a = b" gives "a", "list += x" gives "list", "[ db ]" gives "db", "[]" gives null,
    // "flag" gives "flag" and "=x" gives an empty name.
    if (arg == null)
      return null;

    arg = arg.trim();

    int eqIndex = arg.indexOf('=');

    if (eqIndex == -1)
    {
      if (isSectionKey(arg))
      {
        int length = arg.length();

        if (length == 2)
          return null;

        String s = arg.substring(1, length - 1);

        return s.trim();
      }

      return arg;
    }

    // A '+' right before the first '=' belongs to the += operator, not to the name. For "list +=
    // x" the '=' is at 6, the cut moves to 5, and "list " trims to "list".
    if (eqIndex > 0)
    {
      char c = arg.charAt(eqIndex - 1);
  
      if (c == '+')
        eqIndex--;
    }

    String s = arg.substring(0, eqIndex);

    return s.trim();
  }

  /********************************************************************************************************************/

  public static boolean isArgumentConcatenation(String arg)
  {
    // True only when '+' sits right before the first '='. So "a+=b" and "a += b" are
    // concatenations, but "a + = b" is not.
    boolean isConcat = false;

    if (arg != null)
    {
      arg = arg.trim();

      int eqIndex = arg.indexOf('=');
    
      if (eqIndex > 0)
      {
        char c = arg.charAt(eqIndex - 1);
  
        if (c == '+')
          isConcat = true;
      }
    }

    return isConcat;
  }

  /********************************************************************************************************************/

  public static boolean isSectionKey(String arg)
  {
    // Brackets are checked after trimming, so " [db] " is a section key and "[db" is not.
    boolean isSecKey = false;

    if (arg != null)
    {
      arg = arg.trim();

      isSecKey = arg.startsWith("[") && arg.endsWith("]");
    }

    return isSecKey;
  }

  /********************************************************************************************************************/

  public static String getArgumentStringValue(String arg)
  {
    // Everything after the first '=' is the value, trimmed: "a=b=c" gives "b=c", "a+=x" gives "x",
    // "a=" gives "" and "flag" gives null.
    if (arg == null)
      return null;

    arg = arg.trim();

    int eqIndex = arg.indexOf('=');

    if (eqIndex == -1)
      return null;

    String s = arg.substring(eqIndex + 1);

    return s.trim();
  }
  
  /********************************************************************************************************************/

  public void addValue
    (String name,
     String svalue,
     boolean isConcat,
     boolean isSection,
     boolean shouldOverwrite)
  {
    // A section entry switches the current table instead of storing a value, and an empty name, as
    // from "[]", returns to the top level.
    if (isSection)
    {
      if (name == null || name.length() <= 0)
      {
        m_Hashtable = this;
        m_SectionName = null;

        return;
      }

      Hashtable h = (Hashtable) m_Sectiontable.get(name);

      // The parameter file reopens a section that the arguments opened, so its entries only fill
      // names still absent there and the argument values win.
      if (! shouldOverwrite && m_ArgumentSectionKeys.contains(name))
      {
        m_Hashtable = h;
        m_SectionName = name;

        return;
      }

      // Otherwise the earlier section table is replaced and its entries are lost, while its name is
      // listed again in m_SectionKeys.
      if (h != null)
        System.err.println("Duplicate section encountered; last one is in effect: " + name);

      h = new Hashtable();

      m_Sectiontable.put(name, h);
      m_SectionKeys.addElement(name);

      // Recorded so that the file later reopens this section rather than replacing it.
      if (shouldOverwrite)
        m_ArgumentSectionKeys.addElement(name);

      m_Hashtable = h;
      m_SectionName = name;

      return;
    }

    // Empty names and empty values are ignored, so "a=" stores nothing; an empty value is stored
    // only when written as <"">.
    if (name == null || name.length() <= 0)
      return;

    if (svalue == null || svalue.length() <= 0)
      return;

    if (svalue.equals(s_ExplicitEmptyStringIndicator))
      svalue = "";

    // Concatenation keeps a list. Argument "a=1" followed by file line "a+=2" turns the string
    // into {"1","2"}, while argument "a+=1" followed by file line "a+=2" leaves {"1"}.
    if (isConcat)
    {
      Object value = m_Hashtable.get(name);
      ParameterTableVector v;

      if (value != null && (value instanceof ParameterTableVector))
      {
        v = (ParameterTableVector) value;

        // a list started by the arguments cannot be extended from the file
        if (! shouldOverwrite)
          if (v.m_FileCannotExtend)
            return;

        v.addElement(svalue);
      }
      else
      {
        // A list started by an argument is closed to file lines. One started by the file stays
        // open, even when it takes over a string given as an argument.
        boolean fileCannotExtend = shouldOverwrite;

        v = new ParameterTableVector(this, fileCannotExtend);

        if (value != null && (value instanceof String))
          v.addElement(value);

        addHashtableEntry(name, v);

        v.addElement(svalue);
      }
    }
    else
    {
      // A plain assignment from an argument replaces any value, list or not. One from the file is
      // stored only when the name is absent from the current table.
      boolean shouldPut = true;

      if (! shouldOverwrite)
      {
        Object temp = m_Hashtable.get(name);

        shouldPut = (temp == null);
      }

      if (shouldPut)
        addHashtableEntry(name, svalue);
    }
  }

  /********************************************************************************************************************/

  private void addHashtableEntry(String name, Object value)
  {
    // Stores into the current table but lists the name in the one key list shared by every table.
    if (name == null || value == null)
      return;

    m_Hashtable.put(name, value);

    m_HashtableKeys.addElement(name);
  }

  /********************************************************************************************************************/

  public String[] getEntries(String[] omittedKeys)
  {
    // Rebuilds parameter-file lines from the key list: a list {"1","2"} under a gives "a += 1" and
    // "a += 2", while a single value gives "a = 1". Values are looked up in the current table, and
    // null is returned when no line results.
    Vector entries = new Vector(10);

    String[] keys = getKeys();

    int length = (keys == null) ? 0 : keys.length;

    for (int i = 0; i < length; ++i)
    {
      String key = keys[i];
      
      if (shouldOmitKey(key, omittedKeys))
        continue;

      String[] values = getStrings(key);

      int vallen = (values == null) ? 0 : values.length;

      String delim  = (vallen > 1) ? " += " : " = ";

      for (int j = 0; j < vallen; j++)
      {
        entries.addElement(key + delim + values[j]);
      }
    }

    return stringVectorToArray(entries);
  }

  /********************************************************************************************************************/

  public String[] getSectionEntries()
  {
    // Gives one header line such as "[db]" per section, in the order the sections were met, or
    // null when there is no section.
    Vector entries = new Vector(10);

    String[] keys = getSectionKeys();

    int length = (keys == null) ? 0 : keys.length;

    for (int i = 0; i < length; ++i)
    {
      String key = keys[i];

      Object value = m_Sectiontable.get(key);

      if (value != null && (value instanceof Hashtable))
      {
        Hashtable ht = (Hashtable) value;

        entries.addElement("[" + key + "]");
      }
    }

    return stringVectorToArray(entries);
  }

  /********************************************************************************************************************/

  private boolean shouldOmitKey(String key, String[] omitedKeys)
  {
    // Keys match exactly and case-sensitively; a null list omits nothing.
    boolean shouldOmit = false;

    int length = (omitedKeys == null) ? 0 : omitedKeys.length;

    for (int i = 0; i < length; ++i)
    {
      if (key.equals(omitedKeys[i]))
      {
        shouldOmit = true;
        break;
      }
    }

    return shouldOmit;
  }

  /********************************************************************************************************************/

  public String[] getKeys()
  {
    return stringVectorToArray(m_HashtableKeys);
  }

  /********************************************************************************************************************/

  public String[] getSectionKeys()
  {
    return stringVectorToArray(m_SectionKeys);
  }

  /********************************************************************************************************************/

  private static String[] stringVectorToArray(Vector v)
  {
    // Returns null, not an empty array, for a null or empty vector, so callers of getKeys,
    // getSectionKeys and both entry methods must check for null.
    String[] keys = null;

    int size = (v == null) ? 0 : v.size();

    if (size > 0)
    {
      keys = new String[size];

      v.copyInto(keys);
    }

    return keys;
  }

  /********************************************************************************************************************/

  public static String[] parseTokenList(String tokenlist)
  {
    return parseTokenList(tokenlist, 0);
  }

  /********************************************************************************************************************/

  public static String[] parseTokenList(String tokenlist, int minArraySize)
  {
    // Splits on whitespace. A double quote starts a token that runs to the next quote followed by
    // whitespace or the end, and a quote also ends an unquoted token. For example a "b c" d gives
    // {"a", "b c", "d"}, and ab"cd" gives {"ab", "cd"}.
    Vector v = new Vector();

    String string = (tokenlist == null) ? null : tokenlist.trim();

    int stringlen = (string == null) ? 0 : string.length();

    if (stringlen > 0)
    {
      char[] chars = string.toCharArray();

      int tokenpos = -1;
      boolean inQuotedToken = false;
      boolean embededQuotes = false;

      for (int i = 0; i < stringlen; i++)
      {
        if (Character.isWhitespace(chars[i]))
        {
          if (tokenpos >= 0 && inQuotedToken == false)
          {
            String s = string.substring(tokenpos, i);

            v.addElement(s);

            tokenpos = -1;
          }
        }
        else if (chars[i] == '"')
        {
          if (tokenpos >= 0 && inQuotedToken == false)
          {
            String s = string.substring(tokenpos, i);

            v.addElement(s);

            tokenpos = -1;
          }

          // Inside a quoted token, a quote followed by a non-blank character does not close it:
          // that character is stepped over and the token is marked for collapseQuotes. So "say
          // ""hi"" now" gives the single token say "hi" now.
          if (inQuotedToken)
          {
            int j = i + 1;

            // a quote not followed by whitespace is an embedded (doubled) quote
            if (j < stringlen && !Character.isWhitespace(chars[j]))
            {
              i++;

              embededQuotes = true;
            }
            else
            {
              String s;

              // An empty quoted token, "" followed by whitespace or the end, adds a null element
              // rather than an empty string.
              if (tokenpos == i)
                s = null;
              else
              {
                s = string.substring(tokenpos, i);

                if (embededQuotes)
                {
                  s = collapseQuotes(s);

                  embededQuotes = false;
                }
              }

              v.addElement(s);

              tokenpos = -1;
              inQuotedToken = false;
              embededQuotes = false;
            }
          }
          else
          {
            tokenpos = i + 1;
            inQuotedToken = true;
            embededQuotes = false;
          }
        }
        else if (tokenpos < 0)
        {
          tokenpos = i;
          inQuotedToken = false;
        }
      }

      // A token still open at the end, quoted or not, is kept: an unterminated "abc gives abc,
      // while a lone quote at the very end adds nothing.
      if (tokenpos >= 0 && tokenpos < stringlen)
      {
        String s = string.substring(tokenpos, stringlen);

        if (embededQuotes)
          s = collapseQuotes(s);

        v.addElement(s);
      }
    }

    int size = v.size();

    // The result is padded with nulls up to minArraySize, so parseTokenList("a", 3) gives {"a",
    // null, null}; with no tokens and a zero minimum, it is an empty array.
    if (size < minArraySize)
      size = minArraySize;

    String[] tokens = new String[size];

    if (size > 0) 
      v.copyInto(tokens);

    return tokens;
  }

  /********************************************************************************************************************/

  private static String collapseQuotes(String s)
  {
    // Turns each pair of double quotes into one, scanning left to right from just past the quote
    // kept, so four quotes in a row become two.
    int index = 0;

    while
      (index < s.length() - 1 && (index = s.indexOf("\"\"", index)) != -1)
    {
      s = s.substring(0, index) + s.substring(index + 1);
      index++;
    }

    return s;
  }

  /********************************************************************************************************************/

  final static class ParameterTableVector extends Vector
  {
    /**
     * True for a list started by an argument; addValue then drops += lines from the file for that
     * name.
     */
    boolean m_FileCannotExtend;

    private final ParameterTable parameterTable;

    private ParameterTableVector(ParameterTable parameterTable, boolean fileCannotExtend)
    {
      this.parameterTable = parameterTable;
      m_FileCannotExtend = fileCannotExtend;
    }
  }
}
