package oracle.ifs.common;

/**
 * The object that supplies the items of a CachedResolverCollection, through its setItems
 * method, when the collection needs them.
 */
public interface CollectionResolver
{
  /**
   * Sets the items of a collection.
   *
   * @param collection the collection.
   * @exception IfsException if the items cannot be read.
   */
  public void resolveCollection(CachedResolverCollection collection)
    throws IfsException;
}
