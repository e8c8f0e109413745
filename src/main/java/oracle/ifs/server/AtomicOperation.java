/*
 * Groups an object, an int operation type, a definition and an extra object as a plain record
 * whose public fields the constructor assigns.
 */
package oracle.ifs.server;

final class AtomicOperation
{
  public S_LibraryObject m_Object;
  public int m_OperationType;
  public S_LibraryObjectDefinition m_Definition;
  public Object m_CustomObject;

  public AtomicOperation(S_LibraryObject obj, int operationType,
                              S_LibraryObjectDefinition sdef, Object customObj)
  {
    m_Object=obj;
    m_OperationType=operationType;
    m_Definition=sdef;
    m_CustomObject=customObj;
  }
}
