package oracle.ifs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import directory.DirectoryServer;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.utilities.classgen.CreateClasses;
import oracle.ifs.utilities.install.CreateIfsUsers;

/**
 * Installs a repository into target/it once per test run, the way the README's install does:
 * the directory stand-in, the schema script, CreateClasses, CreateIfsUsers. The service
 * configuration is the shipped sample with the database and directory pointed into target/.
 */
public final class TestRepository
{
  public static final String SERVICE = "IfsDefault";
  public static final String SCHEMA_PASSWORD = "ifssys";
  public static final String SCOTT_PASSWORD = "tiger9ifs";

  private static File s_Base;
  private static InMemoryDirectoryServer s_Directory;

  private TestRepository()
  {
  }

  /**
   * Installs the repository unless this run did already; returns target/it.
   */
  public static synchronized File install() throws Exception
  {
    if (s_Base != null)
      return s_Base;
    File base = new File("target/it").getAbsoluteFile();
    if (base.exists())
      try (Stream<Path> paths = Files.walk(base.toPath()))
      {
        paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
    File config = new File(base, "config");
    config.mkdirs();
    String url = "jdbc:oracle:thin:@" + new File(base, "repository/ifs").getPath();
    s_Directory = DirectoryServer.start(0, DirectoryServer.DEFAULT_LDIF, url, "IFSSYS", SCHEMA_PASSWORD);
    String properties = new String(Files.readAllBytes(new File("src/main/resources/config/IfsDefault.properties").toPath()), "UTF-8")
      .replaceAll("(?m)^DatabaseUrl=.*$", "DatabaseUrl=" + url.replace("\\", "\\\\"))
      .replaceAll("(?m)^(IFS.SERVICE.CREDENTIALMANAGER.Oid.DirectoryNode)=.*$",
                  "$1=ldap://localhost:" + s_Directory.getListenPort());
    Files.write(new File(config, SERVICE + ".properties").toPath(), properties.getBytes("UTF-8"));
    System.setProperty("netgest.home", config.getPath() + File.separator);

    org.h2.tools.RunScript.main(new String[] { "-driver", "oracle.jdbc.driver.OracleDriver", "-url", url,
      "-user", "IFSSYS", "-password", SCHEMA_PASSWORD,
      "-script", "src/main/resources/oracle/ifs/server/sql/schema.sql" });
    new CreateClasses(new String[] { "parameterfile=src/main/resources/config/CreateClasses.def" }).run();
    new CreateIfsUsers(new String[] { "parameterfile=src/main/resources/config/CreateIfsUsers.def" }).run();
    s_Base = base;
    return base;
  }

  /**
   * The started service of the installed repository.
   */
  public static synchronized LibraryService service() throws Exception
  {
    install();
    if (LibraryService.isServiceStarted(SERVICE))
      return LibraryService.findService(SERVICE);
    return LibraryService.startService(SERVICE, SCHEMA_PASSWORD);
  }

  /**
   * Connects a session as a named user; a null name connects with the schema password as system.
   */
  public static LibrarySession connect(String user, String password) throws Exception
  {
    return service().connect(new CleartextCredential(user, password), null);
  }

  /**
   * The port of the directory stand-in.
   */
  public static int directoryPort() throws Exception
  {
    install();
    return s_Directory.getListenPort();
  }
}
