package oracle.ifs.server;

import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsEvent;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;
import oracle.ifs.common.TraceLogger;

/**
 * Named set of classes, optionally widened with their subclasses. Membership is resolved lazily
 * into a cached id table, which is rebuilt after any event.
 */
public class S_ClassDomain extends S_TieSchemaObject
{
  /**
   * Constructs a new <code>S_ClassDomain</code> instance.
   * @param ssession (S_LibrarySession) Session that this object is in.
   * @param data (S_LibraryObjectData) Object data
   */
  protected S_ClassDomain(S_LibrarySession ssession, S_LibraryObjectData data)
    throws IfsException
  { super(ssession, data); }

  /**
   * Constructs a new <code>S_ClassDomain</code> instance.
   * @param ssession (S_LibrarySession) Session that this object is in.
   * @param classId (Long) Class id of this object.
   */
  protected S_ClassDomain(S_LibrarySession ssession, Long classId)
    throws IfsException
  { super(ssession, classId); }

  // Checks the class id against the resolved class ids, resolving them first if needed.
  protected boolean isClassInClassDomain(Long classId)
    throws IfsException
  {
    // Builds the id table on the first call, and again after an event has cleared it.
    resolve();

    boolean b = false;
    // A null id is never a member.
    if (classId != null)
    {
      b = m_ResolvedClassIds.containsKey(classId);
    }
    return b;
  }

  /**
   * Checks whether class object is in class domain.
   * @param       co (S_ClassObject) class object to check for in class domain.
   * @return                  true if class object is part of a class in the class 
   * domain, false otherwise.
   */
  public boolean isClassInClassDomain(S_ClassObject co)
    throws IfsException
  {
    boolean b = false;
    if (co != null)
    {
      b = isClassInClassDomain(co.getId());
    }
    return b;
  }
        
    /**
     * Uppercases the name and raise an error if any of the
     * class ids is null.
     *
     */
    protected void extendedPreInsert(OperationState opState,
                                     S_LibraryObjectDefinition sdef)
        throws IfsException {
        super.extendedPreInsert(opState, sdef);

        deriveUppercasedAttribute(sdef, "NAME", "UNIQUENAME");
        
        AttributeValue av = sdef.getAttribute("CLASSES");
        if (av != null) {
            Long[] los = av.getLongObjectArray(m_Session);
            int count = ((los == null) ? 0 : los.length);
            for (int i = 0; i < count; i++) {
                // A class id that is null or 0 is rejected. The error carries the index of the
                // first bad entry, so CLASSES {5, null, 7} fails with index 1.
                if ((los[i] == null) || (los[i].longValue() == 0)) {
                    throw new IfsException(31201,
                                           new Object[] { new Integer(i) },
                                           this);
                }
            }
        }
    }

    /**
     * Raises an error if any of the class ids is null.
     *
     */
    protected void extendedPreUpdate(OperationState opState,
                                     S_LibraryObjectDefinition sdef)
        throws IfsException {
        super.extendedPreUpdate(opState, sdef);
        
        AttributeValue av = sdef.getAttribute("CLASSES");
        if (av != null) {
            Long[] los = av.getLongObjectArray(m_Session);
            int count = ((los == null) ? 0 : los.length);
            for (int i = 0; i < count; i++) {
                // This is the same class id check as on insert. On update, UNIQUENAME is not
                // re-derived here.
                if ((los[i] == null) || (los[i].longValue() == 0)) {
                    throw new IfsException(31201,
                                           new Object[] { new Integer(i) },
                                           this);
                }
            }
        }
    }

  /**
   * Handles event caused by changes to class.
   * @param       event (IfsEvent) event caused by the class changes.
   */
  public void handleEvent(IfsEvent event)
    throws IfsException
  {
      // Call superclass method.
      super.handleEvent(event);
      // Clears the cached ids, so the next membership check rebuilds them from the current
      // CLASSES, DOMAINTYPE and subclasses.
      m_Resolved = false;
  }

  // Resolves the class domain.
   private final void resolve()
     throws IfsException
  {
    if (!m_Resolved)
    {
      resolveNow();
      // Set only after resolveNow returns. If resolution fails, the flag stays false and the next
      // check tries again.
      m_Resolved = true;
    }
  }

  private final void resolveNow()
    throws IfsException
  {
    // Reads run in a read-only transaction. It is completed on success; on IfsException it is
    // aborted and the exception is rethrown.
    Transaction transaction = m_Session.beginReadonlyTransaction();
    try
    {
      AttributeValue av = getAttributeByUpperCaseName("CLASSES");
      S_SchemaObject[] cos = (S_SchemaObject[]) av.getSchemaObjectArray(m_Session);

      av = getAttributeByUpperCaseName("DOMAINTYPE");
      int classDomainType = av.getInteger(m_Session);
      // DOMAINTYPE 1 adds the subclasses of each listed class. Any other value keeps only the
      // listed classes.
      boolean includeSubclasses = (classDomainType == 1);

      // A fresh table replaces the old one, so classes removed from CLASSES drop out.
      m_ResolvedClassIds = new Hashtable();

      int count = (cos == null ? 0 : cos.length);
      for (int i = 0; i < count; ++i)
      {
        S_ClassObject co = (S_ClassObject) cos[i];
        Long id = co.getId();
        // Each id is both key and value, so the table acts as a set and duplicate ids collapse.
        m_ResolvedClassIds.put(id, id);
        if (includeSubclasses)
        {
          S_ClassObject[] subcos = co.getSubclasses();
          int subCount = (subcos == null ? 0 : subcos.length);
          for (int j = 0; j < subCount; ++j)
          {
            S_ClassObject subco = subcos[j];
            Long subId = subco.getId();
            m_ResolvedClassIds.put(subId, subId);
          }
        }
      }

      m_Session.completeTransaction(transaction);
    } catch (IfsException e) {
      m_Session.abortTransaction(transaction, e);
      throw e;
    }
  }    

    /**
     * Overrides the superclass method in order to find the equivalent
     * <code>S_ClassDomain</code> based on name.
     * If there is no equivalent library object, then this method
     * returns null.
     *
     * @param     edef  Definition of the exported form of the
     *                  library object for which to find an
     *                  equivalent.
     * @exception oracle.ifs.common.IfsException
     */
    protected S_LibraryObject getEquivalentLibraryObject(
        S_ExportedLibraryObjectDefinition edef)
        throws IfsException {
        trace(TraceLogger.CHANNEL_METHOD_INVOCATION, TraceLogger.LEVEL_PROTECTED, "S_ClassDomain.getEquivalentLibraryObject");
        
        S_ClassDomain classDomain = null;
        
        // Find an equivalent class domain.
        AttributeValue av = edef.getAttribute("NAME");
        String classDomainName = ((av == null) ? null : av.getString(m_Session));
        if (classDomainName != null) {
            Collection coll = m_Session.getClassDomainCollection();
            try {
                // A failed lookup is swallowed, so the method returns null when the name is not
                // found or the lookup errs.
                classDomain = (S_ClassDomain) coll.getItems(classDomainName);
            }
            catch (IfsException e) {
                // ignore ...
            }
        }
        
        return classDomain;
    }
  /**
   * Set of member class ids, with key equal to value. It is valid only while m_Resolved is true.
   */
  protected Hashtable m_ResolvedClassIds;

  protected boolean m_Resolved = false;
}
