package oracle.ifs.common;

/**
 * The base interface for library objects, giving access to the object id
 * and the library session interface.
 */
public interface LibraryObjectInterface
  extends Traceable
{
  /**
   * Returns the id of the object.
   *
   * @return the id of the object.
   * @exception IfsException thrown in the underlying library.
   */
  public Long getId()
    throws IfsException;

  /**
   * Returns the library session interface object.
   *
   * @return the library session interface object.
   * @exception IfsException thrown in the underlying library.
   */
  public LibrarySessionInterface getSessionInterface()
    throws IfsException;
}
