package oracle.ifs.server;

import java.io.Serializable;

import oracle.ifs.common.Transaction;

/**
 * One level of the transaction stack of an S_LibrarySessionTransactionManager.
 * The manager allocates its transactions once and initializes them again on
 * each begin, so a transaction is identified by the id given at that time.
 */
final class S_Transaction
  implements Transaction, Serializable
{
  private static final long serialVersionUID = 990900000000L;

  // The transaction identifier given by the last initialize
  protected int m_Id;

  // True for a writeable transaction
  protected boolean m_Writeable;

  // The savepoint, or -1 when the transaction has none
  protected int m_Savepoint;

  // False once the work was rolled back (commit no longer possible)
  protected boolean m_Completeable;

  // False once the work was committed (abort no longer possible)
  protected boolean m_Abortable;

  protected S_Transaction()
  {
    initialize(0, false);
  }

  /**
   * Readies the transaction for a new begin: no savepoint, completeable and
   * abortable.
   */
  protected void initialize(int id, boolean writeable)
  {
    m_Id = id;
    m_Writeable = writeable;
    m_Savepoint = -1;
    m_Completeable = true;
    m_Abortable = true;
  }

  protected boolean isWriteable()
  {
    return m_Writeable;
  }

  protected void setSavepoint(int savepoint)
  {
    m_Savepoint = savepoint;
  }

  protected boolean hasSavepoint()
  {
    return m_Savepoint >= 0;
  }

  protected int getSavepoint()
  {
    return m_Savepoint;
  }

  public boolean isCompleteable()
  {
    return m_Completeable;
  }

  public boolean isAbortable()
  {
    return m_Abortable;
  }

  protected void markUncompleteable()
  {
    m_Completeable = false;
  }

  protected void markUnabortable()
  {
    m_Abortable = false;
  }

  /**
   * Two transactions are equal when they carry the same identifier, so a
   * copy handed to a remote client still matches its slot.
   */
  public boolean equals(Object obj)
  {
    return (obj instanceof S_Transaction) && ((S_Transaction)obj).m_Id == m_Id;
  }

  public int hashCode()
  {
    return m_Id;
  }
}
