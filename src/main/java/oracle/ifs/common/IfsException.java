package oracle.ifs.common;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;

/**
 * The base class exception thrown by the public library interfaces. Uses an
 * error code and parameters to lookup and format an error message from the
 * localized resource bundles.
 */
public class IfsException
  extends Exception
  implements Cloneable
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 990900000000L;

  /**
   * Default ifs exception message prefix.
   */
  private static final String IFS_EXCEPTION_PREFIX = "IFS";

  /**
   * Verbose message printing flag.
   */
  protected static boolean s_VerboseMessage = true;

  /**
   * The numerical code used to identify the message
   * and used to lookup the message pattern from the
   * resource bundle.
   */
  protected int        m_ErrorCode;

  /**
   * The parameters used to format the message.
   */
  protected Object[]   m_Parameters;

  /**
   * The optional nested throwable.
   */
  protected Throwable  m_NestedThrowable;

  /**
   * The originating throwable whose stack trace is printed.
   */
  protected Throwable  m_OriginatingThrowable;

  /**
   * Optional backtrace from remote process.
   */
  protected String m_RemoteBacktrace;

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param parameters           the optional error parameters.
   * @param nestedThrowable      the optional nested throwable.
   */
  public IfsException(
    int errorCode,
    Object[] parameters,
    Throwable nestedThrowable)
  {
    m_ErrorCode  = errorCode;
    // With no parameters, getParameters returns an empty array rather than null.
    m_Parameters = (parameters == null ? new Object[0] : parameters);
    m_NestedThrowable = nestedThrowable;
    // The originator starts as the directly nested throwable. When that is an IfsException which
    // already records an originator, the deeper one is inherited. So for A wrapping B wrapping an
    // SQLException, both A and B print the SQLException's frames.
    m_OriginatingThrowable = nestedThrowable;
    if (m_NestedThrowable != null &&
        m_NestedThrowable instanceof IfsException && ((IfsException)m_NestedThrowable).m_OriginatingThrowable != null)
    {
      m_OriginatingThrowable = (((IfsException)m_NestedThrowable).m_OriginatingThrowable);
    }
    m_RemoteBacktrace = null;
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param parameters           the optional error parameters.
   * @param nestedThrowable      the optional nested throwable.
   * @param traceable            the traceable instance to use when tracing.
   */
  public IfsException(
    int errorCode,
    Object[] parameters,
    Throwable nestedThrowable,
    Traceable traceable)
  {
    this(errorCode, parameters, nestedThrowable);
    // Tracing runs after full construction so the traced message uses the final code and
    // parameters.
    traceLocalizedMessage(traceable);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param nestedThrowable      the optional nested throwable.
   */
  public IfsException(
    int errorCode,
    Throwable nestedThrowable)
  {
    this(errorCode, null, nestedThrowable);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param nestedThrowable      the optional nested throwable.
   * @param traceable            the traceable instance to use when tracing.
   */
  public IfsException(
    int errorCode,
    Throwable nestedThrowable,
    Traceable traceable)
  {
    this(errorCode, nestedThrowable);
    traceLocalizedMessage(traceable);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param parameters           the optional error parameters.
   */
  public IfsException(
    int errorCode,
    Object[] parameters)
  {
    this(errorCode, parameters, (Throwable)null);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param parameters           the optional error parameters.
   * @param traceable            the traceable instance to use when tracing.
   */
  public IfsException(
    int errorCode,
    Object[] parameters,
    Traceable traceable)
  {
    this(errorCode, parameters);
    traceLocalizedMessage(traceable);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   */
  public IfsException(
    int errorCode)
  {
    this(errorCode, null, (Throwable)null);
  }

  /**
   * Constructs an exception instance. An exception instance can be constructed with an error code
   * and optional parameters and nested throwable.
   *
   * @param errorCode            the error code.
   * @param traceable            the traceable instance to use when tracing.
   */
  public IfsException(
    int errorCode,
    Traceable traceable)
  {
    this(errorCode);
    traceLocalizedMessage(traceable);
  }

  /**
   * Returns the error code.
   *
   * @return the error code.
   */
  public final int getErrorCode()
  {
    return m_ErrorCode;
  }

  /**
   * Returns the error parameters.
   *
   * @return the error parameters.
   */
  public final Object[] getParameters()
  {
    return m_Parameters;
  }

  /**
   * Returns the nested throwable. This can return null if no nested throwable was associated with
   * the object when it was created.
   *
   * @return the nested throwable.
   */
  public final Throwable getNestedThrowable()
  {
    return m_NestedThrowable;
  }

  /**
   * Returns the nested exception. This can return null if no nested exception was
   * associated with the object when it was created.
   *
   * @return Exception the nested exception.
   */
  public final Exception getNestedException()
  {
    Exception exception = null;
    if (m_NestedThrowable != null && m_NestedThrowable instanceof Exception)
    {
      exception = (Exception)m_NestedThrowable;
    }
    return exception;
  }

  /**
   * Returns the nested exception matching the specified error code. This can return
   * null if no nested exception of the specified error code is found.
   * The search follows the chain of nested IfsExceptions in the order:
   * - first (parent) exception
   * - nested (child) exception of the first exception
   * - nested exception of the nested exception
   * - ...
   *
   * @param errorCode the error code
   * @return the nested exception matching the specified error code.
   */
  public final IfsException getNestedIfsException(int errorCode)
  {
    IfsException nestedIfsException = null;
    // This exception is checked first, then each nested link. The walk stops at the first link
    // that is not an IfsException, so codes nested below such a link are never found.
    for (Throwable test = this; test != null && test instanceof IfsException; test = ((IfsException)test).getNestedThrowable())
    {
      if (((IfsException)test).getErrorCode() == errorCode)
      {
        nestedIfsException = (IfsException)test;
        break;
      }
    }
    return nestedIfsException;
  }

  /**
   * Returns true if the exception matching the specified error code exists. Returns
   * false if no nested exception of the specified error code is found.
   * The search follows the chain of nested IfsExceptions in the order:
   * - first (parent) exception
   * - nested (child) exception of the first exception
   * - nested exception of the nested exception
   * - ...
   *
   * @param errorCode the error code
   * @return true if an exception matching the specified error code exists.
   */
  public final boolean containsErrorCode(int errorCode)
  {
    IfsException e = getNestedIfsException(errorCode);
    return (e != null);
  }

  /**
   * Prints the stack trace to the System.err.
   *
   * @see #getStackTrace()
   */
  public void printStackTrace()
  {
    // All three printStackTrace overloads print the same text built by getStackTraceText.
    String s = getStackTraceText();
    System.err.println(s);
  }

  /**
   * Prints the stack trace to the specified PrintStream.
   * @param s PrintStream to use for output
   * @see #getStackTrace()
   */
  public void printStackTrace(PrintStream s)
  {
    String st = getStackTraceText();
    s.println(st);
  }

  /**
   * Prints the stack trace to the specified PrintWriter.
   * @param s PrintWriter to use for output
   * @see #getStackTrace()
   */
  public void printStackTrace(PrintWriter s)
  {
    String st = getStackTraceText();
    s.println(st);
  }

  /**
   * Returns the localized message, looked up in the resource bundle with the
   * default localizer and formatted with the error parameters.
   *
   * @return the localized message.
   */
  public String getMessage()
  {
    // Uses the shared default localizer. The no-argument getLocalizedMessage instead passes null,
    // which tries a new Localizer first.
    Localizer localizer = Localizer.getDefault();
    return getLocalizedMessage(localizer);
  }

  /**
   * Returns the localized message, looked up in the resource bundle and
   * formatted with the error parameters.
   *
   * @return the localized message.
   */
  public String getLocalizedMessage()
  {
    return getLocalizedMessage((Localizer)null);
  }

  /**
   * Returns the localized message, looked up in the resource bundle with the
   * session's localizer and formatted with the error parameters.
   *
   * @param sessionInterface the optional local session interface.
   * @return the localized message.
   */
  public String getLocalizedMessage(LibrarySessionInterface sessionInterface)
  {
    Localizer localizer = null;
    try
    {
      // A failure to get the session localizer is ignored. The resulting null is handled by the
      // Localizer overload.
      localizer = (sessionInterface == null?(null):(sessionInterface.getLocalizer()));
    }
    catch (Exception e) {}
    return getLocalizedMessage(localizer);
  }

  /**
   * Returns the localized message, looked up in the resource bundle and
   * formatted with the error parameters. If there is no message for the error
   * code in the resource bundle, a "message unavailable" text is used.
   *
   * @param localizer the localizer used to lookup the error message.
   * @return the localized message.
   */
  public String getLocalizedMessage(Localizer localizer)
  {
    if (localizer == null)
    {
      try
      {
        localizer = new Localizer();
      }
      catch (Exception e)
      {
        localizer = Localizer.getDefault();
      }
    }
    // Ten slots are pre-filled with "", so a pattern placeholder with no matching parameter
    // formats as empty text. Parameters beyond the tenth are dropped. With three parameters, slots
    // 3 to 9 stay "".
    Object[] parameters = new Object[] { "", "", "", "", "", "", "", "", "", "" };
    if (m_Parameters != null && m_Parameters.length != 0)
    {
      System.arraycopy(m_Parameters, 0, parameters, 0, Math.min(m_Parameters.length, 10));
    }
    for (int i = 0; i < parameters.length; i++)
    {
      // A null parameter is shown as the text "null".
      if (parameters[i] == null)
      {
        parameters[i] = "null";
      }
      else
      if (parameters[i] instanceof String && ((String)parameters[i]).startsWith("{") && ((String)parameters[i]).endsWith("}"))
      {
        // A parameter in braces is a resource key to be localized
        try
        {
          // The braces are stripped before the lookup. For "{NLS_Foo}", the key looked up is
          // "NLS_Foo". If that lookup throws, the slot keeps the stripped key.
          parameters[i] = ((String)parameters[i]).substring(1, ((String)parameters[i]).length()-1);
          parameters[i] = localizer.getResourceString((String)parameters[i]);
        }
        catch (Exception e) {}
      }
    }
    String s = null;
    try
    {
      // Error code 10001 is looked up under the key "IFS-10001".
      s = localizer.getResourceString(IFS_EXCEPTION_PREFIX + "-" + m_ErrorCode);
    }
    catch (Exception e)
    {
      try
      {
        // The fallback text depends on whether the caller supplied parameters, not on the padded
        // ten-slot array.
        if (m_Parameters != null && m_Parameters.length != 0)
        {
          s = localizer.getResourceString("NLS_MessageUnavailableList");
        }
        else
        {
          s = localizer.getResourceString("NLS_MessageUnavailable");
        }
      }
      catch (Exception e2)
      {
        s = "Message unavailable";
      }
    }
    try
    {
      // The fallback text is formatted with the same parameters. Whether formatting succeeds or
      // fails, the result always starts with "IFS-<code>: ".
      MessageFormat mf = new MessageFormat(s);
      mf.setLocale(localizer.getLocale());
      s = mf.format(parameters);
      s = IFS_EXCEPTION_PREFIX + "-" + m_ErrorCode + ": " + s;
    }
    catch (Exception e)
    {
      s = IFS_EXCEPTION_PREFIX + "-" + m_ErrorCode + ": " + s;
    }
    return s;
  }

  /**
   * Returns a short description of the specified throwable. The string returned will contain the
   * description, for example, <code>IfsException: An error occured.</code> In addition, the nested
   * exceptions, if any, will get added to the description depending on the verbose message setting.
   *
   * @return a short description of the specified throwable.
   */
  public String toString()
  {
    Localizer localizer = Localizer.getDefault();
    return toLocalizedString(localizer);
  }

  /**
   * Returns a short description of the specified throwable. The string returned will contain the
   * description, for example, <code>IfsException: An error occured.</code> In addition, the nested
   * exceptions, if any, will get added to the description depending on the verbose message setting.
   *
   * @param sessionInterface the optional local session interface.
   * @return a short description of the specified throwable.
   */
  public String toLocalizedString(LibrarySessionInterface sessionInterface)
  {
    Localizer localizer = null;
    try
    {
      localizer = (sessionInterface == null?(null):(sessionInterface.getLocalizer()));
    }
    catch (Exception e) {}
    return toLocalizedString(localizer);
  }

  /**
   * Returns a short description of the specified throwable. The string returned will contain the
   * description, for example, <code>IfsException: An error occured.</code> In addition, the nested
   * exceptions, if any, will get added to the description depending on the verbose message setting.
   *
   * @param localizer the localizer used to lookup the error message.
   * @return a short description of the specified throwable.
   */
  public String toLocalizedString(Localizer localizer)
  {
    // The runtime class name is used, so subclasses show their own name.
    String thisMessage = getClass().getName() + ": " + getLocalizedMessage(localizer);
    // Nested descriptions are added only in verbose mode. The flag is static, so it applies to
    // every instance at once.
    if (s_VerboseMessage == true && m_NestedThrowable != null)
    {
      String nestedMessage = null;
      if (m_NestedThrowable instanceof IfsException)
      {
        nestedMessage = ((IfsException)m_NestedThrowable).toLocalizedString(localizer);
      }
      else
      {
        nestedMessage = m_NestedThrowable.toString();
      }
      String s = nestedMessage;
      String lineSeparator = System.getProperty("line.separator");
      // Only the first line of the nested description is compared. When it matches this message,
      // the nested text replaces this one so the same line is not printed twice. Otherwise it is
      // appended on a new line. Recursion yields one entry per link in the chain.
      int pos = s.indexOf(lineSeparator);
      if (pos != -1)
      {
        s = s.substring(0, pos);
      }
      if (s.equals(thisMessage) == true)
      {
        thisMessage = nestedMessage;
      }
      else
      {
        thisMessage = thisMessage + lineSeparator + nestedMessage;
      }
    }
    return thisMessage;
  }

  /**
   * Sets the verbose message flag. If the verbose message flag is set to <code>true</code>, the
   * toLocalizedString method will return an extended description of the throwable.
   *
   * @param verbose the verbose message flag.
   */
  public static final void setVerboseMessage(boolean verbose)
  {
    s_VerboseMessage = verbose;
  }

  /**
   * Returns the verbose message flag.
   *
   * @return the verbose message flag.
   */
  public static final boolean isVerboseMessage()
  {
    return s_VerboseMessage;
  }

  /**
   * Trace the localized message.
   * @param traceable            the traceable instance to use when tracing.
   */
  private void traceLocalizedMessage(Traceable traceable)
  {
    try
    {
      // Any failure here, including a null traceable, is swallowed so a failing trace never stops
      // the exception being constructed.
      traceable.trace(TraceLogger.CHANNEL_EXCEPTION, TraceLogger.LEVEL_RED, getLocalizedMessage(traceable.getTraceLogger().getLocalizer()));
    }
    catch (Exception e) {}
  }

  /**
   * Returns the exception stack trace.
   * @return the exception stack trace.
   */
  private final String getStackTraceText()
  {
    String s = null;
    String newline = System.getProperty("line.separator");
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    if (m_OriginatingThrowable == null)
    {
      super.printStackTrace(pw);
      s = sw.toString();
    }
    else
    {
      m_OriginatingThrowable.printStackTrace(pw);
      s = sw.toString();
      // The originator's first line is dropped and this exception's toString is put in its place.
      // The header then names this exception while the frames come from the originating throwable.
      // The guard keeps the whole text when nothing follows the first newline.
      int i = s.indexOf(newline);
      if (i != -1 && i+newline.length() < s.length())
      {
        s = s.substring(i+newline.length());
      }
      s = toString() + newline + s;
    }
    // This exception's remote backtrace is added only when there is no originator or the
    // originator is not an IfsException. An IfsException originator prints through its own
    // override.
    if (((m_OriginatingThrowable == null?true:!(m_OriginatingThrowable instanceof IfsException)) == true) && m_RemoteBacktrace != null)
    {
      s += m_RemoteBacktrace;
    }
    closeWriter(pw);
    closeWriter(sw);
    return s;
  }

  /**
   * Fills in stack trace information for remote throw.
   * @return the new exception with the stack trace information appended.
   */
  public final IfsException fillInRemoteStackTrace()
  {
    // Captures the local trace without its header line and returns a clone carrying it under a
    // "(remote process)" marker. Repeated calls add further sections.
    String s = null;
    String newline = System.getProperty("line.separator");
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    if (m_OriginatingThrowable == null)
    {
      super.printStackTrace(pw);
    }
    else
    {
      m_OriginatingThrowable.printStackTrace(pw);
    }
    s = sw.toString();
    closeWriter(pw);
    closeWriter(sw);
    int i = s.indexOf(newline);
    if (i != -1 && i+newline.length() < s.length())
    {
      s = s.substring(i+newline.length());
    }
    IfsException e = this;
    try
    {
      // Object.clone is shallow, so the clone shares the parameter array and nested throwables
      // with this instance.
      e = (IfsException)clone();
    }
    catch (CloneNotSupportedException ee) {}
    // This instance is left unchanged unless cloning failed, in which case it is itself modified
    // and returned.
    if (e.m_RemoteBacktrace == null)
    {
      e.m_RemoteBacktrace = "";
    }
    e.m_RemoteBacktrace += newline + "\t(remote process)" + newline + s;
    return e;
  }

  /**
   * Fills in stack trace information for remote throw.
   * @param backtrace the backtrace string.
   */
  public final void fillInRemoteStackTrace(String backtrace)
  {
    String newline = System.getProperty("line.separator");
    // Replaces any earlier remote backtrace, unlike the no-argument form, which appends.
    m_RemoteBacktrace  = newline + "\t(remote process)" + newline + backtrace;
  }

  /**
   * Utility method to close a writer.
   * @param writer the writer to close.
   */
  private static final void closeWriter(Writer writer)
  {
    if (writer != null)
    {
      try
      {
        writer.close();
      }
      catch (Exception e) {}
    }
  }
}
