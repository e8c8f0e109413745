package oracle.ifs.beans;

import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * A Selector that iterates through audit records.
 * 
 */
public class AuditEntrySelector extends Selector {
  
  /**
   * Null until set; every search path calls verifyTargetObject before using it.
   */
  protected LibraryObject m_Target;

  /**
   * Constructs AuditEntrySelector with a targetObj and specified search selection.
   * 
   * @param session A LibrarySession from which to make a 
   *                     connection in the Selector.
   * @param targetObj A LibraryObject from which audit records will be constructed.   
   * @param searchSelection String representing the where condition to search
   *                        on in the search.
   * 
   * @see oracle.ifs.beans.AuditEntry
   * @see oracle.ifs.beans.AuditEntry#CLASS_NAME
   * @see oracle.ifs.beans.AuditEntry#CLASS_ATTRIBUTE
   * @exception IfsException thrown by server.
   */
  public AuditEntrySelector (LibrarySession session, LibraryObject targetObj,
			     String searchSelection) throws IfsException {
    // A null target is accepted here; the error is only raised when a search is run.
    super(session);
    m_SearchClass = AuditEntry.CLASS_NAME;
    setSearchSelection(searchSelection);
    m_Target = targetObj;
  }
  
  /**
   * Override.
   */
  public void setSearchClassname (String searchClass) throws IfsException {
    // Always throws error 35230, so callers cannot change the search class on this selector.
    throw new IfsException
      (35230,
       new Object[]{"{IFS-35230-0-01}"}, 
       m_Session);
  }

  /**
   * Override. 
   */
  public void setRecursiveSearch (boolean recursive)
    throws IfsException
  {
    // Always throws error 35230, so callers cannot change the recursive flag on this selector.
    throw new IfsException
      (35230,
       new Object[]{"{IFS-35230-0-02}"},
       m_Session);
  }

  // Throw if no target object is set
  protected void verifyTargetObject () throws IfsException {
    // Raised before any connection check, so a missing target is reported even when the session is
    // not connected.
    if (m_Target == null) {
      throw new IfsException
	(35230,
	 new Object[]{"{IFS-35230-0-03}"},
	 m_Session);
    }
  }
  
  // Only called internally to initiate search
  protected Vector listSelectorItems () throws IfsException {
    // The target check comes before verifyConnected, as it does in the count and open paths.
    verifyTargetObject();
    LibrarySession session = verifyConnected();
    Vector items = null;
    // The sort specification is resolved before listing and opening; the count call does not take
    // one, so it skips this step.
    resolveSortSpecification(session);  // to handle SortSpecification posted by bean
    items = session.DMListAuditEntrySelectorItems
      (m_Target.getId(),
       m_Target.getClassId(),
       m_SearchClass,
       m_SearchSelection, 
       m_RecursiveSearch,
       m_SortSpecification);
    // Results are built as generic LibraryObjects from the raw server data.
    Vector objs = LibraryObject.constructLibraryObjectVector
      (session, items);
    return objs;
  }

  // Only called internally to initiate search
  protected int getSelectorItemCount () throws IfsException {
      verifyTargetObject();
      LibrarySession session = verifyConnected();
      long count = session.DMGetAuditEntrySelectorItemCount
	(m_Target.getId(),
	 m_Target.getClassId(),
	 m_SearchClass,
	 m_SearchSelection,
	 m_RecursiveSearch);
      // Narrowing cast: a count above Integer.MAX_VALUE wraps, e.g. 2147483648 becomes
      // -2147483648.
      return (int) count;
  }

  // Only called internally to initiate search
  protected void openSelector () throws IfsException {
    verifyTargetObject();
    LibrarySession session = verifyConnected();
    resolveSortSpecification(session);  // to handle SortSpecification posted by bean
    // The returned cursor id is kept in m_CursorId.
    m_CursorId = session.DMOpenAuditEntrySelector
      (m_Target.getId(),
       m_Target.getClassId(), 
       m_SearchClass,
       m_SearchSelection,
       m_RecursiveSearch,
       m_SortSpecification);	    
  }
}
