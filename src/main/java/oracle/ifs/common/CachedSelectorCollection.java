package oracle.ifs.common;

import java.lang.reflect.Array;
import java.util.Hashtable;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.server.S_LibraryObject;
import oracle.ifs.server.S_LibrarySession;
import oracle.ifs.server.S_Selector;

/**
 * A collection of the objects a selector selects, bean-side (Selector) or server-side
 * (S_Selector). The objects are selected once and kept, by their names, until an event on their
 * class.
 */
public class CachedSelectorCollection
  implements Collection
{
  protected Object    m_Selector;
  protected String    m_Classname;

  /**
   * The items, null until selected.
   */
  protected Object[]  m_Items;

  /**
   * The items by their upper case names.
   */
  protected Hashtable m_ItemsByName;

  /**
   * Constructs the collection of the objects a bean-side selector selects.
   *
   * @param selector  the selector.
   * @param classname the class name of the items.
   */
  public CachedSelectorCollection(Selector selector, String classname)
  {
    m_Selector = selector;
    m_Classname = classname;
  }

  /**
   * Constructs the collection of the objects a server-side selector selects.
   *
   * @param selector  the selector.
   * @param classname the class name of the items.
   */
  public CachedSelectorCollection(S_Selector selector, String classname)
  {
    m_Selector = selector;
    m_Classname = classname;
  }

  /**
   * Runs the query of a Selector or S_Selector again and returns the objects selected, in an
   * array of the class of the items.
   */
  static Object[] selectItems(Object selector, String classname)
    throws IfsException
  {
    Object[] items;
    if (selector instanceof Selector)
    {
      ((Selector)selector).resetItems();
      items = ((Selector)selector).getItems();
    }
    else
    {
      // a server-side selection reads the database, so it runs in a read-only transaction of its
      // own (nested in the caller's one, if any)
      S_Selector sel = (S_Selector)selector;
      S_LibrarySession session = sel.getSession();
      Transaction transaction = session.beginReadonlyTransaction();
      try
      {
        sel.resetItems();
        items = sel.getItems();
        session.completeTransaction(transaction);
      }
      catch (IfsException e)
      {
        session.abortTransaction(transaction, e);
        throw e;
      }
    }
    try
    {
      int length = (items == null) ? 0 : items.length;
      Object[] typedItems = (Object[])Array.newInstance(Class.forName(classname), length);
      if (length > 0)
        System.arraycopy(items, 0, typedItems, 0, length);
      return typedItems;
    }
    catch (Exception e)
    {
      throw new IfsException(12201, e);
    }
  }

  /**
   * Returns the string value of an attribute of a bean-side or server-side library object.
   */
  static String getItemAttribute(Object item, String name)
    throws IfsException
  {
    LibraryObjectInterface lo = (LibraryObjectInterface)item;
    AttributeValue av = (item instanceof LibraryObject) ? ((LibraryObject)item).getAttribute(name)
      : ((S_LibraryObject)item).getAttribute(name);
    return (av == null) ? null : av.getString(lo.getSessionInterface());
  }

  /**
   * Selects the items, if they are not selected.
   */
  protected synchronized void resolve()
    throws IfsException
  {
    if (m_Items == null)
    {
      Object[] items = selectItems(m_Selector, m_Classname);
      Hashtable itemsByName = new Hashtable();
      for (int i = 0; i < items.length; i++)
      {
        String name = (items[i] instanceof LibraryObject) ? ((LibraryObject)items[i]).getName()
          : ((S_LibraryObject)items[i]).getName();
        if (name != null)
          itemsByName.put(name.toUpperCase(), items[i]);
      }
      m_ItemsByName = itemsByName;
      m_Items = items;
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
   * Drops the items, so that they are selected again when next read.
   */
  public synchronized void handleEvent(IfsEvent event)
    throws IfsException
  {
    m_Items = null;
    m_ItemsByName = null;
  }
}
