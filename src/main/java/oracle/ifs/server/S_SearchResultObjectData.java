package oracle.ifs.server;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/**
 * A container for the search result.
 *
 * @see oracle.ifs.server.S_Search
 * @see oracle.ifs.search.SearchResultObjectData
 */
public class S_SearchResultObjectData implements Serializable
{
  /**
   * A fixed value keeps serialized instances readable across compatible changes to this class.
   */
  private static final long serialVersionUID = 990900000000L;

  /** The map containing the result classnames to the S_LibraryObjectData. */
  protected Hashtable m_ObjectDatas;


  /** The name of the default result class. */
  protected String m_DefaultResultClass;


  /** The scores of the context clauses, keyed by clause name. */
  protected Hashtable m_Scores;


  /**
   * Constructs the search result object data using data from the resultset.
   *
   * @param names the result class names
   * @param data the result class data
   * @param rset the resultset
   * @param offset the offset to read resultset columns for the score columns
   * @param columnMapping the relationship between column numbers and context
   * clause name
   *
   * @exception IfsException thrown if there is any error
   */
  protected S_SearchResultObjectData(String[] names,
                                     S_LibraryObjectData[] data,
                                     ResultSet rset, int offset,
                                     Hashtable columnMapping)
    throws IfsException
  {
    m_ObjectDatas = new Hashtable();
    // names and data are parallel arrays. A repeated name keeps the later entry, and a null data
    // element fails in Hashtable.put.
    for (int i = 0; i < names.length; i++) {
      m_ObjectDatas.put(names[i], data[i]);
    }
    // names must not be empty; the first name is the default result class.
    m_DefaultResultClass = names[0];
    m_Scores = new Hashtable();

    try {
      // Every column from offset to the last column is a score column. With 25 columns and offset
      // 21, that is 5 score columns, 21 to 25. An offset past the end gives 0.
      int numCols = (rset == null ? 0 : (rset.getMetaData().getColumnCount() - offset + 1));
      numCols = numCols < 0 ? 0 : numCols;
      for (int i = 0; i < numCols; i++) {
        int score = rset.getInt(i + offset);
        Integer iScore = rset.wasNull() ? null : new Integer(score);
        // columnMapping keys are 1-based positions among the score columns, not result set column
        // numbers.
        addClause((String) columnMapping.get(new Integer(i + 1)), iScore);        
      }
    }
    catch (SQLException e) {
      throw new IfsException(22501, null, e);
    }
  }


  /**
   * Adds context clause score to a hashtable.
   * 
   * @param name the context clause name
   * @param score the score of this context clause; could be null
   */
  private void addClause(String name, Integer score) 
  {
    // Unmapped columns and SQL NULL scores are dropped. Columns that share a clause name collect
    // in one vector, in column order.
    if (name == null || score == null) 
    {
      return;
    }
    Vector v = (Vector)m_Scores.get(name);
    if (v == null) 
    {
      v = new Vector();
      m_Scores.put(name, v);
    }
    v.addElement(score);
  }


  /**
   * Gets the hash table of S_LibraryObjectData objects.
   *
   * @return the hash table of S_LibraryObjectData objects.
   */
  public Hashtable getLibraryObjectDatas()
  {
    // Returns the internal table itself, so changes to it change this result.
    return m_ObjectDatas;
  }


  /**
   * Gets the default result class name.
   *
   * @return the default result class name
   */
  public String getDefaultResultClass()
  {
    return m_DefaultResultClass;
  }


  /**
   * Obtain this result row's score. The various score values are stored 
   * in a vector, and which is assigned to the key that is the context clause
   * name. A blank hashtable means there are no context clauses, or the
   * particular resultset does not contain score columns.
   * 
   * @return the hashtable of scores
   */
  public Hashtable getScoreMapping() 
  {
    return m_Scores;
  }  
}
