/*
 * Client-side proxy for DomainManagerInterface in which each method sends an operation code and
 * its arguments through the inherited Stub invoke and casts the reply to its return type. The
 * codes must match the cases in DomainManager_sk. Errors follow one rule throughout: IfsException
 * passes through unchanged, and every other exception, such as a ClassCastException from an
 * unexpected reply, is wrapped as IfsException 40030.
 */
package oracle.ifs.common.remoted.socket;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.DomainManagerInterface;
import oracle.ifs.management.domain.NodeManagerInterface;

public class DomainManager_st extends Stub 
  implements DomainManagerInterface
{
  /**
   * Same fixed serialization version as DomainController_st and Message; peers must agree on it.
   */
  private static final long serialVersionUID = 990900000000L;

  
  /**
   * Codes run 0x0000 to 0x0007 with no gaps; they are separate from the codes in
   * DomainController_st, which reuse the same numbers for other operations.
   */
  protected static final short OPERATION_GETEXTENDEDRESOURCEBUNDLES       = 0x0000;
  protected static final short OPERATION_GETNODELOCATORS                   = 0x0001;
  protected static final short OPERATION_GETSERVERCONFIGURATIONNAMES      = 0x0002;
  protected static final short OPERATION_GETSERVICECONFIGURATIONNAMES     = 0x0003;
  protected static final short OPERATION_GETDEFAULTSERVICECONFIGURATION   = 0x0004;
  protected static final short OPERATION_GETSERVICECONFIGURATION          = 0x0005;
  protected static final short OPERATION_GETSERVERCONFIGURATION           = 0x0006;
  protected static final short OPERATION_GETNODEMANAGER                    = 0x0007;


  /**
   * Constructor.
   */

  protected DomainManager_st() throws IfsException
  {
  }

   
  public String[] getExtendedResourceBundles()
    throws IfsException
  {
    String[] result = null;
    try
    {
      // Calls without arguments send an empty array, which the skeleton never reads for this code.
      result = (String[]) super.invoke(OPERATION_GETEXTENDEDRESOURCEBUNDLES, new Object[]{});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }


  public String[] getNodeLocators()
    throws IfsException
  {
    String[] result = null;
    try
    {
      result = (String[]) super.invoke(OPERATION_GETNODELOCATORS, new Object[]{});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }

  public String[] getServerConfigurationNames()
    throws IfsException
  {
    String[] result = null;
    try
    {
      result = (String[]) super.invoke(OPERATION_GETSERVERCONFIGURATIONNAMES, new Object[]{});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }

  public String[] getServiceConfigurationNames()
    throws IfsException
  {
    String[] result = null;
    try
    {
      result = (String[])  super.invoke(OPERATION_GETSERVICECONFIGURATIONNAMES, new Object[]{});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }



  public AttributeValue[] getDefaultServiceConfiguration()
    throws IfsException
  {
    AttributeValue[] result = null;
    try
    {
      // A null reply is returned as null, because casting null never throws.
      result  = (AttributeValue[])   super.invoke(OPERATION_GETDEFAULTSERVICECONFIGURATION, new Object[]{});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }

  public  AttributeValue[] getServiceConfiguration(String host)
    throws IfsException
  {
    AttributeValue[] result = null;
    try
    {
      // host goes at index 0, where the skeleton reads it for this code.
      result = (AttributeValue[]) super.invoke(OPERATION_GETSERVICECONFIGURATION, new Object[] {host});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }


  public  ParameterTable getServerConfiguration(String host)
    throws IfsException
  {

    ParameterTable result = null;
    try
    {
      // Returns the ParameterTable that the remote getServerConfiguration(host) produced, or null
      // if it returned null.
      result = (ParameterTable) super.invoke(OPERATION_GETSERVERCONFIGURATION, new Object[] {host});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }



  public NodeManagerInterface getNodeManager(String host)
  throws IfsException
  {
    NodeManagerInterface result = null;
    try
    {
      // The cast requires the reply to implement NodeManagerInterface; otherwise the
      // ClassCastException is wrapped as 40030.
      result = (NodeManagerInterface) super.invoke(OPERATION_GETNODEMANAGER, new Object[] {host});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }

}
