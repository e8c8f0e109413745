/*
 * Server-side dispatcher for NodeGuardian that selects the method by the literal operation codes 0
 * to 5 rather than named constants, so any caller must send exactly these numbers. Arguments are
 * read by position from the parameter array. Only isStarted, getName and getNodeManager produce a
 * reply value, and an unknown code raises IfsException 40031.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.NodeGuardian;
import oracle.ifs.management.domain.NodeManagerInterface;

class NodeGuardian_sk extends Skeleton
{
  /**
   * Constructor.
   */

  protected NodeGuardian_sk() throws IfsException
  {
  }

  /**
   * Execution point for all client calls.
   */

  protected Object invoke(short operation, Object[] parameters) throws Exception
  {
    Object result = null;
    NodeGuardian nodeGuardian = (NodeGuardian) getImplementation();

    // The cases are not in code order; the switch matches by value, so their order has no effect.
    switch (operation)
    {
      /* NodeGuardianInterface methods	*/
    case 4: /* start */
      {
        String configurationName = (String) parameters[0x0];    
        String name    		     = (String) parameters[0x1];
        String timeout           = (String) parameters[0x2];
        nodeGuardian.start(configurationName, name, timeout);
      }
      break;
    case 5: /* stop */
      {
        String configurationName = (String) parameters[0x0]; 
        nodeGuardian.stop(configurationName);
      }
      break;
    case 3: /* setNodeManager */
      {
        // The node manager arrives as the argument at index 0 and must already implement
        // NodeManagerInterface, or the cast throws ClassCastException.
        NodeManagerInterface nodeManager = (NodeManagerInterface) parameters[0x0];
        String name = (String) parameters[0x1];
        nodeGuardian.setNodeManager(nodeManager, name);
      }
      break;

    case 0: /* isStarted */
      {
        result = new Boolean(nodeGuardian.isStarted());
      }
      break;
    case 1: /* getName */
      {
        result = (String) nodeGuardian.getName();
      }
      break;
    case 2: /* getNodeManager */
      {
        String name = (String) parameters[0x0];
        result = (NodeManagerInterface) nodeGuardian.getNodeManager(name);
      }
      break;

 
    default:
      {
        throw new IfsException(40031,
          new Object[] { ""+operation });
      }
    }
    return result;
  }
}
