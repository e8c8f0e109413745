package oracle.ifs.common;

import java.io.Serializable;
import java.util.Locale;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.protocols.common.ServerManagementUtilities;

/**
 * The base of the programs that work on the repository: connects to the service named by the
 * parameters. The parameters are username and password, the user's credential; server and
 * serverpassword, the service and its schema password; and LocaleLanguage, LocaleCountry and
 * LocaleVariant, the locale of the session. With PassCredentials=true they are read from
 * standard input when the program starts.
 */
public abstract class BaseApp extends BaseMain
{
  /**
   * Reads the parameters and opens the log.
   *
   * @param args the arguments, as name=value strings.
   */
  public BaseApp(String[] args)
  {
    super(args);
    try
    {
      ServerManagementUtilities.applyPassedCredentials(this);
    }
    catch (IfsException e)
    {
      log(e.toString());
    }
  }

  /**
   * Connects to the service named by the parameters, starting it in this process if it is not
   * started yet.
   *
   * @return the session.
   * @exception IfsException if the connection fails, for example on a wrong password.
   */
  public LibrarySession connect()
    throws IfsException
  {
    ParameterTable params = m_parametertable;
    CleartextCredential credential = new CleartextCredential(params.getString("username"),
      params.getString("password"));
    ConnectOptions options = new ConnectOptions();
    options.setServiceName(params.getString("server"));
    options.setServicePassword(params.getString("serverpassword"));
    String language = params.getString("LocaleLanguage");
    if (language != null)
    {
      options.setLocale(new Locale(language, params.getString("LocaleCountry", ""),
        params.getString("LocaleVariant", "")));
    }
    return new LibraryService().connect(credential, options);
  }

  /**
   * Logs the performance of the caches of a session and of its service.
   *
   * @param session the session.
   * @exception IfsException if the performance cannot be read.
   */
  public void showCachePerformance(LibrarySession session)
    throws IfsException
  {
    log(String.valueOf(session.getLibraryObjectCachePerformance()));
    String[] methods = { "DYNGetLibraryObjectCachePerformanceString",
      "DYNGetFolderPathCachePerformanceString",
      "DYNGetUncommittedLibraryObjectDataCachePerformanceString",
      "DYNGetUncommittedResolvedAclCachePerformanceString",
      "DYNGetCommittedLibraryObjectDataCachePerformanceString",
      "DYNGetCommittedResolvedAclCachePerformanceString" };
    logServerStrings(session, methods);
  }

  /**
   * Logs the performance of the connection pools of the service of a session.
   *
   * @param session the session.
   * @exception IfsException if the performance cannot be read.
   */
  public void showConnectionPoolPerformance(LibrarySession session)
    throws IfsException
  {
    String[] methods = { "DYNGetReadonlyConnectionPoolPerformanceString",
      "DYNGetWriteableConnectionPoolPerformanceString" };
    logServerStrings(session, methods);
  }

  /**
   * Logs the strings that server methods of a session return.
   */
  private void logServerStrings(LibrarySession session, String[] methods)
    throws IfsException
  {
    for (int i = 0; i < methods.length; i++)
    {
      Serializable s = session.invokeServerMethod(methods[i], null);
      log(String.valueOf(s));
    }
  }
}
