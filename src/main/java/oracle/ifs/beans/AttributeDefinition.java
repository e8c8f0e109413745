package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * AttributeDefinition describes an Attribute to be added to a class, usually through ClassObjectDefinition.addAttributeDefinition.
 */
public class AttributeDefinition extends SchemaObjectDefinition
{
  /**
   * Constructs a AttributeDefinition that is not associated with a LibrarySession.
   */
  public AttributeDefinition() throws IfsException
  {
    super();
    setClassname("ATTRIBUTE");
  }

  /**
   * Constructs a AttributeDefinition for the given session.
   */
  public AttributeDefinition(LibrarySession session) throws IfsException
  {
    this();
    m_Session = session;
  }

  /** Convert a vector of AttributeDefinitions to an array; null for a null or empty vector. */
  protected static AttributeDefinition[] vectorToAttributeDefinitionArray(java.util.Vector vector)
  {
    int size = (vector == null) ? 0 : vector.size();
    AttributeDefinition[] defs = null;
    if (size > 0)
    {
      defs = new AttributeDefinition[size];
      vector.copyInto(defs);
    }
    return defs;
  }
}
