/*
 * Holds one sort key: an attribute name, a boolean order flag and, optionally, a class name, class
 * alias and SQL function. resolve must run before the protected column name is read. It fills that
 * name from the library session, using the sort specification's default class when none was given,
 * and unresolve undoes both so the qualifier can be resolved again, for example under another
 * specification.
 */
package oracle.ifs.common;

import java.io.Serializable;

/**
 * The sort qualifier represents a single attribute being sorted.
 */ 

public final class SortQualifier implements Serializable
{

  /********************************************************************************************************************/

  private static final long serialVersionUID = 990900000000L;

  /********************************************************************************************************************/

  protected String m_AttributeName;

  protected boolean m_SortOrder;

  protected String m_ClassName;

  protected String m_ClassAlias;

  protected String m_ColumnName;

  protected String m_SqlFunction;

  /**
   * True only while m_ClassName holds the specification's default rather than a class the caller
   * passed, so unresolve clears just that one.
   */
  private boolean m_ClassFromDefault;

  /********************************************************************************************************************/

  public SortQualifier(String sortAttribute, boolean sortOrder) throws IfsException
  {
    // No class is set, so resolve takes the specification's default class.
    m_AttributeName = sortAttribute;
    m_SortOrder = sortOrder;
  }

  /********************************************************************************************************************/

  public SortQualifier(String sortAttribute, boolean sortOrder, String sortClass, String sortAlias, String sqlFunction)
    throws IfsException
  {
    m_AttributeName = sortAttribute;
    m_SortOrder = sortOrder;
    m_ClassName = sortClass;
    m_ClassAlias = sortAlias;
    // The column name stays null until resolve sets it.
    m_SqlFunction = sqlFunction;
  }

  /********************************************************************************************************************/

  public String getAttributeName() throws IfsException
  {
    return m_AttributeName;
  }

  /********************************************************************************************************************/

  public boolean getSortOrder() throws IfsException
  {
    return m_SortOrder;
  }

  /********************************************************************************************************************/

  public String getClassName() throws IfsException
  {
    return m_ClassName;
  }

  /********************************************************************************************************************/

  public String getClassAlias() throws IfsException
  {
    return m_ClassAlias;
  }

  /********************************************************************************************************************/

  protected String getColumnName() throws IfsException
  {
    return m_ColumnName;
  }

  /********************************************************************************************************************/

  protected String getSqlFunction() throws IfsException
  {
    return m_SqlFunction;
  }

  /********************************************************************************************************************/

  protected void resolve(LibrarySessionInterface sess, SortSpecification sortspec) throws IfsException
  {
    // Resolution runs once, and the column name is cached until unresolve clears it. A class taken
    // from the sort specification's default is cleared again by unresolve.
    if (m_ColumnName == null)
    {
      try
      {
        // A class given to the constructor is kept; only a missing one is filled from the
        // specification.
        if (m_ClassName == null)
        {
          m_ClassName = sortspec.getDefaultClass();
          m_ClassFromDefault = true;
        }

        if (m_ClassName == null)
          throw (new IfsException(22011, sess));

        if (m_AttributeName == null)
          throw (new IfsException(22013, sess));

        // ID and CLASSID are used as column names as they stand, without asking the session.
        if ((m_AttributeName.equals("ID")) || (m_AttributeName.equals("CLASSID")))
        {
          m_ColumnName = m_AttributeName;
        }
        else
        {
          m_ColumnName = sess.getAttributeSortName(m_ClassName, m_AttributeName);
        }
      }
      catch (Exception e)
      {
        // A failure in this block, including the session lookup, reaches the caller as a new
        // IfsException built around the caught exception. m_ColumnName then stays null, so a later
        // call tries again.
        throw (new IfsException(22001, e, sess));
      }
    }
  }

  /********************************************************************************************************************/

  protected void unresolve()
  {
    // Clears the cached column name so the next resolve recomputes it; a class supplied by the
    // caller is kept.
    m_ColumnName = null;
    if (m_ClassFromDefault)
    {
      m_ClassName = null;
      m_ClassFromDefault = false;
    }
  }

  /********************************************************************************************************************/

}
