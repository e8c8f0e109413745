package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * Named Relationship Definition is a relationship definition
 *    used to define typed relationships.
 * <br><br>
 *@see oracle.ifs.beans.NamedRelationship
 *@see oracle.ifs.beans.RelationshipDefinition
 */
public class NamedRelationshipDefinition extends RelationshipDefinition
{

/**
 * Creates a new NamedRelationship
 *@exception IfsException
 *
 */
  public NamedRelationshipDefinition () throws IfsException
  {
      super();
      // Any class name set by super() is replaced with NAMEDRELATIONSHIP.
      setClassname(NamedRelationship.CLASS_NAME);
  }
/**
 * Creates a new NamedRelationship
 *@param session a previously created library session
 *@exception IfsException
 *
 */
  public NamedRelationshipDefinition (LibrarySession session) throws IfsException
  {
    // this() runs first so the class name is set before the session is attached.
    this();
    m_Session = session;
  }
}
