package oracle.ifs.server;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SortSpecification;

/**
 * Keeps a per-class table of which audit types are audited, built from the AUDITRULE objects, and
 * writes and formats audit entries.
 */
public class AuditLogWriter
{
  private static final String AUDIT_UNKNOWN = "Unknown Auditrequest, AuditID #";
  private static final String AUDIT_UNKNOWNLIST = "Unknown Auditrequest, Parameter: ({0} {1} {2} {3} {4} {5} {6} {7} {8} {9}), AuditID #";

  /**
   * Creates a new <code>AuditLogWriter</code> instance.
   *
   */
  protected AuditLogWriter() throws IfsException
  {
  }

  /**
   * Builds one AUDITENTRY system object from the session id, audit type, payload and audited
   * object. A null object is recorded with class id s_AllClassesId and data type 0.
   */
  protected void insertAuditEntry(S_LibrarySession sess, S_LibraryObject obj,
                                  long audittype, String strPayLoad) throws IfsException
  {
    S_LibraryObjectDefinition sdef = new S_LibraryObjectDefinition();
    Long auditEntryClassid = getAuditEntryClassid(sess);
    sdef.setClassId(auditEntryClassid);
    long sessionid = sess.getId();
    sdef.setSystemSetAttribute("SESSIONID", AttributeValue.newAttributeValue(sessionid));
    sdef.setSystemSetAttribute("AUDITTYPE", AttributeValue.newAttributeValue(audittype));
    sdef.setSystemSetAttribute("PAYLOAD", AttributeValue.newAttributeValue(strPayLoad));
    Long classid = (obj == null) ? s_AllClassesId : obj.getClassId();
    sdef.setSystemSetAttribute("CLASS",
                               AttributeValue.newAttributeValue(classid, 9));
    // Data type code of the audited object's value attribute
    int datatype;
    // The checks run in this order and the first match wins, so an object of more than one listed
    // type only gets the first type's value attribute. Codes used: directory 7, public 11, system
    // 10, schema 9, other or none 0.
    if (obj == null)
    {
      datatype = 0;
    }
    else if (obj instanceof S_DirectoryObject)
    {
      datatype = 7;
      S_DirectoryObject dobj = (S_DirectoryObject) obj;
      sdef.setSystemSetAttribute("DIRECTORYOBJECTVALUE",
                                 AttributeValue.newAttributeValue(dobj));
    }
    else if (obj instanceof S_PublicObject)
    {
      datatype = 11;
      S_PublicObject pobj = (S_PublicObject) obj;
      sdef.setSystemSetAttribute("PUBLICOBJECTVALUE",
                                 AttributeValue.newAttributeValue(pobj));
    }
    else if (obj instanceof S_SystemObject)
    {
      datatype = 10;
      S_SystemObject sobj = (S_SystemObject) obj;
      sdef.setSystemSetAttribute("SYSTEMOBJECTVALUE",
                                 AttributeValue.newAttributeValue(sobj));
    }
    else if (obj instanceof S_SchemaObject)
    {
      datatype = 9;
      S_SchemaObject sobj = (S_SchemaObject) obj;
      sdef.setSystemSetAttribute("SCHEMAOBJECTVALUE",
                                 AttributeValue.newAttributeValue(sobj));
    }
    else
    {
      datatype = 0;
    }
    sdef.setSystemSetAttribute("DATATYPE",
                               AttributeValue.newAttributeValue(datatype));
    S_SystemObject so = sess.newSystemObject(sdef);
    sess.removeLibraryObject(so.getId());
  }

  /**
   * The first lookup is cached. If the AUDITENTRY class is not found, 0 is cached and never looked
   * up again.
   */
  private Long getAuditEntryClassid(S_LibrarySession sess) throws IfsException
  {
    if (m_AuditEntryClassId == null)
    {
      S_ClassObjectData data = sess.findClassData("AUDITENTRY");
      m_AuditEntryClassId = (data == null ? new Long(0) : data.getId());
    }
    return m_AuditEntryClassId;
  }

  /**
   * Return whether the audit rules have been resolved or not
   * @return <code>boolean</code> True means resolved, false if not
   */
  protected boolean isResolved()
  {
    return m_IsResolved;
  }

  /**
   * Cheap unsynchronized check first. resolveNow checks the flag again under the lock.
   */
  protected final void resolve(S_LibrarySession session) throws IfsException
  {
    if (!m_IsResolved)
    {
      resolveNow(session);
    }
  }

  /**
   * Loads all audit rules, sorted by their sort sequence, and builds
   * the per-class table of audited types.
   * @param session <code>S_LibrarySession</code> used to look up the
   * classes and audit rules.
   * @exception IfsException Throws an IfsException if there is an error
   * in reading the audit rules
   */
  private synchronized void resolveNow(S_LibrarySession session)
      throws IfsException
  {
    // Another thread may have finished resolving while this one waited for the lock, so the tables
    // are not rebuilt twice.
    if (m_IsResolved)
    {
      return;
    }

    // Retrieve the list of classes
    Collection coc = session.getClassObjectCollection();
    S_ClassObject[] classes = (S_ClassObject[]) coc.getItems();
    int noClasses = (classes == null) ? 0 : classes.length;

    // Create a hashtable to store the Audit Entrys
    // for each class
    m_cHashtable = new Hashtable(noClasses);

    // Create a hashtable of Audit Rules for this
    // classid.
    for (int c=0;c < noClasses; c++)
    {
      Hashtable aHash = new Hashtable();
      m_cHashtable.put(classes[c].getId(), aHash);
    }

    // Get a list of audit rules, sorted in Audit rule order.
    S_Selector sd = null;

    // Create a new selector query object
    sd = new S_Selector(session);
    String searchClass = "AUDITRULE";
    // Set the class to search on
    sd.setSearchClassname(searchClass);
    // Sort the rules in the correct order
    SortSpecification sortClause = new SortSpecification();
    // Rules are applied in this order and later rules override earlier ones for the same class and
    // type. A rule with no audit types clears everything set before it.
    sortClause.addSortQualifier("SORTSEQUENCE", true);
    sd.setSortSpecification(sortClause);
    // Select all from Audit Rule
    S_LibraryObject[] objs = sd.getItems();
    sd.resetItems();
    int length = (objs == null) ? 0 : objs.length;
    // Loop through all audit rules
    for (int i=0; i<length; i++)
    {
      resolveAuditRule((S_AuditRule) objs[i], session);
    }
    // Set only after every rule has been applied. If a rule throws, the flag stays false and the
    // next call rebuilds all tables from scratch.
    m_IsResolved = true;
  }

  /**
   * Applies one rule to each class table. Key s_AllAuditTypesId marks "all types enabled", and
   * other keys are then disabled exceptions. Without it, the keys present are the enabled types.
   * Only key presence matters, and the string values are labels.
   */
  protected void resolveAuditRule(S_AuditRule ar,
                                  S_LibrarySession session) throws IfsException
  {
    // Retrieve the AUDITTYPES attribute, a list of audit types
    AttributeValue auditTypesValue = ar.getAttributeByUpperCaseName("AUDITTYPES");
    // A null array means the rule covers all audit types (see the else branch below).
    long[] audittypes = auditTypesValue.getLongArray(session);

    // retrieve the ENABLED attribute
    AttributeValue enabledValue = ar.getAttributeByUpperCaseName("ENABLED");
    boolean bAuditRuleEnable = enabledValue.getBoolean(session);

    // retrieve the AUDITED attribute
    AttributeValue auditedValue = ar.getAttributeByUpperCaseName("AUDITED");
    boolean bIsAudited = auditedValue.getBoolean(session);

    // Retrieve the subclasses audited
    AttributeValue subclassesAuditedValue = ar.getAttributeByUpperCaseName("SUBCLASSESAUDITED");
    boolean bIsSubClasses = subclassesAuditedValue.getBoolean(session);

    // Retrieve the CLASSES
    AttributeValue classesValue = ar.getAttributeByUpperCaseName("CLASSES");
    S_SchemaObject[] objs = (S_SchemaObject[]) classesValue.getSchemaObjectArray(session);
    S_ClassObject[] cos;
    int lengthcos = (objs == null) ? 0 : objs.length;
    // There are no classes supplied to have audit rules applied
    // ASSUME that all the classes are to have the rule applied.
    if (lengthcos == 0)
    {
      Collection coc = session.getClassObjectCollection();
      cos = (S_ClassObject[]) coc.getItems();
    }
    else
    {
      // Add subclasses to the collection
      // and take a note of those audited
      S_ClassObject[] costemp = new S_ClassObject[lengthcos];
      // Every listed schema object must be an S_ClassObject, or this copy throws
      // ArrayStoreException.
      System.arraycopy(objs, 0, costemp, 0, lengthcos);

      if (bIsSubClasses)
      {
        // A class can appear more than once, for example when it is listed and is also a subclass
        // of another listed class. This is harmless because each update below gives the same
        // result when repeated.
        Vector vect = new Vector();
        // Need to scan classes passed in, and detect subclasses
        for (int n=0; n<costemp.length; n++)
        {
          vect.addElement(costemp[n]);
          // determine the subclasses of this class
          S_ClassObject[] cossub = costemp[n].getSubclasses();
          int length = (cossub == null) ? 0 : cossub.length;
          for (int nsub=0;nsub<length;nsub++)
          {
            vect.addElement(cossub[nsub]);
          }
        }
        cos = new S_ClassObject[vect.size()];
        vect.copyInto(cos);
      }
      else
      {
        cos = costemp;
      }
    }

    // Loop through all classes supplied within this audit rule.
    for (int classid=0; classid<cos.length; classid++)
    {
      // Only enabled rules are applied; disabled rules are skipped.
      if (bAuditRuleEnable)
      {
        // Retrieve the current audit rule entry for this class
        Hashtable aHash = (Hashtable) m_cHashtable.get(cos[classid].getId());

        if (audittypes != null)
        {
          // Loop through all the supplied audit types
          for (int auditid=0;auditid<audittypes.length;auditid++)
          {
            // Determine if this audit rule is to be used or disabled
            if (bIsAudited)
            {
              // Rules check, is there already an entry for all audit types?
              if (aHash.get(s_AllAuditTypesId) != null)
              {
                // Under an all-types rule, enabling a type means dropping its disabled exception.
                aHash.remove(new Long(audittypes[auditid]));
              }
              else
              {
                aHash.put(new Long(audittypes[auditid]), "ENABLE_FOR_THIS");
              }
            }
            else
            {
              // Remove this audit entry from the hashtable
              aHash.remove(new Long(audittypes[auditid]));
              // Is there an overall enabled rule?
              // Then record this type as an exception to it.
              if (aHash.get(s_AllAuditTypesId) != null)
              {
                // Under an all-types rule, the type is kept as an exception so that isAudited
                // reports it as not audited.
                aHash.put(new Long(audittypes[auditid]), "DISABLED_FOR_THIS");
              }
            }
          }
        }
        else
        {
          // Rules Overide Check
          if (bIsAudited)
          {
             // Earlier per-type entries are discarded, so this rule fully replaces them.
             aHash.clear();
             // ENABLED_FOR_ALL
             aHash.put(s_AllAuditTypesId, "ENABLED_FOR_ALL");
          }
          else
          {
             aHash.clear();
             // DISABLED_FOR_ALL
             // No need for an Audit Entry now, the inverse of this is applied in isAudited
             // basically the absence of an AuditEntry means DISABLED_FOR_ALL
          }
        }
      }
    }
  }

  /**
   * Determine whether a particular classid needs auditing
   * @param sess <code>S_LibrarySession</code> the current library session
   * @param classid <code>Long</code> the class id to check.
   * @param auditid <code>long</code> the audit id to be audited
   * @return <code>boolean</code> represents return value, true means audit entry,
   * false means no auditing.
   * @exception IfsException throws an IfsException if there is an error while determining
   * if auditing is required.
   */
  protected synchronized boolean isAudited(S_LibrarySession sess, Long classid, long auditid)
      throws IfsException
  {
    // Example: table {0, 5} gives false for type 5 and true for type 3. Table {5} gives true for
    // type 5 only. Audit id 0 equals the all-types key, so it gives false whenever that key is
    // present.
    boolean b = false;
    // ensure we are resolved
    resolve(sess);
    Hashtable aHash = (Hashtable) m_cHashtable.get(classid);
    if (aHash != null)
    {
      // Check for an overiding rule i.e. "all types"
      if (aHash.get(s_AllAuditTypesId) != null)
      {
        // Determine if there is a disabling condition
        b = aHash.get(new Long(auditid)) == null;
      }
      else
      {
        // determine if we have been told to enable auditing for this classid
        b = aHash.get(new Long(auditid)) != null;
      }
    }
    return b;
  }

  /**
   * Element 0 is a Boolean, true when an all-types rule is present. The remaining Longs are
   * disabled exceptions if it is true, or enabled types if it is false. Their order is not
   * defined.
   */
  protected synchronized Vector getTypesAudited(S_LibrarySession sess, Long classid)
      throws IfsException
  {
    // ensure we are resolved
    resolve(sess);
    Hashtable aHash = (Hashtable) m_cHashtable.get(classid);
    int size = (aHash == null) ? 0 : aHash.size();
    Vector v = new Vector(size + 1);
    // Check for an overiding rule i.e. "all types"
    boolean allEntry = ((aHash != null) && (aHash.get(s_AllAuditTypesId) != null));
    // The first entry in this Vector is a boolean entry.
    // It is true (enabled) or false (disabled)
    // for all audit types for a given classid.
    Boolean b = new Boolean(allEntry);
    v.addElement(b);
    if (size > 0)
    {
      Enumeration e = aHash.keys();
      while(e.hasMoreElements())
      {
        Long value = (Long) e.nextElement();
        if (value.equals((s_AllAuditTypesId)))
        {
          continue;
        }
        v.addElement(value);
      }
      return v;
    }
    else
    {
      return v;
    }
  }

  /**
   * The tables are rebuilt on the next isAudited or getTypesAudited call.
   */
  protected void invalidate()
  {
    m_IsResolved = false;
  }

  public String getLocalizedAuditEntry(Localizer localizer,
                                       long auditId,
                                       Object[] params)
  {

    if (localizer == null)
    {
      localizer = Localizer.getDefault();
    }
    // Padded to ten empty strings so that placeholders {0} to {9} always have a value. Parameters
    // beyond ten are dropped.
    Object[] parameters = new Object[] { "", "", "", "", "", "", "", "", "", "" };
    if (params.length != 0)
    {
      System.arraycopy(params, 0, parameters, 0, Math.min(params.length, 10));
    }
    // Walk through the parameters. If any are
    // localizable messages (encoded by enclosing
    // { and }
    // look it up in the resource bundle
    for (int i = 0; i < parameters.length; i++)
    {
      if (parameters[i] instanceof String &&
          ( ((String) parameters[i]).startsWith("{") &&
            ((String) parameters[i]).endsWith("}")))
      {
        try
        {
          // strip off the { and }
          parameters[i] = ((String) parameters[i]).substring(1,
              ((String) parameters[i]).length() - 1);
          // The braces are stripped before the lookup, so if the lookup throws, the bare key is
          // used. For example, "{FOLDER}" becomes "FOLDER".
          parameters[i] = localizer.getResourceString((String)parameters[i]);
        }
        catch (Exception e)
        {
        }
      }
    }
    String s = null;
    // Index 0 holds null, so valid ids are 1 up to s_AuditMessages.length - 1 (27 here).
    if (auditId > 0 && auditId < s_AuditMessages.length)
    {
      s = s_AuditMessages[(int) auditId];
    }
    else
    {
      try
      {
        if (parameters.length == 0)
        {
          s = AUDIT_UNKNOWN;
        }
        else
        {
          s = AUDIT_UNKNOWNLIST;
        }
        // The id is appended after the pattern, so it is never treated as a placeholder.
        s += "" + auditId;
      }
      catch (Exception e2)
      {
        s = "Audit Message unavailable, AuditID #" + auditId;
      }
    }
    try
    {
      MessageFormat mf = new MessageFormat(s);
      mf.setLocale(localizer.getLocale());
      // If the pattern cannot be formatted, the unformatted pattern is returned.
      s = mf.format(parameters);
    }
    catch (Exception e)
    {
      // In this case return the value we have
    }
    return s;
  }

  // maps each class id to its hashtable of audit type settings
  protected Hashtable m_cHashtable;

  // indicates whether the audit rules have been resolved
  protected boolean m_IsResolved = false;

  protected Long m_AuditEntryClassId;

  private static Long s_AllClassesId = new Long(0);
  private static Long s_AllAuditTypesId = new Long(0);

  /**
   * The array index is the audit id, so entries must keep their positions. New messages go at the
   * end.
   */
  private static String[] s_AuditMessages = new String[]
  {
    null,
    "New {0} LibraryObject, Name {1}",
    "New {0} PublicObject, Name {1}",
    "New {0} SchemaObject, Name {1}",
    "New {0} SystemObject, Name {1}",
    "New Revision of {0} with ID ({1})",
    "Added ACE {0}",
    "Add Member {0} to directorygroup {1}",
    "Added Relationship {0} to {1}",
    "Changed {0} to private ACL on {1}",
    "Object {0} has been copied, old ID ({1}), new ID ({2})",
    "Delete {0}, ID ({1})",
    "Free {0} Object with Name {1}, ID ({2})",
    "Get Content Stream from Document {0}",
    "Granted Admin to {0}",
    "Invoke Server method {0}",
    "Remove ACE {0}",
    "Remove all ACE''s from ACL {0}",
    "{0} ({1}) removed from folder {2}",
    "Remove Member {0} from directory group {1}",
    "Remove Relationship from Object {0}, RelID ({1}), Class ID ({2})",
    "Reserve next {0} with ID ({1})",
    "Set attribute {0} on Object {1}, ID ({2})",
    "Document {0} has been read",
    "Undelete Object {0}, ID ({1})",
    "Unreserve {0} with ID ({1})",
    "{0} ({1}) added to folder {2}.",
    "Empty Wastebasket",
  };

}
