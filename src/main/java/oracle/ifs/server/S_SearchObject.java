package oracle.ifs.server;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.ObjectReferenceAttributeValue;
import oracle.ifs.search.SearchSpecification;

/**
 * A S_SearchObject is a S_TiePublicObject. Creating a searchobject will
 * result in the definition of the search specification, which is used to
 * perform the search at a later time, using a getSearch method.
 *
 * @see S_Search
 */
public class S_SearchObject extends S_TiePublicObject
{
  /**
   * Protected constructor.
   *
   * @param session the library session
   * @param data the libraryobjectdata
   */
  protected S_SearchObject(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super( session, data );
  }

  /**
   * Protected constructor.
   *
   * @param session the library session
   * @param classId the primary key of the class object
   */
  protected S_SearchObject(S_LibrarySession session, Long classId) throws IfsException
  {
    super(session, classId);
  }


  /**
   * Returns true to indicate that this is a versionable object.
   *
   * @return <code>true</code>
   */
  public boolean isVersionable() throws IfsException
  {
    return true;
  }


  /**
   * Gets the Search implementation.
   *
   * @return the search implementation based on the search specification
   */
  public S_Search getSearch() throws IfsException
  {
    SearchSpecification spec = getSearchSpecification();
    // A new S_Search is built from the current SEARCHCONTENT value on each call. If that value is
    // null, the spec is null, and open or getItemCount then fail with 22200.
    return new S_Search(m_Session, spec);
  }


  /**
   * Get the search specification from the SEARCHCONTENT object reference value.
   *
   * @return the search specification
   */
  protected SearchSpecification getSearchSpecification() throws IfsException
  {
    ObjectReferenceAttributeValue orav =
      getObjectReferenceAttribute("SEARCHCONTENT");
    // A missing SEARCHCONTENT yields null rather than an error. A present value must be a
    // SearchSpecification.
    return orav == null ? null : (SearchSpecification) orav.getValue();
  }
}
