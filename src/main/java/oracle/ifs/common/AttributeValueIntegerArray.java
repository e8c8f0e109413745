/*
 * Holds an attribute value made of an array of Integer objects, built either from an int or
 * Integer array or as an empty shell of a known count whose slots are filled later through
 * loadElements. The convertTo methods read m_Values by index or as a whole and turn elements into
 * int, long, double, String or boolean forms, passing the session's Localizer when a session is
 * given. Null or zero-length input is kept as a null array, which isNullValue and getElementCount
 * treat as no elements. On serialization, elements travel in m_MarshaledValues only when they are
 * resolved and not treated transiently; otherwise the reader rebuilds an unfilled array of m_Count
 * slots and marks it unresolved.
 */
package oracle.ifs.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import oracle.ifs.beans.Attribute;

/**
 * The <code>AttributeValueIntegerArray</code> class extends <code>AttributeValueArray</code> to provide support for attribute values of Integer[] datatype.
 * 
 */

public final class
AttributeValueIntegerArray
    extends AttributeValueArray
{
  private static final long serialVersionUID = 990900000000L;

  public static final String
  DATABASE_OBJECT_NAME = "AVINTEGERARRAY";

  /**
   * Live elements, skipped by default serialization; the constructors never leave a zero-length
   * array here, since empty input or a count of zero becomes null.
   */
  protected transient Integer[] m_Values;
  protected Integer[]           m_MarshaledValues;

  /**
   * Boxes each int into its own Integer, so {3, 5} becomes Integer[]{3, 5}; a null or empty array
   * leaves m_Values null.
   */
  protected
  AttributeValueIntegerArray( int[] val )
      throws IfsException
  {
    m_Values = null;
    if (val != null)
    {
      int l = val.length;
      if (l != 0)
      {
        m_Values = new Integer[ l ];
        for (int i=0; i<l; i++)
          m_Values[i] = new Integer( val[i] );
      }
    }
  }

  protected
  AttributeValueIntegerArray( Integer[] val )
      throws IfsException
  {
    try
    {
      // The array is cloned so later changes to the caller's array do not alter this value; the
      // Integer elements themselves are shared.
      if ((val != null) && (val.length != 0))
        m_Values = (Integer[])val.clone();
      else
        m_Values = null;
    }
    catch (Throwable t)
    {
      throw t;
    }
  }

  /**
   * Builds an unfilled value for count elements: every slot starts null until loadElements copies
   * real elements in, so count 3 gives three null slots.
   */
  protected
  AttributeValueIntegerArray( Long object,
                              Long attribute,
                              int count )
      throws IfsException
  {
    super( object, attribute, count );
    if (count == 0)
      m_Values = null;
    else
      m_Values = new Integer[ count ];
  }



  public int getDataType()
  {
    return 18;
  }

  public boolean isNullValue()
  {
    return (m_Values == null);
  }

  public int getElementCount()
  {
    return (m_Values == null) ? 0 : m_Values.length;
  }

  public Object getObject( LibrarySessionInterface session )
      throws IfsException
  {
    return getIntegerObjectArray( session );
  }

  protected int
  convertToInteger( LibrarySessionInterface session,
                    int index )
      throws IfsException
  {
    // A null element cannot become a primitive, so it is reported as IfsException 10406 with this
    // type's label and the target "int".
    Integer io = convertToIntegerObject( session, index );
    if (io == null)
      throw new IfsException( 10406,
                              new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                             "int" } );
    return io.intValue();
  }

  protected Integer
  convertToIntegerObject( LibrarySessionInterface session,
                          int index )
      throws IfsException
  {
    // Only the null-array case is checked here; an index outside a non-null array fails on the
    // array access itself.
    if (m_Values == null)
      throw new IndexOutOfBoundsException( Integer.toString( index ) );
    return m_Values[ index ];
  }

  protected long
  convertToLong( LibrarySessionInterface session,
                 int index )
      throws IfsException
  {
    Long lo = convertToLongObject( session, index );
    if (lo == null)
      throw new IfsException( 10406,
                              new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                             "long" } );
    return lo.longValue();
  }

  protected Long
  convertToLongObject( LibrarySessionInterface session,
                       int index )
      throws IfsException
  {
    if (m_Values == null)
      throw new IndexOutOfBoundsException( Integer.toString( index ) );

    // Without a session the inherited toLong helper is given a null Localizer.
    Localizer localizer = (session == null) ? null : session.getLocalizer();
    return toLong( m_Values[ index ], localizer );
  }

  protected double
  convertToDouble( LibrarySessionInterface session,
                   int index )
      throws IfsException
  {
    Double ddo = convertToDoubleObject( session, index );
    if (ddo == null)
      throw new IfsException( 10406,
                              new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                             "double" } );
    return ddo.doubleValue();
  }

  protected Double
  convertToDoubleObject( LibrarySessionInterface session,
                         int index )
      throws IfsException
  {
    if (m_Values == null)
      throw new IndexOutOfBoundsException( Integer.toString( index ) );

    Localizer localizer = (session == null) ? null : session.getLocalizer();
    return toDouble( m_Values[ index ], localizer );
  }

  protected String
  convertToString( LibrarySessionInterface session,
                   int index )
      throws IfsException
  {
    if (m_Values == null)
      throw new IndexOutOfBoundsException( Integer.toString( index ) );

    Localizer localizer = (session == null) ? null : session.getLocalizer();
    return toString( m_Values[ index ], localizer );
  }

  protected boolean
  convertToBoolean( LibrarySessionInterface session,
                    int index )
      throws IfsException
  {
    Boolean bo = convertToBooleanObject( session, index );
    if (bo == null)
      throw new IfsException( 10406,
                              new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                             "boolean" } );
    return bo.booleanValue();
  }

  protected Boolean
  convertToBooleanObject( LibrarySessionInterface session,
                          int index )
      throws IfsException
  {
    if (m_Values == null)
      throw new IndexOutOfBoundsException( Integer.toString( index ) );

    Localizer localizer = (session == null) ? null : session.getLocalizer();
    return toBoolean( m_Values[ index ], localizer );
  }

  /**
   * One null element aborts the whole conversion, and the partly filled array is dropped; the
   * session is not used here.
   */
  protected int[]
  convertToIntegerArray( LibrarySessionInterface session )
      throws IfsException
  {
    int[] is = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      is = new int[ l ];
      for (int i=0; i<l; i++)
      {
        if (m_Values[i] == null)
          throw new IfsException( 10406,
                                  new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                                 "int[]" } );
        is[i] = m_Values[i].intValue();
      }
    }
    return is;
  }

  protected Integer[]
  convertToIntegerObjectArray( LibrarySessionInterface session )
      throws IfsException
  {
    try
    {
      Integer[] ios = null;

      if (m_Values != null)
      {
        // Returns a copy so the caller cannot change this value's internal array.
        ios = (Integer[])m_Values.clone();
      }
      return ios;
    }
    catch (Throwable t)
    {
      throw t;
    }
  }

  protected long[]
  convertToLongArray( LibrarySessionInterface session )
      throws IfsException
  {
    long[] ls = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      ls = new long[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      for (int i=0; i<l; i++)
      {
        if (m_Values[i] == null)
          throw new IfsException( 10406,
                                  new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                                 "long[]" } );
        ls[i] = toLong( m_Values[i], localizer );
      }
    }
    return ls;
  }

  protected Long[]
  convertToLongObjectArray( LibrarySessionInterface session )
      throws IfsException
  {
    Long[] los = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      los = new Long[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      // Unlike convertToLongArray, null elements are not rejected here; they are passed to toLong
      // as they are.
      for (int i=0; i<l; i++)
        los[i] = toLong( m_Values[i], localizer );
    }
    return los;
  }

  protected double[]
  convertToDoubleArray( LibrarySessionInterface session )
      throws IfsException
  {
    double[] ds = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      ds = new double[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      for (int i=0; i<l; i++)
      {
        if (m_Values[i] == null)
          throw new IfsException( 10406,
                                  new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                                 "double[]" } );
        ds[i] = toDouble( m_Values[i], localizer );
      }
    }
    return ds;
  }

  protected Double[]
  convertToDoubleObjectArray( LibrarySessionInterface session )
      throws IfsException
  {
    Double[] dos = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      dos = new Double[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      // As in the other object-array conversions, null elements go straight to the helper without
      // a check.
      for (int i=0; i<l; i++)
        dos[i] = toDouble( m_Values[i], localizer );
    }
    return dos;
  }

  protected String[]
  convertToStringArray( LibrarySessionInterface session )
      throws IfsException
  {
    String[] ss = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      ss = new String[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      for (int i=0; i<l; i++)
        ss[i] = toString( m_Values[i], localizer );
    }
    return ss;
  }

  protected boolean[]
  convertToBooleanArray( LibrarySessionInterface session )
      throws IfsException
  {
    boolean[] bs = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      bs = new boolean[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      for (int i=0; i<l; i++)
      {
        if (m_Values[i] == null)
          throw new IfsException( 10406,
                                  new Object[] { Attribute.toDataTypeLabel(getDataType()),
                                                 "boolean[]" } );
        bs[i] = toBoolean( m_Values[i], localizer );
      }
    }
    return bs;
  }

  protected Boolean[]
  convertToBooleanObjectArray( LibrarySessionInterface session )
      throws IfsException
  {
    Boolean[] bos = null;
    if (m_Values != null)
    {
      int l = m_Values.length;
      bos = new Boolean[ l ];
      Localizer localizer = (session == null) ? null : session.getLocalizer();

      for (int i=0; i<l; i++)
        bos[i] = toBoolean( m_Values[i], localizer );
    }
    return bos;
  }

  public AttributeValue
  processResultSet( ResultSet rset )
      throws Exception
  {
    // Reads the first column of each row into the slot one less than the row number, so with
    // m_Count 3 and rows 7 and SQL NULL the array is {7, null, null}; rows past m_Count are
    // ignored, and missing rows leave trailing nulls.
    Integer[] ios = new Integer[ m_Count ];
    int i = 0;
    while (rset.next())
    {
      i++; // 1 based
      if (i > m_Count)
        break; // ignore rows beyond the expected element count
      int value = rset.getInt(1);
      // wasNull must be checked after getInt, because getInt returns 0 for an SQL NULL, which
      // would otherwise be stored as 0.
      ios[i-1] = rset.wasNull() ? null : new Integer( value );
    }
    // The rows produce a new AttributeValue; this object's own m_Values is left unchanged.
    AttributeValue av = AttributeValue.newAttributeValue( ios );

    return av;
  }

  protected final void loadElements( AttributeValue source )
  {
    // The source must be an AttributeValueIntegerArray with non-null elements, and this value's
    // array must hold at least that many slots; elements are copied into the existing array, so a
    // shell made by the count constructor is filled in place.
    AttributeValueIntegerArray av = (AttributeValueIntegerArray)source;
    System.arraycopy( av.m_Values, 0, m_Values, 0, av.m_Values.length );
  }

  public final String getDatabaseObjectName()
  {
    return DATABASE_OBJECT_NAME;
  }


  // Elements are only marshaled when resolved and not treated transiently
  private void writeObject( ObjectOutputStream out ) throws IOException
  {
    // Unresolved or transient elements are not written, so only the count and flags travel.
    if ((m_TreatElementsTransiently) || (!m_ResolvedFlag.m_Flag))
    {
      m_MarshaledValues = null;
    }
    else
    {
      // The live array reference is marshaled directly, without copying.
      m_MarshaledValues = m_Values;
    }
    out.defaultWriteObject();
  }

  private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
  {
    // Default reading must come first so that m_MarshaledValues and the flags are available to the
    // checks below.
    in.defaultReadObject();

    if ((m_TreatElementsTransiently) || (!m_ResolvedFlag.m_Flag))
    {
      // With m_Count 4 the reader gets four null slots and an unresolved flag, so the elements
      // must be loaded again; with m_Count 0 the array is null and the flag is set to resolved,
      // since there is nothing to load.
      m_Values = (m_Count > 0) ? new Integer[m_Count] : null;
      m_ResolvedFlag.m_Flag = (m_Count > 0) ? false : true;
    }
    else
    {
      // Resolved, non-transient elements are taken straight from the stream.
      m_Values = m_MarshaledValues;
    }
  }
}
