package oracle.ifs.server;

import java.util.Hashtable;

/**
 * The state of one object within an OperationState: which operation types
 * are in progress on it, and the last atomic operation of each type.
 */
final class OperationObjectState
{
  // Bit mask of the OperationState.OPERATIONTYPE_ values in progress
  protected int m_OperationsInProgress;

  // Operation type (Integer) -> last AtomicOperation of that type
  protected Hashtable m_AtomicOperations;

  protected OperationObjectState(AtomicOperation op, int operationType)
  {
    m_OperationsInProgress = 0;
    m_AtomicOperations = new Hashtable();
    setOperationInProgress(op, operationType);
  }

  /**
   * Marks the operation type in progress; a later operation of the same type
   * replaces the earlier one.
   */
  protected void setOperationInProgress(AtomicOperation op, int operationType)
  {
    m_OperationsInProgress |= operationType;
    m_AtomicOperations.put(new Integer(operationType), op);
  }

  protected boolean isOperationInProgress(int operationType)
  {
    return (m_OperationsInProgress & operationType) != 0;
  }

  /**
   * Returns the definition of the last operation of the type, or null.
   */
  protected S_LibraryObjectDefinition getAtomicOperationDefinition(int operationType)
  {
    AtomicOperation op = (AtomicOperation)m_AtomicOperations.get(new Integer(operationType));
    return (op == null) ? null : op.m_Definition;
  }

  /**
   * Returns the custom object of the last operation of the type, or null.
   */
  protected Object getAtomicOperationCustomObject(int operationType)
  {
    AtomicOperation op = (AtomicOperation)m_AtomicOperations.get(new Integer(operationType));
    return (op == null) ? null : op.m_CustomObject;
  }
}
