/*
 * Client-side proxy for NodeGuardianInterface. Each method packs its arguments, in parameter
 * order, into an Object array and passes that array with one of the OPERATION_ codes to the
 * inherited invoke. It then casts the reply to the declared return type. An IfsException from
 * invoke is rethrown unchanged. Any other exception, including a failed cast or unboxing, is
 * wrapped in IfsException 40030 along with the original. The codes and the argument order are the
 * whole call contract, so renumbering a constant or reordering an array changes which call the
 * other side sees.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.IfsException;
import oracle.ifs.management.domain.NodeGuardianInterface;
import oracle.ifs.management.domain.NodeManagerInterface;

public class NodeGuardian_st
  extends Stub
  implements NodeGuardianInterface
{
  private final static long serialVersionUID = 990900000000L;
  /**
   * Codes 0 to 5 give one code per remote method; they travel as shorts and must stay distinct.
   */
  final protected static short OPERATION_ISSTARTED = 0;
  final protected static short OPERATION_GETNAME = 1;
  final protected static short OPERATION_GETNODEMANAGER = 2;
  final protected static short OPERATION_SETNODEMANAGER = 3;
  final protected static short OPERATION_START = 4;
  final protected static short OPERATION_STOP = 5;

  protected NodeGuardian_st()
    throws IfsException
  {
  }

  public boolean isStarted()
    throws IfsException
  {
    try
    {
      // If invoke returns null, booleanValue throws NullPointerException, which the second catch
      // turns into IfsException 40030 rather than returning false.
      boolean returnValue =
        ((Boolean)invoke(OPERATION_ISSTARTED,
          new Object[] {}))
        .booleanValue();
      return returnValue;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public String getName()
    throws IfsException
  {
    try
    {
      String returnValue =
        (String)invoke(OPERATION_GETNAME,
          new Object[] {});
      return returnValue;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public NodeManagerInterface getNodeManager(String name_0)
    throws IfsException
  {
    try
    {
      NodeManagerInterface returnValue =
        (NodeManagerInterface)invoke(OPERATION_GETNODEMANAGER,
          new Object[] { name_0 });
      return returnValue;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public void setNodeManager(NodeManagerInterface value_0, String name_0)
    throws IfsException
  {
    try
    {
      // The array order, value first and then name, is part of the call contract, because
      // arguments are matched by position rather than by name.
      invoke(OPERATION_SETNODEMANAGER,
        new Object[] { value_0, name_0 });
      return;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public void start(String stopFilename_0, String stopUserName_0, String stopUserPassword_0)
    throws IfsException
  {
    try
    {
      invoke(OPERATION_START,
        new Object[] { stopFilename_0, stopUserName_0, stopUserPassword_0 });
      return;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public void stop(String noReason_0)
    throws IfsException
  {
    try
    {
      invoke(OPERATION_STOP,
        new Object[] { noReason_0 });
      return;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }
}
