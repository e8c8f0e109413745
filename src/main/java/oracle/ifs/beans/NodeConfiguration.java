package oracle.ifs.beans;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.server.S_LibraryObjectData;

/**
 * A NodeConfiguration object describes
 * a server(node).
 *<blockquote><pre>
 * NODECONFIGURATION.UNIQUENAME   String
 * NODECONFIGURATION.ACTIVE       boolean
 * NODECONFIGURATION.LOCATOR      String
 * NODECONFIGURATION.SERVICES     PropertyBundle
 * NODECONFIGURATION.SERVERS      PropertyBundle
 *</pre></blockquote>
 *@see NodeConfigurationDefinition
 *@see PropertyBundle
 */
public class NodeConfiguration extends TieApplicationObject
{
// class name
    public static final String CLASS_NAME = "NODECONFIGURATION";

// attributes
// string: the name of the node
  public final static String UNIQUENAME_ATTRIBUTE = "UNIQUENAME";

// boolean: is node active?
  public final static String ACTIVE_ATTRIBUTE = "ACTIVE";

// string: locator of the node
  public static final String LOCATOR_ATTRIBUTE = "LOCATOR";

// Property Bundle: the names of base services and their strengths.
  public static final String SERVICES_ATTRIBUTE = "SERVICES";

// Property Bundle: the names of the servers registered with the node.
  public static final String SERVERS_ATTRIBUTE = "SERVERS";


// constructor
    /**
    * Protected constructor used to construct a node configuration system object.
    *@exception IfsException
    *   the runtime exception
    */
  protected NodeConfiguration(LibrarySession session, Long id, Long classId, S_LibraryObjectData d)
    throws IfsException
  {
    super(session, id, classId, d);
  }


// static construct method
  protected static NodeConfiguration constructNodeConfiguration(LibrarySession session, S_LibraryObjectData d)
    throws IfsException
  {
    // The cast is the only type check; data for another class raises ClassCastException.
    return (NodeConfiguration)session.getLibraryObject(d);
  }


/**
* Constructs a new Node Configuration vector copy with the new session id and
 * verifies that vector elements class ids are in-fact NodeConfigurations.
* @param sess -- new session
* @param vector -- old vector containing the S_LibraryObjectData objects
* @return new vector of node configuration objects in accordance with new session
 * @throws IfsException
*/
protected static Vector constructNodeConfigurationVector(LibrarySession sess, Vector vector)
    throws IfsException
  {
      // Null or empty input yields null, not an empty Vector; otherwise order is kept.
      Vector new_vector = null;
      int  size = (vector == null) ? 0 : vector.size();
      if (size > 0) {
         new_vector = new Vector(size);

         Enumeration e = vector.elements();
         while (e.hasMoreElements()) {
            S_LibraryObjectData data = (S_LibraryObjectData)e.nextElement();

            // Each element is rebuilt through sess; a non-NodeConfiguration entry aborts the whole
            // copy with ClassCastException.
            NodeConfiguration obj = NodeConfiguration.constructNodeConfiguration(sess, data);
            new_vector.addElement(obj);
         }
      }
      return new_vector;
  }

  // converts a Vector of Node Configurations to an array of Node Configurations
  protected static NodeConfiguration[] vectorToNodeConfigurationArray( Vector v )
  {
      int size = (v == null) ? 0 : v.size();
      // Stays null for a null or empty Vector, so callers get null rather than a zero-length
      // array.
      NodeConfiguration objs[] = null;
      if (size > 0) {
         objs = new NodeConfiguration[size];
         // copyInto throws ArrayStoreException if an element is not a NodeConfiguration.
         v.copyInto(objs);
      }
      return objs;
  }


/**
* returns the node configuration in elemtent "index" of a Vector
* @throws ClassCastException
*/
  protected static NodeConfiguration vectorNodeConfigurationElement(Vector v, int index)
    throws java.lang.IndexOutOfBoundsException
  {
     NodeConfiguration obj = null;
     if (v != null) {
        try {
           // Negative or too large indexes become IndexOutOfBoundsException; a wrong element type
           // throws ClassCastException.
           obj = (NodeConfiguration)v.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
           throw new IndexOutOfBoundsException();
        }
     }
     else
     {
         // A null Vector is reported the same way as a bad index.
         throw new IndexOutOfBoundsException();
     }
     return obj;
  }





/**
* get the status for this node
* @return true if the node is active
* @exception IfsException
*/
  public boolean isActive() throws IfsException
  {
      // Uses getAttribute with the constant rather than the upper-case lookup that the Media
      // classes use.
      AttributeValue av = getAttribute(ACTIVE_ATTRIBUTE);
      return av.getBoolean(m_Session);
  }

  /**
   * set the active status on this node
* @param status new status: true = active, false=inactive
* @exception IfsException
*/
  public void setActive(boolean status) throws IfsException
  {
      // A fresh definition holding only ACTIVE is passed to update, so no other attribute is set
      // in it. Each setter makes its own update call, so changing three attributes means three
      // updates.
      NodeConfigurationDefinition ncDef = new NodeConfigurationDefinition();
      ncDef.setAttribute(ACTIVE_ATTRIBUTE, AttributeValue.newAttributeValue(status));
      update(ncDef);
  }
  /**
   * sets the locator for this node.
* @param locator the locator of this node.
* @exception IfsException
*/
  public void setLocator(String locator) throws IfsException
  {
      NodeConfigurationDefinition ncDef = new NodeConfigurationDefinition();
      // Same single-attribute update pattern as setActive, carrying only LOCATOR.
      ncDef.setAttribute(LOCATOR_ATTRIBUTE, AttributeValue.newAttributeValue(locator));
      update(ncDef);
  }

  /**
* gets the locator for this node
* @return the locator
* @exception IfsException
* @see #setLocator(String)
*/
  public String getLocator()
      throws IfsException
  {
     AttributeValue av = getAttribute(LOCATOR_ATTRIBUTE);
     return av.getString(m_Session);
  }

  /**
* sets the base services supported by this node.
*
* @param services list of services names and their strengths.
* @see #getServices()
*@exception IfsException
*/
  public void setServices(PropertyBundle services) throws IfsException
  {
      NodeConfigurationDefinition ncDef = new NodeConfigurationDefinition();
      // Same single-attribute update pattern, carrying only SERVICES.
      ncDef.setAttribute(SERVICES_ATTRIBUTE, AttributeValue.newAttributeValue(services));
      update(ncDef);
  }

/**
* gets the base services and their availability
* @return services list of services names and their strengths.
*@exception IfsException
*@see #setServices(PropertyBundle)
*/
  public PropertyBundle getServices() throws IfsException
  {
      AttributeValue av = getAttribute(SERVICES_ATTRIBUTE);
      // The value is cast to PropertyBundle; any other stored object type raises
      // ClassCastException.
      PropertyBundle services = (PropertyBundle)av.getPublicObject(m_Session);
      return services;
  }

/**
* sets the servers registered with the node.
* @param servers list of server names and their strengths.
*@exception IfsException
*/
  public void setServers(PropertyBundle servers) throws IfsException
  {
      NodeConfigurationDefinition ncDef = new NodeConfigurationDefinition();
      // Same single-attribute update pattern, carrying only SERVERS.
      ncDef.setAttribute(SERVERS_ATTRIBUTE, AttributeValue.newAttributeValue(servers));
      update(ncDef);
  }

/**
* get servers registered with this node
* @return servers list of server names and their strengths.
*@exception IfsException
*@see #setServers(PropertyBundle)
*/
  public PropertyBundle getServers() throws IfsException
  {
      AttributeValue av = getAttribute(SERVERS_ATTRIBUTE);
      // The value is cast to PropertyBundle; any other stored object type raises
      // ClassCastException.
      PropertyBundle servers = (PropertyBundle)av.getPublicObject(m_Session);
      return servers;
  }
}
