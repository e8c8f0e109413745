/*
 * Holds one pending property change: a type code plus a definition, a property, or both, depending
 * on the constructor. PropertyOperationSet builds an add with a definition only, an update with
 * both, and a remove with the property only.
 */
package oracle.ifs.server;

/////////////////////////////////////////////////////////////
// CLASS PropertyOperation
/////////////////////////////////////////////////////////////

final class PropertyOperation {

  protected int m_Type;
  protected S_LibraryObjectDefinition m_Definition;
  protected S_Property m_Property;

  public PropertyOperation(int type, S_LibraryObjectDefinition def) {
    m_Type = type; // ADD, UPDATE or REMOVE
    m_Definition = def;
  }

  public PropertyOperation(int type, S_Property prop, S_LibraryObjectDefinition def) {
    m_Type = type; // ADD, UPDATE or REMOVE
    m_Property = prop;
    m_Definition = def;
  }

  /**
   * The definition stays null here, so getDefinition returns null for operations built this way.
   */
  public PropertyOperation(int type, S_Property prop) {
    m_Type = type;
    m_Property = prop;
  }
  
  public int getType() {
    return m_Type;
  }

  public S_LibraryObjectDefinition getDefinition() {
    return m_Definition;
  }
  
  public S_Property getProperty() {
    return m_Property;
  }
  
}
