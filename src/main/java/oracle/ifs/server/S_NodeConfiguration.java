package oracle.ifs.server;

import oracle.ifs.common.IfsException;

/**
 * S_NodeConfiguration extends S_ApplicationObject for node configuration
 * information.
 */
public class S_NodeConfiguration extends S_ApplicationObject {
  /**
   * S_NodeConfiguration constructor.
   * @param ssession The session.
   * @param data the data object representing this object's existing data.
   */
  protected S_NodeConfiguration(S_LibrarySession ssession, S_LibraryObjectData data) throws IfsException
  {
    super(ssession, data);
  }

  protected S_NodeConfiguration(S_LibrarySession ssession, Long classid)
    throws IfsException
  {
    super(ssession, classid);
  }

  protected void extendedPreInsert(
    OperationState opState,
    S_LibraryObjectDefinition def) throws IfsException
  {
    super.extendedPreInsert(opState, def);
    // UNIQUENAME is rederived from NAME after the superclass hook, both here and on update, so the
    // two attributes never drift apart.
    deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
  } // extendedPreInsert()

  protected void extendedPreUpdate(
    OperationState opState,
    S_LibraryObjectDefinition def) throws IfsException
  {
    super.extendedPreUpdate(opState, def);
    deriveUppercasedAttribute(def, "NAME", "UNIQUENAME");
    }
}
