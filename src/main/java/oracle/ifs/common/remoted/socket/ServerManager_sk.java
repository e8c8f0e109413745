/*
 * Server-side counterpart of ServerManager_st: invoke receives an operation code and an argument
 * array, casts the stored implementation to ServerManager, calls the matching method, and boxes
 * any primitive result so a single Object can be returned. The switch uses the stub's own
 * constants, so the two classes stay in step through one set of numbers.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.ServerManager;

class ServerManager_sk extends Skeleton
{

    protected ServerManager_sk () throws IfsException
    {
        super();
    }

    protected Object invoke (short operation, Object [ ] parameters) throws Exception
    {
        Object returnValue = null;
        // The cast runs before the switch, so an implementation that is not a ServerManager fails
        // with ClassCastException for every code, including unknown ones.
        ServerManager server = (ServerManager)getImplementation();

        switch (operation)
        {
            case ServerManager_st.OPERATION_ISAGENT :
                returnValue = new Boolean(server.isAgent());
                break;

            case ServerManager_st.OPERATION_ISPROPERTYREADONLY :
                // Arguments are read back by position and type as the stub packed them; a missing
                // element or a wrong type surfaces as an exception thrown out of invoke.
                returnValue = new Boolean(server.isPropertyReadonly((String)parameters[0]));
                break;

            case ServerManager_st.OPERATION_SUPPORTSPRIORITY :
                returnValue = new Boolean(server.supportsPriority());
                break;

            case ServerManager_st.OPERATION_SUPPORTSSUSPENDRESUME :
                returnValue = new Boolean(server.supportsSuspendResume());
                break;

            case ServerManager_st.OPERATION_GETPRIORITY :
                returnValue = new Integer(server.getPriority());
                break;

            case ServerManager_st.OPERATION_GETSTATUS :
                returnValue = new Integer(server.getStatus());
                break;

            case ServerManager_st.OPERATION_GETNAME :
                returnValue = server.getName();
                break;

            case ServerManager_st.OPERATION_GETSERVERTYPE :
                returnValue = server.getServerType();
                break;

            case ServerManager_st.OPERATION_GETSERVICENAME :
                returnValue = server.getServiceName();
                break;

            case ServerManager_st.OPERATION_GETPROPERTY :
                returnValue = server.getProperty((String)parameters[0]);
                break;

            case ServerManager_st.OPERATION_GETPROPERTIES :
                returnValue = server.getProperties();
                break;

            case ServerManager_st.OPERATION_DISPOSE :
                // Void operations leave returnValue null, which the stub's void methods ignore.
                server.dispose();
                break;

            case ServerManager_st.OPERATION_RESTART :
                server.restart();
                break;

            case ServerManager_st.OPERATION_RESUME :
                server.resume();
                break;

            case ServerManager_st.OPERATION_SETPRIORITY :
                // The Integer is unboxed back to int, mirroring the stub's new Integer(priority).
                server.setPriority(((Integer)parameters[0]).intValue());
                break;

            case ServerManager_st.OPERATION_SETPROPERTY :
                server.setProperty((AttributeValue)parameters[0]);
                break;

            case ServerManager_st.OPERATION_START :
                server.start();
                break;

            case ServerManager_st.OPERATION_STOP :
                server.stop();
                break;

            case ServerManager_st.OPERATION_SUSPEND :
                server.suspend();
                break;

            default :
                // An unrecognised code, say 25, becomes IfsException 40031 with the code as the
                // text "25".
                throw new IfsException(40031, new Object[ ] { "" + operation });
        }

        return returnValue;
    }

}
