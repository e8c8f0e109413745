package oracle.ifs.search;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * <P> A sort specification implementation.  This allows the specification of
 * a number of sort parameters to apply to search results.  It consists of a
 * linear list of attribute/order definitions in the sequence that
 * they should be interpreted, i.e. the first defined attribute in the list
 * is the primary sort key, the second is the secondary and so on. Sort orders
 * are given by boolean values; <code>true</code> implies sorting in
 * ascending order, <code>false</code> implies descending order. </p>
 * 
 * <p> Note that the API does verify whether or not sort attribute/class pairs
 * conform to the selected return classes/attributes of the associated search.
 */
public final class SearchSortSpecification implements Cloneable, Serializable
{
   private static final long serialVersionUID = 990900000000L;
   /**
    * Ascending sort order.
    */
   public static boolean ASCENDING = true;

   /**
    * Descending sort order.
    */
   public static boolean DESCENDING = !ASCENDING;

   /**
    * The three vectors are parallel: index i in each holds the class, attribute and order of the
    * i-th sort key, the first being the primary key. Orders are stored as Boolean objects.
    */
   protected Vector  m_Classes    = new Vector(3);
   protected Vector  m_Attributes = new Vector(3);
   protected Vector  m_Orders     = new Vector(3);
   /**
    * May be null when the no-argument constructor is used; keys added without a class then store a
    * null class.
    */
   protected String  m_DefaultClass;

   /**
    * Creates an empty <code>SearchSortSpecification</code>.
    */
   public SearchSortSpecification(String defaultClass)
   {
      m_DefaultClass = defaultClass;
   }
   public SearchSortSpecification()
   {
      this(null);
   }

   /**
    * Creates a <code>SearchSortSpecification</code> instance with the
    * supplied sequential list of class attribute/order pairs. For further
    * details, see
    * {@link SearchSortSpecification#add(String[],String[],boolean[])}.
    * @param  sortClasses    a sequential list of the name of the classes 
    *                        to which each of the sort-by attributes belong.
    * @param  sortAttributes a sequential list of the name of the attributes
    *                        by which to sort.
    * @param  sortOrders     a sequential list indicating the sort ordering.
    */
   public SearchSortSpecification(String[] sortClasses, String[] sortAttributes, boolean[] sortOrders)
       throws IfsException
   {
      this();
      add(sortClasses, sortAttributes, sortOrders);
   }

   /**
    * Appends one or more sort-by class attribute/order pairs to this
    * sort specification.
    * @param  sortClasses    a sequential list of the names of classes to which each
    *                        of the sort-by attributes belongs.  If the parameter is
    *                        null or empty, the default class name provided when the
    *                        sort specification was instantiated is used.  Otherwise
    *                        its length must equal the length of
    *                        <code>sortAttributes</code> or this method will throw
    *                        an {@link IfsException}.
    * @param  sortAttributes a sequential list of the name of the attributes by 
    *                        which to sort. If the length of this array does not 
    *                        equal the length of <code>sortOrders</code> then this
    *                        method will throw an {@link IfsException}.
    * @param  sortOrders     a sequential list of boolean values indicating the sort
    *                        ordering.  Use <code>null</code> here to use the default 
    *                        ordering (ASCENDING).  Otherwise, use {@link #ASCENDING}
    *                        and {@link #DESCENDING} as necessary. If the length of 
    *                        this array does not equal the length of 
    *                        <code>sortAttributes</code> then this method will throw
    *                        an {@link IfsException}.
    */
   public void add(String[] sortClasses, String[] sortAttributes, boolean[] sortOrders)
       throws IfsException
   {
      // Null arrays count as length zero. For example classes null, attributes {"A", "B"} and
      // orders null add two keys, each with the default class and ascending order; all three null
      // or empty adds nothing and does not throw.
      int clength = sortClasses    == null ? 0 : sortClasses.length;
      int alength = sortAttributes == null ? 0 : sortAttributes.length;
      int olength = sortOrders     == null ? 0 : sortOrders.length;
      // A non-empty class array must match the attribute array in length; otherwise 22001 is
      // raised before any key is added.
      if ( clength != 0 && clength != alength )                           // can have zero class name strings or same as attributes
      {
         throw new IfsException(22001);
      }
      else if (olength == 0  &&  alength != 0)
      {
         sortOrders = new boolean[alength];
         olength    = alength;
         for (int i = 0;  i < alength;  i++)
            sortOrders[i] = ASCENDING;
      }
      // Checked before the loop, so a length mismatch adds no keys and leaves the specification
      // unchanged.
      if (alength != olength)
      {
         throw new IfsException(22001);
      }
      else
      {
         // A null entry inside sortClasses also falls back to the default class in the single-key
         // add.
         for (int i = 0;  i < alength;  i++)
            add(clength == 0 ? null : sortClasses[i], sortAttributes[i], sortOrders[i]);
      }         
   }
   public void add(String[] sortAttributes, boolean[] sortOrders)
      throws IfsException
   {
      add(null,sortAttributes, sortOrders);
   }
  /**
   * @deprecated use {@link #add(java.lang.String, java.lang.String, boolean)} instead
   */
   public void addSortQualifier(String sortClass, String sortAttribute, boolean sortOrder)
     throws IfsException
   {
      m_Classes.addElement(sortClass == null ? m_DefaultClass : sortClass);
      m_Attributes.addElement(sortAttribute);
      m_Orders.addElement(new Boolean(sortOrder));
   }

    /**
     * Append a single sort-by class attribute/order pair to the specification
     * @param sortClass     the name of the class to which the sort attribute belongs, may be null
     * @param sortAttribute the name of the attribute qualifying the sort
     * @param sortOrder     <code>true</code> for ascending sort
     */
   public void add(String sortClass, String sortAttribute, boolean sortOrder)
     throws IfsException
   {
      // Keys are appended, never replaced; adding the same attribute twice yields two sort keys.
      m_Classes.addElement(sortClass == null ? m_DefaultClass : sortClass);
      m_Attributes.addElement(sortAttribute);
      m_Orders.addElement(new Boolean(sortOrder));
   }

    /**
     * append a single sort-by attribute/order pair to the specification
     * @param sortAttribute the name of the attribute qualifying the sort
     *                      using the default search class
     * @param sortOrder     <code>true</code> for ascending sort
     */
   public void add(String sortAttribute, boolean sortOrder)
      throws IfsException
   {
      add(null, sortAttribute, sortOrder);
   }

   private static String[] stringVectorToArray(Vector v)
   {
      int size = v == null ? 0 : v.size();
      String[] objs = null;

      // An empty vector gives null, not a zero-length array, so callers must check for null.
      if ( size > 0 )
      {
         objs = new String[size];

         // copy the vector into the array
         v.copyInto( objs );
      }
      return objs;
   }

   /**
    * Returns the sequential list of class names in this sort specification.
    * The returned array is a copy of the array contained in the specification;
    * therefore, modification of the array will have no effect on the
    * specification instance.
    */
   public String[] getClassnames() throws IfsException
   {
      return stringVectorToArray(m_Classes);
   }

   /**
    * Returns the sequential list of attribute names in this sort specification.
    * The returned array is a copy of the array contained in the specification;
    * therefore, modification of the array will have no effect on the
    * specification instance.
    */
   public String[] getAttributeNames() throws IfsException
   {
      return stringVectorToArray(m_Attributes);
   }

   private static boolean[] booleanVectorToArray(Vector v)
   {
      int size = v == null ? 0 : v.size();
      boolean[] objs = null;

      if ( size > 0 )
      {
         Enumeration  orderElements;
         Boolean      order;

         objs = new boolean[ size ];
         int i = 0;
         // Each element is cast to Boolean, as the add methods store them; any other element type
         // fails with ClassCastException.
         for(orderElements = v.elements(); orderElements.hasMoreElements(); i++)
         {
            order   = (Boolean)orderElements.nextElement();
            objs[i] = order.booleanValue();
         }
      }
      return objs;
   }

   /**
    * Returns a sequential list of sort order indicators for each attribute in 
    * this sort specification. The returned array is a copy of the array contained in 
    * the specification;  therefore, modification of the array will have no 
    * effect on the specification instance.
    */
   public boolean[] getOrders() throws IfsException
   {
      return booleanVectorToArray(m_Orders);
   }

   // Shallow copy.
   public Object clone()
   {
      Object o;

      // super.clone copies field references only, so the copy shares the three vectors with this
      // instance and keys added to either appear in both.
      try { o = super.clone(); }
      catch (CloneNotSupportedException e) { o = null; }

      return o;
   }
}
