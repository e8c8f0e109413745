package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * Selector for class domains. Both constructors only pass their arguments on to the schema object
 * selector.
 */
public class S_ClassDomainSelector extends S_SchemaObjectSelector
{
  /**
   * Constructs a new <code>S_ClassDomainSelector</code> instance.
   * @param ssession (S_LibrarySession) Session that this object is in.
   */
  protected S_ClassDomainSelector(S_LibrarySession ssession)
    throws IfsException
  { super(ssession); }

  /**
   * Constructs a new <code>S_ClassDomainSelector</code> instance.
   * @param ssession (S_LibrarySession) Session that this object is in.
   * @param classId (Long) Class id of the selected objects.
   */
  protected S_ClassDomainSelector(S_LibrarySession ssession, Long classId)
    throws IfsException
  { super(ssession, classId); }
}
