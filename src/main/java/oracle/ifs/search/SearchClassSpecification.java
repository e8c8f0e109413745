package oracle.ifs.search;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * this Class is here to track a list of classes which an attribute search
 * specification will explicitly take into account.  Consider the following
 * scenario:
 * 
 *   social Security Document (SSD) isa Document; SSDDoc has value 555-55-5555;
 *                                                DocSSD has value 666-66-6666;
 *
 * etc
 */
public final class SearchClassSpecification 
                 implements Cloneable, Serializable
{
  /**
   * for serialization
   */
   private static final long serialVersionUID = 990900000000L;
   
  /**
   * the default prefix string for aliases
  */
  private static String m_AliasPrefix = "dmSrchAlias_";

  /**
   * The list of all classes whose attr definitions were found
  */
  protected Vector m_Classes;
  /**
   * The list of all class aliases
   */
  protected Vector m_Aliases;
  /**
   * The delete behavior for each search class
   */
  protected Vector m_DeleteBehavior;
  /**
   * Whether to search sub-classes or not (SearchThruHierarchy or not)
   */
  protected Vector m_RecursiveBehavior;

  /** the class/s whose attributes should be returned in search results */
  // NOTE m_ResultClasses also acts as the SearchClassesSpecified flag.  
  protected Vector m_ResultClasses;

  /** a map between alias names and class names */
  protected Hashtable m_AliasMap;

  /** the counter used to generate aliases */
  protected transient int m_AliasCounter = 0;

  
  /**
   * default constructor.  initialize defaults
   */
  public SearchClassSpecification() throws IfsException
  {
    // The four vectors are parallel: index i of each describes the same search class, and
    // addSearchClass appends to all four together. m_ResultClasses left null means no result class
    // was chosen, so the first search class is used.
    m_Classes = new Vector(3);
    m_Aliases = new Vector(3);
    m_DeleteBehavior = new Vector(3);
    m_RecursiveBehavior = new Vector(3);
    m_AliasMap = new Hashtable(3);
    m_ResultClasses = null;
  }

  /**
   * constructor
   *
   * specifies the class names that are to be taken into consideration while
   * looking for matching attributes.  Consider the search
   * SSDDoc.Value eq "555-55-5555", the default delete behavior and
   * recursive behavior is to return Document, DocSSD, and SSDDoc delete IDs.
   * If we wanted SSDDoc only, sClasses = {"SSDDoc"}.  Note the aliases are
   * formed based on the aliases used in the search qualification statement.
   *
   * @param sClasses names of the classes to include
   */
  public SearchClassSpecification(String sClasses[])  throws IfsException
  {
    this(sClasses, null, null, null);
  }

  /**
   * constructor
   *
   * specifies the class names that are to be taken into consideration while
   * looking for matching attributes.  The default delete and recursive
   * behavior is {false, true}.
   *
   * @param sClasses names of the classes to include
   * @param delBehavior whether to track the delete stub or the content object
   * @param recBehavior whether to include subclasses
   */
  public SearchClassSpecification(String sClasses[],
                                  boolean[] delBehavior,
                                  boolean[] recBehavior) throws IfsException
  {
    this(sClasses, null, delBehavior, recBehavior);
  }

  /**
   * constructor
   *
   * specifies the class names that are to be taken into consideration while
   * looking for matching attributes.  Consider the search
   * SSDDoc.Value eq "555-55-5555", the default delete behavior and
   * recursive behavior is to return Document, DocSSD, and SSDDoc delete IDs.
   * If we wanted SSDDoc only, sClasses = {"SSDDoc"}.  Note the aliases are
   * formed based on the aliases used in the search qualification statement.
   * If they are not specified the search qualification the default search alias
   * syntax is used to create unique aliases
   *
   * @param sClasses names of the classes to include
   * @param sAliases aliases to use for this class, may be null.
   * @param delBehavior whether to track the delete stub or the content object
   * @param recBehavior whether to include subclasses
   */
  public SearchClassSpecification(String sClasses[],
                                  String[] sAliases,
                                  boolean[] delBehavior,
                                  boolean[] recBehavior) throws IfsException
  {
    this();
    addSearchClasses(sClasses, sAliases, delBehavior, recBehavior);
    // A specification built through this constructor needs at least one class. A null or empty
    // array throws 22703.
    if (m_Classes.size() == 0)
      throw new IfsException(22703);
  }

  /** 
   * add a set of classes to the current search class Specification
   * specify delete and recursive behavior.
   * @param sClasses classes to add, may not be null
   * @param delBeh booleans indicating delete behavior
   * @param recBeh booleans indicating recursion behavior
   */
  public void addSearchClasses(String[] sClasses,
                               boolean[] delBeh,
                               boolean[] recBeh) throws IfsException
  {
    addSearchClasses(sClasses, null, delBeh, recBeh);
  }

  /** 
   * add a set of classes to the current search class Specification
   * use default values for delete and recursive behavior.  Note default
   * behaviors are {delete='false', recursive=true}
   * @param sClasses classes to add, may not be null
   */
  public void addSearchClasses(String[] sClasses) throws IfsException
  {
    addSearchClasses(sClasses, null);
  }

  /** 
   * add a set of classes to the current search class Specification
   * specify delete and recursive behavior.  Missing values default to
   * {delete='false', recursive=true}
   * @param sClasses classes to add, may not be null
   * @param sAliases aliases to use for these classes, may be null
   * @param delBeh booleans indicating delete behavior
   * @param recBeh booleans indicating recursion behavior
   */
  public void addSearchClasses(String[] sClasses,
                               String[] sAliases,
                               boolean[] delBeh,
                               boolean[] recBeh) throws IfsException
  {
    // A null class array adds nothing.
    int len = (sClasses == null) ? 0 : sClasses.length;

    // normalize the array lengths.  If smaller pad with given defaults
    // if bigger the extra entries are ignored
    delBeh = buildArray(delBeh, len, false);
    // For example, three classes with delBeh {true} give {true, false, false}, and a null recBeh
    // gives {true, true, true}.
    recBeh = buildArray(recBeh, len, true);
    sAliases = buildArray(sAliases, len);

    for (int i=0; i<len; i++)
    {    
      addSearchClass(sClasses[i], sAliases[i], delBeh[i], recBeh[i]);
    }
  }

  /** 
   * add a set of classes to the current search class Specification
   * use default values for delete and recursive behavior.  Note default
   * behaviors are {delete='false', recursive=true}
   * @param sClasses classes to add, may not be null
   * @param sAliases aliases to use for these classes, may be null
   */
  public void addSearchClasses(String[] sClasses,
                               String[] sAliases) throws IfsException
  {
    int len = (sClasses == null) ? 0 : sClasses.length;
    sAliases = buildArray(sAliases, len);
    for (int i=0; i<len; i++)
    {    
      // Same defaults as the four-argument form: delete false, recursive true.
      addSearchClass(sClasses[i], sAliases[i], false, true);
    }
  }

  /**
   * method to add a new class to the list of search classes
   *
   * @param sClass name of the class to add
   * @param delBeh delete behavior for this class
   * @param recBeh recursive behavior for this class
   */
  public void addSearchClass(String sClass, boolean delBeh, boolean recBeh)
                throws IfsException
  {
    addSearchClass(sClass, null, delBeh, recBeh);
  }

  /**
   * method to add a new class to the list of search classes
   * using the default delete and recursive behavior
   */
  public void addSearchClass(String sClass) throws IfsException
  {
    addSearchClass(sClass, null, false, true);
  }

  /**
   * method to add a new class to the list of search classes
   *
   * @param sClass name of the class to add
   * @param sAlias alias for this class, may be null
   * @param delBeh delete behavior for this class
   * @param recBeh recursive behavior for this class
   */
  public void addSearchClass(String sClass, String sAlias, boolean delBeh,
                                boolean recBeh) throws IfsException
  {
    if (sClass != null)
    {
      // Names are upper-cased so that lookups in any case match the stored name. A null class
      // throws 22702 instead.
      sClass = sClass.toUpperCase(); // canonicalize
      // map rejects an alias that is not a simple identifier or is already in use. It also rejects
      // a second unaliased entry for the same class.
      String alias = map(sClass, sAlias);
      m_Classes.addElement(sClass);
      m_Aliases.addElement(alias);
      m_DeleteBehavior.addElement(new Boolean(delBeh));
      m_RecursiveBehavior.addElement(new Boolean(recBeh));
      return;
    }
    throw new IfsException(22702);
  }

  /**
   * method to add a new class to the list of search classes
   * using the default delete and recursive behavior
   *
   * @param sClass name of the class to add
   * @param sAlias alias for this class, may be null
   */
  public void addSearchClass(String sClass, String sAlias)
                                throws IfsException
  {
    if (sClass != null)
    {
      sClass = sClass.toUpperCase(); // canonicalize
      String alias = map(sClass, sAlias);
      m_Classes.addElement(sClass);
      m_Aliases.addElement(alias);
      m_DeleteBehavior.addElement(new Boolean(false));
      m_RecursiveBehavior.addElement(new Boolean(true));
      return;
    }
    throw new IfsException(22702);
  }

  /**
   * method to get the search class list
   *
   * @return the class list
   */
  public String[] getSearchClassnames() 
  {
    // Returns null, not an empty array, when no class was added.
    return stringVectorToArray(m_Classes);
  }

  /**
   * method to get the search class aliases
   * generated aliases are created via nextAlias(), and are strings of the form
   *         m_AliasPrefix + <integer>
   * @exception oracle.ifs.common.IfsException if invalid input 
   * @return the alias list
   */
  public String[] getSearchClassAliases() throws IfsException
  {
    return stringVectorToArray(m_Aliases);
  }

  /** 
   * method to return the internal class name given an alias
   * @param name the alias name
   * @return the internal class name
   * @exception oracle.ifs.common.IfsException if the alias is not found
   */
  public String getClass(String name) throws IfsException
  {
    // Looks up a user alias or, for a class with a generated alias, the class name itself. Any
    // other name throws 22701, and a null name throws NullPointerException.
    name = name.toUpperCase();
    // see if we have an alias for the given name
    String cName = (String) m_AliasMap.get(name);
    if (cName == null)
      throw new IfsException(22701, new Object[] {name});
    return cName;
  }

  /** 
   * method to map a class name to it's alias
   * @param name the name of the class
   * @return the alias associated with the specified class
   * @throw oracle.ifs.common.IfsException if aliases have been compromised
   */
  protected String getAlias(String name) throws IfsException
  {
     name = name.toUpperCase();
     // map is the class this name is registered under. A user alias maps to a different class name
     // and is returned unchanged. A class name maps to itself and is looked up in m_Classes to
     // find its alias, for example DOCUMENT gives dmSrchAlias_0.
     String map = getClass(name);
     // getClass has the bizarre behavior of returning the class if it wasn't
     // registered as an alias.  So check to see if we got something we're
     // expecting.
     if (!map.equals(name))
        return name;
     // reverse-map the class name into an alias.
     int len = m_Classes.size();
     for (int i=0; i<len; i++)
     {
        String clss = (String) m_Classes.elementAt(i);
        if (clss.equals(name))
           return (String) m_Aliases.elementAt(i);
     }
     throw new IfsException(9999, new Object[] {"{IFS-9999-0-15}"});
  }

  /**
   * method to get the delete behavior
   *
   * @return the delete behavior
   */
  public boolean[] getDeleteBehavior() 
  {
    return booleanVectorToArray(m_DeleteBehavior);
  }

  /**
   * method to get the recursive behavior
   *
   * @return the recursive behavior
   */
  public boolean[] getRecursiveBehavior() 
  {
    return booleanVectorToArray(m_RecursiveBehavior);
  }

  /**
   * method to add the specified class to the list of classes whose
   * values should be returned as part of a search
   * @param name the name of the class
   * @exception oracle.ifs.common.IfsException if the class name is not a valid registered
   *                                            class
   */
  public void addResultClass(String name) throws IfsException
  {
    // The name must already be known to getClass, so it has to be a registered alias or a class
    // with a generated alias. A repeated name is added only once.
    if (name == null)
      throw new IfsException(22702, new Object[] {name});
    // determine if the class is registered
    name = name.toUpperCase();
    // exception gets thrown if not found
    getClass(name);

    // Creating the vector marks result classes as chosen, so the first-class default no longer
    // applies.
    if (m_ResultClasses == null)
      m_ResultClasses = new Vector(3);

    // add name to the list
    if (!m_ResultClasses.contains(name))
      m_ResultClasses.addElement(name);
  }

  /**
   * get list of classes whose attributes are to be returned
   * @exception oracle.ifs.common.IfsException as per getResultClassnames()
   */
  public String[] getResultClassenames() throws IfsException
  {
    return getResultClassnames();
  }

  /**
   * get list of classes whose attributes are to be returned
   * @exception oracle.ifs.common.IfsException as per initializeResultList
   */
  public String[] getResultClassnames() throws IfsException
  {
    // A copy is returned, so callers cannot change the stored list through it.
    initializeResultList();
    String[] resClss = new String[m_ResultClasses.size()];
    m_ResultClasses.copyInto(resClss);
    return (resClss);
  }
  
  /**
   * This method does a shallow copy of this search criteria
   */
  public java.lang.Object clone()
  {
    // The copy shares the vectors and alias map with the original, so classes added through either
    // show up in both. The class implements Cloneable, so the catch cannot be reached.
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  // PROTECTED METHODS ///////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  /**
   * get this class's name, given an index
   * @param i the index of the element to map
   * @return the class whose name should be exposed
   */
  protected String getExternalName(int i)
  {
    String cName = (String) m_Classes.elementAt(i);
    String aName = (String) m_Aliases.elementAt(i);
    // User aliases are upper-cased in map, so they never begin with the mixed-case generated
    // prefix. Only generated aliases therefore fall back to the class name. For example DOCUMENT
    // with dmSrchAlias_0 gives DOCUMENT, and DOCUMENT with alias d gives D.
    if (aName.startsWith(m_AliasPrefix))
      return cName;
    return aName;
  }

  ///////////////////////////////////////////////////////////////////////////
  // PRIVATE METHODS /////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  /**
   * initialize the result list to contain only the 1st search class
   */
  private void initializeResultList()
  {
    // only initialize if not done already
    if (m_ResultClasses == null)
    {
      m_ResultClasses = new Vector(1);
      // This requires at least one search class. With none, elementAt(0) throws
      // ArrayIndexOutOfBoundsException.
      String defClss = getExternalName(0);
      m_ResultClasses.addElement(defClss);
    }
  }

  /**
   * build an array of booleans for me, set to defaults if not given
   * defaults are false for delete and true for inclusion
   * @param behArr the array to normalize
   * @param len the length to normalize to
   * @param defaultVal the default value
   * @return an array of length len with required delete and
   *                       inclusion behaviors
   */
  private boolean[] buildArray(boolean[] behArr, int len, boolean defaultVal)
  {
    boolean[] val = new boolean[len];

    // Entries beyond len are ignored, and missing entries take defaultVal.
    int start = (behArr == null) ? 0 : behArr.length;
    start = (start > len) ? len : start;

    int i = 0;
    for (i=0; i<start; i++)
    {
      val[i] = behArr[i];
    }
    // use defaultVal to fill the rest
    for (i=start; i<len; i++)
    {
      val[i] = defaultVal;
    }
    return val;
  }

  /**
   * build an array, set null's if not given
   * @param aliasArr the array to normalize
   * @param len the length to normalize to
   * @return an array of length len with null's
   */
  private String[] buildArray(String[] aliasArr, int len)
  {
    // Arrays of the right length, including null when len is 0, are returned as given rather than
    // copied. For example, len 3 and {"d"} give {"d", null, null}, and a longer array is cut to
    // len.
    int alen = (aliasArr == null) ? 0 : aliasArr.length;
    // if they're the same, use as-is
    if (alen == len)
      return aliasArr;

    String[] arr = new String[len];
    // copy items if within the set
    alen = (alen > len) ? len : alen;
    int i = 0;
    for (i=0; i<alen; i++)
    {
      arr[i] = aliasArr[i];
    }
    // null the rest
    for (i=alen; i<len; i++)
    {
      arr[i] = null;
    }
    return arr;
  }



  /**
   * convert a vector of strings to a String array
   * @param vector the vector to convert
   * @return vector as a String array
   */
  private static String[] stringVectorToArray(Vector vector)
  {
    int size = (vector == null) ? 0 : vector.size();
    String[] objs = null;
    // An empty or null vector gives null, not an empty array, so callers indexing the result must
    // allow for that.
    if (size > 0)
    {
      objs = new String[size];
      vector.copyInto(objs);
    }
    return objs;
  }

  /**
   * convert a vector of Boolean's to a boolean array
   * @param vector the vector to convert
   * @return vector as a boolean array
   */
  private static boolean[] booleanVectorToArray(Vector vector)
  {
    int size = (vector == null) ? 0 : vector.size();
    boolean[] objs = null;

    if (size > 0)
    {
      objs = new boolean[size];
      int i = 0;
      Enumeration e = vector.elements();
      while (e.hasMoreElements())
      {
        objs[i] = ((Boolean) e.nextElement()).booleanValue();
        i++;
      }
    }
    return objs;
  }

  /**
   * determine whether a name is a simple SQL identifier: a letter
   * followed by letters, digits, '_', '$' or '#'
   * @param name the name to check
   * @return true if the name is a simple identifier
   */
  private static boolean isIdentifier(String name)
  {
    // Character.isLetter and isLetterOrDigit accept any Unicode letter, not only A to Z. For
    // example D1 and A_B# pass, while 1D and A-B fail.
    if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0)))
      return false;
    for (int i=1; i<name.length(); i++)
    {
      char c = name.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
        return false;
    }
    return true;
  }

  /**
   * get the next unique class alias as a string
   * @return the next alias
   */
  private String nextAlias()
  {
    // Post-increment means the first call gives dmSrchAlias_0 and the next gives dmSrchAlias_1.
    String alias;
    do
    {
      alias = m_AliasPrefix + (m_AliasCounter++);
    } while (m_Aliases.contains(alias));
    return alias;
  }

  /**
   * map input class names to a canonicalized internal alias name
   * given aliases are upper-cased; if none is given, nextAlias generates
   * an internal alias prefixed by dmSrchAlias_ and the class name is registered.
   * externally as far as we're concerned, the input alias does not
   * have to be unique (say 'd'), but internally aliases
   * must be unique.  the map function ensures that all alias names requested
   * internally will return a unique string value upon getSearchClassAliases call
   * @return the name of the alias registered for this class
   * @param clss the class to map
   * @param sAlias the alias to use (may be null)
   * @exception oracle.ifs.common.IfsException if aliases have been compromised
   */
  private String map(String clss, String sAlias) throws IfsException
  { 
    String prev;

    // canonicalize the alias
    String alias = (sAlias == null) ? nextAlias() : sAlias.toUpperCase();
    // Only a caller-supplied alias is checked. A generated alias is used as built.
    if (sAlias != null && !isIdentifier(alias))
      throw new IfsException(22702, new Object[] {sAlias});
    // Generated aliases are keyed by class name, so each class can be added only once without an
    // alias. A caller's alias is keyed by itself, so the same class may appear again under
    // different aliases.
    String mapStr = (sAlias == null) ?  clss : alias;

    // look for another class which has it's alias named using this alias
    prev = (String) m_AliasMap.get(mapStr);
    // if we found a mapping, we're trying to create a duplicate entry
    if (prev != null)
    {
      // The exception reports the alias, the class already holding the key and the class being
      // added. For example, Document with alias d and then Folder with alias D collide on key D.
      throw new IfsException(22700, 
                             new Object[] {alias, prev, clss});
    }

    // register this alias, return the string name.
    m_AliasMap.put(mapStr, clss);
  
    // The caller stores this alias at the same index as the class.
    return alias;
  }
}
