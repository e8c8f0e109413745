/*
 * Client-side proxy implementing NodeManagerInterface. Each method sends one OPERATION_ code plus
 * its arguments, packed in parameter order into an Object array, through the inherited invoke, and
 * casts what comes back to the declared type. Primitive results arrive boxed and are unboxed here:
 * Integer for the thread count, Long for the version numbers, clock and memory figures.
 * IfsException from invoke passes through unchanged. Every other exception, including
 * ClassCastException from a wrongly typed reply or NullPointerException from unboxing null,
 * becomes IfsException 40030. NodeManager_sk switches on these same constants, so both sides must
 * change together.
 */
package oracle.ifs.common.remoted.socket;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.ParameterTable;
import oracle.ifs.management.domain.NodeManagerInterface;
import oracle.ifs.management.domain.ServerManagerInterface;
import oracle.ifs.management.domain.ServiceManagerInterface;

public class NodeManager_st
  extends Stub
  implements NodeManagerInterface
{
  private final static long serialVersionUID = 990900000000L;
  /**
   * Codes run from 0 to 18 with no gaps, one per interface method; adding a method needs a new
   * unused code here and a matching case in NodeManager_sk.
   */
  final protected static short OPERATION_GETTHREADCOUNT = 0;
  final protected static short OPERATION_GETBEANSVERSIONSTRING = 1;
  final protected static short OPERATION_GETNAME = 2;
  final protected static short OPERATION_GETSERVERVERSIONSTRING = 3;
  final protected static short OPERATION_GETLOCALINETADDRESS = 4;
  final protected static short OPERATION_GETDEFAULTLOCALE = 5;
  final protected static short OPERATION_GETSYSTEMPROPERTIES = 6;
  final protected static short OPERATION_GETDEFAULTTIMEZONE = 7;
  final protected static short OPERATION_GETBEANSVERSIONNUMBER = 8;
  final protected static short OPERATION_GETCURRENTTIMEMILLIS = 9;
  final protected static short OPERATION_GETFREEMEMORY = 10;
  final protected static short OPERATION_GETSERVERVERSIONNUMBER = 11;
  final protected static short OPERATION_GETTOTALMEMORY = 12;
  final protected static short OPERATION_GETSERVERMANAGER = 13;
  final protected static short OPERATION_LOADSERVER = 14;
  final protected static short OPERATION_GETSERVERMANAGERS = 15;
  final protected static short OPERATION_GETSERVICEMANAGER = 16;
  final protected static short OPERATION_STARTSERVICE = 17;
  final protected static short OPERATION_GETSERVICEMANAGERS = 18;

  /**
   * Protected, so instances come from subclasses or from this package rather than from public
   * construction.
   */
  protected NodeManager_st()
    throws IfsException
  {
  }

  public int getThreadCount()
    throws IfsException
  {
    try
    {
      // The reply must be an Integer, as NodeManager_sk boxes it; a null reply fails on intValue
      // and is reported as 40030.
      int returnValue =
        ((Integer)invoke(OPERATION_GETTHREADCOUNT,
          new Object[] {}))
        .intValue();
      return returnValue;
    }
    catch (IfsException e)
    {
      // This clause comes first so that IfsExceptions keep their own code instead of being wrapped
      // as 40030 by the next clause.
      throw e;
    }
    catch (Exception e)
    {
      throw new IfsException(40030, e);
    }
  }

  public String getBeansVersionString()
    throws IfsException
  {
    try
    {
      // Reference results are cast without unboxing, so a null reply is handed back to the caller
      // as null.
      String returnValue =
        (String)invoke(OPERATION_GETBEANSVERSIONSTRING,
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

  public String getServerVersionString()
    throws IfsException
  {
    try
    {
      String returnValue =
        (String)invoke(OPERATION_GETSERVERVERSIONSTRING,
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

  public InetAddress getLocalInetAddress()
    throws IfsException
  {
    try
    {
      InetAddress returnValue =
        (InetAddress)invoke(OPERATION_GETLOCALINETADDRESS,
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

  public Locale getDefaultLocale()
    throws IfsException
  {
    try
    {
      // Locale and TimeZone replies are plain casts; a reply of another type surfaces as 40030
      // rather than as a raw ClassCastException.
      Locale returnValue =
        (Locale)invoke(OPERATION_GETDEFAULTLOCALE,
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

  public Properties getSystemProperties()
    throws IfsException
  {
    try
    {
      Properties returnValue =
        (Properties)invoke(OPERATION_GETSYSTEMPROPERTIES,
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

  public TimeZone getDefaultTimeZone()
    throws IfsException
  {
    try
    {
      TimeZone returnValue =
        (TimeZone)invoke(OPERATION_GETDEFAULTTIMEZONE,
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

  public long getBeansVersionNumber()
    throws IfsException
  {
    try
    {
      // Long replies are unboxed with longValue; the same pattern repeats for the clock, memory
      // and server version getters below.
      long returnValue =
        ((Long)invoke(OPERATION_GETBEANSVERSIONNUMBER,
          new Object[] {}))
        .longValue();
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

  public long getCurrentTimeMillis()
    throws IfsException
  {
    try
    {
      long returnValue =
        ((Long)invoke(OPERATION_GETCURRENTTIMEMILLIS,
          new Object[] {}))
        .longValue();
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

  public long getFreeMemory()
    throws IfsException
  {
    try
    {
      long returnValue =
        ((Long)invoke(OPERATION_GETFREEMEMORY,
          new Object[] {}))
        .longValue();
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

  public long getServerVersionNumber()
    throws IfsException
  {
    try
    {
      long returnValue =
        ((Long)invoke(OPERATION_GETSERVERVERSIONNUMBER,
          new Object[] {}))
        .longValue();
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

  public long getTotalMemory()
    throws IfsException
  {
    try
    {
      // getTotalMemory and getFreeMemory are separate calls, so their two readings come from two
      // invokes and need not be taken at the same moment.
      long returnValue =
        ((Long)invoke(OPERATION_GETTOTALMEMORY,
          new Object[] {}))
        .longValue();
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

  public ServerManagerInterface getServerManager(String serverName_0)
    throws IfsException
  {
    try
    {
      // Single-argument arrays hold the name at index 0, which NodeManager_sk reads as
      // arguments[0].
      ServerManagerInterface returnValue =
        (ServerManagerInterface)invoke(OPERATION_GETSERVERMANAGER,
          new Object[] { serverName_0 });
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

  public ServerManagerInterface loadServer(String serverName_0, String path_0, ParameterTable parameters_0)
    throws IfsException
  {
    try
    {
      // The packing order serverName, path, parameters maps to indices 0, 1 and 2 in the
      // skeleton's OPERATION_LOADSERVER case; swapping path and serverName would still pass the
      // String casts there and silently swap their meaning.
      ServerManagerInterface returnValue =
        (ServerManagerInterface)invoke(OPERATION_LOADSERVER,
          new Object[] { serverName_0, path_0, parameters_0 });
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

  public ServerManagerInterface[] getServerManagers()
    throws IfsException
  {
    try
    {
      // The array cast needs an actual ServerManagerInterface[] at runtime; an Object[] holding
      // the same elements would throw ClassCastException and surface as 40030.
      ServerManagerInterface[] returnValue =
        (ServerManagerInterface[])invoke(OPERATION_GETSERVERMANAGERS,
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

  public ServiceManagerInterface getServiceManager(String serviceName_0)
    throws IfsException
  {
    try
    {
      ServiceManagerInterface returnValue =
        (ServiceManagerInterface)invoke(OPERATION_GETSERVICEMANAGER,
          new Object[] { serviceName_0 });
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

  public ServiceManagerInterface startService(String serviceName_0, AttributeValue[] attributes_0)
    throws IfsException
  {
    try
    {
      // The AttributeValue array travels as a single element at index 1; it is not spread into the
      // argument array.
      ServiceManagerInterface returnValue =
        (ServiceManagerInterface)invoke(OPERATION_STARTSERVICE,
          new Object[] { serviceName_0, attributes_0 });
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

  public ServiceManagerInterface[] getServiceManagers()
    throws IfsException
  {
    try
    {
      // The same runtime array-type rule as in getServerManagers applies here to
      // ServiceManagerInterface[].
      ServiceManagerInterface[] returnValue =
        (ServiceManagerInterface[])invoke(OPERATION_GETSERVICEMANAGERS,
          new Object[] {});
      return returnValue;
    }
    catch (IfsException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Wrapping keeps the interface's throws IfsException contract, and the original exception is
      // passed along with the code.
      throw new IfsException(40030, e);
    }
  }
}
