/*
 * Client-side proxy that implements DomainControllerInterface by turning each method into a call
 * of the inherited Stub invoke with an operation code and an Object array of arguments. The codes
 * declared here are the ones DomainController_sk switches on, so a code or an argument order
 * changed on one side must change on the other. Each method casts the returned Object to its
 * declared type. IfsException from invoke is rethrown unchanged, while any other exception,
 * including a ClassCastException from a reply of the wrong type, is wrapped as IfsException 40030.
 */
package oracle.ifs.common.remoted.socket;

import java.util.Hashtable;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.DomainControllerInterface;
import oracle.ifs.management.domain.DomainManagerInterface;

public class DomainController_st extends Stub 
  implements DomainControllerInterface
{
  /**
   * Fixed serialization version, the same value Message uses; both ends must agree on it to read a
   * stub.
   */
  private static final long serialVersionUID = 990900000000L;

  /**
   * Codes 0x0000 to 0x0009 are the query operations and 0x000a to 0x000d the connect, start and
   * stop operations; each value must stay unique, since DomainController_sk uses them as case
   * labels and would not compile with two equal codes.
   */
  protected static final short  OPERATION_ISSTARTED                         = 0x0000;
  protected static final short  OPERATION_GETNAME                           = 0x0001;
  protected static final short  OPERATION_GETEXTENDEDRESOURCEBUNDLES        = 0x0002;
  protected static final short  OPERATION_GETSERVERCONFIGURATIONNAMES       = 0x0003;
  protected static final short  OPERATION_GETSERVICECONFIGURATIONNAMES      = 0x0004;
  protected static final short  OPERATION_GETNODECONFIGURATION              = 0x0005;
  protected static final short  OPERATION_GETDEFAULTSERVICECONFIGURATION    = 0x0006;
  protected static final short  OPERATION_GETSERVICECONFIGURATION           = 0x0007;
  protected static final short  OPERATION_GETCREDENTIAL                     = 0x0008;
  protected static final short  OPERATION_GETSERVERCONFIGURATION            = 0x0009;

  protected static final short  OPERATION_CONNECT                           = 0x000a;
  protected static final short  OPERATION_START                             = 0x000b;
  protected static final short  OPERATION_STOP                              = 0x000c;
  /**
   * Names the stop overload that takes a node name as a String; OPERATION_STOP is the one taking a
   * boolean.
   */
  protected static final short  OPERATION_STOP_13                           = 0x000d;

  /**
   * Constructor.
   */

  protected DomainController_st() throws IfsException
  {
  }

  /* Implementation of DomainControllerInterface interface.	*/
   
  public boolean isStarted() throws IfsException
  {
    boolean result = false;
    try
    {
      // The reply must be a Boolean; a null reply makes booleanValue throw NullPointerException,
      // which the second catch wraps as 40030.
      result = ((Boolean) super.invoke(OPERATION_ISSTARTED, new Object[] { }))
                   .booleanValue();
    }
    catch (IfsException e)
    {
      // Rethrown as is, so callers see the original code rather than a wrapped 40030.
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
    return result;
  }

  public String getName() throws IfsException
  {
    String result = null;
    try
    {
      // No arguments are sent, so the array is empty, and the skeleton never reads it for this
      // code.
      result = (String) super.invoke(OPERATION_GETNAME, new Object[] { });
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }

  public String[] getExtendedResourceBundles(String locale) throws IfsException
  {
    String[] result = null;
    try
    {
      result = (String[]) super.invoke(OPERATION_GETEXTENDEDRESOURCEBUNDLES,
                                      new Object[] { locale });
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }

  public String[] getServerConfigurationNames(String instance) throws IfsException
  {
    String[] result = null;
    try
    {
      // The instance argument arrives in the skeleton as parameters[0] and is passed on as its
      // scheme; only the position matters, not the name.
      result = (String[]) super.invoke(OPERATION_GETSERVERCONFIGURATIONNAMES,
                                      new Object[] {instance});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }
  public String[] getServiceConfigurationNames(String instance) throws IfsException
  {
    String[] result = null;
    try
    {
      result = (String[]) super.invoke(OPERATION_GETSERVICECONFIGURATIONNAMES,
                                      new Object[] {instance});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }
  public Hashtable getNodeConfiguration(String instance, String host)
    throws IfsException
  {
    Hashtable result = null;
    try
    {
      // Arguments go in the order instance, host; the skeleton reads them as index 0 and 1 and
      // passes them on in the same order.
      result = (Hashtable) super.invoke(OPERATION_GETNODECONFIGURATION,
                           new Object[] {instance, host});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }

  public  AttributeValue[] getDefaultServiceConfiguration(String instance)
    throws IfsException 
  {
    AttributeValue[] result = null;
    try
    {
      result = (AttributeValue[]) super.invoke(OPERATION_GETDEFAULTSERVICECONFIGURATION,
                                              new Object[] { instance });
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }

  public  AttributeValue[] getServiceConfiguration(String instance,
    String configurationName) throws IfsException
  {
    AttributeValue[] result = null;
    try
    {
      result = (AttributeValue[]) super.invoke(OPERATION_GETSERVICECONFIGURATION,
                                              new Object[] { instance,
                                                             configurationName });
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return result;
  }

  public  Credential getCredential(String instance, String configurationName)
    throws IfsException
  {
    Credential credential = null;
    try
    {
      // The Credential comes back as the reply object and is cast; a reply of another type becomes
      // IfsException 40030.
      credential = (Credential) super.invoke(OPERATION_GETCREDENTIAL,
                                              new Object[] { instance,
                                                             configurationName });
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return credential;
  }


  public  ParameterTable getServerConfiguration(String instance,
     String configurationName)
    throws IfsException
  {
    ParameterTable    parameterTable = null;
    try
    {
      parameterTable = (ParameterTable) super.invoke(OPERATION_GETSERVERCONFIGURATION,
                                               new Object[] {instance, configurationName});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
    return parameterTable;
  }


  public DomainManagerInterface connect(Credential credential)
    throws IfsException
  {
    DomainManagerInterface result = null;
    try
    {
      // The reply is cast to DomainManagerInterface, so the other end must return an object that,
      // once read from the channel, implements that interface.
      result = (DomainManagerInterface)  super.invoke(OPERATION_CONNECT, 
                     new Object[] { credential });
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

  public void start(String configurationName) throws IfsException
  {
    try
    {
      // start has no return value; whatever invoke returns is discarded, and only an exception
      // tells the caller that the call failed.
      super.invoke(OPERATION_START, 
        new Object[] {configurationName});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
  }

  public void stop(String configurationName, boolean immediate) throws IfsException
  {
    try
    {
      // immediate is boxed into a Boolean because the argument array holds objects; the skeleton
      // unboxes index 1 with booleanValue.
      super.invoke(OPERATION_STOP,
        new Object[] { configurationName,  new Boolean(immediate)});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
  }

  public void stop(String configurationName, String name) throws IfsException
  {
    try
    {
      // Same first argument as the boolean stop, but a String at index 1 and code
      // OPERATION_STOP_13, so the skeleton calls the stop(String, String) overload.
      super.invoke(OPERATION_STOP_13,
        new Object[] {configurationName,  name});
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e1)
    {
      throw new IfsException(40030, e1);
    }
 }
  

}
