/*
 * Collects the low-level row operations queued while one library object is changed in a session,
 * and runs them against the database in batches. Callers queue work through addAtomicOperation,
 * which appends to a pending list. For every type except insert, it also records the object's id
 * in a lazily created table, so later calls can ask whether an operation on that object is in
 * progress and fetch its latest definition or custom object. executeAtomicOperations drains the
 * list batch by batch: it first writes rows for every queued operation, then runs the post hooks,
 * and any work those hooks queue through this state forms the next batch.
 */
package oracle.ifs.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.common.IfsException;

/////////////////////////////////////////////////////////////
// CLASS OperationState
/////////////////////////////////////////////////////////////

public final class OperationState {

  // operation type flags
  public static final int OPERATIONTYPE_INSERT = 0x01;
  /**
   * Each flag is a distinct bit, but executeAtomicOperations switches on the exact value, so it
   * only acts on an operation whose type is a single flag.
   */
  public static final int OPERATIONTYPE_FREE  = 0x02;
  public static final int OPERATIONTYPE_UPDATE = 0x04;
  public static final int OPERATIONTYPE_COPY = 0x08;
  public static final int OPERATIONTYPE_DELETE = 0x10;
  public static final int OPERATIONTYPE_UNDELETE = 0x20;

  /**
   * The object that started this operation; getId, getClassId and wasInitiatedBy all read it, and
   * the initial definition and custom object are looked up under its id.
   */
  protected S_LibraryObject m_Object;
  protected S_LibrarySession m_Session;

  // vector of AtomicOperation
  protected Vector m_AtomicOperations;

  // objectId -> OperationObjectState
  protected Hashtable m_CycleCheckTable;

  /**
   * The pending list starts with capacity 1, and the cycle check table stays null until the first
   * non-insert operation is queued.
   */
  public OperationState(S_LibrarySession session, S_LibraryObject obj) throws IfsException {
    super();
    m_Session = session;
    m_Object = obj;
    m_AtomicOperations = new Vector(1);
    m_CycleCheckTable = null;
  }

  protected S_LibraryObject getInitialLibraryObject() throws IfsException {
    return m_Object;
  }

  protected S_LibraryObjectDefinition getInitialDefinition() throws IfsException {
    // Passes -1 rather than one of the flags; this returns null if no non-insert operation on the
    // initiating object has been queued, because inserts never enter the table.
    return getAtomicOperationDefinition(m_Object, -1);
  }

  protected Object getInitialCustomObject() throws IfsException {
    return getAtomicOperationCustomObject(m_Object, -1);
  }

  protected Long getId() throws IfsException {
    return m_Object.getId();
  }

  protected Long getClassId() throws IfsException {
    return m_Object.getClassId();
  }

  protected boolean wasInitiatedBy(S_LibraryObject obj) throws IfsException {
    // Compares with equals, not identity; a null argument gives false.
    return obj == null? false: obj.equals(m_Object);
  }

  protected void addAtomicOperation(S_LibraryObject obj, int operationType,
                                                                S_LibraryObjectDefinition sdef) throws IfsException {
    addAtomicOperation(obj, operationType, sdef, null);
  }

  protected void addAtomicOperation(S_LibraryObject obj, int operationType,
                                                                S_LibraryObjectDefinition sdef,
                                                                Object customObject) throws IfsException {
    // The operation is appended before it is marked, so it is both queued for execution and
    // visible to in-progress checks when this returns.
    AtomicOperation op = new AtomicOperation(obj, operationType, sdef, customObject);
    // vector of AtomicOperations
    m_AtomicOperations.addElement(op);
    markOperationInProgress(op, operationType);
  }

  // returns the last definition for this atomic operation
  protected S_LibraryObjectDefinition getAtomicOperationDefinition(S_LibraryObject obj, int operationType) throws IfsException {

    S_LibraryObjectDefinition def = null;

    // Null comes back for a null object, for a table not yet created, or for an id never marked;
    // each of these gives a null definition.
    OperationObjectState objState = lookupOperationObjectState(obj);
    if (objState != null) {
      def = objState.getAtomicOperationDefinition(operationType);
    }

    return def;
  }

  // returns the last custom object for this atomic operation
  protected Object getAtomicOperationCustomObject(S_LibraryObject obj, int operationType) throws IfsException {

    Object customObj = null;

    OperationObjectState objState = lookupOperationObjectState(obj);
    if (objState != null) {
      customObj = objState.getAtomicOperationCustomObject(operationType);
    }

    return customObj;
  }

  // returns whether the given operation is in progress on the object
  protected boolean isOperationInProgress(S_LibraryObject obj, int operationType) throws IfsException {

    OperationObjectState objState = lookupOperationObjectState(obj);
    // Short-circuits, so an object with no recorded state reports false for every type.
    boolean b = (objState != null && objState.isOperationInProgress(operationType));

    return b;


  }

  // marks operation as being in progress
  private void markOperationInProgress(AtomicOperation op, int operationType) throws IfsException {

    // Inserts are not recorded, so an object queued only for insert has no state, and every lookup
    // for it returns null or false.
    if (operationType != OPERATIONTYPE_INSERT) {

      // State is keyed by id alone, so any two object references with the same id share one entry.
      Long id = op.m_Object.getId();
      OperationObjectState objState;

      if (m_CycleCheckTable == null) {
        // initiate lazily
        m_CycleCheckTable = new Hashtable();
        objState = null;
      }
      else {
        objState = (OperationObjectState)m_CycleCheckTable.get(id);
      }

      if (objState == null) {
        // The first non-insert operation on an id creates its state; later ones on the same id go
        // to setOperationInProgress on that existing entry.
        objState = new OperationObjectState(op, operationType);
        m_CycleCheckTable.put(id, objState);
      }
      else {
        // a new operation was invoked in the scope of an already started operation
        objState.setOperationInProgress(op, operationType);
      }
    }
  }

  private OperationObjectState lookupOperationObjectState(S_LibraryObject obj) throws IfsException {

    OperationObjectState objState = null;

    if (obj != null) {
      Long id = obj.getId();
      if (m_CycleCheckTable != null) {
        objState = (OperationObjectState)m_CycleCheckTable.get(id);
      }
    }

    return objState;
  }

  // visits all enqueued operations and executes them new ones found are queued and will be executed.
  // executes database updates
  protected void executeAtomicOperations() throws IfsException {

    // Runs until a check finds the pending list empty; apart from an exception, the break below is
    // the only exit.
    while (true) {

      int size = m_AtomicOperations.size();
      if (size > 0) {

        // The pending list is copied and then emptied, so post hooks that queue new operations add
        // them to a fresh list for the next pass. For example, one update whose postUpdate queues
        // two frees gives a second batch of size 2; if those queue nothing, the third check sees
        // size 0 and stops.
        AtomicOperation[] ops = new AtomicOperation[size];

        m_AtomicOperations.copyInto(ops);
        m_AtomicOperations.removeAllElements();

        // before closure hooks
        for (int i = 0; i < size; i++) {

          AtomicOperation op = ops[i];
          // First pass: the row write for each operation. Insert calls insertRows, free calls
          // deleteRows, and update, delete and undelete all call updateRows with the queued
          // definition.
          switch (op.m_OperationType) {

            case OPERATIONTYPE_INSERT:
              try {
                op.m_Object.insertRows(op.m_Definition);
              }
              catch (Exception e) {
                // Any failure is wrapped with a code per operation type and ends the run. The
                // pending list was already emptied, so the rest of this batch is not kept there.
                throw new IfsException(30002, e, m_Session);
              }
              break;
            case OPERATIONTYPE_FREE:
              try {
                op.m_Object.deleteRows();
              }
              catch (Exception e) {
                throw new IfsException(30007, e, m_Session);
              }
              break;
            case OPERATIONTYPE_UPDATE:
              try {
                op.m_Object.updateRows(op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30011, e, m_Session);
              }
              break;

            case OPERATIONTYPE_DELETE:
              try {
                op.m_Object.updateRows(op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30005, e, m_Session);
              }
              break;

            case OPERATIONTYPE_UNDELETE:
              try {
                op.m_Object.updateRows(op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30006, e, m_Session);
              }
              break;

          }

        }

        // post closure hooks
        for (int i = 0; i < size; i++) {

          AtomicOperation op = ops[i];
          // Second pass: the post hooks run only after every row in the batch is written. Each
          // hook gets this state, so it can queue more operations and check what is in progress.
          switch (op.m_OperationType) {

            case OPERATIONTYPE_INSERT:
              try {
                op.m_Object.postInsert(this, op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30002, e, m_Session);
              }
              break;
            case OPERATIONTYPE_FREE:
              try {
                op.m_Object.postFree(this, op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30007, e, m_Session);
              }
              break;
            case OPERATIONTYPE_UPDATE:
              try {
                op.m_Object.postUpdate(this, op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30011, e, m_Session);
              }
              break;

            case OPERATIONTYPE_DELETE:
              try {
                // Delete and undelete hooks need an S_PublicObject. Any other object fails the
                // cast, and the catch wraps that failure with the same code as a failing hook.
                S_PublicObject po = (S_PublicObject)op.m_Object;
                po.postDelete(this, op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30005, e, m_Session);
              }
              break;

            case OPERATIONTYPE_UNDELETE:
              try {
                S_PublicObject po = (S_PublicObject)op.m_Object;
                po.postUndelete(this, op.m_Definition);
              }
              catch (Exception e) {
                throw new IfsException(30006, e, m_Session);
              }
              break;
              
          }
        }
      }
      else {
        break;
      }
    }
  }

}
