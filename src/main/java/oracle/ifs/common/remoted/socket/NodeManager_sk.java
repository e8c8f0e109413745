/*
 * Server-side dispatcher for NodeManager calls. invoke receives an operation code and an argument
 * array, casts the object from getImplementation to NodeManager and runs the matching method. The
 * case labels reuse the NodeManager_st constants, so the stub and this switch share one numbering,
 * and arguments are read back by the same index the stub packed them at. Primitive results are
 * boxed as Integer or Long to match the stub's unboxing casts. Exceptions from the implementation
 * or from a bad argument cast propagate out of invoke, and an unknown code raises IfsException
 * 40031.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.NodeManager;

class NodeManager_sk
  extends Skeleton
{
  protected NodeManager_sk()
    throws IfsException
  {
  }

  protected Object invoke(short operation,
    Object[] arguments)
    throws Exception
  {
    Object returnValue = null;
    // The cast runs before the switch, so a wrong implementation type fails with
    // ClassCastException even for an unknown code.
    NodeManager implementation = (NodeManager)getImplementation();

    switch (operation)
    {

      case NodeManager_st.OPERATION_GETTHREADCOUNT:
        // Boxed as Integer because NodeManager_st.getThreadCount casts the reply to Integer; a
        // Long here would fail that cast on the stub side.
        returnValue =
          new Integer(implementation.getThreadCount());
        break;

      case NodeManager_st.OPERATION_GETBEANSVERSIONSTRING:
        returnValue =
          implementation.getBeansVersionString();
        break;

      case NodeManager_st.OPERATION_GETNAME:
        returnValue =
          implementation.getName();
        break;

      case NodeManager_st.OPERATION_GETSERVERVERSIONSTRING:
        returnValue =
          implementation.getServerVersionString();
        break;

      case NodeManager_st.OPERATION_GETLOCALINETADDRESS:
        returnValue =
          implementation.getLocalInetAddress();
        break;

      case NodeManager_st.OPERATION_GETDEFAULTLOCALE:
        returnValue =
          implementation.getDefaultLocale();
        break;

      case NodeManager_st.OPERATION_GETSYSTEMPROPERTIES:
        returnValue =
          implementation.getSystemProperties();
        break;

      case NodeManager_st.OPERATION_GETDEFAULTTIMEZONE:
        returnValue =
          implementation.getDefaultTimeZone();
        break;

      // This getter and the other long-valued getters below box into Long, matching the stub's
      // (Long) casts.
      case NodeManager_st.OPERATION_GETBEANSVERSIONNUMBER:
        returnValue =
          new Long(implementation.getBeansVersionNumber());
        break;

      case NodeManager_st.OPERATION_GETCURRENTTIMEMILLIS:
        returnValue =
          new Long(implementation.getCurrentTimeMillis());
        break;

      case NodeManager_st.OPERATION_GETFREEMEMORY:
        returnValue =
          new Long(implementation.getFreeMemory());
        break;

      case NodeManager_st.OPERATION_GETSERVERVERSIONNUMBER:
        returnValue =
          new Long(implementation.getServerVersionNumber());
        break;

      case NodeManager_st.OPERATION_GETTOTALMEMORY:
        returnValue =
          new Long(implementation.getTotalMemory());
        break;

      case NodeManager_st.OPERATION_GETSERVERMANAGER:
        // Locals carry _0 and _1 suffixes because all cases share one switch scope, where a second
        // local named serverName would not compile.
        String serverName_0 =
          (String)arguments[0];
        returnValue =
          implementation.getServerManager(serverName_0);
        break;

      case NodeManager_st.OPERATION_LOADSERVER:
        String serverName_1 =
          (String)arguments[0];
        String path_0 =
          (String)arguments[1];
        // Index 2 holds the ParameterTable, after the server name at 0 and the path at 1, matching
        // how loadServer packs them.
        ParameterTable parameters_0 =
          (ParameterTable)arguments[2];
        returnValue =
          implementation.loadServer(serverName_1, path_0, parameters_0);
        break;

      case NodeManager_st.OPERATION_GETSERVERMANAGERS:
        returnValue =
          implementation.getServerManagers();
        break;

      case NodeManager_st.OPERATION_GETSERVICEMANAGER:
        String serviceName_0 =
          (String)arguments[0];
        returnValue =
          implementation.getServiceManager(serviceName_0);
        break;

      case NodeManager_st.OPERATION_STARTSERVICE:
        String serviceName_1 =
          (String)arguments[0];
        AttributeValue[] attributes_0 =
          (AttributeValue[])arguments[1];
        returnValue =
          implementation.startService(serviceName_1, attributes_0);
        break;

      case NodeManager_st.OPERATION_GETSERVICEMANAGERS:
        returnValue =
          implementation.getServiceManagers();
        break;

      default:
        // The short code becomes its decimal text as the message argument; for example, 25 gives
        // "25".
        throw new IfsException(40031, new Object [] {""+operation});
    }

    return returnValue;
  }
}
