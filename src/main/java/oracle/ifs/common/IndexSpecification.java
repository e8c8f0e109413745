package oracle.ifs.common;

import java.io.Serializable;

/**
 * The specification of a database index on the table of a class: its name, its columns, whether
 * it is unique and whether it is partitioned like its table.
 */
public class IndexSpecification implements Serializable
{
  private static final long serialVersionUID = 990900000000L;

  protected String   m_Name;
  protected String[] m_Columns;
  protected boolean  m_Unique;
  protected boolean  m_Partitioned;

  /**
   * Constructs an index specification.
   *
   * @param name        the name of the index.
   * @param columns     the indexed columns, in order.
   * @param unique      whether the index is unique.
   * @param partitioned whether the index is partitioned like a partitioned table.
   */
  public IndexSpecification(String name, String[] columns, boolean unique, boolean partitioned)
  {
    m_Name = name;
    m_Columns = columns;
    m_Unique = unique;
    m_Partitioned = partitioned;
  }

  /**
   * Returns the name of the index.
   */
  public String getName()
  {
    return m_Name;
  }

  /**
   * Returns the statement that creates the index on a table, for example
   * "CREATE UNIQUE INDEX I1 ON T (A, B)". The index is a local one when it is partitioned and
   * the table is partitioned.
   *
   * @param tableName          the name of the table.
   * @param isTabPartitioned   whether the table is partitioned.
   * @return the statement.
   */
  public String getCreateStatement(String tableName, boolean isTabPartitioned)
  {
    StringBuffer sb = new StringBuffer("CREATE ");
    if (m_Unique)
      sb.append("UNIQUE ");
    sb.append("INDEX ").append(m_Name).append(" ON ").append(tableName).append(" (");
    for (int i = 0; m_Columns != null && i < m_Columns.length; i++)
      sb.append(i == 0 ? "" : ", ").append(m_Columns[i]);
    sb.append(")");
    if (m_Partitioned && isTabPartitioned)
      sb.append(" LOCAL");
    return sb.toString();
  }
}
