package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.TraceLogger;

/**
  * Selector allows fetching multiple <tt>S_LibraryObjects</tt> using a selection criteria
  * determined in <tt>searchSelection</tt> for a objectclass determined by the 
  * <tt>searchClassname</tt> attribute. The selector also maintains an intermediate 
  * internal list of items found by the search.
  */

public final class S_Selector
{

    /**
     * Constructor constructing empty S_Selector
     *
     */
    public S_Selector(S_LibrarySession session)
      throws IfsException
    {
      // Builds a selector with no class or selection; both must be set before any items are
      // fetched, or the selector lookup fails with 35201.
      this(session,null,null);
    }

    /**
     * Constructor constructing non-empty S_Selector
	 * based on an input query specified with classname and selection clause.
     */
    protected S_Selector(S_LibrarySession session,
						 String searchClassname,  
						 String searchSelection) 
      throws IfsException
    {
      // The session must be set first, because each setter below calls resetItems, which traces
      // through m_Session.
      m_Session =session;
      setSearchClassname(searchClassname);
      setSearchSelection(searchSelection);
      // These assignments run after the setters, so they override whatever state those setters'
      // resetItems calls left behind.
      m_RecursiveSearch=true; // use recursive search as default
      m_CursorItems = new Vector(0,25); // to hold cursor objects
      m_SearchItems = null; // search results are null initially
      m_Cursor = null;
      m_CursorPos =-1;
      m_CursorCacheFull = false;

    }


    /**
     * Get Selector id.
     *
     */
    public Long getId()
    {
       return m_Id;
    }

    /**
     * Set selector id.
     *
     */
    protected void setId(Long id) {m_Id = id;}

    /**
     * Get the sort specification.
     *
     */
    public SortSpecification getSortSpecification()
      throws IfsException
    {
      return m_SortSpecification;
    }


    /**
     * Set the sort specification.
     *
     */
    public void setSortSpecification(SortSpecification spec)
      throws IfsException
    {
      m_SortSpecification = spec;
      // The sort specification takes the current search class as its default. Cached results are
      // dropped because their order may no longer match.
      if(m_SortSpecification!= null) m_SortSpecification.setDefaultClass(m_SearchClass);
      resetItems();
    }


    /**
     * Get the classname for objects to be searched.
     *
     */
    public String getSearchClassname()
      throws IfsException
    {
      return m_SearchClass;
    }


    /**
     * Set the classname for objects to be searched.
     *
     */
    public void setSearchClassname(String searchClass)
      throws IfsException
    {
      // Cached results and any open cursor are dropped before the class changes. The sort
      // specification's default class then follows the new class.
      resetItems();
      m_SearchClass = searchClass;
      if(m_SortSpecification!= null) m_SortSpecification.setDefaultClass(m_SearchClass);
    }


    /**
     * get the selection criteria for which objects are searched.
     *
     */
    public String getSearchSelection()
      throws IfsException
    {
      return m_SearchSelection;
    }


    /**
     * set the selection criteria for objects to be searched.
     *
     */
    public void setSearchSelection(String searchSelection)
      throws IfsException
    {
      // Changing the selection invalidates both the cached list and the cursor cache.
      resetItems();
      m_SearchSelection = searchSelection;
    }

    // Get recursive search property
    public boolean isRecursiveSearch()
      throws IfsException
    {
      return m_RecursiveSearch;
    }

    // Set recursive search property
    public void setRecursiveSearch(boolean recursive)
      throws IfsException
    {
      // The recursive flag is part of the where clause, so changing it invalidates cached results.
      resetItems();
      m_RecursiveSearch=recursive;
    }

    /**
     * Return all objects.
     *
     */
    public  S_LibraryObject[] getItems()
        throws IfsException
    {

       // Runs the full query once and keeps the result in m_SearchItems. An empty result leaves
       // m_SearchItems null, so the next call queries again. Returns null, not an empty array,
       // when nothing matches.
       m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
          "S_Selector.getItems");

       if (m_SearchItems == null)
       {
          Vector dataItems = null;

          S_LibraryObjectSelector sel = m_Session.findSelectorInCache(m_SearchClass);
          if (sel == null)
          {
             // 35201 means no selector is cached for m_SearchClass.
             throw new IfsException(35201, m_Session);
          }

          String whereClause =
            m_Session.resolveSelectorWhereclause(
             m_SearchClass, m_SearchSelection, m_RecursiveSearch);

          // The sort specification is resolved against the session before it is handed to the
          // selector.
          resolveSortSpecification(m_Session);
          dataItems = sel.selectObjects(whereClause,m_SortSpecification);
          m_SearchItems = constructLibraryObjectVector(m_Session, dataItems);
       }

       return vectorToObjectArray(m_SearchItems);
    }


    /**
     * Get object by indexed value (element in m_CursorItems array)
     *
     */
    public  S_LibraryObject getItems(int index)
        throws IfsException, IndexOutOfBoundsException
    {
      // Get the item at the specified index
      m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.getItems");	

	  // Reads through an incrementally filled cursor cache. Rows are fetched only as far as the
	  // requested index, and repeat reads are served from m_CursorItems.
	  S_LibraryObject obj=null;

      // If there isn't a cursor, and the cursor cache isn't full... open a cursor to proceed...
      if((m_Cursor==null) && (m_CursorCacheFull == false))
      {
        // openItems resets state first, which also clears m_CursorItems.
        openItems();
      }

      // If the requested index is larger than the current cursor position, and the
      // cursor cache isn't full.. advance the cursor and add the objects found to
      // the cursor cache
      if((index > m_CursorPos) && (m_CursorCacheFull == false))
      {
        // Fetches index - m_CursorPos rows, so the last one fetched is the requested item. For
        // example, with pos -1 and index 2 the loop runs for i = -1, 0, 1, fetching three rows,
        // and pos ends at 2.
        for(int i=m_CursorPos; i< index; i++)
        {
          try
          {
            obj = nextItem();
            m_CursorItems.addElement(obj);
          }
          catch(IfsException e)
          {        
            // Error 22000 is treated as end of cursor. The cursor is closed and the cache is
            // marked complete, so later calls read only from m_CursorItems and never reopen it.
            if(e.getErrorCode() == 22000)
            {
              closeItems();
	           m_CursorCacheFull = true;
              throw new IndexOutOfBoundsException();
            }
            else
            {
              throw e;
            }
          }
        }
        return obj;
      }

      // If we get here either the cursor cache is full, or the requested item
      // has already been fetched into the cursor cache
      try
      {
        // A negative index or an index past a complete cache surfaces as
        // IndexOutOfBoundsException.
        obj = (S_LibraryObject)m_CursorItems.elementAt(index);
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
        throw new IndexOutOfBoundsException();
      }
      return obj;

    }


    /**
     * Return the number of items found by the search.
     *
     */
    public int getItemCount()
        throws IfsException
    {
	  m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.getItemCount");	

      int itemCount;

      // A cached result list is counted directly. Otherwise a count query runs without sorting and
      // without fetching rows.
      if(m_SearchItems!= null)
      {
          itemCount = m_SearchItems.size();
      }
      else
      {
          long count=0;
          S_LibraryObjectSelector sel = m_Session.findSelectorInCache(m_SearchClass);
          if (sel == null)
          {
            throw new IfsException(35201, m_Session);
          }

          String whereClause = m_Session.resolveSelectorWhereclause(m_SearchClass, m_SearchSelection,m_RecursiveSearch);

          count=sel.selectCount(whereClause);

          // The long count is narrowed to int, so a count above Integer.MAX_VALUE would wrap.
          itemCount = (int)count;

      }

      return itemCount;

    }

    /**
     * Open cursor to be used by <tt>nextItem()</tt> call.
     * <tt>nextItem()</tt> without oepn will throw exception
     *
     */
    public void openItems()
        throws IfsException
    {
	  m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.openItems");	

      // The selector is looked up before the reset, so a missing selector (35201) leaves the
      // previous results and cursor untouched.
      S_LibraryObjectSelector sel = m_Session.findSelectorInCache(m_SearchClass);
      if (sel == null)
      {
        throw new IfsException(35201, m_Session);
      }

      // reset all previous items and any open cursor
      resetItems();

      String whereClause = m_Session.resolveSelectorWhereclause(
        						m_SearchClass, m_SearchSelection, m_RecursiveSearch);

      resolveSortSpecification(m_Session);
      m_Cursor = sel.selectObjectsCursor(whereClause,m_SortSpecification);
    }



    /**
     * Fetch Next item from the selection
     *
     */
    public  S_LibraryObject  nextItem()
      throws IfsException
    {
      m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.nextItem");	

      // 35200 is thrown when openItems has not been called or the cursor has since been closed.
      if(m_Cursor == null)
      {
        throw new IfsException(35200, m_Session);
      }

      S_LibraryObject lo;

      S_LibraryObjectData data = m_Cursor.nextItem();
      lo = m_Session.getLibraryObject(data);
      // Position counts rows fetched since open, starting at -1, so after the first fetch it is 0.
      m_CursorPos = m_CursorPos + 1;
      return lo;      
    }//nextItem


    /**
     * Close the cursor.
     *
     */
    public  void closeItems()
      throws IfsException
    {
	  m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.closeItems");	

      // Position goes back to -1 even if no cursor was open.
      if(m_Cursor!=null)
      {
        m_Cursor.close();
	   m_Cursor=null;
      }
      m_CursorPos = -1;
    
    }

    /**
     * Reset search list data and close the cursor.
     *
     */

    public void resetItems()
        throws IfsException
    {
	  // Also runs from the constructor's setters before m_CursorItems exists, which is why that
	  // field is null-checked.
	  m_Session.trace(TraceLogger.CHANNEL_METHOD_INVOCATION,TraceLogger.LEVEL_PUBLIC,
		"S_Selector.resetItems");	

      // release any resources used up by the vector of items
      if(m_SearchItems != null)
      {
        m_SearchItems.removeAllElements();
	   m_SearchItems = null;
      }//if

      // clear the cursor cache, if it exists
      if(m_CursorItems != null)
      {
		m_CursorItems.removeAllElements();
      }

      // Make sure cursor cache flag is reset
      m_CursorCacheFull = false;

      // close the cursor
      closeItems();

    }// resetItems

    /**
     * Get session .
     *
     */
    public S_LibrarySession getSession()
      throws IfsException
    {
      return m_Session;
    }


   /**
    * Returns null, not an empty vector, for a null or empty input. Order is kept.
    */
   protected static Vector constructLibraryObjectVector(S_LibrarySession sess, Vector vector)
       throws IfsException
   {
       Vector new_vector = null;

       int size = (vector == null) ? 0 : vector.size();
       if (size > 0)
       {
           new_vector = new Vector(size);
           Enumeration e = vector.elements();
           while(e.hasMoreElements())
           {
               S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();
               S_LibraryObject lo = constructLibraryObject(sess,data);
               new_vector.addElement(lo);
           }

       }
       return new_vector;
   }


   // turn the S_LibraryObjectData into a specific derived class
   protected static S_LibraryObject constructLibraryObject(S_LibrarySession sess,
                                                           S_LibraryObjectData data)
   	  throws IfsException
   {
      S_LibraryObject lo;

      lo = sess.getLibraryObject(data);

      return lo;
   }

   /**
    * Returns null for a null or empty vector.
    */
   protected static S_LibraryObject[] vectorToObjectArray(Vector vector) 
   {
        int size = (vector == null) ? 0 : vector.size();

        S_LibraryObject[] objs = null;
        if (size > 0) {
            objs = new S_LibraryObject[size];
            vector.copyInto ((Object[])objs);
        }

        return objs;
   }

   /**
    * Gets a particular element from a vector of library objects
    */
   protected static S_LibraryObject vectorObjectElement(Vector vector, int index)
        throws IndexOutOfBoundsException
   {
        // Both a null vector and a bad index become IndexOutOfBoundsException.
        S_LibraryObject obj = null;

        if (vector != null) {
	    try {
                obj = (S_LibraryObject) vector.elementAt(index);
	    } catch (ArrayIndexOutOfBoundsException e) {
	        throw new IndexOutOfBoundsException();
	    }
        } else {
	    throw new IndexOutOfBoundsException();
	}

        return obj;
   }


   /**
    * Selector Private Members
   */
   private S_LibrarySession m_Session;
   private Long m_Id;

   /**
    * Non-null only while a cursor is open. closeItems sets it back to null.
    */
   protected S_LibraryObjectCursor m_Cursor;

   //searhc atributes
   private String m_SearchClass;
   private  String m_SearchSelection;
   private SortSpecification m_SortSpecification;
   private boolean m_RecursiveSearch;//whether objects of child classes get included
   /**
    * Full result of getItems. It stays null until that query runs and after any reset.
    */
   private Vector m_SearchItems;

   /**
    * Rows fetched so far through getItems(int), in cursor order.
    */
   private Vector m_CursorItems;
   /**
    * -1 means no row has been fetched since the cursor was opened.
    */
   private int m_CursorPos;
   /**
    * True once the cursor reported end (22000); m_CursorItems then holds every row.
    */
   private boolean m_CursorCacheFull;


   /*
    NOT YET IMPLEMENTED
    Return max 'val' items.*/
   public void setMaxItems(int maxItems)
        throws IfsException
   {
   }


   // Get max number of fetchable objects
   public int getMaxItems()
         throws IfsException
   {
       int ret = 0;

       return ret;
   }

   // Are more than max objects in the table ?
   public boolean isMaxItemsExceeded()
         throws IfsException
   {
       boolean ret = false;

       return ret;
   }

   /**
     * Method resolveSortSpecification
    *
    * Resolve the order-by clause of the sort specification against the session.
    *
    */
   protected void resolveSortSpecification(S_LibrarySession session)
       throws IfsException
   {
       if (m_SortSpecification != null)
       {
           // Called only for its effect on the specification; the returned clause is not kept
           // here.
           m_SortSpecification.getOrderByClause(session);
       }
   }

}
