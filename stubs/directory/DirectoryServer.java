/*
 * Stand-in for the LDAP directory server that the credential manager
 * (oracle.ifs.server.OidCredentialManager) works against: UnboundID's
 * in-memory directory server on a loopback port, loaded from directory.ldif
 * beside this file. Like the directory it replaces, it gives each entry
 * added without one a unique orclGuid. The first entry of the LDIF file
 * adds the directory's own attribute types and object classes to the
 * standard schema; the other entries are loaded.
 *
 *   java directory.DirectoryServer <port> [<ldif file>]
 */
package directory;

import java.io.IOException;
import java.net.InetAddress;
import java.util.UUID;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.AddRequest;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;

public class DirectoryServer
{
  /**
   * The LDIF file loaded when none is named, relative to the project folder.
   */
  public static final String DEFAULT_LDIF = "stubs/directory/directory.ldif";

  /**
   * Starts the directory on the loopback port given as the first argument,
   * from the LDIF file given as the second, and serves until the process ends.
   */
  public static void main(String[] args)
    throws Exception
  {
    if (args.length < 1)
    {
      System.out.println("Usage: java directory.DirectoryServer <port> [<ldif file>]");
      System.exit(-1);
    }
    InMemoryDirectoryServer server = start(Integer.parseInt(args[0]),
      (args.length > 1) ? args[1] : DEFAULT_LDIF);
    System.out.println("Directory listening on ldap://localhost:" + server.getListenPort());
  }

  /**
   * Starts a directory listening on the loopback address, loaded from the
   * LDIF file. Port 0 picks a free port (see getListenPort).
   */
  public static InMemoryDirectoryServer start(int port, String ldifFile)
    throws IOException, LDAPException, LDIFException
  {
    InMemoryDirectoryServerConfig config =
      new InMemoryDirectoryServerConfig("cn=OracleContext", "dc=com");
    LDIFReader ldif = new LDIFReader(ldifFile);
    config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(),
      new Schema(ldif.readEntry())));
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig(
      "ldap", InetAddress.getLoopbackAddress(), port, null));
    config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor()
    {
      public void processAddRequest(InMemoryInterceptedAddRequest request)
      {
        if (!request.getRequest().hasAttribute("orclGuid"))
        {
          AddRequest add = request.getRequest().duplicate();
          add.addAttribute("orclGuid",
            UUID.randomUUID().toString().replace("-", "").toUpperCase());
          request.setRequest(add);
        }
      }
    });
    InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
    server.importFromLDIF(true, ldif);
    server.startListening();
    return server;
  }
}
