/*
 * Server-side dispatcher for DomainManager that maps each operation code declared in
 * DomainManager_st to a call on the bound implementation and returns its result as the reply. The
 * first five codes take no arguments, and the three host-based calls read the host from
 * parameters[0]. An unknown code raises IfsException 40031 with the code as text.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.DomainManager;

class DomainManager_sk extends Skeleton
{
  /**
   * Constructor.
   */

  protected DomainManager_sk() throws IfsException
  {
  }

  /**
   * Execution point for all client calls.
   */

  protected Object invoke(short operation, Object[] parameters) throws Exception
  {
    Object result = null;
    DomainManager domainManager = (DomainManager) getImplementation();

    switch (operation)
    {
      /* DomainManagerInterface methods	*/
    case DomainManager_st.OPERATION_GETEXTENDEDRESOURCEBUNDLES:
      {
        result = (String[])domainManager.getExtendedResourceBundles();
      }
      break;
    case DomainManager_st.OPERATION_GETNODELOCATORS:
      {
        result = (String[])domainManager.getNodeLocators();
      }
      break;
    case DomainManager_st.OPERATION_GETSERVERCONFIGURATIONNAMES:
      {
        result =  (String[])domainManager.getServerConfigurationNames();
      }
      break;
    case DomainManager_st.OPERATION_GETSERVICECONFIGURATIONNAMES:
      {
        result = (String[])domainManager.getServiceConfigurationNames();
      }
      break;
    case DomainManager_st.OPERATION_GETDEFAULTSERVICECONFIGURATION:
      {
        result  = domainManager.getDefaultServiceConfiguration();
      }
      break;

    case DomainManager_st.OPERATION_GETSERVICECONFIGURATION:
      {
        // A call sent with an empty parameter array fails here with
        // ArrayIndexOutOfBoundsException, which leaves invoke unchanged.
        String host = (String) parameters[0x0];  
        result = domainManager.getServiceConfiguration(host); 
      }
      break;
 
    case DomainManager_st.OPERATION_GETSERVERCONFIGURATION:
      {
        String host = (String) parameters[0x0];  
        result = domainManager.getServerConfiguration(host); 
      }
      break;

    case DomainManager_st.OPERATION_GETNODEMANAGER:
      {
        String host = (String) parameters[0x0];  
        // The returned node manager goes back to the client as the reply, where DomainManager_st
        // casts it to NodeManagerInterface.
        result = domainManager.getNodeManager(host); 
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
