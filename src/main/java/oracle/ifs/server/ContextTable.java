package oracle.ifs.server;

import java.util.Vector;

/**
 * A table of the text retrieval index that a context search joins to, with
 * the columns it reports.
 *
 * @see S_Media#getContextTables
 */
public class ContextTable
{
  // The name of the table
  protected String m_ContextTableName;

  // The column names, in the order added
  protected Vector m_Columns;

  public ContextTable(String contextTableName)
  {
    m_ContextTableName = contextTableName;
    m_Columns = new Vector();
  }

  public String getContextTableName()
  {
    return m_ContextTableName;
  }

  public void addColumns(String[] columns)
  {
    for (int i = 0; i < columns.length; i++)
    {
      m_Columns.addElement(columns[i]);
    }
  }

  public String[] getColumns()
  {
    String[] columns = new String[m_Columns.size()];
    m_Columns.copyInto(columns);
    return columns;
  }
}
