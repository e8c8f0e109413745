/*
 * Dispatches a numeric operation code from a remote call to the matching DomainController method
 * on the server side. The codes are the constants declared in DomainController_st, and each case
 * reads its arguments from the parameter array by position, in the same order the stub packs them.
 * A call that returns a value stores it in result, which invoke returns, while start and both stop
 * overloads leave it null. An unknown code raises IfsException 40031.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.DomainController;

class DomainController_sk extends Skeleton
{
  /**
   * Constructor.
   */

  protected DomainController_sk() throws IfsException
  {
  }

  /**
   * Execution point for all client calls.
   */

  protected Object invoke(short operation, Object[] parameters) throws Exception
  {
    // Stays null for start and both stop overloads, so their reply carries null.
    Object result = null;
    // The cast throws ClassCastException if this skeleton's implementation is not a
    // DomainController, and that exception leaves invoke as is, since invoke declares throws
    // Exception.
    DomainController domainController = (DomainController) getImplementation();

    switch (operation)
    {
      /* DomainControllerInterface methods	*/
    case DomainController_st.OPERATION_START:
      {
        String configurationName = (String) parameters[0x0];  
        domainController.start(configurationName);
      }
      break;
    case DomainController_st.OPERATION_STOP:
      {
        String     configurationName  = (String) parameters[0x0]; 
        // The stub sends immediate boxed as a Boolean; a null element here would make booleanValue
        // throw NullPointerException.
        boolean    immediate		    = ((Boolean) parameters[0x1]).booleanValue();
        domainController.stop(configurationName, immediate);
      }
      break;
    // A separate code selects this overload, because the two stop calls share the first argument
    // and differ only in the type at index 1, a String node here.
    case DomainController_st.OPERATION_STOP_13:
      {
        String    configurationName = (String) parameters[0x0];  
        String    node			    = (String) parameters[0x1];
        domainController.stop(configurationName, node);
      }
      break;
    case DomainController_st.OPERATION_CONNECT:
      {
        Credential credential = (Credential) parameters[0x0];  
        result = domainController.connect(credential);
      }
      break;

    case DomainController_st.OPERATION_ISSTARTED:
      {
        // Boxed because invoke must return an Object; the stub unboxes it with booleanValue.
        result = new Boolean(domainController.isStarted());
      }
      break;
    case DomainController_st.OPERATION_GETNAME:
      {
        result = (String) domainController.getName();
      }
      break;
    case DomainController_st.OPERATION_GETEXTENDEDRESOURCEBUNDLES:
      {
        String locale = (String) parameters[0x0];  
        result = (String[]) domainController.getExtendedResourceBundles(locale);
      }
      break;
    case DomainController_st.OPERATION_GETDEFAULTSERVICECONFIGURATION:
      {
        String name = (String) parameters[0x0];  
        result =  domainController.getDefaultServiceConfiguration(name);
      }
      break;
    case DomainController_st.OPERATION_GETSERVERCONFIGURATIONNAMES:
      {
        String scheme  = (String) parameters[0x0]; 
        result = (String[]) domainController.getServerConfigurationNames(scheme);
      }
      break;
    case DomainController_st.OPERATION_GETSERVICECONFIGURATIONNAMES:
      {
        String scheme  = (String) parameters[0x0]; 
        result = (String[]) domainController.getServiceConfigurationNames(scheme);
      }
      break;
    case DomainController_st.OPERATION_GETNODECONFIGURATION:
      {
        String name               = (String) parameters[0x0]; 
        String configurationName  = (String) parameters[0x1]; 
        result =  domainController.getNodeConfiguration(name, configurationName); 
      }
      break;
    case DomainController_st.OPERATION_GETSERVICECONFIGURATION:
      {
        String name               = (String) parameters[0x0]; 
        String configurationName  = (String) parameters[0x1]; 
        result =  domainController.getServiceConfiguration(name, configurationName);
      }
      break;
    case DomainController_st.OPERATION_GETCREDENTIAL:
      {
        String name               = (String) parameters[0x0]; 
        String configurationName  = (String) parameters[0x1]; 
        result =  (Credential) domainController.getCredential(name, configurationName);
      }
      break;
    case DomainController_st.OPERATION_GETSERVERCONFIGURATION:
      {
        String name               = (String) parameters[0x0]; 
        String configurationName  = (String) parameters[0x1]; 
        result =  domainController.getServerConfiguration(name, configurationName);
      }
      break;

    default:
      {
        // The code is passed on as text, so code 14 becomes the argument "14".
        throw new IfsException(40031,
          new Object[] { ""+operation });
      }
    }
    return result;
  }
}
