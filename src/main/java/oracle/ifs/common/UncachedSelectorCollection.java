package oracle.ifs.common;

import java.util.Hashtable;

import oracle.ifs.beans.Selector;
import oracle.ifs.server.S_Selector;

/**
 * A collection of the objects a selector selects, for classes with many objects such as the
 * users: the objects are selected whenever they are read, and only the items last found by name
 * are kept, up to a number, until an event on their class. An item is found by the value of its
 * key attribute, for example UNIQUENAME, which holds the upper-cased name; so a name is matched
 * without regard to case.
 */
public class UncachedSelectorCollection
  implements Collection
{
  protected Object    m_Selector;
  protected String    m_KeyAttribute;
  protected String    m_Classname;
  protected int       m_CachedItemCount;

  /**
   * The items last found, by the name they were found under.
   */
  protected Hashtable m_CachedItems;

  /**
   * Constructs the collection of the objects a bean-side selector selects.
   *
   * @param selector        the selector.
   * @param key             the key attribute.
   * @param classname       the class name of the items.
   * @param cachedItemCount the number of items found by name that are kept.
   * @exception IfsException 12204 if cachedItemCount is negative.
   */
  public UncachedSelectorCollection(Selector selector, String key, String classname, int cachedItemCount)
    throws IfsException
  {
    this((Object)selector, key, classname, cachedItemCount);
  }

  /**
   * Constructs the collection of the objects a server-side selector selects.
   *
   * @param selector        the selector.
   * @param key             the key attribute.
   * @param classname       the class name of the items.
   * @param cachedItemCount the number of items found by name that are kept.
   * @exception IfsException 12204 if cachedItemCount is negative.
   */
  public UncachedSelectorCollection(S_Selector selector, String key, String classname, int cachedItemCount)
    throws IfsException
  {
    this((Object)selector, key, classname, cachedItemCount);
  }

  private UncachedSelectorCollection(Object selector, String key, String classname, int cachedItemCount)
    throws IfsException
  {
    if (cachedItemCount < 0)
      throw new IfsException(12204, new Object[] { new Integer(cachedItemCount) });
    m_Selector = selector;
    m_KeyAttribute = key;
    m_Classname = classname;
    m_CachedItemCount = cachedItemCount;
    m_CachedItems = new Hashtable();
  }

  public synchronized Object[] getItems()
    throws IfsException
  {
    return CachedSelectorCollection.selectItems(m_Selector, m_Classname);
  }

  public Object getItems(int index)
    throws IfsException
  {
    return getItems()[index];
  }

  public Object getItems(String name)
    throws IfsException
  {
    return findItem(name, true);
  }

  public Object getItemByUpperCaseName(String name)
    throws IfsException
  {
    return findItem(name, true);
  }

  public int getItemCount()
    throws IfsException
  {
    return getItems().length;
  }

  /**
   * Finds the item whose key is the name, among the items kept and then among all items.
   *
   * @exception IfsException 12200 if there is no item of the name.
   */
  private synchronized Object findItem(String name, boolean ignoreCase)
    throws IfsException
  {
    Object item = (name == null) ? null : m_CachedItems.get(name);
    if (item == null && name != null)
    {
      Object[] items = getItems();
      for (int i = 0; item == null && i < items.length; i++)
      {
        String key = CachedSelectorCollection.getItemAttribute(items[i], m_KeyAttribute);
        if (ignoreCase ? name.equalsIgnoreCase(key) : name.equals(key))
          item = items[i];
      }
      if (item != null && m_CachedItemCount > 0)
      {
        if (m_CachedItems.size() >= m_CachedItemCount)
          m_CachedItems.clear();
        m_CachedItems.put(name, item);
      }
    }
    if (item == null)
      throw new IfsException(12200, new Object[] { name });
    return item;
  }

  /**
   * Drops the items kept.
   */
  public synchronized void handleEvent(IfsEvent event)
    throws IfsException
  {
    m_CachedItems.clear();
  }
}
