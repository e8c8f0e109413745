/*
 * Selects the categories whose ASSOCIATEDPUBLICOBJECT matches a given public object id, either as
 * raw data or as S_Category objects, optionally sorted.
 */
package oracle.ifs.server;

import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * A selector for categories.
 */
public class S_CategorySelector extends S_PublicObjectSelector
{
  protected S_CategorySelector(S_LibrarySession session)
  {
    super(session);
  }



  protected S_CategorySelector(S_LibrarySession session, Long classId)
    throws IfsException
  {
    super(session, classId);
  }



  /**
   * Unsorted variant that passes a null sort.
   */
  protected S_Category[] selectAllCategories(Long poid)
    throws IfsException
  {
    return selectAllCategories(poid, null);
  }



  protected S_Category[] selectAllCategories(Long poid, SortSpecification sort)
    throws IfsException
  {
    Vector v = selectAllCategoryData(poid, sort);
    int size = (v==null ? 0 : v.size());

    S_Category[] cats = null;
    // Returns null rather than an empty array when nothing matches or the data vector is null.
    if (size > 0)
    {
      cats = new S_Category[size];
      S_LibraryObject.copyVectorToLibraryObjectArray(m_Session, v, cats);
    }

    return cats;
  }



  protected Vector selectAllCategoryData(Long poid, SortSpecification sort)
    throws IfsException
  {
    // The public object id is used as the master id matched against ASSOCIATEDPUBLICOBJECT.
    Vector v = selectObjectsByMasterId(poid, "ASSOCIATEDPUBLICOBJECT", sort);
    return v;
  }
}
