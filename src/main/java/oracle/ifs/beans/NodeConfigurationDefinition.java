package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

/**
 * NodeConfiguration definition is a concrete application object definition specification class.
 *    This NodeConfiguration definition class identifies that the application object definition
 *    subclasses should derive attributes from to define a new NodeConfiguration
 *    within a Library. NodeConfigurationDefinition does nothing interesting above a
 *    ApplicationObjectDefinition and exists for consistency.
 * <br><br>
 *@see NodeConfiguration
 *@see ApplicationObjectDefinition
 */
public class NodeConfigurationDefinition extends ApplicationObjectDefinition
{
    /**
    *  Constructs a default NodeConfiguration application object definition object.
    *@exception IfsException
    */
  public NodeConfigurationDefinition() throws IfsException
  {
     // Any class name set by the ApplicationObjectDefinition constructor is overwritten with
     // NODECONFIGURATION. The setters above rely on this no-session form.
     setClassname(NodeConfiguration.CLASS_NAME);
  }
    /**
    *  Constructs a NodeConfiguration application object definition object.
    *@param session a previously created library session
    *@exception IfsException
    */
  public NodeConfigurationDefinition(LibrarySession session) throws IfsException
  {
     // this() runs first so the class name is set before the session is attached.
     this();
     m_Session = session;
  }
}
