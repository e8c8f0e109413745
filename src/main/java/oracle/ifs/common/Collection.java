package oracle.ifs.common;

/**
 * A named set of library objects of one class, such as the class objects or the formats of a
 * session. Items are found by index or by name; names are matched without regard to case. A
 * collection is registered as the event handler of its class, and an event on an object of the
 * class makes it read its items again.
 */
public interface Collection
  extends IfsEventHandler
{
  /**
   * Returns all items, in an array of the class of the items.
   *
   * @return the items; an empty array if there are none.
   * @exception IfsException if the items cannot be read.
   */
  public Object[] getItems()
    throws IfsException;

  /**
   * Returns the item at an index.
   *
   * @param index the index.
   * @return the item.
   * @exception IfsException if the items cannot be read.
   */
  public Object getItems(int index)
    throws IfsException;

  /**
   * Returns the item of a name.
   *
   * @param name the name.
   * @return the item.
   * @exception IfsException 12200 if there is no item of the name.
   */
  public Object getItems(String name)
    throws IfsException;

  /**
   * Returns the item of a name given in upper case.
   *
   * @param name the upper case name.
   * @return the item.
   * @exception IfsException 12200 if there is no item of the name.
   */
  public Object getItemByUpperCaseName(String name)
    throws IfsException;

  /**
   * Returns the number of items.
   *
   * @return the number of items.
   * @exception IfsException if the items cannot be read.
   */
  public int getItemCount()
    throws IfsException;
}
