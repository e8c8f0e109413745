package oracle.ifs.server;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SchemaObjectInterface;

/**
 * A S_SchemaObject is a library object that is only allowed
 * to be modified in administration mode. It can be freed only in
 * administration mode as well.
 * The ACTIVE value will be set to true upon insertion.
 */
public class S_SchemaObject extends S_TieLibraryObject
  implements SchemaObjectInterface
{
  /**
   * Protected constructor.
   */
  protected S_SchemaObject(S_LibrarySession session, S_LibraryObjectData data)
    throws IfsException
  {
    super(session, data);
  }

  /**
   * @param session the current session
   * @param classId the class id
   */
  protected S_SchemaObject(S_LibrarySession session, Long classId) throws IfsException
  {
    super(session, classId);
  }

  /**
   * Returns <code>true</code>; schema objects have a name attribute.
   *
   * @return <code>true</code>
   */
  public boolean hasNameAttribute() throws IfsException
  {
    return true;
  }

  /**
   * Verify that the object can be created
   */
  protected void verifyCanCreate(S_LibraryObjectDefinition def)
    throws IfsException
  {
    // Superclass checks run first and their errors pass through unchanged. Only an
    // administration-mode failure is wrapped as 30027, with the original as cause.
    super.verifyCanCreate(def);
    try
    {
      m_Session.verifyAdministrationMode();
    }
    catch (IfsException e)
    {
      throw new IfsException(30027, e, this);
    }
  }


  /**
   * Verifies that the object can be updated.
   */
  protected void verifyCanUpdate() throws IfsException
  {
    try
    {
      // Only administration mode is checked here; no superclass update check is called.
      m_Session.verifyAdministrationMode();
    }
    catch (IfsException e)
    {
      throw new IfsException(30039, e, this);
    }
  }


  /**
   * Verifies that the object can be freed.
   */
  protected void verifyCanFree() throws IfsException
  {
    try
    {
      // A failed administration-mode check is rethrown as 30031, keeping the original as cause.
      m_Session.verifyAdministrationMode();
    }
    catch (IfsException e)
    {
      throw new IfsException(30031, e, this);
    }
  }


  /**
   * Do any object-specific work that needs to be done as for
   * an insertion.
   *
   * @param opState Internal operation state object.
   * @param sdef  The S_LibraryObjectDefinition object for this
   *              insertion.
   */
  protected void extendedPreInsert(OperationState opState, S_LibraryObjectDefinition sdef) throws IfsException
  {
    super.extendedPreInsert(opState, sdef);
    AttributeValue av = AttributeValue.newAttributeValue(true);
    // This is set after the superclass pre-insert, so ACTIVE is true on insert whatever value the
    // definition already held.
    sdef.setAttribute("ACTIVE", av);
  }
}
