package oracle.ifs.common;

import java.lang.reflect.Array;
import java.util.Hashtable;

/**
 * A collection whose items and their names are supplied by a CollectionResolver, and kept until
 * an event on the class of the items.
 */
public class CachedResolverCollection
  implements Collection
{
  protected CollectionResolver m_Resolver;
  protected String             m_Classname;

  /**
   * The items, null until resolved.
   */
  protected Object[]           m_Items;

  /**
   * The items by their upper case names.
   */
  protected Hashtable          m_ItemsByName;

  /**
   * Constructs the collection.
   *
   * @param resolver  the resolver that supplies the items.
   * @param classname the class name of the items.
   */
  public CachedResolverCollection(CollectionResolver resolver, String classname)
  {
    m_Resolver = resolver;
    m_Classname = classname;
  }

  /**
   * Sets the items and their names; names[i] is the name of items[i]. Items without a name are
   * found by index only.
   *
   * @param names the names.
   * @param items the items.
   * @exception IfsException 12203 if the items cannot be set.
   */
  public synchronized void setItems(String[] names, Object[] items)
    throws IfsException
  {
    try
    {
      int length = (items == null) ? 0 : items.length;
      Object[] typedItems = (Object[])Array.newInstance(Class.forName(m_Classname), length);
      Hashtable itemsByName = new Hashtable();
      for (int i = 0; i < length; i++)
      {
        typedItems[i] = items[i];
        if (names[i] != null)
          itemsByName.put(names[i].toUpperCase(), items[i]);
      }
      m_Items = typedItems;
      m_ItemsByName = itemsByName;
    }
    catch (Exception e)
    {
      throw new IfsException(12203, e);
    }
  }

  /**
   * Has the resolver set the items, if they are not set.
   */
  protected synchronized void resolve()
    throws IfsException
  {
    if (m_Items == null)
    {
      m_Resolver.resolveCollection(this);
      if (m_Items == null)
        throw new IfsException(12201);
    }
  }

  public synchronized Object[] getItems()
    throws IfsException
  {
    resolve();
    return m_Items;
  }

  public synchronized Object getItems(int index)
    throws IfsException
  {
    resolve();
    return m_Items[index];
  }

  public Object getItems(String name)
    throws IfsException
  {
    return getItemByUpperCaseName((name == null) ? null : name.toUpperCase());
  }

  public synchronized Object getItemByUpperCaseName(String name)
    throws IfsException
  {
    resolve();
    Object item = (name == null) ? null : m_ItemsByName.get(name);
    if (item == null)
      throw new IfsException(12200, new Object[] { name });
    return item;
  }

  public synchronized int getItemCount()
    throws IfsException
  {
    resolve();
    return m_Items.length;
  }

  /**
   * Drops the items, so that they are resolved again when next read.
   */
  public synchronized void handleEvent(IfsEvent event)
    throws IfsException
  {
    m_Items = null;
    m_ItemsByName = null;
  }
}
