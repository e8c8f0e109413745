/*
 * Buffers pending property changes for one property bundle, keyed by upper-cased name. The last
 * add, update or remove queued for a name replaces any earlier one. applyOperations replays the
 * buffered changes through an OperationState: adds become new system objects in the bundle's
 * session, updates and removes go to the stored property, and afterwards the bundle's properties
 * are reset.
 */
package oracle.ifs.server;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ifs.common.IfsException;

final class PropertyOperationSet {
  
  private static final int PROPERTY_OPERATION_TYPE_ADD     = 1;  
  private static final int PROPERTY_OPERATION_TYPE_UPDATE  = 2;
  private static final int PROPERTY_OPERATION_TYPE_REMOVE  = 3;

  protected S_PropertyBundle m_Bundle;
  
  // HashTable uname -> PropertyOperation
  // REMEMBER: when updating, adding or removing a property with the same uname,
  // an operation always erases the previous operation for the uname
  protected Hashtable m_Operations;
  
  public PropertyOperationSet(S_PropertyBundle bundle) {
    m_Bundle = bundle;
    m_Operations = new Hashtable();
  }

  public void clearOperation(String name) throws IfsException {
    // Upper-casing makes names case-insensitive, so "Color" and "COLOR" share one entry; every
    // method that takes a name upper-cases it the same way.
    name = name.toUpperCase();
    m_Operations.remove(name);
  }
  
  public void addProperty(String name, S_LibraryObjectDefinition sdef) throws IfsException {
    // An add stores only the definition, since there is no property object yet; applyOperations
    // passes that definition to newSystemObject.
    PropertyOperation op = new PropertyOperation(PROPERTY_OPERATION_TYPE_ADD, sdef);
    name = name.toUpperCase();
    m_Operations.put(name, op);
  }

  public void updateProperty(String name, S_Property property, S_LibraryObjectDefinition sdef) throws IfsException {
    PropertyOperation op = new PropertyOperation(PROPERTY_OPERATION_TYPE_UPDATE, property, sdef);
    name = name.toUpperCase();
    m_Operations.put(name, op);    
  }

  public void removeProperty(String name, S_Property property) throws IfsException {
    PropertyOperation op = new PropertyOperation(PROPERTY_OPERATION_TYPE_REMOVE, property);
    name = name.toUpperCase();
    m_Operations.put(name, op);    
  }
  
  // purges any existing operations before queueing the removals
  public void removeAllProperties(S_Property[] props) throws IfsException {

    // Every queued change is dropped first, even for names not in props. Null entries are skipped,
    // and a null array only clears the buffer.
    m_Operations.clear();

    int length = (props == null? 0: props.length);
    for (int i = 0; i < length; i++) {
      S_Property prop = props[i];
      if (prop != null) {
        removeProperty(prop.getName(), prop);
      }
    }

  }
  
  public void applyOperations(OperationState opState) throws IfsException {

    S_LibrarySession session = m_Bundle.getSession();
    // A Hashtable gives its values in no set order, so changes for different names are applied in
    // an unspecified order.
    Enumeration e = m_Operations.elements();
    PropertyOperation op;
    int type;
    S_Property prop;
    S_LibraryObjectDefinition sdef;

    while (e.hasMoreElements()) {

      op = (PropertyOperation) e.nextElement();
      type = op.getType();
      prop = op.getProperty();
      sdef = op.getDefinition();
      
      // Each queued operation carries exactly one of the three type codes, and every one of them
      // has a case here.
      switch (type) {
        
        case PROPERTY_OPERATION_TYPE_ADD: 
          session.newSystemObject(opState, sdef);
          break;
        case PROPERTY_OPERATION_TYPE_UPDATE:
          prop.update(opState, sdef);
          break;
        case PROPERTY_OPERATION_TYPE_REMOVE:
          prop.free(opState);
          break;
        
      }
    }
    
    // reset bundle properties
    m_Bundle.resetProperties();

  }
  
}
